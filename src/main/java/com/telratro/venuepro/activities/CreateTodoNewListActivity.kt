package com.telratro.venuepro.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.widget.NestedScrollView

import com.androidbuts.multispinnerfilter.KeyPairBoolData
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch
import com.androidbuts.multispinnerfilter.SingleSpinnerListener
import com.androidbuts.multispinnerfilter.SingleSpinnerSearch
import com.telratro.venuepro.R
import com.telratro.venuepro.adapter.TodoListDropdownAdapter
import com.telratro.venuepro.api.TodoListServices
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.Todolist
import com.telratro.venuepro.presenter.ITodoListDropDown
import com.telratro.venuepro.utils.Utils
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.wang.avi.AVLoadingIndicatorView

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as its own click listener for every form control and as the ITodoListDropDown receiver, so
 * all dropdown callbacks and all clicks land on this one instance and share its fields.
 */
class CreateTodoNewListActivity : AppCompatActivity(), View.OnClickListener, ITodoListDropDown {
    /**
     * Created in onCreate and dereferenced with !! afterwards, so every service call assumes
     * onCreate has already run.
     */
    var TodoListServices: TodoListServices?=null
     private var myPreference: MyPreference? = null
    /**
     * Points back at this activity; it is passed to getAssigneeByDepartment as the callback
     * receiver when a department is picked.
     */
    var iTodoListDropDown: ITodoListDropDown? = null
    /**
     * Read once when the activity is constructed. year, month (zero-based, as Calendar gives it)
     * and day are the initial selection of both date pickers and are not refreshed if the screen
     * stays open past midnight.
     */
    val c = Calendar.getInstance()
    val year = c[Calendar.YEAR]
    val month = c[Calendar.MONTH]
    val day = c[Calendar.DAY_OF_MONTH]
    /**
     * Date-only text from the due-date picker after reformatting with Utils.sformat; timePicker
     * prefixes it to the chosen time. processCreate declares its own local duedate from the field
     * text and does not read this property.
     */
    var duedate=""
    /**
     * Event date in Utils.sformat, written by initEventDate and shown in txt_event_date.
     */
    var eventdate=""
    /**
     * Set to the current time each time timePicker opens and used as the dialog's starting hour
     * and minute.
     */
    var mHour: Int = 0
    var mMinute: Int = 0
    /**
     * Selection state written by the spinner listeners and read by processCreate; an id of 0 with
     * an empty or null name means nothing was picked.
     */
    private var subprojectId: Int? = 0
    private var subprojectname: String? = ""
    /**
     * Comma-joined ids of the selected assignees, or the text "0" when none are selected; see
     * getAssigneeList.
     */
    private var AssigneeId: String? = "0"
    private var Assigneename: String? = ""
    private var DepartmentId: Int? = 0
    private var Departmentname: String? = ""
    private var ModuleId: Int? = 0
    private var Modulename: String? = ""
    private var TypeId: Int? = 0
    private var Typename: String? = ""
    private var StatusId: Int? = 0
    private var Statusname: String? = ""

    private var priorityId: Int? = 0
    private var priorityname: String? = ""
    private var projectownerId: Int? = 0
    private var projectownername: String? = ""

    /**
     * eventDetailId comes either from the stored preference in initCallback or from the event
     * spinner; initEventDate sets it to null when no event matches the chosen date.
     */
    private var eventId:Int?=0
    private var eventDetailId:Int?=0
    private var eventname:String?=""

    private var projectId:Int?=0
    private var projectname:String?=""

    /**
     * Backs sp_events; initEventDate replaces its contents with the entries of OriginalEventList
     * whose name contains the picked date.
     */
    private val EventList= ArrayList<CommonDropDown>()
    private var ProjectList= ArrayList<CommonDropDown>()
    private var OriginalProjectList= ArrayList<CommonDropDown>()
    private var OriginalSubProjectList= ArrayList<CommonDropDown>()
    /**
     * Full event list, placeholder included. It is kept so that each date pick filters from the
     * complete set rather than from the previous result.
     */
    private var OriginalEventList= ArrayList<CommonDropDown>()
    private var OriginalModuleList= ArrayList<CommonDropDown>()
    private val SubProjectList= ArrayList<CommonDropDown>()
    private val ModuleList= ArrayList<CommonDropDown>()
    /**
     * Multi-select entries for sp_assignee, rebuilt by each AssigneeList callback.
     */
    private val AssigneeList = ArrayList<KeyPairBoolData>()
    private val ProjectOwnerList = ArrayList<CommonDropDown>()
    private val PriorityList = ArrayList<CommonDropDown>()
    private val StatusList = ArrayList<CommonDropDown>()
    private val TypeList = ArrayList<CommonDropDown>()
    private val DepartmentList = ArrayList<CommonDropDown>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_todo_newlist_create)
        TodoListServices=TodoListServices()
        iTodoListDropDown = this@CreateTodoNewListActivity
        // The service receives this activity before the dropdown load starts; getDropDownList also
        // receives the Progress_bar loading indicator.
        TodoListServices!!.TodoListServicesnew(this@CreateTodoNewListActivity)
        TodoListServices!!.getDropDownList(this@CreateTodoNewListActivity,findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)!!)

        myPreference = MyPreference(this@CreateTodoNewListActivity)
        // Assigning the array replaces every input filter on the field with the shared
        // EMOJI_FILTER, including any length filter declared in the layout.
        findViewById<TextInputEditText>(R.id.editname).filters = arrayOf(CreateNewIncidentActivity.EMOJI_FILTER)
        findViewById<TextInputEditText>(R.id.edit_description).filters = arrayOf(CreateNewIncidentActivity.EMOJI_FILTER)

        findViewById<TextInputEditText>(R.id.edit_project).filters = arrayOf(CreateNewIncidentActivity.EMOJI_FILTER)
        findViewById<TextInputEditText>(R.id.edit_module).filters = arrayOf(CreateNewIncidentActivity.EMOJI_FILTER)
        findViewById<TextInputEditText>(R.id.edit_subproject).filters = arrayOf(CreateNewIncidentActivity.EMOJI_FILTER)

        // Runs after myPreference exists, because initCallback reads the stored event detail from
        // it.
        initCallback()
    }

    /**
     * Wraps the base context with ViewPumpContextWrapper so views inflated for this activity pass
     * through ViewPump.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
    /**
     * Decides whether the event can be chosen. When a stored event detail id is present and not
     * "0", both event fields are disabled and prefilled; otherwise they get click handlers. All
     * other controls get this activity as their click listener in both cases.
     */
    private fun initCallback() {

        if (myPreference!!.getEventdetailid()!=null && myPreference!!.getEventdetailid().isNotEmpty() && myPreference!!.getEventdetailid()!="0") {
            findViewById<TextInputEditText>(R.id.txt_event_date).isEnabled = false
            findViewById<TextInputEditText>(R.id.txt_event_date).isClickable=false
            // Dashes become slashes for the date field; for example, a stored "05-12-24" is shown
            // as "05/12/24".
            val eventdate=myPreference!!.getEventDate().toString().replace("-","/")
            findViewById<TextInputEditText>(R.id.txt_event_date).setText(eventdate)
            findViewById<TextInputEditText>(R.id.txt_event).isEnabled = false
            findViewById<TextInputEditText>(R.id.txt_event).isClickable=false

            // toInt() throws NumberFormatException unless the stored id is numeric, because the
            // checks above exclude only null, empty and "0".
            eventDetailId= myPreference!!.getEventdetailid().toInt()
            eventname= myPreference!!.getEventname()
            Log.i("Ddfbv", "vvv" + myPreference!!.getEventname()+ "  (" + myPreference!!.getEventDate().replace("/","-") + " to " + myPreference!!.getEventDate().replace("/","-") + ")")
            // The label repeats the stored date as both start and end with slashes turned into
            // dashes, e.g. "Name  (05-12-24 to 05-12-24)"; initEventDate's filter looks for the
            // same bracketed shape.
            findViewById<TextInputEditText>(R.id.txt_event).setText(myPreference!!.getEventname()+ "  (" + myPreference!!.getEventDate().replace("/","-") + " to " + myPreference!!.getEventDate().replace("/","-") + ")")


        }
        else
        {
            // Only reached when no stored event is in use, so locked event fields never open the
            // picker or the event spinner.
            findViewById<TextInputEditText>(R.id.txt_event).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.txt_event_date).setOnClickListener(this)
        }
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.txt_due_date).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.txt_dept).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.txt_priority).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.txt_assignee).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.txt_type).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.txt_project_owner).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.txt_status).setOnClickListener(this)
        findViewById<Button>(R.id.btn_save).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.edit_project).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.edit_subproject).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.edit_module).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_project_details).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_task_details).setOnClickListener(this)
    }

    /**
     * The text fields act as triggers. Tapping one calls performClick on the matching spinner so
     * its dropdown opens, and the spinner's listener later writes the choice back into the field.
     * v is asserted non-null.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_back -> onBackPressed()
            R.id.txt_due_date -> initDueDate()
            // Save proceeds only when the task name is non-blank. The task details header is
            // recoloured, and processCreate then builds and sends the request.
            R.id.btn_save -> {
                if (isValidName()) {
                    findViewById<TextView>(R.id.txt_task_details).setTextColor(resources.getColor(R.color.primary))
                   processCreate()
                }
            }
            R.id.txt_event_date -> initEventDate()
            R.id.txt_dept -> findViewById<AppCompatSpinner>(R.id.sp_department).performClick()
            R.id.txt_assignee -> findViewById<MultiSpinnerSearch>(R.id.sp_assignee).performClick()
            R.id.txt_priority -> findViewById<AppCompatSpinner>(R.id.sp_prioriy).performClick()
            R.id.edit_module -> findViewById<SingleSpinnerSearch>(R.id.autoComplete_module).performClick()
            R.id.edit_project -> findViewById<SingleSpinnerSearch>(R.id.autoComplete_project).performClick()
            R.id.txt_event -> findViewById<AppCompatSpinner>(R.id.sp_events).performClick()
            R.id.edit_subproject -> findViewById<SingleSpinnerSearch>(R.id.autoComplete_subproject).performClick()
            R.id.txt_type -> findViewById<AppCompatSpinner>(R.id.sp_type).performClick()
            R.id.txt_status -> findViewById<AppCompatSpinner>(R.id.sp_status).performClick()
            R.id.txt_project_owner -> findViewById<AppCompatSpinner>(R.id.sp_project_owner).performClick()
            // Toggles between the project and task sections, so one of them is visible and the
            // other gone after each tap; isShown also requires every ancestor to be visible.
            R.id.txt_project_details -> {
                if (findViewById<LinearLayout>(R.id.ll_project_details).isShown){
                    findViewById<LinearLayout>(R.id.ll_project_details).visibility=View.GONE
                    findViewById<LinearLayout>(R.id.ll_task_details).visibility=View.VISIBLE
                }else{
                findViewById<LinearLayout>(R.id.ll_project_details).visibility=View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_task_details).visibility=View.GONE
                }
            }
            // Only opens the task section; a tap while it is already shown does nothing.
            R.id.txt_task_details -> {
                if (findViewById<LinearLayout>(R.id.ll_task_details).isShown){

                }else{
                    findViewById<LinearLayout>(R.id.ll_task_details).visibility=View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_project_details).visibility=View.GONE
                }
            }
        }
    }

    private fun processCreate() {
        // deptId carries the department display name, not its id. The placeholder becomes the
        // four-letter text "null", the initial "" stays "", and a null name passes the check and
        // stays null.
        val deptId = if (!Departmentname.equals(resources.getString(R.string.select))) {
            Departmentname
        } else {
            "null"
        }

        // Same rule for assignees. getAssigneeList sets Assigneename to null when nothing is
        // chosen, so assignId is null then; with choices it holds the comma-joined names, e.g.
        // "Ann,Raj".
        val assignId = if (!Assigneename.equals(resources.getString(R.string.select))) {
            Assigneename
        } else {
            "null"
        }
        // Reads the due-date field, which holds date and time after both pickers ran (date only if
        // the time dialog was dismissed). This local shadows the duedate property.
        val duedate = if (findViewById<TextInputEditText>(R.id.txt_due_date).text.toString().isEmpty()) {
            ""
        } else {
            findViewById<TextInputEditText>(R.id.txt_due_date).text.toString()
        }

        val nameedit = findViewById<TextInputEditText>(R.id.editname).text.toString()

        val descedit = findViewById<TextInputEditText>(R.id.edit_description).text.toString()

        // The name decides whether a project is sent. A project reset by the Select entry has name
        // "", so it goes out as id 0 and name null. Subproject and module follow the same rule
        // below.
        val pId = if (projectname.isNullOrEmpty()) {
            0
        } else {
           projectId
        }

        val pName = if (projectname.isNullOrEmpty()) {
            null
        } else {
            projectname
        }


        val subpId = if (subprojectname.isNullOrEmpty()) {
            0
        } else {
            subprojectId
        }

        val subpName = if (subprojectname.isNullOrEmpty()) {
            null
        } else {
            subprojectname
        }

        val moduleId = if (Modulename.isNullOrEmpty()) {
            0
        } else {
            ModuleId
        }

        val moduleName = if (Modulename.isNullOrEmpty()) {
            null
        } else {
            Modulename
        }

        // Default priority: when no priority was picked (id 0) and the name is empty or exactly
        // "Select Priority", the task is sent with id 2 and name "Normal". The properties
        // themselves are overwritten, so the default persists for any later save from this screen.
        if (priorityId != null) {
            if (priorityId==0 && (priorityname ==""||priorityname =="Select Priority")) {
                priorityId=2
                priorityname ="Normal"

            }
        }

        val eventid=eventId
        val eventdetailid=eventDetailId
        val departmentid=DepartmentId
        // The due date goes through Utils.getRelativeDate2 as raw field text; the to-do and
        // completion dates pass an empty string to the same helper.
        val tododate=Utils.getRelativeDate2("")
        val duedates=Utils.getRelativeDate2(duedate)
        val completedate=Utils.getRelativeDate2("")
        val typeids=TypeId
        val priorityid=priorityId
        val priorityname=this.priorityname
        val schedulestatusid=null
        val statusid=StatusId
        val statusname=Statusname
        val assigneeid=AssigneeId
        val projectownerids=projectownerId
        val checklistname=null
        val checklistid=null
        val iscompleted=false
        val istaskupdated=false

        val todo = Todolist(
                eventid,
        eventdetailid,
        pId,
        pName,
        subpId,
        subpName,
        moduleId,
        moduleName,
        departmentid,
        deptId,
        nameedit,
        descedit,
        tododate,
        duedates,
        completedate,
        null,
                null,
                null,
        typeids,
                priorityid,
                priorityname,
                schedulestatusid,
                statusid,
                statusname,
                assigneeid,
                assignId,
                projectownerids,
                checklistname,
                checklistid,
                null,
                null,
                null,
        null,
                null,
        0,
        Utils.getCurrentDateTime(),
                myPreference!!.getApplicationUserId(),
        Utils.getCurrentDateTime(),
        null,
        iscompleted,
        istaskupdated,
        myPreference!!.getOrganisationalId().toInt())
        // Logs the request body, serialized with Jackson, at error level.
        Log.e("todolist", jacksonObjectMapper().writeValueAsString(todo))

        // Sent with the second indicator, Progress_bar1, not the one used for the dropdown load.
        TodoListServices!!.createorUpdate(todo,findViewById<AVLoadingIndicatorView>(R.id.Progress_bar1)!!)

    }

    /**
     * Opens a date picker starting at the activity's creation date. On selection it builds an
     * MM/dd/yyyy string, reformats it with Utils.sformat, and chains straight into timePicker on
     * the same field.
     */
    private fun initDueDate() {
        var date: Date? = null
        // monthOfYear is zero-based, hence the +1, and the branches add a leading zero to
        // single-digit parts; for example, March 5, 2024 arrives as 2 and 5 and becomes
        // "03/05/2024".
        val mDatePicker = DatePickerDialog(this, { view, year, monthOfYear, dayOfMonth ->
            if (monthOfYear > 9 && dayOfMonth > 9) {
                this.duedate = (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year
                findViewById<TextInputEditText>(R.id.txt_due_date).setText(this.duedate)

            } else if (monthOfYear < 9 && dayOfMonth > 9) {
                this.duedate = "0" + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year
                findViewById<TextInputEditText>(R.id.txt_due_date).setText(this.duedate)
            } else if (monthOfYear < 9 && dayOfMonth < 9) {
                this.duedate = "0" + (monthOfYear + 1) + "/" + "0" + dayOfMonth + "/" + year
                findViewById<TextInputEditText>(R.id.txt_due_date).setText(this.duedate)
            } else if (monthOfYear > 9 && dayOfMonth < 9) {
                this.duedate = (monthOfYear + 1).toString() + "/" + "0" + dayOfMonth + "/" + year
                findViewById<TextInputEditText>(R.id.txt_due_date).setText(this.duedate)
            }else{
                this.duedate = "0" + (monthOfYear + 1).toString() + "/" + "0" + dayOfMonth + "/" + year
                findViewById<TextInputEditText>(R.id.txt_due_date).setText(this.duedate)
            }

            // If parsing fails, the exception is only printed and duedate keeps the MM/dd/yyyy
            // text, which is then shown and used by timePicker.
            val inputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            try {
                date = inputFormat.parse(this.duedate)
                val outputFormat = SimpleDateFormat(Utils.sformat, Locale.getDefault())

                this.duedate = outputFormat.format(date) //Returns Date in string format;

            } catch (ex: ParseException) {
                ex.printStackTrace()
            }
            findViewById<TextInputEditText>(R.id.txt_due_date).setText(this.duedate)

            // The date text set just above is replaced by timePicker, once a time is chosen, with
            // the date followed by the formatted time.
            timePicker(findViewById<TextInputEditText>( R.id.txt_due_date))

        }, year, month, day) //set Date|Time Picker year, month, day
        // Subtracting a second keeps today's date selectable while earlier days are blocked.
        mDatePicker.datePicker.minDate = System.currentTimeMillis() - 1000
        mDatePicker.show()
    }
    /**
     * Narrows the event list to one day. The picked date becomes an MM-dd-yy string, which is
     * parsed and reformatted for display (Utils.sformat) and for matching (Utils.yformat).
     * sp_events is then rebound to the events whose name contains "(" followed by the matching
     * text.
     */
    private fun initEventDate() {
        var dateeventre: Date? = null
        var todaystringdateevent=""
        val mDatePicker = DatePickerDialog(this, { view, year, monthOfYear, dayOfMonth ->
            if (monthOfYear > 9 && dayOfMonth > 9) {
                 var newyear=year.toString()
                 // substring(2,4) keeps the last two digits of a four-digit year, e.g. 2024
                 // becomes "24", to fit the MM-dd-yy pattern below.
                 var newYear=newyear.substring(2,4)

                this.eventdate = (monthOfYear + 1).toString() + "-" + dayOfMonth + "-" + newYear
            } else if (monthOfYear < 9 && dayOfMonth > 9) {
                var newyear=year.toString()
                var newYear=newyear.substring(2,4)
                this.eventdate = "0" + (monthOfYear + 1) + "-" + dayOfMonth + "-" + newYear
            } else if (monthOfYear < 9 && dayOfMonth < 9) {
                var newyear=year.toString()
                var newYear=newyear.substring(2,4)
                this.eventdate = "0" + (monthOfYear + 1) + "-" + "0" + dayOfMonth + "-" + newYear
            } else if (monthOfYear > 9 && dayOfMonth < 9) {
                var newyear=year.toString()
                var newYear=newyear.substring(2,4)
                this.eventdate = (monthOfYear + 1).toString() + "-" + "0" + dayOfMonth + "-" + newYear
            }else{
                var newyear=year.toString()
                var newYear=newyear.substring(2,4)
                this.eventdate = "0" + (monthOfYear + 1).toString() + "-" + "0" + dayOfMonth + "-" + newYear
            }

            val inputFormat = SimpleDateFormat("MM-dd-yy", Locale.getDefault())
            try {

                dateeventre = inputFormat.parse(this.eventdate)
                val outputFormat = SimpleDateFormat(
                        Utils.sformat,
                        Locale.getDefault()
                )
                val yearformat = SimpleDateFormat(
                        Utils.yformat,
                        Locale.getDefault()
                )

                this.eventdate = outputFormat.format(dateeventre)
                todaystringdateevent=yearformat.format(dateeventre)

                // Filtering starts again from OriginalEventList each time, so a second date pick
                // can bring back events hidden by the first.
                EventList.clear()
                if (OriginalEventList.size>0){
                    var iterator: Iterator<CommonDropDown> = OriginalEventList.listIterator()

                    while (iterator.hasNext()) {
                        val element: CommonDropDown = iterator.next()
                        // Matches labels shaped like "Name  (start to end)": if yformat yields
                        // "05-12-24", an event labelled "Name  (05-12-24 to 06-01-24)" is kept.
                        // Entries with a null name are skipped.
                        if (element.displayName!=null&&element.displayName!!.contains("(" + todaystringdateevent)){
                            EventList.add(element)
                        }

                        System.out.print(element.displayName.toString() + " ")
                    }}

                // The new adapter replaces the one set in initSpinnerEvent; the item listener set
                // there stays attached and reads from the same EventList.
                findViewById<AppCompatSpinner>(R.id.sp_events)
                    .adapter = TodoListDropdownAdapter(this, EventList)
                // With no match, the previous event choice is dropped so an event from another day
                // is not saved with the task.
                if (EventList.isEmpty()) {
                    eventDetailId = null
                    eventname = ""
                    findViewById<TextInputEditText>(R.id.txt_event).setText("")
                }
                // lblDepart2 becomes visible only after a date has parsed and the events have been
                // filtered.
                findViewById<TextInputLayout>(R.id.lblDepart2).visibility = View.VISIBLE
            } catch (ex: ParseException) {
                ex.printStackTrace()
            }

            // On a parse failure the field shows the unformatted MM-dd-yy text.
            findViewById<TextInputEditText>(R.id.txt_event_date).setText(this.eventdate)

        }, year, month, day) //set Date|Time Picker year, month, day
        mDatePicker.datePicker.minDate = System.currentTimeMillis() - 1000
        mDatePicker.show()
    }

    /**
     * Opens a time dialog at the current time and writes the duedate property plus the chosen time
     * into view1, so it must run after initDueDate has stored duedate. 24-hour mode is used unless
     * Utils.time equals "12".
     */
    private fun timePicker(view1: TextView) {

        val ismil = !Utils.time.equals("12")
        val c = Calendar.getInstance()
        mHour = c.get(Calendar.HOUR_OF_DAY)
        mMinute = c.get(Calendar.MINUTE)
        val timePickerDialog = TimePickerDialog(this, { _, hourOfDay, minute ->

            /** Formats Entered Time to display in view*/
            val calender = Calendar.getInstance()
            calender[Calendar.HOUR_OF_DAY] = hourOfDay
            calender[Calendar.MINUTE] = minute
            val formatter: DateFormat
            val timeString: String
            // SimpleDateFormat without a Locale argument formats Utils.tformat in the default
            // locale.
            formatter = SimpleDateFormat(Utils.tformat)
            timeString = formatter.format(calender.time)
            // The field ends up as the date text, one space, and the time text; this combined
            // string is what processCreate later reads and sends.
            view1.text = String.format("%s %s", this.duedate, timeString)
        }, mHour, mMinute, ismil)
        timePickerDialog.show()
    }

    /**
     * Blank or whitespace-only names fail. The field then gets focus and an error message, and the
     * scroll view moves toward the name field's position.
     */
    private fun isValidName(): Boolean {
        if (findViewById<TextInputEditText>(R.id.editname).text!!.isNotBlank()) {
            return true
        } else {
            findViewById<TextInputEditText>(R.id.editname).requestFocus()
            findViewById<TextInputEditText>(R.id.editname).error = "Please enter the Task Name"
            findViewById<NestedScrollView>(R.id.svCreateTodo).scrollTo(findViewById<Button>(R.id.btn_save).top, findViewById<TextInputEditText>(R.id.editname).top)

            return false
        }

    }

    /**
     * Rebuilds the searchable subproject picker from SubProjectList, with a "Select" entry (id -1)
     * at index 0. Every subproject id must be non-null because of !!.
     */
    private fun initSpinnerSubproject() {
        val Subproject = ArrayList<KeyPairBoolData>()
        var h2 = KeyPairBoolData()
        h2.id = (-1).toLong()
        h2.name = "Select"
        h2.isSelected = false
        Subproject.add(h2)
        for (i in 0 until SubProjectList.size) {
            h2 = KeyPairBoolData()
            h2.id = SubProjectList[i].id!!.toLong()
            h2.name = SubProjectList[i].displayName
            h2.isSelected = false
            Subproject.add(h2)
        }

        findViewById<SingleSpinnerSearch>(R.id.autoComplete_subproject).setSearchEnabled(true)
        findViewById<SingleSpinnerSearch>(R.id.autoComplete_subproject).setAddtoListEnabled(true)
        findViewById<SingleSpinnerSearch>(R.id.autoComplete_subproject).setItems(Subproject, object : SingleSpinnerListener {
            override fun onItemsSelected(selectedItem: KeyPairBoolData) {
                // The list position of the chosen entry decides the result: index 0 clears the
                // subproject to 0 and "", and any other index copies that entry's id and name.
                val m=Subproject.indexOf(selectedItem)
                if (Subproject.size > 0) {
                    if (m==0){
                        subprojectId= 0
                        subprojectname= ""
                        findViewById<TextInputEditText>(R.id.edit_subproject).setText("")
                    }
                    else{
                    // The Long id passes through text to Int, so an id outside Int range makes
                    // toInt() throw.
                    subprojectId = Subproject[m].id.toString().toInt()
                    subprojectname = Subproject[m].name!!
                    findViewById<TextInputEditText>(R.id.edit_subproject).setText(Subproject[m].name)
                    }
                }
            }

            override fun onClear() {

            }

        })

    }



    /**
     * Destructuring takes the first two components of each CommonDropDown as id and name, and a
     * null id fails at !!. The list is cleared first, so a department change replaces the previous
     * assignees.
     */
    override fun AssigneeList(commons: ArrayList<CommonDropDown>) {
        AssigneeList.clear()
        val Assignee = ArrayList<KeyPairBoolData>()
        for ((id, displayName) in commons) {
            val h2 = KeyPairBoolData()
            h2.id = id!!.toLong()
            h2.name = displayName
            h2.isSelected = false
            Assignee.add(h2)
        }
        /** Assigns Values to Assignee Array List*/
        AssigneeList.addAll(Assignee)
        getAssigneeList(AssigneeList)
    }
    /**
     * Binds the multi-select assignee spinner with search disabled. Its callback receives the
     * whole item list and rebuilds the id and name strings from every item currently selected.
     */
    fun getAssigneeList(assigneeList: List<KeyPairBoolData>) {
        val mySearchableSpinner = findViewById<MultiSpinnerSearch>(R.id.sp_assignee)

        mySearchableSpinner.setSearchEnabled(false)
        mySearchableSpinner.setItems(assigneeList) { items ->

            var AssigID: String? = "0"
            // Both strings start as the "0" sentinel, which the first selected item replaces with
            // "". For example, selecting ids 3 and 7 named Ann and Raj yields "3,7" and "Ann,Raj".
            var AssigName: String? = "0"

            for (i in items.indices) {
                if (items[i].isSelected) {

                    // Separator goes before every selected entry except the first one
                    if (AssigID == "0") {
                        AssigID = ""
                        AssigName = ""
                    } else {
                        AssigID += ","
                        AssigName += ","
                    }
                    AssigID += items[i].id
                    AssigName += items[i].name

                }
            }

            // A value still equal to "0" means nothing is selected: AssigneeId returns to "0", the
            // name to null, and the field is cleared.
            if (AssigID == "0"){
                AssigneeId = "0"
                Assigneename = null
                findViewById<TextInputEditText>(R.id.txt_assignee).setText("")}
            else {
                AssigneeId = AssigID
                Assigneename = AssigName
                findViewById<TextInputEditText>(R.id.txt_assignee).setText(AssigName)
            }
        }
    }

    /**
     * Binds sp_department to DepartmentList, whose index 0 is the placeholder with a null id.
     */
    private fun initSpinnerDepartmentlist() {
        findViewById<Spinner>(R.id.sp_department).adapter =
            TodoListDropdownAdapter(this, DepartmentList)
        findViewById<Spinner>(R.id.sp_department).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    DepartmentId = DepartmentList[position].id
                    Departmentname = DepartmentList[position].displayName

                    // Only a positive id counts as a department: its name is shown and its
                    // assignees are requested with iTodoListDropDown as receiver. The placeholder
                    // clears the field and leaves the assignee list as it was.
                    if (DepartmentId != null && DepartmentId!! > 0) {

                        findViewById<TextInputEditText>(R.id.txt_dept).setText(Departmentname)
                        TodoListServices!!.getAssigneeByDepartment(iTodoListDropDown!!, DepartmentId!!)
                    } else {
                        findViewById<TextInputEditText>(R.id.txt_dept).setText("")
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }

    }

    /**
     * Accepts a null list, in which case only the placeholder is shown.
     */
    override fun DepartmentList(todolists: ArrayList<CommonDropDown>?) {
        DepartmentList.clear()
        DepartmentList.add(CommonDropDown(null, resources.getString(R.string.select), ""))
        todolists?.let { DepartmentList.addAll(it) }

        initSpinnerDepartmentlist()

    }

    /**
     * Same pattern as initSpinnerSubproject for modules: index 0 is "Select" with id -1 and resets
     * ModuleId to 0 and Modulename to "".
     */
    private fun initSpinnerModule() {
        val Module = ArrayList<KeyPairBoolData>()
        var m1 = KeyPairBoolData()
        m1.id = (-1).toLong()
        m1.name = "Select"
        m1.isSelected = false
        Module.add(m1)
        for (i in 0 until ModuleList.size) {
            m1 = KeyPairBoolData()
            m1.id = ModuleList[i].id!!.toLong()
            m1.name = ModuleList[i].displayName
            m1.isSelected = false
            Module.add(m1)
        }

        findViewById<SingleSpinnerSearch>(R.id.autoComplete_module).setSearchEnabled(true)
        findViewById<SingleSpinnerSearch>(R.id.autoComplete_module).setAddtoListEnabled(true)

        findViewById<SingleSpinnerSearch>(R.id.autoComplete_module).setItems(Module, object : SingleSpinnerListener {
            override fun onItemsSelected(selectedItem: KeyPairBoolData) {
                val m=Module.indexOf(selectedItem)
                if (Module.size > 0) {
                    if (m==0){
                        ModuleId= 0
                        Modulename= ""
                        findViewById<TextInputEditText>(R.id.edit_module).setText("")
                    }
                    else{
                        ModuleId = Module[m].id.toString().toInt()
                        Modulename = Module[m].name!!
                        findViewById<TextInputEditText>(R.id.edit_module).setText(Module[m].name)
                    }
                }
            }

            override fun onClear() {

            }

        })

    }

    /**
     * ModuleList is replaced on each call, while OriginalModuleList is only appended to.
     */
    override fun ModuleList(commons: ArrayList<CommonDropDown>) {
        ModuleList.clear()
        ModuleList.addAll(commons)
        OriginalModuleList.addAll(commons)

        initSpinnerModule()

    }

    private fun initSpinnerTypeList() {
        findViewById<Spinner>(R.id.sp_type).adapter = TodoListDropdownAdapter(this, TypeList)
        findViewById<Spinner>(R.id.sp_type).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?,
                                        position: Int, id: Long) {
                TypeId = TypeList[position].id
                Typename = TypeList[position].displayName

                // A null id (the placeholder) or 0 clears the field; any other id shows the type
                // name.
                if (TypeId != null && TypeId != 0) {

                    findViewById<TextInputEditText>(R.id.txt_type).setText(Typename)
                } else {
                    findViewById<TextInputEditText>(R.id.txt_type).setText("")
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }

    override fun TypeList(commons: ArrayList<CommonDropDown>) {
        TypeList.clear()
        // The placeholder has a null id, which the type listener treats as no selection.
        TypeList.add(CommonDropDown(null, resources.getString(R.string.select), ""))
        TypeList.addAll(commons)
        initSpinnerTypeList()

    }

    private fun initSpinnerstatus() {
        findViewById<Spinner>(R.id.sp_status).adapter = TodoListDropdownAdapter(this, StatusList)
        findViewById<Spinner>(R.id.sp_status).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?,
                                        position: Int, id: Long) {
                StatusId = StatusList[position].id
                Statusname = StatusList[position].displayName

                if (StatusId != null && StatusId != 0) {

                    findViewById<TextInputEditText>(R.id.txt_status).setText(Statusname)
                } else {
                    findViewById<TextInputEditText>(R.id.txt_status).setText("")
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

    }

    /**
     * No placeholder is added, so position 0 of the status spinner is a real status.
     */
    override fun StatusList(commons: ArrayList<CommonDropDown>) {
        StatusList.clear()
        StatusList.addAll(commons)

        initSpinnerstatus()
    }

    private fun initSpinnerPriority() {
        findViewById<Spinner>(R.id.sp_prioriy).adapter =
            TodoListDropdownAdapter(this, PriorityList)
        findViewById<Spinner>(R.id.sp_prioriy).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    priorityId = PriorityList[position].id
                    priorityname = PriorityList[position].displayName

                    // The priority placeholder uses id 0 rather than null, so comparing with 0 is
                    // what clears the field for it.
                    if (priorityId != 0) {

                        findViewById<TextInputEditText>(R.id.txt_priority).setText(priorityname)
                    } else {
                        findViewById<TextInputEditText>(R.id.txt_priority).setText("")
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }

    }

    /**
     * Removes an entry equal to CommonDropDown(4, "Urgent", null) from the passed list itself, so
     * that option is never offered and the caller's list loses it too. Matching relies on
     * CommonDropDown equality.
     */
    override fun PriorityList(commons: ArrayList<CommonDropDown>) {
        PriorityList.clear()

        if (commons.size > 0){
            if (commons.contains(CommonDropDown(4,"Urgent",null))){
                val index = commons.indexOf(CommonDropDown(4,"Urgent",null))
                if (index != -1) {
                    commons.removeAt(index)
                }}}

        // The placeholder has id 0, which processCreate treats as no priority and replaces with
        // the default.
        PriorityList.add(CommonDropDown(0, resources.getString(R.string.select), null))
        PriorityList.addAll(commons)

        initSpinnerPriority()

    }

    private fun initSpinnerProjectOwner() {
        findViewById<Spinner>(R.id.sp_project_owner).adapter =
            TodoListDropdownAdapter(this, ProjectOwnerList)
        findViewById<Spinner>(R.id.sp_project_owner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    projectownerId = ProjectOwnerList[position].id
                    projectownername = ProjectOwnerList[position].displayName

                    // A null id (the placeholder) or 0 clears the owner field; any other id shows
                    // the owner name.
                    if (projectownerId != null && projectownerId != 0) {

                        findViewById<TextInputEditText>(R.id.txt_project_owner)
                            .setText(projectownername)
                    } else {
                        findViewById<TextInputEditText>(R.id.txt_project_owner).setText("")
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }

    }

    override fun ProjectOwnerList(commons: ArrayList<CommonDropDown>) {
        ProjectOwnerList.clear()

        // The placeholder at index 0 has a null id, so choosing it leaves projectownerId null.
        ProjectOwnerList.add(CommonDropDown(null, resources.getString(R.string.select), ""))
        ProjectOwnerList.addAll(commons)

        initSpinnerProjectOwner()

    }

    /**
     * Selection copies id and name even for the placeholder, whose id is null. The field shows the
     * name only when it is non-empty, not "Select", and paired with a non-null, non-zero id.
     */
    private fun initSpinnerEvent() {
        findViewById<AppCompatSpinner>(R.id.sp_events).adapter =
            TodoListDropdownAdapter(this, EventList)
        findViewById<AppCompatSpinner>(R.id.sp_events).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    eventDetailId = EventList[position].id
                    eventname = EventList[position].displayName


                    // A non-empty name other than "Select" with a null or 0 id leaves the field
                    // text unchanged rather than clearing it.
                    if (!eventname.isNullOrEmpty() && !eventname.equals("Select")){
                        if (eventDetailId != null && eventDetailId != 0) {
                            findViewById<TextInputEditText>(R.id.txt_event).setText(eventname)


                        }}else{
                        findViewById<TextInputEditText>(R.id.txt_event).setText("")
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }

    }

    /**
     * OriginalEventList receives the placeholder as well and is not cleared here, so it keeps
     * earlier entries across repeated calls.
     */
    override fun EventList(commons: ArrayList<CommonDropDown>) {
        EventList.clear()

        EventList.add(CommonDropDown(null, resources.getString(R.string.select), ""))
        EventList.addAll(commons)
        OriginalEventList.addAll(EventList)
        // txt_event is disabled when initCallback applied a stored event, so the spinner stays
        // unbound and no selection can replace the stored eventDetailId.
        if (findViewById<TextInputEditText>(R.id.txt_event).isEnabled){
            initSpinnerEvent()
        }


    }

    /**
     * Same pattern as subprojects; in processCreate, the chosen project's name, not its id,
     * decides whether a project is sent.
     */
    private fun initSpinnerProject() {
        val projectoms = ArrayList<KeyPairBoolData>()
        var h2 = KeyPairBoolData()
        h2.id = (-1).toLong()
        h2.name = "Select"
        h2.isSelected = false
        projectoms.add(h2)
        for (i in 0 until ProjectList.size) {
            h2 = KeyPairBoolData()
            h2.id = ProjectList[i].id!!.toLong()
            h2.name = ProjectList[i].displayName
            h2.isSelected = false
            projectoms.add(h2)
        }

        findViewById<SingleSpinnerSearch>(R.id.autoComplete_project).setSearchEnabled(true)
        findViewById<SingleSpinnerSearch>(R.id.autoComplete_project).setAddtoListEnabled(true)
        findViewById<SingleSpinnerSearch>(R.id.autoComplete_project).setItems(projectoms, object : SingleSpinnerListener {
            override fun onItemsSelected(selectedItem: KeyPairBoolData) {
                val m=projectoms.indexOf(selectedItem)
                if (projectoms.size > 0) {
                    if (m==0){
                        projectId= 0
                        projectname= ""
                        findViewById<TextInputEditText>(R.id.edit_project).setText("")
                    }
                    else{
                  projectId = projectoms[m].id.toString().toInt()
                    projectname = projectoms[m].name!!
                    findViewById<TextInputEditText>(R.id.edit_project).setText(projectoms[m].name)
                }}
            }

            override fun onClear() {

            }

        })


    }

    /**
     * ProjectList is replaced while OriginalProjectList is only appended to, and the picker is
     * rebuilt from ProjectList.
     */
    override fun ProjectList(commons: ArrayList<CommonDropDown>) {
        ProjectList.clear()

        ProjectList.addAll(commons)
        OriginalProjectList.addAll(commons)
        initSpinnerProject()

    }

    /**
     * Same handling as projects: the working list is replaced, the original list is appended to,
     * and the subproject picker is rebuilt.
     */
    override fun SubProjectList(commons: ArrayList<CommonDropDown>) {
        SubProjectList.clear()
        SubProjectList.addAll(commons)
        OriginalSubProjectList.addAll(commons)
        initSpinnerSubproject()

    }




}
