/*
 * Holds one history entry's status, priority, update-date and message text views, found once in
 * the constructor; with no listeners attached, the rows only display data.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;

/**
 * TicketHistoryHolder
 * To bind list data
 */
public class TicketHistoryHolder extends RecyclerView.ViewHolder {

    /**
     * Constructor.
     * Bind views
     * @param itemView View of the holder
     */
    public TicketHistoryHolder(View itemView) {
        super(itemView);

        mTextStatus = itemView.findViewById(R.id.txt_status);
        mTextPriority = itemView.findViewById(R.id.txt_priority);
        mTextUpdatedDate = itemView.findViewById(R.id.txt_updated_date);
        mTextMessage = itemView.findViewById(R.id.txt_message);

    }

    public TextView mTextStatus, mTextPriority, mTextUpdatedDate, mTextMessage;
}
