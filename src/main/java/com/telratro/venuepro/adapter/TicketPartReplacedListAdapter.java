/*
 * Lists part replacements using the item_ticket_part_replaced_list layout with the same holder
 * type as the plain part list. A tap on a row's delete icon is reported to the callback by
 * position.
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

public class TicketPartReplacedListAdapter extends RecyclerView.Adapter<TicketPartListHolder> {
    private TicketsCallback mContext;
    private List<Tickets> mPartList;

    public TicketPartReplacedListAdapter(TicketsCallback context, List<Tickets> teamList) {
        this.mPartList = teamList;
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public TicketPartListHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_part_replaced_list, parent, false);
        return new TicketPartListHolder(itemView, mContext);
    }

    @Override
    public void onBindViewHolder(TicketPartListHolder holder, final int position) {
        Tickets partData = this.mPartList.get(position);
        // The two number views are reused as fixed headings, while the two name views carry number
        // and name pairs.
        holder.mTextPartNumber.setText("Part Details");
        // Joined as number : name, so part number P-12 named Filter shows "P-12 : Filter". A null
        // side is written as null by string concatenation.
        holder.mTextPartName.setText(partData.getPartNumber()+" : "+partData.getPartName());
        holder.mTextReplacedPartName.setText(partData.getReplacedPartNumber()+" : "+partData.getReplacedPartName());
        holder.mTextReplacedPartNumber.setText("Replace Details");

        // The listener captures the bind-time position and passes it to onItemClick, so the caller
        // can remove that entry from its list.
        holder.mImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mPartList.size();
    }
}
