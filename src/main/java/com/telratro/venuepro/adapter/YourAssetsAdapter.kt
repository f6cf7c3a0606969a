/*
 * Shows a list of MasterAsset records in a RecyclerView. Each row is inflated from
 * item_yourassets_list and handed to AssetSubmittedHolder together with the shared callback, and
 * binding passes the record at that position to the holder.
 */
package com.telratro.venuepro.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cbs.com.bmr.Utilities.inflate

import com.telratro.venuepro.R
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback
import com.telratro.venuepro.holder.AssetSubmittedHolder
import com.telratro.venuepro.model.apiDataModel.MasterAsset

class YourAssetsAdapter(val context: Context, val rosterList: List<MasterAsset>, val callback: PeapSubmittedListCallback) : RecyclerView.Adapter<AssetSubmittedHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetSubmittedHolder {
        return AssetSubmittedHolder(
            parent.inflate(R.layout.item_yourassets_list),callback)
    }

    override fun onBindViewHolder(holder: AssetSubmittedHolder, position: Int) {
        holder.bindViewHolder(rosterList[position])
    }

    /**
     * The count comes from rosterList, which is also what onBindViewHolder indexes, so positions
     * stay in range.
     */
    override fun getItemCount(): Int =rosterList.size
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * Returning the position gives each row its own view type, so a pooled holder is only reused
     * for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
