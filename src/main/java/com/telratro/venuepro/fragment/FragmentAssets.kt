/*
 * Shows a list of assets and lets the user narrow it with three linked spinners (section, then
 * floor, then zone) or switch between three tab-like buttons that load the signed-in user's assets
 * at one of three applicability levels. Setup runs in onViewCreated: it asks PeapsService for
 * sections, builds the RecyclerView, and attaches the spinner and click listeners. PeapsService
 * then answers through the callback methods at the end. Those callbacks fill the section, floor,
 * zone and asset lists that the spinner listeners and the adapter read by position.
 */
package com.telratro.venuepro.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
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
import com.telratro.venuepro.presenter.IPeapFloor
import com.telratro.venuepro.presenter.IPeapSection
import com.telratro.venuepro.presenter.IPeapZone
import com.telratro.venuepro.utils.Activity

/**
 * Implements the service callbacks and click listeners itself, so `this` is passed to PeapsService
 * and the adapter as the receiver of results and item clicks.
 */
class FragmentAssets : Fragment, PeapSubmittedListCallback, IPeapSection,IAssetEvent,View.OnClickListener,IPeapFloor,IPeapZone{

    /**
     * Applicability level of the selected button: "1" section, "2" floor, "3" zone. It defaults to
     * the section button.
     */
    private  var applicablefor: String = "1"
    /**
     * Last positions picked in the section and floor spinners, recorded by their listeners.
     */
    var SectionItemPosition = 0
    var LevelItemPosition = 0
    private lateinit var peapsService : PeapsService
    private lateinit var myPreference:MyPreference
    /**
     * Rows from the service for each spinner, each a map with keys such as "Id", "Name",
     * "SectionId" and "FloorId". Each spinner position indexes the matching list, so a list must
     * arrive before its spinner reports a choice.
     */
    private var mPeapSectionList = ArrayList<HashMap<String,String>>()
    private var mPeapFloorList = ArrayList<HashMap<String,String>>()
    private var mPeapZoneList = ArrayList<HashMap<String,String>>()
    private lateinit var mAdapter : YourAssetsAdapter
    /**
     * The same list object is handed to the adapter. Clearing or filling it and then notifying the
     * adapter is how the visible rows change.
     */
    private val mRosterListNew = ArrayList<MasterAsset>()
    /**
     * Set when a spinner sits past position 0. A filtered query runs only once every level above
     * it is also set.
     */
    var isSectionSelected : Boolean = false
    var isFloorSelected : Boolean = false
    var isZoneSelected : Boolean = false
    var j: Int = 0
    var i: Int = 0
    var k: Int = 0

    companion object {
        @JvmField
        var sectionId = "0"
        @JvmField
        var KEY_PEAPSTYPE = "peapstype"
        @JvmField
        var KEY_PEAPSSECTIONID = "peapsectionid"
        @JvmField
        var KEY_PEAPSFLOORID = "peapsfloorid"
        @JvmField
        var KEY_PEAPSZONEID = "peapszoneid"
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    constructor()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The service and preferences are created here, before the view exists, because
        // onViewCreated and every later handler use them.
        peapsService = PeapsService(requireContext())
        myPreference = MyPreference(requireContext())
        return inflater.inflate(R.layout.fragment_asset_all, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception during setup is printed and the remaining setup steps are skipped.
        try {
            peapsService.getSectionList(
                requireView().findViewById(R.id.sectionsSpinner),
                this, requireView().findViewById(R.id.Progress_bar)
            )
            println("Fragment your peaps")
            initRecyclerView()
            initSpinner()
            initCallbacks()
        } catch (e: Exception) {
            println("Fragmentmypeapsexc" + e)
        }
    }

    private fun initCallbacks() {
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setOnClickListener(this)
    }

    private fun initRecyclerView() {
        // The adapter is built before the first request is sent. assetSubmissionList calls
        // notifyDataSetChanged on this lateinit field, so it must already be set when results come
        // back.
        mAdapter = YourAssetsAdapter(requireContext(), mRosterListNew,this)
        getRosterDetails1()
        requireView().findViewById<RecyclerView>(R.id.rescyclerview_list_peaps).layoutManager =
            WrapContentLinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rescyclerview_list_peaps).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.rescyclerview_list_peaps).isNestedScrollingEnabled = false
    }

    /**
     * First, unfiltered load: employee "0", not the user id that the button handlers send.
     */
    private fun getRosterDetails1(){
        peapsService.getAssetSubmissionList1(this, "0", false, requireView().findViewById(R.id.Progress_bar))
    }
    // Everyone's assets (employee "0", as in the first load) at the chosen place.
    private fun getRosterDetails(applicableFor : String,sectionId:String,floorId:String,zoneId:String){
        peapsService.getAssetSubmissionList(this, applicableFor, sectionId, floorId, zoneId, "0", false, requireView().findViewById(R.id.Progress_bar))
    }

    @SuppressLint("SetTextI18n")
    private fun initSpinner() {
        // Each listener reads the chosen row from its list, loads the next spinner's options,
        // updates the selection flags, requeries assets when the choice is past position 0, and
        // resets the spinner below it.
        requireView().findViewById<Spinner>(R.id.sectionsSpinner)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                requireView().findViewById<TextView>(R.id.txt_Validations).visibility =
                    View.GONE
                SectionItemPosition = position
                // Example: section position 2 with Id "14" loads floors for "14" and requests
                // assets with ("2", "14", "0", "0"), so floor and zone stay unfiltered.
                val sectionId =
                    mPeapSectionList[position]["Id"].toString()
                val sSectionName = mPeapSectionList[position]["Name"]
                if (sectionId != null) {
                    getFloor(sectionId)
                }
                // A new section also drops the floor and zone below it.
                isSectionSelected = position > 0
                isFloorSelected = false
                isZoneSelected = false
                // Once the flags are reset this reduces to position > 0. Position 0 leaves the
                // current asset list in place.
                if (position > 0 && isSectionSelected && !isFloorSelected && !isZoneSelected) {
                    mRosterListNew.clear()
                    getRosterDetails("2", sectionId, "0", "0")
                }

                // Moves the floor spinner back to its first entry, so a floor picked under the old
                // section is not kept.
                requireView().findViewById<Spinner>(R.id.floorSpinner).setSelection(0)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        requireView().findViewById<Spinner>(R.id.floorSpinner)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                requireView().findViewById<TextView>(R.id.txt_Validations).visibility =
                    View.GONE
                LevelItemPosition = position
                // A floor row carries its own "SectionId", and that value, not the section
                // spinner's, is used for the zone request and the asset query.
                val sQuadrantId =
                    mPeapFloorList[position]["Id"].toString()
                val sLevelName = mPeapFloorList[position]["Name"]
                val sectionId = mPeapFloorList[position]["SectionId"]
                if (sectionId != null) {
                    getZone(sectionId, sQuadrantId)
                }
                isFloorSelected = position > 0
                isZoneSelected = false
                // Requires a real section choice as well. Picking a floor while the section
                // spinner is at position 0 loads zones but does not requery assets.
                if (position > 0 && isSectionSelected && isFloorSelected && !isZoneSelected) {
                    mRosterListNew.clear()
                    // Same level "2" as the section query, but now with the floor id filled in,
                    // for example ("2", "14", "7", "0").
                    getRosterDetails("2", sectionId!!, sQuadrantId, "0")
                }
                // Clears any zone chosen under the previous floor.
                requireView().findViewById<Spinner>(R.id.zoneSpinner).setSelection(0)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        requireView().findViewById<Spinner>(R.id.zoneSpinner)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                requireView().findViewById<TextView>(R.id.txt_Validations).visibility =
                    View.GONE
                // Zone rows carry both their "SectionId" and "FloorId", so the zone query takes
                // all three ids from this one row.
                val sZoneId = mPeapZoneList[position]["Id"].toString()
                val sZoneName =
                    mPeapZoneList[position]["Name"]
                val sectionId =
                    mPeapZoneList[position]["SectionId"]
                val levelId =
                    mPeapZoneList[position]["FloorId"]
                isZoneSelected = position > 0
                // Only a full section, floor and zone choice switches the query to level "3".
                if (position > 0 && isSectionSelected && isFloorSelected && isZoneSelected) {
                    mRosterListNew.clear()
                    getRosterDetails("3", sectionId!!, levelId!!, sZoneId)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    /**
     * Loads the floor options for a section into floorSpinner. The rows come back through
     * peapfloorList.
     */
    private fun getFloor(sSectionId: String) {
        peapsService.getFloorList(
            requireView().findViewById(R.id.floorSpinner),
            this, sSectionId
        )
    }

    /**
     * Loads the zone options for a section and floor into zoneSpinner. The rows come back through
     * peapZoneList.
     */
    private fun getZone(sSectionId: String, sFloorId: String) {
        peapsService.getZones(requireView().findViewById(R.id.zoneSpinner), this, sSectionId, sFloorId)
    }

    /**
     * Sends each of the three button layouts to its handler and prints any exception.
     */
    override fun onClick(view : View) {
        try{
            when (view.id) {
                R.id.layout_peaps_section -> mSectionClick()
                R.id.layout_peaps_zone -> mZoneClick()
                R.id.layout_peaps_floor -> mFloorClick()
            }
        }
        catch(e : Exception){
            println("mypeapsexception"+ e)
        }
    }

    /**
     * Each button handler sets the applicability level, requests the signed-in user's assets with
     * section, floor and zone all "0", then highlights its own button (selected background, white
     * text) and dims the other two.
     */
    private fun mSectionClick() {
        applicablefor = "1"
        peapsService.getAssetSubmissionList(this,applicablefor,"0","0","0",myPreference.userId,false,requireView().findViewById(R.id.Progress_bar))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).setBackgroundResource(R.drawable.bg_button_peap_selected)
        requireView().findViewById<TextView>(R.id.txt_peaps_section).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).setBackgroundResource(R.drawable.bg_button_peap_unselected)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor).setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setBackgroundResource(R.drawable.bg_button_peap_unselected)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone).setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))

    }

    private fun mFloorClick() {
        applicablefor = "2"
        peapsService.getAssetSubmissionList(this,applicablefor,"0","0","0",myPreference.userId,false,requireView().findViewById(R.id.Progress_bar))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).setBackgroundResource(R.drawable.bg_button_peap_unselected)
        requireView().findViewById<TextView>(R.id.txt_peaps_section).setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).setBackgroundResource(R.drawable.bg_button_peap_selected)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setBackgroundResource(R.drawable.bg_button_peap_unselected)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone).setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))

    }

    private fun mZoneClick() {
        applicablefor = "3"
        peapsService.getAssetSubmissionList(this,applicablefor,"0","0","0",myPreference.userId,false,requireView().findViewById(R.id.Progress_bar))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).setBackgroundResource(R.drawable.bg_button_peap_unselected)
        requireView().findViewById<TextView>(R.id.txt_peaps_section).setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).setBackgroundResource(R.drawable.bg_button_peap_unselected)
        requireView().findViewById<TextView>(R.id.txt_peaps_floor).setTextColor(ContextCompat.getColor(requireContext(), R.color.peaps_btn_text_color))
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).setBackgroundResource(R.drawable.bg_button_peap_selected)
        requireView().findViewById<TextView>(R.id.txt_peaps_zone).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

    }

    /**
     * Opens the update screen for the tapped row. The position comes from the adapter and indexes
     * the same list the adapter shows.
     */
    override fun onItemClick(position: Int) {
        val rosterItem = mRosterListNew[position]
        val updateIntentBundle = Bundle()
        // Each field is turned into a string, so a null field is passed as the text "null".
        updateIntentBundle.putString(KEY_PEAPSTYPE, rosterItem.applicableFor.toString())
        updateIntentBundle.putString(KEY_PEAPSSECTIONID, rosterItem.sectionId.toString())
        updateIntentBundle.putString(KEY_PEAPSFLOORID, rosterItem.levelId.toString())
        updateIntentBundle.putString(KEY_PEAPSZONEID, rosterItem.zoneId.toString())
        updateIntentBundle.putString("rosterid", rosterItem.id.toString())
        // Marks the item as not submitted for the update screen.
        updateIntentBundle.putBoolean("issubmitted",false)
        Activity.launchWithBundle(
            requireContext(),
            AssetUpdateActivity::class.java,
            updateIntentBundle
        )
    }

    /**
     * Receives asset results for every query in this fragment, so the last response to arrive is
     * the one shown.
     */
    override fun assetSubmissionList(assetList: ArrayList<MasterAsset>?) {
        try {
            // The list is cleared first. On an empty result the rows are hidden rather than
            // refreshed, and the empty message is shown in their place.
            mRosterListNew.clear()
            // A null list throws here. The empty catch below swallows it, leaving the list cleared
            // and the screen unchanged.
            if(assetList!!.size > 0){
                requireView().findViewById<RecyclerView>(R.id.rescyclerview_list_peaps).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
                mRosterListNew.addAll(assetList)
                mAdapter.notifyDataSetChanged()
            }
            else{
                requireView().findViewById<RecyclerView>(R.id.rescyclerview_list_peaps).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_empty).setText("No Assets Found")
            }
        }
        catch (e: Exception) {
        }
    }

    override fun peapsectionList(lstSections: ArrayList<HashMap<String, String>>?) {
        // Keeps the service's list object itself. The section spinner listener indexes it by
        // position.
        mPeapSectionList = lstSections!!
    }

    override fun peapfloorList(lstQuadrants: ArrayList<HashMap<String, String>>?) {
        // Replaces the floor rows used by the floor spinner listener. A null list throws, with no
        // catch here.
        mPeapFloorList = lstQuadrants!!
    }

    override fun peapQuadrantList(lstQuadrants: ArrayList<HashMap<String, String>>?) {

    }

    override fun peapZoneList(lstLevels: ArrayList<HashMap<String, String>>?) {
        // The parameter holds zone rows for the zone spinner, despite its name.
        mPeapZoneList = lstLevels!!
    }

}
