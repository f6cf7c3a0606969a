/*
 * Runs a username-and-password sign-in screen: on creation it builds a LoginViewModel through
 * LoginModelFactory, subscribes to the model's three LiveData outputs, and wires the click and
 * text listeners. A tap on the login text trims both fields and validates them locally. Only if
 * both pass are they handed to the view model, together with the progress indicator and the login
 * text. When the view model publishes a Login result, its observer copies the session, venue
 * settings, locale and employee or steward profile into MyPreference and a few static fields, then
 * opens PageListActivity.
 */
package com.telratro.venuepro.activities

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telratro.venuepro.R
import com.telratro.venuepro.api.LoginService
import com.telratro.venuepro.app.Constant
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.factory.LoginModelFactory
import com.telratro.venuepro.model.apiDataModel.Login
import com.telratro.venuepro.utils.Activity
import com.telratro.venuepro.utils.ToastBuilder
import com.telratro.venuepro.utils.Utils
import com.telratro.venuepro.viewmodel.LoginViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.wang.avi.AVLoadingIndicatorView
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Acts as its own click listener, so taps on both login_textView and modification_textView arrive
 * in the single onClick, which dispatches on the view id.
 */
class UserLoginActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Holds the latest result from userList; the observer assigns it before reading any field, and
     * its many !! reads rely on that assignment order.
     */
    private var login: Login?=null

    lateinit var loginViewModel: LoginViewModel
    /**
     * Created in initObjects; every later use dereferences it with !!, so it must be set before
     * any observer can fire.
     */
    private var myPreference: MyPreference? = null
    private var packageInfo: PackageInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_new_signin_ui)
        // Order matters: initObserver reads the lateinit loginViewModel, which only initObjects
        // assigns, so swapping these calls would throw UninitializedPropertyAccessException.
        initObjects()
        initObserver()
        iniCallbacks()
    }

    private fun initObjects() {
        myPreference = MyPreference(this)

        // The factory receives a LoginService built on this activity plus the activity itself;
        // ViewModelProvider hands back the same LoginViewModel for this owner while it survives
        // configuration changes.
        loginViewModel =
            ViewModelProvider(
                this,
                LoginModelFactory(LoginService(this), this)
            ).get(LoginViewModel::class.java)

        // The visibility toggle starts disabled; mTextWatcher switches it on once the password
        // field holds at least one character.
        findViewById<TextInputLayout>(R.id.etPasswordLayout).isPasswordVisibilityToggleEnabled=false
        findViewById<TextView>(R.id.txt_version).setText(
            String.format("Version: %s", "3.6.11")
        )

    }

    private fun initObserver() {
            // A status message ends the visible request state: the message appears in a snackbar
            // anchored on the login text, the login text is made visible and the progress
            // indicator hidden, so another attempt can be made.
            loginViewModel.statusMessage.observe(this, Observer { message ->
                ToastBuilder.showSnackbar(findViewById(R.id.login_textView), message, -1)
                findViewById<TextView>(R.id.login_textView).visibility = View.VISIBLE
                findViewById<AVLoadingIndicatorView>(R.id.Progress_bar).hide()

            })
            // Runs on a successful Login and writes everything later screens read from
            // MyPreference; the login flag, login time, token and event ids are stored before any
            // venue settings are parsed.
            loginViewModel.userList.observe(this, Observer { login1 ->
                myPreference!!.setIsLogin(true)
                login = login1
                myPreference!!.logintime = Utils.getCurrentDate()
                myPreference!!.token = login!!.getToken()
                myPreference!!.eventid = login!!.eventID
                myPreference!!.eventdetailid = login!!.eventDetailID
                // Venue settings count as absent when null, empty or the literal text null; then
                // all six colour and availability preferences are overwritten with empty strings,
                // replacing values from an earlier login, while addressNote is left as stored.
                if (login!!.getVenueSettings() == null || login!!.getVenueSettings() == "" || login!!.getVenueSettings()
                        .equals("null") || login!!.getVenueSettings().length === 0
                ) {
                    myPreference!!.confirmed=""
                    myPreference!!.tentative=""
                    myPreference!!.cancelled=""
                    myPreference!!.released=""
                    myPreference!!.pendingContract=""
                    myPreference!!.availsType=""
                } else {
                    val parser = JsonParser()
                    // The settings text must be a JSON object; Gson's parse and asJsonObject throw
                    // on malformed text or on a non-object value.
                    val details = parser.parse(login!!.getVenueSettings()).asJsonObject
                    // addressNote is only overwritten when present and non-empty, so a missing or
                    // empty note keeps whatever an earlier login stored.
                    if (details.has("addressNote") && details.get("addressNote") != null && details.get("addressNote").asString.length !== 0) {
                        myPreference!!.addressNote = details.get("addressNote").asString
                    }
                    // "eventColor" is read without a has() check; if it is absent, avails is null
                    // and the colour values below are stored as empty strings.
                    val avails = details.getAsJsonObject("eventColor")
                    // availsType stays empty when the key is missing.
                    var strAvailsType = ""
                    if (details.get("availsType") != null) strAvailsType =
                        details.get("availsType").asString

                    // The eventCard flags go into static Constant fields rather than MyPreference;
                    // without eventCard they keep their current values, and with it each of the
                    // seven keys is read with asBoolean, so all must be present.
                    if (details.has("eventCard"))
                    {
                        val eventCard= details.getAsJsonObject("eventCard")
                        Constant.EVENTNAME= eventCard["eventName"].asBoolean
                        Constant.EVENTSTATUS= eventCard["eventStatus"].asBoolean
                        Constant.EVENTSPACE= eventCard["eventSpace"].asBoolean
                        Constant.EVENTCATEGORY= eventCard["eventCategory"].asBoolean
                        Constant.EVENTGROUP= eventCard["eventGroup"].asBoolean
                        Constant.EVENTTIME= eventCard["eventTime"].asBoolean
                        Constant.EVENTCONTRACTINFO= eventCard["eventContractInfo"].asBoolean

                    }
                    // The four main colours fall back to empty only when the whole eventColor
                    // object is missing, while pendingContract is also optional inside it.
                    val strConfirmed = if (avails != null) avails["confirmed"].asString else ""
                    val strTentative = if (avails != null) avails["tentative"].asString else ""
                    val strCancelled = if (avails != null) avails["cancelled"].asString else ""
                    val strReleased = if (avails != null) avails["released"].asString else ""
                    var strPendingContract = ""
                    if (avails != null && avails["pendingContract"] != null) strPendingContract =
                        avails["pendingContract"].asString

                    myPreference!!.confirmed=strConfirmed
                    myPreference!!.tentative=strTentative
                    myPreference!!.cancelled=strCancelled
                    myPreference!!.released=strReleased
                    myPreference!!.availsType=strAvailsType
                    myPreference!!.pendingContract=strPendingContract
                }
                // Page lists and page permissions are stored as JSON strings produced by Gson.
                val gson = Gson()
                myPreference!!.menuPageAccess = gson.toJson(login!!.getMobilePageList())
                myPreference!!.pageAccess = gson.toJson(login!!.getPagePermission())
                myPreference!!.isEmployee = login!!.getIsEmployee()
                myPreference!!.venueName = login!!.getVenueName()
                myPreference!!.venueAddress = login!!.getVenueAddress()
                myPreference!!.appLogo = login!!.getAppLogo()
                myPreference!!.venueLogo = login!!.getVenueLogo()
                Log.i("dcfdfrcf", myPreference!!.venueLogo)
                // A missing time format defaults to 24, and the chosen value goes both to
                // preferences and to the static Utils.time.
                if (login!!.getTimeFormat() != null) {
                    myPreference!!.setTimeformat(login!!.getTimeFormat())
                    Utils.time = login!!.getTimeFormat()
                } else {
                    myPreference!!.setTimeformat("24")
                    Utils.time = "24"
                }
                // The identifier is split on hyphens: en-GB sets language en and country GB, while
                // a bare fr sets only the language and leaves the country unchanged. Without an
                // identifier, en-US is stored and en with US applied.
                if (login!!.getLocaleIdentifier() != null) {
                    myPreference!!.localeIdentifier = login!!.getLocaleIdentifier()
                    val localeIdentifier =
                        login!!.getLocaleIdentifier()!!.split("-")
                    Utils.setLocale(localeIdentifier[0])
                    if (localeIdentifier.size > 1) Utils.setCountry(localeIdentifier[1])
                } else {
                    myPreference!!.localeIdentifier = "en-US"
                    Utils.setLocale("en")
                    Utils.setCountry("US")
                }
                // Employee takes precedence: if both employee and steward are present only this
                // branch runs. If neither is present, no user type or profile fields are written,
                // yet the observer still moves on to the page list.
                if (login!!.employee != null) {
                    myPreference!!.setUserType("Employee")
                    myPreference!!.applicationUserId = login!!.employee!!.getApplicationUserId()
                    myPreference!!.eventPrimaryroleid = login!!.employee!!.getPrimaryRoleId().toString()
                    myPreference!!.eventSecondaryroleid = login!!.employee!!.getSecondaryRoleId().toString()
                    myPreference!!.eventTertiaryroleid =
                        login!!.employee!!.getTertiaryRoleId().toString()
                    if (login!!.employee!!.getPrimaryRole() != null) {
                        myPreference!!.eventPrimaryRoleName =
                            login!!.employee!!.getPrimaryRole().toString()
                    }
                    myPreference!!.organisationalId = login!!.employee!!.getOrganizationId().toString()
                    myPreference!!.employeeId = login!!.employee!!.getEmpId()
                    myPreference!!.age = login!!.employee!!.getAge().toString()
                    if (login!!.employee!!.getSecondaryRole() != null) {
                        myPreference!!.secondaryRoleName =
                            login!!.employee!!.getSecondaryRole()
                    }
                    if (login!!.employee!!.getDepartmentName() != null) {
                        myPreference!!.departmentName = login!!.employee!!.getDepartmentName()
                    }
                    if (login!!.employee!!.getTertiaryRole() != null) {
                        myPreference!!.tertiaryRole = login!!.employee!!.getTertiaryRole()
                    }
                    if (login!!.employee!!.getVendorName() != null) {
                        myPreference!!.agencyName = login!!.employee!!.getVendorName()
                    }
                    myPreference!!.departmentId = login!!.employee!!.getDepartmentID().toString()
                    myPreference!!.userId = login!!.employee!!.getmId().toString()
                    // QR code and photo are cleared for employees, overwriting any value kept from
                    // an earlier steward login.
                    myPreference!!.stewardQr = ""
                    myPreference!!.photo = ""
                    myPreference!!.name =
                        login!!.employee!!.getFirstName() + " " + login!!.employee!!.getLastName()
                    // Only the employee branch writes the admin flag; the steward branch leaves
                    // the stored value as it is.
                    myPreference!!.setIsAdmin(login!!.employee!!.getIsAdmin())
                } else if (login!!.steward != null) {
                    // Stewards store their event role id as the primary role id, their staff id as
                    // employeeId and their steward id as userId; department is fixed to the
                    // placeholder - with id 0.
                    myPreference!!.setUserType("Steward")
                    myPreference!!.applicationUserId = login!!.steward!!.getApplicationUserId()
                    myPreference!!.eventPrimaryroleid = login!!.steward!!.getEventRoleId().toString()
                    myPreference!!.eventSecondaryroleid =
                        login!!.steward!!.getSecondaryRoleId().toString()
                    myPreference!!.eventTertiaryroleid =
                        login!!.steward!!.getTertiaryRoleId().toString()
                    if (login!!.steward!!.getStrEventRole() != null) {
                        myPreference!!.eventPrimaryRoleName =
                            login!!.steward!!.getStrEventRole().toString()
                    }
                    myPreference!!.organisationalId = login!!.steward!!.getOrganizationId().toString()
                    // QR code and photo are written only when present, so a steward without them
                    // keeps any earlier stored value.
                    if (login!!.steward!!.getQrCode() != null) {
                        myPreference!!.stewardQr = login!!.steward!!.getQrCode().toString()
                    }
                    myPreference!!.employeeId = login!!.steward!!.getStaffId().toString()
                    myPreference!!.age = login!!.steward!!.getAge().toString()
                    if (login!!.steward!!.getSecondaryRole() != null) {
                        myPreference!!.secondaryRoleName =
                            login!!.steward!!.getSecondaryRole() as String
                    }
                    myPreference!!.departmentName = "-"
                    if (login!!.steward!!.getTertiaryRole() != null) {
                        myPreference!!.tertiaryRole = login!!.steward!!.getTertiaryRole() as String
                    }
                    if (login!!.steward!!.getVendorName() != null) {
                        myPreference!!.agencyName = login!!.steward!!.getVendorName()
                    }
                    myPreference!!.departmentId = "0"
                    if (login!!.steward!!.getPhoto() != null) {
                        myPreference!!.photo = login!!.steward!!.getPhoto()
                    }
                    myPreference!!.userId = login!!.steward!!.getStewardId().toString()
                    myPreference!!.name =
                        login!!.steward!!.getFirstName() + " " + login!!.steward!!.getLastName()
                }
                findViewById<AVLoadingIndicatorView>(R.id.Progress_bar).hide()
                // Page 3 is recorded before control passes to PageListActivity through
                // Activity.launchClearStack.
                myPreference!!.page = "3"
                Activity.launchClearStack(this, PageListActivity::class.java)
            })
            // Errors are handled like status messages: snackbar on the login text, login text
            // shown again, progress indicator hidden.
            loginViewModel.errorMessage.observe(this, Observer { message ->
                ToastBuilder.showSnackbar(findViewById(R.id.login_textView), message, -1)
                findViewById<TextView>(R.id.login_textView).visibility = View.VISIBLE
                findViewById<AVLoadingIndicatorView>(R.id.Progress_bar).hide()

            })

    }

    /**
     * Wraps the base context with ViewPump before it is attached, so ViewPump interceptors act on
     * the views this activity inflates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    private fun iniCallbacks() {
        findViewById<TextView>(R.id.login_textView).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.passwordGet_textView).addTextChangedListener(mTextWatcher)
        findViewById<TextView>(R.id.modification_textView).setOnClickListener(this)
    }

    /**
     * Re-reads the password field on every change instead of using s, turning the visibility
     * toggle on for a length above zero and off again at zero.
     */
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val length = findViewById<TextInputEditText>(R.id.passwordGet_textView).text.toString().length
            if (length > 0) {
                findViewById<TextInputLayout>(R.id.etPasswordLayout).isPasswordVisibilityToggleEnabled=true
            }
            else
            {
                findViewById<TextInputLayout>(R.id.etPasswordLayout).isPasswordVisibilityToggleEnabled=false
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(editable: Editable) {}
    }





    /**
     * The pattern requires at least one digit, one uppercase letter, one of the listed symbols, no
     * whitespace and at least 4 characters; processValidate adds the minimum of 8. For example
     * Abcdef1! passes, abcdef1! fails for lacking an uppercase letter, and Abc def1! fails on the
     * space. The pattern is compiled again on each call.
     */
    fun isValidPassword(password: String?): Boolean {
        val PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#\$%/!*?^&+=])(?=\\S+\$).{4,}\$"
        val pattern = Pattern.compile(PASSWORD_PATTERN)
        val matcher: Matcher = pattern.matcher(password)
        return matcher.matches()

    }

    override fun onClick(v: View?) {
        // The !! throws if onClick is ever handed a null view.
        val id = v!!.id
        if (id == R.id.login_textView) {
            // Trimming drops leading and trailing characters at or below the space character,
            // which covers ASCII control characters as well as spaces, before validating and
            // sending.
            val email = findViewById<TextInputEditText>(R.id.userNameGet_textView).text.toString().trim { it <= ' ' }
            val password = findViewById<TextInputEditText>(R.id.passwordGet_textView).text.toString().trim { it <= ' ' }
            if (processValidate(email, password)) {
               val progressBar= findViewById<AVLoadingIndicatorView>(R.id.Progress_bar)
                val loginText=findViewById<TextView>(R.id.login_textView)
                // The progress bar and login text are passed along so the request can work with
                // them; the observers above hide the progress bar on every outcome.
                loginViewModel.getLogin(email, password,progressBar, loginText)
            }
        } else if (id == R.id.modification_textView) {
            // Switches to VenueLoginActivity through Activity.launchClearStack.
            Activity.launchClearStack(this, VenueLoginActivity::class.java)
        }
    }

    /**
     * Checks stop at the first failure and focus and flag only that field: an empty username, then
     * an empty password, then a password shorter than 8 or failing isValidPassword. For example
     * Pass1! matches the pattern but is rejected on length.
     */
    private fun processValidate(username: String, password: String): Boolean {
        if (TextUtils.isEmpty(username)) {
            findViewById<TextInputEditText>(R.id.userNameGet_textView).requestFocus()
            findViewById<TextInputEditText>(R.id.userNameGet_textView).setError("Enter Username")
            return false
        }
        if (TextUtils.isEmpty(password)) {
            findViewById<TextInputEditText>(R.id.passwordGet_textView).requestFocus()
            findViewById<TextInputEditText>(R.id.passwordGet_textView).setError("Enter Password")
            findViewById<TextInputLayout>(R.id.etPasswordLayout).setErrorIconDrawable(null)
            return false
        }
       else if (!(password.length >= 8 && isValidPassword(password))) {
            findViewById<TextInputEditText>(R.id.passwordGet_textView).requestFocus()
            // The two-argument setError with a null drawable shows the message without an error
            // icon.
            findViewById<TextInputEditText>(R.id.passwordGet_textView).setError("Enter Valid Password", null)
            return false
        }
        return true
    }

}
