/*
 * Relays row interactions to the host: switch toggles with their views, typed clicks,
 * multi-select, document picking and rectification, each with the row position and the full list.
 * onUpdateAdapterList passes one changed event instead.
 */
package com.telratro.venuepro.callbacks;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.telratro.venuepro.model.apiDataModel.PEAPsEvent;

import java.util.ArrayList;

public interface PeapUpdateCallback {
    void onSwitchClick(int adapterPosition, SwitchCompat switchCompat, EditText editText, ArrayList<PEAPsEvent> outList);
    void itemClick(int adapterPosition, String type, ArrayList<PEAPsEvent> outList);
    void oMultiSelect(int adapterPosition, ArrayList<PEAPsEvent> outList);
    void oItemProcessPickDocument(int adapterPosition, ArrayList<PEAPsEvent> outList);
    void AddRectifivation(int adapterPosition, ArrayList<PEAPsEvent> outList);
    void onUpdateAdapterList(PEAPsEvent outList );
}
