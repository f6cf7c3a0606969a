/*
 * Loads one asset's checklist through PeapsService into mAssetList, a list the adapter shares, and
 * records each row's answer as the adapter reports it. On update it checks the required answers,
 * converts every row into a PEAPAssetList and sends them with the progress bar. Only the back and
 * update views have listeners, so any other click is handled as update.
 */
package com.telratro.venuepro.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.AssetUpdateAdapter;
import com.telratro.venuepro.api.PeapsService;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.PeapUpdateCallback;
import com.telratro.venuepro.model.apiDataModel.PEAPAssetList;
import com.telratro.venuepro.model.apiDataModel.PEAPsEvent;
import com.telratro.venuepro.presenter.IPeapEvent;
import com.telratro.venuepro.utils.ToastBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Fills one asset's checklist: loads its questions (with the last answers when "issubmitted"), keeps
 * each answer the rows report, and submits them as PEAPAssetList rows; the service then returns to
 * the submitted list.
 */
public class AssetUpdateActivity extends BaseActivity implements View.OnClickListener, IPeapEvent, PeapUpdateCallback {

    /**
     * The adapter holds this same list, so it is refilled in place rather than reassigned.
     */
    private final ArrayList<PEAPsEvent> mAssetList = new ArrayList<>();
    private AssetUpdateAdapter mAdapter;
    private PeapsService peapsService;
    private AVLoadingIndicatorView mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_update);
        mProgressBar = findViewById(R.id.progressBar);
        // The activity is the adapter's callback for row answers as well as the service's receiver
        // for the loaded list.
        mAdapter = new AssetUpdateAdapter(this, mAssetList, this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.btn_update).setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        peapsService = new PeapsService(this);
        // The intent must carry extras; rosterid and issubmitted go straight to the service, and
        // the rows arrive in peapsubmissionList.
        peapsService.getAssetSubmissionCheckList1(this, bundle.getString("rosterid"), bundle.getBoolean("issubmitted"));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            onBackPressed();
        } else if (mAssetList.isEmpty()) {
            ToastBuilder.build(this, "No Checklist to update");
        } else if (answered()) {
            MyPreference myPreference = new MyPreference(this);
            ArrayList<PEAPAssetList> answers = new ArrayList<>();
            for (PEAPsEvent item : mAssetList) {
                // Each row keeps its own ids, answer, comments, expected value and match flag; the
                // user, organisation and application user ids come from preferences for every row.
                answers.add(new PEAPAssetList(item.getId(), item.getPeaPsRulesID(), item.getStartTime(), item.getPeaPsChecklistId(),
                        item.getPeapChecklistTemplateId(), item.getTemplateEventRoleId(), item.getSectionID(), item.getFloorID(),
                        item.getAllocation_ZoneID(), item.getActualValues(), item.getComments(), Integer.parseInt(myPreference.getUserId()),
                        myPreference.getOrganisationalId(), item.getExpectedValue(), item.isMatch, myPreference.getApplicationUserId()));
            }
            peapsService.updateAssetSubmissionCheckList(answers, mProgressBar);
        } else {
            ToastBuilder.build(this, "Please fill the answer");
            mAdapter.showErrorMessage(true);
            // Sets the adapter's error flag, then a full refresh redraws every row.
            mAdapter.notifyDataSetChanged();
        }
    }

    /** False when a required question has no answer. */
    private boolean answered() {
        for (PEAPsEvent item : mAssetList) {
            // Null and empty answers both count as missing, and optional questions are skipped;
            // for example, rows [optional "", required "Yes", required ""] give false at the
            // third.
            if (item.isRequired() && (item.getActualValues() == null || item.getActualValues().isEmpty())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void peapsubmissionList(ArrayList<PEAPsEvent> masterPeapList) {
        mAssetList.clear();
        mAssetList.addAll(masterPeapList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void itemClick(int adapterPosition, String type, ArrayList<PEAPsEvent> outList) {
        // The adapter reports each answer as a string, stored directly on the row so that submit
        // reads it from mAssetList.
        mAssetList.get(adapterPosition).setActualValues(type);
    }

    @Override
    public void DefectRectificationList(ArrayList<PEAPsEvent> masterPeapList) {
    }

    @Override
    public void onSwitchClick(int adapterPosition, SwitchCompat switchCompat, EditText editText, ArrayList<PEAPsEvent> outList) {
    }

    @Override
    public void oMultiSelect(int adapterPosition, ArrayList<PEAPsEvent> outList) {
    }

    @Override
    public void oItemProcessPickDocument(int adapterPosition, ArrayList<PEAPsEvent> outList) {
    }

    @Override
    public void AddRectifivation(int adapterPosition, ArrayList<PEAPsEvent> outList) {
    }

    @Override
    public void onUpdateAdapterList(PEAPsEvent outList) {
    }
}
