package com.telratro.venuepro.activities

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telratro.venuepro.R
import com.telratro.venuepro.api.BookingCalendarService
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.callbacks.ClientDetailsCallback
import com.telratro.venuepro.model.apiDataModel.ClientDetails
import com.telratro.venuepro.model.apiDataModel.ClientListDetails
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.EventInfo
import com.telratro.venuepro.model.apiDataModel.EventInfoDetail
import com.telratro.venuepro.model.apiDataModel.EventInfoDetails
import com.telratro.venuepro.model.apiDataModel.MultiEventDetails
import com.telratro.venuepro.model.apiDataModel.MultipleEvents
import com.telratro.venuepro.presenter.IBookedData
import com.telratro.venuepro.utils.Utils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.wang.avi.AVLoadingIndicatorView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.apache.commons.lang3.time.DateUtils

class CreateBookingActivity : AppCompatActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    IBookedData, ClientDetailsCallback, ColorPickerDialogListener {

    /**
     * Shared across every instance and read directly as CreateBookingActivity.sectionId, so values
     * set for one booking persist into the next until overwritten; "0" means nothing selected.
     */
    companion object {
        @JvmField
        var sectionId: String = "0"
        @JvmField
        var osectionId: String = "0"
        @JvmField
        var ozoneId: String = "0"
        @JvmField
        var zoneId: String = "0"
        @JvmField
        var secondarySpace: String = "0"
        @JvmField
        var sectionNameList: String = ""
        /**
         * gridError, AllError and confirmTentativeError gate submission: any non-empty value
         * blocks it, and a non-empty AllError takes precedence in the message shown.
         */
        @JvmField
        var gridError: String? = ""
        @JvmField
        var AllError: String? = ""
        @JvmField
        var confirmTentativeError: String? = ""
    }

    private var mWeightageList: ArrayList<CommonDropDown> = ArrayList()
    private var mdetails: ArrayList<MultiEventDetails> = ArrayList()
    private var eventName: String? = null
    private var comments: String? = null
    private var myPreference: MyPreference? = null
    private var statusId: Int = 2
    private var weightageId: Int = 0
    private var catId: Int = 0
    var address: String? = null

    var sectionName: String? = null
    var isSent = false
    var isSigned = false
    var isReceived = false
    private var myList: ColorStateList? = null
    var clientId: Int = 0
    private var noteFlag: Int = 0
    private var dayFlag: Int = 2
    private var bookingService: BookingCalendarService? = null
    private var details: EventInfoDetails? = null
    private var isValidated = false
    private var isValidatedGroup = false
    private var hasConfirmedEvent = false
    private var bookingId: String? = null
    private var maxtime = 29
    private var eventgroupid: Int = 0
    private var typeId: Int = 1
    private var inchargeId = 0
    private var clientdetails: ArrayList<ClientListDetails> = ArrayList()
    private var selectedColor: String? = null
    private var groupedEvents: ArrayList<MultipleEvents> = ArrayList()


    /**
     * Validates the booking form and the grid selections, then builds the event payload and submits it.
     * Group bookings (type 3) are submitted once per grouped event.
     */
    private fun processCreateBooking() {
        if (this.typeId == 3 && !this.isValidatedGroup) {
            findViewById<TextInputLayout>(R.id.lt_group_date).error = "Click Validate Dates to Proceed"
            findViewById<TextInputLayout>(R.id.lt_group_date).isErrorEnabled = true
            findViewById<Button>(R.id.btn_validate_group).visibility = View.VISIBLE
            findViewById<TextInputLayout>(R.id.lt_group_date).setHelperTextColor(myList)
            return
        }
        // With validation done but an empty groupedEvents list, type 3 falls through to the
        // single-booking path below.
        if (this.typeId == 3 && isValidatedGroup && this.groupedEvents.isNullOrEmpty().not()) {


            val tBlock = findViewById<Switch>(R.id.tgle_hidden).isChecked
            findViewById<Switch>(R.id.tgle_green).isChecked
            val tblocked = findViewById<Switch>(R.id.tgle_blocked).isChecked
            eventName = findViewById<TextInputEditText>(R.id.etxt_event_name).getText().toString()
            val expectedattendence = findViewById<TextInputEditText>(R.id.etxt_expected_attendence).getText().toString()
            comments = findViewById<TextInputEditText>(R.id.etxt_comments).getText().toString()

            val eCount = if (expectedattendence.isNullOrEmpty()) "0" else expectedattendence
            if(this.hasConfirmedEvent){

                if(this.clientdetails.isNullOrEmpty()){
                    findViewById<TextView>(R.id.error_client_details).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.error_client_details).setText("Client Details are mandatory")
                    return
                }
            }
            // Cleared before the field checks so a stale client error does not stay on screen.
            findViewById<TextView>(R.id.error_client_details).visibility=View.GONE


            if (!eventName.isNullOrEmpty() &&
                CreateBookingActivity.sectionId != "0" &&
                catId != 0 &&
                inchargeId != 0 )
            {
                if(this.groupedEvents.isNullOrEmpty().not()){
                    if(gridError.isNullOrEmpty() && confirmTentativeError.isNullOrEmpty() && AllError.isNullOrEmpty()){
                        val spaceList=this.groupedEvents.filter { it.sectionName.isNullOrEmpty().not() }
                        // Only spaces with a non-empty name are checked; a name of "0" marks a
                        // grid row with no space selected.
                        val index=spaceList.indexOfFirst { it.sectionName!! == "0" }
                        if (index != -1) {
                            findViewById<TextView>(R.id.error_client_details).setText("Please Select a Space in grid")
                            findViewById<TextView>(R.id.error_client_details).visibility=View.VISIBLE

                            // The form only stops here when the grid panel was hidden; if it is
                            // already visible, submission continues despite the error shown.
                            if(findViewById<LinearLayout>(R.id.ll_grid_details)!=null && findViewById<LinearLayout>(R.id.ll_grid_details).isShown.not()){
                                findViewById<LinearLayout>(R.id.ll_grid_details).visibility=View.VISIBLE
                                return
                            }
                        } else {
                            findViewById<TextView>(R.id.error_client_details).visibility = View.GONE
                        }
                    }else{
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
                        // The end of each grouped booking is forced to 23:59:00 on its start day,
                        // e.g. "2024-05-10T09:00:00" gives "2024-05-10T23:59:00", so every grouped
                        // booking is a single-day booking.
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
                    if (details != null) {
                        id1 = details!!.id
                        eventId = details!!.eventId
                        id2 = details!!.id
                        creBy = details!!.createdBy
                        eventCode = details!!.eventCode
                    }

                    val info: ArrayList<ClientDetails> = ArrayList()
                    if (this.clientdetails.isNullOrEmpty().not()) {
                        this.clientdetails.forEach {
                            // As in the single path, the flags end up as the last client's values;
                            // these are instance fields, so they persist after this call.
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
                        // Entries such as "S_12,Z_3,S_14" split into section ids "12,14" and zone
                        // ids "3"; contains() matches the marker anywhere in the entry, not only
                        // as a prefix.
                        val grouped = multipleEvents.selectedSectionId!!.split(",").groupBy { it.contains("S_") }
                        // When no entry carries the marker, the id list becomes null rather than
                        // an empty string.
                        sectionIds = if (grouped.containsKey(true)) grouped[true]!!.joinToString(",") else null
                        if (sectionIds.isNullOrEmpty().not()) {
                            sectionIds = sectionIds!!.replace("S_", "")
                        }
                    } else if (multipleEvents.sectionId.equals("0")) {
                        sectionIds = null
                    } else {
                        sectionIds = multipleEvents.sectionId
                    }

                    var zoneIds: String?
                    if (multipleEvents.zoneId.isNullOrEmpty() && multipleEvents.selectedSectionId.isNullOrEmpty().not()) {
                        val grouped = multipleEvents.selectedSectionId!!.split(",").groupBy { it.contains("Z_") }
                        zoneIds = if (grouped.containsKey(true)) grouped[true]!!.joinToString(",") else null
                        if (zoneIds.isNullOrEmpty().not()) {
                            zoneIds = zoneIds!!.replace("Z_", "")
                        }
                    } else {
                        // A null zoneId with an empty selectedSectionId also ends up null here;
                        // "0" is treated the same as no zone.
                        zoneIds = if (multipleEvents.zoneId.equals("0")) null else multipleEvents.zoneId
                    }

                    // Weightage is only kept for status 2, and is reset on the shared
                    // MultipleEvents object itself, so the change outlasts this call.
                    if (multipleEvents.eventStatus != 2) {
                        multipleEvents.weightage = 0
                    }

                    // mdetails is only built on the first pass; after that, every later grouped
                    // booking reuses the first booking's times and space ids, because the list is
                    // no longer empty.
                    if (mdetails.isNullOrEmpty()) {
                        mdetails = ArrayList()
                        val sform = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        val form = SimpleDateFormat(Utils.sformat)
                        val qform = SimpleDateFormat("yyyy-MM-dd")
                        val tiform = SimpleDateFormat(Utils.tformat)
                        // The parsed result is discarded; this line only throws ParseException
                        // when eventToDate does not fit the pattern, and that exception is not
                        // caught in this loop.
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
                    // One request per grouped booking is sent in list order, all sharing the same
                    // submit button and progress indicator.
                    bookingService!!.createOrUpdateEventBooking(
                        isGroup, eventInfo, findViewById<Button>(R.id.btn_submit),
                        findViewById<AVLoadingIndicatorView>(R.id.Progress_bar_save)
                    )
                }
                // The group branch never falls through to the single-booking path below, whether
                // the required fields are valid or not.
                return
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
        // Multiday check for type 2: the span must pass the 24-hour rule that the type 1 check
        // below enforces in the opposite direction.
        if (eventFromDate.isNullOrEmpty().not() && eventToDate.isNullOrEmpty().not()) {
            try {
                // Both dates are expected in the "Utils.sformat Utils.tformat" pattern, with a
                // space between date and time, which the split(" ") calls depend on.
                val sformat = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                val diff = sformat.parse(eventToDate).time - sformat.parse(eventFromDate).time
                // abs() makes the hour count ignore order; reversed dates are rejected later with
                // their own message.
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

                // An unblocked type 2 booking is refused when it ends before 05:00 on the day
                // after the start or earlier, or lasts at most maxtime (29) hours; a blocked one
                // is refused only on the hour limit.
                if ((findViewById<Switch>(R.id.tgle_blocked).isChecked.not() &&
                            (dayBeforefrom <= 1 && eventToDate.split(" ")[1]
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
        // A non-empty mdetails means grid rows already exist; each needs a chosen space before the
        // single booking can be sent.
        if (mdetails.isNullOrEmpty().not()) {
            Log.i("Fbfbfb", "df")
            if (gridError.isNullOrEmpty() && confirmTentativeError.isNullOrEmpty() && AllError.isNullOrEmpty()) {
                val index = mdetails.indexOfFirst {
                    it.sectionName.isNullOrEmpty() || it.sectionName!! == "0"
                }
                if (index != -1) {
                    Log.i("Fbfbfb", mdetails[index].sectionName.orEmpty())
                    findViewById<TextView>(R.id.error_client_details).setText("Please Select a Space in grid")
                    findViewById<TextView>(R.id.error_client_details).visibility = View.VISIBLE

                    // As in the group path, this only stops submission when the grid panel was
                    // hidden.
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


        // Weightage is only required for status 2; every other status may submit with weightageId
        // 0.
        if (!eventName.isNullOrEmpty() && eventToDate.isNullOrEmpty().not() &&
            backofHouse.isNullOrEmpty().not() && eventFromDate != "" && statusId != 0 && CreateBookingActivity.sectionId != "0" && catId != 0 && typeId != 0
            && (weightageId != 0 || (weightageId == 0 && statusId != 2)) && inchargeId != 0
        ) {
            val sfd = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
            val sf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            try {
                // Reversed dates are refused before the duration checks, which rely on abs() and
                // would otherwise accept them.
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
                // dint is the day after the start in the date-only pattern, used to test whether
                // the end falls on that next day.
                val dint = SimpleDateFormat(Utils.sformat).format(
                    DateUtils.addDays(
                        sfd.parse(eventFromDate), 1
                    )
                )

                // A type 1 booking is refused when it ends at or after 05:00 on the next day or
                // runs longer than maxtime (29) hours; a blocked one is refused only on the hour
                // limit. So 22:00 to 04:59 the next morning is accepted as a single day.
                if (((findViewById<Switch>(R.id.tgle_blocked).isChecked.not() && (dint == eventToDate.split(" ")[0] && eventToDate.split(" ")[1]
                        .compareTo("05:00") >= 0 || hours > maxtime) && typeId == 1
                            ) || (findViewById<Switch>(R.id.tgle_blocked).isChecked && hours > maxtime) && typeId == 1)
                ) {
                    findViewById<TextInputLayout>(R.id.lt_end_date).isErrorEnabled = true
                    findViewById<TextInputLayout>(R.id.lt_end_date).error = "Single day event should not be more than 24 hrs"
                    findViewById<TextInputLayout>(R.id.lt_end_date).setHelperTextColor(myList)
                    return
                }

                // Statuses 1 and 5 require at least one client before the booking can be sent.
                if (statusId == 1 || statusId == 5) {
                    if (clientdetails.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.error_client_details).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.error_client_details).setText("Client detail is mandatory")
                        return
                    }
                }
                findViewById<TextView>(R.id.error_client_details).visibility = View.GONE

                // Type 2 must have passed the separate date validation; isValidated is not set in
                // this method.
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
                    // no message shown.
                    val iii = sf.format(sfd.parse(backofHouse))
                    val ii = sf.format(sfd.parse(eventToDate))
                    val jj = sf.format(sfd.parse(eventFromDate))
                    val kk = sf.format(sfd.parse(activityFromDate))
                    val ll = sf.format(sfd.parse(activityToDate))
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

                    // When several clients are present, the sent, signed and received flags come
                    // from the last client only.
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
                    if (mdetails.isNullOrEmpty()) {
                        mdetails = ArrayList()
                        val sform = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                        val form = SimpleDateFormat(Utils.sformat)
                        val qform = SimpleDateFormat("yyyy-MM-dd")
                        val tiform = SimpleDateFormat(Utils.tformat)
                        // The result is discarded; this only checks that the end date parses.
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
                    eventDetails.add(
                        EventInfoDetail(
                            id1,
                            eventId,
                            eventName,
                            jj,
                            ii,
                            statusId,
                            noteFlag,
                            dayFlag,
                            0,
                            if (osectionId == "0") null else osectionId,
                            if (ozoneId == "0") null else ozoneId,
                            catId.toString(),
                            comments,
                            kk,
                            ll,
                            0,
                            bookingId,
                            0,
                            inchargeId,
                            ii,
                            typeId,
                            iii,
                            iii,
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
                            jj,
                            ii,
                            jj,
                            ii,
                            comments,
                            info,
                            mdetails,
                            eCount.toInt()
                        )
                    )

                    val current1 =
                        sf.format(Date().time)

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
                        jj,
                        ii,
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
                        jj,
                        ii,
                        kk,
                        ll,
                        tBlock,
                        false,
                        eventDetails,
                        info,
                        if (mdetails.isNullOrEmpty().not()) mdetails else ArrayList()
                    )
                    // false marks a standalone booking, unlike grouped bookings where every
                    // booking except the last is sent with true.
                    bookingService!!.createOrUpdateEventBooking(
                        false, eventINF, findViewById<Button>(R.id.btn_submit),
                        findViewById<AVLoadingIndicatorView>(R.id.Progress_bar_save)
                    )


                }

            } catch (e: ParseException) {
                e.printStackTrace()
            }

        } else {
            // Reports every failing field at once rather than stopping at the first, and opens the
            // hidden panel holding each one.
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

            // Status and weightage are not required for group bookings (type 3).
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
            // Every branch makes the client error view visible; only statuses 1 and 5 with no
            // clients also set its text.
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

}
