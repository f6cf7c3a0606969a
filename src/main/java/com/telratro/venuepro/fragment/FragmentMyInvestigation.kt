/*
 * Shows a list of incidents fetched through InvestigationService and lets the user narrow it with
 * a Medical / Non-Medical / All tab and a filter dialog of status, priority and date-order
 * choices. A fetch starts when the fragment posts itself as a Runnable to the swipe-refresh
 * layout, and again on each pull-down. A non-empty list arriving in incidentList is stored whole
 * in mInvestigationList. Every redraw goes through applyFilter, which sorts that stored list in
 * place, copies the matching incidents into mInvestigationListMedical and gives that list to a new
 * adapter. The dialog edits shared flag fields and selection lists; Apply snapshots them into the
 * old* and sel_* fields, and Cancel restores from that snapshot. Row callbacks index
 * mInvestigationListMedical by position and open detail, report or location screens, or a two-step
 * confirmation and login dialog.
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
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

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

import kotlinx.android.synthetic.main.activity_investigation_list.*
import kotlinx.android.synthetic.main.dialog_incident_filters.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.Locale

/**
 * The same instance is passed as click listener, refresh listener, Runnable, IIncidents receiver
 * and adapter callback, so the refresh layout, the service and InvestigationListAdapter all call
 * back into it. Views are reached through Kotlin synthetic properties, which look them up in the
 * fragment's view. Code that touches them must therefore run at onViewCreated or later;
 * incidentList guards this with a null check on Progress_bar.
 */
class FragmentMyInvestigation : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, Runnable, IIncidents, IncidentsCallback {
    /**
     * Set in initRecyclerView and replaced on every applyFilter call.
     */
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Holds the full, unfiltered list from the last non-empty response. applyFilter sorts this
     * same object in place, so its order changes whenever a filter runs. onViewCreated sets it to
     * an empty list, so filtering before any data arrives produces an empty result and the
     * no-investigation view.
     */
    private var mInvestigationList: ArrayList<Incidents>? = null
    /**
     * Holds the rows actually shown, whatever tab is active. applyFilter clears and refills it,
     * and the adapter receives this same object. Every row callback indexes it by adapter
     * position, so it must stay in step with what the adapter displays.
     */
    private var mInvestigationListMedical: ArrayList<Incidents>? = null
    private var investigationService: InvestigationService? = null
    /**
     * Tab choice. 1 keeps incidents whose strType is exactly Medical, 2 keeps Non-Medical, and 3
     * keeps everything. It is set from the Type argument in processBundle and by the tab buttons
     * in onClick.
     */
    private var selected = 3
    /**
     * Holds the confirmation and login dialogs. The filter dialog uses a local variable with the
     * same name instead.
     */
    private var dialog: Dialog? = null
    /**
     * Fallback coordinates taken from the arguments, used when an incident carries no latitude or
     * longitude of its own.
     */
    private var CreateLat = 0.0
    private var Createlong = 0.0
    /**
     * Working priority selection while the filter dialog is open, as codes 1, 2 and 3 for the low,
     * medium and high chips. Filtering reads the statusupdateLow, medium and high flags, not this
     * list.
     */
    var selected_priority = ArrayList<String>()
    /**
     * Priority and sort choices are stored as 0/1 flags. When all four sort flags are 0,
     * applyFilter uses its default ordering.
     */
    private var statusupdateLow = 0
    /**
     * Tracks the priority All chip. It becomes 1 when All is tapped, or when the last of the three
     * single chips is turned on while the other two are on. Turning any single chip off resets it
     * to 0.
     */
    private var statusupdateall = 0
    private var statusupdatemedium = 0
    private var statusupdatehigh = 0
    private var statusupdateCreateAsc = 0
    private var statusupdateCreateDsc = 0
    private var statusupdateModifyAsc = 0
    private var statusupdateModifyDsc = 0
    var compareResult = 0
    /**
     * Snapshot of the flags taken on Apply or Clear All. Cancel copies these values back, so edits
     * made in an abandoned dialog are undone.
     */
    private var oldStatusupdateLow = 0
    private var oldStatusupdatemedium = 0
    private var oldStatusupdatehigh = 0
    private var oldStatusupdateCreateAsc = 0
    private var oldStatusupdateCreateDsc = 0
    private var oldStatusupdateModifyAsc = 0
    private var oldStatusupdateModifyDsc = 0
    /**
     * Working status selection as codes 1 to 4. Each code is matched against the incident's
     * numeric status converted with toString.
     */
    var selected_status = ArrayList<String>()
    /**
     * sel_priority and sel_status hold the selections as of the last Apply. showFilterDialog seeds
     * the next dialog from them, and Cancel restores from them. Apply assigns the working lists to
     * them by reference, not as copies.
     */
    var sel_priority = ArrayList<String>()
    var sel_status = ArrayList<String>()

    companion object {
        @JvmField
        var ishistory:Boolean =false

        // Builds the fragment with the three arguments that processBundle reads. A fragment
        // created without arguments fails at the non-null assertion in processBundle. Type "1"
        // opens on the Medical tab, "2" on Non-Medical, and any other value on All.
        fun newInstance(Type: String, lat: Double, long: Double): FragmentMyInvestigation {
            val bundle = Bundle();
            bundle.putString("Type", Type)
            bundle.putDouble("CreateLat", lat)
            bundle.putDouble("Createlong", long)
            val fragment = FragmentMyInvestigation()
            fragment.setArguments(bundle)
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Creates the service before inflating so that onClick can use it. run and onRefresh later
        // replace it with a fresh instance each time.
        investigationService = InvestigationService(requireContext());
        return inflater.inflate(R.layout.activity_investigation_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // processBundle must run here rather than in onCreateView because it styles synthetic
        // views that only exist once the view is returned. It also sets selected before any
        // filtering happens.
        processBundle()

        // Both lists are created before initCallbacks queues the first fetch, so incidentList and
        // applyFilter do not meet a null list.
        mInvestigationList = ArrayList()
        mInvestigationListMedical = ArrayList()

        initCallbacks()
        initRecyclerView()
        initRefresh()

    }

    private fun initRefresh() {
        refresh.setColorSchemeResources(R.color.primary, R.color.accent)
        // Posting runs run() after the refresh layout is attached, which starts the first fetch
        // with the refresh layout passed along.
        refresh.post(this)

    }

    private fun initRecyclerView() {
        mLayoutManager = LinearLayoutManager(getContext())
        var drawable = RoundedCornerDrawable(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color),
                5, ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color), 10.0f)
        // Rounds the background behind the three tab buttons, using the tab background color for
        // both fill and border.
        btn_layout.setBackgroundDrawable(drawable)
        recyclerview_investigation.visibility = View.VISIBLE
        recyclerview_investigation.layoutManager = mLayoutManager
        recyclerview_investigation.setNestedScrollingEnabled(false)
        recyclerview_investigation.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Swipe-to-refresh is allowed only while the first row is fully visible. A
                // downward drag in the middle of the list therefore scrolls instead of reloading.
                refresh.isEnabled = mLayoutManager!!.findFirstCompletelyVisibleItemPosition() == 0
            }
        })
    }

    private fun processBundle() {
        // The non-null assertion makes arguments mandatory; newInstance is the shown way to supply
        // them.
        val bundle = this.arguments!!
        var type = bundle.getString("Type")
        CreateLat = bundle.getDouble("CreateLat")
        Createlong = bundle.getDouble("Createlong")
        // The floating filter button opens the same dialog as img_filter in onClick.
        fab_img_filter.setOnClickListener {
            showFilterDialog()
        }
        // A null or empty Type and any value other than "1" or "2" both end on the All tab, with
        // identical styling in both branches.
        if (type == null || type.length == 0) {
            selected = 3
            // The chosen tab gets the rounded background and the select text color. The other two
            // get the flat tab color and the cancel text color. onClick uses the same scheme.
            btn_All.setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
            btn_All.setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
            btn_medical.setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            btn_medical.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
            btn_nonmedical.setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            btn_nonmedical.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
        } else if (type.equals("1")) {
            selected = 1
            btn_medical.setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
            btn_medical.setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
            btn_nonmedical.setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            btn_nonmedical.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
            btn_All.setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            btn_All.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
        } else if (type.equals("2")) {
            selected = 2
            btn_nonmedical.setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
            btn_nonmedical.setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
            btn_medical.setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            btn_medical.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
            btn_All.setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            btn_All.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
        } else {
            selected = 3
            btn_All.setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
            btn_All.setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
            btn_medical.setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            btn_medical.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
            btn_nonmedical.setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
            btn_nonmedical.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
        }
    }

    /**
     * Builds a new full-screen filter dialog on each call, highlights the choices kept from
     * earlier opens, and wires toggles that change the fragment's fields directly. Nothing reaches
     * the list until Apply, Clear All or Cancel, and each of these calls applyFilter, which
     * dismisses the dialog. The dialog is cancelable, so back or an outside touch closes it
     * without restoring the snapshot. Flags toggled before that stay in effect for the next
     * applyFilter.
     */
    private fun showFilterDialog() {
        // This local val shadows the dialog field. Every dialog!! in this method and its listeners
        // refers to the filter dialog.
        val dialog = Dialog(requireContext())
        dialog!!.setCancelable(true)
        dialog!!.setContentView(R.layout.dialog_incident_filters)
        var lp = WindowManager.LayoutParams()
        val window = dialog!!.window
        lp.copyFrom(window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // Fills the screen in both directions, unlike the confirmation and login dialogs, which
        // use WRAP_CONTENT height.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp

        sel_status = if (selected_status.size > 0)//use old/oldselected values if filter is applied
            selected_status
        else   //use new /empty values if filter is cleared and apply again
            ArrayList()
        sel_priority = if (selected_priority.size > 0)
            selected_priority
        else
            ArrayList()

        // Swaps in fresh working lists, so edits in this open go to new objects while sel_status
        // and sel_priority keep the previous ones for Cancel. The status list is refilled below
        // from sel_status. The priority list stays empty, because priority highlighting and
        // filtering use the flags.
        selected_status = ArrayList()
        selected_priority = ArrayList()

        // The status All chip lights only when exactly four codes were kept. The single chips are
        // restored one by one below.
        if (sel_status != null && sel_status.size == 4) {
            dialog!!.txt_status_all.setTextColor(Color.parseColor("#3D8C9A"))
            dialog!!.txt_status_all.setBackgroundResource(R.drawable.dialog_hold1_selected)

        }
        // Status codes map to chips as 1 txt_new, 2 txt_inprogress, 3 txt_escalated and 4
        // txt_closed. Each code found in the previous selection is copied into the new working
        // list, and its chip is highlighted.
        if (sel_status != null && sel_status.contains("1")) {
            selected_status.add("1")
            dialog!!.txt_new.setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog!!.txt_new.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status != null && sel_status.contains("2")) {
            selected_status.add("2")
            dialog!!.txt_inprogress.setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog!!.txt_inprogress.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status != null && sel_status.contains("3")) {
            selected_status.add("3")
            dialog!!.txt_escalated.setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog!!.txt_escalated.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status != null && sel_status.contains("4")) {
            selected_status.add("4")
            dialog!!.txt_closed.setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog!!.txt_closed.setTextColor(Color.parseColor("#3D8C9A"))
        }
        // Priority chips are restored from the 0/1 flags rather than from a list.
        if (statusupdateLow == 1) {
            dialog!!.txt_low.setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog!!.txt_low.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (statusupdatemedium == 1) {
            dialog!!.txt_medium.setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog!!.txt_medium.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (statusupdatehigh == 1) {
            dialog!!.txt_high.setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog!!.txt_high.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (statusupdateall == 1) {
            dialog!!.txt_all.setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog!!.txt_all.setTextColor(Color.parseColor("#3D8C9A"))
        }
        // The sort chips are restored in an else-if chain, so at most one is highlighted. If more
        // than one flag is 1, create ascending wins, then create descending, then modify
        // ascending.
        if (statusupdateCreateAsc == 1) {
            dialog!!.txt_create_asc.setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog!!.txt_create_asc.setTextColor(Color.parseColor("#3D8C9A"))
        } else if (statusupdateCreateDsc == 1) {
            dialog!!.txt_create_dsc.setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog!!.txt_create_dsc.setTextColor(Color.parseColor("#3D8C9A"))
        } else if (statusupdateModifyAsc == 1) {
            dialog!!.txt_update_asc.setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog!!.txt_update_asc.setTextColor(Color.parseColor("#3D8C9A"))
        } else if (statusupdateModifyDsc == 1) {
            dialog!!.txt_update_dsc.setBackgroundResource(R.drawable.dialog_hold1_selected)
            dialog!!.txt_update_dsc.setTextColor(Color.parseColor("#3D8C9A"))
        }

        // The status All chip toggles as a unit. Anything short of all four codes becomes all
        // four; otherwise everything is cleared. For example, with {1, 3} selected, a tap gives
        // {1, 2, 3, 4} and a second tap gives {}.
        dialog!!.txt_status_all.setOnClickListener {
            if (selected_status != null && selected_status.size != 4) {
                selected_status = ArrayList()
                selected_status.add("1")
                selected_status.add("2")
                selected_status.add("3")
                selected_status.add("4")
                dialog!!.txt_new.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_new.setTextColor(Color.parseColor("#3D8C9A"))
                dialog!!.txt_inprogress.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_inprogress.setTextColor(Color.parseColor("#3D8C9A"))
                dialog!!.txt_escalated.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_escalated.setTextColor(Color.parseColor("#3D8C9A"))
                dialog!!.txt_closed.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_closed.setTextColor(Color.parseColor("#3D8C9A"))
                dialog!!.txt_status_all.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_status_all.setTextColor(Color.parseColor("#3D8C9A"))
            } else {
                selected_status = ArrayList()
                dialog!!.txt_new.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_new.setTextColor(Color.parseColor("#000000"))
                dialog!!.txt_inprogress.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_inprogress.setTextColor(Color.parseColor("#000000"))
                dialog!!.txt_escalated.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_escalated.setTextColor(Color.parseColor("#000000"))
                dialog!!.txt_closed.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_closed.setTextColor(Color.parseColor("#000000"))
                dialog!!.txt_status_all.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_status_all.setTextColor(Color.parseColor("#000000"))
            }

        }
        // Each status chip toggles its own code. Adding the fourth code also lights the All chip,
        // and removing any code unlights it. For example, {1, 2, 3} plus a tap on txt_closed
        // reaches size 4, so All lights up. The other three status chips follow this same pattern
        // with their own codes.
        dialog!!.txt_new.setOnClickListener {
            if (selected_status != null && !selected_status.contains("1")) {
                selected_status.add("1")
                dialog!!.txt_new.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_new.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 4) {
                    dialog!!.txt_status_all.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog!!.txt_status_all.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                // Removes the code only if it is present, so a selection that never held "1" is
                // left unchanged.
                if (selected_status.contains("1")) {
                    selected_status.remove("1")
                }
                dialog!!.txt_new.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_new.setTextColor(Color.parseColor("#000000"))
                dialog!!.txt_status_all.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_status_all.setTextColor(Color.parseColor("#000000"))
            }
        }
        dialog!!.txt_inprogress.setOnClickListener {
            if (selected_status != null && !selected_status.contains("2")) {
                selected_status.add("2")
                dialog!!.txt_inprogress.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_inprogress.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 4) {
                    dialog!!.txt_status_all.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog!!.txt_status_all.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("2")) {
                    selected_status.remove("2")
                }
                dialog!!.txt_inprogress.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_inprogress.setTextColor(Color.parseColor("#000000"))
                dialog!!.txt_status_all.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_status_all.setTextColor(Color.parseColor("#000000"))
            }
        }
        dialog!!.txt_escalated.setOnClickListener {
            if (selected_status != null && !selected_status.contains("3")) {
                selected_status.add("3")
                dialog!!.txt_escalated.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_escalated.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 4) {
                    dialog!!.txt_status_all.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog!!.txt_status_all.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("3")) {
                    selected_status.remove("3")
                }
                dialog!!.txt_escalated.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_escalated.setTextColor(Color.parseColor("#000000"))
                dialog!!.txt_status_all.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_status_all.setTextColor(Color.parseColor("#000000"))
            }
        }
        dialog!!.txt_closed.setOnClickListener {
            if (selected_status != null && !selected_status.contains("4")) {
                selected_status.add("4")
                dialog!!.txt_closed.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_closed.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 4) {
                    dialog!!.txt_status_all.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog!!.txt_status_all.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("4")) {
                    selected_status.remove("4")
                }
                dialog!!.txt_closed.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_closed.setTextColor(Color.parseColor("#000000"))
                dialog!!.txt_status_all.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_status_all.setTextColor(Color.parseColor("#000000"))
            }
        }
        // Turning a priority chip on sets its flag and appends its code. All lights only if the
        // other two flags are already 1. Turning a chip off clears its flag and the All flag
        // together, so All never stays lit with a chip missing. Medium and high follow the same
        // pattern.
        dialog!!.txt_low.setOnClickListener {
            if (statusupdateLow == 0) {
                selected_priority.add("1")
                statusupdateLow = 1
                dialog!!.txt_low.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_low.setTextColor(Color.parseColor("#3D8C9A"))

                if (statusupdatehigh == 1 && statusupdatemedium == 1) {
                    statusupdateall = 1
                    dialog!!.txt_all.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog!!.txt_all.setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                // The list can lack the code even when the flag is 1, because the list starts
                // empty on each open while the flags persist.
                if (selected_priority.contains("1")) {
                    selected_priority.remove("1")
                }
                statusupdateLow = 0
                statusupdateall = 0
                dialog!!.txt_low.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_low.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_all.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_all.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        dialog!!.txt_medium.setOnClickListener {
            if (statusupdatemedium == 0) {
                selected_priority.add("2")
                statusupdatemedium = 1
                dialog!!.txt_medium.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_medium.setTextColor(Color.parseColor("#3D8C9A"))

                if (statusupdatehigh == 1 && statusupdateLow == 1) {
                    statusupdateall = 1
                    dialog!!.txt_all.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog!!.txt_all.setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }
            } else {
                if (selected_priority.contains("2")) {
                    selected_priority.remove("2")
                }
                statusupdatemedium = 0
                statusupdateall = 0
                dialog!!.txt_medium.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_medium.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_all.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_all.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        dialog!!.txt_high.setOnClickListener {
            if (statusupdatehigh == 0) {
                statusupdatehigh = 1
                selected_priority.add("3")
                dialog!!.txt_high.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_high.setTextColor(Color.parseColor("#3D8C9A"))
                if (statusupdatemedium == 1 && statusupdateLow == 1) {
                    statusupdateall = 1
                    dialog!!.txt_all.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    dialog!!.txt_all.setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                }

            } else {
                if (selected_priority.contains("3")) {
                    selected_priority.remove("3")
                }
                statusupdatehigh = 0
                statusupdateall = 0
                dialog!!.txt_high.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_high.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_all.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_all.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        // Priority All decides by the All flag alone. It either sets all three flags and rebuilds
        // the list as [1, 2, 3], or clears all three flags and the list. For example, with low and
        // high on but All off, a tap selects medium too.
        dialog!!.txt_all.setOnClickListener {
            if (statusupdateall == 0) {
                selected_priority = ArrayList()
                selected_priority.add("1")
                selected_priority.add("2")
                selected_priority.add("3")
                statusupdatehigh = 1
                statusupdateall = 1
                statusupdatemedium = 1
                statusupdateLow = 1
                dialog!!.txt_low.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_low.setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                dialog!!.txt_all.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_all.setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                dialog!!.txt_high.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_high.setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                dialog!!.txt_medium.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_medium.setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
            } else {
                statusupdatemedium = 0
                selected_priority = ArrayList()
                statusupdateLow = 0
                statusupdatehigh = 0
                statusupdateall = 0
                dialog!!.txt_all.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_all.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_high.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_high.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_medium.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_medium.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_low.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_low.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }

        }
        // Modify ascending selects itself and clears the other three sort flags and chips. Tapping
        // it when it is already on clears all four, which returns applyFilter to its default
        // ordering. Modify descending and create descending behave the same way.
        dialog!!.txt_update_asc.setOnClickListener {
            if (statusupdateModifyAsc == 0) {
                statusupdateModifyAsc = 1
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 0
                dialog!!.txt_update_asc.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_update_asc.setTextColor(Color.parseColor("#3D8C9A"))
                dialog!!.txt_update_dsc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_update_dsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                dialog!!.txt_create_asc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_create_asc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_create_dsc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_create_dsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

            } else {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 0
                dialog!!.txt_update_asc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_update_asc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_update_dsc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_update_dsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                dialog!!.txt_create_asc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_create_asc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_create_dsc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_create_dsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        // Resets every priority and sort flag and empties all four selection lists. It also copies
        // the zeroed flags into the old* snapshot, so a later Cancel cannot bring them back.
        // Status chips are not restyled because applyFilter dismisses the dialog right after. With
        // everything cleared, applyFilter shows every incident on the current tab in the default
        // order.
        dialog!!.clearAll_textView.setOnClickListener {
            statusupdateLow = 0
            statusupdatemedium = 0
            statusupdateall = 0
            statusupdatehigh = 0
            oldStatusupdateLow = statusupdateLow
            oldStatusupdatemedium = statusupdatemedium
            selected_priority = ArrayList()
            selected_status = ArrayList()
            sel_status = ArrayList()
            sel_priority = ArrayList()

            oldStatusupdatehigh = statusupdatehigh
            dialog!!.txt_low.setBackgroundResource(R.drawable.dialog_hold1)
            dialog!!.txt_low.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            dialog!!.txt_all.setBackgroundResource(R.drawable.dialog_hold1)
            dialog!!.txt_all.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            dialog!!.txt_medium.setBackgroundResource(R.drawable.dialog_hold1)
            dialog!!.txt_medium.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            dialog!!.txt_high.setBackgroundResource(R.drawable.dialog_hold1)
            dialog!!.txt_high.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            statusupdateModifyAsc = 0
            statusupdateModifyDsc = 0
            statusupdateCreateAsc = 0
            statusupdateCreateDsc = 0
            oldStatusupdateCreateAsc = statusupdateCreateAsc
            oldStatusupdateCreateDsc = statusupdateCreateDsc
            oldStatusupdateModifyAsc = statusupdateModifyAsc
            oldStatusupdateModifyDsc = statusupdateModifyDsc

            dialog!!.txt_update_asc.setBackgroundResource(R.drawable.dialog_hold1)
            dialog!!.txt_update_asc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            dialog!!.txt_update_dsc.setBackgroundResource(R.drawable.dialog_hold1)
            dialog!!.txt_update_dsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            dialog!!.txt_create_asc.setBackgroundResource(R.drawable.dialog_hold1)
            dialog!!.txt_create_asc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            dialog!!.txt_create_dsc.setBackgroundResource(R.drawable.dialog_hold1)
            dialog!!.txt_create_dsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

            applyFilter(dialog!!);
        }
        dialog!!.txt_update_dsc.setOnClickListener {
            if (statusupdateModifyDsc == 0) {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 1
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 0
                dialog!!.txt_update_asc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_update_asc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_update_dsc.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_update_dsc.setTextColor(Color.parseColor("#3D8C9A"))

                dialog!!.txt_create_asc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_create_asc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_create_dsc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_create_dsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

            } else {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 0
                dialog!!.txt_update_asc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_update_asc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_update_dsc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_update_dsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                dialog!!.txt_create_asc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_create_asc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_create_dsc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_create_dsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        // Create ascending clears the two modify flags but leaves the create descending flag as it
        // is. If both create flags are 1, the comparator and the reopen highlighting test the
        // ascending flag first, so ascending takes effect.
        dialog!!.txt_create_asc.setOnClickListener {
            if (statusupdateCreateAsc == 0) {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 1
                dialog!!.txt_update_asc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_update_asc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_update_dsc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_update_dsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                dialog!!.txt_create_asc.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_create_asc.setTextColor(Color.parseColor("#3D8C9A"))
                dialog!!.txt_create_dsc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_create_dsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

            } else {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 0
                dialog!!.txt_update_asc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_update_asc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_update_dsc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_update_dsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                dialog!!.txt_create_asc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_create_asc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_create_dsc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_create_dsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }

        }
        dialog!!.txt_create_dsc.setOnClickListener {
            if (statusupdateCreateDsc == 0) {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 1
                dialog!!.txt_update_asc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_update_asc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_update_dsc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_update_dsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                dialog!!.txt_create_asc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_create_asc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_create_dsc.setBackgroundResource(R.drawable.dialog_hold1_selected)
                dialog!!.txt_create_dsc.setTextColor(Color.parseColor("#3D8C9A"))

            } else {
                statusupdateModifyAsc = 0
                statusupdateModifyDsc = 0
                statusupdateCreateAsc = 0
                statusupdateCreateDsc = 0
                dialog!!.txt_update_asc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_update_asc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_update_dsc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_update_dsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                dialog!!.txt_create_asc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_create_asc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                dialog!!.txt_create_dsc.setBackgroundResource(R.drawable.dialog_hold1)
                dialog!!.txt_create_dsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
        // Commits the current choices. The flags go into the old* snapshot, and the working lists
        // become sel_priority and sel_status, which the next open and Cancel read. It then filters
        // and dismisses the dialog.
        dialog!!.txt_apply.setOnClickListener {
            oldStatusupdateLow = statusupdateLow
            oldStatusupdatemedium = statusupdatemedium
            oldStatusupdatehigh = statusupdatehigh
            oldStatusupdateCreateAsc = statusupdateCreateAsc
            oldStatusupdateCreateDsc = statusupdateCreateDsc
            oldStatusupdateModifyAsc = statusupdateModifyAsc
            oldStatusupdateModifyDsc = statusupdateModifyDsc
            sel_priority = selected_priority
            sel_status = selected_status
            applyFilter(dialog!!);
        }
        // Rolls the flags and lists back to the last snapshot and runs applyFilter again. The list
        // is redrawn with the restored choices, and the dialog is dismissed.
        dialog!!.id_cancel_filter.setOnClickListener {
            statusupdateLow = oldStatusupdateLow
            statusupdatemedium = oldStatusupdatemedium
            statusupdatehigh = oldStatusupdatehigh
            statusupdateCreateAsc = oldStatusupdateCreateAsc
            statusupdateCreateDsc = oldStatusupdateCreateDsc
            statusupdateModifyAsc = oldStatusupdateModifyAsc
            statusupdateModifyDsc = oldStatusupdateModifyDsc
            selected_priority = sel_priority
            selected_status = sel_status
            applyFilter(dialog!!);
        }

        dialog!!.show();
    }

    /**
     * Sorts mInvestigationList in place and rebuilds mInvestigationListMedical from it using the
     * tab and dialog state. It then attaches a new layout manager and adapter and dismisses the
     * given dialog. The sort runs only on API level N and above; on older devices the incidents
     * keep their stored order. Any exception is printed, and the rest of the method is skipped.
     */
    private fun applyFilter(dialog1: Dialog) {
        try {
            mInvestigationListMedical!!.clear()
            val sortedList: ArrayList<Incidents>
            // This is the same object as mInvestigationList, not a copy, so sorting here reorders
            // the stored list.
            sortedList = mInvestigationList!!

            // With no sort flag set, the default ordering ends in ascending createdOn. With any
            // flag set, the same two leading keys are followed by the chosen date direction.
            if (statusupdateModifyAsc == 0 && statusupdateModifyDsc == 0 && statusupdateCreateAsc == 0 && statusupdateCreateDsc == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Statuses rank as Escalated 1, any unlisted status 2, In Progress 3 and
                    // Closed 4, sorted ascending by rank. A null status falls to the else rank.
                    // For example, Closed, In Progress, Escalated and Open become Escalated, Open,
                    // In Progress, Closed.
                    Collections.sort(sortedList, Comparator
                            // Step 1: Status  priority (Closed, Escalated, In Progress, Other)
                            .comparing<Incidents, String>(
                                    { it.strStatus }, { status1, status2 ->
                                val priority1 = when (status1) {
                                    "Closed" -> 4
                                    "Escalated" -> 1
                                    "In Progress" -> 3
                                    else -> 2
                                }
                                val priority2 = when (status2) {
                                    "Closed" -> 4
                                    "Escalated" -> 1
                                    "In Progress" -> 3
                                    else -> 2
                                }
                                // Within equal rank, incidentLevel is compared in reverse, so
                                // level 3 comes before 2 and 1. createdOn is then compared as
                                // plain text, which matches time order only while all values share
                                // one fixed-width format. A null incidentTypeName counts as empty
                                // text in the last key.
                                priority1.compareTo(priority2)
                            }
                            ) // Step 2: Within each status group, sort by priority (High -> Medium -> Low)
                            .thenComparing(
                                    { it.incidentLevel }, { priority1, priority2 -> priority2.compareTo(priority1) }
                            ) // Step 3: Within each priority group, sort by create time (earliest first)
                            .thenComparing({ it.createdOn }, { date1, date2 -> date1.compareTo(date2) }

                            )
                            .thenComparing({ it.incidentTypeName }, { date1, date2 ->
                                (date1 ?: "").compareTo(date2 ?: "")
                            }) // Final step: Sort by incident type name if all properties so far are the same

                    )
                }
            } else {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
                println("dateFormat$dateFormat")

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Here the dates are the third and fourth keys, so they only order incidents
                    // that share a status rank and level. For example, two level-3 Escalated
                    // incidents created at 09:00 and 10:00 swap places under create descending. A
                    // level-3 incident still precedes a level-1 one whatever the dates.
                    Collections.sort(sortedList, Comparator.comparing<Incidents, String>(
                            { it.strStatus }, { status1, status2 ->
                        val priority1 = when (status1) {
                            "Closed" -> 4
                            "Escalated" -> 1
                            "In Progress" -> 3
                            else -> 2
                        }
                        val priority2 = when (status2) {
                            "Closed" -> 4
                            "Escalated" -> 1
                            "In Progress" -> 3
                            else -> 2
                        }
                        priority1.compareTo(priority2)
                    }
                    ).thenComparing({ it.incidentLevel }, { priority1, priority2 -> priority2.compareTo(priority1) }
                    ).thenComparing({ it.createdOn }, { date1, date2 ->
                        compareResult = 0
                        // The create key gives ascending order, descending order, or 0. It gives 0
                        // when a modify flag is the one chosen, which passes the decision on to
                        // the modifiedOn key.
                        if (statusupdateCreateAsc == 1)
                            date1.compareTo(date2)
                        else if (statusupdateCreateDsc == 1)
                            date2.compareTo(date1)
                        else
                            0
                    }
                    ).thenComparing({ it.modifiedOn }, { date1, date2 ->
                        compareResult = 0
                        // The modify key likewise returns 0 when a create flag was chosen. Only
                        // equal createdOn values then reach this comparison, so it ties in that
                        // case.
                        if (statusupdateModifyAsc == 1)
                            date1.compareTo(date2)
                        else if (statusupdateModifyDsc == 1)
                            date2.compareTo(date1)
                        else
                            0
                    }
                    ).thenComparing({ it.incidentTypeName }, { type1, type2 ->
                        (type1 ?: "").compareTo(type2 ?: "")
                    }))
                }

            }
            // The loop keeps sorted order, so mInvestigationListMedical is shown in the order
            // chosen above.
            for (incdt in sortedList) {
                // The tab test comes first. A row passes for tab 3, or for tab 1 or 2 when strType
                // equals Medical or Non-Medical exactly. A null strType passes only on tab 3.
                if ((selected == 1 && incdt.strType != null && incdt.strType!!.equals("Medical")) || (selected == 2 && incdt.strType != null && incdt.strType!!.equals("Non-Medical")) || selected == 3) {
                    // The negation is true unless no priority flag is set and the status selection
                    // is empty. In that case the else branch keeps every incident that passed the
                    // tab test.
                    if (!((statusupdateLow == 0 && statusupdatemedium == 0 && statusupdatehigh == 0) && (selected_status == null || (selected_status != null && selected_status.size <= 0)))) {
                        // When both groups are chosen, an incident must match a chosen level and
                        // also a chosen status. For example, high plus {4} keeps only level-3
                        // incidents whose status is 4.
                        if ((statusupdateLow == 1 || statusupdatemedium == 1 || statusupdatehigh == 1) && (selected_status != null && selected_status.size > 0)) {
                            if (((statusupdateLow == 1 && incdt.incidentLevel == 1) || (statusupdatemedium == 1 && incdt.incidentLevel == 2) || (statusupdatehigh == 1 && incdt.incidentLevel == 3))
                                    && (selected_status != null && selected_status.size > 0 && selected_status.contains(incdt.status.toString()))) {
                                mInvestigationListMedical!!.add(incdt)
                            }
                        } else {
                            // When only one group is chosen, a match in that group is enough. For
                            // example, low alone keeps level-1 incidents, and {2} alone keeps
                            // status-2 incidents of any level.
                            if ((statusupdateLow == 1 && incdt.incidentLevel == 1) || (statusupdatemedium == 1 && incdt.incidentLevel == 2) || (statusupdatehigh == 1 && incdt.incidentLevel == 3)) {
                                mInvestigationListMedical!!.add(incdt)
                            } else if (selected_status != null && selected_status.contains(incdt.status.toString())) {
                                mInvestigationListMedical!!.add(incdt)
                            }
                        }
                    } else {

                        mInvestigationListMedical!!.add(incdt)
                    }
                }
            }
            // A new manager is created here and attached to the RecyclerView. The scroll
            // listener reads this field.
            mLayoutManager = LinearLayoutManager(requireContext())
            recyclerview_investigation.layoutManager = mLayoutManager
            // A new adapter is built on every call, so row positions always refer to the freshly
            // filled list. An empty result hides the list and shows the no-investigation view
            // instead.
            if (mInvestigationListMedical!!.size > 0) {
                recyclerview_investigation.setAdapter(InvestigationListAdapter(requireContext(), mInvestigationListMedical!!, this))
                no_investigation.visibility = View.GONE
                recyclerview_investigation.visibility = View.VISIBLE
            } else {
                recyclerview_investigation.visibility = View.GONE
                no_investigation.visibility = View.VISIBLE
            }
            // Dismissed last, so an exception anywhere above leaves the dialog on screen.
            dialog1.dismiss()
        } catch (e: Exception) {
            println("filterall$e")
        }

    }


    /**
     * Sends the three tabs and img_filter to onClick and a pull-down to onRefresh, then queues run
     * to start a fetch.
     */
    private fun initCallbacks() {
        btn_medical.setOnClickListener(this)
        btn_nonmedical.setOnClickListener(this)
        btn_All.setOnClickListener(this)

        img_filter.setOnClickListener(this)

        refresh.setOnRefreshListener(this)
        refresh.post(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_medical -> {
                selected = 1
                // A tab tap stores the new tab in selected and restyles the three buttons. It
                // calls getMyInvestigationsProgress with this fragment and Progress_bar, then
                // filters the list already held at once. The screen therefore changes before any
                // response arrives.
                btn_medical.setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
                btn_medical.setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                btn_nonmedical.setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                btn_nonmedical.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
                btn_All.setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                btn_All.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
                investigationService!!.getMyInvestigationsProgress(this, Progress_bar)
                populateData()
            }
            R.id.btn_nonmedical -> {
                selected = 2
                btn_nonmedical.setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
                btn_nonmedical.setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                btn_medical.setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                btn_medical.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
                btn_All.setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                btn_All.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
                investigationService!!.getMyInvestigationsProgress(this, Progress_bar)
                populateData()
            }
            R.id.btn_All -> {
                selected = 3
                btn_All.setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
                btn_All.setTextColor(ContextCompat.getColor(requireContext(), R.color.incident_text_select_color))
                btn_medical.setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                btn_medical.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))

                btn_nonmedical.setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_color))
                btn_nonmedical.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incident_tab_background_color))
                investigationService!!.getMyInvestigationsProgress(this, Progress_bar)
                populateData()
            }
            // Opens the same dialog as the floating filter button.
            R.id.img_filter -> showFilterDialog()
        }

    }

    private fun populateData() {
        // Placeholder dialog, so applyFilter has something to dismiss when it is called outside
        // the filter dialog. The dialog field is left alone.
        val throwawayDialog = Dialog(requireContext())
        // Tab changes and new data reuse the flags and lists left by the filter dialog, so an
        // earlier filter stays in force across them.
        applyFilter(throwawayDialog);
    }

    /**
     * Runs from refresh.post. It builds a new service and requests the list, giving it this
     * fragment and the refresh layout.
     */
    override fun run() {
        investigationService = InvestigationService(requireContext())
        investigationService!!.getMyInvestigationsList(this, refresh)
    }

    override fun onRefresh() {
        println("onRefresh")
        // Pull-to-refresh sends the same request as run, each time through a fresh service.
        investigationService = InvestigationService(requireContext())
        investigationService!!.getMyInvestigationsList(this, refresh)
    }

    override fun onItemClick(position: Int) {
        // The position indexes the filtered list the adapter was given, not mInvestigationList.
        // The values below are copied into a bundle for UpdateInvestigationNewActivity. Their key
        // strings, including spellings such as departmenyid and strPersisEquipmentonType, are
        // passed as they stand and must match whatever reads them.
        val incident = mInvestigationListMedical!![position]
        val bundle = Bundle()
        bundle.putString("Age", incident.age)
        bundle.putInt("type", incident.type)
        bundle.putString("IncidentTitle", incident.incidentTitle)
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
        // gender goes in as its toString form, not its original type.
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

        // userMapping is put as a parcelable list.
        bundle.putParcelableArrayList("userMappingList", incident.userMapping)


        try {
             if (incident.lat != null &&  incident.lat!!.length>0) {
                bundle.putDouble("CreateLat", incident.lat!!.toDouble())
            } else {
                bundle.putDouble("CreateLat", CreateLat)
            }
            val inlng = incident.long
            println("inlng$inlng")
            if (incident.long != null && incident.long!!.length>0 ) {
                bundle.putDouble("CreateLong", incident.long!!.toDouble())
            } else {
                bundle.putDouble("CreateLong", Createlong)
            }
            // The launch sits inside the try, so a parse failure above skips navigation
            // altogether.
            Activity.launchWithBundle(requireContext(), UpdateInvestigationNewActivity::class.java, bundle)
        } catch (e: Exception) {
            println("exception$e")
        }
    }

    override fun onItemReport(position: Int) {
        try {
            // Sends a smaller bundle to FormsReportActivity. An out-of-range position or a launch
            // failure is caught and printed.
            val incident: Incidents = mInvestigationListMedical!![position]
            val bundle = Bundle()
            bundle.putString("Age", incident.age)
            bundle.putString("IncidentName", incident.incidentTypeName)
            bundle.putString("zonename", incident.zoneName)
            bundle.putString("floorname", incident.floorName)
            bundle.putInt("id", incident.id)
            bundle.putString("Createddate", incident.createdOn)
            bundle.putString("seatnumber", incident.seatNumber)
            Activity.launchWithBundle(requireContext(), FormsReportActivity::class.java, bundle)
        } catch (e: Exception) {
            println("form$e")
        }
    }

    override fun onItemConvertToInvestigationOrIncident(position: Int) {
        // Opens the confirmation dialog for the tapped incident. Credentials are asked for only
        // after Yes.
        val incident: Incidents = mInvestigationListMedical!![position]
        conformationDialog(incident)

    }

    private fun conformationDialog(incident: Incidents) {
        // Stored in the shared field. Both listeners read the field when tapped, not when they
        // were created.
        dialog = Dialog(requireContext())
        dialog!!.setCancelable(true)
        dialog!!.setContentView(R.layout.dialog_create_incident)
        var lp = WindowManager.LayoutParams()
        val window = dialog!!.window
        lp.copyFrom(window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp

        (dialog!!.findViewById<View>(R.id.no_submit) as TextView).setOnClickListener {
            dialog!!.dismiss()
        }
        (dialog!!.findViewById<View>(R.id.yes_submit) as TextView).setOnClickListener {
            // The dismiss must come before loginDialog, because loginDialog replaces the shared
            // field. Any dialog!! after it would reach the login dialog instead.
            dialog!!.dismiss()
            loginDialog(incident)
        }
        dialog!!.show()

    }

    /**
     * Asks for a user name and password for the given incident and replaces the shared dialog
     * field with this dialog.
     */
    private fun loginDialog(incident: Incidents) {
        dialog = Dialog(requireContext())
        dialog!!.setCancelable(true)
        dialog!!.setContentView(R.layout.dialog_login)
        var lp = WindowManager.LayoutParams()
        val window = dialog!!.window
        lp.copyFrom(window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp

        dialog!!.findViewById<TextView>(R.id.yes_submit).setOnClickListener {
            // Only emptiness is checked, so a value made of spaces counts as filled.
            if (dialog!!.findViewById<EditText>(R.id.edit_user).getText().toString().length != 0
                    && dialog!!.findViewById<EditText>(R.id.edit_password).getText().toString().length != 0) {
                // Sends the typed credentials with the incident id through a new
                // InvestigationService, with "INCIDENT" and personAbility as further arguments.
                // The dialog is dismissed as soon as the call returns.
                InvestigationService(requireContext()).getLoginDetailsForInvestigation(LoginBody(dialog!!.findViewById<EditText>(R.id.edit_user).getText().toString(), dialog!!.findViewById<EditText>(R.id.edit_password).getText().toString(), incident.id)
                        , incident.id, "INCIDENT", incident.personAbility)
                dialog!!.dismiss()
            } else {
                // Each empty field gets its own Required error, and the dialog stays open for
                // correction.
                if (dialog!!.findViewById<EditText>(R.id.edit_user).getText().toString().length == 0) {
                    dialog!!.findViewById<EditText>(R.id.edit_user).setError("Required")
                }
                if (dialog!!.findViewById<EditText>(R.id.edit_password).getText().toString().length == 0) {
                    dialog!!.findViewById<EditText>(R.id.edit_password).setError("Required")
                }
            }
        }

        dialog!!.show()

    }

    /**
     * Passes coordinates as strings without parsing, so no number check happens here, unlike
     * onItemClick. A null or empty incident value falls back to the argument coordinate through
     * toString; for example, 0.0 becomes "0.0". Pagename is always Investigation.
     */
    override fun onItemShowLocation(position: Int) {
        val incident: Incidents = mInvestigationListMedical!![position]

        var bundle = Bundle()
        bundle.putString("Pagename", "Investigation")
        var createlat = incident.lat
        if (createlat != null) {
            if (createlat.length != 0) {
                bundle.putString("CreateLat", incident.lat)
            } else {
                bundle.putString("CreateLat", CreateLat.toString())
            }
        } else {
            bundle.putString("CreateLat", CreateLat.toString())
        }
        var createlng = incident.long
        if (createlng != null) {
            if (createlng.length != 0) {
                bundle.putString("Createlong", incident.long)
            } else {
                bundle.putString("Createlong", Createlong.toString())
            }
        } else {
            bundle.putString("Createlong", Createlong.toString())
        }
        Activity.launchWithBundle(requireContext(), IncidentEmployeeLocationActivity::class.java, bundle)

    }



    override fun setEmployeeLocation(empLocation: HashMap<String, String>?) {
        TODO("Not yet implemented")
    }

    override fun incidentHistory(incidentsHistory: java.util.ArrayList<IncidentsHistory>?) {
        TODO("Not yet implemented")
    }

    override fun incidentList(incidents: java.util.ArrayList<Incidents>?) {
        // A non-empty list replaces mInvestigationList and is shown through the current filters. A
        // null or empty list keeps the old list and only reveals no_investigation, leaving the
        // recycler's visibility unchanged.
        if (incidents != null && incidents.size > 0) {
            mInvestigationList = incidents
            // Progress_bar?.let skips all screen work when the synthetic lookup returns null, as
            // it does once the fragment has no view. The redraw sits inside the let, so it happens
            // only while Progress_bar is present.
            Progress_bar?.let {
                it.hide()
                populateData()
            }
        } else {
            Progress_bar?.let {
                it.hide()
                no_investigation!!.visibility = View.VISIBLE
            }
        }
    }
}
