/*
 * Caches the template, submitted-time, submission-time and by text views of a submitted compliance
 * entry, plus the label for the submitted time, for an adapter to fill. It stores the callback but
 * registers no listeners.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback;

public class ComplianceViewHolder extends RecyclerView.ViewHolder {
    public TextView lbl_submittedtime, txt_template, txt_submittedTime, txt_submissionTime, txt_by;
    public ImageView mImageEdit;
    public PeapSubmittedListCallback mCallback;

    public ComplianceViewHolder(View itemView, PeapSubmittedListCallback callback) {
        super(itemView);
        mCallback=callback;
        txt_template = itemView.findViewById(R.id.txt_template);
        txt_submittedTime = itemView.findViewById(R.id.txt_submittedTime);
        lbl_submittedtime = itemView.findViewById(R.id.lbl_submittedtime);
        txt_submissionTime = itemView.findViewById(R.id.txt_submissionTime);
        txt_by = itemView.findViewById(R.id.txt_by);

    }
}
