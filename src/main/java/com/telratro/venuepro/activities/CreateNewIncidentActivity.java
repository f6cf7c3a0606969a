/*
 * Builds and submits a new incident report: the user picks a medical or non-medical category,
 * fills in title, type, zone, department, age, gender, seat and ticket fields, toggles
 * person-ability tags, attaches photos and assigns teams. Lists for the dropdowns and the team
 * members arrive asynchronously through the presenter callbacks, which store them in fields that
 * the spinner listeners and ProcessCreate read later. onCreate must run InitViews before
 * everything else, because every later step uses the views it finds and the services it starts.
 * Tapping create validates the form for the current category and sends one multipart request. On
 * success, the activity reopens the incident list with the caller's location and tab.
 */
package com.telratro.venuepro.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.SingleSpinnerListener;
import com.androidbuts.multispinnerfilter.SingleSpinnerSearch;
import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.IncidentSliderAdapter;
import com.telratro.venuepro.api.ApiClient;
import com.telratro.venuepro.api.ApiService;
import com.telratro.venuepro.api.AssignTeamServices;
import com.telratro.venuepro.api.FailureHandler;
import com.telratro.venuepro.api.IncidentService;
import com.telratro.venuepro.api.SuccessMessage;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.IncidentSliderCallback;
import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.DepartmentModel;
import com.telratro.venuepro.model.apiDataModel.IncidentTypes;
import com.telratro.venuepro.model.apiDataModel.Incidents;
import com.telratro.venuepro.model.apiDataModel.UserMapping;
import com.telratro.venuepro.model.apiDataModel.Zone;
import com.telratro.venuepro.model.appDataModel.AssignTeamValue;
import com.telratro.venuepro.model.appDataModel.SelectedTeamValue;
import com.telratro.venuepro.presenter.IIncidentDepartment1;
import com.telratro.venuepro.presenter.IIncidentTeam;
import com.telratro.venuepro.presenter.IIncidentTypesSearch;
import com.telratro.venuepro.presenter.IIncidentZones;
import com.telratro.venuepro.presenter.IUserMappingList;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.Permissions;
import com.telratro.venuepro.utils.ToastBuilder;
import com.telratro.venuepro.utils.Utils;
import com.telratro.venuepro.utils.Validator;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as its own click, spinner, toggle-group, seek-bar and slider listener. It also receives the
 * department, zone, incident-type, team and member lists from the services it starts, so most
 * state lives in fields that several callbacks share.
 */
public class CreateNewIncidentActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, MaterialButtonToggleGroup.OnButtonCheckedListener, IIncidentDepartment1, IIncidentZones, IIncidentTypesSearch, IIncidentTeam, IUserMappingList, SeekBar.OnSeekBarChangeListener, IncidentSliderCallback {
    /**
     * Tag buttons for person ability: validateMedical checks Mobile, Speak, Breath, Injury, Bleed
     * and Criminal, and validateNonMedical checks Aggression, Fire, Broken, Electrical, Maintain
     * and Misc.
     */
    private LinearLayout btnMobile, btnSpeak, btnBreath, btnInjury, btnBleed, btnCriminal, btnFire, btnBroken,btnMaintain, btnElectrical, btnAggression ,btnMisc;
    private ImageButton btnBack;
    private Spinner mGenderSpinner;
    private TextView txtMobile, txtSpeak, txtBreath, txtInjury, txtBleed, txtCriminal,txtFire, txtBroken, txtMaintain, txtElectrical,txtAggression ,txtMisc,txtPersonability;
    private TextView txtComment;
    private TextView mTextUpload,mTextAssignTeam ,mTextImageFileDisplay, mTextLabelZones, mTextLabelDepart;
    private TextView mlblTeam,mTextTeamMembersName;
    private TextView mTextErrorPersonability, mTextInfant, mTextChild, mTextAdult, mTextLblSeatNumber, mTextLblTicketNumber;
    MaterialButtonToggleGroup mIncidentType;
    private ImageView mImagePhoto;
    TextInputEditText txt_gender, txt_dept, txt_incidentcategory, txt_zones;
    TextInputLayout lblDepart, lbl_gender, mTextLabelAge, lblIncident, lbl_zones;
    private Button btnCreateIncident;
    private TextView txtAdddetails, txtBasicDetails;
    private LinearLayout llBasicDetails, llAdddetails;
    private CreateNewIncidentActivity mContext;
    ViewPager vpImgslider;
    private FrameLayout fImgslider;
    SingleSpinnerSearch mAutoIncidentName;
    private EditText editSeatNo, editTicketNo, editAge, editTitle, editComments;
    private AVLoadingIndicatorView mProgressBar;
    /**
     * mImgList holds file names and mImgPathList holds paths; with filelist they form parallel
     * arrays where index i describes the same picked image, and they stay null until the first
     * pick.
     */
    String[] mImgList, mImgPathList;
    String[] imglist;
    IncidentSliderAdapter sliderAdapter;
    ImageView leftBtn, rightBtn;
    //Values adding
    String mDepartmentvalue = "";
    /**
     * Zone name shown in txt_zones; stays empty while the spinner is on its first entry.
     */
    String mZoneValue = "";
    String mIncidentNames = "";
    /**
     * "0" means no department is chosen; processValidate and validateDept test for this text, and
     * ProcessCreate parses it as an int.
     */
    String mDepartmentId = "0";
    /**
     * Reset to "0" on every zone selection and replaced only when a zone name matches, so it must
     * stay numeric text for the parseInt in ProcessCreate.
     */
    String mZoneId = "0";
    int ChooseIncident = 0;
    int departvalue = 0;
    /**
     * Display name of the chosen incident type, set by the search spinner; validateType rejects an
     * empty value.
     */
    String IncidentNamesFinal = "";
    /**
     * Position of the chosen gender spinner entry, where 0 stands for the placeholder and fails
     * validateGender.
     */
    int gender = 0;

    /**
     * Taken from the launching intent's extras, sent as the lat and long form fields, and handed
     * back to the list screen after a successful submit.
     */
    private double CreateLat, CreatLong;
    /**
     * Person-ability codes "1" to "12" in the order they were tapped; ProcessCreate joins them
     * with commas into the personAbility field.
     */
    private ArrayList<String> updatePersonAbility;
    /**
     * One flag per tag button, flipped by onClick before the matching Change method adds or
     * removes its code.
     */
    private boolean IsMobileSelected,
            IsSpeakingSelected,
            IsBreathingSelected,
            IsInjurySelected,
            IsBleedSelected,
            IsCriminalSelected,
            IsElectricSelected,
            IsMaintainSelected,
            IsAggressionSelected,
            IsFireSelected,
            IsBrokenSelected,
            IsMiscSelected;

    /**
     * Severity level from 1 to 3, derived from the seek bar position in onProgressChanged.
     */
    private int mIncidentLevel;

    private MyPreference myPreference;
    /**
     * Separate service instances are used for the department, zone and incident-type requests.
     */
    private IncidentService incidentService;
    private IncidentService incidentService1;
    private IncidentService incidentService2;
    private IncidentService incidentService3;
    private Spinner departmentSpinner, zoneSpinner;
    private AssignTeamServices mAssignTeamServices;
    private List<DepartmentModel> masterDepartmentsList = new ArrayList<>();
    private List<CommonDropDown> TeamList = new ArrayList<>();
    private List<IncidentTypes> IncidentTypesList = new ArrayList<>();
    private List<KeyPairBoolData> typeList = new ArrayList<>();
    private List<Zone> masterZoneList = new ArrayList<>();
    private AVLoadingIndicatorView mProgressBar1;

    File[] filelist;
    URL url = null;
    /**
     * Chooses the validator and the request path in ProcessCreate, and which tag panel
     * ChangePersonability shows.
     */
    private boolean IsMedical = true;
    private RequestBody fileNameBody, photoOrginalFileName;


    /**
     * Passed to EasyImage as the pick type; it has the same value as REQUEST_STORAGE_PERMISSION,
     * but the two arrive through different callbacks.
     */
    private static final int REQUEST_FEED_IMAGE = 4; // Feed Image
    /**
     * Current team and member choice, handed to AssignTeamActivity so it can show what was picked
     * before.
     */
    private SelectedTeamValue selectedTeamValue = new SelectedTeamValue(new ArrayList<>(), new ArrayList<>());
    /**
     * Team ids from the last AssignTeamActivity result, later joined into the MasterTeamId and
     * MasterTeamIds fields.
     */
    private List<String> mTeamIds = new ArrayList<>();
    /**
     * Member ids from the result, plus ids appended by getMemberList as each team's member list
     * arrives.
     */
    private List<String> mTeamMemberIds = new ArrayList<>();
    /**
     * One UserMapping per assigned member, sent as indexed userMappingDataModel form fields.
     */
    private ArrayList<UserMapping> userMappingList = new ArrayList<>();
    ArrayList<AssignTeamValue> TeamIdData = new ArrayList<>();
    private RequestBody requestFile1;
    private MultipartBody.Part body1;
    private String photofile;
    private URL myURL1;
    private SeekBar mSeekbarCreate;
    /**
     * Request code checked in onRequestPermissionsResult before a granted result opens the image
     * chooser.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 4;
    Uri fileuri;

    int mIncidentTypeIds;
    int MasterIncidentType;

    int mTeamId;
    String mTeamName;
    int currentselected;// 2 non medical, otherwise medical
    private LinearLayout medicalPersonability;
    private LinearLayout nonMedicalPersonability;
    private LinearLayout llMedicalLayout;
    /**
     * Tab name taken from the extras and passed back unchanged to the incident list after a
     * successful submit.
     */
    private String selectedTab;

    /**
     * Set to this in onCreate, so the slider adapters report delete and tap events back to this
     * activity.
     */
    IncidentSliderCallback callback;
    /**
     * The order matters. InitViews finds the views and starts the list loads, and initEditText and
     * AddClickListners need those views. processBundle comes last, because it checks a toggle
     * button and needs the listeners to be attached already.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_incident);
        callback = this;
        InitViews();
        initEditText();
        AddClickListners();
        processBundle();
        // The emoji filter runs before the length cap, so dropped characters never count toward
        // the limit; seat numbers stop at 5 characters and ages at 3.
        editSeatNo.setFilters(new InputFilter[] { EMOJI_FILTER,new InputFilter.LengthFilter(5) });
        editTicketNo.setFilters(new InputFilter[] { EMOJI_FILTER,new InputFilter.LengthFilter(10) });
        editComments.setFilters(new InputFilter[] { EMOJI_FILTER,new InputFilter.LengthFilter(150) });
        editTitle.setFilters(new InputFilter[] { EMOJI_FILTER,new InputFilter.LengthFilter(100) });
        editAge.setFilters(new InputFilter[] { EMOJI_FILTER,new InputFilter.LengthFilter(3) });
    }
    /**
     * Reads the location, the category type and the tab from the extras. It then sets the toggle
     * group, the tag panel and the person-ability label to match, and requests that category's
     * incident types.
     */
    private void processBundle(){
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            CreateLat = bundle.getDouble("CreateLat");
            CreatLong = bundle.getDouble("CreateLong");
            currentselected = bundle.getInt("Type");
            selectedTab = bundle.getString("selectedTab");
            // Type 2 selects non-medical; any other value, including the 0 getInt returns when the
            // key is absent, selects medical.
            if(currentselected == 2){
                mIncidentType.check(R.id.button_nonmedical);
                IsMedical=false;
                txtPersonability.setText(getResources().getString(R.string.personability));
                llMedicalLayout.setVisibility(View.GONE);
                ChangePersonability();
                incidentService2.getIncidentsTypes(this,2);
            }else {
                IsMedical=true;
                mIncidentType.check(R.id.button_medical);
                txtPersonability.setText(Html.fromHtml(getResources().getString(R.string.personabilitymedical)));
                llMedicalLayout.setVisibility(View.VISIBLE);
                ChangePersonability();
                incidentService2.getIncidentsTypes(this,1);
            }
            // After the branch above, IsMedical matches currentselected, so this requests the same
            // category again; incidentTypesList runs for each response and rebuilds typeList each
            // time.
            if (IsMedical) {
                incidentService2.getIncidentsTypes(this,1);
            }else{
                incidentService2.getIncidentsTypes(this,2);
            }

        }
        System.out.println("CreateLong"+CreatLong);
    }
    /**
     * Adds a watcher that colours the infant, child or adult label for the typed age and trims
     * values out of range.
     */
    private void initEditText(){
        // highlights the age group for the entered age
        editAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Integer.parseInt needs the text to be digits only; the three-character length
                // filter keeps the number well inside int range.
                if (s != null && s.length() > 0) {
                    // Parse the input as an integer
                    int age = Integer.parseInt(s.toString());

                    // Ages outside 1 to 149 lose their last typed digit
                    if (age > 0 && age <= 3) {
                        mTextInfant.setTextColor(ContextCompat.getColor(mContext,R.color.personability_Selected));
                        mTextChild.setTextColor(ContextCompat.getColor(mContext,R.color.non_medical_background));
                        mTextAdult.setTextColor(ContextCompat.getColor(mContext,R.color.non_medical_background));
                    } else if (age >= 4 && age <= 17) {
                        mTextInfant.setTextColor(ContextCompat.getColor(mContext,R.color.non_medical_background));
                        mTextChild.setTextColor(ContextCompat.getColor(mContext,R.color.personability_Selected));
                        mTextAdult.setTextColor(ContextCompat.getColor(mContext,R.color.non_medical_background));
                    } else if (age > 17 && age < 150) {
                        mTextInfant.setTextColor(ContextCompat.getColor(mContext,R.color.non_medical_background));
                        mTextChild.setTextColor(ContextCompat.getColor(mContext,R.color.non_medical_background));
                        mTextAdult.setTextColor(ContextCompat.getColor(mContext,R.color.personability_Selected));
                    }else {
                        // Setting the text fires afterTextChanged again with the shorter value;
                        // typing 200 becomes 20 and then highlights adult, while a lone 0 becomes
                        // empty.
                        editAge.setText(s.toString().substring(0, s.length() - 1));
                }
                }


            }
        });
    }

    /**
     * Checks each inserted character. A surrogate, an OTHER_SYMBOL, or a space typed right after a
     * space rejects the whole insertion. Other characters are kept only if isCharAllowed accepts
     * them, so typing "a." keeps just "a".
     */
    static public InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int keepOriginal = 1;
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                int type1 = Character.getType(source.charAt(i));
                // -1 means nothing precedes the edit point, so the double-space rule cannot match
                // at the start of the field.
                int type2 = (dend > 0) ? Character.getType(dest.charAt(dend - 1)) : -1;
                // Emoji are surrogate pairs or OTHER_SYMBOL characters, so returning an empty
                // string blocks them outright; two SPACE_SEPARATOR characters in a row are blocked
                // the same way.
                if (type1 == Character.SURROGATE || type1 == Character.OTHER_SYMBOL || (type2 == type1 && type2 == Character.SPACE_SEPARATOR)) {
                    return "";
                }
                char c = source.charAt(i);
                if (isCharAllowed(c))
                    sb.append(c);
                else
                    keepOriginal = 0;
            }
            // By the InputFilter contract, returning null keeps the source unchanged; a filtered
            // copy is returned only when some character was dropped.
            if (keepOriginal == 1)
                return null;
            else {
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    // Copies any spans from the source onto the filtered text, so styled input
                    // keeps its styling after characters are removed.
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }
    };

    /**
     * Accepts letters, digits and Unicode space characters only, so pasting "12-A" into a field
     * leaves "12A".
     */
    private static boolean isCharAllowed(char c) {
        return Character.isLetterOrDigit(c) || Character.isSpaceChar(c);
    }
    /**
     * Wraps the base context with ViewPump before the activity starts, so view inflation for this
     * screen goes through ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    /**
     * Finds every view, creates the preference wrapper and services, and starts the department and
     * zone loads; it must run before any other setup method.
     */
    private void InitViews() {
        mContext = this;
        updatePersonAbility = new ArrayList<>();
        myPreference = new MyPreference(mContext);


        mImagePhoto = findViewById(R.id.imgPhoto);
        mTextErrorPersonability = findViewById(R.id.txt_personError);

        mTextInfant = findViewById(R.id.txt_infant);
        mTextChild = findViewById(R.id.txt_child);
        mTextAdult = findViewById(R.id.txt_adult);
        mTextLabelAge = findViewById(R.id.txt_label_age);
        mProgressBar = findViewById(R.id.avi_sign_in);
        mProgressBar1 = findViewById(R.id.avi_sign_In1);
        mSeekbarCreate = findViewById(R.id.seekbar_create);
        // Default level 2 matches the seek bar position 1 set in AddClickListners.
        mIncidentLevel = 2;
        mTextUpload = findViewById(R.id.txtUpload);
        mTextImageFileDisplay = findViewById(R.id.textImagePath);
        btnBack = findViewById(R.id.btnBack);

        mIncidentType = findViewById(R.id.incident_type);

        mGenderSpinner = findViewById(R.id.gender_list);
        txt_gender = findViewById(R.id.txt_gender);
        txt_dept = findViewById(R.id.txt_dept);

        txt_incidentcategory = findViewById(R.id.txt_incidentcategory);
        txt_zones = findViewById(R.id.txt_zones);



        lblIncident = findViewById(R.id.lblIncident);
        lbl_zones = findViewById(R.id.lbl_zones);
        lblDepart = findViewById(R.id.lblDepart);
        lbl_gender = findViewById(R.id.lbl_gender);

        txtAdddetails = findViewById(R.id.txtAdddetails);
        txtBasicDetails = findViewById(R.id.txtBasicDetails);
        llAdddetails = findViewById(R.id.ll_adddetails);
        llBasicDetails = findViewById(R.id.llBasicDetails);
        btnCreateIncident = findViewById(R.id.btnCreateIncident);

        mAutoIncidentName =findViewById(R.id.autoComplete_IncidentType);

        editComments = findViewById(R.id.editIncidentComments);
        editSeatNo = findViewById(R.id.editSeatNo);
        editTicketNo = findViewById(R.id.editTicketNumber);
        editAge = findViewById(R.id.editAge);
        editTitle = findViewById(R.id.incident_title);

        vpImgslider = findViewById(R.id.img_slider);
        fImgslider = findViewById(R.id.frame_slider);
        leftBtn = findViewById(R.id.img_left);
        rightBtn = findViewById(R.id.img_right);
        mTextAssignTeam = findViewById(R.id.txt_AssignTeam);
        mTextTeamMembersName = findViewById(R.id.txt_teamMembersname);

        medicalPersonability = findViewById(R.id.medicalPersonability);
        nonMedicalPersonability = findViewById(R.id.nonMedicalPersonability);
        llMedicalLayout = findViewById(R.id.ll_medicalLayout);
        txtPersonability = findViewById(R.id.lblperson);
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
        btnAggression = findViewById(R.id.btnAggression);
        txtAggression = findViewById(R.id.txtAggression);
        btnFire =findViewById(R.id.btnFire);
        txtFire =findViewById(R.id.txtFire);
        btnBroken = findViewById(R.id.btnBroken);
        txtBroken = findViewById(R.id.txtBroken);
        btnMaintain = findViewById(R.id.btnMaintain);
        txtMaintain = findViewById(R.id.txtMaintain);
        btnElectrical = findViewById(R.id.btnElectric);
        txtElectrical = findViewById(R.id.txtElectric);
        btnMisc = findViewById(R.id.btnMisc);
        txtMisc = findViewById(R.id.txtMisc);
        departmentSpinner = (Spinner) findViewById(R.id.Department_list);
        zoneSpinner = (Spinner) findViewById(R.id.Zone_list_name);

        // The department list loads asynchronously; incidentDepartmentList stores the models that
        // the spinner listener uses to turn a title into an id.
        incidentService = new IncidentService(mContext);
        incidentService.getDepartmentList1(departmentSpinner, this);

        incidentService1 = new IncidentService(mContext);
        // The zone list loads with its own progress indicator; incidentZoneList stores and sorts
        // the result for the name-to-id lookup.
        incidentService1.getZoneList(zoneSpinner, this, mProgressBar1);

        incidentService2 = new IncidentService(mContext);

        // AssignTeamServicesNew gets this activity as its context, and later member lookups report
        // back through getMemberList.
        mAssignTeamServices = new AssignTeamServices();
        mAssignTeamServices.AssignTeamServicesNew(mContext);

        incidentService3 = new IncidentService(mContext);
    }

    /**
     * Hides the left arrow on the first slide and the right arrow on the last; with a single image
     * both arrows are hidden.
     */
    public void toggleArrowVisibility(boolean first, boolean last) {
        if (first) {
            leftBtn.setVisibility(View.INVISIBLE);

        } else {
            leftBtn.setVisibility(View.VISIBLE);
        }

        if (last) {
            rightBtn.setVisibility(View.INVISIBLE);

        } else {
            rightBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Wires the slider, the proxy text fields, the tag buttons, the seek bar and the spinner
     * listeners; it runs before processBundle so the toggle listener exists when processBundle
     * checks a button.
     */
    private void AddClickListners() {

        vpImgslider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages exist only after a pick has filled mImgPathList; with three images, page 0
                // hides the left arrow and page 2 hides the right.
                toggleArrowVisibility(position == 0,position==(mImgPathList.length-1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The text fields only display choices; a tap forwards to the matching hidden spinner,
        // which performs the actual selection.
        txt_incidentcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoIncidentName.performClick();

            }
        });

        mIncidentType.addOnButtonCheckedListener(this);
        mGenderSpinner.setOnItemSelectedListener(this);
        txt_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGenderSpinner.performClick();
            }
        });

        txt_dept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentSpinner.performClick();
            }
        });

        txt_zones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoneSpinner.performClick();
            }
        });

        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        btnCreateIncident.setOnClickListener(this);
        mTextAssignTeam.setOnClickListener(this);
        // Starting the bar at position 1 gives level 2, the same default that InitViews sets.
        mSeekbarCreate.setOnSeekBarChangeListener(this);
        mSeekbarCreate.setProgress(1);
        mTextUpload.setOnClickListener(this);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnMobile.setOnClickListener(this);
        btnSpeak.setOnClickListener(this);
        btnBreath.setOnClickListener(this);
        btnInjury.setOnClickListener(this);
        btnBleed.setOnClickListener(this);
        btnCriminal.setOnClickListener(this);
        btnAggression.setOnClickListener(this);
        btnFire.setOnClickListener(this);
        btnBroken.setOnClickListener(this);
        btnMaintain.setOnClickListener(this);
        btnElectrical.setOnClickListener(this);
        btnMisc.setOnClickListener(this);
        txtAdddetails.setOnClickListener(this);
        txtBasicDetails.setOnClickListener(this);

        // Looks up the chosen title in masterDepartmentsList to get its id; if several entries
        // share a title, the last one wins.
        departmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mDepartmentvalue = departmentSpinner.getSelectedItem().toString();

                for (DepartmentModel item : masterDepartmentsList) {

                    if (item.getTitle().equals(mDepartmentvalue)) {
                        mDepartmentId = String.valueOf(item.getDepartmentTypeID());
                        txt_dept.setText(mDepartmentvalue);
                    }
                    Log.e("departcheck", mDepartmentvalue);


                }
                // Index 0 is the placeholder entry, so it clears the field and restores the "0" id
                // even if the loop above matched it.
                if (position == 0) {
                    txt_dept.setText("");
                    mDepartmentId = "0";
                    mDepartmentvalue = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Resets the zone value and id first, so a name with no match in masterZoneList leaves the
        // id at "0".
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                mZoneValue = "";
                mZoneId = "0";
                if (position > 0) {
                    mZoneValue = parent.getItemAtPosition(position).toString();
                    txt_zones.setText(mZoneValue);
                } else {
                    txt_zones.setText("");
                }

                // Zones without a name are skipped; matching is by name, so the alphabetical sort
                // in incidentZoneList does not affect the lookup.
                for (Zone item : masterZoneList) {
                    if (item.getZoneName() != null) {
                        if (item.getZoneName().equals(mZoneValue)) {
                            mZoneId = String.valueOf(item.getZone_Id());
                        }
                    }
                }
                Log.e("Zonevaluess", mZoneValue);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * One dispatcher for all registered views; each branch compares the view by reference and runs
     * independently.
     */
    @Override
    public void onClick(View v) {

        // Additional details toggles on the isAddDetails flag; opening it hides the basic section
        // so only one section is open at a time.
        if (v == txtAdddetails) {

            if (isAddDetails) {
                llAdddetails.setVisibility(View.GONE);
                isAddDetails = false;
            } else {
                llAdddetails.setVisibility(View.VISIBLE);
                llBasicDetails.setVisibility(View.GONE);
                isAddDetails = true;
            }
        }

        // Basic details toggles on isShown instead of a flag; opening it hides the additional
        // section.
        if (v == txtBasicDetails) {
            if (llBasicDetails.isShown()) {
                llBasicDetails.setVisibility(View.GONE);
            } else {
                llBasicDetails.setVisibility(View.VISIBLE);
                llAdddetails.setVisibility(View.GONE);
            }
        }

        if (v == leftBtn) {
            vpImgslider.arrowScroll(View.FOCUS_LEFT);
        } else if (v == rightBtn) {
            vpImgslider.arrowScroll(View.FOCUS_RIGHT);
        }

        // Each tag tap flips its flag first, and then the matching Change method updates the
        // colours and the code list from the new value.
        if (v == btnMobile) {
            IsMobileSelected = !IsMobileSelected;
            ChangeMobileSelected();
        }
        if (v == btnSpeak) {
            IsSpeakingSelected = !IsSpeakingSelected;
            ChangeSpeakSelected();
        }
        if (v == btnBreath) {
            IsBreathingSelected = !IsBreathingSelected;
            ChangeBreathSelected();
        }
        if (v == btnInjury) {
            IsInjurySelected = !IsInjurySelected;
            ChangeInjurySelected();
        }
        if (v == btnBleed) {
            IsBleedSelected = !IsBleedSelected;
            ChangeBleedSelected();
        }
        if (v == btnCriminal) {
            IsCriminalSelected = !IsCriminalSelected;
            ChangeCriminalSelected();
        }
        if (v == btnAggression) {
            IsAggressionSelected = !IsAggressionSelected;
            ChangeAggressionSelected();
        }
        if (v == btnFire) {
            IsFireSelected = !IsFireSelected;
            ChangeFireSelected();
        }
        if (v == btnBroken) {
            IsBrokenSelected = !IsBrokenSelected;
            ChangeBrokenSelected();
        }
        if (v == btnMaintain) {
            IsMaintainSelected = !IsMaintainSelected;
            ChangeMaintainSelected();
        }
        if (v == btnElectrical) {
            IsElectricSelected = !IsElectricSelected;
            ChangeElectricSelected();
        }
        if (v ==btnMisc) {
            IsMiscSelected = !IsMiscSelected;
            ChangeMiscSelected();
        }

        // Submission runs only on API 24 and above; on older versions the tap does nothing.
        if (v == btnCreateIncident) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ProcessCreate();
            }
        }
        if (v == mTextUpload) {
            processPickImage();
        }
        // Opens team assignment with request code 1, passing the current choice. partial_selected
        // is added once members are already chosen. The event details id comes from preferences.
        if (v == mTextAssignTeam) {
            Bundle args = new Bundle();
            args.putParcelable("selectedValue", selectedTeamValue);
            if (selectedTeamValue != null && selectedTeamValue.getSelectedTeamMembers() != null && selectedTeamValue.getSelectedTeamMembers().size() > 0) {
                args.putString("partial_selected", "1");
            }
            Intent intent = new Intent(CreateNewIncidentActivity.this, AssignTeamActivity.class);
            intent.putExtras(args);
            intent.putExtra("team", 1);
            intent.putExtra("eventDetailsId", myPreference.getEventdetailid());
            startActivityForResult(intent, 1);

        }

    }

    /**
     * Android 13 (TIRAMISU) replaced the broad storage permissions with per-media ones, so a
     * different permission set is checked there before the picker opens.
     */
    private void processPickImage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (hasStoragePermission()) {
                pickImage();
            } else {
                requestStoragePermission();
            }
        } else {
            if (hasLatestStoragePermission()) {
                pickImage();
            } else {
                requestStoragePermission();
            }
        }
    }

    /**
     * Only the first entry of grantResults decides the outcome; if it is granted the picker opens,
     * otherwise a toast reports that upload is unavailable.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            } else {
                Toast.makeText(this, "You can not upload the file now!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Checks camera, read storage and write storage for devices below Android 13.
     */
    private boolean hasStoragePermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks camera and the three media read permissions that Android 13 and later use.
     */
    private boolean hasLatestStoragePermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The permission list comes from Permissions.permissions(), and the answer returns to
     * onRequestPermissionsResult under REQUEST_STORAGE_PERMISSION.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, Permissions.permissions(), REQUEST_STORAGE_PERMISSION);
    }

    /**
     * Allows picking several gallery images, names the images folder after the app, and opens a
     * chooser that includes the gallery; picked files come back through onActivityResult.
     */
    private void pickImage() {
        EasyImage.configuration(mContext).setAllowMultiplePickInGallery(true);
        EasyImage.configuration(mContext).setImagesFolderName(getString(R.string.app_name));
        EasyImage.openChooserWithGallery(this, "Select Image", REQUEST_FEED_IMAGE);

    }

    /**
     * Handles two results: the team assignment screen under request code 1, and any EasyImage pick
     * that EasyImage.handleActivityResult recognises.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the previous assignment before rebuilding it, so ids and mappings never mix two
        // rounds of selection.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mTeamIds.clear();
            mTeamMemberIds.clear();
            userMappingList.clear();
            mTextTeamMembersName.setText("");
            // Team and member lists come back as parcelable extras under ArrayValues and
            // ArrayMemberValues.
            TeamIdData = data.getParcelableArrayListExtra("ArrayValues");
            ArrayList<AssignTeamValue> TeammemberIdData = data.getParcelableArrayListExtra("ArrayMemberValues");
            Log.e("TeamIdData", new Gson().toJson(TeamIdData));
            Log.e("TeammemberIdData", new Gson().toJson(TeammemberIdData));
            // Listing the team Names =======================================================

            Map<Integer, String> teamNamesMap = new LinkedHashMap<>();

            selectedTeamValue.setSelectedTeams(TeamIdData);
            selectedTeamValue.setSelectedTeamMembers(TeammemberIdData);
            if (TeamIdData.size() > 0) {

                // Removes duplicate teams by id while keeping first-seen order; with teams 3, 5,
                // 3, the map keeps keys 3 then 5, and key 3 holds the last object seen.
                Map<Integer, AssignTeamValue> map = new LinkedHashMap<>();

                for (AssignTeamValue jTime : TeamIdData) {
                    map.put(jTime.getTeamId(), jTime);
                }
                TeamIdData.clear();
                TeamIdData.addAll(map.values());


                for (AssignTeamValue team : TeamIdData) {
                    teamNamesMap.put(team.getTeamId(), team.getTeamName());
                    mTeamIds.add(String.valueOf(team.getTeamId()));
                    // Requests each team's member list without a progress indicator; each response
                    // appends to mTeamMemberIds and userMappingList through getMemberList.
                    mAssignTeamServices.getAssignTeamMemberListNoProgress(this,team.getTeamId(),myPreference.getEventdetailid(),team.getInternalOrExternal());
                }
            }
            // Members are deduplicated by member id the same way, and each member's team name also
            // goes into the display map.
            if (TeammemberIdData.size() > 0) {
                Map<Integer, AssignTeamValue> map = new LinkedHashMap<>();

                for (AssignTeamValue jTime : TeammemberIdData) {
                    map.put(jTime.getMemberID(), jTime);
                }
                TeammemberIdData.clear();
                TeammemberIdData.addAll(map.values());
                Log.e("TeammemberIdData.size:", "" + TeammemberIdData.size());
                for (AssignTeamValue member : TeammemberIdData) {
                    Log.e("getMemberName:", "" + member.getMemberName());
                    teamNamesMap.put(member.getTeamId(), member.getTeamName());
                    mTeamMemberIds.add(String.valueOf(member.getMemberID()));
                    // getInternalOrExternal must hold integer text here, because Integer.parseInt
                    // throws on anything else.
                    userMappingList.add(new UserMapping(member.getMemberID(),
                            member.getTeamId(), Integer.parseInt(member.getInternalOrExternal())));
                }
            }
            //get team names =================================================================
            StringBuilder sb = new StringBuilder();
            // Team names are joined with a trailing separator, so teams Red and Blue display as
            // "Red, Blue, ".
            for (String name : teamNamesMap.values()) {
                sb.append(name).append(", ");
            }
            mTextTeamMembersName.setText(sb.toString());
        }


        // EasyImage copies or captures the chosen images and reports them as files; the callback
        // merges them into the picked-image arrays.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
                fileuri = data != null ? data.getData() : null;
                int j = 0;
                // The first pick sizes the three arrays exactly; later picks grow them and append
                // after the existing entries.
                if (mImgList == null) {
                    mImgList = new String[imageFiles.size()];
                    mImgPathList = new String[imageFiles.size()];
                    filelist = new File[imageFiles.size()];
                } else {
                    // With 2 images already held and 3 new ones, the arrays grow to 5 and the new
                    // files fill indexes 2 to 4.
                    j = mImgList.length;
                    mImgList = Arrays.copyOf(mImgList, mImgList.length + imageFiles.size());
                    filelist = Arrays.copyOf(filelist, filelist.length + imageFiles.size());
                    mImgPathList = Arrays.copyOf(mImgPathList, mImgPathList.length + imageFiles.size());
                }

                if (imageFiles.size() > 0) {

                    for (File imgFile : imageFiles
                    ) {
                        mImgList[j] = imgFile.getName();
                        filelist[j] = imgFile;
                        mImgPathList[j] = imgFile.getPath();
                        j++;
                    }

                }

                // The adapter is rebuilt with the whole path array after every pick, so the slider
                // always shows all images, old and new.
                if (mImgPathList != null && mImgPathList.length > 0 && vpImgslider != null) {
                    vpImgslider.setVisibility(View.VISIBLE);
                    fImgslider.setVisibility(View.VISIBLE);
                    sliderAdapter = new IncidentSliderAdapter(mContext, mImgPathList,callback,true);
                    vpImgslider.setAdapter(sliderAdapter);

                }

                // imageFiles is the list of the images picked by the user
            }
        });
    }

    /**
     * Reads the DATA column from the first row the content resolver returns; it returns an empty
     * string when the resolver or the cursor is null.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String filePath = "";
        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                filePath = cursor.getString(idx);
                cursor.close();
                return filePath;
            }
        }
        return filePath;
    }

    /**
     * Compresses the bitmap to an in-memory JPEG at quality 100, inserts the bitmap into
     * MediaStore under the title "Title", and parses the returned string into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        int bytesSizeInner = bytes.toByteArray().length;
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);

        return Uri.parse(path);
    }

    /**
     * Scales each axis on its own, so the aspect ratio can change; resizing 200x100 to 100x100
     * uses factors 0.5 and 1.0.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // RECREATE THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * Shows the photo view and lets Glide load the image from the given path into it.
     */
    private void displayImage(String strImgPath) {
        mImagePhoto.setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .load(strImgPath)
                .into(mImagePhoto);
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8 text, which suits text bodies
     * rather than binary file parts.
     */
    public static String requestBodyToString(RequestBody requestBody) throws IOException {
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return buffer.readUtf8();
    }

    /**
     * Reads all form fields, runs the validator for the current category, and if it passes sends
     * one multipart create request. Category medical uses a dynamically built form body. Category
     * non-medical passes each field to a Retrofit method as its own part.
     */
    private void ProcessCreate() {

        String NewSeatNo = "";
        String NewTicketNo ="";

        String age = editAge.getText().toString().trim();
        String title = editTitle.getText().toString().trim();
        String targettime = "";
        NewTicketNo = editTicketNo.getText().toString().trim();
        NewSeatNo = editSeatNo.getText().toString().trim();

        String comments = editComments.getText().toString().trim();


        // Turns the code list into plain comma text; a list of [3, 1] prints as "[3, 1]" and
        // becomes "3,1".
        String PersonAbility = updatePersonAbility.toString()
                .replace("[", "")
                .replace("]", "").replaceAll(" ", "");

        // An empty age becomes "0" before validation, so processValidate still gets a number it
        // can parse.
        if (age.isEmpty()) {
            age = "0";
        }
        // PictureName stays null until images have been picked and then becomes empty; it is only
        // used in the Incidents object built after the request.
        String PictureName = null;

            if (mImgList != null) {
                PictureName = "";
            }


        String newTeamNames = "", newTeamMemberIds = "";

        // List printing gives "[3, 5]", and stripping the brackets leaves "3, 5"; the spaces are
        // removed later only for the plural id fields.
        if (mTeamMemberIds.size() > 0) {
            newTeamMemberIds = mTeamMemberIds.toString().replace("[", "").replace("]", "");
        }

        if (mTeamIds.size() > 0) {
            newTeamNames = mTeamIds.toString().replace("[", "").replace("]", "");
        }


        // IsMedical selects both the validator and the request path; validation errors show on the
        // form, and nothing is sent when it fails.
        if (IsMedical) {

            // Only title, age, gender, incident names and department id are used by
            // processValidate; the other arguments are passed along but not read.
            if (processValidate(title, age, gender,zoneSpinner,mZoneValue, mDepartmentvalue, IncidentNamesFinal, NewTicketNo, NewSeatNo,mDepartmentId)) {

                // Hides the create button while the request is in flight, so it cannot be tapped
                // again; the callbacks show it again on error or failure.
                mTextErrorPersonability.setVisibility(View.GONE);
                btnCreateIncident.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.show();

                SuccessMessage successMessage = new SuccessMessage();
                try {

                    // Medical requests send type 1 and gender. Placeholder values fill the fields
                    // a new incident does not have yet, such as status, action taken and id "0".
                    MultipartBody.Builder formBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("age", age)
                            .addFormDataPart("IncidentTitle", title).addFormDataPart("type", "1").addFormDataPart("strType", "Medical")
                            .addFormDataPart("masterIncidentTypeId", String.valueOf(MasterIncidentType)).addFormDataPart("incidentTypeName", IncidentNamesFinal)

                            .addFormDataPart("time", targettime)
                            .addFormDataPart("zoneId", mZoneId).addFormDataPart("zoneName", mZoneValue)
                            .addFormDataPart("ticketNumber", NewTicketNo).addFormDataPart("seatNumber", NewSeatNo)
                            .addFormDataPart("stewardComments", comments).addFormDataPart("incidentLevel", String.valueOf(mIncidentLevel))
                            .addFormDataPart("eventId", myPreference.getEventid())
                            .addFormDataPart("eventDetailsID", myPreference.getEventdetailid())
                            .addFormDataPart("departmentId", mDepartmentId)
                            .addFormDataPart("gender", String.valueOf(gender))
                            .addFormDataPart("personAbility", PersonAbility)
                            .addFormDataPart("departmentName", mDepartmentvalue)
                            .addFormDataPart("personType", "0")
                            .addFormDataPart("strPersonType", "")
                            .addFormDataPart("isEquipment", String.valueOf(false))
                            .addFormDataPart("strStatus", "")
                            .addFormDataPart("status", "0")
                            .addFormDataPart("floorName", "")
                            .addFormDataPart("strCreatedby", myPreference.getName())
                            .addFormDataPart("strActionTaken", "")
                            .addFormDataPart("actionTaken", "0")
                            .addFormDataPart("strTeamAllocated", "")
                            .addFormDataPart("teamAllocated", "0")
                            .addFormDataPart("imageURl", "")
                            .addFormDataPart("incidentUserType", "0")

                            .addFormDataPart("applicationUserIDCreatedBy", myPreference.getApplicationUserId())
                            .addFormDataPart("employeeId", myPreference.getUserId())

                            .addFormDataPart("id", "0")
                            .addFormDataPart("createdBy", myPreference.getApplicationUserId())
                            .addFormDataPart("organizationId", myPreference.getOrganisationalId())
                            .addFormDataPart("lat", String.valueOf(CreateLat))
                            .addFormDataPart("long", String.valueOf(CreatLong))
                            .addFormDataPart("MasterTeamId", newTeamNames)
                            .addFormDataPart("MasterTeamIds", newTeamNames.replaceAll(" ", ""))
                            .addFormDataPart("MasterTeamMembersIds", newTeamMemberIds.replaceAll(" ", ""))
                            .addFormDataPart("createOn", Utils.getCurrentDateDefault())
                            .addFormDataPart("modifiedOn", Utils.getCurrentDateDefault());

                    // Each file name gets the timestamp as a prefix through the join separator;
                    // names a.jpg and b.jpg with timestamp T become "Ta.jpg,Tb.jpg".
                    if (mImgList != null&& mImgList.length > 0 && filelist != null&&filelist.length > 0) {

                        formBuilder.addFormDataPart("photoFileName",Utils.getCurrentDateTime11()+""+String.join(","+Utils.getCurrentDateTime11(), mImgList));

                    } else {
                        formBuilder.addFormDataPart("photoFileName", "");

                    }
                    if (mImgList != null&& mImgList.length > 0 && filelist != null&&filelist.length > 0) {

                        formBuilder.addFormDataPart("photoOrginalFileName",Utils.getCurrentDateTime11()+String.join(","+Utils.getCurrentDateTime11(), mImgList));

                    } else {
                        System.out.println("fileNameNew1"+Utils.getCurrentDateTime11());
                        formBuilder.addFormDataPart("photoOrginalFileName", "");

                    }

                    // Every picked file is sent as its own photofile part named with the same
                    // timestamp prefix; without images a single empty photofile part is sent
                    // instead.
                    if (mImgList != null && mImgList.length > 0&& filelist != null&&filelist.length > 0) {
                        for (File file : filelist) {
                            // create RequestBody instance from file
                            requestFile1 = RequestBody.create(MultipartBody.FORM, file);
                            // The prefix makes the uploaded name match the entry for this file in
                            // photoFileName.
                            String fileName = Utils.getCurrentDateTime11() + file.getName();

                            formBuilder.addFormDataPart("photofile", fileName, requestFile1);
                            System.out.println("Filename"+file.getName()+file.length());

                        }
                    } else {
                        requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                        formBuilder.addFormDataPart("photofile", "", requestFile1);
                    }
                    // Member mappings are flattened into indexed keys, for example
                    // userMappingDataModel[0][UserId], which a form binder can read back as a
                    // list.
                    for (int i = 0; i < userMappingList.size(); i++) {
                        formBuilder.addFormDataPart("userMappingDataModel[" + i + "][UserId]", String.valueOf(userMappingList.get(i).getUserId()));
                        formBuilder.addFormDataPart("userMappingDataModel[" + i + "][TeamId]", String.valueOf(userMappingList.get(i).getTeamId()));
                        formBuilder.addFormDataPart("userMappingDataModel[" + i + "][InternalOrExternal]", String.valueOf(userMappingList.get(i).getInternalOrExternal()));
                    }


                    // Uses the client that ApiClient provides for multipart uploads; the token
                    // goes in a Bearer Authorization value.
                    ApiService service = ApiClient.getClientMultipart().create(ApiService.class);
                    Call<ResponseBody> call = service.updateIncidentNew1("Bearer " + myPreference.getToken(),
                            "multipart/form-data", formBuilder.build());
                    System.out.println("Calling"+call);
                    System.out.println("Clicked123");


                    btnCreateIncident.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.show();

                    // enqueue runs the request asynchronously and delivers the callbacks on the
                    // main thread, so the UI can be changed directly inside them.
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            System.out.println("Success"+response.code());
                            // Only HTTP 200 counts as success; it returns to the incident list
                            // with the location, the tab and the type, and clears the activities
                            // above that list.
                            if (response.isSuccessful() && response.code() == 200) {
                                mProgressBar.hide();
                                Bundle bundle = new Bundle();
                                bundle.putString("selectedTab", selectedTab);
                                bundle.putInt("selected", currentselected);
                                bundle.putString("Type", String.valueOf(currentselected));
                                bundle.putDouble("CreateLat", CreateLat);
                                bundle.putDouble("CreateLong", CreatLong);
                                ToastBuilder.build(mContext, "Updated Successfully");

                                Activity.launchClearTopWithBundle(mContext, IncidentNewListActivity.class, bundle);
                            } else {
                                // Any other status shows the response message and brings back the
                                // create button so the user can retry.
                                ToastBuilder.build(mContext, response.message());
                                btnCreateIncident.setVisibility(View.VISIBLE);
                                mProgressBar.hide();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            System.out.println("fail"+t.getMessage());
                            // FailureHandler turns network errors into feedback for the user; the
                            // button comes back so the form can be sent again.
                            FailureHandler.processFailure(mContext, t);
                            btnCreateIncident.setVisibility(View.VISIBLE);
                            mProgressBar.hide();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("Exce11"+e);
                }

                Log.e("checkingIncient", "INCIDENT-MEDICAL");
                List<String> IncidentNoti = new ArrayList<>();
                IncidentNoti.add(myPreference.getUserId());
                // These parseInt calls sit outside the try block, so the zone id, the department
                // id and the stored event, event details, user and organisation ids must all be
                // numeric text.
                String json = new Gson().toJson(new Incidents(age, 1,
                        "Medical", MasterIncidentType,
                        IncidentNamesFinal, null,
                        Integer.parseInt(mZoneId), mZoneValue,
                        NewTicketNo, NewSeatNo, comments, mIncidentLevel,
                        Integer.parseInt(myPreference.getEventid()), Integer.parseInt(myPreference.getEventdetailid()),
                        Integer.parseInt(mDepartmentId), mDepartmentvalue, gender, PersonAbility,
                        0, null, false, "", 0,
                        "", myPreference.getName(),
                        "", 0, "", 0, null,
                        0, myPreference.getApplicationUserId(), Integer.parseInt(myPreference.getUserId()),
                        0, myPreference.getApplicationUserId(), null,
                        null, Integer.parseInt(myPreference.getOrganisationalId()),
                        String.valueOf(CreateLat), String.valueOf(CreatLong),
                        String.valueOf(newTeamNames),
                        newTeamNames.replaceAll(" ", ""),newTeamMemberIds.replaceAll(" ", ""),PictureName,
                        userMappingList, photofile));
            }
        } else {
            // Non-medical validation needs a title, an incident type and at least one non-medical
            // tag; gender and department are not required.
            if (processValidateNonMedical(title, age, zoneSpinner, mZoneValue, mDepartmentvalue, IncidentNamesFinal, NewTicketNo, NewSeatNo)) {
                mTextErrorPersonability.setVisibility(View.GONE);
                btnCreateIncident.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.show();
                // create retrofit instance
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .create();
                // A Retrofit service with the logging client from getClient and a lenient Gson
                // converter.
                ApiService service = new Retrofit.Builder()
                        .baseUrl(ApiClient.BASE_URL)
                        .client(getClient())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build()
                        .create(ApiService.class);

                SuccessMessage successMessage = new SuccessMessage();
                try {
                    // Each field becomes its own text/plain part, to be passed as a separate
                    // argument to updateIncidentNew1.
                    RequestBody amstatus =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), age);
                    RequestBody incientname =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), title);

                    // Non-medical requests send type "2" and the type name "Non-Medical", matching
                    // the category value used when loading incident types.
                    RequestBody masterincidenttypetype =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), String.valueOf("2"));
                    RequestBody incidentTypename =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), String.valueOf("Non-Medical"));
                    RequestBody masteIncidentTypeid =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), String.valueOf(MasterIncidentType));
                    RequestBody useridName =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), IncidentNamesFinal);
                    RequestBody time =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), targettime);
                    RequestBody zoneid =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), mZoneId);
                    RequestBody zonename =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), mZoneValue);

                    RequestBody ticketNumber =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), NewTicketNo);

                    RequestBody seatNumber =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), NewSeatNo);

                    RequestBody stewardComments =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), comments);

                    RequestBody incidentLevel =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), String.valueOf(mIncidentLevel));

                    RequestBody eventId =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), myPreference.getEventid());
                    RequestBody eventDetailsID =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), myPreference.getEventdetailid());


                    RequestBody departmentId =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), mDepartmentId);
                    RequestBody departmentName =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), mDepartmentvalue);
                    // Gender is always sent as "0" on this path, whatever the gender spinner
                    // shows.
                    RequestBody gender1 =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), "0");

                    RequestBody PersonAbility1 =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), PersonAbility);

                    RequestBody personType =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), "0");

                    RequestBody strPersonType =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), "");

                    RequestBody isEquipment =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), String.valueOf(false));

                    RequestBody strStatus =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), "");
                    RequestBody status =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), "0");
                    RequestBody floorName =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), "");

                    RequestBody strCreatedby =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), myPreference.getName());

                    RequestBody strActionTaken =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), "");
                    RequestBody actionTaken =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), "0");
                    RequestBody strTeamAllocated =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), "");

                    RequestBody teamAllocated =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), "0");
                    RequestBody imageURl =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), "");
                    RequestBody incidentUserType =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), "0");
                    RequestBody applicationUserIDCreatedBy =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), myPreference.getApplicationUserId());
                    RequestBody employeeId =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), myPreference.getUserId());
                    RequestBody id =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), "0");
                    RequestBody createdBy =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), myPreference.getApplicationUserId());


                    // Creation and modification times are sent as the fixed minimum date-time
                    // here, unlike the medical path, which sends the current date.
                    RequestBody createOn =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), "0001-01-01T00:00:00");
                    RequestBody modifiedOn =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), "0001-01-01T00:00:00");
                    RequestBody organizationId =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), myPreference.getOrganisationalId());
                    RequestBody lat =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), String.valueOf(CreateLat));
                    RequestBody longRequest =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), String.valueOf(CreatLong));
                    RequestBody MasterTeamId =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), String.valueOf(newTeamNames));
                    RequestBody MasterTeamIds =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), newTeamNames.replaceAll(" ", ""));

                    RequestBody MasterTeamMembersIds =
                            RequestBody.create(
                                    MediaType.parse("text/plain"), newTeamMemberIds.replaceAll(" ", ""));


                    // Builds the same timestamp-prefixed name list as the medical path, but as
                    // separate text parts.
                    if (mImgList != null && mImgList.length > 0&& filelist != null&&filelist.length > 0) {
                        fileNameBody = RequestBody.create(MediaType.parse("text/plain"),Utils.getCurrentDateTime11()+""+String.join(","+Utils.getCurrentDateTime11(), mImgList));
                    } else {
                        fileNameBody = RequestBody.create(MediaType.parse("text/plain"), "");
                    }
                    if (mImgList != null&&mImgList.length>0&&filelist!=null&&filelist.length>0) {
                        photoOrginalFileName = RequestBody.create(MediaType.parse("text/plain"),Utils.getCurrentDateTime11()+String.join(","+Utils.getCurrentDateTime11(), mImgList));
                    } else {
                        System.out.println("fileNameNew1"+Utils.getCurrentDateTime11());
                        photoOrginalFileName = RequestBody.create(MediaType.parse("text/plain"), "");
                    }

                    List<MultipartBody.Part> userMappingListModel = new ArrayList<>();

                        for (int i = 0; i < userMappingList.size(); i++) {
                            // Gson writes a plain number for each int, so user id 12 is sent as
                            // the text "12".
                            userMappingListModel.add(MultipartBody.Part.createFormData("userMappingDataModel[" + i + "][UserId]", new Gson().toJson(userMappingList.get(i).getUserId())));
                            userMappingListModel.add(MultipartBody.Part.createFormData("userMappingDataModel[" + i + "][TeamId]", new Gson().toJson(userMappingList.get(i).getTeamId())));
                            userMappingListModel.add(MultipartBody.Part.createFormData("userMappingDataModel[" + i + "][InternalOrExternal]", new Gson().toJson(userMappingList.get(i).getInternalOrExternal())));

                        }

                    // One part per picked file, or a single empty photofile part when nothing was
                    // picked.
                    List<MultipartBody.Part> photoFileList = new ArrayList<>();
                    if (mImgList != null&&mImgList.length>0&& filelist != null&&filelist.length>0) {
                        for (File file : filelist) {
                            // create RequestBody instance from file
                            requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            System.out.println("Filename"+file.getName());
                            photoFileList.add(MultipartBody.Part.createFormData("photofile", Utils.getCurrentDateTime11()+file.getName(), requestFile1));
                        }
                    } else {
                        requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                        photoFileList.add(MultipartBody.Part.createFormData("photofile", "", requestFile1));
                    }
                    mProgressBar.setVisibility(View.VISIBLE);
                    btnCreateIncident.setVisibility(View.GONE);
                    mProgressBar.show();

                        // This call goes through ApiClient's standard client; the part order must
                        // match the parameter order that updateIncidentNew1 declares.
                        ApiService service1 = ApiClient.getClient().create(ApiService.class);
                        Call<ResponseBody> call = service1.updateIncidentNew1("Bearer " + myPreference.getToken(),
                                incientname, amstatus, masterincidenttypetype, incidentTypename,masteIncidentTypeid,useridName, time, zoneid, zonename, ticketNumber, seatNumber, stewardComments,
                                incidentLevel, eventId, eventDetailsID, departmentId, departmentName, gender1, PersonAbility1,
                                personType, strPersonType, isEquipment, strStatus, status, floorName, strCreatedby, strActionTaken, actionTaken, strTeamAllocated, teamAllocated, imageURl,
                                incidentUserType, applicationUserIDCreatedBy, employeeId,
                                id, createdBy,  organizationId, lat, longRequest,
                                MasterTeamId,MasterTeamIds, MasterTeamMembersIds, fileNameBody,createOn,modifiedOn,photoFileList,userMappingListModel,photoOrginalFileName);
                        System.out.println("Calling"+call);
                        System.out.println("Clicked123");

                        call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // Success handling matches the medical path, apart from hiding the
                                // progress indicator, which this branch does not do.
                                if (response.isSuccessful() && response.code() == 200) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("selectedTab", selectedTab);
                                    bundle.putInt("selected", currentselected);
                                    bundle.putString("Type", String.valueOf(currentselected));
                                    bundle.putDouble("CreateLat", CreateLat);
                                    bundle.putDouble("CreateLong", CreatLong);
                                    ToastBuilder.build(mContext, "Updated Successfully");

                                    Activity.launchClearTopWithBundle(mContext, IncidentNewListActivity.class, bundle);
                                } else {
                                    ToastBuilder.build(mContext, response.message());
                                    btnCreateIncident.setVisibility(View.VISIBLE);
                                    mProgressBar.hide();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                                System.out.println("fail");
                                FailureHandler.processFailure(mContext, t);
                                btnCreateIncident.setVisibility(View.VISIBLE);
                                mProgressBar.hide();
                            }
                        });


                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("Exce11"+e);
                }
                List<String> IncidentNoti = new ArrayList<>();
                if (myPreference.getUserId() != null) {
                    IncidentNoti.add(myPreference.getUserId());
                }
                // The Incidents object mirrors the submitted values for logging, with type 2 and
                // "Non-Medical"; the same parseInt rules apply as on the medical path.
                String json = new Gson().toJson(new Incidents(age, 2,
                        "Non-Medical", MasterIncidentType,
                        IncidentNamesFinal, null,
                        Integer.parseInt(mZoneId), mZoneValue,
                        NewTicketNo, NewSeatNo, comments, mIncidentLevel,
                        Integer.parseInt(myPreference.getEventid()), Integer.parseInt(myPreference.getEventdetailid()),
                        Integer.parseInt(mDepartmentId), mDepartmentvalue, gender, PersonAbility,
                        0, null, false, "", 0,
                        "", myPreference.getName(),
                        "", 0, "", 0, null,
                        0, myPreference.getApplicationUserId(), Integer.parseInt(myPreference.getUserId()), 0,
                        myPreference.getApplicationUserId(), null, null, Integer.parseInt(myPreference.getOrganisationalId()), String.valueOf(CreateLat),
                        String.valueOf(CreatLong), String.valueOf(newTeamNames),newTeamNames.replaceAll(" ", ""), newTeamMemberIds.replaceAll(" ", ""),
                        PictureName,userMappingList,photofile));
                Log.e("incidentnotifi2", json);
            }
        }


    }

    /**
     * Builds an OkHttp client with five-minute connect, read and write timeouts, suited to slow
     * photo uploads.
     */
    private OkHttpClient getClient() {

//Logging Interceptor For RetroFit//
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES);
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The request is sent first and logged afterwards, so the URL and status code that
                // appear are from the actual response.
                okhttp3.Response response = chain.proceed(request);
//Log Request and Response Info
                Log.e("RestRequest", new Gson().toJson(response.request().url()));
                Log.e("RestResult", new Gson().toJson(response.code()));
                // Logging the body writes it into a buffer again; for file parts this reads the
                // files a second time.
                RequestBody inputBody = chain.request().body();
                Buffer requestBuffer = new Buffer();
                if (inputBody != null) {
                    inputBody.writeTo(requestBuffer);
                    Log.e("RestInput", "" + requestBuffer.readUtf8());
                }
                return response;
            }
        });

        return builder.build();

    }

    /**
     * Reads the whole file into an array sized from its length and Base64-encodes it without line
     * breaks; on an IOException the trace is printed and the array is encoded as it stands.
     */
    private String encodeFileToBase64Binary(File imgPath) {
        String base64 = "";
        int size = (int) imgPath.length();
        byte[] bytes = new byte[size];
        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(
                    imgPath));
            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        return base64;
    }

    /**
     * Checks person ability, title, incident type, gender and department, then the age bound.
     * Returns true only when every check passes.
     */
    private boolean processValidate(String title, String age, int gender, Spinner zones, String zoneName, String departmentName, String Incidentnames, String TicketNo, String SeatNo, String deptId) {
        boolean isValid = Boolean.FALSE;
        if (!validateMedical()
                || !Validator.Companion.isValidationEditext(editTitle, "Enter Incident Title")
                || !validateType(Incidentnames)
                || !validateGender(gender)
                || (deptId.equals("0"))
                ) {
            // The || chain above stops at the first failing check. Running every check again here
            // makes all the error markers show at once rather than one per tap.
            validateMedical();
            Validator.Companion.isValidationEditext(editTitle, "Enter Incident Title");
            validateType(Incidentnames);
            validateGender(gender);
            validateDept(deptId);
            llBasicDetails.setVisibility(View.VISIBLE);
            txtBasicDetails.setTextColor(Color.RED);
            llAdddetails.setVisibility(View.GONE);
            return isValid;
        } else {
            // Age is at least "0" here because ProcessCreate replaces an empty value; 151 or more
            // is rejected, and 150 itself passes.
            if(!age.isEmpty()){
            int ageCheck = Integer.parseInt(age);
            if (ageCheck > 150) {
                mTextLabelAge.setError("Age must be less than 150");
                mTextLabelAge.setErrorEnabled(true);

                txtBasicDetails.setTextColor(Color.RED);
                llBasicDetails.setVisibility(View.VISIBLE);
                llAdddetails.setVisibility(View.GONE);
                return isValid = Boolean.FALSE;
            }}
            // Reaching this point means every check passed, so the age error and the red section
            // title are both reset.
            mTextLabelAge.setError("");
            mTextLabelAge.setErrorEnabled(false);

            txtBasicDetails.setTextColor(ContextCompat.getColor(mContext, R.color.primary));
            return isValid = Boolean.TRUE;
        }
    }

    /**
     * Needs at least one of the six medical tags; the error text is hidden again by the next tag
     * selected, or when submission starts.
     */
    private boolean validateMedical() {
        if (!IsMobileSelected
                && !IsSpeakingSelected
                && !IsBreathingSelected
                && !IsInjurySelected
                && !IsBleedSelected
                && !IsCriminalSelected) {
            mTextErrorPersonability.setVisibility(View.VISIBLE);
            return false;
        } else {
            return true;

        }
    }

    /**
     * Flags the incident category field and opens the basic section so the error is visible;
     * isEmpty already covers the equals("") test.
     */
    private boolean validateType(String text) {
        if (text == null || text.isEmpty() ||
                text.equals("")) {
            lblIncident.setError("Enter Incident Category");
            lblIncident.setErrorEnabled(true);
            llBasicDetails.setVisibility(View.VISIBLE);
            llAdddetails.setVisibility(View.GONE);
            return false;
        } else {
            lblIncident.setError("");
            lblIncident.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Position 0 is the gender placeholder, so 0 means no gender was chosen.
     */
    private boolean validateGender(int text) {
        if (text == 0) {
            lbl_gender.setError("Please Select Gender");
            lbl_gender.setErrorEnabled(true);

            return false;
        } else {
            lbl_gender.setError("");
            lbl_gender.setErrorEnabled(false);

            return true;
        }
    }

    /**
     * Takes the department id rather than the name, and treats "0" as no selection.
     */
    private boolean validateDept(String deptname) {
        if (deptname.equals("0")) {
            lblDepart.setError("Please Select Department");
            lblDepart.setErrorEnabled(true);

            return false;
        } else {
            lblDepart.setError("");
            lblDepart.setErrorEnabled(false);

            return true;
        }
    }


    /**
     * Same pattern as processValidate: if any check fails, all three run again so every error
     * shows, and both form sections open.
     */
    private boolean processValidateNonMedical(String title, String age, Spinner zones, String zoneName, String departmentName, String Incidentnames, String TicketNo, String SeatNo) {
        boolean isValid = Boolean.FALSE;
        if (!Validator.Companion.isValidationEditext(editTitle, "Enter Incident Title")
                || !validateType(Incidentnames)
                || !validateNonMedical()) {
            Validator.Companion.isValidationEditext(editTitle, "Enter Incident Title");
            validateType(Incidentnames);
            validateNonMedical();

            llBasicDetails.setVisibility(View.VISIBLE);
            llAdddetails.setVisibility(View.VISIBLE);


            return isValid;
        } else {
            return isValid = Boolean.TRUE;
        }
    }


    /**
     * Needs at least one of the six non-medical tags; medical tag selections do not count toward
     * this check.
     */
    private boolean validateNonMedical() {
        if (!IsAggressionSelected
                && !IsFireSelected
                && !IsBrokenSelected
                && !IsElectricSelected
                && !IsMaintainSelected
                && !IsMiscSelected) {
            mTextErrorPersonability.setVisibility(View.VISIBLE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Code "1". Selecting adds the code and colours the tag; deselecting restores the plain style
     * and removes the code by value. The other Change methods follow the same pattern with their
     * own codes.
     */
    private void ChangeMobileSelected() {
        if (IsMobileSelected) {
            mTextErrorPersonability.setVisibility(View.GONE);
            updatePersonAbility.add("1");
            btnMobile.setBackground(getResources().getDrawable(R.drawable.formtag_selected_background));
            txtMobile.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnMobile.setBackground(getResources().getDrawable(R.drawable.formtag_background));
            txtMobile.setTextColor(getResources().getColor(R.color.black));
            if (updatePersonAbility.size() > 0) {
                updatePersonAbility.remove("1");
            }
        }
    }

    /**
     * Code "2" for the speaking tag.
     */
    private void ChangeSpeakSelected() {
        if (IsSpeakingSelected) {
            mTextErrorPersonability.setVisibility(View.GONE);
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
     * Code "3" for the breathing tag.
     */
    private void ChangeBreathSelected() {
        if (IsBreathingSelected) {
            mTextErrorPersonability.setVisibility(View.GONE);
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
     * Code "4" for the injury tag.
     */
    private void ChangeInjurySelected() {
        if (IsInjurySelected) {
            mTextErrorPersonability.setVisibility(View.GONE);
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
     * Code "5" for the bleeding tag.
     */
    private void ChangeBleedSelected() {
        if (IsBleedSelected) {
            mTextErrorPersonability.setVisibility(View.GONE);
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
     * Code "6" for the criminal tag.
     */
    private void ChangeCriminalSelected() {
        if (IsCriminalSelected) {
            mTextErrorPersonability.setVisibility(View.GONE);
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
     * Code "7", the first of the non-medical tags.
     */
    private void ChangeAggressionSelected() {
        if (IsAggressionSelected) {
            mTextErrorPersonability.setVisibility(View.GONE);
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
     * Code "8" for the fire tag.
     */
    private void ChangeFireSelected() {
        if (IsFireSelected) {
            mTextErrorPersonability.setVisibility(View.GONE);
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
     * Code "9" for the broken tag.
     */
    private void ChangeBrokenSelected() {
        if (IsBrokenSelected) {
            mTextErrorPersonability.setVisibility(View.GONE);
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
     * Code "10" for the maintenance tag.
     */
    private void ChangeMaintainSelected() {
        if (IsMaintainSelected) {
            mTextErrorPersonability.setVisibility(View.GONE);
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
     * Code "11" for the electrical tag.
     */
    private void ChangeElectricSelected() {
        if (IsElectricSelected) {
            mTextErrorPersonability.setVisibility(View.GONE);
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
     * Code "12" for the miscellaneous tag.
     */
    private void ChangeMiscSelected() {
        if (IsMiscSelected) {
            mTextErrorPersonability.setVisibility(View.GONE);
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
     * Shows only the tag panel for the current category; flags and codes from the hidden panel
     * stay as they were, so codes from both groups can appear in personAbility.
     */
    private void ChangePersonability() {

        if (IsMedical) {
            medicalPersonability.setVisibility(View.VISIBLE);
            nonMedicalPersonability.setVisibility(View.GONE);
        } else {
            medicalPersonability.setVisibility(View.GONE);
            nonMedicalPersonability.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Tracks whether the additional details section is open; only the txtAdddetails branch of
     * onClick reads or writes it.
     */
    boolean isAddDetails = false;

    /**
     * Stores the department models that the department spinner listener searches by title.
     */
    @Override
    public void incidentDepartmentList(ArrayList<DepartmentModel> departmentModels) {
        masterDepartmentsList = departmentModels;
    }

    /**
     * Sorts zones by name without regard to case by comparing upper-case copies; this comparator
     * needs every zone name to be non-null.
     */
    @Override
    public void incidentZoneList(ArrayList<Zone> zones) {
        masterZoneList = zones;

        if (masterZoneList != null) {
            if (masterZoneList.size() > 0) {
                masterZoneList.sort(Comparator.comparing(Zone::getZoneName, (s1, s2) -> {
                    String upperString1 = s1.toUpperCase();
                    String upperString2 = s2.toUpperCase();
                    return upperString1.compareTo(upperString2);
                }));
            }
        }
    }


    /**
     * Rebuilds the searchable single-choice list from the loaded types and clears the shown
     * category; search is on, and the user may add entries to the list.
     */
    @Override
    public void incidentTypesList(ArrayList<IncidentTypes> types, ArrayList<String> masterTypes) {
        IncidentTypesList = types;

        txt_incidentcategory.setText("");
        typeList = new ArrayList<>();
        for (IncidentTypes item : IncidentTypesList) {
            KeyPairBoolData h = new KeyPairBoolData();
            h.setId(item.getId());
            h.setName(item.getDisplayName());
            typeList.add(h);
        }
        mAutoIncidentName.setSearchEnabled(true);
        mAutoIncidentName.setAddtoListEnabled(true);
        // A selection stores the item's id both as the type id and as the master type id, and its
        // name as IncidentNamesFinal, which validation and both request paths read.
        mAutoIncidentName.setItems(typeList, new SingleSpinnerListener() {
            @Override
            public void onItemsSelected(KeyPairBoolData items) {
                if (typeList != null && typeList.size() > 0) {

                    mIncidentTypeIds = (int) items.getId();
                    IncidentNamesFinal = items.getName();
                    MasterIncidentType = mIncidentTypeIds;
                    txt_incidentcategory.setText(IncidentNamesFinal);


                } else {
                    txt_incidentcategory.setText("");

                }


            }

            @Override
            public void onClear() {
            }
        });

    }

    /**
     * Maps bar positions 0, 1 and 2 to levels 1, 2 and 3; any other position is kept as it is.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        mIncidentLevel = progress;
        if (progress == 0) {
            mIncidentLevel = 1;
        } else if (progress == 1) {
            mIncidentLevel = 2;
        } else if (progress == 2) {
            mIncidentLevel = 3;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Stores the team dropdown list as it arrives.
     */
    @Override
    public void incidentTeamList(ArrayList<CommonDropDown> teamList) {
        TeamList = teamList;
    }

    /**
     * Called once for each team requested in onActivityResult; it appends members, so several
     * teams add up to a combined list.
     */
    @Override
    public void getMemberList(ArrayList<UserMapping> memberList) {
        for (UserMapping usermember : memberList) {
            mTeamMemberIds.add(String.valueOf(usermember.getId()));
            userMappingList.add(usermember);

        }
    }

    /**
     * The toggle group also reports the button that was unchecked, so only checked events switch
     * the category, the tag panel and the incident-type list.
     */
    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (group == mIncidentType) {
            if (checkedId == R.id.button_medical && isChecked) {
                IsMedical=true;
                txtPersonability.setText(Html.fromHtml(getResources().getString(R.string.personabilitymedical)));
                llMedicalLayout.setVisibility(View.VISIBLE);
                ChangePersonability();
                incidentService2.getIncidentsTypes(this,1);
            }else if (checkedId == R.id.button_nonmedical && isChecked) {
                IsMedical=false;
                txtPersonability.setText(getResources().getString(R.string.personability));
                llMedicalLayout.setVisibility(View.GONE);
                ChangePersonability();
                incidentService2.getIncidentsTypes(this,2);
            }
        }
    }
    /**
     * Copies every entry except the deleted one into arrays one shorter; deleting index 1 from [a,
     * b, c] leaves [a, c]. The slider adapter is then rebuilt.
     */
    @Override
    public void onDeleteItemClick(int position) {
        String[] updatedImgList = new String[mImgList.length-1];
        File[] updatedFiles=new File[filelist.length-1];
        String[] updatedImgPathList=new String[mImgList.length-1];

        int i = 0;
        int currentElement=0;
        for (String element : mImgList) {
            if(i!=position) {
                updatedImgList[currentElement] = element;
                updatedFiles[currentElement] = filelist[i];
                updatedImgPathList[currentElement] = mImgPathList[i];
                currentElement++;
            }
            i++;

        }


        mImgPathList = updatedImgPathList;
        filelist = updatedFiles;
        mImgList = updatedImgList;

        sliderAdapter = new IncidentSliderAdapter(mContext, mImgPathList,this,true);
        vpImgslider.setAdapter(sliderAdapter);

    }
    /**
     * Opens a full-screen dialog with its own pager over the same image paths, starting at the
     * tapped image; close and arrow buttons control it.
     */
    @Override
    public void onImageItemClick(int position) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_incident_slider);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        ViewPager vpimage = dialog.findViewById(R.id.img_slider);
        ImageView leftbtn=dialog.findViewById(R.id.img_left);
        ImageView rightbtn=dialog.findViewById(R.id.img_right);
        ImageView closebtn=dialog.findViewById(R.id.iv_close);

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        leftbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpimage.arrowScroll(View.FOCUS_LEFT);
            }
        });
        rightbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpimage.arrowScroll(View.FOCUS_RIGHT);
            }
        });
        if (vpimage != null) {
            vpimage.setVisibility(View.VISIBLE);
            // The false flag builds this adapter in its non-editing form, unlike the true flag the
            // main slider passes.
            IncidentSliderAdapter imageladapter = new IncidentSliderAdapter(mContext, mImgPathList,callback,false);
            vpimage.setAdapter(imageladapter);
            vpimage.setCurrentItem(position);
        }
        dialog.show();

    }

    /**
     * Only the gender spinner uses this listener; the department and zone spinners have their own
     * anonymous listeners.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String item = parent.getItemAtPosition(position).toString();

        // Showing selected spinner item
        if (parent.getId() == R.id.gender_list) {
                // The "Gender" placeholder maps to 0; any other entry stores its list position, so
                // the third entry is sent as gender 2.
                if (position == 0 && item.equals("Gender")) {
                    gender = 0;
                    txt_gender.setText("");
                } else {
                    gender = position;
                    txt_gender.setText(item);
                }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
