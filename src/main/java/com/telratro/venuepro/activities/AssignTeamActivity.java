package com.telratro.venuepro.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.AssignTeamAdapter;
import com.telratro.venuepro.api.AssignTeamServices;
import com.telratro.venuepro.callbacks.AlertsTeamCallback;
import com.telratro.venuepro.fragment.FragmentAssignInternalTeamList;
import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.appDataModel.AssignTeamValue;
import com.telratro.venuepro.model.appDataModel.SelectedTeamValue;
import com.telratro.venuepro.presenter.IIncidentTeam;
import com.telratro.venuepro.utils.ToastBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Picks the teams (whole teams, as checkboxes) and individual team members assigned to an incident
 * or investigation. Started for result (request code 1) by the create/update incident and update
 * investigation screens; answers RESULT_OK with "ArrayValues" (teams) and "ArrayMemberValues"
 * (members), or RESULT_CANCELED on back.
 */
public class AssignTeamActivity extends BaseActivity implements View.OnClickListener, AlertsTeamCallback, IIncidentTeam {

    // Both service calls answer through incidentTeamList, so this says which list is on its way.
    private static final int LOADING_NONE = 0;
    private static final int LOADING_TEAMS = 1;
    private static final int LOADING_MEMBERS = 2;

    public Context mContext;
    private ImageView mImageBack;
    private TextView mTextTitle;
    private TextView mTextAssign;
    private RecyclerView mRecyclerView;
    private FrameLayout mMemberContainer;
    private AVLoadingIndicatorView mProgressBar;
    private AssignTeamAdapter mAdapter;
    private AssignTeamServices mAssignTeamServices;

    private final ArrayList<AssignTeamValue> mTeamList = new ArrayList<>();
    // team id -> "0" internal / "1" external, as the callers' UserMapping expects
    private final Map<Integer, String> mTeamTypes = new HashMap<>();
    private ArrayList<AssignTeamValue> mPreviousTeams = new ArrayList<>();
    // Members chosen so far, over all teams; the open team's part is merged back from the fragment.
    private final ArrayList<AssignTeamValue> mSelectedMembers = new ArrayList<>();
    private String partialSelected;
    private String eventDetailsId;
    private int mLoading = LOADING_NONE;
    private boolean mTeamsLoaded;

    private FragmentAssignInternalTeamList mMemberFragment;
    private AssignTeamValue mMemberTeam;
    private boolean mMembersLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The member fragment takes constructor arguments and cannot be restored by the system, so
        // the screen is always rebuilt from its intent.
        super.onCreate(null);
        setContentView(R.layout.activity_assign_team);
        processBundle();
        initObjects();
        initCallbacks();
        initRecyclerView();
        // Set before the request so incidentTeamList treats the reply as the team list.
        mLoading = LOADING_TEAMS;
        mAssignTeamServices.getTeamAndVendorList(this, eventDetailsId, mProgressBar);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void processBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            SelectedTeamValue selectedValue = bundle.getParcelable("selectedValue");
            if (selectedValue != null) {
                if (selectedValue.getSelectedTeams() != null) {
                    // A copy, so later changes here do not touch the caller's SelectedTeamValue
                    // list.
                    mPreviousTeams = new ArrayList<>(selectedValue.getSelectedTeams());
                }
                if (selectedValue.getSelectedTeamMembers() != null) {
                    mSelectedMembers.addAll(selectedValue.getSelectedTeamMembers());
                }
            }
            partialSelected = bundle.getString("partial_selected");
            eventDetailsId = bundle.getString("eventDetailsId");
        }
        // A blank or missing id is sent as "0".
        if (eventDetailsId == null || eventDetailsId.trim().isEmpty()) {
            eventDetailsId = "0";
        }
    }

    private void initObjects() {
        mContext = this;
        mImageBack = findViewById(R.id.img_back);
        mTextTitle = findViewById(R.id.txt_name_title);
        mTextAssign = findViewById(R.id.btn_done);
        mRecyclerView = findViewById(R.id.recyclerview_teamlist);
        mMemberContainer = findViewById(R.id.container);
        mProgressBar = findViewById(R.id.avi);
        mAssignTeamServices = new AssignTeamServices();
        mAssignTeamServices.AssignTeamServicesNew(mContext);
        // The constructor resets the adapter's static selection lists.
        mAdapter = new AssignTeamAdapter(mContext, mTeamList, partialSelected, this);
    }

    private void initCallbacks() {
        mImageBack.setOnClickListener(this);
        mTextAssign.setOnClickListener(this);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view == mImageBack) {
            onBackPressed();
        } else if (view == mTextAssign) {
            finishWithSelection();
        }
    }

    @Override
    public void onBackPressed() {
        // Back from a team's members returns to the team list, keeping the members ticked there.
        if (mMemberFragment != null) {
            closeMembers();
            return;
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /** The detail icon of a team row: shows that team's members. */
    @Override
    public void onItemClick(int position, CheckBox checkBox) {
        // Taps are ignored while a list is loading. This includes the time before the teams first
        // arrive, so a reply is never matched to the wrong request.
        if (position < 0 || position >= mTeamList.size() || mLoading != LOADING_NONE) {
            return;
        }
        // Saves the ticks of any open team before mMemberTeam changes.
        saveMemberSelection();
        AssignTeamValue team = mTeamList.get(position);
        String type = teamType(team.getTeamId());
        mMemberTeam = team;
        // Stays false until the members arrive. Closing earlier then keeps this team's stored
        // members instead of replacing them with the empty fragment.
        mMembersLoaded = false;
        // "1": the members passed to setSelectedItems start ticked.
        mMemberFragment = new FragmentAssignInternalTeamList(checkBox.isChecked(), "1", type);
        // Committed now so the fragment's view exists when its members arrive.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mMemberFragment).commitNow();
        mRecyclerView.setVisibility(View.GONE);
        mMemberContainer.setVisibility(View.VISIBLE);
        mTextTitle.setText(team.getTeamName() != null ? team.getTeamName() : "");
        mLoading = LOADING_MEMBERS;
        // A reply for a team whose members were closed meanwhile is dropped.
        mAssignTeamServices.getTeamOrVendorMemberList(members -> {
            // A reference check against the team captured for this request.
            if (mMemberTeam == team) {
                incidentTeamList(members);
            }
        }, team.getTeamId(), eventDetailsId, type, mProgressBar);
    }

    @Override
    public void incidentTeamList(ArrayList<CommonDropDown> incidentListDetails) {
        // The flag is cleared for every reply. A reply arriving while nothing is loading is
        // ignored.
        int loading = mLoading;
        mLoading = LOADING_NONE;
        if (loading == LOADING_TEAMS) {
            showTeams(incidentListDetails);
        } else if (loading == LOADING_MEMBERS && mMemberFragment != null && mMemberFragment.getView() != null) {
            // The fragment needs an id and a name for every member.
            ArrayList<CommonDropDown> members = new ArrayList<>();
            for (CommonDropDown member : incidentListDetails) {
                if (member.getId() != null && member.getDisplayName() != null) {
                    members.add(member);
                }
            }
            mMemberFragment.setSelectedItems(members,
                    membersOfTeam(mMemberTeam.getTeamId()), mMemberTeam.getTeamId(),
                    mMemberTeam.getTeamName() != null ? mMemberTeam.getTeamName() : "");
            mMembersLoaded = true;
        }
    }

    private void showTeams(ArrayList<CommonDropDown> teams) {
        mTeamList.clear();
        mTeamTypes.clear();
        for (CommonDropDown item : teams) {
            // Teams without an id cannot be mapped or matched, so they are left out.
            if (item.getId() == null) {
                continue;
            }
            // "External" in any case, or "1", gives "1". Anything else, null included, gives "0".
            String type = "External".equalsIgnoreCase(item.getOptionGroup()) || "1".equals(item.getOptionGroup()) ? "1" : "0";
            mTeamTypes.put(item.getId(), type);
            boolean selected = false;
            for (AssignTeamValue previous : mPreviousTeams) {
                if (previous.getTeamId() == item.getId()) {
                    selected = true;
                    break;
                }
            }
            AssignTeamValue team = new AssignTeamValue(item.getId(), item.getDisplayName(), 0, null, type, selected);
            mTeamList.add(team);
            if (selected) {
                // Teams chosen earlier go into the adapter's static selection, so they show ticked
                // and are returned by Done.
                AssignTeamAdapter.setSelectedValue(team);
            } else if (partialSelected != null && !membersOfTeam(team.getTeamId()).isEmpty()) {
                // Teams with only some members chosen are drawn with the intermediate tick.
                AssignTeamAdapter.partial_selected.add(String.valueOf(team.getTeamId()));
            }
        }
        // From here on, Done reads the adapter's selection instead of the caller's teams.
        mTeamsLoaded = true;
        mAdapter.notifyDataSetChanged();
        if (mTeamList.isEmpty()) {
            ToastBuilder.build(mContext, "No teams found");
        }
    }

    private void closeMembers() {
        saveMemberSelection();
        // Committed at once, before the views switch back.
        getSupportFragmentManager().beginTransaction().remove(mMemberFragment).commitNow();
        mMemberFragment = null;
        mMemberTeam = null;
        // A members reply still on its way is ignored, because mLoading is cleared and mMemberTeam
        // no longer matches.
        mLoading = LOADING_NONE;
        mProgressBar.setVisibility(View.GONE);
        mMemberContainer.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mTextTitle.setText("Assign Team");
    }

    /** Replaces the open team's members in mSelectedMembers with those ticked in the fragment. */
    private void saveMemberSelection() {
        if (mMemberFragment == null || mMemberTeam == null || !mMembersLoaded) {
            return;
        }
        int teamId = mMemberTeam.getTeamId();
        // Walks backwards so remove(i) does not skip the next entry.
        for (int i = mSelectedMembers.size() - 1; i >= 0; i--) {
            if (mSelectedMembers.get(i).getTeamId() == teamId) {
                mSelectedMembers.remove(i);
            }
        }
        // The fragment's list can hold a member twice; keep one entry per member.
        Map<Integer, AssignTeamValue> members = new LinkedHashMap<>();
        for (AssignTeamValue member : mMemberFragment.getSelectedItems()) {
            // A repeated member replaces the earlier entry but keeps its first position.
            members.put(member.getMemberID(), member);
        }
        mSelectedMembers.addAll(members.values());
    }

    private ArrayList<AssignTeamValue> membersOfTeam(int teamId) {
        ArrayList<AssignTeamValue> members = new ArrayList<>();
        for (AssignTeamValue member : mSelectedMembers) {
            if (member.getTeamId() == teamId) {
                members.add(member);
            }
        }
        return members;
    }

    private String teamType(int teamId) {
        String type = mTeamTypes.get(teamId);
        return type != null ? type : "0";
    }

    private void finishWithSelection() {
        // Done can be pressed while a team's members are shown, so those ticks are saved first.
        saveMemberSelection();
        ArrayList<AssignTeamValue> teams;
        if (mTeamsLoaded) {
            teams = new ArrayList<>();
            // Changes the adapter's own objects in place.
            for (AssignTeamValue team : AssignTeamAdapter.mTeamIncidentSendAlert) {
                // The adapter stores every team as internal; give it the type from the team list.
                team.setInternalOrExternal(teamType(team.getTeamId()));
                teams.add(team);
            }
        } else {
            // The teams never loaded, so the caller's teams are returned unchanged.
            teams = mPreviousTeams;
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("ArrayValues", teams);
        intent.putParcelableArrayListExtra("ArrayMemberValues", new ArrayList<>(mSelectedMembers));
        setResult(RESULT_OK, intent);
        finish();
    }
}
