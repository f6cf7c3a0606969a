/*
 * Row holder for a selectable section with a checkbox and a detail image. Clicks on either are
 * turned into calls on AlertsSectionCallback.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.AlertsSectionCallback;

public class AlertsSectionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CheckBox mCheckboxName;
    public ImageView mImageViewDetail;

    private AlertsSectionCallback mCallback;

    public AlertsSectionHolder(View itemView, AlertsSectionCallback callback) {
        super(itemView);
        mCallback = callback;
        mCheckboxName = itemView.findViewById(R.id.check_team);
        mImageViewDetail = itemView.findViewById(R.id.img_detail);
        mCheckboxName.setOnClickListener(this);
        mImageViewDetail.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The detail image reports the adapter position and the checkbox reports the layout
        // position; the two can differ while an adapter change waits for layout. By the time this
        // runs, the checkbox has already toggled its checked state.
        if (view == mImageViewDetail) {
            mCallback.onItemClick(getAdapterPosition(), mCheckboxName);
        } else if (view == mCheckboxName) {
            mCallback.onCheckBoxClick(getLayoutPosition(), mCheckboxName, view);
        }
    }

}
