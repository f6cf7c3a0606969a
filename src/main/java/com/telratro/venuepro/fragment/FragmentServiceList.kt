package com.telratro.venuepro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telratro.venuepro.R
import com.telratro.venuepro.adapter.ServiceAdapter
import com.telratro.venuepro.api.TodoListServices
import com.telratro.venuepro.model.apiDataModel.ServiceDetails
import com.telratro.venuepro.presenter.IServiceList

class FragmentServiceList : Fragment(), IServiceList {

    var TodoListServices : TodoListServices? = null
    private lateinit var mServicelistadapter: ServiceAdapter

    private var mStockList = ArrayList<ServiceDetails>()
    private var mStockListNew = ArrayList<ServiceDetails>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        TodoListServices = TodoListServices()
        // context!! throws if the fragment is not attached when the view is created.
        TodoListServices!!.TodoListServicesnew(context!!)
        return inflater.inflate(R.layout.fragment_todo_service_list, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress view and this fragment, as the listener, are passed to the request.
        TodoListServices!!.getServiceDetails(this,requireView().findViewById(R.id.Progress_bar))
        mServicelistadapter = context?.let { ServiceAdapter(it,mStockList) }!!

        initRecyclerView()
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).adapter = mServicelistadapter
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).isNestedScrollingEnabled
    }

    override fun serviceList(serviceList: ArrayList<ServiceDetails>) {
        mStockList.clear()
        mStockList.addAll(serviceList)
        mServicelistadapter.notifyDataSetChanged()
        // mStockListNew is cleared and refilled from the same results, so it holds an identical
        // second copy.
        mStockListNew.clear()
        mStockListNew.addAll(serviceList)
    }
}
