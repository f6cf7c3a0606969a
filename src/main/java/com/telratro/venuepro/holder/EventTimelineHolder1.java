/*
 * Binds a timeline row that shows event and sub-event names, planned and actual times, person in
 * charge and space. A tap on the actual-time text or anywhere else on the row sends the row's
 * adapter position to the timeline callback.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.EventTimelineCallback;

public class EventTimelineHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView mTextName,mSubEvent, mTextActualtime, mTextStartTime,msubStartTime,msubEventName,mTextIncharge,mTextSpace, msubActualTime;
    public LinearLayout ll1;
    private EventTimelineCallback mCallback;
    ImageView mTextEdit;

    public EventTimelineHolder1(View itemView, EventTimelineCallback callback)
    {
        super(itemView);
        mTextName=itemView.findViewById(R.id.event_name_textView);
        mSubEvent=itemView.findViewById(R.id.subevent_name_textView);
        mTextStartTime=itemView.findViewById(R.id.planTime_textView);
        mTextActualtime=itemView.findViewById(R.id.actualTime_textView);
        mTextIncharge=itemView.findViewById(R.id.txt_personIncharge);
        mTextSpace=itemView.findViewById(R.id.txt_space);
        this.mCallback=callback;
        mTextActualtime.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both sources lead to the same call. A clickable child consumes its own tap, so a tap on
        // the actual-time text calls the callback once, not twice.
        if (view == mTextActualtime || view == itemView) {
            mCallback.onItemClick(getAdapterPosition());
        }
    }
}
