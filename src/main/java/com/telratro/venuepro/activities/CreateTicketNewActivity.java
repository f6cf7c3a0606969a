package com.telratro.venuepro.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.telratro.venuepro.fragment.FragmentTicket;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/** A new facilities ticket: the ticket form with no ticket; saving it opens the ticket lists. */
public class CreateTicketNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen comes entirely from showTabs: one tab with one form, the null argument
        // meaning no existing ticket.
        TicketNewListActivity.showTabs(this, new String[]{"New Ticket"}, new Fragment[]{new FragmentTicket().newInstance(null)});
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
