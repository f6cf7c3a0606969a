/*
 * Supplies spinner rows for a list of people, with a fixed "Select" row placed before them.
 * Positions are shifted by one, so position n shows personList[n - 1]. Rows reuse convertView and
 * keep an ItemRowHolder in the view's tag.
 */
package com.telratro.venuepro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.telratro.venuepro.R
import com.telratro.venuepro.model.apiDataModel.ReturnDetails
import com.telratro.venuepro.presenter.ILostAndFoundList

class PeopleListAdapter(val context: Context, val iLostAndFoundList: ILostAndFoundList, val personList: List<ReturnDetails>) :
    BaseAdapter(){

    override fun getCount(): Int {
        // The extra row is the placeholder, so three people give four rows, and an empty list
        // still gives one.
        return this.personList.size+1
    }

    override fun getItem(pos: Int): Any {
        // Same one-row shift getView uses: position 0 is the "Select" placeholder, position n is
        // personList[n-1].
        return if (pos == 0) "Select" else personList[pos - 1]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var holder: ItemRowHolder
        var mConvertView = convertView

        // The reuse branch relies on the tag having been set to an ItemRowHolder when that view
        // was first inflated here.
        if(mConvertView == null) {
            mConvertView = LayoutInflater.from(context).inflate(R.layout.custom_spinner_item, parent, false)
            holder = ItemRowHolder(mConvertView)
            mConvertView!!.tag = holder
        } else {
            holder = mConvertView!!.tag as ItemRowHolder
        }
        if(position == 0)
            holder.label.text = "Select"
        else
            holder.label.text = personList[position-1].peopleName

        return mConvertView
    }

    /**
     * Wrapper for row data.
     */
    private class ItemRowHolder(row: View?) {

        /**
         * The row layout must contain a TextView with this id, or the cast fails when the holder
         * is built.
         */
        val label: TextView = row?.findViewById(R.id.custom_spinner_item) as TextView
    }
}
