/*
 * Shows the user's incidents in a RecyclerView, loaded through IncidentService, and lets the user
 * narrow them with a Medical / Non-Medical / All tab, a title search, and status and priority
 * chips, and choose a creation or modification date order in a filter dialog. Every change leads
 * to applyFilter, which sorts mIncidentList in place and copies the matching items into
 * mIncidentListMedical. That second list is what the adapter shows and what the item callbacks
 * index by position. The dialog edits working flags and lists; Apply saves them into the old* and
 * sel_* fields, and the cancel icon restores from that saved state. The service reports back
 * through incidentList, which replaces the full list and runs the filter again.
 */
package com.telratro.venuepro.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telratro.venuepro.R
import com.telratro.venuepro.activities.CreateNewIncidentActivity
import com.telratro.venuepro.activities.FormsReportActivity
import com.telratro.venuepro.activities.UpdateIncidentNewActivity
import com.telratro.venuepro.adapter.IncidentListAdapter
import com.telratro.venuepro.api.IncidentService
import com.telratro.venuepro.callbacks.IncidentsCallback
import com.telratro.venuepro.model.apiDataModel.Incidents
import com.telratro.venuepro.model.apiDataModel.IncidentsHistory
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
 * Acts as its own click listener, refresh listener, Runnable and service callback, so `this` is
 * handed to the tab views, posted to the SwipeRefreshLayout, and passed to IncidentService and
 * IncidentListAdapter.
 */
class FragmentMyIncident : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, Runnable,
    IIncidents, IncidentsCallback {
    /**
     * Full list last delivered to incidentList. applyFilter sorts it in place but never removes
     * items from it. It stays empty until the first non-empty response.
     */
    private var mIncidentList: ArrayList<Incidents>? = null
    /**
     * Filtered, ordered subset that is actually displayed. It is the list given to
     * IncidentListAdapter, so the positions passed to onItemClick, onItemReport and
     * onItemConvertToInvestigationOrIncident index into it. Every applyFilter call rebuilds it
     * from scratch.
     */
    private var mIncidentListMedical: ArrayList<Incidents>? = null
    /**
     * Active tab. 1 keeps incidents whose strType is "Medical", 2 keeps "Non-Medical", and 3 keeps
     * everything. It is also sent as "Type" to the create screen and as "selected" to the update
     * screen.
     */
    private var selected = 3
    /**
     * Nullable because it is created in onCreateView and replaced by a new instance in run and
     * onRefresh. onClick dereferences it with !!.
     */
    private var incidentService: IncidentService? = null
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Current search box text. When it is empty, applyFilter skips the title check.
     */
    private var search_text = ""
    /**
     * Fallback longitude from the fragment arguments. It is used when an incident has no usable
     * long value and is forwarded by the create button.
     */
    private var Createlong = 0.0
    /**
     * Latitude from the fragment arguments. It is forwarded by the create button but is never used
     * as a fallback in onItemClick.
     */
    var CreateLat = 0.0
    /**
     * Holds only the confirmation dialog from conformationDialog, so its button listeners can
     * reach it. showFilterDialog uses its own local dialog instead.
     */
    private var dialog: Dialog? = null
    /**
     * Priority chip flags, each 0 or 1. Low matches incidentLevel 1, medium matches 2 and high
     * matches 3. applyFilter reads these flags, not selected_priority.
     */
    private var statusupdateLow = 0
    private var statusupdatemedium = 0
    /**
     * Mirrors whether all three priority flags are on and drives the All chip highlight.
     * applyFilter never reads it.
     */
    private var statusupdateall = 0
    private var statusupdatehigh = 0
    /**
     * Working priority codes "1" to "3", edited while the filter dialog is open. sel_priority
     * holds the list committed by Apply, which the cancel icon restores.
     */
    var selected_priority = ArrayList<String>()
    var sel_priority = ArrayList<String>()
    /**
     * Working status codes "1" to "4", compared against incidents.status as text. sel_status is
     * the committed set that seeds the dialog and is restored on cancel. After Apply, both names
     * point at the same list object until the dialog is opened again.
     */
    var selected_status = ArrayList<String>()
    var sel_status = ArrayList<String>()
    var compareResult = 0
    /**
     * Priority flags as of the last Apply or Clear all. The cancel icon copies them back into the
     * statusupdate* flags.
     */
    private var oldStatusupdateLow = 0
    private var oldStatusupdatemedium = 0
    private var oldStatusupdatehigh = 0
    /**
     * Sort choice, set by the four sort chips, with at most one flag at 1. Modify
     * ascending/descending orders by modifiedOn; create ascending/descending orders by createdOn.
     * When all four are zero, applyFilter uses its default order.
     */
    private var statusupdateModifyAsc = 0
    private var statusupdateModifyDsc = 0
    private var statusupdateCreateAsc = 0
    private var statusupdateCreateDsc = 0
    /**
     * Sort flags as of the last Apply. The cancel icon restores them and Clear all zeroes them.
     */
    private var oldStatusupdateCreateAsc = 0
    private var oldStatusupdateCreateDsc = 0
    private var oldStatusupdateModifyAsc = 0
    private var oldStatusupdateModifyDsc = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The service is created before inflation so that onClick can use it straight away.
        incidentService = IncidentService(requireContext())
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_incident_list, container, false)
    }

    /**
     * Setup order: read the arguments and style the tabs, create both lists, attach listeners,
     * configure the list view, then the refresh layout and search. The list fetch is only posted,
     * so it runs after this method returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first and needs the inflated view for tab and floating button styling. It also sets
        // selected before any filtering reads it.
        processBundle()
        // Both lists must exist before any populateData or adapter callback, because those
        // dereference them with !!. The posted fetch only runs after this method returns, so it
        // always finds them.
        mIncidentList = ArrayList()
        mIncidentListMedical = ArrayList()
        initCallbacks()
        initRecyclerView()
        initRefresh()
        initSearch()
    }

    /**
     * Attaches a listener that filters again as the search text changes.
     */
    private fun initSearch() {
        requireView().findViewById<SearchView>(R.id.search).setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Returns false so SearchView keeps its default submit handling. Filtering has already
            // happened on each keystroke.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Filters on every character, including when the box is cleared, which brings back the
            // unsearched list.
            override fun onQueryTextChange(newText: String): Boolean {
                filter(newText)
                return false
            }
        })
    }

    /**
     * Stores the text for applyFilter and reruns the whole sort-and-filter pass. The match is a
     * case-sensitive substring check on incidentTitle, so "Fall" matches "Fall near gate" but
     * "fall" does not.
     */
    private fun filter(text: String) {
        search_text = text
        populateData()
    }

    private fun initRefresh() {
        // Sets the colours of the refresh spinner.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
            .setColorSchemeResources(R.color.primary, R.color.accent)
        // Posting this queues run(), which requests the list. initCallbacks posts it as well, so
        // two list requests are queued when the view is created.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).post(this)
    }

    private fun initRecyclerView() {
        // Kept in a field because the scroll listener asks it for the first fully visible item.
        mLayoutManager = LinearLayoutManager(context)
        // The same colour resource is passed for both colour arguments of the drawable that backs
        // the tab strip.
        val roundedCornerDrawable = RoundedCornerDrawable(
            ContextCompat.getColor(
                requireContext(),
                R.color.incident_tab_background_color
            ), 5, ContextCompat.getColor(
                requireContext(),
                R.color.incident_tab_background_color
            ), 10f
        )
        requireView().findViewById<LinearLayout>(R.id.btn_layout)
            .setBackgroundDrawable(roundedCornerDrawable)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_incidents)
            .setLayoutManager(mLayoutManager)
        // With nested scrolling off, the RecyclerView does not pass its scroll distances to
        // nested-scrolling parents.
        requireView().findViewById<RecyclerView>(R.id.recyclerview_incidents)
            .setNestedScrollingEnabled(false)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_incidents)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Allows pull-to-refresh only while item 0 is fully visible.
                // findFirstCompletelyVisibleItemPosition returns -1 (RecyclerView.NO_POSITION)
                // when no item is fully visible, which also disables it.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isEnabled =
                        mLayoutManager!!.findFirstCompletelyVisibleItemPosition() == 0
                }
            })
    }

    /**
     * Reads the arguments written by newInstance, then sets the floating buttons and the starting
     * tab from them.
     */
    private fun processBundle() {
        // arguments!! throws if the fragment was created without arguments, for example without
        // going through newInstance.
        val args = arguments!!
        val Type = args.getString("Type")
        // The keys "CreateLat" and "Createlong" match newInstance. A missing key yields 0.0.
        CreateLat = args.getDouble("CreateLat")
        Createlong = args.getDouble("Createlong")
        // Reads the companion's static ishistory, not the "isHistory" argument. Every instance
        // therefore follows the value from the most recent newInstance call.
        if (!ishistory) {
            requireView().findViewById<FloatingActionButton>(R.id.fab).visibility = View.VISIBLE
            // The create button reads the location fields and the tab selected at the moment of
            // the click, not at setup time.
            requireView().findViewById<FloatingActionButton>(R.id.fab)
                .setOnClickListener(View.OnClickListener {
                    val bundle = Bundle()
                    bundle.putDouble("CreateLat", CreateLat)
                    // Sent as "CreateLong" with a capital L, a different key from the "Createlong"
                    // argument this fragment reads.
                    bundle.putDouble("CreateLong", Createlong)
                    // Sent as an Int, whereas this fragment receives "Type" as a String.
                    bundle.putInt("Type", selected)
                    println("Lat and lng" + CreateLat + Createlong)
                    Activity.launchWithBundle(
                        context, CreateNewIncidentActivity::class.java,
                        bundle
                    )
                })
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fab).visibility = View.GONE
        }
        // This floating filter button and img_filter in onClick open the same dialog.
        requireView().findViewById<FloatingActionButton>(R.id.fab_img_filter)
            .setOnClickListener { showFilterDialog() }
        // A null or empty Type selects the All tab, "1" selects Medical, "2" selects Non-Medical,
        // and any other string also falls back to All. Each branch highlights one tab and resets
        // the other two, the same styling that onClick applies. No list request is made here.
        if (Type == null || Type.length == 0) {
            selected = 3
            requireView().findViewById<TextView>(R.id.btn_All)
                .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
            requireView().findViewById<TextView>(R.id.btn_All).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.incident_text_select_color
                )
            )
            requireView().findViewById<TextView>(R.id.btn_medical)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_medical)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_tab_background_color
                    )
                )
            requireView().findViewById<TextView>(R.id.btn_nonmedical)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_nonmedical)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_tab_background_color
                    )
                )
        } else if (Type == "1") {
            // Type "1": the Medical tab is highlighted and applyFilter will keep only strType
            // "Medical".
            selected = 1
            requireView().findViewById<TextView>(R.id.btn_medical)
                .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
            requireView().findViewById<TextView>(R.id.btn_medical).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.incident_text_select_color
                )
            )
            requireView().findViewById<TextView>(R.id.btn_nonmedical)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_nonmedical)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_tab_background_color
                    )
                )
            requireView().findViewById<TextView>(R.id.btn_All)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_All)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_tab_background_color
                    )
                )
        } else if (Type == "2") {
            // Type "2": the Non-Medical tab is highlighted and applyFilter will keep only strType
            // "Non-Medical".
            selected = 2
            requireView().findViewById<TextView>(R.id.btn_nonmedical)
                .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
            requireView().findViewById<TextView>(R.id.btn_nonmedical).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.incident_text_select_color
                )
            )
            requireView().findViewById<TextView>(R.id.btn_medical)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_medical)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_tab_background_color
                    )
                )
            requireView().findViewById<TextView>(R.id.btn_All)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_All)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_tab_background_color
                    )
                )
        } else {
            // An unrecognised Type, for example "5", gets the same All styling and selected value
            // as the empty case.
            selected = 3
            requireView().findViewById<TextView>(R.id.btn_All)
                .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
            requireView().findViewById<TextView>(R.id.btn_All).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.incident_text_select_color
                )
            )
            requireView().findViewById<TextView>(R.id.btn_medical)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_medical)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_tab_background_color
                    )
                )
            requireView().findViewById<TextView>(R.id.btn_nonmedical)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_nonmedical)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_tab_background_color
                    )
                )
        }
    }

    /**
     * Opens a new full-screen filter dialog on every call. It first moves the committed state into
     * the working state: the status chips are rebuilt from sel_status, while the priority and sort
     * chips are lit straight from the statusupdate* flags. Changes stay in the working fields
     * until Apply, the cancel icon or Clear all runs applyFilter, which also dismisses the dialog.
     */
    private fun showFilterDialog() {
        // This local shadows the dialog field, which belongs to conformationDialog.
        val dialog = Dialog(requireContext())
        // Because the dialog is cancelable, leaving with the back key runs neither Apply nor the
        // cancel icon. The working flags and lists keep whatever was toggled and take effect at
        // the next applyFilter, for example the next search keystroke.
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_incident_filters)
        val lp = WindowManager.LayoutParams()
        val window = dialog.window
        lp.copyFrom(window!!.attributes)
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height also matches the parent, so the dialog fills the screen.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        // sel_status takes the list last used (the same object, not a copy) or a new empty list.
        // selected_status is then replaced, so edits in the dialog do not touch sel_status.
        sel_status = if (selected_status.size > 0) {
            selected_status
        } else {
            ArrayList()
        }
        // sel_priority is set the same way, but selected_priority is then left empty rather than
        // rebuilt. The priority flags keep their values, and only the flags reach applyFilter.
        sel_priority = if (selected_priority.size > 0) {
            selected_priority
        } else {
            ArrayList()
        }
        selected_status = ArrayList()
        selected_priority = ArrayList()
        // The all-status chip is lit only when all four codes were committed.
        if (sel_status != null && sel_status!!.size == 4) {
            dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(Color.parseColor("#3D8C9A"))
            dialog.findViewById<TextView>(R.id.txt_status_all)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
        }
        // Each committed code is copied back into the working list in the order "1", "2", "3", "4"
        // and its chip is highlighted. The working list therefore starts without duplicates.
        if (sel_status != null && sel_status!!.contains("1")) {
            selected_status.add("1")
            dialog.findViewById<TextView>(R.id.txt_new)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_new).setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status != null && sel_status!!.contains("2")) {
            selected_status.add("2")
            dialog.findViewById<TextView>(R.id.txt_inprogress)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_inprogress)
                .setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status != null && sel_status!!.contains("3")) {
            selected_status.add("3")
            dialog.findViewById<TextView>(R.id.txt_escalated)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_escalated)
                .setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status != null && sel_status!!.contains("4")) {
            selected_status.add("4")
            dialog.findViewById<TextView>(R.id.txt_closed)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_closed).setTextColor(Color.parseColor("#3D8C9A"))
        }
        // Priority chips are lit from the flags alone, independent of selected_priority.
        if (statusupdateLow == 1) {
            dialog.findViewById<TextView>(R.id.txt_low)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_low).setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (statusupdatemedium == 1) {
            dialog.findViewById<TextView>(R.id.txt_medium)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_medium).setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (statusupdatehigh == 1) {
            dialog.findViewById<TextView>(R.id.txt_high)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_high).setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (statusupdateall == 1) {
            dialog.findViewById<TextView>(R.id.txt_all)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_all).setTextColor(Color.parseColor("#3D8C9A"))
        }
        // The else-if chain lights at most one sort chip, matching the sort handlers, which keep
        // at most one sort flag at 1.
        if (statusupdateCreateAsc == 1) {
            dialog.findViewById<TextView>(R.id.txt_create_asc)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_create_asc)
                .setTextColor(Color.parseColor("#3D8C9A"))
        } else if (statusupdateCreateDsc == 1) {
            dialog.findViewById<TextView>(R.id.txt_create_dsc)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_create_dsc)
                .setTextColor(Color.parseColor("#3D8C9A"))
        } else if (statusupdateModifyAsc == 1) {
            dialog.findViewById<TextView>(R.id.txt_update_asc)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_update_asc)
                .setTextColor(Color.parseColor("#3D8C9A"))
        } else if (statusupdateModifyDsc == 1) {
            dialog.findViewById<TextView>(R.id.txt_update_dsc)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_update_dsc)
                .setTextColor(Color.parseColor("#3D8C9A"))
        }

        // Toggles the whole status set. With all four selected, it empties the list and
        // un-highlights every status chip. Otherwise it replaces the list with "1" to "4" and
        // highlights them all, so a partial set such as ["2"] becomes all four.
        dialog.findViewById<TextView>(R.id.txt_status_all).setOnClickListener {
            if (selected_status!!.size == 4) {
                selected_status = ArrayList()
                dialog.findViewById<TextView>(R.id.txt_new).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_new).setTextColor(Color.parseColor("#000000"))
                dialog.findViewById<TextView>(R.id.txt_inprogress).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_inprogress)
                    .setTextColor(Color.parseColor("#000000"))
                dialog.findViewById<TextView>(R.id.txt_escalated).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_escalated)
                    .setTextColor(Color.parseColor("#000000"))
                dialog.findViewById<TextView>(R.id.txt_closed).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_closed).setTextColor(Color.parseColor("#000000"))
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(Color.parseColor("#000000"))
            } else {
                selected_status = ArrayList()
                selected_status.add("1")
                selected_status.add("2")
                selected_status.add("3")
                selected_status.add("4")
                dialog.findViewById<TextView>(R.id.txt_new)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_new)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                dialog.findViewById<TextView>(R.id.txt_inprogress)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_inprogress)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                dialog.findViewById<TextView>(R.id.txt_escalated)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_escalated)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                dialog.findViewById<TextView>(R.id.txt_closed)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_closed)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(Color.parseColor("#3D8C9A"))
            }
        }
        // Each status chip toggles one code. Deselecting also un-highlights the all-status chip.
        // Selecting adds the code and lights the all-status chip once the list holds four entries;
        // this count works because a code is only added when absent.
        dialog.findViewById<TextView>(R.id.txt_new).setOnClickListener {
            if (selected_status!!.contains("1")) {
                if (selected_status!!.contains("1")) {
                    selected_status.remove("1")
                }
                dialog.findViewById<TextView>(R.id.txt_new).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_new).setTextColor(Color.parseColor("#000000"))
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(Color.parseColor("#000000"))
            } else {
                selected_status.add("1")
                dialog.findViewById<TextView>(R.id.txt_new)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_new)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 4) {
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(Color.parseColor("#3D8C9A"))
                }
            }
        }
        // Same toggle for code "2", including the all-status chip rule.
        dialog.findViewById<TextView>(R.id.txt_inprogress).setOnClickListener {
            if (selected_status!!.contains("2")) {
                if (selected_status!!.contains("2")) {
                    selected_status.remove("2")
                }
                dialog.findViewById<TextView>(R.id.txt_inprogress)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_inprogress)
                    .setTextColor(Color.parseColor("#000000"))
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(Color.parseColor("#000000"))
            } else {
                selected_status.add("2")
                dialog.findViewById<TextView>(R.id.txt_inprogress)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_inprogress)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 4) {
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(Color.parseColor("#3D8C9A"))
                }
            }
        }
        // Same toggle for code "3", including the all-status chip rule.
        dialog.findViewById<TextView>(R.id.txt_escalated).setOnClickListener {
            if (selected_status!!.contains("3")) {
                if (selected_status!!.contains("3")) {
                    selected_status.remove("3")
                }
                dialog.findViewById<TextView>(R.id.txt_escalated)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_escalated)
                    .setTextColor(Color.parseColor("#000000"))
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(Color.parseColor("#000000"))
            } else {
                selected_status.add("3")
                dialog.findViewById<TextView>(R.id.txt_escalated)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_escalated)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 4) {
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(Color.parseColor("#3D8C9A"))
                }
            }
        }
        // Same toggle for code "4". For example, with ["1","2","3"] selected, tapping here makes
        // four entries and lights the all-status chip.
        dialog.findViewById<TextView>(R.id.txt_closed).setOnClickListener {
            if (selected_status!!.contains("4")) {
                if (selected_status!!.contains("4")) {
                    selected_status.remove("4")
                }
                dialog.findViewById<TextView>(R.id.txt_closed).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_closed)
                    .setTextColor(Color.parseColor("#000000"))
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(Color.parseColor("#000000"))
            } else {
                selected_status.add("4")
                dialog.findViewById<TextView>(R.id.txt_closed)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_closed)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 4) {
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(Color.parseColor("#3D8C9A"))
                }
            }
        }
        // Low priority toggle. Turning it on sets statusupdateall and lights the All chip only
        // when medium and high are already on. Turning it off always clears statusupdateall and
        // the All chip.
        dialog.findViewById<TextView>(R.id.txt_low).setOnClickListener {
            if (statusupdateLow == 0) {
                selected_priority!!.add("1")
                statusupdateLow = 1
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                if (statusupdatehigh == 1 && statusupdatemedium == 1) {
                    statusupdateall = 1
                    dialog.findViewById<TextView>(R.id.txt_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_all)
                        .setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.incident_text_select_color)
                        )
                }
            } else {
                // The contains check guards the remove, because after the dialog is reopened
                // selected_priority starts empty even when this flag is 1.
                if (selected_priority!!.contains("1")) {
                    selected_priority.remove("1")
                }
                statusupdateLow = 0
                statusupdateall = 0
                dialog.findViewById<TextView>(R.id.txt_low).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        // Medium priority toggle. The All chip is lit when high and low are already on.
        dialog.findViewById<TextView>(R.id.txt_medium).setOnClickListener {
            if (statusupdatemedium == 0) {
                selected_priority!!.add("2")
                statusupdatemedium = 1
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                if (statusupdatehigh == 1 && statusupdateLow == 1) {
                    statusupdateall = 1
                    dialog.findViewById<TextView>(R.id.txt_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_all)
                        .setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.incident_text_select_color)
                        )
                }
            } else {
                if (selected_priority!!.contains("2")) {
                    selected_priority.remove("2")
                }
                statusupdatemedium = 0
                statusupdateall = 0
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        // High priority toggle. The All chip is lit when medium and low are already on.
        dialog.findViewById<TextView>(R.id.txt_high).setOnClickListener {
            if (statusupdatehigh == 0) {
                statusupdatehigh = 1
                selected_priority!!.add("3")
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                if (statusupdatemedium == 1 && statusupdateLow == 1) {
                    statusupdateall = 1
                    dialog.findViewById<TextView>(R.id.txt_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_all)
                        .setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.incident_text_select_color)
                        )
                }
            } else {
                if (selected_priority!!.contains("3")) {
                    selected_priority.remove("3")
                }
                statusupdatehigh = 0
                statusupdateall = 0
                dialog.findViewById<TextView>(R.id.txt_high).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        // All-priority toggle. When off, it turns on all three flags and sets the list to
        // ["1","2","3"]. When on, it clears every flag and empties the list. Either way the four
        // priority chips are restyled together.
        dialog.findViewById<TextView>(R.id.txt_all).setOnClickListener {
            if (statusupdateall == 0) {
                selected_priority = ArrayList()
                selected_priority.add("1")
                selected_priority.add("2")
                selected_priority.add("3")
                statusupdatehigh = 1
                statusupdateall = 1
                statusupdatemedium = 1
                statusupdateLow = 1
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.incident_text_select_color)
                    )
                dialog.findViewById<TextView>(R.id.txt_all)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_all)
                    .setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.incident_text_select_color)
                    )
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.incident_text_select_color)
                    )
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.incident_text_select_color)
                    )
            } else {
                statusupdatemedium = 0
                selected_priority = ArrayList()
                statusupdateLow = 0
                statusupdatehigh = 0
                statusupdateall = 0
                dialog.findViewById<TextView>(R.id.txt_all).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_all)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_low).setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        // The sort chips behave like a radio group that can also be emptied. Selecting update
        // ascending zeroes the other three flags; tapping it again zeroes all four, which sends
        // applyFilter back to the default order.
        dialog.findViewById<TextView>(R.id.txt_update_asc).setOnClickListener {
            if (statusupdateModifyAsc == 0) {
                statusupdateModifyAsc = 1
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 0
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_dsc).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.black)
                )
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_dsc).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.black)
                )
            } else {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 0
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_dsc).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.black)
                )
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_dsc).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.black)
                )
            }
        }
        // Clear all resets working and committed state alike: the flags, the old* snapshots and
        // both list pairs. It unstyles the priority and sort chips, then runs applyFilter, which
        // shows every incident of the current tab that matches the search and dismisses the
        // dialog.
        dialog.findViewById<TextView>(R.id.clearAll_textView).setOnClickListener {
            statusupdateLow = 0
            statusupdatemedium = 0
            statusupdateall = 0
            statusupdatehigh = 0
            oldStatusupdateLow = 0
            oldStatusupdatemedium = 0
            selected_priority = ArrayList()
            selected_status = ArrayList()
            sel_status = ArrayList()
            sel_priority = ArrayList()
            oldStatusupdatehigh = 0
            dialog.findViewById<TextView>(R.id.txt_low).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_low)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            dialog.findViewById<TextView>(R.id.txt_all).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_all)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            dialog.findViewById<TextView>(R.id.txt_medium).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_medium)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            dialog.findViewById<TextView>(R.id.txt_high).setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_high)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            statusupdateModifyAsc = 0
            statusupdateModifyDsc = 0
            statusupdateCreateAsc = 0
            statusupdateCreateDsc = 0
            oldStatusupdateCreateAsc = 0
            oldStatusupdateCreateDsc = 0
            oldStatusupdateModifyAsc = 0
            oldStatusupdateModifyDsc = 0
            dialog.findViewById<TextView>(R.id.txt_update_asc)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_update_asc)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            dialog.findViewById<TextView>(R.id.txt_update_dsc)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_update_dsc)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            dialog.findViewById<TextView>(R.id.txt_create_asc)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_create_asc)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            dialog.findViewById<TextView>(R.id.txt_create_dsc)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_create_dsc)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            applyFilter(dialog)
        }
        // Update descending uses the same radio behaviour as update ascending, ordering by
        // modifiedOn with the larger string first.
        dialog.findViewById<TextView>(R.id.txt_update_dsc).setOnClickListener {
            if (statusupdateModifyDsc == 0) {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 1
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 0
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            } else {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 0
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        // Create ascending uses the same radio behaviour, ordering by createdOn with the smaller
        // string first.
        dialog.findViewById<TextView>(R.id.txt_create_asc).setOnClickListener {
            if (statusupdateCreateAsc == 0) {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 1
                statusupdateCreateDsc = 0
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            } else {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 0
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        // Create descending uses the same radio behaviour, ordering by createdOn with the larger
        // string first.
        dialog.findViewById<TextView>(R.id.txt_create_dsc).setOnClickListener {
            if (statusupdateCreateDsc == 0) {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 1
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setTextColor(Color.parseColor("#3D8C9A"))
            } else {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 0
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        // Apply commits the working state. The flag values go into old* and the list references
        // into sel_*, then applyFilter rebuilds the display and dismisses the dialog.
        dialog.findViewById<TextView>(R.id.txt_apply).setOnClickListener {
            oldStatusupdateLow = statusupdateLow
            oldStatusupdatemedium = statusupdatemedium
            oldStatusupdatehigh = statusupdatehigh
            oldStatusupdateCreateAsc = statusupdateCreateAsc
            oldStatusupdateCreateDsc = statusupdateCreateDsc
            oldStatusupdateModifyAsc = statusupdateModifyAsc
            oldStatusupdateModifyDsc = statusupdateModifyDsc
            sel_priority = selected_priority
            sel_status = selected_status
            applyFilter(dialog)
        }
        // The cancel icon rolls the working flags and lists back to the last Apply, then still
        // runs applyFilter. Edits made before tapping it are therefore dropped from the display
        // too, and the dialog closes.
        dialog.findViewById<ImageView>(R.id.id_cancel_filter).setOnClickListener {
            statusupdateLow = oldStatusupdateLow
            statusupdatemedium = oldStatusupdatemedium
            statusupdatehigh = oldStatusupdatehigh
            statusupdateCreateAsc = oldStatusupdateCreateAsc
            statusupdateCreateDsc = oldStatusupdateCreateDsc
            statusupdateModifyAsc = oldStatusupdateModifyAsc
            statusupdateModifyDsc = oldStatusupdateModifyDsc
            selected_priority = sel_priority
            selected_status = sel_status
            applyFilter(dialog)
        }
        dialog.show()
    }

    /**
     * Rebuilds mIncidentListMedical from mIncidentList. It sorts the full list in place, keeps the
     * items that pass the tab, priority, status and search checks, installs a new adapter or the
     * empty message, then dismisses the given dialog. Any exception is caught and printed; in that
     * case the views are not updated and the dialog stays open.
     */
    private fun applyFilter(dialog: Dialog) {
        try {
            // Cleared first so every call starts from an empty result. The list object itself is
            // reused.
            mIncidentListMedical!!.clear()
            // When no sort chip is chosen, the default order is used.
            if (statusupdateModifyAsc == 0 && statusupdateModifyDsc == 0 && statusupdateCreateAsc == 0 && statusupdateCreateDsc == 0) {
                // Comparator.comparing and thenComparing need API 24 (N). On older devices the
                // list keeps the order in which it was received.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Sorts mIncidentList in place, so the full list keeps this order for later
                    // calls. The keys in turn are status rank, incidentLevel descending, createdOn
                    // compared as plain text (chronological only while all values share one
                    // fixed-width format), then incidentTypeName with null read as empty.
                    Collections.sort(
                        mIncidentList,
                        // Status order: Escalated, other, In Progress, Closed
                        Comparator.comparing({ obj: Incidents -> obj.strStatus }, { status1: String?, status2: String? ->
                            val rank1 = if (status1 != null && status1 == "Closed") 4
                            else if (status1 != null && status1 == "Escalated") 1
                            else if (status1 != null && status1 == "In Progress") 3 else 2
                            // A null status gets rank 2, like any unlisted string. For example,
                            // statuses "Closed", "In Progress", null and "Escalated" rank 4, 3, 2,
                            // 1 and sort as Escalated, null, In Progress, Closed.
                            val rank2 = if (status2 != null && status2 == "Closed") 4
                            else if (status2 != null && status2 == "Escalated") 1
                            else if (status2 != null && status2 == "In Progress") 3 else 2
                            // Integer.compare is negative when the first incident's rank is lower,
                            // which places it earlier.
                            Integer.compare(rank1, rank2)
                        }).thenComparing({ obj: Incidents -> obj.incidentLevel }, { level1: Int, level2: Int ->
                            // Higher incident level first
                            level2.compareTo(level1)
                        }).thenComparing({ obj: Incidents -> obj.createdOn }, { s1: String, s2: String ->
                            s1.compareTo(s2)
                        }).thenComparing({ obj: Incidents -> obj.incidentTypeName }, { s1: String?, s2: String? ->
                            (s1 ?: "").compareTo(s2 ?: "")
                        })
                    )
                }
            } else {
                val dateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
                println("dateFormat$dateFormat")
                // Same API 24 guard. Below it, a chosen sort has no effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Status rank and incidentLevel still come first, so the chosen date order
                    // only decides among incidents with the same rank and level. At most one of
                    // the createdOn and modifiedOn comparators is active; the other returns 0. For
                    // example, two Escalated level-3 incidents with modifiedOn "B" and "A" under
                    // update descending end up in the order B, A.
                    Collections.sort(
                        mIncidentList,
                        Comparator.comparing({ obj: Incidents -> obj.strStatus }, { status1: String?, status2: String? ->
                            val rank1 = if (status1 != null && status1 == "Closed") 4
                            else if (status1 != null && status1 == "Escalated") 1
                            else if (status1 != null && status1 == "In Progress") 3 else 2
                            val rank2 = if (status2 != null && status2 == "Closed") 4
                            else if (status2 != null && status2 == "Escalated") 1
                            else if (status2 != null && status2 == "In Progress") 3 else 2
                            Integer.compare(rank1, rank2)
                        }).thenComparing({ obj: Incidents -> obj.incidentLevel }, { level1: Int, level2: Int ->
                            level2.compareTo(level1)
                        }).thenComparing({ obj: Incidents -> obj.createdOn }, { s1: String, s2: String ->
                            compareResult = 0
                            // With a modify flag set instead, this returns 0, so ties pass on to
                            // the modifiedOn comparator.
                            if (statusupdateCreateAsc == 1) s1.compareTo(s2)
                            else if (statusupdateCreateDsc == 1) s2.compareTo(s1)
                            else 0
                        }).thenComparing({ obj: Incidents -> obj.modifiedOn }, { s1: String, s2: String ->
                            compareResult = 0
                            // With a create flag set instead, this returns 0, so ties pass on to
                            // incidentTypeName.
                            if (statusupdateModifyAsc == 1) s1.compareTo(s2)
                            else if (statusupdateModifyDsc == 1) s2.compareTo(s1)
                            else 0
                        }).thenComparing({ obj: Incidents -> obj.incidentTypeName }, { s1: String?, s2: String? ->
                            (s1 ?: "").compareTo(s2 ?: "")
                        })
                    )
                }
            }
            // Filters the already sorted list, so mIncidentListMedical inherits its order.
            for (incidents in mIncidentList!!) {
                // && binds tighter than ||, so this reads as: Medical tab with strType "Medical",
                // or Non-Medical tab with "Non-Medical", or the All tab with any type, including
                // null. A null strType never passes on tabs 1 and 2.
                if (selected == 1 && (incidents.strType != null && incidents.strType == "Medical")
                    || selected == 2 && (incidents.strType != null && incidents.strType == "Non-Medical")
                    || selected == 3
                ) {
                    // With no priority flag and no status selected, every incident of the tab
                    // passes, subject only to the search.
                    if (statusupdateLow == 0 && statusupdatemedium == 0 && statusupdatehigh == 0 && (selected_status == null || (selected_status!!.size <= 0))) {
                        // The same search check is repeated in each branch. An empty search_text
                        // skips it; otherwise incidentTitle must contain the text exactly as
                        // typed, or the incident is skipped with continue.
                        if (search_text.length != 0) {
                            if (!incidents.incidentTitle
                                    .contains(search_text)
                            ) {
                                continue
                            }
                        }
                        mIncidentListMedical!!.add(incidents)
                    } else if ((statusupdateLow != 1 && statusupdatemedium != 1 && statusupdatehigh != 1) || (selected_status == null || (selected_status!!.size <= 0))) {
                        // Reached when exactly one kind of filter is active, priorities or
                        // statuses but not both. The incident passes if its level matches an
                        // active flag, or else if its status code is selected, so the active kind
                        // alone decides. For example, with low on and no statuses, only
                        // incidentLevel 1 passes.
                        if ((statusupdateLow == 1 && incidents.incidentLevel == 1) ||
                            statusupdatemedium == 1 && incidents.incidentLevel == 2
                            || statusupdatehigh == 1 && incidents.incidentLevel == 3
                        ) {
                            if (search_text.length != 0) {
                                if (!incidents.incidentTitle
                                        .contains(search_text)
                                ) {
                                    continue
                                }
                            }
                            mIncidentListMedical!!.add(incidents)
                        } else if (selected_status != null && selected_status!!.contains(incidents.status.toString())
                        ) {
                            // Status path: incidents.status is turned into text (2 becomes "2")
                            // and must be in selected_status.
                            if (search_text.length != 0) {
                                if (!incidents.incidentTitle
                                        .contains(search_text)
                                ) {
                                    continue
                                }
                            }
                            mIncidentListMedical!!.add(incidents)
                        }
                    } else if (selected_status!!.size > 0) {
                        // Both kinds are active, so the incident must match an active priority
                        // flag and have its status code selected. For example, with low on and
                        // statuses ["4"], level 1 with status 4 passes, but level 1 with status 2
                        // and level 3 with status 4 do not.
                        if ((statusupdateLow == 1 && incidents.incidentLevel == 1) ||
                            (statusupdatemedium == 1 && incidents.incidentLevel == 2)
                            || (statusupdatehigh == 1 && incidents.incidentLevel == 3)
                        ) {
                            if (selected_status != null && selected_status!!.size > 0) {
                                if (selected_status!!.contains(incidents.status.toString())) {
                                    if (search_text.length != 0) {
                                        if (!incidents.incidentTitle
                                                .contains(search_text)
                                        ) {
                                            continue
                                        }
                                    }
                                    mIncidentListMedical!!.add(incidents)
                                }
                            }
                        }
                    }
                }
            }
            // mLayoutManager is read back from the RecyclerView, whose manager was set in
            // initRecyclerView.
            mLayoutManager = requireView().findViewById<RecyclerView>(R.id.recyclerview_incidents)
                .layoutManager as LinearLayoutManager
            // A new adapter is built on every pass over the same mIncidentListMedical object, with
            // this fragment as its item listener.
            if (mIncidentListMedical!!.size > 0) {
                requireView().findViewById<RecyclerView>(R.id.recyclerview_incidents).adapter =
                    IncidentListAdapter(requireContext(), mIncidentListMedical!!, this)
                requireView().findViewById<TextView>(R.id.no_incident).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerview_incidents).visibility = View.VISIBLE
            } else {
                // An empty result hides the list and shows the no_incident text instead.
                requireView().findViewById<RecyclerView>(R.id.recyclerview_incidents).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.no_incident).visibility = View.VISIBLE
            }
            // Reached only after a successful pass. For calls from populateData, this dismisses a
            // placeholder that was never shown.
            dialog.dismiss()
        } catch (e: Exception) {
            println("filterall$e")
        }
    }

    /**
     * Wires the three tabs and the filter icon to onClick, and makes this fragment the refresh
     * listener so a pull runs onRefresh.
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
     * A tab click sets selected, moves the highlight to the tapped tab, and requests the list
     * again with the Progress_bar view. It then filters the list already held, so the tab takes
     * effect at once; when the service delivers a list through incidentList, that list is filtered
     * again. The filter icon opens the dialog.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_medical -> {
                // Medical tab: applyFilter will keep only strType "Medical".
                selected = 1
                requireView().findViewById<TextView>(R.id.btn_medical)
                    .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
                requireView().findViewById<TextView>(R.id.btn_medical).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
                requireView().findViewById<TextView>(R.id.btn_nonmedical)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                requireView().findViewById<TextView>(R.id.btn_nonmedical)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_tab_background_color
                        )
                    )
                requireView().findViewById<TextView>(R.id.btn_All)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                requireView().findViewById<TextView>(R.id.btn_All)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_tab_background_color
                        )
                    )
                // This request passes the Progress_bar view, unlike run and onRefresh, which pass
                // the refresh layout.
                incidentService!!.getMyIncidentsProgress(
                    this, requireView().findViewById(
                        R.id.Progress_bar
                    )
                )
                // Uses mIncidentList as currently held. Search, status, priority and sort settings
                // carry over across tab switches.
                populateData()
            }
            R.id.btn_nonmedical -> {
                // Non-Medical tab: applyFilter will keep only strType "Non-Medical".
                selected = 2
                requireView().findViewById<TextView>(R.id.btn_nonmedical)
                    .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
                requireView().findViewById<TextView>(R.id.btn_nonmedical).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
                requireView().findViewById<TextView>(R.id.btn_medical)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                requireView().findViewById<TextView>(R.id.btn_medical)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_tab_background_color
                        )
                    )
                requireView().findViewById<TextView>(R.id.btn_All)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                requireView().findViewById<TextView>(R.id.btn_All)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_tab_background_color
                        )
                    )
                incidentService!!.getMyIncidentsProgress(
                    this, requireView().findViewById(
                        R.id.Progress_bar
                    )
                )
                populateData()
            }
            R.id.btn_All -> {
                // All tab: applyFilter skips the strType check.
                selected = 3
                requireView().findViewById<TextView>(R.id.btn_All)
                    .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
                requireView().findViewById<TextView>(R.id.btn_All).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
                requireView().findViewById<TextView>(R.id.btn_medical)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                requireView().findViewById<TextView>(R.id.btn_medical)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_tab_background_color
                        )
                    )
                requireView().findViewById<TextView>(R.id.btn_nonmedical)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                requireView().findViewById<TextView>(R.id.btn_nonmedical)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_tab_background_color
                        )
                    )
                incidentService!!.getMyIncidentsProgress(
                    this, requireView().findViewById(
                        R.id.Progress_bar
                    )
                )
                populateData()
            }
            // Opens the same dialog as the floating filter button.
            R.id.img_filter -> showFilterDialog()
            else -> {
            }
        }
    }

    /**
     * Runs the filter outside the dialog. applyFilter needs a Dialog to dismiss, so a new one is
     * created and never shown; dismissing a dialog that is not showing has no visible effect.
     */
    private fun populateData() {
        val throwawayDialog = Dialog(requireContext())
        applyFilter(throwawayDialog)
    }

    /**
     * Runs from the posts in initRefresh and initCallbacks. It replaces incidentService and
     * requests the list, passing the SwipeRefreshLayout. Results arrive through incidentList.
     */
    override fun run() {
        incidentService = IncidentService(requireContext())
        incidentService!!.getMyIncidentsList(this, requireView().findViewById(R.id.refresh))
    }

    /**
     * Pull-to-refresh sends the same request as run, again with a new service instance.
     */
    override fun onRefresh() {
        println("onRefresh")
        incidentService = IncidentService(requireContext())
        incidentService!!.getMyIncidentsList(this, requireView().findViewById(R.id.refresh))
    }

    /**
     * position indexes mIncidentListMedical, the list the current adapter was built from.
     */
    override fun onItemClick(position: Int) {
        val incidents = mIncidentListMedical!![position]
        // Copies the incident field by field into the bundle for UpdateIncidentNewActivity, under
        // the keys as written. "selectedTab" is fixed to "MyIncident" and "selected" carries the
        // current tab.
        val bundle = Bundle()
        bundle.putString("Age", incidents.age)
        bundle.putString("IncidentTitle", incidents.incidentTitle)
        bundle.putInt("type", incidents.type)
        bundle.putString("StrStype", incidents.strType)
        bundle.putInt("masterIncidentTypeId", incidents.masterIncidentTypeId)
        bundle.putString("IncidentName", incidents.incidentTypeName)
        bundle.putString("time", incidents.time)
        bundle.putInt("zoneId", incidents.zoneId)
        bundle.putString("zonename", incidents.zoneName)
        bundle.putString("ticketnumber", incidents.ticketNumber)
        bundle.putString("seatnumber", incidents.seatNumber)
        bundle.putString("stewardComments", incidents.stewardComments)
        bundle.putInt("incidentlevel", incidents.incidentLevel)
        bundle.putInt("eventid", incidents.eventId)
        bundle.putInt("eventdetailid", incidents.eventDetailsID)
        bundle.putInt("departmenyid", incidents.departmentId)
        bundle.putString("departmentname", incidents.departmentName)
        // gender is sent as the text produced by toString().
        bundle.putString("gender", incidents.gender.toString())
        bundle.putString("personablity", incidents.personAbility)
        bundle.putInt("personType", incidents.personType)
        bundle.putString("strPersonType", incidents.strPersonType)
        bundle.putBoolean("strPersisEquipmentonType", incidents.isEquipment)
        bundle.putString("incidentStatus", incidents.strStatus)
        bundle.putInt("status", incidents.status)
        bundle.putString("floorname", incidents.floorName)
        bundle.putString("personName", incidents.strCreatedby)
        bundle.putString("strActionTaken", incidents.strActionTaken)
        bundle.putInt("actionTaken", incidents.actionTaken)
        bundle.putString("strTeamAllocated", incidents.strTeamAllocated)
        bundle.putInt("teamAllocated", incidents.teamAllocated)
        bundle.putString("images", incidents.images)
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
        bundle.putString("selectedTab", "MyIncident")
        bundle.putInt("selected", selected)
        bundle.putParcelableArrayList("userMappingList", incidents.userMapping)
        try {
            // A missing or empty lat leaves "CreateLat" out of the bundle, with no fallback for
            // latitude. For example, lat "12.5" puts 12.5.
            if (incidents.lat != null && incidents.lat.isNotEmpty())
                bundle.putDouble("CreateLat", incidents.lat.toDouble())

            // Created but never used
            object : Runnable {
                override fun run() {
                    Activity.launchWithBundle(
                        requireContext(),
                        UpdateIncidentNewActivity::class.java,
                        bundle
                    )
                }
            }
            println("inlng" + incidents.long)

            // A null or empty long falls back to the Createlong value taken from the arguments.
            if (incidents.long != null && incidents.long.isNotEmpty())
                bundle.putDouble("CreateLong", incidents.long.toDouble())
            else
                bundle.putDouble("CreateLong", Createlong)

            // The activity is launched only after both coordinates have been handled without an
            // exception.
            Activity.launchWithBundle(
                requireContext(),
                UpdateIncidentNewActivity::class.java,
                bundle
            )
        } catch (e: Exception) {
            println("exception$e")
        }
    }

    /**
     * Opens FormsReportActivity with a small subset of the incident's fields. An out-of-range
     * position or any other exception is caught and printed, and nothing opens.
     */
    override fun onItemReport(position: Int) {
        try {
            val incidents = mIncidentListMedical!![position]
            val bundle = Bundle()
            bundle.putString("Age", incidents.age)
            bundle.putString("IncidentName", incidents.incidentTypeName)
            bundle.putString("zonename", incidents.zoneName)
            bundle.putString("floorname", incidents.floorName)
            bundle.putInt("id", incidents.id)
            bundle.putString("Createddate", incidents.createdOn)
            bundle.putString("seatnumber", incidents.seatNumber)
            Activity.launchWithBundle(
                requireContext(),
                FormsReportActivity::class.java,
                bundle
            )
        } catch (e: Exception) {
            println("form$e")
        }
    }

    /**
     * Asks for confirmation first, using the incident at this position in the displayed list.
     */
    override fun onItemConvertToInvestigationOrIncident(position: Int) {
        val incident = mIncidentListMedical!![position]
        conformationDialog(incident)
    }

    /**
     * Builds a full-width, content-height confirmation dialog and keeps it in the dialog field,
     * which both button listeners read. Yes calls changeIsInvestigative with the incident id,
     * true, "INCIDENT" and personAbility, then closes; the list is not reloaded here. No only
     * closes.
     */
    private fun conformationDialog(incidents: Incidents) {
        dialog = Dialog(requireContext())
        dialog!!.setCancelable(true)
        dialog!!.setContentView(R.layout.dialog_create_investigation)
        val lp = WindowManager.LayoutParams()
        val window = dialog!!.window
        lp.copyFrom(window!!.attributes)
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        val noSubmit = dialog!!.findViewById<TextView>(R.id.no_submit)
        val yesSubmit = dialog!!.findViewById<TextView>(R.id.yes_submit)
        noSubmit.setOnClickListener { dialog!!.dismiss() }
        // A fresh IncidentService is created for this call rather than reusing incidentService.
        yesSubmit.setOnClickListener {
            val service = IncidentService(
                requireContext()
            )
            service.changeIsInvestigative(
                incidents.id,
                true,
                "INCIDENT",
                incidents.personAbility
            )
            dialog!!.dismiss()
        }
        dialog!!.show()
    }

    /**
     * Service callback. A non-empty result replaces mIncidentList with the received list object,
     * hides the spinner and filters again. A null or empty result keeps the previous list, hides
     * the spinner and shows no_incident without changing the RecyclerView's visibility. It calls
     * requireView, so it must arrive while the fragment's view exists; otherwise requireView
     * throws IllegalStateException.
     */
    override fun incidentList(incidents: ArrayList<Incidents>?) {
        if (incidents != null && incidents.size > 0) {
            mIncidentList = incidents
            // Returns early when the layout has no Progress_bar. For non-empty data this also
            // skips populateData, although mIncidentList has already been replaced.
            if (requireView().findViewById<View?>(R.id.Progress_bar) == null) return
            requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar).hide()
            populateData()
        } else {
            if (requireView().findViewById<View?>(R.id.Progress_bar) == null) return
            requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar).hide()
            requireView().findViewById<TextView>(R.id.no_incident).visibility = View.VISIBLE
        }
    }

    override fun incidentHistory(incidents: ArrayList<IncidentsHistory>?) {
        TODO("Not yet implemented")
    }

    override fun setEmployeeLocation(empLocation: HashMap<String, String>?) {
        TODO("Not yet implemented")
    }

    override fun onItemShowLocation(position: Int) {}

    companion object {
        @JvmField
        var ishistory = false

        /**
         * Factory that packs the type, history flag and coordinates into the arguments that
         * processBundle reads. Besides the argument, it writes isHistory into the static
         * ishistory, which is the value processBundle actually checks.
         */
        fun newInstance(
            type: String,
            isHistory: Boolean,
            CreateLat: Double,
            Createlong: Double
        ): FragmentMyIncident {
            val args = Bundle()
            args.putString("Type", type)
            args.putDouble("CreateLat", CreateLat)
            args.putDouble("Createlong", Createlong)
            args.putBoolean("isHistory", isHistory)
            // Overwrites the shared flag for every instance, including instances created earlier
            // whose view has not yet been created.
            ishistory = isHistory
            val fragment = FragmentMyIncident()
            fragment.arguments = args
            return fragment
        }
    }
}
