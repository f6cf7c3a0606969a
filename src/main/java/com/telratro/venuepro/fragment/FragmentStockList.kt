package com.telratro.venuepro.fragment

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cbs.com.bmr.Utilities.MyActivity
import com.telratro.venuepro.R
import com.telratro.venuepro.activities.MyStockDetailsActivity
import com.telratro.venuepro.adapter.MyStockListAdapter
import com.telratro.venuepro.api.TodoListServices
import com.telratro.venuepro.model.apiDataModel.GeneratePurchaseOrder
import com.telratro.venuepro.presenter.IMyStockList
import com.telratro.venuepro.utils.Utils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.wang.avi.AVLoadingIndicatorView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale

class FragmentStockList : Fragment(), IMyStockList, View.OnClickListener {

    /**
     * Rows currently shown. The adapter holds this very list, so it is changed in place with clear
     * and addAll rather than reassigned.
     */
    private val mStockList = ArrayList<GeneratePurchaseOrder>()
    /**
     * The last non-empty server answer, in the order it was received. The filter dialog reads from
     * it, so orders hidden by an earlier filter can come back.
     */
    private val mStockListNew = ArrayList<GeneratePurchaseOrder>()
    private lateinit var mStocklistadapter: MyStockListAdapter
    var todoListServices: TodoListServices? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // The service is created and bound to the context here, before onViewCreated uses it to
        // start the request.
        todoListServices = TodoListServices()
        todoListServices!!.TodoListServicesnew(context!!)
        return inflater.inflate(R.layout.fragment_todolist, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the stock list fetch, handing over the progress indicator and this fragment as
        // the IMyStockList that receives the answer in MyStocklist.
        todoListServices!!.getMyStockList(
            this,
            requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)!!)
        // The adapter also gets this fragment as its IMyStockList, which is how row taps reach
        // ItemClick.
        mStocklistadapter = context?.let { MyStockListAdapter(it, mStockList, this@FragmentStockList) }!!
        initRecyclerView()
        initCallbacks()
    }

    private fun initCallbacks() {
        requireView().findViewById<ImageView>(R.id.img_filter).setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.floating_fliter_icon).setOnClickListener(this)
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).adapter = mStocklistadapter
        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).isNestedScrollingEnabled

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // The toolbar filter icon and the floating button both open the same dialog.
            R.id.img_filter, R.id.floating_fliter_icon -> {
                showFilterDialog()
            }

        }
    }

    private fun showFilterDialog() {
        // Cancel or Apply refills the shown list from mStockListNew.
        val dialog = context?.let { Dialog(it) }!!
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_stocklist_filter)
        // Copies the dialog's window attributes and widens them to match parent, so the dialog
        // fills the screen.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = lp

        val cancel = dialog.findViewById<ImageView>(R.id.imgCancel)
        val apply = dialog.findViewById<TextView>(R.id.tvApply)
        val clear = dialog.findViewById<TextView>(R.id.tvClear)
        val from = dialog.findViewById<TextView>(R.id.tvFrom)
        val to = dialog.findViewById<TextView>(R.id.tvTo)

        from.setOnClickListener {
            if (context!=null){
                mDatePicker(from,requireContext())
            }

        }
        to.setOnClickListener {
            if (context!=null){
                mDatePicker(to,requireContext())
            }
        }



        cancel.setOnClickListener {
            dialog.dismiss()
            // Restores every stored order, sorted by PO status and then reversed so the highest
            // status comes first. Any date filter applied before is dropped.
            val list: MutableList<GeneratePurchaseOrder> = mStockListNew.toMutableList()
            Collections.sort(list, object : Comparator<GeneratePurchaseOrder> {
                override fun compare(lhs: GeneratePurchaseOrder, rhs: GeneratePurchaseOrder): Int {
                    return Integer.compare(lhs.getpOStatus(), rhs.getpOStatus())
                }

                override fun equals(other: Any?): Boolean {
                    return false
                }
            })
            Collections.reverse(list)
            mStockList.clear()
            mStockList.addAll(list)
            mStocklistadapter.notifyDataSetChanged()
            dialog.dismiss()
        }
        // Only blanks the two date fields. The shown list stays as it is until Apply is pressed.
        clear.setOnClickListener {
            from.text = ""
            to.text = ""
        }
        apply.setOnClickListener {
            var dateOfBirth: Date? = null
            var toDate: Date? = null
            val list = mutableListOf<GeneratePurchaseOrder>()
            // sdf reads the server's createdOn timestamps, while sdff reads the day-first dates in
            // the From and To fields.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
            val sdff = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

            // An empty field leaves its bound null, and the test below treats a null bound as
            // open-ended.
            if (from.text != "") {
                dateOfBirth = sdff.parse(from.text.toString())
            }
            if (to.text != "") {
                // If To is day D, toDate becomes midnight at the start of D+1, so orders from any
                // time on D still pass. From stays at midnight at the start of its own day.
                val date = sdff.parse(to.text.toString())
                // add a day (86400000 ms)
                toDate = Date(date.time + 86400000)
            }

            // Kept orders follow the mStockListNew order, which is the order the server sent, not
            // the status sort.
            for (order in mStockListNew) {
                val createdOn = sdf.parse(order.getCreatedOn())
                // keep orders created strictly between the chosen dates
                if ((dateOfBirth == null || dateOfBirth < createdOn) && (toDate == null || toDate > createdOn)) {
                    list.add(order)
                }
            }
            mStockList.clear()
            mStockList.addAll(list)
            mStocklistadapter.notifyDataSetChanged()
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Opens a date picker preset to today's date and writes the picked date, reformatted with
     * Utils.sformat, into the given field.
     */
    private fun mDatePicker(editText: TextView, context: Context){
        var currentDate = ""
        val c: Calendar = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            context,
            { view, year, monthOfYear, dayOfMonth ->
                var dateformat = ""
                // One is added to the zero-based monthOfYear, and the branches choose which of day
                // and month get a leading zero. For example, day 3 with monthOfYear 1 takes the
                // third branch and gives 03/02/year.
                if (monthOfYear > 9 && dayOfMonth > 9) {
                    dateformat = "$dayOfMonth/${monthOfYear + 1}/$year"
                } else if (monthOfYear < 9 && dayOfMonth > 9) {
                    dateformat = "$dayOfMonth/0${monthOfYear + 1}/$year"
                } else if (monthOfYear < 9 && dayOfMonth < 9) {
                    dateformat = "0$dayOfMonth/0${monthOfYear + 1}/$year"
                } else {
                    dateformat = "0$dayOfMonth/${monthOfYear + 1}/$year"
                }
                currentDate = dateformat
                val inputPattern = "dd/MM/yyyy"
                val outputPattern: String = Utils.sformat
                val inputFormat = SimpleDateFormat(inputPattern, Locale.getDefault())
                val outputFormat = SimpleDateFormat(outputPattern, Locale.getDefault())
                var date: Date? = null
                var str: String? = currentDate
                // The built text is parsed as dd/MM/yyyy and reformatted. If parsing fails, the
                // field keeps the dd/MM/yyyy text.
                try {
                    date = inputFormat.parse(str)
                    str = outputFormat.format(date)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                editText.text =str

            }, mYear, mMonth, mDay
        )
        datePickerDialog.show()
    }
    override fun MyStocklist(responses: ArrayList<GeneratePurchaseOrder>?) {
        // An answer that arrives after the view is gone is dropped.
        if (view == null) return
        // mStockList is emptied on every answer, including null and empty ones.
        mStockList.clear()
        if (responses != null) {
            if (responses.size > 0){
                // The shown list is a status-sorted copy in ascending order, while mStockListNew
                // receives the unsorted response for later filtering.
                val list: MutableList<GeneratePurchaseOrder> = responses.toMutableList()
                Collections.sort(list, object : Comparator<GeneratePurchaseOrder> {
                    override fun compare(lhs: GeneratePurchaseOrder, rhs: GeneratePurchaseOrder): Int {
                        return Integer.compare(lhs.getpOStatus(), rhs.getpOStatus())
                    }

                    override fun equals(other: Any?): Boolean {
                        return false
                    }
                })
                mStockList.addAll(list)
                mStocklistadapter.notifyDataSetChanged()
                mStockListNew.clear()
                mStockListNew.addAll(responses)

                // Hides the empty-state text view9 and shows the list, but only when both views
                // are found in the layout.
                if (requireView().findViewById<TextView>(R.id.view9) != null)
                {
                    if (requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist) != null)
                    {
                        requireView().findViewById<TextView>(R.id.view9).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).visibility = View.VISIBLE
                    }
                }
            }else{
                // An empty answer shows the empty-state text and hides the list.
                if (requireView().findViewById<TextView>(R.id.view9) != null)
                {
                    if (requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist) != null)
                    {
                        requireView().findViewById<TextView>(R.id.view9).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).visibility = View.GONE
                    }
                }
            }
        } else{
            // A null answer gets the same empty-state handling as an empty one.
            if (requireView().findViewById<TextView>(R.id.view9) != null)
            {
                if (requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist) != null)
                {
                    requireView().findViewById<TextView>(R.id.view9).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerview_todolist).visibility = View.GONE
                }
            }
        }
    }

    override fun ItemClick(position: Int) {
        // position indexes mStockList, the list the adapter draws, so it matches the row as
        // currently filtered and sorted.
        val stock = mStockList[position]
        val bundle = Bundle()
        // The order is passed to MyStockDetailsActivity as a Parcelable under the key
        // selectedStock.
        bundle.putParcelable("selectedStock", stock)
        val myContext: Context? = context
        // Nothing is launched if the fragment is no longer attached to a context.
        if (myContext != null) {
            MyActivity.launchWithBundle(myContext, MyStockDetailsActivity::class.java, bundle)
        }
    }
}
