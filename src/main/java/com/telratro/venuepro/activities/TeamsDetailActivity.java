/*
 * Loads the team rows through AlertsServices. In the TeamList callback it keeps the rows of this
 * team as member rows in the list the adapter shows. Checked members are collected by the adapter
 * in its static mTeamSendAlert list, which the floating button hands to
 * SendAlertDepartmentActivity as tab 1.
 */
package com.telratro.venuepro.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.AlertTeamDetailAdapter;
import com.telratro.venuepro.api.AlertsServices;
import com.telratro.venuepro.callbacks.AlertsTeamCallback;
import com.telratro.venuepro.model.apiDataModel.AlertTeams;
import com.telratro.venuepro.model.appDataModel.AlertTeamMembers;
import com.telratro.venuepro.presenter.IAlertsTeam;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.ToastBuilder;

import java.util.ArrayList;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The members of the team passed in the extras (teamid, teamname, teamchecked), all checked when
 * the team was; the button composes an alert to the checked members.
 */
public class TeamsDetailActivity extends BaseActivity implements View.OnClickListener, AlertsTeamCallback, IAlertsTeam {

    /**
     * Shared with the adapter and filled in place by TeamList.
     */
    private final ArrayList<AlertTeamMembers> mTeamMemberList = new ArrayList<>();
    private AlertTeamDetailAdapter mAdapter;
    private String mTeamId;
    /**
     * The initial checked state given to every member row.
     */
    private boolean isTeamChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts_team_detail);
        Bundle bundle = getIntent().getExtras();
        mTeamId = bundle.getString("teamid");
        isTeamChecked = bundle.getBoolean("teamchecked");
        ((TextView) findViewById(R.id.txt_name_title)).setText(bundle.getString("teamname"));
        findViewById(R.id.fab).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerview_teamlistDetail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AlertTeamDetailAdapter(this, mTeamMemberList, this);
        recyclerView.setAdapter(mAdapter);
        // The rows arrive later in TeamList.
        new AlertsServices(this).getTeamList(this, findViewById(R.id.avi));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fab) {
            // The selection is read from the adapter's static list, not from mTeamMemberList; an
            // empty selection only shows a toast.
            if (AlertTeamDetailAdapter.mTeamSendAlert.size() > 0) {
                Bundle bundle = new Bundle();
                // Tab 1 makes SendAlertDepartmentActivity read team_Arraylist as team members.
                bundle.putInt("tabposition", 1);
                bundle.putParcelableArrayList("team_Arraylist", AlertTeamDetailAdapter.mTeamSendAlert);
                Activity.launchWithBundle(this, SendAlertDepartmentActivity.class, bundle);
            } else {
                ToastBuilder.build(this, "Please Select the Team Member");
            }
        } else if (view.getId() == R.id.img_back) {
            onBackPressed();
        }
    }

    @Override
    public void onItemClick(int adapterPosition, CheckBox checkBox) {
    }

    @Override
    public void TeamList(ArrayList<AlertTeams> alertTeamsList) {
        // Each incoming row is one member of some team. For example, rows (team 3, member A) and
        // (team 5, member B) with team id 3 add only A.
        for (AlertTeams member : alertTeamsList) {
            if (member.getmTeamId().equals(mTeamId)) {
                // The member keeps this team's id and starts checked when the team was checked.
                mTeamMemberList.add(new AlertTeamMembers(member.getmMemberId(), member.getmMemberName(), isTeamChecked, mTeamId));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
