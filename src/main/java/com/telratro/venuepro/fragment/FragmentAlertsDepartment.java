/*
 * Shows the departments available for alerts and opens a detail screen for the one tapped.
 * onCreateView inflates the layout, initObjects starts the department request and creates the
 * list, layout manager and adapter, and initRecyclerView attaches them. Results come back through
 * DepartmentList, which appends them to the list the adapter holds, keeps one row per department
 * id and asks the adapter to redraw.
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
import com.telratro.venuepro.activities.DepartmentDetailActivity;
import com.telratro.venuepro.adapter.AlertDepartmentAdapter;
import com.telratro.venuepro.api.AlertsServices;
import com.telratro.venuepro.callbacks.AlertsTeamCallback;
import com.telratro.venuepro.model.apiDataModel.AlertDepartment;
import com.telratro.venuepro.model.appDataModel.AlertDepartmentName;
import com.telratro.venuepro.presenter.IAlertDepartment;
import com.telratro.venuepro.utils.Activity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentAlertsDepartment extends Fragment implements View.OnClickListener, AlertsTeamCallback, IAlertDepartment {

    /**
     * Keys for the bundle sent to DepartmentDetailActivity; the receiving screen has to read
     * values under these exact strings.
     */
    private static final String KEY_DEPARTID = "departid";
    private static final String KEY_DEPARTNAME = "departname";
    private static final String KEY_DEPARTMENT_CHECKED = "departmentchecked";
    public Context mContext;
    private View view;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private AlertDepartmentAdapter mAdapter;
    /**
     * Same instance the adapter was built with, so after setup it is only cleared and refilled,
     * never reassigned.
     */
    private ArrayList<AlertDepartmentName> mDepartmentList;
    private AVLoadingIndicatorView mProgressBar;
    private AlertsServices mTeamListAlertsServices;

    public FragmentAlertsDepartment() {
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
        // Starts the department request; its results arrive later through DepartmentList, which
        // fills mDepartmentList.
        mTeamListAlertsServices.getAlertsDepartmentList(this, mProgressBar);
        mDepartmentList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView = view.findViewById(R.id.alerts_rv);
        mAdapter = new AlertDepartmentAdapter(mContext, mDepartmentList, this);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(int adapterPosition, CheckBox checkBox) {
        // adapterPosition indexes mDepartmentList directly, so the adapter's row order must match
        // this list; the tapped row's id, name and selected flag go into the bundle.
        AlertDepartmentName model = mDepartmentList.get(adapterPosition);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DEPARTID, model.getmDepartId());
        bundle.putString(KEY_DEPARTNAME, model.getmDepartName());
        bundle.putBoolean(KEY_DEPARTMENT_CHECKED, model.ismIsSelected());
        Activity.launchWithBundle((mContext), DepartmentDetailActivity.class, bundle);
    }

    @Override
    public void DepartmentList(ArrayList<AlertDepartment> dep) {
        for (AlertDepartment d : dep) {
            // Every new row starts unselected.
            mDepartmentList.add(new AlertDepartmentName(d.getmDepartId(), d.getmDepartName(),
                    d.getmMemberName(), d.getmMemberId(), false));
        }

        // Remove Duplicate Item from array
        Map<String, AlertDepartmentName> primaryMap = new LinkedHashMap();
        // A LinkedHashMap keyed by department id keeps the first position of each id but the last
        // object put for it. For example, rows with ids A, B, A become two rows: A, holding the
        // later A object, then B.
        for (AlertDepartmentName m : mDepartmentList) {
            primaryMap.put(m.getmDepartId(), m);
        }
        // Clearing and refilling in place keeps the adapter pointing at the same list, so
        // notifyDataSetChanged shows the deduplicated rows.
        mDepartmentList.clear();
        mDepartmentList.addAll(primaryMap.values());

        mAdapter.notifyDataSetChanged();
    }
}
