/*
 * Client-side access to the booking server for the calendar, booking, note and client screens.
 * Each public method builds an ApiService and sends the bearer token plus organisation or filter
 * values read from MyPreference at call time. It then enqueues the call, and results return
 * through IBookedDetails, IBookedData or IClientData listeners. Those listeners are stored in
 * fields on entry and read again when the response arrives. Handlers reshape replies into maps
 * grouped by start value, converted grid rows, headed selection lists, or placeholder-led name
 * lists bound to spinners. The three save methods hide the submit button until the reply, then
 * toast, alert or relaunch the calendar.
 */
package com.telratro.venuepro.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.SingleSpinnerSearch;
import com.telratro.venuepro.R;
import com.telratro.venuepro.activities.BookingCalendarActivity;
import com.telratro.venuepro.activities.CreateBookingActivity;
import com.telratro.venuepro.activities.CreateNoteActivity;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.BindClientDetails;
import com.telratro.venuepro.model.apiDataModel.CalendarDropDown;
import com.telratro.venuepro.model.apiDataModel.ClientListDetails;
import com.telratro.venuepro.model.apiDataModel.ClientResponse;
import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.EventBooking;
import com.telratro.venuepro.model.apiDataModel.EventDetails;
import com.telratro.venuepro.model.apiDataModel.EventInfo;
import com.telratro.venuepro.model.apiDataModel.EventInfoDetail;
import com.telratro.venuepro.model.apiDataModel.EventInfoDetails;
import com.telratro.venuepro.model.apiDataModel.KeyValueSection;
import com.telratro.venuepro.model.apiDataModel.MultiEventDetails;
import com.telratro.venuepro.model.apiDataModel.MultidayEvents;
import com.telratro.venuepro.model.apiDataModel.MultipleEvents;
import com.telratro.venuepro.model.apiDataModel.NoteDetail;
import com.telratro.venuepro.model.apiDataModel.PostClientDetails;
import com.telratro.venuepro.model.apiDataModel.SectionDayCount;
import com.telratro.venuepro.model.apiDataModel.UserBookingDetails;
import com.telratro.venuepro.model.apiDataModel.WeightageList;
import com.telratro.venuepro.presenter.IBookedData;
import com.telratro.venuepro.presenter.IBookedDetails;
import com.telratro.venuepro.presenter.IClientData;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.ToastBuilder;
import com.telratro.venuepro.utils.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingCalendarService {

    Boolean isGroupEvent=false;
    /**
     * Context given at construction. It is used for spinner adapters, toasts, alert dialogs,
     * activity launches and FailureHandler, so every one of those runs against this single
     * context.
     */
    private Context mContext;
    /**
     * Source of the token, organisation id and calendar filter values. Each getter is read when a
     * request is built, so filter values saved before a call take effect on that call.
     */
    private MyPreference myPreference;
    /**
     * Shared by every method that takes an indicator. A method given null keeps whichever
     * indicator an earlier call stored, and its callbacks still hide that one. A later call that
     * replaces the field before an earlier response arrives makes that earlier response hide the
     * newer indicator.
     */
    private AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Listener for booking-form results. Each IBookedData method overwrites it on entry, and
     * callbacks read this field rather than their argument. When requests overlap, every result
     * goes to the most recently registered listener.
     */
    private IBookedData bookedDetails;
    /**
     * Same overwrite-then-read rule as bookedDetails, for calendar and filter results delivered
     * through IBookedDetails.
     */
    private IBookedDetails bookedDetailsOnClick;
    /**
     * Same rule again, for client-form results delivered through IClientData.
     */
    private IClientData clientData;
    /**
     * Keeps the context and builds one MyPreference on it. No request is sent until a public
     * method is called.
     */
    public BookingCalendarService(Context applicationContext) {
        mContext=applicationContext;
        myPreference= new MyPreference(mContext);
    }

    /**
     * Fetches bookings for the stored filters and hands them to bookedList grouped by start value.
     * The filters are organisation, section, zone, category, group category, group status and the
     * start and end dates. A failed status or missing body only hides the indicator and does not
     * call the listener, so the screen keeps its previous data.
     */
    public void getBooking(IBookedDetails details, AVLoadingIndicatorView animationLoading) {
        // A null indicator is allowed. The show step is skipped, but the field keeps any earlier
        // indicator, and the callbacks below will hide that one.
        if (animationLoading != null) {
            this.avLoadingIndicatorView = animationLoading;
            avLoadingIndicatorView.show();
        }
        bookedDetailsOnClick=details;
        // A fresh ApiService is created from ApiClient.getClient() on every call; this class keeps
        // no proxy between calls.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        System.out.println("applicationUserid"+myPreference.getApplicationUserId());
        // enqueue returns at once. On Android, Retrofit runs the callback on the main thread,
        // which is why the handlers below can touch views and listeners directly.
        apiService.GetBookedEventsList("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId(),myPreference.getSectionId(),myPreference.getZoneId(),myPreference.getCategoryId(),myPreference.getGroupCategory(),myPreference.getGroupStatus(),myPreference.getStartDate(),myPreference.getEndDate()).enqueue(new Callback<ArrayList<UserBookingDetails>>() {
            public void onResponse(Call<ArrayList<UserBookingDetails>> call, Response<ArrayList<UserBookingDetails>> response) {
                ArrayList<UserBookingDetails> bookedData = response.body();
                // Both a success status and a parsed body are required; anything else falls to the
                // final else branch.
                if (response.isSuccessful() && bookedData != null) {
                    Log.e("Result", "" + bookedData.size());
                    // bookedData is already known to be non-null here, so this test only separates
                    // a non-empty list from an empty one.
                    if (bookedData != null && bookedData.size() > 0) {
                        if (avLoadingIndicatorView != null) {
                            avLoadingIndicatorView.hide();
                        }
                        ListIterator<UserBookingDetails> lis=bookedData.listIterator();
                        // Keys are the raw start strings from the server, so two bookings share a
                        // list only when their start strings match exactly. HashMap gives no
                        // ordering of the keys.
                        HashMap<String,List<UserBookingDetails>> result=new HashMap<>();
                        System.out.println("Traversing the list in forward direction:");
                        // group the bookings by their start value
                        while (lis.hasNext()) {
                            UserBookingDetails userBookingDetails=lis.next();
                            // An exception while filing one booking skips only that booking. For
                            // starts s1, s1, s2 the map becomes {s1: [first, second], s2:
                            // [third]}, with each list kept in response order.
                            try {
                                String key=userBookingDetails.getStart();
                                if(!result.containsKey(key))
                                {
                                    List<UserBookingDetails>keyData=new ArrayList<>();
                                    keyData.add(userBookingDetails);
                                    result.put(key,keyData);
                                }else{
                                    List<UserBookingDetails>keyData=result.get(key);
                                    keyData.add(userBookingDetails);
                                }
                            }
                            catch (Exception e){}

                        }

                            // Called once per response with the whole map; the listener receives
                            // this map instance.
                            bookedDetailsOnClick.bookedList(result);
                    } else {
                        if (avLoadingIndicatorView != null) {
                            avLoadingIndicatorView.hide();
                        }
                        // A successful but empty reply still reaches the listener, as an empty
                        // map, so the screen can clear bookings it showed before.
                        HashMap<String,List<UserBookingDetails>> result=new HashMap<>();

                        bookedDetailsOnClick.bookedList(result);
                    }
                } else {
                    // A failed status or missing body hides the indicator and makes no listener
                    // call.
                    if (avLoadingIndicatorView != null) {
                        avLoadingIndicatorView.hide();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<UserBookingDetails>> call, Throwable t) {
                // A network or conversion failure hides the indicator and logs the throwable. No
                // FailureHandler call is made here, unlike the dropdown loaders further down.
                if (avLoadingIndicatorView != null) {
                    avLoadingIndicatorView.hide();
                }
                Log.e("Response Error", "UserEventDetails", t);
            }
        });
    }

    /**
     * Uses the same stored filters as getBooking but calls GetBookedEvents for EventBooking
     * records. The grouped map is delivered through bookedEventList instead of bookedList.
     */
    public void getEventBooking(IBookedDetails details, AVLoadingIndicatorView animationLoading) {
        if (animationLoading != null) {
            this.avLoadingIndicatorView = animationLoading;
            avLoadingIndicatorView.show();
        }
        bookedDetailsOnClick=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        System.out.println("applicationUserid"+myPreference.getApplicationUserId());
        apiService.GetBookedEvents("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId(),myPreference.getSectionId(),myPreference.getZoneId(),myPreference.getCategoryId(),myPreference.getGroupCategory(),myPreference.getGroupStatus(),myPreference.getStartDate(),myPreference.getEndDate()).enqueue(new Callback<ArrayList<EventBooking>>() {
            public void onResponse(Call<ArrayList<EventBooking>> call, Response<ArrayList<EventBooking>> response) {
                ArrayList<EventBooking> bookedData = response.body();
                if (response.isSuccessful() && bookedData != null) {
                    Log.e("Result", "" + bookedData.size());
                    if (bookedData != null && bookedData.size() > 0) {
                        if (avLoadingIndicatorView != null) {
                            avLoadingIndicatorView.hide();
                        }
                        ListIterator<EventBooking> lis=bookedData.listIterator();
                        HashMap<String,List<EventBooking>> result=new HashMap<>();
                        System.out.println("Traversing the list in forward direction:");
                        // group the bookings by their start value
                        while (lis.hasNext()) {
                            EventBooking userBookingDetails=lis.next();
                            try {
                                // Same grouping rule as getBooking. Three EventBooking entries
                                // with starts a, b, a give {a: [first, third], b: [second]}.
                                String key=userBookingDetails.getStart();
                                if(!result.containsKey(key))
                                {
                                    List<EventBooking>keyData=new ArrayList<>();
                                    keyData.add(userBookingDetails);
                                    result.put(key,keyData);
                                }else{
                                    List<EventBooking>keyData=result.get(key);
                                    keyData.add(userBookingDetails);
                                }
                            }
                            catch (Exception e){}

                        }

                        // The listener gets one map per response; a booking whose filing threw is
                        // simply absent from it.
                        bookedDetailsOnClick.bookedEventList(result);
                    } else {
                        if (avLoadingIndicatorView != null) {
                            avLoadingIndicatorView.hide();
                        }
                        // An empty success still produces a callback, with an empty map.
                        HashMap<String,List<EventBooking>> result=new HashMap<>();

                        bookedDetailsOnClick.bookedEventList(result);
                    }
                } else {
                    if (avLoadingIndicatorView != null) {
                        avLoadingIndicatorView.hide();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EventBooking>> call, Throwable t) {
                if (avLoadingIndicatorView != null) {
                    avLoadingIndicatorView.hide();
                }
                Log.e("Response Error", "UserEventDetails", t);
            }
        });
    }


    /**
     * Grid variant. The request leaves out the group category and group status filters. The list
     * goes to bookedEventGrid as received, ungrouped, so server order is kept.
     */
    public void getBookingEventGrid(IBookedDetails details, AVLoadingIndicatorView animationLoading) {
        if (animationLoading != null) {
            this.avLoadingIndicatorView = animationLoading;
            avLoadingIndicatorView.show();
        }
        bookedDetailsOnClick=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        System.out.println("applicationUserid"+myPreference.getApplicationUserId());
        apiService.GetBookedEventsGrid("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId(),myPreference.getSectionId(),myPreference.getZoneId(),myPreference.getCategoryId(),myPreference.getStartDate(),myPreference.getEndDate()).enqueue(new Callback<ArrayList<EventBooking>>() {
            public void onResponse(Call<ArrayList<EventBooking>> call, Response<ArrayList<EventBooking>> response) {
                ArrayList<EventBooking> bookedData = response.body();
                if (response.isSuccessful() && bookedData != null) {
                    Log.e("Result", "" + bookedData.size());
                    if (bookedData != null && bookedData.size() > 0) {
                        if (avLoadingIndicatorView != null) {
                            avLoadingIndicatorView.hide();
                        }

                        // The same ArrayList instance Retrofit built is handed over; nothing is
                        // copied or reordered.
                        bookedDetailsOnClick.bookedEventGrid(bookedData);
                    } else {
                        if (avLoadingIndicatorView != null) {
                            avLoadingIndicatorView.hide();
                        }
                        // An empty success delivers a new empty list rather than skipping the
                        // callback.
                        ArrayList<EventBooking>result=new ArrayList<>();

                        bookedDetailsOnClick.bookedEventGrid(result);
                    }
                } else {
                    // A failed status or missing body hides the indicator and does not call
                    // bookedEventGrid.
                    if (avLoadingIndicatorView != null) {
                        avLoadingIndicatorView.hide();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EventBooking>> call, Throwable t) {
                if (avLoadingIndicatorView != null) {
                    avLoadingIndicatorView.hide();
                }
                Log.e("Response Error", "UserEventDetails", t);
            }
        });
    }



    /**
     * Loads one event by id for the stored organisation. The details, the reply-level weightage
     * list and the client list found inside the details go to getBookedEvent in one call.
     */
    public void getBookingDetail(IBookedData details, int id,AVLoadingIndicatorView animationLoading) {
        if (animationLoading != null) {
            this.avLoadingIndicatorView = animationLoading;
            avLoadingIndicatorView.show();
        }
        bookedDetails=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        System.out.println("applicationUserid"+myPreference.getApplicationUserId());
        apiService.GetBookedDetailEvent("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId(),id).enqueue(new Callback<EventDetails>() {
            public void onResponse(Call<EventDetails> call, Response<EventDetails> response) {
                EventDetails bookedData = response.body();
                // A reply without eventDetails is handled like a failure: the indicator is hidden
                // and the listener is not called.
                if (response.isSuccessful() && bookedData != null && bookedData.getEventDetails()!=null) {
                    EventInfoDetails ed=bookedData.getEventDetails();
                    ArrayList<CommonDropDown> weightageList=bookedData.getWeightageList();
                    // The client list comes from the inner details object, while the weightage
                    // list comes from the outer reply.
                    ArrayList<ClientListDetails>clientList=ed.getClientListDetails();

                        if (avLoadingIndicatorView != null) {
                            avLoadingIndicatorView.hide();
                        }

                        bookedDetails.getBookedEvent(ed,weightageList,clientList);

                } else {
                    if (avLoadingIndicatorView != null) {
                        avLoadingIndicatorView.hide();
                    }
                }
            }

            @Override
            public void onFailure(Call<EventDetails> call, Throwable t) {
                // Failure only hides the indicator; nothing is logged or reported to the user.
                if (avLoadingIndicatorView != null) {
                    avLoadingIndicatorView.hide();
                }
            }
        });
    }

    /**
     * Loads the per-day rows of one event, converts each MultipleEvents row into a
     * MultiEventDetails with split date and time fields, and passes the list to setMultiEventGrid.
     */
    public void getMultiEventGrid(IBookedData details, int id,AVLoadingIndicatorView animationLoading) {
        if (animationLoading != null) {
            this.avLoadingIndicatorView = animationLoading;
            avLoadingIndicatorView.show();
        }
        bookedDetails=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        System.out.println("applicationUserid"+myPreference.getApplicationUserId());
        // The id selects the event whose rows are returned. Only the token and organisation id
        // come from MyPreference.
        apiService.GetMultiEventGrid("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId(),id).enqueue(new Callback<ArrayList<MultipleEvents>>() {
            public void onResponse(Call<ArrayList<MultipleEvents>> call, Response<ArrayList<MultipleEvents>> response) {
                ArrayList<MultipleEvents> multipleEvents = response.body();
                if (response.isSuccessful() && multipleEvents != null) {
                    Log.e("Result", "" + multipleEvents.size());
                    // The indicator is hidden before conversion, so it disappears even when
                    // conversion fails and no list is delivered.
                    if (avLoadingIndicatorView != null) {
                        avLoadingIndicatorView.hide();
                    }
                    // sdfm1 reads the date part of the start value as year-month-day, and sdfm
                    // writes it back out in the app-wide Utils.sformat pattern.
                    SimpleDateFormat sdfm = new SimpleDateFormat(Utils.sformat);
                    SimpleDateFormat sdfm1 = new SimpleDateFormat("yyyy-MM-dd");
                    try {


                        // Each row maps to exactly one MultiEventDetails, in response order. A
                        // ParseException is rethrown unchecked because the lambda cannot throw
                        // checked exceptions. It leaves the stream and reaches the outer catch, so
                        // one bad date drops the whole list and setMultiEventGrid is not called.
                        List<MultiEventDetails> multidayEventList= multipleEvents.stream().map(x->{
                            MultiEventDetails multiEventDetails=null;
                            try {
                                String sectionId = x.getSectionId();
                                String zoneId = x.getZoneId();
                                // Null section or zone ids become empty strings so that the
                                // replace calls below always have a string to work on.
                                sectionId = sectionId==null?"":sectionId;
                                zoneId = zoneId==null?"":zoneId;

                                // Start and end values are expected as a date, then "T", then a
                                // time. split("T")[1] gives the time and [0] gives the date, and a
                                // value without "T" throws into the outer catch. The start time
                                // fills two constructor arguments in a row. Section and zone ids
                                // lose an S_ or Z_ prefix, so S_12 becomes 12 and Z_7 becomes 7.
                                multiEventDetails= new MultiEventDetails(x.getId(),x.getSno(),
                                        x.getEventId(),
                                        x.getEventDetailId(),
                                        x.getEventName(),
                                        x.getEventStartDate().split("T")[1],
                                        x.getEventStartDate().split("T")[1],
                                        x.getEventEndDate().split("T")[1],
                                        sdfm.format(sdfm1.parse(x.getEventStartDate().split("T")[0])),
                                        x.getLoadinTime(),
                                        x.getLoadoutTime(),
                                        x.getWeightage(),x.getWeightageList(),
                                        sectionId.replace("S_","").replace("Z_",""),
                                        x.getSectionName(),
                                        x.getSelectedSectionName(),
                                        zoneId.replace("S_","").replace("Z_",""),
                                        x.getDayFlag(),
                                        x.isSpaceCombo(),
                                        x.getSpaceInCombo(),
                                        x.isDeleted(),
                                        x.getEventColor());
                            }catch (ParseException parseException){
                                throw  new RuntimeException(parseException);
                            }
                            return multiEventDetails;
                        }).collect(Collectors.toList());
                        bookedDetails.setMultiEventGrid(multidayEventList);
                    }
                    catch (Exception e)
                    {
                        Log.i("vfvfv",e.getMessage());
                    }
                } else {
                    if (avLoadingIndicatorView != null) {
                        avLoadingIndicatorView.hide();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MultipleEvents>> call, Throwable t) {
                if (avLoadingIndicatorView != null) {
                    avLoadingIndicatorView.hide();
                }
            }
        });
    }
    /**
     * Posts a MultidayEvents body to LoadMultiEventGrid and runs the same row conversion as
     * getMultiEventGrid on the reply. Only the token and the body are sent; the organisation id is
     * not a separate argument here.
     */
    public void postMultiEventGrid(IBookedData details, MultidayEvents multidayEvents,AVLoadingIndicatorView animationLoading) {
        if (animationLoading != null) {
            this.avLoadingIndicatorView = animationLoading;
            avLoadingIndicatorView.show();
        }

        bookedDetails=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        System.out.println("applicationUserid"+myPreference.getApplicationUserId());
        apiService.LoadMultiEventGrid("Bearer " + myPreference.getToken(),multidayEvents) .enqueue(new Callback<ArrayList<MultipleEvents>>() {
            public void onResponse(Call<ArrayList<MultipleEvents>> call, Response<ArrayList<MultipleEvents>> response) {
                ArrayList<MultipleEvents> multipleEvents = response.body();
                // Unlike getMultiEventGrid, the row count is not logged; otherwise the success and
                // failure branches match.
                if (response.isSuccessful() && multipleEvents != null) {
                    if (avLoadingIndicatorView != null) {
                        avLoadingIndicatorView.hide();
                    }
                    SimpleDateFormat sdfm = new SimpleDateFormat(Utils.sformat);
                    SimpleDateFormat sdfm1 = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        List<MultiEventDetails> multidayEventList= multipleEvents.stream().map(x->{
                            MultiEventDetails multiEventDetails=null;
                            try {
                                String sectionId = x.getSectionId();
                                String zoneId = x.getZoneId();

                                   // Here the section and zone ids are used without the
                                   // empty-string fallback, so every row needs both. A null there
                                   // throws inside the map and, like a parse failure, ends in the
                                   // outer catch with no listener call.
                                   multiEventDetails= new MultiEventDetails(x.getId(),x.getSno(),
                                            x.getEventId(),
                                            x.getEventDetailId(),
                                            x.getEventName(),
                                            x.getEventStartDate().split("T")[1],
                                            x.getEventStartDate().split("T")[1],
                                            x.getEventEndDate().split("T")[1],
                                            sdfm.format(sdfm1.parse(x.getEventStartDate().split("T")[0])),
                                            x.getLoadinTime(),
                                            x.getLoadoutTime(),
                                            x.getWeightage(),x.getWeightageList(),
                                            x.getSectionId().replace("S_","").replace("Z_",""),
                                            x.getSectionName(),
                                            x.getSelectedSectionName(),
                                            x.getZoneId().replace("S_","").replace("Z_",""),
                                            x.getDayFlag(),
                                            x.isSpaceCombo(),
                                            x.getSpaceInCombo(),
                                            x.isDeleted(),
                                            x.getEventColor());

                            }catch (ParseException parseException){
                                throw  new RuntimeException(parseException);
                            }
                            return multiEventDetails;
                        }).collect(Collectors.toList());
                        // Reached only when every row converted; the listener then receives the
                        // full list in response order.
                        bookedDetails.setMultiEventGrid(multidayEventList);

                    }
                    catch (Exception e)
                    {

                    }

                } else {
                    if (avLoadingIndicatorView != null) {
                        avLoadingIndicatorView.hide();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MultipleEvents>> call, Throwable t) {
                if (avLoadingIndicatorView != null) {
                    avLoadingIndicatorView.hide();
                }
            }
        });
    }

    /**
     * Loads the rows of a group event. The caller supplies the event type, draft pointer value,
     * category id and the comma-joined section, zone and category filters; they do not come from
     * the stored preferences. Only the token and organisation id are read from MyPreference, and
     * the MultipleEvents list goes to setGroupEventGrid without conversion.
     */
    public void getGroupEventGrid(IBookedData details, AVLoadingIndicatorView animationLoading,String eventType,int id,int draftPointerValue,int categoryId, String sections,String zones,String categories){

   if(animationLoading!=null) {
        avLoadingIndicatorView = animationLoading;
        avLoadingIndicatorView.show();
    }
        bookedDetails=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        System.out.println("applicationUserid"+myPreference.getApplicationUserId());
        // Arguments are passed in this order after the organisation id: id, eventType,
        // draftPointerValue, categoryId, sections, zones, categories. A change to the ApiService
        // signature must keep this order in step.
        apiService.getGroupEventGrid("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId(),id,eventType,draftPointerValue,categoryId,sections,zones,categories).enqueue(new Callback<ArrayList<MultipleEvents>>() {
            public void onResponse(Call<ArrayList<MultipleEvents>> call, Response<ArrayList<MultipleEvents>> response) {
                ArrayList<MultipleEvents> multipleEvents = response.body();
                if (response.isSuccessful() && multipleEvents != null) {

                    if (avLoadingIndicatorView != null) {
                        avLoadingIndicatorView.hide();
                    }
                    SimpleDateFormat sdfm = new SimpleDateFormat(Utils.sformat);
                    SimpleDateFormat sdfm1 = new SimpleDateFormat("yyyy-MM-dd");
                    try {
          // Any exception thrown by the listener is caught here, so the callback always returns
          // normally to Retrofit.
          bookedDetails.setGroupEventGrid(multipleEvents);

                    } catch (Exception e) {

                    }
                } else {
                    if (avLoadingIndicatorView != null) {
                        avLoadingIndicatorView.hide();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MultipleEvents>> call, Throwable t) {
                if (avLoadingIndicatorView != null) {
                    avLoadingIndicatorView.hide();
                }
            }
        });
    }


    /**
     * Builds a KeyPairBoolData list from the secondary spaces. It marks as selected each entry
     * whose id appears in CreateBookingActivity.secondarySpace, a static value read when the
     * response arrives.
     */
    public void getSecondaryList(IBookedData details) {
        bookedDetails=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getSecondaryList("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId()) .enqueue(new Callback<ArrayList<CommonDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
               ArrayList<CommonDropDown> secondaryList = response.body();
                // An empty or missing list produces no callback, so the screen keeps its earlier
                // options. Transport failures go to FailureHandler.
                if (secondaryList != null && secondaryList.size() > 0) {
                    List<KeyPairBoolData> sectionList = new ArrayList<KeyPairBoolData>();
                    List<String>finalList=new ArrayList<>();
                    // "0" means nothing chosen and leaves finalList empty. Any other value is
                    // split on commas, so "3,8" yields the strings 3 and 8.
                    if(!CreateBookingActivity.secondarySpace.equals("0")) {
                     finalList = new ArrayList<>(Arrays.asList((CreateBookingActivity.secondarySpace).split(",")));

                   }
                    for (CommonDropDown dropDown : secondaryList) {
                        KeyPairBoolData kd = new KeyPairBoolData();
                        // The id is narrowed from long to int; a value beyond the int range would
                        // wrap.
                        kd.setId((int) (long) dropDown.getId());
                        kd.setName(dropDown.getDisplayName());
                        // Ids are compared as strings. With "3,8" stored, ids 3 and 8 are
                        // selected, but a stored " 8" with a leading space matches nothing.
                        if (finalList.size()>0 && finalList.contains(String.valueOf(dropDown.getId()))) {
                            kd.setSelected(true);
                        } else {
                            kd.setSelected(false);
                        }
                        sectionList.add(kd);
                    }
                    // The list keeps server order; unlike the section lists, it is not sorted and
                    // has no headings.
                    bookedDetails.getSecondaryList(sectionList);
                }
            }
            @Override
            public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Turns the combined section and zone list into a headed, sorted multi-select list for the
     * booking form and preselects entries. It also returns the selected display names and the
     * selected section and zone ids as comma-joined strings, and passes the raw server list along.
     */
    public void getSectionList(IBookedData details) {
        bookedDetails=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getBookingSectionList("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId()) .enqueue(new Callback<ArrayList<CalendarDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CalendarDropDown>> call, Response<ArrayList<CalendarDropDown>> response) {
                ArrayList<CalendarDropDown> sectionList = response.body();
                if (sectionList != null && sectionList.size() > 0) {
                    String[] values ;
                    List<KeyPairBoolData> sectionitem = new ArrayList<KeyPairBoolData>();
                    List<KeyPairBoolData> zoneitems = new ArrayList<KeyPairBoolData>();
                    List<KeyPairBoolData> finalitems = new ArrayList<KeyPairBoolData>();
                    int id = 0;
                    String sectionId="0";
                    String zoneId="0";
                    String displayName ="";
                    List<String>finalList=new ArrayList<>();
                    // CreateBookingActivity.sectionId holds earlier chosen ids joined by commas,
                    // or "0" for none. It is read when the response arrives, not when the request
                    // is sent.
                    if(!CreateBookingActivity.sectionId.equals("0")) {
                        finalList = new ArrayList<>(Arrays.asList((CreateBookingActivity.sectionId).split(",")));

                    }
                    for (CalendarDropDown dropDown : sectionList) {
                        // Server ids carry a group prefix and one underscore: S_12 splits into S
                        // and 12, giving id 12. An id with no underscore, more than one
                        // underscore, or a non-numeric tail keeps id 0, and id 0 never matches the
                        // chosen list.
                        values =dropDown.getId().split("_");
                        id = 0;
                        if (values != null && values.length == 2) {
                            try {
                                id = Integer.parseInt(values[1]);
                            } catch (NumberFormatException e) {
                                Log.e("Error","Number format exception id");
                            }
                        }
                        KeyPairBoolData kd = new KeyPairBoolData();
                        kd.setId(id);
                        kd.setName(dropDown.getDisplayName());
                        kd.setDisabled(false);
                        // default sections are preselected only when no sections were chosen before
                        if (((CreateBookingActivity.sectionId.equals("0") || finalList.size()==0) && dropDown.isDefaultSection())|| (finalList.size()>0 && id!=0 && finalList.contains(String.valueOf(id)))) {
                            kd.setSelected(true);
                            // displayName collects selected names in server order, joined by
                            // commas; selecting Hall and then Foyer gives Hall,Foyer.
                            if(displayName.isEmpty())
                            {
                                displayName=dropDown.getDisplayName();
                            }else {
                                displayName=displayName+","+dropDown.getDisplayName();
                            }

                            // Ids are appended by option group. Starting from "0", selected
                            // sections 4 then 9 give sectionId 4,9, and a single selected zone 7
                            // gives zoneId 7. If the option group is null, calling equals on it
                            // throws, and both strings reset to "0". Later selected items then
                            // start building again from "0".
                            try {
                                if (sectionId.equals("0") && dropDown.getOptionGroup().equals("Sections")) {
                                    sectionId = String.valueOf(id);
                                }
                                else if (!sectionId.equals("0") && dropDown.getOptionGroup().equals("Sections")) {
                                    sectionId = sectionId+","+id;
                                }  else if (zoneId.equals("0") && dropDown.getOptionGroup().equals("Zones")) {
                                    zoneId = String.valueOf(id);
                                }
                                else if (!zoneId.equals("0") && dropDown.getOptionGroup().equals("Zones")) {
                                    zoneId = zoneId+","+id;
                                }
                            }
                            catch (Exception exception)
                            {
                                sectionId = "0";
                                zoneId="0";
                            }

                        } else {
                           kd.setSelected(false);
                        }
                        // Items in neither group are left out of the returned list. If such an
                        // item was selected, its name is still in displayName.
                        if ("Sections".equals(dropDown.getOptionGroup())) {
                            kd.setType("Sections");
                            sectionitem.add(kd);
                        }
                        else if ("Zones".equals(dropDown.getOptionGroup())) {
                            kd.setType("Zones");
                            zoneitems.add(kd);
                        }
                    }
                    // The returned list holds a Sections heading, the sections sorted by name,
                    // then a Zones heading and the sorted zones. A heading is added only when its
                    // group has items. Headings have id 0, like items whose id did not parse, so
                    // only the type tells them apart.
                    if(sectionitem.size()>0) {
                        KeyPairBoolData heading = new KeyPairBoolData();
                        heading.setType("Heading");
                        heading.setId(0);
                        heading.setName("Sections");
                        finalitems.add(heading);
                        // Names are compared upper-cased, which gives a case-insensitive order:
                        // foyer sorts before Hall.
                        Collections.sort(sectionitem, new Comparator<KeyPairBoolData>() {
                            @Override
                            public int compare(KeyPairBoolData s1, KeyPairBoolData s2) {
                                return s1.getName().toUpperCase().compareTo(s2.getName().toUpperCase());
                            }
                        });
                        finalitems.addAll(sectionitem);
                    }
                    if(zoneitems.size()>0){
                        KeyPairBoolData headingzone = new KeyPairBoolData();
                        headingzone.setType("Heading");
                        headingzone.setId(0);
                        headingzone.setName("Zones");
                        finalitems.add(headingzone);
                        Collections.sort(zoneitems, new Comparator<KeyPairBoolData>() {
                            @Override
                            public int compare(KeyPairBoolData s1, KeyPairBoolData s2) {
                                return s1.getName().toUpperCase().compareTo(s2.getName().toUpperCase());
                            }
                        });
                        finalitems.addAll(zoneitems);
                    }

                    displayName.isEmpty();

                    // One call carries the raw server list, the headed selection list, the
                    // selected names and the section and zone id strings.
                    bookedDetails.getSectionList(sectionList,finalitems,displayName,sectionId,zoneId);
                }
            }
            @Override
            public void onFailure(Call<ArrayList<CalendarDropDown>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Note-form variant of getSectionList with the same id parsing, headings and sorting.
     * Preselection comes from CreateNoteActivity.sectionId, default sections are never
     * preselected, and the raw server list is not passed on.
     */
    public void getSectionListNote(IBookedData details) {
        bookedDetails=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getBookingSectionList("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId()) .enqueue(new Callback<ArrayList<CalendarDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CalendarDropDown>> call, Response<ArrayList<CalendarDropDown>> response) {
                ArrayList<CalendarDropDown> sectionList = response.body();
                if (sectionList != null && sectionList.size() > 0) {
                    String[] values ;
                    List<KeyPairBoolData> sectionitem = new ArrayList<KeyPairBoolData>();
                    List<KeyPairBoolData> zoneitems = new ArrayList<KeyPairBoolData>();
                    List<KeyPairBoolData> finalitems = new ArrayList<KeyPairBoolData>();
                    int id = 0;
                    String displayName ="";
                    String sectionId="0";
                    String zoneId="0";
                    List<String>finalList=new ArrayList<>();
                    // For this form the empty string, not "0", means nothing has been chosen.
                    if(!CreateNoteActivity.sectionId.isEmpty()) {
                        finalList = new ArrayList<>(Arrays.asList((CreateNoteActivity.sectionId).split(",")));

                    }
                    for (CalendarDropDown dropDown : sectionList) {
                        values =dropDown.getId().split("_");
                        id = 0;
                        if (values != null && values.length == 2) {
                            try {
                                id = Integer.parseInt(values[1]);
                            } catch (NumberFormatException e) {
                                Log.e("Error","Number format exception id");
                            }
                        }
                        KeyPairBoolData kd = new KeyPairBoolData();
                        kd.setId(id);
                        kd.setName(dropDown.getDisplayName());
                        // a stored "0" selects every space
                        if (finalList.size()>0 && id!=0 && (finalList.contains(String.valueOf(id))||finalList.contains(String.valueOf(0)))) {
                            kd.setSelected(true);
                            if(displayName.isEmpty())
                            {
                                displayName=dropDown.getDisplayName();
                            }else {
                                displayName=displayName+","+dropDown.getDisplayName();
                            }
                            try {
                                if (sectionId.equals("0") && dropDown.getOptionGroup().equals("Sections")) {
                                    sectionId = String.valueOf(id);
                                }
                                else if (!sectionId.equals("0") && dropDown.getOptionGroup().equals("Sections")) {
                                    sectionId = sectionId+","+id;
                                }  else if (zoneId.equals("0") && dropDown.getOptionGroup().equals("Zones")) {
                                    zoneId = String.valueOf(id);
                                }
                                else if (!zoneId.equals("0") && dropDown.getOptionGroup().equals("Zones")) {
                                    zoneId = zoneId+","+id;
                                }
                            }
                            catch (Exception exception)
                            {
                                sectionId = "0";
                                zoneId="0";
                            }

                        } else {
                            kd.setSelected(false);
                        }

                        if ("Sections".equals(dropDown.getOptionGroup())) {
                            kd.setType("Sections");
                            sectionitem.add(kd);
                        }
                        else if ("Zones".equals(dropDown.getOptionGroup())) {
                            kd.setType("Zones");
                            zoneitems.add(kd);
                        }
                    }
                    if(sectionitem.size()>0) {
                        KeyPairBoolData heading = new KeyPairBoolData();
                        heading.setType("Heading");
                        heading.setId(0);
                        heading.setName("Sections");
                        finalitems.add(heading);
                        Collections.sort(sectionitem, new Comparator<KeyPairBoolData>() {
                            @Override
                            public int compare(KeyPairBoolData s1, KeyPairBoolData s2) {
                                return s1.getName().toUpperCase().compareTo(s2.getName().toUpperCase());
                            }
                        });
                        finalitems.addAll(sectionitem);
                    }
                    if(zoneitems.size()>0){
                        KeyPairBoolData headingzone = new KeyPairBoolData();
                        headingzone.setType("Heading");
                        headingzone.setId(0);
                        headingzone.setName("Zones");
                        finalitems.add(headingzone);
                        Collections.sort(zoneitems, new Comparator<KeyPairBoolData>() {
                            @Override
                            public int compare(KeyPairBoolData s1, KeyPairBoolData s2) {
                                return s1.getName().toUpperCase().compareTo(s2.getName().toUpperCase());
                            }
                        });
                        finalitems.addAll(zoneitems);
                    }

                    displayName.isEmpty();

                    // This overload receives no raw list; the other four values are built exactly
                    // as in getSectionList.
                    bookedDetails.getSectionList(finalitems,displayName,sectionId,zoneId);
                }
            }
            @Override
            public void onFailure(Call<ArrayList<CalendarDropDown>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Builds the same headed, sorted section and zone list for the calendar filter, preselecting
     * the ids saved in MyPreference. Only the list is returned: no display names, no id strings
     * and no default selection.
     */
    public void getSectionListFilter(IBookedDetails details) {
        bookedDetailsOnClick=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getBookingSectionList("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId()) .enqueue(new Callback<ArrayList<CalendarDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CalendarDropDown>> call, Response<ArrayList<CalendarDropDown>> response) {
                ArrayList<CalendarDropDown> sectionList = response.body();
                if (sectionList != null && sectionList.size() > 0) {
                    String[] values ;
                    List<KeyPairBoolData> sectionitem = new ArrayList<KeyPairBoolData>();
                    List<KeyPairBoolData> zoneitems = new ArrayList<KeyPairBoolData>();
                    List<KeyPairBoolData> finalitems = new ArrayList<KeyPairBoolData>();
                    int id = 0;
                    List<String>finalList=new ArrayList<>();
                    if(myPreference.getSectionId()!="0") {
                        // The saved ids are split on commas and compared as strings with each
                        // parsed id.
                        finalList = new ArrayList<>(Arrays.asList((myPreference.getSectionId()).split(",")));

                    }
                    for (CalendarDropDown dropDown : sectionList) {
                        values =dropDown.getId().split("_");
                        id = 0;
                        if (values != null && values.length == 2) {
                            try {
                                id = Integer.parseInt(values[1]);
                            } catch (NumberFormatException e) {
                                Log.e("Error","Number format exception id");
                            }
                        }
                        KeyPairBoolData kd = new KeyPairBoolData();
                        kd.setId(id);
                        kd.setName(dropDown.getDisplayName());
                        // Only ids that parsed to non-zero and appear in the saved list are
                        // selected; isDefaultSection is not consulted here.
                        if (finalList.size()>0 && id!=0 && finalList.contains(String.valueOf(id))) {
                            kd.setSelected(true);
                        } else {
                            kd.setSelected(false);
                        }

                        if ("Sections".equals(dropDown.getOptionGroup())) {
                            kd.setType("Sections");
                            sectionitem.add(kd);
                        }
                        else if ("Zones".equals(dropDown.getOptionGroup())) {
                            kd.setType("Zones");
                            zoneitems.add(kd);
                        }
                    }
                    if(sectionitem.size()>0) {
                        KeyPairBoolData heading = new KeyPairBoolData();
                        heading.setType("Heading");
                        heading.setId(0);
                        heading.setName("Sections");
                        finalitems.add(heading);
                        Collections.sort(sectionitem, new Comparator<KeyPairBoolData>() {
                            @Override
                            public int compare(KeyPairBoolData s1, KeyPairBoolData s2) {
                                return s1.getName().toUpperCase().compareTo(s2.getName().toUpperCase());
                            }
                        });
                        finalitems.addAll(sectionitem);
                    }
                    if(zoneitems.size()>0){
                        KeyPairBoolData headingzone = new KeyPairBoolData();
                        headingzone.setType("Heading");
                        headingzone.setId(0);
                        headingzone.setName("Zones");
                        finalitems.add(headingzone);
                        Collections.sort(zoneitems, new Comparator<KeyPairBoolData>() {
                            @Override
                            public int compare(KeyPairBoolData s1, KeyPairBoolData s2) {
                                return s1.getName().toUpperCase().compareTo(s2.getName().toUpperCase());
                            }
                        });
                        finalitems.addAll(zoneitems);
                    }


                    // Delivered through the IBookedDetails listener, unlike the two form variants,
                    // which use IBookedData.
                    bookedDetailsOnClick.getSectionListFilter(finalitems);
                }
            }
            @Override
            public void onFailure(Call<ArrayList<CalendarDropDown>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Requests per-section day counts between the two caller-supplied dates and forwards a
     * non-empty list to getSectionDayMaxCount. An empty or missing list produces no callback.
     */
    public void getSectionDayMaxCount(IBookedData details, String startDate, String endDate) {
        bookedDetails=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getSectionDayMaxCount("Bearer " + myPreference.getToken(),startDate,endDate," ") .enqueue(new Callback<ArrayList<SectionDayCount>>() {
            @Override
            public void onResponse(Call<ArrayList<SectionDayCount>> call, Response<ArrayList<SectionDayCount>> response) {
                ArrayList<SectionDayCount> sectionMaxList = response.body();
                if (sectionMaxList != null && sectionMaxList.size() > 0) {

                    bookedDetails.getSectionDayMaxCount(sectionMaxList);
                }
            }
            @Override
            public void onFailure(Call<ArrayList<SectionDayCount>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }
    /**
     * Loads booking statuses and gives the listener the raw list, the display names in server
     * order, and a map from each id as a string to its entry.
     */
    public void getStatusList(Spinner spinner, IBookedData details) {
        bookedDetails=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getBookingStatusList("Bearer " + myPreference.getToken()) .enqueue(new Callback<ArrayList<CommonDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                ArrayList<CommonDropDown> statusList = response.body();
                if (statusList != null && statusList.size() > 0) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    HashMap<String, CommonDropDown>statusListDetails = new HashMap<String, CommonDropDown>();
                    for (CommonDropDown fr: statusList) {
                        // Map keys are String.valueOf(id), so lookups must use the same form, with
                        // id 5 under "5". A later entry with the same id replaces the earlier one
                        // in the map, while both names stay in the list.
                        statusListDetails.put(String.valueOf(fr.getId()), fr);
                        arrayList.add(fr.getDisplayName());
                    }
                    bookedDetails.getStatusList(statusList,arrayList,statusListDetails);
                }
            }
            @Override
            public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Builds a single-choice list of groups, marking each entry whose id equals groupId. If no id
     * matches, nothing is selected.
     */
    public void getGroupName(Spinner spinner,int groupId, IBookedData details) {
        bookedDetails=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getGroupName("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId()) .enqueue(new Callback<ArrayList<CommonDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                ArrayList<CommonDropDown> groupList = response.body();
                if (groupList != null && groupList.size() > 0) {
                    List<KeyPairBoolData> sectionList = new ArrayList<KeyPairBoolData>();
                    for (CommonDropDown dropDown : groupList) {
                        KeyPairBoolData kd = new KeyPairBoolData();
                        kd.setId((int) (long) dropDown.getId());
                        kd.setName(dropDown.getDisplayName());
                        if (groupId == (int) (long) dropDown.getId()) {
                            kd.setSelected(true);
                        } else {
                            kd.setSelected(false);
                        }
                        sectionList.add(kd);
                    }

                    bookedDetails.getGroupName(sectionList);

                }
            }
            @Override
            public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Loads booking categories, binds their names to the given spinner, and reports the parsed
     * entries, an id-keyed map and the default category id.
     */
    public void getCategoryList(Spinner spinner, IBookedData details) {

        bookedDetails=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getBookingCategoryList("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId()) .enqueue(new Callback<ArrayList<CalendarDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CalendarDropDown>> call, Response<ArrayList<CalendarDropDown>> response) {
                ArrayList<CalendarDropDown> categoryList = response.body();
                ArrayList<String> arrayList=new ArrayList<>();
                ArrayList<CommonDropDown> arrayList1 = new ArrayList<>();
                if (categoryList != null && categoryList.size() > 0) {
                    // Spinner position 0 is this placeholder, so position n corresponds to
                    // arrayList1 index n - 1 for entries that parsed.
                    arrayList.add("Select Category");
                    HashMap<String, CommonDropDown>categories = new HashMap<String, CommonDropDown>();
                    String defaultSection="";
                    for (CalendarDropDown fr:categoryList
                    ) {
                        try {
                            // Category ids arrive as strings and must parse as plain integers. An
                            // entry whose id does not parse is skipped completely, leaving it out
                            // of the names, the map and the list.
                            CommonDropDown chieldcategory =new CommonDropDown(Integer.parseInt(fr.getId()),fr.getDisplayName(),fr.getOptionGroup());
                            categories.put(String.valueOf(fr.getId()), chieldcategory);
                            if(fr.getDisplayName()!=null) {
                                arrayList.add(fr.getDisplayName());
                            }
                            else{
                                // A null name is shown as the text "null", which keeps the name
                                // list aligned with arrayList1.
                                arrayList.add("null");

                            }
                            // When several entries are marked default the last one wins; with
                            // none, defaultSection stays the empty string.
                            if( fr.isDefaultSection()){
                                defaultSection=fr.getId();
                            }
                            Log.i("xxxxx",fr.getId()+fr.getDisplayName());
                            arrayList1.add(chieldcategory);
                        }
                        catch (Exception ex)
                        {

                        }

                    }
                    // The spinner is bound before the listener call, so it already holds the names
                    // when the listener runs.
                    ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.custom_spinner_item,R.id.custom_spinner_item, arrayList);
                    spinner.setAdapter(adapter);

                    bookedDetails.getCategoryList(arrayList1,categories,defaultSection);
                }
            }
            @Override
            public void onFailure(Call<ArrayList<CalendarDropDown>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Builds the calendar filter's multi-select category list, preselecting the ids saved in
     * MyPreference's category id.
     */
    public void getCategoryListFilter(IBookedDetails details) {

        bookedDetailsOnClick=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getBookingCategoryListFilter("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId()) .enqueue(new Callback<ArrayList<CommonDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                ArrayList<CommonDropDown> groupList = response.body();
                if (groupList != null && groupList.size() > 0) {
                    List<KeyPairBoolData> categoryList = new ArrayList<KeyPairBoolData>();
                    List<String>finalList=new ArrayList<>();
                    if(myPreference.getCategoryId()!="0") {
                        finalList = new ArrayList<>(Arrays.asList((myPreference.getCategoryId()).split(",")));

                    }
                    for (CommonDropDown dropDown : groupList) {
                        KeyPairBoolData kd = new KeyPairBoolData();
                        kd.setId((int) (long) dropDown.getId());
                        kd.setName(dropDown.getDisplayName());
                        // Ids are compared as strings; a saved value of "2,5" selects ids 2 and 5
                        // and nothing else.
                        if (finalList.size()>0 && finalList.contains(String.valueOf(dropDown.getId()))) {
                            kd.setSelected(true);
                        } else {
                            kd.setSelected(false);
                        }
                        categoryList.add(kd);
                    }
                    bookedDetailsOnClick.getCategoryListFilter(categoryList);

                }
            }
            @Override
            public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Binds a placeholder plus every in-charge name to the spinner and gives the listener the raw
     * list and an id-keyed map. Spinner position n is list index n - 1.
     */
    public void getPrimaryInchargeList(Spinner spinner,IBookedData details) {

        bookedDetails=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getBookingInchargeList("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId()) .enqueue(new Callback<ArrayList<CommonDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                ArrayList<CommonDropDown> bookingIncharge = response.body();
                if (bookingIncharge != null && bookingIncharge.size() > 0) {
                    ArrayList<String> arrayList=new ArrayList<>();
                    arrayList.add("Select Primary Incharge");
                    Map<String, CommonDropDown>statusListDetails = new HashMap<String, CommonDropDown>();
                    for (CommonDropDown fr: bookingIncharge) {
                        statusListDetails.put(String.valueOf(fr.getId()), fr);
                        arrayList.add(fr.getDisplayName());
                    }
                    ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.custom_spinner_item,R.id.custom_spinner_item, arrayList);
                    spinner.setAdapter(adapter);

                    bookedDetails.getPrimaryInchargeList(bookingIncharge,statusListDetails);
                }
            }
            @Override
            public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Same placeholder-and-map pattern for hold statuses. disabledWeightage is sent to the server
     * as given, and this code filters nothing itself.
     */
    public void getWeightageList(Spinner spinner,IBookedData details, String disabledWeightage) {
        bookedDetails=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getBookingWeightageList("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId(),disabledWeightage) .enqueue(new Callback<ArrayList<CommonDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                ArrayList<CommonDropDown> weightage = response.body();
                if (weightage != null && weightage.size() > 0) {
                    ArrayList<String> arrayList=new ArrayList<>();
                    arrayList.add("Select Hold Status");
                    Map<String, CommonDropDown> weightageListDetails = new HashMap<String, CommonDropDown>();
                    for (CommonDropDown fr: weightage) {
                        weightageListDetails.put(String.valueOf(fr.getId()), fr);
                        arrayList.add(fr.getDisplayName());
                    }
                    ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.custom_spinner_item,R.id.custom_spinner_item, arrayList);
                    spinner.setAdapter(adapter);

                    bookedDetails.getWeightageList(weightage,weightageListDetails);
                }
            }
            @Override
            public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Loads clients and gives the listener the raw list, the display names behind a placeholder,
     * and an id-keyed map.
     */
    public void getClientDetails(SingleSpinnerSearch clientType, IClientData details) {
        clientData=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getBookingClientDetailsList("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId()) .enqueue(new Callback<ArrayList<CommonDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                ArrayList<CommonDropDown> clientList = response.body();
                if (clientList != null && clientList.size() > 0) {
                    ArrayList<String> arrayList=new ArrayList<>();
                    Map<String, CommonDropDown> clientDetails = new HashMap<String, CommonDropDown>();
                    arrayList.add("Select Client Name");
                    for (CommonDropDown fr: clientList) {
                        clientDetails.put(String.valueOf(fr.getId()), fr);
                        // Null names become the text "null", so name n always lines up with client
                        // n - 1.
                        if(fr.getDisplayName()==null) {
                            arrayList.add("null");
                        }
                        else{
                            arrayList.add(fr.getDisplayName());
                        }
                    }

                    clientData.getClientDetails(clientList,arrayList,clientDetails);
                }
            }
            @Override
            public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Client types come without a placeholder. Entries with a null name are left out of the name
     * list only, so name and entry indexes line up only when no name is null.
     */
    public void getClientType(IClientData details) {
        clientData=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getClientTypeList("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId()) .enqueue(new Callback<ArrayList<CommonDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                ArrayList<CommonDropDown> clientType = response.body();
                if (clientType != null && clientType.size() > 0) {
                    ArrayList<String> arrayList=new ArrayList<>();
                    Map<String, CommonDropDown>clientTypeDetails = new HashMap<String, CommonDropDown>();
                    for (CommonDropDown fr: clientType) {
                        clientTypeDetails.put(String.valueOf(fr.getId()), fr);
                    if(fr.getDisplayName()!=null) {
                        arrayList.add(fr.getDisplayName());
                    }
                    }

                    clientData.getClientType(clientType,arrayList,clientTypeDetails);
                }
            }
            @Override
            public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }
    /**
     * Fetches the stored details for one client id and passes the inner PostClientDetails to
     * setBindList.
     */
    public void getBindClient(int clientId, IClientData details) {
        clientData=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getBindClient("Bearer " + myPreference.getToken(),clientId,myPreference.getOrganisationalId()) .enqueue(new Callback<BindClientDetails>() {
            @Override
            public void onResponse(Call<BindClientDetails> call, Response<BindClientDetails> response) {
                BindClientDetails bindClientDetails = response.body();
                // Only the outer body is null-checked; the inner value is passed on as returned.
                if (bindClientDetails != null) {
                    PostClientDetails bindList=bindClientDetails.getPostClientDetails();
                    clientData.setBindList(bindList);
                }
            }
            @Override
            public void onFailure(Call<BindClientDetails> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }
    /**
     * Loads countries, binds a placeholder plus names to the spinner, and reports the list and an
     * id-keyed map. getStateList and getCityList follow the same pattern and take the chosen
     * parent id.
     */
    public void getCountryList(Spinner spinner,IClientData details) {

        clientData=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getcountryList("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId()) .enqueue(new Callback<ArrayList<CommonDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                ArrayList<CommonDropDown> countryList = response.body();
                if (countryList != null && countryList.size() > 0) {
                    ArrayList<String> arrayList=new ArrayList<>();
                    Map<String, CommonDropDown> countryData = new HashMap<String, CommonDropDown>();
                    arrayList.add("Select Country");
                    for (CommonDropDown fr: countryList
                    ) {
                        countryData.put(String.valueOf(fr.getId()), fr);
                        if(fr.getDisplayName()==null) {
                            arrayList.add("null");
                        }
                        else{
                            arrayList.add(fr.getDisplayName());
                        }
                    }
                    ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.custom_spinner_item,R.id.custom_spinner_item, arrayList);
                    spinner.setAdapter(adapter);

                    clientData.getCountryList(countryList,countryData);
                }
            }
            @Override
            public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }
    /**
     * States are requested for one country id; position n of the spinner maps to list index n - 1.
     */
    public void getStateList(Spinner spinner,int countryId, IClientData details) {

        clientData=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getStateList("Bearer " + myPreference.getToken(),countryId,myPreference.getOrganisationalId()) .enqueue(new Callback<ArrayList<CommonDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                ArrayList<CommonDropDown> stateList = response.body();
                if (stateList != null && stateList.size() > 0) {
                    ArrayList<String> arrayList=new ArrayList<>();
                    Map<String, CommonDropDown> stateData = new HashMap<String, CommonDropDown>();
                    arrayList.add("Select State");
                    for (CommonDropDown fr: stateList
                    ) {
                        stateData.put(String.valueOf(fr.getId()), fr);
                        if(fr.getDisplayName()==null) {
                            arrayList.add("null");
                        }
                        else{
                            arrayList.add(fr.getDisplayName());
                        }
                    }
                    ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.custom_spinner_item,R.id.custom_spinner_item, arrayList);
                    spinner.setAdapter(adapter);

                    clientData.getStateList(stateList,stateData);
                }
            }
            @Override
            public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }
    /**
     * Cities are requested for one state id, with the same placeholder offset and "null" text for
     * missing names.
     */
    public void getCityList(Spinner spinner,int stateId, IClientData details) {

        clientData=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getCityList("Bearer " + myPreference.getToken(),stateId,myPreference.getOrganisationalId()) .enqueue(new Callback<ArrayList<CommonDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                ArrayList<CommonDropDown> cityList = response.body();
                if (cityList != null && cityList.size() > 0) {
                    ArrayList<String> arrayList=new ArrayList<>();
                    Map<String, CommonDropDown> cityData = new HashMap<String, CommonDropDown>();
                    arrayList.add("Select City");
                    for (CommonDropDown fr: cityList
                    ) {
                        cityData.put(String.valueOf(fr.getId()), fr);
                        if(fr.getDisplayName()==null) {
                            arrayList.add("null");
                        }
                        else{
                            arrayList.add(fr.getDisplayName());
                        }
                    }
                    ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.custom_spinner_item,R.id.custom_spinner_item, arrayList);
                    spinner.setAdapter(adapter);

                    clientData.getCityList(cityList,cityData);
                }
            }
            @Override
            public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Same placeholder-and-map pattern for venues. Names are added as given, so a null name
     * reaches the adapter unchanged.
     */
    public void getVenueList(Spinner spinner,IBookedData details) {
        bookedDetails=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getBookingVenueList("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId()) .enqueue(new Callback<ArrayList<CommonDropDown>>() {
            @Override
            public void onResponse(Call<ArrayList<CommonDropDown>> call, Response<ArrayList<CommonDropDown>> response) {
                ArrayList<CommonDropDown> venueList = response.body();
                if (venueList != null && venueList.size() > 0) {
                    ArrayList<String> arrayList=new ArrayList<>();
                    Map<String, CommonDropDown> venueDetails = new HashMap<String, CommonDropDown>();
                    arrayList.add("Select Venue");
                    for (CommonDropDown fr: venueList) {
                        venueDetails.put(String.valueOf(fr.getId()), fr);
                        arrayList.add(fr.getDisplayName());
                    }
                    ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.custom_spinner_item,R.id.custom_spinner_item, arrayList);
                    spinner.setAdapter(adapter);

                    bookedDetails.getVenueList(venueList,venueDetails);
                }
            }
            @Override
            public void onFailure(Call<ArrayList<CommonDropDown>> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Hides the submit button and shows the indicator until the server answers, so the same
     * booking cannot be sent twice while waiting. The button is restored on a non-success
     * response and on onFailure. The indicator must not be null.
     */
    public void createOrUpdateEventBooking(Boolean isGroupEvent,EventInfo eventInfo, Button btnCreateBooking, AVLoadingIndicatorView animationLoading) {
        avLoadingIndicatorView=animationLoading;
        btnCreateBooking.setVisibility(View.GONE);
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // The body is typed as Object and is not read on this path; only the status decides the
        // outcome.
        apiService.createOrUpdateEventBooking("Bearer " + myPreference.getToken(), eventInfo) .enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (avLoadingIndicatorView != null) {
                    avLoadingIndicatorView.hide();
                }
                // Both checks are needed: isSuccessful also accepts other 2xx codes such as 201 or
                // 204, and those take the error branch here.
                if (response.isSuccessful() && response.code() == 200) {
                    // The first detail decides the message, so eventInfo must hold at least one
                    // detail. An id of 0 marks a new booking.
                    EventInfoDetail singleEventBookingDetails=eventInfo.getEventDetails().get(0);

                    // Group events get no toast. Single events get "Booked" for id 0 and "Updated"
                    // otherwise.
                    if(singleEventBookingDetails.getId() == 0 && !isGroupEvent)
                    ToastBuilder.build(mContext, "Event Booked Successfully");
                    else if (!isGroupEvent)
                    {
                        ToastBuilder.build(mContext, "Event Updated Successfully");
                    }
                    // Runs on every successful save, whatever toast was shown.
                    Activity.launchClearStack(mContext, BookingCalendarActivity.class);
                } else {
                    btnCreateBooking.setVisibility(View.VISIBLE);
                    avLoadingIndicatorView.hide();
                    Activity.launchClearStack(mContext, BookingCalendarActivity.class);
                    // The dialog shows response.message(), the HTTP reason text, not the response
                    // body.
                    new AlertDialog.Builder(mContext)
                            .setTitle("Event Booking")
                            .setMessage(response.message())
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Restores the button so the user can resend; FailureHandler reports the error.
                btnCreateBooking.setVisibility(View.VISIBLE);
                if (avLoadingIndicatorView != null) {
                    avLoadingIndicatorView.hide();
                }
                FailureHandler.processFailure(mContext, t);
            }
        });
    }
    /**
     * Same submit flow as event bookings, but for notes. The button stays hidden unless the server
     * refuses or rejects the note, or the request fails.
     */
    public void createOrUpdateNote(NoteDetail noteDetail, Button btnCreateBooking, AVLoadingIndicatorView animationLoading) {
        avLoadingIndicatorView=animationLoading;
        btnCreateBooking.setVisibility(View.GONE);
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.createOrUpdateNote("Bearer " + myPreference.getToken(), noteDetail) .enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (avLoadingIndicatorView != null) {
                    avLoadingIndicatorView.hide();
                }
                if (response.isSuccessful() && response.code() == 200) {
                    // On a 200 reply the body is read as a boolean. True saves and leaves; false
                    // keeps the user on the form with an alert and the button restored.
                    boolean isSpaceAvailable=(boolean)response.body();
                    if(isSpaceAvailable)
                    {
                        // An id of 0 marks a new note and gives the "Created" toast; any other id
                        // gives "Updated".
                        if(noteDetail.getId() == 0)
                            ToastBuilder.build(mContext, "Note Created Successfully");
                        else
                        {
                            ToastBuilder.build(mContext, "Note Updated Successfully");
                        }
                        Activity.launchClearStack(mContext, BookingCalendarActivity.class);
                    }else {
                        btnCreateBooking.setVisibility(View.VISIBLE);
                        avLoadingIndicatorView.hide();
                        new AlertDialog.Builder(mContext)
                                .setTitle("Alert!")
                                .setMessage("Already confirmed event booked on the space")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();



                    }


                } else {
                    // Unlike a false reply, a non-success status also relaunches the calendar
                    // before showing the dialog.
                    btnCreateBooking.setVisibility(View.VISIBLE);
                    avLoadingIndicatorView.hide();
                    Activity.launchClearStack(mContext, BookingCalendarActivity.class);
                    new AlertDialog.Builder(mContext)
                            .setTitle("Event Booking")
                            .setMessage(response.message())
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                btnCreateBooking.setVisibility(View.VISIBLE);
                if (avLoadingIndicatorView != null) {
                    avLoadingIndicatorView.hide();
                }
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Saves a client, sending the organisation and application user ids as extra arguments. A
     * non-zero client id in the reply shows a toast and passes the id to setClientList. A zero id
     * produces neither, and the button stays hidden. The indicator must not be null, because it is
     * used directly before the request.
     */
    public void createOrUpdateClient(PostClientDetails newClientDetails, Button button, AVLoadingIndicatorView animationLoading, int usertype,IClientData details) {
        avLoadingIndicatorView=animationLoading;
        clientData=details;
        button.setVisibility(View.GONE);
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.createOrUpdateClient("Bearer " + myPreference.getToken(), newClientDetails,myPreference.getOrganisationalId(),myPreference.getApplicationUserId()) .enqueue(new Callback<ClientResponse>() {
            @Override
            public void onResponse(Call<ClientResponse> call, Response<ClientResponse> response) {
                if (avLoadingIndicatorView != null) {
                    avLoadingIndicatorView.hide();
                }
                // As with bookings, only an exact 200 counts as success; other 2xx codes go to the
                // alert branch.
                if (response.isSuccessful() && response.code() == 200) {
                    ClientResponse cpr=response.body();
                    if(cpr.getClientId() != 0)
                    {
                        ToastBuilder.build(mContext, "Client Added Successfully");
                        clientData.setClientList(cpr.getClientId());
                    }


                } else {
                    button.setVisibility(View.VISIBLE);
                    avLoadingIndicatorView.hide();
                    new AlertDialog.Builder(mContext)
                            .setTitle("Add Client")
                            .setMessage(response.message())
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
            @Override
            public void onFailure(Call<ClientResponse> call, Throwable t) {
                // Button and indicator are restored before FailureHandler runs; the indicator is
                // used here without a null check.
                button.setVisibility(View.VISIBLE);
                avLoadingIndicatorView.hide();
                FailureHandler.processFailure(mContext, t);
            }
        });
    }

    /**
     * Asks which weightages apply to the given dates, zones, category and end date for one option
     * id and flag. The result is reported with position echoed back, so the listener can tell
     * which row asked.
     */
    public void getWeightageOfSelectedDate(Integer position,String dates,String zones,String category,String endDate,Integer OptionId,Integer flag, IBookedData details) {
        bookedDetails=details;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // OptionId and flag are sent through String.valueOf, so a null Integer is sent as the text
        // "null".
        apiService.getWeightageOfSelectedDate("Bearer " + myPreference.getToken(),myPreference.getOrganisationalId(),dates,zones,category,endDate,String.valueOf(OptionId),String.valueOf(flag)) .enqueue(new Callback<WeightageList>() {
            @Override
            public void onResponse(Call<WeightageList> call, Response<WeightageList> response) {
                WeightageList weightage = response.body();
                // A callback needs a non-null, non-empty weightage list; section details alone
                // never trigger it.
                if (weightage != null && weightage.getEventWeightageList()!=null && weightage.getEventWeightageList().size() > 0) {
                    ArrayList<String> arrayList=new ArrayList<>();
                    // Placeholder at position 0, so name n maps to weightage entry n - 1.
                    arrayList.add("Select Weightage");
                    Map<String, CommonDropDown> weightageListDetails = new HashMap<String, CommonDropDown>();
                    for (CommonDropDown fr: weightage.getEventWeightageList()) {
                        weightageListDetails.put(String.valueOf(fr.getId()), fr);
                        arrayList.add(fr.getDisplayName());
                    }
                    // Section details are passed on as received, alongside the weightage list,
                    // names and map.
                    ArrayList<KeyValueSection> sectionInfo=weightage.getSectionDetails();
                    bookedDetails.setSelectedWeightageList(position,weightage.getEventWeightageList(),arrayList,weightageListDetails,sectionInfo);
                }
            }
            @Override
            public void onFailure(Call<WeightageList> call, Throwable t) {
                FailureHandler.processFailure(mContext, t);
            }
        });
    }



}
