/*
 * Reads the recipient list picked on the previous screen twice: in onCreate to show the names, and
 * in createAlert to collect the ids. The tab number chooses which extra is read and which
 * CreateAlertTeam constructor is used; any value other than 1 or 2 takes the department path. Ids
 * are gathered into insertion-ordered sets, so each id appears once in its comma-joined field. The
 * submit is accepted only when the message has text beyond spaces.
 */
package com.telratro.venuepro.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.api.AlertsServices;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.CreateAlertTeam;
import com.telratro.venuepro.model.appDataModel.AlertDepartmentName;
import com.telratro.venuepro.model.appDataModel.AlertSendSection;
import com.telratro.venuepro.model.appDataModel.AlertTeamName;
import com.telratro.venuepro.utils.ToastBuilder;
import com.telratro.venuepro.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The alert form (message, priority, pin) for the recipients picked on a tab of
 * NotificationAlertActivity: "tabposition" 1 with team members (team_Arraylist), 2 with floors
 * (section_Arraylist), 3 with department members (depart_Arraylist). Sends CreateAlertTeam.
 */
public class SendAlertDepartmentActivity extends BaseActivity implements View.OnClickListener {

    private int mTab;
    private EditText mEditMessage;
    private Spinner mSpinnerPriority;
    private CheckBox mCheckPinned;
    /**
     * Insertion-ordered and deduplicated, so a name picked twice is shown once, in the order first
     * seen.
     */
    private final Set<String> mNames = new LinkedHashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_alert);
        // Defaults to 1, the team list, when the extra is absent.
        mTab = getIntent().getIntExtra("tabposition", 1);
        mEditMessage = findViewById(R.id.edit_message);
        mSpinnerPriority = findViewById(R.id.sp_prioriy);
        mCheckPinned = findViewById(R.id.check_pinned);
        findViewById(R.id.txt_submit).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        if (mTab == 1) {
            for (AlertTeamName member : getIntent().<AlertTeamName>getParcelableArrayListExtra("team_Arraylist")) {
                mNames.add(member.getmTeamName());
            }
        } else if (mTab == 2) {
            for (AlertSendSection floor : getIntent().<AlertSendSection>getParcelableArrayListExtra("section_Arraylist")) {
                mNames.add(floor.getmSectionName());
            }
        } else {
            for (AlertDepartmentName member : getIntent().<AlertDepartmentName>getParcelableArrayListExtra("depart_Arraylist")) {
                mNames.add(member.getmDepartMemberName());
            }
        }
        ((TextView) findViewById(R.id.txt_sendto)).setText("To: " + TextUtils.join(", ", mNames));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            onBackPressed();
        } else if (mEditMessage.getText().toString().trim().isEmpty()) {
            ToastBuilder.build(this, "Please Enter the Message");
        } else {
            // The service receives the tab as well as the alert built from it.
            new AlertsServices(this).getCreateAlerts(createAlert(), mTab);
        }
    }

    private CreateAlertTeam createAlert() {
        MyPreference myPreference = new MyPreference(this);
        String message = mEditMessage.getText().toString().trim();
        // Spinner positions start at 0, so the first priority entry is sent as "1" and the second
        // as "2".
        String priority = String.valueOf(mSpinnerPriority.getSelectedItemPosition() + 1);
        // One timestamp fills both time arguments, so they match.
        String now = Utils.getCurrentDateTime();
        // The stored organisation id must be a decimal integer; parseInt throws
        // NumberFormatException otherwise.
        int organizationId = Integer.parseInt(myPreference.getOrganisationalId());
        String event = myPreference.getEventdetailid();
        String by = myPreference.getApplicationUserId();
        boolean pinned = mCheckPinned.isChecked();
        String tab = String.valueOf(mTab);
        if (mTab == 1) {
            // Team and member ids are deduplicated separately. For example, picks (team 4, member
            // 10) and (team 4, member 11) send teams "4" and members "10,11".
            Set<String> teams = new LinkedHashSet<>(), members = new LinkedHashSet<>();
            for (AlertTeamName member : getIntent().<AlertTeamName>getParcelableArrayListExtra("team_Arraylist")) {
                teams.add(member.getmTeamId());
                members.add(member.getmTeamMemberId());
            }
            return new CreateAlertTeam(event, false, pinned, null, priority, message, tab, tab, by, now, now,
                    organizationId, TextUtils.join(",", teams), TextUtils.join(",", members));
        } else if (mTab == 2) {
            Set<String> sections = new LinkedHashSet<>(), floors = new LinkedHashSet<>(), zones = new LinkedHashSet<>(),
                    incharges = new LinkedHashSet<>(), stewards = new LinkedHashSet<>();
            for (AlertSendSection floor : getIntent().<AlertSendSection>getParcelableArrayListExtra("section_Arraylist")) {
                sections.add(floor.getmSectionId());
                floors.add(floor.getmFloorId());
                // Each floor's zone, in-charge and steward fields are already comma lists joined
                // by SectionFloorActivity, so they are split and merged id by id across floors.
                ids(zones, floor.getmZoneId());
                ids(incharges, floor.getmZoneInchargeId());
                ids(stewards, floor.getmStewardIds());
            }
            return new CreateAlertTeam(event, false, pinned, null, priority, message, tab, tab, by, now, now,
                    organizationId, TextUtils.join(",", sections), TextUtils.join(",", floors), TextUtils.join(",", zones),
                    TextUtils.join(",", incharges), TextUtils.join(",", stewards));
        }
        // Reached for tab 3 and for any other tab value.
        Set<String> departments = new LinkedHashSet<>(), members = new LinkedHashSet<>();
        for (AlertDepartmentName member : getIntent().<AlertDepartmentName>getParcelableArrayListExtra("depart_Arraylist")) {
            departments.add(member.getmDepartId());
            members.add(member.getmDepartmentMemberId());
        }
        return new CreateAlertTeam(event, false, pinned, null, priority, message, tab, tab, by, now, now,
                organizationId, null, null, TextUtils.join(",", departments), TextUtils.join(",", members));
    }

    /** Adds the comma-separated ids of value, leaving out blanks. */
    private static void ids(Set<String> set, String value) {
        // Pieces are trimmed, empty ones are dropped, and the set removes repeats. For example,
        // "7,8" followed by " 8, ,9" adds 7, 8 and 9.
        for (String id : value.split(",")) {
            if (!id.trim().isEmpty()) {
                set.add(id.trim());
            }
        }
    }
}
