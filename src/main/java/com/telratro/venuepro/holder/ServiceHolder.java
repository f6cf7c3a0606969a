/*
 * Holds one service row's text views for service, status, department and expected-by, plus one
 * plain view, all looked up once in the constructor; it sets no listeners, so the row only
 * displays data.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;

/**
 * ServiceHolder
 * to bind service data
 */
public class ServiceHolder extends RecyclerView.ViewHolder {

    /**
     * Bind views from layout
     * @param itemView view of the holder
     */
    public ServiceHolder(View itemView) {
        super(itemView);
        mTextService = itemView.findViewById(R.id.txt_service);
        mTextStatus = itemView.findViewById(R.id.txt_status);
        mTextDepartment = itemView.findViewById(R.id.txt_department);
        mTextExpectedby = itemView.findViewById(R.id.txt_expectedby);
        mView = itemView.findViewById(R.id.vieww);
    }

    public TextView mTextService, mTextStatus, mTextDepartment, mTextExpectedby;
    public View mView;
}
