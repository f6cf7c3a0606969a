/*
 * Requests the PEAP non-compliance list from PeapsService and shows it in a RecyclerView through
 * PeapNonComplianceAdapter. onCreateView runs initObjects, which starts the request, and then
 * initRecyclerview. peapnonComplianceList receives the data, fills mPeapsEventList and attaches a
 * new adapter over that list. A row click calls onItemClick, which reads the entry at that
 * position from the same list and opens NonCompliancePeapsDetailActivity with its fields in a
 * bundle.
 */
package com.telratro.venuepro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.activities.NonCompliancePeapsDetailActivity;
import com.telratro.venuepro.adapter.PeapNonComplianceAdapter;
import com.telratro.venuepro.api.PeapsService;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.PeapsNonComplianceCallback;
import com.telratro.venuepro.model.apiDataModel.PEAPNonComplianceList;
import com.telratro.venuepro.presenter.IPeapNonComplianceList;
import com.telratro.venuepro.utils.Activity;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class FragmentNonCompliancePeaps extends Fragment implements View.OnClickListener, PeapsNonComplianceCallback, IPeapNonComplianceList {

    public Context mContext;
    private View view;
    private PeapNonComplianceAdapter mAdapter;
    private MyPreference myPreference;
    private AVLoadingIndicatorView mProgressBar;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout mEmptyLayout;
    private PeapsService peapsService;
    private TextView txt_empty;
    private ArrayList<PEAPNonComplianceList> mPeapsEventList;
    private RecyclerView mRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_noncompliance_peaps, container, false);
        // Any exception from the view lookups or the request start is printed, and the possibly
        // half-initialised view is still returned.
        try {
            initObjects();
            initRecyclerview();
        }catch (Exception e){
            System.out.println("noncomplianceexc"+e);
        }
        return view;
    }

    private void initObjects() {
        mContext = getActivity();
        myPreference = new MyPreference(mContext);
        mProgressBar = (AVLoadingIndicatorView) view.findViewById(R.id.progress_layout);
        mEmptyLayout = (LinearLayout) view.findViewById(R.id.empty_list_view);
        txt_empty = (TextView) view.findViewById(R.id.emptyText);
        peapsService = new PeapsService(mContext);
        mPeapsEventList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rclv_staffeventlist);
        // Requested last, after the views and mPeapsEventList exist for the callback to use.
        peapsService.getNonCompliancePeapList(this,mProgressBar);
    }

    /**
     * Runs once from onCreateView while mAdapter is still null, and again from
     * peapnonComplianceList to attach the new adapter.
     */
    private void initRecyclerview() {
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(int positon) {

        // The position indexes mPeapsEventList, the same list object given to the adapter, so rows
        // and entries line up.
        PEAPNonComplianceList mData = mPeapsEventList.get(positon);
        Bundle bundle = new Bundle();
        bundle.putString("SectionName", mData.getSectionName());
        bundle.putString("Floorname", mData.getFloorName());
        bundle.putString("zonename", mData.getZoneName());
        bundle.putString("Checklistquestion", mData.getCheckListQuestion());
        bundle.putString("Checklistanswer", mData.getActualValues());
        bundle.putString("expectedValues", mData.getExpectedValue());
        bundle.putString("submittedTime", mData.getSubmitedTimeStamp());
        bundle.putString("submittedBy", mData.getSubmittedBy());
        // The defect rectification entries travel as a string array list under "defectlist".
        bundle.putStringArrayList("defectlist", mData.getDefectRectificationList());
        Activity.launchWithBundle(mContext, NonCompliancePeapsDetailActivity.class,bundle);
    }

    @Override
    public void peapnonComplianceList(ArrayList<PEAPNonComplianceList> mTempList) {


        // An empty response shows the empty layout and leaves any earlier list and adapter in
        // place.
        if (mTempList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            mPeapsEventList.clear();
            mPeapsEventList.addAll(mTempList);
            Log.e("mPeapsEventList",new Gson().toJson(mPeapsEventList));
            // A new adapter is built on each non-empty response, always wrapping the same
            // mPeapsEventList instance.
            mAdapter = new PeapNonComplianceAdapter(mContext, mPeapsEventList, this);
            initRecyclerview();
            mAdapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            txt_empty.setText("No PEAP's  Found");
        }
    }
}
