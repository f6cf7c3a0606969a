/*
 * Loads the user's event list through EventService and shows it in a HeaderListView, grouped by
 * the first seven characters of each event's start date and sorted by that key. EventService calls
 * back into eventList, which keeps an unfiltered copy in originalEventList, regroups a working
 * copy into map, and wraps map in a new EventNewAdapter. The search box and swipe-to-refresh both
 * feed the same path. Typing runs filter, which regroups the matching events. A swipe starts a new
 * request. Row clicks read an event from map by month key and position, save its fields in
 * MyPreference and open EventDetailsActivity or HomeMenusActivity.
 */
package com.telratro.venuepro.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applidium.headerlistview.HeaderListView;
import com.telratro.venuepro.R;
import com.telratro.venuepro.activities.EventDetailsActivity;
import com.telratro.venuepro.activities.HomeMenusActivity;
import com.telratro.venuepro.adapter.EventNewAdapter;
import com.telratro.venuepro.api.EventService;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.UserEventDetails;
import com.telratro.venuepro.presenter.IEventDetails;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class FragmentHistoryEvent extends Fragment implements IEventDetails, SwipeRefreshLayout.OnRefreshListener, Runnable {


    /*Initialize variables*/
    private View view;
    /**
     * Passed as the last EventNewAdapter argument each time the adapter is rebuilt from new or
     * filtered data.
     */
    private final boolean isHistory = true;
    /**
     * Static, so each time a view is created in initObject this field is overwritten for every
     * instance of the fragment.
     */
    public static SwipeRefreshLayout mRefreshLayout;
    public HeaderListView mRecyclerView;
    /**
     * Working list that is reversed or filtered before grouping; it is reassigned or refilled on
     * every rebuild.
     */
    private ArrayList<UserEventDetails> mEventDetailList;
    /**
     * Unfiltered copy of the last non-empty response; every filter pass starts from it.
     */
    private ArrayList<UserEventDetails> originalEventList;
    /**
     * Month key to events; each rebuild replaces it with a new TreeMap, so iteration follows
     * ascending string order of the keys.
     */
    Map<String, List<UserEventDetails>> map;
    public TextView mTextEmpty;
    public TextView eventlist;
    /**
     * Replaced on every rebuild; onExpansion reads and writes its selection fields, so it must be
     * the adapter currently attached.
     */
    public EventNewAdapter eventHistoryAdapter;
    private EventService eventService;
    public Context context;
    private MyPreference myPreference;
    private AVLoadingIndicatorView mProgressBar;
    private LinearLayoutManager mLayoutManager;
    private SearchView mSearch_view;
    private CardView rel1;


    public static FragmentHistoryEvent newInstance() {
        return new FragmentHistoryEvent();
    }

    /*
    On Create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Setting an empty query reaches filter("") through the listener set in initCallbacks,
        // which regroups the full list.
        super.onResume();
        /*Clear the search query and move focus to the refresh layout*/
        mSearch_view.setQuery("", false);
        mRefreshLayout.requestFocus();
    }

    /*
    On Create view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_upcomming_event, container, false);
        // Order matters: initObject finds the views and creates the adapter that initRecycelerview
        // and initCallbacks then use.
        initObject();
        initRecycelerview();
        initCallbacks();
        mRecyclerView.setAdapter(eventHistoryAdapter);
        return view;
    }

    /*
    Initialize object
     */
    private void initObject() {
        context = getActivity();
        myPreference = new MyPreference(context);
        /*Progress bar*/
        mProgressBar = (AVLoadingIndicatorView) view.findViewById(R.id.progress_layout);
        /*Empty Layout*/
        mTextEmpty = (TextView) view.findViewById(R.id.emptyText);
        mSearch_view = (SearchView) view.findViewById(R.id.search_textView);
        rel1 = (CardView) view.findViewById(R.id.rel1);
        eventlist = (TextView) view.findViewById(R.id.eventlist);
        // Hides the CardView rel1 and retitles the shared layout for this screen.
        rel1.setVisibility(View.GONE);
        eventlist.setText("Event History");
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        /*Event service*/
        eventService = new EventService(context);
        // Starts the first load with the progress bar as its indicator; the result arrives in
        // eventList.
        eventService.getEventList(this, true, mProgressBar);
        originalEventList = new ArrayList<>();
        mEventDetailList = new ArrayList<>();
        map = new HashMap<>();

        /*layout manager*/
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        /*Recycler view*/
        mRecyclerView = (HeaderListView) view.findViewById(R.id.rc_eventDetailsList);

        /*Create Adapter*/
        eventHistoryAdapter = new EventNewAdapter(context, map, this, true);
    }


    private void initCallbacks() {
        mRefreshLayout.setOnRefreshListener(this);
        // Posting this queues run, which starts another load with the refresh layout as indicator
        // once the layout processes its message queue.
        mRefreshLayout.post(this);
        mSearch_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke regroups the list; returning false leaves the default SearchView
                // handling in place.
                filter(s);
                return false;
            }
        });

    }


    /*
    Init Recycler view
     */
    private void initRecycelerview() {
        mRecyclerView.setAdapter(eventHistoryAdapter);
    }

    /*
    Init Refresh
     */
    private void initRefresh() {

        /*Set refresh view color*/
        mRefreshLayout.setColorSchemeResources(R.color.primary, R.color.accent);
        mRefreshLayout.post(this);
    }

    @Override
    public void onNotAvailableDetails(String str, int pos, TextView view) {

    }

    @Override
    public void onAvailableDetails(String str, int pos, TextView view) {

    }

    @Override
    public void onTentativeDetails(String str, int pos, TextView view) {

    }


    /*
    Click View Details
     */
    @Override
    public void onClickViewDetails(String str, int pos) {

        /*Call event activity*/
        UserEventDetails mList = map.get(str).get(pos);
        myPreference.setEventdetailid(mList.getEventDetailId());
        myPreference.setEventid(String.valueOf(mList.getId()));
        myPreference.setEventname(mList.getEventName());
        myPreference.setStaffEventRoleId(mList.getMasterEventRollId());
        myPreference.setEventDate(Utils.getCommonEventDate(mList.getEventStartDate()));
        Bundle bundle = new Bundle();
        // The detail id goes both to MyPreference and to the bundle under "eventdetailsid".
        bundle.putString("eventdetailsid",mList.getEventDetailId());
        Activity.launchWithBundle(context,EventDetailsActivity.class,bundle);
    }


    /*
    Click goto Event
   */
    @Override
    public void onClickGotoEvent(String str, int pos) {

        UserEventDetails mList = map.get(str).get(pos);
        myPreference.setEventdetailid(mList.getEventDetailId());
        myPreference.setStaffEventRoleId(mList.getMasterEventRollId());
        myPreference.setEventid(String.valueOf(mList.getId()));
        // Unlike onClickViewDetails, the stored name has the formatted start date appended, and
        // the event status is set to "2".
        myPreference.setEventname(mList.getEventName() + " - " + Utils.getEventDate(mList.getEventStartDate()));
        myPreference.setEventstatus("2");
        /*Intent to home activity*/
        Activity.launchClearStack(context, HomeMenusActivity.class);
    }

    @Override
    public void eventList(ArrayList<UserEventDetails> mTempList) {

        if (mTempList.size() > 0) {
            mTextEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEventDetailList.clear();
            originalEventList.clear();
            mEventDetailList.addAll(mTempList);
            originalEventList.addAll(mTempList);
            // Streams and Collectors need API level 24 (N); older devices take the loop below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                map.clear();
                // Reversing before groupingBy, which keeps encounter order, leaves each month's
                // list in reverse of the received order.
                Collections.reverse(mEventDetailList);
                map = mEventDetailList.stream()
                        .filter(s -> s.getEventStartDate() != null && !(s.getEventStartDate().equals("")))
                        .collect(Collectors.groupingBy(s -> s.getEventStartDate().substring(0, 7)));
                // Copying into a TreeMap sorts the month keys ascending as strings.
                map = new TreeMap<String, List<UserEventDetails>>(map);
            } else {
                // This branch does not reverse mEventDetailList first. Instead it reverses a
                // month's list after each add. For events a, b, c with the same key, the list goes
                // [a], then [b,a], then [c,a,b].
                map.clear();
                for (UserEventDetails u : mEventDetailList) {
                    // Like the stream branch, this path skips null or empty start dates.
                    if (u.getEventStartDate() == null || u.getEventStartDate().equals("")) {
                        continue;
                    }
                    String key = u.getEventStartDate().substring(0, 7);
                    if (map.containsKey(key)) {
                        List<UserEventDetails> list = map.get(key);
                        list.add(u);
                        Collections.reverse(list);
                        map.put(key, list);
                    } else {
                        List<UserEventDetails> list = new ArrayList<>();
                        list.add(u);
                        Collections.reverse(list);
                        map.put(key, list);
                    }
                }
                map = new TreeMap<String, List<UserEventDetails>>(map);

            }
            Log.i("dddgg", map.size() + "b" + map);
            // A new adapter is needed because map now refers to a new TreeMap that the old adapter
            // does not hold.
            eventHistoryAdapter = new EventNewAdapter(context, map, this, isHistory);
            mRecyclerView.setAdapter(eventHistoryAdapter);
        } else {
            mTextEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onExpansion(String position) {

        if (this.eventHistoryAdapter.prev_selected_position.equals(position)) {
            this.eventHistoryAdapter.selected_position = "-1";
            this.eventHistoryAdapter.prev_selected_position = "-1";
        } else {
            this.eventHistoryAdapter.selected_position = position;
            this.eventHistoryAdapter.prev_selected_position = position;
        }
        // Rebinds all rows so the old and new expanded rows redraw.
        this.eventHistoryAdapter.notifyDataSetChanged();
    }



    @Override
    public void forRefresh(String str, int pos, int click) {

    }

    @Override
    public void run() {
        eventService = new EventService(context);
        eventService.getEventList(this, true,mRefreshLayout);
    }

    @Override
    public void onRefresh() {

        eventService = new EventService(context);
        eventService.getEventList(this, true, mRefreshLayout);
    }

    @Override
    public void onAcceptButtonDet(String str, int pos, Button btn) {

    }

    @Override
    public void onRejectButtonDet(String str, int pos, Button btn) {

    }

    /**
     * Rebuilds map and the adapter for a query. A non-empty query keeps events whose name contains
     * it, ignoring case. An empty query restores all events.
     */
    private void filter(String newText) {

        String key;
        ArrayList<UserEventDetails> filteredList = null;
        List<UserEventDetails> list;

        if (!newText.isEmpty()) {
            /*IF filtered text is not empty find the event names user searched for*/
            mEventDetailList = new ArrayList<>(originalEventList);
             filteredList = new ArrayList<>();
            if (mEventDetailList != null && mEventDetailList.size() > 0) {
                /*Check the user searched event name with event list*/
                for (UserEventDetails eventDetails : mEventDetailList) {
                    // Case-insensitive substring match: "gala" matches "Summer Gala". Each event
                    // name must be non-null.
                    if (eventDetails.getEventName().toLowerCase().contains(newText.toLowerCase())) {
                        filteredList.add(eventDetails);
                    }
                }
                // With no match, the list is only hidden; map and the adapter keep the previous
                // grouping.
                if (filteredList.isEmpty()) {
                    /*If no match data found show no data layout*/
                    mRecyclerView.setVisibility(View.GONE);
                    mTextEmpty.setVisibility(View.VISIBLE);
                } else {
                    /*If match data found hide the no data layout*/
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mTextEmpty.setVisibility(View.GONE);
                    mEventDetailList = filteredList;
                    // Same grouping as eventList, but without any reversal, so month lists keep
                    // the received order.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        map.clear();
                        /*
                       *
                       * grouping the list by start month using java 8 - streams
                       *
                       **/

                        map = mEventDetailList.stream()
                                .filter(s -> s.getEventStartDate() != null && !(s.getEventStartDate().equals("")))
                                .collect(Collectors.groupingBy(s -> s.getEventStartDate().substring(0, 7)));
                        map = new TreeMap<String, List<UserEventDetails>>(map);
                    } else {
                        map.clear();
                        for (UserEventDetails u : mEventDetailList) {
                            if (u.getEventStartDate() == null || u.getEventStartDate().equals("")) {
                                continue;
                            }
                            key = u.getEventStartDate().substring(0, 7);
                            if (map.containsKey(key)) {
                                list = map.get(key);
                                list.add(u);
                                map.put(key, list);
                            } else {
                                list = new ArrayList<>();
                                list.add(u);
                                map.put(key, list);
                            }
                        }
                        map = new TreeMap<String, List<UserEventDetails>>(map);
                    }
                    Log.i("dddgg", map.size() + "b" + map);
                    eventHistoryAdapter = new EventNewAdapter(context, map, this, isHistory);
                    mRecyclerView.setAdapter(eventHistoryAdapter);
                }

            }

        } else {
            /*IF text is empty then show back all the event list to the user*/
            if (originalEventList != null && originalEventList.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mTextEmpty.setVisibility(View.GONE);
                mEventDetailList = new ArrayList<>(originalEventList);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    map.clear();
                    /*
                     *
                     * grouping the list by start month using java 8 - streams
                     *
                     **/

                    map = mEventDetailList.stream()
                            .filter(s -> s.getEventStartDate() != null && !(s.getEventStartDate().equals("")))
                            .collect(Collectors.groupingBy(s -> s.getEventStartDate().substring(0, 7)));
                    map = new TreeMap<String, List<UserEventDetails>>(map);
                } else {
                    map.clear();
                    for (UserEventDetails u : mEventDetailList) {
                        if (u.getEventStartDate() == null || u.getEventStartDate().equals("")) {
                            continue;
                        }
                        key = u.getEventStartDate().substring(0, 7);
                        if (map.containsKey(key)) {
                            list = map.get(key);
                            list.add(u);
                            map.put(key, list);
                        } else {
                            list = new ArrayList<>();
                            list.add(u);
                            map.put(key, list);
                        }
                    }
                    map = new TreeMap<String, List<UserEventDetails>>(map);
                }
                Log.i("dddgg", map.size() + "b" + map);
                eventHistoryAdapter = new EventNewAdapter(context, map, this, isHistory);
                mRecyclerView.setAdapter(eventHistoryAdapter);

            }


        }
    }


}
