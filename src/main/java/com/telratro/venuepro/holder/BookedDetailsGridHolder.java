/*
 * Holds the views of one booking row: event name, italic time, section, category, type, booking
 * id, a status view, and a block of three contract indicators with texts and images. Clicks on the
 * event block go to BookedDetailsCallback with the row's adapter position.
 */
package com.telratro.venuepro.holder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.BookedDetailsCallback;

public class BookedDetailsGridHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView mTextEventname;
    public TextView mTextTime;
    /**
     * Bound to vstatus. Inside onClick, the parameter of the same name hides this field.
     */
    public View view;
    public TextView mTextSection;
    public LinearLayout llEvent, llContract;
    /**
     * mTxtPR is bound to txt_payment and mTxtSC to txt_signed, so their order differs from the
     * image fields below.
     */
    public TextView mTxtCS, mTxtPR, mTxtSC;
    public ImageView ivSent, ivSigned, ivPayment;
    public TextView mTextEventCategory;
    public TextView mTextType;
    public TextView mTextBookingId;
    private BookedDetailsCallback mCallback;

    public BookedDetailsGridHolder(View itemView, BookedDetailsCallback callback) {
        super(itemView);
        mCallback = callback;
        mTextEventname = itemView.findViewById(R.id.txt_eventname);
        view = itemView.findViewById(R.id.vstatus);
        llEvent = itemView.findViewById(R.id.ll_event);
        llContract = itemView.findViewById(R.id.ll_contract);
        mTextTime = itemView.findViewById(R.id.txt_time);
        ivSent = itemView.findViewById(R.id.iv_sent);
        ivSigned = itemView.findViewById(R.id.iv_signed);
        ivPayment = itemView.findViewById(R.id.iv_payment);
        mTextSection = itemView.findViewById(R.id.txt_section);
        mTxtCS = itemView.findViewById(R.id.txt_sent);
        mTxtPR = itemView.findViewById(R.id.txt_payment);
        mTxtSC = itemView.findViewById(R.id.txt_signed);
        mTextEventCategory = itemView.findViewById(R.id.txt_eve_category);
        mTextType = itemView.findViewById(R.id.txt_type);
        mTextBookingId = itemView.findViewById(R.id.txt_bookingId);
        // The italic style is set once here, so recycled rows keep it without it being set again
        // at bind time.
        Typeface typeface = Typeface.defaultFromStyle(Typeface.ITALIC);
        mTextTime.setTypeface(typeface);

        // Only llEvent gets a listener, so a tap elsewhere in the row, including the contract
        // block, does not reach onClick.
        llEvent.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == llEvent) {
            mCallback.onItemClick(getAdapterPosition());
        }
    }


}
