/*
 * Feeds dashboard access tiles from the entries stored under the true key of the access map;
 * entries under other keys are never shown. Each checked entry becomes a tile with its display
 * name and a top icon. Taps and long taps are reported to the IDashboardAccess callback together
 * with this adapter's type.
 */
package com.telratro.venuepro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.telratro.venuepro.R
import com.telratro.venuepro.model.apiDataModel.Access
import com.telratro.venuepro.presenter.IDashboardAccess

class DashboardAccessAdapter : BaseAdapter {
    val context: Context
    private val accessList: Map<Boolean?, List<Access>>
    private var layoutInflater: LayoutInflater? = null
    private var txtAccess: TextView? = null
    private val callback : IDashboardAccess
    private val type : Int
    constructor(context: Context, accessList: Map<Boolean?, List<Access>>,callback : IDashboardAccess,type : Int) {
        this.context = context
        this.accessList = accessList
        this.callback = callback
        this.type = type
    }

    override fun getCount(): Int {
        // A map without a true key gives an empty adapter rather than a failed lookup.
        return if (accessList.containsKey(true)) {
            accessList[true]!!.size
        } else 0
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View? {
        var view = view
        // The inflater is looked up once and kept for later calls, and recycled views are reused
        // rather than inflated again.
        if (layoutInflater == null) {
            layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
        if (view == null) {
            view = layoutInflater!!.inflate(R.layout.item_dashboard_event, parent, false)
        }
        val access = accessList[true]!![position]
        if (access?.isChecked == true) {
            val txtAccess: TextView = view!!.findViewById(R.id.txt_access)
            txtAccess.setText(access.displayName)
            access.icon?.let { txtAccess.setCompoundDrawablesWithIntrinsicBounds(0, it, 0, 0) }
            // The tap reaches the callback only when both id and pageAccess are non-null;
            // otherwise it does nothing.
            view.setOnClickListener {
                access.id?.let {
                    access.pageAccess?.let { it1 -> callback.onItemClick(it,type, it1) }
                }
            }
            view.tag = access.id
            // The long press always reports type and id, even when the id is null. It returns
            // true, so the press is consumed and no click follows.
            view.setOnLongClickListener(object :View.OnLongClickListener{
                override fun onLongClick(v: View?): Boolean {
                    callback.onLongClick(type,access.id)
                    return true
                }
            })
            return view
        } else {
            return null
        }
    }


}
