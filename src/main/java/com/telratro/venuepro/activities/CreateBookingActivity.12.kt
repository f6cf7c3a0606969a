package com.telratro.venuepro.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.androidbuts.multispinnerfilter.KeyPairBoolData
import com.androidbuts.multispinnerfilter.SingleSpinnerListener
import com.androidbuts.multispinnerfilter.SingleSpinnerSearch
import com.telratro.venuepro.R
import com.telratro.venuepro.callbacks.ClientDetailsCallback
import com.telratro.venuepro.model.apiDataModel.EventInfoDetails
import com.telratro.venuepro.model.apiDataModel.MultiEventDetails
import com.telratro.venuepro.model.apiDataModel.MultipleEvents
import com.telratro.venuepro.model.apiDataModel.SectionDayCount
import com.telratro.venuepro.presenter.IBookedData
import com.telratro.venuepro.utils.Utils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CreateBookingActivity : AppCompatActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener, IBookedData,
    ClientDetailsCallback, ColorPickerDialogListener {

    companion object {
        @JvmField
        var sectionId: String? = "0"

        @JvmField
        var osectionId: String? = "0"
    }

    private var sectionDayCountList: List<SectionDayCount>? = ArrayList()
    override fun getSectionDayMaxCount(sectionList: List<SectionDayCount>?) {
        // This throws if the callback passes null.
        sectionDayCountList = sectionList!!
        verifyMaxBlackout()
    }

    override fun getGroupName(groupList: List<KeyPairBoolData>?) {
        // The cast fails unless the caller passes an ArrayList.
        this.groupList = groupList as ArrayList<KeyPairBoolData>
        findViewById<SingleSpinnerSearch>(R.id.spn_group_name).setSearchEnabled(true)
        findViewById<SingleSpinnerSearch>(R.id.spn_group_name).setAddtoListEnabled(true)
        findViewById<SingleSpinnerSearch>(R.id.spn_group_name).setItems(this.groupList, object : SingleSpinnerListener {
            override fun onItemsSelected(selectedItem: KeyPairBoolData) {
                // selectedItem.id must be numeric, or toInt throws.
                eventgroupid = selectedItem.id.toInt()
                eventgroupname = selectedItem.name
                findViewById<TextInputEditText>(R.id.etxt_event_name).setText(selectedItem.name)
            }

            override fun onClear() {}
        })
    }

    override fun setMultiWeightageEdit(type: Int, listPosition: Int, weightagePosition: Int) {
        if (listPosition != -1 && weightagePosition != -1) {

            // Type 1 edits mdetails; any other type edits groupedEvents. Out-of-range positions
            // are ignored and leave weightage unchanged.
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

    override fun setStatus(listPosition: Int, weightagePosition: Int) {
        if (listPosition != -1 && weightagePosition != -1) {

            if (groupedEvents != null && groupedEvents!!.size > listPosition && weightagePosition > -1) {
                // The status is the picked position plus one, so position 0 stores status 1.
                groupedEvents!![listPosition].eventStatus = weightagePosition + 1

                // Weightage is kept only for status 2; any other status resets it to 0.
                if (groupedEvents!![listPosition].eventStatus != 2)
                    groupedEvents!![listPosition].weightage = 0

                // This flag is only ever set here, never cleared. Choosing status 1 or 6 once
                // keeps it true even if the status changes later.
                if (groupedEvents!![listPosition].eventStatus == 1 || groupedEvents!![listPosition].eventStatus == 6)
                    hasConfirmedEvent = true
            }

            // If listPosition has no entry in groupDates, the exception is swallowed and nothing
            // happens.
            try {
                val innerList: String = groupDates[listPosition]
            } catch (e: Exception) {

            }
        }
    }

    override fun setSuffixName(listPosition: Int, suffixname: String?) {


        if (mdetails != null && mdetails!!.size > 0 && listPosition > -1 && listPosition < mdetails!!.size) {
            // The name is the current event-name text, a space, then the suffix. A null suffix is
            // inserted as the text "null" by the string template.
            mdetails!![listPosition].eventName =
                "${findViewById<TextInputEditText>(R.id.etxt_event_name).text} $suffixname"
        }
    }

    override fun setTime(listPosition: Int, from: String?, main: String?, to: String?) {
        if (mdetails != null && mdetails!!.size > 0 && listPosition > -1 && listPosition < mdetails!!.size) {
            mdetails!![listPosition].fromTime = from
            mdetails!![listPosition].mainTime = main
            mdetails!![listPosition].toTime = to
        }
    }

    private var mdetails: ArrayList<MultiEventDetails>? =
        ArrayList()
    private var groupDates = ArrayList<String>()
    private var groupedEvents: ArrayList<MultipleEvents>? = ArrayList()
    private var groupList: ArrayList<KeyPairBoolData> = ArrayList()


    private var hasConfirmedEvent = false

    fun verifyMaxBlackout() {


        // When the list is empty or null, or osectionId is null, empty or "0", nothing here runs,
        // so isError and the field error keep their previous values.
        if (sectionDayCountList != null && sectionDayCountList!!.isNotEmpty()) {

            if (osectionId != null && osectionId!!.isNotEmpty() && osectionId != "0") {

                val index = osectionId!!.split(",")
                // osectionId is a comma-separated list of section ids, matched as strings against
                // sectionId. For "3,7", rows with sectionId 3 or 7 are checked. A space counts as
                // blacked out if blackOutCount is 1 or it has any blackout dates.
                var blackOutPosition = sectionDayCountList!!.indexOfFirst {
                    (osectionId!!.split(",").contains(it.sectionId.toString()) &&
                            (it.blackOutCount == 1 ||
                                    (it.blackOutDates != null && it.blackOutDates!!.isNotEmpty())))
                }

                // This looks for a row whose sectionId is 0 and that has blackout dates. It does
                // not depend on which spaces are selected.
                val allSpaceBlackout = sectionDayCountList!!.indexOfFirst {
                    (it.sectionId == 0 && it.blackOutDates != null && it.blackOutDates!!.isNotEmpty())
                }

                // A limit counts as reached only when the two counts are exactly equal. A count
                // above the maximum does not match.
                val isExceedingWaitingList = sectionDayCountList!!.indexOfFirst {
                    (osectionId!!.split(",").contains(it.sectionId.toString()) &&
                            it.maxWaitingListCount == it.maxDayWaitingListCount)
                }
                val isExceedingConfirmList = sectionDayCountList!!.indexOfFirst {
                    osectionId!!.split(",").contains((it.sectionId.toString())) &&
                            it.maxConfirmedCount == it.maxDayConfirmedCount
                }


                when {
                    // Only the first matching condition is reported, in this order: a blackout on
                    // a selected space, then a blackout on all spaces, then the confirmed limit,
                    // then the tentative limit. If a space is both blacked out and full, only the
                    // blackout message shows.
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
                        // The error is cleared only when all four checks find no match.
                        findViewById<TextInputLayout>(R.id.lt_section).isErrorEnabled = false
                        findViewById<TextInputLayout>(R.id.lt_section).error = null
                        isError = false
                    }
                }

            }

        }

    }

    private var details: EventInfoDetails? = null
    var date: String? = null
    private var dueDate: String? = null


    private var errorMsg: String = ""
    var isError: Boolean = false

    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0
    private var mHour: Int = 0
    private var mMinute: Int = 0

    private fun mDatePicker(dateview: TextView) {


        try {
            val myCalendar = Calendar.getInstance()
            mYear = myCalendar.get(Calendar.YEAR)
            mMonth = myCalendar.get(Calendar.MONTH)
            mDay = myCalendar.get(Calendar.DAY_OF_MONTH)
            val currentdate = dateview.text.toString()
            if (currentdate != "") {
                val dsdt = Utils.getFormattedDateTime(currentdate)
                mYear = myCalendar.get(Calendar.YEAR)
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

                    // After a date is picked, the time picker opens on the same view.
                    timePicker(dateview)

                }, mYear, mMonth, mDay)
            // Today is the default lower bound. The branches below replace it with the date
            // already entered in the preceding field.
            datePickerDialog.datePicker.minDate = System.currentTimeMillis()
            if (dateview == findViewById<TextInputEditText>(R.id.etxt_loadin_date)) {

            } else if (dateview == findViewById<TextInputEditText>(R.id.etxt_load_out)) {
                val preDate = findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
                // These patterns must match the text in the earlier field. A ParseException skips
                // show(), so no dialog appears.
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

    private fun timePicker(view1: TextView) {

        // The 24-hour clock is used unless Utils.time is "12".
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
                // This converts to a 12-hour display. For example, 13 becomes 1 PM, 12 stays 12
                // PM, and 9 stays 9 AM. Hour 0 is shown as 12.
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
                // Minutes are padded to two digits, so 5 becomes "05".
                val minutes = if (minute < 10) "0$minute" else minute.toString()
                val aTime = StringBuilder().append(hour).append(':').append(minutes).append(" ").append(timeSet)
                    .toString()

                view1.text = aTime

            },
            mHour,
            mMinute,
            is24HView
        )
        // Cancelling the time picker empties the view, including the date just written by the date
        // picker.
        timePickerDialog.setOnCancelListener {
            view1.text = ""
        }
        timePickerDialog.show()


    }

}
