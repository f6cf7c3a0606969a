/*
 * Keeps the checklist rows in one list shared with the recycler adapter. The service's
 * peapsubmissionList callback replaces the list's contents, each row's itemClick writes that row's
 * answer into it, and the update button sends the same list back through the service. A submit is
 * sent only when every required item has a non-empty answer; otherwise the adapter is told to show
 * its error marks. The seven extras are passed straight through to the checklist request.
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
import com.telratro.venuepro.adapter.RosterUpdateAdapter;
import com.telratro.venuepro.api.PeapsService;
import com.telratro.venuepro.callbacks.PeapUpdateCallback;
import com.telratro.venuepro.model.apiDataModel.PEAPsEvent;
import com.telratro.venuepro.presenter.IPeapEvent;
import com.telratro.venuepro.utils.ToastBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Fills one roster (compliance) checklist: loads its questions for the roster, location and start
 * time passed by the roster lists, keeps each answer the rows report, and submits them all; the
 * service then returns to the submitted list.
 */
public class RosterUpdateActivity extends BaseActivity implements View.OnClickListener, IPeapEvent, PeapUpdateCallback {

    /**
     * The adapter holds this same instance, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final ArrayList<PEAPsEvent> mRosterList = new ArrayList<>();
    private RosterUpdateAdapter mAdapter;
    private PeapsService peapsService;
    private AVLoadingIndicatorView mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roster_update);
        mProgressBar = findViewById(R.id.progressBar);
        mAdapter = new RosterUpdateAdapter(this, mRosterList, this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.btn_update).setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        // Kept in a field because the submit in onClick reuses this service.
        peapsService = new PeapsService(this);
        peapsService.getRosterSubmissionCheckList(this, bundle.getString("peapstype"), bundle.getString("peapsectionid"),
                bundle.getString("peapsfloorid"), bundle.getString("peapszoneid"), bundle.getString("peapsquadid"),
                bundle.getString("rosterid"), bundle.getString("rosterstartdate"));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            onBackPressed();
        } else if (mRosterList.isEmpty()) {
            ToastBuilder.build(this, "No Compliance to update");
        } else if (answered()) {
            peapsService.updateRosterSubmissionCheckList(mRosterList, mProgressBar);
        } else {
            ToastBuilder.build(this, "Please fill the answer");
            // Turns on the adapter's error display and redraws every row, so unanswered required
            // items can be flagged.
            mAdapter.showErrorMessage(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    /** False when a required question has no answer. */
    private boolean answered() {
        for (PEAPsEvent item : mRosterList) {
            // A null or empty answer counts as missing, but only for required items. For example,
            // with items required with "Yes", required with "" and optional with null, the second
            // item makes this return false.
            if (item.isRequired() && (item.getActualValues() == null || item.getActualValues().isEmpty())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void peapsubmissionList(ArrayList<PEAPsEvent> masterPeapList) {
        mRosterList.clear();
        // Copies the rows into the shared list instead of keeping masterPeapList, so the adapter's
        // reference stays valid.
        mRosterList.addAll(masterPeapList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void itemClick(int adapterPosition, String type, ArrayList<PEAPsEvent> outList) {
        // The value the row reports becomes the answer of the item at its position and replaces
        // any earlier answer; outList is not read here.
        mRosterList.get(adapterPosition).setActualValues(type);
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
