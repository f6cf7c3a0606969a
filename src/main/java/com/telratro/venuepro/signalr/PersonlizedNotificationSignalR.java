/*
 * Keeps one per-user SignalR connection for personalized notifications and shows each received
 * message as an Android notification. setmContext builds the hub URL from the stored user id and
 * employee status, tears down any earlier connection and connects again. onMessage extracts the
 * message text and, when it mentions Incident, stores a Notify flag before calling
 * AlertNotification. That flag decides whether the tap opens a module list chosen by keyword or
 * the alert history screen, and it is reset after use. setmContext must run before messages
 * arrive, since every path reads mContext and the preferences it creates.
 */
package com.telratro.venuepro.signalr;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.telratro.dotnetcoresignalrclientjava.HubConnection;
import com.telratro.dotnetcoresignalrclientjava.HubConnectionListener;
import com.telratro.dotnetcoresignalrclientjava.HubEventListener;
import com.telratro.dotnetcoresignalrclientjava.HubMessage;
import com.telratro.dotnetcoresignalrclientjava.WebSocketHubConnectionP2;
import com.telratro.venuepro.R;
import com.telratro.venuepro.activities.AssetListActivity;
import com.telratro.venuepro.activities.IncidentNewListActivity;
import com.telratro.venuepro.activities.NotificationAlertHsitoryActivity;
import com.telratro.venuepro.activities.PeapsListActivity;
import com.telratro.venuepro.activities.RosterListActivity;
import com.telratro.venuepro.activities.TicketNewListActivity;
import com.telratro.venuepro.activities.UserLoginActivity;
import com.telratro.venuepro.app.MyPreference;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Listens for connection state and for the subscribed personalized event on whichever
 * hubConnection is current.
 */
public class PersonlizedNotificationSignalR implements HubConnectionListener, HubEventListener {

    /**
     * Ends in "?" so setmContext can append the query parameters directly.
     */
    private String HUB_URL = "https://notify-server.example/personalizednotificationhub?";
    String Data;
    /**
     * Last URL built by setmContext; it is logged and used for the new connection.
     */
    private String Url;
    public Context mContext;
    /**
     * Null until the first setmContext, then replaced on every later call.
     */
    public HubConnection hubConnection;
    public boolean isHubConnected;
    /**
     * Shared instance handed out by getInstance; the public constructor still allows separate
     * instances.
     */
    public static volatile PersonlizedNotificationSignalR personlizedNotificationSignalR = new PersonlizedNotificationSignalR();
    private MyPreference myPreference;
    /**
     * Added to m to form the PendingIntent request code in AlertNotification.
     */
    private static final int REQUEST_NOTIFICATION = 4;
    public PersonlizedNotificationSignalR() {

    }
    public static PersonlizedNotificationSignalR getInstance() {
        return personlizedNotificationSignalR;
    }
    /**
     * Every call disconnects any previous connection and replaces hubConnection with a new,
     * connected one for the current user.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
        myPreference=new MyPreference(this.mContext);
        // HubUserType is 1 for employees and 2 otherwise; for example, user id 42 as an employee
        // gives the query UserId=42&HubUserType=1.
        if (myPreference.getIsEmployee()) {
            Url=HUB_URL+"UserId="+myPreference.getUserId()+"&HubUserType="+1;
        } else {
            Url=HUB_URL+"UserId="+myPreference.getUserId()+"&HubUserType="+2;
        }
        Log.e("EmployeeUrl",""+Url);
        // The listener is removed before disconnecting so the old connection's shutdown is not
        // reported to this object, whose onDisconnected acts on whatever hubConnection is current.
        if (hubConnection != null) {
            hubConnection.removeListener(this);
            hubConnection.disconnect();
            isHubConnected = false;
        }
        hubConnection= new WebSocketHubConnectionP2(Url, null);

        // isHubConnected is false here in every case, because it was cleared above or no
        // connection existed yet, so HubCreation always runs.
        if (!isHubConnected) {
            HubCreation();
        }
    }
    @Override
    public void onConnected() {
        this.isHubConnected = true;
        Log.e("pconneted","pconnect");
    }
    @Override
    public void onDisconnected() {
        // Dropping this listener stops further events until the next setmContext builds and
        // subscribes a new connection.
        hubConnection.disconnect();
        hubConnection.removeListener(this);
        this.isHubConnected = false;
        Log.e("pdisconnect","pdisconnect");
    }
    @Override
    public void onMessage(HubMessage message) {
        Log.e("messagesas",""+ Arrays.toString(message.getArguments()));
        Gson gson=new GsonBuilder().create();
        String datas="";
        // the notification text is the last of the hub arguments
        JsonArray args = gson.toJsonTree(message.getArguments()).getAsJsonArray();
        // No arguments leave datas as an empty string; the arguments ["Incident 5 reported"] give
        // datas "Incident 5 reported".
        if (args.size() > 0) {
            JsonElement last = args.get(args.size() - 1);
            datas = last.isJsonPrimitive() ? last.getAsString() : last.toString();
        }
        // The match is case-sensitive, so only "Incident" with this capitalization sets the flag.
        // Both branches call AlertNotification the same way; only the stored flag differs.
        if (datas.contains("Incident")) {
            myPreference.setTeamnotify("Notify");
            AlertNotification(datas);
        } else {
            AlertNotification(datas);
        }
    }
    @Override
    public void onEventMessage(HubMessage message) {
    }
    @Override
    public void onError(Exception e) {
        // Errors are logged only; connection state is left as it is.
        Log.e("exception",""+e.getMessage());
    }
    /**
     * Starts the connection, then registers this object as listener and subscribes it to the
     * ReceivePersonalizedNotification hub event.
     */
    public void HubCreation(){
        connect();
        hubConnection.addListener(this);
        hubConnection.subscribeToEvent("ReceivePersonalizedNotification",this);
    }
    /**
     * Sends incident ids, a team id, a token and a version to the hub; any exception is logged and
     * swallowed.
     */
    public void invoke(String events, List<String> IncidentId, int teamID, String token, int version){
        try {
            Log.e("Ids",""+IncidentId.toString());
            hubConnection.invoke(events,IncidentId,teamID,token,version);
        }
        catch (Exception e) {
            Log.e("invoke",""+e.getMessage());
        }
    }

    /**
     * Connection failures are only logged, and isHubConnected stays false.
     */
    public void connect(){
        try{
            hubConnection.connect();
        }
        catch (Exception e) {
            Log.e("exception",""+e.getMessage());
        }
    }

    public void AlertNotification (String data){
        String title;
        Intent intent;

        // Reads the flag that onMessage stored; any other value, including one left from an
        // earlier message, takes the Alert branch.
        if (myPreference.getTeamnotify().equals("Notify")){

            title = "Incident";

            Log.e("Titlecheck",""+"Incident");

            Log.e("Notificationsign", "Donehere");

            if (myPreference.getToken() != null) {
                // Keywords are checked in this order on the upper-cased text, so the first match
                // wins.
                if (data.toUpperCase().contains("TICKET")) {
                    intent = new Intent(mContext, TicketNewListActivity.class);
                    title = "Ticket";
                } else if (data.toUpperCase().contains("ROSTER")) {
                    intent = new Intent(mContext, RosterListActivity.class);
                    title = "Roster";
                } else if (data.toUpperCase().contains("PEAPS")) {
                    intent = new Intent(mContext, PeapsListActivity.class);
                    title = "PEAPs";
                } else if (data.toUpperCase().contains("ASSET")) {
                    intent = new Intent(mContext, AssetListActivity.class);
                    title = "Assets";
                } else {
                    Bundle bundle = new Bundle();
                    // This test uses the text as received, so only an upper-case NONMEDICAL
                    // selects Type "2".
                    if (data.contains("NONMEDICAL")) {
                        bundle.putString("Type", String.valueOf(2));
                    } else {
                        bundle.putString("Type", String.valueOf(1));
                    }
                    intent = new Intent(mContext, IncidentNewListActivity.class);
                    intent.putExtras(bundle);
                    title = "Incident";
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent = new Intent(mContext, UserLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            // Reset after use so that a later message without Incident falls to the Alert branch.
            myPreference.setTeamnotify("Notifycancel");
        }else {
            // Alert messages open the alert history screen whatever their text says.
            title = "Alert";

            Log.e("Titlecheck",""+"Alert");

            if (myPreference.getToken() != null) {
                intent = new Intent(mContext, NotificationAlertHsitoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent = new Intent(mContext, UserLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }




        NotificationManager notificationmanager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        String applicationname = mContext.getString(R.string.app_name);
        String descrption = mContext.getString(R.string.app_name);

        // Evaluates to "Crowdsafety1", a channel separate from the broadcast hub's "Crowdsafety",
        // so each channel keeps its own system settings.
        String NOTIFICATION_CHANNEL_ID = "Crowdsafety"+1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, applicationname, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(descrption);

            notificationmanager.createNotificationChannel(notificationChannel);
        }
        Random random = new Random();
        // m falls in 1000..9998 and is the notification id; the request code is m + 4, which gives
        // 1004..10002.
        int m = random.nextInt(8999) + 1000;
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, REQUEST_NOTIFICATION + m, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher_venupro);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // PRIORITY_MAX and DEFAULT_ALL apply below API 26; on newer devices the channel's
        // importance decides how the notification alerts.
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(mContext)
                .setTicker(data)
                .setContentText(data)
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher_venupro)
                .setLargeIcon(bitmap)
                .setSound(defaultSoundUri)
                .setAutoCancel(true)
                .setChannelId(NOTIFICATION_CHANNEL_ID)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL);
        if (notificationmanager != null) {
            Notification notification = notifyBuilder.build();
            // The id decides identity, so a later notification that draws the same m replaces the
            // earlier one.
            notificationmanager.notify(m, notification);
        }
    }
}
