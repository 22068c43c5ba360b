package bririnia.spinto.wincash;

import androidx.appcompat.app.AppCompatActivity;

public class Activity_Scratch extends AppCompatActivity {
}
