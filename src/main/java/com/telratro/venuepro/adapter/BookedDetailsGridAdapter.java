/*
 * Binds booking events to grid cards and decides for each row what to show from the display
 * toggles on Constant, the event's note flag and the user's access settings in MyPreference. A
 * bind first makes every field visible, then hides fields by toggle. It then fills the name
 * (shown, masked or hidden by access), the space, the booking id, the categories and the group or
 * day type. Inside a try block it sets the date range, the colours for each status and the
 * contract and payment indicators. A tap on the card sends its position to the callback, and
 * filterList swaps the backing list and rebinds all rows.
 */
package com.telratro.venuepro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.app.Constant;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.BookedDetailsCallback;
import com.telratro.venuepro.holder.BookedDetailsGridHolder;
import com.telratro.venuepro.model.apiDataModel.EventBooking;
import com.telratro.venuepro.utils.RoundedCornerDrawable;
import com.telratro.venuepro.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BookedDetailsGridAdapter extends RecyclerView.Adapter<BookedDetailsGridHolder> {
    /**
     * Replaced by filterList; getItemCount and onBindViewHolder read whichever list was set last.
     */
    private ArrayList<EventBooking> bookedevents;
    private Context mContext;
    private BookedDetailsCallback mCallback;
    /**
     * Built once per adapter; every access check in a bind reads it, so changed settings apply
     * from the next rebind.
     */
    private MyPreference myPreference;

    public BookedDetailsGridAdapter(Context context, ArrayList<EventBooking> bookedevents, BookedDetailsCallback callback) {
        this.bookedevents = bookedevents;
        this.mCallback = callback;
        this.mContext = context;
        myPreference = new MyPreference(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not reused across rows. Visibility
        // set below is reset to VISIBLE at the start of each bind.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position and not the event, so after filterList the same id can belong to
        // a different booking.
        return position;
    }

    @NonNull
    @Override
    public BookedDetailsGridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booked_event_grid, parent, false);

        return new BookedDetailsGridHolder(view, mCallback);
    }
    /**
     * Keeps the given list reference as is, and notifyDataSetChanged rebinds every visible row.
     */
    public void filterList(ArrayList<EventBooking> filterList) {
        this.bookedevents = filterList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BookedDetailsGridHolder holder, @SuppressLint("RecyclerView") int position) {
        EventBooking event = bookedevents.get(position);

        Log.i("hhhhj","hhhhhhh"+event.getEventNoteFlag()+","+event.getEventStatus()+event.getEventName()+ Constant.EVENTNAME);

        holder.mTextEventname.setVisibility(View.VISIBLE);
        holder.mTextSection.setVisibility(View.VISIBLE);
        holder.mTextEventCategory.setVisibility(View.VISIBLE);
        holder.mTextTime.setVisibility(View.VISIBLE);
        holder.mTextType.setVisibility(View.VISIBLE);
        holder.llContract.setVisibility(View.VISIBLE);
        holder.llEvent.setVisibility(View.VISIBLE);
        holder.mTxtCS.setVisibility(View.VISIBLE);
        holder.mTxtSC.setVisibility(View.VISIBLE);
        holder.mTxtPR.setVisibility(View.VISIBLE);
        holder.ivSent.setVisibility(View.VISIBLE);
        holder.ivSigned.setVisibility(View.VISIBLE);
        holder.ivPayment.setVisibility(View.VISIBLE);

        // The Constant toggles only hide fields on rows whose note flag is 0; rows with any other
        // note flag keep these fields visible whatever the toggles say.
        if(!Constant.EVENTNAME && event.getEventNoteFlag() == 0) {
            holder.mTextEventname.setVisibility(View.GONE);
        }

        if (!Constant.EVENTSPACE && event.getEventNoteFlag() == 0) {
            holder.mTextSection.setVisibility(View.GONE);
        }
        if (!Constant.EVENTCATEGORY && event.getEventNoteFlag() == 0) {
            holder.mTextEventCategory.setVisibility(View.GONE);
        }
        if (!Constant.EVENTTIME && event.getEventNoteFlag() == 0){
            holder.mTextTime.setVisibility(View.GONE);
        }
        if (!Constant.EVENTGROUP && event.getEventNoteFlag() == 0){
            holder.mTextType.setVisibility(View.GONE);
        }
        if (!Constant.EVENTCONTRACTINFO && event.getEventNoteFlag() == 0){
            holder.llContract.setVisibility(View.GONE);
        }
        if (event.getEventName()!=null && !event.getEventName().isEmpty()) {
            // Hidden events not owned or handled by the current user show a masked name
            if (!myPreference.getIsAdmin() && (myPreference.getAvailsOnlyAccess() == 0 || myPreference.getEventListingAccess() == 1 || (myPreference.getAvailsOnlyAccess() == 1 && !myPreference.getAvailsType().equals("Default") && event.getEventStatus() == 1 )) && !myPreference.getUserId().equals(""+event.getInchargeId())
                    && !myPreference.getApplicationUserId().equals(""+event.getCreatedBy()) && event.isIs_hidden()) {
                holder.mTextEventname.setText("##### ##########");
                holder.mTextEventname.setTextColor(ContextCompat.getColor(mContext, R.color.blurColorBlack));
            } else {
                // When the name is not masked, a non-admin avails-only user without listing access
                // loses the name. This happens when the avails type is "Default", or when it is
                // another type and the event status is not 1 and the note flag is 0. For example,
                // type "Default" with listing access 0 hides the name for every event.
                if(!myPreference.getIsAdmin() && myPreference.getAvailsOnlyAccess() == 1  &&
                        myPreference.getEventListingAccess()!=1  && (myPreference.getAvailsType().equals("Default") || (!myPreference.getAvailsType().equals("Default") && event.getEventStatus()!=1 && event
                        .getEventNoteFlag() == 0))){
                    holder.mTextEventname.setVisibility(View.GONE);
                }else{
                    // Runs of whitespace shrink to one space, so "Gala\n  Dinner" shows as "Gala
                    // Dinner".
                    holder.mTextEventname.setText("" + event.getEventName().replaceAll("\\s+", " "));
                }
            }
        } else {
            holder.mTextEventname.setText("");
        }
        // Section and zone are joined with ", " when both are present, as in "Hall A, North".
        // Otherwise whichever one is present is shown, and "-" is shown when both are null or
        // empty.
        String eventSpace = "";
        if (event.getSectionName() != null && !event.getSectionName().isEmpty() && event.getZoneName() != null && !event.getZoneName().isEmpty()) {
            eventSpace = event.getSectionName() + ", " + event.getZoneName();
            holder.mTextSection.setText(eventSpace);
        } else if(event.getSectionName() != null && !event.getSectionName().isEmpty()){
            eventSpace = event.getSectionName();
            holder.mTextSection.setText(eventSpace);
        } else if(event.getZoneName() != null && !event.getZoneName().isEmpty()) {
            eventSpace = event.getZoneName();
            holder.mTextSection.setText(eventSpace);
        } else {
            eventSpace = "-";
            holder.mTextSection.setText(eventSpace);
        }
        // The literal text "null" is treated as absent, so it never appears as a booking id. With
        // no id the view is cleared.
        if(event.getBookingId() != null && !event.getBookingId().isEmpty()&& !event.getBookingId().equals("null")){
            holder.mTextBookingId.setText(event.getBookingId());
        } else {
            holder.mTextBookingId.setText("");
        }
        // Null or empty category names show "-"; otherwise the toString of the names is shown.
        if (event.getEventCategoryNames()!=null && !event.getEventCategoryNames().isEmpty())
            holder.mTextEventCategory.setText(event.getEventCategoryNames().toString());
        else
            holder.mTextEventCategory.setText("-");
        // Each branch uses the same access test as the date range: admin, avails-only 0, listing
        // access 1, or avails-only 1 with a non-default avails type and status 1. A group id above
        // 0 wins over the event type, type 1 shows "Single Day" and type 2 "Multi Day". Any other
        // case, or no access, hides the view.
        if(event.getEventGroupId()>0 &&(myPreference.getIsAdmin()||(!myPreference.getIsAdmin() &&(myPreference.getAvailsOnlyAccess()== 0 ||(myPreference.getEventListingAccess()==1||(myPreference.getAvailsOnlyAccess()== 1 &&  !myPreference.getAvailsType().equals("Default")&& event.getEventStatus()== 1)))))){
            holder.mTextType.setText(event.getEventGroupName());
        }else if (event.getEventType() == 1 &&(myPreference.getIsAdmin()||(!myPreference.getIsAdmin() &&(myPreference.getAvailsOnlyAccess()== 0 ||(myPreference.getEventListingAccess()==1||(myPreference.getAvailsOnlyAccess()== 1 &&  !myPreference.getAvailsType().equals("Default")&& event.getEventStatus()== 1)))))) {
            holder.mTextType.setText("Single Day");
        } else if (event.getEventType() == 2&&(myPreference.getIsAdmin()||(!myPreference.getIsAdmin() &&(myPreference.getAvailsOnlyAccess()== 0 ||(myPreference.getEventListingAccess()==1||(myPreference.getAvailsOnlyAccess()== 1 &&  !myPreference.getAvailsType().equals("Default")&& event.getEventStatus()== 1)))))) {
            holder.mTextType.setText("Multi Day");
        }else {
            holder.mTextType.setVisibility(View.GONE);
        }
        holder.llEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured from this bind, so the callback receives the index into
                // the list that was current at that time.
                mCallback.onItemClick(position);
            }
        });
        // Any exception in the rest of the bind is swallowed and printed. A bad date or colour
        // string leaves the row partly bound.
        try{
            int status = event.getEventStatus();
            // Only the text before the first "T" is parsed as yyyy-MM-dd and then written out in
            // Utils.sformat, so a value shaped "yyyy-MM-ddTHH:mm:ss" drops its time. A null date
            // shows "Date Not Mentioned".
            @SuppressLint("SimpleDateFormat") SimpleDateFormat no = new SimpleDateFormat("yyyy-MM-dd");
            @SuppressLint("SimpleDateFormat") SimpleDateFormat check = new SimpleDateFormat(Utils.sformat);
            Log.i("hhhh","hhhhhhh"+event.getEventStatus()+event.getEventName()+event.getEventStartDate());
            String eventStart = "Date Not Mentioned";
            String sdt = event.getEventStartDate();
            if(sdt != null){
                eventStart = check.format(no.parse(sdt.split("T")[0]));
            }
            String eventEnd = "Date Not Mentioned";
            String edt = event.getEventEndDate();
            if(edt != null){
                eventEnd = check.format(no.parse(edt.split("T")[0]));
            }
            String fullDateTime = eventStart + " - " + eventEnd;
            // Users who fail this access test see no date range, because the time view is hidden
            // instead of filled.
            if (myPreference.getIsAdmin() || (!myPreference.getIsAdmin() && (myPreference.getAvailsOnlyAccess() == 0 || myPreference.getEventListingAccess() == 1 || (myPreference.getAvailsOnlyAccess() == 1 && !myPreference.getAvailsType().equals("Default") && event.getEventStatus() == 1)))) {
                holder.mTextTime.setText(fullDateTime);
            } else {
                holder.mTextTime.setVisibility(View.GONE);
            }
            // A name with its own event colour gets black text over a pale tint of that colour;
            // without one the text is white.
            if(event.getEventColor()!=null && !event.getEventColor().isEmpty())
                holder.mTextEventname.setTextColor(Color.parseColor("#000000"));
            else
                holder.mTextEventname.setTextColor(Color.parseColor("#ffffff"));
            // Status picks the card and name colours: 3, 4, 1, 2 and 5 use the colour strings
            // saved in preferences and fall back to colour resources when a string is empty. 100
            // is a note, and any other value hides the whole card.
            if (status == 3) {
                holder.view.setBackgroundColor(!myPreference.getCancelled().isEmpty() ? Color.parseColor(myPreference.getCancelled()) :((ContextCompat.getColor(mContext, R.color.cancelledA))));
                // replace("#", "#30") inserts an alpha byte of 0x30 into the event colour, so
                // "#FF0000" becomes "#30FF0000", about 19% opaque.
                holder.mTextEventname.setBackgroundColor(event.getEventColor()!=null && !event.getEventColor().isEmpty() ? Color.parseColor(event.getEventColor().replace("#", "#30")) :  myPreference.getCancelled().isEmpty() ? ContextCompat.getColor(mContext, R.color.cancelledA) :  Color.parseColor(myPreference.getCancelled()));
            } else if (status == 4) {
                // Only status 4 also tints the saved preference colour for the name background;
                // the other statuses use it at full strength.
                holder.mTextEventname.setBackgroundColor(event.getEventColor()!=null && !event.getEventColor().isEmpty() ? Color.parseColor(event.getEventColor().replace("#", "#30")) :  myPreference.getReleased().isEmpty() ? ContextCompat.getColor(mContext, R.color.cancelled50) :  Color.parseColor(myPreference.getReleased().replace("#", "#30")));
                holder.view.setBackgroundColor(!myPreference.getReleased().isEmpty() ? Color.parseColor(myPreference.getReleased()) : ContextCompat.getColor(mContext, R.color.cancelled));
            } else if (status == 1) {
                holder.view.setBackgroundColor(!myPreference.getConfirmed().isEmpty() ? Color.parseColor(myPreference.getConfirmed()) :(ContextCompat.getColor(mContext,R.color.confirmedA)));
                holder.mTextEventname.setBackgroundColor(event.getEventColor()!=null && !event.getEventColor().isEmpty() ? Color.parseColor(event.getEventColor().replace("#", "#30")) : myPreference.getConfirmed().isEmpty() ? ContextCompat.getColor(mContext,R.color.confirmedA) : Color.parseColor(myPreference.getConfirmed()));
            } else if (status == 2) {
                holder.view.setBackgroundColor(!myPreference.getTentative().isEmpty() ? Color.parseColor(myPreference.getTentative()) : ContextCompat.getColor(mContext, R.color.tentativeA));
                holder.mTextEventname.setBackgroundColor(event.getEventColor()!=null && !event.getEventColor().isEmpty() ? Color.parseColor(event.getEventColor().replace("#", "#30")) : myPreference.getTentative().isEmpty() ? ContextCompat.getColor(mContext, R.color.tentativeA) : Color.parseColor(myPreference.getTentative()));
            } else if (status == 5) {
                holder.view.setBackgroundColor(!myPreference.getPendingContract().isEmpty() ? Color.parseColor(myPreference.getPendingContract()) : ContextCompat.getColor(mContext, R.color.pending50));
                holder.mTextEventname.setBackgroundColor(event.getEventColor()!=null && !event.getEventColor().isEmpty() ? Color.parseColor(event.getEventColor().replace("#", "#30")) : myPreference.getPendingContract().isEmpty() ? ContextCompat.getColor(mContext, R.color.pending50) : Color.parseColor(myPreference.getPendingContract()));
            } else if(status == 100){
                // Notes have no contract or day type, so both views are hidden. A blackout note is
                // gray, and any other note uses its event colour unthinned or the default_notes
                // resource.
                if (event.isBlackout()){
                    holder.mTextEventname.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray));
                } else {
                    holder.mTextEventname.setBackgroundColor(event.getEventColor()!=null && !event.getEventColor().isEmpty() ? Color.parseColor(event.getEventColor()) : ContextCompat.getColor(mContext, R.color.default_notes));
                }
                holder.llContract.setVisibility(View.GONE);
                holder.mTextType.setVisibility(View.GONE);
            } else {
                // An unknown status hides llEvent, the whole tappable card, and not just its
                // fields.
                holder.llEvent.setVisibility(View.GONE);
            }
            // Every card gets the same white rounded background, so the status colour shows only
            // on the separate view and the name.
            RoundedCornerDrawable blueDrawable7 = new RoundedCornerDrawable(Color.parseColor("#FFFFFF"), 5, Color.parseColor("#80076C7E"), 20);

            holder.llEvent.setBackgroundDrawable(blueDrawable7);
            boolean ispayment = event.getPayment_recieved();
            boolean isSigned = event.getContract_signed();
            boolean isSent = event.getContract_sent();
            // Only admins or users with listing access 1 see the contract-sent, contract-signed
            // and payment indicators; everyone else has all six views hidden. Each flag picks its
            // look on its own: true gives the "#54BAB9" background with circle1, and false gives
            // "#D56969" with circle2.
            if ((myPreference.getIsAdmin()||(!myPreference.getIsAdmin() &&(myPreference.getEventListingAccess()==1)))){
                if (ispayment){
                    RoundedCornerDrawable blueDrawable8 = new RoundedCornerDrawable(Color.parseColor("#54BAB9"), 1, Color.parseColor("#80398E92"), 20);
                    holder.ivPayment.setBackgroundDrawable(blueDrawable8);
                    Drawable newIcon1 = mContext.getResources().getDrawable(R.drawable.circle1);
                    holder.mTxtPR.setCompoundDrawablesWithIntrinsicBounds( null, null, newIcon1, null);

                }else{
                    RoundedCornerDrawable blueDrawable8 = new RoundedCornerDrawable(Color.parseColor("#D56969"), 1, Color.parseColor("#80398E92"), 20);
                    holder.ivPayment.setBackgroundDrawable(blueDrawable8);
                    Drawable newIcon1 = mContext.getResources().getDrawable(R.drawable.circle2);
                    holder.mTxtPR.setCompoundDrawablesWithIntrinsicBounds( null, null, newIcon1, null);
                }
                if (isSigned){
                    RoundedCornerDrawable blueDrawable9 = new RoundedCornerDrawable(Color.parseColor("#54BAB9"), 1, Color.parseColor("#80398E92"), 20);
                    holder.ivSigned.setBackgroundDrawable(blueDrawable9);
                    Drawable newIcon2 = mContext.getResources().getDrawable(R.drawable.circle1);
                    holder.mTxtSC.setCompoundDrawablesWithIntrinsicBounds( null, null, newIcon2, null);
                }else{
                    RoundedCornerDrawable blueDrawable9 = new RoundedCornerDrawable(Color.parseColor("#D56969"), 1, Color.parseColor("#80398E92"), 20);
                    holder.ivSigned.setBackgroundDrawable(blueDrawable9);
                    Drawable newIcon2 = mContext.getResources().getDrawable(R.drawable.circle2);
                    holder.mTxtSC.setCompoundDrawablesWithIntrinsicBounds(null, null, newIcon2, null);
                }
                if (isSent){
                    RoundedCornerDrawable blueDrawable10 = new RoundedCornerDrawable(Color.parseColor("#54BAB9"), 1, Color.parseColor("#80398E92"), 20);
                    holder.ivSent.setBackgroundDrawable(blueDrawable10);
                    Drawable newIcon3 = mContext.getResources().getDrawable(R.drawable.circle1);
                    holder.mTxtCS.setCompoundDrawablesWithIntrinsicBounds( null, null, newIcon3, null);
                }else{
                    RoundedCornerDrawable blueDrawable10 = new RoundedCornerDrawable(Color.parseColor("#D56969"), 1, Color.parseColor("#80398E92"), 20);
                    holder.ivSent.setBackgroundDrawable(blueDrawable10);
                    Drawable newIcon3 = mContext.getResources().getDrawable(R.drawable.circle2);
                    holder.mTxtCS.setCompoundDrawablesWithIntrinsicBounds( null, null, newIcon3, null);
                }
            }else{
                holder.mTxtCS.setVisibility(View.GONE);
                holder.mTxtSC.setVisibility(View.GONE);
                holder.mTxtPR.setVisibility(View.GONE);
                holder.ivSent.setVisibility(View.GONE);
                holder.ivSigned.setVisibility(View.GONE);
                holder.ivPayment.setVisibility(View.GONE);
            }
        }catch (Exception e){
            System.out.println("exc"+e);
        }
    }


    @Override
    public int getItemCount() {
        // The count comes from the current list, so it matches whatever filterList last set.
        return bookedevents.size();
    }
}
