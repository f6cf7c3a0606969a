/*
 * Fetches report forms and question forms for the stored organisation and posts answered question
 * forms, sending a bearer token from MyPreference with each request. ReportsFormServicesnew must
 * be called first, because every request reads myPreference and the create call also reads
 * mContext. Each fetch shows the loading indicator and runs the call on an IO thread. On the main
 * thread it stores a non-null body into ReportFormsList or QuestionFormList, then hides the
 * indicator in onComplete (or in onError) and passes the stored list to the registered listener.
 * The create call instead shows toasts and, on success, launches FormsReportActivity with the
 * incident details.
 */
package com.telratro.venuepro.api

import android.content.Context
import android.os.Bundle
import android.view.View

import com.telratro.venuepro.activities.FormsReportActivity
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.QuestionFormList
import com.telratro.venuepro.model.apiDataModel.ReportsFormList
import com.telratro.venuepro.presenter.IQuestionFormsList
import com.telratro.venuepro.presenter.IReportFormsList
import com.telratro.venuepro.utils.Activity
import com.telratro.venuepro.utils.ToastBuilder
import com.wang.avi.AVLoadingIndicatorView

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * The fetched lists are kept in fields between calls, so a listener can receive a list left from
 * an earlier request when a later one returns no body or fails.
 */
class ReportsFormServices {
    private var myPreference: MyPreference? = null

    /**
     * Set only by ReportsFormServicesnew; it is read by the toasts and the navigation in
     * CreateQuestionFormsList.
     */
    lateinit var mContext: Context
    var IReportFormsList: IReportFormsList? = null
    var IQuestionFormsList: IQuestionFormsList? = null
    var ReportFormsList: ArrayList<ReportsFormList> = ArrayList()
    var QuestionFormList: ArrayList<QuestionFormList> = ArrayList()

    /**
     * Must run before any request method, since it creates the MyPreference that supplies the
     * token and the organisation id to every call.
     */
    fun ReportsFormServicesnew(context: Context) {
        mContext = context
        myPreference = MyPreference(mContext)
    }


    /**
     * The result comes back to iReportFormsList from onComplete, not through a return value.
     */
    fun getReportFormsList(iReportFormsList: IReportFormsList, indicatorView: AVLoadingIndicatorView) {
        indicatorView.visibility = View.VISIBLE
        // The callbacks read this field, not the parameter, so a second call made before the first
        // completes sends both results to the newer listener.
        IReportFormsList=iReportFormsList
        val service = ApiClient.getClient().create(ApiService::class.java)
        val token = "Bearer ${myPreference!!.token}"
        service.getReportFormsList(token,myPreference!!.organisationalId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<ArrayList<ReportsFormList>>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(arrayListResponse: Response<ArrayList<ReportsFormList>>) {
                    // A null body, which Retrofit gives for a non-2xx response, leaves
                    // ReportFormsList as it was: the earlier call's list, or an empty list on the
                    // first call.
                    val ReportFormsList1 = arrayListResponse.body()
                    if (ReportFormsList1 != null) {
                        indicatorView.visibility=View.GONE
                        ReportFormsList = ReportFormsList1
                    }

                }

                // Errors are handled like completion: the indicator is hidden and the listener
                // receives the current list, because onComplete does not follow onError.
                override fun onError(e: Throwable) {
                    onComplete()
                }

                override fun onComplete() {
                    indicatorView.visibility=View.GONE
                    // The !! relies on the listener set at the start of this method.
                    IReportFormsList!!.ReportFormslist(ReportFormsList)
                }
            })

    }


    /**
     * Same flow as getReportFormsList, but the request also passes incidentId and flag; incidentId
     * must be non-null because of the !! on the request argument.
     */
    fun getReportFormsList1(iReportFormsList: IReportFormsList, indicatorView: AVLoadingIndicatorView,incidentId :Int?,flag:Boolean) {
        indicatorView.visibility = View.VISIBLE
        IReportFormsList=iReportFormsList
        val service = ApiClient.getClient().create(ApiService::class.java)
        println("report from list" + "organizationid" + myPreference!!.organisationalId +"incidentid"+incidentId+ "flag"+flag)
        val token = "Bearer ${myPreference!!.token}"
        val organizationid=myPreference!!.organisationalId
        service.getReportFormsList1(token,organizationid,incidentId!!,flag)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<ArrayList<ReportsFormList>>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(arrayListResponse: Response<ArrayList<ReportsFormList>>) {
                    val ReportFormsList1 = arrayListResponse.body()
                    if (ReportFormsList1 != null) {
                        indicatorView.visibility=View.GONE
                        ReportFormsList = ReportFormsList1
                    } else {
                        // This is only logged; onComplete still delivers whatever list is stored.
                        println("No record found")
                    }

                }

                // As in getReportFormsList, an error falls through to onComplete, so the listener
                // is still called with the stored list.
                override fun onError(e: Throwable) {
                    onComplete()
                }

                override fun onComplete() {
                    indicatorView.visibility=View.GONE
                    IReportFormsList!!.ReportFormslist(ReportFormsList)
                }
            })

    }

    /**
     * Fetches the questions for form id and incident incidentId. A null body leaves the shared
     * QuestionFormList unchanged before it is handed to iQuestionFormsList.
     */
    fun geQuestionFormsList(iQuestionFormsList: IQuestionFormsList, indicatorView: AVLoadingIndicatorView, id: Int, incidentId: Int) {
        indicatorView.visibility = View.VISIBLE
        IQuestionFormsList=iQuestionFormsList
        val service = ApiClient.getClient().create(ApiService::class.java)
        println("questionList" + incidentId + "formid" + id)
        service.getQuestionFormsList("Bearer ${myPreference!!.token}", id,incidentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<ArrayList<QuestionFormList>>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(arrayListResponse: Response<ArrayList<QuestionFormList>>) {
                    val QuestionList = arrayListResponse.body()
                    if (QuestionList != null) {
                        indicatorView.visibility=View.GONE
                        QuestionFormList = QuestionList
                    }
                }

                override fun onError(e: Throwable) {
                    onComplete()
                }

                override fun onComplete() {
                    indicatorView.visibility=View.GONE
                    IQuestionFormsList!!.Questionlist(QuestionFormList)
                }
            })

    }

    /**
     * Posts the answered forms. No listener is involved: the outcome is reported only through
     * toasts and, on success, navigation. incidentid must be non-null on the success path, because
     * it is unwrapped into the bundle.
     */
    fun CreateQuestionFormsList(formlist: ArrayList<QuestionFormList>, indicatorView: AVLoadingIndicatorView, incidentname:String?, age:String?, createddate:String?, zonename:String?, floorname:String?, seatnumber:String?, incidentid:Int?) {
        indicatorView.visibility=View.VISIBLE
        val service = ApiClient.getClient().create(ApiService::class.java)
        service.CreateQuestionFormsList("Bearer ${myPreference!!.token}", formlist)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<ResponseBody>> {
                override fun onSubscribe(d: Disposable) {
                }

                // Holds state for this request only and stays false until onNext sees a 2xx
                // status; if onNext never runs, onComplete reports failure.
                private var saved = false

                // The response status is recorded so that onComplete only reports success for a
                // successful HTTP response.
                override fun onNext(arrayListResponse: Response<ResponseBody>) {
                    val flaglist = arrayListResponse.body()
                    saved = arrayListResponse.isSuccessful
                    indicatorView.visibility=View.GONE
                }

                // onComplete does not run after an error, so the indicator and the failure toast
                // are handled here.
                override fun onError(e: Throwable) {
                    indicatorView.visibility=View.GONE
                    ToastBuilder.build(mContext, "Create failed")
                }

                // Runs only when the request did not error; the success toast and navigation
                // require a successful response code.
                override fun onComplete() {
                    indicatorView.visibility=View.GONE
                    if (!saved) {
                        ToastBuilder.build(mContext, "Create failed")
                        return
                    }
                    ToastBuilder.build(mContext, "Create Successfully")
                    // Each value passed into this method is copied under a fixed key, and a null
                    // string is stored as null.
                    val bundle = Bundle()
                    bundle.putString("Age",age)
                    bundle.putString("IncidentName",incidentname)
                    bundle.putString("zonename",zonename)
                    bundle.putString("floorname",floorname)
                    // putInt takes a non-null Int, hence the !!.
                    bundle.putInt("id",incidentid!!)
                    bundle.putString("Createddate",createddate)
                    bundle.putString("seatnumber",seatnumber)
                    // Navigation happens only on the success path, after the success toast.
                    Activity.launchClearTopWithBundle(mContext, FormsReportActivity::class.java, bundle)
                }
            })

    }

}
