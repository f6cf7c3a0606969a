/*
 * Shows the teams available for alerts and opens a team detail screen for the row tapped.
 * onCreateView inflates the layout, initObjects starts the team request and creates the list,
 * layout manager and adapter, and initRecyclerView attaches them. Results come back through
 * TeamList, which appends them to the list the adapter holds, keeps one row per team id and asks
 * the adapter to redraw.
 */
package com.telratro.venuepro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.activities.TeamsDetailActivity;
import com.telratro.venuepro.adapter.AlertTeamAdapter;
import com.telratro.venuepro.api.AlertsServices;
import com.telratro.venuepro.callbacks.AlertsTeamCallback;
import com.telratro.venuepro.model.apiDataModel.AlertTeams;
import com.telratro.venuepro.model.appDataModel.AlertTeamName;
import com.telratro.venuepro.presenter.IAlertsTeam;
import com.telratro.venuepro.utils.Activity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentAlertsTeam extends Fragment implements View.OnClickListener, AlertsTeamCallback, IAlertsTeam {

    /**
     * Keys for the bundle sent to TeamsDetailActivity; the receiving screen has to read values
     * under these exact strings.
     */
    private static final String KEY_TEAMID = "teamid";
    private static final String KEY_TEAMNAME = "teamname";
    private static final String KEY_TEAM_CHECKED = "teamchecked";
    public Context mContext;
    protected AlertsServices mTeamListAlertsServices;
    protected AVLoadingIndicatorView mProgressBar;
    private View view;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private AlertTeamAdapter mAdapter;
    /**
     * Same instance the adapter was built with, so after setup it is only cleared and refilled,
     * never reassigned.
     */
    private ArrayList<AlertTeamName> mTeamList;

    public FragmentAlertsTeam() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_alert, container, false);
        // initObjects must come first, because initRecyclerView uses the recycler view, layout
        // manager and adapter that it creates.
        initObjects();
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initObjects() {
        mContext = getActivity();
        mProgressBar = view.findViewById(R.id.progressBar);
        mTeamListAlertsServices = new AlertsServices(mContext);
        // Starts the team request; its results arrive later through TeamList, which fills
        // mTeamList.
        mTeamListAlertsServices.getTeamList(this, mProgressBar);
        mTeamList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView = view.findViewById(R.id.alerts_rv);
        // The adapter holds this same list instance, so later in-place edits show after
        // notifyDataSetChanged.
        mAdapter = new AlertTeamAdapter(mContext, mTeamList, this);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(int adapterPosition, CheckBox checkBox) {
        // adapterPosition indexes mTeamList directly, so the adapter's row order must match this
        // list; the tapped row's id, name and selected flag go into the bundle.
        AlertTeamName model = mTeamList.get(adapterPosition);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEAMID, model.getmTeamId());
        bundle.putString(KEY_TEAMNAME, model.getmTeamName());
        bundle.putBoolean(KEY_TEAM_CHECKED, model.ismIsSelected());
        Activity.launchWithBundle((mContext), TeamsDetailActivity.class, bundle);
    }

    @Override
    public void TeamList(ArrayList<AlertTeams> team) {

        for (AlertTeams t : team) {
            // Each team row carries the team id, name and member id, and starts unselected.
            mTeamList.add(new AlertTeamName(t.getmTeamId(), t.getmTeamName(),
                    t.getmMemberId(), false));
        }

        // Remove Duplicate Item from array
        Map<String, AlertTeamName> primaryMap = new LinkedHashMap();
        // A LinkedHashMap keyed by team id keeps the first position of each id but the last object
        // put for it. For example, rows with ids A, B, A become two rows: A, holding the later A
        // object, then B.
        for (AlertTeamName m : mTeamList) {
            primaryMap.put(m.getmTeamId(), m);
        }
        // Clearing and refilling in place keeps the adapter pointing at the same list, so
        // notifyDataSetChanged shows the deduplicated rows.
        mTeamList.clear();
        mTeamList.addAll(primaryMap.values());
        mAdapter.notifyDataSetChanged();


    }
}
