/*
 * Caches the views of one resource-request row: the name, quantity and date text views, plus an
 * incident-level view typed as a plain View. Nothing is set or listened to here, so binding code
 * fills them.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;

public class ResourceRequestHolder extends RecyclerView.ViewHolder {

    public TextView mTextName, mTextQuantity, mTextDate;
    public View mIncidentLevel;

    public ResourceRequestHolder(View itemView) {
        super(itemView);
        mTextName = (TextView) itemView.findViewById(R.id.text_requestname);
        mTextQuantity = (TextView) itemView.findViewById(R.id.text_count);
        mTextDate = (TextView) itemView.findViewById(R.id.text_date);
        mIncidentLevel = (View) itemView.findViewById(R.id.incidentLevel);
    }
}
