/*
 * Holds the views of one list row: two cards bound to cv_data and cv_nulldata, a date text and two
 * images, all public so the adapter can fill them.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;

public class AccrediationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Both time-type fields are ImageViews, although their ids start with txt_.
     */
    public ImageView mTextTimeType;
    public ImageView mTextAltTimeType;
    public CardView cvData, cvnullData;
    public TextView mTextDate;

    public AccrediationHolder(View itemView) {
        super(itemView);
        cvData = itemView.findViewById(R.id.cv_data);
        cvnullData = itemView.findViewById(R.id.cv_nulldata);
        mTextDate = itemView.findViewById(R.id.txt_inout_time);
        mTextTimeType = itemView.findViewById(R.id.txt_timetype);
        mTextAltTimeType = itemView.findViewById(R.id.txt_alttimetype);
    }

    @Override
    public void onClick(View v) {

    }
}
