/*
 * Feeds an ExpandableListView with submitted PEAP entries nested two levels deep. Each string in
 * keylist is a group. Each Triple key in that group's inner map is a child, and a header or row
 * shows the first PEAPSubmittedList stored under it. Header and row views are inflated fresh on
 * every call, and each group is expanded as soon as its header is drawn. Tapping a child finds the
 * first entry in peapslist with the same peapsRulesID and passes that flat index to the callback.
 */
package com.telratro.venuepro.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView

import com.telratro.venuepro.R
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback
import com.telratro.venuepro.holder.ComplianceHolder
import com.telratro.venuepro.holder.PeapSubmittedHolderNew
import com.telratro.venuepro.model.apiDataModel.PEAPSubmittedList
import com.telratro.venuepro.model.appDataModel.Triple
import com.telratro.venuepro.utils.Utils

import java.util.stream.IntStream

/**
 * keylist fixes the group order, and every key in it must be present in data, because each lookup
 * uses !! and throws on a missing key.
 */
class PeapsAdapter(
    val context: Context,
    val keylist: Array<String>,
    val data: Map<String, Map<Triple, List<PEAPSubmittedList>>>,
    val peapslist: List<PEAPSubmittedList>,
    val callback: PeapSubmittedListCallback
) : BaseExpandableListAdapter() {

    // outer
    override fun getGroupCount(): Int {
        return keylist.size
    }

    // inner data count
    override fun getChildrenCount(groupPosition: Int): Int {
        Log.i("dcxdc", "${data.get(keylist[groupPosition])!!.size} dc,de ${keylist[groupPosition]}")
        return if (keylist.size > groupPosition) {
            // The child count is the number of Triple keys in the group's map, not the number of
            // entries in their lists; a group whose map holds two keys with five entries each has
            // two children.
            data.get(keylist[groupPosition])!!.size
        } else {
            0
        }
    }

    // list item single object
    override fun getGroup(groupPosition: Int): PEAPSubmittedList? {
        var item: PEAPSubmittedList? = null
        if (data.get(keylist[groupPosition])!!.size > 0) {
            // The "first" key comes from the inner map's own iteration order. The group shows the
            // first entry under that key, and the result is null when the map or that list is
            // empty.
            val arrayOfKeys =
                data.get(keylist[groupPosition])!!
                    .keys.toTypedArray()
            if (arrayOfKeys.size > 0) {
                if (data.get(keylist[groupPosition])!!.get(arrayOfKeys[0])!!.size > 0) {
                    item = data.get(keylist[groupPosition])!!.get(arrayOfKeys[0])!!.get(0)
                }
            }
        }
        return item
    }

    // inner data object single object
    override fun getChild(
        groupOutCome: Int,
        childInnerData: Int
    ): PEAPSubmittedList? {
        var item: PEAPSubmittedList? = null
        Log.i("hhhhh", "${groupOutCome},${childInnerData}")
        if (data.get(keylist[groupOutCome])!!.size > 0) {
            val arrayList =
                data.get(keylist[groupOutCome])!!.keys.toTypedArray()
            if (arrayList.size > 0) {
                // childInnerData indexes the same key array as getGroup. An index past the last
                // key, or a key with an empty list, yields null.
                if (arrayList.size > childInnerData) {
                    if (data.get(keylist[groupOutCome])!!.get(arrayList[childInnerData])!!.size > 0) {
                        item = data.get(keylist[groupOutCome])!!.get(arrayList[childInnerData])!!.get(0)
                    }
                }

            }
        }
        return item
    }

    override fun getGroupId(groupOutCome: Int): Long {
        return ((groupOutCome + 1) * 0).toLong()
    }

    override fun getChildId(groupOutCome: Int, childInnerData: Int): Long {
        return ((childInnerData + 1) * 0).toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroupView(
        groupOutCome: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
            // A new header is inflated every time, so the incoming convertView is never reused.
            val convertView: View? =
                LayoutInflater.from(parent!!.context).inflate(
                    R.layout.item_compliance_header,
                    parent,
                    false
                )
        val holder = ComplianceHolder(convertView,callback)
        convertView!!.setTag(holder)

        var item: PEAPSubmittedList? = getGroup(groupOutCome)
        if (item != null) {
            // A null or zero-length sectionName is shown as "-". A null group item shows "Unknown"
            // instead.
            val sectiontext =
                if (item.sectionName == null) "-" else (if (item.sectionName.length == 0) "-" else item.sectionName)
            holder.mTextSection.text = sectiontext
        } else {
            holder.mTextSection.text = "Unknown"
        }
        // Groups are always shown expanded
        (parent as ExpandableListView).expandGroup(groupOutCome)
        return convertView
    }

    override fun getChildView(
        groupOutCome: Int,
        childInnerData: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var convertView: View? = convertView
            convertView =
                LayoutInflater.from(parent!!.context).inflate(
                    R.layout.item_yourpaps_listitem,
                    parent,
                    false
                )
        val pshn = PeapSubmittedHolderNew(convertView!!)
        convertView!!.setTag(pshn)
        val item = getChild(
            groupOutCome,
            childInnerData
        )

        // applicableFor chooses how many names are joined with " - ": 1 shows only the section, 2
        // adds the floor, and 3 adds the zone. For example, 2 with section "A" and floor "B" gives
        // "A - B". Any other value leaves the layout's default text.
        if (item!!.applicableFor == 1) {
            pshn.peapsName.text = item.sectionName
        } else if (item.applicableFor == 2) {

            pshn.peapsName.text = item.sectionName+" - "+item.floorName
        } else if (item.applicableFor == 3){
            pshn.peapsName.text = item.sectionName+" - "+item.floorName + " - " + item.zoneName
        }
        // A null or empty checklistCount is shown as "0/0" so the count field is never blank.
        if (item.checklistCount.isNullOrEmpty()) {
            pshn.txt_firstCount.text = "0/0"
        } else {
            pshn.txt_firstCount.text = item.checklistCount
        }

       try {

                // Only an exactly empty templateName becomes "-". Any other value, null included,
                // is shown through toString().
                if (item.templateName == ""){
                    pshn.txt_sectionname.text = "-"
                } else{
                    pshn.txt_sectionname.text = item.templateName.toString()
                }

        }
        catch (e:Exception){
            println("")
        }

        val s = "tobefilled"+item.toBeFilledBy
        println(s)

        try {

            if (item.toBeFilledBy == ""){
                pshn.departmentName_textView.text = "-"
            } else{
                pshn.departmentName_textView.text = item.toBeFilledBy
            }

        }
        catch (e:Exception){
            println("")
        }

        pshn.departmentName_textView.text = item.toBeFilledBy


        if (item.modifiedOn != ""){
            pshn.txt_submissionTime.text = "-"
        }
        else{
            pshn.txt_submissionTime.text = "-"
        }

        val d = "peapslist"+ Utils.getDate1(item.modifiedOn)
        println(d)
        pshn.txt_submittedTime.text = Utils.getDate1(item.eventStartTime)

        // A null eventStartTime shows "-". Otherwise the time is formatted by Utils.getDate1.
        if (item.eventStartTime !=  null){
            pshn.txt_submittedTime.text = Utils.getDate1(item.eventStartTime)
        }
        else{
            pshn.txt_submittedTime.text = "-"
        }



        // A null submitter name is shown as "-".
        if (item.strSubmittedBy !=  null){
            pshn.txt_by.text = item.strSubmittedBy
        }
        else{
            pshn.txt_by.text = "-"
        }


        // Report the index of this item in the flat list, matched by rules id
        convertView.setOnClickListener({
            // The scan is linear over peapslist on every tap. If several entries share the rules
            // id, the lowest index wins, so matches at 4 and 9 report 4. With no match the result
            // is -1 and the callback is skipped.
            val adapterPosition = IntStream.range(0, peapslist.size)
                .filter { peaplist -> peapslist.get(peaplist).peapsRulesID == item.peapsRulesID }
                .findFirst()
                .orElse(-1)
            if (adapterPosition != -1) callback.onItemClick(adapterPosition)

        })
        return convertView
    }


    /**
     * Children are reported as not selectable; taps reach the callback only through the click
     * listener set on each row view.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }
}
