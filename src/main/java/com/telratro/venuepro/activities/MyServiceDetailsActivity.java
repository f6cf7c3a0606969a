/*
 * Shows one service ticket taken from the "selectedticket" extra as read-only text. Each field
 * goes through show, and the due date is first formatted by Utils.getEventDate. The parts list
 * holds at most one row, the ticket itself, and has it only when a part name is present. Back is
 * the only action.
 */
package com.telratro.venuepro.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.ServicePartListAdapter;
import com.telratro.venuepro.callbacks.WrapContentLinearLayoutManager;
import com.telratro.venuepro.model.apiDataModel.Tickets;
import com.telratro.venuepro.utils.Utils;

import java.util.ArrayList;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/** One service ticket of the Tickets tab, with the part it replaced. */
public class MyServiceDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service_details);
        Tickets ticket = getIntent().getParcelableExtra("selectedticket");
        show(R.id.txt_ticketno, ticket.getTicket_Number());
        show(R.id.txt_title, ticket.getSubject());
        show(R.id.txt_category, ticket.getCategory());
        show(R.id.txt_department, ticket.getDepartment());
        show(R.id.txt_status, ticket.getStrStatus());
        show(R.id.txt_priority, ticket.getStrPriority());
        show(R.id.txt_due_date, Utils.getEventDate(ticket.getDue_Date()));
        show(R.id.txt_vendor, ticket.getStrVendorStatus());
        show(R.id.txt_description, ticket.getDescription());
        // The part fields live on the Tickets object itself, so the ticket is its own part row.
        // The list has one row when getPartName is non-null and none otherwise.
        ArrayList<Tickets> parts = new ArrayList<>();
        if (ticket.getPartName() != null) {
            parts.add(ticket);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerview_partslist);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setAdapter(new ServicePartListAdapter(parts));
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());
    }

    /**
     * Every field passes through getValueOrDefault with "-" as the default, so a missing value
     * shows as a dash rather than blank text.
     */
    private void show(int id, String value) {
        ((TextView) findViewById(id)).setText(Utils.getValueOrDefault(value, "-"));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
