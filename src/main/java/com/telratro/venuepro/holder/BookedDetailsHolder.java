/*
 * Binds one booked-event row. The constructor looks up every child view once, styles the time
 * label and registers the holder as click listener on the event container, so an adapter only has
 * to fill texts and icons. A tap on that container becomes the row's adapter position and goes to
 * the callback supplied by whoever creates the holder.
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

public class BookedDetailsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View view;
    public LinearLayout llEvent;
    public TextView mTextTime, mTextEventtype, mTextEventClient, mTextSession, mTextWeightage, mTextSection, mTxtCS,mTxtPR,mTxtSC, mTextEventCategory;
    public ImageView ivSent,ivSigned,ivPayment;
    public TextView mTextEventname;
    private BookedDetailsCallback mCallback;


    public BookedDetailsHolder(View itemView, BookedDetailsCallback callback) {
        super(itemView);
        mCallback = callback;
        mTextEventname = (TextView) itemView.findViewById(R.id.txt_eventName);
        view = itemView.findViewById(R.id.status_view);
        llEvent = (LinearLayout) itemView.findViewById(R.id.ll_event);
        mTextTime = (TextView) itemView.findViewById(R.id.txt_time);
        ivSent = (ImageView) itemView.findViewById(R.id.iv_sent);
        ivSigned = (ImageView) itemView.findViewById(R.id.iv_signed);
        ivPayment = (ImageView) itemView.findViewById(R.id.iv_payment);
        mTextSection = (TextView) itemView.findViewById(R.id.txt_section);
        mTxtCS = (TextView) itemView.findViewById(R.id.txt_sent);
        mTxtPR = (TextView) itemView.findViewById(R.id.txt_payment);
        mTxtSC = (TextView) itemView.findViewById(R.id.txt_signed);
        mTextEventCategory = (TextView) itemView.findViewById(R.id.txt_event_category);
        mTextEventtype = (TextView) itemView.findViewById(R.id.txt_event_type);
        mTextEventClient = (TextView) itemView.findViewById(R.id.txt_client);
        mTextSession = (TextView) itemView.findViewById(R.id.txt_session);
        mTextWeightage = (TextView) itemView.findViewById(R.id.txt_weightage);
        // The default typeface in italic style is set once here, so the time text stays italic for
        // every item this holder is recycled for.
        Typeface typeface = Typeface.defaultFromStyle(Typeface.ITALIC);
        mTextTime.setTypeface(typeface);
        // Within this holder, the event container is the only view that forwards taps; taps
        // elsewhere in the row reach no listener set here.
        llEvent.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view == llEvent) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the item was removed
            // or the data changed before the next layout, so onItemClick must cope with -1.
            mCallback.onItemClick(getAdapterPosition());
        }
    }


}
