/*
 * Fetches team, vendor and member data from ApiService and hands the results to presenter
 * listeners through callbacks. Each method builds a service from ApiClient, runs the request on
 * the io scheduler and observes it on the Android main thread, so onNext, onError and onComplete
 * all run there. In each, onNext fills a list field and onComplete passes that field to the
 * listener. The lists AssignTeamList, UserMappingList and AllocatedTeamList are shared across
 * calls, so a later call can replace or empty what an earlier one delivered. AssignTeamServicesNew
 * must run first, because every request reads the token and organisational id from myPreference.
 */
package com.telratro.venuepro.api

import android.content.Context
import android.util.Log
import android.view.View

import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.AssignTeamResponse
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.UserMapping
import com.telratro.venuepro.presenter.IAssignTeam
import com.telratro.venuepro.presenter.IIncidentTeam
import com.telratro.venuepro.presenter.IReportFormsList
import com.telratro.venuepro.presenter.IUserMappingList
import com.google.gson.Gson
import com.wang.avi.AVLoadingIndicatorView

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import retrofit2.Response

class AssignTeamServices {

    private var IReportFormsList: IReportFormsList? = null
    private var IUserMappingList: IUserMappingList? = null

    /**
     * Reading this lateinit field before AssignTeamServicesNew runs throws
     * UninitializedPropertyAccessException; it supplies the bearer token and organisational id for
     * every request.
     */
    private lateinit var myPreference: MyPreference
    /**
     * Also lateinit; the FailureHandler calls pass it, so they too depend on AssignTeamServicesNew
     * having run.
     */
    private lateinit var mContext: Context
    /**
     * Each call that takes an IAssignTeam stores it here, and onComplete reads this field rather
     * than the parameter, so results go to whichever listener the latest such call stored.
     */
    var IAssignTeam: IAssignTeam? = null

    /**
     * Holds the latest result of the four IAssignTeam calls. Some calls replace the reference
     * while others clear or add to the current object, and a listener may already hold that same
     * object.
     */
    var AssignTeamList : ArrayList<AssignTeamResponse> = ArrayList()
    private var UserMappingList : ArrayList<UserMapping> = ArrayList()
    /**
     * Filled by getTeamAndVendorList and getTeamOrVendorMemberList, which both clear it in place
     * when a call starts, so a list handed earlier to incidentTeamList is emptied once the next
     * call begins.
     */
    private var AllocatedTeamList: ArrayList<CommonDropDown> = ArrayList()

    /**
     * Acts as the initializer: call it once with a context before any fetch method.
     */
    fun AssignTeamServicesNew(context: Context) {
        this.mContext = context
        myPreference = MyPreference(mContext)
    }

    /**
     * Shows the indicator, then requests the team list for the stored organisational id.
     */
    fun getAssignTeamList(iAssignTeam: IAssignTeam, indicatorView: AVLoadingIndicatorView) {
        indicatorView.visibility = View.VISIBLE
        this.IAssignTeam = iAssignTeam
        val retrofit = ApiClient.getClient().create(ApiService::class.java)
        retrofit.getAssignTeamList("Bearer " + myPreference.token, myPreference.organisationalId).subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<ArrayList<AssignTeamResponse>>> {
                override fun onSubscribe(d: Disposable) {

                }

                // An error never reaches onComplete, so the indicator is hidden here and the
                // listener is never called.
                override fun onError(e: Throwable) {
                    indicatorView.visibility = View.GONE
                }

                override fun onComplete() {
                    indicatorView.visibility = View.GONE
                    IAssignTeam!!.TeamList(AssignTeamList)
                }

                // Retrofit delivers non-2xx replies here as a Response with a null body instead of
                // routing them to onError. clear() empties the list object from the previous call
                // before the reference is swapped for the new body; with a null body the field
                // keeps that now-empty object.
                override fun onNext(arrayListResponse: Response<ArrayList<AssignTeamResponse>>) {

                    val arrayList : ArrayList<AssignTeamResponse>? = arrayListResponse.body()
                    AssignTeamList.clear()

                    if (arrayList != null) {
                        indicatorView.visibility = View.GONE
                        AssignTeamList = arrayList
                    }
                }
            })
    }

    /**
     * Same flow as getAssignTeamList, filtered by eventDetailsId and memberId; onError here leaves
     * the indicator showing and does not call the listener.
     */
    fun getAssignTeamMemberList(iAssignTeam: IAssignTeam, indicatorView: AVLoadingIndicatorView, eventDetailsId: Int,
                                memberId: Int) {
        indicatorView.visibility = View.VISIBLE
        this.IAssignTeam = iAssignTeam
        val retrofit = ApiClient.getClient().create(ApiService::class.java)
        retrofit.getAssignTeamMemberList("Bearer " + myPreference.token, myPreference.organisationalId, eventDetailsId, memberId).subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<ArrayList<AssignTeamResponse>>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                    indicatorView.visibility = View.GONE
                    // A null body resets the list in onNext, so the listener then receives an
                    // empty list.
                    IAssignTeam!!.TeamList(AssignTeamList)
                }

                override fun onNext(arrayListResponse: Response<ArrayList<AssignTeamResponse>>) {

                    val arrayList : ArrayList<AssignTeamResponse>? = arrayListResponse.body()
                    // Assigns a fresh list rather than clearing, so a list delivered by an earlier
                    // call is left intact.
                    AssignTeamList = ArrayList()

                    if (arrayList != null) {
                        indicatorView.visibility = View.GONE
                        AssignTeamList = arrayList
                    }
                }
            })
    }

    /**
     * Builds UserMapping rows for one team without touching any progress indicator. eventDetailId
     * must parse as an Int, or toInt() throws NumberFormatException before the request starts.
     */
    fun getAssignTeamMemberListNoProgress(iUserMappingList: IUserMappingList, teamId: Int,
                                          eventDetailId: String, internalOrExternal: String) {
        this.IUserMappingList = iUserMappingList

        UserMappingList.clear()

        val retrofit = ApiClient.getClient().create(ApiService::class.java)
        retrofit.getTeamMembers("Bearer " + myPreference.token, myPreference.organisationalId,eventDetailId.toInt(), teamId).subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<AssignTeamResponse>> {
                override fun onSubscribe(d: Disposable) {

                }

                // Errors go to FailureHandler with the stored context, and the listener is not
                // called.
                override fun onError(e: Throwable) {
                    FailureHandler.processFailure(mContext, e)
                }

                override fun onComplete() {
                    IUserMappingList!!.getMemberList(UserMappingList)
                }

                override fun onNext(arrayListResponse: Response<AssignTeamResponse>) {
                    val assignTeamResponse: AssignTeamResponse? = arrayListResponse.body()
                    Log.e("arrayList", "" + arrayListResponse)
                    // Cleared here as well as when the call starts; the listener holds this same
                    // object, so its contents change on the next call.
                    UserMappingList.clear()

                    // Example: internal ids 4 and 7, external id 9 and teamId 3 give
                    // UserMapping(4,3,0), UserMapping(7,3,0), UserMapping(9,3,1), internal rows
                    // first. Each entry needs a non-null id, or !! throws.
                    if (assignTeamResponse != null) {

                        // last UserMapping argument: 0 = internal member, 1 = external member
                        if (assignTeamResponse.internalMembersList != null
                            && assignTeamResponse.internalMembersList!!.size > 0) {
                            for (commonDropDown in assignTeamResponse.internalMembersList!!) {
                                UserMappingList.add(UserMapping(commonDropDown.id!!,teamId, 0))
                            }
                        }

                        if (assignTeamResponse.externalMembersList != null
                            && assignTeamResponse.externalMembersList!!.size > 0) {
                            for (commonDropDown in assignTeamResponse.externalMembersList!!) {
                                UserMappingList.add(UserMapping(commonDropDown.id!!,teamId, 1))
                            }
                        }
                    }
                }
            })
    }

    /**
     * Sends memberIds unchanged as one string and shows no indicator; onError neither reports the
     * error nor calls MemberList.
     */
    fun GetTeamMembersByMemberIds(iAssignTeam: IAssignTeam, memberIds: String) {
        this.IAssignTeam = iAssignTeam

        Log.e("AssignTeam", "memberIds :$memberIds")

        val retrofit = ApiClient.getClient().create(ApiService::class.java)
        retrofit.GetTeamMembersByMemberIds("Bearer " + myPreference.token, myPreference.organisationalId, memberIds).subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<ArrayList<AssignTeamResponse>>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                    // MemberList receives the list set by this call, or an empty list if the
                    // body is null.
                    IAssignTeam!!.MemberList(AssignTeamList)
                }

                override fun onNext(arrayListResponse: Response<ArrayList<AssignTeamResponse>>) {
                    val arrayList : ArrayList<AssignTeamResponse>? = arrayListResponse.body()
                    Log.e("arrayList", "" + arrayListResponse)
                    AssignTeamList = ArrayList()
                    if (arrayList != null) {
                        AssignTeamList = arrayList
                    }
                }
            })
    }

    /**
     * The getAssignTeamList overload used here takes eventDetailsId before the organisational id.
     * The listener is the parameter, not a field, so each request reports to its own caller,
     * though both incident methods share AllocatedTeamList.
     */
    fun getTeamAndVendorList(iIncidentTeam : IIncidentTeam, eventDetailsId : String, indicatorView: AVLoadingIndicatorView) {
        indicatorView.visibility = View.VISIBLE
        AllocatedTeamList.clear()
        val retrofit = ApiClient.getClient().create(ApiService::class.java)
        retrofit.getAssignTeamList("Bearer " + myPreference.token, eventDetailsId, myPreference.organisationalId).subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<ArrayList<CommonDropDown>>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    indicatorView.visibility = View.GONE
                    FailureHandler.processFailure(mContext, e)
                }

                override fun onComplete() {
                    indicatorView.visibility = View.GONE
                    iIncidentTeam.incidentTeamList(AllocatedTeamList)
                }

                override fun onNext(arrayListResponse: Response<ArrayList<CommonDropDown>>) {

                    val arrayList : ArrayList<CommonDropDown>? = arrayListResponse.body()
                    AllocatedTeamList.clear()

                    if (arrayList != null) {
                        // addAll copies the body into the shared list instead of replacing the
                        // reference, so AllocatedTeamList stays the same object for the life of
                        // this instance.
                        AllocatedTeamList.addAll(arrayList)
                        indicatorView.visibility = View.GONE

                    }
                }
            })
    }

    /**
     * Fetches the members of one team or vendor; teamId is sent as a string and internalOrExternal
     * is passed through unchanged. Results go to the same incidentTeamList callback as
     * getTeamAndVendorList.
     */
    fun getTeamOrVendorMemberList(iIncidentTeam: IIncidentTeam, teamId: Int,
                                  eventDetailId : String, internalOrExternal: String, indicatorView: AVLoadingIndicatorView) {
        indicatorView.visibility = View.VISIBLE
        AllocatedTeamList.clear()
        val retrofit = ApiClient.getClient().create(ApiService::class.java)
        retrofit.getTeamOrVendorMemberList("Bearer " + myPreference.token, teamId.toString(), eventDetailId, myPreference.organisationalId,internalOrExternal).subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<ArrayList<CommonDropDown>>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    indicatorView.visibility = View.GONE
                    FailureHandler.processFailure(mContext, e)
                }

                override fun onComplete() {
                    indicatorView.visibility = View.GONE
                    iIncidentTeam.incidentTeamList(AllocatedTeamList)
                }

                override fun onNext(arrayListResponse: Response<ArrayList<CommonDropDown>>) {

                    val arrayList : ArrayList<CommonDropDown>? = arrayListResponse.body()
                    AllocatedTeamList.clear()

                    if (arrayList != null) {
                        AllocatedTeamList.addAll(arrayList)
                        indicatorView.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Unlike the other AssignTeamList calls, this one keeps the whole AssignTeamResponse, with its
     * internal and external lists, as a single element.
     */
    fun getTeamMembers(
        iAssignTeam: IAssignTeam,
        eventDetailsId: Int,
        memberId: Int,
        indicatorView: AVLoadingIndicatorView
    ) {

        indicatorView.visibility = View.VISIBLE

        IAssignTeam = iAssignTeam

        // Cleared in place, which also empties any list object a listener received earlier from
        // this field.
        AssignTeamList.clear()

        val retrofit = ApiClient.getClient().create(ApiService::class.java)
        retrofit.getTeamMembers("Bearer " + myPreference.token, myPreference.organisationalId,eventDetailsId, memberId).subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<AssignTeamResponse>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    indicatorView.visibility = View.GONE
                }

                override fun onComplete() {
                    indicatorView.visibility = View.GONE
                    IAssignTeam!!.MemberList(AssignTeamList)
                }

                override fun onNext(arrayListResponse: Response<AssignTeamResponse>) {

                    val assignTeamResponse : AssignTeamResponse? = arrayListResponse.body()

                    // With a null body nothing is added and MemberList receives an empty list;
                    // otherwise the list gets one element, because the call emits one response.
                    if (assignTeamResponse != null) {
                        indicatorView.visibility = View.GONE
                        Log.e("internal list",Gson().toJson(assignTeamResponse.internalMembersList))
                        Log.e("external list",Gson().toJson(assignTeamResponse.externalMembersList))
                        AssignTeamList.add(assignTeamResponse)
                    }
                }
            })
    }
}
