/*
 * Runs a three-reel slot game. onCreate shows the first three symbols, one per reel. Each tap on
 * the spin button checks the stored play count, draws one symbol per reel and shows it through
 * showSymbol and SymbolAdapter, then writes back one fewer play and one more played. Three equal
 * draws add 10 points through Activity_Limit and refresh the toolbar; any other result only shows
 * a dialog. Play counts are read from Activity_Limit as strings and parsed to int before they
 * change.
 */
package bririnia.spinto.wincash;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A slot machine with three reels. Each spin uses one slot play; three alike win 10 coins.
 */
public class Activity_MatchMachine extends AppCompatActivity {

    /**
     * Set in onCreate so the click listener can pass this activity to the Activity_Limit helpers.
     */
    public Activity activity;
    public TextView tvSlotLeft;
    public Button btnSpin;
    public ViewGroup[] reels;
    /**
     * Holds only the static symbol table, so one instance serves all three reels.
     */
    private final SymbolAdapter adapter = new SymbolAdapter();

    /**
     * The reels' symbols, each a plain image in its own colour.
     */
    static class SymbolAdapter extends Activity_Spin_Adapter {

        /**
         * A drawn index picks the drawable at that position, so the order here decides which image
         * each index shows.
         */
        private static final int[] SYMBOLS = {R.drawable.symbol_red, R.drawable.symbol_green,
                R.drawable.symbol_blue, R.drawable.symbol_yellow};

        @Override
        public int getItemsCount() {
            return SYMBOLS.length;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // A null convertView, as on a reel's first fill, fails instanceof and gets a new
            // ImageView; later spins change the image of the existing view instead.
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            image.setImageResource(SYMBOLS[index]);
            return image;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_activity);
        activity = Activity_MatchMachine.this;
        Activity_Limit.toolbar(activity, "Slot Machine");
        tvSlotLeft = findViewById(R.id.free_tvSlotLeft);
        btnSpin = findViewById(R.id.free_btnSpin);
        reels = new ViewGroup[]{findViewById(R.id.free_reel1), findViewById(R.id.free_reel2), findViewById(R.id.free_reel3)};
        tvSlotLeft.setText("Slot Left : " + Activity_Limit.getSlot());
        for (int i = 0; i < reels.length; i++) {
            showSymbol(reels[i], i);
        }
        btnSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Limit.bounceClick(btnSpin);
                // Stored as a string, so "0" means no plays are left.
                if (Activity_Limit.getSlot().equals("0")) {
                    Activity_Limit.dialogCommon(activity, "Sorry", "No slot plays left.");
                } else {
                    int[] drawn = new int[reels.length];
                    for (int i = 0; i < reels.length; i++) {
                        // The index is kept in drawn so the win check compares symbol indices
                        // rather than views.
                        drawn[i] = Activity_Spin.RANDOM.nextInt(adapter.getItemsCount());
                        showSymbol(reels[i], drawn[i]);
                    }
                    // With slot "5" and slotCount "2", this writes "4" and "3". The counts are
                    // stored before the win check, so a play is used up whether or not it wins.
                    int slotsLeft = Integer.parseInt(Activity_Limit.getSlot()) - 1;
                    int slotsPlayed = Integer.parseInt(Activity_Limit.getSlotCount()) + 1;
                    Activity_Limit.editorString("slot", String.valueOf(slotsLeft));
                    Activity_Limit.editorString("slotCount", String.valueOf(slotsPlayed));
                    tvSlotLeft.setText("Slot Left : " + Activity_Limit.getSlot());
                    // A win needs all three indices equal, for example 2, 2, 2; two alike pays
                    // nothing.
                    if (drawn[0] == drawn[1] && drawn[1] == drawn[2]) {
                        Activity_Limit.addPoint(10);
                        Activity_Limit.toolbar(activity, "Slot Machine");
                        Activity_Limit.dialogCommon(activity, "Congratulations", "Three alike! You got 10 coins!");
                    } else {
                        Activity_Limit.dialogCommon(activity, "No Match", "No match this time. Try again!");
                    }
                }
            }
        });
    }

    /**
     * Shows the symbol at index in the reel, reusing the reel's view through the adapter.
     */
    private void showSymbol(ViewGroup reel, int index) {
        // getChildAt(0) is null while the reel is empty, so the first call gets a new ImageView;
        // later calls pass the existing one back in.
        View item = adapter.getItem(index, reel.getChildAt(0), reel);
        // A reused view already sits in the reel, so only a fresh view, which has no parent yet,
        // is added; adding a view that already has a parent throws.
        if (item.getParent() == null) {
            reel.addView(item);
        }
    }
}
