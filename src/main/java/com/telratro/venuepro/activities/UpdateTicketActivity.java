/*
 * Builds a two-tab screen for one ticket with the shared showTabs helper of TicketNewListActivity.
 * That helper sets the layout, back arrow, tabs and pager, and keeps both pages alive. The ticket
 * form gets the whole parcelled ticket, while the history page gets only its id and issue type.
 */
package com.telratro.venuepro.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.telratro.venuepro.fragment.FragmentTicket;
import com.telratro.venuepro.fragment.FragmentTicketHistory;
import com.telratro.venuepro.model.apiDataModel.Tickets;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/** One ticket of the lists (extra "selectedticket"): the ticket form to update it, and its history. */
public class UpdateTicketActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tickets ticket = getIntent().getParcelableExtra("selectedticket");
        // Titles and fragments pair by index: Ticket is page 0 and History is page 1.
        TicketNewListActivity.showTabs(this, new String[]{"Ticket", "History"}, new Fragment[]{
                new FragmentTicket().newInstance(ticket), FragmentTicketHistory.newInstance(ticket.getId(), ticket.getIssueType())});
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
