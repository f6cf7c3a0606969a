/*
 * Shows one existing incident taken from the launching intent's extras and lets the user edit its
 * status, action, severity, person-ability tags, comments, photos and teams, then sends the whole
 * record in one multipart request. onCreate runs initObjects, which also reads the bundle and
 * starts the status, history and team loads. It then runs processBundle, initCallbacks,
 * inisetText, initSpinnerValues and initRecyclerView. Presenter callbacks and the assign-team
 * result fill shared fields such as selectedTeamValue, mTeamIds and userMappingList, and the
 * picker and delete handler keep the image arrays in step. processUpdateIncident reads all of
 * this, and a 200 reply returns to IncidentNewListActivity.
 */
package com.telratro.venuepro.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.IncidentSliderAdapter;
import com.telratro.venuepro.adapter.InvestigationHistoryAdapter;
import com.telratro.venuepro.api.ApiClient;
import com.telratro.venuepro.api.ApiService;
import com.telratro.venuepro.api.AssignTeamServices;
import com.telratro.venuepro.api.FailureHandler;
import com.telratro.venuepro.api.IncidentService;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.AddTeamMember;
import com.telratro.venuepro.callbacks.IncidentSliderCallback;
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

import org.apache.commons.lang3.StringUtils;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity implements the click, seek-bar and slider callbacks itself, plus the presenter
 * interfaces whose methods near the end store status options, actions, history, team members and
 * selected teams. The services built in initObjects are handed this activity as their receiver.
 * Most plain fields hold values copied from the intent extras. The RequestBody fields are rebuilt
 * from those values on every submit.
 */
@SuppressLint({"NonConstantResourceId", "ResourceType", "RestrictedApi"})
public class UpdateIncidentNewActivity extends BaseActivity implements View.OnClickListener, IncidentSliderCallback, SeekBar.OnSeekBarChangeListener, IIncidentStatus, IIncidents, IUserMappingList, IIncidentTeamMembers, AddTeamMember {
    private static final int REQUEST_STORAGE_PERMISSION = 4;
    private boolean strPersisEquipmentonType;
    private String strPersonType;
    private AVLoadingIndicatorView mProgressBar;
    private TextView mTextAssignTeam;
    private ImageView mEmpLoc;
    private TextView mTextTeamAssignedNames;
    private ImageView mImageback;
    private Button mCovertButton;
    private View mViewStatus;
    private TextView mTextIncidentName;
    private TextView mTextIncidentTitle;
    private TextView txtOtherdetails;
    private TextView txtBasicDetails;
    private LinearLayout llOtherdetails;
    private LinearLayout llBasicDetails;
    private TextView mTextAge;
    private TextView mTextGender;
    private TextView mTextCreatedddate;
    private TextView mTextZoneName;
    private TextView mTextFloorName;
    private TextView mTextSeatNumber;
    private TextView mTextIncidentStatus;
    private TextView mTextName;
    private TextView mTextModifyDate;
    private EditText editcomments;
    private Button mBtnUpdate;
    private SeekBar simpleSeekBar;
    private LinearLayout mMedicalLayout;
    private LinearLayout mNonMedicalLyout;
    private LinearLayout mLayoutMedicalImg;
    private LinearLayout mLayoutNonMedicalImg;
    private ImageView mImage1;
    private ImageView mImage2;
    private ImageView mImage3;
    private ImageView mImage4;
    private ImageView mImage5;
    private ImageView mImage6;
    private ImageView mImageNon1;
    private ImageView mImageNon2;
    private ImageView mImageNon3;
    private ImageView mImageNon4;
    private ImageView mImageNon5;
    private ImageView mImageNon6;
    private LinearLayout btnMobile;
    private TextView txtMobile;
    private LinearLayout btnSpeak;
    private TextView txtSpeak;
    private LinearLayout btnBreath;
    private TextView txtBreath;
    private LinearLayout btnInjury;
    private TextView txtInjury;
    private LinearLayout btnBleed;
    private TextView txtBleed;
    private LinearLayout btnCriminal;
    private TextView txtCriminal;
    private TextView mTextUpload;
    private TextView mTextImageFileDisplay;
    private ImageView mImagePhoto;
    // Main image slider and its frame stay hidden until there is at least one image. leftBtn and
    // rightBtn page through it, and toggleArrowVisibility hides each arrow at its end of the list.
    ViewPager vpImgslider;
    FrameLayout fImgslider;
    ImageView rightBtn;
    ImageView leftBtn;
    private LinearLayout btnAggression;
    private TextView txtAggression;
    private TextView txtPersonError;
    private TextView txtPersonability;
    private LinearLayout btnFire;
    private TextView txtFire;
    private LinearLayout btnBroken;
    private TextView txtBroken;
    private LinearLayout btnMaintain;
    private TextView txtMaintain;
    private LinearLayout btnElectrical;
    private TextView txtElectrical;
    private LinearLayout btnMisc;
    private TextView txtMisc;
    private TextView mLayoutHeaderHistory;
    private LinearLayout mLayoutChildHistory;
    private Spinner mSpinnerStatus;
    // These text inputs act as tap targets that open mSpinnerStatus and mSpinnerAction. The
    // spinner listeners write the chosen text back into them, and lblStatus carries the "Please
    // Select Status" error.
    TextInputEditText txtStatus;
    TextInputLayout lblStatus;
    TextInputEditText txtAction;
    TextInputLayout lblAction;
    private Spinner mSpinnerAction;
    private RecyclerView mRecyclerView;
    // Selection flags for the twelve tag buttons. Mobile, speaking, breathing, injury, bleeding
    // and criminal are codes 1 to 6 (medical group); aggression, fire, broken, maintenance,
    // electrical and misc are codes 7 to 12. onClick flips one flag, and the matching Change
    // method then adds or removes its code in updatePersonAbility, so the flag and the list stay
    // in step.
    private boolean IsMobileSelected;
    private boolean IsSpeakingSelected;
    private boolean IsBreathingSelected;
    private boolean IsInjurySelected;
    private boolean IsBleedSelected;
    private boolean IsCriminalSelected;
    private boolean IsAggressionSelected;
    private boolean IsFireSelected;
    private boolean IsBrokenSelected;
    private boolean IsMaintainSelected;
    private boolean IsElectricSelected;
    private boolean IsMiscSelected;
    // mIncidentservices loads statuses, team members, selected teams and the employee location.
    // mIncidentservices1 reloads actions from the status listener, and mIncidentservices3 loads
    // the history.
    private IncidentService mIncidentservices;
    private IncidentService mIncidentservices1;
    private IncidentService mIncidentservices2;
    private IncidentService mIncidentservices3;
    // List tab marker sent back as the "Type" extra when an update succeeds. It defaults to 3 when
    // the launching intent carries no "selected" key.
    int selected;
    private MyPreference myPreference;
    private String incidentname;
    private String title;
    private String createddate;
    private String zonename;
    private String floorname;
    private String seatnumber;
    private String incidentstatus;
    private String personname;
    private String modifydate;
    private String stwardcomments;
    // Severity read from the bundle, expected to be 1 to 3. It picks the colour strip and sets the
    // seek bar to incidentlevel - 1. The value actually submitted is progressChangedValue, not
    // this field.
    private int incidentlevel;
    // Comma-separated tag codes from the "personablity" extra. inisetText preselects tags from it.
    // The confirm-investigation action sends this original string, not the codes toggled on
    // screen.
    private String imagestatus;
    private String strtype;
    private int type;
    private int masterincidenttype;
    private String time;
    private int zoneid;
    private String ticketnumber;
    private int eventdetailid;
    private int eventid;
    private String departmentname;
    private int departmenyid;
    // Tab name from the bundle, returned to IncidentNewListActivity only after a successful type-1
    // update.
    String selectedTab;
    private String gender;
    private int personType;
    private int status;
    private String strActionTaken;
    private int actionTaken;
    private String strTeamAllocated;
    private int teamAllocated;
    // Comma-separated stored image names from the "images" extra. onDeleteItemClick takes the
    // server-side name to delete from it, using the slider index of the removed image.
    private String images;
    private int incidentUserType;
    private int employeeId;
    private int id;
    private String createdby;
    private int organizationId;
    // Creation coordinates from the bundle, 0.0 when absent. They are sent as the lat and lng
    // parts, passed as text to the location screen, and handed back to the list screen on success.
    private double CreateLat;
    private double Createlong;
    private String applicationUserIDCreatedBy;
    private String age;
    // One field shared by the team-member and investigation dialogs. Each open replaces the
    // previous reference, so the yes and no handlers act on whichever dialog was opened last.
    private Dialog dialog;
    // Codes of the currently selected tags as strings, for example ["1", "4"].
    // processUpdateIncident joins them to "1,4". An empty list blocks submission only for Medical
    // incidents.
    private ArrayList<String> updatePersonAbility = new ArrayList();
    // Level sent to the server, 1 to 3, mapped from the seek bar in onProgressChanged. It starts
    // at 1. initCallbacks registers the listener before inisetText calls setProgress, so a loaded
    // level that moves the bar reaches this field through the listener.
    private int progressChangedValue = 1;
    private IncidentService incidentService;
    // 0 while the history panel is closed and 1 while it is open. The history header click flips
    // between the two values.
    int historyvisible = 0;
    private String imageurl;
    // Status options, each map holding "Name" and "valueField" strings. incidentupdatelist
    // replaces the whole list. The status spinner listener reads whichever list is current to turn
    // a chosen name into its value.
    private ArrayList<HashMap<String, String>> mUpdatestatusList = new ArrayList();
    // Status text, starting as the bundle's incidentStatus and then following the status spinner.
    // processUpdateIncident refuses to submit while it is null or equals "Select Status".
    private String UpdateStatus;
    // valueField of the chosen status, or "0" when the chosen name is not in mUpdatestatusList.
    // processUpdateIncident parses it with Integer.parseInt before sending.
    private String UpdatePosition;
    private Context mContext;
    private ArrayList<CommonDropDown> mUpdateActionList = new ArrayList();
    private ArrayList<CommonDropDown> mUpdateTeamList = new ArrayList();
    private String photoFileName;
    private ArrayList<IncidentsHistory> mIncidentHistoryList = new ArrayList();
    private InvestigationHistoryAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    // These image arrays are kept in step by onActivityResult and onDeleteItemClick. imglist holds
    // the stored images split from photoFileName. mImgList and filelist hold the names and File
    // objects picked on this screen, at matching indexes. mImgPathList is what the slider shows:
    // stored entries first, then picked paths. Only mImgList and filelist are uploaded as files.
    String[] imglist;
    String[] mImgList;
    File[] filelist;
    String[] mImgPathList;
    IncidentSliderAdapter sliderAdapter;
    // Set to this activity in initObjects. It is given to the slider adapters built after image
    // picks and to the full-screen viewer.
    IncidentSliderCallback callback;
    MultipartBody.Part body1;
    RequestBody requestFile1;
    RequestBody fileNameBody;
    RequestBody photoOrginalFileName;
    // One-shot flags. While one is 0, the first selection event of its spinner calls setSelection
    // with the adapter position of a stored string; the flag then becomes 1, so later user choices
    // stand.
    private int statusValue = 0;
    private int actionValue = 0;
    private int teamValue = 0;
    // Teams and members currently chosen. IncidentTeamMemberList and IncidentSelectedTeamList fill
    // it from the server, the assign-team result replaces both halves, and the assign-team click
    // passes it to AssignTeamActivity as a Parcelable.
    private SelectedTeamValue selectedTeamValue;
    private AssignTeamServices mAssignTeamServices;
    RequestBody empolyeeIdBody;
    RequestBody idBody;
    RequestBody userMappingBody;
    RequestBody createdByBody;
    RequestBody organisationIdBody;
    RequestBody latBody;
    RequestBody lngBody;
    // Comma-separated team and member ids from the bundle. processUpdateIncident uses them as
    // fallbacks when nothing was picked on this screen. masterTeamTemplateIds is also sent on its
    // own as the teamid part.
    private String masterTeamTemplateIds;
    private String mMasterTeamMembersIds;
    RequestBody teamidsBody;
    RequestBody teamMembersIdBody;
    RequestBody modifiedOnBody;
    RequestBody typeBody;
    RequestBody strTypeBody;
    RequestBody incidentTypeBody;
    RequestBody incidentNmeBody;
    RequestBody timeBody;
    RequestBody zoneIdBody;
    RequestBody zoneValueBody;
    RequestBody ticketNumer;
    RequestBody seatNUmber;
    RequestBody stewardCommandBody;
    RequestBody incidentLevelBody;
    RequestBody eventIdBody;
    RequestBody eventDetailsIdBody;
    RequestBody departmentIdBody;
    RequestBody departmentNameBody;
    RequestBody genderBody;
    RequestBody personabilityBody;
    RequestBody personTypeBody;
    RequestBody strPersonTypeBody;
    RequestBody isEquipmentBody;
    RequestBody strStatusBody;
    RequestBody statusBody;
    RequestBody floorNameBody;
    RequestBody strCreatedByBody;
    RequestBody createdOnBody;
    RequestBody strActionTakenBody;
    RequestBody actionTakenBody;
    RequestBody teamAllocatedBody;
    RequestBody strTeamAllocatedBody;
    RequestBody imageUrlBody;
    RequestBody incidentUserTypeBody;
    RequestBody applicationUserRequestBody;
    RequestBody titleBody;
    RequestBody ageBody;
    RequestBody teamidBody;
    // Teams returned by AssignTeamActivity under "ArrayValues", de-duplicated by team id in
    // onActivityResult.
    ArrayList<AssignTeamValue> TeamIdData = new ArrayList();
    // Ids kept as strings for submission. mTeamIds comes from teams returned by the assign-team
    // screen. mTeamMemberIds comes from picked members and from getMemberList.
    // processUpdateIncident joins each list with commas.
    private List<String> mTeamIds = new ArrayList();
    private List<String> mTeamMemberIds = new ArrayList();
    // UserId, TeamId and InternalOrExternal triples sent as indexed userMappingDataModel form
    // parts. IncidentTeamMemberList rebuilds it from the server, onActivityResult rebuilds it from
    // picked members, and getMemberList appends to it.
    private ArrayList<UserMapping> userMappingList = new ArrayList();

    // Starts with empty team and member selections, so presenter callbacks and the assign-team
    // click can read and replace them before any server data arrives.
    public UpdateIncidentNewActivity() {
        this.selectedTeamValue = new SelectedTeamValue(new ArrayList(), new ArrayList());
    }

    // Every setup step runs inside one try block. An exception in any step, such as a null
    // incidentStatus or gender extra reaching equals in inisetText, is printed and the remaining
    // steps are skipped, leaving the spinner listeners and history list unset. processBundle runs
    // here again after initObjects has run it; it re-reads the same extras and rebuilds the
    // slider.
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_update_new_incident);

        try {
            this.initObjects();
            // The emoji filter is installed before inisetText writes the stored comments, so the
            // filter also applies to that text when setText runs.
            this.editcomments.setFilters(new InputFilter[]{CreateNewIncidentActivity.EMOJI_FILTER});
            this.processBundle();
            this.initCallbacks();
            this.inisetText();
            this.initSpinnerValues();
            this.initRecyclerView();
        } catch (Exception e) {
            System.out.println("ExceptionUpdate" + e);
        }

    }

    // Needs mLayoutManager and mAdapter from initObjects. The adapter already wraps
    // mIncidentHistoryList, so history arriving before or after this call shows once
    // notifyDataSetChanged runs.
    private void initRecyclerView() {
        this.mRecyclerView.setLayoutManager(this.mLayoutManager);
        this.mRecyclerView.setNestedScrollingEnabled(true);
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setAdapter(this.mAdapter);
    }

    // Copies the bundle values into the views and preselects the tag buttons named in imagestatus.
    // incidentstatus, modifydate, gender and strtype are dereferenced without null checks, so each
    // of those extras is required.
    private void inisetText() {
        this.mTextIncidentName.setText(this.incidentname);
        // A null or empty title hides the title view with GONE (8) instead of leaving a blank
        // line.
        if (this.title != null && !this.title.isEmpty()) {
            this.mTextIncidentTitle.setText(this.title);
            this.mTextIncidentTitle.setVisibility(0);
        } else {
            this.mTextIncidentTitle.setVisibility(8);
        }

        this.mTextAge.setText(String.format("%sYrs", this.age));
        this.mTextCreatedddate.setText(Utils.getCommonTimeNew(this.createddate));
        this.mTextZoneName.setText(this.zonename);
        this.mTextFloorName.setText(this.floorname);
        this.mTextSeatNumber.setText(String.format("Seat No %s", this.seatnumber));
        // Rectangle (shape 0) with radii given as x,y pairs in the order top-left, top-right,
        // bottom-right, bottom-left. {0,0, 20,20, 0,0, 20,20} therefore rounds only the top-right
        // and bottom-left corners by 20 pixels.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        float[] radius = new float[]{0.0F, 0.0F, 20.0F, 20.0F, 0.0F, 0.0F, 20.0F, 20.0F};
        gradientDrawable.setCornerRadii(radius);
        // Status text is matched case-insensitively against four labels. Any other text keeps the
        // view's default background, while the text itself still shows.
        if (this.incidentstatus.equalsIgnoreCase("New")) {
            gradientDrawable.setColor(ContextCompat.getColor(this.mContext, R.color.incident_status_new));
            this.mTextIncidentStatus.setBackground(gradientDrawable);
        } else if (this.incidentstatus.equalsIgnoreCase("In Progress")) {
            gradientDrawable.setColor(ContextCompat.getColor(this.mContext, R.color.incident_status_inprogress));
            this.mTextIncidentStatus.setBackground(gradientDrawable);
        } else if (this.incidentstatus.equalsIgnoreCase("Closed")) {
            gradientDrawable.setColor(ContextCompat.getColor(this.mContext, R.color.incident_status_complete));
            this.mTextIncidentStatus.setBackground(gradientDrawable);
        } else if (this.incidentstatus.equalsIgnoreCase("Escalated")) {
            gradientDrawable.setColor(ContextCompat.getColor(this.mContext, R.color.incident_status_escalted));
            this.mTextIncidentStatus.setBackground(gradientDrawable);
        }

        this.mTextIncidentStatus.setText(this.incidentstatus);
        this.mTextTeamAssignedNames.setText(this.strTeamAllocated);
        this.mTextName.setText(this.personname);
        // 0001-01-01T00:00:00 marks an incident never modified, so the creation time is shown
        // instead. processUpdateIncident sends the same value when either date is empty.
        if (this.modifydate.equalsIgnoreCase("0001-01-01T00:00:00")) {
            this.mTextModifyDate.setText(Utils.getCommonTimeNew(this.createddate));
        } else {
            this.mTextModifyDate.setText(Utils.getCommonTimeNew(this.modifydate));
        }

        this.editcomments.setText(this.stwardcomments);
        // Gender codes "1" to "4" map to labels. Anything else, including an empty string, shows
        // blank.
        if (this.gender.equals("1")) {
            this.mTextGender.setText("Male");
        } else if (this.gender.equals("2")) {
            this.mTextGender.setText("Female");
        } else if (this.gender.equals("3")) {
            this.mTextGender.setText("Non-Binary");
        } else if (this.gender.equals("4")) {
            this.mTextGender.setText("Prefer Not To Say");
        } else {
            this.mTextGender.setText("");
        }

        // Levels 1, 2 and 3 colour the strip low, medium and high. Other values leave its colour
        // unchanged.
        if (this.incidentlevel == 1) {
            this.mViewStatus.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.low));
        } else if (this.incidentlevel == 2) {
            this.mViewStatus.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.medium));
        } else if (this.incidentlevel == 3) {
            this.mViewStatus.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.high));
        }

        // Seek bar positions run from 0 to 2, so level 3 sets progress 2, and onProgressChanged
        // maps 2 back to 3 for submission. Level 0 gives -1.
        this.simpleSeekBar.setProgress(this.incidentlevel - 1);
        // An exact, case-sensitive "Medical" shows tags 1 to 6; any other type shows tags 7 to 12.
        // Codes from the other group are ignored, so imagestatus "1,4,9" on a Medical incident
        // selects Mobile and Injury and drops 9.
        if (this.strtype.equals("Medical")) {
            this.txtPersonability.setText(Html.fromHtml(this.getResources().getString(R.string.personabilitymedical)));
            this.mMedicalLayout.setVisibility(0);
            this.mNonMedicalLyout.setVisibility(8);
            this.mLayoutMedicalImg.setVisibility(0);
            this.mLayoutNonMedicalImg.setVisibility(8);
            if (this.imagestatus != null) {
                // Each known code sets its flag, adds itself to updatePersonAbility and paints the
                // selected style. A code listed twice is added twice, and a later deselect removes
                // only one copy.
                for (String s1 : this.imagestatus.split(",")) {
                    switch (s1) {
                        // Codes 1 to 3 swap the icon for its active drawable. Codes 4 to 6, and
                        // every non-medical code, tint the icon's background colour instead.
                        case "1":
                            this.IsMobileSelected = true;
                            this.updatePersonAbility.add("1");
                            this.mImage1.setImageResource(R.drawable.mobile_active);
                            this.btnMobile.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
                            this.txtMobile.setTextColor(this.getResources().getColor(R.color.white));
                            break;
                        case "2":
                            this.IsSpeakingSelected = true;
                            this.updatePersonAbility.add("2");
                            this.btnSpeak.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
                            this.txtSpeak.setTextColor(this.getResources().getColor(R.color.white));
                            this.mImage2.setImageResource(R.drawable.speak_active);
                            break;
                        case "3":
                            this.updatePersonAbility.add("3");
                            this.IsBreathingSelected = true;
                            this.btnBreath.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
                            this.txtBreath.setTextColor(this.getResources().getColor(R.color.white));
                            this.mImage3.setImageResource(R.drawable.breathing_active);
                            break;
                        case "4":
                            this.updatePersonAbility.add("4");
                            this.IsInjurySelected = true;
                            this.btnInjury.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
                            this.txtInjury.setTextColor(this.getResources().getColor(R.color.white));
                            this.mImage4.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.alert_send_bg));
                            break;
                        case "5":
                            this.updatePersonAbility.add("5");
                            this.IsBleedSelected = true;
                            this.btnBleed.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
                            this.txtBleed.setTextColor(this.getResources().getColor(R.color.white));
                            this.mImage5.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.alert_send_bg));
                            break;
                        case "6":
                            this.updatePersonAbility.add("6");
                            this.IsCriminalSelected = true;
                            this.btnCriminal.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
                            this.txtCriminal.setTextColor(this.getResources().getColor(R.color.white));
                            this.mImage6.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.alert_send_bg));
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            this.txtPersonability.setText(this.getResources().getString(R.string.personability));
            this.mMedicalLayout.setVisibility(8);
            this.mNonMedicalLyout.setVisibility(0);
            this.mLayoutMedicalImg.setVisibility(8);
            this.mLayoutNonMedicalImg.setVisibility(0);
            if (this.imagestatus != null) {
                for (String s2 : this.imagestatus.split(",")) {
                    switch (s2) {
                        case "7":
                            this.updatePersonAbility.add("7");
                            this.IsAggressionSelected = true;
                            this.btnAggression.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
                            this.txtAggression.setTextColor(this.getResources().getColor(R.color.white));
                            this.mImageNon1.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.alert_send_bg));
                            break;
                        case "8":
                            this.updatePersonAbility.add("8");
                            this.IsFireSelected = true;
                            this.btnFire.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
                            this.txtFire.setTextColor(this.getResources().getColor(R.color.white));
                            this.mImageNon2.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.alert_send_bg));
                            break;
                        case "9":
                            this.updatePersonAbility.add("9");
                            this.IsBrokenSelected = true;
                            this.btnBroken.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
                            this.txtBroken.setTextColor(this.getResources().getColor(R.color.white));
                            this.mImageNon3.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.alert_send_bg));
                            break;
                        case "10":
                            this.updatePersonAbility.add("10");
                            this.IsMaintainSelected = true;
                            this.btnMaintain.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
                            this.txtMaintain.setTextColor(this.getResources().getColor(R.color.white));
                            this.mImageNon4.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.alert_send_bg));
                            break;
                        case "11":
                            this.updatePersonAbility.add("11");
                            this.IsElectricSelected = true;
                            this.btnElectrical.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
                            this.txtElectrical.setTextColor(this.getResources().getColor(R.color.white));
                            this.mImageNon5.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.alert_send_bg));
                            break;
                        case "12":
                            this.updatePersonAbility.add("12");
                            this.IsMiscSelected = true;
                            this.btnMisc.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
                            this.txtMisc.setTextColor(this.getResources().getColor(R.color.white));
                            this.mImageNon6.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.alert_send_bg));
                            break;
                        default:
                            break;
                    }
                }
            }
        }

    }

    // Wraps the base context with ViewPump so its inflation interceptors apply to this activity's
    // views.
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    // Copies extras into fields. Missing keys give null strings, 0 ints, false and 0.0; "selected"
    // is the only key with a non-zero default (3). With no extras at all, nothing is set, and
    // time, ticketnumber and seatnumber stay null.
    private void processBundle() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.incidentname = bundle.getString("IncidentName");
            this.age = bundle.getString("Age");
            this.title = bundle.getString("IncidentTitle");
            this.createddate = bundle.getString("Createddate");
            this.zonename = bundle.getString("zonename");
            this.floorname = bundle.getString("floorname");
            this.seatnumber = bundle.getString("seatnumber");
            // incidentStatus fills both the shown status and UpdateStatus, so an untouched status
            // spinner still submits the original status text.
            this.incidentstatus = bundle.getString("incidentStatus");
            this.UpdateStatus = bundle.getString("incidentStatus");
            this.personname = bundle.getString("personName");
            this.modifydate = bundle.getString("modifydate");
            this.incidentlevel = bundle.getInt("incidentlevel", 0);
            this.imagestatus = bundle.getString("personablity");
            this.strtype = bundle.getString("StrStype");
            this.type = bundle.getInt("type");
            this.masterincidenttype = bundle.getInt("masterIncidentTypeId");
            this.time = bundle.getString("time");
            this.zoneid = bundle.getInt("zoneId");
            this.ticketnumber = bundle.getString("ticketnumber");
            this.stwardcomments = bundle.getString("stewardComments");
            this.eventid = bundle.getInt("eventid");
            this.eventdetailid = bundle.getInt("eventdetailid");
            this.departmenyid = bundle.getInt("departmenyid");
            this.departmentname = bundle.getString("departmentname");
            this.selectedTab = bundle.getString("selectedTab");
            this.selected = bundle.getInt("selected", 3);
            this.gender = bundle.getString("gender");
            this.personType = bundle.getInt("personType");
            this.strPersonType = bundle.getString("strPersonType");
            this.strPersisEquipmentonType = bundle.getBoolean("strPersisEquipmentonType");
            this.status = bundle.getInt("status");
            this.strActionTaken = bundle.getString("strActionTaken");
            this.actionTaken = bundle.getInt("actionTaken");
            this.strTeamAllocated = bundle.getString("strTeamAllocated");
            System.out.println("teamMira" + this.strTeamAllocated);
            this.teamAllocated = bundle.getInt("teamAllocated");
            this.images = bundle.getString("images");
            this.incidentUserType = bundle.getInt("incidentUserType");
            this.applicationUserIDCreatedBy = bundle.getString("applicationUserIDCreatedBy");
            this.employeeId = bundle.getInt("employeeId");
            this.id = bundle.getInt("id");
            this.createdby = bundle.getString("createdby");
            this.organizationId = bundle.getInt("organizationId");
            this.CreateLat = bundle.getDouble("CreateLat");
            this.Createlong = bundle.getDouble("CreateLong");
            this.masterTeamTemplateIds = bundle.getString("masterTeamTemplateIds");
            this.mMasterTeamMembersIds = bundle.getString("membersId");
            this.photoFileName = bundle.getString("photoFileName");
            System.out.println("photofileName" + this.photoFileName + "id" + this.id);
            // imglist and mImgPathList come from the same split, so stored images take the first
            // slots of the slider path list. For example, two comma-separated entries fill slots 0
            // and 1, and picked images are appended from slot 2.
            if (this.photoFileName != null) {
                this.imglist = this.photoFileName.split(",");
                this.mImgPathList = this.photoFileName.split(",");
            }

            // The slider is shown only for a non-empty photoFileName. Its adapter gets the whole
            // path array and this activity as the IncidentSliderCallback for taps and deletes.
            if (this.photoFileName != null && this.photoFileName.length() > 0 && this.imglist.length > 0 && this.vpImgslider != null) {
                this.vpImgslider.setVisibility(0);
                this.fImgslider.setVisibility(0);
                this.sliderAdapter = new IncidentSliderAdapter(this.mContext, this.mImgPathList, this, true);
                this.vpImgslider.setAdapter(this.sliderAdapter);
            }

            // A null or empty time, ticket or seat becomes "", so later RequestBody creation gets
            // non-null text. time in particular is sent without a null check of its own.
            if (this.time != null && this.time.length() > 0) {
                System.out.println("First character: " + this.time.charAt(0));
            } else {
                this.time = "";
                System.out.println("NullPointerException thrown!" + this.time);
            }

            if (this.ticketnumber != null && this.ticketnumber.length() > 0) {
                System.out.println("First character: " + this.ticketnumber);
            } else {
                this.ticketnumber = "";
                System.out.println("NullPointerException thrown!" + this.ticketnumber);
            }

            if (this.seatnumber != null && this.seatnumber.length() > 0) {
                System.out.println("First character: " + this.seatnumber);
            } else {
                this.seatnumber = "";
                System.out.println("NullPointerException thrown!" + this.seatnumber);
            }

            Integer integer = this.eventid;
            System.out.println("First character: " + this.eventid);
        }

    }

    public void bar(@Nullable String str) {
        if (str != null && str.length() > 0) {
            System.out.println("First character: " + str.charAt(0));
        } else {
            str = "0";
        }

        System.out.println("NullPointerException thrown!" + str);
    }

    // Hides the left arrow on the first page and the right arrow on the last with INVISIBLE (4),
    // which keeps their layout space, and shows them (0) otherwise. With a single page, both
    // arrows hide.
    public void toggleArrowVisibility(boolean checkFirstPage, boolean checkLastPage) {
        if (checkFirstPage) {
            this.leftBtn.setVisibility(4);
        } else {
            this.leftBtn.setVisibility(0);
        }

        if (checkLastPage) {
            this.rightBtn.setVisibility(4);
        } else {
            this.rightBtn.setVisibility(0);
        }

    }

    // Sends most clicks to onClick, which compares the view by identity, and the seek bar to
    // onProgressChanged. Must run after initObjects, because every view used here is looked up
    // there.
    private void initCallbacks() {
        this.vpImgslider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Reads mImgPathList when the event fires, so the arrows follow the array after picks
            // or deletes replace it. With 3 images, selecting page 2 hides the right arrow and
            // shows the left one.
            public void onPageSelected(int position) {
                UpdateIncidentNewActivity.this.toggleArrowVisibility(position == 0, position == UpdateIncidentNewActivity.this.mImgPathList.length - 1);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        this.txtOtherdetails.setOnClickListener(this);
        // Tapping a text field opens its spinner's dropdown. The spinner listener then writes the
        // chosen text back into that field.
        this.txtStatus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                UpdateIncidentNewActivity.this.mSpinnerStatus.performClick();
            }
        });
        this.txtAction.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                UpdateIncidentNewActivity.this.mSpinnerAction.performClick();
            }
        });
        this.txtBasicDetails.setOnClickListener(this);
        this.btnMobile.setOnClickListener(this);
        this.btnSpeak.setOnClickListener(this);
        this.btnBreath.setOnClickListener(this);
        this.btnInjury.setOnClickListener(this);
        this.btnBleed.setOnClickListener(this);
        this.btnCriminal.setOnClickListener(this);
        this.mBtnUpdate.setOnClickListener(this);
        this.mCovertButton.setOnClickListener(this);
        this.btnAggression.setOnClickListener(this);
        this.btnFire.setOnClickListener(this);
        this.btnBroken.setOnClickListener(this);
        this.btnMaintain.setOnClickListener(this);
        this.btnElectrical.setOnClickListener(this);
        this.btnMisc.setOnClickListener(this);
        this.mImageback.setOnClickListener(this);
        this.mLayoutHeaderHistory.setOnClickListener(this);
        this.mTextUpload.setOnClickListener(this);
        this.mTextAssignTeam.setOnClickListener(this);
        this.leftBtn.setOnClickListener(this);
        this.rightBtn.setOnClickListener(this);
        this.mEmpLoc.setOnClickListener(this);
        this.simpleSeekBar.setOnSeekBarChangeListener(this);
    }

    // Finds every view and builds the services. Once processBundle has set id and eventdetailid,
    // it starts the status, history, team-member and selected-team loads with this activity as the
    // receiver.
    private void initObjects() {
        this.mContext = this;
        this.callback = this;
        this.myPreference = new MyPreference(this.mContext);
        this.mProgressBar = (AVLoadingIndicatorView)this.findViewById(2131361804);
        System.out.println("BaseUrl" + this.myPreference.getIP_ADDRESS());
        this.mTextAssignTeam = (TextView)this.findViewById(R.id.txt_AssignTeam);
        this.mEmpLoc = (ImageView)this.findViewById(R.id.steward_location);
        this.mTextTeamAssignedNames = (TextView)this.findViewById(R.id.txt_teamMembersname);
        this.incidentService = new IncidentService(this.mContext);
        this.mImageback = (ImageView)this.findViewById(2131362479);
        this.mCovertButton = (Button)this.findViewById(R.id.covertToInvestigationButton);
        this.mViewStatus = this.findViewById(2131363802);
        this.mTextIncidentName = (TextView)this.findViewById(2131363566);
        this.mTextIncidentTitle = (TextView)this.findViewById(R.id.txt_incident_title);
        this.txtOtherdetails = (TextView)this.findViewById(2131363613);
        this.txtBasicDetails = (TextView)this.findViewById(2131363460);
        this.llOtherdetails = (LinearLayout)this.findViewById(2131362788);
        this.llBasicDetails = (LinearLayout)this.findViewById(2131362755);
        this.mTextAge = (TextView)this.findViewById(2131363442);
        this.mTextGender = (TextView)this.findViewById(R.id.txt_gender);
        this.mTextCreatedddate = (TextView)this.findViewById(2131363495);
        this.mTextZoneName = (TextView)this.findViewById(2131363751);
        this.mTextFloorName = (TextView)this.findViewById(2131363550);
        this.mTextSeatNumber = (TextView)this.findViewById(2131363666);
        this.mTextIncidentStatus = (TextView)this.findViewById(R.id.txt_updatestatsincident);
        this.mTextName = (TextView)this.findViewById(2131363599);
        this.mTextModifyDate = (TextView)this.findViewById(R.id.txt_datecreated);
        this.editcomments = (EditText)this.findViewById(R.id.edit_steward_commentd);
        this.mBtnUpdate = (Button)this.findViewById(2131362026);
        this.simpleSeekBar = (SeekBar)this.findViewById(R.id.seekbar_updateincident);
        this.mMedicalLayout = (LinearLayout)this.findViewById(R.id.medicalPersonability);
        this.mNonMedicalLyout = (LinearLayout)this.findViewById(R.id.nonMedicalPersonability);
        this.mLayoutMedicalImg = (LinearLayout)this.findViewById(R.id.layout_medical_img);
        this.mLayoutNonMedicalImg = (LinearLayout)this.findViewById(R.id.layout_nonmedical_img);
        this.mImage1 = (ImageView)this.findViewById(R.id.img_incident1);
        this.mImage2 = (ImageView)this.findViewById(R.id.img_incident2);
        this.mImage3 = (ImageView)this.findViewById(R.id.img_incident3);
        this.mImage4 = (ImageView)this.findViewById(R.id.img_incident4);
        this.mImage5 = (ImageView)this.findViewById(R.id.img_incident5);
        this.mImage6 = (ImageView)this.findViewById(R.id.img_incident6);
        this.mImageNon1 = (ImageView)this.findViewById(R.id.img_nonincident1);
        this.mImageNon2 = (ImageView)this.findViewById(R.id.img_nonincident2);
        this.mImageNon3 = (ImageView)this.findViewById(R.id.img_nonincident3);
        this.mImageNon4 = (ImageView)this.findViewById(R.id.img_nonincident4);
        this.mImageNon5 = (ImageView)this.findViewById(R.id.img_nonincident5);
        this.mImageNon6 = (ImageView)this.findViewById(R.id.img_nonincident6);
        this.btnMobile = (LinearLayout)this.findViewById(R.id.btnMobile);
        this.txtMobile = (TextView)this.findViewById(R.id.txtMobile);
        this.btnSpeak = (LinearLayout)this.findViewById(R.id.btnSpeak);
        this.txtSpeak = (TextView)this.findViewById(R.id.txtSpeak);
        this.btnBreath = (LinearLayout)this.findViewById(R.id.btnBreath);
        this.txtBreath = (TextView)this.findViewById(R.id.txtBreath);
        this.btnInjury = (LinearLayout)this.findViewById(R.id.btnInjury);
        this.txtInjury = (TextView)this.findViewById(R.id.txtInjury);
        this.btnBleed = (LinearLayout)this.findViewById(R.id.btnBleed);
        this.txtBleed = (TextView)this.findViewById(R.id.txtBleed);
        this.btnCriminal = (LinearLayout)this.findViewById(R.id.btnCriminal);
        this.txtCriminal = (TextView)this.findViewById(R.id.txtCriminal);
        this.mTextUpload = (TextView)this.findViewById(2131363740);
        this.mTextImageFileDisplay = (TextView)this.findViewById(2131362278);
        this.mImagePhoto = (ImageView)this.findViewById(2131362505);
        this.vpImgslider = (ViewPager)this.findViewById(R.id.img_slider);
        this.fImgslider = (FrameLayout)this.findViewById(R.id.frame_slider);
        this.rightBtn = (ImageView)this.findViewById(R.id.img_right);
        this.leftBtn = (ImageView)this.findViewById(R.id.img_left);
        this.btnAggression = (LinearLayout)this.findViewById(R.id.btnAggression);
        this.txtAggression = (TextView)this.findViewById(R.id.txtAggression);
        this.txtPersonError = (TextView)this.findViewById(R.id.txt_personError);
        this.txtPersonability = (TextView)this.findViewById(R.id.lblperson);
        this.btnFire = (LinearLayout)this.findViewById(R.id.btnFire);
        this.txtFire = (TextView)this.findViewById(R.id.txtFire);
        this.btnBroken = (LinearLayout)this.findViewById(R.id.btnBroken);
        this.txtBroken = (TextView)this.findViewById(R.id.txtBroken);
        this.btnMaintain = (LinearLayout)this.findViewById(R.id.btnMaintain);
        this.txtMaintain = (TextView)this.findViewById(R.id.txtMaintain);
        this.btnElectrical = (LinearLayout)this.findViewById(R.id.btnElectric);
        this.txtElectrical = (TextView)this.findViewById(R.id.txtElectric);
        this.btnMisc = (LinearLayout)this.findViewById(R.id.btnMisc);
        this.txtMisc = (TextView)this.findViewById(R.id.txtMisc);
        this.mLayoutHeaderHistory = (TextView)this.findViewById(R.id.layout_header_history);
        this.mLayoutChildHistory = (LinearLayout)this.findViewById(R.id.layout_Child_history);
        this.mSpinnerStatus = (Spinner)this.findViewById(R.id.statusspinner);
        this.txtStatus = (TextInputEditText)this.findViewById(2131363687);
        this.lblStatus = (TextInputLayout)this.findViewById(2131362639);
        this.txtAction = (TextInputEditText)this.findViewById(R.id.txt_action);
        this.lblAction = (TextInputLayout)this.findViewById(R.id.lblAction);
        this.mSpinnerAction = (Spinner)this.findViewById(R.id.actionSpinner);
        this.mIncidentservices = new IncidentService(this.mContext);
        this.mIncidentservices1 = new IncidentService(this.mContext);
        this.mIncidentservices2 = new IncidentService(this.mContext);
        this.mIncidentservices3 = new IncidentService(this.mContext);
        // The bundle is read here, before the requests below, because they pass this.id and
        // this.eventdetailid. Without it they would send 0.
        this.processBundle();
        // The status spinner and this activity are passed in. incidentupdatelist stores the option
        // maps that the status listener matches against.
        this.mIncidentservices.getupdatestatus(this.mSpinnerStatus, this, "IncidentStatus");
        this.mIncidentservices3.getIncidentsHistory(this, this.id);
        this.mLayoutManager = new LinearLayoutManager(this.mContext);
        this.mRecyclerView = (RecyclerView)this.findViewById(R.id.recyclerview_historylist);
        // The adapter holds a reference to mIncidentHistoryList. incidentHistory therefore refills
        // that same list instead of assigning a new one.
        this.mAdapter = new InvestigationHistoryAdapter(this.mContext, this.mIncidentHistoryList, this);
        this.mAssignTeamServices = new AssignTeamServices();
        // Sets up the team service with this context before onActivityResult calls
        // getAssignTeamMemberListNoProgress on it.
        this.mAssignTeamServices.AssignTeamServicesNew(this.mContext);
        this.mIncidentservices.getIncidentTeamMembers(this, this.id, this.mProgressBar);
        this.mIncidentservices.getIncidentSelectedTeams(this, this.eventdetailid, this.id);
    }

    // Wires both spinners. Each listener turns the chosen display text into an id from the option
    // list last delivered and echoes the text into its input field. On its first event only, each
    // listener also calls setSelection once.
    private void initSpinnerValues() {
        this.mSpinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("LongLogTag")
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                UpdateIncidentNewActivity.this.UpdateStatus = UpdateIncidentNewActivity.this.mSpinnerStatus.getSelectedItem().toString();
                // UpdatePosition starts as "0" and takes the valueField of a matching name. With
                // an option whose valueField is "2" for "In Progress", choosing it gives "2". A
                // name absent from the list leaves "0" and clears the text field.
                UpdateIncidentNewActivity.this.UpdatePosition = "0";

                for (HashMap<String, String> hashMap : UpdateIncidentNewActivity.this.mUpdatestatusList) {
                    if (hashMap.get("Name").equals(UpdateIncidentNewActivity.this.UpdateStatus)) {
                        UpdateIncidentNewActivity.this.UpdatePosition = hashMap.get("valueField");
                        UpdateIncidentNewActivity.this.txtStatus.setText(UpdateIncidentNewActivity.this.UpdateStatus);
                    }
                }

                if (UpdateIncidentNewActivity.this.UpdatePosition.equals("0")) {
                    UpdateIncidentNewActivity.this.txtStatus.setText("");
                }

                // Every status change reloads the action spinner for that status value, passing
                // the current action text along.
                UpdateIncidentNewActivity.this.mIncidentservices1.getupdateAction(UpdateIncidentNewActivity.this.mSpinnerAction, UpdateIncidentNewActivity.this, UpdateIncidentNewActivity.this.UpdatePosition, UpdateIncidentNewActivity.this.strActionTaken);
                // On the first event, moves the spinner to the loaded incidentstatus.
                // ArrayAdapter.getPosition is an exact, case-sensitive match and returns -1 when
                // the text is absent. The adapter must be an ArrayAdapter for the cast. If the
                // position changes, setSelection fires this listener again, and that event
                // resolves the loaded status.
                if (UpdateIncidentNewActivity.this.statusValue == 0) {
                    if (UpdateIncidentNewActivity.this.mSpinnerStatus.getAdapter() != null) {
                        int spinnerPosition = ((ArrayAdapter)UpdateIncidentNewActivity.this.mSpinnerStatus.getAdapter()).getPosition(UpdateIncidentNewActivity.this.incidentstatus);
                        UpdateIncidentNewActivity.this.mSpinnerStatus.setSelection(spinnerPosition);
                    }

                    ++UpdateIncidentNewActivity.this.statusValue;
                }

            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        this.mSpinnerAction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                UpdateIncidentNewActivity.this.strActionTaken = UpdateIncidentNewActivity.this.mSpinnerAction.getSelectedItem().toString();
                // actionTaken falls back to 0 when the chosen text matches no option's display
                // name, and 0 also clears the action field. Choosing an option whose id is 7 sets
                // actionTaken to 7.
                UpdateIncidentNewActivity.this.actionTaken = 0;

                for (CommonDropDown commonDropDown : UpdateIncidentNewActivity.this.mUpdateActionList) {
                    if (commonDropDown.getDisplayName().equals(UpdateIncidentNewActivity.this.strActionTaken)) {
                        UpdateIncidentNewActivity.this.actionTaken = commonDropDown.getId();
                        UpdateIncidentNewActivity.this.txtAction.setText(UpdateIncidentNewActivity.this.strActionTaken);
                    }
                }

                if (UpdateIncidentNewActivity.this.actionTaken == 0) {
                    UpdateIncidentNewActivity.this.txtAction.setText("");
                }

                // First event only: selects the adapter position of strActionTaken, which by now
                // holds the chosen item's text. It then sets actionValue so later events skip this
                // step.
                if (UpdateIncidentNewActivity.this.actionValue == 0) {
                    if (UpdateIncidentNewActivity.this.mSpinnerAction.getAdapter() != null) {
                        int spinnerPosition = ((ArrayAdapter)UpdateIncidentNewActivity.this.mSpinnerAction.getAdapter()).getPosition(UpdateIncidentNewActivity.this.strActionTaken);
                        UpdateIncidentNewActivity.this.mSpinnerAction.setSelection(spinnerPosition);
                    }

                    ++UpdateIncidentNewActivity.this.actionValue;
                }

            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    // Each known view is tested in its own if block rather than an else chain. Tag buttons flip
    // their flag first, and the Change method then reads that new value to decide between adding
    // and removing the code.
    public void onClick(View v) {
        if (v == this.btnMobile) {
            this.IsMobileSelected = !this.IsMobileSelected;
            this.ChangeMobileSelected();
        }

        if (v == this.btnSpeak) {
            this.IsSpeakingSelected = !this.IsSpeakingSelected;
            this.ChangeSpeakSelected();
        }

        if (v == this.btnBreath) {
            this.IsBreathingSelected = !this.IsBreathingSelected;
            this.ChangeBreathSelected();
        }

        if (v == this.btnInjury) {
            this.IsInjurySelected = !this.IsInjurySelected;
            this.ChangeInjurySelected();
        }

        if (v == this.btnBleed) {
            this.IsBleedSelected = !this.IsBleedSelected;
            this.ChangeBleedSelected();
        }

        if (v == this.btnCriminal) {
            this.IsCriminalSelected = !this.IsCriminalSelected;
            this.ChangeCriminalSelected();
        }

        if (v == this.btnAggression) {
            this.IsAggressionSelected = !this.IsAggressionSelected;
            this.ChangeAggressionSelected();
        }

        if (v == this.btnFire) {
            this.IsFireSelected = !this.IsFireSelected;
            this.ChangeFireSelected();
        }

        if (v == this.btnBroken) {
            this.IsBrokenSelected = !this.IsBrokenSelected;
            this.ChangeBrokenSelected();
        }

        if (v == this.btnMaintain) {
            this.IsMaintainSelected = !this.IsMaintainSelected;
            this.ChangeMaintainSelected();
        }

        if (v == this.btnElectrical) {
            this.IsElectricSelected = !this.IsElectricSelected;
            this.ChangeElectricSelected();
        }

        if (v == this.btnMisc) {
            this.IsMiscSelected = !this.IsMiscSelected;
            this.ChangeMiscSelected();
        }

        // processUpdateIncident checks the tags and status first and sends nothing when either
        // check fails.
        if (v == this.mBtnUpdate) {
            this.processUpdateIncident();
        }

        if (v == this.mImageback) {
            this.onBackPressed();
        }

        // The confirmation dialog is shown once, however many history entries there are. With no
        // history nothing happens.
        if (v == this.mCovertButton && this.mIncidentHistoryList.size() > 0) {
            for(int i = 0; i < this.mIncidentHistoryList.size(); ++i) {
                IncidentsHistory incidentsHistory = this.mIncidentHistoryList.get(i);
                System.out.println("personability" + incidentsHistory.getId());
                if (this.mIncidentHistoryList != null) {
                    this.conformationDialog(this.mIncidentHistoryList);
                    break;
                }
            }
        }

        // The other-details, basic-details and history panels are mutually exclusive when opened:
        // opening one hides the other two. isShown is true only if the panel and all its ancestors
        // are visible, so a panel inside a hidden parent counts as closed and the click opens it.
        if (v == this.txtOtherdetails) {
            if (this.llOtherdetails.isShown()) {
                this.llOtherdetails.setVisibility(8);
            } else {
                this.llOtherdetails.setVisibility(0);
                this.mLayoutChildHistory.setVisibility(8);
                this.llBasicDetails.setVisibility(8);
            }
        }

        if (v == this.txtBasicDetails) {
            if (this.llBasicDetails.isShown()) {
                this.llBasicDetails.setVisibility(8);
            } else {
                this.llBasicDetails.setVisibility(0);
                this.llOtherdetails.setVisibility(8);
                this.mLayoutChildHistory.setVisibility(8);
            }
        }

        // Passes the event detail id, incident id and createdby with this activity as receiver.
        // setEmployeeLocation opens the map screen when it gets a non-null result.
        if (v == this.mEmpLoc) {
            this.mIncidentservices.getEmployeeLocation(this, this.eventdetailid, this.id, this.createdby);
        }

        // Opening history also hides both detail panels. Closing it leaves them as they are.
        if (v == this.mLayoutHeaderHistory) {
            if (this.historyvisible == 0) {
                this.mLayoutChildHistory.setVisibility(0);
                this.llBasicDetails.setVisibility(8);
                this.llOtherdetails.setVisibility(8);
                ++this.historyvisible;
            } else {
                this.mLayoutChildHistory.setVisibility(8);
                --this.historyvisible;
            }
        }

        // arrowScroll(17) moves focus left (FOCUS_LEFT) and arrowScroll(66) moves it right
        // (FOCUS_RIGHT), paging the slider one image at a time.
        if (v == this.leftBtn) {
            this.vpImgslider.arrowScroll(17);
        }

        if (v == this.rightBtn) {
            this.vpImgslider.arrowScroll(66);
        }

        if (v == this.mTextUpload) {
            this.processPickImage();
        }

        // Opens AssignTeamActivity with request code 1, the current selection as "selectedValue",
        // the "team" flag and the event detail id as text. The result returns to onActivityResult.
        if (v == this.mTextAssignTeam) {
            Bundle bundle = new Bundle();
            Log.e("selectedTeamValue", (new Gson()).toJson(this.selectedTeamValue));
            if (this.selectedTeamValue.getSelectedTeams().size() == 0 && this.selectedTeamValue.getSelectedTeamMembers().size() > 0) {
                // Group the selected members by team to mark their teams as partially selected
                HashMap<Integer, List<AssignTeamValue>> map = new HashMap();

                for (AssignTeamValue assignTeamValue : this.selectedTeamValue.getSelectedTeamMembers()) {
                    int key = assignTeamValue.getTeamId();
                    List values;
                    if (map.containsKey(key)) {
                        values = (List)map.get(key);
                        values.add(assignTeamValue);
                        map.put(key, values);
                    } else {
                        values = new ArrayList();
                        values.add(assignTeamValue);
                        map.put(key, values);
                    }
                }

                // Joins the distinct team ids of the selected members. Members from teams 5, 5 and
                // 8 give "5,8", in HashMap iteration order rather than selection order.
                String arrayString = StringUtils.join((Integer[])map.keySet().toArray(new Integer[map.size()]), ",");
                bundle.putString("partial_selected", arrayString);
            }

            bundle.putParcelable("selectedValue", this.selectedTeamValue);
            Intent intent = new Intent(this, AssignTeamActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("team", 1);
            intent.putExtra("eventDetailsId", String.valueOf(this.eventdetailid));
            this.startActivityForResult(intent, 1);
        }

    }

    protected void onResume() {
        super.onResume();
        if (this.TeamIdData.size() > 0) {
            ;
        }

    }

    // Handles two kinds of result. Request 1 with RESULT_OK rebuilds team and member state from
    // AssignTeamActivity. Every result, including that one, is then also handed to EasyImage for
    // picked photos.
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // All ids and mappings are cleared first. A returned selection therefore replaces the
            // previous one, including the mappings IncidentTeamMemberList loaded from the server.
            this.mTeamIds.clear();
            this.mTeamMemberIds.clear();
            if (this.userMappingList != null) {
                this.userMappingList.clear();
            } else {
                this.userMappingList = new ArrayList();
            }

            this.mTextTeamAssignedNames.setText("");
            // Both extras are read without null checks, so the assign-team screen must return
            // "ArrayValues" and "ArrayMemberValues" with RESULT_OK.
            this.TeamIdData = intent.getParcelableArrayListExtra("ArrayValues");
            ArrayList<AssignTeamValue> memberData = intent.getParcelableArrayListExtra("ArrayMemberValues");
            this.selectedTeamValue.setSelectedTeams(this.TeamIdData);
            this.selectedTeamValue.setSelectedTeamMembers(memberData);
            Map<Integer, String> mappedValues = new LinkedHashMap();
            if (this.TeamIdData.size() > 0) {
                // Drop duplicate teams, keeping their order
                Map<Integer, AssignTeamValue> mapped = new LinkedHashMap();

                // Keyed by team id. A repeated id keeps the position of its first occurrence but
                // the object of its last: teams 5(A), 8, 5(B) become 5(B), 8.
                for (AssignTeamValue assignTeamValue : this.TeamIdData) {
                    mapped.put(assignTeamValue.getTeamId(), assignTeamValue);
                }

                this.TeamIdData.clear();
                this.TeamIdData.addAll(mapped.values());

                for (AssignTeamValue assignValue : this.TeamIdData) {
                    String key = assignValue.getTeamName();
                    int teamId = assignValue.getTeamId();
                    mappedValues.put(teamId, key);
                    this.mTeamIds.add(String.valueOf(teamId));
                    // Requests each team's member list with this activity as receiver.
                    // getMemberList below is the method that appends member lists to
                    // mTeamMemberIds and userMappingList, after the clears above.
                    this.mAssignTeamServices.getAssignTeamMemberListNoProgress(this, teamId, String.valueOf(this.eventdetailid), assignValue.getInternalOrExternal());
                }
            }

            if (memberData.size() > 0) {
                // Drop duplicate members, keeping their order
                Map<Integer, AssignTeamValue> mapped = new LinkedHashMap();

                for (AssignTeamValue memberValue : memberData) {
                    mapped.put(memberValue.getMemberID(), memberValue);
                }

                memberData.clear();
                memberData.addAll(mapped.values());

                for (AssignTeamValue memberValue : memberData) {
                    String memberName = memberValue.getMemberName();
                    Log.e("getMemberName:", "" + memberName);
                    String memberType = memberValue.getInternalOrExternal();
                    Log.e("getMember type:", "" + memberType);
                    String key = memberValue.getTeamName();
                    int teamId = memberValue.getTeamId();
                    // Member teams go into mappedValues as well. A team picked both whole and
                    // through a member is then named once.
                    mappedValues.put(teamId, key);
                    this.mTeamMemberIds.add(String.valueOf(memberValue.getMemberID()));
                    int id = memberValue.getMemberID();
                    // InternalOrExternal must be numeric text here. A non-number throws
                    // NumberFormatException out of this method.
                    int type = Integer.parseInt(memberValue.getInternalOrExternal());
                    UserMapping usermappings = new UserMapping(id, teamId, type);
                    this.userMappingList.add(usermappings);
                }
            }

            // Each team name is followed by ", ", so teams A and B show "A, B, ".
            // processUpdateIncident trims only the trailing space and sends "A, B,".
            StringBuilder builder = new StringBuilder();

            for (String teamName : mappedValues.values()) {
                builder.append(teamName).append(", ");
            }

            this.mTextTeamAssignedNames.setText(builder.toString());
            // strTeamAllocated mirrors the displayed names, trailing separator included.
            this.strTeamAllocated = this.mTextTeamAssignedNames.getText().toString();
            Log.e("mTextTeamAssignedNames:", this.mTextTeamAssignedNames.getText().toString());
        }

        EasyImage.handleActivityResult(requestCode, resultCode, intent, this, new DefaultCallback() {
            public void onImagesPicked(@NonNull List<File> imagesFiles, EasyImage.ImageSource source, int type) {
                int j = 0;
                int  i;
                // Grows the path array, and separately the name and file arrays, keeping i and j
                // at their old lengths as the first free slots. With 2 stored paths and 1 earlier
                // pick, picking 2 files grows mImgPathList from 3 to 5 with i starting at 3, and
                // grows mImgList and filelist from 1 to 3 with j starting at 1.
                if (UpdateIncidentNewActivity.this.mImgPathList == null) {
                    UpdateIncidentNewActivity.this.mImgPathList = new String[imagesFiles.size()];
                    i = 0;
                } else {
                    i = UpdateIncidentNewActivity.this.mImgPathList.length;
                    UpdateIncidentNewActivity.this.mImgPathList = Arrays.copyOf(UpdateIncidentNewActivity.this.mImgPathList, UpdateIncidentNewActivity.this.mImgPathList.length + imagesFiles.size());
                }

                Log.e("bfbgb", "" + i);
                if (UpdateIncidentNewActivity.this.mImgList == null) {
                    UpdateIncidentNewActivity.this.mImgList = new String[imagesFiles.size()];
                    // filelist is created and grown together with mImgList, so a picked name and
                    // its File share one index.
                    UpdateIncidentNewActivity.this.filelist = new File[imagesFiles.size()];
                } else {
                    j = UpdateIncidentNewActivity.this.mImgList.length;
                    UpdateIncidentNewActivity.this.mImgList = Arrays.copyOf(UpdateIncidentNewActivity.this.mImgList, UpdateIncidentNewActivity.this.mImgList.length + imagesFiles.size());
                    UpdateIncidentNewActivity.this.filelist = Arrays.copyOf(UpdateIncidentNewActivity.this.filelist, UpdateIncidentNewActivity.this.filelist.length + imagesFiles.size());
                }

                if (imagesFiles.size() > 0) {
                    for (File file : imagesFiles) {
                        UpdateIncidentNewActivity.this.mImgList[j] = file.getName();
                        UpdateIncidentNewActivity.this.filelist[j] = file;
                        UpdateIncidentNewActivity.this.mImgPathList[i] = file.getPath();
                        ++i;
                        ++j;
                    }
                }

                if (UpdateIncidentNewActivity.this.vpImgslider != null) {
                    UpdateIncidentNewActivity.this.vpImgslider.setVisibility(0);
                    UpdateIncidentNewActivity.this.fImgslider.setVisibility(0);
                    // The slider gets a fresh adapter over the grown array, so its pages include
                    // the new images.
                    UpdateIncidentNewActivity.this.sliderAdapter = new IncidentSliderAdapter(UpdateIncidentNewActivity.this.mContext, UpdateIncidentNewActivity.this.mImgPathList, UpdateIncidentNewActivity.this.callback, true);
                    UpdateIncidentNewActivity.this.vpImgslider.setAdapter(UpdateIncidentNewActivity.this.sliderAdapter);
                }

            }
        });
    }

    // API 33 and above check the media permissions; older versions check camera and external
    // storage. Either way, a missing grant triggers the request, and the picker opens later from
    // onRequestPermissionsResult.
    private void processPickImage() {
        if (Build.VERSION.SDK_INT < 33) {
            if (this.hasStoragePermission()) {
                this.pickImage();
            } else {
                this.requestStoragePermission();
            }
        } else if (this.hasLatestStoragePermission()) {
            this.pickImage();
        } else {
            this.requestStoragePermission();
        }

    }

    // Only the first grant result decides. 0 (PERMISSION_GRANTED) opens the picker; anything else,
    // or an empty result, shows a short toast (length 0).
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4) {
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                Toast.makeText(this, "You can not upload the file now!", 0).show();
            } else {
                this.pickImage();
            }
        }

    }

    // Camera, read external storage and write external storage must all be granted.
    private boolean hasStoragePermission() {
        return ActivityCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0 && ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0 && ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    // On API 33 and above, camera plus the video, image and audio media permissions must all be
    // granted.
    private boolean hasLatestStoragePermission() {
        return ActivityCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0 && ActivityCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") == 0 && ActivityCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == 0 && ActivityCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_AUDIO") == 0;
    }

    // Requests the set from Permissions.permissions() with code 4, the code
    // onRequestPermissionsResult checks for.
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, Permissions.permissions(), 4);
    }

    // Configures EasyImage for multi-select in the gallery and a picture folder named after the
    // app, then opens the chooser with 4 as EasyImage's type argument. Picked files come back
    // through onActivityResult.
    private void pickImage() {
        EasyImage.configuration(this.mContext).setAllowMultiplePickInGallery(true);
        EasyImage.configuration(this.mContext).setImagesFolderName(this.getString(R.string.app_name));
        EasyImage.openChooserWithGallery(this, "Select Image", 4);
    }

    private void displayImage(String imageUrl) {
        this.mImagePhoto.setVisibility(0);
        Glide.with(this.mContext).load(imageUrl).into(this.mImagePhoto);
    }

    // Validation comes first. A Medical incident with no tag shows the tag error and stops. A null
    // or "Select Status" status shows the status error and stops. Otherwise about forty text
    // parts, plus photo and user-mapping parts, are built and queued through updateIncidentNew1.
    private void processUpdateIncident() {
        System.out.println("clicked");
        // List.toString gives "[1, 4]". Removing the brackets and spaces gives "1,4", and an empty
        // list gives "".
        String updatePersonAbility = this.updatePersonAbility.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
        String editcomments = this.editcomments.getText().toString().trim();
        String mTextTeamAssignedNames = this.mTextTeamAssignedNames.getText().toString().trim();
        System.out.println("teamMira" + mTextTeamAssignedNames);
        if (updatePersonAbility.isEmpty() && this.strtype.equals("Medical")) {
            this.txtPersonError.setVisibility(0);
        } else if (this.UpdateStatus != null && !this.UpdateStatus.equals("Select Status")) {
            this.lblStatus.setError("");
            this.lblStatus.setErrorEnabled(false);
            // Team ids pass through a HashSet to drop duplicates, which also drops their order:
            // [8, 5, 8] becomes two ids in hash order.
            Set<String> stringSet = new HashSet();
            stringSet.addAll(this.mTeamIds);
            this.mTeamIds.clear();
            this.mTeamIds.addAll(stringSet);
            String memberS;
            // Member ids come from this screen's picks first, then the bundle's membersId, else
            // "". The join gives "12, 15", and the spaces are removed later to give "12,15".
            if (this.mTeamMemberIds.size() > 0) {
                memberS = this.mTeamMemberIds.toString().replace("[", "").replace("]", "");
            } else if (this.mMasterTeamMembersIds != null) {
                memberS = this.mMasterTeamMembersIds;
            } else {
                memberS = "";
            }

            String teamIdS;
            if (this.mTeamIds.size() > 0) {
                teamIdS = this.mTeamIds.toString().replace("[", "").replace("]", "");
            } else if (this.masterTeamTemplateIds != null) {
                teamIdS = this.masterTeamTemplateIds;
            } else {
                teamIdS = "";
            }

            // The button hides and the progress shows before any part is built. Failure callbacks
            // bring the button back; success leaves the screen instead.
            this.mBtnUpdate.setVisibility(8);
            this.mProgressBar.setVisibility(0);
            this.mProgressBar.show();
            // The type-1 branch and the other branch build the same parts and differ in three
            // places. Here an empty incident name is passed through as is, while below it becomes
            // "". Here an empty status value becomes "0", while below it becomes "". Only this
            // branch's success extras include selectedTab.
            if (this.type == 1) {
                try {
                    if (this.age != null && this.age.length() > 0) {
                        this.ageBody = RequestBody.create(MediaType.parse("text/plain"), this.age);
                    } else {
                        this.ageBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.title != null && this.title.length() > 0) {
                        this.titleBody = RequestBody.create(MediaType.parse("text/plain"), this.title);
                    } else {
                        this.titleBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    this.typeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.type));
                    this.strTypeBody = RequestBody.create(MediaType.parse("text/plain"), this.strtype);
                    this.incidentTypeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.masterincidenttype));
                    if (this.incidentname != null && this.incidentname.length() > 0) {
                        this.incidentNmeBody = RequestBody.create(MediaType.parse("text/plain"), this.incidentname);
                    } else {
                        this.incidentNmeBody = RequestBody.create(MediaType.parse("text/plain"), this.incidentname);
                    }

                    System.out.println("time1" + this.time);
                    // time is non-null here because processBundle turned a missing value into "",
                    // provided the intent carried extras at all.
                    this.timeBody = RequestBody.create(MediaType.parse("text/plain"), this.time);
                    this.zoneIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.zoneid));
                    if (this.zonename == null || this.zonename.length() <= 0) {
                        this.zoneValueBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    } else {
                        this.zoneValueBody = RequestBody.create(MediaType.parse("text/plain"), this.zonename);
                    }

                    if (this.ticketnumber != null && this.ticketnumber.length() > 0) {
                        this.ticketNumer = RequestBody.create(MediaType.parse("text/plain"), this.ticketnumber);
                    } else {
                        this.ticketNumer = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.seatnumber != null && this.seatnumber.length() > 0) {
                        this.seatNUmber = RequestBody.create(MediaType.parse("text/plain"), this.seatnumber);
                    } else {
                        this.seatNUmber = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (editcomments != null && editcomments.length() > 0) {
                        this.stewardCommandBody = RequestBody.create(MediaType.parse("text/plain"), editcomments);
                    } else {
                        this.stewardCommandBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    // Severity comes from the seek bar mapping, not from the loaded incidentlevel.
                    this.incidentLevelBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.progressChangedValue));
                    if (this.eventid != 0 || this.eventid == 0) {
                        this.eventIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.eventid));
                    } else {
                        this.eventIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.eventdetailid != 0 || this.eventdetailid == 0) {
                        this.eventDetailsIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.eventdetailid));
                    } else {
                        this.eventDetailsIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.departmenyid != 0 || this.departmenyid == 0) {
                        this.departmentIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.departmenyid));
                    } else {
                        this.departmentIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.departmentname != null && this.departmentname.length() > 0) {
                        this.departmentNameBody = RequestBody.create(MediaType.parse("text/plain"), this.departmentname);
                    } else {
                        this.departmentNameBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.gender != null && this.gender.length() > 0) {
                        this.genderBody = RequestBody.create(MediaType.parse("text/plain"), this.gender);
                    } else {
                        this.genderBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (updatePersonAbility != null && updatePersonAbility.length() > 0) {
                        this.personabilityBody = RequestBody.create(MediaType.parse("text/plain"), updatePersonAbility);
                    } else {
                        this.personabilityBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.personType != 0 || this.personType == 0) {
                        this.personTypeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.personType));
                    } else {
                        this.personTypeBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.strPersonType != null && this.strPersonType.length() > 0) {
                        this.strPersonTypeBody = RequestBody.create(MediaType.parse("text/plain"), this.strPersonType);
                    } else {
                        this.strPersonTypeBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    // The equipment flag is sent as the text "true" or "false".
                    this.isEquipmentBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.strPersisEquipmentonType));
                    if (this.UpdateStatus != null && this.UpdateStatus.length() > 0) {
                        this.strStatusBody = RequestBody.create(MediaType.parse("text/plain"), this.UpdateStatus);
                    } else {
                        this.strStatusBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.UpdatePosition != null && this.UpdatePosition.length() > 0) {
                        // Parsing and reprinting keeps "2" as "2". Non-numeric text throws and
                        // lands in the catch below.
                        this.statusBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(Integer.parseInt(this.UpdatePosition)));
                    } else {
                        this.statusBody = RequestBody.create(MediaType.parse("text/plain"), "0");
                    }

                    if (this.floorname != null && this.floorname.length() > 0) {
                        this.floorNameBody = RequestBody.create(MediaType.parse("text/plain"), this.floorname);
                    } else {
                        this.floorNameBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.personname != null && this.personname.length() > 0) {
                        this.strCreatedByBody = RequestBody.create(MediaType.parse("text/plain"), this.personname);
                    } else {
                        this.strCreatedByBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.strActionTaken != null && this.strActionTaken.length() > 0) {
                        this.strActionTakenBody = RequestBody.create(MediaType.parse("text/plain"), this.strActionTaken);
                    } else {
                        this.strActionTakenBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.actionTaken != 0 || this.actionTaken == 0) {
                        this.actionTakenBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.actionTaken));
                    } else {
                        this.actionTakenBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (mTextTeamAssignedNames != null && mTextTeamAssignedNames.length() > 0) {
                        this.strTeamAllocatedBody = RequestBody.create(MediaType.parse("text/plain"), mTextTeamAssignedNames);
                    } else {
                        this.strTeamAllocatedBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    // teamAllocated is sent as "0" in both branches. Chosen teams travel in the
                    // team id, member id and user-mapping parts instead.
                    this.teamAllocatedBody = RequestBody.create(MediaType.parse("text/plain"), "0");
                    if (this.imageurl != null && this.imageurl.length() > 0) {
                        this.imageUrlBody = RequestBody.create(MediaType.parse("text/plain"), this.imageurl);
                    } else {
                        this.imageUrlBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.incidentUserType != 0 || this.incidentUserType == 0) {
                        this.incidentUserTypeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.incidentUserType));
                    } else {
                        this.incidentUserTypeBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.applicationUserIDCreatedBy != null && this.applicationUserIDCreatedBy.length() > 0) {
                        this.applicationUserRequestBody = RequestBody.create(MediaType.parse("text/plain"), this.applicationUserIDCreatedBy);
                    } else {
                        this.applicationUserRequestBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.employeeId != 0 || this.employeeId == 0) {
                        this.empolyeeIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.employeeId));
                    } else {
                        this.empolyeeIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.id != 0 || this.id == 0) {
                        this.idBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.id));
                    } else {
                        this.idBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.createdby != null && this.createdby.length() > 0) {
                        this.createdByBody = RequestBody.create(MediaType.parse("text/plain"), this.createdby);
                    } else {
                        this.createdByBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.createddate != null && this.createddate.length() > 0) {
                        this.createdOnBody = RequestBody.create(MediaType.parse("text/plain"), this.createddate);
                    } else {
                        // An empty creation or modification date is sent as 0001-01-01T00:00:00,
                        // the same value inisetText treats as never modified.
                        this.createdOnBody = RequestBody.create(MediaType.parse("text/plain"), "0001-01-01T00:00:00");
                    }

                    if (this.modifydate != null && this.modifydate.length() > 0) {
                        this.modifiedOnBody = RequestBody.create(MediaType.parse("text/plain"), this.modifydate);
                    } else {
                        this.modifiedOnBody = RequestBody.create(MediaType.parse("text/plain"), "0001-01-01T00:00:00");
                    }

                    if (this.organizationId != 0 || this.organizationId == 0) {
                        this.organisationIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.organizationId));
                    } else {
                        this.organisationIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.CreateLat != 0.0 || this.CreateLat == 0.0) {
                        this.latBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.CreateLat));
                    } else {
                        this.latBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.Createlong != 0.0 || this.Createlong == 0.0) {
                        this.lngBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.Createlong));
                    } else {
                        this.lngBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.masterTeamTemplateIds != null && this.masterTeamTemplateIds.length() > 0) {
                        this.teamidBody = RequestBody.create(MediaType.parse("text/plain"), this.masterTeamTemplateIds);
                    } else {
                        this.teamidBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    // Spaces are stripped, so "5, 8" from the joined list is sent as "5,8".
                    if (teamIdS != null && teamIdS.length() > 0) {
                        this.teamidsBody = RequestBody.create(MediaType.parse("text/plain"), teamIdS.replaceAll(" ", ""));
                    } else {
                        this.teamidsBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (memberS != null && memberS.length() > 0) {
                        this.teamMembersIdBody = RequestBody.create(MediaType.parse("text/plain"), memberS.replaceAll(" ", ""));
                    } else {
                        this.teamMembersIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.mImgList != null && this.mImgList.length > 0 && this.filelist != null && this.filelist.length > 0) {
                        // Each picked name gets the getCurrentDateTime11 prefix: with prefix T and
                        // names a and b, the joined text is "Ta,Tb". The original-file-name part
                        // below is built the same way.
                        this.fileNameBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getCurrentDateTime11() + String.join("," + Utils.getCurrentDateTime11(), this.mImgList));
                    } else {
                        this.fileNameBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.mImgList != null && this.mImgList.length > 0 && this.filelist != null && this.filelist.length > 0) {
                        this.photoOrginalFileName = RequestBody.create(MediaType.parse("text/plain"), Utils.getCurrentDateTime11() + String.join("," + Utils.getCurrentDateTime11(), this.mImgList));
                    } else {
                        System.out.println("fileNameNew1" + Utils.getCurrentDateTime11());
                        this.photoOrginalFileName = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    // One group of three parts per mapping at index i, with values serialised by
                    // Gson. For numeric getters, user 12 in team 5 with type 1 at index 0 gives
                    // userMappingDataModel[0][UserId]=12, [TeamId]=5 and [InternalOrExternal]=1.
                    List<MultipartBody.Part> userMappingList = new ArrayList();

                    for(int i = 0; i < this.userMappingList.size(); ++i) {
                        userMappingList.add(MultipartBody.Part.createFormData("userMappingDataModel[" + i + "][UserId]", (new Gson()).toJson(((UserMapping)this.userMappingList.get(i)).getUserId())));
                        userMappingList.add(MultipartBody.Part.createFormData("userMappingDataModel[" + i + "][TeamId]", (new Gson()).toJson(((UserMapping)this.userMappingList.get(i)).getTeamId())));
                        userMappingList.add(MultipartBody.Part.createFormData("userMappingDataModel[" + i + "][InternalOrExternal]", (new Gson()).toJson(((UserMapping)this.userMappingList.get(i)).getInternalOrExternal())));
                    }

                    // Each non-null picked file becomes a "photofile" part whose file name carries
                    // the same timestamp prefix. With no picks, one empty "photofile" part is
                    // still sent.
                    List<MultipartBody.Part> multipartList = new ArrayList();
                    if (this.mImgList != null && this.mImgList.length > 0 && this.filelist != null && this.filelist.length > 0) {
                        for (File file : this.filelist) {
                            // Null slots are skipped. They can remain from array growth when not
                            // every slot was filled.
                            if (file != null) {
                                this.requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                System.out.println("Filename" + file.getName());
                                MultipartBody.Part body = MultipartBody.Part.createFormData("photofile", Utils.getCurrentDateTime11() + file.getName(), this.requestFile1);
                                multipartList.add(body);
                            }
                        }
                    } else {
                        this.requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                        multipartList.add(MultipartBody.Part.createFormData("photofile", "", this.requestFile1));
                    }

                    ApiService apiService = ApiClient.getClient().create(ApiService.class);
                    System.out.println("token");
                    // Sent with "Bearer " plus the stored token. The Java arguments map to
                    // updateIncidentNew1's parameters by position, so their order must match its
                    // declaration exactly.
                    Call<ResponseBody> apiCall = apiService.updateIncidentNew1("Bearer " + this.myPreference.getToken(), this.titleBody, this.ageBody, this.typeBody, this.strTypeBody, this.incidentTypeBody, this.incidentNmeBody, this.timeBody, this.zoneIdBody, this.zoneValueBody, this.ticketNumer, this.seatNUmber, this.stewardCommandBody, this.incidentLevelBody, this.eventIdBody, this.eventDetailsIdBody, this.departmentIdBody, this.departmentNameBody, this.genderBody, this.personabilityBody, this.personTypeBody, this.strPersonTypeBody, this.isEquipmentBody, this.strStatusBody, this.statusBody, this.floorNameBody, this.strCreatedByBody, this.strActionTakenBody, this.actionTakenBody, this.strTeamAllocatedBody, this.teamAllocatedBody, this.imageUrlBody, this.incidentUserTypeBody, this.applicationUserRequestBody, this.empolyeeIdBody, this.idBody, this.createdByBody, this.organisationIdBody, this.latBody, this.lngBody, this.teamidBody, this.teamidsBody, this.teamMembersIdBody, this.fileNameBody, this.createdOnBody, this.modifiedOnBody, multipartList, userMappingList, this.photoOrginalFileName);
                    System.out.println("Calling" + apiCall);
                    System.out.println("Clicked" + 123);
                    apiCall.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            System.out.println("Success" + response.code());
                            // Success needs a 2xx status that is exactly 200. A 201 or 204 goes to
                            // the else branch and shows response.message().
                            if (response.isSuccessful() && response.code() == 200) {
                                UpdateIncidentNewActivity.this.mProgressBar.hide();
                                Bundle mActionbar = new Bundle();
                                mActionbar.putString("Type", String.valueOf(UpdateIncidentNewActivity.this.selected));
                                mActionbar.putString("selectedTab", UpdateIncidentNewActivity.this.selectedTab);
                                mActionbar.putDouble("CreateLat", UpdateIncidentNewActivity.this.CreateLat);
                                mActionbar.putDouble("CreateLong", UpdateIncidentNewActivity.this.Createlong);
                                ToastBuilder.build(UpdateIncidentNewActivity.this.mContext, "Updated Successfully");
                                // Returns to the incident list with clear-top, passing the tab
                                // marker, selectedTab and the creation coordinates.
                                Activity.launchClearTopWithBundle(UpdateIncidentNewActivity.this.mContext, IncidentNewListActivity.class, mActionbar);
                            } else {
                                ToastBuilder.build(UpdateIncidentNewActivity.this.mContext, response.message());
                                UpdateIncidentNewActivity.this.mBtnUpdate.setVisibility(View.VISIBLE);
                                UpdateIncidentNewActivity.this.mProgressBar.hide();
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                            System.out.println("failmira");
                            // Network or conversion failures go to FailureHandler, and the button
                            // comes back so the user can retry.
                            FailureHandler.processFailure(UpdateIncidentNewActivity.this.mContext, t);
                            UpdateIncidentNewActivity.this.mBtnUpdate.setVisibility(View.VISIBLE);
                            UpdateIncidentNewActivity.this.mProgressBar.hide();
                        }
                    });
                } catch (Exception e) {
                    // An exception while building parts, such as a non-numeric status value, is
                    // only printed. No request is sent, and the update button stays hidden with
                    // the progress showing.
                    e.printStackTrace();
                    System.out.println("Exce11" + e);
                }

                if (this.mTeamMemberIds.size() > 0) {
                    // The "Notify" preference is set once the request is queued, or once the catch
                    // has run, and does not wait for a reply. It is set only when member ids were
                    // collected on this screen.
                    this.myPreference.setTeamnotify("Notify");
                } else {
                    ArrayList<String> myList = new ArrayList(Arrays.asList(memberS.split(",")));
                }
            } else {
                try {
                    if (this.age != null && this.age.length() > 0) {
                        this.ageBody = RequestBody.create(MediaType.parse("text/plain"), this.age);
                    } else {
                        this.ageBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.title != null && this.title.length() > 0) {
                        this.titleBody = RequestBody.create(MediaType.parse("text/plain"), this.title);
                    } else {
                        this.titleBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    this.typeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.type));
                    this.strTypeBody = RequestBody.create(MediaType.parse("text/plain"), this.strtype);
                    this.incidentTypeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.masterincidenttype));
                    if (this.incidentname != null && this.incidentname.length() > 0) {
                        this.incidentNmeBody = RequestBody.create(MediaType.parse("text/plain"), this.incidentname);
                    } else {
                        // In this branch an empty or null incident name is sent as "".
                        this.incidentNmeBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    System.out.println("time1" + this.time);
                    this.timeBody = RequestBody.create(MediaType.parse("text/plain"), this.time);
                    this.zoneIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.zoneid));
                    if (this.zonename == null || this.zonename.length() <= 0) {
                        this.zoneValueBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    } else {
                        this.zoneValueBody = RequestBody.create(MediaType.parse("text/plain"), this.zonename);
                    }

                    if (this.ticketnumber != null && this.ticketnumber.length() > 0) {
                        this.ticketNumer = RequestBody.create(MediaType.parse("text/plain"), this.ticketnumber);
                    } else {
                        this.ticketNumer = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.seatnumber != null && this.seatnumber.length() > 0) {
                        this.seatNUmber = RequestBody.create(MediaType.parse("text/plain"), this.seatnumber);
                    } else {
                        this.seatNUmber = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (editcomments != null && editcomments.length() > 0) {
                        this.stewardCommandBody = RequestBody.create(MediaType.parse("text/plain"), editcomments);
                    } else {
                        this.stewardCommandBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    this.incidentLevelBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.progressChangedValue));
                    if (this.eventid != 0 || this.eventid == 0) {
                        this.eventIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.eventid));
                    } else {
                        this.eventIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.eventdetailid != 0 || this.eventdetailid == 0) {
                        this.eventDetailsIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.eventdetailid));
                    } else {
                        this.eventDetailsIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.departmenyid != 0 || this.departmenyid == 0) {
                        this.departmentIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.departmenyid));
                    } else {
                        this.departmentIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.departmentname != null && this.departmentname.length() > 0) {
                        this.departmentNameBody = RequestBody.create(MediaType.parse("text/plain"), this.departmentname);
                    } else {
                        this.departmentNameBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.gender != null && this.gender.length() > 0) {
                        this.genderBody = RequestBody.create(MediaType.parse("text/plain"), this.gender);
                    } else {
                        this.genderBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (updatePersonAbility != null && updatePersonAbility.length() > 0) {
                        this.personabilityBody = RequestBody.create(MediaType.parse("text/plain"), updatePersonAbility);
                    } else {
                        this.personabilityBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.personType != 0 || this.personType == 0) {
                        this.personTypeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.personType));
                    } else {
                        this.personTypeBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.strPersonType != null && this.strPersonType.length() > 0) {
                        this.strPersonTypeBody = RequestBody.create(MediaType.parse("text/plain"), this.strPersonType);
                    } else {
                        this.strPersonTypeBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    this.isEquipmentBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.strPersisEquipmentonType));
                    if (this.UpdateStatus != null && this.UpdateStatus.length() > 0) {
                        this.strStatusBody = RequestBody.create(MediaType.parse("text/plain"), this.UpdateStatus);
                    } else {
                        this.strStatusBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.UpdatePosition != null && this.UpdatePosition.length() > 0) {
                        this.statusBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(Integer.parseInt(this.UpdatePosition)));
                    } else {
                        // In this branch an empty status value is sent as "" rather than "0".
                        this.statusBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.floorname != null && this.floorname.length() > 0) {
                        this.floorNameBody = RequestBody.create(MediaType.parse("text/plain"), this.floorname);
                    } else {
                        this.floorNameBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.personname != null && this.personname.length() > 0) {
                        this.strCreatedByBody = RequestBody.create(MediaType.parse("text/plain"), this.personname);
                    } else {
                        this.strCreatedByBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.strActionTaken != null && this.strActionTaken.length() > 0) {
                        this.strActionTakenBody = RequestBody.create(MediaType.parse("text/plain"), this.strActionTaken);
                    } else {
                        this.strActionTakenBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.actionTaken != 0 || this.actionTaken == 0) {
                        this.actionTakenBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.actionTaken));
                    } else {
                        this.actionTakenBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (mTextTeamAssignedNames != null && mTextTeamAssignedNames.length() > 0) {
                        this.strTeamAllocatedBody = RequestBody.create(MediaType.parse("text/plain"), mTextTeamAssignedNames);
                    } else {
                        this.strTeamAllocatedBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    this.teamAllocatedBody = RequestBody.create(MediaType.parse("text/plain"), "0");
                    if (this.imageurl != null && this.imageurl.length() > 0) {
                        this.imageUrlBody = RequestBody.create(MediaType.parse("text/plain"), this.imageurl);
                    } else {
                        this.imageUrlBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.incidentUserType != 0 || this.incidentUserType == 0) {
                        this.incidentUserTypeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.incidentUserType));
                    } else {
                        this.incidentUserTypeBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.applicationUserIDCreatedBy != null && this.applicationUserIDCreatedBy.length() > 0) {
                        this.applicationUserRequestBody = RequestBody.create(MediaType.parse("text/plain"), this.applicationUserIDCreatedBy);
                    } else {
                        this.applicationUserRequestBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.employeeId != 0 || this.employeeId == 0) {
                        this.empolyeeIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.employeeId));
                    } else {
                        this.empolyeeIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.id != 0 || this.id == 0) {
                        this.idBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.id));
                    } else {
                        this.idBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.createdby != null && this.createdby.length() > 0) {
                        this.createdByBody = RequestBody.create(MediaType.parse("text/plain"), this.createdby);
                    } else {
                        this.createdByBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.createddate != null && this.createddate.length() > 0) {
                        this.createdOnBody = RequestBody.create(MediaType.parse("text/plain"), this.createddate);
                    } else {
                        this.createdOnBody = RequestBody.create(MediaType.parse("text/plain"), "0001-01-01T00:00:00");
                    }

                    if (this.modifydate != null && this.modifydate.length() > 0) {
                        this.modifiedOnBody = RequestBody.create(MediaType.parse("text/plain"), this.modifydate);
                    } else {
                        this.modifiedOnBody = RequestBody.create(MediaType.parse("text/plain"), "0001-01-01T00:00:00");
                    }

                    if (this.organizationId != 0 || this.organizationId == 0) {
                        this.organisationIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.organizationId));
                    } else {
                        this.organisationIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.CreateLat != 0.0 || this.CreateLat == 0.0) {
                        this.latBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.CreateLat));
                    } else {
                        this.latBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.Createlong != 0.0 || this.Createlong == 0.0) {
                        this.lngBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.Createlong));
                    } else {
                        this.lngBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.masterTeamTemplateIds != null && this.masterTeamTemplateIds.length() > 0) {
                        this.teamidBody = RequestBody.create(MediaType.parse("text/plain"), this.masterTeamTemplateIds);
                    } else {
                        this.teamidBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (teamIdS != null && teamIdS.length() > 0) {
                        this.teamidsBody = RequestBody.create(MediaType.parse("text/plain"), teamIdS.replaceAll(" ", ""));
                    } else {
                        this.teamidsBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (memberS != null && memberS.length() > 0) {
                        this.teamMembersIdBody = RequestBody.create(MediaType.parse("text/plain"), memberS.replaceAll(" ", ""));
                    } else {
                        this.teamMembersIdBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.mImgList != null && this.mImgList.length > 0 && this.filelist != null && this.filelist.length > 0) {
                        this.fileNameBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getCurrentDateTime11() + String.join("," + Utils.getCurrentDateTime11(), this.mImgList));
                    } else {
                        this.fileNameBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    if (this.mImgList != null && this.mImgList.length > 0 && this.filelist != null && this.filelist.length > 0) {
                        this.photoOrginalFileName = RequestBody.create(MediaType.parse("text/plain"), Utils.getCurrentDateTime11() + String.join("," + Utils.getCurrentDateTime11(), this.mImgList));
                    } else {
                        System.out.println("fileNameNew1" + Utils.getCurrentDateTime11());
                        this.photoOrginalFileName = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    List<MultipartBody.Part> userMappingList = new ArrayList();

                    for(int i = 0; i < this.userMappingList.size(); ++i) {
                        userMappingList.add(MultipartBody.Part.createFormData("userMappingDataModel[" + i + "][UserId]", (new Gson()).toJson(((UserMapping)this.userMappingList.get(i)).getUserId())));
                        userMappingList.add(MultipartBody.Part.createFormData("userMappingDataModel[" + i + "][TeamId]", (new Gson()).toJson(((UserMapping)this.userMappingList.get(i)).getTeamId())));
                        userMappingList.add(MultipartBody.Part.createFormData("userMappingDataModel[" + i + "][InternalOrExternal]", (new Gson()).toJson(((UserMapping)this.userMappingList.get(i)).getInternalOrExternal())));
                    }

                    List<MultipartBody.Part> multipartList = new ArrayList();
                    if (this.mImgList != null && this.mImgList.length > 0 && this.filelist != null && this.filelist.length > 0) {
                        for (File file : this.filelist) {
                            if (file != null) {
                                this.requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                System.out.println("Filename" + file.getName());
                                MultipartBody.Part body = MultipartBody.Part.createFormData("photofile", Utils.getCurrentDateTime11() + file.getName(), this.requestFile1);
                                multipartList.add(body);
                            }
                        }
                    } else {
                        this.requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                        multipartList.add(MultipartBody.Part.createFormData("photofile", "", this.requestFile1));
                    }

                    ApiService apiService = ApiClient.getClient().create(ApiService.class);
                    System.out.println("token" + mTextTeamAssignedNames);
                    Call<ResponseBody> call = apiService.updateIncidentNew1("Bearer " + this.myPreference.getToken(), this.titleBody, this.ageBody, this.typeBody, this.strTypeBody, this.incidentTypeBody, this.incidentNmeBody, this.timeBody, this.zoneIdBody, this.zoneValueBody, this.ticketNumer, this.seatNUmber, this.stewardCommandBody, this.incidentLevelBody, this.eventIdBody, this.eventDetailsIdBody, this.departmentIdBody, this.departmentNameBody, this.genderBody, this.personabilityBody, this.personTypeBody, this.strPersonTypeBody, this.isEquipmentBody, this.strStatusBody, this.statusBody, this.floorNameBody, this.strCreatedByBody, this.strActionTakenBody, this.actionTakenBody, this.strTeamAllocatedBody, this.teamAllocatedBody, this.imageUrlBody, this.incidentUserTypeBody, this.applicationUserRequestBody, this.empolyeeIdBody, this.idBody, this.createdByBody, this.organisationIdBody, this.latBody, this.lngBody, this.teamidBody, this.teamidsBody, this.teamMembersIdBody, this.fileNameBody, this.createdOnBody, this.modifiedOnBody, multipartList, userMappingList, this.photoOrginalFileName);
                    System.out.println("Calling" + call);
                    System.out.println("Clicked" + 123);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            System.out.println("Success" + response.code());
                            if (response.isSuccessful() && response.code() == 200) {
                                UpdateIncidentNewActivity.this.mProgressBar.hide();
                                Bundle mActionbar = new Bundle();
                                // Unlike the type-1 branch, selectedTab is not passed back to the
                                // list screen.
                                mActionbar.putString("Type", String.valueOf(UpdateIncidentNewActivity.this.selected));
                                mActionbar.putDouble("CreateLat", UpdateIncidentNewActivity.this.CreateLat);
                                mActionbar.putDouble("CreateLong", UpdateIncidentNewActivity.this.Createlong);
                                ToastBuilder.build(UpdateIncidentNewActivity.this.mContext, "Updated Successfully");
                                Activity.launchClearTopWithBundle(UpdateIncidentNewActivity.this.mContext, IncidentNewListActivity.class, mActionbar);
                            } else {
                                ToastBuilder.build(UpdateIncidentNewActivity.this.mContext, response.message());
                                UpdateIncidentNewActivity.this.mBtnUpdate.setVisibility(View.VISIBLE);
                                UpdateIncidentNewActivity.this.mProgressBar.hide();
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                            System.out.println("fail");
                            FailureHandler.processFailure(UpdateIncidentNewActivity.this.mContext, t);
                            UpdateIncidentNewActivity.this.mBtnUpdate.setVisibility(View.VISIBLE);
                            UpdateIncidentNewActivity.this.mProgressBar.hide();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("Exce11" + e);
                }

                if (this.mTeamMemberIds.size() > 0) {
                    this.myPreference.setTeamnotify("Notify");
                } else {
                    ArrayList<String> myList = new ArrayList(Arrays.asList(memberS.split(",")));
                }
            }

        } else {
            if (this.mSpinnerStatus != null) {
                // The status is missing or still the placeholder. The error shows under the status
                // field, and no request is built.
                this.lblStatus.setErrorEnabled(true);
                this.lblStatus.setError("Please Select Status");
            } else {
                this.lblStatus.setErrorEnabled(true);
                this.lblStatus.setError("Please Select Status");
            }

        }
    }

    @SuppressLint("NewApi")
    private String encodeFileToBase64Binary(File fileName) {
        int size = (int)fileName.length();
        byte[] bytes = new byte[size];

        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(fileName));
            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Base64.encodeToString(bytes, 2);
    }

    // Adds code "1" and shows the selected style when the flag is on. Otherwise it restores the
    // plain style and removes one "1"; ArrayList.remove(Object) removes only the first equal
    // string and does nothing when none is present.
    private void ChangeMobileSelected() {
        if (this.IsMobileSelected) {
            this.updatePersonAbility.add("1");
            this.btnMobile.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
            this.txtMobile.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            this.btnMobile.setBackground(this.getResources().getDrawable(R.drawable.formtag_background));
            this.txtMobile.setTextColor(this.getResources().getColor(R.color.black));
            if (this.updatePersonAbility.size() > 0) {
                this.updatePersonAbility.remove("1");
            }
        }

    }

    // Same add-or-remove pattern as ChangeMobileSelected, for the speaking tag, code "2".
    private void ChangeSpeakSelected() {
        if (this.IsSpeakingSelected) {
            this.updatePersonAbility.add("2");
            this.btnSpeak.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
            this.txtSpeak.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            this.btnSpeak.setBackground(this.getResources().getDrawable(R.drawable.formtag_background));
            this.txtSpeak.setTextColor(this.getResources().getColor(R.color.black));
            if (this.updatePersonAbility.size() > 0) {
                this.updatePersonAbility.remove("2");
            }
        }

    }

    // Same pattern for the breathing tag, code "3".
    private void ChangeBreathSelected() {
        if (this.IsBreathingSelected) {
            this.updatePersonAbility.add("3");
            this.btnBreath.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
            this.txtBreath.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            this.btnBreath.setBackground(this.getResources().getDrawable(R.drawable.formtag_background));
            this.txtBreath.setTextColor(this.getResources().getColor(R.color.black));
            if (this.updatePersonAbility.size() > 0) {
                this.updatePersonAbility.remove("3");
            }
        }

    }

    // Same pattern for the injury tag, code "4".
    private void ChangeInjurySelected() {
        if (this.IsInjurySelected) {
            this.updatePersonAbility.add("4");
            this.btnInjury.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
            this.txtInjury.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            this.btnInjury.setBackground(this.getResources().getDrawable(R.drawable.formtag_background));
            this.txtInjury.setTextColor(this.getResources().getColor(R.color.black));
            if (this.updatePersonAbility.size() > 0) {
                this.updatePersonAbility.remove("4");
            }
        }

    }

    // Same pattern for the bleeding tag, code "5".
    private void ChangeBleedSelected() {
        if (this.IsBleedSelected) {
            this.updatePersonAbility.add("5");
            this.btnBleed.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
            this.txtBleed.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            this.btnBleed.setBackground(this.getResources().getDrawable(R.drawable.formtag_background));
            this.txtBleed.setTextColor(this.getResources().getColor(R.color.black));
            if (this.updatePersonAbility.size() > 0) {
                this.updatePersonAbility.remove("5");
            }
        }

    }

    // Same pattern for the criminal tag, code "6", the last medical code.
    private void ChangeCriminalSelected() {
        if (this.IsCriminalSelected) {
            this.updatePersonAbility.add("6");
            this.btnCriminal.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
            this.txtCriminal.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            this.btnCriminal.setBackground(this.getResources().getDrawable(R.drawable.formtag_background));
            this.txtCriminal.setTextColor(this.getResources().getColor(R.color.black));
            if (this.updatePersonAbility.size() > 0) {
                this.updatePersonAbility.remove("6");
            }
        }

    }

    // Same pattern for the aggression tag, code "7", the first non-medical code.
    private void ChangeAggressionSelected() {
        if (this.IsAggressionSelected) {
            this.updatePersonAbility.add("7");
            this.btnAggression.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
            this.txtAggression.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            this.btnAggression.setBackground(this.getResources().getDrawable(R.drawable.formtag_background));
            this.txtAggression.setTextColor(this.getResources().getColor(R.color.black));
            if (this.updatePersonAbility.size() > 0) {
                this.updatePersonAbility.remove("7");
            }
        }

    }

    // Same pattern for the fire tag, code "8".
    private void ChangeFireSelected() {
        if (this.IsFireSelected) {
            this.updatePersonAbility.add("8");
            this.btnFire.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
            this.txtFire.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            this.btnFire.setBackground(this.getResources().getDrawable(R.drawable.formtag_background));
            this.txtFire.setTextColor(this.getResources().getColor(R.color.black));
            if (this.updatePersonAbility.size() > 0) {
                this.updatePersonAbility.remove("8");
            }
        }

    }

    // Same pattern for the broken tag, code "9".
    private void ChangeBrokenSelected() {
        if (this.IsBrokenSelected) {
            this.updatePersonAbility.add("9");
            this.btnBroken.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
            this.txtBroken.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            this.btnBroken.setBackground(this.getResources().getDrawable(R.drawable.formtag_background));
            this.txtBroken.setTextColor(this.getResources().getColor(R.color.black));
            if (this.updatePersonAbility.size() > 0) {
                this.updatePersonAbility.remove("9");
            }
        }

    }

    // Same pattern for the maintenance tag, code "10". String equality keeps "10" distinct from
    // "1" when removing.
    private void ChangeMaintainSelected() {
        if (this.IsMaintainSelected) {
            this.updatePersonAbility.add("10");
            this.btnMaintain.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
            this.txtMaintain.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            this.btnMaintain.setBackground(this.getResources().getDrawable(R.drawable.formtag_background));
            this.txtMaintain.setTextColor(this.getResources().getColor(R.color.black));
            if (this.updatePersonAbility.size() > 0) {
                this.updatePersonAbility.remove("10");
            }
        }

    }

    // Same pattern for the electrical tag, code "11".
    private void ChangeElectricSelected() {
        if (this.IsElectricSelected) {
            this.updatePersonAbility.add("11");
            this.btnElectrical.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
            this.txtElectrical.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            this.btnElectrical.setBackground(this.getResources().getDrawable(R.drawable.formtag_background));
            this.txtElectrical.setTextColor(this.getResources().getColor(R.color.black));
            if (this.updatePersonAbility.size() > 0) {
                this.updatePersonAbility.remove("11");
            }
        }

    }

    // Same pattern for the misc tag, code "12".
    private void ChangeMiscSelected() {
        if (this.IsMiscSelected) {
            this.updatePersonAbility.add("12");
            this.btnMisc.setBackground(this.getResources().getDrawable(R.drawable.formtag_selected_background));
            this.txtMisc.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            this.btnMisc.setBackground(this.getResources().getDrawable(R.drawable.formtag_background));
            this.txtMisc.setTextColor(this.getResources().getColor(R.color.black));
            if (this.updatePersonAbility.size() > 0) {
                this.updatePersonAbility.remove("12");
            }
        }

    }

    // Maps positions 0, 1 and 2 to levels 1, 2 and 3, so progress 2 gives 3; any other position is
    // stored unchanged. fromUser is ignored, so setProgress calls from code update the level too.
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progressChangedValue = progress;
        if (progress == 0) {
            this.progressChangedValue = 1;
        } else if (progress == 1) {
            this.progressChangedValue = 2;
        } else if (progress == 2) {
            this.progressChangedValue = 3;
        }

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void incidentList(ArrayList<Incidents> incidentsArrayList) {
    }

    // Replaces the reference only. The status listener reads whichever list is current at its next
    // event, so a selection made before this arrives resolves to "0".
    public void incidentupdatelist(ArrayList<HashMap<String, String>> mUpdatestatusList) {
        this.mUpdatestatusList = mUpdatestatusList;
    }

    // Replaces the action options the action listener matches against. A selection made before
    // they arrive resolves to id 0.
    public void incidentActionlist(ArrayList<CommonDropDown> mUpdateActionList) {
        this.mUpdateActionList = mUpdateActionList;
    }

    public void incidentTeamlist(ArrayList<CommonDropDown> mUpdateTeamList) {
        this.mUpdateTeamList = mUpdateTeamList;
    }

    // Refills in place because mAdapter holds this same list object. notifyDataSetChanged then
    // redraws every row.
    public void incidentHistory(ArrayList<IncidentsHistory> IncidentHistoryList) {
        this.mIncidentHistoryList.clear();
        this.mIncidentHistoryList.addAll(IncidentHistoryList);
        this.mAdapter.notifyDataSetChanged();
    }

    // The location screen opens when the venue answers with the location, and it uses the
    // incident's creation coordinates.
    public void setEmployeeLocation(HashMap<String, String> employeeLocation) {
        // Only a non-null map matters; its contents are not read. The coordinates passed are the
        // incident's stored creation point, as text.
        if (employeeLocation != null) {
            Bundle bundle = new Bundle();
            bundle.putString("Pagename", "Incident");
            bundle.putString("CreateLat", String.valueOf(this.CreateLat));
            bundle.putString("Createlong", String.valueOf(this.Createlong));
            Activity.launchWithBundle(this.mContext, IncidentEmployeeLocationActivity.class, bundle);
        }

    }

    // Builds a full-width dialog listing the team members of the history entry at position, with a
    // heading per team followed by its member names. Nothing shows when the history list is empty,
    // and an entry whose team member list is null gives a toast instead.
    public void onItemClick1(int position) {
        System.out.println("clicked");
        this.dialog = new Dialog(this.mContext);
        this.dialog.setCancelable(true);
        this.dialog.setContentView(R.layout.dialog_create_investigationimage);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = this.dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = -1;
        params.height = -2;
        window.setAttributes(params);
        LinearLayout teamLayout = (LinearLayout)this.dialog.findViewById(R.id.ll_team);
        if (this.mIncidentHistoryList.size() > 0) {
            ArrayList<KeyValueTeamUser> teamUserList = this.mIncidentHistoryList.get(position).getTeamMembers();
            HashMap termsMap = new HashMap();
            if (teamUserList != null) {
                // groupingBy collects into a HashMap, so team headings appear in hash order. A
                // null team name makes groupingBy throw NullPointerException.
                Map<String, List<KeyValueTeamUser>> teamMap = teamUserList.stream().collect(Collectors.groupingBy(KeyValueTeamUser::getTeamName));

                for (Map.Entry<String, List<KeyValueTeamUser>> entry : teamMap.entrySet()) {
                    System.out.println(entry.getKey() + "/" + entry.getValue());
                    TextView teamName = new TextView(this);
                    teamName.setText(entry.getKey());
                    teamName.setTextSize(14.0F);
                    teamName.setTextColor(Color.parseColor("#398E92"));
                    teamName.setGravity(3);
                    teamName.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    teamLayout.addView(teamName);

                    for (KeyValueTeamUser key : entry.getValue()) {
                        TextView value = new TextView(this);
                        value.setText(key.getDisplayName());
                        value.setTextSize(12.0F);
                        value.setGravity(3);
                        value.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        teamLayout.addView(value);
                    }
                }

                this.dialog.show();
            } else {
                ToastBuilder.build(this.mContext, "No image Uploaded");
                this.dialog.dismiss();
            }
        }

    }

    // Turns the incident's current members into selected AssignTeamValue entries and user
    // mappings. Every mapping gets type 0, whatever the member's InternalOrExternal value. With an
    // empty list, userMappingList is cleared but selectedTeamValue keeps its previous members,
    // because setSelectedTeamMembers is called only inside the loop.
    public void IncidentTeamMemberList(ArrayList<KeyValueTeamUser> IncidentTeamMemberlist) {
        this.userMappingList.clear();
        ArrayList<AssignTeamValue> data = new ArrayList();

        for (KeyValueTeamUser userMapping : IncidentTeamMemberlist) {
            AssignTeamValue assignTeamValue = new AssignTeamValue(userMapping.getTeamId(), userMapping.getTeamName(), userMapping.getId(), userMapping.getDisplayName(), userMapping.getInternalOrExternal(), true);
            UserMapping users = new UserMapping(userMapping.getId(), userMapping.getTeamId(), 0);
            this.userMappingList.add(users);
            data.add(assignTeamValue);
            this.selectedTeamValue.setSelectedTeamMembers(data);
        }

    }

    // Replaces the selected teams with id-only entries: blank names, member id 0, and the option
    // group in the internal-or-external slot. An empty list clears the team selection.
    public void IncidentSelectedTeamList(ArrayList<CommonDropDown> IncidentSelectedTeamlist) {
        ArrayList<AssignTeamValue> data = new ArrayList();

        for (CommonDropDown commonDropDownList : IncidentSelectedTeamlist) {
            AssignTeamValue assignTeamValue = new AssignTeamValue(commonDropDownList.getId(), "", 0, "", commonDropDownList.getOptionGroup(), true);
            data.add(assignTeamValue);
        }

        this.selectedTeamValue.setSelectedTeams(data);
    }

    // Appends each mapping's id and the mapping itself with no de-duplication. A member returned
    // for two teams, or also picked individually, is therefore added twice.
    public void getMemberList(ArrayList<UserMapping> funarray) {
        for(int i = 0; i < funarray.size(); ++i) {
            this.mTeamMemberIds.add(String.valueOf(((UserMapping)funarray.get(i)).getId()));
            this.userMappingList.add((UserMapping)funarray.get(i));
        }

    }

    // Asks for confirmation. Yes marks this incident investigative through a new IncidentService,
    // passing the original imagestatus codes, then refreshes the history list and dismisses; no
    // only cancels.
    private void conformationDialog(final ArrayList<IncidentsHistory> incidentHistorylist) {
        this.dialog = new Dialog(this.mContext);
        this.dialog.setCancelable(true);
        this.dialog.setContentView(R.layout.dialog_create_investigation);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = this.dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = -1;
        params.height = -2;
        window.setAttributes(params);
        TextView noInvestigation = (TextView)this.dialog.findViewById(R.id.no_submit);
        TextView yesInvestigation = (TextView)this.dialog.findViewById(R.id.yes_submit);
        noInvestigation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UpdateIncidentNewActivity.this.dialog.cancel();
            }
        });
        yesInvestigation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                (new IncidentService(UpdateIncidentNewActivity.this.mContext)).changeIsInvestigative(UpdateIncidentNewActivity.this.id, true, "INCIDENT", UpdateIncidentNewActivity.this.imagestatus);
                UpdateIncidentNewActivity.this.mAdapter.notifyDataSetChanged();
                UpdateIncidentNewActivity.this.dialog.dismiss();
            }
        });
        this.dialog.show();
    }

    public void onDeleteItemClick(int position) {
        String[] actualImg = new String[0];
        String[] actualImglList = new String[0];
        File[] actualFile = new File[0];
        // Arrays.copyOf on an empty array gives all-null arrays of the old lengths. The loop fills
        // them, and they are trimmed to imglstIndex at the end.
        if (this.mImgList != null && this.mImgList.length > 0) {
            actualImg = Arrays.copyOf(actualImg, this.mImgList.length);
        }

        if (this.imglist != null && this.imglist.length > 0) {
            actualImglList = Arrays.copyOf(actualImglList, this.imglist.length);
        }

        if (this.filelist != null && this.filelist.length > 0) {
            actualFile = Arrays.copyOf(actualFile, this.filelist.length);
        }

        String[] tmpImgList = new String[this.mImgPathList.length - 1];
        int imglstIndex = 0;
        int photopathIndex = 0;
        int k = 0;

        for (String imagePath : this.mImgPathList) {
            if (k != position) {
                // Newly picked images come after the already uploaded ones in the path list
                if (this.imglist == null || this.imglist.length <= k) {
                    int relativeIndex = this.imglist == null ? k : k - this.imglist.length;
                    actualImg[imglstIndex] = this.mImgList[relativeIndex];
                    actualFile[imglstIndex] = this.filelist[relativeIndex];
                    ++imglstIndex;
                }

                if (imagePath != null) {
                    tmpImgList[photopathIndex] = imagePath;
                }

                ++photopathIndex;
            } else if (this.images != null && !this.images.isEmpty()) {
                String[] deletedFileName = this.images.split(",");
                if (k == position && imagePath != null && !imagePath.isEmpty() && imagePath.contains("https://") && deletedFileName.length > 0 && deletedFileName.length > k) {
                    (new IncidentService(this.mContext)).deleteIncidentImage(this.id, deletedFileName[k]);
                    actualImglList = removeTheElement(this.imglist, k);
                }
            }

            ++k;
        }

        // The slider gets a new adapter over the shortened path array, so page indexes match the
        // arrays again.
        this.mImgPathList = tmpImgList;
        this.mImgList = Arrays.copyOf(actualImg, imglstIndex);
        this.filelist = Arrays.copyOf(actualFile, imglstIndex);
        this.imglist = actualImglList;
        this.sliderAdapter = new IncidentSliderAdapter(this.mContext, this.mImgPathList, this, true);
        this.vpImgslider.setAdapter(this.sliderAdapter);
    }

    // Returns a copy one shorter without the entry at index: ["a","b","c"] at 1 gives ["a","c"]. A
    // null array, or an index outside the array, returns the input array itself.
    public static String[] removeTheElement(String[] arr, int index) {
        if (arr == null) {
            return arr;
        } else if (index >= 0 && index < arr.length) {
            String[] anotherArray = new String[arr.length - 1];
            int k = 0;

            for(int i = 0; i < arr.length; ++i) {
                if (i != index) {
                    anotherArray[k] = arr[i];
                    ++k;
                }
            }

            return anotherArray;
        } else {
            return arr;
        }
    }

    // Opens a full-screen dialog (MATCH_PARENT both ways) with its own pager over mImgPathList,
    // starting at the tapped position. Its arrow buttons page left and right, and its close button
    // dismisses it. The adapter's last argument is false here, unlike the true given to the main
    // slider.
    public void onImageItemClick(int position) {
        final Dialog dialog = new Dialog(this.mContext);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_incident_slider);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = -1;
        params.height = -1;
        window.setAttributes(params);
        ViewPager vpimage = (ViewPager)dialog.findViewById(R.id.img_slider);
        ImageView leftbtnclock = (ImageView)dialog.findViewById(R.id.img_left);
        ImageView rightbtnclock = (ImageView)dialog.findViewById(R.id.img_right);
        ImageView iv_close = (ImageView)dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        leftbtnclock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                vpimage.arrowScroll(17);
            }
        });
        rightbtnclock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                vpimage.arrowScroll(66);
            }
        });
        if (vpimage != null) {
            vpimage.setVisibility(0);
            IncidentSliderAdapter incidentSliderAdapter = new IncidentSliderAdapter(this.mContext, this.mImgPathList, this.callback,false);
            vpimage.setAdapter(incidentSliderAdapter);
            vpimage.setCurrentItem(position);
        }

        dialog.show();
    }
}
