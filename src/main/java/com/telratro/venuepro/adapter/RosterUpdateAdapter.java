/*
 * Builds the roster submission form, where each PEAPsEvent in the list is one question row and its
 * action type decides which input widget it uses. Rows are inflated into RosterUpdateHolder
 * objects that receive the callback, the same event list and the context, so input handling sits
 * in the holder and this class only draws the current answer. A bind first hides every widget and
 * clears old error marks, then shows the widget for the row's type and fills it from the stored
 * answer text. When showErrorMessage is on, required rows with no answer are marked in red with an
 * error background. Ranges whose start is greater than their end are marked the same way.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.PeapUpdateCallback;
import com.telratro.venuepro.holder.RosterUpdateHolder;
import com.telratro.venuepro.model.apiDataModel.PEAPsEvent;
import com.telratro.venuepro.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RosterUpdateAdapter extends RecyclerView.Adapter<RosterUpdateHolder> {
    private ArrayList<PEAPsEvent> mRosterList;
    private PeapUpdateCallback mCallback;
    private Context mContext;
    private MyPreference myPreference;

    public RosterUpdateAdapter(Context mContext, ArrayList<PEAPsEvent> mRosterList, PeapUpdateCallback mCallback) {
        this.mRosterList = mRosterList;
        this.mCallback = mCallback;
        this.mContext = mContext;
        myPreference = new MyPreference(mContext);
    }

    /**
     * Set by the screen through showErrorMessage(boolean), and while it is false no missing answer
     * is marked. A change only affects rows bound afterwards, so the list has to be rebound for
     * marks to appear or disappear.
     */
    private boolean showErrorMessage = false;

    public void showErrorMessage(boolean status) {
        this.showErrorMessage = status;
    }

    @Override
    public RosterUpdateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is given the same list object this adapter binds from, along with the
        // callback and the context.
        return new RosterUpdateHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rosters_submission, parent, false), mCallback, mRosterList, mContext);
    }

    @Override
    public void onBindViewHolder(RosterUpdateHolder holder, int position) {

        PEAPsEvent peapsEvent = mRosterList.get(position);
        System.out.println("postion" + position);
        holder.mTextPeapsName.setText(peapsEvent.getPeaPsItemName());

        // Holders are recycled, so every bind starts by hiding all ten answer widgets and the
        // switch below shows the one that matches. Without this step, a reused row could still
        // show the widget of the item it held before.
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
        // The error marks of an earlier row are cleared the same way.
        holder.layout_item_answer.setBackground(null);
        for (TextView field : new TextView[]{holder.txt_textbox, holder.txt_multiline_textbox, holder.txt_multi_select, holder.txt_date, holder.txt_from_date,
                holder.txt_to_date, holder.txt_numberic_textbox, holder.txt_from_numberic, holder.txt_to_numberic, holder.txt_document_path}) {
            field.setError(null);
            field.setTextColor(holder.answerTextColors);
        }

        System.out.println("Specialformat" + Utils.getEventDateSpecialFormat(peapsEvent.getStartTime()));
        System.out.println("Specialformat1" + Utils.getEventDateSpecialTimeFormat(peapsEvent.getEndTime()));
        System.out.println("SpecialFormat3" + peapsEvent.getPeaPsRulesID());
        System.out.println("Specialfor" + Utils.getEventDateSpecialFormat(peapsEvent.getStartTime()) + Utils.getEventDateSpecialTimeFormat((peapsEvent.getEndTime())) + (peapsEvent.getPeaPsRulesID()));

        // Action types 1, 2, 3, 4, 6, 7, 8, 9, 10 and 12 each have a branch. Any other type leaves
        // every answer widget hidden, so the row shows only the item name.
        int ActionType = peapsEvent.getActionType();
        switch (ActionType) {
            case 1:
                holder.txt_textbox.setVisibility(View.VISIBLE);
                holder.txt_textbox.setText(Utils.getValueOrDefault(peapsEvent.getActualValues(), ""));
                // An answer counts as missing only when it is null or exactly empty, so whitespace
                // counts as an answer. The types 2, 4, 7, 9 and 12 below repeat this test and this
                // marking.
                if ((showErrorMessage && peapsEvent.isRequired()) && (peapsEvent.getActualValues() == null || peapsEvent.getActualValues().equals(""))) {
                    holder.txt_textbox.setError("Required");
                    holder.txt_textbox.setTextColor(Color.RED);
                    holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                }
                break;
            case 2:

                holder.txt_multiline_textbox.setVisibility(View.VISIBLE);
                holder.txt_multiline_textbox.setText(Utils.getValueOrDefault(peapsEvent.getActualValues(), ""));

                if ((showErrorMessage && peapsEvent.isRequired()) && (peapsEvent.getActualValues() == null || peapsEvent.getActualValues().equals(""))) {
                    holder.txt_multiline_textbox.setError("Required");
                    holder.txt_multiline_textbox.setTextColor(Color.RED);
                    holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                }
                break;
            case 3:
                holder.spinner_select.setVisibility(View.VISIBLE);
                // Options come from the stored text through Utils.stringToList, and "Select
                // Option" is put at the front. Each real option therefore sits one index later
                // than in the stored list.
                String optValues = peapsEvent.getOptionValues();
                // With no stored options, this bind sets no adapter on the spinner.
                if (optValues != null && !optValues.equals("")) {
                    Log.i("vffbv", optValues);
                    ArrayList<String> optionArrayList = Utils.stringToList(optValues);
                    optionArrayList.add(0, "Select Option");
                    ArrayAdapter<String> optionArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, optionArrayList);

                    holder.spinner_select.setAdapter(optionArrayAdapter);
                    if (peapsEvent.getActualValues() != null && !peapsEvent.getActualValues().equals("")) {
                        // getPosition searches the list that includes the placeholder, so a stored
                        // answer equal to the first option selects index 1.
                        int pos = optionArrayAdapter.getPosition(peapsEvent.getActualValues());
                        holder.spinner_select.setSelection(pos);
                    }
                }
                if ((showErrorMessage && peapsEvent.isRequired()) && (peapsEvent.getActualValues() == null || peapsEvent.getActualValues().equals(""))) {
                    // Reads the spinner's current row view to colour it. There is none before
                    // the spinner is laid out; then only the background is marked.
                    TextView errortext = (TextView) holder.spinner_select.getSelectedView();
                    if (errortext != null) {
                        errortext.setTextColor(Color.RED);
                        errortext.setError("Required");
                    }
                    holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                    holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                }
                break;
            case 4:
                holder.layout_multi_select.setVisibility(View.VISIBLE);
                holder.txt_multi_select.setText(Utils.getValueOrDefault(peapsEvent.getActualValues(), ""));
                if ((showErrorMessage && peapsEvent.isRequired()) && (peapsEvent.getActualValues() == null || peapsEvent.getActualValues().equals(""))) {
                    holder.txt_multi_select.setError("Required");
                    holder.txt_multi_select.setTextColor(Color.RED);
                    holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                }
                break;
            case 6:
                // The switch is checked only when the stored text is exactly "Yes" or "True". This
                // type sets no error marks.
                holder.layout_toggle.setVisibility(View.VISIBLE);
                holder.switch_toogle.setChecked(peapsEvent.getActualValues() != null && (peapsEvent.getActualValues().equals("Yes") || peapsEvent.getActualValues().equals("True")));
                break;
            case 7:
                holder.txt_date.setVisibility(View.VISIBLE);
                // A stored "0" is shown as an empty field. A date stored as MM/dd/yyyy is
                // rewritten in the Utils.sformat layout, and text that does not parse is shown as
                // stored.
                if (peapsEvent.getActualValues() != null && !peapsEvent.getActualValues().equals("0")) {
                    DateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                    DateFormat outputFormat = new SimpleDateFormat(Utils.sformat, Locale.getDefault());

                    try {
                        String date = peapsEvent.getActualValues();
                        String date_1 = outputFormat.format(inputFormat.parse(date));
                        holder.txt_date.setText(Utils.getValueOrDefault(date_1, ""));

                    } catch (ParseException e) {

                        holder.txt_date.setText(Utils.getValueOrDefault(peapsEvent.getActualValues(), ""));
                    }
                } else
                    holder.txt_date.setText("");
                // The required test looks only for null or empty text, so a stored "0" shows as
                // empty but is not marked.
                if ((showErrorMessage && peapsEvent.isRequired()) && (peapsEvent.getActualValues() == null || peapsEvent.getActualValues().equals(""))) {
                    holder.txt_date.setError("Required");
                    holder.txt_date.setTextColor(Color.RED);
                    holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                }
                break;
            case 8:
                System.out.println("getActvalues" + peapsEvent.getActualValues());
                holder.layout_date_range.setVisibility(View.VISIBLE);
                // Both ends of the range are held in one answer string, and a null answer becomes
                // empty text first.
                String selValue = ((String) (Utils.getValueOrDefault(peapsEvent.getActualValues(), ""))).toString();
                // Splits on either a comma or a hyphen, so two MM/dd/yyyy dates joined by either
                // one give two parts. Trailing empty parts are dropped and empty text gives one
                // empty part. A value that ends in a separator therefore counts as a from date
                // alone.
                String[] dateArray = selValue.split("[,-]");
                DateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                DateFormat outputFormat = new SimpleDateFormat(Utils.sformat, Locale.getDefault());

                String date_str;
                if (dateArray.length > 0) {
                    // A from value of "0" leaves the field empty with its "From Date" hint.
                    if (dateArray[0].equals("0"))
                        holder.txt_from_date.setText("");
                    else {
                        try {
                            // An empty or otherwise unreadable from part fails to parse and is
                            // shown as its trimmed text.
                            date_str = outputFormat.format(inputFormat.parse(dateArray[0].trim()));
                            holder.txt_from_date.setText(date_str);
                        } catch (ParseException e) {
                            holder.txt_from_date.setText(dateArray[0].trim());
                        }
                    }
                }

                if (dateArray.length > 1) {
                    String date_str_1;
                    try {
                        date_str_1 = outputFormat.format(inputFormat.parse(dateArray[1].trim()));
                        holder.txt_to_date.setText(date_str_1);

                    } catch (ParseException e) {
                        holder.txt_to_date.setText(dateArray[1].trim());
                    }
                } else
                    holder.txt_to_date.setText("");
                // This applies only with marking on and a required item. No parts flags both ends,
                // one part flags the to end, and any count other than exactly two parts marks the
                // row background.
                if (showErrorMessage && peapsEvent.isRequired()) {
                    if (dateArray.length == 0) {
                        holder.txt_from_date.setError("Required");
                        holder.txt_from_date.setTextColor(Color.RED);
                        holder.txt_to_date.setError("Required");
                        holder.txt_to_date.setTextColor(Color.RED);
                    }
                    if (dateArray.length == 1) {
                        holder.txt_to_date.setError("Required");
                        holder.txt_to_date.setTextColor(Color.RED);
                    }
                    if (dateArray.length != 2) {
                        holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                    }
                }
                // Each end is parsed, written in the display layout and parsed back, so the order
                // check compares only what Utils.sformat keeps. A from date strictly later than
                // the to date flags the to field, and equal dates pass. If either end fails to
                // parse, the check is skipped. The check runs whether or not marking is on.
                if (dateArray.length == 2) {
                    try {
                        Date fromDate = outputFormat.parse(outputFormat.format(inputFormat.parse(dateArray[0].trim())));
                        Date toDate = outputFormat.parse(outputFormat.format(inputFormat.parse(dateArray[1].trim())));
                        if (fromDate.compareTo(toDate) > 0) {
                            holder.txt_to_date.setError("Required");
                            holder.txt_to_date.setTextColor(Color.RED);
                            holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                        }
                    } catch (ParseException e) {

                    }
                }
                break;
            case 9:
                holder.txt_numberic_textbox.setVisibility(View.VISIBLE);
                holder.txt_numberic_textbox.setText(Utils.getValueOrDefault(peapsEvent.getActualValues(), ""));
                if ((showErrorMessage && peapsEvent.isRequired()) && (peapsEvent.getActualValues() == null || peapsEvent.getActualValues().equals(""))) {
                    holder.txt_numberic_textbox.setError("Required");
                    holder.txt_numberic_textbox.setTextColor(Color.RED);
                    holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                }
                break;

            case 10:

                holder.layout_numberic_range.setVisibility(View.VISIBLE);
                // As with date ranges, both numbers share one comma-separated string. A null
                // answer is treated as empty text, which gives one empty part.
                String selectedValues = ((String) (Utils.getValueOrDefault(peapsEvent.getActualValues(), ""))).toString();
                String[] rangeArray = selectedValues.split(",");
                if (rangeArray.length > 0) {
                    // A lone "0" is shown as an empty from field with "0" as its hint. A "0" that
                    // is followed by a to part is shown as text.
                    if (rangeArray[0].trim().equals("0") && (rangeArray.length == 1)) {
                        holder.txt_from_numberic.setText("");
                        holder.txt_from_numberic.setHint(rangeArray[0].trim());
                    } else
                        holder.txt_from_numberic.setText(rangeArray[0].trim());
                }
                // With fewer than two parts the to field is shown empty.
                if (rangeArray.length > 1) {
                    holder.txt_to_numberic.setVisibility(View.VISIBLE);
                    holder.txt_to_numberic.setText(rangeArray[1].trim());
                } else {
                    holder.txt_to_numberic.setVisibility(View.VISIBLE);
                    holder.txt_to_numberic.setText("");
                }

                // This applies only with marking on and a required item. A single part flags the
                // to field, and an empty from field marks the row background. For example, "5,"
                // splits to ["5"] because trailing empty parts are dropped, so only the to field
                // is flagged and the background stays unmarked.
                if (showErrorMessage && peapsEvent.isRequired()) {
                    if (rangeArray.length == 1) {
                        holder.txt_to_numberic.setError("Required");
                        holder.txt_to_numberic.setTextColor(Color.RED);
                        holder.txt_to_numberic.setVisibility(View.VISIBLE);
                    }
                    if (rangeArray.length == 0 || (holder.txt_from_numberic.getText().toString().equals(""))) {
                        holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                    }
                }
                // This check runs even when marking is off and whether or not the item is
                // required. For "7,3" the to field is flagged and the row is marked.
                if (rangeArray.length == 2) {

                    // Parts that are not whole numbers skip the check. A from greater than to
                    // flags the to field.
                    try {
                        if (Integer.parseInt(rangeArray[0].trim()) > Integer.parseInt(rangeArray[1].trim())) {
                            holder.txt_to_numberic.setError("Required");
                            holder.txt_to_numberic.setTextColor(Color.RED);
                            holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                        }
                    } catch (NumberFormatException e) {

                    }
                }

                break;

            case 12:
                holder.layout_document.setVisibility(View.VISIBLE);
                holder.txt_document_path.setText(Utils.getValueOrDefault(peapsEvent.getActualValues(), ""));
                if ((showErrorMessage && peapsEvent.isRequired()) && (peapsEvent.getActualValues() == null || peapsEvent.getActualValues().equals(""))) {
                    holder.txt_document_path.setError("Required");
                    holder.txt_document_path.setTextColor(Color.RED);
                    holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                }
                break;
        }
    }

    /**
     * The base class gives every row the same view type, so any holder may be reused for any
     * question.
     */
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    public int getItemCount() {
        System.out.println("Count" + mRosterList.size());
        return mRosterList.size();
    }

    /**
     * Ids equal positions, and RecyclerView uses them only when stable ids are turned on for the
     * adapter.
     */
    public long getItemId(int position) {
        return position;
    }
}
