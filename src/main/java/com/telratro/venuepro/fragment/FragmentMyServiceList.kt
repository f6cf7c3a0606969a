package com.telratro.venuepro.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cbs.com.bmr.Utilities.MyActivity

import com.telratro.venuepro.R
import com.telratro.venuepro.activities.CreateTicketNewActivity
import com.telratro.venuepro.activities.MyServiceDetailsActivity
import com.telratro.venuepro.adapter.TicketAdapter
import com.telratro.venuepro.api.TodoListServices
import com.telratro.venuepro.callbacks.TicketsCallback
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.Tickets
import com.telratro.venuepro.presenter.IEventNames
import com.telratro.venuepro.presenter.ITicketList
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.util.Comparator

/**
 * The fragment is its own receiver for ticket and event results, the adapter's item-click
 * callback, and the click listener for the filter icon and the create button.
 */
class FragmentMyServiceList : Fragment(), ITicketList, TicketsCallback, IEventNames,
    View.OnClickListener {

    /**
     * Assigned in onCreateView, and every later use dereferences it with !!, so no code path may
     * reach it before the view is created.
     */
    var TodoListServices: TodoListServices? = null
    private lateinit var mServicelistadapter: TicketAdapter
    /**
     * Passed by reference to TicketAdapter, so edits here appear on screen only after
     * notifyDataSetChanged.
     */
    private val mStockList: ArrayList<Tickets> = ArrayList()
    /**
     * Holds the tickets from the last ticketList call in delivery order, before sorting.
     */
    private val mStockListNew: ArrayList<Tickets> = ArrayList()
    /**
     * Event choices appended by EventList; spinner position p maps to index p - 1 here because
     * position 0 is a placeholder.
     */
    private val mEventList: ArrayList<CommonDropDown> = ArrayList()
    /**
     * Event id sent with each list request; 0 means no event is chosen.
     */
    private var eventDetailId: Int = 0
    /**
     * The dialog highlights "all" for 0, "event" for 1, and "general" for any other value,
     * including null; tapping the selected option again sets it to null.
     */
    private var filterBy: Int? = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        TodoListServices = TodoListServices()
        // Needs an attached fragment, since context!! throws otherwise.
        TodoListServices!!.TodoListServicesnew(context!!)

        return inflater.inflate(R.layout.fragmwnt_myservice, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The first load uses the defaults filterBy 0 and eventDetailId 0, and its result arrives
        // through ticketList.
        TodoListServices!!.getMyServiceList(
            this,
            requireView().findViewById(R.id.Progress_bar),
            filterBy!!,
            eventDetailId
        )
        TodoListServices!!.getEventNameList(this)


        // The adapter gets this fragment as its callback, which is how taps reach onItemClick.
        mServicelistadapter = context?.let { TicketAdapter(it, mStockList, this) }!!

        // Must run after the adapter is assigned above, because initRecyclerView attaches
        // mServicelistadapter.
        initRecyclerView()
        initCallbacks()


    }

    private fun initCallbacks() {
        requireView().findViewById<ImageView>(R.id.img_filter)
            .setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(
            R.id.fab_task_create
        ).setOnClickListener(this)
    }


    private fun initRecyclerView() {
        // A LinearLayoutManager with only a context lays the rows out vertically.
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).layoutManager =
            LinearLayoutManager(context)

        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).apply {
            adapter = mServicelistadapter
            requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).isNestedScrollingEnabled
        }


    }

    /**
     * Handles only the two views registered in initCallbacks; any other id falls through the when
     * with no action.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.fab_task_create -> {
                context?.let {
                    // Opens ticket creation without any extras.
                    MyActivity.launch(
                        it,
                        CreateTicketNewActivity::class.java
                    )
                }
            }
            R.id.img_filter -> {
                showFilterDialog()
            }
        }
    }

    private fun showFilterDialog() {
        // Empties the displayed list when the dialog opens. It is refilled either by the close
        // handler from mStockListNew or by the next ticketList response after Apply.
        mStockList.clear()


        val dialog: Dialog =
            context?.let { Dialog(it) }!!
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_servicelist_filters)

        // Copies the window's current attributes, then stretches width and height to fill the
        // screen.
        val lp = WindowManager.LayoutParams()
        val window = dialog.window!!
        lp.copyFrom(window.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp

        val imgFilter: ImageView =
            dialog.findViewById<ImageView>(2131362456)
        val filterApply: TextView = dialog.findViewById(R.id.tv_apply)
        // The event choice is reset each time the dialog opens, so a previous event selection
        // carries over only if the user picks it again.
        eventDetailId = 0;
        var filterAll: TextView = dialog.findViewById<TextView>(R.id.tv_all)
        var filterEvent: TextView = dialog.findViewById<TextView>(R.id.tv_event)
        var filterGeneral: TextView = dialog.findViewById<TextView>(R.id.txt_general)
        var spinnerEvent: Spinner = dialog.findViewById<Spinner>(R.id.event_spinner)
        var LayoutEvent: LinearLayout = dialog.findViewById<LinearLayout>(R.id.layout_event)
        var FilterReset: TextView = dialog.findViewById<TextView>(R.id.tv_reset)

        // Restores the highlight from the filterBy saved last time; a null value lands in the else
        // branch and shows "general" as selected.
        when (filterBy) {
            0 -> {
                filterAll.setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterAll.setTextColor(Color.parseColor("#3D8C9A"))
                filterEvent.setBackgroundResource(R.drawable.dialog_hold1)
                filterEvent.setTextColor(Color.parseColor("#808494"))
                filterGeneral.setTextColor(Color.parseColor("#808494"))
                filterGeneral.setBackgroundResource(R.drawable.dialog_hold1)
                LayoutEvent.setVisibility(View.GONE)
            }
            1 -> {

                filterAll.setBackgroundResource(R.drawable.dialog_hold1)
                filterAll.setTextColor(Color.parseColor("#808494"))
                filterEvent.setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterEvent.setTextColor(Color.parseColor("#3D8C9A"))
                filterGeneral.setBackgroundResource(R.drawable.dialog_hold1)
                filterGeneral.setTextColor(Color.parseColor("#808494"))
                LayoutEvent.setVisibility(View.VISIBLE)


            }

            else -> {

                filterAll.setBackgroundResource(R.drawable.dialog_hold1)
                filterAll.setTextColor(Color.parseColor("#808494"))
                filterEvent.setBackgroundResource(R.drawable.dialog_hold1)
                filterEvent.setTextColor(Color.parseColor("#808494"))
                filterGeneral.setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterGeneral.setTextColor(Color.parseColor("#3D8C9A"))
                LayoutEvent.setVisibility(View.GONE)
            }
        }

        // Spinner entries are the placeholder followed by event names, so events [A, B] become
        // ["Select Event Name", A, B].
        val spinnerdata: ArrayList<String?> = ArrayList()
        spinnerdata.add("Select Event Name")

        // Destructures each CommonDropDown into its first two components; only the name reaches
        // the spinner.
        for ((id, Name) in mEventList) {
            var hashMap: HashMap<String, String?> = HashMap()
            hashMap.put("id", id.toString())
            hashMap.put("Name", Name)
            spinnerdata.add(Name)
        }

        // The spinner inflates rows from custom_spinner_item and writes each string into the view
        // with the same id.
        spinnerEvent.adapter = ArrayAdapter(
            context!!,
            R.layout.custom_spinner_item, R.id.custom_spinner_item,
            spinnerdata
        )

        // Each filter option toggles between selected and cleared
        filterAll.setOnClickListener {
            // Tapping "all" while it is selected clears every highlight and sets filterBy to null;
            // otherwise it selects "all" and hides the event picker.
            if (filterBy == 0) {
                filterAll.setBackgroundResource(R.drawable.dialog_hold1)
                filterAll.setTextColor(Color.parseColor("#808494"))
                filterEvent.setBackgroundResource(R.drawable.dialog_hold1)
                filterEvent.setTextColor(Color.parseColor("#808494"))
                filterGeneral.setBackgroundResource(R.drawable.dialog_hold1)
                filterGeneral.setTextColor(Color.parseColor("#808494"))
                LayoutEvent.setVisibility(View.GONE)
                filterBy = null
            } else {
                filterAll.setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterAll.setTextColor(Color.parseColor("#3D8C9A"))
                filterEvent.setBackgroundResource(R.drawable.dialog_hold1)
                filterEvent.setTextColor(Color.parseColor("#808494"))
                filterGeneral.setBackgroundResource(R.drawable.dialog_hold1)
                filterGeneral.setTextColor(Color.parseColor("#808494"))
                LayoutEvent.setVisibility(View.GONE)
                filterBy = 0
            }
        }

        // "Event" is the only option that shows the layout holding the event spinner.
        filterEvent.setOnClickListener {
            if (filterBy == 1) {
                filterAll.setBackgroundResource(R.drawable.dialog_hold1)
                filterAll.setTextColor(Color.parseColor("#808494"))
                filterEvent.setBackgroundResource(R.drawable.dialog_hold1)
                filterEvent.setTextColor(Color.parseColor("#808494"))
                filterGeneral.setBackgroundResource(R.drawable.dialog_hold1)
                filterGeneral.setTextColor(Color.parseColor("#808494"))
                LayoutEvent.setVisibility(View.GONE)
                filterBy = null
            } else {
                filterAll.setBackgroundResource(R.drawable.dialog_hold1)
                filterAll.setTextColor(Color.parseColor("#808494"))
                filterEvent.setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterEvent.setTextColor(Color.parseColor("#3D8C9A"))
                filterGeneral.setBackgroundResource(R.drawable.dialog_hold1)
                filterGeneral.setTextColor(Color.parseColor("#808494"))
                LayoutEvent.setVisibility(View.VISIBLE)
                filterBy = 1
            }
        }

        filterGeneral.setOnClickListener {
            // Works like the other two options, using the value 2.
            if (filterBy == 2) {
                filterAll.setBackgroundResource(R.drawable.dialog_hold1)
                filterAll.setTextColor(Color.parseColor("#808494"))
                filterEvent.setBackgroundResource(R.drawable.dialog_hold1)
                filterEvent.setTextColor(Color.parseColor("#808494"))
                filterGeneral.setBackgroundResource(R.drawable.dialog_hold1)
                filterGeneral.setTextColor(Color.parseColor("#808494"))
                LayoutEvent.setVisibility(View.GONE)
                filterBy = null
            } else {
                filterAll.setBackgroundResource(R.drawable.dialog_hold1)
                filterAll.setTextColor(Color.parseColor("#808494"))
                filterEvent.setBackgroundResource(R.drawable.dialog_hold1)
                filterEvent.setTextColor(Color.parseColor("#808494"))
                filterGeneral.setBackgroundResource(R.drawable.dialog_hold1_selected)
                filterGeneral.setTextColor(Color.parseColor("#3D8C9A"))
                LayoutEvent.setVisibility(View.GONE)
                filterBy = 2
            }
        }




        spinnerEvent.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                view: View?, position: Int, p3: Long
            ) {
                // Only maps a position once events exist. For example, position 2 selects
                // mEventList[1].id, and position 0 resets the id to 0.
                if (mEventList != null && mEventList.size > 0) {

                    // Position 0 is the "Select Event Name" placeholder
                    if (position == 0) {
                        eventDetailId = 0
                    } else {
                        eventDetailId = mEventList[position - 1].id!!
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }

        // Clears every highlight and sets filterBy to null but leaves eventDetailId unchanged;
        // Apply then zeroes it because filterBy is not 1.
        FilterReset.setOnClickListener {

            filterAll.setBackgroundResource(R.drawable.dialog_hold1)
            filterAll.setTextColor(Color.parseColor("#808494"))
            filterEvent.setBackgroundResource(R.drawable.dialog_hold1)
            filterEvent.setTextColor(Color.parseColor("#808494"))
            filterGeneral.setBackgroundResource(R.drawable.dialog_hold1)
            filterGeneral.setTextColor(Color.parseColor("#808494"))
            LayoutEvent.setVisibility(View.GONE)
            filterBy = null
        }

        // Restores the last loaded list, sorted by status, and closes the dialog
        imgFilter.setOnClickListener {

            // Sorts a copy by the natural order of status, so mStockListNew keeps its delivery
            // order for the next restore.
            val sortedList = mStockListNew.toMutableList()
            sortedList.sortWith(object : Comparator<Tickets> {
                override fun compare(o1: Tickets, o2: Tickets): Int {
                    return o1.status.compareTo(o2.status)
                }

                override fun equals(other: Any?): Boolean {
                    return false
                }

            })
            // mStockList was emptied when the dialog opened, so this refills it rather than adding
            // duplicates.
            mStockList.addAll(sortedList)

            mServicelistadapter.notifyDataSetChanged()
            dialog.dismiss()
        }


        filterApply.setOnClickListener {
            // An event id is sent only with the event filter; every other choice requests with 0.
            if (filterBy != 1) {
                eventDetailId = 0

            }

            // Starts a new load; the list stays empty until ticketList replaces both lists with
            // the response.
            TodoListServices!!.getMyServiceList(
                this,
                requireView().findViewById(R.id.Progress_bar),
                filterBy!!,
                eventDetailId
            )

            dialog.dismiss()

        }
        // Cancelling with back or a tap outside runs the same restore as the close icon, so the
        // list is never left empty.
        dialog.setOnCancelListener { imgFilter.callOnClick() }
        dialog.show()


    }

    /**
     * Replaces the display with the tickets sorted ascending by status, notifies the adapter, then
     * stores the unsorted input in mStockListNew for dialog restores. The tickets!! call requires
     * a non-null argument.
     */
    override fun ticketList(tickets: ArrayList<Tickets>?) {


        mStockList.clear()

        // sortedWith returns a new list and is stable, so tickets with equal status keep their
        // delivery order.
        var sortedList = tickets!!.sortedWith(object : Comparator<Tickets> {
            override fun compare(o1: Tickets, o2: Tickets): Int {
                return o1.status.compareTo(o2.status)
            }

            override fun equals(other: Any?): Boolean {
                return false
            }

        })


        mStockList.addAll(sortedList)
        for (tickets in mStockList) {
            println("Stock list" + mStockList)
        }

        mServicelistadapter.notifyDataSetChanged()

        mStockListNew.clear()
        mStockListNew.addAll(tickets)
    }

    override fun getEventNameList(eventNameList: ArrayList<CommonDropDown>?, selctedId: String?) {
        TODO("Not yet implemented")
    }


    /**
     * Status lists are accepted and ignored here.
     */
    override fun ticketStatusList(tickets: ArrayList<Tickets>?) {

    }

    /**
     * The position indexes mStockList, and the ticket is passed as a Parcelable under the key
     * "selectedticket". An out-of-range position, or any other exception, is caught and printed
     * instead of opening the details screen.
     */
    override fun onItemClick(position: Int) {

        try {
            val tickets = mStockList[position]
            val bundle = Bundle()
            bundle.putParcelable("selectedticket", tickets)
            context?.let { MyActivity.launch1(it, MyServiceDetailsActivity::class.java, bundle) }
        } catch (e: Exception) {
            println("Exceptionticket" + e)
        }

    }

    override fun EventList(response: ArrayList<CommonDropDown>?) {
        // Appends on every call, so repeated deliveries add to the event list rather than replace
        // it; a null response leaves it unchanged.
        response?.let { mEventList.addAll(it) }
    }

}
