/*
 * Binds one form row per PEAPsEvent in a list. Each bind hides every answer widget of the recycled
 * holder, clears the previous row's error marks, then shows only the widget chosen by the event's
 * action type and fills it from the event's actual value. A row gets red error marks and an error
 * background when errors are switched on for a required row, or when match checking (showMatch ==
 * 1) is on and the event is not a match. The first position that gets such a mark is kept in the
 * static errorposition, which every instance shares with its caller.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.PeapUpdateCallback;
import com.telratro.venuepro.holder.PeapUpdateHolder;
import com.telratro.venuepro.model.apiDataModel.PEAPsEvent;
import com.telratro.venuepro.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Each bind wraps its work in a catch, so an exception logs a message and leaves that row as bound
 * up to that point.
 */
public class PeapsUpdateAdapter extends RecyclerView.Adapter<PeapUpdateHolder> {

    /**
     * The rows in adapter order; getItemCount and the holder read this same list reference, which
     * is passed on rather than copied.
     */
    private ArrayList<PEAPsEvent> mDepartList;
    private PeapUpdateCallback mCallback;
    /**
     * Read on every bind, so a new value shows only on rows bound after showErrorMessage(boolean)
     * is called.
     */
    private boolean showErrorMessage = false;
    private MyPreference myPreference;
    private Context mContext;
    /**
     * Static, so one value is shared by all instances; when it is 1, rows whose isMatch is false
     * are marked as errors even if not required.
     */
    public static int showMatch=0;
    /**
     * Holds -1 until a bind marks an error, then keeps the first such position; nothing here sets
     * it back to -1, so a caller must reset it before a new check.
     */
    public static int errorposition=-1;
    /**
     * Assigning this.showMatch writes the static field, so building any adapter changes the match
     * mode for every other instance too.
     */
    public PeapsUpdateAdapter(Context context, ArrayList<PEAPsEvent> list, int showMatch,PeapUpdateCallback callback) {
        mDepartList = list;
        mCallback = callback;
        mContext = context;
        this.showMatch=showMatch;
        myPreference = new MyPreference(mContext);

    }

    /**
     * Returns the position as the id, so an id follows the slot, not the event.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Delegates to the default, so every row shares one view type and holders are recycled between
     * all rows.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Only delegates to the default registration.
     */
    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    /**
     * Takes effect on the next bind, so call it before notifying the adapter when rows must show
     * their required errors.
     */
    public void showErrorMessage(boolean show) {
        showErrorMessage = show;
    }

    @NonNull
    @Override
    public PeapUpdateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder gets the callback, this adapter's own list and the context, so it can act on
        // the same events the adapter binds.
        return new PeapUpdateHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_peaps_submission, parent, false),
                mCallback,
                mDepartList,
                mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull PeapUpdateHolder holder, int position) {
        try {
        PEAPsEvent pEAPsEvent = mDepartList.get(position);

            // For a required row the red span covers just the appended last character, so a name
            // "Venue" shows as "Venue" with a red "*".
            if (pEAPsEvent.isRequired()) {
                Spannable star = new SpannableString(pEAPsEvent.getPeaPsItemName()+"*");
                star.setSpan(new ForegroundColorSpan(Color.RED), star.length()-1,star.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mTextPeapsName.setText(star);
            } else
                holder.mTextPeapsName.setText(pEAPsEvent.getPeaPsItemName());

            // A ticket id of 0 hides the ticket area; any other id is shown underlined in full,
            // with its status beside it.
            if (pEAPsEvent.getTicketId() != 0) {
                holder.layout_ticket.setVisibility(View.VISIBLE);
                holder.txt_ticketstatus.setText(pEAPsEvent.getTicketStatus());
                SpannableString content = new SpannableString(String.valueOf(pEAPsEvent.getTicketId()));
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                holder.txt_ticketid.setText(content);
            }
            else
                holder.layout_ticket.setVisibility(View.GONE);
            // A recycled holder may still show the widget of another action type, so all of them
            // are hidden here and the switch below shows one.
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
            // EditText fields get back the holder's own answer colors and the other fields plain
            // black, undoing the red text of an error.
            for (TextView field : new TextView[]{holder.txt_textbox, holder.txt_multiline_textbox, holder.txt_multi_select, holder.txt_date, holder.txt_from_date,
                    holder.txt_to_date, holder.txt_numberic_textbox, holder.txt_from_numberic, holder.txt_to_numberic, holder.txt_document_path}) {
                field.setError(null);
                field.setTextColor(field instanceof EditText ? holder.answerTextColors : ColorStateList.valueOf(Color.BLACK));
            }
            // Each case shows one widget; action types without a case get only the mismatch
            // background in the default branch.
            switch (pEAPsEvent.getActionType()) {
                case 1: // text box
                    holder.txt_textbox.setVisibility(View.VISIBLE);
                    // The value "0" means no answer and shows as an empty field. A null value
                    // also shows as an empty field.
                    if ("0".equals(pEAPsEvent.getActualValues()))
                        holder.txt_textbox.setText("");
                    else {
                        holder.txt_textbox.setText(Utils.getValueOrDefault(pEAPsEvent.getActualValues(), ""));
                    }
                    // The outer test picks rows that can be marked; the inner one marks them if
                    // the value is null or empty or the row is a mismatch. A required row with ""
                    // and errors on is marked. A row with "0" is shown blank but is marked only as
                    // a mismatch, because "0" is not empty.
                    if ((pEAPsEvent.isRequired() && showErrorMessage) || (showMatch==1 && !pEAPsEvent.isMatch) ) {
                        if (pEAPsEvent.getActualValues()==null || pEAPsEvent.getActualValues().isEmpty()|| (showMatch==1 && !pEAPsEvent.isMatch) ) {
                            holder.txt_textbox.setError("Required");
                            holder.txt_textbox.setTextColor(Color.RED);
                            holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                            // Only the first marked position is kept, so a caller can scroll to
                            // it.
                            if(errorposition==-1)
                                errorposition=position;
                        }
                    }
                    break;
                case 2: // multiline text box
                    holder.txt_multiline_textbox.setVisibility(View.VISIBLE);
                    if ("0".equals(pEAPsEvent.getActualValues()))
                        holder.txt_multiline_textbox.setText("");
                    else {
                        holder.txt_multiline_textbox.setText(Utils.getValueOrDefault(pEAPsEvent.getActualValues(), ""));

                    }
                    // Same rule as the single-line text box: null, empty or mismatch is marked
                    // when the row can be marked.
                    if ((pEAPsEvent.isRequired() && showErrorMessage) || (showMatch==1 && !pEAPsEvent.isMatch) ) {
                        if (pEAPsEvent.getActualValues()==null || pEAPsEvent.getActualValues().isEmpty()|| (showMatch==1 && !pEAPsEvent.isMatch)) {
                            holder.txt_multiline_textbox.setError("Required");
                            holder.txt_multiline_textbox.setTextColor(Color.RED);
                            holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                            if(errorposition==-1)
                                errorposition=position;
                        }
                    }
                    break;
                // The spinner is filled only when option values exist; with none it keeps whatever
                // adapter a recycled holder had.
                case 3: // single-select dropdown
                        try {
                            holder.spinner_select.setVisibility(View.VISIBLE);
                            String optionvalues = pEAPsEvent.getOptionValues();
                            if (optionvalues != null && !optionvalues.isEmpty()) {
                                List<String> customspinnerItems = Utils.stringToList(optionvalues);

                                // The placeholder at index 0 shifts each real option up by one;
                                // options "A","B" become "Select Option","A","B", so the value "B"
                                // is found at index 2.
                                customspinnerItems.add(0, "Select Option");
                                ArrayAdapter<String> spinnerCountAdater = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_item, R.id.custom_spinner_item, customspinnerItems);
                                holder.spinner_select.setAdapter(spinnerCountAdater);

                                if (pEAPsEvent.getActualValues() != null && !pEAPsEvent.getActualValues().equals("")) {
                                    // The stored value is trimmed before the lookup;
                                    // ArrayAdapter.getPosition returns -1 when no option equals
                                    // it.
                                    int index = spinnerCountAdater.getPosition(pEAPsEvent.getActualValues().trim());
                                    Log.i("hjkkk",index+","+pEAPsEvent.getActualValues()+"....");
                                    holder.spinner_select.setSelection(index);
                                }
                            }
                        }catch (Exception e)
                        {
                            // A failure while filling the spinner is only printed, and the
                            // required check below still runs.
                            System.out.println("peapsupdateAdapter"+e);
                        }

                    try {
                        // Besides null and empty, the placeholder text counts as no answer; the
                        // inner test checks isMatch on its own, without showMatch.
                        if ((pEAPsEvent.isRequired() && showErrorMessage) || (showMatch == 1 && !pEAPsEvent.isMatch)) {
                            Log.i("hjkkk",pEAPsEvent.getActualValues()+"....");
                            if (pEAPsEvent.getActualValues() == null || pEAPsEvent.getActualValues().equals("") || pEAPsEvent.getActualValues().equals("Select Option") || !pEAPsEvent.isMatch) {
                                // getSelectedView can be null before the spinner has laid out its
                                // selection, so the red text and error go only on a view that
                                // exists, while the background and errorposition are still set.
                                View selectedView = holder.spinner_select.getSelectedView();

                                if (selectedView != null) {
                                    TextView selectedTextView = (TextView) selectedView;

                                    selectedTextView.setTextColor(Color.RED);
                                    selectedTextView.setError("Required");

                                }
                                holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rounded_corners_error));

                                if (errorposition == -1)
                                    errorposition = position;
                            }
                        }
                    }catch (Exception e)
                    {
                        System.out.println("updateException"+e);
                    }
                    break;
                // The answer is shown as text in txt_multi_select; "0" and "" are shown blank.
                case 4: // multi-select dropdown
                    holder.layout_multi_select.setVisibility(View.VISIBLE);
                    System.out.println("multiselection"+pEAPsEvent.getActualValues());
                    if (pEAPsEvent.getActualValues() != null && !pEAPsEvent.getActualValues().equals("") && !pEAPsEvent.getActualValues().equals("0"))
                        holder.txt_multi_select.setText(Utils.getValueOrDefault(pEAPsEvent.getActualValues(), ""));
                    else
                        holder.txt_multi_select.setText("");

                    // A blank or null value, or a mismatch, is marked when the row can be marked;
                    // like the text box, "0" is not counted as empty.
                    if ((pEAPsEvent.isRequired() && showErrorMessage) || (showMatch==1 &&!pEAPsEvent.isMatch)) {
                        if (pEAPsEvent.getActualValues()==null || pEAPsEvent.getActualValues().isEmpty() || (showMatch==1 &&!pEAPsEvent.isMatch)) {
                            holder.txt_multi_select.setError("Required");
                            holder.txt_multi_select.setTextColor(Color.RED);
                            holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                            if(errorposition==-1)
                                errorposition=position;
                        }
                    }
                    break;
                case 6: // toggle
                    holder.layout_toggle.setVisibility(View.VISIBLE);
                    // Only the exact strings "Yes" or "True" turn the switch on. A null value
                    // leaves the switch off.
                    holder.switch_toogle.setChecked(("Yes".equals(pEAPsEvent.getActualValues()) || "True".equals(pEAPsEvent.getActualValues()) ? true : false));
                    // The toggle is never marked as required, since any value is an answer; only a
                    // mismatch sets the error background, and errorposition is left as it is.
                    if((showMatch==1 &&!pEAPsEvent.isMatch)) {
                        holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                    }
                    break;
                case 7: // date
                    holder.txt_date.setVisibility(View.VISIBLE);

                    // SimpleDateFormat.parse reads a leading match and ignores text after it, so
                    // formatting the parsed date rewrites the value in Utils.sformat. A value that
                    // does not parse is shown as stored.
                    if (pEAPsEvent.getActualValues() != null && !pEAPsEvent.getActualValues().equals("0")) {
                        DateFormat targetFormat = new SimpleDateFormat(Utils.sformat, Locale.getDefault());
                        try{
                            String d_test = targetFormat.format(targetFormat.parse(pEAPsEvent.getActualValues()));
                            holder.txt_date.setText(Utils.getValueOrDefault(d_test, ""));

                        }catch (ParseException e)
                        {
                            holder.txt_date.setText(Utils.getValueOrDefault(pEAPsEvent.getActualValues(), ""));
                        }

                    }
                    else
                        holder.txt_date.setText("");

                    // A null or empty value, or a mismatch, is marked; "0" is shown blank but is
                    // not treated as empty here.
                    if ((pEAPsEvent.isRequired() && showErrorMessage) || (showMatch==1 && !pEAPsEvent.isMatch) ) {
                        if (pEAPsEvent.getActualValues()==null || pEAPsEvent.getActualValues().isEmpty()|| (showMatch==1 && !pEAPsEvent.isMatch)) {
                            holder.txt_date.setError("Required");
                            holder.txt_date.setTextColor(Color.RED);
                            holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                            if(errorposition==-1)
                                errorposition=position;
                        }
                    }
                    break;
                case 8: // date range
                    System.out.println("getActvalues"+pEAPsEvent.getActualValues());
                    holder.layout_date_range.setVisibility(View.VISIBLE);
                    // The value is split on commas and hyphens, so "A,B" gives two parts. An empty
                    // value gives one empty part, and only input made of separators alone, such as
                    // ",", gives zero parts.
                    String[] datevalues = ((String) Utils.getValueOrDefault(pEAPsEvent.getActualValues(), "")).toString().split("[,-]");
                    DateFormat targetFormat = new SimpleDateFormat(Utils.sformat, Locale.getDefault());
                    // A single empty part puts "" in the from field, so the from field is always
                    // refilled on rebind.
                    if (datevalues.length > 0) {
                        // "0" in the from slot leaves the field empty with its "From Date" hint. The
                        // to field is cleared when there is only one part.
                        if (datevalues[0].equals("0")) {
                            holder.txt_from_date.setText("");
                        } else {
                            String fdate = datevalues[0].trim();
                            holder.txt_from_date.setText(fdate);
                        }
                    }
                    // Only the second part fills the to field; any further parts are not shown.
                    if (datevalues.length > 1) {
                        String fdate = datevalues[1].trim();
                        holder.txt_to_date.setText(fdate);
                    } else
                        holder.txt_to_date.setText("");
                    // Zero parts marks both fields and one part marks the to field. Any count
                    // other than two also sets the error background, so three parts set only the
                    // background.
                    if((pEAPsEvent.isRequired() && showErrorMessage) || (showMatch==1 &&!pEAPsEvent.isMatch)) {
                        if (datevalues.length == 0) {
                            holder.txt_from_date.setError("Required");
                            holder.txt_from_date.setTextColor(Color.RED);
                            holder.txt_to_date.setError("Required");
                            holder.txt_to_date.setTextColor(Color.RED);
                            if(errorposition==-1)
                                errorposition=position;
                        }
                        if(datevalues.length==1)
                        {
                            holder.txt_to_date.setError("Required");
                            holder.txt_to_date.setTextColor(Color.RED);
                            if(errorposition==-1)
                                errorposition=position;
                        }
                        if (datevalues.length != 2 ) {
                            holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                            if(errorposition==-1)
                                errorposition=position;
                        }
                    }
                        // The order check runs whether or not errors are switched on: a from date
                        // later than the to date marks the to field. If either part does not parse
                        // with Utils.sformat, the row is left unmarked.
                        if (datevalues.length == 2) {
                            try{

                                Date d_fdate = targetFormat.parse(datevalues[0].trim());
                                Date d_tdate = targetFormat.parse(datevalues[1].trim());
                                Log.e("vgvhjkkk",showErrorMessage+datevalues[0].trim()+","+datevalues[1].trim());

                                if ((d_fdate.compareTo(d_tdate)) > 0) {
                                    holder.txt_to_date.setError("Required");
                                    holder.txt_to_date.setTextColor(Color.RED);
                                    holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                                    if(errorposition==-1)
                                        errorposition=position;
                                }
                            }catch (ParseException e)
                            {
                            }
                        }
                    break;
                // "0" and null show an empty field; an empty value is marked when the row can be
                // marked, "0" is not.
                case 9: // numeric text box
                    holder.txt_numberic_textbox.setVisibility(View.VISIBLE);
                    if (pEAPsEvent.getActualValues() != null && !pEAPsEvent.getActualValues().equals("0"))
                        holder.txt_numberic_textbox.setText(Utils.getValueOrDefault(pEAPsEvent.getActualValues(), ""));
                    else
                        holder.txt_numberic_textbox.setText("");
                    System.out.println("NO1"+pEAPsEvent.getActualValues());
                    if ((pEAPsEvent.isRequired() && showErrorMessage) || (showMatch==1 && !pEAPsEvent.isMatch)) {
                        if (pEAPsEvent.getActualValues()==null || pEAPsEvent.getActualValues().isEmpty()|| (showMatch==1 && !pEAPsEvent.isMatch) ) {
                            holder.txt_numberic_textbox.setError("Required");
                            holder.txt_numberic_textbox.setTextColor(Color.RED);
                            holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                            if(errorposition==-1)
                                errorposition=position;
                        }
                    }
                    break;
                case 10: // numeric range
                    holder.layout_numberic_range.setVisibility(View.VISIBLE);
                    // Split the same way as the date range, so "5-10" and "5,10" both give the
                    // parts "5" and "10".
                    String[] rangevalues = ((String) Utils.getValueOrDefault(pEAPsEvent.getActualValues(), "")).toString().split("[,-]");
                    if (rangevalues.length > 0) {
                        // A lone "0" leaves the from field empty with "0" as its hint; "0"
                        // followed by a second part is shown as text.
                        if (rangevalues[0].trim().equals("0") && rangevalues.length == 1) {
                            holder.txt_from_numberic.setText("");
                            holder.txt_from_numberic.setHint(rangevalues[0].trim());
                        } else {
                            holder.txt_from_numberic.setText(rangevalues[0].trim());
                        }
                    }
                    // The to field is made visible in both branches, so a recycled holder always
                    // shows it.
                    if (rangevalues.length > 1) {
                        holder.txt_to_numberic.setVisibility(View.VISIBLE);
                        holder.txt_to_numberic.setText(rangevalues[1].trim());
                    } else {
                        holder.txt_to_numberic.setVisibility(View.VISIBLE);
                        holder.txt_to_numberic.setText("");
                    }
                    // Zero parts marks both fields and one part marks the to field. An empty from
                    // field, for example from the value "" or ",5", also sets the error
                    // background.
                    if((pEAPsEvent.isRequired() && showErrorMessage) || (showMatch==1 && !pEAPsEvent.isMatch)) {
                        if (rangevalues.length == 0) {
                            holder.txt_from_numberic.setError("Required");
                            holder.txt_from_numberic.setTextColor(Color.RED);
                            holder.txt_to_numberic.setError("Required");
                            holder.txt_to_numberic.setTextColor(Color.RED);
                            if(errorposition==-1)
                                errorposition=position;
                            holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                        }
                        if(rangevalues.length==1) {

                            holder.txt_to_numberic.setError("Required");
                            holder.txt_to_numberic.setTextColor(Color.RED);
                            holder.txt_to_numberic.setVisibility(View.VISIBLE);
                            if(errorposition==-1)
                                errorposition=position;
                            holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                        }
                        if(rangevalues.length==0 || holder.txt_from_numberic.getText().toString().equals("")){
                            holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                            if(errorposition==-1)
                                errorposition=position;
                        }
                    }

                    // Runs whether or not errors are switched on: "10-5" compares 10 > 5 and marks
                    // the to field, while "5-10" passes. A part that is not an integer makes
                    // Integer.parseInt throw, and the outer catch then ends the bind.
                    if (rangevalues.length == 2  ) {
                        if ((Integer.parseInt(rangevalues[0].trim()) > Integer.parseInt(rangevalues[1].trim()) )) {
                            holder.txt_to_numberic.setError("Required");
                            holder.txt_to_numberic.setTextColor(Color.RED);
                            holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                            if(errorposition==-1)
                                errorposition=position;
                        }
                    }

                    break;
                // The stored value is shown as the document path; null shows as empty.
                case 12: // document upload
                    holder.layout_document.setVisibility(View.VISIBLE);
                    holder.txt_document_path.setText(Utils.getValueOrDefault(pEAPsEvent.getActualValues(), ""));
                    // Here only null, "" or a mismatch counts as no document; "0" is shown as its
                    // text.
                    if ((pEAPsEvent.isRequired() && showErrorMessage) || (showMatch==1 && !pEAPsEvent.isMatch)) {
                        if (pEAPsEvent.getActualValues()==null || pEAPsEvent.getActualValues().equals("")|| (showMatch==1 && !pEAPsEvent.isMatch)) {
                            holder.txt_document_path.setError("Required");
                            holder.txt_document_path.setTextColor(Color.RED);
                            holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));
                            if(errorposition==-1)
                                errorposition=position;
                        }
                    }
                    break;
                // Other action types show no input widget, only the error background when match
                // checking finds a mismatch.
                default: if(showMatch==1 && !pEAPsEvent.isMatch)
                {
                    holder.layout_item_answer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error));

                } break;
            }
        }

        catch (Exception e){
            // Any exception during the bind is printed, and the holder keeps whatever state was
            // set before it was thrown.
            System.out.println("updateException"+e);
        }


    }
    /**
     * One row per event in the shared list.
     */
    @Override
    public int getItemCount() {
        return mDepartList.size();
    }
}
