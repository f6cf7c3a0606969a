/*
 * Exposes itinerary and detailing endpoints as unexecuted Retrofit Calls, each carrying the bearer
 * token from MyPreference; the caller decides when and on which thread to run them.
 */
package com.telratro.venuepro.api

import android.content.Context

import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.EventDetailing
import com.telratro.venuepro.model.apiDataModel.EventItineryList
import com.telratro.venuepro.model.apiDataModel.ItineryDropDownList

import java.util.ArrayList

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call

class ItineryService(private val context: Context) {

    private var myPreference: MyPreference = MyPreference(context)

    val retrofitService: ApiService = ApiClient.getClient().create(ApiService::class.java)

    /**
     * Same mapping as DetailingService.setDetailingStatus: a null id becomes 0 and the flag is
     * sent as a string.
     */
    fun setDetailingStatus(id: Int?, module: String?, completionFlag: Int): Call<ResponseBody> =
        retrofitService.setDetailingStatus("Bearer ${myPreference.token}", module, if (id != null) id else 0,completionFlag.toString(), myPreference.applicationUserId)

    fun setDetailingPost(eventId: Int): Call<ResponseBody> =
        retrofitService.setDetailingPost("Bearer ${myPreference.token}", eventId)

    /**
     * The RequestBody is passed through exactly as the caller built it; this class does not shape
     * its content.
     */
    fun createEventItinery(itineryList: RequestBody): Call<ResponseBody> =
        retrofitService.createEventItinery("Bearer ${myPreference.token}", itineryList)

    fun removeEventItinery(itineryList: RequestBody): Call<ResponseBody> =
        retrofitService.removeEventItinery("Bearer ${myPreference.token}", itineryList)

    /**
     * List and drop-down requests are scoped to the event id stored in MyPreference, read each
     * time the method is called.
     */
    fun getItineryList(): Call<EventItineryList> =
        retrofitService.getItineryList("Bearer ${myPreference.token}", myPreference.eventid)

    /**
     * The same eventDate value fills both date parameters of the request.
     */
    fun getItineryListByDate(eventDate: String?): Call<ArrayList<EventDetailing>> =
        retrofitService.getItineryListByDate("Bearer ${myPreference.token}", eventDate, eventDate)

    fun getDropDownList(): Call<ItineryDropDownList> =
        retrofitService.getDropDownList("Bearer ${myPreference.token}", myPreference.eventid)
}
