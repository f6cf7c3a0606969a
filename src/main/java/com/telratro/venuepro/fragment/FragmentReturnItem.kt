/*
 * Shows the returned lost-and-found items as a searchable list, with four tabs that ask the server
 * for a different item category. onCreateView builds the LostAndFoundServices helper, and
 * onViewCreated uses it to request the first page, builds the adapter over mLostItemList and
 * attaches the search box. Tapping a tab restyles all four tabs and sends a new request with the
 * same "Returned" status and a category number from 0 to 3. Results come back through the
 * LostFoundListing callback, which refills the shared list in place and tells the adapter to
 * redraw.
 */
package com.telratro.venuepro.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telratro.venuepro.R
import com.telratro.venuepro.adapter.ReturnItemListAdapter
import com.telratro.venuepro.api.LostAndFoundServices
import com.telratro.venuepro.model.apiDataModel.LostFoundListing
import com.telratro.venuepro.model.apiDataModel.ReturnDetails
import com.telratro.venuepro.presenter.ILostAndFoundList
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.wang.avi.AVLoadingIndicatorView

class FragmentReturnItem : Fragment(), View.OnClickListener,ILostAndFoundList {


    /**
     * Created and set up in onCreateView. Every later use dereferences it with !!, so it must not
     * be used before the view is created.
     */
    var lostAndFoundServices : LostAndFoundServices? = null
    /**
     * Set only by processBundle, from the "isReturn" argument. It stays null until that runs.
     */
    var isReturn: Boolean? = null
    private lateinit var mFoundItemAdapter: ReturnItemListAdapter

    /**
     * The single list the adapter is built from. The callback clears and refills this same
     * instance rather than assigning a new list, so the reference the adapter holds stays current.
     */
    private var mLostItemList = ArrayList<LostFoundListing>()

    companion object {

        // The isLost flag is stored under the key "isReturn", which is the key processBundle reads
        // back. Passing it in the arguments Bundle keeps it when the framework recreates the
        // fragment.
        fun newInstance(isLost: Boolean): FragmentReturnItem {
            val args = Bundle()
            args.putBoolean("isReturn", isLost)
            val fragment = FragmentReturnItem()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        lostAndFoundServices = LostAndFoundServices()
        // The helper's context is set before the view is inflated, so it is ready when
        // onViewCreated issues the first request.
        lostAndFoundServices!!.LostAndFoundServices(requireContext())
        return inflater.inflate(R.layout.fragment_returnitem, container, false)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCallbacks()
        // The loading indicator is made visible before the request starts. The same view is then
        // handed to the service together with this fragment as the result listener.
        requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar1).setVisibility(View.VISIBLE)
        // The first load uses category 0, the same value the All tab sends. The initial list
        // therefore matches an All selection.
        lostAndFoundServices!!.getMyItemList(this, requireView().findViewById(R.id.Progress_bar1), "Returned",0)

        // The same list is passed for both adapter parameters. The !! throws if the fragment has
        // no context at this point.
        mFoundItemAdapter = context?.let { ReturnItemListAdapter(it,mLostItemList,mLostItemList) }!!
        initRecyclerView()
        initSearch()
    }

    private fun initSearch() {

        requireView().findViewById<EditText>(R.id.edit_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The filter reads the current text straight from the EditText, not from the
                // Editable argument. Because onTextChanged also filters, each keystroke runs the
                // filter twice with the same string.
                mFoundItemAdapter.filter.filter(requireView().findViewById<EditText>(R.id.edit_search).text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mFoundItemAdapter.filter.filter(requireView().findViewById<EditText>(R.id.edit_search).text.toString())
            }
        })
    }


    private fun initRecyclerView() {
        // Each line looks the RecyclerView up again by id. The layout manager is set before the
        // adapter so the list can lay out its rows.
        requireView().findViewById<RecyclerView>(R.id.recyclerview_lostitem).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_lostitem).adapter = mFoundItemAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerview_lostitem).isNestedScrollingEnabled
    }

    private fun processBundle() {
        // The !! throws if the fragment was created without an arguments Bundle, for example
        // without going through newInstance.
        val args = arguments!!
        isReturn = args.getBoolean("isReturn")
    }

    private fun initCallbacks() {
        // The add button is hidden on this screen. Every tab routes its taps to onClick, which
        // dispatches on the view id.
        requireView().findViewById<FloatingActionButton>(R.id.txt_add).setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.btn_All).setOnClickListener(this)
        requireView()
            .findViewById<TextView>(R.id.layout_object).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.layout_vehicle).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.layout_person).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The !! throws on a null view. Ids that match no tab are ignored.
        when (v!!.id) {
            R.id.btn_All -> AllClick()
            R.id.layout_object -> ObjectClick()
            R.id.layout_vehicle -> VehicleClick()
            R.id.layout_person-> PersonClick()
        }
    }

    private fun AllClick() {
        // Each tab handler follows the same pattern: the tapped tab gets the rounded drawable and
        // the select text colour, and the other three get the plain tab background and cancel
        // colour. Setting a plain colour replaces the drawable, so the tab selected before loses
        // its rounded look. The context?.let guards skip colour changes when the fragment is
        // detached.
        requireView().findViewById<TextView>(R.id.btn_All).setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
        context?.let { ContextCompat.getColor(it, R.color.incident_text_select_color) }?.let { requireView().findViewById<TextView>(R.id.btn_All).setTextColor(it) }
        context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let { requireView().findViewById<TextView>(R.id.layout_vehicle).setBackgroundColor(it) }
        context?.let { ContextCompat.getColor(it,R.color.cancel_color) }?.let { requireView().findViewById<TextView>(R.id.layout_vehicle).setTextColor(it) }
        context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let { requireView().findViewById<TextView>(R.id.layout_object).setBackgroundColor(it) }
        context?.let { ContextCompat.getColor(it,R.color.cancel_color) }?.let { requireView().findViewById<TextView>(R.id.layout_object).setTextColor(it) }
        context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let { requireView().findViewById<TextView>(R.id.layout_person).setBackgroundColor(it) }
        context?.let { ContextCompat.getColor(it,R.color.cancel_color) }?.let { requireView().findViewById<TextView>(R.id.layout_person).setTextColor(it) }
        // The All tab reloads with category 0.
        lostAndFoundServices!!.getMyItemList(this, requireView().findViewById(R.id.Progress_bar1), "Returned",0)

    }

    private fun ObjectClick() {
        requireView().findViewById<TextView>(R.id.layout_object).setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
        context?.let { ContextCompat.getColor(it, R.color.incident_text_select_color) }?.let { requireView().findViewById<TextView>(R.id.layout_object).setTextColor(it) }
        context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let { requireView().findViewById<TextView>(R.id.layout_vehicle).setBackgroundColor(it) }
        context?.let { ContextCompat.getColor(it,R.color.cancel_color) }?.let { requireView().findViewById<TextView>(R.id.layout_vehicle).setTextColor(it) }
        context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let { requireView().findViewById<TextView>(R.id.btn_All).setBackgroundColor(it) }
        context?.let { ContextCompat.getColor(it,R.color.cancel_color) }?.let { requireView().findViewById<TextView>(R.id.btn_All).setTextColor(it) }
        context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let { requireView().findViewById<TextView>(R.id.layout_person).setBackgroundColor(it) }
        context?.let { ContextCompat.getColor(it, R.color.cancel_color) }?.let { requireView().findViewById<TextView>(R.id.layout_person).setTextColor(it) }
        // The Object tab requests category 1.
        lostAndFoundServices!!.getMyItemList(this, requireView().findViewById(R.id.Progress_bar1), "Returned",1)
    }

    private fun VehicleClick() {
        requireView().findViewById<TextView>(R.id.layout_vehicle).setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
        context?.let { ContextCompat.getColor(it, R.color.incident_text_select_color) }?.let { requireView().findViewById<TextView>(R.id.layout_vehicle).setTextColor(it) }
        context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let { requireView().findViewById<TextView>(R.id.layout_object).setBackgroundColor(it) }
        context?.let { ContextCompat.getColor(it,R.color.cancel_color) }?.let { requireView().findViewById<TextView>(R.id.layout_object).setTextColor(it) }
        context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let { requireView().findViewById<TextView>(R.id.btn_All).setBackgroundColor(it) }
        context?.let { ContextCompat.getColor(it,R.color.cancel_color) }?.let { requireView().findViewById<TextView>(R.id.btn_All).setTextColor(it) }
        context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let { requireView().findViewById<TextView>(R.id.layout_person).setBackgroundColor(it) }
        context?.let { ContextCompat.getColor(it, R.color.cancel_color) }?.let { requireView().findViewById<TextView>(R.id.layout_person).setTextColor(it) }
        // The Vehicle tab requests category 2.
        lostAndFoundServices!!.getMyItemList(this, requireView().findViewById(R.id.Progress_bar1), "Returned",2)
    }
    private fun PersonClick() {
        requireView().findViewById<TextView>(R.id.layout_person).setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
        context?.let { ContextCompat.getColor(it, R.color.incident_text_select_color) }?.let { requireView().findViewById<TextView>(R.id.layout_person).setTextColor(it) }
        context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let { requireView().findViewById<TextView>(R.id.layout_object).setBackgroundColor(it) }
        context?.let { ContextCompat.getColor(it,R.color.cancel_color) }?.let { requireView().findViewById<TextView>(R.id.layout_object).setTextColor(it) }
        context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let { requireView().findViewById<TextView>(R.id.btn_All).setBackgroundColor(it) }
        context?.let { ContextCompat.getColor(it,R.color.cancel_color) }?.let { requireView().findViewById<TextView>(R.id.btn_All).setTextColor(it) }
        context?.let { ContextCompat.getColor(it, R.color.incident_tab_background_color) }?.let { requireView().findViewById<TextView>(R.id.layout_vehicle).setBackgroundColor(it) }
        context?.let { ContextCompat.getColor(it, R.color.cancel_color) }?.let { requireView().findViewById<TextView>(R.id.layout_vehicle).setTextColor(it) }
        // The Person tab requests category 3.
        lostAndFoundServices!!.getMyItemList(this, requireView().findViewById(R.id.Progress_bar1), "Returned",3)
    }

    override fun LostFoundListing(lostFoundListing: ArrayList<LostFoundListing>) {
        // The existing list is cleared and then refilled, so an empty result leaves the list
        // empty. notifyDataSetChanged then redraws every row.
        mLostItemList.clear()
        mLostItemList.addAll(lostFoundListing)
        mFoundItemAdapter.notifyDataSetChanged()

    }
    override fun PersonCharityList(lostFoundListing: ArrayList<ReturnDetails>) {
        TODO("Not yet implemented")
    }
}
