/*
 * Shows the itinerary entries that EventTimelineService returns for the chosen event. A tap opens
 * a dialog with the entry's actual start time and comments; a new time comes from a 24-hour
 * picker. Submit sends a new Itineraries that copies the entry's other fields. The service reports
 * back through onItemClick(boolean), which loads the list again. mItineraries is the list the
 * adapter shows, so tap positions index it directly.
 */
package com.telratro.venuepro.activities;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.EventTimeLineAdapter1;
import com.telratro.venuepro.api.EventTimelineService;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.EventTimelineCallback;
import com.telratro.venuepro.callbacks.UpdateTimelineCallback;
import com.telratro.venuepro.callbacks.WrapContentLinearLayoutManager;
import com.telratro.venuepro.model.apiDataModel.EventTimeline;
import com.telratro.venuepro.presenter.IEventTimeline;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The itinerary of the chosen event (the event detail id in preferences). A tap on an entry opens
 * a dialog that sets its actual start time ("HH:mm", as the list reads it) and comments; after the
 * update the list loads again.
 */
public class EventTimeLineActivity1 extends AppCompatActivity implements IEventTimeline, EventTimelineCallback, UpdateTimelineCallback {

    private EventTimelineService eventTimelineService;
    private AVLoadingIndicatorView avLoadingIndicatorView;
    private RecyclerView recyclerView;
    private ArrayList<EventTimeline.Itineraries> mItineraries = new ArrayList<>();
    private MyPreference myPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_timeline);
        myPreference = new MyPreference(this);
        avLoadingIndicatorView = findViewById(R.id.avi_loading_progress);
        recyclerView = findViewById(R.id.recyclerview_timeline);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());
        eventTimelineService = new EventTimelineService(this);
        eventTimelineService.getEventTimeline(this, avLoadingIndicatorView);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void incidentList(ArrayList<EventTimeline.Itineraries> incidentListDetails) {
        // Kept so that onItemClick can find the tapped entry by adapter position.
        mItineraries = incidentListDetails;
        recyclerView.setAdapter(new EventTimeLineAdapter1(this, mItineraries, this));
    }

    @Override
    public void onItemClick(int adapterPosition) {
        EventTimeline.Itineraries item = mItineraries.get(adapterPosition);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_update_timeline);
        ((TextView) dialog.findViewById(R.id.txt_name)).setText(item.isEventItinerary() ? item.getTemplateName() : item.getStrItineraryItem());
        TextView time = dialog.findViewById(R.id.txt_time);
        EditText comments = dialog.findViewById(R.id.edt_comments);
        // An entry with no actual start time starts from the current time, so the field always
        // holds "HH:mm".
        time.setText(item.getActualStartTime() != null && !item.getActualStartTime().isEmpty()
                ? item.getActualStartTime() : new SimpleDateFormat("HH:mm", Locale.US).format(new Date()));
        comments.setText(item.getComments());
        time.setOnClickListener(v -> {
            // The picker opens at the shown time, split at the colon into hour and minute; this
            // relies on the field holding "HH:mm".
            String[] hm = time.getText().toString().split(":");
            // Writes back two-digit values, so hour 9 and minute 5 become "09:05".
            new TimePickerDialog(this, (picker, hour, minute) -> time.setText(String.format(Locale.US, "%02d:%02d", hour, minute)),
                    Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
        });
        // Only the time and comments come from the dialog. The id, type, section, zone, template
        // fields and priority are copied from the entry, and the organisation id is added. The
        // dialog and this activity go to the service with the update.
        dialog.findViewById(R.id.txt_submit).setOnClickListener(v -> eventTimelineService.UpdateItenary(
                new EventTimeline.Itineraries(time.getText().toString(), item.getId(), comments.getText().toString(),
                        item.getItineraryType(), item.getSectionId(), item.getZoneId(), item.isEventItinerary(),
                        item.getMaster_ItineraryItemId(), item.getTemplateName(), item.getItineraryPriority(),
                        myPreference.getOrganisationalId()),
                avLoadingIndicatorView, dialog, this));
        dialog.show();
    }

    @Override
    public void onItemClick(boolean status) {
        // Called after an update, whatever the status, and reloads the whole itinerary.
        eventTimelineService.getEventTimeline(this, avLoadingIndicatorView);
    }
}
