/*
 * Builds a resource request form that submits either a "Person" request tied to a department or a
 * "Material" request tied to a stock item. onCreate finds the views and starts four service loads,
 * each handed its spinner and this activity as the callback. The stockList,
 * incidentDepartmentList, incidentupdatelist and sectionList callbacks replace the matching list
 * fields. Spinner selection listeners copy the chosen row's name and id into fields, and the seek
 * bar stores its position. The Person and Item tabs flip isResourceType and swap the visible
 * spinner layout. On submit, mUpdateSubmit reads those fields and the three text boxes and passes
 * a ResourceRequest to the service.
 */
package com.telratro.venuepro.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telratro.venuepro.R;
import com.telratro.venuepro.api.IncidentService;
import com.telratro.venuepro.api.ResourceRequestService;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.AlertSection;
import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.MasterDepartment;
import com.telratro.venuepro.model.apiDataModel.ResourceRequest;
import com.telratro.venuepro.model.apiDataModel.ResourceStock;
import com.telratro.venuepro.presenter.IIncidentDepartment;
import com.telratro.venuepro.presenter.IIncidentStatus;
import com.telratro.venuepro.presenter.IResourceSection;
import com.telratro.venuepro.presenter.IResourceStock;
import com.telratro.venuepro.utils.ToastBuilder;
import com.telratro.venuepro.utils.Utils;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class CreateRequestActivity extends BaseActivity implements View.OnClickListener, IResourceStock, IIncidentDepartment,IIncidentStatus,IResourceSection,SeekBar.OnSeekBarChangeListener {
    private ImageView mImageBack;
    private TextView mTextPerson,mTextItem;
    private Button mBtnSubmit;
    private SeekBar mSeekPriorityLevel;
    private Context mContext;
    private Spinner mSpinnerDepartment,mSpinnerStock,mSpinnerLocation,mSpinnerSection;
    private LinearLayout mLayoutDepartment,mLayoutStock;
    private AVLoadingIndicatorView mProgressBar;
    /**
     * True builds the Person request from the department fields, false the Material request from
     * the stock fields. It starts true, so a submit before either tab is tapped sends a Person
     * request.
     */
    private boolean isResourceType = true;
    private EditText mEditQuantity,mEditReferenceNumber,mEditComments;
    private ArrayList<ResourceStock> resourceStocksList;
    /**
     * Each of the three service instances runs one list load. Only this first one also sends the
     * finished request.
     */
    private ResourceRequestService resourceRequestService;
    private ResourceRequestService resourceRequestService1;
    private ResourceRequestService resourceRequestService2;
    private ArrayList<MasterDepartment> mDepartmentList;
    private ArrayList<AlertSection> mSectionList;
    private ArrayList<HashMap<String,String>> mLocationList;
    private IncidentService incidentService;
    /**
     * Raw seek bar position, 0 until the bar moves. mUpdateSubmit turns it into a priority and a
     * label.
     */
    private int iPriorityLevel;
    String StrPriority;
    private MyPreference myPreference;
    private String sLocationName,sDepartmentName,sStockName,sSectionName;
    /**
     * The ids stay 0 and the names stay null until the matching spinner reports a selection.
     */
    private int sLocationId,sDepartmentId,sStockId,sSectionId;

    /**
     * Under the InputFilter contract, returning null keeps the typed text and returning a
     * CharSequence replaces source[start, end). Any surrogate or OTHER_SYMBOL character rejects
     * the whole insertion. Otherwise only disallowed characters are dropped: pasting "a-b" yields
     * "ab", while pasting "hi" followed by an emoji inserts nothing.
     */
    public static InputFilter EMOJI_FILTER = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            StringBuilder stringBuilder = new StringBuilder(end - start);
            boolean keepOriginal = true;
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                // Characters outside the Basic Multilingual Plane arrive as surrogate pairs, so
                // this check catches them along with symbol characters.
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
                char c = source.charAt(i);
                if (isCharAllowed(c))
                    stringBuilder.append(c);
                else {
                    keepOriginal = false;
                }
            }
            // Every character passed isCharAllowed, so null tells the framework to insert the text
            // unchanged.
            if (keepOriginal)
                return null;
            else {
                // Spanned input gets its spans copied onto the shortened text instead of returning
                // plain characters.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(stringBuilder);
                    TextUtils.copySpansFrom((Spanned) source, start, stringBuilder.length(), null, sp, 0);
                    return sp;
                } else {
                    return stringBuilder;
                }
            }
        }


    };
    /**
     * Letters and digits of any script, plus Unicode space separators, pass. Punctuation such as
     * '.' or '-' is dropped, so "1.5" becomes "15".
     */
    private static boolean isCharAllowed(char c) {
        return Character.isLetterOrDigit(c) || Character.isSpaceChar(c);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_request);

        // initObjects must run first, because initCallbacks, initSpinnerData and the filters below
        // use the views it finds.
        initObjects();
        initCallbacks();
        initSpinnerData();
        // Each setFilters call replaces the field's filter array, leaving only the emoji filter on
        // these three fields.
        mEditQuantity.setFilters(new InputFilter[]{EMOJI_FILTER});
        mEditReferenceNumber.setFilters(new InputFilter[]{EMOJI_FILTER});
        mEditComments.setFilters(new InputFilter[]{EMOJI_FILTER});


    }

    private void initSpinnerData() {
        mSpinnerDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // the spinner's row 0 is its "Select Department" prompt, which the list doesn't hold
                if (i > 0) {
                    // Example: spinner row 3 maps to mDepartmentList index 2. Selecting the prompt
                    // row leaves the previous department in place.
                    sDepartmentName = mDepartmentList.get(i - 1).getTitle();
                    // Going through String.valueOf lets the id parse whatever type getId returns.
                    // A non-numeric id throws NumberFormatException.
                    sDepartmentId = Integer.parseInt(String.valueOf(mDepartmentList.get(i - 1).getId()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mSpinnerLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The location spinner has no prompt row, so row i is map i. The name is read
                // under "Name" and the id under "valueField".
                HashMap<String, String> map = mLocationList.get(i);
                sLocationName = map.get("Name");
                sLocationId = Integer.parseInt(mLocationList.get(i).get("valueField"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mSpinnerSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Section rows also map one-to-one to mSectionList. The section id arrives as a
                // string and is parsed here.
                sSectionName = mSectionList.get(i).getmSectionName();
                sSectionId = Integer.parseInt(mSectionList.get(i).getmSectionId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mSpinnerStock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stock ids are already ints, so no parsing is needed.
                sStockName = resourceStocksList.get(i).getName();
                sStockId = resourceStocksList.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Every click goes to onClick, which tells the views apart by identity.
     */
    private void initCallbacks() {
        mImageBack.setOnClickListener(this);
        mTextPerson.setOnClickListener(this);
        mTextItem.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mSeekPriorityLevel.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initObjects() {
         mContext = this;
         myPreference = new MyPreference(mContext);
         mProgressBar = findViewById(R.id.avi);
         mImageBack = findViewById(R.id.img_back);
         mTextPerson = findViewById(R.id.txt_person);
         mTextItem = findViewById(R.id.txt_item);
         mSeekPriorityLevel= findViewById(R.id.seekbar);
         mLayoutDepartment = findViewById(R.id.layout_deparmentspinner);
         mLayoutStock = findViewById(R.id.layout_stockspinner);
         mSpinnerDepartment = findViewById(R.id.departmentsSpinner);
         mSpinnerStock = findViewById(R.id.stocksSpinner);
         mSpinnerLocation = findViewById(R.id.spinnerLocation);
         mSpinnerSection = findViewById(R.id.spinnerSection);
         mEditQuantity = findViewById(R.id.edit_quantity);
         mEditReferenceNumber = findViewById(R.id.edit_referencenumber);
         mEditComments = findViewById(R.id.edit_comments);
         mBtnSubmit = findViewById(R.id.btn_submit);

         resourceStocksList = new ArrayList<>();
         mSectionList = new ArrayList<>();
         mLocationList = new ArrayList<>();
         mDepartmentList = new ArrayList<>();
         resourceRequestService = new ResourceRequestService(mContext);
         // Each load gets the spinner to fill and this activity as the callback that receives the
         // list.
         resourceRequestService.getResourceStock(mSpinnerStock,this);
         resourceRequestService1 = new ResourceRequestService(mContext);
         resourceRequestService1.getLocation(mSpinnerLocation,this);
         resourceRequestService2 = new ResourceRequestService(mContext);
         resourceRequestService2.getAlertsSectionList(mSpinnerSection,this);
         incidentService = new IncidentService(mContext);
         incidentService.getDepartmentList(mSpinnerDepartment,this);

    }

    @Override
    public void onClick(View view) {
            // Only the four registered views reach this method, and any other view is ignored.
            if (view == mImageBack){
                onBackPressed();
            } else if (view == mTextPerson){
                // The flag is set before the restyle, so the tab's look and the submitted request
                // type always agree.
                isResourceType = true;
                personChangeListener();
            } else if (view == mTextItem){
                isResourceType = false;
                itemChangedListener();
            }else if (view == mBtnSubmit){
                mUpdateSubmit();
            }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void mUpdateSubmit() {
        String sQuantity = mEditQuantity.getText().toString().trim();
        String sReferenceNumber = mEditReferenceNumber.getText().toString().trim();
        String sComments = mEditComments.getText().toString().trim();

        // The seek bar position is zero-based, the request priority starts at 1
        int priorityLevel;
        // Mapping traced: position 0 gives priority 1 "Low", 1 gives 2 "Medium", 2 gives 3 "High".
        // A position of 3 or more gives priority 4 or above and leaves StrPriority at its previous
        // value.
        if (iPriorityLevel == 0){
            priorityLevel = 1;
            StrPriority = "Low";
        }else{
            priorityLevel = iPriorityLevel + 1;
            if (priorityLevel == 2) {
                StrPriority = "Medium";
            } else if (priorityLevel == 3 ){
                StrPriority = "High";
            }
        }
        // All three text fields are required after trimming, so whitespace-only input counts as
        // empty and shows the toast below.
        if (!sQuantity.isEmpty() && !sReferenceNumber.isEmpty() && !sComments.isEmpty()){
            int iQuantity;
            try {
                iQuantity = Integer.parseInt(sQuantity);
            } catch (NumberFormatException e) {
                ToastBuilder.build(mContext,"Please Enter a Valid Quantity");
                return;
            }
            if (isResourceType){
                // Quantity is parsed above. The emoji filter still allows non-digit letters and
                // numbers out of range, and those are rejected there. The event detail id from
                // preferences must also parse as an int.
                resourceRequestService.CreateRequest(new ResourceRequest(2,sDepartmentId,iQuantity,sComments,sReferenceNumber,sLocationId,sLocationId,priorityLevel,0,0,"",
                        "",0,0,0,0,"","",0,"","",0,
                        "","",Utils.getCurrentDateTime1(),myPreference.getApplicationUserId(),"", null,"", Integer.parseInt(myPreference.getEventdetailid()),0,StrPriority,sLocationName,
                        sDepartmentName,0,"Person","","","","",null,false,"","",sDepartmentId,sDepartmentName,0));
                Gson gson = new Gson();
                gson.toJson(new ResourceRequest(2,sDepartmentId,Integer.parseInt(sQuantity),sComments,sReferenceNumber,0,sLocationId,priorityLevel,0,0,"",
                        "",0,0,0,0,"","",0,"","",0,
                        "","",Utils.getCurrentDateTime1(),myPreference.getApplicationUserId(),"", null,"", Integer.parseInt(myPreference.getEventdetailid()),0,StrPriority,sLocationName,
                        sDepartmentName,0,"Person","","","","",null,false,"","",0,"",0));

            }else{
                // Material request: type code 1, with the department slots zeroed and the stock id
                // and quantity in the later numeric slots. Comments and reference follow them, and
                // the label is "Material".
                resourceRequestService.CreateRequest(new ResourceRequest(1,0,0,"","",sLocationId,sLocationId,priorityLevel,sStockId,iQuantity,sComments,sReferenceNumber,0,0,0,0,"","",
                        0,"","",0,"","",Utils.getCurrentDateTime1(),myPreference.getApplicationUserId(),"", null,"", Integer.parseInt(myPreference.getEventdetailid()),0,StrPriority,sLocationName,
                        "",0,"Material","","","","",null,false,"","",0,"",0));
            }
        }else {
            ToastBuilder.build(mContext,"Please Enter All the Fields");
        }


    }

    /**
     * Shows the stock spinner, hides the department spinner and highlights the Item tab.
     * personChangeListener mirrors it exactly.
     */
    private void itemChangedListener() {
        mLayoutDepartment.setVisibility(View.GONE);
        mLayoutStock.setVisibility(View.VISIBLE);
        mTextItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.alert_send_bg));
        mTextItem.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        mTextPerson.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        mTextPerson.setTextColor(ContextCompat.getColor(mContext,R.color.cancel_color));
    }

    private void personChangeListener() {
        mLayoutDepartment.setVisibility(View.VISIBLE);
        mLayoutStock.setVisibility(View.GONE);
        mTextPerson.setBackgroundColor(ContextCompat.getColor(mContext,R.color.alert_send_bg));
        mTextPerson.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        mTextItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        mTextItem.setTextColor(ContextCompat.getColor(mContext,R.color.cancel_color));
    }

    @Override
    public void stockList(ArrayList<ResourceStock> mStockList) {
     // Replaces the list the stock selection listener indexes into, so spinner row i must be
     // element i here.
     this.resourceStocksList = mStockList;
    }

    @Override
    public void incidentDepartmentList(ArrayList<MasterDepartment> mDepartmentList) {
        // Row 0 of the department spinner is the prompt, so row i reads element i - 1 of this
        // list.
        this.mDepartmentList = mDepartmentList;
    }

    @Override
    public void incidentupdatelist(ArrayList<HashMap<String, String>> mLocationList) {
        this.mLocationList = mLocationList;
    }

    /**
     * This screen uses no incident action or team lists, so these callbacks do nothing.
     */
    @Override
    public void incidentActionlist(ArrayList<CommonDropDown> mIncidentActionList) {

    }

    @Override
    public void incidentTeamlist(ArrayList<CommonDropDown> mIncidentTeamList) {

    }

    @Override
    public void sectionList(ArrayList<AlertSection> mSectionList) {
        this.mSectionList = mSectionList;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only the position is stored. The fromUser flag is ignored, so programmatic changes count
        // too, and the value is read at submit time.
        iPriorityLevel = i;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


}
