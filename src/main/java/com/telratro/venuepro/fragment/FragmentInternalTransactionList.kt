/*
 * Shows internal stock transactions in a list and opens a detail screen for a tapped row. A
 * service object is set up with the context before the layout is inflated. Once the view exists,
 * the service is asked for the list and the adapter is bound to the recycler. Results come back
 * through transactionList, which removes duplicate ids, sorts the entries, refills the shared list
 * and switches between the list and the empty-state view.
 */
package com.telratro.venuepro.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cbs.com.bmr.Utilities.MyActivity
import com.telratro.venuepro.R
import com.telratro.venuepro.activities.MyInternalTransactionDetailsActivity
import com.telratro.venuepro.adapter.MyTransactionListAdapter
import com.telratro.venuepro.api.TodoListServices
import com.telratro.venuepro.model.apiDataModel.InternalTransactionDetail
import com.telratro.venuepro.presenter.IInternalTransactionList
import com.wang.avi.AVLoadingIndicatorView
import java.util.Collections

class FragmentInternalTransactionList : Fragment(), IInternalTransactionList {

    var todoListServices: TodoListServices? = null
    /**
     * Given to the adapter and refilled in place by transactionList; ItemClick indexes into it, so
     * row positions match.
     */
    private var mStockList = ArrayList<InternalTransactionDetail>()
    private var mStockListNew = ArrayList<InternalTransactionDetail>()
    private lateinit var mtransactionlistadapter: MyTransactionListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        todoListServices = TodoListServices()
        // Needs a non-null context, and must run before onViewCreated uses the service.
        todoListServices!!.TodoListServicesnew(context!!)
        return inflater.inflate(R.layout.fragment_todo_service_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the fetch; the result is delivered to this fragment's transactionList, and the
        // progress indicator is passed to the service.
        todoListServices!!.getStocksTransactionsList(this, view.findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)!!)
        mtransactionlistadapter = context?.let {
            MyTransactionListAdapter(it, mStockList, this)
        }!!

        initRecyclerView()
    }

    private fun initRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.recyclerview_todolist).layoutManager =
            LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recyclerview_todolist).adapter =
            mtransactionlistadapter
        view!!.findViewById<RecyclerView>(R.id.recyclerview_todolist)
            .isNestedScrollingEnabled
    }

    override fun transactionList(mtransactionlist: ArrayList<InternalTransactionDetail>?) {

        // Cleared before the check, so a null or empty result leaves no rows.
        mStockList.clear()
        // Keyed by internalTransactionId. A later entry with a repeated id replaces the stored
        // value but keeps the first position, so ids 5,7,5 give two rows: 5 (the later object),
        // then 7.
        @SuppressLint("UseSparseArrays") val uniqList: MutableMap<Int?, InternalTransactionDetail> =
            LinkedHashMap()
        if (mtransactionlist != null && mtransactionlist!!.size > 0) {
            for (req in mtransactionlist) {
                uniqList[req.internalTransactionId] = req
            }

            // The caller's list is rewritten in place to hold only the deduplicated entries.
            mtransactionlist!!.clear()
            mtransactionlist!!.addAll(uniqList.values)
            val mlist = mtransactionlist!!.toMutableList()
            // Sorts ascending by statusId; the sort is stable, so entries with equal status keep
            // their deduplicated order.
            Collections.sort(mlist, object : Comparator<InternalTransactionDetail> {
                override fun compare(
                    o1: InternalTransactionDetail?,
                    o2: InternalTransactionDetail?
                ): Int {
                    return o1!!.statusId.compareTo(o2!!.statusId)
                }

                override fun equals(other: Any?): Boolean {
                    return false
                }
            })


            mStockList.addAll(mlist)
            // Rows change only after this call, because the adapter reads mStockList.
            mtransactionlistadapter.notifyDataSetChanged()

        mStockListNew.clear()
        mStockListNew.addAll(mtransactionlist!!)


            // The fragment may have no view when the result arrives, so both views are looked up
            // before their visibility is switched.
            if (view?.findViewById<View>(R.id.no_transaction) != null && view?.findViewById<View>(R.id.recyclerview_todolist) != null) {
                view!!.findViewById<View>(R.id.no_transaction).visibility = View.GONE
                view!!.findViewById<View>(R.id.recyclerview_todolist).visibility = View.VISIBLE
            }
        } else {
            if (view?.findViewById<View>(R.id.no_transaction) != null && view?.findViewById<View>(R.id.recyclerview_todolist) != null) {
                view!!.findViewById<View>(R.id.no_transaction).visibility = View.VISIBLE
                view!!.findViewById<View>(R.id.recyclerview_todolist).visibility = View.GONE
            }

        }
    }

    override fun ItemClick(position: Int) {
        // The position comes from the adapter and indexes mStockList, the list the adapter shows.
        val intransactiondetail = mStockList[position]
        val bundle = Bundle()
        // The detail activity reads the selected item under this key; nothing is launched if the
        // fragment has no context.
        bundle.putParcelable("selectedinternaltransaction", intransactiondetail)
        context?.let {
            MyActivity.launchWithBundle(
                it,
                MyInternalTransactionDetailsActivity::class.java,
                bundle
            )
        }
    }

}
