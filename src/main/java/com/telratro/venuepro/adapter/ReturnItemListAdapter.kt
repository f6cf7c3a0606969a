/*
 * Binds returned lost-and-found listings into a RecyclerView and narrows them by a title search.
 * The filter reads the full source list and hands back either that same list or a new filtered
 * one. publishResults then swaps the shown list and triggers a full rebind, so onBindViewHolder
 * and getItemCount both read whichever list was published last.
 */
package com.telratro.venuepro.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cbs.com.bmr.Utilities.inflate

import com.telratro.venuepro.R
import com.telratro.venuepro.model.apiDataModel.LostFoundListing

import java.util.ArrayList

/**
 * Shows returned lost-and-found listings. orderList is the full source list and orderListnew is
 * the list currently shown, which the filter replaces.
 */
class ReturnItemListAdapter(
    val context: Context,
    private val orderList: ArrayList<LostFoundListing>,
    private var orderListnew: ArrayList<LostFoundListing>) : RecyclerView.Adapter<ReturnItemListAdapter.ReturnItemHolder>(),
    Filterable {

    /**
     * Every row uses the same item_return_item layout, inflated through the project's inflate
     * extension.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReturnItemListAdapter.ReturnItemHolder {
        return ReturnItemHolder(parent.inflate(R.layout.item_return_item))
    }

    override fun onBindViewHolder(holder: ReturnItemHolder, position: Int) {
        // position indexes the shown list, so it must stay below getItemCount, which reads the
        // same list.
        holder.bindViewHolder(orderListnew[position])
    }

    override fun getItemCount(): Int {
        return orderListnew.size
    }

    inner class ReturnItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up by id on each bind rather than held in the holder.
         */
        fun bindViewHolder(lostFoundListing: LostFoundListing) {
            itemView.findViewById<TextView>(R.id.txt_name).text = lostFoundListing.title
            // Who the item went back to, and the comments given at the return.
            if (lostFoundListing.returnerName.isNullOrEmpty()) {
                // The text is cleared rather than left alone, because a recycled row could still
                // show the previous listing's returner.
                itemView.findViewById<TextView>(R.id.txt_by).text = ""
            } else {
                // For example, a returnerName of "Desk 3" shows "Returned to : Desk 3".
                itemView.findViewById<TextView>(R.id.txt_by).text = "Returned to : " + lostFoundListing.returnerName
            }
            itemView.findViewById<TextView>(R.id.txt_desc).text = lostFoundListing.returnComments
            itemView.findViewById<TextView>(R.id.txt_token).text = lostFoundListing.token
        }
    }

    /**
     * Matching is a case-insensitive substring test on title only, as in FoundItemListAdapter.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val result: ArrayList<LostFoundListing>
                // An empty query restores the full list itself, not a copy of it.
                if (charString.isEmpty()) {
                    result = orderList
                } else {
                    val filteredList = ArrayList<LostFoundListing>()
                    for (lostFoundListings in orderList) {
                        // Listings with a null title never match. Both sides are lowercased with
                        // Kotlin's locale-independent lowercase(), so "bag" matches "Black Bag". A
                        // listing that mentions the query only in its comments is left out.
                        if (lostFoundListings.title != null && lostFoundListings.title.lowercase().contains(
                                charString.lowercase()
                            )
                        ) {
                            filteredList.add(lostFoundListings)
                        }
                    }
                    result = filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The shown list is replaced only when values is non-null, but the rebind runs
                // either way.
                if (filterResults.values != null) {
                    orderListnew = filterResults.values as ArrayList<LostFoundListing>
                }
                // A full refresh is used because no diff between the old and new lists is
                // computed.
                notifyDataSetChanged()
            }
        }
    }
}
