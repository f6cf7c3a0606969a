/*
 * Shows one booking read-only. onCreate binds the views, hides the content behind a loading
 * indicator and, when the launching intent carries an "eventdetailsid" extra, asks
 * BookingCalendarService for that booking with this activity as the callback. getBookedEvent
 * receives the booking and its clients, reveals the scroll view, and fills in the contract icons,
 * status colour bar, event fields, a vertical timeline and the client tables. Of the IBookedData
 * and ClientDetailsCallback methods, only getBookedEvent has a body. onClick handles the back
 * button and animates the timeline table in and out.
 */
package com.telratro.venuepro.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.ClientDetailsAdapter;
import com.telratro.venuepro.api.BookingCalendarService;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.ClientDetailsCallback;
import com.telratro.venuepro.model.apiDataModel.CalendarDropDown;
import com.telratro.venuepro.model.apiDataModel.ClientListDetails;
import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.EventInfoDetails;
import com.telratro.venuepro.model.apiDataModel.KeyValueSection;
import com.telratro.venuepro.model.apiDataModel.MultiEventDetails;
import com.telratro.venuepro.model.apiDataModel.MultipleEvents;
import com.telratro.venuepro.model.apiDataModel.SectionDayCount;
import com.telratro.venuepro.presenter.IBookedData;
import com.telratro.venuepro.utils.RoundedCornerDrawable;
import com.telratro.venuepro.utils.Utils;
import com.wang.avi.AVLoadingIndicatorView;
import com.xyz.step.FlowViewVertical;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BookingDetailsActivity extends BaseActivity implements View.OnClickListener, IBookedData, ClientDetailsCallback {

    /**
     * Holds this same activity, set first in initObject, and serves as the Context for resources,
     * preferences and the layout manager.
     */
    private BookingDetailsActivity mContext;
    private NestedScrollView sView;
    private TextView mBtnShow;
    private ImageView mBtnBack;
    private TextView mEventTypeSpinner;
    private LinearLayoutManager mLayoutManager;
    LinearLayout llContact;
    /**
     * Static, so one instance is shared by every instance of this activity and by any class that
     * reads it; nothing in this class writes it after it is created.
     */
    public static ClientListDetails cdetail = new ClientListDetails();
    private AVLoadingIndicatorView mProgressBar;
    private ClientDetailsAdapter clientDetailsAdapter;
    private BookingCalendarService bookingService;
    private RecyclerView mClientView;
    private Button mBtnCreateBooking;
    private TextView mSecondarySpace, mCategorySpinner, mEditBookingId, mEditName, mEditEmail, mEditContact, mEditAddress, mEditComments, mEditStartDate, mEditEndDate, mGroupNameSpinner, mPrimaryInchargeSpinner, mNoClient, mSeperator, mEditZipCode, mEditClient, mEditClientType;
    private TextView mSectionSpinner, mZoneSpinner, mCharacteristicsSpinner;
    private TextView mVenueSpinner;
    LinearLayout llWeightage;
    String
            address, emailId, eventName, contactno, comments, startDate, endDate, inchargeName;
    EventInfoDetails details;
    LinearLayout mBtnTimeline;
    int typeId, catId, statusId, inchargeId, clientId, eventid;
    /**
     * selectedDate holds the time the screen was opened, formatted as "yyyy-MM-dd'T'HH:mm", and is
     * used when the booking has no main act time.
     */
    String bookingId, dueDate, sectionName, selectedDate;
    /**
     * Formatted timeline values. They are reused to build the colour map keys, so they must be
     * exactly the text that follows each label prefix.
     */
    String loadIn, loadOut, main;
    private TextView mWeightageSpinner;
    TableLayout llClient;
    LinearLayout tblClient;
    TableLayout tblTimeline;
    /**
     * Set to this in initObject and handed to the booking service, which reports the loaded
     * booking back through it.
     */
    IBookedData data;
    private MyPreference myPreference;
    View vStatus;
    int weightageId;
    FlowViewVertical vtcl_timeline;
    TextView mSCsent, mSCsigned, mSPreceived;
    ImageView mTextSession;
    /**
     * Timeline toggle flag. It starts false, so the first tap on the timeline button applies GONE
     * and the second applies VISIBLE.
     */
    boolean show;
    /**
     * Parallel lists rebuilt by getBookedEvent. timeName holds the prefixed step labels given to
     * the timeline view, and time holds the same values, or "Date Not Mentioned", without
     * prefixes.
     */
    ArrayList<String> timeName,
            time;
    String session = "All";

    boolean isSectionChanged = false;
    /**
     * Public and static, so the section of the last booking loaded by any instance remains
     * readable elsewhere. getBookedEvent overwrites it only when the booking carries a section.
     */
    public static String sectionId = "0";
    int venueId,
            sessionid = 3;
    /**
     * Replaced by the list passed to getBookedEvent; initRecyclerView gives this list to the
     * adapter.
     */
    ArrayList<ClientListDetails> clientdetails = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so views inflated by this activity go through
        // ViewPump's inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initObject, because every findViewById there depends on
        // it. Listeners are added afterwards, once the views are bound.
        setContentView(R.layout.activity_booking_details);

        initObject();
        addClickListners();
    }

    /**
     * Binds the views, shows the loading state and starts the one network request this screen
     * makes. The result arrives later in getBookedEvent.
     */
    private void initObject() {
        mContext = this;
        myPreference = new MyPreference(mContext);
        bookingService = new BookingCalendarService(this);
        Bundle extras = getIntent().getExtras();

        mProgressBar = (AVLoadingIndicatorView) findViewById(R.id.av_loading_indicator_booking_calendar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);

        mBtnTimeline = (LinearLayout) findViewById(R.id.btn_timeline);
        mBtnShow = (TextView) findViewById(R.id.iv_show);
        mSeperator = (TextView) findViewById(R.id.tv_seperator);

        tblTimeline = (TableLayout) findViewById(R.id.tbl_timeline);
        sView = (NestedScrollView) findViewById(R.id.sView);
        vStatus = (View) findViewById(R.id.v_status);
        vtcl_timeline = (FlowViewVertical) findViewById(R.id.vflow);
        mSectionSpinner = (TextView) findViewById(R.id.spn_section);
        mNoClient = (TextView) findViewById(R.id.no_clients);
        mClientView = (RecyclerView) findViewById(R.id.rv_clients);
        mSCsent = (TextView) findViewById(R.id.contract_sent);
        mSCsigned = (TextView) findViewById(R.id.contract_signed);
        mSPreceived = (TextView) findViewById(R.id.payment_received);
        mWeightageSpinner = (TextView) findViewById(R.id.spn_weightage);
        llWeightage = (LinearLayout) findViewById(R.id.ll_holdstatus);
        tblClient = (LinearLayout) findViewById(R.id.tbl_client);
        llClient = (TableLayout) findViewById(R.id.ll_client);
        llContact = (LinearLayout) findViewById(R.id.ll_contact);

        mGroupNameSpinner = (TextView) findViewById(R.id.spn_group_name);
        mZoneSpinner = (TextView) findViewById(R.id.spn_zone);
        mCharacteristicsSpinner = (TextView) findViewById(R.id.spn_characteristics);
        mSecondarySpace = (TextView) findViewById(R.id.spn_secondary);
        mPrimaryInchargeSpinner = (TextView) findViewById(R.id.spn_incharge);

        mEventTypeSpinner = (TextView) findViewById(R.id.spn_event_type);

        mCategorySpinner = (TextView) findViewById(R.id.spn_category);
        mEditBookingId = (TextView) findViewById(R.id.edtt_booking_id);
        mEditName = (TextView) findViewById(R.id.etxt_name);


        mEditClient = (TextView) findViewById(R.id.etxt_client_name);
        mEditClientType = (TextView) findViewById(R.id.etxt_client_type);
        mEditEmail = (TextView) findViewById(R.id.etxt_client_email);


        mEditContact = (TextView) findViewById(R.id.etxt_client_phone);
        mEditAddress = (TextView) findViewById(R.id.etxt_client_address);

        mEditZipCode = (TextView) findViewById(R.id.etxt_client_zipcode);
        mEditComments = (TextView) findViewById(R.id.etxt_comments);
        mEditStartDate = (TextView) findViewById(R.id.etxt_startdate);
        mTextSession = (ImageView) findViewById(R.id.txt_session);
        mEditEndDate = (TextView) findViewById(R.id.etixt_enddate);

        // Content stays hidden behind the spinner until getBookedEvent makes the scroll view
        // visible.
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.show();
        sView.setVisibility(View.GONE);
        // The booking id is shown for reference only and cannot be edited.
        mEditBookingId.setEnabled(false);

        Date c = new Date();
        SimpleDateFormat sdformat = new SimpleDateFormat("ddMMyyyyHHmmss");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        SimpleDateFormat dsdf = new SimpleDateFormat("MM-dd-yyyy");
        SimpleDateFormat dtdf = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        String strDate1 = sdformat.format(c);
        // Must be assigned before the request below, which passes data as its callback.
        data = this;

        // Taken at creation time and truncated to minutes. getBookedEvent parses it back with the
        // same pattern, so a screen opened at 14:05:37 shows a main act at 14:05.
        selectedDate = sdf.format(Calendar.getInstance().getTime());

        if (extras != null) {


            // Without this extra no request is sent, so getBookedEvent never runs and the content
            // stays hidden behind the spinner.
            if (extras.containsKey("eventdetailsid")) {
                eventid = extras.getInt("eventdetailsid");

                bookingService.getBookingDetail(data, eventid, mProgressBar); //Getting booking details
            }
        }

    }

    /**
     * onClick acts only on the back and timeline views, so a tap on mBtnShow falls through both of
     * its branches.
     */
    private void addClickListners() {
        mBtnBack.setOnClickListener(this);

        mBtnTimeline.setOnClickListener(this);
        mBtnShow.setOnClickListener(this);

    }


    /**
     * Fills the whole screen from the loaded booking. Event fields are set only when details is
     * non-null. Client views are set when clientDetails is non-empty; otherwise the "no clients"
     * message is shown.
     */
    @Override
    public void getBookedEvent(EventInfoDetails detail, ArrayList<CommonDropDown> statusList, ArrayList<ClientListDetails> clientDetails) {
        details = detail;
        sView.setVisibility(View.VISIBLE);
        clientdetails = clientDetails;

        Date c = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        // Pattern used to parse every time string in the booking. A value in another shape throws
        // ParseException, and that step adds no timeline entry.
        SimpleDateFormat dsdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat stdf = new SimpleDateFormat("MM-dd-yyyy");
        SimpleDateFormat sdformat = new SimpleDateFormat("ddMMyyyyHHmmss");
        // Timeline display pattern, built from Utils.sformat and Utils.tformat joined by a space.
        // The start and end date fields use Utils.mformat instead.
        String cdate = Utils.sformat + " " + Utils.tformat;
        SimpleDateFormat dctdf = new SimpleDateFormat(cdate);
        String strDate1 = sdformat.format(c);

        if (details != null) {
            // Each contract flag picks the coloured or the plain version of its icon, so a true
            // flag shows that step as done.
            if (details.isSigned()) {
                Drawable img = mContext.getResources().getDrawable(R.drawable.signed_colored);

                mSCsigned.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            } else {
                Drawable img = mContext.getResources().getDrawable(R.drawable.signed);
                mSCsigned.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            }

            if (details.isSent()) {
                Drawable img = mContext.getResources().getDrawable(R.drawable.contract_colored);
                mSCsent.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            } else {
                Drawable img = mContext.getResources().getDrawable(R.drawable.contract);
                mSCsent.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            }

            if (details.isPayment()) {
                Drawable img = mContext.getResources().getDrawable(R.drawable.payment_colored);
                mSPreceived.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            } else {
                Drawable img = mContext.getResources().getDrawable(R.drawable.payment);
                mSPreceived.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            }

            // Session code maps to an icon: 1 morning, 2 afternoon, 3 full day, 4 evening. Any
            // other value also shows the full-day icon.
            if (details.getEventStartsOn() == 1) {
                mTextSession.setImageDrawable(ContextCompat
                        .getDrawable(mContext, R.drawable.morning_dark));
            } else if (details.getEventStartsOn() == 2) {

                mTextSession.setImageDrawable(ContextCompat
                        .getDrawable(mContext, R.drawable.afternoon_dark));

            } else if (details.getEventStartsOn() == 3) {

                mTextSession.setImageDrawable(ContextCompat
                        .getDrawable(mContext, R.drawable.fullday_dark));

            } else if (details.getEventStartsOn() == 4) {

                mTextSession.setImageDrawable(ContextCompat
                        .getDrawable(mContext, R.drawable.evening_dark));

            } else {
                mTextSession.setImageDrawable(ContextCompat
                        .getDrawable(mContext, R.drawable.fullday_dark));
            }

            // Codes 1, 2 and 3 name the event type. Any other code leaves the view's text as it
            // is.
            if (details.getEventType() == 1) {
                mEventTypeSpinner.setText("Single Day Event");
            } else if (details.getEventType() == 2) {
                mEventTypeSpinner.setText("Multi Day Event");
            } else if (details.getEventType() == 3) {
                mEventTypeSpinner.setText("Group Day Event");
            }
            // Status code picks the colour of the status bar. Each colour comes from a hex string
            // saved in preferences when that string is non-empty, and from a colour resource
            // otherwise.
            if (details.getEventStatus() == 1) {
                vStatus.setBackgroundColor(!myPreference.getConfirmed().isEmpty() ? Color.parseColor(myPreference.getConfirmed()) : ContextCompat.getColor(mContext, R.color.confirmed));

            } else if (details.getEventStatus() == 2) {

                // Only tentative bookings with a non-zero weightage show the weightage badge. With
                // weightage 0 the badge section keeps its layout visibility.
                if (details.getWeightage() != 0) {
                    llWeightage.setVisibility(View.VISIBLE);
                    mWeightageSpinner.setText(String.valueOf(details.getWeightage()));
                    int backnew = !myPreference.getTentative().isEmpty() ? Color.parseColor(myPreference.getTentative()) : ContextCompat.getColor(mContext, R.color.tentative);
                    int back = 0;

                    // The booking's own colour takes precedence over the tentative colour, which
                    // comes from preferences or, if none is saved, from the resource.
                    if (details.getEventColor() != null && !details.getEventColor().isEmpty()) {

                        back = Color.parseColor(details.getEventColor());

                    } else {
                        if (myPreference.getTentative().isEmpty()) {
                            back = ContextCompat.getColor(mContext, R.color.tentative);
                        } else {
                            back = Color.parseColor(myPreference.getTentative());
                        }
                    }

                    // Badge drawable built from the chosen event colour, a width of 1, the
                    // tentative colour and a radius of 50f.
                    RoundedCornerDrawable newd = new RoundedCornerDrawable(back, 1, backnew, 50f);
                    mWeightageSpinner.setBackgroundDrawable(newd);
                }

                // Tentative bookings colour the status bar with the tentative colour, whether or
                // not the badge is shown.
                vStatus.setBackgroundColor(!myPreference.getTentative().isEmpty() ? Color.parseColor(myPreference.getTentative()) : ContextCompat.getColor(mContext, R.color.tentative));

            } else if (details.getEventStatus() == 3 || details.getEventStatus() == 0) {
                // Status codes 3 and 0 share the cancelled colour.
                vStatus.setBackgroundColor(!myPreference.getCancelled().isEmpty() ? Color.parseColor(myPreference.getCancelled()) : ContextCompat.getColor(mContext, R.color.cancelled));

            } else {
                // Any other status code uses the released colour from preferences, and falls back
                // to the cancelled colour resource.
                vStatus.setBackgroundColor(!myPreference.getReleased().isEmpty() ? Color.parseColor(myPreference.getReleased()) : ContextCompat.getColor(mContext, R.color.cancelled));

            }
            // When a section is present, it also updates the static sectionId for the rest of the
            // screen and for other classes.
            if ((details.getSectionId() != "") && (details.getSectionId() != "0") && (details.getSectionId() != null)) {
                sectionId = details.getSectionId();
                sectionName = details.getSectionName();
                String space = sectionName;
                // With a secondary space, the text reads "Section (Secondary)". Without one, it is
                // the section name alone.
                if ((details.getSecondarySpace() != "") && (details.getSecondarySpace() != null)) {

                    space = sectionName + " (" + details.getSecondarySpace() + ")";
                }
                mSectionSpinner.setText(space);

            }
            // A null comment leaves both the field and the view unchanged.
            if (details.getComments() != null) {
                comments = details.getComments();
                mEditComments.setText(comments);
            }


            // The name is trimmed only for display; eventName keeps the value exactly as received.
            if ((details.getEventName() != "") && (details.getEventName() != null)) {
                eventName = details.getEventName();
                mEditName.setText(details.getEventName().trim());
            } else {
                mEditName.setText("");
            }

            if ((details.getCharacteristicName() != "") && (details.getCharacteristicName() != null)) {
                mCharacteristicsSpinner.setText(details.getCharacteristicName());
            }
            if ((details.getZoneName() != "") && (details.getZoneName() != null)) {
                mZoneSpinner.setText(details.getZoneName());
            }
            // The separator appears only together with a group name.
            if ((details.getGroupName() != "") && (details.getGroupName() != null)) {
                mGroupNameSpinner.setText(details.getGroupName());
                mSeperator.setVisibility(View.VISIBLE);
            }

            // Five steps follow in a fixed order: load in, event start, main act, event end, load
            // out. Each step adds one entry to both lists when its value parses or is absent.
            timeName = new ArrayList<>();
            time = new ArrayList<>();
            // A missing load-in time still gets a timeline entry, with the text "Date Not
            // Mentioned".
            if ((details.getLoadInTime() != null) && (details.getLoadInTime() != "")) {


                try {
                    Date d = dsdf.parse(details.getLoadInTime());


                    // The same formatted string goes into time, into loadIn and into the label, so
                    // the colour key built later matches the label.
                    time.add(dctdf.format(d));
                    loadIn = dctdf.format(d);
                    timeName.add("Load In - " + loadIn);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                loadIn = "Date Not Mentioned";
                timeName.add("Load In - " + loadIn);
                time.add("Date Not Mentioned");
            }

            if ((details.getEventStartDate() != null) && (details.getEventStartDate() != "")) {


                try {
                    Date d = dsdf.parse(details.getEventStartDate());
                    // The start date field uses the month-style pattern with the default locale,
                    // while the timeline keeps the dctdf pattern.
                    String cdate1 = Utils.mformat + " " + Utils.tformat;

                    SimpleDateFormat dtdf1 = new SimpleDateFormat(cdate1, Locale.getDefault());
                    mEditStartDate.setText(dtdf1.format(d));

                    time.add(dctdf.format(d));
                    startDate = dctdf.format(d);
                    timeName.add("Event Start - " + startDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                startDate = "Date Not Mentioned";
                timeName.add("Event Start - " + startDate);
                time.add("Date Not Mentioned");
            }

            // Unlike the other steps, a missing main act time falls back to the current time
            // instead of "Date Not Mentioned".
            if ((details.getMainAct() != null) && (details.getMainAct() != "")) {
                try {
                    Date d = dsdf.parse(details.getMainAct());
                    time.add(dctdf.format(d));
                    main = dctdf.format(d);
                    timeName.add("Main Act - " + main);
                } catch (ParseException e) {
                    Log.e("Parse Exception", "End Daate");
                }
            } else {
                // No main act given: fall back to the current time
                try {
                    // Parses selectedDate, which was written in initObject with the same
                    // "yyyy-MM-dd'T'HH:mm" pattern as sdf, so this round trip matches that
                    // pattern.
                    Date d = sdf.parse(selectedDate);
                    main = dctdf.format(d);
                    timeName.add("Main Act - " + main);
                    time.add(dctdf.format(d));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The end date is parsed three times, once for the field, once for the list and once
            // for endDate. All three use dsdf, so they describe the same instant.
            if ((details.getEventEndDate() != null) && (details.getEventEndDate() != "")) {
                try {
                    String cdate1 = Utils.mformat + " " + Utils.tformat;

                    SimpleDateFormat dtdf = new SimpleDateFormat(cdate1, Locale.getDefault());
                    mEditEndDate.setText(dtdf.format(dsdf.parse(details.getEventEndDate())));
                    time.add(dctdf.format(dsdf.parse(details.getEventEndDate())));
                    endDate = dctdf.format(dsdf.parse(details.getEventEndDate()));
                    timeName.add("Event End - " + endDate);

                } catch (ParseException e) {
                    Log.e("Parse Exception", "End Daate");
                }

            } else {
                endDate = "Date Not Mentioned";
                mEditEndDate.setText("Date Not Mentioned");
                timeName.add("Event End - " + endDate);
                time.add("Date Not Mentioned");
            }
            // Load out is the last step, so it always ends up at the bottom of the timeline.
            if ((details.getLoadOutTime() != null) && (details.getLoadOutTime() != "")) {
                try {
                    Date d = dsdf.parse(details.getLoadOutTime());
                    time.add(dctdf.format(d));
                    loadOut = dctdf.format(d);
                    timeName.add("Load Out - " + loadOut);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                loadOut = "Date Not Mentioned";
                timeName.add("Load Out - " + loadOut);
                time.add("Date Not Mentioned");
            }
            // The labels are passed as an array sized from timeName, in the order they were added
            // above.
            vtcl_timeline.setProgress(5, 5, timeName.toArray(new String[timeName.size()]), null);
            // Colour of each timeline step, keyed by its label
            Map<String, String> color = new HashMap<String, String>();
            // Keys use the same prefixes and fields as the labels above, so each step finds its
            // colour. If a step failed to parse, its key uses whatever value that field already
            // held.
            color.put("Load In - " + loadIn, "#ffE1E9");
            color.put("Event Start - " + startDate, "#DFCCF1");
            color.put("Main Act - " + main, "#A3E1DC");
            color.put("Event End - " + endDate, "#9AB7D3");
            color.put("Load Out - " + loadOut, "#ffb8b1");
            vtcl_timeline.setKeyColor(color);
            // Presence is checked on the category value, but the view shows the category names.
            if ((details.getEventCategory() != null) && (details.getEventCategory() != "")) {
                mCategorySpinner.setText(details.getEventCategoryNames());
            }
            if ((details.getInchargeName() != null) && (details.getInchargeName() != "")) {
                mPrimaryInchargeSpinner.setText(details.getInchargeName());
            }

            // bookingId is kept only when the booking supplies one.
            if ((details.getBookingId() != null) && (details.getBookingId() != "")) {
                bookingId = details.getBookingId();
                mEditBookingId.setText(details.getBookingId());
            }
        }

        // The first client fills the summary fields, and every client, the first included, gets a
        // row in the contact table below.
        if (clientdetails != null && clientdetails.size() > 0) {

            // Summary fields show "-" for any missing value, so the layout never shows blank text.
            ClientListDetails firstcl = clientdetails.get(0);


            llClient.setVisibility(View.VISIBLE);


            llContact.setVisibility(View.VISIBLE);
            mNoClient.setVisibility(View.GONE);
            if ((firstcl.getClientName() != null) && (firstcl.getClientName() != "")) {

                mEditClient.setText(firstcl.getClientName());

            } else {
                mEditClient.setText("-");
            }

            if ((firstcl.getClientType() != null) && (firstcl.getClientType() != "")) {

                mEditClientType.setText(firstcl.getClientType());

            } else {
                mEditClientType.setText("-");
            }


            if ((firstcl.getEmailAddress() != null) && (firstcl.getEmailAddress() != "")) {

                mEditEmail.setText(firstcl.getEmailAddress());

            } else {
                mEditEmail.setText("-");
            }

            if ((firstcl.getContactNo() != null) && (firstcl.getContactNo() != "")) {
                mEditContact.setText(firstcl.getContactNo());

            } else {
                mEditContact.setText("-");
            }
            // The four address parts are joined with ", ", and "-" stands in for any missing part.
            // For example, a client with only city X gives "-, X, -, -".
            String addString = "";
            if ((firstcl.getAddress() != null) && (firstcl.getAddress() != "")) {

                addString += firstcl.getAddress();
                addString += ", ";
            } else {
                addString += "-";
                addString += ", ";
            }

            if ((firstcl.getCityName() != null) && (firstcl.getCityName() != "")) {
                addString += firstcl.getCityName();
                addString += ", ";
            } else {
                addString += "-";
                addString += ", ";
            }
            if ((firstcl.getStateName() != null) && (firstcl.getStateName() != "")) {
                addString += firstcl.getStateName();
                addString += ", ";
            } else {
                addString += "-";
                addString += ", ";
            }
            if ((firstcl.getCountryName() != null) && (firstcl.getCountryName() != "")) {
                addString += firstcl.getCountryName();

            } else {
                addString += "-";

            }

            mEditAddress.setText(addString);


            // The zip code is shown on its own, apart from the joined address.
            if ((firstcl.getZipCode() != null) && (firstcl.getZipCode() != "")) {

                mEditZipCode.setText(firstcl.getZipCode());

            } else {
                mEditZipCode.setText("-");
            }
            TextView ename, ephone, etype, econtact_type, looa, ecity;

            // Inflates one table row per client. Each row is inflated against tblClient for layout
            // parameters, but not attached until addView below.
            for (ClientListDetails cd : clientdetails) {

                View rowView = getLayoutInflater().inflate(R.layout.content_client_table, tblClient, false);
                ename = (TextView) rowView.findViewById(R.id.etxt_email);
                ecity = (TextView) rowView.findViewById(R.id.etxt_client);
                etype = (TextView) rowView.findViewById(R.id.etxt_contact_type);
                econtact_type = (TextView) rowView.findViewById(R.id.etxt_contact_name);
                looa = (TextView) rowView.findViewById(R.id.etxt_type);
                ephone = (TextView) rowView.findViewById(R.id.etxt_phone);

                if ((cd.getContactEmailAddress() != null) && (cd.getContactEmailAddress() != "")) {
                    ename.setText(cd.getContactEmailAddress());
                } else {
                    ename.setText("-");
                }
                if ((cd.getPersonContactNo() != null) && (cd.getPersonContactNo() != "")) {

                    ephone.setText(cd.getPersonContactNo());
                } else {
                    ephone.setText("-");
                }

                if ((cd.getClientName() != null) && (cd.getClientName() != "")) {

                    ecity.setText(cd.getClientName());
                } else {
                    ecity.setText("-");
                }

                if ((cd.getContactName() != null) && (cd.getContactName() != "")) {

                    econtact_type.setText(cd.getContactName());
                } else {
                    econtact_type.setText("-");
                }

                // Both the looa and etype views display the client contact type name, with "-"
                // when it is missing.
                if ((cd.getClientContactTypeName() != null) && (cd.getClientContactTypeName() != "")) {

                    looa.setText(cd.getClientContactTypeName());
                } else {
                    looa.setText("-");
                }

                if ((cd.getClientContactTypeName() != null) && (cd.getClientContactTypeName() != "")) {

                    etype.setText(cd.getClientContactTypeName());
                } else {
                    etype.setText("-");
                }
                // Rows are appended after any rows tblClient already holds.
                tblClient.addView(rowView);

            }

        } else {
            // With no clients, both client sections are hidden and the "no clients" message takes
            // their place.
            llClient.setVisibility(View.GONE);
            llContact.setVisibility(View.GONE);
            mNoClient.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Sets up the client list with nested scrolling off, so it scrolls together with the
     * surrounding NestedScrollView. The adapter gets the current clientdetails list and this
     * activity as its item-click callback.
     */
    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mContext);
        mClientView.setLayoutManager(mLayoutManager);
        mClientView.setNestedScrollingEnabled(false);
        mClientView.setHasFixedSize(true);

        clientDetailsAdapter = new ClientDetailsAdapter(getApplicationContext(), clientdetails, this);
        mClientView.setAdapter(clientDetailsAdapter);
    }

    /**
     * Client item clicks have no effect on this screen.
     */
    @Override
    public void onItemClick(int position) {

    }

    /**
     * This IBookedData callback and the ones after it are left empty; this screen reacts only to
     * getBookedEvent.
     */
    @Override
    public void getVenueList(ArrayList<CommonDropDown> listTypes, Map<String, CommonDropDown> mapVenue) {

    }

    @Override
    public void getSectionList(List<KeyPairBoolData> listSection, String defaultValue, String qryvenueName, String venueId) {

    }

    @Override
    public void getSectionList(List<CalendarDropDown> listSection, List<KeyPairBoolData> listSectionName, String defaultValue, String qryvenueName, String venueId) {

    }

    @Override
    public void getSectionDayMaxCount(List<SectionDayCount> sectionDayCountList) {

    }

    @Override
    public void getGroupName(List<KeyPairBoolData> listGroupName) {

    }

    @Override
    public void oAddUpdateClient(int listtypes, ClientListDetails d) {


    }

    @Override
    public void getPrimaryInchargeList(ArrayList<CommonDropDown> listIncharge, Map<String, CommonDropDown> mapIncharge) {

    }

    @Override
    public void getSecondaryList(List<KeyPairBoolData> listSecondary) {

    }

    @Override
    public void getStatusList(ArrayList<CommonDropDown> listStatus, ArrayList<String> listStatusWithColorCode, Map<String, CommonDropDown> mapStatusSelectedValue) {

    }

    @Override
    public void getWeightageList(ArrayList<CommonDropDown> listWeightage, Map<String, CommonDropDown> mapWeightage) {

    }

    @Override
    public void getCategoryList(ArrayList<CommonDropDown> listCategory, Map<String, CommonDropDown> mapCategory, String eventCategoryValue) {

    }

    @Override
    public void setGroupEventGrid(List<MultipleEvents> multiEventList) {

    }

    @Override
    public void setMultiEventGrid(List<MultiEventDetails> multiEventListDetails) {

    }

    @Override
    public void setStatus(int eventId, int status) {

    }

    @Override
    public void setEventCode(int eventId, String eventCode) {

    }

    @Override
    public void setTime(int eventId, String loadInTime, String eventStartTime, String eventEndTime) {

    }

    @Override
    public void setMultiSectionEdit(int eventId, int venueId, String venueName, String sectionId, String sectionName) {

    }

    @Override
    public void setSuffixName(int eventId, String suffix) {

    }

    @Override
    public void setMultiWeightageEdit(int eventId, int venueId, int weightageId) {

    }

    @Override
    public void setSelectedWeightageList(Integer selectedWeightageId, ArrayList<CommonDropDown> listWeightage, ArrayList<String> listWeightageWithColorCode, Map<String, CommonDropDown> mapWeightage, ArrayList<KeyValueSection> sectionList) {

    }

    /**
     * Views are matched by reference, so only the two views compared here react to taps.
     */
    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            onBackPressed();
        } else if (v == mBtnTimeline) {
            // A 600 ms slide applies only to views with the com.rey.material image id inside the
            // timeline button.
            Transition slideTransition = new Slide();
            slideTransition.setDuration(600);
            slideTransition.addTarget(com.rey.material.R.id.image);
            // beginDelayedTransition has to run before the visibility change, so that the change
            // is recorded and animated rather than applied at once.
            TransitionManager.beginDelayedTransition(mBtnTimeline, slideTransition);
            tblTimeline.setVisibility(show ? View.VISIBLE : View.GONE);
            // The flag is flipped after it is read, so successive taps alternate between GONE and
            // VISIBLE, starting with GONE.
            show = !show;

        }
    }
}
