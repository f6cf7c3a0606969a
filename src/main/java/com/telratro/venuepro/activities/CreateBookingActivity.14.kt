package com.telratro.venuepro.activities

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import cbs.com.bmr.Utilities.MyActivity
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
import com.google.android.material.textfield.TextInputLayout
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import java.text.SimpleDateFormat

class CreateBookingActivity : AppCompatActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, IBookedData, ClientDetailsCallback,
    ColorPickerDialogListener {
    private var selectedColor: String? = null
    private var isHidden: Boolean = false
    companion object {
        @JvmField
        var cdetail: ClientListDetails = ClientListDetails()
    }
    private var clientdetails : ArrayList<ClientListDetails> = ArrayList()
    private var isSigned = false
    private var isReceived = false
    private var isSent = false
    private var isValidated = false
    private var bookingService: BookingCalendarService? = null
    private var details: EventInfoDetails? = null
    private var typeId: Int = 1
    private var isBlocked: Boolean = false
    private var myList: ColorStateList? = null


    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView == findViewById<Switch>(R.id.tgle_blocked)) {
            if (buttonView!!.isChecked) {
                // Blocking needs an event name and a non-zero typeId. If either is missing, the
                // switch is turned back off before any date lookup.
                if (findViewById<TextInputEditText>(R.id.etxt_event_name).text.toString()
                        ?.isEmpty() as Boolean || typeId == 0
                ) {
                    // Not valid yet: switch back off and show the basic details again
                    buttonView.isChecked = !buttonView.isChecked
                    findViewById<LinearLayout>(R.id.ll_other_details).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_basic_details).visibility = View.VISIBLE
                    if (findViewById<TextInputEditText>(R.id.etxt_event_name).text.toString()
                            ?.isEmpty() as Boolean
                    ) {
                        findViewById<TextInputLayout>(R.id.lt_name).error =
                            "Event Name should not be empty"
                        findViewById<TextInputLayout>(R.id.lt_name).isErrorEnabled = true
                        findViewById<TextInputLayout>(R.id.lt_name).setHelperTextColor(myList);
                    } else {
                        findViewById<TextInputLayout>(R.id.lt_name).isErrorEnabled = false
                    }
                } else {
                    findViewById<RecyclerView>(R.id.rc_multiEvents).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.txt_grid_details).visibility = View.VISIBLE
                    isValidated=true
                    createEventGrid()
                }
                // This branch uses the load-in and load-out times, while the unblocked branch uses
                // the start and end times.
                var loadOutDt: String? =
                    findViewById<TextInputEditText>(R.id.etxt_load_out).text.toString()
                var loadInDt: String? =
                    findViewById<TextInputEditText>(R.id.etxt_loadin_date).text.toString()
                // If either date is empty, no count is requested, although the grid changes above
                // have already been applied.
                if (loadOutDt?.isEmpty() as Boolean || loadInDt?.isEmpty() as Boolean) {
                    return
                }
                try {
                    val format = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                    // Dates are entered in the display pattern (Utils.sformat plus Utils.tformat)
                    // and rewritten as ISO local date-time for the service. For example, a load-in
                    // parsed as 5 March 2024 at 14:30 becomes "2024-03-05T14:30:00".
                    val expectedFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    loadInDt = expectedFormat.format(format.parse(loadInDt))
                    loadOutDt = expectedFormat.format(format.parse(loadOutDt))

                    // The switch is checked again because the nested reset above may already have
                    // turned it off.
                    if (buttonView.isChecked) {
                        bookingService?.getSectionDayMaxCount(
                            this, loadInDt, loadOutDt
                        )
                    }
                } catch (e: Exception) {
                }
            } else {
                isValidated=false
                findViewById<RecyclerView>(R.id.rc_multiEvents).visibility = View.GONE
                // With typeId 2 the grid details label stays visible even when the event is not
                // blocked.
                if (typeId != 2) {
                    findViewById<TextView>(R.id.txt_grid_details).visibility = View.GONE
                }
                createEventGrid()
                var endDt: String? =
                    findViewById<TextInputEditText>(R.id.etxt_end_date).text.toString()
                var startDt: String? =
                    findViewById<TextInputEditText>(R.id.etxt_start_date).text.toString()
                if (endDt?.isEmpty() as Boolean || startDt?.isEmpty() as Boolean) {
                    return
                }
                try {
                    val format = SimpleDateFormat(Utils.sformat + " " + Utils.tformat)
                    val expectedFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    startDt = expectedFormat.format(format.parse(startDt))
                    endDt = expectedFormat.format(format.parse(endDt))

                    // isBlocked is read here rather than the switch state, so this request is sent
                    // only while that flag is true.
                    if (isBlocked) {
                        bookingService?.getSectionDayMaxCount(
                            this, startDt, endDt
                        )
                    }
                } catch (e: Exception) {
                }
            }
        } else if (buttonView == findViewById<Switch>(R.id.tgle_hidden)) {
            // This only records the hidden flag. No view is changed.
            isHidden= buttonView!!.isChecked
        }
    }

    private fun createGroupGrid() {
    }

    override fun getWeightageList(
        weightageList: ArrayList<CommonDropDown>,
        cd: MutableMap<String, CommonDropDown>
    ) {

    }

    override fun onItemClick(position: Int) {
        // The bounds check keeps a stale click position from reading outside the list.
        if(clientdetails!=null && clientdetails.size>position && position>=0){
            cdetail = clientdetails[position]
            oAddUpdateClient(position, cdetail)
        }
    }

    override fun oAddUpdateClient(position: Int, details: ClientListDetails) {
        try {
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putBoolean("isSent", isSent)
            bundle.putBoolean("isSigned", isSigned)
            bundle.putBoolean("isReceived", isReceived)
            // Request code 1201 ties this launch to the result handling in onActivityResult. The
            // sent, signed and received flags travel along so the client screen can reflect the
            // booking's state.
            MyActivity.launchWithBundleResult(this,AddClientActivity::class.java,bundle,1201)
        } catch (e: Exception) {
            println("exception"+e)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1201 && resultCode== Activity.RESULT_OK) {
            // A position of -1 means a new client was added. Any other value is the index of the
            // row that was edited and is replaced in place.
            var pos = data!!.getIntExtra("position", -1)

            if(pos!=-1){
                // cdetail is a shared static that the client screen fills in before returning.
                // Only the id is copied back from the existing row here, so the edited entry keeps
                // its identity when it replaces the old one.
                cdetail.apply { id = clientdetails[pos].id }
                details?.let{
                    // An id of 0 means the event has not been saved yet, so there is no detail id
                    // to link the client to.
                    if(details!!.id!=0){
                        cdetail!!.apply {
                            eventDetailId= details!!.id
                        } as ClientListDetails
                    }
                }
                clientdetails!!.set(pos, cdetail!!)
                clientDetailsAdapter = ClientDetailsAdapter(
                    applicationContext,
                    clientdetails!!,
                    this
                )
                findViewById<RecyclerView>(R.id.rc_clientinfo).adapter = clientDetailsAdapter
                findViewById<TextView>(R.id.lbl_noclient).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rc_clientinfo).visibility = View.VISIBLE
            }
            else{
                findViewById<TextView>(R.id.lbl_noclient).visibility = View.GONE
                details?.let{
                    if(details!!.id!=0){
                            cdetail.apply {
                                eventDetailId= details!!.id
                            } as ClientListDetails
                        }
                }

                findViewById<RecyclerView>(R.id.rc_clientinfo).visibility = View.VISIBLE
                // The shared cdetail instance itself is added to the list, not a copy, so a later
                // edit of that static object also changes this entry.
                clientdetails.add(cdetail)

                // The recycler view is set up only when the first client arrives. Later results
                // just swap in a new adapter.
                if(clientdetails.size==1){
                    initRecyclerView()
                }
                clientDetailsAdapter = ClientDetailsAdapter(
                    applicationContext,
                    clientdetails,
                    this
                )

                findViewById<RecyclerView>(R.id.rc_clientinfo).adapter = clientDetailsAdapter
            }


        }
    }

    override fun onColorSelected(dialogId: Int, color: Int) {
        // Drop the alpha byte from the ARGB hex string
        selectedColor="#"+ Integer.toHexString(color).subSequence(2,Integer.toHexString(color).length);
        findViewById<TextInputEditText>(R.id.etxt_color_code).setBackgroundColor(color)
    }

    override fun onDialogDismissed(dialogId: Int) {
    }

}
