/*
 * Lists resource requests in a RecyclerView, and its floating button opens CreateRequestActivity.
 * onCreate builds the adapter over mRequestList and starts ResourceRequestService's load, passing
 * this activity as the IResourceRequest along with the avi view. resourceList, the
 * IResourceRequest callback, swaps the rows in.
 */
package com.telratro.venuepro.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.ResourceRequestAdapter;
import com.telratro.venuepro.api.ResourceRequestService;
import com.telratro.venuepro.callbacks.WrapContentLinearLayoutManager;
import com.telratro.venuepro.model.apiDataModel.ResourceRequest;
import com.telratro.venuepro.presenter.IResourceRequest;
import com.telratro.venuepro.utils.Activity;

import java.util.ArrayList;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/** The requested resources (material or persons); its button opens a new request. */
public class ResourceRequestActivity extends BaseActivity implements IResourceRequest, View.OnClickListener {

    /**
     * The list the adapter was built with; it is filled in place rather than reassigned.
     */
    private final ArrayList<ResourceRequest> mRequestList = new ArrayList<>();
    private ResourceRequestAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_request);
        mAdapter = new ResourceRequestAdapter(this, mRequestList);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.fab).setOnClickListener(this);
        new ResourceRequestService(this).getResourceRequest(this, findViewById(R.id.avi));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View view) {
        // Only img_back and fab have this listener, so any other click comes from the fab and
        // launches a new request.
        if (view.getId() == R.id.img_back) {
            onBackPressed();
        } else {
            Activity.launch(this, CreateRequestActivity.class);
        }
    }

    @Override
    public void resourceList(ArrayList<ResourceRequest> list) {
        // Clears and then copies, so a repeated delivery replaces the rows instead of appending to
        // them; an empty list leaves the screen empty.
        mRequestList.clear();
        mRequestList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }
}
