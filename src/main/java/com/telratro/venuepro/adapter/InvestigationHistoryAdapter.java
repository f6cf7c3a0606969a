/*
 * Lists the status history of an incident, one row per IncidentsHistory entry, in
 * item_history_list rows held by IncidentHistoryHolder. The holder also receives the AddTeamMember
 * callback. onBindViewHolder fills in a time, a colour-coded status badge, the steward comments
 * and the allocated team. Colours come from resources through the Context passed to the
 * constructor, so that Context must stay valid while rows are bound.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.AddTeamMember;
import com.telratro.venuepro.holder.IncidentHistoryHolder;
import com.telratro.venuepro.model.apiDataModel.IncidentsHistory;
import com.telratro.venuepro.utils.Utils;

import java.util.List;

public class InvestigationHistoryAdapter extends RecyclerView.Adapter<IncidentHistoryHolder> {
    private List<IncidentsHistory> mTeamList;
    private Context mContext;
    private AddTeamMember addTeamMember1;

    public InvestigationHistoryAdapter(Context context, List<IncidentsHistory> incidentList, AddTeamMember addTeamMember) {
        this.mTeamList = incidentList;
        this.mContext = context;
        this.addTeamMember1 = addTeamMember;
    }

    @Override
    public IncidentHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IncidentHistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_list, parent, false), addTeamMember1);
    }

    @Override
    public void onBindViewHolder(IncidentHistoryHolder holder, int position) {
        IncidentsHistory item = mTeamList.get(position);
        System.out.println("photo11" + item.getPhotoFileName());
        // Uses modifiedOn unless it is null or equals the placeholder timestamp written here, in
        // which case the row falls back to createdOn; both are formatted by Utils.getTimeNew.
        if (item.getModifiedOn() != null && !item.getModifiedOn().equals("0001-01-01T00:00:00")) {
            holder.mTextTime.setText(Utils.getTimeNew(item.getModifiedOn()));
        } else {
            holder.mTextTime.setText(Utils.getTimeNew(item.getCreatedOn()));

        }

        holder.mTextStatus.setText(item.getStrStatus());
        String strStatus = item.getStrStatus();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The radii come as x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. This array rounds only the top-right and bottom-left corners, by 20 pixels
        // each.
        drawable.setCornerRadii(new float[]{0, 0, 20, 20, 0, 0, 20, 20});
        // strStatus must be non-null. Matching ignores case, and a status outside these four
        // leaves the badge background untouched.
        if (strStatus.equalsIgnoreCase("New")) {
            drawable.setColor(ContextCompat.getColor(mContext, R.color.incident_status_new));
            holder.mTextStatus.setBackground(drawable);
        } else if (strStatus.equalsIgnoreCase("In Progress")) {
            drawable.setColor(ContextCompat.getColor(mContext, R.color.incident_status_inprogress));
            holder.mTextStatus.setBackground(drawable);
        } else if (strStatus.equalsIgnoreCase("Closed")) {

            drawable.setColor(ContextCompat.getColor(mContext, R.color.incident_status_complete));
            holder.mTextStatus.setBackground(drawable);
        } else if (strStatus.equalsIgnoreCase("Escalated")) {
            drawable.setColor(ContextCompat.getColor(mContext, R.color.incident_status_escalted));
            holder.mTextStatus.setBackground(drawable);
        }
        holder.mTextMessage.setText(item.getStewardComments());

        Log.e("modifideddate", item.getModifiedOn() + "");
        Log.e("getCreatedOn", item.getCreatedOn() + "");

        if (item.getStrTeamAllocated() != null) {

            // A missing team still shows the "Team: " label with nothing after it.
            holder.mTextTeamName.setText(String.format("Team : %s", item.getStrTeamAllocated()));
        } else {
            holder.mTextTeamName.setText("Team: ");
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mTeamList.size();
    }
}
