/*
 * Callback contract for a ticket list screen: it receives event-name dropdown entries together
 * with the active event, ticket records, and status records.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.Tickets;

import java.util.ArrayList;

public interface ITicketList {

    void getEventNameList(ArrayList<CommonDropDown> eventname, String activeEvent);
    void ticketList(ArrayList<Tickets> ticketsArrayList);

    void ticketStatusList(ArrayList<Tickets> types);
}
