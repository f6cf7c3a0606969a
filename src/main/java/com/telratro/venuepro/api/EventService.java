/*
 * Wraps the app's REST calls for event lists, route history and steward status updates. Each
 * public method builds an ApiService from ApiClient, sends "Bearer " plus the stored token along
 * with ids read from MyPreference, and enqueues a Retrofit call, so it returns before any result
 * exists. Results come back later in Retrofit callbacks, which pass data to a listener, stop a
 * loading indicator or swipe refresh, show toasts or restyle a button. The loading indicator and
 * event listener are kept in fields shared by all calls on one instance. Every transport failure
 * is passed to FailureHandler.processFailure with the context given at construction.
 */
package com.telratro.venuepro.api;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.widget.Button;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.ResponseMessages;
import com.telratro.venuepro.model.apiDataModel.UpdateStewardUserDetails;
import com.telratro.venuepro.model.apiDataModel.UserEventDetails;
import com.telratro.venuepro.model.apiDataModel.UserRouteHistory;
import com.telratro.venuepro.presenter.IEmployeeRouteList;
import com.telratro.venuepro.presenter.IEventDetails;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.ToastBuilder;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventService {

    /**
     * Built once from the constructor's context; each request calls its getters again instead of
     * keeping copies here.
     */
    private MyPreference myPreference;
    private Context mContext;
    private IEventDetails eventDetailsOnClick;
    /**
     * Shared by both indicator-based list methods. Callbacks read this field when they run, not
     * the argument that was passed, so they act on whichever indicator the most recent call
     * stored.
     */
    private AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Assigned on each route request, but the route callback uses the method parameter it
     * captured, not this field.
     */
    private IEmployeeRouteList iEmployeeRouteList;

    public EventService(Context context) {
        mContext = context;
        myPreference = new MyPreference(mContext);
    }

    /**
     * Indicator overload. A null indicator is allowed and leaves the field unchanged, so the
     * callbacks may then hide an indicator stored by an earlier call.
     */
    public void getEventList(final IEventDetails eventDetailsOnClick, final boolean isHistory, AVLoadingIndicatorView avLoadingIndicatorView) {
        if(avLoadingIndicatorView != null) {
            this.avLoadingIndicatorView = avLoadingIndicatorView;
            this.avLoadingIndicatorView.show();
        }
        this.eventDetailsOnClick = eventDetailsOnClick;
        final ApiService service = ApiClient.getClient().create(ApiService.class);
        System.out.println("applicationUserid" + myPreference.getApplicationUserId() + "ishistory" + isHistory);
        // isHistory is passed straight through to the request. The organisation and user ids come
        // from preferences, not from the caller.
        Call<ArrayList<UserEventDetails>> userEventDetails = service.GetEmployeeEventsList("Bearer "+ myPreference.getToken(), myPreference.getOrganisationalId(), myPreference.getApplicationUserId(), isHistory);
        userEventDetails.enqueue(new Callback<ArrayList<UserEventDetails>>() {
            @Override
            public void onResponse(Call<ArrayList<UserEventDetails>> call, Response<ArrayList<UserEventDetails>> response) {

                // Retrofit gives a null body for non-2xx responses, so the null check also covers
                // server errors.
                ArrayList<UserEventDetails> eventDetailList = response.body();

                if (response.isSuccessful() && eventDetailList != null) {
                    Log.e("Result", "" + eventDetailList.size());
                    if (eventDetailList.size() > 0) {

                        if (EventService.this.avLoadingIndicatorView != null) {
                            EventService.this.avLoadingIndicatorView.hide();
                        }

                        EventService.this.eventDetailsOnClick.eventList(eventDetailList);
                    } else {
                        // An empty result still reaches the listener as a new empty list, so it
                        // can clear what it shows. A non-success response never calls the
                        // listener.
                        EventService.this.eventDetailsOnClick.eventList(new ArrayList<UserEventDetails>());

                        if (EventService.this.avLoadingIndicatorView != null) {
                            EventService.this.avLoadingIndicatorView.hide();
                        }
                    }


                } else {
                    // On a non-success response the indicator is only hidden; the user gets no
                    // message and the listener is not called.
                    if (EventService.this.avLoadingIndicatorView != null) {
                        EventService.this.avLoadingIndicatorView.hide();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<UserEventDetails>> call, Throwable t) {
                // As in onResponse, this path checks the indicator for null.
                if (EventService.this.avLoadingIndicatorView != null) {
                    EventService.this.avLoadingIndicatorView.hide();
                }
                // The indicator is hidden before the failure toast is shown, so a failed request
                // never leaves the spinner running.
                FailureHandler.processFailure(mContext, t);
                Log.e("Response Error", "UserEventDetails", t);
            }
        });

    }


    /**
     * Swipe-refresh overload. The layout is captured by the callback rather than stored, so it
     * must be non-null. Every outcome, including failure, ends with setRefreshing(false).
     */
    public void getEventList(final IEventDetails eventDetailsOnClick, final boolean isHistory, final SwipeRefreshLayout swipeRefreshLayout) {
        this.eventDetailsOnClick = eventDetailsOnClick;
        final ApiService service = ApiClient.getClient().create(ApiService.class);
        Log.e("getEventList", "AppId : " + myPreference.getApplicationUserId());
        Call<ArrayList<UserEventDetails>> userEventDetails = service.GetEmployeeEventsList("Bearer "+ myPreference.getToken(), myPreference.getOrganisationalId(), myPreference.getApplicationUserId(), isHistory);
        userEventDetails.enqueue(new Callback<ArrayList<UserEventDetails>>() {
            @Override
            public void onResponse(Call<ArrayList<UserEventDetails>> call, Response<ArrayList<UserEventDetails>> response) {

                ArrayList<UserEventDetails> eventDetailList = response.body();

                if (response.isSuccessful() && eventDetailList != null) {
                    Log.e("Result", "" + eventDetailList.size());
                    if (eventDetailList.size() > 0) {

                        EventService.this.eventDetailsOnClick.eventList(eventDetailList);
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        EventService.this.eventDetailsOnClick.eventList(new ArrayList<UserEventDetails>());
                        swipeRefreshLayout.setRefreshing(false);
                    }


                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<UserEventDetails>> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                FailureHandler.processFailure(mContext, t);
                Log.e("Response Error", "UserEventDetails", t);
            }
        });

    }


    /**
     * Fire-and-forget upload of one route-history record. A successful response has no visible
     * effect, and only a transport failure reaches the user through FailureHandler.
     */
    public void CreateUserRouteHistory(UserRouteHistory body) {
        // The try block only covers building and enqueuing the call. Anything thrown later inside
        // the callbacks runs after this method has returned and is not caught here.
        try {
            final ApiService service = ApiClient.getClient().create(ApiService.class);

            Call<ResponseMessages> queryString = service.CreateUserRouteHistory("Bearer " + myPreference.getToken(), body);
            queryString.enqueue(new Callback<ResponseMessages>() {
                @Override
                public void onResponse(Call<ResponseMessages> call, Response<ResponseMessages> response) {
                    if (response.isSuccessful()) {
                        int statusCode = response.code();

                    }
                }

                @Override
                public void onFailure(Call<ResponseMessages> call, Throwable t) {
                    FailureHandler.processFailure(mContext, t);
                }
            });
        } catch (Exception ex) {
            System.out.println("createuserroute" + ex);

        }
    }


    /**
     * routeFrom and routeTo are sent as given, with no parsing or checks here. Unlike
     * getEventList, this request carries only the token and the range, not the organisation or
     * user ids.
     */
    public void getEmployeeRouteList(IEmployeeRouteList iEmployeeRouteList, String routeFrom,
                                     String routeTo, AVLoadingIndicatorView avLoadingIndicatorView) {
        if(avLoadingIndicatorView != null) {
            this.avLoadingIndicatorView = avLoadingIndicatorView;
            this.avLoadingIndicatorView.show();
        }
        this.iEmployeeRouteList = iEmployeeRouteList;
        final ApiService service = ApiClient.getClient().create(ApiService.class);
        Call<ArrayList<UserRouteHistory>> userRouteHistoryList = service.getUserRouteHistory("Bearer "+ myPreference.getToken(), routeFrom, routeTo);
        // getUserId() must return a decimal integer string. Otherwise parseInt throws
        // NumberFormatException here, after the call is built but before it is enqueued, so no
        // request is sent.
        Log.e("incidensd", "userId"+ Integer.parseInt(myPreference.getUserId()));
        userRouteHistoryList.enqueue(new Callback<ArrayList<UserRouteHistory>>() {
            @Override
            public void onResponse(Call<ArrayList<UserRouteHistory>> call, Response<ArrayList<UserRouteHistory>> response) {

                ArrayList<UserRouteHistory> userRouteHistoryList = response.body();

                if (response.isSuccessful() && userRouteHistoryList != null) {
                    Log.e("Result", "" + userRouteHistoryList.size());
                    if (userRouteHistoryList.size() > 0) {

                        if (EventService.this.avLoadingIndicatorView != null) {
                            EventService.this.avLoadingIndicatorView.hide();
                        }

                        // Uses the captured parameter, so the caller that started this request
                        // gets its result even if a later call replaced the field.
                        iEmployeeRouteList.EmployeeRouteList(userRouteHistoryList);
                    } else {
                        // An empty history shows a toast and does not call the listener, unlike
                        // getEventList, which passes an empty list.
                        ToastBuilder.build(mContext, "No Route History Found");
                        if (EventService.this.avLoadingIndicatorView != null) {
                            EventService.this.avLoadingIndicatorView.hide();
                        }
                    }


                } else {
                    if (EventService.this.avLoadingIndicatorView != null) {
                        EventService.this.avLoadingIndicatorView.hide();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<UserRouteHistory>> call, Throwable t) {
                if (EventService.this.avLoadingIndicatorView != null) {
                    EventService.this.avLoadingIndicatorView.hide();
                }
                FailureHandler.processFailure(mContext, t);
                Log.e("Response Error", "EmployeeRouteList", t);
            }
        });

    }


    /**
     * Sends a steward status change for one user and event detail. status and lastClickedPosition
     * are not sent to the server; they are handed back unchanged to callback.forRefresh so the
     * caller can update the row it clicked. On failure no refresh happens.
     */
    public void getAvailableStatus(String applicationuserid, String eventdetailid, String StatusValue, String status, int lastClickedPosition, IEventDetails callback) {
        final ApiService service = ApiClient.getClient().create(ApiService.class);
        System.out.println("applicationUserid"+myPreference.getApplicationUserId()+"empid"+applicationuserid+"eventDetails"+eventdetailid+"statusValue"+StatusValue);
        Call<UpdateStewardUserDetails> userEventDetails = service.GetStewardUserDetails("Bearer "+ myPreference.getToken(), applicationuserid, eventdetailid, StatusValue, myPreference.getApplicationUserId(), myPreference.getOrganisationalId());
        userEventDetails.enqueue(new Callback<UpdateStewardUserDetails>() {
            @Override
            public void onResponse(Call<UpdateStewardUserDetails> call, Response<UpdateStewardUserDetails> response) {

                UpdateStewardUserDetails eventStatus = response.body();

                // Both branches refresh the row, so the row is refreshed even when a successful
                // response has a null body. StatusValue must be a decimal integer string, since it is parsed here.
                if (eventStatus!= null) {
                    Log.e("Result111", "" + new Gson().toJson(eventStatus));
                    callback.forRefresh(status, lastClickedPosition,Integer.parseInt(StatusValue));

                } else if (response.isSuccessful()) {
                    callback.forRefresh(status, lastClickedPosition,Integer.parseInt(StatusValue));
                }
            }

            @Override
            public void onFailure(Call<UpdateStewardUserDetails> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                Log.e("Response Error111", "UserEventDetails", t);
            }
        });

    }

    /**
     * Same request as getAvailableStatus, but the result goes to a button and navigation instead
     * of a listener. A response without a body, such as a server error, does nothing visible.
     */
    public void getAvailableStatus1(String applicationuserid, String eventdetailid, String StatusValue,Button available_button,String color) {
        final ApiService service = ApiClient.getClient().create(ApiService.class);
        System.out.println("applicationUserid"+myPreference.getApplicationUserId()+"empid"+applicationuserid+"eventDetails"+eventdetailid+"statusValue"+StatusValue);
        Call<UpdateStewardUserDetails> userEventDetails = service.GetStewardUserDetails("Bearer "+ myPreference.getToken(), applicationuserid, eventdetailid, StatusValue, myPreference.getApplicationUserId(), myPreference.getOrganisationalId());
        userEventDetails.enqueue(new Callback<UpdateStewardUserDetails>() {
            @Override
            public void onResponse(Call<UpdateStewardUserDetails> call, Response<UpdateStewardUserDetails> response) {

                UpdateStewardUserDetails eventStatus = response.body();

                if (eventStatus!= null) {
                    Log.e("Result111", "" + new Gson().toJson(eventStatus));
                    // color must be a string Color.parseColor accepts, for example "#4CAF50".
                    // Otherwise IllegalArgumentException is thrown inside the callback after the
                    // server has already applied the update.
                    available_button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                    available_button.setTextColor(Color.WHITE);
                    // Navigation is triggered before the toast is built, and both use the
                    // construction context.
                    Activity.launchClearTop(com.telratro.venuepro.api.EventService.this.mContext, PageListActivity.class);
                    ToastBuilder.build(com.telratro.venuepro.api.EventService.this.mContext,"successfully Status Update");
                }
            }

            @Override
            public void onFailure(Call<UpdateStewardUserDetails> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                Log.e("Response Error111", "UserEventDetails", t);
            }
        });

    }
}
