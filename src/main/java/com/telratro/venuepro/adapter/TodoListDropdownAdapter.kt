/*
 * Shows a list of CommonDropDown entries by display name in a dropdown and filters it as the user
 * types. The filter always searches the itemsAll snapshot and hands its result to publishResults,
 * which replaces listItemsTxt and refreshes the view. getCount, getItem and getView all read
 * listItemsTxt, so they only ever see the latest filtered list.
 */
package com.telratro.venuepro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.telratro.venuepro.R
import com.telratro.venuepro.model.apiDataModel.CommonDropDown

class TodoListDropdownAdapter(val context: Context, var listItemsTxt: ArrayList<CommonDropDown>) : BaseAdapter(), Filterable {

    val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Keeps the list passed in so that every query searches the full set, even after listItemsTxt
     * has been replaced by a narrower result.
     */
    private val itemsAll: ArrayList<CommonDropDown> = listItemsTxt
    var pos:Int= 0

    override fun getCount(): Int {
        return listItemsTxt.size
    }

    /**
     * Returns the display name rather than the object, and convertResultToString casts that value
     * back to String, so the two must stay in step.
     */
    override fun getItem(i: Int): Any? {
        return listItemsTxt[i].displayName
    }

    /**
     * Every row reports id 0.
     */
    override fun getItemId(i: Int): Long {
        return 0
    }

     var nameFilter: Filter = object : Filter() {
        override fun convertResultToString(resultValue: Any): String {
            return resultValue as String
        }
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val suggestions: MutableCollection<CommonDropDown>
            // An empty query shows the full, unfiltered list
            if (constraint != null && constraint.isNotEmpty()) {
                suggestions = ArrayList()
                for (billEntity in itemsAll) {
                    // The match is a case-insensitive substring test, so the query "ab" keeps both
                    // "Cabin" and "ABC"; displayName must be non-null.
                    if (billEntity.displayName!!.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(billEntity)
                    }
                }
            } else {
                suggestions = itemsAll
            }
            val filterResults = FilterResults()
            filterResults.values = suggestions
            return filterResults
        }

         override fun publishResults(constraint: CharSequence?, filterResults: FilterResults) {
            // Swapping this reference is how a filter result reaches getCount and getView;
            // notifyDataSetChanged then redraws the rows.
            listItemsTxt = filterResults.values as ArrayList<CommonDropDown>
            notifyDataSetChanged()
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ItemRowHolder
        var convertView = convertView

        // A row is inflated once and its holder is stored in the tag, so recycled views skip the
        // view lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.custom_spinner_item, parent, false)
            holder = ItemRowHolder(convertView!!)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ItemRowHolder
        }
        // Records the position most recently rendered.
        pos = position
        holder.label.text = listItemsTxt[position].displayName

        return convertView
    }

     override fun getFilter(): Filter {
         return nameFilter
     }

    private class ItemRowHolder(row: View?) {

        val label: TextView

        init {
            label = row?.findViewById<View>(R.id.custom_spinner_item) as TextView
        }
    }

}
