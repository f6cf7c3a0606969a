/*
 * Wraps an ItineryService in a ViewModel: each public method enqueues one Retrofit call and
 * returns at once, and the callback later publishes the outcome into one of the MutableLiveData
 * fields that the UI observes. postValue can be called from any thread and delivers the value to
 * observers on the main thread. Create and remove replies carry no body that is read, so the
 * caller's id is echoed back through updateMessage or removeMessage to show which item the reply
 * belongs to. The byDate flag decides which of the two list fetches may publish.
 */
package com.telratro.venuepro.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telratro.venuepro.api.ItineryService
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.EventDetailing
import com.telratro.venuepro.model.apiDataModel.EventItineryList
import com.telratro.venuepro.model.apiDataModel.ItineryDropDownList
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All network work goes through service; the only state held here is the LiveData below.
 */
class ItineryViewModel(val service: ItineryService) : ViewModel() {
    /**
     * Filled only by getEventItinery when it is called with byDate false.
     */
    val detailingList = MutableLiveData<EventItineryList>()
    /**
     * Filled only by getEventItineryByDate with byDate true, and can receive null because the body
     * is posted without a check.
     */
    val eventdetailing = MutableLiveData<ArrayList<EventDetailing>>()
    val dropdownList = MutableLiveData<ItineryDropDownList>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Shared by setDetailingStatus and setDetailingPost; an observer can tell them apart only by
     * the message text.
     */
    val statusMessage = MutableLiveData<String>()
    /**
     * Carries the id given to createEventItinery, not a value from the server.
     */
    val updateMessage = MutableLiveData<Int>()
    val removeMessage = MutableLiveData<Int>()

    /**
     * The caller builds the request body; a failed call or a non-2xx reply posts nothing, so
     * observers see no change.
     */
    fun createEventItinery(itineryList: RequestBody, id: Int) {
        service.createEventItinery(itineryList).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // isSuccessful accepts any code from 200 to 299, so a 201 or 204 also posts the
                // id.
                if (response.isSuccessful) {
                    updateMessage.postValue(id)
                }
            }
        })
    }

    /**
     * Mirrors createEventItinery, but a successful reply posts the echoed id to removeMessage
     * instead.
     */
    fun removeEventItinery(itineryList: RequestBody, id: Int) {
        service.removeEventItinery(itineryList).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                TODO("Not yet implemented")
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    removeMessage.postValue(id)
                }
            }
        })
    }

/**
 * With byDate true the request is still sent, but its result is dropped without being posted.
 */
fun getEventItinery(byDate:Boolean){
    Log.i("Vfvf","df")
    service.getItineryList().enqueue(object :Callback<EventItineryList>{
        override fun onFailure(call: Call<EventItineryList>, t: Throwable) {
            Log.i("Vfvf","df"+call+t.message)
        }

        override fun onResponse(
            call: Call<EventItineryList>,
            response: Response<EventItineryList>
        ) {
            val data = response.body()
          if(!byDate) {
              // Only exactly 200 counts here; a 204 reply posts nothing.
              if (response.code() == 200) {
                  // A 200 reply with an empty body posts null.
                  detailingList.postValue(data)


              }
          }

        }
    })
}
    /**
     * EventDate is passed to the service unchanged.
     */
    fun getEventItineryByDate(byDate:Boolean,EventDate: String) {
        service.getItineryListByDate(EventDate).enqueue(object : Callback<ArrayList<EventDetailing>> {
            override fun onFailure(call: Call<ArrayList<EventDetailing>>, t: Throwable) {
                Log.i("Vfvf", "df" + call + t.message)
            }

            override fun onResponse(
                call: Call<ArrayList<EventDetailing>>,
                response: Response<ArrayList<EventDetailing>>
            ) {
                val data = response.body()
             // When byDate is true the body is posted whatever the status code. Retrofit returns a
             // null body for non-2xx replies, so a 500 posts null to eventdetailing.
             if(byDate){
                 if (data != null) {
                     if (response.code() == 200) {
                         Log.i("Vfvf", "df"+response.code())
                     }
                 }
                 ArrayList<EventDetailing>()
                 ArrayList<EventDetailing>()
                 eventdetailing.postValue(data)
             }
                else{
                 response.code()
             }
            }
        })
    }
    /**
     * Any reply, including an error code, publishes the same fixed lists; only a network failure
     * posts nothing.
     */
    fun getDropDownList() {
        service.getDropDownList().enqueue(object : Callback<ItineryDropDownList> {
            override fun onFailure(call: Call<ItineryDropDownList>, t: Throwable) {
            }

            override fun onResponse(
                call: Call<ItineryDropDownList>,
                response: Response<ItineryDropDownList>
            ) {
                // The lists are built locally; the response body is not used
                val catList = ArrayList<CommonDropDown>()
                catList.add(CommonDropDown(1,"Stocks",null))
                catList.add(CommonDropDown(2,"Service",null))
                catList.add(CommonDropDown(3,"Tasks",null))
                val Invlist = ArrayList<CommonDropDown>()
                Invlist.add(CommonDropDown(1,"Table",null))
                Invlist.add(CommonDropDown(2,"Chair",null))
                Invlist.add(CommonDropDown(3,"Books",null))
                Invlist.add(CommonDropDown(5,"Water Bottles",null))
                Invlist.add(CommonDropDown(6,"A5 Sheet papers",null))
                Invlist.add(CommonDropDown(7,"Todo Creation",null))

                val servlist = ArrayList<CommonDropDown>()
                servlist.add(CommonDropDown(1,"Maintanence",null))
                servlist.add(CommonDropDown(2,"Facilities",null))
                servlist.add(CommonDropDown(3,"IT",null))
                servlist.add(CommonDropDown(4,"Infrastructure",null))
                servlist.add(CommonDropDown(5,"Electrical",null))
                servlist.add(CommonDropDown(6,"Engineering",null))
                val cat1 = ArrayList<CommonDropDown>()
                cat1.add(CommonDropDown(1,"Category 1",null))
                cat1.add(CommonDropDown(2,"Category 2",null))
                cat1.add(CommonDropDown(3,"Category 3",null))
                cat1.add(CommonDropDown(4,"Category 4",null))
                cat1.add(CommonDropDown(5,"Category 5",null))
                cat1.add(CommonDropDown(6,"Category 6",null))
                val cat2 = ArrayList<CommonDropDown>()
                cat2.add(CommonDropDown(1,"Type 1",null))
                cat2.add(CommonDropDown(2,"Type 2",null))
                cat2.add(CommonDropDown(3,"Type 3",null))
                cat2.add(CommonDropDown(4,"Type 4",null))
                cat2.add(CommonDropDown(5,"Type 5",null))
                cat2.add(CommonDropDown(6,"Type 6",null))

// The arguments are positional, so their order has to match ItineryDropDownList's constructor.
val itneryDropDown = ItineryDropDownList(catList,Invlist,servlist,cat1,cat2)
                dropdownList.postValue(itneryDropDown)
            }
        })
    }



    /**
     * id and module may be null and are handed to the service as they are.
     */
    fun setDetailingStatus(id : Int?, module: String?,completionFlag: Int)
    {
        service.setDetailingStatus(id,module,completionFlag).enqueue(object: Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Only exactly 200 counts as success, so a 204 reply posts no message.
                if(response.isSuccessful && response.code()==200)
                {
                    statusMessage.postValue("Status Updated Successfully")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }

    /**
     * Posts different text to the same statusMessage, so one observer can report either update.
     */
    fun setDetailingPost(eventId : Int)
    {
        service.setDetailingPost(eventId).enqueue(object: Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if(response.isSuccessful && response.code()==200)
                {
                    statusMessage.postValue("Post Completed Successfully")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }

}
