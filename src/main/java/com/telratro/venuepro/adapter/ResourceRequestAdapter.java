/*
 * Lists resource requests, one row each, with the item name, a time derived from the creation
 * value, the quantity and a priority color. Priority 1, 2 and 3 color the level view low, medium
 * and high.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.holder.ResourceRequestHolder;
import com.telratro.venuepro.model.apiDataModel.ResourceRequest;
import com.telratro.venuepro.utils.Utils;

import java.util.List;

/**
 * Rows are bound straight from the supplied list, which is not copied.
 */
public class ResourceRequestAdapter extends RecyclerView.Adapter<ResourceRequestHolder> {
    private List<ResourceRequest> mIncidentList;
    private Context mContext;

    public ResourceRequestAdapter(Context context, List<ResourceRequest> list) {
        mIncidentList = list;
        mContext = context;
       }

    /**
     * The position doubles as the item id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A view type per position means holders are not shared between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public ResourceRequestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResourceRequestHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resource_request, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ResourceRequestHolder holder, int position) {
        ResourceRequest incident = mIncidentList.get(position);
        holder.mTextName.setText(incident.getItemName());
        // The creation value goes through Utils.getTime before it is shown.
        holder.mTextDate.setText(Utils.getTime(incident.getCreatedOn()));
        holder.mTextQuantity.setText(String.valueOf(incident.getQuantity()));
        // Priorities other than 1, 2 or 3 set no color, so the level view keeps whatever
        // background it already had.
        if(incident.getPriority()==1){
            holder.mIncidentLevel.setBackgroundColor(ContextCompat.getColor(mContext, R.color.low));
        }
        else if(incident.getPriority()==2){
            holder.mIncidentLevel.setBackgroundColor(ContextCompat.getColor(mContext, R.color.medium));

        }
        else if(incident.getPriority()==3){
            holder.mIncidentLevel.setBackgroundColor(ContextCompat.getColor(mContext, R.color.high));

        }
    }

    @Override
    public int getItemCount() {
        return mIncidentList.size();
    }
}
