/*
 * Runs a login for a screen: it hides the login button, shows a loading indicator, stores the
 * entered username and password in MyPreference, makes sure an FCM token is stored, then calls
 * LoginService asynchronously. The Retrofit callback reports back only through three LiveData
 * fields: userList on success, statusMessage for lockout text, and errorMessage for every other
 * outcome. Nothing here restores the button or hides the indicator, so observers of these fields
 * must do that.
 */
package com.telratro.venuepro.viewmodel

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telratro.venuepro.api.LoginService
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.Login
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.wang.avi.AVLoadingIndicatorView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginViewModel(val service: LoginService,val context : Context) : ViewModel() {
 private var myPreference: MyPreference = MyPreference(context)
    val errorMessage = MutableLiveData<String>()
    val statusMessage = MutableLiveData<String>()
    val userList = MutableLiveData<Login>()
    fun getLogin(username:String,password:String, avLoadingIndicatorView: AVLoadingIndicatorView, buttonlogin: TextView) {
        buttonlogin.visibility= View.GONE
        avLoadingIndicatorView.visibility= View.VISIBLE
        avLoadingIndicatorView.show()
        // Credentials are saved before the request is sent, so they stay stored even when the
        // login fails.
        myPreference.setPassword(password)
        myPreference.setUsername(username)
        // A token is fetched only while none is stored; later logins reuse the saved value.
        if(myPreference.getFcmtoken()==null){
            try{
                // Reading result on a Task that has not completed throws, which sends control to
                // the instance-id fallback below.
                val token = FirebaseMessaging.getInstance().token.result
                myPreference.setFcmtoken(token)
            }
        catch (e : Exception) {
                val refreshedToken = FirebaseInstanceId.getInstance().token
                myPreference.setFcmtoken(refreshedToken)
            }
        }

        service.getLogin(username, password)
            .enqueue(object : Callback<Login> {
                // Network or conversion failures end up here, with no response code to inspect.
                override fun onFailure(call: Call<Login>, t: Throwable) {
                    errorMessage.postValue("Server Error")
                    Log.e("Server Error", t.toString())
                }

                override fun onResponse(call: Call<Login>, response: Response<Login>) {
                    val data = response.body()
                    // A non-2xx status and a null body both count as a server error.
                    if (response.isSuccessful && data != null) {
                        // Login succeeds only if the user is authenticated and has no lockout. A
                        // lockout text wins even when isAuthenticated is true.
                        if (data.isAuthenticated && data.lockout==null) {
                            myPreference.setIsLogin(true)
                            userList.postValue(data)
                        }
                        else{
                            // An unauthenticated reply without lockout text posts the credentials
                            // message, whatever its status code.
                            if(data.lockout!=null){
                                statusMessage.postValue(data.lockout)
                            }else{
                           if(response.code()==500){
                               errorMessage.postValue("Enter Valid Credentials")
                           }else{
                               errorMessage.postValue("Enter Valid Credentials")
                           }
                            }
                        }
                    }else{
                        errorMessage.postValue("Server Error")
                    }
                }
            })
    }


}
