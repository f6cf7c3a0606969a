/*
 * Records a new lost or found entry for an object, a vehicle or a person, along with who reported
 * it, and posts it as a multipart form. onCreate reads the intent to choose lost or found mode and
 * the starting item tab, requests categories, people and employees from LostAndFoundServices with
 * this activity as the callback, and attaches listeners. Fields such as itemTypeId, IsReported,
 * the category and employee ids, the gender codes, duedate and the picked image files hold the
 * user's choices between callbacks. processCreate builds and sends the request only when
 * isValidation returns true; otherwise it opens both form sections.
 */
package com.telratro.venuepro.activities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.Spinner

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.androidbuts.multispinnerfilter.KeyPairBoolData
import com.androidbuts.multispinnerfilter.SingleSpinnerListener
import com.telratro.venuepro.R
import com.telratro.venuepro.adapter.TodoListDropdownAdapter
import com.telratro.venuepro.api.LostAndFoundServices
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.KeyValueEntityGroup
import com.telratro.venuepro.model.apiDataModel.LostFoundListing
import com.telratro.venuepro.model.apiDataModel.ReturnDetails
import com.telratro.venuepro.presenter.ILocationList
import com.telratro.venuepro.presenter.ILostAndFoundDropDown
import com.telratro.venuepro.presenter.ILostAndFoundList
import com.telratro.venuepro.presenter.ISearchAutoPopulate
import com.telratro.venuepro.utils.Permissions
import com.telratro.venuepro.utils.ToastBuilder
import com.telratro.venuepro.utils.Utils
import com.telratro.venuepro.utils.Validator
import com.telratro.venuepro.utils.Validator.Companion.isValidationCountEditext
import com.telratro.venuepro.utils.Validator.Companion.isValidationEditext
import com.telratro.venuepro.utils.Validator.Companion.isValidationEditextLength
import com.telratro.venuepro.utils.Validator.Companion.isValidationSpinner
import com.telratro.venuepro.utils.Validator.Companion.isValidationSpinnerGender
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButtonToggleGroup

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import kotlinx.android.synthetic.main.activity_create_new_lost_item.*

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

class CreateLostItemNewActivity : AppCompatActivity(), View.OnClickListener,
    ILostAndFoundDropDown, ILocationList, ILostAndFoundList,
    ISearchAutoPopulate,
    MaterialButtonToggleGroup.OnButtonCheckedListener {

    /**
     * Set to this activity in onCreate. The dialogs, adapters, button styling and permission
     * checks read it, most of them with !!, so none of them may run before onCreate.
     */
    var context: Context? = null
    /**
     * Item photo picked under REQUEST_FEED_IMAGE. Together with mImagePath it decides whether
     * processCreate attaches the Photo and photoFile parts.
     */
    private var file: File? = null
    /**
     * Reporter photo picked under REQUEST_REPORTEDFEED_IMAGE. When set, it is sent as PeoplePhoto
     * and peoplePhotoFile and previewed in img_selected.
     */
    private var rFile: File? = null
    private val REQUEST_STORAGE_PERMISSION: Int = 4
    /**
     * Codes 4 and 5 travel through the permission request and the EasyImage chooser as the request
     * code and the type. onActivityResult uses the returned type to pick the slot: type 4 fills
     * the item photo, and any other value fills the reporter photo.
     */
    private val REQUEST_FEED_IMAGE = 4
    private val REQUEST_REPORTEDFEED_IMAGE = 5
    private var mImagePath: String? = null
    private var mRImagePath = ""
    private var mSpinnerCatName: String? = null
    private var mSpinnerSubCatName: String? = null
    private var mSpinnerEmployee: String? = null
    var myPreference: MyPreference? = null

    /**
     * Null until processBundle reads the isLost extra, which is false when the extra is absent.
     * initTitleSet and isValidation unwrap it with !!, so processBundle must run before either of
     * them.
     */
    var isLost: Boolean? = null
    /**
     * Starting tab taken from the intent: 2 opens the vehicle tab, 3 opens the person tab, and any
     * other value leaves itemTypeId at its initial 1.
     */
    var itemType = 0
    /**
     * Raised by the key listener when a delete key arrives. The next afterTextChanged pass clears
     * it and skips formatting once, so one deletion is never re-masked.
     */
    private var isDelete = false

    /**
     * Captured once, when the activity object is constructed. year, month (0-based, as Calendar
     * reports it) and day seed the date picker, so the picker opens on the day the screen was
     * created, not on the day it is tapped.
     */
    val c = Calendar.getInstance()
    val year = c[Calendar.YEAR]
    val month = c[Calendar.MONTH]
    val day = c[Calendar.DAY_OF_MONTH]
    /**
     * Date part of the last-seen or found time. The date picker writes it, and the time picker
     * reads it and joins it with the chosen time.
     */
    private var duedate = ""
    /**
     * Each dropdown list holds a placeholder with id 0 at index 0, followed by the server items. A
     * spinner position therefore indexes the list directly.
     */
    private val CategoryList = ArrayList<CommonDropDown>()
    private val SubCategoryList = ArrayList<CommonDropDown>()
    private val EmployeeList = ArrayList<CommonDropDown>()
    /**
     * Ids of the current category, subcategory and employee choices. 0 means the placeholder or
     * that nothing has been picked yet, and processCreate sends them as strings.
     */
    private var Categorid: Int? = 0
    private var SubCategorid: Int? = 0
    private var Employeeid: Int? = 0
    /**
     * Sent as VehicleType for vehicle items. Only "2Wheeler" and "4Wheeler" are ever assigned, and
     * Changevehicle styles the two buttons from this value.
     */
    var IsVehicle: String? = "2Wheeler"
    /**
     * Gender code of a person item, taken from genderSpinner: 1 Male, 2 Female, 3 Non-Binary, 4
     * Prefer Not To Say, and 0 for any other label.
     */
    var IsGender: Int? = 0
    /**
     * Reporter's gender code, sent as PeopleGender for a Person reporter. It is set from
     * rgenderSpinner, a person chosen in the picker, or a lookup result.
     */
    var IsRGender: Int? = 1
    /**
     * Holds "Staff" or "Person". It decides which reporter checks isValidation runs and which
     * reporter block processCreate sends.
     */
    var IsReported: String? = "Staff"
    /**
     * Current item tab: 1 object, 2 vehicle, 3 person. It selects the validation branch and the
     * set of form parts that processCreate sends.
     */
    var itemTypeId = 1
    /**
     * Written by LostFoundListing from a lookup result. Each falls back to its placeholder label
     * when the result has no value.
     */
    var countryId: String = "Select Country"
    var stateId: String = "Select State"
    var cityId: String = "Select City"
    private val countryList = ArrayList<KeyValueEntityGroup>()
    private val stateList = ArrayList<KeyValueEntityGroup>()
    private val cityList = ArrayList<KeyValueEntityGroup>()
    /**
     * Sent as Country, State and City for a Person reporter. processCreate unwraps them with !!,
     * so they must stay non-null.
     */
    private var selectedCountry: String? = ""
    private var selectedState: String? = ""
    private var selectedCity: String? = ""
    /**
     * Reporter record id, sent as PersonDetailId for a Person reporter. It comes from the picked
     * person or a lookup result; it is -1 after picking the Select entry and 0 after a lookup that
     * returns nothing.
     */
    var personDetailId: Int? = 0
    /**
     * Department id passed to the internal employee request. It is "0" as initialised here.
     */
    var depId = "0"

    var lostAndFoundServices: LostAndFoundServices? = null
    /**
     * personCharityList keeps every entry the service returned, and personList keeps only entries
     * with returnerType 0 and a non-empty name. mpersonList holds the picker items: a Select
     * entry, then one item per personList entry in the same order.
     */
    var personList: List<ReturnDetails>? = null
    var personCharityList: ArrayList<ReturnDetails>? = null
    var mpersonList: ArrayList<KeyPairBoolData>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_new_lost_item)
        context = this
        // The order of these calls matters. processBundle sets isLost before initTitleSet reads
        // it. It also checks the reported_type toggle before initCallback attaches the listener,
        // so that initial check never reaches onButtonChecked.
        processBundle()
        initObjects()
        initCallback()
        initTitleSet()
    }

    /**
     * Starts the category, person and employee requests with this activity as the callback, then
     * caps the text fields. Each field gets the emoji filter plus a length filter equal to its
     * layout's counterMaxLength, so typing stops exactly where the counter ends.
     */
    private fun initObjects() {
        myPreference = MyPreference(this)
        lostAndFoundServices = LostAndFoundServices()
        // The service's LostAndFoundServices method receives the context before any request goes
        // through the service.
        context?.let { lostAndFoundServices!!.LostAndFoundServices(it) }
        // Categories are requested with parent "0" and employees with depId. Both results return
        // through this activity's presenter methods, which rebuild the spinners.
        lostAndFoundServices!!.getDropDownCatList(this, Progress_bar, "0")
        lostAndFoundServices!!.getPersonCharityDropdown(this)
        lostAndFoundServices!!.getInternalEmployee(this, Progress_bar1, depId)
        edit_title.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblTitle.counterMaxLength)
            )
        edit_colour.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblColor.counterMaxLength)
            )
        // The last-seen location gets the emoji filter only, so unlike the other fields it has no
        // length cap.
        edit_lastlocation.filters =
            arrayOf<InputFilter>(CreateNewIncidentActivity.EMOJI_FILTER)
        edit_identification1.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblIdentification1.counterMaxLength)
            )
        edit_identification2.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblIdentification2.counterMaxLength)
            )
        edit_identification3.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblIdentification3.counterMaxLength)
            )
        edit_description.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblDesc.counterMaxLength)
            )
        // lbl_name is an editable field holding the reporter's first name. It is filtered like the
        // other inputs and sent as FirstName.
        lbl_name.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblName.counterMaxLength)
            )
        edit_lastname.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblLastName.counterMaxLength)
            )
        edit_Address1.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblAddress.counterMaxLength)
            )
        edit_Address2.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblAddress2.counterMaxLength)
            )
        edit_proofId.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblProofId.counterMaxLength)
            )
        edit_prooftype.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblProofType.counterMaxLength)
            )
        edit_vechiclenum.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblvehicle.counterMaxLength)
            )
        edit_vechiclemodel.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblvehiclemodel.counterMaxLength)
            )
        edit_vechicleManufacturer.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblvehiclemanu.counterMaxLength)
            )
        edit_person_name.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblPerson.counterMaxLength)
            )
        edit_wherefrom.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblWhere.counterMaxLength)
            )
        edit_eyecolour.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblEyeColor.counterMaxLength)
            )
        edit_haircolour.filters =
            arrayOf<InputFilter>(
                CreateNewIncidentActivity.EMOJI_FILTER,
                InputFilter.LengthFilter(lblHairColor.counterMaxLength)
            )
    }

    /**
     * Relabels the screen for lost or found mode. The token field and its label are shown only for
     * found items, which are the only items where processCreate fills Token.
     */
    private fun initTitleSet() {
        if (isLost!!) {
            toolbar_title.text = "Create Lost Item"
            txt_lostfound_details.text = "Lost Details"
            lblLastSeen.hint = "Last Seen Location"
            lblLastSeenDate.hint = "Last Seen Date & Time *"
            edit_token.visibility = View.GONE
            lblToken.visibility = View.GONE
        } else {
            toolbar_title.text = "Create Found Item"
            txt_lostfound_details.text = "Found Details"
            lblLastSeen.hint = "Found Location "
            lblLastSeenDate.hint = "Found Date & Time *"
            edit_token.visibility = View.VISIBLE
            lblToken.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the default reporter from the mode: a lost report starts as a Person report with the
     * address block, and a found report starts as Staff with the employee picker. IsReported and
     * the visibilities are set by hand here because the toggle listener is not attached yet.
     */
    private fun processBundle() {
        val intent = intent
        isLost = intent.getBooleanExtra("isLost", false)
        itemType = intent.getIntExtra("itemType", 0)
        // The tab methods set itemTypeId, so the starting tab and the validation rules agree from
        // the first frame.
        if (itemType == 2) {
            VehicleClick()
        } else if (itemType == 3) {
            PersonClick()
        }
        if (isLost == true) {
            reported_type.check(R.id.btn_person)
            IsReported = "Person"
            frlost_address.visibility = View.VISIBLE
            ll_employee_details.visibility = View.GONE
        } else {
            IsReported = "Staff"
            reported_type.check(R.id.btn_staff)
            frlost_address.visibility = View.GONE
            ll_employee_details.visibility = View.VISIBLE
        }
    }

    /**
     * Wraps the base context with ViewPump so that its inflation interceptors apply to this
     * activity's views. newBase is unwrapped with !!.
     */
    override fun attachBaseContext(newBase: Context?) {

        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    /**
     * Attaches every click, selection, text and focus listener. It must run after processBundle
     * for the reported_type reason noted in onCreate.
     */
    private fun initCallback() {
        lbl_name.setOnClickListener(this)
        lbl_gender.setOnClickListener(this)
        txt_object.setOnClickListener(this)
        txt_vehicle.setOnClickListener(this)
        txt_person.setOnClickListener(this)
        img_back.setOnClickListener(this)
        edit_category.setOnClickListener(this)
        edit_subcategory.setOnClickListener(this)
        reported_type.addOnButtonCheckedListener(this)
        txt_lostfound_details.setOnClickListener(this)
        txt_lastdatetime.setOnClickListener(this)
        txt_uploadphoto.setOnClickListener(this)
        txt_rupload.setOnClickListener(this)
        btn2wheeler.setOnClickListener(this)
        btn4wheeler.setOnClickListener(this)
        // Maps the label chosen in the person item's gender spinner to IsGender. Any unlisted
        // label, such as a hint row, resets the code to 0, which is the value
        // isValidationSpinnerGender then receives for a person item.
        genderSpinner.onItemSelectedListener = object : OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                var selectedItem: String = parent.getItemAtPosition(position).toString()
                when (parent.getItemAtPosition(position).toString()) {
                    "Male" -> {
                        IsGender = 1
                    }
                    "Female" -> {
                        IsGender = 2
                    }
                    "Non-Binary" -> {
                        IsGender = 3
                    }
                    "Prefer Not To Say" -> {
                        IsGender = 4
                    }
                    else -> IsGender = 0
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        // Applies the same label mapping to the reporter's gender, but without a fallback, so an
        // unlisted label keeps the previous IsRGender. The chosen label is also copied into
        // lbl_gender, the field whose tap opens this spinner.
        rgenderSpinner.onItemSelectedListener = object : OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                var selectedItem: String = parent.getItemAtPosition(position).toString()
                when (parent.getItemAtPosition(position).toString()) {
                    "Male" -> {
                        IsRGender = 1
                    }
                    "Female" -> {
                        IsRGender = 2
                    }
                    "Non-Binary" -> {
                        IsRGender = 3
                    }
                    "Prefer Not To Say" -> {
                        IsRGender = 4
                    }
                }
                lbl_gender.setText(selectedItem)

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        btn_submit.setOnClickListener(this)
        txt_reported_by.setOnClickListener(this)
        edit_kg.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Converts kilograms to pounds at 2.2046 per kilogram; for example, "10" shows 22.046.
            // Text that does not parse as a number clears the pounds field instead of throwing.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length > 0) {
                    val kg_val = s.toString().toDoubleOrNull()
                    edit_pounds.setText(if (kg_val != null) (kg_val * 2.2046).toString() else "")
                } else {
                    edit_pounds.setText("")
                }
            }

        })

        edit_cm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Converts centimetres to feet and inches once at least two characters are present.
            // For example, 180 / 30.48 = 5.905 shows "5" feet and 0.905 × 12 = "10.87" inches.
            // Shorter text clears both fields.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().length > 1) {
                    val cmDoubleValue = s.toString().toFloat() / 30.48
                    edit_ft.setText(String.format("%.0f",Math.floor(cmDoubleValue)))
                    edit_inches.setText(String.format("%.2f", (cmDoubleValue - Math.floor(cmDoubleValue)) * 12))
                } else {
                    edit_ft.setText("")
                    edit_inches.setText("")
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Remember a backspace so the formatter below leaves the text alone
        edit_mobile.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_DEL)
                isDelete = true
            false
        }

        // Formats the mobile number while it is typed
        edit_mobile.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Masks the mobile number after each edit. A trailing +, (, ) or - is removed. Lengths
            // 15, 18 and 19 rebuild the number with a 1-, 2- or 3-digit country code. Other text
            // without a leading + gets the (ddd)-ddd-dddd mask, and text with a leading + gets the
            // +c (ddd)-ddd-rest mask.
            override fun afterTextChanged(s: Editable?) {

                if (isDelete) {
                    isDelete = false
                    return
                }
                var firstCharacter: CharSequence = ""
                var s1 = ""
                var s2 = ""
                val str = s.toString()
                // firstCharacter stays empty for empty text, so empty input matches none of the
                // branches below and is left alone.
                if (str.length >= 1) {
                    firstCharacter = str.subSequence(0, 1)
                }
                // Requiring more than one character keeps a lone leading +, so an international
                // number can be started.
                if ((str.length > 1 && (str.subSequence(str.length - 1, str.length) == "+"
                    || str.subSequence(str.length - 1, str.length) == "("
                    || str.subSequence(str.length - 1, str.length) == ")"))
                    || (str.length > 1 && str.subSequence(str.length - 1, str.length) == "-")
                ) {
                    // Editing the Editable in place calls this watcher again with the shortened
                    // text, which is then masked by the branches below.
                    s!!.replace(str.length - 1, str.length, "")
                } else if (str.length == 15) {
                    var strNumber =
                        str.replace("-", "").replace("(", "").replace(")", "").replace("+", "")
                    // Only digits remain after the separators and spaces are stripped, so the
                    // slices below count digits, not characters.
                    strNumber = strNumber.replace(" ", "")
                    s1 = "+" + strNumber.subSequence(0, 1) + " (" + strNumber.subSequence(
                        1,
                        4
                    ) + ")-" +
                            strNumber.subSequence(4, 7) + "-" + strNumber.subSequence(
                        7,
                        strNumber.length
                    )
                    // The watcher is detached around setText so the rebuilt text does not re-enter
                    // this method. The cursor is then moved to the end so typing continues after
                    // the mask.
                    edit_mobile.removeTextChangedListener(this)
                    edit_mobile.setText(s1)
                    edit_mobile.setSelection(edit_mobile.text.toString().length)
                    edit_mobile.addTextChangedListener(this)
                }
                else if (str.length == 18) {
                    var strNumber =
                        str.replace("-", "").replace("(", "").replace(")", "").replace("+", "")
                    strNumber = strNumber.replace(" ", "")
                    s1 = "+" + strNumber.subSequence(0, 2) + " (" + strNumber.subSequence(
                        2,
                        5
                    ) + ")-" +
                            strNumber.subSequence(5, 8) + "-" + strNumber.subSequence(
                        8,
                        strNumber.length
                    )
                    edit_mobile.removeTextChangedListener(this)
                    edit_mobile.setText(s1)
                    edit_mobile.setSelection(edit_mobile.text.toString().length)
                    edit_mobile.addTextChangedListener(this)
                }else if (str.length == 19) {
                    var strNumber =
                        str.replace("-", "").replace("(", "").replace(")", "").replace("+", "")
                    strNumber = strNumber.replace(" ", "")
                    s1 = "+" + strNumber.subSequence(0, 3) + " (" + strNumber.subSequence(
                        3,
                        6
                    ) + ")-" +
                            strNumber.subSequence(6, 9) + "-" + strNumber.subSequence(
                        9,
                        strNumber.length
                    )
                    edit_mobile.removeTextChangedListener(this)
                    edit_mobile.setText(s1)
                    edit_mobile.setSelection(edit_mobile.text.toString().length)
                    edit_mobile.addTextChangedListener(this)
                } else if (firstCharacter != "+" && str.length > 1) {
                    if (str != null && str.length > 0) {
                        val strNumber =
                            str.replace("-", "").replace("(", "").replace(")", "").replace("+", "")
                        if (strNumber.length > 10) {
                            // Longer input is already formatted, so the mask is not applied again
                            return
                        }
                        // Each group takes as many digits as are present, so a partly typed number
                        // is masked as far as it goes.
                        if (strNumber.length >= 3) {
                            s2 = strNumber.substring(0, 3)
                        } else if (strNumber.length < 3 && strNumber.length > 0) {
                            s2 = strNumber.substring(0, strNumber.length)
                        }
                        var strThreeDigits = ""
                        if (strNumber.length >= 6) {
                            strThreeDigits = strNumber.substring(3, 6)
                        } else if (strNumber.length > 3 && strNumber.length < 6) {
                            strThreeDigits = strNumber.substring(3, strNumber.length)
                        }
                        var strRemainingDigits = ""
                        if (strNumber.length >= 10) {
                            strRemainingDigits = strNumber.substring(6, 10)
                        } else if (strNumber.length > 6 && strNumber.length < 10) {
                            strRemainingDigits = strNumber.substring(6, strNumber.length)
                        }
                        // The closing ) and the - after the second group are added only once that
                        // group has all three digits, so "12" stays "(12".
                        val stringBuffer = StringBuffer()
                        if (s2 != null && s2.length > 0) {
                            stringBuffer.append("(")
                            stringBuffer.append(s2)
                            if (s2.length == 3) {
                                stringBuffer.append(")")
                            }
                        }
                        if (strThreeDigits != null && strThreeDigits.length > 0) {
                            stringBuffer.append("-")
                            stringBuffer.append(strThreeDigits)
                            if (strThreeDigits.length == 3) {
                                stringBuffer.append("-")
                            }
                        }
                        if (strRemainingDigits != null && strRemainingDigits.length > 0) {
                            stringBuffer.append(strRemainingDigits)
                        }
                        edit_mobile.removeTextChangedListener(this)
                        edit_mobile.setText(stringBuffer.toString())
                        edit_mobile.setSelection(edit_mobile.text.toString().length)
                        edit_mobile.addTextChangedListener(this)
                    }
                } else if (firstCharacter == "+") {
                    if (str.length > 1) {

                        if (str != null && str.length > 0) {
                            val strNumber =
                                str.replace("-", "").replace("(", "").replace(")", "")
                                    .replace("+", "").replace(" ", "")

                            if (strNumber.length > 13) {
                                // Longer input is already formatted, so the mask is not applied again
                                return
                            }
                            // The first digit after + always becomes the country code in this
                            // branch. Only the 18- and 19-character branches above widen it.
                            var strCountryCode = "";
                            if (strNumber.length >= 1) {
                                strCountryCode = strNumber.substring(0, 1)
                            }
                            var strThreeDigits = ""
                            if (strNumber.length >= 4) {
                                strThreeDigits = strNumber.substring(1, 4)
                            } else if (strNumber.length > 1 && strNumber.length < 4) {
                                strThreeDigits = strNumber.substring(1, strNumber.length)
                            }
                            var strThreeDigits2 = ""
                            if (strNumber.length >= 7) {
                                strThreeDigits2 = strNumber.substring(4, 7)
                            } else if (strNumber.length > 4 && strNumber.length < 7) {
                                strThreeDigits2 = strNumber.substring(4, strNumber.length)
                            }
                            var strRemainingDigits = ""
                            // The final group takes the digits after index 7.
                            if (strNumber.length >= 10) {
                                strRemainingDigits = strNumber.substring(7, strNumber.length)
                            } else if (strNumber.length > 7 && strNumber.length < 10) {
                                strRemainingDigits = strNumber.substring(7, strNumber.length)
                            }

                            val stringBuffer = StringBuffer()
                            if (strCountryCode != null && strCountryCode.length > 0) {
                                stringBuffer.append("+")
                                stringBuffer.append(strCountryCode)
                                stringBuffer.append(" (")

                            }
                            if (strThreeDigits != null && strThreeDigits.length > 0) {
                                stringBuffer.append(strThreeDigits)

                                // ")-" and the following "-" are written only when the group is
                                // complete, matching the separators that the 15-, 18- and
                                // 19-character branches expect to strip.
                                if (strThreeDigits.length == 3) {
                                    stringBuffer.append(")-")
                                }

                            }
                            if (strThreeDigits2 != null && strThreeDigits2.length > 0) {
                                stringBuffer.append(strThreeDigits2)

                                if (strThreeDigits2.length == 3) {
                                    stringBuffer.append("-")
                                }

                            }
                            if (strRemainingDigits != null && strRemainingDigits.length > 0) {
                                stringBuffer.append(strRemainingDigits)
                            }


                            edit_mobile.removeTextChangedListener(this)
                            edit_mobile.setText(stringBuffer.toString())
                            edit_mobile.setSelection(edit_mobile.text.toString().length)
                            edit_mobile.addTextChangedListener(this)
                        }
                    }
                }
            }
        })
        // When the field loses focus, the number is passed to initSearchAutoPopulate exactly as
        // typed, separators included.
        edit_mobile.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    val num = edit_mobile.text.toString()
                    initSearchAutoPopulate(num)
                }

            }
        })

    }

    /**
     * Routes the clicks registered in initCallback. The two section headers work as an accordion:
     * opening one hides the other, and tapping the open one closes it.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.txt_object -> {
                ObjectClick()
            }
            R.id.txt_vehicle -> {
                VehicleClick()
            }
            R.id.txt_person -> {
                PersonClick()
            }
            R.id.img_back -> {
                onBackPressed()
            }
            // The category fields only display the choice; tapping them opens the spinners that
            // actually hold the lists.
            R.id.edit_category -> {
                sp_category.performClick()
            }
            R.id.edit_subcategory -> {
                sp_subcategory.performClick()
            }
            R.id.txt_lostfound_details -> {
                if (ll_lost_details.isShown()) {
                    ll_lost_details.visibility = View.GONE
                } else {
                    ll_lost_details.visibility = View.VISIBLE
                    ll_address_details.visibility = View.GONE
                }
            }
            // Each photo button passes its own request code into the permission and picker flow,
            // which keeps the two photo slots apart through the result callbacks.
            R.id.txt_rupload -> {
                processPickImage(REQUEST_REPORTEDFEED_IMAGE)
            }
            R.id.txt_reported_by -> {
                if (ll_address_details.isShown()) {
                    ll_address_details.visibility = View.GONE
                } else {
                    ll_lost_details.visibility = View.GONE
                    ll_address_details.visibility = View.VISIBLE
                }
            }

            R.id.txt_lastdatetime -> {
                initLastDate()
            }
            R.id.txt_uploadphoto -> {
                processPickImage(REQUEST_FEED_IMAGE)
            }
            R.id.btn_submit -> {
                processCreate()
            }
            // Setting IsVehicle before Changevehicle runs is required, because the styling reads
            // it.
            R.id.btn2wheeler -> {
                IsVehicle = "2Wheeler"
                Changevehicle()
            }
            R.id.btn4wheeler -> {
                IsVehicle = "4Wheeler"
                Changevehicle()
            }
            // A tap on lbl_name opens the searchable person picker, and a tap on lbl_gender opens
            // the reporter's gender spinner.
            R.id.lbl_name -> {
                edit_firstname.performClick()
            }
            R.id.lbl_gender -> {
                rgenderSpinner.performClick()
            }

        }
    }

    /**
     * Each tab method highlights its own tab, greys the other two, shows only its detail section
     * and sets itemTypeId: 1 object, 2 vehicle, 3 person.
     */
    private fun ObjectClick() {
        layout_object.setBackgroundResource(R.drawable.bg_button_peap_selected)
        txt_object.setTextColor(ContextCompat.getColor(this, R.color.white))
        layout_vehicle.setBackgroundResource(R.drawable.bg_button_peap_unselected)
        txt_vehicle.setTextColor(ContextCompat.getColor(this, R.color.peaps_btn_text_color))
        layout_person.setBackgroundResource(R.drawable.bg_button_peap_unselected)
        txt_person.setTextColor(ContextCompat.getColor(this, R.color.peaps_btn_text_color))
        ll_object_details.visibility = View.VISIBLE
        ll_person_details.visibility = View.GONE
        ll_vehicle_details.visibility = View.GONE
        itemTypeId = 1
    }

    private fun VehicleClick() {
        layout_vehicle.setBackgroundResource(R.drawable.bg_button_peap_selected)
        txt_vehicle.setTextColor(ContextCompat.getColor(this, R.color.white))
        layout_object.setBackgroundResource(R.drawable.bg_button_peap_unselected)
        txt_object.setTextColor(ContextCompat.getColor(this, R.color.peaps_btn_text_color))
        layout_person.setBackgroundResource(R.drawable.bg_button_peap_unselected)
        txt_person.setTextColor(ContextCompat.getColor(this, R.color.peaps_btn_text_color))
        ll_vehicle_details.visibility = View.VISIBLE
        ll_person_details.visibility = View.GONE
        ll_object_details.visibility = View.GONE
        itemTypeId = 2
    }

    private fun PersonClick() {
        layout_person.setBackgroundResource(R.drawable.bg_button_peap_selected)
        txt_person.setTextColor(ContextCompat.getColor(this, R.color.white))
        layout_object.setBackgroundResource(R.drawable.bg_button_peap_unselected)
        txt_object.setTextColor(ContextCompat.getColor(this, R.color.peaps_btn_text_color))
        layout_vehicle.setBackgroundResource(R.drawable.bg_button_peap_unselected)
        txt_vehicle.setTextColor(ContextCompat.getColor(this, R.color.peaps_btn_text_color))
        ll_person_details.visibility = View.VISIBLE
        ll_object_details.visibility = View.GONE
        ll_vehicle_details.visibility = View.GONE
        itemTypeId = 3
    }

    /**
     * Back asks for confirmation first; only Yes finishes the activity, and No just closes the
     * dialog.
     */
    override fun onBackPressed() {
        exitByBackKey()
    }

    protected fun exitByBackKey() {
        val alertbox: AlertDialog = AlertDialog.Builder(this)
            .setMessage("Do you want to exit?")
            .setPositiveButton(
                "Yes"
            ) { arg0, arg1 -> finish() }
            .setNegativeButton("No") { arg0, arg1 ->
            }.show()
    }

    /**
     * Rebuilds the category list with the "Select Category" placeholder at index 0, then
     * reattaches the spinner adapter and listener.
     */
    override fun Categorylist(categorylist: ArrayList<CommonDropDown>) {
        CategoryList.clear()
        CategoryList.add(CommonDropDown(0, "Select Category", ""))
        CategoryList.addAll(categorylist)
        initSpinnerCategory()
    }

    private fun initSpinnerCategory() {
        sp_category.setAdapter(context?.let { TodoListDropdownAdapter(it, CategoryList) })
        if (sp_category != null)
            sp_category.onItemSelectedListener =
            object : OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // The spinner position indexes CategoryList directly because the placeholder
                    // sits in both the adapter and the list at index 0.
                    Categorid = CategoryList.get(i).id
                    mSpinnerCatName = CategoryList.get(i).displayName
                    // Choosing the placeholder clears the category text and calls
                    // initSubcategorydata(0), which makes no request. Any other choice shows its
                    // name and requests that category's subcategories.
                    if (CategoryList.get(i).displayName != "Select Category") {
                        edit_category.setText(mSpinnerCatName)
                        initSubcategorydata(Categorid)
                    } else {
                        edit_category.setText("")
                        initSubcategorydata(0)
                    }

                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
    }

    /**
     * A catid of 0 means no category, so no subcategory request is made. Any other id is sent as a
     * string.
     */
    private fun initSubcategorydata(catid: Int?) {
        if (catid != 0)
            lostAndFoundServices!!.getDropDownSubCatList(this, Progress_bar, catid.toString())
    }

    /**
     * Uses the same layout as Categorylist, with the placeholder at id 0 first, so picking it
     * gives a SubCategorid of 0.
     */
    override fun SubCategorylist(subcategorylist: ArrayList<CommonDropDown>) {
        SubCategoryList.clear()
        SubCategoryList.add(CommonDropDown(0, "Select SubCategory", ""))
        SubCategoryList.addAll(subcategorylist)
        initSpinnerSubCategory()
    }

    private fun initSpinnerSubCategory() {
        if (sp_subcategory != null)
            sp_subcategory.setAdapter(context?.let { TodoListDropdownAdapter(it, SubCategoryList) })
        if (sp_subcategory != null) sp_subcategory.onItemSelectedListener = object :
            OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                SubCategorid = SubCategoryList.get(i).id
                mSpinnerSubCatName = SubCategoryList.get(i).displayName
                // An id of 0 means the placeholder, so the subcategory text is cleared instead of
                // showing "Select SubCategory".
                if (SubCategorid != 0) {
                    edit_subcategory.setText(mSpinnerSubCatName)
                } else {
                    edit_subcategory.setText("")
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    private fun initSpinnerEmployee() {
        if (sp_employee != null)
            sp_employee.setAdapter(context?.let { TodoListDropdownAdapter(it, EmployeeList) })
        if (sp_employee != null) sp_employee.onItemSelectedListener =
            object : OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // Stores the chosen employee. An id of 0 from the placeholder makes
                    // processCreate send the current user as PersonDetailId for a Staff report.
                    Employeeid = EmployeeList.get(i).id
                    mSpinnerEmployee = EmployeeList.get(i).displayName

                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
    }

    /**
     * Styles the vehicle buttons from IsVehicle: the chosen one gets white text on alert_send_bg,
     * and the other gets the non-medical colours. It reads context!!, so it must run after
     * onCreate.
     */
    private fun Changevehicle() {
        if (IsVehicle == "2Wheeler") {
            btn2wheeler.setTextColor(ContextCompat.getColor(context!!, R.color.white))
            btn2wheeler.setBackgroundColor(ContextCompat.getColor(context!!, R.color.alert_send_bg))
            btn4wheeler.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.non_medical_text_color
                )
            )
            btn4wheeler.setBackgroundColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.non_medical_background
                )
            )
        } else {
            btn4wheeler.setTextColor(ContextCompat.getColor(context!!, R.color.white))
            btn4wheeler.setBackgroundColor(ContextCompat.getColor(context!!, R.color.alert_send_bg))
            btn2wheeler.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.non_medical_text_color
                )
            )
            btn2wheeler.setBackgroundColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.non_medical_background
                )
            )
        }
    }

    /**
     * Copies each entry's display name into a plain ArrayAdapter in list order, so a spinner
     * position matches an index in itemList. The spinner is unwrapped with !!.
     */
    private fun setSpinnerAdapter(spinner: Spinner?, itemList: ArrayList<KeyValueEntityGroup>) {
        val adapterDropDown = ArrayList<String>()
        for (i in itemList.indices) {
            adapterDropDown.add(itemList[i].displayName.toString())
        }
        val spinnerArrayAdapter =
            ArrayAdapter(
                this, R.layout.custom_spinner_item,
                R.id.custom_spinner_item, adapterDropDown
            )
        spinner!!.adapter = spinnerArrayAdapter
    }

    /**
     * Rebuilds the employee list with the "Select Employee" placeholder, id 0, at index 0.
     */
    override fun getInternalEmployee(empList: ArrayList<CommonDropDown>) {
        EmployeeList.clear()
        EmployeeList.add(CommonDropDown(0, "Select Employee", ""))
        EmployeeList.addAll(empList)
        initSpinnerEmployee()
    }

    /**
     * Opens a date picker and turns the pick into MM/dd/yyyy, then into Utils.sformat, then chains
     * to the time picker. The picker's month is 0-based, so it is incremented: month index 2 with
     * day 15 gives "03/15/" followed by the year.
     */
    private fun initLastDate() {
        var ITS_PAST_DATE: DatePickerDialog? = null
        ITS_PAST_DATE = context?.let {
            DatePickerDialog(it, DatePickerDialog.OnDateSetListener { view, years, mnths, dates ->
                duedate = if (mnths > 9 && dates > 9) {
                    (mnths + 1).toString() + "/" + dates + "/" + years
                } else if (mnths < 9 && dates > 9) {
                    "0" + (mnths + 1) + "/" + dates + "/" + years
                } else if (mnths < 9 && dates < 9) {
                    "0" + (mnths + 1) + "/" + "0" + dates + "/" + years
                } else if (mnths > 9 && dates < 9) {
                    (mnths + 1).toString() + "/" + "0" + dates + "/" + years
                } else {
                    "0" + (mnths + 1) + "/" + "0" + dates + "/" + years
                }
                val formatd = SimpleDateFormat(
                    "MM/dd/yyyy", Locale.getDefault()
                )
                val datenow: Date
                try {
                    // If parsing fails, duedate keeps the MM/dd/yyyy text and the time picker
                    // still opens.
                    datenow = formatd.parse(duedate)
                    val formatdsf =
                        SimpleDateFormat(
                            Utils.sformat, Locale.getDefault()
                        )
                    duedate = formatdsf.format(datenow)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // Time selection follows the date, so txt_lastdatetime is only written once both
                // parts are known.
                tiemPicker()
            }, year, month, day)
        }

        // Days after today cannot be picked. A future time on today is caught by the time picker's
        // check.
        ITS_PAST_DATE!!.getDatePicker().setMaxDate(System.currentTimeMillis());
        ITS_PAST_DATE!!.show()
    }

    var mHour = 0
    var mMinute = 0

    /**
     * Opens a time picker at the current hour and minute. The chosen time is formatted with
     * Utils.tformat, joined to duedate and parsed back with both formats together. A result later
     * than now is rejected with a field error and a toast; otherwise the joined text fills
     * txt_lastdatetime.
     */
    private fun tiemPicker() {
        var is24HourFormat = true
        // The picker uses 12-hour mode only when Utils.time is "12"; any other value keeps it in
        // 24-hour mode.
        if (Utils.time == "12") is24HourFormat = false
        val c = Calendar.getInstance()
        mHour = c[Calendar.HOUR_OF_DAY]
        mMinute = c[Calendar.MINUTE]
        val timePickerDialog = TimePickerDialog(
            context, { view, hourOfDay, minute ->
                val cal = Calendar.getInstance()
                cal[Calendar.HOUR_OF_DAY] = hourOfDay
                cal[Calendar.MINUTE] = minute
                val format = SimpleDateFormat(Utils.tformat)
                val fromTime = format.format(cal.time)
                // Parsing the joined text back is what allows the date and time to be compared
                // with the current clock.
                val datetiem = "$duedate $fromTime"
                val sdf =
                    SimpleDateFormat(
                        Utils.sformat + " " +
                                Utils.tformat, Locale.getDefault()
                    )
                var ITS_FUTURE_Time: Date?
                try {
                    ITS_FUTURE_Time = sdf.parse(datetiem)
                    if (ITS_FUTURE_Time!!.getTime() > System.currentTimeMillis()) {
                        Validator.isValidationEditext(txt_lastdatetime, lblLastSeenDate,"Future time not accepted")
                       ToastBuilder.build(context, "Future time not accepted");
                    } else {
                        txt_lastdatetime.setText(String.format("%s %s", duedate, fromTime))
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            },
            mHour,
            mMinute,
            is24HourFormat
        )
        timePickerDialog.show()
    }

    /**
     * Below API 33 the check covers the camera plus the legacy storage permissions; from API 33 it
     * covers the camera plus the three media read permissions. If any is missing, the set from
     * Permissions.permissions() is requested under requestCode.
     */
    private fun processPickImage(requestCode: Int) {
        if (Build.VERSION.SDK_INT < 33) {
            if (hasStoragePermission())
                pickImage(requestCode)
            else
                requestStoragePermission(requestCode)
        } else {
            if (hasLatestStoragePermission())
                pickImage(requestCode)
            else
                requestStoragePermission(requestCode)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the two photo codes resume here. Only the first grant result is checked: if it is
        // granted, the picker opens for the slot carried in requestCode; otherwise a toast is
        // shown.
        if (requestCode == REQUEST_FEED_IMAGE || requestCode == REQUEST_REPORTEDFEED_IMAGE) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage(requestCode)
            } else {
                ToastBuilder.build(context as Activity, "You can not upload the file now!");
            }
        }
    }

    /**
     * Returns true only when context is set and camera, read storage and write storage are all
     * granted.
     */
    private fun hasStoragePermission(): Boolean {
        return (context != null && (ActivityCompat.checkSelfPermission(
            context!!,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED)
                && ActivityCompat.checkSelfPermission(
            context as Activity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
            context as Activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Returns true only when context is set and camera, video, image and audio read permissions
     * are all granted.
     */
    private fun hasLatestStoragePermission(): Boolean {
        return context != null && (ActivityCompat.checkSelfPermission(
            context!!,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED)
                && ActivityCompat.checkSelfPermission(
            context as Activity,
            Manifest.permission.READ_MEDIA_VIDEO
        ) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
            context as Activity,
            Manifest.permission.READ_MEDIA_IMAGES
        ) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
            context as Activity,
            Manifest.permission.READ_MEDIA_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestStoragePermission(requestCode: Int) {
        ActivityCompat.requestPermissions(
            context as Activity,
            Permissions.permissions(),
            requestCode
        )
    }

    /**
     * Sets EasyImage's folder name to the app name, then opens the camera and gallery chooser.
     * requestCode is passed as the type that comes back in onImagesPicked.
     */
    private fun pickImage(requestCode: Int) {
        if (context != null) {
            EasyImage.configuration(context!!)
                .setImagesFolderName(getString(R.string.app_name))
        }
        EasyImage.openChooserWithGallery(this, "Select Image", requestCode)
    }

    /**
     * Passes the result to EasyImage. Only the first picked file is kept, while the label counts
     * all picked files. Type 4 fills the item photo; any other type fills the reporter photo and
     * also shows it in the preview.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, object :
            DefaultCallback() {
            override fun onImagesPicked(
                imageFiles: List<File>,
                source: EasyImage.ImageSource,
                type: Int
            ) {

                if (type == REQUEST_FEED_IMAGE) {
                    mImagePath = imageFiles[0].path
                    file = File(mImagePath!!)
                    edituploadphoto.text = imageFiles.size.toString() + " File Added"
                } else {
                    mRImagePath = imageFiles[0].path
                    rFile = File(mRImagePath)
                    edituploadproof.text = imageFiles.size.toString() + " File Added"
                    displayImage(mRImagePath)
                }
            }
        })
    }

    /**
     * Makes the preview visible and loads the file path into it with Glide.
     */
    private fun displayImage(mImagePath: String) {
        img_selected.visibility = View.VISIBLE
        Glide.with(this).load(mImagePath).into(img_selected)
    }

    /**
     * Runs the checks in order: title, date, then the fields of the current tab, then mobile,
     * mobile length, first name and last name for a Person reporter. Objects check the category;
     * vehicles check number, model, manufacturer and colour; persons check name, age and gender.
     * The first failing check ends the chain through an empty branch.
     */
    private fun isValidation(): Boolean {
        if (!isValidationEditext(edit_title, lblTitle, "Please Enter Title")) {
        } else if (!isValidationEditext(txt_lastdatetime, lblLastSeenDate, "Please Select Date")) {
        } else if (itemTypeId == 1 && !isValidationSpinner(
                edit_category,
                lblCategory,
                mSpinnerCatName ?: "Select Category"
            )
        ) {

        } else if (itemTypeId == 2 && !isValidationEditext(
                edit_vechiclenum,
                lblvehicle,
                "Please Enter Vehicle Number"
            )
        ) {

        } else if (itemTypeId == 2 && !isValidationEditext(
                edit_vechiclemodel,
                lblvehiclemodel,
                "Please Enter Model"
            )
        ) {

        } else if (itemTypeId == 2 && !isValidationEditext(
                edit_vechicleManufacturer,
                lblvehiclemanu,
                "Please Enter Manufacturer"
            )
        ) {

        } else if (itemTypeId == 2 && !isValidationEditext(
                edit_colour,
                lblColor,
                "Please Enter Colour"
            )
        ) {

        } else if (itemTypeId == 3 && !isValidationEditext(
                edit_person_name,
                lblPerson,
                "Please Enter Name"
            )
        ) {
        } else if (itemTypeId == 3 && !isValidationCountEditext(
                edit_age,
                lblAge,
                "Please Enter Valid Age"
            )
        ) {

        } else if (itemTypeId == 3 && (genderSpinner == null || !isValidationSpinnerGender(genderSpinner, IsGender!!))) {

        } else if (itemTypeId != 1 && itemTypeId != 2 && itemTypeId != 3) {

        } else if (IsReported == "Person" && !isValidationEditext(
                edit_mobile,
                lblMobile,
                "Please Enter Mobile Number"
            )
        ) {

        } else if (IsReported == "Person" && !isValidationEditextLength(
                edit_mobile,
                lblMobile,
                "Please Enter Valid Mobile Number"
            )
        ) {
        } else if (IsReported == "Person" && !isValidationEditext(
                lbl_name,
                lblName, "Please Enter  First Name"
            )
        ) {
        } else if (IsReported == "Person" && !isValidationEditext(
                edit_lastname,
                lblLastName,
                "Please Enter  Last Name"
            )
        ) {

        } else if (IsReported == "Staff") {
            // A Staff reporter has no reporter checks, so reaching this branch means every check
            // for the item has passed.
            return true
        } else if (IsReported == "Person") {
            return true
        }

        // Reached only after a failure. The checks for the current tab and reporter run again
        // without stopping at the first failure, so every field gets its own result.
        if (!isValidationEditext(edit_title, lblTitle, "Please Enter Title")) {
        }
        if (itemTypeId == 1) {
            isValidationSpinner(edit_category, lblCategory, mSpinnerCatName ?: "Select Category")
        } else if (itemTypeId == 2) {
            isValidationEditext(edit_vechiclenum, lblvehicle, "Please Enter Vehicle Number")
            isValidationEditext(edit_vechiclemodel, lblvehiclemodel, "Please Enter Model")
            isValidationEditext(
                edit_vechicleManufacturer,
                lblvehiclemanu,
                "Please Enter Manufacturer"
            )
            isValidationEditext(edit_colour, lblColor, "Please Enter Colour")
        } else if (itemTypeId == 3) {
            isValidationEditext(edit_person_name, lblPerson, "Please Enter Name")
            isValidationSpinnerGender(genderSpinner, IsGender!!)
            isValidationCountEditext(edit_age, lblAge, "Please Enter Valid Age")
        }
        if (IsReported == "Person") {

            isValidationEditext(edit_mobile, lblMobile, "Please Enter Mobile Number")
            isValidationEditextLength(edit_mobile, lblMobile, "Please Enter Valid Mobile Number")
            isValidationEditext(lbl_name, lblName, "Please Enter  First Name")
            isValidationEditext(edit_lastname, lblLastName, "Please Enter  Last Name")

        }
        // The date message follows the mode: the last-seen wording for lost items and the
        // found-date wording for found items. Only found items also check the token.
        if (isLost!!) {
            isValidationEditext(txt_lastdatetime, lblLastSeenDate, "Please Select Last Seen Date")
        } else {
            isValidationEditext(txt_lastdatetime, lblLastSeenDate, "Please Select Found Date")
            isValidationEditext(
                edit_token,
                "Please Enter Token"
            )
        }
        // Both sections are expanded so every checked field is visible; false then blocks the
        // submit.
        ll_address_details.visibility = View.VISIBLE
        ll_lost_details.visibility = View.VISIBLE
        return false
    }

    /**
     * Builds and sends the multipart form once isValidation passes. Shared parts go first, then
     * one block per tab in which the other tabs' fields are sent as "" or "0". Lost or found
     * fields come next, then the optional photos, then the reporter block.
     */
    private fun processCreate() {
        if (isValidation()) {
            var ReportedPhoneNo = edit_mobile.text.toString()
            var gender: Int? = IsRGender
            // Strips the mask so only digits are sent; for example, "+1 (234)-567-8901" becomes
            // "12345678901".
            val phoneno: String? = if (edit_mobile.text != null) {
                ReportedPhoneNo.replace("+", "").replace("-", "").replace("(", "")
                    .replace(")", "").replace(" ", "")
            } else {
                ReportedPhoneNo
            }
            val ReportedName = lbl_name.text.toString()
            val ReportedLastName = edit_lastname.text.toString()
            val ReportedAddress1 = edit_Address1.text.toString()
            val ReportedAddress2 = edit_Address2.text.toString()
            val ReportedCountry = selectedCountry
            val ReportedState = selectedState
            val ReportedCity = selectedCity
            val ProofType = edit_prooftype.text.toString()
            val ProofId = edit_proofId.text.toString()
            val Title = edit_title.text.toString()
            val CategoryId = Categorid
            val SubCategoryId = SubCategorid
            val LastSeenLocation = edit_lastlocation.text.toString()
            val LastSeenTime = txt_lastdatetime.text.toString()
            // edit_colour feeds ObjectColour, VehicleColor or PersonColour, depending on the tab.
            val Colour = edit_colour.text.toString()
            val IDMark1 = edit_identification1.text.toString()
            val IDMark2 = edit_identification2.text.toString()
            val IDMark3 = edit_identification3.text.toString()
            val Description = edit_description.text.toString()
            val Token = edit_token.text.toString()
            val VehicleType = IsVehicle
            val vehicleno = edit_vechiclenum.text.toString()
            val vehiclemodel = edit_vechiclemodel.text.toString()
            val vehiclemanu = edit_vechicleManufacturer.text.toString()
            val ObjectDescription = edit_description.text.toString()
            val PersonName = edit_person_name.text.toString()
            val PersonAge = edit_age.text.toString()
            val PersonEyeColour = edit_eyecolour.text.toString()
            val PersonHairColour = edit_haircolour.text.toString()
            val PersonLocation = edit_wherefrom.text.toString()
            // An empty weight or height is sent as "0". Both are added only for person items.
            val Weight =
                if (edit_kg.text.toString().length == 0) "0" else edit_kg.text.toString()
            val Height =
                if (edit_cm.text.toString().length == 0) "0" else edit_cm.text.toString()

            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)


            // The Id is sent as "0", together with the title, identification marks and description
            // that all item types share.
            builder.addFormDataPart("Id", "0")
                .addFormDataPart("ItemTypeId", itemTypeId.toString())
                .addFormDataPart("Title", Title)
                .addFormDataPart("IdentificationMark1", IDMark1)
                .addFormDataPart("IdentificationMark2", IDMark2)
                .addFormDataPart("IdentificationMark3", IDMark3)
                .addFormDataPart("Description", Description)

            // The category and subcategory ids are sent only for objects, where the placeholder's
            // 0 can still appear as SubCategoryId. Vehicles and persons always send "0" for both.
            if (itemTypeId == 1) {
                builder.addFormDataPart("ObjectColour", Colour)
                    .addFormDataPart("CategoryId", CategoryId.toString())
                    .addFormDataPart("SubCategoryId", SubCategoryId.toString())
                    .addFormDataPart("PersonColour", "")
                    .addFormDataPart("VehicleType", "")
                    .addFormDataPart("VehicleNumber", "")
                    .addFormDataPart("VehicleColor", "")
                    .addFormDataPart("VehicleManufacturer", "")
                    .addFormDataPart("VehicleModel", "")
                    .addFormDataPart("PersonName", "")
                    .addFormDataPart("Gender", "0")
                    .addFormDataPart("Age", "")
                    .addFormDataPart("EyeColor", "")
                    .addFormDataPart("HairColor", "")
                    .addFormDataPart("PersonLocation", "")
            } else if (itemTypeId == 2) {
                builder.addFormDataPart("ObjectColour", "")
                    .addFormDataPart("CategoryId", "0")
                    .addFormDataPart("SubCategoryId", "0")
                    .addFormDataPart("PersonColour", "")
                    .addFormDataPart("VehicleType", VehicleType!!)
                    .addFormDataPart("VehicleNumber", vehicleno)
                    .addFormDataPart("VehicleColor", Colour)
                    .addFormDataPart("VehicleManufacturer", vehiclemanu)
                    .addFormDataPart("VehicleModel", vehiclemodel)
                    .addFormDataPart("PersonName", "")
                    .addFormDataPart("Gender", "0")
                    .addFormDataPart("Age", "")
                    .addFormDataPart("EyeColor", "")
                    .addFormDataPart("HairColor", "")
                    .addFormDataPart("PersonLocation", "")
            } else if (itemTypeId == 3) {
                // Only person items send IsGender, unwrapped with !!, along with Height and
                // Weight.
                builder.addFormDataPart("ObjectColour", "")
                    .addFormDataPart("CategoryId", "0")
                    .addFormDataPart("SubCategoryId", "0")
                    .addFormDataPart("PersonColour", Colour)
                    .addFormDataPart("VehicleType", "")
                    .addFormDataPart("VehicleNumber", "")
                    .addFormDataPart("VehicleColor", "")
                    .addFormDataPart("VehicleManufacturer", "")
                    .addFormDataPart("VehicleModel", "")
                    .addFormDataPart("PersonName", PersonName)
                    .addFormDataPart("Gender", IsGender!!.toString())
                    .addFormDataPart("Age", PersonAge)
                    .addFormDataPart("EyeColor", PersonEyeColour)
                    .addFormDataPart("HairColor", PersonHairColour)
                    .addFormDataPart("PersonLocation", PersonLocation)
                    .addFormDataPart("Height", Height)
                    .addFormDataPart("Weight", Weight)
            }
            // The location and date-time fields go out as LastSeen* for a lost item and as Found*
            // for a found item, with the other pair left empty. QueryType and IsFound follow the
            // mode, and Token is filled only for found items. Utils.getRelativeTimeLost converts
            // the displayed date-time text before it is sent.
            if (isLost == true) {
                builder.addFormDataPart("FoundLocation", "")
                    .addFormDataPart("FoundDatetime", "")
                    .addFormDataPart("QueryType", "Lost")
                    .addFormDataPart("Token", "")
                    .addFormDataPart("IsLost", isLost.toString())
                    .addFormDataPart("IsFound", "false")
                    .addFormDataPart("IsReturn", "false")
                    .addFormDataPart(
                        "LastSeenLocation",
                        LastSeenLocation
                    )
                    .addFormDataPart(
                        "LastSeenDateTime", Utils.getRelativeTimeLost(
                            LastSeenTime
                        )
                    )
            } else {
                builder.addFormDataPart("LastSeenLocation", "")
                    .addFormDataPart("LastSeenDateTime", "")
                    .addFormDataPart("QueryType", "Found")
                    .addFormDataPart("Token", Token)
                    .addFormDataPart("IsLost", isLost.toString())
                    .addFormDataPart("IsFound", "true")
                    .addFormDataPart("IsReturn", "false")
                    .addFormDataPart(
                        "FoundLocation",
                        LastSeenLocation
                    )
                    .addFormDataPart(
                        "FoundDatetime", Utils.getRelativeTimeLost(
                            LastSeenTime
                        )
                    )
            }

            // Each photo is sent as two parts, a name part and a file part, both named with the
            // same Utils.getCurrentDateTime11() prefix. The media type comes from
            // contentResolver.getType on the file Uri and is omitted when that returns null. An
            // exception here is logged, and the request is still sent.
            try {
                // The item photo needs a non-empty path and a file; both are set together when an
                // item image is picked.
                if (mImagePath != null && mImagePath != "" && file != null) {
                    val reqFile: RequestBody =
                        file!!.asRequestBody(contentResolver.getType(Uri.fromFile(file))?.toMediaTypeOrNull())
                    builder.addFormDataPart(
                        "Photo",
                        Utils.getCurrentDateTime11() + file!!.name
                    )
                        .addFormDataPart(
                            "photoFile",
                            Utils.getCurrentDateTime11() + file!!.name,
                            reqFile
                        )
                }
                // rFile is assigned only after a reporter image is picked, so it decides whether
                // the reporter photo is attached.
                if (mRImagePath != null && rFile != null) {
                    val reqFile2: RequestBody =
                        rFile!!.asRequestBody(contentResolver.getType(Uri.fromFile(rFile))?.toMediaTypeOrNull())
                    builder.addFormDataPart("PeoplePhoto", Utils.getCurrentDateTime11() + rFile!!.name)
                        .addFormDataPart(
                            "peoplePhotoFile",
                            Utils.getCurrentDateTime11() + rFile!!.name,
                            reqFile2
                        )
                }
            } catch (e: java.lang.Exception) {
                Log.e("Exception", "Lost and found file upload")
            }
            // A Person reporter sends contact and ID details with ReportedByType 2 and
            // personDetailId. EmployeeReportedTo and OrganizationId come from the stored
            // preferences.
            if (IsReported == "Person") {
                builder.addFormDataPart("ReportedBy", "0")
                    .addFormDataPart("ReturnedTo", "0")
                    .addFormDataPart("EmployeeReportedTo", myPreference!!.userId!!)
                    .addFormDataPart("FirstName", ReportedName)
                    .addFormDataPart("LastName", ReportedLastName)
                    .addFormDataPart("Address1", ReportedAddress1)
                    .addFormDataPart("Address2", ReportedAddress2)
                    .addFormDataPart("MobileNumber", phoneno.toString())
                    .addFormDataPart("PeopleGender", gender!!.toString())
                    .addFormDataPart("City", ReportedCity!!)
                    .addFormDataPart("State", ReportedState!!)
                    .addFormDataPart("Country", ReportedCountry!!)
                    .addFormDataPart("IDProofType", ProofType)
                    .addFormDataPart("IDProofNo", ProofId)
                    .addFormDataPart("OrganizationId", myPreference!!.organisationalId!!)
                    .addFormDataPart("PersonDetailId", personDetailId.toString())
                    .addFormDataPart("ReportedByType", "2")

            } else {
                // A Staff report sends the chosen employee as PersonDetailId, or the current user
                // when Employeeid is 0, with ReportedByType 1.
                if (Employeeid != 0)
                    builder.addFormDataPart("PersonDetailId", Employeeid.toString())
                else
                    builder.addFormDataPart("PersonDetailId", myPreference!!.userId!!)
                builder.addFormDataPart("OrganizationId", myPreference!!.organisationalId!!)
                    .addFormDataPart("ReportedBy", "0")
                    .addFormDataPart("ReturnedTo", "0")
                    .addFormDataPart("EmployeeReportedTo", myPreference!!.userId!!)
                    .addFormDataPart("ReportedByType", "1")

            }
            val requestBody = builder.build()
            lostAndFoundServices!!.CreateLostAndFound(requestBody, Progress_bar, btn_submit)
            // Submit is hidden once the request is handed to the service, which also receives the
            // button and the progress bar.
            btn_submit.visibility = View.GONE;
        } else {
            // This branch opens both sections again after isValidation has already returned false.
            ll_lost_details.visibility = View.VISIBLE
            ll_address_details.visibility = View.VISIBLE
        }

    }

    /**
     * Fills the reporter fields from a lookup result. Every entry is written in turn, so with
     * several entries the last entry's values remain. An empty result clears the fields and resets
     * personDetailId to 0.
     */
    override fun LostFoundListing(lostFoundListing: ArrayList<LostFoundListing>) {
        if (lostFoundListing.size > 0) {
            for (item in lostFoundListing) {
                lbl_name.setText(item.firstName)
                edit_lastname.setText(item.lastName)
                edit_Address1.setText(item.address1)
                edit_Address2.setText(item.address2)
                // A missing state, city or country falls back to its placeholder label.
                stateId = if (item.state != null) item.state
                    .toString() else "Select State"
                cityId = if (item.city != null) item.city
                    .toString() else "Select City"
                countryId = if (item.country != null) item.country
                    .toString() else "Select Country"
                edit_proofId.setText(item.idProofNo)
                edit_prooftype.setText(item.idProofType)
                // Chooses the photo source. With no photo name and no base URL, the placeholder
                // image is shown. A .jpg, .jpeg or .png name with a base URL loads the base plus
                // the name, with spaces encoded as %20, and falls back to a fixed storage
                // location. Any other non-empty name loads from that fixed location.
                if (item.peoplePhoto
                        .isNullOrEmpty() && item.imageLostandFoundBaseUrl.isNullOrEmpty()
                ) {
                    img_selected.setImageResource(R.drawable.noimage)
                } else if (!item.peoplePhoto.isNullOrEmpty() && (item.peoplePhoto!!
                        .contains(".jpg") || item.peoplePhoto!!
                        .contains(".jpeg") || item.peoplePhoto!!.contains(".png")) && !item.imageLostandFoundBaseUrl
                        .isNullOrEmpty()
                ) {
                    Glide.with(this)
                        .load(
                            item.imageLostandFoundBaseUrl + item.peoplePhoto
                                .replace(" ", "%20")
                        )
                        .error(
                            "https://storage.example/lostandfound/" + item.peoplePhoto
                                .replace(" ", "%20")
                        )
                        .into(img_selected)
                    img_selected.visibility = View.VISIBLE;
                } else if (!item.peoplePhoto.isNullOrEmpty()) {
                    Glide.with(this)
                        .load("https://storage.example/lostandfound/" + item.peoplePhoto)
                        .into(
                            img_selected
                        )
                    img_selected.visibility = View.VISIBLE;
                } else {
                    img_selected.setImageResource(R.drawable.noimage)
                }
                personDetailId = item.personDetailId
                // An empty gender becomes 0; otherwise the text is parsed as the reporter's gender
                // code.
                if (item.peopleGender.isNullOrEmpty()) {
                    IsRGender = 0
                } else {
                    IsRGender = Integer.parseInt(item.peopleGender)
                }
            }
        } else {
            personDetailId = 0
            lbl_name.setText("")
            edit_lastname.setText("")
            edit_Address1.setText("")
            edit_Address2.setText("")
            edit_proofId.setText("")
            edit_prooftype.setText("")
        }
    }

    override fun PersonCharityList(personcharityList: ArrayList<ReturnDetails>) {
        personCharityList = personcharityList
        // Only entries with returnerType 0 and a name reach the picker. The full list is kept
        // separately in personCharityList.
        personList =
            personcharityList.filter { it.returnerType == 0 && !it.peopleName.isNullOrEmpty() }
        setSpinnerAdapter()
    }

    /**
     * Builds the picker items: a Select entry with id -1, then one item per personList entry, so
     * picker position n maps to personList[n - 1].
     */
    private fun setSpinnerAdapter() {
        mpersonList = ArrayList()
        val keyPairBoolData = KeyPairBoolData()
        keyPairBoolData.setId(-1)
        keyPairBoolData.setName("Select")
        keyPairBoolData.setSelected(false)

        mpersonList!!.add(keyPairBoolData)
        for (i in personList!!.indices) {
            val keyPair = KeyPairBoolData()
            keyPair.setId(personList!![i].id!!.toLong())
            keyPair.setName(personList!![i].peopleName)
            keyPair.setSelected(false)
            mpersonList!!.add(keyPair)

        }
        // Search is turned on so the picker can be filtered, along with the picker's add-to-list
        // option.
        edit_firstname.setSearchEnabled(true)
        edit_firstname.setAddtoListEnabled(true)
        edit_firstname.setItems(
            mpersonList,
            object : SingleSpinnerListener {


                override fun onItemsSelected(selectedItem: KeyPairBoolData) {

                    if (mpersonList != null && mpersonList!!.size > 0) {
                        // The position is found by looking the picked item up in mpersonList,
                        // which has the same order as the picker items.
                        var position = mpersonList!!.indexOf(selectedItem)

                        // Position 0 is the Select entry: it clears the reporter fields and sets
                        // personDetailId to -1.
                        if (position == 0) {
                            personDetailId = -1
                            lbl_name.setText("")
                            edit_Address1.setText("")
                            edit_Address2.setText("")
                            edit_mobile.setText("");
                            edit_proofId.setText("")
                            edit_prooftype.setText("")
                        } else if (position <= personList!!.size) {
                            // The first entry is the "Select" placeholder, so the person list is offset by one
                            personDetailId = personList!![position - 1].id
                            // Each field takes the person's value, or "" when that value is null
                            // or empty, so a previous person's details never stay behind.
                            lbl_name.setText(personList!![position - 1].peopleName)
                            if (personList!![position - 1].address1
                                    .isNullOrEmpty()
                            ) {
                                edit_Address1.setText("")
                            } else {
                                edit_Address1.setText(personList!![position - 1].address1)
                            }
                            if (personList!![position - 1].address2
                                    .isNullOrEmpty()
                            ) {
                                edit_Address2.setText("")
                            } else {
                                edit_Address2.setText(personList!![position - 1].address2)
                            }
                            if (personList!![position - 1].mobileNumber
                                    .isNullOrEmpty()
                            ) {
                                edit_mobile.setText("");
                            } else {
                                edit_mobile.setText(personList!![position - 1].mobileNumber);
                            }
                            if (personList!![position - 1].idProofNo
                                    .isNullOrEmpty()
                            ) {

                                edit_proofId.setText("")
                            } else {
                                edit_proofId.setText(personList!![position - 1].idProofNo)
                            }
                            if (personList!![position - 1].idProofType
                                    .isNullOrEmpty()
                            ) {
                                edit_prooftype.setText("")
                            } else {
                                edit_prooftype.setText(personList!![position - 1].idProofType)
                            }
                            // Both upload views are hidden once a known person is picked.
                            lt_upload.visibility =  View.GONE
                            ft_upload.visibility = View.GONE
                            // A missing gender or "0" leaves the label empty. Codes "1" to "4" map
                            // to the same labels the reporter gender spinner uses.
                            if (personList!![position - 1].peopleGender.isNullOrEmpty()) {
                                lbl_gender.setText("")
                            } else if (personList!![position - 1].peopleGender == "0") {
                                lbl_gender.setText("")
                            } else {
                                try {
                                    when (personList!![position - 1].peopleGender) {
                                        "1" -> lbl_gender.setText("Male")
                                        "2" -> lbl_gender.setText("Female")
                                        "3" -> lbl_gender.setText("Non-Binary")
                                        "4" -> lbl_gender.setText("Prefer Not To Say")
                                    }
                                    // A code that does not parse leaves the current IsRGender as
                                    // it is.
                                    IsRGender =
                                        Integer.parseInt(personList!![position - 1].peopleGender)
                                } catch (e: Exception) {

                                }
                            }

                        } else {
                            // For a position past the end of personList, the id and name come from
                            // the picker item itself.
                            personDetailId = Integer.parseInt(mpersonList!![position].id.toString())
                            lbl_name.setText(mpersonList!![position].getName())
                        }
                    }
                }

                override fun onClear() {
                }
            })

    }

    /**
     * Starts the lookup for the given number, passing Progress_bar1 and this activity as the
     * callback.
     */
    override fun initSearchAutoPopulate(number: String) {
        lostAndFoundServices!!.getSearchItemList(this, Progress_bar1, number)
    }

    /**
     * Switches between Staff and Person reporting when a toggle button becomes checked; uncheck
     * events and other groups are ignored. Staff shows the employee picker and hides the address
     * block, and Person does the reverse.
     */
    override fun onButtonChecked(
        group: MaterialButtonToggleGroup,
        checkedId: Int,
        isChecked: Boolean
    ) {
        if (group == reported_type) {
            if (checkedId == R.id.btn_staff && isChecked) {
                IsReported = "Staff"
                frlost_address.visibility = View.GONE
                  ll_employee_details.visibility = View.VISIBLE
            }else if (checkedId == R.id.btn_person && isChecked) {
                IsReported = "Person"
                 frlost_address.visibility = View.VISIBLE
                 ll_employee_details.visibility = View.GONE
            }

        }
    }

    private fun ChangeMaleAndFemale(isPerson:Boolean) {

    }
}
