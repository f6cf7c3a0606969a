/*
 * Fetches and creates alerts through the API, passing results to presenter listeners while a
 * loading indicator is shown. The team, section and department methods all send the same
 * getTeamList request with the stored token and organisation id, and differ only in which list of
 * the AlertsResponse they pass on. Each fetch stores its listener and loader in fields that its
 * callbacks read later, so an overlapping fetch replaces the loader those callbacks hide. Creating
 * an alert opens NotificationAlertActivity on success. The history fetch uses a separate endpoint
 * that returns a bare list.
 */
package com.telratro.venuepro.api;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telratro.venuepro.activities.NotificationAlertActivity;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.AlertHistory;
import com.telratro.venuepro.model.apiDataModel.AlertsResponse;
import com.telratro.venuepro.model.apiDataModel.CreateAlertTeam;
import com.telratro.venuepro.presenter.IAlertDepartment;
import com.telratro.venuepro.presenter.IAlertsHistory;
import com.telratro.venuepro.presenter.IAlertsSection;
import com.telratro.venuepro.presenter.IAlertsTeam;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.ToastBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlertsServices {

    private Context mContext;
    private MyPreference myPreference;
    private IAlertsTeam mIAlertsTeam;
    private IAlertsSection mIAlertsSection;
    private IAlertDepartment iAlertDepartment;
    private AVLoadingIndicatorView avLoadingIndicatorView;
    private IAlertsHistory IAlertsHistory;

    public AlertsServices(Context context) {
        this.mContext = context;
        myPreference = new MyPreference(mContext);
    }

    //Get Team List
    public void getTeamList(IAlertsTeam iAlertsTeam, AVLoadingIndicatorView avLoadingIndicatorView) {
        mIAlertsTeam = iAlertsTeam;
        this.avLoadingIndicatorView = avLoadingIndicatorView;
        // The loader must be non-null, because it is dereferenced here before any request is made;
        // the same holds for the other fetch methods.
        this.avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
            Call<AlertsResponse> getTeamList = ApiClient.getClient()
                    .create(ApiService.class)
                    .getTeamList("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId());
            getTeamList.enqueue(new Callback<AlertsResponse>() {
                @Override
                public void onResponse(Call<AlertsResponse> call, Response<AlertsResponse> response) {
                    // isSuccessful already means a 2xx status. The extra 200 check sends a 201 or
                    // 204 to the else branch, which toasts the HTTP message.
                    if (response.isSuccessful() && response.code() == 200) {
                        AlertsResponse response1 = response.body();
                        // An empty team list toasts "No Teams Found" instead of calling the
                        // listener, so the screen keeps whatever it showed before.
                        if (response1 != null && response1.getAlertTeamsList().size() > 0) {
                            AlertsServices.this.avLoadingIndicatorView.hide();
                            mIAlertsTeam.TeamList(response1.getAlertTeamsList());
                        } else {
                            AlertsServices.this.avLoadingIndicatorView.hide();
                            ToastBuilder.build(mContext, "No Teams Found");
                        }
                    } else {
                        AlertsServices.this.avLoadingIndicatorView.hide();
                        ToastBuilder.build(mContext, response.message());
                    }
                }


                @Override
                public void onFailure(Call<AlertsResponse> call, Throwable t) {
                    // A failure hides the loader and defers to FailureHandler; the listener is not
                    // told.
                    AlertsServices.this.avLoadingIndicatorView.hide();
                    FailureHandler.processFailure(mContext, t);
                }
            });
    }
    //Get Section Alerts List
    public void getAlertsSectionList(IAlertsSection IAlertsSection, AVLoadingIndicatorView avLoadingIndicatorView) {
        mIAlertsSection = IAlertsSection;
        this.avLoadingIndicatorView = avLoadingIndicatorView;
        this.avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();

            // Section alerts come from the same team-list request; only getAlertSectionAlerts is
            // read from the response.
            Call<AlertsResponse> getTeamList = ApiClient.getClient()
                    .create(ApiService.class)
                    .getTeamList("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId());
            getTeamList.enqueue(new Callback<AlertsResponse>() {
                @Override
                public void onResponse(Call<AlertsResponse> call, Response<AlertsResponse> response) {
                    if (response.isSuccessful() && response.code() == 200) {
                        AlertsResponse response1 = response.body();
                        // The listener fires only for a non-empty section list; otherwise "No
                        // Sections Found" is toasted.
                        if (response1 != null && response1.getAlertSectionAlerts().size() > 0) {
                            AlertsServices.this.avLoadingIndicatorView.hide();
                            mIAlertsSection.SectionAlertsList(response1.getAlertSectionAlerts());
                        } else {
                            AlertsServices.this.avLoadingIndicatorView.hide();
                            ToastBuilder.build(mContext, "No Sections Found");
                        }
                    } else {
                        AlertsServices.this.avLoadingIndicatorView.hide();
                        ToastBuilder.build(mContext, response.message());
                    }
                }
                @Override
                public void onFailure(Call<AlertsResponse> call, Throwable t) {
                    AlertsServices.this.avLoadingIndicatorView.hide();
                    FailureHandler.processFailure(mContext, t);
                }
            });

    }
    //Get Department Alerts List
    public void getAlertsDepartmentList(IAlertDepartment iAlertDepartmen, AVLoadingIndicatorView avLoadingIndicatorView) {
        iAlertDepartment = iAlertDepartmen;
        this.avLoadingIndicatorView = avLoadingIndicatorView;
        this.avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();

            // Departments also come from the team-list request and are read through
            // getDepartmentAlerts.
            Call<AlertsResponse> getTeamList = ApiClient.getClient()
                    .create(ApiService.class)
                    .getTeamList("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId());
            getTeamList.enqueue(new Callback<AlertsResponse>() {
                @Override
                public void onResponse(Call<AlertsResponse> call, Response<AlertsResponse> response) {
                    if (response.isSuccessful() && response.code() == 200) {
                        AlertsResponse response1 = response.body();
                        // As with teams and sections, an empty department list toasts "No
                        // Departments Found" and skips the listener.
                        if (response1 != null && response1.getDepartmentAlerts().size() > 0) {
                            AlertsServices.this.avLoadingIndicatorView.hide();
                            iAlertDepartment.DepartmentList(response1.getDepartmentAlerts());
                        } else {
                            AlertsServices.this.avLoadingIndicatorView.hide();
                            ToastBuilder.build(mContext, "No Departments Found");
                        }
                    } else {
                        AlertsServices.this.avLoadingIndicatorView.hide();
                        ToastBuilder.build(mContext, response.message());
                    }
                }
                @Override
                public void onFailure(Call<AlertsResponse> call, Throwable t) {
                    AlertsServices.this.avLoadingIndicatorView.hide();
                    FailureHandler.processFailure(mContext, t);
                }
            });
    }

    //Create Team Alerts

    public void getCreateAlerts(CreateAlertTeam createAlertTeam,int Type) {

            // No loader is shown for alert creation. Type is only forwarded, as a string, to the
            // activity opened on success.
            Call<Object> getCreateAlert = ApiClient.getClient()
                    .create(ApiService.class)
                    .getCreateAlert("Bearer " + myPreference.getToken(), createAlertTeam);
            getCreateAlert.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (response.isSuccessful() && response.code() == 200) {
                        // The Type extra is stored as a String, so Type 2 becomes "2" and the
                        // receiving screen must read it with getString.
                        Bundle bundle = new Bundle();
                        bundle.putString("Type", String.valueOf(Type));
                        // Success navigates away through Activity.launchClearTopWithBundle instead
                        // of calling a listener. A non-200 answer only toasts the HTTP message.
                        Activity.launchClearTopWithBundle(mContext, NotificationAlertActivity.class,bundle);
                    } else {
                        ToastBuilder.build(mContext, response.message());
                    }
                }
                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    FailureHandler.processFailure(mContext, t);
                }
            });

    }


    //Get Users Involved Team Alerts
    public void getAlertsHistory(IAlertsHistory alertsHistory, AVLoadingIndicatorView avLoadingIndicatorView) {
        IAlertsHistory = alertsHistory;
        this.avLoadingIndicatorView = avLoadingIndicatorView;
        this.avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();

            // Here the organisation id is parsed to an int, so the stored id must be numeric.
            // Parsing otherwise throws before the request is enqueued, with the loader already
            // showing.
            Call<ArrayList<AlertHistory>> getTeamList = ApiClient
                    .getClient()
                    .create(ApiService.class)
                    .getAlertsHistory("Bearer " + myPreference.getToken(), Integer.parseInt(myPreference.getOrganisationalId()), myPreference.getApplicationUserId());

            getTeamList.enqueue(new Callback<ArrayList<AlertHistory>>() {
                @Override
                public void onResponse(Call<ArrayList<AlertHistory>> call, Response<ArrayList<AlertHistory>> response) {
                    if (response.isSuccessful() && response.code() == 200) {
                        ArrayList<AlertHistory> response1 = response.body();
                        // History arrives as a bare list. A null or empty body toasts "No Alerts
                        // Found" and the listener is not called.
                        if (response1 != null && response1.size() > 0) {
                            AlertsServices.this.avLoadingIndicatorView.hide();
                            IAlertsHistory.alertHistory(response1);
                        } else {
                            AlertsServices.this.avLoadingIndicatorView.hide();
                            ToastBuilder.build(mContext, "No Alerts Found");
                        }
                    } else {
                        AlertsServices.this.avLoadingIndicatorView.hide();
                        ToastBuilder.build(mContext, response.message());
                    }
                }


                @Override
                public void onFailure(Call<ArrayList<AlertHistory>> call, Throwable t) {
                    AlertsServices.this.avLoadingIndicatorView.hide();
                    FailureHandler.processFailure(mContext, t);
                }
            });

    }

}
