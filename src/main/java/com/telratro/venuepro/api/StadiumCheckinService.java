/*
 * Wraps the venue check-in endpoints. Each public method builds a Retrofit call with a "Bearer "
 * token and ids read from MyPreference, enqueues it, and either hands the parsed body to a
 * presenter listener or fills a Spinner. Methods that take an AVLoadingIndicatorView show it
 * before enqueueing and hide it on every response and failure branch. Network failures are passed
 * to FailureHandler.processFailure. The two register methods report to no listener; they react in
 * the UI instead, with tones, dialogs, toasts and activity launches that clear the back stack.
 */
package com.telratro.venuepro.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;

import com.telratro.venuepro.R;
import com.telratro.venuepro.activities.HomeMenusActivity;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.activities.StadiumCheckInActivity;
import com.telratro.venuepro.adapter.NothingSelectedSpinnerAdapter;
import com.telratro.venuepro.adapter.StewardNameAdapter;
import com.telratro.venuepro.adapter.VendorNameAdapter;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.ManualNFC;
import com.telratro.venuepro.model.apiDataModel.ResponseMessages;
import com.telratro.venuepro.model.apiDataModel.StadiumCheckIn;
import com.telratro.venuepro.model.apiDataModel.StewardDetails;
import com.telratro.venuepro.model.apiDataModel.Stewardnames;
import com.telratro.venuepro.model.apiDataModel.Vendor;
import com.telratro.venuepro.presenter.IStadiumCheckIn;
import com.telratro.venuepro.presenter.IStewardDetails;
import com.telratro.venuepro.presenter.IStewardNames;
import com.telratro.venuepro.presenter.IVendorNames;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.ToastBuilder;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StadiumCheckinService {
    private Context mContext;
    /**
     * Each request overwrites these listener and indicator fields, and its callback reads them
     * only when the response arrives. If a second request starts before the first answers, the
     * first response therefore reaches the second caller's listener and indicator.
     */
    private IStadiumCheckIn stadiumCheckIn;
    private IVendorNames iVendorNames;
    private IStewardNames iStewardNames;
    private IStewardDetails iStewardDetails;
    private AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Supplies the token and the event, organisation and user ids. The getters are called per
     * request, so values changed after construction are still picked up.
     */
    private MyPreference myPreference;

    /**
     * The same Context is used for dialogs, toasts, adapters and activity launches, so it must be
     * able to host an AlertDialog.
     */
    public StadiumCheckinService(Context context) {
        this.mContext = context;
        myPreference = new MyPreference(context);
    }

    /**
     * Looks up check-in details for a card at a location within the stored event, for the stored
     * application user. A successful, non-null result goes to checkIn.stewardDetails; otherwise
     * the indicator is only hidden and the listener hears nothing.
     */
    public void getStewardDetails(IStadiumCheckIn checkIn, String cardnumber, String locationId, AVLoadingIndicatorView avLoadingIndicatorView1) {
        stadiumCheckIn = checkIn;
        avLoadingIndicatorView = avLoadingIndicatorView1;
        avLoadingIndicatorView.show();

        // The event detail id and application user id come from preferences, not from the caller.
        Call<StadiumCheckIn> call = ApiClient.getClient().create(ApiService.class).getStadiumCheckIn("Bearer " + myPreference.getToken(), cardnumber, locationId, myPreference.getEventdetailid(), myPreference.getApplicationUserId());
        Log.e("Postmanchecking", "q--here" + cardnumber + "l--heare" + locationId + "eventdetailsid" + myPreference.getEventdetailid() + "applicationuserid" + myPreference.getApplicationUserId());
        call.enqueue(new Callback<StadiumCheckIn>() {
            @Override
            public void onResponse(Call<StadiumCheckIn> call, Response<StadiumCheckIn> response) {

                StadiumCheckIn result = response.body();
                // Gson writes a null body as the text "null", so this logging also runs for error
                // responses.
                Log.e("resultlist", new Gson().toJson(result));
                // A 2xx reply with an empty body is treated like an error, and the listener is not
                // called.
                if (response.isSuccessful() && result != null) {
                    avLoadingIndicatorView.hide();
                    stadiumCheckIn.stewardDetails(result);
                } else {
                    avLoadingIndicatorView.hide();

                }
            }

            @Override
            public void onFailure(Call<StadiumCheckIn> call, Throwable t) {
                avLoadingIndicatorView.hide();
                FailureHandler.processFailure(mContext, t);

            }
        });
    }


    /**
     * Works like getStewardDetails but calls the NFC variant of the endpoint and forwards nfcvalue
     * as an extra argument; response handling is identical.
     */
    public void getStewardDetailsnfc(IStadiumCheckIn checkIn, String cardnumber, String locationId, AVLoadingIndicatorView avLoadingIndicatorView1, Boolean nfcvalue) {
        stadiumCheckIn = checkIn;
        avLoadingIndicatorView = avLoadingIndicatorView1;
        avLoadingIndicatorView.show();
        Call<StadiumCheckIn> call = ApiClient.getClient().create(ApiService.class).getStadiumCheckInNFC("Bearer " + myPreference.getToken(), cardnumber, locationId, nfcvalue, myPreference.getEventdetailid(), myPreference.getApplicationUserId());
        Log.e("Postmanchecking", "q--here" + cardnumber + "l--heare" + locationId);
        call.enqueue(new Callback<StadiumCheckIn>() {
            @Override
            public void onResponse(Call<StadiumCheckIn> call, Response<StadiumCheckIn> response) {
                StadiumCheckIn result = response.body();
                Log.e("resultlist", new Gson().toJson(result));
                if (response.isSuccessful() && result != null) {
                    avLoadingIndicatorView.hide();
                    stadiumCheckIn.stewardDetails(result);
                } else {
                    avLoadingIndicatorView.hide();
                }
            }

            @Override
            public void onFailure(Call<StadiumCheckIn> call, Throwable t) {
                avLoadingIndicatorView.hide();
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Loads the vendors for the stored organisation and gives the list to the listener first. It
     * then installs the list in the spinner, wrapped in NothingSelectedSpinnerAdapter with the
     * vendor nothing-selected layout.
     */
    public void getVendorname(Spinner spinner, IVendorNames iVendorNames1, AVLoadingIndicatorView avLoadingIndicatorView1) {
        avLoadingIndicatorView = avLoadingIndicatorView1;
        // The view is set VISIBLE as well as shown, which covers a caller whose indicator was GONE
        // or INVISIBLE.
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        iVendorNames = iVendorNames1;
        Call<ArrayList<Vendor.Vendorlist>> call = ApiClient.getClient().create(ApiService.class).getVendorNames("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId());
        call.enqueue(new Callback<ArrayList<Vendor.Vendorlist>>() {
            @Override
            public void onResponse(Call<ArrayList<Vendor.Vendorlist>> call, Response<ArrayList<Vendor.Vendorlist>> response) {
                ArrayList<Vendor.Vendorlist> vendorlists = response.body();
                // Only a non-null body is checked here, not isSuccessful. Retrofit leaves body
                // null for non-2xx replies, so error codes still take the else branch.
                if (vendorlists != null) {
                    iVendorNames.getVendornamelist(vendorlists);
                    // The adapter wraps the same list object given to the listener, so the
                    // listener's list and the spinner rows index the same items.
                    VendorNameAdapter adapter = new VendorNameAdapter(mContext, response.body());
                     spinner.setPrompt("Select VendorName");
                   spinner.setAdapter(new
                            NothingSelectedSpinnerAdapter(adapter, R.layout.contact_spinner_vendor_nothing_selected, mContext));
                    avLoadingIndicatorView.hide();
                } else {
                    ToastBuilder.build(mContext, "No Steward List Found");
                    avLoadingIndicatorView.hide();
                }

            }

            @Override
            public void onFailure(Call<ArrayList<Vendor.Vendorlist>> call, Throwable t) {
                avLoadingIndicatorView.hide();
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Loads steward names for the stored organisation, passing loadMore and isFirstCall to the
     * server unchanged. Each successful call installs a fresh adapter, so the spinner shows only
     * the rows of the latest response, not rows appended to earlier ones.
     */
    public void getstewardName(Spinner spinner, IStewardNames iSteward, AVLoadingIndicatorView avLoadingIndicatorView1,String loadMore,Boolean isFirstCall) {
        avLoadingIndicatorView = avLoadingIndicatorView1;
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        iStewardNames = iSteward;
        Call<ArrayList<Stewardnames.stewardList>> call = ApiClient.getClient().create(ApiService.class).getStewardNames("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(),loadMore,isFirstCall);
        call.enqueue(new Callback<ArrayList<Stewardnames.stewardList>>() {
            @Override
            public void onResponse(Call<ArrayList<Stewardnames.stewardList>> call, Response<ArrayList<Stewardnames.stewardList>> response) {
                ArrayList<Stewardnames.stewardList> listlist = response.body();
                // A null body, which includes any non-2xx reply, only hides the indicator; the
                // spinner keeps its previous adapter.
                if (listlist != null) {
                    iStewardNames.getStewardlist(listlist);
                    StewardNameAdapter stewardNameAdapter = new StewardNameAdapter(mContext, response.body());
                    spinner.setPrompt("Select StewardName");
                    spinner.setAdapter(new
                            NothingSelectedSpinnerAdapter(stewardNameAdapter, R.layout.contact_spinner_steward_nothing_selected, mContext));
                    avLoadingIndicatorView.hide();
                } else {
                    avLoadingIndicatorView.hide();
                }

            }

            @Override
            public void onFailure(Call<ArrayList<Stewardnames.stewardList>> call, Throwable t) {
                avLoadingIndicatorView.hide();
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Fetches steward details by card number within the stored organisation and passes a
     * successful, non-null result to details.fetchDetails. The listener is read back from the
     * shared iStewardDetails field when the reply arrives.
     */
    public void fetchStewardDetail(IStewardDetails details, String cardnumber, AVLoadingIndicatorView avLoadingIndicatorView1) {
        iStewardDetails = details;
        avLoadingIndicatorView = avLoadingIndicatorView1;
        avLoadingIndicatorView.show();

        Call<StewardDetails> call = ApiClient.getClient().create(ApiService.class).fetchStewardDetails("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(), cardnumber);
        call.enqueue(new Callback<StewardDetails>() {
            @Override
            public void onResponse(Call<StewardDetails> call, Response<StewardDetails> response) {
                StewardDetails result = response.body();
                if (response.isSuccessful() && result != null) {
                    avLoadingIndicatorView.hide();
                    iStewardDetails.fetchDetails(result);
                } else {
                    avLoadingIndicatorView.hide();
                }

            }

            @Override
            public void onFailure(Call<StewardDetails> call, Throwable t) {
                avLoadingIndicatorView.hide();
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Records attendance for a card at a location. locationNum and applicationUserId must be
     * decimal integer strings, or Integer.valueOf throws NumberFormatException before any request
     * is sent. The reply message picks the outcome: "Card Number Already Exist" gets one tone and
     * a route back to HomeMenusActivity, and any other message gets another tone and a choice
     * between PageListActivity and StadiumCheckInActivity.
     */
    public void enterRegisterManual(String applicationUserId, String locationNum, String cardnumber) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        Log.e("APiCheck", "" + ("hi" + locationNum + "hi" + cardnumber + "hi" + applicationUserId));

        Call<ResponseMessages> call = apiService.enterManualAttendence("Bearer " + myPreference.getToken(), new ManualNFC(Integer.valueOf(locationNum), cardnumber, Integer.valueOf(applicationUserId)));
        call.enqueue(new Callback<ResponseMessages>() {
            @Override
            public void onResponse(Call<ResponseMessages> call, Response<ResponseMessages> response) {
                if (response.isSuccessful()) {
                    // An exact, case-sensitive string match decides the branch.
                    if (response.body().getMessage().equals("Card Number Already Exist")) {
                        ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 200);
                        toneGen1.startTone(92);
                        // The generator is released on the main looper after 1000 ms, which lets
                        // the tone play before its resources are freed; the release does not
                        // depend on the dialog.
                        new Handler(Looper.getMainLooper()).postDelayed(toneGen1::release, 1000);
                        // Yes clears the stack into HomeMenusActivity. No has no listener, so it
                        // only closes the dialog and leaves the current screen in place.
                        new AlertDialog.Builder(mContext).setTitle("Register Details")
                                .setMessage("Card Number Already Exist").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Activity.launchClearStack(mContext, HomeMenusActivity.class);
                                dialog.dismiss();
                            }
                        }).setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
                    } else {
                        ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
                        toneGen1.startTone(24);
                        new Handler(Looper.getMainLooper()).postDelayed(toneGen1::release, 1000);
                        // Yes clears the stack into PageListActivity, and No restarts
                        // StadiumCheckInActivity; in both cases the dialog is dismissed after the
                        // launch.
                        new AlertDialog.Builder(mContext).setTitle("Register Details")
                                .setMessage("Register Successfully").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Activity.launchClearStack(mContext, PageListActivity.class);
                                dialog.dismiss();
                            }
                        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Activity.launchClearStack(mContext, StadiumCheckInActivity.class);
                                dialog.dismiss();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                    }
                } else {
                    // A non-2xx reply shows a toast and restarts StadiumCheckInActivity with a
                    // cleared stack, without a tone.
                    ToastBuilder.build(mContext, "Register Failed");
                    Activity.launchClearStack(mContext, StadiumCheckInActivity.class);
                }
            }

            @Override
            public void onFailure(Call<ResponseMessages> call, Throwable t) {
                // FailureHandler reacts first; this path then also plays the notification tone,
                // shows a toast and restarts StadiumCheckInActivity.
                FailureHandler.processFailure(mContext, t);
                ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
                toneGen1.startTone(24);
                new Handler(Looper.getMainLooper()).postDelayed(toneGen1::release, 1000);
                ToastBuilder.build(mContext, "Register Failed");
                Activity.launchClearStack(mContext, StadiumCheckInActivity.class);

            }
        });
    }

    /**
     * Posts the same attendance request as enterRegisterManual under the same integer-string
     * precondition, but with no tones or toasts. Only the "Card Number Already Exist" reply
     * produces UI, and any other successful message leaves the screen unchanged. An error reply or
     * a failure restarts StadiumCheckInActivity.
     */
    public void enterRegisterCardNumber(String applicationUserId, String locationNum, String cardnumber) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        Log.e("APiCheck", "" + ("hi" + locationNum + "hi" + cardnumber + "hi" + applicationUserId));

        Call<ResponseMessages> call = apiService.enterManualAttendence("Bearer " + myPreference.getToken(), new ManualNFC(Integer.valueOf(locationNum), cardnumber, Integer.valueOf(applicationUserId)));
        call.enqueue(new Callback<ResponseMessages>() {
            @Override
            public void onResponse(Call<ResponseMessages> call, Response<ResponseMessages> response) {
                if (response.isSuccessful()) {
                    ResponseMessages responseMessages = response.body();
                    Log.i("Fbfbg", "" + (responseMessages.getMessage().equals("Card Number Already Exist")));
                    if (responseMessages.getMessage().equals("Card Number Already Exist")) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                        // The already-exists reply is shown to the user as a successful
                        // verification. OK clears the stack into PageListActivity, and Cancel only
                        // closes the dialog.
                        builder.setMessage("Employee was verified successfully")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Activity.launchClearStack(mContext, PageListActivity.class);
                                    }
                                })
                                .setNegativeButton("Cancel", null)
                                .create()
                                .show();
                    }
                } else {
                    Activity.launchClearStack(mContext, StadiumCheckInActivity.class);
                }
            }

            @Override
            public void onFailure(Call<ResponseMessages> call, Throwable t) {
                // A failure skips FailureHandler and just returns to StadiumCheckInActivity with a
                // cleared stack.
                Activity.launchClearStack(mContext, StadiumCheckInActivity.class);
            }
        });
    }

    /**
     * Sends employeeId together with the stored organisation and application user ids, and
     * delivers a successful, non-null result to checkIn.stewardDetails.
     */
    public void fetchStewardDetailByEmployeeId(IStadiumCheckIn checkIn, int employeeId, AVLoadingIndicatorView avLoadingIndicatorView1) {
        stadiumCheckIn = checkIn;
        avLoadingIndicatorView = avLoadingIndicatorView1;
        avLoadingIndicatorView.show();

        // Integer.parseInt runs only for this log line, yet it throws NumberFormatException, and
        // so stops the request, if the stored user or organisation id is not numeric.
        Log.e("Message", " UserId = " + Integer.parseInt(myPreference.getUserId()) + " Event Id = " + employeeId + "organizationId =" + Integer.parseInt(myPreference.getOrganisationalId()));
        Call<StadiumCheckIn> call = ApiClient.getClient().create(ApiService.class).getEventCheckInDetails("Bearer " + myPreference.getToken(), myPreference.getOrganisationalId(), myPreference.getApplicationUserId(), employeeId);
        call.enqueue(new Callback<StadiumCheckIn>() {
            @Override
            public void onResponse(Call<StadiumCheckIn> call, Response<StadiumCheckIn> response) {
                StadiumCheckIn result = response.body();
                Log.e("Message", "stadiumCheckIn :" + new Gson().toJson(result));
                if (response.isSuccessful() && result != null) {
                    avLoadingIndicatorView.hide();
                    // The captured checkIn parameter is used rather than the field, so this result
                    // reaches the caller of this request even if another request has replaced
                    // stadiumCheckIn.
                    checkIn.stewardDetails(result);
                } else {
                    avLoadingIndicatorView.hide();
                }
            }

            @Override
            public void onFailure(Call<StadiumCheckIn> call, Throwable t) {
                avLoadingIndicatorView.hide();
                FailureHandler.processFailure(mContext, t);
            }
        });
    }
}
