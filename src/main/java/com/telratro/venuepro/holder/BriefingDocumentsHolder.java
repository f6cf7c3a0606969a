/*
 * Holds the name, date and description views of a briefing-document row, and reports taps on the
 * description layout to the callback as the row's adapter position.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.BriefingDocumentCallback;

public class BriefingDocumentsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView mTextName, mTextDate;
    /**
     * Despite the TextView-style name, this field is a ConstraintLayout, and it is the one view
     * that gets this holder as its click listener.
     */
    public ConstraintLayout mTextDescription;

    public BriefingDocumentCallback mCallback;

    public BriefingDocumentsHolder(View itemView, BriefingDocumentCallback callback) {
        super(itemView);
        mCallback = callback;
        mTextName =  itemView.findViewById(R.id.txt_documentName);
        mTextDate =  itemView.findViewById(R.id.text_date);
        mTextDescription =  itemView.findViewById(R.id.txt_documentDesc);
        mTextDescription.setOnClickListener(this);

    }
    @Override
    public void onClick(View view) {
        if(view == mTextDescription){
            // The position can be RecyclerView.NO_POSITION (-1) while adapter changes are pending.
            mCallback.onItemClick(getAdapterPosition());
        }
    }

}
