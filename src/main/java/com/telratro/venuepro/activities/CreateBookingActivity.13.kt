package com.telratro.venuepro.activities

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.telratro.venuepro.R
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
import java.util.Objects

class CreateBookingActivity : AppCompatActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener, IBookedData, ClientDetailsCallback, ColorPickerDialogListener {

    private var date : String? = null
    private var dueDate : String? = null
    private var selectedDate: String? = null

    /**
     * Default times for a moved field: stime is the start of the day and etime its last minute.
     */
    private var stime = "00:00"
    private var etime = "23:59"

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
        // Only the current day needs the "not in the past" check; other days accept any time.
        if (date.equals(Utils.getCurrentDate1())) {
            if (stringDate1.equals(currentTime)) {
                val currentTime1: String = timeFormat1.format(calendar.time)
                val finalDateNTime1 = java.lang.String.format("%s %s", dueDate, currentTime1)
                view1.text = finalDateNTime1
            } else {
                try {
                    // Both strings come from the same "tformat" pattern, so after parsing they
                    // differ only by time of day.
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
        // Whatever the branches above wrote, the field ends up as date plus the picked time, and
        // the checks below read dueDate as that field's day.
        val finalDateNTime = java.lang.String.format("%s %s", date, stringDate1)
        view1.text = finalDateNTime
        // Changing the start field pulls the dependent fields onto the new day. End and load-out
        // move forward to dueDate at etime if they fall on an earlier day. Load-in moves back to
        // dueDate at stime if it is on a later day. Planning and main activity move to dueDate at
        // stime if earlier. A field on the same day as dueDate takes the picked time.
        if (view1 == findViewById<TextInputEditText>(R.id.etxt_start_date)) {
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
            val sformat = SimpleDateFormat(Utils.sformat, Locale.getDefault())
            var h: String
            try {
                // selectedDate keeps dueDate in "yyyy-MM-dd'T'HH:mm" form. If dueDate does not
                // parse, selectedDate keeps its earlier value.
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
                // An empty field is left alone. Only filled fields are compared.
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
                    // Load-in is the one field checked with after, since it must not fall later
                    // than the start day.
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
        // Writes the last held hour and minute without zero padding, e.g. "9:5".
        val hours = "$mHour:$mMinute"
        // An empty error message with no icon clears the error shown on the field.
        view1.setError("", null)
        val finalDateNTime = java.lang.String.format("%s %s", dueDate, hours)
        view1.text = finalDateNTime
    }

    private var mHour = 0
    private var mMinute = 0
    /**
     * Opens a 24-hour picker seeded with the current time and writes "dueDate HH:mm" into
     * dateview. mHour and mMinute hold the last picked time so the cancel listener can write it
     * back.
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
                // For the end field, a picked time earlier than the start field's time on the same
                // day becomes 23:59. For example, start "05/10/2024 14:00", end day 05/10/2024 and
                // pick 09:30 gives 23:59. The start field has to hold "MM/dd/yyyy HH:mm" or
                // parsing fails and no clamp happens.
                if (dateview == findViewById<TextInputEditText>(R.id.etxt_end_date)) {
                    try {
                        val sdfr = SimpleDateFormat("MM/dd/yyyy HH:mm")
                        val sdfs = SimpleDateFormat("MM/dd/yyyy")
                        val date_time = SimpleDateFormat("HH:mm")
                        val sdfr1 = sdfr.parse(findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString())
                        val sdfs1 = sdfs.format(sdfr1)
                        val format2 = sdfs.parse(sdfs1)
                        // Parsing with "MM/dd/yyyy" reads only the leading date, so a field that
                        // already holds "MM/dd/yyyy HH:mm" still yields its day.
                        var format3 = sdfs.parse(findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString())
                        var startTime = date_time.parse(date_time.format(sdfr1))
                        // "$mHour:$mMinute" has no padding, e.g. "9:5", which "HH:mm" still parses
                        // because parsing accepts single digits.
                        var endTime =
                            date_time.parse("$mHour:$mMinute")
                        // Date equality compares milliseconds, so both sides must be reduced to
                        // midnight of their day first, as format2 and format3 are.
                        if (format2 == format3) {
                            if (startTime.after(endTime)) {
                                mHour = 23
                                mMinute = 59
                            }
                        }
                    } catch (e: ParseException) {
                        val error = e.message
                        // Log.i rejects a null message, so the !! assumes ParseException always
                        // carries one.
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
                // On the current day only a time later than the current minute is accepted. The
                // exact current minute is also allowed by the equality branch, and anything
                // earlier shows "Invalid Time" and leaves the field unchanged.
                if (this.date == Utils.getCurrentDate1()) {
                    if (dateTimeFormat.equals(stringDate1)) {
                        // Pads to two-digit hour and minute, e.g. 7 and 5 give "07:05", so the
                        // text matches the "HH:mm" form parsed elsewhere.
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
                            // Both times are formatted and reparsed with "HH:mm", so they fall on
                            // the same base day and compare by hour and minute only.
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
                    // On other days the time is written without padding, e.g. "9:5", and the error
                    // shown on the field is cleared.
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

        // Cancelling writes the time last held in mHour and mMinute, which is the current time if
        // nothing was picked.
        timePickerDialog.setOnCancelListener {
            val hours = "$mHour:$mMinute"
            dateview.setError("", null)
            val finalDateNTime = java.lang.String.format("%s %s", dueDate, hours)
            dateview.text = finalDateNTime
        }
        timePickerDialog.show()
    }
}
