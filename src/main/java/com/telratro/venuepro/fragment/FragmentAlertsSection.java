/*
 * Lists sections for alerts, lets the user tick sections to build a selection for sending, and
 * opens a section's floor screen when a row is tapped. onCreateView inflates the layout,
 * initObjects starts the section request and creates the list and adapter, and initRecyclerView
 * attaches them. Ticking a checkbox adds an AlertSendSection built from that row to the static
 * mSectionSendAlert. Unticking removes every entry with the same section id.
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
import com.telratro.venuepro.activities.SectionFloorActivity;
import com.telratro.venuepro.adapter.AlertSectionAdapter;
import com.telratro.venuepro.api.AlertsServices;
import com.telratro.venuepro.callbacks.AlertsSectionCallback;
import com.telratro.venuepro.model.apiDataModel.AlertSection;
import com.telratro.venuepro.model.appDataModel.AlertSectionName;
import com.telratro.venuepro.model.appDataModel.AlertSendSection;
import com.telratro.venuepro.presenter.IAlertsSection;
import com.telratro.venuepro.utils.Activity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentAlertsSection extends Fragment implements View.OnClickListener, AlertsSectionCallback, IAlertsSection {

    /**
     * Keys for the bundle sent to SectionFloorActivity; the receiving screen has to read values
     * under these exact strings.
     */
    private static final String KEY_SECTIONID = "sectionid";
    private static final String KEY_SECTIONNAME = "sectionname";
    private static final String KEY_SECTION_CHECKED = "keychecked";
    /**
     * Static, so other code can read the ticked sections; initObjects swaps in a new empty list on
     * every view creation, which drops earlier picks.
     */
    public static ArrayList<AlertSendSection> mSectionSendAlert;
    private Context mContext;
    private View view;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ArrayList<AlertSectionName> mSectionList;
    private AlertSectionAdapter mAdapter;
    private AVLoadingIndicatorView mProgressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_alert, container, false);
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
        AlertsServices mTeamListAlertsServices = new AlertsServices(mContext);
        // Starts the section request; its results arrive later through SectionAlertsList, which
        // fills mSectionList.
        mTeamListAlertsServices.getAlertsSectionList(this, mProgressBar);
        mSectionList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView = view.findViewById(R.id.alerts_rv);
        // The adapter holds this same list instance, so later in-place edits show after
        // notifyDataSetChanged.
        mAdapter = new AlertSectionAdapter(mContext, mSectionList, this);
        mSectionSendAlert = new ArrayList<>();

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(int adapterPosition, CheckBox checkBox) {
        // adapterPosition indexes mSectionList directly; the tapped row's id, name and selected
        // flag are passed to the floor screen.
        AlertSectionName model = mSectionList.get(adapterPosition);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SECTIONID, model.getmSectionId());
        bundle.putString(KEY_SECTIONNAME, model.getmSectionName());
        bundle.putBoolean(KEY_SECTION_CHECKED, model.ismIsSectionSelected());
        Activity.launchWithBundle((mContext), SectionFloorActivity.class, bundle);
    }

    @Override
    public void onCheckBoxClick(int adapterPosition, CheckBox checkBox, View view) {
        AlertSectionName model = mSectionList.get(adapterPosition);
        CheckBox cb = (CheckBox) view;
        // The clicked view's tag must hold an AlertSectionName, or the cast throws; both the tag
        // object and the list row take the checkbox's new state.
        AlertSectionName contact = (AlertSectionName) cb.getTag();
        contact.setmIsSectionSelected(cb.isChecked());
        mSectionList.get(adapterPosition).setmIsSectionSelected(cb.isChecked());
        // The state is read back from the list row that was just updated, so the branch follows
        // the checkbox.
        if (model.ismIsSectionSelected()) {
            mSectionSendAlert.add(new AlertSendSection(model.getmSectionName(), model.getmSectionId(),
                    model.getmZoneInchargeId(), model.getmZoneId(), model.getmFloorId(), model.getmStewardIds()));
        } else {
            if (mSectionSendAlert.size() > 0) {
                // Removing through the iterator lets entries go while the list is walked, and
                // removes every match rather than only the first; calling mSectionSendAlert.remove
                // inside a for-each loop would throw ConcurrentModificationException.
                for (Iterator<AlertSendSection> iterator = mSectionSendAlert.iterator(); iterator.hasNext(); ) {
                    AlertSendSection section = iterator.next();
                    if (section.getmSectionId().equals(model.getmSectionId())) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public void SectionAlertsList(ArrayList<AlertSection> section) {
        for (AlertSection s : section) {
            // Every new row starts unselected.
            mSectionList.add(new AlertSectionName(s.getmSectionId(), s.getmSectionName(),
                    s.getmFloorId(), s.getmZoneId(), s.getmZoneInchargeId(), s.getmStewardIds(), false));
        }

        // Remove Duplicate Item from array
        Map<String, AlertSectionName> primaryMap = new LinkedHashMap();
        // A LinkedHashMap keyed by section id keeps the first position of each id but the last
        // object put for it. For example, rows with ids A, B, A become two rows: A, holding the
        // later A object, then B.
        for (AlertSectionName m : mSectionList) {
            primaryMap.put(m.getmSectionId(), m);
        }
        // Clearing and refilling in place keeps the adapter pointing at the same list, so
        // notifyDataSetChanged shows the deduplicated rows.
        mSectionList.clear();
        mSectionList.addAll(primaryMap.values());
        mAdapter.notifyDataSetChanged();
    }
}
