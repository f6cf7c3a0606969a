/*
 * Holds one ticket summary row with issue, ticket number, category, department, status, assignee
 * and date text views. The whole row is clickable, and a tap reports the row's adapter position to
 * TicketsCallback.onItemClick.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.TicketsCallback;

/**
 * TicketsHolder
 * to add all tickets view and callback
 */
public class TicketsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    /**
     * Constructor.Bind views from layout
     */
    public TicketsHolder(View itemView, TicketsCallback callback) {
        super(itemView);

        mCallback = callback;

        mTextIssue = itemView.findViewById(R.id.txt_issue);
        mTextTicketno = itemView.findViewById(R.id.txt_ticketno);
        mTextCategory = itemView.findViewById(R.id.txt_category);
        mTextDepartment = itemView.findViewById(R.id.txt_department);
        mTextStatus = itemView.findViewById(R.id.txt_status);
        // assignee name and date
        mTextAssigneeName = itemView.findViewById(R.id.assigneename_textView);
        mTextDateTextview = itemView.findViewById(R.id.date_textView);

        // The listener is on itemView rather than on a child, so a tap anywhere on the row arrives
        // in onClick unless a child view takes it first.
        itemView.setOnClickListener(this);

    }

    public TextView mTextIssue, mTextTicketno, mTextCategory, mTextDepartment, mTextStatus,mTextAssigneeName,mTextDateTextview;
    public TextView mTextDetails, mTextPriority;
    private TicketsCallback mCallback;

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            // The position is RecyclerView.NO_POSITION (-1) while the row is unbound or its
            // position is pending, so the receiver must check it before using it.
            mCallback.onItemClick(getAdapterPosition());
        }
    }
}
