/*
 * Feeds zone names into a spinner-style list, inflating custom_spinner_item for each position and
 * writing that Zone's name into its text view. getItem returns the name string rather than the
 * Zone, and getItemId always returns 0, so callers map a selection back to a Zone by its index in
 * the list.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.model.apiDataModel.Zone;

import java.util.List;

public class IncidentZoneAdapter extends BaseAdapter {
    private final List<Zone> zones;
    private final LayoutInflater inflter;
    private final Context mcontext;

    public IncidentZoneAdapter(Context mcontext, List<Zone> zones) {
        this.mcontext = mcontext;
        this.zones = zones;
        inflter = (LayoutInflater.from(mcontext));
    }

    @Override
    public int getCount() {
        return zones.size();
    }

    @Override
    public String getItem(int i) {
        return zones.get(i).getZoneName();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call, and the recycled view passed in is ignored.
        view = inflter.inflate(R.layout.custom_spinner_item, null);
        TextView names = (TextView) view.findViewById(R.id.custom_spinner_item);
        names.setText(zones.get(i).getZoneName());
        return view;
    }
}
