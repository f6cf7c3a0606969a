/*
 * Shows submitted roster entries for one of four tabs (section, floor, zone, quad), and each tab
 * passes its own applicablefor code, "1" to "4", to PeapsService.getRosterSubmissionList. The
 * fragment is passed in as the callback. rosterSubmissionList copies a non-empty reply into
 * mPeapsEventList and shows it either as an ExpandableListView grouped by section, floor, quad and
 * zone (API 24 and up) or as a flat RecyclerView. An empty reply shows an empty-state layout
 * instead. Tapping an item reads mPeapsEventList by position, adds the current applicablefor, and
 * opens RosterUpdateActivity with those values in a Bundle.
 */
package com.telratro.venuepro.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.activities.RosterUpdateActivity;
import com.telratro.venuepro.adapter.ComplianceAdapter;
import com.telratro.venuepro.adapter.RosterSubmittedAdapter;
import com.telratro.venuepro.api.PeapsService;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback;
import com.telratro.venuepro.model.apiDataModel.RosterManagement;
import com.telratro.venuepro.model.appDataModel.Triple;
import com.telratro.venuepro.presenter.IRosterEvent;
import com.telratro.venuepro.utils.Activity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class FragmentSubmittedRoster extends Fragment implements  View.OnClickListener, PeapSubmittedListCallback , IRosterEvent {

    public Context mContext;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private TextView mTextPeapSection;
    private AVLoadingIndicatorView mProgressBar;
    private TextView mTextPeapFloor;
    private TextView mTextPeapZone;
    private TextView mTextPeapQuad;
    private LinearLayout mLayoutSection;
    private ExpandableListView mGroupView;
    private LinearLayout mLayoutFloor;
    private LinearLayout mLayoutQuad;
    private LinearLayout mLayoutZone;
    private LinearLayout mEmptyLayout;
    private MyPreference myPreference;
    private TextView txt_empty;
    private View view;
    private RosterSubmittedAdapter mAdapter;
    private PeapsService peapsService;
    /**
     * Holds the rows of the last non-empty reply; onItemClick indexes it by the position the
     * adapter reports. An empty reply leaves it unchanged, so it can still hold rows of a
     * previously selected tab.
     */
    private ArrayList<RosterManagement> mPeapsEventList;
    /**
     * Code of the selected tab: "1" section, "2" floor, "3" zone, "4" quad. It starts at "1" to
     * match the request made in initObjects, and onItemClick forwards it as "peapstype".
     */
    private String applicablefor="1";
    private ComplianceAdapter mGroupAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initObjects must run first, because it binds every view that initCallbacks and
        // initRecyclerview use.
        view = inflater.inflate(R.layout.fragment_submitted_roster,container,false);
        initObjects();
        initCallbacks();
        initRecyclerview();
        return view;
    }

    private void initCallbacks() {
        mLayoutSection.setOnClickListener(this);
        mLayoutFloor.setOnClickListener(this);
        mLayoutZone.setOnClickListener(this);
        mLayoutQuad.setOnClickListener(this);
    }

    private void initObjects() {
        // This activity context is used for the preference, the service, the layout manager and
        // every ContextCompat.getColor call in the click handlers.
        mContext = getActivity();
        myPreference = new MyPreference(mContext);
        mTextPeapSection = (TextView) view.findViewById(R.id.txt_peap_section);
        mProgressBar= (AVLoadingIndicatorView) view.findViewById(R.id.progressbar);
        mTextPeapFloor= (TextView) view.findViewById(R.id.txt_peap_floor);
        mTextPeapZone= (TextView) view.findViewById(R.id.txt_peap_zone);
        mTextPeapQuad= (TextView) view.findViewById(R.id.txt_peap_quad);
        mLayoutSection = (LinearLayout) view.findViewById(R.id.layout_section);
        mLayoutFloor = (LinearLayout) view.findViewById(R.id.layout_floor);
        mLayoutQuad = (LinearLayout) view.findViewById(R.id.layout_quad);
        mLayoutZone = (LinearLayout) view.findViewById(R.id.layout_zone);
        mEmptyLayout = (LinearLayout) view.findViewById(R.id.empty_data_layout);
        txt_empty= (TextView) view.findViewById(R.id.txt_empty);
        peapsService=new PeapsService(mContext);
        mPeapsEventList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rc_rostlist);
        mGroupView = (ExpandableListView) view.findViewById(R.id.exp_list);
        // Initial load with applicablefor "1", the same request the section tab sends; every tab
        // passes the four "0" arguments and the primary role id unchanged.
        peapsService.getRosterSubmissionList(this, applicablefor, "0", "0", "0", "0", myPreference.getEventPrimaryroleid(), true, mProgressBar);
    }

    private void initRecyclerview() {
        mRecyclerView.setLayoutManager(mLayoutManager);
        // With nested scrolling off, the list scrolls with its parent instead of on its own; a
        // fixed size tells RecyclerView that adapter changes do not resize the view.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the four bound layouts; any other view is
        // ignored.
        if (v == mLayoutSection) mSectionClick();
        else if (v == mLayoutFloor) mFloorClick();
        else if (v == mLayoutZone) mZoneClick();
        else if (v == mLayoutQuad) mQuadClick();
    }

    private void mSectionClick () {

        // applicablefor is set before the request so that a tap after the reply sends the code
        // that produced the list.
        applicablefor="1";
        peapsService.getRosterSubmissionList(this, "1", "0", "0", "0", "0", myPreference.getEventPrimaryroleid(), true, mProgressBar);

        // Highlights the section tab with the selected background and col1 text, then resets the
        // other three tabs to a transparent background and the default button text colour.
        mLayoutSection.setBackgroundResource(R.drawable.bg_button_selected_bg);
        mTextPeapSection.setTextColor( ContextCompat.getColor(mContext, R.color.col1));

        mLayoutQuad.setBackgroundResource(android.R.color.transparent);
        mTextPeapQuad.setTextColor( ContextCompat.getColor(mContext, R.color.peaps_btn_text_color));

        mLayoutFloor.setBackgroundResource(android.R.color.transparent);
        mTextPeapFloor.setTextColor( ContextCompat.getColor(mContext, R.color.peaps_btn_text_color));

        mLayoutZone.setBackgroundResource(android.R.color.transparent);
        mTextPeapZone.setTextColor( ContextCompat.getColor(mContext, R.color.peaps_btn_text_color));
    }

    private void mFloorClick () {
        // Same pattern as mSectionClick: store "2", request, then highlight floor only.
        applicablefor="2";
        peapsService.getRosterSubmissionList(this, "2", "0", "0", "0", "0", myPreference.getEventPrimaryroleid(), true, mProgressBar);
        mLayoutSection.setBackgroundResource(android.R.color.transparent);
        mTextPeapSection.setTextColor( ContextCompat.getColor(mContext, R.color.peaps_btn_text_color));

        mLayoutFloor.setBackgroundResource(R.drawable.bg_button_selected_bg);
        mTextPeapFloor.setTextColor( ContextCompat.getColor(mContext, R.color.col1));

        mLayoutZone.setBackgroundResource(android.R.color.transparent);
        mTextPeapZone.setTextColor( ContextCompat.getColor(mContext, R.color.peaps_btn_text_color));

        mLayoutQuad.setBackgroundResource(android.R.color.transparent);
        mTextPeapQuad.setTextColor( ContextCompat.getColor(mContext, R.color.peaps_btn_text_color));
    }

    private void mZoneClick () {
        // Same pattern with code "3", highlighting zone only.
        applicablefor="3";
        peapsService.getRosterSubmissionList(this, "3", "0", "0", "0", "0", myPreference.getEventPrimaryroleid(), true, mProgressBar);
        mLayoutSection.setBackgroundResource(android.R.color.transparent);
        mTextPeapSection.setTextColor( ContextCompat.getColor(mContext, R.color.peaps_btn_text_color));

        mLayoutFloor.setBackgroundResource(android.R.color.transparent);
        mTextPeapFloor.setTextColor( ContextCompat.getColor(mContext, R.color.peaps_btn_text_color));

        mLayoutZone.setBackgroundResource(R.drawable.bg_button_selected_bg);
        mTextPeapZone.setTextColor( ContextCompat.getColor(mContext, R.color.col1));

        mLayoutQuad.setBackgroundResource(android.R.color.transparent);
        mTextPeapQuad.setTextColor( ContextCompat.getColor(mContext, R.color.peaps_btn_text_color));
    }

    private void mQuadClick () {
        // Same pattern with code "4", highlighting quad only.
        applicablefor="4";
        peapsService.getRosterSubmissionList(this, "4", "0", "0", "0", "0", myPreference.getEventPrimaryroleid(), true, mProgressBar);
        mLayoutSection.setBackgroundResource(android.R.color.transparent);
        mTextPeapSection.setTextColor( ContextCompat.getColor(mContext, R.color.peaps_btn_text_color));

        mLayoutFloor.setBackgroundResource(android.R.color.transparent);
        mTextPeapFloor.setTextColor( ContextCompat.getColor(mContext, R.color.peaps_btn_text_color));

        mLayoutZone.setBackgroundResource(android.R.color.transparent);
        mTextPeapZone.setTextColor( ContextCompat.getColor(mContext, R.color.peaps_btn_text_color));

        mLayoutQuad.setBackgroundResource(R.drawable.bg_button_selected_bg);
        mTextPeapQuad.setTextColor( ContextCompat.getColor(mContext, R.color.col1));
    }

    @Override
    public void onItemClick(int position) {
        // position must be within mPeapsEventList, otherwise get throws IndexOutOfBoundsException.
        RosterManagement peapsEventDetailsResponses = mPeapsEventList.get(position);

        Bundle bundle = new Bundle();
        // Every id is converted with String.valueOf, so a numeric id 12 is stored as "12". The
        // receiving activity reads these keys, so renaming one here breaks it.
        bundle.putString("peapstype", applicablefor);
        bundle.putString("peapsectionid", String.valueOf(peapsEventDetailsResponses.getSectionId()));
        bundle.putString("peapsfloorid", String.valueOf(peapsEventDetailsResponses.getFloorId()));
        bundle.putString("peapszoneid", String.valueOf(peapsEventDetailsResponses.getZoneId()));
        bundle.putString("peapsquadid", String.valueOf(peapsEventDetailsResponses.getQuadId()));
        bundle.putString("rosterid", String.valueOf(peapsEventDetailsResponses.getRosterId()));
        bundle.putString("rosterstartdate", String.valueOf(peapsEventDetailsResponses.getStartDate()));



        Activity.launchWithBundle(mContext, RosterUpdateActivity.class, bundle);
    }

    @Override
    public void rosterSubmissionList(ArrayList<RosterManagement> peapsList) {
        // peapsList must not be null, since size() is called before any check.
        Log.e("dfdfskjf",""+peapsList.size());
        // Only a non-empty reply replaces the rows and rebuilds an adapter.
        if (peapsList.size()>0){
            mPeapsEventList.clear();
            mPeapsEventList.addAll(peapsList);

            try {
                // The grouping uses java.util.stream, which needs API 24 (N); older devices take
                // the flat list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    // Each row is keyed by a Triple built from sectionId, floorId, quadId and
                    // zoneId. The TreeMap orders keys by secId, then floorId, quadId, zoneId, and
                    // the comparator alone decides which keys are equal. For example, rows with
                    // ids (1,2,0,0), (1,1,0,0) and (1,2,0,0) give two groups: (1,1,0,0) with the
                    // second row, then (1,2,0,0) with the first and third rows in their original
                    // order.
                    Map<Triple,List<RosterManagement>> groupedCompliances = peapsList.stream().collect(Collectors.groupingBy(
                            RosterManagement -> new Triple(RosterManagement.getSectionId(),RosterManagement.getFloorId(),RosterManagement.getQuadId(),RosterManagement.getZoneId()),
                            () -> new TreeMap<>(Comparator.comparing(Triple::getSecId).thenComparing(Triple::getFloorId).thenComparing(Triple::getQuadId).thenComparing(Triple::getZoneId)),
                            Collectors.toList()
                    ));

                    // The TreeMap key set iterates in sorted order, so index i in grpname is the
                    // i-th group in that order.
                    Set<Triple> dl = groupedCompliances.keySet();
                    Triple[] grpname = dl.toArray(new Triple[dl.size()]);
                    // A new adapter is built on every reply, replacing the previous one.
                    mGroupAdapter = new ComplianceAdapter(mContext, grpname, groupedCompliances,true,this);
                    mGroupView.setAdapter(mGroupAdapter);
                    mGroupAdapter.notifyDataSetChanged();
                    // Grouped mode shows only the expandable list.
                    mGroupView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    mEmptyLayout.setVisibility(View.GONE);


                } else
                {
                    // Flat mode shows only the RecyclerView, built from mPeapsEventList.
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mGroupView.setVisibility(View.GONE);
                    mEmptyLayout.setVisibility(View.GONE);
                    mAdapter = new RosterSubmittedAdapter(mContext, mPeapsEventList,this);
                    mRecyclerView.setAdapter(mAdapter);
                }
            }
            catch (Exception e)
            {
                // Any exception during grouping or adapter setup falls back to the same flat list
                // as pre-N devices.
                mRecyclerView.setVisibility(View.VISIBLE);
                mGroupView.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.GONE);
                mAdapter = new RosterSubmittedAdapter(mContext, mPeapsEventList,this);
                mRecyclerView.setAdapter(mAdapter);
            }

        }
        else
        {
            // An empty reply hides both lists and shows the message; the adapters and
            // mPeapsEventList keep their previous contents.
            mRecyclerView.setVisibility(View.GONE);
            mGroupView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            txt_empty.setText("No Submitted Compliance Found");
        }

    }
}
