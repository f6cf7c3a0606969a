/*
 * Shows one checkbox per department and gathers the checked departments in the static
 * mDepartSendAlert. Binding sets only the label and the tag. A click copies the CheckBox's own
 * checked state into the department. Checking a department appends a new AlertDepartmentName with
 * its ids and names. Unchecking it removes every entry with the same department id. The
 * constructor resets the shared list.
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

public class AlertDepartmentAdapter extends RecyclerView.Adapter<AlertsTeamHolder> {

    private List<AlertDepartmentName> mDepartList;
    private AlertsTeamCallback mCallback;
    private Context mContext;
    /**
     * Static and reset by every constructor, so it reflects only the adapter built most recently.
     */
    public static ArrayList<AlertDepartmentName> mDepartSendAlert;

    public AlertDepartmentAdapter(Context context, List<AlertDepartmentName> optionList, AlertsTeamCallback callback) {
        this.mDepartList = optionList;
        this.mCallback = callback;
        this.mContext = context;
        mDepartSendAlert = new ArrayList<>();
    }

    @Override
    public AlertsTeamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlertsTeamHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.team_item_alerts, parent, false), mCallback);
    }

    @Override
    public void onBindViewHolder(AlertsTeamHolder holder, final int position) {

        final AlertDepartmentName departments = mDepartList.get(position);
        holder.mCheckboxName.setText(departments.getmDepartName());

        holder.mCheckboxName.setTag(mDepartList.get(position));
        holder.mCheckboxName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                AlertDepartmentName departmentName = (AlertDepartmentName)cb.getTag();
                // Selection follows the CheckBox's checked state at the moment of the click;
                // binding never sets that state from the model.
                departmentName.setmIsSelected(cb.isChecked());
                mDepartList.get(position).setmIsSelected(cb.isChecked());
                if(departments.ismIsSelected()) {
                    Log.e("getmDepartmentMemberId",""+departments.getmDepartmentMemberId());
                    // The copy is built with department id, department name, member name and
                    // member id; its selected flag is not passed in.
                    mDepartSendAlert.add(new AlertDepartmentName(departments.getmDepartId(), departments.getmDepartName(),departments.getmDepartMemberName(), departments.getmDepartmentMemberId()));
                } else if (mDepartSendAlert.size() > 0) {
                    Iterator<AlertDepartmentName> iter = mDepartSendAlert.iterator();
                    while (iter.hasNext()) {
                        // Entries match on department id with equals, so every entry for that
                        // department is removed.
                        if (iter.next().getmDepartId().equals(departments.getmDepartId())) {
                            iter.remove();
                        }
                    }
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return mDepartList.size();
    }

    /**
     * Uses the position as the view type, so every row gets its own type.
     */
    public int getItemViewType(int position) {
        return position;
    }
}
