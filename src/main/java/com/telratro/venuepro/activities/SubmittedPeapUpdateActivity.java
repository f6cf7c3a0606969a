/*
 * Loads the checklist items already submitted for one section, floor or zone, and lets the user
 * edit the answers, attach files, record defect rectifications and send everything again. onCreate
 * reads the intent extras, builds the views and asks PeapsService for the submitted items. They
 * come back through peapsubmissionList into mPeapsEventList, which PeapsUpdateAdapter displays.
 * Adapter callbacks write each answer into the matching item of that list. The update button runs
 * a role check and checkRequiredAndIsMatch, then builds a fresh PEAPsEvent per item and either
 * sends the batch or first opens a raise-ticket dialog. The fields postion and isQuestionaireFile
 * carry the target row across picker and multi-select results, so they must be set before either
 * screen is launched.
 */
package com.telratro.venuepro.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cbs.com.bmr.Utilities.MyActivity;

import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.ComplianceTicketAdapter;
import com.telratro.venuepro.adapter.PeapRectificationAdapter;
import com.telratro.venuepro.adapter.PeapsUpdateAdapter;
import com.telratro.venuepro.api.PeapsService;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.PeapTicketCallback;
import com.telratro.venuepro.callbacks.PeapUpdateCallback;
import com.telratro.venuepro.model.apiDataModel.PEAPsEvent;
import com.telratro.venuepro.presenter.IPeapEvent;
import com.telratro.venuepro.utils.Permissions;
import com.telratro.venuepro.utils.ToastBuilder;
import com.telratro.venuepro.utils.Utils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import okhttp3.MultipartBody;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Receives results from PeapsService and row events from PeapsUpdateAdapter and
 * ComplianceTicketAdapter, since each of them is handed this activity. itemClick is also called
 * from onActivityResult inside this class.
 */
public class SubmittedPeapUpdateActivity extends BaseActivity implements View.OnClickListener, IPeapEvent, PeapUpdateCallback, PeapTicketCallback{

    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager mComplianceManager;
    /**
     * Starts as the user's name in dFitopen. During submit it is replaced by an item's
     * strSubmittedBy whenever that item already has a creator, so the last such item decides the
     * value used for later items.
     */
    String Submittedby;
    /**
     * Running serial number given to each defect row in DefectRectificationList. It is reset to 1
     * before each reload so that numbering restarts.
     */
    int count = 1;
    /**
     * Set from the templateEventRoleId of the last item loaded, and set again for each item during
     * submit. dFitopen turns it into a role list with Utils.stringToList.
     */
    String TemplateRoleId;
    private ImageView imageBack;
    ImageView defectImage;
    private RecyclerView mRecyclerView, DefectRecyclerview;
    private LinearLayoutManager mDefectLayoutManager;
    private PeapsUpdateAdapter mAdapter;
    private PeapRectificationAdapter peapRectificationAdapter;
    private Context mContext;
    private Button mBtnUpdate;
    private TextView mTextError,txt_sectionname,txt_templatename;
    private AVLoadingIndicatorView mProgressBar,DefectprogressBar1,DefectprogressBar;
    /**
     * The list instance PeapsUpdateAdapter was built with. It is cleared and refilled in place,
     * never reassigned, and every row callback reads and changes items in it by position.
     */
    private ArrayList<PEAPsEvent> mPeapsEventList;
    /**
     * A new list is created each time the rectification dialog opens, and that dialog's adapter is
     * bound to it.
     */
    private ArrayList<PEAPsEvent> mPeapsDefectList;
    private MyPreference myPreference;
    /**
     * The last payload built by the confirm dialog. The raise-ticket submit reads it to add the
     * items that need no ticket.
     */
    private ArrayList<PEAPsEvent> mPeapsEventListResponse;
    private PeapsService peapsService;
    private EditText mEditComments;
    private String Type;
    private String PeapEventType;
    private String SectionId;
    private String FloorId;
    private String ZoneId;
    private String SectionName;
    private String FloorName;
    private String ZoneName;
    private String TemplateName;
    private String PeapsRuleId;
    private String button;
    private Dialog dialog;
    /**
     * Mirrors the select-all checkbox of the raise-ticket dialog.
     */
    private Boolean selectAll = false;
    /**
     * Request code used to tell a multi-select result apart from image picker results in
     * onActivityResult.
     */
    private final int REQUEST_CODE_FOR_MULTISELECT = 5;
    CheckBox cb_select;
    /**
     * raiseTicket holds the unmatched items that have no ticket yet. tempTicket is the list the
     * ticket adapter reports through its callbacks, and submit prefers it over raiseTicket when it
     * is non-empty.
     */
    ArrayList<PEAPsEvent> raiseTicket,tempTicket;
    private String applicable;
    private ComplianceTicketAdapter ticketAdapter;
    /**
     * Set to true by setRaiseTicket just before it changes the checkbox, so the checkbox listener
     * knows the change came from a row and not from the user. It starts as null.
     */
    Boolean selectedByList;
    /**
     * Comment sent with each item. It is filled in the submit loop and also used by the defect
     * JSON in the rectification dialog.
     */
    String Comments;
    /**
     * Row index waiting for an asynchronous result, either a multi-select, a picked file or a
     * rectification. It holds -1 until a row sets it.
     */
    int postion = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // Any exception during setup is printed, and the remaining setup steps are skipped.
            try{
                setContentView(R.layout.activity_peap_update);
                // The order matters: processBundle must run before initObjects, which reads button
                // and applicable. initCallback must run last, because it uses views that
                // initObjects finds.
                processBundle();
                initObjects();
                initCallback();
            }catch(Exception e){
                System.out.println("ExceptionSubmit"+e);
            }

    }

    /**
     * Called on every delivery of submitted items, not from onCreate. The observer scrolls to the
     * shared PeapsUpdateAdapter.errorposition whenever the adapter reports a change, so a failed
     * validation that refreshes the adapter brings the failing row into view.
     */
    private void initRecyclerview() {
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // The value -1 means no error row is stored.
                if(PeapsUpdateAdapter.errorposition != -1) {
                    mRecyclerView.smoothScrollToPosition(PeapsUpdateAdapter.errorposition);
                    Log.i("Scroll","dvdv"+PeapsUpdateAdapter.errorposition);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void processBundle() {
        // With no extras, every field below stays null.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            Type = bundle.getString("peapstype");
            PeapEventType = bundle.getString("peapEventType");
            SectionId = bundle.getString("peapsectionid");
            FloorId = bundle.getString("peapsfloorid");
            ZoneId = bundle.getString("peapszoneid");
            SectionName = bundle.getString("peapsectionname");
            FloorName = bundle.getString("peapsfloorname");
            ZoneName = bundle.getString("peapszonename");
            TemplateName = bundle.getString("peapstemplatename");
            PeapsRuleId = bundle.getString("peapsruleid");
            button = bundle.getString("button");
            // The values "1", "2" and "3" choose how much of the location header initObjects
            // shows.
            applicable = bundle.getString("applicablefor");
            System.out.println("getSubmitteddetailstype" + Type + "sectionid"+ SectionId+"floorid"+ FloorId + "zone id"+ ZoneId);
        }
    }

    private void initCallback() {
        mBtnUpdate.setOnClickListener(this);
        imageBack.setOnClickListener(this);
    }

    private void initObjects() {
        mContext = this;
        myPreference = new MyPreference(this);
        mPeapsEventList = new ArrayList<>();
        mPeapsEventListResponse = new ArrayList<>();
        raiseTicket = new ArrayList<>();
        imageBack = findViewById(R.id.toolbarImageViewPeaps);
        mTextError = findViewById(R.id.txt_error);
        txt_sectionname = findViewById(R.id.txt_sectionname);
        txt_templatename = findViewById(R.id.txt_templatename);
        mEditComments = findViewById(R.id.edit_comments);
        mBtnUpdate = findViewById(R.id.btn_update);
        mProgressBar = findViewById(R.id.progressBarPeaps);

        boolean Submitted;
        int adapterMode;
        // A "Submit" extra selects the Submit label, adapter mode 0, and Submitted=true for the
        // service query. Any other value, including null, selects Update, mode 1 and false.
        if ((button != null) && (button.equals("Submit"))) {
            mBtnUpdate.setText("Submit");
            Submitted = true;
            adapterMode = 0;
        } else {
            mBtnUpdate.setText("Update");
            Submitted = false;
            adapterMode = 1;
        }

        // For example, applicable "2" with section "A" and floor "B" shows "A - B". A value other
        // than 1, 2 or 3 hides the header.
        if(applicable.equals("1")){
            txt_sectionname.setText(SectionName);
        }else if(applicable.equals("2")){
            txt_sectionname.setText(SectionName+" - "+FloorName);
        }else if(applicable.equals("3")){
            txt_sectionname.setText(SectionName+" - "+FloorName+" - "+ZoneName);
        }else{
            txt_sectionname.setVisibility(View.GONE);
        }

        txt_templatename.setText(TemplateName);

        peapsService=new PeapsService(mContext);
        // Results come back through peapsubmissionList, which fills mPeapsEventList.
        peapsService.getSubmittedPeapsEvent(this,Type,PeapEventType,SectionId,FloorId,ZoneId,Submitted,PeapsRuleId);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView = findViewById(R.id.peaps_recycler_view);
        // The adapter starts with the empty shared list. It is attached to the RecyclerView only
        // when data arrives, in initRecyclerview.
        mAdapter = new PeapsUpdateAdapter(mContext, mPeapsEventList, adapterMode, this);
    }

    @Override
    public void onClick(View v) {
        if(v == mBtnUpdate){

            // Submitting needs at least one loaded item. The role check and answer validation
            // happen in dFitopen.
            if(mPeapsEventList.size()>0) {
                dFitopen();
            } else{
                ToastBuilder.build(mContext, "No Peap's to update");
            }

        } else if(v == imageBack){
            onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onUpdateAdapterList(PEAPsEvent peapsEvent) {

    }

    @Override
    public void peapsubmissionList(ArrayList<PEAPsEvent> mSubmittedeventlist) {
         // Each item with a non-null comment overwrites the comment box, so the last one wins.
         // TemplateRoleId likewise ends up with the last item's role id. An empty list leaves both
         // unchanged and shows an empty list.
         try{
             for (PEAPsEvent peapsevent: mSubmittedeventlist){
                 System.out.println("peapEv"+peapsevent.getPeaPsItemName());
                 if(peapsevent.getComments()!=null){
                     mEditComments.setText(peapsevent.getComments());
                     System.out.println("peapEv"+peapsevent.getComments());
                 }
                 TemplateRoleId = String.valueOf(peapsevent.getTemplateEventRoleId());
            }
             System.out.println("my"+myPreference.getEventPrimaryroleid());
             System.out.println("my1"+TemplateRoleId);
             mRecyclerView.setVisibility(View.VISIBLE);
             // The list is cleared and refilled rather than replaced, so the adapter keeps reading
             // the same list instance.
             mPeapsEventList.clear();
             mPeapsEventList.addAll(mSubmittedeventlist);
             mAdapter.notifyDataSetChanged();
             // Attaches the layout manager and adapter now that data exists. This runs again on
             // every later delivery.
             initRecyclerview();
         }catch(Exception e){
             System.out.println("submittedpeapsupdateexcep"+e);
         }
    }


    @Override
    public void onSwitchClick(int postion, SwitchCompat switchCompat, EditText editText, ArrayList<PEAPsEvent> mResponse) {
        // Writes the row's answer straight into the shared list item. Item type 1 takes the text
        // field, and an empty text is stored as "".
        PEAPsEvent mPeapsSwitchEventList = mPeapsEventList.get(postion);
        if (mPeapsSwitchEventList.getItemType() == 1) {
            mPeapsSwitchEventList.setItemType(1);
            if(editText.getText().toString().length() == 0 && editText.getText().toString().isEmpty()){
                mPeapsSwitchEventList.setActualValues("");
            }else{
                mPeapsSwitchEventList.setActualValues(editText.getText().toString());
            }
        } else {
            // Every other item type is treated as a yes/no switch. It is forced to type 2 and
            // stored as "Yes" or "No" from the switch state.
            mPeapsSwitchEventList.setItemType(2);
            if (switchCompat.isChecked()) {
                mPeapsSwitchEventList.setActualValues("Yes");
            } else {
                mPeapsSwitchEventList.setActualValues("No");
            }
        }
    }

    @Override
    public void AddRectifivation(int position, ArrayList<PEAPsEvent> mResponse) {
        // Saved so later results can find this row, then the defect dialog opens for the row's
        // checklist id.
        this.postion = position;
        PEAPsEvent mPeapsRectificationList = mPeapsEventList.get(postion);
        openDefectRectificationDialog(mPeapsRectificationList.getPeaPsChecklistId(),mPeapsRectificationList);
    }

    @Override
    public void itemClick(int position, String selection, ArrayList<PEAPsEvent> mResponse) {
        // Stores the selection string as the row's actual value, and an empty selection becomes
        // "". mResponse is only printed, so onActivityResult passes null.
        PEAPsEvent mPeapsOptionValuesEventList = mPeapsEventList.get(position);
        System.out.println("itemlist"+mResponse);
        System.out.println("act"+mPeapsOptionValuesEventList.getOptionValues());
        if(selection.length() == 0){
            mPeapsOptionValuesEventList.setActualValues("");
            System.out.println("actualFinal"+mPeapsOptionValuesEventList.getActualValues());
        }else{
            mPeapsOptionValuesEventList.setActualValues(selection);
            System.out.println("actualFinal"+selection);
        }

    }
    /**
     * When true, a picked file becomes the answer of row postion. When false, it is shown as the
     * defect photo. It must be set before processPickDocument is called.
     */
    boolean isQuestionaireFile = false;

    @Override
    public void oItemProcessPickDocument(int postion, ArrayList<PEAPsEvent> mResponse) {
        // Row and flag are set first because the picked file arrives later through
        // onActivityResult.
        this.postion = postion;
        isQuestionaireFile =true;
        processPickDocument();
    }

    @Override
    public void oMultiSelect(int postion, ArrayList<PEAPsEvent> mResponse) {
        this.postion = postion;
        // The item's option values are converted with Utils.stringToList and passed under
        // "optionvalues". The choice returns in onActivityResult under
        // REQUEST_CODE_FOR_MULTISELECT.
        Bundle bundle = new Bundle();
        PEAPsEvent mPeapsOptionValuesEventList = mPeapsEventList.get(postion);
        String getoptionvalues = mPeapsOptionValuesEventList.getOptionValues();
        bundle.putStringArrayList("optionvalues", new ArrayList<String>(Utils.stringToList(getoptionvalues.toString())));
        MyActivity.INSTANCE.launchWithBundleResult(this, ActionFormMultiSelectActivity.class,bundle, REQUEST_CODE_FOR_MULTISELECT);
    }

    private void processPickDocument() {

        // Below API 33 (TIRAMISU) the picker needs camera plus external storage read and write.
        // From 33 it needs camera plus media image, video and audio. If any one is missing,
        // permission is requested first, and the picker opens from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (hasStoragePermission())
                pickDocument();
            else
                requestStoragePermission();
        } else {
            if (hasLatestStoragePermission())
                pickDocument();
            else
                requestStoragePermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // Only the first entry of grantResults is checked, so the picker opens when the first
            // requested permission is granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickDocument();
            } else {
                Toast.makeText(this,
                        "You can not upload the file now!",
                        Toast.LENGTH_SHORT).show();
            }
        }

    }
    private boolean hasStoragePermission() {
        // True only when camera, read and write external storage are all granted.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasLatestStoragePermission() {
        // True only when camera and all three media read permissions are granted.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    private int REQUEST_FEED_IMAGE = 4;
    private int REQUEST_STORAGE_PERMISSION = 4;
    private void requestStoragePermission() {
        // The permission array comes from Permissions.permissions(), not from the checks above.
        ActivityCompat.requestPermissions(this, Permissions.permissions(), REQUEST_STORAGE_PERMISSION);
    }

    private void pickDocument() {
        // Picked images are stored under a folder named after the app name string.
        EasyImage.configuration(this)
                .setImagesFolderName(getString(R.string.app_name));

        EasyImage.openChooserWithDocuments(this, "Select Image", REQUEST_FEED_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Multi-select results are handled here. Every other request code is handed to EasyImage
        // below.
        if (requestCode == REQUEST_CODE_FOR_MULTISELECT) {
            if (resultCode == RESULT_OK) {
                // The chosen items come back under "ArrayValues". Utils.getSelectedItemIds turns
                // them into the answer string, which itemClick stores on row postion before the
                // adapter redraws.
                ArrayList item = data.getParcelableArrayListExtra("ArrayValues");
                if (item.size() > 0) {
                    for (int i = 0; i <= item.size(); i++) {
                        System.out.println("clicked" + item);
                    }

                    String getvaluesofclick = Utils.getSelectedItemIds(item);
                    Log.e("Selected Value", getvaluesofclick);
                    itemClick(postion,getvaluesofclick,null);
                    mAdapter.notifyDataSetChanged();

                }
            }
        } else {
            // EasyImage reports the picked files, and only the first file is used.
            EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
                @Override
                public void onImagesPicked(List<File> images, EasyImage.ImageSource source, int type) {
                    if (resultCode == RESULT_OK) {
                        Log.e("File 1", images.get(0).getPath());
                        File file = new File(images.get(0).getPath());
                        // For a questionnaire row, only the file name is stored as the answer
                        // through itemClick. The flag is then cleared so the next pick goes to the
                        // defect photo.
                        if(isQuestionaireFile) {
                            Utils.encodeFileToBase64Binary(file);
                            itemClick(postion,(file.getName()),null);
                            mAdapter.notifyDataSetChanged();
                            isQuestionaireFile = false;
                        } else{
                            // defectImage belongs to the defect dialog opened most recently, since
                            // openDefectRectificationDialog reassigns it.
                            Glide.with(mContext).load(file.getPath()).into(defectImage);
                            defectImage.setVisibility(View.VISIBLE);
                        }

                    }

                }
            });
        }
    }

    private void openDefectRectificationDialog(int checklistid,PEAPsEvent peapsEvent) {
        // Each opening builds a new full-width dialog. It reassigns defectImage, both defect
        // progress bars, DefectRecyclerview and its list, so later callbacks update this dialog.
        final Dialog dialog = new Dialog(mContext);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rectification);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView txtDefectCreate = dialog.findViewById(R.id.btn_create);
        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView txt_uploadphotoDefect = dialog.findViewById(R.id.txt_uploadphotoDefect);

        final EditText edit_data = dialog.findViewById(R.id.edit_data);
        defectImage = dialog.findViewById(R.id.img_defectPhoto);
        DefectprogressBar1 = dialog.findViewById(R.id.progressBarPeaps);
        DefectprogressBar = dialog.findViewById(R.id.progressBarPeap);

        DefectRecyclerview = dialog.findViewById(R.id.rescyclerview_defects);
        mDefectLayoutManager = new LinearLayoutManager(mContext);
        mPeapsDefectList = new ArrayList<>();
        peapRectificationAdapter = new PeapRectificationAdapter(mContext,mPeapsDefectList);


        // The adapter is attached before the fetch so DefectRectificationList has a bound list to
        // fill.
        initDefectRecyclerview();
        getDefectList(checklistid);

        {
            txt_uploadphotoDefect.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    System.out.println("Amma");
                    // Clearing the flag routes the picked image to the dialog's preview instead of
                    // a questionnaire answer.
                    isQuestionaireFile = false;
                    processPickDocument();
                }
            });
            txtDefectCreate.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A non-empty defect text is sent as a multipart form with the checklist id,
                    // organisation, creator and the text. The PEAPsEvent built next is only turned
                    // into JSON and logged.
                    if(!edit_data.getText().toString().isEmpty()){
                        // Despite its name, this holds the user's name and goes in the submittedBy
                        // slot of the logged event.
                        String dateee = myPreference.getName();
                        MultipartBody.Builder mBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        mBuilder.addFormDataPart("peaPsChecklistId", String.valueOf(peapsEvent.getPeaPsChecklistId()))
                                .addFormDataPart("OrganizationId", myPreference.getOrganisationalId())
                                .addFormDataPart("CreatedBy", myPreference.getApplicationUserId())
                                .addFormDataPart("defectRectification",edit_data.getText().toString());

                        MultipartBody mRequestBody = mBuilder.build();
                        peapsService.DefectRectificationCreate(mRequestBody,DefectprogressBar1);

                        Gson gson = new Gson();
                        // User id, department id and PeapEventType must be numeric strings for
                        // Integer.parseInt to succeed.
                        String peapslist = gson.toJson(new PEAPsEvent(Integer.parseInt(myPreference.getUserId()),peapsEvent.getEventDetailsID(),peapsEvent.getPeaPsRulesID(),peapsEvent.getPeaPsChecklistId(),
                                peapsEvent.getApplicableFor(),peapsEvent.getSectionID(),peapsEvent.getFloorID(),peapsEvent.getAllocation_ZoneID(),Comments,peapsEvent.getPeaPsItemName(),peapsEvent.getPeapsCategory(),peapsEvent.getMandatory(),
                                peapsEvent.getPriority(),peapsEvent.getItemType(),peapsEvent.getExpectedValue(),peapsEvent.getActualValues(),dateee,true,peapsEvent.getDescription(),peapsEvent.getId(),
                                myPreference.getApplicationUserId(),myPreference.getOrganisationalId(),peapsEvent.getModifiedBy(),peapsEvent.getIsDeleted(),peapsEvent.getCreatedOn(),
                                peapsEvent.getModifiedOn(),edit_data.getText().toString(),peapsEvent.getTemplateEventRoleId(),peapsEvent.getPeapChecklistTemplateId(),
                                peapsEvent.getPre_PostEvent(),Integer.parseInt(myPreference.getDepartmentId()),peapsEvent.getPreferredAnswers(),peapsEvent.getPreferredAnswers(),
                                Integer.parseInt(PeapEventType),peapsEvent.isMatch,peapsEvent.getRaiseTicket(),peapsEvent.getTicketId(),peapsEvent.getTicketStatus(),peapsEvent.getIssueResolved()));
                        Log.e("peapslitchecking",peapslist+"PeapsCreatedList=="+myPreference.getApplicationUserId());
                        // Numbering is reset and the field is cleared before the list is fetched
                        // again, so the reloaded rows count from 1.
                        count = 1;
                        edit_data.getText().clear();
                        getDefectList(checklistid);
                    }else{
                        // An empty text sends nothing and shows an error on the field.
                        edit_data.setError("Enter Defect");
                    }


                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }
        // Reset so that the first load's rows are numbered from 1.
        count = 1;
        dialog.show();
    }

    private void initDefectRecyclerview() {
        DefectRecyclerview.setLayoutManager(mDefectLayoutManager);
        // Nested scrolling is off for the list inside the dialog.
        DefectRecyclerview.setNestedScrollingEnabled(false);
        DefectRecyclerview.setHasFixedSize(true);
        DefectRecyclerview.setAdapter(peapRectificationAdapter);
    }

    private void getDefectList(int peapsEventCheckListId)
    {
        // The list arrives in DefectRectificationList. The progress bar passed here is the one
        // that method hides.
        peapsService.getDefectsRectification(this,peapsEventCheckListId,DefectprogressBar);
    }

    @Override
    public void DefectRectificationList(ArrayList<PEAPsEvent> peapsDefectList) {
            // A non-empty result replaces the rows with (count, text) pairs. For example, count 1
            // and three defects give rows 1, 2 and 3, and count ends at 4. An empty result only
            // hides the list, and its old rows stay in memory.
            if(peapsDefectList.size()> 0 ) {
                mPeapsDefectList.clear();
                DefectRecyclerview.setVisibility(View.VISIBLE);
                DefectprogressBar.setVisibility(View.GONE);
                for (PEAPsEvent peapsevent : peapsDefectList) {
                        mPeapsDefectList.add(new PEAPsEvent(count,peapsevent.getDefectRectification()));
                        peapRectificationAdapter.notifyDataSetChanged();
                        count++;
                }
            }else{
            DefectRecyclerview.setVisibility(View.GONE);
            DefectprogressBar.setVisibility(View.GONE);
        }

    }

    private void dFitopen() {
        // Role gate: a user marked as employee but not admin is blocked when none of the three
        // event role ids appears in the template roles. For example, template roles [3, 5] against
        // user roles 2, 7 and 9 show the toast. Admins and users flagged as neither employee nor
        // admin pass.
        ArrayList<String> mAssignedRole = Utils.stringToList(TemplateRoleId);
        Submittedby=myPreference.getName();
         if((myPreference.getIsEmployee()||myPreference.getIsAdmin()) && !mAssignedRole.contains(myPreference.getEventPrimaryroleid()) && !mAssignedRole.contains(myPreference.getEventSecondaryroleid())
         && !mAssignedRole.contains(myPreference.getEventTertiaryroleid())&& !myPreference.getIsAdmin()){
            ToastBuilder.build(mContext, "Event Role Does not match");
        }
        else {
             // Validation also sets isMatch on every item it reaches. On failure, the adapter is
             // told to show errors, and its refresh makes the observer scroll to the stored error
             // row.
             if (checkRequiredAndIsMatch()) {
                 dialog         = new Dialog(mContext);
                 dialog.setCancelable(true);
                 dialog.setContentView(R.layout.dialog_peapsubmit);
                 WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                 Window window = dialog.getWindow();
                 lp.copyFrom(window.getAttributes());
                 //This makes the dialog take up the full width
                 lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                 lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                 window.setAttributes(lp);

                 // Two of the three buttons only dismiss the dialog. Only the submit button builds
                 // and sends the payload.
                 TextView txtActionTaken = dialog.findViewById(R.id.cancel_action);
                 TextView txtActionNotTaken = dialog.findViewById(R.id.no_submit);
                 TextView txtActionSubmitTaken = dialog.findViewById(R.id.tex_submit);

                 txtActionTaken.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         dialog.dismiss();
                     }
                 });
                 txtActionNotTaken.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         dialog.dismiss();
                     }
                 });
                 txtActionSubmitTaken.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         ArrayList<PEAPsEvent> mPeapsEventListSP = new ArrayList<>();
                         boolean isIssueRaiseNeeded = false;
                         for (PEAPsEvent itemset : mPeapsEventList) {

                             // A non-empty comment box overrides every item's comment. Otherwise
                             // each item keeps its own.
                             if(!mEditComments.getText().toString().isEmpty()){
                                 Comments = mEditComments.getText().toString();
                             }else{
                                 Comments = itemset.getComments();
                             }

                             // One unmatched item with ticketId 0 sends the whole batch through
                             // the raise-ticket dialog instead of sending it directly. isMatch was
                             // set just before by checkRequiredAndIsMatch.
                             if(!itemset.isMatch && itemset.ticketId == 0){         // Raise Issue only Peap flow
                                 isIssueRaiseNeeded = true;
                             }

                             // An empty answer is sent as null.
                             if(itemset.getActualValues() == null || itemset.getActualValues().isEmpty()){
                                 itemset.setActualValues(null);
                             }
                             TemplateRoleId = String.valueOf(itemset.getTemplateEventRoleId());
                             // Items that already have a creator get the current user as modifier
                             // and supply the submitter name. Others get the current user as
                             // creator. These changes are made in place on mPeapsEventList.
                             String dateee = myPreference.getApplicationUserId();
                             if(itemset.getCreatedBy() != null && !itemset.getCreatedBy().isEmpty()){
                                 itemset.setModifiedBy(dateee);
                                 Submittedby = itemset.getStrSubmittedBy();
                             }else{
                                 itemset.setCreatedBy(dateee);
                             }

                             // Location ids from the extras win unless they are "0", which keeps
                             // the item's own id. For example, SectionId "12" gives section 12 for
                             // every item. Preferred answers are joined with "-" in one slot and
                             // sent unchanged in the next.
                             PEAPsEvent peapsevent = new PEAPsEvent(Integer.parseInt(myPreference.getUserId()),itemset.getEventDetailsID(),itemset.getPeaPsRulesID(),itemset.getPeaPsChecklistId(),
                                     itemset.getApplicableFor(),!"0".equals(SectionId)?Integer.parseInt(SectionId):itemset.getSectionID(),
                                     !"0".equals(FloorId)?Integer.parseInt(FloorId):itemset.getFloorID(),!"0".equals(ZoneId)?Integer.parseInt(ZoneId):itemset.getAllocation_ZoneID(),Comments,itemset.getPeaPsItemName(),itemset.getPeapsCategory(),itemset.getMandatory(),
                                     itemset.getPriority(),itemset.getItemType(),itemset.getExpectedValue(),itemset.getActualValues(),Submittedby,true,itemset.getDescription(),itemset.getId(),
                                     itemset.getCreatedBy(),myPreference.getOrganisationalId(),itemset.getModifiedBy(),itemset.getIsDeleted(),itemset.getCreatedOn(),
                                     itemset.getModifiedOn(),itemset.getDefectRectification(),itemset.getTemplateEventRoleId(),itemset.getPeapChecklistTemplateId(),
                                     itemset.getPre_PostEvent(),Integer.parseInt(myPreference.getDepartmentId()),TextUtils.join("-",Utils.stringToList(itemset.getPreferredAnswers())),
                                     itemset.getPreferredAnswers(),Integer.parseInt(PeapEventType),itemset.isMatch,itemset.getRaiseTicket(),itemset.getTicketId(),
                                     itemset.getTicketStatus(),itemset.getIssueResolved());
                             mPeapsEventListSP.add(peapsevent);
                         }

                         // Kept so the raise-ticket submit can add the items that need no ticket.
                         mPeapsEventListResponse = mPeapsEventListSP;
                         if(!isIssueRaiseNeeded){
                             peapsService.getPeapsCreate(mPeapsEventListResponse, mProgressBar);
                             String peapslist = new Gson().toJson(mPeapsEventListResponse);
                             System.out.println("peaslistt"+peapslist);
                             Log.e("peapslitchecking", peapslist);
                         }else{
                            // Show Raise Ticket Dialog
                            showRaiseTicket(mPeapsEventListSP);
                         }
                         dialog.dismiss();
                     }
                 });

                 dialog.show();
             }else{
                 ToastBuilder.build(mContext, "Please fill the answer");
                 mAdapter.showErrorMessage(true);
                 mAdapter.notifyDataSetChanged();
             }
         }
    }

    private void showRaiseTicket(ArrayList<PEAPsEvent> mList) {
        // Both branches keep the same items, those with isMatch false and ticketId 0. The stream
        // form needs API 24 (N).
        raiseTicket = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            raiseTicket = (ArrayList<PEAPsEvent>) mList.stream().filter( user -> ((!user.isMatch && user.ticketId == 0))).collect(Collectors.toList());
        }else{
            for(PEAPsEvent ticket : mList){
                if(!ticket.isMatch && ticket.ticketId == 0){
                    raiseTicket.add(ticket);
                }
            }
        }


        Log.i("VFbgbgb gg",raiseTicket.toString());
        Dialog dialog  = new Dialog(mContext);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_raiseticket);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView cancel = dialog.findViewById(R.id.cancel_action);
        RecyclerView mComplianceListview = dialog.findViewById(R.id.rescyclerview_ticket);
        TextView txtSubmit = dialog.findViewById(R.id.tex_submit);
        // Stored in a field so setRaiseTicket can change its state from row callbacks.
        cb_select = dialog.findViewById(R.id.cb_select);

        mComplianceManager =  new LinearLayoutManager(mContext);
        mComplianceListview.setLayoutManager(mComplianceManager);
        mComplianceListview.setNestedScrollingEnabled(true);
        mComplianceListview.setHasFixedSize(true);

        cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A tap by the user resets every row to the new state through resetValue. A change
                // made by setRaiseTicket, where selectedByList is true, skips the reset. Either
                // way the flag is then cleared.
                selectAll = isChecked;
                if(ticketAdapter != null){                        // Logic For Multiple Select & Single Select
                    if(selectedByList == null || !selectedByList){
                        ticketAdapter.resetValue(selectAll);
                    }
                    selectedByList = false;
                }
            }
        });
        // The adapter gets the live list plus an immutable snapshot taken by List.copyOf.
        ticketAdapter = new ComplianceTicketAdapter(mContext,raiseTicket,List.copyOf(raiseTicket),this);
        mComplianceListview.setAdapter(ticketAdapter);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the adapter reported a list through tempTicket, that list replaces
                // raiseTicket so the user's toggles are kept. Matched or already ticketed items
                // are then appended with raiseTicket false. For example, a payload of 5 items with
                // 2 needing tickets sends 2 toggled items plus 3 others.
                if(mPeapsEventListResponse != null && mPeapsEventListResponse.size() > 0){
                    if(tempTicket != null && tempTicket.size() > 0){
                        // After this assignment raiseTicket and tempTicket are the same list, so
                        // the items appended below also appear in tempTicket.
                        raiseTicket = tempTicket;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        raiseTicket.addAll(mPeapsEventListResponse.stream().filter(user -> (user.isMatch||user.ticketId != 0)).map(user->{
                            user.setRaiseTicket(false);
                            return user;
                        }).collect(Collectors.toList()));
                    }else{
                        for (PEAPsEvent filteredChecklist : mPeapsEventListResponse ) {
                          if(filteredChecklist.isMatch || filteredChecklist.ticketId != 0) {
                              filteredChecklist.setRaiseTicket(false);
                              raiseTicket.add(filteredChecklist);
                          }
                       }
                    }

                }

                // The combined list becomes the stored payload and is sent in one request.
                mPeapsEventListResponse = raiseTicket;
                peapsService.getPeapsCreate(mPeapsEventListResponse, mProgressBar);
                String peapslist = new Gson().toJson(mPeapsEventListResponse);
                System.out.println("peaslistt"+peapslist);
                Log.e("peapslitchecking", peapslist);

                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Validates every item in list order and sets isMatch on each one. It returns false at the
     * first failing required item, or the first malformed range, and records that position in the
     * shared static PeapsUpdateAdapter.errorposition only if no earlier error is stored. Any
     * exception is caught and printed, its position is recorded the same way, and the method
     * then returns false, so a parse failure stops the submit.
     */
    private boolean  checkRequiredAndIsMatch() {
        // Index of the item being checked. It rises only at the end of each pass, so it equals the
        // current item's index whenever the method returns early.
        int pos = 0;
      try{
        // validate each answer by its action type and mark whether it matches the preferred answer
        for(PEAPsEvent itemset : mPeapsEventList) {

            switch (itemset.getActionType()){

                // For action types 1 and 2, any non-empty answer counts as a match.
                case 1:
                case 2:
                    if(itemset.getActualValues() != null && (itemset.getActualValues().length() > 0)){
                        itemset.isMatch = true;
                    }else{
                        itemset.isMatch = false;
                        if(itemset.isRequired()){
                            if(PeapsUpdateAdapter.errorposition == -1){
                                PeapsUpdateAdapter.errorposition = pos;
                            }
                            return false;
                        }
                    }
                 break;

                // For action types 3 and 4, the "Select Option" placeholder counts as no answer. A
                // real choice is matched by Utils.checkIsmatchForSelectionCheckList against the
                // options and preferred answers.
                case 3:
                case 4:
                    if(itemset.getActualValues() != null && (!itemset.getActualValues().equals("Select Option")&&(itemset.getActualValues().length() > 0))){
                        itemset.isMatch = Utils.checkIsmatchForSelectionCheckList(itemset.getOptionValues(),itemset.getPreferredAnswers(),itemset.getActualValues());
                    }else{
                        itemset.isMatch = false;
                        if(itemset.isRequired()){
                            if(PeapsUpdateAdapter.errorposition == -1) {
                                PeapsUpdateAdapter.errorposition = pos;
                            }
                            return false;
                        }
                    }
                    break;

                // This case sets isMatch to true only for an exact match with the preferred
                // answer, and to false otherwise.
                case 6:
                    if(itemset.getActualValues() != null && (itemset.getActualValues().length() > 0)){
                        itemset.isMatch = false;
                        if(itemset.getActualValues().equals(itemset.getPreferredAnswers())) {
                            itemset.isMatch = true;

                        }
                    }else{
                        itemset.isMatch = false;
                        if(itemset.isRequired()){
                            if(PeapsUpdateAdapter.errorposition == -1) {
                                PeapsUpdateAdapter.errorposition = pos;
                            }
                            return false;
                        }
                    }
                    break;

                // For action type 7, the answer is one date, and the preferred answer gives two
                // bounds. The date matches when it lies within them, both ends included. For
                // example, bounds day 1 and day 10 with answer day 10 match.
                case 7:
                    if(itemset.getActualValues() != null && (itemset.getActualValues().length() > 0)){
                        itemset.isMatch = false;

                        String preferredAnswers = itemset.getPreferredAnswers();
                        if(preferredAnswers != null && preferredAnswers != ""){
                           ArrayList<String> DateRangeList = Utils.stringToList(preferredAnswers);
                            if(DateRangeList.size() == 2){
                                SimpleDateFormat formatter = new SimpleDateFormat(Utils.sformat, Locale.getDefault());
                                try {
                                    //Dates to compare
                                    Date StartDate = formatter.parse(DateRangeList.get(0).trim());
                                    Date EndDate = formatter.parse(DateRangeList.get(1).trim());
                                    Date CurrentDate = formatter.parse(itemset.getActualValues());
                                    //Comparing dates
                                   int start =  CurrentDate.compareTo(StartDate);
                                    int end = CurrentDate.compareTo(EndDate);

                                    if(start >= 0 && end <= 0){
                                        itemset.isMatch = true;
                                    }
                                } catch (ParseException e1) {
                                    // A date that fails to parse leaves isMatch false, and
                                    // validation goes on to the next item.
                                    e1.printStackTrace();
                                }
                            }
                        }
                       // An answer identical to the preferred string also matches, even when the
                       // range check did not apply.
                       if(itemset.getActualValues().equals(itemset.getPreferredAnswers())) {
                            itemset.isMatch = true;
                        }
                    }else{
                        itemset.isMatch = false;
                        if(itemset.isRequired()){
                            if(PeapsUpdateAdapter.errorposition == -1) {
                                PeapsUpdateAdapter.errorposition = pos;
                            }
                            return false;
                        }
                    }
                    break;

                // For action type 8, the answer is a date range. It matches only when both dates
                // lie inside the preferred bounds, both ends included.
                case 8:

                    if(itemset.getActualValues() != null && (itemset.getActualValues().length() > 0)){
                        itemset.isMatch = false;
                        String preferredAnswers = itemset.getPreferredAnswers();
                        if(preferredAnswers != null && preferredAnswers != ""){
                            ArrayList<String> DateRangeList = Utils.stringToList(preferredAnswers);
                            ArrayList<String> DateRangeListSubmitted = Utils.stringToList(itemset.getActualValues());
                            if(DateRangeList.size() == 2 && DateRangeListSubmitted.size() == 2 ){
                                SimpleDateFormat formatter = new SimpleDateFormat(Utils.sformat, Locale.getDefault());
                                try {
                                    //Dates to compare
                                    Date StartDate = formatter.parse(DateRangeList.get(0).trim());
                                    Date EndDate = formatter.parse(DateRangeList.get(1).trim());
                                    Date CurrentDateFrom = formatter.parse(DateRangeListSubmitted.get(0).trim());
                                    Date CurrentDateTo = formatter.parse(DateRangeListSubmitted.get(1).trim());
                                    //Comparing dates
                                   int fromAddEndDate =  CurrentDateFrom.compareTo(CurrentDateTo);
                                    if (fromAddEndDate > 0){                           // FromDate Should be Lessthan ToDate
                                        if(PeapsUpdateAdapter.errorposition == -1) {
                                            PeapsUpdateAdapter.errorposition = pos;
                                        }
                                        itemset.isMatch = false;
                                        return false;
                                    }
                                    int start =  CurrentDateFrom.compareTo(StartDate);
                                    int end = CurrentDateFrom.compareTo(EndDate);
                                    int startAddEnd =  CurrentDateTo.compareTo(StartDate);
                                    int endAddEnd = CurrentDateTo.compareTo(EndDate);

                                    if(start >= 0 && end <= 0 && startAddEnd >= 0 && endAddEnd <= 0){
                                        itemset.isMatch = true;
                                    }


                                } catch (ParseException e1) {
                                    e1.printStackTrace();
                                }
                            }else if(DateRangeListSubmitted.size() != 2){
                                // Reached when the preferred answer is set but the submitted value
                                // is not two dates. It stops validation even for an item that is
                                // not required.
                                itemset.isMatch = false;
                                if(PeapsUpdateAdapter.errorposition == -1) {
                                    PeapsUpdateAdapter.errorposition = pos;
                                }
                                return false;
                            }
                        }

                        if(itemset.getActualValues().equals(itemset.getPreferredAnswers())) {
                            itemset.isMatch = true;
                        }
                    }else{
                        itemset.isMatch = false;
                        if(itemset.isRequired()){
                            if(PeapsUpdateAdapter.errorposition == -1) {
                                PeapsUpdateAdapter.errorposition = pos;
                            }
                            return false;
                        }
                    }
                    break;

                case 9:
                    if(itemset.getActualValues() != null && (itemset.getActualValues().length() > 0)){
                        itemset.isMatch = false;
                        String preferredAnswers = itemset.getPreferredAnswers();
                        if(preferredAnswers != null && preferredAnswers != ""){
                            ArrayList<String> NumberRangeList = Utils.stringToList(preferredAnswers);
                             if( NumberRangeList.size() == 2){
                                int StartDate = Integer.parseInt(NumberRangeList.get(0).trim());
                                int EndDate = Integer.parseInt(NumberRangeList.get(1).trim());
                                // An answer that is not an integer throws NumberFormatException.
                                // The outer catch then stores the position and returns false.
                                int CurrentDate = Integer.parseInt(itemset.getActualValues());
                                // Matches only when start <= value and end >= value, so the first
                                // bound is treated as the lower limit. For example, bounds "5,10"
                                // with value 7 match.
                                if(StartDate <= CurrentDate && EndDate >= CurrentDate){
                                    itemset.isMatch = true;
                                }
                            }
                        }

                    }else{
                        itemset.isMatch = false;
                        if(itemset.isRequired()){
                            if(PeapsUpdateAdapter.errorposition == -1) {
                                PeapsUpdateAdapter.errorposition = pos;
                            }
                            return false;
                        }
                    }
                    break;

                // For action type 10, two submitted numbers must both be non-negative and in
                // order. They match when both lie within the preferred bounds. For example, bounds
                // 5 and 10 with 6 and 8 match. Both 8 then 6, and -1 then 4, stop validation.
                case 10:
                    if(itemset.getActualValues() != null && (itemset.getActualValues().length() > 0)){
                        itemset.isMatch = false;
                        String preferredAnswers = itemset.getPreferredAnswers();
                        if(preferredAnswers != null && preferredAnswers != ""){
                            ArrayList<String> NumberRangeList = Utils.stringToList(preferredAnswers);
                            ArrayList<String> NumberRangeListSubmitted = Utils.stringToList(itemset.getActualValues());
                            if( NumberRangeList.size() == 2 && NumberRangeListSubmitted.size() == 2 ){
                                int StartDate = Integer.parseInt(NumberRangeList.get(0).trim());
                                int EndDate = Integer.parseInt(NumberRangeList.get(1).trim());
                                int CurrentDateFrom = Integer.parseInt(NumberRangeListSubmitted.get(0).trim());
                                int CurrentDateTo = Integer.parseInt(NumberRangeListSubmitted.get(1).trim());

                                if(CurrentDateFrom <= CurrentDateTo){
                                    if (CurrentDateTo >= 0 && CurrentDateFrom >= 0){
                                        if(StartDate <= CurrentDateFrom && EndDate >= CurrentDateFrom && StartDate <= CurrentDateTo && EndDate >= CurrentDateTo){
                                            itemset.isMatch = true;
                                        }
                                    }else{
                                        itemset.isMatch = false;
                                        if(PeapsUpdateAdapter.errorposition == -1) {
                                            PeapsUpdateAdapter.errorposition = pos;
                                        }
                                        return false;
                                    }

                                }else{
                                    itemset.isMatch = false;
                                    if(PeapsUpdateAdapter.errorposition == -1) {
                                        PeapsUpdateAdapter.errorposition = pos;
                                    }
                                    return false;
                                }

                            }else if((NumberRangeListSubmitted.size() != 2)&&(NumberRangeListSubmitted.size() > 0)){
                                // A single submitted number matches when it is non-zero, above the
                                // first bound and at most the second. For example, bounds 5 and 10
                                // reject 5 and accept 6. If the preferred list has fewer than two
                                // entries, get throws, and the outer catch returns false.
                                int StartDate = Integer.parseInt(NumberRangeList.get(0).trim());
                                int EndDate = Integer.parseInt(NumberRangeList.get(1).trim());
                                if (Integer.parseInt(NumberRangeListSubmitted.get(0)) != 0
                                        && StartDate < Integer.parseInt(NumberRangeListSubmitted.get(0)) && EndDate >= Integer.parseInt(NumberRangeListSubmitted.get(0))){
                                    itemset.isMatch = true;
                                }else{
                                    itemset.isMatch = false;
                                    // Only a zero answer on a required item stops validation.
                                    // Other out-of-range single numbers just leave isMatch false.
                                    if(Integer.parseInt(NumberRangeListSubmitted.get(0)) == 0 && itemset.isRequired()){
                                        if(PeapsUpdateAdapter.errorposition == -1) {
                                            PeapsUpdateAdapter.errorposition = pos;
                                        }
                                        return false;
                                    }
                                }
                            }
                        }

                    }else{
                        itemset.isMatch = false;
                        if(itemset.isRequired()){
                            if(PeapsUpdateAdapter.errorposition == -1) {
                                PeapsUpdateAdapter.errorposition = pos;
                            }
                            return false;
                        }
                    }
                    break;

                // For action type 12, any non-empty answer matches.
                case 12:
                    if(itemset.getActualValues() != null && (itemset.getActualValues().length() > 0)){
                        if(itemset.getActualValues().length() > 0){
                            itemset.isMatch = true;
                        }
                    }else{
                        itemset.isMatch = false;
                        if(itemset.isRequired()){
                            if(PeapsUpdateAdapter.errorposition == -1) {
                                PeapsUpdateAdapter.errorposition = pos;
                            }
                            return false;
                        }
                    }
                    break;

                // Action types not listed here keep whatever isMatch they already had and never
                // stop validation.
                default:
                    break;
            }
           pos += 1;
        }

      }catch(Exception e){
          System.out.println("ExceSubmitPeaps"+e);
          if(PeapsUpdateAdapter.errorposition == -1) {
              PeapsUpdateAdapter.errorposition = pos;
          }
          return false;
      }
        // Reached only when every item has been checked without an early return.
        return true;
    }

    @Override
    public void setRaiseTicket(int pos, Boolean isRaiseTicket, Boolean selection, ArrayList<PEAPsEvent> mPeapListTicket) {
        Log.i("dcdvfv",pos+","+selection+","+isRaiseTicket);
         // The first call copies the adapter's list. Later calls reuse that copy, and its elements
         // are the same objects, so each toggle also shows on those items in the ticket list.
         if(tempTicket == null){
             tempTicket =  new ArrayList<>(mPeapListTicket);
          }
         tempTicket.get(pos).setRaiseTicket(isRaiseTicket);
       // Sets selectedByList before changing the checkbox, so the select-all listener leaves the
       // other rows alone.
       if (selection) {                          // Logic For Multiple Select & Single Select
            selectedByList = true;
            cb_select.setChecked(true);
            selectAll = true;
        }else{
            selectedByList = true;
            cb_select.setChecked(false);
            selectAll = false;
        }
    }

    @Override
    public void setIssueResolved(int pos, Boolean isResolved, ArrayList<PEAPsEvent> listItem) {
        // A non-null list from the adapter replaces tempTicket, so submit sends that list's items.
        if( listItem != null){
            tempTicket = listItem;
        }

    }
}
