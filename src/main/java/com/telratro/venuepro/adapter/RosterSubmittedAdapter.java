/*
 * Shows submitted rosters in a RecyclerView, one row per RosterManagement item from the list
 * passed in. Each row is inflated from the submitted-roster layout into a PeapSubmittedHolder that
 * also receives the callback, and binding fills the row's text fields from the item at that
 * position. The adapter reads the list and never changes it.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback;
import com.telratro.venuepro.holder.PeapSubmittedHolder;
import com.telratro.venuepro.model.apiDataModel.RosterManagement;
import com.telratro.venuepro.utils.Utils;

import java.util.List;

public class RosterSubmittedAdapter extends RecyclerView.Adapter<PeapSubmittedHolder> {
    private List<RosterManagement> mDepartList;
    private PeapSubmittedListCallback mCallback;
    private Context mContext;

    public RosterSubmittedAdapter(Context mContext, List<RosterManagement> mDepartList, PeapSubmittedListCallback mCallback) {

        this.mDepartList = mDepartList;
        this.mCallback = mCallback;
        this.mContext = mContext;
    }

    @Override
    public PeapSubmittedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PeapSubmittedHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_submittedrosters_list, parent, false), mCallback);
    }

    @Override
    public void onBindViewHolder(PeapSubmittedHolder holder, int position) {

        RosterManagement peapSubmittedList = mDepartList.get(position);

        // The applicability level sets how much of the location is shown: 1 gives the section
        // alone, 2 gives "section - floor", and 3 gives "section - floor - zone". Any other value
        // leaves whatever text the view already held.
        if (peapSubmittedList.getApplicableFor() == 1) {
            holder.txt_sectionname.setText(peapSubmittedList.getSectionName());
        } else if (peapSubmittedList.getApplicableFor() == 2) {
            holder.txt_sectionname.setText(String.format("%s - %s", peapSubmittedList.getSectionName(), peapSubmittedList.getFloorName()));
        } else if (peapSubmittedList.getApplicableFor() == 3) {
            holder.txt_sectionname.setText(String.format("%s - %s - %s", peapSubmittedList.getSectionName(), peapSubmittedList.getFloorName(), peapSubmittedList.getZoneName()));
        }

        holder.txt_template.setText((peapSubmittedList.getRosterName()));
        // Start and expiry are each formatted by Utils.getLostMatchListTime and joined as "start -
        // expiry", and a missing part becomes empty text. The submitted time and the submitter
        // fall back to "-" instead.
        holder.txt_submissionTime.setText(String.format("%s - %s", Utils.getValueOrDefault(Utils.getLostMatchListTime(peapSubmittedList.getStartDate()), ""), Utils.getValueOrDefault(Utils.getLostMatchListTime(peapSubmittedList.getExpiryDate()), "")));
        holder.txt_submittedTime.setText(Utils.getValueOrDefault(Utils.getLostMatchListTime((peapSubmittedList.getSubmittedOn())), "-"));
        holder.txt_by.setText(Utils.getValueOrDefault((peapSubmittedList.getStrSubmittedBy()), "-"));
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    public int getItemViewType(int position) {
        return position;

    }

    public int getItemCount() {
        return mDepartList.size();
    }

}
