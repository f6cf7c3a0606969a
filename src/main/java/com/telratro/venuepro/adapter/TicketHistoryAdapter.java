/*
 * Renders a ticket's history as rows from item_ticket_history_list, one per Tickets record. Each
 * row gets a multi-line message built from whichever fields are present, the status text, and a
 * creation date formatted by Utils.getEventDate. It also gets a status label colored by status
 * code and a priority label named and colored from either the numeric or the text priority. No
 * callback is taken and the adapter attaches no listeners, so rows are display only. The list from
 * the constructor is kept by reference.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.holder.TicketHistoryHolder;
import com.telratro.venuepro.model.apiDataModel.Tickets;
import com.telratro.venuepro.utils.RoundedCornerDrawable;
import com.telratro.venuepro.utils.Utils;

import java.util.List;

public class TicketHistoryAdapter extends RecyclerView.Adapter<TicketHistoryHolder> {
    private Context mContext;
    private List<Tickets> mTeamList;

    public TicketHistoryAdapter(Context context, List<Tickets> teamList) {
        this.mTeamList = teamList;
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as view type gives each row its own type, so holders are only
        // recycled back into the position they were made for.
        return position;
    }

    @Override
    public TicketHistoryHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_history_list, parent, false);
        return new TicketHistoryHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TicketHistoryHolder holder, int position) {
        Tickets teamData = this.mTeamList.get(position);
        // The message is built in a fixed order, one "Label: value" line per present field. The
        // Assigend By line always comes last and has no trailing newline.
        StringBuilder goalProgressBuilder = new StringBuilder();
        // These five checks trim first, so a null, empty or spaces-only value adds no line; a
        // description of "  " is skipped.
        if (teamData.getDescription() != null && !teamData.getDescription().trim().equals("")) {
            goalProgressBuilder.append(String.format("Description: %s\n", teamData.getDescription()));
        }
        if (teamData.getDepartment() != null && !teamData.getDepartment().trim().equals("")) {
            goalProgressBuilder.append(String.format("Department: %s\n", teamData.getDepartment()));
        }
        if (teamData.getCategory() != null && !teamData.getCategory().trim().equals("")) {
            goalProgressBuilder.append(String.format("Category: %s\n", teamData.getCategory()));
        }
        if (teamData.getSubCategory() != null && !teamData.getSubCategory().trim().equals("")) {
            goalProgressBuilder.append(String.format("Sub Category: %s\n", teamData.getSubCategory()));
        }
        if (teamData.getVendorName() != null && !teamData.getVendorName().trim().equals("")) {
            goalProgressBuilder.append(String.format("Agency Name: %s\n", teamData.getVendorName()));
        }
        // Source 0 adds nothing and 1 adds Source: External. Any other nonzero value, such as 2,
        // adds Source: Internal.
        if (teamData.getSource() != 0) {
            if (teamData.getSource() == 1) {
                goalProgressBuilder.append("Source: External\n");
            } else {
                goalProgressBuilder.append("Source: Internal\n");
            }
        }
        // From here the checks compare without trimming, so an issue type of three spaces still
        // adds an Issue Type line.
        if (teamData.getIssueType() != null && !teamData.getIssueType().equals("")) {
            goalProgressBuilder.append(String.format("Issue Type: %s\n", teamData.getIssueType()));
        }
        if (teamData.getReplacedPartName() != null && !teamData.getReplacedPartName().equals("")) {
            goalProgressBuilder.append(String.format("Replaced Part Name: %s\n", teamData.getReplacedPartName()));
        }
        if (teamData.getConfirmedIssue() != null && !teamData.getConfirmedIssue().equals("")) {
            goalProgressBuilder.append(String.format("Confirmed Issue: %s\n", teamData.getConfirmedIssue()));
        }
        if (teamData.getActionTakenName() != null && !teamData.getActionTakenName().equals("")) {
            goalProgressBuilder.append(String.format("Action Taken: %s\n", teamData.getActionTakenName()));
        }
        // This line is added unconditionally, and String.format renders a null name as the text
        // null, giving "Assigend By: null".
        goalProgressBuilder.append(String.format("Assigend By: %s", teamData.getAssigned_By_Name()));
        holder.mTextMessage.setText(goalProgressBuilder);
        // Status text is set as returned, with no dash fallback.
        holder.mTextStatus.setText(teamData.getStrStatus());
        holder.mTextUpdatedDate.setText(Utils.getEventDate(teamData.getCreatedOn()));
        // Status codes 1 to 6, 8 and 9 each pick a color resource, used for both colors of a
        // RoundedCornerDrawable with stroke width 1 and value 10, plus black text. Any other code,
        // 7 included, leaves the label's previous background and text color.
        int strokeWidth = 1;
        //SET STATUS COLOR
        if (teamData.getStatus() == 1) {
            RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(mContext, R.color.incident_status_new),strokeWidth, ContextCompat.getColor(mContext, R.color.incident_status_new),10);
            holder.mTextStatus.setBackgroundDrawable(drawable);
            holder.mTextStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (teamData.getStatus() == 2) {
            RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(mContext, R.color.incident_status_inprogress),strokeWidth, ContextCompat.getColor(mContext, R.color.incident_status_inprogress),10);
            holder.mTextStatus.setBackgroundDrawable(drawable);
            holder.mTextStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (teamData.getStatus() == 3) {
            RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(mContext, R.color.incident_status_complete),strokeWidth, ContextCompat.getColor(mContext, R.color.incident_status_complete),10);
            holder.mTextStatus.setBackgroundDrawable(drawable);
            holder.mTextStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (teamData.getStatus() == 4) {
            RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(mContext, R.color.incident_status_reopen),strokeWidth, ContextCompat.getColor(mContext, R.color.incident_status_reopen),10);
            holder.mTextStatus.setBackgroundDrawable(drawable);
            holder.mTextStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (teamData.getStatus() == 5) {
            RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(mContext, R.color.incident_status_feedback),strokeWidth, ContextCompat.getColor(mContext, R.color.incident_status_feedback),10);
            holder.mTextStatus.setBackgroundDrawable(drawable);
            holder.mTextStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (teamData.getStatus() == 6) {
            RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(mContext, R.color.incident_status_resolved),strokeWidth, ContextCompat.getColor(mContext, R.color.incident_status_resolved),10);
            holder.mTextStatus.setBackgroundDrawable(drawable);
            holder.mTextStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (teamData.getStatus() == 8) {
            RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(mContext, R.color.incident_status_hold),strokeWidth, ContextCompat.getColor(mContext, R.color.incident_status_hold),10);
            holder.mTextStatus.setBackgroundDrawable(drawable);
            holder.mTextStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (teamData.getStatus() == 9) {
            RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(mContext, R.color.incident_status_escalted),strokeWidth, ContextCompat.getColor(mContext, R.color.incident_status_escalted),10);
            holder.mTextStatus.setBackgroundDrawable(drawable);
            holder.mTextStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
        //set Priority Color
        if (teamData.getAssigned_Priority() == 1 || "Low".equals(teamData.getAssignedPriority())) {
            // Each branch accepts either the numeric priority or its text name, and the number is
            // checked first, so numeric 1 with text High still shows Low. When neither matches,
            // for example 0 with a null text, the priority label keeps its previous text and
            // color.
            holder.mTextPriority.setText("Low");
            holder.mTextPriority.setTextColor(ContextCompat.getColor(mContext, R.color.low));
        } else if (teamData.getAssigned_Priority() == 2 || "Medium".equals(teamData.getAssignedPriority())) {
            holder.mTextPriority.setText("Medium");
            holder.mTextPriority.setTextColor(ContextCompat.getColor(mContext, R.color.medium));
        } else if (teamData.getAssigned_Priority() == 3 || "High".equals(teamData.getAssignedPriority())) {
            holder.mTextPriority.setText("High");
            holder.mTextPriority.setTextColor(ContextCompat.getColor(mContext, R.color.high));
        }
    }

    @Override
    public int getItemCount() {
        return this.mTeamList.size();
    }
}
