/*
 * Binds each MultipleEvents row of a group booking into an editable card showing the event code,
 * date, name, space, hold weightage and status. While binding, it checks the row's date against
 * blackout dates in sectionDayCount and any tentative-limit entries, and records which rows are in
 * error in comma-separated strings held statically on CreateBookingActivity. gridError lists rows
 * that have no space or hit a per-section blackout, and AllError lists rows that hit an all-spaces
 * blackout. Choices made in the section multi-spinner, the weightage spinner and the status
 * spinner go back through IBookedData with the holder's adapterPosition. The one write into
 * orderList is a generated event code.
 */
package com.telratro.venuepro.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import cbs.com.bmr.Utilities.inflate
import com.androidbuts.multispinnerfilter.KeyPairBoolData
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch
import com.telratro.venuepro.R
import com.telratro.venuepro.activities.CreateBookingActivity
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.MultipleEvents
import com.telratro.venuepro.model.apiDataModel.SectionDayCount
import com.telratro.venuepro.presenter.IBookedData
import com.telratro.venuepro.utils.Utils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * orderList is read by index on every bind and can be changed there; sectionList is the one item
 * list given to every row's section picker; statusList gives the status spinner's labels in order;
 * sectionDayCount holds blackout dates per section id, with 0 meaning all spaces.
 */
class GroupEventsAdapter(
    val context: Context,
    private val orderList: ArrayList<MultipleEvents>,
    private val sectionList: List<KeyPairBoolData>,
    val statusList: ArrayList<CommonDropDown>,
    private val sectionDayCount: List<SectionDayCount>,
    private val callback: IBookedData
) : RecyclerView.Adapter<GroupEventsAdapter.MultipleEventsHolder>() {
    private var myPreference: MyPreference? = null
    var empty_index: String = "-1"
    var no_empty: Int = 0

    /**
     * Each new holder replaces myPreference with a fresh MyPreference and inflates
     * item_group_event; the holder gets the same callback the adapter was built with.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultipleEventsHolder {
        myPreference = MyPreference(context)
        return MultipleEventsHolder(parent.inflate(R.layout.item_group_event), callback)
    }

    /**
     * The row is passed in by position, but bindViewHolder also reads and writes orderList through
     * adapterPosition, so both must point at the same item when it runs.
     */
    override fun onBindViewHolder(holder: MultipleEventsHolder, position: Int) {
        holder.bindViewHolder(orderList[position])


    }

    inner class MultipleEventsHolder(itemView: View, val callback: IBookedData) :
        RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bindViewHolder(mdetail: MultipleEvents) {
            // The stored start date is parsed with this pattern and no zone; postFormat makes the
            // yyyy-MM-dd key that blackout date lists are compared against.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val showFormat = SimpleDateFormat(Utils.sformat)
            val postFormat = SimpleDateFormat("yyyy-MM-dd")
            // A row with no event code gets "VPRO-" followed by the current epoch milliseconds; it
            // is generated only when the code is null or empty.
            val id: String = if (orderList[adapterPosition].eventCode.isNullOrEmpty()) {
                val unixTime = Calendar.getInstance().timeInMillis
                "VPRO-$unixTime"
            } else {
                orderList[adapterPosition].eventCode.toString()
            }
            if (!orderList[adapterPosition].eventCode.isNullOrEmpty())
                itemView.findViewById<TextInputEditText>(R.id.etxt_booking_id)
                    .setText(orderList[adapterPosition].eventCode)
            else {
                // Writing the new code into orderList and handing it to the callback makes later
                // binds of this row take the first branch and keep the same code.
                itemView.findViewById<TextInputEditText>(R.id.etxt_booking_id).setText(id)
                orderList[adapterPosition].eventCode = id
                callback.setEventCode(adapterPosition, id)
            }
            var transactionDate = ""
            // If the date is missing or does not match the pattern, the date label is left as it
            // was and transactionDate stays empty for the blackout checks below.
            try {
                val dformat =
                    dateFormat.parse(mdetail.eventStartDate)
                itemView.findViewById<TextView>(R.id.txt_date)
                    .setText(showFormat.format(dformat!!))
                transactionDate = postFormat.format(dformat)
            } catch (e: Exception) {

            }
            // The hold label keeps its visibility for status 0 and 2 and is hidden for any other
            // status, null included.
            if (mdetail.eventStatus == 2 || mdetail.eventStatus == 0) {

            } else {
                itemView.findViewById<TextView>(R.id.txt_hold).visibility = View.GONE
            }
            itemView.findViewById<TextInputEditText>(R.id.txt_event_name)
                .setText(mdetail.eventName)
            // The space counts as chosen when either name is non-empty, unless sectionName is
            // exactly "0".
            if ((!mdetail.selectedSectionName.isNullOrEmpty() || !mdetail.sectionName.isNullOrEmpty()) &&
                mdetail.sectionName != "0"
            ) {
                // sectionName wins when both are set; selectedSectionName is shown only when
                // sectionName is null or empty.
                if (!mdetail.selectedSectionName.isNullOrEmpty() && mdetail.sectionName.isNullOrEmpty())
                    itemView.findViewById<TextInputEditText>(R.id.txt_space)
                        .setText(mdetail.selectedSectionName)
                else if (!mdetail.sectionName.isNullOrEmpty())
                    itemView.findViewById<TextInputEditText>(R.id.txt_space)
                        .setText(mdetail.sectionName)
                // The error is cleared first so that each later check starts from no error and can
                // test it for null.
                itemView.findViewById<TextInputLayout>(R.id.lt_space).isErrorEnabled = false
                itemView.findViewById<TextInputLayout>(R.id.lt_space).error = null
                // Here position is the holder's own position property. The row is dropped from
                // gridError before the checks below decide whether it goes back in; for example,
                // "1,3" becomes "1" when the row is at 3.
                if (!CreateBookingActivity.gridError.isNullOrEmpty()) {
                    val errorList = ArrayList(CreateBookingActivity.gridError.split(","))
                    if (errorList.contains(position.toString()))
                        errorList.remove(position.toString())
                    // Splitting a list that has a trailing or doubled comma gives empty strings;
                    // they are dropped so the joined result has no empty slots.
                    errorList.removeIf { it.isNullOrEmpty() }
                    if (errorList.size > 0)
                        CreateBookingActivity.gridError = errorList.joinToString(",")
                    else
                        CreateBookingActivity.gridError = ""
                }
                // Blackout entries that apply to all spaces (section id 0)
                val allBlackoutIndex = sectionDayCount.indexOfFirst {
                    // Each blackOutDates value is a comma list of yyyy-MM-dd dates, so a date
                    // matches only as a whole entry.
                    it.sectionId == 0 && it.blackOutDates != null &&
                            it.blackOutDates!!.split(",").contains(transactionDate)
                }
                // Blackout entries for the selected sections
                val blackoutIndex = sectionDayCount.indexOfFirst {
                    ((mdetail.sectionId.isNullOrEmpty() && !mdetail.selectedSectionId.isNullOrEmpty() &&
                            (mdetail.selectedSectionId!!.split(",").contains("S_" + it.sectionId) ||
                                    mdetail.selectedSectionId!!.split(",").contains(it.sectionId.toString()))) ||
                            (!mdetail.sectionId.isNullOrEmpty() && mdetail.sectionId != "0" &&
                                    mdetail.sectionId!!.split(",").contains(it.sectionId.toString()))) &&
                            it.blackOutDates != null &&
                            it.blackOutDates!!.split(",").contains(transactionDate)
                }
                // The all-spaces blackout is checked first. AllError is a comma list of the rows
                // that have it, as gridError is, so a row put right leaves the others listed.
                if (allBlackoutIndex != -1) {
                    // The all-spaces error takes priority: it is set here, and the per-section
                    // check below is skipped because the error is then not null.
                    itemView.findViewById<TextInputLayout>(R.id.lt_space).isErrorEnabled = true
                    itemView.findViewById<TextInputLayout>(R.id.lt_space).error =
                        "Selected Space are All Blackouted"
                    // Removing the position and then adding it keeps it listed once; for example,
                    // "" at row 2 splits to [""] and becomes "2" once the empty entry is filtered
                    // out, while "2,5" stays "5,2".
                    CreateBookingActivity.AllError = (CreateBookingActivity.AllError.split(",") - position.toString() + position.toString()).filter { it.isNotEmpty() }.joinToString(",")
                } else {
                    itemView.findViewById<TextInputLayout>(R.id.lt_space).isErrorEnabled = false
                    itemView.findViewById<TextInputLayout>(R.id.lt_space).error = null
                    // Only this row is removed, and no empty filter is needed; for example, "2,5"
                    // at row 2 becomes "5", and "2" becomes "".
                    CreateBookingActivity.AllError = (CreateBookingActivity.AllError.split(",") - position.toString()).joinToString(",")
                }
                if (itemView.findViewById<TextInputLayout>(R.id.lt_space).error == null) {
                    // blackoutIndex reads selectedSectionId when sectionId is empty, matching
                    // either "S_<id>" or the plain id, and otherwise reads sectionId's plain ids,
                    // unless sectionId is "0".
                    if (blackoutIndex != -1) {
                        itemView.findViewById<TextInputLayout>(R.id.lt_space).isErrorEnabled = true
                        itemView.findViewById<TextInputLayout>(R.id.lt_space).error =
                            "Space are Blackouted"
                        // The row is added once; for example, "1" at row 4 becomes "1,4", and
                        // "1,4" stays as it is.
                        if (!CreateBookingActivity.gridError.isNullOrEmpty()) {
                            val text = StringBuilder()
                            if (!CreateBookingActivity.gridError.split(",").contains(position.toString()))
                                text.append(CreateBookingActivity.gridError).append(",").append(position)
                            else
                                text.append(CreateBookingActivity.gridError).append("")
                            CreateBookingActivity.gridError = text.toString()
                        } else
                            CreateBookingActivity.gridError = "$position"
                    } else {
                        itemView.findViewById<TextInputLayout>(R.id.lt_space).isErrorEnabled = false
                        itemView.findViewById<TextInputLayout>(R.id.lt_space).error = null
                        // split never returns an empty list, so this branch always runs; for "" it
                        // yields [""], which is then filtered out.
                        val gridList = CreateBookingActivity.gridError.split(",")
                        if (gridList.size > 0) {
                            val errorList = ArrayList(gridList)
                            if (errorList.contains(position.toString()))
                                errorList.remove(position.toString())
                            errorList.removeIf { it.isNullOrEmpty() }
                            if (errorList.size > 0)
                                CreateBookingActivity.gridError = errorList.joinToString(",")
                            else
                                CreateBookingActivity.gridError = ""
                        }
                    }
                }
                // The tentative-limit message is shown only when neither blackout check set an
                // error, so blackout errors take priority over it.
                if (!CreateBookingActivity.confirmTentativeError.isNullOrEmpty() &&
                    itemView.findViewById<TextInputLayout>(R.id.lt_space).error == null
                ) {
                    val tentativeList =
                        ArrayList(CreateBookingActivity.confirmTentativeError.split(","))
                    // Entries look like "<position>_<label>"
                    val index1 = tentativeList.indexOfFirst {
                        // Each entry is "<position>_<label>" and is matched on the whole, trimmed
                        // part before the first '_', so row 1 does not match "12_...". For
                        // "3_Hall A", the shown error is "Hall A" followed by the limit message.
                        it.substringBefore('_').trim() == position.toString()
                    }
                    if (index1 != -1) {
                        itemView.findViewById<TextInputLayout>(R.id.lt_space).isErrorEnabled = true
                        try {
                            // The label is the text between the first and second underscore, and
                            // it is joined to the message with no separator. An entry with no
                            // underscore turns the error on without setting any text.
                            val parts = tentativeList[index1].split("_")
                            if (parts.size > 1)
                                itemView.findViewById<TextInputLayout>(R.id.lt_space).error =
                                    parts[1] + "Space exceeds the limit"
                        } catch (e: IndexOutOfBoundsException) {
                            itemView.findViewById<TextInputLayout>(R.id.lt_space).error =
                                "Space exceeds the limit"
                        } catch (e: Exception) {
                            itemView.findViewById<TextInputLayout>(R.id.lt_space).error =
                                "Space exceeds the limit"
                        }
                    }
                }
            } else {
                // With no space chosen, the row leaves AllError and joins gridError, so gridError
                // also counts rows that still need a space.
                itemView.findViewById<TextInputEditText>(R.id.txt_space).setText("")
                itemView.findViewById<TextInputLayout>(R.id.lt_space).isErrorEnabled = true
                itemView.findViewById<TextInputLayout>(R.id.lt_space).error = "Please Select Space"

                if (!CreateBookingActivity.AllError.isNullOrEmpty()) {
                    CreateBookingActivity.AllError = (CreateBookingActivity.AllError.split(",") - position.toString()).joinToString(",")
                }
                // As in the blackout branch, the position is appended only if it is not already
                // listed; an empty list becomes just this position.
                if (!CreateBookingActivity.gridError.isNullOrEmpty()) {
                    val text = StringBuilder()
                    if (!CreateBookingActivity.gridError.split(",").contains(position.toString()))
                        text.append(CreateBookingActivity.gridError).append(",").append(position)
                    else
                        text.append(CreateBookingActivity.gridError).append("")
                    CreateBookingActivity.gridError = text.toString()
                } else
                    CreateBookingActivity.gridError = "$position"

            }
            // The raw weightage number is shown first; the weightage loop below replaces it with
            // the matched display name when there is one.
            itemView.findViewById<TextView>(R.id.txt_hold)
                .setText(mdetail.weightage.toString())
            // Tapping the space or hold text opens the hidden spinner behind it, so those
            // spinners' listeners handle the actual choice.
            itemView.findViewById<TextInputEditText>(R.id.txt_space).setOnClickListener {
                itemView.findViewById<MultiSpinnerSearch>(R.id.spn_multisection).performClick()
            }
            itemView.findViewById<TextView>(R.id.txt_hold)
                .setOnClickListener {
                    itemView.findViewById<AppCompatSpinner>(R.id.spn_multiweightage).performClick()
                }
            itemView.findViewById<TextInputEditText>(R.id.txt_space).setOnClickListener {
                itemView.findViewById<MultiSpinnerSearch>(R.id.spn_multisection).performClick()
            }
            itemView.findViewById<TextView>(R.id.txt_status).setOnClickListener {
                itemView.findViewById<AppCompatSpinner>(R.id.spn_status).performClick()
            }
            // Spinner index i stands for status i + 1, as the status listener shows. Status 0
            // selects index 1, just as status 2 does; status n > 0 selects n - 1; a null status
            // selects nothing.
            if (statusList != null && statusList.size > 0) {
                val status = ArrayList<String>()
                for ((id, displayName) in statusList)
                    // Only the display names go into the spinner; a null name throws here.
                    status.add(displayName!!)
                val adapter = ArrayAdapter(
                    context,
                    R.layout.custom_spinner_item, R.id.custom_spinner_item, status
                )
                itemView.findViewById<AppCompatSpinner>(R.id.spn_status).adapter = adapter
                if (mdetail.eventStatus == 0)
                    itemView.findViewById<AppCompatSpinner>(R.id.spn_status).setSelection(1)
                else if ((mdetail.eventStatus ?: 0) > 0)
                    itemView.findViewById<AppCompatSpinner>(R.id.spn_status)
                        .setSelection(mdetail.eventStatus!! - 1)

            }
            // Index 0 of the weightage spinner is the placeholder, so the k-th list item (counting
            // from 1) sits at spinner index k, which is why datas is incremented before it is
            // used.
            var index = -1
            if (mdetail.weightageList != null && mdetail.weightageList!!.size > 0) {
                val spinnerArray = ArrayList<String>()
                spinnerArray.add("Select WeightAge")
                var datas = 0
                var doesSelected = false
                for ((id, displayName) in mdetail.weightageList!!) {
                    datas++
                    spinnerArray.add(displayName!!)
                    // An item matches when its prefix before "_" equals the weightage, when its id
                    // equals it, or, before any match, when its name has no "_". Later matches
                    // overwrite index, so the last one wins; for weightage 2 and names "1_Low" and
                    // "2_High", index becomes 2.
                    if ((displayName?.contains("_") == true &&
                                displayName.split("_")[0] == mdetail.weightage.toString()) ||
                        id == mdetail.weightage ||
                        (!displayName.contains("_") && !doesSelected)
                    ) {
                        index = datas
                        doesSelected = true
                        itemView.findViewById<TextView>(R.id.txt_hold).text = displayName
                    }
                }

                val spinnerArrayAdapter =
                    ArrayAdapter(
                        context,
                        R.layout.custom_spinner_item,
                        R.id.custom_spinner_item,
                        spinnerArray
                    )
                itemView.findViewById<AppCompatSpinner>(R.id.spn_multiweightage).adapter =
                    spinnerArrayAdapter

            }
            // With no list, or with no matching item, the spinner's selection is left unchanged.
            if (index != -1) {
                itemView.findViewById<AppCompatSpinner>(R.id.spn_multiweightage)
                    .setSelection(index)
            }

            // The library calls this lambda with the items when the selection closes. An item
            // counts as chosen if it is marked selected or if its "S_"/"Z_" id is already in
            // selectedSectionId.
            itemView.findViewById<MultiSpinnerSearch>(R.id.spn_multisection).setItems(
                sectionList.toMutableList()
            ) { items ->
                val mainZone = mdetail.selectedSectionId.orEmpty().split(",")

                // "0" stands for no section or zone ids. The first chosen item gives the display
                // name, and each later one adds to the count and to sectionMainZones.
                var selectedCount = 0
                var selectedSections = "0"
                var selectedZones = "0"
                var sectionMainZones = "0"
                var selectedName = ""
                for (i in items.indices) {
                    if (((items[i].type == "Sections") &&
                                (mainZone!!.contains("S_" + items[i].id))
                                || (items[i].type == "Zones" &&
                                (mainZone!!.contains("Z_" + items[i].id))
                                ))
                        || (items[i].isSelected)
                    ) {
                        // An item whose type is neither Sections nor Zones leaves both strings at
                        // "0", so the next chosen item is still treated as the first.
                        if (selectedSections == "0" && selectedZones == "0") {
                            selectedName = items[i].name
                            sectionMainZones = items[i].name
                        } else {
                            selectedCount++
                            sectionMainZones += "," + items[i].name
                        }
                        if (items[i].type == "Sections") {
                            if (selectedSections == "0")
                                selectedSections = ""
                            selectedSections += items[i].id
                            selectedSections += ","
                        } else if (items[i].type == "Zones") {
                            if (selectedZones == "0")
                                selectedZones = ""
                            selectedZones += items[i].id
                            selectedZones += ","
                        }
                    }
                }
                // The trailing comma is removed; for sections 4 and 7 and zone 2, this gives "4,7"
                // and "2", with the name "<first> + 2 more".
                if (selectedSections != "0")
                    selectedSections = selectedSections.substring(0, selectedSections.length - 1)
                if (selectedZones != "0")
                    selectedZones = selectedZones.substring(0, selectedZones.length - 1)
                if (selectedCount != 0)
                    selectedName += " + $selectedCount more"
                // A single-entry adapter makes the closed spinner show the summary name rather
                // than the list.
                val adapter =
                    ArrayAdapter(
                        context,
                        R.layout.custom_spinner_item,
                        arrayOf(selectedName)
                    )
                itemView.findViewById<MultiSpinnerSearch>(R.id.spn_multisection).adapter =
                    adapter
                itemView.findViewById<TextInputEditText>(R.id.txt_space)
                    .setText(selectedName)
                // The result goes back with the literal 2 as its first argument, as the weightage
                // callback also passes, together with the section ids, the zone ids and the comma
                // list of chosen names.
                callback.setMultiSectionEdit(
                    2,
                    adapterPosition,
                    selectedSections,
                    selectedZones,
                    sectionMainZones
                )
            }

            itemView.findViewById<AppCompatSpinner>(R.id.spn_multiweightage).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        l: Long
                    ) {

                        // Spinner index 0 is the placeholder, so position - 1 is the list index,
                        // or -1 for the placeholder. The callback is only made for rows whose
                        // status is 2.
                        if (mdetail.eventStatus!= null && mdetail.eventStatus == 2)
                            callback.setMultiWeightageEdit(
                                2,
                                adapterPosition,
                                position - 1
                            )
                        // The hold label follows the chosen item by name; choosing the placeholder
                        // leaves it unchanged.
                        if (position - 1 > -1) {
                            itemView.findViewById<TextView>(R.id.txt_hold).text =
                                mdetail.weightageList!![position - 1].displayName
                        }
                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {}
                }
            itemView.findViewById<AppCompatSpinner>(R.id.spn_status).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        l: Long
                    ) {
                        // The raw spinner index is reported, not index + 1.
                        callback.setStatus(adapterPosition, position)
                        // Only index 1, status 2, shows the hold label, matching the bind rule
                        // that keeps it visible for status 0 and 2.
                        when (position + 1) {
                            2 -> itemView.findViewById<TextView>(R.id.txt_hold).visibility =
                                View.VISIBLE
                            else -> itemView.findViewById<TextView>(R.id.txt_hold).visibility =
                                View.GONE
                        }
                        // These labels are fixed by index and are not read from statusList; any
                        // index of 4 or more shows "Pending Contract".
                        itemView.findViewById<TextView>(R.id.txt_status).text =
                            when (position + 1) {
                                1 -> "Confirmed"
                                2 -> "Tentative"
                                3 -> "Cancelled"
                                4 -> "Released"
                                else -> "Pending Contract"
                            }
                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {}
                }
        }

    }

    /**
     * One row per entry in orderList.
     */
    override fun getItemCount(): Int {
        return orderList.size
    }
}
