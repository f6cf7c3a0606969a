/*
 * Wraps the Retrofit requests behind the PEAP, compliance, roster, QR and asset screens. Each
 * request method builds an ApiService from ApiClient, sends the stored token together with ids
 * from MyPreference or its arguments, and enqueues the call. When a response arrives, list results
 * go to the matching presenter interface. Dropdown results become lists of string maps bound to a
 * Spinner through PeapSpinnerAdapter, and submit results show a toast and relaunch a list
 * activity. Listener and loading-indicator references sit in fields that each call overwrites, and
 * several callbacks read those fields only when the response lands. Section, floor, zone and
 * quadrant lookups form a cascade: floors need a section id, and zones and quadrants need a
 * section and a floor id.
 */
package com.telratro.venuepro.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;

import com.telratro.venuepro.activities.AssetListActivity;
import com.telratro.venuepro.activities.PeapsListActivity;
import com.telratro.venuepro.activities.RosterListActivity;
import com.telratro.venuepro.adapter.PeapSpinnerAdapter;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.MasterAsset;
import com.telratro.venuepro.model.apiDataModel.PEAPAssetList;
import com.telratro.venuepro.model.apiDataModel.PEAPNonComplianceList;
import com.telratro.venuepro.model.apiDataModel.PEAPNonSubmittedList;
import com.telratro.venuepro.model.apiDataModel.PEAPSubmittedList;
import com.telratro.venuepro.model.apiDataModel.PEAPsEvent;
import com.telratro.venuepro.model.apiDataModel.PeapFloor;
import com.telratro.venuepro.model.apiDataModel.PeapSection;
import com.telratro.venuepro.model.apiDataModel.PeapZone;
import com.telratro.venuepro.model.apiDataModel.RosterManagement;
import com.telratro.venuepro.presenter.IAssetEvent;
import com.telratro.venuepro.presenter.IPeapEvent;
import com.telratro.venuepro.presenter.IPeapFloor;
import com.telratro.venuepro.presenter.IPeapNonComplianceList;
import com.telratro.venuepro.presenter.IPeapNonSubmittedList;
import com.telratro.venuepro.presenter.IPeapSection;
import com.telratro.venuepro.presenter.IPeapSubmittedList;
import com.telratro.venuepro.presenter.IPeapZone;
import com.telratro.venuepro.presenter.IRosterEvent;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.ToastBuilder;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PeapsService {
    /**
     * Listener stored by getSectionList. Its callback delivers the section rows through this field
     * rather than the argument, so a second getSectionList call made before the first answers
     * redirects both deliveries to the newer listener.
     */
    private IPeapSection iPeapSection;
    /**
     * Floor listener stored by getFloorList. Because the field is spelled like the IPeapFloor
     * type, Java resolves the bare name to this variable wherever a variable fits, as in the floor
     * callback. For the same reason the parameter type in getFloorList is written fully qualified.
     */
    private IPeapFloor IPeapFloor;
    private IPeapZone iPeapZone;
    /**
     * Context from the constructor. Every request uses it for preferences, toasts, spinner
     * adapters, activity launches and FailureHandler, so each call's UI work happens against this
     * one context.
     */
    private Context mContext;
    /**
     * Created once in the constructor. getToken and the id getters are called again on every
     * request, so each call sends whatever token and ids the preference object returns at that
     * moment.
     */
    private MyPreference myPreference;
    /**
     * Rows for the section spinner, each a map with Name and Id keys, filled only by
     * getSectionList. The same list object is handed to both the adapter and the listener, so
     * later changes to it are seen by both.
     */
    private ArrayList<HashMap<String, String>> mSectionList = new ArrayList<>();
    /**
     * Listener for the PEAPSubmittedList queries (submitted, yours, all and the compliance
     * variants). Each of those methods overwrites it, and their callbacks read it back when
     * results arrive.
     */
    private com.telratro.venuepro.presenter.IPeapSubmittedList iPeapSubmittedList;
    /**
     * One indicator slot shared by every method that takes an indicator. Each such call replaces
     * it, and callbacks that read the field hide whichever indicator was stored most recently, not
     * necessarily the one their own call showed.
     */
    private AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Listener for every query that returns PEAPsEvent lists, including defects and QR lookups. It
     * is overwritten on each such call, and the callbacks read it at delivery time.
     */
    private IPeapEvent iPeapEvent;
    /**
     * Set by getNonSubmittedPeapList and read by its callback to deliver the non-submitted rows.
     */
    private IPeapNonSubmittedList iPeapNonSubmittedList;
    /**
     * Set by getNonCompliancePeapList and read by its callback to deliver the non-compliance rows.
     */
    private IPeapNonComplianceList iPeapNonComplianceList;
    /**
     * Assigned by getRosterSubmissionList, but that method's callback delivers through the
     * captured parameter of the same name. This field therefore does not decide where roster
     * results go.
     */
    private IRosterEvent iRosterEvent;
    /**
     * Set by both asset submission list methods; their callbacks deliver MasterAsset lists through
     * this field.
     */
    private IAssetEvent iAssetEvent;

    /**
     * Only stores the context and builds the MyPreference that every request reads its token and
     * ids from. No request is sent and no listener is set here.
     */
    public PeapsService(Context mContext) {
        this.mContext = mContext;
        myPreference = new MyPreference(this.mContext);
    }
    /**
     * Floor, zone and quadrant dropdown rows. Each list is cleared and refilled on every
     * successful response of its lookup, and the same object goes to the adapter and the listener.
     * mZoneList is shared by getZoneList and getZones, so whichever answered last owns its
     * contents.
     */
    private ArrayList<HashMap<String, String>> mFloorList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> mZoneList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> mQuadList = new ArrayList<>();

    /**
     * Fetches sections for the stored organisation id and shows the given indicator while the
     * request is pending. On a non-empty result it binds the rows to the spinner and passes them
     * to the listener. The stored indicator is hidden on each of the four outcomes: rows found,
     * empty list, unsuccessful response and failure.
     */
    public void getSectionList(final Spinner spinner, final IPeapSection iPeapSection, AVLoadingIndicatorView avLoadingIndicatorView) {
        this.iPeapSection = iPeapSection;
        this.avLoadingIndicatorView = avLoadingIndicatorView;
        // The view is made VISIBLE before show() so the indicator appears even if the layout had
        // it hidden or gone.
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        System.out.println("SectioniD" + myPreference.getOrganisationalId());
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // Every request in this class passes the stored token prefixed with "Bearer " as its first
        // argument. A token abc is sent as "Bearer abc".
        apiService.getPeapSection("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId()).enqueue(new Callback<ArrayList<PeapSection>>() {
            @Override
            public void onResponse(Call<ArrayList<PeapSection>> call, Response<ArrayList<PeapSection>> response) {
                // Retrofit returns a null body for non-2xx responses, and a 2xx response can also
                // carry none, so both checks guard the loop below.
                ArrayList<PeapSection> body = response.body();
                if (response.isSuccessful() && body != null) {

                        // The placeholder is added before the size check and carries Id "1". It is
                        // always at index 0 ahead of the server rows, so the i-th section of the
                        // response ends up at spinner position i+1.
                        HashMap<String, String> mHashMap = new HashMap<>();
                            mHashMap.put("Name","Select Section");
                        mHashMap.put("Id", String.valueOf(1));
                            mSectionList.add(mHashMap);

                    // An empty list only hides the indicator and toasts. The spinner keeps its
                    // previous adapter and the listener is not called.
                    if (body.size() > 0) {
                        for (PeapSection dataModel : body) {
                            // Ids are turned into strings because the adapter and listener take
                            // string maps. A section with id 7 and title North becomes the row
                            // {Id=7, Name=North}.
                            HashMap<String, String> mHashMap1 = new HashMap<>();
                            mHashMap1.put("Id", String.valueOf(dataModel.getId()));
                            mHashMap1.put("Name", dataModel.getTitle());
                            mSectionList.add(mHashMap1);
                        }
                        PeapsService.this.avLoadingIndicatorView.hide();
                        PeapSpinnerAdapter eventListSpinnerAdapter = new PeapSpinnerAdapter(mContext, mSectionList);
                        spinner.setAdapter(eventListSpinnerAdapter);
                        // Called after the adapter is set, so the listener receives the very list
                        // the spinner now shows.
                        PeapsService.this.iPeapSection.peapsectionList(mSectionList);
                    } else {
                        PeapsService.this.avLoadingIndicatorView.hide();
                        ToastBuilder.build(mContext, "No Section Found");
                    }
                } else {
                    // A non-2xx response or a null body gets no toast here; only the indicator is
                    // hidden.
                    PeapsService.this.avLoadingIndicatorView.hide();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PeapSection>> call, Throwable t) {
                // Hides the indicator before the shared failure handling, so the indicator comes
                // down on this path too.
                PeapsService.this.avLoadingIndicatorView.hide();
                FailureHandler.processFailure(mContext, t);
            }
        });
    }


    /**
     * Fetches the floors of one section for the stored organisation id and rebuilds the given
     * spinner from them. sSectionId is passed through as received, and no loading indicator is
     * involved in this lookup.
     */
    public void getFloorList(final Spinner spinner, final com.telratro.venuepro.presenter.IPeapFloor iPeapFloor, String sSectionId) {
        this.IPeapFloor = iPeapFloor;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        System.out.println("floorLsit"+ myPreference.getOrganisationalId()+"sectionId"+sSectionId);
        apiService.getPeapFloor("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(), sSectionId).enqueue(new Callback<ArrayList<PeapFloor>>() {
            @Override
            public void onResponse(Call<ArrayList<PeapFloor>> call, Response<ArrayList<PeapFloor>> response) {
                ArrayList<PeapFloor> body = response.body();
                if (response.isSuccessful() && body != null) {
                    // Clearing first keeps floors of a previously chosen section out of the new
                    // list. Both the non-empty and empty branches below then start from an empty
                    // list.
                    mFloorList.clear();
                    if (body.size() > 0) {
                        // The floor placeholder carries Id "0" and SectionId "0". A response of
                        // two floors therefore yields three rows, with the placeholder at position
                        // 0.
                        HashMap<String, String> mHashMap = new HashMap<>();
                        mHashMap.put("Name", "Select Level");
                        mHashMap.put("Id", String.valueOf(0));
                        mHashMap.put("SectionId", String.valueOf(0));
                        mFloorList.add(mHashMap);
                        for (PeapFloor dataModel : body) {
                            HashMap<String, String> mHashMap1 = new HashMap<>();
                            mHashMap1.put("Id", String.valueOf(dataModel.getId()));
                            mHashMap1.put("Name", dataModel.getTitle());
                            // Each row keeps the floor's own section id as a string next to its id
                            // and title.
                            mHashMap1.put("SectionId", String.valueOf(dataModel.getSectionId()));
                            mFloorList.add(mHashMap1);
                        }
                        PeapSpinnerAdapter eventListSpinnerAdapter = new PeapSpinnerAdapter(mContext, mFloorList);
                        spinner.setAdapter(eventListSpinnerAdapter);
                        // IPeapFloor here is the field, not the type, because Java prefers the
                        // variable when both names fit. The listener is told only when at least
                        // one floor came back.
                        IPeapFloor.peapfloorList(mFloorList);
                    } else {
                        // With no floors, the spinner is still rebound to a list holding only the
                        // placeholder, replacing any floors shown for an earlier section. The
                        // listener is not called.
                        mFloorList.clear();
                        HashMap<String, String> mHashMap = new HashMap<>();
                        mHashMap.put("Name", "Select Level");
                        mHashMap.put("Id", String.valueOf(0));
                        mHashMap.put("SectionId", String.valueOf(0));
                        mFloorList.add(mHashMap);
                        PeapSpinnerAdapter eventListSpinnerAdapter = new PeapSpinnerAdapter(mContext, mFloorList);
                        spinner.setAdapter(eventListSpinnerAdapter);
                    }
                } else {
                    // On a non-2xx response or null body the spinner keeps its current adapter and
                    // only a toast is shown.
                    ToastBuilder.build(mContext, "Something went wrong!");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PeapFloor>> call, Throwable t) {
                // Network or conversion failures leave the spinner untouched and go straight to
                // the shared handler.
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Fetches zones for a section and floor, also sending the stored organisation and event detail
     * ids, and rebuilds the spinner. The rows are kept in mZoneList, which getZones also fills.
     */
    public void getZoneList(final Spinner spinner, final com.telratro.venuepro.presenter.IPeapZone iPeapZone, String sSectionId, String sFloorId) {
        this.iPeapZone = iPeapZone;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        System.out.println("zonelist"+myPreference.getEventdetailid()+"sectionid"+sSectionId+"floorid"+sFloorId);
        apiService.getPeapZone("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(), myPreference.getEventdetailid(),
                sSectionId, sFloorId).enqueue(new Callback<ArrayList<PeapZone>>() {
            @Override
            public void onResponse(Call<ArrayList<PeapZone>> call, Response<ArrayList<PeapZone>> response) {
                ArrayList<PeapZone> body = response.body();
                if (response.isSuccessful() && body != null) {
                    // Cleared on every successful response so zones from a previous section and
                    // floor choice never remain in the list.
                    mZoneList.clear();
                    if (body.size() > 0) {
                        // This placeholder carries Id "1" and has no SectionId or FloorId keys.
                        // Reading those keys from index 0 therefore returns null, unlike the
                        // server rows.
                        HashMap<String, String> mHashMap = new HashMap<>();
                        mHashMap.put("Name","Select Zone");
                        mHashMap.put("Id", String.valueOf(1));
                        mZoneList.add(mHashMap);
                        for (PeapZone dataModel : body) {
                            HashMap<String, String> mHashMap1 = new HashMap<>();
                            // The id comes from getZone_Id, while section and floor ids are copied
                            // from each zone as returned. The server's values, not the arguments,
                            // end up in the rows.
                            mHashMap1.put("Id", String.valueOf(dataModel.getZone_Id()));
                            mHashMap1.put("Name", dataModel.getZoneName());
                            mHashMap1.put("SectionId", String.valueOf(dataModel.getSectionId()));
                            mHashMap1.put("FloorId", String.valueOf(dataModel.getFloorId()));
                            mZoneList.add(mHashMap1);
                        }
                        PeapSpinnerAdapter eventListSpinnerAdapter = new PeapSpinnerAdapter(mContext, mZoneList);
                        spinner.setAdapter(eventListSpinnerAdapter);
                        // The listener is told only on a non-empty result, with the same list
                        // object the spinner adapter holds.
                        PeapsService.this.iPeapZone.peapZoneList(mZoneList);
                    } else {
                        // An empty response still rebinds the spinner to just the placeholder, so
                        // stale zones disappear. No listener call is made.
                        mZoneList.clear();
                        HashMap<String, String> mHashMap = new HashMap<>();
                        mHashMap.put("Name", "Select Zone");
                        mHashMap.put("Id", String.valueOf(1));
                        mZoneList.add(mHashMap);
                        PeapSpinnerAdapter eventListSpinnerAdapter = new PeapSpinnerAdapter(mContext, mZoneList);
                        spinner.setAdapter(eventListSpinnerAdapter);
                    }
                } else {
                    ToastBuilder.build(mContext, "Something went wrong!");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PeapZone>> call, Throwable t) {
                // Failures do not touch the spinner or mZoneList.
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Requests PEAP checklist items for a type and location, adding the stored user id,
     * application user id and event detail id. Non-empty results go to peapsubmissionList and an
     * empty list only toasts. A non-2xx response causes neither a listener call nor a toast.
     */
    public void getPeapsEvent(IPeapEvent iPeapEvent, String peapsType, String peapSectionId,
                              String peapFloorId, String peapZoneId) {
        this.iPeapEvent = iPeapEvent;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // The location ids travel as strings exactly as passed. The trailing three arguments come
        // from preferences, not from the caller.
        Call<ArrayList<PEAPsEvent>> arrayListCall = apiService.getPeapsSubmission("Bearer " + myPreference.getToken(),peapsType,peapSectionId,
                peapFloorId, peapZoneId, myPreference.getUserId(), myPreference.getApplicationUserId(), myPreference.getEventdetailid());
        Log.e("itemtype",peapsType+"plus"+peapSectionId+"plus"+peapFloorId + "plus"+peapZoneId + "employeeid" + myPreference.getUserId()  + "createdby" + myPreference.getApplicationUserId() + "eventDetailsid" + myPreference.getEventdetailid());
        arrayListCall.enqueue(new Callback<ArrayList<PEAPsEvent>>() {
            @Override
            public void onResponse(Call<ArrayList<PEAPsEvent>> call, Response<ArrayList<PEAPsEvent>> response) {
                ArrayList<PEAPsEvent> mPeapSubmissionList = response.body();
                if (response.isSuccessful() && mPeapSubmissionList != null) {
                    if (mPeapSubmissionList.size() > 0) {
                        // Delivered through the field, so the listener is the one stored by the
                        // latest call that set iPeapEvent.
                        PeapsService.this.iPeapEvent.peapsubmissionList(mPeapSubmissionList);
                    } else {
                        ToastBuilder.build(mContext, "No Peap's Found");
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PEAPsEvent>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Posts the edited items through peapsCreate while the indicator is shown. On a 200 response
     * it toasts, relaunches PeapsListActivity through Activity.launchClearTopWithBundle with
     * fragmentselect set to 2, and hides the indicator.
     */
    public void getPeapsCreate(ArrayList<PEAPsEvent> peapsEvent, AVLoadingIndicatorView loadingIndicatorView) {
        this.avLoadingIndicatorView = loadingIndicatorView;
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<Object> arrayListCall = apiService.peapsCreate("Bearer " + myPreference.getToken(), peapsEvent);
        arrayListCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // isSuccessful already covers codes 200 to 299, so the extra check narrows success
                // to exactly 200. A 201 or 204 goes to the else branch, which only logs and hides
                // the indicator.
                if (response.isSuccessful() && response.code()==200) {
                    ToastBuilder.build(mContext, "Update Successfully");
                    Bundle bundle = new Bundle();
                    // Key fragmentselect with value 2 is also what updateRosterSubmissionCheckList
                    // and updateAssetSubmissionCheckList put into the bundles for their own list
                    // activities.
                    bundle.putInt("fragmentselect", 2);
                    Activity.launchClearTopWithBundle(mContext, PeapsListActivity.class, bundle);
                    // The launch is requested before the indicator is hidden, and the indicator
                    // hidden is the field's current value.
                    avLoadingIndicatorView.hide();
                } else {
                    Log.i("nhmjm",response.code()+"ghh"+response.toString()+response.body());
                    avLoadingIndicatorView.hide();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Failures show the shared handling, hide the indicator, and do not navigate.
                FailureHandler.processFailure(mContext, t);
                avLoadingIndicatorView.hide();
            }
        });
    }

    /**
     * Fetches submitted PEAPs for an event, role, audience and WHS filter, passing these in that
     * order. There is no size check, so an empty list is delivered to the listener as is, rather
     * than turned into a toast.
     */
    public void getSubmittedPeapList(com.telratro.venuepro.presenter.IPeapSubmittedList iPeapSubmittedList,String eventId,String roleId, String applicableFor, String filterByWHS
                                     ,AVLoadingIndicatorView avLoadingIndicatorView) {
        this.iPeapSubmittedList = iPeapSubmittedList;
        this.avLoadingIndicatorView = avLoadingIndicatorView;
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        System.out.println("submittedpapslist"+eventId+"eventid"+roleId+"applicablefor"+applicableFor );
        Call<ArrayList<PEAPSubmittedList>> arrayListCall = apiService.getPeapsSubmittedList("Bearer " + myPreference.getToken(),eventId,roleId,applicableFor,filterByWHS);
        arrayListCall.enqueue(new Callback<ArrayList<PEAPSubmittedList>>() {
            @Override
            public void onResponse(Call<ArrayList<PEAPSubmittedList>> call, Response<ArrayList<PEAPSubmittedList>> response) {
                ArrayList<PEAPSubmittedList> mPeapSubmittedList = response.body();
                if (response.isSuccessful() && mPeapSubmittedList != null) {
                            // Hidden before delivery so the listener already sees the indicator
                            // gone when it updates its view.
                            PeapsService.this.avLoadingIndicatorView.hide();
                            PeapsService.this.iPeapSubmittedList.peapsubmittedList(mPeapSubmittedList);
                        }
                }

            @Override
            public void onFailure(Call<ArrayList<PEAPSubmittedList>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                PeapsService.this.avLoadingIndicatorView.hide();
            }
        });
    }

    /**
     * Requests submitted template items for the stored event detail id and the given location,
     * type, WHS filter and status, together with the stored user ids. Non-empty results go to
     * peapsubmissionList and an empty list toasts.
     */
    public void getSubmittedPeapsEvent(IPeapEvent iPeapEvent, String peapsType, String filterByWHS,String peapSectionId,String peapFloorId,String peapZoneId,boolean checkFor,String peapStatus) {
        // The try block covers only building and enqueuing the call. The callbacks run later,
        // outside it, so exceptions thrown inside them are not caught here.
        try {
            this.iPeapEvent = iPeapEvent;
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            System.out.println("submissionPepaseventdetailsid"+myPreference.getEventdetailid()+"Sectionid"+peapSectionId+"floorid"+peapFloorId+"zonrid"+peapZoneId
                    +"type"+peapsType+"getuserid" +myPreference.getUserId()+"createdby"+ myPreference.getApplicationUserId());
            // Argument order differs from the parameter list: the event detail id goes first, then
            // section, floor and zone, then type and WHS filter, then the two stored user ids, and
            // finally peapStatus.
            Call<ArrayList<PEAPsEvent>> arrayListCall = apiService.getPeapsSubmittedTemplate("Bearer " + myPreference.getToken(),myPreference.getEventdetailid(),peapSectionId,peapFloorId,
                    peapZoneId,peapsType,filterByWHS,myPreference.getUserId(),myPreference.getApplicationUserId(),peapStatus);

            System.out.println("submissionPepaseventdetailsid"+myPreference.getEventdetailid()+"Sectionid"+peapSectionId+"floorid"+peapFloorId+"zonrid"+peapZoneId
                    +"type"+peapsType+"getuserid" +myPreference.getUserId()+"createdby"+ myPreference.getApplicationUserId());
            arrayListCall.enqueue(new Callback<ArrayList<PEAPsEvent>>() {
                @Override
                public void onResponse(Call<ArrayList<PEAPsEvent>> call, Response<ArrayList<PEAPsEvent>> response) {
                    ArrayList<PEAPsEvent> mPeapSubmissionList = response.body();
                    System.out.println("submissionPepas"+response.isSuccessful());
                    // Logged before the success check; Gson renders a null body as the text null.
                    Log.e("Peaps Submission1", new Gson().toJson(mPeapSubmissionList));
                    if (response.isSuccessful() && mPeapSubmissionList != null) {
                        System.out.println("after11"+mPeapSubmissionList.size());
                        if (mPeapSubmissionList.size() > 0) {

                            System.out.println("after1" + mPeapSubmissionList.size());

                            Log.e("Peaps Submission", new Gson().toJson(mPeapSubmissionList));
                            // Delivered through the field rather than the iPeapEvent parameter,
                            // although the log line below prints the parameter.
                            PeapsService.this.iPeapEvent.peapsubmissionList(mPeapSubmissionList);
                            System.out.println("after0" +iPeapEvent);
                        } else {
                            ToastBuilder.build(mContext, "No Peap's Found");
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<PEAPsEvent>> call, Throwable t) {
                    FailureHandler.processFailure(mContext, t);
                    System.out.println("Main22"+t);
                }
            });

        } catch (Exception ex){
            System.out.println("Main1"+ex);
        }

    }

    /**
     * Fetches the defects of one list id for the stored application user and shows the indicator
     * meanwhile. Results are delivered through DefectRectificationList on the same iPeapEvent
     * field the other PEAPsEvent queries use. The indicator is hidden on every outcome.
     */
    public void getDefectsRectification(IPeapEvent iPeapDefectsRectification,int listid,AVLoadingIndicatorView loadingIndicatorView) {
        this.iPeapEvent = iPeapDefectsRectification;
        this.avLoadingIndicatorView = loadingIndicatorView;
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Log.e("myPreference.getToken()",myPreference.getApplicationUserId() + "plus"+listid);
        // listid is sent as an int; every other argument of this call comes from preferences.
        Call<ArrayList<PEAPsEvent>> arrayListCall = apiService.getDefectsRectification("Bearer " + myPreference.getToken(),listid,myPreference.getApplicationUserId());
        arrayListCall.enqueue(new Callback<ArrayList<PEAPsEvent>>() {
            @Override
            public void onResponse(Call<ArrayList<PEAPsEvent>> call, Response<ArrayList<PEAPsEvent>> response) {
                ArrayList<PEAPsEvent> mPeapSubmissionList = response.body();
                if (response.isSuccessful() && mPeapSubmissionList != null) {
                    if (mPeapSubmissionList.size() > 0) {
                        // Inside the callback, avLoadingIndicatorView and iPeapEvent name the
                        // fields, because this method's parameters have different names. A later
                        // call that replaces either field changes what is hidden or notified here.
                        avLoadingIndicatorView.hide();
                        iPeapEvent.DefectRectificationList(mPeapSubmissionList);
                    } else {
                        ToastBuilder.build(mContext, "No Defect's Found");
                        avLoadingIndicatorView.hide();
                    }
                }else {
                    avLoadingIndicatorView.hide();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PEAPsEvent>> call, Throwable t) {
                avLoadingIndicatorView.hide();
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Uploads a rectification as a prebuilt request body. The loadingIndicatorView parameter is
     * stored in the field, and the callbacks hide it.
     */
    public void DefectRectificationCreate(RequestBody requestFile,AVLoadingIndicatorView loadingIndicatorView){
        // The indicator is only stored here; this method neither shows it nor makes it visible.
        this.avLoadingIndicatorView = loadingIndicatorView;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // The multipart or other body is built by the caller and passed through unchanged as
        // requestFile.
        Call<Object> call = apiService.DefectRectification("Bearer " + myPreference.getToken(), requestFile);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Only the status code is tested, so any body is accepted. On 200 the method just
                // toasts. Any other code hides the indicator and sets it GONE, which also frees
                // its layout space.
                if(response.code()==200){
                    ToastBuilder.build(mContext, "Update Successfully");
                }
                else {
                    avLoadingIndicatorView.hide();
                    avLoadingIndicatorView.setVisibility(View.GONE);
                }
             }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                avLoadingIndicatorView.hide();
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the PEAPs tied to a user, sending orgcheck, userId, applicableFor and the
     * issubmittedby flag in that order. The list is delivered without a size check, so an empty
     * result reaches the listener.
     */
    public void getYourPeapList(com.telratro.venuepro.presenter.IPeapSubmittedList iPeapSubmittedList,String orgcheck,String userId, String applicableFor, AVLoadingIndicatorView loadingIndicatorView,boolean issubmittedby) {
        this.iPeapSubmittedList = iPeapSubmittedList;
        this.avLoadingIndicatorView = loadingIndicatorView;
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        System.out.println("my peaps api"+ orgcheck +"roleId"+userId+"applicable for"+applicableFor+"flag"+issubmittedby);
        Call<ArrayList<PEAPSubmittedList>> arrayListCall = apiService.getyourpeapsList("Bearer " + myPreference.getToken(),orgcheck,userId,applicableFor,issubmittedby);
        arrayListCall.enqueue(new Callback<ArrayList<PEAPSubmittedList>>() {
            @Override
            public void onResponse(Call<ArrayList<PEAPSubmittedList>> call, Response<ArrayList<PEAPSubmittedList>> response) {
                ArrayList<PEAPSubmittedList> mPeapSubmittedList = response.body();
                if (response.isSuccessful() && mPeapSubmittedList != null) {
                    avLoadingIndicatorView.hide();
                    // Uses the field, which every PEAPSubmittedList query overwrites, so the
                    // latest of those calls decides where this list goes.
                    PeapsService.this.iPeapSubmittedList.peapsubmittedList(mPeapSubmittedList);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PEAPSubmittedList>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                avLoadingIndicatorView.hide();
            }
        });
    }

    /**
     * Fetches all PEAPs for an event with the WHS value, audience and flag, passed in that order.
     * The result is delivered without a size check, exactly like getYourPeapList.
     */
    public void getAllPeapList(com.telratro.venuepro.presenter.IPeapSubmittedList iPeapSubmittedList,String eventId,String recident_whs, String applicableFor,AVLoadingIndicatorView loadingIndicatorView,boolean applicable) {
        this.iPeapSubmittedList = iPeapSubmittedList;
        this.avLoadingIndicatorView = loadingIndicatorView;
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        System.out.println("all peaps api"+eventId+"applicable for"+recident_whs+"flag"+applicable);
        Call<ArrayList<PEAPSubmittedList>> arrayListCall = apiService.getallpeapsList("Bearer " + myPreference.getToken(),eventId,recident_whs,applicableFor,applicable);
        arrayListCall.enqueue(new Callback<ArrayList<PEAPSubmittedList>>() {
            @Override
            public void onResponse(Call<ArrayList<PEAPSubmittedList>> call, Response<ArrayList<PEAPSubmittedList>> response) {
                ArrayList<PEAPSubmittedList> mPeapSubmittedList = response.body();
                if (response.isSuccessful() && mPeapSubmittedList != null) {
                    avLoadingIndicatorView.hide();
                    PeapsService.this.iPeapSubmittedList.peapsubmittedList(mPeapSubmittedList);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PEAPSubmittedList>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                avLoadingIndicatorView.hide();
            }
        });
    }
    /**
     * Requests compliance items for a location and type without any loading indicator. The fixed
     * "3" is sent as the last argument, the same literal used by getYourCompilance and
     * getSubmittedCompliance.
     */
    public void getComplianceList(IPeapEvent iPeapEvent,String peapSectionId,String peapFloorId, String peapZoneId,String peapsType) {
        this.iPeapEvent = iPeapEvent;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ArrayList<PEAPsEvent>> arrayListCall = apiService.getComplianceUpdateList("Bearer " + myPreference.getToken(),peapSectionId,
                peapFloorId, peapZoneId,peapsType,"3");
        arrayListCall.enqueue(new Callback<ArrayList<PEAPsEvent>>() {
            @Override
            public void onResponse(Call<ArrayList<PEAPsEvent>> call, Response<ArrayList<PEAPsEvent>> response) {
                ArrayList<PEAPsEvent> mPeapSubmissionList = response.body();
                if (response.isSuccessful() && mPeapSubmissionList != null) {
                    if (mPeapSubmissionList.size() > 0) {
                        // Non-empty results reuse peapsubmissionList, the same entry point as the
                        // PEAP queries, so the listener cannot tell from the call which query
                        // answered.
                        PeapsService.this.iPeapEvent.peapsubmissionList(mPeapSubmissionList);
                    } else {
                        ToastBuilder.build(mContext, "No Compliance's Found");
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PEAPsEvent>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Fetches compliance rows for an event, user and audience with the fixed "3". The rows are
     * delivered through peapsubmittedList without a size check, so an empty list is passed on.
     */
    public void getYourCompilance(com.telratro.venuepro.presenter.IPeapSubmittedList iPeapSubmittedList,String eventId,String userId, String applicableFor, AVLoadingIndicatorView loadingIndicatorView) {
        this.iPeapSubmittedList = iPeapSubmittedList;
        this.avLoadingIndicatorView = loadingIndicatorView;
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ArrayList<PEAPSubmittedList>> arrayListCall = apiService.getyourComplianceList("Bearer " + myPreference.getToken(),eventId,userId,applicableFor,
                "3");
        arrayListCall.enqueue(new Callback<ArrayList<PEAPSubmittedList>>() {
            @Override
            public void onResponse(Call<ArrayList<PEAPSubmittedList>> call, Response<ArrayList<PEAPSubmittedList>> response) {
                ArrayList<PEAPSubmittedList> mPeapSubmittedList = response.body();
                // Logged before the success check, so a failed status logs the text null for the
                // missing body.
                Log.e("YourComlianceLevel",new Gson().toJson(mPeapSubmittedList));
                if (response.isSuccessful() && mPeapSubmittedList != null) {
                    avLoadingIndicatorView.hide();
                    PeapsService.this.iPeapSubmittedList.peapsubmittedList(mPeapSubmittedList);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PEAPSubmittedList>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                avLoadingIndicatorView.hide();
            }
        });
    }

    /**
     * Fetches submitted compliance rows with the same argument shape as getYourCompilance. The
     * listener is stored in the shared field and read back from it when the response arrives.
     */
    public void getSubmittedCompliance(com.telratro.venuepro.presenter.IPeapSubmittedList itemSubmittedList,String eventId,String userId, String applicableFor, AVLoadingIndicatorView loadingIndicatorView) {
        this.iPeapSubmittedList = itemSubmittedList;
        this.avLoadingIndicatorView = loadingIndicatorView;
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ArrayList<PEAPSubmittedList>> arrayListCall = apiService.getSubmittedCompliance("Bearer " + myPreference.getToken(),eventId,userId,applicableFor,
                "3");
        arrayListCall.enqueue(new Callback<ArrayList<PEAPSubmittedList>>() {
            @Override
            public void onResponse(Call<ArrayList<PEAPSubmittedList>> call, Response<ArrayList<PEAPSubmittedList>> response) {
                ArrayList<PEAPSubmittedList> mPeapSubmittedList = response.body();
                if (response.isSuccessful() && mPeapSubmittedList != null) {
                    avLoadingIndicatorView.hide();
                    // This name resolves to the field, since the parameter is itemSubmittedList. A
                    // later PEAPSubmittedList query made before this answers takes over the
                    // delivery.
                    iPeapSubmittedList.peapsubmittedList(mPeapSubmittedList);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PEAPSubmittedList>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                avLoadingIndicatorView.hide();
            }
        });
    }


    /**
     * Posts compliance items through the same peapsCreate endpoint as getPeapsCreate. On 200 it
     * relaunches RosterListActivity through launchClearTop without a bundle, instead of
     * PeapsListActivity with fragmentselect.
     */
    public void getComplianceCreate(ArrayList<PEAPsEvent> complianceEvent, AVLoadingIndicatorView loadingIndicatorView) {
        this.avLoadingIndicatorView = loadingIndicatorView;
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<Object> arrayListCall = apiService.peapsCreate("Bearer " + myPreference.getToken(), complianceEvent);
        arrayListCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Like the other submits, only an exact 200 counts. Other 2xx codes and error
                // codes only hide the indicator.
                if (response.isSuccessful() && response.code()==200) {
                    ToastBuilder.build(mContext, "Update Successfully");

                    Activity.launchClearTop(mContext, RosterListActivity.class);
                    avLoadingIndicatorView.hide();
                } else {
                    avLoadingIndicatorView.hide();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                avLoadingIndicatorView.hide();
            }
        });
    }


    /**
     * Looks up items for an event id, typically after a QR scan supplies it. The indicator is
     * hidden and set GONE on all four outcomes: items found, empty list, unsuccessful response and
     * failure.
     */
    public void getQRcodeList(IPeapEvent iPeapEvent,String eventId,AVLoadingIndicatorView loadingIndicatorView) {
        this.iPeapEvent = iPeapEvent;
        this.avLoadingIndicatorView = loadingIndicatorView;
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ArrayList<PEAPsEvent>> arrayListCall = apiService.getQrCodePeapsList("Bearer " + myPreference.getToken(),eventId);
        arrayListCall.enqueue(new Callback<ArrayList<PEAPsEvent>>() {
            @Override
            public void onResponse(Call<ArrayList<PEAPsEvent>> call, Response<ArrayList<PEAPsEvent>> response) {
                ArrayList<PEAPsEvent> qrItemList = response.body();
                if (response.isSuccessful() && qrItemList != null) {
                    if (qrItemList.size() > 0) {
                        // Delivered before the indicator is hidden, so the listener runs while the
                        // indicator is still on screen.
                        PeapsService.this.iPeapEvent.peapsubmissionList(qrItemList);
                        avLoadingIndicatorView.hide();
                        avLoadingIndicatorView.setVisibility(View.GONE);
                    } else {
                        ToastBuilder.build(mContext, "No Items's Found");
                        avLoadingIndicatorView.hide();
                        avLoadingIndicatorView.setVisibility(View.GONE);
                    }
                }else {
                    avLoadingIndicatorView.hide();
                    avLoadingIndicatorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PEAPsEvent>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                avLoadingIndicatorView.hide();
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches PEAPs not yet submitted for the stored organisation and event detail ids. The list
     * goes to peapnonsubmittedList without a size check.
     */
    public void getNonSubmittedPeapList(IPeapNonSubmittedList iPeapNonSubmittedList, String userId, AVLoadingIndicatorView loadingIndicatorView) {
        this.iPeapNonSubmittedList = iPeapNonSubmittedList;
        this.avLoadingIndicatorView = loadingIndicatorView;
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // Both ids come from preferences, so the result depends only on the stored session values.
        Call<ArrayList<PEAPNonSubmittedList>> arrayListCall = apiService.getPeapsNonSubmittedList("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId(), myPreference.getEventdetailid());
        arrayListCall.enqueue(new Callback<ArrayList<PEAPNonSubmittedList>>() {
            @Override
            public void onResponse(Call<ArrayList<PEAPNonSubmittedList>> call, Response<ArrayList<PEAPNonSubmittedList>> response) {
                ArrayList<PEAPNonSubmittedList> mPeapNonSubmittedList = response.body();
                if (response.isSuccessful() && mPeapNonSubmittedList != null) {
                    avLoadingIndicatorView.hide();
                    PeapsService.this.iPeapNonSubmittedList.peapnonsubmittedList(mPeapNonSubmittedList);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PEAPNonSubmittedList>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                avLoadingIndicatorView.hide();
            }
        });
    }

    /**
     * Fetches non-compliant PEAPs for the stored organisation and event detail ids. The indicator
     * is hidden and set GONE on success, on a non-2xx or null body, and on failure.
     */
    public void getNonCompliancePeapList(IPeapNonComplianceList iPeapNonComplianceList, AVLoadingIndicatorView loadingIndicatorView) {
        this.iPeapNonComplianceList = iPeapNonComplianceList;
        this.avLoadingIndicatorView = loadingIndicatorView;
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ArrayList<PEAPNonComplianceList>> arrayListCall = apiService.getPeapsNonComplianceList("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId(), myPreference.getEventdetailid());
        arrayListCall.enqueue(new Callback<ArrayList<PEAPNonComplianceList>>() {
            @Override
            public void onResponse(Call<ArrayList<PEAPNonComplianceList>> call, Response<ArrayList<PEAPNonComplianceList>> response) {
                ArrayList<PEAPNonComplianceList> mPeapNonComplianceList = response.body();
                if (response.isSuccessful() && mPeapNonComplianceList != null) {
                    avLoadingIndicatorView.hide();
                    avLoadingIndicatorView.setVisibility(View.GONE);
                    PeapsService.this.iPeapNonComplianceList.peapnonComplianceList(mPeapNonComplianceList);
                } else {
                    avLoadingIndicatorView.hide();
                    avLoadingIndicatorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PEAPNonComplianceList>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                avLoadingIndicatorView.hide();
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches roster entries for an audience, section and floor, plus user, orgcheck, type and
     * flag. Results go to rosterSubmissionList without a size check.
     */
    public void getRosterSubmissionList(IRosterEvent iRosterEvent,String applicableFor,String peapsSectionId,
                                        String peapsfloorId, String orgcheck,String userId, String peapsType, boolean issubmittedby,
                                        AVLoadingIndicatorView loadingIndicatorView) {
        this.iRosterEvent = iRosterEvent;
        this.avLoadingIndicatorView = loadingIndicatorView;
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // userId is passed ahead of orgcheck, the reverse of this method's parameter order.
        Call<ArrayList<RosterManagement>> rosterManagementCall = apiService.getRosterSubmissionList("Bearer "+myPreference.getToken(),applicableFor,peapsSectionId,peapsfloorId,userId,orgcheck,peapsType,issubmittedby);

                System.out.println("getRosterSubmissionList"+applicableFor+"sectionId"+peapsSectionId+"floorId"+peapsfloorId+"zoneId"+orgcheck+"primaryRoleId"+peapsType+"isSubmittedOnly"+issubmittedby);
        rosterManagementCall.enqueue(new Callback<ArrayList<RosterManagement>>() {
            @Override
            public void onResponse(Call<ArrayList<RosterManagement>> call, Response<ArrayList<RosterManagement>> response) {
                ArrayList<RosterManagement> rosterManagementList = response.body();
                Log.e("RosterSubmissionList",new Gson().toJson(rosterManagementList));
                if(response.isSuccessful() && rosterManagementList!=null){
                    System.out.println("successfully1");
                    avLoadingIndicatorView.hide();
                    // iRosterEvent is the captured parameter, which shadows the field inside this
                    // method. The field assignment above does not change where this list is
                    // delivered.
                    iRosterEvent.rosterSubmissionList(rosterManagementList);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<RosterManagement>> call, Throwable t) {
                System.out.println("Failure1");
                FailureHandler.processFailure(mContext, t);
                avLoadingIndicatorView.hide();
            }
        });

    }


    /**
     * Requests roster checklist items for a location, roles, employee and callFor value. Non-empty
     * results go to peapsubmissionList and an empty list toasts.
     */
    public void getRosterSubmissionCheckList(IPeapEvent iPeapEvent,String peapsApplicableFor,String peapSectionId,String peapFloorId, String peapZoneId,String roles, String employeeId, String callFor) {
        this.iPeapEvent = iPeapEvent;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // roles is sent before peapZoneId, the reverse of their order in this method's parameters.
        Call<ArrayList<PEAPsEvent>> arrayListCall = apiService.getRosterSubmissionCheckList("Bearer " + myPreference.getToken(),peapsApplicableFor,peapSectionId,
                peapFloorId, roles, peapZoneId, employeeId,callFor);
        arrayListCall.enqueue(new Callback<ArrayList<PEAPsEvent>>() {
            @Override
            public void onResponse(Call<ArrayList<PEAPsEvent>> call, Response<ArrayList<PEAPsEvent>> response) {
                ArrayList<PEAPsEvent> mItemSubmissionList = response.body();
                if (response.isSuccessful() && mItemSubmissionList != null) {
                    if (mItemSubmissionList.size() > 0) {
                        PeapsService.this.iPeapEvent.peapsubmissionList(mItemSubmissionList);
                    } else {
                        ToastBuilder.build(mContext, "No Compliance Found");
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PEAPsEvent>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Posts roster checklist answers through updateRosterSubmissionCheckList. On an exact 200 it
     * toasts, relaunches RosterListActivity with fragmentselect 2 and hides the indicator;
     * otherwise it only hides the indicator.
     */
    public void updateRosterSubmissionCheckList(ArrayList<PEAPsEvent> complianceEvent, AVLoadingIndicatorView loadingIndicatorView) {
        this.avLoadingIndicatorView = loadingIndicatorView;
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<Object> arrayListCall = apiService.updateRosterSubmissionCheckList("Bearer " + myPreference.getToken(), complianceEvent);
        arrayListCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful() && response.code()==200) {
                    ToastBuilder.build(mContext, "Update Successfully");
                    Bundle bundle = new Bundle();
                    bundle.putInt("fragmentselect", 2);
                    Activity.launchClearTopWithBundle(mContext, RosterListActivity.class, bundle);
                    avLoadingIndicatorView.hide();
                } else {
                    avLoadingIndicatorView.hide();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                avLoadingIndicatorView.hide();
            }
        });
    }

    /**
     * QR lookup for roster items by lncId. Results are delivered through the shared iPeapEvent
     * field, and the indicator is hidden and set GONE on every outcome, matching getQRcodeList.
     */
    public void getQRcodeRosterList(IPeapEvent iPeapEvent,String lncId,AVLoadingIndicatorView loadingIndicatorView) {
        this.iPeapEvent = iPeapEvent;
        this.avLoadingIndicatorView = loadingIndicatorView;
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ArrayList<PEAPsEvent>> arrayListCall = apiService.getQrCodeRosterList("Bearer " + myPreference.getToken(),lncId);
        arrayListCall.enqueue(new Callback<ArrayList<PEAPsEvent>>() {
            @Override
            public void onResponse(Call<ArrayList<PEAPsEvent>> call, Response<ArrayList<PEAPsEvent>> response) {
                ArrayList<PEAPsEvent> qrItemList = response.body();
                if (response.isSuccessful() && qrItemList != null) {
                    if (qrItemList.size() > 0) {
                        PeapsService.this.iPeapEvent.peapsubmissionList(qrItemList);
                        avLoadingIndicatorView.hide();
                        avLoadingIndicatorView.setVisibility(View.GONE);
                    } else {
                        ToastBuilder.build(mContext, "No Items's Found");
                        avLoadingIndicatorView.hide();
                        avLoadingIndicatorView.setVisibility(View.GONE);
                    }
                } else {
                    avLoadingIndicatorView.hide();
                    avLoadingIndicatorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PEAPsEvent>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                avLoadingIndicatorView.hide();
                    avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches assets for an audience, section, floor, zone and employee with the issubmittedby
     * flag. The MasterAsset list is delivered to assetSubmissionList without a size check.
     */
    public void getAssetSubmissionList(IAssetEvent iAssetEvent, String applicableFor, String peapsSectionId, String peapsFloorId, String peapsZoneId,
                                       String userId, boolean issubmittedby, AVLoadingIndicatorView loadingIndicatorView) {
            this.iAssetEvent = iAssetEvent;
            this.avLoadingIndicatorView = loadingIndicatorView;
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
            avLoadingIndicatorView.show();
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            System.out.println("Assets valueapplicablefor"+applicableFor+"sectionId"+peapsSectionId+"floorid"+peapsFloorId+"zoneid"+peapsZoneId+"employeeid"+userId
                    +"issubmittedby"+issubmittedby);
            Call<ArrayList<MasterAsset>> assetmanagementCall = apiService.getAssetSubmissionList("Bearer "+myPreference.getToken(), applicableFor,peapsSectionId,peapsFloorId,peapsZoneId,userId,issubmittedby);
            assetmanagementCall.enqueue(new Callback<ArrayList<MasterAsset>>() {
                @Override
                public void onResponse(Call<ArrayList<MasterAsset>> call, Response<ArrayList<MasterAsset>> response) {
                    ArrayList<MasterAsset> assetmanagementList = response.body();
                    // Logged before the success check, so a failed call logs null.
                    Log.e("assets",new Gson().toJson(assetmanagementList));
                    if(response.isSuccessful() && assetmanagementList!=null){
                        avLoadingIndicatorView.hide();
                        PeapsService.this.iAssetEvent.assetSubmissionList(assetmanagementList);
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<MasterAsset>> call, Throwable t) {
                    FailureHandler.processFailure(mContext, t);
                    avLoadingIndicatorView.hide();
                }
            });
    }
    /**
     * Narrower asset lookup that sends only the employee id and flag. It delivers to the same
     * assetSubmissionList entry as getAssetSubmissionList through the same iAssetEvent field.
     */
    public void getAssetSubmissionList1(IAssetEvent iAssetEvent, String employeeid, boolean issubmittedby, AVLoadingIndicatorView loadingIndicatorView) {
        this.iAssetEvent = iAssetEvent;
        this.avLoadingIndicatorView = loadingIndicatorView;
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        System.out.println("Assets valueapplicableforemployeeid"+employeeid+"issubmittedby"+issubmittedby);
        Call<ArrayList<MasterAsset>> assetmanagementCall = apiService.getAssetSubmissionList1("Bearer "+myPreference.getToken(), employeeid,issubmittedby);
        assetmanagementCall.enqueue(new Callback<ArrayList<MasterAsset>>() {
            @Override
            public void onResponse(Call<ArrayList<MasterAsset>> call, Response<ArrayList<MasterAsset>> response) {
                ArrayList<MasterAsset> assetmanagementList = response.body();
                Log.e("assets",new Gson().toJson(assetmanagementList));
                if(response.isSuccessful() && assetmanagementList!=null){
                    avLoadingIndicatorView.hide();
                    PeapsService.this.iAssetEvent.assetSubmissionList(assetmanagementList);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MasterAsset>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                avLoadingIndicatorView.hide();
            }
        });
    }

    /**
     * Fetches checklist items for one asset management id and flag. Non-empty results go to
     * peapsubmissionList, and an empty list shows the same compliance toast as the roster
     * checklist.
     */
    public void getAssetSubmissionCheckList1(IPeapEvent iPeapEvent, String assetMgmtId, boolean issubmittedby) {
        this.iPeapEvent = iPeapEvent;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        System.out.println("AssetsCheckList valueassetId"+assetMgmtId+"issubmittedby"+issubmittedby);

        Call<ArrayList<PEAPsEvent>> arrayListCall = apiService.getAssetSubmissionCheckList1("Bearer " + myPreference.getToken(), assetMgmtId,issubmittedby);
        arrayListCall.enqueue(new Callback<ArrayList<PEAPsEvent>>() {
            @Override
            public void onResponse(Call<ArrayList<PEAPsEvent>> call, Response<ArrayList<PEAPsEvent>> response) {
                ArrayList<PEAPsEvent> mItemSubmissionList = response.body();
                if (response.isSuccessful() && mItemSubmissionList != null) {
                    if (mItemSubmissionList.size() > 0) {
                        PeapsService.this.iPeapEvent.peapsubmissionList(mItemSubmissionList);
                    } else {
                        ToastBuilder.build(mContext, "No Compliance Found");
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PEAPsEvent>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }
    /**
     * Location-based asset checklist lookup. roles is passed after the zone id, matching this
     * method's parameter order, and results are handled exactly as in
     * getAssetSubmissionCheckList1.
     */
    public void getAssetSubmissionCheckList(IPeapEvent iPeapEvent, String applicableFor, String peapsSectionId, String peapsFloorId, String peapsZoneId, String roles, boolean issubmittedby) {
        this.iPeapEvent = iPeapEvent;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        System.out.println("AssetsCheckList valueapplicablefor"+applicableFor+"sectionId"+peapsSectionId+"floorid"+peapsFloorId+"zoneid"+peapsZoneId
                +"assetId"+roles+"issubmittedby"+issubmittedby);

        Call<ArrayList<PEAPsEvent>> arrayListCall = apiService.getAssetSubmissionCheckList("Bearer " + myPreference.getToken(), applicableFor,peapsSectionId,peapsFloorId,peapsZoneId
                ,roles,issubmittedby);
        arrayListCall.enqueue(new Callback<ArrayList<PEAPsEvent>>() {
            @Override
            public void onResponse(Call<ArrayList<PEAPsEvent>> call, Response<ArrayList<PEAPsEvent>> response) {
                ArrayList<PEAPsEvent> mItemSubmissionList = response.body();
                if (response.isSuccessful() && mItemSubmissionList != null) {
                    if (mItemSubmissionList.size() > 0) {
                        PeapsService.this.iPeapEvent.peapsubmissionList(mItemSubmissionList);
                    } else {
                        ToastBuilder.build(mContext, "No Compliance Found");
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PEAPsEvent>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Posts asset checklist answers as PEAPAssetList items. On an exact 200 it toasts, relaunches
     * AssetListActivity with fragmentselect 2 and hides the indicator; any other outcome only
     * hides it.
     */
    public void updateAssetSubmissionCheckList(ArrayList<PEAPAssetList> peapsEvent, AVLoadingIndicatorView loadingIndicatorView) {
        this.avLoadingIndicatorView = loadingIndicatorView;
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // Printing the list uses ArrayList.toString, which prints each element through its own
        // toString.
        System.out.println("peapsEvent"+peapsEvent);
        Call<Object> arrayListCall = apiService.updateAssetSubmissionCheckList("Bearer " + myPreference.getToken(), peapsEvent);
        arrayListCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful() && response.code()==200) {
                    ToastBuilder.build(mContext, "Update Successfully");
                    Bundle bundle = new Bundle();
                    bundle.putInt("fragmentselect", 2);
                    Activity.launchClearTopWithBundle(mContext, AssetListActivity.class, bundle);
                    avLoadingIndicatorView.hide();
                } else {
                    avLoadingIndicatorView.hide();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                avLoadingIndicatorView.hide();
            }
        });
    }


    /**
     * Fetches zones as CommonDropDown rows for the stored organisation and the given section and
     * floor, then rebuilds the spinner. It shares mZoneList and peapZoneList with getZoneList.
     */
    public void getZones(Spinner spinner,IPeapZone iPeapZone, String sectionId, String floorId) {
        this.iPeapZone = iPeapZone;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // Integer.parseInt runs here, before the request is built. A null or non-numeric id such
        // as abc throws NumberFormatException from this method and nothing is sent, while "12"
        // becomes 12.
        System.out.println("floorLsit"+ myPreference.getOrganisationalId()+"sectionId"+Integer.parseInt(sectionId) + "floorId" + Integer.parseInt(floorId));
        apiService.getZoneList("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(), Integer.parseInt(sectionId),Integer.parseInt(floorId)).enqueue(new Callback<ArrayList<CommonDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                ArrayList<CommonDropDown> body = response.body();
                if (response.isSuccessful() && body != null) {
                    mZoneList.clear();
                    if (body.size() > 0) {
                        HashMap<String, String> mHashMap = new HashMap<>();
                        mHashMap.put("Name","Select Zone");
                        // This placeholder uses Id "0", whereas getZoneList uses "1" for its
                        // placeholder in the same shared list.
                        mHashMap.put("Id", "0");
                        mZoneList.add(mHashMap);

                        for (CommonDropDown commonDropDown : body) {
                            HashMap<String, String> mHashMap1 = new HashMap<>();
                            mHashMap1.put("Id", String.valueOf(commonDropDown.getId()));
                            mHashMap1.put("Name", commonDropDown.getDisplayName());
                            // SectionId and FloorId come from the caller's strings, not the
                            // response, so every row of one response carries the same unparsed
                            // pair.
                            mHashMap1.put("SectionId", sectionId);
                            mHashMap1.put("FloorId", floorId);
                            mZoneList.add(mHashMap1);
                        }
                        PeapSpinnerAdapter eventListSpinnerAdapter = new PeapSpinnerAdapter(mContext, mZoneList);
                        spinner.setAdapter(eventListSpinnerAdapter);
                        // Notifies the listener only when at least one zone came back, passing the
                        // shared mZoneList that the spinner adapter now holds.
                        PeapsService.this.iPeapZone.peapZoneList(mZoneList);
                    } else {
                        // An empty result rebinds the spinner to just the placeholder, dropping
                        // zones from earlier calls of either zone method.
                        mZoneList.clear();
                        HashMap<String, String> mHashMap = new HashMap<>();
                        mHashMap.put("Name", "Select Zone");
                        mHashMap.put("Id", "0");
                        mZoneList.add(mHashMap);
                        PeapSpinnerAdapter eventListSpinnerAdapter = new PeapSpinnerAdapter(mContext, mZoneList);
                        spinner.setAdapter(eventListSpinnerAdapter);
                    }
                } else {
                    ToastBuilder.build(mContext, "Something went wrong!");
                }

            }

            @Override
            public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Fetches quadrants for the stored organisation and the parsed section and floor ids, sending
     * a fixed 0 as the third argument. The rows arrive as raw maps rather than model objects.
     * Non-numeric ids throw NumberFormatException before any request is sent.
     */
    public void getQuadrant(Spinner spinner,IPeapZone iPeapZone, String sectionId, String floorId) {
        this.iPeapZone = iPeapZone;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getQuadrantList("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(), 0, Integer.parseInt(sectionId), Integer.parseInt(floorId)).enqueue(new Callback<ArrayList<HashMap<String, Object>>>() {
            @Override
            public void onResponse(Call<ArrayList<HashMap<String, Object>>> call, Response<ArrayList<HashMap<String, Object>>> response) {
                ArrayList<HashMap<String, Object>> body = response.body();
                if (response.isSuccessful() && body != null) {
                    // Cleared on each successful response, so the quadrant list always reflects
                    // only the latest section and floor.
                    mQuadList.clear();
                    if (body.size() > 0) {
                        HashMap<String, String> mHashMap = new HashMap<>();
                        mHashMap.put("Name","Select Quadrant");
                        mHashMap.put("Id", "0");
                        mQuadList.add(mHashMap);
                        // Each raw map needs quadrant and quadrantName keys. A quadrant of 4.0
                        // becomes "4". A missing quadrant becomes the text null, which parseDouble
                        // rejects with NumberFormatException inside the callback.
                        for (HashMap<String, Object> obj : body) {
                            HashMap<String, String> mHashMap1 = new HashMap<>();
                            // untyped JSON numbers arrive as doubles, so the id is truncated back to an int
                            mHashMap1.put("Id", String.valueOf((int) Double.parseDouble(String.valueOf(obj.get("quadrant")))));
                            // The cast needs quadrantName to be a JSON string. A number there
                            // would throw ClassCastException, and a missing key stores null as the
                            // name.
                            mHashMap1.put("Name", (String) obj.get("quadrantName"));
                            mHashMap1.put("SectionId", sectionId);
                            mHashMap1.put("FloorId", floorId);
                            mQuadList.add(mHashMap1);
                        }
                        PeapSpinnerAdapter eventListSpinnerAdapter = new PeapSpinnerAdapter(mContext, mQuadList);
                        spinner.setAdapter(eventListSpinnerAdapter);
                        // Quadrant rows go to peapQuadrantList on the same IPeapZone listener that
                        // zone lookups use, stored in the shared iPeapZone field.
                        PeapsService.this.iPeapZone.peapQuadrantList(mQuadList);
                    } else {
                        // With no quadrants, the spinner shows only the placeholder and the
                        // listener is not called.
                        mQuadList.clear();
                        HashMap<String, String> mHashMap = new HashMap<>();
                        mHashMap.put("Name", "Select Quadrant");
                        mHashMap.put("Id", "0");
                        mQuadList.add(mHashMap);
                        PeapSpinnerAdapter eventListSpinnerAdapter = new PeapSpinnerAdapter(mContext, mQuadList);
                        spinner.setAdapter(eventListSpinnerAdapter);
                    }
                } else {
                    // A non-2xx response or null body leaves mQuadList and the spinner unchanged
                    // apart from the toast.
                    ToastBuilder.build(mContext, "Something went wrong!");

                }
            }

            @Override
            public void onFailure(Call<ArrayList<HashMap<String, Object>>> call, Throwable t) {
                // Failures leave the quadrant spinner and list untouched and go to the shared
                // handler.
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

}
