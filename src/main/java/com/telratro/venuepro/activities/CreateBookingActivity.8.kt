package com.telratro.venuepro.activities

import android.view.View
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import com.androidbuts.multispinnerfilter.KeyPairBoolData
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch
import com.telratro.venuepro.R
import com.telratro.venuepro.api.BookingCalendarService
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.callbacks.ClientDetailsCallback
import com.telratro.venuepro.model.apiDataModel.CalendarDropDown
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.EventInfoDetails
import com.telratro.venuepro.presenter.IBookedData
import com.google.android.material.textfield.TextInputEditText
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import java.text.SimpleDateFormat

// Booking screen: section, zone, secondary space, category and primary incharge handling.
class CreateBookingActivity : AppCompatActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    IBookedData, ClientDetailsCallback, ColorPickerDialogListener {
    private var bookingService: BookingCalendarService? = null
    private var catId: Int = 0
    var mSectionList: List<KeyPairBoolData> = ArrayList()
    private var mSpaceComboList: List<CalendarDropDown> = ArrayList()
    var mSecondaryList: List<KeyPairBoolData> = ArrayList()
    var mPrimaryInchargeList: List<CommonDropDown> = ArrayList()
    var mCategoryList: List<CommonDropDown> = ArrayList()
    var data: IBookedData? = null

    private var details: EventInfoDetails? = null
    private var eventdetailid: Int = 0
    private var inchargeId: Int = 0
    private var inchargeName: String? = null
    private var myPreference: MyPreference? = null
    private var selectedDate: String? = null
    private var statusId = 2

    override fun getSectionList(
        spaceComboList: MutableList<CalendarDropDown>?,
        sectionList: MutableList<KeyPairBoolData>?,
        name: String?,
        sectionid: String,
        zoneId: String
    ) {
        // Both lists must be non-null; a null from the caller throws here before any view is
        // touched.
        mSectionList = sectionList!!
        mSpaceComboList = spaceComboList!!
        findViewById<MultiSpinnerSearch>(R.id.spn_section).setSearchEnabled(true)
        val toHour: SimpleDateFormat
        val toHour1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        toHour = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val sdf1 = SimpleDateFormat("yyyy-MM-dd")

        if (!name.isNullOrEmpty()) {
            findViewById<TextInputEditText>(R.id.lbl_section).setText(name)
            osectionId = sectionid
            ozoneId = zoneId
            sectionId = sectionid
            sectionNameList = name

            // The zone is appended only when both ids are real (not empty and not "0"). For
            // example, section "3" and zone "7" become "3,7", while a zone of "0" leaves sectionId
            // as "3".
            if (sectionid.isNotEmpty() && sectionId != "0" && zoneId.isNotEmpty() && zoneId != "0") {
                sectionId += ",$zoneId"
            }
            // selectedDate must be in the "yyyy-MM-dd'T'HH:mm" form or parse throws. The start
            // keeps its time but drops the 'T', and the end is that day at 23:59.
            bookingService!!.getWeightageOfSelectedDate(-1, toHour.format(toHour1.parse(selectedDate)), sdf1.format(toHour1.parse(selectedDate)) + " 23:59", sectionid, zoneId, eventdetailid, statusId, this@CreateBookingActivity)
        }
        // Disables the spaces that belong to the space combo being toggled.
        findViewById<MultiSpinnerSearch>(R.id.spn_section).setChangeListener { items, id, z ->
            val selectedSpacComboList = mSpaceComboList.filter { it.isSpaceCombo && it.id!! == id }
            // Only the first combo matching the toggled id is used, and its member ids come from
            // the comma-separated spaceInCombo.
            val list = selectedSpacComboList.map { it.spaceInCombo!!.split(",") }.firstOrNull()
            if (list != null && list.size > 0) {
                val refreshedItems = items.map {
                    // The "Z_" and "S_" prefixes on the toggled id decide whether zones or
                    // sections in the combo are locked. Checking one box disables them and
                    // unchecking enables them again.
                    if (it.type == "Zones" && list.contains(
                            it.id.toString()
                        ) && id.contains("Z_")
                    ) {
                        if (z) {
                            it.isDisabled = true
                        } else {
                            it.isDisabled = false
                        }
                    } else if (it.type == "Sections" && list.contains(it.id.toString()) && id.contains("S_")) {
                        if (z) {
                            it.isDisabled = true
                        } else {
                            it.isDisabled = false
                        }
                    } else {
                        it.isDisabled = false
                    }
                }
            }
            // The items are changed in place, so the same list is returned to the spinner.
            return@setChangeListener items
        }

        findViewById<MultiSpinnerSearch>(R.id.spn_section).setItems(mSectionList as MutableList<KeyPairBoolData>?) { items ->

            var secctionIds = "0"
            var zoneIds = "0"
            var firstname = ""
            // The previous split ids are reset so that a selection with no zones cannot keep an
            // old zone id.
            osectionId = "0"
            ozoneId = "0"
            for (position in items.indices) {
                if (items[position].isSelected) {
                    // Both id strings still being "0" means nothing has been collected yet, so
                    // this item starts the name list instead of being appended to it.
                    if (secctionIds == "0" && zoneIds == "0") {
                        firstname = items[position].name
                        sectionNameList = items[position].name
                    } else {
                        firstname += "," + items[position].name
                        sectionNameList += "," + items[position].name
                    }
                    if (items[position].type == "Sections") {
                        // "0" stands for "none selected", so the first real id replaces it rather
                        // than being appended to it.
                        if (secctionIds == "0") secctionIds = ""
                        secctionIds += items[position].id
                        secctionIds += ","
                    } else if (items[position].type == "Zones") {
                        if (zoneIds == "0") zoneIds = ""
                        zoneIds += items[position].id
                        zoneIds += ","
                    }
                }
            }
            // Worked example: selecting sections 4 and 5 and zone 9 gives secctionIds "4,5," and
            // zoneIds "9,". That makes sectionId "4,5,9," (trimmed below to "4,5,9"), osectionId
            // "4,5" and ozoneId "9".
            if (secctionIds == "0" && zoneIds == "0") {
                sectionId = "0"
                osectionId = "0"
                ozoneId = "0"
            } else sectionId = ""
            // Each part ends with a comma, so the two parts join without an extra separator, and
            // only the final trailing comma is cut.
            if (secctionIds != "0") sectionId += secctionIds
            if (zoneIds != "0") sectionId += zoneIds
            if (secctionIds != "0") osectionId = secctionIds!!.substring(0, secctionIds!!.length - 1)
            if (zoneIds != "0") ozoneId = zoneIds!!.substring(0, zoneIds!!.length - 1)

            if (sectionId!!.isNotEmpty() && sectionId != "0") sectionId = sectionId!!.substring(
                0,
                sectionId!!.length - 1
            )


            verifyMaxBlackout()

            val multiSpin = firstname.toString()
            val adapterMuli = ArrayAdapter(
                this@CreateBookingActivity, R.layout.sp_layout_item,
                arrayOf(multiSpin)
            )
            findViewById<MultiSpinnerSearch>(R.id.spn_section).adapter = adapterMuli
            findViewById<TextInputEditText>(R.id.lbl_section).setText(multiSpin)

            // The weightage is refreshed only while statusId is 2, and the split section and zone
            // ids are passed instead of the combined one.
            if (statusId == 2) {
                bookingService!!.getWeightageOfSelectedDate(-1, toHour.format(toHour1.parse(selectedDate)), sdf1.format(toHour1.parse(selectedDate)) + " 23:59", osectionId, ozoneId, eventdetailid, statusId, this@CreateBookingActivity)
            }
        }
    }

    override fun getSecondaryList(sectionList: MutableList<KeyPairBoolData>?) {
        mSecondaryList = sectionList!!
        findViewById<MultiSpinnerSearch>(R.id.spn_secondary_space).setSearchEnabled(false)
        findViewById<MultiSpinnerSearch>(R.id.spn_secondary_space).setItems(mSecondaryList as MutableList<KeyPairBoolData>?) { items ->

            var zoneIds = "0"
            var firstname = ""
            var multiSpin = ""
            // Counts the selected items after the first one, so the label reads, for example,
            // "Hall A + 2 more".
            var moreCount = 0
            for (position in items.indices) {
                if (items[position].isSelected) {
                    if (zoneIds == "0") {
                        firstname = items[position].name
                        zoneIds = ""
                    } else {
                        moreCount++
                    }

                    zoneIds += items[position].id.toString()
                    // The separator depends on the item's position in the whole list, not on
                    // whether it is the last selected item.
                    if (position != (items.size - 1)) zoneIds += ","

                }
            }
            if (moreCount != 0) {
                multiSpin = "$firstname" + " + " + moreCount.toString() + " more"
            } else multiSpin = firstname
            val adapterMuli = ArrayAdapter(
                this@CreateBookingActivity, R.layout.sp_layout_item,
                arrayOf(multiSpin)
            )
            findViewById<MultiSpinnerSearch>(R.id.spn_secondary_space).adapter = adapterMuli

            secondarySpace = zoneIds
            findViewById<TextInputEditText>(R.id.lbl_secondary_space).setText(multiSpin)
        }

    }

    override fun getCategoryList(
        categoryList: ArrayList<CommonDropDown>?,
        cd: MutableMap<String, CommonDropDown>?,
        defaultId: String
    ) {
        mCategoryList = categoryList!!

        // Category values from the loaded event details take priority over the default, which is
        // applied only when no event category is set.
        if (details != null && details?.eventCategory != "0" && details?.eventCategory != null) {

            catId = details?.eventCategory!!.toInt()

            // Spinner rows are offset by one from mCategoryList. An id missing from cd gives index
            // -1, which selects row 0.
            val pos = mCategoryList.indexOf(cd!![details?.eventCategory])

            findViewById<AppCompatSpinner>(R.id.spn_evnt_category).setSelection(pos + 1)
            return
        }
        // An empty or "0" default leaves both catId and the spinner unchanged.
        if (defaultId.isNotEmpty() && defaultId != "0") {
            catId = defaultId.toInt()
            val pos = mCategoryList.indexOf(cd!![defaultId])
            findViewById<AppCompatSpinner>(R.id.spn_evnt_category).setSelection(pos + 1)
        }
    }

    override fun getVenueList(
        venueList: ArrayList<CommonDropDown>?,
        cd: MutableMap<String, CommonDropDown>?
    ) {
        TODO("Not yet implemented")
    }

    override fun getPrimaryInchargeList(
        primaryInchargeList: ArrayList<CommonDropDown>?,
        cd: MutableMap<String, CommonDropDown>?
    ) {
        mPrimaryInchargeList = primaryInchargeList!!

        // Incharge values from the loaded event details take priority, and the current user is the
        // fallback.
        if (details != null && details?.inchargeId != 0 && details?.inchargeId != null) {

            inchargeId = details?.inchargeId!!

            val pos = mPrimaryInchargeList.indexOf(cd!!.get(details?.inchargeId.toString()))

            findViewById<AppCompatSpinner>(R.id.spn_primary_incharge).setSelection(pos + 1)

            // inchargeName is set only when the id is found, so a missing id keeps the earlier
            // name.
            if (pos != -1) {
                inchargeName = mPrimaryInchargeList[pos].displayName
            }

            return
        }

        // If userId is not numeric, toInt throws here and the exception is swallowed. In that case
        // inchargeId and the selection keep their earlier values.
        try {

            if (!myPreference!!.userId.isNullOrEmpty()) {
                inchargeId = myPreference!!.userId.toInt()

                val pos = mPrimaryInchargeList.indexOf(cd!!.get(myPreference!!.userId))

                findViewById<AppCompatSpinner>(R.id.spn_primary_incharge).setSelection(pos + 1)

                if (pos != -1) {
                    inchargeName = mPrimaryInchargeList[pos].displayName
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * These fields are static, so they are shared across every instance of the screen and keep
     * their values after it closes.
     */
    companion object {
        @JvmField
        var sectionId = "0"
        @JvmField
        var osectionId = "0"
        @JvmField
        var ozoneId = "0"
        @JvmField
        var secondarySpace = "0"
        @JvmField
        var sectionNameList = ""
    }

}
