/*
 * Feeds a sectioned header list of events. Each key of the map becomes one section, with a header
 * whose text Utils.getEventMonth derives from the key, and each UserEventDetails in that key's
 * list becomes a row. Row views are reused through EventHolderView tags. Each bind colours the
 * card by event status, shows the staff availability state, and expands only the row whose event
 * detail id equals selected_position. Apart from recording a tapped row's id in selected_position,
 * taps are forwarded to the IEventDetails callback with the section key and row index. History
 * mode reverses the section order and swaps the action buttons.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.applidium.headerlistview.SectionAdapter;
import com.telratro.venuepro.R;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.holder.EventHolderView;
import com.telratro.venuepro.model.apiDataModel.UserEventDetails;
import com.telratro.venuepro.presenter.IEventDetails;
import com.telratro.venuepro.utils.RoundedCornerDrawable;
import com.telratro.venuepro.utils.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EventNewAdapter extends SectionAdapter {

    private Context context;
    private boolean isHistory = false;
    int count = 1;
    private IEventDetails eventDetailsOnClick;
    /**
     * Event detail id of the row drawn expanded, with "-1" meaning none. The card and name click
     * handlers write it, and every bind reads it, so expansion follows the event id rather than
     * the view position across recycling.
     */
    public String selected_position = "-1";
    public String prev_selected_position = "-1";
    String prevMonth = "";
    /**
     * Fallback card colours, picked by row index modulo the array length when no saved status
     * colour applies.
     */
    String[] color_code = new String[]{"#ffE1E9", "#DFCCF1", "#A3E1DC", "#9AB7D3", "#ffb8b1"};
    /**
     * Section order: section i is keys[i]. It is a snapshot taken in the map constructor, while
     * numberOfSections reads map.size(), so the map and this array must keep the same size.
     */
    String[] keys;
    EventHolderView holder;

    private LayoutInflater inflater;
    private MyPreference myPreference;
    /**
     * Maps each section key to its events. Row indices are positions in these lists.
     */
    private Map<String, List<UserEventDetails>> map;

    /**
     * Sets up only the context, callback, history flag, inflater and preferences. The map and keys
     * that every section method reads are filled only by the map constructor.
     */
    public EventNewAdapter(Context context,
                           List<UserEventDetails> details,
                           IEventDetails eventDetailsOnClick,
                           boolean isHistory) {
        this.context = context;
        this.eventDetailsOnClick = eventDetailsOnClick;
        this.isHistory = isHistory;
        inflater = LayoutInflater.from(context);
        myPreference = new MyPreference(context);

    }

    public EventNewAdapter(Context context,
                           Map<String, List<UserEventDetails>> details,
                           IEventDetails eventDetailsOnClick,
                           boolean isHistory) {
        this.context = context;
        this.eventDetailsOnClick = eventDetailsOnClick;
        this.isHistory = isHistory;
        this.map = details;
        // Arrays.asList wraps keys without copying, so reversing the list reverses keys itself. In
        // history mode, sections therefore run opposite to the map's key iteration order.
        keys = map.keySet().toArray(new String[map.size()]);
        if (isHistory) {
            Collections.reverse(Arrays.asList(keys));
        }
        inflater = LayoutInflater.from(context);
        myPreference = new MyPreference(context);
    }

    @Override
    public int numberOfSections() {
        return map.size();
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        return true;
    }

    @Override
    public int numberOfRows(int section) {
        // A negative section yields zero rows instead of indexing keys.
        return section > -1 ? map.get(keys[section]).size() : 0;
    }

    @Override
    public Object getRowItem(int section, int row) {
        // No row object is exposed; getRowView builds each row straight from map data.
        return null;
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        EventHolderView holder;
        // A recycled view is reused only when its tag is an EventHolderView. A null view, or one
        // tagged with another type such as the header ViewHolder, gets a freshly inflated row and
        // a new holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_event_list_new, parent, false);
            holder = new EventHolderView(convertView, eventDetailsOnClick, isHistory, context);
            convertView.setTag(holder);
        } else if (convertView.getTag() instanceof EventHolderView){
            holder = (EventHolderView) convertView.getTag();
        }else {
            convertView = inflater.inflate(R.layout.item_event_list_new, parent, false);
            holder = new EventHolderView(convertView, eventDetailsOnClick, isHistory, context);
            convertView.setTag(holder);
        }
        if (holder != null) {

            final UserEventDetails details = map.get(keys[section]).get(row);
            final String eventDate = details.getEventStartDate();
            Utils.getEventDate(details.getEventStartDate());

            String status_color = "";
            // Card colour is the saved confirmed colour for event status 1 or 5, or the saved
            // tentative colour for status 2, each only when that preference is non-empty.
            // Otherwise it is the palette entry for the row: row 7 gives 7 % 5 = 2, which is
            // "#A3E1DC". Color.parseColor throws on strings it can't parse, so stored colours must
            // be in a format it accepts.
            if (myPreference.getConfirmed() != null && !myPreference.getConfirmed().isEmpty()
                    && (details.getEventStatus() == 1 || details.getEventStatus() == 5)) {
                status_color = myPreference.getConfirmed();
            } else if (myPreference.getTentative() != null && !myPreference.getTentative().isEmpty()
                    && details.getEventStatus() == 2) {
                status_color = myPreference.getTentative();
            } else {
                status_color = color_code[row % color_code.length];
            }
            holder.constrainLayout.setBackgroundColor(Color.parseColor(status_color));


            // The card background is a RoundedCornerDrawable built from the same status colour as
            // the layout above, so both match.
            RoundedCornerDrawable color_drawable = new RoundedCornerDrawable(ContextCompat.getColor(context, R.color.transparent), 7, Color.parseColor(status_color), 10);
            holder.cardView.setBackgroundDrawable(color_drawable);

            // The row is collapsed unless its id equals selected_position. Every view that
            // expanded mode shows is hidden here, because a recycled view may come from an
            // expanded row.
            if (selected_position.equals("-1") || !selected_position.equals(details.getEventDetailId())) {
                holder.expendedClick_constrainLayout.setBackgroundColor(Color.TRANSPARENT);
                holder.expandedIcon_imagevView.setImageResource(R.drawable.ic_drop_down_close_icon);
                holder.toggle_constrainLayout.setVisibility(View.GONE);
                holder.expanded_constrainLayout.setVisibility(View.GONE);
                holder.eventDetails_button.setVisibility(View.GONE);
            } else {
                holder.expendedClick_constrainLayout.setBackgroundColor(Color.parseColor("#EFF1F3"));
                // History rows offer only the details button. Upcoming rows show the availability
                // toggle and the go-to-event button instead.
                if (isHistory) {
                    holder.eventDetails_button.setVisibility(View.VISIBLE);
                    holder.goToEvent_button.setVisibility(View.GONE);
                    holder.toggle_constrainLayout.setVisibility(View.GONE);
                    holder.const10.setVisibility(View.GONE);
                } else {
                    holder.toggle_constrainLayout.setVisibility(View.VISIBLE);
                    holder.eventDetails_button.setVisibility(View.GONE);
                    holder.goToEvent_button.setVisibility(View.VISIBLE);
                }
                holder.expandedIcon_imagevView.setImageResource(R.drawable.ic_drop_down_open_icon);
                holder.expanded_constrainLayout.setVisibility(View.VISIBLE);
            }
            // Staff status codes 1 to 5 give the labels Not Available, Available, Tentative,
            // Accept and Reject. In history mode every code falls to the last branch. Branches 1
            // to 3 and the last branch set all three availability buttons, so a recycled view
            // loses a previous row's highlight.
            if (details.getStaffStatus() == 1 && !isHistory) {
                RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(context, R.color.cancelledA), 1, ContextCompat.getColor(context, R.color.cancelledA), 50);
                holder.staffStatus_textView.setText("Not Available");
                holder.staffStatus_textView.setTextColor(Color.parseColor("#F31E10"));
                holder.staffStatus_textView.setVisibility(View.VISIBLE);
                holder.status_color_cirle.setBackgroundDrawable(drawable);
                holder.notAvailable_button.setBackgroundColor(ContextCompat.getColor(context, R.color.cancelledA));
                holder.available_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                holder.tentative_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                holder.const10.setVisibility(View.GONE);
            } else if (details.getStaffStatus() == 2 && !isHistory) {
                RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(context, R.color.confirmedA), 1, ContextCompat.getColor(context, R.color.confirmedA), 50);
                holder.staffStatus_textView.setText("Available");
                holder.staffStatus_textView.setTextColor(Color.parseColor("#5DCB58"));
                holder.staffStatus_textView.setVisibility(View.VISIBLE);
                holder.status_color_cirle.setBackgroundDrawable(drawable);
                holder.notAvailable_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                holder.tentative_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                holder.available_button.setBackgroundColor(ContextCompat.getColor(context, R.color.confirmedA));
                // const10 shows only when the event has a role name. The literal string "null"
                // counts as absent, the same as a real null.
                if (details.getMasterEventRollName() == null || details.getMasterEventRollName().equals("null")) {
                    holder.const10.setVisibility(View.GONE);
                } else {
                    holder.const10.setVisibility(View.VISIBLE);
                }


            } else if (details.getStaffStatus() == 3 && !isHistory) {
                RoundedCornerDrawable drawable = new RoundedCornerDrawable(ContextCompat.getColor(context, R.color.tentativeA), 1, ContextCompat.getColor(context, R.color.tentativeA), 50);
                holder.staffStatus_textView.setText("Tentative");
                holder.staffStatus_textView.setVisibility(View.VISIBLE);
                holder.staffStatus_textView.setTextColor(Color.parseColor("#FFA023"));
                holder.status_color_cirle.setBackgroundDrawable(drawable);
                holder.available_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                holder.notAvailable_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                holder.tentative_button.setBackgroundColor(ContextCompat.getColor(context, R.color.tentativeA));
                if (details.getMasterEventRollName() == null || details.getMasterEventRollName().equals("null")) {
                    holder.const10.setVisibility(View.GONE);
                } else {
                    holder.const10.setVisibility(View.VISIBLE);
                }
            } else if (details.getStaffStatus() == 4 && !isHistory) {
                holder.staffStatus_textView.setText("Accept");
                holder.staffStatus_textView.setVisibility(View.VISIBLE);
                holder.staffStatus_textView.setTextColor(Color.parseColor("#5DCB58"));
                holder.status_color_cirle.setBackgroundColor(ContextCompat.getColor(context, R.color.confirmed50));
                // For Accept, and for Reject below, const10 and the button colours are set only
                // when a role name is present.
                if (details.getMasterEventRollName() != null && !details.getMasterEventRollName().equals("null")) {
                    holder.const10.setVisibility(View.VISIBLE);
                    holder.available_button.setBackgroundColor(ContextCompat.getColor(context, R.color.confirmed50));
                    holder.notAvailable_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    holder.tentative_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                }
            } else if (details.getStaffStatus() == 5 && !isHistory) {
                holder.staffStatus_textView.setText("Reject");
                holder.staffStatus_textView.setVisibility(View.VISIBLE);
                holder.staffStatus_textView.setTextColor(Color.parseColor("#F31E10"));
                holder.status_color_cirle.setBackgroundColor(ContextCompat.getColor(context, R.color.cancelled50));
                if (details.getMasterEventRollName() != null && !details.getMasterEventRollName().equals("null")) {
                    holder.const10.setVisibility(View.VISIBLE);
                    holder.available_button.setBackgroundColor(ContextCompat.getColor(context, R.color.confirmed50));
                    holder.notAvailable_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    holder.tentative_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                }
            } else {
                // Also reached for every status in history mode: the label is emptied but stays
                // visible, and all highlights are cleared.
                holder.const10.setVisibility(View.GONE);
                holder.staffStatus_textView.setText("");
                holder.staffStatus_textView.setVisibility(View.VISIBLE);
                holder.staffStatus_textView.setTextColor(Color.parseColor("#F31E10"));
                holder.status_color_cirle.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                holder.notAvailable_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                holder.available_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                holder.tentative_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }


            holder.date_textView.setText(Utils.getEventDayDate(eventDate));
            holder.day_textView.setText(Utils.getEventDay(eventDate));
            holder.eventName_textView.setText(details.getEventName());
            holder.section_textView.setText(details.getSectionName());

            // Venue and agency show "-" when missing, while section_textView above is given the
            // raw value.
            if (details.getSectionName() == null) {
                holder.expandVenue_textView.setText("-");
            } else {
                holder.expandVenue_textView.setText(details.getSectionName());
            }

            if (details.getVendorName() == null) {
                holder.expandAgencyName_textView.setText("-");
            } else {
                holder.expandAgencyName_textView.setText(details.getVendorName());
            }
            //Event Role
            if ((details.getMasterEventRollName() == null || details.getMasterEventRollName().equals("null")) && myPreference.getEventPrimaryRoleName() != null) {
                holder.expandEventRoleName_textView.setText(myPreference.getEventPrimaryRoleName());
            } else if (details.getMasterEventRollName() != null && !details.getMasterEventRollName().equals("null") && myPreference.getEventPrimaryRoleName() != null) {
                holder.expandEventRoleName_textView.setText(details.getMasterEventRollName());
            } else if (details.getMasterEventRollName() != null && !details.getMasterEventRollName().equals("null") && myPreference.getEventPrimaryRoleName() == null) {
                holder.expandEventRoleName_textView.setText(details.getMasterEventRollName());
            } else {
                holder.expandEventRoleName_textView.setText("-");
            }
            // Only writes a trace to standard output and has no effect on the row.
            try {
                if (myPreference.getEventPrimaryRoleName() == null) {
                    System.out.print("Same");
                } else {
                    System.out.print("Not Same");
                }
            } catch (NullPointerException e) {
                System.out.print("Caught NullPointerException");
            }
            // Missing duty hours show "-".
            if (details.getDutyHours() == null) {
                holder.expandDutyHoursCount_textview.setText("-");
            } else {
                holder.expandDutyHoursCount_textview.setText(details.getDutyHours());
            }
            Log.e("getIsAdmin", "" + myPreference.getIsAdmin());
            // This runs after the expansion block, so its result replaces the goToEvent visibility
            // set there. The button is shown outside history for admins or for events with an
            // employee id, and hidden otherwise, including on every history row.
            if (!isHistory && myPreference.getIsAdmin()) {
                holder.goToEvent_button.setVisibility(View.VISIBLE);
            } else if (!isHistory && details.getEmpId() != null) {
                holder.goToEvent_button.setVisibility(View.VISIBLE);

            } else {
                holder.goToEvent_button.setVisibility(View.GONE);
            }

            // Rebuilt on every bind, like the click listeners below.
            RoundedCornerDrawable rounded_corner = new RoundedCornerDrawable(Color.parseColor("#EFF1F3"), 1, Color.parseColor("#EFF1F3"), 20);
            holder.toggle_constrainLayout.setBackgroundDrawable(rounded_corner);


            // Listeners are set on every bind because they capture this row's details, section and
            // row. Reattaching replaces the ones from the view's previous row, so taps report the
            // row now shown. Card and name taps only record the id and call onExpansion; the
            // expanded look appears the next time the row is bound.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected_position = details.getEventDetailId();
                    eventDetailsOnClick.onExpansion(selected_position);
                }
            });

            holder.eventName_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected_position = details.getEventDetailId();
                    eventDetailsOnClick.onExpansion(selected_position);
                }
            });
            // Go-to and details taps pass the section key and row index, the same pair this
            // adapter uses to look the event up in map.
            holder.goToEvent_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventDetailsOnClick.onClickGotoEvent(keys[section], row);
                }
            });
            holder.eventDetails_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventDetailsOnClick.onClickViewDetails(keys[section], row);
                }
            });

            // holder is assigned in several branches, so it isn't effectively final, and the
            // anonymous listeners need this final copy.
            final EventHolderView rowHolder = holder;
            // Each availability tap resets the other two buttons to a transparent background with
            // black text. The tapped button's own look isn't changed here; it is passed to the
            // callback.
            rowHolder.available_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rowHolder.notAvailable_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    rowHolder.notAvailable_button.setTextColor(Color.BLACK);
                    rowHolder.tentative_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    rowHolder.tentative_button.setTextColor(Color.BLACK);
                    eventDetailsOnClick.onAvailableDetails(keys[section], row, rowHolder.available_button);
                }
            });
            rowHolder.notAvailable_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rowHolder.available_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    rowHolder.available_button.setTextColor(Color.BLACK);
                    rowHolder.tentative_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    rowHolder.tentative_button.setTextColor(Color.BLACK);
                    eventDetailsOnClick.onNotAvailableDetails(keys[section], row, rowHolder.notAvailable_button);
                }
            });
            // Accept and reject taps change no views here and only report the row and the tapped
            // button.
            rowHolder.accept_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventDetailsOnClick.onAcceptButtonDet(keys[section], row, rowHolder.accept_button);
                }
            });
            rowHolder.reject_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventDetailsOnClick.onRejectButtonDet(keys[section], row, rowHolder.reject_button);
                }
            });
            rowHolder.tentative_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rowHolder.available_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    rowHolder.available_button.setTextColor(Color.BLACK);
                    rowHolder.notAvailable_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    rowHolder.notAvailable_button.setTextColor(Color.BLACK);
                    eventDetailsOnClick.onTentativeDetails(keys[section], row, rowHolder.tentative_button);
                }
            });
            return convertView;
        } else {
            convertView.setVisibility(View.GONE);
            return convertView;
        }
    }

    private class ViewHolder {
        TextView tv;
    }

    /**
     * Headers reuse a view only when it carries the header ViewHolder tag, so a row view tagged
     * with EventHolderView is never reused as a header.
     */
    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upcomingevent_header, parent, false);

            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.month_textView);
            convertView.setTag(holder);
        } else if (convertView.getTag() instanceof ViewHolder) {

            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upcomingevent_header, parent, false);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.month_textView);
            convertView.setTag(holder);
        }
        // Header text comes from the section key through Utils.getEventMonth, so the keys must be
        // in a form that method accepts.
        String eventMonth = Utils.getEventMonth(keys[section]);
        holder.tv.setText(eventMonth);
        return convertView;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 0;
    }

    @Override
    public int getSectionHeaderItemViewType(int section) {
        return 0;
    }
}
