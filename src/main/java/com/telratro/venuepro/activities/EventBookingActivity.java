/*
 * Drives a screen for creating or editing one event booking. initObject binds the views and picks
 * the mode. With an "id" extra, the booking is fetched through BookingCalendarService, whose
 * getBookedEvent callback stores it in details before it requests the dropdown lists, so each list
 * callback can preselect the saved value. With only "selectedDate", the dates and a timestamp
 * booking id are filled locally and the lists are requested at once. Selections live in instance
 * fields, public static section strings and the static cdetail client record, which
 * onActivityResult merges into the client list under request code 1201. Each date field runs a
 * date picker and then a time picker.
 */
package com.telratro.venuepro.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cbs.com.bmr.Utilities.MyActivity;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerListener;
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.ClientDetailsAdapter;
import com.telratro.venuepro.api.BookingCalendarService;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.ClientDetailsCallback;
import com.telratro.venuepro.model.apiDataModel.CalendarDropDown;
import com.telratro.venuepro.model.apiDataModel.ClientListDetails;
import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.EventInfoDetails;
import com.telratro.venuepro.model.apiDataModel.KeyValueSection;
import com.telratro.venuepro.model.apiDataModel.MasterDepartment;
import com.telratro.venuepro.model.apiDataModel.MultiEventDetails;
import com.telratro.venuepro.model.apiDataModel.MultipleEvents;
import com.telratro.venuepro.model.apiDataModel.SectionDayCount;
import com.telratro.venuepro.presenter.IBookedData;
import com.telratro.venuepro.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Receives list and booking results from BookingCalendarService through IBookedData, and row taps
 * from ClientDetailsAdapter through ClientDetailsCallback; several interface methods are left
 * empty because this screen does not use those results.
 */
public class EventBookingActivity extends BaseActivity implements View.OnClickListener,IBookedData, ClientDetailsCallback {


    /**
     * Items of the section multi-select, replaced by getSectionList; each item carries a type
     * ("Sections" or "Zones") that decides which id string it joins.
     */
    private  List<KeyPairBoolData> mSectionList = new ArrayList<>();
    /**
     * Items of the secondary-space multi-select, replaced whenever getSecondaryList is called.
     */
    private  List<KeyPairBoolData> mSecondaryList = new ArrayList<>();

    /**
     * Status options as delivered by the service. The status listener searches this list by
     * display name to recover the id, because the spinner shows a filtered name list whose
     * positions need not match this one.
     */
    private ArrayList<CommonDropDown> mStatusList = new ArrayList<>();
    /**
     * Weightage options. Spinner position p maps to element p - 1, since position 0 of the spinner
     * is the "Select WeightAge" placeholder.
     */
    private ArrayList<CommonDropDown> mWeightageList = new ArrayList<>();

    private List<CommonDropDown> mEventTypeList = new ArrayList<>();
    private List<MasterDepartment> mDepartmentsList = new ArrayList<>();
    private List<CommonDropDown> mVenueList = new ArrayList<>();
    private List<CommonDropDown> mPrimaryInchargeList = new ArrayList<>();
    private List<CommonDropDown> mClientDetailsList = new ArrayList<>();
    /**
     * Category options; as with the other single-choice spinners, position 0 means nothing chosen
     * and position p means element p - 1.
     */
    private List<CommonDropDown> mCategoryList = new ArrayList<>();


    private MyPreference myPreference;
    /**
     * Sends every request of the screen and answers through the IBookedData callbacks of this
     * activity.
     */
    private BookingCalendarService bookingService;


    // Spinners
    private AppCompatSpinner mStatusSpinner, mWeightageSpinner, mEventTypeSpinner,  mCategorySpinner,mPrimaryInchargeSpinner;
    private Button mBtnCreateBooking,btnBook;
    private TextView mAddClient, mNoClient;
    private ImageView mBtnBack;

    MultiSpinnerSearch mSectionSpinner, mSecondarySpinner;
    private AVLoadingIndicatorView mProgressBar,mProgressBarSave;
    /**
     * Same object as this, used wherever a Context is needed for adapters and dialogs.
     */
    private EventBookingActivity mContext;
    private NestedScrollView sView;

    private LinearLayoutManager mLayoutManager;
    private RecyclerView mClientView;
    private ClientDetailsAdapter clientDetailsAdapter;
    /**
     * This activity seen as IBookedData, passed to getBookingDetail so that the result comes back
     * to getBookedEvent.
     */
    IBookedData data;



    private EditText mEditBookingId,mEditName,  mEditComments,mEditAddress,mEditEmail,mEditContact;

    /**
     * Seed values for the pickers. mDatePicker fills the date parts from the field or from today.
     * tiemPicker fills the time parts from the clock, then overwrites them with the picked or
     * clamped time, and its cancel listener writes them out.
     */
    int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * dueDate is the last picked date in Utils.sformat and is the prefix tiemPicker puts before
     * the time. date holds the same text and is compared with Utils.getCurrentDate1() to decide
     * whether past times are refused.
     */
    String dueDate, date;

    /**
     * Booking loaded from the service in edit mode; it stays null for a new booking, and every
     * list callback tests it before preselecting a saved value.
     */
    EventInfoDetails details;
    boolean isSectionChanged=false;

    /**
     * selectedDate uses the yyyy-MM-dd'T'HH:mm pattern. It defaults to now and is replaced by the
     * "selectedDate" extra, and getBookedEvent falls back to it when the booking lacks a start or
     * end date.
     */
    String selectedDate, sectionName, loadIn, loadOut, startDate, endDate;

    TextInputEditText mEditStartDate, mEditEndDate, mEditLoadIn, mEditLoadOut,mEditMain,mEditPlan;

    /**
     * Ids of the current single-choice selections; 0 means nothing chosen, which is what the
     * listeners set when the placeholder at position 0 is picked.
     */
    int eventid, weightageId, statusId, typeId, venueId, inchargeId, clientId,catId;
    /**
     * Comma-separated id strings, with "0" meaning none. sectionId holds section ids then zone
     * ids, osectionId and ozoneId hold each kind alone, secondarySpace holds secondary spaces, and
     * currentsectionId holds the sections of the loaded booking. Being public static, they keep
     * their values across instances of this activity and are visible to other classes; within this
     * class only the multi-select listeners and getBookedEvent write them.
     */
    public static String sectionId="0", osectionId="0", ozoneId="0", zoneId="0", secondarySpace="0",currentsectionId="0";

    /**
     * Text fields that show the chosen spinner text; initSpinner makes a tap on each one open its
     * spinner.
     */
    TextInputEditText lblStatus, lblSection, lblSecondary,lblWeightage,lblPrimaryIncharge,lblEventType,lblEventCategory;
    /**
     * eventName is set only from a loaded booking, and it is what the weightage listener matches
     * against names containing "_".
     */
    String bookingId, eventName,comments, inchargeName;
    String address, contactno, emailId;

    String session="All";
    int sessionid=3;
    /**
     * Client record being added or edited. onItemClick points it at the tapped row, and
     * onActivityResult writes it into clientdetails when AddClientActivity returns; being static,
     * it is the same object for every instance of this activity.
     */
    public static ClientListDetails cdetail=new ClientListDetails();

    /**
     * Clients attached to the booking, backing ClientDetailsAdapter. getBookedEvent replaces this
     * list with the server's list, and onActivityResult appends or replaces entries.
     */
    ArrayList<ClientListDetails> clientdetails =new ArrayList<>();



    ArrayList<HashMap<String,Object>> addedclientdetails=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_booking);


        initObject();

        initSpinner();


        addClickListners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ClientDetailsAdapter adapter;

        // Result of AddClientActivity
        if (requestCode == 1201) {
            Log.e("Selected Value", "success1");

            if (resultCode == RESULT_OK) {

                // -1 is also the default when the extra is missing, so a result without "position"
                // is handled as a new client.
                int position = data.getIntExtra("position", -1);
                Log.e("Selected Value", "success1" + String.valueOf(position));

                if (position != -1) {
                    // The id is copied from the row being replaced so that the edited record still
                    // refers to the same server entry.
                    cdetail.setId(clientdetails.get(position).getId());
                    if(details != null && details.getId() != 0) {
                        cdetail.setEventDetailId(details.getId());
                    }
                    clientdetails.set(position, cdetail);
                    // A new adapter is built over the same list instead of notifying the old one;
                    // the field and the local variable both refer to it.
                    adapter = clientDetailsAdapter = new ClientDetailsAdapter(getApplicationContext(), clientdetails, this);
                    mClientView.setAdapter(adapter);
                    mNoClient.setVisibility(View.GONE);
                    mClientView.setVisibility(View.VISIBLE);


                } else {

                    mNoClient.setVisibility(View.GONE);
                    if (details != null && details.getId() != 0) {
                        cdetail.setEventDetailId(details.getId());
                    }
                    mClientView.setVisibility(View.VISIBLE);

                    clientdetails.add(cdetail);
                    // For a new booking, or one loaded without clients, getBookedEvent never set
                    // up the recycler view, so the first added client triggers initRecyclerView to
                    // give it a layout manager.
                    if (clientdetails.size()==1) {
                        initRecyclerView();
                    }

                    adapter = clientDetailsAdapter = new ClientDetailsAdapter(getApplicationContext(), clientdetails, this);
                    mClientView.setAdapter(adapter);

                }

            }

        }
    }


    /**
     * Binds all views, shows the loading indicator and chooses between edit mode (an "id" extra)
     * and new-booking mode (a "selectedDate" extra). When neither extra is present, no list is
     * requested and no field is filled.
     */
    private void initObject() {
        mContext = this;
        myPreference = new MyPreference(mContext);
        bookingService = new BookingCalendarService(this);

        Bundle arguments = getIntent().getExtras();

        mProgressBar = findViewById(R.id.progressBar);
        mProgressBarSave = findViewById(R.id.progressBarsave);
        mBtnBack = findViewById(R.id.btn_main_back);

        lblStatus = findViewById(R.id.event_status);
        lblSection = findViewById(R.id.section_name);
        lblSecondary = findViewById(R.id.secondary_name);
        lblPrimaryIncharge = findViewById(R.id.primaryIncharge_name);
        lblWeightage = findViewById(R.id.weightage_name);
        lblEventType = findViewById(R.id.event_type);
        lblEventCategory = findViewById(R.id.event_category);
        btnBook = findViewById(R.id.btn_book);
        sView = findViewById(R.id.scroll_view);

        mSectionSpinner = findViewById(R.id.sectionName);

        mSecondarySpinner = findViewById(R.id.secondarySpace);
        mStatusSpinner = findViewById(R.id.statusID);
        mAddClient = findViewById(R.id.btn_add_client);
        mNoClient = findViewById(R.id.no_client_found);
        mClientView = findViewById(R.id.client_view);
        mWeightageSpinner = findViewById(R.id.weightageID);
        mPrimaryInchargeSpinner = findViewById(R.id.primaryIncharge);
        mEventTypeSpinner = findViewById(R.id.eventType);
        mCategorySpinner = findViewById(R.id.eventCategory);
        mEditBookingId = findViewById(R.id.editTextBookingId);
        mEditName=findViewById(R.id.editTextName);
        mEditComments = findViewById(R.id.editTextComments);
        mEditStartDate = findViewById(R.id.start_date);
        mEditEndDate = findViewById(R.id.end_date);
        mEditMain = findViewById(R.id.main_date);
        mEditPlan=findViewById(R.id.plan_date);
        mEditLoadIn = findViewById(R.id.load_in);
        mEditLoadOut = findViewById(R.id.load_out);

        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.show();

         // The booking id is shown but never typed: new bookings get a generated one and loaded
         // bookings show the stored one.
         mEditBookingId.setEnabled(false);

        Date now = new Date();
        // Produces a 14-digit id from the day, month, year, hour, minute and second of the current
        // moment.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyyHHmmss");
        // Pattern of the "selectedDate" extra and of selectedDate.
        SimpleDateFormat mFrmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        SimpleDateFormat dbFrmt = new SimpleDateFormat(Utils.nformat);
        // Display pattern of the date fields: a Utils.sformat date, a space, then a Utils.tformat
        // time.
        SimpleDateFormat sFrmt = new SimpleDateFormat(Utils.sformat + " " + Utils.tformat);

        // New bookings get an id built from the current timestamp
        String id = simpleDateFormat.format(now);

        Calendar calendar = Calendar.getInstance();
        data = this;
        // Default used only when the extras supply no date.
        selectedDate = mFrmt.format(calendar.getTime());

        // In edit mode the lists are not requested here; getBookedEvent requests them once details
        // is set, which lets each list callback preselect the saved value.
        if (arguments != null && arguments.containsKey("id")) {
            eventid = arguments.getInt("id");
            selectedDate = arguments.getString("selectedDate");
            bookingService.getBookingDetail(data, eventid, mProgressBar);
        } else {
            if (arguments != null && arguments.containsKey("selectedDate")) {
                selectedDate = arguments.getString("selectedDate");

                mEditBookingId.setText(id);
                bookingId = id;
                try {
                    // All six date fields start at the selected date and time, so later pickers
                    // compare against consistent values. If the extra fails to parse, the fields
                    // stay empty.
                    Date newDate = mFrmt.parse(selectedDate);
                    mEditStartDate.setText(sFrmt.format(newDate));
                    mEditEndDate.setText(sFrmt.format(newDate));
                    mEditMain.setText(sFrmt.format(newDate));
                    mEditPlan.setText(sFrmt.format(newDate));
                    mEditLoadIn.setText(sFrmt.format(newDate));
                    mEditLoadOut.setText(sFrmt.format(newDate));

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Results arrive through the matching IBookedData callbacks of this activity, such
                // as getSectionList, getSecondaryList and getStatusList.
                bookingService.getSectionList(this);
                bookingService.getSecondaryList(this);
                bookingService.getStatusList(mStatusSpinner,this);
                bookingService.getCategoryList(mCategorySpinner,this);
                bookingService.getPrimaryInchargeList(mPrimaryInchargeSpinner,this);

                try {
                    // The weightage request needs the date, so the extra is parsed with mFrmt and
                    // re-formatted with Utils.nformat; a parse failure skips only this request.
                    bookingService.getWeightageList(mWeightageSpinner, this,dbFrmt.format(mFrmt.parse(arguments.getString("selectedDate"))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // The form is shown in both modes, even before any list has arrived.
        sView.setVisibility(View.VISIBLE);

    }

    /**
     * Sends taps on the six date fields, the add-client link, the back button and the book button
     * to onClick.
     */
    private void addClickListners() {
        mEditStartDate.setOnClickListener(this);
        mEditMain.setOnClickListener(this);
        mEditPlan.setOnClickListener(this);
        mEditEndDate.setOnClickListener(this);
        mEditLoadIn.setOnClickListener(this);
        mEditLoadOut.setOnClickListener(this);
        mAddClient.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        btnBook.setOnClickListener(this);
    }

    @Override
    public void getStatusList( ArrayList<CommonDropDown> statusList, ArrayList<String> statusNameList, Map<String, CommonDropDown> statusMap) {
        mStatusList=statusList;

        if (details != null && details.getEventStatus() != 0) {
            statusId = details.getEventStatus();
            if (statusId == 1) {
                statusNameList.remove("Tentative");
                statusNameList.remove("Released");
            }
            else if(statusId ==2)
            {

                statusNameList.remove("Released");
            }
            else
            {
                statusNameList.remove("Confirmed");
                statusNameList.remove("Tentative");
                statusNameList.remove("Released");

            }
            ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, statusNameList);

            mStatusSpinner.setAdapter(statusAdapter);
            // The position is found by display name because removing names shifts positions, so
            // the status id cannot be used as an index.
            int index = statusNameList.indexOf(statusMap.get(String.valueOf(statusId)).getDisplayName());
            mStatusSpinner.setSelection(index);
        } else {
            statusNameList.remove("Cancelled");
            statusNameList.remove("Released");

            ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, statusNameList);

            mStatusSpinner.setAdapter(statusAdapter);

            int index = statusNameList.indexOf(statusMap.get("2").getDisplayName());

            mStatusSpinner.setSelection(index);
        }
    }

    @Override
    public void getSectionList( List<KeyPairBoolData> sectionList,String stime , String etime, String seatcount) {
        mSectionList=sectionList;
        mSectionSpinner.setSearchEnabled(false);

        mSectionSpinner.setItems(mSectionList, new MultiSpinnerListener() {

            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {

                String val="";
                String value;
                String value1;
                int count=0;
                value = "0";
                value1 = "0";
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        // The first selected item names the label. Because value and value1 leave
                        // "0" only for the two known types, an item of any other type does not end
                        // this first-item check.
                        if(value.equals("0") && value1.equals("0"))
                        { val=items.get(i).getName();
                        }
                        else
                        {
                            count++;
                        }

                        if(items.get(i).getType().equals("Sections"))
                        {
                            if(value.equals("0"))
                            {
                                value="";
                            }
                            value += String.valueOf(items.get(i).getId());
                            value+=",";
                        }
                        else
                        if(items.get(i).getType().equals("Zones"))
                        {
                            if(value1.equals("0"))
                            {
                                value1="";
                            }
                            value1 += String.valueOf(items.get(i).getId());
                            value1+=",";
                        }
                    }
                }

                // The trailing comma is removed. osectionId and ozoneId change only when their
                // kind was selected, so selecting only zones leaves osectionId at its earlier
                // value unless nothing at all is selected.
                if(!value.equals("0")) {
                    value = value.substring(0, value.length() - 1);
                    osectionId=value;
                    }
                if(!value1.equals("0")) {
                    value1 = value1.substring(0, value1.length() - 1);
                    ozoneId=value1;

                }

                // With nothing selected, all three strings reset to "0"; otherwise sectionId is
                // rebuilt from empty.
                if(value.equals("0") && value1.equals("0"))
                {
                    sectionId="0";
                    osectionId="0";
                    ozoneId="0";
                }

                else
                {
                    sectionId ="";
                }

                // Section ids followed by zone ids
                if(!value.equals("0"))
                    sectionId+=value;
                // The comma is needed only when section ids came first; zones alone make sectionId
                // equal to ozoneId.
                if(!value1.equals("0"))
                    sectionId+=(value.equals("0")?"":",")+value1;

                if(count!=0)
                {
                    val+=" + "+count +" more";
                }

                // The spinner's adapter is swapped for a one-entry adapter holding the summary, so
                // the closed spinner shows text such as "Hall A + 2 more" instead of a single
                // item.
                String[] data = {val};
                ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, data);
                mSectionSpinner.setAdapter(myAdapter);
                lblSection.setText(val);

            }
        });
    }



    @Override
    public void getSecondaryList(List<KeyPairBoolData> sectionList) {
        mSecondaryList=sectionList;
        mSecondarySpinner.setSearchEnabled(false);
        mSecondarySpinner.setItems(mSecondaryList, new MultiSpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {

                String val="";
                String value;
                value ="0";
                int count=0;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {

                        if(value.equals("0"))
                        { val=items.get(i).getName();
                         value="";
                        }
                        else
                        {
                            count++;
                        }
                                   // A comma goes between selected ids.
                                   if(!value.isEmpty())
                                         value+=",";
                                value += String.valueOf(items.get(i).getId());

                    }
                }
                if(count!=0)
                {
                    val+=" + "+count +" more";
                }
                String[] data = {val};

                ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, data);
                mSecondarySpinner.setAdapter(myAdapter);
                secondarySpace=value;
                lblSecondary.setText(val);
            }
        });
    }
    /**
     * Required by IBookedData; this screen ignores group names, the calendar section list and the
     * venue list.
     */
    @Override
    public void getGroupName(List<KeyPairBoolData> secondaryList) {}


    @Override
    public void getSectionList( List<CalendarDropDown> sectionList, List<KeyPairBoolData> secondaryList, String starttime, String endtime, String seatcount) {}

    @Override
    public void getVenueList( ArrayList<CommonDropDown> venueList, Map<String, CommonDropDown> venueMap) {}

    @Override
    public void getCategoryList(ArrayList<CommonDropDown> categoryList, Map<String,CommonDropDown> categoryMap, String name) {
        mCategoryList=categoryList;

        if(details!=null && details.getEventCategory()!="0" && details.getEventCategory()!=null)
        {
            // The category id arrives as a string and is parsed to int; a non-numeric value throws
            // NumberFormatException here.
            catId=Integer.parseInt(details.getEventCategory());
            CommonDropDown d = categoryMap.get(details.getEventCategory());
            int index=mCategoryList.indexOf(d);
            mCategorySpinner.setSelection(index+1);
        }
    }

    @Override
    public void getPrimaryInchargeList(ArrayList<CommonDropDown> primaryInchargeList, Map<String, CommonDropDown> primaryInchargeMap) {
        mPrimaryInchargeList=primaryInchargeList;
        if (details != null && details.getInchargeId() != 0) {
            inchargeId = details.getInchargeId();

            CommonDropDown d = primaryInchargeMap.get(String.valueOf(details.getInchargeId()));
            int index=mPrimaryInchargeList.indexOf(d);
            mPrimaryInchargeSpinner.setSelection(index+1);
            if(index!=-1)
            {
                inchargeName=mPrimaryInchargeList.get(index).getDisplayName();
            }
        }
    }

    @Override
    public void getWeightageList(ArrayList<CommonDropDown> weightageList, Map<String, CommonDropDown> weightageMap) {
        mWeightageList=weightageList;
        if (details != null && details.getWeightage() != 0) {
            weightageId = details.getWeightage();

            CommonDropDown d = weightageMap.get(String.valueOf(details.getWeightage()));
            int index=mWeightageList.indexOf(d);
            mWeightageSpinner.setSelection(index+1);
        }
    }

    @Override
    public void getBookedEvent(EventInfoDetails eventInfoDetails, ArrayList<CommonDropDown> weightageList, ArrayList<ClientListDetails> clientdetails ) {

        details=eventInfoDetails;
        if(details != null && details.getSectionId()=="")
        {
            sectionId="0";
            currentsectionId="0";
        }
        else {

            sectionId=details.getSectionId();
            // currentsectionId keeps the sections the booking was loaded with, while sectionId is
            // later rewritten by the section spinner.
            currentsectionId=details.getSectionId();
        }
        // The event type of an existing booking cannot be changed.
        mEventTypeSpinner.setEnabled(false);
        this.clientdetails=clientdetails;
        bookingService.getSectionList(this);
        bookingService.getSecondaryList(this);
        bookingService.getStatusList(mStatusSpinner,this);
        bookingService.getCategoryList(mCategorySpinner,this);
        bookingService.getPrimaryInchargeList(mPrimaryInchargeSpinner,this);
        // Weightages come with the booking, so the private overload builds the spinner directly
        // instead of waiting for a service callback.
        getWeightageList(weightageList);

        Date now = new Date();
        SimpleDateFormat sFmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        SimpleDateFormat fFmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("ddMMyyyyHHmmss");
        SimpleDateFormat outFmt = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        String id = simpleDateFormat1.format(now);
        if (details != null) {
            if (details.getSectionId()!= "" && details.getSectionId()!="0" && details.getSectionId()!=null) {
                sectionId = details.getSectionId();
                sectionName = details.getSectionName();
            }

            if (details.getComments() != null) {
                comments=details.getComments();
                mEditComments.setText(comments);
            }
            if (details.getEventName()!= "" && details.getEventName()!=null) {
                eventName=details.getEventName();
                mEditName.setText(eventName);
            }

            if (details.getEventEndDate() != null && details.getEventEndDate() != "") {
                endDate = details.getEventEndDate();
                try {
                    Date nDate = fFmt.parse(endDate);
                    mEditEndDate.setText(outFmt.format(nDate));
                } catch (ParseException e) {
                    // A stored end date that does not match the pattern is only logged, and the
                    // field stays empty.
                    Log.e("Parse Exception","End Daate");
                }
            } else {
                try {
                    // With no stored end date, the field falls back to the date the screen was
                    // opened for.
                    Date nDate = sFmt.parse(selectedDate);
                    mEditEndDate.setText(outFmt.format(nDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (details.getEventStartDate() != null && details.getEventStartDate() != "") {
                startDate = details.getEventStartDate();
                try {
                    Date sDate = fFmt.parse(startDate);
                    mEditStartDate.setText(outFmt.format(sDate));
                    // Load-in starts equal to the start date; a stored load-in time replaces it
                    // further down.
                    mEditLoadIn.setText(outFmt.format(sDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Date sDate = sFmt.parse(selectedDate);
                    mEditStartDate.setText(outFmt.format(sDate));
                    mEditLoadIn.setText(outFmt.format(sDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (details.getLoadInTime() != null && details.getLoadInTime() != "") {
                loadIn = details.getLoadInTime();
                try {
                    Date sDate = fFmt.parse(loadIn);
                    mEditLoadIn.setText(outFmt.format(sDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Load-out has no default and is shown only when stored; the main and plan fields are
            // not filled in this method.
            if (details.getLoadOutTime() != null && details.getLoadOutTime() != "") {
                loadOut = details.getLoadOutTime();
                try {
                    Date sDate = fFmt.parse(loadOut);
                    mEditLoadOut.setText(outFmt.format(sDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }



            // Edit mode never generates an id, so the field stays empty when the booking has none.
            if (details.getBookingId() != null && details.getBookingId() != "") {
                bookingId = details.getBookingId();
                mEditBookingId.setText(details.getBookingId());
            }

        }
        // The recycler is configured only when clients exist; otherwise the first client added in
        // onActivityResult configures it.
        if(clientdetails!=null && clientdetails.size()>0)
        {
            initRecyclerView();

            mClientView.setVisibility(View.VISIBLE);
            mNoClient.setVisibility(View.GONE);
        }
        else
        {
            mClientView.setVisibility(View.GONE);
            mNoClient.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Configures the client list. Nested scrolling is off because the list sits inside the
     * NestedScrollView, and the adapter receives this activity as its callback so that row taps
     * reach onItemClick.
     */
    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mContext);
        mClientView.setLayoutManager(mLayoutManager);

        mClientView.setNestedScrollingEnabled(false);
        mClientView.setHasFixedSize(true);
        clientDetailsAdapter = new ClientDetailsAdapter(getApplicationContext(), clientdetails, this);
        mClientView.setAdapter(clientDetailsAdapter);

    }

    /**
     * Builds the weightage spinner from the list that arrives with the booking, with "Select
     * WeightAge" at position 0 so that element i sits at position i + 1. count tracks that
     * position while scanning: with ids 5, 8, 11 and a saved weightage of 8, position ends as 2
     * and that entry is selected. A null or empty list leaves the existing adapter in place, and
     * an unmatched id leaves the selection unchanged.
     */
    private void getWeightageList(ArrayList<CommonDropDown> weightageList) {

        mWeightageList=weightageList;
        int position=-1;
        if(mWeightageList != null && mWeightageList.size()>0)
        {
            ArrayList<String> weightageArray = new ArrayList<>();
            weightageArray.add("Select WeightAge");
            int count=0;
            for (CommonDropDown  dist : mWeightageList) {
                count++;
                weightageArray.add(dist.getDisplayName());
                if(details!=null && details.getWeightage()!=0)
                {

                    if(details.getWeightage()==dist.getId())
                    {
                        position=count;
                    }
                }
            }

            ArrayAdapter<String> weightageAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, weightageArray);
            mWeightageSpinner.setAdapter(weightageAdapter);

        }
        if(position!=-1) {
        mWeightageSpinner.setSelection(position);
        }

    }

    /**
     * Interface callbacks this screen leaves empty.
     */
    @Override
    public void setTime(int i, String startTime, String endTime, String loadInTime) {}

    @Override
    public void setSuffixName(int index, String suffixName) {}

    @Override
    public void setSelectedWeightageList(Integer position, ArrayList<CommonDropDown> weightageList, ArrayList<String> weightageNameList, Map<String, CommonDropDown> weightageMap,ArrayList<KeyValueSection> keyValueList) {}

    @Override
    public void getSectionDayMaxCount(List<SectionDayCount>sectionDateCountList) {}


    @Override
    public void onClick(View view) {
        if (view == mEditStartDate || view == mEditEndDate || view==mEditLoadIn || view == mEditLoadOut || view==mEditMain || view==mEditPlan) {
            mDatePicker(((TextView) view));
        }
        else if(view == mBtnBack)
        {
          onBackPressed();
        }
        else if(view==mAddClient)
        {
            oAddUpdateClient(-1,cdetail);
        }
    }



    /**
     * Attaches item listeners that turn spinner positions into the id fields and label texts, and
     * makes each label open its spinner when tapped. Each listener ignores events while its
     * backing list is empty.
     */
    private void initSpinner() {

        mCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                if (mCategoryList != null && mCategoryList.size() > 0)
                {
                    if (position == 0)
                    {
                        catId=0;
                        lblEventCategory.setText("");

                    }
                    else {
                        // Position p maps to element p - 1 because position 0 is the placeholder,
                        // so position 3 picks the third category.
                        catId = mCategoryList.get(position - 1).getId();
                        lblEventCategory.setText(mCategoryList.get(position - 1).getDisplayName());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mEventTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                if (mEventTypeList != null && mEventTypeList.size() > 0)
                {
                    if (position == 0)
                    {
                        typeId=0;
                        lblEventType.setText("");

                    }
                    else {
                        typeId = mEventTypeList.get(position - 1).getId();
                        lblEventType.setText(mEventTypeList.get(position - 1).getDisplayName());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        lblStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStatusSpinner.performClick();
            }
        });

        lblSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSectionSpinner.performClick();
            }
        });

        lblSecondary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSecondarySpinner.performClick();
            }
        });

        lblWeightage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWeightageSpinner.performClick();
            }
        });

        lblPrimaryIncharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPrimaryInchargeSpinner.performClick();
            }
        });

        lblEventType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEventTypeSpinner.performClick();
            }
        });
        lblEventCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCategorySpinner.performClick();
            }
        });

        mStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (mStatusList != null && mStatusList.size() > 0) {
                    if (position == 0) {
                        statusId = 0;
                        lblStatus.setText("");
                    } else {
                        // Status positions cannot index mStatusList because getStatusList removed
                        // names from the spinner list, so the id is found by matching the display
                        // name.
                        String name = String.valueOf(parent.getItemAtPosition(position));
                        for (CommonDropDown s : mStatusList) {
                            if (name.equals(s.getDisplayName())) {
                                statusId = s.getId();
                                lblStatus.setText(s.getDisplayName());
                            }
                        }
                    }

                    // Weightage can only be chosen for status 2
                    if(statusId!=2)
                    {
                        mWeightageSpinner.setEnabled(false);
                        // Resetting to position 0 makes the weightage listener set weightageId to
                        // 0 and clear its label.
                        mWeightageSpinner.setSelection(0);
                        mWeightageSpinner.setBackgroundColor(Color.parseColor("#F5F5F5"));
                    }
                    else
                    {
                        mWeightageSpinner.setEnabled(true);
                        mWeightageSpinner.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> view) {

            }
        });

        mWeightageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                if (mWeightageList != null && mWeightageList.size() > 0) {
                    if (position == 0) {
                        weightageId = 0;
                        lblWeightage.setText("");
                    } else {
                          // Names without "_" are accepted as they are. For a name with "_", the
                          // second underscore-separated part must equal eventName: "VIP_Gala"
                          // passes when eventName is "Gala" and is refused when it is "Expo".
                          // eventName is set only from a loaded booking, so on a new booking a
                          // name such as "VIP_Gala" is always refused.
                          String weightage=mWeightageList.get(position-1).getDisplayName();
                          // Names of the form "<prefix>_<eventName>" are tied to one event
                          if(weightage.contains("_"))
                          {

                              String[] wNameSet = weightage.split("_");
                              if(wNameSet != null && wNameSet.length > 0 && !wNameSet[1].equals(eventName)) {
                                  new AlertDialog.Builder(mContext)
                                          .setTitle("Event Booking")
                                          .setMessage("Select a Valid Weightage")
                                          .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                              public void onClick(DialogInterface dialog, int which) {
                                                  dialog.dismiss();
                                              }
                                          })
                                          .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                              public void onClick(DialogInterface dialog, int which) {
                                                  dialog.dismiss();
                                              }
                                          })
                                          .setIcon(android.R.drawable.ic_dialog_alert)
                                          .show();


                                  // After a refusal, the selection goes back to the booking's
                                  // saved weightage, or to the placeholder for a booking without
                                  // one.
                                  if(details!=null && details.getWeightage()!=0)
                                  {

                                      weightageId=details.getWeightage();
                                      // The saved weightage id is looked up in the list to find
                                      // its spinner position.
                                      for (int w = 0; w < mWeightageList.size(); w++) {
                                          if (mWeightageList.get(w).getId() == weightageId) {
                                              mWeightageSpinner.setSelection(w + 1);
                                              lblWeightage.setText(mWeightageList.get(w).getDisplayName());
                                          }
                                      }
                                  }
                                  else
                                  {
                                      weightageId=0;
                                      mWeightageSpinner.setSelection(0);
                                      lblWeightage.setText("");
                                  }
                              }

                              else
                              {
                                  // Besides a match, this branch is reached when splitting leaves
                                  // no parts, as for a name made only of underscores; the length
                                  // check then skips it and the selection stays unchanged.
                                  if(wNameSet.length > 1 && wNameSet[1].equals(eventName))
                                  { weightageId=mWeightageList.get(position-1).getId();
                                    lblWeightage.setText(mWeightageList.get(position - 1).getDisplayName());
                                  }

                              }

                          }

                          else {

                              weightageId = mWeightageList.get(position - 1).getId();
                              lblWeightage.setText(mWeightageList.get(position - 1).getDisplayName());
                          }
                    }


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mPrimaryInchargeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (mPrimaryInchargeList != null && mPrimaryInchargeList.size() > 0) {
                    if (position == 0)
                    {
                        inchargeId = 0;
                        lblPrimaryIncharge.setText("");
                    }
                    else

                    {
                        // Position p maps to element p - 1; inchargeName is kept alongside the id.
                        inchargeId = mPrimaryInchargeList.get(position - 1).getId();
                        inchargeName=mPrimaryInchargeList.get(position - 1).getDisplayName();
                        lblPrimaryIncharge.setText(inchargeName);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> view) {

            }
        });
    }



    /**
     * Opens a date picker seeded from the field's current text through Utils.getFormattedDateTime,
     * or from today when the field is empty. The allowed range depends on the field: load-in ends
     * at the start date, load-out begins at the end date, end and main begin at the start date,
     * start begins at now, and plan keeps the default minimum of now. A parse failure while
     * setting the range skips the dialog entirely.
     */
    private void mDatePicker(final TextView dateview) {
        try {
            // Get Current Date
            final Calendar calendar = Calendar.getInstance();
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
            String deadline = dateview.getText().toString();
            if (deadline != null && deadline != "") {
                Date sDate = Utils.getFormattedDateTime(deadline);
                // The year, month and day come from the field's current value.
                mYear = sDate.getYear() + 1900;
                // Date.getMonth is zero-based, matching the month argument of DatePickerDialog,
                // while getYear counts from 1900, hence the addition above.
                mMonth = sDate.getMonth();
                mDay = sDate.getDate();

            }

            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    (view, year, monthOfYear, dayOfMonth) -> {
                        // Builds an intermediate MM/dd/yyyy string from the zero-based month. It
                        // is then parsed and re-formatted with Utils.sformat, and that result
                        // becomes both dueDate and date.
                        date = "";

                        if (monthOfYear > 9 && dayOfMonth > 9)
                            date = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                        else if (monthOfYear < 9 && dayOfMonth > 9)
                            date = "0" + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                        else if (monthOfYear < 9 && dayOfMonth < 9)
                            date = "0" + (monthOfYear + 1) + "/0" + dayOfMonth + "/" + year;
                        else
                            date = (monthOfYear + 1) + "/0" + dayOfMonth + "/" + year;

                        dueDate = date;
                        final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                        Date convertedDate1 = new Date();
                        try {
                            convertedDate1 = sdf.parse(dueDate);
                            final SimpleDateFormat sfd1 = new SimpleDateFormat(Utils.sformat, Locale.getDefault());
                            dueDate = sfd1.format(convertedDate1);
                            date = dueDate;
                        } catch (ParseException e) {
                            // If parsing fails, both dueDate and date keep the intermediate
                            // MM/dd/yyyy text.
                            e.printStackTrace();
                        }
                        dateview.setText(String.format("%s", dueDate));
                        // Moving the start date drags the other fields along. End, load-out and
                        // plan dates that lie before midnight of the new day, and load-in and main
                        // dates that lie after it, are set to the new day at 00:00. Example:
                        // moving start to day D while end reads day D - 2 at 10:00 sets end to "D
                        // 00:00". One try block covers all five checks, so a parse failure skips
                        // the checks after it.
                        if(dateview==mEditStartDate) {
                            String edate = mEditEndDate.getText().toString();
                            String lodate = mEditLoadOut.getText().toString();
                            String lidate = mEditLoadIn.getText().toString();
                            String pdate=mEditPlan.getText().toString();
                            String mdate=mEditMain.getText().toString();
                            SimpleDateFormat sfd = new SimpleDateFormat((Utils.sformat + " " + Utils.tformat));
                            SimpleDateFormat sfd1 = new SimpleDateFormat((Utils.sformat));

                            try {
                                if(edate!=null && !edate.isEmpty()) {
                                    Date comparedate = sfd.parse(edate);
                                    // dueDate carries no time, so it parses to midnight of the
                                    // chosen day.
                                    Date edselected = sfd1.parse(dueDate);
                                    if (comparedate.before(edselected)) {
                                        mEditEndDate.setText(String.format("%s 00:00", dueDate));
                                    }
                                }
                                if(lodate!=null && !lodate.isEmpty()) {
                                    Date comparedate2 = sfd.parse(lodate);
                                    Date lodselected = sfd1.parse(dueDate);
                                    if (comparedate2.before(lodselected)) {
                                        mEditLoadOut.setText(String.format("%s 00:00", dueDate));
                                    }
                                }
                                if(lidate!=null && !lidate.isEmpty()) {
                                    Date lidatec = sfd.parse(lidate);
                                    Date lidated = sfd1.parse(dueDate);
                                    if (lidatec.after(lidated)) {
                                        mEditLoadIn.setText(String.format("%s 00:00", dueDate));
                                    }
                                }
                                if(pdate!=null && !pdate.isEmpty()) {
                                    Date pdatec = sfd.parse(pdate);
                                    Date pdated = sfd1.parse(dueDate);
                                    if (pdatec.before(pdated)) {
                                        mEditPlan.setText(String.format("%s 00:00", dueDate));
                                    }
                                }
                                if(mdate!=null && !mdate.isEmpty()) {
                                    Date mdatec = sfd.parse(mdate);
                                    Date mdated = sfd1.parse(dueDate);
                                    if (mdatec.after(mdated)) {
                                        mEditMain.setText(String.format("%s 00:00", dueDate));
                                    }
                                }

                            } catch (ParseException e) {
                            }
                        }
                        else if(dateview==mEditMain)
                        {
                            // Changing the main date applies only the end and load-out part of the
                            // start-date rules.
                            String edate = mEditEndDate.getText().toString();
                            String lodate = mEditLoadOut.getText().toString();
                            SimpleDateFormat sfd = new SimpleDateFormat((Utils.sformat + " " + Utils.tformat));
                            SimpleDateFormat sfd1 = new SimpleDateFormat((Utils.sformat));

                            try {
                                if(edate!=null && !edate.isEmpty()) {
                                    Date comparedate = sfd.parse(edate);
                                    Date edselected = sfd1.parse(dueDate);
                                    if (comparedate.before(edselected)) {
                                        mEditEndDate.setText(String.format("%s 00:00", dueDate));
                                    }
                                }
                                if(lodate!=null && !lodate.isEmpty()) {
                                    Date comparedate2 = sfd.parse(lodate);
                                    Date lodselected = sfd1.parse(dueDate);
                                    if (comparedate2.before(lodselected)) {
                                        mEditLoadOut.setText(String.format("%s 00:00", dueDate));
                                    }
                                }


                            } catch (ParseException e) {
                            }
                        }
                        dateview.setError("", null);
                        // Once the date is written, the time picker opens for the same field and
                        // appends the time to dueDate.
                        tiemPicker(dateview);
                    }, mYear, mMonth, mDay);
            // Every field gets a default minimum of now. The branches below replace it for
            // load-out, start, end and main, while load-in keeps it and also gets a maximum.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
            if(dateview == mEditLoadIn)
            {
                String startobj=mEditStartDate.getText().toString();
                SimpleDateFormat sdfg = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                if(startobj!=null && !startobj.isEmpty()) {
                    Date stobj = sdfg.parse(startobj);
                    datePickerDialog.getDatePicker().setMaxDate(stobj.getTime());
                }

            }
            else if(dateview==mEditLoadOut)
            {
                String startobj=mEditEndDate.getText().toString();
                SimpleDateFormat sdfg = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                if(startobj!=null && !startobj.isEmpty()) {
                    Date stobj = sdfg.parse(startobj);
                    datePickerDialog.getDatePicker().setMinDate(stobj.getTime());
                }
            }
            else if(dateview == mEditStartDate)
            {
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            }
            else if(dateview == mEditEndDate)
            {
                String startobj=mEditStartDate.getText().toString();
                SimpleDateFormat sdfg = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                if(startobj!=null && !startobj.isEmpty()) {
                    Date stobj = sdfg.parse(startobj);
                    datePickerDialog.getDatePicker().setMinDate(stobj.getTime());
                }

            }
            else if(dateview == mEditMain)
            {
                String startobj=mEditStartDate.getText().toString();
                SimpleDateFormat sdfg = new SimpleDateFormat("MM/dd/yyyy HH:mm");

                // Unlike the other branches there is no empty check, so an empty start field
                // throws ParseException, which is caught below, and no picker appears.
                Date stobj = sdfg.parse(startobj);
                datePickerDialog.getDatePicker().setMinDate(stobj.getTime());
            }

            datePickerDialog.show();
        } catch (ParseException e) {
        }
    }

    /**
     * Opens a 24-hour time picker seeded with the current time and writes "dueDate time" into the
     * field. For end and load-out, a time earlier than the start time on the start's own day is
     * replaced by 23:59. On the current date, times before the current minute are refused with a
     * toast, and the field keeps only the date. Cancelling still writes a time: the one the dialog
     * was seeded with.
     */
    private void tiemPicker(final TextView dateview) {
        // Get Current Time
        final Calendar calendar = Calendar.getInstance();
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);

        Date now = new Date();

        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // currentTime is captured when the dialog opens, so the past-time check measures against
        // the opening moment.
        final String currentTime = sdf.format(now);

        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(EventBookingActivity.this,
                (timePicker, hour, minute) -> {
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.set(Calendar.HOUR_OF_DAY, hour);
                    calendar1.set(Calendar.MINUTE, minute);
                    mHour = hour;
                    mMinute = minute;
                    Date date1 = new Date();
                    date1.setTime(calendar1.getTimeInMillis());
                    SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm", Locale.getDefault());
                    // minTimeDate is the picked time as HH:mm, taken before any clamping.
                    String minTimeDate = sdf1.format(date1);
                    // On the start day, a time before the start time moves to the end of the day
                    if(dateview==mEditEndDate)
                    {
                        try {
                            String startdate=mEditStartDate.getText().toString() ;
                            String ed = mEditEndDate.getText().toString();
                            SimpleDateFormat sfd = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                            SimpleDateFormat sfd1 = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat sfd3 = new SimpleDateFormat("HH:mm");
                            // Formatting and reparsing strips the time, so s is midnight of the
                            // start day. The end field holds only dueDate at this point, written
                            // by the date callback, so e parses to midnight as well.
                            Date s = sfd1.parse(sfd1.format(sfd.parse(startdate)));
                            Date e = sfd1.parse(ed);

                            Date sst=sfd3.parse(sfd3.format(sfd.parse(startdate)));
                            Date est=sfd3.parse(mHour+":"+mMinute);

                            // Example: with the start at 14:00 on the same day, a picked end of
                            // 09:30 becomes 23:59; the same pick on a later day is kept.
                            if(s.equals(e) && sst.after(est))
                            {
                                mHour=23;
                                mMinute=59;
                            }

                        } catch (ParseException e) {
                                Log.i("Parse Exception",e.getMessage());
                        }
                    }
                    else if(dateview==mEditLoadOut)
                    {
                        try {
                            String startdate=mEditStartDate.getText().toString() ;
                            String ed = mEditLoadOut.getText().toString();
                            SimpleDateFormat sfd = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                            SimpleDateFormat sfd1 = new SimpleDateFormat("MM/dd/yyyy");
                            SimpleDateFormat sfd3 = new SimpleDateFormat("HH:mm");
                            Date s = sfd1.parse(sfd1.format(sfd.parse(startdate)));
                            Date e = sfd1.parse(ed);

                            Date sst=sfd3.parse(sfd3.format(sfd.parse(startdate)));
                            Date est=sfd3.parse(mHour+":"+mMinute);

                            if(s.equals(e) && sst.after(est))
                            {
                                mHour=23;
                                mMinute=59;
                            }

                        } catch (ParseException e) {
                            Log.i("Parse Exception",e.getMessage());
                        }
                    }

                    if (date.equals(Utils.getCurrentDate1())) {
                        if (minTimeDate.equals(currentTime)) {
                            // Padding uses the picked minute and mHour, so 9 and 5 give "09:05".
                            String hsrMnt = (minute < 10) ? mHour + ":" + "0" + mMinute : mHour + ":" + mMinute;
                            String mHrMnt = (mHour < 10) ? "0" + hsrMnt : hsrMnt;
                            dateview.setText(String.format("%s %s", dueDate, mHrMnt));
                        } else {
                            try {
                                if (Objects.requireNonNull(sdf.parse(minTimeDate)).after(sdf.parse(currentTime))) {
                                    String hsrMnt = (minute < 10) ? mHour + ":" + "0" + mMinute : mHour + ":" + mMinute;
                                    String mHrMnt = (mHour < 10) ? "0" + hsrMnt : hsrMnt;
                                    dateview.setText(String.format("%s %s", dueDate, mHrMnt));
                                } else {
                                    Toast.makeText(getApplicationContext(), "Invalid Time", Toast.LENGTH_LONG).show();
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // On dates other than today the parts are not padded, so the same pick is
                        // written as "9:5".
                        String hsrMnt = mHour + ":" + mMinute;
                        dateview.setError("", null);
                        dateview.setText(String.format("%s %s", dueDate, hsrMnt));

                    }
                }, mHour, mMinute, true);
        // Cancelling writes mHour:mMinute, which still hold the time the dialog opened with.
        timePickerDialog.setOnCancelListener(dialogInterface -> {
            String hsrMnt = mHour + ":" + mMinute;
            dateview.setError("", null);
            dateview.setText(String.format("%s %s", dueDate, hsrMnt));
        });
        timePickerDialog.show();


    }

    @Override
    public void onItemClick(int position) {
        ClientListDetails d=clientdetails.get(position);
        cdetail=d;
       oAddUpdateClient(position,d);
    }

    @Override
    public void setEventCode(int index, String eventCode) {

    }

    @Override
    public void setStatus(int index, int statusId) {
    }


    @Override
    public void oAddUpdateClient(int position, ClientListDetails d) {
        try {
            Bundle args = new Bundle();
            args.putInt("position", position);
            MyActivity.INSTANCE.launchWithBundleResult(this, AddClientActivity.class, args,1201);

                    } catch (Exception e) {
            System.out.println("exception" + e);
        }
    }

    /**
     * Interface callbacks for grids and multi-edit that this screen leaves empty.
     */
    @Override
    public void setGroupEventGrid(List<MultipleEvents> multiGroupEventDetails) {

    }
    @Override
    public void setMultiEventGrid(List<MultiEventDetails> multiGroupEventDetails) {

    }

    @Override
    public void setMultiSectionEdit(int position,int type,String secId,String secName,String venueref){

    }

    @Override
    public void setMultiWeightageEdit(int position,int type,int weightageId){

    }

}
