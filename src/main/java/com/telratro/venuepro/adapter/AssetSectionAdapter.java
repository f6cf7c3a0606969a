/*
 * Builds a sectioned form for a header list view: each TreeMap key is a section with its own
 * header, and its PEAPsEvent items are the rows. For each row, getRowView inflates a new view,
 * finds the item's index in the flat list and gives it to AssetSectionHolder, hides every input
 * widget, and then shows the one widget picked by the item's action type, filled from its actual
 * value. After showErrorMessage(true), rows built later mark required items with empty answers
 * with a "Required" error, red text and an error background. Date and numeric ranges whose start
 * is after their end are marked whether or not that flag is set. Section indexes map to keys taken
 * once, in the constructor.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.applidium.headerlistview.SectionAdapter;
import com.telratro.venuepro.R;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.PeapUpdateCallback;
import com.telratro.venuepro.holder.AssetSectionHolder;
import com.telratro.venuepro.model.apiDataModel.PEAPsEvent;
import com.telratro.venuepro.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.stream.IntStream;

public class AssetSectionAdapter extends SectionAdapter {

    private Context mContext;

    private boolean showErrorMessage = false;
    /**
     * Each section key maps to its rows; TreeMap iterates keys in ascending String order, which
     * sets the section order.
     */
    private TreeMap<String, List<PEAPsEvent>> mRosterList;
    private PeapUpdateCallback mCallback;
    /**
     * Snapshot of the map's keys, taken in the constructor; keys[i] is section i, and keys added
     * to the map later are not seen.
     */
    String[] keys ;
    private MyPreference myPreference;
    /**
     * Flat list of all items, used only to find a row's absolute index for the holder.
     */
    ArrayList<PEAPsEvent> mPeapsList;

    public AssetSectionAdapter(Context context, TreeMap<String, List<PEAPsEvent>> peapsList, PeapUpdateCallback callback, ArrayList<PEAPsEvent> peapList) {
        this.mRosterList = peapsList;
        this.mCallback = callback;
        this.mContext = context;
        this.mPeapsList = peapList;
        keys = mRosterList.keySet().toArray(new String[mRosterList.size()]);
        myPreference = new MyPreference(mContext);

    }

    /**
     * Only stores the flag; it is read when a row view is built, so existing rows change only once
     * they are drawn again.
     */
    public void showErrorMessage(boolean value)
    {
        showErrorMessage = value;
    }


    @Override
    public int numberOfSections() {
        return keys.length;
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        return true;
    }

    @Override
    public int numberOfRows(int section) {
        // Section -1 has no rows; any other index must be below keys.length.
        if (section != -1)
            return mRosterList.get(keys[section]).size();
        else
            return 0;
    }

    @Override
    public Object getRowItem(int section, int row) {
        return null;
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        // convertView is never reused; a new row is inflated each time, so error colours and
        // visibility set for an earlier item cannot carry over.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_asset_submission, parent, false);
        PEAPsEvent rosterVal = mRosterList.get(keys[section]).get(row);

        // Position of this item in the full list, -1 when absent
        int findedfor = -1;
        // IntStream needs API 24, so older devices use a manual loop; both stop at the first item
        // whose id equals this row's id, e.g. a match at the third element gives 2.
        if (Build.VERSION.SDK_INT < 24) {
            for (PEAPsEvent mPepas: mPeapsList)
            {
                findedfor++;
                if (mPepas.getId() == rosterVal.getId()) {
                    break;
                }
            }
        }else {
            findedfor = IntStream.range(0, mPeapsList.size())
                    .filter(index -> mPeapsList.get(index).getId() == rosterVal.getId())
                    .findFirst()
                    .orElse(-1);
        }

        // The cast requires the section's list to be an ArrayList at runtime, or it throws
        // ClassCastException.
        AssetSectionHolder holder = new AssetSectionHolder(view, mCallback, findedfor, (ArrayList<PEAPsEvent>) mRosterList.get(keys[section]),mContext);

        view.setTag(holder);

        if (mRosterList.get(keys[section]).size() > 0) {

            holder.mTextPeapsName.setText(rosterVal.getPeaPsItemName());
            // Every input widget is hidden first so that only the one chosen by the switch below
            // is visible.
            holder.txt_textbox.setVisibility(View.GONE);
            holder.txt_multiline_textbox.setVisibility(View.GONE);
            holder.spinner_select.setVisibility(View.GONE);
            holder.layout_multi_select.setVisibility(View.GONE);
            holder.layout_toggle.setVisibility(View.GONE);
            holder.txt_date.setVisibility(View.GONE);
            holder.layout_date_range.setVisibility(View.GONE);
            holder.txt_numberic_textbox.setVisibility(View.GONE);
            holder.layout_numberic_range.setVisibility(View.GONE);
            holder.layout_document.setVisibility(View.GONE);

            Log.i("bbfbfb", rosterVal.getActualValues()+rosterVal.getActionType()+","+ rosterVal.isRequired()+","+rosterVal.getPeapChecklistTemplateId());

            // Action type picks the widget: 1 txt_textbox, 2 txt_multiline_textbox, 3
            // spinner_select, 4 layout_multi_select, 6 layout_toggle, 7 txt_date, 8
            // layout_date_range, 9 txt_numberic_textbox, 10 layout_numberic_range, 12
            // layout_document; any other value leaves only the name visible.
            switch (rosterVal.getActionType()){

                case 1:
                    holder.txt_textbox.setVisibility(View.VISIBLE);
                    holder.txt_textbox.setText(Utils.getValueOrDefault(rosterVal.getActualValues(),""));
                    // An error is shown only when all three hold: the flag is set, the item is
                    // required, and its answer is null or empty.
                    if(showErrorMessage)
                        if(rosterVal.isRequired())
                            if(rosterVal.getActualValues()==null||rosterVal.getActualValues().equals(""))
                            {
                                holder.txt_textbox.setError("Required");
                                holder.txt_textbox.setTextColor(Color.RED);
                                holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));

                            }
                    break;
                case 2:
                    holder.txt_multiline_textbox.setVisibility(View.VISIBLE);
                    holder.txt_multiline_textbox.setText(Utils.getValueOrDefault(rosterVal.getActualValues(),""));
                    if(showErrorMessage)
                        if(rosterVal.isRequired())
                            if(rosterVal.getActualValues()==null||rosterVal.getActualValues().equals(""))
                            {
                                holder.txt_multiline_textbox.setError("Required");
                                holder.txt_multiline_textbox.setTextColor(Color.RED);
                                holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));

                            }
                    break;
                case 3:
                    holder.spinner_select.setVisibility(View.VISIBLE);
                    String optionValues = rosterVal.getOptionValues();
                    if (optionValues != null && optionValues != "") {
                        // Options come from Utils.stringToList, and the spinner selects the saved
                        // answer's index in that list; indexOf gives -1 when the answer is not
                        // among the options.
                        ArrayList<String> strList = Utils.stringToList(optionValues);
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, strList);

                        holder.spinner_select.setAdapter(adapter);
                        holder.spinner_select.setSelection(strList.indexOf(Utils.getValueOrDefault(rosterVal.getActualValues(),"")));
                    }
                    if(showErrorMessage)
                    {
                        if(rosterVal.isRequired() && (rosterVal.getActualValues()==null || rosterVal.getActualValues().equals("") ))
                        {
                            // getSelectedView is null when no adapter was set above; then only
                            // the row background is marked.
                            TextView errorText = (TextView) holder.spinner_select.getSelectedView();
                            if (errorText != null) {
                                errorText.setTextColor(Color.RED);
                                errorText.setError("Required");
                            }
                            holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                        }
                   }
                    break;
                case 4:
                    holder.layout_multi_select.setVisibility(View.VISIBLE);
                    holder.txt_multi_select.setText(Utils.getValueOrDefault(rosterVal.getActualValues(),""));
                    if(showErrorMessage)
                        if(rosterVal.isRequired())
                            if(rosterVal.getActualValues()==null || rosterVal.getActualValues().equals(""))
                            {
                                holder.txt_multi_select.setError("Required");
                                holder.txt_multi_select.setTextColor(Color.RED);
                                holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));

                            }
                    break;
                case 6:
                    holder.layout_toggle.setVisibility(View.VISIBLE);
                    // The toggle is on only for the exact strings "Yes" or "True"; "yes", "1" or
                    // null leave it off.
                    holder.switch_toogle.setChecked((rosterVal.getActualValues() != null && (rosterVal.getActualValues().equals("Yes") ||  rosterVal.getActualValues().equals("True"))) ? true : false);
                    break;
                case 7:
                    holder.txt_date.setVisibility(View.VISIBLE);
                    // "0" counts as no date and shows an empty field.
                    if(rosterVal.getActualValues()!=null && !rosterVal.getActualValues().equals("0"))
                    {
                        String formattedDate = rosterVal.getActualValues();
                        holder.txt_date.setText(Utils.getValueOrDefault(formattedDate,""));
                    }else{
                        holder.txt_date.setText("");
                    }

                    if(showErrorMessage)
                        if(rosterVal.isRequired())
                            if(rosterVal.getActualValues()==null||rosterVal.getActualValues().equals(""))
                            {
                                holder.txt_date.setError("Required");
                                holder.txt_date.setTextColor(Color.RED);
                                holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));

                            }
                    break;
                case 8:
                    System.out.println("getActualvalues"+rosterVal.getActualValues());
                    holder.layout_date_range.setVisibility(View.VISIBLE);
                    String from_to = Utils.getValueOrDefault(rosterVal.getActualValues(),"").toString();
                    // The range is one string split on commas or hyphens; "A,B" gives two parts,
                    // while an empty answer gives one empty part, so the length-1 branch below
                    // marks only the to field.
                    String[] parts = from_to.split("[,-]");
                    DateFormat dffrom = new SimpleDateFormat(Utils.sformat, Locale.getDefault());

                    if(parts.length>0) {
                        // A leading "0" leaves the field empty with its "From Date" hint.
                        if(parts[0].equals("0"))
                        {
                            holder.txt_from_date.setText("");
                        }else{
                            String result = parts[0].trim();
                            holder.txt_from_date.setText(result);
                        }
                    }

                    if(parts.length>1) {
                        String result = parts[1].trim();
                        holder.txt_to_date.setText(result);
                    }
                    if(showErrorMessage)
                        if(rosterVal.isRequired())
                        {
                            // No parts at all happens only when the value holds nothing but
                            // separators, e.g. ",".
                            if(parts.length==0)
                            {
                                holder.txt_from_date.setError("Required");
                                holder.txt_from_date.setTextColor(Color.RED);
                                holder.txt_to_date.setError("Required");
                                holder.txt_to_date.setTextColor(Color.RED);

                            }
                            if(parts.length==1) {
                                holder.txt_to_date.setError("Required");
                                holder.txt_to_date.setTextColor(Color.RED);
                            }
                            // The background is marked for any part count other than two.
                            if(parts.length!=2)
                                holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                        }
                    // With exactly two parts, both are parsed with Utils.sformat. A from date
                    // after the to date marks the to field even when showErrorMessage is off. A
                    // parse failure is caught and leaves the row unmarked.
                    if(parts.length==2)
                        try {
                            Date d1 = dffrom.parse(parts[0].trim());
                            Date d2 = dffrom.parse(parts[1].trim());
                            int resultcom=d1.compareTo(d2); //  equal result is 0, date1 is before date2 result is -1, date1 is after date2 result is 1.
                            if(resultcom>0)
                            {
                                holder.txt_to_date.setError("Required");
                                holder.txt_to_date.setTextColor(Color.RED);    
                                holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                            }
                        } catch (ParseException e) {
                        }


                    break;
                case 9:
                    holder.txt_numberic_textbox.setVisibility(View.VISIBLE);
                    holder.txt_numberic_textbox.setText(Utils.getValueOrDefault(rosterVal.getActualValues(),""));
                    if(showErrorMessage)
                        if(rosterVal.isRequired())
                            if(rosterVal.getActualValues()==null||rosterVal.getActualValues().equals(""))
                            {
                                holder.txt_numberic_textbox.setError("Required");
                                holder.txt_numberic_textbox.setTextColor(Color.RED);
                                holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));

                            }
                    break;
                case 10:
                    holder.layout_numberic_range.setVisibility(View.VISIBLE);
                    String from_to_number = Utils.getValueOrDefault(rosterVal.getActualValues(),"").toString();
                    // Numeric ranges split on commas only, so "5,3" gives from 5 and to 3.
                    String[] parts_number = from_to_number.split(",");
                    if(parts_number.length>0) {
                        // A lone "0" goes into the hint, not the text, so the from field has no
                        // typed text; when required and the flag is set, the check below then
                        // marks the background.
                        if(parts_number[0].trim().equals("0")&& parts_number.length==1){
                            holder.txt_from_numberic.setHint(parts_number[0].trim());
                        }else {
                            holder.txt_from_numberic.setText(parts_number[0].trim());
                        }
                    }
                    if(parts_number.length>1)
                        holder.txt_to_numberic.setText(parts_number[1].trim());
                    else {
                        // With one part or none, the to field is shown empty so it can be filled.
                        holder.txt_to_numberic.setVisibility(View.VISIBLE);
                        holder.txt_to_numberic.setText("");
                    }

                    if(showErrorMessage)
                        if(rosterVal.isRequired())
                        {
                            if(parts_number.length==1)
                            {
                                holder.txt_to_numberic.setError("Required");
                                holder.txt_to_numberic.setTextColor(Color.RED);
                                holder.txt_to_numberic.setVisibility(View.VISIBLE);
                            }
                            // The background is marked when nothing was split out or the from
                            // field's text is empty, e.g. after a lone "0" went to the hint.
                            if (parts_number.length==0 || holder.txt_from_numberic.getText().toString().equals(""))
                                holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));


                        }
                    // Both parts must be integers; Integer.parseInt throws NumberFormatException
                    // otherwise, and it is not caught here. From 5 and to 3 gives 5 > 3, so the to
                    // field is marked.
                    if(parts_number.length==2)
                    {
                        int mfrom = Integer.parseInt(parts_number[0].trim());
                        int mto = Integer.parseInt(parts_number[1].trim());
                        if (mfrom>mto)
                        {
                            holder.txt_to_numberic.setError("Required");
                            holder.txt_to_numberic.setTextColor(Color.RED);
                            holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));                        }
                    }
                    break;
                case 12:
                    holder.layout_document.setVisibility(View.VISIBLE);
                    holder.txt_document_path.setText(Utils.getValueOrDefault(rosterVal.getActualValues(),""));
                    if(showErrorMessage)
                        if(rosterVal.isRequired())
                            if(rosterVal.getActualValues()==null || rosterVal.getActualValues().equals(""))
                            {
                                holder.txt_document_path.setError("Required");
                                holder.txt_document_path.setTextColor(Color.RED);
                                holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                            }
                    break;

            }
        }


        return view;
    }


    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A convertView is reused only when its tag is this header ViewHolder; any other view is
        // replaced by a newly inflated header.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upcomingevent_header, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv = (TextView) convertView.findViewById(R.id.month_textView);
            convertView.setTag(viewHolder);
        } else {
            if (convertView.getTag() instanceof ViewHolder) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upcomingevent_header, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tv = (TextView) convertView.findViewById(R.id.month_textView);
                convertView.setTag(viewHolder);
            }
        }

        // The header text is the section key passed through Utils.getEveryDate1.
        viewHolder.tv.setText(Utils.getEveryDate1(keys[section]));

            return convertView;

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 0;
    }

    @Override
    public int getSectionHeaderItemViewType(int section) {
        return 0;
    }

    /**
     * Caches the month_textView lookup so recycled headers skip findViewById.
     */
    private class ViewHolder {

        TextView tv;

    }
}
