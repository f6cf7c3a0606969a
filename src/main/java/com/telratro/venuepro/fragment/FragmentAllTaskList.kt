/*
 * Shows every to-do task in a list and lets the user narrow it with a full-screen dialog of status
 * and priority chips. The task service is created in onCreateView and asked for all tasks in
 * onViewCreated. It answers through Mytodolist, which sorts the tasks by descending id, keeps only
 * those of the stored event detail, and stores them both in the displayed list and in an
 * unfiltered snapshot. The filter dialog edits two selection lists of status and priority ids.
 * Apply, close, reset and clear-filter all rebuild the displayed list from that snapshot, so the
 * snapshot must exist before any filter is used. Tapping a row opens the update screen for that
 * task, unless its status is "7".
 */
package com.telratro.venuepro.fragment

import android.annotation.SuppressLint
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
import java.util.Comparator

/**
 * Acts as the tasks callback (IMyTodoList), the row edit callback of the adapter and the click
 * listener for the create, filter and clear controls, so all entry points land in this one class.
 */
class FragmentAllTaskList : Fragment(), View.OnClickListener, IMyTodoList, MytodoListAdapter.TodoListEditCallback {
    /**
     * Backs the adapter directly, because the adapter is built over this same list. Every rewrite
     * here is followed by notifyDataSetChanged, and row positions passed to onEditClick index into
     * it.
     */
    private val mTodoList = ArrayList<TodolistResponse>()
    /**
     * Holds the full sorted list after the event-detail filter. Apply, close, reset and
     * clear-filter rebuild mTodoList from this list. It is filled only in Mytodolist.
     */
    private val mTodoListNew = ArrayList<TodolistResponse>()
    private lateinit var mtodolistadapter: MytodoListAdapter
    /**
     * Created in onCreateView and used with !! in onViewCreated, so it must not be read before the
     * view is created.
     */
    var TodoListServices: TodoListServices? = null
    private var myPreference: MyPreference? = null

    /**
     * Holds the selection being edited while the dialog is open. After Apply it is the filter in
     * force, and the next dialog opening reads it back as the carried selection.
     */
    var selected_status = ArrayList<String>()
    var selected_priority = ArrayList<String>()
    /**
     * Holds the selection carried into the dialog when it opens. The close button restores it, and
     * reset and clear-filter empty it.
     */
    var sel_status = ArrayList<String>()
    var sel_priority = ArrayList<String>()
    /**
     * Every click handler here, including row edit clicks, does nothing while this is true.
     */
    var isScrolling = false

    /**
     * Builds the service and the preference store before inflating the layout. onViewCreated and
     * Mytodolist both depend on these objects already existing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        TodoListServices = TodoListServices()
        TodoListServices!!.TodoListServicesnew(requireContext())
        myPreference = MyPreference(requireContext())
        return inflater.inflate(R.layout.fragment_assignedbyme, container, false)
    }

    /**
     * Starts the task request first, with the layout's progress indicator, and then builds the
     * adapter, wires the clicks and sets up the list. Results reach the screen only through
     * Mytodolist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TodoListServices!!.getAllTasks(this, requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))
        // Throws if the fragment has no context. The adapter holds mTodoList itself, so later
        // changes to that list show after a notify.
        mtodolistadapter = context?.let { MytodoListAdapter(it, mTodoList, this) }!!
        initCallbacks()
        initRecyclerView()
    }

    /**
     * Sets a wrap-content linear layout manager and turns off nested scrolling. It also clears the
     * item animator, so a full notifyDataSetChanged redraws rows without change animations.
     */
    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).layoutManager = WrapContentLinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).adapter = mtodolistadapter
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).itemAnimator = null
    }

    /**
     * Receives the full task list. Results are dropped while the fragment is not visible, and a
     * null list throws on the size check. An empty list hides the list view and leaves both lists
     * as they were.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun Mytodolist(todolists: ArrayList<TodolistResponse>?) {
        if (isVisible) {
            if (todolists!!.size > 0) {
                requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).visibility = View.VISIBLE
                mTodoList.clear()
                val todolist = todolists.toMutableList()
                // Sorts ascending by id and then reverses, which gives newest-id-first order. For
                // example, ids 3, 9, 5 sort to 3, 5, 9 and reverse to 9, 5, 3.
                Collections.sort(
                    todolist,
                    object : Comparator<TodolistResponse?> {
                        override fun compare(o1: TodolistResponse?, o2: TodolistResponse?): Int {
                            return Integer.compare(o1!!.id, o2!!.id)
                        }
                    })
                Collections.reverse(todolist)
                mTodoList.addAll(todolist)
                // i walks in step with ev, so mTodoList[i] is the same task as ev.
                var todolistNew = ArrayList<TodolistResponse>()
                var i = 0
                // Keep only the tasks of the stored event detail; with none stored ("", "0" or null) keep all
                for (ev in mTodoList) {
                    if (myPreference!!.getEventdetailid() != null) {
                        if (myPreference!!.getEventdetailid() != "") {
                            if (myPreference!!.getEventdetailid() != "0") {
                                if (myPreference!!.getEventdetailid()
                                        .equals(ev.eventDetailId.toString())
                                ) {
                                    todolistNew.add(mTodoList[i])
                                }
                            } else {
                                todolistNew.add(mTodoList[i])
                            }
                        } else {
                            todolistNew.add(mTodoList[i])
                        }
                    } else {
                        todolistNew.add(mTodoList[i])
                    }
                    i++
                }
                // Shows the empty-state view when the event filter leaves nothing. Nothing in this
                // method hides it again on a later non-empty result.
                if (todolistNew.size == 0){
                    requireView().findViewById<TextView>(R.id.view8).visibility = View.VISIBLE
                }
                // Swaps in the event-filtered tasks. These tasks are already in descending id
                // order, so the snapshot below keeps that order without sorting again.
                mTodoList.clear()
                mTodoList.addAll(todolistNew)
                // Drops cached row views before the full refresh, so every row is rebound for the
                // new list contents.
                requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).recycledViewPool.clear()
                mtodolistadapter.notifyDataSetChanged()
                // Saves the unfiltered snapshot that every filter operation starts from. A new
                // response replaces it, but it does not reapply a filter that is already active.
                mTodoListNew.clear()
                mTodoListNew.addAll(mTodoList)
            } else {
                requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).visibility = View.GONE
            }
        }
    }

    /**
     * position comes from the adapter and indexes mTodoList, which is the currently filtered and
     * displayed list, not the snapshot.
     */
    override fun onEditClick(position: Int) {
        if (!isScrolling) {
            val mTodolist = mTodoList[position]
            // A task with status "7" does not open; this is the status id that the filter dialog
            // ties to txt_cancelled.
            if (mTodolist.status != "7") {
                val bundle = Bundle()

                // Id and projectname are always put. Every other field is put only when it is
                // non-null, so the update screen must treat those keys as optional.
                bundle.putInt("Id", mTodolist.id)
                mTodolist.eventName?.let { bundle.putString("EventId", it) }
                bundle.putString("projectname", mTodolist.projectName)
                mTodolist.subProjectName?.let { bundle.putString("subprojectname", it) }
                mTodolist.moduleName?.let { bundle.putString("Modulename", it) }
                mTodolist.taskName?.let { bundle.putString("taskname", it) }
                mTodolist.strAssignee?.let { bundle.putString("assigneename", it) }
                mTodolist.assignee?.let { bundle.putString("assignee", it) }
                mTodolist.startDate?.let { bundle.putString("startdate", it) }
                mTodolist.duedate?.let { bundle.putString("duedate", it) }
                mTodolist.endDate?.let { bundle.putString("enddate", it) }
                mTodolist.strProjectOwner?.let { bundle.putString("projectownerid", it) }
                mTodolist.strPriority?.let { bundle.putString("priorityname", it) }
                mTodolist.strStatus?.let { bundle.putString("statusname", it) }
                mTodolist.strType?.let { bundle.putString("typeid", it) }
                mTodolist.description?.let { bundle.putString("description", it) }
                mTodolist.departmentName?.let { bundle.putString("department", it) }
                context?.let { MyActivity.launchWithBundle(it, TodoListUpdateActivity::class.java, bundle) }
            }
        }
    }

    /**
     * Sends all four controls to onClick, which tells them apart by view id.
     */
    private fun initCallbacks() {
        requireView().findViewById<FloatingActionButton>(R.id.fab_task_create).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.txt_clear).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_filter).setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.floating_fliter_icon).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Throws on a null view. The header filter icon and the floating filter button both open
        // the same dialog.
        when (v!!.id) {
            R.id.fab_task_create -> {
                if (!isScrolling) {
                    context?.let { MyActivity.launch(it, CreateTodoNewListActivity::class.java) }
                }
            }
            R.id.img_filter -> {
                if (!isScrolling) {
                    showFilterDialog()
                }
            }
            R.id.floating_fliter_icon -> {
                if (!isScrolling) {
                    showFilterDialog()
                }
            }
            R.id.txt_clear -> {
                if (!isScrolling) {
                    clearFilter()
                }
            }
        }
    }

    /**
     * Empties both selection pairs and shows the snapshot again. It does not sort again, because
     * the snapshot is already in descending id order from Mytodolist.
     */
    private fun clearFilter() {
        requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
        sel_status.clear()
        selected_status.clear()
        sel_priority.clear()
        selected_priority.clear()
        mTodoList.clear()
        mTodoList.addAll(mTodoListNew)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).recycledViewPool.clear()
        mtodolistadapter.notifyDataSetChanged()
    }

    /**
     * Builds a new dialog on each call, and each listener captures that dialog's views. Opening
     * the dialog restores chip highlights from the carried selection; closing it, applying it or
     * resetting it each rebuild mTodoList from mTodoListNew.
     */
    private fun showFilterDialog() {
        // Throws if the fragment has no context when the dialog opens.
        val dialog = context?.let { Dialog(it) }
        dialog!!.setCancelable(true)
        dialog.setContentView(R.layout.dialog_todolist_filter1)
        // Copies the window's current attributes and sets both dimensions to MATCH_PARENT, so the
        // dialog fills the screen.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = layoutParams
        val txt_hold = dialog.findViewById(R.id.txt_hold) as TextView
        val txt_mulped = dialog.findViewById(R.id.txt_mulped) as TextView
        val txt_feedback = dialog.findViewById(R.id.txt_feedback) as TextView
        val txt_resolved = dialog.findViewById(R.id.txt_resolved) as TextView
        val txt_cancelled = dialog.findViewById(R.id.txt_cancelled) as TextView
        val txt_assigned = dialog.findViewById(R.id.txt_assigned) as TextView
        val txt_reopen = dialog.findViewById(R.id.txt_reopen) as TextView
        val txt_inprogress = dialog.findViewById(R.id.txt_inprogress) as TextView
        val img_close = dialog.findViewById(R.id.img_close) as ImageView
        val btn_apply = dialog.findViewById(R.id.btn_apply) as TextView
        val txt_low = dialog.findViewById(R.id.txt_low) as TextView
        val txt_normal = dialog.findViewById(R.id.txt_normal) as TextView
        val txt_high = dialog.findViewById(R.id.txt_high) as TextView
        val txt_urgent = dialog.findViewById(R.id.txt_urgent) as TextView
        val txt_immediate = dialog.findViewById(R.id.txt_immediate) as TextView
        val txt_all_status = dialog.findViewById(R.id.txt_all_status) as TextView
        val btn_reset = dialog.findViewById(R.id.btn_reset) as TextView

        // When a selection is in force, sel_status takes that same list object. Because
        // selected_status then gets a fresh list, the carried selection is not changed by chip
        // taps inside the dialog.
        if (selected_status.size > 0) {
            sel_status = selected_status
        } else {
            sel_status = ArrayList<String>()
        }
        if (selected_priority.size > 0) {
            sel_priority = selected_priority
        } else {
            sel_priority = ArrayList<String>()
        }
        // The edit lists start empty and are refilled below, one id for each carried id, so the
        // dialog opens with the filter that was in force.
        selected_status = ArrayList<String>()
        selected_priority = ArrayList<String>()
        val txt_all_priority = dialog.findViewById(R.id.txt_all_priority) as TextView
        // A carried priority list of five entries counts as "all": all five ids are added here and
        // the all chip is highlighted. The per-chip blocks below skip adding again when the size
        // is 5, so no id is added twice.
        if (sel_priority.size == 5) {
            selected_priority.add("1")
            selected_priority.add("2")
            selected_priority.add("3")
            selected_priority.add("4")
            selected_priority.add("5")
            txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
            txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
        }
        // Works the same way for status, with eight ids. A carried list of any other size adds
        // only its own ids in the blocks below.
        if (sel_status.size == 8) {
            selected_status.add("1")
            selected_status.add("2")
            selected_status.add("3")
            selected_status.add("4")
            selected_status.add("5")
            selected_status.add("6")
            selected_status.add("7")
            selected_status.add("8")
            txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
            txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
        }
        // Maps each status id to its chip: 1 is txt_inprogress, 2 is txt_feedback, 3 is
        // txt_reopen, 4 is txt_hold, 5 is txt_mulped, 6 is txt_resolved, 7 is txt_cancelled and 8
        // is txt_assigned. For example, a carried list of "2" and "5" gives an edit list of "2"
        // and "5" and highlights txt_feedback and txt_mulped.
        if (sel_status.contains("1")) {
            if (sel_status.size != 8) {
                selected_status.add("1")
            }
            txt_inprogress.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_inprogress.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status.contains("2")) {
            if (sel_status.size != 8) {
                selected_status.add("2")
            }
            txt_feedback.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_feedback.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status.contains("3")) {
            if (sel_status.size != 8) {
                selected_status.add("3")
            }
            txt_reopen.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_reopen.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status.contains("4")) {
            if (sel_status.size != 8) {
                selected_status.add("4")
            }
            txt_hold.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_hold.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status.contains("5")) {
            if (sel_status.size != 8) {
                selected_status.add("5")
            }
            txt_mulped.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_mulped.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status.contains("6")) {
            if (sel_status.size != 8) {
                selected_status.add("6")
            }
            txt_resolved.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_resolved.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status.contains("7")) {
            if (sel_status.size != 8) {
                selected_status.add("7")
            }
            txt_cancelled.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_cancelled.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_status.contains("8")) {
            if (sel_status.size != 8) {
                selected_status.add("8")
            }
            txt_assigned.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_assigned.setTextColor(Color.parseColor("#3D8C9A"))
        }
        // Maps each priority id to its chip: 1 is txt_low, 2 is txt_normal, 3 is txt_high, 4 is
        // txt_urgent and 5 is txt_immediate.
        if (sel_priority.contains("1")) {
            if (sel_priority.size != 5) {
                selected_priority.add("1")
            }
            txt_low.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_low.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_priority.contains("2")) {
            if (sel_priority.size != 5) {
                selected_priority.add("2")
            }
            txt_normal.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_normal.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_priority.contains("3")) {
            if (sel_priority.size != 5) {
                selected_priority.add("3")
            }
            txt_high.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_high.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_priority.contains("4")) {
            if (sel_priority.size != 5) {
                selected_priority.add("4")
            }
            txt_urgent.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_urgent.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_priority.contains("5")) {
            if (sel_priority.size != 5) {
                selected_priority.add("5")
            }
            txt_immediate.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_immediate.setTextColor(Color.parseColor("#3D8C9A"))
        }
        // Toggles all priorities. With fewer than five selected, it selects all five and
        // highlights every priority chip; with all five selected, it clears them all.
        txt_all_priority.setOnClickListener {
            if (selected_priority.size != 5) {
                // A new list is assigned rather than the old one being cleared, so sel_priority,
                // which may hold the old list object, stays as it was.
                selected_priority = ArrayList<String>()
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
            } else {
                selected_priority = ArrayList<String>()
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
            }
        }
        // Toggles all eight statuses the same way. It also assigns a new list, so the carried
        // sel_status list is not touched.
        txt_all_status.setOnClickListener {
            if (selected_status.size != 8) {
                selected_status = ArrayList<String>()
                selected_status.add("1")
                selected_status.add("2")
                selected_status.add("3")
                selected_status.add("4")
                selected_status.add("5")
                selected_status.add("6")
                selected_status.add("7")
                selected_status.add("8")
                txt_hold.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_hold.setTextColor(Color.parseColor("#3D8C9A"))
                txt_mulped.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_mulped.setTextColor(Color.parseColor("#3D8C9A"))
                txt_feedback.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_feedback.setTextColor(Color.parseColor("#3D8C9A"))
                txt_assigned.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_assigned.setTextColor(Color.parseColor("#3D8C9A"))
                txt_inprogress.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_inprogress.setTextColor(Color.parseColor("#3D8C9A"))
                txt_resolved.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_resolved.setTextColor(Color.parseColor("#3D8C9A"))
                txt_cancelled.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_cancelled.setTextColor(Color.parseColor("#3D8C9A"))
                txt_reopen.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_reopen.setTextColor(Color.parseColor("#3D8C9A"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
            } else {
                selected_status = ArrayList<String>()
                txt_hold.setBackgroundResource(R.drawable.dialog_hold1)
                txt_hold.setTextColor(Color.parseColor("#808494"))
                txt_mulped.setBackgroundResource(R.drawable.dialog_hold1)
                txt_mulped.setTextColor(Color.parseColor("#808494"))
                txt_feedback.setBackgroundResource(R.drawable.dialog_hold1)
                txt_feedback.setTextColor(Color.parseColor("#808494"))
                txt_assigned.setBackgroundResource(R.drawable.dialog_hold1)
                txt_assigned.setTextColor(Color.parseColor("#808494"))
                txt_inprogress.setBackgroundResource(R.drawable.dialog_hold1)
                txt_inprogress.setTextColor(Color.parseColor("#808494"))
                txt_resolved.setBackgroundResource(R.drawable.dialog_hold1)
                txt_resolved.setTextColor(Color.parseColor("#808494"))
                txt_cancelled.setBackgroundResource(R.drawable.dialog_hold1)
                txt_cancelled.setTextColor(Color.parseColor("#808494"))
                txt_reopen.setBackgroundResource(R.drawable.dialog_hold1)
                txt_reopen.setTextColor(Color.parseColor("#808494"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }
        }
        // Resets both the edit lists and the carried lists, so the next opening starts with no
        // selection. It hides the filter bar, shows the whole snapshot in descending id order and
        // closes the dialog.
        btn_reset.setOnClickListener(View.OnClickListener {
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
            selected_status = ArrayList<String>()
            selected_priority = ArrayList<String>()
            sel_status = ArrayList<String>()
            sel_priority = ArrayList<String>()
            txt_hold.setBackgroundResource(R.drawable.dialog_hold1)
            txt_hold.setTextColor(Color.parseColor("#808494"))
            txt_mulped.setBackgroundResource(R.drawable.dialog_hold1)
            txt_mulped.setTextColor(Color.parseColor("#808494"))
            txt_feedback.setBackgroundResource(R.drawable.dialog_hold1)
            txt_feedback.setTextColor(Color.parseColor("#808494"))
            txt_assigned.setBackgroundResource(R.drawable.dialog_hold1)
            txt_assigned.setTextColor(Color.parseColor("#808494"))
            txt_inprogress.setBackgroundResource(R.drawable.dialog_hold1)
            txt_inprogress.setTextColor(Color.parseColor("#808494"))
            txt_resolved.setBackgroundResource(R.drawable.dialog_hold1)
            txt_resolved.setTextColor(Color.parseColor("#808494"))
            txt_cancelled.setBackgroundResource(R.drawable.dialog_hold1)
            txt_cancelled.setTextColor(Color.parseColor("#808494"))
            txt_reopen.setBackgroundResource(R.drawable.dialog_hold1)
            txt_reopen.setTextColor(Color.parseColor("#808494"))
            txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
            txt_all_status.setTextColor(Color.parseColor("#808494"))
            requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
            mTodoList.clear()
            mTodoList.addAll(mTodoListNew)
            // Sorts again here, unlike clearFilter. The result is the same order as the snapshot.
            Collections.sort(
                mTodoList,
                object : Comparator<TodolistResponse> {
                    override fun compare(o1: TodolistResponse, o2: TodolistResponse): Int {
                        return Integer.compare(o1.id, o2.id)
                    }
                })
            Collections.reverse(mTodoList)
            requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).recycledViewPool.clear()
            mtodolistadapter.notifyDataSetChanged()
            dialog.dismiss()
        })
        // Closing without Apply puts back the carried selection when one exists. When none exists,
        // edits made in the dialog are dropped. The filter is then rebuilt from the snapshot.
        img_close.setOnClickListener {
            // The dialog is dismissed first. The list is then rebuilt with the same matching rules
            // that Apply uses.
            dialog.dismiss()
            mTodoList.clear()
            if (sel_status.size != 0) {
                selected_status = ArrayList<String>()
                // After this assignment, selected_status and sel_status refer to the same list
                // object. Chip taps in a later dialog instead act on the fresh list made when that
                // dialog opens.
                selected_status = sel_status
            } else {
                selected_status = ArrayList<String>()
            }
            if (sel_priority.size != 0) {
                selected_priority = ArrayList<String>()
                selected_priority = sel_priority
            } else {
                selected_priority = ArrayList<String>()
            }
            // With no selection, the close button hides the filter bar and shows the whole
            // snapshot.
            if (selected_status.size > 0 || selected_priority.size > 0) {
                requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility = View.VISIBLE
                for (mtodolist in mTodoListNew) {
                    // When both lists have entries, a task must match both; the else-if branches
                    // run only when one list is empty. For example, with statuses "1" and "4" and
                    // priority "3", a task with status "4" and priority 3 is kept, while one with
                    // status "4" and priority 2 is not.
                    if (selected_status.size > 0 && selected_priority.size > 0) {
                        if (selected_status.contains(mtodolist.status) && selected_priority.contains(mtodolist.priority.toString())) {
                            mTodoList.add(mtodolist)
                        }
                    } else if (selected_status.size > 0 && selected_status.contains(mtodolist.status)) {
                        mTodoList.add(mtodolist)
                    } else if (selected_priority.size > 0 && selected_priority.contains(mtodolist.priority.toString())) {
                        mTodoList.add(mtodolist)
                    }
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
                mTodoList.addAll(mTodoListNew)
            }
            // Filtering keeps snapshot order, but this sorts by descending id again so every path
            // ends in the same order.
            Collections.sort(
                mTodoList,
                object : Comparator<TodolistResponse> {
                    override fun compare(o1: TodolistResponse, o2: TodolistResponse): Int {
                        return Integer.compare(o1.id, o2.id)
                    }
                })
            Collections.reverse(mTodoList)
            requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).recycledViewPool.clear()
            mtodolistadapter.notifyDataSetChanged()
        }
        // Each status chip toggles its own id in selected_status. Adding an id that brings the
        // count to eight lights the all chip. Removing an id always dims the all chip, because at
        // most seven can remain.
        txt_inprogress.setOnClickListener {
            if (!selected_status.contains("1")) {
                selected_status.add("1")
                txt_inprogress.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_inprogress.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 8) {
                    txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                // This contains check repeats the outer one and is always true in this branch.
                if (selected_status.contains("1")) {
                    selected_status.remove("1")
                }
                txt_inprogress.setBackgroundResource(R.drawable.dialog_hold1)
                txt_inprogress.setTextColor(Color.parseColor("#808494"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }
        }
        txt_feedback.setOnClickListener {
            if (!selected_status.contains("2")) {
                selected_status.add("2")
                txt_feedback.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_feedback.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 8) {
                    txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("2")) {
                    selected_status.remove("2")
                }
                txt_feedback.setBackgroundResource(R.drawable.dialog_hold1)
                txt_feedback.setTextColor(Color.parseColor("#808494"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }
        }
        txt_reopen.setOnClickListener {
            if (!selected_status.contains("3")) {
                selected_status.add("3")
                txt_reopen.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_reopen.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 8) {
                    txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("3")) {
                    selected_status.remove("3")
                }
                txt_reopen.setBackgroundResource(R.drawable.dialog_hold1)
                txt_reopen.setTextColor(Color.parseColor("#808494"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }
        }
        // This chip owns id "5"; the listeners here are not attached in numeric order.
        txt_mulped.setOnClickListener {
            if (!selected_status.contains("5")) {
                selected_status.add("5")
                txt_mulped.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_mulped.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 8) {
                    txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("5")) {
                    selected_status.remove("5")
                }
                txt_mulped.setBackgroundResource(R.drawable.dialog_hold1)
                txt_mulped.setTextColor(Color.parseColor("#808494"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }
        }
        // This chip owns id "4".
        txt_hold.setOnClickListener {
            if (!selected_status.contains("4")) {
                selected_status.add("4")
                txt_hold.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_hold.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 8) {
                    txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("4")) {
                    selected_status.remove("4")
                }
                txt_hold.setBackgroundResource(R.drawable.dialog_hold1)
                txt_hold.setTextColor(Color.parseColor("#808494"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }
        }
        txt_resolved.setOnClickListener {
            if (!selected_status.contains("6")) {
                selected_status.add("6")
                txt_resolved.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_resolved.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 8) {
                    txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("6")) {
                    selected_status.remove("6")
                }
                txt_resolved.setBackgroundResource(R.drawable.dialog_hold1)
                txt_resolved.setTextColor(Color.parseColor("#808494"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }
        }
        txt_cancelled.setOnClickListener {
            if (!selected_status.contains("7")) {
                selected_status.add("7")
                txt_cancelled.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_cancelled.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 8) {
                    txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("7")) {
                    selected_status.remove("7")
                }
                txt_cancelled.setBackgroundResource(R.drawable.dialog_hold1)
                txt_cancelled.setTextColor(Color.parseColor("#808494"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }
        }
        txt_assigned.setOnClickListener {
            if (!selected_status.contains("8")) {
                selected_status.add("8")
                txt_assigned.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_assigned.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_status.size == 8) {
                    txt_all_status.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_status.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_status.contains("8")) {
                    selected_status.remove("8")
                }
                txt_assigned.setBackgroundResource(R.drawable.dialog_hold1)
                txt_assigned.setTextColor(Color.parseColor("#808494"))
                txt_all_status.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_status.setTextColor(Color.parseColor("#808494"))
            }
        }
        // Each priority chip works the same way against five ids. Reaching five lights
        // txt_all_priority, and any removal dims it.
        txt_low.setOnClickListener {
            if (!selected_priority.contains("1")) {
                selected_priority.add("1")
                txt_low.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_low.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_priority.size == 5) {
                    txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_priority.contains("1")) {
                    selected_priority.remove("1")
                }
                txt_low.setBackgroundResource(R.drawable.dialog_hold1)
                txt_low.setTextColor(Color.parseColor("#808494"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))
            }
        }
        txt_normal.setOnClickListener {
            if (!selected_priority.contains("2")) {
                selected_priority.add("2")
                txt_normal.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_normal.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_priority.size == 5) {
                    txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_priority.contains("2")) {
                    selected_priority.remove("2")
                }
                txt_normal.setBackgroundResource(R.drawable.dialog_hold1)
                txt_normal.setTextColor(Color.parseColor("#808494"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))
            }
        }
        txt_high.setOnClickListener {
            if (!selected_priority.contains("3")) {
                selected_priority.add("3")
                txt_high.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_high.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_priority.size == 5) {
                    txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_priority.contains("3")) {
                    selected_priority.remove("3")
                }
                txt_high.setBackgroundResource(R.drawable.dialog_hold1)
                txt_high.setTextColor(Color.parseColor("#808494"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))
            }
        }
        txt_urgent.setOnClickListener {
            if (!selected_priority.contains("4")) {
                selected_priority.add("4")
                txt_urgent.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_urgent.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_priority.size == 5) {
                    txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_priority.contains("4")) {
                    selected_priority.remove("4")
                }
                txt_urgent.setBackgroundResource(R.drawable.dialog_hold1)
                txt_urgent.setTextColor(Color.parseColor("#808494"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))
            }
        }
        txt_immediate.setOnClickListener {
            if (!selected_priority.contains("5")) {
                selected_priority.add("5")
                txt_immediate.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_immediate.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_priority.size == 5) {
                    txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_priority.contains("5")) {
                    selected_priority.remove("5")
                }
                txt_immediate.setBackgroundResource(R.drawable.dialog_hold1)
                txt_immediate.setTextColor(Color.parseColor("#808494"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))
            }
        }

        // Applies the edit lists to the snapshot and leaves sel_status and sel_priority unchanged.
        // The next opening of the dialog reads the selection back from selected_status and
        // selected_priority.
        btn_apply.setOnClickListener(
            View.OnClickListener {
                mTodoList.clear()
                // With any selection, the filter bar is shown and only matching tasks are kept.
                // With none, the bar is hidden and the whole snapshot is shown.
                if (selected_status.size > 0 || selected_priority.size > 0) {
                    requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility = View.VISIBLE
                    for (mtodolist in mTodoListNew) {
                        if (selected_status.size > 0 && selected_priority.size > 0) {
                            // status is compared as a string, while priority is turned into a
                            // string first. A priority of 3 matches the id "3".
                            if (selected_status.contains(mtodolist.status) && selected_priority.contains(
                                    java.lang.String.valueOf(
                                        mtodolist.priority
                                    )
                                )
                            ) {
                                mTodoList.add(mtodolist)
                            }
                        } else if (selected_status.size > 0 && selected_status.contains(mtodolist.status)) {
                            mTodoList.add(mtodolist)
                        } else if (selected_priority.size > 0 && selected_priority.contains(
                                java.lang.String.valueOf(
                                    mtodolist.priority
                                )
                            )
                        ) {
                            mTodoList.add(mtodolist)
                        }
                    }
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
                    mTodoList.addAll(mTodoListNew)
                }

                // Sorts by descending id, the same order Mytodolist produces, before the full
                // refresh.
                Collections.sort(mTodoList, object : Comparator<TodolistResponse> {
                    override
                    fun compare(o1: TodolistResponse, o2: TodolistResponse): Int {
                        return Integer.compare(o1.id, o2.id)
                    }
                })
                Collections.reverse(mTodoList)
                requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).recycledViewPool.clear()
                mtodolistadapter.notifyDataSetChanged()
                // The dialog closes only after the list has been refreshed.
                dialog.dismiss()
            })
        // Until it is shown, the dialog exists only in memory.
        dialog.show()
    }
}
