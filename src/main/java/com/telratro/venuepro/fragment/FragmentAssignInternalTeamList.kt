/*
 * Shows one team's members in a checkable list and keeps the current selection in a list held on
 * the adapter class. setSelectedItems rebuilds the displayed rows from a member list, marks each
 * member whose id appears in the passed selection, and switches between the list and an empty-text
 * view. getSelectedItems reads that same adapter-class list back, so the selection is shared by
 * every instance of this fragment. setSelectedItems must run only after onViewCreated, because it
 * needs the view and the adapter that initRecyclerview creates.
 */
package com.telratro.venuepro.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telratro.venuepro.R
import com.telratro.venuepro.adapter.AssignTeamDetailAdapter
import com.telratro.venuepro.callbacks.AlertsTeamCallback
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.appDataModel.AssignTeamValue
import com.google.gson.Gson

class FragmentAssignInternalTeamList(private val mTeamchecked: Boolean,private val partialSelectedOrNot: String,private val internalOrExternal: String) : Fragment(),AlertsTeamCallback {
    private lateinit var AssignTeamMemberAdapter: AssignTeamDetailAdapter
    /**
     * Backing list handed to the adapter; setSelectedItems clears and refills this same object and
     * then notifies the adapter, so it must never be reassigned.
     */
    private val AssignTeamList=ArrayList<AssignTeamValue>()
    /**
     * Copy of the selection passed to setSelectedItems; it is also installed as the adapter's
     * shared selection list, so changes made through the adapter show up here.
     */
    var selectedTeamMembers=ArrayList<AssignTeamValue>()

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        val view=inflater.inflate(R.layout.fragment_assign_teammember, container, false)
        return view
    }

    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        initRecyclerview()
    }

    override fun onItemClick(position: Int,mCheckbox: CheckBox) {

    }

    //To set the values of adapter.
    private fun initRecyclerview() {
        // context!! throws if the fragment is not attached; this runs from onViewCreated, where it
        // is attached.
        AssignTeamMemberAdapter=AssignTeamDetailAdapter(context!!,AssignTeamList,this)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_teammemberlist).layoutManager=
            LinearLayoutManager(context!!)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_teammemberlist).adapter=AssignTeamMemberAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerview_teammemberlist).isNestedScrollingEnabled
    }

    /**
     * Returns the adapter-class list that setSelectedItems last installed, not a copy of this
     * fragment's own rows.
     */
    fun getSelectedItems(): ArrayList<AssignTeamValue> {
        return AssignTeamDetailAdapter.mTeamSendAlert
    }

    fun setSelectedItems(
        memberList: ArrayList<CommonDropDown>,
        selectedList: ArrayList<AssignTeamValue>,
        teamId: Int,
        teamName: String
    ) {
        // Both lists are cleared first so repeated calls replace the rows and selection instead of
        // appending duplicates.
        AssignTeamList.clear()
        selectedTeamMembers.clear()
        selectedTeamMembers.addAll(selectedList)
        AssignTeamDetailAdapter.mTeamSendAlert=selectedTeamMembers

        if(memberList.size>0){
            Log.e("setSelectedItems", Gson().toJson(memberList))
            Log.e("setSelectedItehhjkms", Gson().toJson(selectedTeamMembers))
            for (member in memberList) {
                //for filter member is present in list
                var isSelected=false
                // A member is pre-checked only if its id matches a selected memberID and
                // partialSelectedOrNot is not "0"; for example, with "0" every row starts
                // unchecked even when its id is in the selection.
                if(selectedTeamMembers.any { it.memberID==member.id && !partialSelectedOrNot.equals("0") }){
                    isSelected=true
                }
                // member.id and member.displayName are force-unwrapped, so a member with either
                // value null throws here.
                AssignTeamList.add(
                    AssignTeamValue(
                        teamId,
                        teamName,
                        member.id!!,
                        member.displayName!!,
                        internalOrExternal,
                        isSelected
                    )
                )
                Log.e("setSelectedItgggems", Gson().toJson(AssignTeamList))

            }
            Log.e("AssignTeamList", Gson().toJson(AssignTeamList))
            requireView().findViewById<RecyclerView>(R.id.recyclerview_teammemberlist).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_empty).visibility=View.GONE
            AssignTeamMemberAdapter.notifyDataSetChanged()
        }
        else{
            // An empty member list hides the RecyclerView and shows the empty text instead.
            requireView().findViewById<RecyclerView>(R.id.recyclerview_teammemberlist).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.txt_empty).visibility=View.VISIBLE
        }
    }

}
