/*
 * Declares the method that delivers the event list, plus per-row handlers. The availability
 * handlers receive an action string, a position and a TextView. The accept and reject handlers
 * receive an event id, a position and a Button. The navigation handlers receive an event id and a
 * position.
 */
package com.telratro.venuepro.presenter;

import android.widget.Button;
import android.widget.TextView;

import com.telratro.venuepro.model.apiDataModel.UserEventDetails;

import java.util.ArrayList;

public interface IEventDetails {

    void eventList(ArrayList<UserEventDetails> eventDetails);

    void onNotAvailableDetails(String isActionString, int position, TextView textView);

    void onTentativeDetails(String isActionString, int position, TextView textView);

    void onAvailableDetails(String isActionString, int position, TextView textView);

    void onRejectButtonDet(String eventID, int position, Button btnReject);

    void onAcceptButtonDet(String eventID, int position, Button btnReject);

    void onClickGotoEvent(String eventID, int position);

    void onClickViewDetails(String eventID, int position);

    void onExpansion(String adapterStartPosition);

    /**
     * Takes a string and two positions, one for the adapter and one for the event.
     */
    public void forRefresh(String toString, int adapterStartPosition, int eventstartPosition);

}
