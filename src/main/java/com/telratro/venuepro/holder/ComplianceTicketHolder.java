/*
 * Exposes a row's raise-ticket and issue-resolved checkboxes to its adapter and keeps the ticket
 * callback; the constructor attaches no listeners, so any checkbox handling has to be wired by the
 * code that binds the row.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.PeapTicketCallback;

public class ComplianceTicketHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CheckBox cbRaiseTicket;
    public CheckBox cbIssueResolved;

    private PeapTicketCallback mCallback;

    public ComplianceTicketHolder(View itemView, PeapTicketCallback callback) {
        super(itemView);
        mCallback = callback;
        cbRaiseTicket = (CheckBox) itemView.findViewById(R.id.cb_raise_ticket);
        cbIssueResolved=(CheckBox) itemView.findViewById(R.id.cb_issueResolved);
    }

    @Override
    public void onClick(View view) {

    }
}
