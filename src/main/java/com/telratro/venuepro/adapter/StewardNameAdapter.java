/*
 * Supplies steward names to a list-style widget such as a spinner, with one custom_spinner_item
 * row per entry in the given list. getItem returns the name rather than the steward object.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.model.apiDataModel.Stewardnames;

import java.util.List;

public class StewardNameAdapter extends BaseAdapter {

    private final Context mcontext;
    private final List<Stewardnames.stewardList> stewards;
    private final LayoutInflater inflter;

    public StewardNameAdapter(Context aContext, List<Stewardnames.stewardList> states) {
        this.mcontext = aContext;
        this.stewards = states;
        inflter = (LayoutInflater.from(aContext));
    }

    public int getCount() {
        return stewards.size();
    }

    public String getItem(int i) {
        return stewards.get(i).getStewardName();
    }

    public long getItemId(int i) {
        return 0;
    }

    /**
     * Inflates a new row on every call and does not reuse the view passed in. It inflates with no
     * parent, so the layout parameters set on the root in the XML are not applied.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = inflter.inflate(R.layout.custom_spinner_item, null);
        TextView names = view.findViewById(R.id.custom_spinner_item);
        names.setText(stewards.get(i).getStewardName());
        return view;
    }
}
