package bririnia.spinto.wincash;

import androidx.appcompat.app.AppCompatActivity;

public class Activity_Wallet extends AppCompatActivity {
}
