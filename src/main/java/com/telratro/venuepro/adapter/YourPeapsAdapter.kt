/*
 * Shows either submitted or non-submitted PEAP records in a RecyclerView, depending on type. A
 * type of 4 selects peapsnonlist, and any other value selects peapslist. Both cases use the same
 * row layout and PeapsHolder, which receives one record, a null for the other kind, and the type
 * itself.
 */
package com.telratro.venuepro.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cbs.com.bmr.Utilities.inflate

import com.telratro.venuepro.R
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback
import com.telratro.venuepro.holder.PeapsHolder
import com.telratro.venuepro.model.apiDataModel.PEAPNonSubmittedList
import com.telratro.venuepro.model.apiDataModel.PEAPSubmittedList

class YourPeapsAdapter (val context: Context, val peapslist: List<PEAPSubmittedList>, val peapsnonlist: List<PEAPNonSubmittedList>, val callback: PeapSubmittedListCallback, val type: Int) :
    RecyclerView.Adapter<PeapsHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeapsHolder {
        return PeapsHolder(
            parent.inflate(R.layout.item_yourpaps_listitem),callback
        )
    }

    override fun onBindViewHolder(holder: PeapsHolder, position: Int) {
        // For type 4 the submitted slot is null, and for any other type the non-submitted slot is
        // null. getItemCount applies the same rule, so the position always indexes the list being
        // read.
        if (type !=4){
            holder.bindViewHolder(peapslist[position], null,type)
        }else{
            holder.bindViewHolder(null, peapsnonlist[position], type)
        }
    }

    override fun getItemCount(): Int {
        return if (type !=4){
            peapslist.size
        }else{
            peapsnonlist.size
        }
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * A unique view type per position keeps holders from being reused across positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
