/*
 * Keeps one shared SignalR hub connection for broadcast notifications and turns each received
 * message into an Android system notification. A caller passes in a Context through setmContext,
 * which also loads preferences and connects if no connection is reported. Incoming text goes from
 * onMessage to AlertNotification, which picks a target screen from keywords in that text and posts
 * a notification whose tap opens that screen. setmContext and setDataNotify must both run before
 * any message arrives, because onMessage calls mCallbacks and AlertNotification uses mContext and
 * myPreference directly. The invoke overloads send hub method calls and only log failures.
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
import com.telratro.venuepro.activities.PeapsListActivity;
import com.telratro.venuepro.activities.RosterListActivity;
import com.telratro.venuepro.activities.TicketNewListActivity;
import com.telratro.venuepro.activities.UserLoginActivity;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.NotificationCallbacks;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Acts as both the connection listener (connect, disconnect, error, message) and the listener for
 * the subscribed hub event.
 */
public class NotificationSignalR implements HubConnectionListener, HubEventListener {

    public Context mContext;
    /**
     * Created once along with the instance, and this same object is reused on every reconnect,
     * unlike the personalized hub, which builds a new connection on each setmContext.
     */
    public HubConnection hubConnection = new WebSocketHubConnectionP2("https://notify-server.example/notificationhub", null);
    private NotificationCallbacks mCallbacks;
    /**
     * Set only by onConnected and cleared by onDisconnected; setmContext reads it to decide
     * whether to run HubCreation.
     */
    public boolean isHubConnected;
    /**
     * Created eagerly at class load and handed out by getInstance, so every caller shares one
     * connection, one Context and one callback.
     */
    public static volatile NotificationSignalR notificationSignalR = new NotificationSignalR();
    private MyPreference myPreference;
    private static final int REQUEST_NOTIFICATION = 4;
    public boolean isOnMessageReceived;
    public static NotificationSignalR getInstance() {
        return notificationSignalR;
    }
    public void setmContext(Context mContext) {
        this.mContext = mContext;
        // Preferences are rebuilt from the latest Context on each call; AlertNotification reads
        // the login token from them.
        myPreference=new MyPreference(this.mContext);
        if (!isHubConnected) {
            HubCreation();
        }
    }
    public void setDataNotify(NotificationCallbacks mCallbacks) {
        this.mCallbacks = mCallbacks;
    }
    @Override
    public void onConnected() {
        this.isHubConnected = true;
        Log.e("conneted","connect");
    }
    @Override
    public void onDisconnected() {
        // Dropping this listener stops further events until HubCreation runs again, which the next
        // setmContext does because isHubConnected is now false.
        hubConnection.disconnect();
        hubConnection.removeListener(this);
        this.isHubConnected = false;
        Log.e("disconnect","disconnect");
    }
    @Override
    public void onMessage(HubMessage message) {
        Gson gson=new GsonBuilder().create();
        // The callback hears about the arrival before the text is parsed or shown.
        mCallbacks.onMessageReceived(true);
        Log.e("messageArgu",""+ message.getArguments().toString());
        String datas="";
        // the notification text is the last value of the JSON arguments
        for(String a:Collections.singletonList(gson.toJson(message.getArguments()))){
            JsonArray arraylist4 = gson.fromJson(a, JsonArray.class);
            if (arraylist4 != null && arraylist4.size() > 0) {
                JsonElement last = arraylist4.get(arraylist4.size() - 1);
                datas = last.isJsonPrimitive() ? last.getAsString() : last.toString();
            }
        }
         // Empty text matches no keyword, so it still posts a notification with the Incident title
         // that opens the incident list.
         AlertNotification(datas);

    }
    @Override
    public void onEventMessage(HubMessage message) {
    }
    @Override
    public void onError(Exception e) {
    }

    /**
     * Sends a hub method call with an assignment id and a token; any exception is logged and
     * swallowed, so callers get no failure signal.
     */
    public void invoke(String events, int AssignId, String token){
        try {
            hubConnection.invoke(events,AssignId,token);
        }
        catch (Exception e) {
            Log.e("invokeException",""+e.getMessage());
        }

    }
    /**
     * Overload for calls that carry incident ids, a team id, a token and a version; failures are
     * only logged, as in the other overload.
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
     * Starts the connection, then registers this object as listener and subscribes it to the
     * ReceiveNotification hub event.
     */
    public void HubCreation(){
        connect();
        hubConnection.addListener(this);
        hubConnection.subscribeToEvent("ReceiveNotification",this);
    }
    /**
     * Connection failures are only logged; isHubConnected stays false, so a later setmContext
     * tries again.
     */
    public void connect(){
        try{
            hubConnection.connect();
        }
        catch (Exception e) {
            Log.e("exception",""+e.getMessage());
        }
    }

    public void AlertNotification(String  data) {
        Intent intent;
        Log.e("Notificationsign", "Done");

        String title = "Incident";

        // Without a stored token, the tap opens the login screen in a cleared task and the title
        // stays Incident.
        if (myPreference.getToken() != null) {

            // Keywords are checked in this order on the upper-cased text, so the first match wins:
            // "Asset ticket" opens the ticket list, not the asset list.
            if (data.toUpperCase().contains("TICKET")) {
                intent = new Intent(mContext, TicketNewListActivity.class);
                title = "Ticket";

            }  else if (data.toUpperCase().contains("ROSTER")) {
                intent = new Intent(mContext, RosterListActivity.class);
                title = "Roster";

            }   else if (data.toUpperCase().contains("PEAPS")) {
                intent = new Intent(mContext, PeapsListActivity.class);
                title = "PEAPs";

            }   else if (data.toUpperCase().contains("ASSET")) {
                intent = new Intent(mContext, AssetListActivity.class);
                title = "Assets";

            } else {
                Bundle bundle = new Bundle();
                // This test uses the text as received, not upper-cased, so only an upper-case
                // NONMEDICAL selects Type "2"; any other unmatched text gives Type "1".
                if (data.contains("NONMEDICAL")) {
                    bundle.putString("Type", String.valueOf(2));
                } else {
                    bundle.putString("Type", String.valueOf(1));
                }
                intent = new Intent(mContext, IncidentNewListActivity.class);
                intent.putExtras(bundle);
            }
            
            // CLEAR_TOP brings an existing instance of the target screen forward and closes the
            // screens above it; NEW_TASK lets the activity start from a notification outside any
            // activity stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(mContext, UserLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        NotificationManager notificationmanager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
         String applicationname = mContext.getString(R.string.app_name);
        String descrption = mContext.getString(R.string.app_name);

        // Fixed channel id; on API 26 and above, creating a channel that already exists does not
        // reset its user-chosen importance or sound, so repeating this for each message keeps
        // those settings.
        String NOTIFICATION_CHANNEL_ID = "Crowdsafety";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, applicationname, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(descrption);

            notificationmanager.createNotificationChannel(notificationChannel);
        }
        Random random = new Random();
        // nextInt(8999) yields 0 to 8998, so m falls in 1000..9998. It is both the notification id
        // and the request code, and two messages that draw the same m replace one another.
        int m = random.nextInt(8999) + 1000;
        // Each notification uses its id as the request code, so it gets its own PendingIntent
        // with its own extras. FLAG_ONE_SHOT means it can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, m, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher_venupro);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // PRIORITY_MAX and DEFAULT_ALL govern devices below API 26; on newer devices the channel's
        // IMPORTANCE_DEFAULT decides how the notification alerts.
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
            notificationmanager.notify(m, notification);
        }

    }
}
