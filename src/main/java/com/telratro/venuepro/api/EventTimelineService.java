/*
 * Loads and edits an event's itinerary timeline through Retrofit. Both methods read the token and
 * ids from MyPreference and show a loading indicator, then report results asynchronously:
 * getEventTimeline passes a non-empty list to an IEventTimeline listener, and UpdateItenary
 * reports success or failure to an UpdateTimelineCallback and manages an edit dialog. The
 * indicator and callbacks are kept in fields, so the callbacks act on whatever the latest call
 * stored. Transport failures go to FailureHandler.processFailure.
 */
package com.telratro.venuepro.api;

import android.app.Dialog;
import android.content.Context;

import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.UpdateTimelineCallback;
import com.telratro.venuepro.model.apiDataModel.EventTimeline;
import com.telratro.venuepro.presenter.IEventTimeline;
import com.telratro.venuepro.utils.ToastBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventTimelineService {
    private IEventTimeline iEventTimeline;
    /**
     * Replaced on each call and used without null checks in every callback, so both public methods
     * need a non-null indicator.
     */
    private AVLoadingIndicatorView avLoadingIndicatorView;
    private Context mContext;
    private MyPreference myPreference;
    private UpdateTimelineCallback updateTimelineCallback;

    public EventTimelineService(Context context) {
        mContext = context;

        myPreference = new MyPreference(mContext);
    }


    /**
     * The event detail id comes from preferences, not from the caller, so it must be stored there
     * before this runs.
     */
    public void getEventTimeline(final IEventTimeline iEventTimeline, AVLoadingIndicatorView avLoadingIndicatorView) {
        this.iEventTimeline = iEventTimeline;

        this.avLoadingIndicatorView = avLoadingIndicatorView;
        this.avLoadingIndicatorView.show();

        final ApiService service = ApiClient.getClient().create(ApiService.class);

        Call<ArrayList<EventTimeline.Itineraries>> EventTimeline = service.getEventTimeLine("Bearer "+ myPreference.getToken(),
                myPreference.getEventdetailid(), Integer.parseInt(myPreference.getOrganisationalId()));
        EventTimeline.enqueue(new Callback<ArrayList<EventTimeline.Itineraries>>() {
            @Override
            public void onResponse(Call<ArrayList<EventTimeline.Itineraries>> call, Response<ArrayList<EventTimeline.Itineraries>> response) {

                ArrayList<EventTimeline.Itineraries> eventTimeLineList = response.body();

                if (response.isSuccessful() && eventTimeLineList != null) {
                    // An empty list shows "No Event Found" and the listener is not called. A
                    // non-success response only hides the indicator.
                    if (eventTimeLineList.size() > 0) {
                        EventTimelineService.this.avLoadingIndicatorView.hide();
                        EventTimelineService.this.iEventTimeline.incidentList(eventTimeLineList);
                    } else {
                        EventTimelineService.this.avLoadingIndicatorView.hide();
                        ToastBuilder.build(mContext, "No Event Found");
                    }
                } else {
                    EventTimelineService.this.avLoadingIndicatorView.hide();

                }
            }

            @Override
            public void onFailure(Call<ArrayList<EventTimeline.Itineraries>> call, Throwable t) {
                EventTimelineService.this.avLoadingIndicatorView.hide();
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Sends an edited itinerary. On every response the indicator is hidden and the callback is
     * told whether the update succeeded; the dialog is dismissed only on success.
     */
    public void UpdateItenary(EventTimeline.Itineraries itineraries, AVLoadingIndicatorView avLoadingIndicatorView, Dialog dialog, UpdateTimelineCallback updateTimelineCallback) {

        // A null indicator makes show() throw before the request is built.
        this.avLoadingIndicatorView = avLoadingIndicatorView;
        this.updateTimelineCallback = updateTimelineCallback;
        this.avLoadingIndicatorView.show();

        final ApiService service = ApiClient.getClient().create(ApiService.class);

        Call<ResponseBody> EventTimeline = service.UpdateItenary("Bearer "+ myPreference.getToken(), itineraries);

        EventTimeline.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit also returns a null body for successful 204 or 205 responses, so these
                // take the failure branch and report false.
                ResponseBody eventTimeLineList = response.body();
                // A non-success response reports false to the callback and keeps the dialog open.
                if (response.isSuccessful() && eventTimeLineList != null) {
                    EventTimelineService.this.avLoadingIndicatorView.hide();
                    EventTimelineService.this.updateTimelineCallback.onItemClick(true);
                    dialog.dismiss();
                    ToastBuilder.build(mContext, "Updated Successfully");
                } else {
                    EventTimelineService.this.avLoadingIndicatorView.hide();
                    EventTimelineService.this.updateTimelineCallback.onItemClick(false);
                    ToastBuilder.build(mContext, "Update Failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure does not call updateTimelineCallback and closes the dialog,
                // whereas a non-success response keeps it open.
                EventTimelineService.this.avLoadingIndicatorView.hide();
                FailureHandler.processFailure(mContext, t);
                dialog.dismiss();
            }
        });
    }
}
