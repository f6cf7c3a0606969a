/*
 * Wraps two detailing endpoints as Retrofit Calls that carry the bearer token from MyPreference;
 * nothing is sent until the caller executes or enqueues the returned Call.
 */
package com.telratro.venuepro.api

import android.content.Context

import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.EventDetailingList

import okhttp3.ResponseBody

import retrofit2.Call

class DetailingService(private val context: Context) {

    private var myPreference: MyPreference = MyPreference(context)

    val retrofitService: ApiService = ApiClient.getClient().create(ApiService::class.java)

    fun getDetailingList(): Call<EventDetailingList> =
        retrofitService.getDetailingList("Bearer ${myPreference.token}", myPreference.eventid)

    /**
     * A null id is sent as 0, completionFlag as its decimal string, along with the stored
     * application user id.
     */
    fun setDetailingStatus(id: Int?, module: String?, completionFlag: Int): Call<ResponseBody> =
        retrofitService.setDetailingStatus("Bearer ${myPreference.token}", module, if (id != null) id else 0,completionFlag.toString(), myPreference.applicationUserId)

}
