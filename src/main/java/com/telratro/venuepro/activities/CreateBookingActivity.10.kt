package com.telratro.venuepro.activities

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telratro.venuepro.R
import com.telratro.venuepro.callbacks.ClientDetailsCallback
import com.telratro.venuepro.model.apiDataModel.MultipleEvents
import com.telratro.venuepro.presenter.IBookedData
import com.telratro.venuepro.utils.Utils
import com.google.android.material.textfield.TextInputEditText
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import java.text.SimpleDateFormat
import java.util.Calendar

class CreateBookingActivity : AppCompatActivity(),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, IBookedData, ClientDetailsCallback, ColorPickerDialogListener {

    private var date: String? = null
    private var groupDates = ArrayList<String>()
    private var selectedDates = ArrayList<Calendar>()
    private var groupedEvents = ArrayList<MultipleEvents>()

    override fun setGroupEventGrid(groupEventList: List<MultipleEvents>?) {
        this.groupedEvents = groupEventList as ArrayList<MultipleEvents>
        if (groupedEvents.size > 0)
            findViewById<TextView>(R.id.txt_grid_details).visibility = View.VISIBLE
        // Dates are only filled the first time a non-empty list arrives, so later calls update
        // groupedEvents and the grid but leave selectedDates and the date field unchanged.
        if (groupDates.isEmpty()) {
            // Keep only the date part of each event's timestamp
            groupDates = groupedEvents.map { event -> event.eventDate!!.split("T")[0] } as ArrayList<String>
            val spdf = SimpleDateFormat("yyyy-MM-dd")
            selectedDates = ArrayList()
            val dateTimePlaceholder = mutableListOf<String>()
            groupDates.forEach {
                val sDate = Calendar.getInstance()
                sDate.time = spdf.parse(it)!!
                selectedDates.add(sDate)
                dateTimePlaceholder.add(SimpleDateFormat(Utils.sformat).format(spdf.parse(it)!!))
                // The field is rewritten on every pass, so after the loop it holds all dates
                // joined by ", ".
                findViewById<TextInputEditText>(R.id.etxt_group_date).setText(dateTimePlaceholder.joinToString(", "))
            }
        }
    }

    override fun setEventCode(position: Int, code: String?) {
        if (groupedEvents.size > 0) {
            // The position must index groupedEvents, and the code is written into the list shared
            // with setGroupEventGrid.
            groupedEvents[position].eventCode = code
        }
    }
}
