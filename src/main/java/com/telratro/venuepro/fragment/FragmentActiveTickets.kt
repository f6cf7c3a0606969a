/*
 * Shows a list of active tickets in a child fragment and lets the user narrow it by status,
 * priority, personal flags, department and event. Filter choices live in fragment fields. The
 * dialog's chips flip 0/1 flags and add or remove code strings in selected_status and
 * selected_priority. Every reload joins those lists into comma-separated strings and calls
 * TicketService.getActiveTicketsList, passing this fragment as the ITicketList. Results reach
 * ticketList, which keeps the full result, narrows it to the chosen event through the Filter from
 * getFilter, and passes it to populateData. populateData sorts, copies into mTicketAllList and
 * swaps a FragmentNewTicketItemList into R.id.container through launchFragment.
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
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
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
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

/**
 * The fragment is its own click listener, refresh listener, posted Runnable, Filterable and
 * FragmentCallback. Every one of these entry points reads and writes the same filter fields
 * declared below, so a change made through one path is seen by all the others.
 */
class FragmentActiveTickets : Fragment(), View.OnClickListener, ITicketList, ITicketDepartment,
    SwipeRefreshLayout.OnRefreshListener, Runnable, Filterable, FragmentCallback {

    /**
     * Assigned in onViewCreated and dereferenced with !! everywhere else. Every path that uses it
     * therefore assumes the view has already been created; a call that arrives earlier throws.
     */
    private var myPreference: MyPreference? = null
    /**
     * Each status flag is 0 or 1 and mirrors one chip in the filter dialog. While a flag is 1, its
     * code is in selected_status: new "1", in progress "2", closed "3", reopen "4", feedback "5",
     * resolved "6", hold "8", escalated "9".
     */
    var status_new: Int = 0
    var status_escalated: Int = 0
    var status_hold: Int = 0
    /**
     * Becomes 1 when all eight status flags are 1, either by tapping the All chip or by selecting
     * the last missing status. Deselecting any single status puts it back to 0.
     */
    var status_all: Int = 0
    /**
     * Closed starts at 0 like the other status flags, matching the empty selected_status.
     */
    var status_closed: Int = 0
    var status_inprogress: Int = 0
    var status_reopen: Int = 0
    var status_feedback: Int = 0
    var status_resolved: Int = 0
    /**
     * Priority flags follow the same scheme as the status flags: low adds "1", medium "2" and high
     * "3" to selected_priority. priority_all is 1 only while all three are set.
     */
    var priority_all: Int = 0
    var priority_low: Int = 0
    var priority_medium: Int = 0
    var priority_high: Int = 0
    /**
     * Holds "1" only while My tickets, Today and Unresponded are all on; otherwise "0". Tapping
     * its chip sets or clears all three together.
     */
    var other_all: String = "0"

    /**
     * "0" when the My tickets chip is off. When it is on, this holds the value from
     * MyPreference.getUserId rather than "1", and that value is sent unchanged with every request.
     */
    var oMyticket: String = "0"
    /**
     * Most reloads replace this with a new TicketService just before the request, so it always
     * refers to the instance created last.
     */
    var ticketService: TicketService? = null
    /**
     * 0 while the department spinner is at position 0. Any other position stores the id of the
     * matching CommonDropDown entry.
     */
    var sDepartmentId = 0
    /**
     * oToday and oUnresponded are "0" or "1" and are passed straight through as request
     * parameters.
     */
    var oToday: String = "0"
    var oUnresponded: String = "0"
    /**
     * Empty while no event is chosen. Otherwise it holds the chosen event id as a string, and
     * ticketList uses it to filter each fresh result again.
     */
    var selectedEvent: String = ""
    /**
     * Filled by ticketDepartmentCategory. Entry i matches spinner position i + 1, because position
     * 0 maps to id 0 and has no entry here.
     */
    private var mDepartmentList: ArrayList<CommonDropDown> = ArrayList()
    /**
     * The list currently shown. After an event filter it is a new list holding only the matching
     * tickets; straight after ticketList it is the same object as mEventTicketList.
     */
    private var mTicketList: ArrayList<Tickets> = ArrayList()
    /**
     * The last full result from the service. It is kept so that clearing the event filter can show
     * all tickets again without a new request.
     */
    private var mEventTicketList: ArrayList<Tickets> = ArrayList()
    /**
     * Items for the event search spinner. getEventNameList rebuilds it with one entry per distinct
     * shortened event name.
     */
    private var mEventNameList: ArrayList<KeyPairBoolData> = ArrayList()
    /**
     * The list handed to the child fragment. populateData clears and refills this same object on
     * every launch instead of creating a new one.
     */
    private var mTicketAllList: ArrayList<Tickets> = ArrayList()
    /**
     * Codes appear in the order they were tapped: tapping Hold before New gives "8, 1" when
     * joined. Tapping All replaces the list with the fixed order 1, 2, 3, 4, 5, 6, 8, 9.
     */
    var selected_status: ArrayList<String> = ArrayList<String>()
    var selected_priority: ArrayList<String> = ArrayList<String>()
    /**
     * The joined form of selected_status from the last rebuild, or "0" when the list was empty.
     * sel_priority does the same for selected_priority.
     */
    var sel_status: String = ""
    var sel_priority: String = ""

    companion object {
        /**
         * Because it sits in the companion object, every instance shares one value. It points at
         * the SwipeRefreshLayout of whichever instance last ran onViewCreated. Reading it before
         * any assignment throws UninitializedPropertyAccessException.
         */
        lateinit var mRefreshLayout: SwipeRefreshLayout
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching it to the container. All view lookups and data
        // loading happen in onViewCreated, which runs after this returns.
        return inflater.inflate(R.layout.fragment_ticket_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates the first service instance used for the start-up requests below.
        ticketService = TicketService(requireContext())
        //radius, border, border color and background color for line drawable.
        val shapeDrawable = RoundedCornerDrawable(
            ContextCompat.getColor(requireContext(), R.color.blurColorWhite),
            2,
            ContextCompat.getColor(requireContext(), R.color.label),
            10.0f
        )
        // One RoundedCornerDrawable object serves as the background of both the event row and the
        // department row.
        val IL_Event = requireView().findViewById(R.id.ll_event) as LinearLayout
        IL_Event.setBackgroundDrawable(shapeDrawable)
        val IL_dept = requireView().findViewById(R.id.ll_dept) as LinearLayout
        IL_dept.setBackgroundDrawable(shapeDrawable)
        myPreference = MyPreference(requireContext())
        // Stores this instance's refresh layout in the shared companion field.
        mRefreshLayout = requireView().findViewById(R.id.refresh) as SwipeRefreshLayout
        // When the stored event detail id is anything other than "0", the event row is hidden and
        // the user cannot pick another event. That stored id is still sent with every ticket
        // request.
        if (!myPreference!!.getEventdetailid().equals("0")) {
            requireView().findViewById<LinearLayout>(R.id.ll_event).visibility = View.GONE
        }
        // On a fresh fragment both lists are empty, so both strings become "0". A list such as
        // ["1", "9"] would give "1, 9". The lists are non-empty here only when the same fragment
        // instance gets a new view and keeps its fields.
        if (selected_status.size != 0) {
            sel_status =
                selected_status.joinToString(separator = ", ")
        } else {
            sel_status = "0"
        }
        if (selected_priority.size != 0) {
            sel_priority =
                selected_priority.joinToString(separator = ", ")
        } else {
            sel_priority = "0"
        }
        // First ticket request. It passes the progress bar view as the last argument; run and
        // onRefresh pass the SwipeRefreshLayout in that position.
        ticketService!!.getActiveTicketsList(
            this,
            sel_status,
            sel_priority,
            oMyticket,
            oToday,
            oUnresponded,
            sDepartmentId,
            myPreference!!.getEventdetailid(),
            requireView().findViewById(R.id.Progress_bar) as AVLoadingIndicatorView?
        )
        // Requests department choices with the spinner and this fragment as callback.
        // ticketDepartmentCategory stores the result for the spinner listener.
        ticketService!!.getDepartmentList(
            requireView().findViewById(R.id.departmentSpinner) as Spinner?,
            this,
            ""
        )
        // Requests event choices with the stored event detail id as a string. getEventNameList
        // receives them and marks an item selected when its id equals the selectedId it is given.
        ticketService!!.getEventSearchList(
            requireView().findViewById(R.id.eventSpinner) as SingleSpinnerSearch,
            this,
            myPreference!!.getEventdetailid().toString()
        )
        // initCallbacks and initRefresh each post this fragment as a Runnable on the refresh
        // layout. run is therefore queued twice, and both runs execute on the main thread after
        // the direct request above has started.
        initCallbacks()
        initRefresh()
        initSpinnerData()
    }

    /**
     * Only the department spinner gets a listener here. The event spinner's listener is installed
     * later, by getEventNameList, once its items exist.
     */
    private fun initSpinnerData() {
        // Captured for the request below: inside the anonymous listener object, this refers to the
        // listener and not to the fragment.
        val cont: FragmentActiveTickets = this

        requireView().findViewById<Spinner>(R.id.departmentSpinner).onItemSelectedListener =
            object :
                AdapterView.OnItemSelectedListener {
                // A Spinner also reports its initial selection, so this can fire before any
                // departments arrive. The size check then skips the request until the list is
                // filled.
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    if (mDepartmentList != null && mDepartmentList.size > 0) {
                        // Position 0 maps to id 0. Position i reads mDepartmentList[i - 1], so
                        // position 3 uses the third entry's id. A null id on that entry throws at
                        // !!.
                        sDepartmentId = if (i == 0) 0 else mDepartmentList.get(i - 1).id!!

                        // The strings are rebuilt from the lists as they are now, so dialog
                        // changes made since the last Apply also take effect here.
                        sel_status = if (selected_status.size != 0) {
                            selected_status.joinToString(separator = ", ")
                        } else {
                            "0"
                        }

                        sel_priority = if (selected_priority.size != 0) {
                            selected_priority.joinToString(separator = ", ")
                        } else {
                            "0"
                        }

                        // A new service handles the request. The reload keeps the current status,
                        // priority, personal and event filters and changes only the department.
                        ticketService = TicketService(
                            requireContext()
                        )
                        ticketService!!.getActiveTicketsList(
                            cont,
                            sel_status,
                            sel_priority,
                            oMyticket,
                            oToday,
                            oUnresponded,
                            sDepartmentId,
                            myPreference!!.getEventdetailid(),
                            requireView().findViewById(R.id.Progress_bar) as AVLoadingIndicatorView?
                        )
                    }

                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                }

            }
    }

    /**
     * Sets the two refresh colors and posts the first run to the refresh layout's message queue.
     */
    private fun initRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
            .setColorSchemeResources(R.color.primary, R.color.accent)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).post(this)
    }

    /**
     * The header filter icon and the floating button both route to onClick, which opens the same
     * dialog. Swipe gestures go to onRefresh.
     */
    private fun initCallbacks() {
        requireView().findViewById<ImageView>(R.id.img_filter).setOnClickListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).post(this)
        requireView().findViewById<FloatingActionButton>(R.id.floating_fliter_icon).setOnClickListener(this)
    }


    /**
     * v is assumed non-null. A click on any view other than the two filter views is ignored.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.floating_fliter_icon -> showFilterDialog()
            R.id.img_filter -> showFilterDialog()
        }
    }

    /**
     * Builds a new full-screen dialog on every call and first paints each chip from the fragment's
     * fields, so selections carry over between openings. Chip taps change those fields
     * immediately. Only Apply and Clear All start a request; the cancel icon just dismisses and
     * leaves the changed fields for the next request.
     */
    private fun showFilterDialog() {
        // context is null once the fragment is detached, and the !! on the next line then throws.
        val dialog: Dialog? = context?.let { Dialog(it) }
        dialog!!.setCancelable(true)
        dialog.setContentView(R.layout.dialog_ticket_filters)
        val lp = WindowManager.LayoutParams()
        val window = dialog.window
        // Copies the window's current attributes, so only width and height change when they are
        // written back.
        lp.copyFrom(window!!.attributes)

        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        // Initial paint: each flag that is already 1, or flag string that is set, gets the
        // selected background and text color. Chips whose value is 0 are left as inflated.
        if (status_new == 1) {
            dialog.findViewById<TextView>(R.id.txt_status_new)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_new)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
        }
        if (status_inprogress == 1) {
            dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
        }
        if (status_escalated == 1) {
            dialog.findViewById<TextView>(R.id.txt_status_escalated)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_escalated).setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
        }
        if (status_hold == 1) {
            dialog.findViewById<TextView>(R.id.txt_status_hold)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_hold)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
        }
        if (status_closed == 1) {
            dialog.findViewById<TextView>(R.id.txt_status_closed)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_closed).setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
        }
        if (status_reopen == 1) {
            dialog.findViewById<TextView>(R.id.txt_status_reopen)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_reopen).setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
        }
        if (status_feedback == 1) {
            dialog.findViewById<TextView>(R.id.txt_status_feedback)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_feedback).setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
        }
        if (status_resolved == 1) {
            dialog.findViewById<TextView>(R.id.txt_status_resolved)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_resolved)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
        }
        if (status_all == 1) {
            dialog.findViewById<TextView>(R.id.txt_status_all)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_status_all)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
        }
        if (priority_low == 1) {
            dialog.findViewById<TextView>(R.id.txt_low)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_low)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
        }
        if (priority_medium == 1) {
            dialog.findViewById<TextView>(R.id.txt_medium)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_medium)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
        }
        if (priority_high == 1) {
            dialog.findViewById<TextView>(R.id.txt_high)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_high).setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
        }
        if (priority_all == 1) {
            dialog.findViewById<TextView>(R.id.txt_priority_all)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_priority_all)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
        }
        // My tickets counts as on for any value other than "0", because the on state stores the
        // user id rather than "1".
        if (oMyticket != "0") {
            dialog.findViewById<TextView>(R.id.txt_myticket)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_myticket)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
        }
        if (oToday == "1") {
            dialog.findViewById<TextView>(R.id.txt_today)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_today).setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
        }
        if (oUnresponded == "1") {
            dialog.findViewById<TextView>(R.id.txt_unresponded)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_unresponded)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
        }
        if (other_all == "1") {
            dialog.findViewById<TextView>(R.id.txt_other_all)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_other_all)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
        }
        // Each status chip toggles its flag, adds or removes its code in selected_status to keep
        // the two in step, and repaints itself. After a select, All is lit once all eight flags
        // are 1. After a deselect, All is always cleared.
        dialog.findViewById<TextView>(R.id.txt_status_new).setOnClickListener {
            if (status_new == 0) {
                status_new = 1
                selected_status.add("1")
                dialog.findViewById<TextView>(R.id.txt_status_new)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_new)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                // Example: with seven statuses already on, tapping New sets the last flag. This
                // check then lights All without touching selected_status, which already holds all
                // eight codes.
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1 && status_resolved == 1 && status_escalated == 1 && status_hold == 1) {
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                status_new = 0
                // remove drops the first equal string. The contains guard leaves the list
                // unchanged when the code is absent.
                if (selected_status.contains("1")) selected_status.remove("1")
                dialog.findViewById<TextView>(R.id.txt_status_new)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_new)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                // Any status being off means not all are on, so All is cleared and repainted
                // unselected on every deselect.
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            }
        }
        // Escalated uses code "9". Otherwise it behaves the same as the New chip.
        dialog.findViewById<TextView>(R.id.txt_status_escalated).setOnClickListener {
            if (status_escalated == 0) {
                status_escalated = 1
                selected_status.add("9")
                dialog.findViewById<TextView>(R.id.txt_status_escalated)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_escalated)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1 && status_resolved == 1 && status_escalated == 1 && status_hold == 1) {
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                status_escalated = 0
                if (selected_status.contains("9")) selected_status.remove("9")
                dialog.findViewById<TextView>(R.id.txt_status_escalated)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_escalated)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            }
        }
        // Hold uses code "8", with the same toggle and All handling.
        dialog.findViewById<TextView>(R.id.txt_status_hold).setOnClickListener {
            if (status_hold == 0) {
                status_hold = 1
                selected_status.add("8")
                dialog.findViewById<TextView>(R.id.txt_status_hold)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_hold)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1 && status_resolved == 1 && status_escalated == 1 && status_hold == 1) {
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                status_hold = 0
                if (selected_status.contains("8")) selected_status.remove("8")
                dialog.findViewById<TextView>(R.id.txt_status_hold)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_hold)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            }
        }
        // In progress uses code "2".
        dialog.findViewById<TextView>(R.id.txt_status_inprogress).setOnClickListener {
            if (status_inprogress == 0) {
                status_inprogress = 1
                selected_status.add("2")
                dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1 && status_resolved == 1 && status_escalated == 1 && status_hold == 1) {
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                status_inprogress = 0
                if (selected_status.contains("2")) selected_status.remove("2")
                dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            }
        }
        // Closed uses code "3".
        dialog.findViewById<TextView>(R.id.txt_status_closed).setOnClickListener {
            if (status_closed == 0) {
                status_closed = 1
                selected_status.add("3")
                dialog.findViewById<TextView>(R.id.txt_status_closed)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_closed)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1 && status_resolved == 1 && status_escalated == 1 && status_hold == 1) {
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                status_closed = 0
                if (selected_status.contains("3")) selected_status.remove("3")
                dialog.findViewById<TextView>(R.id.txt_status_closed)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_closed)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            }
        }
        // Reopen uses code "4".
        dialog.findViewById<TextView>(R.id.txt_status_reopen).setOnClickListener {
            if (status_reopen == 0) {
                status_reopen = 1
                selected_status.add("4")
                dialog.findViewById<TextView>(R.id.txt_status_reopen)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_reopen)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1 && status_resolved == 1 && status_escalated == 1 && status_hold == 1) {
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                status_reopen = 0
                if (selected_status.contains("4")) selected_status.remove("4")
                dialog.findViewById<TextView>(R.id.txt_status_reopen)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_reopen)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            }
        }
        // Feedback uses code "5".
        dialog.findViewById<TextView>(R.id.txt_status_feedback).setOnClickListener {
            if (status_feedback == 0) {
                status_feedback = 1
                selected_status.add("5")
                dialog.findViewById<TextView>(R.id.txt_status_feedback)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_feedback)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1 && status_resolved == 1 && status_escalated == 1 && status_hold == 1) {
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                status_feedback = 0
                if (selected_status.contains("5")) selected_status.remove("5")
                dialog.findViewById<TextView>(R.id.txt_status_feedback)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_feedback)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            }
        }
        // Resolved uses code "6".
        dialog.findViewById<TextView>(R.id.txt_status_resolved).setOnClickListener {
            if (status_resolved == 0) {
                status_resolved = 1
                selected_status.add("6")
                dialog.findViewById<TextView>(R.id.txt_status_resolved)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_resolved)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                if (status_new == 1 && status_inprogress == 1 && status_closed == 1 && status_reopen == 1 && status_feedback == 1 && status_resolved == 1 && status_escalated == 1 && status_hold == 1) {
                    status_all = 1
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                status_resolved = 0
                if (selected_status.contains("6")) selected_status.remove("6")
                dialog.findViewById<TextView>(R.id.txt_status_resolved)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_resolved)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                status_all = 0
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            }
        }
        // Tapping All while it is off replaces selected_status with a new list of all eight codes
        // in fixed order and forces every status flag to 1. Tapping it while on replaces the list
        // with an empty one and forces every flag to 0.
        dialog.findViewById<TextView>(R.id.txt_status_all).setOnClickListener {
            if (status_all == 0) {
                // The field gets a new list instead of being cleared, so any earlier order or
                // duplicate state is discarded entirely.
                selected_status = ArrayList<String>()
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
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_status_escalated)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_escalated)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_status_hold)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_hold)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_status_closed)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_closed)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_status_reopen)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_reopen)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_status_feedback)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_feedback)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_status_resolved)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_resolved)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
            } else {
                // After this branch the joined status string becomes "0" at the next Apply or
                // refresh, because the list is empty.
                status_all = 0
                selected_status = ArrayList<String>()
                status_new = 0
                status_inprogress = 0
                // Deselecting "All" sets closed back to 0 while the list is emptied, matching the
                // initial state. The closed chip is drawn as unselected.
                status_closed = 0
                status_reopen = 0
                status_feedback = 0
                status_resolved = 0
                status_escalated = 0
                status_hold = 0
                dialog.findViewById<TextView>(R.id.txt_status_new)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_new)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_status_hold)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_hold)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_status_escalated)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_escalated)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_status_closed)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_closed)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_status_reopen)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_reopen)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_status_feedback)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_feedback)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_status_resolved)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_resolved)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            }
        }
        // Resets the status, priority and personal filters and their chips. It then reloads at
        // once with "0" for status and priority instead of waiting for Apply.
        dialog.findViewById<TextView>(R.id.clearAll_textView).setOnClickListener {
            status_all = 0
            status_new = 0
            status_inprogress = 0
            // Clear All restores the same defaults as a fresh fragment, with closed at 0. It then
            // reloads with "0" filters, but keeps the department and event selection.
            status_closed = 0
            status_reopen = 0
            status_feedback = 0
            status_escalated = 0
            status_hold = 0
            // clear keeps the same list objects, whereas the All handlers assign new ones.
            selected_status.clear()
            selected_priority.clear()
            status_resolved = 0
            dialog.findViewById<TextView>(R.id.txt_status_new)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_new)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_status_escalated)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_escalated)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_status_hold)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_hold)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_inprogress)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_status_closed)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_closed)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_status_reopen)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_reopen)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_status_feedback)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_feedback)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_status_resolved)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_resolved)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_status_all)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_status_all)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            // The priority flags and chips are reset the same way as the statuses.
            priority_all = 0
            priority_low = 0
            priority_medium = 0
            priority_high = 0
            dialog.findViewById<TextView>(R.id.txt_low)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_low)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_medium)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_medium)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_high)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_high)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_priority_all)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_priority_all)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            // The personal filters go back to "0" before the request below reads them.
            other_all = "0"
            oMyticket = "0"
            oToday = "0"
            oUnresponded = "0"
            dialog.findViewById<TextView>(R.id.txt_myticket)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_myticket)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_today)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_today)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_unresponded)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_unresponded)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            dialog.findViewById<TextView>(R.id.txt_other_all)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_other_all)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            // Inside this lambda, this is still the fragment, because a plain Kotlin lambda has no
            // receiver of its own.
            ticketService = TicketService(requireContext())
            ticketService!!.getActiveTicketsList(
                this,
                "0",
                "0",
                oMyticket,
                oToday,
                oUnresponded,
                sDepartmentId,
                myPreference!!.getEventdetailid(),
                requireView().findViewById(R.id.Progress_bar) as AVLoadingIndicatorView?
            )
            dialog.dismiss()
        }
        // Closing here leaves any flags toggled in this dialog as they are. They take effect at
        // the next Apply, refresh or department change.
        dialog.findViewById<ImageView>(R.id.id_cancel_filter).setOnClickListener {
            dialog.dismiss()
        }
        // Joins the current lists: ["2", "6"] becomes "2, 6" and an empty list becomes "0". It
        // then requests tickets with all current filters and closes the dialog.
        dialog.findViewById<TextView>(R.id.txt_apply).setOnClickListener {
            sel_status = if (selected_status.size != 0) {
                selected_status.joinToString(separator = ", ")
            } else {
                "0"
            }

            sel_priority = if (selected_priority.size != 0) {
                selected_priority.joinToString(separator = ", ")
            } else {
                "0"
            }

            ticketService = TicketService(requireContext())
            ticketService!!.getActiveTicketsList(
                this,
                sel_status,
                sel_priority,
                oMyticket,
                oToday,
                oUnresponded,
                sDepartmentId,
                myPreference!!.getEventdetailid(),
                requireView().findViewById(R.id.Progress_bar) as AVLoadingIndicatorView?
            )
            dialog.dismiss()
        }
        // Priority chips follow the status pattern: low adds "1", and All is lit once low, medium
        // and high are all 1.
        dialog.findViewById<TextView>(R.id.txt_low).setOnClickListener {
            if (priority_low == 0) {
                priority_low = 1
                selected_priority.add("1")
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                if (priority_low == 1 && priority_medium == 1 && priority_high == 1) {
                    priority_all = 1
                    dialog.findViewById<TextView>(R.id.txt_priority_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_priority_all)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                // Deselecting low removes "1" and always clears priority All.
                priority_low = 0
                if (selected_priority.contains("1")) selected_priority.remove("1")
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                priority_all = 0
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            }
        }
        // Medium uses code "2", with the same toggle and All handling.
        dialog.findViewById<TextView>(R.id.txt_medium).setOnClickListener {
            if (priority_medium == 0) {
                priority_medium = 1
                selected_priority.add("2")
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                if (priority_low == 1 && priority_medium == 1 && priority_high == 1) {
                    priority_all = 1
                    dialog.findViewById<TextView>(R.id.txt_priority_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_priority_all)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                priority_medium = 0
                if (selected_priority.contains("2")) selected_priority.remove("2")
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                priority_all = 0
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            }
        }
        // High uses code "3".
        dialog.findViewById<TextView>(R.id.txt_high).setOnClickListener {
            if (priority_high == 0) {
                priority_high = 1
                selected_priority.add("3")
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                if (priority_low == 1 && priority_medium == 1 && priority_high == 1) {
                    priority_all = 1
                    dialog.findViewById<TextView>(R.id.txt_priority_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_priority_all)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                priority_high = 0
                if (selected_priority.contains("3")) selected_priority.remove("3")
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                priority_all = 0
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            }
        }
        // Priority All replaces selected_priority with ["1", "2", "3"] and sets all three flags to
        // 1. Tapping it again replaces the list with an empty one and sets all three flags to 0.
        dialog.findViewById<TextView>(R.id.txt_priority_all).setOnClickListener {
            if (priority_all == 0) {
                priority_all = 1
                selected_priority = ArrayList<String>()
                selected_priority.add("1")
                selected_priority.add("2")
                selected_priority.add("3")
                priority_low = 1
                priority_medium = 1
                priority_high = 1
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
            } else {
                // An empty priority list is sent as "0" at the next Apply or refresh.
                priority_all = 0
                selected_priority = ArrayList<String>()
                priority_low = 0
                priority_medium = 0
                priority_high = 0
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_priority_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            }
        }
        // Turning the chip on stores the user id instead of "1". Turning it off stores "0" and
        // clears other_all.
        dialog.findViewById<TextView>(R.id.txt_myticket).setOnClickListener {
            if (oMyticket == "0") {
                oMyticket = myPreference!!.getUserId()
                dialog.findViewById<TextView>(R.id.txt_myticket)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_myticket)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                // other_all is lit only when the other two personal chips are already on. For
                // example, Today and Unresponded on, then My tickets tapped, lights it.
                if (oMyticket != "0" && oToday == "1" && oUnresponded == "1") {
                    other_all = "1"
                    dialog.findViewById<TextView>(R.id.txt_other_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_other_all)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                oMyticket = "0"
                dialog.findViewById<TextView>(R.id.txt_myticket)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_myticket)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                other_all = "0"
                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            }
        }
        // Today toggles between "0" and "1". Turning it off also clears other_all.
        dialog.findViewById<TextView>(R.id.txt_today).setOnClickListener {
            if (oToday == "0") {
                oToday = "1"
                dialog.findViewById<TextView>(R.id.txt_today)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_today)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                if (oMyticket != "0" && oToday == "1" && oUnresponded == "1") {
                    other_all = "1"
                    dialog.findViewById<TextView>(R.id.txt_other_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_other_all)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                oToday = "0"
                dialog.findViewById<TextView>(R.id.txt_today)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_today)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                other_all = "0"
                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
            }
        }
        // Unresponded toggles between "0" and "1", mirroring the Today chip.
        dialog.findViewById<TextView>(R.id.txt_unresponded).setOnClickListener {
            if (oUnresponded == "0") {
                oUnresponded = "1"
                dialog.findViewById<TextView>(R.id.txt_unresponded)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_unresponded)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                if (oMyticket != "0" && oToday == "1" && oUnresponded == "1") {
                    other_all = "1"
                    dialog.findViewById<TextView>(R.id.txt_other_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_other_all)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                oUnresponded = "0"
                dialog.findViewById<TextView>(R.id.txt_unresponded)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_unresponded)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                other_all = "0"
                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            }
        }
        // Sets or clears My tickets, Today and Unresponded together, and turning them on again
        // stores the user id for My tickets.
        dialog.findViewById<TextView>(R.id.txt_other_all).setOnClickListener {
            if (other_all == "0") {
                other_all = "1"
                oMyticket = myPreference!!.getUserId()
                oToday = "1"
                oUnresponded = "1"
                dialog.findViewById<TextView>(R.id.txt_myticket)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_myticket)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_today)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_today)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_unresponded)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_unresponded)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
            } else {
                other_all = "0"
                oMyticket = "0"
                oToday = "0"
                oUnresponded = "0"
                dialog.findViewById<TextView>(R.id.txt_myticket)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_myticket)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_today)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_today)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_unresponded)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_unresponded)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_other_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.filter_text_color))
            }
        }
        // The dialog is shown only after every handler has been attached.
        dialog.show()

    }

    override fun ticketDepartmentList(departmentList: ArrayList<MasterDepartment>) {

    }


    /**
     * Keeps the department list for the index lookup in the spinner listener. A null argument
     * throws at !!.
     */
    override fun ticketDepartmentCategory(departmentList: ArrayList<CommonDropDown>?) {
        mDepartmentList = departmentList!!
    }

    /**
     * Receives ticket results. Both list fields are set to the same incoming list object, so the
     * sort in populateData reorders both. With an event selected, the Filter narrows the result
     * before display; otherwise it is shown as is.
     */
    override fun ticketList(tickets: ArrayList<Tickets>?) {
        // A null or empty result clears the lists and shows an empty child fragment.
        if (tickets != null && tickets.size > 0) {
            Log.i("vrgtgt", tickets.size.toString())
            mTicketList = tickets
            mEventTicketList = tickets
            // Filtering again here keeps a chosen event in effect across refreshes, Apply and
            // department changes.
            if(selectedEvent != ""){
                getFilter().filter(selectedEvent)
            }else{
                populateData()
            }
        } else {
            // Fresh empty lists replace the old ones, so onClear later finds nothing to restore.
            mTicketList = ArrayList()
            mEventTicketList = ArrayList()
            populateData()
        }
    }

    override fun ticketStatusList(ticketStatusList: ArrayList<Tickets>?) {
        TODO("Not yet implemented")
    }

    /**
     * Rebuilds the event spinner items from the service list. Each name loses its trailing "- ("
     * part, and entries whose shortened name was already seen are skipped. An item is marked
     * selected only when selectedId is non-null, not "0" and equal to its id as a string.
     */
    override fun getEventNameList(
        eventNameList: ArrayList<CommonDropDown>?,
        selectedId: String?
    ) {
        // The item list is emptied first, so each call replaces the spinner contents rather than
        // adding to them.
        mEventNameList.clear()
        val mList = ArrayList<KeyPairBoolData>()
        val alreadyAddedNames = mutableSetOf<String?>()

        // Takes id and name from each entry by destructuring. The list, the id and the name are
        // all unwrapped with !!, so a null in any of them throws.
        for ((id, name) in eventNameList!!) {
            val umail = KeyPairBoolData()
            umail.id = id!!.toLong()
            // drop the trailing "- (...)" part of the event name
            val spiltList = name!!.split("- \\(".toRegex()).toTypedArray()
            var n = ""
            // Every piece except the last is kept. "A - (B - (C)" becomes "A " followed by a
            // backslash, a parenthesis and "B ". A name with no marker gives a single piece, so
            // the loop does not run and n stays empty.
            for (i in 0 until spiltList.size - 1) {
                if (i == 0 ) {
                    n = spiltList.get(i)
                }else {
                    n += "\\(" + spiltList.get(i)
                }
            }
            umail.name = n.toString()
            if (selectedId != null && selectedId!="0" && id.toString() == selectedId) {
                umail.isSelected = true
            } else {
                umail.isSelected = false
            }
            // Keeps only the first id seen for each shortened name, so names that differ only in
            // the stripped part share one spinner entry.
            if (!alreadyAddedNames.contains(n)) {
                alreadyAddedNames.add(n)
                mList.add(umail)
            }

        }
        // The spinner receives the new items together with a listener that filters the tickets
        // already held; selecting an event starts no request.
        mEventNameList.addAll(mList)
        requireView().findViewById<SingleSpinnerSearch>(R.id.eventSpinner).setItems(mEventNameList, object :
            SingleSpinnerListener {
            // Stores the id so later results are filtered again, then narrows the current tickets
            // to that event.
            override fun onItemsSelected(selectedItem: KeyPairBoolData) {
                    if (mEventNameList != null && mEventNameList.size > 0) {
                        selectedEvent = selectedItem.id.toString()
                        getFilter().filter(selectedItem.id.toString())
                    }
            }

            // Restores the full last result and forgets the event. When that result is empty,
            // nothing is redrawn and selectedEvent keeps its value.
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
     * Swipe handler. It rebuilds the filter strings, reloads with the SwipeRefreshLayout as the
     * last argument, and then enables search in the event spinner.
     */
    override fun onRefresh() {
        sel_status = if (selected_status.size != 0) {
            selected_status.joinToString(separator = ", ")
        } else {
            "0"
        }

        sel_priority = if (selected_priority.size != 0) {
            selected_priority.joinToString(separator = ", ")
        } else {
            "0"
        }

        // A new service handles every swipe, like the other reload paths.
        ticketService = TicketService(requireContext())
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
        requireView().findViewById<SingleSpinnerSearch>(R.id.eventSpinner).setSearchEnabled(true)

    }

    /**
     * Runs from the posts made by initRefresh and initCallbacks. It performs the same reload as
     * onRefresh but leaves the event spinner untouched.
     */
    override fun run() {
        sel_status = if (selected_status.size != 0) {
            selected_status.joinToString(separator = ", ")
        } else {
            "0"
        }

        sel_priority = if (selected_priority.size != 0) {
            selected_priority.joinToString(separator = ", ")
        } else {
            "0"
        }

        ticketService = TicketService(requireContext())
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

    /**
     * On API 24 and up, sorts by id ascending and then reverses, so ids 3, 7, 5 end up as 7, 5, 3.
     * Older versions keep the order received. The result is copied into mTicketAllList, and a new
     * child list fragment replaces the old one.
     */
    fun populateData(){
        if(Build.VERSION.SDK_INT >= 24) {
            Collections.sort(
                mTicketList,
                Comparator.comparing(
                    { obj: Tickets -> obj.id },
                    { first: Int?, second: Int? -> Integer.compare(first!!, second!!) })
            )
            Collections.reverse(mTicketList)
        }
        // The same list object is cleared and refilled instead of being replaced.
        mTicketAllList.clear()
        mTicketAllList.addAll(mTicketList)
        // false keeps this swap out of the back stack, so each reload replaces the shown list
        // without adding a back step.
        launchFragment(FragmentNewTicketItemList.newInstance(mTicketAllList,1), false)
    }

    /**
     * Returns a new Filter on each call. Android runs performFiltering on a worker thread and
     * publishResults on the main thread, and both write mTicketList.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty constraint skips filtering and returns mTicketList unchanged.
                if (charString.length != 0) {
                    var filteredList = ArrayList<Tickets>()
                    if(mEventTicketList != null && mEventTicketList.size > 0){
                        for(i in mEventTicketList){
                            // Tickets whose event detail id is 0 never match. The rest match when
                            // their id string equals the trimmed constraint: constraint "42" keeps
                            // tickets with eventDetailId 42.
                            if(i.eventDetailId != 0 && i.eventDetailId.toString() !="0") {
                                if(i.eventDetailId.toString() == charString.trim()){
                                    filteredList.add(i)
                                }
                            }

                        }
                        // Filtering always starts from mEventTicketList, so choosing a second
                        // event replaces the first instead of narrowing further. When
                        // mEventTicketList is empty, mTicketList is returned as it is.
                        mTicketList = filteredList
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = mTicketList
                return filterResults
            }
            override  fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The cast assumes the values came from performFiltering above, which always
                // stores an ArrayList of Tickets.
                mTicketList = filterResults.values as ArrayList<Tickets>
                if (mTicketList != null) {
                    populateData()
                }
            }
        }
    }

        /**
         * Does nothing once the fragment is no longer added. Otherwise it replaces whatever sits
         * in R.id.container in the child manager and tags the new fragment "FragmentTicket".
         */
        override fun launchFragment(fragment: Fragment?, addToBackStack: Boolean) {
            if (!isAdded) return
            val manager: FragmentManager = childFragmentManager
            val transaction: FragmentTransaction = manager.beginTransaction()
            // fragment must be non-null, because !! throws otherwise.
            transaction.replace(R.id.container, fragment!!, "FragmentTicket")
            if (addToBackStack) transaction.addToBackStack(null)
            // Commits even after the state was saved; in that case the swap can be lost if the
            // state is restored.
            transaction.commitAllowingStateLoss()
        }

}
