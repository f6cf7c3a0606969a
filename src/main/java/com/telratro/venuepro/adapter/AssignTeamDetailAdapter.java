/*
 * Shows team members as tappable checkboxes and keeps a shared static list of the members picked
 * to receive an alert. Each bind draws the checked or unchecked drawable from the item's
 * isSelected flag. It then adds a new object built from the item's fields to mTeamSendAlert, or
 * removes every entry with the same member id. A click flips the flag on the list item, swaps the
 * drawable and updates mTeamSendAlert the same way. The constructor replaces mTeamSendAlert with
 * an empty list, so a new adapter starts with nothing selected.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.AlertsTeamCallback;
import com.telratro.venuepro.holder.AlertsTeamHolder;
import com.telratro.venuepro.model.appDataModel.AssignTeamValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AssignTeamDetailAdapter extends RecyclerView.Adapter<AlertsTeamHolder> {


    /**
     * Static, so other code can read the chosen members without holding the adapter. It holds new
     * objects copied from selected rows, not the rows themselves, and entries are matched for
     * removal by member id.
     */
    public static ArrayList<AssignTeamValue> mTeamSendAlert;
    private List<AssignTeamValue> mBusTypeList;
    private AlertsTeamCallback mCallback;
    private Context mContext;

    public AssignTeamDetailAdapter(Context context, List<AssignTeamValue> locations, AlertsTeamCallback callback) {
        this.mBusTypeList = locations;
        this.mCallback = callback;
        this.mContext = context;
        mTeamSendAlert = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is never reused
        // for a different row.
        return position;
    }

    @NonNull
    @Override
    public AlertsTeamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_item_alerts, parent, false);
        return new AlertsTeamHolder(view, mCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull final AlertsTeamHolder holder, int position) {

        AssignTeamValue teams = mBusTypeList.get(position);
        holder.mCheckboxName.setText(teams.getMemberName());
        holder.mImageViewDetail.setVisibility(View.GONE);

        // The button drawable is what shows the selection; setSelected only sets the view's
        // selected state and does not check the box.
        if (teams.getIsSelected()) {
            holder.mCheckboxName.setSelected(true);
            holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.checked));
        } else {
            holder.mCheckboxName.setSelected(false);
            holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.unchecked));
        }

        // An unselected row removes every stored entry with its member id; for example, with two
        // entries for member 7, both go.
        if (teams.getIsSelected()) {
            AssignTeamValue assignTeamSend2 = new AssignTeamValue(teams.getTeamId(),teams.getTeamName(),teams.getMemberID(),
                    teams.getMemberName(),teams.getInternalOrExternal(),teams.getIsSelected());
            mTeamSendAlert.add(assignTeamSend2);
        } else {
            if (mTeamSendAlert.size()>0){
                // Iterator.remove lets entries be dropped during the loop without a
                // ConcurrentModificationException.
                for (Iterator<AssignTeamValue> it = mTeamSendAlert.iterator(); it.hasNext();){
                    AssignTeamValue u=it.next();
                    if (u.getMemberID()== teams.getMemberID()){
                        it.remove();
                    }
                }
            }
        }

        // The tag is the row's own list item, so the click handler changes isSelected on the
        // shared item and not on a copy.
        holder.mCheckboxName.setTag(mBusTypeList.get(position));
        holder.mCheckboxName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                // Both teams and position are captured at bind time, so the click acts on the item
                // and index this row was bound with.
                if (teams.getIsSelected()) {
                    holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.unchecked));
                    AssignTeamValue assignTeamSend = (AssignTeamValue) cb.getTag();
                    assignTeamSend.setIsSelected(false);
                    mBusTypeList.get(position).setIsSelected(false);

                    if (mTeamSendAlert.size()>0){
                        for (Iterator<AssignTeamValue> it = mTeamSendAlert.iterator(); it.hasNext();){
                            AssignTeamValue u=it.next();
                            if (u.getMemberID()== teams.getMemberID()){
                                it.remove();
                            }
                        }
                    }

                } else {
                    AssignTeamValue assignTeamSend1 = (AssignTeamValue) cb.getTag();
                    assignTeamSend1.setIsSelected(true);
                    mBusTypeList.get(position).setIsSelected(true);
                    holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.checked));
                    // The copy is built after setIsSelected(true), so the stored entry always
                    // carries a true flag.
                    AssignTeamValue assignTeamSend2 = new AssignTeamValue(teams.getTeamId(),teams.getTeamName(),teams.getMemberID(),
                            teams.getMemberName(),teams.getInternalOrExternal(),teams.getIsSelected());
                    mTeamSendAlert.add(assignTeamSend2);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBusTypeList.size();
    }

}
