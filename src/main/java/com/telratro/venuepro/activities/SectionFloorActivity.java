/*
 * Loads the alert section rows through AlertsServices. In the SectionAlertsList callback it keeps
 * the rows of this section and folds them into one row per floor in the list the adapter shows.
 * Checked floors are collected by the adapter in its static mSectionSendAlert list, which the
 * floating button hands to SendAlertDepartmentActivity as tab 2. The checked state passed in the
 * extras becomes the initial state of every floor row.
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
import com.telratro.venuepro.adapter.AlertSectionFloorAdapter;
import com.telratro.venuepro.api.AlertsServices;
import com.telratro.venuepro.callbacks.AlertsTeamCallback;
import com.telratro.venuepro.model.apiDataModel.AlertSection;
import com.telratro.venuepro.model.appDataModel.AlertSectionName;
import com.telratro.venuepro.presenter.IAlertsSection;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.ToastBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The floors of the section passed in the extras (sectionid, sectionname, keychecked), each with
 * the zones, zone in-charges and stewards on it; the button composes an alert to the checked floors.
 */
public class SectionFloorActivity extends BaseActivity implements View.OnClickListener, AlertsTeamCallback, IAlertsSection {

    private final ArrayList<AlertSectionName> mFloorList = new ArrayList<>();
    private AlertSectionFloorAdapter mAdapter;
    private String mSectionId;
    /**
     * The initial checked state of each floor row built in SectionAlertsList.
     */
    private boolean isSectionChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts_team_detail);
        Bundle bundle = getIntent().getExtras();
        mSectionId = bundle.getString("sectionid");
        isSectionChecked = bundle.getBoolean("keychecked");
        ((TextView) findViewById(R.id.txt_name_title)).setText(bundle.getString("sectionname"));
        findViewById(R.id.fab).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerview_teamlistDetail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AlertSectionFloorAdapter(this, mFloorList, this);
        recyclerView.setAdapter(mAdapter);
        // The rows arrive later in SectionAlertsList.
        new AlertsServices(this).getAlertsSectionList(this, findViewById(R.id.avi));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fab) {
            // The selection lives in a static list on the adapter, so it is read here rather than
            // from mFloorList; an empty selection only shows a toast.
            if (AlertSectionFloorAdapter.mSectionSendAlert.size() > 0) {
                Bundle bundle = new Bundle();
                // Tab 2 tells SendAlertDepartmentActivity to read section_Arraylist as floors.
                bundle.putInt("tabposition", 2);
                bundle.putParcelableArrayList("section_Arraylist", AlertSectionFloorAdapter.mSectionSendAlert);
                Activity.launchWithBundle(this, SendAlertDepartmentActivity.class, bundle);
            } else {
                ToastBuilder.build(this, "Please Select the Floor");
            }
        } else if (view.getId() == R.id.img_back) {
            onBackPressed();
        }
    }

    @Override
    public void onItemClick(int adapterPosition, CheckBox checkBox) {
    }

    /** One row a floor: the section's rows (one a zone) joined by floor. */
    @Override
    public void SectionAlertsList(ArrayList<AlertSection> alertSectionList) {
        // Keyed by floor id; the linked map keeps floors in the order in which their first zone
        // arrives.
        Map<String, AlertSectionName> floors = new LinkedHashMap<>();
        for (AlertSection zone : alertSectionList) {
            // Rows of other sections are skipped.
            if (!zone.getmSectionId().equals(mSectionId)) {
                continue;
            }
            AlertSectionName floor = floors.get(zone.getmFloorId());
            if (floor == null) {
                // The first zone of a floor creates the row, named after the section and floor,
                // with that zone's ids starting each list.
                floors.put(zone.getmFloorId(), new AlertSectionName(zone.getmSectionId(),
                        zone.getmSectionName() + " - Floor " + zone.getmFloorId(), zone.getmFloorId(), zone.getmZoneId(),
                        zone.getmZoneInchargeId(), zone.getmStewardIds(), isSectionChecked));
            } else {
                // Later zones of the floor append their ids after a comma. For example, zones (10,
                // in-charge 5, stewards 7,8) and (11, in-charge 6, steward 9) on floor 1 give
                // zones 10,11, in-charges 5,6 and stewards 7,8,9. Repeats are kept here and
                // removed when the alert is built.
                floor.setmZoneId(floor.getmZoneId() + "," + zone.getmZoneId());
                floor.setmZoneInchargeId(floor.getmZoneInchargeId() + "," + zone.getmZoneInchargeId());
                floor.setmStewardIds(floor.getmStewardIds() + "," + zone.getmStewardIds());
            }
        }
        // Added after grouping, so each floor becomes one adapter row.
        mFloorList.addAll(floors.values());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
