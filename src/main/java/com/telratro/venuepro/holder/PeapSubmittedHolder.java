/*
 * Caches the text views of one submitted-list row and forwards taps on the whole row to the
 * PeapSubmittedListCallback, as the row's layout position. The adapter fills the public fields;
 * the holder sets no text itself.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback;

public class PeapSubmittedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView txt_sectionname, txt_template, txt_submittedTime, txt_submissionTime, txt_by;
    /**
     * Not looked up in the constructor, so it stays null unless code outside sets it.
     */
    public ImageView mImageEdit;
    private PeapSubmittedListCallback mCallback;

    public PeapSubmittedHolder(View itemView, PeapSubmittedListCallback callback) {
        super(itemView);

        mCallback = callback;
        txt_sectionname = (TextView) itemView.findViewById(R.id.txt_sectionname);
        txt_template = (TextView) itemView.findViewById(R.id.txt_template);
        txt_submittedTime = (TextView) itemView.findViewById(R.id.txt_submittedTime);
        txt_submissionTime = (TextView) itemView.findViewById(R.id.txt_submissionTime);
        txt_by = (TextView) itemView.findViewById(R.id.txt_by);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only a tap on the row view itself is reported, since the listener is registered on
        // itemView alone.
        if (v == itemView) {
            mCallback.onItemClick(getLayoutPosition());
        }
    }

}
