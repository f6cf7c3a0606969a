/*
 * Binds one asset submission row and forwards taps on the row to the callback. bindViewHolder
 * fills a location label from whichever of section, level and zone are present, then fills eight
 * more fields with "-" as the fallback. Dates pass through Utils.getEventDate before the fallback
 * is applied. Clicks report the holder's layoutPosition, which the owner uses to index its own
 * list.
 */
package com.telratro.venuepro.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telratro.venuepro.R
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback
import com.telratro.venuepro.model.apiDataModel.MasterAsset
import com.telratro.venuepro.utils.Utils

class AssetSubmittedHolder (itemView: View, private val callback: PeapSubmittedListCallback) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    // Location label is built from whichever of section/level/zone are present
    fun bindViewHolder(rosterlist: MasterAsset?) {
        // The !! makes a null row throw here, before any view is touched.
        println("sectionName"+rosterlist!!.sectionName+"level"+rosterlist.levelName+"zone"+rosterlist.zoneName)
        // The branches are checked in order: all three fields, then the pairs section/level,
        // level/zone and section/zone, then each single field. For example, section "S1", level
        // null and zone "Z2" fails the first three tests and shows "S1/Z2".
        if (rosterlist.sectionName!=null&&
                rosterlist.levelName!=null&&
                rosterlist.zoneName!=null){
            itemView!!.findViewById<TextView>(R.id.txt_sectionname).text =
                rosterlist.sectionName+"/"+
                    rosterlist.levelName+"/"+
                    rosterlist.zoneName
        }else if (rosterlist.sectionName!=null&&
                rosterlist.levelName!=null){
            itemView!!.findViewById<TextView>(R.id.txt_sectionname).text = java.lang.String.format(
                rosterlist.sectionName+"/"+
                        rosterlist.levelName)

        }else if (rosterlist.levelName!=null&&
            rosterlist.zoneName!=null){
            itemView!!.findViewById<TextView>(R.id.txt_sectionname).text =
                rosterlist.levelName+"/"+
                        rosterlist.zoneName


        }else if (rosterlist.sectionName!=null&&
            rosterlist.zoneName!=null){
            itemView!!.findViewById<TextView>(R.id.txt_sectionname).text =
                rosterlist.sectionName+"/"+
                        rosterlist.zoneName


        }else if (rosterlist.sectionName!=null){
            itemView!!.findViewById<TextView>(R.id.txt_sectionname).text = rosterlist.sectionName

        }else if (rosterlist.levelName!=null){
            itemView!!.findViewById<TextView>(R.id.txt_sectionname).text = rosterlist.levelName


        }else if (rosterlist.zoneName!=null){
            itemView!!.findViewById<TextView>(R.id.txt_sectionname).text = rosterlist.zoneName


        }else if (rosterlist.sectionName==null &&
            rosterlist.levelName==null &&
            rosterlist.zoneName==null ){
            itemView!!.findViewById<TextView>(R.id.txt_sectionname).text = "-/-/-"


        }

        // Each field passes "-" as the default to getValueOrDefault.
        itemView!!.findViewById<TextView>(R.id.txt_assetName).text = Utils.getValueOrDefault(rosterlist.assetName,"-")
        itemView!!.findViewById<TextView>(R.id.txt_assetnumber).text = Utils.getValueOrDefault(rosterlist.assetNumber,"-")
        itemView!!.findViewById<TextView>(R.id.txt_assettype).text = Utils.getValueOrDefault(rosterlist.assetType,"-")
        itemView!!.findViewById<TextView>(R.id.txt_category).text = Utils.getValueOrDefault(rosterlist.stockName,"-")
        itemView!!.findViewById<TextView>(R.id.txt_subcategory).text = Utils.getValueOrDefault(rosterlist.stockSubCategoryName,"-")
        itemView!!.findViewById<TextView>(R.id.txt_maintenance_on).text = Utils.getValueOrDefault(Utils.getEventDate(rosterlist.nextMaintenceOn),"-")
        itemView!!.findViewById<TextView>(R.id.txt_submittedTime).text = Utils.getValueOrDefault(Utils.getEventDate(rosterlist.submittedOn),"-")
        itemView!!.findViewById<TextView>(R.id.txt_by).text = Utils.getValueOrDefault(rosterlist.strSubmittedBy,"-")

        // The listener is set again on every bind; it is the same holder each time.
        itemView!!.setOnClickListener(this)

    }

    override fun onClick(v: View) {
        // Only clicks on the row's root view are forwarded.
        if (v===itemView) {
            callback.onItemClick(layoutPosition)
        }
    }
}
