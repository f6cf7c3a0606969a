/*
 * Shows a ticket form that starts blank, or is prefilled for editing when selectedTicket is set.
 * Lookups go to TicketService with this fragment as the callback target. The callbacks store each
 * list in an m...List field, and the spinner listeners turn positions into ids, often starting the
 * next lookup: category feeds sub-category, confirmed issue, issue type and department; department
 * feeds assignee; section feeds floor and then zone. Picked files wait in fileUri until Add
 * appends them to the parallel mImageList and fileUriList. Create runs processValidate, then
 * processProceed packs all this shared state into one multipart form for createOrUpdateTicket.
 */
package com.telratro.venuepro.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.DownloadManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidbuts.multispinnerfilter.KeyPairBoolData
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch
import com.androidbuts.multispinnerfilter.SingleSpinnerListener
import com.androidbuts.multispinnerfilter.SingleSpinnerSearch
import com.telratro.venuepro.R
import com.telratro.venuepro.activities.CreateNewIncidentActivity
import com.telratro.venuepro.adapter.TicketPartReplacedListAdapter
import com.telratro.venuepro.api.TicketService
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.callbacks.TicketsCallback
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.MasterDepartment
import com.telratro.venuepro.model.apiDataModel.TicketCertificates
import com.telratro.venuepro.model.apiDataModel.Tickets
import com.telratro.venuepro.presenter.ITicketDepartment
import com.telratro.venuepro.presenter.ITicketList
import com.telratro.venuepro.presenter.ITickets
import com.telratro.venuepro.utils.DecimalDigitsInputFilter
import com.telratro.venuepro.utils.InputStreamRequestBody
import com.telratro.venuepro.utils.Permissions
import com.telratro.venuepro.utils.Utils
import com.developer.filepicker.model.DialogConfigs
import com.developer.filepicker.model.DialogProperties
import com.developer.filepicker.view.FilePickerDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.wang.avi.AVLoadingIndicatorView

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Objects

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.apache.commons.lang3.StringUtils

/**
 * Implements the listener and callback interfaces itself. Every TicketService lookup below is
 * called with this, so results come back through the override methods further down rather than as
 * return values. Clicks on the button, the section headers and the date fields all go through
 * onClick.
 */
class FragmentTicket : Fragment(), View.OnClickListener,
    ITicketDepartment,
    ITickets, ITicketList,
    TicketsCallback, SeekBar.OnSeekBarChangeListener {
    /**
     * Lookup lists are filled by the service callbacks and read by the spinner listeners. For most
     * spinners, row 0 is a placeholder, so position p maps to list index p - 1; for example,
     * position 3 of the category spinner reads mCategoryList[2]. The source spinner is the
     * exception and indexes mSourceList by position directly.
     */
    private var mIssueTypeList: ArrayList<CommonDropDown> = ArrayList()
    private var mDepartmentsList: ArrayList<CommonDropDown> = ArrayList()
    private var mStatusList: ArrayList<CommonDropDown> = ArrayList()
    private var mCategoryList: ArrayList<CommonDropDown> = ArrayList()
    private var mActionTakenList: ArrayList<CommonDropDown> = ArrayList()
    private var mSubCategoryList: ArrayList<CommonDropDown> = ArrayList()
    /**
     * Parts shown in recyclerview_partslist. ticketStatusList refills it from the server,
     * addReplaceStatus appends to it and onItemClick removes from it. processProceed sends each
     * entry as an indexed ticketWithReplaceStatusDetail item.
     */
    private var mTicketPartList: ArrayList<Tickets> = ArrayList()
    /**
     * Holds the repId of each stored part the user removed. processProceed sends them comma-joined
     * as deleteIds; for example, removing parts with repId 12 and 15 gives "12,15".
     */
    private val mTicketPartsDeletedList: ArrayList<String> = ArrayList()
    private var mRootview: View? = null
    private var myPreference: MyPreference? = null
    private var mSourceList: List<CommonDropDown> = ArrayList()
    private var mPreferredVendorList: List<CommonDropDown> = ArrayList()
    /**
     * Items for the multi-select search spinners and the event spinner. The selection state lives
     * in each KeyPairBoolData, and the selection listeners turn it into the id strings kept in the
     * fields below.
     */
    private var mAssigneeList: List<KeyPairBoolData> = ArrayList()
    private var mConfirmedIssueList: List<KeyPairBoolData> = ArrayList()
    private var mEventNameList: ArrayList<KeyPairBoolData> = ArrayList()
    private var mSectionList: ArrayList<CommonDropDown> = ArrayList()
    private var mFloorList: ArrayList<CommonDropDown> = ArrayList()
    private var mZoneList: ArrayList<CommonDropDown> = ArrayList()
    /**
     * Created in onCreateView. Each lookup passes this fragment as the callback, so the lists
     * arrive in the override methods and not as return values.
     */
    var ticketService: TicketService? = null
    /**
     * Selected ids, where 0 stands for no selection. processValidate rejects 0 for issue type and
     * category, and for status while the status field is visible.
     */
    var mIssueTypeId = 0
    var mCategoryId = 0
    var mSubCategoryId = 0
    var mDepartmentId = 0
    var mPriority = 0
    /**
     * Starts at 1. initObject requests no status list for a new ticket, so 1 is sent as status
     * unless the status spinner reports a selection.
     */
    var mStatusId = 1
    var mActionTakenId: String? = "0"

    var mSourceId = 0

    var mSectionId = 0
    var mFloorId = 0
    var mZoneId = 0
    var mPreferredVendorId = 0
    var mEventId = 0

    /**
     * mAssigneeId is the comma-joined id string built in getAssigneeList, or "0" when nobody is
     * chosen, and it is sent as assigned_To. mAssignee holds the matching names and is not sent.
     */
    var mAssignee: String? = null
    var mAssigneeId = "0"
    /**
     * Same scheme as the assignee fields, for the confirmed-issue spinner. mConfirmedIssueId stays
     * null until a ticket or a selection sets it, and processProceed adds confirmedIssueId only
     * when it is non-null.
     */
    var mConfirmedIssue: String? = ""
    var mConfirmedIssueId: String? = null
    var mConfirmedDesc: String? = null
    /**
     * mVendor holds the chosen vendor's display name and is sent as vendorName. It is reset to
     * empty when the vendor placeholder row is chosen or when a source other than 1 hides the
     * vendor field.
     */
    var mVendor: String? = ""
    /**
     * The last date picked in mDatePicker, after it is reformatted with Utils.sformat. tiemPicker
     * compares it with Utils.getCurrentDate1() to decide whether the chosen time may be earlier
     * than now.
     */
    var date: String? = null
    /**
     * Non-null puts the fragment into edit mode. initObject prefills from it, several lookups are
     * passed its values, and processProceed sends its id.
     */
    var selectedTicket: Tickets? = null
    /**
     * An instance method, so it is called on an existing FragmentTicket. It returns a new fragment
     * whose selectedTicket is set both directly and through the "SelectedUpdateTicket" argument,
     * which onCreateView reads back. The catch path returns a fragment with only the field set.
     */
    fun newInstance(ticket: Tickets?): FragmentTicket {
        val bundle = Bundle()

        return try {


            bundle.putParcelable("SelectedUpdateTicket", ticket)

            val fragment = FragmentTicket()
            fragment.selectedTicket = ticket
            fragment.arguments = bundle
            fragment
        } catch (e: Exception) {
            Log.e(
                "Update Ticket",
                e.toString()
            )
            val fragment = FragmentTicket()
            fragment.selectedTicket = ticket

            fragment
        }
    }


    /**
     * Creates ticketService and myPreference here, before onViewCreated, because initObject uses
     * both straight away.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootview = inflater
            .inflate(R.layout.fragment_ticket, container, false)
        ticketService = TicketService(requireContext())
        myPreference = MyPreference(requireContext())

        // A plain field is not restored when the system recreates a fragment, but its arguments
        // are. Reading the ticket back from the arguments therefore keeps edit mode after
        // recreation, and it overrides the field set in newInstance.
        if (arguments != null) {
            selectedTicket =
                requireArguments().getParcelable("SelectedUpdateTicket")

        }
        return mRootview
    }

    /**
     * Order matters. initObject needs the created view and starts the lookups. initSpinner then
     * attaches the listeners that read the lists those lookups fill. initCallbacks wires taps and
     * clicks last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObject()
        initSpinner()
        initRecyclerview()
        initEditText()
        initCallbacks()
    }

    /**
     * Binds mPartAdapter, which may still be null here. addReplaceStatus and ticketStatusList
     * create an adapter themselves and set it on this same RecyclerView.
     */
    private fun initRecyclerview() {
        requireView().findViewById<RecyclerView>(R.id.recyclerview_partslist)
            .setLayoutManager(LinearLayoutManager(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.recyclerview_partslist).adapter =
            mPartAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerview_partslist)
            .isNestedScrollingEnabled = true
    }

    /**
     * Limits both cost fields with DecimalDigitsInputFilter(5, 2). It then either starts the
     * lookups for a new ticket or prefills every field and id from selectedTicket.
     */
    private fun initObject() {
        requireView().findViewById<TextInputEditText>(R.id.txt_project_cost)
            .setFilters(
                arrayOf<InputFilter>(
                    DecimalDigitsInputFilter(
                        5,
                        2
                    )
                )
            )
        requireView().findViewById<TextInputEditText>(R.id.txt_actual_cost)
            .setFilters(
                arrayOf<InputFilter>(
                    DecimalDigitsInputFilter(
                        5,
                        2
                    )
                )
            )
        // For a new ticket, the lists are requested with an empty selection argument and sources
        // with 1. Vendors are requested with "2" and "0", assignees through getAssignee(0), and
        // events with the event detail id saved in preferences.
        if (selectedTicket == null) {
            if (ticketService != null) {
                ticketService!!.getIssueTypeList(
                    requireView().findViewById(R.id.issueTypeSpinner),
                    this,
                    ""
                )
            }
            if (ticketService != null) {
                ticketService!!.getCategoryList(
                    requireView().findViewById(R.id.categorySpinner),
                    this,
                    ""
                )
            }
            ticketService!!.getSectionList(requireView().findViewById(R.id.sectionSpinner), this)
            ticketService!!.getSource(requireView().findViewById(R.id.sourceSpinner), this, 1)
            ticketService!!.getPreferredVendor(
                requireView().findViewById(R.id.preferredVendorSpinner),
                this,
                "2",
                "0"
            )
            getAssignee(0)
            ticketService!!.getEventNameList(
                requireView().findViewById(R.id.eventNameSpinner),
                this,
                myPreference!!.eventdetailid
            )
        } else {
            // Status, root cause and parts replaced are made visible only in this branch. The
            // status check in processValidate, which depends on lblStatus being visible, therefore
            // applies to edited tickets.
            requireView().findViewById<TextInputLayout>(R.id.lblStatus).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_rootcause).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_partreplaced).visibility = View.VISIBLE
            ticketService!!.getStatusList(
                requireView().findViewById(R.id.statusSpinner),
                this,
                (selectedTicket!!).strStatus
            )
            ticketService!!.getIssueTypeList(
                requireView().findViewById(R.id.issueTypeSpinner),
                this,
                selectedTicket!!.issueType
            )
            // The category list is requested here only when the ticket carries a non-empty
            // category name, which is passed along with the request.
            if (selectedTicket!!.category != null && selectedTicket!!.category.length != 0) {
                ticketService!!.getCategoryList(
                    requireView().findViewById(R.id.categorySpinner),
                    this,
                    selectedTicket!!.category
                )
            }

            ticketService!!.getDepartmentList(
                requireView().findViewById(R.id.departmentSpinner),
                this,
                selectedTicket!!.department
            )

            ticketService!!.getActionTakenList(
                requireView().findViewById(R.id.actionTakenSpinner),
                this,
                selectedTicket!!.actionTakenId
            )

            ticketService!!.getSource(
                requireView().findViewById(R.id.sourceSpinner),
                this,
                selectedTicket!!.source
            )
            // Existing attachments come back through getCertificateList and existing parts through
            // ticketStatusList, both keyed by the ticket id.
            ticketService!!.getCertificateList(this, selectedTicket!!.id)
            ticketService!!.GetTicketsReplaceStatusList(
                this,
                selectedTicket!!.id
            )

            Log.i("Testing Event name", "" + selectedTicket!!.eventName)
            ticketService!!.getEventNameList(
                requireView().findViewById(R.id.eventNameSpinner),
                this,
                selectedTicket!!.eventDetailId.toString()
            )
            // Location is shown as one read-only text that joins the section, floor and zone names
            // with hyphens. Each name first passes through Utils.getValueOrDefault with an empty
            // default.
            requireView().findViewById<TextInputEditText>(R.id.editLocation)
                .setText(
                    String.format(
                        "%s-%s-%s",
                        Utils.getValueOrDefault(
                            selectedTicket!!.section_Name,
                            ""
                        ),
                        Utils.getValueOrDefault(
                            selectedTicket!!.floor_Name, ""
                        ),
                        Utils.getValueOrDefault(selectedTicket!!.zone_Name, "")
                    )
                )
            requireView().findViewById<TextInputEditText>(R.id.editIssue)
                .setText(selectedTicket!!.subject)
            requireView().findViewById<TextInputEditText>(R.id.editDesc)
                .setText(selectedTicket!!.description)
            requireView().findViewById<TextInputEditText>(R.id.editRemarks)
                .setText(selectedTicket!!.description)
            // editIssue cannot be edited for an existing ticket, but its text is still read by
            // processValidate and sent as subject.
            requireView().findViewById<TextInputEditText>(R.id.editIssue).isEnabled = false
            selectedTicket!!.certificateFileNames

            // Ids are copied from the ticket so that saving without touching a spinner resends the
            // stored values. The confirmed-issue lookup needs a category, so it runs only when
            // cat_Id is non-zero.
            selectedTicket!!.cat_Id.also { mCategoryId = it }
            if (mCategoryId != 0) {
                getConfirmedIssue(mCategoryId)
            }
            mSubCategoryId = selectedTicket!!.sub_CategoryId
            mDepartmentId = selectedTicket!!.dep_Id
            mIssueTypeId = selectedTicket!!.issueType_Id
            mPriority = selectedTicket!!.assigned_Priority
            mActionTakenId = selectedTicket!!.actionTakenId
            mConfirmedIssueId = selectedTicket!!.confirmedIssueId
            mConfirmedDesc = selectedTicket!!.confirmedIssueDescription
            mSectionId = selectedTicket!!.section_Id
            mFloorId = selectedTicket!!.floor_Id
            mZoneId = selectedTicket!!.zone_Id

            // onProgressChanged maps progress 0, 1 and 2 to priority 1, 2 and 3, so the bar is set
            // to priority minus 1; for example, priority 3 puts it at progress 2.
            requireView().findViewById<SeekBar>(R.id.seekbar_priority)
                .setProgress(mPriority - 1)
            // When Utils.getNonSubmittedTime returns "01/01/1753 00:00", the value is treated as
            // no date and the field stays empty. The same rule applies to start and end below.
            // dueDate keeps the returned text either way.
            dueDate =
                Utils.getNonSubmittedTime(selectedTicket!!.due_Date)
            if (!dueDate.equals("01/01/1753 00:00")) {
                requireView().findViewById<TextInputEditText>(R.id.txt_due_date)
                    .setText(dueDate)
            }
            var start = Utils.getNonSubmittedTime(selectedTicket!!.startDate)
            if (!start.equals("01/01/1753 00:00")) {
                requireView().findViewById<TextInputEditText>(R.id.txt_start_date)
                    .setText(start)
            }
            var end = Utils.getNonSubmittedTime(selectedTicket!!.endDate)
            if (!end.equals("01/01/1753 00:00")) {
                requireView().findViewById<TextInputEditText>(R.id.txt_end_date)
                    .setText(end)
            }
            // Costs are shown through toString. If left untouched, that text is what
            // processProceed sends back.
            requireView().findViewById<TextInputEditText>(R.id.txt_project_cost)
                .setText(selectedTicket!!.projectedCost.toString())
            requireView().findViewById<TextInputEditText>(R.id.txt_actual_cost)
                .setText(selectedTicket!!.actualCost.toString())
            mStatusId = (selectedTicket!!.status)
            mEventId = (selectedTicket!!.eventDetailId)
            mSourceId = (selectedTicket!!.source)
            mPreferredVendorId = (selectedTicket!!.vendorId)
            // A null assigned_To becomes "0", the same no-assignee value the assignee selection
            // listener uses.
            mAssigneeId = if (selectedTicket!!.assigned_To == null) "0" else selectedTicket!!.assigned_To
            // Source 1 shows the preferred-vendor field and hides the assignee field, and any
            // other source does the reverse. This matches the source spinner listener in
            // initSpinner.
            if (mSourceId != 1 ) {
                requireView().findViewById<TextInputLayout>(R.id.lblPreferredVendor).visibility =
                    View.GONE
                requireView().findViewById<TextInputLayout>(R.id.lblAssignee).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<TextInputLayout>(R.id.lblPreferredVendor).visibility =
                    View.VISIBLE
                requireView().findViewById<TextInputLayout>(R.id.lblAssignee).visibility =
                    View.GONE
            }
            // Vendor and employee lists are requested with the ticket's vendorName and
            // assigned_To. The employee request also carries the department id, or "0" when the
            // ticket has none.
            ticketService!!.getPreferredVendor(
                requireView().findViewById(R.id.preferredVendorSpinner),
                this,
                "2",
                selectedTicket!!.vendorName
            )
            ticketService!!.getPreferredEmployee(
                requireView().findViewById(R.id.assigneeSpinner),
                this,
                if (mDepartmentId != 0) mDepartmentId.toString() else "0",
                selectedTicket!!.assigned_To
            )
        }
    }

    /**
     * Applies CreateNewIncidentActivity.EMOJI_FILTER to the four free-text inputs. setFilters
     * replaces the whole filter array of a field rather than adding to it.
     */
    private fun initEditText() {
        requireView().findViewById<TextInputEditText>(R.id.editRemarks)
            .setFilters(arrayOf<InputFilter>(CreateNewIncidentActivity.EMOJI_FILTER))
        requireView().findViewById<TextInputEditText>(R.id.editIssue)
            .setFilters(arrayOf<InputFilter>(CreateNewIncidentActivity.EMOJI_FILTER))
        requireView().findViewById<TextInputEditText>(R.id.editDesc)
            .setFilters(arrayOf<InputFilter>(CreateNewIncidentActivity.EMOJI_FILTER))
        requireView().findViewById<EditText>(R.id.editComment)
            .setFilters(arrayOf<InputFilter>(CreateNewIncidentActivity.EMOJI_FILTER))
    }

    /**
     * Each listener turns a row position into an id field and copies the row's display name into
     * the matching lbl_ text field; row 0 clears both. Several listeners also start the next
     * lookup in a cascade, so one choice can reload the lists further down.
     */
    private fun initSpinner() {
        requireView().findViewById<AppCompatSpinner>(R.id.issueTypeSpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // For example, position 2 stores mIssueTypeList[1].id and shows that entry's
                    // display name.
                    if (position == 0) {
                        mIssueTypeId = 0
                        requireView().findViewById<TextInputEditText>(R.id.lbl_issue_type)
                            .setText("")
                    } else {
                        mIssueTypeId = mIssueTypeList!![position - 1].id!!
                        requireView().findViewById<TextInputEditText>(R.id.lbl_issue_type)
                            .setText(mIssueTypeList!![position - 1].displayName)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        requireView().findViewById<AppCompatSpinner>(R.id.categorySpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // Selections are ignored until a category list has arrived. The placeholder
                    // row 0 yields cat_id 0.
                    if (mCategoryList!!.size > 0) {
                        val cat_id: Int = if (i == 0) {
                            0
                        } else {
                            mCategoryList!![i - 1].id!!
                        }
                        // For a real category, sub-categories are always reloaded. Confirmed
                        // issues reload only when the category differs from mCategoryId, which
                        // still holds the previous value here. Issue types reload for a new ticket
                        // or an edited one without an issue type, and departments only for a new
                        // ticket.
                        if (cat_id != 0) {
                            getSubCategory(cat_id)
                            if (mCategoryId != cat_id) {
                                getConfirmedIssue(cat_id)
                            }
                            if (selectedTicket != null) {
                                if (selectedTicket!!.issueType_Id == 0) {
                                    getIssueType(cat_id)
                                }
                            } else {
                                getIssueType(cat_id)
                            }
                            if (selectedTicket == null) {
                                getDepartment(cat_id)
                            }
                            requireView().findViewById<TextInputEditText>(R.id.lbl_category)
                                .setText(mCategoryList!![i - 1].displayName)
                        } else {
                            // When the placeholder is chosen, three spinners are reset to a fresh
                            // one-row "Select" adapter: the sub-category spinner; the issue-type
                            // spinner, for a new ticket or an edited one with no issue type; and,
                            // for a new ticket, the department spinner.
                            val issueType: MutableList<String> = ArrayList()
                            val dept: MutableList<String> = ArrayList()
                            val sub: MutableList<String> = ArrayList()
                            issueType.add("Select")
                            val ad =
                                ArrayAdapter(
                                    requireContext(),
                                    R.layout.custom_spinner_item,
                                    R.id.custom_spinner_item, issueType
                                )
                            val dd =
                                ArrayAdapter(
                                    requireContext(),
                                    R.layout.custom_spinner_item,
                                    R.id.custom_spinner_item, dept
                                )
                            val sd =
                                ArrayAdapter(
                                    requireContext(),
                                    R.layout.custom_spinner_item,
                                    R.id.custom_spinner_item, sub
                                )
                            requireView().findViewById<AppCompatSpinner>(R.id.subCategorySpinner)
                                .adapter = ad

                            dept.add("Select")
                            if (selectedTicket != null) {
                                if (selectedTicket!!.issueType_Id == 0) {
                                    requireView().findViewById<AppCompatSpinner>(R.id.issueTypeSpinner)
                                        .adapter = dd
                                }
                            } else {
                                requireView().findViewById<AppCompatSpinner>(R.id.issueTypeSpinner).adapter =
                                    dd
                            }
                            if (selectedTicket == null) {
                                sub.add("Select")
                                requireView().findViewById<AppCompatSpinner>(R.id.departmentSpinner).adapter =
                                    sd
                            }

                            requireView().findViewById<TextInputEditText>(R.id.lbl_category)
                                .setText("")
                        }
                        // mCategoryId is stored only after the comparison above, so the next
                        // selection compares against this one. The sub-category spinner is then
                        // moved back to row 0.
                        mCategoryId = cat_id
                        requireView().findViewById<AppCompatSpinner>(R.id.subCategorySpinner)
                            .setSelection(0)
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        requireView().findViewById<AppCompatSpinner>(R.id.subCategorySpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // Like the other listeners, this one ignores positions until a sub-category
                    // list exists.
                    if (mSubCategoryList!!.size > 0) {
                        if (i == 0) {
                            mSubCategoryId = 0
                            requireView().findViewById<TextInputEditText>(R.id.lbl_subcategory)
                                .setText("")
                        } else {
                            mSubCategoryId = mSubCategoryList!![i - 1].id!!
                            requireView().findViewById<TextInputEditText>(R.id.lbl_subcategory)
                                .setText(mSubCategoryList!![i - 1].displayName)
                        }
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        requireView().findViewById<AppCompatSpinner>(R.id.departmentSpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    if (mDepartmentsList!!.size > 0) {
                        if (i == 0) {
                            mDepartmentId = 0
                            requireView().findViewById<TextInputEditText>(R.id.lbl_depart)
                                .setText("")
                        } else {
                            // For an edited ticket with no category, categories are loaded for the
                            // chosen department. For one with a category, when the chosen
                            // department equals the ticket's own dep_Id, getCategory(0, category)
                            // ends in getCategoryList with the ticket's category name. New tickets
                            // skip this; for them the category listener requests the departments.
                            mDepartmentId = mDepartmentsList!![i - 1].id!!
                            if (selectedTicket != null) {
                                if (selectedTicket!!.cat_Id == 0) {
                                    mDepartmentId?.let { getCategory(it, "") }
                                } else if (selectedTicket != null) {
                                    if (mDepartmentId == selectedTicket!!.dep_Id || selectedTicket!!.cat_Id == 0) {
                                        if (selectedTicket != null) {
                                            if (selectedTicket!!.cat_Id != 0) {
                                                getCategory(
                                                    0,
                                                    selectedTicket!!.category
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            requireView().findViewById<TextInputEditText>(R.id.lbl_depart)
                                .setText(mDepartmentsList!![i - 1].displayName)
                            // For any real department, the assignee list is reloaded through
                            // getAssignee with the chosen department id.
                            mDepartmentId?.let { getAssignee(it) }
                        }
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        requireView().findViewById<AppCompatSpinner>(R.id.sourceSpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // This spinner has no placeholder row, so position i reads mSourceList[i]
                    // directly. Source 1 shows the vendor field and clears the assignee id, names
                    // and label. Any other source clears the vendor id, name and label and shows
                    // the assignee field.
                    if ((mSourceList).size > 0) {
                        mSourceId = mSourceList!![i].id!!
                        if (mSourceId != 1) {
                            requireView().findViewById<TextInputEditText>(R.id.lbl_source)
                                .setText(mSourceList!![i].displayName)
                            requireView().findViewById<TextInputLayout>(R.id.lblPreferredVendor).visibility =
                                View.GONE
                            mPreferredVendorId = 0
                            mVendor = ""
                            requireView().findViewById<TextInputEditText>(R.id.lbl_preferred_vendor)
                                .setText("")
                            requireView().findViewById<TextInputLayout>(R.id.lblAssignee).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<TextInputEditText>(R.id.lbl_source)
                                .setText(mSourceList!![i].displayName)
                            requireView().findViewById<TextInputLayout>(R.id.lblPreferredVendor).visibility =
                                View.VISIBLE
                            mAssignee = null
                            mAssigneeId = "0"
                            requireView().findViewById<TextInputEditText>(R.id.lbl_assignee)
                                .setText("")
                            requireView().findViewById<TextInputLayout>(R.id.lblAssignee).visibility =
                                View.GONE
                        }
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        requireView().findViewById<AppCompatSpinner>(R.id.actionTakenSpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // The id is kept as text and sent as actionTakenId; row 0 gives "0".
                    if ((mActionTakenList)!!.size > 0) {
                        mActionTakenId = if (i == 0) {
                            "0"
                        } else {

                            mActionTakenList!![i - 1].id!!.toString()
                        }

                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        requireView().findViewById<AppCompatSpinner>(R.id.sectionSpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // A real section requests its floors. Any section choice, including the
                    // placeholder, zeroes mFloorId and mZoneId and moves both dependent spinners
                    // back to row 0.
                    mSectionId = if (i == 0) {
                        0
                    } else {
                        mSectionList!![i - 1].id!!
                    }
                    if (mSectionId != 0) {
                        requireView().findViewById<TextInputEditText>(R.id.lbl_section).setText(
                            mSectionList!![i - 1].displayName
                        )
                        mSectionId?.let { getFloor(it) }
                    } else requireView().findViewById<TextInputEditText>(R.id.lbl_section)
                        .setText("")
                    mFloorId = 0
                    mZoneId = 0
                    requireView().findViewById<AppCompatSpinner>(R.id.floorSpinner).setSelection(0)
                    requireView().findViewById<AppCompatSpinner>(R.id.zoneSpinner).setSelection(0)
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        requireView().findViewById<AppCompatSpinner>(R.id.floorSpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // A real floor requests zones for the current section and floor pair; for
                    // example, section 4 and floor 2 call getZone(4, 2). The zone id and spinner
                    // are reset even when no floor list has arrived yet.
                    if ((mFloorList)!!.size > 0) {
                        mFloorId = if (i == 0) {
                            0
                        } else {
                            mFloorList!![i - 1].id!!
                        }
                        if (mFloorId != 0) {
                            requireView().findViewById<TextInputEditText>(R.id.lbl_level)
                                .setText(mFloorList!![i - 1].displayName)
                            mSectionId?.let { getZone(it, mFloorId) }
                        } else requireView().findViewById<TextInputEditText>(R.id.lbl_level)
                            .setText("")
                    }
                    mZoneId = 0
                    requireView().findViewById<AppCompatSpinner>(R.id.zoneSpinner).setSelection(0)
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        requireView().findViewById<AppCompatSpinner>(R.id.zoneSpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // The last step of the location cascade; it only stores the zone and starts no
                    // further lookup.
                    if ((mZoneList)!!.size > 0) {
                        mZoneId = if (i == 0) {
                            0
                        } else {
                            mZoneList!![i - 1].id!!
                        }
                        if (mZoneId != 0) {
                            requireView().findViewById<TextInputEditText>(R.id.lbl_zone)
                                .setText(mZoneList!![i - 1].displayName)
                        } else requireView().findViewById<TextInputEditText>(R.id.lbl_zone)
                            .setText("")
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        requireView().findViewById<AppCompatSpinner>(R.id.preferredVendorSpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // Both the vendor id and the display name are kept; the name is sent as
                    // vendorName.
                    if ((mPreferredVendorList)!!.size > 0) {
                        if (i == 0) {
                            mPreferredVendorId = 0
                            mVendor = ""
                            requireView().findViewById<TextInputEditText>(R.id.lbl_preferred_vendor)
                                .setText("")
                        } else {
                            mPreferredVendorId = mPreferredVendorList!![i - 1].id!!
                            mVendor = mPreferredVendorList!![i - 1].displayName
                            requireView().findViewById<TextInputEditText>(R.id.lbl_preferred_vendor)
                                .setText(mPreferredVendorList!![i - 1].displayName)
                        }
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        requireView().findViewById<AppCompatSpinner>(R.id.statusSpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {

                    // This listener has no list-size guard. Row 0 sets 0, which processValidate
                    // rejects while lblStatus is visible.
                    if (i == 0) {
                        mStatusId = 0
                        requireView().findViewById<TextInputEditText>(R.id.lbl_status)
                            .setText("")
                    } else {
                        mStatusId = mStatusList!![i - 1].id!!
                        requireView().findViewById<TextInputEditText>(R.id.lbl_status)
                            .setText(mStatusList!![i - 1].displayName)
                    }

                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
    }

    /**
     * Tapping a lbl_ text field calls performClick on its spinner. The text field therefore opens
     * the list, while the listeners in initSpinner write the choice back into it.
     */
    private fun initCallbacks() {
        requireView().findViewById<Button>(R.id.btnCreate).setOnClickListener(this)
        requireView().findViewById<SeekBar>(R.id.seekbar_priority)
            .setOnSeekBarChangeListener(this)
        requireView().findViewById<TextInputEditText>(R.id.txt_due_date).setOnClickListener(this)
        requireView().findViewById<TextInputEditText>(R.id.txt_start_date).setOnClickListener(this)
        requireView().findViewById<TextInputEditText>(R.id.txt_end_date).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.txt_add_details).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.txt_basic_details).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.txt_upload_details).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.txt_location_details).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.txt_rootcause_details).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.txt_partsreplaced_details).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.txt_uploadphoto).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_add_parts).setOnClickListener(this)
        requireView().findViewById<TextInputEditText>(R.id.lbl_section).setOnClickListener {
            requireView().findViewById<AppCompatSpinner>(R.id.sectionSpinner).performClick()
        }
        requireView().findViewById<TextInputEditText>(R.id.lbl_level).setOnClickListener {
            requireView().findViewById<AppCompatSpinner>(R.id.floorSpinner).performClick()
        }
        requireView().findViewById<TextInputEditText>(R.id.lbl_zone).setOnClickListener {
            requireView().findViewById<AppCompatSpinner>(R.id.zoneSpinner).performClick()
        }
        requireView().findViewById<TextInputEditText>(R.id.lbl_category).setOnClickListener {
            requireView().findViewById<AppCompatSpinner>(R.id.categorySpinner).performClick()
        }
        requireView().findViewById<TextInputEditText>(R.id.lbl_eventname).setOnClickListener {
            requireView().findViewById<SingleSpinnerSearch>(R.id.eventNameSpinner).performClick()
        }

        requireView().findViewById<TextInputEditText>(R.id.lbl_source).setOnClickListener {
            requireView().findViewById<AppCompatSpinner>(R.id.sourceSpinner).performClick()
        }
        requireView().findViewById<TextInputEditText>(R.id.lbl_preferred_vendor)
            .setOnClickListener {
                requireView().findViewById<AppCompatSpinner>(R.id.preferredVendorSpinner)
                    .performClick()
            }
        requireView().findViewById<TextInputEditText>(R.id.lbl_assignee).setOnClickListener {
            requireView().findViewById<MultiSpinnerSearch>(R.id.assigneeSpinner).performClick()
        }

        requireView().findViewById<TextInputEditText>(R.id.lbl_status).setOnClickListener {
            requireView().findViewById<AppCompatSpinner>(R.id.statusSpinner).performClick()
        }
        requireView().findViewById<TextInputEditText>(R.id.lbl_subcategory).setOnClickListener {
            requireView().findViewById<AppCompatSpinner>(R.id.subCategorySpinner).performClick()
        }
        requireView().findViewById<TextInputEditText>(R.id.lbl_depart).setOnClickListener {
            requireView().findViewById<AppCompatSpinner>(R.id.departmentSpinner).performClick()
        }
        requireView().findViewById<TextInputEditText>(R.id.lbl_issue_type).setOnClickListener {
            requireView().findViewById<AppCompatSpinner>(R.id.issueTypeSpinner).performClick()
        }
        requireView().findViewById<TextView>(R.id.btn_add).setOnClickListener(this)
    }

    /**
     * Dispatches each registered click by view id. The view is asserted non-null.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btnCreate -> processProceed()
            R.id.btn_add -> {
                // Add acts only when a file has been picked (fileUri) and its display name is
                // known (tempfilename). The entry keeps the name, the comment, two "false" flags
                // and a UniqueId taken from the current time in milliseconds. It is appended
                // together with fileUri, so index i of mImageList and of fileUriList describe the
                // same file, which processProceed relies on.
                if (fileUri != null) {
                    if (tempfilename != null && tempfilename!!.length != 0) {
                        val millis =
                            Calendar.getInstance().timeInMillis


                        val map = HashMap<String, String>()
                        map["name"] = tempfilename!!
                        map["comments"] =
                            requireView().findViewById<EditText>(R.id.editComment).text
                                .toString()
                        map["isDeleted"] = "false"
                        map["isOriginal"] = "false"
                        map["UniqueId"] = millis.toString()


                        // The lists are created lazily here, and also in onActivityResult, which
                        // resets both whenever mImageList is empty.
                        if (mImageList == null) {
                            mImageList =
                                ArrayList<HashMap<String, String>>()
                            fileUriList =
                                ArrayList<Uri>()
                        }
                        mImageList!!.add(map)
                        fileUriList!!.add(fileUri!!)
                        fileUri = null
                        val view1 = layoutInflater.inflate(
                            R.layout.content_file_list,
                            requireView().findViewById(R.id.ll_file_list), false
                        )
                        if (requireView().findViewById<EditText>(R.id.editComment).text.toString() != null && requireView().findViewById<EditText>(
                                R.id.editComment
                            ).text.toString() !== ""
                        ) {
                            view1.findViewById<TextView>(R.id.txt_comments).text =
                                requireView().findViewById<EditText>(R.id.editComment).text
                                    .toString()
                        } else {
                            view1.findViewById<TextView>(R.id.txt_comments).text = ""
                        }
                        view1.findViewById<TextView>(R.id.txt_filename).text = tempfilename!!
                        // The delete icon carries the UniqueId. getIndexOf finds the entry that
                        // holds it, and that one index removes the row from ll_file_list, the map
                        // and the Uri. This lines up because rows are added to ll_file_list in the
                        // same order as entries to mImageList.
                        view1.findViewById<ImageView>(R.id.ic_delete).tag =
                            mImageList!![mImageList!!.size - 1]["UniqueId"]
                        view1.findViewById<ImageView>(R.id.ic_delete)
                            .setOnClickListener { view ->
                                val path = view.tag as String
                                val index: Int = getIndexOf(path)
                                if (index != -1) {
                                    requireView().findViewById<LinearLayout>(R.id.ll_file_list)
                                        .removeViewAt(index)
                                    mImageList!!.removeAt(index)
                                    // keep the file list aligned with the image list
                                    if (fileUriList != null && index < fileUriList!!.size) {
                                        fileUriList!!.removeAt(index)
                                    }
                                }
                            }
                        requireView().findViewById<LinearLayout>(R.id.ll_file_list)
                            .addView(view1)
                    }
                }
                // These lines run whether or not an entry was added. A picked file whose name was
                // unknown is therefore dropped together with the comment text.
                requireView().findViewById<EditText>(R.id.editComment).setText("")
                requireView().findViewById<TextInputEditText>(R.id.edituploadphoto).setText("")
                fileUri = null
                filePath = ""
            }
            // The section headers act as an accordion. Opening one section closes basic, location
            // (both forms), file and other details, and closes the root-cause and parts panels
            // only when their edit-mode containers are shown. Tapping a section that is already
            // open just closes it. The other header cases below follow the same pattern.
            R.id.txt_add_details -> {
                if (requireView().findViewById<LinearLayout>(R.id.ll_other_details).isShown()) {
                    requireView().findViewById<LinearLayout>(R.id.ll_other_details).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_other_details).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_basic_details).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_location_details).visibility =
                        View.GONE
                    requireView().findViewById<TextInputEditText>(R.id.editLocation).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_file_details).visibility =
                        View.GONE
                    if (requireView().findViewById<LinearLayout>(R.id.ll_rootcause).isShown()) {
                        requireView().findViewById<LinearLayout>(R.id.ll_rootcause_details).visibility =
                            View.GONE
                    }
                    if (requireView().findViewById<LinearLayout>(R.id.ll_partreplaced).isShown()) {
                        requireView().findViewById<LinearLayout>(R.id.ll_partsreplaced_details).visibility =
                            View.GONE
                    }
                }
            }
            R.id.txt_basic_details -> {
                if (requireView().findViewById<LinearLayout>(R.id.ll_basic_details).isShown()) {
                    requireView().findViewById<LinearLayout>(R.id.ll_basic_details).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_basic_details).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_other_details).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_location_details).visibility =
                        View.GONE
                    requireView().findViewById<TextInputEditText>(R.id.editLocation).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_file_details).visibility =
                        View.GONE
                    if (requireView().findViewById<LinearLayout>(R.id.ll_rootcause).isShown()) {
                        requireView().findViewById<LinearLayout>(R.id.ll_rootcause_details).visibility =
                            View.GONE
                    }
                    if (requireView().findViewById<LinearLayout>(R.id.ll_partreplaced).isShown()) {
                        requireView().findViewById<LinearLayout>(R.id.ll_partsreplaced_details).visibility =
                            View.GONE
                    }
                }
            }
            R.id.txt_upload_details -> {
                if (requireView().findViewById<LinearLayout>(R.id.ll_file_details).isShown()) {
                    requireView().findViewById<LinearLayout>(R.id.ll_file_details).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_file_details).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_other_details).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_location_details).visibility =
                        View.GONE
                    requireView().findViewById<TextInputEditText>(R.id.editLocation).visibility =
                        View.GONE
                    if (requireView().findViewById<LinearLayout>(R.id.ll_rootcause).isShown()) {
                        requireView().findViewById<LinearLayout>(R.id.ll_rootcause_details).visibility =
                            View.GONE
                    }
                    if (requireView().findViewById<LinearLayout>(R.id.ll_partreplaced).isShown()) {
                        requireView().findViewById<LinearLayout>(R.id.ll_partsreplaced_details).visibility =
                            View.GONE
                    }
                    requireView().findViewById<LinearLayout>(R.id.ll_basic_details).visibility =
                        View.GONE
                }
            }
            R.id.txt_uploadphoto -> processMultiImage()
            // Location has two forms: the spinners for a new ticket, and the joined read-only text
            // for an edited one. It opens only when neither form is showing; otherwise both are
            // hidden.
            R.id.txt_location_details -> {
                if (!requireView().findViewById<LinearLayout>(R.id.ll_location_details)
                        .isShown && !requireView().findViewById<TextInputEditText>(R.id.editLocation).isShown
                ) {
                    if (selectedTicket == null) {
                        requireView().findViewById<LinearLayout>(R.id.ll_location_details).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<TextInputEditText>(R.id.editLocation).visibility =
                            View.VISIBLE
                    }
                    if (requireView().findViewById<LinearLayout>(R.id.ll_rootcause).isShown()) {
                        requireView().findViewById<LinearLayout>(R.id.ll_rootcause_details).visibility =
                            View.GONE
                    }
                    if (requireView().findViewById<LinearLayout>(R.id.ll_partreplaced).isShown()) {
                        requireView().findViewById<LinearLayout>(R.id.ll_partsreplaced_details).visibility =
                            View.GONE
                    }
                    requireView().findViewById<LinearLayout>(R.id.ll_other_details).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_file_details).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_basic_details).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_location_details).visibility =
                        View.GONE
                    requireView().findViewById<TextInputEditText>(R.id.editLocation).visibility =
                        View.GONE
                }
            }
            // The field is cleared first, then refilled by mDatePicker with the date and by
            // tiemPicker with the date and time. Cancelling a dialog therefore leaves the field
            // empty or holding just the date.
            R.id.txt_due_date -> {
                val tv: TextView = view as TextView
                requireView().findViewById<TextInputEditText>(R.id.txt_due_date).setText("")
                mDatePicker(tv)
            }
            R.id.txt_start_date -> {
                val tv1: TextView = view as TextView
                requireView().findViewById<TextInputEditText>(R.id.txt_start_date).setText("")
                mDatePicker(tv1)
            }
            R.id.txt_end_date -> {
                val tv2: TextView = view as TextView
                requireView().findViewById<TextInputEditText>(R.id.txt_end_date).setText("")
                mDatePicker(tv2)
            }
            R.id.img_add_parts -> processAddParts()
            R.id.txt_rootcause_details -> if (requireView().findViewById<LinearLayout>(R.id.ll_rootcause_details).isShown) {
                requireView().findViewById<LinearLayout>(R.id.ll_rootcause_details).visibility =
                    View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_rootcause_details).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_other_details).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_location_details).visibility =
                    View.GONE
                requireView().findViewById<TextInputEditText>(R.id.editLocation).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_file_details).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_basic_details).visibility =
                    View.GONE
                if (requireView().findViewById<LinearLayout>(R.id.ll_partreplaced).isShown()) {
                    requireView().findViewById<LinearLayout>(R.id.ll_partsreplaced_details).visibility =
                        View.GONE
                }
            }
            R.id.txt_partsreplaced_details -> if (requireView().findViewById<LinearLayout>(R.id.ll_partsreplaced_details).isShown) {
                requireView().findViewById<LinearLayout>(R.id.ll_partsreplaced_details).visibility =
                    View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_partsreplaced_details).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_other_details).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_location_details).visibility =
                    View.GONE
                requireView().findViewById<TextInputEditText>(R.id.editLocation).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_file_details).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_basic_details).visibility =
                    View.GONE
                if (requireView().findViewById<LinearLayout>(R.id.ll_rootcause).isShown()) {
                    requireView().findViewById<LinearLayout>(R.id.ll_rootcause_details).visibility =
                        View.GONE
                }
            }
            else -> {}
        }
    }

    /**
     * mImageList and fileUriList are parallel lists of attachments added in this session.
     * mOriginalImageList holds the certificates already stored for the ticket, minus any removed
     * with their delete icon.
     */
    private var mImageList: ArrayList<HashMap<String, String>>? = null
    private var mOriginalImageList: ArrayList<TicketCertificates>? = null
    private var fileList: ArrayList<File>? = null
    private var fileUriList: ArrayList<Uri>? = null
    private var mPartAdapter: TicketPartReplacedListAdapter? = null
    /**
     * Collects one part replacement in a full-width dialog. setCancelable(false) means only the
     * cancel and confirm controls close it.
     */
    private fun processAddParts() {
        val dialog = Dialog(requireContext())
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_ticket_status_add)

        val layoutParams = WindowManager.LayoutParams()
        val window = dialog.window
        layoutParams.copyFrom(window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

        window.attributes = layoutParams

        //Controls from dialog
        val confirm = dialog.findViewById<TextView>(R.id.statusConfirm)
        val cancel = dialog.findViewById<TextView>(R.id.no_submit)
        val edt_partName = dialog.findViewById<EditText>(R.id.editPartName)
        val edt_partNumber = dialog.findViewById<EditText>(R.id.editPartNumber)
        val edt_replacePartName = dialog.findViewById<EditText>(R.id.editReplacePartName)
        val edt_replacePartNumber = dialog.findViewById<EditText>(R.id.editReplacePartNumber)
        val progress_bar = dialog.findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)

        // Gives feedback on required fields. Confirming with an empty name turns the field red
        // with a Required error, and this watcher turns the text back to the primary colour once
        // something is typed.
        edt_partName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.length != 0) {
                    edt_partName.setTextColor(resources.getColor(R.color.primary))
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        edt_replacePartName!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.length != 0) {
                    edt_replacePartName.setTextColor(resources.getColor(R.color.primary))
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        cancel.setOnClickListener { dialog.dismiss() }

        //Handle On clicking Confirm
        confirm.setOnClickListener {
            // Part name and replaced part name are required. The two numbers may be empty and are
            // passed on as typed.
            if (edt_partName.text.toString().length == 0 || edt_replacePartName.text.toString().length == 0) {
                if (edt_partName.text.toString().length == 0) {
                    edt_partName.setTextColor(Color.RED)
                    edt_partName.setError("Required")
                }
                if (edt_replacePartName.text.toString().length == 0) {
                    edt_replacePartName.setTextColor(Color.RED)
                    edt_replacePartName.setError("Required")
                }
            } else {
                addReplaceStatus(
                    edt_partName.text.toString(),
                    edt_partNumber.text.toString(),
                    edt_replacePartName.text.toString(),
                    edt_replacePartNumber.text.toString()
                )
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Builds a Tickets row from the current ticket's id, so selectedTicket must be non-null. In
     * this class the parts section is made visible only in edit mode.
     */
    private fun addReplaceStatus(
        partName: String,
        partNumber: String,
        replacedPartName: String,
        replacedPartNumber: String
    ) {
        val ticket = Tickets(
            selectedTicket!!.id.toString(),
            partName, partNumber, replacedPartName, replacedPartNumber
        )
        // The first added part creates and attaches an adapter when none exists yet; later parts
        // just refresh it.
        mTicketPartList!!.add(ticket)
        if (mPartAdapter != null) {
            mPartAdapter!!.notifyDataSetChanged()
        } else {
            mPartAdapter = TicketPartReplacedListAdapter(
                this, mTicketPartList
            )
            requireView().findViewById<RecyclerView>(R.id.recyclerview_partslist)
                .setAdapter(mPartAdapter)
        }
    }

    /**
     * The display name of the last picked file. It is set in onActivityResult and required by the
     * Add button.
     */
    var tempfilename: String? = null

    /**
     * Below API 33 the check covers the camera and the legacy read and write storage permissions.
     * From API 33 it covers the camera and the media image, video and audio permissions. Either
     * way, it opens the content picker when granted, or else requests Permissions.permissions()
     * under FILE_CODE.
     */
    private fun processMultiImage() {
        if (Build.VERSION.SDK_INT < 33) {
            if (hasStoragePermission(FILE_CODE)) {
                pickMultiImage1()
            } else {
                requestStoragePermission(FILE_CODE)
            }
        } else {
            if (hasLatestStoragePermission(FILE_CODE)) {
                pickMultiImage1()
            } else {
                requestStoragePermission(FILE_CODE)
            }
        }
    }

    /**
     * The position in mOriginalImageList of the file to download. A download icon sets it before
     * processDownloadImage, so the permission result handler can reuse it after a grant.
     */
    var downloadpos: Int = 0
    private fun processDownloadImage() {
        if (Build.VERSION.SDK_INT < 33) {
            if (hasStoragePermission(FILE_CODE1)) {
                downloadFile(downloadpos)
            } else {
                requestStoragePermission(FILE_CODE1)
            }
        } else {
            if (hasLatestStoragePermission(FILE_CODE1)) {
                downloadFile(downloadpos)
            } else {
                requestStoragePermission(FILE_CODE1)
            }
        }
    }

    /**
     * Only the first entry of grantResults is checked. For FILE_CODE on API 30 and above, a grant
     * leads to the all-files access dialog rather than straight to the picker. That dialog's
     * settings screen is started with request code 1001, which onActivityResult handles.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == FILE_CODE) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= 30) {
                    accessAllFilesPermissionDialog()
                } else {
                    pickMultiImage1()
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    "You can not upload the file now!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        if (requestCode == FILE_CODE1) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadFile(downloadpos)
            } else {
                Toast.makeText(
                    requireContext(),
                    "You can not download the file now!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Sends the user to the system all-files access screen for this app's package. Cancel only
     * closes the dialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private fun accessAllFilesPermissionDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle("Permission Needed")
            .setMessage("This app needs all files access permissions to view files from your storage. Clicking on OK will redirect you to new window were you have to enable the option.")
            .setPositiveButton("OK",
                DialogInterface.OnClickListener { dialog, whichButton ->
                    val intent =
                        Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse(
                            "package:com.telratro.venuepro"
                        )
                        )
                    startActivityForResult(intent, 1001)
                })
            .setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, whichButton ->
                dialog.dismiss()
            })
            .show()
    }

    /**
     * True only when the camera, read storage and write storage permissions are all granted.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun hasStoragePermission(requestCode: Int): Boolean {
        return ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The API 33 variant: true only when the camera and all three READ_MEDIA permissions are
     * granted.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun hasLatestStoragePermission(requestCode: Int): Boolean {
        return ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_MEDIA_VIDEO
                ) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_MEDIA_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The request goes through the fragment, so the result arrives in this class's
     * onRequestPermissionsResult with the same request code.
     */
    private fun requestStoragePermission(requestCode: Int) {
        requestPermissions(
            Permissions.permissions(),
            requestCode
        )
    }

    /**
     * A file-browser dialog that allows a single file, limited to the listed extensions and rooted
     * at external storage. A selection sets filePath and shows the file name; it does not set
     * fileUri or tempfilename.
     */
    private fun pickMultiImage() {
        val properties = DialogProperties()
        properties.selection_mode = DialogConfigs.SINGLE_MODE
        properties.selection_type = DialogConfigs.FILE_SELECT
        properties.root = File(Environment.getExternalStorageDirectory().toString())
        properties.error_dir = File(Environment.getExternalStorageDirectory().toString())
        properties.offset = File(Environment.getExternalStorageDirectory().toString())
        properties.extensions = arrayOf("jpeg", "jpg", "png", "pdf", "doc", "docx", "csv")
        properties.show_hidden_files = false
        val dialog = FilePickerDialog(requireContext(), properties)
        dialog.setTitle("Select a File")
        dialog.show()
        dialog.setDialogSelectionListener { files ->
            if (files.size > 0) {
                filePath = files[0]
                if (filePath != null && filePath.length != 0) {
                    val file = File(filePath)
                    requireView().findViewById<TextInputEditText>(R.id.edituploadphoto)
                        .setText(file.name)
                }
            }
        }
    }

    /**
     * Asks for any type, then narrows the choice with EXTRA_MIME_TYPES to Word, PDF, JPEG and PNG.
     * The chooser result returns to onActivityResult under request code 1000.
     */
    private fun pickMultiImage1() {
        val mimeT = arrayOf(
            "application/msword",
            "application/pdf",
            "image/jpeg",
            "image/png",
            "image/jpg"
        )
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.setType("*/*")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeT)
        startActivityForResult(
            Intent.createChooser(intent, "ChooseFile"),
            1000
        )
    }

    /**
     * fileUri holds the picked file until Add moves it into fileUriList. Add clears both fileUri
     * and filePath afterwards.
     */
    var filePath = ""
    var fileUri: Uri? = null
    /**
     * Resets mImageList, fileList and fileUriList together when mImageList is null or empty, which
     * keeps the parallel lists aligned. Codes 1 and 1000 store the Uri and its display name for
     * the Add button, and 1001 reopens the picker after the settings screen. Code 12 is checked
     * outside the cancel guard and only stores the Uri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mImageList == null || mImageList!!.size <= 0) {
            mImageList = ArrayList()
            fileList = ArrayList()
            fileUriList = ArrayList()
        }
        if (resultCode != Activity.RESULT_CANCELED) {
            when (requestCode) {
                0 -> if (resultCode == Activity.RESULT_OK && data != null) {
                    val extras = data.extras
                    val imagebitmap = extras!!["data"] as Bitmap?
                }
                1 -> if (resultCode == Activity.RESULT_OK && data != null) {
                    fileUri = data.data
                    // The DocumentFile is asserted non-null. If the provider gives no display
                    // name, tempfilename becomes null and Add ignores the pick.
                    val file = DocumentFile.fromSingleUri(requireContext(), fileUri!!)!!
                    file.name
                    requireView().findViewById<TextInputEditText>(R.id.edituploadphoto)
                        .setText(file.name)
                    tempfilename = file.name
                }
                1000 -> if (resultCode == Activity.RESULT_OK && data != null) {
                    fileUri = data.data
                    val file = DocumentFile.fromSingleUri(requireContext(), fileUri!!)!!
                    file.name
                    requireView().findViewById<TextInputEditText>(R.id.edituploadphoto)
                        .setText(file.name)
                    tempfilename = file.name
                }
                1001 -> if (resultCode == Activity.RESULT_OK && data != null) {
                    pickMultiImage1()
                }
                else -> {}
            }
        }
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                val resultUri: Uri = (if (data != null) data.data else null)!!
                fileUri = resultUri
            }
        }
    }

    /**
     * A linear scan that returns the index of the first map holding fileName as any of its values,
     * or -1. The delete icon passes a UniqueId; for example, with entries tagged "100" and "200",
     * "200" gives 1.
     */
    fun getIndexOf(fileName: String?): Int {
        var i = 0
        for (map in mImageList!!) {
            if (map.containsValue(fileName)) return i
            i++
        }
        return -1
    }

    /**
     * Matches on uploadPhoto with equals and returns the first index or -1. Both the download and
     * the delete handlers look positions up here at click time, so earlier removals do not leave
     * them stale.
     */
    fun getOriginalIndexOf(fileName: String?): Int {
        var i = 0
        for (map in mOriginalImageList!!) {
            if (map.uploadPhoto.equals(fileName)) return i
            i++
        }
        return -1
    }

    /**
     * The first pass short-circuits at the first failure. On failure, every validator is run again
     * so each invalid field shows its own error, and the basic-details section is opened.
     * selectedView is assigned to a non-null View, so a spinner without a selected row throws; the
     * catch turns that into a failed validation with a red basic-details header.
     */
    private fun processValidate(): Boolean {
        return try {
            val issueType: View = requireView().findViewById<AppCompatSpinner>(R.id.issueTypeSpinner)
                .selectedView
            val category: View = requireView().findViewById<AppCompatSpinner>(R.id.categorySpinner)
                .selectedView
            requireView().findViewById<TextInputEditText>(R.id.editIssue)
                .setTextColor(resources.getColor(R.color.primary))
            val issue = requireView().findViewById<TextInputEditText>(R.id.editIssue)
                .text.toString()
            val start = requireView().findViewById<TextInputEditText>(R.id.txt_start_date)
                .text.toString()
            val end = requireView().findViewById<TextInputEditText>(R.id.txt_end_date)
                .text.toString()
            val due = requireView().findViewById<TextInputEditText>(R.id.txt_due_date)
                .text.toString()

            //Check Field Validation
            if (validateType(mIssueTypeId) && validateIssue(issue) && validateCategory(mCategoryId) && validateStartEnd(
                    start,
                    end
                ) && validateStartDue(start, due) &&
                ((requireView().findViewById<TextInputLayout>(R.id.lblStatus).visibility == View.VISIBLE && mStatusId != 0) ||
                        (requireView().findViewById<TextInputLayout>(R.id.lblStatus).visibility != View.VISIBLE))
            ) {
                requireView().findViewById<TextView>(R.id.txt_basic_details)
                    .setTextColor(resources.getColor(R.color.primary))
                requireView().findViewById<TextView>(R.id.txt_add_details)
                    .setTextColor(resources.getColor(R.color.primary))
                true
            } else {
                validateType(mIssueTypeId)

                validateIssue(issue)
                validateCategory(mCategoryId)
                validateStartEnd(start, end)
                validateStartDue(start, due)
                if (requireView().findViewById<TextInputLayout>(R.id.lblStatus).visibility == View.VISIBLE) {
                    validateStatus(mStatusId)
                }

                requireView().findViewById<LinearLayout>(R.id.ll_basic_details).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_other_details).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_location_details).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_file_details).visibility =
                    View.GONE

                false
            }
        } catch (exception: Exception) {
            requireView().findViewById<ScrollView>(R.id.svCreateTicket).scrollTo(
                requireView().findViewById<Button>(R.id.btnCreate).top,
                requireView().findViewById<TextView>(R.id.txt_basic_details).top
            )
            requireView().findViewById<TextView>(R.id.txt_basic_details)
                .setTextColor(Color.RED)

            false
        }
    }

    //Validate issue type
    private fun validateType(Mid: Int): Boolean {
        // Issue type 0 means the placeholder row is still chosen. The error is shown on
        // lblIssueType, the scroll view moves toward the spinner and the basic-details header
        // turns red. A non-zero id clears the error and disables it.
        val textViewIssue: View =
            requireView().findViewById<AppCompatSpinner>(R.id.issueTypeSpinner)
                .selectedView
        //issue type Mandatory
        return if (Mid == 0) {
            requireView().findViewById<TextInputLayout>(R.id.lblIssueType)
                .error = "Please Select Issue"
            requireView().findViewById<TextInputLayout>(R.id.lblIssueType)
                .isErrorEnabled = true
            requireView().findViewById<ScrollView>(R.id.svCreateTicket).scrollTo(
                requireView().findViewById<Button>(R.id.btnCreate).top,
                requireView().findViewById<AppCompatSpinner>(R.id.issueTypeSpinner)
                    .top
            )
            requireView().findViewById<TextView>(R.id.txt_basic_details)
                .setTextColor(Color.RED)
            false
        } else {
            requireView().findViewById<TextInputLayout>(R.id.lblIssueType).error =
                ""
            requireView().findViewById<TextInputLayout>(R.id.lblIssueType)
                .isErrorEnabled = false
            true
        }
    }

    //Validate issue
    private fun validateIssue(issue: String?): Boolean {
        //issue Mandatory
        return if (issue == null || issue.length == 0) {
            // A null or empty subject fails. The error text is set and the basic-details header
            // turns red.
            requireView().findViewById<TextInputLayout>(R.id.lblIssue)
                .error = "Enter Issue Name"
            requireView().findViewById<ScrollView>(R.id.svCreateTicket).scrollTo(
                requireView().findViewById<Button>(R.id.btnCreate).top,
                requireView().findViewById<TextInputEditText>(R.id.editIssue).top
            )
            requireView().findViewById<TextView>(R.id.txt_basic_details)
                .setTextColor(Color.RED)
            false
        } else {
            requireView().findViewById<TextInputLayout>(R.id.lblIssue).error = ""
            requireView().findViewById<TextInputLayout>(R.id.lblIssue).isErrorEnabled =
                false
            true
        }
    }

    //Validate category
    private fun validateCategory(Mid: Int): Boolean {
        val textViewCategory: View =
            requireView().findViewById<AppCompatSpinner>(R.id.categorySpinner)
                .selectedView
        //Category Compulsory
        return if (Mid == 0) {
            requireView().findViewById<TextInputLayout>(R.id.lblCategory)
                .error = "Please Select Category"
            requireView().findViewById<TextInputLayout>(R.id.lblCategory)
                .isErrorEnabled = true
            requireView().findViewById<ScrollView>(R.id.svCreateTicket).scrollTo(
                requireView().findViewById<Button>(R.id.btnCreate).top,
                requireView().findViewById<AppCompatSpinner>(R.id.categorySpinner)
                    .top
            )
            requireView().findViewById<TextView>(R.id.txt_basic_details)
                .setTextColor(Color.RED)
            return false
        } else {
            requireView().findViewById<TextInputLayout>(R.id.lblCategory).error =
                ""
            requireView().findViewById<TextInputLayout>(R.id.lblCategory)
                .isErrorEnabled = false
            return true
        }
    }

    /**
     * Passes when either date is empty, so both dates are optional. Otherwise both go through
     * Utils.getFormattedDateTimeString and are parsed with the yyyy-MM-dd'T'HH:mm:ss pattern. An
     * end strictly before the start fails, equal times pass, and a parse failure also fails but
     * marks no field.
     */
    private fun validateStartEnd(start: String?, end: String?): Boolean {
        return if (start == null || end == null || start == "" || end == ""
        ) {
            true
        } else {
            val startdate: String = Utils.getFormattedDateTimeString(start)
            val enddate: String = Utils.getFormattedDateTimeString(end)
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            try {
                val e: Date = sdf.parse(enddate)
                val s: Date = sdf.parse(startdate)
                if (e.before(s)) {
                    requireView().findViewById<TextInputEditText>(R.id.txt_end_date)
                        .setTextColor(Color.RED)
                    requireView().findViewById<TextInputEditText>(R.id.txt_end_date)
                        .error = "End date is less than Start date"
                    requireView().findViewById<ScrollView>(R.id.svCreateTicket).scrollTo(
                        requireView().findViewById<Button>(R.id.btnCreate).top,
                        requireView().findViewById<TextInputEditText>(R.id.txt_end_date).top
                    )
                    requireView().findViewById<TextView>(R.id.txt_add_details)
                        .setTextColor(Color.RED)
                    return false
                }
                true
            } catch (ex: ParseException) {
                return false
            }
        }
    }

    /**
     * Called only while lblStatus is visible. 0 means the placeholder row is still chosen.
     */
    private fun validateStatus(Mid: Int): Boolean {
        val textViewCategory: View =
            requireView().findViewById<AppCompatSpinner>(R.id.categorySpinner)
                .selectedView
        //Status Compulsory
        return if (Mid == 0) {
            requireView().findViewById<TextInputLayout>(R.id.lblStatus)
                .error = "Please Select Status"
            requireView().findViewById<TextInputLayout>(R.id.lblStatus)
                .isErrorEnabled = true
            requireView().findViewById<ScrollView>(R.id.svCreateTicket).scrollTo(
                requireView().findViewById<Button>(R.id.btnCreate).top,
                requireView().findViewById<AppCompatSpinner>(R.id.statusSpinner)
                    .top
            )
            requireView().findViewById<TextView>(R.id.txt_basic_details)
                .setTextColor(Color.RED)
            return false
        } else {
            requireView().findViewById<TextInputLayout>(R.id.lblStatus).error =
                ""
            requireView().findViewById<TextInputLayout>(R.id.lblStatus)
                .isErrorEnabled = false
            return true
        }
    }

    /**
     * Applies the same rule to the due date. An empty start or due date passes, and a due date
     * strictly before the start fails and turns the other-details header red.
     */
    private fun validateStartDue(start: String?, due: String?): Boolean {
        val startdate: String
        val duedate: String
        return if (start == null || due == null || start == "" || due == ""
        ) {
            true
        } else {
            startdate = Utils.getFormattedDateTimeString(start)
            duedate = Utils.getFormattedDateTimeString(due)
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            try {
                val e: Date = sdf.parse(duedate)
                val s: Date = sdf.parse(startdate)
                if (e.before(s)) {
                    requireView().findViewById<TextInputEditText>(R.id.txt_due_date)
                        .setTextColor(Color.RED)
                    requireView().findViewById<TextInputEditText>(R.id.txt_due_date)
                        .error = "Due date is less than Start date"
                    requireView().findViewById<ScrollView>(R.id.svCreateTicket).scrollTo(
                        requireView().findViewById<Button>(R.id.btnCreate).top,
                        requireView().findViewById<TextInputEditText>(R.id.txt_due_date).top
                    )
                    requireView().findViewById<TextView>(R.id.txt_add_details)
                        .setTextColor(Color.RED)
                    return false
                }
                true
            } catch (ex: ParseException) {
                return false
            }
        }
    }

    /**
     * Runs only after processValidate succeeds. It builds one multipart form in this order: the
     * scalar fields; the optional confirmed-issue and action fields; the indexed part rows for an
     * edited ticket; then new and original attachments under one shared CertificateDetailsList
     * index sequence.
     */
    private fun processProceed() {
        if (processValidate()) {


            var strIssueTypetext: String =
                requireView().findViewById<TextInputEditText>(R.id.editIssue).text.toString()
            var strDesctext = requireView().findViewById<TextInputEditText>(R.id.editDesc)
                .text.toString()
            val multiBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)


            var strDueDate =
                requireView().findViewById<TextInputEditText>(R.id.txt_due_date).text.toString()
            var strStartDate: String =
                requireView().findViewById<TextInputEditText>(R.id.txt_start_date).text.toString()
            var strEndDate: String =
                requireView().findViewById<TextInputEditText>(R.id.txt_end_date).text.toString()
            var strProjectedCost: String =
                requireView().findViewById<TextInputEditText>(R.id.txt_project_cost).text.toString()
            var strActualCost: String =
                requireView().findViewById<TextInputEditText>(R.id.txt_actual_cost).text.toString()
            // Read from the text field at submit time, so this replaces the description copied
            // from selectedTicket in initObject.
            mConfirmedDesc=
                 requireView().findViewById<EditText>(R.id.txt_confirmed_desc)
                .text.toString()
            // "0" marks a new ticket and is also what reaches createOrUpdateTicket as its id
            // below.
            var id = if (selectedTicket != null) {
                selectedTicket!!.id.toString()
            } else {
                "0"
            }
            // Empty cost fields are sent as "0.00".
            if (strProjectedCost == "") strProjectedCost =
                "0.00"
            if (strActualCost == "") strActualCost =
                "0.00"

            // One timestamp, formatted with the yyyy-MM-dd'T'HH:mm:ss pattern, fills modifiedOn,
            // createdOn, createdOn_String and assigned_On alike.
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val date = Date()

            // With no event chosen, the event detail id saved in preferences is used unless it is
            // "0". toInt needs that value to be numeric text.
            if (mEventId == 0) {
                if (myPreference != null && myPreference!!.eventdetailid != "0")
                    mEventId =
                        myPreference!!.getEventdetailid().toInt()
            }
            // Dates go through Utils.getFormattedDateTimeString, and the user and organisation
            // fields come from MyPreference. deleteIds joins mTicketPartsDeletedList with commas.
            multiBuilder
                .addFormDataPart("subject", strIssueTypetext)
                .addFormDataPart("id", id)
                .addFormDataPart("dep_Id", mDepartmentId.toString())
                .addFormDataPart("cat_Id", mCategoryId.toString())
                .addFormDataPart("status", mStatusId.toString())
                .addFormDataPart("assigned_TeamId", "0")
                .addFormDataPart("section_Id", mSectionId.toString())
                .addFormDataPart("floor_Id", mFloorId.toString())
                .addFormDataPart("zone_Id", mZoneId.toString())
                .addFormDataPart("due_Date", Utils.getFormattedDateTimeString(strDueDate))
                .addFormDataPart("StartDate", Utils.getFormattedDateTimeString(strStartDate))
                .addFormDataPart("EndDate", Utils.getFormattedDateTimeString(strEndDate))
                .addFormDataPart("Description", strDesctext)
                .addFormDataPart("projectedCost", strProjectedCost)
                .addFormDataPart("actualCost", strActualCost)
                .addFormDataPart("issueType_Id", mIssueTypeId.toString())
                .addFormDataPart("assigned_Priority", mPriority.toString())
                .addFormDataPart("sub_CategoryId", mSubCategoryId.toString())
                .addFormDataPart("organizationId",myPreference!!.organisationalId)
                .addFormDataPart("vendorId", mPreferredVendorId.toString())
                .addFormDataPart("vendorName", mVendor!!)
                .addFormDataPart("source", mSourceId.toString())
                .addFormDataPart("ticket_Number", "")
                .addFormDataPart("repId", "0")
                .addFormDataPart("eventDetailId", mEventId.toString())
                .addFormDataPart("partName", "")
                .addFormDataPart("partNumber", "")
                .addFormDataPart("replacedPartName", "")
                .addFormDataPart("incidentRefId", "0")
                .addFormDataPart("RaisedDepartmentId", myPreference!!.departmentId)
                .addFormDataPart("TicketFrom", "Facilities Management")
                .addFormDataPart("createdBy", myPreference!!.applicationUserId)
                .addFormDataPart("modifiedBy", myPreference!!.applicationUserId)
                .addFormDataPart("assigned_By", myPreference!!.applicationUserId)
                .addFormDataPart("assigned_By_Name", myPreference!!.getUsername())
                .addFormDataPart("modifiedOn", df.format(date))
                .addFormDataPart("createdOn", df.format(date))
                .addFormDataPart("createdOn_String", df.format(date))
                .addFormDataPart("assigned_On", df.format(date))
                .addFormDataPart("assigned_To", mAssigneeId.toString())
                .addFormDataPart("deleteIds", StringUtils.join(mTicketPartsDeletedList, ","))
            // These three fields are added only when non-null; an absent value adds no part at
            // all.
            if (mConfirmedIssueId != null) {
                multiBuilder.addFormDataPart("confirmedIssueId", mConfirmedIssueId!!)
            }
            if (mActionTakenId != null) {
                multiBuilder.addFormDataPart("actionTakenId", mActionTakenId!!)
            }
            if (mConfirmedDesc != null) {
                multiBuilder.addFormDataPart("confirmedIssueDescription", mConfirmedDesc!!)
            }

            // Parts are sent only for an edited ticket, each under its own index. For example, two
            // parts produce ticketWithReplaceStatusDetail[0][...] and [1][...]. A null name or
            // number is sent as an empty string.
            if (selectedTicket != null) {
                //update ticket replace Status
                if (mTicketPartList.size > 0) {
                    var partcount = 0
                    for (ticket in mTicketPartList) {
                        if (ticket.partName != null) {
                            multiBuilder.addFormDataPart(
                                String.format(
                                    "ticketWithReplaceStatusDetail[%d][PartName]",
                                    partcount
                                ), ticket.partName
                            )
                        } else multiBuilder.addFormDataPart(
                            String.format(
                                "ticketWithReplaceStatusDetail[%d][PartName]",
                                partcount
                            ), ""
                        )
                        if (ticket.partNumber != null) {
                            multiBuilder.addFormDataPart(
                                String.format(
                                    "ticketWithReplaceStatusDetail[%d][PartNumber]",
                                    partcount
                                ), ticket.partNumber
                            )
                        } else multiBuilder.addFormDataPart(
                            String.format(
                                "ticketWithReplaceStatusDetail[%d][PartNumber]",
                                partcount
                            ), ""
                        )
                        if (ticket.replacedPartName != null) {
                            multiBuilder.addFormDataPart(
                                String.format(
                                    "ticketWithReplaceStatusDetail[%d][ReplacedPartName]",
                                    partcount
                                ), ticket.replacedPartName
                            )
                        } else {
                            multiBuilder.addFormDataPart(
                                String.format(
                                    "ticketWithReplaceStatusDetail[%d][ReplacedPartName]",
                                    partcount
                                ), ""
                            )
                        }
                        if (ticket.replacedPartNumber != null) {
                            multiBuilder.addFormDataPart(
                                String.format(
                                    "ticketWithReplaceStatusDetail[%d][ReplacedPartNumber]",
                                    partcount
                                ), ticket.replacedPartNumber
                            )
                        } else {
                            multiBuilder.addFormDataPart(
                                String.format(
                                    "ticketWithReplaceStatusDetail[%d][ReplacedPartNumber]",
                                    partcount
                                ), ""
                            )
                        }

                        // RepId is sent for each row alongside the four name and number fields.
                        multiBuilder.addFormDataPart(
                            String.format(
                                "ticketWithReplaceStatusDetail[%d][RepId]",
                                partcount
                            ), ticket.repId.toString()
                        )
                        partcount++
                    }
                }
            }

            //New Upload Files
            var imageDetails = ""
            // For each new attachment, the Uri at the same index in fileUriList is opened. Its
            // content is streamed through InputStreamRequestBody with the type DocumentFile
            // reports, or image/jpeg when none is reported. The stored name is
            // Utils.getCurrentDateTime11() followed by the picked name.
            if (mImageList != null) {
                for (i in mImageList!!.indices) {
                    if (fileUriList != null) {
                        val file = DocumentFile.fromSingleUri(
                            requireContext(),
                            fileUriList!![i]
                        )!!
                        val MEDIA_TYPE = (file.type ?: "image/jpeg").toMediaType()
                        val inputStreamRequestBody = InputStreamRequestBody(
                            MEDIA_TYPE,
                            requireActivity().contentResolver,
                            fileUriList!![i]
                        )


                        imageDetails += Utils.getCurrentDateTime11() + mImageList!![i]["name"]
                        if (mImageList!!.size - 1 > i) imageDetails += ","


                        val fieldPrefix =
                            "CertificateDetailsList"
                        // Each file yields UploadPhoto, UniqueId, IsDeleted and Comments under
                        // CertificateDetailsList[i], plus one photofile part that carries the
                        // content.
                        multiBuilder.addFormDataPart(
                            "$fieldPrefix[$i][UploadPhoto]",
                            Utils.getCurrentDateTime11() + mImageList!![i]["name"]
                        )
                        multiBuilder.addFormDataPart(
                            "photofile",
                            Utils.getCurrentDateTime11() + mImageList!![i]["name"],
                            inputStreamRequestBody
                        )
                        multiBuilder.addFormDataPart(
                            "$fieldPrefix[$i][UniqueId]",
                            mImageList!![i]["UniqueId"]!!
                        )
                        multiBuilder.addFormDataPart(
                            "$fieldPrefix[$i][IsDeleted]",
                            mImageList!![i]["isDeleted"]!!
                        )
                        multiBuilder.addFormDataPart(
                            "$fieldPrefix[$i][Comments]",
                            mImageList!![i]["comments"]!!
                        )
                    }
                }
            }

            //original Upload Files
            if (mOriginalImageList != null) {
                // Original certificates continue the same index after the new ones; for example,
                // two new files put the first original at CertificateDetailsList[2]. Originals
                // removed in the UI were taken out of mOriginalImageList and are not sent.
                // UploadPhoto is sent as the last path segment, and only when the path contains a
                // slash.
                var totalindex = if (mImageList != null && mImageList!!.size > 0) mImageList!!.size else 0
                for (ticketCertificate in mOriginalImageList!!) {
                    var imagename =
                        ticketCertificate.uploadPhoto!!.split("/")
                    if (imagename.size > 1) {
                        multiBuilder.addFormDataPart(
                            "CertificateDetailsList" + "[" + totalindex + "][UploadPhoto]",
                            imagename[imagename.size - 1]
                        )
                    }
                    multiBuilder.addFormDataPart(
                        "CertificateDetailsList" + "[" + totalindex + "][UniqueId]",
                        ticketCertificate.uniqueId!!
                    )
                    multiBuilder.addFormDataPart(
                        "CertificateDetailsList" + "[" + totalindex + "][IsDeleted]",
                        ticketCertificate.isDeleted.toString()
                    )
                    if (ticketCertificate.comments != null) {
                        multiBuilder.addFormDataPart(
                            "CertificateDetailsList" + "[" + totalindex + "][Comments]",
                            ticketCertificate.comments!!
                        )
                    } else {
                        multiBuilder.addFormDataPart(
                            "CertificateDetailsList" + "[" + totalindex + "][Comments]",
                            ""
                        )
                    }

                    totalindex++
                }
            }
            // id always holds text at this point, so the second call runs, with "0" becoming 0 for
            // a new ticket.
            val requestBody = multiBuilder.build() as RequestBody
            if (id == null || id.length == 0)
                ticketService!!.createOrUpdateTicket(
                    requestBody,
                    0,
                    requireView().findViewById<Button>(R.id.btnCreate),
                    requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar_save)
                )
            else ticketService!!.createOrUpdateTicket(
                requestBody,
                id.toInt(),
                requireView().findViewById<Button>(R.id.btnCreate),
                requireView().findViewById<AVLoadingIndicatorView>(R.id.Progress_bar_save)
            )
        }
    }

    /**
     * Stores the list so the issue-type listener can map positions to ids.
     */
    override fun getIssueTypeList(issuetypeList: ArrayList<CommonDropDown>) {
        mIssueTypeList = issuetypeList
    }

    /**
     * The floors for a section arrive in getFloorList, where the floor listener reads them.
     */
    private fun getFloor(sectionid: Int) {
        ticketService!!.getFloorList(
            requireView().findViewById(R.id.floorSpinner),
            this,
            sectionid
        )
    }

    /**
     * Zones need both the section and the floor id. The results arrive in getZoneList.
     */
    private fun getZone(sectionid: Int, floorid: Int) {
        ticketService!!.getZoneList(
            requireView().findViewById(R.id.zoneSpinner),
            this,
            sectionid,
            floorid
        )
    }

    /**
     * mDatePicker seeds the date dialog with today's year, month and day. tiemPicker starts at the
     * current hour and minute and then keeps the last chosen pair.
     */
    var mYear = 0
    var mMonth = 0
    var mDay = 0
    var mHour = 0
    var mMinute = 0
    /**
     * Passes the edited ticket's assigned_To when it is set, and "0" otherwise. deptid is sent as
     * text, including 0.
     */
    private fun getAssignee(deptid: Int) {
        if (selectedTicket != null && selectedTicket!!.assigned_To != null && selectedTicket!!.assigned_To !== "0")
            ticketService!!.getPreferredEmployee(
                requireView().findViewById(R.id.assigneeSpinner),
                this,
                deptid.toString(),
                selectedTicket!!.assigned_To
        ) else ticketService!!.getPreferredEmployee(
            requireView().findViewById(R.id.assigneeSpinner),
            this,
            deptid.toString(),
            "0"
        )
    }

    /**
     * Acts only for an edited ticket. With no category on the ticket, it requests the department's
     * categories with an empty name. If the department differs from the ticket's own, it requests
     * the department's categories with the ticket's category. If the department is the same, it
     * requests the full category list with the ticket's category.
     */
    private fun getCategory(deptid: Int, category: String) {
        if (selectedTicket != null) {
            if (selectedTicket!!.cat_Id == 0) {
                ticketService!!.getDepartmentCategory(
                    requireView().findViewById(R.id.categorySpinner),
                    this,
                    deptid,
                    ""
                )
            } else if (mDepartmentId != selectedTicket!!.dep_Id) {
                ticketService!!.getDepartmentCategory(
                    requireView().findViewById(R.id.categorySpinner),
                    this,
                    deptid,
                    category
                )
            } else {
                if (ticketService != null) {
                    ticketService!!.getCategoryList(
                        requireView().findViewById(R.id.categorySpinner),
                        this,
                        category
                    )
                }
            }
        }
    }

    /**
     * An empty category list clears the sub-category and issue-type lists. It also resets the same
     * spinners that the category placeholder row resets in initSpinner.
     */
    override fun CategoryList(categoryList: ArrayList<CommonDropDown>) {
        mCategoryList = categoryList
        if (categoryList.size == 0) {
            mSubCategoryList = ArrayList()
            mIssueTypeList = ArrayList()
            val issueType: MutableList<String> = ArrayList()
            val dept: MutableList<String> = ArrayList()
            val sub: MutableList<String> = ArrayList()
            issueType.add("Select")
            val ad = ArrayAdapter(
                requireContext(),
                R.layout.custom_spinner_item,
                R.id.custom_spinner_item, issueType
            )
            val dd = ArrayAdapter(
                requireContext(),
                R.layout.custom_spinner_item,
                R.id.custom_spinner_item, dept
            )
            val sd = ArrayAdapter(
                requireContext(),
                R.layout.custom_spinner_item,
                R.id.custom_spinner_item, sub
            )
            requireView().findViewById<AppCompatSpinner>(R.id.subCategorySpinner).adapter =
                ad

            dept.add("Select")
            if (selectedTicket != null) {
                if (selectedTicket!!.issueType_Id == 0)
                    requireView().findViewById<AppCompatSpinner>(R.id.issueTypeSpinner).adapter =
                        dd
            } else {
                requireView().findViewById<AppCompatSpinner>(R.id.issueTypeSpinner).adapter =
                    dd
            }
            if (selectedTicket == null) {
                sub.add("Select")
                requireView().findViewById<AppCompatSpinner>(R.id.departmentSpinner).adapter =
                    sd
            }


        }
    }

    override fun SubCategoryList(subcategoryList: ArrayList<CommonDropDown>) {
        mSubCategoryList = subcategoryList
    }

    /**
     * Feeds the department spinner's listener; the !! makes a null list throw.
     */
    override fun ticketDepartmentCategory(departmentList: ArrayList<CommonDropDown>?) {
        mDepartmentsList = departmentList!!
    }

    override fun ticketDepartmentList(departmentList: ArrayList<MasterDepartment>) {
    }

    /**
     * Each of these setters asserts a non-null list and only stores it for the matching spinner
     * listener.
     */
    override fun getStatusList(optionList: ArrayList<CommonDropDown>?) {
        mStatusList = optionList!!
    }

    override fun getSectionList(optionList: ArrayList<CommonDropDown>?) {
        mSectionList = optionList!!
    }

    override fun getFloorList(optionList: ArrayList<CommonDropDown>?) {
        mFloorList = optionList!!
    }

    override fun getZoneList(optionList: ArrayList<CommonDropDown>?) {
        mZoneList = optionList!!
    }

    override fun getPreferredVendorList(optionList: ArrayList<CommonDropDown>?) {
        mPreferredVendorList = optionList!!
    }

    /**
     * Rebuilds both strings on each selection change, starting from "0" and switching to empty
     * text at the first selected item. For example, A (id 4) and C (id 9) selected with B (id 7)
     * not selected gives ids "4,9" and names "A,C". No selection leaves "0", clears mAssignee and
     * empties lbl_assignee.
     */
    override fun getAssigneeList(assigneeList: List<KeyPairBoolData>?) {
        mAssigneeList = assigneeList!!
        if (requireView().findViewById<MultiSpinnerSearch>(R.id.assigneeSpinner) != null) {
            requireView().findViewById<MultiSpinnerSearch>(R.id.assigneeSpinner)
                .setSearchEnabled(false)
            requireView().findViewById<MultiSpinnerSearch>(R.id.assigneeSpinner)
                .setItems(
                    mAssigneeList!!
                ) { items ->
                    var ids: String = "0"
                    var names: String = "0"
                    for (i in items.indices) {
                        if (items[i].isSelected) {
                            if (ids == "0") {
                                ids = ""
                                names = ""
                            }
                            ids += items[i].id
                            names += items[i].name
                            // A comma follows every selected item but the last.
                            if (items.subList(i + 1, items.size).any { it.isSelected }) {
                                ids += ","
                                names += ","
                            }
                        }
                    }
                    if (ids == "0") {
                        mAssigneeId ="0"
                        mAssignee=null
                        requireView().findViewById<TextInputEditText>(R.id.lbl_assignee)
                            .setText("")
                    } else {
                        mAssigneeId = ids
                        mAssignee = names
                        requireView().findViewById<TextInputEditText>(R.id.lbl_assignee)
                            .setText(names)
                    }
                }
        }
    }

    /**
     * Joins the selection the same way as the assignee list. No selection stores "0" and null, and
     * no label is updated here.
     */
    override fun getConfirmedIssueList(confirmedIssueList: List<KeyPairBoolData>?) {
        mConfirmedIssueList = confirmedIssueList!!
        if (requireView().findViewById<MultiSpinnerSearch>(R.id.confirmedIssueSpinner) != null) {
            requireView().findViewById<MultiSpinnerSearch>(R.id.confirmedIssueSpinner)
                .setSearchEnabled(false)
            requireView().findViewById<MultiSpinnerSearch>(R.id.confirmedIssueSpinner)
                .setItems(
                    mConfirmedIssueList!!
                ) { items ->
                    var ids: String = "0"
                    var names: String = "0"
                    for (i in items.indices) {
                        if (items[i].isSelected) {
                            if (ids == "0") {
                                ids = ""
                                names = ""
                            }
                            ids += items[i].id
                            names += items[i].name
                            if (items.subList(i + 1, items.size).any { it.isSelected }) {
                                ids += ","
                                names += ","
                            }
                        }
                    }
                    if (ids == "0") {
                        mConfirmedIssueId = "0"
                        mConfirmedIssue = null
                    } else {
                        mConfirmedIssueId = ids
                        mConfirmedIssue = names
                    }
                }
        }
    }

    override fun ActionTakenList(optionList: ArrayList<CommonDropDown>?) {
        mActionTakenList = optionList!!
    }

    /**
     * Stored as is; the source listener reads it without a placeholder offset.
     */
    override fun getSourceList(optionList: ArrayList<CommonDropDown>?) {
        mSourceList = optionList!!
    }

    /**
     * Acts only for an edited ticket with at least one certificate. The whole list, including
     * entries flagged deleted, is kept in mOriginalImageList, so those are sent again on save. A
     * row is added to ll_original_file_list only for each non-deleted entry that has a non-empty
     * uploadPhoto path.
     */
    override fun getCertificateList(optionList: ArrayList<TicketCertificates>?) {
        if (selectedTicket != null) {
            if (optionList != null && optionList.size > 0) {
                mOriginalImageList = optionList
                var index = 0
                for (ticketCertificate in optionList) {
                    if (!ticketCertificate.isDeleted) {
                        val view1 = layoutInflater.inflate(
                            R.layout.content_file_list,
                            requireView().findViewById(R.id.ll_file_list), false
                        )
                        if (ticketCertificate.comments != null && ticketCertificate.comments.length != 0) {
                            view1.findViewById<TextView>(R.id.txt_comments)
                                .setText(ticketCertificate.comments)
                        } else {
                            view1.findViewById<TextView>(R.id.txt_comments).setText("")
                        }


                        // The file name and download icon need a path with at least one slash and
                        // a non-empty last segment; for example, "docs/report.pdf" shows
                        // "report.pdf".
                        if (ticketCertificate.uploadPhoto != null && ticketCertificate.uploadPhoto.length != 0) {
                            val imagename =
                                ticketCertificate.uploadPhoto.split("/")
                            if (imagename.size > 1) {
                                if (imagename[imagename.size - 1] != null && imagename[imagename.size - 1].length != 0) {
                                    view1.findViewById<TextView>(R.id.txt_filename)
                                        .setText(imagename[imagename.size - 1])
                                    // The download icon's tag holds the stored path. Its current
                                    // position in mOriginalImageList is looked up on click, and
                                    // downloadFile indexes mOriginalImageList with that value.
                                    view1.findViewById<ConstraintLayout>(R.id.download_icon).tag =
                                        ticketCertificate.uploadPhoto
                                    view1.findViewById<ConstraintLayout>(R.id.download_icon).visibility =
                                        View.VISIBLE
                                }
                            }

                            view1.findViewById<ConstraintLayout>(R.id.download_icon)
                                .setOnClickListener { view ->
                                    downloadpos = getOriginalIndexOf(view.tag as String)
                                    Log.i("ffgfhfh", "" + downloadpos)
                                    processDownloadImage()
                                }

                            // The tag has the form "index_path". The handler drops everything up
                            // to and including the first underscore, so "3_docs/a_b.pdf" yields
                            // "docs/a_b.pdf" and underscores inside the path survive. The matched
                            // entry leaves mOriginalImageList, so it is not sent on save.
                            view1.findViewById<ImageView>(R.id.ic_delete).tag =
                                index.toString() + "_" + ticketCertificate.uploadPhoto
                            view1.findViewById<ImageView>(R.id.ic_delete)
                                .setOnClickListener { view ->
                                    val path = view.tag as String
                                    val tempPath = path.substring(path.split("_")[0].length + 1)
                                    Log.i("ddvdvf", tempPath)
                                    val index: Int = getOriginalIndexOf(tempPath)
                                    if (index != -1) {
                                        requireView().findViewById<LinearLayout>(R.id.ll_original_file_list)
                                            .removeView(view1)
                                        mOriginalImageList!!.removeAt(index)
                                    }
                                }
                            requireView().findViewById<LinearLayout>(R.id.ll_original_file_list)
                                .addView(view1)
                        }
                    }
                    // index counts every certificate, deleted ones included, so it matches the
                    // entry's position in optionList.
                    index++
                }
            }
        }
    }

    /**
     * Request codes: FILE_CODE for the upload permission flow and FILE_CODE1 for the download
     * flow. onRequestPermissionsResult tells them apart.
     */
    private val FILE_CODE = 2
    private val FILE_CODE1 = 10001

    /**
     * Below API 33, downloads straight away when write storage is already granted, and otherwise
     * requests it through the activity. From API 33, it always requests Permissions.permissions()
     * first.
     */
    private fun requestDownloadPermission(downloadUrl: Int) {
        if (Build.VERSION.SDK_INT < 33) {
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    requireActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    FILE_CODE1
                )
            } else {
                Log.i(
                    "Main",
                    "Storage permissions have already been granted. Download the file"
                )
                downloadFile(downloadUrl)
            }
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(),
                Permissions.permissions(),
                FILE_CODE1
            )
        }
    }

    override fun ticketList(tickets: ArrayList<Tickets>?) {
        TODO("Not yet implemented")
    }

    /**
     * Replaces the contents of mTicketPartList in place and attaches a new adapter over it. A null
     * list throws at addAll.
     */
    override fun ticketStatusList(tickets: ArrayList<Tickets>?) {
        mTicketPartList!!.clear()
        mTicketPartList!!.addAll(tickets!!)
        mPartAdapter =
            TicketPartReplacedListAdapter(this, mTicketPartList as List<Tickets>)
        mPartAdapter!!.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(R.id.recyclerview_partslist).adapter =
            mPartAdapter
    }

    /**
     * Clears and rebuilds mEventNameList from the service rows. An entry is marked selected when
     * its id as text equals selectedId; for example, selectedId "5" selects the row with id 5.
     */
    override fun getEventNameList(eventNameList: ArrayList<CommonDropDown>?, selectedId: String?) {
        mEventNameList.clear()
        Log.i("fbfbfbg", "" + eventNameList!!.size)

        val eventlist = ArrayList<KeyPairBoolData>()
        for ((id, name) in eventNameList) {
            val data = KeyPairBoolData()
            data.setId(id!!.toLong())
            data.setName(name)
            if (selectedId != null && selectedId !== "0" && id.toString() == selectedId)
                data.setSelected(true)
            else data.setSelected(false)
            eventlist.add(data)
        }

        Log.i("fbfbfbg", "" + eventlist.size)
        mEventNameList.addAll(eventlist)
        if (requireView().findViewById<SingleSpinnerSearch>(R.id.eventNameSpinner) != null) {
            requireView().findViewById<SingleSpinnerSearch>(R.id.eventNameSpinner)
                .setItems(
                    mEventNameList,
                    object : SingleSpinnerListener {
                        // Stores the chosen event id, which processProceed sends as eventDetailId.
                        override fun onItemsSelected(selectedItem: KeyPairBoolData) {
                            if (mEventNameList!!.size > 0) {
                                mEventId = selectedItem.getId().toInt()
                                requireView().findViewById<TextInputEditText>(R.id.lbl_eventname)
                                    .setText(selectedItem.getName())
                            } else {
                                requireView().findViewById<TextInputEditText>(R.id.lbl_eventname)
                                    .setText("")
                            }
                        }

                        // Clearing shows a toast and empties only the label text.
                        override fun onClear() {
                            Toast.makeText(requireContext(), "Cleared Selected Item", Toast.LENGTH_SHORT).show();
                            requireView().findViewById<TextInputEditText>(R.id.lbl_eventname)
                                .setText("")
                        }
                    }
                )
        }
    }

    /**
     * Opens on today with earlier days disabled, since the minimum date is one second before now.
     * The picked day is first written as MM/dd/yyyy from the zero-based month index; for example,
     * month index 10 and day 12 give "11/12/" followed by the year. It is then reparsed and
     * reformatted with Utils.sformat into dueDate and date before tiemPicker opens.
     */
    private fun mDatePicker(dateview: TextView) {
        val calendar = Calendar.getInstance()
        mYear = calendar[Calendar.YEAR]
        mMonth = calendar[Calendar.MONTH]
        mDay = calendar[Calendar.DAY_OF_MONTH]
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { _, year, monthOfYear, dayOfMonth ->
                if (monthOfYear > 9 && dayOfMonth > 9) {
                    dueDate =
                        (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year

                    date =
                        dueDate;
                } else if (monthOfYear < 9 && dayOfMonth > 9) {
                    dueDate =
                        "0" + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year

                    date =
                        dueDate;

                } else if (monthOfYear < 9 && dayOfMonth < 9) {
                    dueDate =
                        "0" + (monthOfYear + 1) + "/0" + dayOfMonth + "/" + year

                    date =
                        dueDate;

                } else {
                    dueDate =
                        (monthOfYear + 1).toString() + "/0" + dayOfMonth + "/" + year
                    date =
                        dueDate
                }
                // If parsing fails, dueDate keeps the MM/dd/yyyy text and the flow continues to
                // the time picker.
                val inputFormat: SimpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                try {
                    val parsedDate = inputFormat.parse(dueDate)
                    val outputFormat = SimpleDateFormat(Utils.sformat, Locale.getDefault())
                    val formattedDate = outputFormat.format(parsedDate)
                    dueDate = formattedDate
                    date =
                        dueDate
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                dateview.text = String.format("%s", dueDate)
                tiemPicker(dateview)
            },
            mYear,
            mMonth,
            mDay
        )

        datePickerDialog.datePicker.minDate =
            System.currentTimeMillis() - 1000

        datePickerDialog.show()
    }

    /**
     * Shared by initObject, mDatePicker and tiemPicker. The time picker prefixes its result with
     * this value.
     */
    var dueDate: String? = null

    /**
     * Uses a 24-hour view unless Utils.time is "12". When the stored date equals
     * Utils.getCurrentDate1(), a time earlier than the current HH:mm shows an Invalid Time toast
     * and the field keeps only the date. For example, at 14:30, picking 14:10 is rejected while
     * 14:30 or 14:45 is accepted. Any other day accepts every time.
     */
    private fun tiemPicker(dateview: TextView) {
        val time = !Utils.time.equals("12")


        val calender = Calendar.getInstance()
        mHour = calender[Calendar.HOUR_OF_DAY]
        mMinute = calender[Calendar.MINUTE]


        val date = Date()
        val mOrderTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
        val timePickerDialog = TimePickerDialog(
            requireContext(),
            { _, selectedHour: Int, selectedMinute: Int ->
                val c = Calendar.getInstance()
                c[Calendar.HOUR_OF_DAY] = selectedHour
                c[Calendar.MINUTE] = selectedMinute
                mHour = selectedHour
                mMinute = selectedMinute
                val selectedTimeText = SimpleDateFormat(Utils.tformat).format(c.time)
                val time = Date()

                // Set the time
                time.time = c.timeInMillis
                val formmetter = SimpleDateFormat("HH:mm", Locale.getDefault())
                val selectedmOrderTime = formmetter.format(time)
                // The qualified name is needed because the local val date above shadows the field.
                if (this@FragmentTicket.date == Utils.getCurrentDate1()) {
                    if (selectedmOrderTime == mOrderTime) {
                        dateview.text = String.format("%s %s", dueDate, selectedTimeText)
                    } else {
                        try {
                            if (Objects.requireNonNull(formmetter.parse(selectedmOrderTime)).after(
                                    formmetter.parse(mOrderTime)
                                )
                            ) {
                                dateview.text = String.format("%s %s", dueDate, selectedTimeText)
                            } else {
                                Toast.makeText(requireContext(), "Invalid Time", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    dateview.text = String.format("%s %s", dueDate, selectedTimeText)
                }
            }, mHour, mMinute, time
        )
        timePickerDialog.show()
    }

    /**
     * Downloads the certificate at the given position in mOriginalImageList through
     * DownloadManager into the public Downloads folder, named after the path's last segment.
     * Out-of-range positions and paths without a slash do nothing.
     */
    private fun downloadFile(downloadUrl: Int) {
        if (mOriginalImageList != null) {
            if (mOriginalImageList!!.size > downloadUrl) {
                val uri = Uri.parse(mOriginalImageList!![downloadUrl].uploadPhoto)
                val request = DownloadManager.Request(uri)
                val imagename = mOriginalImageList!![downloadUrl].uploadPhoto!!
                    .split("/")
                if (imagename.size > 1) {
                    val fileName = imagename[imagename.size - 1]
                    request.setDescription(fileName);
                    request.setTitle(fileName);
                    request.allowScanningByMediaScanner()
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        fileName
                    )

                    ContextCompat.getSystemService(
                        requireContext(),
                        DownloadManager::class.java
                    )!!.enqueue(request)
                }
            }
        }
    }

    /**
     * Progress 0, 1 and 2 become priority 1, 2 and 3; any other progress value is stored
     * unchanged.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        mPriority = progress
        when (progress) {
            0 -> mPriority =
                1
            1 -> mPriority =
                2
            2 -> mPriority =
                3
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // nothing to do
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        //nothing to do
    }

    /**
     * An edited ticket passes its sub-category name with the category id; a new ticket passes an
     * empty name.
     */
    private fun getSubCategory(cat_id: Int) {
        if (selectedTicket != null) {
            ticketService!!.getSubCategoryList(
                requireView().findViewById(R.id.subCategorySpinner),
                this,
                cat_id,
                selectedTicket!!.subCategory
            )
        } else {
            ticketService!!.getSubCategoryList(
                requireView().findViewById(R.id.subCategorySpinner),
                this,
                cat_id,
                ""
            )
        }
    }

    /**
     * The ticket's confirmedIssueId is passed only when it is non-null, non-empty and not "0";
     * otherwise "0" is passed.
     */
    private fun getConfirmedIssue(cat_id: Int) {
        if (selectedTicket != null && selectedTicket!!.confirmedIssueId != null && selectedTicket!!.confirmedIssueId != "0" && selectedTicket!!.confirmedIssueId.length != 0
        ) {
            ticketService!!.getConfirmedIssueList(
                requireView().findViewById(R.id.confirmedIssueSpinner),
                this,
                cat_id,
                selectedTicket!!.confirmedIssueId
            )
        } else {
            ticketService!!.getConfirmedIssueList(
                requireView().findViewById(R.id.confirmedIssueSpinner),
                this,
                cat_id,
                "0"
            )
        }
    }

    private fun getCategory() {
        ticketService!!.getDepartmentTicket(
            requireView().findViewById(R.id.categorySpinner),
            this,
            ""
        )
    }

    /**
     * An edited ticket passes its issueType name with the category id. The category listener calls
     * this for a new ticket or for an edited one with no issue type.
     */
    private fun getIssueType(cat_id: Int) {
        if (selectedTicket != null) {
            ticketService!!.getCategoryIssueType(
                requireView().findViewById(R.id.issueTypeSpinner),
                this,
                cat_id,
                selectedTicket!!.issueType
            )
        } else {
            ticketService!!.getCategoryIssueType(
                requireView().findViewById(R.id.issueTypeSpinner),
                this,
                cat_id,
                ""
            )
        }
    }

    /**
     * Passes the edited ticket's department name, or an empty name for a new ticket, together with
     * the category id.
     */
    private fun getDepartment(cat_id: Int) {
        if (selectedTicket != null) {
            ticketService!!.getDepartmentByCategory(
                requireView().findViewById(R.id.departmentSpinner),
                this,
                cat_id,
                selectedTicket!!.department
            )
        } else {
            ticketService!!.getDepartmentByCategory(
                requireView().findViewById(R.id.departmentSpinner),
                this,
                cat_id,
                ""
            )
        }
    }

    /**
     * Removes the clicked part. A part with a non-zero repId is also recorded in
     * mTicketPartsDeletedList; for example, repId 12 adds "12", which the next save sends in
     * deleteIds.
     */
    override fun onItemClick(position: Int) {
        val ticket = mTicketPartList[position]
        if (ticket.repId != 0) {
            mTicketPartsDeletedList.add(ticket.repId.toString())

        }
        //delete from view
        mTicketPartList!!.removeAt(position)
        mPartAdapter!!.notifyDataSetChanged()
    }
}
