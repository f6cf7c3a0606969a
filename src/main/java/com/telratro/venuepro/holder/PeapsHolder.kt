/*
 * Binds one PEAP row of a RecyclerView list to its item view, for either a submitted or a
 * non-submitted entry. The caller passes a type code to bindViewHolder. Codes 1, 2 and 3 read a
 * PEAPSubmittedList and code 4 reads a PEAPNonSubmittedList, and each branch fills TextViews
 * looked up by id on itemView. Blank or missing values show as "-" or "0/0", and dates are
 * formatted by Utils.getDate1. Types 1, 2 and 3 also make the holder the row's click listener, so
 * a tap reaches the shared callback as the row's layout position.
 */
package com.telratro.venuepro.holder

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telratro.venuepro.R
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback
import com.telratro.venuepro.model.apiDataModel.PEAPNonSubmittedList
import com.telratro.venuepro.model.apiDataModel.PEAPSubmittedList
import com.telratro.venuepro.utils.Utils

/**
 * Keeps no row data of its own, so each bindViewHolder call must rewrite the views it uses; the
 * callback passed in here receives every tap handled by onClick.
 */
class PeapsHolder(itemView: View, private val callback: PeapSubmittedListCallback) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * The type picks which argument is read: 1, 2 and 3 read peapList and 4 reads peapsNonList,
     * and the other argument may be null. Any other type writes nothing, so the view keeps what it
     * showed before.
     */
    fun bindViewHolder(peapList: PEAPSubmittedList?, peapsNonList: PEAPNonSubmittedList?, type:Int) {

        when (type) {
            2 -> {
                // Throws NullPointerException when the caller passes type 2 with a null peapList;
                // after this line peapList is smart-cast to non-null.
                peapList!!
                // applicableFor sets how many location parts the title joins, e.g. 3 with section
                // "A", floor "B" and zone "C" gives "A - B - C". Any value other than 1, 2 or 3
                // leaves the title as the view last held it.
                if (peapList.applicableFor==1){

                    itemView.findViewById<TextView>(R.id.peapsName).text = peapList.sectionName
                }
                else if (peapList.applicableFor==2){

                    itemView.findViewById<TextView>(R.id.peapsName).text = peapList.sectionName +" - "+peapList.floorName
                }
                else if (peapList.applicableFor==3){

                    itemView.findViewById<TextView>(R.id.peapsName).text = peapList.sectionName +" - "+peapList.floorName+" - "+peapList.zoneName
                }

                // A null or empty count string shows as "0/0"; otherwise the string is shown as
                // received.
                if (peapList.checklistCount.isNullOrEmpty()){

                    itemView.findViewById<TextView>(R.id.firstCount_textView).text = "0/0"
                }
                else {

                    itemView.findViewById<TextView>(R.id.firstCount_textView).text = peapList.checklistCount
                }

                // The count is joined onto the label as text, e.g. 4 gives "Non Compliance Count :
                // 4".
                itemView.findViewById<TextView>(R.id.txt_noncompliance_count).text = "Non Compliance Count : "+peapList.nonCompliantCount
                // Zero non-compliances shows in teal and any other count in red; both branches set
                // a color, so a recycled row never keeps the previous row's color.
                if (peapList.nonCompliantCount == 0){
                    itemView.findViewById<TextView>(R.id.txt_noncompliance_count).setTextColor(Color.parseColor("#398e92"))
                }else{
                    itemView.findViewById<TextView>(R.id.txt_noncompliance_count).setTextColor(Color.RED)
                }
                // Only this branch sets the count label visible; types 1, 3 and 4 leave its
                // visibility as the layout or an earlier bind left it.
                itemView.findViewById<TextView>(R.id.txt_noncompliance_count).visibility = View.VISIBLE
                // An empty template name shows "-"; any exception in this block is caught and only
                // prints an empty line.
                try{
                    if (peapList.templateName=="")
                    {
                        itemView.findViewById<TextView>(R.id.txt_sectionname).text = "-"
                    }
                    else{
                        itemView.findViewById<TextView>(R.id.txt_sectionname).text = peapList.templateName.toString()
                    }

                } catch (e: Exception){
                    println("")
                }

                try{
                    if (peapList.toBeFilledBy==""){
                        itemView.findViewById<TextView>(R.id.departmentName_textView).text = "-"
                    }else{
                        itemView.findViewById<TextView>(R.id.departmentName_textView).text = peapList.toBeFilledBy
                    }
                } catch (e: Exception){
                    println("")
                }

                itemView.findViewById<TextView>(R.id.departmentName_textView).text = peapList.toBeFilledBy


                // A non-empty modifiedOn is formatted by Utils.getDate1 and an empty one shows
                // "-".
                if (peapList.modifiedOn!=""){
                    itemView.findViewById<TextView>(R.id.txt_submissionTime).text = Utils.getDate1(peapList.modifiedOn)
                }
                else{
                    itemView.findViewById<TextView>(R.id.txt_submissionTime).text = "-"

                }
                if(peapList.eventStartTime!=null) {
                    itemView.findViewById<TextView>(R.id.txt_submittedTime).text =
                        Utils.getDate1(peapList.eventStartTime)
                }
                else{
                    itemView.findViewById<TextView>(R.id.txt_submittedTime).text = "-"
                }
                // Unlike types 1 and 3, which also check for empty, this tests only for null, so
                // an empty name shows as blank text rather than "-".
                if(peapList.strSubmittedBy!=null){
                    itemView.findViewById<TextView>(R.id.txt_by).text = peapList.strSubmittedBy
                }
                else{
                    itemView.findViewById<TextView>(R.id.txt_by).text = "-"
                }

                // Registers this holder so taps on the whole row go through onClick.
                itemView.setOnClickListener(this)
            }
            // Shares the title, count, template and department logic with type 2, but does not set
            // the non-compliance label.
            1, 3 -> {
                peapList!!
                if (peapList.applicableFor==1){

                    itemView.findViewById<TextView>(R.id.peapsName).text = peapList.sectionName
                }
                else if (peapList.applicableFor==2){

                    itemView.findViewById<TextView>(R.id.peapsName).text = peapList.sectionName +" - "+peapList.floorName
                }
                else if (peapList.applicableFor==3){

                    itemView.findViewById<TextView>(R.id.peapsName).text = peapList.sectionName +" - "+peapList.floorName+" - "+peapList.zoneName
                }
                if (peapList.checklistCount.isNullOrEmpty()){

                    itemView.findViewById<TextView>(R.id.firstCount_textView).text = "0/0"
                }
                else{
                    Log.i("jkkk", peapList.checklistCount)
                    itemView.findViewById<TextView>(R.id.firstCount_textView).text = peapList.checklistCount
                }
                try{
                    if (peapList.templateName=="")
                    {
                        itemView.findViewById<TextView>(R.id.txt_sectionname).text = "-"
                    }
                    else{
                        itemView.findViewById<TextView>(R.id.txt_sectionname).text = peapList.templateName.toString()
                    }

                } catch (e: Exception){
                    println("")
                }

                try{
                    if (peapList.toBeFilledBy==""){
                        itemView.findViewById<TextView>(R.id.departmentName_textView).text = "-"
                    }else{
                        itemView.findViewById<TextView>(R.id.departmentName_textView).text = peapList.toBeFilledBy
                    }
                } catch (e: Exception){
                    println("")
                }

                // Both outcomes write "-", so this branch never shows a modified date.
                if (peapList.modifiedOn!=""){
                    itemView.findViewById<TextView>(R.id.txt_submissionTime).text = "-"
                }
                else{
                    itemView.findViewById<TextView>(R.id.txt_submissionTime).text = "-"

                }
                itemView.findViewById<TextView>(R.id.txt_submittedTime).text = Utils.getDate1(peapList.eventStartTime)
                if(peapList.eventStartTime!=null)
                {
                    itemView.findViewById<TextView>(R.id.txt_submittedTime).text = Utils.getDate1(peapList.eventStartTime)
                }
                else{
                    itemView.findViewById<TextView>(R.id.txt_submittedTime).text = "-"

                }
                // Null or empty submitter names both show "-".
                if (!peapList.strSubmittedBy.isNullOrEmpty())
                {

                    itemView.findViewById<TextView>(R.id.txt_by).text = peapList.strSubmittedBy
                }
                else{
                    itemView.findViewById<TextView>(R.id.txt_by).text = "-"

                }

                itemView.setOnClickListener(this)
            }
            // Reads only the non-submitted model; this branch registers no click listener.
            4 -> {
                peapsNonList!!
                if (peapsNonList.applicableFor==1){

                    itemView.findViewById<TextView>(R.id.peapsName).text = peapsNonList.sectionName
                }
                else if (peapsNonList.applicableFor==2){

                    itemView.findViewById<TextView>(R.id.peapsName).text = peapsNonList.sectionName +" - "+peapsNonList.floorName
                }
                else if (peapsNonList.applicableFor==3){

                    itemView.findViewById<TextView>(R.id.peapsName).text = peapsNonList.sectionName +" - "+peapsNonList.floorName+" - "+peapsNonList.zoneName
                }

                try{
                    if (peapsNonList.templateName=="")
                    {
                        itemView.findViewById<TextView>(R.id.txt_sectionname).text = "-"
                    }
                    else{
                        itemView.findViewById<TextView>(R.id.txt_sectionname).text = peapsNonList.templateName.toString()
                    }

                } catch (e: Exception){
                    println("")
                }

                itemView.findViewById<TextView>(R.id.txt_submittedTime).text = "-"
                itemView.findViewById<TextView>(R.id.txt_by).text = peapsNonList.strSubmittedBy
                itemView.findViewById<TextView>(R.id.departmentName_textView).text = "-"
                // The submitted-time column shows submitBeforeHours as given, without date
                // formatting, or "-" when it is null.
                if (peapsNonList.submitBeforeHours!=null){

                    itemView.findViewById<TextView>(R.id.txt_submittedTime).text = peapsNonList.submitBeforeHours
                }
                else{
                    itemView.findViewById<TextView>(R.id.txt_submittedTime).text = "-"

                }
                itemView.findViewById<TextView>(R.id.txt_submissionTime).text ="-"

            }

        }
    }

    /**
     * Acts only on taps on the row view itself and forwards layoutPosition, the row's current
     * position in the layout, to the callback.
     */
    override fun onClick(v: View?) {
        if (v == itemView) {
            callback.onItemClick(layoutPosition)
        }
    }


}
