/*
 * Holds one ticket part row with part and replaced-part text views and a delete icon; only the
 * icon is clickable, and a tap on it hands the row's adapter position to
 * TicketsCallback.onItemClick.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.TicketsCallback;

/**
 * TicketPartListHolder
 * to bind ticket list data
 */
public class TicketPartListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    private TicketsCallback mCallback;

    /**
     * Bind views from layout
     * @param itemView view of the holder
     * @param callback callback of the holder
     */
    public TicketPartListHolder(View itemView, TicketsCallback callback) {
        super(itemView);

        mCallback = callback;

        mTextPartName = itemView.findViewById(R.id.txt_part_name);
        mTextPartNumber = itemView.findViewById(R.id.txt_part_number);
        mTextReplacedPartName = itemView.findViewById(R.id.txt_replaced_part_name);
        mTextReplacedPartNumber = itemView.findViewById(R.id.txt_replaced_part_number);
        mImageDelete = itemView.findViewById(R.id.img_delete);

        mImageDelete.setOnClickListener(this);

    }

    public TextView mTextPartName, mTextPartNumber, mTextReplacedPartName, mTextReplacedPartNumber;
    public ImageView mImageDelete;

    @Override
    public void onClick(View v) {
        if(v == mImageDelete){
            // The position is RecyclerView.NO_POSITION (-1) while the row is unbound or its
            // position is pending, so the receiver must check it before indexing its list.
            mCallback.onItemClick(getAdapterPosition());
        }
    }
}
