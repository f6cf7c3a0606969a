package com.telratro.venuepro.activities

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import com.telratro.venuepro.R
import com.telratro.venuepro.adapter.ClientDetailsAdapter
import com.telratro.venuepro.api.BookingCalendarService
import com.telratro.venuepro.callbacks.ClientDetailsCallback
import com.telratro.venuepro.model.apiDataModel.ClientListDetails
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.EventInfoDetails
import com.telratro.venuepro.presenter.IBookedData
import com.telratro.venuepro.utils.Utils
import com.google.android.material.textfield.TextInputEditText
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.wang.avi.AVLoadingIndicatorView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Screen that fills a booking form from a loaded event. It receives the result through
 * getBookedEvent as an IBookedData, and answers colour picks and client-row callbacks.
 */
class CreateBookingActivity : AppCompatActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, IBookedData, ColorPickerDialogListener,
    ClientDetailsCallback {

    private var bookingService: BookingCalendarService? = null

    private var data: IBookedData? = null

    private var isSent = false

    private var isSigned = false

    private var isReceived = false

    private var selectedDate: String? = null

    private var startDate: String? = null

    private var endDate: String? = null

    private var loadIn: String? = null

    private var loadOut: String? = null

    private var comments: String? = null

    private var isHidden = false

    private var isBlocked = false

    private var bookingId: String? = null

    private var selectedColor: String? = null

    private var eventName: String? = null

    /**
     * The ids eventid, eventdetailid and eventgroupid stay 0 until getBookedEvent copies them from
     * the loaded event.
     */
    private var eventid = 0

    private var eventdetailid = 0

    private var eventgroupid = 0
    /**
     * Client rows shown in rc_clientinfo. This list is replaced on each load and is never appended
     * to.
     */
    private var clientdetails = ArrayList<ClientListDetails>()
    private var details: EventInfoDetails? = null

    /**
     * Fills every field of the form from the loaded event, starts the dropdown and grid requests,
     * and then decides whether the date fields stay editable. The steps run in order, and later
     * date fields can overwrite values set by earlier ones.
     */
    override fun getBookedEvent(
        eventinfo: EventInfoDetails?,
        weightagelist: ArrayList<CommonDropDown>?,
        clientinfo: ArrayList<ClientListDetails>?
    ) {
        //region " Getting event details"
        details = eventinfo
        // A non-empty sectionId is copied into both the shared sectionId and currentsectionId. Any
        // other non-null event resets both to "0", so values from an earlier screen do not carry
        // over.
        if (eventinfo == null || eventinfo.sectionId != null && details!!.sectionId != "") {
            sectionId = details!!.sectionId
            currentsectionId = sectionId
        } else {
            sectionId = "0"
            currentsectionId = "0"
        }
        // The event type cannot be changed on this screen. It is only preselected further down.
        val srtSpinner = findViewById<AppCompatSpinner>(R.id.spn_evnt_type)
        srtSpinner.isEnabled=false
        // The client list is required here. A null list throws before any field is filled.
        clientdetails = clientinfo!!
        bookingService!!.getSectionList(this)
        bookingService!!.getSecondaryList(this)
        bookingService!!.getStatusList(findViewById<Spinner>(R.id.spn_status), this)
        bookingService!!.getCategoryList(findViewById<Spinner>(R.id.spn_evnt_category), this)
        bookingService!!.getPrimaryInchargeList(
            findViewById<Spinner>(R.id.spn_primary_incharge),
            this
        )
        // This check runs before eventgroupid is assigned from details further down. It therefore
        // sees the value left from an earlier call, or 0 on the first load. The multi-event grid
        // is requested for type 2 events, and for other types only when load-in and load-out are
        // blocked.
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
        // The weightage list is required. A null list throws at this point.
        getWeightageList(weightagelist!!)
        val date = Date()
        // Server times are parsed with seconds, as in dateformat2. dateformat1, without seconds,
        // is only used for selectedDate, which is the fallback when the event has no date of its
        // own.
        val dateformat1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        val dateformat2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        SimpleDateFormat("MM-dd-yyyy")
        val currentDate = SimpleDateFormat("ddMMyyyyHHmmss")
        // Display format built from the app-wide date and time patterns in Utils, joined by a
        // space.
        val outputDateformat = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
        currentDate.format(date)
        if (details != null) {
            eventid = details!!.eventId
            eventdetailid = details!!.id
            eventgroupid = details!!.eventGroupId
            // The group name row appears only for events in a group, and tapping it goes through
            // onClick.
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
            // End date: the event's own value is used if present, otherwise selectedDate. A parse
            // failure is logged and leaves the field as it was.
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
            // The start date also seeds the load-in field. Main act and the real load-in time
            // below may replace that value.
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
            // Main act overwrites both load-in and load-out. The explicit loadInTime and
            // loadOutTime steps that follow take precedence only because they run after this one.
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
            // Load-in is set last so that a stored load-in time wins over the start date and the
            // main act value.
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
            // A stored load-out time wins over the main act value. It is also kept in loadOut for
            // the lock check below.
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
            // The sent, signed and payment flags are only stored here and are not bound to any
            // view in this method.
            isSent = details!!.isSent
            isSigned = details!!.isSigned
            isReceived = details!!.isPayment
            // Switches are only ever turned on here, so a switch that is already on stays on for a
            // non-hidden event.
            if (details!!.isHidden) {
                findViewById<Switch>(R.id.tgle_hidden).isChecked = true
            }
            if (details!!.isBlockLoadInLoadOut) {
                isBlocked = true
                findViewById<Switch>(R.id.tgle_blocked).isChecked = true
            }
            // eventType is 1-based and the spinner is 0-based. For example, type 2 selects
            // position 1. A type of 0 or below leaves the spinner unchanged.
            if (details!!.eventType > 0) {
                val eventSpinner = findViewById<AppCompatSpinner>(R.id.spn_evnt_type)
                eventSpinner.setSelection(details!!.eventType - 1)
            }
            // A count of 0 leaves the field empty rather than showing "0".
            if (details!!.expectedCrowdCount > 0) {
                val expectedValue = findViewById<TextInputEditText>(R.id.etxt_expected_attendence)
                expectedValue.setText(details!!.expectedCrowdCount.toString())
            }
            // A secondary space is shown only when both the id and the name list are non-empty and
            // not "0". The shared secondarySpace then keeps the id string.
            if (details!!.secondarySpaceId != "") {
                if (details!!.secondarySpaceId != "0") {
                    if (details!!.secondarySpaceId != null && details!!.secondarySpace != null && details!!.secondarySpace != "0" && details!!.secondarySpace.length != 0) {
                        secondarySpace = details!!.secondarySpaceId
                        // A comma-separated list is shown as its first entry plus a count. For
                        // example, "Hall A,Hall B,Hall C" is shown as "Hall A+2 more", and "Hall
                        // A" is shown as just "Hall A".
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
            // Color.parseColor throws IllegalArgumentException for text it cannot read, and this
            // step does not catch it.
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
                // The blocked-booking check uses load-out as the cut-off. The dates lock only once
                // load-out is before Utils.getCurrentDate6().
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
                // The unblocked check, or a blocked one with no load-out, uses the end date
                // instead. An end date that is already past locks the same fields.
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
                    // No end date means nothing here can be past, so all the date fields, the
                    // event name and the section are made editable again.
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
        // The adapter is recreated on each load with the new list. An empty list hides the client
        // section entirely.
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
     * These ids are shared through the companion object, so they outlive a single screen instance.
     * Each getBookedEvent call resets sectionId and currentsectionId, while secondarySpace changes
     * only when the event has a valid secondary space.
     */
    companion object {
        @JvmField
        var sectionId = "0"
        @JvmField
        var secondarySpace = "0"
        @JvmField
        var currentsectionId = "0"
    }
}
