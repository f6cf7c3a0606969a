/*
 * Caches the views of one card-style submitted row: the card, plus the section, template, time,
 * submitter, name, department and count text views. The constructor that takes a
 * PeapSubmittedListCallback also looks up the cross count and makes the whole row clickable,
 * reporting its layout position. The single-argument constructor does neither, so rows built with
 * it take no taps.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback;

public class PeapSubmittedHolderNew extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView txt_sectionname, txt_template, txt_submittedTime, txt_submissionTime, txt_by,peapsName,txt_firstCount,txt_secondCount,txt_crossCount,departmentName_textView;
    public CardView cv_peaps;
    /**
     * Assigned by neither constructor, so it stays null unless set from outside.
     */
    public ImageView mImageEdit;
    private PeapSubmittedListCallback mCallback;

    public PeapSubmittedHolderNew(View itemView, PeapSubmittedListCallback callback) {
        super(itemView);

        mCallback = callback;
        cv_peaps = (CardView) itemView.findViewById(R.id.cv_peaps);
        txt_sectionname = (TextView) itemView.findViewById(R.id.txt_sectionname);
        txt_template = (TextView) itemView.findViewById(R.id.txt_template);
        txt_submittedTime = (TextView) itemView.findViewById(R.id.txt_submittedTime);
        txt_submissionTime = (TextView) itemView.findViewById(R.id.txt_submissionTime);
        txt_by = (TextView) itemView.findViewById(R.id.txt_by);
        peapsName = (TextView) itemView.findViewById(R.id.peapsName_textView);
        txt_firstCount = (TextView) itemView.findViewById(R.id.first_textView);
        txt_secondCount = (TextView) itemView.findViewById(R.id.second_textView);
        txt_crossCount = (TextView) itemView.findViewById(R.id.cross_textView);

        departmentName_textView = (TextView) itemView.findViewById(R.id.departmentName_textView);


        // Registering here is what lets onClick run; mCallback is already set above, before any
        // tap can arrive.
        itemView.setOnClickListener(this);
    }
    /**
     * With this constructor, mCallback and txt_crossCount stay null and no click listener is set,
     * so binding code must not read the cross count or expect row taps.
     */
    public PeapSubmittedHolderNew(View itemView) {
        super(itemView);

        cv_peaps = (CardView) itemView.findViewById(R.id.cv_peaps);
        txt_sectionname = (TextView) itemView.findViewById(R.id.txt_sectionname);
        txt_template = (TextView) itemView.findViewById(R.id.txt_template);
        txt_submittedTime = (TextView) itemView.findViewById(R.id.txt_submittedTime);
        txt_submissionTime = (TextView) itemView.findViewById(R.id.txt_submissionTime);
        txt_by = (TextView) itemView.findViewById(R.id.txt_by);
        peapsName = (TextView) itemView.findViewById(R.id.peapsName_textView);
        txt_firstCount = (TextView) itemView.findViewById(R.id.first_textView);
        txt_secondCount = (TextView) itemView.findViewById(R.id.second_textView);
        departmentName_textView = (TextView) itemView.findViewById(R.id.departmentName_textView);
    }


    @Override
    public void onClick(View v) {
        // Compares by reference, so only the row view itself counts as a tap.
        if (v == itemView) {
            mCallback.onItemClick(getLayoutPosition());
        }
    }

}
