/*
 * Builds a DetailingViewModel around the supplied DetailingService when ViewModelProvider asks for
 * one.
 */
package com.telratro.venuepro.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telratro.venuepro.api.DetailingService
import com.telratro.venuepro.viewmodel.DetailingViewModel

class DetailingModelFactory(val detailingService: DetailingService) : ViewModelProvider.Factory {
    override fun <T:ViewModel> create(modelClass:Class<T>) : T {
        // This also passes for supertypes such as ViewModel, because it checks that
        // DetailingViewModel can be assigned to the requested class.
        if(!modelClass.isAssignableFrom(DetailingViewModel::class.java)) {
            throw IllegalArgumentException("ViewModel Not Found")
        }
        return DetailingViewModel(detailingService) as T
    }
}
