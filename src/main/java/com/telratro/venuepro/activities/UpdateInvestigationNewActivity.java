/*
 * Shows one incident received through intent extras and lets the user change its status, action,
 * severity level, person-ability tags, assigned teams and photo, then posts the whole record back
 * as one multipart form. Start-up reads the extras, starts the status, history, team-member and
 * selected-team requests, fills the views and wires the listeners. The service callbacks write
 * into shared lists that the spinners, the history list and the form builder read later. Team
 * choices come back from AssignTeamActivity through onActivityResult and replace userMappingList,
 * mTeamIds and mTeamMemberIds, which processUpdateInvestigation turns into comma-joined id fields
 * and indexed user-mapping parts. After queuing the upload it pushes a SignalR notification to the
 * chosen members, and a 200 response returns the user to the investigation list.
 */
package com.telratro.venuepro.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.InvestigationHistoryAdapter;
import com.telratro.venuepro.api.ApiClient;
import com.telratro.venuepro.api.ApiService;
import com.telratro.venuepro.api.AssignTeamServices;
import com.telratro.venuepro.api.FailureHandler;
import com.telratro.venuepro.api.IncidentService;
import com.telratro.venuepro.api.InvestigationService;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.AddTeamMember;
import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.Incidents;
import com.telratro.venuepro.model.apiDataModel.IncidentsHistory;
import com.telratro.venuepro.model.apiDataModel.KeyValueTeamUser;
import com.telratro.venuepro.model.apiDataModel.UserMapping;
import com.telratro.venuepro.model.appDataModel.AssignTeamValue;
import com.telratro.venuepro.model.appDataModel.SelectedTeamValue;
import com.telratro.venuepro.presenter.IIncidentStatus;
import com.telratro.venuepro.presenter.IIncidentTeamMembers;
import com.telratro.venuepro.presenter.IIncidents;
import com.telratro.venuepro.presenter.IUserMappingList;
import com.telratro.venuepro.signalr.PersonlizedNotificationSignalR;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.Permissions;
import com.telratro.venuepro.utils.ToastBuilder;
import com.telratro.venuepro.utils.Utils;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The implemented interfaces let the service objects call back into this activity with dropdown
 * lists, history rows, team members and member mappings. One activity-level click listener serves
 * every tag, section header and button, and the seek bar reports the severity level.
 */
public class UpdateInvestigationNewActivity extends BaseActivity implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener, IIncidentStatus, IIncidents, IUserMappingList, IIncidentTeamMembers, AddTeamMember {

    /**
     * mEmpLoc is hidden as soon as it is bound, so the location icon never shows on this screen.
     */
    private ImageView mImageback, mEmpLoc;
    private View mViewStatus;
    private TextView mTextIncidentName, mTextAge, mTextGender, mTextCreatedddate,
            mTextZoneName, mTextFloorName, mTextSeatNumber, mTextIncidentStatus, mTextName,
            mTextModifyDate;
    /**
     * Prefilled with the steward comments from the extras; its trimmed text is what gets uploaded,
     * so an edit here replaces the stored comment.
     */
    private EditText editcomments;
    /**
     * The convert button is bound only so it can be hidden; nothing on this screen shows it again.
     */
    private Button mBtnUpdate, mCovertButton;
    private SeekBar simpleSeekBar;
    private LinearLayout mMedicalLayout, mNonMedicalLyout, mLayoutMedicalImg, mLayoutNonMedicalImg;
    private ImageView mImage1, mImage2, mImage3, mImage4, mImage5, mImage6,
            mImageNon1, mImageNon2, mImageNon3, mImageNon4, mImageNon5, mImageNon6;
    private LinearLayout btnMobile, btnSpeak, btnBreath, btnInjury, btnBleed, btnCriminal,
            btnAggression, btnFire, btnBroken, btnMaintain, btnElectrical, btnMisc;
    private TextView txtMobile, txtSpeak, txtBreath, txtInjury, txtBleed, txtCriminal, txtAggression,
            txtPersonError, txtFire, txtBroken, txtMaintain, txtElectrical, txtMisc, mTextUpload, mTextAssignTeam,
            mTextTeamAssignedNames, mTextIncidentTitle;
    private TextView txtBasicDetails, txtOtherdetails;
    private LinearLayout llOtherdetails, llBasicDetails;
    /**
     * Each flag mirrors whether its tag is highlighted. inisetText sets a flag to true for every
     * code found in imagestatus, and onClick flips one flag before calling the matching Change
     * method, which repaints the tag and updates updatePersonAbility.
     */
    private boolean IsMobileSelected, IsSpeakingSelected, IsBreathingSelected, IsInjurySelected, IsBleedSelected, IsCriminalSelected,
            IsAggressionSelected, IsFireSelected, IsBrokenSelected, IsMaintainSelected, IsElectricSelected, IsMiscSelected;
    /**
     * Codes of the selected person-ability tags, "1" to "6" for medical and "7" to "12" for other
     * incidents, kept in selection order. On upload the list is flattened to a string such as
     * "1,4". A code appears twice if imagestatus repeats it, and one toggle-off then removes only
     * one copy.
     */
    private ArrayList<String> updatePersonAbility = new ArrayList<>();
    private TextInputEditText txtStatus, txtAction;
    private ImageView mImagePhoto;
    private Context mContext;
    /**
     * Severity level sent as incidentLevel: seek bar progress 0, 1 and 2 become 1, 2 and 3. It
     * starts at 1, which matches progress 0 when the seek bar never reports a change.
     */
    private int progressChangedValue = 1;
    private Dialog dialog;
    private TextInputLayout lblStatus, lblAction;
    private Spinner mSpinnerStatus, mSpinnerAction;
    private String gender, mImagePath;
    private TextView mTextImageFileDisplay;
    /**
     * Each map holds a status display text under "Name" and its id string under "valueField". The
     * status spinner listener scans it to turn the chosen text into UpdatePosition.
     */
    private ArrayList<HashMap<String, String>> mUpdatestatusList = new ArrayList<>();
    /**
     * Actions for the current status, each with a display name and an int id; the action spinner
     * listener matches the chosen text against getDisplayName to set actionTaken.
     */
    private ArrayList<CommonDropDown> mUpdateActionList = new ArrayList<>();
    private ArrayList<CommonDropDown> mUpdateTeamList = new ArrayList<>();
    /**
     * UpdateStatus starts as the incident's current status from the extras and then follows the
     * status spinner; UpdatePosition is the matching id string. UpdatePosition stays null until
     * the status spinner first fires, and in that case the numeric status part is sent empty.
     */
    private String UpdateStatus, UpdatePosition;
    private ArrayList<IncidentsHistory> mInvestigationHistoryList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private TextView mLayoutHeaderHistory;
    private LinearLayout mLayoutChildHistory;
    private InvestigationHistoryAdapter mAdapter;
    private InvestigationService investigationService;
    /**
     * Separate service instances issue the status list, the action list and the history request;
     * the status and action calls are given the spinner they fill.
     */
    private InvestigationService mInvestigationservices, mInvestigationservices1, mInvestigationservices2, mInvestigationservices3;
    private IncidentService mIncidentservices;
    private double CreateLat, Createlong;
    /**
     * statusValue and actionValue are one-shot counters: the first selection event of each spinner
     * is used to jump to the incident's stored value, and once a counter is above 0 the later
     * events are taken as the user's own choice.
     */
    private int statusValue = 0, actionValue = 0, teamValue = 0;
    private AssignTeamServices mAssignTeamServices;
    /**
     * Comma-separated team ids from the extras. It is sent unchanged as the template team field
     * and stands in for the chosen team ids when the user picked none.
     */
    private String masterTeamTemplateIds;
    /**
     * Comma-separated member ids from the extras, used for the member-id field and for the
     * notification list when no member was picked on this screen.
     */
    private String mMasterTeamMembersIds;
    private String imageurl, teamMemberNames;
    /**
     * Current team and member selection, passed to AssignTeamActivity so it can preselect them.
     * The server callbacks fill it at start-up and onActivityResult replaces both lists after a
     * pick.
     */
    private SelectedTeamValue selectedTeamValue = new SelectedTeamValue(new ArrayList<>(), new ArrayList<>());
    private MyPreference myPreference;

    /**
     * 0 while the history section is collapsed and 1 while it is expanded; each header tap moves
     * it between the two values.
     */
    int historyvisible = 0;
    /**
     * Teams returned by AssignTeamActivity, reduced to one entry per team id in onActivityResult.
     */
    ArrayList<AssignTeamValue> TeamIdData = new ArrayList<>();
    /**
     * mTeamIds holds team ids as strings and mTeamMemberIds holds member ids as strings. Both are
     * cleared on each team pick and read by processUpdateInvestigation and by the notification
     * step.
     */
    private List<String> mTeamIds = new ArrayList<>();
    private List<String> mTeamMemberIds = new ArrayList<>();
    private AVLoadingIndicatorView mProgressBar;

    /**
     * These values are copied from the intent extras in processBundle; most are echoed back
     * unchanged into the update form, so the server receives the incident as it arrived except for
     * the fields edited here.
     */
    private String title, age, createddate, zonename, floorname, seatnumber, ticketnumber, createdby, stwardcomments, personname, modifydate, strtype,
            departmentname, photoFileName, strPersonType, incidentstatus, imagestatus, incidentname, time;
    private int incidentlevel, masterincidenttype, zoneid, eventid, eventdetailid, departmenyid, status,
            personType, actionTaken, teamAllocated, id, incidentUserType, employeeId, organizationId, type;
    /**
     * strActionTaken starts as the incident's action text and is passed to the action request,
     * then follows the action spinner. strTeamAllocated is shown under the team label and is
     * refreshed after each team pick.
     */
    private String strActionTaken, strTeamAllocated;
    private boolean strPersisEquipmentonType;
    private String applicationUserIDCreatedBy;
    private File file;

    /**
     * One request part per form field. Each press of update rebuilds every one of them from the
     * current state, so the values are never reused from an earlier attempt.
     */
    RequestBody zoneValueBody, ageBody, titleBody, timeBody, typeBody, strTypeBody, incidentNmeBody, incidentTypeBody, ticketNumer, seatNUmber, stewardCommandBody, statusBody,
            incidentLevelBody, eventIdBody, eventDetailsIdBody, departmentIdBody, departmentNameBody,
            genderBody, personabilityBody, personTypeBody, strPersonTypeBody, floorNameBody, strCreatedByBody, strActionTakenBody,
            actionTakenBody, strTeamAllocatedBody, teamAllocatedBody, strStatusBody, incidentUserTypeBody, isEquipmentBody,
            applicationUserRequestBody, empolyeeIdBody, idBody, createdByBody, createdOnBody, modifiedOnBody, organisationIdBody, latBody, lngBody, teamidBody, teamidsBody,
            fileNameBody, photoOrginalFileName, teamMembersIdBody, imageUrlBody, requestFile1, zoneIdBody;

    MultipartBody.Part body1;

    /**
     * The order of the calls matters. initObjects binds the views and reads the extras before it
     * starts the requests that need id and eventdetailid. initCallbacks attaches the seek bar
     * listener before inisetText moves the seek bar, so the stored level reaches
     * progressChangedValue.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_new_incident);
        // Binds every view, creates the services and fires the status, history and team requests;
        // the views must be bound before any of the later steps touch them.
        initObjects();
        // Reads the same extras a second time; the values are identical to those initObjects
        // already loaded.
        processBundle();
        initCallbacks();
        // Needs incidentstatus, modifydate, gender and strtype to be non-null, because each is
        // compared with equals or equalsIgnoreCase without a null check.
        inisetText();
        initSpinnerValues();
        initRecyclerView();
    }

    /**
     * Attaches the history adapter. The adapter holds mInvestigationHistoryList itself, so
     * incidentHistory must refill that same list in place rather than replace it.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(true);
        // Fixed size tells the RecyclerView that item changes do not resize the list view itself,
        // so updates skip a full relayout of the parent.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Copies the incident data into the read-only header views and restores the saved tag
     * selection. The title row is shown only when a non-empty title was passed, and the tags
     * follow the medical or non-medical set picked by strtype.
     */
    private void inisetText() {
        mTextIncidentName.setText(incidentname);
        if(title != null && !title.isEmpty()) {
            mTextIncidentTitle.setText(title);
            mTextIncidentTitle.setVisibility(View.VISIBLE);
        } else {
            mTextIncidentTitle.setVisibility(View.GONE);
        }
        // Appends the unit directly, so age "34" shows as "34Yrs"; a null age is formatted as the
        // text "nullYrs".
        mTextAge.setText(String.format("%sYrs", age));

        mTextCreatedddate.setText(Utils.getTimeNew(createddate));
        mTextZoneName.setText(zonename);
        mTextFloorName.setText(floorname);
        // processBundle turns a missing seat number into "", so that case shows "Seat No " with
        // nothing after it.
        mTextSeatNumber.setText(String.format("Seat No %s", seatnumber));

            // A new rectangle drawable is built for the status badge; setCornerRadii takes x,y
            // pairs for top-left, top-right, bottom-right and bottom-left, so
            // {0,0,20,20,0,0,20,20} rounds only the top-right and bottom-left corners by 20
            // pixels.
            GradientDrawable gdDefault = new GradientDrawable();
            gdDefault.setShape(GradientDrawable.RECTANGLE);
           gdDefault.setCornerRadii(new float[]{0, 0,20, 20, 0, 0,20,20});

            // The badge color follows the status text case-insensitively, so "in progress" matches
            // "In Progress". A status other than these four keeps the view's existing background,
            // but its text is still shown.
            if (incidentstatus.equalsIgnoreCase("New")) {
                gdDefault.setColor(ContextCompat.getColor(mContext, R.color.incident_status_new));
                mTextIncidentStatus.setBackground(gdDefault);
            } else if (incidentstatus.equalsIgnoreCase("In Progress")) {
                gdDefault.setColor(ContextCompat.getColor(mContext, R.color.incident_status_inprogress));
                mTextIncidentStatus.setBackground(gdDefault);
            } else if (incidentstatus.equalsIgnoreCase("Closed")) {
                gdDefault.setColor(ContextCompat.getColor(mContext, R.color.incident_status_complete));
                mTextIncidentStatus.setBackground(gdDefault);
            } else if (incidentstatus.equalsIgnoreCase("Escalated")) {
                gdDefault.setColor(ContextCompat.getColor(mContext, R.color.incident_status_escalted));
                mTextIncidentStatus.setBackground(gdDefault);
            }

            mTextIncidentStatus.setText(incidentstatus);


        mTextTeamAssignedNames.setText(strTeamAllocated);
        mTextName.setText(personname);
        // The value "0001-01-01T00:00:00" is treated as never modified, so the created date is
        // shown instead. The update form sends the same value when a date is missing.
        if(modifydate.equalsIgnoreCase("0001-01-01T00:00:00"))
            mTextModifyDate.setText(Utils.getTimeNew(createddate));
        else
            mTextModifyDate.setText(Utils.getTimeNew(modifydate));
        editcomments.setText(stwardcomments);
        // Gender arrives as a code string: "1" Male, "2" Female, "3" Non-Binary, "4" Prefer Not To
        // Say; any other code shows an empty label.
        if (gender.equals("1")){
            mTextGender.setText("Male");
        } else if (gender.equals("2")){
            mTextGender.setText("Female");
        } else if(gender.equals("3")){
            mTextGender.setText("Non-Binary");
        } else if(gender.equals("4")){
            mTextGender.setText("Prefer Not To Say");
        } else {
            mTextGender.setText("");
        }
        // Levels 1, 2 and 3 paint the side bar low, medium and high; any other level leaves the
        // bar's color untouched.
        if (incidentlevel == 1)
            mViewStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.low));
        else if (incidentlevel == 2)
            mViewStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.medium));
        else if (incidentlevel == 3)
            mViewStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.high));

        // Seek bar positions are zero-based while levels start at 1. For level 3 this sets
        // progress 2, onProgressChanged maps 2 back to 3, and progressChangedValue then holds the
        // stored level until the user moves the bar.
        simpleSeekBar.setProgress(incidentlevel - 1);
        // Only the exact text "Medical" shows the medical tag set; every other value, including a
        // different case, shows the non-medical set.
        if (strtype.equals("Medical")) {
            mMedicalLayout.setVisibility(View.VISIBLE);
            mNonMedicalLyout.setVisibility(View.GONE);
            mLayoutMedicalImg.setVisibility(View.VISIBLE);
            mLayoutNonMedicalImg.setVisibility(View.GONE);
            // imagestatus is a comma list of tag codes, for example "1,4", which selects mobile
            // and injury. Codes that belong to the other tag set or that no case matches are
            // skipped, so a medical incident ignores "7" to "12".
            if (imagestatus!= null) {
                for (String myStr : imagestatus.split(",")) {

                    // Each case sets the flag, records the code and paints the tag as selected, so
                    // the later toggles start from the saved state instead of from empty.
                    switch (myStr) {
                        case "1":
                            IsMobileSelected = true;
                            updatePersonAbility.add("1");
                            mImage1.setImageResource(R.drawable.mobile_active);
                            btnMobile.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
                            txtMobile.setTextColor(getResources().getColor(R.color.white));
                            break;
                        case "2":
                            IsSpeakingSelected = true;
                            updatePersonAbility.add("2");
                            btnSpeak.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
                            txtSpeak.setTextColor(getResources().getColor(R.color.white));
                            mImage2.setImageResource(R.drawable.speak_active);
                            break;
                        case "3":
                            updatePersonAbility.add("3");
                            IsBreathingSelected = true;
                            btnBreath.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
                            txtBreath.setTextColor(getResources().getColor(R.color.white));
                            mImage3.setImageResource(R.drawable.breathing_active);
                            break;
                        case "4":
                            updatePersonAbility.add("4");
                            IsInjurySelected = true;
                            btnInjury.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
                            txtInjury.setTextColor(getResources().getColor(R.color.white));
                            // Tags 4 to 6 tint the image background, while tags 1 to 3 swap in an
                            // active image resource.
                            mImage4.setBackgroundColor(ContextCompat.getColor(mContext, R.color.alert_send_bg));
                            break;
                        case "5":
                            updatePersonAbility.add("5");
                            IsBleedSelected = true;
                            btnBleed.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
                            txtBleed.setTextColor(getResources().getColor(R.color.white));
                            mImage5.setBackgroundColor(ContextCompat.getColor(mContext, R.color.alert_send_bg));
                            break;
                        case "6":
                            updatePersonAbility.add("6");
                            IsCriminalSelected = true;
                            btnCriminal.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
                            txtCriminal.setTextColor(getResources().getColor(R.color.white));
                            mImage6.setBackgroundColor(ContextCompat.getColor(mContext, R.color.alert_send_bg));
                            break;
                    }
                }
            }
        } else {
            mMedicalLayout.setVisibility(View.GONE);
            mNonMedicalLyout.setVisibility(View.VISIBLE);
            mLayoutMedicalImg.setVisibility(View.GONE);
            mLayoutNonMedicalImg.setVisibility(View.VISIBLE);
            // Same restore as the medical branch, applied to codes "7" to "12" and the non-medical
            // tags.
            if (imagestatus  != null) {
                for (String myStr : imagestatus.split(",")) {

                    // Codes "1" to "6" fall through this switch untouched, so a non-medical
                    // incident never highlights medical tags.
                    switch (myStr) {
                        case "7":
                            updatePersonAbility.add("7");
                            IsAggressionSelected = true;
                            btnAggression.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
                            txtAggression.setTextColor(getResources().getColor(R.color.white));
                            mImageNon1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.alert_send_bg));
                            break;
                        case "8":
                            updatePersonAbility.add("8");
                            IsFireSelected = true;
                            btnFire.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
                            txtFire.setTextColor(getResources().getColor(R.color.white));
                            mImageNon2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.alert_send_bg));
                            break;
                        case "9":
                            updatePersonAbility.add("9");
                            IsBrokenSelected = true;
                            btnBroken.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
                            txtBroken.setTextColor(getResources().getColor(R.color.white));
                            mImageNon3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.alert_send_bg));
                            break;
                        case "10":
                            updatePersonAbility.add("10");
                            IsMaintainSelected = true;
                            btnMaintain.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
                            txtMaintain.setTextColor(getResources().getColor(R.color.white));
                            mImageNon4.setBackgroundColor(ContextCompat.getColor(mContext, R.color.alert_send_bg));
                            break;
                        case "11":
                            updatePersonAbility.add("11");
                            IsElectricSelected = true;
                            btnElectrical.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
                            txtElectrical.setTextColor(getResources().getColor(R.color.white));
                            mImageNon5.setBackgroundColor(ContextCompat.getColor(mContext, R.color.alert_send_bg));
                            break;
                        case "12":
                            updatePersonAbility.add("12");
                            IsMiscSelected = true;
                            btnMisc.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
                            txtMisc.setTextColor(getResources().getColor(R.color.white));
                            mImageNon6.setBackgroundColor(ContextCompat.getColor(mContext, R.color.alert_send_bg));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to every view this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Copies every incident field from the launching intent's extras into fields. Missing ints and
     * doubles become 0 and missing strings become null, except time, ticketnumber and seatnumber,
     * which are turned into "" so later code can use them without a null check.
     */
    private void processBundle() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            incidentname = extras.getString("IncidentName");
            age = extras.getString("Age");
            title = extras.getString("IncidentTitle");
            createddate = extras.getString("Createddate");
            zonename = extras.getString("zonename");
            floorname = extras.getString("floorname");
            seatnumber = extras.getString("seatnumber");
            incidentstatus = extras.getString("incidentStatus");
            UpdateStatus = extras.getString("incidentStatus");
            personname = extras.getString("personName");
            modifydate = extras.getString("modifydate");
            // A missing level defaults to 0, which matches none of the level colors and gives seek
            // bar progress -1 in inisetText.
            incidentlevel = extras.getInt("incidentlevel", 0);
            imagestatus = extras.getString("personablity");
            strtype= extras.getString("StrStype");
            // type picks one of the two form-building branches in processUpdateInvestigation, and
            // it is also sent back as its own field.
            type=extras.getInt("type");
            masterincidenttype = extras.getInt("masterIncidentTypeId");
            time = extras.getString("time");
            zoneid = extras.getInt("zoneId");
            ticketnumber = extras.getString("ticketnumber");
            stwardcomments = extras.getString("stewardComments");
            eventid = extras.getInt("eventid");
            eventdetailid = extras.getInt("eventdetailid");
            departmenyid = extras.getInt("departmenyid");
            departmentname = extras.getString("departmentname");
            gender = extras.getString("gender");
            personType = extras.getInt("personType");
            strPersonType = extras.getString("strPersonType");
            // Sent back as the text "true" or "false" in the equipment field.
            strPersisEquipmentonType = extras.getBoolean("strPersisEquipmentonType");
            status = extras.getInt("status");
            strActionTaken = extras.getString("strActionTaken");
            actionTaken = extras.getInt("actionTaken");
            strTeamAllocated = extras.getString("strTeamAllocated");
            teamAllocated = extras.getInt("teamAllocated");
            incidentUserType = extras.getInt("incidentUserType");
            applicationUserIDCreatedBy = extras.getString("applicationUserIDCreatedBy");
            employeeId = extras.getInt("employeeId");
            id = extras.getInt("id");
            createdby = extras.getString("createdby");
            organizationId = extras.getInt("organizationId");
            CreateLat = extras.getDouble("CreateLat");
            Createlong = extras.getDouble("Createlong");
            // These two id lists serve as fallbacks for the team and member fields when the user
            // makes no new team pick.
            masterTeamTemplateIds = extras.getString("masterTeamTemplateIds");
            mMasterTeamMembersIds = extras.getString("membersId");
            teamMemberNames = extras.getString("teamMemberNames");
            photoFileName = extras.getString("photoFileName");

    System.out.println("photofileName" + photoFileName+ "id" + id);

            // time is later passed straight into a request body, so null is replaced with "" here;
            // a non-empty value is only logged.
            if (time != null && time.length() > 0) {
                System.out.println("First character: " + time.charAt(0));
            } else {
                // This block runs if the string is null or empty.
                time = "";
                System.out.println("NullPointerException thrown!" + time);
            }

            // The ticket number gets the same null-to-empty rule so that its form part never needs
            // a null value.
            if (ticketnumber != null && ticketnumber.length() > 0) {
                System.out.println("First character: " + ticketnumber);
            } else {
                // This block runs if the string is null or empty.
                ticketnumber = "";
                System.out.println("NullPointerException thrown!" + ticketnumber);
            }

            // An empty seat number keeps inisetText from showing "Seat No null" and is sent as an
            // empty part.
            if (seatnumber != null && seatnumber.length() > 0) {
                System.out.println("First character: " + seatnumber);
            } else {
                // This block runs if the string is null or empty.
                seatnumber = "";
                System.out.println("NullPointerException thrown!" + seatnumber);
            }
            System.out.println("First character: " + eventid);
        }

    }


    /**
     * Routes every tag, section header, upload link, team link and button click to onClick on this
     * activity. The two text fields do not edit anything themselves: a tap opens the hidden
     * spinner behind them.
     */
    private void initCallbacks() {

        txtOtherdetails.setOnClickListener(this);
        txtBasicDetails.setOnClickListener(this);
        // Tapping the status field opens the status spinner, whose selection listener writes the
        // chosen text back into this field.
        txtStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSpinnerStatus.performClick();
            }
        });
        txtAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSpinnerAction.performClick();
            }
        });
        btnMobile.setOnClickListener(this);
        btnSpeak.setOnClickListener(this);
        btnBreath.setOnClickListener(this);
        btnInjury.setOnClickListener(this);
        btnBleed.setOnClickListener(this);
        btnCriminal.setOnClickListener(this);
        mBtnUpdate.setOnClickListener(this);
        btnAggression.setOnClickListener(this);
        btnFire.setOnClickListener(this);
        btnBroken.setOnClickListener(this);
        btnMaintain.setOnClickListener(this);
        btnElectrical.setOnClickListener(this);
        btnMisc.setOnClickListener(this);
        mImageback.setOnClickListener(this);
        mLayoutHeaderHistory.setOnClickListener(this);
        mTextUpload.setOnClickListener(this);
        mTextAssignTeam.setOnClickListener(this);
        // The listener must already be attached when inisetText calls setProgress, or the stored
        // level would not reach progressChangedValue.
        simpleSeekBar.setOnSeekBarChangeListener(this);

    }

    /**
     * Binds the views, creates the services and starts the network requests. The requests need id
     * and eventdetailid, so processBundle runs first inside this method.
     */
    private void initObjects() {
        mContext = this;
        myPreference = new MyPreference(mContext);
        mProgressBar = findViewById(R.id.avi);
        mTextAssignTeam = findViewById(R.id.txt_AssignTeam);
        mTextTeamAssignedNames = findViewById(R.id.txt_teamMembersname);
        investigationService = new InvestigationService(mContext);
        mImageback = findViewById(R.id.backbutton_id);
        mViewStatus = findViewById(R.id.priority_status_view);
        mTextIncidentName = findViewById(R.id.edit_incident_modtype);
        mTextIncidentTitle = findViewById(R.id.txt_incident_title);
        txtOtherdetails = findViewById(R.id.txt_updateinvestigationdetails);
        mEmpLoc = findViewById(R.id.steward_location);
        // The location icon and, further down, the convert button are hidden on this screen.
        mEmpLoc.setVisibility(View.GONE);
        txtBasicDetails = findViewById(R.id.txt_basicInvestigationdetails);
        llOtherdetails = findViewById(R.id.layout_updateinvestigastiondetails);
        llBasicDetails = findViewById(R.id.layout_basicinvestigationdetails);
        txtPersonError = findViewById(R.id.txt_personError);

        mTextAge = findViewById(R.id.edit_incident_age);
        mTextGender = findViewById(R.id.txt_gender);
        mTextCreatedddate = findViewById(R.id.txt_createddate);
        mTextZoneName = findViewById(R.id.edit_zone);
        mTextFloorName = findViewById(R.id.edit_floor);
        mTextSeatNumber = findViewById(R.id.edit_seat);
        mTextIncidentStatus = findViewById(R.id.txt_updatestatsincident);
        mTextName = findViewById(R.id.edit_name);
        mTextModifyDate = findViewById(R.id.txt_datecreated);
        editcomments = findViewById(R.id.edit_steward_commentd);
        mBtnUpdate = findViewById(R.id.update_btn);
        mCovertButton = findViewById(R.id.covertToInvestigationButton);
        mCovertButton.setVisibility(View.GONE);
        simpleSeekBar = findViewById(R.id.seekbar_updateincident);
        mMedicalLayout = findViewById(R.id.medicalPersonability);
        mNonMedicalLyout = findViewById(R.id.nonMedicalPersonability);
        mLayoutMedicalImg = findViewById(R.id.layout_medical_img);
        mLayoutNonMedicalImg = findViewById(R.id.layout_nonmedical_img);

        mImage1 = findViewById(R.id.img_incident1);
        mImage2 = findViewById(R.id.img_incident2);
        mImage3 = findViewById(R.id.img_incident3);
        mImage4 = findViewById(R.id.img_incident4);
        mImage5 = findViewById(R.id.img_incident5);
        mImage6 = findViewById(R.id.img_incident6);

        mImageNon1 = findViewById(R.id.img_nonincident1);
        mImageNon2 = findViewById(R.id.img_nonincident2);
        mImageNon3 = findViewById(R.id.img_nonincident3);
        mImageNon4 = findViewById(R.id.img_nonincident4);
        mImageNon5 = findViewById(R.id.img_nonincident5);
        mImageNon6 = findViewById(R.id.img_nonincident6);

        btnMobile = findViewById(R.id.btnMobile);
        txtMobile = findViewById(R.id.txtMobile);
        btnSpeak = findViewById(R.id.btnSpeak);
        txtSpeak = findViewById(R.id.txtSpeak);
        btnBreath = findViewById(R.id.btnBreath);
        txtBreath = findViewById(R.id.txtBreath);
        btnInjury = findViewById(R.id.btnInjury);
        txtInjury = findViewById(R.id.txtInjury);
        btnBleed = findViewById(R.id.btnBleed);
        txtBleed = findViewById(R.id.txtBleed);
        btnCriminal = findViewById(R.id.btnCriminal);
        txtCriminal = findViewById(R.id.txtCriminal);
        mTextUpload = findViewById(R.id.txt_upload);
        mTextImageFileDisplay = findViewById(R.id.img_FileDispaly);
        mImagePhoto = findViewById(R.id.img_add_photo);

        btnAggression = findViewById(R.id.btnAggression);
        txtAggression = findViewById(R.id.txtAggression);
        btnFire = findViewById(R.id.btnFire);
        txtFire = findViewById(R.id.txtFire);
        btnBroken = findViewById(R.id.btnBroken);
        txtBroken = findViewById(R.id.txtBroken);
        btnMaintain = findViewById(R.id.btnMaintain);
        txtMaintain = findViewById(R.id.txtMaintain);
        btnElectrical = findViewById(R.id.btnElectric);
        txtElectrical = findViewById(R.id.txtElectric);
        btnMisc = findViewById(R.id.btnMisc);
        txtMisc = findViewById(R.id.txtMisc);

        mLayoutHeaderHistory = findViewById(R.id.layout_header_history);
        mLayoutChildHistory = findViewById(R.id.layout_Child_history);

        txtStatus = findViewById(R.id.txt_status);
        lblStatus = findViewById(R.id.lblStatus);
        txtAction = findViewById(R.id.txt_action);
        lblAction = findViewById(R.id.lblAction);

        mSpinnerStatus = findViewById(R.id.statusspinner);
        mSpinnerAction = findViewById(R.id.actionSpinner);

        mInvestigationservices = new InvestigationService(mContext);
        mInvestigationservices1 = new InvestigationService(mContext);
        mInvestigationservices2 = new InvestigationService(mContext);
        mInvestigationservices3 = new InvestigationService(mContext);
        mIncidentservices = new IncidentService(mContext);
        // Must come before the requests below, since they read id and eventdetailid from the
        // extras; without it both would still be 0.
        processBundle();
        // Loads the status choices into mSpinnerStatus; the list itself comes back through
        // incidentupdatelist.
        mInvestigationservices.getupdatestatus(mSpinnerStatus, this, "IncidentStatus");
        // Loads the history rows for this incident; they arrive in incidentHistory.
        mInvestigationservices3.getIncidentsHistory(this, id);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView = findViewById(R.id.recyclerview_historylist);
        // The adapter wraps the activity's own history list and gets this activity for its item
        // clicks, which land in onItemClick1.
        mAdapter = new InvestigationHistoryAdapter(mContext, mInvestigationHistoryList, this);

        mAssignTeamServices = new AssignTeamServices();
        // AssignTeamServicesNew is given the context before any member list request is made in
        // onActivityResult.
        mAssignTeamServices.AssignTeamServicesNew(mContext);

        // The current team members come back through IncidentTeamMemberList and seed
        // userMappingList and the member preselection.
        mIncidentservices.getIncidentTeamMembers(this, id, mProgressBar);
        // The incident's current teams come back through IncidentSelectedTeamList and seed the
        // team preselection.
        mIncidentservices.getIncidentSelectedTeams(this, eventdetailid, id);
    }

    /**
     * Both spinner listeners turn the chosen display text back into an id by scanning the list the
     * service delivered. On their first event each one jumps to the incident's stored value.
     */
    private void initSpinnerValues() {

        mSpinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The status text is matched against the "Name" of each map, and a match copies
                // its "valueField" into UpdatePosition. With no match UpdatePosition stays "" and
                // the status part is sent empty.
                UpdateStatus = mSpinnerStatus.getSelectedItem().toString();
                UpdatePosition = "";
                for (HashMap<String, String> update : mUpdatestatusList) {
                    if (update.get("Name").equals(UpdateStatus)) {
                        UpdatePosition = update.get("valueField");
                        txtStatus.setText(UpdateStatus);
                    }
                }
                // An id of "0" clears the visible field while UpdatePosition keeps "0", which is
                // still sent as status 0.
                if (UpdatePosition.equals("0")) {
                    txtStatus.setText("");
                }
                // Each status change reloads the action choices for that status id, with
                // strActionTaken passed along as the current action.
                mInvestigationservices1.getupdateAction(mSpinnerAction, UpdateInvestigationNewActivity.this, UpdatePosition, strActionTaken);

                // On the first event the spinner is moved to the incident's own status.
                // getPosition finds that text in the adapter, setSelection fires this listener
                // again, and the counter keeps the second pass from repeating the jump.
                if(statusValue == 0) {
                    if (mSpinnerStatus.getAdapter() != null) {
                        // The cast requires the status request to have installed an ArrayAdapter;
                        // any other adapter type throws a ClassCastException here.
                        int spinnerPosition = ((ArrayAdapter<String>) mSpinnerStatus.getAdapter()).getPosition(incidentstatus);
                        mSpinnerStatus.setSelection(spinnerPosition);
                    }
                    statusValue++;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mSpinnerAction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen action text replaces strActionTaken and actionTaken is reset to 0, so
                // a text with no match in mUpdateActionList is sent as id 0.
                strActionTaken = mSpinnerAction.getSelectedItem().toString();
                actionTaken = 0;
                for (CommonDropDown action : mUpdateActionList) {
                    if (action.getDisplayName().equals(strActionTaken)) {
                        actionTaken = action.getId();
                        txtAction.setText(strActionTaken);
                    }
                }
                // A zero id clears the visible action field; actionTaken still goes out as "0".
                if (actionTaken == 0) {
                    txtAction.setText("");
                }

                // The first action event restores the incident's saved action by text, the same
                // way as the status spinner.
                if(actionValue == 0) {
                    if (mSpinnerAction.getAdapter() != null) {
                        int spinnerPosition = ((ArrayAdapter<String>) mSpinnerAction.getAdapter()).getPosition(strActionTaken);
                        mSpinnerAction.setSelection(spinnerPosition);
                    }
                    actionValue++;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Each branch compares the clicked view by identity, so exactly one branch matches a tap. Tag
     * taps flip a flag and repaint, the header taps switch sections, and the remaining views start
     * the upload, the image pick or the team picker.
     */
    @Override
    public void onClick(View view) {
        if (view == btnMobile) {
            // Flips the flag; the Change method that follows reads the new value to add or remove
            // code "1" and repaint the tag.
            if (IsMobileSelected == false)
                IsMobileSelected = true;
            else
                IsMobileSelected = false;
            ChangeMobileSelected();
        }
        if (view == btnSpeak) {
            if (IsSpeakingSelected == false)
                IsSpeakingSelected = true;
            else
                IsSpeakingSelected = false;
            ChangeSpeakSelected();
        }
        if (view == btnBreath) {
            if (IsBreathingSelected == false)
                IsBreathingSelected = true;
            else
                IsBreathingSelected = false;
            ChangeBreathSelected();
        }
        if (view == btnInjury) {
            if (IsInjurySelected == false)
                IsInjurySelected = true;
            else
                IsInjurySelected = false;
            ChangeInjurySelected();
        }
        if (view == btnBleed) {
            if (IsBleedSelected == false)
                IsBleedSelected = true;
            else
                IsBleedSelected = false;
            ChangeBleedSelected();
        }
        if (view == btnCriminal) {
            if (IsCriminalSelected == false)
                IsCriminalSelected = true;
            else
                IsCriminalSelected = false;
            ChangeCriminalSelected();
        }

        if (view == btnAggression) {
            if (IsAggressionSelected == false)
                IsAggressionSelected = true;
            else
                IsAggressionSelected = false;
            ChangeAggressionSelected();
        }
        if (view == btnFire) {
            if (IsFireSelected == false)
                IsFireSelected = true;
            else
                IsFireSelected = false;
            ChangeFireSelected();
        }
        if (view == btnBroken) {
            if (IsBrokenSelected == false)
                IsBrokenSelected = true;
            else
                IsBrokenSelected = false;
            ChangeBrokenSelected();
        }
        if (view == btnMaintain) {
            if (IsMaintainSelected == false)
                IsMaintainSelected = true;
            else
                IsMaintainSelected = false;
            ChangeMaintainSelected();
        }
        if (view == btnElectrical) {
            if (IsElectricSelected == false)
                IsElectricSelected = true;
            else
                IsElectricSelected = false;
            ChangeElectricSelected();
        }
        if (view == btnMisc) {
            if (IsMiscSelected == false)
                IsMiscSelected = true;
            else
                IsMiscSelected = false;
            ChangeMiscSelected();
        }
        // Starts building and sending the update form; validation inside may stop it and show the
        // tag error instead.
        if (view == mBtnUpdate) {
            processUpdateInvestigation();
        }
        if (view == mImageback) {
            onBackPressed();
        }

        // Opening the update-details section collapses the basic and history sections; a second
        // tap only hides it. isShown is also false while a parent is hidden, so in that case the
        // tap opens the section.
        if (view == txtOtherdetails) {
            if (llOtherdetails.isShown()) {
                llOtherdetails.setVisibility(View.GONE);
            } else {
                llOtherdetails.setVisibility(View.VISIBLE);
                mLayoutChildHistory.setVisibility(View.GONE);
                llBasicDetails.setVisibility(View.GONE);
            }
        }
        // Same rule for the basic section: opening it collapses the other two.
        if (view == txtBasicDetails) {
            if (llBasicDetails.isShown()) {
                llBasicDetails.setVisibility(View.GONE);
            } else {
                llBasicDetails.setVisibility(View.VISIBLE);
                llOtherdetails.setVisibility(View.GONE);
                mLayoutChildHistory.setVisibility(View.GONE);
            }
        }
        // History uses the counter rather than isShown. Closing it from the other headers does not
        // reset the counter, so after that one tap may be spent before the history opens again.
        if (view == mLayoutHeaderHistory) {
            if (historyvisible == 0) {
                mLayoutChildHistory.setVisibility(View.VISIBLE);
                llBasicDetails.setVisibility(View.GONE);
                llOtherdetails.setVisibility(View.GONE);
                historyvisible++;
            } else {
                mLayoutChildHistory.setVisibility(View.GONE);
                historyvisible--;
            }
        }
        if (view == mTextUpload) {
            processPickImage();
        }
        // Passes the current selection, the team flag and the event detail id as a string to the
        // team picker, and waits for its result.
        if(view == mTextAssignTeam) {
            Bundle bundle = new Bundle();
            Log.e("selectedTeamValue", new Gson().toJson(selectedTeamValue));
            bundle.putParcelable("selectedValue", selectedTeamValue);
            Intent intent = new Intent(this, AssignTeamActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("team", 1);
            intent.putExtra("eventDetailsId", String.valueOf(eventdetailid));
            // Request code 1 is the value onActivityResult checks before reading the team lists.
            startActivityForResult(intent,1);
        }
    }
    @Override
    protected void onResume(){
        super.onResume();
        TeamIdData.size();
    }
    /**
     * Handles the team picker's result first and then hands every result to EasyImage for photo
     * picks. A team result resets the id lists and mappings, removes duplicate teams and members,
     * asks for each team's members and rebuilds the team label.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode==1 && resultCode== RESULT_OK){
            // The old selection is dropped completely, so the result replaces the earlier choice
            // rather than adding to it.
            mTeamIds.clear();
            mTeamMemberIds.clear();
            if(userMappingList != null) {
                userMappingList.clear();
            } else {
                userMappingList = new ArrayList<>();
            }
            mTextTeamAssignedNames.setText("");
            // AssignTeamActivity must return both "ArrayValues" and "ArrayMemberValues"; the size
            // checks below run on them without a null test.
            TeamIdData=intent.getParcelableArrayListExtra("ArrayValues");
            ArrayList<AssignTeamValue> TeammemberIdData=intent.getParcelableArrayListExtra("ArrayMemberValues");

            selectedTeamValue.setSelectedTeams(TeamIdData);
            selectedTeamValue.setSelectedTeamMembers(TeammemberIdData);

            LinkedHashMap<Integer, String> teamIdGroups = new LinkedHashMap<>();

            // Duplicates are removed by team id: put on an existing key keeps that key's first
            // position but stores the later value. For teams with ids 5, 7, 5 the result holds two
            // entries, 5 then 7, and the one for 5 is the last one seen.
            if(TeamIdData.size()>0){
                LinkedHashMap<Integer, AssignTeamValue> teamItemsMap=new LinkedHashMap<>();
                for (AssignTeamValue value:TeamIdData) {
                    teamItemsMap.put(value.getTeamId(),value);
                }
                TeamIdData.clear();
                TeamIdData.addAll(teamItemsMap.values());

                for (AssignTeamValue value:TeamIdData) {
                    teamIdGroups.put(value.getTeamId(), value.getTeamName());
                    mTeamIds.add(String.valueOf(value.getTeamId()));
                    // Requests the members of each chosen team; members that reach getMemberList
                    // are appended to mTeamMemberIds and userMappingList.
                    mAssignTeamServices.getAssignTeamMemberListNoProgress(this, value.getTeamId(), String.valueOf(eventdetailid), value.getInternalOrExternal());
                }

            }

            // Members are cut to one entry per member id the same way. Their team names also go
            // into teamIdGroups, so a team whose members were picked is named even when the team
            // itself was not picked.
            if(TeammemberIdData.size()>0){
                LinkedHashMap<Integer, AssignTeamValue> teamItemsMap=new LinkedHashMap<>();
                for (AssignTeamValue value:TeammemberIdData) {
                    teamItemsMap.put(value.getMemberID(),value);
                }
                TeammemberIdData.clear();
                TeammemberIdData.addAll(teamItemsMap.values());
                Log.e("TeammemberIdData.size:", "" + TeammemberIdData.size());

                for (AssignTeamValue value:TeammemberIdData) {
                    Log.e("getMemberName:", "" + value.getMemberName());
                    teamIdGroups.put(value.getTeamId(), value.getTeamName());
                    mTeamMemberIds.add(String.valueOf(value.getMemberID()));
                    // getInternalOrExternal must hold a decimal number; any other text throws a
                    // NumberFormatException here.
                    userMappingList.add(new UserMapping(value.getMemberID(), value.getTeamId(), Integer.parseInt(value.getInternalOrExternal())));
                }
            }
            // The team names are joined with a trailing separator, for example "Red, Blue, ". That
            // text becomes strTeamAllocated and is sent as the allocated team names.
            StringBuilder sb = new StringBuilder();
            for (String values : teamIdGroups.values()) {
                sb.append(values).append(", ");
            }
            mTextTeamAssignedNames.setText(sb.toString());
            strTeamAllocated = mTextTeamAssignedNames.getText().toString();
            Log.e("mTextTeamAssignedNames:", mTextTeamAssignedNames.getText().toString());

        }

        // EasyImage decides whether this result is an image pick. Only the first picked file is
        // kept; its path drives the preview, and the file goes into the upload.
        EasyImage.handleActivityResult(requestCode, resultCode, intent, this, new DefaultCallback() {
            @Override
            public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                // The stored path marks that a photo was chosen: the upload tests mImagePath for
                // null to decide between a real file part and an empty one.
                mImagePath = imageFiles.get(0).getPath();
                file = new File(mImagePath);
                Log.e("file", file.getAbsolutePath() + file.getTotalSpace());
                mTextImageFileDisplay.setText(imageFiles.size() + " File Added");
                displayImage(mImagePath);
            }
        });
    }

    /**
     * Android 13 and later use the media read permissions, while older versions use the external
     * storage permissions. Both checks also need the camera permission, and when a check fails the
     * same permission request is made.
     */
    private void processPickImage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (hasStoragePermission()) {
                pickImage();
            } else {
                requestStoragePermission();
            }
        }
        else {
            if (hasLatestStoragePermission()) {
                pickImage();
            } else {
                requestStoragePermission();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, so the pick opens when the first requested
        // permission is granted, whatever the others' results.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                pickImage();
            else Toast.makeText(this, "You can not upload the file now!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Below Android 13: camera plus read and write external storage must all be granted.
     */
    private boolean hasStoragePermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * From Android 13: camera plus the video, image and audio media permissions must all be
     * granted.
     */
    private boolean hasLatestStoragePermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO)
                        == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                        == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
                        == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, Permissions.permissions(), REQUEST_STORAGE_PERMISSION );
    }

    /**
     * The library is set to store images under a folder named after the app before it opens the
     * gallery and camera chooser.
     */
    private void pickImage() {
        EasyImage.configuration(mContext)
                .setImagesFolderName(getString(R.string.app_name));
        EasyImage.openChooserWithGallery(this, "Select Image", REQUEST_FEED_IMAGE);
    }

    /**
     * Shows the preview view and loads the local file path into it with Glide.
     */
    private void displayImage(String mImagePath) {
        mImagePhoto.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(mImagePath)
                .into(mImagePhoto);
    }
    /**
     * Checks that a medical incident has at least one tag, then turns the current state into one
     * multipart form and queues it on Retrofit. After that it notifies the chosen members over
     * SignalR. The result arrives later on the Retrofit callbacks, not in this method.
     */
    private void processUpdateInvestigation() {

        // The list's toString gives "[1, 4]". Removing the brackets gives "1, 4" and removing the
        // spaces gives "1,4", the format sent as the person-ability field.
        String personAbility = updatePersonAbility.toString();
        String personabilitystring = personAbility.replace("[", "").replace("]", "");
        String empty = " ", StrPersonAbility = personabilitystring.replaceAll(empty, "");
        String stwardComments = editcomments.getText().toString().trim();
        String teamMembersnames = mTextTeamAssignedNames.getText().toString().trim();
        // A medical incident with no tags shows the error text and sends nothing; non-medical
        // incidents may be sent with no tags.
        if (StrPersonAbility.isEmpty() && strtype.equals("Medical")){
            txtPersonError.setVisibility(View.VISIBLE);
        }else {


            /*---------- ImageUrl --------*/
            if (mImagePath != null) {
                try {
                    encodeFileToBase64Binary(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Copying through a HashSet removes repeated team ids but does not keep their order,
            // so the joined id list can come out in any order.
            Set<String> set = new HashSet<>(mTeamIds);
            mTeamIds.clear();
            mTeamIds.addAll(set);
            String strTeamMembersIds = "";
            String strTeamIds = "";
            // Newly picked member ids win; with none, the member ids from the extras are sent, and
            // a missing value becomes "".
            if(mTeamMemberIds.size() > 0) {
                strTeamMembersIds = mTeamMemberIds.toString().replace("[", "").replace("]", "");
            } else {
                strTeamMembersIds = mMasterTeamMembersIds;
                if (strTeamMembersIds == null) {
                    strTeamMembersIds = "";
                }
            }
            // Team ids follow the same rule, falling back to masterTeamTemplateIds and then to "".
            if(mTeamIds.size() > 0) {
                strTeamIds = mTeamIds.toString().replace("[", "").replace("]", "");
            } else {
                strTeamIds = masterTeamTemplateIds;
                if(strTeamIds == null) {
                    strTeamIds = "";
                }
            }

            // type 1 and every other type build the same fields and call the same endpoint, so a
            // change to the form has to be made in both branches.
            if (type == 1) {
                try {
                    if (age != null && age.length() > 0) {
                        ageBody = RequestBody.create(MediaType.parse("text/plain"), age);
                    } else {
                        ageBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }
                    if (title != null && title.length() > 0) {
                        titleBody = RequestBody.create(MediaType.parse("text/plain"), title);
                    } else {
                        titleBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    // Each text value becomes a text/plain part; null or empty strings are sent as
                    // empty parts so that every named field is present.
                    typeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(type));
                    // strtype goes in with no null check, so it must be set; a null here throws
                    // and the catch below skips the request.
                    strTypeBody = RequestBody.create(MediaType.parse("text/plain"), strtype);
                    incidentTypeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(masterincidenttype));
                    if (incidentname != null && incidentname.length() > 0) {
                        incidentNmeBody = RequestBody.create(MediaType.parse("text/plain"), incidentname);
                    } else {
                        incidentNmeBody = RequestBody.create(MediaType.parse("text/plain"), incidentname);
                    }
                            System.out.println("time1"+time);
                    // processBundle already replaced a null time with "", so this part is always
                    // built.
                    timeBody = RequestBody.create(MediaType.parse("text/plain"), time);
                    zoneIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(zoneid));

                    if (zonename != null && zonename.length() > 0) {
                        zoneValueBody = RequestBody.create(MediaType.parse("text/plain"), zonename);
                    } else {
                        zoneValueBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }
                    if (ticketnumber != null && ticketnumber.length() > 0) {
                        ticketNumer = RequestBody.create(MediaType.parse("text/plain"), ticketnumber);
                    } else {
                        ticketNumer = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (seatnumber != null && seatnumber.length() > 0) {
                        seatNUmber = RequestBody.create(MediaType.parse("text/plain"), seatnumber);
                    } else {
                        seatNUmber = RequestBody.create(MediaType.parse("text/plain"), "");
                    }


                    if (stwardComments != null && stwardComments.length() > 0) {
                        stewardCommandBody = RequestBody.create(MediaType.parse("text/plain"), stwardComments);
                    } else {
                        stewardCommandBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    // Sends 1 to 3 from the seek bar, or the stored level when the bar never
                    // reported a change.
                    incidentLevelBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(progressChangedValue));
                    // The condition holds for every int, so the event id is sent as its decimal
                    // text, including "0".
                    if (this.eventid != 0 || this.eventid == 0) {
                        eventIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.eventid));
                    } else {
                        eventIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.eventdetailid != 0 || this.eventdetailid == 0) {
                        eventDetailsIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.eventdetailid));
                    } else {
                        eventDetailsIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.departmenyid != 0 || this.departmenyid == 0) {
                        departmentIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.departmenyid));
                    } else {
                        departmentIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }
                    if (this.departmentname != null && this.departmentname.length() > 0) {
                        departmentNameBody = RequestBody.create(MediaType.parse("text/plain"), this.departmentname);
                    } else {
                        departmentNameBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }
                    if (gender != null && gender.length() > 0) {
                        genderBody = RequestBody.create(MediaType.parse("text/plain"), gender);
                    } else {
                        genderBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (StrPersonAbility != null && StrPersonAbility.length() > 0) {
                        personabilityBody = RequestBody.create(MediaType.parse("text/plain"), StrPersonAbility);
                    } else {
                        personabilityBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }


                    if (this.personType != 0 || this.personType == 0) {
                        personTypeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.personType));
                    } else {
                        personTypeBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }
                    if (this.strPersonType != null && this.strPersonType.length() > 0) {
                        strPersonTypeBody = RequestBody.create(MediaType.parse("text/plain"), strPersonType);
                    } else {
                        strPersonTypeBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    // The boolean goes out as the text "true" or "false".
                    isEquipmentBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(strPersisEquipmentonType));
                    if (UpdateStatus != null && UpdateStatus.length() > 0) {
                        strStatusBody = RequestBody.create(MediaType.parse("text/plain"), UpdateStatus);
                    } else {
                        strStatusBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }
                    if (UpdatePosition != null && UpdatePosition.length() > 0) {
                        // Parsing and printing again normalizes the id, so "07" is sent as "7". A
                        // value that is not a number throws, the catch below logs it, and no
                        // request is sent.
                        statusBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(Integer.parseInt(UpdatePosition)));
                    } else {
                        statusBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }
                    if (floorname != null && floorname.length() > 0) {
                        floorNameBody = RequestBody.create(MediaType.parse("text/plain"), floorname);
                    } else {
                        floorNameBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (personname != null && personname.length() > 0) {
                        // The person name is sent in the created-by text field.
                        strCreatedByBody = RequestBody.create(MediaType.parse("text/plain"), personname);
                    } else {
                        strCreatedByBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }


                    if (strActionTaken != null && strActionTaken.length() > 0) {
                        strActionTakenBody = RequestBody.create(MediaType.parse("text/plain"), strActionTaken);
                    } else {
                        strActionTakenBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (actionTaken != 0 || actionTaken == 0) {
                        actionTakenBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(actionTaken));
                    } else {
                        actionTakenBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    // This is the label text, for example "Red, Blue, ", trimmed to "Red, Blue,".
                    if (teamMembersnames != null && teamMembersnames.length() > 0) {
                        strTeamAllocatedBody = RequestBody.create(MediaType.parse("text/plain"), teamMembersnames);
                    } else {
                        strTeamAllocatedBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    // The allocated team number is fixed at "0"; the chosen teams travel in the
                    // team id and user mapping fields instead.
                    teamAllocatedBody = RequestBody.create(MediaType.parse("text/plain"), "0");

                    if (imageurl != null && imageurl.length() > 0) {
                        imageUrlBody = RequestBody.create(MediaType.parse("text/plain"), imageurl);
                    } else {
                        imageUrlBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (incidentUserType != 0 || incidentUserType == 0) {
                        incidentUserTypeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(incidentUserType));
                    } else {
                        incidentUserTypeBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (applicationUserIDCreatedBy != null && applicationUserIDCreatedBy.length() > 0) {
                        applicationUserRequestBody = RequestBody.create(MediaType.parse("text/plain"), applicationUserIDCreatedBy);
                    } else {
                        applicationUserRequestBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.employeeId != 0 || this.employeeId == 0) {
                        empolyeeIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.employeeId));
                    } else {
                        empolyeeIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.id != 0 || this.id == 0) {
                        idBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.id));
                    } else {
                        idBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (createdby != null && createdby.length() > 0) {
                        createdByBody = RequestBody.create(MediaType.parse("text/plain"), createdby);
                    } else {
                        createdByBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    // A missing creation date is sent as "0001-01-01T00:00:00", the same value
                    // inisetText treats as never modified.
                    if (createddate != null && createddate.length() > 0) {
                        createdOnBody = RequestBody.create(MediaType.parse("text/plain"), createddate);
                    } else {
                        createdOnBody = RequestBody.create(MediaType.parse("text/plain"), "0001-01-01T00:00:00");
                    }

                    if (modifydate != null && modifydate.length() > 0) {
                        modifiedOnBody = RequestBody.create(MediaType.parse("text/plain"), modifydate);
                    } else {
                        modifiedOnBody = RequestBody.create(MediaType.parse("text/plain"), "0001-01-01T00:00:00");
                    }

                    if (this.organizationId != 0 || this.organizationId == 0) {
                        organisationIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.organizationId));
                    } else {
                        organisationIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }


                    // For doubles the condition holds for every value, NaN included, because NaN
                    // != 0 is true; the latitude is sent as Java's decimal text, so 0.0 becomes
                    // "0.0".
                    if (CreateLat != 0 || CreateLat == 0) {
                        latBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(CreateLat));
                    } else {
                        latBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }


                    if (Createlong != 0 || Createlong == 0) {
                        lngBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(Createlong));
                    } else {
                        lngBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }


                    // The team ids from the extras are sent unchanged here, separately from the
                    // chosen ids below.
                    if (masterTeamTemplateIds != null && masterTeamTemplateIds.length() > 0) {
                        teamidBody = RequestBody.create(MediaType.parse("text/plain"), masterTeamTemplateIds);
                    } else {
                        teamidBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    // Spaces left by the list join are removed, so "5, 7" is sent as "5,7".
                    if (strTeamIds != null && strTeamIds.length() > 0) {
                        teamidsBody = RequestBody.create(MediaType.parse("text/plain"), strTeamIds.replaceAll(" ", ""));
                    } else {
                        teamidsBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (strTeamMembersIds != null && strTeamMembersIds.length() > 0) {
                        teamMembersIdBody = RequestBody.create(MediaType.parse("text/plain"), strTeamMembersIds.replaceAll(" ", ""));
                    } else {
                        teamMembersIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    // With a photo the name is the text from Utils.getCurrentDateTime11 followed
                    // by the file name; without one it is empty.
                    if (mImagePath == null) {
                        fileNameBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    } else {
                        fileNameBody = RequestBody.create(MediaType.parse("text/plain"),  Utils.getCurrentDateTime11() + file.getName());
                    }

                    if (file != null) {
                        if (file.getName().length() > 0) {
                            photoOrginalFileName = RequestBody.create(MediaType.parse("text/plain"),
                                    Utils.getCurrentDateTime11() + file.getName());
                        } else {
                            photoOrginalFileName = RequestBody.create(MediaType.parse("text/plain"), "");
                        }
                    } else {
                        photoOrginalFileName = RequestBody.create(MediaType.parse("text/plain"), "");
                    }
                    // Each mapping becomes three indexed parts. For index 0 these are
                    // userMappingDataModel[0][UserId], [TeamId] and [InternalOrExternal], each
                    // holding the Gson JSON of the getter's value, so an int 12 is sent as "12".
                    List<MultipartBody.Part> myData = new ArrayList<>();
                    for (int i = 0; i < userMappingList.size(); i++) {
                        myData.add(MultipartBody.Part.createFormData("userMappingDataModel[" + i + "][UserId]", new Gson().toJson(userMappingList.get(i).getUserId())));
                        myData.add(MultipartBody.Part.createFormData("userMappingDataModel[" + i + "][TeamId]", new Gson().toJson(userMappingList.get(i).getTeamId())));
                        myData.add(MultipartBody.Part.createFormData("userMappingDataModel[" + i + "][InternalOrExternal]", new Gson().toJson(userMappingList.get(i).getInternalOrExternal())));
                    }

                    // A "photofile" part is always present; without a chosen image it carries an
                    // empty body and an empty file name.
                    List<MultipartBody.Part> myData1 = new ArrayList<>();
                    if (mImagePath == null) {
                        requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                        myData1.add(MultipartBody.Part.createFormData("photofile", "", requestFile1));
                    } else {
                        requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        System.out.println("Filename" + file.getName());
                        myData1.add(MultipartBody.Part.createFormData("photofile", Utils.getCurrentDateTime11() + file.getName(), requestFile1));
                    }
                    ApiService service = ApiClient.getClient().create(ApiService.class);

                    Log.e("Vvffff", "Test," + ageBody + "," + typeBody+ "," + strTypeBody+ "," + incidentTypeBody+ "," + incidentNmeBody+ "," + timeBody+ "," + zoneIdBody+ "," +
                            zoneValueBody+ "," + ticketNumer+ "," + seatNUmber+ "," + stewardCommandBody+ "," + incidentLevelBody+ "," + eventIdBody+ "," +
                            eventDetailsIdBody+ "," + departmentIdBody+ "," + departmentNameBody+ "," + genderBody+ "," + personabilityBody+ "," + personTypeBody+ "," + strPersonTypeBody
                            + "," +isEquipmentBody+ "," + strStatusBody+ "," + statusBody+ "," + floorNameBody+ "," + strCreatedByBody+ "," + strActionTakenBody+ "," + actionTakenBody+ "," + strTeamAllocatedBody
                            + "," + teamAllocatedBody+ "," + imageUrlBody+ "," + incidentUserTypeBody+ "," + applicationUserRequestBody+ "," + empolyeeIdBody+ "," + idBody+ "," + createdByBody+ "," + organisationIdBody
                            +","+latBody+","+lngBody+","+teamidBody+","+teamidsBody+","+teamMembersIdBody+","+fileNameBody+","+createdOnBody+","+modifiedOnBody+","+body1+","+
                            myData+","+photoOrginalFileName);
                    // The token from preferences is sent as a Bearer authorization value; the
                    // argument order must match the parameter order of updateIncidentNew1.
                    Call<ResponseBody> call = service.updateIncidentNew1("Bearer "+myPreference.getToken(),titleBody, ageBody, typeBody, strTypeBody, incidentTypeBody, incidentNmeBody,
                            timeBody, zoneIdBody, zoneValueBody, ticketNumer, seatNUmber, stewardCommandBody, incidentLevelBody, eventIdBody, eventDetailsIdBody,
                            departmentIdBody, departmentNameBody, genderBody, personabilityBody, personTypeBody, strPersonTypeBody, isEquipmentBody,
                            strStatusBody, statusBody, floorNameBody, strCreatedByBody, strActionTakenBody, actionTakenBody, strTeamAllocatedBody,
                            teamAllocatedBody, imageUrlBody, incidentUserTypeBody,applicationUserRequestBody, empolyeeIdBody, idBody, createdByBody,
                            organisationIdBody, latBody, lngBody, teamidBody, teamidsBody, teamMembersIdBody, fileNameBody, createdOnBody, modifiedOnBody, myData1, myData, photoOrginalFileName);

                    System.out.println("Calling" + call);

                    System.out.println("Clicked123");
                    // enqueue returns at once and the callbacks run later, so the notification
                    // below goes out before the server has answered.
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            System.out.println("Success" + response.code());
                            // Only a successful response with code 200 counts; any other code, 204
                            // included, shows the response message and shows the update button
                            // again.
                            if (response.isSuccessful() && response.code() == 200) {
                                mProgressBar.hide();
                                Bundle mBundle = new Bundle();
                                mBundle.putString("Type","1");
                                mBundle.putDouble("CreateLat",CreateLat);
                                mBundle.putDouble("CreateLong",Createlong);
                                ToastBuilder.build(mContext,"Updated Successfully");
                                // Success reopens the investigation list with clear-top, passing
                                // Type "1" and the incident's coordinates in the bundle.
                                Activity.launchClearTopWithBundle(mContext,InvestigationNewListActivity.class, mBundle);

                            } else {
                                ToastBuilder.build(mContext, response.message());
                                mBtnUpdate.setVisibility(View.VISIBLE);
                                mProgressBar.hide();


                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            System.out.println("failmorgan");
                            // Network and conversion errors go to FailureHandler, and the button
                            // and progress indicator are reset for a retry.
                            FailureHandler.processFailure(mContext, t);
                            mBtnUpdate.setVisibility(View.VISIBLE);
                            mProgressBar.hide();

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("Exce11"+e);
                }

                // The notification is sent even when the request was not queued, since this step
                // runs after the try block. Members picked here are notified directly; otherwise
                // the fallback id string is used.
                if (mTeamMemberIds.size() > 0) {
                    myPreference.setTeamnotify("Notify");
                    PersonlizedNotificationSignalR.getInstance().invoke("SendNotification", mTeamMemberIds, progressChangedValue, "Investigation Assigned", 1);
                } else {
                    // Splitting the fallback string gives one id per comma; an empty string gives
                    // a list with one empty id.
                    ArrayList<String> mTeamMembers = new ArrayList<>(Arrays.asList(strTeamMembersIds.split(",")));
                    PersonlizedNotificationSignalR.getInstance().invoke("SendNotification", mTeamMembers, progressChangedValue, "Investigation Assigned", 1);
                }

            } else {
                // Non-type-1 incidents build the same form fields, call the same endpoint and send
                // the same notification.
                try {
                    if (age != null && age.length() > 0) {
                        ageBody = RequestBody.create(MediaType.parse("text/plain"), age);
                    } else {
                        ageBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }
                    if (title != null && title.length() > 0) {
                        titleBody = RequestBody.create(MediaType.parse("text/plain"), title);
                    } else {
                        titleBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    typeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(type));
                    strTypeBody = RequestBody.create(MediaType.parse("text/plain"), strtype);
                    incidentTypeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(masterincidenttype));
                    if (incidentname != null && incidentname.length() > 0) {
                        incidentNmeBody = RequestBody.create(MediaType.parse("text/plain"), incidentname);
                    } else {
                        incidentNmeBody = RequestBody.create(MediaType.parse("text/plain"), incidentname);
                    }
                    System.out.println("time1"+time);
                    timeBody = RequestBody.create(MediaType.parse("text/plain"), time);
                    zoneIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(zoneid));

                    if (zonename != null && zonename.length() > 0) {
                        zoneValueBody = RequestBody.create(MediaType.parse("text/plain"), zonename);
                    } else {
                        zoneValueBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }
                    if (ticketnumber != null && ticketnumber.length() > 0) {
                        ticketNumer = RequestBody.create(MediaType.parse("text/plain"), ticketnumber);
                    } else {
                        ticketNumer = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (seatnumber != null && seatnumber.length() > 0) {
                        seatNUmber = RequestBody.create(MediaType.parse("text/plain"), seatnumber);
                    } else {
                        seatNUmber = RequestBody.create(MediaType.parse("text/plain"), "");
                    }


                    if (stwardComments != null && stwardComments.length() > 0) {
                        stewardCommandBody = RequestBody.create(MediaType.parse("text/plain"), stwardComments);
                    } else {
                        stewardCommandBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    // Level, ids and coordinates follow the same rules as in the type 1 branch:
                    // numbers go out as decimal text, including 0.
                    incidentLevelBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(progressChangedValue));
                    if (this.eventid != 0 || this.eventid == 0) {
                        eventIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.eventid));
                    } else {
                        eventIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.eventdetailid != 0 || this.eventdetailid == 0) {
                        eventDetailsIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.eventdetailid));
                    } else {
                        eventDetailsIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.departmenyid != 0 || this.departmenyid == 0) {
                        departmentIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.departmenyid));
                    } else {
                        departmentIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }
                    if (this.departmentname != null && this.departmentname.length() > 0) {
                        departmentNameBody = RequestBody.create(MediaType.parse("text/plain"), this.departmentname);
                    } else {
                        departmentNameBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }
                    if (gender != null && gender.length() > 0) {
                        genderBody = RequestBody.create(MediaType.parse("text/plain"), gender);
                    } else {
                        genderBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (StrPersonAbility != null && StrPersonAbility.length() > 0) {
                        personabilityBody = RequestBody.create(MediaType.parse("text/plain"), StrPersonAbility);
                    } else {
                        personabilityBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }


                    if (this.personType != 0 || this.personType == 0) {
                        personTypeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.personType));
                    } else {
                        personTypeBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }
                    if (this.strPersonType != null && this.strPersonType.length() > 0) {
                        strPersonTypeBody = RequestBody.create(MediaType.parse("text/plain"), strPersonType);
                    } else {
                        strPersonTypeBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    isEquipmentBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(strPersisEquipmentonType));
                    if (UpdateStatus != null && UpdateStatus.length() > 0) {
                        strStatusBody = RequestBody.create(MediaType.parse("text/plain"), UpdateStatus);
                    } else {
                        strStatusBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }
                    if (UpdatePosition != null && UpdatePosition.length() > 0) {
                        // The status id is normalized by parsing here as well; a non-numeric id
                        // ends this attempt in the catch block.
                        statusBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(Integer.parseInt(UpdatePosition)));
                    } else {
                        statusBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }
                    if (floorname != null && floorname.length() > 0) {
                        floorNameBody = RequestBody.create(MediaType.parse("text/plain"), floorname);
                    } else {
                        floorNameBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (personname != null && personname.length() > 0) {
                        strCreatedByBody = RequestBody.create(MediaType.parse("text/plain"), personname);
                    } else {
                        strCreatedByBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }


                    if (strActionTaken != null && strActionTaken.length() > 0) {
                        strActionTakenBody = RequestBody.create(MediaType.parse("text/plain"), strActionTaken);
                    } else {
                        strActionTakenBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (actionTaken != 0 || actionTaken == 0) {
                        actionTakenBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(actionTaken));
                    } else {
                        actionTakenBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (teamMembersnames != null && teamMembersnames.length() > 0) {
                        strTeamAllocatedBody = RequestBody.create(MediaType.parse("text/plain"), teamMembersnames);
                    } else {
                        strTeamAllocatedBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    teamAllocatedBody = RequestBody.create(MediaType.parse("text/plain"), "0");

                    if (imageurl != null && imageurl.length() > 0) {
                        imageUrlBody = RequestBody.create(MediaType.parse("text/plain"), imageurl);
                    } else {
                        imageUrlBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (incidentUserType != 0 || incidentUserType == 0) {
                        incidentUserTypeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(incidentUserType));
                    } else {
                        incidentUserTypeBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (applicationUserIDCreatedBy != null && applicationUserIDCreatedBy.length() > 0) {
                        applicationUserRequestBody = RequestBody.create(MediaType.parse("text/plain"), applicationUserIDCreatedBy);
                    } else {
                        applicationUserRequestBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.employeeId != 0 || this.employeeId == 0) {
                        empolyeeIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.employeeId));
                    } else {
                        empolyeeIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.id != 0 || this.id == 0) {
                        idBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.id));
                    } else {
                        idBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (createdby != null && createdby.length() > 0) {
                        createdByBody = RequestBody.create(MediaType.parse("text/plain"), createdby);
                    } else {
                        createdByBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (createddate != null && createddate.length() > 0) {
                        createdOnBody = RequestBody.create(MediaType.parse("text/plain"), createddate);
                    } else {
                        createdOnBody = RequestBody.create(MediaType.parse("text/plain"), "0001-01-01T00:00:00");
                    }

                    if (modifydate != null && modifydate.length() > 0) {
                        modifiedOnBody = RequestBody.create(MediaType.parse("text/plain"), modifydate);
                    } else {
                        modifiedOnBody = RequestBody.create(MediaType.parse("text/plain"), "0001-01-01T00:00:00");
                    }

                    if (this.organizationId != 0 || this.organizationId == 0) {
                        organisationIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.organizationId));
                    } else {
                        organisationIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }


                    if (CreateLat != 0 || CreateLat == 0) {
                        latBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(CreateLat));
                    } else {
                        latBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }


                    if (Createlong != 0 || Createlong == 0) {
                        lngBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(Createlong));
                    } else {
                        lngBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }


                    if (masterTeamTemplateIds != null && masterTeamTemplateIds.length() > 0) {
                        teamidBody = RequestBody.create(MediaType.parse("text/plain"), masterTeamTemplateIds);
                    } else {
                        teamidBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (strTeamIds != null && strTeamIds.length() > 0) {
                        teamidsBody = RequestBody.create(MediaType.parse("text/plain"), strTeamIds.replaceAll(" ", ""));
                    } else {
                        teamidsBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (strTeamMembersIds != null && strTeamMembersIds.length() > 0) {
                        teamMembersIdBody = RequestBody.create(MediaType.parse("text/plain"), strTeamMembersIds.replaceAll(" ", ""));
                    } else {
                        teamMembersIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (mImagePath == null) {
                        fileNameBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    } else {
                        fileNameBody = RequestBody.create(MediaType.parse("text/plain"),  Utils.getCurrentDateTime11() + file.getName());
                    }

                    if (file != null) {
                        if (file.getName().length() > 0) {
                            photoOrginalFileName = RequestBody.create(MediaType.parse("text/plain"),
                                    Utils.getCurrentDateTime11() + file.getName());
                        } else {
                            photoOrginalFileName = RequestBody.create(MediaType.parse("text/plain"), "");
                        }
                    } else {
                        photoOrginalFileName = RequestBody.create(MediaType.parse("text/plain"), "");
                    }
                    List<MultipartBody.Part> myData = new ArrayList<>();
                    // The user mappings are serialized into the same indexed field names as in the
                    // type 1 branch.
                    for (int i = 0; i < userMappingList.size(); i++) {
                        myData.add(MultipartBody.Part.createFormData("userMappingDataModel[" + i + "][UserId]", new Gson().toJson(userMappingList.get(i).getUserId())));
                        myData.add(MultipartBody.Part.createFormData("userMappingDataModel[" + i + "][TeamId]", new Gson().toJson(userMappingList.get(i).getTeamId())));
                        myData.add(MultipartBody.Part.createFormData("userMappingDataModel[" + i + "][InternalOrExternal]", new Gson().toJson(userMappingList.get(i).getInternalOrExternal())));
                    }

                    List<MultipartBody.Part> myData1 = new ArrayList<>();
                    if (mImagePath == null) {
                        requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                        myData1.add(MultipartBody.Part.createFormData("photofile", "", requestFile1));
                    } else {
                        requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        System.out.println("Filename" + file.getName());
                        myData1.add(MultipartBody.Part.createFormData("photofile", Utils.getCurrentDateTime11() + file.getName(), requestFile1));
                    }
                    ApiService service = ApiClient.getClient().create(ApiService.class);

                    Log.e("Vvffff", "Test," + ageBody + "," + typeBody+ "," + strTypeBody+ "," + incidentTypeBody+ "," + incidentNmeBody+ "," + timeBody+ "," + zoneIdBody+ "," +
                            zoneValueBody+ "," + ticketNumer+ "," + seatNUmber+ "," + stewardCommandBody+ "," + incidentLevelBody+ "," + eventIdBody+ "," +
                            eventDetailsIdBody+ "," + departmentIdBody+ "," + departmentNameBody+ "," + genderBody+ "," + personabilityBody+ "," + personTypeBody+ "," + strPersonTypeBody
                            + "," +isEquipmentBody+ "," + strStatusBody+ "," + statusBody+ "," + floorNameBody+ "," + strCreatedByBody+ "," + strActionTakenBody+ "," + actionTakenBody+ "," + strTeamAllocatedBody
                            + "," + teamAllocatedBody+ "," + imageUrlBody+ "," + incidentUserTypeBody+ "," + applicationUserRequestBody+ "," + empolyeeIdBody+ "," + idBody+ "," + createdByBody+ "," + organisationIdBody
                            +","+latBody+","+lngBody+","+teamidBody+","+teamidsBody+","+teamMembersIdBody+","+fileNameBody+","+createdOnBody+","+modifiedOnBody+","+body1+","+
                            myData+","+photoOrginalFileName);
                    // The same endpoint and argument order as the type 1 call.
                    Call<ResponseBody> call = service.updateIncidentNew1("Bearer "+myPreference.getToken(),titleBody, ageBody, typeBody, strTypeBody, incidentTypeBody, incidentNmeBody,
                            timeBody, zoneIdBody, zoneValueBody, ticketNumer, seatNUmber, stewardCommandBody, incidentLevelBody, eventIdBody, eventDetailsIdBody,
                            departmentIdBody, departmentNameBody, genderBody, personabilityBody, personTypeBody, strPersonTypeBody, isEquipmentBody,
                            strStatusBody, statusBody, floorNameBody, strCreatedByBody, strActionTakenBody, actionTakenBody, strTeamAllocatedBody,
                            teamAllocatedBody, imageUrlBody, incidentUserTypeBody,applicationUserRequestBody, empolyeeIdBody, idBody, createdByBody,
                            organisationIdBody, latBody, lngBody, teamidBody, teamidsBody, teamMembersIdBody, fileNameBody, createdOnBody, modifiedOnBody, myData1, myData, photoOrginalFileName);

                    System.out.println("Calling" + call);

                    System.out.println("Clicked123");
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            System.out.println("Success" + response.code());
                            // The success and failure handling matches the type 1 branch.
                            if (response.isSuccessful() && response.code() == 200) {
                                mProgressBar.hide();
                                Bundle mBundle = new Bundle();
                                mBundle.putString("Type","1");
                                mBundle.putDouble("CreateLat",CreateLat);
                                mBundle.putDouble("CreateLong",Createlong);
                                ToastBuilder.build(mContext,"Updated Successfully");
                                Activity.launchClearTopWithBundle(mContext,InvestigationNewListActivity.class, mBundle);

                            } else {
                                ToastBuilder.build(mContext, response.message());
                                mBtnUpdate.setVisibility(View.VISIBLE);
                                mProgressBar.hide();


                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            System.out.println("failmorgan");
                            FailureHandler.processFailure(mContext, t);
                            mBtnUpdate.setVisibility(View.VISIBLE);
                            mProgressBar.hide();

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("Exce11"+e);
                }

                // Same notification rule: picked member ids first, otherwise the comma-split
                // fallback ids.
                if (mTeamMemberIds.size() > 0) {
                    myPreference.setTeamnotify("Notify");
                    PersonlizedNotificationSignalR.getInstance().invoke("SendNotification", mTeamMemberIds, progressChangedValue, "Investigation Assigned", 1);
                } else {
                    ArrayList<String> mTeamMembers = new ArrayList<>(Arrays.asList(strTeamMembersIds.split(",")));
                    PersonlizedNotificationSignalR.getInstance().invoke("SendNotification", mTeamMembers, progressChangedValue, "Investigation Assigned", 1);
                }

            }

    }

    }

        /**
         * Reads the whole file into a byte array sized from file.length() and returns its Base64
         * text without line breaks. On a read error the exception is printed and the zero-filled
         * array is encoded instead.
         */
        private String encodeFileToBase64Binary(File file) {

        // The length is cast to int, so the array size follows the file size in bytes.
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));

            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // NO_WRAP keeps the output on one line, for example three bytes encode to four characters
        // with no trailing newline.
        String imageBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        return imageBase64;

    }
    /**
     * Adds code "1" and highlights the tag when the flag is set; otherwise it restores the plain
     * style and removes the first "1" from the list.
     */
    private void ChangeMobileSelected() {
        if (IsMobileSelected == true) {
            updatePersonAbility.add("1");
            btnMobile.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
            txtMobile.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnMobile.setBackground(getResources().getDrawable(R.drawable.formtag_background));
            txtMobile.setTextColor(getResources().getColor(R.color.black));
            // remove(Object) deletes only the first matching code, and the size check skips the
            // call when the list is empty.
            if (updatePersonAbility.size() > 0) {
                updatePersonAbility.remove("1");
            }
        }
    }

    /**
     * Same pattern for the speaking tag and code "2".
     */
    private void ChangeSpeakSelected() {
        if (IsSpeakingSelected == true) {
            updatePersonAbility.add("2");
            btnSpeak.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
            txtSpeak.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnSpeak.setBackground(getResources().getDrawable(R.drawable.formtag_background));
            txtSpeak.setTextColor(getResources().getColor(R.color.black));
            if (updatePersonAbility.size() > 0) {
                updatePersonAbility.remove("2");
            }
        }
    }

    /**
     * Same pattern for the breathing tag and code "3".
     */
    private void ChangeBreathSelected() {
        if (IsBreathingSelected == true) {
            updatePersonAbility.add("3");
            btnBreath.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
            txtBreath.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnBreath.setBackground(getResources().getDrawable(R.drawable.formtag_background));
            txtBreath.setTextColor(getResources().getColor(R.color.black));
            if (updatePersonAbility.size() > 0) {
                updatePersonAbility.remove("3");
            }

        }
    }

    /**
     * Same pattern for the injury tag and code "4".
     */
    private void ChangeInjurySelected() {
        if (IsInjurySelected == true) {
            updatePersonAbility.add("4");
            btnInjury.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
            txtInjury.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnInjury.setBackground(getResources().getDrawable(R.drawable.formtag_background));
            txtInjury.setTextColor(getResources().getColor(R.color.black));
            if (updatePersonAbility.size() > 0) {
                updatePersonAbility.remove("4");
            }
        }
    }

    /**
     * Same pattern for the bleeding tag and code "5".
     */
    private void ChangeBleedSelected() {
        if (IsBleedSelected == true) {
            updatePersonAbility.add("5");
            btnBleed.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
            txtBleed.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnBleed.setBackground(getResources().getDrawable(R.drawable.formtag_background));
            txtBleed.setTextColor(getResources().getColor(R.color.black));
            if (updatePersonAbility.size() > 0) {
                updatePersonAbility.remove("5");
            }
        }
    }

    /**
     * Same pattern for the criminal tag and code "6".
     */
    private void ChangeCriminalSelected() {
        if (IsCriminalSelected == true) {
            updatePersonAbility.add("6");
            btnCriminal.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
            txtCriminal.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnCriminal.setBackground(getResources().getDrawable(R.drawable.formtag_background));
            txtCriminal.setTextColor(getResources().getColor(R.color.black));
            if (updatePersonAbility.size() > 0) {
                updatePersonAbility.remove("6");
            }
        }
    }

    /**
     * The non-medical tags follow the same pattern with codes "7" to "12"; this one handles
     * aggression and code "7".
     */
    private void ChangeAggressionSelected() {
        if (IsAggressionSelected == true) {
            updatePersonAbility.add("7");
            btnAggression.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
            txtAggression.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnAggression.setBackground(getResources().getDrawable(R.drawable.formtag_background));
            txtAggression.setTextColor(getResources().getColor(R.color.black));
            if (updatePersonAbility.size() > 0) {
                updatePersonAbility.remove("7");
            }
        }
    }

    /**
     * Fire tag, code "8".
     */
    private void ChangeFireSelected() {
        if (IsFireSelected == true) {
            updatePersonAbility.add("8");
            btnFire.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
            txtFire.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnFire.setBackground(getResources().getDrawable(R.drawable.formtag_background));
            txtFire.setTextColor(getResources().getColor(R.color.black));
            if (updatePersonAbility.size() > 0) {
                updatePersonAbility.remove("8");
            }
        }
    }

    /**
     * Broken tag, code "9".
     */
    private void ChangeBrokenSelected() {
        if (IsBrokenSelected == true) {
            updatePersonAbility.add("9");
            btnBroken.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
            txtBroken.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnBroken.setBackground(getResources().getDrawable(R.drawable.formtag_background));
            txtBroken.setTextColor(getResources().getColor(R.color.black));
            if (updatePersonAbility.size() > 0) {
                updatePersonAbility.remove("9");
            }
        }
    }

    /**
     * Maintenance tag, code "10"; the string comparison in remove matches the whole text "10", not
     * "1".
     */
    private void ChangeMaintainSelected() {
        if (IsMaintainSelected == true) {
            updatePersonAbility.add("10");
            btnMaintain.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
            txtMaintain.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnMaintain.setBackground(getResources().getDrawable(R.drawable.formtag_background));
            txtMaintain.setTextColor(getResources().getColor(R.color.black));
            if (updatePersonAbility.size() > 0) {
                updatePersonAbility.remove("10");
            }
        }
    }

    /**
     * Electrical tag, code "11".
     */
    private void ChangeElectricSelected() {
        if (IsElectricSelected == true) {
            updatePersonAbility.add("11");
            btnElectrical.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
            txtElectrical.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnElectrical.setBackground(getResources().getDrawable(R.drawable.formtag_background));
            txtElectrical.setTextColor(getResources().getColor(R.color.black));
            if (updatePersonAbility.size() > 0) {
                updatePersonAbility.remove("11");
            }
        }
    }

    /**
     * Misc tag, code "12".
     */
    private void ChangeMiscSelected() {
        if (IsMiscSelected == true) {
            updatePersonAbility.add("12");
            btnMisc.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
            txtMisc.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnMisc.setBackground(getResources().getDrawable(R.drawable.formtag_background));
            txtMisc.setTextColor(getResources().getColor(R.color.black));
            if (updatePersonAbility.size() > 0) {
                updatePersonAbility.remove("12");
            }
        }
    }

    /**
     * Maps zero-based progress to a level: 0 gives 1, 1 gives 2 and 2 gives 3. Any other progress
     * value is kept as it is, since it is assigned before the checks.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        progressChangedValue = progress;
        if (progress == 0) {
            progressChangedValue = 1;
        } else if (progress == 1) {
            progressChangedValue = 2;
        } else if (progress == 2) {
            progressChangedValue = 3;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Replaces the reference with the delivered list, so later lookups in the status spinner
     * listener see the new entries.
     */
    @Override
    public void incidentupdatelist(ArrayList<HashMap<String, String>> list) {
        mUpdatestatusList = list;
    }

    /**
     * The action list is replaced the same way, and each status change reloads it.
     */
    @Override
    public void incidentActionlist(ArrayList<CommonDropDown> list) {
        mUpdateActionList = list;
    }

    @Override
    public void incidentTeamlist(ArrayList<CommonDropDown> list) {
        mUpdateTeamList = list;
    }

    @Override
    public void incidentList(ArrayList<Incidents> list) {
    }

    @Override
    public void setEmployeeLocation(HashMap<String, String> locationDetails) {
    }

    /**
     * Refills the list the adapter already holds and then notifies it; replacing the field with
     * the new list would leave the adapter showing the old rows.
     */
    @Override
    public void incidentHistory(ArrayList<IncidentsHistory> list) {
        mInvestigationHistoryList.clear();
        mInvestigationHistoryList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the member preselection and userMappingList from the incident's current members.
     * Each mapping gets 0 as its internal-or-external value, while the preselection keeps the
     * value from the server.
     */
    @Override
    public void IncidentTeamMemberList(ArrayList<KeyValueTeamUser> mTeamMembersList) {
        userMappingList.clear();
        ArrayList<AssignTeamValue> TeammemberIdData = new ArrayList<>();
        for (KeyValueTeamUser keyValueTeamUser:mTeamMembersList){
            TeammemberIdData.add(new AssignTeamValue(keyValueTeamUser.getTeamId(), keyValueTeamUser.getTeamName(), keyValueTeamUser.getId(), keyValueTeamUser.getDisplayName(), keyValueTeamUser.getInternalOrExternal(), true));
            userMappingList.add(new UserMapping(keyValueTeamUser.getId(), keyValueTeamUser.getTeamId(), 0));
            // This runs on each pass with the same growing list, so after the loop the
            // preselection holds every member.
            selectedTeamValue.setSelectedTeamMembers(TeammemberIdData);
        }
    }

    /**
     * Builds the team preselection from the incident's current teams, with empty names, using the
     * option group as the internal-or-external value.
     */
    @Override
    public void IncidentSelectedTeamList(ArrayList<CommonDropDown> selectedTeams) {
        ArrayList<AssignTeamValue> arrayList = new ArrayList<>();
        for (CommonDropDown selectedTeams1:selectedTeams) {
            arrayList.add(new AssignTeamValue(selectedTeams1.getId(), "", 0, "", selectedTeams1.getOptionGroup(), true));
        }
        selectedTeamValue.setSelectedTeams(arrayList);
    }

    /**
     * Appends the delivered members without clearing, so members from several team requests build
     * up in mTeamMemberIds and userMappingList.
     */
    @Override
    public void getMemberList(ArrayList<UserMapping> mUserMappingList) {
        for (UserMapping mappingList:mUserMappingList) {
            mTeamMemberIds.add(String.valueOf(mappingList.getId()));
            userMappingList.add(mappingList);
        }
    }
    /**
     * Although it is declared below the methods, the field initializer runs when the activity
     * object is constructed, so the list exists before onCreate and the callbacks use it.
     */
    private ArrayList<UserMapping> userMappingList = new ArrayList<>();
    /**
     * Request code handed to EasyImage when the chooser opens.
     */
    private  static  final int REQUEST_FEED_IMAGE = 4;
    /**
     * Request code onRequestPermissionsResult checks before it opens the picker.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 4;


    /**
     * Opens a full-width dialog listing the team members of the tapped history row, grouped under
     * each team name. When the row has no member list a toast is shown instead. Nothing happens if
     * the history list is still empty.
     */
    @Override
    public void onItemClick1(int position) {
        dialog = new Dialog(mContext);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_create_investigationimage);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        LinearLayout ll_team_dialog = dialog.findViewById(R.id.ll_team);
        if (mInvestigationHistoryList.size() > 0) {
            ArrayList<KeyValueTeamUser> teamList = mInvestigationHistoryList.get(position).getTeamMembers();

            Map<String, List<KeyValueTeamUser>> groups = new HashMap<>();
            if (teamList != null) {

                // groupingBy collects the members under their team name in a HashMap, so the order
                // of the team headings is not fixed.
                groups = teamList.stream().collect(Collectors.groupingBy(KeyValueTeamUser::getTeamName));
                {
                    for (Map.Entry<String, List<KeyValueTeamUser>> entry : groups.entrySet())
                        System.out.println(entry.getKey() + "/" + entry.getValue());

                    // For each team the heading is added first, then one smaller line per member,
                    // all into the dialog's ll_team container.
                    for (Map.Entry<String, List<KeyValueTeamUser>> entry : groups.entrySet()) {
                        TextView txtTeamName = new TextView(UpdateInvestigationNewActivity.this);
                        txtTeamName.setText(entry.getKey());
                        txtTeamName.setTextSize(14);
                        txtTeamName.setTextColor(Color.parseColor("#398E92"));
                        txtTeamName.setGravity(Gravity.LEFT);
                        txtTeamName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                        ll_team_dialog.addView(txtTeamName);

                        List<KeyValueTeamUser> membersList = entry.getValue();

                        for (KeyValueTeamUser value : membersList) {
                            TextView txtDisplayName = new TextView(UpdateInvestigationNewActivity.this);
                            txtDisplayName.setText(value.getDisplayName());
                            txtDisplayName.setTextSize(12);
                            txtDisplayName.setGravity(Gravity.LEFT);
                            txtDisplayName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            ll_team_dialog.addView(txtDisplayName);
                        }

                    }
                    // The dialog is shown only after all groups are added; a row with an empty
                    // member list shows it with no entries.
                    dialog.show();
                }
            } else {
                // The dialog was never shown in this branch, so dismiss only drops it.
                ToastBuilder.build(mContext, "No image Uploaded");
                dialog.dismiss();
            }
        }
    }
}
