/*
 * Builds an ItineryViewModel around the supplied ItineryService when ViewModelProvider asks for
 * one.
 */
package com.telratro.venuepro.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telratro.venuepro.api.ItineryService
import com.telratro.venuepro.viewmodel.ItineryViewModel

class ItineryModelFactory(val itineryService: ItineryService) : ViewModelProvider.Factory {
    override fun <T:ViewModel> create(modelClass:Class<T>) : T {
        // This also passes for supertypes such as ViewModel, because it checks that
        // ItineryViewModel can be assigned to the requested class.
        if(!modelClass.isAssignableFrom(ItineryViewModel::class.java)) {
            throw IllegalArgumentException("ViewModel Not Found")
        }
        return ItineryViewModel(itineryService) as T
    }
}
