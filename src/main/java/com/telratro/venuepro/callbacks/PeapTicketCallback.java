/*
 * Reports a row's new ticket or resolved flags by position, along with the whole event list
 * holding that row.
 */
package com.telratro.venuepro.callbacks;

import com.telratro.venuepro.model.apiDataModel.PEAPsEvent;

import java.util.ArrayList;

public interface PeapTicketCallback {
    void setRaiseTicket(int position, Boolean setRaiseTicket, Boolean setRectificationRequired, ArrayList<PEAPsEvent> outList);

    void setIssueResolved(int position, Boolean setIssueResolved, ArrayList<PEAPsEvent> outList);
}
