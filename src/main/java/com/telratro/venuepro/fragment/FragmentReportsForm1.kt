/*
 * Lists the report forms for an incident and opens the questions of a tapped form. newInstance
 * stores the incident details as arguments. onCreateView creates the ReportsFormServices and loads
 * the arguments into fields. onViewCreated asks the service for the forms, passing true as the
 * last flag, and wires the adapter to the RecyclerView. The service reports back through
 * ReportFormslist, which filters out inactive forms and refreshes the adapter. A tap in oItemClick
 * forwards the form id and the incident details to FormQuestionsActivity.
 */
package com.telratro.venuepro.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telratro.venuepro.R
import com.telratro.venuepro.activities.FormQuestionsActivity
import com.telratro.venuepro.adapter.ReportFormListAdapter
import com.telratro.venuepro.api.ReportsFormServices
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.ReportsFormList
import com.telratro.venuepro.presenter.IReportFormsList
import com.telratro.venuepro.utils.Activity

class FragmentReportsForm1 : Fragment(), ReportFormListAdapter.ReportFormsCallback, IReportFormsList {

    /**
     * Assigned in onCreateView, before onViewCreated dereferences it for the list request.
     */
    var mReportsFormServices: ReportsFormServices? = null
    /**
     * Filled only by ReportFormslist with active forms; the tap positions index into it.
     */
    private val mReportFormList = ArrayList<ReportsFormList>()
    private var myPreference: MyPreference? = null
    private lateinit var mReportFormListAdapter: ReportFormListAdapter

    /**
     * Incident details taken from the arguments, then copied into the bundle for
     * FormQuestionsActivity.
     */
    private var incidentname: String? = null
    private var age: String? = null
    private var createddate: String? = null
    private var zonename:String?=null
    private var floorname:String?=null
    private var seatnumber:String?=null
    private var Incidentid:Int?=null

    companion object {
        fun newInstance(incidentname: String?, age: String?,createddate:String?,zonename:String?,floorname: String?,seatnumber:String?,Incidentid:Int?): FragmentReportsForm1 {
            val args = Bundle()
            args.putString("incidentname", incidentname)
            args.putString("age", age)
            args.putString("createddate",createddate)
            args.putString("zonename",zonename)
            args.putString("floorname",floorname)
            args.putString("seatnumber",seatnumber)

            // The key is written only for a non-null id. On reading, getInt returns 0 when the key
            // is absent, so a null passed here shows up later as 0.
            if (Incidentid != null) {
                args.putInt("id",Incidentid)
            }


            val fragment = FragmentReportsForm1()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mReportsFormServices = ReportsFormServices()
        mReportsFormServices!!.ReportsFormServicesnew(requireContext())
        // Must run before onViewCreated, because the list request there reads Incidentid.
        processBundle()


        return inflater.inflate(R.layout.fragment_reportform, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myPreference = MyPreference(context)
        // The id is passed as it stands, so it can be null only when the fragment has no
        // arguments. With arguments it is the stored id, or 0 if none was given.
        mReportsFormServices!!.getReportFormsList1(this, requireView().findViewById(R.id.Progress_bar),Incidentid,true)
        // The adapter must be assigned before ReportFormslist runs, since that callback calls
        // notifyDataSetChanged on it.
        mReportFormListAdapter = this.context?.let {
            ReportFormListAdapter(
                it,
                mReportFormList, this
            )
        }!!
        initRecyclerView()
    }

    private fun processBundle() {
        // With no arguments, all incident fields keep their null defaults.
        arguments?.let {
            incidentname = arguments?.getString("incidentname")
            age = arguments?.getString("age")
            createddate = arguments?.getString("createddate")
            zonename= arguments?.getString("zonename")
            floorname= arguments?.getString("floorname")
            seatnumber= arguments?.getString("seatnumber")
            Incidentid= arguments?.getInt("id")
            Log.e("idsds","${id}")
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerview_formsReports).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_formsReports).adapter = mReportFormListAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerview_formsReports).isNestedScrollingEnabled

    }


    override fun oItemClick(position: Int) {
        // The position refers to the filtered list. For example, with responses [X inactive, Y
        // active], the list is [Y] and position 0 opens Y.
        val reportForm = mReportFormList[position]
        // Null fields are skipped, so their keys are absent from the bundle. 'Age', 'IncidentName'
        // and 'Createddate' use a different case than the argument keys.
        val bundle = Bundle()
        reportForm!!.id?.let { bundle.putInt("formId", it) }
        age?.let { bundle.putString("Age", it) }
        incidentname?.let { bundle.putString("IncidentName", it) }
        floorname?.let { bundle.putString("floorname", it) }
        zonename?.let { bundle.putString("zonename", it) }
        createddate?.let { bundle.putString("Createddate", it) }
        seatnumber?.let { bundle.putString("seatnumber", it) }
        Incidentid?.let { bundle.putInt("id", it) }
        Activity.launchWithBundle(context,FormQuestionsActivity::class.java,bundle)


    }

    override fun ReportFormslist(responses: ArrayList<ReportsFormList>) {
        // Each response fully replaces the earlier contents rather than being appended.
        mReportFormList.clear()
        for (p in responses) {
            // Every item needs a non-null isActive; only active forms are kept.
            if (p.isActive!!) {
                mReportFormList.add(p)
            }
        }
        mReportFormListAdapter.notifyDataSetChanged()

    }


}
