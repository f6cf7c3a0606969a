/*
 * Binds a list of AttendanceLog entries to a RecyclerView, one inflated item_event_details_click
 * row per entry. Each row shows the entry's assembly-in and assembly-out times, formatted by
 * Utils.getCheckinTimes, and a running row number.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.holder.EventCheckInOutDetailsHolder;
import com.telratro.venuepro.model.apiDataModel.AttendanceLog;
import com.telratro.venuepro.utils.Utils;

import java.util.ArrayList;

public class EventCheckInDetailsAdapter extends RecyclerView.Adapter<EventCheckInOutDetailsHolder> {


    private Context context;
    private ArrayList<AttendanceLog> attendanceLogList;
    private LayoutInflater inflater;

    public EventCheckInDetailsAdapter(Context context, ArrayList<AttendanceLog> attendanceLogList) {
        this.context = context;
        this.attendanceLogList = attendanceLogList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public EventCheckInOutDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EventCheckInOutDetailsHolder(inflater.inflate(R.layout.item_event_details_click, parent, false));

    }

    @Override
    public void onBindViewHolder(EventCheckInOutDetailsHolder holder, int position) {
        AttendanceLog attendanceLog = attendanceLogList.get(position);
        // Both time columns use the same formatter, and getValueOrDefault is given "-" as the
        // default for each.
        holder.chceckIn_textView.setText(Utils.getValueOrDefault(Utils.getCheckinTimes(attendanceLog.getAssemblyIn()), "-"));
        holder.checkOut_textView.setText(Utils.getValueOrDefault(Utils.getCheckinTimes(attendanceLog.getAssemblyOut()), "-"));
        // The actualHours view holds the 1-based row index rather than a duration: position 0
        // shows "1" and position 4 shows "5".
        holder.actualHours_textView.setText("" + (position + 1));

    }

    @Override
    public int getItemCount() {
        // Prints the row count to standard output on every call. The constructor keeps the
        // caller's list reference, so later changes to that list change the count.
        System.out.println("totalrow" + attendanceLogList.size());
        return attendanceLogList.size();
    }
}
