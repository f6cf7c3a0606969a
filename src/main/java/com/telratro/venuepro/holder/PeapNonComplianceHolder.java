/*
 * Holds the section name, checklist answer and checklist data texts of a non-compliance entry; the
 * whole row is clickable and reports its layout position to the callback.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.PeapsNonComplianceCallback;

public class PeapNonComplianceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView txt_sectionname, txt_checklistanswer, txt_checklistdata;
    private PeapsNonComplianceCallback mCallback;

    public PeapNonComplianceHolder(View itemView, PeapsNonComplianceCallback callback) {
        super(itemView);
        mCallback = callback;
        txt_sectionname=itemView.findViewById(R.id.txt_sectionname);
        txt_checklistdata=itemView.findViewById(R.id.tv_checklistdata);
        txt_checklistanswer=itemView.findViewById(R.id.txt_checklistanswer);
        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        if (view == itemView) {
            // getLayoutPosition returns the position as of the last layout pass, which can differ
            // from the adapter position while item changes are still pending.
            mCallback.onItemClick(getLayoutPosition());
        }
    }
}
