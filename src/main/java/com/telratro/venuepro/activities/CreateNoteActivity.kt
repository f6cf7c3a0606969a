/*
 * Lets the user create or edit a note on the booking calendar: a name, start and end moments,
 * comments, a primary incharge, a colour, section and zone targets, and blackout, holiday and
 * private switches. onCreate lays out the form, then initObject either asks BookingCalendarService
 * for an existing booking (the "id" extra) or pre-fills the dates (the "selectedDate" extra),
 * passing this activity as the IBookedData receiver. The callbacks getBookedEvent, getSectionList
 * and getPrimaryInchargeList then fill the form and spinners. Pickers, the colour dialog and the
 * spinners write into shared fields such as inchargeId, osectionId, ozoneId, selectedColor and the
 * companion sectionId. processCreateNote reads those fields and the form text, then either sends a
 * NoteDetail to the service or marks the failing inputs with errors.
 */
package com.telratro.venuepro.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.widget.NestedScrollView

import com.androidbuts.multispinnerfilter.KeyPairBoolData
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch
import com.telratro.venuepro.R
import com.telratro.venuepro.api.BookingCalendarService
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.CalendarDropDown
import com.telratro.venuepro.model.apiDataModel.ClientListDetails
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.EventInfoDetails
import com.telratro.venuepro.model.apiDataModel.KeyValueSection
import com.telratro.venuepro.model.apiDataModel.MultiEventDetails
import com.telratro.venuepro.model.apiDataModel.MultipleEvents
import com.telratro.venuepro.model.apiDataModel.NoteDetail
import com.telratro.venuepro.model.apiDataModel.SectionDayCount
import com.telratro.venuepro.presenter.IBookedData
import com.telratro.venuepro.utils.Utils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.wang.avi.AVLoadingIndicatorView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One object serves as the view click listener, the switch listener, the service's IBookedData
 * receiver and the colour dialog's listener, so every callback reads and writes the same fields
 * below.
 */
class CreateNoteActivity : AppCompatActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    IBookedData, ColorPickerDialogListener {

    /**
     * Created in initObject; every request in this screen goes through it, so nothing may call it
     * before onCreate has run.
     */
    private var bookingService: BookingCalendarService? = null
    /**
     * Items for the section/zone multi-select; each item's type is either "Sections" or "Zones",
     * and the setItems callback in getSectionList sorts ids by that type.
     */
    private var mSectionList: MutableList<KeyPairBoolData> = ArrayList()
    /**
     * List index i appears at spinner position i + 1, because spinner position 0 is the empty
     * choice (see onItemSelected and the setSelection(posdata + 1) calls).
     */
    private var mPrimaryInchargeList: MutableList<CommonDropDown> = ArrayList()
    private var myPreference: MyPreference? = null
    var mdetails = ArrayList<MultiEventDetails>()
    /**
     * Initial date for the date pickers; mMonth is 0-based, as DatePickerDialog and Date.month
     * both use it.
     */
    var mYear: Int = 0
    var mMonth: Int = 0
    var date: String? = null
    var mDay: Int = 0
    /**
     * Initial time for the time pickers; reset to the current time each time a date is picked.
     */
    var mHour: Int = 0
    var mMinute: Int = 0
    /**
     * A moment in "yyyy-MM-dd'T'HH:mm" form. It starts as the current time, is replaced by the
     * "selectedDate" extra or by the start picker, and getBookedEvent falls back to it when the
     * event has no start or end.
     */
    var selectedDate: String? = null
    var sectionName: String? = null
    var inchargeName: String? = null
    /**
     * Date-only text from the latest date pick; the time pickers' cancel handlers append a time to
     * it.
     */
    var dueDate: String? = null
    var endDate: String? = null
    var startDate: String? = null
    /**
     * 0 means no incharge is chosen; processCreateNote will not submit while it is 0.
     */
    var inchargeId: Int = 0
    /**
     * Default start and end of a day in the display time pattern; initObject switches them to
     * "12:00 AM" and "11:59 PM" when Utils.tformat is "hh:mm a". etime becomes the default end
     * time.
     */
    var stime = "00:00"
    var etime = "23:59"
    /**
     * Comma-joined names of the checked items, or "All".
     */
    var sectionNameList: String = ""

    /**
     * Comma-separated ids with no trailing comma, sent in NoteDetail; "0" means nothing of that
     * kind was chosen. For example, checking sections 3 and 4 and no zone gives osectionId "3,4"
     * and ozoneId "0".
     */
    var osectionId = "0"
    var ozoneId = "0"
    var zoneId = "0"

    /*---Event Parameter----*/

    var eventName: String = ""
    /**
     * Read from the "id" extra and passed to getBookingDetail.
     */
    var eventdetailid: Int = 0
    /**
     * Stays 0 unless getBookedEvent copies the loaded event's id; it is the first NoteDetail
     * argument.
     */
    var eventid: Int = 0

    /**
     * Set to this activity in initObject and passed to getBookingDetail as the receiver of the
     * loaded booking.
     */
    var data: IBookedData? = null
    /**
     * The loaded event, null until getBookedEvent runs; getPrimaryInchargeList prefers its
     * inchargeId over the logged-in user.
     */
    var details: EventInfoDetails? = null
    /**
     * Red for the enabled state; passed as the helper text colour whenever processCreateNote marks
     * a field with an error.
     */
    var myList: ColorStateList? = null
    /**
     * Colour text such as "#ff0000" from the colour dialog or the loaded event; null or empty
     * means no colour, and processCreateNote then sends null.
     */
    var selectedColor: String? = null

    /**
     * Lives in the companion, so one value is shared by every instance and survives between
     * instances of this screen. It holds section ids followed by zone ids in one comma list, "0"
     * for All, or "" after a selection with nothing checked. processCreateNote checks it only for
     * blackout notes.
     */
    companion object {
        @JvmField
        var sectionId: String = ""
    }
    /**
     * Receives the selectable items and a default selection. When name is non-empty, it labels the
     * field and sets the ids from either the companion "0" (All) or the given sectionid and
     * zoneId. It then installs the select-all listener and the items callback that rebuild all ids
     * from whatever the user checks.
     */
    override fun getSectionList(
        sectionList: MutableList<KeyPairBoolData>?,
        name: String,
        sectionid: String,
        zoneId: String
    ) {
        // A null list throws NullPointerException at the !! before any view is touched.
        mSectionList = sectionList!! as MutableList<KeyPairBoolData>

        findViewById<MultiSpinnerSearch>(R.id.spn_section).setSearchEnabled(true)
        findViewById<MultiSpinnerSearch>(R.id.spn_section).setShowSelectAllButton(true)

        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        val sdfInputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val sdfFormat = SimpleDateFormat("yyyy-MM-dd")
        var selected = false

        // An empty name leaves the label, the ids and the companion value as they were.
        if (name != "") {
            findViewById<TextInputEditText>(R.id.lbl_section).setText(name)
            // The companion value "0" is what getBookedEvent stores for an event with no section,
            // so that event is shown as All: both ids reset to "0", the label reads "All", and the
            // spinner's selected flag is passed as true.
            if (CreateNoteActivity.sectionId != null && CreateNoteActivity.sectionId!!.isNotEmpty() && CreateNoteActivity.sectionId.equals(
                    "0"
                )
            ) {
                osectionId = "0"
                ozoneId = "0"
                CreateNoteActivity.sectionId = "0"
                sectionNameList = "All"
                findViewById<TextInputEditText>(R.id.lbl_section).setText("All")
                selected = true
            }
            else {
                // Otherwise the given ids become the current selection.
                osectionId = sectionid
                ozoneId = zoneId
                CreateNoteActivity.sectionId = sectionid
                selected = false
                sectionNameList = name
            }

            // Appends the zone to the companion list. For example, sectionid "5" with zoneId "9"
            // gives "5,9", while zoneId "0" or "" leaves "5".
            if (CreateNoteActivity.sectionId != null && CreateNoteActivity.sectionId!!.isNotEmpty() && !CreateNoteActivity.sectionId.equals(
                    "0"
                ) && zoneId.isNotEmpty() && !zoneId.equals("0")
            ) {
                CreateNoteActivity.sectionId += "," + zoneId
            }
        }

        findViewById<MultiSpinnerSearch>(R.id.spn_section).setSelectedListener(
            selected
        ) {
            // When the listener reports true, the selection collapses to All: both ids become "0",
            // the companion value becomes "0", and the label reads "All".
            if (it) {
                osectionId = "0"
                ozoneId = "0"
                CreateNoteActivity.sectionId = "0"
                sectionNameList = "All"
                findViewById<TextInputEditText>(R.id.lbl_section).setText("All")
            }
        }

        // Runs when the user confirms the multi-select. For example, checking sections 3 and 4 and
        // zone 7 builds sectionId "3,4," and zoneId "7,". The companion value becomes "3,4,7," and
        // is trimmed to "3,4,7", while osectionId becomes "3,4" and ozoneId "7".
        findViewById<MultiSpinnerSearch>(R.id.spn_section).setItems(
            mSectionList
        ) { items ->
            osectionId = "0"
            ozoneId = "0"
            // These locals shadow the companion sectionId and the zoneId parameter; "0" marks
            // "nothing of this kind yet", and the first id of a kind replaces it with "".
            var sectionId = "0"
            var zoneId = "0"
            var value = ""
            for (i in items.indices) {
                if (items[i].isSelected) {
                    // Both sentinels are still "0" only before the first checked item, so the
                    // first item starts the name list and later items are appended after a comma.
                    if (sectionId == "0" && zoneId == "0") {
                        value = items[i].name
                        sectionNameList = items[i].name
                    } else {
                        value += ",${items[i].name}"
                        sectionNameList += ",${items[i].name}"

                    }
                    // An item whose type is neither "Sections" nor "Zones" adds its name to the
                    // label but no id.
                    if (items[i].type == "Sections") {
                        if (sectionId == "0")
                            sectionId = ""
                        sectionId += "${items[i].id},"
                    } else if (items[i].type == "Zones") {
                        if (zoneId == "0")
                            zoneId = ""
                        zoneId += "${items[i].id},"
                    }
                }
            }
            // With nothing checked, every id goes back to "0"; the companion "0" is turned into ""
            // further down.
            if (sectionId.equals("0") && zoneId.equals("0")) {
                CreateNoteActivity.sectionId = "0"
                osectionId = "0"
                ozoneId = "0"
            } else {
                // Starts empty so that section ids and then zone ids can be appended in that
                // order.
                CreateNoteActivity.sectionId = ""
            }
            if (!sectionId.equals("0"))
                CreateNoteActivity.sectionId += sectionId
            if (!zoneId.equals("0"))
                CreateNoteActivity.sectionId += zoneId
            if (!sectionId.equals("0"))
                // Drops the trailing comma that each appended id leaves.
                osectionId = sectionId.substring(0, sectionId.length - 1)
            if (!zoneId.equals("0"))
                ozoneId = zoneId.substring(0, zoneId.length - 1)
            // Drops the companion list's trailing comma; the "0" left when nothing was checked is
            // skipped here.
            if (CreateNoteActivity.sectionId != null && CreateNoteActivity.sectionId!!.isNotEmpty() && !CreateNoteActivity.sectionId.equals(
                    "0"
                )
            )
                CreateNoteActivity.sectionId =
                    CreateNoteActivity.sectionId!!.substring(0, CreateNoteActivity.sectionId!!.length - 1)
            // An empty companion value is what fails the blackout check in processCreateNote. The
            // "0" set by the All paths is not empty, so All passes that check.
            if (CreateNoteActivity.sectionId.equals("0"))
                CreateNoteActivity.sectionId = ""

            // A one-item adapter makes the spinner show the joined names as its single entry.
            val items = arrayOf(value.toString())
            val adapter = ArrayAdapter(this, R.layout.item_spinner_selected, items)
            findViewById<MultiSpinnerSearch>(R.id.spn_section).setAdapter(adapter)
            findViewById<TextInputEditText>(R.id.lbl_section).setText(value.toString())

        }

    }

    override fun getSecondaryList(sectionList: List<KeyPairBoolData>?) {

    }


    override fun getSectionList(
        spaceComboList:MutableList<CalendarDropDown>?,
        sectionList: MutableList<KeyPairBoolData>?,
        default_name: String?,
        section_id: String?,
        zone_id: String?
    ) {

    }

    /**
     * Picks the incharge shown on open: the loaded event's inchargeId when an event with one is
     * loaded, otherwise the logged-in user's id from MyPreference. cd maps an id string to the
     * same CommonDropDown objects held in the list, so indexOf finds the matching entry.
     */
    override fun getPrimaryInchargeList(
        primaryInchargeList: ArrayList<CommonDropDown>?,
        cd: MutableMap<String, CommonDropDown>?
    ) {
        // A null list throws NullPointerException at the !!.
        mPrimaryInchargeList = primaryInchargeList!!
        if (details!=null&&details!!.inchargeId!=0) {
            inchargeId = details!!.inchargeId
            // For example, with the list [A with id 7, B with id 9] and incharge 9, cd gives B,
            // posdata is 1 and the spinner moves to position 2. An id missing from cd gives
            // posdata -1, so the spinner shows position 0 and inchargeName is not set, while
            // inchargeId already holds the id.
            val selectdata = cd!![details!!.inchargeId.toString()]
            val posdata = mPrimaryInchargeList.indexOf(selectdata)
            findViewById<AppCompatSpinner>(R.id.spn_primary_incharge).setSelection(
                posdata + 1
            )
            if (posdata != -1) inchargeName = mPrimaryInchargeList[posdata].displayName
        }else{
            // A non-numeric user id makes toInt throw, and a null cd throws at the !!. The catch
            // then leaves inchargeId and the spinner unchanged.
            try {
                if (myPreference!!.userId != null && myPreference!!.userId.isNotEmpty()) {
                    inchargeId = myPreference!!.userId.toInt()
                    val selectdata = cd!![myPreference!!.userId]
                    val posdata = mPrimaryInchargeList.indexOf(selectdata)
                    findViewById<AppCompatSpinner>(R.id.spn_primary_incharge).setSelection(
                        posdata + 1
                    )
                    if (posdata != -1) inchargeName = mPrimaryInchargeList[posdata].displayName
                }
            } catch (e: Exception) {

            }

        }
    }

    override fun getWeightageList(
        weightageList: ArrayList<CommonDropDown>?,
        cd: MutableMap<String, CommonDropDown>?
    ) {
        TODO("Not yet implemented")
    }

    override fun setSelectedWeightageList(
        position: Int?,
        weightageList: ArrayList<CommonDropDown>?,
        adapterValue: ArrayList<String>?,
        cd: MutableMap<String, CommonDropDown>?,
        sections: ArrayList<KeyValueSection>?
    ) {
        TODO("Not yet implemented")
    }

    override fun setMultiSectionEdit(
        type: Int,
        position: Int,
        sectionids: String?,
        zoneids: String?,
        sectionNames: String?
    ) {
        TODO("Not yet implemented")
    }

    override fun setMultiEventGrid(multiEventDetails: MutableList<MultiEventDetails>?) {
        TODO("Not yet implemented")
    }

    override fun setGroupEventGrid(groupEvents: MutableList<MultipleEvents>?) {
        TODO("Not yet implemented")
    }


    override fun setEventCode(position: Int, code: String?) {
        TODO("Not yet implemented")
    }


    override fun getVenueList(
        venueList: ArrayList<CommonDropDown>?,
        cd: MutableMap<String, CommonDropDown>?
    ) {

    }


    override fun getCategoryList(
        categoryList: ArrayList<CommonDropDown>?,
        cd: MutableMap<String, CommonDropDown>?,
        defaultId: String?
    ) {

    }


    /**
     * Fills the form from a loaded booking. It first sets the companion sectionId, then requests
     * the section and incharge lists, then writes the name, dates, switches and colour.
     * weightagelist and clientinfo are not read here.
     */
    override fun getBookedEvent(
        eventinfo: EventInfoDetails?,
        weightagelist: ArrayList<CommonDropDown>?,
        clientinfo: ArrayList<ClientListDetails>?
    ) {
        details = eventinfo
        // && binds tighter than ||, so the condition is: details exists and (its sectionId is
        // non-blank and not the text "null", or the event is a blackout). A blackout event
        // therefore copies its sectionId as it is.
        if (details != null && (details?.sectionId != null && details!!.sectionId != "" && details!!.sectionId != "null" || details!!.isBlackout)) {
            sectionId = details!!.sectionId
        }else{
            sectionId = "0"
        }
        // The companion value is set before both requests, each of which gets this activity as its
        // IBookedData receiver. getSectionList reads that value to decide whether to show All.
        bookingService!!.getSectionListNote(this)

        bookingService!!.getPrimaryInchargeList(
            findViewById<AppCompatSpinner>(R.id.spn_primary_incharge),
            this
        )
        // apiFormat reads the event's own timestamps, which include seconds; inputFormat reads
        // selectedDate; sdfFormat is the display pattern used in the text fields.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        val apiFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val sdfFormat = SimpleDateFormat(
            "${Utils.sformat} ${Utils.tformat}"
        )
        if (details != null) {
            eventid = details!!.eventId
            if (details!!.eventName != "" && details!!.eventName != null) {
                eventName = details!!.eventName
                findViewById<TextInputEditText>(R.id.etxt_event_name).setText(eventName)
            }

            // The API end moment is reformatted for display; if it cannot be parsed, only a log
            // line is written and the field keeps its previous text.
            if (details!!.eventEndDate != null && details!!.eventEndDate != "") {
                endDate = details!!.eventEndDate

                try {
                    findViewById<TextInputEditText>(R.id.etxt_end_date).setText(
                        sdfFormat.format(
                            apiFormat.parse(endDate)
                        )
                    )
                } catch (e: ParseException) {
                    Log.e("Parse Exception", "End Daate")
                }
            } else {
                // With no end date on the event, the field shows selectedDate, which initObject
                // set to the moment the screen opened.
                try {
                    findViewById<TextInputEditText>(R.id.etxt_end_date).setText(
                        sdfFormat.format(
                            inputFormat.parse(selectedDate)
                        )
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }

            if (details!!.eventStartDate != null && details!!.eventStartDate != "") {
                startDate = details!!.eventStartDate
                try {
                    findViewById<TextInputEditText>(R.id.etxt_start_date).setText(
                        sdfFormat.format(
                            apiFormat.parse(startDate)
                        )
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    findViewById<TextInputEditText>(R.id.etxt_start_date).setText(
                        sdfFormat.format(
                            inputFormat.parse(selectedDate)
                        )
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            // An eventNoteFlag of 2 means holiday, and the blackout switch is then left as it is.
            // Listeners are attached in onCreate, so if this callback runs after that, each change
            // also runs onCheckedChanged, which disables the other switch.
            if (details!!.eventNoteFlag==2){
                findViewById<Switch>(R.id.tgle_holiday).isChecked=true
            }else{
                findViewById<Switch>(R.id.tgle_holiday).isChecked=false
                if (details!!.isBlackout == true) {
                    findViewById<Switch>(R.id.tgle_blackout).isChecked=true
                }else{
                    findViewById<Switch>(R.id.tgle_blackout).isChecked=false
                }
            }

            // Color.parseColor throws IllegalArgumentException for text it cannot read; the chosen
            // colour is shown as the background of the colour field.
            if (details!!.eventColor != null&&details!!.eventColor.isNotEmpty()){
                selectedColor=details!!.eventColor
                findViewById<TextInputEditText>(R.id.etxt_color_code).setBackgroundColor(Color.parseColor(selectedColor))
            }
            if (details!!.isPrivateNoteFlag){
                findViewById<Switch>(R.id.tgle_note).isChecked=true
            }else{
                findViewById<Switch>(R.id.tgle_note).isChecked=false
            }

        }
    }

    override fun setMultiWeightageEdit(type: Int, listPosition: Int, weightagePosition: Int) {
        TODO("Not yet implemented")
    }

    override fun setStatus(listPosition: Int, weightagePosition: Int) {
        TODO("Not yet implemented")
    }

    override fun setSuffixName(listPosition: Int, suffixname: String?) {
        TODO("Not yet implemented")
    }

    override fun setTime(listPosition: Int, from: String?, main: String?, to: String?) {
        TODO("Not yet implemented")
    }

    override fun getSectionDayMaxCount(sectionList: MutableList<SectionDayCount>?) {
        TODO("Not yet implemented")
    }

    override fun getGroupName(groupList: MutableList<KeyPairBoolData>?) {
        TODO("Not yet implemented")
    }


    override fun getStatusList(
        statusList: ArrayList<CommonDropDown>?,
        status: ArrayList<String>?,
        cd: MutableMap<String, CommonDropDown>?
    ) {
        TODO("Not yet implemented")
    }

    /**
     * setContentView must come before initObject, because initObject looks up views by id. Click
     * and switch listeners are attached after initObject returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_notes)
        initObject()
        addClickListners()

    }

    /**
     * Creates the service and preferences, picks the time defaults and the error colour, and then
     * branches on the intent extras.
     */
    private fun initObject() {
        bookingService = BookingCalendarService(this)
        data = this
        // Only the exact 12-hour pattern "hh:mm a" switches to AM/PM defaults; any other pattern
        // keeps the 24-hour ones.
        if(Utils.tformat=="hh:mm a"){
            stime = "12:00 AM"
            etime="11:59 PM"
        }else {
            stime = "00:00"
            etime="23:59"
        }
        myPreference = MyPreference(this)

        // A single state, enabled, mapped to a single colour, red.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled)
        )

        val colors = intArrayOf(
            Color.RED
        )

        myList = ColorStateList(states, colors)

        val calendar = Calendar.getInstance()
        calendar.getTimeInMillis()
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        val sdfFormat = SimpleDateFormat("${Utils.sformat} ${Utils.tformat}")
        val sdfStartDateFormat = SimpleDateFormat("yyyy-MM-dd'T'${Utils.tformat}")
        val sdfDateFormat = SimpleDateFormat(Utils.sformat)
        val sdaformat = SimpleDateFormat(Utils.sformat)
        val sdaLongformat = SimpleDateFormat("yyyy-MM-dd'T'")
        val b = intent.extras
        // Defaults to now, so later fallbacks always have a parseable value unless the extra
        // replaces it.
        selectedDate = inputFormat.format(Calendar.getInstance().time)
        // When both extras are present, "id" wins and the screen edits that booking; the lists are
        // then requested from getBookedEvent.
        if (b != null && b.containsKey("id")) {
            eventdetailid = b.getInt("id")
            bookingService!!.getBookingDetail(data, eventdetailid, findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))
        } else if (b != null && b.containsKey("selectedDate")) {
            selectedDate = b.getString("selectedDate")
            try {
                // For example, a selectedDate whose time is 09:30 puts that moment in the start
                // field. The end field gets the same date plus etime, such as "23:59" or "11:59
                // PM".
                val date = inputFormat.parse(selectedDate)
                findViewById<TextInputEditText>(R.id.etxt_start_date).setText(sdfFormat.format(date))
                findViewById<TextInputEditText>(R.id.etxt_end_date).setText(sdaformat.format(date) + " " + etime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // In this create branch the lists are requested directly. With neither extra, no list
            // is requested here, so the section and incharge spinners stay empty.
            bookingService!!.getSectionListNote(this)
            bookingService!!.getPrimaryInchargeList(
                findViewById<AppCompatSpinner>(R.id.spn_primary_incharge),
                this
            )
        }

        findViewById<NestedScrollView>(R.id.sView).visibility = View.VISIBLE
    }

    /**
     * Hooks up every input. The read-only labels forward their clicks to their spinners, and the
     * incharge spinner's selection is mapped back to inchargeId.
     */
    private fun addClickListners() {
        findViewById<TextInputEditText>(R.id.etxt_start_date).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.etxt_end_date).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.etxt_color_code).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
        findViewById<Switch>(R.id.tgle_holiday).setOnCheckedChangeListener(this)
        findViewById<Switch>(R.id.tgle_blackout).setOnCheckedChangeListener(this)
        // Clicking the label opens the multi-select spinner's own dialog, whose callbacks are set
        // in getSectionList.
        findViewById<TextInputEditText>(R.id.lbl_section).setOnClickListener {
            findViewById<MultiSpinnerSearch>(R.id.spn_section).performClick()
        }
        findViewById<TextInputEditText>(R.id.lbl_primary_incharge).setOnClickListener {
            findViewById<AppCompatSpinner>(R.id.spn_primary_incharge).performClick()
        }
        findViewById<AppCompatSpinner>(R.id.spn_primary_incharge).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            // Position 0 is the empty choice and clears inchargeId; position p selects list entry
            // p - 1, so position 3 selects mPrimaryInchargeList[2]. Until the list has arrived,
            // every selection event is ignored.
            override fun onItemSelected(p0: AdapterView<*>?, p1: View, pos: Int, p3: Long) {
                if(mPrimaryInchargeList!=null&&mPrimaryInchargeList.size>0){
                if (pos != 0) {
                    inchargeId = mPrimaryInchargeList[pos - 1].id!!
                    inchargeName = mPrimaryInchargeList[pos-1].displayName
                    findViewById<TextInputEditText>(R.id.lbl_primary_incharge).setText(inchargeName)
                } else {
                    inchargeId = 0
                    findViewById<TextInputEditText>(R.id.lbl_primary_incharge).setText("")
                }
                }

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }

    }

    /**
     * Dispatches by view id; clicks from any other view do nothing.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.etxt_start_date -> {
                mStartDatePicker()
            }
            R.id.etxt_color_code -> {
                showColorPicker()
            }
            R.id.etxt_end_date -> {
                mEndDatePicker()
            }
            R.id.img_back -> {
                onBackPressed()
            }
            R.id.btn_submit -> {
                processCreateNote()
            }
        }
    }

    /**
     * Opens a custom colour picker with presets and no alpha slider, preset to the current colour
     * when there is one. Passing this activity to show makes the result arrive in onColorSelected.
     */
    private fun showColorPicker() {
        val builder =ColorPickerDialog.newBuilder().setDialogType(ColorPickerDialog.TYPE_CUSTOM)
            .setAllowPresets(true)
            .setShowAlphaSlider(false)
        if(selectedColor!=null&&selectedColor!!.isNotEmpty())
            builder.setColor(Color.parseColor(selectedColor))
        builder.show(this)
    }


    /**
     * Submits only when all six checks pass: a name, a start, an end, a section for blackout
     * notes, an incharge and comments. Otherwise it marks each failing field it checks and clears
     * the errors on the fields that now pass.
     */
    fun processCreateNote() {
        var start_date = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
        var end_date = findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
        var comments = findViewById<TextInputEditText>(R.id.etxt_comments).text.toString()
        var noteFlag = findViewById<Switch>(R.id.tgle_note).isChecked
        var isBlackout = findViewById<Switch>(R.id.tgle_blackout).isChecked
        var isHoliday = findViewById<Switch>(R.id.tgle_holiday).isChecked
        var eventName = findViewById<TextInputEditText>(R.id.etxt_event_name).text.toString()
        // For a blackout note, the companion sectionId must be non-empty. It is empty only after
        // the multi-select was confirmed with nothing checked; the "0" for All passes.
        if (eventName.isNotEmpty() && end_date.isNotEmpty() && start_date != "" && (!isBlackout || (isBlackout && sectionId.isNotEmpty())) && inchargeId != 0 && comments.isNotEmpty()
        ) {
            // Display text is converted to the API pattern; for example, a 12-hour time of "02:30
            // PM" becomes "14:30:00" after the date.
            var sdfFormat = SimpleDateFormat("${Utils.sformat} ${Utils.tformat}")
            var inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val organsationalunitid = myPreference!!.organisationalId
            // The local endDate shadows the field. It and eventdate both hold the current moment
            // in the API pattern and are sent alongside the user's start and end.
            var endDate = inputFormat.format(Calendar.getInstance().time)
            var eventdate = inputFormat.format(Calendar.getInstance().time)
            val userId = myPreference!!.applicationUserId
            val createdby = myPreference!!.applicationUserId
            end_date = inputFormat.format(sdfFormat.parse(end_date))
            start_date = inputFormat.format(sdfFormat.parse(start_date))
            // A blank colour is normalised to null before it goes into the request.
            if(selectedColor==null||selectedColor!!.isEmpty())
                selectedColor=null
            // The section and zone ids go as built in getSectionList: comma lists, or "0" when
            // nothing of that kind is chosen. The three switch values are read at submit time.
            val data = NoteDetail(eventid,
                endDate,
                createdby,
                eventdate, userId,
                true, false, organsationalunitid.toInt(),
                eventName,
                start_date,
                end_date,
                comments,
                inchargeId,
                selectedColor,
                osectionId,
                ozoneId, false, null, isBlackout, isHoliday, noteFlag
            )

            bookingService!!.createOrUpdateNote(data, findViewById<Button>(R.id.btn_submit), findViewById<AVLoadingIndicatorView>(R.id.Progress_bar_save))
        } else {
            // Each check below runs on its own, so every failing field is marked in one pass and
            // fields that now pass lose their old error.
            if (start_date == "") {
                findViewById<TextInputLayout>(R.id.lt_start_date).error = "Start date should not be empty"
                findViewById<TextInputLayout>(R.id.lt_start_date).isErrorEnabled = true
                findViewById<TextInputLayout>(R.id.lt_start_date).setHelperTextColor(myList)
            } else {
                findViewById<TextInputLayout>(R.id.lt_start_date).error = null
                findViewById<TextInputLayout>(R.id.lt_start_date).isErrorEnabled = false
            }
            // The section error appears only for blackout notes; otherwise any earlier section
            // error is cleared.
            if (isBlackout) {
                if(sectionId== ""){
                    findViewById<TextInputLayout>(R.id.lt_section).error = "Please Select Section"
                    findViewById<TextInputLayout>(R.id.lt_section).isErrorEnabled = true
                    findViewById<TextInputLayout>(R.id.lt_section).setHelperTextColor(myList)
                }else{
                    findViewById<TextInputLayout>(R.id.lt_section).error = null
                    findViewById<TextInputLayout>(R.id.lt_section).isErrorEnabled = false
                }
            }else{
                findViewById<TextInputLayout>(R.id.lt_section).error = null
                findViewById<TextInputLayout>(R.id.lt_section).isErrorEnabled = false
            }
            if (comments == "") {
                findViewById<TextInputLayout>(R.id.lt_comments).error = "Please Enter Comments"
                findViewById<TextInputLayout>(R.id.lt_comments).isErrorEnabled = true
                findViewById<TextInputLayout>(R.id.lt_comments).setHelperTextColor(myList)
            } else {
                findViewById<TextInputLayout>(R.id.lt_comments).error = null
                findViewById<TextInputLayout>(R.id.lt_comments).isErrorEnabled = false
            }
            if(inchargeId==0){
                findViewById<TextInputLayout>(R.id.lt_primary_incharge).error = "Please Select Primary Incharge"
                findViewById<TextInputLayout>(R.id.lt_primary_incharge).isErrorEnabled = true
                findViewById<TextInputLayout>(R.id.lt_primary_incharge).setHelperTextColor(myList)
            }else{
                findViewById<TextInputLayout>(R.id.lt_primary_incharge).error = null
                findViewById<TextInputLayout>(R.id.lt_primary_incharge).isErrorEnabled = false
            }
            if(findViewById<TextInputEditText>(R.id.etxt_event_name).text.isNullOrEmpty()) {
                findViewById<TextInputLayout>(R.id.lt_name).setError("Event Name is mandatory")
                findViewById<TextInputLayout>(R.id.lt_name).setErrorEnabled(true)
                findViewById<TextInputLayout>(R.id.lt_name).setHelperTextColor(myList)
            }else{
                findViewById<TextInputLayout>(R.id.lt_name).isErrorEnabled = false
            }
        }
    }

    /**
     * Opens a date picker and then a time picker for the end field. The result is never earlier
     * than the start field, and the earliest pickable day is the start's day (or today when the
     * start is empty).
     */
    private fun mEndDatePicker() {
        // Any exception thrown while preparing the dialogs, such as text that cannot be parsed,
        // lands in the catch at the end and no dialog opens.
        try {
            var firstdate = findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
            var fdate: Date? = null
            if (firstdate.isNotEmpty()) {
                // Utils.getFormattedDateTime turns the field text into a Date. The year is read
                // through a "yyyy" format, while month and day come from Date's 0-based month and
                // its day of month.
                fdate = Utils.getFormattedDateTime(firstdate)
                val s = SimpleDateFormat("yyyy").format(fdate)
                mYear = s.toInt()
                mMonth = fdate.month
                mDay = fdate.date
            } else {
                // Get Current Date
                val c = Calendar.getInstance()
                mYear = c.get(Calendar.YEAR)
                mMonth = c.get(Calendar.MONTH)
                mDay = c.get(Calendar.DAY_OF_MONTH)
            }

            // cal starts at the current moment and takes the picked day, month and year; the time
            // listener then overwrites its hour and minute.
            val datePickerDialog = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    val cal = Calendar.getInstance()
                    cal.set(Calendar.DATE, dayOfMonth)
                    cal.set(Calendar.MONTH, monthOfYear)
                    cal.set(Calendar.YEAR, year)
                    val sdfFormat = SimpleDateFormat(Utils.sformat, Locale.getDefault())
                    date = sdfFormat.format(cal.time)
                    dueDate = sdfFormat.format(cal.time)
                    // The field shows the date alone until a time is chosen or the time picker is
                    // cancelled.
                    findViewById<TextInputEditText>(R.id.etxt_end_date).setText(String.format("%s", dueDate))
                    findViewById<TextInputEditText>(R.id.etxt_end_date).setError("", null)
                    val mTimePicker: TimePickerDialog
                    // The time picker uses the 24-hour view unless Utils.time is "12".
                    val bool = Utils.time != "12"
                    val mcurrentTime = Calendar.getInstance()
                    mHour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
                    mMinute = mcurrentTime.get(Calendar.MINUTE)

                    mTimePicker = TimePickerDialog(this,
                        TimePickerDialog.OnTimeSetListener
                        { timePicker, selectedHour, selectedMinute ->
                            cal.set(Calendar.HOUR_OF_DAY, selectedHour)
                            cal.set(Calendar.MINUTE, selectedMinute)
                            var selectedDate =
                                SimpleDateFormat("${Utils.sformat} ${Utils.tformat}").format(cal.time)
                            val srcDf = SimpleDateFormat(Utils.tformat)
                            val ca = Calendar.getInstance()
                            ca.set(Calendar.HOUR_OF_DAY, selectedHour)
                            ca.set(Calendar.MINUTE, selectedMinute)
                            val timenew = srcDf.format(ca.time)
                            val sdfFormat = SimpleDateFormat(
                                "${Utils.sformat} ${Utils.tformat}"
                            )
                            val eventStartDate = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
                            try {
                                // the end date never goes before the start date
                                if (eventStartDate != null && eventStartDate.isNotEmpty() && sdfFormat.parse(
                                        eventStartDate
                                    ).after(
                                        sdfFormat.parse(selectedDate)
                                    )
                                ) {
                                    // For example, a start of 10:00 and a picked end of 09:00 on
                                    // the same day set the end field to the start field's text.
                                    selectedDate = eventStartDate
                                }
                                findViewById<TextInputEditText>(R.id.etxt_end_date).setText(selectedDate)
                            } catch (e: ParseException) {

                            }
                        },
                        mHour,
                        mMinute,
                        bool
                    )
                    // Cancelling the time picker keeps the picked date and uses the current time
                    // in the app's time pattern.
                    mTimePicker.setOnCancelListener {
                        // mcurrentTime was captured when the date was picked, so the time appended
                        // is that moment's time, not the time of cancelling.
                        val stime = SimpleDateFormat(Utils.tformat).format(mcurrentTime.time)
                        findViewById<TextInputEditText>(R.id.etxt_end_date).setError("", null)
                        findViewById<TextInputEditText>(R.id.etxt_end_date).setText("$dueDate $stime")
                    }
                    mTimePicker.show()
                }, mYear, mMonth, mDay
            )
            // For example, a start field on a given day makes the picker refuse any earlier day;
            // an empty start limits it to today onward.
            val value = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
            val dateFormat = SimpleDateFormat("${Utils.sformat} ${Utils.tformat}")
            if (value != null && value.isNotEmpty()) {
                val date = dateFormat.parse(value)
                datePickerDialog.datePicker.minDate = date.time
            } else {
                datePickerDialog.datePicker.minDate = System.currentTimeMillis()
            }
            datePickerDialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Opens a date picker and then a time picker for the start field. A start at or before now is
     * moved to now, the member selectedDate is kept in step, and an end that falls before the new
     * start is pushed to the start's day at etime.
     */
    private fun mStartDatePicker() {
        try {
            var firstdate = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
            var fdate: Date? = null
            if (firstdate.isNotEmpty()) {
                fdate = Utils.getFormattedDateTime(firstdate)
                val s = SimpleDateFormat("yyyy").format(fdate)
                mYear = s.toInt()
                mMonth = fdate.month
                mDay = fdate.date
            } else {
                // Get Current Date
                val c = Calendar.getInstance()
                mYear = c.get(Calendar.YEAR)
                mMonth = c.get(Calendar.MONTH)
                mDay = c.get(Calendar.DAY_OF_MONTH)
            }

            val datePickerDialog = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    val cal = Calendar.getInstance()
                    cal.set(Calendar.DATE, dayOfMonth)
                    cal.set(Calendar.MONTH, monthOfYear)
                    cal.set(Calendar.YEAR, year)
                    val sdfFormat = SimpleDateFormat(Utils.sformat, Locale.getDefault())
                    date = sdfFormat.format(cal.time)
                    dueDate = sdfFormat.format(cal.time)
                    findViewById<TextInputEditText>(R.id.etxt_start_date).setText(String.format("%s", dueDate))
                    findViewById<TextInputEditText>(R.id.etxt_start_date).setError("", null)
                    val mTimePicker: TimePickerDialog
                    val bool = Utils.time != "12"
                    val mcurrentTime = Calendar.getInstance()
                    mHour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
                    mMinute = mcurrentTime.get(Calendar.MINUTE)

                    mTimePicker = TimePickerDialog(this,
                        TimePickerDialog.OnTimeSetListener
                        { timePicker, selectedHour, selectedMinute ->
                            cal.set(Calendar.HOUR_OF_DAY, selectedHour)
                            cal.set(Calendar.MINUTE, selectedMinute)
                            var selectedDate =
                                SimpleDateFormat("${Utils.sformat} ${Utils.tformat}").format(cal.time)
                            val srcDf = SimpleDateFormat(Utils.tformat)
                            val ca = Calendar.getInstance()
                            ca.set(Calendar.HOUR_OF_DAY, selectedHour)
                            ca.set(Calendar.MINUTE, selectedMinute)
                            val timenew = srcDf.format(ca.time)
                            // a start in the past is moved to the current time
                            if (cal.equals(Calendar.getInstance()) || cal.before(Calendar.getInstance())) {
                                selectedDate =
                                    "${SimpleDateFormat("${Utils.sformat} ${Utils.tformat}").format(Calendar.getInstance().time)}"
                            }

                            findViewById<TextInputEditText>(R.id.etxt_start_date).setText(selectedDate)
                            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
                            try {
                                // The member selectedDate is kept in the "yyyy-MM-dd'T'HH:mm" form
                                // that initObject uses, while the local of the same name holds
                                // display text.
                                this.selectedDate = inputFormat.format(
                                    SimpleDateFormat(
                                        "${Utils.sformat} ${Utils.tformat}"
                                    ).parse(
                                        selectedDate
                                    )
                                )
                            } catch (e: ParseException) {

                            }

                            // sdfFormat here is the date-only formatter from the date listener.
                            // For example, a start at 10:00 and an end at 09:00 on the same day
                            // turn the end into "<start date> 23:59" in 24-hour mode.
                            val endDate = findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
                            try {
                                if (endDate != null && endDate.isNotEmpty() && SimpleDateFormat(
                                        "${Utils.sformat} ${Utils.tformat}"
                                    ).parse(endDate).before(
                                        SimpleDateFormat(
                                            "${Utils.sformat} ${Utils.tformat}"
                                        ).parse(selectedDate)
                                    )
                                ) {
                                    findViewById<TextInputEditText>(R.id.etxt_end_date).setText("${sdfFormat.format(
                                        SimpleDateFormat(
                                            "${Utils.sformat} ${Utils.tformat}"
                                        ).parse(selectedDate)
                                    )} $etime")
                                }
                            } catch (e: ParseException) {

                            }

                        },
                        mHour,
                        mMinute,
                        bool
                    )
                    // Cancelling keeps the picked date and appends the time captured when the date
                    // was picked, without the past-time and end-date adjustments above.
                    mTimePicker.setOnCancelListener {
                        val stime = SimpleDateFormat(Utils.tformat).format(mcurrentTime.time)
                        findViewById<TextInputEditText>(R.id.etxt_start_date).setError("", null)
                        findViewById<TextInputEditText>(R.id.etxt_start_date).setText("$dueDate $stime")
                    }
                    mTimePicker.show()
                }, mYear, mMonth, mDay
            )
            // The start picker never offers a day before today.
            datePickerDialog.datePicker.minDate = System.currentTimeMillis()
            datePickerDialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Keeps blackout and holiday from both being on. Turning one on clears and disables the other;
     * turning one off re-enables both. Setting isChecked on the other switch runs this listener
     * again only when that switch's state actually changes.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView==findViewById<Switch>(R.id.tgle_blackout)){
            if(buttonView!!.isChecked)
           {
               findViewById<Switch>(R.id.tgle_holiday).isEnabled=false
               findViewById<Switch>(R.id.tgle_holiday).isChecked=false
               return
           }
        }
        if(buttonView==findViewById<Switch>(R.id.tgle_holiday)) {
            if (buttonView!!.isChecked) {
                findViewById<Switch>(R.id.tgle_blackout).isEnabled = false
                findViewById<Switch>(R.id.tgle_blackout).isChecked = false
                return
            }
        }
        findViewById<Switch>(R.id.tgle_holiday).isEnabled=true
        findViewById<Switch>(R.id.tgle_blackout).isEnabled=true
    }

    /**
     * For example, 0xFFFF0000 becomes "ffff0000" in hex, and dropping the first two digits (the
     * alpha byte for an opaque colour) gives "#ff0000", which getBookedEvent and showColorPicker
     * can pass to Color.parseColor.
     */
    override fun onColorSelected(dialogId: Int, color: Int) {
        selectedColor="#"+Integer.toHexString(color).subSequence(2, Integer.toHexString(color).length)
        findViewById<TextInputEditText>(R.id.etxt_color_code).setBackgroundColor(color)
    }

    override fun onDialogDismissed(dialogId: Int) {

    }
}
