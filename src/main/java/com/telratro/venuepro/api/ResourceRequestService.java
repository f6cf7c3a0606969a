/*
 * Wraps the REST calls behind resource requests: it fetches existing requests, stock items,
 * locations and alert sections, and it posts a new request. Each method builds a Retrofit
 * ApiService, sends the stored token as a Bearer header and enqueues an asynchronous call. The
 * callback hands the parsed result to a presenter interface, and for the three lookup calls it
 * also fills a Spinner with display names. Listeners and name lists live in fields shared across
 * calls, so a newer call replaces the listener that a pending response reports to. Network
 * failures go to FailureHandler.processFailure, and only getResourceRequest drives a loading
 * indicator.
 */
package com.telratro.venuepro.api;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.telratro.venuepro.R;
import com.telratro.venuepro.activities.ResourceRequestActivity;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.AlertSection;
import com.telratro.venuepro.model.apiDataModel.AlertsResponse;
import com.telratro.venuepro.model.apiDataModel.IncidentStatus;
import com.telratro.venuepro.model.apiDataModel.ResourceRequest;
import com.telratro.venuepro.model.apiDataModel.ResourceStock;
import com.telratro.venuepro.presenter.IIncidentStatus;
import com.telratro.venuepro.presenter.IResourceRequest;
import com.telratro.venuepro.presenter.IResourceSection;
import com.telratro.venuepro.presenter.IResourceStock;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.ToastBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResourceRequestService {

    /**
     * Names shown in the location spinner; index i matches entry i of mLocationList.
     */
    ArrayList<String> dataSet = new ArrayList<>();
    /**
     * One row per stock item, holding id and Name, from the last non-empty stock response.
     */
    private ArrayList<HashMap<String, String>> mStockList = new ArrayList<>();
    /**
     * Spinner names shared by the stock spinner and the section spinner; getAlertsSectionList
     * appends to whatever getResourceStock left here.
     */
    private ArrayList<String> dataSet1 = new ArrayList<>();
    /**
     * Rows holding valueField and Name per location; emptied at the start of every location
     * response, even a failed one.
     */
    private ArrayList<HashMap<String, String>> mLocationList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> mSectionList = new ArrayList<>();
    private Context mContext;
    private IResourceRequest iResourceRequest;
    private IResourceStock iResourceStock;
    private IIncidentStatus incidentStatus;
    private MyPreference myPreference;
    private IResourceSection iResourceSection;
    private AVLoadingIndicatorView avLoadingIndicatorView;

    /**
     * The context serves toasts, adapters and failure handling in every callback, and it builds
     * the MyPreference that supplies the token and organisation id.
     */
    public ResourceRequestService(Context mContext) {
        this.mContext = mContext;
        myPreference = new MyPreference(mContext);
    }
    /**
     * Shows the indicator before sending, and every branch of both callbacks hides it again. An
     * empty list gives a toast and no presenter call, while a non-2xx status or null body hides
     * the indicator without any message.
     */
    public void getResourceRequest(IResourceRequest iResourceRequest, AVLoadingIndicatorView avLoadingIndicatorView) {
        this.iResourceRequest = iResourceRequest;
        this.avLoadingIndicatorView = avLoadingIndicatorView;
        this.avLoadingIndicatorView.show();
        ApiService api = ApiClient.getClient().create(ApiService.class);
        // With a stored token of abc the header reads "Bearer abc"; every method builds it the
        // same way.
        String auth = "Bearer " + myPreference.getToken();
        Call<ArrayList<ResourceRequest>> call = api.getResourceRequest(auth);
        call.enqueue(new Callback<ArrayList<ResourceRequest>>() {
            @Override
            public void onResponse(Call<ArrayList<ResourceRequest>> call, Response<ArrayList<ResourceRequest>> response) {

                // Retrofit returns a null body for non-2xx responses, hence the null check
                // alongside isSuccessful.
                ArrayList<ResourceRequest> resourceRequests = response.body();
                if (response.isSuccessful() && resourceRequests != null) {
                    if (resourceRequests.size() > 0) {
                        ResourceRequestService.this.avLoadingIndicatorView.hide();
                        // The listener is read from the field, not the parameter, so calling this
                        // method again redirects a response still in flight.
                        ResourceRequestService.this.iResourceRequest.resourceList(resourceRequests);
                    } else {
                        ResourceRequestService.this.avLoadingIndicatorView.hide();
                        ToastBuilder.build(mContext, "No ResourceRequest Found");

                    }
                } else {
                    ResourceRequestService.this.avLoadingIndicatorView.hide();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ResourceRequest>> call, Throwable t) {
                ResourceRequestService.this.avLoadingIndicatorView.hide();
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Fills the stock spinner and passes the raw list to the presenter; empty, failed or null
     * responses leave the spinner, mStockList and dataSet1 as they were.
     */
    public void getResourceStock(final Spinner spinnerStock, IResourceStock iResourceStock) {
        this.iResourceStock = iResourceStock;
        ApiService api = ApiClient.getClient().create(ApiService.class);
        String auth = "Bearer " + myPreference.getToken();
        Call<ArrayList<ResourceStock>> call = api.getStockList(auth);
        call.enqueue(new Callback<ArrayList<ResourceStock>>() {
            @Override
            public void onResponse(Call<ArrayList<ResourceStock>> call, Response<ArrayList<ResourceStock>> response) {
                ArrayList<ResourceStock> resourceStock = response.body();
                if (response.isSuccessful() && resourceStock != null) {
                    if (resourceStock.size() > 0) {
                        mStockList.clear();
                        dataSet1.clear();
                        // Stocks (3, Chairs) and (7, Tables) give rows {id=3, Name=Chairs} and
                        // {id=7, Name=Tables} and names Chairs, Tables, so spinner position 1 maps
                        // to id 7.
                        for (ResourceStock stock : resourceStock) {
                            HashMap<String, String> stockHashMap = new HashMap<>();
                            stockHashMap.put("id", String.valueOf(stock.getId()));
                            stockHashMap.put("Name", stock.getName());
                            mStockList.add(stockHashMap);
                            // dataSet1 is cleared together with mStockList, so spinner positions
                            // match mStockList entries.
                            dataSet1.add(stock.getName());
                        }
                        // The presenter gets the model objects, not the hash-map rows.
                        ResourceRequestService.this.iResourceStock.stockList(resourceStock);
                        final ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext,
                                R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSet1);
                        spinnerStock.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ResourceStock>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * The stored organisation id must parse as an int, or Integer.parseInt throws before any
     * request is sent.
     */
    public void getLocation(final Spinner spinner, IIncidentStatus incidentStatus) {
        this.incidentStatus = incidentStatus;
        ApiService api = ApiClient.getClient().create(ApiService.class);
        String auth = "Bearer " + myPreference.getToken();
        Call<ArrayList<IncidentStatus>> call = api.getLocations(auth, Integer.parseInt(myPreference.getOrganisationalId()));
        call.enqueue(new Callback<ArrayList<IncidentStatus>>() {
            @Override
            public void onResponse(Call<ArrayList<IncidentStatus>> call, Response<ArrayList<IncidentStatus>> response) {
                ArrayList<IncidentStatus> incidentStatus = response.body();
                // Because this runs before the success check, a failed or empty response leaves
                // mLocationList empty while dataSet and the spinner keep their old names.
                mLocationList.clear();
                if (response.isSuccessful() && incidentStatus != null) {
                    if (incidentStatus.size() > 0) {
                        dataSet.clear();
                        for (IncidentStatus updateList : incidentStatus) {
                            HashMap<String, String> updateHashMap = new HashMap<>();
                            updateHashMap.put("valueField", String.valueOf(updateList.getValueField()));
                            updateHashMap.put("Name", updateList.getDisplayField());
                            mLocationList.add(updateHashMap);
                            // dataSet is cleared before refilling, so spinner positions line up
                            // with mLocationList.
                            dataSet.add(updateList.getDisplayField());
                        }
                        // Unlike the stock and section callbacks, this one passes the map rows
                        // rather than the model objects.
                        ResourceRequestService.this.incidentStatus.incidentupdatelist(mLocationList);
                        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(mContext,
                                R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSet);
                        spinner.setAdapter(stringArrayAdapter);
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
     * Builds the section spinner from the team list endpoint. Only code 200 counts as success, so
     * other 2xx codes fall to the else branch and show the response message.
     */
    public void getAlertsSectionList(final Spinner spinnerSection, IResourceSection resourceSection) {

        this.iResourceSection = resourceSection;
        // The user's own organisation, as getLocation reads it.
        String orgId = myPreference.getOrganisationalId();
        ApiService api = ApiClient.getClient().create(ApiService.class);
        String auth = "Bearer " + myPreference.getToken();
        Call<AlertsResponse> call = api.getTeamList(auth, String.valueOf(orgId));
        call.enqueue(new Callback<AlertsResponse>() {
            @Override
            public void onResponse(Call<AlertsResponse> call, Response<AlertsResponse> response) {

                if (response.isSuccessful() && response.code() == 200) {
                    AlertsResponse alertsResponse = response.body();
                    if (alertsResponse != null && alertsResponse.getAlertSectionAlerts().size() > 0) {
                        mSectionList.clear();
                        for (AlertSection alerts : alertsResponse.getAlertSectionAlerts()) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("id", String.valueOf(alerts.getmSectionId()));
                            hashMap.put("Name", alerts.getmSectionName());
                            mSectionList.add(hashMap);
                            // dataSet1 is not cleared first, so names left by getResourceStock
                            // stay beside the section names.
                            dataSet1.add(alerts.getmSectionName());
                        }
                        iResourceSection.sectionList(alertsResponse.getAlertSectionAlerts());
                        // A HashSet removes duplicates. Sections North, North, South leave three
                        // rows in mSectionList but only two spinner names. Those names follow the
                        // set's iteration order, not the response order, so spinner positions need
                        // not match mSectionList indexes.
                        Set<String> uniqueValues = new HashSet<String>(dataSet1);
                        dataSet1.clear();
                        dataSet1.addAll(uniqueValues);
                        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
                                R.layout.custom_spinner_item, R.id.custom_spinner_item, dataSet1);
                        spinnerSection.setAdapter(adapter);
                    } else
                        ToastBuilder.build(mContext, "No Data Found");
                } else {
                    // A non-200 status shows its HTTP reason text as the toast.
                    ToastBuilder.build(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<AlertsResponse> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Posts the new request. A successful response with a body opens ResourceRequestActivity
     * through Activity.launchClearTop, while any other response shows its message as a toast.
     */
    public void CreateRequest(ResourceRequest resourceRequest) {
        ApiService api = ApiClient.getClient().create(ApiService.class);
        String auth = "Bearer " + myPreference.getToken();
        Call<ResourceRequest> call = api.CreateResourceRequest(auth, resourceRequest);
        call.enqueue(new Callback<ResourceRequest>() {
            @Override
            public void onResponse(Call<ResourceRequest> call, Response<ResourceRequest> response) {
                ResourceRequest resourceRequest = response.body();
                if (response.isSuccessful() && resourceRequest != null) {
                    Activity.launchClearTop(mContext, ResourceRequestActivity.class);
                } else {
                    ToastBuilder.build(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<ResourceRequest> call, Throwable t) {
                // Transport errors such as a lost connection arrive here instead of onResponse.
                FailureHandler.processFailure(mContext, t);
            }
        });
    }
}
