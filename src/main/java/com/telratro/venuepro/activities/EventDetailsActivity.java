/*
 * Shows one employee's attendance for an event: role, agency, approved and actual hours, vendor
 * and stadium check-in and check-out times, and a list of check-in entries. processBundle reads
 * the numeric record ID. initObjects binds the views and asks StadiumCheckinService for the
 * record, passing this activity as the IStadiumCheckIn listener. stewardDetails later fills every
 * field from the returned StadiumCheckIn. Until that reply arrives, the event name and date come
 * from MyPreference. attendanceLogList is shared with EventCheckInDetailsAdapter, so
 * stewardDetails edits the list in place and then notifies the adapter.
 */
package com.telratro.venuepro.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.EventCheckInDetailsAdapter;
import com.telratro.venuepro.api.StadiumCheckinService;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.AttendanceLog;
import com.telratro.venuepro.model.apiDataModel.StadiumCheckIn;
import com.telratro.venuepro.presenter.IStadiumCheckIn;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class EventDetailsActivity extends BaseActivity implements IStadiumCheckIn, View.OnClickListener{

    public Context mContext;
    TextView eventRoleName_textView, approvalHour_textview, vendorCheckIn_textView, stadiumCheckIn_textView, stadiumCheckOut_textView;



    TextView eventName_textView;
    TextView eventDate_textView;
    TextView vendor_textView;
    TextView actualHours_textView;
    private Button btn_goToEvent;
    private ImageView mImageBack;

    private TextView mTxetEventName, mTextEventDate, mTextEventrolePostion, mTextVendor, mTextApprovedHours, mTextActualHours, mTextStadiumCheckin, mTextStadiumCheckout, mTextVendorCheckin;
    private MyPreference myPreference;
    private AVLoadingIndicatorView mProgressBar;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private EventCheckInDetailsAdapter myAdapter;
    /**
     * Passed by reference to the adapter; it is cleared and refilled rather than replaced, so the
     * adapter always sees the same list.
     */
    private ArrayList<AttendanceLog> attendanceLogList;
    private ConstraintLayout layout_assembly_checkin_constrain;
    StadiumCheckIn stadiumCheckIn;
    private TextView mTextMsgNoCheckins;
    protected StadiumCheckinService stadiumCheckinService;


    /**
     * Stays 0 when the intent has no extras, and that 0 is then sent with the record request.
     */
    private int eventDetaislId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.event_details_activity);
        // Any exception during setup, such as a non-numeric eventdetailsid, is logged, and the
        // setup steps after it are skipped.
        try {
            processBundle();
            initObjects();
            initRecycelerview();
            initCallbacks();

        } catch (Exception ex) {
            Log.e("Error", "onCreate: ", ex);
        }
    }

    private void processBundle() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The ID arrives as a string extra. Integer.parseInt throws NumberFormatException on
            // null or non-numeric text, which the try block in onCreate catches.
            eventDetaislId = Integer.parseInt(bundle.getString("eventdetailsid"));
        }
    }

    private void initObjects() {
        mContext = this;
        myPreference = new MyPreference(mContext);

        attendanceLogList = new ArrayList<>();

        eventName_textView = findViewById(R.id.eventName_textView);
        eventDate_textView = findViewById(R.id.eventDate_textView);
        eventRoleName_textView = findViewById(R.id.eventRoleName_textView);
        vendor_textView = findViewById(R.id.vendorName_textView);

        vendorCheckIn_textView = findViewById(R.id.vendorCheckInName_textView);
        stadiumCheckIn_textView = findViewById(R.id.stadiumCheckInName_textView);
        stadiumCheckOut_textView = findViewById(R.id.stadiumCheckOutName_textView);

        approvalHour_textview = findViewById(R.id.approvedHoursName_textView);
        actualHours_textView = findViewById(R.id.actualHoursName_textView);
        mImageBack = findViewById(R.id.imageBack_imageView);
        btn_goToEvent = findViewById(R.id.goToEvent_Button);
        mProgressBar = findViewById(R.id.progressBar);
        mRecyclerView = findViewById(R.id.recyclerView);
        stadiumCheckinService = new StadiumCheckinService(mContext);
        stadiumCheckinService.fetchStewardDetailByEmployeeId(this,eventDetaislId,mProgressBar);

        mTextMsgNoCheckins = findViewById(R.id.txt_msg_no_checkins);
        layout_assembly_checkin_constrain = findViewById(R.id.layout_assembly_checkin_const);

        // Placeholders from stored preferences, overwritten by stewardDetails once the record
        // arrives.
        eventName_textView.setText(myPreference.getEventname());
        eventDate_textView.setText(Utils.getCommonEventDate(myPreference.getEventDate()));

        mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        myAdapter = new EventCheckInDetailsAdapter(mContext, attendanceLogList);
    }

    private void initRecycelerview() {
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(myAdapter);
    }

    private void initCallbacks() {
        mImageBack.setOnClickListener(this);
        btn_goToEvent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mImageBack) {
            System.out.println("hello");
            // Closes this screen and returns to the one that launched it.
            finish();
        }
        if (v == btn_goToEvent) {
            onClickGotoEvent();
        }
    }

    private void onClickGotoEvent() {
        Bundle bundle = new Bundle();
        // Opens HomeMenusActivity in history mode, with the "peap" extra set to the string "no".
        bundle.putString("peap","no");
        bundle.putBoolean("isHistory",true);
        Activity.launchWithBundle(mContext, HomeMenusActivity.class,bundle);
    }



    @Override
    public void stewardDetails(StadiumCheckIn stadiumCheckIn) {
        // A null reply leaves the screen as it is.
        if(stadiumCheckIn!=null) {
            this.stadiumCheckIn=stadiumCheckIn;
            // Clearing first keeps entries from an earlier reply from showing twice.
            attendanceLogList.clear();
            eventName_textView.setText(stadiumCheckIn.getEventName());
            eventDate_textView.setText(Utils.getCommonEventDate(stadiumCheckIn.getEventStartDate()));
            eventRoleName_textView.setText(Utils.getValueOrDefault(stadiumCheckIn.getEventRole(), "-"));
            vendor_textView.setText(Utils.getValueOrDefault(stadiumCheckIn.getVendorName(), "-"));
            approvalHour_textview.setText(Utils.getValueOrDefault(stadiumCheckIn.getApprovedHours(), "-"));
            actualHours_textView.setText(Utils.getValueOrDefault(stadiumCheckIn.getActualDutyHours(), "-"));
            // A time that is null or equals 0001-01-01T00:00:00 is treated as not recorded and
            // shown as a dash; otherwise Utils.getCheckinTimes formats it. The same test guards
            // the stadium check-in, stadium check-out and assembly-point times.
            if(stadiumCheckIn.getVendorCheckedInTime()!=null && !stadiumCheckIn.getVendorCheckedInTime().equals("0001-01-01T00:00:00")){
                vendorCheckIn_textView.setText(Utils.getCheckinTimes(stadiumCheckIn.getVendorCheckedInTime()));
            }else{
                vendorCheckIn_textView.setText("-");
            }
            if(stadiumCheckIn.getStadiumCheckedInTime()!=null && !stadiumCheckIn.getStadiumCheckedInTime().equals("0001-01-01T00:00:00")) {
                stadiumCheckIn_textView.setText(Utils.getCheckinTimes(stadiumCheckIn.getStadiumCheckedInTime()));
            }else{
                stadiumCheckIn_textView.setText("-");
            }
            if(stadiumCheckIn.getStadiumCheckedOutTime()!=null && !stadiumCheckIn.getStadiumCheckedOutTime().equals("0001-01-01T00:00:00")){
                stadiumCheckOut_textView.setText(Utils.getCheckinTimes(stadiumCheckIn.getStadiumCheckedOutTime()));
            }else{
                stadiumCheckOut_textView.setText("-");
            }
            // Check-in entries from the record come first in the list.
            if(stadiumCheckIn.getCheckInDetails()!=null && stadiumCheckIn.getCheckInDetails().size()>0) {
                attendanceLogList.addAll(stadiumCheckIn.getCheckInDetails());
            }
            // The assembly-point times become one extra entry, appended after the record's
            // entries. It is added only when a check-in time exists, and a missing check-out is
            // stored as "-". For example, two record entries plus an assembly check-in give three
            // rows.
            if(stadiumCheckIn.getAssemblyPointCheckedInTime()!=null && !stadiumCheckIn.getAssemblyPointCheckedInTime().equals("0001-01-01T00:00:00")) {
                AttendanceLog attendanceLog=new AttendanceLog();
                attendanceLog.setAssemblyIn(stadiumCheckIn.getAssemblyPointCheckedInTime());
                if(stadiumCheckIn.getAssemblyPointCheckedOutTime()!=null && !stadiumCheckIn.getAssemblyPointCheckedOutTime().equals("0001-01-01T00:00:00")){
                    attendanceLog.setAssemblyOut(stadiumCheckIn.getAssemblyPointCheckedOutTime());
                }else{
                    attendanceLog.setAssemblyOut("-");
                }
                attendanceLogList.add(attendanceLog);
            }
            // The no-check-ins message and the list with its header layout are always shown in
            // opposite states, depending on whether any entry was collected.
            if (attendanceLogList.size() > 0) {
                mTextMsgNoCheckins.setVisibility(View.GONE);
                layout_assembly_checkin_constrain.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mTextMsgNoCheckins.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                layout_assembly_checkin_constrain.setVisibility(View.GONE);
            }
            // Needed because the list was changed in place after the adapter was created.
            myAdapter.notifyDataSetChanged();
        }
    }

    private void calculateActualHours() {
        long totalDiff = 0;

        for (AttendanceLog log : attendanceLogList) {
            totalDiff += Utils.getDateDifference(log.getAssemblyIn(), log.getAssemblyOut());
        }

        int diffHours = (int) (totalDiff / (60 * 60 * 1000));
        int diffMinutes = (int) (totalDiff / (60 * 1000));

        mTextActualHours.setText(String.format("%02d:%02d", diffHours, diffMinutes));
    }


}
