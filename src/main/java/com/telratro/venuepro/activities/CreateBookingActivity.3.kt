package com.telratro.venuepro.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.androidbuts.multispinnerfilter.KeyPairBoolData
import com.androidbuts.multispinnerfilter.SingleSpinnerSearch
import com.telratro.venuepro.R
import com.telratro.venuepro.adapter.GroupEventsAdapter
import com.telratro.venuepro.adapter.MultipleEventsAdapter
import com.telratro.venuepro.api.BookingCalendarService
import com.telratro.venuepro.callbacks.ClientDetailsCallback
import com.telratro.venuepro.model.apiDataModel.ClientListDetails
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.MultiEventDetails
import com.telratro.venuepro.model.apiDataModel.MultipleEvents
import com.telratro.venuepro.model.apiDataModel.SectionDayCount
import com.telratro.venuepro.presenter.IBookedData
import com.telratro.venuepro.utils.Utils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.wang.avi.AVLoadingIndicatorView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CreateBookingActivity : AppCompatActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, IBookedData, ClientDetailsCallback,
    ColorPickerDialogListener {

    /**
     * These are static fields shared through the companion object, so their values outlive a
     * single activity instance and are read by other classes.
     */
    companion object {
        @JvmField
        var sectionId = "0"
        @JvmField
        var osectionId = "0"
        @JvmField
        var ozoneId = "0"
        @JvmField
        var gridError = ""
        @JvmField
        var cdetail = ClientListDetails()
    }

    private var bookingService: BookingCalendarService? = null
    private var data: IBookedData? = null
    var mYear = 0
    var mMonth = 0
    var mDay = 0
    var mHour = 0
    var mMinute = 0
    var date: String? = null
    var dueDate: String? = null
    var isValidated = false
    var isValidatedGroup = false
    var isError:Boolean = false
    private var selectedColor: String? = null
    private var weightageId = 0
    private var mSectionList: List<KeyPairBoolData> = ArrayList<KeyPairBoolData>()
    private var mStatusList: ArrayList<CommonDropDown> = ArrayList<CommonDropDown>()
    var mdetails = ArrayList<MultiEventDetails>()
    var groupDates = ArrayList<String?>()
    private var errorMsg = ""
    private var groupedEvents = ArrayList<MultipleEvents>()
    private var sectionDayCountList: List<SectionDayCount> = ArrayList<SectionDayCount>()

    private var myList: ColorStateList? = null
    var statusId = 2
    var typeId = 1
    var eventid = 0
    var eventgroupid = 0



    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_create_booking -> {
                // Weightage applies only to status 2, so any other status sends weightageId as 0.
                if (statusId != 2) {
                    weightageId = 0
                }
                // isError is set elsewhere, through the client and booking callbacks. While it is
                // true, the stored errorMsg is shown and the booking is never submitted.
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

            R.id.btn_back -> onBackPressed()

            R.id.img_add_client -> oAddUpdateClient(-1, cdetail)

            R.id.scr_basic_details -> {
                if (findViewById<LinearLayout>(R.id.ll_basic_details).isShown) {
                    findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.VISIBLE
                }
                findViewById<LinearLayout>(R.id.ll_date_details).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_other_details).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_grid_details).visibility = View.GONE
            }
            R.id.scr_date_details -> {
                // The date section toggles as one unit with the group section. Type 3, a group
                // event, shows the group date panel instead of the single date panel.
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

            R.id.scr_other_details -> {

                if (findViewById<LinearLayout>(R.id.ll_other_details).isShown) {
                    findViewById<LinearLayout>(R.id.ll_other_details).visibility = View.GONE

                } else {
                    findViewById<LinearLayout>(R.id.ll_other_details).visibility = View.VISIBLE

                }
                findViewById<LinearLayout>(R.id.ll_date_details).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_grid_details).visibility = View.GONE
                // For group events (type 3), the blocked switch, its label and the secondary space
                // field are hidden.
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
            R.id.scr_grid_details -> {

                if (findViewById<LinearLayout>(R.id.ll_grid_details).isShown) {
                    findViewById<LinearLayout>(R.id.ll_grid_details).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.ll_grid_details).visibility = View.VISIBLE

                }
                findViewById<LinearLayout>(R.id.ll_date_details).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_group_details).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_other_details).visibility = View.GONE

                // The grid needs sections to choose from. With no sections loaded, the recycler
                // keeps whatever adapter it already had.
                if (mdetails.size > 0 && mSectionList.size > 0) {
                    // gridError is cleared before a fresh multi-event adapter is built, so an
                    // error from an earlier grid does not carry over.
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
                // When both lists are filled, the group adapter is set second and replaces the
                // multi-event adapter on the same RecyclerView.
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



            R.id.tpk_custom_color -> {
                showColorPicker()
            }
            R.id.etxt_start_date -> {
                mStartDatePicker()
                isValidated = false
            }
            R.id.etxt_load_out -> {
                mLoadOutPicker()
                // Load-in and load-out only invalidate the repeat grid for blocked bookings. Start
                // and end dates always invalidate it.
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
            R.id.etxt_event_date -> openDatePicker()
            R.id.etxt_date -> mMainDatePicker()
            R.id.etxt_repeat_date -> mDatePicker(v as TextView)
            R.id.repeat_booking_click -> {
                // isValidated is set before the name check, so it is already true even when the
                // event name turns out to be empty.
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
            R.id.group_date_click -> {
                val value :String = findViewById<TextInputEditText>(R.id.etxt_event_name).text.toString()
                // A group grid needs a name, at least one date, a nonzero status, and either a
                // section or a zone other than "0".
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
                    if(findViewById<TextInputEditText>(R.id.etxt_event_name).text.toString().isEmpty()){
                        findViewById<TextInputLayout>(R.id.lt_group_date).error= "Event name are mandatory"
                    }
                    // These checks run in order and each overwrites the previous error, so only
                    // the last failing one is shown, with empty dates taking priority.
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



            R.id.etxt_group_name -> {
                Log.i("bgg", eventid.toString()+","+statusId.toString()+","+eventgroupid.toString()+","+osectionId+","+ozoneId)
                // Opening an existing group passes blank zone and date strings, so the grid is
                // loaded from eventgroupid, not from picked dates.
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
                // typeId 3 marks the form as a group event, which the date, other and grid
                // sections check.
                typeId=3
                bookingService!!.getGroupName(
                    findViewById<SingleSpinnerSearch>(R.id.spn_group_name),
                    eventgroupid,this
                )
                findViewById<TextInputLayout>(R.id.lt_status).visibility=View.GONE
                findViewById<TextInputLayout>(R.id.lt_weightage).visibility=View.GONE
                findViewById<TextInputLayout>(R.id.lt_booking_id).visibility=View.GONE
                // The event name is copied from the group name label before that label is hidden.
                findViewById<TextInputEditText>(R.id.etxt_event_name).setText(findViewById<TextView>(R.id.etxt_group_name).text.toString())
                findViewById<TextView>(R.id.etxt_group_name).visibility=View.GONE
                findViewById<TextInputLayout>(R.id.lt_evnt_type).isFocusable=false
                findViewById<TextInputLayout>(R.id.lt_evnt_type).isEnabled=false
                findViewById<TextInputEditText>(R.id.lbl_evnt_type).setText("Group Event")
            }
        }
    }

    private fun showColorPicker() {


        val builder = ColorPickerDialog.newBuilder().setDialogType(0)
            .setAllowPresets(true)
            .setShowAlphaSlider(false)
        // Without a stored colour, the dialog opens on the library's default colour. A stored
        // value must be a string that Color.parseColor accepts.
        if(!selectedColor.isNullOrEmpty())
        {
            builder.setColor(Color.parseColor(selectedColor))
        }
        builder.show(this)

    }


    private fun mLoadInDatePicker() {
        try {
            var date1: Date? = null
            val lastDate: String = findViewById<TextInputEditText>(R.id.etxt_loadin_date).text.toString()
            if (lastDate.isNotEmpty()) {

                date1 = Utils.getFormattedDateTime(lastDate)
                // The year comes from formatting date1 with "yyyy", while month and day come from
                // the Date getters. The month is 0-based, which is what DatePickerDialog expects.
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
                    // The day is set before the month and year on a Calendar that starts at today.
                    // For example, picking 31 while today is in a 30-day month leaves the month
                    // lenient until MONTH and YEAR are applied.
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    calendar.set(Calendar.MONTH, monthOfYear)
                    calendar.set(Calendar.YEAR, year)
                    val stf =
                        SimpleDateFormat(Utils.sformat, Locale.getDefault())
                    date = stf.format(calendar.time)
                    // date and dueDate get the same date-only string, and that value fills the
                    // field until the time is chosen.
                    dueDate = stf.format(calendar.time)
                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).setText(String.format("%s", dueDate))
                    // An empty error with a null icon clears any earlier error shown on the field.
                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).setError("", null)
                    // The time picker uses the 24-hour clock unless Utils.time is exactly "12".
                    val is24HourFormat = Utils.time != "12"
                    val mcurrentTime = Calendar.getInstance()
                    // The time picker opens at the current hour and minute, not at the time
                    // already in the field.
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

                            // A fresh Calendar holds today's date, so time is formatted from the
                            // hour and minute alone and does not depend on the picked day.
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
                                    // The start date and the chosen load-in are both parsed with
                                    // the same date-plus-time pattern. If the start date was typed
                                    // in another shape, the parse throws and the outer catch
                                    // returns before any field is written.
                                    if (format.parse(startDate).before(format.parse(formatedTime))) {
                                        findViewById<TextInputEditText>(R.id.etxt_loadin_date).setText(startDate)
                                    } else {
                                        findViewById<TextInputEditText>(R.id.etxt_loadin_date).setText(formatedTime)
                                    }
                                } else {
                                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).setText(formatedTime)
                                }
                                // Load-out and load-in are read back after the load-in field is
                                // written, so arrivalTime holds the possibly capped value and not
                                // the raw pick.
                                lastDate =
                                    findViewById<TextInputEditText>(R.id.etxt_load_out).text.toString()
                                arrivalTime =
                                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).text.toString()
                                // The section day count needs both ends of the range. While
                                // load-out is still empty, picking a load-in only fills the field.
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
                                    // The day count is requested only for blocked bookings,
                                    // matching onClick, which clears isValidated on load-in and
                                    // load-out changes only when the blocked switch is on.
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
                    // Cancelling the time step hands off to mLoadInDatePickerOnCancel, so the
                    // date-only value already in the field is handled there.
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
                // With no start date there is no upper bound, and the 30-day window is counted
                // back from the current time instead.
                datePickerDialog.datePicker.minDate =
                    System.currentTimeMillis().minus(2592000000L)
            }

            datePickerDialog.show()
        } catch (ex: java.lang.Exception) {

        }
    }
}
