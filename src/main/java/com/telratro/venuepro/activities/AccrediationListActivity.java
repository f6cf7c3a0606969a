/*
 * Shows the accreditation history for a scanned QR code. initObject reads the code, the
 * accreditation type and the check-in/out type from the intent extras. It then calls
 * AccrediationService, passing this activity as its IAccrediationList and the progress indicator.
 * accrediationList takes the records, sets the header name from the first one, sorts them and
 * binds them to the adapter, or shows the given message when there are none. If the
 * accrediationTimeType extra is absent, no request is made and the progress indicator is left
 * showing.
 */
package com.telratro.venuepro.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.AccrediationAdapter;
import com.telratro.venuepro.api.AccrediationService;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.AccrediationInfo;
import com.telratro.venuepro.presenter.IAccrediationList;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AccrediationListActivity extends BaseActivity implements View.OnClickListener, IAccrediationList {

    private ImageView mBtnBack;
    RecyclerView mRecyclerAccrediation;
    TextView mtxtNoaccrediation,mtxtPVName;
    private AccrediationListActivity mContext;
    private MyPreference myPreference;
    private AVLoadingIndicatorView mProgressBar;
    int type;
    AccrediationAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    AccrediationService accrediationService;
    ArrayList<AccrediationInfo> mAccrediationInfo;
    String qr_result,actype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accrediation_list);
        // initObject must run first, because initRecyclerView uses mContext and
        // mRecyclerAccrediation, which initObject assigns.
        initObject();
        initRecyclerView();
        addClickListners();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initObject() {
        mContext = this;
        myPreference = new MyPreference(this);
        accrediationService= new AccrediationService(this);
        Bundle bundle = getIntent().getExtras();
        mProgressBar = findViewById(R.id.avi_loading_progress);
        mRecyclerAccrediation = (RecyclerView) findViewById(R.id.recyclerview_accrediation);
        mtxtNoaccrediation = findViewById(R.id.txt_noaccrediation);
        mtxtPVName = findViewById(R.id.txt_personname);
        mBtnBack=(ImageView)findViewById(R.id.img_header_back);
        // Placeholder name shown until records arrive.
        mtxtPVName.setText("Unknown User");
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.show();
        // The request is made only when the check-in/out type was passed; the other two extras are
        // read without their own checks.
        if(bundle!=null&&bundle.containsKey("accrediationTimeType")){
            type = bundle.getInt("accrediationTimeType");
            actype=bundle.getString("accrediationType");
            qr_result = bundle.getString("qrcode");
            accrediationService.getAccrediationHistory(this,qr_result,type,actype,mProgressBar);
        }
    }

    private void addClickListners() {
        mBtnBack.setOnClickListener(this);
    }

    @Override
    public void accrediationList(ArrayList<AccrediationInfo> mAccrediationInfo, String message) {
        if (mAccrediationInfo != null && mAccrediationInfo.size() > 0) {
            this.mAccrediationInfo=mAccrediationInfo;
            // The header comes from the first record only, and the text "null" counts as missing.
            // For type "1" with a name, the person name is shown. For type "2", the driver name is
            // shown, or "Unknown Driver", followed by " - " and the registration number when
            // present; a missing driver with registration AB12 gives "Unknown Driver - AB12". Type
            // "1" without a name falls through to "Hai User".
            if(actype.equals("1")&&this.mAccrediationInfo.get(0).getPersonName()!=null&&!this.mAccrediationInfo.get(0).getPersonName().isEmpty()&&!"null".equals(this.mAccrediationInfo.get(0).getPersonName()))
            {
                mtxtPVName.setText(this.mAccrediationInfo.get(0).getPersonName());
            }else{
                if(actype.equals("2")){
                    String dname="Unknown Driver";
                    if(this.mAccrediationInfo.get(0).getDriverName()!=null&&!this.mAccrediationInfo.get(0).getDriverName().isEmpty()&&!"null".equals(this.mAccrediationInfo.get(0).getDriverName()))
                    { dname=this.mAccrediationInfo.get(0).getDriverName();} String vname="";
                    if(this.mAccrediationInfo.get(0).getVehicleRegNumber()!=null&&!this.mAccrediationInfo.get(0).getVehicleRegNumber().isEmpty()&&!"null".equals(this.mAccrediationInfo.get(0).getVehicleRegNumber()))
                    { vname=" - "+this.mAccrediationInfo.get(0).getVehicleRegNumber();} mtxtPVName.setText(dname+vname);
                }
                else { mtxtPVName.setText("Hai User"); } }
            // Sorts in descending order of getCheckInOut, because the comparator reverses the
            // natural order with b.compareTo(a). The greatest value ends up at the top of the
            // list. The header above was already taken from the record that was first before
            // sorting.
            Collections.sort(this.mAccrediationInfo, Comparator.comparing(AccrediationInfo::getCheckInOut,(a,b)->b.compareTo(a)));
            mAdapter = new AccrediationAdapter(mContext, this.mAccrediationInfo);
            mRecyclerAccrediation.setAdapter(mAdapter);
            mtxtNoaccrediation.setVisibility(View.GONE);
            mRecyclerAccrediation.setVisibility(View.VISIBLE);
        } else {
            mRecyclerAccrediation.setVisibility(View.GONE);
            mtxtNoaccrediation.setVisibility(View.VISIBLE);
            mtxtNoaccrediation.setText(message);
        }
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerAccrediation.setLayoutManager(mLayoutManager);
        mRecyclerAccrediation.setNestedScrollingEnabled(false);
        // Setting a fixed size tells RecyclerView that content changes never resize the list view
        // itself.
        mRecyclerAccrediation.setHasFixedSize(true);
    }

    @Override
    public void onClick(View view) {
        if(view==mBtnBack){
            onBackPressed();
        }
    }
}
