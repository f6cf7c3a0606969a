/*
 * Reports a clicked row position and its checkbox to the hosting fragment.
 */
package com.telratro.venuepro.callbacks;

import android.widget.CheckBox;

public interface AlertsTeamCallback {
    void onItemClick(int adapterPosition, CheckBox checkBox);
}
