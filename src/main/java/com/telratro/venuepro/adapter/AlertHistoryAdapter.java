/*
 * Binds alert history entries to rows, showing each entry's formatted creation date, its message,
 * and a pin icon that appears only for pinned alerts.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.holder.AlertsHistoryHolder;
import com.telratro.venuepro.model.apiDataModel.AlertHistory;
import com.telratro.venuepro.utils.Utils;

import java.util.List;

public class AlertHistoryAdapter extends RecyclerView.Adapter<AlertsHistoryHolder> {

    private Context mContext;
    private List<AlertHistory> mTeamList;

    public AlertHistoryAdapter(Context context, List<AlertHistory> teamsList) {

        this.mTeamList = teamsList;
        this.mContext = context;

    }

    @Override
    public AlertsHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new AlertsHistoryHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_alert_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final AlertsHistoryHolder holder, final int position) {

        final AlertHistory teams = mTeamList.get(position);

        Log.e("AlertPinned",""+teams.isPinnedAlert());

        // Utils.getDate turns the entry's creation value into the displayed date text.
        holder.mTextDate.setText(Utils.getDate(teams.getCreatedOn()));
        holder.mTextName.setText(teams.getMessage());

        // Both branches set visibility, so a reused holder never keeps the pin icon from an
        // earlier binding.
        if (teams.isPinnedAlert()) {
            holder.mImagePinned.setVisibility(View.VISIBLE);
        } else {
            holder.mImagePinned.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mTeamList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not shared between different
        // positions.
        return position;
    }
}
