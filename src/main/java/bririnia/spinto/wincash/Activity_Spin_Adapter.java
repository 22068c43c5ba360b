/*
 * Base wheel adapter whose getEmptyItem returns null; subclasses supply any other methods.
 */
package bririnia.spinto.wincash;

import android.view.View;
import android.view.ViewGroup;

public abstract class Activity_Spin_Adapter implements Activity_WheelViewAdapter {

    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }
}
