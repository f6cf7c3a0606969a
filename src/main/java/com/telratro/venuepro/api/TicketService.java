/*
 * Wraps the ticket endpoints of a REST API. Each public method builds a call carrying the bearer
 * token from MyPreference, enqueues it, and passes the parsed result to a listener interface, a
 * Spinner, or both. Ticket lists, histories and status lists go to an ITicketList. Dropdown
 * lookups go to an ITickets or ITicketDepartment. Ticket create and update posts a multipart body.
 * The listener and progress indicator are kept in fields that callbacks read only when a response
 * arrives, so a later call on the same instance also redirects the responses of earlier calls
 * still pending. Network failures go to FailureHandler.processFailure; unsuccessful HTTP responses
 * leave a null body, which list methods treat as "no result" and many dropdown methods turn into a
 * lone placeholder entry.
 */
package com.telratro.venuepro.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.androidbuts.multispinnerfilter.SingleSpinnerSearch;
import com.telratro.venuepro.R;
import com.telratro.venuepro.activities.TicketNewListActivity;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.MasterDepartment;
import com.telratro.venuepro.model.apiDataModel.TicketCertificates;
import com.telratro.venuepro.model.apiDataModel.Tickets;
import com.telratro.venuepro.presenter.ITicketDepartment;
import com.telratro.venuepro.presenter.ITicketList;
import com.telratro.venuepro.presenter.ITickets;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.ToastBuilder;
import com.telratro.venuepro.utils.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

    /**
     * An instance keeps one Context and one MyPreference for its whole life. Every request method
     * replaces mTicketList, mTickets, ticketsDepartment or avLoadingIndicatorView before
     * enqueueing. If one instance is shared by several screens, or a method is called again before
     * its first reply arrives, the earlier callbacks deliver to whichever listener and indicator
     * were set last.
     */
    public class TicketService {

        /**
         * Used as the Context for every ArrayAdapter, toast, AlertDialog, FailureHandler call and
         * screen launch made from the callbacks. It must therefore still be usable when a reply
         * arrives, which may be long after the method that started the request has returned.
         */
        private Context mContext;
        /**
         * Read anew on every request for the token, organisational id, user id and event detail
         * id. A token saved between two calls is therefore used by the second call without
         * rebuilding this object.
         */
        private MyPreference myPreference;
        /**
         * Receives ticket lists, history lists, status lists and event lists. Each method that
         * fills it overwrites it before enqueueing, and the callbacks read it only when the reply
         * arrives.
         */
        private ITicketList mTicketList;
        /**
         * Rebuilt by both department methods. Each entry is a map with an "id" key (id as text)
         * and a "Name" key (title), in server order. It is cleared whenever a non-null body
         * arrives, so it always reflects the last department reply processed.
         */
        private ArrayList<HashMap<String, String>> mDepartmentList = new ArrayList<>();
        /**
         * Public and backing the department spinner's adapter. Index 0 holds a placeholder ("By
         * Dept" or "Select"), and the names follow in server order. Example: departments A and B
         * give ["By Dept", "A", "B"], so spinner position p matches mDepartmentList index p - 1.
         */
        public ArrayList<String> dataSetDepartment = new ArrayList<>();
        /**
         * Listener for all dropdown lookups that report through ITickets. Like the other listener
         * fields it is reassigned by every such method, and callbacks read it when the response
         * arrives.
         */
        private ITickets mTickets;
        /**
         * The callbacks refer to this field through TicketService.this, not to the method
         * parameter of the same name. A later call to either department method before an earlier
         * reply arrives therefore sends both replies to the newer listener.
         */
        private ITicketDepartment ticketsDepartment;
        /**
         * Holds the indicator from the most recent call that passed one. It starts as null, and
         * methods accept a null loader, so every callback null-checks it before hiding.
         */
        private AVLoadingIndicatorView avLoadingIndicatorView;

        /**
         * Only stores the context and creates the preference store. No request is made until one
         * of the methods below is called.
         */
        public TicketService(Context context) {
            mContext = context;
            myPreference = new MyPreference(mContext);
        }

        /**
         * Fetches one page of tickets for a department and shows an optional loading indicator. It
         * hides the indicator on every response or failure path. The listener gets the list only
         * on a successful reply with a body; an empty list is passed on as a new empty list. The
         * method returns as soon as the call is enqueued.
         */
        public void getMyTicketsList(ITicketList ticketList, int pageNumber, int departmentId, AVLoadingIndicatorView loaderContainer) {
            try {
                // A null loader does not reset the field. A callback from this call then hides any
                // indicator left by an earlier call on the same instance.
                if(loaderContainer != null){
                    avLoadingIndicatorView = loaderContainer;
                    avLoadingIndicatorView.show();
                }

                mTicketList = ticketList;
                ApiService service = ApiClient.getClient().create(ApiService.class);
                Tickets tickets = new Tickets();
                // The department id travels inside the request body, while pageNumber is a
                // separate argument to getTicketList.
                tickets.setDep_Id(departmentId);

                // The stored event detail id must parse as an int. Otherwise parseInt throws a
                // NumberFormatException, control jumps to the catch below before the call is
                // enqueued, and neither the listener nor the indicator is touched again.
                if(myPreference.getEventdetailid() != null && myPreference.getEventdetailid() != "0")
                {
                    tickets.setEventDetailId(Integer.parseInt(myPreference.getEventdetailid()));
                }
                // The token is sent as "Bearer " followed by the stored value, the usual HTTP
                // Authorization scheme; the same prefix is built for every endpoint in this class.
                Call<ArrayList<Tickets>> ticket = service.getTicketList("Bearer " + myPreference.getToken(), pageNumber, tickets);
                // This parse also runs before enqueue, so a non-numeric stored user id stops the
                // request in the same way as a bad event detail id.
                System.out.println("userId" + Integer.parseInt(myPreference.getUserId()));
                System.out.println("ticketid" + tickets.getDep_Id());
                // enqueue runs the request asynchronously and returns at once. All result handling
                // below happens later, in one of the two callback methods.
                ticket.enqueue(new Callback<ArrayList<Tickets>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Tickets>> call, Response<ArrayList<Tickets>> response) {
                        ArrayList<Tickets> ticketList = response.body();
                        // Retrofit gives a null body for non-2xx replies. Both cases therefore
                        // hide the indicator and return without calling the listener, so the
                        // screen keeps whatever list it already showed.
                        if (!response.isSuccessful() || ticketList == null){
                            if(avLoadingIndicatorView != null)
                                avLoadingIndicatorView.hide();
                            return;
                        }

                        // An empty reply is passed on as a fresh empty list rather than skipped,
                        // so the listener can clear its display when a filter or page has no
                        // tickets.
                        if (ticketList.size() <= 0) {
                            mTicketList.ticketList(new ArrayList<Tickets>());
                            if(avLoadingIndicatorView != null)
                            avLoadingIndicatorView.hide();
                        } else {
                            // The indicator is hidden before the listener runs, so any work the
                            // listener does happens with the indicator already gone.
                            if(avLoadingIndicatorView != null)
                            avLoadingIndicatorView.hide();

                            mTicketList.ticketList(ticketList);


                        }
                    }

                    // Called for network or conversion errors, where no HTTP reply was parsed. The
                    // listener is not called; only the indicator is hidden and the error handed
                    // on.
                    @Override
                    public void onFailure(Call<ArrayList<Tickets>> call, Throwable t) {

                        if(avLoadingIndicatorView != null)
                            avLoadingIndicatorView.hide();

                        FailureHandler.processFailure(mContext, t);
                        Log.e("Response Error", "UserEventDetails", t);
                    }
                });
            }
            catch (Exception ex)
            {
                // Only exceptions thrown while building and enqueueing the call land here.
                // Exceptions raised later inside onResponse or onFailure occur after this method
                // has returned and are not caught by this block.
                System.out.println("ticketServices" + ex);
            }
        }
        /**
         * Pull-to-refresh variant: it stops the refresh animation on every outcome instead of
         * hiding a loading view. loaderContainer is dereferenced in each callback without a null
         * check, so it must be non-null. Unlike the indicator variant, it does not copy the stored
         * event detail id into the request body.
         */
        public void getMyTicketsList(ITicketList ticketList, int pageNumber, int departmentId, SwipeRefreshLayout loaderContainer) {
            try {

                mTicketList = ticketList;
                ApiService service = ApiClient.getClient().create(ApiService.class);
                Tickets tickets = new Tickets();
                tickets.setDep_Id(departmentId);
                Call<ArrayList<Tickets>> ticket = service.getTicketList("Bearer " + myPreference.getToken(), pageNumber, tickets);
                // Parses the stored user id before enqueueing; a non-numeric value throws into the
                // catch below and no request is sent.
                Log.e("Get Tickets", "userId" + Integer.parseInt(myPreference.getUserId()));
                ticket.enqueue(new Callback<ArrayList<Tickets>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Tickets>> call, Response<ArrayList<Tickets>> response) {
                        ArrayList<Tickets> ticketList = response.body();
                        // A non-success reply or a missing body ends the refresh animation and
                        // leaves the listener's current list as it is.
                        if (!response.isSuccessful() || ticketList == null){
                            loaderContainer.setRefreshing(false);
                            return;
                        }

                        Log.e("Result", ticketList.size() + "");
                        // Zero tickets still reach the listener as an empty list, so a refresh
                        // that finds nothing clears the screen rather than keeping stale rows.
                        if (ticketList.size() <= 0) {
                            mTicketList.ticketList(new ArrayList<Tickets>());
                            loaderContainer.setRefreshing(false);
                        } else {
                            mTicketList.ticketList(ticketList);
                            loaderContainer.setRefreshing(false);

                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Tickets>> call, Throwable t) {

                        // The refresh animation is stopped before failure handling, so the user
                        // can pull again even if FailureHandler shows a message.
                        loaderContainer.setRefreshing(false);
                        FailureHandler.processFailure(mContext, t);
                        Log.e("Response Error", "UserEventDetails", t);
                    }
                });
            }
            catch (Exception ex)
            {
                System.out.println("closedTicketexce" + ex);
            }
        }



        /**
         * Fetches active tickets filtered by search text, a date range, ticket id, priority and
         * department. All filters are passed as separate call arguments rather than in a request
         * body. It shares the indicator handling of getMyTicketsList: hidden on every path, and
         * the listener is called only on a successful reply with a body.
         */
        public void getActiveTicketsList(ITicketList ticketList, String search, String datefrom,String dateTo, String selectedTicketId,
                                         String selectedPriority, int pageNumber, String selectedDepartmentId, AVLoadingIndicatorView loaderContainer) {
            try {
                if(loaderContainer != null){
                    avLoadingIndicatorView = loaderContainer;
                    avLoadingIndicatorView.show();
                }

                mTicketList = ticketList;
                ApiService service = ApiClient.getClient().create(ApiService.class);
                Tickets tickets = new Tickets();
                tickets.setDep_Id(pageNumber);

                // pageNumber is turned into text for this endpoint (3 becomes "3"), while
                // selectedDepartmentId is already a String and is forwarded unchanged.
                Call<ArrayList<Tickets>> ticket = service.getActiveTicketList("Bearer " + myPreference.getToken(),
                        search, datefrom,dateTo,selectedTicketId,selectedPriority,String.valueOf(pageNumber),selectedDepartmentId);
                // The user id parse sits between building and enqueueing the call, so a
                // non-numeric stored value means the call is built but never sent.
                System.out.println("userId" + Integer.parseInt(myPreference.getUserId()));
                System.out.println("ticketid" + tickets.getDep_Id());
                ticket.enqueue(new Callback<ArrayList<Tickets>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Tickets>> call, Response<ArrayList<Tickets>> response) {
                        ArrayList<Tickets> ticketList = response.body();
                        // Retrofit's null body on an error status lands here as well, so HTTP
                        // errors and empty bodies are handled identically: the indicator is hidden
                        // and the listener is not called.
                        if (!response.isSuccessful() || ticketList == null){
                            if(avLoadingIndicatorView != null)
                            avLoadingIndicatorView.hide();
                            return;
                        }

                        // An empty page becomes a new empty list for the listener, letting it tell
                        // "no matches" apart from "request failed", which calls nothing.
                        if (ticketList.size() <= 0) {
                            mTicketList.ticketList(new ArrayList<Tickets>());
                            if(avLoadingIndicatorView != null)
                            avLoadingIndicatorView.hide();
                        } else {
                            if(avLoadingIndicatorView != null)
                            avLoadingIndicatorView.hide();

                            mTicketList.ticketList(ticketList);


                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Tickets>> call, Throwable t) {

                        // The indicator hidden here is whatever the field holds now, which may
                        // belong to a newer call than the one that failed.
                        if(avLoadingIndicatorView != null)
                            avLoadingIndicatorView.hide();

                        FailureHandler.processFailure(mContext, t);
                        Log.e("Response Error", "UserEventDetails", t);
                    }
                });
            }
            catch (Exception ex)
            {
                System.out.println("ticketServices" + ex);
            }
        }
        /**
         * Pull-to-refresh variant of the filtered active-ticket query. It sends the same arguments
         * and requires a non-null SwipeRefreshLayout, because every callback path calls
         * setRefreshing(false) on it.
         */
        public void getActiveTicketsList(ITicketList ticketList, String search, String datefrom,String dateTo, String selectedTicketId,
                                         String selectedPriority, int pageNumber, String selectedDepartmentId, SwipeRefreshLayout loaderContainer) {
            try {

                mTicketList = ticketList;
                ApiService service = ApiClient.getClient().create(ApiService.class);
                Tickets tickets = new Tickets();
                tickets.setDep_Id(pageNumber);
                Call<ArrayList<Tickets>> ticket = service.getActiveTicketList("Bearer " + myPreference.getToken(),
                        search, datefrom,dateTo,selectedTicketId,selectedPriority,String.valueOf(pageNumber),selectedDepartmentId);
                Log.e("Get Tickets", "userId" + Integer.parseInt(myPreference.getUserId()));
                ticket.enqueue(new Callback<ArrayList<Tickets>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Tickets>> call, Response<ArrayList<Tickets>> response) {
                        ArrayList<Tickets> ticketList = response.body();
                        // Stops the refresh animation on an error status or empty body without
                        // touching the listener.
                        if (!response.isSuccessful() || ticketList == null){
                            loaderContainer.setRefreshing(false);
                            return;
                        }

                        Log.e("Result", ticketList.size() + "");
                        // Empty and non-empty replies both reach the listener, so the displayed
                        // list always matches the latest successful reply.
                        if (ticketList.size() <= 0) {
                            mTicketList.ticketList(new ArrayList<Tickets>());
                            loaderContainer.setRefreshing(false);
                        } else {
                            mTicketList.ticketList(ticketList);
                            loaderContainer.setRefreshing(false);

                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Tickets>> call, Throwable t) {

                        // Refresh is stopped first so the swipe gesture becomes available again
                        // whatever FailureHandler does next.
                        loaderContainer.setRefreshing(false);
                        FailureHandler.processFailure(mContext, t);
                        Log.e("Response Error", "UserEventDetails", t);
                    }
                });
            }
            catch (Exception ex)
            {
                System.out.println("closedTicketexce" + ex);
            }
        }

        /**
         * Loads the history entries of one ticket. It has no try block; nothing before enqueue
         * parses stored text. The indicator handling matches the list methods: shown when given,
         * hidden on every callback path. Zero entries reach the listener as an empty list, and
         * failed replies call nothing.
         */
        public void getTicketHistoryList(ITicketList ticketList, int ticketId, AVLoadingIndicatorView loaderContainer) {
            if(loaderContainer != null){
                avLoadingIndicatorView = loaderContainer;
                avLoadingIndicatorView.show();
            }

            mTicketList = ticketList;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            // Only the ticket id selects what is returned; no organisational or event id is sent
            // with this request.
            Call<ArrayList<Tickets>> ticket = service.getTicketHistoryList("Bearer " + myPreference.getToken(), ticketId);
            ticket.enqueue(new Callback<ArrayList<Tickets>>() {
                @Override
                public void onResponse(Call<ArrayList<Tickets>> call, Response<ArrayList<Tickets>> response) {
                    ArrayList<Tickets> ticketList = response.body();
                    if (!response.isSuccessful() || ticketList == null){
                        if(avLoadingIndicatorView != null)
                            avLoadingIndicatorView.hide();
                        return;
                    }

                    // The indicator is hidden before the listener is called, on both the empty and
                    // the non-empty branch.
                    if (ticketList.size() <= 0) {
                        if(avLoadingIndicatorView != null)
                            avLoadingIndicatorView.hide();
                        mTicketList.ticketList(new ArrayList<Tickets>());
                    } else {
                        if(avLoadingIndicatorView != null)
                            avLoadingIndicatorView.hide();
                        mTicketList.ticketList(ticketList);


                    }
                }

                @Override
                public void onFailure(Call<ArrayList<Tickets>> call, Throwable t) {

                    // Unlike the ticket list methods, this failure path does not write the error
                    // to the log; it only hides the indicator and defers to FailureHandler.
                    if(avLoadingIndicatorView != null)
                        avLoadingIndicatorView.hide();
                    FailureHandler.processFailure(mContext, t);
                }
            });
        }

        /**
         * Pull-to-refresh variant of the history request. The SwipeRefreshLayout must be non-null,
         * since every callback path stops its refresh without checking.
         */
        public void getTicketHistoryList(ITicketList ticketList, int ticketId, SwipeRefreshLayout loaderContainer) {
                mTicketList = ticketList;
                ApiService service = ApiClient.getClient().create(ApiService.class);
                Call<ArrayList<Tickets>> ticket = service.getTicketHistoryList("Bearer " + myPreference.getToken(), ticketId);
                ticket.enqueue(new Callback<ArrayList<Tickets>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Tickets>> call, Response<ArrayList<Tickets>> response) {
                        ArrayList<Tickets> ticketList = response.body();
                        if (!response.isSuccessful() || ticketList == null){
                            loaderContainer.setRefreshing(false);
                            return;
                        }


                        // An empty history still reaches the listener as an empty list before the
                        // refresh stops.
                        if (ticketList.size() <= 0) {
                            mTicketList.ticketList(new ArrayList<Tickets>());
                            loaderContainer.setRefreshing(false);
                        } else {
                            mTicketList.ticketList(ticketList);
                            loaderContainer.setRefreshing(false);


                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Tickets>> call, Throwable t) {

                        // Refresh stops before FailureHandler runs, so the list can be pulled
                        // again even if a dialog or toast appears.
                        loaderContainer.setRefreshing(false);

                        FailureHandler.processFailure(mContext, t);
                    }
                });
            }


        /**
         * Fetches the statuses available for one ticket and reports them through ticketStatusList,
         * not ticketList. It has no indicator and no try block. The listener hears nothing on an
         * error, an empty body or an empty list, so it keeps its previous statuses in all three
         * cases.
         */
        public void GetTicketsReplaceStatusList(ITicketList ticketList, int ticketId) {
            mTicketList = ticketList;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<Tickets>> ticket = service.GetTicketsReplaceStatusList("Bearer " + myPreference.getToken(), ticketId);
            ticket.enqueue(new Callback<ArrayList<Tickets>>() {
                @Override
                public void onResponse(Call<ArrayList<Tickets>> call, Response<ArrayList<Tickets>> response) {
                    ArrayList<Tickets> ticketList = response.body();
                    if (!response.isSuccessful() || ticketList == null)
                        return;

                    // An empty list returns early, unlike the ticket list methods, which pass
                    // empty lists on.
                    if (ticketList.size() <= 0) {
                        return;
                    } else {
                        mTicketList.ticketStatusList(ticketList);


                    }
                }

                @Override
                public void onFailure(Call<ArrayList<Tickets>> call, Throwable t) {

                    // Only FailureHandler reacts to a network error; the listener gets no call.
                    FailureHandler.processFailure(mContext, t);
                }
            });
        }

        /**
         * Loads the organisation's departments into a spinner with "By Dept" at position 0. It
         * also reports them to the listener as CommonDropDown items and then asks Utils to select
         * selectedId. A null body (error status) or an empty list leaves the spinner's adapter in
         * place.
         */
        public void getDepartmentList(Spinner spinner, ITicketDepartment ticketsDepartment, String selectedId) {
            this.ticketsDepartment = ticketsDepartment;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<MasterDepartment>> department = service.getDepartments("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId());
            department.enqueue(new Callback<ArrayList<MasterDepartment>>() {
                @Override
                public void onResponse(Call<ArrayList<MasterDepartment>> call, Response<ArrayList<MasterDepartment>> response) {
                    ArrayList<MasterDepartment> departmentList = response.body();
                    ArrayList<CommonDropDown> mmddlist = new ArrayList<>();
                    if (departmentList != null) {
                        // Both shared lists are emptied as soon as any non-null body arrives. An
                        // empty department list therefore leaves them empty even though the
                        // spinner is not given a new adapter.
                        mDepartmentList.clear();
                        dataSetDepartment.clear();
                        if (departmentList.size() > 0) {
                            // The placeholder is added only when there is at least one department.
                            // For departments X (id "3") and Y (id "8"), the spinner shows "By
                            // Dept", "X", "Y", and mmddlist holds ids 3 and 8 at indexes 0 and 1.
                            dataSetDepartment.add("By Dept");
                            for (MasterDepartment department : departmentList) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("id", String.valueOf(department.getId()));
                                hashMap.put("Name", department.getTitle());
                                mDepartmentList.add(hashMap);
                                // parseInt needs each department id to be a numeric string; a
                                // non-numeric id throws inside this callback, where no try block
                                // surrounds it. The third constructor argument is always null for
                                // these items.
                                mmddlist.add(new CommonDropDown(Integer.parseInt(department.getId()),department.getTitle(),null));

                                dataSetDepartment.add(department.getTitle());


                            }
                            // The listener list has no placeholder, so spinner position p
                            // corresponds to mmddlist index p - 1.
                            TicketService.this.ticketsDepartment.ticketDepartmentCategory(mmddlist);

                            // The adapter puts each name into the TextView with id
                            // custom_spinner_item inside the custom_spinner_item layout.
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetDepartment);
                            spinner.setAdapter(dataAdapter);
                            // Runs only after the new adapter is installed, so selectedId is
                            // applied to the freshly loaded department entries.
                            Utils.setSpinnerSelectedValue(spinner,selectedId);

                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<MasterDepartment>> call, Throwable t) {

                    FailureHandler.processFailure(mContext, t);
                }
            });
        }

        /**
         * Like getDepartmentList, but the request also carries a category id, the placeholder is
         * "Select", and the server's CommonDropDown list goes to the listener unchanged. Both
         * methods rebuild the same mDepartmentList and dataSetDepartment, so whichever reply is
         * processed last decides their contents.
         */
        public void getDepartmentByCategory(Spinner spinner, ITicketDepartment ticketsDepartment, int id,String selectedId) {
            this.ticketsDepartment = ticketsDepartment;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<CommonDropDown>> department = service.getDepartmentByCategory("Bearer " + myPreference.getToken(),
                    myPreference.getOrganisationalId(),id);
            department.enqueue(new Callback<ArrayList<CommonDropDown>>() {
                @Override
                public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                    ArrayList<CommonDropDown> departmentList = response.body();

                    if (departmentList != null) {
                        mDepartmentList.clear();
                        dataSetDepartment.clear();
                        if (departmentList.size() > 0) {
                            dataSetDepartment.add("Select");
                            for (CommonDropDown department : departmentList) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("id", String.valueOf(department.getId()));
                                hashMap.put("Name", department.getDisplayName());
                                mDepartmentList.add(hashMap);
                                dataSetDepartment.add(department.getDisplayName());


                            }
                            // The list passed on excludes the placeholder, so spinner position p
                            // maps to departmentList index p - 1.
                            TicketService.this.ticketsDepartment.ticketDepartmentCategory(departmentList);

                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetDepartment);
                            spinner.setAdapter(dataAdapter);
                            Utils.setSpinnerSelectedValue(spinner,selectedId);

                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {

                    FailureHandler.processFailure(mContext, t);
                }
            });
        }
        /**
         * Loads ticket statuses into a spinner and reports the same statuses to the listener. Both
         * the spinner entries and the listener list skip the same id, so they stay parallel. A
         * null body or an empty list leaves the spinner as it was, and the listener is not called
         * in either case.
         */
        public void getStatusList(Spinner spinner, ITickets ticketsStatus, String selectedId) {

            mTickets = ticketsStatus;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<CommonDropDown>> Status = service.getTicketStatusList("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId());
            Status.enqueue(new Callback<ArrayList<CommonDropDown>>() {
                @Override
                public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                    ArrayList<CommonDropDown> StatusList = response.body();
                    ArrayList<CommonDropDown> mList = new ArrayList<>();

                    if (StatusList != null) {
                        if (StatusList.size() > 0) {

                            // dataSetStatus and mList grow together. Example: statuses with ids 5,
                            // 7 and 9 give spinner entries "Select", name5, name9 and an mList of
                            // ids 5 and 9, so spinner position 2 is mList index 1.
                            ArrayList<String> dataSetStatus = new ArrayList<>();
                            dataSetStatus.add("Select");
                            for (CommonDropDown sStatus : StatusList) {
                                HashMap<String,String> hashMap = new HashMap<>();
                                hashMap.put("id", String.valueOf(sStatus.getId()));
                                hashMap.put("Name", sStatus.getDisplayName());
                                // status 7 is left out of the selectable statuses
                                if (sStatus.getId() != 7) {

                                    dataSetStatus.add(sStatus.getDisplayName());
                                    mList.add(sStatus);
                                }
                            }

                            // The filtered list is delivered, not the raw StatusList. Indexes
                            // computed from spinner positions must be resolved against this list.
                            mTickets.getStatusList(mList);

                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetStatus);
                            spinner.setAdapter(dataAdapter);

                            // Applies the caller's selection only after the filtered adapter is
                            // installed.
                            Utils.setSpinnerSelectedValue(spinner,selectedId);

                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {

                    FailureHandler.processFailure(mContext, t);
                }
            });
        }

        /**
         * Loads sections for the organisation into a spinner. A null body and a network failure
         * both install a spinner holding only "Select". An empty non-null list changes nothing. No
         * previous selection is restored here.
         */
        public void getSectionList(Spinner spinner, ITickets tickets) {

            mTickets = tickets;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<CommonDropDown>> section = service.getSectionList("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId());
            section.enqueue(new Callback<ArrayList<CommonDropDown>>() {
                @Override
                public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                    ArrayList<CommonDropDown> sectionList = response.body();
                    if (sectionList != null) {
                        if (sectionList.size() > 0) {

                            ArrayList<String> dataSetSection = new ArrayList<>();

                            dataSetSection.add("Select");
                            for (CommonDropDown section : sectionList) {
                                HashMap<String,String> hashMap = new HashMap<>();
                                hashMap.put("id", String.valueOf(section.getId()));
                                hashMap.put("Name", section.getDisplayName());


                                dataSetSection.add(section.getDisplayName());


                            }
                            // The listener gets the full server list, one shorter than the spinner
                            // because of the "Select" entry at position 0.
                            mTickets.getSectionList(sectionList);

                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetSection);
                            spinner.setAdapter(dataAdapter);


                        }
                    } else {
                        // Reached on an error status because the body is null. The single
                        // placeholder clears any entries the spinner showed before.
                        ArrayList<String> dataSetFloor = new ArrayList<>();
                        dataSetFloor.add("Select");
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                        spinner.setAdapter(dataAdapter);
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {

                    // After reporting the error, the spinner is reset to the placeholder so an old
                    // list is not left selectable.
                    FailureHandler.processFailure(mContext, t);
                    ArrayList<String> dataSetFloor = new ArrayList<>();
                    dataSetFloor.add("Select");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                    spinner.setAdapter(dataAdapter);

                }
            });
        }

        /**
         * Loads floors filtered by selectedValue, which is forwarded as the third argument of
         * getFloorList. It uses the same null, empty and failure handling as getSectionList.
         * Callers that change the parent selection get a fresh adapter on each reply.
         */
        public void getFloorList(Spinner spinner, ITickets tickets, int selectedValue) {

            mTickets = tickets;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<CommonDropDown>> buildingList = service.getFloorList("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(), selectedValue);
            buildingList.enqueue(new Callback<ArrayList<CommonDropDown>>() {
                @Override
                public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                    ArrayList<CommonDropDown> floorList = response.body();
                    if (floorList != null) {
                        if (floorList.size() > 0) {

                            ArrayList<String> dataSetFloor = new ArrayList<>();

                            dataSetFloor.add("Select");
                            for (CommonDropDown floor : floorList) {
                                HashMap<String,String> hashMap = new HashMap<>();
                                hashMap.put("id", String.valueOf(floor.getId()));
                                hashMap.put("Name", floor.getDisplayName());


                                dataSetFloor.add(floor.getDisplayName());


                            }
                            // The server list goes to the listener without the placeholder;
                            // spinner position p is floorList index p - 1.
                            mTickets.getFloorList(floorList);

                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                            spinner.setAdapter(dataAdapter);


                        }
                    } else {
                        // A null body, such as after an error status, resets the floor spinner to
                        // the lone placeholder.
                        ArrayList<String> dataSetFloor = new ArrayList<>();
                        dataSetFloor.add("Select");
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                        spinner.setAdapter(dataAdapter);
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {

                    // On failure the spinner keeps only "Select", so no stale floor from an
                    // earlier parent selection remains pickable.
                    FailureHandler.processFailure(mContext, t);
                    ArrayList<String> dataSetFloor = new ArrayList<>();
                    dataSetFloor.add("Select");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                    spinner.setAdapter(dataAdapter);

                }
            });
        }

        /**
         * Loads zones using two filters, selectedValue and floorId, both forwarded to getZoneList.
         * A null body or a failure resets the spinner to "Select"; an empty list leaves it
         * untouched.
         */
        public void getZoneList(Spinner spinner, ITickets tickets, int selectedValue, int floorId) {

            mTickets = tickets;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<CommonDropDown>> buildingList = service.getZoneList("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(), selectedValue, floorId);
            buildingList.enqueue(new Callback<ArrayList<CommonDropDown>>() {
                @Override
                public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                    ArrayList<CommonDropDown> floorList = response.body();
                    if (floorList != null) {
                        if (floorList.size() > 0) {

                            ArrayList<String> dataSetFloor = new ArrayList<>();

                            dataSetFloor.add("Select");
                            for (CommonDropDown floor : floorList) {
                                HashMap<String,String> hashMap = new HashMap<>();
                                hashMap.put("id", String.valueOf(floor.getId()));
                                hashMap.put("Name", floor.getDisplayName());


                                dataSetFloor.add(floor.getDisplayName());


                            }
                            // The zone list is reported through getZoneList, one entry shorter
                            // than the spinner because of the placeholder at position 0.
                            mTickets.getZoneList(floorList);

                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                            spinner.setAdapter(dataAdapter);


                        }
                    } else {
                        // Reached for an error status: the body is null, so the zone spinner drops
                        // to the placeholder alone.
                        ArrayList<String> dataSetFloor = new ArrayList<>();
                        dataSetFloor.add("Select");
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                        spinner.setAdapter(dataAdapter);
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {

                    // Reports the failure first, then resets the spinner to the placeholder.
                    FailureHandler.processFailure(mContext, t);
                    ArrayList<String> dataSetFloor = new ArrayList<>();
                    dataSetFloor.add("Select");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                    spinner.setAdapter(dataAdapter);

                }
            });
        }

        /**
         * Loads categories into a spinner and then reapplies selectedId. Handling follows the
         * other lookups: a null body or failure gives "Select" only, and an empty list leaves the
         * spinner and listener untouched.
         */
        public void getCategoryList(Spinner spinner, ITickets tickets, String selectedId) {

            mTickets = tickets;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<CommonDropDown>> categoryList = service.getCategoryList("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId());
            categoryList.enqueue(new Callback<ArrayList<CommonDropDown>>() {
                @Override
                public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                    ArrayList<CommonDropDown> categoryList = response.body();
                    if (categoryList != null) {
                        if (categoryList.size() > 0) {

                            ArrayList<String> dataSetCategory = new ArrayList<>();

                            dataSetCategory.add("Select");
                            for (CommonDropDown category : categoryList) {
                                HashMap<String,String> hashMap = new HashMap<>();
                                hashMap.put("id", String.valueOf(category.getId()));
                                hashMap.put("Name", category.getDisplayName());


                                dataSetCategory.add(category.getDisplayName());


                            }
                            // Delivered through CategoryList, the same listener method that
                            // getDepartmentCategory and getDepartmentTicket use, so the listener
                            // cannot tell from the call which request produced the list.
                            mTickets.CategoryList(categoryList);

                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetCategory);
                            spinner.setAdapter(dataAdapter);
                            // The selection is applied only on the branch that installs real
                            // entries; the placeholder-only branches keep position 0.
                            Utils.setSpinnerSelectedValue(spinner,selectedId);

                        }
                    } else {
                        ArrayList<String> dataSetFloor = new ArrayList<>();
                        dataSetFloor.add("Select");
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                        spinner.setAdapter(dataAdapter);
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {

                    FailureHandler.processFailure(mContext, t);
                    ArrayList<String> dataSetFloor = new ArrayList<>();
                    dataSetFloor.add("Select");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                    spinner.setAdapter(dataAdapter);

                }
            });
        }

        /**
         * Loads subcategories of the category given by selectedValue, then reapplies selectedId.
         * It uses the same reset-to-placeholder behaviour on a null body or failure.
         */
        public void getSubCategoryList(Spinner spinner, ITickets tickets, int selectedValue, String selectedId) {

            mTickets = tickets;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<CommonDropDown>> buildingList = service.getSubCategoryList("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(), selectedValue);
            buildingList.enqueue(new Callback<ArrayList<CommonDropDown>>() {
                @Override
                public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                    ArrayList<CommonDropDown> subCategoryList = response.body();
                    if (subCategoryList != null) {
                        if (subCategoryList.size() > 0) {

                            ArrayList<String> dataSetSubCategory = new ArrayList<>();

                            dataSetSubCategory.add("Select");
                            for (CommonDropDown subCategory : subCategoryList) {
                                HashMap<String,String> hashMap = new HashMap<>();
                                hashMap.put("id", String.valueOf(subCategory.getId()));
                                hashMap.put("Name", subCategory.getDisplayName());


                                dataSetSubCategory.add(subCategory.getDisplayName());


                            }
                            // The listener gets the raw list; spinner position p is
                            // subCategoryList index p - 1.
                            mTickets.SubCategoryList(subCategoryList);

                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetSubCategory);
                            spinner.setAdapter(dataAdapter);
                            Utils.setSpinnerSelectedValue(spinner,selectedId);

                        }
                    } else {
                        ArrayList<String> dataSetFloor = new ArrayList<>();
                        dataSetFloor.add("Select");
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                        spinner.setAdapter(dataAdapter);
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {

                    FailureHandler.processFailure(mContext, t);
                    ArrayList<String> dataSetFloor = new ArrayList<>();
                    dataSetFloor.add("Select");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                    spinner.setAdapter(dataAdapter);

                }
            });
        }

        /**
         * Loads categories for a department id. Unlike getCategoryList, it installs an adapter and
         * calls the listener even when the list is empty, so the spinner then shows only "Select".
         * It restores a selection by display text, not by id.
         */
        public void getDepartmentCategory(Spinner spinner, ITickets tickets, int id, String selectedValue) {

            mTickets = tickets;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<CommonDropDown>> buildingList = service.getDepartmentCategory("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(), id);
            buildingList.enqueue(new Callback<ArrayList<CommonDropDown>>() {
                @Override
                public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                    ArrayList<CommonDropDown> subCategoryList = response.body();
                    if (subCategoryList != null) {
                        ArrayList<String> dataSetSubCategory = new ArrayList<>();

                        dataSetSubCategory.add("Select");
                        if(subCategoryList.size() > 0)
                            for (CommonDropDown subCategory : subCategoryList) {
                                HashMap<String,String> hashMap = new HashMap<>();
                                hashMap.put("id", String.valueOf(subCategory.getId()));
                                hashMap.put("Name", subCategory.getDisplayName());


                                dataSetSubCategory.add(subCategory.getDisplayName());


                            }
                        // Reached for any non-null body, including an empty one, so the listener
                        // may receive an empty list here.
                        mTickets.CategoryList(subCategoryList);

                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetSubCategory);
                        spinner.setAdapter(dataAdapter);

                        // selectedValue is matched against the display names in the adapter.
                        // getPosition returns -1 when no entry has that exact text, and that index
                        // is what gets passed to setSelection.
                        if(spinner!=null && spinner.getAdapter() != null && selectedValue != null && !selectedValue.isEmpty()) {
                            int index = ((ArrayAdapter<String>) spinner.getAdapter()).getPosition(selectedValue);
                            spinner.setSelection(index);

                        }

                    } else {
                        ArrayList<String> dataSetFloor = new ArrayList<>();
                        dataSetFloor.add("Select");
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                        spinner.setAdapter(dataAdapter);
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {

                    FailureHandler.processFailure(mContext, t);
                    ArrayList<String> dataSetFloor = new ArrayList<>();
                    dataSetFloor.add("Select");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                    spinner.setAdapter(dataAdapter);

                }
            });
        }

        /**
         * Loads the organisation's department list with no extra filter. It follows
         * getDepartmentCategory exactly: an adapter and a listener call on every non-null body,
         * and selection by display text afterwards.
         */
        public void getDepartmentTicket(Spinner spinner, ITickets tickets, String selectedValue) {

            mTickets = tickets;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<CommonDropDown>> buildingList = service.getDepartmentTicket("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId());
            buildingList.enqueue(new Callback<ArrayList<CommonDropDown>>() {
                @Override
                public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                    ArrayList<CommonDropDown> subCategoryList = response.body();
                    if (subCategoryList != null) {
                        ArrayList<String> dataSetSubCategory = new ArrayList<>();

                        dataSetSubCategory.add("Select");
                        if(subCategoryList.size() > 0)
                            for (CommonDropDown subCategory : subCategoryList) {
                                HashMap<String,String> hashMap = new HashMap<>();
                                hashMap.put("id", String.valueOf(subCategory.getId()));
                                hashMap.put("Name", subCategory.getDisplayName());


                                dataSetSubCategory.add(subCategory.getDisplayName());


                            }
                        // Shares the CategoryList listener method with the category lookups, so a
                        // screen that issues both requests receives both lists through one method.
                        mTickets.CategoryList(subCategoryList);

                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetSubCategory);
                        spinner.setAdapter(dataAdapter);

                        // A null or empty selectedValue skips selection and leaves the spinner on
                        // "Select" at position 0.
                        if(spinner!=null && spinner.getAdapter() != null && selectedValue != null && !selectedValue.isEmpty()) {
                            int index = ((ArrayAdapter<String>) spinner.getAdapter()).getPosition(selectedValue);
                            spinner.setSelection(index);

                        }

                    } else {
                        ArrayList<String> dataSetFloor = new ArrayList<>();
                        dataSetFloor.add("Select");
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                        spinner.setAdapter(dataAdapter);
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {

                    FailureHandler.processFailure(mContext, t);
                    ArrayList<String> dataSetFloor = new ArrayList<>();
                    dataSetFloor.add("Select");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                    spinner.setAdapter(dataAdapter);

                }
            });
        }


        /**
         * Loads issue types for the category given by selectedValue. An empty list still installs
         * a "Select"-only adapter and still calls the listener, then selectedId is reapplied. A
         * null body or failure resets the spinner to the placeholder.
         */
        public void getCategoryIssueType(Spinner spinner, ITickets tickets, int selectedValue, String selectedId) {

            mTickets = tickets;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<CommonDropDown>> buildingList = service.getCategoryIssueType("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(), selectedValue);
            buildingList.enqueue(new Callback<ArrayList<CommonDropDown>>() {
                @Override
                public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                    ArrayList<CommonDropDown> subCategoryList = response.body();
                    if (subCategoryList != null) {
                        ArrayList<String> dataSetSubCategory = new ArrayList<>();

                        dataSetSubCategory.add("Select");
                        if (subCategoryList.size() > 0)
                        {
                            for (CommonDropDown subCategory : subCategoryList) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("id", String.valueOf(subCategory.getId()));
                                hashMap.put("Name", subCategory.getDisplayName());


                                dataSetSubCategory.add(subCategory.getDisplayName());

                            }
                        }
                        // Reports through getIssueTypeList, the same listener method
                        // getIssueTypeList below uses, even when the list is empty.
                        mTickets.getIssueTypeList(subCategoryList);

                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetSubCategory);
                        spinner.setAdapter(dataAdapter);
                        Utils.setSpinnerSelectedValue(spinner,selectedId);

                    } else {
                        ArrayList<String> dataSetFloor = new ArrayList<>();
                        dataSetFloor.add("Select");
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                        spinner.setAdapter(dataAdapter);
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {

                    FailureHandler.processFailure(mContext, t);
                    ArrayList<String> dataSetFloor = new ArrayList<>();
                    dataSetFloor.add("Select");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                    spinner.setAdapter(dataAdapter);

                }
            });
        }


        /**
         * Loads source options with a fixed "1" as the third argument and no placeholder entry.
         * Spinner positions therefore map straight to sourceList indexes. It selects an entry by
         * fixed text depending on selectedId.
         */
        public void getSource(Spinner spinner, ITickets tickets, int selectedId) {

            mTickets = tickets;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<CommonDropDown>> source = service.getSource("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(), "1");
            source.enqueue(new Callback<ArrayList<CommonDropDown>>() {
                @Override
                public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                    ArrayList<CommonDropDown> sourceList = response.body();
                    if (sourceList != null) {
                        if (sourceList.size() > 0) {

                            ArrayList<String> dataSetSource = new ArrayList<>();

                            for (CommonDropDown source : sourceList) {
                                HashMap<String,String> hashMap = new HashMap<>();
                                hashMap.put("id", String.valueOf(source.getId()));
                                hashMap.put("Name", source.getDisplayName());


                                dataSetSource.add(source.getDisplayName());


                            }
                            mTickets.getSourceList(sourceList);

                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetSource);
                            spinner.setAdapter(dataAdapter);
                            // Only the value 1 selects "External"; any other value, such as 0 or
                            // 2, selects "Internal". Both names must appear in the server's list
                            // for the selection to find them.
                            if(selectedId == 1)
                            {
                                Utils.setSpinnerSelectedValue(spinner, "External");

                            }
                            else {

                                Utils.setSpinnerSelectedValue(spinner, "Internal");
                            }


                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {

                    // On failure the spinner keeps whatever adapter it had; only FailureHandler
                    // reacts.
                    FailureHandler.processFailure(mContext, t);

                }
            });
        }

        /**
         * Fetches the certificates attached to one ticket and passes any non-null list, including
         * an empty one, to the listener. An error status gives a null body, so the listener is not
         * called and keeps its previous certificates.
         */
        public void getCertificateList(ITickets tickets, int ticketId) {

            mTickets = tickets;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<TicketCertificates>> certificateList = service.getCertificateList("Bearer " + myPreference.getToken(), ticketId);
            certificateList.enqueue(new Callback<ArrayList<TicketCertificates>>() {
                @Override
                public void onResponse(Call<ArrayList<TicketCertificates>> call, Response<ArrayList<TicketCertificates>> response) {
                    ArrayList<TicketCertificates> certificates = response.body();
                    if (certificates != null) {
                        mTickets.getCertificateList(certificates);


                    }
                }

                @Override
                public void onFailure(Call<ArrayList<TicketCertificates>> call, Throwable t) {

                    FailureHandler.processFailure(mContext, t);

                }
            });
        }
        /**
         * Loads preferred vendors for the id given by id, always installing an adapter with
         * "Select" first when a body arrives. The listener is called only when at least one vendor
         * is returned. selectedId is then handed to Utils.setSpinnerSelectedValue.
         */
        public void getPreferredVendor(Spinner spinner, ITickets vendors, String id, String selectedId ) {

            mTickets = vendors;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<CommonDropDown>> categoryList = service.getPreferredVendor("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(), id);
            categoryList.enqueue(new Callback<ArrayList<CommonDropDown>>() {
                @Override
                public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                    ArrayList<CommonDropDown> categoryList = response.body();
                    if (categoryList != null) {
                        ArrayList<String> dataSetCategory = new ArrayList<>();

                        dataSetCategory.add("Select");
                        if (categoryList.size() > 0) {

                            Map<String, CommonDropDown> categoryMap = new HashMap<>();

                            for (CommonDropDown category : categoryList) {
                                HashMap<String,String> hashMap = new HashMap<>();
                                hashMap.put("id", String.valueOf(category.getId()));
                                hashMap.put("Name", category.getDisplayName());
                                categoryMap.put(String.valueOf(category.getId()), category);
                                dataSetCategory.add(category.getDisplayName());


                            }

                            // Called only for a non-empty list; spinner position p maps to
                            // categoryList index p - 1.
                            mTickets.getPreferredVendorList(categoryList);

                        }
                        // Installed even for an empty list, so the spinner then shows only
                        // "Select".
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetCategory);
                        spinner.setAdapter(dataAdapter);
                        if(selectedId != null && selectedId != "0")
                        {
                            Utils.setSpinnerSelectedValue(spinner, selectedId);
                        }
                    } else {
                        ArrayList<String> dataSetFloor = new ArrayList<>();
                        dataSetFloor.add("Select");
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                        spinner.setAdapter(dataAdapter);
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {

                    // A failure leaves a "Select"-only spinner after FailureHandler has run.
                    FailureHandler.processFailure(mContext, t);
                    ArrayList<String> dataSetFloor = new ArrayList<>();
                    dataSetFloor.add("Select");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                    spinner.setAdapter(dataAdapter);

                }
            });
        }
        /**
         * Builds a multi-select assignee list: each employee becomes a KeyPairBoolData with its
         * id, its name, and a selected flag set when its id appears in selectedId. The result goes
         * to the listener's getAssigneeList; no adapter is installed on the spinner. Nothing is
         * reported when the body is null or the list is empty.
         */
        public void getPreferredEmployee(Spinner spinner, ITickets vendors, String id, String selectedId ) {

            mTickets = vendors;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<CommonDropDown>> categoryList = service.getPreferredEmployee("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(), id);
            categoryList.enqueue(new Callback<ArrayList<CommonDropDown>>() {
                @Override
                public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                    ArrayList<CommonDropDown> categoryList = response.body();
                    Log.i("checking", selectedId + "jjj");
                    if (categoryList != null) {
                        ArrayList<String> dataSetCategory = new ArrayList<>();
                        ArrayList<String> mmiList = new ArrayList<>();
                        // Example: "4,9" splits into "4" and "9". Entries are not trimmed, so "4,
                        // 9" yields " 9", which never equals an id's text "9".
                        if(selectedId != null && selectedId != "0") {
                            // selected ids arrive as a comma separated list
                            mmiList = new ArrayList<String>(Arrays.asList(selectedId.split(",")));

                        }
                        dataSetCategory.add("Select");
                        List<KeyPairBoolData> Assignee = new ArrayList<>();
                        if (categoryList.size() > 0) {

                            for (CommonDropDown category : categoryList) {
                                KeyPairBoolData hashMap = new KeyPairBoolData();
                                hashMap.setId(category.getId());
                                hashMap.setName(category.getDisplayName());
                                if (mmiList != null) {
                                    if (mmiList.size() > 0) {

                                        // Ids are compared as text. An employee with id 9 is
                                        // selected for "4,9", while id 5 is not.
                                        if (mmiList.contains(String.valueOf(category.getId()))) {
                                            hashMap.setSelected(true);
                                        }
                                        else
                                        {
                                            hashMap.setSelected(false);
                                        }
                                    }
                                    else
                                    {
                                        hashMap.setSelected(false);
                                    }
                                }
                                else
                                {
                                    hashMap.setSelected(false);
                                }
                                Assignee.add(hashMap);


                            }
                            Map<String,String > ll = new HashMap<>();

                            // Only reached when at least one employee was returned; an empty list
                            // leaves the listener's previous assignees in place.
                            mTickets.getAssigneeList(Assignee);

                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {

                    FailureHandler.processFailure(mContext, t);

                }
            });
        }

        /**
         * Loads the "action taken" options, the only lookup here sent without an organisational
         * id. selectedId is an id, and the loop translates it into the matching display name,
         * which is then selected by text.
         */
        public void getActionTakenList(Spinner spinner, ITickets botodo, String selectedId) {

                mTickets = botodo;
                ApiService service = ApiClient.getClient().create(ApiService.class);
                Call<ArrayList<CommonDropDown>> event = service.getActionTakenList("Bearer " + myPreference.getToken());
                event.enqueue(new Callback<ArrayList<CommonDropDown>>() {
                    @Override
                    public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                        ArrayList<CommonDropDown> ActionList = response.body();
                        if (ActionList != null) {
                            if (ActionList.size() > 0) {
                                ArrayList<String> dataSetActionName = new ArrayList<>();
                                // Starts as "Select", so an id with no matching entry selects the
                                // placeholder at position 0.
                                String slectedActionName = "Select";
                                dataSetActionName.add("Select");
                                for (CommonDropDown ActionData : ActionList) {
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    hashMap.put("id", String.valueOf(ActionData.getId()));

                                    if(selectedId != null && !selectedId.isEmpty()) {
                                        // Example: with selectedId "3" and an entry whose id is 3
                                        // and name is "Replaced", slectedActionName becomes
                                        // "Replaced". If several entries share that id, the last
                                        // one wins.
                                        if (selectedId.equals(String.valueOf(ActionData.getId()))) {
                                            slectedActionName = ActionData.getDisplayName();
                                        }
                                    }
                                    hashMap.put("Name", ActionData.getDisplayName());



                                    dataSetActionName.add(ActionData.getDisplayName());


                                }
                                // The listener list omits the placeholder, so spinner position p
                                // is ActionList index p - 1.
                                mTickets.ActionTakenList(ActionList);

                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetActionName);
                                spinner.setAdapter(dataAdapter);
                                if(selectedId != null && !selectedId.isEmpty()) {

                                    // Selection happens only when selectedId is non-empty, and by
                                    // name, since the adapter holds names, not ids.
                                    Utils.setSpinnerSelectedValue(spinner, slectedActionName);
                                }

                            }
                        } else {
                            ArrayList<String> dataSetFloor = new ArrayList<>();
                            dataSetFloor.add("Select");
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                            spinner.setAdapter(dataAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {

                        FailureHandler.processFailure(mContext, t);
                        ArrayList<String> dataSetFloor = new ArrayList<>();
                        dataSetFloor.add("Select");
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                        spinner.setAdapter(dataAdapter);
                    }
                });
            }

        /**
         * Same pattern as getPreferredEmployee for confirmed issues: it marks the items whose ids
         * appear in the comma-separated selectedId and delivers them to getConfirmedIssueList. The
         * MultiSpinnerSearch is not filled here. The id argument is forwarded to the endpoint.
         */
        public void getConfirmedIssueList(MultiSpinnerSearch spinner, ITickets vendors, int id, String selectedId ) {

            mTickets = vendors;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<CommonDropDown>> categoryList = service.getConfirmedIssue("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(), id);
            categoryList.enqueue(new Callback<ArrayList<CommonDropDown>>() {
                @Override
                public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                    ArrayList<CommonDropDown> categoryList = response.body();
                    Log.i("checking", selectedId + "jjj");
                    if (categoryList != null) {
                        ArrayList<String> dataSetCategory = new ArrayList<>();
                        ArrayList<String> mmiList = new ArrayList<>();
                        if(selectedId != null && selectedId != "0") {
                            // selected ids arrive as a comma separated list
                            mmiList = new ArrayList<String>(Arrays.asList(selectedId.split(",")));

                        }
                        dataSetCategory.add("Select");
                        List<KeyPairBoolData> Assignee = new ArrayList<>();
                        if (categoryList.size() > 0) {

                            for (CommonDropDown category : categoryList) {
                                KeyPairBoolData hashMap = new KeyPairBoolData();
                                hashMap.setId(category.getId());
                                hashMap.setName(category.getDisplayName());
                                if (mmiList != null) {
                                    // An empty split list, which happens when selectedId is null,
                                    // leaves every item unselected.
                                    if (mmiList.size() > 0) {

                                        if (mmiList.contains(String.valueOf(category.getId()))) {
                                            hashMap.setSelected(true);
                                        }
                                        else
                                        {
                                            hashMap.setSelected(false);
                                        }
                                    }
                                    else
                                    {
                                        hashMap.setSelected(false);
                                    }
                                }
                                else
                                {
                                    hashMap.setSelected(false);
                                }
                                Assignee.add(hashMap);


                            }
                            Map<String,String > ll = new HashMap<>();

                            // Skipped for an empty list, so a listener waiting for this call gets
                            // no notice that there are no confirmed issues.
                            mTickets.getConfirmedIssueList(Assignee);


                        }


                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {

                    FailureHandler.processFailure(mContext, t);

                }
            });
        }
        /**
         * Fetches the organisation's event names and hands the list, together with the untouched
         * selectedId, to ITickets.getEventNameList. It fills no spinner itself. The listener is
         * called only for a non-empty list.
         */
        public void getEventNameList(SingleSpinnerSearch spinner, ITickets botodo, String selectedId) {

                mTickets = botodo;
                ApiService service = ApiClient.getClient().create(ApiService.class);
                Call<ArrayList<CommonDropDown>> event = service.getEventNameList("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId());
                event.enqueue(new Callback<ArrayList<CommonDropDown>>() {
                    @Override
                    public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                        ArrayList<CommonDropDown> EventList = response.body();

                        if (EventList != null) {
                            Log.i("hnhnhhn", String.valueOf(EventList.size()));
                                if(EventList.size() > 0){
                                    // The listener receives selectedId as given, so matching it to
                                    // an event is left to the listener.
                                    mTickets.getEventNameList(EventList, selectedId);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {

                        // A failure leaves the listener uncalled.
                        FailureHandler.processFailure(mContext, t);
                    }
                });
            }

        /**
         * Calls the same event-name endpoint as getEventNameList but reports through ITicketList,
         * so list screens can reuse it. The list reaches mTicketList unchanged, together with
         * selectedId, and only when it is non-empty.
         */
        public void getEventSearchList(SingleSpinnerSearch spinner, ITicketList botodo, String selectedId) {

            mTicketList = botodo;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<CommonDropDown>> event = service.getEventNameList("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId());
            event.enqueue(new Callback<ArrayList<CommonDropDown>>() {
                @Override
                public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                    ArrayList<CommonDropDown> EventList = response.body();

                    if (EventList != null) {
                            if(EventList.size() > 0){

                                for (CommonDropDown EventData : EventList) {
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    hashMap.put("id", String.valueOf(EventData.getId()));
                                    hashMap.put("Name", EventData.getDisplayName());


                                    if (selectedId != null && selectedId != "0") {

                                        // When the id text equals selectedId, indexOf on equal
                                        // strings returns 0, so the logged value for a match is
                                        // "0".
                                        if (String.valueOf(EventData.getId()).equals(selectedId)) {
                                            int veri = String.valueOf(EventData.getId()).indexOf(selectedId);
                                            Log.i("verified", String.valueOf(veri));
                                            String ss = EventData.getDisplayName();
                                        }
                                    }

                                }


                            // Delivered after the loop, once per reply, with the server list
                            // unchanged.
                            mTicketList.getEventNameList(EventList, selectedId);

                            }


                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {

                    FailureHandler.processFailure(mContext, t);
                }
            });
        }

        /**
         * Loads the organisation's issue types into a spinner. Any non-null body installs an
         * adapter starting with "Select", the listener is called only for a non-empty list, and
         * selectedId is reapplied. A null body or failure leaves only "Select".
         */
        public void getIssueTypeList(Spinner spinner, ITickets tickets, String selectedId) {
            mTickets = tickets;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<CommonDropDown>> issue = service.getIssueTypeList("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId());
            issue.enqueue(new Callback<ArrayList<CommonDropDown>>() {
                @Override
                public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                    ArrayList<CommonDropDown> issueList = response.body();
                    if (issueList != null) {
                        ArrayList<String> dataSetIssue = new ArrayList<>();

                        dataSetIssue.add("Select");
                        if (issueList.size() > 0) {
                            for (CommonDropDown issueData : issueList) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("id", String.valueOf(issueData.getId()));
                                hashMap.put("Name", issueData.getDisplayName());


                                dataSetIssue.add(issueData.getDisplayName());

                            }
                            mTickets.getIssueTypeList(issueList);
                        }
                        // Installed even when no issue types came back, which resets the spinner
                        // to the placeholder alone.
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetIssue);
                        spinner.setAdapter(dataAdapter);
                        Utils.setSpinnerSelectedValue(spinner,selectedId);

                    } else {
                        ArrayList<String> dataSetFloor = new ArrayList<>();
                        dataSetFloor.add("Select");
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                        spinner.setAdapter(dataAdapter);
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {
                    // Here the spinner is reset before FailureHandler runs, the reverse of the
                    // order the other lookups use.
                    ArrayList<String> dataSetFloor = new ArrayList<>();
                    dataSetFloor.add("Select");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetFloor);
                    spinner.setAdapter(dataAdapter);
                    FailureHandler.processFailure(mContext, t);

                }
            });
        }

        /**
         * Submits a ticket as a prebuilt multipart body. While the request is pending, buttonType
         * is hidden and the indicator is shown. On success the user gets a toast and is taken to
         * TicketNewListActivity; otherwise the button is restored and an alert dialog is shown.
         * loaderContainer is used without a null check, so it must be non-null.
         */
        public void createOrUpdateTicket(RequestBody tickets, int edit, Button buttonType, AVLoadingIndicatorView loaderContainer) {
            avLoadingIndicatorView = loaderContainer;
            // Hiding the button before sending stops a second tap from posting the same ticket
            // twice while this request is in flight.
            buttonType.setVisibility(View.GONE);
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
            avLoadingIndicatorView.show();

            // The multipart client is used here because the body is a RequestBody built by the
            // caller, unlike the plain client the lookups use.
            ApiService service = ApiClient.getClientMultipart().create(ApiService.class);
            Call<Object> ticket = service.createOrUpdateTicket("Bearer " + myPreference.getToken(), tickets);
            ticket.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (avLoadingIndicatorView != null) {
                        avLoadingIndicatorView.hide();
                    }
                    // Both checks must pass. isSuccessful accepts 200 to 299, so a 201 or 204
                    // reply still falls into the error branch below.
                    if(response.isSuccessful() && response.code() == 200 ){
                        // edit == 0 reports a creation; any other value, such as 1 or an id,
                        // reports an update.
                        if(edit == 0) {
                            ToastBuilder.build(mContext, "Ticket Created Successfully");
                        }
                        else {
                            ToastBuilder.build(mContext, "Ticket Updated Successfully");
                        }
                        // The button is not restored on success, because the app moves on to the
                        // ticket list screen.
                        Activity.launchClearTop(mContext, TicketNewListActivity.class);
                    }
                    else
                    {
                        // The button is shown again so the user can retry after the error dialog.
                        buttonType.setVisibility(View.VISIBLE);
                        avLoadingIndicatorView.hide();
                            // The dialog's message includes the HTTP status from response.code()
                            // and the errorBody() object. Both buttons only close it; nothing is
                            // resent.
                            new AlertDialog.Builder(mContext)
                                    .setTitle("Ticket")
                                    .setMessage(response.code()+"Api need to change for multiselect assignee"+response.errorBody()+"hgj")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, null)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                    }




                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {

                    // A network failure restores the button before FailureHandler runs, so the
                    // form can be submitted again.
                    buttonType.setVisibility(View.VISIBLE);
                    if (avLoadingIndicatorView != null) {
                        avLoadingIndicatorView.hide();
                    }
                    FailureHandler.processFailure(mContext, t);

                }
            });
        }

        /**
         * Loads the service-management history of one ticket and reports it through
         * ITicketList.ticketList. The indicator handling matches getTicketHistoryList: an optional
         * loader, hidden on every path. Zero entries are delivered as an empty list.
         */
        public void GetServicesManagementHistory(ITicketList ticketList, int ticketId, AVLoadingIndicatorView loaderContainer) {
            if(loaderContainer != null){
                avLoadingIndicatorView = loaderContainer;
                avLoadingIndicatorView.show();
            }

            mTicketList = ticketList;
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<ArrayList<Tickets>> ticket = service.GetServicesManagementHistory("Bearer " + myPreference.getToken(), ticketId);
            ticket.enqueue(new Callback<ArrayList<Tickets>>() {
                @Override
                public void onResponse(Call<ArrayList<Tickets>> call, Response<ArrayList<Tickets>> response) {
                    ArrayList<Tickets> ticketList = response.body();
                    // An error status or a missing body only hides the indicator, so the listener
                    // keeps its previous history.
                    if (!response.isSuccessful() || ticketList == null){
                        if(avLoadingIndicatorView != null)
                            avLoadingIndicatorView.hide();
                        return;
                    }

                    if (ticketList.size() <= 0) {
                        if(avLoadingIndicatorView != null)
                            avLoadingIndicatorView.hide();
                        // An empty history becomes a fresh empty list, letting the listener clear
                        // rows left by an earlier ticket.
                        mTicketList.ticketList(new ArrayList<Tickets>());
                    } else {
                        if(avLoadingIndicatorView != null)
                            avLoadingIndicatorView.hide();
                        mTicketList.ticketList(ticketList);


                    }
                }

                @Override
                public void onFailure(Call<ArrayList<Tickets>> call, Throwable t) {

                    if(avLoadingIndicatorView != null)
                        avLoadingIndicatorView.hide();
                    FailureHandler.processFailure(mContext, t);
                }
            });
        }

    }
