/*
 * Lists replacement parts, with each Tickets record filling a TicketPartListHolder with its part
 * name and number and its replaced part name and number. These are copied straight from the
 * getters with no default for missing values. The callback given to the constructor is passed to
 * each holder.
 */
package com.telratro.venuepro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.TicketsCallback;
import com.telratro.venuepro.holder.TicketPartListHolder;
import com.telratro.venuepro.model.apiDataModel.Tickets;

import java.util.List;

public class TicketPartListAdapter extends RecyclerView.Adapter<TicketPartListHolder> {
    /**
     * Despite its name this field holds the TicketsCallback, not an Android Context.
     */
    private TicketsCallback mContext;
    private List<Tickets> mPartList;

    public TicketPartListAdapter(TicketsCallback context, List<Tickets> teamList) {
        this.mPartList = teamList;
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Position as view type ties each holder to the single position it was created for.
        return position;
    }

    @Override
    public TicketPartListHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_part_list, parent, false);
        return new TicketPartListHolder(itemView, mContext);
    }

    @Override
    public void onBindViewHolder(TicketPartListHolder holder, int position) {
        Tickets partData = this.mPartList.get(position);
        holder.mTextPartName.setText(partData.getPartName());
        holder.mTextPartNumber.setText(partData.getPartNumber());
        holder.mTextReplacedPartName.setText(partData.getReplacedPartName());
        holder.mTextReplacedPartNumber.setText(partData.getReplacedPartNumber());
    }

    @Override
    public int getItemCount() {
        return this.mPartList.size();
    }
}
