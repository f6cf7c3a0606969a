/*
 * Backs a spinner with a list of EventBooking entries, showing each event's name in a custom item
 * layout; getItem returns that name string rather than the booking.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.model.apiDataModel.EventBooking;

import java.util.List;

public class CustomAdapter extends BaseAdapter {
    private final Context mcontext;
    private final List<EventBooking> vendors;
    private final LayoutInflater inflter;

    public CustomAdapter(Context applicationContext, List<EventBooking> vendors) {
        this.mcontext = applicationContext;
        this.vendors = vendors;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return vendors.size();
    }

    @Override
    public String getItem(int i) {
        return vendors.get(i).getEventName();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a fresh view without reusing the one passed in, and with a null root
        // the item layout gets no layout parameters from the spinner.
        view = inflter.inflate(R.layout.custom_spinner_item, null);
        TextView names = (TextView) view.findViewById(R.id.custom_spinner_item);
       names.setText(vendors.get(i).getEventName());
        return view;
    }
}
