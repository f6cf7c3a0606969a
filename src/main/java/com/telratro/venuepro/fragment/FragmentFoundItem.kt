/*
 * Shows a searchable, filterable list of found items and sends the user on to create, match or
 * return them. When its view is created it reads the isLost flag from its arguments, wires the
 * click listeners and asks LostAndFoundServices for the "Found" list. It then binds
 * FoundItemListAdapter to mLostItemList, and results come back through the LostFoundListing
 * callback, which refills that same list. Each refetch depends on a category tab (selectedtab) and
 * a date range, which is staged in startRange/endRange and committed to cstartRange/cendRange by
 * the filter dialog. The adapter reports edit, return and selection events back through
 * LostItemEditCallback, and a multi-select mode held in isEnabled and selectedList drives the bulk
 * return on button2.
 */
package com.telratro.venuepro.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import cbs.com.bmr.Utilities.MyActivity
import com.applandeo.materialcalendarview.getDatesRange
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.builders.DatePickerBuilder
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener
import com.telratro.venuepro.R
import com.telratro.venuepro.activities.CreateLostItemAddressActivity
import com.telratro.venuepro.activities.CreateLostItemNewActivity
import com.telratro.venuepro.activities.LostMatchListActivity
import com.telratro.venuepro.adapter.FoundItemListAdapter
import com.telratro.venuepro.api.LostAndFoundServices
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.LostFoundListing
import com.telratro.venuepro.model.apiDataModel.ReturnDetails
import com.telratro.venuepro.presenter.ILostAndFoundList
import com.telratro.venuepro.utils.Utils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.fragment_lostitem.*

class FragmentFoundItem : Fragment(), View.OnClickListener, ILostAndFoundList,
    FoundItemListAdapter.LostItemEditCallback {

    // Read from the arguments in processBundle, so it stays null until onViewCreated runs;
    // txt_add's handler forces it non-null when it forwards the flag to the create screen.
    var isLost: Boolean? = null

    // Values the adapter reports as selected in multi-select mode. It is replaced by the list
    // handed to onEnableClick, reset to a fresh empty list when button2 finds nothing selected,
    // and passed back to the adapter together with isEnabled through setValues.
    var selectedList: ArrayList<Int> = ArrayList()
    // True while multi-select mode is on: onEnableClick sets it and button2 clears it when the
    // adapter has no selection.
    var isEnabled: Boolean = false

    // Draft range ends in yyyy-MM-dd form, written by the date picker and shown in the dialog.
    // They affect fetches only once Apply copies them into cstartRange/cendRange. An empty string
    // means that end is unset.
    var startRange: String = ""
    // Committed range ends used by Apply and by every tab click. The dialog's cancel icon copies
    // them back over the draft so that an abandoned pick is discarded.
    var cstartRange: String = ""
    var endRange: String = ""
    var cendRange: String = ""

    // Created and given the context in onCreateView; every list fetch goes through it with this
    // fragment as the result listener.
    var lostAndFoundServices: LostAndFoundServices? = null

    // Category tab index passed to each fetch: 0 All, 1 object, 2 vehicle, 3 person, as set by the
    // four tab handlers. It is also forwarded as itemType when adding an item.
    var selectedtab: Int = 0

    companion object {
        /**
         * Puts the flag in the arguments Bundle rather than a field, because the framework
         * restores arguments when it recreates the fragment; processBundle reads it back under the
         * same "isLost" key.
         */
        fun newInstance(isLost: Boolean): FragmentFoundItem {
            val args = Bundle()

            args.putBoolean("isLost", isLost)
            val fragment = FragmentFoundItem()
            fragment.arguments = args
            return fragment
        }


    }

    // Backing list shared by reference with the adapter, so it must be refilled in place rather
    // than reassigned.
    private var mLostItemList: ArrayList<LostFoundListing> = ArrayList()


    // Assigned in onViewCreated after the first fetch is started; the search box, button2, the
    // result callback and onEnableClick all use it.
    private lateinit var mFoundItemAdapter: FoundItemListAdapter


    // Used by onEditClick to store the chosen item's details before it opens the match screen.
    private var myPreference: MyPreference? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The service object needs its initialiser called with the context before getMyItemList is
        // used, so both steps happen here, ahead of onViewCreated.
        lostAndFoundServices = LostAndFoundServices()
        lostAndFoundServices!!.LostAndFoundServices(requireContext())
        myPreference = MyPreference(context)
        return inflater.inflate(R.layout.fragment_lostitem, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // processBundle runs first so isLost is set before any click handler can read it. The
        // first fetch asks for the "Found" list of the starting tab (0, All) with no date range.
        processBundle()
        initCallbacks()
        lostAndFoundServices!!.getMyItemList(
            this,
            getView()!!.findViewById(R.id.Progress_bar),
            "Found",
            selectedtab,

        )

        // The adapter receives mLostItemList for both list parameters plus the current selection
        // state and this fragment as its callback. The context is present here because the view
        // has just been created.
        mFoundItemAdapter = context?.let {
            FoundItemListAdapter(
                it, mLostItemList,
                mLostItemList, selectedList, isEnabled,this
            )
        }!!

        initRecyclerView()
        initSearch()
    }

    // Typing in edit_search hands the whole current text to the adapter's filter, so rows are
    // narrowed on the adapter side without a new fetch.
    private fun initSearch() {

        edit_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                mFoundItemAdapter.filter.filter(edit_search.text.toString())

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mFoundItemAdapter.filter.filter(edit_search.text.toString())

            }

        })

    }

    private fun initRecyclerView() {
        // A vertical list of found items, drawn by the shared adapter.
        recyclerview_lostitem.layoutManager = LinearLayoutManager(context)
        recyclerview_lostitem.adapter = mFoundItemAdapter
        recyclerview_lostitem.isNestedScrollingEnabled
    }

    // Precondition: arguments must already be set, as newInstance does. getBoolean yields false if
    // the key is absent.
    private fun processBundle() {
        val args = arguments!!
        this.isLost = args.getBoolean("isLost")
    }

    // Every tab, add and bulk-return view is routed to onClick. Only the filter label gets its own
    // lambda, which opens the date filter dialog.
    private fun initCallbacks() {
        txt_add.setOnClickListener(this)
        btn_All.setOnClickListener(this)
        button2.setOnClickListener(this)
        layout_object.setOnClickListener(this)
        layout_vehicle.setOnClickListener(this)
        layout_person.setOnClickListener(this)

        txt_filter.setOnClickListener {
            showFilterDialog()
        }


    }

    // Builds a fresh full-screen dialog each time it is opened. Its controls manage the two-stage
    // range. Picking dates changes only the draft fields, and Apply commits them and refetches.
    // The cancel icon rolls the draft back to the committed values. Clear All empties both and
    // refetches without dates.
    private fun showFilterDialog() {
        val dialog = context?.let { Dialog(it) }!!
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_lostfound_filters)

        // Copying the window's current attributes and overriding only width and height stretches
        // the dialog to fill the screen while keeping its other settings.
        val layoutManager = WindowManager.LayoutParams()
        layoutManager.copyFrom(dialog.window!!.attributes)
        layoutManager.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutManager.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = layoutManager

        // Stays null unless a draft range exists when the dialog opens; when set, it preselects
        // those days in the picker.
        var dateRange: List<Calendar>? = null
        // Reopening the dialog with a draft range restores its label: both ends are parsed from
        // yyyy-MM-dd, reformatted with Utils.sformat and shown as "start - end".
        if (startRange.length != 0 && endRange.length != 0) {
            val dateFormat: DateFormat = SimpleDateFormat(Utils.sformat)
            val dateFormat2: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            var startDate: Date? = null
            var eDate: Date? = null
            try {
                startDate = dateFormat2.parse(startRange)
                eDate = dateFormat2.parse(endRange)
                val startDate_ = dateFormat.format(startDate)
                val eDate_ = dateFormat.format(eDate)

                dialog.findViewById<TextView>(R.id.txt_date_range).text = "$startDate_ - $eDate_"

            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // Widen the preselected range by one day on each side
            val startCal = Calendar.getInstance()
            startCal.time = startDate
            startCal.add(Calendar.DATE, -1)

            val endCal = Calendar.getInstance()
            endCal.time = eDate
            endCal.add(Calendar.DATE, 1)
            // getDatesRange turns the two widened calendars into the list of days the picker is
            // asked to highlight.
            dateRange = startCal.getDatesRange(endCal)

        }

        // Apply commits the draft: an empty draft end becomes an empty committed end. The fetch
        // carries dates only when both committed ends are non-empty; otherwise it falls back to
        // the plain call for the current tab.
        dialog.findViewById<TextView>(R.id.txt_apply).setOnClickListener {
            if (startRange.length != 0) {
                cstartRange = startRange
            }else{
                cstartRange = ""
            }
            if (endRange.length != 0) {
                cendRange = endRange
            }else{
                cendRange = ""
            }
            // For example, if only a start was ever picked, cendRange is empty and the tab's list
            // is reloaded with no date filter.
            if (cstartRange.length == 0 || cendRange.length == 0 ) {
                lostAndFoundServices!!.getMyItemList(
                    this,
                    getView()!!.findViewById(R.id.Progress_bar),
                    "Found",
                    selectedtab
                )
            }else{
                lostAndFoundServices!!.getMyItemList(
                    this,
                    getView()!!.findViewById(R.id.Progress_bar),
                    "Found",
                    selectedtab,
                    cstartRange,
                    cendRange
                )
            }
            dialog.dismiss()
        }

        // Cancel discards any new pick by copying the committed values back into the draft, so the
        // next opening of the dialog shows the range actually in force. No fetch is made.
        dialog.findViewById<ImageView>(R.id.id_cancel_filter).setOnClickListener {
            if (cstartRange.length != 0) {
                startRange = cstartRange
            }else{
                startRange = ""

            }
            if (cendRange.length != 0) {

                endRange = cendRange
            }else{
                endRange = ""

            }

            dialog.dismiss()
        }
        // Clear All resets both the draft and the committed ends, then reloads the current tab
        // without a range.
        dialog.findViewById<TextView>(R.id.clearAll_textView).setOnClickListener {
            cstartRange = ""
            startRange = ""
            endRange = ""
            cendRange = ""

            lostAndFoundServices!!.getMyItemList(
                this,
                getView()!!.findViewById(R.id.Progress_bar),
                "Found",
                selectedtab
            )
            dialog.dismiss()
        }


        // Opens a range picker whose listener writes the first and last returned days into the
        // draft fields in yyyy-MM-dd and updates the label in the display format. For example, a
        // pick of five days sets startRange from element 0 and endRange from element 4.
        dialog.findViewById<TextView>(R.id.txt_date_range).setOnClickListener {
            val datePickerBuilder =
                DatePickerBuilder(requireContext(), object : OnSelectDateListener { override fun onSelect(calendar: List<Calendar>) {
                    if (calendar != null && calendar.size > 0) {
                        val dateFormat: DateFormat = SimpleDateFormat(Utils.sformat)
                        val dateFormat2: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                        startRange = dateFormat2.format(calendar.get(0).time)
                        endRange = dateFormat2.format(calendar.get(calendar.size - 1).time)
                        val startDate_ = dateFormat.format(calendar.get(0).time)
                        val eDate_ =
                            dateFormat.format(calendar.get(calendar.size - 1).time)
                        dialog.findViewById<TextView>(R.id.txt_date_range).text =
                            "$startDate_ - $eDate_"
                    }
                }}).pickerType(CalendarView.RANGE_PICKER)
                    .headerColor(R.color.primary)
            // Preselection needs both draft ends plus the non-empty dateRange computed when the
            // dialog opened; a pick made earlier in the same dialog session does not change
            // dateRange.
            if (startRange.length != 0 && endRange.length != 0 && dateRange != null && dateRange.size > 0) {
                datePickerBuilder.setSelectedDays(dateRange)
            }
            val picker = datePickerBuilder.build()

            picker.show()
        }


        dialog.show()
    }

    // v is forced non-null. Every view registered in initCallbacks except txt_filter arrives here.
    override fun onClick(v: View?) {
        when (v!!.id) {
            // Starts item creation, carrying the fragment's lost/found flag and the current tab as
            // itemType.
            R.id.txt_add -> {
                val bundle = Bundle()
                bundle.putBoolean("isLost", isLost!!)
                bundle.putInt("itemType", selectedtab)
                context?.let {
                    MyActivity.launchWithBundle(
                        it, CreateLostItemNewActivity::class.java,
                        bundle
                    )
                }


            }
            // Bulk return: a non-empty selection from the adapter is joined with commas, so [4, 9]
            // becomes "4,9", and sent as "id" with isReturn true, the same keys onReturnClick uses
            // for one item. With no selection the button instead leaves multi-select mode, hides
            // itself and pushes an empty selection to the adapter.
            R.id.button2 -> {
                val bundle = Bundle()
                val selectList = mFoundItemAdapter.getSelected()
                if (selectList != null && selectList.size > 0) {
                    val getListValueInString: String = selectList.joinToString(separator = ",")
                    bundle.putString("id", getListValueInString)
                    bundle.putBoolean("isReturn", true)
                    context?.let {
                        MyActivity.launchWithBundle(
                            it, CreateLostItemAddressActivity::class.java,
                            bundle
                        )
                    }
                }else{
                    isEnabled = false
                    button2.visibility = View.GONE
                    selectedList = ArrayList<Int>()
                    mFoundItemAdapter.setValues(selectedList,isEnabled)

                }



            }
            R.id.btn_All -> {
                AllClick()
            }
            R.id.layout_object -> {
                ObjectClick()
            }
            R.id.layout_vehicle -> {
                VehicleClick()
            }
            R.id.layout_person -> {
                PersonClick()
            }
        }
    }

    // Each tab handler follows the same pattern. It highlights its own view with the rounded
    // background and selected text colour, paints the other three with the plain tab colours,
    // records its index in selectedtab and refetches. Colours are applied only while the fragment
    // has a context.
    private fun AllClick() {
        btn_All.setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
        selectedtab = 0
        context?.let {
            btn_All.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.incident_text_select_color
                )
            )
        }
        context?.let {
            layout_vehicle.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.incident_tab_background_color
                )
            )
        }
        context?.let {
            layout_vehicle.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.cancel_color
                )
            )
        }
        context?.let {
            layout_object.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.incident_tab_background_color
                )
            )
        }
        context?.let {
            layout_object.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.cancel_color
                )
            )
        }
        context?.let {
            layout_person.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.incident_tab_background_color
                )
            )
        }
        context?.let {
            layout_person.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.cancel_color
                )
            )
        }

        // The committed range carries across tab switches, and the dated call is chosen only when
        // both ends are set.
        if (cstartRange.length != 0 && cendRange.length != 0) {
            lostAndFoundServices!!.getMyItemList(
                this,
                getView()!!.findViewById(R.id.Progress_bar),
                "Found",
                selectedtab,
                cstartRange,
                cendRange
            )
        } else {
            lostAndFoundServices!!.getMyItemList(
                this,
                getView()!!.findViewById(R.id.Progress_bar),
                "Found",
                selectedtab
            )
        }



    }

    // Tab index 1; otherwise the same restyle and refetch steps as AllClick.
    private fun ObjectClick() {
        layout_object.setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
        selectedtab = 1
        context?.let {
            layout_object.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.incident_text_select_color
                )
            )
        }
        context?.let {
            layout_vehicle.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.incident_tab_background_color
                )
            )
        }
        context?.let {
            layout_vehicle.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.cancel_color
                )
            )
        }
        context?.let {
            btn_All.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.incident_tab_background_color
                )
            )
        }
        context?.let {
            btn_All.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.cancel_color
                )
            )
        }
        context?.let {
            layout_person.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.incident_tab_background_color
                )
            )
        }
        context?.let {
            layout_person.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.cancel_color
                )
            )
        }

        if (cstartRange.length != 0 && cendRange.length != 0) {
            lostAndFoundServices!!.getMyItemList(
                this,
                getView()!!.findViewById(R.id.Progress_bar),
                "Found",
                selectedtab,
                cstartRange,
                cendRange
            )
        } else {
            lostAndFoundServices!!.getMyItemList(
                this,
                getView()!!.findViewById(R.id.Progress_bar),
                "Found",
                selectedtab
            )
        }

    }

    // Tab index 2; same restyle and refetch steps as the other tabs.
    private fun VehicleClick() {
        layout_vehicle.setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
        selectedtab = 2
        context?.let {
            layout_vehicle.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.incident_text_select_color
                )
            )
        }
        context?.let {
            layout_object.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.incident_tab_background_color
                )
            )
        }
        context?.let {
            layout_object.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.cancel_color
                )
            )
        }
        context?.let {
            btn_All.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.incident_tab_background_color
                )
            )
        }
        context?.let {
            btn_All.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.cancel_color
                )
            )
        }
        context?.let {
            layout_person.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.incident_tab_background_color
                )
            )
        }
        context?.let {
            layout_person.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.cancel_color
                )
            )
        }

        if (cstartRange.length != 0 && cendRange.length != 0) {
            lostAndFoundServices!!.getMyItemList(
                this,
                getView()!!.findViewById(R.id.Progress_bar),
                "Found",
                selectedtab,
                cstartRange,
                cendRange
            )
        } else {
            lostAndFoundServices!!.getMyItemList(
                this,
                getView()!!.findViewById(R.id.Progress_bar),
                "Found",
                selectedtab
            )
        }
    }

    // Tab index 3; same restyle and refetch steps as the other tabs.
    private fun PersonClick() {
        layout_person.setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
        selectedtab = 3
        context?.let {
            layout_person.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.incident_text_select_color
                )
            )
        }
        context?.let {
            layout_object.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.incident_tab_background_color
                )
            )
        }
        context?.let {
            layout_object.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.cancel_color
                )
            )
        }
        context?.let {
            btn_All.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.incident_tab_background_color
                )
            )
        }
        context?.let {
            btn_All.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.cancel_color
                )
            )
        }
        context?.let {
            layout_vehicle.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.incident_tab_background_color
                )
            )
        }
        context?.let {
            layout_vehicle.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.cancel_color
                )
            )
        }
        if (cstartRange.length != 0 && cendRange.length != 0) {
            lostAndFoundServices!!.getMyItemList(
                this,
                getView()!!.findViewById(R.id.Progress_bar),
                "Found",
                selectedtab,
                cstartRange,
                cendRange
            )
        } else {
            lostAndFoundServices!!.getMyItemList(
                this,
                getView()!!.findViewById(R.id.Progress_bar),
                "Found",
                selectedtab
            )
        }

    }


    // Result callback from the service. Clearing and refilling mLostItemList keeps the instance
    // the adapter was built with, so notifyDataSetChanged redraws with the new rows. Assigning a
    // new list would leave the adapter holding the old one.
    override fun LostFoundListing(lostFoundListing: ArrayList<LostFoundListing>) {

            mLostItemList.clear()
            mLostItemList.addAll(lostFoundListing)

        mFoundItemAdapter.notifyDataSetChanged()
    }

    override fun PersonCharityList(lostFoundListing: java.util.ArrayList<ReturnDetails>) {
        TODO("Not yet implemented")
    }

    // position indexes mLostItemList directly. Before the match screen opens, the item's id, its
    // lost and found flags, and the current user as the reported-to employee are stored in
    // MyPreference; the id is also passed as "ItemId".
    override fun onEditClick(position: Int) {
        val listing = mLostItemList.get(position)
        val bundle = Bundle()
        myPreference!!.setFoundId(listing.id.toString())
        myPreference!!.setEmployeeReportedTo(myPreference!!.userId)
        myPreference!!.setIsLost(listing.isLost)
        myPreference!!.setIsFound(listing.isFound)
        bundle.putInt("ItemId", listing.id)
        context?.let {
            MyActivity.launchWithBundle(it, LostMatchListActivity::class.java, bundle)
        }
    }

    // A single-item return uses the same "id" and "isReturn" keys as the bulk path, with the id as
    // a one-element string.
    override fun onReturnClick(position: Int) {
        val listing = mLostItemList.get(position)
        val bundle = Bundle()
        bundle.putString("id", listing.id.toString())
        bundle.putBoolean("isReturn", true)
        context?.let {
            MyActivity.launchWithBundle(it, CreateLostItemAddressActivity::class.java,bundle)
        }
    }

    // Called by the adapter when selection starts. It stores the adapter's list, shows the
    // bulk-return button and echoes the list and the enabled flag back through setValues so the
    // adapter's state matches the fragment's.
    override fun onEnableClick(selectedList: ArrayList<Int>) {
        isEnabled = true
        this.selectedList = selectedList
        button2.visibility = View.VISIBLE
        mFoundItemAdapter.setValues(selectedList,isEnabled)
    }

}
