package bririnia.spinto.wincash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sends a share text with the app's store link through a chooser, then finishes.
 */
public class Activity_Share extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Spin, scratch and play slots to win coins: "
                + "https://play.google.com/store/apps/details?id=" + Activity_Main.PACKAGE_NAME);
        startActivity(Intent.createChooser(share, "Share via"));
        finish();
    }
}
