/*
 * Shows a question's options as an unticked list, lets the adapter track the ticks, and on Done
 * sends the adapter's selection back to the caller. The options are read from the intent once at
 * creation, and Done and Back are the only two views with click handling.
 */
package com.telratro.venuepro.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.ActoinFormMultiSelectAdapter;
import com.telratro.venuepro.callbacks.AlertsTeamCallback;
import com.telratro.venuepro.model.appDataModel.MultiSelectValue;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

/**
 * Check list over the "optionvalues" of a multi-select question; Done returns the ticked options
 * as the parcelable list "ArrayValues" with RESULT_OK, Back returns nothing.
 */
public class ActionFormMultiSelectActivity extends BaseActivity implements View.OnClickListener, AlertsTeamCallback {

    private View mImageBack, mTextDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_form_multi_select);
        ArrayList<String> options = getIntent().getStringArrayListExtra("optionvalues");
        ArrayList<MultiSelectValue> optionList = new ArrayList<>();
        // A missing extra leaves the list empty rather than failing; each option keeps its index
        // as its id and starts unticked.
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                optionList.add(new MultiSelectValue(i, options.get(i), false));
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ActoinFormMultiSelectAdapter(this, optionList, this));
        mImageBack = findViewById(R.id.img_back);
        mTextDone = findViewById(R.id.txt_ok);
        mImageBack.setOnClickListener(this);
        mTextDone.setOnClickListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this screen's layout inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View v) {
        if (v == mTextDone) {
            Intent intent = new Intent();
            // The result is read from the adapter's static mSelectedList, so it holds what the
            // adapter class collected, not a list kept by this activity.
            intent.putParcelableArrayListExtra("ArrayValues", ActoinFormMultiSelectAdapter.mSelectedList);
            setResult(RESULT_OK, intent);
            finish();
        } else if (v == mImageBack) {
            // No result is set, so the caller receives RESULT_CANCELED.
            onBackPressed();
        }
    }

    /** The options have no details: the adapter hides the detail icon. */
    @Override
    public void onItemClick(int adapterPosition, CheckBox checkBox) {
    }
}
