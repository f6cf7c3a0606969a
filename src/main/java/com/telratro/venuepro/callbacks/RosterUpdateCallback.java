/*
 * Reports a switch toggle on a roster row together with its views and the full list, or passes one
 * changed roster entry.
 */
package com.telratro.venuepro.callbacks;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.telratro.venuepro.model.apiDataModel.RosterManagement;

import java.util.ArrayList;

public interface RosterUpdateCallback {
    void onSwitchClick(int adapterPosition, SwitchCompat switchCompat, EditText editText, ArrayList<RosterManagement> outList);
    void onUpdateAdapterList(RosterManagement outList);
}
