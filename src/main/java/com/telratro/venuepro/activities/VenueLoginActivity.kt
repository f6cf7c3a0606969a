/*
 * Sets which venue server the app talks to, before any user login. The user enters a venue code,
 * and verify() looks it up on a fixed route-lookup endpoint. On success it shows the returned
 * route URL and sets it as ApiClient.BASE_URL. Submit is enabled only once a non-empty URL is
 * known. Clicking it saves the URL (with a trailing slash) and the venue code to MyPreference,
 * calls setIsConfigured and clearUser, and launches UserLoginActivity through
 * Activity.launchClearStack. If MyPreference already reports a configuration, the saved code and
 * URL are shown and submit is enabled at once.
 */
package com.telratro.venuepro.activities

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.telratro.venuepro.R
import com.telratro.venuepro.api.ApiClient
import com.telratro.venuepro.api.ApiService
import com.telratro.venuepro.api.FailureHandler
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.Login
import com.telratro.venuepro.model.apiDataModel.Route
import com.telratro.venuepro.utils.Activity
import com.google.gson.Gson
import com.wang.avi.AVLoadingIndicatorView

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.text.DateFormat
import java.text.SimpleDateFormat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VenueLoginActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Filled by getVersionNumber and read in initObjects for the last update time.
     */
    private var packageInfo : PackageInfo? = null
    private lateinit var myPreference: MyPreference
    /**
     * Venue URL and code waiting for submit. They are reset to empty strings whenever verification
     * is cleared or fails, and the submit check rejects empty values.
     */
    private var ipAddress: String? = null
    private var clientCode: String? = null
    private var login: Login? = null
    private lateinit var context: Context
    /**
     * Set when a saved configuration exists or when a verify request starts. Submit also requires
     * it.
     */
    private var isVerify = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_ui_login)
        initObjects()
        iniCallbacks()
    }


     private fun initObjects() {
        context = this
        myPreference = MyPreference(this)
        ipAddress = myPreference.getIP_ADDRESS()
        clientCode = myPreference.getClientCode()

        getVersionNumber()
        // Needs the packageInfo that getVersionNumber fills just above. The hh pattern gives a
        // 12-hour hour field.
        val simpleDateFormat : DateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm")
        val installationDate = simpleDateFormat.format(packageInfo!!.lastUpdateTime)

         if (myPreference.isConfigured()) {
             findViewById<EditText>(R.id.clientGet_code).setText(clientCode)
             findViewById<TextView>(R.id.base_url_trextView).text = String.format("URL: %s", ipAddress)
             findViewById<TextView>(R.id.base_url_trextView).setTextColor(Color.parseColor("#FFFFFF"))
             findViewById<TextView>(R.id.base_url_trextView).visibility = View.VISIBLE
             // A saved configuration counts as verified, so submit works without pressing verify
             // again.
             isVerify = true
             enableSubmit(true)
         } else {
             // These are empty strings rather than null, so the submit check fails until a verify
             // succeeds.
             clientCode =""
             ipAddress =""
             findViewById<TextView>(R.id.base_url_trextView).visibility =View.INVISIBLE
             enableSubmit(false)
         }
    }

     /**
      * The look and the enabled state always change together, so a gray submit button never
      * reaches onClick.
      */
     private fun enableSubmit(enable: Boolean) {
         if (enable) {
             findViewById<TextView>(R.id.submit_textView).setBackgroundColor(Color.WHITE)
             findViewById<TextView>(R.id.submit_textView).isEnabled = true
         } else {
             findViewById<TextView>(R.id.submit_textView).setBackgroundColor(Color.LTGRAY)
             findViewById<TextView>(R.id.submit_textView).isEnabled = false
         }
     }

    private fun enableVerify(enable: Boolean) {
        if (enable) {
            findViewById<TextView>(R.id.verify_textView).isEnabled = true
        } else {
            findViewById<TextView>(R.id.verify_textView).isEnabled = false
        }
    }



    private fun getVersionNumber() {
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 1)
            Log.i("VERSION_N", Gson().toJson(packageInfo))

        } catch ( e : PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

     private fun callMainActivity() {
        Activity.launchClearStack(this, UserLoginActivity::class.java)
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_in_left)
    }



    private fun exit_app() {
        // Sends the user to the home screen without finishing this activity, which stays in its
        // task.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * Back never closes this screen directly and always asks for confirmation first.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    private fun confirmExit() {
        val alert = AlertDialog.Builder(context)
        // Not cancelable, so only No or Yes can dismiss the dialog.
        alert.setCancelable(false)
        alert.setMessage("Are you sure want to exit?")
        alert.setNegativeButton("No") { dialog, which -> dialog.cancel() }
        alert.setPositiveButton("Yes") { _, _ -> exit_app() }
        alert.create().show()
    }


    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    private fun iniCallbacks() {
        findViewById<TextView>(R.id.submit_textView).setOnClickListener(this)
        findViewById<TextView>(R.id.verify_textView).setOnClickListener(this)
    }

    fun verify() {
        // An empty code clears any pending URL and code and disables submit, with no network call.
        if (findViewById<EditText>(R.id.clientGet_code).text.toString().isEmpty()) {
            findViewById<EditText>(R.id.clientGet_code).error = "Field cannot be left blank..!"
            clientCode =""
            ipAddress =""
            findViewById<TextView>(R.id.base_url_trextView).visibility =View.INVISIBLE
            enableSubmit(false)
        } else {
            // Set as soon as a request starts. Submit also needs a non-empty code and URL.
            isVerify = true
            findViewById<AVLoadingIndicatorView>(R.id.Progress_bar).visibility = View.VISIBLE
            // Input, verify and submit stay locked while the request runs. Every callback path
            // below unlocks the input and verify.
            findViewById<EditText>(R.id.clientGet_code).isEnabled = false
            enableSubmit(false)
            enableVerify(false)

            // Look up the venue's own API base URL from the entered venue code
            ApiClient.BASE_URL = "https://route-lookup.example/api/"
            // BASE_URL is assigned before getHomeClient() is called, and a successful lookup
            // replaces it with the venue's route URL.
            val apiService = ApiClient.getHomeClient().create(ApiService::class.java)
            apiService.getRoute(findViewById<EditText>(R.id.clientGet_code).text.toString()).enqueue(object : Callback<Route> {
                override fun onResponse(call: Call<Route>, response: Response<Route>
                ) {
                    val route = response.body()
                    // A non-2xx reply and an empty body both count as an invalid code.
                    if (response.isSuccessful && route != null) {
                        clientCode = route.getVenueCode()
                        ipAddress = route.getRouteUrl()

                        // A known code whose route URL is null or empty shows "Venue not
                        // configured" and keeps submit off.
                        if (ipAddress != null && ipAddress != "") {
                            findViewById<TextView>(R.id.base_url_trextView).text = String.format("URL: %s", ipAddress)
                            findViewById<TextView>(R.id.base_url_trextView).setTextColor(Color.parseColor("#FFFFFF"))
                            findViewById<TextView>(R.id.base_url_trextView).visibility = View.VISIBLE
                            ApiClient.BASE_URL = ipAddress
                            enableSubmit(true)
                        } else {
                            enableSubmit(false)
                            findViewById<TextView>(R.id.base_url_trextView).text = "Venue not configured"
                            findViewById<TextView>(R.id.base_url_trextView).setTextColor(Color.parseColor("#FF0000"))
                            findViewById<TextView>(R.id.base_url_trextView).visibility = View.VISIBLE
                        }
                    } else {
                        enableSubmit(false)
                        findViewById<TextView>(R.id.base_url_trextView).text = "Invalid Venue Code"
                        findViewById<TextView>(R.id.base_url_trextView).setTextColor(Color.parseColor("#FF0000"))
                        findViewById<TextView>(R.id.base_url_trextView).visibility = View.VISIBLE
                    }
                    // Runs for every response outcome, so the spinner hides and verify becomes
                    // usable again.
                    findViewById<AVLoadingIndicatorView>(R.id.Progress_bar).visibility = View.GONE
                    enableVerify(true)
                    findViewById<EditText>(R.id.clientGet_code).isEnabled = true
                }

                override fun onFailure(call: Call<Route>, t: Throwable) {
                    // Called when no response arrived. The error goes to FailureHandler, and
                    // clearing the pending values makes submit fail its check.
                    FailureHandler.processFailure(context, t)
                    clientCode =""
                    ipAddress =""
                    enableSubmit(false)
                    enableVerify(true)
                    findViewById<EditText>(R.id.clientGet_code).isEnabled = true
                    findViewById<AVLoadingIndicatorView>(R.id.Progress_bar).visibility = View.GONE
                    findViewById<TextView>(R.id.base_url_trextView).text = "Invalid Venue Code"
                    findViewById<TextView>(R.id.base_url_trextView).visibility = View.VISIBLE
                }


            })
        }
    }

    override fun onClick(p0: View?) {
        when(p0!!.id) {
            R.id.verify_textView -> {
                verify()
            }
            R.id.submit_textView -> {
               // Passes only with a non-empty URL, a non-empty code and isVerify set. Any other
               // state shows a prompt to verify first.
               if (ipAddress != "" && clientCode !="" && isVerify) {
                   // A URL ending in "api" becomes "api/", and one already ending in "/" is stored
                   // unchanged.
                   if (!ipAddress!!.endsWith("/")) {
                       ipAddress += "/"
                   }
                   myPreference.setIP_ADDRESS(ipAddress)
                   myPreference.setClientCode(clientCode)
                   // Reads the saved address back. Only a non-empty one leads to setIsConfigured
                   // and clearUser.
                   if (!TextUtils.isEmpty(myPreference.getIP_ADDRESS())) {
                       myPreference.setIsConfigured()
                       myPreference.clearUser()
                   }
                   // Runs even if the saved address reads back empty.
                   callMainActivity()
               } else {
                   findViewById<TextView>(R.id.base_url_trextView).text = "Please Click Verify Before You Submit"
                   findViewById<TextView>(R.id.base_url_trextView).setTextColor(Color.parseColor("#FF0000"))
                   findViewById<TextView>(R.id.base_url_trextView).visibility = View.VISIBLE
               }
            }
        }
    }


}
