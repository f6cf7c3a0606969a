/*
 * Shows section rows on the floor layout as custom-drawn checkboxes and keeps a shared list of
 * AlertSendSection entries for the rows chosen for an alert. The selected flag on each
 * AlertSectionName drives the drawable. Binding a selected row appends an entry, while binding an
 * unselected row or clicking a selected one off removes entries by floor id. Clicking flips the
 * model flag and updates the drawable and the list in the same step. The static list is reset
 * whenever a new adapter is constructed.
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

public class AlertSectionFloorAdapter extends RecyclerView.Adapter<AlertsTeamHolder> {

    private AlertsTeamCallback mCallback;
    private Context mContext;
    private List<AlertSectionName> mBusTypeList;
    /**
     * Public static list shared across instances. Each entry copies the name and the section,
     * zone-incharge, zone, floor and steward ids from a selected row.
     */
    public static ArrayList<AlertSendSection> mSectionSendAlert;

    public AlertSectionFloorAdapter(Context context, List<AlertSectionName> teamsList, AlertsTeamCallback callback) {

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

        Log.e("isChecked",""+teams.ismIsSectionSelected());
        holder.mCheckboxName.setText(teams.getmSectionName());

        // Selection is shown through setSelected and the button drawable, not through the
        // CheckBox's checked state.
        if (teams.ismIsSectionSelected()) {
            holder.mCheckboxName.setSelected(true);
            holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.checked));
        } else {
            holder.mCheckboxName.setSelected(false);
            holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.unchecked));
        }

        if (teams.ismIsSectionSelected()){
            mSectionSendAlert.add(new AlertSendSection(teams.getmSectionName(), teams.getmSectionId(), teams.getmZoneInchargeId(), teams.getmZoneId(), teams.getmFloorId(), teams.getmStewardIds()));
        }
        else {
            // Removal matches on floor id, so every stored entry sharing this row's floor is
            // dropped, not only the one for this section. For example, entries for sections A and
            // B both on floor 2 are both removed when an unselected floor-2 row is bound.
            if (mSectionSendAlert.size()>0){

                Iterator<AlertSendSection> iterator = mSectionSendAlert.iterator();

                while (iterator.hasNext()){
                    AlertSendSection memberId = iterator.next();

                    if (memberId.getmFloorId().equals(teams.getmFloorId())){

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

                // The branch is chosen by the model flag as it was before the click. A selected
                // row is cleared and its floor's entries removed; otherwise the row is marked and
                // a new entry is appended.
                if (teams.ismIsSectionSelected()){
                    AlertSectionName admin = (AlertSectionName) cb.getTag();
                    holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.unchecked));
                    admin.setmIsSectionSelected(false);
                    mBusTypeList.get(position).setmIsSectionSelected(false);
                    if (mSectionSendAlert.size()>0) {
                        Iterator<AlertSendSection> iterator = mSectionSendAlert.iterator();
                        while (iterator.hasNext()){

                            AlertSendSection itr=iterator.next();

                            // mBusTypeList.get(position) is the same object as teams, so this
                            // compares against the clicked row's floor id.
                            if (itr.getmFloorId().equals(mBusTypeList.get(position).getmFloorId())){
                                iterator.remove();
                            }

                        }
                    }

                }else{
                    AlertSectionName admin = (AlertSectionName) cb.getTag();
                    admin.setmIsSectionSelected(true);
                    mBusTypeList.get(position).setmIsSectionSelected(true);
                    holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.checked));
                    mSectionSendAlert.add(new AlertSendSection(teams.getmSectionName(), teams.getmSectionId(), teams.getmZoneInchargeId(), teams.getmZoneId(), teams.getmFloorId(), teams.getmStewardIds()));
                }
            }

        });

    }

    @Override
    public int getItemCount() {
        return mBusTypeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
