/*
 * Shows the user's submitted assets in a list, with three tab buttons (section, floor, zone) that
 * reload it. Setup runs in two steps: onCreateView creates the service and preference objects,
 * then onViewCreated issues the first request, attaches the adapter and wires the tabs. Every
 * request passes this fragment to PeapsService, and results come back through assetSubmissionList,
 * which refills mPeapsEventList and the adapter. Tapping a row calls onItemClick, which reads the
 * same list by position and opens AssetUpdateActivity. applicablefor and pendingApplicablefor
 * together track which tab the rows on screen belong to.
 */
package com.telratro.venuepro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.telratro.venuepro.R
import com.telratro.venuepro.activities.AssetUpdateActivity
import com.telratro.venuepro.adapter.YourAssetsAdapter
import com.telratro.venuepro.api.PeapsService
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback
import com.telratro.venuepro.callbacks.WrapContentLinearLayoutManager
import com.telratro.venuepro.model.apiDataModel.MasterAsset
import com.telratro.venuepro.presenter.IAssetEvent
import com.telratro.venuepro.utils.Activity

class FragmentSubmittedAssets : Fragment(), PeapSubmittedListCallback, IAssetEvent, View.OnClickListener {


    /**
     * Set in onCreateView and used for its userId in each tab request; the !! uses assume
     * onCreateView has already run.
     */
    private var myPreference: MyPreference? = null
    /**
     * Created in onCreateView with the fragment's context; every list request goes through it with
     * this fragment as the callback.
     */
    private var peapsService: PeapsService? = null
    /**
     * Tab of the rows currently held, forwarded as "peapstype" on item tap: "1" section,
     * "2" floor, "3" zone. Starts at "1", matching the section tab.
     */
    private var applicablefor: String = "1"
    /** Tab selector sent with the latest list request; copied to applicablefor when rows arrive. */
    private var pendingApplicablefor: String = "1"

    /**
     * Rows shown by the adapter. Only assetSubmissionList changes it, clearing it and adding all
     * new rows; onItemClick indexes into it.
     */
    private val mPeapsEventList = ArrayList<MasterAsset>()
    /**
     * Assigned in onViewCreated before any request can report back; assetSubmissionList calls
     * notifyDataSetChanged on it after changing the rows.
     */
    private lateinit var mAdapter: YourAssetsAdapter
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Both objects are built here, before onViewCreated, because that method dereferences
        // peapsService with !!.
        peapsService = PeapsService(requireContext())
        myPreference = MyPreference(requireContext())
        return inflater.inflate(R.layout.fragment_submitted_asset, container, false)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {

            // If context is null, the !! throws and the catch below skips the rest of setup: the
            // first request, the recycler and the tab listeners.
            mAdapter = context?.let { YourAssetsAdapter(it, mPeapsEventList, this) }!!

            // First load uses the getAssetSubmissionList1 request with "0", unlike the tab
            // handlers, which call getAssetSubmissionList with pendingApplicablefor and the user id.
            // Results come back through assetSubmissionList.
            peapsService!!.getAssetSubmissionList1(
                this,
                "0",
                true,
                requireView().findViewById(R.id.Progress_bar)
            )
            println("Fragment submitted peaps")
            // Must come after the adapter is assigned above, since initRecyclerView attaches
            // mAdapter to the list.
            initRecyclerView()
            initCallbacks()
        } catch (e: Exception) {
            // Failures are only printed, so the screen can stay without an adapter or tab
            // listeners.
            println("Fragmentmypeapsexc" + e)
        }
    }

    /**
     * Routes taps on the three tab containers to this fragment's onClick.
     */
    private fun initCallbacks() {
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setOnClickListener(this)
    }


    private fun initRecyclerView() {
        // The view is looked up again for each of the three settings. Nested scrolling is turned
        // off for the list.
        requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).layoutManager = WrapContentLinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).isNestedScrollingEnabled = false
    }

    /**
     * Picks a tab handler by view id; any other id does nothing. An exception from a handler is
     * printed and the rest of that handler is skipped.
     */
    override fun onClick(view: View) {
        try {
            when (view.id) {
                R.id.layout_peaps_section -> {
                    mSectionClick()
                }
                R.id.layout_peaps_floor -> {
                    mFloorClick()
                }
                R.id.layout_peaps_zone -> {
                    mZoneClick()
                }
            }
        } catch (e: Exception) {
            System.out.println("mypeapsexception" + e)
        }
    }

    private fun mSectionClick() {
        // Only the pending value changes here, so onItemClick keeps reporting the tab of the
        // rows on screen until the new list arrives.
        pendingApplicablefor = "1"
        // The three "0" arguments are passed unchanged by every tab handler; only the
        // pendingApplicablefor value differs between section, floor and zone.
        peapsService!!.getAssetSubmissionList(
            this,
            pendingApplicablefor,
            "0",
            "0",
            "0",
            myPreference!!.userId,
            true,
            requireView().findViewById(R.id.Progress_bar)
        )
        // The tab highlight changes at once, before the new rows arrive. The chosen tab gets
        // bg_button_peap_selected and white text; the other two get the unselected background and
        // peaps_btn_text_color.
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).setBackgroundResource(R.drawable.bg_button_peap_selected)
        requireView().findViewById<TextView>(R.id.txt_peaps_section).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )


        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).setBackgroundResource(R.drawable.bg_button_peap_unselected)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.peaps_btn_text_color
            )
        )


        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setBackgroundResource(R.drawable.bg_button_peap_unselected)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.peaps_btn_text_color
            )
        )
    }

    private fun mFloorClick() {
        // Same steps as the section tab with "2", highlighting the floor tab instead.
        pendingApplicablefor = "2"
        peapsService!!.getAssetSubmissionList(
            this,
            pendingApplicablefor,
            "0",
            "0",
            "0",
            myPreference!!.userId,
            true,
            requireView().findViewById(R.id.Progress_bar)
        )
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).setBackgroundResource(R.drawable.bg_button_peap_unselected)
        requireView().findViewById<TextView>(R.id.txt_peaps_section).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.peaps_btn_text_color
            )
        )


        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).setBackgroundResource(R.drawable.bg_button_peap_selected)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )


        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setBackgroundResource(R.drawable.bg_button_peap_unselected)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.peaps_btn_text_color
            )
        )
    }

    private fun mZoneClick() {
        // Same steps as the other tabs with "3", highlighting the zone tab.
        pendingApplicablefor = "3"
        peapsService!!.getAssetSubmissionList(
            this,
            pendingApplicablefor,
            "0",
            "0",
            "0",
            myPreference!!.userId,
            true,
            requireView().findViewById(R.id.Progress_bar)
        )
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).setBackgroundResource(R.drawable.bg_button_peap_unselected)
        requireView().findViewById<TextView>(R.id.txt_peaps_section).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.peaps_btn_text_color
            )
        )


        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).setBackgroundResource(R.drawable.bg_button_peap_unselected)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.peaps_btn_text_color
            )
        )


        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setBackgroundResource(R.drawable.bg_button_peap_selected)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
    }

    /**
     * The position indexes mPeapsEventList. Example: the section rows are shown, the user taps the
     * floor tab, then taps a row before the floor list arrives. peapstype is still "1", because
     * applicablefor only changes when rows arrive.
     */
    override fun onItemClick(position: Int) {
        val data = mPeapsEventList[position]

        val bundle = Bundle()
        bundle.putString("peapstype", applicablefor)
        // The section, floor, zone and record ids of the tapped row are each passed as their
        // string form.
        bundle.putString("peapsectionid", data.sectionId.toString())
        bundle.putString("peapsfloorid", data.levelId.toString())
        bundle.putString("peapszoneid", data.zoneId.toString())
        bundle.putString("rosterid", data.id.toString())

        // Marks the launch as coming from the submitted list; the target activity receives all
        // values through the bundle.
        bundle.putBoolean("issubmitted", true)
        Activity.launchWithBundle(requireContext(), AssetUpdateActivity::class.java, bundle)
    }

    /**
     * A null argument makes the !! throw, and the empty catch leaves the screen unchanged. A
     * non-empty list replaces the rows, then updates the tab and adapter. An empty list only
     * switches to the empty view, so mPeapsEventList and applicablefor keep their old values.
     */
    override fun assetSubmissionList(peaPsEvents: ArrayList<MasterAsset>?) {
        try {
            if (peaPsEvents!!.size > 0) {
                requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
                mPeapsEventList.clear()
                mPeapsEventList.addAll(peaPsEvents)
                // The tab is updated only together with the rows it describes. That keeps
                // peapstype in onItemClick matching the rows that can be tapped.
                applicablefor = pendingApplicablefor
                mAdapter.notifyDataSetChanged()
            } else {

                requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
                // The message is set in code each time the empty state is shown.
                requireView().findViewById<TextView>(R.id.txt_empty).text = "No Submitted Assets Found"
            }

        } catch (e: Exception) {
        }
    }
}
