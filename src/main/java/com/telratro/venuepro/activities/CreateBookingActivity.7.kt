package com.telratro.venuepro.activities

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import com.androidbuts.multispinnerfilter.KeyPairBoolData
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch
import com.telratro.venuepro.R
import com.telratro.venuepro.adapter.MultipleEventsAdapter
import com.telratro.venuepro.api.BookingCalendarService
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.callbacks.ClientDetailsCallback
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.EventInfoDetails
import com.telratro.venuepro.model.apiDataModel.MultiEventDetails
import com.telratro.venuepro.model.apiDataModel.MultidayEvents
import com.telratro.venuepro.model.apiDataModel.SectionDayCount
import com.telratro.venuepro.presenter.IBookedData
import com.telratro.venuepro.utils.Utils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.wang.avi.AVLoadingIndicatorView
import java.text.SimpleDateFormat
import java.util.Calendar

// Excerpt: this file shows one part of the class CreateBookingActivity. This part covers
// building the multi-event and load-in/load-out lists, the status spinner and the section list callbacks.
// Members of the class used here but declared elsewhere:
//   var multiEventsAdapter: MultipleEventsAdapter
//   private fun getSectionListLambda31(activity: CreateBookingActivity, format1: SimpleDateFormat, format: SimpleDateFormat, format2: SimpleDateFormat, list: List<KeyPairBoolData>)
class CreateBookingActivity : AppCompatActivity(), View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, IBookedData, ClientDetailsCallback, ColorPickerDialogListener {

    private var myList: ColorStateList? = null
    private var myPreference: MyPreference? = null
    private var bookingService: BookingCalendarService? = null
    private var data: IBookedData? = null
    private var details: EventInfoDetails? = null
    private var selectedColor: String? = null
    private var selectedDate: String? = null
    private var mSectionList: List<KeyPairBoolData> = ArrayList()
    private var mStatusList: ArrayList<CommonDropDown> = ArrayList()
    private var mWeightageList: ArrayList<CommonDropDown> = ArrayList()
    private var mdetails: ArrayList<MultiEventDetails> = ArrayList()
    private var originalMdetails: ArrayList<MultiEventDetails> = ArrayList()
    private var statusId: Int = 2
    private var weightageId: Int = 0
    private var typeId: Int = 1
    private var eventid: Int = 0
    private var eventdetailid: Int = 0
    private var date: String? = null
    private var stime: String = "00:00"
    private var etime: String = "23:59"
    private var sectionDayCountList: List<SectionDayCount> = ArrayList()


    /**
     * Rebuilds mdetails so that it holds the load-in rows, then the current rows, then the
     * load-out rows. The rows found at entry are kept in originalMdetails. Nothing happens when
     * mdetails is empty.
     */
    private fun createLoadInOut() {
        if (mdetails != null && mdetails.size > 0) {
            val tempmdetail = mdetails.toMutableList()
            originalMdetails = ArrayList()
            originalMdetails.addAll(tempmdetail)
            mdetails = ArrayList()
            if (!findViewById<TextInputEditText>(R.id.etxt_event_name).text.isNullOrEmpty()
                    && typeId != 0
            ) {

                if (findViewById<Switch>(R.id.tgle_blocked).isChecked) {
                    if (!findViewById<TextInputEditText>(R.id.etxt_loadin_date).text.isNullOrEmpty()
                            && !findViewById<TextInputEditText>(R.id.etxt_start_date).text.isNullOrEmpty()
                    ) {
                        // Unparsable dates are ignored, so no load-in rows are added, and the rest
                        // of the grid is still built.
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
                        findViewById<TextInputLayout>(R.id.lt_loadin_date).helperTextColor =
                            myList

                    }
                }

                // The earlier rows are added back after the load-in rows, so load-in days come
                // first in the grid.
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
                        findViewById<TextInputLayout>(R.id.lt_load_out).helperTextColor =
                            myList

                    }
                }
                // Clears any earlier grid error before the adapter is rebuilt from the new list.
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
     * Rebuilds the whole grid from the form, in the order load-in rows, event day rows, load-out
     * rows, then posts it. Nothing is built when the event name is empty or typeId is 0.
     */
    private fun createEventGrid() {

        mdetails = ArrayList()

        if (!findViewById<TextInputEditText>(R.id.etxt_event_name).text.isNullOrEmpty()
                && typeId != 0
        ) {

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
                    findViewById<TextInputLayout>(R.id.lt_loadin_date).helperTextColor =
                        myList

                }
            }

            // Unlike the load-in and load-out calls, this one is not wrapped, so a bad start or
            // end date throws out of this method.
            loopEvent(
                    2,
                    findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString(),
                    findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
            )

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
                    findViewById<TextInputLayout>(R.id.lt_load_out).helperTextColor =
                        myList

                }
            }
            gridError = ""
            // The grid is posted only if at least one row was built. A missing or non-numeric
            // organisation id is ignored there without notice.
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
     * Appends one MultiEventDetails row per day from minDate through maxDate to mdetails. Both
     * dates are parsed with the Utils date and time formats, so a malformed string throws
     * ParseException. dayFlag tags the rows: 1 marks load-in days, 6 marks load-out days, and 2
     * marks event days, becoming 5 after the first day.
     */
    private fun loopEvent(dayFlag: Int, maxDate: String, minDate: String) {

        val dateTimeFormat = SimpleDateFormat("${Utils.sformat} ${Utils.tformat}")
        val sdformat = SimpleDateFormat(Utils.sformat)
        val sdformat2 = SimpleDateFormat("yyyy-MM-dd")
        // Formatting and re-parsing with the date-only pattern drops the time of day, so the two
        // instants compare and subtract as whole days.
        var stempdate = sdformat.parse(sdformat.format(dateTimeFormat.parse(maxDate)))
        val dtempdate = sdformat.parse(sdformat.format(dateTimeFormat.parse(minDate)))
        var flag = dayFlag
        val stimeformat = SimpleDateFormat(Utils.tformat)
        // The time parts are kept apart from the dates: the max side gives the last day's end time
        // and the min side gives the first day's start time.
        val estime: String = stimeformat.format(dateTimeFormat.parse(maxDate))
        val sstime: String = stimeformat.format(dateTimeFormat.parse(minDate))

        // printDifference returns the whole days plus one, so a 3-day span from the 1st to the 3rd
        // gives 3 and the loop below makes one row per day.
        var diff: Int = printDifference(dtempdate.time, stempdate.time)
        Log.i("jjkkk", "" + dtempdate + ",," + stempdate + diff)

        // A weightage is kept only for status 2; any other status clears it before rows are built.
        if (statusId != 2) {
            weightageId = 0
        }
        // A result of 1 or less means both ends fall on the same day, and the else branch then
        // makes a single row with the min time as start and the max time as end.
        if (diff > 1) {

            val calendar = Calendar.getInstance()
            calendar.time = dtempdate

            // For load-in, the last day is the event's own start day, so it is dropped. Given
            // load-in on the 1st and a start on the 3rd, diff goes from 3 to 2 and the rows are
            // the 1st and the 2nd.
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

            // After a decrement, zero means the load day sits next to the event, leaving no full
            // days to loop over, so one boundary row is added below instead.
            if (diff != 0) {
                for (i in 0 until diff) {
                    val daydate = sdformat.parse(sdformat.format(calendar.time))
                    val fstime: String
                    val fetime: String
                    // Only the first day keeps the entered start time. Every later day begins at
                    // stime, which is 00:00 by default.
                    if (dtempdate == daydate) {
                        fstime = "$sstime"
                    } else {
                        // From the second event day on, rows are flagged 5 instead of 2, and the
                        // flag stays 5 for the rest of the loop.
                        if (flag == 2) {
                            flag = 5
                        }
                        fstime = stime
                    }
                    // Only the day equal to stempdate keeps the entered end time; other days run
                    // to etime, which is 23:59 by default.
                    if (stempdate == daydate) {
                        fetime = "$estime"
                    } else {
                        fetime = etime
                    }
                    // The row number is the list size plus one, so numbering goes on from rows
                    // already in mdetails, including ones added by earlier loopEvent calls.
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
            // Here the booking start and end times fill the start and end fields, while the two
            // later time fields are left empty.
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
        val differenceCalendar = Calendar.getInstance()
        differenceCalendar.timeInMillis = diff

        // A zero gap lands on day-of-year 1 and a one-day gap on 2, so the result is one more than
        // the whole days between the instants and is reliable only for gaps under a year. The
        // calendar reads the elapsed millis in the default time zone, so a large UTC offset can
        // shift it by one.
        val days: Int = differenceCalendar[Calendar.DAY_OF_YEAR]

        return days
    }

    override fun getStatusList(
            statusList: ArrayList<CommonDropDown>?,
            status: ArrayList<String>?,
            cd: MutableMap<String, CommonDropDown>?
    ) {
        mStatusList = statusList!!
        // For an existing event with a set status, the full status list is shown with that status
        // selected. A new event cannot pick Cancelled or Released and starts on status 2. The
        // displayed name of each status is looked up in cd, so a missing key throws.
        if (details != null && details!!.eventStatus != 0) {
            statusId = details!!.eventStatus
            findViewById<AppCompatSpinner>(R.id.spn_status).adapter = ArrayAdapter(
                    this,
                    R.layout.custom_spinner_item,
                    R.id.custom_spinner_item,
                    status!!
            )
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
            // When both a section and a zone are set, sectionId is sent as "section,zone", for
            // example "12,4". Otherwise it is only the section id.
            if (!sectionid.isNullOrEmpty() && sectionId != "0" && zoneId.isNotEmpty() && zoneId != "0") {
                sectionId = sectionId.plus(",$zoneId")
            }
            // Asks for weightage over the whole selected day, from the selected time through
            // 23:59. selectedDate must match yyyy-MM-dd'T'HH:mm, or parsing throws.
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


    /**
     * Section, zone and grid error state is kept in the companion object, so it is shared by every
     * instance of this activity and survives after any one of them closes.
     */
    companion object {
        var sectionId: String = "0"
        var osectionId: String = "0"
        var ozoneId: String = "0"
        var sectionNameList = ""
        var gridError: String = ""


        private fun processCreateBookingLambda28(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
