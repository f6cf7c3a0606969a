/*
 * Shows candidate matches for one lost-and-found item and posts a return when a match is picked.
 * onCreate reads the intent first because initObjects passes ItemId to getLostMatchList, with this
 * activity as the ILostMatchList callback. Results arrive in LostMatchList, which refills
 * mLostItemList (the list the adapter reads) and switches between the list and a no-match label.
 * Tapping a row's edit action reaches onEditClick, which stores the matched ids in MyPreference
 * and posts return details together with a comma-joined pair of the stored found and lost ids.
 */
package com.telratro.venuepro.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telratro.venuepro.R
import com.telratro.venuepro.adapter.LostMatchListAdapter
import com.telratro.venuepro.api.LostAndFoundServices
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.app.NetworkError
import com.telratro.venuepro.model.apiDataModel.LostMatchListing
import com.telratro.venuepro.model.apiDataModel.ReturnFoundDetails
import com.telratro.venuepro.presenter.ILostMatchList
import com.google.gson.Gson
import com.wang.avi.AVLoadingIndicatorView

import java.util.ArrayList
import java.util.Calendar

class LostMatchListActivity : AppCompatActivity(), View.OnClickListener, ILostMatchList, LostMatchListAdapter.LostItemEditCallback {

    private var myPreference                : MyPreference? = null
    var lostAndFoundServices                : LostAndFoundServices? = null
    private lateinit var mLostItemAdapter        : LostMatchListAdapter
    private lateinit var services           : LostAndFoundServices
    private var mLostItemList          = ArrayList<LostMatchListing>()

    /**
     * Stays 0 when the intent has no extras; Bundle.getInt also returns 0 when the key is missing.
     */
    var ItemId                          : Int? = 0
    var reportbyfistname                : String? = null
    var reportbylastname                : String? = null
    var reportbymobile                  : String? = null
    var isLost                          : Boolean? = null
    var isFound                         : Boolean? = false
    var reportbyaddress1                : String? = null
    var reportbyaddress2                : String? = null
    var reportbyprooftype               : String? = null
    var reportbyproofid                 : String? = null
    var reportbypostal                  : String? = null
    /**
     * Stays 0 unless the intent carries a non-empty peopleGender value.
     */
    var reportbygender                  : Int? = 0
    var reportedBy                      : Int? = 0
    var reportbyphoto                   : String? = null

    // OOCREATE :-
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lost_match_list)

        // Must run before initObjects, which sends the match request using ItemId.
        processBundle()
        initObjects()
        initCallbacks()
        initRecyclerView()
    }

    // PROCESS BUNDLE :-
    private fun processBundle() {
        val extras = intent.extras
        if (extras != null) {
            ItemId                       = extras.getInt("ItemId")
            reportbyfistname             = extras.getString("firstName")
            reportbylastname             = extras.getString("lastName")
            reportbyaddress1             = extras.getString("Address")
            reportbyaddress2             = extras.getString("Address2")
            reportbyprooftype            = extras.getString("ProofType")
            reportbyproofid              = extras.getString("ProofId")
            reportbypostal               = extras.getString("postalCode")
            reportbymobile               = extras.getString("Mobile")
            val gender          = extras.getString("peopleGender")
            if (gender != null && gender.isNotEmpty()) {
                // Parsed with toInt, so a non-numeric value throws NumberFormatException.
                reportbygender               = extras.getString("peopleGender")!!.toInt()
            }
            reportbyphoto                = extras.getString("peoplePhoto")
            reportedBy                   = extras.getInt("reportedBy")
        }
    }

    // RECYCLERVIEW :-
    private fun initRecyclerView() {

        findViewById<RecyclerView>(R.id.recyclerview_lostmatchitem).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview_lostmatchitem).adapter = mLostItemAdapter
        findViewById<RecyclerView>(R.id.recyclerview_lostmatchitem).isNestedScrollingEnabled
    }

    // INIT CALLBACKS :-
    private fun initCallbacks() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)

    }

    //INIT OBJECTS :-
    private fun initObjects() {
        // NetworkError.context is set to this activity before MyPreference, the service and the
        // adapter are built from it.
        NetworkError.context = this
        myPreference           = MyPreference(NetworkError.context)
        lostAndFoundServices    = LostAndFoundServices()
        lostAndFoundServices!!.LostAndFoundServices(NetworkError.context)
        lostAndFoundServices!!.getLostMatchList(this, findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)!!, ItemId)

        // LostMatchList clears and refills this same list object rather than assigning a new one,
        // and then calls notifyDataSetChanged.
        mLostItemAdapter     = NetworkError.context?.let { LostMatchListAdapter(it, mLostItemList, mLostItemList, this) }!!
    }

    // ON CLICK :-
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_back -> {
                onBackPressed()
            }
        }
    }

    //LOST MATCH LIST :-
    override fun LostMatchList(lostMatchList: ArrayList<LostMatchListing>) {
        // An empty result leaves any earlier items in mLostItemList and only swaps the list for
        // the no-match label.
        if (lostMatchList.size > 0) {
            mLostItemList.clear()
            mLostItemList.addAll(lostMatchList)
            mLostItemAdapter.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.recyclerview_lostmatchitem).visibility = View.VISIBLE
            findViewById<TextView>(R.id.nomatch).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.recyclerview_lostmatchitem).visibility = View.GONE
            findViewById<TextView>(R.id.nomatch).visibility = View.VISIBLE
        }
        // Logs the current list as JSON under the tag ProductId, whether or not this result was
        // empty.
        Log.e("ProductId",Gson().toJson(mLostItemList))

    }

    /**
     * Called by the adapter with the tapped row's position. For a found match, the current user is
     * stored as employeeReportedTo and the row id as foundId, and the reporter details from the
     * intent are posted. For a lost match, the row's reporter is stored as returnedTo and the row
     * id as lostId, and the row's own details are posted. In both cases the pair is foundId, a
     * comma, then lostId as an Int: foundId "12" and lostId "7" give "12,7".
     */
    override fun onEditClick(position: Int) {
        val timeInMillis = Calendar.getInstance().timeInMillis
        Calendar.getInstance().timeInMillis = 0L
        val list = mLostItemList[position]


        // selected match is a found report

        if (!list.isLost!! && list.isFound!!) {
            myPreference!!.employeeReportedTo = myPreference!!.userId
            myPreference!!.foundId        = list.id.toString()
            // lostId is whatever was stored earlier, possibly by an earlier lost-match tap; toInt
            // throws if it is not numeric.
            val data = myPreference!!.foundId+","+myPreference!!.lostId.toInt()
            lostAndFoundServices!!.postMatchReturnDetails(ReturnFoundDetails(reportbyfistname,reportbylastname,reportbymobile,reportbygender,reportbyaddress1,reportbyaddress2,reportbyprooftype,reportbyproofid,reportbypostal,"",true,false,reportedBy,0),data)


            // selected match is a lost report
        } else if (list.isLost!! && !list.isFound!!){
            myPreference!!.returnedTo     = list.reportedBy.toString()
            myPreference!!.lostId         = list.id.toString()
            val data = myPreference!!.foundId+","+ myPreference!!.lostId.toInt()
            lostAndFoundServices!!.postMatchReturnDetails(ReturnFoundDetails(list.firstName,list.lastName,list.mobileNumber,list.peopleGender,list.address1,list.address2,list.idProofType,list.idProofNo,"","",true,false,list.reportedBy,0),data)
        }
    }
}
