/*
 * Wraps the server calls for investigations and incidents: fetching lists, fetching one incident's
 * history, loading status and action choices into spinners, saving an edited incident and turning
 * an incident into an investigative one. Each method builds an ApiService from ApiClient, sends
 * the token from MyPreference as a bearer header and enqueues the call, so results arrive later on
 * Retrofit's callback. Callbacks stop the caller's progress widget, either the loading indicator
 * or the swipe-refresh spinner, and hand data to a listener. Listener and indicator are kept in
 * fields that every call overwrites, and callbacks read those fields when the response arrives, so
 * overlapping calls on one instance deliver earlier results to the latest listener. Network
 * failures go to FailureHandler.
 */
package com.telratro.venuepro.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telratro.venuepro.R;
import com.telratro.venuepro.activities.InvestigationNewListActivity;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.IncidentStatus;
import com.telratro.venuepro.model.apiDataModel.Incidents;
import com.telratro.venuepro.model.apiDataModel.IncidentsHistory;
import com.telratro.venuepro.model.apiDataModel.Login;
import com.telratro.venuepro.model.apiDataModel.LoginBody;
import com.telratro.venuepro.presenter.IIncidentStatus;
import com.telratro.venuepro.presenter.IIncidentTypes;
import com.telratro.venuepro.presenter.IIncidents;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.ToastBuilder;
import com.telratro.venuepro.utils.Utils;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvestigationService {
    /**
     * Labels for the status spinner. Index 0 always holds the "Select Status" placeholder, so
     * spinner position n matches entry n-1 of mUpdateStatusList.
     */
    public ArrayList<String> dataSet = new ArrayList<>();
    /**
     * Labels for the action spinner, with "Select Action" at index 0. Each successful response
     * replaces the whole list instead of clearing it.
     */
    public ArrayList<String> dataSetAction = new ArrayList<>();
    public ArrayList<String> dataSet1 = new ArrayList<>();
    public ArrayList<String> dataSetDepartment = new ArrayList<>();

    /**
     * Indicator shared by the list and update methods. Callbacks read this field, not the
     * argument, so a null argument leaves any earlier indicator in place, and that one is then
     * hidden.
     */
    private AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Used for preferences, toasts, spinner adapters, activity launches and failure handling. It
     * is held for as long as this service lives.
     */
    private Context mContext;
    private MyPreference myPreference;
    private IIncidents incidents;

    private IIncidentTypes iIncidentTypes;

    private IIncidentStatus incidentStatus;
    /**
     * One map per status, with keys "valueField" (the id as a string) and "Name" (the label), in
     * the same order as dataSet after its placeholder.
     */
    private ArrayList<HashMap<String, String>> mUpdateStatusList = new ArrayList<>();

    /**
     * Same layout as mUpdateStatusList, built from action ids and display names.
     */
    private ArrayList<HashMap<String, String>> mUpdateActionList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> mIncidentTypeList = new ArrayList<>();


    public InvestigationService(Context context) {
        this.mContext = context;
        myPreference = new MyPreference(mContext);
    }

    /**
     * Loads the event's investigations while showing an optional loading indicator. Results reach
     * the listener through incidentList.
     */
    public void getInvestigations(IIncidents incidents, AVLoadingIndicatorView avLoadingIndicatorView) {
        if (avLoadingIndicatorView != null) {
            this.avLoadingIndicatorView = avLoadingIndicatorView;
            avLoadingIndicatorView.show();
        }
        this.incidents = incidents;
        ApiService mApiService = ApiClient.getClient().create(ApiService.class);
        String userId = "";
        // Admins send an empty user id and everyone else sends their application user id. This is
        // the only difference between the two kinds of request.
        if (!myPreference.getIsAdmin()) {
            userId = myPreference.getApplicationUserId();
        }
        System.out.println("userid1234" + userId);
        Call<ArrayList<Incidents>> call = mApiService.getInvestigations("Bearer " + myPreference.getToken(), myPreference.getEventid(), userId);

        Log.e("incidensd", "eventid" + myPreference.getEventid() + "userId" + userId);
        call.enqueue(new Callback<ArrayList<Incidents>>() {
            @Override
            public void onResponse(Call<ArrayList<Incidents>> call, Response<ArrayList<Incidents>> response) {
                ArrayList<Incidents> incidentList = response.body();
                // A non-empty list is passed on as received, and an empty list is passed as a
                // fresh empty list. A null body or an unsuccessful status only hides the
                // indicator, so the listener is not called and keeps whatever it showed before.
                if (response.isSuccessful()) {
                    if (incidentList != null) {
                        if (incidentList.size() > 0) {
                            if (InvestigationService.this.avLoadingIndicatorView != null) {
                                InvestigationService.this.avLoadingIndicatorView.hide();
                            }
                            InvestigationService.this.incidents.incidentList(incidentList);
                        } else {
                            if (InvestigationService.this.avLoadingIndicatorView != null) {
                                InvestigationService.this.avLoadingIndicatorView.hide();
                            }
                            InvestigationService.this.incidents.incidentList(new ArrayList<Incidents>());
                        }
                    } else {
                        if (InvestigationService.this.avLoadingIndicatorView != null) {
                            InvestigationService.this.avLoadingIndicatorView.hide();
                        }
                    }
                } else {
                    if (InvestigationService.this.avLoadingIndicatorView != null) {
                        InvestigationService.this.avLoadingIndicatorView.hide();
                    }

                }
            }

            @Override
            public void onFailure(Call<ArrayList<Incidents>> call, Throwable t) {
                if (InvestigationService.this.avLoadingIndicatorView != null) {
                    InvestigationService.this.avLoadingIndicatorView.hide();
                }

                // The listener is not notified on failure. FailureHandler alone reports the error.
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Same request and admin rule as getInvestigations, but progress is shown by a swipe-refresh
     * spinner. swipeRefreshLayout must not be null because every path calls setRefreshing(false)
     * on it.
     */
    public void getInvestigationsList(IIncidents incidents, SwipeRefreshLayout swipeRefreshLayout) {
        this.incidents = incidents;
        ApiService mApiService = ApiClient.getClient().create(ApiService.class);
        String userId = "";
        if (!myPreference.getIsAdmin()) {
            userId = myPreference.getApplicationUserId();
        }
        Call<ArrayList<Incidents>> call = mApiService.getInvestigations("Bearer " + myPreference.getToken(), myPreference.getEventid(), userId);

        Log.e("incidensd", "eventid" + myPreference.getEventid());
        call.enqueue(new Callback<ArrayList<Incidents>>() {
            @Override
            public void onResponse(Call<ArrayList<Incidents>> call, Response<ArrayList<Incidents>> response) {
                ArrayList<Incidents> incidentList = response.body();
                if (response.isSuccessful()) {
                    if (incidentList != null) {
                        if (incidentList.size() > 0) {

                            // In this branch the listener runs before refreshing stops. In the
                            // empty branch the order is reversed.
                            InvestigationService.this.incidents.incidentList(incidentList);
                            swipeRefreshLayout.setRefreshing(false);

                        } else {
                            swipeRefreshLayout.setRefreshing(false);

                            InvestigationService.this.incidents.incidentList(new ArrayList<Incidents>());

                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);

                    }
                } else {

                    swipeRefreshLayout.setRefreshing(false);


                }
            }

            @Override
            public void onFailure(Call<ArrayList<Incidents>> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);

                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Requests only the current user's investigations. It uses getUserId rather than the
     * application user id and applies no admin check.
     */
    public void getMyInvestigationsList(IIncidents incidents, SwipeRefreshLayout swipeRefreshLayout) {
        this.incidents = incidents;
        ApiService mApiService = ApiClient.getClient().create(ApiService.class);

        Call<ArrayList<Incidents>> call = mApiService.getMyInvestigations("Bearer " + myPreference.getToken(), myPreference.getEventid(), myPreference.getUserId());
        // Prints the event id and user id to standard output.
        System.out.println("investigationdetails" + myPreference.getEventid() + "userid" + myPreference.getUserId());
        call.enqueue(new Callback<ArrayList<Incidents>>() {
            @Override
            public void onResponse(Call<ArrayList<Incidents>> call, Response<ArrayList<Incidents>> response) {
                ArrayList<Incidents> incidentList = response.body();
                if (response.isSuccessful()) {
                    if (incidentList != null) {
                        if (incidentList.size() > 0) {

                            InvestigationService.this.incidents.incidentList(incidentList);
                            swipeRefreshLayout.setRefreshing(false);

                        } else {
                            swipeRefreshLayout.setRefreshing(false);

                            InvestigationService.this.incidents.incidentList(new ArrayList<Incidents>());

                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);

                    }
                } else {

                    swipeRefreshLayout.setRefreshing(false);


                }
            }

            @Override
            public void onFailure(Call<ArrayList<Incidents>> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);

                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Does the same as getMyInvestigationsList but shows the optional loading indicator instead of
     * a swipe-refresh spinner.
     */
    public void getMyInvestigationsProgress(IIncidents incidents, AVLoadingIndicatorView avLoadingIndicatorView) {
        // The try only covers building and enqueueing the call. Exceptions thrown later inside the
        // callbacks run outside it.
        try {
            if (avLoadingIndicatorView != null) {
                this.avLoadingIndicatorView = avLoadingIndicatorView;
                avLoadingIndicatorView.show();
            }
            this.incidents = incidents;
            ApiService mApiService = ApiClient.getClient().create(ApiService.class);

            Call<ArrayList<Incidents>> call = mApiService.getMyInvestigations("Bearer " + myPreference.getToken(), myPreference.getEventid(), myPreference.getUserId());

            call.enqueue(new Callback<ArrayList<Incidents>>() {
                @Override
                public void onResponse(Call<ArrayList<Incidents>> call, Response<ArrayList<Incidents>> response) {
                    ArrayList<Incidents> incidentList = response.body();
                    if (response.isSuccessful()) {
                        if (incidentList != null) {
                            if (incidentList.size() > 0) {
                                if (InvestigationService.this.avLoadingIndicatorView != null) {
                                    InvestigationService.this.avLoadingIndicatorView.hide();
                                }
                                InvestigationService.this.incidents.incidentList(incidentList);
                            } else {
                                if (InvestigationService.this.avLoadingIndicatorView != null) {
                                    InvestigationService.this.avLoadingIndicatorView.hide();
                                }
                                InvestigationService.this.incidents.incidentList(new ArrayList<Incidents>());
                            }
                        } else {
                            if (InvestigationService.this.avLoadingIndicatorView != null) {
                                InvestigationService.this.avLoadingIndicatorView.hide();
                            }
                        }
                    } else {
                        if (InvestigationService.this.avLoadingIndicatorView != null) {
                            InvestigationService.this.avLoadingIndicatorView.hide();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<Incidents>> call, Throwable t) {
                    if (InvestigationService.this.avLoadingIndicatorView != null) {
                        InvestigationService.this.avLoadingIndicatorView.hide();
                    }

                    FailureHandler.processFailure(mContext, t);
                }
            });
        } catch (Exception e) {
            // A caught exception is only printed. No callback fires and an indicator that was
            // shown stays visible.
            System.out.println("investigationapi" + e);
        }
    }


    /**
     * Saves the edited incident. Both avLoadingIndicatorView and submitButton are dereferenced
     * without checks, so neither may be null. type, CreateLat and CreateLong are not sent; they
     * are forwarded to the list screen opened on success.
     */
    public void UpdateIncident(Incidents incidents, AVLoadingIndicatorView avLoadingIndicatorView, Button submitButton, int type, double CreateLat, double CreateLong) {
        this.avLoadingIndicatorView = avLoadingIndicatorView;
        // Hiding the button stops a second submit while the call is pending. Every non-success
        // path makes it visible again.
        submitButton.setVisibility(View.GONE);
        this.avLoadingIndicatorView.setVisibility(View.VISIBLE);
        this.avLoadingIndicatorView.show();
        ApiService mApiService = ApiClient.getClient().create(ApiService.class);
        Call<Object> call = mApiService.updateInvestigation("Bearer " + myPreference.getToken(), incidents);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                if (response.isSuccessful()) {
                    // isSuccessful accepts any 2xx code, but only 200 counts here. A 204 reply,
                    // for example, takes the else branch, which toasts response.message() and
                    // brings the button back.
                    if (response.code() == 200) {
                        InvestigationService.this.avLoadingIndicatorView.hide();
                        Bundle mBundle = new Bundle();
                        // Type is stored as a string, so type 2 arrives as "2", while the
                        // coordinates stay doubles. On success the button stays hidden because the
                        // screen is replaced.
                        mBundle.putString("Type", String.valueOf(type));
                        mBundle.putDouble("CreateLat", CreateLat);
                        mBundle.putDouble("CreateLong", CreateLong);
                        ToastBuilder.build(mContext, "Updated Successfully");
                        Activity.launchClearTopWithBundle(mContext, InvestigationNewListActivity.class, mBundle);
                    } else {
                        ToastBuilder.build(mContext, response.message());

                        submitButton.setVisibility(View.VISIBLE);
                        InvestigationService.this.avLoadingIndicatorView.hide();
                    }
                } else {
                    ToastBuilder.build(mContext, response.message());

                    submitButton.setVisibility(View.VISIBLE);
                    InvestigationService.this.avLoadingIndicatorView.hide();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);

                submitButton.setVisibility(View.VISIBLE);
                InvestigationService.this.avLoadingIndicatorView.hide();
            }
        });
    }

    /**
     * Loads the statuses available for incidentid in the user's organisation. It fills the spinner
     * and gives the listener the value/name maps.
     */
    public void getupdatestatus(Spinner view, IIncidentStatus listener, String incidentid) {
        this.incidentStatus = listener;

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ArrayList<IncidentStatus>> call = apiService.getupdatestatuslist("Bearer" + " " + myPreference.getToken(), myPreference.getOrganisationalId(), incidentid);

        call.enqueue(new Callback<ArrayList<IncidentStatus>>() {
            @Override
            public void onResponse(Call<ArrayList<IncidentStatus>> call, Response<ArrayList<IncidentStatus>> response) {
                ArrayList<IncidentStatus> detailsList = response.body();

                // Both lists are reset before the success check. After an unsuccessful or empty
                // response, dataSet holds only the placeholder, mUpdateStatusList is empty, and
                // neither the listener nor the spinner adapter is touched.
                mUpdateStatusList.clear();
                dataSet.clear();
                dataSet.add("Select Status");

                if (response.isSuccessful()) {
                    if (detailsList != null && detailsList.size() > 0) {
                        for (IncidentStatus databean : detailsList) {
                            HashMap<String, String> map = new HashMap<>();
                            // Example: a status with valueField 3 and display "Closed" becomes
                            // {valueField="3", Name="Closed"} at list index 0, and dataSet becomes
                            // ["Select Status", "Closed"], so spinner position 1 maps to list
                            // index 0.
                            map.put("valueField", String.valueOf(databean.getValueField()));
                            map.put("Name", databean.getDisplayField());
                            mUpdateStatusList.add(map);
                            dataSet.add(databean.getDisplayField());
                        }
                        // The listener gets the map list before the adapter is set, and the same
                        // list object is reused and cleared on the next call.
                        incidentStatus.incidentupdatelist(mUpdateStatusList);
                        ArrayAdapter aa = new ArrayAdapter(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSet);
                        view.setAdapter(aa);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<IncidentStatus>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Loads the actions for parenttype in the user's organisation, fills the spinner, then
     * preselects selectedValue.
     */
    public void getupdateAction(Spinner view, IIncidentStatus listener, String parenttype, String selectedValue) {
        this.incidentStatus = listener;

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ArrayList<CommonDropDown>> call = apiService.getIncidentActionList("Bearer" + " " + myPreference.getToken(), parenttype, myPreference.getOrganisationalId());

        call.enqueue(new Callback<ArrayList<CommonDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                ArrayList<CommonDropDown> actionList = response.body();

                // Cleared even when the response fails, so a failed reload leaves
                // mUpdateActionList empty while the spinner keeps its old items.
                mUpdateActionList.clear();

                if (response.isSuccessful()) {
                    if (actionList != null) {

                        dataSetAction = new ArrayList<>();  // the list of the adapter on screen stays as it is shown
                        dataSetAction.add("Select Action");

                        // A successful empty list leaves dataSetAction holding only the
                        // placeholder. The spinner and listener are then not updated.
                        if (actionList.size() > 0) {
                            for (CommonDropDown databean : actionList) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("valueField", String.valueOf(databean.getId()));
                                map.put("Name", databean.getDisplayName());
                                mUpdateActionList.add(map);
                                dataSetAction.add(databean.getDisplayName());
                            }
                            // Unlike getupdatestatus, the listener receives the raw CommonDropDown
                            // list, not the maps in mUpdateActionList.
                            incidentStatus.incidentActionlist(actionList);
                            ArrayAdapter aa = new ArrayAdapter(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetAction);
                            view.setAdapter(aa);
                            // Preselection runs after setAdapter because it works on the adapter's
                            // items. With no match, what Utils.setSpinnerSelectedValue does
                            // decides the result.
                            Utils.setSpinnerSelectedValue(view, selectedValue);
                        }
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
     * Changes the investigative flag of an incident and records the comment and MachineId. On
     * success it opens the investigation list with the back stack cleared.
     */
    public void changeIsInvestigative(int incidentid, boolean isInvestigative, String comment, String MachineId) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<Boolean> call = apiService.changeIsToIncident("Bearer" + " " + myPreference.getToken(), incidentid, isInvestigative, comment, MachineId);

        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                // Success is judged by the HTTP status alone, and the Boolean body does not change
                // the outcome.
                if (response.isSuccessful()) {
                    Boolean result = response.body();
                    Activity.launchClearStack(mContext, InvestigationNewListActivity.class);
                    ToastBuilder.build(mContext, "Incident Created Successfully");
                } else {
                    ToastBuilder.build(mContext, "Create Incident Failed");

                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                // A network failure shows two messages: FailureHandler's own and the "Create
                // Incident Failed" toast.
                FailureHandler.processFailure(mContext, t);
                ToastBuilder.build(mContext, "Create Incident Failed");
            }
        });
    }

    /**
     * Sends login credentials with the incident, comment and MachineId. The server's
     * userAvailability text decides the outcome.
     */
    public void getLoginDetailsForInvestigation(LoginBody loginBody, int incidentid, String comment, String MachineId) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<Login> call = apiService.getLoginDetailsForInvestigation("Bearer" + " " + myPreference.getToken(), loginBody, incidentid, comment, MachineId);

        call.enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                if (response.isSuccessful()) {
                    Login result = response.body();
                    // The exact, case-sensitive text "changed" means success. Any other non-null
                    // text is shown to the user as is. A null body or a null userAvailability is
                    // treated as bad credentials, as the else branch below shows.
                    if (result != null && result.getUserAvailability() != null && result.getUserAvailability().equals("changed")) {
                        ToastBuilder.build(mContext, "Incident Created Successfully");
                        // Opens the list with clear-top, whereas changeIsInvestigative clears the
                        // whole stack.
                        Activity.launchClearTop(mContext, InvestigationNewListActivity.class);

                    } else if (result != null && result.getUserAvailability() != null) {
                        ToastBuilder.build(mContext, result.getUserAvailability());
                    } else {
                        ToastBuilder.build(mContext, "Enter Valid Username or Password");
                    }
                } else {
                    ToastBuilder.build(mContext, "Create Incident Failed");

                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                ToastBuilder.build(mContext, "Create Incident Failed");
            }
        });
    }

    /**
     * Fetches the history entries for one incident. The listener replaces the shared incidents
     * field, so a list request that is still pending will also report to it.
     */
    public void getIncidentsHistory(IIncidents incidentsListener, int incidentId) {
        this.incidents = incidentsListener;

        ApiService mApiService = ApiClient.getClient().create(ApiService.class);
        Call<ArrayList<IncidentsHistory>> call = mApiService.getincidentHistory("Bearer " + myPreference.getToken(), incidentId);

        Log.e("incidensdhistory", "incidentList ...." + incidentId);
        call.enqueue(new Callback<ArrayList<IncidentsHistory>>() {
            @Override
            public void onResponse(Call<ArrayList<IncidentsHistory>> call, Response<ArrayList<IncidentsHistory>> response) {
                ArrayList<IncidentsHistory> incidentList = response.body();
                // The body is logged as JSON before any checks, and a null body logs as "null".
                Log.e("incidensdhistory2", "incidentList ...." + new Gson().toJson(incidentList));

                if (response.isSuccessful()) {
                    // A null body or an unsuccessful status is silent. An empty list shows a toast
                    // instead of calling the listener, so incidentHistory only ever receives a
                    // non-empty list.
                    if (incidentList != null) {
                        if (incidentList.size() > 0) {
                            incidents.incidentHistory(incidentList);
                        } else {
                            ToastBuilder.build(mContext, "History Not Created");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<IncidentsHistory>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }
}
