/*
 * Builds a LoginViewModel from the supplied LoginService and Context when ViewModelProvider asks
 * for one.
 */
package com.telratro.venuepro.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telratro.venuepro.api.LoginService
import com.telratro.venuepro.viewmodel.LoginViewModel

class LoginModelFactory(val loginService: LoginService, val context: Context) : ViewModelProvider.Factory {
    override fun <T:ViewModel> create(modelClass:Class<T>) : T {
        // This also passes for supertypes such as ViewModel, because it checks that LoginViewModel
        // can be assigned to the requested class.
        if(!modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            throw IllegalArgumentException("ViewModel Not Found")
        }
        return LoginViewModel(loginService,context) as T
    }
}
