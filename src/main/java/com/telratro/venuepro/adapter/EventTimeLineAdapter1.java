/*
 * Shows one itinerary entry per row: its name, planned and actual times, person in charge and a
 * location label, taken from the list passed to the constructor. onCreateViewHolder inflates
 * event_timeline and hands the callback to EventTimelineHolder1, which holds the views that
 * onBindViewHolder fills. onBindViewHolder reads only the list at the bound position. getItemCount
 * reports the list size, so the list must be non-null.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.EventTimelineCallback;
import com.telratro.venuepro.holder.EventTimelineHolder1;
import com.telratro.venuepro.model.apiDataModel.EventTimeline;
import com.telratro.venuepro.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EventTimeLineAdapter1 extends RecyclerView.Adapter<EventTimelineHolder1> {
    private List<EventTimeline.Itineraries> mIncidentList;
    private Context mContext;
    private EventTimelineCallback mCallback;

    public EventTimeLineAdapter1(Context context, List<EventTimeline.Itineraries> incidentList, EventTimelineCallback callback) {
        this.mIncidentList = incidentList;
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public EventTimelineHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        // The callback goes to the holder rather than staying in the adapter, so row clicks are
        // handled by EventTimelineHolder1.
        return new EventTimelineHolder1(LayoutInflater.from(parent.getContext()).inflate(R.layout.event_timeline, parent, false), mCallback);
    }

    @Override
    public void onBindViewHolder(EventTimelineHolder1 holder, int position) {
        EventTimeline.Itineraries item = mIncidentList.get(position);

        // Plain itinerary items hide the sub-event view and show strItineraryItem, or "-" when it
        // is null or empty. Event itineraries show the sub-event view and the template name, or an
        // empty text when there is none.
        if (!item.isEventItinerary()) {
            holder.mSubEvent.setVisibility(View.GONE);

            if (item.getStrItineraryItem() != null && !item.getStrItineraryItem().isEmpty()) {
                holder.mTextName.setText(item.getStrItineraryItem());
            } else {
                holder.mTextName.setText("-");
            }
        } else {
            holder.mSubEvent.setVisibility(View.VISIBLE);

            if (item.getTemplateName() != null && !item.getTemplateName().isEmpty()) {
                holder.mTextName.setText(item.getTemplateName());
            } else {
                holder.mTextName.setText("");
            }
        }
        // Stored times are parsed as "HH:mm" and re-printed with the Utils.tformat pattern. For
        // example "09:30" becomes a Date at that time of day and is then formatted. A null or
        // empty time leaves the text view as it is, and a parse failure shows "-".
        SimpleDateFormat sdfDate = new SimpleDateFormat("HH:mm");
        SimpleDateFormat format = new SimpleDateFormat(Utils.tformat);
        Date strDate = null;
        try {
            if (item.getItineraryTime() != null && !item.getItineraryTime().isEmpty()) {
                strDate = sdfDate.parse(item.getItineraryTime());
                String date = format.format(strDate);
                holder.mTextStartTime.setText(date);
            }
        } catch (ParseException e) {
            holder.mTextStartTime.setText("-");
        } catch (Exception e) {
            holder.mTextStartTime.setText("-");
        }

        try {
            if (item.getActualStartTime() != null && !item.getActualStartTime().isEmpty()) {
                strDate = sdfDate.parse(item.getActualStartTime());
                String date = format.format(strDate);
                holder.mTextActualtime.setText(date);
            }
        } catch (ParseException e) {
            holder.mTextActualtime.setText("-");
        } catch (Exception e) {
            holder.mTextActualtime.setText("-");
        }

        if (item.getPersonInChargeName() != null && !item.getPersonInChargeName().isEmpty()) {
            holder.mTextIncharge.setText(item.getPersonInChargeName());

        } else {
            holder.mTextIncharge.setText("-");
        }
        // Builds the location label from section and zone. Section "A" with zone "Z1" gives "A -
        // Z1". Section "A" with no zone gives "A - ". No section with zone "Z1" gives "Z1".
        // Neither gives "- ".
        String space = "";

        if (item.getSectionName() != null && !item.getSectionName().isEmpty()) {
            space = space + item.getSectionName() + " ";
        }

        if (item.getZoneName() != null && !item.getZoneName().isEmpty()) {

            if (!space.isEmpty()) {
                space = space + "- ";
            }

            space = space + item.getZoneName();
        } else {
            space = space + "- ";
        }

        holder.mTextSpace.setText(space);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView's pool only
        // hands a recycled holder back to the same position.
        return position;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return mIncidentList.size();
    }
}
