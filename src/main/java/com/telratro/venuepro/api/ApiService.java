/*
 * Declares the app's HTTP calls to the venue back end as a Retrofit interface. Each abstract
 * method maps one relative route, resolved against the Retrofit instance's base URL, and fills its
 * placeholders from @Path arguments; most calls also carry the caller's token in an Authorization
 * header. Retrofit builds the implementation at runtime. Each method returns either a single-use
 * Call, which the caller executes or enqueues, or an RxJava Observable of the full Response, so
 * non-2xx replies arrive as responses and not as errors. Request and reply bodies are the model
 * classes, turned into and out of the wire format by the converter configured on the Retrofit
 * instance. Two helpers add no route: createRequestBody wraps text for multipart parts, and
 * loginUser builds a LoginBody and hands it to loginuserNew.
 */
package com.telratro.venuepro.api;

import com.telratro.venuepro.model.apiDataModel.AccrediationList;
import com.telratro.venuepro.model.apiDataModel.AlertHistory;
import com.telratro.venuepro.model.apiDataModel.AlertsResponse;
import com.telratro.venuepro.model.apiDataModel.AssignTeamResponse;
import com.telratro.venuepro.model.apiDataModel.BindClientDetails;
import com.telratro.venuepro.model.apiDataModel.BriefingDocuments;
import com.telratro.venuepro.model.apiDataModel.CalendarDropDown;
import com.telratro.venuepro.model.apiDataModel.ChangePassword;
import com.telratro.venuepro.model.apiDataModel.ClientResponse;
import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.CreateAlertTeam;
import com.telratro.venuepro.model.apiDataModel.CreateLostFound;
import com.telratro.venuepro.model.apiDataModel.DepartmentModel;
import com.telratro.venuepro.model.apiDataModel.EventBooking;
import com.telratro.venuepro.model.apiDataModel.EventDetailing;
import com.telratro.venuepro.model.apiDataModel.EventDetailingList;
import com.telratro.venuepro.model.apiDataModel.EventDetails;
import com.telratro.venuepro.model.apiDataModel.EventInfo;
import com.telratro.venuepro.model.apiDataModel.EventItineryList;
import com.telratro.venuepro.model.apiDataModel.EventTimeline;
import com.telratro.venuepro.model.apiDataModel.GeneratePurchaseOrder;
import com.telratro.venuepro.model.apiDataModel.IncidentStatus;
import com.telratro.venuepro.model.apiDataModel.IncidentTypes;
import com.telratro.venuepro.model.apiDataModel.Incidents;
import com.telratro.venuepro.model.apiDataModel.IncidentsHistory;
import com.telratro.venuepro.model.apiDataModel.InternalTransactionDetail;
import com.telratro.venuepro.model.apiDataModel.ItineryDropDownList;
import com.telratro.venuepro.model.apiDataModel.KeyValueEntityGroup;
import com.telratro.venuepro.model.apiDataModel.KeyValueTeamUser;
import com.telratro.venuepro.model.apiDataModel.Login;
import com.telratro.venuepro.model.apiDataModel.LoginBody;
import com.telratro.venuepro.model.apiDataModel.LostFoundListing;
import com.telratro.venuepro.model.apiDataModel.LostMatchListing;
import com.telratro.venuepro.model.apiDataModel.ManualNFC;
import com.telratro.venuepro.model.apiDataModel.MasterAsset;
import com.telratro.venuepro.model.apiDataModel.MasterDepartment;
import com.telratro.venuepro.model.apiDataModel.MultidayEvents;
import com.telratro.venuepro.model.apiDataModel.MultipleEvents;
import com.telratro.venuepro.model.apiDataModel.NoteDetail;
import com.telratro.venuepro.model.apiDataModel.PEAPAssetList;
import com.telratro.venuepro.model.apiDataModel.PEAPNonComplianceList;
import com.telratro.venuepro.model.apiDataModel.PEAPNonSubmittedList;
import com.telratro.venuepro.model.apiDataModel.PEAPSubmittedList;
import com.telratro.venuepro.model.apiDataModel.PEAPsEvent;
import com.telratro.venuepro.model.apiDataModel.PeapFloor;
import com.telratro.venuepro.model.apiDataModel.PeapSection;
import com.telratro.venuepro.model.apiDataModel.PeapZone;
import com.telratro.venuepro.model.apiDataModel.PostClientDetails;
import com.telratro.venuepro.model.apiDataModel.QuestionFormList;
import com.telratro.venuepro.model.apiDataModel.ReportsFormList;
import com.telratro.venuepro.model.apiDataModel.ResourceRequest;
import com.telratro.venuepro.model.apiDataModel.ResourceStock;
import com.telratro.venuepro.model.apiDataModel.ResponseMessages;
import com.telratro.venuepro.model.apiDataModel.ReturnDetails;
import com.telratro.venuepro.model.apiDataModel.ReturnFoundDetails;
import com.telratro.venuepro.model.apiDataModel.ReturnMatchDetails;
import com.telratro.venuepro.model.apiDataModel.RosterManagement;
import com.telratro.venuepro.model.apiDataModel.Route;
import com.telratro.venuepro.model.apiDataModel.SectionDayCount;
import com.telratro.venuepro.model.apiDataModel.ServiceDetails;
import com.telratro.venuepro.model.apiDataModel.StadiumCheckIn;
import com.telratro.venuepro.model.apiDataModel.StewardDetails;
import com.telratro.venuepro.model.apiDataModel.Stewardnames;
import com.telratro.venuepro.model.apiDataModel.TicketCertificates;
import com.telratro.venuepro.model.apiDataModel.Tickets;
import com.telratro.venuepro.model.apiDataModel.Todolist;
import com.telratro.venuepro.model.apiDataModel.TodolistData;
import com.telratro.venuepro.model.apiDataModel.TodolistResponse;
import com.telratro.venuepro.model.apiDataModel.TransactionDetailView;
import com.telratro.venuepro.model.apiDataModel.UpdateStewardUserDetails;
import com.telratro.venuepro.model.apiDataModel.UserBookingDetails;
import com.telratro.venuepro.model.apiDataModel.UserEventDetails;
import com.telratro.venuepro.model.apiDataModel.UserRouteHistory;
import com.telratro.venuepro.model.apiDataModel.Vendor;
import com.telratro.venuepro.model.apiDataModel.WeightageList;
import com.telratro.venuepro.model.apiDataModel.Zone;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Holds no instance state, so one Retrofit-created implementation can be shared across screens.
 * Several routes are declared more than once, with different return types or call styles. In those
 * cases the same request is decoded into whichever model the chosen method declares, and Java
 * picks between same-named overloads by argument count or argument type.
 */
public interface ApiService {

  /**
   * Interface fields are implicitly public static final. This media type labels every text part
   * built by createRequestBody.
   */
  String MULTIPART_FORM_DATA = "multipart/form-data";

  // wraps a plain string as the body of a form-data part, for the @Part("name") parameters
  static RequestBody createRequestBody(String s) {
    // Gives the string the media type above; without a charset in that type, OkHttp encodes the
    // text as UTF-8. The result suits any @Part("name") RequestBody parameter below, for example
    // createRequestBody("5") for the age part.
    return RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), s);
  }

  /**
   * Sends the LoginBody as the request body and has no Authorization header, because it is the
   * call that returns a Login. Like every Call here, the returned object runs once; a retry needs
   * clone().
   */
  @POST("LoginEmployee")
  Call<Login> loginuserNew(
      @Body LoginBody body
  );

  // the legacy login's credentials travel in the body of the login POST, not in the URL
  default Call<Login> loginUser(String userName,
      String password, String deviceId
      , String deviceType) {
    // Builds the LoginBody from the four arguments, with null for its fifth field, and returns
    // loginuserNew's Call unexecuted, so the caller still has to execute or enqueue it.
    return loginuserNew(new LoginBody(userName, password, deviceId, deviceType, null));
  }

  @POST("LoginEmployee/Logout/{userId}/{deviceId}")
  Call<ResponseBody> Logout(@Header("Authorization") String autorization,
      @Path("userId") String userId,
      @Path("deviceId") String deviceId);

  /**
   * Posts the ChangePassword object as the body and decodes the reply into the same Login model
   * that the login call returns.
   */
  @POST("LoginEmployee/ChangePassword")
  Call<Login> changePassword(@Header("Authorization") String autorization,@Body ChangePassword obj);

  /**
   * Retrofit writes the boolean path value with toString, so the last segment is literally true or
   * false. Any other spelling cannot be produced through this method.
   */
  @GET("EmployeeDetails/GetEventsList/{OrganisationalId}/{UserId}/{IsHistory}")
  Call<ArrayList<UserEventDetails>> GetEmployeeEventsList(@Header("Authorization") String autorization,@Path("OrganisationalId") String organisationalId,
      @Path("UserId") String userId,
      @Path("IsHistory") boolean isHistory);

  /**
   * The Accept header asks for JSON. The route history entry goes up as the body, and a
   * ResponseMessages comes back.
   */
  @Headers("Accept: application/json")
  @POST("EmployeeDetails/CreateUserRouteHistory")
  Call<ResponseMessages> CreateUserRouteHistory(@Header("Authorization") String autorization,@Body UserRouteHistory obj);

  /**
   * historyDate is inserted as a single path segment and percent-encoded, so a value containing a
   * slash, such as a/b, is sent as a%2Fb rather than as two segments. The caller therefore has to
   * format the date without separators that change the route.
   */
  @GET("EmployeeDetails/GetUserRouteHistory/{empId}/{historyDate}")
  Call<ArrayList<UserRouteHistory>> getUserRouteHistory(@Header("Authorization") String autorization,
      @Path("empId") String empId,
      @Path("historyDate") String historyDate);

  /**
   * A GET whose path carries the coordinates. Lat and Log are Strings, so the caller decides their
   * decimal format, and each value fills exactly one segment. The reply is typed Object, so the
   * converter returns an untyped structure.
   */
  @GET("EmployeeDetails/UpdateCoordinates/{EmpId}/{EventDetailsID}/{Lat}/{Log}")
  Call<Object> UpdateLocation(@Header("Authorization") String autorization,
      @Path("EmpId") String empId, @Path("EventDetailsID") String eventDetailsID, @Path("Lat") String lat
      , @Path("Log") String log);

  /**
   * Unlike most calls here, this one sends no Authorization header. VenueCode fills the single
   * segment after Route/.
   */
  @GET("Route/{VenueCode}")
  Call<Route> getRoute(
      @Path("VenueCode") String VenueCode
  );

  /* --------------- Event Itinerary api calls start------------------ */

  //for multiday convenent
  @GET("EventDetailing/GetEventDetailingListInfo/{EventDate}/{EventEDate}")
  Call<ArrayList<EventDetailing>> getItineryListByDate(@Header("Authorization") String autorization,
      @Path("EventDate") String EventDate, @Path("EventEDate") String EventEDate);

  //get iteniry list
  @GET("EventDetailing/GetDetailingList/{EventId}")
  Call<EventItineryList> getItineryList(@Header("Authorization") String autorization,
      @Path("EventId") String EventId);

  //get detailing list
  @GET("EventDetailing/GetDetailingList/{EventId}")
  Call<EventDetailingList> getDetailingList(@Header("Authorization") String autorization,
      @Path("EventId") String EventId);

  //get itinerary drop down list
  @GET("EventDetailing/GetDetailingList/{EventId}")
  Call<ItineryDropDownList> getDropDownList(@Header("Authorization") String autorization,
      @Path("EventId") String EventId);

  //set post
  @Headers("Accept: application/json")
  @POST("EventDetailing/UpdateEventDetailingVisibility/{EventId}")
  Call<ResponseBody> setDetailingPost(@Header("Authorization") String autorization,
      @Path("EventId") Integer id);

  //set status
  @Headers("Accept: application/json")
  @POST("EventDetailing/UpdateEventDetailingItemStatus/{Module}/{Id}/{Status}/{ModifiedBy}")
  Call<ResponseBody> setDetailingStatus(@Header("Authorization") String autorization,
      @Path("Module") String Module,
      @Path("Id") int Id,
      @Path("Status") String Status,
      @Path("ModifiedBy") String ModifiedBy);

  /* --------------- Event Itinerary api calls end------------------ */

  /* --------------- Tickets api calls start------------------ */
  @GET("Tickets/GetTicketCategoryList/{OrganizationId}")
  Call<ArrayList<CommonDropDown>> getCategoryList(@Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId);

  /**
   * categoryId is a primitive int, so it can never be null and always renders as plain digits, for
   * example 12 gives .../GetDepartmentByCategory/{org}/12.
   */
  @GET("Tickets/GetDepartmentByCategory/{OrganizationId}/{categoryId}")
  Call<ArrayList<CommonDropDown>> getDepartmentByCategory(
      @Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId,
      @Path("categoryId") int categoryId
  );

  /**
   * Returns the sections as generic id/name drop-down items. The ids feed getFloorList, whose
   * floor ids in turn feed getZoneList.
   */
  @GET("Tickets/GetSectionList/{OrganizationId}")
  Call<ArrayList<CommonDropDown>> getSectionList(@Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId);

  /**
   * The floor list depends on the section chosen from getSectionList. SectionId is an int, so a
   * caller with no section selected has to pass an explicit number.
   */
  @GET("Tickets/GetFloorList/{OrganizationId}/{SectionId}")
  Call<ArrayList<CommonDropDown>> getFloorList(@Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId, @Path("SectionId") int SectionId);

  /**
   * Narrows to zones under both a section and a floor. The ints come from the two previous
   * drop-down calls, in the order the route shows.
   */
  @GET("Tickets/GetZoneList/{OrganizationId}/{SectionId}/{FloorId}")
  Call<ArrayList<CommonDropDown>> getZoneList(@Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId,
      @Path("SectionId") int SectionId, @Path("FloorId") int FloorId);

  /**
   * The route puts catId before OrganizationId while the Java parameters are in the opposite
   * order. Retrofit binds by placeholder name, not position, so reordering the parameters does not
   * change the URL.
   */
  @GET("Tickets/GetIssueTypeListByCatId/{catId}/{OrganizationId}")
  Call<ArrayList<CommonDropDown>> getCategoryIssueType(@Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId, @Path("catId") int catId);

  /**
   * Same organisation-wide issue type list as getCategoryIssueType, without the category filter.
   */
  @GET("Tickets/GetIssueTypeList/{OrganizationId}")
  Call<ArrayList<CommonDropDown>> getIssueTypeList(@Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId);

  /**
   * Sub-categories come back for one CategoryId inside the organisation, in the same drop-down
   * shape as the parent list.
   */
  @GET("Tickets/GetTicketSubCategoryList/{OrganizationId}/{CategoryId}")
  Call<ArrayList<CommonDropDown>> getSubCategoryList(@Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId, @Path("CategoryId") int CategoryId);

  /**
   * As in getCategoryIssueType, departId comes first in the URL even though it is the last Java
   * argument; binding is by name.
   */
  @GET("Tickets/GetCategoryListByDeptId/{departId}/{OrganizationId}")
  Call<ArrayList<CommonDropDown>> getDepartmentCategory(
      @Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId, @Path("departId") int departId);

  /**
   * Issues exactly the same GET as getCategoryList and decodes it into the same type, so the two
   * methods are interchangeable.
   */
  @GET("Tickets/GetTicketCategoryList/{OrganizationId}")
  Call<ArrayList<CommonDropDown>> getDepartmentTicket(@Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId);

  /**
   * The reply is decoded into raw maps rather than a model class. Callers read fields by key and
   * cast the Object values themselves, and nothing checks the shape at compile time.
   */
  @GET("Quadrant/{OrganizationId}/{EventId}/{SectionId}/{FloorId}")
  Call<ArrayList<HashMap<String, Object>>> getQuadrantList(
      @Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId,
      @Path("EventId") int EventId,
      @Path("SectionId") int SectionId,
      @Path("FloorId") int FloorId);

  /**
   * Lists the certificate entries for one ticket id. The id is an int, so it always renders as
   * digits.
   */
  @GET("Tickets/GetEditCertificateList/{ticketId}")
  Call<ArrayList<TicketCertificates>> getCertificateList(@Header("Authorization") String autorization,
      @Path("ticketId") int ticketId);

  //get ticket list
  @GET("TicketsCud/TicketReportManagementGrid/{api_status}/{api_priority}/{api_myticket}/{api_today}/{api_unresponse}/{department_id}/0/{eventDetailId}/0")
  @Headers("Accept: application/json")
  Call<ArrayList<Tickets>> getActiveTicketList(
      @Header("Authorization") String autorization,
      @Path("api_status") String api_status,
      @Path("api_priority") String api_priority,
      @Path("api_myticket") String api_myticket,
      @Path("api_today") String api_today,
      @Path("api_unresponse") String api_unresponse,
      @Path("department_id") String department_id,
      @Path("eventDetailId") String eventDetailId);

  //get assign to list
  @GET("Tickets/GetDropDownEmployee/{organizationId}/{SourceValu}")
  Observable<Response<ArrayList<CommonDropDown>>> getInternalEmployee(
      @Header("Authorization") String autorization,
      @Path("organizationId") String organizationId,
      @Path("SourceValu") String sourceValue);

  /**
   * The same route as getInternalEmployee and getPrefferedAssignee, but as a Call. The caller can
   * choose blocking or callback style instead of an Observable.
   */
  @GET("Tickets/GetDropDownEmployee/{organizationId}/{SourceValu}")
  Call<ArrayList<CommonDropDown>> getPreferredEmployee(
      @Header("Authorization") String autorization,
      @Path("organizationId") String organizationId,
      @Path("SourceValu") String sourceValue);

  //get assign to list
  @GET("tickets/GetDropDownSource/{organizationId}/{SourceValu}")
  Call<ArrayList<CommonDropDown>> getPreferredVendor(
      @Header("Authorization") String autorization,
      @Path("organizationId") String organizationId,
      @Path("SourceValu") String sourceValue);

  /**
   * Reaches the same drop-down source route as getPreferredVendor, apart from the capital T in
   * Tickets and the placeholder being named SV. The sourceValue argument fills that placeholder.
   */
  @GET("Tickets/GetDropDownSource/{organizationId}/{SV}")
  Call<ArrayList<CommonDropDown>> getSource(
      @Header("Authorization") String autorization,
      @Path("organizationId") String organizationId,
      @Path("SV") String sourceValue);

  // get preferred assignee list
  @GET("Tickets/GetDropDownEmployee/{organizationId}/{SourceValu}")
  Observable<Response<ArrayList<CommonDropDown>>> getPrefferedAssignee(
      @Header("Authorization") String autorization,
      @Path("organizationId") String organizationId,
      @Path("SourceValu") String sourceValue);

  //create or update ticket data
  @POST("Tickets/")
  @Headers("Accept: application/json")
  Call<Object> createOrUpdateTicket(@Header("Authorization") String autorization,
      @Body RequestBody obj);

  /**
   * Overloads the two-argument createOrUpdateTicket. Java selects this one when a third argument,
   * the map of named parts, is passed.
   */
  @POST("Tickets/")
  @Headers("Accept: application/json")
  Call<Object> createOrUpdateTicket(@Header("Authorization") String autorization, @Body RequestBody obj, @PartMap() HashMap<String, RequestBody> attachment);

  //create lost and found entry
  @POST("MasterLostandFound/")
  Call<Object> CreateLostFound(@Header("Authorization") String autorization,
      @Body RequestBody obj
  );

  //create lost and found entry
  @POST("MasterLostandFound/")
  Observable<Response<ResponseBody>> CreateLostAndFound(@Header("Authorization") String autorization,
      @Body CreateLostFound obj
  );

  //get ticket status list
  @GET("Tickets/GetTicketStatusList/{OrganizationId}")
  Call<ArrayList<CommonDropDown>> getTicketStatusList(@Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId);

  //get action taken list
  @GET("Tickets/GetActionTakenList")
  Call<ArrayList<CommonDropDown>> getActionTakenList(@Header("Authorization") String autorization);

  /**
   * Posts a ManualNFC object to the printer card number route. The result arrives as
   * ResponseMessages, with Accept set to JSON.
   */
  @Headers("Accept: application/json")
  @POST("Printer/UpdateCardNumber")
  Call<ResponseMessages> enterManualAttendence(@Header("Authorization") String autorization,
      @Body ManualNFC obj);

  /**
   * A POST that sends a Tickets object as the body and returns a list of Tickets. The int Flag
   * fills the path segment after GetTicketGrid.
   */
  @Headers("Accept: application/json")
  @POST("Tickets/GetTicketGrid/{Flag}")
  Call<ArrayList<Tickets>> getTicketList(@Header("Authorization") String autorization,
      @Path("Flag") int flag,
      @Body Tickets obj
  );

  /**
   * Returns a list of Tickets for one ticket id, from the replace status route.
   */
  @GET("Tickets/GetTicketsReplaceStatus/{TkId}")
  Call<ArrayList<Tickets>> GetTicketsReplaceStatusList(@Header("Authorization") String autorization,
      @Path("TkId") int tkId);

  /**
   * Same id-in-path pattern as the replace status call, but hitting the services management
   * history route. The result is decoded into the same Tickets model.
   */
  @GET("Tickets/GetServicesManagementHistory/{TkId}")
  Call<ArrayList<Tickets>> GetServicesManagementHistory(@Header("Authorization") String autorization,
      @Path("TkId") int tkId);

  /**
   * The general ticket history. It shares its id-in-path shape and its Tickets list result with
   * the two calls above.
   */
  @GET("Tickets/GetHistory/{TkId}")
  Call<ArrayList<Tickets>> getTicketHistoryList(@Header("Authorization") String autorization,
      @Path("TkId") int tkId);

  /**
   * CategoryId precedes OrganizationId in the URL although the parameters are declared the other
   * way round; Retrofit fills placeholders by name.
   */
  @GET("Tickets/GetConfirmedIssueList/{CategoryId}/{OrganizationId}")
  Call<ArrayList<CommonDropDown>> getConfirmedIssue(@Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId,
      @Path("CategoryId") int CategoryId);

  /**
   * Returns drop-down items from the IncidentTypes team template route, so the team choices share
   * the id/name shape of the other lists.
   */
  @GET("IncidentTypes/GetTeamTemplateList/{OrganizationId}")
  Call<ArrayList<CommonDropDown>> getTeam(@Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId);

  /**
   * The single id fills the segment after NotificationAlert/, and the reply is one AlertsResponse
   * object. The two-segment form of the same prefix is used by getAlertsHistory.
   */
  @GET("NotificationAlert/{id}")
  Call<AlertsResponse> getTeamList(@Header("Authorization") String autorization,
      @Path("id") String id);

  /**
   * The reply is a list of the nested EventTimeline.Itineraries type. Here OrganizationId is an
   * int, unlike most methods, which take it as a String.
   */
  @GET("EventDashboard/GetEventItineraryDetails/{EventDetailId}/{OrganizationId}")
  Call<ArrayList<EventTimeline.Itineraries>> getEventTimeLine(
      @Header("Authorization") String autorization,
      @Path("EventDetailId") String EventDetailId,
      @Path("OrganizationId") int OrganizationId
  );

  /**
   * Date is inserted as one percent-encoded segment. Its text format is whatever the caller
   * builds, and a slash inside it would be encoded rather than splitting the path.
   */
  @GET("EventDashboard/GetEventDetailListDate/{OrganizationId}/{Date}")
  Call<ArrayList<MultipleEvents>> getMultipleEventsList(
      @Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId,
      @Path("Date") String Date
  );

  /**
   * Posts one Itineraries item, the same nested type that getEventTimeLine returns. An edited
   * entry can therefore be sent back unchanged in shape.
   */
  @POST("EventDashboard/UpdateItinerary")
  Call<ResponseBody> UpdateItenary(@Header("Authorization") String autorization,
      @Body EventTimeline.Itineraries obj
  );

  /*--------------------------------- Lost & Found starts ------------------------------------*/
  @GET("MasterLostandFound/GetLostandFoundList/{OrganisationalId}/{key}/{ItemTypeId}")
  Observable<Response<ArrayList<LostFoundListing>>> getLostAndFound(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String organizationId,
      @Path("key") String key,
      @Path("ItemTypeId") int itemId);

  /**
   * Overloads the three-argument getLostAndFound by adding start and end date segments. Java picks
   * this version when the two date strings are passed, and the other when they are omitted.
   */
  @GET("MasterLostandFound/GetLostandFoundList/{OrganisationalId}/{key}/{ItemTypeId}/{StartDate}/{EndDate}")
  Observable<Response<ArrayList<LostFoundListing>>> getLostAndFound(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String organizationId,
      @Path("key") String key,
      @Path("ItemTypeId") int itemId,
      @Path("StartDate") String startDate,
      @Path("EndDate") String endDate);

  /**
   * Searches lost and found entries by the Mobile value. That value is percent-encoded into one
   * path segment, so a leading plus sign or spaces stay inside the segment.
   */
  @GET("MasterLostandFound/GetMobileNumberList/{OrganisationalId}/{Mobile}")
  Observable<Response<ArrayList<LostFoundListing>>> getLostAndFoundSearch(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String organizationId, @Path("Mobile") String Mobile);

  /**
   * id is a boxed Integer, so a null value compiles. Retrofit then throws IllegalArgumentException
   * while building the request, because path values must not be null.
   */
  @GET("MasterLostandFound/LostFoundMatchList/{organizationId}/{id}")
  Observable<Response<ArrayList<LostMatchListing>>> getLostMatchList(
      @Header("Authorization") String autorization,
      @Path("organizationId") String organizationId, @Path("id") Integer id);

  /**
   * categoryId is a String here, so the caller controls its text exactly; an empty string produces
   * an empty segment.
   */
  @GET("MasterLostandFound/GetDropDownList/{OrganisationalId}/{categoryId}")
  Observable<Response<ArrayList<CommonDropDown>>> getLostfoundDropDown(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String organizationId,
      @Path("categoryId") String categoryId);

  /**
   * Carries no path values, only the token. It returns every ReturnDetails entry the server sends
   * for this route.
   */
  @GET("MasterLostandFound/GetLostAndFoundPeopleList")
  Observable<Response<ArrayList<ReturnDetails>>> GetLostAndFoundPeopleList(
      @Header("Authorization") String autorization);

  /**
   * Posts a ReturnMatchDetails and decodes the reply into the same type. The emitted Response
   * gives access to the status code as well as the body.
   */
  @POST("MasterLostandFound/ReturnItemFd")
  Observable<Response<ReturnMatchDetails>> postReturnList(
      @Header("Authorization") String autorization,
      @Body ReturnMatchDetails obj
  );

  /**
   * All return ids travel in one path segment that the caller joins beforehand. The segment is
   * percent-encoded, and the Boolean body of the Response carries the server's answer.
   */
  @POST("MasterLostandFound/LostAndFoundBulkUpdate/{returnIds}")
  Observable<Response<Boolean>> postReturnFoundList(@Header("Authorization") String autorization,
      @Body ReturnFoundDetails obj,
      @Path("returnIds") String returnIds
  );

  /**
   * Sends a multipart request in which each map entry becomes one part, named by its key. Values
   * built with createRequestBody carry plain text. Its route is the same as CreateLostFound and
   * CreateLostAndFound, which send a single body instead.
   */
  @Multipart
  @POST("MasterLostandFound/")
  Observable<Response<ResponseBody>> CreateLostAndFound1(@Header("Authorization") String autorization,
      @PartMap() Map<String, RequestBody> params
  );

  /* Lost & Found end ================================ */

  /*------------------------ Change Password & Remote Loging API calls start -----------------*/

  @GET("IncidentTypes/{id}/{IsInvestigative}/{Type}/{PersonAbility}")
  Call<ResponseMessages> changeIsInvestigative(@Header("Authorization") String autorization,
      @Path("id") int id,
      @Path("IsInvestigative") boolean boolValue,
      @Path("Type") String type,
      @Path("PersonAbility") String PersonAbility
  );

  /**
   * A POST with only path values, so Retrofit sends an empty body. The boolean segment renders as
   * true or false, and the reply is decoded as a single Boolean.
   */
  @POST("InvestigativeIncident/ChangeIsInvestigative/{id}/{IsInvestigative}/{Type}/{PersonAbility}")
  Call<Boolean> changeIsToIncident(@Header("Authorization") String autorization,
      @Path("id") int id,
      @Path("IsInvestigative") boolean boolValue,
      @Path("Type") String type,
      @Path("PersonAbility") String PersonAbility
  );

  /**
   * Takes no Authorization header and no arguments, so it can be called without a token. The reply
   * is a ResponseMessages.
   */
  @GET("LoginEmployee/GetClientCode")
  Call<ResponseMessages> GetClientCode();

  /**
   * Sends a LoginBody as the body while three path values pick the investigative record, type and
   * person ability. The reply decodes into the Login model, the same as the normal login.
   */
  @POST("Incident/GetLoginDetails/{investigativeID}/{Type}/{PersonAbility}")
  Call<Login> getLoginDetailsForInvestigation(@Header("Authorization") String autorization,
      @Body LoginBody body,
      @Path("investigativeID") int investigativeID,
      @Path("Type") String type,
      @Path("PersonAbility") String PersonAbility
  );
  /*------------------------ Change Password & Remote Loging API calls end----------------------*/

  /*------------------------ Incidents APIs ----------------------------------------------------*/

  @GET("Incident/{EventId}/{UserId}")
  Call<ArrayList<Incidents>> getIncidents(
      @Header("Authorization") String autorization,
      @Path("EventId") String EventId,
      @Path("UserId") String UserId
  );

  /**
   * Same shape as getIncidents, but it reads the investigative incident route and uses a VPEId in
   * place of the event id. Both return Incidents lists.
   */
  @GET("InvestigativeIncident/{VPEId}/{UserId}")
  Call<ArrayList<Incidents>> getInvestigations(
      @Header("Authorization") String autorization,
      @Path("VPEId") String VPEId,
      @Path("UserId") String UserId
  );

  /**
   * Narrows the event's incidents to one employee; the employee id rather than a user id fills the
   * second segment.
   */
  @GET("Incident/GetMyIncidents/{EventId}/{EmployeeId}")
  Call<ArrayList<Incidents>> getMyIncidents(
      @Header("Authorization") String autorization,
      @Path("EventId") String EventId,
      @Path("EmployeeId") String EmployeeId
  );

  /**
   * Investigative counterpart of getMyIncidents. VPEId and GEId fill the two segments, and the
   * result uses the same Incidents model.
   */
  @GET("InvestigativeIncident/GetMyIncidents/{VPEId}/{GEId}")
  Call<ArrayList<Incidents>> getMyInvestigations(
      @Header("Authorization") String autorization,
      @Path("VPEId") String VPEId,
      @Path("GEId") String GEId
  );


  /**
   * Returns the action forms of one organisation. Errors arrive as a non-successful Response
   * rather than through onError, which is kept for network or conversion failures.
   */
  @GET("MasterActionForm/GetActionFormList/{OrganisationalId}")
  Observable<Response<ArrayList<ReportsFormList>>> getReportFormsList(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String organisationalId
  );

  /**
   * A longer route than getReportFormsList: it adds an int incident id and a boolean flag,
   * rendered as true or false. The method name differs, so there is no overload ambiguity.
   */
  @GET("MasterActionForm/GetActionFormList/{OrganisationalId}/{IncidentId}/{flag}")
  Observable<Response<ArrayList<ReportsFormList>>> getReportFormsList1(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String organisationalId,
      @Path("IncidentId") int IncidentId,
      @Path("flag") boolean flag
  );

  /**
   * Fetches the questions of one form for one incident. Both ids are ints and fill the segments in
   * route order.
   */
  @GET("MasterActionForm/GetActionFormDetailsList/{formid}/{IncidentId}")
  Observable<Response<ArrayList<QuestionFormList>>> getQuestionFormsList(
      @Header("Authorization") String autorization,
      @Path("formid") int formid,
      @Path("IncidentId") int IncidentId
  );

  /**
   * The whole list is the request body, so the converter serialises it as an array. The raw
   * ResponseBody is left for the caller to read and close.
   */
  @POST("MasterActionForm/CreateORUpdateFormSubmission")
  Observable<Response<ResponseBody>> CreateQuestionFormsList(@Header("Authorization") String autorization,
      @Body ArrayList<QuestionFormList> obj
  );

  /**
   * IncidentType is an int that fills the last segment. The result is a list of IncidentTypes for
   * that organisation.
   */
  @GET("IncidentTypes/GetMasterIncideTypeValues/{OrganizationId}/{IncidentType}")
  Call<ArrayList<IncidentTypes>> getIncidentstypes(
      @Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId,
      @Path("IncidentType") int IncidentType
  );

  /**
   * OrganisationalId is an int here although most methods take it as a String. The reply reuses
   * the IncidentStatus model for locations.
   */
  @GET("Location/{OrganisationalId}")
  Call<ArrayList<IncidentStatus>> getLocations(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") int OrganisationalId
  );

  /**
   * Returns the allocated teams and vendors of one event detail as drop-down items, wrapped in a
   * Response inside an Observable.
   */
  @GET("Incident/GetAllocatedTeamAndVendor/{EventDetailsId}/{OrganizationId}")
  Observable<Response<ArrayList<CommonDropDown>>> getAllocatedTeamAndVendor(
      @Header("Authorization") String autorization,
      @Path("EventDetailsId") String EventDetailsId,
      @Path("OrganizationId") String OrganizationId);

  /**
   * All three path values are ints. Calling it with the String ids that most other methods use
   * requires converting them first.
   */
  @GET("Incident/GetIncidentSelectedTeams/{organizationId}/{eventDetailsId}/{incidentId}")
  Call<ArrayList<CommonDropDown>> GetIncidentSelectedTeams(
      @Header("Authorization") String autorization,
      @Path("organizationId") int organizationId,
      @Path("eventDetailsId") int eventDetailsId,
      @Path("incidentId") int incidentId);

  /**
   * Returns team and vendor members as KeyValueTeamUser pairs for one int incident id.
   */
  @GET("Incident/GetIncidentTeamAndVendorMembers/{IncidentId}")
  Call<ArrayList<KeyValueTeamUser>> getIncidentTeamMembers(
      @Header("Authorization") String autorization,
      @Path("IncidentId") int IncidentId
  );

  /**
   * The single-segment form of the IncidentHistory route: an int incident id returns the
   * IncidentsHistory list.
   */
  @GET("IncidentHistory/{IncidentId}")
  Call<ArrayList<IncidentsHistory>> getincidentHistory(
      @Header("Authorization") String autorization,
      @Path("IncidentId") int IncidentId
  );

  /**
   * The four-segment form of the same IncidentHistory prefix. It decodes into a plain
   * String-to-String map, so callers look values up by key.
   */
  @GET("IncidentHistory/{ApplicationUserId}/{EventDetailId}/{IncidentId}/{UserType}")
  Call<HashMap<String, String>> getIncidentEmployeeLocation(
      @Header("Authorization") String autorization,
      @Path("ApplicationUserId") String ApplicationUserId,
      @Path("EventDetailId") int EventDetailId,
      @Path("IncidentId") int IncidentId,
      @Path("UserType") String UserType
  );

  /**
   * Five path values build the check-in lookup. The int CheckInFlag fills the segment after the QR
   * code, in route order rather than parameter order.
   */
  @GET("Accreditation/GetCheckInDetails/{QrCode}/{CheckInFlag}/{AppUserId}/{OrganizationId}/{AccrediationType}")
  Call<AccrediationList> getAccrediationList(@Header("Authorization") String autorization,
      @Path("QrCode") String qrCode,
      @Path("CheckInFlag") int status,
      @Path("AppUserId") String AppUserId,
      @Path("OrganizationId") String OrganizationId,
      @Path("AccrediationType") String AccrediationType);

  /**
   * Key fills the segment after the organisation id. The list comes back as IncidentStatus items,
   * the same model that getLocations uses.
   */
  @GET("StandardCodes/{OrganizationId}/{Key}")
  Call<ArrayList<IncidentStatus>> getupdatestatuslist(@Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId,
      @Path("Key") String Key);

  /**
   * The actions offered depend on a status id, passed as a String. They arrive as generic
   * drop-down items.
   */
  @GET("Incident/GetIncidentAction/{StatusId}/{OrganizationId}")
  Call<ArrayList<CommonDropDown>> getIncidentActionList(
      @Header("Authorization") String autorization,
      @Path("StatusId") String statusId,
      @Path("OrganizationId") String OrganizationId);

  /**
   * Posts the Incidents object to the status update route. The reply is typed Object, so any
   * structure the server returns is accepted untyped.
   */
  @POST("Incident/UpdateStatus")
  Call<Object> updatestatus(@Header("Authorization") String autorization,
      @Body Incidents obj
  );

  /**
   * JSON counterpart of the multipart updateIncidentNew methods: the same CreateOrUpdate route,
   * but the whole Incidents object is the body.
   */
  @POST("Incident/CreateOrUpdate")
  Call<Object> updateIncident(@Header("Authorization") String autorization,
      @Body Incidents incidents);

  /**
   * Same body and result types as updateIncident, but sent to the investigative incident route.
   */
  @POST("InvestigativeIncident/CreateOrUpdate")
  Call<Object> updateInvestigation(@Header("Authorization") String autorization,
      @Body Incidents incidents);

  /**
   * PhotoFileName is percent-encoded into one segment, so a space becomes %20 and a slash becomes
   * %2F. The server receives the name as a single path value.
   */
  @POST("Incident/DeleteIncidentImage/{IncidentId}/{PhotoFileName}/{ModifiedBy}")
  Call<Boolean> deleteIncidentImage(@Header("Authorization") String autorization,
      @Path("IncidentId") int IncidentId,
      @Path("PhotoFileName") String PhotoFileName,
      @Path("ModifiedBy") String ModifiedBy);

  @Multipart
  @POST("Incident/CreateOrUpdate")
  Call<ResponseBody> updateIncidentNew(@Header("Authorization") String autorization,
      @Part("age") RequestBody age,
      @Part("type") RequestBody type,
      @Part("strType") RequestBody strType,
      @Part("masterIncidentTypeId") RequestBody masterIncidentTypeId,
      @Part("incidentTypeName") RequestBody incidentTypeName,
      @Part("time") RequestBody time,
      @Part("zoneId") RequestBody zoneId,
      @Part("zoneName") RequestBody zoneName,
      @Part("ticketNumber") RequestBody ticketNumber,
      @Part("seatNumber") RequestBody seatNumber,
      @Part("stewardComments") RequestBody stewardComments,
      @Part("incidentLevel") RequestBody incidentLevel,
      @Part("eventId") RequestBody eventId,
      @Part("eventDetailsID") RequestBody eventDetailsID,
      @Part("departmentId") RequestBody departmentId,
      @Part("departmentName") RequestBody departmentName,
      @Part("gender") RequestBody gender,
      @Part("personAbility") RequestBody personAbility,
      @Part("personType") RequestBody personType,
      @Part("strPersonType") RequestBody strPersonType,
      @Part("isEquipment") RequestBody isEquipment,
      @Part("strStatus") RequestBody strStatus,
      @Part("status") RequestBody status,
      @Part("floorName") RequestBody floorName,
      @Part("strCreatedby") RequestBody strCreatedby,
      @Part("strActionTaken") RequestBody strActionTaken,
      @Part("actionTaken") RequestBody actionTaken,
      @Part("strTeamAllocated") RequestBody strTeamAllocated,
      @Part("teamAllocated") RequestBody teamAllocated,
      @Part("imageURl") RequestBody imageURl,
      @Part("incidentUserType") RequestBody incidentUserType,
      @Part("applicationUserIDCreatedBy") RequestBody applicationUserIDCreatedBy,
      @Part("employeeId") RequestBody employeeId,
      @Part("id") RequestBody id,
      @Part("createdBy") RequestBody createdBy,
      @Part("createdOn") RequestBody createdOn,
      @Part("modifiedOn") RequestBody modifiedOn,
      @Part("organizationId") RequestBody organizationId,
      @Part("lat") RequestBody lat,
      @Part("lng") RequestBody lng,
      @Part("MasterTeamId") RequestBody MasterTeamId,
      @Part("MasterTeamIds") RequestBody MasterTeamIds,
      @Part("MasterTeamMembersIds") RequestBody MasterTeamMembersIds,
      @Part("photoFileName") RequestBody photoFileName,
      @Part MultipartBody.Part file
  );

  /**
   * Shares the CreateOrUpdate route with updateIncidentNew but sends different part names: lng
   * goes out as long and the creation time as createOn, while updateIncidentNew uses lng and
   * createdOn. Each element of files and attachfiles is added as its own part.
   */
  @Multipart
  @POST("Incident/CreateOrUpdate")
  Call<ResponseBody> updateIncidentNew1(@Header("Authorization") String autorization,
      @Part("IncidentTitle") RequestBody IncidentTitle,
      @Part("age") RequestBody age,
      @Part("type") RequestBody type,
      @Part("strType") RequestBody strType,
      @Part("masterIncidentTypeId") RequestBody masterIncidentTypeId,
      @Part("incidentTypeName") RequestBody incidentTypeName,
      @Part("time") RequestBody time,
      @Part("zoneId") RequestBody zoneId,
      @Part("zoneName") RequestBody zoneName,
      @Part("ticketNumber") RequestBody ticketNumber,
      @Part("seatNumber") RequestBody seatNumber,
      @Part("stewardComments") RequestBody stewardComments,
      @Part("incidentLevel") RequestBody incidentLevel,
      @Part("eventId") RequestBody eventId,
      @Part("eventDetailsID") RequestBody eventDetailsID,
      @Part("departmentId") RequestBody departmentId,
      @Part("departmentName") RequestBody departmentName,
      @Part("gender") RequestBody gender,
      @Part("personAbility") RequestBody personAbility,
      @Part("personType") RequestBody personType,
      @Part("strPersonType") RequestBody strPersonType,
      @Part("isEquipment") RequestBody isEquipment,
      @Part("strStatus") RequestBody strStatus,
      @Part("status") RequestBody status,
      @Part("floorName") RequestBody floorName,
      @Part("strCreatedby") RequestBody strCreatedby,
      @Part("strActionTaken") RequestBody strActionTaken,
      @Part("actionTaken") RequestBody actionTaken,
      @Part("strTeamAllocated") RequestBody strTeamAllocated,
      @Part("teamAllocated") RequestBody teamAllocated,
      @Part("imageURl") RequestBody imageURl,
      @Part("incidentUserType") RequestBody incidentUserType,
      @Part("applicationUserIDCreatedBy") RequestBody applicationUserIDCreatedBy,
      @Part("employeeId") RequestBody employeeId,
      @Part("id") RequestBody id,
      @Part("createdBy") RequestBody createdBy,
      @Part("organizationId") RequestBody organizationId,
      @Part("lat") RequestBody lat,
      @Part("long") RequestBody lng,
      @Part("MasterTeamId") RequestBody MasterTeamId,
      @Part("MasterTeamIds") RequestBody MasterTeamIds,
      @Part("MasterTeamMembersIds") RequestBody MasterTeamMembersIds,
      @Part("photoFileName") RequestBody photoFileName,
      @Part("createOn") RequestBody createOn,
      @Part("modifiedOn") RequestBody modifiedOn,
      @Part List<MultipartBody.Part> files, @Part List<MultipartBody.Part> attachfiles,
      @Part("photoOrginalFileName") RequestBody photoOrginalFileName
  );

  /**
   * Overloads updateIncidentNew1 with a caller-built body. The whole request body and a
   * Content-Type value are supplied directly instead of named parts, and Java chooses it by its
   * three arguments.
   */
  @Headers({"Content-Type: multipart/form-data"})
  @POST("Incident/CreateOrUpdate")
  Call<ResponseBody> updateIncidentNew1(@Header("Authorization") String token,
      @Header("Content-Type") String content_type, @Body RequestBody file);


  /**
   * Sends a list of prepared parts plus one separate photo part to the incident route. The reply
   * is typed Object.
   */
  @Multipart
  @POST("Incident/CreateOrUpdate")
  Call<Object> updateIncidentnew(@Header("Authorization") String autorization,
      @Part List<MultipartBody.Part> files,
      @Part MultipartBody.Part photo);

  /**
   * The part names match updateIncidentNew1, including long and createOn, but the single image
   * part comes before the files list and there is no attachfiles list. Null arguments are again
   * omitted as parts.
   */
  @Headers({"Content-Type: multipart/form-data"})
  @Multipart
  @POST("Incident/CreateOrUpdate")
  Call<ResponseBody> updateIncidentNew2(@Header("Authorization") String authorization,
      @Part("age") RequestBody age,
      @Part("type") RequestBody type,
      @Part("strType") RequestBody strType,
      @Part("masterIncidentTypeId") RequestBody masterIncidentTypeId,
      @Part("incidentTypeName") RequestBody incidentTypeName,
      @Part("time") RequestBody time,
      @Part("zoneId") RequestBody zoneId,
      @Part("zoneName") RequestBody zoneName,
      @Part("ticketNumber") RequestBody ticketNumber,
      @Part("seatNumber") RequestBody seatNumber,
      @Part("stewardComments") RequestBody stewardComments,
      @Part("incidentLevel") RequestBody incidentLevel,
      @Part("eventId") RequestBody eventId,
      @Part("eventDetailsID") RequestBody eventDetailsID,
      @Part("departmentId") RequestBody departmentId,
      @Part("departmentName") RequestBody departmentName,
      @Part("gender") RequestBody gender,
      @Part("personAbility") RequestBody personAbility,
      @Part("personType") RequestBody personType,
      @Part("strPersonType") RequestBody strPersonType,
      @Part("isEquipment") RequestBody isEquipment,
      @Part("strStatus") RequestBody strStatus,
      @Part("status") RequestBody status,
      @Part("floorName") RequestBody floorName,
      @Part("strCreatedby") RequestBody strCreatedby,
      @Part("strActionTaken") RequestBody strActionTaken,
      @Part("actionTaken") RequestBody actionTaken,
      @Part("strTeamAllocated") RequestBody strTeamAllocated,
      @Part("teamAllocated") RequestBody teamAllocated,
      @Part("imageURl") RequestBody imageURl,
      @Part("incidentUserType") RequestBody incidentUserType,
      @Part("applicationUserIDCreatedBy") RequestBody applicationUserIDCreatedBy,
      @Part("employeeId") RequestBody employeeId,
      @Part("id") RequestBody id,
      @Part("createdBy") RequestBody createdBy,
      @Part("organizationId") RequestBody organizationId,
      @Part("lat") RequestBody lat,
      @Part("long") RequestBody lng,
      @Part("MasterTeamId") RequestBody MasterTeamId,
      @Part("MasterTeamIds") RequestBody MasterTeamIds,
      @Part("MasterTeamMembersIds") RequestBody MasterTeamMembersIds,
      @Part("photoFileName") RequestBody photoFileName,
      @Part("createOn") RequestBody createOn,
      @Part("modifiedOn") RequestBody modifiedOn,
      @Part("photoOrginalFileName") RequestBody photoOrginalFileName,
      @Part MultipartBody.Part image,
      @Part List<MultipartBody.Part> files);

  /**
   * Sends lng and createOn as its part names and adds a userMappingDataModel part. The Java
   * parameter named userMappingDataModel2 travels as photoOrginalFileName, because the wire name
   * comes from the annotation, not from the variable.
   */
  @Multipart
  @POST("Incident/CreateOrUpdate")
  Call<ResponseBody> updateIncidentNew3(@Header("Authorization") String authorization,
      @Part("age") RequestBody age,
      @Part("type") RequestBody type,
      @Part("strType") RequestBody strType,
      @Part("masterIncidentTypeId") RequestBody masterIncidentTypeId,
      @Part("incidentTypeName") RequestBody incidentTypeName,
      @Part("time") RequestBody time,
      @Part("zoneId") RequestBody zoneId,
      @Part("zoneName") RequestBody zoneName,
      @Part("ticketNumber") RequestBody ticketNumber,
      @Part("seatNumber") RequestBody seatNumber,
      @Part("stewardComments") RequestBody stewardComments,
      @Part("incidentLevel") RequestBody incidentLevel,
      @Part("eventId") RequestBody eventId,
      @Part("eventDetailsID") RequestBody eventDetailsID,
      @Part("departmentId") RequestBody departmentId,
      @Part("departmentName") RequestBody departmentName,
      @Part("gender") RequestBody gender,
      @Part("personAbility") RequestBody personAbility,
      @Part("personType") RequestBody personType,
      @Part("strPersonType") RequestBody strPersonType,
      @Part("isEquipment") RequestBody isEquipment,
      @Part("strStatus") RequestBody strStatus,
      @Part("status") RequestBody status,
      @Part("floorName") RequestBody floorName,
      @Part("strCreatedby") RequestBody strCreatedby,
      @Part("strActionTaken") RequestBody strActionTaken,
      @Part("actionTaken") RequestBody actionTaken,
      @Part("strTeamAllocated") RequestBody strTeamAllocated,
      @Part("teamAllocated") RequestBody teamAllocated,
      @Part("imageURl") RequestBody imageURl,
      @Part("incidentUserType") RequestBody incidentUserType,
      @Part("applicationUserIDCreatedBy") RequestBody applicationUserIDCreatedBy,
      @Part("employeeId") RequestBody employeeId,
      @Part("id") RequestBody id,
      @Part("createdBy") RequestBody createdBy,
      @Part("organizationId") RequestBody organizationId,
      @Part("lat") RequestBody lat,
      @Part("lng") RequestBody lng,
      @Part("MasterTeamId") RequestBody MasterTeamId,
      @Part("MasterTeamIds") RequestBody MasterTeamIds,
      @Part("MasterTeamMembersIds") RequestBody MasterTeamMembersIds,
      @Part("photoFileName") RequestBody photoFileName,
      @Part("createOn") RequestBody createOn,
      @Part("modifiedOn") RequestBody modifiedOn,
      @Part MultipartBody.Part file,
      @Part("userMappingDataModel") RequestBody userMappingDataModel,
      @Part("photoOrginalFileName") RequestBody userMappingDataModel2);

  /**
   * All four segments are Strings. InternalOrExternal fills the last one, so its text is passed
   * through exactly as the caller gives it, apart from percent-encoding.
   */
  @GET("Incident/GetTeamOrVendorMemberList/{TeamId}/{EventDetailId}/{OrganizationId}/{InternalOrExternal}")
  Observable<Response<ArrayList<CommonDropDown>>> getTeamOrVendorMemberList(
      @Header("Authorization") String autorization,
      @Path("TeamId") String TeamId,
      @Path("EventDetailId") String EventDetailId,
      @Path("OrganizationId") String OrganizationId,
      @Path("InternalOrExternal") String InternalOrExternal);

  /**
   * Shares its name with the one-argument getAssignTeamList below. Passing two Strings selects
   * this Incident route, while passing one String selects the Teams route, and the reply types
   * differ.
   */
  @GET("Incident/GetTeamList/{EventDetailsId}/{OrganizationId}")
  Observable<Response<ArrayList<CommonDropDown>>> getAssignTeamList(
      @Header("Authorization") String autorization,
      @Path("EventDetailsId") String eventId,
      @Path("OrganizationId") String organizationId);


  /**
   * The reply is a single AssignTeamResponse, not a list. EventDetailsId and TeamId are ints
   * placed in the order the route shows.
   */
  @GET("Incident/GetTeamMembers/{OrganizationId}/{EventDetailsId}/{TeamId}")
  Observable<Response<AssignTeamResponse>> getTeamMembers(
      @Header("Authorization") String autorization,
      @Path("OrganizationId") String organizationId,
      @Path("EventDetailsId") int EventDetailsId,
      @Path("TeamId") int TeamId);


  /**
   * MemberIds is one segment, so several ids have to be joined into one String by the caller
   * before the call.
   */
  @GET("Teams/GetTeamMembersByMemberIds/{OrganizationId}/{MemberIds}")
  Observable<Response<ArrayList<AssignTeamResponse>>> GetTeamMembersByMemberIds(
      @Header("Authorization") String autorization,
      @Path("OrganizationId") String organizationId,
      @Path("MemberIds") String MemberIds);

  /**
   * The one-argument overload of getAssignTeamList. It lists every team member of the organisation
   * as AssignTeamResponse items rather than drop-down items.
   */
  @GET("Teams/GetAllTeamMembersList/{OranganisationId}")
  Observable<Response<ArrayList<AssignTeamResponse>>> getAssignTeamList(
      @Header("Authorization") String autorization,
      @Path("OranganisationId") String organizationId);

  /**
   * Narrows the organisation-wide member list to one team within one event detail, both given as
   * ints.
   */
  @GET("Teams/GetAllMembersByTeamId/{OranganisationId}/{eventDetailsId}/{TeamID}")
  Observable<Response<ArrayList<AssignTeamResponse>>> getAssignTeamMemberList(
      @Header("Authorization") String autorization,
      @Path("OranganisationId") String organizationId,
      @Path("eventDetailsId") int eventId,
      @Path("TeamID") int TeamID);

  /*-------------------------Incident end --------------------------------------------------- */

  /*-------------------------Stadium check in start --------------------------------------------------- */

  @GET("StewardDetails/{QRCode}/{scannedLocation}/{EventDetailId}/{AppUserID}")
  Call<StadiumCheckIn> getStadiumCheckIn(@Header("Authorization") String autorization,
      @Path("QRCode") String QRCode,
      @Path("scannedLocation") String scannedLocation,
      @Path("EventDetailId") String EventDetailId,
      @Path("AppUserID") String AppUserID
  );

  /**
   * Returns the StadiumCheckIn model, as getStadiumCheckIn does, but it is looked up by
   * organisation, user and an int event detail id instead of a QR code.
   */
  @GET("EmployeeDetails/GetEventCheckInDetails/{OrganizationId}/{UserId}/{EventDetailsId}")
  Call<StadiumCheckIn> getEventCheckInDetails(@Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId,
      @Path("UserId") String UserId,
      @Path("EventDetailsId") int EventDetailsId
  );

  /**
   * category is a boxed Boolean. It renders as true or false, and a null value throws
   * IllegalArgumentException while the request is being built.
   */
  @GET("StewardDetails/GetQRCardNumber/{QRCode}/{scannedLocation}/{category}/{EventDetailId}/{AppUserID}")
  Call<StadiumCheckIn> getStadiumCheckInNFC(@Header("Authorization") String autorization,
      @Path("QRCode") String QRCode,
      @Path("scannedLocation") String scannedLocation,
      @Path("category") Boolean category,
      @Path("EventDetailId") String EventDetailId,
      @Path("AppUserID") String AppUserID
  );

  /**
   * A GET whose path carries a status value alongside the employee, event detail, user and
   * organisation ids. The reply is decoded into UpdateStewardUserDetails.
   */
  @GET("EventDashboard/UpdateStewardEventStatus/{empId}/{EventDetailsId}/{statusValue}/{UserId}/{OrganisationalId}")
  Call<UpdateStewardUserDetails> GetStewardUserDetails(@Header("Authorization") String autorization,
      @Path("empId") String empId,
      @Path("EventDetailsId") String EventDetailsId,
      @Path("statusValue") String statusValue,
      @Path("UserId") String UserId,
      @Path("OrganisationalId") String OrganisationalId
  );

  /*-------------------------Stadium check in end --------------------------------------------------- */

  /*-------------------------Peaps check in start --------------------------------------------------- */

  @GET("EventDashboard/GetPEAPslistcompliance/{Type}/{sectionId}/{floorId}/{ZoneID}/{Compliance}")
  Call<ArrayList<PEAPsEvent>> getComplianceUpdateList(
      @Header("Authorization") String autorization,
      @Path("Type") String Type,
      @Path("sectionId") String sectionId,
      @Path("floorId") String floorId,
      @Path("ZoneID") String ZoneID,
      @Path("Compliance") String Compliance
  );

  /**
   * The fourth segment is fixed as 2 in the route, so callers cannot vary it. Only the four
   * placeholders around it come from the arguments.
   */
  @GET("EventPEAPsSubmission/GetPEAPsRule/{eventDetailId}/{eventid}/{applicableFor}/2/{peapEventType}")
  Call<ArrayList<PEAPSubmittedList>> getPeapsSubmittedList(
      @Header("Authorization") String autorization,
      @Path("eventDetailId") String eventDetailId,
      @Path("eventid") String eventid,
      @Path("applicableFor") String applicableFor,
      @Path("peapEventType") String peapEventType
  );

  /**
   * Seven String segments locate the submissions. Each is percent-encoded on its own, so an empty
   * string leaves an empty segment and a double slash in the path.
   */
  @GET("EventPEAPsSubmission/GetPEAPslist/{Type}/{sectionId}/{floorId}/{ZoneID}/{employeeId}/{createdBy}/{EventDetailId}")
  Call<ArrayList<PEAPsEvent>> getPeapsSubmission(
      @Header("Authorization") String autorization,
      @Path("Type") String Type,
      @Path("sectionId") String sectionId,
      @Path("floorId") String floorId,
      @Path("ZoneID") String zoneID,
      @Path("employeeId") String employeeId,
      @Path("createdBy") String createdBy,
      @Path("EventDetailId") String EventDetailId);

  /**
   * The placeholder is spelled ORCode, and the argument binds by that exact name. Renaming only
   * one of the two breaks request building.
   */
  @GET("EventDashboard/GetPEAPslistQR/{ORCode}")
  Call<ArrayList<PEAPsEvent>> getQrCodePeapsList(
      @Header("Authorization") String autorization,
      @Path("ORCode") String ORCode
  );

  /**
   * Posts the whole list of PEAPsEvent items in one request. This is the same list type that the
   * submission and checklist calls return.
   */
  @POST("EventPEAPsSubmission/CreateOrUpdate")
  Call<Object> peapsCreate(
      @Header("Authorization") String autorization,
      @Body ArrayList<PEAPsEvent> obj
  );

  /**
   * Fetches defect rectification items for an int checklist id and a user id, in the same
   * PEAPsEvent model as the checklists.
   */
  @GET("EventPEAPsSubmission/GetEventPEAPsDefectRectification/{checklistId}/{ApplicationUserId}")
  Call<ArrayList<PEAPsEvent>> getDefectsRectification(
      @Header("Authorization") String autorization,
      @Path("checklistId") int checklistId,
      @Path("ApplicationUserId") String ApplicationUserId
  );

  /**
   * Takes a prebuilt RequestBody rather than a model, so the caller sets both the content and its
   * media type.
   */
  @POST("EventPEAPsSubmission/CreateOrUpdateDefectRecti")
  Call<Object> DefectRectification(@Header("Authorization") String autorization,
      @Body RequestBody obj
  );

  // multu events search
  @POST("EventBooking/GroupEventGrid/{OrganisationalId}/{eventId}/{eventName}/{eventStatus}/{eventDates}/{eventGroupId}/{sectionId}/{zoneId}")
  Call<ArrayList<MultipleEvents>> getGroupEventGrid(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String OrganisationalId,
      @Path("eventId") int eventId,
      @Path("eventName") String eventName,
      @Path("eventStatus") int eventStatus,
      @Path("eventGroupId") int eventGroupId,
      @Path("sectionId") String sectionId,
      @Path("zoneId") String zoneId,
      @Path("eventDates") String eventDates
  );

  /**
   * Returns event group names as drop-down items, whose ids feed the eventGroupId argument of
   * getGroupEventGrid.
   */
  @GET("EventBooking/GetGroupEventName/{OrganisationalId}")
  Call<ArrayList<CommonDropDown>> getGroupName(@Header("Authorization") String autorization,
      @Path("OrganisationalId") String OrganisationalId);

  /**
   * Posts the edited asset checklist rows as one list and accepts any reply as an untyped Object.
   */
  @POST("MasterAssetManagement/UpdateAssetSubmissionCheckList")
  Call<Object> updateAssetSubmissionCheckList(
      @Header("Authorization") String autorization,
      @Body ArrayList<PEAPAssetList> obj
  );

  /**
   * A short route by asset id and a submitted-only flag. The longer getAssetSubmissionCheckList
   * adds area filters, and the two are told apart by name, not by overloading.
   */
  @GET("MasterAssetManagement/GetAssetSubmissionCheckList/{assetId}/{isSubmittedOnly}")
  Call<ArrayList<PEAPsEvent>> getAssetSubmissionCheckList1(
      @Header("Authorization") String autorization,
      @Path("assetId") String assetId,
      @Path("isSubmittedOnly") boolean isSubmittedOnly
  );

  /**
   * Six segments in route order, with the boolean rendered as true or false. Each String value
   * stays inside its own segment because it is percent-encoded.
   */
  @GET("MasterAssetManagement/GetAssetSubmissionCheckList/{applicableFor}/{sectionId}/{floorId}/{zoneId}/{assetId}/{isSubmittedOnly}")
  Call<ArrayList<PEAPsEvent>> getAssetSubmissionCheckList(
      @Header("Authorization") String autorization,
      @Path("applicableFor") String applicableFor,
      @Path("sectionId") String sectionId,
      @Path("floorId") String floorId,
      @Path("zoneId") String zoneId,
      @Path("assetId") String assetId,
      @Path("isSubmittedOnly") boolean isSubmittedOnly
  );

  /**
   * Lists asset submissions for one employee. The boolean chooses between submitted only and the
   * full set, according to the route's segment name.
   */
  @GET("MasterAssetManagement/GetAssetSubmissionList/{employeeId}/{isSubmittedOnly}")
  Call<ArrayList<MasterAsset>> getAssetSubmissionList1(
      @Header("Authorization") String autorization,
      @Path("employeeId") String employeeId,
      @Path("isSubmittedOnly") boolean isSubmittedOnly
  );

  /**
   * Adds section, floor and zone segments to getAssetSubmissionList1's employee and flag. Both
   * methods return MasterAsset lists.
   */
  @GET("MasterAssetManagement/GetAssetSubmissionList/{applicableFor}/{sectionId}/{floorId}/{zoneId}/{employeeId}/{isSubmittedOnly}")
  Call<ArrayList<MasterAsset>> getAssetSubmissionList(
      @Header("Authorization") String autorization,
      @Path("applicableFor") String applicableFor,
      @Path("sectionId") String sectionId,
      @Path("floorId") String floorId,
      @Path("zoneId") String zoneId,
      @Path("employeeId") String employeeId,
      @Path("isSubmittedOnly") boolean isSubmittedOnly
  );

  /**
   * The last segment is fixed as 1 in the route. The token is the only argument.
   */
  @GET("WorkflowManagement/GetAllTasks/1")
  Observable<Response<ArrayList<TodolistResponse>>> getAllTasks(
      @Header("Authorization") String autorization
  );

  /**
   * Both values are Strings, each placed in its own segment. The route prefix is written in lower
   * case, unlike the WorkflowManagement routes nearby.
   */
  @GET("workflowmanagement/GetAssignedToMe/{OrganisationalId}/{applicattionuserid}")
  Observable<Response<ArrayList<TodolistResponse>>> getTodoList(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String OrganisationalId,
      @Path("applicattionuserid") String applicattionuserid
  );

  /**
   * Same shape and result type as getTodoList, on the created-by-me route.
   */
  @GET("workflowmanagement/GetCreatedbyMe/{OrganisationalId}/{applicattionuserid}")
  Observable<Response<ArrayList<TodolistResponse>>> getAssignedByme(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String OrganisationalId,
      @Path("applicattionuserid") String applicattionuserid
  );

  @GET("WorkflowManagement/GetClosedTasks/{organizationId}")
  Observable<Response<ArrayList<TodolistResponse>>> getClosedTasks(
      @Header("Authorization") String autorization,
      @Path("organizationId") String organizationId
  );

  @POST("WorkflowManagement/CreateOrUpdate/")
  Observable<Response<ResponseBody>> CreateTodolist(
      @Header("Authorization") String autorization,
      @Body Todolist obj
  );

  @GET("WorkflowManagement/GetDropDownList/{OrganisationalId}")
  Observable<Response<TodolistData>> getTodoListDropDown(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String OrganisationalId
  );

  /**
   * The Java parameter is named Status but binds to the RequestStatus placeholder. Its boolean
   * renders as true or false.
   */
  @POST("stock/UpdateInternalRequestStatus/{Id}/{RequestStatus}")
  Observable<Response<ResponseMessages>> updateInternalRequestStatus(
      @Header("Authorization") String autorization,
      @Path("Id") int Id,
      @Path("RequestStatus") boolean Status);

  /**
   * The transaction and event detail ids are ints, the user id a String. One TransactionDetailView
   * comes back.
   */
  @GET("stock/GetInternalTranscationStocks/{TransactionId}/{EventDetailId}/{AppUserID}")
  Observable<Response<TransactionDetailView>> getInternalTranscationStocks(
      @Header("Authorization") String autorization,
      @Path("TransactionId") int TransactionId,
      @Path("EventDetailId") int EventDetailId,
      @Path("AppUserID") String AppUserID);

  /**
   * The last segment is fixed as Unapproved in the route, so this call always asks for that list.
   */
  @GET("workflowmanagement/GetStocksTransactionsList/Unapproved")
  Observable<Response<ArrayList<InternalTransactionDetail>>> getStocksTransactionsList(
      @Header("Authorization") String autorization
  );

  /**
   * Takes only the token and returns all requested resources the server sends as ResourceRequest
   * items.
   */
  @GET("MaterialOrPersonRequest/GetRequestedResources")
  Call<ArrayList<ResourceRequest>> getResourceRequest(
      @Header("Authorization") String autorization
  );

  /**
   * The bare Stock route, with the token as the only argument.
   */
  @GET("Stock")
  Call<ArrayList<ResourceStock>> getStockList(
      @Header("Authorization") String autorization
  );

  /**
   * Posts a ResourceRequest and decodes the reply into the same type.
   */
  @POST("MaterialOrPersonRequest/CreateOrUpdate")
  Call<ResourceRequest> CreateResourceRequest(
      @Header("Authorization") String autorization,
      @Body ResourceRequest obj
  );

  /*-------------------------EventBooking start--------------------------------------------------- */
  @GET("EventBooking/GetBookingEventList/{SectionId}/{CategoryId}/{GroupStatus}/{GroupCategory}/{StartDate}/{EndDate}/{OrganisationalId}/{ZoneId}")
  Call<ArrayList<EventBooking>> GetBookedEvents(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String organizationalId,
      @Path("SectionId") String sectionId,
      @Path("ZoneId") String zoneId,
      @Path("CategoryId") String categoryId,
      @Path("GroupCategory") Boolean swipeTabs,
      @Path("GroupStatus") Boolean swipeButtons,
      @Path("StartDate") String startDate,
      @Path("EndDate") String endDate
  );

  /**
   * The same route as GetBookedEvents with the GroupStatus and GroupCategory segments fixed to
   * false. Calling it equals calling GetBookedEvents with both Booleans false.
   */
  @GET("EventBooking/GetBookingEventList/{SectionId}/{CategoryId}/false/false/{StartDate}/{EndDate}/{OrganisationalId}/{ZoneId}")
  Call<ArrayList<EventBooking>> GetBookedEventsGrid(@Header("Authorization") String autorization,
      @Path("OrganisationalId") String organizationalId,
      @Path("SectionId") String sectionId,
      @Path("ZoneId") String zoneId,
      @Path("CategoryId") String categoryId,
      @Path("StartDate") String startDate,
      @Path("EndDate") String endDate);

  /**
   * Issues the same request as GetBookedEvents, with swipeTabs filling GroupCategory and
   * swipeButtons filling GroupStatus, but decodes the reply into UserBookingDetails instead of
   * EventBooking.
   */
  @GET("EventBooking/GetBookingEventList/{SectionId}/{CategoryId}/{GroupStatus}/{GroupCategory}/{StartDate}/{EndDate}/{OrganisationalId}/{ZoneId}")
  Call<ArrayList<UserBookingDetails>> GetBookedEventsList(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String organizationalId,
      @Path("SectionId") String sectionId,
      @Path("ZoneId") String zoneId,
      @Path("CategoryId") String categoryId,
      @Path("GroupCategory") Boolean swipeTabs,
      @Path("GroupStatus") Boolean swipeButtons,
      @Path("StartDate") String startDate,
      @Path("EndDate") String endDate
  );

  /**
   * Shares its route and signature with removeEventItinery. The two differ only in name, so the
   * body the caller builds decides what the server does.
   */
  @Headers("Accept: application/json")
  @POST("EventBooking/AddEditBookingEvent")
  Call<ResponseBody> createEventItinery(@Header("Authorization") String autorization, @Body RequestBody obj);

  /**
   * Identical request shape to createEventItinery on the same booking route. The caller's
   * RequestBody carries the difference.
   */
  @Headers("Accept: application/json")
  @POST("EventBooking/AddEditBookingEvent")
  Call<ResponseBody> removeEventItinery(@Header("Authorization") String autorization, @Body RequestBody obj);

  // Get Calendar details
  @GET("EventBooking/GetSectionList/{OrganisationalId}")
  Call<ArrayList<CalendarDropDown>> getBookingSectionList(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String organisationalId
  );

  /**
   * Returns the secondary sections as drop-down items, while getBookingSectionList returns
   * CalendarDropDown items.
   */
  @GET("EventBooking/GetSecondarySectionList/{OrganisationalId}")
  Call<ArrayList<CommonDropDown>> getSecondaryList(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String organisationalId
  );

  // Get Calendar details
  @GET("EventBooking/GetEventCategoryList/{OrganisationalId}")
  Call<ArrayList<CalendarDropDown>> getBookingCategoryList(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String organisationalId
  );

  // Get Calendar details
  @GET("EventBooking/GetSectionDayMaxCount/{StartDate}/{EndDate}/{SectionIds}")
  Call<ArrayList<SectionDayCount>> getSectionDayMaxCount(
      @Header("Authorization") String autorization,
      @Path("StartDate") String startDate,
      @Path("EndDate") String endDate,
      @Path("SectionIds") String sectionIds
  );

  // Get Calendar details
  @GET("EventBooking/BindClientContactDetail/{clientId}/{OrganisationalId}")
  Call<BindClientDetails> getBindClient(
      @Header("Authorization") String autorization,
      @Path("clientId") int category,
      @Path("OrganisationalId") String organisationalId
  );

  // Get Event filters details
  @GET("EventBooking/GetEventCategoryList/{OrganisationalId}")
  Call<ArrayList<CommonDropDown>> getBookingCategoryListFilter(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String organisationalId
  );

  /**
   * The route starts with the two dates, but the Java parameters start with OrganisationalId.
   * Binding is by name, so the URL still begins with the start and end dates whatever order the
   * arguments are declared in. Sections and Zones are single segments that the caller joins.
   */
  @GET("EventBooking/GetWeightageOfSelectedDate/{EventStartDate}/{EventEndDate}/{OrganisationalId}/{Sections}/{Zones}/{EventId}/{StatusId}")
  Call<WeightageList> getWeightageOfSelectedDate(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String OrganisationalId,
      @Path("EventStartDate") String StartDate,
      @Path("EventEndDate") String EndDate,
      @Path("Sections") String sections,
      @Path("Zones") String zones,
      @Path("EventId") String eventId,
      @Path("StatusId") String statusId);

  // Get weightage details
  @GET("EventBooking/GetWeightageOfSelectedDate/{OrganisationalId}/{SelectedDate}")
  Call<ArrayList<CommonDropDown>> getBookingWeightageList(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String organisationalId,
      @Path("SelectedDate") String StartDate);

  // Get status list
  @GET("EventBooking/GetBookingStatus")
  Call<ArrayList<CommonDropDown>> getBookingStatusList(
      @Header("Authorization") String autorization);

  // Get type list
  @GET("EventBooking/GetEventTypes/{OrganisationalId}")
  Call<ArrayList<CommonDropDown>> getBookingTypeList(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String organisationalId);

  // Get Venuelist list
  @GET("EventBooking/GetVenueList/{OrganisationalId}")
  Call<ArrayList<CommonDropDown>> getBookingVenueList(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String organisationalId
  );

  // Get event Incharge list
  @GET("EventBooking/GetEventPrimaryIncharge/{OrganisationalId}")
  Call<ArrayList<CommonDropDown>> getBookingInchargeList(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String organisationalId);

  // Get client type list
  @GET("EventBooking/GetClientTypeList/{OrganisationalId}")
  Call<ArrayList<CommonDropDown>> getClientTypeList(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String organisationalId
  );

  // Get client list
  @GET("EventBooking/GetClientList/{OrganisationalId}")
  Call<ArrayList<CommonDropDown>> getBookingClientDetailsList(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String organisationalId
  );

  // create or update client
  @Headers("Accept: application/json")
  @POST("EventBooking/AddEditClientMaster")
  Call<ClientResponse> createOrUpdateClient(@Header("Authorization") String autorization, @Body PostClientDetails obj,
      @Query("OrganizationId") String organizationId, @Query("ApplicationUserId") String applicationUserId);

  // createOrUpdateNote
  @Headers("Accept: application/json")
  @POST("EventBooking/AddEditCalendarNote")
  Call<Object> createOrUpdateNote(@Header("Authorization") String autorization, @Body NoteDetail obj);

  // create or update event booking data
  @Headers("Accept: application/json")
  @POST("EventBooking/AddEditBookingEvent")
  Call<Object> createOrUpdateEventBooking(@Header("Authorization") String autorization,
      @Body EventInfo obj);

  // getmultiEvent list
  @POST("EventBooking/MultiEventGrid")
  Call<ArrayList<MultipleEvents>> LoadMultiEventGrid(
      @Header("Authorization") String autorization,
      @Body MultidayEvents obj);

  // get booked event details
  @GET("EventBooking/GetEventBookingDetailById/{eventDetailId}/{OrganisationalId}")
  Call<EventDetails> GetBookedDetailEvent(@Header("Authorization") String autorization,
      @Path("OrganisationalId") String organisationalId, @Path("eventDetailId") int eventDetailId);

  //for multiday convenent
  @GET("EventBooking/GetMultiEventGrid/{eventId}/{OrganisationalId}")
  Call<ArrayList<MultipleEvents>> GetMultiEventGrid(@Header("Authorization") String autorization,
      @Path("OrganisationalId") String organisationalId,
      @Path("eventId") int eventId);

  /**
   * Observable form of the country list, decoded into KeyValueEntityGroup. The lower-case
   * getcountryList below returns the same route as drop-down items in a Call.
   */
  @GET("EventBooking/GetCountryList/{OrganizationalId}")
  Observable<Response<ArrayList<KeyValueEntityGroup>>> getCountryList(
      @Header("Authorization") String autorization,
      @Path("OrganizationalId") String organisationalId
  );

  /**
   * Overloaded by argument type: a String countryId selects this Observable version, while an int
   * selects the Call version that returns CommonDropDown. For example, getStateList(token, "5",
   * org) uses this one and getStateList(token, 5, org) the other.
   */
  @GET("EventBooking/GetStateList/{countryId}/{OrganizationalId}")
  Observable<Response<ArrayList<KeyValueEntityGroup>>> getStateList(
      @Header("Authorization") String autorization,
      @Path("countryId") String countryId,
      @Path("OrganizationalId") String OrganizationalId
  );

  /**
   * Like getStateList, the two getCityList overloads are told apart by the stateId type, String
   * here and int in the Call version. They also differ in result type.
   */
  @GET("EventBooking/GetCityList/{stateId}/{OrganizationalId}")
  Observable<Response<ArrayList<KeyValueEntityGroup>>> getCityList(
      @Header("Authorization") String autorization,
      @Path("stateId") String stateId,
      @Path("OrganizationalId") String OrganizationalId
  );

  //get country list filter
  @GET("EventBooking/GetCountryList/{OrganisationalId}")
  Call<ArrayList<CommonDropDown>> getcountryList(
      @Header("Authorization") String autorization,
      @Path("OrganisationalId") String OrganisationalId
  );

  //get State list filter
  @GET("EventBooking/GetStateList/{countryId}/{OrganisationalId}")
  Call<ArrayList<CommonDropDown>> getStateList(
      @Header("Authorization") String autorization,
      @Path("countryId") int countryId,
      @Path("OrganisationalId") String OrganizationalId
  );

  //get city list filter
  @GET("EventBooking/GetCityList/{stateId}/{OrganisationalId}")
  Call<ArrayList<CommonDropDown>> getCityList(
      @Header("Authorization") String autorization,
      @Path("stateId") int stateId,
      @Path("OrganisationalId") String OrganizationalId
  );

  /*-------------------------EventBooking end--------------------------------------------------- */

  /*-------------------------Alerts and notification start--------------------------------------------------- */

  @GET("NotificationAlert/{OrganisationalId}/{ApplicationUserId}")
  Call<ArrayList<AlertHistory>> getAlertsHistory(@Header("Authorization") String autorization,
      @Path("OrganisationalId") int OrganisationalId,
      @Path("ApplicationUserId") String ApplicationUserId);

  /**
   * A POST despite the get prefix: the CreateAlertTeam body is sent, and the reply is accepted as
   * an untyped Object.
   */
  @POST("NotificationAlert/CreateNotification")
  Call<Object> getCreateAlert(
      @Header("Authorization") String autorization,
      @Body CreateAlertTeam obj
  );

  /*-------------------------Alerts and notification end--------------------------------------------------- */

  /*-------------------------Incidents Whiteboard start--------------------------------------------------- */

  @GET("EventBriefingDocuments")
  Call<ArrayList<BriefingDocuments>> getBriefingDocuments(
      @Header("Authorization") String autorization
  );

  /*-------------------------Incidents Whiteboard end--------------------------------------------------- */

  /*-------------------------Services history start--------------------------------------------------- */
  @GET("workflowmanagement/GetServiceDetails/{ApplicattionUserId}")
  Call<ArrayList<ServiceDetails>> getServiceDetails(
      @Header("Authorization") String autorization,
      @Path("ApplicattionUserId") String ApplicattionUserId
  );

  /**
   * FilterBy and EventDetailId are ints, so they always render as digits. The list comes back as
   * Tickets inside a Response.
   */
  @GET("workflowmanagement/GetMyServiceList/{ApplicattionUserId}/{FilterBy}/{EventDetailId}")
  Observable<Response<ArrayList<Tickets>>> getMyServiceList(
      @Header("Authorization") String autorization,
      @Path("ApplicattionUserId") String ApplicattionUserId,
      @Path("FilterBy") int FilterBy,
      @Path("EventDetailId") int EventDetailId
  );

  /**
   * DepartmentId is a String segment, unlike the int department ids in the ticket calls. The reply
   * lists GeneratePurchaseOrder items.
   */
  @GET("workflowmanagement/GetMyStockList/{OrganizationId}/{ApplicattionUserId}/{DepartmentId}")
  Observable<Response<ArrayList<GeneratePurchaseOrder>>> getMyStockList(
      @Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId,
      @Path("ApplicattionUserId") String ApplicattionUserId,
      @Path("DepartmentId") String DepartmentId
  );

  /*-------------------------Services history end--------------------------------------------------- */

  /*-------------------------Master secing area start--------------------------------------------------- */

  //get all section
  @GET("Sections/{OrganizationId}/0")
  Call<ArrayList<PeapSection>> getPeapSection(@Header("Authorization") String authorization,
      @Path("OrganizationId") String OrganizationId);

  //get floor according section
  @GET("Floors/{OrganizationId}/0/{sectionId}")
  Call<ArrayList<PeapFloor>> getPeapFloor(@Header("Authorization") String authorization,
      @Path("OrganizationId") String OrganizationId, @Path("sectionId") String sectionId);

  //get zone according floor
  @GET("Zones/{OrganizationId}/{eventDetailId}/{sectionId}/{floorId}")
  Call<ArrayList<PeapZone>> getPeapZone(@Header("Authorization") String authorization,
      @Path("OrganizationId") String OrganizationId,
      @Path("eventDetailId") String eventDetailId,
      @Path("sectionId") String sectionId,
      @Path("floorId") String floorId);

  //get zones of the event
  @GET("Zones/{OrganizationId}/{eventdetailid}/0/0/0")
  Call<ArrayList<Zone>> getZones(@Header("Authorization") String authorization,
      @Path("OrganizationId") String OrganizationId,
      @Path("eventdetailid") String eventdetailid);

  /*-------------------------Master secing area end--------------------------------------------------- */

  /*-------------------------Master Departments start--------------------------------------------------- */

  //get all departments
  @GET("MasterDepartment/{OrganizationId}")
  Call<ArrayList<MasterDepartment>> getDepartments(@Header("Authorization") String authorization,
      @Path("OrganizationId") String OrganizationId);

  /**
   * Sends the same request as getDepartments but decodes it into DepartmentModel instead of
   * MasterDepartment, so either model can be filled from one reply.
   */
  @GET("MasterDepartment/{OrganizationId}")
  Call<ArrayList<DepartmentModel>> getDepartments1(@Header("Authorization") String authorization,
      @Path("OrganizationId") String OrganizationId);

  /*-------------------------Master Departments end--------------------------------------------------- */

  /*-------------------------Printer-----------------------------------------------------*/

  @GET("Printer/GetStewardById/{organizationId}/{stewardId}")
  Call<StewardDetails> fetchStewardDetails(
      @Header("Authorization") String autorization,
      @Path("organizationId") String organizationId,
      @Path("stewardId") String stewardId
  );

  //Get Stewardnames list
  @GET("Printer/GetStewardByVendorId/{organizationId}/{VendorId}/{flag}")
  Call<ArrayList<Stewardnames.stewardList>> getStewardNames(
      @Header("Authorization") String autorization,
      @Path("organizationId") String organizationId,
      @Path("VendorId") String vendorId,
      @Path("flag") boolean flag
  );

  //Get vendor list
  @GET("Printer/GetVendorsList/{OrganizationId}")
  Call<ArrayList<Vendor.Vendorlist>> getVendorNames(
      @Header("Authorization") String autorization,
      @Path("OrganizationId") String organizationId
  );


  /*-------------------------Printer end--------------------------------------------------- */

  /*--------------------- Create and Update peaps event start ----------------------------- */

  @GET("EventDashboard/GetRosterlistQR/{ORCode}")
  Call<ArrayList<PEAPsEvent>> getQrCodeRosterList(
      @Header("Authorization") String autorization,
      @Path("ORCode") String ORCode
  );

  /**
   * isSubmitted is the last Java parameter but fills the third segment, ahead of PeapEventType,
   * because binding is by placeholder name.
   */
  @GET("EventDashboard/GetAllPEAPsRuleList/{EventDetailId}/{ApplicableFor}/{IsSubmitted}/{PeapEventType}")
  Call<ArrayList<PEAPSubmittedList>> getallpeapsList(
      @Header("Authorization") String autorization,
      @Path("EventDetailId") String EventDetailId,
      @Path("ApplicableFor") String ApplicableFor,
      @Path("PeapEventType") String PeapEventType,
      @Path("IsSubmitted") boolean isSubmitted
  );

  /**
   * The boolean flag fills the last segment as true or false. The other three segments are
   * Strings, each percent-encoded on its own.
   */
  @GET("EventDashboard/GetYourPEAPsRuleList/{eventDetailId}/{primaryroleid}/{applicableFor}/{flag}")
  Call<ArrayList<PEAPSubmittedList>> getyourpeapsList(
      @Header("Authorization") String autorization,
      @Path("eventDetailId") String eventDetailId,
      @Path("primaryroleid") String primaryroleid,
      @Path("applicableFor") String applicableFor,
      @Path("flag") boolean flag
  );

  /**
   * Same reply model as getPeapsSubmittedList, but on the Departments route, with a compliance
   * String in place of the fixed segment.
   */
  @GET("Departments/GetPEAPsRule/{eventDetailId}/{eventid}/{applicableFor}/{compliance}")
  Call<ArrayList<PEAPSubmittedList>> getSubmittedCompliance(
      @Header("Authorization") String autorization,
      @Path("eventDetailId") String eventDetailId,
      @Path("eventid") String eventid,
      @Path("applicableFor") String applicableFor,
      @Path("compliance") String compliance
  );

  /**
   * The compliance counterpart of getyourpeapsList: a String compliance value replaces the boolean
   * flag.
   */
  @GET("EventDashboard/GetYourPEAPsRuleListcompliance/{eventDetailId}/{primaryroleid}/{applicableFor}/{compliance}")
  Call<ArrayList<PEAPSubmittedList>> getyourComplianceList(
      @Header("Authorization") String autorization,
      @Path("eventDetailId") String eventDetailId,
      @Path("primaryroleid") String primaryroleid,
      @Path("applicableFor") String applicableFor,
      @Path("compliance") String compliance
  );

  /**
   * Nine String segments. peapEventType is declared before employeeId and createdBy in Java, yet
   * it is placed after them in the URL because each placeholder is filled by name.
   */
  @GET("EventPEAPsSubmission/GetEventPEAPsSubmissionList/{EventDetailId}/{sectionId}/{floorId}/{ZoneID}/{applicablefor}/{employeeId}/{createdBy}/{peapEventType}/{peapsRuleId}")
  Call<ArrayList<PEAPsEvent>> getPeapsSubmittedTemplate(
      @Header("Authorization") String autorization,
      @Path("EventDetailId") String EventDetailId,
      @Path("sectionId") String sectionId,
      @Path("floorId") String floorId,
      @Path("ZoneID") String ZoneID,
      @Path("applicablefor") String applicablefor,
      @Path("peapEventType") String peapEventType,
      @Path("employeeId") String employeeId,
      @Path("createdBy") String createdBy,
      @Path("peapsRuleId") String peapsRuleId);

  // all pending rosters
  @GET("EventDashboard/GetRosterSubmissionList/{applicableFor}/{sectionId}/{floorId}/{quadId}/{zoneId}/{primaryRoleId}/{isSubmittedOnly}")
  Call<ArrayList<RosterManagement>> getRosterSubmissionList(
      @Header("Authorization") String autorization,
      @Path("applicableFor") String applicableFor,
      @Path("sectionId") String sectionId,
      @Path("floorId") String floorId,
      @Path("quadId") String quadId,
      @Path("zoneId") String zoneId,
      @Path("primaryRoleId") String primaryRoleId,
      @Path("isSubmittedOnly") boolean isSubmittedOnly
  );

  //get roster submission list
  @GET("EventDashboard/GetRosterSubmissionCheckList/{applicableFor}/{sectionId}/{floorId}/{quadId}/{zoneId}/{rosterId}/{startTime}")
  Call<ArrayList<PEAPsEvent>> getRosterSubmissionCheckList(
      @Header("Authorization") String autorization,
      @Path("applicableFor") String applicableFor,
      @Path("sectionId") String sectionId,
      @Path("floorId") String floorId,
      @Path("quadId") String quadId,
      @Path("zoneId") String zoneId,
      @Path("rosterId") String rosterId,
      @Path("startTime") String startTime
  );

  //submit roster submission list
  @POST("EventDashboard/UpdateRosterSubmissionCheckList")
  Call<Object> updateRosterSubmissionCheckList(
      @Header("Authorization") String autorization,
      @Body ArrayList<PEAPsEvent> obj
  );

  // all pending peaps
  @GET("EventPEAPsSubmission/GetNonPEAPsSubmissionSummary/{organisationalID}/{EventdetailId}")
  Call<ArrayList<PEAPNonSubmittedList>> getPeapsNonSubmittedList(
      @Header("Authorization") String autorization,
      @Path("organisationalID") String organisationalID,
      @Path("EventdetailId") String EventdetailId
  );

  //change of comliance
  @GET("EventPEAPsSubmission/GetNonComplianceReports/{organisationalID}/{eventDetailId}")
  Call<ArrayList<PEAPNonComplianceList>> getPeapsNonComplianceList(
      @Header("Authorization") String autorization,
      @Path("organisationalID") String organisationalID,
      @Path("eventDetailId") String eventDetailId
  );

  /*-------------------------Create and Update peaps event end--------------------------------------------------- */

  @GET("Tickets/GetEventNameList/{OrganizationId}")
  Call<ArrayList<CommonDropDown>> getEventNameList(@Header("Authorization") String autorization,
      @Path("OrganizationId") String OrganizationId);

}
