/*
 * Row holder for one team entry with a checkbox, a detail image and the surrounding item layout.
 * All three views send clicks to this holder, and onClick compares the clicked view by reference
 * to decide what to forward to AlertsTeamCallback.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.AlertsTeamCallback;

public class AlertsTeamHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CheckBox mCheckboxName;
    public ImageView mImageViewDetail;
    public RelativeLayout mItemLayout;

    private AlertsTeamCallback mCallback;

    public AlertsTeamHolder(View itemView, AlertsTeamCallback callback) {
        super(itemView);
        mCallback = callback;
        mCheckboxName = itemView.findViewById(R.id.check_team);
        mImageViewDetail = itemView.findViewById(R.id.img_detail);
        mItemLayout = itemView.findViewById(R.id.item_layout);
        mCheckboxName.setOnClickListener(this);
        mItemLayout.setOnClickListener(this);
        mImageViewDetail.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A detail click passes the adapter position and the row's checkbox, so the callback can
        // read or change its checked state.
        if (view == mImageViewDetail) {
            mCallback.onItemClick(getAdapterPosition(), mCheckboxName);
        }
    }

}
