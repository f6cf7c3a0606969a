package com.telratro.venuepro.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cbs.com.bmr.Utilities.inflate

import com.telratro.venuepro.R
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.TodolistResponse
import com.telratro.venuepro.utils.RoundedCornerDrawable
import com.telratro.venuepro.utils.Utils

import java.util.ArrayList

/**
 * The adapter reads orderList by position but never changes it, so whoever changes that list must
 * notify the adapter. The callback is not used directly here; each holder receives it.
 */
class MytodoListAdapter(
    val context: Context,
    private val orderList: ArrayList<TodolistResponse>,
    private val callback: TodoListEditCallback
) : RecyclerView.Adapter<MytodoListAdapter.MyTodoListHolder>() {
    var no_empty: Int = 0
    private var myPreference: MyPreference? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyTodoListHolder {
        // A new MyPreference is built on every view creation and replaces the previous one. No
        // shown code reads it.
        myPreference = MyPreference(context)

        // The callback is passed into the holder so row clicks can report back without another
        // reference to the adapter.
        return MyTodoListHolder(parent.inflate(R.layout.item_mytodolist_new), callback)

    }



/**
 * Views are recycled, so each branch sets the visibility of both cv_data and view8. Without that,
 * a row reused from the other branch would show the wrong view.
 */
override fun onBindViewHolder(holder: MyTodoListHolder, position: Int) {
    // Priority 4 is the only value that skips bindViewHolder. Such a row keeps whatever text and
    // colours its recycled views already had, but those views sit inside the hidden card.
    if (orderList.get(position).priority!=4){
        val o: TodolistResponse = orderList.get(position)
        holder.bindViewHolder(o)
        holder.itemView.findViewById<CardView>(R.id.cv_data).visibility=View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.view8).visibility=View.GONE

    }else{
        // For priority 4 the card is hidden and view8 is shown in its place, with no data bound
        // from the item.
        holder.itemView.findViewById<CardView>(R.id.cv_data).visibility=View.GONE
        holder.itemView.findViewById<TextView>(R.id.view8).visibility=View.VISIBLE
    }
}


    /**
     * The count comes straight from orderList, including priority-4 items, so every entry takes a
     * row.
     */
    override fun getItemCount(): Int {
        return orderList.size

    }

    /**
     * The host implements this to handle a row tap. The position it receives is the holder's
     * layoutPosition at the moment of the click.
     */
    interface TodoListEditCallback {
        fun onEditClick(position: Int)
    }

    /**
     * The class is inner so the holder can read the adapter's context for colours and orderList
     * for the click bounds check.
     */
    inner class MyTodoListHolder(itemView: View, private val callback: TodoListEditCallback) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Every view lookup uses findViewById on each bind, so the child views are found again
         * each time a row is reused.
         */
        fun bindViewHolder(todolist: TodolistResponse) {

            // taskName must be non-null, because the !! throws otherwise. Any run of whitespace
            // collapses to one space, so "Design\n  review" shows as "Design review".
            itemView.findViewById<TextView>(R.id.txt_taskname).text = todolist.taskName!!.replace("\\s+".toRegex(), " ")
            itemView.findViewById<TextView>(R.id.txt_assigneename).text =
                todolist.strAssignee

            // An event name wins over a project name. Whichever one is shown sets both the label
            // and the value, with whitespace collapsed the same way as the task name.
            if (!todolist.eventName.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.project_name_label).text = "Event: "
                itemView.findViewById<TextView>(R.id.project_name_textView).text = todolist.eventName.replace("\\s+".toRegex(), " ")
            } else if (!todolist.projectName.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.project_name_label).text = "Project: "
                itemView.findViewById<TextView>(R.id.project_name_textView).text = todolist.projectName.replace("\\s+".toRegex(), " ")
            }else{
                // Both label and value are cleared so a recycled row does not keep the previous
                // item's event or project.
                itemView.findViewById<TextView>(R.id.project_name_textView).text = ""
                itemView.findViewById<TextView>(R.id.project_name_label).text = ""
            }

            // "1753-01-01T00:00:00" is the placeholder for an unset due date
            if(  todolist.duedate != null && !todolist.duedate.equals("null") && !todolist.duedate.equals("1753-01-01T00:00:00")){
                // The due date is shown only when it is non-null, not the literal string "null"
                // and not the placeholder. Those three cases leave the field blank.
                // Utils.gettodolisttime does the formatting.
                itemView.findViewById<TextView>(R.id.txt_dueddate).text = Utils.gettodolisttime(todolist.duedate)
                // A past due date turns red unless the status is "7". Every other case resets the
                // colour to tab_indicator_text, so a reused row loses a previous red.
                if (Utils.checkPastDate( todolist.duedate) ){
                    if (!todolist.status.equals("7"))
                    {
                        itemView.findViewById<TextView>(R.id.txt_dueddate).setTextColor(context.getColor(R.color.red))
                    } else {
                        itemView.findViewById<TextView>(R.id.txt_dueddate).setTextColor(context.getColor(
                            android.R.color.tab_indicator_text
                        ))
                    }
                }else {
                    itemView.findViewById<TextView>(R.id.txt_dueddate).setTextColor(context.getColor(
                        android.R.color.tab_indicator_text
                    ))
                }
            }else{
                // Only the text is cleared here, so the colour left from an earlier bind stays but
                // nothing is visible.
                itemView.findViewById<TextView>(R.id.txt_dueddate).text = ""
            }

            // Writes the status text to standard output on every bind.
            println("mytodolistasapterstatus"+todolist.strStatus)
            // Status is compared as a string, "1" through "8", each with its own colour resource.
            // The chip text always comes from strStatus, not from the code. Each branch builds a
            // new RoundedCornerDrawable with the same colour in both colour arguments, 1, and 10F.
            if (todolist.status.equals("1")){
                itemView.findViewById<TextView>(R.id.txt_status).text = todolist.strStatus
                val roundedCornerDrawable = RoundedCornerDrawable(
                    ContextCompat.getColor(context, R.color.todolist_status_new),
                    1,
                    ContextCompat.getColor(context, R.color.todolist_status_new),
                    10F
                )
                itemView.findViewById<TextView>(R.id.txt_status).setBackgroundDrawable(roundedCornerDrawable)

            }else if (todolist.status.equals("2")) {
                itemView.findViewById<TextView>(R.id.txt_status).text = todolist.strStatus
                val roundedCornerDrawable = RoundedCornerDrawable(
                    ContextCompat.getColor(context, R.color.todolist_status_inprogress),
                    1,
                    ContextCompat.getColor(context, R.color.todolist_status_inprogress),
                    10F
                )
                itemView.findViewById<TextView>(R.id.txt_status).setBackgroundDrawable(roundedCornerDrawable)

            }else if (todolist.status.equals("3")) {
                itemView.findViewById<TextView>(R.id.txt_status).text = todolist.strStatus
                val roundedCornerDrawable = RoundedCornerDrawable(
                    ContextCompat.getColor(context, R.color.todolist_status_hold),
                    1,
                    ContextCompat.getColor(context, R.color.todolist_status_hold),
                    10F
                )
                itemView.findViewById<TextView>(R.id.txt_status).setBackgroundDrawable(roundedCornerDrawable)

            } else if (todolist.status.equals("4")) {
                itemView.findViewById<TextView>(R.id.txt_status).text = todolist.strStatus
                val roundedCornerDrawable = RoundedCornerDrawable(
                    ContextCompat.getColor(context, R.color.todolist_status_closed),
                    1,
                    ContextCompat.getColor(context, R.color.todolist_status_closed),
                    10F
                )
                itemView.findViewById<TextView>(R.id.txt_status).setBackgroundDrawable(roundedCornerDrawable)

            }else if (todolist.status.equals("5")) {
                itemView.findViewById<TextView>(R.id.txt_status).text = todolist.strStatus
                val roundedCornerDrawable = RoundedCornerDrawable(
                    ContextCompat.getColor(context, R.color.todolist_status_cancelled),
                    1,
                    ContextCompat.getColor(context, R.color.todolist_status_cancelled),
                    10F
                )
                itemView.findViewById<TextView>(R.id.txt_status).setBackgroundDrawable(roundedCornerDrawable)

            } else if (todolist.status.equals("6")) {
                itemView.findViewById<TextView>(R.id.txt_status).text = todolist.strStatus
                val roundedCornerDrawable = RoundedCornerDrawable(
                    ContextCompat.getColor(context, R.color.todolist_status_resolved),
                    1,
                    ContextCompat.getColor(context, R.color.todolist_status_resolved),
                    10F
                )
                itemView.findViewById<TextView>(R.id.txt_status).setBackgroundDrawable(roundedCornerDrawable)

            } else if (todolist.status.equals("7")) {
                itemView.findViewById<TextView>(R.id.txt_status).text = todolist.strStatus
                val roundedCornerDrawable = RoundedCornerDrawable(
                    ContextCompat.getColor(context, R.color.todolist_status_feedback),
                    1,
                    ContextCompat.getColor(context, R.color.todolist_status_feedback),
                    10F
                )
                itemView.findViewById<TextView>(R.id.txt_status).setBackgroundDrawable(roundedCornerDrawable)

            } else if (todolist.status.equals("8")) {
                itemView.findViewById<TextView>(R.id.txt_status).text = todolist.strStatus
                val roundedCornerDrawable = RoundedCornerDrawable(
                    ContextCompat.getColor(context, R.color.todolist_status_reopen),
                    1,
                    ContextCompat.getColor(context, R.color.todolist_status_reopen),
                    10F
                )
                itemView.findViewById<TextView>(R.id.txt_status).setBackgroundDrawable(roundedCornerDrawable)

            }

            // Priority is an integer. The values 1, 2, 3 and 5 each pick a colour for the
            // view_status marker, and any value outside 1–5 falls back to the low-priority colour.
            // These drawables pass 50F where the status chips pass 10F.
            if (todolist.priority == 1) {
                val roundedCornerDrawable = RoundedCornerDrawable(
                    ContextCompat.getColor(context, R.color.todolist_priority_low),
                    1,
                    ContextCompat.getColor(context, R.color.todolist_priority_low),
                    50F
                )
                itemView.findViewById<View>(R.id.view_status).setBackgroundDrawable(roundedCornerDrawable)
            }else if (todolist.priority == 2) {
                val roundedCornerDrawable = RoundedCornerDrawable(
                    ContextCompat.getColor(context, R.color.todolist_priority_normal),
                    1,
                    ContextCompat.getColor(context, R.color.todolist_priority_normal),
                    50F
                )
                itemView.findViewById<View>(R.id.view_status).setBackgroundDrawable(roundedCornerDrawable)
            }else if (todolist.priority == 3) {
                val roundedCornerDrawable = RoundedCornerDrawable(
                    ContextCompat.getColor(context, R.color.todolist_priority_high),
                    1,
                    ContextCompat.getColor(context, R.color.todolist_priority_high),
                    50F
                )
                itemView.findViewById<View>(R.id.view_status).setBackgroundDrawable(roundedCornerDrawable)
            }else if (todolist.priority == 4) {
                itemView.findViewById<ConstraintLayout>(R.id.cl_todo).visibility=View.GONE
            } else if (todolist.priority == 5) {
                val roundedCornerDrawable = RoundedCornerDrawable(
                    ContextCompat.getColor(context, R.color.todolist_priority_immediate),
                    1,
                    ContextCompat.getColor(context, R.color.todolist_priority_immediate),
                    50F
                )
                itemView.findViewById<View>(R.id.view_status).setBackgroundDrawable(roundedCornerDrawable)
            } else {
                val roundedCornerDrawable = RoundedCornerDrawable(
                    ContextCompat.getColor(context, R.color.todolist_priority_low),
                    1,
                    ContextCompat.getColor(context, R.color.todolist_priority_low),
                    50F
                )
                itemView.findViewById<View>(R.id.view_status).setBackgroundDrawable(roundedCornerDrawable)
            }

            // A new listener replaces the old one on each bind. It reads layoutPosition when
            // tapped, not the position that was bound, so it follows later moves in the layout.
            itemView.setOnClickListener {
                // The callback fires only when layoutPosition is less than orderList.size. For
                // example, with 3 items a position of 3 is dropped, while 0 to 2 are passed
                // through.
                if (orderList.size > layoutPosition) callback.onEditClick(layoutPosition)
            }
        }
    }


}
