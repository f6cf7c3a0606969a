/*
 * Shows department members as custom-drawn checkbox rows and keeps a shared list of the members
 * currently chosen for an alert. Each row's selected flag lives on its AlertDepartmentName model.
 * Binding and clicking both read that flag, swap the checked or unchecked drawable, and then
 * either add a copy of the member to sendAlertDepartments or remove entries with the same member
 * id. The static list is emptied whenever a new adapter is built, so it holds only what the most
 * recently constructed adapter has collected.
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
import com.telratro.venuepro.model.appDataModel.AlertDepartmentName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlertDepartmentDetailAdapter extends RecyclerView.Adapter<AlertsTeamHolder> {

    private AlertsTeamCallback mCallback;
    private Context mContext;
    /**
     * Public and static, so it is shared by every instance and can be reached without an adapter
     * reference. It holds fresh copies built from selected rows, not the row models themselves.
     */
    public static ArrayList<AlertDepartmentName> sendAlertDepartments;
    private List<AlertDepartmentName> mDepartMemberList;

    public AlertDepartmentDetailAdapter(Context context, List<AlertDepartmentName> departMemberList, AlertsTeamCallback callback) {

        this.mDepartMemberList = departMemberList;
        this.mCallback = callback;
        this.mContext = context;
        // Replacing the list here discards any selections gathered by an earlier adapter.
        sendAlertDepartments = new ArrayList<>();

    }

    @Override
    public AlertsTeamHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new AlertsTeamHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.team_item_alerts, parent, false), mCallback);
    }

    @Override
    public void onBindViewHolder(final AlertsTeamHolder holder, final int position) {

        final AlertDepartmentName teams = mDepartMemberList.get(position);

        holder.mCheckboxName.setText(teams.getmDepartMemberName());
        holder.mImageViewDetail.setVisibility(View.GONE);

        // The model flag, not the CheckBox's checked state, decides what is drawn; the box's look
        // comes only from the button drawable.
        if (teams.ismIsSelected()) {

            holder.mCheckboxName.setSelected(true);
            holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.checked));
            sendAlertDepartments.add(new AlertDepartmentName(teams.getmDepartId(),teams.getmDepartName(), teams.getmDepartMemberName(), teams.getmDepartmentMemberId()));

        } else {

            holder.mCheckboxName.setSelected(false);
            holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.unchecked));

            // Iterator.remove lets entries be dropped during the loop without a
            // ConcurrentModificationException. For example, with stored member ids 5 and 7,
            // binding an unselected row with id 7 leaves only 5. Because equals is called on the
            // stored id, stored entries need a non-null member id.
            if (sendAlertDepartments.size()>0){

                Iterator<AlertDepartmentName> iterator = sendAlertDepartments.iterator();

                while (iterator.hasNext()){
                    AlertDepartmentName memberId = iterator.next();

                    if (memberId.getmDepartmentMemberId().equals(teams.getmDepartmentMemberId())){
                        Log.e("alertSendSection111",""+memberId.getmDepartMemberName());
                        iterator.remove();
                    }
                }

            }

        }

        // The tag is the same model object as teams, so admin and teams in the click handler refer
        // to one instance.
        holder.mCheckboxName.setTag(mDepartMemberList.get(position));

        holder.mCheckboxName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                CheckBox cb = (CheckBox) v;
                // Toggles from the model flag as it stood before this click. A selected row is
                // cleared and its entries are removed; an unselected row is marked and a copy is
                // appended.
                if (teams.ismIsSelected()){
                    holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.unchecked));
                    AlertDepartmentName admin = (AlertDepartmentName) cb.getTag();
                    admin.setmIsSelected(false);
                    mDepartMemberList.get(position).setmIsSelected(false);
                    if (sendAlertDepartments.size()>0) {
                        Iterator<AlertDepartmentName> iterator = sendAlertDepartments.iterator();
                        while (iterator.hasNext()){
                            if (iterator.next().getmDepartmentMemberId().equals(teams.getmDepartmentMemberId())){
                                iterator.remove();
                            }
                        }
                    }
                }else{
                    AlertDepartmentName admin = (AlertDepartmentName) cb.getTag();
                    admin.setmIsSelected(true);
                    mDepartMemberList.get(position).setmIsSelected(true);
                    holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.checked));
                    sendAlertDepartments.add(new AlertDepartmentName(teams.getmDepartId(),teams.getmDepartName(), teams.getmDepartMemberName(), teams.getmDepartmentMemberId()));
                }
            }

        });

    }

    @Override
    public int getItemCount() {
        return mDepartMemberList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }
}
