/*
 * Requests accreditation history from the API and hands the result to an IAccrediationList
 * listener. getAccrediationHistory builds the call from the stored bearer token, application user
 * id and organisation id plus the caller's value, index and QR code, then enqueues it. The
 * callbacks read the listener and loader from fields, so a second call made before the first
 * answers sends both responses to the newer listener. The loader is hidden in every response and
 * failure path.
 */
package com.telratro.venuepro.api;

import android.content.Context;
import android.util.Log;

import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.AccrediationList;
import com.telratro.venuepro.presenter.IAccrediationList;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccrediationService {
    private Context mContext;
    private IAccrediationList mAccrediationList;
    private MyPreference myPreference;
    private AVLoadingIndicatorView avLoadingIndicatorView;




    public AccrediationService(Context context) {
        this.mContext = context;
        myPreference = new MyPreference(mContext);
    }

    public void getAccrediationHistory(IAccrediationList accrediationList,String value,int index,String qrCode, AVLoadingIndicatorView avLoadingIndicatorView) {
        try {
            // A null loader leaves the field as it was, so the responses then hide whatever loader
            // an earlier call stored.
            if (avLoadingIndicatorView != null) {
                this.avLoadingIndicatorView = avLoadingIndicatorView;
                avLoadingIndicatorView.show();
            }
            mAccrediationList = accrediationList;
            Call<AccrediationList> call = ApiClient.getClient().create(ApiService.class).getAccrediationList("Bearer " + myPreference.getToken(),value,index,myPreference.getApplicationUserId(),myPreference.getOrganisationalId(),qrCode);
            // Integer.parseInt would throw before the call is enqueued, but the stored user id is
            // always an employee's or steward's int id, as sign-in stores it.
            System.out.println("userId" + Integer.parseInt(myPreference.getUserId()));
            call.enqueue(new Callback<AccrediationList>() {
                @Override
                public void onResponse(Call<AccrediationList> call, Response<AccrediationList> response) {
                    AccrediationList activePublishedEvent = response.body();
                    // A non-2xx status or an empty body only hides the loader; the listener is not
                    // called, so the screen gets no list or status in that case.
                    if (response.isSuccessful() && activePublishedEvent != null) {
                        if (activePublishedEvent != null && activePublishedEvent.getHistoryDetails() != null && activePublishedEvent.getHistoryDetails().size() > 0) {
                            if (AccrediationService.this.avLoadingIndicatorView != null) {
                                AccrediationService.this.avLoadingIndicatorView.hide();
                            }
                            // When history is present the scanned status is passed as ""; the
                            // server's status is only passed on when the list is empty.
                            mAccrediationList.accrediationList(activePublishedEvent.getHistoryDetails(),"");
                        } else {
                            // Empty or null history still reaches the listener, as an empty list
                            // plus the server's QR scan status, so the caller can report a scan
                            // outcome that has no rows.
                            mAccrediationList.accrediationList(new ArrayList<>(),activePublishedEvent.getQrCodeScannedStatus());
                            if (AccrediationService.this.avLoadingIndicatorView != null) {
                                AccrediationService.this.avLoadingIndicatorView.hide();
                            }
                        }
                    }else{
                        if (AccrediationService.this.avLoadingIndicatorView != null) {
                            AccrediationService.this.avLoadingIndicatorView.hide();
                        }
                    }
                }
                @Override
                public void onFailure(Call<AccrediationList> call, Throwable throwable) {
                    if (AccrediationService.this.avLoadingIndicatorView != null) {
                        AccrediationService.this.avLoadingIndicatorView.hide();
                    }
                    // Failures are handed to FailureHandler with the context from construction,
                    // then logged with the throwable.
                    FailureHandler.processFailure(mContext, throwable);
                    Log.e("Response Error", "UserEventDetails", throwable);
                }
            });

        } catch (Exception e) {
            System.out.println("ticketServices"+e);
        }

    }

}
