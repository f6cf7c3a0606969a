/*
 * Reports section row clicks and checkbox clicks, with the row position and its checkbox.
 */
package com.telratro.venuepro.callbacks;

import android.view.View;
import android.widget.CheckBox;

public interface AlertsSectionCallback {
    void onItemClick(int adapterPosition, CheckBox checkBox);
    void onCheckBoxClick(int adapterPosition, CheckBox checkBox, View view);
}
