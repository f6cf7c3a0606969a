/*
 * Caches a title text, a creation-date text and a pinned image for one row, so binding a recycled
 * row needs no further findViewById calls.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;

public class AlertsHistoryHolder extends RecyclerView.ViewHolder {
    public TextView mTextName;
    public ImageView mImagePinned;
    public TextView mTextDate;

    public AlertsHistoryHolder(View itemView) {
        super(itemView);
        mTextName = itemView.findViewById(R.id.txt_title);
        mTextDate = itemView.findViewById(R.id.txt_createdon);
        mImagePinned = itemView.findViewById(R.id.img_pinned);
    }

}
