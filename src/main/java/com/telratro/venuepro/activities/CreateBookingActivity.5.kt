package com.telratro.venuepro.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.Switch
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.builders.DatePickerBuilder
import com.telratro.venuepro.R
import com.telratro.venuepro.api.BookingCalendarService
import com.telratro.venuepro.callbacks.ClientDetailsCallback
import com.telratro.venuepro.presenter.IBookedData
import com.telratro.venuepro.utils.Utils
import com.google.android.material.textfield.TextInputEditText
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.apache.commons.lang3.time.DateUtils

// Date and time picker callbacks and the booking-day and group-date handling they trigger.
class CreateBookingActivity : AppCompatActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener, IBookedData,
    ClientDetailsCallback, ColorPickerDialogListener {

    /**
     * These ids default to "0" and are sent with every weightage query.
     */
    companion object {
        @JvmField
        var osectionId = "0"

        @JvmField
        var ozoneId = "0"
    }

    private var selectedDates = ArrayList<Calendar>()
    private var mDay = 0
    private var mHour = 0
    private var mMinute = 0
    private var mMonth = 0
    private var mYear = 0
    private var date: String? = null
    private var dueDate: String? = null
    private var bookingService: BookingCalendarService? = null
    /**
     * This is a threshold in hours, compared against the start-to-end gap to choose the event
     * type.
     */
    private var maxtime = 29
    var groupDates = ArrayList<String>()
    var selectedDate: String? = null
    /**
     * statusId is sent with each weightage query.
     */
    var statusId: Int = 2
    /**
     * typeId gates which direction the event type spinner may be switched.
     */
    var typeId = 1
    var eventdetailid = 0
    /**
     * These are the default bounds used when an end, load-out or load-in date is moved onto the
     * start's day.
     */
    var stime = "00:00"
    var etime = "23:59"

    @RequiresApi(Build.VERSION_CODES.N)
    private fun loadOutDateSet(
        activity: CreateBookingActivity,
        view1: DatePicker?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // The calendar keeps the current time of day until the time picker overwrites hour and
        // minute. Seconds stay from now.
        val c = Calendar.getInstance()
        c[Calendar.DAY_OF_MONTH] = dayOfMonth
        c[Calendar.MONTH] = monthOfYear
        c[Calendar.YEAR] = year

        val formatterSelectedDate = SimpleDateFormat(Utils.sformat, Locale.getDefault())

        // dueDate is what the cancel listener writes back with a default time.
        activity.date = formatterSelectedDate.format(c.time)
        activity.dueDate = formatterSelectedDate.format(c.time)
        val display_reason = activity.findViewById<TextInputEditText>(R.id.etxt_load_out)
        display_reason.setText(String.format("%s", activity.dueDate))
        activity.findViewById<TextInputEditText>(R.id.etxt_load_out).setError("", null)
        // Any Utils.time other than "12" means a 24-hour clock.
        val is24HourFormat: Boolean = Utils.time != "12"
        val mcurrentTime = Calendar.getInstance()
        // The time picker opens at the current time, not at any earlier value in the field.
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
                    // A load-out picked before the event end date is replaced by the end date text
                    // as it stands.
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
                    // The range sent here runs from load-in to load-out, converted to
                    // seconds-precision ISO format.
                    if (activity.findViewById<Switch>(R.id.tgle_blocked).isChecked) {
                        // bookingService must be set before this picker is used. The non-null
                        // assertion throws otherwise, and the surrounding catch swallows it.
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
        // On cancel the date stays and the time becomes the current hour and minute without zero
        // padding. For example, 9:05 is written as 9:5.
        mTimePicker.setOnCancelListener {
            val time: String = activity.mHour.toString() + ":" + activity.mMinute.toString()
            activity.findViewById<TextInputEditText>(R.id.etxt_load_out).setError("", null)
            activity.findViewById<TextInputEditText>(R.id.etxt_load_out).setText(activity.dueDate + " " + time)
        }
        mTimePicker.show()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun mStartDatePicker() {
        try {
            val sdate = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
            if (sdate.isNotEmpty()) {
                val dt: Date = Utils.getFormattedDateTime(sdate)
                // Date.month is zero-based, matching what DatePickerDialog expects. Date.date is
                // the day of month.
                mYear = SimpleDateFormat("yyyy").format(dt).toInt()
                mMonth = dt.month
                mDay = dt.date

            } else {
                // With no start yet, the picker opens on today.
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
                            // This local shadows the property of the same name; only the
                            // assignment through this@ below writes the property.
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
                                // The property keeps the start in yyyy-MM-dd'T'HH:mm, the pattern
                                // openDatePicker parses back. If parsing fails, the previous value
                                // stays.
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
                                if (!edate.isEmpty()
                                ) {
                                    if (formatterSelectedDateTime.parse(edate)
                                            .before(formatterSelectedDateTime.parse(selectedDate))
                                    ) {
                                        // An end date earlier than the new start moves to the
                                        // start's day at etime. For example, a start of day 5 at
                                        // 10:00 with an end of day 4 gives an end of day 5 at
                                        // 23:59.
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
                                        // A load-out earlier than the new start moves to the
                                        // start's day at etime, the same as the end date.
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


                                if (!ldin.isEmpty()
                                ) {
                                    // A load-in later than the start must be pulled back. It goes
                                    // to the start's day at stime, so 00:00 by default.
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



                                // A main act earlier than the start moves to the start's day at
                                // the time just picked, not at a fixed bound.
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
                            // These are read again after the adjustments above, so the checks
                            // below see any corrected end date.
                            val sdate = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
                            val edate1 = findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
                            if (!sdate.isEmpty()) {
                                if ( !edate1.isEmpty()) {
                                    try {
                                        val formatterSelectedDate =
                                            SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                                        val formatterRequired =
                                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                                        // This is the absolute gap in whole hours, rounded down.
                                        // For example, day 1 at 10:00 to day 2 at 12:00 gives 26.
                                        val diffInMs =
                                            Math.abs(
                                                formatterSelectedDate.parse(edate1).time -
                                                        formatterSelectedDate.parse(sdate).time
                                            )
                                        var time = TimeUnit.MILLISECONDS.toHours(diffInMs)
                                        val diff =
                                            printDifference(formatterSelectedDate.parse(sdate).time,formatterSelectedDate.parse(edate1).time);
                                        // edate1.split(" ").get(1) needs a space between date and
                                        // time. Without one it throws, and the outer catch then
                                        // skips both service calls below.
                                        Log.i(
                                            "bfbfb",
                                            time.toString() + "," + findViewById<Switch>(R.id.tgle_blocked).isChecked + "," + diff + "," + edate1.split(
                                                " "
                                            ).get(1)
                                        )
                                        // This is the start's date plus one day, formatted
                                        // date-only, to test whether the end falls on the next
                                        // calendar day.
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
                                                .get(0) && edate1.split(" ").get(1)
                                                .compareTo("05:00") > 0 ||
                                            time > maxtime)
                                            && typeId == 1
                                            || findViewById<Switch>(R.id.tgle_blocked).isChecked &&
                                            time > maxtime &&
                                            typeId == 1
                                        ) {
                                            // Index 1 is chosen for a type 1 booking in two cases.
                                            // Unblocked, it applies when it ends after 05:00 on
                                            // the day after the start or runs over maxtime hours.
                                            // Blocked, it applies only when it runs over maxtime
                                            // hours.
                                            findViewById<AppCompatSpinner>(R.id.spn_evnt_type).setSelection(
                                                1
                                            )
                                        } else if (!findViewById<Switch>(R.id.tgle_blocked).isChecked &&
                                            (diff <= 1 &&
                                                edate1.split(" ").get(1)
                                                    .compareTo("05:00") < 0 ||
                                            time <= maxtime)
                                            && typeId == 2
                                        ) {
                                            // An unblocked type 2 booking switches back to index 0
                                            // in two cases. It applies when it spans at most one
                                            // day by printDifference and ends before 05:00, or
                                            // when it lasts maxtime hours or less.
                                            findViewById<AppCompatSpinner>(R.id.spn_evnt_type).setSelection(
                                                0
                                            )
                                        }
                                        val formatterRequiredd =
                                            SimpleDateFormat("yyyy-MM-dd HH:mm")
                                        // The weightage query is sent with minute precision, using
                                        // the start and end from the fields and the shared section
                                        // and zone ids.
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


                                        // From the start picker the day max count is queried only
                                        // when not blocked. The load-out picker queries it only
                                        // when blocked.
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
                    // Cancelling the time picker still fills the start field with the chosen date
                    // and the current hour:minute, unpadded.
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
            // Past days are disabled, so a new start date can only be today or later.
            datePickerDialog.datePicker.minDate = System.currentTimeMillis()
            datePickerDialog.show()
        } catch (e: Exception) {

        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun openDatePicker() {
        val c = DatePickerBuilder(
            this@CreateBookingActivity
        ) { calendars ->
            if (calendars != null && calendars.size>0) {
                // Each confirmed pick replaces the previous group dates entirely.
                groupDates = ArrayList()
                val dates = ArrayList<String>()
                // The selection is kept so that reopening the picker shows the same days.
                selectedDates = calendars as ArrayList<Calendar>
                // Two lists are built: groupDates in yyyy-MM-dd for the request, and dates in the
                // display format for the field.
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
                    // The first and last entries, in the order the picker returned them, bound the
                    // queried range.
                    val startDate = groupDates.get(0)
                    val lastDate = groupDates.get(groupDates.size - 1)
                    // The range covers whole days, from 00:00:00 on the first to 23:59:00 on the
                    // last.
                    bookingService!!.getSectionDayMaxCount(
                        this@CreateBookingActivity,
                        "$startDate"+"T00:00:00",
                        "$lastDate"+"T23:59:00",
                    )
                    findViewById<Button>(R.id.btn_validate_group).setVisibility(
                        View.VISIBLE
                    )
                    findViewById<TextInputEditText>(R.id.etxt_group_date).setText(
                        dates.joinToString(", ")
                    )

                } else {
                    // With nothing selected the validate button is hidden.
                    findViewById<Button>(R.id.btn_validate_group).setVisibility(
                        View.GONE
                    )
                }
            }
        }
        var cal = Calendar.getInstance()
        // The picker opens at the first group date. Failing that, it opens at the chosen start,
        // and otherwise at today.
        if (!selectedDates.isEmpty()) {
            cal = selectedDates.get(0)
        } else if (!selectedDate.isNullOrEmpty()) {
            try {
                val formatterSelectedDate = SimpleDateFormat(Utils.sformat)
                // An unparsable value is ignored and the picker stays on today.
                cal.time =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm").parse(selectedDate)
            } catch (e: Exception) {

            }
        }

        val today = Calendar.getInstance()
        // Moving the minimum back one day keeps today selectable in the multi-day picker.
        today.add(Calendar.DATE, -1)
        c.pickerType(CalendarView.MANY_DAYS_PICKER).setDate(cal)
            .headerColor(R.color.primary).setMinimumDate(today)
            .todayLabelColor(R.color.primary).selectionColor(R.color.primary)
            .dialogButtonsColor(R.color.accent)
        // Earlier selections are preselected only when there are some.
        if (!selectedDates.isEmpty()) {
            c.setSelectedDays(selectedDates)
        }
        c.build().show()
    }
}
