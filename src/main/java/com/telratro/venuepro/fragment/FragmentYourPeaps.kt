/*
 * Lists submitted PEAP entries for the event detail stored in MyPreference, fetched through
 * PeapsService for the event type picked in a spinner. Each response arrives in peapsubmittedList,
 * which caches the first non-empty list and keeps entries that match the selected section, floor
 * or zone tab and the user's event roles. It shows them grouped in an ExpandableListView on API 24
 * and up, or flat in a RecyclerView on older versions. Tab clicks re-filter the cache locally,
 * while a spinner change clears the cache and requests again. Both adapters share mPeapsEventList,
 * which onItemClick indexes to launch the update screen.
 */
package com.telratro.venuepro.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.telratro.venuepro.R
import com.telratro.venuepro.activities.SubmittedPeapUpdateActivity
import com.telratro.venuepro.adapter.PeapsAdapter
import com.telratro.venuepro.adapter.YourPeapsAdapter
import com.telratro.venuepro.api.PeapsService
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback
import com.telratro.venuepro.callbacks.WrapContentLinearLayoutManager
import com.telratro.venuepro.model.apiDataModel.PEAPSubmittedList
import com.telratro.venuepro.model.appDataModel.Triple
import com.telratro.venuepro.presenter.IPeapSubmittedList
import com.telratro.venuepro.utils.Activity
import com.telratro.venuepro.utils.Utils

import java.util.ArrayList
import java.util.Arrays
import java.util.TreeMap
import java.util.stream.Collectors
import java.util.stream.Collectors.groupingBy

/**
 * Passed as the callback to PeapsService and to both adapters, and set as the click listener of
 * the three tab layouts, so all results and clicks come back into this instance.
 */
class FragmentYourPeaps : Fragment(), PeapSubmittedListCallback, IPeapSubmittedList, View.OnClickListener {

    /**
     * Created in onCreateView; later calls use !! and so depend on onCreateView having run first.
     */
    private var peapsService: PeapsService? = null
    /**
     * Flat-list adapter built in onViewCreated over mPeapsEventList. Because it is lateinit,
     * initRecyclerView and the pre-API-24 branches of peapsubmittedList must only run after that
     * assignment.
     */
    private lateinit var mAdapter: YourPeapsAdapter
    private var myPreference: MyPreference? = null
    /**
     * A new instance is created on every grouped result, since PeapsAdapter receives the section
     * array and grouped map when it is built.
     */
    private var mGroupAdapter: PeapsAdapter? = null
    /**
     * Points at this fragment once onCreateView runs, and the spinner listener hands it to
     * PeapsService as the callback.
     */
    private var peapSubmittedList: IPeapSubmittedList? = null
    private var view: View? = null
    /**
     * Filtered entries currently shown. The adapters hold this same list object, so it is updated
     * in place with clear and addAll rather than reassigned. onItemClick reads from it by
     * position.
     */
    private var mPeapsEventList: ArrayList<PEAPSubmittedList> = ArrayList()
    /**
     * Unfiltered cache of the fetched list for the current event type. While it is empty, the next
     * non-empty response becomes the cache.
     */
    private var mOPeapsEventList: ArrayList<PEAPSubmittedList> = ArrayList()
    /**
     * Selected tab as a numeric string: 1 for section, 2 for floor, 3 for zone. It is compared
     * with each entry's applicableFor after toInt() and sent as peapstype on item click.
     */
    private var applicablefor = "1"
    /**
     * Spinner labels. The selection listener maps position 0 to event type 1 and position 1 to
     * event type 2.
     */
    val items = arrayOf("Pre Event", "Post Event")
    /**
     * Event type sent to getAllPeapList and added to the launch bundle: 1 for Pre Event, 2 for
     * Post Event.
     */
    private var peapEventType = "1"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The service, self-reference and preferences are set here because onViewCreated and every
        // later callback dereference them with !!.
        peapsService = PeapsService(requireContext())
        peapSubmittedList = this
        myPreference = MyPreference(requireContext())
        view = inflater.inflate(R.layout.fragment_submitted_peaps, container, false)
        return view
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All setup shares one try block, so a failure in an early step leaves later steps undone,
        // for example the tabs and spinner without listeners. The exception is only printed.
        try {
            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, items)
            (requireView().findViewById<AppCompatSpinner>(R.id.spn_peapType) as Spinner).setAdapter(adapter)
            // !! turns a missing context into an exception that the catch below handles. The
            // adapter must exist before initRecyclerView attaches it.
            mAdapter =
                context?.let { YourPeapsAdapter(it, mPeapsEventList, ArrayList(), this, 1) }!!
            // Initial fetch for the default Pre Event type; the results come back through
            // peapsubmittedList.
            peapsService!!.getAllPeapList(
                this, myPreference!!.eventdetailid, "0", peapEventType,
                requireView().findViewById(R.id.Progress_bar),false
            )
            initRecyclerView()
            initCallbacks()
        } catch (e: Exception) {
            println("Fragmentmypeapsexc$e")
        }
    }

    private fun initCallbacks() {
        // All three tab layouts go to onClick, which tells them apart by view id.
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setOnClickListener(this)
        (requireView().findViewById<AppCompatSpinner>(R.id.spn_peapType) as Spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                // Position 0 (Pre Event) gives type 1. Any other position, here only 1 (Post
                // Event), gives type 2.
                if (i == 0 ||  items[i].equals("Pre Event"))
                    peapEventType = "1"
                else
                    peapEventType = "2"
                // Emptying the cache lets the next non-empty response replace it. Without this
                // step the tabs would keep filtering the previous event type's entries.
                mOPeapsEventList = ArrayList()
                peapsService!!.getAllPeapList(peapSubmittedList, myPreference!!.eventdetailid, "0", peapEventType,
                    requireView().findViewById(R.id.Progress_bar),false)
            }

        }

    }

    private fun initRecyclerView() {
        // This list becomes visible only in the pre-API-24 branches of peapsubmittedList;
        // otherwise it stays hidden behind the expandable list.
        requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).layoutManager = WrapContentLinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps)
            .isNestedScrollingEnabled = false
    }

    /**
     * Each tab handler has its own try block. An exception while restyling or filtering is printed
     * and the click otherwise has no effect.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_peaps_section -> try {
                mSectionClick()
            } catch (e: Exception) {
                println("mypeapsexception$e")
            }
            R.id.layout_peaps_floor -> try {
                mFloorClick()
            } catch (e: Exception) {
                println("mypeapsexception$e")
            }
            R.id.layout_peaps_zone -> try {
                mZoneClick()
            } catch (e: Exception) {
                println("mypeapsexception$e")
            }
            else -> {}
        }
    }

    private fun mSectionClick() {
        // Marks section as the active tab and restyles the three tabs so only this one has the
        // selected background and col1 text. It then re-filters the cached list with no new
        // request. If nothing has been cached yet, the screen goes to the empty message.
        applicablefor = "1"
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section)
            .setBackgroundResource(R.drawable.bg_button_selected_bg)
        requireView().findViewById<TextView>(R.id.txt_peaps_section).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col1
            )
        )
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor)
            .setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor).setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.peaps_btn_text_color
            )
        )
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone)
            .setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.peaps_btn_text_color
            )
        )
        // Passes the cache itself; because it is non-empty, the size check inside
        // peapsubmittedList does not replace it.
        peapsubmittedList(mOPeapsEventList)
    }

    private fun mFloorClick() {
        // Same flow as mSectionClick, with floor (2) as the active tab.
        applicablefor = "2"
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section)
            .setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_section).setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.peaps_btn_text_color
            )
        )
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor)
            .setBackgroundResource(R.drawable.bg_button_selected_bg)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col1
            )
        )
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone)
            .setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone).setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.peaps_btn_text_color
            )
        )
        peapsubmittedList(mOPeapsEventList)
    }

    private fun mZoneClick() {
        // Same flow as mSectionClick, with zone (3) as the active tab.
        applicablefor = "3"
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section)
            .setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_section).setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.peaps_btn_text_color
            )
        )
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor)
            .setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor).setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.peaps_btn_text_color
            )
        )
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone)
            .setBackgroundResource(R.drawable.bg_button_selected_bg)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col1
            )
        )

        peapsubmittedList(mOPeapsEventList)
    }

    /**
     * position indexes mPeapsEventList, so it must match that list's current filtered order. An
     * out-of-range position throws, and nothing here catches it.
     */
    override fun onItemClick(position: Int) {
        val mpeapsList: PEAPSubmittedList = mPeapsEventList[position]
        // peapstype carries the selected tab, while applicablefor carries the entry's own value;
        // the two are equal for any entry that passed the filter. Ids and names are sent through
        // toString(), so a null sectionName arrives as the text null.
        Activity.launchWithBundle(
            requireContext(), SubmittedPeapUpdateActivity::class.java,
            bundleOf(
                "peapstype" to applicablefor,
                "peapEventType" to peapEventType,
                "peapsectionid" to mpeapsList.sectionID.toString(),
                "peapsfloorid" to mpeapsList.floorID.toString(),
                "peapszoneid" to mpeapsList.allocation_ZoneID.toString(),
                "peapsectionname" to mpeapsList.sectionName.toString(),
                "peapsfloorname" to mpeapsList.floorName.toString(),
                "peapszonename" to mpeapsList.zoneName.toString(),
                "peapstemplatename" to mpeapsList.templateName.toString(),
                "peapsruleid" to mpeapsList.peapsRulesID.toString(),
                "applicablefor" to mpeapsList.applicableFor.toString(),
                "button" to "Submit"
            )
        )
    }

    /**
     * Decides what to show for a list from PeapsService or from the tab cache: the grouped list,
     * the flat list or the empty message. A null argument raises NullPointerException, and so does
     * a missing view through getView()!!, for example when a response arrives after the view is
     * destroyed. The final catch swallows it and leaves the screen unchanged.
     */
    override fun peapsubmittedList(peaPsEvents: ArrayList<PEAPSubmittedList>?) {
        try {
            // An empty list skips all filtering and goes straight to the empty state at the
            // bottom.
            if (peaPsEvents!!.size > 0) {
                // Keep the first full list so the section/floor/zone tabs can re-filter it locally
                if (mOPeapsEventList.size == 0) {
                    mOPeapsEventList = peaPsEvents
                }
                var mPeapsreelatedEventList = ArrayList<PEAPSubmittedList>()
                // API 24 and up use the stream API and group the results. Older versions take the
                // loop branches below and fill only the flat RecyclerView.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Admins and employees match on any of their three event role ids; everyone
                    // else matches on staffEventRoleId. In both cases the entry's applicableFor
                    // must equal the active tab. Example: on tab 2, an entry with applicableFor 2
                    // whose eventRoleId gives [4, 7] is kept for primary role 7. Under tab 1 the
                    // same entry is dropped.
                    mPeapsreelatedEventList = (if (myPreference!!.isAdmin || myPreference!!.isEmployee) {
                        Log.i("dcssssdvc", peaPsEvents.size.toString());
                        val roleEventList = peaPsEvents.stream().filter { s1: PEAPSubmittedList ->
                            val eventrole = Utils.stringToList(s1.eventRoleId)
                            ((s1.applicableFor == applicablefor.toInt()) && (eventrole.contains(myPreference!!.eventPrimaryroleid)
                                    || eventrole.contains(myPreference!!.eventSecondaryroleid) || eventrole.contains(
                                myPreference!!.eventTertiaryroleid
                            )))
                        }
                            .collect(Collectors.toList()) as ArrayList<PEAPSubmittedList>
                        Log.i("dcssssdvc", roleEventList.size.toString());
                        roleEventList
                    } else {
                        peaPsEvents.stream().filter { s1: PEAPSubmittedList ->
                            val eventrole = Utils.stringToList(s1.eventRoleId)
                            ((s1.applicableFor == applicablefor.toInt()) && eventrole.contains(
                                myPreference!!.staffEventRoleId.toString()
                            ))
                        }.collect(Collectors.toList()) as ArrayList<PEAPSubmittedList>
                    }) as ArrayList<PEAPSubmittedList>
                    Log.i("bthth", mPeapsreelatedEventList.toString() + ",hhhhh")
                    if (mPeapsreelatedEventList.size > 0) {
                        // Entries with a null section name or sectionID 0 are left out of the
                        // grouping. The outer map is keyed by section name. Each inner TreeMap is
                        // keyed by a Triple built from section, floor, a fixed 0, zone and rule
                        // id, and ordered by secId, then floorId, zoneId and templateName. Entries
                        // whose keys compare equal share one list.
                        val mGroupedPeapsList = mPeapsreelatedEventList.stream()
                            .filter { i: PEAPSubmittedList ->
                                i.sectionName != null && i.sectionID != 0
                            }.collect(
                                groupingBy(
                                    { obj: PEAPSubmittedList -> obj.sectionName },
                                    groupingBy({ p ->
                                        Triple(
                                            p.sectionID,
                                            p.floorID,
                                            0,
                                            p.allocation_ZoneID, p.peapsRulesID.toString()
                                        )
                                    }, {
                                        TreeMap(
                                            compareBy<Triple> { it.secId }.thenBy { it.floorId }
                                                .thenBy { it.zoneId }
                                                .thenBy { it.templateName }
                                        )
                                    }, Collectors.toList())
                                )
                            )
                        // Section names are sorted in natural String order for the group headers.
                        // The array can be empty even when role filtering kept entries, for
                        // example when every kept entry has sectionID 0; that case shows the empty
                        // message.
                        val array = mGroupedPeapsList.keys.toTypedArray()
                        if (array.isNotEmpty()) {
                            Arrays.sort(array)
                            // mPeapsEventList gets every role-filtered entry, including those left
                            // out of the grouping, so it can hold more entries than the expandable
                            // list shows.
                            mPeapsEventList.clear()
                            mPeapsEventList.addAll(mPeapsreelatedEventList)
                            mGroupAdapter = PeapsAdapter(
                                requireContext(),
                                array,
                                mGroupedPeapsList,
                                mPeapsEventList,
                                this
                            )
                            // getView()!! throws when the view is gone, and the catch at the end
                            // absorbs it.
                            getView()!!.findViewById<ExpandableListView>(R.id.recyclerview_all_peaps)
                                .setAdapter(mGroupAdapter)
                            mGroupAdapter!!.notifyDataSetChanged()
                            // Only the expandable list is visible in this branch; the flat list
                            // and the empty message are hidden.
                            getView()!!.findViewById<ExpandableListView>(R.id.recyclerview_all_peaps).visibility =
                                View.VISIBLE
                            getView()!!.findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).visibility =
                                View.GONE
                            getView()!!.findViewById<LinearLayout>(R.id.empty_layout).visibility =
                                View.GONE
                        } else {
                            getView()!!.findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).visibility =
                                View.GONE
                            getView()!!.findViewById<ExpandableListView>(R.id.recyclerview_all_peaps).visibility =
                                View.GONE
                            getView()!!.findViewById<LinearLayout>(R.id.empty_layout).visibility =
                                View.VISIBLE
                            getView()!!.findViewById<TextView>(R.id.txt_empty).text =
                                "No Peaps Found"
                        }
                    } else {
                        getView()!!.findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).visibility =
                            View.GONE
                        getView()!!.findViewById<ExpandableListView>(R.id.recyclerview_all_peaps).visibility =
                            View.GONE
                        getView()!!.findViewById<LinearLayout>(R.id.empty_layout).visibility =
                            View.VISIBLE
                        getView()!!.findViewById<TextView>(R.id.txt_empty).text = "No Peaps Found"
                    }
                } else if (!myPreference!!.isAdmin && !myPreference!!.isEmployee) {
                    // Pre-API-24 staff path: the same rule as the stream filter above, written as
                    // a plain loop.
                    for (s in peaPsEvents) {
                        val eventrole: ArrayList<String> = Utils.stringToList(s.eventRoleId)
                        if ((s.applicableFor == applicablefor.toInt()) && eventrole.contains(
                                myPreference!!.staffEventRoleId.toString()
                            )
                        )
                            mPeapsreelatedEventList.add(s)
                    }
                    // Results go to the flat list through mAdapter, which already holds
                    // mPeapsEventList, so notifyDataSetChanged follows the in-place update. The
                    // expandable list's visibility is not changed here.
                    if (mPeapsreelatedEventList.size > 0) {
                        getView()!!.findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).visibility =
                            View.VISIBLE
                        getView()!!.findViewById<LinearLayout>(R.id.empty_layout).visibility =
                            View.GONE
                        mPeapsEventList.clear()
                        mPeapsEventList.addAll(mPeapsreelatedEventList)
                        mAdapter.notifyDataSetChanged()
                    } else {
                        getView()!!.findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).visibility =
                            View.GONE
                        getView()!!.findViewById<ExpandableListView>(R.id.recyclerview_all_peaps).visibility =
                            View.GONE
                        getView()!!.findViewById<LinearLayout>(R.id.empty_layout).visibility =
                            View.VISIBLE
                        getView()!!.findViewById<TextView>(R.id.txt_empty).text = "No Peaps Found"
                    }
                } else {
                    // Pre-API-24 admin and employee path, which matches on any of the three event
                    // role ids.
                    for (s in peaPsEvents) {
                        val eventrole: ArrayList<String> =
                            Utils.stringToList(s.eventRoleId)
                        if ((s.applicableFor == applicablefor.toInt()) && (eventrole.contains(
                                myPreference!!.eventPrimaryroleid
                            ) || eventrole.contains(myPreference!!.eventSecondaryroleid) || eventrole.contains(
                                myPreference!!.eventTertiaryroleid
                            ))
                        )
                            mPeapsreelatedEventList.add(s)
                    }
                    if (mPeapsreelatedEventList.size > 0) {
                        getView()!!.findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).visibility =
                            View.VISIBLE
                        getView()!!.findViewById<LinearLayout>(R.id.empty_layout).visibility =
                            View.GONE
                        mPeapsEventList.clear()
                        mPeapsEventList.addAll(mPeapsreelatedEventList)
                        mAdapter.notifyDataSetChanged()
                    } else {
                        getView()!!.findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).visibility =
                            View.GONE
                        getView()!!.findViewById<ExpandableListView>(R.id.recyclerview_all_peaps).visibility =
                            View.GONE
                        getView()!!.findViewById<LinearLayout>(R.id.empty_layout).visibility =
                            View.VISIBLE
                        getView()!!.findViewById<TextView>(R.id.txt_empty).text = "No Peaps Found"
                    }
                }
            } else {
                // Reached when the incoming list is empty: both lists are hidden and the empty
                // message is shown.
                getView()!!.findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).visibility =
                    View.GONE
                getView()!!.findViewById<ExpandableListView>(R.id.recyclerview_all_peaps).visibility =
                    View.GONE
                getView()!!.findViewById<LinearLayout>(R.id.empty_layout).visibility =
                    View.VISIBLE
                getView()!!.findViewById<TextView>(R.id.txt_empty).text = "No Peaps Found"
            }
        } catch (_: NullPointerException) {

        }
    }
}
