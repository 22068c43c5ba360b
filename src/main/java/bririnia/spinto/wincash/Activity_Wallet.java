/*
 * Opens the wallet screen: sets its layout, calls Activity_Limit.toolbar with the title "Wallet",
 * and writes the value from Activity_Limit.getPoints into the free_tvPoints text view.
 */
package bririnia.spinto.wincash;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the balance under the toolbar.
 */
public class Activity_Wallet extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity);
        Activity_Limit.toolbar(this, "Wallet");
        TextView tvPoints = findViewById(R.id.free_tvPoints);
        tvPoints.setText(Activity_Limit.getPoints());
    }
}
