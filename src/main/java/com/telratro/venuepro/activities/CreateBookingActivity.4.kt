package com.telratro.venuepro.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.Switch
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import com.telratro.venuepro.R
import com.telratro.venuepro.api.BookingCalendarService
import com.telratro.venuepro.callbacks.ClientDetailsCallback
import com.telratro.venuepro.presenter.IBookedData
import com.telratro.venuepro.utils.Utils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.apache.commons.lang3.time.DateUtils

/**
 * Three pickers fill the main act, end date and load-out fields. They keep those fields in order
 * by rewriting the other fields whenever a new value is picked.
 */
class CreateBookingActivity : AppCompatActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    IBookedData, ClientDetailsCallback, ColorPickerDialogListener {

    /**
     * These are static, so they are shared across every instance of this activity. They are sent
     * as the section and zone ids with each weightage request made from the end date picker.
     */
    companion object {
        @JvmField
        var ozoneId: String = "0"
        @JvmField
        var osectionId: String = "0"
    }

    private var bookingService: BookingCalendarService? = null
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    private var mHour = 0
    private var mMinute = 0
    private var dueDate: String? = null
    private var date: String? = null
    /**
     * Time of day given to a field that gets pushed forward onto another field's date, so the
     * pushed field lands at the end of that day.
     */
    private var etime: String = "23:59"
    private var typeId = 1
    private var statusId = 2
    /**
     * Hour threshold for the event type switch. The span is counted in whole hours, so 29 h 59 min
     * counts as 29 and does not exceed it.
     */
    private var maxtime = 29
    private var eventdetailid = 0
    /**
     * Picks the main act date and then its time. The result is clamped to no earlier than the
     * start date, and the end date and load-out fields are pushed forward if they fall before it.
     */
    private fun mMainDatePicker() {
        try {
            val mainAct = findViewById<TextInputEditText>(R.id.etxt_main_act).text.toString()
            if (!mainAct.isNullOrEmpty()) {
                val formattedDateTime = Utils.getFormattedDateTime(mainAct)
                // The year is taken by formatting the date because Date.month is already 0-based,
                // as DatePickerDialog expects, and Date.date is the day of the month.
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
                    // The calendar starts from now, so it keeps the current time until the time
                    // picker sets hour and minute. Seconds and milliseconds are never reset.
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
                            // This full date-and-time pattern must match the text held in every
                            // booking field, or the parse calls below fail.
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
                                    // A main act picked before the start date is replaced by the
                                    // start date text itself.
                                    if (date1.after(showDate)) {
                                        selecteddate = sdate
                                    }
                                }
                                // This is written before the end and load-out checks so they
                                // compare against the clamped value.
                                findViewById<TextInputEditText>(R.id.etxt_main_act).setText(selecteddate)
                                val edate = findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
                                val ldate = findViewById<TextInputEditText>(R.id.etxt_load_out).text.toString()
                                if (!edate.isNullOrEmpty()) {
                                    val date2 = inputPattern.parse(edate)
                                    val showDate1 = inputPattern.parse(selecteddate)
                                    // An end date before the main act is moved to the main act's
                                    // day at the end-of-day time.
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
                            val boundary = findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
                            if (!sdate1.isNullOrEmpty() && !boundary.isNullOrEmpty()) {
                                try {
                                    val smf = java.text.SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                                    val nxtDateformate = SimpleDateFormat(Utils.sformat)
                                    val date1 = smf.parse(sdate1)
                                    val showDate1 = smf.parse(boundary)
                                    // The absolute value makes the hour count the same whichever
                                    // field is later.
                                    val diff = kotlin.math.abs(showDate1.time - date1.time)
                                    val diffhours = TimeUnit.MILLISECONDS.toHours(diff)
                                    val printDifference: Int = printDifference(date1.time, showDate1.time)
                                    val nxtDate = nxtDateformate.format(DateUtils.addDays(date1, 1));
                                    // based on the date difference, having the classification
                                    if (findViewById<Switch>(R.id.tgle_blocked).isChecked == false &&
                                        (((nxtDate.equals(boundary.split(" ")[0]) && boundary.split(" ")[1] >= "05:00") ||
                                                (diffhours > maxtime)) && (typeId == 1)) ||
                                        (findViewById<Switch>(R.id.tgle_blocked).isChecked && diffhours > maxtime && typeId == 1)
                                    ) {

                                        findViewById<AppCompatSpinner>(R.id.spn_evnt_type).setSelection(1)
                                        findViewById<Button>(R.id.btn_validate).setVisibility(View.VISIBLE)
                                        findViewById<TextView>(R.id.txt_grid_details).setVisibility(View.VISIBLE)
                                        findViewById<TextInputLayout>(R.id.lt_status).setVisibility(View.VISIBLE)
                                        findViewById<TextInputLayout>(R.id.lt_weightage).setVisibility(View.VISIBLE)
                                    } else if (findViewById<Switch>(R.id.tgle_blocked).isChecked == false &&
                                        (printDifference <= 1 && boundary.split(" ")[1]  < "05:00" || (diffhours <= maxtime)) && typeId == 2 ||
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

                    // On cancel the field keeps the picked date and takes the current time
                    // unpadded, so 9:05 is written as "9:5".
                    tpd.setOnCancelListener { dialog: DialogInterface ->
                        val tm = "$mHour:$mMinute"
                        findViewById<TextInputEditText>(R.id.etxt_main_act).setError("", null)
                        findViewById<TextInputEditText>(R.id.etxt_main_act).setText("$dueDate $tm")
                    }
                    tpd.show()
                }, mYear, mMonth, mDay
            )
            Log.i("bhhhhhh", "$mYear,$mMonth,$mDay")
            val sdate = findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
            val smf = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
            // Only dates from the start date onward can be picked. Without a start date, only
            // dates from today onward can be picked.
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
     * This mirrors the main act picker for the end date. It also pushes a later main act back onto
     * the end day and then asks the service for weightage and day counts.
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
                                    // An end date before the start date is replaced by the start
                                    // date text.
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
                                    // A main act after the new end is moved to the end's day at
                                    // the picked time of day, not at the end-of-day time.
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
                                    // This pattern gives the ISO-style timestamps used for the
                                    // section day count request.
                                    val smf1 = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                                    val date1 = smf.parse(sdate1)
                                    val showDate1 = smf.parse(boundary)
                                    val diff = kotlin.math.abs(showDate1.time - date1.time)
                                    val diffhours = TimeUnit.MILLISECONDS.toHours(diff)
                                    val printDifference: Int = printDifference(date1.time, showDate1.time)
                                    val nxtDateformate = SimpleDateFormat(Utils.sformat)
                                    val nxtDate = nxtDateformate.format(DateUtils.addDays(date1, 1))
                                    if (findViewById<Switch>(R.id.tgle_blocked).isChecked == false && (((nxtDate.equals(boundary.split(" ")[0]) &&
                                                boundary.split(" ")[1] >= "05:00") ||
                                                (diffhours > maxtime)) && (typeId == 1)) ||
                                        (findViewById<Switch>(R.id.tgle_blocked).isChecked && diffhours > maxtime && typeId == 1)
                                    ) {

                                        // Only the spinner changes here. Unlike the main act
                                        // picker, the validation controls are not made visible.
                                        findViewById<AppCompatSpinner>(R.id.spn_evnt_type).setSelection(1)
                                    } else if (findViewById<Switch>(R.id.tgle_blocked).isChecked == false &&
                                        (printDifference <= 1 && boundary.split(" ")[1] < "05:00" || (diffhours <= maxtime)) && typeId == 2
                                    ) {
                                        findViewById<AppCompatSpinner>(R.id.spn_evnt_type).setSelection(0)
                                    }
                                    // Weightage is requested with minute precision, without the
                                    // 'T' separator or seconds.
                                    val smf2 = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
                                    // This runs only when both the start and end fields parse. If
                                    // bookingService is null, the throw is swallowed by the
                                    // surrounding catch and neither request is sent.
                                    bookingService!!.getWeightageOfSelectedDate(
                                        -1,
                                        smf2.format(smf.parse(sdate1)),
                                        smf2.format(smf.parse(boundary)),
                                        CreateBookingActivity.osectionId, CreateBookingActivity.ozoneId,
                                        eventdetailid, statusId, this@CreateBookingActivity
                                    )
                                    // Section day counts are requested only for unblocked
                                    // bookings.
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

                    // On cancel, as in the main act picker, the end date keeps the picked day with
                    // the unpadded current time.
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
     * The load-out picker has no time step. The time is always set to etime.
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
            // Load-out cannot be picked before the end date, or before today when there is no end
            // date.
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

}
