/*
 * Lists tickets whose assigned_By equals the stored applicationUserId and shows them in a child
 * fragment. The user can narrow the list by tab, department, event and a full-screen filter
 * dialog. View creation, the posted run, swipe refresh, a tab click, a department pick, Apply and
 * Clear all each rebuild the status and priority strings from the selection lists and call
 * TicketService, passing this fragment as the callback receiver. ticketList groups the response by
 * assigned_By, may narrow it by event through getFilter, and populateData sorts the result and
 * hands it to launchFragment. All filter fields live on the fragment, so choices carry over
 * between dialog openings, refreshes and tab switches.
 */
package com.telratro.venuepro.fragment

import android.app.Dialog
import android.os.Build
import android.os.Bundle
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
import java.util.HashMap

class FragmentCreatedTickets : Fragment(), View.OnClickListener, ITicketList, ITicketDepartment,
    SwipeRefreshLayout.OnRefreshListener, Runnable, Filterable, FragmentCallback {

    /**
     * Tab selector. It is 0 at start and after the Active tab is tapped, and 1 after the Closed
     * tab is tapped. When it is 1, a department pick, Apply, Clear all and swipe refresh call
     * getMyTicketsList with only this flag and sDepartmentId. ticketList also uses it to decide
     * whether to filter by the stored event id. run ignores it and always requests the active
     * list.
     */
    var flag = 0
    /**
     * Set in onViewCreated. The spinner listener, Apply, Clear all, onRefresh and run each replace
     * it with a new TicketService before they make a request. The tab handlers in onClick reuse
     * whatever instance is current, so they depend on onViewCreated having set it first.
     */
    var ticketService: TicketService? = null
    /**
     * Created in onViewCreated and dereferenced with !! everywhere else. No handler or callback
     * that reads it may run before the view is created.
     */
    private var myPreference: MyPreference? = null
    /**
     * Holds the event chosen in the event spinner, as the string form of KeyPairBoolData.id, or an
     * empty string when no event is chosen. ticketList reapplies it to every new response, which
     * gives a chosen event priority over the stored event id. onClear resets it.
     */
    var selectedEvent: String = ""
    /**
     * Holds the departments delivered through ticketDepartmentCategory. The spinner listener reads
     * it with position - 1, so item k of this list must match spinner position k + 1, with
     * position 0 meaning no department.
     */
    private var mDepartmentList = ArrayList<CommonDropDown>()
    /**
     * The working list that populateData shows. ticketList, performFiltering, publishResults,
     * onClear and populateData each assign a different list to it and never add to or remove from
     * the list it currently holds.
     */
    private var mTicketList = ArrayList<Tickets>()
    /**
     * Response tickets grouped by assigned_By. It is rebuilt on every non-empty response, and only
     * the group keyed by applicationUserId is ever read.
     */
    var mCreatedTicketList: Map<String, List<Tickets>> = HashMap()
    /**
     * The user's unfiltered tickets from the last response that contained any. Every event filter
     * starts from this list, and onClear restores it.
     */
    private var mEventTicketList = ArrayList<Tickets>()
    /**
     * The event entries offered by the event spinner, after the names have been trimmed and
     * duplicates dropped. getEventNameList clears and refills it.
     */
    private var mEventNameList = ArrayList<KeyPairBoolData>()
    /**
     * The single list object passed to each new child fragment. populateData clears it and refills
     * it in place from mTicketList on every call.
     */
    private var mTicketAllList = ArrayList<Tickets>()
    /**
     * Status codes picked in the dialog, in click order. For example, tapping Hold and then New
     * gives ["8", "1"]. A chip adds its code only when its flag goes from 0 to 1 and removes it
     * when the flag goes back. All replaces the whole list. Because of this, the handlers keep
     * each code at most once.
     */
    var selected_status = ArrayList<String>()
    /**
     * Priority codes picked in the dialog, in click order: "1" for the Low chip, "2" for Medium
     * and "3" for High. The handlers keep this list in step with priority_low, priority_medium and
     * priority_high.
     */
    var selected_priority = ArrayList<String>()
    /**
     * The text form of selected_status, joined with ", ". For example, ["1", "9"] becomes "1, 9",
     * and an empty list becomes "0". Only the tab handlers send it without rebuilding it first, so
     * there it can lag behind chip changes made in a dialog that was closed with the cancel icon.
     */
    var sel_status= ""
    /**
     * The text form of selected_priority, built the same way. For example, ["1", "3"] becomes "1,
     * 3", and an empty list becomes "0".
     */
    var sel_priority= ""
    /**
     * Department id sent with every request. It is 0 when the spinner's first entry is chosen, and
     * otherwise the id of mDepartmentList[position - 1].
     */
    var sDepartmentId = 0
    /**
     * Set to "0" while the My ticket chip is off. When the chip is on, it holds
     * myPreference.userId, and that value is sent to getActiveTicketsList as is. Because of this,
     * the dialog treats any value other than "0" as on.
     */
    var oMyticket = "0"
    /**
     * Today toggle, stored as the string "0" or "1" and sent unchanged with active-list requests.
     */
    var oToday = "0"
    /**
     * Unresponded toggle, stored as the string "0" or "1" and sent unchanged with active-list
     * requests.
     */
    var oUnresponded = "0"
    /**
     * Status chip flag, 0 or 1. Each status flag is 1 exactly when its chip's code is in
     * selected_status: New "1", In progress "2", Closed "3", Reopen "4", Feedback "5", Resolved
     * "6", Hold "8" and Escalated "9".
     */
    var status_new = 0
    /**
     * Priority chip flags, 0 or 1, each kept in step with its code in selected_priority.
     */
    var priority_low = 0
    var priority_medium = 0
    var priority_high = 0
    /**
     * Set to "1" while My ticket, Today and Unresponded are all on. This happens either by tapping
     * the combined chip or by turning on the last of the three. Turning any of the three off sets
     * it back to "0".
     */
    var other_all = "0"
    var status_escalated = 0
    var status_hold = 0
    var status_inprogress = 0
    /**
     * Closed starts at 0 like the other status flags, matching the empty selected_status.
     */
    var status_closed = 0
    var status_reopen = 0
    var status_feedback = 0
    var status_resolved = 0
    /**
     * Set to 1 after the priority All chip is tapped, or when Low, Medium and High are all on.
     * Deselecting any single priority sets it back to 0.
     */
    var priority_all = 0
    /**
     * Set to 1 after the status All chip is tapped, or once all eight status flags are 1.
     * Deselecting any single status sets it back to 0.
     */
    var status_all = 0




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the layout without attaching it to the container. All lookups and wiring happen
        // in onViewCreated through requireView.
        return inflater.inflate(R.layout.fragment_ticket_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first service instance. The tab handlers in onClick use it until another path
        // replaces it.
        ticketService = TicketService(requireContext())
        // Builds one rounded-corner drawable with a fill colour, a width of 2, a stroke colour and
        // a radius of 10, and sets that same drawable object on both the event row and the
        // department row.
        val roundedBg = RoundedCornerDrawable(
            ContextCompat.getColor(
                requireContext(),
                R.color.blurColorWhite
            ), 2, ContextCompat.getColor(requireContext(), R.color.label), 10f
        )
        requireView().findViewById<LinearLayout>(R.id.ll_event).setBackgroundDrawable(roundedBg)
        requireView().findViewById<LinearLayout>(R.id.ll_dept).setBackgroundDrawable(roundedBg)
        myPreference = MyPreference(requireContext())
         // Publishes the refresh layout through the companion field so other classes can reach it
         // without a fragment reference. Each newly created view overwrites the field.
         mRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
        // When the preferences hold an event id other than "0", the event picker row is hidden.
        // That stored id is then sent with every active-list request and is used to filter results
        // on the Closed tab.
        if (myPreference!!.eventdetailid != "0") {
            requireView().findViewById<LinearLayout>(R.id.ll_event).visibility = View.GONE
        }
        requireView().findViewById<LinearLayout>(R.id.btn_layout).visibility = View.VISIBLE
        // Builds the status and priority strings before the first request. On a new instance both
        // lists are empty, so both strings become "0".
        if (selected_status.size != 0) {
            sel_status = selected_status.joinToString(", ")
        } else {
            sel_status = "0"
        }
        if (selected_priority.size != 0) {
            sel_priority = selected_priority.joinToString(", ")
        } else {
            sel_priority = "0"
        }
        // The first active-list request. This fragment is the callback receiver, and the
        // AVLoadingIndicatorView is passed as the loading indicator.
        ticketService!!.getActiveTicketsList(
            this,
            sel_status,
            sel_priority,
            oMyticket,
            oToday,
            oUnresponded,
            sDepartmentId,
            myPreference!!.eventdetailid,
            requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
        )
        // Department request for the spinner. ticketDepartmentCategory is this fragment's callback
        // that stores a department list into mDepartmentList. Until that list is filled, the
        // spinner listener ignores selections.
        ticketService!!.getDepartmentList(
            requireView().findViewById<Spinner>(R.id.departmentSpinner),
            this,
            ""
        )
        // Event request for the searchable spinner. It passes the stored event id as text, and
        // getEventNameList marks as selected the entry whose id equals its selectedId argument.
        ticketService!!.getEventSearchList(
            requireView().findViewById<SingleSpinnerSearch>(R.id.eventSpinner),
            this,
            myPreference!!.eventdetailid.toString()
        )
        // initCallbacks and initRefresh each post run onto the refresh layout. After this method
        // returns, run therefore executes twice on the main thread, and each run requests the
        // active list with the current filter strings.
        initCallbacks()
        initRefresh()
        initSpinnerData()

    }

    /**
     * Attaches the department spinner listener. On each selection it stores the department id,
     * rebuilds the filter strings, and requests the list for the current tab.
     */
    private fun initSpinnerData() {
        requireView().findViewById<Spinner>(R.id.departmentSpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    // Selections made before mDepartmentList is filled are ignored. For example,
                    // with mDepartmentList holding ids [4, 7], position 0 sends 0, position 1
                    // sends 4 and position 2 sends 7. A null id throws at the !!.
                    if (mDepartmentList != null && mDepartmentList.size > 0) {
                        sDepartmentId = if(position == 0) 0 else mDepartmentList[position-1].id!!
                        sel_status = if (selected_status.size != 0) {
                            selected_status.joinToString(", ")
                        } else {
                            "0"
                        }
                        sel_priority = if (selected_priority.size != 0) {
                            selected_priority.joinToString(", ")
                        } else {
                            "0"
                        }
                        // On the Closed tab only the flag and the department id are sent. Status,
                        // priority, the three toggles and the event id are not part of a
                        // getMyTicketsList request.
                        ticketService = TicketService(requireContext())
                        if (flag == 1) ticketService!!.getMyTicketsList(this@FragmentCreatedTickets, flag, sDepartmentId, requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))
                        else ticketService!!.getActiveTicketsList(
                            this@FragmentCreatedTickets,
                            sel_status,
                            sel_priority,
                            oMyticket,
                            oToday,
                            oUnresponded,
                            sDepartmentId,
                            myPreference!!.eventdetailid,
                            requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
                        )
                    }
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {
                }
            }
    }

    /**
     * Sets the pull indicator colours to primary and accent. It then posts run onto the layout's
     * message queue, so a load starts once the current main-thread work has finished.
     */
    private fun initRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
            .setColorSchemeResources(R.color.primary, R.color.accent)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).post(this);
    }

    /**
     * The filter image and the floating button open the same dialog. The two tab labels switch
     * between the active and closed lists. The refresh listener is onRefresh, and run is also
     * posted here.
     */
    private fun initCallbacks() {
        requireView().findViewById<ImageView>(R.id.img_filter).setOnClickListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).post(this);
        requireView().findViewById<FloatingActionButton>(R.id.floating_fliter_icon)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_active).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_closed).setOnClickListener(this)


    }

    /**
     * The view is dereferenced with !!, so a null view throws. Ids other than the five handled
     * ones are ignored.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_filter -> {
               showFilterDialog()

            }

            // Switches to the Active tab: flag becomes 0, the Active label gets the selected
            // background and colour, and the Closed label is reset. The active list is then
            // requested with sel_status and sel_priority as last built. Here the
            // SwipeRefreshLayout is passed in place of the progress bar.
            R.id.btn_active -> {
                flag = 0

                requireView().findViewById<TextView>(R.id.btn_active)
                    .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
                requireView().findViewById<TextView>(R.id.btn_active)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                requireView().findViewById<TextView>(R.id.btn_closed)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                requireView().findViewById<TextView>(R.id.btn_closed)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_tab_background_color
                        )
                    )

                ticketService!!.getActiveTicketsList(
                    this,
                    sel_status,
                    sel_priority,
                    oMyticket,
                    oToday,
                    oUnresponded,
                    sDepartmentId,
                    myPreference!!.eventdetailid,
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
                )
            }

            // Switches to the Closed tab: flag becomes 1 and the label styles swap.
            // getMyTicketsList is called with only the flag and the department. ticketList later
            // applies the chosen event, or the stored event id, to what comes back.
            R.id.btn_closed -> {
                flag = 1
                requireView().findViewById<TextView>(R.id.btn_closed)
                    .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
                requireView().findViewById<TextView>(R.id.btn_closed)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                requireView().findViewById<TextView>(R.id.btn_active)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                requireView().findViewById<TextView>(R.id.btn_active)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_tab_background_color
                        )
                    )


                ticketService!!.getMyTicketsList(
                    this,
                    flag,
                    sDepartmentId,
                    requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
                )
            }

            R.id.floating_fliter_icon -> {
                showFilterDialog()

            }
        }
    }

    /**
     * Builds a new full-screen dialog on every open. It first paints the chips whose fields are
     * on, then wires each chip to toggle its field and its own look. Chip taps change the fragment
     * fields at once. Only Apply and Clear all request data. Closing with the cancel icon keeps
     * the changed fields, and later refreshes and Apply use them.
     */
    private fun showFilterDialog() {

        // If the fragment has no context, this yields null and the dialog!! on the next line
        // throws.
        val dialog = context?.let { Dialog(it) }
        dialog!!.setCancelable(true)
        dialog.setContentView(R.layout.dialog_ticket_filters)
        // Copies the window's current attributes and sets width and height to match parent, so the
        // dialog fills the screen. window!! throws if the dialog has no window.
        val lp = WindowManager.LayoutParams()
        val window = dialog.window
        lp.copyFrom(window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp

        // The dialog is recreated on every open and starts from its layout, so each chip whose
        // field is on gets the selected background and colour here before any tap.
        if (status_new == 1) {
            dialog.findViewById<TextView>(R.id.txt_status_new)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_new)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
        }
        if (status_inprogress == 1) {
            dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
        }
        if (status_escalated == 1) {
            dialog.findViewById<TextView>(R.id.txt_status_escalated)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_escalated)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
        }
        if (status_hold == 1) {
            dialog.findViewById<TextView>(R.id.txt_status_hold)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_hold)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
        }
        if (status_closed == 1) {
            dialog.findViewById<TextView>(R.id.txt_status_closed)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_closed)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
        }
        if (status_reopen == 1) {
            dialog.findViewById<TextView>(R.id.txt_status_reopen)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_reopen)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
        }
        if (status_feedback == 1) {
            dialog.findViewById<TextView>(R.id.txt_status_feedback)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_feedback)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
        }
        if (status_resolved == 1) {
            dialog.findViewById<TextView>(R.id.txt_status_resolved)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_resolved)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
        }
        if (status_all == 1) {
            dialog.findViewById<TextView>(R.id.txt_status_all)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_all)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
        }
        if (priority_low == 1) {
            dialog.findViewById<TextView>(R.id.txt_low)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_low)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
        }
        if (priority_medium == 1) {
            dialog.findViewById<TextView>(R.id.txt_medium)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_medium)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
        }
        if (priority_high == 1) {
            dialog.findViewById<TextView>(R.id.txt_high)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_high)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
        }
        if (priority_all == 1) {
            dialog.findViewById<TextView>(R.id.txt_priority_all)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_priority_all)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
        }
        // My ticket counts as on for any value other than "0", because it stores the user id.
        // Today, Unresponded and the combined chip compare with "1" instead.
        if (oMyticket != "0") {
            dialog.findViewById<TextView>(R.id.txt_myticket)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_myticket)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
        }
        if (oToday == "1") {
            dialog.findViewById<TextView>(R.id.txt_today)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_today)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
        }
        if (oUnresponded == "1") {
            dialog.findViewById<TextView>(R.id.txt_unresponded)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_unresponded)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
        }
        if (other_all == "1") {
            dialog.findViewById<TextView>(R.id.txt_other_all)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_other_all)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
        }
        // Every status chip toggles the same way. Turning it on sets its flag, appends its code,
        // and lights All if this made all eight flags 1. Turning it off clears its flag, removes
        // its code, and always unlights All, even if All was already off.
        dialog.findViewById<TextView>(R.id.txt_status_new).setOnClickListener {

            if (status_new == 0) {
                status_new = 1
                selected_status.add("1")
                dialog.findViewById<TextView>(R.id.txt_status_new)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_new)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                // All eight status flags must be 1. For example, with seven on, turning on the
                // eighth lights All, but the list keeps the order of the clicks rather than the
                // fixed order that All writes.
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1 && status_resolved == 1 && status_escalated == 1 && status_hold == 1) {
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.incident_text_select_color
                            )
                        )
                }
            } else {
                status_new = 0
                // remove drops only the first matching string. The handlers keep each code at most
                // once, so this removes the chip's only entry.
                if (selected_status.contains("1")) {
                    selected_status.remove("1")
                }
                dialog.findViewById<TextView>(R.id.txt_status_new)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_new)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
            }
        }

        // Escalated adds and removes code "9" and follows the same pattern as New.
        dialog.findViewById<TextView>(R.id.txt_status_escalated).setOnClickListener {
            if (status_escalated == 0) {
                status_escalated = 1
                selected_status.add("9")
                dialog.findViewById<TextView>(R.id.txt_status_escalated)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_escalated)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1 && status_resolved == 1 && status_escalated == 1 && status_hold == 1) {
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.incident_text_select_color
                            )
                        )
                }
            } else {
                status_escalated = 0
                if (selected_status.contains("9")) {
                    selected_status.remove("9")
                }
                dialog.findViewById<TextView>(R.id.txt_status_escalated)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_escalated)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
            }
        }

        // Hold adds and removes code "8" and follows the same pattern as New.
        dialog.findViewById<TextView>(R.id.txt_status_hold).setOnClickListener {
            if (status_hold == 0) {
                status_hold = 1
                selected_status.add("8")
                dialog.findViewById<TextView>(R.id.txt_status_hold)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_hold)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1 && status_resolved == 1 && status_escalated == 1 && status_hold == 1) {
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.incident_text_select_color
                            )
                        )
                }
            } else {
                status_hold = 0
                if (selected_status.contains("8")) {
                    selected_status.remove("8")
                }
                dialog.findViewById<TextView>(R.id.txt_status_hold)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_hold)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
            }
        }
        // In progress adds and removes code "2".
        dialog.findViewById<TextView>(R.id.txt_status_inprogress).setOnClickListener {
            if (status_inprogress == 0) {
                status_inprogress = 1
                selected_status.add("2")
                dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1 && status_resolved == 1 && status_escalated == 1 && status_hold == 1) {
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.incident_text_select_color
                            )
                        )
                }
            } else {
                status_inprogress = 0
                if (selected_status.contains("2")) {
                    selected_status.remove("2")
                }
                dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
            }
        }
        // Closed adds and removes code "3". It can be combined with any other status, so one
        // request may ask for both open and closed states.
        dialog.findViewById<TextView>(R.id.txt_status_closed).setOnClickListener {
            if (status_closed == 0) {
                status_closed = 1
                selected_status.add("3")
                dialog.findViewById<TextView>(R.id.txt_status_closed)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_closed)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1 && status_resolved == 1 && status_escalated == 1 && status_hold == 1) {
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.incident_text_select_color
                            )
                        )
                }
            } else {
                status_closed = 0
                if (selected_status.contains("3")) {
                    selected_status.remove("3")
                }
                dialog.findViewById<TextView>(R.id.txt_status_closed)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_closed)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
            }
        }
        // Reopen adds and removes code "4".
        dialog.findViewById<TextView>(R.id.txt_status_reopen).setOnClickListener {
            if (status_reopen == 0) {
                status_reopen = 1
                selected_status.add("4")
                dialog.findViewById<TextView>(R.id.txt_status_reopen)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_reopen)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1 && status_resolved == 1 && status_escalated == 1 && status_hold == 1) {
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.incident_text_select_color
                            )
                        )
                }
            } else {
                status_reopen = 0
                if (selected_status.contains("4")) {
                    selected_status.remove("4")
                }
                dialog.findViewById<TextView>(R.id.txt_status_reopen)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_reopen)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
            }
        }
        // Feedback adds and removes code "5".
        dialog.findViewById<TextView>(R.id.txt_status_feedback).setOnClickListener {
            if (status_feedback == 0) {
                status_feedback = 1
                selected_status.add("5")
                dialog.findViewById<TextView>(R.id.txt_status_feedback)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_feedback)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1 && status_resolved == 1 && status_escalated == 1 && status_hold == 1) {
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.incident_text_select_color
                            )
                        )
                }
            } else {
                status_feedback = 0
                if (selected_status.contains("5")) {
                    selected_status.remove("5")
                }
                dialog.findViewById<TextView>(R.id.txt_status_feedback)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_feedback)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
            }
        }
        // Resolved adds and removes code "6".
        dialog.findViewById<TextView>(R.id.txt_status_resolved).setOnClickListener {
            if (status_resolved == 0) {
                status_resolved = 1
                selected_status.add("6")
                dialog.findViewById<TextView>(R.id.txt_status_resolved)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_resolved)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1 && status_resolved == 1 && status_escalated == 1 && status_hold == 1) {
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.incident_text_select_color
                            )
                        )
                }
            } else {
                status_resolved = 0
                if (selected_status.contains("6")) {
                    selected_status.remove("6")
                }
                dialog.findViewById<TextView>(R.id.txt_status_resolved)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_resolved)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
            }
        }

        // When All is off, tapping it assigns a new list with the eight codes in fixed order, so
        // Apply sends "1, 2, 3, 4, 5, 6, 8, 9" whatever was picked before. When All is on, tapping
        // it assigns an empty list and sets every flag to 0, and Apply then sends "0".
        dialog.findViewById<TextView>(R.id.txt_status_all).setOnClickListener {
            if (status_all == 0) {
                selected_status = ArrayList()
                selected_status.add("1")
                selected_status.add("2")
                selected_status.add("3")
                selected_status.add("4")
                selected_status.add("5")
                selected_status.add("6")
                selected_status.add("8")
                selected_status.add("9")
                status_all = 1
                status_new = 1
                status_inprogress = 1
                status_closed = 1
                status_reopen = 1
                status_feedback = 1
                status_resolved = 1
                status_escalated = 1
                status_hold = 1
                dialog.findViewById<TextView>(R.id.txt_status_new)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_new)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_status_escalated)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_escalated)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_status_hold)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_hold)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_status_closed)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_closed)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_status_reopen)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_reopen)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_status_feedback)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_feedback)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_status_resolved)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_resolved)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )

            } else {
                status_all = 0
                selected_status = ArrayList()

                status_new = 0
                status_inprogress = 0
                // Deselecting "All" sets closed back to 0 while the list is emptied.
                status_closed = 0
                status_reopen = 0
                status_feedback = 0
                status_resolved = 0
                status_escalated = 0
                status_hold = 0
                dialog.findViewById<TextView>(R.id.txt_status_new)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_new)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_status_hold)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_hold)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_status_escalated)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_escalated)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_status_closed)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_closed)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_status_reopen)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_reopen)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_status_feedback)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_feedback)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_status_resolved)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_resolved)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
            }
        }

        // Resets every status, priority and toggle field together with its chip, then requests
        // data for the current tab and closes the dialog. On the Active tab it sends the literal
        // "0" for status and priority instead of sel_status and sel_priority. Those two fields
        // keep their old text until the next path rebuilds them.
        dialog.findViewById<TextView>(R.id.clearAll_textView).setOnClickListener {
            status_all = 0
            status_new = 0
            status_inprogress = 0
            // Closed goes back to 0 as well, as its chip is drawn unselected and "3" is removed.
            status_closed = 0
            status_reopen = 0
            status_feedback = 0
            status_escalated = 0
            status_hold = 0
            // Empties both lists in place, while the All deselect handlers assign new empty lists
            // instead.
            selected_status!!.clear()
            selected_priority!!.clear()
            status_resolved = 0
            dialog.findViewById<TextView>(R.id.txt_status_new)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_new)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_text_color
                    )
                )
            dialog.findViewById<TextView>(R.id.txt_status_escalated)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_escalated)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_text_color
                    )
                )
            dialog.findViewById<TextView>(R.id.txt_status_hold)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_hold)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_text_color
                    )
                )
            dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_text_color
                    )
                )
            dialog.findViewById<TextView>(R.id.txt_status_closed)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_closed)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_text_color
                    )
                )
            dialog.findViewById<TextView>(R.id.txt_status_reopen)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_reopen)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_text_color
                    )
                )
            dialog.findViewById<TextView>(R.id.txt_status_feedback)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_feedback)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_text_color
                    )
                )
            dialog.findViewById<TextView>(R.id.txt_status_resolved)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_resolved)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_text_color
                    )
                )
            dialog.findViewById<TextView>(R.id.txt_status_all)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_all)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_text_color
                    )
                )
            priority_all = 0
            priority_low = 0
            priority_medium = 0
            priority_high = 0
            dialog.findViewById<TextView>(R.id.txt_low)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_low)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_text_color
                    )
                )
            dialog.findViewById<TextView>(R.id.txt_medium)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_medium)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_text_color
                    )
                )
            dialog.findViewById<TextView>(R.id.txt_high)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_high)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_text_color
                    )
                )
            dialog.findViewById<TextView>(R.id.txt_priority_all)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_priority_all)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_text_color
                    )
                )
            other_all = "0"
            oMyticket = "0"
            oToday = "0"
            oUnresponded = "0"
            dialog.findViewById<TextView>(R.id.txt_myticket)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_myticket)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_text_color
                    )
                )
            dialog.findViewById<TextView>(R.id.txt_today)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_today)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_text_color
                    )
                )
            dialog.findViewById<TextView>(R.id.txt_unresponded)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_unresponded)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_text_color
                    )
                )
            dialog.findViewById<TextView>(R.id.txt_other_all)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_other_all)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filter_text_color
                    )
                )

            // Creates a new service and requests by tab, as Apply does. The oMyticket, oToday and
            // oUnresponded values sent here have just been reset to "0".
            ticketService = TicketService(requireContext())
            if (flag == 1) ticketService!!.getMyTicketsList(this, flag, sDepartmentId, requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))
            else ticketService!!.getActiveTicketsList(
                this, "0", "0", oMyticket, oToday,
                oUnresponded, sDepartmentId, myPreference!!.eventdetailid,
                requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
            )
            dialog.dismiss()
        }


        // Closing with the cancel icon does not undo chip changes, because the fields already hold
        // them.
        dialog.findViewById<ImageView>(R.id.id_cancel_filter).setOnClickListener {
            dialog.dismiss()
        }

        // Apply rebuilds both strings from the lists, requests data for the current tab and closes
        // the dialog. For example, statuses ["2", "9"] with no priorities send "2, 9" and "0". On
        // the Closed tab these strings are built but not sent.
        dialog.findViewById<TextView>(R.id.txt_apply).setOnClickListener {
            run {
                sel_status = if (selected_status.size != 0) {
                    selected_status.joinToString(", ")
                } else {
                    "0"
                }
                sel_priority = if (selected_priority.size != 0) {
                    selected_priority.joinToString(", ")
                } else {
                    "0"
                }
                ticketService = TicketService(requireContext())
                if (flag == 1) ticketService!!.getMyTicketsList(this, flag, sDepartmentId, requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))
                else ticketService!!.getActiveTicketsList(
                    this,
                    sel_status,
                    sel_priority,
                    oMyticket,
                    oToday,
                    oUnresponded,
                    sDepartmentId,
                    myPreference!!.eventdetailid,
                    requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
                )
                dialog.dismiss()
            }
        }

        // Priority chips follow the status pattern, with Low as "1", Medium as "2" and High as
        // "3". The priority All chip lights only when all three flags are 1, and deselecting any
        // one unlights it.
        dialog.findViewById<TextView>(R.id.txt_low).setOnClickListener {
            if (priority_low == 0) {
                priority_low = 1
                selected_priority!!.add("1")
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                if (priority_low == 1 && priority_medium == 1 && priority_high == 1)
                {
                    priority_all = 1
                    dialog.findViewById<TextView>(R.id.txt_priority_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_priority_all)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.incident_text_select_color
                            )
                        )
                }
            } else {
                priority_low = 0
                if (selected_priority!!.contains("1")) {
                    selected_priority!!.remove("1")
                }
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                priority_all = 0
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
            }
        }
        dialog.findViewById<TextView>(R.id.txt_medium).setOnClickListener {
            if (priority_medium == 0) {
                priority_medium = 1
                selected_priority!!.add("2")
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                if (priority_low == 1 && priority_medium == 1 && priority_high == 1)
                {
                    priority_all = 1
                    dialog.findViewById<TextView>(R.id.txt_priority_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_priority_all)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.incident_text_select_color
                            )
                        )
                }
            } else {
                priority_medium = 0
                if (selected_priority!!.contains("2")) {
                    selected_priority!!.remove("2")
                }
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                priority_all = 0
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
            }
        }

        dialog.findViewById<TextView>(R.id.txt_high).setOnClickListener {
            if (priority_high == 0) {
                priority_high = 1
                selected_priority!!.add("3")
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                if (priority_low == 1 && priority_medium == 1 && priority_high == 1)
                {
                    priority_all = 1
                    dialog.findViewById<TextView>(R.id.txt_priority_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_priority_all)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.incident_text_select_color
                            )
                        )
                }
            } else {
                priority_high = 0
                if (selected_priority!!.contains("3")) {
                    selected_priority!!.remove("3")
                }
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                priority_all = 0
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
            }
        }

        // When All is off, tapping it assigns a new list ["1", "2", "3"] and turns on all three
        // flags. When All is on, tapping it assigns an empty list and turns them off, and Apply
        // then sends "0".
        dialog.findViewById<TextView>(R.id.txt_priority_all).setOnClickListener {
            if (priority_all == 0) {
                priority_all = 1
                selected_priority = ArrayList()
                selected_priority.add("1")
                selected_priority.add("2")
                selected_priority.add("3")
                priority_low = 1
                priority_medium = 1
                priority_high = 1
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )

            } else {
                priority_all = 0
                selected_priority = ArrayList()
                priority_low = 0
                priority_medium = 0
                priority_high = 0
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
            }
        }

        // Turning My ticket on stores myPreference.userId, not "1", and that value is what
        // getActiveTicketsList receives. If Today and Unresponded are already "1", the combined
        // chip lights too. Turning it off sets it back to "0" and always unlights the combined
        // chip.
        dialog.findViewById<TextView>(R.id.txt_myticket).setOnClickListener {
            if (oMyticket == "0") {
                oMyticket = myPreference!!.userId
                dialog.findViewById<TextView>(R.id.txt_myticket)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_myticket)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                if (oMyticket != "0" && oToday == "1" && oUnresponded == "1") {
                    other_all = "1"
                    dialog.findViewById<TextView>(R.id.txt_other_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_other_all)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.incident_text_select_color
                            )
                        )
                }
            } else {
                oMyticket = "0"
                dialog.findViewById<TextView>(R.id.txt_myticket)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_myticket)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                other_all = "0"
                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
            }
        }

        // Today toggles between "0" and "1". Turning it on lights the combined chip when My ticket
        // and Unresponded are also on. Turning it off always resets the combined chip.
        dialog.findViewById<TextView>(R.id.txt_today).setOnClickListener {
            if (oToday == "0") {
                oToday = "1"
                dialog.findViewById<TextView>(R.id.txt_today)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_today)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                if (oMyticket != "0" && oToday == "1" && oUnresponded == "1") {
                    other_all = "1"
                    dialog.findViewById<TextView>(R.id.txt_other_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_other_all)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.incident_text_select_color
                            )
                        )
                }
            } else {
                oToday = "0"
                dialog.findViewById<TextView>(R.id.txt_today)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_today)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                other_all = "0"
                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )
                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
            }
        }

        // Unresponded toggles between "0" and "1", with the same combined-chip rule as Today.
        dialog.findViewById<TextView>(R.id.txt_unresponded).setOnClickListener {
            if (oUnresponded == "0") {

                oUnresponded = "1"
                dialog.findViewById<TextView>(R.id.txt_unresponded)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_unresponded)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                if (oMyticket != "0" && oToday == "1" && oUnresponded == "1") {
                    other_all = "1"

                    dialog.findViewById<TextView>(R.id.txt_other_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_other_all)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.filter_text_color
                            )
                        )

                }
            } else {

                oUnresponded = "0"
                dialog.findViewById<TextView>(R.id.txt_unresponded)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_unresponded)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )

                other_all = "0"
                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )

            }
        }

        // The combined chip switches all three toggles together. On sets My ticket to the user id
        // and Today and Unresponded to "1". Off sets all three to "0".
        dialog.findViewById<TextView>(R.id.txt_other_all).setOnClickListener {
            if (other_all == "0") {

                other_all = "1"
                oMyticket = myPreference!!.userId
                oToday = "1"
                oUnresponded = "1"
                dialog.findViewById<TextView>(R.id.txt_myticket)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_myticket)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )

                dialog.findViewById<TextView>(R.id.txt_today)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_today)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )

                dialog.findViewById<TextView>(R.id.txt_unresponded)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_unresponded)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )

                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )

            } else {
                other_all = "0"
                oMyticket = "0"
                oToday = "0"
                oUnresponded = "0"
                dialog.findViewById<TextView>(R.id.txt_myticket)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_myticket)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )

                dialog.findViewById<TextView>(R.id.txt_today)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_today)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )

                dialog.findViewById<TextView>(R.id.txt_unresponded)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_unresponded)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )

                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.filter_text_color
                        )
                    )

            }
        }

        // The dialog is shown only after every listener has been attached.
        dialog.show()
    }


    /**
     * Keeps the given list object itself rather than a copy. A null list throws at the !!.
     */
    override fun ticketDepartmentCategory(departmentList: ArrayList<CommonDropDown>?) {
        mDepartmentList = departmentList!!
    }

    /**
     * Handles a ticket list response: keeps the user's group, records it as the unfiltered source,
     * applies any event filter, and shows the result.
     */
    override fun ticketList(tickets: ArrayList<Tickets>?) {

        // A null or empty response clears the lists and shows an empty child fragment.
        if (tickets != null && tickets.size > 0) {
            // This empty HashMap is replaced at once by the map that groupBy builds.
            mCreatedTicketList = HashMap()
            // Drops tickets with no assigned_By and groups the rest by it. For example, tickets A
            // (assigned_By 7), B (9) and C (null), with applicationUserId 7, leave [A] as the
            // group read below.
            mCreatedTicketList = tickets.filter { it.assigned_By != null }
                .groupBy{ it.assigned_By!!}

            // If there is no group for the stored user id, an empty list is shown.
            // mEventTicketList then keeps whatever an earlier response put in it, which onClear
            // can bring back.
            if (mCreatedTicketList.containsKey(myPreference!!.applicationUserId)) {
                // The cast relies on groupBy building each group as an ArrayList, which is what
                // the Kotlin standard library does.
                mTicketList =
                    mCreatedTicketList.get(myPreference!!.applicationUserId) as ArrayList<Tickets>
                // mEventTicketList holds the same list object as mTicketList, not a copy.
                // performFiltering and populateData replace mTicketList with a new list and never
                // mutate it, so mEventTicketList keeps every ticket for later event filters and
                // for onClear.
                mEventTicketList = mTicketList
                // A chosen event takes precedence over everything else. On the Closed tab without
                // a chosen event, the stored event id is applied, because getMyTicketsList is
                // called without one. filter.filter works asynchronously, so the populateData call
                // after this if first shows the unfiltered list, and publishResults later shows
                // the filtered one.
                if(selectedEvent != "") {
                    filter.filter(selectedEvent)
                } else if(flag == 1) {
                    if (myPreference!!.eventdetailid != "0") {
                        filter.filter(myPreference!!.eventdetailid)
                     }
                    else {
                        populateData()
                    }
                }
                else {
                    populateData()
                }
            } else {
                mTicketList = ArrayList()
            }
            // Runs after every branch above. When no event filter was started, populateData
            // therefore runs twice with the same mTicketList.
            populateData()

        } else {
            // A null or empty response also empties mEventTicketList, so a later onClear finds
            // nothing to restore and leaves the display as it is.
            mTicketList = ArrayList()
            mEventTicketList = ArrayList()
            populateData()
        }
    }

    override fun ticketStatusList(tickets: ArrayList<Tickets>?) {
        TODO("Not yet implemented")
    }

    /**
     * Converts event dropdown entries into spinner items by trimming each name, marking the
     * preselected id and dropping repeated names. It then installs the spinner listener that
     * filters tickets by the chosen event.
     */
    override fun getEventNameList(eventNameList: ArrayList<CommonDropDown>?, selectedId: String?) {
        mEventNameList.clear()
        var mTempData: ArrayList<KeyPairBoolData> = ArrayList()
        var mTempFilter: ArrayList<String> = ArrayList()
        // Destructuring takes CommonDropDown's first two components as id and name. Both are
        // dereferenced with !!, so a null id or name throws, and an id that cannot become a Long
        // fails at toLong.
        for ((id, name) in eventNameList!!) {
            val list_ob = KeyPairBoolData()
            list_ob.id = id!!.toLong()
            // Splits the name on "- (", drops the last piece, and rejoins the rest with a
            // backslash followed by "(". For example, "Expo - (Hall 2)" gives "Expo " with the
            // trailing space kept. "A- (B- (C)" gives "A\(B". A name without "- (" gives an empty
            // string.
            var data = name!!.split("- (")
            var itm = ""
            for (i in 0..data.size - 2) {
                if (i == 0) {
                    itm = data[i]
                } else {
                    itm += "\\(" + data[i]
                }
            }
            list_ob.name = itm
            // Marks the entry whose id text equals selectedId. A null selectedId or "0" selects
            // nothing.
            if (selectedId != null && selectedId != "0" && id.toString() == selectedId) {
                list_ob.isSelected = true

            } else {
                list_ob.isSelected = false
            }

            // Deduplicates by the trimmed name, keeping the first id seen. For example, every name
            // without "- (" becomes an empty string, and all of them collapse into one entry
            // carrying the first such id.
            if (!mTempFilter.contains(list_ob.name!!)) {
                mTempFilter.add(list_ob.name!!)
                mTempData.add(list_ob)
            }

        }
        mEventNameList.addAll(mTempData)
        requireView().findViewById<SingleSpinnerSearch>(R.id.eventSpinner)
            .setItems(mEventNameList, object : SingleSpinnerListener {
                // Picking an event records its id text in selectedEvent and filters
                // mEventTicketList by it. The size check concerns the spinner items, not the
                // tickets.
                override fun onItemsSelected(selectedItem: KeyPairBoolData) {
                    if (mEventNameList != null && mEventNameList.size > 0) {
                        selectedEvent = selectedItem.id.toString()
                        filter.filter(selectedItem.id.toString())
                    }

                }

                // Clearing the event restores the user's full list, but only when mEventTicketList
                // holds tickets. selectedEvent is reset only inside that check, so with an empty
                // list the previous event stays recorded and ticketList applies it to the next
                // response.
                override fun onClear() {
                    if (mEventTicketList != null && mEventTicketList.size > 0) {
                        mTicketList = mEventTicketList
                        selectedEvent = ""
                        populateData()
                    }
                }

            })
    }

    override fun ticketDepartmentList(departmentList: ArrayList<MasterDepartment>?) {
    }

    /**
     * Swipe refresh rebuilds both strings. On the Closed tab it stops the pull indicator at once
     * and requests with the progress bar. On the Active tab it passes the refresh layout itself as
     * the indicator. Afterwards it turns on search in the event spinner.
     */
    override fun onRefresh() {
        sel_status = if (selected_status.size != 0) {
            selected_status.joinToString(", ")
        }
        else {
            "0"
        }
        sel_priority = if (selected_priority.size != 0) {
            selected_priority.joinToString(", ")
        } else {
            "0"
        }
        ticketService = TicketService(requireContext())
        if (flag == 1) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
            ticketService!!.getMyTicketsList(this, flag, sDepartmentId, requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))
        } else ticketService!!.getActiveTicketsList(
            this, sel_status, sel_priority, oMyticket, oToday, oUnresponded,
            sDepartmentId, myPreference!!.eventdetailid,
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
        )
        requireView().findViewById<SingleSpinnerSearch>(R.id.eventSpinner)
            .setSearchEnabled(true)
    }

    /**
     * Posted from initCallbacks and initRefresh. It rebuilds both strings and always requests the
     * active list with the refresh layout as indicator, whatever the tab flag is.
     */
    override fun run() {
        sel_status = if (selected_status.size != 0) {
            selected_status.joinToString(", ")
        }
        else {
            "0"
        }
        sel_priority = if (selected_priority.size != 0) {
            selected_priority.joinToString(", ")
        } else {
            "0"
        }
        ticketService = TicketService(requireContext())
        ticketService!!.getActiveTicketsList(
            this, sel_status, sel_priority, oMyticket, oToday, oUnresponded,
            sDepartmentId, myPreference!!.eventdetailid,
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
        )
    }

    companion object {
        @JvmField
        var mRefreshLayout: SwipeRefreshLayout? = null
    }

    /**
     * Shows mTicketList newest-id first by copying and sorting it, refilling mTicketAllList from
     * it, and swapping in a new child fragment. This method is the only path from ticket data to
     * the screen.
     */
    fun populateData() {
        // The comparator built with Comparator.comparing needs API 24 or later, so it runs only
        // from N upward. On older devices tickets keep the order the list already had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A copy is sorted: mTicketList may be mEventTicketList itself, which an event filter
            // can be reading on its background thread.
            mTicketList = ArrayList(mTicketList)
            // Sorts ascending by id and then reverses, so the highest id comes first. For example,
            // ids [5, 12, 7] become [5, 7, 12] and then [12, 7, 5]. A ticket with a null id throws
            // at the !!.
            Collections.sort(mTicketList, Comparator.comparing(
                { obj: Tickets -> obj.id },
                { comparing1: Int?, comparing2: Int? ->
                    comparing1!!.compareTo(
                        comparing2!!
                    )
                })
            )
            Collections.reverse(mTicketList)
        }
        // mTicketAllList is emptied and refilled in place, so the same list object goes to every
        // new child fragment.
        mTicketAllList.clear()
        mTicketAllList.addAll(mTicketList)
        // Replaces the child fragment without adding to the back stack. The list and the second
        // argument 3 are passed through unchanged.
        launchFragment(FragmentNewTicketItemList.newInstance(mTicketAllList, 3), false)
    }

    /**
     * Returns a new Filter on each call. The query is an event id in text form. performFiltering
     * runs on a worker thread and publishResults on the main thread, as in Android's Filter.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                var charString = charSequence.toString()

                // An empty query leaves mTicketList as it is and returns it in the results.
                if (charString.isNullOrEmpty()) {

                } else {
                    var filteredList = ArrayList<Tickets>()
                    // With no stored tickets, mTicketList is left unchanged. Otherwise it becomes
                    // a new list of the tickets whose event id matches, which may be empty.
                    if (mEventTicketList != null && mEventTicketList.size > 0) {
                        for (data_dev in mEventTicketList) {
                            // Tickets with eventDetailId 0 are skipped, so a query of "0" matches
                            // nothing.
                            if(data_dev.eventDetailId != 0 && data_dev.eventDetailId.toString() != "0") {
                                var _quotation = data_dev.eventDetailId.toString()
                                // Trim leading and trailing whitespace from the query
                                 var startIndex = 0
                                var  endIndex = charString.length - 1
                                var  andBool = false
                                // Moves startIndex past leading characters whose code is at or
                                // below a space, then moves endIndex back past trailing ones. For
                                // example, "  42 " ends with startIndex 2 and endIndex 3, giving
                                // "42". An all-space query leaves startIndex past endIndex, which
                                // gives an empty string that no ticket matches. The same trim is
                                // redone for each ticket.
                                while (startIndex <= endIndex) {
                                    val c =
                                        charString.get(if (andBool) endIndex else startIndex)
                                    val startSpaceIndex = c.code <= ' '.code
                                    if (!andBool) {
                                        if (!startSpaceIndex) andBool = true else startIndex++
                                    } else {
                                        if (startSpaceIndex) endIndex-- else break
                                    }
                                }
                                // Compares the event id text with the trimmed query exactly and
                                // case-sensitively, so "42" does not match a ticket with event
                                // 420.
                                if ((_quotation!!.equals(
                                        charString.subSequence(
                                            startIndex,
                                            endIndex + 1
                                        ).toString(), ignoreCase = false
                                    ))
                                ) {
                                    filteredList.add(data_dev)
                                }
                            }
                        }
                        // mTicketList is assigned here on the worker thread, in addition to being
                        // returned in the results.
                        mTicketList = filteredList
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = mTicketList
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // Casts the result values to ArrayList, which both branches of performFiltering
                // provide, and rebuilds the display from them.
                mTicketList = filterResults.values as ArrayList<Tickets>
                if (mTicketList != null) {
                    populateData()
                }
            }
        }
    }

    /**
     * Swaps the given fragment into R.id.container through this fragment's child manager, under
     * the tag "FragmentTicket". When the fragment is not added it returns and does nothing, so
     * responses that arrive after detaching show nothing. A null fragment throws at the !!.
     * commitAllowingStateLoss lets the swap go ahead even after state has been saved.
     */
    override fun launchFragment(fragment: Fragment?, addToBackStack: Boolean) {
        if (!isAdded) {
            return
        }
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        transaction.replace(R.id.container, fragment!!, "FragmentTicket")
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commitAllowingStateLoss()
    }

}
