/*
 * Holds a single section label for a compliance list row, together with the submitted-list
 * callback given by its creator; it sets up no click handling itself.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback;

public class ComplianceHolder extends RecyclerView.ViewHolder {
    public TextView mTextSection;
    public PeapSubmittedListCallback mCallback;


    public ComplianceHolder(View itemView, PeapSubmittedListCallback callback) {
        super(itemView);
        mCallback=callback;
        mTextSection = itemView.findViewById(R.id.txt_section);

    }
}
