/*
 * Binds one roster row and forwards taps on the row to the callback with its layoutPosition. The
 * location label depends on applicableFor, followed by the template name and a start–expiry time
 * span. The submitter field is filled and then hidden, and the edit view is hidden too.
 */
package com.telratro.venuepro.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telratro.venuepro.R
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback
import com.telratro.venuepro.model.apiDataModel.RosterManagement
import com.telratro.venuepro.utils.Utils

class PeapSubmittedHolderNew1 (itemView: View, private val callback: PeapSubmittedListCallback) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    fun bindViewHolder(peapList: RosterManagement?) {
        // 1 shows only the section; 2 shows "section - floor"; 3 adds quadrant and zone. Any other
        // value shows section, floor and quadrant. For example, applicableFor 2 with section "A"
        // and floor "1" gives "A - 1". A null name formats as "null" through %s.
        if (peapList!!.applicableFor == 1) {

            itemView!!.findViewById<TextView>(R.id.txt_sectionname).text = peapList.sectionName
        } else if (peapList.applicableFor == 2) {
            itemView!!.findViewById<TextView>(R.id.txt_sectionname).text =
                java.lang.String.format("%s - %s", peapList.sectionName, peapList.floorName)
        } else if (peapList.applicableFor == 3) {
            itemView!!.findViewById<TextView>(R.id.txt_sectionname).text = java.lang.String.format("%s - %s - %s - %s", peapList.sectionName, peapList.floorName, peapList.quadrantName, peapList.zoneName)
        } else {
            itemView!!.findViewById<TextView>(R.id.txt_sectionname).text = java.lang.String.format("%s - %s - %s", peapList.sectionName, peapList.floorName, peapList.quadrantName)
        }
        try {
            // An empty rosterName shows "-". Any exception here, such as one from toString, is
            // caught and printed as a blank line.
            if (peapList.rosterName.equals("")) {
                itemView!!.findViewById<TextView>(R.id.txt_template).text = "-"
            } else {
                itemView!!.findViewById<TextView>(R.id.txt_template).text = peapList.rosterName.toString()

            }
        } catch (e: Exception) {
            println("")
        }
        // Start and expiry dates are each formatted by getLostMatchListTime, with "" passed as the
        // default, and joined with " - ".
        itemView!!.findViewById<TextView>(R.id.txt_submittedTime).text = java.lang.String.format("%s - %s", Utils.getValueOrDefault(Utils.getLostMatchListTime(peapList.startDate), ""), Utils.getValueOrDefault(Utils.getLostMatchListTime(peapList.expiryDate), ""))


        itemView!!.findViewById<TextView>(R.id.txt_by).text = Utils.getValueOrDefault(peapList.strSubmittedBy,"-")
        // The text is set and then hidden, so it is not visible in this row.
        itemView.findViewById<TextView>(R.id.txt_by).visibility = View.GONE

        itemView.findViewById<TextView>(R.id.img_edit).visibility = View.GONE


        itemView!!.setOnClickListener(this)

    }

    override fun onClick(v: View) {
        // Only clicks on the row's root view reach the callback.
        if (v===itemView) {
            callback.onItemClick(layoutPosition)
        }
    }
}
