/*
 * Lists the PEAPs not yet submitted, fetched through PeapsService. onCreateView builds the service
 * and preferences before onViewCreated uses them. onViewCreated makes the adapter over
 * mPeapsEventList, starts the request with this fragment as the result callback and with the
 * progress bar view, then sets up the recycler and hides the section, floor and zone filters. The
 * result arrives in peapnonsubmittedList, which refills that same list in place and notifies the
 * adapter, so the rows change without building a new adapter.
 */
package com.telratro.venuepro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.telratro.venuepro.R
import com.telratro.venuepro.adapter.YourPeapsAdapter
import com.telratro.venuepro.api.PeapsService
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.callbacks.PeapSubmittedListCallback
import com.telratro.venuepro.callbacks.WrapContentLinearLayoutManager
import com.telratro.venuepro.model.apiDataModel.PEAPNonSubmittedList
import com.telratro.venuepro.presenter.IPeapNonSubmittedList

class FragmentNonSubmittedPeaps : Fragment(),PeapSubmittedListCallback,
    IPeapNonSubmittedList, View.OnClickListener {
    private lateinit var mAdapter: YourPeapsAdapter
    private var myPreference: MyPreference? = null
    private var peapsService: PeapsService? = null
    private var mPeapsEventList: ArrayList<PEAPNonSubmittedList> = ArrayList()
    /**
     * Passed as-is to the getNonSubmittedPeapList request and never changed.
     */
    private var applicablefor = "1"
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        peapsService = PeapsService(requireContext())
        myPreference = MyPreference(requireContext())
        return inflater.inflate(R.layout.fragment_submitted_peaps, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The let block assigns the new adapter and also returns it, so mAdapter ends up
            // holding that same instance. The adapter must be set before any result reaches
            // notifyDataSetChanged. Any exception during this setup is only printed, and the
            // remaining steps are skipped.
            mAdapter = context?.let {
                mAdapter = YourPeapsAdapter(
                    it,
                    ArrayList(),
                    mPeapsEventList,
                    this,
                    4
                )
                mAdapter
            }!!
            peapsService!!.getNonSubmittedPeapList(
                this,
                applicablefor,
                requireView().findViewById(R.id.Progress_bar)
            )
            initRecyclerView()
            initCallbacks()
        }catch (e:Exception){
            System.out.println("Fragmentmypeapsexc"+e)
        }


    }

    private fun initCallbacks() {
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_section).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_floor).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_peaps_zone).visibility = View.GONE
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).layoutManager =
            WrapContentLinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).adapter =
            mAdapter
        requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps)
            .isNestedScrollingEnabled = false
    }

    /**
     * Row taps and view clicks are ignored here.
     */
    override fun onItemClick(position: Int) {

    }

    override fun onClick(v: View?) {
    }

    /**
     * Entries with a null templateName are dropped, so three entries received with one null give
     * two rows. A non-empty input whose entries all lack a templateName still shows the recycler,
     * with no rows. A null input throws at !! and is swallowed, so the views stay as they were.
     */
    override fun peapnonsubmittedList(peaPsEvents: ArrayList<PEAPNonSubmittedList>?) {
        try {
            if (peaPsEvents!!.size > 0) {
                mPeapsEventList.clear()
                for (peaPsEvent in peaPsEvents) {
                    if (peaPsEvent.templateName != null) {
                        mPeapsEventList.add(peaPsEvent)
                    }
                }
                requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.GONE
                mAdapter.notifyDataSetChanged()
            } else {
                requireView().findViewById<RecyclerView>(R.id.rescyclerview_sublist_peaps).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_empty).text = "No Peaps Found"
            }
        }catch (e:Exception){

        }

    }
}
