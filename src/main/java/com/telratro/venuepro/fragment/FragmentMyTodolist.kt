package com.telratro.venuepro.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cbs.com.bmr.Utilities.MyActivity
import com.telratro.venuepro.R
import com.telratro.venuepro.activities.TodoListUpdateActivity
import com.telratro.venuepro.adapter.MytodoListAdapter
import com.telratro.venuepro.api.TodoListServices
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.callbacks.WrapContentLinearLayoutManager
import com.telratro.venuepro.model.apiDataModel.TodolistResponse
import com.telratro.venuepro.presenter.IMyTodoList
import kotlinx.android.synthetic.main.fragment_todolist.*
import java.util.Comparator

class FragmentMyTodolist : Fragment(), IMyTodoList, MytodoListAdapter.TodoListEditCallback, View.OnClickListener {

    /**
     * Built in onViewCreated over mTodoList. Every change to mTodoList in this fragment is
     * followed by notifyDataSetChanged on it.
     */
    private lateinit var mtodolistadapter: MytodoListAdapter
    /**
     * The rows on screen. This list is only changed in place (clear, add, addAll, sortWith,
     * reverse) and is never reassigned. Positions handed to onEditClick index into it, so they
     * follow its current filtered and sorted order.
     */
    private var mTodoList = ArrayList<TodolistResponse>()
    /**
     * Event-filtered result of the last load, in descending id order. Only Mytodolist writes it.
     * btn_done, img_apply, btn_reset and clearFilter all copy from it.
     */
    private var mTodoListNew = ArrayList<TodolistResponse>()
    /**
     * Set in onCreateView. onViewCreated dereferences it with !!, so it must be created there
     * first.
     */
    var TodoListServices: TodoListServices? = null
    /**
     * Read only in Mytodolist, for eventdetailid.
     */
    private var myPreference: MyPreference? = null
    /**
     * Working status selection while the dialog is open: codes "1" to "8" as strings. Each code
     * appears at most once because a chip adds its code only when absent. Because of that, a size
     * of 8 means every status is chosen.
     */
    var selected_status = java.util.ArrayList<String>()
    /**
     * Status selection as it was when the dialog opened. showFilterDialog points it at the
     * previous selected_status object and then gives selected_status a new list, so chip taps
     * inside the dialog leave this one untouched.
     */
    var sel_status = java.util.ArrayList<String>()
    /**
     * Priority selection as it was when the dialog opened. It follows the same snapshot rule as
     * sel_status, with codes "1" to "5".
     */
    var sel_priority = java.util.ArrayList<String>()
    /**
     * Working priority selection in the dialog, with codes "1" to "5", each held at most once. A
     * size of 5 means every priority is chosen.
     */
    var selected_priority = java.util.ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        TodoListServices = TodoListServices()
        TodoListServices!!.TodoListServicesnew(requireContext())

        myPreference = MyPreference(requireContext())

        // attachToRoot is false: the fragment's container attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_todolist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the load. The tasks come back through Mytodolist, and the Progress_bar view is
        // passed to the service along with the callback.
        TodoListServices!!.getMytodoList(this, Progress_bar!!)

        // The adapter starts over mTodoList, which is still empty at this point. context?.let
        // followed by !! throws if the fragment has no context.
        mtodolistadapter = context?.let { MytodoListAdapter(it, mTodoList, this) }!!

        // initRecyclerView installs mtodolistadapter, so it has to run after the adapter is
        // assigned on the line above.
        initRecyclerView()
        initCallbacks()

    }

    private fun initCallbacks() {

        // Both views route to onClick: img_filter opens the filter dialog and tx_clear calls
        // clearFilter.
        img_filter.setOnClickListener(this)
        tx_clear.setOnClickListener(this)

        floating_fliter_icon.setOnClickListener(this)
    }

    private fun initRecyclerView() {

        // The RecyclerView gets a WrapContentLinearLayoutManager built with the fragment's
        // context.
        recyclerview_todolist.layoutManager = WrapContentLinearLayoutManager(context)
        recyclerview_todolist.adapter = mtodolistadapter
        recyclerview_todolist.isNestedScrollingEnabled

    }

    /**
     * Receives the loaded tasks. If the fragment is not visible when the result arrives, the whole
     * body is skipped, so mTodoList, mTodoListNew and the screen keep their previous contents.
     */
    override fun Mytodolist(todolists: java.util.ArrayList<TodolistResponse>?) {

        if (isVisible) {

            mTodoList.clear()

            val mytodolist: MutableList<TodolistResponse> = todolists!!.toMutableList()

            // Sorting by id ascending and then reversing gives descending ids. For example, ids 4,
            // 12, 9 become 4, 9, 12 and then 12, 9, 4.
            mytodolist.sortWith(object : Comparator<TodolistResponse> {
                override fun compare(arg0: TodolistResponse?, arg1: TodolistResponse?): Int {
                    return arg0!!.id.compareTo(arg1!!.id)
                }

                override fun equals(other: Any?): Boolean {
                    return false
                }

            })
            mytodolist.reverse()

            // Here mTodoList holds the full sorted result only briefly. Lines further down replace
            // it with the event-filtered list.
            mTodoList.addAll(mytodolist)

            // keep only the tasks of the selected event; without a selected event all are kept
            val newtodolist = ArrayList<TodolistResponse>()
            // i advances once per loop pass, so mTodoList.get(i) is the same element as mytodo.
            // Changing the loop without keeping the two in step would add the wrong tasks.
            var i = 0
            for (mytodo: TodolistResponse in mTodoList) {

                if (myPreference!!.eventdetailid != null) {
                    if (myPreference!!.eventdetailid != ""){

                        if (myPreference!!.eventdetailid != "0"){

                            // The match is a string comparison against eventDetailId.toString().
                            // For example, a stored value "12" with tasks whose eventDetailId is
                            // 12, 7 and 12 keeps the first and third tasks, in their sorted order.
                            if (myPreference!!.eventdetailid.equals(mytodo.eventDetailId.toString())){
                                newtodolist.add(mTodoList.get(i))
                            }
                        } else {
                            newtodolist.add(mTodoList.get(i))
                        }

                    } else {
                        newtodolist.add(mTodoList.get(i))
                    }

                } else {
                    newtodolist.add(mTodoList.get(i))
                }

                i++
            }

            // An empty result makes view9 visible. The list is still updated below, so the adapter
            // shows zero rows.
            if (newtodolist.size == 0){
                view9.visibility = View.VISIBLE
            }

            mTodoList.clear()

            mTodoList.addAll(newtodolist)
            // Clearing the recycled view pool drops cached row views before the data change is
            // announced. Rows are then created and bound afresh instead of being taken from the
            // pool.
            recyclerview_todolist.recycledViewPool.clear()
            mtodolistadapter.notifyDataSetChanged()

            mTodoListNew.clear()
            // mTodoListNew receives the event-filtered list built above.
            // The dialog filters, clearFilter and reset all rebuild mTodoList from this copy.
            mTodoListNew.addAll(newtodolist)


        }

    }

    override fun onEditClick(position: Int) {
        val todolistresponse = mTodoList[position] as TodolistResponse

        val b = Bundle()
        // "Id" and "projectname" are always written. Every other key is written only when its
        // field is non-null, so the receiving screen finds those keys absent rather than null.
        b.putInt("Id", todolistresponse.id)
        if (todolistresponse.eventName != null) {
            // Several keys differ from their fields: "EventId" carries eventName, "projectownerid"
            // carries strProjectOwner, "typeid" carries strType and "assigneename" carries
            // strAssignee. The reader of the Bundle must use these exact key strings.
            b.putString("EventId", todolistresponse.eventName)
        }

        b.putString("projectname", todolistresponse.projectName)
        if (todolistresponse.subProjectName != null) {
            b.putString("subprojectname", todolistresponse.subProjectName)
        }
        if (todolistresponse.moduleName != null) {
            b.putString("Modulename", todolistresponse.moduleName)
        }
        if (todolistresponse.taskName != null) {
            b.putString("taskname", todolistresponse.taskName)
        }
        if (todolistresponse.strAssignee != null) {
            b.putString("assigneename", todolistresponse.strAssignee)
        }

        if (todolistresponse.assignee != null) {
            b.putString("assignee", todolistresponse.assignee)
        }
        if (todolistresponse.startDate != null) {
            b.putString("startdate", todolistresponse.startDate)
        }
        if (todolistresponse.duedate != null) {
            b.putString("duedate", todolistresponse.duedate)
        }
        if (todolistresponse.endDate != null) {
            b.putString("enddate", todolistresponse.endDate)
        }

        if (todolistresponse.strProjectOwner != null) {
            b.putString("projectownerid", todolistresponse.strProjectOwner)
        }

        if (todolistresponse.strPriority != null) {
            b.putString("priorityname", todolistresponse.strPriority)
        }

        if (todolistresponse.strStatus != null) {
            b.putString("statusname", todolistresponse.strStatus)
        }
        if (todolistresponse.strType != null) {
            b.putString("typeid", todolistresponse.strType)
        }
        if (todolistresponse.description != null) {
            b.putString("description", todolistresponse.description)
        }
        if (todolistresponse.departmentName != null) {
            b.putString("department", todolistresponse.departmentName)
        }


        // When the fragment has no context, nothing is launched; the log call below still runs.
        getContext()?.let {
            MyActivity.launchWithBundle(
                it, TodoListUpdateActivity::class.java, b
            )
        }

        // Writes strType at error level under the tag "typekey".
        Log.e("typekey", "" + todolistresponse.strType)

    }

    /**
     * Dispatches on the clicked view's id; v is dereferenced with !!.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_filter -> {
                showFilterDialog()

            }
            R.id.tx_clear -> {

                clearFilter()
            }

        }
    }

    /**
     * Clearing empties all four selection lists and restores the list of the selected event in
     * descending id order. The event filter from loading is already part of that copy.
     */
    private fun clearFilter() {
        // Hiding ll_filter marks that no status or priority filter is active. btn_done and
        // img_apply show it again when a selection is applied.
        ll_filter.visibility = View.GONE
        mTodoList.clear()
        // These lists are emptied in place, unlike in the dialog, where they are replaced. If
        // sel_status and selected_status point to the same list, clearing either empties both.
        sel_status.clear()
        selected_status.clear()
        sel_priority.clear()
        selected_priority.clear()

        mTodoList.addAll(mTodoListNew)

        mTodoList.sortWith(object : Comparator<TodolistResponse> {
            override fun compare(arg0: TodolistResponse, arg1: TodolistResponse): Int {
                return arg0.id!!.compareTo(arg1.id!!)
            }

            override fun equals(other: Any?): Boolean {
                return false
            }

        })
        mTodoList.reverse()

        // The view pool is dropped before notifying, so no cached row views from the filtered list
        // are reused.
        recyclerview_todolist.recycledViewPool.clear()
        mtodolistadapter.notifyDataSetChanged()

    }

    /**
     * Each call builds a new Dialog and wires new listeners. The listeners capture the dialog's
     * chip views but read and replace the fragment's selection fields, so the selection outlives
     * the dialog. Opening, toggling and then btn_done or img_apply is the normal order.
     */
    private fun showFilterDialog() {
        // Throws if the fragment has no context, because of the !! after context?.let.
        val dialog = context?.let { Dialog(it) }!!
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_todolist_filter1)

        val window = dialog.window
        val wlp = WindowManager.LayoutParams()
        // The current window attributes are copied, width and height are set to MATCH_PARENT, and
        // the copy is written back. Only the write-back on window.attributes applies the
        // full-screen size.
        wlp.copyFrom(window!!.attributes)

        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT

        window.attributes = wlp

        val img_apply: ImageView? = dialog.findViewById<ImageView>(R.id.img_apply)

        val txt_hold: TextView? = dialog.findViewById<TextView>(R.id.txt_hold)
        val txt_ongoing: TextView? = dialog.findViewById<TextView>(R.id.txt_ongoing)
        val txt_feedback: TextView? = dialog.findViewById<TextView>(R.id.txt_feedback)
        val txt_resolved: TextView? = dialog.findViewById<TextView>(R.id.txt_resolved)
        val txt_cancelled: TextView? = dialog.findViewById<TextView>(R.id.txt_cancelled)
        val txt_closed: TextView? = dialog.findViewById<TextView>(R.id.txt_closed)
        val txt_reopen: TextView? = dialog.findViewById<TextView>(R.id.txt_reopen)
        val txt_open: TextView? = dialog.findViewById<TextView>(R.id.txt_open)
        val btn_done: TextView? = dialog.findViewById<TextView>(R.id.btn_done)

        val txt_low: TextView? = dialog.findViewById<TextView>(R.id.txt_low)
        val txt_normal: TextView? = dialog.findViewById<TextView>(R.id.txt_normal)
        val txt_high: TextView? = dialog.findViewById<TextView>(R.id.txt_high)
        val txt_urgent: TextView? = dialog.findViewById<TextView>(R.id.txt_urgent)
        val txt_immediate: TextView? = dialog.findViewById<TextView>(R.id.txt_immediate)

        val txt_all_status: TextView? = dialog.findViewById<TextView>(R.id.txt_all_status)

        val btn_reset: TextView? = dialog.findViewById<TextView>(R.id.btn_reset)

        // Snapshot step. If the last applied selection was {"2","5"}, sel_status now refers to
        // that same list. The next lines point selected_status at a new empty list, so later taps
        // cannot alter the snapshot.
        if (selected_status.size > 0) {
            sel_status = selected_status
        } else {
            sel_status = java.util.ArrayList()
        }

        if (selected_priority.size > 0) {
            sel_priority = selected_priority
        } else {
            sel_priority = java.util.ArrayList()
        }

        selected_status = java.util.ArrayList()
        selected_priority = java.util.ArrayList()

        val txt_all_priority: TextView? = dialog.findViewById<TextView>(R.id.txt_all_priority)

        // The "all" chips start highlighted only when the snapshot holds every code: 5 priorities
        // or 8 statuses. Sizes equal distinct codes because no code is ever stored twice.
        if (sel_priority.size == 5) {
            txt_all_priority!!.setTextColor(Color.parseColor("#3D8C9A"))
            txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)

        }

        if (sel_status.size == 8) {
            txt_all_status!!.setTextColor(Color.parseColor("#3D8C9A"))
            txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
        }

        // Rebuilds selected_status from the snapshot in code order and highlights the matching
        // chips. The pairs are "1" open, "2" feedback, "3" reopen, "4" hold, "5" ongoing, "6"
        // resolved, "7" cancelled and "8" closed. Codes outside this set are not carried over.
        if (sel_status.contains("1")) {

            selected_status.add("1")

            txt_open!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_open.setTextColor(Color.parseColor("#3D8C9A"))

        }

        if (sel_status.contains("2")) {

            selected_status.add("2")

            txt_feedback!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_feedback.setTextColor(Color.parseColor("#3D8C9A"))

        }
        if (sel_status.contains("3")) {

            selected_status.add("3")

            txt_reopen!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_reopen.setTextColor(Color.parseColor("#3D8C9A"))

        }

        if (sel_status.contains("4")) {

            selected_status.add("4")

            txt_hold!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_hold.setTextColor(Color.parseColor("#3D8C9A"))

        }
        if (sel_status.contains("5")) {

            selected_status.add("5")

            txt_ongoing!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_ongoing.setTextColor(Color.parseColor("#3D8C9A"))

        }
        if (sel_status.contains("6")) {

            selected_status.add("6")

            txt_resolved!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_resolved.setTextColor(Color.parseColor("#3D8C9A"))

        }
        if (sel_status.contains("7")) {

            selected_status.add("7")

            txt_cancelled!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_cancelled.setTextColor(Color.parseColor("#3D8C9A"))

        }
        if (sel_status.contains("8")) {

            selected_status.add("8")

            txt_closed!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_closed.setTextColor(Color.parseColor("#3D8C9A"))

        }
        // The same rebuild for priorities: "1" low, "2" normal, "3" high, "4" urgent and "5"
        // immediate.
        if (sel_priority.contains("1")) {

            selected_priority.add("1")

            txt_low!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_low.setTextColor(Color.parseColor("#3D8C9A"))

        }
        if (sel_priority.contains("2")) {

            selected_priority.add("2")

            txt_normal!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_normal.setTextColor(Color.parseColor("#3D8C9A"))

        }
        if (sel_priority.contains("3")) {

            selected_priority.add("3")

            txt_high!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_high.setTextColor(Color.parseColor("#3D8C9A"))

        }
        if (sel_priority.contains("4")) {

            selected_priority.add("4")

            txt_urgent!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_urgent.setTextColor(Color.parseColor("#3D8C9A"))

        }
        if (sel_priority.contains("5")) {

            selected_priority.add("5")

            txt_immediate!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_immediate.setTextColor(Color.parseColor("#3D8C9A"))

        }


        // The decision rests on the count alone. With fewer than 5 codes, for example {"2"}, the
        // selection becomes "1" to "5" and every priority chip is highlighted. With exactly 5, it
        // becomes empty and every chip returns to the plain style. A new list is assigned, so
        // sel_priority keeps the snapshot.
        txt_all_priority!!.setOnClickListener {
            if (selected_priority.size != 5) {
                selected_priority = java.util.ArrayList()

                selected_priority.add("1")
                selected_priority.add("2")
                selected_priority.add("3")
                selected_priority.add("4")
                selected_priority.add("5")

                txt_low!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_low.setTextColor(Color.parseColor("#3D8C9A"))
                txt_normal!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_normal.setTextColor(Color.parseColor("#3D8C9A"))
                txt_high!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_high.setTextColor(Color.parseColor("#3D8C9A"))
                txt_urgent!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_urgent.setTextColor(Color.parseColor("#3D8C9A"))
                txt_immediate!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_immediate.setTextColor(Color.parseColor("#3D8C9A"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
            } else {
                selected_priority = java.util.ArrayList()

                txt_low!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_low.setTextColor(Color.parseColor("#808494"))
                txt_normal!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_normal.setTextColor(Color.parseColor("#808494"))
                txt_high!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_high.setTextColor(Color.parseColor("#808494"))
                txt_urgent!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_urgent.setTextColor(Color.parseColor("#808494"))
                txt_immediate!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_immediate.setTextColor(Color.parseColor("#808494"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))
            }

        }

        // The same all-or-nothing toggle for the 8 status codes. A partial selection such as
        // {"1","4"} becomes all eight; a full selection becomes empty.
        txt_all_status!!.setOnClickListener {
            if (selected_status.size != 8) {
                selected_status = java.util.ArrayList()

                selected_status.add("1")
                selected_status.add("2")
                selected_status.add("3")
                selected_status.add("4")
                selected_status.add("5")
                selected_status.add("6")
                selected_status.add("7")
                selected_status.add("8")

                txt_open!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_open.setTextColor(Color.parseColor("#3D8C9A"))
                txt_feedback!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_feedback.setTextColor(Color.parseColor("#3D8C9A"))
                txt_reopen!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_reopen.setTextColor(Color.parseColor("#3D8C9A"))
                txt_hold!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_hold.setTextColor(Color.parseColor("#3D8C9A"))
                txt_ongoing!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_ongoing.setTextColor(Color.parseColor("#3D8C9A"))
                txt_cancelled!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_cancelled.setTextColor(Color.parseColor("#3D8C9A"))
                txt_resolved!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_resolved.setTextColor(Color.parseColor("#3D8C9A"))
                txt_closed!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_closed.setTextColor(Color.parseColor("#3D8C9A"))
                txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
            } else {
                selected_status = java.util.ArrayList()

                txt_open!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_open.setTextColor(Color.parseColor("#808494"))
                txt_feedback!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_feedback.setTextColor(Color.parseColor("#808494"))
                txt_reopen!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_reopen.setTextColor(Color.parseColor("#808494"))
                txt_hold!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_hold.setTextColor(Color.parseColor("#808494"))
                txt_ongoing!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_ongoing.setTextColor(Color.parseColor("#808494"))
                txt_cancelled!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_cancelled.setTextColor(Color.parseColor("#808494"))
                txt_resolved!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_resolved.setTextColor(Color.parseColor("#808494"))
                txt_closed!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_closed.setTextColor(Color.parseColor("#808494"))
                txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }

        }

        // Reset empties the working lists and the snapshots alike, so the next opening of the
        // dialog starts with nothing highlighted. It then restores the whole event-filtered list,
        // hides ll_filter and closes the dialog without a separate apply.
        btn_reset!!.setOnClickListener {

            txt_low!!.setBackgroundResource(R.drawable.dialog_hold1)
            txt_low.setTextColor(Color.parseColor("#808494"))
            txt_normal!!.setBackgroundResource(R.drawable.dialog_hold1)
            txt_normal.setTextColor(Color.parseColor("#808494"))
            txt_high!!.setBackgroundResource(R.drawable.dialog_hold1)
            txt_high.setTextColor(Color.parseColor("#808494"))
            txt_urgent!!.setBackgroundResource(R.drawable.dialog_hold1)
            txt_urgent.setTextColor(Color.parseColor("#808494"))
            txt_immediate!!.setBackgroundResource(R.drawable.dialog_hold1)
            txt_immediate.setTextColor(Color.parseColor("#808494"))
            txt_all_priority!!.setBackgroundResource(R.drawable.dialog_hold1)
            txt_all_priority.setTextColor(Color.parseColor("#808494"))
            selected_status = java.util.ArrayList()
            selected_priority = java.util.ArrayList()
            sel_status = java.util.ArrayList()
            sel_priority = java.util.ArrayList()

            txt_open!!.setBackgroundResource(R.drawable.dialog_hold1)
            txt_open.setTextColor(Color.parseColor("#808494"))
            txt_feedback!!.setBackgroundResource(R.drawable.dialog_hold1)
            txt_feedback.setTextColor(Color.parseColor("#808494"))
            txt_reopen!!.setBackgroundResource(R.drawable.dialog_hold1)
            txt_reopen.setTextColor(Color.parseColor("#808494"))
            txt_hold!!.setBackgroundResource(R.drawable.dialog_hold1)
            txt_hold.setTextColor(Color.parseColor("#808494"))
            txt_ongoing!!.setBackgroundResource(R.drawable.dialog_hold1)
            txt_ongoing.setTextColor(Color.parseColor("#808494"))
            txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1)
            txt_all_status.setTextColor(Color.parseColor("#808494"))
            txt_resolved!!.setBackgroundResource(R.drawable.dialog_hold1)
            txt_resolved.setTextColor(Color.parseColor("#808494"))
            txt_cancelled!!.setBackgroundResource(R.drawable.dialog_hold1)
            txt_cancelled.setTextColor(Color.parseColor("#808494"))
            txt_closed!!.setBackgroundResource(R.drawable.dialog_hold1)
            txt_closed.setTextColor(Color.parseColor("#808494"))
            ll_filter.visibility = View.GONE
            mTodoList.clear()
            mTodoList.addAll(mTodoListNew)

            mTodoList.sortWith(object : Comparator<TodolistResponse> {
                override fun compare(arg0: TodolistResponse, arg1: TodolistResponse): Int {
                    return arg0.id!!.compareTo(arg1.id!!)
                }

                override fun equals(other: Any?): Boolean {
                    return false
                }

            })
            mTodoList.reverse()

            recyclerview_todolist.recycledViewPool.clear()
            mtodolistadapter.notifyDataSetChanged()


            dialog.dismiss()
        }

        // Applies a filter and closes the dialog. The selection it uses is settled by the
        // assignments below, and the matching comes from mTodoListNew, never from the already
        // filtered mTodoList.
        img_apply!!.setOnClickListener {
            dialog.dismiss()
            mTodoList.clear()

            // fall back to the selection the dialog was opened with, or to none
            if (sel_status.size!=0){
                selected_status = java.util.ArrayList()
                // After this assignment both names refer to one list object. The next time the
                // dialog opens, it snapshots that object again.
                selected_status = sel_status
            } else {
                selected_status = java.util.ArrayList()
            }

            if (sel_priority.size!=0){
                selected_priority = java.util.ArrayList()
                selected_priority = sel_priority
            } else {
                selected_priority = java.util.ArrayList()
            }


            // Matching rules: with both kinds chosen, a task must match one status and one
            // priority. With only one kind, that kind alone decides. Status is compared as is and
            // priority by its toString form. For example, statuses {"1","5"} with priority {"4"}
            // keep a task with status "5" and priority 4, but drop status "5" with priority 2.
            if (selected_status.size > 0 || selected_priority.size > 0) {
                ll_filter.visibility = View.VISIBLE

                for (mytodo: TodolistResponse in mTodoListNew) {

                    if (selected_status.size > 0 && selected_priority.size > 0) {

                        if (selected_status.contains(mytodo.status) && selected_priority.contains(
                                mytodo.priority.toString()
                            )
                        ) {
                            mTodoList.add(mytodo)
                        }
                    } else if (selected_status.size > 0 && selected_status.contains(mytodo.status)) {
                        mTodoList.add(mytodo)
                    } else if (selected_priority.size > 0 && selected_priority.contains(
                            mytodo.priority.toString()
                        )
                    ) {
                        mTodoList.add(mytodo)
                    }

                }

            } else {
                // With nothing selected, the full event-filtered list returns and the filter bar
                // is hidden.
                ll_filter.visibility = View.GONE
                mTodoList.addAll(mTodoListNew)
            }

            // Filtering keeps the snapshot's order, and this ascending sort followed by reverse
            // gives descending ids again.
            mTodoList.sortWith(object : Comparator<TodolistResponse> {
                override fun compare(arg0: TodolistResponse, arg1: TodolistResponse): Int {
                    return arg0.id!!.compareTo(arg1.id!!)
                }

                override fun equals(other: Any?): Boolean {
                    return false
                }

            })
            mTodoList.reverse()

            recyclerview_todolist.recycledViewPool.clear()
            mtodolistadapter.notifyDataSetChanged()

            dialog.dismiss()

        }
        // Toggles status "1". Adding it highlights the chip, and if it brings the count to 8 (for
        // example from seven other codes), the "all" chip lights up too. Removing it always
        // returns the "all" chip to the plain style, since fewer than 8 codes remain.
        txt_open!!.setOnClickListener {

            if (!selected_status.contains("1")) {
                selected_status.add("1")

                txt_open.setTextColor(Color.parseColor("#3D8C9A"))

                txt_open!!.setBackgroundResource(R.drawable.dialog_hold1_selected)

                if (selected_status.size == 8) {
                    txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("1")) {
                    var num_to_remove = "1"
                    selected_status.remove(num_to_remove)
                }

                txt_open!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_open.setTextColor(Color.parseColor("#808494"))


                txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))

            }

        }


        // Toggles status "2" under the same rules as txt_open, including the "all" chip check at a
        // count of 8.
        txt_feedback!!.setOnClickListener {
            if (!selected_status.contains("2")) {
                selected_status.add("2")

                txt_feedback!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_feedback.setTextColor(Color.parseColor("#3D8C9A"))

                if (selected_status.size == 8) {
                    txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("2")) {
                    var num_to_remove = "2"
                    selected_status.remove(num_to_remove)
                }

                txt_feedback!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_feedback.setTextColor(Color.parseColor("#808494"))

                txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))

            }

        }

        // Toggles status "3"; adding or removing it updates the chip and the "all" chip as for
        // txt_open.
        txt_reopen!!.setOnClickListener {
            if (!selected_status.contains("3")) {
                selected_status.add("3")

                txt_reopen!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_reopen.setTextColor(Color.parseColor("#3D8C9A"))

                if (selected_status.size == 8) {
                    txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("3")) {
                    var num_to_remove = "3"
                    selected_status.remove(num_to_remove)
                }

                txt_reopen!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_reopen.setTextColor(Color.parseColor("#808494"))

                txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))

            }
        }


        // Toggles status "4"; the "all" chip lights up only when this addition makes the count 8.
        txt_hold!!.setOnClickListener {
            if (!selected_status.contains("4")) {
                selected_status.add("4")

                txt_hold!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_hold.setTextColor(Color.parseColor("#3D8C9A"))

                if (selected_status.size == 8) {
                    txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("4")) {
                    var num_to_remove = "4"
                    selected_status.remove(num_to_remove)
                }

                txt_hold!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_hold.setTextColor(Color.parseColor("#808494"))

                txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))

            }
        }

        // Toggles status "5" with the same add, remove and "all" chip handling.
        txt_ongoing!!.setOnClickListener {
            if (!selected_status.contains("5")) {
                selected_status.add("5")

                txt_ongoing!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_ongoing.setTextColor(Color.parseColor("#3D8C9A"))

                if (selected_status.size == 8) {
                    txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("5")) {
                    var num_to_remove = "5"
                    selected_status.remove(num_to_remove)
                }

                txt_ongoing!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_ongoing.setTextColor(Color.parseColor("#808494"))

                txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))

            }
        }

        // This chip toggles status "7", not "6", which matches the pairing used when the dialog
        // opens and highlights chips from the snapshot.
        txt_cancelled!!.setOnClickListener {
            if (!selected_status.contains("7")) {
                selected_status.add("7")

                txt_cancelled!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_cancelled.setTextColor(Color.parseColor("#3D8C9A"))

                if (selected_status.size == 8) {
                    txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("7")) {
                    var num_to_remove = "7"
                    selected_status.remove(num_to_remove)
                }

                txt_cancelled!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_cancelled.setTextColor(Color.parseColor("#808494"))

                txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))

            }
        }

        // This chip toggles status "6", matching the initial pairing of txt_resolved with "6".
        txt_resolved!!.setOnClickListener {

            if (!selected_status.contains("6")) {
                selected_status.add("6")

                txt_resolved!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_resolved.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 8) {
                    txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("6")) {
                    var num_to_remove = "6"
                    selected_status.remove(num_to_remove)
                }

                txt_resolved!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_resolved.setTextColor(Color.parseColor("#808494"))

                txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))

            }
        }

        // Toggles status "8", the last status code; any removal un-highlights the "all" chip.
        txt_closed!!.setOnClickListener {
            if (!selected_status.contains("8")) {
                selected_status.add("8")

                txt_closed!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_closed.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 8) {
                    txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {

                if (selected_status.contains("8")) {
                    var num_to_remove = "8"
                    selected_status.remove(num_to_remove)
                }
                txt_closed!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_closed.setTextColor(Color.parseColor("#808494"))

                txt_all_status!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))


            }


        }

        // Toggles priority "1". Adding it highlights the chip, and if that brings the count to 5
        // the "all" priority chip lights up as well. Removing it always returns the "all" chip to
        // the plain style.
        txt_low!!.setOnClickListener {

            if (!selected_priority.contains("1")) {
                selected_priority.add("1")

                txt_low!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_low.setTextColor(Color.parseColor("#3D8C9A"))

                if (selected_priority.size == 5) {
                    txt_all_priority!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))

                }
            } else {
                if (selected_priority.contains("1")) {
                    var num_to_remove = "1"
                    selected_priority.remove(num_to_remove)
                }

                txt_low!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_low.setTextColor(Color.parseColor("#808494"))

                txt_all_priority!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))

            }

        }

        // Toggles priority "2" with the same rules as txt_low.
        txt_normal!!.setOnClickListener {

            if (!selected_priority.contains("2")) {
                selected_priority.add("2")

                txt_normal!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_normal.setTextColor(Color.parseColor("#3D8C9A"))

                if (selected_priority.size == 5) {
                    txt_all_priority!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))

                }
            } else {
                if (selected_priority.contains("2")) {
                    var num_to_remove = "2"
                    selected_priority.remove(num_to_remove)
                }

                txt_normal!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_normal.setTextColor(Color.parseColor("#808494"))

                txt_all_priority!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))

            }

        }

        // Toggles priority "3"; the "all" priority chip follows the count of 5.
        txt_high!!.setOnClickListener {

            if (!selected_priority.contains("3")) {
                selected_priority.add("3")

                txt_high!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_high.setTextColor(Color.parseColor("#3D8C9A"))

                if (selected_priority.size == 5) {
                    txt_all_priority!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))

                }
            } else {
                if (selected_priority.contains("3")) {
                    var num_to_remove = "3"
                    selected_priority.remove(num_to_remove)
                }

                txt_high!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_high.setTextColor(Color.parseColor("#808494"))

                txt_all_priority!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))

            }

        }

        // Toggles priority "4" with the same add, remove and "all" chip handling.
        txt_urgent!!.setOnClickListener {

            if (!selected_priority.contains("4")) {
                selected_priority.add("4")

                txt_urgent!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_urgent.setTextColor(Color.parseColor("#3D8C9A"))

                if (selected_priority.size == 5) {
                    txt_all_priority!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))

                }
            } else {
                if (selected_priority.contains("4")) {
                    var num_to_remove = "4"
                    selected_priority.remove(num_to_remove)
                }

                txt_urgent!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_urgent.setTextColor(Color.parseColor("#808494"))

                txt_all_priority!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))

            }


        }

        // Toggles priority "5", the last priority code, under the same rules.
        txt_immediate!!.setOnClickListener {

            if (!selected_priority.contains("5")) {
                selected_priority.add("5")

                txt_immediate!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_immediate.setTextColor(Color.parseColor("#3D8C9A"))

                if (selected_priority.size == 5) {
                    txt_all_priority!!.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))

                }
            } else {
                if (selected_priority.contains("5")) {
                    var num_to_remove = "5"
                    selected_priority.remove(num_to_remove)
                }


                txt_immediate!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_immediate.setTextColor(Color.parseColor("#808494"))

                txt_all_priority!!.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))

            }

        }

        // Applies the toggles exactly as they stand in selected_status and selected_priority.
        // Those lists stay as the fragment's selection, so the next opening of the dialog
        // snapshots them. Because every pass starts from mTodoListNew, widening works: going from
        // {"1"} to {"1","2"} shows the tasks of both statuses.
        btn_done!!.setOnClickListener {

            mTodoList.clear()

            // Uses the same matching rules as img_apply. A task that matches nothing is simply
            // left out, and an empty result leaves the list empty with ll_filter still shown.
            if (selected_status.size > 0 || selected_priority.size > 0) {
                ll_filter.visibility = View.VISIBLE


                for (mytodo: TodolistResponse in mTodoListNew) {

                    if (selected_status.size > 0 && selected_priority.size > 0) {

                        if (selected_status.contains(mytodo.status) && selected_priority.contains(
                                mytodo.priority.toString()
                            )
                        ) {
                            mTodoList.add(mytodo)
                        }
                    } else if (selected_status.size > 0 && selected_status.contains(mytodo.status)) {
                        mTodoList.add(mytodo)
                    } else if (selected_priority.size > 0 && selected_priority.contains(
                            mytodo.priority.toString()
                        )
                    ) {
                        mTodoList.add(mytodo)
                    }

                }

            } else {
                ll_filter.visibility = View.GONE
                mTodoList.addAll(mTodoListNew)
            }

            mTodoList.sortWith(object : Comparator<TodolistResponse> {
                override fun compare(arg0: TodolistResponse, arg1: TodolistResponse): Int {
                    return arg0.id!!.compareTo(arg1.id!!)
                }

                override fun equals(other: Any?): Boolean {
                    return false
                }

            })

            mTodoList.reverse()

            // The view pool is dropped before notifying, so rows are rebuilt for the newly
            // filtered list.
            recyclerview_todolist.recycledViewPool.clear()
            mtodolistadapter.notifyDataSetChanged()

            dialog.dismiss()

        }

        // Shown only after every listener is wired. setCancelable(true) lets the back button close
        // the dialog without filtering. Any toggles made before that remain in selected_status and
        // selected_priority, because those names already point to the dialog's new lists.
        dialog.show()
    }
}
