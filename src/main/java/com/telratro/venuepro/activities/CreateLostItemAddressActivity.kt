/*
 * Collects the details of whoever a found or lost item is returned to, either a person or a
 * charity, and posts them together with the id from the launching intent. onCreate reads that id,
 * creates LostAndFoundServices and asks it for the person and charity dropdown; that list comes
 * back through PersonCharityList, which splits it by returnerType into personList and charityList.
 * The toggle group sets IsReturned and returnerType, shows the fields for that mode and calls
 * setSpinnerAdapter, which fills the matching searchable spinner; picking an entry copies the
 * stored record into the form and records personDetailId. A TextWatcher rewrites the mobile field
 * as a phone number on every edit, and on submit isValidation checks the required fields before
 * processCreate builds a ReturnFoundDetails and hands it to postReturnFoundDetails.
 */
package com.telratro.venuepro.activities

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import com.androidbuts.multispinnerfilter.KeyPairBoolData
import com.androidbuts.multispinnerfilter.SingleSpinnerListener
import com.androidbuts.multispinnerfilter.SingleSpinnerSearch
import com.telratro.venuepro.R
import com.telratro.venuepro.api.LostAndFoundServices
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.LostFoundListing
import com.telratro.venuepro.model.apiDataModel.ReturnDetails
import com.telratro.venuepro.model.apiDataModel.ReturnFoundDetails
import com.telratro.venuepro.presenter.ILocationList
import com.telratro.venuepro.presenter.ILostAndFoundList
import com.telratro.venuepro.utils.Validator
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Acts as its own click listener and returned-type toggle listener, and as the ILostAndFoundList
 * and ILocationList target whose PersonCharityList override receives the dropdown data; onClick
 * and onButtonChecked route their events by view id.
 */
class CreateLostItemAddressActivity : AppCompatActivity() , View.OnClickListener,
    ILostAndFoundList, ILocationList,
    MaterialButtonToggleGroup.OnButtonCheckedListener {
    private lateinit var myPreference: MyPreference

    private val REQUEST_STORAGE_PERMISSION = 4
    private val REQUEST_FEED_IMAGE = 4
    private var mImagePath: String = ""
    private lateinit var file: File
    /**
     * Set by the key listener when the delete key is pressed and cleared by the TextWatcher on its
     * next call, so exactly one text change after a delete escapes reformatting.
     */
    private var isDelete = false
    var countryId:String="Select Country"
    var stateId:String="Select State"
    var cityId:String="Select City"
    /**
     * Either "Person" or "Charity"; setSpinnerAdapter fills only the spinner for the current
     * value, and onButtonChecked is the only place that changes it. It starts as "Person", which
     * matches returnerType starting at 0.
     */
    var IsReturned = "Person"
    var title:String?=""
    /**
     * Id of the chosen person or charity record, sent as PersonDetailId. Choosing the "Select"
     * entry sets it to -1, and processCreate posts nothing while it is -1; its starting value 0
     * does not block posting.
     */
    var personDetailId:Int?=0
    var returnerId:Int=0
    /**
     * 0 for a person and 1 for a charity, set both by the toggle group and by each spinner pick.
     * isValidation checks the first and last name fields only when it is 0, and processCreate
     * takes FirstName from lbl_employee only when it is 1.
     */
    var returnerType:Int?=0
    var categorid:Int?=0
    var reportedTo:Int?=0
    var createdBy:String?=""
    /**
     * Created in initObjects; every later use goes through !!, so it must be set before any click
     * or callback reaches it.
     */
    var lostAndFoundServices: LostAndFoundServices? = null
    var subcategoryid:Int?=0
    var ItemTypeId:Int?=null
    var lastLocation:String?=""
    var lastLocationDate:String?=""
    var colour:String?=""
    var identificationmark1:String?=""
    var identificationmark2:String?=""
    var identificationmark3:String?=""
    var description:String?=""
    var vechicletype:String?=""
    var vechiclemodel:String?=""
    var vechicleno:String?=""
    var vechiclemanufacturer:String?=""
    var mImagephoto:String?=""
    var isLost:Boolean?=false
    var isReturn:Boolean?=false
    /**
     * Gender code sent as PeopleGender: 1 Male, 2 Female, 3 Non-Binary, 4 Prefer Not To Say. The
     * gender spinner and a person pick with a stored peopleGender of "1" to "4" set it; otherwise
     * it keeps its last value, starting at 1.
     */
    var IsGender:Int?=1
    var PersonName:String?=""
    var PersonAge:String?=""
    var PersonWhere:String?=""
    var eyecolour:String?=""
    var haircolour:String?=""
    var weightkg:String?="0"
    var Height:String?="0"
    var PersonGender:String?=""
    var token:String?=""
    /**
     * Value of the "id" extra read in processBundle; processCreate passes it to
     * postReturnFoundDetails.
     */
    var id:String="0"
    /**
     * Charity records filled by PersonCharityList; while it is null, the charity spinner holds
     * only the "Select" entry.
     */
    var charityList:List<ReturnDetails>? = null
    /**
     * The whole list as delivered to PersonCharityList, before it is split into personList and
     * charityList.
     */
    var personCharityList: java.util.ArrayList<ReturnDetails>? = null
    /**
     * Person records filled by PersonCharityList; while it is null, the person spinner holds only
     * the "Select" entry.
     */
    var personList:List<ReturnDetails>? = null
    /**
     * Spinner entries for persons: a "Select" entry with id -1 first, then one per personList
     * element in the same order. It is rebuilt on each setSpinnerAdapter call in person mode.
     */
    var mpersonList: java.util.ArrayList<KeyPairBoolData>? = null
    /**
     * Spinner entries for charities, built like mpersonList from charityList, with the same
     * "Select" entry at index 0.
     */
    var mcharityList: java.util.ArrayList<KeyPairBoolData>? = null


    /**
     * setContentView must come first, because initObjects and initCallback both look up views by
     * id; processBundle runs before them, so id is set before any submit can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.actvity_lost_address)
        processBundle()
        initObjects()
        initCallback()

    }

    /**
     * Creates the preference and service objects, asks for the person and charity list, sets the
     * toolbar title from isLost and wires the mobile field's key, text and focus listeners. The
     * name spinners are filled only once PersonCharityList is called with that list.
     */
    private fun initObjects() {
        myPreference=MyPreference(this)
        lostAndFoundServices=LostAndFoundServices()
        lostAndFoundServices!!.LostAndFoundServices(this)
        // The activity is passed as the target, and the resulting list reaches PersonCharityList
        // below.
        lostAndFoundServices!!.getPersonCharityDropdown(this)
        if (isLost!!) {
            findViewById<TextView>(R.id.toolbar_title).text ="Create Lost Item"
        }
        else{
            findViewById<TextView>(R.id.toolbar_title).text ="Create Found Item"

        }

        // A delete key press skips the next reformatting of the number
        findViewById<TextInputEditText>(R.id.edit_mobile).setOnKeyListener { _, keyCode, _ ->

            if (keyCode == KeyEvent.KEYCODE_DEL)
                isDelete = true
            // Returning false leaves the key event unconsumed, so the delete still reaches the
            // field.
            false
        }

        // Formats the typed digits as a phone number while typing
        findViewById<TextInputEditText>(R.id.edit_mobile).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Rewrites the whole text on each change, choosing the layout by length and first
            // character. A length of 15, 18 or 19 characters regroups the digits with a 1, 2 or 3
            // digit country code. Otherwise a leading "+" gives the "+C (AAA)-BBB-CCCC" form and
            // any other start gives "(AAA)-BBB-CCCC". Each rewrite leaves the cursor at the end of
            // the text.
            override fun afterTextChanged(s: Editable?) {

                if (isDelete) {
                    isDelete = false
                    return
                }
                // subs holds the first character, or stays empty for empty text; it picks between
                // the "+" layout and the plain layout below.
                var subs = ""
                val src = s.toString()
                if (src.length >= 1) {
                    subs = src.subSequence(0, 1).toString()
                }

                // A separator typed as the last character is removed and nothing else happens in
                // this call. A lone first character is never removed, which is how a leading "+"
                // can be typed.
                if (src.length > 1) {
                    if (src.subSequence(
                            src.length - 1,
                            src.length
                        ) == "+" || src.subSequence(
                            src.length - 1,
                            src.length
                        ) == "(" || src.subSequence(
                            src.length - 1,
                            src.length
                        ) == ")" || src.subSequence(
                            src.length - 1,
                            src.length
                        ) == "-"
                    ) {
                        // Editing s here calls this watcher again with the shorter text, and that
                        // nested call does the formatting; typing "(" after "(123)-4" therefore
                        // leaves "(123)-4".
                        s!!.replace(
                            src.length - 1, src.length,
                            ""
                        )
                        return;
                    }
                }


                // Fifteen characters is where an eleventh digit lands in the plain layout, so the
                // digits move to the international layout with a one-digit country code:
                // "(123)-456-78901" becomes "+1 (234)-567-8901". Text already in that layout comes
                // back unchanged, for example "+1 (234)-567-89".
                if (src.length == 15) {
                    val source = src.replace("-", "").replace("(", "").replace(")", "")
                        .replace("+", "").replace(" ", "")
                    val format = "+" + source.subSequence(0, 1) + " (" +
                            source.subSequence(1, 4) + ")-" +
                            source.subSequence(4, 7) + "-" +
                            source.subSequence(7, source.length)
                    // The watcher is removed before setText and added back afterwards, so its own
                    // output does not call it again; setSelection puts the cursor after the last
                    // character.
                    findViewById<TextInputEditText>(R.id.edit_mobile).removeTextChangedListener(this)
                    findViewById<TextInputEditText>(R.id.edit_mobile).setText(format)
                    findViewById<TextInputEditText>(R.id.edit_mobile).setSelection(
                        findViewById<TextInputEditText>(
                            R.id.edit_mobile
                        ).text.toString().length
                    )
                    findViewById<TextInputEditText>(R.id.edit_mobile).addTextChangedListener(this)
                } else if (src.length == 18) {
                    // Eighteen characters is a twelfth digit typed onto the one-digit layout, so
                    // the country code grows to two digits: "+1 (234)-567-89012" becomes "+12
                    // (345)-678-9012".
                    val source = src.replace("-", "").replace("(", "").replace(")", "")
                        .replace("+", "").replace(" ", "")
                    val format = "+" + source.subSequence(0, 2) + " (" +
                            source.subSequence(2, 5) + ")-" +
                            source.subSequence(5, 8) + "-" +
                            source.subSequence(8, source.length)
                    findViewById<TextInputEditText>(R.id.edit_mobile).removeTextChangedListener(this)
                    findViewById<TextInputEditText>(R.id.edit_mobile).setText(format)
                    findViewById<TextInputEditText>(R.id.edit_mobile).setSelection(
                        findViewById<TextInputEditText>(
                            R.id.edit_mobile
                        ).text.toString().length
                    )
                    findViewById<TextInputEditText>(R.id.edit_mobile).addTextChangedListener(this)

                } else if (src.length == 19) {

                    // Nineteen characters is the next digit, so the country code grows to three:
                    // "+12 (345)-678-90123" becomes "+123 (456)-789-0123".
                    val source = src.replace("-", "").replace("(", "").replace(")", "")
                        .replace("+", "").replace(" ", "")
                    val format = "+" + source.subSequence(0, 3) + " (" +
                            source.subSequence(3, 6) + ")-" +
                            source.subSequence(6, 9) + "-" +
                            source.subSequence(9, source.length)
                    findViewById<TextInputEditText>(R.id.edit_mobile).removeTextChangedListener(this)
                    findViewById<TextInputEditText>(R.id.edit_mobile).setText(format)
                    findViewById<TextInputEditText>(R.id.edit_mobile).setSelection(
                        findViewById<TextInputEditText>(
                            R.id.edit_mobile
                        ).text.toString().length
                    )
                    findViewById<TextInputEditText>(R.id.edit_mobile).addTextChangedListener(this)

                } else {

                    // Plain layout, used when the text does not start with "+". Separators are
                    // stripped but spaces are not, and text with more than 10 remaining characters
                    // is left as typed.
                    if (!(subs.equals("+")) && src.length > 1) {

                        if (src.length > 0) {
                            val source = src.replace("-", "").replace("(", "").replace(")", "")
                                .replace("+", "")
                            if (source.length <= 10) {
                                var part1 = ""
                                var part2 = ""
                                var part3 = ""
                                // The digits split into groups of 3, 3 and up to 4, and any group
                                // may be partial: with "1234", part1 is "123", part2 is "4" and
                                // part3 is empty.
                                if (source.length >= 3) {
                                    part1 = source.substring(0, 3)
                                } else if (source.length < 3 && source.length > 0) {
                                    part1 = source.substring(0, source.length)
                                }
                                if (source.length >= 6) {
                                    part2 = source.substring(3, 6)
                                } else if (source.length > 3 && source.length < 6) {
                                    part2 = source.substring(3, source.length)
                                }
                                if (source.length >= 10) {
                                    part3 = source.substring(6, 10)
                                } else if (source.length > 6 && source.length < 10) {
                                    part3 = source.substring(6, source.length)
                                }
                                // A closing ")" or a trailing "-" is added only once its group is
                                // full, so "1234" gives "(123)-4", "123456" gives "(123)-456-" and
                                // "1234567890" gives "(123)-456-7890".
                                val finalString = StringBuffer()
                                if (part1.isNotEmpty()) {
                                    finalString.append("(")
                                    finalString.append(part1)
                                    if (part1.length == 3) {
                                        finalString.append(")")
                                    }
                                }
                                if (part2.isNotEmpty()) {
                                    finalString.append("-")
                                    finalString.append(part2)
                                    if (part2.length == 3) {
                                        finalString.append("-")
                                    }
                                }
                                if (part3.isNotEmpty()) {
                                    finalString.append(part3)
                                }
                                findViewById<TextInputEditText>(R.id.edit_mobile).removeTextChangedListener(
                                    this
                                )
                                findViewById<TextInputEditText>(R.id.edit_mobile).setText(finalString.toString())
                                findViewById<TextInputEditText>(R.id.edit_mobile).setSelection(
                                    findViewById<TextInputEditText>(
                                        R.id.edit_mobile
                                    ).text.toString().length
                                )
                                findViewById<TextInputEditText>(R.id.edit_mobile).addTextChangedListener(
                                    this
                                )
                            }
                        }
                    } else if ((subs.equals("+")) && src.length > 1) {
                        // International layout for text starting with "+". Spaces are stripped
                        // here too, and more than 13 digits leaves the text as typed.
                        if (src.length > 0) {
                            val source = src.replace("-", "").replace("(", "").replace(")", "")
                                .replace("+", "").replace(" ", "")
                            if (source.length <= 13) {
                                var part1 = ""
                                var part2 = ""
                                var part3 = ""
                                var part4 = ""
                                // The first digit is the country code, then come groups of up to 3
                                // and 3 digits and the rest; both branches for part4 take
                                // everything from the eighth digit on.
                                if (source.length >= 1) {
                                    part1 = source.substring(0, 1)
                                }
                                if (source.length >= 4) {
                                    part2 = source.substring(1, 4)
                                } else if (source.length > 1 && source.length < 4) {
                                    part2 = source.substring(1, source.length)
                                }
                                if (source.length >= 7) {
                                    part3 = source.substring(4, 7)
                                } else if (source.length > 4 && source.length < 7) {
                                    part3 = source.substring(4, source.length)
                                }
                                if (source.length >= 10) {
                                    part4 = source.substring(7, source.length)
                                } else if (source.length > 7 && source.length < 10) {
                                    part4 = source.substring(7, source.length)
                                }
                                // The ")-" and "-" after a group appear once it has 3 digits:
                                // typing "+12" gives "+1 (2", and ten digits give "+1
                                // (234)-567-890".
                                val finalString = StringBuffer()
                                if (part1.isNotEmpty()) {
                                    finalString.append("+")
                                    finalString.append(part1)
                                    finalString.append(" (")
                                }
                                if (part2.isNotEmpty()) {
                                    finalString.append(part2)
                                    if (part2.length == 3) {
                                        finalString.append(")-")
                                    }
                                }
                                if (part3.isNotEmpty()) {
                                    finalString.append(part3)
                                    if (part3.length == 3) {
                                        finalString.append("-")
                                    }
                                }
                                if (part4.isNotEmpty()) {
                                    finalString.append(part4)
                                }
                                findViewById<TextInputEditText>(R.id.edit_mobile).removeTextChangedListener(
                                    this
                                )
                                findViewById<TextInputEditText>(R.id.edit_mobile).setText(finalString.toString())
                                findViewById<TextInputEditText>(R.id.edit_mobile).setSelection(
                                    findViewById<TextInputEditText>(
                                        R.id.edit_mobile
                                    ).text.toString().length
                                )
                                findViewById<TextInputEditText>(R.id.edit_mobile).addTextChangedListener(
                                    this
                                )
                            }
                        }
                    }

                }
            }

        })
        findViewById<TextInputEditText>(R.id.edit_mobile)
            .setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val value =
                        findViewById<TextInputEditText>(R.id.edit_mobile).text.toString()
                    if (value != "" && (value.length==14 || value.length==17 || value.length==18 || value.length==19)) {
                        value.replace("+", "").replace("-", "").replace("(", "").replace(")", "")
                            .replace(" ", "")
                    }
                }
            }


    }

    private fun initSearchAutoPopulate(query:String) {
        lostAndFoundServices!!.getSearchItemList(this, findViewById(R.id.Progress_bar1),query)

    }

    /**
     * Reads the "id" extra from the launching intent into id; only processCreate uses it, when it
     * posts.
     */
    private fun processBundle() {
        val bundle= intent
        if (bundle!=null){
             id =bundle.getStringExtra("id").toString()
            Log.i("Bfff",id)
        }

    }

    /**
     * The name, employee and gender text fields act as buttons: onClick forwards taps on them to
     * the spinners, and the spinners' selections write back into those fields.
     */
    private fun initCallback() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.lbl_name).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.lbl_employee).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.lbl_gender).setOnClickListener(this)
        findViewById<MaterialButtonToggleGroup>(R.id.returned_type).addOnButtonCheckedListener(this)
        findViewById<AppCompatSpinner>(R.id.rgenderSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // Maps the shown text to a code in IsGender, using the same codes that a person's
                // stored peopleGender maps to in setSpinnerAdapter; any other text leaves IsGender
                // unchanged.
                when (findViewById<AppCompatSpinner>(R.id.rgenderSpinner).selectedItem.toString()) {
                    "Male" -> IsGender = 1
                    "Non-Binary" -> IsGender = 3
                    "Prefer Not To Say" -> IsGender = 4
                    "Female" -> IsGender = 2
                }
Log.i("fvfvfv", findViewById<AppCompatSpinner>(R.id.rgenderSpinner).selectedItem.toString())
                // The chosen text is copied into lbl_gender, the field the user taps to open this
                // spinner.
                findViewById<TextInputEditText>(R.id.lbl_gender).setText(findViewById<AppCompatSpinner>(R.id.rgenderSpinner).selectedItem.toString())
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

    }

    /**
     * Dispatches by view id; taps on lbl_name, lbl_employee and lbl_gender open the spinner behind
     * them through performClick.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_back -> onBackPressed()
            // isValidation runs here and again at the top of processCreate, so a submit with
            // missing fields shows the errors and posts nothing.
            R.id.btn_submit -> if (isValidation()) {
                processCreate()
                      }
            R.id.lbl_name -> {
                findViewById<SingleSpinnerSearch>(R.id.edit_firstname).performClick()
            }
            R.id.lbl_employee -> {
                findViewById<SingleSpinnerSearch>(R.id.sp_employee).performClick()
            }
            R.id.lbl_gender -> {
                findViewById<AppCompatSpinner>(R.id.rgenderSpinner).performClick()
            }
        }
    }

    private fun encodeFileToBase64Binary(yourFile: File): String {
        val size = yourFile.length().toInt()
        val bytes = ByteArray(size)
        try {
            val buf = BufferedInputStream(FileInputStream(yourFile))
            buf.read(bytes, 0, bytes.size)
            buf.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /**
     * Builds a ReturnFoundDetails from the form and posts it, but only when validation passes and
     * personDetailId is not -1.
     */
    private fun processCreate() {


        if (isValidation()) {
            if (personDetailId!=-1)
            {
                var phonenumber=findViewById<TextInputEditText>(R.id.edit_mobile).text.toString()
                if(findViewById<TextInputEditText>(R.id.edit_mobile).text!=null )
                {
                    // Separators are stripped before sending, so "(123)-456-7890" is sent as
                    // "1234567890".
                    phonenumber=phonenumber.replace("+","").replace("-","").replace("(","").replace(")","")
                }
                // FirstName comes from lbl_employee when returnerType is 1 and from lbl_name
                // otherwise. The other fields are read whether or not they are visible, so a
                // charity submit still carries whatever the last name, postal code and proof
                // fields hold, and IsGender is always sent.
                val demoRequest=ReturnFoundDetails(
                    FirstName = if(returnerType==null || returnerType!=1) findViewById<TextInputEditText>(R.id.lbl_name).text.toString() else findViewById<TextInputEditText>(R.id.lbl_employee).text.toString(),
                    LastName = findViewById<TextInputEditText>(R.id.edit_lastname).text.toString(),
                    MobileNumber = phonenumber,
                    PeopleGender = IsGender,
                    Address1 = findViewById<TextInputEditText>(R.id.edit_Address1).text.toString(),
                    Address2 = findViewById<TextInputEditText>(R.id.edit_Address2).text.toString(),
                     IDProofType = findViewById<TextInputEditText>(R.id.edit_prooftype).text.toString(),
                     IDProofNo = findViewById<TextInputEditText>(R.id.edit_proofId).text.toString(),
                     PostalCode = findViewById<TextInputEditText>(R.id.edit_zipcode).text.toString(),
                    ReturnComments = findViewById<TextInputEditText>(R.id.edit_comments).text.toString(),
                    IsActive = true,
                    IsDeleted = false,
                    PersonDetailId=personDetailId,
                    ReturnerType = returnerType
                    )
                // Sends the request together with id from the intent; the progress bar and the
                // submit button are handed over with it.
                lostAndFoundServices!!.postReturnFoundDetails(demoRequest,id,findViewById(R.id.Progress_bar),findViewById(R.id.btn_submit))

            }

        }
    }

    private fun createPartFromInt(descriptionString: String, categorid: Int?): RequestBody {
        return descriptionString.toRequestBody("text/plain".toMediaTypeOrNull())
    }


    private fun createPartFromString(descriptionString: String?): RequestBody {

        return try{
            descriptionString!!.toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )

        }catch (e:Exception){
            "noimage".toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )

        }

    }


    /**
     * The first pass stops at the first failing check, because of && and ||. The name rule passes
     * if returnerType is not 0 and the employee field is filled, or if returnerType is 0 and both
     * first and last name are filled.
     */
    private fun isValidation(): Boolean {
        // The mobile field must be non-empty and must also pass Validator's length check; each
        // Validator call gets the field, its layout and the message for that field.
        if (Validator.isValidationEditext(findViewById<TextInputEditText>(R.id.edit_mobile), findViewById<TextInputLayout>(R.id.lblMobile), "Please Enter Mobile Number")) {
             if (Validator.isValidationEditextLength(findViewById<TextInputEditText>(R.id.edit_mobile), findViewById<TextInputLayout>(R.id.lblMobile), "Please Enter Valid Mobile Number")) {
           if(((returnerType==null || returnerType!=0) && Validator.isValidationEditext(findViewById<TextInputEditText>(R.id.lbl_employee), findViewById<TextInputLayout>(R.id.lblemployee), "Please Enter Name"))
               || (returnerType==0 && Validator.isValidationEditext(findViewById<TextInputEditText>(R.id.lbl_name), findViewById<TextInputLayout>(R.id.lblName), "Please Enter  First Name")
                       && Validator.isValidationEditext(findViewById<TextInputEditText>(R.id.edit_lastname), findViewById<TextInputLayout>(R.id.lblLastName), "Please Enter  Last Name"))) {
                // Address1 is checked through the overload without a layout, and it is the last
                // required field; Address2, comments, postal code and the proof fields are not
                // checked.
                if (Validator.isValidationEditext(findViewById<TextInputEditText>(R.id.edit_Address1), "Please Enter Address")) {
                    return true

                }
            }
            }

        }
        // Run every check again so that each failing field shows its error
        Validator.isValidationEditext(findViewById<TextInputEditText>(R.id.edit_mobile), findViewById<TextInputLayout>(R.id.lblMobile), "Please Enter Mobile Number")
        Validator.isValidationEditextLength(findViewById<TextInputEditText>(R.id.edit_mobile), findViewById<TextInputLayout>(R.id.lblMobile), "Please Enter Valid Mobile Number")
        // The same returnerType split as in the first pass decides which name fields get an error.
        if(returnerType==null || returnerType!=0) {
            Validator.isValidationEditext(
                findViewById<TextInputEditText>(R.id.lbl_employee),
                findViewById<TextInputLayout>(R.id.lblemployee),
                "Please Enter Name"
            )
        }
        else{
            Validator.isValidationEditext(
                findViewById<TextInputEditText>(R.id.lbl_name),
                findViewById<TextInputLayout>(R.id.lblName),
                "Please Enter  First Name"
            )
            Validator.isValidationEditext(
                findViewById<TextInputEditText>(R.id.edit_lastname),
                findViewById<TextInputLayout>(R.id.lblLastName),
                "Please Enter  Last Name"
            )
        }
        Validator.isValidationEditext(
            findViewById<TextInputEditText>(R.id.edit_Address1),
            "Please Enter Address"
        )

        // Reached whenever any check in the first pass failed, after all checks have run again.
        return false
    }

    /**
     * Wraps the base context with ViewPumpContextWrapper, so views this activity inflates go
     * through ViewPump; newBase!! throws if the context is null.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    /**
     * The listing result is ignored on this screen.
     */
    override fun LostFoundListing(lostFoundListing: ArrayList<LostFoundListing>) {
    }

    /**
     * Keeps the whole list, splits it by returnerType into persons (0) and charities (1) and drops
     * entries without a peopleName, then builds the spinner for the current mode. Entries with any
     * other returnerType end up in neither list.
     */
    override fun PersonCharityList(personcharityList: ArrayList<ReturnDetails>) {
        personCharityList=personcharityList
        personList=personCharityList!!.filter { it.returnerType==0 && !it.peopleName.isNullOrEmpty()}
        charityList=personCharityList!!.filter { it.returnerType==1 && !it.peopleName.isNullOrEmpty()}
        setSpinnerAdapter()
    }

    /**
     * Rebuilds the entry list for the current IsReturned mode and attaches it with a selection
     * listener. Entry 0 is always a "Select" entry with id -1; choosing it clears the copied
     * fields and sets both ids to -1. Any other entry copies that record into the form and sets
     * returnerType for the mode.
     */
    private fun setSpinnerAdapter() {
        // Person mode fills edit_firstname from personList, with search and adding to the list
        // turned on.
        if (IsReturned == "Person") {
            findViewById<SingleSpinnerSearch>(R.id.edit_firstname).setSearchEnabled(true)
            findViewById<SingleSpinnerSearch>(R.id.edit_firstname).setAddtoListEnabled(true)
            mpersonList = java.util.ArrayList()
            val list0 = KeyPairBoolData()
            list0.setId(-1)
            list0.setName("Select")
            list0.setSelected(false)
            mpersonList!!.add(list0)
            if (personList!=null)
            {
                if(personList!!.size>0)
                {
                    // Each element needs a non-null id, or id!! throws while the list is being
                    // built; ids are stored as Long.
                    for (i in personList!!) {
                        val list = KeyPairBoolData()
                        list.setId(i.id!!.toLong())
                        list.setName(i.peopleName)
                        list.setSelected(false)
                        mpersonList!!.add(list)
                    }
                }
            }
            // Replaces the spinner's items on each call, so switching modes or getting a new list
            // rebuilds the choices from scratch.
            findViewById<SingleSpinnerSearch>(R.id.edit_firstname).setItems(
                mpersonList
            ,object : SingleSpinnerListener {
                    override fun onItemsSelected(item: KeyPairBoolData) {
                        if (mpersonList!=null) {

                            if (mpersonList!!.size > 0) {
                                // The position comes from indexOf on the list just built, so it
                                // counts the "Select" entry at index 0.
                                val position=mpersonList!!.indexOf(item)
                                if(position==0)
                                {
                                    // With personDetailId at -1, processCreate posts nothing until
                                    // a real entry is picked. Comments, postal code, gender and
                                    // last name are not cleared here.
                                    returnerId=-1
                                    personDetailId=-1
                                    findViewById<TextInputEditText>(R.id.lbl_name).setText("")
                                    findViewById<TextInputEditText>(R.id.edit_Address1).setText("")
                                    findViewById<TextInputEditText>(R.id.edit_Address2).setText("")
                                    findViewById<TextInputEditText>(R.id.edit_mobile).setText("")
                                    findViewById<TextInputEditText>(R.id.edit_proofId).setText("")
                                    findViewById<TextInputEditText>(R.id.edit_prooftype).setText("")
                                }

                                 else{

                                    if (personList!=null) {

                                     // The first spinner entry is "Select", so entry n is person n - 1
                                     if (position <= personList!!.size) {
                                        // Both ids take the record's id, and returnerType is set
                                        // to 0 for a person pick.
                                        returnerId = personList!![position-1].id!!
                                         personDetailId = personList!![position-1].id!!
                                         returnerType = 0

                                         findViewById<TextInputEditText>(R.id.lbl_name).setText(personList!![position - 1].peopleName)


                                        // Each field gets the stored value, or is emptied when
                                        // that value is null or empty, so nothing from an earlier
                                        // pick is left over.
                                        if ( !personList!![position - 1].address1.isNullOrEmpty()) {
                                            findViewById<TextInputEditText>(R.id.edit_Address1).setText(personList!![position - 1].address1)
                                        }
                                           else{
                                             findViewById<TextInputEditText>(R.id.edit_Address1).setText("")
                                          }
                                        if (!personList!![position-1].address2.isNullOrEmpty()) {
                                            findViewById<TextInputEditText>(R.id.edit_Address2).setText(personList!![position-1].address2)
                                        }
                                        else{
                                            findViewById<TextInputEditText>(R.id.edit_Address2).setText("")
                                        }
                                         if (!personList!![position-1].mobileNumber.isNullOrEmpty()) {
                                            // Setting the mobile text runs the formatting
                                            // TextWatcher, so a stored "1234567890" is shown as
                                            // "(123)-456-7890".
                                            findViewById<TextInputEditText>(R.id.edit_mobile).setText(personList!![position-1].mobileNumber)
                                         }
                                         else{
                                            findViewById<TextInputEditText>(R.id.edit_mobile).setText("")
                                         }
                                         if (!personList!![position - 1].idProofNo.isNullOrEmpty()) {
                                             findViewById<TextInputEditText>(R.id.edit_proofId).setText(personList!![position - 1].idProofNo)
                                         }
                                         else{
                                             findViewById<TextInputEditText>(R.id.edit_proofId).setText("")
                                         }
                                         if (!personList!![position - 1].idProofType.isNullOrEmpty()) {
                                             findViewById<TextInputEditText>(R.id.edit_prooftype).setText(personList!![position - 1].idProofType)
                                         }
                                         else{
                                             findViewById<TextInputEditText>(R.id.edit_prooftype).setText("")
                                         }
                                         if (!personList!![position - 1].returnComments.isNullOrEmpty()) {
                                             findViewById<TextInputEditText>(R.id.edit_comments).setText(personList!![position - 1].returnComments)
                                         }
                                         else {
                                             findViewById<TextInputEditText>(R.id.edit_comments).setText("")
                                         }


                                             if (!personList!![position - 1].postalCode.isNullOrEmpty()) {
                                                 findViewById<TextInputEditText>(R.id.edit_zipcode).setText(personList!![position - 1].postalCode)
                                             }
                                             else {
                                                 findViewById<TextInputEditText>(R.id.edit_zipcode).setText("")
                                             }
// peopleGender is a string code, and "0" or empty means no gender is shown. For a known code both
// the label and IsGender are set here.
if (!personList!![position - 1].peopleGender.isNullOrEmpty()  && !personList!![position - 1].peopleGender.equals("0"))
  {
         try {
            when (personList!![position - 1].peopleGender) {
                "1" -> { IsGender = 1; findViewById<TextInputEditText>(R.id.lbl_gender).setText("Male") }
                "2" -> { IsGender = 2; findViewById<TextInputEditText>(R.id.lbl_gender).setText("Female") }
                "3" -> { IsGender = 3; findViewById<TextInputEditText>(R.id.lbl_gender).setText("Non-Binary") }
                "4" -> { IsGender = 4; findViewById<TextInputEditText>(R.id.lbl_gender).setText("Prefer Not To Say") }
            }
         } catch (e: Exception) {
         }
            }
                                             else
                                             {
                                                 // With no stored gender the label is emptied, but
                                                 // IsGender keeps its previous code.
                                                 findViewById<TextInputEditText>(R.id.lbl_gender).setText("")

                                             }

                                    }


                                    else {
                                        // Positions past the loaded records take the id and name
                                        // from the spinner entry itself; the Long id is turned
                                        // into an Int through its string form.
                                        returnerId = mpersonList!![position].id.toString().toInt()
                                        personDetailId= mpersonList!![position].id.toString().toInt()
                                        returnerType = 0

                                        findViewById<TextInputEditText>(R.id.lbl_name).setText(mpersonList!![position].name)
                                    }
                                 }
                                       else {
                                        // Without personList, the same fallback reads the id and
                                        // name from the spinner entry.
                                        returnerId = mpersonList!![position].id.toString().toInt()
                                        personDetailId= mpersonList!![position].id.toString().toInt()
                                        returnerType = 0

                                        findViewById<TextInputEditText>(R.id.lbl_name).setText(mpersonList!![position].name)
                                    }
                                }
                            }
                        }
                    }

                    // Clearing the search spinner changes nothing here; ids and fields keep their
                    // last values.
                    override fun onClear() {

                    }
                }


            )
        } else if ((IsReturned == "Charity")) {
            // Charity mode builds mcharityList the same way from charityList and fills sp_employee
            // with it.
            mcharityList = java.util.ArrayList()
            val list0 = KeyPairBoolData()
            list0.setId(-1)
            list0.setName("Select")
            list0.setSelected(false)
            mcharityList!!.add(list0)
            if (charityList!=null)
            {
                if(charityList!!.size>0)
                {
                    for (i in charityList!!) {
                        val list = KeyPairBoolData()
                        list.setId(i.id!!.toLong())
                        list.setName(i.peopleName)
                        list.setSelected(false)
                        mcharityList!!.add(list)
                    }
                }
            }

            findViewById<SingleSpinnerSearch>(R.id.sp_employee).setSearchEnabled(true)
            findViewById<SingleSpinnerSearch>(R.id.sp_employee).setAddtoListEnabled(true)

                // As in person mode, each call replaces the spinner's items with the newly built
                // list.
                findViewById<SingleSpinnerSearch>(R.id.sp_employee).setItems(
                mcharityList,
                object : SingleSpinnerListener {
                    override fun onItemsSelected(item: KeyPairBoolData) {
                        if (mcharityList!=null) {

                            if (mcharityList!!.size > 0) {
                                val position=mcharityList!!.indexOf(item)

                                if(position==0)
                                {
                                    // Unlike the person case, only the name, both address fields
                                    // and the mobile field are cleared.
                                    returnerId=-1
                                    personDetailId=-1
                                    findViewById<TextInputEditText>(R.id.lbl_employee).setText("")
                                    findViewById<TextInputEditText>(R.id.edit_Address1).setText("")
                                    findViewById<TextInputEditText>(R.id.edit_Address2).setText("")
                                    findViewById<TextInputEditText>(R.id.edit_mobile).setText("")
                                }

                                else{

                                    if (charityList!=null) {

                                        // The first spinner entry is "Select", so entry n is charity n - 1
                                        if (position <= charityList!!.size) {
                                            // A charity pick sets returnerType to 1 and copies
                                            // only name, address, mobile and comments; the proof,
                                            // postal code and gender fields keep whatever they
                                            // held, and processCreate still sends them.
                                            returnerId = charityList!![position-1].id!!
                                            personDetailId = charityList!![position-1].id!!
                                            returnerType = 1

                                            findViewById<TextInputEditText>(R.id.lbl_employee).setText(charityList!![position-1].peopleName)
                                            if ( !charityList!![position-1].address1.isNullOrEmpty()) {
                                                findViewById<TextInputEditText>(R.id.edit_Address1).setText(charityList!![position-1].address1)
                                            }
                                            else{
                                                findViewById<TextInputEditText>(R.id.edit_Address1).setText("")
                                            }
                                            if (!charityList!![position-1].address2.isNullOrEmpty()) {
                                                findViewById<TextInputEditText>(R.id.edit_Address2).setText(charityList!![position-1].address2)
                                            }
                                            else{
                                                findViewById<TextInputEditText>(R.id.edit_Address2).setText("")
                                            }
                                            if (!charityList!![position-1].mobileNumber.isNullOrEmpty()) {
                                                findViewById<TextInputEditText>(R.id.edit_mobile).setText(charityList!![position-1].mobileNumber)
                                            }
                                            else{
                                                findViewById<TextInputEditText>(R.id.edit_mobile).setText("")
                                            }


                                                if (!charityList!![position-1].returnComments.isNullOrEmpty()) {
                                                    findViewById<TextInputEditText>(R.id.edit_comments).setText(charityList!![position-1].returnComments)
                                                }
                                                else{
                                                    findViewById<TextInputEditText>(R.id.edit_comments).setText("")
                                                }

                                        }

                                        else {
                                            // Positions past the loaded records fall back to the
                                            // spinner entry's own id and name, as in person mode.
                                            returnerId = mcharityList!![position].id.toString().toInt()
                                            personDetailId= mcharityList!![position].id.toString().toInt()
                                            returnerType = 1

                                            findViewById<TextInputEditText>(R.id.lbl_employee).setText(mcharityList!![position].name)
                                        }
                                    }
                                    else {
                                        returnerId = mcharityList!![position].id.toString().toInt()
                                        personDetailId= mcharityList!![position].id.toString().toInt()
                                        returnerType = 1

                                        findViewById<TextInputEditText>(R.id.lbl_employee).setText(mcharityList!![position].name)
                                    }
                                }

                            }
                        }


                    }

                    // Clearing the charity spinner likewise leaves ids and fields as they are.
                    override fun onClear() {

                    }
                }

                )


        }
    }

    override fun getInternalEmployee(empList: ArrayList<CommonDropDown>) {
        TODO("Not yet implemented")
    }

    /**
     * Only events from returned_type are handled. A check of btn_charity or btn_person switches
     * IsReturned and returnerType and shows only that mode's fields; personDetailId is not reset,
     * so a pick from the other mode stays until a new entry is chosen.
     */
    override fun onButtonChecked(
        group: MaterialButtonToggleGroup,
        checkedId: Int,
        isChecked: Boolean
    ) {
        if (group == findViewById<MaterialButtonToggleGroup>(R.id.returned_type)) {
            // Charity mode hides the person name, last name, postal code, gender and proof layouts
            // and shows the employee layout; person mode reverses this.
            if (checkedId == R.id.btn_charity && isChecked) {
                IsReturned = "Charity"
                returnerType = 1
                findViewById<TextInputLayout>(R.id.lblName).visibility = View.GONE
                findViewById<TextInputLayout>(R.id.lblemployee).visibility = View.VISIBLE
                findViewById<TextInputLayout>(R.id.lblLastName).visibility = View.GONE
                findViewById<TextInputLayout>(R.id.lblZipcode).visibility = View.GONE
                findViewById<TextInputLayout>(R.id.lblgender).visibility = View.GONE
                findViewById<TextInputLayout>(R.id.lblProofId).visibility = View.GONE
                findViewById<TextInputLayout>(R.id.lblProofType).visibility = View.GONE

            } else if (checkedId == R.id.btn_person && isChecked) {
                IsReturned = "Person"
                returnerType = 0

                findViewById<TextInputLayout>(R.id.lblemployee).visibility = View.GONE
                findViewById<TextInputLayout>(R.id.lblName).visibility = View.VISIBLE
                findViewById<TextInputLayout>(R.id.lblLastName).visibility = View.VISIBLE
                findViewById<TextInputLayout>(R.id.lblZipcode).visibility = View.VISIBLE
                findViewById<TextInputLayout>(R.id.lblgender).visibility = View.VISIBLE
                findViewById<TextInputLayout>(R.id.lblProofId).visibility = View.VISIBLE
                findViewById<TextInputLayout>(R.id.lblProofType).visibility = View.VISIBLE

            }

            // Runs for every event on this group, unchecks included, and rebuilds the spinner for
            // whatever mode IsReturned holds at that moment.
            setSpinnerAdapter()


        }
    }
}
