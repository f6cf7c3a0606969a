/*
 * Drives the booking form for one event, either new or loaded from the server. onCreate wires the
 * views and starts BookingCalendarService requests, and the service answers through the
 * IBookedData overrides here (getBookedEvent, getSectionList, getStatusList, setMultiEventGrid,
 * setGroupEventGrid and others). Date and time pickers write formatted text into the date fields,
 * pull related fields into order, switch the event type by span length and ask for weightage and
 * section day counts. Per-day rows (mdetails) or per-date group rows (groupedEvents) are built by
 * createEventGrid and loopEvent or fetched, shown in rc_multiEvents, and edited through adapter
 * callbacks. processCreateBooking checks the form and grid state, including the companion error
 * strings, then posts EventInfo payloads.
 */
package com.telratro.venuepro.activities

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import cbs.com.bmr.Utilities.MyActivity
import com.androidbuts.multispinnerfilter.KeyPairBoolData
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch
import com.androidbuts.multispinnerfilter.SingleSpinnerListener
import com.androidbuts.multispinnerfilter.SingleSpinnerSearch
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.builders.DatePickerBuilder
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.telratro.venuepro.R
import com.telratro.venuepro.adapter.ClientDetailsAdapter
import com.telratro.venuepro.adapter.GroupEventsAdapter
import com.telratro.venuepro.adapter.MultipleEventsAdapter
import com.telratro.venuepro.api.BookingCalendarService
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.callbacks.ClientDetailsCallback
import com.telratro.venuepro.callbacks.WrapContentLinearLayoutManager
import com.telratro.venuepro.model.apiDataModel.CalendarDropDown
import com.telratro.venuepro.model.apiDataModel.ClientDetails
import com.telratro.venuepro.model.apiDataModel.ClientListDetails
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.EventInfo
import com.telratro.venuepro.model.apiDataModel.EventInfoDetail
import com.telratro.venuepro.model.apiDataModel.EventInfoDetails
import com.telratro.venuepro.model.apiDataModel.KeyValueSection
import com.telratro.venuepro.model.apiDataModel.MultiEventDetails
import com.telratro.venuepro.model.apiDataModel.MultidayEvents
import com.telratro.venuepro.model.apiDataModel.MultipleEvents
import com.telratro.venuepro.model.apiDataModel.SectionDayCount
import com.telratro.venuepro.presenter.IBookedData
import com.telratro.venuepro.utils.Utils
import com.wang.avi.AVLoadingIndicatorView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.apache.commons.lang3.time.DateUtils

// Booking screen: creates a new event booking or loads an existing one.
class CreateBookingActivity : AppCompatActivity(), View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, IBookedData,
        ClientDetailsCallback, ColorPickerDialogListener {

    /**
     * These statics are shared by every instance of the screen and outlive it, so a booking opened
     * after an earlier one starts with the earlier selections unless something reassigns them. The
     * id fields are strings where "0" means nothing selected. Otherwise they hold comma-separated
     * ids with no trailing comma.
     */
    companion object {
        /**
         * Set by getBookedEvent to the loaded booking's section list, or "0" when the booking has
         * none.
         */
        @JvmField var currentsectionId: String = "0"
        /**
         * Zone ids ticked in the section spinner, for example "2,5", or "0". Payloads send null
         * for "0", and group grid and weightage requests pass it as the zone list.
         */
        @JvmField var ozoneId: String = "0"
        /**
         * Section ids ticked in the section spinner, or "0". verifyMaxBlackout splits this list to
         * match the section day counts, and payloads send null for "0".
         */
        @JvmField var osectionId: String = "0"
        /**
         * Comma-separated ids picked in the secondary space spinner, or "0". Payloads send null
         * for "0", and getBookedEvent fills it from a loaded booking.
         */
        @JvmField var secondarySpace: String = "0"
        /**
         * Sections followed by zones in one list, used as the required-space check. For example,
         * sections 4 and 7 with zone 2 give "4,7,2", while osectionId is "4,7" and ozoneId is "2".
         * The value "0" makes processCreateBooking flag the section field.
         */
        @JvmField var sectionId: String = "0"
        /**
         * Comma-joined names of the ticked spaces. It is copied into every grid row as both its
         * section name fields.
         */
        @JvmField var sectionNameList: String = ""
        @JvmField var zoneId: String = "0"
        /**
         * processCreateBooking submits a grid only while this and the next two strings are empty.
         * A non-empty AllError gives the blackout message and sends the user back to the dates
         * panel. Changing the event type clears all three.
         */
        @JvmField var AllError: String = ""
        /**
         * Cleared whenever a grid adapter is rebuilt or a row's weightage list changes. When
         * non-empty, submission stops with "Please Check the grid values".
         */
        @JvmField var gridError: String = ""
        /**
         * Holds one "position_prefix" entry per grid row whose spaces include a flagged one.
         * setSelectedWeightageList maintains it.
         */
        @JvmField var confirmTentativeError: String = ""

        /**
         * The client record that onActivityResult inserts into, or puts back in, clientdetails.
         * onItemClick points it at the tapped entry before opening the client screen.
         */
        @JvmField var cdetail: ClientListDetails = ClientListDetails()

        private fun processCreateBookingLambda28(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    // Business Logic
    private var bookingService: BookingCalendarService? = null
    /**
     * Assigned this activity in initObject and passed to service calls as the callback target for
     * their replies.
     */
    var data: IBookedData? = null

    /**
     * Input fields
     * Core vars
     */
    lateinit var clientDetailsAdapter: ClientDetailsAdapter
    /**
     * Starts from the "id" extra and is then replaced by details.id in getBookedEvent. It stays 0
     * for a new booking, and weightage requests and grid rows carry it.
     */
    var eventdetailid: Int = 0
    /**
     * Starts from the "eventGroupId" extra and changes when a group is picked in the group
     * spinner. A non-zero value shows the group name link for a loaded booking.
     */
    var eventgroupid: Int = 0
    /**
     * Starts from the "eventId" extra and is replaced by details.eventId. It is sent with grid and
     * group grid requests.
     */
    var eventid: Int = 0
    /**
     * For a new booking this is "VPRO-" followed by the current epoch millis. For a loaded one it
     * comes from details.bookingId. The single-event payload sends it as both event codes.
     */
    var bookingId: String? = null
    /**
     * Date part of the last picked value, in Utils.sformat. The time pickers compare it with
     * Utils.getCurrentDate1() to tell whether the pick is for today.
     */
    private var date: String? = null
    /**
     * The value 0 means no category chosen, and the category spinner's placeholder row resets it
     * to 0. It is sent as a string in the payload.
     */
    var catId: Int = 0
    /**
     * The value 0 means none. It is required only when statusId is 2; any other status forces it
     * to 0 before submission.
     */
    var weightageId: Int = 0
    /**
     * The value 0 means none and blocks submission. It is prefilled from the booking or from the
     * logged-in user id in getPrimaryInchargeList.
     */
    var inchargeId: Int = 0
    /**
     * Text appended to a date to mean the end of that day. initObject sets "23:59", or "11:59 PM"
     * when Utils.tformat is "hh:mm a".
     */
    var etime: String = "23:59"
    /**
     * True only when a loaded booking has isBlockLoadInLoadOut. It decides which date locks past
     * bookings, and whether turning the blocked switch off asks for day counts again.
     */
    private var isBlocked: Boolean = false
    /**
     * A multi-day submission (type 2) needs this set. The Validate button and switching the
     * blocked toggle on set it. Editing the start or end date clears it, and editing load-in or
     * load-out clears it only while the blocked switch is on.
     */
    var isValidated: Boolean = false
    /**
     * A group booking (type 3) cannot be submitted until Validate dates succeeds and sets this.
     */
    var isValidatedGroup: Boolean = false
    /**
     * Set when status 1 or 5 is picked, or when a group row gets status 1 or 6, and not cleared in
     * this class. From then on, group submission demands client details.
     */
    var hasConfirmedEvent: Boolean = false
    /**
     * Tracks the hidden switch. The payload reads the switch itself rather than this field.
     */
    var isHidden: Boolean = false
    var isSectionChanged: Boolean = false

    /**
     * Group event info
     * required for group events
     */
    lateinit var groupEventsAdapter: GroupEventsAdapter
    /**list of group events */
    var groupList: ArrayList<KeyPairBoolData> = ArrayList()
    /**group events data */
    var mdetails: ArrayList<MultiEventDetails> = ArrayList()
    /**
     * Snapshot of the event rows that createLoadInOut takes before it rebuilds mdetails with
     * load-in and load-out rows around them.
     */
    var originalMdetails: ArrayList<MultiEventDetails> = ArrayList()
    /**group dates data */
    var groupDates: ArrayList<String> = ArrayList()

    /**
     * Multi events data
     * prepare data for each group event
     */
    lateinit var multiEventsAdapter: MultipleEventsAdapter
    /** multi events select dates time info */
    var selectedDates: ArrayList<Calendar> = ArrayList()
    /** multi events prepared data */
    var groupedEvents: ArrayList<MultipleEvents> = ArrayList()

    /**
     * Category entries in spinner order minus the placeholder, so spinner position p maps to index
     * p - 1.
     */
    private var mCategoryList: List<CommonDropDown> = ArrayList()
    /**section data */
    private var mSectionList: List<KeyPairBoolData> = ArrayList()
    /**
     * Secondary spaces offered by getSecondaryList. The selection callback writes the chosen ids
     * into secondarySpace.
     */
    private var mSecondaryList: List<KeyPairBoolData> = ArrayList()
    /**
     * Incharge entries in spinner order minus the placeholder, so spinner position p maps to index
     * p - 1.
     */
    private var mPrimaryInchargeList: List<CommonDropDown> = ArrayList()
    /**status data */
    /*For Spinner Data*/
    private var mStatusList: ArrayList<CommonDropDown> = ArrayList()
    /**weightage data */
    private var mWeightageList: ArrayList<CommonDropDown> = ArrayList()
    /** space combo data */
    private var mSpaceComboList: MutableList<CalendarDropDown> = ArrayList()

    /**
     * Per-space limits and blackout data from getSectionDayMaxCount. verifyMaxBlackout reads it,
     * and it is handed to both grid adapters.
     */
    var sectionDayCountList: List<SectionDayCount> = ArrayList()

    /** my preference */
    private lateinit var myPreference: MyPreference
    /**
     * A single-state red ColorStateList used as the helper text colour whenever a field error is
     * shown.
     */
    var myList: ColorStateList? = null

    /** default day flag */
    var dayFlag: Int = 2
    /** default day max time in grid layout */
    var maxtime: Int = 29

    /**
     * Sent unchanged in each EventInfoDetail.
     */
    var noteFlag: Int = 0
    /**
     * Start from the loaded booking. Group submission overwrites them from each client in turn, so
     * the last client's flags are the ones sent.
     */
    var isSent: Boolean = false
    var isReceived: Boolean = false
    var isSigned: Boolean = false
    /**
     * Set by verifyMaxBlackout. While true, the submit button only shows errorMsg and never calls
     * processCreateBooking.
     */
    var isError: Boolean = false
    var address: String? = null
    var emailId: String? = null
    var contactno: String? = null
    var loadIn: String? = null
    var loadOut: String? = null
    var eventName: String? = null
    var eventgroupname: String = ""
    var comments: String? = null
    /*For Events*/
    var details: EventInfoDetails? = null
    var clientdetails: ArrayList<ClientListDetails> = ArrayList()
    /**
     * Defaults to 2, the entry that getStatusList preselects for new bookings. The status spinner
     * updates it by matching display names.
     */
    var statusId: Int = 2
    /**
     * Equals the event type spinner position plus one, so the spinner order must follow ids 1, 2,
     * 3. The type 3 form is labelled "Group Event".
     */
    var typeId: Int = 1
    var startDate: String? = null
    var endDate: String? = null
    /**
     * Shared scratch for the picker dialogs. The cancel handlers build their time from mHour and
     * mMinute, which hold the time at which the time dialog was opened.
     */
    var mHour: Int = 0
    var mMinute: Int = 0
    var mYear: Int = 0
    var mMonth: Int = 0
    var mDay: Int = 0
    /**current selected date for calendar*/
    var selectedDate: String? = null
    /**
     * Held as "#rrggbb". It comes from the colour picker or from details.eventColor, and is copied
     * into every grid row and the fallback row.
     */
    var selectedColor: String? = null
    /** error msg for event booking */
    var errorMsg: String = ""
    /**
     * Display name of the chosen incharge, taken from the spinner or from the prefill in
     * getPrimaryInchargeList.
     */
    var inchargeName: String? = null
    var sectionName: String? = null
    var clientId: Int = 0
    /** set the default main session */
    var session: String = "All"
    /**grid start time */
    var stime = "00:00"
    /**
     * Date part of the last date picked, in Utils.sformat. Cancel handlers append an unpadded
     * hour:minute to it.
     */
    var dueDate: String? = null

    /**
     * The order of setup matters. The content view must exist before initObject, which fills
     * fields and starts service requests. initSpinner then attaches listeners that turn spinner
     * positions into ids, initRecyclerView prepares the lists, and addClickListners routes taps to
     * onClick and the switches to onCheckedChanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_event_booking)

        initObject()

        initSpinner()

        initRecyclerView()

        addClickListners()
    }

    /**
     * Picks 12- or 24-hour day bounds, builds the error colour and seeds the form. There are two
     * paths: an "id" extra loads an existing booking, while a "selectedDate" without "id" starts a
     * new one from that moment.
     */
    private fun initObject() {
        bookingService = BookingCalendarService(this)
        data = this
        // Utils.tformat "hh:mm a" means the UI shows 12-hour times, so the day bounds must be
        // written in that same form for later parsing to succeed.
        if (Utils.tformat == "hh:mm a") {
            stime = "12:00 AM"
            etime = "11:59 PM"
        } else {
            stime = "00:00"
            etime = "23:59"
        }
        myPreference = MyPreference(this)
        // One state, enabled, mapped to red. This gives a colour list that setHelperTextColor can
        // use for every error.
        val colorStates: Array<IntArray> = arrayOf(intArrayOf(android.R.attr.state_enabled)
        );
        val colors: IntArray = intArrayOf(Color.RED
        )
        myList = ColorStateList(colorStates, colors);
        // Epoch millis of now, reused only to make the "VPRO-" booking id unique per creation.
        val currentDate = Calendar.getInstance().getTimeInMillis();
        // serverFormat reads and writes selectedDate. uiFormat is the date-time form every date
        // field uses. availFormat and availReqFormat build the day-count range from the selected
        // moment to etime on the same day.
        val serverFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        val uiFormat = SimpleDateFormat(Utils.sformat + " " + Utils.tformat, Locale.getDefault())
        val availFormat = SimpleDateFormat("yyyy-MM-dd'T'" + Utils.tformat)
        val dueDateFormat = SimpleDateFormat(Utils.sformat)
        val defaultDateFormat = SimpleDateFormat(Utils.sformat)
        val availReqFormat = SimpleDateFormat("yyyy-MM-dd'T'")

        val extras = intent.extras

        //default to the current date
        selectedDate = serverFormat.format(Calendar.getInstance().getTime())


        // Editing path. Only the ids and selectedDate are stored here, and getBookedEvent fills
        // the rest of the form when the detail reply arrives.
        if (extras != null && extras.containsKey("id")) {
            eventdetailid = extras.getInt("id")
            eventgroupid = extras.getInt("eventGroupId")
            eventid = extras.getInt("eventId")
            selectedDate = extras.getString("selectedDate")

            /****** API Call for booking details *****/
            bookingService!!.getBookingDetail(data, eventdetailid, findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))
        } else if (extras != null && extras.containsKey("selectedDate")) {
            selectedDate = extras.getString("selectedDate")
            // New booking: the id is shown in the field and kept in bookingId for the payload.
            findViewById<TextInputEditText>(R.id.etxt_booking_id).setText("VPRO-" + currentDate)
            bookingId = "VPRO-" + currentDate
            var date: Date? = null
            try {
                // If parsing fails, date stays null, the fields stay empty and the day-count
                // request is skipped.
                date = serverFormat.parse(selectedDate)
                /*** filling the form with the selected date while creating an event */
                findViewById<TextInputEditText>(R.id.etxt_start_date).setText(uiFormat.format(date))
                // The end and load-out fields take the selected day with etime, while the other
                // fields take the selected time. A new booking therefore spans from the tapped
                // moment to the end of that day.
                findViewById<TextInputEditText>(R.id.etxt_end_date).setText(defaultDateFormat.format(date) + " " + etime);
                findViewById<TextInputEditText>(R.id.etxt_main_act).setText(uiFormat.format(date))
                findViewById<TextInputEditText>(R.id.etxt_plan_date).setText(uiFormat.format(date))
                findViewById<TextInputEditText>(R.id.etxt_loadin_date).setText(uiFormat.format(date));
                findViewById<TextInputEditText>(R.id.etxt_group_date).setText(dueDateFormat.format(date));
                findViewById<TextInputEditText>(R.id.etxt_load_out).setText(defaultDateFormat.format(date) + " " + etime);
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            /***** API Call for section listing ****/
            bookingService!!.getSectionList(data)

            /***** API Call for secondary space listing ****/
            bookingService!!.getSecondaryList(data)

            // Each dropdown loader fills its spinner and reports back through the matching
            // override, for example getStatusList and getCategoryList.
            bookingService!!.getStatusList(findViewById<AppCompatSpinner>(R.id.spn_status), data)

            bookingService!!.getGroupName(findViewById<SingleSpinnerSearch>(R.id.spn_group_name), 0, data)

            /***** API Call for event category listing ****/
            bookingService!!.getCategoryList(findViewById<AppCompatSpinner>(R.id.spn_evnt_category), data)
            bookingService!!.getPrimaryInchargeList(findViewById<AppCompatSpinner>(R.id.spn_primary_incharge), data)
            // Asks for space limits from the selected moment to the end of that day. The reply
            // lands in getSectionDayMaxCount.
            if (date != null) {
                bookingService!!.getSectionDayMaxCount(data, availFormat.format(date), availReqFormat.format(date) + etime);
            }
        }

        // The form scroll view is revealed only after both paths have been set up.
        findViewById<NestedScrollView>(R.id.sView).visibility = View.VISIBLE;
    }

    /**
     * All date fields, section headers and buttons share onClick, which branches on the view id.
     * The two switches share onCheckedChanged.
     */
    private fun addClickListners() {
        findViewById<TextInputEditText>(R.id.etxt_start_date).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.etxt_main_act).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.etxt_plan_date).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.etxt_end_date).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.etxt_loadin_date).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.etxt_group_date).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.etxt_load_out).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_basic_details).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_grid_details).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_date_details).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_other_details).setOnClickListener(this)
        findViewById<TextView>(R.id.lbl_client_details).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.etxt_color_code).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
        findViewById<Button>(R.id.btn_validate).setOnClickListener(this)
        findViewById<Button>(R.id.btn_validate_group).setOnClickListener(this)

        findViewById<Switch>(R.id.tgle_blocked).setOnCheckedChangeListener(this)
        findViewById<Switch>(R.id.tgle_hidden).setOnCheckedChangeListener(this)

        // For group bookings the event name comes from the group spinner, so tapping the name
        // opens that spinner instead.
        findViewById<TextInputEditText>(R.id.etxt_event_name).setOnClickListener {
            if (typeId == 3) {
                findViewById<SingleSpinnerSearch>(R.id.spn_group_name).performClick()
            }
        }
    }

    /**
     * Called again from getBookedEvent and onActivityResult. Turning off the item animator makes
     * the full refreshes from notifyDataSetChanged redraw without animating.
     */
    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rc_multiEvents).layoutManager = WrapContentLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rc_multiEvents).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rc_multiEvents).itemAnimator = null
        findViewById<RecyclerView>(R.id.rc_clientinfo).layoutManager = WrapContentLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rc_clientinfo).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rc_clientinfo).setHasFixedSize(true)
    }

    /**
     * Builds the weightage spinner from the list with "Select WeightAge" at index 0. While
     * scanning, it finds the loaded booking's weightage, sets weightageId to it and shows that
     * entry's name in the label.
     */
    private fun getWeightageList(weightagelist: ArrayList<CommonDropDown>) {
        mWeightageList = weightagelist
        var weightage: String? = ""
        if (weightagelist != null && weightagelist.size > 0) {
            val mSpinnerList = ArrayList<String?>()
            mSpinnerList.add("Select WeightAge")
            for (item in weightagelist) {
                val (id, displayName) = item
                mSpinnerList.add(displayName)
                // A weightage of 0 on the booking means none, so no entry is matched and the label
                // stays as it was.
                if (details != null && details!!.weightage != 0) {
                    if (id != null && details!!.weightage == id) {
                        weightage = displayName.toString()
                        weightageId = id
                    }
                }
            }
            val adapter = ArrayAdapter(this, R.layout.custom_spinner_item, R.id.custom_spinner_item, mSpinnerList)
            findViewById<AppCompatSpinner>(R.id.spn_weightage).setAdapter(adapter)
        }
        if (weightage != null && weightage.isNotEmpty()) {
            findViewById<TextInputEditText>(R.id.lbl_weightage).setText(weightage)
        }
    }

    /**
     * Attaches the listeners that turn spinner positions into ids and mirror the choice into the
     * read-only label fields above each spinner.
     */
    private fun initSpinner() {
        findViewById<AppCompatSpinner>(R.id.spn_evnt_category).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the placeholder. It clears catId and the label, and any other
                // position p reads entry p - 1.
                if (mCategoryList != null && mCategoryList!!.size > 0) {
                    if (position == 0) {
                        catId = 0
                        findViewById<TextInputEditText>(R.id.lbl_evnt_category).setText("")
                    } else {
                        catId = mCategoryList!![position - 1].id!!
                        findViewById<TextInputEditText>(R.id.lbl_evnt_category).setText(mCategoryList!![position - 1].displayName)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        findViewById<AppCompatSpinner>(R.id.spn_evnt_type).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Besides setting typeId, this switches panels: type 2 shows the Validate button
                // and grid header, and type 3 hides status and weightage.
                typeId = position + 1
                if (typeId == 2) {
                    findViewById<Button>(R.id.btn_validate).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.txt_grid_details).setVisibility(View.VISIBLE)
                    findViewById<TextInputLayout>(R.id.lt_status).setVisibility(View.VISIBLE)
                    findViewById<TextInputLayout>(R.id.lt_weightage).setVisibility(View.VISIBLE)
                } else if (typeId == 3) {
                    findViewById<TextInputLayout>(R.id.lt_status).setVisibility(View.GONE)
                    findViewById<TextInputLayout>(R.id.lt_weightage).setVisibility(View.GONE)
                } else {
                    findViewById<Button>(R.id.btn_validate).setVisibility(View.GONE)
                    // A single-day booking keeps the grid header only if a grid was already
                    // validated, which the blocked switch does.
                    if (isValidated) {
                        findViewById<TextView>(R.id.txt_grid_details).setVisibility(View.VISIBLE)
                    } else {
                        findViewById<TextView>(R.id.txt_grid_details).setVisibility(View.GONE)
                    }
                    findViewById<TextInputLayout>(R.id.lt_status).setVisibility(View.VISIBLE)
                    findViewById<TextInputLayout>(R.id.lt_weightage).setVisibility(View.VISIBLE)
                }
                findViewById<TextInputEditText>(R.id.lbl_evnt_type)
                    .setText(findViewById<AppCompatSpinner>(R.id.spn_evnt_type).getSelectedItem().toString())
                // Chained assignment that clears all three companion error strings. A new type
                // invalidates any grid check made for the old one.
                confirmTentativeError = ""
                gridError = confirmTentativeError
                AllError = gridError
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        findViewById<TextInputEditText>(R.id.lbl_status).setOnClickListener{findViewById<AppCompatSpinner>(R.id.spn_status).performClick()}
        findViewById<TextInputEditText>(R.id.lbl_section).setOnClickListener {findViewById<MultiSpinnerSearch>(R.id.spn_section).performClick()}
        findViewById<TextInputEditText>(R.id.lbl_secondary_space).setOnClickListener { findViewById<MultiSpinnerSearch>(R.id.spn_secondary_space).performClick() }
        findViewById<TextInputEditText>(R.id.lbl_weightage).setOnClickListener{findViewById<AppCompatSpinner>(R.id.spn_weightage).performClick()}
        findViewById<TextInputEditText>(R.id.lbl_primary_incharge).setOnClickListener{findViewById<AppCompatSpinner>(R.id.spn_primary_incharge).performClick()}
        findViewById<TextInputEditText>(R.id.lbl_evnt_type).setOnClickListener{findViewById<AppCompatSpinner>(R.id.spn_evnt_type).performClick()}
        findViewById<TextInputEditText>(R.id.lbl_evnt_category).setOnClickListener{findViewById<AppCompatSpinner>(R.id.spn_evnt_category).performClick()}
        // Sets statusId and enables or disables weightage. Only status 2 allows a weightage, and
        // other statuses clear the label.
        findViewById<AppCompatSpinner>(R.id.spn_status).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                var position = position
                if (mStatusList != null && mStatusList!!.size > 0) {
                    // The spinner position is not used. The entry is found by its display name,
                    // because getStatusList may drop "Cancelled" and "Released" from the spinner.
                    // With those removed, spinner positions no longer line up with mStatusList.
                    position = mStatusList!!.indexOfFirst { t -> t.displayName == findViewById<AppCompatSpinner>(R.id.spn_status).getSelectedItem().toString() }
                    if (position >= 0) {
                        statusId = mStatusList!![position].id!!
                        findViewById<TextInputEditText>(R.id.lbl_status)
                            .setText(findViewById<AppCompatSpinner>(R.id.spn_status).getSelectedItem().toString())
                    }
                    // Once status 1 or 5 is picked, hasConfirmedEvent stays true, which makes
                    // client details mandatory for group submission.
                    if (statusId == 1 || statusId == 5) {
                        hasConfirmedEvent = true
                    }
                    if (statusId != 2) {
                        findViewById<TextInputEditText>(R.id.lbl_weightage).setEnabled(false)
                        findViewById<TextInputEditText>(R.id.lbl_weightage).setFocusable(false)
                        findViewById<AppCompatSpinner>(R.id.spn_weightage).setEnabled(false)
                        findViewById<TextInputEditText>(R.id.lbl_weightage).setText("")
                        findViewById<AppCompatSpinner>(R.id.spn_weightage).setBackgroundColor(Color.parseColor("#F5F5F5"))
                    } else {
                        findViewById<TextInputEditText>(R.id.lbl_weightage).setEnabled(true)
                        findViewById<TextInputEditText>(R.id.lbl_weightage).setFocusable(true)
                        findViewById<AppCompatSpinner>(R.id.spn_weightage).setEnabled(true)
                        if (weightageId > 0) {
                            findViewById<TextInputEditText>(R.id.lbl_weightage).setText(weightageId.toString())
                        }
                        findViewById<AppCompatSpinner>(R.id.spn_weightage).setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Names shaped like "3_text" are accepted only when their number equals the current
        // weightageId. A different number shows an alert and keeps the old value. Names without
        // "_" are always accepted, and a non-numeric prefix is silently ignored.
        findViewById<AppCompatSpinner>(R.id.spn_weightage).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (mWeightageList != null && mWeightageList!!.size > 0) {
                    if (position == 0) {
                        weightageId = 0
                        findViewById<TextInputEditText>(R.id.lbl_weightage).setText("")
                    } else {
                        val txt = mWeightageList!![position - 1].displayName!!
                        if (txt.contains("_")) {
                            val texts = txt.split("_").toTypedArray()
                            try {
                                // For example, with weightageId 3, picking "3_x" sets weightageId
                                // to that entry's id, while picking "4_y" raises "Select a Valid
                                // Weightage".
                                if (texts.isNotEmpty() && texts[0].toInt() != weightageId) {
                                    AlertDialog.Builder(this@CreateBookingActivity)
                                        .setTitle("Event Booking")
                                        .setMessage("Select a Valid Weightage")
                                        .setPositiveButton(android.R.string.ok) { dialog, which -> dialog.dismiss() }
                                        .setNegativeButton(android.R.string.cancel) { dialog, which -> dialog.dismiss() }
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show()
                                } else if (texts != null && texts.size > 0 && texts[0].toInt() == weightageId) {
                                    weightageId = mWeightageList!![position - 1].id!!
                                    findViewById<TextInputEditText>(R.id.lbl_weightage).setText(mWeightageList!![position - 1].displayName)
                                }
                            } catch (e: Exception) {
                            }
                        } else {
                            weightageId = mWeightageList!![position - 1].id!!
                            findViewById<TextInputEditText>(R.id.lbl_weightage).setText(mWeightageList!![position - 1].displayName)
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Position 0 clears the incharge. Otherwise entry p - 1 sets inchargeId and the name shown
        // in the label.
        findViewById<AppCompatSpinner>(R.id.spn_primary_incharge).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (mPrimaryInchargeList != null && mPrimaryInchargeList!!.size > 0) {
                    if (position == 0) {
                        inchargeId = 0
                        findViewById<TextInputEditText>(R.id.lbl_primary_incharge).setText("")
                    } else {
                        inchargeId = mPrimaryInchargeList!![position - 1].id!!
                        inchargeName = mPrimaryInchargeList!![position - 1].displayName
                        findViewById<TextInputEditText>(R.id.lbl_primary_incharge).setText(inchargeName)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Central tap handler. It submits the form, opens pickers, toggles the four panels and runs
     * the Validate actions.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_submit -> {
                // Weightage only applies to status 2, so it is dropped before validation for any
                // other status.
                if (statusId != 2) {
                    weightageId = 0
                }
                // verifyMaxBlackout sets isError when a chosen space is blacked out or full. The
                // form is not submitted until the spaces or dates change and the check passes.
                if (isError) {
                    findViewById<TextView>(R.id.error_client_details).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.error_client_details).text = errorMsg
                } else {
                    findViewById<TextView>(R.id.error_client_details).visibility = View.GONE
                    errorMsg = ""
                    findViewById<TextView>(R.id.error_client_details).text = ""
                    processCreateBooking()
                }
            }

            R.id.img_back -> onBackPressed()

            // Position -1 tells the client screen, and then onActivityResult, that a new client is
            // being added rather than an existing one replaced.
            R.id.lbl_client_details -> oAddUpdateClient(-1, cdetail)

            // The panels behave as an accordion: the tapped one toggles and the others are hidden.
            R.id.txt_basic_details -> {
                if (findViewById<LinearLayout>(R.id.ll_basic_details).isShown) {
                    findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.VISIBLE
                }
                findViewById<LinearLayout>(R.id.ll_date_details).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_other_details).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_grid_details).visibility = View.GONE
            }
            // For group bookings the dates panel is the multi-date group panel rather than the
            // start and end fields.
            R.id.txt_date_details -> {
                if (findViewById<LinearLayout>(R.id.ll_date_details).isShown || findViewById<LinearLayout>(R.id.ll_group_details).isShown) {
                    findViewById<LinearLayout>(R.id.ll_date_details).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_group_details).visibility = View.GONE
                } else {
                    if(typeId!=3) {
                        findViewById<LinearLayout>(R.id.ll_date_details).visibility = View.VISIBLE
                    }
                    else{
                        findViewById<LinearLayout>(R.id.ll_group_details).visibility=View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_date_details).visibility = View.GONE
                    }
                }

                findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_other_details).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_grid_details).visibility = View.GONE

            }

            R.id.txt_other_details -> {

                if (findViewById<LinearLayout>(R.id.ll_other_details).isShown) {
                    findViewById<LinearLayout>(R.id.ll_other_details).visibility = View.GONE

                } else {
                    findViewById<LinearLayout>(R.id.ll_other_details).visibility = View.VISIBLE

                }
                findViewById<LinearLayout>(R.id.ll_date_details).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_grid_details).visibility = View.GONE
                // Group bookings have no blocked option and no secondary space, so those controls
                // are hidden when the other-details panel opens.
                if(typeId==3) {
                    findViewById<Switch>(R.id.tgle_blocked).visibility = View.GONE
                    findViewById<TextView>(R.id.textView38).visibility = View.GONE
                    findViewById<TextInputEditText>(R.id.lbl_secondary_space).visibility = View.GONE
                }
                else{
                    findViewById<Switch>(R.id.tgle_blocked).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.textView38).visibility = View.VISIBLE
                    findViewById<TextInputEditText>(R.id.lbl_secondary_space).visibility = View.VISIBLE
                }

            }
            // Opening the grid panel rebuilds the adapter from the current rows. setMultiEventGrid
            // relies on this: it calls performClick on this header to show fresh server rows.
            R.id.txt_grid_details -> {

                if (findViewById<LinearLayout>(R.id.ll_grid_details).isShown) {
                    findViewById<LinearLayout>(R.id.ll_grid_details).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.ll_grid_details).visibility = View.VISIBLE

                }
                findViewById<LinearLayout>(R.id.ll_date_details).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_group_details).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_other_details).visibility = View.GONE

                // Creating the adapter clears gridError, since rows will be checked again as they
                // are edited.
                if (mdetails.size > 0 && mSectionList.size > 0) {
                    gridError=""
                    multiEventsAdapter = MultipleEventsAdapter(
                        this,
                        mdetails,
                        mSectionList,
                        statusId, sectionDayCountList,this
                    )
                    findViewById<RecyclerView>(R.id.rc_multiEvents).adapter = multiEventsAdapter
                    findViewById<RecyclerView>(R.id.rc_multiEvents).visibility = View.VISIBLE
                }
                // When both row lists are filled, the group adapter wins because it is assigned
                // last.
                if (groupedEvents.size > 0 && mSectionList.size > 0) {
                    Log.i("jjjj", "jj"+Gson().toJson(groupedEvents))
                    groupEventsAdapter = GroupEventsAdapter(
                        this,
                        groupedEvents,
                        mSectionList,
                        mStatusList,
                        sectionDayCountList,this
                    )
                    findViewById<RecyclerView>(R.id.rc_multiEvents).adapter = groupEventsAdapter
                    findViewById<RecyclerView>(R.id.rc_multiEvents).visibility = View.VISIBLE
                }
            }



            R.id.etxt_color_code -> {
                showColorPicker()
            }
            // A new start or end date makes the grid stale, so Validate must be pressed again
            // before a type 2 submission.
            R.id.etxt_start_date -> {
                mStartDatePicker()
                isValidated = false
            }
            // Load-in and load-out only become grid rows while the blocked switch is on, so only
            // then do they make the grid stale.
            R.id.etxt_load_out -> {
                mLoadOutPicker()
                if (findViewById<Switch>(R.id.tgle_blocked).isChecked) {
                    isValidated = false
                }
            }
            R.id.etxt_end_date -> {
                mEndDatePicker()
                isValidated = false
            }
            R.id.etxt_loadin_date -> {
                mLoadInDatePicker()
                if (findViewById<Switch>(R.id.tgle_blocked).isChecked) {
                    isValidated = false
                }
            }
            R.id.etxt_group_date -> openDatePicker()
            R.id.etxt_main_act -> mMainDatePicker()
            // The plan date uses the generic picker, which chains into timePicker.
            R.id.etxt_plan_date -> mDatePicker(v as TextView)
            // createEventGrid builds rows from the date fields and posts them, and the server's
            // version returns through setMultiEventGrid. isValidated is set before the name check.
            R.id.btn_validate -> {
                isValidated = true
                val value :String = findViewById<TextInputEditText>(R.id.etxt_event_name).text.toString()
                if(value.isNotEmpty() && sectionId.isNotEmpty()) {
                    createEventGrid()
                    findViewById<TextView>(R.id.error_validate_date).visibility = View.GONE
                }
                else{
                    findViewById<TextView>(R.id.error_validate_date).text="Event name should not be empty"
                    findViewById<TextView>(R.id.error_validate_date).visibility = View.VISIBLE
                }
            }
            // Needs a name, picked dates, a status and at least one section or zone. The dates go
            // as a comma-joined list of yyyy-MM-dd values, and the reply arrives in
            // setGroupEventGrid.
            R.id.btn_validate_group -> {
                val value :String = findViewById<TextInputEditText>(R.id.etxt_event_name).text.toString()
                if(value.isNotEmpty()  && groupDates.size > 0 && statusId!=0 && (( !osectionId.equals("0"))||(!ozoneId.equals("0")))) {
                    isValidatedGroup=true
                    findViewById<TextInputLayout>(R.id.lt_group_date).isErrorEnabled = false
                    bookingService!!.getGroupEventGrid(
                        this@CreateBookingActivity,
                        findViewById<AVLoadingIndicatorView>(R.id.Progress_bar),
                        findViewById<TextInputEditText>(R.id.etxt_event_name).text.toString(),
                        eventid,
                        statusId,
                        eventgroupid,
                        osectionId,
                        ozoneId,
                        groupDates.joinToString(",")
                    )
                }
                else{
                    // All three checks write the same error slot, so the last failing one is
                    // shown. A missing date beats a missing space, which beats a missing name.
                    if(findViewById<TextInputEditText>(R.id.etxt_event_name).text.toString().isEmpty()){
                        findViewById<TextInputLayout>(R.id.lt_group_date).error= "Event name are mandatory"
                    }
                    if(osectionId.equals("0") && ozoneId.equals("0")){
                        findViewById<TextInputLayout>(R.id.lt_group_date).error= "Primary Space are mandatory"
                    }
                    if(groupDates.isEmpty()){
                        findViewById<TextInputLayout>(R.id.lt_group_date).error= "Select Event Dates"
                    }
                    findViewById<TextInputLayout>(R.id.lt_group_date).isErrorEnabled = true
                    findViewById<TextInputLayout>(R.id.lt_group_date).setHelperTextColor(myList)
                }
            }



            // This link is wired only in getBookedEvent for a booking with a group. It fetches the
            // group grid with blank zone and date arguments, turns the form into a type 3 booking,
            // and copies the group name into the event name.
            R.id.etxt_group_name -> {
                Log.i("bgg", eventid.toString()+","+statusId.toString()+","+eventgroupid.toString()+","+osectionId+","+ozoneId)
                bookingService!!.getGroupEventGrid(
                    this@CreateBookingActivity,
                    findViewById<AVLoadingIndicatorView>(R.id.Progress_bar),
                    findViewById<TextInputEditText>(R.id.etxt_event_name).text.toString(),
                    eventid,
                    statusId,
                    eventgroupid,
                    osectionId,
                    " ",
                    " "
                )
                typeId=3
                bookingService!!.getGroupName(
                    findViewById<SingleSpinnerSearch>(R.id.spn_group_name),
                    eventgroupid,this
                )
                findViewById<TextInputLayout>(R.id.lt_status).visibility=View.GONE
                findViewById<TextInputLayout>(R.id.lt_weightage).visibility=View.GONE
                findViewById<TextInputLayout>(R.id.lt_booking_id).visibility=View.GONE
                findViewById<TextInputEditText>(R.id.etxt_event_name).setText(findViewById<TextView>(R.id.etxt_group_name).text.toString())
                findViewById<TextView>(R.id.etxt_group_name).visibility=View.GONE
                findViewById<TextInputLayout>(R.id.lt_evnt_type).isFocusable=false
                findViewById<TextInputLayout>(R.id.lt_evnt_type).isEnabled=false
                findViewById<TextInputEditText>(R.id.lbl_evnt_type).setText("Group Event")
            }
        }
    }

    /**
     * Opens the colour dialog preset to the current colour when there is one. The pick arrives in
     * onColorSelected.
     */
    private fun showColorPicker() {


        val builder = ColorPickerDialog.newBuilder().setDialogType(0)
            .setAllowPresets(true)
            .setShowAlphaSlider(false)
        if(!selectedColor.isNullOrEmpty())
        {
            builder.setColor(Color.parseColor(selectedColor))
        }
        builder.show(this)

    }

    /**
     * Picks a date, then a time. The result is capped at the start date, and while the blocked
     * switch is on the space day counts are asked for from load-in to load-out.
     */
    private fun mLoadInDatePicker() {
        try {
            var date1: Date? = null
            val lastDate: String = findViewById<TextInputEditText>(R.id.etxt_loadin_date).text.toString()
            if (lastDate.isNotEmpty()) {

                // The year is read by formatting "yyyy" because Date.year counts from 1900.
                // Date.month is already zero-based, as DatePickerDialog expects.
                date1 = Utils.getFormattedDateTime(lastDate)
                mYear = SimpleDateFormat("yyyy").format(date1).toInt()
                mMonth = date1.month
                mDay = date1.date

            } else {
                val c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR)
                mMonth = c.get(Calendar.MONTH)
                mDay = c.get(Calendar.DAY_OF_MONTH)
            }

            val datePickerDialog = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    calendar.set(Calendar.MONTH, monthOfYear)
                    calendar.set(Calendar.YEAR, year)
                    val stf =
                        SimpleDateFormat(Utils.sformat, Locale.getDefault())
                    // The field shows only the date until a time is chosen. dueDate keeps that
                    // date for the cancel handler.
                    date = stf.format(calendar.time)
                    dueDate = stf.format(calendar.time)
                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).setText(String.format("%s", dueDate))
                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).setError("", null)
                    // Utils.time "12" selects the 12-hour picker. Any other value selects the
                    // 24-hour one.
                    val is24HourFormat = Utils.time != "12"
                    val mcurrentTime = Calendar.getInstance()
                    mHour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
                    mMinute = mcurrentTime.get(Calendar.MINUTE)
                    val mTimePicker = TimePickerDialog(
                        this,
                        { timePicker, selectedHour, selectedMinute ->
                            calendar.set(Calendar.HOUR_OF_DAY, selectedHour)
                            calendar.set(Calendar.MINUTE, selectedMinute)

                            val format =
                                SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                            val formatedTime = format.format(calendar.time)

                            val mcurrentTime1 = Calendar.getInstance()
                            mcurrentTime1.set(Calendar.HOUR_OF_DAY, selectedHour)
                            mcurrentTime1.set(Calendar.MINUTE, selectedMinute)
                            val timeFormat = SimpleDateFormat(Utils.tformat)
                            val time = timeFormat.format(mcurrentTime1.time)
                            val startDate = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
                            var lastDate = ""
                            var arrivalTime = ""
                            try {

                                // Load-in is capped at the start date
                                if (startDate.isNotEmpty()) {
                                    // A load-in after the start is replaced by the start itself.
                                    // For example, with a start of 10:00 and a load-in pick of
                                    // 12:00 the same day, the field gets the start value.
                                    if (format.parse(startDate).before(format.parse(formatedTime))) {
                                        findViewById<TextInputEditText>(R.id.etxt_loadin_date).setText(startDate)
                                    } else {
                                        findViewById<TextInputEditText>(R.id.etxt_loadin_date).setText(formatedTime)
                                    }
                                } else {
                                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).setText(formatedTime)
                                }
                                lastDate =
                                    findViewById<TextInputEditText>(R.id.etxt_load_out).text.toString()
                                arrivalTime =
                                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).text.toString()
                                // Without both load-in and load-out there is no range to check, so
                                // no day-count request is made.
                                if (lastDate.isEmpty()) {
                                    return@TimePickerDialog
                                }
                                if (arrivalTime.isEmpty()) {
                                    return@TimePickerDialog
                                }


                            } catch (e: ParseException) {
                                return@TimePickerDialog
                            }
                            try {
                                try {
                                    val timeFormatter =
                                        SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                                    val dateFormatter =
                                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                                    // Load-in only becomes part of the bookable range while
                                    // blocked is on, so only then are the counts refreshed.
                                    if (findViewById<Switch>(R.id.tgle_blocked).isChecked) {
                                        bookingService!!.getSectionDayMaxCount(
                                            this,
                                            dateFormatter.format(timeFormatter.parse(arrivalTime)
                                            ),
                                            dateFormatter.format(
                                                timeFormatter.parse(lastDate)
                                            )
                                        )
                                    }


                                } catch (e: ParseException) {
                                }

                            } catch (ex: java.lang.Exception) {
                            }
                        },
                        mHour,
                        mMinute,
                        is24HourFormat
                    )
                    // Cancelling the time keeps the picked date and appends the hour and minute
                    // taken when the dialog opened.
                    mTimePicker.setOnCancelListener {
                        mLoadInDatePickerOnCancel(this, it)
                    }
                    mTimePicker.show()
                },
                mYear,
                mMonth,
                mDay
            )
            val startDate = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
            val format =
                SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
            // Load-in may be picked up to 30 days before the start date
            if (startDate.isNotEmpty()) {
                val sDate = format.parse(startDate)
                datePickerDialog.datePicker.maxDate = sDate.time
                datePickerDialog.datePicker.minDate =
                    sDate.time.minus(2592000000L)
            } else {
                datePickerDialog.datePicker.minDate =
                    System.currentTimeMillis().minus(2592000000L)
            }

            datePickerDialog.show()
        } catch (ex: java.lang.Exception) {

        }
    }

    // Cancel callback of the load-in time picker opened by mLoadInDatePicker: like the other date
    // fields, the field keeps the picked date and takes the current hour and minute, unpadded.
    private fun mLoadInDatePickerOnCancel(activity: CreateBookingActivity, dialog: DialogInterface) {
        val time: String = activity.mHour.toString() + ":" + activity.mMinute.toString()
        activity.findViewById<TextInputEditText>(R.id.etxt_loadin_date).setError("", null)
        activity.findViewById<TextInputEditText>(R.id.etxt_loadin_date).setText(activity.dueDate + " " + time)
    }

    /**
     * Picks the main act date and time. It holds the value at or after the start and pushes end
     * and load-out forward past it. It then rechecks the event type from the start-to-end span.
     */
    private fun mMainDatePicker() {
        try {
            val mainAct = findViewById<TextInputEditText>(R.id.etxt_main_act).text.toString()
            if (!mainAct.isNullOrEmpty()) {
                val formattedDateTime = Utils.getFormattedDateTime(mainAct)
                // The year is taken by formatting, because Date.year is offset by 1900.
                mYear = SimpleDateFormat("yyyy").format(formattedDateTime).toInt()
                mMonth = formattedDateTime.month
                mDay = formattedDateTime.date
            } else {
                val c = Calendar.getInstance()
                mYear = c[Calendar.YEAR]
                mMonth = c[Calendar.MONTH]
                mDay = c[Calendar.DAY_OF_MONTH]
            }

            // Launch Date Picker Dialog
            val dpd = DatePickerDialog(
                this,
                { view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                    val cal = Calendar.getInstance()
                    cal[Calendar.DAY_OF_MONTH] = dayOfMonth
                    cal[Calendar.MONTH] = monthOfYear
                    cal[Calendar.YEAR] = year
                    val dateFormat = SimpleDateFormat(Utils.sformat, Locale.getDefault())
                    date = dateFormat.format(cal.time)
                    dueDate = dateFormat.format(cal.time)
                    findViewById<TextInputEditText>(R.id.etxt_main_act).setText(
                        String.format(
                            "%s",
                            dueDate
                        )
                    )
                    findViewById<TextInputEditText>(R.id.etxt_main_act).setError("", null)
                    val is24HourView = !Utils.time.equals("12")
                    val current =
                        Calendar.getInstance()
                    mHour = current[Calendar.HOUR_OF_DAY]
                    mMinute = current[Calendar.MINUTE]
                    val tpd = TimePickerDialog(
                        this,
                        { tp: TimePicker?, hourOfDay: Int, minute: Int ->
                            cal[Calendar.HOUR_OF_DAY] = hourOfDay
                            cal[Calendar.MINUTE] = minute
                            val inputPattern = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                            var selecteddate = inputPattern.format(cal.time)

                            // the main act may not start before the start date
                            val timeCal = Calendar.getInstance()
                            timeCal[Calendar.HOUR_OF_DAY] = hourOfDay
                            timeCal[Calendar.MINUTE] = minute
                            val inputtime = SimpleDateFormat(Utils.tformat)
                            val mtime = inputtime.format(timeCal.time)
                            val sdate = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
                            try {
                                if (!sdate.isNullOrEmpty()) {
                                    val date1 = inputPattern.parse(sdate)
                                    val showDate = inputPattern.parse(selecteddate)
                                    // A main act earlier than the start is replaced by the start
                                    // value.
                                    if (date1.after(showDate)) {
                                        selecteddate = sdate
                                    }
                                }
                                findViewById<TextInputEditText>(R.id.etxt_main_act).setText(selecteddate)
                                val edate = findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
                                val ldate = findViewById<TextInputEditText>(R.id.etxt_load_out).text.toString()
                                // An end or load-out before the new main act moves to the main
                                // act's day at etime, so the order start ≤ main act ≤ end holds.
                                if (!edate.isNullOrEmpty()) {
                                    val date2 = inputPattern.parse(edate)
                                    val showDate1 = inputPattern.parse(selecteddate)
                                    if (date2.before(showDate1)) {
                                        findViewById<TextInputEditText>(R.id.etxt_end_date).setText(
                                            dateFormat.format(
                                                inputPattern.parse(
                                                    selecteddate
                                                )
                                            ) + " " + this.etime
                                        )
                                    }
                                }
                                if (!ldate.isNullOrEmpty()) {
                                    val ldate1 = inputPattern.parse(ldate)
                                    val showDate1 = inputPattern.parse(selecteddate)
                                    if (ldate1.before(showDate1)) {
                                        findViewById<TextInputEditText>(R.id.etxt_load_out).setText(
                                            dateFormat.format(
                                                inputPattern.parse(
                                                    selecteddate
                                                )
                                            ) + " " + this.etime
                                        )
                                    }
                                }
                            } catch (e: ParseException) {
                            }

                            // difference between start date and end date
                            val sdate1 = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
                            // Reclassifies by span. For example, a start at 20:00 and an end at
                            // 06:00 the next day is only 10 hours, but the end falls on the day
                            // after the start and "06:00" ≥ "05:00", so type 1 becomes type 2.
                            val boundary = findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
                            if (!sdate1.isNullOrEmpty() && !boundary.isNullOrEmpty()) {
                                try {
                                    val smf = java.text.SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                                    val nxtDateformate = SimpleDateFormat(Utils.sformat)
                                    val date1 = smf.parse(sdate1)
                                    val showDate1 = smf.parse(boundary)
                                    val diff = kotlin.math.abs(showDate1.time - date1.time)
                                    val diffhours = TimeUnit.MILLISECONDS.toHours(diff)
                                    val printDifference: Int = printDifference(date1.time, showDate1.time)
                                    val nxtDate = nxtDateformate.format(DateUtils.addDays(date1, 1));
                                    // based on the date difference, having the classification
                                    if (findViewById<Switch>(R.id.tgle_blocked).isChecked == false &&
                                        (((nxtDate.equals(boundary.split(" ")[0]) && SimpleDateFormat("HH:mm").format(showDate1) >= "05:00") ||
                                                (diffhours > maxtime)) && (typeId == 1)) ||
                                        (findViewById<Switch>(R.id.tgle_blocked).isChecked && diffhours > maxtime && typeId == 1)
                                    ) {

                                        // Setting the selection fires the type listener, which
                                        // updates typeId. The panels are also made visible
                                        // directly here.
                                        findViewById<AppCompatSpinner>(R.id.spn_evnt_type).setSelection(1)
                                        findViewById<Button>(R.id.btn_validate).setVisibility(View.VISIBLE)
                                        findViewById<TextView>(R.id.txt_grid_details).setVisibility(View.VISIBLE)
                                        findViewById<TextInputLayout>(R.id.lt_status).setVisibility(View.VISIBLE)
                                        findViewById<TextInputLayout>(R.id.lt_weightage).setVisibility(View.VISIBLE)
                                    } else if (findViewById<Switch>(R.id.tgle_blocked).isChecked == false &&
                                        (printDifference <= 1 && SimpleDateFormat("HH:mm").format(showDate1) < "05:00" || (diffhours <= maxtime)) && typeId == 2 ||
                                        findViewById<Switch>(R.id.tgle_blocked).isChecked && (diffhours <= maxtime) && typeId == 2
                                    ) {
                                        findViewById<AppCompatSpinner>(R.id.spn_evnt_type).setSelection(0)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        },
                        mHour,
                        mMinute,
                        is24HourView
                    )

                    // On cancel the field keeps the picked date plus the hour and minute from when
                    // the dialog opened.
                    tpd.setOnCancelListener { dialog: DialogInterface ->
                        val tm = "$mHour:$mMinute"
                        findViewById<TextInputEditText>(R.id.etxt_main_act).setError("", null)
                        findViewById<TextInputEditText>(R.id.etxt_main_act).setText("$dueDate $tm")
                    }
                    tpd.show()
                }, mYear, mMonth, mDay
            )
            Log.i("bhhhhhh", "$mYear,$mMonth,$mDay")
            // The main act cannot be before the start. Without a start it cannot be before now.
            val sdate = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
            val smf = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
            if (sdate.isNullOrEmpty() == false) {
                val date1 = smf.parse(sdate)
                dpd.datePicker.minDate = date1.time
            } else {
                dpd.datePicker.minDate = System.currentTimeMillis()
            }
            dpd.show()
        } catch (ex: Exception) {
        }
    }

    /**
     * Same flow as the main act picker, but for the end. The end is held at or after the start,
     * main act and load-out are kept consistent, and the type is reclassified. Weightage and day
     * counts for the new range are then requested.
     */
    private fun mEndDatePicker() {
        try {
            val endDate = findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
            if (!endDate.isNullOrEmpty()) {
                val formattedDateTime = Utils.getFormattedDateTime(endDate)
                mYear = SimpleDateFormat("yyyy").format(formattedDateTime).toInt()
                mMonth = formattedDateTime.month
                mDay = formattedDateTime.date
            } else {
                val c = Calendar.getInstance()
                mYear = c[Calendar.YEAR]
                mMonth = c[Calendar.MONTH]
                mDay = c[Calendar.DAY_OF_MONTH]
            }

            // Launch Date Picker Dialog
            val dpd = DatePickerDialog(
                this,
                { view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                    val cal = Calendar.getInstance()
                    cal[Calendar.DAY_OF_MONTH] = dayOfMonth
                    cal[Calendar.MONTH] = monthOfYear
                    cal[Calendar.YEAR] = year
                    val dateFormat = SimpleDateFormat(Utils.sformat, Locale.getDefault())
                    date = dateFormat.format(cal.time)
                    dueDate = dateFormat.format(cal.time)
                    findViewById<TextInputEditText>(R.id.etxt_end_date).setText(String.format("%s", dueDate))
                    findViewById<TextInputEditText>(R.id.etxt_end_date).setError("", null)
                    val is24HourView = !Utils.time.equals("12")
                    val current =
                        Calendar.getInstance()
                    mHour = current[Calendar.HOUR_OF_DAY]
                    mMinute = current[Calendar.MINUTE]
                    val tpd = TimePickerDialog(
                        this,
                        { tp: TimePicker?, hourOfDay: Int, minute: Int ->
                            cal[Calendar.HOUR_OF_DAY] = hourOfDay
                            cal[Calendar.MINUTE] = minute
                            val inputPattern = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                            var selecteddate = inputPattern.format(cal.time)
                            val timeCal = Calendar.getInstance()
                            timeCal[Calendar.HOUR_OF_DAY] = hourOfDay
                            timeCal[Calendar.MINUTE] = minute
                            val inputtime = SimpleDateFormat(Utils.tformat)
                            val mtime = inputtime.format(timeCal.time)
                            val sdate = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
                            try {
                                if (!sdate.isNullOrEmpty()) {
                                    val date1 = inputPattern.parse(sdate)
                                    val showDate = inputPattern.parse(selecteddate)
                                    // An end earlier than the start is replaced by the start.
                                    if (date1.after(showDate)) {
                                        selecteddate = sdate
                                    }
                                }
                                findViewById<TextInputEditText>(R.id.etxt_end_date).setText(selecteddate)
                                val edate = findViewById<TextInputEditText>(R.id.etxt_main_act).text.toString()
                                val ldate = findViewById<TextInputEditText>(R.id.etxt_load_out).text.toString()
                                if (!edate.isNullOrEmpty()) {
                                    val date2 = inputPattern.parse(edate)
                                    val showDate1 = inputPattern.parse(selecteddate)
                                    // A main act after the new end is pulled back to the end's day
                                    // at the picked time.
                                    if (date2.after(showDate1)) {
                                        findViewById<TextInputEditText>(R.id.etxt_main_act).setText(
                                            dateFormat.format(
                                                inputPattern.parse(
                                                    selecteddate
                                                )
                                            ) + " " + mtime
                                        )
                                    }
                                }
                                if (!ldate.isNullOrEmpty()) {
                                    val ldate1 = inputPattern.parse(ldate)
                                    val showDate1 = inputPattern.parse(selecteddate)
                                    // A load-out before the new end moves to the end's day at
                                    // etime.
                                    if (ldate1.before(showDate1)) {
                                        findViewById<TextInputEditText>(R.id.etxt_load_out).setText(
                                            dateFormat.format(
                                                inputPattern.parse(
                                                    selecteddate
                                                )
                                            ) + " " + this.etime
                                        )
                                    }
                                }
                            } catch (e: ParseException) {
                            }

                            // difference between start date and end date
                            val sdate1 = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
                            val boundary = findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
                            if (!sdate1.isNullOrEmpty() && !boundary.isNullOrEmpty()) {
                                try {
                                    val smf = java.text.SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                                    val smf1 = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                                    val date1 = smf.parse(sdate1)
                                    val showDate1 = smf.parse(boundary)
                                    val diff = kotlin.math.abs(showDate1.time - date1.time)
                                    val diffhours = TimeUnit.MILLISECONDS.toHours(diff)
                                    val printDifference: Int = printDifference(date1.time, showDate1.time)
                                    val nxtDateformate = SimpleDateFormat(Utils.sformat)
                                    val nxtDate = nxtDateformate.format(DateUtils.addDays(date1, 1))
                                    // Same test as in the main act picker. It moves type 1 to type
                                    // 2 when the span passes maxtime or ends at or after 05:00 on
                                    // the next day.
                                    if (findViewById<Switch>(R.id.tgle_blocked).isChecked == false && (((nxtDate.equals(boundary.split(" ")[0]) &&
                                                SimpleDateFormat("HH:mm").format(showDate1) >= "05:00") ||
                                                (diffhours > maxtime)) && (typeId == 1)) ||
                                        (findViewById<Switch>(R.id.tgle_blocked).isChecked && diffhours > maxtime && typeId == 1)
                                    ) {

                                        findViewById<AppCompatSpinner>(R.id.spn_evnt_type).setSelection(1)
                                    } else if (findViewById<Switch>(R.id.tgle_blocked).isChecked == false &&
                                        (printDifference <= 1 && SimpleDateFormat("HH:mm").format(showDate1) < "05:00" || (diffhours <= maxtime)) && typeId == 2
                                    ) {
                                        findViewById<AppCompatSpinner>(R.id.spn_evnt_type).setSelection(0)
                                    }
                                    // Weightage for the new start-to-end range in "yyyy-MM-dd
                                    // HH:mm". Position -1 makes setSelectedWeightageList fill the
                                    // main weightage spinner.
                                    val smf2 = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
                                    bookingService!!.getWeightageOfSelectedDate(
                                        -1,
                                        smf2.format(smf.parse(sdate1)),
                                        smf2.format(smf.parse(boundary)),
                                        CreateBookingActivity.osectionId, CreateBookingActivity.ozoneId,
                                        eventdetailid, statusId, this@CreateBookingActivity
                                    )
                                    // With blocked off the bookable range is start to end. With it
                                    // on, the load-in and load-out pickers ask for the counts
                                    // instead.
                                    if (findViewById<Switch>(R.id.tgle_blocked).isChecked == false) {
                                        bookingService!!.getSectionDayMaxCount(
                                            this, smf1.format(smf.parse(sdate1)), smf1.format(smf.parse(boundary))
                                        )
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        },
                        mHour,
                        mMinute,
                        is24HourView
                    )

                    tpd.setOnCancelListener { dialog: DialogInterface ->
                        val tm = "$mHour:$mMinute"
                        findViewById<TextInputEditText>(R.id.etxt_end_date).setError("", null)
                        findViewById<TextInputEditText>(R.id.etxt_end_date).setText("$dueDate $tm")
                    }
                    tpd.show()
                }, mYear, mMonth, mDay
            )
            val sdate = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
            val smf = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
            if (sdate.isNullOrEmpty() == false) {
                val date1 = smf.parse(sdate)
                dpd.datePicker.minDate = date1.time
            } else {
                dpd.datePicker.minDate = System.currentTimeMillis()
            }
            dpd.show()
        } catch (ex: Exception) {
        }
    }

    /**
     * A date-only picker. It writes year, month index plus one and day joined by "-", without zero
     * padding, followed by etime. The earliest selectable day is the end date, or today when the
     * end is empty.
     */
    private fun mLoadOutPicker() {
        try {
            val loadOut = findViewById<TextInputEditText>(R.id.etxt_load_out).text.toString()
            if (!loadOut.isNullOrEmpty()) {
                val formattedDateTime = Utils.getFormattedDateTime(loadOut)
                mYear = SimpleDateFormat("yyyy").format(formattedDateTime).toInt()
                mMonth = formattedDateTime.month
                mDay = formattedDateTime.date
            } else {
                val c = Calendar.getInstance()
                mYear = c[Calendar.YEAR]
                mMonth = c[Calendar.MONTH]
                mDay = c[Calendar.DAY_OF_MONTH]
            }

            // Launch Date Picker Dialog
            val dpd = DatePickerDialog(
                this,
                { datePicker, year, monthOfYear, dayOfMonth ->
                    // Display Selected date in TextView
                    findViewById<TextInputEditText>(R.id.etxt_load_out).setText(
                        ((year.toString() + "-"
                                + (monthOfYear + 1) + "-" + dayOfMonth).toString() + " " + this.etime)
                    )
                }, mYear, mMonth, mDay
            )
            val sdate = findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
            val smf = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
            if (sdate.isNullOrEmpty() == false) {
                val date1 = smf.parse(sdate)
                dpd.datePicker.minDate = date1.time
            } else {
                dpd.datePicker.minDate = System.currentTimeMillis()
            }
            dpd.show()
        } catch (ex: Exception) {
        }
    }

    // Date and time picker callbacks and the booking-day and group-date handling they trigger.
    @RequiresApi(Build.VERSION_CODES.N)
    private fun loadOutDateSet(
        activity: CreateBookingActivity,
        view1: DatePicker?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        val c = Calendar.getInstance()
        c[Calendar.DAY_OF_MONTH] = dayOfMonth
        c[Calendar.MONTH] = monthOfYear
        c[Calendar.YEAR] = year

        val formatterSelectedDate = SimpleDateFormat(Utils.sformat, Locale.getDefault())

        activity.date = formatterSelectedDate.format(c.time)
        activity.dueDate = formatterSelectedDate.format(c.time)
        val display_reason = activity.findViewById<TextInputEditText>(R.id.etxt_load_out)
        display_reason.setText(String.format("%s", activity.dueDate))
        activity.findViewById<TextInputEditText>(R.id.etxt_load_out).setError("", null)
        val is24HourFormat: Boolean = Utils.time != "12"
        val mcurrentTime = Calendar.getInstance()
        activity.mHour = mcurrentTime[Calendar.HOUR_OF_DAY]
        activity.mMinute = mcurrentTime[Calendar.MINUTE]
        val mTimePicker = TimePickerDialog(activity, { view, hourOfDay, minute ->
            c[Calendar.HOUR_OF_DAY] = hourOfDay
            c[Calendar.MINUTE] = minute
            val formatterSelectedDateTime =
                SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
            var selectedDate = formatterSelectedDateTime.format(c.time)
            val cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY,hourOfDay)
            cal.set(Calendar.MINUTE, minute)
            val tt = SimpleDateFormat(Utils.tformat)
            val time = tt.format(cal.time)
            var sdate =
                activity.findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
            try {
                // Load-out never ends before the event end date
                if (!sdate.isEmpty()) {
                    // A load-out before the end is replaced by the end value.
                    if (formatterSelectedDateTime.parse(sdate).after(formatterSelectedDateTime.parse(selectedDate))) {
                        selectedDate = sdate
                    }
                }
                activity.findViewById<TextInputEditText>(R.id.etxt_load_out).setText(selectedDate)
                val sdate = activity.findViewById<TextInputEditText>(R.id.etxt_load_out).text.toString()
                val edate = activity.findViewById<TextInputEditText>(R.id.etxt_loadin_date).text.toString()
                if (sdate.isEmpty() || edate.isEmpty()) {
                } else {
                    val formatterSelectedDate1: SimpleDateFormat =
                        SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                    val formatterRequired =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    if (activity.findViewById<Switch>(R.id.tgle_blocked).isChecked) {
                        activity.bookingService!!.getSectionDayMaxCount(
                            activity,
                            formatterRequired.format(formatterSelectedDate1.parse(edate)),
                            formatterRequired.format(formatterSelectedDate1.parse(sdate)),
                        )
                    }
                }
            } catch (e: ParseException) {

            } catch (e: Exception) {

            }
        }, activity.mHour, activity.mMinute, is24HourFormat)
        // Cancel keeps the date and appends the hour and minute captured when the dialog opened.
        mTimePicker.setOnCancelListener {
            val time: String = activity.mHour.toString() + ":" + activity.mMinute.toString()
            activity.findViewById<TextInputEditText>(R.id.etxt_load_out).setError("", null)
            activity.findViewById<TextInputEditText>(R.id.etxt_load_out).setText(activity.dueDate + " " + time)
        }
        mTimePicker.show()
    }

    /**
     * Start picker. Past times are lifted to now and selectedDate is updated. The end, load-out
     * and main act are pushed forward, and load-in is pulled back, to keep their order. The type
     * is reclassified, and weightage and day counts are requested for the new range.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun mStartDatePicker() {
        try {
            val sdate = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
            if (sdate.isNotEmpty()) {
                val dt: Date = Utils.getFormattedDateTime(sdate)
                mYear = SimpleDateFormat("yyyy").format(dt).toInt()
                mMonth = dt.month
                mDay = dt.date

            } else {
                val c = Calendar.getInstance()
                mYear = c[Calendar.YEAR]
                mMonth = c[Calendar.MONTH]
                mDay = c[Calendar.DAY_OF_MONTH]
            }
            val datePickerDialog = DatePickerDialog(
                this,
                { view1, year, monthOfYear, dayOfMonth ->
                    val c = Calendar.getInstance()
                    c[Calendar.DAY_OF_MONTH] = dayOfMonth
                    c[Calendar.MONTH] = monthOfYear
                    c[Calendar.YEAR] = year
                    val formatterSelectedDate = SimpleDateFormat(Utils.sformat, Locale.getDefault())
                    date = formatterSelectedDate.format(c.time)
                    dueDate = formatterSelectedDate.format(c.time)
                    val display_reason = findViewById<TextInputEditText>(R.id.etxt_start_date)
                    display_reason.setText(String.format("%s", dueDate))
                    findViewById<TextInputEditText>(R.id.etxt_start_date).setError(
                        "",
                        null
                    )
                    val is24HourFormat: Boolean = Utils.time != "12"
                    val mcurrentTime = Calendar.getInstance()
                    mHour = mcurrentTime[Calendar.HOUR_OF_DAY]
                    mMinute = mcurrentTime[Calendar.MINUTE]
                    val mTimePicker =
                        TimePickerDialog(this, { view, hourOfDay, minute ->
                            c[Calendar.HOUR_OF_DAY] = hourOfDay
                            c[Calendar.MINUTE] = minute
                            val formatterSelectedDateTime =
                                SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                            var selectedDate = formatterSelectedDateTime.format(c.time)
                            val cal = Calendar.getInstance()
                            cal.set(Calendar.HOUR_OF_DAY,hourOfDay)
                            cal.set(Calendar.MINUTE, minute)
                            val tt = SimpleDateFormat(Utils.tformat)
                            val time = tt.format(cal.time)
                            // A start time in the past is replaced by the current time
                            if (c == Calendar.getInstance() ||
                                c.before(Calendar.getInstance())
                            ) {
                                selectedDate = formatterSelectedDateTime.format(Calendar.getInstance().time)
                            }
                            findViewById<TextInputEditText>(R.id.etxt_start_date).setText(
                                selectedDate
                            )
                            val formatterSelectedDate1 =
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
                            try {
                                // selectedDate follows the start, so later section picks ask for
                                // weightage on the new day.
                                this@CreateBookingActivity.selectedDate =
                                    formatterSelectedDate1.format(formatterSelectedDateTime.parse(selectedDate))
                            } catch (e: ParseException) {

                            }
                            var edate = findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
                            val ldout = findViewById<TextInputEditText>(R.id.etxt_load_out).text.toString()
                            val ldin = findViewById<TextInputEditText>(R.id.etxt_loadin_date).text.toString()
                            val plnD = findViewById<TextInputEditText>(R.id.etxt_plan_date).text.toString()
                            val mainAD = findViewById<TextInputEditText>(R.id.etxt_main_act).text.toString()
                            try {
                                // edate is reused as scratch for every field adjusted below. End
                                // and load-out move to the start day at etime when they fall
                                // before the new start.
                                if (!edate.isEmpty()
                                ) {
                                    if (formatterSelectedDateTime.parse(edate)
                                            .before(formatterSelectedDateTime.parse(selectedDate))
                                    ) {
                                        edate = (formatterSelectedDate.format(
                                            formatterSelectedDateTime.parse(
                                                selectedDate
                                            )
                                        )+ " "+etime)
                                        findViewById<TextInputEditText>(R.id.etxt_end_date).setText(edate)
                                    }
                                }

                                if (!ldout.isEmpty()
                                ) {
                                    if (formatterSelectedDateTime.parse(ldout)
                                            .before(formatterSelectedDateTime.parse(selectedDate))
                                    ) {
                                        edate = (formatterSelectedDate.format(
                                            formatterSelectedDateTime.parse(
                                                selectedDate
                                            )
                                        )+ " "+etime)
                                        findViewById<TextInputEditText>(R.id.etxt_load_out).setText(
                                            edate
                                        )
                                    }
                                }


                                // A load-in after the new start moves back to the start day at
                                // stime.
                                if (!ldin.isEmpty()
                                ) {
                                    if (formatterSelectedDateTime.parse(ldin)
                                            .after(formatterSelectedDateTime.parse(selectedDate))
                                    ) {
                                        edate = (formatterSelectedDate.format(
                                            formatterSelectedDateTime.parse(
                                                selectedDate
                                            )
                                        )+" "+stime)
                                        findViewById<TextInputEditText>(R.id.etxt_loadin_date).setText(
                                            edate
                                        )
                                    }
                                }



                                // A main act before the new start moves to the start day at the
                                // picked time.
                                if (!mainAD.isEmpty()
                                ) {
                                    if (formatterSelectedDateTime.parse(mainAD)
                                            .before(formatterSelectedDateTime.parse(selectedDate))
                                    ) {
                                        edate = (formatterSelectedDate.format(
                                            formatterSelectedDateTime.parse(
                                                selectedDate
                                            )
                                        )+" "+time)
                                        findViewById<TextInputEditText>(R.id.etxt_main_act).setText(
                                            edate
                                        )
                                    }
                                }



                            } catch (e: ParseException) {

                            }
                            val sdate = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
                            val edate1 = findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
                            if (!sdate.isEmpty()) {
                                if ( !edate1.isEmpty()) {
                                    try {
                                        val formatterSelectedDate =
                                            SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                                        val formatterRequired =
                                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                                        val diffInMs =
                                            Math.abs(
                                                formatterSelectedDate.parse(edate1).time -
                                                        formatterSelectedDate.parse(sdate).time
                                            )
                                        var time = TimeUnit.MILLISECONDS.toHours(diffInMs)
                                        val diff =
                                            printDifference(formatterSelectedDate.parse(sdate).time,formatterSelectedDate.parse(edate1).time);
                                        Log.i(
                                            "bfbfb",
                                            time.toString() + "," + findViewById<Switch>(R.id.tgle_blocked).isChecked + "," + diff + "," + edate1.split(
                                                " "
                                            ).get(1)
                                        )
                                        // sdate1 is the day after the start in Utils.sformat. The
                                        // test below compares it with the end's date part to
                                        // detect an overnight booking.
                                        val sdate1 =
                                            SimpleDateFormat(Utils.sformat).format(
                                                DateUtils.addDays(
                                                    formatterSelectedDate.parse(sdate),
                                                    1
                                                )
                                            )
                                        // Pick the event type from the booking length
                                        if (!findViewById<Switch>(R.id.tgle_blocked).isChecked &&
                                            (sdate1 == edate1.split(" ")
                                                .get(0) && SimpleDateFormat("HH:mm").format(formatterSelectedDate.parse(edate1))
                                                .compareTo("05:00") > 0 ||
                                            time > maxtime)
                                            && typeId == 1
                                            || findViewById<Switch>(R.id.tgle_blocked).isChecked &&
                                            time > maxtime &&
                                            typeId == 1
                                        ) {
                                            findViewById<AppCompatSpinner>(R.id.spn_evnt_type).setSelection(
                                                1
                                            )
                                        } else if (!findViewById<Switch>(R.id.tgle_blocked).isChecked &&
                                            (diff <= 1 &&
                                                SimpleDateFormat("HH:mm").format(formatterSelectedDate.parse(edate1))
                                                    .compareTo("05:00") < 0 ||
                                            time <= maxtime)
                                            && typeId == 2
                                        ) {
                                            findViewById<AppCompatSpinner>(R.id.spn_evnt_type).setSelection(
                                                0
                                            )
                                        }
                                        val formatterRequiredd =
                                            SimpleDateFormat("yyyy-MM-dd HH:mm")
                                        // Weightage for the new start-to-end range. Position -1
                                        // targets the main weightage spinner.
                                        bookingService!!.getWeightageOfSelectedDate(
                                            -1,
                                            formatterRequiredd.format(
                                                formatterSelectedDate.parse(
                                                    sdate
                                                )
                                            ),
                                            formatterRequiredd.format(
                                                formatterSelectedDate.parse(
                                                    edate1
                                                )
                                            ),
                                            osectionId,
                                            ozoneId,
                                            eventdetailid,
                                            statusId,
                                            this@CreateBookingActivity
                                        )


                                        // Day counts follow the start-to-end range only while
                                        // blocked is off. Otherwise the load-in and load-out
                                        // pickers handle them.
                                        if(!findViewById<Switch>(R.id.tgle_blocked).isChecked){
                                            bookingService!!.getSectionDayMaxCount(
                                                this@CreateBookingActivity,
                                                formatterRequired.format(formatterSelectedDate.parse(sdate)),
                                                formatterRequired.format(formatterSelectedDate.parse(edate1)),
                                            )
                                        }

                                    } catch (e: Exception) {

                                    }
                                }
                            }
                        }, mHour, mMinute, is24HourFormat
                        )
                    mTimePicker.setOnCancelListener {
                        val time: String = mHour.toString() + ":" + mMinute.toString()
                        findViewById<TextInputEditText>(
                            R.id.etxt_start_date
                        ).setError("", null)
                        findViewById<TextInputEditText>(
                            R.id.etxt_start_date
                        ).setText(dueDate + " " + time)
                    }
                    mTimePicker.show()
                }, mYear, mMonth, mDay
            )
            // The start day cannot be in the past.
            datePickerDialog.datePicker.minDate = System.currentTimeMillis()
            datePickerDialog.show()
        } catch (e: Exception) {

        }
    }

    /**
     * Multi-date picker for group bookings. Each confirmation replaces groupDates with yyyy-MM-dd
     * strings for the requests, shows the dates in Utils.sformat, and asks for space day counts
     * across them.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun openDatePicker() {
        val c = DatePickerBuilder(
            this@CreateBookingActivity
        , object : OnSelectDateListener { override fun onSelect(calendars: List<Calendar>) {
            if (calendars != null && calendars.size>0) {
                groupDates = ArrayList()
                val dates = ArrayList<String>()
                selectedDates = calendars as ArrayList<Calendar>
                for (clnDt in calendars) {
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    val format1 = SimpleDateFormat(Utils.sformat)
                    val selDt = format.format(clnDt.time)
                    val selDt1 = format1.format(clnDt.time)
                    groupDates.add(selDt)
                    dates.add(selDt1)
                }
                if (groupDates.isNotEmpty()) {
                    val sdf = SimpleDateFormat(Utils.sformat)
                    // The range runs from the first returned day at 00:00:00 to the last at
                    // 23:59:00.
                    val startDate = groupDates.get(0)
                    val lastDate = groupDates.get(groupDates.size - 1)
                    bookingService!!.getSectionDayMaxCount(
                        this@CreateBookingActivity,
                        "$startDate"+"T00:00:00",
                        "$lastDate"+"T23:59:00",
                    )
                    // The group Validate button appears only while at least one date is chosen.
                    findViewById<Button>(R.id.btn_validate_group).setVisibility(
                        View.VISIBLE
                    )
                    findViewById<TextInputEditText>(R.id.etxt_group_date).setText(
                        dates.joinToString(", ")
                    )

                } else {
                    findViewById<Button>(R.id.btn_validate_group).setVisibility(
                        View.GONE
                    )
                }
            }
        }})
        // The calendar opens on the first previously chosen day. Failing that it opens on
        // selectedDate, and failing both, on today.
        var cal = Calendar.getInstance()
        if (!selectedDates.isEmpty()) {
            cal = selectedDates.get(0)
        } else if (!selectedDate.isNullOrEmpty()) {
            try {
                val formatterSelectedDate = SimpleDateFormat(Utils.sformat)
                cal.time =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm").parse(selectedDate)
            } catch (e: Exception) {

            }
        }

        val today = Calendar.getInstance()
        // The minimum date is set one day back from now.
        today.add(Calendar.DATE, -1)
        c.pickerType(CalendarView.MANY_DAYS_PICKER).setDate(cal)
            .headerColor(R.color.primary).setMinimumDate(today)
            .todayLabelColor(R.color.primary).selectionColor(R.color.primary)
            .dialogButtonsColor(R.color.accent)
        if (!selectedDates.isEmpty()) {
            // Earlier choices are shown ticked, so reopening edits the set instead of starting
            // over.
            c.setSelectedDays(selectedDates)
        }
        c.build().show()
    }

    /**
     * Validates the booking form and the grid selections, then builds the event payload and submits it.
     * Group bookings (type 3) are submitted once per grouped event.
     */
    private fun processCreateBooking() {
        // A group booking must pass Validate dates first, so that groupedEvents comes from the
        // server for the chosen dates.
        if (this.typeId == 3 && !this.isValidatedGroup) {
            findViewById<TextInputLayout>(R.id.lt_group_date).error = "Click Validate Dates to Proceed"
            findViewById<TextInputLayout>(R.id.lt_group_date).isErrorEnabled = true
            findViewById<Button>(R.id.btn_validate_group).visibility = View.VISIBLE
            findViewById<TextInputLayout>(R.id.lt_group_date).setHelperTextColor(myList)
            return
        }
        // Group path. Each row of groupedEvents becomes its own EventInfo request with a one-day
        // span on that row's date.
        if (this.typeId == 3 && isValidatedGroup && this.groupedEvents.isNullOrEmpty().not()) {


            val tBlock = findViewById<Switch>(R.id.tgle_hidden).isChecked
            findViewById<Switch>(R.id.tgle_green).isChecked
            val tblocked = findViewById<Switch>(R.id.tgle_blocked).isChecked
            eventName = findViewById<TextInputEditText>(R.id.etxt_event_name).getText().toString()
            val expectedattendence = findViewById<TextInputEditText>(R.id.etxt_expected_attendence).getText().toString()
            comments = findViewById<TextInputEditText>(R.id.etxt_comments).getText().toString()

            // An empty attendance field is sent as 0, because the payload needs an integer.
            val eCount = if (expectedattendence.isNullOrEmpty()) "0" else expectedattendence
            // Once a row or the status spinner has set hasConfirmedEvent, the group cannot be
            // submitted without at least one client.
            if(this.hasConfirmedEvent){

                if(this.clientdetails.isNullOrEmpty()){
                    findViewById<TextView>(R.id.error_client_details).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.error_client_details).setText("Client Details are mandatory")
                    return
                }
            }
            findViewById<TextView>(R.id.error_client_details).visibility=View.GONE


            // Name, space, category and incharge are required. The failure branch further down
            // marks each missing one.
            if (!eventName.isNullOrEmpty() &&
                CreateBookingActivity.sectionId != "0" &&
                catId != 0 &&
                inchargeId != 0 )
            {
                if(this.groupedEvents.isNullOrEmpty().not()){
                    if(gridError.isNullOrEmpty() && confirmTentativeError.isNullOrEmpty() && AllError.isNullOrEmpty()){
                        // Rows with no section name are skipped, and a row whose section name is
                        // "0" counts as having no space chosen.
                        val spaceList=this.groupedEvents.filter { it.sectionName.isNullOrEmpty().not() }
                        val index=spaceList.indexOfFirst { it.sectionName!! == "0" }
                        if (index != -1) {
                            findViewById<TextView>(R.id.error_client_details).setText("Please Select a Space in grid")
                            findViewById<TextView>(R.id.error_client_details).visibility=View.VISIBLE

                            if(findViewById<LinearLayout>(R.id.ll_grid_details)!=null && findViewById<LinearLayout>(R.id.ll_grid_details).isShown.not()){
                                findViewById<LinearLayout>(R.id.ll_grid_details).visibility=View.VISIBLE
                                return
                            }
                        } else {
                            findViewById<TextView>(R.id.error_client_details).visibility = View.GONE
                        }
                    }else{
                        // A non-empty AllError shows the blackout message and sends the user back
                        // to the date panel that matches the booking type.
                        if(!AllError.isNullOrEmpty()){
                            findViewById<TextView>(R.id.error_client_details).setText("Selected space are all blackout, Change the date to proceed")
                            if(this.typeId==3){
                                findViewById<LinearLayout>(R.id.ll_group_details).visibility=View.VISIBLE
                                findViewById<TextView>(R.id.error_validategroup_date).setText("Click Validate Date To Proceed")
                                findViewById<TextView>(R.id.error_validategroup_date).visibility=View.VISIBLE
                            }else{
                                findViewById<LinearLayout>(R.id.ll_date_details).visibility=View.VISIBLE
                                findViewById<TextView>(R.id.error_validate_date).setText("Click Validate Date To Proceed")
                                findViewById<TextView>(R.id.error_validate_date).visibility=View.VISIBLE
                            }

                            findViewById<LinearLayout>(R.id.ll_grid_details).visibility=View.GONE
                            findViewById<TextView>(R.id.error_client_details).visibility=View.VISIBLE

                        }else{
                            findViewById<TextView>(R.id.error_client_details).setText("Please Check the grid values")
                            findViewById<TextView>(R.id.error_client_details).visibility=View.VISIBLE
                        }
                        return
                    }
                }

                // One request per grouped event. Every request except the last is marked as part
                // of the group, as the comment before the call says.
                this.groupedEvents.forEachIndexed { count, multipleEvents ->

                    if(multipleEvents.eventStatus != null && multipleEvents.eventStatus==0){
                        multipleEvents.eventStatus =2
                    }
                    myPreference!!.getOrganisationalId()
                    val lastModifiedBy = myPreference!!.getApplicationUserId()
                    var creBy: String? = myPreference!!.getApplicationUserId()
                    var eventCode: String? = multipleEvents.eventCode
                    val backOfHouse = multipleEvents.eventStartDate
                    val eventFromDate = multipleEvents.eventStartDate
                    val activityFromDate = multipleEvents.eventStartDate
                    var eventToDate: String
                    var actToDate: String
                    try{
                        // Each group event runs from its start to 23:59:00 of the same day. If the
                        // start date is null, the exception sends it to the row's end date
                        // instead.
                        eventToDate = multipleEvents.eventStartDate!!.split("T")[0] + "T23:59:00"
                        actToDate = multipleEvents.eventStartDate!!.split("T")[0] + "T23:59:00"
                    }
                    catch(e: Exception){
                        eventToDate = multipleEvents.eventEndDate!!
                        actToDate = multipleEvents.eventEndDate!!
                    }

                    var id1 = 0
                    var eventId = 0
                    var id2 = 0
                    // For a loaded booking, the ids, the creator and the event code come from
                    // details instead of the row and the current user.
                    if (details != null) {
                        id1 = details!!.id
                        eventId = details!!.eventId
                        id2 = details!!.id
                        creBy = details!!.createdBy
                        eventCode = details!!.eventCode
                    }

                    // Clients are copied into request objects. The booking flags are overwritten
                    // on each pass, so the last client's flags are sent.
                    val info: ArrayList<ClientDetails> = ArrayList()
                    if (this.clientdetails.isNullOrEmpty().not()) {
                        this.clientdetails.forEach {
                            isSent = it.isSent
                            isSigned = it.isSigned
                            isReceived = it.isReceived
                            info.add(
                                ClientDetails(
                                    it.id,
                                    it.clientName,
                                    it.createdOn,
                                    it.createdBy,
                                    it.modifiedOn,
                                    it.modifiedBy,
                                    it.clientId,
                                    it.clientTypeId,
                                    it.countryId,
                                    it.stateId,
                                    it.cityId,
                                    it.zipCode,
                                    it.emailAddress,
                                    it.contactNo,
                                    it.address,
                                    it.eventDetailId,
                                    it.contactName,
                                    it.personContactNo,
                                    it.contactEmailAddress,
                                    it.clientContactTypeID,
                                    it.clientContactTypeName
                                )
                            )
                        }
                    }

                    val eventDetails: ArrayList<EventInfoDetail> = ArrayList()

                    // Selected ids are mixed; "S_" marks sections and "Z_" marks zones
                    var sectionIds: String?
                    if (multipleEvents.sectionId.isNullOrEmpty() && multipleEvents.selectedSectionId.isNullOrEmpty().not()) {
                        // For example, selectedSectionId "S_4,Z_2,S_7" splits into items with and
                        // without "S_". This gives "S_4,S_7" and then "4,7". Without any "S_" item
                        // the section list is null.
                        val grouped = multipleEvents.selectedSectionId!!.split(",").groupBy { it.contains("S_") }
                        sectionIds = if (grouped.containsKey(true)) grouped[true]!!.joinToString(",") else null
                        if (sectionIds.isNullOrEmpty().not()) {
                            sectionIds = sectionIds!!.replace("S_", "")
                        }
                    } else if (multipleEvents.sectionId.equals("0")) {
                        // The value "0" means no section, which the payload expresses as null.
                        sectionIds = null
                    } else {
                        sectionIds = multipleEvents.sectionId
                    }

                    var zoneIds: String?
                    if (multipleEvents.zoneId.isNullOrEmpty() && multipleEvents.selectedSectionId.isNullOrEmpty().not()) {
                        // Same split for zones: "S_4,Z_2,S_7" gives "2". A zoneId of "0" is sent
                        // as null.
                        val grouped = multipleEvents.selectedSectionId!!.split(",").groupBy { it.contains("Z_") }
                        zoneIds = if (grouped.containsKey(true)) grouped[true]!!.joinToString(",") else null
                        if (zoneIds.isNullOrEmpty().not()) {
                            zoneIds = zoneIds!!.replace("Z_", "")
                        }
                    } else {
                        zoneIds = if (multipleEvents.zoneId.equals("0")) null else multipleEvents.zoneId
                    }

                    // Weightage only applies to status 2 rows.
                    if (multipleEvents.eventStatus != 2) {
                        multipleEvents.weightage = 0
                    }

                    // With no grid rows, a single row is made from the event's own start and end.
                    // mdetails keeps it, so later iterations reuse that same row.
                    if (mdetails.isNullOrEmpty()) {
                        mdetails = ArrayList()
                        val sform = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        val form = SimpleDateFormat(Utils.sformat)
                        val qform = SimpleDateFormat("yyyy-MM-dd")
                        val tiform = SimpleDateFormat(Utils.tformat)
                        form.parse(form.format(sform.parse(eventToDate)))
                        val activityFldt = qform.format(sform.parse(eventFromDate))
                        val activityFTime = tiform.format(sform.parse(eventFromDate))
                        val activityTTime = tiform.format(sform.parse(eventToDate))
                        mdetails.add(
                            MultiEventDetails(
                                id1,
                                1,
                                eventId,
                                id2,
                                eventName,
                                activityFTime,
                                activityFTime,
                                activityTTime,
                                activityFldt,
                                activityFTime,
                                activityTTime,
                                multipleEvents.weightage,
                                multipleEvents.weightageList,
                                sectionIds,
                                sectionNameList,
                                sectionNameList,
                                zoneIds,
                                2,
                                false,
                                "",
                                false,
                                selectedColor
                            )
                        )
                    }

                    // EventInfoDetail and EventInfo take positional arguments, so any added field
                    // must be inserted at the same place as in the model constructors.
                    eventDetails.add(
                        EventInfoDetail(
                            id1,
                            eventId,
                            eventName,
                            eventFromDate,
                            eventToDate,
                            multipleEvents.eventStatus,
                            noteFlag,
                            dayFlag,
                            0,
                            sectionIds,
                            zoneIds,
                            catId.toString(),
                            comments,
                            activityFromDate,
                            actToDate,
                            0,
                            eventCode,
                            0,
                            inchargeId,
                            eventToDate,
                            1,
                            backOfHouse,
                            backOfHouse,
                            multipleEvents.weightage,
                            false,
                            id2,
                            eventCode,
                            isSigned,
                            isReceived,
                            isSent,
                            "",
                            false,
                            tblocked,
                            tBlock,
                            if (secondarySpace == "0") null else secondarySpace,
                            eventFromDate,
                            eventToDate,
                            eventFromDate,
                            eventToDate,
                            comments,
                            info,
                            mdetails,
                            eCount.toInt()
                        )
                    )

                    // Creation and modification times are the moment of submission, in
                    // "yyyy-MM-dd'T'HH:mm:ss".
                    val current1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Date().time)
                    val eventInfo = EventInfo(
                        eventId,
                        eventName,
                        current1,
                        creBy,
                        current1,
                        lastModifiedBy,
                        true,
                        false,
                        myPreference!!.getOrganisationalId().toInt(),
                        1,
                        eventgroupid,
                        eventFromDate,
                        eventToDate,
                        inchargeId,
                        0,
                        0,
                        "",
                        eventCode,
                        multipleEvents.weightage,
                        isSigned,
                        isReceived,
                        comments,
                        myPreference!!.getName(),
                        isSent,
                        current1,
                        current1,
                        current1,
                        null,
                        null,
                        null,
                        tblocked,
                        eventFromDate,
                        eventToDate,
                        activityFromDate,
                        actToDate,
                        tBlock,
                        true,
                        eventDetails,
                        info,
                        if (mdetails.isNullOrEmpty().not()) mdetails else ArrayList()
                    )

                    // Every booking but the last one is sent as part of the group
                    val isGroup = count != this.groupedEvents.size - 1
                    Log.i("Ffvf", Gson().toJson(eventInfo))
                    // Each call posts one request, and the submit button and save progress view
                    // are handed over for the service to drive.
                    bookingService!!.createOrUpdateEventBooking(
                        isGroup, eventInfo, findViewById<Button>(R.id.btn_submit),
                        findViewById<AVLoadingIndicatorView>(R.id.Progress_bar_save)
                    )
                }
                return
            }

            // Reached only when the required group fields are missing. Each failing field shows
            // its error and opens the panel that contains it.
            if (CreateBookingActivity.sectionId == "0") {
                findViewById<TextInputLayout>(R.id.lt_section).error = "Please Select " + "Section"
                findViewById<TextInputLayout>(R.id.lt_section).isErrorEnabled = true
                findViewById<TextInputLayout>(R.id.lt_section).setHelperTextColor(myList)
                if(findViewById<LinearLayout>(R.id.ll_basic_details).isShown.not()) {
                    findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.VISIBLE
                }
            } else {
                findViewById<TextInputLayout>(R.id.lt_section).error = null
                findViewById<TextInputLayout>(R.id.lt_section).isErrorEnabled = false
            }
            if (inchargeId == 0) {
                findViewById<TextInputLayout>(R.id.lt_primary_incharge).error = "Please Select Primary Incharge"
                findViewById<TextInputLayout>(R.id.lt_primary_incharge).isErrorEnabled = true
                findViewById<TextInputLayout>(R.id.lt_primary_incharge).setHelperTextColor(myList)
                if(findViewById<LinearLayout>(R.id.ll_other_details).isShown.not()) {
                    findViewById<LinearLayout>(R.id.ll_other_details).visibility = View.VISIBLE
                }
            } else {
                findViewById<TextInputLayout>(R.id.lt_primary_incharge).error = null
                findViewById<TextInputLayout>(R.id.lt_primary_incharge).isErrorEnabled = false
            }
            if (catId == 0) {
                findViewById<TextInputLayout>(R.id.lt_evnt_category).error = "Please Select " + "Category"
                findViewById<TextInputLayout>(R.id.lt_evnt_category).isErrorEnabled = true
                findViewById<TextInputLayout>(R.id.lt_evnt_category).setHelperTextColor(myList)
                if(findViewById<LinearLayout>(R.id.ll_basic_details).isShown.not()) {
                    findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.VISIBLE
                }
            } else {
                findViewById<TextInputLayout>(R.id.lt_evnt_category).error = null
                findViewById<TextInputLayout>(R.id.lt_evnt_category).isErrorEnabled = false
            }
            if (findViewById<TextInputEditText>(R.id.etxt_event_name).text.isNullOrEmpty()) {
                findViewById<TextInputLayout>(R.id.lt_name).error = "Event Name is mandatory"
                findViewById<TextInputLayout>(R.id.lt_name).isErrorEnabled = true
                findViewById<TextInputLayout>(R.id.lt_name).setHelperTextColor(myList)
                if(findViewById<LinearLayout>(R.id.ll_basic_details).isShown.not()) {
                    findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.VISIBLE
                }
            } else {
                findViewById<TextInputLayout>(R.id.lt_name).isErrorEnabled = false
            }
            return
        }
        // Single-booking path. The values are read as shown, in Utils.sformat plus Utils.tformat,
        // and parsed later.
        val activityFromDate = findViewById<TextInputEditText>(R.id.etxt_loadin_date).text.toString()
        val activityToDate = findViewById<TextInputEditText>(R.id.etxt_load_out).text.toString()
        val eventFromDate = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
        val eventToDate = findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
        val backofHouse = findViewById<TextInputEditText>(R.id.etxt_main_act).text.toString()
        val expectedattendence = findViewById<TextInputEditText>(R.id.etxt_expected_attendence).getText().toString()
        comments = findViewById<TextInputEditText>(R.id.etxt_comments).getText().toString()

        val eCount = if (expectedattendence.isNullOrEmpty()) "0" else expectedattendence
        val tBlock = findViewById<Switch>(R.id.tgle_hidden).isChecked
        findViewById<Switch>(R.id.tgle_green).isChecked
        val tblocked = findViewById<Switch>(R.id.tgle_blocked).isChecked
        eventName = findViewById<TextInputEditText>(R.id.etxt_event_name).getText().toString()
        // A type 2 booking must really span more than a day. For example, 10:00 to 20:00 on one
        // day is 10 hours, within maxtime, so the alert is shown and submission stops.
        if (eventFromDate.isNullOrEmpty().not() && eventToDate.isNullOrEmpty().not()) {
            try {
                val sformat = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                val diff = sformat.parse(eventToDate).time - sformat.parse(eventFromDate).time
                val hours = TimeUnit.MILLISECONDS.toHours(abs(diff))
                val dayBeforefrom = printDifference(
                    sformat.parse(eventFromDate).time,
                    sformat.parse(eventToDate).time
                )
                SimpleDateFormat(Utils.sformat).format(
                    DateUtils.addDays(
                        sformat.parse(eventFromDate), 1
                    )
                )

                if ((findViewById<Switch>(R.id.tgle_blocked).isChecked.not() &&
                            (dayBeforefrom <= 1 && SimpleDateFormat("HH:mm").format(sformat.parse(eventToDate))
                        .compareTo("05:00") < 0 || hours <= maxtime) && typeId == 2) || (findViewById<Switch>(R.id.tgle_blocked).isChecked && hours <= maxtime && typeId == 2)
                ) {
                    AlertDialog.Builder(this)
                        .setTitle("Event Calendar")
                        .setMessage("Multiday should be greater than 24 hrs")
                        .setPositiveButton(android.R.string.yes) { _, _ -> }
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert).show()
                    return
                }

            } catch (e: Exception) {
            }
        }
        // Type 2 and blocked bookings carry grid rows, which must all have a space and no pending
        // grid error.
        if (mdetails.isNullOrEmpty().not()) {
            Log.i("Fbfbfb", "df")
            if (gridError.isNullOrEmpty() && confirmTentativeError.isNullOrEmpty() && AllError.isNullOrEmpty()) {
                // Unlike the group path, a row with an empty section name also counts as missing a
                // space.
                val index = mdetails.indexOfFirst {
                    it.sectionName.isNullOrEmpty() || it.sectionName!! == "0"
                }
                if (index != -1) {
                    Log.i("Fbfbfb", mdetails[index].sectionName.orEmpty())
                    findViewById<TextView>(R.id.error_client_details).setText("Please Select a Space in grid")
                    findViewById<TextView>(R.id.error_client_details).visibility = View.VISIBLE

                    if(findViewById<LinearLayout>(R.id.ll_grid_details)!=null && findViewById<LinearLayout>(R.id.ll_grid_details).isShown.not()){
                        findViewById<LinearLayout>(R.id.ll_grid_details).visibility=View.VISIBLE
                        return
                    }
                } else {
                    findViewById<TextView>(R.id.error_client_details).visibility = View.GONE
                }
            } else {
                if (!AllError.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.error_client_details).setText("Selected space are all blackout, Change the date to proceed")

                    findViewById<LinearLayout>(R.id.ll_date_details).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.error_validate_date).setText("Click Validate Date To Proceed")
                    findViewById<TextView>(R.id.error_validate_date).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_grid_details).visibility = View.GONE
                    findViewById<TextView>(R.id.error_client_details).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.error_client_details).setText("Please Check the grid values")
                    findViewById<TextView>(R.id.error_client_details).visibility = View.VISIBLE
                }
                return
            }
        }


        // Required fields. The weightage may be 0 only when the status is not 2.
        if (!eventName.isNullOrEmpty() && eventToDate.isNullOrEmpty().not() &&
            backofHouse.isNullOrEmpty().not() && eventFromDate != "" && statusId != 0 && CreateBookingActivity.sectionId != "0" && catId != 0 && typeId != 0
            && (weightageId != 0 || (weightageId == 0 && statusId != 2)) && inchargeId != 0
        ) {
            val sfd = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
            val sf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            try {
                // An end before the start is rejected on the end date field.
                if (sfd.parse(eventToDate).before(sfd.parse(eventFromDate))) {
                    findViewById<TextInputLayout>(R.id.lt_end_date).error = "End date should not be less than Start date"
                    findViewById<TextInputLayout>(R.id.lt_end_date).isErrorEnabled = true
                    findViewById<TextInputLayout>(R.id.lt_end_date).setHelperTextColor(myList)
                    return
                }
                val diff = sfd.parse(eventToDate).time - sfd.parse(eventFromDate).time
                val hours = TimeUnit.MILLISECONDS.toHours(abs(diff))
                printDifference(
                    sfd.parse(eventFromDate).time,
                    sfd.parse(eventToDate).time
                )
                val dint = SimpleDateFormat(Utils.sformat).format(
                    DateUtils.addDays(
                        sfd.parse(eventFromDate), 1
                    )
                )

                // The reverse of the type test. A type 1 booking that crosses to the next day past
                // 05:00, or exceeds maxtime, is refused as too long for a single day.
                if (((findViewById<Switch>(R.id.tgle_blocked).isChecked.not() && (dint == eventToDate.split(" ")[0] && SimpleDateFormat("HH:mm").format(sfd.parse(eventToDate))
                        .compareTo("05:00") >= 0 || hours > maxtime) && typeId == 1
                            ) || (findViewById<Switch>(R.id.tgle_blocked).isChecked && hours > maxtime) && typeId == 1)
                ) {
                    findViewById<TextInputLayout>(R.id.lt_end_date).isErrorEnabled = true
                    findViewById<TextInputLayout>(R.id.lt_end_date).error = "Single day event should not be more than 24 hrs"
                    findViewById<TextInputLayout>(R.id.lt_end_date).setHelperTextColor(myList)
                    return
                }

                // Statuses 1 and 5 need at least one client.
                if (statusId == 1 || statusId == 5) {
                    if (clientdetails.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.error_client_details).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.error_client_details).setText("Client detail is mandatory")
                        return
                    }
                }
                findViewById<TextView>(R.id.error_client_details).visibility = View.GONE

                // A multi-day booking must have a validated grid, so its rows match the current
                // dates.
                if (typeId == 2 && !isValidated) {
                    findViewById<TextView>(R.id.error_validate_date).setText("Click Validate Date To Proceed")
                    findViewById<TextView>(R.id.error_validate_date).visibility = View.VISIBLE
                    return
                } else {
                    findViewById<TextView>(R.id.error_validate_date).visibility = View.GONE
                    myPreference!!.getOrganisationalId()
                    val current = sf.format(Calendar.getInstance().time)
                    val endDate = sf.format(Calendar.getInstance().time)
                    val lastModifiedBy = myPreference!!.getApplicationUserId()
                    var creBy: String? = myPreference!!.getApplicationUserId()
                    // UI dates are converted to the "yyyy-MM-dd'T'HH:mm:ss" form used in the
                    // payload; a parse failure here is caught below and ends the submission with
                    // a message.
                    val mainActTime = sf.format(sfd.parse(backofHouse))
                    val eventToTime = sf.format(sfd.parse(eventToDate))
                    val eventFromTime = sf.format(sfd.parse(eventFromDate))
                    val activityFromTime = sf.format(sfd.parse(activityFromDate))
                    val activityToTime = sf.format(sfd.parse(activityToDate))
                    var id1 = 0
                    var eventId = 0
                    var id2 = 0
                    if (details != null) {
                        id1 = details!!.id
                        eventId = details!!.eventId
                        id2 = details!!.id
                        details!!.createdOn
                        creBy = details!!.createdBy
                        details!!.eventCode
                    }

                    // Defaults are false. Each client overwrites them, so the last client's flags
                    // are sent.
                    var sent = false
                    var signed = false
                    var recived = false
                    val info: ArrayList<ClientDetails> = ArrayList()
                    if (clientdetails.isNullOrEmpty().not()) {
                        clientdetails.forEach {
                            sent = it.isSent
                            signed = it.isSigned
                            recived = it.isReceived
                            info.add(
                                ClientDetails(
                                    it.id,
                                    it.clientName,
                                    it.createdOn,
                                    it.createdBy,
                                    it.modifiedOn,
                                    it.modifiedBy,
                                    it.clientId,
                                    it.clientTypeId,
                                    it.countryId,
                                    it.stateId,
                                    it.cityId,
                                    it.zipCode,
                                    it.emailAddress,
                                    it.contactNo,
                                    it.address,
                                    it.eventDetailId,
                                    it.contactName,
                                    it.personContactNo,
                                    it.contactEmailAddress,
                                    it.clientContactTypeID,
                                    it.clientContactTypeName
                                )
                            )

                        }

                    }


                    val eventDetails: ArrayList<EventInfoDetail> = ArrayList()
                    // Without grid rows, a single row is built from the start and end, with ids
                    // sent as null when they are "0".
                    if (mdetails.isNullOrEmpty()) {
                        mdetails = ArrayList()
                        val sform = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                        val form = SimpleDateFormat(Utils.sformat)
                        val qform = SimpleDateFormat("yyyy-MM-dd")
                        val tiform = SimpleDateFormat(Utils.tformat)
                        form.parse(form.format(sform.parse(eventToDate)))
                        val activityFldt =
                            qform.format(sform.parse(eventFromDate))
                        val activityFTime =
                            tiform.format(sform.parse(eventFromDate))
                        val activityTTime = tiform.format(sform.parse(eventToDate))
                        mdetails.add(
                            MultiEventDetails(
                                id1,
                                1,
                                eventId,
                                id2,
                                eventName,
                                activityFTime,
                                activityFTime,
                                activityTTime,
                                activityFldt,
                                activityFTime,
                                activityTTime,
                                weightageId,
                                mWeightageList,
                                if (osectionId == "0") null else osectionId,
                                sectionNameList,
                                sectionNameList,
                                if (ozoneId == "0") null else ozoneId,
                                2,
                                false,
                                "",
                                false,
                                selectedColor
                            )
                        )
                    }
                    // Positional payload. The booking id fills both event-code slots, and the main
                    // act time fills both back-of-house slots.
                    eventDetails.add(
                        EventInfoDetail(
                            id1,
                            eventId,
                            eventName,
                            eventFromTime,
                            eventToTime,
                            statusId,
                            noteFlag,
                            dayFlag,
                            0,
                            if (osectionId == "0") null else osectionId,
                            if (ozoneId == "0") null else ozoneId,
                            catId.toString(),
                            comments,
                            activityFromTime,
                            activityToTime,
                            0,
                            bookingId,
                            0,
                            inchargeId,
                            eventToTime,
                            typeId,
                            mainActTime,
                            mainActTime,
                            weightageId,
                            false,
                            id2,
                            bookingId,
                            signed,
                            recived,
                            sent,
                            "",
                            false,
                            tblocked,
                            tBlock,
                            if (secondarySpace == "0") null else secondarySpace,
                            eventFromTime,
                            eventToTime,
                            eventFromTime,
                            eventToTime,
                            comments,
                            info,
                            mdetails,
                            eCount.toInt()
                        )
                    )

                    val current1 =
                        sf.format(Date().time)

                    // A single booking is sent with its typeId and group id 0, and the final call
                    // marks it as not part of a group.
                    val eventINF = EventInfo(
                        eventId,
                        eventName,
                        current1,
                        creBy,
                        current1,
                        lastModifiedBy,
                        true,
                        false,
                        myPreference!!.getOrganisationalId().toInt(),
                        typeId,
                        0,
                        eventFromTime,
                        eventToTime,
                        inchargeId,
                        0,
                        0,
                        "",
                        bookingId,
                        weightageId,
                        signed,
                        recived,
                        comments,
                        myPreference!!.getName(),
                        sent,
                        current1,
                        current1,
                        current1,
                        null,
                        null,
                        null,
                        tblocked,
                        eventFromTime,
                        eventToTime,
                        activityFromTime,
                        activityToTime,
                        tBlock,
                        false,
                        eventDetails,
                        info,
                        if (mdetails.isNullOrEmpty().not()) mdetails else ArrayList()
                    )
                    bookingService!!.createOrUpdateEventBooking(
                        false, eventINF, findViewById<Button>(R.id.btn_submit),
                        findViewById<AVLoadingIndicatorView>(R.id.Progress_bar_save)
                    )


                }

            } catch (e: ParseException) {
                e.printStackTrace()
                Toast.makeText(this, "Please check the load in and load out dates", Toast.LENGTH_LONG).show()
            }

        } else {
            // Failure branch. Each required field is checked on its own, so every missing one is
            // marked at once, and its panel is opened if hidden.
            if (eventFromDate == "") {
                findViewById<TextInputLayout>(R.id.lt_start_date).error = "Start date should not be empty"
                findViewById<TextInputLayout>(R.id.lt_start_date).isErrorEnabled = true
                findViewById<TextInputLayout>(R.id.lt_start_date).setHelperTextColor(myList)
                if(findViewById<LinearLayout>(R.id.ll_date_details).isShown.not()) {
                    findViewById<LinearLayout>(R.id.ll_date_details).visibility = View.VISIBLE
                }
            } else {
                findViewById<TextInputLayout>(R.id.lt_start_date).error = null
                findViewById<TextInputLayout>(R.id.lt_start_date).isErrorEnabled = false
            }

            // Group bookings have no status or weightage field, so those errors are only raised
            // for types 1 and 2.
            if (statusId == 0 && typeId != 3) {
                findViewById<TextInputLayout>(R.id.lt_status).error = "Please Select " + "Status"
                findViewById<TextInputLayout>(R.id.lt_status).isErrorEnabled = true
                findViewById<TextInputLayout>(R.id.lt_status).setHelperTextColor(myList)
                if(findViewById<LinearLayout>(R.id.ll_basic_details).isShown.not()) {
                    findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.VISIBLE
                }
            } else {
                findViewById<TextInputLayout>(R.id.lt_status).error = null
                findViewById<TextInputLayout>(R.id.lt_status).isErrorEnabled = false
            }
            if (CreateBookingActivity.sectionId == "0") {
                findViewById<TextInputLayout>(R.id.lt_section).error = "Please Select " + "Section"
                findViewById<TextInputLayout>(R.id.lt_section).isErrorEnabled = true
                findViewById<TextInputLayout>(R.id.lt_section).setHelperTextColor(myList)
                if(findViewById<LinearLayout>(R.id.ll_basic_details).isShown.not()) {
                    findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.VISIBLE
                }
            } else {
                findViewById<TextInputLayout>(R.id.lt_section).error = null
                findViewById<TextInputLayout>(R.id.lt_section).isErrorEnabled = false
            }
            if (inchargeId == 0) {
                findViewById<TextInputLayout>(R.id.lt_primary_incharge).error = "Please Select Primary Incharge"
                findViewById<TextInputLayout>(R.id.lt_primary_incharge).isErrorEnabled = true
                findViewById<TextInputLayout>(R.id.lt_primary_incharge).setHelperTextColor(myList)
                if(findViewById<LinearLayout>(R.id.ll_other_details).isShown.not()) {
                    findViewById<LinearLayout>(R.id.ll_other_details).visibility = View.VISIBLE
                }
            } else {
                findViewById<TextInputLayout>(R.id.lt_primary_incharge).error = null
                findViewById<TextInputLayout>(R.id.lt_primary_incharge).isErrorEnabled = false
            }
            if (weightageId == 0 && statusId == 2 && typeId != 3) {
                findViewById<TextInputLayout>(R.id.lt_weightage).error = "Please Select " + "Weightage"
                findViewById<TextInputLayout>(R.id.lt_weightage).isErrorEnabled = true
                findViewById<TextInputLayout>(R.id.lt_weightage).setHelperTextColor(myList)
                if(findViewById<LinearLayout>(R.id.ll_basic_details).isShown.not()) {
                    findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.VISIBLE
                }

            } else {
                findViewById<TextInputLayout>(R.id.lt_weightage).error = null
                findViewById<TextInputLayout>(R.id.lt_weightage).isErrorEnabled = false
            }
            if (catId == 0) {
                findViewById<TextInputLayout>(R.id.lt_evnt_category).error = "Please Select " + "Category"
                findViewById<TextInputLayout>(R.id.lt_evnt_category).isErrorEnabled = true
                findViewById<TextInputLayout>(R.id.lt_evnt_category).setHelperTextColor(myList)
                if(findViewById<LinearLayout>(R.id.ll_basic_details).isShown.not()) {
                    findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.VISIBLE
                }
            } else {
                findViewById<TextInputLayout>(R.id.lt_evnt_category).error = null
                findViewById<TextInputLayout>(R.id.lt_evnt_category).isErrorEnabled = false
            }
            if (typeId == 0) {
                findViewById<TextInputLayout>(R.id.lt_evnt_type).error = "Please Select " + "Event Type"
                findViewById<TextInputLayout>(R.id.lt_evnt_type).isErrorEnabled = true
                findViewById<TextInputLayout>(R.id.lt_evnt_type).setHelperTextColor(myList)
                if(findViewById<LinearLayout>(R.id.ll_basic_details).isShown.not()) {
                    findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.VISIBLE
                }
            } else {
                findViewById<TextInputLayout>(R.id.lt_evnt_type).error = null
                findViewById<TextInputLayout>(R.id.lt_evnt_type).isErrorEnabled = false
            }
            if(statusId == 1 || statusId == 5){
                if (clientdetails.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.error_client_details).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.error_client_details).setText("Client detail is mandatory")

                } else {
                    findViewById<TextView>(R.id.error_client_details).visibility = View.VISIBLE

                }
            }else{
                findViewById<TextView>(R.id.error_client_details).visibility = View.VISIBLE

            }

            if (findViewById<TextInputEditText>(R.id.etxt_event_name).text.isNullOrEmpty()) {
                findViewById<TextInputLayout>(R.id.lt_name).error = "Event Name is mandatory"
                findViewById<TextInputLayout>(R.id.lt_name).isErrorEnabled = true
                findViewById<TextInputLayout>(R.id.lt_name).setHelperTextColor(myList)
                if(findViewById<LinearLayout>(R.id.ll_basic_details).isShown.not()) {
                    findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.VISIBLE
                }
            } else {
                findViewById<TextInputLayout>(R.id.lt_name).isErrorEnabled = false

            }

        }
    }

    // Excerpt: this file shows one part of the class CreateBookingActivity. This part covers
    // building the multi-event and load-in/load-out lists, the status spinner and the section list callbacks.
    // Members of the class used here but declared elsewhere:
    //   var multiEventsAdapter: MultipleEventsAdapter
    //   private fun getSectionListLambda31(activity: CreateBookingActivity, format1: SimpleDateFormat, format: SimpleDateFormat, format2: SimpleDateFormat, list: List<KeyPairBoolData>)
    private fun createLoadInOut() {
        // Rebuilds mdetails as load-in rows, then the existing event rows, then load-out rows. The
        // row numbers loopEvent assigns (size + 1) therefore follow that order. The rows before
        // the rebuild are kept in originalMdetails.
        if (mdetails != null && mdetails.size > 0) {
            val tempmdetail = mdetails.toMutableList()
            originalMdetails = ArrayList()
            originalMdetails.addAll(tempmdetail)
            mdetails = ArrayList()
            if (!findViewById<TextInputEditText>(R.id.etxt_event_name).text.isNullOrEmpty()
                    && typeId != 0
            ) {

                // Load-in rows come from loopEvent flag 1 over load-in to start. A missing date
                // marks the load-in field instead.
                if (findViewById<Switch>(R.id.tgle_blocked).isChecked) {
                    if (!findViewById<TextInputEditText>(R.id.etxt_loadin_date).text.isNullOrEmpty()
                            && !findViewById<TextInputEditText>(R.id.etxt_start_date).text.isNullOrEmpty()
                    ) {
                        try {
                            loopEvent(
                                    1,
                                    findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString(),
                                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).text.toString()
                            )
                        } catch (e: Exception) {
                        }
                    } else {
                        findViewById<TextInputLayout>(R.id.lt_loadin_date).error =
                                "Load In dates cannot be empty"
                        findViewById<TextInputLayout>(R.id.lt_loadin_date).isErrorEnabled = true
                        findViewById<TextInputLayout>(R.id.lt_loadin_date).setHelperTextColor(
                            myList)

                    }
                }

                // The event rows are put back after the load-in rows, so the load-out rows land
                // last.
                mdetails.addAll(tempmdetail)
                if (findViewById<Switch>(R.id.tgle_blocked).isChecked) {
                    if (!findViewById<TextInputEditText>(R.id.etxt_load_out).text.isNullOrEmpty() && !findViewById<TextInputEditText>(
                                    R.id.etxt_end_date
                            ).text.isNullOrEmpty()
                    ) {
                        try {
                            loopEvent(
                                    6,
                                    findViewById<TextInputEditText>(R.id.etxt_load_out).text.toString(),
                                    findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
                            )
                        } catch (e: Exception) {
                        }
                    } else {
                        findViewById<TextInputLayout>(R.id.lt_load_out).error =
                                "Load Out dates cannot be empty"
                        findViewById<TextInputLayout>(R.id.lt_load_out).isErrorEnabled = true
                        findViewById<TextInputLayout>(R.id.lt_load_out).setHelperTextColor(
                            myList)

                    }
                }
                // The adapter is rebuilt on the new list and gridError is cleared, since every row
                // will be checked again.
                gridError = ""
                multiEventsAdapter = MultipleEventsAdapter(
                        this,
                        mdetails, mSectionList, statusId, sectionDayCountList, this
                )
                findViewById<RecyclerView>(R.id.rc_multiEvents).adapter = multiEventsAdapter
                findViewById<RecyclerView>(R.id.rc_multiEvents).visibility = View.VISIBLE
            }
        }

    }

    /**
     * Builds the grid rows from the form and posts them. The server's version comes back through
     * setMultiEventGrid, which opens the grid panel.
     */
    private fun createEventGrid() {

        mdetails = ArrayList()

        if (!findViewById<TextInputEditText>(R.id.etxt_event_name).text.isNullOrEmpty()
                && typeId != 0
        ) {

            // Load-in rows come first, from loopEvent flag 1 over load-in to start, and only while
            // the blocked switch is on.
            if (findViewById<Switch>(R.id.tgle_blocked).isChecked) {
                if (!findViewById<TextInputEditText>(R.id.etxt_loadin_date).text.isNullOrEmpty()
                        && !findViewById<TextInputEditText>(R.id.etxt_start_date).text.isNullOrEmpty()
                ) {
                    try {
                        loopEvent(
                                1,
                                findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString(),
                                findViewById<TextInputEditText>(R.id.etxt_loadin_date).text.toString()
                        )
                    } catch (e: Exception) {
                    }
                } else {
                    findViewById<TextInputLayout>(R.id.lt_loadin_date).error =
                            "Load In dates cannot be empty"
                    findViewById<TextInputLayout>(R.id.lt_loadin_date).isErrorEnabled = true
                    findViewById<TextInputLayout>(R.id.lt_loadin_date).setHelperTextColor(
                        myList)

                }
            }

            // Event rows come from loopEvent flag 2, which receives the later date first and the
            // earlier second.
            loopEvent(
                    2,
                    findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString(),
                    findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
            )

            // Load-out rows are appended last, from loopEvent flag 6 over end to load-out.
            if (findViewById<Switch>(R.id.tgle_blocked).isChecked) {
                if (!findViewById<TextInputEditText>(R.id.etxt_load_out).text.isNullOrEmpty() && !findViewById<TextInputEditText>(
                                R.id.etxt_end_date
                        ).text.isNullOrEmpty()
                ) {
                    try {
                        loopEvent(
                                6,
                                findViewById<TextInputEditText>(R.id.etxt_load_out).text.toString(),
                                findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
                        )
                    } catch (e: Exception) {
                    }
                } else {
                    findViewById<TextInputLayout>(R.id.lt_load_out).error =
                            "Load Out dates cannot be empty"
                    findViewById<TextInputLayout>(R.id.lt_load_out).isErrorEnabled = true
                    findViewById<TextInputLayout>(R.id.lt_load_out).setHelperTextColor(
                        myList)

                }
            }
            gridError = ""
            // Posts the rows with both ids and the organisation id. Any failure, such as a
            // non-numeric organisation id, is swallowed, and no grid arrives.
            if (mdetails != null && mdetails.size > 0) {
                try {
                    val events = MultidayEvents(
                            mdetails,
                            eventid,
                            eventdetailid,
                            myPreference!!.organisationalId.toInt()
                    )

                    bookingService!!.postMultiEventGrid(
                            data, events,
                            findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
                    )
                } catch (e: Exception) {
                }


            }


        }

    }

    /**
     * Appends one row per calendar day between minDate and maxDate. Both arguments are in
     * Utils.sformat plus Utils.tformat, and maxDate is the later one. The first day starts at
     * minDate's time and the last day ends at maxDate's time. Days between use stime and etime.
     */
    private fun loopEvent(dayFlag: Int, maxDate: String, minDate: String) {

        val dateTimeFormat = SimpleDateFormat("${Utils.sformat} ${Utils.tformat}")
        val sdformat = SimpleDateFormat(Utils.sformat)
        val sdformat2 = SimpleDateFormat("yyyy-MM-dd")
        // Reformatting and reparsing drops the time, so stempdate and dtempdate are midnight of
        // each day and can be compared with daydate.
        var stempdate = sdformat.parse(sdformat.format(dateTimeFormat.parse(maxDate)))
        val dtempdate = sdformat.parse(sdformat.format(dateTimeFormat.parse(minDate)))
        var flag = dayFlag
        val stimeformat = SimpleDateFormat(Utils.tformat)
        val estime: String = stimeformat.format(dateTimeFormat.parse(maxDate))
        val sstime: String = stimeformat.format(dateTimeFormat.parse(minDate))

        // printDifference gives whole days plus one. For example, two days apart gives 3, and the
        // same day gives 1, which means a single row.
        var diff: Int = printDifference(dtempdate.time, stempdate.time)
        Log.i("jjkkk", "" + dtempdate + ",," + stempdate + diff)

        // Weightage only applies to status 2, so weightageId is reset first for any other status.
        if (statusId != 2) {
            weightageId = 0
        }
        if (diff > 1) {

            val calendar = Calendar.getInstance()
            calendar.time = dtempdate

            // Load-in rows stop one day short, because the start day itself is covered by the
            // event rows. For example, a load-in two days before the start gives 3 minus 1, which
            // is two rows.
            if (flag == 1) {
                diff--
            } else if (flag == 6) {
                diff--
                calendar.add(Calendar.DATE, 1)
                val sdate = Calendar.getInstance()
                sdate.time = stempdate
                sdate.add(Calendar.DATE, -1)
                stempdate = sdate.time

            }
            Log.i("jjkkk", "" + diff)

            if (diff != 0) {
                for (i in 0 until diff) {
                    val daydate = sdformat.parse(sdformat.format(calendar.time))
                    val fstime: String
                    val fetime: String
                    // Worked case for flag 2, from 10:00 on day 1 to 18:00 on day 3 with a 24-hour
                    // format. diff is 3. The rows are day 1 from 10:00 to 23:59, day 2 from 00:00
                    // to 23:59, and day 3 from 00:00 to 18:00.
                    if (dtempdate == daydate) {
                        fstime = "$sstime"
                    } else {
                        // Only the first event row keeps flag 2. Every later day of the event is
                        // marked 5, while flags 1 and 6 stay the same on every row.
                        if (flag == 2) {
                            flag = 5
                        }
                        fstime = stime
                    }
                    if (stempdate == daydate) {
                        fetime = "$estime"
                    } else {
                        fetime = etime
                    }
                    // Rows built in this loop carry weightage 0, the weightage list, the selected
                    // sections and zones, and the chosen colour.
                    mdetails.add(
                            MultiEventDetails(
                                    0,
                                    mdetails.size + 1,
                                    eventid,
                                    eventdetailid,
                                    findViewById<TextInputEditText>(
                                            R.id.etxt_event_name
                                    ).text.toString(),
                                    fstime,
                                    fstime,
                                    fetime,
                                    sdformat2.format(daydate),
                                    fstime,
                                    fetime,
                                    0,
                                    mWeightageList,
                                    osectionId,
                                    sectionNameList,
                                    sectionNameList,
                                    ozoneId,
                                    flag,
                                    false,
                                    "",
                                    false,
                                    selectedColor
                            )
                    )
                    // Advances one calendar day. Calendar handles month and year rollover.
                    calendar.add(Calendar.DATE, 1)

                }
            } else {
                if (flag == 1) {
                    Log.i(
                            "jjkkknjj",
                            "" + sstime + "," + etime + "," + sdformat.format(dtempdate) + diff
                    )
                    mdetails.add(
                            MultiEventDetails(
                                    0,
                                    mdetails.size + 1,
                                    eventid,
                                    eventdetailid,
                                    findViewById<TextInputEditText>(R.id.etxt_event_name).text.toString(),
                                    "$sstime",
                                    "$sstime",
                                    etime,
                                    sdformat2.format(dtempdate),
                                    "$sstime",
                                    etime,
                                    weightageId,
                                    mWeightageList,
                                    osectionId,
                                    sectionNameList,
                                    sectionNameList,
                                    ozoneId,
                                    flag,
                                    false,
                                    "",
                                    false,
                                    selectedColor
                            )
                    )

                } else if (flag == 6) {
                    Log.i(
                            "dfgrgf",
                            "" + estime + "," + stime + "," + sdformat.format(stempdate) + diff
                    )

                    mdetails.add(
                            MultiEventDetails(
                                    0,
                                    mdetails.size + 1,
                                    eventid,
                                    eventdetailid,
                                    findViewById<TextInputEditText>(R.id.etxt_event_name).text.toString(),
                                    stime,
                                    stime,
                                    estime,
                                    sdformat2.format(stempdate),
                                    stime,
                                    estime,
                                    weightageId,
                                    mWeightageList,
                                    osectionId,
                                    sectionNameList,
                                    sectionNameList,
                                    ozoneId,
                                    flag,
                                    false,
                                    "",
                                    false,
                                    selectedColor
                            )
                    )
                }
            }
        } else {
            // Same-day span: one row from minDate's time to maxDate's time, with the main act
            // times left empty.
            mdetails.add(
                    MultiEventDetails(
                            0,
                            mdetails.size + 1,
                            eventid,
                            eventdetailid,
                            findViewById<TextInputEditText>(R.id.etxt_event_name).text.toString(),
                            "$sstime",
                            "$sstime",
                            "$estime",
                            sdformat2.format(dtempdate),
                            "",
                            "",
                            weightageId,
                            mWeightageList,
                            osectionId,
                            sectionNameList,
                            sectionNameList,
                            ozoneId,
                            flag,
                            false,
                            "",
                            false,
                            selectedColor
                    )
            )
        }
    }

    // Day count taken as the day-of-year of the elapsed time between the two instants.
    private fun printDifference(startDate: Long, endDate: Long): Int {
        val diff = endDate - startDate
        val differenceCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        differenceCalendar.timeInMillis = diff

        // A zero gap lands on day-of-year 1 and a one-day gap on 2, so the result is one more than
        // the whole days between the instants and is reliable only for gaps under a year. The
        // calendar reads the elapsed millis in UTC, so the device time zone does not shift it.
        val days: Int = differenceCalendar[Calendar.DAY_OF_YEAR]

        return days
    }

    /**
     * Fills the status spinner. A loaded booking with a status shows every entry and selects its
     * own. Otherwise "Cancelled" and "Released" are removed and the entry for id "2" is selected.
     * The selection fires the status listener, which sets statusId by display name.
     */
    override fun getStatusList(
            statusList: ArrayList<CommonDropDown>?,
            status: ArrayList<String>?,
            cd: MutableMap<String, CommonDropDown>?
    ) {
        mStatusList = statusList!!
        if (details != null && details!!.eventStatus != 0) {
            statusId = details!!.eventStatus
            findViewById<AppCompatSpinner>(R.id.spn_status).adapter = ArrayAdapter(
                    this,
                    R.layout.custom_spinner_item,
                    R.id.custom_spinner_item,
                    status!!
            )
            // cd maps an id string to its entry. The entry's display name then gives its position
            // in the spinner list.
            findViewById<AppCompatSpinner>(R.id.spn_status).setSelection(status.indexOf(cd!![statusId.toString()]!!.displayName!!))

        } else {
            status!!.remove("Cancelled")
            status.remove("Released")

            findViewById<AppCompatSpinner>(R.id.spn_status).adapter = ArrayAdapter(
                    this,
                    R.layout.custom_spinner_item,
                    R.id.custom_spinner_item,
                    status
            )
            findViewById<AppCompatSpinner>(R.id.spn_status).setSelection(status.indexOf(cd!!["2"]!!.displayName!!))
        }
    }

    /**
     * Stores the selectable spaces. If the server supplies a default selection, it is applied to
     * the ids and label, and the weightage is asked for from selectedDate to 23:59 that day. Later
     * picks in the spinner are handled by getSectionListLambda31.
     */
    override fun getSectionList(
            sectionList: List<KeyPairBoolData>?,
            name: String,
            sectionid: String,
            zoneId: String
    ) {
        mSectionList = sectionList!!
        findViewById<MultiSpinnerSearch>(R.id.spn_section).setSearchEnabled(true)
        val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        val sdformat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val sdfformat = SimpleDateFormat("yyyy-MM-dd")
        if (name.isNotEmpty()) {
            findViewById<TextInputEditText>(R.id.lbl_section).setText(name)
            osectionId = sectionid
            ozoneId = zoneId
            sectionId = osectionId
            sectionNameList = name
            // A zone is appended only when both a section and a zone are present, so sectionId
            // lists sections before zones.
            if (!sectionid.isNullOrEmpty() && sectionId != "0" && zoneId.isNotEmpty() && zoneId != "0") {
                sectionId = sectionId.plus(",$zoneId")
            }
            bookingService!!.getWeightageOfSelectedDate(
                    -1,
                    sdformat.format(dateTimeFormat.parse(selectedDate)),
                    sdfformat.format(dateTimeFormat.parse(selectedDate)) + " 23:59",
                    sectionid,
                    zoneId,
                    eventdetailid,
                    statusId,
                    this
            )
        }

        findViewById<MultiSpinnerSearch>(R.id.spn_section).setItems(mSectionList) {
            getSectionListLambda31(this, sdformat, dateTimeFormat, sdfformat, it)
        }


    }

    // Selection callback of the section spinner filled by the four-argument getSectionList. It
    // rebuilds the section and zone ids from the ticked items the same way the five-argument
    // overload does; format1, format and format2 are that method's request formats.
    private fun getSectionListLambda31(
        activity: CreateBookingActivity,
        format1: SimpleDateFormat,
        format: SimpleDateFormat,
        format2: SimpleDateFormat,
        list: List<KeyPairBoolData>
    ) {
        // Rebuilds every space id from the ticked items. For example, sections 4 and 7 plus zone 2
        // give osectionId "4,7", ozoneId "2" and sectionId "4,7,2". With nothing ticked all three
        // become "0".
        var secctionIds = "0"
        var zoneIds = "0"
        var firstname = ""
        osectionId = "0"
        ozoneId = "0"
        for (position in list.indices) {
            if (list[position].isSelected) {
                // The first ticked item starts the name list, and later ones are appended after a
                // comma.
                if (secctionIds == "0" && zoneIds == "0") {
                    firstname = list[position].name
                    sectionNameList = list[position].name
                } else {
                    firstname += "," + list[position].name
                    sectionNameList += "," + list[position].name
                }
                if (list[position].type == "Sections") {
                    // "0" is replaced by an empty string on the first hit, and every id is
                    // followed by a comma. The trailing comma is removed below.
                    if (secctionIds == "0") secctionIds = ""
                    secctionIds += list[position].id
                    secctionIds += ","
                } else if (list[position].type == "Zones") {
                    if (zoneIds == "0") zoneIds = ""
                    zoneIds += list[position].id
                    zoneIds += ","
                }
            }
        }
        // sectionId is sections followed by zones, each group still ending in a comma. Only the
        // final comma is removed, which leaves separators between the groups.
        if (secctionIds == "0" && zoneIds == "0") {
            sectionId = "0"
        } else sectionId = ""
        if (secctionIds != "0") sectionId += secctionIds
        if (zoneIds != "0") sectionId += zoneIds
        if (secctionIds != "0") osectionId = secctionIds.substring(0, secctionIds.length - 1)
        if (zoneIds != "0") ozoneId = zoneIds.substring(0, zoneIds.length - 1)
        if (sectionId.isNotEmpty() && sectionId != "0") sectionId = sectionId.substring(0, sectionId.length - 1)

        // The new spaces are checked at once against the last day counts, so isError and the
        // section error match the selection.
        activity.verifyMaxBlackout()

        // The spinner shows one item holding the joined names, so its closed state displays the
        // whole selection.
        activity.findViewById<MultiSpinnerSearch>(R.id.spn_section).adapter =
            ArrayAdapter(activity, R.layout.sp_layout_item, arrayOf(firstname))
        activity.findViewById<TextInputEditText>(R.id.lbl_section).setText(firstname)

        // Weightage only matters for status 2, so other statuses skip the request.
        if (activity.statusId == 2) {
            activity.bookingService!!.getWeightageOfSelectedDate(-1, format1.format(format.parse(activity.selectedDate)), format2.format(format.parse(activity.selectedDate)) + " 23:59", osectionId, ozoneId, activity.eventdetailid, activity.statusId, activity)
        }
    }

    // Booking screen: section, zone, secondary space, category and primary incharge handling.
    override fun getSectionList(
        spaceComboList: MutableList<CalendarDropDown>?,
        sectionList: MutableList<KeyPairBoolData>?,
        name: String?,
        sectionid: String,
        zoneId: String
    ) {
        // Spaces and their combo definitions come together. The combo list drives the change
        // listener below.
        mSectionList = sectionList!!
        mSpaceComboList = spaceComboList!!
        findViewById<MultiSpinnerSearch>(R.id.spn_section).setSearchEnabled(true)
        val toHour: SimpleDateFormat
        val toHour1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        toHour = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val sdf1 = SimpleDateFormat("yyyy-MM-dd")

        if (!name.isNullOrEmpty()) {
            findViewById<TextInputEditText>(R.id.lbl_section).setText(name)
            osectionId = sectionid
            ozoneId = zoneId
            sectionId = sectionid
            sectionNameList = name

            if (sectionid.isNotEmpty() && sectionId != "0" && zoneId.isNotEmpty() && zoneId != "0") {
                sectionId += ",$zoneId"
            }
            // The server's default selection is shown, and weightage is asked for from
            // selectedDate to the end of that day for those spaces.
            bookingService!!.getWeightageOfSelectedDate(-1, toHour.format(toHour1.parse(selectedDate)), sdf1.format(toHour1.parse(selectedDate)) + " 23:59", sectionid, zoneId, eventdetailid, statusId, this@CreateBookingActivity)
        }
        // Disables the spaces that belong to the space combo being toggled.
        findViewById<MultiSpinnerSearch>(R.id.spn_section).setChangeListener { items, id, z ->
            val selectedSpacComboList = mSpaceComboList.filter { it.isSpaceCombo && it.id!! == id }
            // spaceInCombo is a comma-separated list of the member ids of the toggled combo. Only
            // the first matching combo is used.
            val list = selectedSpacComboList.map { it.spaceInCombo!!.split(",") }.firstOrNull()
            if (list != null && list.size > 0) {
                // The map lambda changes each item in place, so the items list returned below
                // already carries the new disabled flags. Members match by type and by the "Z_" or
                // "S_" prefix of the toggled id, and all other items are re-enabled.
                val refreshedItems = items.map {
                    if (it.type == "Zones" && list.contains(
                            it.id.toString()
                        ) && id.contains("Z_")
                    ) {
                        if (z) {
                            it.isDisabled = true
                        } else {
                            it.isDisabled = false
                        }
                    } else if (it.type == "Sections" && list.contains(it.id.toString()) && id.contains("S_")) {
                        if (z) {
                            it.isDisabled = true
                        } else {
                            it.isDisabled = false
                        }
                    } else {
                        it.isDisabled = false
                    }
                }
            }
            return@setChangeListener items
        }

        // Same rebuild as getSectionListLambda31. Ticked items set osectionId, ozoneId, sectionId
        // and the names. The selection is then rechecked for blackout, and the weightage is
        // requested for status 2.
        findViewById<MultiSpinnerSearch>(R.id.spn_section).setItems(mSectionList as MutableList<KeyPairBoolData>?) { items ->

            var secctionIds = "0"
            var zoneIds = "0"
            var firstname = ""
            osectionId = "0"
            ozoneId = "0"
            for (position in items.indices) {
                if (items[position].isSelected) {
                    if (secctionIds == "0" && zoneIds == "0") {
                        firstname = items[position].name
                        sectionNameList = items[position].name
                    } else {
                        firstname += "," + items[position].name
                        sectionNameList += "," + items[position].name
                    }
                    if (items[position].type == "Sections") {
                        if (secctionIds == "0") secctionIds = ""
                        secctionIds += items[position].id
                        secctionIds += ","
                    } else if (items[position].type == "Zones") {
                        if (zoneIds == "0") zoneIds = ""
                        zoneIds += items[position].id
                        zoneIds += ","
                    }
                }
            }
            // With nothing ticked all three ids are reset to "0", which the required-space checks
            // look for.
            if (secctionIds == "0" && zoneIds == "0") {
                sectionId = "0"
                osectionId = "0"
                ozoneId = "0"
            } else sectionId = ""
            if (secctionIds != "0") sectionId += secctionIds
            if (zoneIds != "0") sectionId += zoneIds
            if (secctionIds != "0") osectionId = secctionIds!!.substring(0, secctionIds!!.length - 1)
            if (zoneIds != "0") ozoneId = zoneIds!!.substring(0, zoneIds!!.length - 1)

            if (sectionId!!.isNotEmpty() && sectionId != "0") sectionId = sectionId!!.substring(
                0,
                sectionId!!.length - 1
            )


            verifyMaxBlackout()

            val multiSpin = firstname.toString()
            val adapterMuli = ArrayAdapter(
                this@CreateBookingActivity, R.layout.sp_layout_item,
                arrayOf(multiSpin)
            )
            findViewById<MultiSpinnerSearch>(R.id.spn_section).adapter = adapterMuli
            findViewById<TextInputEditText>(R.id.lbl_section).setText(multiSpin)

            if (statusId == 2) {
                bookingService!!.getWeightageOfSelectedDate(-1, toHour.format(toHour1.parse(selectedDate)), sdf1.format(toHour1.parse(selectedDate)) + " 23:59", osectionId, ozoneId, eventdetailid, statusId, this@CreateBookingActivity)
            }
        }
    }

    /**
     * Fills the secondary space spinner. Each selection writes the ticked ids to secondarySpace
     * and shows a label of the first name plus a count of the others.
     */
    override fun getSecondaryList(sectionList: MutableList<KeyPairBoolData>?) {
        mSecondaryList = sectionList!!
        findViewById<MultiSpinnerSearch>(R.id.spn_secondary_space).setSearchEnabled(false)
        findViewById<MultiSpinnerSearch>(R.id.spn_secondary_space).setItems(mSecondaryList as MutableList<KeyPairBoolData>?) { items ->

            var zoneIds = "0"
            var firstname = ""
            var multiSpin = ""
            var moreCount = 0
            for (position in items.indices) {
                if (items[position].isSelected) {
                    if (zoneIds == "0") {
                        firstname = items[position].name
                        zoneIds = ""
                    } else {
                        moreCount++
                    }

                    // For example, ticked ids 3, 8 and 9 give "3,8,9" and a label of "first + 2
                    // more". With nothing ticked secondarySpace becomes an empty string.
                    zoneIds += items[position].id.toString()
                    // A separator follows every selected item but the last.
                    if (items.subList(position + 1, items.size).any { it.isSelected }) zoneIds += ","

                }
            }
            if (moreCount != 0) {
                multiSpin = "$firstname" + " + " + moreCount.toString() + " more"
            } else multiSpin = firstname
            val adapterMuli = ArrayAdapter(
                this@CreateBookingActivity, R.layout.sp_layout_item,
                arrayOf(multiSpin)
            )
            findViewById<MultiSpinnerSearch>(R.id.spn_secondary_space).adapter = adapterMuli

            secondarySpace = zoneIds
            findViewById<TextInputEditText>(R.id.lbl_secondary_space).setText(multiSpin)
        }

    }

    /**
     * Preselects the loaded booking's category, or else the server default. Positions are offset
     * by one for the placeholder, and entries are matched with equals through the cd map.
     */
    override fun getCategoryList(
        categoryList: ArrayList<CommonDropDown>?,
        cd: MutableMap<String, CommonDropDown>?,
        defaultId: String
    ) {
        mCategoryList = categoryList!!

        if (details != null && details?.eventCategory != "0" && details?.eventCategory != null) {

            catId = details?.eventCategory!!.toInt()

            // An id missing from cd gives index -1 and position 0. The listener then treats that
            // as the placeholder and resets catId to 0.
            val pos = mCategoryList.indexOf(cd!![details?.eventCategory])

            findViewById<AppCompatSpinner>(R.id.spn_evnt_category).setSelection(pos + 1)
            return
        }
        if (defaultId.isNotEmpty() && defaultId != "0") {
            catId = defaultId.toInt()
            val pos = mCategoryList.indexOf(cd!![defaultId])
            findViewById<AppCompatSpinner>(R.id.spn_evnt_category).setSelection(pos + 1)
        }
    }

    override fun getVenueList(
        venueList: ArrayList<CommonDropDown>?,
        cd: MutableMap<String, CommonDropDown>?
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Preselects the loaded booking's incharge. Otherwise it preselects the logged-in user, whose
     * id is parsed as an int, and a parse failure leaves the spinner unset.
     */
    override fun getPrimaryInchargeList(
        primaryInchargeList: ArrayList<CommonDropDown>?,
        cd: MutableMap<String, CommonDropDown>?
    ) {
        mPrimaryInchargeList = primaryInchargeList!!

        if (details != null && details?.inchargeId != 0 && details?.inchargeId != null) {

            inchargeId = details?.inchargeId!!

            // Position is index plus one for the placeholder. When the id is not listed, position
            // 0 makes the listener clear inchargeId.
            val pos = mPrimaryInchargeList.indexOf(cd!!.get(details?.inchargeId.toString()))

            findViewById<AppCompatSpinner>(R.id.spn_primary_incharge).setSelection(pos + 1)

            if (pos != -1) {
                inchargeName = mPrimaryInchargeList[pos].displayName
            }

            return
        }

        try {

            if (!myPreference!!.userId.isNullOrEmpty()) {
                inchargeId = myPreference!!.userId.toInt()

                val pos = mPrimaryInchargeList.indexOf(cd!!.get(myPreference!!.userId))

                findViewById<AppCompatSpinner>(R.id.spn_primary_incharge).setSelection(pos + 1)

                if (pos != -1) {
                    inchargeName = mPrimaryInchargeList[pos].displayName
                }
            }

        } catch (e: Exception) {
        }
    }

    // confirmTentativeError holds comma-separated "position_sectionPrefix" entries, one per row
    // whose selected sections include one flagged "true".
    override fun setSelectedWeightageList(position: Int, weightageList: ArrayList<CommonDropDown>?, adapterValue: ArrayList<String>?, cd: Map<String, CommonDropDown>?,section: ArrayList<KeyValueSection>) {
        // There are three targets. A valid row of mdetails gets the weightage list and its entry
        // in confirmTentativeError. A valid row of groupedEvents gets the same. Position -1, or
        // any other position, fills the main weightage spinner.
        if((position>-1 && mdetails!=null && mdetails!!.size > position)) {
            var ids: String?=null
            // The entry whose displayName is "true" marks the flagged space. Its id prefix before
            // "_" is what gets recorded.
            val position_option: Int = section.indexOfFirst { it.displayName.equals("true", ignoreCase = false) }

            if(position_option!=-1) {
                if (confirmTentativeError.isNotEmpty())
                {  val wd:ArrayList<String> = ArrayList(confirmTentativeError.split(","))
                    // Entries are read by splitting on ",". joinToString with no separator rejoins
                    // with ", ", so later entries carry a leading space, which trim() removes
                    // before comparing positions.
                    val removeIndex: Int = wd.indexOfFirst { (it.substring(0,(it.indexOf('_')))).trim() == position.toString() }
                    if(removeIndex==-1)
                    { confirmTentativeError = confirmTentativeError+","+position.toString()+"_"+(section!!.get(position_option).id!!.substring(0,(section!!.get(position_option).id!!.indexOf('_')))) }
                    else {  wd.removeAt(removeIndex)
                        if(wd.size > 0){ ids = wd.joinToString { weightageText -> weightageText }
                            confirmTentativeError = ids+","+position.toString()+"_"+(section!!.get(position_option).id!!.substring(0,(section!!.get(position_option).id!!.indexOf('_'))))
                        }
                        else
                        { confirmTentativeError = position.toString()+"_"+(section!!.get(position_option).id!!.substring(0,(section!!.get(position_option).id!!.indexOf('_'))))  }  }
                }
                else
                {confirmTentativeError = position.toString()+"_"+(section!!.get(position_option).id!!.substring(0,(section!!.get(position_option).id!!.indexOf('_'))))}

            }
            else
            {
                // Without a flagged space, the row's entry is removed. An empty remainder clears
                // confirmTentativeError.
                if (confirmTentativeError.isNotEmpty())
                { val wd:ArrayList<String> = ArrayList(confirmTentativeError.split(","))
                    val removeIndex: Int = wd.indexOfFirst { (it.substring(0,(it.indexOf('_')))).trim() == position.toString() }
                    if(removeIndex==-1) { } else {
                        wd.removeAt(removeIndex)
                        ids = wd.joinToString { weightageText -> weightageText }
                        confirmTentativeError = ids
                    } } }
            // The row keeps the new list, and the whole grid is redrawn so its weightage spinner
            // picks it up.
            mdetails!!.get(position).weightageList = weightageList
            gridError=""
            if(findViewById<RecyclerView>(R.id.rc_multiEvents).adapter!=null) {
                val adapter = findViewById<RecyclerView>(R.id.rc_multiEvents).adapter
                adapter!!.notifyDataSetChanged()    }
        }
        else if((position>-1 && groupedEvents!=null && groupedEvents!!.size > position)) {


            val position_option: Int = section.indexOfFirst { it.displayName.equals("true", ignoreCase = false) }
            var ids: String?=null

            if(position_option!=-1) {
                if (confirmTentativeError.isNotEmpty())
                {  val wd:ArrayList<String> = ArrayList(confirmTentativeError.split(","))
                    val removeIndex: Int = wd.indexOfFirst { (it.substring(0,(it.indexOf('_')))).trim() == position.toString() }
                    if(removeIndex==-1)
                    { confirmTentativeError = confirmTentativeError+","+position.toString()+"_"+(section!!.get(position_option).id!!.substring(0,(section!!.get(position_option).id!!.indexOf('_')))) }
                    else {
                        wd.removeAt(removeIndex)
                        if(wd.size > 0){
                            ids = wd.joinToString { weightageText -> weightageText }
                            confirmTentativeError = ids+","+position.toString()+"_"+(section!!.get(position_option).id!!.substring(0,(section!!.get(position_option).id!!.indexOf('_'))))
                        }
                        else {
                            confirmTentativeError = position.toString()+"_"+(section!!.get(position_option).id!!.substring(0,(section!!.get(position_option).id!!.indexOf('_'))))
                        }
                    } }
                else {
                    confirmTentativeError = position.toString()+"_"+(section!!.get(position_option).id!!.substring(0,(section!!.get(position_option).id!!.indexOf('_'))))
                }

            }
            else    {
                if (confirmTentativeError.isNotEmpty())
                { val wd:ArrayList<String> = ArrayList(confirmTentativeError.split(","))
                    val removeIndex: Int = wd.indexOfFirst { (it.substring(0,(it.indexOf('_')))).trim() == position.toString() }
                    if(removeIndex==-1) { } else {
                        wd.removeAt(removeIndex)
                        ids = wd.joinToString { weightageText -> weightageText }
                        confirmTentativeError = ids
                    } } }
            gridError=""
            groupedEvents!!.get(position).weightageList = weightageList
            if(findViewById<RecyclerView>(R.id.rc_multiEvents).adapter!=null) {
                val adapter = findViewById<RecyclerView>(R.id.rc_multiEvents).adapter
                adapter!!.notifyDataSetChanged()    }
        }
        else
        {
        // Main spinner case. A loaded booking's weightage is found through cd. Otherwise the first
        // entry without "_" other than "Select Weightage" is chosen, and its position is stored in
        // weightageId.
        findViewById<AppCompatSpinner>(R.id.spn_weightage).adapter = ArrayAdapter(this, R.layout.custom_spinner_item, adapterValue!!)
        mWeightageList = weightageList!!
        if(details!=null && details!!.weightage!=0)
        { weightageId = details!!.weightage
            val weightage: CommonDropDown? = cd!![details!!.weightage.toString()]
            val indexofweightage = mWeightageList.indexOf(weightage)
            findViewById<AppCompatSpinner>(R.id.spn_weightage).setSelection(indexofweightage + 1)   }
        else {
            val weightageValue = adapterValue.first { it-> (!it.contains("_") && !it.equals("Select Weightage")) }
            val indexofweightages = adapterValue.indexOf(weightageValue)
            if (!weightageValue.isNullOrEmpty() && indexofweightages > 0) {
                weightageId = indexofweightages
                findViewById<AppCompatSpinner>(R.id.spn_weightage).setSelection(indexofweightages)
            }
        } } }

    override fun setMultiSectionEdit(type: Int, position: Int, sectionids: String, zoneids: String, sectionNames: String) {

        // Type 1 is a row of mdetails. It takes the new spaces and asks for the weightage over
        // that row's date and times, tagged with the row position so that setSelectedWeightageList
        // updates that row.
        if(type==1) {
            if(mdetails!=null && mdetails!!.size>0) {
                mdetails!!.get(position).sectionName = sectionNames
                mdetails!!.get(position).sectionId = sectionids
                mdetails!!.get(position).zoneId = zoneids
                var date = ""
                val originalFormat = SimpleDateFormat(Utils.sformat)
                val targetFormat = SimpleDateFormat("yyyy-MM-dd")
                // The row date is in Utils.sformat and is converted to yyyy-MM-dd. If conversion
                // fails the date stays empty and the request carries only the times.
                try { date = targetFormat.format(originalFormat.parse(mdetails!!.get(position).eventDate)) }catch (ex: Exception){  }

                bookingService!!.getWeightageOfSelectedDate(
                    position,
                    date+" "+ mdetails!!.get(position).fromTime,
                    date+" "+mdetails!!.get(position).toTime,
                    mdetails!!.get(position).sectionId!!,
                    mdetails!!.get(position).zoneId!!,
                    mdetails!!.get(position).id,
                    statusId,this)
            }
        }
        else if(type==2) {
            // Type 2 is a group row. The date comes from groupDates at the same position, so both
            // lists must stay in the same order. The request covers the whole day, from 00:00 to
            // 23:59.
            if(groupedEvents!=null && groupedEvents!!.size>0) {
                var date = ""
                groupedEvents!!.get(position).sectionName = sectionNames
                groupedEvents!!.get(position).sectionId = sectionids
                groupedEvents!!.get(position).zoneId = zoneids
                val originalFormat = SimpleDateFormat(Utils.sformat)
                val targetFormat = SimpleDateFormat("yyyy-MM-dd")
                try { date = groupDates.get(position) }catch (ex: Exception){  }
                // Rows with status 0 or 2 are asked about as status 2, which is the status that
                // carries a weightage.
                if(groupedEvents!!.get(position).eventStatus==0 || groupedEvents!!.get(position).eventStatus==2)
                { bookingService!!.getWeightageOfSelectedDate(
                    position,
                    "$date 00:00",
                    "$date 23:59",
                    sectionids,
                    zoneids,
                    groupedEvents!!.get(position).id,
                    2,this) }

                else { bookingService!!.getWeightageOfSelectedDate(
                    position,
                    "$date 00:00",
                    "$date 23:59",
                    sectionids,
                    zoneids,
                    groupedEvents!!.get(position).id,
                    groupedEvents!!.get(position).eventStatus,this) }
            }
        }
    }

    /**
     * Replaces the rows with the server's grid. The tap on the grid header then rebuilds the
     * adapter on the new list and opens the panel. The cast needs the service to hand over an
     * ArrayList.
     */
    override fun setMultiEventGrid(multiEventDetails: List<MultiEventDetails>?) {
        if(mdetails!=null && mdetails!!.size>0) {
            mdetails!!.clear()
        }
        if(multiEventDetails!=null) {
            Log.i("hhjjj", Gson().toJson(multiEventDetails))
            Log.i("hhjjj", Gson().toJson(multiEventDetails))
            mdetails = multiEventDetails as ArrayList<MultiEventDetails>
            findViewById<TextView>(R.id.txt_grid_details).performClick()
         }
    }

    /**
     * Stores the group rows and shows the grid header. When no dates were picked, as when the
     * booking is opened from a group link, groupDates, selectedDates and the date field are
     * rebuilt from the rows' dates.
     */
    override fun setGroupEventGrid(groupEventList: List<MultipleEvents>?) {
        this.groupedEvents = groupEventList as ArrayList<MultipleEvents>
        if (groupedEvents.size > 0)
            findViewById<TextView>(R.id.txt_grid_details).visibility = View.VISIBLE
        if (groupDates.isEmpty()) {
            // Keep only the date part of each event's timestamp
            groupDates = groupedEvents.map { event -> event.eventDate!!.split("T")[0] } as ArrayList<String>
            val spdf = SimpleDateFormat("yyyy-MM-dd")
            selectedDates = ArrayList()
            val dateTimePlaceholder = mutableListOf<String>()
            groupDates.forEach {
                val sDate = Calendar.getInstance()
                sDate.time = spdf.parse(it)!!
                selectedDates.add(sDate)
                dateTimePlaceholder.add(SimpleDateFormat(Utils.sformat).format(spdf.parse(it)!!))
                findViewById<TextInputEditText>(R.id.etxt_group_date).setText(dateTimePlaceholder.joinToString(", "))
            }
        }
    }

    /**
     * Records the event code the group adapter reports for a row, and the group submission sends
     * that code.
     */
    override fun setEventCode(position: Int, code: String?) {
        if (groupedEvents.size > 0) {
            groupedEvents[position].eventCode = code
        }
    }

    /**
     * Fills the form from a loaded booking. details is assigned before the dropdown requests so
     * their callbacks can preselect its values. Grid rows are fetched for non-group type 2 or
     * blocked bookings, and the date fields are locked when the booking is in the past.
     */
    override fun getBookedEvent(
        eventinfo: EventInfoDetails?,
        weightagelist: ArrayList<CommonDropDown>?,
        clientinfo: ArrayList<ClientListDetails>?
    ) {
        //region " Getting event details"
        details = eventinfo
        if (eventinfo == null || eventinfo.sectionId != null && details!!.sectionId != "") {
            sectionId = details!!.sectionId
            currentsectionId = sectionId
        } else {
            sectionId = "0"
            currentsectionId = "0"
        }
        val srtSpinner = findViewById<AppCompatSpinner>(R.id.spn_evnt_type)
        // The event type of a loaded booking cannot be changed from its spinner.
        srtSpinner.isEnabled=false
        clientdetails = clientinfo!!
        bookingService!!.getSectionList(this)
        bookingService!!.getSecondaryList(this)
        bookingService!!.getStatusList(findViewById<Spinner>(R.id.spn_status), this)
        bookingService!!.getCategoryList(findViewById<Spinner>(R.id.spn_evnt_category), this)
        bookingService!!.getPrimaryInchargeList(
            findViewById<Spinner>(R.id.spn_primary_incharge),
            this
        )
        // Grid rows exist only for non-group bookings that are multi-day or have load-in and
        // load-out blocked. Their reply arrives in setMultiEventGrid.
        if (eventgroupid == 0) {
            if (details!!.eventType == 2) {
                bookingService!!.getMultiEventGrid(
                    data,
                    eventid,
                    findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
                )
            } else {
                if (details!!.isBlockLoadInLoadOut) {
                    bookingService!!.getMultiEventGrid(
                        data,
                        eventid,
                        findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
                    )
                }
            }
        }
        getWeightageList(weightagelist!!)
        val date = Date()
        val dateformat1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        val dateformat2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        SimpleDateFormat("MM-dd-yyyy")
        val currentDate = SimpleDateFormat("ddMMyyyyHHmmss")
        val outputDateformat = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
        currentDate.format(date)
        if (details != null) {
            eventid = details!!.eventId
            eventdetailid = details!!.id
            eventgroupid = details!!.eventGroupId
            if (eventgroupid != 0) {
                findViewById<TextView>(R.id.etxt_group_name).visibility = View.VISIBLE
                findViewById<TextView>(R.id.etxt_group_name).text=details!!.groupName
                findViewById<TextView>(R.id.etxt_group_name).setOnClickListener(this)
            }
            if (details!!.eventName != "") {
                if (details!!.eventName != null) {
                    eventName = details!!.eventName
                    findViewById<TextInputEditText>(R.id.etxt_event_name).setText(eventName)
                }
            }
            // Server dates come as "yyyy-MM-dd'T'HH:mm:ss" and are shown in the display format.
            // Missing values fall back to selectedDate.
            if (details!!.masterEventEndDate != null && details!!.masterEventEndDate != "") {
                endDate = details!!.masterEventEndDate
                try {
                    val outputtext = dateformat2.parse(endDate)
                    val formattedendDate = outputDateformat.format(outputtext)
                    findViewById<TextInputEditText>(R.id.etxt_end_date).setText(formattedendDate)
                } catch (pe: ParseException) {
                    Log.e("Parse Exception", "End Daate")
                }
            } else {
                try {
                    val output = dateformat1.parse(selectedDate)
                    findViewById<TextInputEditText>(R.id.etxt_end_date).setText(
                        outputDateformat.format(
                            output
                        )
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            if (details!!.masterEventStartDate != null && details!!.masterEventStartDate != "") {
                startDate = details!!.masterEventStartDate
                try {
                    val outputdate = dateformat2.parse(startDate)
                    val finalStartDate = outputDateformat.format(outputdate)
                    findViewById<TextInputEditText>(R.id.etxt_start_date).setText(finalStartDate)
                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).setText(finalStartDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val output = dateformat1.parse(selectedDate)
                    findViewById<TextInputEditText>(R.id.etxt_start_date).setText(
                        outputDateformat.format(
                            output
                        )
                    )
                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).setText(
                        outputDateformat.format(
                            output
                        )
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            // The main act also seeds load-in and load-out. The load-in and load-out blocks below
            // then overwrite them with their own values when present.
            if (details!!.mainAct != null && details!!.mainAct != "") {
                val dateUnderActValue = details!!.mainAct
                try {
                    val outputdate = dateformat2.parse(dateUnderActValue)
                    val finalUnderActDate = outputDateformat.format(outputdate)
                    findViewById<TextInputEditText>(R.id.etxt_main_act).setText(finalUnderActDate)
                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).setText(finalUnderActDate)
                    findViewById<TextInputEditText>(R.id.etxt_load_out).setText(finalUnderActDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val output = dateformat1.parse(selectedDate)
                    findViewById<TextInputEditText>(R.id.etxt_main_act).setText(
                        outputDateformat.format(
                            output
                        )
                    )
                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).setText(
                        outputDateformat.format(
                            output
                        )
                    )
                    findViewById<TextInputEditText>(R.id.etxt_load_out).setText(
                        outputDateformat.format(
                            output
                        )
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            if (details!!.loadInTime != null && details!!.loadInTime != "") {
                loadIn = details!!.loadInTime
                try {
                    val outputdate = dateformat2.parse(loadIn)
                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).setText(
                        outputDateformat.format(
                            outputdate
                        )
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            if (details!!.loadOutTime != null && details!!.loadOutTime != "") {
                loadOut = details!!.loadOutTime
                try {
                    val outputdate = dateformat2.parse(loadOut)
                    val finalLoadOut = outputDateformat.format(outputdate)
                    findViewById<TextInputEditText>(R.id.etxt_load_out).setText(finalLoadOut)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            if (details!!.bookingId != null && details!!.bookingId != "") {
                bookingId = details!!.bookingId
                val bookingLabel = findViewById<TextInputEditText>(R.id.etxt_booking_id)
                bookingLabel.setText(bookingId)
            }
            isSent = details!!.isSent
            isSigned = details!!.isSigned
            isReceived = details!!.isPayment
            if (details!!.isHidden) {
                findViewById<Switch>(R.id.tgle_hidden).isChecked = true
            }
            if (details!!.isBlockLoadInLoadOut) {
                isBlocked = true
                findViewById<Switch>(R.id.tgle_blocked).isChecked = true
            }
            // Setting the type spinner fires its listener, which sets typeId and the panel
            // visibility.
            if (details!!.eventType > 0) {
                val eventSpinner = findViewById<AppCompatSpinner>(R.id.spn_evnt_type)
                eventSpinner.setSelection(details!!.eventType - 1)
            }
            if (details!!.expectedCrowdCount > 0) {
                val expectedValue = findViewById<TextInputEditText>(R.id.etxt_expected_attendence)
                expectedValue.setText(details!!.expectedCrowdCount.toString())
            }
            // The label shows the first secondary name, plus "+N more" when the comma list holds N
            // further names.
            if (details!!.secondarySpaceId != "") {
                if (details!!.secondarySpaceId != "0") {
                    if (details!!.secondarySpaceId != null && details!!.secondarySpace != null && details!!.secondarySpace != "0" && details!!.secondarySpace.length != 0) {
                        secondarySpace = details!!.secondarySpaceId
                        val secvalues = details!!.secondarySpace.split(",").toTypedArray()
                        if (secvalues.size > 0) {
                            findViewById<TextInputEditText>(R.id.lbl_secondary_space).setText(
                                secvalues[0] + if (secvalues.size > 1) "+" + (secvalues.size - 1) + " more" else ""
                            )
                        }
                    }
                }
            }

            if (details!!.comments != null) {
                comments = details!!.comments
                findViewById<TextInputEditText>(R.id.etxt_comments).setText(comments)
            }
            if (details!!.eventColor != null && details!!.eventColor.length != 0) {
                selectedColor = details!!.eventColor
                findViewById<TextInputEditText>(R.id.etxt_color_code).setBackgroundColor(
                    Color.parseColor(
                        selectedColor
                    )
                )
            }
            // Past bookings are locked for editing; otherwise the date fields stay editable
            if (isBlocked && !loadOut.isNullOrEmpty()) {
                try {
                    val output = dateformat2.parse(loadOut)
                    if (isBlocked && output.before(Utils.getCurrentDate6())) {
                        findViewById<TextInputEditText>(R.id.etxt_load_out).isFocusable = false
                        findViewById<TextInputEditText>(R.id.etxt_load_out).isEnabled = false
                        findViewById<TextInputEditText>(R.id.etxt_load_out).isClickable = false
                        findViewById<TextInputEditText>(R.id.etxt_loadin_date).isFocusable = false
                        findViewById<TextInputEditText>(R.id.etxt_loadin_date).isEnabled = false
                        findViewById<TextInputEditText>(R.id.etxt_loadin_date).isClickable = false
                        findViewById<TextInputEditText>(R.id.etxt_start_date).isFocusable = false
                        findViewById<TextInputEditText>(R.id.etxt_start_date).isEnabled = false
                        findViewById<TextInputEditText>(R.id.etxt_start_date).isClickable = false
                        findViewById<TextInputEditText>(R.id.etxt_main_act).isFocusable = false
                        findViewById<TextInputEditText>(R.id.etxt_main_act).isEnabled = false
                        findViewById<TextInputEditText>(R.id.etxt_main_act).isClickable = false
                        findViewById<TextInputEditText>(R.id.etxt_end_date).isFocusable = false
                        findViewById<TextInputEditText>(R.id.etxt_end_date).isEnabled = false
                        findViewById<TextInputEditText>(R.id.etxt_end_date).isClickable = false
                        findViewById<TextInputEditText>(R.id.etxt_event_name).isEnabled = false
                        findViewById<TextInputEditText>(R.id.etxt_event_name).isFocusable = false
                        findViewById<TextInputEditText>(R.id.lbl_section).isFocusable = false
                        findViewById<TextInputEditText>(R.id.lbl_section).isEnabled = false
                        findViewById<TextInputEditText>(R.id.lbl_section).isClickable = false
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            } else {
                if (endDate != null && endDate!!.length != 0) {
                    try {
                        val datevalue = dateformat2.parse(endDate)
                        if (datevalue.before(Utils.getCurrentDate6())) {
                            findViewById<TextInputEditText>(R.id.etxt_load_out).isFocusable = false
                            findViewById<TextInputEditText>(R.id.etxt_load_out).isEnabled = false
                            findViewById<TextInputEditText>(R.id.etxt_load_out).isClickable =
                                false
                            findViewById<TextInputEditText>(R.id.etxt_loadin_date).isFocusable =
                                false
                            findViewById<TextInputEditText>(R.id.etxt_loadin_date).isEnabled =
                                false
                            findViewById<TextInputEditText>(R.id.etxt_loadin_date).isClickable =
                                false
                            findViewById<TextInputEditText>(R.id.etxt_start_date).isFocusable =
                                false
                            findViewById<TextInputEditText>(R.id.etxt_start_date).isEnabled = false
                            findViewById<TextInputEditText>(R.id.etxt_start_date).isClickable =
                                false
                            findViewById<TextInputEditText>(R.id.etxt_main_act).isFocusable = false
                            findViewById<TextInputEditText>(R.id.etxt_main_act).isEnabled = false
                            findViewById<TextInputEditText>(R.id.etxt_end_date).isFocusable = false
                            findViewById<TextInputEditText>(R.id.etxt_end_date).isEnabled = false
                            findViewById<TextInputEditText>(R.id.etxt_end_date).isClickable = false
                            findViewById<TextInputEditText>(R.id.etxt_event_name).isEnabled = false
                            findViewById<TextInputEditText>(R.id.etxt_event_name).isFocusable =
                                false
                            findViewById<TextInputEditText>(R.id.lbl_section).isFocusable = false
                            findViewById<TextInputEditText>(R.id.lbl_section).isEnabled = false
                            findViewById<TextInputEditText>(R.id.lbl_section).isClickable = false
                        }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                } else {
                    findViewById<TextInputEditText>(R.id.etxt_load_out).isFocusable = true
                    findViewById<TextInputEditText>(R.id.etxt_load_out).isEnabled = true
                    findViewById<TextInputEditText>(R.id.etxt_load_out).isClickable = true
                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).isFocusable = true
                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).isEnabled = true
                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).isClickable = true
                    findViewById<TextInputEditText>(R.id.etxt_start_date).isFocusable = true
                    findViewById<TextInputEditText>(R.id.etxt_start_date).isEnabled = true
                    findViewById<TextInputEditText>(R.id.etxt_start_date).isClickable = true
                    findViewById<TextInputEditText>(R.id.etxt_main_act).isFocusable = true
                    findViewById<TextInputEditText>(R.id.etxt_main_act).isClickable = true
                    findViewById<TextInputEditText>(R.id.etxt_main_act).isEnabled = true
                    findViewById<TextInputEditText>(R.id.etxt_end_date).isFocusable = true
                    findViewById<TextInputEditText>(R.id.etxt_end_date).isClickable = true
                    findViewById<TextInputEditText>(R.id.etxt_end_date).isEnabled = true
                    findViewById<TextInputEditText>(R.id.etxt_event_name).isEnabled = true
                    findViewById<TextInputEditText>(R.id.etxt_event_name).isFocusable = true
                    findViewById<TextInputEditText>(R.id.lbl_section).isFocusable = true
                    findViewById<TextInputEditText>(R.id.lbl_section).isEnabled = true
                    findViewById<TextInputEditText>(R.id.lbl_section).isClickable = true
                }
            }
            //endregion
        }
        // The client list is shown only when the booking has clients. A new list with one entry is
        // set up again in onActivityResult.
        if (clientdetails != null && clientdetails.size > 0) {
            initRecyclerView()
            findViewById<RecyclerView>(R.id.rc_clientinfo).visibility = View.VISIBLE
            clientDetailsAdapter = ClientDetailsAdapter(applicationContext, clientdetails, this)
            findViewById<RecyclerView>(R.id.rc_clientinfo).adapter = clientDetailsAdapter
        } else {
            findViewById<RecyclerView>(R.id.rc_clientinfo).visibility = View.GONE
        }
    }

    /**
     * Every range change ends here. The counts are stored and the current spaces are rechecked at
     * once.
     */
    override fun getSectionDayMaxCount(sectionList: List<SectionDayCount>?) {
        sectionDayCountList = sectionList!!
        verifyMaxBlackout()
    }

    /**
     * Picking a group sets the group id and name and copies the name into the event name.
     */
    override fun getGroupName(groupList: List<KeyPairBoolData>?) {
        this.groupList = groupList as ArrayList<KeyPairBoolData>
        findViewById<SingleSpinnerSearch>(R.id.spn_group_name).setSearchEnabled(true)
        findViewById<SingleSpinnerSearch>(R.id.spn_group_name).setAddtoListEnabled(true)
        findViewById<SingleSpinnerSearch>(R.id.spn_group_name).setItems(this.groupList, object : SingleSpinnerListener {
            override fun onItemsSelected(selectedItem: KeyPairBoolData) {
                eventgroupid = selectedItem.id.toInt()
                eventgroupname = selectedItem.name
                findViewById<TextInputEditText>(R.id.etxt_event_name).setText(selectedItem.name)
            }

            override fun onClear() {}
        })
    }

    /**
     * Type 1 updates an mdetails row and any other type updates a group row. The weightage id is
     * taken from the row's own list at the picked index.
     */
    override fun setMultiWeightageEdit(type: Int, listPosition: Int, weightagePosition: Int) {
        if (listPosition != -1 && weightagePosition != -1) {

            if (type == 1) {
                if (mdetails != null && mdetails!!.size > listPosition && weightagePosition > -1) {
                    if (mdetails!![listPosition].weightageList!!.size > weightagePosition)
                        mdetails!![listPosition].weightage =
                            mdetails!![listPosition].weightageList!![weightagePosition].id
                }
            } else {
                if (groupedEvents != null && groupedEvents!!.size > listPosition && weightagePosition > -1) {
                    if (groupedEvents!![listPosition].weightageList!!.size > weightagePosition)
                        groupedEvents!![listPosition].weightage =
                            groupedEvents!![listPosition].weightageList!![weightagePosition].id
                }
            }

        }
    }

    /**
     * The status id is the picked index plus one, so the adapter's status list must be in id
     * order. Status other than 2 clears the row's weightage.
     */
    override fun setStatus(listPosition: Int, weightagePosition: Int) {
        if (listPosition != -1 && weightagePosition != -1) {

            if (groupedEvents != null && groupedEvents!!.size > listPosition && weightagePosition > -1) {
                groupedEvents!![listPosition].eventStatus = weightagePosition + 1

                if (groupedEvents!![listPosition].eventStatus != 2)
                    groupedEvents!![listPosition].weightage = 0

                if (groupedEvents!![listPosition].eventStatus == 1 || groupedEvents!![listPosition].eventStatus == 6)
                    hasConfirmedEvent = true
            }

            try {
                val innerList: String = groupDates[listPosition]
            } catch (e: Exception) {

            }
        }
    }

    /**
     * The row name becomes the event name, a space and the suffix.
     */
    override fun setSuffixName(listPosition: Int, suffixname: String?) {


        if (mdetails != null && mdetails!!.size > 0 && listPosition > -1 && listPosition < mdetails!!.size) {
            mdetails!![listPosition].eventName =
                "${findViewById<TextInputEditText>(R.id.etxt_event_name).text} $suffixname"
        }
    }

    /**
     * Times come from the grid row editors as text. Rows outside the list are ignored.
     */
    override fun setTime(listPosition: Int, from: String?, main: String?, to: String?) {
        if (mdetails != null && mdetails!!.size > 0 && listPosition > -1 && listPosition < mdetails!!.size) {
            mdetails!![listPosition].fromTime = from
            mdetails!![listPosition].mainTime = main
            mdetails!![listPosition].toTime = to
        }
    }

    /**
     * Checks the selected sections against the day counts, in priority order. A section blackout
     * comes first, then a blackout on every space (sectionId 0), then a full confirm count, then a
     * full tentative count. A match sets isError and the section error, and no match clears both.
     */
    fun verifyMaxBlackout() {


        if (sectionDayCountList != null && sectionDayCountList!!.isNotEmpty()) {

            // With no section selected, or no counts yet, nothing runs, and isError keeps its
            // previous value.
            if (osectionId != null && osectionId!!.isNotEmpty() && osectionId != "0") {

                val index = osectionId!!.split(",")
                var blackOutPosition = sectionDayCountList!!.indexOfFirst {
                    (osectionId!!.split(",").contains(it.sectionId.toString()) &&
                            (it.blackOutCount == 1 ||
                                    (it.blackOutDates != null && it.blackOutDates!!.isNotEmpty())))
                }

                val allSpaceBlackout = sectionDayCountList!!.indexOfFirst {
                    (it.sectionId == 0 && it.blackOutDates != null && it.blackOutDates!!.isNotEmpty())
                }

                // A limit counts as reached when the current count equals its daily maximum.
                val isExceedingWaitingList = sectionDayCountList!!.indexOfFirst {
                    (osectionId!!.split(",").contains(it.sectionId.toString()) &&
                            it.maxWaitingListCount == it.maxDayWaitingListCount)
                }
                val isExceedingConfirmList = sectionDayCountList!!.indexOfFirst {
                    osectionId!!.split(",").contains((it.sectionId.toString())) &&
                            it.maxConfirmedCount == it.maxDayConfirmedCount
                }


                when {
                    blackOutPosition != -1 -> {
                        isError = true
                        errorMsg = "Selected Space are blackout"
                        findViewById<TextInputLayout>(R.id.lt_section).error =
                            sectionDayCountList!![blackOutPosition].sectionName + " space are blackout"
                        findViewById<TextInputLayout>(R.id.lt_section).isErrorEnabled = true
                    }
                    allSpaceBlackout != -1 -> {
                        isError = true
                        errorMsg = "All Space are blackout"
                        findViewById<TextInputLayout>(R.id.lt_section).error =
                            "All space are blackout in " + sectionDayCountList!![allSpaceBlackout].blackOutDates
                        findViewById<TextInputLayout>(R.id.lt_section).isErrorEnabled = true
                    }
                    isExceedingConfirmList != -1 -> {
                        isError = true
                        errorMsg =
                            sectionDayCountList!![isExceedingConfirmList].sectionName + " exceeds confirm list"
                        findViewById<TextInputLayout>(R.id.lt_section).error =
                            sectionDayCountList!![isExceedingConfirmList].sectionName + " exceeds confirm list"
                        findViewById<TextInputLayout>(R.id.lt_section).isErrorEnabled = true
                    }
                    isExceedingWaitingList != -1 -> {
                        isError = true
                        errorMsg =
                            sectionDayCountList!![isExceedingWaitingList].sectionName + " exceeds tentative list"
                        findViewById<TextInputLayout>(R.id.lt_section).error =
                            sectionDayCountList!![isExceedingWaitingList].sectionName + " exceeds tentative list"
                        findViewById<TextInputLayout>(R.id.lt_section).isErrorEnabled = true
                    }
                    else -> {
                        findViewById<TextInputLayout>(R.id.lt_section).isErrorEnabled = false
                        findViewById<TextInputLayout>(R.id.lt_section).error = null
                        isError = false
                    }
                }

            }

        }

    }

    /**
     * Generic date then time picker, used for the plan date. The dialog starts on the field's date
     * or today. The earliest day is now, tightened for some fields using values parsed as
     * "MM/dd/yyyy HH:mm".
     */
    private fun mDatePicker(dateview: TextView) {


        try {
            val myCalendar = Calendar.getInstance()
            mYear = myCalendar.get(Calendar.YEAR)
            mMonth = myCalendar.get(Calendar.MONTH)
            mDay = myCalendar.get(Calendar.DAY_OF_MONTH)
            val currentdate = dateview.text.toString()
            if (currentdate != "") {
                val dsdt = Utils.getFormattedDateTime(currentdate)
                // Date.year counts from 1900, so 1900 is added back for the dialog.
                mYear = dsdt.year + 1900
                mMonth = dsdt.month
                mDay = dsdt.date
            }

            val datePickerDialog =
                DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    calendar.set(Calendar.MONTH, monthOfYear)
                    calendar.set(Calendar.YEAR, year)

                    val format = SimpleDateFormat(Utils.sformat, Locale.getDefault())
                    date = format.format(calendar.time)
                    dueDate = format.format(calendar.time)
                    val selectedDate = String.format("%s", dueDate)
                    dateview.setText(selectedDate)
                    dateview.setError("", null)

                    timePicker(dateview)

                }, mYear, mMonth, mDay)
            datePickerDialog.datePicker.minDate = System.currentTimeMillis()
            if (dateview == findViewById<TextInputEditText>(R.id.etxt_loadin_date)) {

            } else if (dateview == findViewById<TextInputEditText>(R.id.etxt_load_out)) {
                val preDate = findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
                val sdf = SimpleDateFormat("MM/dd/yyyy HH:mm")


                if (preDate != null && preDate.isNotEmpty()) {
                    val mDate = sdf.parse(preDate)
                    datePickerDialog.datePicker.minDate = mDate!!.time
                }
            } else if (dateview == findViewById<TextInputEditText>(R.id.etxt_end_date)) {
                val preDate = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
                val sdf = SimpleDateFormat("MM/dd/yyyy HH:mm")


                if (preDate != null && preDate.isNotEmpty()) {
                    val mDate = sdf.parse(preDate)
                    datePickerDialog.datePicker.minDate = mDate!!.time
                }
            } else if (dateview == findViewById<TextInputEditText>(R.id.etxt_main_act)) {
                val preDate = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
                val sdf = SimpleDateFormat("MM/dd/yyyy HH:mm")
                val mDate = sdf.parse(preDate)
                datePickerDialog.datePicker.minDate = mDate!!.time
            }

            datePickerDialog.show()
        } catch (e: ParseException) {
        }

    }

    /**
     * Writes dueDate and a 12-hour time built by hand. For example, 13:05 gives "1:05 PM", 12:30
     * gives "12:30 PM" and 9:45 gives "9:45 AM". Cancelling clears the field.
     */
    private fun timePicker(view1: TextView) {

        val is24HView = !Utils.time.equals("12")
        val calendar = Calendar.getInstance()
        mHour = calendar[Calendar.HOUR_OF_DAY]
        mMinute = calendar[Calendar.MINUTE]
        val timePickerDialog = TimePickerDialog(
            this,
            { _, hourOfDay, minute ->
                if (hourOfDay == 24) {
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                } else {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                }
                calendar.set(Calendar.MINUTE, minute)
                var timeSet = ""
                val hour = if (hourOfDay > 12) {
                    timeSet = "PM"
                    if (hourOfDay == 24) 0 else hourOfDay - 12

                } else if (hourOfDay == 12) {
                    timeSet = "PM"
                    hourOfDay
                } else if (hourOfDay == 0) {
                    12
                } else {
                    timeSet = "AM"
                    hourOfDay
                }
                // Minutes are padded to two digits, but hours are not.
                val minutes = if (minute < 10) "0$minute" else minute.toString()
                val aTime = StringBuilder().append(hour).append(':').append(minutes).append(" ").append(timeSet)
                    .toString()

                view1.text = "$dueDate $aTime"

            },
            mHour,
            mMinute,
            is24HView
        )
        timePickerDialog.setOnCancelListener {
            view1.text = ""
        }
        timePickerDialog.show()


    }

    // Time-set callback of the dialog opened by timePicker
    private fun timePickerTimeSet(
        calendar: Calendar,
        view1: TextView,
        picker: TimePicker,
        hourOfDay: Int,
        minute: Int
    ) {
        val calendar1 = Calendar.getInstance()
        calendar1[Calendar.HOUR_OF_DAY] = hourOfDay
        calendar1[Calendar.MINUTE] = minute
        val calendar2 = Calendar.getInstance()
        val timeFormat1 = SimpleDateFormat(Utils.tformat)
        val stringDate1 = timeFormat1.format(calendar1.time)
        val currentTime = timeFormat1.format(calendar2.time)
        if (date.equals(Utils.getCurrentDate1())) {
            if (stringDate1.equals(currentTime)) {
                val currentTime1: String = timeFormat1.format(calendar.time)
                val finalDateNTime1 = java.lang.String.format("%s %s", dueDate, currentTime1)
                view1.text = finalDateNTime1
            } else {
                try {
                    val date = timeFormat1.parse(stringDate1)
                    val beforeDate = timeFormat1.parse(currentTime)
                    if (Objects.requireNonNull<Date>(date).after(beforeDate)) {
                        val currentTime1: String = timeFormat1.format(calendar.time)
                        val finalDateNTime1 =
                            java.lang.String.format("%s %s", dueDate, currentTime1)
                        view1.text = finalDateNTime1
                    } else {
                        Toast.makeText(applicationContext, "Invalid Time", Toast.LENGTH_LONG)
                            .show()
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        } else {
            val finalDateNTime = java.lang.String.format("%s %s", dueDate, stringDate1)
            view1.text = finalDateNTime
        }
        val finalDateNTime = java.lang.String.format("%s %s", date, stringDate1)
        view1.text = finalDateNTime
        // For the start field, each later field is compared by day. One on an earlier day moves to
        // the start day at etime or stime, and one on the same day takes the picked time. The
        // load-in is handled the other way round.
        if (view1 == findViewById<TextInputEditText>(R.id.etxt_start_date)) {
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
            val sformat = SimpleDateFormat(Utils.sformat, Locale.getDefault())
            var h: String
            try {
                h = df.format(sformat.parse(dueDate))
                selectedDate = h
            } catch (ignored: ParseException) {
            }
            var endDate = findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
            var setUp = findViewById<TextInputEditText>(R.id.etxt_load_out).text.toString()
            var loadInDate = findViewById<TextInputEditText>(R.id.etxt_loadin_date).text.toString()
            var planningDate = findViewById<TextInputEditText>(R.id.etxt_plan_date).text.toString()
            var mainActivity = findViewById<TextInputEditText>(R.id.etxt_main_act).text.toString()
            val sdfr = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
            val sformat1 = SimpleDateFormat(Utils.sformat)
            try {
                if (endDate != null && endDate.length != 0) {
                    val format =
                        sformat1.format(sdfr.parse(endDate))
                    if (sformat1.parse(format)
                            .before(sformat1.parse(dueDate))
                    ) {
                        findViewById<TextInputEditText>(R.id.etxt_end_date).setText(
                            java.lang.String.format(
                                "%s %s",
                                dueDate,
                                etime
                            )
                        )
                    } else if (sformat1.parse(format)
                            .equals(sformat1.parse(dueDate))
                    ) {
                        findViewById<TextInputEditText>(R.id.etxt_end_date).setText(
                            java.lang.String.format(
                                "%s %s",
                                dueDate,
                                stringDate1
                            )
                        )
                    }
                }
                if (setUp != null && setUp.length != 0) {
                    val format =
                        sformat1.format(sdfr.parse(setUp))
                    if (sformat1.parse(format)
                            .before(sformat1.parse(dueDate))
                    ) {
                        findViewById<TextInputEditText>(R.id.etxt_load_out).setText(
                            java.lang.String.format(
                                "%s %s",
                                dueDate,
                                etime
                            )
                        )
                    } else if (sformat1.parse(format)
                            .equals(sformat1.parse(dueDate))
                    ) {
                        findViewById<TextInputEditText>(R.id.etxt_load_out).setText(
                            java.lang.String.format(
                                "%s %s",
                                dueDate,
                                stringDate1
                            )
                        )
                    }
                }
                if (loadInDate != null && loadInDate.length != 0) {
                    val format =
                        sformat1.format(sdfr.parse(loadInDate))
                    if (sformat1.parse(format)
                            .after(sformat1.parse(dueDate))
                    ) {
                        findViewById<TextInputEditText>(R.id.etxt_loadin_date).setText(
                            java.lang.String.format(
                                "%s %s",
                                dueDate,
                                stime
                            )
                        )
                    } else if (sformat1.parse(format)
                            .equals(sformat1.parse(dueDate))
                    ) {
                        findViewById<TextInputEditText>(R.id.etxt_loadin_date).setText(
                            java.lang.String.format(
                                "%s %s",
                                dueDate,
                                stringDate1
                            )
                        )
                    }
                }

                if (planningDate != null && planningDate.length != 0) {
                    val format =
                        sformat1.format(sdfr.parse(planningDate))
                    if (sformat1.parse(format)
                            .before(sformat1.parse(dueDate))
                    ) {
                        findViewById<TextInputEditText>(R.id.etxt_plan_date).setText(
                            java.lang.String.format(
                                "%s %s",
                                dueDate,
                                stime
                            )
                        )
                    } else if (sformat1.parse(format)
                            .equals(sformat1.parse(dueDate))
                    ) {
                        findViewById<TextInputEditText>(R.id.etxt_plan_date).setText(
                            java.lang.String.format(
                                "%s %s",
                                dueDate,
                                stringDate1
                            )
                        )
                    }
                }

                if (mainActivity != null && mainActivity.length != 0) {
                    val format =
                        sformat1.format(sdfr.parse(mainActivity))
                    if (sformat1.parse(format)
                            .before(sformat1.parse(dueDate))
                    ) {
                        findViewById<TextInputEditText>(R.id.etxt_main_act).setText(
                            java.lang.String.format(
                                "%s %s",
                                dueDate,
                                stime
                            )
                        )
                    } else if (sformat1.parse(format)
                            .equals(sformat1.parse(dueDate))
                    ) {
                        findViewById<TextInputEditText>(R.id.etxt_main_act).setText(
                            java.lang.String.format(
                                "%s %s",
                                dueDate,
                                stringDate1
                            )
                        )
                    }
                }
            } catch (ae: ParseException) {
            }
        } else if (view1 == findViewById<TextInputEditText>(R.id.etxt_main_act)) {
            var endDate = findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
            var setUp = findViewById<TextInputEditText>(R.id.etxt_load_out).text.toString()
            val sformat1 = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
            val sformat = SimpleDateFormat(Utils.sformat)
            try {
                if (endDate != null && endDate.length != 0) {
                    if (sformat1.parse(endDate)
                            .before(sformat.parse(dueDate))
                    ) {
                        findViewById<TextInputEditText>(R.id.etxt_end_date).setText(
                            java.lang.String.format(
                                "%s %s",
                                dueDate,
                                etime
                            )
                        )
                    }
                }
                if (setUp != null && setUp.length != 0) {
                    if (sformat1.parse(setUp)
                            .before(sformat.parse(dueDate))
                    ) {
                        findViewById<TextInputEditText>(R.id.etxt_load_out).setText(
                            java.lang.String.format(
                                "%s %s",
                                dueDate,
                                etime
                            )
                        )
                    }
                }
            } catch (ae: ParseException) {
            }
        }
    }

    // Cancel callback of the dialog opened by timePicker
    private fun timePickerCancel(
        view1: TextView,
        di: DialogInterface
    ) {
        val hours = "$mHour:$mMinute"
        view1.setError("", null)
        val finalDateNTime = java.lang.String.format("%s %s", dueDate, hours)
        view1.text = finalDateNTime
    }

    /**
     * 24-hour time picker. For the end and load-out fields it uses 23:59 when the time would fall
     * before the start time on the same day. For today it accepts only times after now,
     * zero-padded. Other days are written without padding.
     */
    private fun tiemPicker(dateview: TextView) {
        val currentDateAndTime = Calendar.getInstance()
        mHour = currentDateAndTime.get(Calendar.HOUR_OF_DAY)
        mMinute = currentDateAndTime.get(Calendar.MINUTE)
        val date1 = Date()
        val stringDate1 = SimpleDateFormat(
            "HH:mm",
            Locale.getDefault()
        ).format(date1)
        // time picker dialog
        val timePickerDialog = TimePickerDialog(
            this,
            { tp, sHour, sMinute ->
                val calendar = Calendar.getInstance()
                calendar[Calendar.HOUR_OF_DAY] = sHour
                calendar[Calendar.MINUTE] = sMinute
                mHour = sHour
                mMinute = sMinute
                val date = Date()
                date.time = calendar.timeInMillis
                val simpleDateFormat = SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                )
                val dateTimeFormat = simpleDateFormat.format(date)
                if (dateview == findViewById<TextInputEditText>(R.id.etxt_end_date)) {
                    try {
                        val sdfr = SimpleDateFormat("MM/dd/yyyy HH:mm")
                        val sdfs = SimpleDateFormat("MM/dd/yyyy")
                        val date_time = SimpleDateFormat("HH:mm")
                        val sdfr1 = sdfr.parse(findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString())
                        val sdfs1 = sdfs.format(sdfr1)
                        val format2 = sdfs.parse(sdfs1)
                        var format3 = sdfs.parse(findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString())
                        var startTime = date_time.parse(date_time.format(sdfr1))
                        var endTime =
                            date_time.parse("$mHour:$mMinute")
                        // For example, a start at 14:00 and an end picked at 09:00 on the same day
                        // becomes 23:59.
                        if (format2 == format3) {
                            if (startTime.after(endTime)) {
                                mHour = 23
                                mMinute = 59
                            }
                        }
                    } catch (e: ParseException) {
                        val error = e.message
                        Log.i("Parse Exception", error!!)
                    }
                } else if (dateview == findViewById<TextInputEditText>(R.id.etxt_load_out)) {
                    try {
                        val sdfr = SimpleDateFormat("MM/dd/yyyy HH:mm")
                        val sdfs = SimpleDateFormat("MM/dd/yyyy")
                        val date_time = SimpleDateFormat("HH:mm")
                        val sdfr1 = sdfr.parse(findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString())
                        val sdfs1 = sdfs.format(sdfr1)
                        val format2 = sdfs.parse(sdfs1)
                        var format3 = sdfs.parse(findViewById<TextInputEditText>(R.id.etxt_load_out).text.toString())
                        var startTime = date_time.parse(date_time.format(sdfr1))
                        var endTime =
                            date_time.parse("$mHour:$mMinute")
                        if (format2 == format3) {
                            if (startTime.after(endTime)) {
                                mHour = 23
                                mMinute = 59
                            }
                        }
                    } catch (e: ParseException) {
                        val error = e.message
                        Log.i("Parse Exception", error!!)
                    }
                }
                if (this.date == Utils.getCurrentDate1()) {
                    if (dateTimeFormat.equals(stringDate1)) {
                        // Both parts are padded, so 9:05 becomes "09:05".
                        val finalHourOfDay = if (mMinute < 10) {
                            "$mHour:0$mMinute"
                        } else {
                            "$mHour:$mMinute"
                        }
                        val finalFinalHourOfDay = if (mHour < 10) {
                            "0$finalHourOfDay"
                        } else {
                            finalHourOfDay
                        }
                        val finalDateNTime = java.lang.String.format(
                            "%s %s",
                            dueDate,
                            finalFinalHourOfDay
                        )
                        dateview.text = finalDateNTime
                    } else {
                        var date: Date? = null
                        try {
                            date = simpleDateFormat.parse(dateTimeFormat)
                            val befereDate = simpleDateFormat.parse(stringDate1)
                            if (Objects.requireNonNull<Date>(date).after(befereDate)) {
                                val finalHourOfDay = if (mMinute < 10) {
                                    "$mHour:0$mMinute"
                                } else {
                                    "$mHour:$mMinute"
                                }
                                val finalFinalHourOfDay = if (mHour < 10) {
                                    "0$finalHourOfDay"
                                } else {
                                    finalHourOfDay
                                }
                                val finalDateNTime = java.lang.String.format(
                                    "%s %s",
                                    dueDate,
                                    finalFinalHourOfDay
                                )
                                dateview.text = finalDateNTime
                            } else {
                                Toast.makeText(
                                    applicationContext,
                                    "Invalid Time",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    val hours = "$mHour:$mMinute"
                    dateview.setError("", null)
                    val finalDateNTime = java.lang.String.format("%s %s", dueDate, hours)
                    dateview.text = finalDateNTime
                }
            },
            mHour,
            mMinute,
            true
        )

        timePickerDialog.setOnCancelListener {
            val hours = "$mHour:$mMinute"
            dateview.setError("", null)
            val finalDateNTime = java.lang.String.format("%s %s", dueDate, hours)
            dateview.text = finalDateNTime
        }
        timePickerDialog.show()
    }

    /**
     * Blocked switch. On, it needs a name and a type, then builds the grid and asks for load-in to
     * load-out counts. Off, it rebuilds the grid without load rows and asks for start to end
     * counts only for a booking loaded as blocked.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView == findViewById<Switch>(R.id.tgle_blocked)) {
            if (buttonView!!.isChecked) {
                if (findViewById<TextInputEditText>(R.id.etxt_event_name).text.toString()
                        ?.isEmpty() as Boolean || typeId == 0
                ) {
                    // Not valid yet: switch back off and show the basic details again
                    buttonView.isChecked = !buttonView.isChecked
                    findViewById<LinearLayout>(R.id.ll_other_details).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.VISIBLE
                    if (findViewById<TextInputEditText>(R.id.etxt_event_name).text.toString()
                            ?.isEmpty() as Boolean
                    ) {
                        findViewById<TextInputLayout>(R.id.lt_name).error =
                            "Event Name should not be empty"
                        findViewById<TextInputLayout>(R.id.lt_name).isErrorEnabled = true
                        findViewById<TextInputLayout>(R.id.lt_name).setHelperTextColor(myList);
                    } else {
                        findViewById<TextInputLayout>(R.id.lt_name).isErrorEnabled = false
                    }
                } else {
                    // The grid counts as validated as soon as it is built with the load rows.
                    findViewById<RecyclerView>(R.id.rc_multiEvents).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.txt_grid_details).visibility = View.VISIBLE
                    isValidated=true
                    createEventGrid()
                }
                var loadOutDt: String? =
                    findViewById<TextInputEditText>(R.id.etxt_load_out).text.toString()
                var loadInDt: String? =
                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).text.toString()
                if (loadOutDt?.isEmpty() as Boolean || loadInDt?.isEmpty() as Boolean) {
                    return
                }
                try {
                    val format = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                    val expectedFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    loadInDt = expectedFormat.format(format.parse(loadInDt))
                    loadOutDt = expectedFormat.format(format.parse(loadOutDt))

                    if (buttonView.isChecked) {
                        bookingService?.getSectionDayMaxCount(
                            this, loadInDt, loadOutDt
                        )
                    }
                } catch (e: Exception) {
                }
            } else {
                isValidated=false
                findViewById<RecyclerView>(R.id.rc_multiEvents).visibility = View.GONE
                // A type 2 booking keeps its grid header, since it still needs a grid without the
                // load rows.
                if (typeId != 2) {
                    findViewById<TextView>(R.id.txt_grid_details).visibility = View.GONE
                }
                createEventGrid()
                var endDt: String? =
                    findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
                var startDt: String? =
                    findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
                if (endDt?.isEmpty() as Boolean || startDt?.isEmpty() as Boolean) {
                    return
                }
                try {
                    val format = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                    val expectedFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    startDt = expectedFormat.format(format.parse(startDt))
                    endDt = expectedFormat.format(format.parse(endDt))

                    if (isBlocked) {
                        bookingService?.getSectionDayMaxCount(
                            this, startDt, endDt
                        )
                    }
                } catch (e: Exception) {
                }
            }
        } else if (buttonView == findViewById<Switch>(R.id.tgle_hidden)) {
            // Only the flag is updated. The payload reads the switch state directly.
            isHidden= buttonView!!.isChecked
        }
    }

    private fun createGroupGrid() {
    }

    override fun getWeightageList(
        weightageList: ArrayList<CommonDropDown>,
        cd: MutableMap<String, CommonDropDown>
    ) {

    }

    /**
     * Opens the client screen for the tapped client. cdetail is pointed at it first so the result
     * can replace it.
     */
    override fun onItemClick(position: Int) {
        if(clientdetails!=null && clientdetails.size>position && position>=0){
            cdetail = clientdetails[position]
            oAddUpdateClient(position, cdetail)
        }
    }

    /**
     * Launches AddClientActivity with request code 1201, the position and the booking flags. The
     * result returns in onActivityResult.
     */
    override fun oAddUpdateClient(position: Int, details: ClientListDetails) {
        try {
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putBoolean("isSent", isSent)
            bundle.putBoolean("isSigned", isSigned)
            bundle.putBoolean("isReceived", isReceived)
            MyActivity.launchWithBundleResult(this,AddClientActivity::class.java,bundle,1201)
        } catch (e: Exception) {
            println("exception"+e)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for request code 1201 with RESULT_OK are handled. A position of -1 appends
        // cdetail, and any other position replaces that entry while keeping its id.
        if (requestCode == 1201 && resultCode== Activity.RESULT_OK) {
            var pos = data!!.getIntExtra("position", -1)

            if(pos!=-1){
                cdetail.apply { id = clientdetails[pos].id }
                // For a loaded booking, the client is tied to the booking through its detail id.
                details?.let{
                    if(details!!.id!=0){
                        cdetail!!.apply {
                            eventDetailId= details!!.id
                        } as ClientListDetails
                    }
                }
                clientdetails!!.set(pos, cdetail!!)
                clientDetailsAdapter = ClientDetailsAdapter(
                    applicationContext,
                    clientdetails!!,
                    this
                )
                findViewById<RecyclerView>(R.id.rc_clientinfo).adapter = clientDetailsAdapter
                findViewById<TextView>(R.id.lbl_noclient).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rc_clientinfo).visibility = View.VISIBLE
            }
            else{
                findViewById<TextView>(R.id.lbl_noclient).visibility = View.GONE
                details?.let{
                    if(details!!.id!=0){
                            cdetail.apply {
                                eventDetailId= details!!.id
                            } as ClientListDetails
                        }
                }

                findViewById<RecyclerView>(R.id.rc_clientinfo).visibility = View.VISIBLE
                // The first client added needs its layout manager set up again before the adapter
                // is attached.
                clientdetails.add(cdetail)

                if(clientdetails.size==1){
                    initRecyclerView()
                }
                clientDetailsAdapter = ClientDetailsAdapter(
                    applicationContext,
                    clientdetails,
                    this
                )

                findViewById<RecyclerView>(R.id.rc_clientinfo).adapter = clientDetailsAdapter
            }


        }
    }

    /**
     * For example, 0xFF3366CC formats as "ff3366cc", and dropping the first two characters gives
     * "#3366cc". The field background shows the full colour.
     */
    override fun onColorSelected(dialogId: Int, color: Int) {
        // Drop the alpha byte from the ARGB hex string
        selectedColor="#"+ Integer.toHexString(color).subSequence(2,Integer.toHexString(color).length);
        findViewById<TextInputEditText>(R.id.etxt_color_code).setBackgroundColor(color)
    }

    override fun onDialogDismissed(dialogId: Int) {
    }
}
