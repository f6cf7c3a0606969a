/*
 * Shows the roster submissions for the user's primary role, filtered by one of four tabs: section,
 * floor, zone or quadrant. onViewCreated requests tab "1" and wires the flat RecyclerView and the
 * tab clicks. Each tab click records its filter in pendingApplicablefor, sends a new request and
 * repaints the tab highlights. Rows come back through rosterSubmissionList, which refills
 * mPeapsEventList, promotes pendingApplicablefor to applicablefor and shows one of three views: an
 * expandable list grouped by ids, the flat list, or an empty panel. A row tap opens
 * RosterUpdateActivity with that row's ids and the active filter.
 */
package com.telratro.venuepro.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telratro.venuepro.R
import com.telratro.venuepro.activities.RosterUpdateActivity
import com.telratro.venuepro.adapter.ComplianceAdapter
import com.telratro.venuepro.adapter.RosterListAdapter
import com.telratro.venuepro.api.PeapsService
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback
import com.telratro.venuepro.callbacks.WrapContentLinearLayoutManager
import com.telratro.venuepro.model.apiDataModel.RosterManagement
import com.telratro.venuepro.model.appDataModel.Triple
import com.telratro.venuepro.presenter.IRosterEvent
import com.telratro.venuepro.utils.Activity
import com.wang.avi.AVLoadingIndicatorView
import java.util.Comparator
import java.util.TreeMap
import java.util.stream.Collectors

/**
 * Acts as the list callback and the item-click target for both adapters, and as the click listener
 * for the four tab layouts.
 */
class FragmentMyRoster : Fragment(), PeapSubmittedListCallback, IRosterEvent, View.OnClickListener {

    /**
     * Created in onCreateView and left nullable, so every later use unwraps it with !!; it is
     * non-null only after onCreateView has run.
     */
    private var peapsService: PeapsService? = null
    private var myPreference: MyPreference? = null

    /**
     * Backs both RosterListAdapter and onItemClick. The same list object is refilled in place with
     * clear/addAll and never replaced, so any holder of this reference reads the newest rows.
     */
    private var mPeapsEventList: ArrayList<RosterManagement> = arrayListOf()
    /**
     * First assigned in onViewCreated, then reassigned on the pre-N path and on the fallback path
     * of rosterSubmissionList.
     */
    private lateinit var mAdapter: RosterListAdapter
    /**
     * Assigned only on the grouped path of rosterSubmissionList, with a new instance for every
     * non-empty response.
     */
    private lateinit var mGroupAdapter: ComplianceAdapter
    /**
     * Tab filter of the rows on screen: "1" section, "2" floor, "3" zone, "4" quadrant. It
     * starts at "1" to match the first load in onViewCreated.
     */
    private var applicablefor: String = "1"
    /** Tab filter sent with the latest list request; copied to applicablefor when rows arrive. */
    private var pendingApplicablefor: String = "1"

    /**
     * Both services are built before inflation; requireContext throws if the fragment is not
     * attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        peapsService = PeapsService(requireContext())
        myPreference = MyPreference(requireContext())
        val view = inflater.inflate(R.layout.fragment_my_roster, container, false)
        return view
    }

    /**
     * Any exception in the block skips the remaining steps and is only printed. For example, a
     * null context makes the !! throw, so the recycler is never given an adapter and the tabs get
     * no listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The adapter is built on the still-empty mPeapsEventList, which rosterSubmissionList
            // fills later.
            mAdapter = context?.let { RosterListAdapter(it, mPeapsEventList, this) }!!
            // First load, with pendingApplicablefor still "1". The four "0" strings and false
            // match the arguments every tab handler sends. The progress view is passed along with
            // the request.
            peapsService!!.getRosterSubmissionList(
                this,
                pendingApplicablefor,
                "0",
                "0",
                "0",
                "0",
                myPreference!!.eventPrimaryroleid,
                false,
                requireView().findViewById(R.id.Progress_bar)
            )
            // Runs after the request is sent; the recycler receives the mAdapter built above.
            initRecyclerView()
            // Tab listeners are attached last, so a tab tap routes to onClick only after the first
            // request has gone out.
            initCallbacks()
        } catch (exc: Exception) {
            println("Fragmentmypeapsexc" + "" + exc)
        }
    }

    /**
     * All four tab layouts share this fragment as their listener; onClick tells them apart by view
     * id.
     */
    private fun initCallbacks() {
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_quadrant).setOnClickListener(this)


    }

    /**
     * Nested scrolling is turned off on the flat list; the view is looked up again for each of the
     * three settings.
     */
    private fun initRecyclerView() {
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rescyclerview_sublist_peaps).layoutManager = WrapContentLinearLayoutManager(context)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rescyclerview_sublist_peaps).adapter = mAdapter
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rescyclerview_sublist_peaps).isNestedScrollingEnabled = false
    }

    /**
     * v!! throws on a null view. Each branch wraps its handler so that an exception is printed and
     * not rethrown. Ids outside the four tabs are ignored.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.layout_peaps_section -> {
                try {
                    mSectionClick()
                } catch (exc: Exception) {
                    println("mypeapsexception" + "" + exc)
                }
            }
            R.id.layout_peaps_floor -> {
                try {
                    mFloorClick()
                } catch (exc: Exception) {
                    println("mypeapsexception" + "" + exc)
                }
            }
            R.id.layout_peaps_zone -> {
                try {
                    mZoneClick()
                } catch (exc: Exception) {
                    println("mypeapsexception" + "" + exc)
                }
            }
            R.id.layout_peaps_quadrant -> {
                try {
                    mQuadClick()
                } catch (exc: Exception) {
                    println("mypeapsexception" + "" + exc)
                }
            }
        }
    }

    /**
     * Selects the section tab. The filter goes to pendingApplicablefor, not applicablefor, so
     * onItemClick keeps using the old filter until a non-empty response arrives. The highlight
     * changes at once, before any reply.
     */
    private fun mSectionClick() {
        pendingApplicablefor = "1"
        peapsService!!.getRosterSubmissionList(
            this,
            pendingApplicablefor,
            "0", "0", "0", "0",
            myPreference!!.eventPrimaryroleid,
            false,
            requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
        )
        // Selected style: bg_button_selected_bg background and col1 text. The other three tabs are
        // reset to a transparent background and peaps_btn_text_color text.
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).setBackgroundResource(R.drawable.bg_button_selected_bg)
        requireView().findViewById<TextView>(R.id.txt_peaps_section).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col1
            )
        )

        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor).setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))

        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone).setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))

        requireView().findViewById<LinearLayout>(R.id.layout_peaps_quadrant).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_quadrant).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.peaps_btn_text_color
            )
        )

    }

    /**
     * Same sequence as mSectionClick with filter "2"; only the floor tab is highlighted.
     */
    private fun mFloorClick() {
        pendingApplicablefor = "2"
        peapsService!!.getRosterSubmissionList(
            this,
            pendingApplicablefor,
            "0", "0", "0", "0",
            myPreference!!.eventPrimaryroleid,
            false,
            requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
        )
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_section).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.peaps_btn_text_color
            )
        )

        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).setBackgroundResource(R.drawable.bg_button_selected_bg)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor).setTextColor(ContextCompat.getColor(requireContext(), R.color.col1))

        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.peaps_btn_text_color
            )
        )

        requireView().findViewById<LinearLayout>(R.id.layout_peaps_quadrant).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_quadrant).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.peaps_btn_text_color
            )
        )

    }

    /**
     * Same sequence with filter "3"; only the zone tab is highlighted.
     */
    private fun mZoneClick() {
        pendingApplicablefor = "3"
        peapsService!!.getRosterSubmissionList(
            this,
            pendingApplicablefor,
            "0", "0", "0", "0",
            myPreference!!.eventPrimaryroleid,
            false,
            requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
        )
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_section).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.peaps_btn_text_color
            )
        )

        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.peaps_btn_text_color
            )
        )

        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setBackgroundResource(R.drawable.bg_button_selected_bg)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone).setTextColor(ContextCompat.getColor(requireContext(), R.color.col1))

        requireView().findViewById<LinearLayout>(R.id.layout_peaps_quadrant).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_quadrant).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.peaps_btn_text_color
            )
        )

    }

    /**
     * Same sequence with filter "4". The zone tab is reset after the quadrant tab is highlighted,
     * which gives the same result as the other handlers.
     */
    private fun mQuadClick() {
        pendingApplicablefor = "4"
        peapsService!!.getRosterSubmissionList(
            this,
            pendingApplicablefor,
            "0", "0", "0", "0",
            myPreference!!.eventPrimaryroleid,
            false,
            requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
        )
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_section).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.peaps_btn_text_color
            )
        )

        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor).setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))

        requireView().findViewById<LinearLayout>(R.id.layout_peaps_quadrant).setBackgroundResource(R.drawable.bg_button_selected_bg)
        requireView().findViewById<TextView>(R.id.txt_peaps_quadrant).setTextColor(ContextCompat.getColor(requireContext(), R.color.col1))

        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.peaps_btn_text_color
            )
        )

    }


    /**
     * position indexes mPeapsEventList directly, so any adapter calling this must pass a position
     * in that list's order; an index outside it throws. peapstype carries applicablefor, the
     * filter of the rows now held, not a tab tapped afterwards.
     */
    override fun onItemClick(position: Int) {
        val compData = mPeapsEventList[position]
        val bundle = Bundle()
        bundle.putString("peapstype", applicablefor)
        // Each field goes in as a string via toString, so a null field becomes the text "null".
        bundle.putString("peapsectionid", compData.sectionId.toString())
        bundle.putString("peapsfloorid", compData.floorId.toString())
        bundle.putString("peapszoneid", compData.zoneId.toString())
        bundle.putString("peapsquadid", compData.quadId.toString())
        bundle.putString("rosterid", compData.rosterId.toString())
        bundle.putString("rosterstartdate", compData.startDate.toString())
        Activity.launchWithBundle(requireContext(), RosterUpdateActivity::class.java, bundle)
    }


    /**
     * Returns early once the fragment's view is gone, so a late reply never touches views. A null
     * list makes peaPsEvents!! throw outside the try below.
     */
    override fun rosterSubmissionList(peaPsEvents: ArrayList<RosterManagement>?) {
        if (view == null) return
        when {
            peaPsEvents!!.size > 0 -> {
                // Rows and filter change only for a non-empty reply. Example: with floor rows
                // shown, a tap on zone that returns nothing leaves applicablefor at "2" and the
                // old rows in mPeapsEventList, while the empty panel hides both lists.
                mPeapsEventList.clear()
                mPeapsEventList.addAll(peaPsEvents)
                applicablefor = pendingApplicablefor
                Log.i("jjjjj", "ffff")
                try {
                    // Grouping uses java.util.stream and Collectors.groupingBy, which need API 24
                    // (N); older devices take the flat-list branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Group entries by section, floor, quadrant and zone, ordered in that sequence
                        val apiModule = peaPsEvents.stream()
                            .collect(Collectors.groupingBy({ mp ->
                                Triple(
                                    mp.sectionId,
                                    mp.floorId,
                                    mp.quadId,
                                    mp.zoneId
                                )
                            },
                                {
                                    // The TreeMap decides key equality with this comparator alone,
                                    // ordering by section, then floor, quadrant and zone. Example:
                                    // rows keyed (1,2,0,3), (1,1,5,0) and (1,2,0,3) give two
                                    // groups: (1,1,5,0) with one row, then (1,2,0,3) with both
                                    // matching rows in arrival order.
                                    TreeMap(
                                        Comparator.comparing<Triple, Int> { it.secId }
                                            .thenComparing<Int> { it.floorId }
                                            .thenComparing<Int> { it.quadId }
                                            .thenComparing<Int> { it.zoneId }
                                    )
                                },
                                Collectors.toList()))
                        // Keys come out in the TreeMap's sorted order, so group index i in the
                        // adapter matches typeArray[i] and apiModule[typeArray[i]].
                        val typeArray: Array<Triple> = apiModule.keys.toTypedArray()

                        // A new adapter is built for each response rather than updating the old
                        // one, so no group data from a previous tab carries over.
                        mGroupAdapter = ComplianceAdapter(
                            requireContext(),
                            typeArray,
                            apiModule,
                            false,
                            this
                        )

                        // The new adapter is installed before the list is shown; the RecyclerView
                        // and the empty panel are then hidden, so exactly one of the three views
                        // is visible.
                        requireView().findViewById<ExpandableListView>(R.id.rescyclerview_group_peaps).setAdapter(mGroupAdapter)
                        mGroupAdapter.notifyDataSetChanged()

                        requireView().findViewById<ExpandableListView>(R.id.rescyclerview_group_peaps).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
                    } else {
                        // Flat-list branch: the RecyclerView gets a new adapter over the refilled
                        // mPeapsEventList, and the grouped list and empty panel are hidden.
                        requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).visibility = View.VISIBLE
                        requireView().findViewById<ExpandableListView>(R.id.rescyclerview_group_peaps).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
                        mAdapter =
                            RosterListAdapter(requireContext(), mPeapsEventList, this)
                        requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).adapter = mAdapter
                    }
                } catch (exc: Exception) {
                    // Fallback: if grouping or the grouped display throws, the same rows are shown
                    // in the flat list instead, with the same visibility settings as the pre-N
                    // branch.
                    requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).visibility = View.VISIBLE
                    requireView().findViewById<ExpandableListView>(R.id.rescyclerview_group_peaps).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
                    mAdapter = RosterListAdapter(requireContext(), mPeapsEventList, this)
                    requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).adapter = mAdapter
                }

            }
            else -> {
                // Empty reply: both lists are hidden and the empty panel is shown with a fixed
                // message; mPeapsEventList and applicablefor keep their previous values.
                requireView().findViewById<ExpandableListView>(R.id.rescyclerview_group_peaps).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_empty).text = "No Compliance Found"
            }

        }


    }


}
