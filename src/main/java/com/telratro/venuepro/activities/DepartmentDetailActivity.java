/*
 * Shows the members of one department, picked by the id in the intent extras, and opens the
 * send-alert screen with the selected departments. processBundle runs first so that initObjects
 * can set the title and DepartmentList can filter by id. initObjects starts the department load
 * and builds the adapter over mDepartMemberList. DepartmentList receives every department, adds
 * the rows whose id matches and refreshes the adapter. The selection is read from the adapter
 * class's static sendAlertDepartments list when the button is tapped.
 */
package com.telratro.venuepro.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.AlertDepartmentDetailAdapter;
import com.telratro.venuepro.api.AlertsServices;
import com.telratro.venuepro.callbacks.AlertsTeamCallback;
import com.telratro.venuepro.model.apiDataModel.AlertDepartment;
import com.telratro.venuepro.model.appDataModel.AlertDepartmentName;
import com.telratro.venuepro.presenter.IAlertDepartment;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.ToastBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class DepartmentDetailActivity extends BaseActivity implements View.OnClickListener, AlertsTeamCallback, IAlertDepartment {
     private TextView mTextTeamTitle;
     public Context mContext;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private AlertDepartmentDetailAdapter mAdapter;
    private AVLoadingIndicatorView mProgressBar;
    private AlertsServices mTeamListAlertsServices;
    private ArrayList<AlertDepartmentName> mDepartMemberList;
    private FloatingActionButton mSendAlert;
    private ImageView mImageBack;
    private String DepartmentId,DepartmentName;
    private boolean isDpeartChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts_team_detail);
        processBundle();
        initObjects();
        initCallbacks();
        // Must follow initObjects, which creates the layout manager and adapter this step
        // attaches.
        initRecyclerView();


    }

    private void initCallbacks() {
        mSendAlert.setOnClickListener(this);
        mImageBack.setOnClickListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void processBundle() {
        // Without extras, DepartmentId stays null, so the id comparison in DepartmentList never
        // matches and the list stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){

            DepartmentId = bundle.getString("departid");
            DepartmentName = bundle.getString("departname");
            // The flag defaults to false when absent and becomes the initial checked state of
            // every row added.
            isDpeartChecked = bundle.getBoolean("departmentchecked");
        }
    }

    private void initRecyclerView() {
         mRecyclerView.setLayoutManager(mLayoutManager);
         mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initObjects() {
         mContext = this;
         mProgressBar = findViewById(R.id.avi);
         mTeamListAlertsServices = new AlertsServices(mContext);
         mTeamListAlertsServices.getAlertsDepartmentList(this,mProgressBar);
         mDepartMemberList = new ArrayList<>();
         mLayoutManager = new LinearLayoutManager(mContext);
         mRecyclerView = findViewById(R.id.recyclerview_teamlistDetail);
         mTextTeamTitle = findViewById(R.id.txt_name_title);
         mSendAlert = findViewById(R.id.fab);
         mImageBack = findViewById(R.id.img_back);
        // The adapter wraps the same list that DepartmentList appends to, so notifyDataSetChanged
        // is enough to show new rows.
        mAdapter = new AlertDepartmentDetailAdapter(mContext, mDepartMemberList, this);
        mTextTeamTitle.setText(DepartmentName);


    }
    @Override
    public void onClick(View view) {
        if (view == mSendAlert) {
            // Reads the selection from static state on the adapter class, not from this activity.
            // The list goes out under "depart_Arraylist", with tab position 3.
            if (AlertDepartmentDetailAdapter.sendAlertDepartments.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("tabposition", 3);
                bundle.putParcelableArrayList("depart_Arraylist", AlertDepartmentDetailAdapter.sendAlertDepartments);
                Activity.launchWithBundle(mContext, SendAlertDepartmentActivity.class, bundle);
            } else {
                ToastBuilder.build(mContext, "Please Select the Department");
            }

        }else if (view == mImageBack){
            onBackPressed();
        }
    }

    @Override
    public void onItemClick(int position, CheckBox checkBox) {
       AlertDepartmentName item = mDepartMemberList.get(position);

    }

    @Override
    public void DepartmentList(ArrayList<AlertDepartment> mAlertsDepartmentList) {
        for (AlertDepartment departId : mAlertsDepartmentList) {
            // Several entries can share a department id, one per member, so each match adds its
            // own row with that member's name and id.
            if (departId.getmDepartId().equals(DepartmentId)) {
                mDepartMemberList.add(new AlertDepartmentName(departId.getmDepartId(), departId.getmDepartName()
                        , departId.getmMemberName(),
                            departId.getmMemberId(), isDpeartChecked));
                // The adapter is refreshed after every added row, not once after the loop.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
