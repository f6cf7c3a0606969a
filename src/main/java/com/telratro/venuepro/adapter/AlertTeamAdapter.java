/*
 * Lists teams as checkbox rows and keeps a shared list of the teams chosen for an alert. On each
 * click, the CheckBox's new checked state is written to the row's AlertTeamName model. A copy of
 * the team is then either appended to mTeamSendAlert or entries with the same team id are removed.
 * The static list is replaced with an empty one whenever an adapter is constructed.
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
import com.telratro.venuepro.model.appDataModel.AlertTeamName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlertTeamAdapter extends RecyclerView.Adapter<AlertsTeamHolder> {

    private AlertsTeamCallback mCallback;
    private Context mContext;
    private List<AlertTeamName> mTeamList;
    /**
     * Public static, so every instance shares it. Entries are new AlertTeamName copies holding the
     * team id, name and member id.
     */
    public static ArrayList<AlertTeamName> mTeamSendAlert;

    public AlertTeamAdapter(Context context, List<AlertTeamName> teamsList, AlertsTeamCallback callback) {

        this.mTeamList = teamsList;
        this.mCallback = callback;
        this.mContext = context;
        mTeamSendAlert = new ArrayList<>();

    }

    @Override
    public AlertsTeamHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new AlertsTeamHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.team_item_alerts, parent, false), mCallback);
    }

    @Override
    public void onBindViewHolder(final AlertsTeamHolder holder, final int position) {

        final AlertTeamName teams = mTeamList.get(position);

        holder.mCheckboxName.setText(teams.getmTeamName());
        // Binding only mirrors the model into the box; the shared list is changed only in the
        // click handler.
        holder.mCheckboxName.setChecked(mTeamList.get(position).ismIsSelected());
        holder.mCheckboxName.setTag(mTeamList.get(position));

        holder.mCheckboxName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                CheckBox cb = (CheckBox) v;
                AlertTeamName admin = (AlertTeamName) cb.getTag();
                // A CheckBox toggles its checked state before the click listener runs, so
                // isChecked already holds the new value here.
                admin.setmIsSelected(cb.isChecked());
                mTeamList.get(position).setmIsSelected(cb.isChecked());

                // admin and teams are the same model object, so this reads the flag just set. For
                // example, ticking an unticked row sets it to true and appends one entry.
                if (teams.ismIsSelected()) {

                    mTeamSendAlert.add(new AlertTeamName(teams.getmTeamId(), teams.getmTeamName(), teams.getmTeamMemberId()));

                } else {
                    if (mTeamSendAlert.size()>0){
                        Iterator<AlertTeamName> iterator = mTeamSendAlert.iterator();
                        while (iterator.hasNext()){
                            if (iterator.next().getmTeamId().equals(teams.getmTeamId())){
                                iterator.remove();
                            }
                        }
                    }
                }
            }

        });

    }

    @Override
    public int getItemCount() {
        return mTeamList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
