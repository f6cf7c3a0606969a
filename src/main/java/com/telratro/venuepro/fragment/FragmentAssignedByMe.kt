package com.telratro.venuepro.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cbs.com.bmr.Utilities.MyActivity
import com.telratro.venuepro.R
import com.telratro.venuepro.activities.CreateTodoNewListActivity
import com.telratro.venuepro.activities.TodoListUpdateActivity
import com.telratro.venuepro.adapter.MytodoListAdapter
import com.telratro.venuepro.api.TodoListServices
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.callbacks.WrapContentLinearLayoutManager
import com.telratro.venuepro.model.apiDataModel.TodolistResponse
import com.telratro.venuepro.presenter.IMyTodoList
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.wang.avi.AVLoadingIndicatorView
import java.util.Collections

/**
 * Lists to-do items assigned by the current user. Rows can be narrowed by the stored event-detail
 * id and by a status and priority filter dialog. mTodoList is what is shown, and mTodoListNew is
 * the last response after the event-detail filter.
 */
class FragmentAssignedByMe : Fragment(),
    View.OnClickListener,
    IMyTodoList, MytodoListAdapter.TodoListEditCallback
{
    var TodoListServices: TodoListServices?=null
    // Built in onViewCreated over mTodoList itself. Every handler that changes mTodoList calls
    // notifyDataSetChanged afterwards.
    private lateinit var mtodolistadapter: MytodoListAdapter
    // Read only in Mytodolist, for eventdetailid, which decides whether rows are narrowed to one
    // event detail.
    private var myPreference: MyPreference? = null
    private val mTodoList = ArrayList<TodolistResponse>()
    // Only Mytodolist writes this list. The dialog handlers and clearFilter only read it, so a
    // filter never loses rows permanently: each rebuild starts again from here.
    private val mTodoListNew = ArrayList<TodolistResponse>()

    // Holds the status codes "1" to "8" picked while the dialog is open. Once the dialog closes,
    // it holds the filter that was applied. Each toggle adds a code only when it is absent, so the
    // size is a count of distinct codes.
    var selected_status = ArrayList<String>()
    // Snapshot of selected_status taken when the dialog opens. The cross handler restores it, and
    // reset and clearFilter empty it.
    var sel_status = ArrayList<String>()
    // Snapshot of selected_priority taken when the dialog opens, used in the same way as
    // sel_status.
    var sel_priority = ArrayList<String>()
    // Holds the priority codes "1" to "5" picked in the dialog, with the same add-only-when-absent
    // rule as selected_status.
    var selected_priority = ArrayList<String>()


    // Creates the service and preference helper before inflating. onViewCreated and Mytodolist
    // dereference both with !!.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        TodoListServices= TodoListServices()
        myPreference = MyPreference(requireContext())

        // Prepares the service with the context before any request goes through it in
        // onViewCreated.
        TodoListServices!!.TodoListServicesnew(requireContext())

        return inflater.inflate(R.layout.fragment_assignedbyme, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the request and passes the progress indicator from the inflated layout. The
        // fragment is passed as IMyTodoList, so the result arrives in Mytodolist.
        TodoListServices!!.getAssignedbyme(this, requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))

        // context!! throws if the fragment is detached. Passing this as the edit callback routes
        // row edit taps to onEditClick.
        mtodolistadapter = MytodoListAdapter(context!!, mTodoList, this)
        initCallbacks()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // Each line looks up the same RecyclerView again. A different id here would give a view
        // that has no adapter.
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).layoutManager = WrapContentLinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).adapter = mtodolistadapter
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).isNestedScrollingEnabled = false
        // With no item animator, each notifyDataSetChanged redraws rows directly, without change
        // animations.
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).itemAnimator = null
    }

    // Result callback from the service. When the fragment is not visible the result is dropped,
    // and both lists keep their previous contents. A null list throws at the !!. An empty list
    // hides the RecyclerView but leaves mTodoList and mTodoListNew as they were.
    override fun Mytodolist(todolists: ArrayList<TodolistResponse>?) {
        if (isVisible){
            if (todolists!!.size>0){
                requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).visibility = View.VISIBLE
                mTodoList.clear()
                // sort a copy, newest id first; the received list is kept unsorted
                val sorted = todolists.toMutableList()
                // Sorts by id ascending, and the reverse below makes it descending. Example: ids
                // 3, 9 and 5 sort to 3, 5, 9 and end as 9, 5, 3.
                Collections.sort(sorted, object :Comparator<TodolistResponse> {
                    override fun equals(other: Any?): Boolean {
                        return false
                    }

                    override fun compare(o1: TodolistResponse?, o2: TodolistResponse?): Int {
                        return Integer.compare(o1!!.id, o2!!.id)
                    }
                })
                Collections.reverse(sorted)
                mTodoList.addAll(sorted)
                val data = ArrayList<TodolistResponse>()

                // Event-detail filter. When the stored id is null, empty or "0", every row is
                // kept. Otherwise a row is kept only when eventDetailId.toString() equals the
                // stored string exactly. Example: stored "12" keeps a row with eventDetailId 12
                // and drops 7, while a stored "012" would match nothing.
                for (i in mTodoList.indices){
                    if (myPreference!!.eventdetailid!=null && myPreference!!.eventdetailid!=""
                        && myPreference!!.eventdetailid!="0") {
                        if (myPreference!!.eventdetailid.equals(mTodoList[i].eventDetailId.toString())) {
                            data.add(mTodoList[i])
                        }
                    }else{
                        data.add(mTodoList[i])
                    }
                }

                // Shown when the event-detail filter leaves no rows. The emptied list is still
                // published below.
                if (data.size==0){
                    requireView().findViewById<TextView>(R.id.view8).visibility = View.VISIBLE
                }
                // The sorted full list is replaced by the filtered rows, which keep the
                // id-descending order.
                mTodoList.clear()
                mTodoList.addAll(data)
                // Drops cached row views before the full refresh, so no holder from the previous
                // list is reused.
                requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).recycledViewPool.clear()
                mtodolistadapter.notifyDataSetChanged()
                mTodoListNew.clear()
                // mTodoListNew keeps the received list after the event-detail filter above. The
                // dialog filters, reset and clearFilter rebuild from this list, so they keep the
                // event-detail restriction.
                mTodoListNew.addAll(data)
            }else{
                // Only the list view is hidden. mTodoList, mTodoListNew and the filter bar are
                // left unchanged.
                requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).visibility = View.GONE
            }
        }

    }

    // position indexes mTodoList, the filtered and sorted list the adapter shows, so it names the
    // row that was tapped. Id is always put. projectName is put even when null. Every other field
    // is put only when it is non-null, so its key is then absent from the bundle.
    override fun onEditClick(position: Int) {
        val data = mTodoList[position]

        val b =Bundle()
        b.putInt("Id", data.id)
        data.eventName?.let { b.putString("EventId", it) }
        b.putString("projectname", data.projectName)
        data.subProjectName?.let { b.putString("subprojectname", it) }
        data.moduleName?.let { b.putString("Modulename", it) }
        data.taskName?.let { b.putString("taskname", it) }
        data.strAssignee?.let { b.putString("assigneename", it) }
        data.assignee?.let { b.putString("assignee", it) }
        data.startDate?.let { b.putString("startdate", it) }
        data.duedate?.let { b.putString("duedate", it) }
        data.endDate?.let { b.putString("enddate", it) }
        data.strProjectOwner?.let { b.putString("projectownerid", it) }
        data.strPriority?.let { b.putString("priorityname", it) }
        data.strStatus?.let { b.putString("statusname", it) }
        data.strType?.let { b.putString("typeid", it) }
        data.description?.let { b.putString("description", it)}
        data.departmentName?.let { b.putString("department", it) }

        // When the fragment is detached there is no context, and nothing is launched.
        context?.let { MyActivity.launchWithBundle(it,TodoListUpdateActivity::class.java,b) }
    }



    // Four controls are wired here. The filter image and the floating filter icon both open the
    // same dialog.
    private fun initCallbacks() {
        requireView().findViewById<FloatingActionButton>(R.id.fab_task_create).setOnClickListener(this)
        requireView().findViewById<TextView> (R.id.txt_clear).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_filter).setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.floating_fliter_icon).setOnClickListener(this)
    }

    // v!! throws on a null view. Ids not listed are ignored.
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.fab_task_create -> context?.let { MyActivity.launch(it,CreateTodoNewListActivity::class.java) }
            R.id.txt_clear -> clearFilter()
            R.id.floating_fliter_icon ->  showFilterDialog()
            R.id.img_filter -> showFilterDialog()
        }
    }

    // Clears the filter outside the dialog: it hides the filter bar, empties all four selection
    // lists and shows every row from mTodoListNew.
    private fun clearFilter() {
        requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
        mTodoList.clear()
        sel_status.clear()
        selected_status.clear()
        sel_priority.clear()
        selected_priority.clear()
        mTodoList.addAll(mTodoListNew)
        // Orders by priority and then reverses, so the highest priority comes first. Example:
        // priorities 1, 5, 3 become 5, 3, 1. The sort is stable, so two rows of equal priority end
        // up in the reverse of their mTodoListNew order. The dialog handlers order by id instead.
        Collections.sort(mTodoList, object :Comparator<TodolistResponse> {
            override fun equals(other: Any?): Boolean {
                return false
            }

            override fun compare(o1: TodolistResponse, o2: TodolistResponse): Int {
                return Integer.compare(o1.priority, o2.priority)
            }
        })
        Collections.reverse(mTodoList)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).recycledViewPool.clear()
        mtodolistadapter.notifyDataSetChanged()
    }

    // Builds a new dialog on each call. Its listeners capture the local views, while the
    // selections live in the fields, so they survive between openings.
    private fun showFilterDialog() {
        val dialog = Dialog(context!!)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_todolist_filter1)
        val lp = WindowManager.LayoutParams()
        // Copies the window's current attributes and then widens them to MATCH_PARENT, so the
        // dialog fills the window.
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = lp


        val img_cross: ImageView = dialog.findViewById(R.id.img_cross)
        val txt_hold: TextView = dialog.findViewById(R.id.txt_hold)
        val txt_inprogress: TextView = dialog.findViewById(R.id.txt_inprogress)

        val txt_feedback: TextView = dialog.findViewById(R.id.txt_feedback)
        val txt_resolved: TextView = dialog.findViewById(R.id.txt_resolved)
        val txt_cancelled: TextView = dialog.findViewById(R.id.txt_cancelled)

        val txt_validation: TextView = dialog.findViewById(R.id.txt_validation)
        val txt_reopen: TextView = dialog.findViewById(R.id.txt_reopen)
        val txt_new: TextView = dialog.findViewById(R.id.txt_new)
        val btn_save: TextView = dialog.findViewById(R.id.btn_save)
        val txt_low: TextView = dialog.findViewById(R.id.txt_low)
        val txt_normal: TextView = dialog.findViewById(R.id.txt_normal)
        val txt_high: TextView = dialog.findViewById(R.id.txt_high)
        val txt_urgent: TextView = dialog.findViewById(R.id.txt_urgent)
        val txt_immediate: TextView = dialog.findViewById(R.id.txt_immediate)
        val txt_all_status: TextView = dialog.findViewById(R.id.txt_all_status)
        val txt_reset: TextView = dialog.findViewById(R.id.txt_reset)

        // Snapshot step. When there is a selection, sel_status refers to that same list. The next
        // assignment gives selected_status a fresh list, so sel_status keeps the codes from before
        // the dialog while the toggles edit the new list. Example: selected_status ["4"] becomes
        // sel_status ["4"] and selected_status [].
        if (selected_status.size>0){
            sel_status = selected_status
        }else{
            sel_status = ArrayList()
        }
        if (selected_priority.size>0){
            sel_priority = selected_priority
        }else{
            sel_priority = ArrayList()
        }

        // Both live lists restart empty and are rebuilt below from the snapshots.
        selected_status  = ArrayList()
        selected_priority = ArrayList()

        val txt_all_priority: TextView = dialog.findViewById(R.id.txt_all_priority)

        // The "all" chips start selected only when the snapshot holds every code: 5 for priority,
        // 8 for status. Because codes are never duplicated, the size alone shows that every code
        // is present.
        if (sel_priority!=null && sel_priority.size==5){
            txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
            txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
        }
        if (sel_status!=null && sel_status.size==8){
            txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
            txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
        }



        // Each status code present in the snapshot is added back and its chip is shown selected.
        // Codes map to chips as "1" new, "2" feedback, "3" reopen, "4" hold, "5" inprogress, "6"
        // resolved, "7" cancelled and "8" validation. The checks run in code order, so a snapshot
        // ["5","2"] is rebuilt as ["2","5"].
        if (sel_status!=null &&sel_status.contains("1")){
            selected_status.add("1")
            txt_new.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_new.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status!=null &&sel_status.contains("2")){
             selected_status.add("2")
            txt_feedback.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_feedback.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status!=null &&sel_status.contains("3")){
              selected_status.add("3")
            txt_reopen.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_reopen.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status!=null &&sel_status.contains("4")){
              selected_status.add("4")
            txt_hold.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_hold.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status!=null &&sel_status.contains("5")){
             selected_status.add("5")
            txt_inprogress.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_inprogress.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status!=null &&sel_status.contains("6")){
              selected_status.add("6")
            txt_resolved.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_resolved.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status!=null &&sel_status.contains("7")){
             selected_status.add("7")
            txt_cancelled.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_cancelled.setTextColor(Color.parseColor("#3D8C9A"))
        }
         if (sel_status!=null &&sel_status.contains("8")){
             selected_status.add("8")
            txt_validation.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_validation.setTextColor(Color.parseColor("#3D8C9A"))
        }

        // Same rebuild for priority. "1" to "5" map to the low, normal, high, urgent and immediate
        // chips.
        if (sel_priority!=null &&sel_priority.contains("1")){
            selected_priority.add("1")
            txt_low.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_low.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_priority!=null &&sel_priority.contains("2")){
            selected_priority.add("2")
            txt_normal.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_normal.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_priority!=null &&sel_priority.contains("3")){
            selected_priority.add("3")
            txt_high.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_high.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_priority!=null &&sel_priority.contains("4")){
            selected_priority.add("4")
            txt_urgent.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_urgent.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_priority!=null &&sel_priority.contains("5")){
           selected_priority.add("5")
            txt_immediate.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_immediate.setTextColor(Color.parseColor("#3D8C9A"))
        }



        // Toggles all priorities. When all five are selected, it clears the list and shows every
        // priority chip plain. Otherwise it replaces the list with "1" to "5" and shows them all
        // selected. Example: with ["2"] picked, one tap gives ["1","2","3","4","5"]. A second tap
        // gives [].
        txt_all_priority.setOnClickListener {
            if (selected_priority!= null && selected_priority.size==5) {
                selected_priority = ArrayList()
                txt_low.setBackgroundResource(R.drawable.dialog_hold1)
                txt_low.setTextColor(Color.parseColor("#808494"))
                txt_normal.setBackgroundResource(R.drawable.dialog_hold1)
                txt_normal.setTextColor(Color.parseColor("#808494"))
                txt_high.setBackgroundResource(R.drawable.dialog_hold1)
                txt_high.setTextColor(Color.parseColor("#808494"))
                txt_urgent.setBackgroundResource(R.drawable.dialog_hold1)
                txt_urgent.setTextColor(Color.parseColor("#808494"))
                txt_immediate.setBackgroundResource(R.drawable.dialog_hold1)
                txt_immediate.setTextColor(Color.parseColor("#808494"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))
            }else{
                selected_priority = ArrayList()
                selected_priority.add("1")
                selected_priority.add("2")
                selected_priority.add("3")
                selected_priority.add("4")
                selected_priority.add("5")
                txt_low.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_low.setTextColor(Color.parseColor("#3D8C9A"))
                txt_normal.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_normal.setTextColor(Color.parseColor("#3D8C9A"))
                txt_high.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_high.setTextColor(Color.parseColor("#3D8C9A"))
                txt_urgent.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_urgent.setTextColor(Color.parseColor("#3D8C9A"))
                txt_immediate.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_immediate.setTextColor(Color.parseColor("#3D8C9A"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
            }
        }

        // Same all-or-none toggle for status, with 8 codes instead of 5.
        txt_all_status.setOnClickListener {
            if (selected_status!= null && selected_status.size==8) {
                selected_status = ArrayList()
                txt_new.setBackgroundResource(R.drawable.dialog_hold1)
                txt_new.setTextColor(Color.parseColor("#808494"))
                txt_feedback.setBackgroundResource(R.drawable.dialog_hold1)
                txt_feedback.setTextColor(Color.parseColor("#808494"))
                txt_reopen.setBackgroundResource(R.drawable.dialog_hold1)
                txt_reopen.setTextColor(Color.parseColor("#808494"))
                txt_hold.setBackgroundResource(R.drawable.dialog_hold1)
                txt_hold.setTextColor(Color.parseColor("#808494"))
                txt_inprogress.setBackgroundResource(R.drawable.dialog_hold1)
                txt_inprogress.setTextColor(Color.parseColor("#808494"))
                txt_resolved.setBackgroundResource(R.drawable.dialog_hold1)
                txt_resolved.setTextColor(Color.parseColor("#808494"))
                txt_cancelled.setBackgroundResource(R.drawable.dialog_hold1)
                txt_cancelled.setTextColor(Color.parseColor("#808494"))
                txt_validation.setBackgroundResource(R.drawable.dialog_hold1)
                txt_validation.setTextColor(Color.parseColor("#808494"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }else{
                selected_status = ArrayList()
                selected_status.add("1")
                selected_status.add("2")
                selected_status.add("3")
                selected_status.add("4")
                selected_status.add("5")
                selected_status.add("6")
                selected_status.add("7")
                selected_status.add("8")
                txt_new.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_new.setTextColor(Color.parseColor("#3D8C9A"))
                txt_feedback.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_feedback.setTextColor(Color.parseColor("#3D8C9A"))
                txt_reopen.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_reopen.setTextColor(Color.parseColor("#3D8C9A"))
                txt_hold.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_hold.setTextColor(Color.parseColor("#3D8C9A"))
                txt_inprogress.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_inprogress.setTextColor(Color.parseColor("#3D8C9A"))
                txt_resolved.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_resolved.setTextColor(Color.parseColor("#3D8C9A"))
                txt_cancelled.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_cancelled.setTextColor(Color.parseColor("#3D8C9A"))
                txt_validation.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_validation.setTextColor(Color.parseColor("#3D8C9A"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
            }
        }

        // Reset empties both the live and the snapshot lists, so the next opening starts with
        // nothing picked. It also shows every chip plain, restores all of mTodoListNew ordered by
        // id with the newest first, hides the filter bar and closes the dialog.
        txt_reset.setOnClickListener {
            txt_low.setBackgroundResource(R.drawable.dialog_hold1)
            txt_low.setTextColor(Color.parseColor("#808494"))
            txt_normal.setBackgroundResource(R.drawable.dialog_hold1)
            txt_normal.setTextColor(Color.parseColor("#808494"))
            txt_high.setBackgroundResource(R.drawable.dialog_hold1)
            txt_high.setTextColor(Color.parseColor("#808494"))
            txt_urgent.setBackgroundResource(R.drawable.dialog_hold1)
            txt_urgent.setTextColor(Color.parseColor("#808494"))
            txt_immediate.setBackgroundResource(R.drawable.dialog_hold1)
            txt_immediate.setTextColor(Color.parseColor("#808494"))
            txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
            txt_all_priority.setTextColor(Color.parseColor("#808494"))
            selected_status = ArrayList()
            selected_priority = ArrayList()

            sel_status = ArrayList()
            sel_priority = ArrayList()
            txt_new.setBackgroundResource(R.drawable.dialog_hold1)
            txt_new.setTextColor(Color.parseColor("#808494"))
            txt_feedback.setBackgroundResource(R.drawable.dialog_hold1)
            txt_feedback.setTextColor(Color.parseColor("#808494"))
            txt_reopen.setBackgroundResource(R.drawable.dialog_hold1)
            txt_reopen.setTextColor(Color.parseColor("#808494"))
            txt_hold.setBackgroundResource(R.drawable.dialog_hold1)
            txt_hold.setTextColor(Color.parseColor("#808494"))
            txt_inprogress.setBackgroundResource(R.drawable.dialog_hold1)
            txt_inprogress.setTextColor(Color.parseColor("#808494"))
            txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
            txt_all_status.setTextColor(Color.parseColor("#808494"))
            txt_resolved.setBackgroundResource(R.drawable.dialog_hold1)
            txt_resolved.setTextColor(Color.parseColor("#808494"))
            txt_cancelled.setBackgroundResource(R.drawable.dialog_hold1)
            txt_cancelled.setTextColor(Color.parseColor("#808494"))
            txt_validation.setBackgroundResource(R.drawable.dialog_hold1)
            txt_validation.setTextColor(Color.parseColor("#808494"))
            requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
            mTodoList.clear()
            mTodoList.addAll(mTodoListNew)
            Collections.sort(mTodoList, object :Comparator<TodolistResponse> {
                override fun equals(other: Any?): Boolean {
                    return false
                }

                override fun compare(o1: TodolistResponse, o2: TodolistResponse): Int {
                    return Integer.compare(o1.id, o2.id)
                }
            })
            Collections.reverse(mTodoList)
            requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).recycledViewPool.clear()
             mtodolistadapter.notifyDataSetChanged()
            dialog.dismiss()
        }

        // Closing with the cross puts back the snapshot taken when the dialog opened, for each
        // side. Example: the dialog opened with status {"4"}, then the user also picked "5".
        // Closing restores {"4"}. If the snapshot was empty, the unsaved in-dialog choice for that
        // side is dropped.
        img_cross.setOnClickListener {
            dialog.dismiss()
            mTodoList.clear()
            if (sel_status.size!=0){
                selected_status = ArrayList()
                selected_status = sel_status
            }else{
                selected_status = ArrayList()
            }
            if (sel_priority.size!=0){
                selected_priority = ArrayList()
                selected_priority = sel_priority
            }else{
                selected_priority = ArrayList()
            }
            // After the snapshots are restored, rows are matched exactly as btn_save does. When
            // both sides end up empty, every row is shown and the filter bar is hidden.
            if (selected_status.size > 0 || selected_priority.size > 0) {
                requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility = View.VISIBLE
                for (data in mTodoListNew) {
                    if (selected_status.size>0 && selected_priority.size>0) {
                        if (selected_status.contains(data.status) && selected_priority.contains(data.priority.toString())) {
                            mTodoList.add(data)
                        }
                    }else{
                        if (selected_status.size > 0) {
                            if (selected_status.contains(data.status)) {
                                mTodoList.add(data)
                            }
                        }else{
                            if (selected_priority.size > 0) {
                                if (selected_priority.contains(data.priority.toString())) {
                                    mTodoList.add(data)
                                }
                            }
                        }
                    }
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
                mTodoList.addAll(mTodoListNew)
            }
            // Orders by id with the newest first, the same order Mytodolist uses.
            Collections.sort(mTodoList, object :Comparator<TodolistResponse> {
                override fun equals(other: Any?): Boolean {
                    return false
                }

                override fun compare(o1: TodolistResponse, o2: TodolistResponse): Int {
                    return Integer.compare(o1.id, o2.id)
                }
            })
            Collections.reverse(mTodoList)
            requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).recycledViewPool.clear()
             mtodolistadapter.notifyDataSetChanged()
            dialog.dismiss()
        }
        // Each status chip toggles its own code. Removing a code always shows the "all" chip
        // plain. Adding one shows "all" as selected only when the count reaches 8. Example: seven
        // codes picked plus a tap on the eighth gives size 8, and "all" turns selected.
        txt_new.setOnClickListener {
            if (selected_status!= null && selected_status.contains("1")) {
                if(selected_status.contains("1")){
                    selected_status.remove("1")
                }
                txt_new.setBackgroundResource(R.drawable.dialog_hold1)
                txt_new.setTextColor(Color.parseColor("#808494"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }else{
                selected_status.add("1")
                txt_new.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_new.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size==8){
                    txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            }
        }

        txt_feedback.setOnClickListener {
            if (selected_status!= null && selected_status.contains("2")) {
                if(selected_status.contains("2")){
                    selected_status.remove("2")
                }
                txt_feedback.setBackgroundResource(R.drawable.dialog_hold1)
                txt_feedback.setTextColor(Color.parseColor("#808494"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }else{
                selected_status.add("2")
                txt_feedback.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_feedback.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size==8){
                    txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            }
        }

        txt_reopen.setOnClickListener {
            if (selected_status!= null && selected_status.contains("3")) {
                if(selected_status.contains("3")){
                    selected_status.remove("3")
                }
                txt_reopen.setBackgroundResource(R.drawable.dialog_hold1)
                txt_reopen.setTextColor(Color.parseColor("#808494"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }else{
                selected_status.add("3")
                txt_reopen.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_reopen.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size==8){
                    txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            }
        }


        // This chip toggles code "5". Chip order in the layout code does not follow code order, so
        // check the code string when editing a chip.
        txt_inprogress.setOnClickListener {
            if (selected_status!= null && selected_status.contains("5")) {
                if(selected_status.contains("5")){
                    selected_status.remove("5")
                }
                txt_inprogress.setBackgroundResource(R.drawable.dialog_hold1)
                txt_inprogress.setTextColor(Color.parseColor("#808494"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }else{
                selected_status.add("5")
                txt_inprogress.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_inprogress.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size==8){
                    txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            }
        }

        // This chip toggles code "4", following the same add and remove rule as the other status
        // chips.
        txt_hold.setOnClickListener {
            if (selected_status!= null && selected_status.contains("4")) {
                if(selected_status.contains("4")){
                    selected_status.remove("4")
                }
                txt_hold.setBackgroundResource(R.drawable.dialog_hold1)
                txt_hold.setTextColor(Color.parseColor("#808494"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }else{
                selected_status.add("4")
                txt_hold.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_hold.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size==8){
                    txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            }
        }

        txt_resolved.setOnClickListener {
            if (selected_status!= null && selected_status.contains("6")) {
                if(selected_status.contains("6")){
                    selected_status.remove("6")
                }
                txt_resolved.setBackgroundResource(R.drawable.dialog_hold1)
                txt_resolved.setTextColor(Color.parseColor("#808494"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }else{
                selected_status.add("6")
                txt_resolved.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_resolved.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size==8){
                    txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            }
        }

        txt_cancelled.setOnClickListener {
            if (selected_status!= null && selected_status.contains("7")) {
                if(selected_status.contains("7")){
                    selected_status.remove("7")
                }
                txt_cancelled.setBackgroundResource(R.drawable.dialog_hold1)
                txt_cancelled.setTextColor(Color.parseColor("#808494"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }else{
                selected_status.add("7")
                txt_cancelled.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_cancelled.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size==8){
                    txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            }
        }

        // Code "8" is the last status code. After it is added, the size check can light "all" only
        // when the other seven are also picked.
        txt_validation.setOnClickListener {
            if (selected_status!= null && selected_status.contains("8")) {
                if(selected_status.contains("8")){
                    selected_status.remove("8")
                }
                txt_validation.setBackgroundResource(R.drawable.dialog_hold1)
                txt_validation.setTextColor(Color.parseColor("#808494"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }else{
                selected_status.add("8")
                txt_validation.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_validation.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size==8){
                    txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            }
        }

        // Priority chips follow the same toggle rule. Here "all" turns selected when the count
        // reaches 5.
        txt_low.setOnClickListener {
            if (selected_priority!= null && selected_priority.contains("1")) {
                if(selected_priority.contains("1")){
                    selected_priority.remove("1")
                }
                txt_low.setBackgroundResource(R.drawable.dialog_hold1)
                txt_low.setTextColor(Color.parseColor("#808494"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))
            }else{
                selected_priority.add("1")
                txt_low.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_low.setTextColor(Color.parseColor("#3D8C9A"))
                // Example: with "2" to "5" picked, tapping low adds "1", the size becomes 5 and
                // "all" is shown selected.
                if (selected_priority.size==5){
                    txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
                }
            }
        }

        txt_normal.setOnClickListener {
            if (selected_priority!= null && selected_priority.contains("2")) {
                if(selected_priority.contains("2")){
                    selected_priority.remove("2")
                }
                txt_normal.setBackgroundResource(R.drawable.dialog_hold1)
                txt_normal.setTextColor(Color.parseColor("#808494"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))
            }else{
                selected_priority.add("2")
                txt_normal.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_normal.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_priority.size==5){
                    txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
                }
            }
        }

        txt_high.setOnClickListener {
            if (selected_priority!= null && selected_priority.contains("3")) {
                if(selected_priority.contains("3")){
                    selected_priority.remove("3")
                }
                txt_high.setBackgroundResource(R.drawable.dialog_hold1)
                txt_high.setTextColor(Color.parseColor("#808494"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))
            }else{
                selected_priority.add("3")
                txt_high.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_high.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_priority.size==5){
                    txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
                }
            }
        }

        txt_urgent.setOnClickListener {
            if (selected_priority!= null && selected_priority.contains("4")) {
                if(selected_priority.contains("4")){
                    selected_priority.remove("4")
                }
                txt_urgent.setBackgroundResource(R.drawable.dialog_hold1)
                txt_urgent.setTextColor(Color.parseColor("#808494"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))
            }else{
                selected_priority.add("4")
                txt_urgent.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_urgent.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_priority.size==5){
                    txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
                }
            }
        }

        // Code "5" is the highest priority code. Removing it always shows "all" plain.
        txt_immediate.setOnClickListener {
            if (selected_priority!= null && selected_priority.contains("5")) {
                if(selected_priority.contains("5")){
                    selected_priority.remove("5")
                }
                txt_immediate.setBackgroundResource(R.drawable.dialog_hold1)
                txt_immediate.setTextColor(Color.parseColor("#808494"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))
            }else{
                selected_priority.add("5")
                txt_immediate.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_immediate.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_priority.size==5){
                    txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
                }
            }
        }

         // Applies the live selections to mTodoListNew. When both sides are non-empty, a row must
         // match both sides. When only one side is non-empty, only that side is checked. When both
         // are empty, every row is kept and the filter bar is hidden. Example: status ["4"] with
         // priority ["3","5"] keeps a row with status "4" and priority 3, and drops status "4"
         // priority 2 and status "6" priority 5.
         btn_save.setOnClickListener {
            mTodoList.clear()
             if (selected_status.size > 0 || selected_priority.size > 0) {
                 requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility = View.VISIBLE
                 for (data in mTodoListNew) {
                     if (selected_status.size > 0 && selected_priority.size > 0) {
                         // Status is compared as it is, while priority goes through toString,
                         // because both lists hold string codes.
                         if (selected_status.contains(data.status) && selected_priority.contains(data.priority.toString())) {
                             mTodoList.add(data)
                         }
                     } else {
                         if (selected_status.size > 0) {
                             if (selected_status.contains(data.status)) {
                                 mTodoList.add(data)
                             }
                         } else {
                             if (selected_priority.size > 0) {
                                 if (selected_priority.contains(data.priority.toString())) {
                                     mTodoList.add(data)
                                 }
                             }
                         }
                     }
                 }
             } else {
                 requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
                 mTodoList.addAll(mTodoListNew)
             }
            // Ordered by id with the newest first, as in Mytodolist. The selections stay in the
            // fields, so the next opening snapshots them and restores the chips.
            Collections.sort(mTodoList, object :Comparator<TodolistResponse> {
                override fun equals(other: Any?): Boolean {
                    return false
                }

                override fun compare(o1: TodolistResponse, o2: TodolistResponse): Int {
                    return Integer.compare(o1.id, o2.id)
                }
            })
            Collections.reverse(mTodoList)
            requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).recycledViewPool.clear()
             mtodolistadapter.notifyDataSetChanged()
            dialog.dismiss()
        }
        // Shown only after every listener is attached. Closing by cancel runs none of the handlers
        // above, so the live lists keep whatever was toggled.
        dialog.show()
    }
}
