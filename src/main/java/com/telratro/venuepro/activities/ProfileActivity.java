/*
 * Fills nine labelled text views from what MyPreference holds for the signed-in user, and the back
 * arrow closes the screen. The values are read once in onCreate, so later changes show only after
 * the screen is reopened.
 */
package com.telratro.venuepro.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.utils.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/** Settings > Profile: the signed-in user's details as the login stored them. */
public class ProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        MyPreference myPreference = new MyPreference(this);
        show(R.id.name_textView, "Name", myPreference.getName());
        show(R.id.userType_textView, "User type", myPreference.getUsertype());
        show(R.id.employeeId_textView, "Employee id", myPreference.getEmployeeId());
        show(R.id.primaryRole_textView, "Primary role", myPreference.getEventPrimaryRoleName());
        show(R.id.secondaryRole_textView, "Secondary role", myPreference.getSecondaryRoleName());
        show(R.id.tertiaryRole_textView, "Tertiary role", myPreference.getTertiaryRole());
        show(R.id.department_textView, "Department", myPreference.getDepartmentName());
        show(R.id.agency_textView, "Agency", myPreference.getAgencyName());
        show(R.id.venue_textView, "Venue", myPreference.getVenueName());
        // The back arrow only finishes, returning to the screen that opened this one.
        findViewById(R.id.imageBack_imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Writes "label: value" into the view with the given id, passing the value and "-" to
     * Utils.getValueOrDefault. For example, "Venue" with a stored venue of "North" shows "Venue:
     * North".
     */
    private void show(int id, String label, String value) {
        ((TextView) findViewById(id)).setText(label + ": " + Utils.getValueOrDefault(value, "-"));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
