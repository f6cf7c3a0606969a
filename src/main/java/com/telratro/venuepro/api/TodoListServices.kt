package com.telratro.venuepro.api

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import cbs.com.bmr.Utilities.MyActivity

import com.telratro.venuepro.activities.TodoListActivity
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.GeneratePurchaseOrder
import com.telratro.venuepro.model.apiDataModel.InternalTransactionDetail
import com.telratro.venuepro.model.apiDataModel.ResponseMessages
import com.telratro.venuepro.model.apiDataModel.ServiceDetails
import com.telratro.venuepro.model.apiDataModel.Tickets
import com.telratro.venuepro.model.apiDataModel.Todolist
import com.telratro.venuepro.model.apiDataModel.TodolistData
import com.telratro.venuepro.model.apiDataModel.TodolistResponse
import com.telratro.venuepro.model.apiDataModel.TransactionDetailView
import com.telratro.venuepro.presenter.IEventNames
import com.telratro.venuepro.presenter.IInternalTransactionDetails
import com.telratro.venuepro.presenter.IInternalTransactionList
import com.telratro.venuepro.presenter.IMyStockList
import com.telratro.venuepro.presenter.IMyTodoList
import com.telratro.venuepro.presenter.IServiceList
import com.telratro.venuepro.presenter.ITicketList
import com.telratro.venuepro.presenter.ITodoListDropDown
import com.telratro.venuepro.utils.ToastBuilder
import com.wang.avi.AVLoadingIndicatorView

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TodoListServices {

    /**
     * Listener fields are read when the callback fires, not captured per call. If a second request
     * starts before the first finishes, both results reach whichever listener was stored last.
     */
    private lateinit var ITodoListDropDown: ITodoListDropDown
    lateinit var IMyTodoList: IMyTodoList
    lateinit var IMyStockList: IMyStockList
    var mContext: Context? = null
    /**
     * Shared by all four task fetches. Most fetches replace it only when a body arrives, so such a
     * fetch whose response has no body hands the listener whatever the previous fetch left here.
     */
    var mTodoList=ArrayList<TodolistResponse>()
    /**
     * Shared by every getMyStockList call. A response without a body leaves the previous call's
     * list here, and that list is delivered again.
     */
    var mStockList=ArrayList<GeneratePurchaseOrder>()
    /**
     * Shared by every getMyServiceList call, with the same carry-over rule as mStockList.
     */
    var mServiceList=ArrayList<Tickets>()

    private lateinit var iServiceList: IServiceList
    lateinit var iInternalTransactionList: IInternalTransactionList
    lateinit var ITicketList: ITicketList

    private lateinit var IEventNames: IEventNames
    /**
     * These lookup lists are filled by getDropDownList, and AssigneeList also by
     * getAssigneeByDepartment. They start empty, so a first response without a body delivers empty
     * lists.
     */
    private var EventList: ArrayList<CommonDropDown> = ArrayList()
    private var ProjectList: ArrayList<CommonDropDown> = ArrayList()
    private var SubProjectList: ArrayList<CommonDropDown> = ArrayList()
    private var ModuleList: ArrayList<CommonDropDown> = ArrayList()
    private var AssigneeList: ArrayList<CommonDropDown> = ArrayList()
    /**
     * Never loaded from a list of its own: getDropDownList points it at the assignee list.
     */
    private var ProjectOwnerList: ArrayList<CommonDropDown> = ArrayList()
    private var PriorityList: ArrayList<CommonDropDown> = ArrayList()
    private var StatusList: ArrayList<CommonDropDown> = ArrayList()
    private var TypeList: ArrayList<CommonDropDown> = ArrayList()
    private var Departmentlist: ArrayList<CommonDropDown> = ArrayList()

    private lateinit var myPreference: MyPreference
    lateinit var iInternalTransactionDetails: IInternalTransactionDetails


    /**
     * Call this once before any fetch. It stores the context that gates listener callbacks and
     * creates the MyPreference instance the requests read. Calling it again with another context
     * redirects the toasts and relaunches of requests still in flight.
     */
    fun TodoListServicesnew(context: Context) {
        mContext = context
        myPreference = MyPreference(mContext)

    }

    @SuppressLint("WrongConstant")
    fun getMytodoList(iMyTodoList: IMyTodoList, progressBar: AVLoadingIndicatorView) {

        try {
            progressBar.visibility = View.VISIBLE
            // Stored in the shared field, which is what onComplete reads. An overlapping task
            // fetch started later replaces it.
            IMyTodoList = iMyTodoList
            val apiService = ApiClient.getClient().create(ApiService::class.java)
            println("ApplicationUserID"+myPreference.applicationUserId+"orgaid"+myPreference.organisationalId)
            apiService.getTodoList(
                "Bearer ${myPreference.token}", myPreference.organisationalId,
                myPreference.applicationUserId
            )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<ArrayList<TodolistResponse>>> {
                    // The Disposable is not kept, so nothing in this class can cancel the request
                    // once it has been sent.
                    override fun onSubscribe(d: Disposable) {

                    }

                    // With a Response wrapper, Retrofit delivers HTTP error statuses here rather
                    // than to onError, usually with a null body. Only a non-null body replaces
                    // mTodoList and hides the bar early.
                    override fun onNext(t: Response<ArrayList<TodolistResponse>>) {

                        val mList = t.body()
                        if (mList != null) {
                            progressBar.visibility = View.GONE
                            mTodoList = mList
                        }
                    }

                    // Network and conversion failures arrive here. RxJava then skips onComplete,
                    // so the listener is not called at all.
                    override fun onError(e: Throwable) {
                        progressBar.visibility = View.GONE
                        FailureHandler.processFailure(mContext, e)
                    }

                    // Runs after onNext for any HTTP response. For example, a 500 reply leaves
                    // mTodoList as the previous fetch's list (empty on first use), and that list
                    // is delivered.
                    override fun onComplete() {
                        progressBar.visibility = View.GONE
                        // Without a context the result is dropped silently, although the bar is
                        // still hidden.
                        if (mContext != null) {
                            IMyTodoList.Mytodolist(mTodoList)
                        }
                    }

                })
        } catch (e: Exception) {
            println("exceptionall${e}")
        }
    }

    /**
     * Same flow as getMytodoList, except the request sends only the token, with no organisation or
     * user ID. Results go to the same Mytodolist callback through the shared mTodoList.
     */
    @SuppressLint("WrongConstant")
    fun getAllTasks(iMyTodoList: IMyTodoList, progressBar: AVLoadingIndicatorView) {

        try {
            progressBar.visibility = View.VISIBLE
            IMyTodoList = iMyTodoList
            val apiService = ApiClient.getClient().create(ApiService::class.java)
            apiService.getAllTasks(
                "Bearer ${myPreference.token}"
            )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<ArrayList<TodolistResponse>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: Response<ArrayList<TodolistResponse>>) {

                        val mList = t.body()
                        if (mList != null) {
                            progressBar.visibility = View.GONE
                            mTodoList = mList
                        }
                    }

                    override fun onError(e: Throwable) {
                        progressBar.visibility = View.GONE
                        FailureHandler.processFailure(mContext, e)
                    }

                    override fun onComplete() {
                        progressBar.visibility = View.GONE
                        if (mContext != null) {
                            IMyTodoList.Mytodolist(mTodoList)
                        }
                    }

                })
        } catch (e: Exception) {
            println("exceptionall${e}")
        }
    }

    /**
     * Same flow as getMytodoList, with the same organisation and user IDs, but calls
     * getAssignedByme. The result also replaces the shared mTodoList.
     */
    @SuppressLint("WrongConstant")
    fun getAssignedbyme(iMyTodoList: IMyTodoList, progressBar: AVLoadingIndicatorView) {

        try {
            progressBar.visibility = View.VISIBLE
            IMyTodoList = iMyTodoList
            val apiService = ApiClient.getClient().create(ApiService::class.java)
            apiService.getAssignedByme(
                "Bearer ${myPreference.token}", myPreference.organisationalId,
                myPreference.applicationUserId
            )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<ArrayList<TodolistResponse>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: Response<ArrayList<TodolistResponse>>) {

                        val mList = t.body()
                        if (mList != null) {
                            progressBar.visibility = View.GONE
                            mTodoList = mList
                        }
                    }

                    override fun onError(e: Throwable) {
                        progressBar.visibility = View.GONE
                        FailureHandler.processFailure(mContext, e)
                    }

                    override fun onComplete() {
                        progressBar.visibility = View.GONE
                        if (mContext != null) {
                            IMyTodoList.Mytodolist(mTodoList)
                        }
                    }

                })
        } catch (e: Exception) {
            println("exceptionall${e}")
        }
    }

    /**
     * Sends only the organisation ID. The result goes to Mytodolist like the other task fetches.
     */
    @SuppressLint("WrongConstant")
    fun getClosedTasks(iMyTodoList: IMyTodoList, progressBar: AVLoadingIndicatorView) {

        try {
            progressBar.visibility = View.VISIBLE
            IMyTodoList = iMyTodoList
            val apiService = ApiClient.getClient().create(ApiService::class.java)
            apiService.getClosedTasks(
                "Bearer ${myPreference.token}", myPreference.organisationalId
            )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<ArrayList<TodolistResponse>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: Response<ArrayList<TodolistResponse>>) {

                        val mList = t.body()
                        if (mList != null) {
                            progressBar.visibility = View.GONE
                            mTodoList = mList
                        } else {
                            // Unlike the other task fetches, this one clears the list when there
                            // is no body. For example, a 404 with no body delivers an empty list
                            // instead of the previous fetch's tasks.
                            mTodoList = ArrayList()
                        }
                    }

                    override fun onError(e: Throwable) {
                        progressBar.visibility = View.GONE
                        FailureHandler.processFailure(mContext, e)
                    }

                    override fun onComplete() {
                        progressBar.visibility = View.GONE
                        if (mContext != null) {
                            IMyTodoList.Mytodolist(mTodoList)
                        }
                    }

                })
        } catch (e: Exception) {
            println("exceptionall${e}")
        }
    }

    /**
     * Loads all task-form lookups for the organisation in one request. On completion it pushes
     * each of the ten lists to its own listener method. Unlike the task fetches, there is no try
     * block, and onComplete does not check mContext.
     */
    @SuppressLint("WrongConstant")
    fun getDropDownList(
        iTodoListDropDown: ITodoListDropDown,
        progressBar: AVLoadingIndicatorView
    ) {

        progressBar.visibility = View.VISIBLE
        this.ITodoListDropDown = iTodoListDropDown


        val apiService = ApiClient.getClient().create(ApiService::class.java)

        println("organizationalId${myPreference.organisationalId}")
        apiService.getTodoListDropDown(
            "Bearer ${myPreference.token}", myPreference.organisationalId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<TodolistData>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Response<TodolistData>) {

                    val mList = t.body()
                    // A null body keeps every previous list, and onComplete delivers them again
                    // unchanged.
                    if (mList != null) {
                        EventList = mList.eventsList
                        ProjectList = mList.projectList
                        SubProjectList = mList.subProjectList
                        AssigneeList = mList.assigneeList
                        // The owner list is the same ArrayList object as the assignee list, so
                        // changing one through the listener changes the other.
                        ProjectOwnerList = mList.assigneeList
                        ModuleList = mList.moduleList
                        PriorityList = mList.priorityList
                        StatusList = mList.statusList
                        TypeList = mList.typeList
                        Departmentlist=mList.departmentList
                    }
                }

                // None of the ten listener methods run on failure.
                override fun onError(e: Throwable) {
                    progressBar.visibility = View.GONE
                    FailureHandler.processFailure(mContext, e)
                }

                // The lists are delivered in this fixed order, so when a later callback runs, the
                // earlier lists have already reached the listener.
                override fun onComplete() {
                    progressBar.visibility = View.GONE
                    ITodoListDropDown.EventList(EventList)
                    ITodoListDropDown.ProjectList(ProjectList)
                    ITodoListDropDown.SubProjectList(SubProjectList)
                    ITodoListDropDown.AssigneeList(AssigneeList)
                    ITodoListDropDown.ProjectOwnerList(ProjectOwnerList)
                    ITodoListDropDown.ModuleList(ModuleList)
                    ITodoListDropDown.PriorityList(PriorityList)
                    ITodoListDropDown.StatusList(StatusList)
                    ITodoListDropDown.TypeList(TypeList)
                    ITodoListDropDown.DepartmentList(Departmentlist)
                }
            })

    }

    /**
     * Reloads only the assignee list, for one department, sending deptId as a string. The result
     * goes to AssigneeList on completion. No progress bar is shown, and ProjectOwnerList keeps its
     * earlier value.
     */
    @SuppressLint("WrongConstant")
    fun getAssigneeByDepartment(
        iTodoListDropDown: ITodoListDropDown,
        deptId :Int

    ) {

        this.ITodoListDropDown = iTodoListDropDown


        val apiService = ApiClient.getClient().create(ApiService::class.java)

        println("organizationalId${myPreference.organisationalId}")
        apiService.getPrefferedAssignee(
            "Bearer ${myPreference.token}", myPreference.organisationalId,deptId.toString()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<ArrayList<CommonDropDown>>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Response<ArrayList<CommonDropDown>>) {

                    val mList = t.body()
                    if (mList != null) {
                        // Replaces the shared AssigneeList. A later getDropDownList response
                        // without a body would then deliver this department-filtered list.
                        AssigneeList = mList
                    }
                }

                override fun onComplete() {
                    ITodoListDropDown.AssigneeList(AssigneeList)
                }
                // Failures are swallowed: the listener gets no callback and no message is shown.
                override fun onError(e: Throwable) {

                }
            })

    }

    /**
     * Sends the task for create or update. The response body is not inspected: a stream
     * completion with a successful HTTP status counts as success.
     */
    @SuppressLint("WrongConstant")
    fun createorUpdate(todolist: Todolist, progressBar: AVLoadingIndicatorView) {

        // Only the progress bar is shown during the request; the caller's inputs are not disabled
        // here.
        progressBar.visibility = View.VISIBLE


        val apiService = ApiClient.getClient().create(ApiService::class.java)

        apiService.CreateTodolist(
            "Bearer ${myPreference.token}",todolist
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<ResponseBody>> {
                override fun onSubscribe(d: Disposable) {

                }

                // Each call builds a new observer, so this flag belongs to one request. It stays
                // false if onNext never runs.
                private var succeeded = false

                override fun onNext(t: Response<ResponseBody>) {

                    t.body().toString()
                    // isSuccessful is true only for status codes 200 to 299. For example, a 400
                    // reply leaves the flag false, and onComplete shows the failure toast.
                    succeeded = t.isSuccessful
                }

                // On success, success toast first, then relaunch the task list with launchClearTop
                // so the form is not left on the back stack. The relaunch is skipped without a
                // context, but the toast is still attempted.
                override fun onComplete() {

                    progressBar.visibility = View.GONE
                    if (!succeeded) {
                        ToastBuilder.build(mContext,"Update Failed.")
                        return
                    }
                    ToastBuilder.build(mContext,"Updated Successfully")
                    if (mContext != null) {
                        MyActivity.launchClearTop(mContext!!, TodoListActivity::class.java)
                    }
                }
                // Network failures end here with the failure toast and no relaunch.
                override fun onError(e: Throwable) {
                    progressBar.visibility = View.GONE
                    ToastBuilder.build(mContext,"Update Failed.")
                }
            })

    }

    /**
     * Fetches the stock list for the organisation, user and department stored in MyPreference,
     * then passes it to MyStocklist on completion. Unlike the task fetches, it has no try block
     * around building the request.
     */
    fun getMyStockList(iMyStockList: IMyStockList, progressBar: AVLoadingIndicatorView) {

        progressBar.visibility = View.VISIBLE
        IMyStockList = iMyStockList
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        apiService.getMyStockList(
            "Bearer ${myPreference.token}", myPreference.organisationalId, myPreference.applicationUserId,
            myPreference.departmentId
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<ArrayList<GeneratePurchaseOrder>>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Response<ArrayList<GeneratePurchaseOrder>>) {
                    val mList = t.body()
                    if (mList != null) {
                        progressBar.visibility = View.GONE

                        // Kept in the shared field, so a later response without a body redelivers
                        // this list.
                        mStockList = mList
                    }

                }

                // FailureHandler gets the error; onComplete does not follow, so MyStocklist is not
                // called.
                override fun onError(e: Throwable) {
                    progressBar.visibility = View.GONE
                    FailureHandler.processFailure(mContext, e)
                }

                // Hides the bar even when onNext left it visible because the body was null.
                override fun onComplete() {
                    progressBar.visibility = View.GONE
                    if (mContext != null) {
                        IMyStockList.MyStocklist(mStockList)
                    }
                }
            })
    }

    /**
     * Fetches tickets for the user, passing filterBy and eventDetailId through unchanged, and
     * delivers them to ticketList on completion. The list is kept in the shared mServiceList, so
     * it carries over between calls.
     */
    fun getMyServiceList(iTicketList: ITicketList, progressBar: AVLoadingIndicatorView,filterBy:Int,eventDetailId:Int) {

        progressBar.visibility = View.VISIBLE
        // Overlapping ticket requests all deliver to the listener stored here last.
        ITicketList = iTicketList
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        apiService.getMyServiceList(
            "Bearer ${myPreference.token}", myPreference.applicationUserId,filterBy,eventDetailId
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<ArrayList<Tickets>>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Response<ArrayList<Tickets>>) {
                    val mList = t.body()
                    if (mList != null) {
                        progressBar.visibility = View.GONE

                        mServiceList = mList
                    }

                }

                override fun onError(e: Throwable) {
                    progressBar.visibility = View.GONE
                    FailureHandler.processFailure(mContext, e)
                }

                override fun onComplete() {
                    progressBar.visibility = View.GONE
                    if (mContext != null) {
                        ITicketList.ticketList(mServiceList)
                    }
                }
            })
    }

    /**
     * Uses a Retrofit Call with enqueue instead of RxJava. On Android, Retrofit runs these
     * callbacks on the main thread, so the listener can touch views.
     */
    fun getEventNameList(iEventNames: IEventNames) {
        IEventNames = iEventNames
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        apiService.getEventNameList("Bearer ${myPreference.token}", myPreference.organisationalId)
            .enqueue(object :
                Callback<ArrayList<CommonDropDown>> {
                override fun onResponse(
                    call: Call<ArrayList<CommonDropDown>>,
                    response: Response<ArrayList<CommonDropDown>>
                ) {
                    val res = response.body()
                    // Null and empty lists are both dropped, and the listener gets no callback.
                    // For example, an organisation with zero events produces no EventList call,
                    // just as an error status does.
                    if (res != null && res.size > 0) {
                        if (mContext != null) {
                            IEventNames.EventList(res)
                        }
                    }

                }

                // Only transport-level failures come here. HTTP error statuses go to onResponse
                // with a null body.
                override fun onFailure(call: Call<ArrayList<CommonDropDown>>, t: Throwable) {
                    FailureHandler.processFailure(mContext, t)
                }
            })
    }

    /**
     * Same enqueue pattern as getEventNameList, fetching service details for the user. Only a
     * non-empty list reaches serviceList.
     */
    fun getServiceDetails(serviceList: IServiceList, progressBar: AVLoadingIndicatorView) {
        iServiceList = serviceList
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        apiService.getServiceDetails("Bearer ${myPreference.token}", myPreference.applicationUserId)
            .enqueue(object :
                Callback<ArrayList<ServiceDetails>> {
                override fun onResponse(
                    call: Call<ArrayList<ServiceDetails>>,
                    response: Response<ArrayList<ServiceDetails>>
                ) {
                    val res = response.body()
                    if (res != null && res.size > 0) {
                        if (mContext != null) {
                            iServiceList.serviceList(res)
                        }
                    }

                }

                // Reported through FailureHandler; the listener gets nothing.
                override fun onFailure(call: Call<ArrayList<ServiceDetails>>, t: Throwable) {
                    FailureHandler.processFailure(mContext, t)
                }
            })
    }

    /**
     * Fetches internal stock transactions, sending only the token. The list is delivered to
     * transactionList on completion, when a context exists.
     */
    fun getStocksTransactionsList(internalTransactionList: IInternalTransactionList, progressBar: AVLoadingIndicatorView) {
        progressBar.visibility = View.VISIBLE
        iInternalTransactionList = internalTransactionList
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        // Created fresh for each call. Unlike the shared list fields, a response without a body
        // therefore delivers an empty list, never an earlier one.
        var transactionList: ArrayList<InternalTransactionDetail> = ArrayList()
        apiService.getStocksTransactionsList("Bearer ${myPreference.token}")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<ArrayList<InternalTransactionDetail>>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Response<ArrayList<InternalTransactionDetail>>) {
                    val mList = t.body()
                    if (mList != null) {
                        progressBar.visibility = View.GONE

                        transactionList = mList
                    }
                }

                // Only hides the bar: FailureHandler is not called, and the listener receives
                // nothing.
                override fun onError(e: Throwable) {
                    progressBar.visibility = View.GONE
                }

                override fun onComplete() {
                    progressBar.visibility = View.GONE
                    if (mContext != null) {
                        iInternalTransactionList.transactionList(transactionList)
                    }
                }
            })

    }

    /**
     * Fetches one transaction's detail view by transactionId, eventDetailId and the user ID.
     * Unlike the other fetches, it delivers the result from onNext rather than onComplete.
     */
    fun getInternalTranscationStocks(internalTransactionDetails: IInternalTransactionDetails, transactionId:Int,eventDetailId:Int,progressBar: AVLoadingIndicatorView) {
        progressBar.visibility = View.VISIBLE
        iInternalTransactionDetails = internalTransactionDetails
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        apiService.getInternalTranscationStocks("Bearer ${myPreference.token}", transactionId, eventDetailId
            , myPreference.applicationUserId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<TransactionDetailView>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Response<TransactionDetailView>) {
                    val response = t.body()
                    // Hidden as soon as any response arrives, whether or not it has a body.
                    progressBar.visibility = View.GONE
                    // A null body, for example from an error status, means getTransactionDetails
                    // is never called.
                    if (response!=null){
                        if (mContext != null) {
                            iInternalTransactionDetails.getTransactionDetails(response)
                        }
                    }

                }

                override fun onError(e: Throwable) {
                    progressBar.visibility = View.GONE
                    // Errors are only logged; the user sees no message and the listener gets no
                    // call.
                    Log.e("Error","getInternalTranscationStocks", e)
                }

                // Nothing is delivered here, because delivery already happened in onNext.
                override fun onComplete() {
                    progressBar.visibility = View.GONE
                }
            })

    }

    /**
     * Sends the boolean status for one transaction. The caller's action layout is hidden for the
     * duration of the request and shown again when it finishes, on either path.
     */
    fun updateInternalRequestStatus(actionLayout:LinearLayout,transactionId:Int,status:Boolean,progressBar: AVLoadingIndicatorView){
        progressBar.visibility = View.VISIBLE
        // Hidden before the request is sent, so the actions in that layout cannot be triggered
        // again while it is in flight.
        actionLayout.visibility = View.GONE
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        apiService.updateInternalRequestStatus("Bearer ${myPreference.token}",transactionId,status)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<ResponseMessages>> {
                override fun onSubscribe(d: Disposable) {

                }

                // Belongs to this request's observer only. It stays false if onNext never runs.
                private var succeeded = false

                // The ResponseMessages body is ignored. The outcome toast depends on whether the
                // stream completes or errors and on the HTTP status.
                override fun onNext(response: Response<ResponseMessages>) {
                    succeeded = response.isSuccessful
                }

                // On network failure the layout returns, so the user can try again.
                override fun onError(e: Throwable) {
                    progressBar.visibility = View.GONE
                    actionLayout.visibility= View.VISIBLE
                    ToastBuilder.build(mContext,"Update Failed.")
                }

                override fun onComplete() {
                    progressBar.visibility = View.GONE
                    actionLayout.visibility= View.VISIBLE
                    if (!succeeded) {
                        ToastBuilder.build(mContext,"Update Failed.")
                        return
                    }
                    ToastBuilder.build(mContext,"Updated Successfully.")
                    if (mContext != null) {
                        MyActivity.launchClearTop(mContext!!, TodoListActivity::class.java)
                    }
                }
            })
    }

}
