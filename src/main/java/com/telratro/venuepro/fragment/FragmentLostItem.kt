/*
 * Shows a list of lost-item records in a RecyclerView and lets the user narrow it by category tab,
 * date range and a search box. The list is fetched through LostAndFoundServices.getMyItemList with
 * this fragment as the ILostAndFoundList receiver, and results come back through LostFoundListing,
 * which refills the shared backing list and refreshes the adapter. The tab index and the two pairs
 * of date strings are shared state: every tab click and filter action rebuilds the request from
 * them. The adapter reports row actions back through LostItemEditCallback, and these open other
 * activities with bundles built from the tapped record.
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
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cbs.com.bmr.Utilities.MyActivity
import com.applandeo.materialcalendarview.getDatesRange
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.DatePicker
import com.applandeo.materialcalendarview.builders.DatePickerBuilder
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener
import com.telratro.venuepro.R
import com.telratro.venuepro.activities.CreateLostItemAddressActivity
import com.telratro.venuepro.activities.CreateLostItemNewActivity
import com.telratro.venuepro.activities.LostMatchListActivity
import com.telratro.venuepro.adapter.FoundItemListAdapter as LostItemListAdapter
import com.telratro.venuepro.api.LostAndFoundServices
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.LostFoundListing
import com.telratro.venuepro.model.apiDataModel.ReturnDetails
import com.telratro.venuepro.presenter.ILostAndFoundList
import com.telratro.venuepro.utils.Utils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.wang.avi.AVLoadingIndicatorView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Acts as click listener for its own views, receiver for list results from the service, and
 * callback target for the row adapter, so all three paths change the same fields.
 */
class FragmentLostItem : Fragment(), View.OnClickListener , ILostAndFoundList, LostItemListAdapter.LostItemEditCallback{
    /**
     * Filled from the "isLost" argument in processBundle and stays null before that; the add
     * button unwraps it with !!, so it must be set first.
     */
    var isLost: Boolean? = null
    /**
     * Selection handed to the adapter through setValues; this fragment replaces the whole list,
     * either with the adapter's own list in onEnableClick or with a new empty one when selection
     * mode ends.
     */
    var selectedList = ArrayList<Int>()
    /**
     * Selection-mode flag sent to the adapter with the selection: true after onEnableClick, false
     * when the return button finds nothing selected.
     */
    var isEnabled: Boolean = false
    /**
     * Pending start date as "yyyy-MM-dd", or empty; the picker sets it while the filter dialog is
     * open, and it only affects requests once Apply copies it into cstartRange.
     */
    var startRange: String = ""
    /**
     * Committed start date used by every tab request; a range filter is sent only when both this
     * and cendRange are non-empty.
     */
    var cstartRange: String = ""
    var endRange: String = ""
    var cendRange: String = ""

    /**
     * Created in onCreateView and set up by calling its LostAndFoundServices(context) method;
     * later code unwraps it with !!, so it must not be used before onCreateView.
     */
    var lostAndFoundServices: LostAndFoundServices? = null
    /**
     * Category index sent with each list request and as "itemType" to the create screen: 0 for
     * All, 1 object, 2 vehicle, 3 person, as set by the tab handlers.
     */
    var selectedtab = 0
    /**
     * Assigned in onViewCreated; LostFoundListing and the search box both use it, so neither may
     * run before that assignment.
     */
    private lateinit var mlostitemAdapter: LostItemListAdapter
    private  var myPreference: MyPreference?=null
    /**
     * Filled in place rather than replaced, so the adapter, which holds this same instance in both
     * list slots, always sees the latest results.
     */
    private val mLostItemList = ArrayList<LostFoundListing>()


    companion object {
        // Stores the flag under "isLost"; processBundle reads arguments with !!, so a fragment
        // built without these arguments throws when its view is created.
        fun newInstance(isLost: Boolean): FragmentLostItem {
            val args = Bundle()
            args.putBoolean("isLost", isLost)
            val fragment = FragmentLostItem()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The service needs a context, so it is built here rather than at field initialisation,
        // when no context is attached yet.
        lostAndFoundServices = LostAndFoundServices()
        lostAndFoundServices!!.LostAndFoundServices(requireContext())
        myPreference = MyPreference(context)

        return inflater.inflate(R.layout.fragment_lostitem, container, false)

    }

    /**
     * Order matters: arguments are read and clicks wired before the first request, and the adapter
     * must exist before the first result reaches LostFoundListing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        processBundle()
        initCallbacks()
        // First load is always the All tab (selectedtab starts at 0) with no date range.
        lostAndFoundServices!!.getMyItemList(
            this,
            requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar),
            "Lost",
            selectedtab
        )
        // context is attached during onViewCreated; the !! throws only if the let block yields
        // null.
        mlostitemAdapter = context?.let {
            LostItemListAdapter(
                it, mLostItemList, mLostItemList, selectedList, isEnabled, this
            )
        }!!
        initRecyclerView()
        initSearch()
    }

    /**
     * Filters rows on the client side through the adapter's Filter, using the whole current text
     * of the search box, not just the changed part.
     */
    private fun initSearch() {
        requireView().findViewById<EditText>(R.id.edit_search).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the field again instead of using s, so the filter always gets the full
                // text; an empty string is passed through to the filter as well.
                mlostitemAdapter.filter.filter(requireView().findViewById<EditText>(R.id.edit_search).text.toString())
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mlostitemAdapter.filter.filter(requireView().findViewById<EditText>(R.id.edit_search).text.toString())
            }
        })
    }




    /**
     * Binds the adapter built in onViewCreated, so this must run after that assignment.
     */
    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerview_lostitem).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_lostitem).adapter =
            mlostitemAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerview_lostitem).isNestedScrollingEnabled
    }


    /**
     * getBoolean returns false if the key is missing, but bundle!! throws when the fragment has no
     * arguments at all.
     */
    private fun processBundle() {
        val bundle = arguments
        isLost = bundle!!.getBoolean("isLost")
    }

    /**
     * Four tabs plus the add and return buttons go through onClick, while the filter button uses
     * its own lambda to open the dialog.
     */
    private fun initCallbacks() {
        requireView().findViewById<FloatingActionButton>(R.id.txt_add).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.button2).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.layout_object).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_All).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.layout_vehicle).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.layout_person).setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.txt_filter).setOnClickListener {
            showFilterDialog()
        }
    }
    /**
     * Builds a new full-screen dialog on each open. Its Apply, cancel and Clear All buttons move
     * values between the pending pair (startRange/endRange) and the committed pair
     * (cstartRange/cendRange), so reopening shows what was last applied.
     */
    private fun showFilterDialog() {
        val dialog = context?.let { Dialog(it) }
        dialog!!.setCancelable(true)
        dialog.setContentView(R.layout.dialog_lostfound_filters)
        // Copies the window's current attributes and then widens only width and height, leaving
        // the other window settings as they are.
        val lp: WindowManager.LayoutParams = WindowManager.LayoutParams()
        lp.copyFrom(dialog.getWindow()!!.getAttributes())
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.getWindow()?.setAttributes(lp)

        // Captured by the date-label listener below; it stays null unless both pending dates were
        // set when the dialog opened.
        var datesRange: List<Calendar>? = null


        // The label and preselection are prepared only when both ends exist; a half-set range
        // leaves the label with its layout default.
        if (startRange.isNotEmpty()) {
            if (endRange.isNotEmpty()) {
                // Stored dates use "yyyy-MM-dd" while the label uses the display pattern from
                // Utils.sformat, so each date is parsed and then reformatted.
                val outputFormat = SimpleDateFormat(Utils.sformat)
                val inputFormat = SimpleDateFormat("yyyy-MM-dd")
                var startdate: Date? = null
                var enddate: Date? = null
                // If either stored string fails to parse, the exception is only printed and the
                // label is not updated.
                try {
                    startdate = inputFormat.parse(startRange)
                    enddate = inputFormat.parse(endRange)

                    val outputStartText = outputFormat.format(startdate)
                    val outputEndText = outputFormat.format(enddate)

                    dialog.findViewById<TextView>(R.id.txt_date_range).text =
                        "${outputStartText} - ${outputEndText}"
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                // Widen the stored range by one day on each side for the picker selection
                val calendarstart: Calendar = Calendar.getInstance()
                calendarstart.time = startdate
                calendarstart.add(Calendar.DATE, -1)
                val calendarend: Calendar = Calendar.getInstance()
                calendarend.time = enddate
                calendarend.add(Calendar.DATE, 1)
                // getDatesRange leaves out both end days, so the list holds exactly the stored
                // days: a stored range of three days preselects those three days.
                datesRange = calendarstart.getDatesRange(calendarend)
            }
        }


        // Apply commits the pending range and reloads the current tab, sending the range only when
        // both ends are set and otherwise loading without dates.
        dialog.findViewById<TextView>(R.id.txt_apply)
            .setOnClickListener {

                // Copies the pending value as it is: a non-empty start is kept and an empty one
                // stays empty.
                cstartRange = if (startRange.isNotEmpty()) startRange else ""
                cendRange = if (endRange.isNotEmpty()) endRange else ""
                if (cstartRange.isNotEmpty() && cendRange.isNotEmpty()) {
                    lostAndFoundServices!!.getMyItemList(
                        this,
                        requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar),
                        "Lost",
                        selectedtab,
                        cstartRange,
                        cendRange
                    )
                } else {
                    lostAndFoundServices!!.getMyItemList(
                        this,
                        requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar),
                        "Lost",
                        selectedtab
                    )
                }
                dialog.dismiss()
            }
        // Cancel throws away any range picked during this dialog session by restoring the pending
        // pair from the committed pair, and makes no request.
        dialog.findViewById<ImageView>(R.id.id_cancel_filter).setOnClickListener {
            startRange = if (cstartRange.isNotEmpty()) cstartRange else ""
            endRange = if (cendRange.isNotEmpty()) cendRange else ""
            dialog.dismiss()
        }
        // Empties both pairs and reloads the current tab with no date range; the selected tab and
        // the search text are kept.
        dialog.findViewById<TextView>(R.id.clearAll_textView)
            .setOnClickListener {
                cstartRange = ""
                startRange = ""
                endRange = ""
                cendRange = ""
                lostAndFoundServices!!.getMyItemList(
                    this,
                    requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar),
                    "Lost",
                    selectedtab
                )
                dialog.dismiss()
            }

            // Opens a range picker; a selection updates only the pending pair and the label, and
            // nothing is requested until Apply.
            dialog.findViewById<TextView>(R.id.txt_date_range)
                .setOnClickListener {
                    // Snapshot of the range worked out when the dialog opened; later picks in the
                    // same session do not change what the picker preselects.
                    val localdatesRange: List<Calendar>? = datesRange
                    val builder = DatePickerBuilder(requireContext(), object : OnSelectDateListener { override fun onSelect(calendar: List<Calendar>) {

                            // Uses the first and last entries of the returned list as the range
                            // ends, so picking a single day makes start and end the same date.
                            if (calendar != null && calendar.size > 0) {
                                val outputFormat = SimpleDateFormat(Utils.sformat)
                                val inputFormat = SimpleDateFormat("yyyy-MM-dd")
                                // Saved in the storage format that the list requests and the
                                // dialog-opening code parse.
                                startRange = inputFormat.format(calendar[0].time)
                                endRange = inputFormat.format(calendar[calendar.size - 1].time)
                                val outputStartText = outputFormat.format(calendar[0].time)
                                val outputEndText =
                                    outputFormat.format(calendar[calendar.size - 1].time)

                                dialog.findViewById<TextView>(R.id.txt_date_range).text =
                                    "${outputStartText} - ${outputEndText}"
                            }
                        }})
                            .pickerType(CalendarView.RANGE_PICKER)
                            .headerColor(R.color.primary)
                    // Preselects days only when both pending ends are set and a range was worked
                    // out when the dialog opened.
                    if (startRange.isNotEmpty()) {
                        if (endRange.isNotEmpty()) {
                            if (localdatesRange != null && localdatesRange.size > 0) {
                                builder.setSelectedDays(localdatesRange)
                            }
                        }
                    }


                    val picker: DatePicker = builder.build()
                    picker.show()

                }
            dialog.show()
        }

    /**
     * v!! throws on a null view; ids not listed fall through to the empty else.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {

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
            // Passes the list type and the current tab to the create screen, so a new item starts
            // in the category being viewed.
            R.id.txt_add -> {
                val intent = Bundle()
                intent.putBoolean("isLost", isLost!!)
                intent.putInt("itemType", selectedtab)
                context?.let { MyActivity.launchWithBundle(it, CreateLostItemNewActivity::class.java, intent) }

}
            // The return button either starts a bulk return or leaves selection mode. With a
            // non-empty adapter selection, the ids are joined with commas (for example 4 and 7
            // become "4,7") and sent as "id" with isReturn true; otherwise the button hides and
            // the adapter gets an empty selection with selection mode off.
            R.id.button2 -> {
                val intent = Bundle()
                // The adapter's own selection decides the action here, not this fragment's
                // selectedList.
                if (mlostitemAdapter.getSelected() != null) {
                    if (mlostitemAdapter.getSelected()!!.size > 0) {
                        intent.putString("id", mlostitemAdapter.getSelected()!!.joinToString(","))
                        intent.putBoolean("isReturn", true)
                        context?.let { it1 ->
                            MyActivity.launchWithBundle(
                                it1,
                                CreateLostItemAddressActivity::class.java,
                                intent
                            )
                        }
                    } else {
                        isEnabled = false
                        requireView().findViewById<Button>(R.id.button2).visibility = View.GONE
                        selectedList= ArrayList<Int>()
                        mlostitemAdapter.setValues(selectedList, isEnabled)
                    }
                } else {
                    isEnabled = false
                    requireView().findViewById<Button>(R.id.button2).visibility = View.GONE
                    selectedList= ArrayList<Int>()
                    mlostitemAdapter.setValues(selectedList, isEnabled)
                }


            }
            else -> {}
        }
    }

        /**
         * Tab 0 handler. Clearing the search box also fires the TextWatcher, which resets the
         * adapter filter. The chosen tab gets the rounded drawable and selected text colour, the
         * other three get the plain background and cancel_color text, and the list is reloaded
         * with the committed range if both ends are set.
         */
        private fun AllClick() {
            requireView().findViewById<EditText>(R.id.edit_search).setText("")
            selectedtab=0
            requireView().findViewById<TextView>(R.id.btn_All)
                .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
            context?.let { ContextCompat.getColor(it, R.color.incident_text_select_color) }?.let {
                requireView().findViewById<TextView>(R.id.btn_All).setTextColor(it)
            }

            context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_vehicle).setBackgroundColor(it)
            }
            context?.let { ContextCompat.getColor(it, R.color.cancel_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_vehicle).setTextColor(it)
            }


            context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_object).setBackgroundColor(it)
            }
            context?.let { ContextCompat.getColor(it, R.color.cancel_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_object).setTextColor(it)
            }

            context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_person).setBackgroundColor(it)
            }
            context?.let { ContextCompat.getColor(it, R.color.cancel_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_person).setTextColor(it)
            }

            // Only the committed pair is used, so a range picked in the dialog but never applied
            // has no effect on tab switches.
            if(cstartRange.isNotEmpty() && cendRange.isNotEmpty()){
                lostAndFoundServices!!.getMyItemList(this,requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar),"Lost",selectedtab,cstartRange,cendRange)
            }else{
                lostAndFoundServices!!.getMyItemList(this,requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar),"Lost",selectedtab)
            }

        }

        /**
         * Same steps as AllClick for tab 1: clear search, restyle the four tabs, then reload with
         * the committed range when both ends are set.
         */
        private fun ObjectClick() {
            requireView().findViewById<EditText>(R.id.edit_search).setText("")

            selectedtab=1
            requireView().findViewById<TextView>(R.id.layout_object)
                .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
            context?.let { ContextCompat.getColor(it, R.color.incident_text_select_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_object).setTextColor(it)
            }

            context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_vehicle).setBackgroundColor(it)
            }
            context?.let { ContextCompat.getColor(it, R.color.cancel_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_vehicle).setTextColor(it)
            }

            context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_person).setBackgroundColor(it)
            }
            context?.let { ContextCompat.getColor(it, R.color.cancel_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_person).setTextColor(it)
            }

            context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let {
                requireView().findViewById<TextView>(R.id.btn_All).setBackgroundColor(it)
            }
            context?.let { ContextCompat.getColor(it, R.color.cancel_color) }?.let {
                requireView().findViewById<TextView>(R.id.btn_All).setTextColor(it)
            }

            if(cstartRange.isNotEmpty() && cendRange.isNotEmpty()){
                lostAndFoundServices!!.getMyItemList(this,requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar),"Lost",selectedtab,cstartRange,cendRange)
            }else{
                lostAndFoundServices!!.getMyItemList(this,requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar),"Lost",selectedtab)
            }


        }

        /**
         * Same steps as AllClick for tab 2, with this tab styled as selected and the other three
         * reset.
         */
        private fun VehicleClick() {
            requireView().findViewById<EditText>(R.id.edit_search).setText("")

            selectedtab=2
            requireView().findViewById<TextView>(R.id.layout_vehicle)
                .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
            context?.let { ContextCompat.getColor(it, R.color.incident_text_select_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_vehicle).setTextColor(it)
            }

            context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_object).setBackgroundColor(it)
            }
            context?.let { ContextCompat.getColor(it, R.color.cancel_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_object).setTextColor(it)
            }

            context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_person).setBackgroundColor(it)
            }
            context?.let { ContextCompat.getColor(it, R.color.cancel_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_person).setTextColor(it)
            }

            context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let {
                requireView().findViewById<TextView>(R.id.btn_All).setBackgroundColor(it)
            }
            context?.let { ContextCompat.getColor(it, R.color.cancel_color) }?.let {
                requireView().findViewById<TextView>(R.id.btn_All).setTextColor(it)
            }

            if(cstartRange.isNotEmpty() && cendRange.isNotEmpty()){
                lostAndFoundServices!!.getMyItemList(this,requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar),"Lost",selectedtab,cstartRange,cendRange)
            }else{
                lostAndFoundServices!!.getMyItemList(this,requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar),"Lost",selectedtab)
            }


        }

        /**
         * Same steps as AllClick for tab 3, with this tab styled as selected and the other three
         * reset.
         */
        private fun PersonClick() {
            requireView().findViewById<EditText>(R.id.edit_search).setText("")

            selectedtab=3
            requireView().findViewById<TextView>(R.id.layout_person)
                .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
            context?.let { ContextCompat.getColor(it, R.color.incident_text_select_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_person).setTextColor(it)
            }

            context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_object).setBackgroundColor(it)
            }
            context?.let { ContextCompat.getColor(it, R.color.cancel_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_object).setTextColor(it)
            }

            context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_vehicle).setBackgroundColor(it)
            }
            context?.let { ContextCompat.getColor(it, R.color.cancel_color) }?.let {
                requireView().findViewById<TextView>(R.id.layout_vehicle).setTextColor(it)
            }

            context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let {
                requireView().findViewById<TextView>(R.id.btn_All).setBackgroundColor(it)
            }
            context?.let { ContextCompat.getColor(it, R.color.cancel_color) }?.let {
                requireView().findViewById<TextView>(R.id.btn_All).setTextColor(it)
            }


            if(cstartRange.isNotEmpty() && cendRange.isNotEmpty()){
                lostAndFoundServices!!.getMyItemList(this,requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar),"Lost",selectedtab,cstartRange,cendRange)
            }else{
                lostAndFoundServices!!.getMyItemList(this,requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar),"Lost",selectedtab)
            }
        }


    /**
     * Result callback from getMyItemList: replaces the rows in place and refreshes the whole
     * adapter, so each load fully replaces the previous result, including for an empty list.
     */
    override fun LostFoundListing(lostFoundListing: java.util.ArrayList<LostFoundListing>) {
        mLostItemList.clear()
        mLostItemList.addAll(lostFoundListing)
        mlostitemAdapter.notifyDataSetChanged()
    }

    override fun PersonCharityList(
        lostFoundListing: java.util.ArrayList<ReturnDetails>
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Writes the record's id, reporter, and lost and found flags to MyPreference before launching
     * the match screen, which can read them from there as well as from the bundle. Person details
     * are added only when reportedByType is 2, and in that branch reportedBy!! throws if the
     * record has no reporter.
     */
    override fun onEditClick(position: Int) {
        // position indexes mLostItemList directly, so it must be a position in the unfiltered
        // backing list.
        val value: LostFoundListing = mLostItemList[position]
        val bundle = Bundle()
        myPreference!!.setLostId(value.id.toString())
        myPreference!!.setReturnedTo(value.reportedBy.toString())
        myPreference!!.setIsLost(value.isLost)
        myPreference!!.setIsFound(value.isFound)
        bundle.putInt("ItemId", value.id)
        if (value.reportedByType != null && value.reportedByType==2) {
            bundle.putString("firstName",value.firstName)
            bundle.putString("lastName",value.lastName)
            bundle.putString("Mobile",value.mobileNumber)
            bundle.putString("Address",value.address1)
            bundle.putString("Address2",value.address2)
            bundle.putString("postalCode",value.postalCode)
            bundle.putString("ProofId",value.idProofNo)
            bundle.putString("ProofType",value.idProofType)
            bundle.putString("peopleGender",value.peopleGender)
            bundle.putInt("reportedBy", value.reportedBy!!)
            bundle.putString("peoplePhoto",value.peoplePhoto)
        }
        context?.let { MyActivity.launchWithBundle(it, LostMatchListActivity::class.java, bundle) }
    }

    /**
     * Starts a single-item return with the same "id" and "isReturn" keys as the bulk return, so
     * the address screen receives either one id or a comma-joined list in the same field.
     */
    override fun onReturnClick(position: Int) {
        val value: LostFoundListing = mLostItemList[position]
        val currentDate = java.util.Calendar.getInstance().timeInMillis

        val bundle = Bundle()
        bundle.putString("id", value.id.toString())
        bundle.putBoolean("isReturn", true)
        context?.let { MyActivity.launchWithBundle(it, CreateLostItemAddressActivity::class.java, bundle) }
    }

    /**
     * The adapter starts selection mode: this fragment takes over the adapter's list, shows the
     * return button and sends the state back so the rows show selection.
     */
    override fun onEnableClick(selectedList: ArrayList<Int>) {
        isEnabled = true
        this.selectedList = selectedList
        requireView().findViewById<Button>(R.id.button2).visibility = View.VISIBLE
        mlostitemAdapter.setValues(selectedList, isEnabled)

    }



}
