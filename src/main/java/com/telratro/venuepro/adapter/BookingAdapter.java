/*
 * Builds one booking-status row per UserBookingDetails entry for a list view, choosing text and
 * badge colours from two preference flags read on each bind. When the group-status flag is set,
 * rows with event status 3 or 4 are folded into the first such row met in the pass. That first
 * row's count grows, it takes the later row's events, and the later row is removed from the
 * backing list before a redraw is requested. The running total and target index are shared fields
 * that start over whenever position 0 is bound. When only the category flag is set, each row shows
 * its category names and its own count.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.UserBookingDetails;
import com.telratro.venuepro.presenter.IBookedDetails;
import com.telratro.venuepro.utils.RoundedCornerDrawable;

import java.util.List;

public class BookingAdapter extends BaseAdapter {

    private Context context;
    private List<UserBookingDetails> bookedDetils;
    private LayoutInflater inflater;
    private IBookedDetails bookedDetailsOnClick;
    private MyPreference myPreference;
    /**
     * Running total of counts for status 3 and 4 rows seen since position 0 was last bound; 0
     * means no such row has been seen in this pass yet.
     */
    int cancel_release_count=0;
    /**
     * Index of the first status 3 or 4 row in the current pass, or -1 before one is found; later
     * rows of those statuses merge into it.
     */
    int cancel_release_position=-1;
    /**
     * The list is kept by reference, and getView removes merged entries from it, so the caller's
     * list shrinks as well.
     */
    public BookingAdapter(Context context, List<UserBookingDetails> bookedDetils, IBookedDetails bookedDetailsOnClick)
    {
        this.context = context;
        this.bookedDetailsOnClick = bookedDetailsOnClick;
        this.bookedDetils = bookedDetils;
        inflater = LayoutInflater.from(context);
        myPreference = new MyPreference(context);
    }

    @Override
    public int getCount()
    {
        return bookedDetils.size();
    }

    @Override
    public UserBookingDetails getItem(int position)
    {
        return bookedDetils.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // A recycled row view is reused when one is offered, and a new one is inflated only when
        // it is not.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_booked_status, parent, false);
        }
        final UserBookingDetails pojo = getItem(position);
        // Binding position 0 starts a new pass, so merge state left from the previous pass is
        // cleared here.
        if(position ==0){
            cancel_release_count=0;
            cancel_release_position =-1;
        }
        TextView txt_confirmed = (TextView) convertView.findViewById(2131363687);
        TextView txt_count = (TextView) convertView.findViewById(R.id.txt_count);
        LinearLayout ll_bookedstatus = (LinearLayout) convertView.findViewById(R.id.ll_bookedstatus);
        // Visibility is reset because a recycled view may have been hidden while showing a merged
        // or status-0 row.
        ll_bookedstatus.setVisibility(View.VISIBLE);
        if(myPreference.getGroupStatus()){

           if(pojo.getEventStatus() == 3 ||pojo.getEventStatus() == 4){
               // Cancelled and released rows are merged into the first such row
               if(cancel_release_count !=0){
                  // Example: a first cancelled row with count 2 sets the total to 2; a later
                  // released row with count 3 raises it to 5, hides itself, and writes 5 into the
                  // first row.
                  cancel_release_count =cancel_release_count+pojo.getCount();
                  ll_bookedstatus.setVisibility(View.GONE);
                 if(cancel_release_position != -1){
                     bookedDetils.get(cancel_release_position).setCount(cancel_release_count);
                     bookedDetils.get(cancel_release_position).getEventList().addAll(bookedDetils.get(position).getEventList());
                     // Removing this entry shifts later rows up by one, and notifyDataSetChanged
                     // asks the list to bind again, so the target row redraws with the merged
                     // total.
                     bookedDetils.remove(position);
                     notifyDataSetChanged();
                 }
               }else{
                   // The first status 3 or 4 row starts the total with its own count and becomes
                   // the merge target for the rest of the pass.
                   cancel_release_count=cancel_release_count+pojo.getCount();
                   cancel_release_position = position;
                   ll_bookedstatus.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#80D56969"), 1,Color.parseColor("#80D56969"), 20));
                   txt_count.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#D56969"), 1,Color.parseColor("#D56969"), 20));
                   txt_confirmed.setText(pojo.getEventStatusName());
                   txt_count.setText(String.valueOf(cancel_release_count));
               }

           }else{
               // Statuses 1 and 2 each show their own count with their own colour pair, and status
               // 0 rows are hidden.
               if(pojo.getEventStatus() ==1){
                   ll_bookedstatus.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#80398E92"), 1,Color.parseColor("#80398E92"), 20));
                   txt_count.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#398E92"), 1,Color.parseColor("#398E92"), 20));
                   txt_confirmed.setText(pojo.getEventStatusName());
                   txt_count.setText(String.valueOf(pojo.getCount()));
               }
               else  if(pojo.getEventStatus() ==2){
                   txt_confirmed.setText(pojo.getEventStatusName());
                   ll_bookedstatus.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#80D2B54F"), 1,Color.parseColor("#80D2B54F"), 20));
                   txt_count.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#D2B54F"), 1,Color.parseColor("#D2B54F"), 20));
                   txt_count.setText(String.valueOf(pojo.getCount()));
               }else if(pojo.getEventStatus() ==0){
                   ll_bookedstatus.setVisibility(View.GONE);
               }
           }


        }else if(myPreference.getGroupCategory()){
            ll_bookedstatus.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#801fb7f9"), 1,Color.parseColor("#801fb7f9"), 20));
            if(pojo.getEventStatus() ==1){
                txt_count.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#398E92"), 1,Color.parseColor("#398E92"), 20));
            }else if(pojo.getEventStatus() ==2){
                txt_count.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#D2B54F"), 1,Color.parseColor("#398E92"), 20));
            }else{
                txt_count.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#D56969"), 1,Color.parseColor("#398E92"), 20));
            }
            txt_confirmed.setText(pojo.getEventCategoryNames());
            txt_count.setText(String.valueOf(pojo.getCount()));
        }
        return convertView;
    }


}
