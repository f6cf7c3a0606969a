package com.telratro.venuepro.activities

import android.app.AlertDialog
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch
import com.androidbuts.multispinnerfilter.SingleSpinnerSearch
import com.telratro.venuepro.R
import com.telratro.venuepro.callbacks.ClientDetailsCallback
import com.telratro.venuepro.callbacks.WrapContentLinearLayoutManager
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.EventInfoDetails
import com.telratro.venuepro.presenter.IBookedData
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

class CreateBookingActivity : AppCompatActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    IBookedData, ClientDetailsCallback, ColorPickerDialogListener {

    /**
     * Error texts are kept in static fields so other classes can read them without a reference to
     * this activity; they last as long as the process, not the activity.
     */
    companion object {
        @JvmField
        var gridError = ""
        @JvmField
        var AllError = ""
        @JvmField
        var confirmTentativeError = ""
    }

    /*For Events*/
    private var details: EventInfoDetails? = null
    var isValidated = false
    var weightageId = 0

    /*For Spinner Data*/
    private var mStatusList = ArrayList<CommonDropDown>()
    private var mWeightageList = ArrayList<CommonDropDown>()
    private var mPrimaryInchargeList: List<CommonDropDown> = ArrayList()
    private var mCategoryList: List<CommonDropDown> = ArrayList()

    var typeId = 1

    private fun addClickListners() {
        findViewById<TextInputEditText>(R.id.etxt_start_date).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.etxt_main_act).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.etxt_plan_date).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.etxt_end_date).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.etxt_loadin_date).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.etxt_group_date).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.etxt_load_out).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_basic_details).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_grid_details).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_date_details).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_other_details).setOnClickListener(this)
        findViewById<TextView>(R.id.lbl_client_details).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.etxt_color_code).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
        findViewById<Button>(R.id.btn_validate).setOnClickListener(this)
        findViewById<Button>(R.id.btn_validate_group).setOnClickListener(this)

        findViewById<Switch>(R.id.tgle_blocked).setOnCheckedChangeListener(this)
        findViewById<Switch>(R.id.tgle_hidden).setOnCheckedChangeListener(this)

        findViewById<TextInputEditText>(R.id.etxt_event_name).setOnClickListener {
            // For type 3 the event name is chosen from the group spinner instead of being typed,
            // so tapping the field opens that spinner.
            if (typeId == 3) {
                findViewById<SingleSpinnerSearch>(R.id.spn_group_name).performClick()
            }
        }
    }

    private fun initRecyclerView() {
        // The wrap-content layout manager and disabled nested scrolling let these lists size to
        // their contents inside the outer scrolling form.
        findViewById<RecyclerView>(R.id.rc_multiEvents).layoutManager = WrapContentLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rc_multiEvents).isNestedScrollingEnabled = false
        // Turning off item animations avoids change animations when the event rows are updated.
        findViewById<RecyclerView>(R.id.rc_multiEvents).itemAnimator = null
        findViewById<RecyclerView>(R.id.rc_clientinfo).layoutManager = WrapContentLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rc_clientinfo).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rc_clientinfo).setHasFixedSize(true)
    }

    /**
     * Stores the list, builds the spinner entries with a prompt first, and finds the name matching
     * the event's saved weightage so it can be shown; with an empty list the spinner adapter is
     * left as it was.
     */
    private fun getWeightageList(weightagelist: ArrayList<CommonDropDown>) {
        mWeightageList = weightagelist
        var weightage: String? = ""
        if (weightagelist != null && weightagelist.size > 0) {
            val mSpinnerList = ArrayList<String?>()
            mSpinnerList.add("Select WeightAge")
            for (item in weightagelist) {
                val (id, displayName) = item
                mSpinnerList.add(displayName)
                // A saved weightage of 0 means none is set, so no entry is preselected and
                // weightageId keeps its current value.
                if (details != null && details!!.weightage != 0) {
                    if (id != null && details!!.weightage == id) {
                        weightage = displayName.toString()
                        weightageId = id
                    }
                }
            }
            val adapter = ArrayAdapter(this, R.layout.custom_spinner_item, R.id.custom_spinner_item, mSpinnerList)
            findViewById<AppCompatSpinner>(R.id.spn_weightage).setAdapter(adapter)
        }
        // The label is only overwritten when a match was found, so an unmatched saved weightage
        // leaves any earlier text in place.
        if (weightage != null && weightage.isNotEmpty()) {
            findViewById<TextInputEditText>(R.id.lbl_weightage).setText(weightage)
        }
    }

    private fun initSpinner() {
        findViewById<AppCompatSpinner>(R.id.spn_evnt_category).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                if (mCategoryList != null && mCategoryList!!.size > 0) {
                    // The category spinner is expected to have a leading prompt entry at position
                    // 0, so real items sit at position - 1; the !! on id throws if the chosen item
                    // has a null id.
                    if (position == 0) {
                        catId = 0
                        findViewById<TextInputEditText>(R.id.lbl_evnt_category).setText("")
                    } else {
                        catId = mCategoryList!![position - 1].id!!
                        findViewById<TextInputEditText>(R.id.lbl_evnt_category).setText(mCategoryList!![position - 1].displayName)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        findViewById<AppCompatSpinner>(R.id.spn_evnt_type).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // The event type comes straight from the spinner position plus one, so the order
                // of that spinner's entries fixes the meaning of typeId values 1, 2 and 3.
                typeId = position + 1
                if (typeId == 2) {
                    findViewById<Button>(R.id.btn_validate).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.txt_grid_details).setVisibility(View.VISIBLE)
                    findViewById<TextInputLayout>(R.id.lt_status).setVisibility(View.VISIBLE)
                    findViewById<TextInputLayout>(R.id.lt_weightage).setVisibility(View.VISIBLE)
                } else if (typeId == 3) {
                    // Type 3 hides status and weightage but leaves the visibility of the validate
                    // button and grid tab as the previous type set them.
                    findViewById<TextInputLayout>(R.id.lt_status).setVisibility(View.GONE)
                    findViewById<TextInputLayout>(R.id.lt_weightage).setVisibility(View.GONE)
                } else {
                    findViewById<Button>(R.id.btn_validate).setVisibility(View.GONE)
                    // For types other than 2 and 3, the grid details tab stays visible only if
                    // validation has already passed.
                    if (isValidated) {
                        findViewById<TextView>(R.id.txt_grid_details).setVisibility(View.VISIBLE)
                    } else {
                        findViewById<TextView>(R.id.txt_grid_details).setVisibility(View.GONE)
                    }
                    findViewById<TextInputLayout>(R.id.lt_status).setVisibility(View.VISIBLE)
                    findViewById<TextInputLayout>(R.id.lt_weightage).setVisibility(View.VISIBLE)
                }
                findViewById<TextInputEditText>(R.id.lbl_evnt_type)
                    .setText(findViewById<AppCompatSpinner>(R.id.spn_evnt_type).getSelectedItem().toString())
                // Changing the event type clears all three shared error messages, so errors from
                // an earlier type are not shown for the new one.
                confirmTentativeError = ""
                gridError = confirmTentativeError
                AllError = gridError
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Each read-only label forwards taps to its hidden spinner, so the label acts as that
        // spinner's visible field.
        findViewById<TextInputEditText>(R.id.lbl_status).setOnClickListener{findViewById<AppCompatSpinner>(R.id.spn_status).performClick()}
        findViewById<TextInputEditText>(R.id.lbl_section).setOnClickListener {findViewById<MultiSpinnerSearch>(R.id.spn_section).performClick()}
        findViewById<TextInputEditText>(R.id.lbl_secondary_space).setOnClickListener { findViewById<MultiSpinnerSearch>(R.id.spn_secondary_space).performClick() }
        findViewById<TextInputEditText>(R.id.lbl_weightage).setOnClickListener{findViewById<AppCompatSpinner>(R.id.spn_weightage).performClick()}
        findViewById<TextInputEditText>(R.id.lbl_primary_incharge).setOnClickListener{findViewById<AppCompatSpinner>(R.id.spn_primary_incharge).performClick()}
        findViewById<TextInputEditText>(R.id.lbl_evnt_type).setOnClickListener{findViewById<AppCompatSpinner>(R.id.spn_evnt_type).performClick()}
        findViewById<TextInputEditText>(R.id.lbl_evnt_category).setOnClickListener{findViewById<AppCompatSpinner>(R.id.spn_evnt_category).performClick()}
        findViewById<AppCompatSpinner>(R.id.spn_status).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                var position = position
                if (mStatusList != null && mStatusList!!.size > 0) {
                    // Finds the status by matching the spinner's selected text against displayName
                    // rather than using position, so the list's order need not match the spinner's
                    // entries; if no displayName matches, the index is -1 and statusId keeps its
                    // previous value.
                    position = mStatusList!!.indexOfFirst { t -> t.displayName == findViewById<AppCompatSpinner>(R.id.spn_status).getSelectedItem().toString() }
                    if (position >= 0) {
                        statusId = mStatusList!![position].id!!
                        findViewById<TextInputEditText>(R.id.lbl_status)
                            .setText(findViewById<AppCompatSpinner>(R.id.spn_status).getSelectedItem().toString())
                    }
                    // hasConfirmedEvent is only ever set to true here, so picking status 1 or 5
                    // once keeps it true even after the status changes to another value.
                    if (statusId == 1 || statusId == 5) {
                        hasConfirmedEvent = true
                    }
                    // Weightage is editable only while statusId is 2; any other status disables
                    // the field and the spinner and clears the shown text, but leaves weightageId
                    // unchanged.
                    if (statusId != 2) {
                        findViewById<TextInputEditText>(R.id.lbl_weightage).setEnabled(false)
                        findViewById<TextInputEditText>(R.id.lbl_weightage).setFocusable(false)
                        findViewById<AppCompatSpinner>(R.id.spn_weightage).setEnabled(false)
                        findViewById<TextInputEditText>(R.id.lbl_weightage).setText("")
                        findViewById<AppCompatSpinner>(R.id.spn_weightage).setBackgroundColor(Color.parseColor("#F5F5F5"))
                    } else {
                        findViewById<TextInputEditText>(R.id.lbl_weightage).setEnabled(true)
                        findViewById<TextInputEditText>(R.id.lbl_weightage).setFocusable(true)
                        findViewById<AppCompatSpinner>(R.id.spn_weightage).setEnabled(true)
                        if (weightageId > 0) {
                            // This writes the numeric weightageId into the label, not the
                            // displayName, so after re-enabling, the field shows a number such as
                            // "4" rather than the name that was picked.
                            findViewById<TextInputEditText>(R.id.lbl_weightage).setText(weightageId.toString())
                        }
                        findViewById<AppCompatSpinner>(R.id.spn_weightage).setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        findViewById<AppCompatSpinner>(R.id.spn_weightage).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                if (mWeightageList != null && mWeightageList!!.size > 0) {
                    // Position 0 is the "Select WeightAge" prompt that getWeightageList puts
                    // first, so list entries are read at position - 1 and picking the prompt
                    // resets weightageId to 0.
                    if (position == 0) {
                        weightageId = 0
                        findViewById<TextInputEditText>(R.id.lbl_weightage).setText("")
                    } else {
                        // A displayName containing "_" is split on it and its first part is
                        // compared with the current weightageId; for example, "3_High" is accepted
                        // only when weightageId is already 3, and any other value shows the
                        // invalid-weightage dialog.
                        val txt = mWeightageList!![position - 1].displayName!!
                        if (txt.contains("_")) {
                            val texts = txt.split("_").toTypedArray()
                            // A first part that is not an integer throws NumberFormatException,
                            // which is swallowed here, so the selection is silently ignored and
                            // weightageId and the label stay as they were.
                            try {
                                if (texts.isNotEmpty() && texts[0].toInt() != weightageId) {
                                    AlertDialog.Builder(this@CreateBookingActivity)
                                        .setTitle("Event Booking")
                                        .setMessage("Select a Valid Weightage")
                                        .setPositiveButton(android.R.string.ok) { dialog, which -> dialog.dismiss() }
                                        .setNegativeButton(android.R.string.cancel) { dialog, which -> dialog.dismiss() }
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show()
                                } else if (texts != null && texts.size > 0 && texts[0].toInt() == weightageId) {
                                    weightageId = mWeightageList!![position - 1].id!!
                                    findViewById<TextInputEditText>(R.id.lbl_weightage).setText(mWeightageList!![position - 1].displayName)
                                }
                            } catch (e: Exception) {
                            }
                        } else {
                            // Names without "_" are taken as chosen directly with no check against
                            // the current weightageId.
                            weightageId = mWeightageList!![position - 1].id!!
                            findViewById<TextInputEditText>(R.id.lbl_weightage).setText(mWeightageList!![position - 1].displayName)
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        findViewById<AppCompatSpinner>(R.id.spn_primary_incharge).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                if (mPrimaryInchargeList != null && mPrimaryInchargeList!!.size > 0) {
                    // As with the other spinners, position 0 is the prompt and clears the
                    // incharge; inchargeName is updated only for real entries, so it keeps its old
                    // value after a reset.
                    if (position == 0) {
                        inchargeId = 0
                        findViewById<TextInputEditText>(R.id.lbl_primary_incharge).setText("")
                    } else {
                        inchargeId = mPrimaryInchargeList!![position - 1].id!!
                        inchargeName = mPrimaryInchargeList!![position - 1].displayName
                        findViewById<TextInputEditText>(R.id.lbl_primary_incharge).setText(inchargeName)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
