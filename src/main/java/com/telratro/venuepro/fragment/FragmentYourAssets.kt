/*
 * Shows the current user's asset submissions in a list, with three filter tabs and a tap-through
 * to an update screen. onCreateView builds the service and preference objects, and onViewCreated
 * uses them to create the adapter, request the first list, and wire up the RecyclerView and the
 * tab listeners. The fragment passes itself to each service request. assetSubmissionList receives
 * the resulting list and refills mPeapsEventList in place, the same list the adapter was built
 * over. Each tab click sets applicablefor to "1", "2" or "3", asks for the list again, and
 * restyles the three tabs so only the chosen one is highlighted. onItemClick reads from that same
 * shared list to find which asset to open.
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

class FragmentYourAssets : Fragment(), PeapSubmittedListCallback, IAssetEvent, View.OnClickListener {
    private lateinit var myPreference: MyPreference
    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never
     * reassigned; a new list would leave the adapter showing stale rows.
     */
    private var mPeapsEventList: ArrayList<MasterAsset> = ArrayList()
    private lateinit var mAdapter: YourAssetsAdapter
    /**
     * Starts at "1", the value the section tab sets; each tab click overwrites it before making
     * its request.
     */
    private  var applicablefor:String="1"
    private lateinit var peapsService:PeapsService
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Created here, before onViewCreated runs, because onViewCreated needs both of them for
        // the first request.
        peapsService= PeapsService(requireContext())
        myPreference = MyPreference(requireContext())
        return inflater.inflate(R.layout.fragment_submitted_asset, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception here is only printed. Steps after the failing one are skipped, so a throw
        // from the request leaves the list without an adapter and the tabs without listeners.
        try {
            // The adapter is built before initRecyclerView, which attaches it, so it must come
            // first.
            mAdapter = YourAssetsAdapter(requireContext(), mPeapsEventList, this)
            // The first load calls getAssetSubmissionList1 with the user id only, not the
            // applicablefor filter that the tab requests send.
            peapsService.getAssetSubmissionList1(this,myPreference.getUserId(), false, requireView().findViewById(R.id.Progress_bar))
            println("Fragment your peaps")

            initRecyclerView()
            initCallbacks()
        }catch (e:Exception){
            println("Fragmentmypeapsexc"+e)
        }

    }

    private fun initCallbacks() {
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setOnClickListener(this)
    }

    private fun initRecyclerView() {
        // Each line looks the RecyclerView up again by id; all three calls act on the same view.
        requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).setLayoutManager(WrapContentLinearLayoutManager(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).setNestedScrollingEnabled(false)
    }

    override fun onClick(v: View) {
        try {
            // Clicks from ids other than the three tabs fall through and do nothing.
            when (v.id) {
                R.id.layout_peaps_section -> mSectionClick()
                R.id.layout_peaps_floor -> mFloorClick()
                R.id.layout_peaps_zone -> mZoneClick()
            }
        }catch (e:java.lang.Exception){
            println("mypeapsexception"+e);

        }
    }

    private fun mSectionClick() {
        applicablefor = "1";
        // The request goes out before the restyling, so if it throws, the catch in onClick leaves
        // the tab colours unchanged.
        peapsService.getAssetSubmissionList(this, applicablefor,"0","0","0",myPreference.getUserId(),false, requireView().findViewById(R.id.Progress_bar))

        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).setBackgroundResource(R.drawable.bg_button_peap_selected)
        requireView().findViewById<TextView>(R.id.txt_peaps_section).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).setBackgroundResource(R.drawable.bg_button_peap_unselected)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor).setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setBackgroundResource(R.drawable.bg_button_peap_unselected)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone).setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))
    }

    /**
     * Same steps as mSectionClick, but with "2", and the floor tab gets the selected background
     * and white text.
     */
    private fun mFloorClick() {
        applicablefor = "2";
        peapsService.getAssetSubmissionList(this,  applicablefor,"0","0","0",myPreference.getUserId(),false, requireView().findViewById(R.id.Progress_bar))

        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).setBackgroundResource(R.drawable.bg_button_peap_unselected)
        requireView().findViewById<TextView>(R.id.txt_peaps_section).setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).setBackgroundResource(R.drawable.bg_button_peap_selected)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setBackgroundResource(R.drawable.bg_button_peap_unselected)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone).setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))
    }

    /**
     * Same pattern with "3", highlighting the zone tab.
     */
    private fun mZoneClick() {
        applicablefor = "3";
        peapsService.getAssetSubmissionList(this, applicablefor,"0","0","0",myPreference.getUserId(),false, requireView().findViewById(R.id.Progress_bar))

        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).setBackgroundResource(R.drawable.bg_button_peap_unselected)
        requireView().findViewById<TextView>(R.id.txt_peaps_section).setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).setBackgroundResource(R.drawable.bg_button_peap_unselected)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor).setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setBackgroundResource(R.drawable.bg_button_peap_selected)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

    /**
     * position comes from the holder's layoutPosition. It indexes mPeapsEventList directly, so the
     * list must match what the adapter is currently showing.
     */
    override fun onItemClick(position: Int) {
        val asset=mPeapsEventList[position];


        val bundle = Bundle()
        // The asset id goes under the "rosterid" key, and issubmitted is always false from this
        // screen.
        bundle.putString("rosterid", asset.id.toString())
        bundle.putBoolean("issubmitted", false)
        Activity.launchWithBundle(requireContext(), AssetUpdateActivity::class.java, bundle)
    }



    override fun assetSubmissionList(peaPsEvents: java.util.ArrayList<MasterAsset>?) {
        try {

            // A null argument throws at !!, and the empty catch below swallows it, so the screen
            // stays as it was.
            if (peaPsEvents!!.size > 0) {
                requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
                // Clearing and refilling keeps the adapter's reference valid; notifyDataSetChanged
                // then redraws every row.
                mPeapsEventList.clear()
                mPeapsEventList.addAll(peaPsEvents)
                mAdapter.notifyDataSetChanged()
            } else {
                // In the empty branch mPeapsEventList keeps its old items, even though the list
                // view is hidden.
                requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_empty).text = "No Assets Found"
            }
        }catch (e:java.lang.Exception){}

    }


}
