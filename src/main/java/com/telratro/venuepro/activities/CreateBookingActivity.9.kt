package com.telratro.venuepro.activities

import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import com.telratro.venuepro.R
import com.telratro.venuepro.api.BookingCalendarService
import com.telratro.venuepro.callbacks.ClientDetailsCallback
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.EventInfoDetails
import com.telratro.venuepro.model.apiDataModel.KeyValueSection
import com.telratro.venuepro.model.apiDataModel.MultiEventDetails
import com.telratro.venuepro.model.apiDataModel.MultipleEvents
import com.telratro.venuepro.presenter.IBookedData
import com.telratro.venuepro.utils.Utils
import com.google.gson.Gson
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import java.text.SimpleDateFormat

class CreateBookingActivity : AppCompatActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, IBookedData, ClientDetailsCallback,
    ColorPickerDialogListener {
    private var bookingService: BookingCalendarService? = null
    private var details: EventInfoDetails? = null
    private var weightageId = 0
    private var mWeightageList: ArrayList<CommonDropDown> = ArrayList<CommonDropDown>()
    private var statusId = 2
    private var mdetails: ArrayList<MultiEventDetails> = ArrayList<MultiEventDetails>()
    private var groupDates: ArrayList<String> = ArrayList<String>()
    private var groupedEvents: ArrayList<MultipleEvents> = ArrayList<MultipleEvents>()
    

    /**
     * These fields are static. They persist across activity instances and outlive any single
     * screen until they are reset.
     */
    companion object {
        @JvmField
        var sectionId = "0"
        @JvmField
        var zoneId = "0"
        @JvmField
        var gridError=""
        @JvmField
        var confirmTentativeError=""
    }



    // confirmTentativeError holds comma-separated "position_sectionPrefix" entries, one per row
    // whose selected sections include one flagged "true".
    fun setSelectedWeightageList(position: Int, weightageList: ArrayList<CommonDropDown>?, adapterValue: ArrayList<String>?, cd: Map<String, CommonDropDown>?,section: ArrayList<KeyValueSection>) {
        // Rows in mdetails take priority, then rows in groupedEvents. Any other position,
        // including -1, falls through to the single-event weightage spinner.
        if((position>-1 && mdetails!=null && mdetails!!.size > position)) {
            var ids: String?=null
            // Only a section whose displayName is exactly "true" (case-sensitive) marks this row
            // for confirmTentativeError.
            val position_option: Int = section.indexOfFirst { it.displayName.equals("true", ignoreCase = false) }

            if(position_option!=-1) {
                if (confirmTentativeError.isNotEmpty())
                {  val wd:ArrayList<String> = ArrayList(confirmTentativeError.split(","))
                    // Entries are matched by the row position before the first '_'. trim() is
                    // needed because joinToString below uses its default ", " separator, which
                    // leaves a leading space on later entries.
                    val removeIndex: Int = wd.indexOfFirst { (it.substring(0,(it.indexOf('_')))).trim() == position.toString() }
                    if(removeIndex==-1)
                    { confirmTentativeError = confirmTentativeError+","+position.toString()+"_"+(section!!.get(position_option).id!!.substring(0,(section!!.get(position_option).id!!.indexOf('_')))) }
                    else {  wd.removeAt(removeIndex)
                        // The default separator is ", ". For example, ["1_4", "2_7"] becomes "1_4,
                        // 2_7".
                        if(wd.size > 0){ ids = wd.joinToString { weightageText -> weightageText }
                            confirmTentativeError = ids+","+position.toString()+"_"+(section!!.get(position_option).id!!.substring(0,(section!!.get(position_option).id!!.indexOf('_'))))
                        }
                        else
                        { confirmTentativeError = position.toString()+"_"+(section!!.get(position_option).id!!.substring(0,(section!!.get(position_option).id!!.indexOf('_'))))  }  }
                }
                else
                {confirmTentativeError = position.toString()+"_"+(section!!.get(position_option).id!!.substring(0,(section!!.get(position_option).id!!.indexOf('_'))))}

            }
            else
            {
                if (confirmTentativeError.isNotEmpty())
                { val wd:ArrayList<String> = ArrayList(confirmTentativeError.split(","))
                    val removeIndex: Int = wd.indexOfFirst { (it.substring(0,(it.indexOf('_')))).trim() == position.toString() }
                    // If the row has no flagged section and no entry, confirmTentativeError stays
                    // unchanged.
                    if(removeIndex==-1) { } else {
                        wd.removeAt(removeIndex)
                        ids = wd.joinToString { weightageText -> weightageText }
                        // Removing the only entry leaves confirmTentativeError empty, because
                        // joining an empty list gives "".
                        confirmTentativeError = ids
                    } } }
            // The new weightage list is stored before the grid is redrawn, so the refreshed rows
            // show it.
            mdetails!!.get(position).setWeightageList(weightageList)
            // Any earlier grid error is cleared whenever a row's weightage is updated.
            gridError=""
            // The grid adapter may not be set yet. In that case only the data changes and the
            // redraw is skipped.
            if(findViewById<RecyclerView>(R.id.rc_multiEvents).adapter!=null) {
                val adapter = findViewById<RecyclerView>(R.id.rc_multiEvents).adapter
                adapter!!.notifyDataSetChanged()    }
        }
        else if((position>-1 && groupedEvents!=null && groupedEvents!!.size > position)) {


            val position_option: Int = section.indexOfFirst { it.displayName.equals("true", ignoreCase = false) }
            var ids: String?=null

            if(position_option!=-1) {
                if (confirmTentativeError.isNotEmpty())
                {  val wd:ArrayList<String> = ArrayList(confirmTentativeError.split(","))
                    val removeIndex: Int = wd.indexOfFirst { (it.substring(0,(it.indexOf('_')))).trim() == position.toString() }
                    if(removeIndex==-1)
                    { confirmTentativeError = confirmTentativeError+","+position.toString()+"_"+(section!!.get(position_option).id!!.substring(0,(section!!.get(position_option).id!!.indexOf('_')))) }
                    else {
                        wd.removeAt(removeIndex)
                        if(wd.size > 0){
                            ids = wd.joinToString { weightageText -> weightageText }
                            confirmTentativeError = ids+","+position.toString()+"_"+(section!!.get(position_option).id!!.substring(0,(section!!.get(position_option).id!!.indexOf('_'))))
                        }
                        else {
                            confirmTentativeError = position.toString()+"_"+(section!!.get(position_option).id!!.substring(0,(section!!.get(position_option).id!!.indexOf('_'))))
                        }
                    } }
                else {
                    confirmTentativeError = position.toString()+"_"+(section!!.get(position_option).id!!.substring(0,(section!!.get(position_option).id!!.indexOf('_'))))
                }

            }
            else    {
                if (confirmTentativeError.isNotEmpty())
                { val wd:ArrayList<String> = ArrayList(confirmTentativeError.split(","))
                    val removeIndex: Int = wd.indexOfFirst { (it.substring(0,(it.indexOf('_')))).trim() == position.toString() }
                    if(removeIndex==-1) { } else {
                        wd.removeAt(removeIndex)
                        ids = wd.joinToString { weightageText -> weightageText }
                        confirmTentativeError = ids
                    } } }
            gridError=""
            groupedEvents!!.get(position).setWeightageList(weightageList)
            if(findViewById<RecyclerView>(R.id.rc_multiEvents).adapter!=null) {
                val adapter = findViewById<RecyclerView>(R.id.rc_multiEvents).adapter
                adapter!!.notifyDataSetChanged()    }
        }
        else
        {
        // In single-event mode the spinner entries come from adapterValue, not from weightageList.
        findViewById<AppCompatSpinner>(R.id.spn_weightage).adapter = ArrayAdapter(this, R.layout.custom_spinner_item, adapterValue!!)
        mWeightageList = weightageList!!
        if(details!=null && details!!.weightage!=0)
        { weightageId = details!!.weightage
            val weightage: CommonDropDown? = cd!![details!!.weightage.toString()]
            val indexofweightage = mWeightageList.indexOf(weightage)
            // The index is shifted by one from mWeightageList to the spinner's entries. If the
            // saved weightage is not in cd or the list, indexOf gives -1 and the selection becomes
            // 0.
            findViewById<AppCompatSpinner>(R.id.spn_weightage).setSelection(indexofweightage + 1)   }
        else {
            // This picks the first entry that has no '_' and is not the "Select Weightage" label.
            // Kotlin's first throws NoSuchElementException if no entry qualifies.
            val weightageValue = adapterValue.first { it-> (!it.contains("_") && !it.equals("Select Weightage")) }
            val indexofweightages = adapterValue.indexOf(weightageValue)
            if (!weightageValue.isNullOrEmpty() && indexofweightages > 0) {
                // weightageId holds the spinner index here, while the branch above stores
                // details.weightage.
                weightageId = indexofweightages
                findViewById<AppCompatSpinner>(R.id.spn_weightage).setSelection(indexofweightages)
            }
        } } }

    override fun setMultiSectionEdit(type: Int, position: Int, sectionids: String, zoneids: String, sectionNames: String) {

        if(type==1) {
            if(mdetails!=null && mdetails!!.size>0) {
                mdetails!!.get(position).setSectionName(sectionNames)
                mdetails!!.get(position).setSectionId(sectionids)
                mdetails!!.get(position).setZoneId(zoneids)
                var date = ""
                val originalFormat = SimpleDateFormat(Utils.sformat)
                val targetFormat = SimpleDateFormat("yyyy-MM-dd")
                // If EventDate does not parse, date stays "" and the times sent below begin with a
                // space.
                try { date = targetFormat.format(originalFormat.parse(mdetails!!.get(position).EventDate)) }catch (ex: Exception){  }

                // The weightage request uses the row's own from and to times on the reformatted
                // date, together with the activity-level statusId, which starts at 2.
                bookingService!!.getWeightageOfSelectedDate(
                    position,
                    date+" "+ mdetails!!.get(position).fromTime,
                    date+" "+mdetails!!.get(position).toTime,
                    mdetails!!.get(position).sectionId!!,
                    mdetails!!.get(position).zoneId!!,
                    mdetails!!.get(position).id,
                    statusId,this)
            }
        }
        else if(type==2) {
            if(groupedEvents!=null && groupedEvents!!.size>0) {
                var date = ""
                groupedEvents!!.get(position).setSectionName(sectionNames)
                groupedEvents!!.get(position).setSectionId(sectionids)
                groupedEvents!!.get(position).setZoneId(zoneids)
                val originalFormat = SimpleDateFormat(Utils.sformat)
                val targetFormat = SimpleDateFormat("yyyy-MM-dd")
                // groupDates is indexed in step with groupedEvents. A missing date leaves date
                // empty.
                try { date = groupDates.get(position) }catch (ex: Exception){  }
                // Event statuses 0 and 2 are both sent as 2. Any other status is passed through as
                // it is.
                if(groupedEvents!!.get(position).eventStatus==0 || groupedEvents!!.get(position).eventStatus==2)
                { bookingService!!.getWeightageOfSelectedDate(
                    position,
                    "$date 00:00",
                    "$date 23:59",
                    sectionids,
                    zoneids,
                    groupedEvents!!.get(position).id,
                    2,this) }

                else { bookingService!!.getWeightageOfSelectedDate(
                    position,
                    "$date 00:00",
                    "$date 23:59",
                    sectionids,
                    zoneids,
                    groupedEvents!!.get(position).id,
                    groupedEvents!!.get(position).eventStatus,this) }
            }
        }
    }



    override fun setMultiEventGrid(multiEventDetails: List<MultiEventDetails>?) {
        // The old rows are cleared before the new list replaces them. Any adapter still holding
        // the old list sees it empty.
        if(mdetails!=null && mdetails!!.size>0) {
            mdetails!!.clear()
        }
        if(multiEventDetails!=null) {
            Log.i("hhjjj", Gson().toJson(multiEventDetails))
            Log.i("hhjjj", Gson().toJson(multiEventDetails))
            // The incoming list must actually be an ArrayList, or this cast throws
            // ClassCastException.
            mdetails = multiEventDetails as ArrayList<MultiEventDetails>
            // A click is simulated on the grid details view so its handler rebuilds the grid from
            // the new mdetails.
            findViewById<TextView>(R.id.txt_grid_details).performClick()
         }
    }


}
