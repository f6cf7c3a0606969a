/*
 * Fetches the briefing document list from the server using the stored token and passes a non-empty
 * result to the presenter callback, showing a loading indicator while the request runs. Retrofit's
 * enqueue makes the call asynchronous, so the callback and indicator are kept in fields for the
 * response handlers to reach. Every outcome hides the indicator; an empty list shows a toast
 * instead.
 */
package com.telratro.venuepro.api;

import android.content.Context;

import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.BriefingDocuments;
import com.telratro.venuepro.presenter.IBriefinDocuments;
import com.telratro.venuepro.utils.ToastBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BriefingDocumentService {
    private Context mContext;
    private MyPreference myPreference;
    private IBriefinDocuments iBriefinDocuments;
    private AVLoadingIndicatorView avLoadingIndicatorView;

    public BriefingDocumentService(Context context) {
        this.mContext = context;
        myPreference = new MyPreference(mContext);
    }

    /**
     * The indicator must be non-null because show() is called on it right away. Each call
     * overwrites the fields, so a second call made before the first returns sends the first's
     * results to the newer callback and indicator.
     */
    public void getBriefingDocuments(IBriefinDocuments briefingDocuments, AVLoadingIndicatorView avLoadingIndicatorView) {
        this.iBriefinDocuments = briefingDocuments;
        this.avLoadingIndicatorView = avLoadingIndicatorView;
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // The token is read from preferences at call time.
        Call<ArrayList<BriefingDocuments>> call = apiService.getBriefingDocuments("Bearer " + myPreference.getToken());
        call.enqueue(new Callback<ArrayList<BriefingDocuments>>() {
            @Override
            public void onResponse(Call<ArrayList<BriefingDocuments>> call, Response<ArrayList<BriefingDocuments>> response) {
                ArrayList<BriefingDocuments> post = response.body();
                // A successful response can still have a null body, so both are checked. An
                // unsuccessful response only hides the indicator and shows no message.
                if (response.isSuccessful() && post != null) {
                    if(post.size()>0) {

                        BriefingDocumentService.this.avLoadingIndicatorView.hide();
                        iBriefinDocuments.incidentList(post);
                    }
                    else {
                        BriefingDocumentService.this.avLoadingIndicatorView.hide();
                        ToastBuilder.build(mContext, "No BriefingDocuments Found");
                    }
                } else {

                    BriefingDocumentService.this.avLoadingIndicatorView.hide();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<BriefingDocuments>> call, Throwable t) {
                BriefingDocumentService.this.avLoadingIndicatorView.hide();
                // Failures with no HTTP response go to FailureHandler along with the context.
                FailureHandler.processFailure(mContext, t);
            }
        });
    }
}
