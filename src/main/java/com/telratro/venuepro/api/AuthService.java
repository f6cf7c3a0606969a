/*
 * Runs the app's account requests through Retrofit: login, password change, location reporting,
 * client-code lookup and logout. Each method builds an ApiService from ApiClient, queues an
 * asynchronous call, and in the callback writes the results into MyPreference, which later
 * requests read back for the token, user id and FCM token. The login and change-password methods
 * hide the caller's button and show its progress indicator while the call runs, and restore the
 * button on most rejection and failure paths. On success they clear the activity stack and open
 * PageListActivity. Logout clears the stored user and returns to UserLoginActivity only after a
 * successful server answer.
 */
package com.telratro.venuepro.api;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.activities.UserLoginActivity;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.ChangePassword;
import com.telratro.venuepro.model.apiDataModel.Login;
import com.telratro.venuepro.model.apiDataModel.LoginBody;
import com.telratro.venuepro.model.apiDataModel.ResponseMessages;
import com.telratro.venuepro.presenter.ILogin;
import com.telratro.venuepro.presenter.IMultipleEvents;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.ToastBuilder;
import com.telratro.venuepro.utils.Utils;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wang.avi.AVLoadingIndicatorView;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance is bound to one Context; the preference store is built once from it and shared by
 * every request and callback made through this instance.
 */
public class AuthService {

    private Context mContext;
    /**
     * Written by the login callbacks and read by later calls for the bearer token, FCM token and
     * application user id, so the order matters: a login must succeed before those values are
     * filled.
     */
    private MyPreference myPreference;
    /**
     * Replaced on each UI-driving call so the callbacks can hide the indicator of the latest
     * request; if a second call starts before the first finishes, both callbacks act on the newer
     * indicator.
     */
    private AVLoadingIndicatorView avLoadingIndicatorView;

    /**
     * The context is kept for toasts, activity launches, failure handling and the Wi-Fi system
     * service.
     */
    public AuthService(Context context) {
        this.mContext = context;
        myPreference = new MyPreference(mContext);
    }

    /**
     * Only Base64-decodes with the default flags and builds a String with the platform default
     * charset; no cipher is applied. For example "YWJj" becomes "abc", and malformed Base64 makes
     * Base64.decode throw IllegalArgumentException.
     */
    public static String decrypt(String outputString) {
        byte[] valueDecoded = Base64.decode(outputString, Base64.DEFAULT);
        return new String(valueDecoded);
    }

    /**
     * Full login. It stores the credentials, makes sure an FCM token is cached, posts LoginBody,
     * and on an accepted login copies the token, event ids, colours, permissions, time format,
     * locale and profile into preferences before launching PageListActivity with a cleared stack.
     */
    public void getLogin(String userName, String password, View snacBar, AVLoadingIndicatorView av, TextView buttonlogin) {
        this.avLoadingIndicatorView = av;
        buttonlogin.setVisibility(View.GONE);
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();

        // Credentials are saved before the request is sent, so they stay stored even when the
        // server rejects the login.
        myPreference.setPassword(password);
        myPreference.setUsername(userName);

        // The token is fetched only while none is cached, so later logins reuse the stored value.
        if (myPreference.getFcmtoken()==null) {
            try {
                Task<String> fcm = FirebaseMessaging.getInstance().getToken();
                // Task.getResult throws IllegalStateException when the task has not finished yet,
                // which is the usual case right after getToken(); the catch then falls back to
                // FirebaseInstanceId, whose token may also be null.
                String token = fcm.getResult();
                myPreference.setFcmtoken(token);
            } catch (Exception e) {
                String token = FirebaseInstanceId.getInstance().getToken();
                myPreference.setFcmtoken(token);
            }
        }

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // The body carries the username, password, cached FCM token, an OS label such as "Android
        // 13", and a fixed app version string.
        Call<Login> call = apiService.loginuserNew(new LoginBody(userName, password, myPreference.getFcmtoken(), "Android " + Build.VERSION.RELEASE, "3.6.11"));

        // The call runs off the main thread; Retrofit on Android delivers these callbacks on the
        // main thread, which lets them touch the views directly.
        call.enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                Login post = response.body();
                // Only a 2xx status with a parsed body counts; any other response falls to the
                // "Server Error" branch further down.
                if (response.isSuccessful() && post != null) {

                    // A lockout message blocks entry even when the server reports the user as
                    // authenticated, and that text is shown to the user in the else branch.
                    if (post.isAuthenticated() && post.getLockout() == null) {
                        myPreference.setIsLogin(true);

                        myPreference.setLogintime(Utils.getCurrentDate());
                        myPreference.setToken(post.getToken());
                        myPreference.setEventid(post.getEventID());
                        myPreference.setEventdetailid(post.getEventDetailID());

                        // Venue settings arrive as a JSON string, and the literal text "null" is
                        // treated like a missing value. The else branch writes empty colours so
                        // values from an earlier user do not carry over.
                        if (post.getVenueSettings() != null && !post.getVenueSettings().isEmpty() && !"null".equals(post.getVenueSettings()) && !post.getVenueSettings().isEmpty()) {
                            JsonParser jsonParser = new JsonParser();
                            JsonObject venueObj = jsonParser.parse(post.getVenueSettings()).getAsJsonObject();
                            // The settings object must hold an eventColor object with all five
                            // status keys as strings. A missing key makes get(...) return null,
                            // and getAsString then throws inside this callback.
                            JsonObject eventColor = venueObj.getAsJsonObject("eventColor");
                            // The address note is written only when it is present and non-empty,
                            // so an earlier stored note is kept otherwise.
                            if (venueObj.has("addressNote") && venueObj.get("addressNote") != null && !venueObj.get("addressNote").getAsString().isEmpty()) {
                                myPreference.setAddressNote(venueObj.get("addressNote").getAsString());
                            }
                            String confirmed = eventColor.get("confirmed").getAsString();
                            String tentative = eventColor.get("tentative").getAsString();
                            String cancelled = eventColor.get("cancelled").getAsString();
                            String released = eventColor.get("released").getAsString();
                            String pendingContract = eventColor.get("pendingContract").getAsString();
                            myPreference.setConfirmed(confirmed);
                            myPreference.setTentative(tentative);
                            myPreference.setCancelled(cancelled);
                            myPreference.setReleased(released);
                            myPreference.setPendingContract(pendingContract);
                        } else {
                            myPreference.setConfirmed("");
                            myPreference.setTentative("");
                            myPreference.setCancelled("");
                            myPreference.setReleased("");
                            myPreference.setPendingContract("");
                        }


                        // Both permission lists are stored as Gson JSON text so other screens can
                        // rebuild them from preferences.
                        myPreference.setMenuPageAccess(new Gson().toJson(post.getMobilePageList()));
                        myPreference.setPageAccess(new Gson().toJson(post.getPagePermission()));
                        myPreference.setIsEmployee(post.getIsEmployee());
                        // The time format falls back to "24". It is also copied into the static
                        // Utils.time, so code reading Utils sees it without going through
                        // preferences.
                        if (post.getTimeFormat() != null) {
                            myPreference.setTimeformat(post.getTimeFormat());
                            Utils.time = post.getTimeFormat();
                        } else {
                            myPreference.setTimeformat("24");
                            Utils.time = "24";
                        }

                        // The identifier is split on the hyphen: "fr-CA" gives locale "fr" and
                        // country "CA", while "de" sets only the locale and leaves the country
                        // unchanged. A null identifier falls back to en-US.
                        if(post.getLocaleIdentifier()!=null){

                            myPreference.setLocaleIdentifier(post.getLocaleIdentifier());
                            Utils.setLocale(post.getLocaleIdentifier().split("-")[0]);
                            if(post.getLocaleIdentifier().split("-").length>1){
                                Utils.setCountry(post.getLocaleIdentifier().split("-")[1]);
                            }
                        }
                        else{
                            myPreference.setLocaleIdentifier("en-US");
                            Utils.setLocale("en");
                            Utils.setCountry("US");
                        }

                        // An employee record takes precedence over a steward record. If the
                        // response has neither, user type and profile fields keep their previous
                        // values. The employee path blanks the steward QR and photo, and the
                        // steward path uses "-" and "0" for department.
                        if (post.getEmployee()!=null) {
                            myPreference.setUserType("Employee");
                            myPreference.setApplicationUserId(post.getEmployee().getApplicationUserId());
                            myPreference.setEventPrimaryroleid(String.valueOf(post.getEmployee().getPrimaryRoleId()));
                            myPreference.setEventPrimaryRoleName(String.valueOf(post.getEmployee().getPrimaryRole()));
                            myPreference.setOrganisationalId(String.valueOf(post.getEmployee().getOrganizationId()));
                            myPreference.setEmployeeId(post.getEmployee().getEmpId());
                            myPreference.setAge(String.valueOf(post.getEmployee().getAge()));
                            myPreference.setSecondaryRoleName(post.getEmployee().getSecondaryRole());
                            myPreference.setDepartmentName(post.getEmployee().getDepartmentName());
                            myPreference.setTertiaryRole(post.getEmployee().getTertiaryRole());
                            myPreference.setAgencyName(post.getEmployee().getVendorName());
                            myPreference.setDepartmentId(String.valueOf(post.getEmployee().getDepartmentID()));
                            myPreference.setUserId(String.valueOf(post.getEmployee().getmId()));
                            myPreference.setStewardQr("");
                            myPreference.setPhoto("");
                            myPreference.setName(post.getEmployee().getFirstName() + " " + post.getEmployee().getLastName());
                            myPreference.setIsAdmin(post.getEmployee().getIsAdmin());
                        }
                        else if (post.getSteward()!=null) {
                            myPreference.setUserType("Steward");
                            myPreference.setApplicationUserId(post.getSteward().getApplicationUserId());
                            myPreference.setEventPrimaryroleid(String.valueOf(post.getSteward().getEventRoleId()));
                            myPreference.setEventPrimaryRoleName(String.valueOf( post.getSteward().getStrEventRole()));
                            myPreference.setOrganisationalId(String.valueOf(post.getSteward().getOrganizationId()));
                            myPreference.setStewardQr(String.valueOf(post.getSteward().getQrCode()));
                            myPreference.setEmployeeId(String.valueOf(post.getSteward().getStaffId()));
                            myPreference.setAge(String.valueOf(post.getSteward().getAge()));
                            myPreference.setSecondaryRoleName(post.getSteward().getSecondaryRole());
                            myPreference.setDepartmentName("-");
                            myPreference.setTertiaryRole(post.getSteward().getTertiaryRole());
                            myPreference.setAgencyName(post.getSteward().getVendorName());
                            myPreference.setDepartmentId("0");
                            myPreference.setPhoto(post.getSteward().getPhoto());
                            myPreference.setUserId(String.valueOf(post.getSteward().getStewardId()));
                            myPreference.setName(post.getSteward().getFirstName() + " " + post.getSteward().getLastName());
                        }

                        avLoadingIndicatorView.hide();

                        // Page marker "2" is stored before the launch; the change-password path
                        // stores "3" instead.
                        myPreference.setPage("2");

                        Activity.launchClearStack(mContext, PageListActivity.class);
                    } else {
                        // A lockout shows the server's own message text rather than a fixed one.
                        if (post.getLockout() != null) {
                            ToastBuilder.showSnackbar(snacBar, post.getLockout(), Snackbar.LENGTH_SHORT);
                            buttonlogin.setVisibility(View.VISIBLE);
                            avLoadingIndicatorView.hide();
                        } else {
                            if (response.code() == 500) {
                                buttonlogin.setVisibility(View.VISIBLE);
                                avLoadingIndicatorView.hide();
                                ToastBuilder.showSnackbar(snacBar, "Enter valid credentials", Snackbar.LENGTH_SHORT);
                            } else {
                                buttonlogin.setVisibility(View.VISIBLE);
                                avLoadingIndicatorView.hide();
                                ToastBuilder.showSnackbar(snacBar, "Enter valid credentials", Snackbar.LENGTH_SHORT);
                            }
                        }
                    }


                } else {
                    // Reached for a non-2xx status or an empty body; the button comes back so the
                    // user can try again.
                    avLoadingIndicatorView.hide();
                    buttonlogin.setVisibility(View.VISIBLE);
                    ToastBuilder.showSnackbar(snacBar, "Server Error", Snackbar.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                buttonlogin.setVisibility(View.VISIBLE);
                avLoadingIndicatorView.hide();
                // Network and conversion errors are passed to FailureHandler with the context.
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Sends the ChangePassword body, authorized with the token saved at login. Success is judged
     * only by the message text in the Login response; then the new password replaces the stored
     * one before PageListActivity opens.
     */
    public void getChangePassword(ChangePassword changePassword, View snacBar, AVLoadingIndicatorView av, TextView buttonlogin) {
        this.avLoadingIndicatorView = av;
        buttonlogin.setVisibility(View.GONE);
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();



        // Makes sure an FCM token is cached for later calls such as Logout; this request does not
        // send it.
        if (myPreference.getFcmtoken()==null) {
            try {
                Task<String> fcm = FirebaseMessaging.getInstance().getToken();
                String token = fcm.getResult();
                myPreference.setFcmtoken(token);
            } catch (Exception e) {
                String token = FirebaseInstanceId.getInstance().getToken();
                myPreference.setFcmtoken(token);
            }
        }

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // The token stored by a successful login is sent with the "Bearer " prefix in the
        // authorization argument.
        Call<Login> call = apiService.changePassword("Bearer "+myPreference.getToken(),changePassword);

        call.enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                Login post = response.body();
                if (response.isSuccessful() && post != null) {

                    // The login flag is set to true for any successful response, before the
                    // message is checked.
                    myPreference.setIsLogin(true);
                    // Only this exact message text counts as success; any other wording, including
                    // a change in case, takes the rejection branch.
                    if (post.getChangePassword().equals("Password Changed Successfully")) {
                        myPreference.setPassword(changePassword.getPassword());
                        ToastBuilder.build(mContext,post.getChangePassword());
                        avLoadingIndicatorView.hide();
                        // Marker "3" is stored here, where the login path stores "2", before the
                        // stack is cleared.
                        myPreference.setPage("3");
                        Activity.launchClearStack(mContext, PageListActivity.class);
                    } else {
                        if (response.code() == 500) {
                            buttonlogin.setVisibility(View.VISIBLE);
                            avLoadingIndicatorView.hide();
                            ToastBuilder.showSnackbar(snacBar, "Enter valid credentials", Snackbar.LENGTH_SHORT);
                        } else {
                            buttonlogin.setVisibility(View.VISIBLE);
                            avLoadingIndicatorView.hide();
                            ToastBuilder.showSnackbar(snacBar, "Enter valid credentials", Snackbar.LENGTH_SHORT);
                        }
                    }
                } else {
                    avLoadingIndicatorView.hide();
                    buttonlogin.setVisibility(View.VISIBLE);
                    ToastBuilder.showSnackbar(snacBar, "Server Error", Snackbar.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                buttonlogin.setVisibility(View.VISIBLE);
                avLoadingIndicatorView.hide();
                FailureHandler.processFailure(mContext, t);
            }
        });
    }


    /**
     * A smaller login variant. It sends the caller's deviceId where getLogin sends the FCM token.
     * On success it stores fewer fields: it does not set the login flag, event id, venue colours,
     * user type, age or photo, and it assigns the Utils locale fields directly instead of calling
     * the setters.
     */
    public void getLogin1(String userName, String password,String deviceId,View snacBar,AVLoadingIndicatorView av, TextView buttonlogin) {
        this.avLoadingIndicatorView = av;
        buttonlogin.setVisibility(View.GONE);
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();

        myPreference.setPassword(password);
        myPreference.setUsername(userName);
        // The device id stored here is overwritten a few lines below by the Wi-Fi IP address.
        myPreference.setDeviceId(deviceId);
        System.out.println("123Deviceid"+myPreference.getDeviceId());
        WifiManager wm = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        System.out.println("Your Device IP Address: "+ip);

        myPreference.setDeviceId(ip);
        // The FCM token is cached as in getLogin, though this request sends deviceId in its place.
        if (myPreference.getFcmtoken()==null) {
            try {
                Task<String> fcm = FirebaseMessaging.getInstance().getToken();
                String token = fcm.getResult();
                myPreference.setFcmtoken(token);
            } catch (Exception e) {
                String token = FirebaseInstanceId.getInstance().getToken();
                myPreference.setFcmtoken(token);
            }
        }

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // The third body field is the deviceId argument, not the stored IP address and not the FCM
        // token.
        Call<Login> call = apiService.loginuserNew(new LoginBody(userName, password,deviceId,"Android "+Build.VERSION.RELEASE,"3.6.11"));

        call.enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                Login post = response.body();
                if (response.isSuccessful() && post != null) {

                    // The same acceptance rule as getLogin applies: authenticated and no lockout
                    // message.
                    if (post.isAuthenticated() && post.getLockout() == null) {

                        myPreference.setLogintime(Utils.getCurrentDate());
                        myPreference.setToken(post.getToken());
                        myPreference.setEventdetailid(post.getEventDetailID());
                        myPreference.setMenuPageAccess(new Gson().toJson(post.getMobilePageList()));
                        myPreference.setPageAccess(new Gson().toJson(post.getPagePermission()));
                        myPreference.setIsEmployee(post.getIsEmployee());

                        if(post.getLocaleIdentifier()!=null){

                            myPreference.setLocaleIdentifier(post.getLocaleIdentifier());
                            // The static Utils fields are set directly; "en-GB" gives locale "en"
                            // and country "GB", and a bare code leaves the country unchanged.
                            Utils.locale = post.getLocaleIdentifier().split("-")[0];
                            if(post.getLocaleIdentifier().split("-").length>1){
                                Utils.country = post.getLocaleIdentifier().split("-")[1];
                            }
                            Log.i("identifier",post.getLocaleIdentifier()+Utils.locale+Utils.country);
                        }
                        else{
                            myPreference.setLocaleIdentifier("en-US");
                            Utils.locale = "en";
                            Utils.country = "US";
                        }

                        if(post.getTimeFormat()!=null){
                            Log.i("ffgg",post.getTimeFormat());
                            myPreference.setTimeformat(post.getTimeFormat());
                            Utils.time = post.getTimeFormat();
                        }else {
                            Log.i("ffgg","frrf");
                            myPreference.setTimeformat("24");
                            Utils.time = "24";
                        }
                        // Only the ids, name and admin flag are copied here; department, agency
                        // and role names keep whatever earlier logins stored.
                        if (post.getEmployee()!=null) {
                            myPreference.setApplicationUserId(post.getEmployee().getApplicationUserId());
                            myPreference.setEventPrimaryroleid(String.valueOf(post.getEmployee().getPrimaryRoleId()));
                            myPreference.setEventPrimaryRoleName(String.valueOf(post.getEmployee().getPrimaryRole()));
                            myPreference.setOrganisationalId(String.valueOf(post.getEmployee().getOrganizationId()));
                            myPreference.setEmployeeId(post.getEmployee().getEmpId());
                            myPreference.setDepartmentId(String.valueOf(post.getEmployee().getDepartmentID()));
                            myPreference.setUserId(String.valueOf(post.getEmployee().getmId()));
                            myPreference.setEventdetailid(post.getEventDetailID());
                            myPreference.setName(post.getEmployee().getFirstName() + " " + post.getEmployee().getLastName());
                            myPreference.setIsAdmin(post.getEmployee().getIsAdmin());
                        }
                        else if (post.getSteward()!=null){

                            myPreference.setApplicationUserId(post.getSteward().getApplicationUserId());
                            myPreference.setEventPrimaryroleid(String.valueOf(post.getSteward().getEventRoleId()));
                            myPreference.setEventPrimaryRoleName(String.valueOf( post.getSteward().getStrEventRole()));
                            myPreference.setOrganisationalId(String.valueOf(post.getSteward().getOrganizationId()));
                            myPreference.setEmployeeId(String.valueOf(post.getSteward().getStaffId()));
                            myPreference.setDepartmentId("0");
                            myPreference.setUserId(String.valueOf(post.getSteward().getStewardId()));
                            myPreference.setName(post.getSteward().getFirstName() + " " + post.getSteward().getLastName());

                        }

                        avLoadingIndicatorView.hide();

                        // No page marker is written on this path, so the previously stored marker
                        // stays in place.
                        Activity.launchClearStack(mContext, PageListActivity.class);
                    } else {
                        if (post.getLockout() != null) {
                            ToastBuilder.showSnackbar(snacBar, post.getLockout(), Snackbar.LENGTH_SHORT);
                            buttonlogin.setVisibility(View.VISIBLE);
                            avLoadingIndicatorView.hide();
                        } else {
                            if (response.code() == 500) {
                                ToastBuilder.showSnackbar(snacBar, "Enter valid credentials", Snackbar.LENGTH_SHORT);

                            } else {
                                buttonlogin.setVisibility(View.VISIBLE);
                                avLoadingIndicatorView.hide();
                                ToastBuilder.showSnackbar(snacBar, "Enter valid credentials", Snackbar.LENGTH_SHORT);

                            }
                        }
                    }


                } else {
                    // A non-2xx status or an empty body only restores the button and indicator;
                    // unlike getLogin, no message is shown.
                    avLoadingIndicatorView.hide();
                    buttonlogin.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                buttonlogin.setVisibility(View.VISIBLE);
                avLoadingIndicatorView.hide();
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Sends one location update authorized by the stored token, with coordinates passed as
     * strings. The response body is read but its content is not used, and errors are printed or
     * passed to FailureHandler without any UI change.
     */
    public void UpdateLocation(String latStr, String lonStr, String deviceid, String userID) {
        try{
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            Call<Object> call = apiService.UpdateLocation("Bearer "+ myPreference.getToken(), userID, deviceid, latStr, lonStr);
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    try{
                        Object post = response.body();
                        if (post != null) {
                            post.toString();

                        }
                    }
                    catch (Exception e){
                        System.out.println("exception"+e);
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    FailureHandler.processFailure(mContext, t);
                }
            });
        }
        catch (Exception e) {
            // Catches exceptions thrown while building or queuing the call, so the caller never
            // sees them.
            System.out.println("HomeFragment"+e);
        }

    }

    /**
     * Listener stored by getClientCode and called from its callback; it holds the latest listener
     * passed in.
     */
    private ILogin iLogin;
    private IMultipleEvents iMultipleEvents;

    /**
     * Requests the client code without authorization. Only a 2xx response with a body reaches the
     * listener, and String.valueOf turns a null message into the text "null". Failures are logged
     * and sent to FailureHandler without calling the listener.
     */
    public void getClientCode(ILogin login) {
        this.iLogin = login;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ResponseMessages> call = apiService.GetClientCode();
        call.enqueue(new Callback<ResponseMessages>() {
            @Override
            public void onResponse(Call<ResponseMessages> call, Response<ResponseMessages> response) {
                ResponseMessages post = response.body();
                if (response.isSuccessful() && post != null) {

                    iLogin.getClientCode(String.valueOf(post.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseMessages> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
                Log.e("Message", "error", t);
            }
        });


    }

    /**
     * Sends the stored token, application user id and FCM token. Only a 2xx reply clears the
     * stored user, shows a toast and returns to the login screen with a cleared stack. Any other
     * status leaves everything unchanged, and network failures go to FailureHandler.
     */
    public void Logout(String code) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        System.out.println("deviceid"+myPreference.getFcmtoken()+"userid"+myPreference.getApplicationUserId());
        Log.i("Ffbfbgbg",""+myPreference.getApplicationUserId()+","+myPreference.getFcmtoken()+","+"Android "+Build.VERSION.RELEASE);
        Call<ResponseBody> call = apiService.Logout(myPreference.getToken(),myPreference.getApplicationUserId(),myPreference.getFcmtoken());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Clearing the user before the launch means the login screen starts without
                    // the previous session's stored values.
                    myPreference.clearUser();
                    ToastBuilder.build(mContext, "Logout Successfully");
                    Activity.launchClearStack(mContext, UserLoginActivity.class);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }
}
