package bririnia.spinto.wincash;

import android.view.View;
import android.view.ViewGroup;

/**
 * The items of a wheel: how many there are, the view of each, and the view of an empty place.
 */
public interface Activity_WheelViewAdapter {

    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    View getEmptyItem(View convertView, ViewGroup parent);
}
