/*
 * Lists teams as checkboxes for assignment and keeps three static fields: mTeamIncidentSendAlert
 * holds the chosen teams, partialSelectedOrNot holds a flag string, and partial_selected holds
 * team ids, as strings, that are drawn as partly selected. Each new adapter replaces all three, so
 * every instance shares the last one's state. Binding sets the check from the item's isSelected,
 * and partly selected teams get the intermediate drawable and are shown checked. A click copies
 * the CheckBox state into the item, restores the normal drawable, and calls setSelectedValue to
 * add or remove entries in the shared list.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.AlertsTeamCallback;
import com.telratro.venuepro.holder.AlertsTeamHolder;
import com.telratro.venuepro.model.appDataModel.AssignTeamValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AssignTeamAdapter extends RecyclerView.Adapter<AlertsTeamHolder> {

    private List<AssignTeamValue> mTeamList;
    private AlertsTeamCallback mCallback;
    private Context mContext;
    public static ArrayList<AssignTeamValue> mTeamIncidentSendAlert;
    public static String partialSelectedOrNot;
    public static List<String> partial_selected;

    public AssignTeamAdapter(Context mContext, List<AssignTeamValue> mTeamList, String partial, AlertsTeamCallback mCallback) {
        this.mTeamList = mTeamList;
        this.mCallback = mCallback;
        this.mContext = mContext;
        // Writes the static field through this, so a new adapter overwrites the value for all
        // instances.
        this.partialSelectedOrNot = partial;
        mTeamIncidentSendAlert = new ArrayList<>();
        partial_selected = new ArrayList<>();
    }


    @Override
    public AlertsTeamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.team_item_alerts, parent, false);
        return new AlertsTeamHolder(itemView, mCallback);
    }

    @Override
    public void onBindViewHolder(AlertsTeamHolder holder,final int position) {
        AssignTeamValue teams = mTeamList.get(position);

        holder.mCheckboxName.setText(teams.getTeamName());
        holder.mCheckboxName.setChecked(mTeamList.get(position).getIsSelected());


        // Ids are matched as strings, e.g. team id 7 matches the entry "7".
        if(partial_selected.contains(String.valueOf(mTeamList.get(position).getTeamId()))) {
            holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.intermediate_checked));
            holder.mCheckboxName.setChecked(true);
        }

            holder.mCheckboxName.setTag(mTeamList.get(position));
            holder.mCheckboxName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox cb = (CheckBox) view;
                    AssignTeamValue test = (AssignTeamValue) cb.getTag();
                    // The first click swaps the intermediate drawable for custom_checkbox, so the
                    // partly selected look does not come back on this row.
                    cb.setButtonDrawable(mContext.getDrawable(R.drawable.custom_checkbox));
                    test.setIsSelected(cb.isChecked());
                    mTeamList.get(position).setIsSelected(cb.isChecked());
                    if(!cb.isChecked())
                        partialSelectedOrNot = "0";
                    // When unchecking, this runs while the team's id is still in partial_selected;
                    // removing the id only afterwards does not change which entries the loop
                    // removes.
                    setSelectedValue(teams);
                    if(!cb.isChecked())
                        partial_selected.remove(String.valueOf(teams.getTeamId()));
                }
            });


    }

    /**
     * Selecting appends a new AssignTeamValue built from the item's fields with "0" as the fifth
     * argument. Deselecting removes entries with the same team id and also the entries of every
     * team listed in partial_selected.
     */
    public  static void setSelectedValue(AssignTeamValue values)
    {
        if(values.getIsSelected())
        {
            mTeamIncidentSendAlert.add(new AssignTeamValue(values.getTeamId(),values.getTeamName(),values.getMemberID(),values.getMemberName(),
                    "0",values.getIsSelected()));
        }else{
            if(mTeamIncidentSendAlert.size()>0)
            {
                // The iterator's remove keeps the loop valid while entries are dropped.
                for (Iterator<AssignTeamValue> iterator = mTeamIncidentSendAlert.iterator(); iterator.hasNext();) {
                    AssignTeamValue myCustomClass = iterator.next();
                    if (myCustomClass.getTeamId() == values.getTeamId()) {
                        iterator.remove();
                    }else  if(partial_selected.contains(String.valueOf(myCustomClass.getTeamId())))
                    {
                        iterator.remove();
                    }
                }
            }

        }

    }
    /**
     * Each position is its own view type, so holders are only reused for the same row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mTeamList.size();
    }


}
