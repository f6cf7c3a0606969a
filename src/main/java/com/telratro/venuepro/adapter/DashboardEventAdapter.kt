/*
 * Feeds a RecyclerView of the user's events, padded so it can appear to loop: a copy of the last
 * event is placed in front and a copy of the first event behind. Each row shows the event name,
 * section name and a schedule label. The left and right arrows and the row itself forward to
 * IDashboardAccess.
 */
package com.telratro.venuepro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telratro.venuepro.R
import com.telratro.venuepro.model.apiDataModel.UserEventDetails
import com.telratro.venuepro.presenter.IDashboardAccess

class DashboardEventAdapter(
    val context: Context,
    eventList: List<UserEventDetails>,
    private val callback: IDashboardAccess
) : RecyclerView.Adapter<DashboardEventAdapter.InfiniteRecyclerViewHolder>() {

    private val eventList: List<UserEventDetails> = eventList
    /**
     * For events A, B, C the list becomes C, A, B, C, A with five items, so position 0 and the
     * last position are copies. An empty eventList makes last() throw, so at least one event is
     * required.
     */
    private val newList: MutableList<UserEventDetails> = mutableListOf<UserEventDetails>().apply {
        add(eventList.last())
        addAll(eventList)
        add(eventList.first())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfiniteRecyclerViewHolder {
        // Every row has the same type, so the viewType argument is not used.
        return InfiniteRecyclerViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: InfiniteRecyclerViewHolder, position: Int) {
        return holder.bind(newList[position], callback)
    }

    override fun getItemCount(): Int {
        return newList.size
    }

    class InfiniteRecyclerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        companion object {
            fun from(parent: ViewGroup): InfiniteRecyclerViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.item_todays_event, parent, false)
                return InfiniteRecyclerViewHolder(view)
            }
        }

        /**
         * Views are looked up again on each bind rather than cached in the holder.
         */
        fun bind(sample: UserEventDetails,callback: IDashboardAccess) {
            val txtEventName = itemView.findViewById<TextView>(R.id.txt_event_name)
            val txtEventTime = itemView.findViewById<TextView>(R.id.txt_space)
            val txtEventSchedule = itemView.findViewById<TextView>(R.id.txt_scheduleId)
            val ivLeft = itemView.findViewById<ImageView>(R.id.iv_left)
            val ivRight = itemView.findViewById<ImageView>(R.id.iv_right)
            txtEventName.text = sample.eventName
            txtEventTime.text = sample.sectionName

            // Schedule ids 1, 2 and 3 map to single, multi and group day labels. Any other id
            // leaves the text unchanged from the last bind of this holder.
            if(sample.eventScheduleId == 1){
                txtEventSchedule.text = "Single Day Event"

            }
            else if(sample.eventScheduleId == 2){
                txtEventSchedule.text = "Multi Day Event"

            }
            else if(sample.eventScheduleId == 3){
                txtEventSchedule.text = "Group Day Event"

            }

            // The arrows carry no position; the callback decides where to move.
            ivLeft.setOnClickListener {
                callback.leftClick()
            }

            ivRight.setOnClickListener {
                callback.rightClick()
            }


            // The detail click is set only for a non-empty id, and toInt() throws if that id is
            // not numeric; otherwise any earlier click listener is cleared.
            if(sample.eventDetailId != null && sample.eventDetailId!!.isNotEmpty()){
                itemView.setOnClickListener {
                    callback.detailsClick(sample.eventDetailId!!.toInt(),sample.id,sample.eventName,sample.eventStartDate,sample.masterEventRollId)
                }
            } else {
                itemView.setOnClickListener(null)
            }

        }

    }
}
