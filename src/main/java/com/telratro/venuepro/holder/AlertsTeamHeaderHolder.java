/*
 * Header row holder with one checkbox. The constructor keeps the AlertsTeamCallback and registers
 * this holder as click listener on both the whole row and the checkbox, so onClick gets either
 * view and tells them apart by reference.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.AlertsTeamCallback;

public class AlertsTeamHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CheckBox mCheckboxName;

    private AlertsTeamCallback mCallback;

    public AlertsTeamHeaderHolder(View itemView, AlertsTeamCallback callback) {
        super(itemView);
        mCallback = callback;
        mCheckboxName = itemView.findViewById(R.id.check_team);
        itemView.setOnClickListener(this);
        mCheckboxName.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view == itemView) {
        }
    }
}
