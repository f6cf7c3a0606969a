/*
 * Binds each MultiEventDetails row of a booking into an item view showing its date, times, event
 * name, chosen spaces and weightage. While binding, each row checks its space choice against the
 * sectionDayCount blackout dates. It writes its bind position into or out of the comma-separated
 * error lists held in CreateBookingActivity's static fields gridError, AllError and
 * confirmTentativeError, so those fields describe the rows bound so far. Space picks, time picks
 * and weightage picks go back through IBookedData, while suffix edits are written straight into
 * orderList. sectionsArray remembers, per position, the section list that was shown the first time
 * that position was bound.
 */
package com.telratro.venuepro.adapter

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cbs.com.bmr.Utilities.inflate

import com.androidbuts.multispinnerfilter.KeyPairBoolData
import com.telratro.venuepro.R
import com.telratro.venuepro.activities.CreateBookingActivity
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.MultiEventDetails
import com.telratro.venuepro.model.apiDataModel.SectionDayCount
import com.telratro.venuepro.presenter.IBookedData
import com.telratro.venuepro.utils.Utils

import kotlinx.android.synthetic.main.item_multiple_event.view.*

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * orderList is read by position and also written by the suffix watcher. sectionList is reassigned
 * from sectionsArray whenever a space field is tapped. A statusId other than 2 hides the hold
 * text. sectionDayCount supplies the blackout dates checked during binding.
 */
class MultipleEventsAdapter(val context: Context, private val orderList: ArrayList<MultiEventDetails>,
                            private var sectionList: List<KeyPairBoolData>,
                            private val statusId: Int,
                            private val sectionDayCount: List<SectionDayCount>,
                            private val callback: IBookedData) :
        RecyclerView.Adapter<MultipleEventsAdapter.MultipleEventsHolder>(){
    private var myPreference: MyPreference?=null
    var empty_index="-1"
    var no_empty=0
    /**
     * Keyed by bind position. Each value is the sectionList object held at that position's first
     * bind, stored through a cast rather than copied, so rows can share the same KeyPairBoolData
     * items.
     */
    var sectionsArray=HashMap<Int,ArrayList<KeyPairBoolData>>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultipleEventsHolder {
        myPreference= MyPreference(context)
        val view = parent.inflate(R.layout.item_multiple_event)

        return MultipleEventsHolder(view, callback)
    }

    /**
     * The bind position passed here is the key used in the static error lists. The click and edit
     * callbacks instead read getAdapterPosition when they fire.
     */
    override fun onBindViewHolder(holder: MultipleEventsHolder, position: Int) {
        holder.bindViewHolder(orderList[position],position)
    }

    override fun getItemCount(): Int {
        return orderList.size
    }
    @SuppressLint("SimpleDateFormat")
    inner class MultipleEventsHolder(itemView: View, private val callback: IBookedData) : RecyclerView.ViewHolder(itemView) {
        /**
         * Works in a fixed order: text fields, the space check and error lists, then the
         * listeners, then the weightage spinner. The space error is decided in priority order: the
         * all-spaces blackout first, then the blackout on a selected space, then the
         * confirmTentativeError limit. Each later check runs only while no error is shown.
         */
        fun bindViewHolder(mdetail: MultiEventDetails,position: Int) {
            itemView.etxt_from_time.setText(mdetail.fromTime)
            itemView.etxt_to_time.setText(mdetail.toTime)
            itemView.etxt_main_time.setText(mdetail.mainTime)
            // eventDate is parsed with Utils.sformat. It is shown as "dd MMM yyyy", and it is also
            // kept as "yyyy-MM-dd" in date, the form that is matched against the blackOutDates
            // lists.
            val iformat= SimpleDateFormat(Utils.sformat)
            val oformat= SimpleDateFormat("dd MMM yyyy")
            var date=""
            val yformat= SimpleDateFormat("yyyy-MM-dd")
            try {
                itemView.findViewById<TextView>(R.id.txt_date).setText(oformat.format(iformat.parse(mdetail.eventDate)))
                // If parsing fails, the exception is swallowed and date stays empty, so both
                // blackout lookups below compare against it.
                date=yformat.format(iformat.parse(mdetail.eventDate))
            } catch (e: Exception) {
            }

            if (statusId!=2){
                itemView.txt_hold.visibility=View.GONE
            }
            itemView.txt_event_name.setText(mdetail.eventName)

            // A non-empty sectionName other than "0" counts as a chosen space. In that case
            // sectionId is expected to be non-null.
            if (!mdetail.sectionName.isNullOrEmpty() && !mdetail.sectionName.equals("0")){
                itemView.txt_space.setText(mdetail.sectionName)
                // Ids match either plain or with an "S_" prefix. For example, sectionId "S_4,7"
                // selects the items with id 4 and id 7 and clears all the others.
                var list = mdetail.sectionId!!.split(",")
                sectionList.forEach {
                    if (list.contains(it.id.toString()) || list.contains("S_"+it.id.toString())){
                        it.isSelected=true
                    }else{
                        it.isSelected=false
                    }
                }
                itemView.lt_space.setErrorEnabled(false)
                itemView.lt_space.setError(null)

                // gridError holds the comma-separated positions whose space selection is invalid
                if (!CreateBookingActivity.gridError.isNullOrEmpty()){
                    var list = CreateBookingActivity.gridError.split(",")

                    var temp = ArrayList(list)
                    // The removal runs only when the position is present, so a row whose space
                    // is now valid drops out of the list.
                    if (temp.contains(position.toString()))
                        temp.remove(position.toString())

                    temp.removeIf {
                        it.isNullOrEmpty()
                    }
                    // When temp ends up empty, gridError is cleared.
                    if(temp.size>0)
                        CreateBookingActivity.gridError=temp.joinToString(",")
                    else
                        CreateBookingActivity.gridError=""
                }
                // This local hides the string field of the same name. Entries with sectionId 0 are
                // the all-spaces blackouts.
                var empty_index=-1

                sectionDayCount.forEachIndexed { index, count ->
                    if (count.sectionId==0&& count.blackOutDates!=null && count.blackOutDates!!.split(",").contains(date)){
                        empty_index=index
                        // return@forEachIndexed only skips to the next element, so the scan
                        // continues and the last matching index is the one kept.
                        return@forEachIndexed
                    }
                }

                var section_index=-1
                // This finds an entry for any of the row's selected sections, plain or "S_" form,
                // whose blackOutDates include the row's date. As above, the last match wins.
                sectionDayCount.forEachIndexed { index, count ->
                    if (!(mdetail.sectionId.isNullOrEmpty()) && (mdetail.sectionId!!.split(",").contains("S_"+count.sectionId) || mdetail.sectionId!!.split(",").contains(count.sectionId.toString()))){
                        if (count.blackOutDates!=null && count.blackOutDates!!.split(",").contains(date)){
                            section_index=index
                            return@forEachIndexed
                        }
                    }

                }
                // The all-spaces blackout takes priority. AllError is a comma list of the rows
                // that have it, as gridError is, so a row put right leaves the others listed.
                if (empty_index!=-1){
                    itemView.lt_space.setErrorEnabled(true)
                    itemView.lt_space.setError("Selected Space are All Blackouted")
                    // The position is removed, appended once, then empties are dropped. For
                    // example, AllError "1,3" at position 3 stays "1,3", and at position 2 it
                    // becomes "1,3,2".
                    CreateBookingActivity.AllError=(CreateBookingActivity.AllError.split(",") - position.toString() + position.toString()).filter { it.isNotEmpty() }.joinToString(",")
                }else{
                    itemView.lt_space.setErrorEnabled(false)
                    itemView.lt_space.setError(null)
                    // Every copy of the position is removed. An empty AllError splits into one
                    // empty element and joins back to empty.
                    CreateBookingActivity.AllError=(CreateBookingActivity.AllError.split(",") - position.toString()).joinToString(",")
                }



                // setError(null) above leaves getError null, so the section blackout is checked
                // only when no all-spaces error was set.
                if (itemView.lt_space.getError()==null){

                    if (section_index!=-1){
                        itemView.lt_space.setErrorEnabled(true)
                        itemView.lt_space.setError("Space are Blackouted")
                        // The position is appended only if it is not already in gridError, which
                        // keeps each position listed once.
                        if (!CreateBookingActivity.gridError.isNullOrEmpty()){
                            if (! CreateBookingActivity.gridError.split(",").contains(position.toString())){
                                CreateBookingActivity.gridError=CreateBookingActivity.gridError+","+position
                            }else{
                                CreateBookingActivity.gridError=CreateBookingActivity.gridError+""
                            }
                        }else{
                            CreateBookingActivity.gridError=position.toString()
                        }
                    }else{
                        itemView.lt_space.setErrorEnabled(false)
                        itemView.lt_space.setError(null)
                        var list = CreateBookingActivity.gridError.split(",")
                        if(list.size>0){
                            var temp = ArrayList(list)
                            if (temp.contains(position.toString()))
                                temp.remove(position.toString())

                            temp.removeIf {
                                it.isNullOrEmpty()
                            }

                            if(temp.size>0)
                                CreateBookingActivity.gridError=temp.joinToString(",")
                            else
                                CreateBookingActivity.gridError=""

                        }


                    }
                }


                // Each entry has the form "<positions>_<text>". The limit error applies only when
                // no blackout error is already showing.
                if (!CreateBookingActivity.confirmTentativeError.isNullOrEmpty() && itemView.lt_space.getError()==null){
                    var array=ArrayList<String>()
                    array.addAll(CreateBookingActivity.confirmTentativeError.split(","))
                    var index2=-1
                    for ((index, s) in array.withIndex()) {
                        // Only the part before the first underscore is tested, and it is tested
                        // with contains against the position text.
                        val a=s.substring(0,s.indexOf('_'))
                        if (a.contains(position.toString())){
                            index2=index
                            break
                        }

                    }
                    if (index2!=-1){
                        itemView.lt_space.setErrorEnabled(true)
                        try {
                            var splt=array[index2].split("_")
                            if (splt.size>1){
                                // The text after the first underscore is placed directly in front
                                // of "Space exceeds the limit".
                                itemView.lt_space.setError("${splt[1]}Space exceeds the limit")
                            }
                        }catch (e: IndexOutOfBoundsException){
                            itemView.lt_space.setError("Space exceeds the limit")
                        }catch (e: Exception)
                        {
                            itemView.lt_space.setError("Space exceeds the limit")
                        }

                    }
                }

            }else{
                // With no space chosen, the row leaves AllError and joins gridError, because the
                // missing-space error replaces any blackout state.
                itemView.txt_space.setText("")
                itemView.lt_space.setErrorEnabled(true)
                itemView.lt_space.setError("Please Select Space")
                if (!CreateBookingActivity.AllError.isNullOrEmpty()){
                    CreateBookingActivity.AllError=(CreateBookingActivity.AllError.split(",") - position.toString()).joinToString(",")
                }
                if (!CreateBookingActivity.gridError.isNullOrEmpty()){
                    if (! CreateBookingActivity.gridError.split(",").contains(position.toString())){
                        CreateBookingActivity.gridError=CreateBookingActivity.gridError+","+position
                    }else{
                        CreateBookingActivity.gridError=CreateBookingActivity.gridError+""
                    }
                }else{
                    CreateBookingActivity.gridError=position.toString()
                }


            }

            // Only the first bind at a position stores a list, so later binds keep the original
            // entry.
            if (!sectionsArray.containsKey(position)){
                sectionsArray[position]=sectionList as ArrayList<KeyPairBoolData>
            }

            itemView.txt_hold.setText(mdetail.weightage.toString())
            itemView.txt_space.setOnClickListener {
                // The stored list is restored, and its flags are then reset from the row's current
                // sectionId, so the spinner opens showing this row's selection.
                sectionList=sectionsArray[position]!!
                val rowIds = mdetail.sectionId?.split(",") ?: listOf()
                sectionList.forEach { item ->
                    item.isSelected = rowIds.contains(item.id.toString()) || rowIds.contains("S_"+item.id.toString())
                }
                // The listener turns the picked items into comma-separated section and zone id
                // strings. "0" means none was picked, and the result goes to setMultiSectionEdit.
                itemView.spn_multisection.setItems(sectionList) { items ->
                    var sectionId=mdetail.sectionId?.split(",")
                    var zoneId=mdetail.zoneId?.split(",")
                    var sectionIds = "0"
                    var zoneIds= "0"
                    var SpinnerItem = "0"
                    var SpinnerList=""
                    var cnt=0
                    for (selected in items.indices) {

                        // An item counts if it is flagged selected, if it is a Section whose id is
                        // in the row's sectionId, plain or "S_" form, or if it is a Zone with
                        // "Z_"+id in zoneId.
                        if ( (items[selected].type == "Sections" && (sectionId!!.contains("S_" + items[selected].id) || sectionId.contains(items[selected].id.toString()))) || (items[selected].type == "Zones" && (zoneId!!.contains("Z_"+items[selected].id)))|| items[selected].isSelected == true) {
                            // Both ids still being "0" marks the first counted item, which becomes
                            // the label. Every later item adds to cnt.
                            if (sectionIds.equals("0") && zoneIds.equals("0")) {
                                SpinnerList = items[selected].name
                                SpinnerItem =items[selected].name
                            } else {
                                cnt++
                                SpinnerItem = "$SpinnerItem,${items[selected].name}"
                            }
                            if (items[selected].type == "Sections") {

                                if(sectionIds.equals("0"))
                                    sectionIds=""
                                sectionIds=sectionIds+items[selected].id.toString()
                                sectionIds=sectionIds+","

                            } else if (items[selected].type == "Zones") {

                                if(zoneIds.equals("0"))
                                    zoneIds=""
                                zoneIds=zoneIds+items[selected].id.toString()
                                zoneIds=zoneIds+","

                            }
                        }
                    }
                    // This drops the trailing comma that each appended id leaves behind.
                    if(!sectionIds.equals("0"))
                        sectionIds=sectionIds.substring(0,sectionIds.length-1)
                    if(!zoneIds.equals("0"))
                        zoneIds=zoneIds.substring(0,zoneIds.length-1)
                    if (cnt!=0)
                        // For example, with Sections A (id 4) and C (id 5) and Zone B (id 9)
                        // picked in that order, sectionIds is "4,5", zoneIds is "9", SpinnerItem
                        // is "A,B,C" and the label is "A + 2 more".
                        SpinnerList = "$SpinnerList + $cnt more"

                    val spinnerArrayAdapter = ArrayAdapter(context, R.layout.custom_dropdown, arrayOf(SpinnerList))
                    itemView.spn_multisection.setAdapter(spinnerArrayAdapter)
                    // The callback gets the adapter position at the time of the pick, not the bind
                    // position.
                    callback.setMultiSectionEdit(1, getAdapterPosition(), sectionIds, zoneIds,SpinnerItem)

                }

                // The spinner is opened from code, so tapping the text goes straight to the
                // picker.
                itemView.spn_multisection.performClick()
            }
            itemView.txt_hold.setOnClickListener {
                itemView.spn_multiweightage.performClick()
            }
            itemView.etxt_from_time.setOnClickListener {

                // Any Utils.time other than "12" selects a 24-hour dialog. The dialog opens at the
                // current clock time.
                val twentyFourHourMode: Boolean = !Utils.time.equals("12")
                val mcalendar: Calendar = Calendar.getInstance()
                var mHour = mcalendar.get(Calendar.HOUR_OF_DAY)
                var mMinute = mcalendar.get(Calendar.MINUTE)
                var timePickerDialog: TimePickerDialog? = null
                val previousFromTime = itemView.etxt_from_time.text.toString()

                timePickerDialog = TimePickerDialog(context!!, TimePickerDialog.OnTimeSetListener { timePicker, hour, minute ->
                    val currentTime: Calendar = Calendar.getInstance()
                    currentTime.set(Calendar.HOUR_OF_DAY, hour)
                    currentTime.set(Calendar.MINUTE, minute)
                    val pickedTimeString: String = SimpleDateFormat(Utils.tformat).format(currentTime.time)
                    val pickedTime2String: String = SimpleDateFormat(Utils.tformat).format(currentTime.time)
                    itemView.etxt_from_time.setText(pickedTimeString)

                    var to_time=itemView.etxt_to_time.text.toString()
                    var main_time=itemView.etxt_main_time.text.toString()
                    try {
                        if (to_time.length!=0){
                            // Times are compared as strings with compareTo. A to or main time that
                            // sorts before the new from time is raised to equal it.
                            if (to_time.compareTo(pickedTimeString)<0){
                                itemView.etxt_to_time.setText(pickedTimeString)
                            }
                        }
                        if (main_time.length!=0){
                            if (main_time.compareTo(pickedTimeString)<0){
                                itemView.etxt_main_time.setText(pickedTimeString)
                            }
                        }
                        // All three fields are sent after any raise, so the callback sees times
                        // that are already adjusted.
                        callback.setTime(getAdapterPosition(), itemView.etxt_from_time.text.toString(),itemView.etxt_main_time.text.toString(),itemView.etxt_to_time.text.toString())

                    }catch (e: ParseException){}
                },mHour,mMinute,twentyFourHourMode)
                timePickerDialog.setOnCancelListener {
                    // Cancelling keeps the from time shown before the dialog opened.
                    val pickedTimeString = previousFromTime
                    itemView.etxt_from_time.setText(pickedTimeString)
                }
                timePickerDialog.show()
            }

            itemView.etxt_to_time.setOnClickListener {

                val twentyFourHourMode: Boolean = !Utils.time.equals("12")
                val mcalendar: Calendar = Calendar.getInstance()
                var mHour = mcalendar.get(Calendar.HOUR_OF_DAY)
                var mMinute = mcalendar.get(Calendar.MINUTE)
                val previousToTime = itemView.etxt_to_time.text.toString()
                try {
                    var source = itemView.etxt_to_time.text
                    if (!source.isNullOrEmpty() && source.isNotEmpty()){
                        // The dialog starts at the shown to time. For example, "14:30" gives hour
                        // 14 and minute 30, and anything after a space is ignored. If parsing
                        // fails, the current clock time is kept.
                        mHour = source.split(":")[0].toInt()
                        mMinute = source.split(":").get(1).split(" ")[0].toInt()
                    }
                }catch (e: Exception){

                }
                var timePickerDialog = TimePickerDialog(context!!, TimePickerDialog.OnTimeSetListener { timePicker, hour, minute ->
                    val currentTime: Calendar = Calendar.getInstance()
                    currentTime.set(Calendar.HOUR_OF_DAY, hour)
                    currentTime.set(Calendar.MINUTE, minute)
                    val pickedTimeString: String = SimpleDateFormat(Utils.tformat).format(currentTime.time)
                    val pickedTime2String: String = SimpleDateFormat(Utils.tformat).format(currentTime.time)

                    var from_time=itemView.etxt_from_time.text
                    // An empty from time causes every pick to be ignored.
                    if (!from_time.isNullOrEmpty() && from_time.isNotEmpty()){
                        val fromTimeString=itemView.etxt_from_time.text.toString()
                        // The new to time is stored only when it sorts after the from time and
                        // any main time. Otherwise the pick is dropped without a message.
                        if (fromTimeString.compareTo(pickedTimeString)<0){
                            var main_time=itemView.etxt_main_time.text
                            val mainTimeString=itemView.etxt_main_time.text.toString()
                            if (main_time.isNullOrEmpty() || mainTimeString.compareTo(pickedTimeString)<0){
                                itemView.etxt_to_time.setText(pickedTimeString)
                                callback.setTime(getAdapterPosition(), itemView.etxt_from_time.text.toString(),itemView.etxt_main_time.text.toString(),itemView.etxt_to_time.text.toString())
                            }
                        }
                    }
                },mHour,mMinute,twentyFourHourMode)
                timePickerDialog.setOnCancelListener {
                    // Cancelling keeps the to time shown before the dialog opened.
                    val pickedTimeString = previousToTime
                    itemView.etxt_to_time.setText(pickedTimeString)
                }
                timePickerDialog.show()
            }

            itemView.etxt_suffix.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Every change to the suffix copies the text of all three time fields, along with
                // the suffix, into the row at getAdapterPosition.
                override fun afterTextChanged(s: Editable?) {
                    orderList .get(getAdapterPosition()).fromTime1=itemView.etxt_from_time.text.toString()
                    orderList .get(getAdapterPosition()).toTime1=itemView.etxt_to_time.text.toString()
                    orderList .get(getAdapterPosition()).mainTime1=itemView.etxt_main_time.text.toString()
                    orderList.get(getAdapterPosition()).suffix=itemView.etxt_suffix.text.toString()
                }
            })
            //spinner 2 events ------------------------------------

            var selectionPostion=-1
            if (mdetail.weightageList!=null && mdetail.weightageList!!.size>0){
                var count=0
                var flag=0

                var arraySpinner = java.util.ArrayList<String>()
                // The placeholder sits at index 0, so a 1-based count over weightageList lines up
                // with the spinner indices.
                arraySpinner.add("Select WeightAge")

                mdetail.weightageList!!.forEach {
                    count+=1
                    arraySpinner.add(it.displayName!!)

                    // An item matches if the text before its underscore equals weightage, if its
                    // id equals weightage, or if it is the first entry without an underscore while
                    // nothing has matched yet. The last match wins. For example, with weightage 3,
                    // "Tentative" (id 1) is matched first, then "3_Hold" gives selectionPostion 2
                    // and becomes the hold text.
                    if ((it.displayName!!.contains("_") && it.displayName!!.split("_")[0].equals(mdetail.weightage.toString()))|| mdetail.weightage==it.id || (!it.displayName!!.contains("_") && flag==0)){
                        flag=1
                        selectionPostion=count
                        itemView.txt_hold.setText(it.displayName)
                    }
                }
                val spinnerArrayAdapter = ArrayAdapter(context, R.layout.custom_spinner_item,R.id.custom_spinner_item, arraySpinner)
                itemView.spn_multiweightage.setAdapter(spinnerArrayAdapter)
            }
            if (selectionPostion!=-1){
                // With no match, the spinner stays where it was and txt_hold shows the raw
                // weightage number set earlier.
                itemView.spn_multiweightage.setSelection(selectionPostion)
            }
            itemView.spn_multisection.setTag(position)
            itemView.spn_multiweightage.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(parent: AdapterView<*>, view: View?,
                                            position: Int, id: Long) {

                    // For an ArrayAdapter the id equals the position. The placeholder is 0 and is
                    // ignored, and id-1 turns the rest into an index into weightageList.
                    if (id.toInt()!=0){
                        callback.setMultiWeightageEdit(1, getAdapterPosition(), id.toInt() - 1)
                    }
                }

                override fun onNothingSelected(parentView: AdapterView<*>) {
                }

            }
        }
    }
}
