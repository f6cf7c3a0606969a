/*
 * Lists alert sections as checkbox rows, setting each row's label and checked state from its
 * AlertSectionName model and tagging the view with that model.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.AlertsSectionCallback;
import com.telratro.venuepro.holder.AlertsSectionHolder;
import com.telratro.venuepro.model.appDataModel.AlertSectionName;

import java.util.List;

public class AlertSectionAdapter extends RecyclerView.Adapter<AlertsSectionHolder> {

    private Context mContext;
    private AlertsSectionCallback mCallback;
    private List<AlertSectionName> mSectionList;

    public AlertSectionAdapter(Context context, List<AlertSectionName> sectionList, AlertsSectionCallback callback) {

        this.mSectionList = sectionList;
        this.mCallback = callback;
        this.mContext = context;

    }

    @Override
    public AlertsSectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each holder receives the callback passed to the constructor; no click listener is
        // attached in this adapter.
        return new AlertsSectionHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.team_item_alerts, parent, false), mCallback);
    }

    @Override
    public void onBindViewHolder(final AlertsSectionHolder holder, final int position) {

        final AlertSectionName teams = mSectionList.get(position);

        holder.mCheckboxName.setText(teams.getmSectionName());
        // The checked state is reapplied from the model on every bind, so the box matches the data
        // rather than whatever the view held before.
        holder.mCheckboxName.setChecked(mSectionList.get(position).ismIsSectionSelected());
        // The model is stored as the tag, so code holding only the view can get back to its row's
        // data.
        holder.mCheckboxName.setTag(mSectionList.get(position));

    }

    @Override
    public int getItemCount() {
        return mSectionList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
