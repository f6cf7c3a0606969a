/*
 * Holds observable state for a detailing screen: the EventDetailing list, space and date options
 * as KeyPairBoolData, and error and update messages. The service is kept for callers to load data,
 * and no loading happens here.
 */
package com.telratro.venuepro.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.androidbuts.multispinnerfilter.KeyPairBoolData
import com.telratro.venuepro.api.DetailingService
import com.telratro.venuepro.model.apiDataModel.EventDetailing

class DetailingViewModel(val service: DetailingService) : ViewModel() {
    val detailingList = MutableLiveData<List<EventDetailing>>()
    val spaceList = MutableLiveData<List<KeyPairBoolData>>()
    val dateList = MutableLiveData<List<KeyPairBoolData>>()
    val errorMessage = MutableLiveData<String>()
    val updateMessage = MutableLiveData<String>()
}
