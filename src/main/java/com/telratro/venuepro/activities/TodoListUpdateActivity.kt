package com.telratro.venuepro.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.androidbuts.multispinnerfilter.KeyPairBoolData
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch
import com.androidbuts.multispinnerfilter.SingleSpinnerListener
import com.telratro.venuepro.R
import com.telratro.venuepro.adapter.TodoListDropdownAdapter
import com.telratro.venuepro.api.TodoListServices
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.Todolist
import com.telratro.venuepro.presenter.ITodoListDropDown
import com.telratro.venuepro.utils.Utils
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlinx.android.synthetic.main.activity_todo_newlist_update.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Serves as its own click listener and as the receiver of its own dropdown callbacks, so the
 * service calls back into this instance.
 */
class TodoListUpdateActivity : AppCompatActivity(), View.OnClickListener, ITodoListDropDown {
    /**
     * Created in initObject, and every use dereferences it with !!, so nothing may call the
     * service before onCreate has run initObject.
     */
    var todoListServices: TodoListServices? = null
    var iTodoListDropDown: ITodoListDropDown? = null
    /**
     * Starting hour and minute for the time picker, refreshed from the clock each time timePicker
     * opens.
     */
    var mHour = 0
    var mMinute = 0
    private lateinit var myPreference: MyPreference
    /**
     * Captured once when the activity is built. year never changes, but initDueDate overwrites
     * month and day, so the event date picker then opens on the last due date's month and day in
     * the current year.
     */
    val c = Calendar.getInstance()
    val year = c[Calendar.YEAR]
    var month = c[Calendar.MONTH]
    var day = c[Calendar.DAY_OF_MONTH]
    /**
     * duedate holds the last picked due date in Utils.sformat, and timePicker appends the chosen
     * time to it. eventdate holds the picked or shown event date and drives the event filtering.
     */
    var duedate = ""
    var eventdate = ""
    var subprojectId: Int? = 0
    var subprojectname = ""
    /**
     * Comma-separated ids of the selected assignees; "0" stands for none, and getAssigneeList
     * restores it when nothing is ticked.
     */
    private var AssigneeId: String = "0"
    private var Assigneename: String? = ""
    private var DepartmentId: Int? = 0
    private var Departmentname: String? = ""
    var ModuleId: Int? = 0
    var Modulename = ""
    private var TypeId: Int? = 0
    private var Typename: String? = ""
    private var StatusId: Int? = 0
    private var Statusname: String? = ""
    private var priorityId: Int? = 0
    private var priorityname: String? = ""
    private var projectownerId: Int? = 0
    private var projectownername: String? = ""
    /**
     * eventDetailId and eventname follow either the event spinner or the event pinned in the
     * preferences read by initCallback.
     */
    private var eventId: Int? = 0
    private var eventDetailId: Int? = 0
    private var eventname: String? = ""
    var projectId: Int? = 0
    var projectname: String = ""
    /**
     * EventList backs sp_events and is refiltered in place by date. OriginalEventList keeps the
     * unfiltered events that both date filters draw from.
     */
    private val EventList = ArrayList<CommonDropDown>()
    private var OriginalEventList = ArrayList<CommonDropDown>()
    private val ProjectList: ArrayList<CommonDropDown> = ArrayList<CommonDropDown>()
    private val SubProjectList: ArrayList<CommonDropDown> = ArrayList<CommonDropDown>()
    private val ModuleList: ArrayList<CommonDropDown> = ArrayList<CommonDropDown>()
    /**
     * Assignees are held as KeyPairBoolData because the multi-select spinner keeps each item's
     * ticked state on the item itself.
     */
    private val AssigneeList: ArrayList<KeyPairBoolData> = ArrayList<KeyPairBoolData>()
    private val ProjectOwnerList: ArrayList<CommonDropDown> = ArrayList<CommonDropDown>()
    private val PriorityList: ArrayList<CommonDropDown> = ArrayList<CommonDropDown>()
    private val StatusList: ArrayList<CommonDropDown> = ArrayList<CommonDropDown>()
    private val TypeList: ArrayList<CommonDropDown> = ArrayList<CommonDropDown>()
    private val DepartmentList: ArrayList<CommonDropDown> = ArrayList<CommonDropDown>()
    private var id: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_todo_newlist_update)
        // processBundle writes into synthetic views, so the layout must already be set. It also
        // runs before initObject so the key fields are filled before the dropdown lists are
        // requested.
        processBundle()
        initObject()
        initCallback()
        println("finall")
    }

    private fun initObject() {
        todoListServices = TodoListServices()
        iTodoListDropDown = this
        // The service receives the activity first. getDropDownList then gets this activity as the
        // ITodoListDropDown receiver for the list callbacks, together with Progress_bar.
        todoListServices!!.TodoListServicesnew(this)
        todoListServices!!.getDropDownList(iTodoListDropDown!!, Progress_bar)
        myPreference = MyPreference(this)
        txt_label.text = "Update Task"
        // Both text inputs share the emoji filter defined on CreateNewIncidentActivity.
        editname.filters = arrayOf<InputFilter>(CreateNewIncidentActivity.EMOJI_FILTER)
        edit_description.filters = arrayOf<InputFilter>(CreateNewIncidentActivity.EMOJI_FILTER)
    }

    private fun processBundle() {
        // run makes every getter below act on the launching intent; with no intent, nothing is
        // pre-filled.
        intent?.run {
            editname.setText(getStringExtra("taskname"))
            edit_description.setText(getStringExtra("description"))
            // The due date field stays empty when the extra equals the fixed placeholder timestamp
            // compared here; otherwise Utils.getEventDate2 converts the extra for display.
            if (!getStringExtra("duedate").equals("1753-01-01T00:00:00", false))
                txt_due_date.setText(Utils.getEventDate2(getStringExtra("duedate")))

            id = getIntExtra("Id", 0)
            eventkey = getStringExtra("EventId")
            // An event label has the form "name (start to end)". The text between " (" and " to"
            // is parsed in Utils.yformat and shown in Utils.sformat as the event date. A label
            // that fails to parse leaves the date field untouched, but the label is still shown
            // and the field is locked.
            if (eventkey != null && eventkey != "") {
                val sub = eventkey!!.substringAfter(" (").substringBefore(" to")
                val formatter = SimpleDateFormat(Utils.yformat, Locale.getDefault())
                    try {
                        val date = formatter.parse(sub)
                        txt_event_date.setText(""+ SimpleDateFormat(Utils.sformat, Locale.getDefault()).format(date))
                    } catch (e: ParseException) {
                    }
                txt_event.setText(eventkey.toString())
                txt_event.isEnabled = false
            } else {
                txt_event.setText("")
            }
            // These keys are only remembered here. Once the lists arrive, the callbacks compare
            // them to display names (project, sub project, module) or, through selectValue, to
            // each adapter item's text.
            projectkey = getStringExtra("projectname")
            subprojectkey = getStringExtra("subprojectname")
            modulekey = getStringExtra("Modulename")
            println("import"+getStringExtra("assigneename"))
        // assigneekey keeps the raw comma-separated ids for AssigneeList's preselection, and a
        // missing extra becomes the text "null" there. AssigneeId is only replaced when the extra
        // exists, so a missing extra keeps "0".
        assigneekey =getStringExtra("assignee").toString()
            getStringExtra("assignee")?.let { AssigneeId = it }
            Assigneename = getStringExtra("assigneename")
            txt_assignee.setText(Assigneename)
            projectownerkey = getStringExtra("projectownerid")
            println("ownerid"+getStringExtra("projectownerid"))
            prioritykey = getStringExtra("priorityname")
            statuskey = getStringExtra("statusname")
            typekey = getStringExtra("typeid")
            departkey = getStringExtra("department")

        }
    }

    /**
     * Wraps the base context so ViewPump can intercept view inflation for this activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    private fun initCallback() {
        // A non-empty event detail id other than "0" in the preferences pins the task to that
        // event: both event fields are locked and the date shows with "-" turned into "/". The
        // label is rebuilt as the name, two spaces, then "(date to date)" with "/" turned into
        // "-", so a stored a/b/c reads "(a-b-c to a-b-c)".
        if (myPreference.getEventdetailid() != null) {
            if (myPreference.getEventdetailid().isNotEmpty() && myPreference.getEventdetailid() != "0") {
                txt_event_date.isEnabled = false
                txt_event_date.setText(myPreference.getEventDate().toString().replace("-", "/"))
                // toInt throws NumberFormatException if the stored id is not numeric.
                eventDetailId = myPreference.getEventdetailid()!!.toInt()
                eventname = myPreference.getEventname()
                txt_event.isEnabled = false
                txt_event.setText(
                    myPreference.getEventname().toString() + "  (" + myPreference.getEventDate()
                        .replace("/", "-") + " to " + myPreference.getEventDate().replace(
                        "/",
                        "-"
                    ) + ")"
                )
            } else {
                // The event date can only be picked when no event is pinned.
                txt_event_date.setOnClickListener(this)
            }
        } else {
            txt_event_date.setOnClickListener(this)

        }
        img_back.setOnClickListener(this)
        txt_task_details.setOnClickListener(this)
        txt_project_details.setOnClickListener(this)
        txt_due_date.setOnClickListener(this)
        txt_dept.setOnClickListener(this)
        txt_event.setOnClickListener(this)
        txt_priority.setOnClickListener(this)
        txt_assignee.setOnClickListener(this)
        txt_type.setOnClickListener(this)
        txt_project_owner.setOnClickListener(this)
        txt_status.setOnClickListener(this)
        btn_save.setOnClickListener(this)
        edit_project.setOnClickListener(this)
        edit_subproject.setOnClickListener(this)
        edit_module.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_back -> onBackPressed()
            // Task details only opens the task panel when it is hidden, while project details
            // toggles between the two panels.
            R.id.txt_task_details -> if (!ll_task_details.isShown) {
                ll_task_details.visibility = View.VISIBLE
                ll_project_details.visibility = View.GONE
            }
            R.id.txt_project_details -> if (ll_project_details.isShown) {
                ll_project_details.visibility = View.GONE
                ll_task_details.visibility = View.VISIBLE
            } else {
                ll_project_details.visibility = View.VISIBLE
                ll_task_details.visibility = View.GONE
            }
            R.id.txt_event_date -> initEventDate()
            R.id.txt_due_date -> {
                initDueDate()
            }
            R.id.btn_save ->
                if (isValidName()) {
                    processCreate()
                }

            // The visible text fields open the hidden spinners, and the spinner listeners write
            // the choice back into these fields.
            R.id.txt_dept -> sp_department.performClick()
            R.id.txt_event -> sp_events.performClick()
            R.id.txt_priority -> sp_prioriy.performClick()
            R.id.txt_assignee -> sp_assignee.performClick()
            R.id.txt_type -> sp_type.performClick()
            R.id.txt_project_owner -> sp_project_owner.performClick()
            R.id.txt_status -> sp_status.performClick()
            R.id.edit_project -> autoComplete_project.performClick()
            R.id.edit_subproject -> autoComplete_subproject.performClick()
            R.id.edit_module -> autoComplete_module.performClick()
        }
    }


    private fun processCreate() {
        println("MainAssigneeName" + Assigneename)
        // Names still equal to their placeholder text are not sent as names: the department
        // becomes the text "null" and the others become null.
        val departName =
            if (Departmentname == "Select Department") "null" else Departmentname
        val subProjectName =
            if (subprojectname == "Select new sub project") null else subprojectname
        var moduleName: String? = null
        if (Modulename != "Select new module") {
            moduleName = Modulename
            println("module"+moduleName)
        }
        val assigneeName =
            if (Assigneename == "Select Assignee") null else Assigneename
        val projectName =
            if (projectname == "Select new project") null else projectname


        // After the pickers, the field reads as the date in Utils.sformat followed by the time,
        // and Utils.getRelativeDate2 converts that text below.
        val dueDate = txt_due_date.text.toString()

        // description carries the task name field and description1 the description field. The
        // constructor is positional, so this order matters.
        var description = editname.text.toString()
        val description1 = edit_description.text.toString()

        // No priority chosen: fall back to Normal
        if (priorityId == 0 && (priorityname == "" || priorityname == "Select Priority")) {
            priorityId = 2
            priorityname = "Normal"
        }
        // Filled positionally. Besides the chosen ids and names, it carries the task id from the
        // intent, the current date-time twice, the user id from the preferences and the
        // organisation id, whose !! and toInt throw if that preference is null or not numeric.
        val todolist = Todolist(
            eventId,
            eventDetailId,
            projectId,
            projectName,
            subprojectId,
            subProjectName,
            ModuleId,
            moduleName,
            DepartmentId,
            departName,
            description,
            description1,
            "",
            Utils.getRelativeDate2(dueDate),
            "",
            null,
            null,
            null,
            TypeId,
            priorityId,
            priorityname,
            null,
            StatusId,
            Statusname,
            AssigneeId,
            assigneeName,
           projectownerId,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            id,
            Utils.getCurrentDateTime(),
            myPreference.getApplicationUserId(),
            Utils.getCurrentDateTime(),
            null,
            false,
            false,
            myPreference.getOrganisationalId()!!.toInt()
        )
        todoListServices!!.createorUpdate(todolist, Progress_bar)
    }



    /**
     * Opens the date picker on the date already in the field, or on today. After a date is picked,
     * it stores it in Utils.sformat and immediately opens timePicker, which appends the time.
     */
    private fun initDueDate() {
        var dueYear = year
        if (txt_due_date!!.text != null && txt_due_date!!.text!!.length != 0) {
            // DateFormat.parse(String) reads from the start and ignores trailing text, so a field
            // ending in a time still yields its date, but the field must begin in Utils.sformat.
            // The Date getters give the year minus 1900, a 0-based month and the day of the month.
            val dueDate  = SimpleDateFormat(Utils.sformat).parse(txt_due_date.text.toString())
            dueYear = dueDate.year + 1900
            // month and day are shared fields, so this also moves where initEventDate's picker
            // opens.
            month = dueDate.month
            day = dueDate.date
        }
        val datePickerDialog: DatePickerDialog
        // In the callback, pickermonth is 0-based, and the branches only zero-pad month and day
        // for the MM/dd/yyyy parse. The last branch catches a month index or day of 9 and pads
        // both, so October (index 9) gives "010", which the parse still reads as 10. Month index 2
        // and day 7 give "03/07/" followed by the year.
        datePickerDialog = DatePickerDialog(
            this,
            { _, pickeryear, pickermonth, pickerday ->
                if (pickermonth > 9 && pickerday > 9) {
                    duedate = "" + (pickermonth + 1) + "/" + pickerday + "/" + pickeryear
                    txt_due_date.setText(duedate)
                } else if (pickermonth < 9 && pickerday > 9) {
                    duedate = "0" + (pickermonth + 1) + "/" + pickerday + "/" + pickeryear
                    txt_due_date.setText(duedate)
                } else if (pickermonth < 9 && pickerday < 9) {
                    duedate = "0" + (pickermonth + 1) + "/" + "0" + pickerday + "/" + pickeryear
                    txt_due_date.setText(duedate)
                } else if (pickermonth > 9 && pickerday < 9) {
                    duedate = "" + (pickermonth + 1) + "/" + "0" + pickerday + "/" + pickeryear
                    txt_due_date.setText(duedate)
                } else {
                    duedate = "0" + (pickermonth + 1) + "/" + "0" + pickerday + "/" + pickeryear
                    txt_due_date.setText(duedate)
                }
                // Parsing and reformatting turn the padded text into Utils.sformat; if parsing
                // fails, duedate keeps the padded text.
                val formatter = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                try {
                    val date = formatter.parse(duedate)
                    duedate = SimpleDateFormat(Utils.sformat, Locale.getDefault()).format(date)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                txt_due_date.setText(duedate)
                // The time picker must open only after duedate holds the final date, because it
                // writes duedate plus the time into the field.
                timePicker(txt_due_date)
            }, dueYear, month, day
        )
        datePickerDialog.show()
    }

    /**
     * Lets the user pick an event date from today onward, shows it in Utils.sformat and narrows
     * the event spinner to events whose label starts on that date.
     */
    private fun initEventDate() {
        var formatter: SimpleDateFormat
        var EventYearAdapter = ""
        val datePickerDialog: DatePickerDialog
        datePickerDialog = DatePickerDialog(
            this,
            { _, pickeryear, pickermonth, pickerday ->
                if (pickermonth > 9 && pickerday > 9) {
                    // The year is cut to its last two digits for the MM-dd-yy parse, and
                    // SimpleDateFormat resolves a two-digit year into the century window around
                    // the current date. Month and day are padded as in initDueDate.
                    val yearnew = pickeryear.toString().substring(2, 4)
                    eventdate = "" + (pickermonth + 1) + "-" + pickerday + "-" + yearnew
                } else if (pickermonth < 9 && pickerday > 9) {
                    val yearnew = pickeryear.toString().substring(2, 4)
                    eventdate = "0" + (pickermonth + 1) + "-" + pickerday + "-" + yearnew
                } else if (pickermonth < 9 && pickerday < 9) {
                    val yearnew = pickeryear.toString().substring(2, 4)
                    eventdate = "0" + (pickermonth + 1) + "-" + "0" + pickerday + "-" + yearnew
                } else if (pickermonth > 9 && pickerday < 9) {
                    val yearnew = pickeryear.toString().substring(2, 4)
                    eventdate = "" + (pickermonth + 1) + "-" + "0" + pickerday + "-" + yearnew
                } else {
                    val yearnew = pickeryear.toString().substring(2, 4)
                    eventdate = "0" + (pickermonth + 1) + "-" + "0" + pickerday + "-" + yearnew
                }
                formatter = SimpleDateFormat("MM-dd-yy", Locale.getDefault())
                try {
                    val date = formatter.parse(eventdate)
                    formatter = SimpleDateFormat(Utils.sformat, Locale.getDefault())
                    val formatterdropdown = SimpleDateFormat(
                        Utils.yformat,
                        Locale.getDefault()
                    )
                    eventdate = formatter.format(date)
                    // EventYearAdapter is the date in Utils.yformat, the format used inside event
                    // labels. contains("(" + date) therefore keeps the events whose label has that
                    // date right after an opening parenthesis, that is, those starting that day.
                    EventYearAdapter = formatterdropdown.format(date)
                    // EventList is cleared and refilled in place and a new adapter is bound, so
                    // positions reported to the spinner listener index into the same list.
                    EventList.clear()
                    if (OriginalEventList.size>0){
                        val list: MutableList<CommonDropDown> = arrayListOf()
                        val iterator = OriginalEventList.listIterator()
                        while (iterator.hasNext()) {
                            val item = iterator.next() // next element

                            if (item.displayName != null && item.displayName!!.contains("($EventYearAdapter")) {
                                EventList.add(item)
                            }
                            print("${item.displayName} ")
                        }
                    }
                    sp_events.adapter = TodoListDropdownAdapter(this, EventList)
                    // With no event on that day, the previous event choice is cleared so a stale
                    // eventDetailId is not saved.
                    if (EventList.isEmpty()) {
                        eventDetailId = null
                        eventname = ""
                        txt_event.setText("")
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                txt_event_date.setText(eventdate)
            }, year, month, day
        )
        // A minDate one second before now keeps today selectable while blocking past days.
        datePickerDialog.datePicker.minDate =System.currentTimeMillis() - 1000;
        datePickerDialog.show()
    }

    /**
     * Opens a time picker at the current time, in 24-hour mode unless Utils.time is "12". The
     * chosen time is formatted with Utils.tformat, and the view becomes duedate, a space and that
     * time. It reads duedate rather than the view text, so it relies on initDueDate having just
     * set it.
     */
    private fun timePicker(view: TextView) {
        val is24h = !Utils.time.equals("12")
        // Get Current Time
        val c = Calendar.getInstance()
        mHour = c[Calendar.HOUR_OF_DAY]
        mMinute = c[Calendar.MINUTE]


        // Launch Time Picker Dialog
        val timePickerDialog = TimePickerDialog(
            this,
            { _, hourOfDay, minute ->
                val c1 = Calendar.getInstance()
                c1[Calendar.HOUR_OF_DAY] = hourOfDay
                c1[Calendar.MINUTE] = minute
                val dt1 = SimpleDateFormat(Utils.tformat).format(c1.time)
                view.setText(String.format("%s %s", duedate, dt1))
            }, mHour, mMinute, is24h
        )
        timePickerDialog.show()
    }

    /**
     * Rejects a blank name, including one that is only whitespace: focus moves to the name field,
     * its error is set and the scroll view moves to it. The hint argument has no effect because
     * the message has no format specifier.
     */
    private fun isValidName(): Boolean {
        val name = editname!!.text
        if (name!!.isBlank()) {
            editname!!.requestFocus()
            editname!!.error = String.format(
                Locale.getDefault(), "Please enter the Task Name",
                editname!!.hint
            )
            svUpdateTodo.scrollTo(btn_save.top, editname!!.top)
            return false
        }
        return true
    }

    /**
     * Raw values from the intent, used only to preselect entries when each list arrives. Later
     * choices never update them, so a reloaded list preselects the original task values again.
     */
    var assigneekey: String = ""
    var projectkey: String? = ""
    var subprojectkey: String? = ""
    var modulekey: String? = ""
    var typekey: String? = ""
    var projectownerkey: String? = ""
    var prioritykey: String? = ""
    var statuskey: String? = ""
    var departkey: String? = ""
    var eventkey: String? = ""
    /**
     * Builds the searchable single-select list with a "Select" row (id -1) first, ticking and
     * showing the sub project whose display name equals subprojectkey exactly. Every incoming item
     * needs a non-null id because of id!!.
     */
    private fun initSpinnerSubproject() {
        val assignees = ArrayList<KeyPairBoolData>()
        val assigneedata = KeyPairBoolData()
        assigneedata.setId(-1)
        assigneedata.setName("Select")
        assigneedata.isSelected = false
        assignees.add(assigneedata)

        for (assignee in SubProjectList) {
            val assignee2 = KeyPairBoolData()
            assignee2.setId(assignee.id!!.toLong())
            assignee2.setName(assignee.displayName)
            if (subprojectkey == assignee.displayName) {
                assignee2.isSelected = true
                edit_subproject.setText(assignee.displayName)
            } else {
                assignee2.isSelected = false
            }
            assignees.add(assignee2)
        }

        autoComplete_subproject.setSearchEnabled(true)
        autoComplete_subproject.setAddtoListEnabled(true)

        autoComplete_subproject.setItems(assignees,
            object : SingleSpinnerListener
            {
                override fun onItemsSelected(selectedItem: KeyPairBoolData)
                {
                    if (assignees.size > 0) {
                        // The position comes from indexOf, so the selected item must be one of the
                        // objects in assignees. Position 0 is the "Select" row and resets the sub
                        // project to id 0 and an empty name.
                        val position = assignees.indexOf(selectedItem)

                        if (position == 0) {
                            subprojectId = 0
                            subprojectname = ""
                            edit_subproject.setText("")
                        } else {
                            // The Long id goes through its text form back to Int; for example, 12L
                            // becomes "12" and then 12.
                            subprojectId = assignees[position].getId().toString().toInt()
                            subprojectname = assignees[position].getName()!!
                            edit_subproject.setText(assignees[position].getName())
                        }

                    }
                }

                override fun onClear() {

                }
            })
    }

    /**
     * Binds the assignee multi-select and turns each change into comma-separated ids and names of
     * the ticked items.
     */
    fun getAssigneeList(assigneeList: List<KeyPairBoolData>) {
        val multiSelectSpinner = findViewById<View>(R.id.sp_assignee) as MultiSpinnerSearch
        multiSelectSpinner.setSearchEnabled(false)
        multiSelectSpinner.setItems(
            assigneeList
        ) { items ->
            var assigneeIds = "0"
            // "0" marks that nothing is ticked yet, and the first ticked item clears it. A comma
            // is added only when a later item is also ticked, so there is no trailing comma: with
            // items 3, 4 and 7, ticking 3 and 7 gives "3,7", and their names are joined the same
            // way.
            var assigneenames = "0"
            for (i in items.indices) {

                if (items[i].isSelected) {
                    if (assigneeIds == "0") {
                        assigneeIds = ""
                        assigneenames = ""
                    }
                    assigneeIds += items[i].getId()

                    assigneenames += items[i].getName()
                    if (items.subList(i + 1, items.size).any { it.isSelected }) {
                        assigneeIds += ","
                        assigneenames += ","

                    }

                }
            }

            // With nothing ticked, the assignee falls back to "0" and a null name, which
            // processCreate sends as they are.
            if (assigneeIds == "0") {
                AssigneeId = "0"
                Assigneename = null
                txt_assignee.setText("")
            } else {
                AssigneeId = assigneeIds
                Assigneename = assigneenames
                txt_assignee.setText(assigneenames)
            }
        }
    }

    /**
     * Follows the sub project pattern, matched against modulekey. Choosing "Select" gives module
     * id 0 and an empty name, and processCreate sends that empty name because only "Select new
     * module" is replaced by null.
     */
    private fun initSpinnerModule() {
        val assignees = ArrayList<KeyPairBoolData>()
        val assigneedata = KeyPairBoolData()
        assigneedata.setId(-1)
        assigneedata.setName("Select")
        assigneedata.isSelected = false
        assignees.add(assigneedata)

        for (assignee in ModuleList) {
            val assignee2 = KeyPairBoolData()
            assignee2.setId(assignee.id!!.toLong())
            assignee2.setName(assignee.displayName)
            if (modulekey == assignee.displayName) {
                assignee2.isSelected = true
                edit_module.setText(assignee.displayName)
            } else {
                assignee2.isSelected = false
            }
            assignees.add(assignee2)
        }

        autoComplete_module.setSearchEnabled(true)
        autoComplete_module.setAddtoListEnabled(true)

        autoComplete_module.setItems(assignees,
            object : SingleSpinnerListener
            {
                override fun onItemsSelected(selectedItem: KeyPairBoolData)
                {
                    if (assignees.size > 0) {
                        val position = assignees.indexOf(selectedItem)

                        if (position == 0) {
                            ModuleId = 0
                            Modulename = ""
                            edit_module.setText("")
                        } else {
                            ModuleId = assignees[position].getId().toString().toInt()
                            Modulename = assignees[position].getName()!!
                            edit_module.setText(assignees[position].getName())
                        }

                    }
                }

                override fun onClear() {

                }
            })
    }


    /**
     * Binds the type spinner and preselects the item whose text equals typekey. Spinner reports
     * selections, including the initial one, after layout, so the listener assigned next still
     * sets TypeId. The placeholder row's null id clears the text.
     */
    private fun initSpinnerTypeList() {
        sp_type.adapter = TodoListDropdownAdapter(this, TypeList)
        selectValue(sp_type, typekey)
        sp_type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                TypeId = TypeList[position].id
                Typename = TypeList[position].displayName
                if (TypeId != null && TypeId != 0) txt_type.setText(Typename) else txt_type.setText(
                    ""
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * No placeholder is added for status, so when statuskey matches nothing, the spinner stays on
     * the first status from the service and the listener records it.
     */
    private fun initSpinnerstatus() {
        sp_status.adapter = TodoListDropdownAdapter(this, StatusList)
        selectValue(sp_status, statuskey)
        sp_status.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                println("Status"+StatusList[position].displayName)
                StatusId = StatusList[position].id
                Statusname = StatusList[position].displayName
                if (StatusId != null && StatusId != 0) txt_status.setText(Statusname) else txt_status.setText(
                    ""
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * The placeholder row has id 0, so choosing it clears the text and leaves processCreate to
     * substitute Normal.
     */
    private fun initSpinnerPriority() {
        sp_prioriy.adapter = TodoListDropdownAdapter(this, PriorityList)
        selectValue(sp_prioriy, prioritykey)
        sp_prioriy.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                priorityId = PriorityList[position].id
                priorityname = PriorityList[position].displayName
                if (priorityId != 0) txt_priority.setText(priorityname) else txt_priority.setText(
                    ""
                )

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * The placeholder row's null id clears the owner text, and projectownerId then goes out as
     * null.
     */
    private fun initSpinnerProjectOwner() {
        sp_project_owner.adapter = TodoListDropdownAdapter(this, ProjectOwnerList)
        selectValue(sp_project_owner, projectownerkey)
        sp_project_owner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                projectownerId = ProjectOwnerList[position].id
                projectownername = ProjectOwnerList[position].displayName
                if (projectownerId != null && projectownerId != 0) txt_project_owner.setText(
                    projectownername
                ) else txt_project_owner.setText("")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Rebuilds the event spinner when the events arrive. With an event date known, it keeps only
     * events starting that day and restores the event named by eventkey; otherwise, it binds the
     * list as received.
     */
    private fun initSpinnerEvent() {
        // A date already shown in the field, from the intent or the preferences, takes precedence
        // over the last picked one, and it must be in Utils.sformat for the parse below.
        if (txt_event_date!!.text != null && txt_event_date!!.text!!.length != 0) {
            eventdate = txt_event_date!!.text.toString()
        }
        if (eventdate.isNotEmpty()){
        val formatter = SimpleDateFormat(Utils.sformat, Locale.getDefault())
        val date = formatter.parse(eventdate)
        val formatterdropdown = SimpleDateFormat(
            Utils.yformat,
            Locale.getDefault()
        )
        val EventYearAdapter = formatterdropdown.format(date)
        EventList.clear()
        if (OriginalEventList.size>0){
            val list: MutableList<CommonDropDown> = arrayListOf()
            val iterator = OriginalEventList.listIterator()
            while (iterator.hasNext()) {
                val item = iterator.next() // next element
                if (eventdate!="") {
                    if (item.displayName != null && item.displayName!!.contains("($EventYearAdapter")) {
                        EventList.add(item)
                        // An exact match of the full label against eventkey sets eventDetailId and
                        // eventname directly, before the spinner listener runs.
                        if (item.displayName == eventkey) {
                            eventDetailId = item.id
                            Log.i("Gbgbgb","$eventkey${item.displayName}${item.displayName ==  eventkey}")
                            eventname = item.displayName
                            txt_event.setText("$eventkey")
                        }
                    }
                }
                else{
                    EventList.add(item)
                }
                print("${item.displayName} ")
            }
            sp_events.adapter = TodoListDropdownAdapter(this, EventList)

            // If eventkey has matches for the day, the spinner selects it and the field is
            // unlocked. If there are none, the key stays shown and the field is locked.
            if (eventkey != null && eventkey != "" && EventList.size > 0) {
                selectValue(sp_events, eventkey)
                txt_event.isEnabled = true
            } else if (eventkey != null && eventkey != "") {
                txt_event.setText(eventkey.toString())
                txt_event.isEnabled = false
            }
        }}
        else {
            sp_events.adapter = TodoListDropdownAdapter(this, EventList)
            txt_event.setText("")
        }
        // Each reported selection, including the initial one, overwrites eventDetailId and
        // eventname, even those taken from the preferences. The field shows the name only for a
        // non-empty name other than "Select" with a non-zero id, and an empty or "Select" name
        // clears it.
        sp_events.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                println("secondEventName"+EventList[position].displayName)

                eventDetailId = EventList[position].id
                eventname = EventList[position].displayName
                if (eventname!=null && eventname!!.length != 0 && eventname != "Select") {
                    if (eventDetailId != null && eventDetailId != 0) txt_event.setText(eventname)
                } else txt_event.setText("")

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Follows the sub project pattern, but the comparison trims the display name, so a label with
     * surrounding spaces still matches projectkey. Display names must be non-null here because of
     * the !!.
     */
    private fun initSpinnerProject() {
        val assignees = ArrayList<KeyPairBoolData>()
        val assigneedata = KeyPairBoolData()
        assigneedata.setId(-1)
        assigneedata.setName("Select")
        assigneedata.isSelected = false
        assignees.add(assigneedata)

        for (assignee in ProjectList) {
            val assignee2 = KeyPairBoolData()
            assignee2.setId(assignee.id!!.toLong())
            assignee2.setName(assignee.displayName)
            if (projectkey == assignee.displayName!!.trim()) {
                assignee2.isSelected = true
                edit_project.setText(assignee.displayName)
            } else {
                assignee2.isSelected = false
            }
            assignees.add(assignee2)
        }

        autoComplete_project.setSearchEnabled(true)
        autoComplete_project.setAddtoListEnabled(true)

        autoComplete_project.setItems(assignees,
            object : SingleSpinnerListener
            {
                override fun onItemsSelected(selectedItem: KeyPairBoolData)
                {
                    if (assignees.size > 0) {
                        val position = assignees.indexOf(selectedItem)

                        if (position == 0) {
                            projectId = 0
                            projectname = ""
                            edit_project.setText("")
                        } else {
                            projectId = assignees[position].getId().toString().toInt()
                            projectname = assignees[position].getName()!!
                            edit_project.setText(assignees[position].getName())
                        }

                    }
                }

                override fun onClear() {

                }
            })
    }

    /**
     * A real department (id above 0) shows its name and asks the service for that department's
     * assignees, which come back through AssigneeList and rebind the multi-select. The
     * placeholder, with its null id, only clears the text.
     */
    private fun initSpinnerDepartmentlist() {
        sp_department.adapter = TodoListDropdownAdapter(this, DepartmentList)
        selectValue(sp_department, departkey)
        sp_department.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                DepartmentId = DepartmentList[position].id
                Departmentname = DepartmentList[position].displayName
                if (DepartmentId != null && DepartmentId!! > 0) {
                    txt_dept.setText(Departmentname)
                    todoListServices!!.getAssigneeByDepartment(
                        iTodoListDropDown!!, DepartmentId!!)
                } else txt_dept.setText(
                    ""
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Selects the first adapter item whose toString equals value; with no match, the spinner keeps
     * its current selection.
     */
    private fun selectValue(spinner: Spinner, value: String?) {
        println("selectvalue"+value)
        for(i in 0 until spinner.adapter.count){
            println("selectFirstValue"+spinner.adapter.getItem(i))
            if (spinner.adapter.getItem(i).toString() == value){
                println("valurforM"+value)
                println("selectFirstValue1"+spinner.adapter.getItem(i))
                println("spinnerValue"+spinner.setSelection(i))
                spinner.setSelection(i)
                break
            }
        }
    }

    private fun selectValue1(spinner: Spinner, value: String?) {
        if (value==null)
        {
            for(i in 0 until spinner.adapter.count){
                println("selectFirstValue"+spinner.adapter.getItem(i))
                if (spinner.adapter.getItem(i).toString() == "Select Assignee"){
                    println("valurforM"+value)
                    println("selectFirstValue1"+spinner.adapter.getItem(i))
                    println("spinnerValue"+spinner.setSelection(i))
                    spinner.setSelection(i)
                    break
                }
            }
        }
        else {
            for(i in 0 until spinner.adapter.count){
                if (spinner.adapter.getItem(i).toString().trim() == value.trim()){
                    spinner.setSelection(i)
                    break
                }
            }
        }
    }

    /**
     * The received events are also appended to OriginalEventList, the unfiltered source for both
     * date filters, before initSpinnerEvent applies the current event date.
     */
    override fun EventList(commons: ArrayList<CommonDropDown>) {
        EventList.clear()
        EventList.addAll(commons)
        OriginalEventList.addAll(EventList)
        initSpinnerEvent()
    }

    /**
     * A placeholder with a null id goes first, so an unmatched projectownerkey leaves no owner
     * chosen.
     */
    override fun ProjectOwnerList(commons: ArrayList<CommonDropDown>) {
        ProjectOwnerList.clear()
        ProjectOwnerList.add(
            CommonDropDown(
                null,
                "Select Project Owner",
                ""
            )
        )
        ProjectOwnerList.addAll(commons)

        initSpinnerProjectOwner()
    }

    override fun StatusList(commons: ArrayList<CommonDropDown>) {
        StatusList.clear()
        StatusList.addAll(commons)
        initSpinnerstatus()
    }

    /**
     * Removal relies on CommonDropDown equality with the value built here and changes the caller's
     * list. The "Select Priority" row with id 0 then becomes index 0.
     */
    override fun PriorityList(commons: ArrayList<CommonDropDown>) {
        PriorityList.clear()
        // Urgent is not offered as a choice here
        if (commons.size>0&&commons.contains(CommonDropDown(4, "Urgent", null))) {
            val index =
                commons.indexOf(
                    CommonDropDown(
                        4,
                        "Urgent",
                        null
                    )
                )
            if (index != -1) commons.removeAt(index)
        }
        PriorityList.add(
            CommonDropDown(
                0,
                "Select Priority",
                null
            )
        )
        PriorityList.addAll(commons)

        initSpinnerPriority()
    }

    /**
     * Replaces the sub project entries and rebuilds their spinner, which re-applies subprojectkey.
     */
    override fun SubProjectList(commons: ArrayList<CommonDropDown>) {
        SubProjectList.clear()
        SubProjectList.addAll(commons)
        initSpinnerSubproject()

    }

    /**
     * Replaces the project entries and rebuilds their spinner, which re-applies projectkey.
     */
    override fun ProjectList(commons: ArrayList<CommonDropDown>) {
        ProjectList.clear()
        ProjectList.addAll(commons)
        initSpinnerProject()
    }

    /**
     * The placeholder is added even when the service returns null, so the spinner always has a
     * first row with a null id.
     */
    override fun DepartmentList(todolists: ArrayList<CommonDropDown>?) {
        DepartmentList.clear()
        DepartmentList.add(
            CommonDropDown(
                null,
                "Select Department",
                ""
            )
        )
        if (todolists != null) DepartmentList.addAll(todolists)
        initSpinnerDepartmentlist()
    }

    /**
     * Runs for the initial list and again after each department selection, rebuilding the
     * multi-select from scratch. It ticks every assignee whose id text is among the ids in
     * assigneekey, so "3,7" ticks ids 3 and 7. AssigneeId is not touched here and keeps the last
     * selection until the spinner reports a change.
     */
    override fun AssigneeList(commons: ArrayList<CommonDropDown>) {
        println("enter123" + assigneekey)
        AssigneeList.clear()

        // Ids of the assignees already saved on the task
        var savedassignnames :MutableList<String> =  mutableListOf()
        if (assigneekey !== "0" && assigneekey !== "") {
            savedassignnames = ArrayList<String>()
            if(assigneekey!!.split(",").size>1) {
                savedassignnames = assigneekey!!.split(",").toMutableList()
            }
            else savedassignnames.add(assigneekey!!)
        }
        val assignees = ArrayList<KeyPairBoolData>()
        for (assignee in commons) {
            val assignee1 = KeyPairBoolData()
            assignee1.setId(assignee.id!!.toLong())
            assignee1.setName(assignee.displayName)

            if (savedassignnames.size > 0 && savedassignnames.contains(assignee.id.toString())) {
                assignee1.isSelected = true
            } else assignee1.isSelected = false
            assignees.add(assignee1)
        }
        AssigneeList.addAll(assignees)
        getAssigneeList(AssigneeList)

    }

    /**
     * Replaces the module entries and rebuilds their spinner, which re-applies modulekey.
     */
    override fun ModuleList(commons: ArrayList<CommonDropDown>) {
        ModuleList.clear()
        ModuleList.addAll(commons)
        initSpinnerModule()
    }

    /**
     * The placeholder text comes from R.string.select and has a null id, which the type listener
     * treats as no type.
     */
    override fun TypeList(commons: ArrayList<CommonDropDown>) {
        TypeList.clear()
        TypeList.add(CommonDropDown(null, resources.getString(R.string.select), ""))
        TypeList.addAll(commons)
        initSpinnerTypeList()
    }
}
