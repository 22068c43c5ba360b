/*
 * Runs a scratch card game. Each tap on the card, while the stored scratch count is not "0", draws
 * a prize and shows it on the card. It then writes back one fewer scratch and one more played and
 * adds the prize to the points through Activity_Limit. Finally it refreshes the toolbar and the
 * counter, and a dialog names the prize.
 */
package bririnia.spinto.wincash;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A scratch card: each tap on the card uses one scratch and wins 1 to 12 coins.
 */
public class Activity_Scratch extends AppCompatActivity {

    /**
     * Kept so the click listener can hand this activity to the Activity_Limit helpers.
     */
    public Activity activity;
    public TextView tvScratchLeft;
    public TextView tvCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scratch_activity);
        activity = Activity_Scratch.this;
        Activity_Limit.toolbar(activity, "Scratch Card");
        tvScratchLeft = findViewById(R.id.free_tvScratchLeft);
        tvCard = findViewById(R.id.free_tvCard);
        tvScratchLeft.setText("Scratch Left : " + Activity_Limit.getScratch());
        tvCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Limit.bounceClick(tvCard);
                // Stored as a string, so "0" means no scratches are left.
                if (Activity_Limit.getScratch().equals("0")) {
                    Activity_Limit.dialogCommon(activity, "Sorry", "No scratches left.");
                } else {
                    // The + 1 shifts the draw off zero: a draw of 4 shows "5 Coins" and adds 5
                    // points.
                    int won = Activity_Spin.RANDOM.nextInt(12) + 1;
                    tvCard.setText(won + " Coins");
                    // Parsed, changed and stored back as strings: scratch "3" becomes "2" and
                    // scratchCount "7" becomes "8".
                    int scratchsLeft = Integer.parseInt(Activity_Limit.getScratch()) - 1;
                    int scratchsPlayed = Integer.parseInt(Activity_Limit.getScratchCount()) + 1;
                    Activity_Limit.editorString("scratch", String.valueOf(scratchsLeft));
                    Activity_Limit.editorString("scratchCount", String.valueOf(scratchsPlayed));
                    Activity_Limit.addPoint(won);
                    // Called again after addPoint, once the balance has changed.
                    Activity_Limit.toolbar(activity, "Scratch Card");
                    tvScratchLeft.setText("Scratch Left : " + Activity_Limit.getScratch());
                    Activity_Limit.dialogCommon(activity, "Congratulations", "You got " + won + " coins!");
                }
            }
        });
    }
}
