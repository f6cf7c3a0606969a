/*
 * Shows a list of Incidents as RecyclerView rows, each inflated from item_investigation_list1 and
 * filled in by the holder's bindViewHolder. Binding turns raw fields into display text, a status
 * badge with a coloured, partly rounded background, a gender label and a priority background. Each
 * holder gets the adapter's IncidentsCallback and becomes the click listener for four text views
 * in its row. A tap reports which of those views was hit, together with the row's current adapter
 * position.
 */
package com.telratro.venuepro.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.TransactionTooLargeException
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cbs.com.bmr.Utilities.inflate

import com.telratro.venuepro.R
import com.telratro.venuepro.callbacks.IncidentsCallback
import com.telratro.venuepro.model.apiDataModel.Incidents
import com.telratro.venuepro.utils.Utils

import kotlinx.android.synthetic.main.item_investigation_list1.view.*

import java.util.Locale

/**
 * The context is used only to resolve status colours. The list is read by position on every bind
 * and count.
 */
class InvestigationListAdapter (
    val context: Context,
    val incidentlist: List<Incidents>,
    val callback: IncidentsCallback)
    : RecyclerView.Adapter<InvestigationListAdapter.InvestigationHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvestigationHolder {
        return InvestigationHolder(parent.inflate(R.layout.item_investigation_list1), callback)
    }

    override fun onBindViewHolder(holder: InvestigationHolder, position: Int) {
        holder.bindViewHolder(incidentlist[position])
    }

    override fun getItemCount(): Int {
        return incidentlist.size
    }

    /**
     * The id is the position itself, so an id belongs to a slot, not to a particular incident.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only recycled for
     * the same position. onCreateViewHolder ignores viewType, so every type inflates the same
     * layout; for example, position 5 gets type 5.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class InvestigationHolder(v: View, private val callback: IncidentsCallback) : RecyclerView.ViewHolder(v),
        View.OnClickListener {
        var selected_position = -1// no selection by default
        var previous_position = -1
        var clicked = false

        /**
         * Everything that fills the row is inside one try. An exception skips the remaining
         * fields, but the click listeners below are still attached.
         */
        fun bindViewHolder(incidents: Incidents) {
            try {

                // An empty or null type name leaves the view's earlier text in place. Whitespace
                // runs collapse to one space, so "Slip   and  fall" becomes "Slip and fall".
                if (incidents.incidentTypeName != null && !incidents.incidentTypeName.isEmpty()) {
                    itemView.txt_incident_name.text = incidents.incidentTypeName.replace("\\s+".toRegex(), " ")
                }
                if (incidents.strType != null && !incidents.strType.isEmpty()) {
                    itemView.txt_incident_type.text = incidents.strType.replace("\\s+".toRegex(), " ") //replace whitespace runs with a single space
                } else {
                    itemView.txt_incident_type.setText("-")
                }


                // Date and time both come from the same createdOn value, formatted by two
                // different Utils helpers.
                itemView.txt_createdondate.text = Utils.getTimeNew1(incidents.createdOn) //Incident Date

                itemView.time_textView.text = Utils.getTimeNew2(incidents.createdOn) //Incident Time

                // An age of 34 is shown as "34Yrs".
                itemView.txt_age.text = String.format("%sYrs", incidents.age)

                if (incidents.zoneName != null) { //Zone Name
                    itemView.zone_textView.text = incidents.zoneName
                } else {
                    itemView.zone_textView.text = "-"
                }

                // The first view shows answered forms and the second shows assigned forms, for
                // example "2" and "5". A missing count shows "-", except when both are missing:
                // then the first view is blank and the second shows "-".
                if (incidents.assignedFormCount != null && incidents.answeredFormCount != null) { //both are not null
                    itemView.firstCount_textView.text = incidents.answeredFormCount
                    itemView.secondCount_textView.text = incidents.assignedFormCount
                } else if (incidents.assignedFormCount == null && incidents.answeredFormCount != null) { // answeredFormCount is not null
                    itemView.firstCount_textView.text = incidents.answeredFormCount
                    itemView.secondCount_textView.text = "-"
                } else if (incidents.assignedFormCount != null && incidents.answeredFormCount == null) { // assignedFormCount is not null
                    itemView!!.firstCount_textView.setText("-");
                    itemView!!.secondCount_textView.setText(incidents.assignedFormCount);
                } else {
                    itemView.firstCount_textView.text = ""
                    itemView.secondCount_textView.text = "-"
                }

                // A fresh drawable is built on every bind. cornerRadii takes x/y pairs for
                // top-left, top-right, bottom-right and bottom-left, so only the right-hand
                // corners are rounded, by 20 px.
                val gd = GradientDrawable()
                gd.shape = GradientDrawable.RECTANGLE
                gd.cornerRadii = floatArrayOf(0f, 0f, 20f, 20f, 0f, 0f, 20f, 20f)

                // Status matching is exact and case-sensitive. Null, empty and "New" all show NEW.
                // A value outside the four handled strings, such as "new", leaves the text and
                // background unchanged.
                if (incidents.strStatus == null || incidents.strStatus.isEmpty() || incidents.strStatus == "New") {
                    itemView.status_textView.setText("NEW")
                    gd.setColor(
                        ContextCompat.getColor(
                            this@InvestigationListAdapter.context!!,
                            R.color.incident_status_new
                        )
                    );
                    itemView.status_bg_layout.setBackground(gd)

                } else if (incidents.strStatus == "In Progress") {
                    itemView.status_textView.setText("IN PROGRESS")
                    gd.setColor(
                        ContextCompat.getColor(
                            this@InvestigationListAdapter.context!!,
                            R.color.incident_status_inprogress
                        )
                    )
                    itemView.status_bg_layout.setBackground(gd)

                } else if (incidents.strStatus == "Closed") {
                    // "Closed" is upper-cased with the default locale, giving "CLOSED".
                    itemView.status_textView.setText(
                        "${incidents.strStatus}".toUpperCase(
                            Locale.getDefault()
                        )
                    );
                    gd.setColor(
                        ContextCompat.getColor(
                            this@InvestigationListAdapter.context!!,
                            R.color.incident_status_complete
                        )
                    )
                    itemView.status_bg_layout.setBackground(gd)
                } else if (incidents.strStatus == "Escalated") {
                    itemView.status_textView.setText(
                        "${incidents.strStatus}".toUpperCase(
                            Locale.getDefault()
                        )
                    );
                    gd.setColor(
                        ContextCompat.getColor(
                            this@InvestigationListAdapter.context!!,
                            R.color.incident_status_escalted
                        )
                    )
                    itemView.status_bg_layout.setBackground(gd)
                }

                // Gender codes 1 to 4 map to fixed labels, and any other value, null included,
                // shows "-".
                if (incidents.gender == 2) {
                    itemView.gender_textView.setText("Female")
                } else if (incidents.gender == 3) {
                    itemView.gender_textView.setText("Non-Binary")
                } else if (incidents.gender == 4) {
                    itemView.gender_textView.setText("Prefer Not To Say")
                } else if (incidents.gender == 1) {
                    itemView.gender_textView.setText("Male")
                } else {
                    itemView.gender_textView.setText("-")
                }

                Log.e("Low Priority", "" + incidents.incidentLevel)
                println("getIncidentLevel" + incidents.incidentLevel)

                // Levels 2 and 3 select the medium and high backgrounds. Level 1, and any other
                // value, falls back to low.
                when {
                    incidents.incidentLevel == 1 -> {
                        itemView.view_status1.setBackgroundResource(R.drawable.background_priority_low)
                    }
                    incidents.incidentLevel == 2 ->
                        itemView.view_status1.setBackgroundResource(R.drawable.background_priority_medium)
                    incidents.incidentLevel == 3 ->
                        itemView.view_status1.setBackgroundResource(R.drawable.background_priority_high)
                    else -> itemView.view_status1.setBackgroundResource(R.drawable.background_priority_low)
                }

            } catch (e: Exception) {
                // A binding failure is only printed. The row keeps whatever was set before the
                // exception.
                println( "incidentAdapterUpdate" + e)
            }

            // The holder is the listener for all four views. Setting them after the try keeps the
            // row clickable even if binding threw.
            itemView.txt_details.setOnClickListener(this)
            itemView.txt_reports.setOnClickListener(this)
            itemView.txt_map_location.setOnClickListener(this)
            itemView.txt_create_incident.setOnClickListener(this)
        }

        /**
         * Dispatch is by view id, and it passes adapterPosition read at click time rather than the
         * position at bind time. Clicks from any other view are ignored.
         */
        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.txt_details -> callback.onItemClick(adapterPosition)
                // If the report callback throws TransactionTooLargeException, the stack trace is
                // printed and the tap has no further effect. Other exceptions are not caught here.
                R.id.txt_reports -> try {
                    callback.onItemReport(adapterPosition)
                } catch (t: TransactionTooLargeException) {
                    t.printStackTrace()
                }
                // Location taps are guarded the same way as report taps.
                R.id.txt_map_location -> try {
                    callback.onItemShowLocation(adapterPosition)
                } catch (t: TransactionTooLargeException) {
                    t.printStackTrace()
                }
                // The details and create actions run without a catch, so anything they throw
                // reaches the caller.
                R.id.txt_create_incident -> callback.onItemConvertToInvestigationOrIncident(adapterPosition)
            }
        }
    }

}
