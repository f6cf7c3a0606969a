/*
 * Shows part replacements in a RecyclerView, one row per Tickets entry in the given list. Each row
 * shows the part name and number next to the replaced part's name and number. The adapter only
 * reads the list.
 */
package com.telratro.venuepro.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.holder.ServicePartListHolder;
import com.telratro.venuepro.model.apiDataModel.Tickets;

import java.util.List;

public class ServicePartListAdapter extends RecyclerView.Adapter<ServicePartListHolder> {

    private List<Tickets> mPartList;

    public ServicePartListAdapter(List<Tickets> mPartList) {
        this.mPartList = mPartList;
    }

    @Override
    public ServicePartListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServicePartListHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service_part_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ServicePartListHolder holder, int position) {
        Tickets part = mPartList.get(position);
        holder.mTextPartName.setText(part.getPartName());
        holder.mTextPartNumber.setText(part.getPartNumber());
        holder.mTextReplacedPartName.setText(part.getReplacedPartName());
        holder.mTextReplacedPartNumber.setText(part.getReplacedPartNumber());
    }
    public int getItemCount() {
        return mPartList.size();
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same row.
     */
    public int getItemViewType(int position) {
        return position;
    }
}
