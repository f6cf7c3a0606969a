/*
 * Shows the history of one ticket in a RecyclerView with pull-to-refresh. newInstance sets the
 * ticket id and issue type directly on the instance and also stores them as arguments, so onCreate
 * can restore them when the fragment is recreated. When issueType equals "Service", history comes
 * from GetServicesManagementHistory with the progress indicator; otherwise it comes from
 * getTicketHistoryList with the SwipeRefreshLayout. In both cases the fragment is the ITicketList
 * callback, and ticketList refills, in place, the list the adapter wraps. A request is started in
 * initObject, and another one starts when the posted run executes.
 */
package com.telratro.venuepro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.TicketHistoryAdapter;
import com.telratro.venuepro.api.TicketService;
import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.Tickets;
import com.telratro.venuepro.presenter.ITicketList;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class FragmentTicketHistory extends Fragment implements ITicketList, SwipeRefreshLayout.OnRefreshListener , Runnable {


    /**
     * This field is static, so it is shared by all instances and holds the refresh layout of the
     * most recently created view.
     */
    public static SwipeRefreshLayout mRefreshLayout;
    public TextView mTicketEmptyMessage;
    public RecyclerView mRecyclerView;
    public Context context;

    private View view;
    /**
     * Stays 0 and issueType stays "" when the fragment is created without arguments.
     */
    private int ticketId=0;
    private String issueType = "";
    private TicketService ticketService;
    private LinearLayoutManager mLayoutManager;
    private TicketHistoryAdapter mHistoryAdapter;
    private ArrayList<Tickets> mTicketHistoryList = new ArrayList<>();
    private AVLoadingIndicatorView mProgressBar;

    public static FragmentTicketHistory newInstance(int ticketId, String issueType) {
        FragmentTicketHistory fragment = new FragmentTicketHistory();
        Bundle args = new Bundle();
        args.putInt("SelectedTicketId", ticketId);
        args.putString("SelectedIssueType", issueType);
        fragment.ticketId = ticketId;
        fragment.issueType = issueType;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the defaults remain. A missing issue type key gives null, and
        // "Service".equals(null) is false, so the ticket history call is used.
        if (getArguments() != null) {
            ticketId = getArguments().getInt("SelectedTicketId");
            issueType = getArguments().getString("SelectedIssueType");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initObject binds the views, starts the first request and creates the adapter, all of
        // which the later steps need.
        view = inflater.inflate(R.layout.fragment_ticket_history,container,false);
        initObject();
        initRecycelerview();
        initCallbacks();

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mHistoryAdapter);

        return view;
    }

    private void processBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            ticketId = bundle.getInt("SelectedTicketId");
            issueType = bundle.getString("SelectedIssueType");
        }
    }

    private void initObject() {
        context = getActivity();
        mProgressBar = (AVLoadingIndicatorView) view.findViewById(R.id.progressbar);
        mTicketEmptyMessage = (TextView) view.findViewById(R.id.ticket_empty_message);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        ticketService = new TicketService(context);
        // The services-history call is used when issueType is "Service", both for the initial
        // load and for the refresh in run and onRefresh.
        if ("Service".equals(issueType)){
            ticketService.GetServicesManagementHistory(this, ticketId, mProgressBar);
        }else {
            ticketService.getTicketHistoryList(this, ticketId, mProgressBar);
        }
        // A fresh list is created here and the adapter below wraps it; ticketList only changes
        // this list in place, so the adapter always sees the current rows.
        mTicketHistoryList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rc_tickethistorylist);
        mHistoryAdapter = new TicketHistoryAdapter(context,mTicketHistoryList);
    }

    private void initRecycelerview() {
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mHistoryAdapter);
    }

    private void initCallbacks() {
        mRefreshLayout.setOnRefreshListener(this);
        // Posting queues run on the view's message queue, so a second history request starts after
        // this method returns.
        mRefreshLayout.post(this);
    }

    private void initRefresh(){
        mRefreshLayout.setColorSchemeResources(R.color.primary,R.color.accent);
        mRefreshLayout.post(this);
    }

    @Override
    public void getEventNameList(ArrayList<CommonDropDown> common, String flag) {}

    @Override
    public void ticketStatusList(ArrayList<Tickets> tickets) {}

    @Override
    public void ticketList(ArrayList<Tickets> tickets) {
        // Clearing and refilling instead of reassigning keeps the adapter pointing at the same
        // list; tickets must not be null.
        mTicketHistoryList.clear();
        mTicketHistoryList.addAll(tickets);

        mHistoryAdapter.notifyDataSetChanged();
        // Toggles between the list and the empty message. For example, 0 tickets shows the message
        // and 3 tickets shows the list.
        if (tickets.size() > 0) {
            mTicketEmptyMessage.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTicketEmptyMessage.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void run() {
        // A new TicketService is created for each request.
        ticketService = new TicketService(context);
        if ("Service".equals(issueType)) {
            // The Service branch stops the refresh spinner right away and passes the progress bar;
            // the other branch passes mRefreshLayout instead.
            mRefreshLayout.setRefreshing(false);
            ticketService.GetServicesManagementHistory(this, ticketId, mProgressBar);
        } else {
            ticketService.getTicketHistoryList(this, ticketId, mRefreshLayout);
        }
    }

    @Override
    public void onRefresh() {
        // Runs the same two-way request as run when the user pulls to refresh.
        ticketService = new TicketService(context);
        if ("Service".equals(issueType)) {
            mRefreshLayout.setRefreshing(false);
            ticketService.GetServicesManagementHistory(this, ticketId, mProgressBar);
        } else {
            ticketService.getTicketHistoryList(this, ticketId, mRefreshLayout);
        }
    }
}
