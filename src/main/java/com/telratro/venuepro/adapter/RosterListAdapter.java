/*
 * Shows roster entries in a RecyclerView, binding each RosterManagement to a row inflated from
 * item_yourrosters_list and held by a PeapSubmittedHolder. The list is kept by reference as
 * passed, so changes to it show once the adapter is notified. The callback is handed to every
 * holder so row events reach the caller.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback;
import com.telratro.venuepro.holder.PeapSubmittedHolder;
import com.telratro.venuepro.model.apiDataModel.RosterManagement;
import com.telratro.venuepro.utils.Utils;

import java.util.List;

public class RosterListAdapter extends RecyclerView.Adapter<PeapSubmittedHolder> {

    private List<RosterManagement> mRosterList;
    private PeapSubmittedListCallback mCallback;
    private Context mContext;

    public RosterListAdapter(Context mContext, List<RosterManagement> list, PeapSubmittedListCallback mCallback) {
        this.mRosterList = list;
        this.mCallback = mCallback;
        this.mContext = mContext;
    }
    @Override
    public PeapSubmittedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_yourrosters_list, parent, false);
        return new PeapSubmittedHolder(view,mCallback);
    }

    @Override
    public void onBindViewHolder(PeapSubmittedHolder holder, int position) {
        RosterManagement rosters = mRosterList.get(position);
        // applicableFor picks how much of the location is shown: 1 gives the section only, 2 adds
        // the floor, 3 adds floor and zone. For example, section "North", floor "L2" and zone "A"
        // with 3 gives "North - L2 - A". Any other value leaves the text as it was.
        if (rosters.getApplicableFor() == 1) {
            holder.txt_sectionname.setText(rosters.getSectionName());
        } else if (rosters.getApplicableFor() == 2) {
            holder.txt_sectionname.setText(String.format("%s - %s",rosters.getSectionName(),rosters.getFloorName()));
        } else if (rosters.getApplicableFor() == 3) {
            holder.txt_sectionname.setText(String.format("%s - %s - %s",rosters.getSectionName(),rosters.getFloorName(),rosters.getZoneName()));
        }
        holder.txt_template.setText(rosters.getRosterName());
        // The row shows "start - expiry", each date reformatted by Utils.getLostMatchListTime with
        // "" as the fallback, so a missing expiry leaves the text ending in " - ".
        holder.txt_submittedTime.setText(String.format("%s - %s",Utils.getValueOrDefault(Utils.getLostMatchListTime(rosters.getStartDate()), ""),Utils.getValueOrDefault(Utils.getLostMatchListTime(rosters.getExpiryDate()), "")));
        holder.txt_by.setText(Utils.getValueOrDefault(rosters.getStrSubmittedBy(),"-"));
    }

    @Override
    public int getItemCount() {
        return mRosterList.size();
    }
    /**
     * Returning the position makes every row its own view type, so RecyclerView never hands a
     * holder made for one position to another. onCreateViewHolder ignores the type and inflates
     * the same layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
