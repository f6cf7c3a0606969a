/*
 * Shows a list of team members as checkboxes and keeps the static list mTeamSendAlert in step with
 * which members are marked selected. Each new adapter empties that shared list. Binding a row
 * draws the checked or unchecked drawable from the member's selected flag and adds or removes the
 * member's AlertTeamName entry. A click flips the flag and updates the list the same way, so other
 * code can read mTeamSendAlert statically while the list is shown.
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
import com.telratro.venuepro.model.appDataModel.AlertTeamMembers;
import com.telratro.venuepro.model.appDataModel.AlertTeamName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlertTeamDetailAdapter extends RecyclerView.Adapter<AlertsTeamHolder> {

    /**
     * Rows are drawn from this list, one per entry; clicks change the selected flags on these same
     * objects, so the caller's list sees the change.
     */
    private List<AlertTeamMembers> mBusTypeList;
    private AlertsTeamCallback mCallback;
    private Context mContext;
    /**
     * Static, so every instance shares it, and each constructor call replaces it with an empty
     * list.
     */
    public static ArrayList<AlertTeamName> mTeamSendAlert;

    public AlertTeamDetailAdapter(Context mContext, List<AlertTeamMembers> mBusTypeList, AlertsTeamCallback mCallback) {
        this.mBusTypeList = mBusTypeList;
        this.mCallback = mCallback;
        this.mContext = mContext;
        mTeamSendAlert = new ArrayList<>();
    }



    @Override
    public AlertsTeamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.team_item_alerts, parent, false);
        return new AlertsTeamHolder(itemView, mCallback);
    }

    @Override
    public void onBindViewHolder(AlertsTeamHolder holder, final int position) {
        AlertTeamMembers teams = mBusTypeList.get(position);

            holder.mCheckboxName.setText(teams.getmTeamMemberName());
        holder.mImageViewDetail.setVisibility(View.GONE);

        // The checked look comes from swapping the button drawable; setSelected only sets the
        // view's selected state and does not toggle the CheckBox.
        if (teams.ismIsSelected()){
            holder.mCheckboxName.setSelected(true);
            holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.checked));

        } else {
            holder.mCheckboxName.setSelected(false);
            holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.unchecked));
        }

        // Binding also syncs the shared list: a selected member gets an entry appended, and an
        // unselected one has every entry with an equal member id removed.
        if(teams.ismIsSelected())
        {
            mTeamSendAlert.add(new AlertTeamName(teams.getmTeamId(),teams.getmTeamMemberName(),teams.getmTeamMemberId()));
        }else{
            if(mTeamSendAlert.size()>0)
            {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // list.remove would cause during a for-each.
                for (Iterator<AlertTeamName> iterator = mTeamSendAlert.iterator(); iterator.hasNext();) {
                    AlertTeamName myCustomClass = iterator.next();
                    if (myCustomClass.getmTeamMemberId().equals(teams.getmTeamMemberId())) {
                        iterator.remove();
                    }
                }
            }
        }



        // The tag holds the same object as mBusTypeList.get(position), so test, teams and the list
        // element are one member when the click happens.
        holder.mCheckboxName.setTag(mBusTypeList.get(position));
        holder.mCheckboxName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                AlertTeamMembers test = (AlertTeamMembers) cb.getTag();
                // The branch follows the member's current flag, so successive clicks alternate: a
                // selected member is cleared and its entries removed, an unselected one is set and
                // appended.
                if(teams.ismIsSelected()) {
                    holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.unchecked));
                    test.setmIsSelected(false);
                    mBusTypeList.get(position).setmIsSelected(false);
                    if(mTeamSendAlert.size()>0)
                    {
                        for (Iterator<AlertTeamName> iterator = mTeamSendAlert.iterator(); iterator.hasNext();) {
                            AlertTeamName myCustomClass = iterator.next();
                            if (myCustomClass.getmTeamMemberId().equals(teams.getmTeamMemberId())) {
                                iterator.remove();
                            }
                        }
                    }

                } else {
                    test.setmIsSelected(true);
                    mBusTypeList.get(position).setmIsSelected(true);
                    holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.checked));

                    mTeamSendAlert.add(new AlertTeamName(teams.getmTeamId(),teams.getmTeamMemberName(),teams.getmTeamMemberId()));
                }
            }
        });

    }


    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * row at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mBusTypeList.size();
    }


}
