/*
 * Binds a list of report forms to RecyclerView rows, each showing a form's name and description.
 * Tapping a row's submit view reports that row's position through ReportFormsCallback.oItemClick.
 * orderList is read directly, so its size is the item count.
 */
package com.telratro.venuepro.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cbs.com.bmr.Utilities.inflate

import com.telratro.venuepro.R
import com.telratro.venuepro.model.apiDataModel.ReportsFormList

import java.util.ArrayList

class ReportFormListAdapter(val context: Context, private val orderList: ArrayList<ReportsFormList>, private val callback: ReportFormsCallback) :
    RecyclerView.Adapter<ReportFormListAdapter.MyTodoListHolder>() {
    interface ReportFormsCallback {
        fun oItemClick(position: Int)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyTodoListHolder {
        // Every holder receives the same callback the adapter was constructed with.
        return MyTodoListHolder(parent.inflate(R.layout.item_formreports_list),callback)
    }

    override fun onBindViewHolder(holder: MyTodoListHolder, position: Int) {
        holder.bindViewHolder(orderList[position])
    }

    override fun getItemCount() = orderList.size

    inner class MyTodoListHolder(itemView: View, private val callback: ReportFormsCallback) : RecyclerView.ViewHolder(itemView)  {

        fun bindViewHolder(reportsFormList: ReportsFormList)
        {

            // The views are looked up on every bind, and a new click listener replaces the old one
            // on each rebind.
            itemView.findViewById<TextView>(R.id.txt_reportname).text =  reportsFormList.formName
            itemView.findViewById<TextView>(R.id.txt_description).text =  reportsFormList.description
            itemView.findViewById<TextView>(R.id.txt_submit).setOnClickListener {
                // adapterPosition is read when the tap happens, so it reflects the holder's
                // position at that moment. RecyclerView reports NO_POSITION (-1) if the holder is
                // no longer bound.
                callback.oItemClick(adapterPosition)
            }
        }

    }
}
