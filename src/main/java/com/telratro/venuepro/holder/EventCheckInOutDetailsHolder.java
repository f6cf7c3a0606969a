/*
 * Holds the check-in, check-out and actual-hours text views of one attendance row; it has no
 * callback or listeners and only gives an adapter direct access to those views.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;

public class EventCheckInOutDetailsHolder extends RecyclerView.ViewHolder{
    public TextView chceckIn_textView, checkOut_textView, actualHours_textView;
    public EventCheckInOutDetailsHolder(View itemView){
        super(itemView);
        actualHours_textView = (TextView) itemView.findViewById(R.id.actualHours_textView);
        chceckIn_textView = (TextView) itemView.findViewById(R.id.checkIn_textView);
        checkOut_textView = (TextView) itemView.findViewById(R.id.checkOut_textView);
    }
}
