/*
 * Wraps the incident REST endpoints for Android screens. Each public method builds a Retrofit call
 * through ApiClient, adds a bearer token and organisation, event or user ids read from
 * MyPreference, and enqueues it. Responses arrive later on Retrofit callbacks, which on Android
 * run on the main thread; they hand parsed results to listener interfaces passed in, fill Spinner
 * adapters, hide a loading indicator or stop a swipe refresh, and send network failures to
 * FailureHandler. Listeners and the indicator live in instance fields shared by all methods, so
 * overlapping requests on one instance replace each other's references. Dropdown methods keep
 * parallel lists in the same order: display names for the adapter, often led by a "Select ..."
 * placeholder, and maps holding the id and name.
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
import com.telratro.venuepro.activities.IncidentNewListActivity;
import com.telratro.venuepro.adapter.IncidentZoneAdapter;
import com.telratro.venuepro.adapter.NothingSelectedSpinnerAdapter;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.DepartmentModel;
import com.telratro.venuepro.model.apiDataModel.IncidentStatus;
import com.telratro.venuepro.model.apiDataModel.IncidentTypes;
import com.telratro.venuepro.model.apiDataModel.Incidents;
import com.telratro.venuepro.model.apiDataModel.IncidentsHistory;
import com.telratro.venuepro.model.apiDataModel.KeyValueTeamUser;
import com.telratro.venuepro.model.apiDataModel.MasterDepartment;
import com.telratro.venuepro.model.apiDataModel.ResponseMessages;
import com.telratro.venuepro.model.apiDataModel.Zone;
import com.telratro.venuepro.presenter.IIncidentDepartment;
import com.telratro.venuepro.presenter.IIncidentDepartment1;
import com.telratro.venuepro.presenter.IIncidentStatus;
import com.telratro.venuepro.presenter.IIncidentTeam;
import com.telratro.venuepro.presenter.IIncidentTeamMembers;
import com.telratro.venuepro.presenter.IIncidentTypes;
import com.telratro.venuepro.presenter.IIncidentTypesSearch;
import com.telratro.venuepro.presenter.IIncidentZones;
import com.telratro.venuepro.presenter.IIncidents;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.ToastBuilder;
import com.telratro.venuepro.utils.Utils;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IncidentService {

    /**
     * Used by every callback for toasts, spinner adapters, FailureHandler and screen launches, and
     * by the constructor to open MyPreference.
     */
    private Context mContext;
    /**
     * Set by every incident-list, history and location method. Callbacks read this field when the
     * response arrives, so a second call on the same instance makes an earlier pending response go
     * to the newer listener.
     */
    private IIncidents incidents;
    private String result;
    /**
     * Status labels for the spinner. Index 0 is "Select Status", so spinner position p matches
     * mUpdateStatusList.get(p - 1); with three statuses this list holds four entries.
     */
    public ArrayList<String> dataSet = new ArrayList<>();
    /**
     * Action labels with "Select Action" at index 0. Each successful action response replaces this
     * field with a new list rather than clearing it.
     */
    public ArrayList<String> dataSetAction = new ArrayList<>();
    public ArrayList<String> dataSetTeam = new ArrayList<>();
    /**
     * Incident type names with no placeholder, so index i here matches index i of
     * mIncidentTypeList.
     */
    public ArrayList<String> dataSet1 = new ArrayList<>();
    /**
     * Department labels with "Select Department" first. Both getDepartmentList and
     * getDepartmentList1 clear and refill this same list, so the response that arrives last
     * decides its contents.
     */
    public ArrayList<String> dataSetDepartment = new ArrayList<>();
    /**
     * Team labels built by getTeamList, with "Select Team" at index 0 and TeamMemberList in the
     * same order after it.
     */
    public ArrayList<String> dataSetTeamMember = new ArrayList<>();
    private IIncidentTypesSearch iIncidentTypesSearch;
    private IIncidentTypes iIncidentTypes;
    private IIncidentZones iIncidentZones;
    private IIncidentDepartment iIncidentDepartment;
    private IIncidentDepartment1 iIncidentDepartment1;
    private IIncidentTeam iIncidentTeam;
    public ArrayList<String> dataSetZone = new ArrayList<>();
    /**
     * One indicator field serves every method. A method that is given an indicator overwrites it,
     * so any pending callback hides whichever indicator was stored last.
     */
    private AVLoadingIndicatorView avLoadingIndicatorView;
    private IIncidentStatus incidentStatus;
    /**
     * Each map holds "valueField" (the status value as text) and "Name" (its display text), in the
     * same order as dataSet after its placeholder.
     */
    private ArrayList<HashMap<String, String>> mUpdateStatusList = new ArrayList<HashMap<String, String>>();
    /**
     * Filled by getupdateAction with "valueField" and "Name" keys. It is cleared on every response
     * of both getupdateAction and getIncidentSelectedTeams.
     */
    private ArrayList<HashMap<String, String>> mUpdateActionList = new ArrayList<HashMap<String, String>>();
    private ArrayList<HashMap<String, String>> mUpdateTeamList = new ArrayList<HashMap<String, String>>();
    /**
     * Each map holds "id" and "Name" for one incident type; the keys differ from the status and
     * action maps, which use "valueField".
     */
    private ArrayList<HashMap<String, String>> mIncidentTypeList = new ArrayList<HashMap<String, String>>();
    /**
     * Maps with "id" and "Name", written by both department methods in step with
     * dataSetDepartment.
     */
    private ArrayList<HashMap<String, String>> mDepartmentList = new ArrayList<HashMap<String, String>>();
    /**
     * Maps with "id" and "Name" for each team returned to getTeamList, aligned with
     * dataSetTeamMember from its index 1.
     */
    private ArrayList<HashMap<String, String>> TeamMemberList = new ArrayList<HashMap<String, String>>();

    public IncidentService(Context context) {
        mContext = context;
        // Token and ids are read from this object at the moment each request is built, so a
        // request always uses the values stored at that time.
        myPreference = new MyPreference(mContext);
    }

    private MyPreference myPreference;

    /**
     * Loads the incident list for the stored event and reports it to iIncidents. A non-empty list
     * is passed as is. An empty successful response passes a fresh empty list so the screen can
     * clear itself. An unsuccessful response only hides the indicator and does not call the
     * listener.
     */
    public void getIncidents(IIncidents iIncidents, AVLoadingIndicatorView indicatorView) {
        try {

            // With a null indicatorView the field keeps any indicator stored by an earlier call,
            // and the callbacks below hide that one instead.
            if (indicatorView != null) {
                avLoadingIndicatorView = indicatorView;
                avLoadingIndicatorView.show();
            }

            this.incidents = iIncidents;

            // Admins send an empty user id and other users send their application user id. For
            // example, an admin gets "" and a non-admin with id 42 gets "42".
            Call<ArrayList<Incidents>> call = ApiClient.getClient().create(ApiService.class).getIncidents("Bearer " + myPreference.getToken(), myPreference.getEventid(), myPreference.getIsAdmin() ? "" : myPreference.getApplicationUserId());
            Log.e("incidensd", "eventid" + myPreference.getEventid() + "userid" + myPreference.getApplicationUserId());
            call.enqueue(new Callback<ArrayList<Incidents>>() {
                @Override
                public void onResponse(Call<ArrayList<Incidents>> call, Response<ArrayList<Incidents>> response) {
                    ArrayList<Incidents> incidentList = response.body();
                    if (response.isSuccessful() && incidentList != null) {
                        if (incidentList.size() > 0) {
                            if (avLoadingIndicatorView != null)
                                avLoadingIndicatorView.hide();

                            incidents.incidentList(incidentList);

                        } else {
                            if (avLoadingIndicatorView != null)
                                avLoadingIndicatorView.hide();
                            // A new empty list, not null, so the listener can treat "no incidents"
                            // the same way as a normal result.
                            incidents.incidentList(new ArrayList<Incidents>());

                        }
                    } else {
                        // The listener is not called here, so the screen keeps whatever list it
                        // showed before.
                        if (avLoadingIndicatorView != null)
                            avLoadingIndicatorView.hide();
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<Incidents>> call, Throwable t) {
                    if (avLoadingIndicatorView != null)
                        avLoadingIndicatorView.hide();

                    // Network or parsing failures are passed to the shared failure handler. The
                    // listener is not called on this path either.
                    FailureHandler.processFailure(mContext, t);

                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or enqueueing the call reach this catch.
            // Anything thrown inside the callbacks runs after this method has returned.
            System.out.println("excep" + e);
        }

    }

    /**
     * Same request and branching as getIncidents, but progress is shown by the caller's
     * SwipeRefreshLayout. Every response and failure path calls setRefreshing(false), so the
     * spinner stops whatever the outcome.
     */
    public void getIncidentsList(final IIncidents iIncidents, final SwipeRefreshLayout swipeRefreshLayout) {
        try {

            this.incidents = iIncidents;

            // Same admin rule as getIncidents: an empty user id for admins, otherwise the
            // application user id.
            Call<ArrayList<Incidents>> call = ApiClient.getClient().create(ApiService.class).getIncidents("Bearer " + myPreference.getToken(), myPreference.getEventid(), myPreference.getIsAdmin() ? "" : myPreference.getApplicationUserId());
            Log.e("incidensd", "eventid" + myPreference.getEventid() + "userID" + (myPreference.getIsAdmin() ? "" : myPreference.getApplicationUserId()));
            call.enqueue(new Callback<ArrayList<Incidents>>() {
                @Override
                public void onResponse(Call<ArrayList<Incidents>> call, Response<ArrayList<Incidents>> response) {
                    ArrayList<Incidents> incidentList = response.body();
                    // An unsuccessful status or a null body skips the listener and only stops the
                    // refresh, leaving the current list on screen.
                    if (response.isSuccessful() && incidentList != null) {
                        if (incidentList.size() > 0) {

                            incidents.incidentList(incidentList);
                            swipeRefreshLayout.setRefreshing(false);
                        } else {

                            swipeRefreshLayout.setRefreshing(false);
                            incidents.incidentList(new ArrayList<Incidents>());
                        }
                    } else {

                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<Incidents>> call, Throwable t) {
                    // The refresh is stopped before FailureHandler runs, so the gesture spinner
                    // ends even if the handler shows UI.
                    swipeRefreshLayout.setRefreshing(false);

                    FailureHandler.processFailure(mContext, t);
                }
            });
        } catch (Exception e) {
            System.out.println("incidentService" + e);
        }
    }

    /**
     * Sends an incident to the update endpoint. The report button is hidden while the request runs
     * and shown again on every non-success path. On success the incident list screen is launched
     * with Type, CreateLat and CreateLong in a bundle. indicatorView and btnReport are used
     * without null checks, so both must be non-null.
     */
    public void UpdateIncident(Incidents incidentss, AVLoadingIndicatorView indicatorView, Button btnReport, int Type, double CreateLat, double CreateLong) {
        avLoadingIndicatorView = indicatorView;
        // Hiding the button before enqueueing means it cannot be pressed again until a callback
        // restores it.
        btnReport.setVisibility(View.GONE);

        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        // The whole Incidents object is serialized as the request body. Nothing in this method
        // changes it first.
        Call<Object> call = ApiClient.getClient().create(ApiService.class).updateIncident("Bearer " + myPreference.getToken(), incidentss);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Success needs exactly status 200. A 201 or 204 response is successful to
                // Retrofit, but it fails this test and goes to the else branch.
                if (response.isSuccessful() && response.code() == HttpURLConnection.HTTP_OK) {
                    avLoadingIndicatorView.hide();
                    Bundle bundle = new Bundle();
                    // Type is stored as a string while the coordinates stay doubles; for example,
                    // Type 3 becomes "3".
                    bundle.putString("Type", String.valueOf(Type));
                    bundle.putDouble("CreateLat", CreateLat);
                    bundle.putDouble("CreateLong", CreateLong);
                    ToastBuilder.build(mContext, "Incident Created Successfully");

                    // The list screen is opened with the bundle and clear-top flags, so the screen
                    // that called this method is not resumed on return.
                    Activity.launchClearTopWithBundle(mContext, IncidentNewListActivity.class, bundle);
                } else {

                    // Shows the HTTP reason phrase from the response, which can be empty, then
                    // restores the button so the user can resubmit.
                    ToastBuilder.build(mContext, response.message());
                    btnReport.setVisibility(View.VISIBLE);
                    avLoadingIndicatorView.hide();

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Network failures restore the button and hide the indicator after FailureHandler
                // runs.
                FailureHandler.processFailure(mContext, t);
                btnReport.setVisibility(View.VISIBLE);
                avLoadingIndicatorView.hide();
            }
        });

    }

    /**
     * Sends the same request and runs the same callbacks as UpdateIncident. The button, bundle,
     * toast and launch behaviour are identical.
     */
    public void UpdateIncident1(Incidents incidentss, AVLoadingIndicatorView indicatorView, Button btnReport, int Type, double CreateLat, double CreateLong) {
        avLoadingIndicatorView = indicatorView;
        btnReport.setVisibility(View.GONE);

        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();

        Call<Object> call = ApiClient.getClient().create(ApiService.class).updateIncident("Bearer " + myPreference.getToken(), incidentss);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful() && response.code() == HttpURLConnection.HTTP_OK) {
                    avLoadingIndicatorView.hide();
                    Bundle bundle = new Bundle();
                    bundle.putString("Type", String.valueOf(Type));
                    bundle.putDouble("CreateLat", CreateLat);
                    bundle.putDouble("CreateLong", CreateLong);
                    ToastBuilder.build(mContext, "Incident Created Successfully");

                    Activity.launchClearTopWithBundle(mContext, IncidentNewListActivity.class, bundle);
                } else {

                    ToastBuilder.build(mContext, response.message());
                    btnReport.setVisibility(View.VISIBLE);
                    avLoadingIndicatorView.hide();

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                btnReport.setVisibility(View.VISIBLE);
                avLoadingIndicatorView.hide();
            }
        });

    }


    /**
     * Fetches status choices of statusType for the organisation and fills the spinner. The mapped
     * list is handed to iIncidentStatus first, and the spinner adapter is set afterwards.
     */
    public void getupdatestatus(final Spinner spinner, IIncidentStatus iIncidentStatus, String statusType) {
        incidentStatus = iIncidentStatus;
        Call<ArrayList<IncidentStatus>> call = ApiClient.getClient().create(ApiService.class).getupdatestatuslist("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(), statusType);

        call.enqueue(new Callback<ArrayList<IncidentStatus>>() {
            @Override
            public void onResponse(Call<ArrayList<IncidentStatus>> call, Response<ArrayList<IncidentStatus>> response) {
                ArrayList<IncidentStatus> statusArrayList = response.body();
                // Both lists are only rebuilt for a non-empty successful result. A failed or
                // empty response leaves their previous contents in place.
                if (response.isSuccessful() && statusArrayList != null) {
                    if (statusArrayList.size() > 0) {
                        mUpdateStatusList.clear();
                        dataSet.clear();
                        dataSet.add("Select Status");
                        // Entries are added in server order, so each list position lines up with
                        // the same position in dataSet after its placeholder.
                        for (IncidentStatus statuss : statusArrayList) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("valueField", String.valueOf(statuss.getValueField()));
                            hashMap.put("Name", statuss.getDisplayField());
                            mUpdateStatusList.add(hashMap);
                            dataSet.add(statuss.getDisplayField());

                        }
                        // The listener receives the field itself rather than a copy, and the next
                        // successful call clears and refills that same list.
                        incidentStatus.incidentupdatelist(mUpdateStatusList);
                        // The adapter is backed by dataSet, which is cleared and refilled in place
                        // on the next non-empty response.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSet);
                        spinner.setAdapter(adapter);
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
     * Loads the actions allowed for statusId and fills the spinner. ActionId is then used to
     * preselect an entry, so one call both populates and restores the selection.
     */
    public void getupdateAction(final Spinner spinner, IIncidentStatus iIncidentStatus, String statusId, String ActionId) {
        incidentStatus = iIncidentStatus;
        Call<ArrayList<CommonDropDown>> call = ApiClient.getClient().create(ApiService.class).getIncidentActionList("Bearer " + myPreference.getToken(), statusId, myPreference.getOrganisationalId());
        call.enqueue(new Callback<ArrayList<CommonDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                ArrayList<CommonDropDown> statusArrayList = response.body();
                // Cleared on every response, including failed ones, before the success check runs.
                mUpdateActionList.clear();
                if (response.isSuccessful() && statusArrayList != null) {
                    dataSetAction = new ArrayList<>();  // the list of the adapter on screen stays as it is shown
                    // The placeholder is added even when the list is empty. The spinner adapter is
                    // replaced only when there is at least one action.
                    dataSetAction.add("Select Action");
                    if (statusArrayList.size() > 0) {
                        for (CommonDropDown statuss : statusArrayList) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("valueField", String.valueOf(statuss.getId()));
                            hashMap.put("Name", statuss.getDisplayName());
                            mUpdateActionList.add(hashMap);
                            dataSetAction.add(statuss.getDisplayName());

                        }
                        // Unlike getupdatestatus, the listener gets the raw CommonDropDown list,
                        // not the id and name maps.
                        incidentStatus.incidentActionlist(statusArrayList);
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetAction);
                        spinner.setAdapter(adapter);
                        // Runs after setAdapter because the selection applies to the adapter the
                        // spinner currently holds.
                        Utils.setSpinnerSelectedValue(spinner, ActionId);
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
     * Loads the organisation's teams into the spinner and passes the raw list to iIncidentStatus.
     * It fills mUpdateTeamList and dataSetTeam, which are kept apart from the lists that
     * getTeamList uses.
     */
    public void getupdateTeam(final Spinner spinner, IIncidentStatus iIncidentStatus) {
        incidentStatus = iIncidentStatus;
        Call<ArrayList<CommonDropDown>> call = ApiClient.getClient().create(ApiService.class).getTeam("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId());
        call.enqueue(new Callback<ArrayList<CommonDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                ArrayList<CommonDropDown> statusTeamList = response.body();
                // This map list is emptied on any response, while dataSetTeam is rebuilt only for
                // successful non-null bodies.
                mUpdateTeamList.clear();
                if (response.isSuccessful() && statusTeamList != null) {
                    // dataSetTeam is cleared before it is rebuilt, so it stays aligned with
                    // mUpdateTeamList on repeated calls.
                    dataSetTeam.clear();
                    dataSetTeam.add("Select Team");
                    if (statusTeamList.size() > 0) {
                        for (CommonDropDown teamlist : statusTeamList) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("valueField", String.valueOf(teamlist.getId()));
                            hashMap.put("Name", teamlist.getDisplayName());
                            mUpdateTeamList.add(hashMap);
                            dataSetTeam.add(teamlist.getDisplayName());

                        }
                        // Called only when at least one team was returned. An empty result leaves
                        // the listener and the spinner untouched.
                        incidentStatus.incidentTeamlist(statusTeamList);
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetTeam);
                        spinner.setAdapter(adapter);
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
     * Loads incident types for CategoryId. It reports them to the search listener together with
     * their names, without touching any spinner.
     */
    public void getIncidentsTypes(IIncidentTypesSearch iIncidentTypesSearch1, int CategoryId) {

        this.iIncidentTypesSearch = iIncidentTypesSearch1;

        Call<ArrayList<IncidentTypes>> call = ApiClient.getClient().create(ApiService.class).getIncidentstypes("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(), CategoryId);

        call.enqueue(new Callback<ArrayList<IncidentTypes>>() {
            @Override
            public void onResponse(Call<ArrayList<IncidentTypes>> call, Response<ArrayList<IncidentTypes>> response) {
                ArrayList<IncidentTypes> incidentTypesArrayList = response.body();
                if (response.isSuccessful() && incidentTypesArrayList != null) {
                    if (incidentTypesArrayList.size() > 0) {
                        // The first block only clears both lists, and only for a non-empty
                        // successful response. On any other response the old contents are kept.
                        mIncidentTypeList.clear();
                        dataSet1.clear();
                    }
                }

                if (response.isSuccessful() && incidentTypesArrayList != null) {
                    if (incidentTypesArrayList.size() > 0) {
                        // No placeholder is added, so dataSet1.get(i) is the name of
                        // incidentTypesArrayList.get(i).
                        for (IncidentTypes statuss : incidentTypesArrayList) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("id", String.valueOf(statuss.getId()));
                            hashMap.put("Name", statuss.getDisplayName());
                            mIncidentTypeList.add(hashMap);
                            dataSet1.add(statuss.getDisplayName());

                        }

                        // dataSet1 is passed by reference, so a later successful call changes the
                        // list the listener holds.
                        iIncidentTypesSearch.incidentTypesList(incidentTypesArrayList, dataSet1);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<IncidentTypes>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Marks an incident as investigative, or not, with a type and related id. Any 2xx response
     * sends the user back to the incident list, cleared to the top, with a success toast.
     */
    public void changeIsInvestigative(int incidentId, boolean isInvestigative, String invesigationtype, String id) {

        Call<ResponseMessages> call = null;
        // A null or empty id is sent as "0"; for example, passing "" results in the text "0" being
        // sent.
        if (id == null || id.isEmpty()) id = "0";
        call = ApiClient.getClient().create(ApiService.class).changeIsInvestigative("Bearer " + myPreference.getToken(), incidentId, isInvestigative, invesigationtype, id);

        call.enqueue(new Callback<ResponseMessages>() {
            @Override
            public void onResponse(Call<ResponseMessages> call, Response<ResponseMessages> response) {

                if (response.isSuccessful()) {
                    ResponseMessages responseMessages = response.body();


                    // Navigation comes before the toast. Both use mContext, which is still the
                    // calling screen at that point.
                    Activity.launchClearTop(mContext, IncidentNewListActivity.class);

                    ToastBuilder.build(mContext, "Investigation Created Successfully");


                } else {
                    // Any non-2xx status gives this generic toast. The server's message is not
                    // shown.
                    ToastBuilder.build(mContext, "Create Investigaton Failed");

                }

            }

            @Override
            public void onFailure(Call<ResponseMessages> call, Throwable t) {

                FailureHandler.processFailure(mContext, t);

                // Network failures produce both FailureHandler's handling and this extra toast.
                ToastBuilder.build(mContext, "Create Investigation Failed");


            }
        });

    }

    /**
     * Asks the server to delete the image at path for the incident, sending the application user
     * id as well. The only feedback is a toast on confirmed deletion and FailureHandler on network
     * failure.
     */
    public void deleteIncidentImage(int incidentId, String path) {


        Call<Boolean> call = null;

        call = ApiClient.getClient().create(ApiService.class).deleteIncidentImage("Bearer " + myPreference.getToken(), incidentId, path, myPreference.getApplicationUserId());

        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {

                // A successful response with a null Boolean body is treated as not deleted.
                if (response.isSuccessful() && Boolean.TRUE.equals(response.body())) {


                    ToastBuilder.build(mContext, "Image Deleted Successfully");


                }

            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {

                // An unsuccessful HTTP status, or a body other than true, produces no message of
                // any kind.
                FailureHandler.processFailure(mContext, t);


            }
        });

    }

    /**
     * Fetches the change history of one incident and passes a non-empty list to the incidents
     * listener.
     */
    public void getIncidentsHistory(IIncidents iIncidents, int idIncident) {
        this.incidents = iIncidents;

        Call<ArrayList<IncidentsHistory>> call = ApiClient.getClient().create(ApiService.class).getincidentHistory("Bearer " + myPreference.getToken(), idIncident);
        Log.e("incidensdhistory", "incidentList ...." + idIncident);
        call.enqueue(new Callback<ArrayList<IncidentsHistory>>() {
            @Override
            public void onResponse(Call<ArrayList<IncidentsHistory>> call, Response<ArrayList<IncidentsHistory>> response) {
                ArrayList<IncidentsHistory> incidentList = response.body();
                // Gson renders a null body as the text "null", so this log line is safe to run
                // before the null check.
                Log.e("incidensdhistory2", "incidentList ...." + new Gson().toJson(incidentList));
                if (response.isSuccessful() && incidentList != null) {
                    // An empty history shows a toast instead of calling the listener. An
                    // unsuccessful response does neither.
                    if (incidentList.size() > 0) {
                        incidents.incidentHistory(incidentList);
                    } else {
                        ToastBuilder.build(mContext, "History Not Created");
                    }
                }
            }


            @Override
            public void onFailure(Call<ArrayList<IncidentsHistory>> call, Throwable t) {

                FailureHandler.processFailure(mContext, t);


            }
        });

    }

    /**
     * Requests location data for the incident as a string map, keyed by IncidentKey, the current
     * user, the incident and the stored user type.
     */
    public void getEmployeeLocation(IIncidents iIncidents, int CurrentUserId, int IncidentId, String IncidentKey) {
        this.incidents = iIncidents;
        Call<HashMap<String, String>> call = ApiClient.getClient().create(ApiService.class).getIncidentEmployeeLocation("Bearer " + myPreference.getToken(), IncidentKey, CurrentUserId, IncidentId, myPreference.getUsertype());
        call.enqueue(new Callback<HashMap<String, String>>() {
            @Override
            public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                HashMap<String, String> incidentList = response.body();
                if (response.isSuccessful() && incidentList != null) {
                    if (incidentList.size() > 0) {
                        incidents.setEmployeeLocation(incidentList);
                    } else {
                        // An empty map shows a toast and does not call the listener.
                        ToastBuilder.build(mContext, "History Not Created");
                    }
                }else{
                    // Reached for a non-2xx status and also for a successful response with a null
                    // body, so setEmployeeLocation must accept null.
                    incidents.setEmployeeLocation(null);
                }
            }

            @Override
            public void onFailure(Call<HashMap<String, String>> call, Throwable t) {

                FailureHandler.processFailure(mContext, t);


            }
        });

    }

    /**
     * Loads the organisation's departments into sp with a "Select Department" placeholder and
     * passes the raw list to iIncidentDepartment.
     */
    public void getDepartmentList(Spinner sp, IIncidentDepartment iIncidentDepartment1) {
        iIncidentDepartment = iIncidentDepartment1;
        Call<ArrayList<MasterDepartment>> call = ApiClient.getClient().create(ApiService.class).getDepartments("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId());
        System.out.println("orgid" + myPreference.getOrganisationalId());
        call.enqueue(new Callback<ArrayList<MasterDepartment>>() {
            @Override
            public void onResponse(Call<ArrayList<MasterDepartment>> call, Response<ArrayList<MasterDepartment>> response) {
                ArrayList<MasterDepartment> ddlDepartmentArrayList = response.body();

                Log.e("result11", new Gson().toJson(response.body()));
                // Only the body is checked. Retrofit returns a null body for non-2xx responses, so
                // those fall through without changes.
                if (ddlDepartmentArrayList != null) {
                    // Both lists are cleared for any non-null body. If that body is empty,
                    // dataSetDepartment stays empty because the placeholder is added only inside
                    // the next check.
                    mDepartmentList.clear();
                    dataSetDepartment.clear();
                    if (ddlDepartmentArrayList.size() > 0) {
                        dataSetDepartment.add("Select Department");
                        for (MasterDepartment ddlDepartment : ddlDepartmentArrayList) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("id", String.valueOf(ddlDepartment.getId()));
                            hashMap.put("Name", ddlDepartment.getTitle());
                            mDepartmentList.add(hashMap);
                            dataSetDepartment.add(ddlDepartment.getTitle());

                        }
                        // The listener gets the MasterDepartment objects in the same order as
                        // mDepartmentList.
                        iIncidentDepartment.incidentDepartmentList(ddlDepartmentArrayList);

                        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetDepartment);
                        sp.setAdapter(adapter);
                    }
                }
            }


            @Override
            public void onFailure(Call<ArrayList<MasterDepartment>> call, Throwable t) {
                System.out.println("onerror123" + t);
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Like getDepartmentList, but it calls a second endpoint that returns DepartmentModel entries
     * and reports them to the IIncidentDepartment1 listener. It writes the same department lists.
     */
    public void getDepartmentList1(Spinner spDepartment, IIncidentDepartment1 iIncidentDepartment1) {
        try {
            this.iIncidentDepartment1 = iIncidentDepartment1;
            Call<ArrayList<DepartmentModel>> call = ApiClient.getClient().create(ApiService.class).getDepartments1("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId());
            System.out.println("orgid" + myPreference.getOrganisationalId());
            call.enqueue(new Callback<ArrayList<DepartmentModel>>() {
                @Override
                public void onResponse(Call<ArrayList<DepartmentModel>> call, Response<ArrayList<DepartmentModel>> response) {
                    ArrayList<DepartmentModel> ddlDepartmentArrayList = response.body();

                    if (ddlDepartmentArrayList != null) {
                        // These are the same lists that getDepartmentList fills, so mixing both
                        // methods on one instance interleaves their results.
                        mDepartmentList.clear();
                        dataSetDepartment.clear();
                        if (ddlDepartmentArrayList.size() > 0) {
                            dataSetDepartment.add("Select Department");
                            for (DepartmentModel ddlDepartment : ddlDepartmentArrayList) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("id", String.valueOf(ddlDepartment.getId()));
                                hashMap.put("Name", ddlDepartment.getTitle());
                                mDepartmentList.add(hashMap);
                                dataSetDepartment.add(ddlDepartment.getTitle());

                            }
                            // Reads the field, not the parameter of the same name. If this method
                            // is called again before the response arrives, the newer listener
                            // receives this result.
                            IncidentService.this.iIncidentDepartment1.incidentDepartmentList(ddlDepartmentArrayList);
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetDepartment);
                            spDepartment.setAdapter(adapter);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<DepartmentModel>> call, Throwable t) {

                    System.out.println("onerror123" + t);
                    FailureHandler.processFailure(mContext, t);
                }
            });
        } catch (Exception e) {
            // As in getIncidents, this catch only covers building and enqueueing the call.
            System.out.println("departmentexce" + e);
        }
    }


    /**
     * Loads zones for the organisation and event detail, reports them, and shows them in a spinner
     * with a nothing-selected first row. indicatorView is used without a null check.
     */
    public void getZoneList(final Spinner spinner, IIncidentZones iIncidentZones, AVLoadingIndicatorView indicatorView) {
        avLoadingIndicatorView = indicatorView;
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();

        this.iIncidentZones = iIncidentZones;

        System.out.println("origanid" + myPreference.getOrganisationalId() + "eventid" + myPreference.getEventdetailid());
        System.out.println("123" + myPreference.getEventdetailid());

        // Uses the event detail id, not the event id that the incident lists use.
        Call<ArrayList<Zone>> call = ApiClient.getClient().create(ApiService.class).getZones("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(), myPreference.getEventdetailid());

        call.enqueue(new Callback<ArrayList<Zone>>() {
            @Override
            public void onResponse(Call<ArrayList<Zone>> call, Response<ArrayList<Zone>> response) {
                ArrayList<Zone> zoneArrayList = response.body();


                // Any non-null body, even an empty one, is reported and replaces the spinner
                // adapter.
                if (zoneArrayList != null) {
                    IncidentService.this.iIncidentZones.incidentZoneList(zoneArrayList);
                    IncidentZoneAdapter zoneAdapter = new IncidentZoneAdapter(mContext, response.body());
                    spinner.setPrompt("Zone");
                    // The zone adapter is wrapped so the spinner first shows the nothing-selected
                    // row instead of the first zone.
                    spinner.setAdapter(new NothingSelectedSpinnerAdapter(zoneAdapter, R.layout.contact_spinner_row_nothing_selected, mContext));
                    avLoadingIndicatorView.hide();

                } else {
                    avLoadingIndicatorView.hide();
                }

            }


            @Override
            public void onFailure(Call<ArrayList<Zone>> call, Throwable t) {
                avLoadingIndicatorView.hide();
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Calls the same team endpoint as getupdateTeam, but fills TeamMemberList and
     * dataSetTeamMember using "id" keys and reports to an IIncidentTeam listener.
     */
    public void getTeamList(Spinner spTeam, IIncidentTeam iIncidentTeam) {

        this.iIncidentTeam = iIncidentTeam;


        Call<ArrayList<CommonDropDown>> call = ApiClient.getClient().create(ApiService.class).getTeam("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId());
        call.enqueue(new Callback<ArrayList<CommonDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                ArrayList<CommonDropDown> statusTeamList = response.body();

                if (statusTeamList != null) {
                    // Cleared for any non-null body. With an empty body the lists stay empty and
                    // the spinner keeps its old adapter.
                    TeamMemberList.clear();
                    dataSetTeamMember.clear();
                    if (statusTeamList.size() > 0) {
                        dataSetTeamMember.add("Select Team");
                        for (CommonDropDown teamlist : statusTeamList) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("id", String.valueOf(teamlist.getId()));
                            hashMap.put("Name", teamlist.getDisplayName());
                            TeamMemberList.add(hashMap);
                            dataSetTeamMember.add(teamlist.getDisplayName());

                        }
                        // Reads the field, so the latest listener given to getTeamList receives
                        // this response.
                        IncidentService.this.iIncidentTeam.incidentTeamList(statusTeamList);
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSetTeamMember);
                        spTeam.setAdapter(adapter);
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
     * Loads only the incidents tied to the stored user id for the current event and stops the
     * swipe refresh on every path. An empty result is reported as an empty list.
     */
    public void getMyIncidentsList(IIncidents iIncidents, final SwipeRefreshLayout swipeRefreshLayout) {
        this.incidents = iIncidents;

        // Sends getUserId without the admin check used by getIncidents, so admins get the same
        // filtered request as other users.
        Call<ArrayList<Incidents>> call = ApiClient.getClient().create(ApiService.class).getMyIncidents("Bearer " + myPreference.getToken(), myPreference.getEventid(), myPreference.getUserId());
        System.out.println("incident1" + myPreference.getEventid() + "userid" + myPreference.getUserId());
        call.enqueue(new Callback<ArrayList<Incidents>>() {
            @Override
            public void onResponse(Call<ArrayList<Incidents>> call, Response<ArrayList<Incidents>> response) {
                ArrayList<Incidents> myincidentList = response.body();
                if (response.isSuccessful() && myincidentList != null) {
                    if (myincidentList.size() > 0) {

                        incidents.incidentList(myincidentList);

                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        incidents.incidentList(new ArrayList<Incidents>());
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
     * Same request as getMyIncidentsList, with progress shown by an optional loading indicator
     * instead of a swipe refresh.
     */
    public void getMyIncidentsProgress(IIncidents iIncidents, AVLoadingIndicatorView indicatorView) {

        if (indicatorView != null) {
            avLoadingIndicatorView = indicatorView;
            avLoadingIndicatorView.show();
        }


        this.incidents = iIncidents;

        Call<ArrayList<Incidents>> call = ApiClient.getClient().create(ApiService.class).getMyIncidents("Bearer " + myPreference.getToken(), myPreference.getEventid(), myPreference.getUserId());
        System.out.println("incident1" + myPreference.getEventid() + "userid" + myPreference.getUserId());
        call.enqueue(new Callback<ArrayList<Incidents>>() {
            @Override
            public void onResponse(Call<ArrayList<Incidents>> call, Response<ArrayList<Incidents>> response) {
                ArrayList<Incidents> myincidentList = response.body();
                if (response.isSuccessful() && myincidentList != null) {
                    if (myincidentList.size() > 0) {
                        if (avLoadingIndicatorView != null)
                            avLoadingIndicatorView.hide();

                        incidents.incidentList(myincidentList);

                    } else {
                        if (avLoadingIndicatorView != null)
                            avLoadingIndicatorView.hide();
                        incidents.incidentList(new ArrayList<Incidents>());
                    }
                } else {
                    if (avLoadingIndicatorView != null)
                        avLoadingIndicatorView.hide();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Incidents>> call, Throwable t) {
                if (avLoadingIndicatorView != null)
                    avLoadingIndicatorView.hide();
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Loads the team members assigned to one incident and passes a non-empty list to
     * iIncidentTeamMembers. The indicator is optional and is hidden on every path.
     */
    public void getIncidentTeamMembers(IIncidentTeamMembers iIncidentTeamMembers, int incidenId, AVLoadingIndicatorView indicatorView) {

        if (indicatorView != null) {
            avLoadingIndicatorView = indicatorView;
            avLoadingIndicatorView.show();
        }

        Call<ArrayList<KeyValueTeamUser>> call = ApiClient.getClient().create(ApiService.class).getIncidentTeamMembers("Bearer " + myPreference.getToken(), incidenId);
        call.enqueue(new Callback<ArrayList<KeyValueTeamUser>>() {
            @Override
            public void onResponse(Call<ArrayList<KeyValueTeamUser>> call, Response<ArrayList<KeyValueTeamUser>> response) {
                ArrayList<KeyValueTeamUser> teammemberList = response.body();
                if (response.isSuccessful() && teammemberList != null) {
                    // Only a non-empty list reaches the listener. An empty list or a failure just
                    // hides the indicator.
                    if (teammemberList.size() > 0) {
                        if (avLoadingIndicatorView != null) {
                            avLoadingIndicatorView.hide();
                        }
                        iIncidentTeamMembers.IncidentTeamMemberList(teammemberList);

                    } else {
                        if (avLoadingIndicatorView != null) {
                            avLoadingIndicatorView.hide();
                        }
                    }
                } else {
                    if (avLoadingIndicatorView != null) {
                        avLoadingIndicatorView.hide();
                    }
                }

            }

            @Override
            public void onFailure(Call<ArrayList<KeyValueTeamUser>> call, Throwable t) {
                if (avLoadingIndicatorView != null) {
                    avLoadingIndicatorView.hide();
                }
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Fetches the teams already chosen for an incident. It sends the stored organisation id and
     * the organizationId argument as separate values.
     */
    public void getIncidentSelectedTeams(IIncidentTeamMembers iIncidentTeamMembers, int organizationId, int incidentId) {

        // Integer.parseInt throws NumberFormatException here, before any request is made, if the
        // stored organisation id is not a whole number.
        Call<ArrayList<CommonDropDown>> call = ApiClient.getClient().create(ApiService.class).GetIncidentSelectedTeams("Bearer " + myPreference.getToken(), Integer.parseInt(myPreference.getOrganisationalId()), organizationId, incidentId);
        call.enqueue(new Callback<ArrayList<CommonDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                ArrayList<CommonDropDown> statusTeamList = response.body();
                // Empties the action map list that getupdateAction builds, on every response from
                // this call.
                mUpdateActionList.clear();
                if (response.isSuccessful() && statusTeamList != null) {
                    if (statusTeamList.size() > 0) {
                        iIncidentTeamMembers.IncidentSelectedTeamList(statusTeamList);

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
     * Builds an OkHttp client with five-minute connect, read and write timeouts and an interceptor
     * that logs each exchange.
     */
    private OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES).addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // The request is sent first, so the log lines below appear only after a
                        // response arrives, and none appear when proceed throws.
                        okhttp3.Response response = chain.proceed(chain.request());
                        Log.e("RestRequest", new Gson().toJson(response.request().url()));
                        // Reads the request body from the original chain request, so what is
                        // logged is the body that was sent.
                        RequestBody body1 = chain.request().body();
                        Log.e("RestResult", new Gson().toJson(response.code()));
                        Buffer buffer = new Buffer();
                        if (body1 != null) {
                            // Copies the body into a local buffer only for logging. The response
                            // returned below is passed through unchanged.
                            body1.writeTo(buffer);

                            Log.e("RestInput", "" + buffer.readUtf8());
                        }
                        return response;

                    }
                }).build();
    }
}
