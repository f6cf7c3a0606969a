/*
 * Binds a list of Tickets records to rows inflated from item_ticket_new_list, writing each
 * record's subject, id, category pair, assignee, department, due date and status into the views of
 * a TicketsHolder. The ticket-number view gets a background chosen by the assigned priority. The
 * status label gets a rounded colored background chosen by the status code. The list passed to the
 * constructor is kept by reference, so the caller owns it and must notify the adapter after
 * changing it. The callback is handed to every holder at creation, so row interactions go back to
 * whoever built the adapter.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.TicketsCallback;
import com.telratro.venuepro.holder.TicketsHolder;
import com.telratro.venuepro.model.apiDataModel.Tickets;
import com.telratro.venuepro.utils.RoundedCornerDrawable;
import com.telratro.venuepro.utils.Utils;

import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketsHolder> {
    private Context mContext;
    private List<Tickets> mTicketList;
    private TicketsCallback mCallback;

    public TicketAdapter(Context context, List<Tickets> ticketsList, TicketsCallback ticketsCallback) {
        this.mTicketList = ticketsList;
        this.mCallback = ticketsCallback;
        this.mContext = context;
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView then only recycles a
     * holder into the position it was created for, and each position inflates its own row the
     * first time it is shown.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public TicketsHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_new_list, parent, false);
        return new TicketsHolder(itemView, this.mCallback);
    }

    @Override
    public void onBindViewHolder(TicketsHolder holder, int position) {
        Tickets tickets = this.mTicketList.get(position);
        System.out.println("ticketlist" + mTicketList.get(position).getSubject());
        // A null subject leaves mTextIssue untouched. Otherwise every run of whitespace, newlines
        // included, collapses to one space, so "Leak\n\n in  hall" shows as "Leak in hall".
        if (tickets.getSubject() != null) {
            holder.mTextIssue.setText(Utils.getValueOrDefault(tickets.getSubject().replaceAll("\\s+", " "), "-"));
        }
        holder.mTextTicketno.setText(String.valueOf(tickets.getId()));

        // Any exception in the category or assignee steps is printed and swallowed, so the fields
        // below are still bound for this row.
        try {
            // A missing half of the category pair is shown as a dash. For example, category
            // Electrical with no sub category gives Electrical/-, and both missing gives -/-.
            if (tickets.getCategory() == null && tickets.getSubCategory() == null) {
                holder.mTextCategory.setText("-/-");
            } else if (tickets.getCategory() == null && tickets.getSubCategory() != null) {
                holder.mTextCategory.setText("-/"+tickets.getSubCategory());
            } else if (tickets.getCategory() != null && tickets.getSubCategory() == null) {
                holder.mTextCategory.setText(tickets.getCategory() +"/-");
            } else {
                holder.mTextCategory.setText(Utils.getValueOrDefault(tickets.getCategory() + "/" + tickets.getSubCategory(), "-"));

            }
            System.out.println("source" + tickets.getSource());

            // The source code picks whose name fills the assignee field: 2 uses the assigned-to
            // name and 1 the vendor name. Any other value leaves the field as it was.
            if (tickets.getSource() == 2) {
                String tName = tickets.getAssigned_To_Name();
                System.out.println("sourcename" + tickets.getAssigned_To_Name());
                holder.mTextAssigneeName.setText(Utils.getValueOrDefault(tName, "-"));
            } else if (tickets.getSource() == 1) {

                String vName = tickets.getVendorName();
                System.out.println("sourcename1" + tickets.getVendorName());
                holder.mTextAssigneeName.setText(Utils.getValueOrDefault(vName, "-"));
            }

        } catch(Exception e) {
            System.out.println("null point ticket Adapter"+e);
        }
        holder.mTextDepartment.setText(Utils.getValueOrDefault(tickets.getDepartment(), "-"));
        holder.mTextDateTextview.setText(Utils.getValueOrDefault(Utils.gettodolist(tickets.getDue_Date()), "-"));
        //set Status
        holder.mTextStatus.setText(Utils.getValueOrDefault(tickets.getStrStatus(), "-"));
        System.out.println("status"+tickets.getStrStatus());

        //set Priority
        System.out.println("setPriority"+tickets.getPriority());
        try{
            // Priority 2 and 3 get the medium and high backgrounds. Priority 1 and every other
            // value, 0 included, fall back to the low background.
            if (tickets.getAssigned_Priority() == 1) {
                holder.mTextTicketno.setBackgroundResource(R.drawable.background_priority_low);
            } else if (tickets.getAssigned_Priority() == 2) {
                holder.mTextTicketno.setBackgroundResource(R.drawable.background_priority_medium);
            } else if (tickets.getAssigned_Priority() == 3) {
                holder.mTextTicketno.setBackgroundResource(R.drawable.background_priority_high);
            } else {
                holder.mTextTicketno.setBackgroundResource(R.drawable.background_priority_low);
            }
        }catch (Exception e){
            System.out.println("ticketException"+e);
        }

        // Status codes 1 to 6, 8 and 9 each map to their own color resource. That color is passed
        // as both colors of a new RoundedCornerDrawable with stroke width 1 and value 10, and the
        // text is set to black. Code 7 or any unlisted code leaves the label's background and text
        // color unchanged.
        int strokeWidth = 1;
        //SET STATUS COLOR
        if (tickets.getStatus() == 1) {
            RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(mContext, R.color.incident_status_new),strokeWidth, ContextCompat.getColor(mContext, R.color.incident_status_new),10);
            holder.mTextStatus.setBackgroundDrawable(drawable);
            holder.mTextStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (tickets.getStatus() == 2) {
            RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(mContext, R.color.incident_status_inprogress),strokeWidth, ContextCompat.getColor(mContext, R.color.incident_status_inprogress),10);
            holder.mTextStatus.setBackgroundDrawable(drawable);
            holder.mTextStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (tickets.getStatus() == 3) {
            RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(mContext, R.color.incident_status_complete),strokeWidth, ContextCompat.getColor(mContext, R.color.incident_status_complete),10);
            holder.mTextStatus.setBackgroundDrawable(drawable);
            holder.mTextStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (tickets.getStatus() == 4) {
            RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(mContext, R.color.incident_status_reopen),strokeWidth, ContextCompat.getColor(mContext, R.color.incident_status_reopen),10);
            holder.mTextStatus.setBackgroundDrawable(drawable);
            holder.mTextStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (tickets.getStatus() == 5) {
            RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(mContext, R.color.incident_status_feedback),strokeWidth, ContextCompat.getColor(mContext, R.color.incident_status_feedback),10);
            holder.mTextStatus.setBackgroundDrawable(drawable);
            holder.mTextStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (tickets.getStatus() == 6) {
            RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(mContext, R.color.incident_status_resolved),strokeWidth, ContextCompat.getColor(mContext, R.color.incident_status_resolved),10);
            holder.mTextStatus.setBackgroundDrawable(drawable);
            holder.mTextStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (tickets.getStatus() == 8) {
            RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(mContext, R.color.incident_status_hold),strokeWidth, ContextCompat.getColor(mContext, R.color.incident_status_hold),10);
            holder.mTextStatus.setBackgroundDrawable(drawable);
            holder.mTextStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (tickets.getStatus() == 9) {
            RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(mContext, R.color.incident_status_escalted),strokeWidth, ContextCompat.getColor(mContext, R.color.incident_status_escalted),10);
            holder.mTextStatus.setBackgroundDrawable(drawable);
            holder.mTextStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        return this.mTicketList.size();
    }

    /**
     * Ids are the position itself, so an item's id changes whenever items before it are added or
     * removed.
     */
    public long getItemId(int position) {
        return (long) position;
    }
}
