/*
 * Binds a list of PEAPsEvent items, each with a raise-ticket checkbox and an issue-resolved
 * checkbox, and reports every toggle to a PeapTicketCallback along with the whole list.
 * selectedPositions records which rows count as selected for raising tickets, and the callback is
 * told whether all rows are selected. A priority 3 item whose entry at the same index in
 * mOriginalPeaps already had raise-ticket set is shown checked and stays locked while its issue is
 * unresolved. mOriginalPeaps is read at the same index as mPeapsList, so it needs at least as many
 * entries. resetValue sets the select-all mode and rebinds every row.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.PeapTicketCallback;
import com.telratro.venuepro.holder.ComplianceTicketHolder;
import com.telratro.venuepro.model.apiDataModel.PEAPsEvent;

import java.util.ArrayList;
import java.util.List;

public class ComplianceTicketAdapter extends RecyclerView.Adapter<ComplianceTicketHolder> {

    private Context mContext;
    private List<PEAPsEvent> mPeapsList;
    private List<PEAPsEvent> mOriginalPeaps;
    /**
     * Positions counted as selected for ticket raising; every add is guarded by a contains check,
     * so a position appears at most once.
     */
    ArrayList<Integer> selectedPositions;
    PeapTicketCallback callback;
    /**
     * Holds "", "true" or "false" from resetValue. "true" checks every non-locked box until the user unchecks it.
     */
    String selectAll = "";

    public ComplianceTicketAdapter(Context context, List<PEAPsEvent> peapsEvents,List<PEAPsEvent> mOriginalPeaps, PeapTicketCallback callback) {
        this.mPeapsList = peapsEvents;
        this.mOriginalPeaps = mOriginalPeaps;
        this.mContext = context;
        this.callback = callback;
        selectedPositions = new ArrayList<>();
    }

    @Override
    public ComplianceTicketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_compliance_ticket, parent, false);
        return new ComplianceTicketHolder(itemView, callback);
    }

    @Override
    public void onBindViewHolder(final ComplianceTicketHolder holder, final int position) {
        final PEAPsEvent peAPsEvent = mPeapsList.get(position);
        holder.cbRaiseTicket.setText(peAPsEvent.getPeaPsItemName());

        // Locked case: a priority 3 item whose original entry already had a ticket raised is
        // always shown checked.
        if (peAPsEvent.getPriority() == 3 && mOriginalPeaps.get(position).getRaiseTicket()) {
            // setChecked can fire the listener attached during this holder's previous bind, which
            // toggles that earlier position in selectedPositions.
            holder.cbRaiseTicket.setChecked(true);
            if(!selectedPositions.contains(position)) {
                selectedPositions.add(position);
            }
            if(!peAPsEvent.getIssueResolved()){
                // While the issue is unresolved the box cannot be changed; the issue-resolved
                // listener below unlocks it once the issue is marked resolved.
                holder.cbRaiseTicket.setFocusable(false);
                holder.cbRaiseTicket.setEnabled(false);
            }
        }
        else {
            // A row shows checked when its own raise-ticket flag is set, or when select-all is on
            // and the row is still in selectedPositions.
            if(peAPsEvent.getRaiseTicket()|| (selectAll.equals("true") && selectedPositions.contains(position))) {
                // The earlier bind's listener adds the position back when the box turns on.
                if(!holder.cbRaiseTicket.isChecked()) {
                    selectedPositions.remove(Integer.valueOf(position));
                }
                holder.cbRaiseTicket.setChecked(true);
                if(!selectedPositions.contains(position)) {
                    selectedPositions.add(position);
                }
            }else{
                if(selectAll.equals("false")){
                    holder.cbRaiseTicket.setChecked(false);
                    if(selectedPositions.contains(position)) {
                        selectedPositions.remove(Integer.valueOf(position));
                    }

                }else {
                    holder.cbRaiseTicket.setChecked(false);
                    if(selectedPositions.contains(position)) {
                        selectedPositions.remove(Integer.valueOf(position));
                    }
                }
            }
        }

        // This runs before the new listener is attached, so any change event here reaches the
        // listener from the holder's previous bind.
        holder.cbIssueResolved.setChecked(peAPsEvent.getIssueResolved());
        holder.cbIssueResolved.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The new state is written into the item, and the whole list is passed to the
                // callback.
                mPeapsList.get(position).setIssueResolved(b);
                callback.setIssueResolved(position, b,(ArrayList<PEAPsEvent>) mPeapsList);

                // For a locked item, resolving the issue lets the user change the raise-ticket
                // box, and unresolving it locks the box again and checks it.
                if (mOriginalPeaps.get(position).getRaiseTicket() && mPeapsList.get(position).getPriority() == 3 && b){
                    holder.cbRaiseTicket.setEnabled(true);
                    holder.cbRaiseTicket.setFocusable(true);
                }else if (mOriginalPeaps.get(position).getRaiseTicket() && mPeapsList.get(position).getPriority() == 3 && !b){
                    holder.cbRaiseTicket.setEnabled(false);
                    holder.cbRaiseTicket.setFocusable(false);
                    holder.cbRaiseTicket.setChecked(true);
                }
            }
        });

        holder.cbRaiseTicket.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Membership is toggled rather than set from b: a position in the set is removed,
                // and a position not in it is added.
                if(selectedPositions.contains(position)) {
                    selectedPositions.remove(Integer.valueOf(position));
                }else{
                    selectedPositions.add(position);
                }
                // Example: with 4 items and 3 selected, checking the last adds it, the size
                // becomes 4, and the callback is told that all rows are selected.
                if(selectedPositions.size() == mPeapsList.size()){

                    callback.setRaiseTicket(position, b,true,(ArrayList<PEAPsEvent>) mPeapsList);
                }else{
                    callback.setRaiseTicket(position, b,false,(ArrayList<PEAPsEvent>) mPeapsList);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPeapsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void resetValue(Boolean data){
        // Boolean.toString yields "true" or "false", the exact strings compared in
        // onBindViewHolder.
        selectAll=data.toString();
        // Only true changes the set here, adding every index; false just records the mode, and the
        // rebind unchecks and removes rows without their own raise-ticket flag.
        if(data){
            for(int i = 0; i < mPeapsList.size(); i++){
                if(!selectedPositions.contains(i)) {
                    selectedPositions.add(i);
                }
            }
        }
        notifyDataSetChanged();
    }

}
