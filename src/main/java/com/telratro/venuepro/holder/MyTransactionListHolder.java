/*
 * Holds the from, request id, send-to, requested-on, expected-by and status texts of an internal
 * transaction request, plus a status view. A tap on the view-details text passes the row's adapter
 * position to the transaction-list presenter's ItemClick.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.presenter.IInternalTransactionList;

public class MyTransactionListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView mTextFrom, mTextDetails, mTextRequestid, mTextExpectedBy;
    public TextView mTextSendTo, mTextStatus, mTextRequestedOn;
    public View mViewStatus;

    private IInternalTransactionList mCallback;


    public MyTransactionListHolder(View itemView, IInternalTransactionList callback) {
        super(itemView);
        mCallback = callback;
        // The status indicator is a plain View rather than text, so an adapter can show status
        // only through its appearance, for example its background; the cast to View changes
        // nothing.
        mViewStatus = (View) itemView.findViewById(R.id.view_status);
        mTextFrom = (TextView) itemView.findViewById(R.id.txt_from);
        mTextRequestid = (TextView) itemView.findViewById(R.id.txt_requestid);
        mTextSendTo = (TextView) itemView.findViewById(R.id.txt_sendto);
        mTextRequestedOn = (TextView) itemView.findViewById(R.id.txt_requested_on);
        mTextExpectedBy = (TextView) itemView.findViewById(R.id.txt_expected_by);
        mTextStatus = (TextView) itemView.findViewById(R.id.txt_status);
        mTextDetails = (TextView) itemView.findViewById(R.id.txt_view_details);
        mTextDetails.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        if (view == mTextDetails) {
            // The position passed on can be RecyclerView.NO_POSITION (-1) while adapter changes
            // are pending.
            mCallback.ItemClick(getAdapterPosition());
        }

    }
}
