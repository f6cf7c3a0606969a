/*
 * Shows the submitted PEAP rows for the stored event, filtered by one of three tabs and by a
 * pre/post event spinner, and opens an update screen for a tapped row. Every filter change calls
 * peapsService.getSubmittedPeapList with the fragment itself as receiver. The rows come back
 * through peapsubmittedList, which either refills mPeapsEventList and the RecyclerView or shows
 * the empty layout. Two fields drive each request: pendingApplicablefor, set to "1", "2" or "3" by
 * the tab clicks, and peapEventType, set to "1" or "2" by the spinner. onItemClick packs the
 * tapped row and the committed tab code into a Bundle for SubmittedPeapUpdateActivity.
 */
package com.telratro.venuepro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.telratro.venuepro.R
import com.telratro.venuepro.activities.SubmittedPeapUpdateActivity
import com.telratro.venuepro.adapter.YourPeapsAdapter
import com.telratro.venuepro.api.PeapsService
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback
import com.telratro.venuepro.callbacks.WrapContentLinearLayoutManager
import com.telratro.venuepro.model.apiDataModel.PEAPSubmittedList
import com.telratro.venuepro.presenter.IPeapSubmittedList
import com.telratro.venuepro.utils.Activity
import com.wang.avi.AVLoadingIndicatorView

/**
 * The fragment receives list responses, row taps and tab clicks itself, so all three flows end in
 * its overrides below.
 */
class FragmentSubmittedPeaps : Fragment(), PeapSubmittedListCallback, IPeapSubmittedList,
    View.OnClickListener {
    /**
     * Tab code of the rows now held in mPeapsEventList. It changes only when a non-empty response
     * arrives, so onItemClick reports the tab the shown rows came from, not a tab that was just
     * tapped.
     */
    private var applicablefor = "1"
    /** Tab code sent with the latest list request; copied to applicablefor when rows arrive. */
    private var pendingApplicablefor = "1"
    private var view: View? = null
    private lateinit var mAdapter: YourPeapsAdapter
    private lateinit var peapsService: PeapsService
    private lateinit var peapSubmittedList: IPeapSubmittedList
    /**
     * Backing list handed to mAdapter at construction. It is refilled in place with clear and
     * addAll and, being a val, is never reassigned.
     */
    private val mPeapsEventList: ArrayList<PEAPSubmittedList> = ArrayList()
    private lateinit var myPreference: MyPreference
    /**
     * Spinner labels. In initCallbacks, index 0 maps to peapEventType "1" and index 1 maps to "2".
     */
    private val items = arrayOf("Pre Event", "Post Event")
    /**
     * Event-type code sent with every request. It starts at "1" to match the spinner's first
     * entry.
     */
    private var peapEventType = "1"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The services are built here because onViewCreated uses them at once. peapSubmittedList
        // is the fragment itself, so responses call back into peapsubmittedList.
        peapsService = PeapsService(requireContext())
        myPreference = MyPreference(requireContext())
        peapSubmittedList = this
        view = inflater.inflate(R.layout.fragment_submitted_peaps, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {

            val adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                items
            )
            requireView().findViewById<AppCompatSpinner>(R.id.spn_peapType).adapter =
                adapter

            // mAdapter is assigned before the first request, so a response handled in
            // peapsubmittedList finds it initialised.
            mAdapter = YourPeapsAdapter(
                context!!,
                mPeapsEventList,
                ArrayList(),
                this,
                2
            )
            // The first load uses the defaults, tab "1" and event type "1".
            peapsService.getSubmittedPeapList(
                peapSubmittedList,
                myPreference.getEventdetailid(), myPreference.getEventid(),
                pendingApplicablefor, peapEventType,
                requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
            )
            initRecyclerView()
            initCallbacks()
        } catch (e: Exception) {
            // Any failure during setup, such as a missing view id, is printed and setup stops at
            // that step, so later steps like initRecyclerView or initCallbacks may not run.
            println("Fragmentmypeapsexc" + e)
        }
    }

    private fun initCallbacks() {
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setOnClickListener(this)
        requireView().findViewById<AppCompatSpinner>(R.id.spn_peapType).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    pos: Int,
                    id: Long
                ) {

                    // Worked case with the two items: pos 0 gives "1". pos 1 is "Post Event",
                    // fails both tests and gives "2".
                    if (pos == 0 || getItems()[pos].equals("Pre Event")) {

                        peapEventType = "1"

                    } else {

                        peapEventType = "2"
                    }

                    // Changing the event type reloads with the last tapped tab code, so the
                    // filters combine: the Floor tab with Post Event sends "2" and "2".
                    peapsService.getSubmittedPeapList(
                        peapSubmittedList,
                        myPreference.getEventdetailid(), myPreference.getEventid(),
                        pendingApplicablefor, peapEventType,
                        requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
                    )

                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
    }

    private fun initRecyclerView() {
        val mLayoutManager = WrapContentLinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).layoutManager =
            mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).adapter =
            mAdapter
        // Turns off nested scrolling so the list does not pass scroll gestures to an enclosing
        // scrolling parent.
        requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).isNestedScrollingEnabled =
            false
    }

    override fun onClick(view: View?) {
        val id = view!!.id
        // Exceptions from the three tab handlers, such as requireView failing on a destroyed view,
        // are printed rather than thrown.
        try {
            when (id) {
                R.id.layout_peaps_section -> {
                    mSectionClick()
                }
                R.id.layout_peaps_floor -> {
                    mFloorClick()
                }
                R.id.layout_peaps_zone -> {
                    mZoneClick()
                }
                else -> {

                }
            }
        } catch (ex: Exception) {
            println("my peaps exception $ex")
        }
    }

    private fun mSectionClick() {
        // The three tab handlers follow one pattern. Each sets the pending code, sends the
        // request, then highlights the tapped tab with the selected background and col1 text and
        // resets the other two. The highlight changes at once, before any response arrives.
        pendingApplicablefor = "1"
        peapsService.getSubmittedPeapList(
            peapSubmittedList,
            myPreference.getEventdetailid(), myPreference.getEventid(),
            pendingApplicablefor, peapEventType,
            requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
        )
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section)
            .setBackgroundResource(R.drawable.bg_button_selected_bg)
        requireView().findViewById<TextView>(R.id.txt_peaps_section)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.col1))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor)
            .setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone)
            .setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))
    }

    private fun mFloorClick() {
        pendingApplicablefor = "2"
        peapsService.getSubmittedPeapList(
            peapSubmittedList,
            myPreference.getEventdetailid(), myPreference.getEventid(),
            pendingApplicablefor, peapEventType,
            requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
        )
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section)
            .setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_section)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor)
            .setBackgroundResource(R.drawable.bg_button_selected_bg)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.col1))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone)
            .setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))
    }

    private fun mZoneClick() {
        // Zone sends "3". The highlight mirrors mSectionClick, with the zone row selected instead.
        pendingApplicablefor = "3"
        peapsService.getSubmittedPeapList(
            peapSubmittedList,
            myPreference.getEventdetailid(), myPreference.getEventid(),
            pendingApplicablefor, peapEventType,
            requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
        )
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section)
            .setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_section)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor)
            .setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone)
            .setBackgroundResource(R.drawable.bg_button_selected_bg)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.col1))
    }

    override fun onItemClick(index: Int) {
        // index is looked up in mPeapsEventList. An index past its end throws
        // IndexOutOfBoundsException, and nothing here catches it.
        val mObject = mPeapsEventList[index]
        val bundle = Bundle()
        // peapstype carries the fragment's committed tab code, while the applicablefor key below
        // carries the row's own value, so both are sent.
        bundle.putString("peapstype", applicablefor)
        bundle.putString("peapEventType", peapEventType)
        bundle.putString("peapsectionid", mObject.sectionIdAP.toString())
        bundle.putString("peapsfloorid", mObject.floorIdAp.toString())
        bundle.putString("peapszoneid", mObject.allocation_ZoneID.toString())
        bundle.putString("peapsectionname", mObject.sectionName.toString())
        bundle.putString("peapsfloorname", mObject.floorName.toString())
        bundle.putString("peapszonename", mObject.zoneName.toString())
        bundle.putString("peapstemplatename", mObject.templateName.toString())
        bundle.putString("peapsruleid", mObject.peapsRulesID.toString())
        bundle.putString("applicablefor", mObject.applicableFor.toString())
        bundle.putString("button", "Update")
        Activity.launchWithBundle(requireContext(), SubmittedPeapUpdateActivity::class.java, bundle)
    }

    fun getItems(): Array<String> {
        return items
    }

    override fun peapsubmittedList(peaPsEvents: ArrayList<PEAPSubmittedList>?) {

        try {
            // A null list throws at !! and the empty catch leaves the screen unchanged. The same
            // happens if the view is already gone when the response arrives.
            if (peaPsEvents!!.size > 0) {
                requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps)
                    .visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
                this.mPeapsEventList.clear()
                this.mPeapsEventList.addAll(peaPsEvents)
                // Worked case: rows are shown for Section ("1") and the user taps Floor (pending
                // "2"). A non-empty reply sets applicablefor to "2", while an empty reply leaves
                // it at "1".
                applicablefor = pendingApplicablefor
                mAdapter.notifyDataSetChanged()
            } else {
                // On an empty reply the old rows stay in mPeapsEventList, but the list is hidden
                // behind the empty message.
                requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps)
                    .visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_empty).text =
                    "No Submitted Peaps Found"
            }
        } catch (e: Exception) {

        }
    }
}
