/*
 * Holds the many views of an event card so an adapter can bind collapsed and expanded details,
 * accept and reject actions and availability choices without repeated lookups. The constructor
 * stores the event-details presenter, the history flag and a preference helper built from the
 * given context, then resolves each view by id. It registers no listeners, so all click behaviour
 * and any expand or collapse switching must be set up by whoever binds the holder.
 */
package com.telratro.venuepro.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.presenter.IEventDetails;

public class EventHolderView extends RecyclerView.ViewHolder {

    private Context mcontext;
    private MyPreference myPreference;
    /**
     * Event-details presenter handed in by the creator; it is public, so any code holding this
     * holder can reach the presenter through it.
     */
    public IEventDetails eventDetailsList;
    public TextView eventName_textView, date_textView, day_textView, month_textView;
    public TextView expandEventName_textView, expandVenue_textView, expandAgency_textView, expandAgencyName_textView;
    public TextView expandDutyHours_textView, expandEventRole_textView, expandEventRoleName_textView, section_textView;
    public TextView expandDutyHoursCount_textview, staffStatus_textView, status_color_cirle;
    public TextView eventName_textView1, date_textView1, day_textView1, venue_textView1;
    public View view1, view2;
    public Button eventDetails_button, accept_button, reject_button;
    /**
     * These three availability controls are TextViews, not Buttons. tentative_button,
     * available_button and notAvailable_button are looked up from the ids btn_all, btn_am and
     * btn_pm respectively.
     */
    public TextView tentative_button, available_button, notAvailable_button;
    public ConstraintLayout const10, eventRole_constrainLayout, venue_constrainLayout, agency_constrainLayout;
    public ConstraintLayout toggle_constrainLayout, dutyhours_constrainLayout, expanded_constrainLayout1;
    public ConstraintLayout expanded_constrainLayout, expendedClick_constrainLayout, constrainLayout;
    /**
     * This field is package-private and is filled from the same expandedIcon_imageView id as
     * expandedIcon_imagevView, so within one row both fields refer to the same view.
     */
    ImageView expandedIcon_imagevView1;
    public ImageView expandedIcon_imagevView;
    public AppCompatImageButton goToEvent_button;
    /**
     * Starts at -1, meaning no position is selected; the holder itself never changes it, so any
     * selection tracking happens in code that writes this public field.
     */
    public int selected_position = -1;
    public CardView cardView;
    /**
     * Set only in the constructor and private with no setter, so it stays fixed for the life of
     * the holder.
     */
    private boolean isHistory = false;
    int active = 1;

    public EventHolderView(View itemView, IEventDetails eventDetailsList, boolean isHistory, Context context) {
        super(itemView);
        this.mcontext = context;
        // Each holder builds its own MyPreference from the context passed in, rather than sharing
        // one instance.
        myPreference = new MyPreference(context);
        this.eventDetailsList = eventDetailsList;
        this.isHistory = isHistory;
        // view1 and view2 come from the ids view and view1 respectively, so each field's number is
        // one higher than its id's.
        view1 = itemView.findViewById(R.id.view);
        accept_button = (Button) itemView.findViewById(R.id.accept_button);
        reject_button = (Button) itemView.findViewById(R.id.reject_button);
        staffStatus_textView = (TextView) itemView.findViewById(R.id.staffStatus_textView);
        tentative_button = (TextView) itemView.findViewById(R.id.btn_all);
        view2 = itemView.findViewById(R.id.view1);
        // The status circle is a TextView bound to id status_color.
        status_color_cirle = (TextView) itemView.findViewById(R.id.status_color);
        eventDetails_button = (Button) itemView.findViewById(R.id.eventDetails_button);
        eventName_textView = (TextView) itemView.findViewById(R.id.eventName_textView);
        section_textView = (TextView) itemView.findViewById(R.id.section_textView);
        date_textView = (TextView) itemView.findViewById(R.id.date_textView);
        day_textView = (TextView) itemView.findViewById(R.id.day_textView);
        const10 = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout10);
        expandEventName_textView = (TextView) itemView.findViewById(R.id.expandLayoutEventName_textView);
        expandVenue_textView = (TextView) itemView.findViewById(R.id.expandLayoutVenue_textView);
        expandAgency_textView = (TextView) itemView.findViewById(R.id.expandLayoutAgency_textView);
        expandAgencyName_textView = (TextView) itemView.findViewById(R.id.expandLayoutAgencyOther_textView);
        expandEventRole_textView = (TextView) itemView.findViewById(R.id.expandEventRole_textView);
        expandEventRoleName_textView = (TextView) itemView.findViewById(R.id.expandEventRoleName_textView);
        expandDutyHours_textView = (TextView) itemView.findViewById(R.id.expandDutyHours_textView);
        expandDutyHoursCount_textview = (TextView) itemView.findViewById(R.id.expandDutyHoursCount_textView);
        goToEvent_button = (AppCompatImageButton) itemView.findViewById(R.id.gotoEvent_button);
        available_button = (TextView) itemView.findViewById(R.id.btn_am);
        notAvailable_button = (TextView) itemView.findViewById(R.id.btn_pm);
        expandedIcon_imagevView1 = (ImageView) itemView.findViewById(R.id.expandedIcon_imageView);
        venue_constrainLayout = (ConstraintLayout) itemView.findViewById(R.id.venue_constraintLayout);
        constrainLayout = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout);
        agency_constrainLayout = (ConstraintLayout) itemView.findViewById(R.id.agency_constraintLayout);
        toggle_constrainLayout = (ConstraintLayout) itemView.findViewById(R.id.toggle11);
        dutyhours_constrainLayout = (ConstraintLayout) itemView.findViewById(R.id.dutyHours_constraintLayout);
        expanded_constrainLayout1 = (ConstraintLayout) itemView.findViewById(R.id.expandedClick_constraintLayout1);
        expanded_constrainLayout = itemView.findViewById(R.id.expanded_constrainLay);
        expandedIcon_imagevView = itemView.findViewById(R.id.expandedIcon_imageView);
        expendedClick_constrainLayout = itemView.findViewById(R.id.expandedClick_constraintLayout);
        expanded_constrainLayout1 = itemView.findViewById(R.id.expandedClick_constraintLayout1);
        cardView = (CardView) itemView.findViewById(R.id.cardView);
    }

}
