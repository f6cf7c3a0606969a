/*
 * Shows the user's tickets for one department, optionally narrowed to one event, inside a child
 * fragment. TicketService loads the departments, the ticket list and the event names, and reports
 * back through ticketDepartmentCategory, ticketList and getEventNameList. ticketList stores the
 * full response in mEventTicketList, then either filters it by the chosen or stored event or shows
 * it directly. The Filter and populateData both write mTicketList, sort it newest id first, and
 * replace the child fragment in R.id.container. A swipe refresh, the queued run callback and
 * department changes all reload the tickets with the current department id.
 */
package com.telratro.venuepro.fragment

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.Spinner

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.androidbuts.multispinnerfilter.KeyPairBoolData
import com.androidbuts.multispinnerfilter.SingleSpinnerListener
import com.androidbuts.multispinnerfilter.SingleSpinnerSearch
import com.telratro.venuepro.R
import com.telratro.venuepro.api.TicketService
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.callbacks.FragmentCallback
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.MasterDepartment
import com.telratro.venuepro.model.apiDataModel.Tickets
import com.telratro.venuepro.presenter.ITicketDepartment
import com.telratro.venuepro.presenter.ITicketList
import com.telratro.venuepro.utils.RoundedCornerDrawable
import com.wang.avi.AVLoadingIndicatorView

import java.util.Collections
import java.util.Comparator

class FragmentClosedTickets() : Fragment(),View.OnClickListener,
    ITicketList,ITicketDepartment,SwipeRefreshLayout.OnRefreshListener,Runnable,Filterable,FragmentCallback{
    /**
     * Created in onViewCreated; eventdetailid from it decides whether the event picker is hidden
     * and which event is applied by default.
     */
    private var myPreference: MyPreference?=null
    /**
     * Department id sent with every ticket request; 0 is used when the spinner's first entry is
     * chosen.
     */
    var sDepartmentId=0
    var ticketService: TicketService?=null
    /**
     * Id of the event picked in the search spinner, or "" when none; it takes priority over the
     * stored event when a new ticket list arrives.
     */
    var selectedEvent=""
    private var mDepartmentList: ArrayList<CommonDropDown> = arrayListOf()
    private var mTicketList: ArrayList<Tickets> = arrayListOf()
    /**
     * Unfiltered copy of the last ticket response; the filter always searches this list, so
     * narrowing by one event never loses the other tickets.
     */
    private var mEventTicketList: ArrayList<Tickets> = arrayListOf()
    private var mEventNameList: ArrayList<KeyPairBoolData> = arrayListOf()
    private var mTicketAllList: ArrayList<Tickets> = arrayListOf()
    private var flag = 1

    companion object {
        /**
         * Static field visible from Java as a plain field, so it holds the refresh layout of the
         * most recently created instance.
         */
        @JvmField
        var mRefreshLayout: SwipeRefreshLayout?=null
    }
    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        val view=inflater.inflate(R.layout.fragment_ticket_list, container, false)
        return view
    }

    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        ticketService=TicketService(requireContext())
        val editCardBackground=
            RoundedCornerDrawable(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blurColorWhite
                ),
                2,
                ContextCompat.getColor(requireContext(),R.color.label),
                10f
            )
        requireView().findViewById<LinearLayout>(R.id.ll_event).setBackgroundDrawable(editCardBackground as Drawable?)
        requireView().findViewById<LinearLayout>(R.id.ll_dept).setBackgroundDrawable(editCardBackground as Drawable?)
        myPreference= MyPreference(requireContext())
        mRefreshLayout=requireView().findViewById<SwipeRefreshLayout?>(R.id.refresh)
        // A stored event id other than "0" hides the event picker, since the ticket list is then
        // filtered to that event automatically.
        if(myPreference!!.eventdetailid!="0"){
            requireView().findViewById<LinearLayout>(R.id.ll_event).visibility=View.GONE
        }
        ticketService!!.getDepartmentList(requireView().findViewById<Spinner>(R.id.departmentSpinner),this,"")
        ticketService!!.getMyTicketsList(this,flag,sDepartmentId,requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))
        ticketService!!.getEventSearchList(requireView().findViewById<SingleSpinnerSearch>(R.id.eventSpinner),this,
            myPreference!!.eventdetailid.toString()
        )
        initCallbacks()
        initRefresh()
        initSpinnerData()
    }

    private fun initSpinnerData() {
        requireView().findViewById<Spinner>(R.id.departmentSpinner).onItemSelectedListener=object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapter: AdapterView<*>?,view: View?,position: Int,id: Long) {
                // Position 0 maps to department id 0, and later positions are shifted by one, so
                // position 3 reads mDepartmentList[2]; nothing happens until the department list
                // has arrived.
                if (mDepartmentList != null && mDepartmentList.size > 0) {
                    sDepartmentId = if (position == 0) {
                        0
                    } else {
                        mDepartmentList[position - 1].id!!
                    }
                    ticketService = TicketService(requireContext())
                    ticketService!!.getMyTicketsList(this@FragmentClosedTickets,flag,sDepartmentId,requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    //Set refresh colours and load tickets once the layout is ready
    private fun initRefresh() {
        requireView().findViewById<SwipeRefreshLayout?>(R.id.refresh).setColorSchemeResources(
            R.color.primary,
            R.color.accent
        )
        // Posting queues run on the refresh layout's message queue, so the ticket request starts
        // once the view has been attached.
        requireView().findViewById<SwipeRefreshLayout?>(R.id.refresh).post(this)
    }

    private fun initCallbacks() {
        requireView().findViewById<SwipeRefreshLayout?>(R.id.refresh).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout?>(R.id.refresh).post(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {

        }
    }

    //get department list
    override fun ticketDepartmentCategory(departmentList: java.util.ArrayList<CommonDropDown>?) {
        mDepartmentList=departmentList!!
    }

    //Ticket list
    override fun ticketList(
        ticketList: java.util.ArrayList<Tickets>?,
    ) {
        if (ticketList != null && ticketList.size > 0) {
            Log.i("vrgtgt", ticketList.size.toString())
            // Both fields point to the same response object here; the filter later replaces
            // mTicketList with a new list, leaving mEventTicketList as the full set.
            mTicketList = ticketList
            mEventTicketList = ticketList
            // A chosen event takes priority over the stored preference event; an empty or null
            // response shows an empty list.
            if (selectedEvent != "")
                filter!!.filter(selectedEvent)
            else if (myPreference!!.eventdetailid != "0") {
                filter!!.filter(myPreference!!.eventdetailid.toString())
            } else {
                populateData()
            }
        } else {
            // A null or empty response still calls populateData, so the child fragment is replaced
            // with an empty list.
            mTicketList = ArrayList()
            mEventTicketList = ArrayList()
            populateData()
        }
    }

    override fun ticketDepartmentList(departmentList: java.util.ArrayList<MasterDepartment>?) {
    }

    override fun ticketStatusList(
        ticketStatusList: java.util.ArrayList<Tickets>?,
    ) {
        TODO("Not yet implemented")
    }

    //To get Event list
    override fun getEventNameList(
        eventNameList: java.util.ArrayList<CommonDropDown>?,
        selectedId: String?,
    ) {
        // Rebuilt on each response so repeated loads do not stack duplicate entries in the
        // spinner.
        mEventNameList.clear()
        var previousEventname=ArrayList<KeyPairBoolData>()
        var eventNames=ArrayList<String>()
        for (commonDropDown in eventNameList!!) {
            val (id, displayName) = commonDropDown
            val event=KeyPairBoolData()
            event.setId(id!!.toLong())
            var eventname=""
            // The display name is split on the regex "- \(" and every segment except the last is
            // rejoined; a name with no match gives one segment, so the loop runs zero times and
            // eventname keeps its initial value.
            val splitz=displayName!!.split(Regex("- \\(")).toTypedArray()
            for (i in 0 until splitz.size-1) {
                if (i == 0) {
                    eventname=splitz[i]
                } else {
                    eventname=eventname+"\\("+splitz[i]
                }
            }
            event.setName(eventname)
            // Only the entry whose id equals a non-"0" selectedId is preselected; a null or "0"
            // selectedId leaves every entry unselected.
            if (selectedId!=null && (selectedId!="0" && id.toString()==selectedId)) {
                event.isSelected=true
            }else{
                event.isSelected=false
            }
            // Entries are kept by first occurrence of each cleaned name, so a later event with the
            // same name is dropped even if it carries the preselected id.
            if(!eventNames.contains(eventname)){
                eventNames.add(eventname)
                previousEventname.add(event)
            }
        }
        mEventNameList.addAll(previousEventname)
        requireView().findViewById<SingleSpinnerSearch>(R.id.eventSpinner)
            .setItems(mEventNameList,object : SingleSpinnerListener {
                override fun onItemsSelected(selectedItem: KeyPairBoolData) {
                    if (mEventNameList != null && mEventNameList.size > 0) {
                        // Recording the id lets a later ticket response reapply this event filter.
                        selectedEvent=selectedItem.getId().toString()
                        filter!!.filter(selectedItem.getId().toString())
                    }
                }

                // Clearing the event restores the full response and shows it again; nothing
                // happens if no tickets were loaded.
                override fun onClear() {
                    if (mEventTicketList != null && mEventTicketList.size > 0) {
                        mTicketList = mEventTicketList
                        selectedEvent=""
                        populateData()
                    }
                }
            })
    }

    override fun onRefresh() {
        ticketService=TicketService(requireContext())
        // Unlike the department listener, this reload passes the refresh layout instead of the
        // progress bar to getMyTicketsList.
        ticketService!!.getMyTicketsList(this,flag,sDepartmentId,requireView().findViewById<SwipeRefreshLayout?>(R.id.refresh))
        requireView().findViewById<SingleSpinnerSearch>(R.id.eventSpinner)
            .setSearchEnabled(true)
        requireView().findViewById<SingleSpinnerSearch>(R.id.eventSpinner)
            .setSearchHint("By Event")
    }

    //To call api call for ticket list
    override fun run() {
        ticketService=TicketService(requireContext())
        // Runs when the posted callback from initRefresh or initCallbacks executes, loading
        // tickets with the current department id.
        ticketService!!.getMyTicketsList(this,flag,sDepartmentId,requireView().findViewById<SwipeRefreshLayout?>(R.id.refresh))
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun populateData() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // Sorts by id ascending and then reverses, giving newest first; for example, ids 3, 7,
            // 5 become 7, 5, 3. The sort is skipped below API 24, so the order is left as received
            // there.
            Collections.sort(mTicketList,Comparator.comparing({ obj: Tickets -> obj.id }, { first: Int?, second: Int? -> Integer.compare(first!!, second!!) }))
            Collections.reverse(mTicketList)
        }
        mTicketAllList.clear()
        // mTicketAllList is a separate list refilled on each call, so the child fragment receives
        // a snapshot rather than mTicketList itself.
        mTicketAllList.addAll(mTicketList)
        launchFragment(FragmentNewTicketItemList.newInstance(mTicketAllList,2),false)
    }

    override fun getFilter(): Filter {

        return object : Filter() {
            /**
             * Android runs performFiltering on a worker thread; an empty query leaves mTicketList
             * as it is, and the results carry that list either way.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString=charSequence.toString()
                if (charString.length!=0) {
                    val mFilterList: ArrayList<Tickets> = ArrayList<Tickets>()
                    if (mEventTicketList != null && mEventTicketList.size > 0) {
                        for (accounts in mEventTicketList) {
                            // Tickets with eventDetailId 0 are never matched by any event filter.
                            if (accounts.eventDetailId != 0 && accounts.eventDetailId.toString() != "0") {
                                val content=accounts.eventDetailId.toString()
                                val str1=charString
                                val length=str1.length
                                var startIndex=0
                                var endIndex=length - 1
                                var startFound=false
                                // Trims characters with code 32 or lower from both ends of the
                                // query, for example " 12 " becomes "12", by moving startIndex
                                // forward and then endIndex back.
                                while (startIndex <= endIndex) {
                                    val startMatch=if (!startFound) str1[startIndex].code <= 32 else str1[endIndex].code <= 32
                                    if (!startFound) {
                                        if (!startMatch) startFound=true else startIndex+=1
                                    } else {
                                        if (!startMatch) break else endIndex--
                                    }
                                }
                                val char=str1.subSequence(startIndex,endIndex+1).toString()
                                // Match is exact string equality on the id, so query "1" does not
                                // match event 12.
                                if (content==char) {
                                    mFilterList.add(accounts)
                                }
                            }
                        }
                        // mTicketList is replaced only when there are source tickets to search;
                        // otherwise the previous list is published unchanged.
                        mTicketList=mFilterList
                    }
                }
                val filterResults=FilterResults()
                filterResults.values=mTicketList
                return filterResults
            }

            @RequiresApi(Build.VERSION_CODES.N)
            override fun publishResults(
                charSequence: CharSequence,filterResults: FilterResults,
            ) {
                // publishResults runs on the main thread, so populateData can replace the child
                // fragment here.
                mTicketList=filterResults.values as ArrayList<Tickets>
                if (mTicketList != null) {
                    populateData()
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun launchFragment(fragment: Fragment?, addToBackStack: Boolean) {
        // Returns early when the fragment is detached, because childFragmentManager is not usable
        // then.
        if(!this.isAdded) return
        val fragmentManager: FragmentManager=childFragmentManager
        val transaction: FragmentTransaction=fragmentManager.beginTransaction()
        // Each call replaces whatever list fragment is in R.id.container instead of stacking a new
        // one.
        transaction.replace(R.id.container,fragment!!,"FragmentTicket")
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        // commitAllowingStateLoss lets the replacement go through even after the state has been
        // saved, for example when a slow response arrives while the screen is going to the
        // background.
        transaction.commitAllowingStateLoss()
    }
}
