/*
 * Renders bookings in a sectioned header list, with one section per key of a map from an integer
 * status code to that status's list of EventBooking. The constructor copies the map's keys into
 * indexes, and every method turns a section position into a status key through that list before
 * reading the map. getRowView picks one of three layouts from each booking's note flag: a full
 * event card, a note row or a holiday row. The card-settings map and MyPreference decide which
 * card fields appear and which colours are used, and clicks go to BookedDetailsCallback as a
 * status key plus row.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.applidium.headerlistview.SectionAdapter;
import com.telratro.venuepro.R;
import com.telratro.venuepro.app.Constant;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.BookedDetailsCallback;
import com.telratro.venuepro.model.apiDataModel.EventBooking;
import com.telratro.venuepro.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for sectioned header {@link ListView}
 */
public class BookedDetailsAdapter extends SectionAdapter {
    /**
     * Groups of bookings keyed by status code; the keys become sections and each list becomes that
     * section's rows, including any note or holiday entries it holds.
     */
    private Map<Integer, List<EventBooking>> bookedevents;
    /**
     * Section position to status key, copied once in the constructor in the map's key-set
     * iteration order, so keys added to the map later get no section.
     */
    List<Integer> indexes;
    private Context mContext;
    private MyPreference myPreference;
    private BookedDetailsCallback mCallback;
    /**
     * These view fields are overwritten on every getRowView call and hold the views of whichever
     * row was built most recently; click listeners capture the method's final locals instead.
     */
    public TextView mTextTime, mTextMainTime, mTextEventname, mTextEventholiday, mTextEventnotes,mTextNoteComment,mTextNoteSpace,mTextEventCategory,mTextEventtype,mTextEventClient,mTxtCS,mTxtSC,mTxtPR,mTextSection,txtDaySplit,mTextSession,mTextWeightage;
    public LinearLayout llEvent,llempty,llName,llContract;
    public ImageView ivEdit,ivSent,ivSigned,ivPayment;
    /**
     * Card settings read with the keys "Name", "Time", "Type", "Contract", "viewType" and
     * "availsType"; each get is auto-unboxed, so a key missing for a read outside the try block in
     * getRowView throws NullPointerException.
     */
    HashMap<String,Boolean> mcardSettings;
    boolean tentative,confirm,cancelled;
    /**
     * Status strip on the card, painted with the opaque status colour while llEvent gets the
     * translucent one.
     */
    public View view;

    public BookedDetailsAdapter(Context context, Map<Integer, List<EventBooking>> groupedHashMap, HashMap<String,Boolean> mcardSettings, BookedDetailsCallback mCallback) {
        this.bookedevents = groupedHashMap;
        // An ArrayList copy of the key set gives indexed access, so section n maps to
        // indexes.get(n).
        indexes = new ArrayList<>(bookedevents.keySet());
        this.mCallback = mCallback;
        this.mContext = context;
        this.mcardSettings = mcardSettings;
        // Supplies the admin flag, the two user ids compared against a booking's owner and
        // creator, and the per-status colour strings.
        myPreference = new MyPreference(context);
    }


    @Override
    public int numberOfSections() {
        return indexes.size();
    }

    @Override
    public int numberOfRows(int section) {
        // Returns 0 for section -1, for a key not in the map, and for a null or empty list; for
        // example, a status key whose list holds 4 bookings gives 4 rows.
        if (section != -1) {
            if (bookedevents.containsKey(indexes.get(section))) {
                if (bookedevents.get(indexes.get(section)) != null && bookedevents.get(indexes.get(section)).size() > 0) {
                    return bookedevents.get(indexes.get(section)).size();
                } else {
                    return 0;
                }
            }
        }
        return 0;

    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        return true;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 0;
    }

    @Override
    public int getSectionHeaderItemViewType(int section) {
        return 0;
    }

   @Override
    public View getRowView(final int section, final int row, View convertView, ViewGroup parent) {

        View v;
        // Expects section and row within the bounds reported by numberOfSections and numberOfRows.
        final EventBooking events = bookedevents.get(indexes.get(section)).get(row);

        if (events.getEventNoteFlag() == 0) {
            // Full event card: the view lookups below must all run before any field is filled,
            // because the rest of this branch writes through the shared fields.
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booked_event, parent, false);
            mTextEventname = v.findViewById(R.id.txt_event_name);
            view = v.findViewById(R.id.status_view);
            llEvent = v.findViewById(R.id.ll_event);
            txtDaySplit = v.findViewById(R.id.txt_day_split);
            ivEdit = v.findViewById(R.id.iv_edit);
            mTextTime = v.findViewById(R.id.txt_time);
            mTextMainTime = v.findViewById(R.id.txt_maintime);
            ivSent = v.findViewById(R.id.iv_sent);
            ivSigned = v.findViewById(R.id.iv_signed);
            llContract = v.findViewById(R.id.contract_info);
            ivPayment = v.findViewById(R.id.iv_payment);
            mTextSection = v.findViewById(R.id.txt_section);
            mTxtCS = v.findViewById(R.id.txt_sent);
            mTxtPR = v.findViewById(R.id.txt_payment);
            mTxtSC = v.findViewById(R.id.txt_signed);
            mTextEventCategory = v.findViewById(R.id.txt_event_category);
            mTextEventtype = v.findViewById(R.id.txt_event_type);
            mTextEventClient = v.findViewById(R.id.txt_client);
            mTextSession = v.findViewById(R.id.txt_session);
            mTextWeightage = v.findViewById(R.id.txt_weightage);

            // Card settings hide whole fields first; nothing later in this branch makes the name,
            // section, category, time, type or contract views visible again.
            if(!mcardSettings.get("Name") && events.getEventNoteFlag() == 0){
                mTextEventname.setVisibility(View.GONE);
            }

            // Space and category follow global Constant switches rather than the per-card
            // settings.
            if(!Constant.EVENTSPACE && events.getEventNoteFlag() == 0){
                mTextSection.setVisibility(View.GONE);
            }
            if(! Constant.EVENTCATEGORY && events.getEventNoteFlag() == 0){
                mTextEventCategory.setVisibility(View.GONE);
            }

            if(!mcardSettings.get("Time") && events.getEventNoteFlag() == 0){
                mTextTime.setVisibility(View.GONE);
                mTextMainTime.setVisibility(View.GONE);
            }

            if(!mcardSettings.get("Type") && events.getEventNoteFlag() == 0){
                mTextEventtype.setVisibility(View.GONE);
            }

            if(!mcardSettings.get("Contract") && events.getEventNoteFlag() == 0){
                llContract.setVisibility(View.GONE);
            }



            if (mTextTime != null) {
                // Sets the time line's typeface to the italic default style.
                Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.ITALIC);
                mTextTime.setTypeface(boldTypeface);
            }
            // In what follows, the detail condition means viewType is on, or viewType and
            // availsType are both off and the booking status is 1; client, type, time and the
            // masked name all depend on it.
            if (events.getEventName() != null && !events.getEventName().isEmpty()) {
                // Hidden events are masked for non-admins who neither own nor created them
                if ((myPreference.getIsAdmin() == false)  && ((mcardSettings.get("viewType") || !mcardSettings.get("viewType") && !mcardSettings.get("availsType") && bookedevents.get(indexes.get(section)).get(row).getEventStatus() == 1)) && (!myPreference.getUserId().equals("" + events.getInchargeId())) && (!myPreference.getApplicationUserId().equals("" + events.getCreatedBy())) && (events.isIs_hidden()) ) {
                    // The name is replaced with a fixed placeholder and a blur colour when the
                    // viewer is not an admin, the detail condition holds, the user id differs from
                    // the in-charge id, the application user id differs from the creator, and the
                    // booking is flagged hidden.
                    mTextEventname.setText("##### ##########");
                    mTextEventname.setTextColor(ContextCompat.getColor(mContext, R.color.blurColorBlack));
                }else if(!mcardSettings.get("viewType") && (mcardSettings.get("availsType") || (!mcardSettings.get("availsType") && bookedevents.get(indexes.get(section)).get(row).getEventStatus() != 1 && bookedevents.get(indexes.get(section)).get(row).getEventNoteFlag() == 0))){
                    mTextEventname.setVisibility(View.GONE);
                }else {
                    // Runs of whitespace collapse to one space, so "Gala \n  Dinner" is shown as
                    // "Gala Dinner".
                    mTextEventname.setText("" + bookedevents.get(indexes.get(section)).get(row).getEventName().replaceAll("\\s+", " "));
                }
            } else {
                mTextEventname.setText("");
            }
            // The client line is made visible only under the detail condition; otherwise it is
            // hidden.
            if (events.getClientName() != null && events.getClientName() != "" && (mcardSettings.get("viewType") || (!mcardSettings.get("viewType") && !mcardSettings.get("availsType") && bookedevents.get(indexes.get(section)).get(row).getEventStatus() == 1))) {
                mTextEventClient.setText(events.getClientName());
                mTextEventClient.setVisibility(View.VISIBLE);
            } else {
                mTextEventClient.setVisibility(View.GONE);
            }

            if (events.getEventCategoryNames()!= null && !events.getEventCategoryNames().isEmpty()) {
                mTextEventCategory.setText(events.getEventCategoryNames());
            } else {
                mTextEventCategory.setText("");
            }
            // Section and zone are joined with a comma, for example "Hall A, North"; when only one
            // is present it stands alone, and "-" is shown when both are missing or empty.
            if(events.getSectionName()!=null && !events.getSectionName().isEmpty() && events.getZoneName()!=null && !events.getZoneName().isEmpty()){
                mTextSection.setText(events.getSectionName()+", "+events.getZoneName());
            }
            else if (events.getSectionName()!=null && !events.getSectionName().isEmpty()) {
                mTextSection.setText(events.getSectionName());
            } else if (events.getZoneName()!=null && !events.getZoneName().isEmpty()) {
                mTextSection.setText(events.getZoneName());
            } else {
                mTextSection.setText("-");
            }
            // Type label priority under the detail condition: the group name when the group id is
            // positive, then type 1 as single-day and type 2 as multi-day; any other case hides
            // the label.
            if (events.getEventGroupId() > 0 && (mcardSettings.get("viewType") || (!mcardSettings.get("viewType") && !mcardSettings.get("availsType") && bookedevents.get(indexes.get(section)).get(row).getEventStatus() == 1))) {
                mTextEventtype.setText(events.getEventGroupName());
            } else if (events.getEventType() == 1 && (mcardSettings.get("viewType") || (!mcardSettings.get("viewType") && !mcardSettings.get("availsType") && bookedevents.get(indexes.get(section)).get(row).getEventStatus() == 1))) {
                mTextEventtype.setText("Single Day Event");
            } else if (events.getEventType() == 2 && (mcardSettings.get("viewType") || (!mcardSettings.get("viewType") && !mcardSettings.get("availsType") && bookedevents.get(indexes.get(section)).get(row).getEventStatus() == 1))) {
                mTextEventtype.setText("Multi Day Event");
            } else {
                mTextEventtype.setVisibility(View.GONE);
            }
            // Starts-on codes 1 to 4 pick the session background, and any other code falls back to
            // the day drawable.
            if(events.getEventStartsOn() == 1){
                mTextSession.setBackground(ContextCompat.getDrawable(mContext,R.drawable.morning));
            }else if(events.getEventStartsOn() == 2){
                mTextSession.setBackground(ContextCompat.getDrawable(mContext,R.drawable.afternoon));
            } else if(events.getEventStartsOn() == 3){
                mTextSession.setBackground(ContextCompat.getDrawable(mContext,R.drawable.ic_day));
            }else if(events.getEventStartsOn() == 4){
                mTextSession.setBackground(ContextCompat.getDrawable(mContext,R.drawable.evening));
            } else {
                mTextSession.setBackground(ContextCompat.getDrawable(mContext,R.drawable.ic_day));
            }
            // The session badge is hidden after its background is chosen, and nothing later in
            // this method shows it.
            mTextSession.setVisibility(View.GONE);

            // Any exception in this block, such as a date with no "T", a time not matching
            // HH:mm:ss or an unparsable colour string, jumps to the catch and leaves the later
            // steps (colours, day split, edit click, contract icons) unapplied for this row.
            try {
                String eventstart = events.getEventStartDate();
                String eventend = events.getEventEndDate();

                // Each date string is split at "T"; index 1 must be the time part, and a string
                // with no "T" fails on that index.
                String[] veventstart = eventstart.split("T");
                String[] veventend = eventend.split("T");

                SimpleDateFormat hformat = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat tformat = new SimpleDateFormat(Utils.tformat);

                // Only the time parts are parsed, so the shown range ignores the dates and a
                // multi-day booking shows just its start and end clock times.
                Date event_start = hformat.parse(veventstart[1]);
                Date event_end = hformat.parse(veventend[1]);

                String eventtime;
                // Produces "Event : <start> - <end>", with both times rendered in Utils.tformat.
                eventtime = "Event : " + tformat.format(event_start);
                int status = events.getEventStatus();
                eventtime = eventtime + " - " + tformat.format(event_end);
                // Under the detail condition the main line repeats the start time; otherwise both
                // time lines are hidden.
                if(mcardSettings.get("viewType") || (!mcardSettings.get("viewType") && !mcardSettings.get("availsType") && bookedevents.get(indexes.get(section)).get(row).getEventStatus() == 1)){
                    mTextTime.setText(eventtime);
                    mTextMainTime.setText("Main : " + tformat.format(event_start));
                }
                else{
                    mTextTime.setVisibility(View.GONE);
                    mTextMainTime.setVisibility(View.GONE);
                }


                // Card backgrounds use the status colour with a translucent "#30" alpha prefix
                if (status == 3) {
                    // Cancelled: the booking's own colour wins, then the cancelled preference,
                    // then the resource; for example "#1E88E5" becomes "#301E88E5", an alpha of
                    // 0x30 (48 of 255).
                    int cancelled50;
                    int cancelled;
                    if(events.getEventColor()!=null && !events.getEventColor().isEmpty()) {
                        String modified=events.getEventColor().replace("#","#30");
                        cancelled50 = Color.parseColor(modified);
                    }else{
                        // An empty preference falls back to the default cancelled colour.
                        if(myPreference.getCancelled().isEmpty()){
                            cancelled50=ContextCompat.getColor(mContext, R.color.cancelled50);
                        }else {
                            String ccancelled50=myPreference.getCancelled();
                            String modified=ccancelled50.replace("#","#30");
                            cancelled50=Color.parseColor(modified);
                        }
                    }
                    llEvent.setBackgroundColor(cancelled50);

                    // The status strip ignores the booking's own colour and uses only the
                    // preference colour or the resource colour.
                    if(!myPreference.getCancelled().isEmpty()) {
                        cancelled = Color.parseColor(myPreference.getCancelled());
                    }else {
                        cancelled = ContextCompat.getColor(mContext, R.color.cancelled);
                    }
                    view.setBackgroundColor(cancelled);
                } else if (status == 4) {
                    // Released keeps its own preference colour but falls back to the cancelled
                    // colour resources when that preference is empty.
                    int cancelled50;
                    int cancelled;
                    if(events.getEventColor()!=null && !events.getEventColor().isEmpty()) {
                        String modified=events.getEventColor().replace("#","#30");
                        cancelled50 = Color.parseColor(modified);
                    }else {
                        if(myPreference.getReleased().isEmpty()){
                            cancelled50 = ContextCompat.getColor(mContext, R.color.cancelled50);
                        }else{
                            String ccancelled50 = myPreference.getReleased();
                            String modified = ccancelled50.replace("#", "#30");
                            cancelled50 = Color.parseColor(modified);
                        }
                    }
                    llEvent.setBackgroundColor(cancelled50);

                    if(!myPreference.getReleased().isEmpty()){
                        cancelled = Color.parseColor(myPreference.getReleased());
                    }else {
                        cancelled = ContextCompat.getColor(mContext, R.color.cancelled);
                    }
                    view.setBackgroundColor(cancelled);
                } else if (status == 1) {

                    // Confirmed follows the same order: booking colour, then preference, then
                    // resource for the card, with the strip taken from the preference or the
                    // resource only.
                    int confirmed50;
                    int confirmed;
                    if(events.getEventColor()!=null && !events.getEventColor().isEmpty()) {
                        String modified=events.getEventColor().replace("#","#30");
                        confirmed50=Color.parseColor(modified);
                    } else {
                        if(myPreference.getConfirmed().isEmpty()){
                            confirmed50=ContextCompat.getColor(mContext, R.color.confirmed50);
                        }else {
                            String cconfirmed50=myPreference.getConfirmed();
                            String modified=cconfirmed50.replace("#","#30");
                            confirmed50=Color.parseColor(modified);
                        }
                    }
                    llEvent.setBackgroundColor(confirmed50);

                    if(!myPreference.getConfirmed().isEmpty()) {
                        confirmed = Color.parseColor(myPreference.getConfirmed());
                    }else {
                        confirmed = ContextCompat.getColor(mContext, R.color.confirmed);
                    }
                    view.setBackgroundColor(confirmed);

                } else if (status == 5) {

                    // Pending contract is resolved the same way from the pending-contract
                    // preference and the pending resources.
                    int pendingContract50,pendingContract;
                    if(events.getEventColor()!=null && !events.getEventColor().isEmpty()){
                        String modified=events.getEventColor().replace("#","#30");
                        pendingContract50=Color.parseColor(modified);
                    }else{
                        if(myPreference.getPendingContract().isEmpty()){
                            pendingContract50=ContextCompat.getColor(mContext,R.color.pending50);
                        }
                        else {
                            String cPendingContract50 = myPreference.getPendingContract();
                            String modified = cPendingContract50.replace("#", "#30");
                            pendingContract50 = Color.parseColor(modified);
                        }
                    }
                    llEvent.setBackgroundColor(pendingContract50);

                    if(!myPreference.getPendingContract().isEmpty()) {
                        pendingContract = Color.parseColor(myPreference.getPendingContract());
                    }else {
                        pendingContract = ContextCompat.getColor(mContext, R.color.pending);
                    }
                    view.setBackgroundColor(pendingContract);

                } else if (status == 2) {

                    // Tentative is resolved the same way, and it is the only status that shows the
                    // weightage badge.
                    int tentative50, tentative;
                    if(events.getEventColor()!=null && !events.getEventColor().isEmpty()){
                        String modified=events.getEventColor().replace("#","#30");
                        tentative50=Color.parseColor(modified);
                    }else {
                        if(myPreference.getTentative().isEmpty()){
                            tentative50 = ContextCompat.getColor(mContext, R.color.tentative50);
                        }else {
                            String ctentative50 = myPreference.getTentative();
                            String modified = ctentative50.replace("#", "#30");
                            tentative50 = Color.parseColor(modified);
                        }
                    }
                    llEvent.setBackgroundColor(tentative50);

                    if (!myPreference.getTentative().isEmpty()) {
                        tentative = Color.parseColor(myPreference.getTentative());
                    }else {
                        tentative = ContextCompat.getColor(mContext, R.color.tentative);
                    }
                    view.setBackgroundColor(tentative);

                    // A zero weightage leaves the badge in its layout state, so only non-zero
                    // weights are displayed.
                    if(events.getWeightage() != 0){
                        mTextWeightage.setVisibility(View.VISIBLE);
                        mTextWeightage.setText(String.valueOf(events.getWeightage()));
                    }

                } else {
                    // Any status other than 1 to 5 hides the card body, though the label and click
                    // steps below still run.
                    llEvent.setVisibility(View.GONE);
                }

                // Day flags 1 and 6 run after the status colouring, so they override it with gray
                // and label the card Load-In or Load-Out; reversing the two steps would lose the
                // gray.
                if(events.getDayFlag() == 1){
                    llEvent.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray));
                    view.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray));
                    txtDaySplit.setText("Load-In");
                    txtDaySplit.setVisibility(View.VISIBLE);
                }
                else if(events.getDayFlag() == 6){
                    llEvent.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray));
                    view.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray));
                    txtDaySplit.setText("Load-Out");
                    txtDaySplit.setVisibility(View.VISIBLE);
                } else {
                    txtDaySplit.setVisibility(View.GONE);
                }

                // The listener captures the final events, section and row of this call, so each
                // card reports its own booking even though the view fields are shared.
                ivEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The status key, not the section position, is passed, so the callback can
                        // look up the same map entry.
                        mCallback.onEventEditClick(events.getId(),events.getEventId(),events.getEventStartDate(),events.getEventGroupId(), (Integer) indexes.get(section),row);
                    }
                });

                // Contract and payment icons depend only on viewType, not on the detail condition.
                boolean payment_receive=events.getPayment_recieved();
                boolean nsgn=events.getContract_signed();
                boolean ns=events.getContract_sent();

                // Each icon switches between its plain and coloured drawable by its flag; outside
                // viewType the three labels are hidden.
                if((mcardSettings.get("viewType"))){
                    if(!payment_receive){
                                Drawable vector = mContext.getResources().getDrawable( R.drawable.payment);
                        mTxtPR.setCompoundDrawablesWithIntrinsicBounds(vector,null,null,null);
                    }
                    else {
                                Drawable vector = mContext.getResources().getDrawable( R.drawable.payment_colored );
                        mTxtPR.setCompoundDrawablesWithIntrinsicBounds(vector,null,null,null);
                    }

                    if (!nsgn) {
                                Drawable vector = mContext.getResources().getDrawable( R.drawable.signed );
                        mTxtSC.setCompoundDrawablesWithIntrinsicBounds(vector,null,null,null);
                    }
                    else {
                                Drawable vector = mContext.getResources().getDrawable( R.drawable.signed_colored );
                        mTxtSC.setCompoundDrawablesWithIntrinsicBounds(vector,null,null,null);
                    }

                    if (!ns) {
                                Drawable vector = mContext.getResources().getDrawable( R.drawable.contract );
                        mTxtCS.setCompoundDrawablesWithIntrinsicBounds(vector,null,null,null);
                    }
                    else {
                                Drawable vector = mContext.getResources().getDrawable( R.drawable.contract_colored );
                        mTxtCS.setCompoundDrawablesWithIntrinsicBounds(vector,null,null,null);
                    }

                }else {
                    mTxtCS.setVisibility(View.GONE);
                    mTxtSC.setVisibility(View.GONE);
                    mTxtPR.setVisibility(View.GONE);
                }

            }catch (Exception e){
                // Failures are printed and the partly filled view is still returned.
                System.out.println("exc"+e);
            }
        }else if(events.getEventNoteFlag() == 1){

                // Note row: the holiday text is hidden and the note title shows the booking name
                // in black.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_footer, parent, false);
                mTextEventnotes = v.findViewById(R.id.txt_event_name);
                mTextNoteComment = v.findViewById(R.id.txt_comment_note);
                mTextNoteSpace = v.findViewById(R.id.txt_space_note);
                llempty = v.findViewById(R.id.ll_empty);
                llName = v.findViewById(R.id.ll_name);
                mTextEventholiday = v.findViewById(R.id.txt_event_holiday);

                mTextEventholiday.setVisibility(View.GONE);
                mTextEventnotes.setVisibility(View.VISIBLE);
                mTextEventnotes.setText(events.getEventName());

                mTextEventnotes.setTextColor(Color.parseColor("#000000"));
                // Blackout notes get a gray bar with black text and an optional comment line.
                if(events.isBlackout()){

                    if(events.getComments()!=null && !events.getComments().isEmpty()) {
                        mTextNoteComment.setVisibility(View.VISIBLE);
                        mTextNoteComment.setText(events.getComments());
                        mTextNoteComment.setTextColor(Color.parseColor("#000000"));
                    }
                    // Space label priority: section plus zone, then "All" when the section id is
                    // "0" and the booking is an all-section blackout, then section, then zone; if
                    // none applies the label keeps its layout visibility.
                    if(events.getSectionName()!=null && !events.getSectionName().isEmpty() && events.getZoneName()!=null && !events.getZoneName().isEmpty()){
                        mTextNoteSpace.setVisibility(View.VISIBLE);
                        mTextNoteSpace.setText(events.getSectionName()+", "+events.getZoneName());
                    }
                    else if(events.getSectionId()!=null && events.getSectionId().equals("0") && events.isAllSectionBlackOut()){
                        mTextNoteSpace.setText("All");
                        mTextNoteSpace.setVisibility(View.VISIBLE);
                    }
                    else if (events.getSectionName()!=null && !events.getSectionName().isEmpty()) {
                        mTextNoteSpace.setVisibility(View.VISIBLE);
                        mTextNoteSpace.setText(events.getSectionName());
                    } else if (events.getZoneName()!=null && !events.getZoneName().isEmpty()) {
                        mTextNoteSpace.setVisibility(View.VISIBLE);
                        mTextNoteSpace.setText(events.getZoneName());
                    }
                    mTextNoteSpace.setTextColor(Color.parseColor("#000000"));
                    llName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray));
                }
                else{
                    // Non-blackout notes use white text over the booking colour, parsed as given
                    // with no alpha prefix, or the default notes colour.
                    mTextEventnotes.setTextColor(Color.parseColor("#ffffff"));
                    int defaultnotes;

                    if(events.getEventColor()!=null && !events.getEventColor().isEmpty()){
                        // This parse sits outside any try, so an unparsable colour throws
                        // IllegalArgumentException out of getRowView.
                        defaultnotes = Color.parseColor(events.getEventColor());
                    }
                    else {
                        defaultnotes = ContextCompat.getColor(mContext, R.color.default_notes);
                    }

                    llName.setBackgroundColor(defaultnotes);
                }

                // A tap on the note row reports its status key and row, matching onRowItemClick.
                llempty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCallback.onEventItemClick((Integer) indexes.get(section),row);
                    }
                });


        } else {
                // Any note flag other than 0 or 1 gives a holiday row that shows only the booking
                // name in the holiday text.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_footer, parent, false);
                mTextEventnotes = v.findViewById(R.id.txt_event_name);
                mTextEventholiday = v.findViewById(R.id.txt_event_holiday);
                mTextEventnotes.setVisibility(View.GONE);
                mTextEventholiday.setVisibility(View.VISIBLE);
                mTextEventholiday.setText(events.getEventName());
        }
        return v;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        View v;

        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_header, parent, false);

        // Keys 1, 2, 3, 5 and 4 map to Confirmed, Tentative, Cancelled, Pending Contract and
        // Released, each coloured by its preference or else its resource; Released falls back to
        // the cancelled resource.
        if (indexes.get(section) == 1) {
            ((TextView) v.findViewById(R.id.header_text)).setText("Confirmed" + " - " + bookedevents.get(1).size());
            ((TextView) v.findViewById(R.id.header_text)).setBackgroundColor(!(myPreference.getConfirmed().isEmpty()) ? Color.parseColor(myPreference.getConfirmed()) : mContext.getResources().getColor(R.color.confirmed));
        } else if (indexes.get(section) == 2) {
            ((TextView) v.findViewById(R.id.header_text)).setText("Tentative" + " - " + bookedevents.get(2).size());
            ((TextView) v.findViewById(R.id.header_text)).setBackgroundColor(!(myPreference.getTentative().isEmpty()) ? Color.parseColor(myPreference.getTentative()) : mContext.getResources().getColor(R.color.tentative));
        } else if (indexes.get(section) == 3) {
            ((TextView) v.findViewById(R.id.header_text)).setText("Cancelled" + " - " + bookedevents.get(3).size());
            ((TextView) v.findViewById(R.id.header_text)).setBackgroundColor(!(myPreference.getCancelled().isEmpty()) ? Color.parseColor(myPreference.getCancelled()) : mContext.getResources().getColor(R.color.cancelled));
        }else if (indexes.get(section) == 5) {
            ((TextView) v.findViewById(R.id.header_text)).setText("Pending Contract" + " - " + bookedevents.get(5).size());
            ((TextView) v.findViewById(R.id.header_text)).setBackgroundColor(!(myPreference.getPendingContract().isEmpty()) ? Color.parseColor(myPreference.getPendingContract()) : mContext.getResources().getColor(R.color.pending));
        }else if (indexes.get(section) == 4 && bookedevents.containsKey(4)) {
            ((TextView) v.findViewById(R.id.header_text)).setText("Released" + " - " + bookedevents.get(4).size());
            ((TextView) v.findViewById(R.id.header_text)).setBackgroundColor(!(myPreference.getReleased().isEmpty()) ? Color.parseColor(myPreference.getReleased()) : mContext.getResources().getColor(R.color.cancelled));
        }
        else {
            ((TextView) v.findViewById(R.id.header_text)).setVisibility(View.GONE);
        }
        // Other keys return a header whose label is hidden.
        return v;
    }

    @Override
    public Object getRowItem(int section, int row) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onRowItemClick(AdapterView<?> parent, View view, int section, int row, long id) {
        super.onRowItemClick(parent, view, section, row, id);
        mCallback.onEventItemClick((Integer) indexes.get(section),row);
    }


}
