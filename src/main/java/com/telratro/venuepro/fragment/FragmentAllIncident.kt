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
import java.util.Locale

/**
 * The fragment is its own click listener, refresh listener, Runnable and incident callback. The
 * views, the SwipeRefreshLayout post and the IncidentService calls below all receive this one
 * instance rather than separate listener objects.
 */
class FragmentAllIncident : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
    Runnable, IIncidents,
    IncidentsCallback {
    /**
     * Holds only the convert-to-investigation confirmation built in conformationDialog. Its button
     * lambdas reach the dialog through this field, while the filter dialog stays a local of
     * showFilterDialog.
     */
    private var dialog: Dialog? = null
    /**
     * applyFilter replaces this on every pass. The scroll listener in initRecyclerView reads the
     * field at scroll time, so it always queries whichever manager is currently attached to the
     * RecyclerView.
     */
    private var mLayoutManager: LinearLayoutManager? = null

    /**
     * Created in onCreateView and replaced by run and onRefresh. The tab branches of onClick
     * dereference it with !!, which relies on onCreateView having run before any tab tap.
     */
    private var incidentService: IncidentService? = null
    /**
     * The full, unfiltered list as last accepted by incidentList. applyFilter reorders it in place
     * but never adds or removes rows, so every filter pass starts from the complete data.
     */
    private var mIncidentList: ArrayList<Incidents>? = null
    /**
     * The filtered subset handed to the adapter, cleared and refilled on each applyFilter call.
     * The position arguments of onItemClick, onItemReport and
     * onItemConvertToInvestigationOrIncident all index into this list, not into mIncidentList.
     */
    private var mIncidentListMedical: ArrayList<Incidents>? = null
    /**
     * Working priority codes edited by the dialog: txt_low adds "1", txt_medium "2" and txt_high
     * "3". applyFilter decides priority matches from the statusupdateLow/medium/high flags, so
     * this list only travels between the working and committed copies.
     */
    var selected_priority = ArrayList<String>()
    /**
     * Working status codes edited in the dialog: txt_new, txt_inprogress, txt_escalated and
     * txt_closed toggle "1" to "4". applyFilter compares these with each incident's
     * status.toString(). An empty list means no status filter.
     */
    var selected_status = ArrayList<String>()
    /**
     * Committed priority list. It is set from selected_priority on Apply and copied back into
     * selected_priority by the close icon.
     */
    var sel_priority = ArrayList<String>()
    /**
     * Committed status list. It is seeded when the dialog opens, set on Apply, and copied back
     * into selected_status by the close icon so toggles that were never applied are dropped.
     */
    var sel_status = ArrayList<String>()
    /**
     * Tab code: 1 keeps strType "Medical", 2 keeps "Non-Medical", and 3 keeps every incident. It
     * is also sent as Type to the create screen and as selected to the update screen.
     */
    private var selected = 3
    /**
     * Each priority toggle is an int holding 0 or 1. The statusupdate* value is the live dialog
     * state that applyFilter reads. The matching oldStatusupdate* value is the last applied state,
     * which the close icon restores.
     */
    private var statusupdateLow: Int = 0
    private var oldStatusupdateLow: Int = 0
    var compareResult: Int = 0
    /**
     * Set to 1 when low, medium and high are all on, and reset to 0 whenever any one of them is
     * switched off. It only controls txt_all's highlight and which branch txt_all's handler takes.
     */
    private var statusupdateall: Int = 0
    private var statusupdatemedium: Int = 0
    private var oldStatusupdatemedium: Int = 0
    private var statusupdatehigh: Int = 0
    private var oldStatusupdatehigh: Int = 0
    /**
     * The four sort toggles are kept mutually exclusive by their click handlers, so at most one is
     * 1 at a time. When all four are 0, applyFilter uses its default ordering; the old* fields
     * below hold their applied values.
     */
    private var statusupdateModifyAsc: Int = 0
    private var statusupdateModifyDsc: Int = 0
    private var statusupdateCreateAsc: Int = 0
    private var statusupdateCreateDsc: Int = 0
    private var oldStatusupdateModifyAsc: Int = 0
    private var oldStatusupdateModifyDsc: Int = 0
    private var oldStatusupdateCreateAsc: Int = 0
    /**
     * Read from the arguments in processBundle and forwarded by the create FAB. Createlong is also
     * the longitude fallback in onItemClick when an incident carries none.
     */
    var CreateLat: Double = 0.0
    private var Createlong: Double = 0.0
    private var oldStatusupdateCreateDsc: Int = 0

    /**
     * Latest SearchView text. A null or empty value turns the title test in applyFilter into a
     * pass for every row.
     */
    private var search_text: String? = ""

    companion object {
        @JvmField
        var ishistory: Boolean = false

        /**
         * Builds the fragment with a Bundle of arguments, which the fragment framework keeps
         * across recreation. type is the tab string that processBundle maps: "1" to Medical, "2"
         * to Non-Medical, and anything else, including null, to All.
         */
        fun newInstance(
            type: String, ishistory: Boolean, createlat: Double,
            createlong: Double
        ): FragmentAllIncident {
            val args = Bundle()
            args.putString("Type", type)
            args.putDouble("CreateLat", createlat)
            args.putDouble("Createlong", createlong)
            args.putBoolean("isHistory", ishistory)
            // Writes into FragmentMyIncident's static ishistory, which is shared by the whole
            // process. processBundle reads that static rather than the isHistory argument, so the
            // most recent writer decides whether this fragment shows its create FAB.
            FragmentMyIncident.ishistory = ishistory

            val fragment = FragmentAllIncident()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The service is built before the view is returned so the tab handlers in onClick can use
        // it; run and onRefresh later swap in fresh instances.
        incidentService = IncidentService(requireContext())
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_incident_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // processBundle runs first because it sets selected and styles the tabs before any load or
        // filter could read them.
        processBundle()
        // Both lists must exist before the handlers wired next can reach applyFilter, which
        // dereferences them with !! and would otherwise throw inside its catch.
        this.mIncidentList = ArrayList<Incidents>()
        this.mIncidentListMedical = ArrayList<Incidents>()
        // initCallbacks posts the first load, which runs after this method returns. By then
        // initRecyclerView has attached a layout manager and initSearch has installed its
        // listener.
        initCallbacks()
        initRecyclerView()
        initRefresh()
        initSearch()
    }

    private fun initSearch() {
        // Search is local: every keystroke re-filters the cached mIncidentList, and no network
        // request is made.
        val searchView = requireView().findViewById<SearchView>(R.id.search)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling; the text was
            // already applied on change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Called on each change, including clearing the field, which sets search_text to ""
            // and restores the unsearched result.
            override fun onQueryTextChange(newText: String): Boolean {
                filter(newText)
                return false
            }
        })
    }

    /**
     * Stores the query and reruns the whole sort-and-filter pipeline. Search therefore combines
     * with the current tab and committed dialog choices instead of replacing them.
     */
    private fun filter(text: String?) {
        search_text = text
        populateData()
    }

    /**
     * Sets the refresh spinner's colours and queues the initial load through post(this).
     */
    private fun initRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
            .setColorSchemeResources(R.color.primary, R.color.accent)
        // post defers run until the view's message queue handles it. initCallbacks posts this same
        // Runnable too, and each post leads to its own run call and getIncidentsList request.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).post(this)
    }

   /**
    * Attaches the first layout manager, styles the tab strip, and ties pull-to-refresh to the
    * list's scroll position.
    */
   private fun initRecyclerView() {
       mLayoutManager = LinearLayoutManager(context)

        // Rounded background for the btn_layout tab strip, built with the tab background colour
        // for both colour arguments.
        val drawable = RoundedCornerDrawable(
            ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color),
            5,
            ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color), 10f
        )
        requireView().findViewById<LinearLayout>(R.id.btn_layout).background = drawable
        requireView().findViewById<RecyclerView>(R.id.recyclerview_incidents)
            .setLayoutManager(mLayoutManager)
        // With nested scrolling off, the RecyclerView does not pass its scroll deltas to a
        // nested-scrolling parent.
        requireView().findViewById<RecyclerView>(R.id.recyclerview_incidents)
            .setNestedScrollingEnabled(false)
        // Re-evaluated on every scroll event, so pull-to-refresh is switched on and off as the
        // list moves.
        requireView().findViewById<RecyclerView>(R.id.recyclerview_incidents).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Refresh is enabled only while item 0 is fully visible, so a downward drag
                    // mid-list scrolls the list instead of firing onRefresh. The !! holds because
                    // mLayoutManager is assigned above and applyFilter only ever replaces it with
                    // another non-null manager.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
                        .isEnabled = mLayoutManager!!.findFirstCompletelyVisibleItemPosition() == 0
                }
            })
    }

    /**
     * Applies the arguments. It stores the coordinates, sets up the create FAB unless in history
     * mode, wires the filter FAB, and maps the Type string to selected with matching tab styling.
     * requireArguments throws IllegalStateException when the fragment was created without
     * arguments, so instances should come from newInstance.
     */
    private fun processBundle() {
        val args = requireArguments()
        val typeString: String? = args.getString("Type")
        this.CreateLat = args.getDouble("CreateLat")
        this.Createlong = args.getDouble("Createlong")
        // false leaves the FAB visible and opens the create screen on tap; true hides the FAB with
        // GONE, so it takes no layout space.
        if (!FragmentMyIncident.ishistory) {
            requireView().findViewById<FloatingActionButton>(R.id.fab).visibility = View.VISIBLE
            // The lambda reads CreateLat, Createlong and selected when it is tapped, not when it
            // is created. After the user picks the Medical tab, for example, Type 1 is sent.
            requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { v: View? ->
                val bundle = Bundle()
                bundle.putDouble("CreateLat", this.CreateLat)
                // The outgoing key is "CreateLong", while the incoming argument uses "Createlong";
                // the two Bundles keep their own spellings.
                bundle.putDouble("CreateLong", this.Createlong)

                // Type goes out as an Int (1, 2 or 3), although it arrived as a String argument.
                bundle.putInt("Type", selected)
                println("Lat and lng" + this.CreateLat + this.Createlong)
                Activity.launchWithBundle(
                    context,
                    CreateNewIncidentActivity::class.java, bundle
                )
            }
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fab).visibility = View.GONE
        }
        // Second entry to the filter dialog; img_filter reaches the same showFilterDialog through
        // onClick.
        requireView().findViewById<FloatingActionButton>(R.id.fab_img_filter)
            .setOnClickListener { v: View? -> showFilterDialog() }
        // A null or empty Type selects All (3); so does any string other than "1" or "2", which
        // falls to the final else. For example, "5" ends up on the All tab.
        if (typeString == null || typeString.isEmpty()) {
            this.selected = 3
            // The selected tab gets the rounded drawable and the selected text colour. The other
            // two get the flat tab background and cancel_color. onClick repeats this styling when
            // the user taps a tab.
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
            requireView().findViewById<TextView>(R.id.btn_medical).setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.incident_tab_background_color
                )
            )
            requireView().findViewById<TextView>(R.id.btn_nonmedical)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_nonmedical).setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color)
            )
        } else if (typeString == "1") {
            // Type "1" opens on the Medical tab.
            this.selected = 1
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
            requireView().findViewById<TextView>(R.id.btn_nonmedical).setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color)
            )
            requireView().findViewById<TextView>(R.id.btn_All)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_All).setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color)
            )
        } else if (typeString == "2") {
            // Type "2" opens on the Non-Medical tab.
            this.selected = 2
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
            requireView().findViewById<TextView>(R.id.btn_medical).setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color)
            )
            requireView().findViewById<TextView>(R.id.btn_All)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_All).setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color)
            )
        } else {
            // Every other non-empty value falls back to the All tab.
            this.selected = 3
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
            requireView().findViewById<TextView>(R.id.btn_medical).setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color)
            )
            requireView().findViewById<TextView>(R.id.btn_nonmedical)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            requireView().findViewById<TextView>(R.id.btn_nonmedical).setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color)
            )
        }
    }

    /**
     * Builds a new full-screen filter dialog on each call. It snapshots the committed lists,
     * restores each button's highlight from the current state, and wires handlers that only change
     * fields and colours. Rows are re-filtered only when Apply, Clear All or the close icon runs
     * applyFilter, which also dismisses the dialog.
     */
    private fun showFilterDialog() {
        val dialog = Dialog(requireContext())
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_incident_filters)

        // Copies the window's attributes and forces MATCH_PARENT on both axes so the dialog covers
        // the whole screen.
        val lp = WindowManager.LayoutParams()
        val window = dialog.window
        lp.copyFrom(window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setAttributes(lp)

        // sel_status keeps the previous list object when it has entries, otherwise it gets a new
        // empty list. selected_status is then replaced below, so edits in this session leave
        // sel_status untouched for the close icon.
        this.sel_status = if (selected_status.size > 0) selected_status else ArrayList<String>()
        // The same snapshot is taken for priorities.
        this.sel_priority =
            if (selected_priority.size > 0) selected_priority else ArrayList<String>()
        // Fresh working lists. The status checks below copy committed codes back into
        // selected_status, but selected_priority starts empty and is refilled only by the priority
        // handlers.
        selected_status = ArrayList<String>()
        selected_priority = ArrayList<String>()

        // All four committed status codes also highlight the status "all" button.
        if (sel_status != null && sel_status!!.size == 4) {
            dialog.findViewById<TextView>(R.id.txt_status_all).setTextColor(Color.parseColor("#3D8C9A"))
            dialog.findViewById<TextView>(R.id.txt_status_all)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
        }

        // Each committed code is copied into the new working list and its button highlighted. For
        // example, sel_status ["2","4"] lights txt_inprogress and txt_closed, leaves
        // txt_status_all plain, and yields selected_status ["2","4"].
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


        // Priority highlights come from the flags, which persist between openings, not from the
        // emptied selected_priority.
        if (statusupdateLow == 1) {
            dialog.findViewById<TextView>(R.id.txt_low)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_low).setTextColor(Color.parseColor("#3D8C9A"))
        }

        if (statusupdatemedium == 1) {
            dialog.findViewById<TextView>(R.id.txt_medium)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_medium)
                .setTextColor(Color.parseColor("#3D8C9A"))
        }

        if (statusupdatehigh == 1) {
            dialog.findViewById<TextView>(R.id.txt_high)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_high).setTextColor(Color.parseColor("#3D8C9A"))
        }

        // txt_all is lit only while the all flag is 1, which the priority handlers keep in step
        // with the three level flags.
        if (this.statusupdateall == 1) {
            dialog.findViewById<TextView>(R.id.txt_all)
                .setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog.findViewById<TextView>(R.id.txt_all).setTextColor(Color.parseColor("#3D8C9A"))
        }

        // The else-if chain lights at most one sort button, matching the toggles' mutual
        // exclusion; the checks run in the order create asc, create desc, update asc, update desc.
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

        // Select-all for statuses. With all four chosen it empties the list and un-highlights
        // every status button. Otherwise it replaces the list with "1" to "4" and highlights them
        // all, whatever subset was chosen before.
        dialog.findViewById<TextView>(R.id.txt_status_all).setOnClickListener { v: View? ->
            if (selected_status != null && selected_status!!.size == 4) {
                selected_status = ArrayList<String>()
                dialog.findViewById<TextView>(R.id.txt_new)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_new).setTextColor(Color.parseColor("#000000"))
                dialog.findViewById<TextView>(R.id.txt_inprogress)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_inprogress)
                    .setTextColor(Color.parseColor("#000000"))
                dialog.findViewById<TextView>(R.id.txt_escalated)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_escalated)
                    .setTextColor(Color.parseColor("#000000"))
                dialog.findViewById<TextView>(R.id.txt_closed)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_closed)
                    .setTextColor(Color.parseColor("#000000"))
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(Color.parseColor("#000000"))
            } else {
                // A new list is built instead of adding to the old one, so no code appears twice,
                // e.g. when "2" was already chosen.
                selected_status = ArrayList<String>()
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
        // txt_new toggles code "1". Adding it lights the button, and also txt_status_all when this
        // makes four codes. Removing it always un-highlights txt_status_all. The handlers for "2",
        // "3" and "4" below follow the same pattern.
        dialog.findViewById<TextView>(R.id.txt_new).setOnClickListener { v: View? ->
            if (selected_status != null && !selected_status!!.contains("1")) {
                selected_status.add("1")
                dialog.findViewById<TextView>(R.id.txt_new)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_new)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                // Size 4 means every status is now chosen, e.g. "2","3","4" already present plus
                // "1".
                if (selected_status!!.size == 4) {
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status!!.contains("1")) {
                    selected_status.remove("1")
                }

                dialog.findViewById<TextView>(R.id.txt_new)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_new)
                    .setTextColor(Color.parseColor("#000000"))

                // Removing any single status means not all are chosen, so the "all" highlight is
                // always cleared here.
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(Color.parseColor("#000000"))
            }
        }

        dialog.findViewById<TextView>(R.id.txt_inprogress).setOnClickListener { v: View? ->
            if (selected_status != null && !selected_status!!.contains("2")) {
                // Code "2" is tied to txt_inprogress.
                selected_status.add("2")
                dialog.findViewById<TextView>(R.id.txt_inprogress)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_inprogress)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status!!.size == 4) {
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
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
            }
        }

        dialog.findViewById<TextView>(R.id.txt_escalated).setOnClickListener { v: View? ->
            if (selected_status != null && !selected_status!!.contains("3")) {
                // Code "3" is tied to txt_escalated.
                selected_status.add("3")
                dialog.findViewById<TextView>(R.id.txt_escalated)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_escalated)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status!!.size == 4) {
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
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
            }
        }

        // txt_closed
        dialog.findViewById<TextView>(R.id.txt_closed).setOnClickListener { v: View? ->
            if (selected_status != null && !selected_status!!.contains("4")) {
                // Code "4" is tied to txt_closed.
                selected_status.add("4")
                dialog.findViewById<TextView>(R.id.txt_closed)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_closed)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status!!.size == 4) {
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_status_all)
                        .setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status!!.contains("4")) {
                    selected_status.remove("4")
                }

                dialog.findViewById<TextView>(R.id.txt_closed)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_closed)
                    .setTextColor(Color.parseColor("#000000"))
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_status_all)
                    .setTextColor(Color.parseColor("#000000"))
            }
        }

        //txt_low
        dialog.findViewById<TextView>(R.id.txt_low).setOnClickListener { v: View? ->
            if (statusupdateLow == 0) {
                // Switching low on adds "1" and sets its flag. If medium and high were already on,
                // the all flag is set and txt_all is highlighted as well.
                selected_priority.add("1")
                statusupdateLow = 1
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_low).setTextColor(Color.parseColor("#3D8C9A"))
                // Example: medium and high on, then low tapped, gives all three flags 1, so
                // statusupdateall becomes 1.
                if (statusupdatehigh == 1 && statusupdatemedium == 1) {
                    statusupdateall = 1
                    dialog.findViewById<TextView>(R.id.txt_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_all).setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                }
            } else {
                // Switching low off removes "1" and clears both its flag and the all flag, so the
                // all state never survives a partial selection.
                if (selected_priority.contains("1")) {
                    selected_priority.remove("1")
                }
                statusupdateLow = 0
                statusupdateall = 0
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_low).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_all).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
            }
        }

        // txt_medium
        dialog.findViewById<TextView>(R.id.txt_medium).setOnClickListener { v: View? ->
            if (statusupdatemedium == 0) {
                // Medium mirrors low, using code "2" and checking high and low for the all state.
                selected_priority.add("2")
                statusupdatemedium = 1
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                if (statusupdatehigh == 1 && statusupdateLow == 1) {
                    statusupdateall = 1
                    dialog.findViewById<TextView>(R.id.txt_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_all).setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                }
            } else {
                if (selected_priority.contains("2")) {
                    selected_priority.remove("2")
                }
                statusupdatemedium = 0
                statusupdateall = 0
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_medium).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_all).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
            }
        }
        // txt_high
        dialog.findViewById<TextView>(R.id.txt_high).setOnClickListener { v: View? ->
            if (statusupdatehigh == 0) {
                // High mirrors low, using code "3"; the flag is set before the code is added,
                // which has no effect on the result.
                statusupdatehigh = 1
                selected_priority.add("3")
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setTextColor(Color.parseColor("#3D8C9A"))
                if (statusupdatemedium == 1 && statusupdateLow == 1) {
                    statusupdateall = 1
                    dialog.findViewById<TextView>(R.id.txt_all)
                        .setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog.findViewById<TextView>(R.id.txt_all).setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.incident_text_select_color
                        )
                    )
                }
            } else {
                if (selected_priority.contains("3")) {
                    selected_priority.remove("3")
                }
                statusupdatehigh = 0
                statusupdateall = 0
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_high).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_all).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
            }
        }

        //txt_all
        dialog.findViewById<TextView>(R.id.txt_all).setOnClickListener { v: View? ->
            if (statusupdateall == 0) {
                // Switching all on replaces the list with "1","2","3" and sets every level flag.
                // In applyFilter this goes through the priority branch, so, unlike having no
                // priority filter, incidents whose incidentLevel is not 1, 2 or 3 are dropped.
                selected_priority = ArrayList<String>()
                selected_priority.add("1")
                selected_priority.add("2")
                selected_priority.add("3")
                statusupdatehigh = 1
                statusupdateall = 1
                statusupdatemedium = 1
                statusupdateLow = 1
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_low).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_all)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_all).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_high).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_medium).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.incident_text_select_color
                    )
                )
            } else {
                // Switching all off empties the list and clears all four flags, which returns
                // applyFilter to having no priority filter.
                statusupdatemedium = 0
                selected_priority = ArrayList<String>()
                statusupdateLow = 0
                statusupdatehigh = 0
                statusupdateall = 0
                dialog.findViewById<TextView>(R.id.txt_all)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_all).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_high)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_high).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_medium)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_medium).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_low)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_low).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
            }
        }

        // txt_update_asc
        dialog.findViewById<TextView>(R.id.txt_update_asc).setOnClickListener { v: View? ->
            if (statusupdateModifyAsc == 0) {
                // Ascending by modified date. Switching it on clears the other three sort flags
                // and highlights. Tapping it again clears all four, returning to default ordering.
                // The update_dsc, create_asc and create_dsc handlers below mirror this for their
                // own flag.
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
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_asc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_dsc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
            } else {
                // The off branch resets all four flags even though only this one was set, which
                // keeps the at-most-one rule trivially true.
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 0
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_asc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_dsc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_asc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_dsc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
            }
        }

        // clearAll
        dialog.findViewById<TextView>(R.id.clearAll_textView).setOnClickListener { v: View? ->
            this.statusupdateLow = 0
            // Clear All resets every live flag, both working lists, the committed sel_* lists and
            // the old* snapshots. A later use of the close icon therefore restores the cleared
            // state, not earlier choices.
            this.statusupdatemedium = 0
            this.statusupdateall = 0
            this.statusupdatehigh = 0
            this.oldStatusupdateLow = 0
            this.oldStatusupdatemedium = 0
            // The lists are replaced with new objects rather than cleared, so any list still
            // shared between sel_* and selected_* after Apply is left as it was.
            this.selected_priority = ArrayList<String>()
            this.selected_status = ArrayList<String>()
            this.sel_status = ArrayList<String>()
            this.sel_priority = ArrayList<String>()
            this.oldStatusupdatehigh = 0
            dialog.findViewById<TextView>(R.id.txt_low)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_low).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            dialog.findViewById<TextView>(R.id.txt_all)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_all).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            dialog.findViewById<TextView>(R.id.txt_medium)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_medium).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            dialog.findViewById<TextView>(R.id.txt_high)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_high).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )

            // Sort flags and their snapshots are cleared too, which brings back the default
            // status/level ordering.
            this.statusupdateModifyAsc = 0
            this.statusupdateModifyDsc = 0
            this.statusupdateCreateAsc = 0
            this.statusupdateCreateDsc = 0
            this.oldStatusupdateCreateAsc = 0
            this.oldStatusupdateCreateDsc = 0
            this.oldStatusupdateModifyAsc = 0
            this.oldStatusupdateModifyDsc = 0
            dialog.findViewById<TextView>(R.id.txt_update_asc)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_update_asc).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            dialog.findViewById<TextView>(R.id.txt_update_dsc)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_update_dsc).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            dialog.findViewById<TextView>(R.id.txt_create_asc)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_create_asc).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            dialog.findViewById<TextView>(R.id.txt_create_dsc)
                .setBackgroundResource(R.drawable.dialog_hold1)
            dialog.findViewById<TextView>(R.id.txt_create_dsc).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black
                )
            )
            // Filters immediately with nothing selected, so every row on the current tab that
            // matches the search is shown and the dialog closes.
            applyFilter(dialog)
        }
       // txt_update_dsc
        dialog.findViewById<TextView>(R.id.txt_update_dsc).setOnClickListener { v: View? ->
            if (statusupdateModifyDsc == 0) {
                // Descending by modified date; the handler mirrors txt_update_asc.
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 1
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 0
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_asc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setTextColor(Color.parseColor("#3D8C9A"))

                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_asc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_dsc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
            } else {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 0
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_asc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_dsc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_asc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_dsc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
            }
        }
       // txt_create_asc
        dialog.findViewById<TextView>(R.id.txt_create_asc).setOnClickListener { v: View? ->
            if (statusupdateCreateAsc == 0) {
                // Ascending by created date; the handler mirrors txt_update_asc.
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 1
                statusupdateCreateDsc = 0
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_asc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_dsc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )

                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setTextColor(Color.parseColor("#3D8C9A"))

                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_dsc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
            } else {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 0
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_asc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_dsc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_asc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_dsc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
            }
        }
       // txt_create_dsc
        dialog.findViewById<TextView>(R.id.txt_create_dsc).setOnClickListener { v: View? ->
            if (statusupdateCreateDsc == 0) {
                // Descending by created date; the handler mirrors txt_update_asc.
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 1
                dialog.findViewById<TextView>(R.id.txt_update_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_asc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_dsc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_asc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )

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
                dialog.findViewById<TextView>(R.id.txt_update_asc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_update_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_update_dsc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_create_asc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_asc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                dialog.findViewById<TextView>(R.id.txt_create_dsc)
                    .setBackgroundResource(R.drawable.dialog_hold1)
                dialog.findViewById<TextView>(R.id.txt_create_dsc).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
            }
        }

        // Apply commits the choices: each live flag is copied into its old* snapshot, then
        // filtering runs.
        dialog.findViewById<TextView>(R.id.txt_apply).setOnClickListener { v: View? ->
            this.oldStatusupdateLow = statusupdateLow
            this.oldStatusupdatemedium = statusupdatemedium
            this.oldStatusupdatehigh = statusupdatehigh
            this.oldStatusupdateCreateAsc = statusupdateCreateAsc
            this.oldStatusupdateCreateDsc = statusupdateCreateDsc
            this.oldStatusupdateModifyAsc = statusupdateModifyAsc
            this.oldStatusupdateModifyDsc = statusupdateModifyDsc
            // These assign the working list objects themselves, not copies, so after Apply each
            // sel_* and selected_* pair refers to the same list until the dialog reopens or Clear
            // All replaces them.
            this.sel_priority = selected_priority
            this.sel_status = selected_status
            applyFilter(dialog)
        }

        // The close icon rolls the live flags and working lists back to the last committed values,
        // then reruns applyFilter, which also dismisses the dialog.
        dialog.findViewById<ImageView>(R.id.id_cancel_filter).setOnClickListener { v: View? ->
            this.statusupdateLow = oldStatusupdateLow
            this.statusupdatemedium = oldStatusupdatemedium
            this.statusupdatehigh = oldStatusupdatehigh
            this.statusupdateCreateAsc = oldStatusupdateCreateAsc
            this.statusupdateCreateDsc = oldStatusupdateCreateDsc
            this.statusupdateModifyAsc = oldStatusupdateModifyAsc
            this.statusupdateModifyDsc = oldStatusupdateModifyDsc
            this.selected_priority = sel_priority
            this.selected_status = sel_status

            // Re-filtering on close keeps the visible list in line with the restored state.
            applyFilter(dialog)
        }
        // The handlers above are in place before the dialog is shown, so the first tap already
        // updates state.
        dialog.show()
    }

    /**
     * Sorts mIncidentList in place, rebuilds mIncidentListMedical from the rows that pass the tab,
     * priority, status and search tests, binds them or shows no_incident, and dismisses the given
     * dialog. Any exception is printed, and the remaining steps, including the dismiss, are
     * skipped.
     */
    private fun applyFilter(dialog: Dialog) {
        try {
            // Cleared first so each pass starts empty; no duplicates carry over from earlier
            // passes.
            mIncidentListMedical!!.clear()

            // Default order when no sort toggle is on. Rows sort by status rank (Escalated 1, any
            // other or null 2, In Progress 3, Closed 4), then incidentLevel from high to low, then
            // createdOn as an ascending string, then incidentTypeName with null treated as empty.
            // For example, a Closed level-3 row sorts after an Escalated level-1 row.
            if (this.statusupdateModifyAsc == 0 && this.statusupdateModifyDsc == 0 && this.statusupdateCreateAsc == 0 && this.statusupdateCreateDsc == 0) {
                // Comparator.comparing and thenComparing need API 24 (N). On older devices the
                // list keeps the order in which it arrived, and only filtering applies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // status order: Escalated, other, In Progress, Closed
                    mIncidentList!!.sortWith(
                        java.util.Comparator.comparing<Incidents, String?>(
                            { a: Incidents -> a.strStatus },
                            { a: String?, b: String? ->
                                Integer.compare(
                                    if (a != null && a == "Closed") 4 else if (a != null && a == "Escalated") 1 else if (a != null && a == "In Progress") 3 else 2,
                                    if (b != null && b == "Closed") 4 else if (b != null && b == "Escalated") 1 else if (b != null && b == "In Progress") 3 else 2
                                )
                            })
                            .thenComparing<Int?>(
                                { a: Incidents -> a.incidentLevel },
                                { a: Int?, b: Int? -> Integer.compare(b!!, a!!) })
                            .thenComparing<String?>(
                                { a: Incidents -> a.createdOn },
                                { a: String?, b: String? -> a!!.compareTo(b!!) })
                            .thenComparing<String?>(
                                { a: Incidents -> a.incidentTypeName },
                                { a: String?, b: String? ->
                                    (a ?: "").compareTo(
                                        b ?: ""
                                    )
                                })
                    )
                }
            } else {
                val dateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())

                println("dateFormat$dateFormat")

                // With a sort toggle on, the same status and level keys still lead, so a date sort
                // only orders rows within one status rank and level. createdOn follows the create
                // flags and modifiedOn the modify flags; each returns 0 when its flags are off, so
                // only the active date key takes effect before incidentTypeName.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mIncidentList!!.sortWith(
                        java.util.Comparator.comparing<Incidents, String?>(
                            { a: Incidents -> a.strStatus },
                            { a: String?, b: String? ->
                                Integer.compare(
                                    if (a != null && a == "Closed") 4 else if (a != null && a == "Escalated") 1 else if (a != null && a == "In Progress") 3 else 2,
                                    if (b != null && b == "Closed") 4 else if (b != null && b == "Escalated") 1 else if (b != null && b == "In Progress") 3 else 2
                                )
                            })
                            .thenComparing<Int?>(
                                { a: Incidents -> a.incidentLevel },
                                { a: Int?, b: Int? -> Integer.compare(b!!, a!!) })
                            .thenComparing<String>(
                                { a: Incidents -> a.createdOn }) { a: String, b: String ->
                                compareResult = 0
                                // Dates compare as plain strings. With create_dsc on,
                                // b.compareTo(a) puts the lexicographically greater createdOn
                                // first.
                                if (statusupdateCreateAsc == 1) {
                                    a.compareTo(b)
                                } else if (statusupdateCreateDsc == 1) {
                                    b.compareTo(a)
                                } else {
                                    0
                                }
                            }
                            .thenComparing<String>(
                                { a: Incidents -> a.modifiedOn }) { a: String, b: String ->
                                compareResult = 0
                                // Same rule for modifiedOn: ascending uses a.compareTo(b) and
                                // descending b.compareTo(a). When a create flag is active, this
                                // comparator returns 0 for every pair.
                                if (statusupdateModifyAsc == 1) {
                                    a.compareTo(b)
                                } else if (statusupdateModifyDsc == 1) {
                                    b.compareTo(a)
                                } else {
                                    0
                                }
                            }
                            .thenComparing<String?>(
                                { a: Incidents -> a.incidentTypeName },
                                { a: String?, b: String? ->
                                    (a ?: "").compareTo(
                                        b ?: ""
                                    )
                                })
                    )
                }
            }
            // One pass over the sorted full list, so mIncidentListMedical keeps the sort order.
            for (inc in mIncidentList!!) {
                // The tab test comes first and uses exact, case-sensitive equality on strType:
                // selected 1 needs "Medical", 2 needs "Non-Medical", and 3 lets every row through.
                if ((selected == 1 && (inc.strType != null) && inc.strType == "Medical") || (selected == 2 && (inc.strType != null) && inc.strType == "Non-Medical") || selected == 3) {
                    // Case A: no priority flag and no status codes, so only the search applies.
                    if ((statusupdateLow == 0) && (statusupdatemedium == 0) && (statusupdatehigh == 0) && (selected_status == null || selected_status!!.size <= 0)) {
                        // Search is a case-sensitive substring test on incidentTitle. A null or
                        // empty search passes every row, and a row with a null or empty title
                        // fails any non-empty search. For example, "Fall" matches "Fall at gate"
                        // but not "fall".
                        if (search_text == null || search_text!!.isEmpty() || (inc.incidentTitle != null && !inc.incidentTitle.isEmpty() && inc.incidentTitle
                                .contains(search_text!!))
                        ) {
                            mIncidentListMedical!!.add(inc)
                        }
                    } else if (statusupdateLow == 1 || statusupdatemedium == 1 || statusupdatehigh == 1) {
                        // Case B: at least one priority flag is on. With status codes chosen, a
                        // row must match both a chosen level (low 1, medium 2, high 3) and a
                        // chosen status.
                        if (selected_status != null && selected_status!!.size > 0) {
                            if ((statusupdateLow == 1 && inc.incidentLevel == 1) || (statusupdatemedium == 1 && inc.incidentLevel == 2) || (statusupdatehigh == 1 && inc.incidentLevel == 3)) {
                                if (selected_status != null && selected_status!!.size > 0) {
                                    // Example: low and high on with ["2"] keeps a level-3 row
                                    // whose status is 2 and drops a level-2 row with status 2.
                                    if (selected_status!!.contains(inc.status.toString())
                                    ) {
                                        if (search_text == null || search_text!!.isEmpty() || (inc.incidentTitle != null && !inc.incidentTitle.isEmpty() && inc.incidentTitle
                                                .contains(search_text!!))
                                        ) {
                                            mIncidentListMedical!!.add(inc)
                                        }
                                    }
                                }
                            }
                        } else {
                            // Priority without statuses: any chosen level passes and status is
                            // ignored, e.g. medium alone keeps only incidentLevel 2.
                            if (((statusupdateLow == 1 && inc.incidentLevel == 1) || (statusupdatemedium == 1 && inc.incidentLevel == 2) || (statusupdatehigh == 1 && inc.incidentLevel == 3))) {
                                if (search_text == null || search_text!!.isEmpty() || (inc.incidentTitle != null && !inc.incidentTitle.isEmpty() && inc.incidentTitle
                                        .contains(search_text!!))
                                ) {
                                    mIncidentListMedical!!.add(inc)
                                }
                            }
                        }
                    } else {
                        // Case C: no priority flag but some status codes chosen. status.toString()
                        // must be in the list, e.g. status 4 matches "4".
                        if (selected_status != null && selected_status!!.contains(inc.status.toString())) {
                            if (search_text == null || search_text!!.isEmpty() || (inc.incidentTitle != null && !inc.incidentTitle.isEmpty() && inc.incidentTitle
                                    .contains(search_text!!))
                            ) {
                                mIncidentListMedical!!.add(inc)
                            }
                        }
                    }
                }
            }

            // A new layout manager is stored in the field so the scroll listener's refresh check
            // queries the one now attached.
            mLayoutManager = LinearLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(R.id.recyclerview_incidents)
                .setLayoutManager(mLayoutManager)
            // A non-empty result gets a new IncidentListAdapter, with this fragment as its item
            // callback, and the list is made visible. An empty result hides the list and shows
            // no_incident.
            if (mIncidentListMedical!!.size > 0) {
                requireView().findViewById<RecyclerView>(R.id.recyclerview_incidents)
                    .adapter =
                    IncidentListAdapter(requireContext(), mIncidentListMedical!!, this)
                requireView().findViewById<TextView>(R.id.no_incident).visibility =
                    View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerview_incidents).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<RecyclerView>(R.id.recyclerview_incidents).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.no_incident).visibility = View.VISIBLE
            }
            // This closes the filter dialog for Apply, Clear All and the close icon; calls from
            // populateData pass a dialog that was never shown.
            dialog.dismiss()
        } catch (e: Exception) {
            // The exception is only printed, so the dialog stays open and the list views keep
            // whatever state they had.
            println("filterall$e")
        }
    }

    /**
     * Routes the three tab buttons and img_filter to onClick and pull-to-refresh to onRefresh,
     * then queues the first load.
     */
    private fun initCallbacks() {
        requireView().findViewById<TextView>(R.id.btn_medical).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.btn_nonmedical).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.btn_All).setOnClickListener(this)

        requireView().findViewById<ImageView>(R.id.img_filter).setOnClickListener(this)

        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener(this)
        // This post and the one in initRefresh each lead to a run call once the view's queue
        // processes them.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).post(this)
    }

    /**
     * A tab tap sets selected, restyles all three tabs, starts getIncidents with the progress
     * indicator, and re-filters the cached list at once, so the tab change shows without waiting
     * for the request.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            // The All tab clears the type restriction (selected 3).
            R.id.btn_All -> {
                this.selected = 3
                requireView().findViewById<TextView>(R.id.btn_All)
                    .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
                requireView().findViewById<TextView>(R.id.btn_All).setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.incident_text_select_color
                    )
                )

                requireView().findViewById<TextView>(R.id.btn_medical).setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.cancel_color
                    )
                )
                requireView().findViewById<TextView>(R.id.btn_medical).setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.incident_tab_background_color
                    )
                )

                requireView().findViewById<TextView>(R.id.btn_nonmedical).setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.cancel_color
                    )
                )
                requireView().findViewById<TextView>(R.id.btn_nonmedical).setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.incident_tab_background_color
                    )
                )
                // Tab taps call getIncidents, passing this fragment and the Progress_bar view,
                // whereas run and onRefresh call getIncidentsList with the SwipeRefreshLayout.
                this.incidentService!!.getIncidents(
                    this, requireView().findViewById<AVLoadingIndicatorView>(
                        R.id.Progress_bar
                    )
                )
                // Runs against the list already held, so the new tab applies immediately with the
                // current search and dialog state.
                this.populateData()

            }
            R.id.btn_medical -> {
                this.selected = 1
                requireView().findViewById<TextView>(R.id.btn_medical)
                    .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
                requireView().findViewById<TextView>(R.id.btn_medical).setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.incident_text_select_color
                    )
                )
                requireView().findViewById<TextView>(R.id.btn_nonmedical).setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.cancel_color
                    )
                )
                requireView().findViewById<TextView>(R.id.btn_nonmedical).setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.incident_tab_background_color
                    )
                )

                requireView().findViewById<TextView>(R.id.btn_All).setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.cancel_color
                    )
                )
                requireView().findViewById<TextView>(R.id.btn_All).setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.incident_tab_background_color
                    )
                )
                this.incidentService!!.getIncidents(
                    this, requireView().findViewById<AVLoadingIndicatorView>(
                        R.id.Progress_bar
                    )
                )
                this.populateData()
            }
            R.id.btn_nonmedical -> {
                this.selected = 2
                requireView().findViewById<TextView>(R.id.btn_nonmedical)
                    .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
                requireView().findViewById<TextView>(R.id.btn_nonmedical).setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.incident_text_select_color
                    )
                )

                requireView().findViewById<TextView>(R.id.btn_medical).setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.cancel_color
                    )
                )
                requireView().findViewById<TextView>(R.id.btn_medical).setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.incident_tab_background_color
                    )
                )

                requireView().findViewById<TextView>(R.id.btn_All).setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.cancel_color
                    )
                )
                requireView().findViewById<TextView>(R.id.btn_All).setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.incident_tab_background_color
                    )
                )
                this.incidentService!!.getIncidents(
                    this, requireView().findViewById<AVLoadingIndicatorView>(
                        R.id.Progress_bar
                    )
                )
                this.populateData()
            }

            // The img_filter image opens the same dialog as fab_img_filter.
            R.id.img_filter -> showFilterDialog()
            else -> {}
        }
    }

    private fun populateData() {
        // populateData hands applyFilter a new, never-shown Dialog, leaving the shared `dialog`
        // field to conformationDialog.
        val throwawayDialog = Dialog(requireContext())
        // Reruns the full sort and filter with the current tab, search text and flags.
        applyFilter(throwawayDialog)
    }

    /**
     * Runs on the UI thread when the posted Runnable is processed. It builds a new IncidentService
     * and requests the list, passing this fragment and the SwipeRefreshLayout.
     */
    override fun run() {
        this.incidentService = IncidentService(requireContext())
        // requireView throws if the view has already been destroyed by the time the post is
        // processed.
        this.incidentService!!.getIncidentsList(
            this,
            requireView().findViewById<SwipeRefreshLayout?>(R.id.refresh)
        )
    }

    /**
     * Pull-to-refresh makes the same request as run, using another new service instance.
     */
    override fun onRefresh() {
        println("onRefresh")
        this.incidentService = IncidentService(requireContext())
        this.incidentService!!.getIncidentsList(
            this,
            requireView().findViewById<SwipeRefreshLayout?>(R.id.refresh)
        )
    }

    /**
     * Copies the tapped incident into a Bundle and opens UpdateIncidentNewActivity. The position
     * must index mIncidentListMedical, the list the current adapter was built from.
     */
    override fun onItemClick(position: Int) {
        // Throws IndexOutOfBoundsException if the position is not valid for the filtered list, and
        // this line is outside the try below.
        val incident: Incidents = mIncidentListMedical!!.get(position)
        val bundle = Bundle()
        // Each key is a literal string. A Bundle only finds a value under exactly the same
        // spelling, so keys here and in the reader must change together.
        bundle.putString("Age", incident.age)
        bundle.putString("IncidentTitle", incident.incidentTitle)
        bundle.putInt("type", incident.type)
        bundle.putString("StrStype", incident.strType)
        bundle.putInt("masterIncidentTypeId", incident.masterIncidentTypeId)
        bundle.putString("IncidentName", incident.incidentTypeName)
        bundle.putString("time", incident.time)
        bundle.putInt("zoneId", incident.zoneId)
        bundle.putString("zonename", incident.zoneName)
        bundle.putString("ticketnumber", incident.ticketNumber)
        bundle.putString("seatnumber", incident.seatNumber)
        bundle.putString("stewardComments", incident.stewardComments)
        bundle.putInt("incidentlevel", incident.incidentLevel)
        bundle.putInt("eventid", incident.eventId)
        bundle.putInt("eventdetailid", incident.eventDetailsID)
        bundle.putInt("departmenyid", incident.departmentId)
        bundle.putString("departmentname", incident.departmentName)
        bundle.putString("gender", incident.gender.toString())
        bundle.putString("personablity", incident.personAbility)
        bundle.putInt("personType", incident.personType)
        bundle.putString("strPersonType", incident.strPersonType)
        bundle.putBoolean("strPersisEquipmentonType", incident.isEquipment)

        bundle.putString("incidentStatus", incident.strStatus)
        bundle.putInt("status", incident.status)
        bundle.putString("floorname", incident.floorName)
        bundle.putString("personName", incident.strCreatedby)
        bundle.putString("strActionTaken", incident.strActionTaken)
        bundle.putInt("actionTaken", incident.actionTaken)
        bundle.putString("strTeamAllocated", incident.strTeamAllocated)
        bundle.putInt("teamAllocated", incident.teamAllocated)
        bundle.putString("images", incident.images)
        bundle.putInt("incidentUserType", incident.incidentUserType)
        bundle.putString("applicationUserIDCreatedBy", incident.applicationUserIDCreatedBy)
        bundle.putInt("employeeId", incident.employeeId)
        bundle.putInt("id", incident.id)
        bundle.putString("createdby", incident.createdBy)
        bundle.putString("Createddate", incident.createdOn)
        bundle.putString("modifydate", incident.modifiedOn)
        bundle.putInt("organizationId", incident.organizationId)
        bundle.putString("membersId", incident.membersId)
        bundle.putString("masterTeamTemplateIds", incident.masterTeamTemplateId)
        bundle.putString("teamMemberNames", incident.teamMembers)
        bundle.putString("photoFileName", incident.photoFileName)
        // selectedTab is always "MyIncident" from this fragment, sent alongside the numeric tab
        // code under selected.
        bundle.putString("selectedTab", "MyIncident")
        bundle.putInt("selected", selected)
        // putParcelableArrayList needs userMapping to be an ArrayList of Parcelable items.
        bundle.putParcelableArrayList("userMappingList", incident.userMapping)
        try {
            if (incident.lat != null && incident.lat.length > 0) {
                bundle.putDouble("CreateLat", incident.lat.toDouble())
            }
            object : Runnable {
                override fun run() {
                    Activity.launchWithBundle(
                        requireContext(),
                        UpdateIncidentNewActivity::class.java, bundle
                    )
                }
            }
            println("inlng" + incident.long)
            // Longitude falls back to the fragment's own Createlong when the incident has none,
            // whereas a missing latitude is simply left out of the Bundle.
            if (incident.long != null && incident.long.length > 0) {
                bundle.putDouble("CreateLong", incident.long.toDouble())
            } else {
                bundle.putDouble("CreateLong", Createlong)
            }
            // The launch runs only after every putDouble succeeds, because any parse failure jumps
            // to the catch first.
            Activity.launchWithBundle(
                requireContext(),
                UpdateIncidentNewActivity::class.java, bundle
            )
        } catch (e: Exception) {
            println("exception$e")
        }
    }

    override fun onItemShowLocation(position: Int) {}

    /**
     * Sends a smaller Bundle to FormsReportActivity: age, type name, zone, floor, id, created date
     * and seat. A bad position or a failed launch is printed and otherwise ignored.
     */
    override fun onItemReport(position: Int) {
        try {
            val incident: Incidents = mIncidentListMedical!!.get(position)
            val bundle = Bundle()
            bundle.putString("Age", incident.age)
            bundle.putString("IncidentName", incident.incidentTypeName)
            bundle.putString("zonename", incident.zoneName)
            bundle.putString("floorname", incident.floorName)
            bundle.putInt("id", incident.id)
            bundle.putString("Createddate", incident.createdOn)
            bundle.putString("seatnumber", incident.seatNumber)
            // Uses the same "Createddate", "zonename" and "seatnumber" keys as onItemClick.
            Activity.launchWithBundle(requireContext(), FormsReportActivity::class.java, bundle)
        } catch (e: Exception) {
            println("form$e")
        }
    }

    /**
     * Looks up the filtered incident and asks for confirmation before changing it. The lookup
     * throws if the position is out of range for mIncidentListMedical.
     */
    override fun onItemConvertToInvestigationOrIncident(position: Int) {
        val incidentData = mIncidentListMedical!!.get(position)
        conformationDialog(incidentData)
    }

    /**
     * Stores the new dialog in the dialog field so both button lambdas can dismiss it. Each call
     * replaces the reference to the previous confirmation dialog.
     */
    private fun conformationDialog(incident: Incidents) {
        dialog = Dialog(requireContext())
        dialog!!.setCancelable(true)
        dialog!!.setContentView(R.layout.dialog_create_investigation)

        val lp = WindowManager.LayoutParams()
        val window = dialog!!.getWindow()
        lp.copyFrom(window!!.getAttributes())
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // The dialog is full width but only as tall as its content, unlike the full-screen filter
        // dialog.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setAttributes(lp)

        val txtDismiss: TextView = dialog!!.findViewById<TextView>(R.id.no_submit)
        val txtSubmit: TextView = dialog!!.findViewById<TextView>(R.id.yes_submit)

        // No closes the dialog without contacting the service.
        txtDismiss.setOnClickListener { v: View? -> dialog!!.dismiss() }
        txtSubmit.setOnClickListener { v: View? ->
            val service = IncidentService(requireContext())
            // Yes calls changeIsInvestigative with the incident id, true, the literal "INCIDENT"
            // and personAbility. This method does not reload or re-filter the list.
            service.changeIsInvestigative(
                incident.id,
                true,
                "INCIDENT",
                incident.personAbility
            )
            // The dialog closes right after the call is issued.
            dialog!!.dismiss()
        }

        dialog!!.show()
    }

    /**
     * Receives a loaded list. A non-empty list replaces mIncidentList, hides the indicator and
     * re-filters. A null or empty list keeps the previous mIncidentList and only hides the
     * indicator and shows no_incident.
     */
    override fun incidentList(incidents: ArrayList<Incidents>?) {
        if (incidents != null && incidents.size > 0) {
            mIncidentList = incidents

            // If the layout has no Progress_bar, the method returns before populateData, so the
            // new list is stored but not shown until the next filter pass.
            if (requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar) == null) {
                return
            }

            requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar).hide()
            populateData()
        } else {
            // On an empty result the RecyclerView's visibility is not changed here; only
            // no_incident is shown.
            if (requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar) != null) {
                requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar).hide()
                requireView().findViewById<TextView>(R.id.no_incident).visibility = View.VISIBLE
            }
        }
    }

    override fun incidentHistory(incidentsHistories: ArrayList<IncidentsHistory>?) {
        TODO("Not yet implemented")
    }

    override fun setEmployeeLocation(hashMap: HashMap<String, String>?) {
        TODO("Not yet implemented")
    }
}
