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
 * Acts as the click listener for its own buttons, as the IMyTodoList that receives the task list,
 * and as the adapter's edit callback, so it is passed as this in all three roles.
 */
class FragmentClosedTaskList : Fragment(), View.OnClickListener, IMyTodoList,
    MytodoListAdapter.TodoListEditCallback{
    private lateinit var mtodolistadapter: MytodoListAdapter
    /**
     * The displayed list. Being a val it is never reassigned: each update clears and refills it in
     * place, then notifies the adapter.
     */
    private val mTodoList = ArrayList<TodolistResponse>()
    private lateinit var myPreference: MyPreference
    /**
     * Event-filtered tasks from the last Mytodolist call, before any priority filter is applied;
     * every priority filter and every clear restarts from this list.
     */
    private val mTodoListNew = ArrayList<TodolistResponse>()
    var TodoListServices: TodoListServices? = null
    /**
     * Snapshot of the saved selection, taken when the filter dialog opens. img_apply uses it when
     * it is non-empty, and both clear actions empty it.
     */
    var sel_priority : ArrayList<String> = ArrayList()
    /**
     * Working set of priority values "1" to "5". The dialog tiles change it, and txt_apply and
     * img_apply read it. It survives dismissal, so reopening the dialog highlights the same tiles.
     */
    var selected_priority : ArrayList<String> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        TodoListServices = TodoListServices()
        TodoListServices!!.TodoListServicesnew(requireContext())
        // Read by Mytodolist for the selected event id.
        myPreference = MyPreference(requireContext())
        return inflater.inflate(R.layout.fragment_assignedbyme, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the closed-task request. It hands over this fragment as the IMyTodoList, whose
        // Mytodolist override takes the task list, plus the progress indicator from the layout.
        TodoListServices!!.getClosedTasks(this, requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar))
        // Must come before initRecyclerView, which reads this lateinit adapter. The adapter is
        // given mTodoList itself, so in-place changes to that list followed by
        // notifyDataSetChanged refresh the rows.
        mtodolistadapter = MytodoListAdapter(requireContext(), mTodoList, this)
        initCallbacks()
        initRecyclerView()
    }

    /**
     * Sets the layout manager and then the adapter on the same RecyclerView, so mtodolistadapter
     * must already be built.
     */
    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).apply {
            layoutManager = WrapContentLinearLayoutManager(context)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).apply {
            adapter = mtodolistadapter
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).isNestedScrollingEnabled
    }

    /**
     * Receives the closed tasks. The list must not be null, since the !! below throws on null. An
     * empty list only hides the RecyclerView and leaves mTodoList as it was.
     */
    override fun Mytodolist(todolists: ArrayList<TodolistResponse>?) {
        // When the fragment is not visible the result is dropped rather than stored, so nothing
        // changes until a later call arrives.
        if (isVisible) {
            if (todolists!!.size > 0) {
                requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).visibility =
                    View.VISIBLE
                mTodoList.clear()

                // Sorting a mutable copy leaves the caller's list in its own order.
                val list = todolists.toMutableList()
                // Sorts ascending by id, and the reverse below turns that into descending order.
                // For example, ids 4, 9 and 2 end up shown as 9, 4, 2.
                Collections.sort(list, object : Comparator<TodolistResponse> {
                    override fun equals(other: Any?): Boolean {
                        return false
                    }
                    override fun compare(o1: TodolistResponse?, o2: TodolistResponse?): Int {
                        return Integer.compare(o1!!.id, o2!!.id)
                    }
                })

                Collections.reverse(list)
                mTodoList.addAll(list)

                val filterArray = ArrayList<TodolistResponse>()

                // keep only tasks of the selected event; without a selected event all tasks stay
                for ((i, item) in mTodoList.withIndex()) {
                    // The selected event counts as absent when the preference is null, empty or
                    // "0"; in each of those cases every task is added.
                    if (myPreference.eventdetailid != null) {
                        if (myPreference.eventdetailid != "") {
                            if (myPreference.eventdetailid != "0") {
                                // Compares as strings. With eventdetailid "12", a task whose
                                // eventDetailId is 12 gives "12" and is kept. A task with 7 gives
                                // "7" and falls into the empty branch, so it is skipped.
                                if (!myPreference.eventdetailid.equals(
                                        item.eventDetailId.toString()
                                    )
                                )
                                else {
                                    filterArray.add(mTodoList[i])
                                }
                            } else {
                                filterArray.add(mTodoList[i])
                            }
                        } else {
                            filterArray.add(mTodoList[i])
                        }
                    }
                    else{
                        filterArray.add(mTodoList[i])
                    }
                }
                // Shows view8 when the selected event has no closed tasks; the RecyclerView itself
                // stays visible but empty.
                if(filterArray.size == 0){
                    requireView().findViewById<TextView>(R.id.view8).visibility = View.VISIBLE
                }
                mTodoList.clear()
                mTodoList.addAll(filterArray)

                // Drops cached row views so every row is bound afresh against the replaced list.
                requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).recycledViewPool.clear()
                mtodolistadapter.notifyDataSetChanged()

                mTodoListNew.clear()
                // mTodoListNew holds the event-filtered list, so every priority filter and clear
                // starts again from all tasks of the selected event.
                mTodoListNew.addAll(filterArray)
            } else {
                // Only hides the list; mTodoList and mTodoListNew keep their previous contents.
                requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).visibility =
                    View.GONE
            }
        }
    }

    override fun onEditClick(position: Int) {
        val position = mTodoList[position]
    }

    /**
     * Routes all four views to onClick, which switches on their ids.
     */
    private fun initCallbacks() {
        requireView().findViewById<FloatingActionButton>(R.id.fab_task_create).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.txt_clear).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_filter ).setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.floating_fliter_icon).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.fab_task_create -> {
                // Launches only while the fragment has a context; when it is detached, the tap
                // does nothing.
                context?.let { MyActivity.launch(it, CreateTodoNewListActivity::class.java) }
            }
            // The header icon and the floating button open the same dialog.
            R.id.img_filter -> showFilterDialog()
            R.id.floating_fliter_icon -> showFilterDialog()
            R.id.txt_clear -> clearFilter()
        }

    }
    /**
     * Removes the priority filter from outside the dialog. Both selections are emptied, the filter
     * bar is hidden and mTodoList is refilled from mTodoListNew, newest id first.
     */
    private fun clearFilter() {
        requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
        sel_priority.clear()
        selected_priority.clear()
        mTodoList.clear()
        mTodoList.addAll(mTodoListNew)

        Collections.sort(mTodoList, object : Comparator<TodolistResponse> {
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
    }

    /**
     * Builds a new dialog on each call, so tile highlights are rebuilt from the fields rather than
     * kept in views. Its listeners change selected_priority and mTodoList directly. Each of the
     * three buttons that close it shows or hides ll_filter to match the filter left in place.
     */
    private fun showFilterDialog() {
        val dialog = Dialog(requireContext())
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_todolist_filter1)

        // Copies the current window attributes first so that only width and height change, making
        // the dialog fill the screen.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = lp

        val txt_apply = dialog.findViewById<TextView>(R.id.txt_apply)
        // The status choices are hidden; closed tasks are filtered by priority only.
        dialog.findViewById<LinearLayout>(R.id.ll_status).visibility = View.GONE

        val img_apply = dialog.findViewById<ImageView>(R.id.img_completed)

        // Tiles txt_p1 to txt_p5 hold the values "1" to "5" in that order, as their listeners
        // below add them.
        val txt_p1 = dialog.findViewById<TextView>(R.id.txt_p1)
        val txt_p2 = dialog.findViewById<TextView>(R.id.txt_normal)
        val txt_p3 = dialog.findViewById<TextView>(R.id.txt_p3)
        val txt_p4 = dialog.findViewById<TextView>(R.id.txt_urgent)
        val txt_p5 = dialog.findViewById<TextView>(R.id.txt_immediate)

        val txt_all_status = dialog.findViewById<TextView>(R.id.txt_all_status)
        val txt_clear_all = dialog.findViewById<TextView>(R.id.txt_clear_all)
        val txt_all_priority = dialog.findViewById<TextView>(R.id.txt_all_priority)

        // Snapshots the saved selection into sel_priority. This assigns the same list object, and
        // selected_priority then gets a fresh list, so the rebuild below reads the saved values
        // while writing a new set.
        if (selected_priority.size > 0) {
            sel_priority = selected_priority
        } else {
            sel_priority = ArrayList()
        }
        selected_priority = ArrayList()

        // A saved selection of five values means every priority, so all five are added and the All
        // tile is highlighted.
        if (sel_priority != null && sel_priority.size == 5) {
            selected_priority.add("1")
            selected_priority.add("2")
            selected_priority.add("3")
            selected_priority.add("4")
            selected_priority.add("5")
            txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
            txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
        }

        // Highlights each saved tile. The size check skips adding when all five were already added
        // above, which prevents duplicates. A saved ["2", "4"] rebuilds selected_priority as ["2",
        // "4"] with those two tiles marked.
        if (sel_priority != null && sel_priority.contains("1")) {
            if (sel_priority.size != 5) {
                selected_priority.add("1")
            }
            txt_p1.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_p1.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_priority != null && sel_priority.contains("2")) {
            if (sel_priority.size != 5) {
                selected_priority.add("2")
            }
            txt_p2.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_p2.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_priority != null && sel_priority.contains("3")) {
            if (sel_priority.size != 5) {
                selected_priority.add("3")
            }
            txt_p3.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_p3.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_priority != null && sel_priority.contains("4")) {
            if (sel_priority.size != 5) {
                selected_priority.add("4")
            }
            txt_p4.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_p4.setTextColor(Color.parseColor("#3D8C9A"))
        }
        if (sel_priority != null && sel_priority.contains("5")) {
            if (sel_priority.size != 5) {
                selected_priority.add("5")
            }
            txt_p5.setBackgroundResource(R.drawable.dialog_hold1_selected)
            txt_p5.setTextColor(Color.parseColor("#3D8C9A"))
        }
        // Toggles all priorities. Unless exactly five are selected, it selects all five and
        // highlights every tile; with five selected, it clears the set and greys every tile. A
        // fresh list is assigned either way.
        txt_all_priority.setOnClickListener {
            if (selected_priority != null && selected_priority.size !=5) {
                selected_priority = ArrayList()
                selected_priority.add("1")
                selected_priority.add("2")
                selected_priority.add("3")
                selected_priority.add("4")
                selected_priority.add("5")

                txt_p1.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_p1.setTextColor(Color.parseColor("#3D8C9A"))
                txt_p2.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_p2.setTextColor(Color.parseColor("#3D8C9A"))
                txt_p3.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_p3.setTextColor(Color.parseColor("#3D8C9A"))
                txt_p4.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_p4.setTextColor(Color.parseColor("#3D8C9A"))
                txt_p5.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_p5.setTextColor(Color.parseColor("#3D8C9A"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
            }
            else{
                selected_priority = ArrayList()
                txt_p1.setBackgroundResource(R.drawable.dialog_hold1)
                txt_p1.setTextColor(Color.parseColor("#808494"))
                txt_p2.setBackgroundResource(R.drawable.dialog_hold1)
                txt_p2.setTextColor(Color.parseColor("#808494"))
                txt_p3.setBackgroundResource(R.drawable.dialog_hold1)
                txt_p3.setTextColor(Color.parseColor("#808494"))
                txt_p4.setBackgroundResource(R.drawable.dialog_hold1)
                txt_p4.setTextColor(Color.parseColor("#808494"))
                txt_p5.setBackgroundResource(R.drawable.dialog_hold1)
                txt_p5.setTextColor(Color.parseColor("#808494"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))
            }

        }

        // Applies the filter and closes the dialog. The selection is chosen as the comment below
        // explains, and then the same filtering as txt_apply runs.
        img_apply.setOnClickListener {
            dialog.dismiss()
            mTodoList.clear()

            // sel_priority is only non-empty when the dialog opened with a saved selection, so in
            // that case the saved selection replaces any toggles made before this tap. Without a
            // saved selection the toggles are dropped.
            if (sel_priority.size != 0) {
                selected_priority = ArrayList()
                // selected_priority now refers to the same list object as sel_priority, so a
                // change made through either shows in both until one of them is reassigned.
                selected_priority = sel_priority //set selected values

            } else {
                selected_priority = ArrayList()
            }

            // Keeps a task when its priority, as text, is among the selected values. With ["1",
            // "5"] and tasks of priorities 1, 2 and 5, the priority-2 task is dropped. An empty
            // selection shows all tasks and hides the filter bar.
            if (selected_priority.size > 0) {
                requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility = View.VISIBLE
                for (lead in mTodoListNew) {
                    if (selected_priority.size > 0 && selected_priority.contains(lead.priority.toString())) {
                        mTodoList.add(lead)
                    }
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
                mTodoList.addAll(mTodoListNew)
            }

            // Same ordering as Mytodolist: ascending ids, reversed so the newest comes first.
            Collections.sort(mTodoList, object : Comparator<TodolistResponse> {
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

        // Resets everything from inside the dialog. Both selection lists are emptied, tile
        // backgrounds are reset and the filter bar is hidden. The full event-filtered list is
        // shown newest first before the dialog closes.
        txt_clear_all.setOnClickListener {
            selected_priority = ArrayList()
            sel_priority = ArrayList()
            txt_p1.setBackgroundResource(R.drawable.dialog_hold1)
            txt_p2.setBackgroundResource(R.drawable.dialog_hold1)
            txt_p3.setBackgroundResource(R.drawable.dialog_hold1)
            txt_p4.setBackgroundResource(R.drawable.dialog_hold1)
            txt_p5.setBackgroundResource(R.drawable.dialog_hold1)
            txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
            requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
            mTodoList.clear()
            mTodoList.addAll(mTodoListNew)

            Collections.sort(mTodoList, object : Comparator<TodolistResponse> {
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

        // Toggles priority "1". If absent, it is added and the tile highlighted; reaching five
        // values also highlights All. If present, it is removed and both the tile and All are
        // greyed, since the set can no longer hold all five. The other four tiles follow the same
        // pattern with their own values.
        txt_p1.setOnClickListener {
            if (selected_priority != null && !selected_priority.contains("1")) {
                selected_priority.add("1")
                txt_p1.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_p1.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_priority.size == 5) {
                    txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_priority.contains("1")) {
                    selected_priority.remove("1")
                }
                txt_p1.setBackgroundResource(R.drawable.dialog_hold1)
                txt_p1.setTextColor(Color.parseColor("#808494"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))
            }
        }

        txt_p2.setOnClickListener {
            if (selected_priority != null && !selected_priority.contains("2")) {
                selected_priority.add("2")
                txt_p2.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_p2.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_priority.size == 5) {
                    txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_priority.contains("2")) {
                    selected_priority.remove("2")
                }
                txt_p2.setBackgroundResource(R.drawable.dialog_hold1)
                txt_p2.setTextColor(Color.parseColor("#808494"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))
            }
        }

        txt_p3.setOnClickListener {
            if (selected_priority != null && !selected_priority.contains("3")) {
                selected_priority.add("3")
                txt_p3.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_p3.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_priority.size == 5) {
                    txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_priority.contains("3")) {
                    selected_priority.remove("3")
                }
                txt_p3.setBackgroundResource(R.drawable.dialog_hold1)
                txt_p3.setTextColor(Color.parseColor("#808494"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))
            }
        }

        txt_p4.setOnClickListener {
            if (selected_priority != null && !selected_priority.contains("4")) {
                selected_priority.add("4")
                txt_p4.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_p4.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_priority.size == 5) {
                    txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_priority.contains("4")) {
                    selected_priority.remove("4")
                }
                txt_p4.setBackgroundResource(R.drawable.dialog_hold1)
                txt_p4.setTextColor(Color.parseColor("#808494"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))
            }
        }

        txt_p5.setOnClickListener {
            if (selected_priority != null && !selected_priority.contains("5")) {
                selected_priority.add("5")
                txt_p5.setBackgroundResource(R.drawable.dialog_hold1_selected)
                txt_p5.setTextColor(Color.parseColor("#3D8C9A"))
                if (selected_priority.size == 5) {
                    txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1_selected)
                    txt_all_priority.setTextColor(Color.parseColor("#3D8C9A"))
                }
            } else {
                if (selected_priority.contains("5")) {
                    selected_priority.remove("5")
                }
                txt_p5.setBackgroundResource(R.drawable.dialog_hold1)
                txt_p5.setTextColor(Color.parseColor("#808494"))
                txt_all_priority.setBackgroundResource(R.drawable.dialog_hold1)
                txt_all_priority.setTextColor(Color.parseColor("#808494"))
            }
        }

        // Unlike img_apply, filters by the live selected_priority, including toggles made in this
        // dialog. Example: with "1" and "5" selected, and mTodoListNew holding id 3 at priority 1,
        // id 7 at priority 2 and id 5 at priority 5, ids 3 and 5 stay. They sort to 3, 5 and are
        // shown as 5, 3.
        txt_apply.setOnClickListener {

            mTodoList.clear()
            if (selected_priority.size > 0) {
                // The filter bar is visible only while a priority filter is active.
                requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility = View.VISIBLE
                for (lead in mTodoListNew) {
                    if (selected_priority.size > 0 && selected_priority.contains(lead.priority.toString())) {
                        mTodoList.add(lead)
                    }
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
                mTodoList.addAll(mTodoListNew)
            }

            Collections.sort(mTodoList, object : Comparator<TodolistResponse> {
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
        // Shown only after every listener is set. The selection left in selected_priority when the
        // dialog closes is what the next opening highlights.
        dialog.show()
    }
}
