/*
 * Lists defect rectifications for PEAP events, one item_defectsrectification row per PEAPsEvent.
 * Each row shows the defect id and its rectification text. The holder gets no callback, so these
 * rows bind data only.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.holder.PeapRectificationHolder;
import com.telratro.venuepro.model.apiDataModel.PEAPsEvent;

import java.util.List;

public class PeapRectificationAdapter extends RecyclerView.Adapter<PeapRectificationHolder> {
    private List<PEAPsEvent> mDepartList;
    private Context mContext;
    public PeapRectificationAdapter(Context context, List<PEAPsEvent> depList) {
        this.mDepartList = depList;
        this.mContext = context;
    }

    @Override
    public PeapRectificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PeapRectificationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_defectsrectification, parent, false));
    }

    @Override
    public void onBindViewHolder(PeapRectificationHolder holder, int position) {
        PEAPsEvent item = mDepartList.get(position);
        // The numeric id is converted with String.valueOf. Passing an int straight to setText
        // would be treated as a string resource id.
        holder.txt_id.setText(String.valueOf(item.getDefectId()));
        holder.txt_name.setText(item.getDefectRectification());

    }



    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mDepartList.size();
    }
}
