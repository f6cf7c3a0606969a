/*
 * Wraps the lost-and-found, return and location endpoints of ApiService for the screens. Each call
 * builds a Bearer header from MyPreference, runs on the IO scheduler and is observed on the
 * Android main thread, so the callbacks can touch views. Most read calls put the response body
 * into a list field during onNext and hand that field to a presenter callback in onComplete, so
 * the field carries data between the two steps and lasts until the next call. Write calls show a
 * toast and relaunch LostAndFoundActivity with launchClearTop when the response succeeds; the
 * multipart upload uses a Retrofit Callback instead of RxJava. LostAndFoundServices(context) must
 * run before any request, because every request dereferences myPreference with !!.
 */
package com.telratro.venuepro.api

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Button
import cbs.com.bmr.Utilities.MyActivity
import com.telratro.venuepro.activities.LostAndFoundActivity
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.CreateLostFound
import com.telratro.venuepro.model.apiDataModel.KeyValueEntityGroup
import com.telratro.venuepro.model.apiDataModel.LostFoundListing
import com.telratro.venuepro.model.apiDataModel.LostMatchListing
import com.telratro.venuepro.model.apiDataModel.ReturnDetails
import com.telratro.venuepro.model.apiDataModel.ReturnFoundDetails
import com.telratro.venuepro.model.apiDataModel.ReturnMatchDetails
import com.telratro.venuepro.presenter.ILocationList
import com.telratro.venuepro.presenter.ILostAndFoundDropDown
import com.telratro.venuepro.presenter.ILostAndFoundList
import com.telratro.venuepro.presenter.ILostMatchList
import com.telratro.venuepro.utils.ToastBuilder
import com.google.gson.Gson
import com.wang.avi.AVLoadingIndicatorView
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds one context, one MyPreference and one listener per kind, so a single instance serves a
 * screen. Starting a new request of a kind replaces the listener that an earlier, still running
 * request of that kind will call.
 */
class LostAndFoundServices {
    /**
     * Last category list from getDropDownCatList. It is replaced only when a response has a body,
     * so a null body leaves the previous list in place, and that list is delivered again.
     */
    private var mCategorylist: ArrayList<CommonDropDown> = ArrayList()
    /**
     * Listener for getPersonCharityDropdown, both getMyItemList overloads and getSearchItemList.
     * onComplete reads this field rather than the argument, so a result that arrives after a newer
     * call goes to the newer listener.
     */
    internal var ILostAndFoundList: ILostAndFoundList? = null
    /**
     * Supplies the token and organisation id for every request. It stays null until
     * LostAndFoundServices(context) runs.
     */
    private var myPreference : MyPreference? = null
    /**
     * People list from getPersonCharityDropdown. A null body keeps the list from the previous
     * call.
     */
    private var mPeopleList: ArrayList<ReturnDetails> = ArrayList()
    /**
     * Employee list from getInternalEmployee. That method clears it before each request.
     */
    private var mEmployeelist: ArrayList<CommonDropDown> = ArrayList()

    /**
     * Shared by getDropDownCatList and getDropDownSubCatList, and each of them overwrites it.
     */
    private var ILostAndFoundDropDown : ILostAndFoundDropDown? = null
    private var mSubCategoryList: ArrayList<CommonDropDown> = ArrayList()
    /**
     * Used for toasts, activity launches and the AlertDialog. The dialog needs a context that can
     * show windows, such as an Activity.
     */
    internal var mContext: Context? = null
    /**
     * Country, state and city results are filled by getCountryList, getStateList and getCityList,
     * and each method clears its own list before its request.
     */
    private var mCountryList: ArrayList<KeyValueEntityGroup> = ArrayList()
    private var mStateList: ArrayList<KeyValueEntityGroup> = ArrayList()
    private var mCityList: ArrayList<KeyValueEntityGroup> = ArrayList()
    private var ILocationList: ILocationList? = null

    /**
     * Shared by both getMyItemList overloads and getSearchItemList, so whichever of them finishes
     * last decides what the field holds.
     */
    internal var mLostFoundList:ArrayList<LostFoundListing> = ArrayList()
    /**
     * Listener for getLostMatchList, which overwrites it on each call.
     */
    internal var ILostMatchList: ILostMatchList? = null
    /**
     * Last match list. A null body keeps the previous one.
     */
    internal var mLostMatchListing: ArrayList<LostMatchListing> = ArrayList()

    // Must be called before any request: sets the context and loads the preferences
    fun LostAndFoundServices(context: Context) {
        // This is an ordinary method that shares the class name, not a constructor. The class is
        // built with its no-argument constructor, and this call supplies the context afterwards.
        this.mContext = context
        myPreference = MyPreference(mContext)
    }

    /**
     * Fetches the people list using only the token, with no organisation id. RxJava ends a stream
     * with either onError or onComplete, so on error the failure is only logged and the listener
     * receives nothing.
     */
    fun getPersonCharityDropdown(iLostAndFoundList: ILostAndFoundList) {
        this.ILostAndFoundList = iLostAndFoundList
        // A new service proxy is created for every request.
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        apiService.GetLostAndFoundPeopleList("Bearer ${myPreference!!.token}")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<ArrayList<ReturnDetails>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(arrayListResponse: Response<ArrayList<ReturnDetails>>) {
                        val body = arrayListResponse.body()
                        if (body != null) {
                            mPeopleList = body
                        }

                    }

                    override fun onError(e: Throwable) {
                        Log.e("ffgggg",e.message.toString())
                    }

                    override fun onComplete() {
                        Log.e("ffgggg",mPeopleList.toString())
                        // The listener gets the field itself, not a copy, so a later assignment in
                        // onNext replaces the field but does not change the list the listener
                        // already holds.
                        ILostAndFoundList!!.PersonCharityList(mPeopleList)
                    }
                })

    }

    /**
     * Requests dropdown entries for categoryid and delivers them through Categorylist. The
     * indicator becomes visible first and is hidden only in onComplete.
     */
    fun getDropDownCatList(iLostAndFoundDropDown: ILostAndFoundDropDown, indicatorView:AVLoadingIndicatorView,
                           categoryid: String) {
        indicatorView.visibility = View.VISIBLE
        this.ILostAndFoundDropDown = iLostAndFoundDropDown
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        apiService.getLostfoundDropDown("Bearer ${myPreference!!.token}",myPreference!!.organisationalId,categoryid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<ArrayList<CommonDropDown>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(arrayListResponse: Response<ArrayList<CommonDropDown>>) {
                        val body = arrayListResponse.body()
                        if (body != null) {
                            mCategorylist = body
                        }

                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                        indicatorView.visibility=View.GONE
                        ILostAndFoundDropDown!!.Categorylist(mCategorylist)
                    }
                })

    }

    /**
     * Sends the same endpoint and arguments as getDropDownCatList. The result goes to
     * mSubCategoryList and SubCategorylist, so the screen tells the two apart only by which method
     * it called.
     */
    fun getDropDownSubCatList(iLostAndFoundDropDown: ILostAndFoundDropDown, indicatorView:AVLoadingIndicatorView,
                           categoryid: String) {
        indicatorView.visibility = View.VISIBLE
        this.ILostAndFoundDropDown = iLostAndFoundDropDown
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        apiService.getLostfoundDropDown("Bearer ${myPreference!!.token}",myPreference!!.organisationalId,categoryid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<ArrayList<CommonDropDown>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(arrayListResponse: Response<ArrayList<CommonDropDown>>) {
                        val body = arrayListResponse.body()
                        if (body != null) {
                            mSubCategoryList = body
                        }

                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                        indicatorView.visibility=View.GONE
                        ILostAndFoundDropDown!!.SubCategorylist(mSubCategoryList)
                    }
                })

    }

    /**
     * This sends the model as a body through the RxJava client. onComplete runs even for non-2xx
     * responses, because Retrofit only signals an error for transport or parsing failures. The
     * success toast therefore depends on the status recorded in onNext.
     */
    fun CreateLostFound(createLostFound : CreateLostFound, indicatorView: AVLoadingIndicatorView) {
        val gson = Gson()
        // Logs the outgoing model as JSON before the request is sent.
        Log.e("Datassss", gson.toJson(createLostFound))
        indicatorView.visibility = View.VISIBLE
        val apiService = ApiClient.getClient().create(ApiService::class.java)

        apiService.CreateLostAndFound("Bearer ${myPreference!!.token}",createLostFound)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<ResponseBody>> {
                    // Each subscribe creates a new observer, so each call gets its own flag and
                    // one call's status cannot carry into another.
                    private var created = false
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(arrayListResponse: Response<ResponseBody>) {

                        Log.i("check data   11",arrayListResponse.body().toString())
                        Log.i("check data   11",arrayListResponse.code().toString()+arrayListResponse.message())
                        // isSuccessful is true for codes 200 to 299. For example, 201 sets
                        // created, while 400 leaves it false.
                        created = arrayListResponse.isSuccessful

                    }

                    override fun onError(e: Throwable) {
                        Log.i("check data",e.message.toString())
                    }

                    // This fires after onNext whatever response.code() was, so the status
                    // recorded there decides which toast is shown.
                    override fun onComplete() {
                        indicatorView.visibility=View.GONE
                        // created also stays false when onNext never ran.
                        if (!created) {
                            ToastBuilder.build(mContext, "Something went wrong")
                            return
                        }
                        ToastBuilder.build(mContext, "Successfully Created")
                        MyActivity.launchClearTop(mContext!!,LostAndFoundActivity::class.java)
                    }
                })

    }

    /**
     * Uploads a prebuilt multipart request through the multipart client. Success requires code
     * exactly 200, so a 201, though isSuccessful, goes to the error dialog.
     */
    fun CreateLostAndFound(request: MultipartBody, indicatorView: AVLoadingIndicatorView, btn: Button) {
        indicatorView.visibility = View.VISIBLE
        // The submit button stays hidden while the request is in flight, which prevents a second
        // tap. It is shown again in onResponse and onFailure.
        btn.visibility=View.GONE
        // Both visibility and show() are set, and onResponse and onFailure undo them with hide().
        indicatorView.show()

        // getClientMultipart is used here, while every other request in this class uses getClient.
        val apiService = ApiClient.getClientMultipart().create(ApiService::class.java)
        apiService.CreateLostFound("Bearer ${myPreference!!.token}", request)
                .enqueue(object : Callback<Any> {
                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        if (indicatorView != null) {
                            indicatorView.hide()
                            btn.visibility=View.VISIBLE
                        }
                        // Example: 200 shows the toast and relaunches the list screen, while 201
                        // or 500 falls through to the dialog.
                        if (response.isSuccessful && response.code() == 200) {
                            ToastBuilder.build(mContext, "Successfully Created")
                            MyActivity.launchClearTop(mContext!!,LostAndFoundActivity::class.java)



                        }
                        else{
                            indicatorView.hide()
                            btn.visibility=View.VISIBLE
                            val builder = AlertDialog.Builder(mContext)
                            builder.setTitle("Lost And Found")
                            // The code and the label are joined without a space, so a 404 reads
                            // '404Status Code'.
                            builder.setMessage("${response.code()}"+"Status Code")
                            builder.setPositiveButton(android.R.string.yes) { dialog, which ->
                                // Do nothing but close the dialog

                                dialog.dismiss()
                            }
                            // A null listener still closes the dialog, because AlertDialog
                            // dismisses on any button click by default.
                            builder.setNegativeButton(android.R.string.no, null)
                            builder.setIcon(android.R.drawable.ic_dialog_alert)
                            builder.show()
                        }

                    }

                    override fun onFailure(call: Call<Any>, t: Throwable) {
                        // The indicator and the button are restored here, so the user can try
                        // again after a network failure.
                        indicatorView.hide()
                        btn.visibility=View.VISIBLE
                        // Passes the context and the throwable to FailureHandler.processFailure.
                        FailureHandler.processFailure(mContext, t)
                    }
                })


    }

    /**
     * Loads the listing filtered by type, itemType and a start and end date. onNext hides the
     * indicator as soon as a body arrives and otherwise resets the list, so a null body yields an
     * empty list rather than an old one.
     */
    fun getMyItemList(iLostAndFoundList: ILostAndFoundList, indicatorView: AVLoadingIndicatorView,
        type:String, itemType:Int,startDate:String,endDate:String){
        indicatorView.visibility = View.VISIBLE
        this.ILostAndFoundList = iLostAndFoundList
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        // println writes to standard output, which Android routes to Logcat.
        println("orid"+myPreference!!.organisationalId+"type"+type+"itemtype"+itemType)

        apiService.getLostAndFound("Bearer ${myPreference!!.token}", myPreference!!.organisationalId,
                type, itemType,startDate,endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<ArrayList<LostFoundListing>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(arrayListResponse: Response<ArrayList<LostFoundListing>>) {
                        val body = arrayListResponse.body()
                        if (body != null) {
                            indicatorView.visibility = View.GONE
                            mLostFoundList = body

                        } else {
                            mLostFoundList = ArrayList()
                        }

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {
                        indicatorView.visibility=View.GONE
                        // An empty or null body passes an empty list.
                        ILostAndFoundList!!.LostFoundListing(mLostFoundList)



                    }
                })

    }

    /**
     * Follows the same flow as the dated overload but calls the getLostAndFound variant without
     * startDate and endDate.
     */
    fun getMyItemList(iLostAndFoundList: ILostAndFoundList, indicatorView: AVLoadingIndicatorView,
                      type:String, itemType:Int){
        indicatorView.visibility = View.VISIBLE
        this.ILostAndFoundList = iLostAndFoundList
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        println("orid"+myPreference!!.organisationalId+"type"+type+"itemtype"+itemType)

        apiService.getLostAndFound("Bearer ${myPreference!!.token}", myPreference!!.organisationalId,
                type, itemType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<ArrayList<LostFoundListing>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(arrayListResponse: Response<ArrayList<LostFoundListing>>) {
                        val body = arrayListResponse.body()
                        if (body != null) {
                            indicatorView.visibility = View.GONE
                            mLostFoundList = body

                        } else {
                            mLostFoundList = ArrayList()
                        }

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {
                        indicatorView.visibility=View.GONE
                        ILostAndFoundList!!.LostFoundListing(mLostFoundList)



                    }
                })

    }

    /**
     * Searches the organisation's items by mobile number. It shares mLostFoundList and the
     * LostFoundListing callback with getMyItemList, so search results reach the screen through the
     * same method as the plain listing.
     */
    fun getSearchItemList(iLostAndFoundList: ILostAndFoundList, indicatorView: AVLoadingIndicatorView,
                          mobilenumber:String){
        indicatorView.visibility = View.VISIBLE
        this.ILostAndFoundList = iLostAndFoundList
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        apiService.getLostAndFoundSearch("Bearer ${myPreference!!.token}", myPreference!!.organisationalId,
                mobilenumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<ArrayList<LostFoundListing>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(arrayListResponse: Response<ArrayList<LostFoundListing>>) {
                        val body = arrayListResponse.body()
                        if (body != null) {
                            indicatorView.visibility = View.GONE
                            mLostFoundList = body

                        } else {
                            mLostFoundList = ArrayList()
                        }

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {
                        indicatorView.visibility=View.GONE
                        ILostAndFoundList!!.LostFoundListing(mLostFoundList)



                    }
                })

    }

    /**
     * itemId may be null and is passed straight to the API. Unlike the listing methods, a null
     * body here keeps the previous mLostMatchListing, so that list is delivered again.
     */
    fun getLostMatchList(iLostMatchList: ILostMatchList, indicatorView: AVLoadingIndicatorView, itemId: Int?) {
        indicatorView.visibility = View.VISIBLE
        this.ILostMatchList = iLostMatchList
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        apiService.getLostMatchList("Bearer ${myPreference!!.token}",myPreference!!.organisationalId,itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<ArrayList<LostMatchListing>>> {
                    // RxJava calls the observer methods in protocol order whatever order they are
                    // declared in, so onComplete still runs after onNext.
                    override fun onComplete() {
                        indicatorView.visibility=View.GONE
                        ILostMatchList!!.LostMatchList(mLostMatchListing)

                    }

                    override fun onNext(t: Response<ArrayList<LostMatchListing>>) {
                        val body = t.body()
                        if (body != null) {
                            indicatorView.visibility = View.GONE
                            mLostMatchListing = body

                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                })

    }

    /**
     * The indicator is hidden in onComplete, and on error it is hidden and the user is told.
     */
    fun postReturnDetails(returnDetails: ReturnMatchDetails, avLoadingIndicatorView: AVLoadingIndicatorView) {
        // Posts the return details. A non-2xx response shows no toast and is only logged, because
        // onNext acts only when isSuccessful is true.
        avLoadingIndicatorView.visibility = View.VISIBLE
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        apiService.postReturnList("Bearer ${myPreference!!.token}",returnDetails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<ReturnMatchDetails>> {
                    override fun onComplete() {
                        avLoadingIndicatorView.visibility=View.GONE

                    }

                    override fun onNext(t: Response<ReturnMatchDetails>) {
                        val resp = t.body()
                        if(t.isSuccessful())
                        {
                            ToastBuilder.build(mContext, "Returned Success")
                            // The relaunch starts from inside onNext, before onComplete hides the
                            // indicator.
                            MyActivity.launchClearTop(mContext!!,LostAndFoundActivity::class.java)
                        }
                        val gson = Gson()
                        // The body is logged for every response, successful or not, and Gson
                        // writes a null body as 'null'.
                        Log.e("Listcheckqq", gson.toJson(resp))
                    }

                    override fun onError(e: Throwable) {
                        // RxJava calls either onError or onComplete, never both, so the indicator
                        // has to be hidden in each.
                        avLoadingIndicatorView.visibility=View.GONE
                        ToastBuilder.build(mContext,"Something went wrong")
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                })

    }


    /**
     * This hides the button for the duration of the request. onComplete shows it again, so the
     * screen can resubmit after a failure response.
     */
    fun postReturnFoundDetails(returnDetails: ReturnFoundDetails,
                               returnIds: String, avLoadingIndicatorView: AVLoadingIndicatorView, btn: Button)
    {
        // returnIds is sent as a separate argument beside the body. The button stays hidden until
        // onComplete.
        avLoadingIndicatorView.visibility = View.VISIBLE
        btn.visibility=View.GONE
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        apiService.postReturnFoundList("Bearer ${myPreference!!.token}",returnDetails,returnIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<Boolean>> {
                    override fun onComplete() {
                        avLoadingIndicatorView.visibility=View.GONE
                        // On a non-2xx response the button is shown again, while onNext shows
                        // "Something went wrong".
                        btn.visibility = View.VISIBLE
                    }

                    override fun onNext(t: Response<Boolean>) {
                        val resp = t.body()
                        // Example: a 200 shows 'Returned Success' and relaunches, while a 409
                        // shows 'Something went wrong'. Both paths then reach onComplete.
                        if(t.isSuccessful)
                        {
                            ToastBuilder.build(mContext, "Returned Success")
                            MyActivity.launchClearTop(mContext!!,LostAndFoundActivity::class.java)
                        }
                        else
                            ToastBuilder.build(mContext,"Something went wrong")
                        val gson = Gson()
                        Log.e("Listcheckqq", gson.toJson(resp))
                        // Logs the body and the success flag together, so a true body can be told
                        // apart from a 2xx status.
                        Log.e("Listcheckqq", t.isSuccessful().toString())
                    }

                    override fun onError(e: Throwable) {
                        // Only logs the failure, and nothing in this method changes the indicator
                        // or the button on this path.
                        Log.e("Listcheckqq", e.message.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                })

    }


    /**
     * Sends the same request as postReturnFoundDetails without an indicator or a button, so the
     * screen gets no progress feedback and the outcome appears only as a toast.
     */
    fun postMatchReturnDetails(returnDetails: ReturnFoundDetails, returnIds: String)
    {
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        apiService.postReturnFoundList("Bearer ${myPreference!!.token}",returnDetails,returnIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<Boolean>> {
                    override fun onComplete() {
                    }

                    override fun onNext(t: Response<Boolean>) {
                        val resp = t.body()
                        if(t.isSuccessful)
                        {
                            ToastBuilder.build(mContext, "Returned Success")
                            MyActivity.launchClearTop(mContext!!,LostAndFoundActivity::class.java)
                        }
                        else
                            ToastBuilder.build(mContext,"Something went wrong")
                    }

                    override fun onError(e: Throwable) {
                        Log.e("Listcheckqq", e.message.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                })

    }



    /**
     * Loads employees for department depId. clear() empties the list instance kept since the last
     * call, and the listener may still hold that instance because the field itself was passed to
     * getInternalEmployee. A new body then replaces the field, and a null body leaves the cleared,
     * empty list to be delivered.
     */
    fun getInternalEmployee(iLocationList: ILocationList, indicatorView: AVLoadingIndicatorView,depId:String) {
        indicatorView.visibility = View.VISIBLE
        this.ILocationList = iLocationList
        mEmployeelist.clear()

        val apiService = ApiClient.getClient().create(ApiService::class.java)
        apiService.getInternalEmployee("Bearer ${myPreference!!.token}",myPreference!!.organisationalId,depId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<ArrayList<CommonDropDown>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(arrayListResponse: Response<ArrayList<CommonDropDown>>) {
                        val body = arrayListResponse.body()
                        if (body != null) {
                            mEmployeelist = body
                        }

                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                        indicatorView.visibility = View.GONE
                        ILocationList!!.getInternalEmployee(mEmployeelist)
                    }
                })

    }
    /**
     * Loads the organisation's countries into mCountryList. clear() first empties the instance a
     * previous call left in the field.
     */
    fun getCountryList(iLocationList: ILocationList, indicatorView: AVLoadingIndicatorView) {
        indicatorView.visibility = View.VISIBLE
        this.ILocationList = iLocationList
        mCountryList.clear()

        val apiService = ApiClient.getClient().create(ApiService::class.java)
        // The organisation id is the only argument after the token.
        apiService.getCountryList("Bearer ${myPreference!!.token}",myPreference!!.organisationalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<ArrayList<KeyValueEntityGroup>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(arrayListResponse: Response<ArrayList<KeyValueEntityGroup>>) {
                        val body = arrayListResponse.body()
                        if (body != null) {
                            mCountryList = body
                        }

                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                        indicatorView.visibility = View.GONE

                    }
                })

    }

    /**
     * Loads the states of countryId into mStateList after clearing the old instance.
     */
    fun getStateList(iLocationList: ILocationList, indicatorView: AVLoadingIndicatorView,countryId:String) {
        indicatorView.visibility = View.VISIBLE
        this.ILocationList = iLocationList
        mStateList.clear()

        val apiService = ApiClient.getClient().create(ApiService::class.java)
        // Here countryId comes before the organisation id in the argument order.
        apiService.getStateList("Bearer ${myPreference!!.token}",countryId,myPreference!!.organisationalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<ArrayList<KeyValueEntityGroup>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(arrayListResponse: Response<ArrayList<KeyValueEntityGroup>>) {
                        val body = arrayListResponse.body()
                        if (body != null) {
                            mStateList = body
                        }

                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                        indicatorView.visibility = View.GONE

                    }
                })

    }

    /**
     * Loads the cities of stateId into mCityList after clearing the old instance.
     */
    fun getCityList(iLocationList: ILocationList, indicatorView: AVLoadingIndicatorView, stateId:String) {
        indicatorView.visibility = View.VISIBLE
        this.ILocationList = iLocationList
        mCityList.clear()

        val apiService = ApiClient.getClient().create(ApiService::class.java)
        // As in getStateList, the parent id comes before the organisation id.
        apiService.getCityList("Bearer ${myPreference!!.token}",stateId,myPreference!!.organisationalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<ArrayList<KeyValueEntityGroup>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(arrayListResponse: Response<ArrayList<KeyValueEntityGroup>>) {
                        val body = arrayListResponse.body()
                        if (body != null) {
                            mCityList = body
                        }

                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                        indicatorView.visibility = View.GONE

                    }
                })

    }


}
