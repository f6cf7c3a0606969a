/*
 * Builds the login request. The Retrofit client and ApiService are created once when the object is
 * constructed. getLogin wraps the credentials, the stored FCM token, an Android release label and
 * a fixed version string into a LoginBody, and returns a Call that runs only when the caller
 * executes or enqueues it.
 */
package com.telratro.venuepro.api

import android.content.Context
import android.os.Build

import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.Login
import com.telratro.venuepro.model.apiDataModel.LoginBody

import retrofit2.Call
import retrofit2.Retrofit

class LoginService(context: Context) {

    val retrofit: Retrofit = ApiClient.getClient()
    val retrofitService: ApiService = retrofit.create(ApiService::class.java)
    private var myPreference: MyPreference? = MyPreference(context)

    fun getLogin(userName: String, password: String): Call<Login> {
        return retrofitService.loginuserNew(
            LoginBody(userName, password,myPreference!!.fcmtoken,"Android ${Build.VERSION.RELEASE}","3.6.11")
        )
    }

}
