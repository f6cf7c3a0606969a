/*
 * Feeds vendor names to a spinner-style widget: each position maps to one Vendor.Vendorlist entry
 * and is drawn with custom_spinner_item. getItem returns the name string rather than the vendor
 * object, so callers that need the vendor must index the list they passed in.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.model.apiDataModel.Vendor;

import java.util.List;

public class VendorNameAdapter extends BaseAdapter {


    private final Context mcontext;
    private final List<Vendor.Vendorlist> vendors;
    private final LayoutInflater inflter;


    public VendorNameAdapter(Context mcontext, List<Vendor.Vendorlist> vendors) {
        this.mcontext = mcontext;
        this.vendors = vendors;
        inflter = LayoutInflater.from(mcontext);
    }

    @Override
    public int getCount() {
        return vendors.size();
    }

    @Override
    public String getItem(int i) {
        return vendors.get(i).getVendorname();
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell vendors apart; use the position instead.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is overwritten, so a new row is inflated on every call. The
        // null parent means the layout's root parameters are not applied.
        view = inflter.inflate(R.layout.custom_spinner_item, null);
        TextView names = view.findViewById(R.id.custom_spinner_item);
        names.setText(vendors.get(i).getVendorname() );
        return view;
    }
}
