/*
 * Shows section rows on the floor layout as custom-drawn checkboxes with the detail image hidden,
 * and keeps a shared list of AlertSendSection entries for the sections chosen for an alert. Each
 * row's AlertSectionName flag decides the drawable and whether its entry is in the list. Binding
 * adds the entry at most once and removes it when the row is unselected, while a click flips the
 * flag and adds or removes the entry directly. Matching is by section id throughout. The static
 * list is replaced with an empty one whenever an adapter is constructed.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.AlertsTeamCallback;
import com.telratro.venuepro.holder.AlertsTeamHolder;
import com.telratro.venuepro.model.appDataModel.AlertSectionName;
import com.telratro.venuepro.model.appDataModel.AlertSendSection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlertSectionZoneAdapter extends RecyclerView.Adapter<AlertsTeamHolder> {

    private AlertsTeamCallback mCallback;
    private Context mContext;
    private List<AlertSectionName> mBusTypeList;
    /**
     * Public static, so one list is shared by all instances; constructing a new adapter clears
     * what an earlier one collected.
     */
    public static ArrayList<AlertSendSection> mSectionSendAlert;

    public AlertSectionZoneAdapter(Context context, List<AlertSectionName> teamsList, AlertsTeamCallback callback) {

        this.mBusTypeList = teamsList;
        this.mCallback = callback;
        this.mContext = context;
        mSectionSendAlert = new ArrayList<>();

    }

    @Override
    public AlertsTeamHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new AlertsTeamHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sectionfloor_item, parent, false), mCallback);
    }

    @Override
    public void onBindViewHolder(final AlertsTeamHolder holder, final int position) {

        final AlertSectionName teams = mBusTypeList.get(position);

        holder.mCheckboxName.setText(teams.getmSectionName());

        // The model flag, not the CheckBox's checked state, decides whether the checked or
        // unchecked drawable is shown.
        if (teams.ismIsSectionSelected()) {

            holder.mCheckboxName.setSelected(true);
            holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.checked));
            // A selected row can be bound more than once, so the section is added only if not already listed.
            boolean alreadyAdded = false;
            for (AlertSendSection section : mSectionSendAlert) {
                // equals is called on the stored section id, so entries need a non-null section
                // id.
                if (section.getmSectionId().equals(teams.getmSectionId())) {
                    alreadyAdded = true;
                    break;
                }
            }
            if (!alreadyAdded) {
                mSectionSendAlert.add(new AlertSendSection(teams.getmSectionName(), teams.getmSectionId(), teams.getmZoneInchargeId(), teams.getmZoneId(), teams.getmFloorId(), teams.getmStewardIds()));
            }

        } else {

            holder.mCheckboxName.setSelected(false);
            holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.unchecked));

            if (mSectionSendAlert.size()>0){

                // Iterator.remove allows dropping entries during the loop without a
                // ConcurrentModificationException. With stored section ids 3 and 8, binding an
                // unselected row with id 8 leaves only 3.
                Iterator<AlertSendSection> iterator = mSectionSendAlert.iterator();

                while (iterator.hasNext()){
                    AlertSendSection memberId = iterator.next();

                    // Removes the entry whose section id matches this row's section id.
                    if (memberId.getmSectionId().equals(teams.getmSectionId())){

                        iterator.remove();
                    }
                }

            }
        }

        holder.mCheckboxName.setTag(mBusTypeList.get(position));

        holder.mCheckboxName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                CheckBox cb = (CheckBox) v;

                // Branches on the flag as it was before the click. teams and the tagged admin are
                // the same model object, so setting one changes the flag seen by later binds.
                if (teams.ismIsSectionSelected()){

                    holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.unchecked));
                    AlertSectionName admin = (AlertSectionName) cb.getTag();
                    admin.setmIsSectionSelected(false);
                    mBusTypeList.get(position).setmIsSectionSelected(false);

                    Log.e("false",""+admin.ismIsSectionSelected());

                    if (mSectionSendAlert.size()>0) {

                        Iterator<AlertSendSection> iterator = mSectionSendAlert.iterator();

                        while (iterator.hasNext()){
                            // Removes the entry whose section id matches this row's section id.
                            if (iterator.next().getmSectionId().equals(teams.getmSectionId())){
                                iterator.remove();
                            }
                        }
                    }

                }else{
                    AlertSectionName admin = (AlertSectionName) cb.getTag();
                    admin.setmIsSectionSelected(true);
                    mBusTypeList.get(position).setmIsSectionSelected(true);
                    holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.checked));
                    // The row was unselected, so binding had already removed its entry. A later
                    // rebind finds this new entry by section id and adds no second copy.
                    mSectionSendAlert.add(new AlertSendSection(teams.getmSectionName(), teams.getmSectionId(), teams.getmZoneInchargeId(), teams.getmZoneId(), teams.getmFloorId(), teams.getmStewardIds()));
                }
            }

        });

        // The detail image is hidden on every bind, so these rows never show it.
        holder.mImageViewDetail.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return mBusTypeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }
}
