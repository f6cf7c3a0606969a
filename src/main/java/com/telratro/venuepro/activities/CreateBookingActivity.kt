package com.telratro.venuepro.activities

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.widget.NestedScrollView

import com.androidbuts.multispinnerfilter.KeyPairBoolData
import com.androidbuts.multispinnerfilter.SingleSpinnerSearch
import com.telratro.venuepro.R
import com.telratro.venuepro.adapter.ClientDetailsAdapter
import com.telratro.venuepro.adapter.GroupEventsAdapter
import com.telratro.venuepro.adapter.MultipleEventsAdapter
import com.telratro.venuepro.api.BookingCalendarService
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.callbacks.ClientDetailsCallback
import com.telratro.venuepro.model.apiDataModel.CalendarDropDown
import com.telratro.venuepro.model.apiDataModel.ClientListDetails
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.EventInfoDetails
import com.telratro.venuepro.model.apiDataModel.MultiEventDetails
import com.telratro.venuepro.model.apiDataModel.MultipleEvents
import com.telratro.venuepro.model.apiDataModel.SectionDayCount
import com.telratro.venuepro.presenter.IBookedData
import com.telratro.venuepro.utils.Utils
import com.google.android.material.textfield.TextInputEditText
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.wang.avi.AVLoadingIndicatorView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Booking screen: creates a new event booking or loads an existing one.
class CreateBookingActivity : AppCompatActivity(), View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, IBookedData,
        ClientDetailsCallback, ColorPickerDialogListener {

    /**
     * These fields are shared by every instance of this screen and keep their values after the
     * activity is closed. The ids start as the string "0".
     */
    companion object {
        @JvmField var currentsectionId: String = "0"
        @JvmField var ozoneId: String = "0"
        @JvmField var osectionId: String? = "0"
        @JvmField var secondarySpace: String = "0"
        @JvmField var sectionId: String = "0"
        @JvmField var sectionNameList: String = ""
        @JvmField var zoneId: String = "0"
        @JvmField var AllError: String = ""
        @JvmField var gridError: String = ""
        @JvmField var confirmTentativeError: String = ""

        @JvmField var cdetail: ClientListDetails = ClientListDetails()
    }

    // Business Logic
    private var bookingService: BookingCalendarService? = null
    var data: IBookedData? = null

    /**
     * Input fields
     * Core vars
     */
    lateinit var clientDetailsAdapter: ClientDetailsAdapter
    var eventdetailid: Int = 0
    var eventgroupid: Int = 0
    var eventid: Int = 0
    var bookingId: String? = null
    private var date: String? = null
    var catId: Int = 0
    var weightageId: Int = 0
    var inchargeId: Int = 0
    /**
     * This default suits the 24-hour format only. initObject replaces it to match Utils.tformat.
     */
    var etime: String = "23:59"
    private var isBlocked: Boolean = false
    var isValidated: Boolean = false
    var isValidatedGroup: Boolean = false
    var hasConfirmedEvent: Boolean = false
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

    private var mCategoryList: List<CommonDropDown> = ArrayList()
    /**section data */
    private var mSectionList: List<KeyPairBoolData> = ArrayList()
    private var mSecondaryList: List<KeyPairBoolData> = ArrayList()
    private var mPrimaryInchargeList: List<CommonDropDown> = ArrayList()
    /**status data */
    private var mStatusList: ArrayList<CommonDropDown> = ArrayList()
    /**weightage data */
    private var mWeightageList: ArrayList<CommonDropDown> = ArrayList()
    /** space combo data */
    private var mSpaceComboList: MutableList<CalendarDropDown> = ArrayList()

    var sectionDayCountList: List<SectionDayCount> = ArrayList()

    /** my preference */
    private lateinit var myPreference: MyPreference
    var myList: ColorStateList? = null

    /** default day flag */
    var dayFlag: Int = 2
    /** default day max time in grid layout */
    var maxtime: Int = 29

    var noteFlag: Int = 0
    var isSent: Boolean = false
    var isReceived: Boolean = false
    var isSigned: Boolean = false
    var isError: Boolean = false
    var address: String? = null
    var emailId: String? = null
    var contactno: String? = null
    var loadIn: String? = null
    var loadOut: String? = null
    var eventName: String? = null
    var eventgroupname: String = ""
    var comments: String? = null
    var details: EventInfoDetails? = null
    var clientdetails: ArrayList<ClientListDetails> = ArrayList()
    var statusId: Int = 2
    var typeId: Int = 1
    var startDate: String? = null
    var endDate: String? = null
    var mHour: Int = 0
    var mMinute: Int = 0
    var mYear: Int = 0
    var mMonth: Int = 0
    var mDay: Int = 0
    /**current selected date for calendar*/
    var selectedDate: String? = null
    var selectedColor: String? = null
    /** error msg for event booking */
    var errorMsg: String = ""
    var inchargeName: String? = null
    var sectionName: String? = null
    var clientId: Int = 0
    /** set the default main session */
    var session: String = "All"
    /**grid start time */
    var stime = "00:00"
    var dueDate: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout has to be set before initObject, because initObject looks up views with
        // findViewById.
        setContentView(R.layout.activity_event_booking)

        initObject()

        initSpinner()

        initRecyclerView()

        addClickListners()
    }

    private fun initObject() {
        bookingService = BookingCalendarService(this)
        // The activity is its own IBookedData, so every service response is handled by this class.
        data = this
        // Utils.tformat decides how times are written. The start and end times are kept in that
        // same format so that the text built from them, like "date + etime", stays readable under
        // uiFormat.
        if (Utils.tformat == "hh:mm a") {
            stime = "12:00 AM"
            etime = "11:59 PM"
        } else {
            stime = "00:00"
            etime = "23:59"
        }
        myPreference = MyPreference(this)
        val colorStates: Array<IntArray> = arrayOf(intArrayOf(android.R.attr.state_enabled)
        );
        val colors: IntArray = intArrayOf(Color.RED
        )
        // This is a single-state list, so enabled views get red and any other state falls back to
        // the default.
        myList = ColorStateList(colorStates, colors);
        val currentDate = Calendar.getInstance().getTimeInMillis();
        val serverFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        val uiFormat = SimpleDateFormat(Utils.sformat + " " + Utils.tformat, Locale.getDefault())
        val availFormat = SimpleDateFormat("yyyy-MM-dd'T'" + Utils.tformat)
        val dueDateFormat = SimpleDateFormat(Utils.sformat)
        val defaultDateFormat = SimpleDateFormat(Utils.sformat)
        val availReqFormat = SimpleDateFormat("yyyy-MM-dd'T'")

        // If there are no extras, or the extras hold neither key, no request is made. selectedDate
        // then stays at the current time.
        val extras = intent.extras

        //default to the current date
        selectedDate = serverFormat.format(Calendar.getInstance().getTime())


        // An "id" extra means an existing booking is being opened. Its fields come from the
        // booking detail response, so the date fields and dropdowns are not filled in here.
        if (extras != null && extras.containsKey("id")) {
            eventdetailid = extras.getInt("id")
            eventgroupid = extras.getInt("eventGroupId")
            eventid = extras.getInt("eventId")
            // This replaces the current-date default with the caller's value. getString returns
            // null when the key is absent.
            selectedDate = extras.getString("selectedDate")

            /****** API Call for booking details *****/
            bookingService!!.getBookingDetail(data, eventdetailid, findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))
        } else if (extras != null && extras.containsKey("selectedDate")) {
            selectedDate = extras.getString("selectedDate")
            // A new booking id is formed from the current epoch milliseconds. For example,
            // currentDate 1234 gives "VPRO-1234". Two bookings created in the same millisecond
            // would get the same id.
            findViewById<TextInputEditText>(R.id.etxt_booking_id).setText("VPRO-" + currentDate)
            bookingId = "VPRO-" + currentDate
            var date: Date? = null
            try {
                // selectedDate must be in the form yyyy-MM-dd'T'HH:mm, the same form used for the
                // default value set above.
                date = serverFormat.parse(selectedDate)
                /*** filling the form with the selected date while creating an event */
                findViewById<TextInputEditText>(R.id.etxt_start_date).setText(uiFormat.format(date))
                // The end and load-out fields combine the date part with etime, so they point at
                // the last minute of the selected day, for example "... 23:59" or "... 11:59 PM".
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

            bookingService!!.getStatusList(findViewById<AppCompatSpinner>(R.id.spn_status), data)

            bookingService!!.getGroupName(findViewById<SingleSpinnerSearch>(R.id.spn_group_name), 0, data)

            /***** API Call for event category listing ****/
            bookingService!!.getCategoryList(findViewById<AppCompatSpinner>(R.id.spn_evnt_category), data)
            bookingService!!.getPrimaryInchargeList(findViewById<AppCompatSpinner>(R.id.spn_primary_incharge), data)
            // The date is null here when parsing failed. In that case the section day count
            // request is skipped, but all the other list requests above have already been sent.
            if (date != null) {
                // The availability window runs from the selected date-time, written in
                // yyyy-MM-dd'T' plus tformat, to etime on the same day. With the 24-hour format, a
                // date of 2000-01-01T10:00 gives the range 2000-01-01T10:00 to 2000-01-01T23:59.
                bookingService!!.getSectionDayMaxCount(data, availFormat.format(date), availReqFormat.format(date) + etime);
            }
        }

        // The form is made visible on every path, including when a parse fails or no extras are
        // passed.
        findViewById<NestedScrollView>(R.id.sView).visibility = View.VISIBLE;
    }
}
