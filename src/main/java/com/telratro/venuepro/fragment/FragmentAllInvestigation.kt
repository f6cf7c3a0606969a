package com.telratro.venuepro.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.SearchView.OnQueryTextListener
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.telratro.venuepro.R
import com.telratro.venuepro.activities.FormsReportActivity
import com.telratro.venuepro.activities.IncidentEmployeeLocationActivity
import com.telratro.venuepro.activities.UpdateInvestigationNewActivity
import com.telratro.venuepro.adapter.InvestigationListAdapter
import com.telratro.venuepro.api.InvestigationService
import com.telratro.venuepro.callbacks.IncidentsCallback
import com.telratro.venuepro.model.apiDataModel.Incidents
import com.telratro.venuepro.model.apiDataModel.IncidentsHistory
import com.telratro.venuepro.model.apiDataModel.LoginBody
import com.telratro.venuepro.presenter.IIncidents
import com.telratro.venuepro.utils.Activity
import com.telratro.venuepro.utils.RoundedCornerDrawable
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.wang.avi.AVLoadingIndicatorView
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Comparator
import java.util.Locale

/**
 * Serves as the click listener for the tab buttons and filter icon, the SwipeRefreshLayout
 * listener, and the Runnable that performs the first fetch; incidentList, onItemClick and the
 * other overrides below implement IIncidents and IncidentsCallback.
 */
class FragmentAllInvestigation : Fragment(), View.OnClickListener, OnRefreshListener, Runnable, IIncidents,
    IncidentsCallback {
    /**
     * Holds the confirmation dialog first and then the login dialog that replaces it; both
     * dialogs' click listeners read this field at the moment they run, not a captured copy.
     */
    private var dialog: Dialog? = null
    /**
     * Full incident list last handed to incidentList(); it starts empty in onViewCreated, and
     * applyFilter() sorts it in place on every pass.
     */
    private var mInvestigationList: ArrayList<Incidents>? = null
    /**
     * Filtered, sorted rows given to InvestigationListAdapter on every tab, not only the medical
     * one; cleared and refilled by each applyFilter(), and the list every row callback indexes by
     * position.
     */
    private var mInvestigationListMedical: ArrayList<Incidents>? = null
    /**
     * Replaced with a new instance in run() and onRefresh() before each list fetch.
     */
    private var investigationService: InvestigationService? = null
    /**
     * Reassigned to a new instance in every applyFilter(); the scroll listener dereferences
     * whichever instance is current when it fires.
     */
    private var mLayoutManager: LinearLayoutManager? = null
    var compareResult = 0
    /**
     * Priority chip flags, 1 when selected and 0 otherwise; applyFilter() matches low to
     * incidentLevel 1, medium to 2 and high to 3. The all flag drives only the All chip's
     * highlight and toggle, and applyFilter() never reads it.
     */
    private var statusupdateLow = 0
    private var statusupdateall = 0
    private var statusupdatehigh = 0
    private var statusupdatemedium = 0
    /**
     * Priority flags as they stood at the last Apply; the cancel icon copies them back into the
     * working flags.
     */
    private var oldStatusupdateLow = 0
    private var oldStatusupdatehigh = 0
    private var oldStatusupdatemedium = 0

    /**
     * Date-sort flags, each 0 or 1; when all four are 0 applyFilter() falls back to its default
     * ordering, which includes ascending creation date.
     */
    private var statusupdateCreateAsc = 0
    private var statusupdateCreateDsc = 0
    private var statusupdateModifyAsc = 0
    private var statusupdateModifyDsc = 0

    /**
     * Sort flags saved at the last Apply and restored by the cancel icon; Clear all sets them to 0
     * as well.
     */
    private var oldStatusupdateCreateAsc = 0
    private var oldStatusupdateCreateDsc = 0
    private var oldStatusupdateModifyAsc = 0
    private var oldStatusupdateModifyDsc = 0

    /**
     * selected_priority gathers codes 1, 2 and 3 as the Low, Medium and High chips are turned on,
     * and sel_priority keeps the list saved at Apply; applyFilter() decides priority from the
     * statusupdate flags, not from either list.
     */
    var selected_priority = ArrayList<String>()
    var sel_priority = ArrayList<String>()

    /**
     * Working status codes 1 to 4, added by the New, In Progress, Escalated and Closed chips and
     * matched against incident.status in applyFilter(); sel_status holds the list object saved at
     * Apply, which the cancel icon puts back.
     */
    var selected_status = ArrayList<String>()
    var sel_status = ArrayList<String>()

    /**
     * Fallback coordinates read from the arguments, sent to the detail and location screens for a
     * row whose own lat or long is null or empty.
     */
    private var Createlong = 0.0
    private var CreateLat = 0.0
    /**
     * Selected tab: 1 keeps rows whose strType is Medical, 2 keeps Non-Medical, 3 keeps every row;
     * 3 is also the default.
     */
    private var selected = 3
    /**
     * Current search query; the empty string means no title filter.
     */
    private var search_text = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Created before the view exists so onClick() can dereference it with !! even if a tab is
        // tapped before run() has replaced it.
        investigationService = InvestigationService(requireContext())
        return inflater.inflate(R.layout.activity_investigation_list, container, false)
    }

    /**
     * The two lists are created before any callback or Runnable is registered, because
     * applyFilter() dereferences both with !!. processBundle() runs after the view is inflated
     * because it restyles views through requireView().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        processBundle()
        mInvestigationList = ArrayList()
        mInvestigationListMedical = ArrayList()
        initCallbacks()
        initRecyclerView()
        initRefresh()
        initSearch()
    }

    private fun initSearch() {
        // Every keystroke re-filters the list already held locally and makes no network request.
        // Returning false leaves the SearchView's default handling in place, and submit adds
        // nothing beyond what typing already did.
        requireView().findViewById<SearchView>(R.id.search).setOnQueryTextListener(object : OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                filter(newText)
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })
    }

    /**
     * Stores the query and rebuilds the visible list. Matching in applyFilter() is a
     * case-sensitive substring test on incidentTitle: for example, Fall matches a title Fall near
     * gate but not fall near gate.
     */
    private fun filter(text: String) {
        search_text = text
        populateData()
    }

    /**
     * Sets the spinner colors, then posts run() to the refresh layout so the first fetch starts
     * from the main thread's queue rather than inside this setup call.
     */
    private fun initRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setColorSchemeResources(R.color.primary,
            R.color.accent)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).post(this)
    }

    /**
     * Styles the tab strip with a rounded background, gives the RecyclerView a vertical linear
     * layout, and adds a scroll listener that decides when pull-to-refresh is allowed.
     */
    private fun initRecyclerView() {
        mLayoutManager = LinearLayoutManager(context)
        val rectShapeDrawable = RoundedCornerDrawable(ContextCompat.getColor(requireContext(),
            R.color.incident_tab_background_color),
            5,
            ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color),
            10f)
        requireView().findViewById<LinearLayout>(R.id.btn_layout).background = rectShapeDrawable
        requireView().findViewById<RecyclerView>(R.id.recyclerview_investigation).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerview_investigation).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerview_investigation).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerview_investigation)
            .addOnScrollListener(object : OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Pull-to-refresh is enabled only while the first row is completely visible,
                    // that is, while the list sits at its top. Once even part of row 0 scrolls
                    // away, a downward drag scrolls the list back instead of triggering
                    // onRefresh().
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
                        .isEnabled = mLayoutManager!!.findFirstCompletelyVisibleItemPosition() == 0
                }
            })
    }

    /**
     * Reads the arguments written by newInstance(), wires the floating filter button, and
     * highlights the tab named by Type: "1" selects medical, "2" non-medical, and null, empty or
     * any other value selects all. requireArguments() throws IllegalStateException when the
     * fragment has no arguments.
     */
    private fun processBundle() {
        val bundle = requireArguments()
        val type = bundle.getString("Type")
        // Bundle.getDouble returns 0.0 for an absent key, so a missing coordinate becomes 0.0
        // rather than failing.
        CreateLat = bundle.getDouble("CreateLat")
        Createlong = bundle.getDouble("Createlong")
        requireView().findViewById<FloatingActionButton>(R.id.fab_img_filter)
            .setOnClickListener { showFilterDialog() }
        // The first and last branches do the same thing; only "1" and "2" narrow the tab.
        if (type == null || type.isEmpty()) {
            // all data
            selected = 3
            // The selected tab gets the rounded background and the select text color, and the
            // other two get the plain strip color with the cancel text color; onClick() applies
            // the same styling.
            requireView().findViewById<TextView>(R.id.btn_All)
                .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
            requireView().findViewById<TextView>(R.id.btn_All)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
            requireView().findViewById<TextView>(R.id.btn_medical)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_medical)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
            requireView().findViewById<TextView>(R.id.btn_nonmedical)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_nonmedical)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
        } else if (type == "1") {
            // medical data
            selected = 1
            requireView().findViewById<TextView>(R.id.btn_medical)
                .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
            requireView().findViewById<TextView>(R.id.btn_medical)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
            requireView().findViewById<TextView>(R.id.btn_nonmedical)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_nonmedical)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
            requireView().findViewById<TextView>(R.id.btn_All)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_All)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
        } else if (type == "2") {
            // non-medical data
            selected = 2
            requireView().findViewById<TextView>(R.id.btn_nonmedical)
                .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
            requireView().findViewById<TextView>(R.id.btn_nonmedical)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
            requireView().findViewById<TextView>(R.id.btn_medical)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_medical)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
            requireView().findViewById<TextView>(R.id.btn_All)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_All)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
        } else {
            // all data
            selected = 3
            requireView().findViewById<TextView>(R.id.btn_All)
                .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
            requireView().findViewById<TextView>(R.id.btn_All)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
            requireView().findViewById<TextView>(R.id.btn_medical)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_medical)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
            requireView().findViewById<TextView>(R.id.btn_nonmedical)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_nonmedical)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
        }
    }

    /**
     * Builds a new full-screen filter sheet each time it opens, highlights chips from the current
     * state, and wires each chip to edit only the working flags and lists. Nothing is filtered
     * while chips are tapped; only Apply, Clear all and the cancel icon call applyFilter(), which
     * also dismisses the sheet.
     */
    private fun showFilterDialog() {
        val filterDialog = Dialog(requireContext())
        filterDialog.setCancelable(true)
        filterDialog.setContentView(R.layout.dialog_incident_filters)

        // add look for full screen width & height for filter wide like window
        val lp = WindowManager.LayoutParams()
        val window = filterDialog.window
        // Starts from the window's existing attributes and overrides only width and height, so the
        // dialog fills the screen in both directions.
        lp.copyFrom(window!!.attributes)
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        // Saves the current working lists as the applied state, then starts new empty working
        // lists so taps in the sheet do not alter the saved ones. Below, the status list is
        // rebuilt from sel_status; selected_priority stays empty, because priority is tracked by
        // the flags.
        sel_status =
            if (selected_status.size > 0)
                selected_status
            else
                ArrayList()
        sel_priority =
            if (selected_priority.size > 0) selected_priority
            else
                ArrayList()
        selected_status = ArrayList()
        selected_priority = ArrayList()
        // When the saved status set holds all four codes, the All status chip is lit as well.
        if (sel_status.size == 4) {
            filterDialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(Color.parseColor("#3D8C9A"))
            filterDialog.findViewById<TextView>(R.id.txt_status_all)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
        }
        // Each saved code is copied into the new working list and its chip is highlighted; for
        // example, sel_status [1, 4] gives selected_status [1, 4] with New and Closed lit.
        if (sel_status.contains("1")) {
            selected_status.add("1")
            filterDialog.findViewById<TextView>(R.id.txt_new).setBackgroundResource(R.drawable.dialog_hold1_selected)
            filterDialog.findViewById<TextView>(R.id.txt_new).setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status.contains("2")) {
            selected_status.add("2")
            filterDialog.findViewById<TextView>(R.id.txt_inprogress)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            filterDialog.findViewById<TextView>(R.id.txt_inprogress).setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status.contains("3")) {
            selected_status.add("3")
            filterDialog.findViewById<TextView>(R.id.txt_escalated)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            filterDialog.findViewById<TextView>(R.id.txt_escalated).setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status.contains("4")) {
            selected_status.add("4")
            filterDialog.findViewById<TextView>(R.id.txt_closed).setBackgroundResource(R.drawable.dialog_hold1_selected)
            filterDialog.findViewById<TextView>(R.id.txt_closed).setTextColor(Color.parseColor("#3D8C9A"))
        }
        // Priority highlights come from the flags, which keep their values between openings of the
        // sheet.
        if (statusupdateLow == 1) {
            filterDialog.findViewById<TextView>(R.id.txt_low).setBackgroundResource(R.drawable.dialog_hold1_selected)
            filterDialog.findViewById<TextView>(R.id.txt_low).setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (statusupdatemedium == 1) {
            filterDialog.findViewById<TextView>(R.id.txt_medium).setBackgroundResource(R.drawable.dialog_hold1_selected)
            filterDialog.findViewById<TextView>(R.id.txt_medium).setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (statusupdatehigh == 1) {
            filterDialog.findViewById<TextView>(R.id.txt_high).setBackgroundResource(R.drawable.dialog_hold1_selected)
            filterDialog.findViewById<TextView>(R.id.txt_high).setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (statusupdateall == 1) {
            filterDialog.findViewById<TextView>(R.id.txt_all).setBackgroundResource(R.drawable.dialog_hold1_selected)
            filterDialog.findViewById<TextView>(R.id.txt_all).setTextColor(Color.parseColor("#3D8C9A"))
        }
        // Only the first sort flag found set is highlighted, checked in the order
        // create-ascending, create-descending, modify-ascending, modify-descending.
        if (statusupdateCreateAsc == 1) {
            filterDialog.findViewById<TextView>(R.id.txt_create_asc)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            filterDialog.findViewById<TextView>(R.id.txt_create_asc).setTextColor(Color.parseColor("#3D8C9A"))
        } else if (statusupdateCreateDsc == 1) {
            filterDialog.findViewById<TextView>(R.id.txt_create_dsc)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            filterDialog.findViewById<TextView>(R.id.txt_create_dsc).setTextColor(Color.parseColor("#3D8C9A"))
        } else if (statusupdateModifyAsc == 1) {
            filterDialog.findViewById<TextView>(R.id.txt_update_asc)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            filterDialog.findViewById<TextView>(R.id.txt_update_asc).setTextColor(Color.parseColor("#3D8C9A"))
        } else if (statusupdateModifyDsc == 1) {
            filterDialog.findViewById<TextView>(R.id.txt_update_dsc)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            filterDialog.findViewById<TextView>(R.id.txt_update_dsc).setTextColor(Color.parseColor("#3D8C9A"))
        }
        // Toggles every status code together: a set with fewer than four codes becomes [1, 2, 3,
        // 4], and a full set becomes empty, which applyFilter() treats as no status filter.
        filterDialog.findViewById<TextView>(R.id.txt_status_all).setOnClickListener {
            if (selected_status.size != 4) {
                selected_status = ArrayList()
                selected_status.add("1")
                selected_status.add("2")
                selected_status.add("3")
                selected_status.add("4")
                filterDialog.findViewById<TextView>(R.id.txt_new).setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_new).setTextColor(Color.parseColor("#3D8C9A"))
                filterDialog.findViewById<TextView>(R.id.txt_inprogress)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_inprogress).setTextColor(Color.parseColor("#3D8C9A"))
                filterDialog.findViewById<TextView>(R.id.txt_escalated)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_escalated).setTextColor(Color.parseColor("#3D8C9A"))
                filterDialog.findViewById<TextView>(R.id.txt_closed).setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_closed).setTextColor(Color.parseColor("#3D8C9A"))
                filterDialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(Color.parseColor("#3D8C9A"))
            } else {
                selected_status = ArrayList()
                filterDialog.findViewById<TextView>(R.id.txt_new).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_new).setTextColor(Color.parseColor("#000000"))
                filterDialog.findViewById<TextView>(R.id.txt_inprogress)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_inprogress).setTextColor(Color.parseColor("#000000"))
                filterDialog.findViewById<TextView>(R.id.txt_escalated).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_escalated).setTextColor(Color.parseColor("#000000"))
                filterDialog.findViewById<TextView>(R.id.txt_closed).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_closed).setTextColor(Color.parseColor("#000000"))
                filterDialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(Color.parseColor("#000000"))
            }
        }
        // Toggles status code 1. Adding it lights the All chip once the set reaches four codes;
        // removing it always unlights the All chip, since the set can no longer be complete.
        filterDialog.findViewById<TextView>(R.id.txt_new).setOnClickListener {
            if (!selected_status.contains("1")) {
                selected_status.add("1")
                filterDialog.findViewById<TextView>(R.id.txt_new).setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_new).setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 4) {
                    filterDialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    filterDialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("1")) {
                    selected_status.remove("1")
                }
                filterDialog.findViewById<TextView>(R.id.txt_new).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_new).setTextColor(Color.parseColor("#000000"))
                filterDialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(Color.parseColor("#000000"))
            }
        }
        // Same toggle for status code 2 and the In Progress chip.
        filterDialog.findViewById<TextView>(R.id.txt_inprogress).setOnClickListener {
            if (!selected_status.contains("2")) {
                selected_status.add("2")
                filterDialog.findViewById<TextView>(R.id.txt_inprogress)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_inprogress).setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 4) {
                    filterDialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    filterDialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("2")) {
                    selected_status.remove("2")
                }
                filterDialog.findViewById<TextView>(R.id.txt_inprogress).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_inprogress).setTextColor(Color.parseColor("#000000"))
                filterDialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(Color.parseColor("#000000"))
            }
        }
        // Same toggle for status code 3 and the Escalated chip.
        filterDialog.findViewById<TextView>(R.id.txt_escalated).setOnClickListener {
            if (!selected_status.contains("3")) {
                selected_status.add("3")
                filterDialog.findViewById<TextView>(R.id.txt_escalated)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_escalated).setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 4) {
                    filterDialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    filterDialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("3")) {
                    selected_status.remove("3")
                }
                filterDialog.findViewById<TextView>(R.id.txt_escalated).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_escalated).setTextColor(Color.parseColor("#000000"))
                filterDialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(Color.parseColor("#000000"))
            }
        }
        // Same toggle for status code 4 and the Closed chip.
        filterDialog.findViewById<TextView>(R.id.txt_closed).setOnClickListener {
            if (!selected_status.contains("4")) {
                selected_status.add("4")
                filterDialog.findViewById<TextView>(R.id.txt_closed)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_closed).setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 4) {
                    filterDialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    filterDialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("4")) {
                    selected_status.remove("4")
                }
                filterDialog.findViewById<TextView>(R.id.txt_closed).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_closed).setTextColor(Color.parseColor("#000000"))
                filterDialog.findViewById<TextView>(R.id.txt_status_all).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(Color.parseColor("#000000"))
            }
        }
        // Toggles the low flag and code 1 in selected_priority. Turning low on sets the all flag
        // only when medium and high are already on; turning it off always clears the all flag and
        // unlights the All chip.
        filterDialog.findViewById<TextView>(R.id.txt_low).setOnClickListener {
            if (statusupdateLow == 0) {
                selected_priority.add("1")
                statusupdateLow = 1
                filterDialog.findViewById<TextView>(R.id.txt_low).setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_low).setTextColor(Color.parseColor("#3D8C9A"))
                if (statusupdatehigh == 1 && statusupdatemedium == 1) {
                    statusupdateall = 1
                    filterDialog.findViewById<TextView>(R.id.txt_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    filterDialog.findViewById<TextView>(R.id.txt_all)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                if (selected_priority.contains("1")) {
                    selected_priority.remove("1")
                }
                statusupdateLow = 0
                statusupdateall = 0
                filterDialog.findViewById<TextView>(R.id.txt_low).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_low)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_all).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        // Same toggle for the medium flag and code 2; the all flag is set only when high and low
        // are already on.
        filterDialog.findViewById<TextView>(R.id.txt_medium).setOnClickListener {
            if (statusupdatemedium == 0) {
                selected_priority.add("2")
                statusupdatemedium = 1
                filterDialog.findViewById<TextView>(R.id.txt_medium)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_medium).setTextColor(Color.parseColor("#3D8C9A"))
                if (statusupdatehigh == 1 && statusupdateLow == 1) {
                    statusupdateall = 1
                    filterDialog.findViewById<TextView>(R.id.txt_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    filterDialog.findViewById<TextView>(R.id.txt_all)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                if (selected_priority.contains("2")) {
                    selected_priority.remove("2")
                }
                statusupdatemedium = 0
                statusupdateall = 0
                filterDialog.findViewById<TextView>(R.id.txt_medium).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_medium)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_all).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        // Same toggle for the high flag and code 3; the all flag is set only when medium and low
        // are already on.
        filterDialog.findViewById<TextView>(R.id.txt_high).setOnClickListener {
            if (statusupdatehigh == 0) {
                statusupdatehigh = 1
                selected_priority.add("3")
                filterDialog.findViewById<TextView>(R.id.txt_high)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_high).setTextColor(Color.parseColor("#3D8C9A"))
                if (statusupdatemedium == 1 && statusupdateLow == 1) {
                    statusupdateall = 1
                    filterDialog.findViewById<TextView>(R.id.txt_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    filterDialog.findViewById<TextView>(R.id.txt_all)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                if (selected_priority.contains("3")) {
                    selected_priority.remove("3")
                }
                statusupdatehigh = 0
                statusupdateall = 0
                filterDialog.findViewById<TextView>(R.id.txt_high).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_high)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_all).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        // Turns all three priority flags on together when the all flag is 0, or turns them all off
        // when it is 1. With every flag at 0, applyFilter() ignores priority.
        filterDialog.findViewById<TextView>(R.id.txt_all).setOnClickListener {
            if (statusupdateall == 0) {
                selected_priority = ArrayList()
                selected_priority.add("1")
                selected_priority.add("2")
                selected_priority.add("3")
                statusupdateall = 1
                statusupdatemedium = 1
                statusupdatehigh = 1
                statusupdateLow = statusupdatemedium
                filterDialog.findViewById<TextView>(R.id.txt_low)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_low)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                filterDialog.findViewById<TextView>(R.id.txt_all)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                filterDialog.findViewById<TextView>(R.id.txt_high)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_high)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                filterDialog.findViewById<TextView>(R.id.txt_medium)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_medium)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
            } else {
                // The chained assignments set the high, all, medium and low flags to 0, and
                // selected_priority is replaced with an empty list.
                statusupdatehigh = 0
                statusupdateall = statusupdatehigh
                statusupdatemedium = statusupdateall
                selected_priority = ArrayList()
                statusupdateLow = statusupdatemedium
                filterDialog.findViewById<TextView>(R.id.txt_all).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_high).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_high)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_medium).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_medium)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_low).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_low)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        // Selects modify-ascending and clears the other three sort flags; tapping it again while
        // selected clears all four, which returns applyFilter() to the default ordering.
        filterDialog.findViewById<TextView>(R.id.txt_update_asc).setOnClickListener {
            if (statusupdateModifyAsc == 0) {
                statusupdateModifyAsc = 1
                statusupdateModifyDsc = 0
                statusupdateCreateDsc = 0
                statusupdateCreateAsc = 0
                filterDialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_update_asc).setTextColor(Color.parseColor("#3D8C9A"))
                filterDialog.findViewById<TextView>(R.id.txt_update_dsc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_create_asc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_create_dsc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            } else {
                // The chained assignments set all four sort flags to 0.
                statusupdateCreateDsc = 0
                statusupdateCreateAsc = statusupdateCreateDsc
                statusupdateModifyDsc = statusupdateCreateAsc
                statusupdateModifyAsc = statusupdateModifyDsc
                filterDialog.findViewById<TextView>(R.id.txt_update_asc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_update_dsc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_create_asc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_create_dsc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        // Clears every working and saved priority, status and sort value, resets the chips, and
        // applies immediately. The list then shows every row of the current tab that passes the
        // search test, in default order.
        filterDialog.findViewById<TextView>(R.id.clearAll_textView).setOnClickListener {
            statusupdateall = 0
            statusupdateLow = statusupdateall
            statusupdatemedium = statusupdateLow
            statusupdatehigh = statusupdatemedium
            oldStatusupdateLow = statusupdatehigh
            oldStatusupdatemedium = oldStatusupdateLow
            selected_priority = ArrayList()
            selected_status = ArrayList()
            sel_status = ArrayList()
            sel_priority = ArrayList()
            oldStatusupdatehigh = oldStatusupdatemedium
            filterDialog.findViewById<TextView>(R.id.txt_low).setBackgroundResource(R.drawable.dialog_hold1)
            filterDialog.findViewById<TextView>(R.id.txt_low)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            filterDialog.findViewById<TextView>(R.id.txt_all).setBackgroundResource(R.drawable.dialog_hold1)
            filterDialog.findViewById<TextView>(R.id.txt_all)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            filterDialog.findViewById<TextView>(R.id.txt_medium).setBackgroundResource(R.drawable.dialog_hold1)
            filterDialog.findViewById<TextView>(R.id.txt_medium)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            filterDialog.findViewById<TextView>(R.id.txt_high).setBackgroundResource(R.drawable.dialog_hold1)
            filterDialog.findViewById<TextView>(R.id.txt_high)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            statusupdateCreateDsc = 0
            statusupdateCreateAsc = statusupdateCreateDsc
            statusupdateModifyDsc = statusupdateCreateAsc
            statusupdateModifyAsc = statusupdateModifyDsc
            oldStatusupdateModifyDsc = statusupdateModifyAsc
            oldStatusupdateModifyAsc = oldStatusupdateModifyDsc
            oldStatusupdateCreateDsc = oldStatusupdateModifyAsc
            oldStatusupdateCreateAsc = oldStatusupdateCreateDsc
            filterDialog.findViewById<TextView>(R.id.txt_update_asc).setBackgroundResource(R.drawable.dialog_hold1)
            filterDialog.findViewById<TextView>(R.id.txt_update_asc)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            filterDialog.findViewById<TextView>(R.id.txt_update_dsc).setBackgroundResource(R.drawable.dialog_hold1)
            filterDialog.findViewById<TextView>(R.id.txt_update_dsc)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            filterDialog.findViewById<TextView>(R.id.txt_create_asc).setBackgroundResource(R.drawable.dialog_hold1)
            filterDialog.findViewById<TextView>(R.id.txt_create_asc)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            filterDialog.findViewById<TextView>(R.id.txt_create_dsc).setBackgroundResource(R.drawable.dialog_hold1)
            filterDialog.findViewById<TextView>(R.id.txt_create_dsc)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            applyFilter(filterDialog)
        }
        // Selects modify-descending and clears the other three sort flags; a second tap while
        // selected clears all four.
        filterDialog.findViewById<TextView>(R.id.txt_update_dsc).setOnClickListener {
            if (statusupdateModifyDsc == 0) {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 1
                statusupdateCreateDsc = 0
                statusupdateCreateAsc = statusupdateCreateDsc
                filterDialog.findViewById<TextView>(R.id.txt_update_asc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_update_dsc).setTextColor(Color.parseColor("#3D8C9A"))
                filterDialog.findViewById<TextView>(R.id.txt_create_asc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_create_dsc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            } else {
                // The chained assignments set all four sort flags to 0.
                statusupdateCreateDsc = 0
                statusupdateCreateAsc = statusupdateCreateDsc
                statusupdateModifyDsc = statusupdateCreateAsc
                statusupdateModifyAsc = statusupdateModifyDsc
                filterDialog.findViewById<TextView>(R.id.txt_update_asc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_update_dsc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_create_asc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_create_dsc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        // Selects create-ascending and clears both modify-date flags; a second tap while selected
        // clears all four sort flags.
        filterDialog.findViewById<TextView>(R.id.txt_create_asc).setOnClickListener {
            if (statusupdateCreateAsc == 0) {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = statusupdateModifyAsc
                statusupdateCreateAsc = 1
                filterDialog.findViewById<TextView>(R.id.txt_update_asc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_update_dsc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_create_asc).setTextColor(Color.parseColor("#3D8C9A"))
                filterDialog.findViewById<TextView>(R.id.txt_create_dsc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            } else {
                statusupdateCreateDsc = 0
                statusupdateCreateAsc = statusupdateCreateDsc
                statusupdateModifyDsc = statusupdateCreateAsc
                statusupdateModifyAsc = statusupdateModifyDsc
                filterDialog.findViewById<TextView>(R.id.txt_update_asc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_update_dsc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_create_asc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_create_dsc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        // Selects create-descending and clears the other three sort flags; a second tap while
        // selected clears all four.
        filterDialog.findViewById<TextView>(R.id.txt_create_dsc).setOnClickListener {
            if (statusupdateCreateDsc == 0) {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = statusupdateModifyAsc
                statusupdateCreateAsc = statusupdateModifyDsc
                statusupdateCreateDsc = 1
                filterDialog.findViewById<TextView>(R.id.txt_update_asc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_update_dsc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_create_asc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterDialog.findViewById<TextView>(R.id.txt_create_dsc).setTextColor(Color.parseColor("#3D8C9A"))
            } else {
                statusupdateCreateDsc = 0
                statusupdateCreateAsc = statusupdateCreateDsc
                statusupdateModifyDsc = statusupdateCreateAsc
                statusupdateModifyAsc = statusupdateModifyDsc
                filterDialog.findViewById<TextView>(R.id.txt_update_asc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_update_dsc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_create_asc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                filterDialog.findViewById<TextView>(R.id.txt_create_dsc).setBackgroundResource(R.drawable.dialog_hold1)
                filterDialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        filterDialog.findViewById<TextView>(R.id.txt_apply).setOnClickListener {
            oldStatusupdateLow = statusupdateLow
            oldStatusupdatemedium = statusupdatemedium
            oldStatusupdatehigh = statusupdatehigh
            oldStatusupdateCreateAsc = statusupdateCreateAsc
            oldStatusupdateCreateDsc = statusupdateCreateDsc
            oldStatusupdateModifyAsc = statusupdateModifyAsc
            oldStatusupdateModifyDsc = statusupdateModifyDsc
            sel_priority = selected_priority
            sel_status = selected_status
            applyFilter(filterDialog)
        }
        // Cancel rolls the working state back to the last Apply and re-filters with it, discarding
        // chip changes made since then.
        filterDialog.findViewById<ImageView>(R.id.id_cancel_filter).setOnClickListener {
            statusupdateLow = oldStatusupdateLow
            statusupdatemedium = oldStatusupdatemedium
            statusupdatehigh = oldStatusupdatehigh
            statusupdateCreateAsc = oldStatusupdateCreateAsc
            statusupdateCreateDsc = oldStatusupdateCreateDsc
            statusupdateModifyAsc = oldStatusupdateModifyAsc
            statusupdateModifyDsc = oldStatusupdateModifyDsc
            selected_priority = sel_priority
            selected_status = sel_status
            applyFilter(filterDialog)
        }
        filterDialog.show()
    }

    /**
     * Rebuilds the visible list: sorts the full list in place, keeps rows that pass the tab,
     * priority, status and search tests, and then attaches a new adapter over the result or shows
     * the empty message. Any exception is printed, and the remaining steps, including dismissing
     * filterDialog, are skipped.
     */
    private fun applyFilter(filterDialog: Dialog) {
        try {
            // The shown list is cleared and refilled in place rather than replaced, so its object
            // stays the same across passes.
            mInvestigationListMedical!!.clear()
            // temp refers to the same list object as mInvestigationList, so sorting temp reorders
            // the full list itself.
            val temp = mInvestigationList
            // With no date sort chosen, the default ordering below applies.
            if (statusupdateModifyAsc == 0 && statusupdateModifyDsc == 0 && statusupdateCreateAsc == 0 && statusupdateCreateDsc == 0) {
                // Comparator.comparing and thenComparing need API 24; on older devices no sort
                // runs and the list keeps the order it arrived in.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) // java 8 compare logic
                {
                    // Default chain: status rank ascending, where Escalated is 1, In Progress 3,
                    // Closed 4 and any other value, null included, 2; then incidentLevel
                    // descending; then createdOn ascending as plain strings; then incidentTypeName
                    // with null treated as empty. For example, rows with status Closed, In
                    // Progress, null and Escalated come out as Escalated, null, In Progress,
                    // Closed, and two Escalated rows with levels 1 and 3 put level 3 first.
                    Collections.sort(temp,
                        Comparator.comparing({ incidents: Incidents -> incidents.strStatus },
                            { status1: String?, status2: String? ->
                                val p1 =
                                    if ("Closed" == status1) 4 else if ("Escalated" == status1) 1 else if ("In Progress" == status1) 3 else 2
                                val p2 =
                                    if ("Closed" == status2) 4 else if ("Escalated" == status2) 1 else if ("In Progress" == status2) 3 else 2
                                p1.compareTo(p2)
                            }).thenComparing({ incidents: Incidents -> incidents.incidentLevel },
                            { p1: Int, p2: Int -> p2.compareTo(p1) })
                            .thenComparing({ incidents: Incidents -> incidents.createdOn },
                                { n1: String, n2: String -> n1.compareTo(n2) })
                            .thenComparing({ incidents: Incidents -> incidents.incidentTypeName }, {
                                    n1: String?, n2: String? -> (n1 ?: "").compareTo(n2 ?: "") })
                    )
                }
            } else {
                val sdf =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
                val formattedDate = "dateFormat$sdf"
                println(formattedDate)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Chain used when a date sort is chosen. The same status rank and descending
                    // level come first, so the chosen date order only breaks ties between rows
                    // with equal rank and level. createdOn and then modifiedOn are compared
                    // ascending or descending according to their flags, or return 0 to leave the
                    // tie, and incidentTypeName with null as empty settles the rest.
                    Collections.sort(temp,
                        Comparator.comparing({ incidents: Incidents -> incidents.strStatus },
                            { status1: String?, status2: String? ->
                                val p1 =
                                    if ("Closed" == status1) 4 else if ("Escalated" == status1) 1 else if ("In Progress" == status1) 3 else 2
                                val p2 =
                                    if ("Closed" == status2) 4 else if ("Escalated" == status2) 1 else if ("In Progress" == status2) 3 else 2
                                p1.compareTo(p2)
                            }).thenComparing({ incidents: Incidents -> incidents.incidentLevel },
                            { p1: Int, p2: Int -> p2.compareTo(p1) })
                            .thenComparing({ incidents: Incidents -> incidents.createdOn },
                                { n1: String, n2: String ->
                                    compareResult = 0
                                    // The raw date strings are compared character by character;
                                    // nothing here parses them into dates.
                                    if (statusupdateCreateAsc == 1) {
                                        n1.compareTo(n2)
                                    } else if (statusupdateCreateDsc == 1) {
                                        n2.compareTo(n1)
                                    } else {
                                        0
                                    }
                                })
                            .thenComparing({ incidents: Incidents -> incidents.modifiedOn },
                                { n1: String, n2: String ->
                                    compareResult = 0
                                    // The same rule for modifiedOn, driven by the modify flags;
                                    // with both at 0 this step never separates two rows.
                                    if (statusupdateModifyAsc == 1) {
                                        n1.compareTo(n2)
                                    } else if (statusupdateModifyDsc == 1) {
                                        n2.compareTo(n1)
                                    } else {
                                        0
                                    }
                                })
                            .thenComparing({ incidents: Incidents -> incidents.incidentTypeName
                            }, {n1: String?, n2: String? ->
                                if (n1 == null) "".compareTo(if (n2 == null) "" else n2) // incidentType is optional
                                else n1.compareTo(if (n2 == null) "" else n2) // incidentType is optional
                            })
                    )
                }
            }
            // Single filtering pass over the sorted full list; rows are appended in order, so the
            // shown list keeps the sort.
            for (incidents in temp!!) {
                // Tab test. Because && binds tighter than ||, a row passes when the medical tab
                // meets strType Medical, the non-medical tab meets Non-Medical, or the all tab is
                // selected; a null strType passes only on the all tab.
                if (selected == 1 && incidents.strType != null && incidents.strType == "Medical" || selected == 2 && incidents.strType != null && incidents.strType == "Non-Medical" || selected == 3) {
                    // With no priority flag and no status code set, only the search test decides.
                    if (statusupdateLow == 0 && statusupdatemedium == 0 && statusupdatehigh == 0 && selected_status.size <= 0) {
                        // Search test: empty text passes every row; otherwise incidentTitle must
                        // be non-null, non-empty and contain the text case-sensitively.
                        if (search_text.isEmpty() || search_text.isNotEmpty() && !incidents.incidentTitle.isNullOrEmpty() && incidents.incidentTitle!!.contains(
                                search_text)) mInvestigationListMedical!!.add(incidents)
                    } else {
                        //  priority & status selected
                        if (statusupdateLow == 1 || statusupdatemedium == 1 || statusupdatehigh == 1) {
                            // combination of status & priority
                            if (selected_status.size > 0) {
                                // priority
                                if (statusupdateLow == 1 && incidents.incidentLevel == 1 || statusupdatemedium == 1 && incidents.incidentLevel == 2 || statusupdatehigh == 1 && incidents.incidentLevel == 3) {
                                    // status
                                    if (selected_status.size > 0 && selected_status.contains(incidents.status
                                            .toString())) {
                                        // Reached only when the row's level matches a set priority
                                        // flag and its status code is in selected_status. For
                                        // example, with low and high set and statuses [2], a
                                        // level-3 row with status 2 is kept, while a level-2 row,
                                        // or a level-3 row with status 4, is dropped.
                                        if (search_text.isEmpty() || search_text.isNotEmpty() && !incidents.incidentTitle.isNullOrEmpty() && incidents.incidentTitle!!.contains(
                                                search_text)) mInvestigationListMedical!!.add(
                                            incidents)
                                    }
                                } else {
                                    // A row whose level matches no set priority flag is skipped at
                                    // once, before the status check.
                                    continue
                                }
                            } else {
                                // only priority filter
                                if (statusupdateLow == 1 && incidents.incidentLevel == 1 || statusupdatemedium == 1 && incidents.incidentLevel == 2 || statusupdatehigh == 1 && incidents.incidentLevel == 3) {
                                    // Priority only: a row whose level matches any set flag goes
                                    // on to the search test, and a null incidentLevel never equals
                                    // 1, 2 or 3.
                                    if (search_text.isEmpty() || search_text.isNotEmpty() && !incidents.incidentTitle.isNullOrEmpty() && incidents.incidentTitle!!.contains(
                                            search_text)) mInvestigationListMedical!!.add(incidents)
                                }
                            }
                        } else {
                            // status selected (only status is selected)
                            if (selected_status.contains(incidents.status
                                    .toString())) {
                                // Status only: status is turned into text with toString() and
                                // looked up among the codes, so a null status becomes the text
                                // null and never matches.
                                if (search_text.isEmpty() || search_text.isNotEmpty() && !incidents.incidentTitle.isNullOrEmpty() && incidents.incidentTitle!!.contains(
                                        search_text)) mInvestigationListMedical!!.add(incidents)
                            }
                        }
                    }
                }
            }

            // set list adapter
            mLayoutManager = LinearLayoutManager(requireContext())
            // A new layout manager is installed on every pass and stored in mLayoutManager, the
            // instance the scroll listener reads.
            requireView().findViewById<RecyclerView>(R.id.recyclerview_investigation)
                .setLayoutManager(mLayoutManager)
            // With at least one match, a new adapter is built over the filtered list, with this
            // fragment receiving row actions; with none, the RecyclerView is hidden and the empty
            // message is shown.
            if (mInvestigationListMedical!!.size > 0) {
                requireView().findViewById<RecyclerView>(R.id.recyclerview_investigation)
                    .adapter = InvestigationListAdapter(requireContext(), mInvestigationListMedical!!,
                    this@FragmentAllInvestigation)
                requireView().findViewById<TextView>(R.id.no_investigation).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerview_investigation).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RecyclerView>(R.id.recyclerview_investigation).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.no_investigation).visibility = View.VISIBLE
            }
            // Closes the filter sheet, or the never-shown dialog passed in by populateData().
            filterDialog.dismiss()
        } catch (e: Exception) {
            // Errors such as a failed !! dereference end here, and the message is only printed to
            // standard output.
            println("filterall$e")
        }
    }

    /**
     * Routes the three tab buttons and the filter icon to onClick(), and pull gestures to
     * onRefresh(); it also posts run() for a fetch once the refresh layout processes its queue.
     */
    private fun initCallbacks() {
        requireView().findViewById<TextView>(R.id.btn_medical).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_nonmedical).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_All).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_filter).setOnClickListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).post(this)
    }

    /**
     * Each tab sets selected, restyles the three tabs, starts getInvestigations with the progress
     * indicator, and then re-filters the list already held, so the view changes at once without
     * waiting for new data.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_medical -> {
                selected = 1
                requireView().findViewById<TextView>(R.id.btn_medical)
                    .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
                requireView().findViewById<TextView>(R.id.btn_medical)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                requireView().findViewById<TextView>(R.id.btn_nonmedical)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                requireView().findViewById<TextView>(R.id.btn_nonmedical)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
                requireView().findViewById<TextView>(R.id.btn_All)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                requireView().findViewById<TextView>(R.id.btn_All)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
                investigationService!!.getInvestigations(this, requireView().findViewById(R.id.Progress_bar))
                populateData()
            }
            R.id.btn_nonmedical -> {
                selected = 2
                requireView().findViewById<TextView>(R.id.btn_nonmedical)
                    .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
                requireView().findViewById<TextView>(R.id.btn_nonmedical)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                requireView().findViewById<TextView>(R.id.btn_medical)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                requireView().findViewById<TextView>(R.id.btn_medical)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
                requireView().findViewById<TextView>(R.id.btn_All)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                requireView().findViewById<TextView>(R.id.btn_All)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
                investigationService!!.getInvestigations(this, requireView().findViewById(R.id.Progress_bar))
                populateData()
            }
            R.id.btn_All -> {
                selected = 3
                requireView().findViewById<TextView>(R.id.btn_All)
                    .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
                requireView().findViewById<TextView>(R.id.btn_All)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                requireView().findViewById<TextView>(R.id.btn_medical)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                requireView().findViewById<TextView>(R.id.btn_medical)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
                requireView().findViewById<TextView>(R.id.btn_nonmedical)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                requireView().findViewById<TextView>(R.id.btn_nonmedical)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
                investigationService!!.getInvestigations(this, requireView().findViewById(R.id.Progress_bar))
                populateData()
            }
            // The filter icon opens the same sheet as the floating button.
            R.id.img_filter -> showFilterDialog()
        }
    }

    /**
     * applyFilter() ends by dismissing the Dialog it receives, so a new Dialog that is never shown
     * is passed here and only the list is rebuilt.
     */
    private fun populateData() {
        val throwawayDialog = Dialog(requireContext())
        applyFilter(throwawayDialog)
    }

    /**
     * Runnable body posted by initRefresh() and initCallbacks(): builds a new service and asks it
     * for the list, handing over the SwipeRefreshLayout.
     */
    override fun run() {
        investigationService = InvestigationService(requireContext())
        investigationService!!.getInvestigationsList(this, requireView().findViewById(R.id.refresh))
    }

    /**
     * Pull-to-refresh makes the same request as run() and leaves tab, search and filter state
     * untouched, so a list that arrives through incidentList() is shown through the current
     * settings.
     */
    override fun onRefresh() {
        println("onRefresh")
        investigationService = InvestigationService(requireContext())
        investigationService!!.getInvestigationsList(this, requireView().findViewById(R.id.refresh))
    }

    /**
     * position indexes mInvestigationListMedical, the filtered list the adapter was built on.
     * Copies the row's fields into a bundle for UpdateInvestigationNewActivity; incidentLevel and
     * status are unwrapped with !! before the try block, so both must be non-null when this runs.
     */
    override fun onItemClick(position: Int) {
        val incidents = mInvestigationListMedical!![position]
        val bundle = Bundle()
        bundle.putString("Age", incidents.age)
        bundle.putInt("type", incidents.type)
        bundle.putString("IncidentTitle", incidents.incidentTitle)
        bundle.putString("StrStype", incidents.strType)
        bundle.putInt("masterIncidentTypeId", incidents.masterIncidentTypeId)
        bundle.putString("IncidentName", incidents.incidentTypeName)
        bundle.putString("time", incidents.time)
        bundle.putInt("zoneId", incidents.zoneId)
        bundle.putString("zonename", incidents.zoneName)
        bundle.putString("ticketnumber", incidents.ticketNumber)
        bundle.putString("seatnumber", incidents.seatNumber)
        bundle.putString("stewardComments", incidents.stewardComments)
        bundle.putInt("incidentlevel", incidents.incidentLevel!!)
        bundle.putInt("eventid", incidents.eventId)
        bundle.putInt("eventdetailid", incidents.eventDetailsID)
        bundle.putInt("departmenyid", incidents.departmentId)
        bundle.putString("departmentname", incidents.departmentName)
        bundle.putString("gender", incidents.gender.toString())
        bundle.putString("personablity", incidents.personAbility)
        bundle.putInt("personType", incidents.personType)
        bundle.putString("strPersonType", incidents.strPersonType)
        bundle.putBoolean("strPersisEquipmentonType", incidents.isEquipment)
        bundle.putString("incidentStatus", incidents.strStatus)
        bundle.putInt("status", incidents.status!!)
        bundle.putString("floorname", incidents.floorName)
        bundle.putString("personName", incidents.strCreatedby)
        bundle.putString("strActionTaken", incidents.strActionTaken)
        bundle.putInt("actionTaken", incidents.actionTaken)
        bundle.putString("strTeamAllocated", incidents.strTeamAllocated)
        bundle.putInt("teamAllocated", incidents.teamAllocated)
        bundle.putInt("incidentUserType", incidents.incidentUserType)
        bundle.putString("applicationUserIDCreatedBy", incidents.applicationUserIDCreatedBy)
        bundle.putInt("employeeId", incidents.employeeId)
        bundle.putInt("id", incidents.id)
        bundle.putString("createdby", incidents.createdBy)
        bundle.putString("Createddate", incidents.createdOn)
        bundle.putString("modifydate", incidents.modifiedOn)
        bundle.putInt("organizationId", incidents.organizationId)
        bundle.putString("membersId", incidents.membersId)
        bundle.putString("masterTeamTemplateIds", incidents.masterTeamTemplateId)
        bundle.putString("teamMemberNames", incidents.teamMembers)
        bundle.putString("photoFileName", incidents.photoFileName)

        // putParcelableArrayList requires an ArrayList whose elements are Parcelable, so
        // userMapping must keep that type.
        bundle.putParcelableArrayList("userMappingList", incidents.userMapping)
        try {

            if (incidents.lat != null && incidents.lat!!.isNotEmpty()) {
                bundle.putDouble("CreateLat", incidents.lat!!.toDouble())
            } else {
                bundle.putDouble("CreateLat", CreateLat)
            }
            println("inlng" + incidents.`long`)
            // This key is spelled CreateLong, while the arguments and onItemShowLocation use
            // Createlong; Bundle keys are case-sensitive, so the receiving screen must read this
            // exact spelling.
            if (incidents.`long` != null && incidents.`long`!!.isNotEmpty()) {
                bundle.putDouble("CreateLong", incidents.`long`!!.toDouble())
            } else {
                bundle.putDouble("CreateLong", Createlong)
            }
            // Reached only when both coordinates were written without an exception.
            Activity.launchWithBundle(requireContext(), UpdateInvestigationNewActivity::class.java, bundle)
        } catch (e: Exception) {
            println("exception$e")
        }
    }

    /**
     * Opens FormsReportActivity with a subset of the row's fields. The whole body, including the
     * position lookup, is inside the try, so an out-of-range position is printed rather than
     * thrown.
     */
    override fun onItemReport(position: Int) {
        try {
            val incidents = mInvestigationListMedical!![position]
            val bundle = Bundle()
            bundle.putString("Age", incidents.age)
            bundle.putString("IncidentName", incidents.incidentTypeName)
            bundle.putString("zonename", incidents.zoneName)
            bundle.putString("floorname", incidents.floorName)
            bundle.putInt("id", incidents.id)
            bundle.putString("Createddate", incidents.createdOn)
            bundle.putString("seatnumber", incidents.seatNumber)
            Activity.launchWithBundle(requireContext(), FormsReportActivity::class.java, bundle)
        } catch (e: Exception) {
            println("form$e")
        }
    }

    /**
     * Conversion takes two steps: a yes/no confirmation and then a credentials dialog, before any
     * request is sent.
     */
    override fun onItemConvertToInvestigationOrIncident(position: Int) {
        val incidents = mInvestigationListMedical!![position]
        conformationDialog(incidents)
    }

    /**
     * Yes dismisses this dialog before loginDialog() stores the new dialog in the same field, so
     * each listener's dialog!! points at the dialog that is showing when it runs.
     */
    private fun conformationDialog(incidents: Incidents) {
        dialog = Dialog(requireContext())
        dialog!!.setCancelable(true)
        dialog!!.setContentView(R.layout.dialog_create_incident)
        val lp = WindowManager.LayoutParams()
        val window = dialog!!.window
        lp.copyFrom(window!!.attributes)
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // Full width, with height sized to the content.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        val no_link = dialog!!.findViewById<View>(R.id.no_submit) as TextView
        val yes_link = dialog!!.findViewById<View>(R.id.yes_submit) as TextView
        no_link.setOnClickListener { dialog!!.dismiss() }
        yes_link.setOnClickListener {
            dialog!!.dismiss()
            loginDialog(incidents)
        }
        dialog!!.show()
    }

    /**
     * Collects a user name and password and sends them with the row id in a LoginBody, together
     * with the id, the text INCIDENT and personAbility, to getLoginDetailsForInvestigation on a
     * new service instance.
     */
    private fun loginDialog(incidents: Incidents) {
        dialog = Dialog(requireContext())
        dialog!!.setCancelable(true)
        dialog!!.setContentView(R.layout.dialog_login)
        val lp = WindowManager.LayoutParams()
        val window = dialog!!.window
        lp.copyFrom(window!!.attributes)
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        val yes_link = dialog!!.findViewById<TextView>(R.id.yes_submit)
        yes_link.setOnClickListener {
            // Both fields must be non-empty, and whitespace counts as text, so a single space
            // passes. Otherwise each empty field is marked Required and the dialog stays open.
            if (dialog!!.findViewById<EditText>(R.id.edit_user).text.toString().isNotEmpty() && dialog!!.findViewById<EditText>(
                    R.id.edit_password).text.toString().isNotEmpty()) {
                InvestigationService(requireContext()).getLoginDetailsForInvestigation(LoginBody(dialog!!.findViewById<EditText>(
                    R.id.edit_user).text.toString(),
                    dialog!!.findViewById<EditText>(R.id.edit_password).text.toString(),
                    incidents.id), incidents.id, "INCIDENT", incidents.personAbility)
                // Dismissed as soon as the request call returns.
                dialog!!.dismiss()
            } else {
                if (dialog!!.findViewById<EditText>(R.id.edit_user).text.toString().isEmpty()) {
                    dialog!!.findViewById<EditText>(R.id.edit_user).error = "Required"
                }
                if (dialog!!.findViewById<EditText>(R.id.edit_password).text.toString().isEmpty()) {
                    dialog!!.findViewById<EditText>(R.id.edit_password).error = "Required"
                }
            }
        }
        dialog!!.show()
    }

    /**
     * Sends coordinates as strings, unlike onItemClick's doubles: the row's own lat and long text
     * when non-empty, or the argument values formatted with Double.toString, so 0.0 becomes 0.0 as
     * text. Pagename is set to Investigation.
     */
    override fun onItemShowLocation(position: Int) {
        val incidents = mInvestigationListMedical!![position]
        val bundle = Bundle()
        bundle.putString("Pagename", "Investigation")
        if (incidents.lat != null && incidents.lat!!.isNotEmpty()) {
            bundle.putString("CreateLat", incidents.lat)
        } else {
            bundle.putString("CreateLat", CreateLat.toString())
        }
        if (incidents.`long` != null && incidents.`long`!!.isNotEmpty()) {
            bundle.putString("Createlong", incidents.`long`)
        } else {
            bundle.putString("Createlong", Createlong.toString())
        }
        Activity.launchWithBundle(requireContext(), IncidentEmployeeLocationActivity::class.java, bundle)
    }

    /**
     * Receives fetched data. A non-empty list replaces the full list, hides the progress indicator
     * and re-filters with the current tab, search and filter settings. A null or empty result
     * hides the indicator and shows the empty message, but keeps the previous full list and leaves
     * the RecyclerView's visibility as it was.
     */
    override fun incidentList(incidents: ArrayList<Incidents>?) {
        if (incidents != null && incidents.size > 0) {
            mInvestigationList = incidents
            // findViewById returns null when the layout has no such view; in that case the method
            // returns before filtering, so the new list is stored but not shown until the next
            // filter pass.
            if (requireView().findViewById<View>(R.id.Progress_bar) != null) {
                requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar).hide()
            } else {
                return
            }
            populateData()
        } else {
            if (requireView().findViewById<View>(R.id.Progress_bar) != null) {
                requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar).hide()
                requireView().findViewById<TextView>(R.id.no_investigation).visibility = View.VISIBLE
            }
        }
    }

    override fun incidentHistory(incidents: ArrayList<IncidentsHistory>?) {
        TODO("Not yet implemented")
    }

    override fun setEmployeeLocation(empLocation: HashMap<String, String>?) {
        TODO("Not yet implemented")
    }

    companion object {
        @JvmField
        var ishistory = false
        /**
         * Creates the fragment with the argument keys processBundle() reads: Type ("1" medical,
         * "2" non-medical, anything else all) and the fallback coordinates CreateLat and
         * Createlong.
         */
        fun newInstance(Type: String, latitude: Double, longitude: Double): FragmentAllInvestigation {
            val args = Bundle()
            args.putString("Type", Type)
            args.putDouble("CreateLat", latitude)
            args.putDouble("Createlong", longitude)
            val fragment = FragmentAllInvestigation()
            fragment.arguments = args
            return fragment
        }
    }
}
