/*
 * Lists event tickets and lets the user narrow them with an Active/Closed tab, a department
 * spinner, an event picker and a full-screen filter dialog. The fragment is the callback target
 * for every TicketService request it makes, and the results come back through ticketList,
 * ticketDepartmentCategory and getEventNameList. Filter choices live in mutable fields: 0/1 flags,
 * the selected_status and selected_priority code lists, and "0"/"1" strings. Each fetch path turns
 * these into request arguments before calling the service. Every ticket result ends in
 * populateData or the Filter, which replace the child container with a FragmentNewTicketItemList
 * showing the current list.
 */
package com.telratro.venuepro.fragment

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.androidbuts.multispinnerfilter.KeyPairBoolData
import com.androidbuts.multispinnerfilter.SingleSpinnerListener
import com.androidbuts.multispinnerfilter.SingleSpinnerSearch
import com.telratro.venuepro.R
import com.telratro.venuepro.api.TicketService
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.callbacks.FragmentCallback
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.MasterDepartment
import com.telratro.venuepro.model.apiDataModel.Tickets
import com.telratro.venuepro.presenter.ITicketDepartment
import com.telratro.venuepro.presenter.ITicketList
import com.telratro.venuepro.utils.RoundedCornerDrawable
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.wang.avi.AVLoadingIndicatorView

import java.util.Collections
import java.util.Comparator
import java.util.stream.Collectors

/**
 * Implements the list, department and fragment-launch callbacks, the refresh listener, Runnable
 * and Filterable all on itself. That lets it pass `this` to every service call, to
 * SwipeRefreshLayout.post and to its own event filter.
 */
class FragmentMyTickets : Fragment(), View.OnClickListener, ITicketList, ITicketDepartment, SwipeRefreshLayout.OnRefreshListener,
    Runnable, Filterable,
    FragmentCallback {

    companion object {
        @JvmField
        var mRefreshLayout: SwipeRefreshLayout? = null
    }

    /**
     * Selected tab: 0 means Active and uses getActiveTicketsList with all filter arguments, 1
     * means Closed and uses getMyTicketsList with only flag and department. ticketList also uses
     * it to decide whether to group results by assignee.
     */
    var flag: Int = 0
    private var myPreference: MyPreference? = null
    /**
     * Dialog toggle flags, each 0 or 1. A status flag is 1 exactly when its code is in
     * selected_status: new is "1", inprogress "2", closed "3", reopen "4", feedback "5", resolved
     * "6", hold "8" and escalated "9".
     */
    var status_new = 0
    var status_inprogress = 0
    /**
     * Closed starts at 0 like the other status flags, matching the empty selected_status, and
     * "all off" and "clear all" set it back to 0.
     */
    var status_closed = 0
    var status_reopen = 0
    var status_feedback = 0
    var status_resolved = 0
    var status_escalated = 0
    var status_hold = 0
    /**
     * Set to 1 only when all eight status flags are 1, whether by tapping the "all" chip or by
     * turning on the last individual status. Turning off any status resets it to 0.
     */
    var status_all = 0
    /**
     * Department id sent with every fetch; 0 stands for the spinner's first, all-departments row.
     */
    var sDepartmentId = 0
    /**
     * Priority flags follow the same 0/1 pattern as the status flags, with low "1", medium "2" and
     * high "3" in selected_priority; priority_all is 1 only when all three are set.
     */
    var priority_all = 0
    var priority_low = 0
    var priority_medium = 0
    var priority_high = 0
    /**
     * Many handlers replace this with a fresh TicketService before fetching; the tab click
     * handlers reuse the existing one.
     */
    var ticketService: TicketService? = null
    /**
     * Event id chosen in the event picker, or empty when none is chosen. ticketList re-applies it
     * after every reload, so a picked event keeps narrowing fresh results until onClear empties
     * it.
     */
    var selectedEvent: String = ""
    /**
     * Department rows from ticketDepartmentCategory; spinner position n maps to index n-1 because
     * position 0 is the all-departments row.
     */
    private var mDepartmentList: ArrayList<CommonDropDown> = ArrayList()
    /**
     * List currently shown. It is reassigned by ticketList, by the Filter and by onClear, and
     * sorted in place by populateData.
     */
    private var mTicketList: ArrayList<Tickets> = ArrayList()
    /**
     * Closed tickets grouped by trimmed assignee id; rebuilt on each closed-tab result.
     */
    var mMyClosedTicketList: Map<String, List<Tickets>> = hashMapOf()
    /**
     * Unfiltered base for the event filter. ticketList sets it to the same list object as
     * mTicketList, and the Filter reads from it, so picking another event or clearing the picker
     * starts again from the full result rather than from the last filtered subset.
     */
    private var mEventTicketList: ArrayList<Tickets> = ArrayList()
    /**
     * Deduplicated event entries shown in the event picker, rebuilt on each getEventNameList call.
     */
    private var mEventNameList: ArrayList<KeyPairBoolData> = ArrayList()
    /**
     * Copy handed to the child list fragment; populateData clears and refills this same instance
     * on every call.
     */
    private var mTicketAllList :ArrayList<Tickets> = ArrayList()
    /**
     * Status codes in the order they were switched on, for example ["3","1"] after tapping closed
     * then new. The "all" and clear actions replace or empty it.
     */
    var selected_status :ArrayList<String> = ArrayList<String>()
    var selected_priority :ArrayList<String> = ArrayList<String>()
    /**
     * Joined request forms of the two code lists. ["1","3"] becomes "1, 3", and an empty list
     * becomes "0". They are recomputed before most fetches but not by the tab handlers.
     */
    var sel_status: String = ""
    var sel_priority: String = ""
    /**
     * Starts as "0" and is overwritten with the stored user id in onViewCreated. It is sent as the
     * user argument of every active-ticket request.
     */
    var oMyticket: String = "0"
    /**
     * "1" when the today or unresponded chip is on, otherwise "0". These two are sent to
     * getActiveTicketsList as strings.
     */
    var oToday: String = "0"
    var oUnresponded: String = "0"
    /**
     * "1" only while oMyticket is non-"0" and both oToday and oUnresponded are "1", or right after
     * the combined chip is tapped on.
     */
    var other_all: String = "0"

    /**
     * Inflates the layout only; all lookups and requests wait for onViewCreated, where
     * requireView() is available.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_ticket_list, container, false)
    }

    /**
     * Order matters here: the service and preference objects are created before any request uses
     * them. oMyticket is read before the first active fetch, and the listeners are wired only
     * after the first requests start.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built with the fragment's context; the department and event requests below also use this
        // same instance.
        ticketService = TicketService(requireContext())
        // A single drawable instance, built from two colour resources and two numeric arguments,
        // becomes the background of both the event and department rows.
        val rounderCorner = RoundedCornerDrawable(
            ContextCompat.getColor(
                requireContext(),
                R.color.blurColorWhite
            ), 2,
            ContextCompat.getColor(requireContext(), R.color.label),
            10f
        )
        requireView().findViewById<LinearLayout>(R.id.ll_event).setBackgroundDrawable(rounderCorner)
        requireView().findViewById<LinearLayout>(R.id.ll_dept).setBackgroundDrawable(rounderCorner)
        myPreference = MyPreference(requireContext())
        mRefreshLayout = requireView().findViewById(R.id.refresh)
        // Stored user id. It becomes the user argument of the first request and the key looked up
        // among grouped closed tickets.
        oMyticket = myPreference!!.getUserId()
        // A stored event detail id other than "0" hides the event picker. The active request
        // already carries that id, and for closed tickets ticketList filters by it instead.
        if (!myPreference!!.getEventdetailid().equals("0")){
            requireView().findViewById<LinearLayout>(R.id.ll_event).visibility = View.GONE
        }

        requireView().findViewById<LinearLayout>(R.id.btn_layout).visibility = View.VISIBLE
        // On first creation both lists are empty, so "0" is sent for status and priority; when the
        // view is recreated for the same fragment instance, earlier selections are kept and
        // joined.
        sel_status = if (selected_status.size!=0){ selected_status.joinToString(", ")}else{ "0"}
        sel_priority = if (selected_priority.size!=0){ selected_priority.joinToString(", ")}else{ "0"}

        // Arguments go in this order: status codes, priority codes, user id, today flag,
        // unresponded flag, department id, stored event detail id and the loading indicator.
        // Results return through ticketList.
        ticketService!!.getActiveTicketsList(this,sel_status,sel_priority,oMyticket,oToday,oUnresponded,sDepartmentId,myPreference!!.getEventdetailid(),requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))

        // Results arrive through ticketDepartmentCategory, which fills mDepartmentList; the empty
        // string is passed through unchanged.
        ticketService!!.getDepartmentList(
            requireView().findViewById<Spinner>(R.id.departmentSpinner),
            this,
            ""
        )

        // The stored event detail id comes back as selectedId in getEventNameList, where it
        // pre-selects the matching event.
        ticketService!!.getEventSearchList(
            requireView().findViewById<SingleSpinnerSearch>(R.id.eventSpinner),
            this, myPreference!!.getEventdetailid().toString()
        )
        // initCallbacks and initRefresh each post this fragment's run() to the refresh layout, so
        // each posting later triggers an active-ticket fetch.
        initCallbacks()
        initRefresh()
        initSpinnerData()
    }
    /**
     * Wires department selection to a refetch using the current tab and all current filters.
     */
    private fun initSpinnerData() {
        requireView().findViewById<Spinner>(R.id.departmentSpinner).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            // Selections made before ticketDepartmentCategory has stored any departments are
            // ignored, because the guard below requires a non-empty list.
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (mDepartmentList != null && mDepartmentList.size > 0) {
                    // Position 0 is the "all departments" entry
                    sDepartmentId =
                        if (position == 0) 0 else mDepartmentList[position - 1].id!!
                    // Recomputed here so the department refetch uses whatever the dialog last left
                    // in the code lists, even if it was closed without Apply.
                    sel_status = if (selected_status.size!=0){ selected_status.joinToString(", ")}else{ "0"}
                    sel_priority = if (selected_priority.size!=0){ selected_priority.joinToString(", ")}else{ "0"}
                    ticketService=TicketService(requireContext())
                    // The Closed tab ignores status, priority and the today/unresponded flags and
                    // sends only flag and department.
                    if (flag == 1) {
                        ticketService!!.getMyTicketsList(this@FragmentMyTickets, flag, sDepartmentId, requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))
                    } else {
                        ticketService!!.getActiveTicketsList(this@FragmentMyTickets,sel_status,sel_priority,oMyticket,oToday,oUnresponded,sDepartmentId,myPreference!!.getEventdetailid(),requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))
                    }
                }
            }
        }
    }

    /**
     * Sets the swipe colours and posts run() so an active fetch starts once the layout has handled
     * the posted message.
     */
    private fun initRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setColorSchemeResources(
            R.color.primary,
            R.color.accent
        )
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).post(this)
    }

    /**
     * Both filter icons open the same dialog; the two tab labels switch between active and closed
     * lists.
     */
    private fun initCallbacks() {
        requireView().findViewById<ImageView>(R.id.img_filter).setOnClickListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener(this)
        // A second posting of run(), in addition to the one in initRefresh.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).post(this)
        requireView().findViewById<FloatingActionButton>(R.id.floating_fliter_icon)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_active).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_closed).setOnClickListener(this)
    }

    /**
     * The view is force-unwrapped, which is fine for click callbacks from the listeners set in
     * initCallbacks.
     */
    override fun onClick(view: View?) {
        when (view!!.getId()) {

            R.id.floating_fliter_icon -> {
                showFilterDialog()
            }
            R.id.img_filter -> {
                showFilterDialog()
            }
            // Marks Active as selected and Closed as unselected, then fetches active tickets. It
            // reuses sel_status and sel_priority as last computed and does not rejoin the code
            // lists.
            R.id.btn_active -> {
                flag = 0
                requireView().findViewById<TextView>(R.id.btn_active)
                    .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
                requireView().findViewById<TextView>(R.id.btn_active).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
                requireView().findViewById<TextView>(R.id.btn_closed)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                requireView().findViewById<TextView>(R.id.btn_closed).setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_tab_background_color
                    )
                )
                // This call gets the refresh layout rather than the loading indicator as its last
                // argument.
                ticketService!!.getActiveTicketsList(
                    this,
                    sel_status,
                    sel_priority,
                    oMyticket,
                    oToday,
                    oUnresponded,
                    sDepartmentId,
                    myPreference!!.getEventdetailid(),
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
                )
            }
            // Mirror of the Active branch: restyles both tabs, then fetches closed tickets, which
            // ticketList groups by assignee.
            R.id.btn_closed -> {
                flag = 1
                requireView().findViewById<TextView>(R.id.btn_closed)
                    .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
                requireView().findViewById<TextView>(R.id.btn_closed).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
                requireView().findViewById<TextView>(R.id.btn_active)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                requireView().findViewById<TextView>(R.id.btn_active).setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_tab_background_color
                    )
                )

                // Only flag and department are sent; the dialog filters do not reach this request.
                ticketService!!.getMyTicketsList(
                    this, flag, sDepartmentId,
                    requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
                )
            }
        }
    }

    /**
     * Builds a fresh full-screen dialog on every open and highlights chips from the fragment's
     * fields, so earlier choices reappear. Toggles write those fields at once, so closing with the
     * cancel icon keeps them; they are sent on the next Apply, refresh, department change or fetch
     * that reads them.
     */
    private fun showFilterDialog() {
        // Dialog creation depends on the context being present; the following `!!` throws if the
        // fragment is detached.
        val dialog = context?.let {Dialog(it) }
        dialog!!.setCancelable(true)
        dialog.setContentView(R.layout.dialog_ticket_filters)

        // Copies the window's current attributes, changes only width and height to MATCH_PARENT,
        // and writes them back so the dialog fills the screen.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.getWindow()!!.getAttributes())
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.getWindow()!!.setAttributes(lp)
        // The my-ticket chip stays hidden. The combined chip and Clear all still restyle it, and
        // the user id it stands for is always sent through oMyticket.
        dialog!!.findViewById<TextView>(R.id.txt_myticket).visibility = View.GONE


        // Restores highlight state only; chips whose flags are 0 keep the layout's default look.
        if (status_new == 1){
            dialog.findViewById<TextView>(R.id.txt_status_new).setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_new).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
        }
        if (status_inprogress == 1){
            dialog.findViewById<TextView>(R.id.txt_status_inprogress).setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_inprogress).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
        }
        if (status_escalated == 1){
            dialog.findViewById<TextView>(R.id.txt_status_escalated).setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_escalated).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
        }
        if (status_hold == 1){
            dialog.findViewById<TextView>(R.id.txt_status_hold).setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_hold).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
        }
        if (status_closed == 1){
            dialog.findViewById<TextView>(R.id.txt_status_closed).setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_closed).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
        }
        if (status_reopen == 1){
            dialog.findViewById<TextView>(R.id.txt_status_reopen).setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_reopen).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
        }
        if (status_feedback == 1){
            dialog.findViewById<TextView>(R.id.txt_status_feedback).setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_feedback).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
        }
        if (status_resolved == 1){
            dialog.findViewById<TextView>(R.id.txt_status_resolved).setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_resolved).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
        }
        if (status_all == 1){
            dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
        }

        // Same restoring step for the three priority chips and their combined chip.
        if (priority_low == 1){
            dialog.findViewById<TextView>(R.id.txt_low).setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_low).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
        }
        if (priority_medium == 1){
            dialog.findViewById<TextView>(R.id.txt_medium).setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_medium).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
        }
        if (priority_high == 1){
            dialog.findViewById<TextView>(R.id.txt_high).setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_high).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
        }
        if (priority_all == 1){
            dialog.findViewById<TextView>(R.id.txt_priority_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_priority_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
        }
        // The today, unresponded and combined chips are compared as the strings "1"/"0", not as
        // ints.
        if (oToday == "1"){
            dialog.findViewById<TextView>(R.id.txt_today).setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_today).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
        }
        if (oUnresponded == "1") {
            dialog.findViewById<TextView>(R.id.txt_unresponded).setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_unresponded).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
        }
        if (other_all == "1") {
            dialog.findViewById<TextView>(R.id.txt_other_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_other_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
        }
        // Status toggle pattern: turning on sets the flag, appends the code ("1" here) and
        // highlights the chip. If that completes all eight flags, "all" is lit too. Turning off
        // clears the flag, removes the code and always un-highlights "all". Since a code is added
        // only when its flag goes from 0 to 1, selected_status holds no duplicates.
        dialog!!.findViewById<TextView>(R.id.txt_status_new).setOnClickListener {
            if(status_new == 0){
                status_new = 1
                selected_status.add("1")
                dialog.findViewById<TextView>(R.id.txt_status_new).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_new).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))

                // Example: with the other seven statuses already on, turning new on here makes all
                // eight 1 and lights the "all" chip.
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1
                    && status_resolved == 1 && status_escalated == 1 && status_hold == 1){
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                }
            }else{
                // Switching any single status off means not every status is selected, so
                // status_all drops to 0 even if it was already 0.
                status_new = 0
                if (selected_status.contains("1")){
                    selected_status.remove("1")
                }

                dialog.findViewById<TextView>(R.id.txt_status_new).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_new).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            }

        }

        // Same toggle for escalated, using code "9".
        dialog!!.findViewById<TextView>(R.id.txt_status_escalated).setOnClickListener {
            if(status_escalated == 0){
                status_escalated = 1
                selected_status.add("9")
                dialog.findViewById<TextView>(R.id.txt_status_escalated).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_escalated).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1
                    && status_resolved == 1 && status_escalated == 1 && status_hold == 1){
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                }
            }else{
                status_escalated = 0
                if (selected_status.contains("9")){
                    selected_status.remove("9")
                }

                dialog.findViewById<TextView>(R.id.txt_status_escalated).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_escalated).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            }

        }

        // Same toggle for hold, using code "8".
        dialog!!.findViewById<TextView>(R.id.txt_status_hold).setOnClickListener {
            if(status_hold == 0){
                status_hold = 1
                selected_status.add("8")
                dialog.findViewById<TextView>(R.id.txt_status_hold).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_hold).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))

                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1
                    && status_resolved == 1 && status_escalated == 1 && status_hold == 1){
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                }
            }else{
                status_hold = 0
                if (selected_status.contains("8")){
                    selected_status.remove("8")
                }

                dialog.findViewById<TextView>(R.id.txt_status_hold).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_hold).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            }
        }

        // Same toggle for in progress, using code "2".
        dialog!!.findViewById<TextView>(R.id.txt_status_inprogress).setOnClickListener {
            if(status_inprogress == 0){
                status_inprogress = 1
                selected_status.add("2")
                dialog.findViewById<TextView>(R.id.txt_status_inprogress).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_inprogress).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1
                    && status_resolved == 1 && status_escalated == 1 && status_hold == 1){
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                }
            }else{
                status_inprogress = 0
                if (selected_status.contains("2")){
                    selected_status.remove("2")
                }

                dialog.findViewById<TextView>(R.id.txt_status_inprogress).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_inprogress).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            }
        }

        // Same toggle for closed, using code "3".
        dialog!!.findViewById<TextView>(R.id.txt_status_closed).setOnClickListener {
            if(status_closed == 0){
                status_closed = 1
                selected_status.add("3")
                dialog.findViewById<TextView>(R.id.txt_status_closed).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_closed).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))

                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1
                    && status_resolved == 1 && status_escalated == 1 && status_hold == 1){
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                }
            }else{
                status_closed = 0
                if (selected_status.contains("3")){
                    selected_status.remove("3")
                }

                dialog.findViewById<TextView>(R.id.txt_status_closed).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_closed).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            }
        }

        // Same toggle for reopen, using code "4".
        dialog!!.findViewById<TextView>(R.id.txt_status_reopen).setOnClickListener {
            if(status_reopen == 0){
                status_reopen = 1
                selected_status.add("4")
                dialog.findViewById<TextView>(R.id.txt_status_reopen).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_reopen).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))

                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1
                    && status_resolved == 1 && status_escalated == 1 && status_hold == 1){
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                }
            }else{
                status_reopen = 0
                if (selected_status.contains("4")){
                    selected_status.remove("4")
                }

                dialog.findViewById<TextView>(R.id.txt_status_reopen).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_reopen).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            }
        }

        // Same toggle for feedback, using code "5".
        dialog!!.findViewById<TextView>(R.id.txt_status_feedback).setOnClickListener {
            if(status_feedback == 0){
                status_feedback = 1
                selected_status.add("5")
                dialog.findViewById<TextView>(R.id.txt_status_feedback).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_feedback).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))

                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1
                    && status_resolved == 1 && status_escalated == 1 && status_hold == 1){
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                }
            }else{
                status_feedback= 0
                if (selected_status.contains("5")){
                    selected_status.remove("5")
                }
                dialog.findViewById<TextView>(R.id.txt_status_feedback).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_feedback).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            }
        }

        // Same toggle for resolved, using code "6".
        dialog!!.findViewById<TextView>(R.id.txt_status_resolved).setOnClickListener {
            if(status_resolved == 0){
                status_resolved = 1
                selected_status.add("6")
                dialog.findViewById<TextView>(R.id.txt_status_resolved).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_resolved).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))

                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1
                    && status_resolved == 1 && status_escalated == 1 && status_hold == 1){
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                }
            }else{
                status_resolved = 0
                if (selected_status.contains("6")){
                    selected_status.remove("6")
                }

                dialog.findViewById<TextView>(R.id.txt_status_resolved).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_resolved).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            }
        }

        // Selects or clears all eight statuses together and restyles every status chip to match.
        dialog!!.findViewById<TextView>(R.id.txt_status_all).setOnClickListener {
            if(status_all == 0){
                // A new list is built instead of appending, so codes already present from single
                // toggles are not added twice; the result is always the eight codes 1, 2, 3, 4, 5,
                // 6, 8, 9.
                selected_status = ArrayList<String>()
                selected_status.add("1")
                selected_status.add("2")
                selected_status.add("3")
                selected_status.add("4")
                selected_status.add("5")
                selected_status.add("6")
                selected_status.add("8")
                selected_status.add("9")
                status_all =1
                status_new =1
                status_inprogress =1
                status_closed=1
                status_reopen =1
                status_feedback=1
                status_resolved =1
                status_escalated=1
                status_hold = 1
                dialog.findViewById<TextView>(R.id.txt_status_new).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_new).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_status_escalated).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_escalated).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_status_hold).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_hold).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_status_inprogress).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_inprogress).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))

                dialog.findViewById<TextView>(R.id.txt_status_closed).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_closed).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_status_reopen).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_reopen).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_status_feedback).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_feedback).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_status_resolved).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_resolved).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
            }else{
                // Switching "all" off empties the list by replacing it and resets all eight flags,
                // leaving no status selected.
                status_all = 0
                selected_status = ArrayList<String>()
                status_new =0
                status_inprogress =0
                status_closed=0
                status_reopen =0
                status_feedback=0
                status_resolved =0
                status_escalated=0
                status_hold = 0
                dialog.findViewById<TextView>(R.id.txt_status_new).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_new).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_status_hold).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_hold).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_status_escalated).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_escalated).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_status_inprogress).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_inprogress).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_status_closed).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_closed).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_status_reopen).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_reopen).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_status_feedback).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_feedback).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_status_resolved).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_resolved).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            }
        }

        // Resets every dialog filter, fetches immediately and closes the dialog, so Apply is not
        // needed. oMyticket is left unchanged.
        dialog!!.findViewById<TextView>(R.id.clearAll_textView).setOnClickListener {
            status_all =0
            status_new =0
            status_inprogress =0
            status_closed=0
            status_reopen =0
            status_feedback=0
            status_escalated=0
            status_hold = 0
            // The lists are emptied in place, while sel_status and sel_priority keep their last
            // joined values until another path recomputes them.
            selected_status.clear()
            selected_priority.clear()
            status_resolved =0
            dialog.findViewById<TextView>(R.id.txt_status_new).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_new).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_status_escalated).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_escalated).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_status_hold).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_hold).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_status_inprogress).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_inprogress).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_status_closed).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_closed).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_status_reopen).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_reopen).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_status_feedback).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_feedback).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_status_resolved).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_resolved).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))

            priority_all =0
            priority_low=0
            priority_medium =0
            priority_high= 0
            dialog.findViewById<TextView>(R.id.txt_low).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_low).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_medium).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_medium).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_high).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_high).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_priority_all).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_priority_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))


            // The today, unresponded and combined flags go back to "0", which is also the value
            // sent for them in the fetch below.
            other_all = "0"
            oToday = "0"
            oUnresponded = "0"
            dialog.findViewById<TextView>(R.id.txt_myticket).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_myticket).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_today).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_today).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_unresponded).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_unresponded).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_other_all).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_other_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))

            // The active fetch below sends literal "0" for status and priority, matching the lists
            // just emptied.
            ticketService=TicketService(requireContext())
            if (flag == 1) {
                ticketService!!.getMyTicketsList(this, flag, sDepartmentId, requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))
            } else {
                ticketService!!.getActiveTicketsList(this,"0","0",oMyticket,oToday,oUnresponded,sDepartmentId,myPreference!!.getEventdetailid(),requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))
            }

            // Dismissal comes after the fetch starts; results still arrive through ticketList on
            // this fragment.
            dialog.dismiss()
        }

        // Closes without fetching; selections already made stay in the fields.
        dialog!!.findViewById<ImageView>(R.id.id_cancel_filter).setOnClickListener { dialog.dismiss() }



        // Apply joins the current code lists, refetches for the current tab and closes the dialog.
        // Example: selected_status ["2","9"] and empty priorities send "2, 9" and "0".
        dialog.findViewById<TextView>(R.id.txt_apply).setOnClickListener {

            sel_status = if (selected_status.size!=0){ selected_status.joinToString(", ")}else{ "0"}
            sel_priority = if (selected_priority.size!=0){ selected_priority.joinToString(", ")}else{ "0"}

            ticketService=TicketService(requireContext())
            if (flag == 1) {
                ticketService!!.getMyTicketsList(this, flag, sDepartmentId, requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))
            } else {
                ticketService!!.getActiveTicketsList(this,sel_status,sel_priority,oMyticket,oToday,oUnresponded,sDepartmentId,myPreference!!.getEventdetailid(),requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))
            }
            dialog.dismiss()
        }

        // Priority toggle pattern: on adds code "1" and lights "all" once low, medium and high are
        // all 1; off removes the code and always un-highlights "all".
        dialog!!.findViewById<TextView>(R.id.txt_low).setOnClickListener {
            if(priority_low == 0){
                priority_low = 1
                selected_priority.add("1")
                dialog.findViewById<TextView>(R.id.txt_low).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_low).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))

                // Example: with medium and high already on, turning low on lights the combined
                // priority chip.
                if (priority_low == 1 && priority_medium == 1 && priority_high == 1){
                    priority_all = 1
                    dialog.findViewById<TextView>(R.id.txt_priority_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_priority_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                }
            }else{
                priority_low = 0
                if (selected_priority.contains("1")){
                    selected_priority.remove("1")
                }

                dialog.findViewById<TextView>(R.id.txt_low).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_low).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                priority_all = 0
                dialog.findViewById<TextView>(R.id.txt_priority_all).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_priority_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            }

        }

        // Same toggle for medium, using code "2".
        dialog!!.findViewById<TextView>(R.id.txt_medium).setOnClickListener {
            if(priority_medium == 0){
                priority_medium = 1
                selected_priority.add("2")
                dialog.findViewById<TextView>(R.id.txt_medium).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_medium).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))

                if (priority_low == 1 && priority_medium == 1 && priority_high == 1){
                    priority_all = 1
                    dialog.findViewById<TextView>(R.id.txt_priority_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_priority_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                }
            }else{
                priority_medium = 0
                if (selected_priority.contains("2")){
                    selected_priority.remove("2")
                }

                dialog.findViewById<TextView>(R.id.txt_medium).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_medium).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                priority_all = 0
                dialog.findViewById<TextView>(R.id.txt_priority_all).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_priority_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            }
        }

        // Same toggle for high, using code "3".
        dialog!!.findViewById<TextView>(R.id.txt_high).setOnClickListener {
            if(priority_high == 0){
                priority_high = 1
                selected_priority.add("3")
                dialog.findViewById<TextView>(R.id.txt_high).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_high).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))

                if (priority_low == 1 && priority_medium == 1 && priority_high == 1){
                    priority_all = 1
                    dialog.findViewById<TextView>(R.id.txt_priority_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_priority_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                }
            }else{
                priority_high = 0
                if (selected_priority.contains("3")){
                    selected_priority.remove("3")
                }

                dialog.findViewById<TextView>(R.id.txt_high).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_high).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                priority_all = 0
                dialog.findViewById<TextView>(R.id.txt_priority_all).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_priority_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            }
        }

        // Selects or clears all three priorities together.
        dialog!!.findViewById<TextView>(R.id.txt_priority_all).setOnClickListener {
            if(priority_all == 0){
                priority_all = 1
                // Rebuilt from scratch so the list is exactly ["1","2","3"], whatever single
                // toggles added before.
                selected_priority = ArrayList<String>()
                selected_priority.add("1")
                selected_priority.add("2")
                selected_priority.add("3")
                priority_low = 1
                priority_medium = 1
                priority_high = 1
                dialog.findViewById<TextView>(R.id.txt_low).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_low).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_medium).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_medium).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_high).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_high).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_priority_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_priority_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
            }else{
                priority_all = 0
                selected_priority = ArrayList<String>()
                priority_low=0
                priority_medium =0
                priority_high= 0
                dialog.findViewById<TextView>(R.id.txt_low).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_low).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_medium).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_medium).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_high).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_high).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_priority_all).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_priority_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            }
        }

        // Flips oToday between "0" and "1". Turning it off always clears the combined chip;
        // turning it on lights it only when the unresponded flag is also on and oMyticket is not
        // "0".
        dialog!!.findViewById<TextView>(R.id.txt_today).setOnClickListener {
            if(oToday == "0"){
                oToday = "1"
                dialog.findViewById<TextView>(R.id.txt_today).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_today).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))

                // oMyticket is normally the user id from onViewCreated, so this usually depends
                // only on the two flags. Example: unresponded already "1", today now "1", so
                // other_all becomes "1".
                if (oMyticket != "0" && oToday == "1" && oUnresponded == "1"){
                    other_all = "1"
                    dialog.findViewById<TextView>(R.id.txt_other_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_other_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))
                }
            }else{
                oToday = "0"
                dialog.findViewById<TextView>(R.id.txt_today).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_today).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                other_all = "0"
                dialog.findViewById<TextView>(R.id.txt_other_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_other_all).setBackgroundResource(R.drawable.dialog_hold1)
            }
        }

        // Same pair logic for oUnresponded, checked against oToday.
        dialog!!.findViewById<TextView>(R.id.txt_unresponded).setOnClickListener {
            if(oUnresponded == "0"){
                oUnresponded = "1"
                dialog.findViewById<TextView>(R.id.txt_unresponded).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_unresponded).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))

                if (oMyticket != "0" && oToday == "1" && oUnresponded == "1"){
                    other_all = "1"
                    dialog.findViewById<TextView>(R.id.txt_other_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_other_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                }
            }else{
                oUnresponded = "0"
                dialog.findViewById<TextView>(R.id.txt_unresponded).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_unresponded).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
                other_all = "0"
                dialog.findViewById<TextView>(R.id.txt_other_all).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_other_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            }
        }

        // The combined chip sets today and unresponded on, and resets oMyticket to the stored user
        // id; turning it off clears the two flags but leaves oMyticket as it is.
        dialog!!.findViewById<TextView>(R.id.txt_other_all).setOnClickListener {
            if(other_all == "0"){
                other_all = "1"
                oMyticket = myPreference!!.getUserId()
                oToday = "1"
                oUnresponded = "1"

                dialog.findViewById<TextView>(R.id.txt_myticket).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_myticket).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))

                dialog.findViewById<TextView>(R.id.txt_today).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_today).setTextColor(ContextCompat.getColor(requireContext(),R.color.incident_text_select_color))

                dialog.findViewById<TextView>(R.id.txt_unresponded).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_unresponded).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))

                dialog.findViewById<TextView>(R.id.txt_other_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_other_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            }else{
                other_all = "0"
                oToday = "0"
                oUnresponded = "0"
                dialog.findViewById<TextView>(R.id.txt_myticket).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_myticket).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))

                dialog.findViewById<TextView>(R.id.txt_today).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_today).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))

                dialog.findViewById<TextView>(R.id.txt_unresponded).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_unresponded).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))

                dialog.findViewById<TextView>(R.id.txt_other_all).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_other_all).setTextColor(ContextCompat.getColor(requireContext(),R.color.filter_text_color))
            }
        }
        // Shown only after every listener is attached, so no chip can be tapped before its handler
        // exists.
        dialog!!.show()
    }

    /**
     * Intentionally empty; this screen uses only the CommonDropDown department list.
     */
    override fun ticketDepartmentList(departmentList: ArrayList<MasterDepartment>?) {}

    /**
     * Feeds the department spinner's index mapping. A null list throws here because of `!!`.
     */
    override fun ticketDepartmentCategory(departmentList: ArrayList<CommonDropDown>?) {
        mDepartmentList = departmentList!!
    }

    /**
     * Handles every ticket result, whether active or closed. A non-empty list is stored, narrowed
     * by event when one applies, and shown. A null or empty result shows an empty child list and
     * leaves the stored lists unchanged.
     */
    override fun ticketList(tickets: ArrayList<Tickets>?) {
        if (tickets != null && tickets.size > 0) {
            // Both lists are cleared before reassignment. On the closed path, if the user has no
            // group, mTicketList stays empty and populateData shows nothing.
            mTicketList.clear()
            mEventTicketList.clear()
            // For active results both fields point to the same list object, so the sort in
            // populateData also reorders mEventTicketList.
            if (flag == 0) {
                mTicketList = tickets
                mEventTicketList = tickets
            } else {
                // Closed tickets are grouped by assignee; only the current user's group is shown
                mMyClosedTicketList = HashMap()
                // Tickets with a null assignee are dropped, and the rest are keyed by trimmed
                // assignee. Example: assignees "12 ", "12" and "7" give group "12" with two
                // tickets and group "7" with one.
                mMyClosedTicketList = tickets.stream().filter { p -> p.getAssigned_To()!= null}.collect(Collectors.groupingBy { it.getAssigned_To()!!.trim() })
                // The key is looked up with the stored user id as is, without trimming, so only an
                // exact match to a trimmed assignee finds the user's group.
                if (mMyClosedTicketList.containsKey(myPreference!!.getUserId())) {
                    mTicketList = mMyClosedTicketList[myPreference!!.getUserId()] as ArrayList<Tickets>
                    mEventTicketList = mTicketList
                }
            }
            // A picked event wins over the stored event id. The Filter narrows the list off the
            // main thread and then calls populateData itself.
            if (selectedEvent != "") {
                getFilter().filter(selectedEvent)
            } else {
                // The closed request carries no event id, so when an event is stored in
                // preferences the grouped closed list is narrowed to it here instead.
                if (flag==1 && myPreference!!.getEventdetailid() != "0"){
                    getFilter().filter(myPreference!!.getEventdetailid())
                }else{
                    // Active results with no picked event are shown as returned by the server,
                    // apart from the sort in populateData.
                    populateData()
                }
            }

        } else {
            Log.i("ggfdsa", "hhhh")
            // An empty list with the same mode value 4 replaces the child container, so stale rows
            // from an earlier result are not left on screen.
            val fragment = FragmentNewTicketItemList.newInstance(
                ArrayList(), 4
            )
            launchFragment(fragment,false)
        }
    }

    override fun ticketStatusList(tickets: ArrayList<Tickets>?) {
        TODO("Not yet implemented")
    }

    /**
     * Builds picker entries from the event dropdown data. The part after the last "- (" is dropped
     * from each name, and entries are deduplicated by the resulting name, keeping the first seen.
     * The entry whose id equals selectedId is marked selected.
     */
    override fun getEventNameList(eventNameList: ArrayList<CommonDropDown>?, selectedId: String?) {
        mEventNameList.clear()
        val eventsNameList: ArrayList<KeyPairBoolData> = ArrayList()
        val distName = ArrayList<String>()
        // A null eventNameList throws here because of `!!`.
        for (item in eventNameList!!) {
            val (id, event_name) = item
            val obj = KeyPairBoolData()
            // Event ids must be non-null numeric strings; otherwise `!!` or toLong throws.
            obj.setId(id!!.toLong())
            // Drop the last "- (" segment of the event name
            val str = event_name!!.split(Regex("- \\(")).toTypedArray()
            var s = ""
            // Rebuilds the name from every segment except the last. Example: "Expo - (Hall A)"
            // splits into ["Expo ", "Hall A)"] and yields "Expo ". A name without "- (" leaves one
            // segment, so the loop does not run and the name stays empty.
            for (i in 0 until str.size - 1) {
                s = if (i == 0) str[i] else "$s\\(" + str[i]
            }
            obj.setName(s)
            // A selectedId of "0" or null marks nothing, matching the stored-preference convention
            // that "0" means no event.
            if (selectedId != null && selectedId != "0" && id.toString() == selectedId) {
                obj.setSelected(true)
            } else {
                obj.setSelected(false)
            }
            // When two events shorten to the same name, only the first one's id is kept, so
            // tickets of the later event cannot be chosen through the picker.
            if (!distName.contains(s)) {
                distName.add(s)
                eventsNameList.add(obj)
            }
        }
        mEventNameList.addAll(eventsNameList)
        // The listener reads mEventNameList and mEventTicketList at the time of the tap, not at
        // the time of this call.
        requireView().findViewById<SingleSpinnerSearch>(R.id.eventSpinner).setItems(
            mEventNameList,
            object : SingleSpinnerListener {
                // Stores the id so later reloads keep the filter, then narrows the current base
                // list to that event.
                override fun onItemsSelected(selectedItem: KeyPairBoolData) {
                    if (mEventNameList != null && mEventNameList.size > 0) {
                        selectedEvent = selectedItem.getId().toString()
                        getFilter().filter(selectedItem.getId().toString())
                    }
                }

                // Restores the full base list and forgets the picked event. If the base list is
                // empty, nothing changes and selectedEvent keeps its old value.
                override fun onClear() {
                    if (mEventTicketList != null && mEventTicketList.size > 0) {
                        mTicketList = mEventTicketList
                        selectedEvent = ""
                        populateData()
                    }
                }
            })
    }

    /**
     * Swipe refresh recomputes the joined filters and refetches for the current tab, then
     * re-enables search in the event picker.
     */
    override fun onRefresh() {
        sel_status = if (selected_status.size!=0){ selected_status.joinToString(", ")}else{ "0"}
        sel_priority = if (selected_priority.size!=0){ selected_priority.joinToString(", ")}else{ "0"}

        ticketService=TicketService(requireContext())
        // The closed fetch receives the loading indicator, not the refresh layout, so the swipe
        // spinner is stopped here directly.
        if (flag == 1) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
            ticketService!!.getMyTicketsList(this, flag, sDepartmentId, requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))
        } else {
            // For the active fetch, the refresh layout itself is passed as the indicator argument.
            ticketService!!.getActiveTicketsList(this,sel_status,sel_priority,oMyticket,oToday,oUnresponded,sDepartmentId,myPreference!!.getEventdetailid(),requireView().findViewById<SwipeRefreshLayout>(R.id.refresh))
        }

        requireView().findViewById<SingleSpinnerSearch>(R.id.eventSpinner).setSearchEnabled(true)
    }

    /**
     * Runs from the posts in initRefresh and initCallbacks. It always asks for active tickets,
     * whatever the current flag, using the current filter fields.
     */
    override fun run() {
        sel_status = if (selected_status.size!=0){ selected_status.joinToString(", ")}else{ "0"}
        sel_priority = if (selected_priority.size!=0){ selected_priority.joinToString(", ")}else{ "0"}

        ticketService=TicketService(requireContext())
        ticketService!!.getActiveTicketsList(this,sel_status,sel_priority,oMyticket,oToday,oUnresponded,sDepartmentId,myPreference!!.getEventdetailid(),requireView().findViewById<SwipeRefreshLayout>(R.id.refresh))
    }

    /**
     * Sorts mTicketList by id in place, copies it into mTicketAllList and shows it in a new child
     * list fragment. On the active path the sort also reorders mEventTicketList, because the two
     * share one list object.
     */
    fun populateData() {
        // Comparator.comparing needs API 24; on older versions the list is shown in the order
        // received.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Newest tickets (highest id) first
            Collections.sort(mTicketList, Comparator.comparing({ obj: Tickets -> obj.getId() }, { id1: Int?, id2: Int -> Integer.compare(id1!!, id2!!) }))
            // The comparator sorts ids ascending and the reverse makes them descending. Example:
            // ids [5, 12, 8] become [5, 8, 12], then [12, 8, 5]. A null id throws in the
            // comparator.
            Collections.reverse(mTicketList)
        }
        // The shared copy is cleared before refilling, so it always matches mTicketList at this
        // moment.
        mTicketAllList.clear()
        mTicketAllList.addAll(mTicketList)
        // The new child fragment always gets the list and the mode value 4, the same pair used for
        // the empty case in ticketList.
        val fragment = FragmentNewTicketItemList.newInstance(
            mTicketAllList, 4
        )
        launchFragment(fragment,false)
    }

    /**
     * A new Filter object is built on each call. performFiltering runs on a worker thread and
     * publishResults on the main thread, as the Android Filter class does.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * The search text is an event detail id as a string. Matching tickets are collected
             * from mEventTicketList, and the result also replaces mTicketList.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charSearch = charSequence.toString()
                // An empty search text skips filtering and returns whatever mTicketList currently
                // holds.
                if (charSearch.length != 0) {
                    val resultList = ArrayList<Tickets>()
                    // With no base tickets, mTicketList is left as is, so the current list is
                    // republished unchanged.
                    if (mEventTicketList != null && mEventTicketList.size > 0) {
                        for (s in mEventTicketList) {
                            // Only exact id matches after trimming count, and tickets whose event
                            // detail id is 0 never match. Example: search " 15 " keeps only
                            // tickets with event detail id 15.
                            if (s.getEventDetailId() != 0 && s.getEventDetailId()
                                    .toString() != "0" && s.getEventDetailId()
                                    .toString() == charSearch.trim()
                            ) {
                                resultList.add(s)
                            }
                        }
                        // No matches give an empty list, which populateData then shows as an empty
                        // list.
                        mTicketList = resultList
                    }
                }
                // The values returned are the mTicketList object itself; publishResults assigns it
                // back to the same field.
                val filterResults = FilterResults()
                filterResults.values = mTicketList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The unchecked cast expects the ArrayList set in performFiltering.
                mTicketList = filterResults.values as ArrayList<Tickets>
                if (mTicketList != null) {
                    populateData()
                }
            }
        }
    }


    /**
     * Replaces whatever is in the child container; it is called from service callbacks that may
     * arrive after the fragment is gone.
     */
    override fun launchFragment(fragment: Fragment?, addToBackStack: Boolean) {
        // Returns early when the fragment is not attached, so late network results do not touch a
        // detached childFragmentManager.
        if (!isAdded) return
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // Uses the child manager, so the list is nested inside this fragment's view under the tag
        // "FragmentTicket". A null fragment throws because of `!!`.
        fragmentTransaction.replace(R.id.container, fragment!!, "FragmentTicket")
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null)
        }
        // commitAllowingStateLoss lets results that arrive after onSaveInstanceState commit
        // without throwing; the transaction may then be lost if the state is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }



}
