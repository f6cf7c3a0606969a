/*
 * Shows the user's upcoming events grouped under year-month headers and lets the user search,
 * sort, refresh and act on each event. EventService delivers the list to eventList, which keeps
 * one copy in originalEventList and one in mEventDetailList. It then groups the working copy into
 * a TreeMap keyed by the first seven characters of the start date and builds a new EventNewAdapter
 * over that map. The search box, the two sort tabs and the list callbacks all rebuild or read the
 * same shared map. Each row callback receives a month key plus a position within that bucket, and
 * uses them to look up the event. Pull-to-refresh, notifications and the Runnable posted on the
 * refresh layout all request the list again.
 */
package com.telratro.venuepro.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applidium.headerlistview.HeaderListView;
import com.telratro.venuepro.R;
import com.telratro.venuepro.activities.CreateBookingActivity;
import com.telratro.venuepro.activities.EventDetailsActivity;
import com.telratro.venuepro.activities.HomeMenusActivity;
import com.telratro.venuepro.adapter.EventNewAdapter;
import com.telratro.venuepro.api.AuthService;
import com.telratro.venuepro.api.EventService;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.NotificationCallbacks;
import com.telratro.venuepro.model.apiDataModel.UserEventDetails;
import com.telratro.venuepro.presenter.IEventDetails;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.Utils;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Implementing Runnable lets the fragment post itself to the refresh layout, so run() issues a
 * list request once the layout is attached and running.
 */
public class FragmentUpcomingEvent extends Fragment implements IEventDetails, NotificationCallbacks, SwipeRefreshLayout.OnRefreshListener, Runnable, View.OnClickListener {

  public Context context;
  private EventService eventService;
  private LinearLayoutManager mLayoutManager;
  private ArrayList<UserEventDetails> mEventDetailList;
  private AuthService mAuthService;
  private MyPreference myPreference;
  private AVLoadingIndicatorView mProgressBar;
  public HeaderListView mRecyclerView;
  private SearchView mSearch_view;
  private View view;
  /**
   * Static, so every instance of this fragment shares the layout found by the most recent
   * initObject call.
   */
  public static SwipeRefreshLayout mRefreshLayout;
  public TextView mTextEmpty;
  private final boolean isHistory = false;
  public TextView date_textView, category_textView;
  private ImageView mbtn_add;
  public EventNewAdapter eventHistoryAdapter;
  String search_text;

  /**
   * Month key to events in that month. Each regroup replaces it with a TreeMap and hands it to a
   * new adapter; row callbacks index it with the adapter's key and position, so map and adapter
   * must always be rebuilt together.
   */
  private Map<String, List<UserEventDetails>> map;
  /**
   * Unfiltered copy of the last loaded list; filter starts from it and restores it when the query
   * is cleared.
   */
  private ArrayList<UserEventDetails> originalEventList;

  public static FragmentUpcomingEvent newInstance() {
    return new FragmentUpcomingEvent();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_upcomming_event, container, false);
    // Order matters: initObject finds the views and creates the adapter that initRecycelerview
    // attaches, and initCallbacks uses views found there. Any exception is only printed, so the
    // view is returned even if setup stopped part way.
    try {
      initObject();
      initRecycelerview();
      initCallbacks();
      initRefresh();
    } catch (Exception e) {
      System.out.println("Exception" + e);
    }
    return view;
  }

  private void initObject() {
    context = getActivity();
    mAuthService = new AuthService(context);
    myPreference = new MyPreference(context);

    mProgressBar = view.findViewById(R.id.loader);
    mTextEmpty = view.findViewById(R.id.empty_state_textview);
    date_textView = view.findViewById(R.id.date_textView);
    category_textView = view.findViewById(R.id.category_textView);
    mSearch_view = view.findViewById(R.id.search_textView);
    mbtn_add = view.findViewById(R.id.btn_add_event);
    mRefreshLayout = view.findViewById(R.id.swipe_container);
    eventService = new EventService(context);
    // Initial load with the progress bar as spinner; the result arrives in eventList.
    eventService.getEventList(this, false, mProgressBar);
    mEventDetailList = new ArrayList<>();
    map = new HashMap<>();
    originalEventList = new ArrayList<>();
    mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    mRecyclerView = view.findViewById(R.id.rc_eventDetailsList);
    // Adapter over the still-empty map, so the list has an adapter before any data arrives.
    eventHistoryAdapter = new EventNewAdapter(context, map, this, false);

    date_textView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        System.out.println("Date");
        date_textView.setBackgroundResource(R.drawable.incident_tab_corner_radius_bg);
        date_textView.setTextColor(Color.parseColor("#3D8C9A"));
        category_textView.setBackgroundColor(Color.parseColor("#EFF1F3"));
        category_textView.setTextColor(Color.parseColor("#5C5E61"));

        // String comparison of start dates, which is chronological only when all dates share one
        // fixed-width format. loadRecyclerview orders months by key regardless, so this sort
        // decides the order of events within each month, because grouping keeps the list's order.
        Collections.sort(mEventDetailList, new Comparator<UserEventDetails>() {
          @Override public int compare(UserEventDetails lhs, UserEventDetails rhs) {
            return lhs.getEventStartDate().compareTo(rhs.getEventStartDate());
          }

          @Override public boolean equals(Object o) {
            return false;
          }
        });
        Log.e("IncidentCompareList", "" + new Gson().toJson(mEventDetailList));
        loadRecyclerview(mEventDetailList);
      }
    });
    category_textView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        category_textView.setBackgroundResource(R.drawable.incident_tab_corner_radius_bg);
        category_textView.setTextColor(Color.parseColor("#3D8C9A"));
        date_textView.setBackgroundColor(Color.parseColor("#EFF1F3"));
        date_textView.setTextColor(Color.parseColor("#5C5E61"));

        // Orders events within each month by schedule id ascending; months stay ordered by key.
        Collections.sort(mEventDetailList, new Comparator<UserEventDetails>() {
          @Override public int compare(UserEventDetails lhs, UserEventDetails rhs) {
            return lhs.getEventScheduleId() - rhs.getEventScheduleId();
          }

          @Override public boolean equals(Object o) {
            return false;
          }
        });
        Log.e("IncidentCompareList", "" + new Gson().toJson(mEventDetailList));
        loadRecyclerview(mEventDetailList);
      }
    });
  }

  /**
   * Groups the list by the first seven characters of the start date, so every start date needs at
   * least seven characters. On API 24 and above, events with a null or empty start date are
   * dropped. The loop for older versions has no such filter and calls substring on every start
   * date.
   */
  private void loadRecyclerview(ArrayList<UserEventDetails> eventDetailList) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // Clears the map the current adapter still points at before a new map replaces it.
      map.clear();
      map = eventDetailList.stream()
          .filter(s -> s.getEventStartDate() != null && !s.getEventStartDate().equals(""))
          .collect(Collectors.groupingBy(s -> s.getEventStartDate().substring(0, 7)));
      // groupingBy gives no key order, so the copy into a TreeMap sorts the month keys ascending;
      // keys in year-month form then list chronologically.
      map = new TreeMap<String, List<UserEventDetails>>(map);
    } else {
      map.clear();
      for (UserEventDetails user : eventDetailList) {
        String key = user.getEventStartDate().substring(0, 7);
        if (map.containsKey(key)) {
          List<UserEventDetails> dummy = map.get(key);
          dummy.add(user);
          map.put(key, dummy);
        } else {
          List<UserEventDetails> dummy = new ArrayList<UserEventDetails>();
          dummy.add(user);
          map.put(key, dummy);
        }
      }
      map = new TreeMap<String, List<UserEventDetails>>(map);
    }
    // A fresh adapter on each regroup, so the previous adapter's expanded-section state is
    // discarded.
    eventHistoryAdapter = new EventNewAdapter(context, map, this, false);
    mRecyclerView.setAdapter(eventHistoryAdapter);
  }

  private void initCallbacks() {
    mRefreshLayout.setOnRefreshListener(this);
    // Runs run() on the UI thread after layout, triggering another list request through the
    // refresh layout.
    mRefreshLayout.post(this);
    mSearch_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke; returning false leaves the SearchView's default handling in
        // place.
        filter(newText);
        return false;
      }

      @Override public boolean onQueryTextSubmit(String query) {
        return false;
      }
    });
    mbtn_add.setOnClickListener(this);
  }

  private void initRecycelerview() {

    mRecyclerView.setNestedScrollingEnabled(false);
    mRecyclerView.setAdapter(eventHistoryAdapter);

    mRecyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pull-to-refresh is only enabled while the first row is visible, so dragging down
        // mid-list scrolls instead of refreshing.
        mRefreshLayout.setEnabled(firstVisibleItem == 0);
      }
    });
  }

  private void initRefresh() {
    mRefreshLayout.setColorSchemeResources(R.color.primary, R.color.accent);
    mRefreshLayout.post(this);
  }

  /**
   * year is a month key of the map and position is the index within that bucket. Stores the
   * event's ids, name and formatted date in preferences, then opens the details screen with the
   * detail id in the bundle.
   */
  @Override public void onClickViewDetails(String year, int position) {
    UserEventDetails userEventDetails = map.get(year).get(position);
    myPreference.setEventdetailid(userEventDetails.getEventDetailId());
    myPreference.setEventid(String.valueOf(userEventDetails.getId()));
    myPreference.setEventname(userEventDetails.getEventName());
    myPreference.setEventDate(Utils.getCommonEventDate(userEventDetails.getEventStartDate()));
    Bundle mBundle = new Bundle();

    mBundle.putString("eventdetailsid", userEventDetails.getEventDetailId());
    Activity.launchWithBundle(context, EventDetailsActivity.class, mBundle);
  }

  /**
   * Reloads the list only when the notification callback reports isFinish as true.
   */
  @Override public void onMessageReceived(boolean isFinish) {
    if (isFinish) {
      eventService.getEventList(this, false, mProgressBar);
    }
  }

  /**
   * Saves the event's ids, name, role id and date, plus status "2", to preferences. It then opens
   * HomeMenusActivity with "peap" set to "yes" when the formatted start date equals Utils'
   * current-date string, or when now is strictly between start and end. Otherwise "peap" is "no".
   * For example, an event that began yesterday and ends tomorrow gives "yes", and one starting
   * next week gives "no".
   */
  @Override public void onClickGotoEvent(String year, int position) {
    UserEventDetails userEventDetails = map.get(year).get(position);
    myPreference.setEventdetailid(userEventDetails.getEventDetailId());
    myPreference.setEventid(String.valueOf(userEventDetails.getId()));
    myPreference.setEventname(userEventDetails.getEventName());
    myPreference.setStaffEventRoleId(userEventDetails.getMasterEventRollId());
    myPreference.setEventDate(Utils.getCommonEventDate(userEventDetails.getEventStartDate()));
    myPreference.setEventstatus("2");

    String eventDate = Utils.getEventDate(userEventDetails.getEventStartDate());
    Date eventEndDate_date = Utils.getEventDate3(userEventDetails.getEventEndDate());
    Date eventStartDate_date = Utils.getEventDate3(userEventDetails.getEventStartDate());
    // The event is running if it starts today or is currently in progress
    if (Utils.getCurrentDate4().equals(eventDate)
        || (eventStartDate_date.before(Utils.getCurrentDate5()) && eventEndDate_date.after(Utils.getCurrentDate5()))) {
      Bundle mBundle = new Bundle();
      mBundle.putString("peap", "yes");
      mBundle.putBoolean("isHistory", false);
      Activity.launchWithBundle(context, HomeMenusActivity.class, mBundle);
    } else {
      Bundle mBundle = new Bundle();
      mBundle.putString("peap", "no");
      mBundle.putBoolean("isHistory", false);
      Activity.launchWithBundle(context, HomeMenusActivity.class, mBundle);
    }
  }

  /**
   * A non-empty query keeps events whose name contains the text regardless of case, so "gala"
   * matches "Annual Gala Dinner". An empty query restores the full list. If nothing has been
   * loaded, both branches leave the display as it is.
   */
  private void filter(String text) {
    search_text = text;
    if (!text.isEmpty()) {
      // From here mEventDetailList shares originalEventList's object, so a sort tab used while the
      // query is empty reorders originalEventList itself.
      mEventDetailList = originalEventList;
      ArrayList<UserEventDetails> filterList = new ArrayList<>();
      if (mEventDetailList != null && mEventDetailList.size() > 0) {
        for (UserEventDetails details : mEventDetailList) {
          if (details.getEventName().toLowerCase().contains(text.toLowerCase())) {
            filterList.add(details);
          }
        }
      } else {
        return;
      }
      // No matches hides the list and shows the empty-state text without touching the map.
      if (filterList.isEmpty()) {
        mRecyclerView.setVisibility(View.GONE);
        mTextEmpty.setVisibility(View.VISIBLE);
      } else {
        mRecyclerView.setVisibility(View.VISIBLE);
        mTextEmpty.setVisibility(View.GONE);
        ArrayList<Date> dateList = new ArrayList<>();
        mEventDetailList = filterList;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          map.clear();
          map = mEventDetailList.stream()
              .filter(s -> s.getEventStartDate() != null && !s.getEventStartDate().equals(""))
              .collect(Collectors.groupingBy(s -> s.getEventStartDate().substring(0, 7)));
          map = new TreeMap<String, List<UserEventDetails>>(map);
        } else {
          map.clear();
          for (UserEventDetails user : mEventDetailList) {
            String key = user.getEventStartDate().substring(0, 7);
            if (map.containsKey(key)) {
              List<UserEventDetails> dummy = map.get(key);
              dummy.add(user);
              map.put(key, dummy);
            } else {
              List<UserEventDetails> dummy = new ArrayList<UserEventDetails>();
              dummy.add(user);
              map.put(key, dummy);
            }
          }
          map = new TreeMap<String, List<UserEventDetails>>(map);
        }
        Log.i("dddgg", map.size() + "b" + map);
        eventHistoryAdapter = new EventNewAdapter(context, map, FragmentUpcomingEvent.this, false);
        mRecyclerView.setAdapter(eventHistoryAdapter);
      }
    } else {
      // Cleared query with loaded data: regroup the whole original list and show it again.
      if (originalEventList != null && originalEventList.size() > 0) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mTextEmpty.setVisibility(View.GONE);
        mEventDetailList = originalEventList;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          map.clear();
          map = mEventDetailList.stream()
              .filter(s -> s.getEventStartDate() != null && !s.getEventStartDate().equals(""))
              .collect(Collectors.groupingBy(s -> s.getEventStartDate().substring(0, 7)));
          map = new TreeMap<String, List<UserEventDetails>>(map);
        } else {
          map.clear();
          for (UserEventDetails user : mEventDetailList) {
            String key = user.getEventStartDate().substring(0, 7);
            if (map.containsKey(key)) {
              List<UserEventDetails> dummy = map.get(key);
              dummy.add(user);
              map.put(key, dummy);
            } else {
              List<UserEventDetails> dummy = new ArrayList<UserEventDetails>();
              dummy.add(user);
              map.put(key, dummy);
            }
          }
          map = new TreeMap<String, List<UserEventDetails>>(map);
        }
        Log.i("dddgg", map.size() + "b" + map);
        eventHistoryAdapter = new EventNewAdapter(context, map, FragmentUpcomingEvent.this, false);
        mRecyclerView.setAdapter(eventHistoryAdapter);
      }
    }
  }

  /**
   * With a non-empty list, both lists receive separate copies, then the list is regrouped and a
   * new adapter is shown. With an empty list, only the empty state is shown; the previous map and
   * adapter stay but are hidden. The search box is not reapplied here.
   */
  @Override public void eventList(ArrayList<UserEventDetails> list) {
    if (list.size() > 0) {
      mTextEmpty.setVisibility(View.GONE);
      mRecyclerView.setVisibility(View.VISIBLE);
      // Fresh list, since filtering may have made it share the original list
      mEventDetailList = new ArrayList<>();
      originalEventList.clear();
      mEventDetailList.addAll(list);
      originalEventList.addAll(list);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        map.clear();
        map = mEventDetailList.stream()
            .filter(s -> s.getEventStartDate() != null && !s.getEventStartDate().equals(""))
            .collect(Collectors.groupingBy(s -> s.getEventStartDate().substring(0, 7)));
        map = new TreeMap<String, List<UserEventDetails>>(map);
      } else {
        map.clear();
        for (UserEventDetails user : mEventDetailList) {
          String key = user.getEventStartDate().substring(0, 7);
          if (map.containsKey(key)) {
            List<UserEventDetails> dummy = map.get(key);
            dummy.add(user);
            map.put(key, dummy);
          } else {
            List<UserEventDetails> dummy = new ArrayList<UserEventDetails>();
            dummy.add(user);
            map.put(key, dummy);
          }
        }
        map = new TreeMap<String, List<UserEventDetails>>(map);
      }
      Log.i("dddgg", map.size() + "b" + map);
      eventHistoryAdapter = new EventNewAdapter(context, map, FragmentUpcomingEvent.this, false);
      mRecyclerView.setAdapter(eventHistoryAdapter);
    } else {
      mTextEmpty.setVisibility(View.VISIBLE);
      mRecyclerView.setVisibility(View.GONE);
    }
  }

  /**
   * Tapping the expanded header collapses it by setting both positions to "-1". Tapping another
   * header makes it the only expanded one.
   */
  @Override public void onExpansion(String parentPosition) {
    if (eventHistoryAdapter.prev_selected_position.equals(parentPosition)) {
      eventHistoryAdapter.selected_position = "-1";
      eventHistoryAdapter.prev_selected_position = "-1";
    } else {
      eventHistoryAdapter.selected_position = parentPosition;
      eventHistoryAdapter.prev_selected_position = parentPosition;
    }
    eventHistoryAdapter.notifyDataSetChanged();
  }

  /**
   * Sends status "2" for the tapped row's employee and event detail, passing the row's key,
   * position and this fragment to EventService. The size guard checks the flat list, not the map
   * bucket being indexed.
   */
  @Override public void onAvailableDetails(String parentPosition, int position, TextView available) {
    System.out.println("available");
    if (mEventDetailList.size() > 0) {
      eventService.getAvailableStatus(map.get(parentPosition).get(position).getEmpId(),
          map.get(parentPosition).get(position).getEventDetailId(), "2", parentPosition, position,
          FragmentUpcomingEvent.this);
    }
  }

  /**
   * Same request as onAvailableDetails but with status "1".
   */
  @Override public void onNotAvailableDetails(String parentPosition, int position, TextView available) {
    System.out.println("Notavailable");
    if (mEventDetailList.size() > 0) {
      eventService.getAvailableStatus(map.get(parentPosition).get(position).getEmpId(),
          map.get(parentPosition).get(position).getEventDetailId(), "1", parentPosition, position,
          FragmentUpcomingEvent.this);
    }
  }

  /**
   * Same request with status "3".
   */
  @Override public void onTentativeDetails(String parentPosition, int position, TextView available) {
    System.out.println("tentative");
    if (mEventDetailList.size() > 0) {
      eventService.getAvailableStatus(map.get(parentPosition).get(position).getEmpId(),
          map.get(parentPosition).get(position).getEventDetailId(), "3", parentPosition, position,
          FragmentUpcomingEvent.this);
    }
  }

  /**
   * Same request with status "4".
   */
  @Override public void onAcceptButtonDet(String parentPosition, int position, Button available) {
    System.out.println("Accept");
    if (mEventDetailList.size() > 0) {
      eventService.getAvailableStatus(map.get(parentPosition).get(position).getEmpId(),
          map.get(parentPosition).get(position).getEventDetailId(), "4", parentPosition, position,
          FragmentUpcomingEvent.this);
    }
  }

  /**
   * Same request with status "5".
   */
  @Override public void onRejectButtonDet(String parentPosition, int position, Button available) {
    System.out.println("Reject");
    if (mEventDetailList.size() > 0) {
      eventService.getAvailableStatus(map.get(parentPosition).get(position).getEmpId(),
          map.get(parentPosition).get(position).getEventDetailId(), "5", parentPosition, position,
          FragmentUpcomingEvent.this);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Writes category as the staff status of the row at key and position in the current map, then
   * redraws the adapter.
   */
  @Override public void forRefresh(String parentPosition, int position, int category) {
    map.get(parentPosition).get(position).setStaffStatus(category);
    eventHistoryAdapter.notifyDataSetChanged();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    // Flag is true between saving state and the next resume.
    mHasSaveInstanceState = true;
    super.onSaveInstanceState(outState);
  }

  @Override public void onResume() {
    super.onResume();
    // Clearing the query fires onQueryTextChange with empty text, so filter restores the full list
    // on every resume.
    mSearch_view.setQuery("", false);
    mRefreshLayout.requestFocus();
    mHasSaveInstanceState = false;
  }

  @Override public void run() {
    // Uses the refresh layout as the spinner instead of the progress bar; onRefresh makes the same
    // request.
    eventService = new EventService(context);
    eventService.getEventList(this, false, mRefreshLayout);
  }

  @Override public void onRefresh() {
    eventService = new EventService(context);
    eventService.getEventList(this, false, mRefreshLayout);
  }

  private boolean mHasSaveInstanceState;

  @Override public void onClick(View v) {
    if (v == mbtn_add) {
      Bundle mBundle = new Bundle();
      // Sets the static sectionId on CreateBookingActivity before launch, and passes the current
      // device time as selectedDate in the default time zone.
      CreateBookingActivity.sectionId = "0";
      mBundle.putString("selectedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Calendar.getInstance().getTime()));
      Activity.launchWithBundle(context, CreateBookingActivity.class, mBundle);
    }
  }

}
