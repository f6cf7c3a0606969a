/*
 * Shows each PEAPsEvent in the given list as a row inflated from the asset submission layout, with
 * a shared flag that tells every bound row whether to show its error state.
 */
package com.telratro.venuepro.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cbs.com.bmr.Utilities.inflate

import com.telratro.venuepro.R
import com.telratro.venuepro.callbacks.PeapUpdateCallback
import com.telratro.venuepro.holder.AssetUpdateHolder
import com.telratro.venuepro.model.apiDataModel.PEAPsEvent

class AssetUpdateAdapter(val mContext: Context,
                         private val mRosterList: ArrayList<PEAPsEvent>,
                         val mCallback: PeapUpdateCallback) : RecyclerView.Adapter<AssetUpdateHolder>() {
    /**
     * Read only at bind time, so a change reaches rows already on screen only after they are bound
     * again.
     */
    var showErrorMessage = false

    fun showErrorMessage(isShow: Boolean) {
        this.showErrorMessage = isShow
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetUpdateHolder {
        return AssetUpdateHolder(parent.inflate(R.layout.item_asset_submission), mCallback, mRosterList,mContext)
    }

    override fun onBindViewHolder(holder: AssetUpdateHolder, position: Int) {
        val item = mRosterList[position]
        holder.bindViewHolder(item, showErrorMessage)
    }

    override fun getItemCount(): Int {
        return mRosterList.size
    }

}
