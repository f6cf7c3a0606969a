/*
 * Backs a spinner with a list of maps, showing the value under the "Name" key of each map in a
 * custom_spinner_item row. getItem returns null and getItemId 0, so a caller must read the
 * selected map from its own list by position.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telratro.venuepro.R;

import java.util.HashMap;
import java.util.List;

public class PeapSpinnerAdapter extends BaseAdapter {
    private final List<HashMap<String, String>> departments;
    private final LayoutInflater inflter;
    private final Context mcontext;

    public PeapSpinnerAdapter(Context mcontext, List<HashMap<String, String>> departments) {
        this.mcontext = mcontext;
        this.departments = departments;
        inflter = (LayoutInflater.from(mcontext));
    }

    @Override
    public int getCount() {

        return departments.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call, and the recycled view passed in is ignored.
        view = inflter.inflate(R.layout.custom_spinner_item, null);
        TextView names = (TextView) view.findViewById(R.id.custom_spinner_item);
        // A map without a "Name" entry leaves the text as the layout's default.
        if (departments.get(i).get("Name") != null) {
            names.setText(departments.get(i).get("Name"));
        }

        return view;
    }
}
