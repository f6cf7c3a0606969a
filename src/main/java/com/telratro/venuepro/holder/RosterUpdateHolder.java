/*
 * Holds one question row of a dynamic form whose answer may be plain text, multi-line text, a
 * number, a numeric range, a date, a date range, a spinner choice, a yes/no switch, a multi-select
 * or a document. The constructor looks up every answer widget in the row and attaches listeners,
 * so a change in any of them is pushed at once through PeapUpdateCallback.itemClick with the row's
 * adapter position and the shared list. Range answers go out as one "from,to" string rebuilt from
 * both fields. Dates are reordered to month-first whenever Utils.sformat is not MM/dd/yyyy.
 * Tapping a date opens a DatePickerDialog that writes the picked day back into the field, which
 * fires that field's watcher; multi-select and document taps go to their own callback methods.
 */
package com.telratro.venuepro.holder;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.activities.CreateNewIncidentActivity;
import com.telratro.venuepro.callbacks.PeapUpdateCallback;
import com.telratro.venuepro.model.apiDataModel.PEAPsEvent;
import com.telratro.venuepro.utils.Utils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The holder is its own click and checked-change listener, so onClick and onCheckedChanged serve
 * every widget registered in the constructor.
 */
public class RosterUpdateHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public TextView mTextPeapsName, txt_multi_select, txt_select_multiselect;
    public TextView txt_date, txt_from_date, txt_to_date;
    private PeapUpdateCallback mCallback;
    public EditText txt_textbox, txt_multiline_textbox, txt_numberic_textbox, txt_from_numberic, txt_to_numberic;
    /** The answer fields' own text colours, given back when a row's error marks are cleared. */
    public final ColorStateList answerTextColors;
    public TextView txt_document_path, txt_document_upload;

    public Spinner spinner_select;
    public LinearLayout layout_multi_select,layout_toggle;
    public LinearLayout layout_date_range,layout_numberic_range;
    public LinearLayout layout_document,layout_item_answer;
    public ImageView mImageEditRect,mImageToggleRect;
    public SwitchCompat switch_toogle;
    Context mContext;
    /**
     * The list the rows come from; it is passed unchanged to every callback beside the position,
     * and read here only to log one entry on a multi-select tap.
     */
    private ArrayList<PEAPsEvent> mDepartList;

    public RosterUpdateHolder(View itemView, PeapUpdateCallback callback,ArrayList<PEAPsEvent> mList,Context mContext) {
        super(itemView);
        mCallback = callback;
        this.mContext = mContext;
        this.mDepartList = mList;
        mTextPeapsName = itemView.findViewById(R.id.txt_peaps_name);


        txt_textbox = itemView.findViewById(R.id.txt_textbox);
        // Read straight after lookup, before anything in this holder can recolour the field, so it
        // keeps the layout's own colours.
        answerTextColors = txt_textbox.getTextColors();
        txt_multiline_textbox = itemView.findViewById(R.id.txt_multiline_textbox);
        txt_numberic_textbox = itemView.findViewById(R.id.txt_numberic_textbox);

        txt_from_numberic = itemView.findViewById(R.id.txt_from_numberic);
        txt_to_numberic = itemView.findViewById(R.id.txt_to_numberic);

        txt_multi_select = itemView.findViewById(R.id.txt_multi_select);
        txt_select_multiselect = itemView.findViewById(R.id.txt_select_multiselect);

        txt_date = itemView.findViewById(R.id.txt_date);
        txt_from_date = itemView.findViewById(R.id.txt_from_date);
        txt_to_date = itemView.findViewById(R.id.txt_to_date);


        txt_document_path = itemView.findViewById(R.id.txt_document_path);
        txt_document_upload = itemView.findViewById(R.id.txt_document_upload);


        spinner_select = itemView.findViewById(R.id.spinner_select);
        layout_multi_select = itemView.findViewById(R.id.layout_multi_select);

        layout_toggle = itemView.findViewById(R.id.layout_toggle);

        layout_date_range = itemView.findViewById(R.id.layout_date_range);
        layout_numberic_range = itemView.findViewById(R.id.layout_numberic_range);


        layout_document = itemView.findViewById(R.id.layout_document);

        switch_toogle = itemView.findViewById(R.id.switch_toogle);
        layout_item_answer = itemView.findViewById(R.id.layout_item_answer);


        txt_select_multiselect.setOnClickListener(this);
        switch_toogle.setOnCheckedChangeListener(this);
        txt_date.setOnClickListener(this);
        txt_from_date.setOnClickListener(this);
        txt_to_date.setOnClickListener(this);

        txt_document_upload.setOnClickListener(this);

        // setFilters replaces any filters the layout gave these fields, such as a maxLength, with
        // this single filter.
        txt_textbox.setFilters(new InputFilter[]{CreateNewIncidentActivity.EMOJI_FILTER});
        txt_multiline_textbox.setFilters(new InputFilter[]{CreateNewIncidentActivity.EMOJI_FILTER});
        txt_numberic_textbox.setFilters(new InputFilter[]{CreateNewIncidentActivity.EMOJI_FILTER});
        txt_from_numberic.setFilters(new InputFilter[]{CreateNewIncidentActivity.EMOJI_FILTER});
        txt_to_numberic.setFilters(new InputFilter[]{CreateNewIncidentActivity.EMOJI_FILTER});

        // Runs on every change, including text set by the date picker or by code that fills the
        // row, so each of those also reaches the callback.
        txt_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sdate = txt_date.getText().toString();
                // swap day and month so the callback always gets MM/dd/yyyy
                if (!Utils.sformat.equals("MM/dd/yyyy"))
                {
                    String[] dates = txt_date.getText().toString().split("/");
                    // Only a value of exactly three slash-separated parts is reordered, e.g.
                    // "25/12/2024" becomes "12/25/2024"; an empty field splits into one part and
                    // is sent as an empty string.
                    if(dates.length ==3)
                        sdate = dates[1] + "/" + dates[0] + "/" + dates[2];
                }

                // getAdapterPosition() is RecyclerView.NO_POSITION (-1) while the holder is
                // unbound or its position is pending, and that value is passed on as is.
                mCallback.itemClick(getAdapterPosition(), sdate, mDepartList);

            }
        });

        // A change at either end of the date range sends both ends, so the receiver always gets
        // the full pair.
        txt_from_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sfrom_date = txt_from_date.getText().toString();
                String sto_date = txt_to_date.getText().toString();
                // Both ends get the same day/month swap as the single date field before they are
                // joined.
                if (!Utils.sformat.equals("MM/dd/yyyy"))
                {
                    String[] dates = sfrom_date.split("/");
                    if(dates.length ==3)
                        sfrom_date = dates[1] + "/" + dates[0] + "/" + dates[2];

                    String[] dates1 = sto_date.split("/");
                    if(dates1.length ==3)
                        sto_date = dates1[1] + "/" + dates1[0] + "/" + dates1[2];
                }
                // Joined as "from,to"; with only the start picked the result is e.g.
                // "03/05/2024,", with the end left empty.
                String value = String.format("%s,%s", sfrom_date, sto_date);
                mCallback.itemClick(getAdapterPosition(), value, mDepartList);

            }
        });

        // Mirrors the start-date watcher, so editing either end reports the same pair.
        txt_to_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sfrom_date = txt_from_date.getText().toString();
                String sto_date = txt_to_date.getText().toString();
                if (!Utils.sformat.equals("MM/dd/yyyy"))
                {
                    String[] dates = sfrom_date.split("/");
                    if(dates.length ==3)
                        sfrom_date = dates[1] + "/" + dates[0] + "/" + dates[2];

                    String[] dates1 = sto_date.split("/");
                    if(dates1.length ==3)
                        sto_date = dates1[1] + "/" + dates1[0] + "/" + dates1[2];
                }
                String value = String.format("%s,%s", sfrom_date, sto_date);
                mCallback.itemClick(getAdapterPosition(), value, mDepartList);

            }
        });

        // Text answers are sent raw on every keystroke, with no trimming or checks.
        txt_textbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                mCallback.itemClick(getAdapterPosition(), txt_textbox.getText().toString(), mDepartList);

            }
        });

        txt_multiline_textbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                mCallback.itemClick(getAdapterPosition(), txt_multiline_textbox.getText().toString(), mDepartList);

            }
        });


        // Android can also call this when the selection is set from code, so filling the spinner
        // reports its current item too.
        spinner_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Sends the selected item's toString() text, not its index.
                String item_name = spinner_select.getSelectedItem().toString();
                mCallback.itemClick(getAdapterPosition(), item_name, mDepartList);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        txt_numberic_textbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                mCallback.itemClick(getAdapterPosition(), txt_numberic_textbox.getText().toString(), mDepartList);

            }
        });


        // Numeric ranges use the same "from,to" form as date ranges but without reordering, e.g. 5
        // and 10 give "5,10".
        txt_from_numberic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sfrom_date = txt_from_numberic.getText().toString();
                String sto_date = txt_to_numberic.getText().toString();
                String value = String.format("%s,%s", sfrom_date, sto_date);
                mCallback.itemClick(getAdapterPosition(), value, mDepartList);

            }
        });


        // Mirrors the start watcher, so editing either numeric end reports the whole pair.
        txt_to_numberic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sfrom_date = txt_from_numberic.getText().toString();
                String sto_date = txt_to_numberic.getText().toString();
                String value = String.format("%s,%s", sfrom_date, sto_date);
                mCallback.itemClick(getAdapterPosition(), value, mDepartList);

            }
        });
    }

    /**
     * Opens a date picker that starts on today's date whatever the field holds, and writes the
     * picked date into the given field in Utils.sformat.
     */
    private void mDatePicker1(TextView txt_date) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // A one-element array, because the lambda may only capture effectively final locals yet
        // has to store its result.
        final String[] curdate1 = {""};
        // The dialog passes the year, a zero-based month and the day; the branches build a
        // month-first string, adding 1 to the month and a leading zero as needed, e.g. year 2024,
        // month 2, day 5 gives "03/05/2024".
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (datePicker, i, i1, i2) -> {
            if (i1 > 9 && i2 > 9)
                curdate1[0] = String.format("%d/%d/%d", i1 + 1, i2, i);
            else if (i1 < 9 && i2 > 9)
                curdate1[0] = String.format("0%d/%d/%d", i1 + 1, i2, i);
            else if (i1 < 9 && i2 < 9)
                curdate1[0] = "0" + (i1 + 1) + "/0" + (i2) + "/" + i;
            else
                curdate1[0] = (i1 + 1) + "/0" + (i2) + "/" + i;

            // Parsing the month-first string and formatting it with Utils.sformat gives the
            // display text; with "dd/MM/yyyy" the example becomes "05/03/2024".
            SimpleDateFormat serverFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            Date workDate1 = null;

            try {
                workDate1 = serverFormat.parse(curdate1[0]);
                SimpleDateFormat outFormat1 = new SimpleDateFormat(Utils.sformat, Locale.getDefault());
                curdate1[0] = outFormat1.format(workDate1);
            } catch (ParseException e) {
                // If parsing fails, the month-first string built above is shown as it is.
                e.printStackTrace();
            }
            // Setting the text fires the field's TextWatcher, which turns the display form back to
            // month-first for the callback.
            txt_date.setText(curdate1[0]);
        }, year, month, day);


        datePickerDialog.show();
    }

    /**
     * Like mDatePicker1, but first tries to start the dialog on the date already in the field.
     */
    private void mDatePicker(TextView txt_date) {

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        final String[] curdate1 = {""};
        // Uses Utils.sformat, the format the picker writes, so a date picked earlier parses back.
        SimpleDateFormat sdf = new SimpleDateFormat(Utils.sformat);
        if(txt_date != null){
            if(txt_date.getText() != ""){
                try {
                    Date date = sdf.parse(txt_date.getText().toString());
                    // Date.getMonth is zero-based like the dialog's month, and getYear counts from
                    // 1900, hence the addition; e.g. "05/03/2024" in dd/MM/yyyy seeds year 2024,
                    // month 2, day 5.
                    month = date.getMonth();
                    year = date.getYear() + 1900;
                    day = date.getDate();
                } catch (ParseException e) {
                    // Text that will not parse leaves the dialog on today's date.
                    e.printStackTrace();
                }
            }
        }
        // Builds and reformats the picked date the same way as mDatePicker1.
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (datePicker, i, i1, i2) -> {
            if (i1 > 9 && i2 > 9)
                curdate1[0] = String.format("%d/%d/%d", i1 + 1, i2, i);
            else if (i1 < 9 && i2 > 9)
                curdate1[0] = String.format("0%d/%d/%d", i1 + 1, i2, i);
            else if (i1 < 9 && i2 < 9)
                curdate1[0] = "0" + (i1 + 1) + "/0" + (i2) + "/" + i;
            else
                curdate1[0] = (i1 + 1) + "/0" + (i2) + "/" + i;

            SimpleDateFormat serverFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            Date workDate1 = null;
            try {
                workDate1 = serverFormat.parse(curdate1[0]);
                SimpleDateFormat outFormat1 = new SimpleDateFormat(Utils.sformat, Locale.getDefault());
                curdate1[0] = outFormat1.format(workDate1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            txt_date.setText(curdate1[0]);
        }, year, month, day);


        datePickerDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Finds the tapped widget by identity against the fields.
        if (v == mImageEditRect) {
            // Uses getLayoutPosition, the position from the last layout pass, while the other
            // branches use getAdapterPosition.
            mCallback.AddRectifivation(getLayoutPosition(), mDepartList);
        } else if (v == mImageToggleRect) {
            mCallback.AddRectifivation(getLayoutPosition(), mDepartList);
        } else if (v == txt_select_multiselect) {

            // The row's entry is turned into JSON only to be logged before the tap is handed to
            // oMultiSelect.
            String json = new Gson().toJson(mDepartList.get(getAdapterPosition()));
            Log.i("ghjjjj", json);
            mCallback.oMultiSelect(getAdapterPosition(), mDepartList);

        } else if (v == txt_date) {
            // The single date and the range start open on their current value; the range end uses
            // mDatePicker1 and opens on today.
            mDatePicker(txt_date);
        } else if (v == txt_from_date) {
            mDatePicker(txt_from_date);

        } else if (v == txt_to_date) {
            mDatePicker1(txt_to_date);

        } else if (v == txt_document_upload) {

            mCallback.oItemProcessPickDocument(getAdapterPosition(), mDepartList);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Reports the switch as the strings "True" or "False"; setChecked called from code also
        // lands here when it changes the state.
        String item_name = switch_toogle.isChecked() ? "True" : "False";
        mCallback.itemClick(getAdapterPosition(), item_name, mDepartList);

    }
}
