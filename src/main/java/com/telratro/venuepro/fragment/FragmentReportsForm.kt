/*
 * Shows the report forms for one incident and opens a form's questions when a row is tapped.
 * newInstance packs the incident details into the fragment arguments. onCreateView builds the
 * ReportsFormServices and copies those arguments into fields. onViewCreated then requests the form
 * list, builds the adapter and attaches it to the RecyclerView. The service answers through
 * ReportFormslist, which keeps only active forms and refreshes the adapter. oItemClick sends the
 * tapped form's id and the stored incident details to FormQuestionsActivity.
 */
package com.telratro.venuepro.fragment

import android.os.Bundle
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

class FragmentReportsForm : Fragment(), ReportFormListAdapter.ReportFormsCallback, IReportFormsList {

    /**
     * Created in onCreateView and first used in onViewCreated, so it is non-null from the list
     * request onward.
     */
    var mReportsFormServices: ReportsFormServices? = null
    /**
     * Holds only the active forms from the latest response; positions passed to oItemClick index
     * into this list.
     */
    private val mReportFormList = ArrayList<ReportsFormList>()
    private var myPreference: MyPreference? = null
    private lateinit var mReportFormListAdapter: ReportFormListAdapter

    /**
     * Incident details are read from the arguments in processBundle and passed on unchanged in
     * oItemClick.
     */
    private var incidentname: String? = null
    private var age: String? = null
    private var createddate: String? = null
    private var zonename:String?=null
    private var floorname:String?=null
    private var seatnumber:String?=null
    private var Incidentid:Int?=null

    companion object {
        fun newInstance(incidentname: String?, age: String?,createddate:String?,zonename:String?,floorname: String?,seatnumber:String?,Incidentid:Int?): FragmentReportsForm {
            val args = Bundle()
            args.putString("incidentname", incidentname)
            args.putString("age", age)
            args.putString("createddate",createddate)
            args.putString("zonename",zonename)
            args.putString("floorname",floorname)
            args.putString("seatnumber",seatnumber)

            // The id is stored only when it is given. processBundle reads it with getInt, which
            // returns 0 for a missing key, so a null id here arrives as 0 and not as null.
            if (Incidentid != null) {
                args.putInt("id",Incidentid)
            }


            val fragment = FragmentReportsForm()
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
        // Runs before onViewCreated, so Incidentid is already set when the list request reads it.
        processBundle()


        return inflater.inflate(R.layout.fragment_reportform, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myPreference = MyPreference(context)
        // Requests the forms for the incident id, with false as the last flag. Incidentid must be
        // non-null here; this holds whenever arguments exist, because processBundle then always
        // assigns it.
        mReportsFormServices!!.getReportFormsList1(this, requireView().findViewById(R.id.Progress_bar),Incidentid!!,false)
        // ReportFormslist calls notifyDataSetChanged on this adapter, so the adapter has to be
        // assigned before the response is delivered.
        mReportFormListAdapter = this.context?.let {
            ReportFormListAdapter(
                it,
                mReportFormList, this
            )
        }!!
        initRecyclerView()
    }

    private fun processBundle() {
        // Without arguments, every incident field stays null.
        arguments?.let {
            incidentname = arguments?.getString("incidentname")
            age = arguments?.getString("age")
            createddate = arguments?.getString("createddate")
            zonename= arguments?.getString("zonename")
            floorname= arguments?.getString("floorname")
            seatnumber= arguments?.getString("seatnumber")
            Incidentid= arguments?.getInt("id")
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerview_formsReports).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_formsReports).adapter = mReportFormListAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerview_formsReports).isNestedScrollingEnabled

    }


    override fun oItemClick(position: Int) {
        // The position maps into the filtered list. For example, responses [A active, B inactive,
        // C active] become [A, C], so position 1 opens C.
        val fbcntr = mReportFormList[position]
        // The keys 'Age', 'IncidentName' and 'Createddate' differ in case from the argument keys.
        // Null values are left out of the bundle, not stored as null.
        val bundle = Bundle()
        fbcntr!!.id?.let { bundle.putInt("formId", it) }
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
      // Clearing first makes each response replace the list instead of adding to it.
      mReportFormList.clear()
        for (p in responses) {
            // isActive must be non-null for every item; inactive forms never reach the list or the
            // adapter.
            if (p.isActive!!) {
                mReportFormList.add(p)
            }
        }
        mReportFormListAdapter.notifyDataSetChanged()

    }


}
