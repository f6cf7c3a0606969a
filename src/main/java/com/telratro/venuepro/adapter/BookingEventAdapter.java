/*
 * Shows one summary row per key of a map from an Integer day-type key to its list of EventBooking
 * entries. The keys are copied into an array once, in the constructor, and each position reads the
 * map through the key at that index. A row is labelled by key 1, 2 or 3, shows the list size as
 * its total, and shows per-status counts built by grouping that list by event status. Statuses 3
 * and 4 are added into a single cancelled figure, and a status absent from the list shows as 0.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.EventBooking;
import com.telratro.venuepro.presenter.IBookedDetails;
import com.telratro.venuepro.utils.RoundedCornerDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class BookingEventAdapter extends BaseAdapter {

    private Context context;
    private Map<Integer,List<EventBooking>> bookedDetils;
    private LayoutInflater inflater;
    private IBookedDetails bookedDetailsOnClick;
    private MyPreference myPreference;
   ArrayList<Integer> intKeys =new ArrayList<>();
    int cancel_release_count=0;
    int cancel_release_position=-1;
    /**
     * Map keys in the map's iteration order as of construction; position N always reads the N-th
     * entry of this array.
     */
    Object[] keys;
    public BookingEventAdapter(Context context, Map<Integer,List<EventBooking>> bookedDetils, IBookedDetails bookedDetailsOnClick)
    {
        this.context = context;
        this.bookedDetailsOnClick = bookedDetailsOnClick;
        this.bookedDetils = bookedDetils;
        System.out.println(this.bookedDetils+"bbt");
        keys =  this.bookedDetils.keySet().toArray();
        inflater = LayoutInflater.from(context);
        myPreference = new MyPreference(context);
    }

    @Override
    public int getCount()
    {
        return bookedDetils.size();
    }

    @Override
    public List<EventBooking> getItem(int position)
    {
        // Looks the list up by the key stored at this position, not by the position itself.
        return bookedDetils.get(keys[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_booked_type, parent, false);
        }
        final List<EventBooking> pojo = getItem(position);
        Log.i("Fvfv",pojo.toString());
        if(position ==0){
            cancel_release_count=0;
            cancel_release_position =-1;
        }
        TextView txt_name = (TextView) convertView.findViewById(2131363687);
        TextView txt_count = (TextView) convertView.findViewById(R.id.txt_count);
        TextView txt_confirmed = (TextView) convertView.findViewById(R.id.txt_confirmed);
        TextView txt_tentative = (TextView) convertView.findViewById(R.id.txt_tentative);
        TextView txt_cancelled = (TextView) convertView.findViewById(R.id.txt_cancelled);
        LinearLayout ll_bookedstatus = (LinearLayout) convertView.findViewById(R.id.ll_bookedstatus);
        ll_bookedstatus.setVisibility(View.VISIBLE);
        // Keys are compared by their string form, so the Integer key 1 matches "1"; a key other
        // than 1, 2 or 3 sets no label or total here.
        if(keys[position].toString().equals("1")){
            ll_bookedstatus.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#802bc4b8"), 1,Color.parseColor("#80398E92"), 20));
            txt_count.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#ffffff"), 1,Color.parseColor("#398E92"), 20));
            txt_name.setText("Single Day");
            // The total counts every event under this key, whatever its status.
            txt_count.setText(String.valueOf(pojo.size()));
        }
        if(keys[position].toString().equals("2")){
            txt_name.setText("Multi Day");
            ll_bookedstatus.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#802bc4b8"), 1,Color.parseColor("#80D2B54F"), 20));
            txt_count.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#ffffff"), 1,Color.parseColor("#D2B54F"), 20));
            txt_count.setText(String.valueOf(pojo.size()));
        }
        if(keys[position].toString().equals("3")){
            txt_name.setText("Group Day");
            ll_bookedstatus.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#802bc4b8"), 1,Color.parseColor("#80D2B54F"), 20));
            txt_count.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#ffffff"), 1,Color.parseColor("#D2B54F"), 20));
            txt_count.setText(String.valueOf(pojo.size()));
        }

        // The three status badges get fixed fills on every bind, independent of the key.
        txt_confirmed.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#B3398E92"), 1,Color.parseColor("#80D2B54F"), 50));
        txt_tentative.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#B3D2B54F"), 1,Color.parseColor("#80D2B54F"), 50));
        txt_cancelled.setBackgroundDrawable(new RoundedCornerDrawable(Color.parseColor("#B3D56969"), 1,Color.parseColor("#80D2B54F"), 50));

        // Count events per status; cancelled and released are shown together
        Map<Integer, Long> result =  pojo.stream().collect(Collectors.groupingBy(EventBooking::getEventStatus, Collectors.counting()));
        // A status missing from this event list is shown as 0.
        if(result.containsKey(1)){
            txt_confirmed.setText(String.valueOf(result.get(1)));
        }else{
            txt_confirmed.setText("0");
        }if(result.containsKey(2)){
        txt_tentative.setText(String.valueOf(result.get(2)));
    }else{
        txt_tentative.setText("0");
    }

    // Example: statuses [3, 3, 4, 1] group to {1=1, 3=2, 4=1}, so confirmed shows 1, tentative 0
    // and cancelled 2 + 1 = 3; the ternary widens to long and is boxed back into Long.
    Long cancelled =  result.containsKey(3)?result.get(3):0;
      cancelled+= result.containsKey(4)?result.get(4):0;
        // intValue narrows the long total to an int before it is shown.
        txt_cancelled.setText(String.valueOf(cancelled.intValue()));

        return convertView;
    }


}
