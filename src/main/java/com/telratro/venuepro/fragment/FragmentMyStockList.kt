/*
 * Shows a two-tab screen that swaps a child fragment in R.id.container between a stock list and an
 * internal transaction list. Once the view exists, initObjects gives the tab bar its rounded
 * background and loads the stock list as the default. iniCallbacks then wires both tab TextViews
 * to onClick. Each tap restyles the chosen tab as selected, resets the other, and replaces the
 * child through launchFragment, which is also the FragmentCallback entry point other code can
 * call.
 */
package com.telratro.venuepro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.telratro.venuepro.R
import com.telratro.venuepro.callbacks.FragmentCallback
import com.telratro.venuepro.utils.RoundedCornerDrawable

class FragmentMyStockList : Fragment(), View.OnClickListener,FragmentCallback {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mynew_stock_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObjects()
        iniCallbacks()
    }

    private fun initObjects() {
        val rounderCorner = RoundedCornerDrawable(resources.getColor(R.color.incident_tab_background_color), 10, resources.getColor(R.color.incident_tab_background_color), 10f)
        requireView().findViewById<LinearLayout>(R.id.btn_layout).background = rounderCorner
        //By default view Stock Details
        launchFragment(FragmentStockList(), false)
    }

    private fun iniCallbacks() {
        requireView().findViewById<TextView>(R.id.btn_stock).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_transaction).setOnClickListener(this)
    }

    /**
     * Replaces whatever child sits in R.id.container, and the fragment argument must be non-null
     * because it is asserted with !!. The isAdded check returns early while this fragment is
     * detached, since childFragmentManager can only be used while it is attached.
     */
    override fun launchFragment(fragment: Fragment?, addToBackStack: Boolean) {
        if (!isAdded) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment!!)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        // Commits even after the state has been saved, so a late tab switch does not throw, though
        // that change can be lost when the fragment is restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Matches the clicked view against the two tab views by looking them up again. A view that is
     * neither tab falls through and changes nothing. Tab switches pass false, so Back does not
     * step through earlier tabs.
     */
    override fun onClick(v: View?) {
        when (v) {
            requireView().findViewById<TextView>(R.id.btn_stock) -> {
                requireView().findViewById<TextView>(R.id.btn_stock)
                        .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
                requireView().findViewById<TextView>(R.id.btn_stock)
                        .setTextColor(resources.getColor(R.color.incident_text_select_color))
                requireView().findViewById<TextView>(R.id.btn_transaction)
                        .setTextColor(resources.getColor(R.color.cancel_color))
                requireView().findViewById<TextView>(R.id.btn_transaction)
                        .setBackgroundColor(resources.getColor(R.color.incident_tab_background_color))
                launchFragment(FragmentStockList(), false)
            }
            requireView().findViewById<TextView>(R.id.btn_transaction) -> {
                requireView().findViewById<TextView>(R.id.btn_transaction)
                        .setBackgroundResource(R.drawable.incident_tab_corner_radius_bg)
                requireView().findViewById<TextView>(R.id.btn_transaction)
                        .setTextColor(resources.getColor(R.color.incident_text_select_color))
                requireView().findViewById<TextView>(R.id.btn_stock)
                        .setTextColor(resources.getColor(R.color.cancel_color))
                requireView().findViewById<TextView>(R.id.btn_stock)
                        .setBackgroundColor(resources.getColor(R.color.incident_tab_background_color))
                launchFragment(FragmentInternalTransactionList(), false)
            }
        }
    }
}
