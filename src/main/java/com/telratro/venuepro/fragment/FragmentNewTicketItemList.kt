/*
 * Shows a list of tickets handed in by a parent screen and opens a ticket for update when its row
 * is tapped. newInstance sets the ticket list and the isActiveTicket flag, and onSaveInstanceState
 * and onCreate carry both across recreation. When the view is built, initRecyclerView sets up the
 * list and a scroll listener, then populateData fills the adapter's list or shows the empty text.
 * The flag picks which of four ticket screens' shared refresh layout the scroll listener toggles.
 */
package com.telratro.venuepro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telratro.venuepro.R
import com.telratro.venuepro.activities.UpdateTicketActivity
import com.telratro.venuepro.adapter.TicketAdapter
import com.telratro.venuepro.callbacks.TicketsCallback
import com.telratro.venuepro.model.apiDataModel.Tickets
import com.telratro.venuepro.utils.Activity

class FragmentNewTicketItemList : Fragment(), TicketsCallback {
    private var mAdapter: TicketAdapter? = null
    private var mHistoryLayoutManager: LinearLayoutManager? = null
    /**
     * Full list received from newInstance or from restored state. mTicketList is the copy that the
     * adapter and onItemClick index into.
     */
    private var mTicketAllList: ArrayList<Tickets> = ArrayList()
    private var mTicketList: ArrayList<Tickets> = ArrayList()
    /**
     * The values 1, 2, 3 and 4 select FragmentActiveTickets, FragmentClosedTickets,
     * FragmentCreatedTickets and FragmentMyTickets in the scroll listener. Any other value leaves
     * every refresh layout alone.
     */
    var isActiveTicket: Int = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Restored values override anything set before, and a missing list key keeps the
            // current list.
            savedInstanceState.getParcelableArrayList<Tickets>("ticketAllList")?.let { mTicketAllList = it }
            isActiveTicket = savedInstanceState.getInt("isActiveTicket", isActiveTicket)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("ticketAllList", mTicketAllList)
        outState.putInt("isActiveTicket", isActiveTicket)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ticketlist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        populateData()
    }

    /**
     * The list is set on a field and kept in the saved instance state, so a fragment recreated
     * by the system gets it back.
     */
    companion object {
        fun newInstance(
            ticketsArrayList: ArrayList<Tickets>,
            isActiveTicket: Int
        ): FragmentNewTicketItemList {
            val fragment = FragmentNewTicketItemList()
            fragment.mTicketAllList = ticketsArrayList
            fragment.isActiveTicket = isActiveTicket
            return fragment
        }
    }

    private fun populateData() {
        // With at least one ticket, the recycler is shown and rebuilt from mTicketAllList with a
        // fresh adapter. With none, the recycler is hidden and txt_empty is shown instead.
        if (mTicketAllList != null && mTicketAllList.size > 0) {
            requireView().findViewById<RecyclerView>(R.id.recyclerview_tickets).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_empty).visibility = View.GONE
            mTicketList.clear()
            mTicketList.addAll(mTicketAllList)
            mAdapter = TicketAdapter(requireContext(), mTicketList,
                this)
            requireView().findViewById<RecyclerView>(R.id.recyclerview_tickets)
                .setAdapter(mAdapter)
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerview_tickets).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.txt_empty).visibility = View.VISIBLE
        }
    }

    private fun initRecyclerView() {
        mHistoryLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_tickets).layoutManager =
            mHistoryLayoutManager
        // mAdapter is still null when the view is first created; populateData attaches the real
        // adapter right after this.
        requireView().findViewById<RecyclerView>(R.id.recyclerview_tickets)
            .setAdapter(mAdapter)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_tickets)
            .isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerview_tickets).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_tickets)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Pull-to-refresh in the parent is enabled only while item 0 is fully visible.
                    // If the list is scrolled so item 2 is first, the position is 2 and refresh
                    // turns off; back at the top it is 0 and refresh turns on. The matching
                    // parent's static mRefreshLayout must already be set, or the !! throws.
                    if (isActiveTicket == 1) {
                        FragmentActiveTickets.mRefreshLayout!!.isEnabled =
                            mHistoryLayoutManager!!.findFirstCompletelyVisibleItemPosition() == 0
                    } else if (isActiveTicket == 2) {
                        FragmentClosedTickets.mRefreshLayout!!.isEnabled =
                            mHistoryLayoutManager!!.findFirstCompletelyVisibleItemPosition() == 0
                    } else if (isActiveTicket == 3) {
                        FragmentCreatedTickets.mRefreshLayout!!.isEnabled =
                            mHistoryLayoutManager!!.findFirstCompletelyVisibleItemPosition() == 0
                    } else if (isActiveTicket == 4) {
                        FragmentMyTickets.mRefreshLayout!!.isEnabled =
                            mHistoryLayoutManager!!.findFirstCompletelyVisibleItemPosition() == 0
                    }
                }
            })
    }

    override fun onItemClick(position: Int) {
        val bundle = Bundle()
        val selectedticket = mTicketList[position]
        // Tickets with status 3 are not opened. Any other status launches UpdateTicketActivity
        // with the ticket parcelled under selectedticket.
        if(selectedticket.status!=3) {
            bundle.putParcelable("selectedticket", selectedticket)
            Activity.launchWithBundle(
                requireContext(),
                UpdateTicketActivity::class.java,
                bundle
            )
        }
    }

}
