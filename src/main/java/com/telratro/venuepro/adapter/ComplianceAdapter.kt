/*
 * Backs an expandable list in which each Triple key is a group and its mapped RosterManagement
 * entries are the children. Group headers are built from the first entry in the group's list.
 * Child rows show the roster name, time window and submitter, and tapping a child opens
 * RosterUpdateActivity with that roster's identifiers in a Bundle. The isSubmit flag decides
 * whether child rows show the submitted time. Every key in groupkeys must have an entry in the
 * map, since lookups use !! and throw otherwise.
 */
package com.telratro.venuepro.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView

import com.telratro.venuepro.R
import com.telratro.venuepro.activities.RosterUpdateActivity
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback
import com.telratro.venuepro.holder.ComplianceHolder
import com.telratro.venuepro.holder.ComplianceViewHolder
import com.telratro.venuepro.model.apiDataModel.RosterManagement
import com.telratro.venuepro.model.appDataModel.Triple
import com.telratro.venuepro.utils.Activity
import com.telratro.venuepro.utils.Utils

class ComplianceAdapter(val context: Context,
                        val groupkeys: Array<Triple>,
                        val mRosterList: Map<Triple, List<RosterManagement>>,
                        val isSubmit: Boolean,
                        val mCallback: PeapSubmittedListCallback) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int {
        return groupkeys.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {

        // Positions past the end of groupkeys give 0 children instead of failing.
        return if (groupkeys.size > groupPosition) mRosterList[groupkeys[groupPosition]]!!.size else 0

    }

    override fun getGroup(groupPosition: Int): RosterManagement? {
        // The header takes its names from the first child, so a group with an empty list yields
        // null and is shown as Unknown.
        return if (mRosterList[groupkeys[groupPosition]]!!.size > 0) {
            mRosterList[groupkeys[groupPosition]]!![0]
        } else {
            null
        }
    }

    override fun getChild(groupPosition: Int, position: Int): RosterManagement? {
        return if (mRosterList[groupkeys[groupPosition]]!!.size > 0) {
            mRosterList[groupkeys[groupPosition]]!![position]
        } else {
            null
        }
    }

    override fun getGroupId(groupPosition: Int): Long {
        return 0
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return 0
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * convertView is ignored, so a new header view and holder are inflated on every call.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {

        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_compliance_header, parent, false)
        val holder = ComplianceHolder(view, mCallback)
        view.setTag(holder)

        val group = getGroup(groupPosition)
        if (group != null) {
            // An id of 0 means that level is not set and is shown as a dash; for example
            // sectionName North, floorId 0, quadrantName Q1 and zoneName Z2 give North/-/Q1/Z2.
            val floor: String = if (group.floorId == 0) "-" else group.floorName
            val section: String = if (group.sectionId == 0) "-" else group.sectionName
            val zone: String = if (group.zoneId == 0) "-" else group.zoneName
            val quadrant: String = if (group.quadId == 0) "-" else group.quadrantName

            val headerStr = "$section/$floor/$quadrant/$zone"
            holder.mTextSection.text = headerStr

        } else {
            holder.mTextSection.text = "Unknown"
        }

        // The first group is expanded each time its header is drawn, so it is open by default when
        // the list appears.
        if (groupPosition == 0)
            (parent as ExpandableListView).expandGroup(groupPosition)


        return view
    }

    override fun isChildSelectable(groupPosition: Int, childposition: Int): Boolean {
        return false
    }

    private val KEY_PEAPSTYPE = "peapstype"
    private val KEY_PEAPSSECTIONID = "peapsectionid"
    private val KEY_PEAPSFLOORID = "peapsfloorid"
    private val KEY_PEAPSZONEID = "peapszoneid"
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, view: View?, parent: ViewGroup?): View {

        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_compliance_footer, parent, false)
        val holder = ComplianceViewHolder(view, mCallback)
        view.setTag(holder)

        val childData = getChild(groupPosition, childPosition)
        holder.txt_template.text = childData!!.rosterName
        // Shows the window as start - expiry, with a missing formatted time left blank.
        holder.txt_submissionTime.text = String.format("%s - %s", Utils.getValueOrDefault(Utils.getLostMatchListTime(childData.startDate), ""), Utils.getValueOrDefault(Utils.getLostMatchListTime(childData.expiryDate), ""))

        // Only submitted lists show the submitted-on time and its label; otherwise both are
        // removed from the layout with GONE.
        if (isSubmit) {
            holder.txt_submittedTime.visibility = View.VISIBLE
            holder.lbl_submittedtime.visibility = View.VISIBLE
            holder.txt_submittedTime.text = Utils.getValueOrDefault(Utils.getLostMatchListTime(childData.submittedOn), "-")
        } else {
            holder.txt_submittedTime.visibility = View.GONE
            holder.lbl_submittedtime.visibility = View.GONE
        }
        holder.txt_by.text = Utils.getValueOrDefault(childData.strSubmittedBy, "-")

        // Each id is sent as a string under its key, so whoever reads this Bundle must parse the
        // values back.
        view.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(KEY_PEAPSTYPE, childData.applicableFor.toString())
            bundle.putString(KEY_PEAPSSECTIONID, childData.sectionId.toString())
            bundle.putString(KEY_PEAPSFLOORID, childData.floorId.toString())
            bundle.putString(KEY_PEAPSZONEID, childData.zoneId.toString())
            bundle.putString("peapsquadid", childData.quadId.toString())
            bundle.putString("rosterid", childData.rosterId.toString())
            bundle.putString("rosterstartdate", childData.startDate.toString())

            Activity.launchWithBundle(context, RosterUpdateActivity::class.java, bundle)

        }

        return view
    }
}
