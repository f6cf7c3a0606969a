/*
 * Binds one row of an answer form whose item view holds every kind of input: text, multiline,
 * numeric, numeric range, spinner, multi-select, toggle, date, date range and document. Each edit
 * is reported as a string through PeapUpdateCallback.itemClick, together with the row index fixed
 * at construction and the list given to the constructor. Range inputs send both ends joined as
 * "from,to". Date fields open a DatePickerDialog seeded from their current text. Writing the
 * picked date back into the field fires that field's text watcher, and the watcher does the
 * reporting.
 */
package com.telratro.venuepro.holder;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AssetSectionHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public ImageView mImageEditRect, mImageToggleRect;
    public TextView mTextPeapsName, txt_date, txt_select_multiselect, txt_from_date, txt_to_date;
    public TextView txt_document_path, txt_document_upload, txt_multi_select;
    public EditText txt_textbox, txt_multiline_textbox, txt_numberic_textbox;
    public EditText txt_from_numberic, txt_to_numberic;
    public Spinner spinner_select;
    public LinearLayout layout_multi_select, layout_toggle, layout_date_range, layout_numberic_range, layout_document, layout_item_answer;
    /**
     * Reported as "Yes" or "No" through onCheckedChanged rather than through a click listener.
     */
    public SwitchCompat  switch_toogle;

    /**
     * Called from every listener without a null check, so it must be non-null.
     */
    private PeapUpdateCallback mCallback;
    /**
     * The DatePickerDialog is built on this context, so it must be one that can show a dialog,
     * such as an Activity.
     */
    Context mContext;
    /**
     * Sent with every itemClick, oMultiSelect and document callback. It is set once from posRow
     * and stays the same even if the holder is later shown at another position.
     */
    int row = 0;
    /**
     * Never read by the holder itself; it is only handed back with each callback.
     */
    private ArrayList<PEAPsEvent> mDepartList;


    /**
     * Every id looked up below must exist in itemView, because listeners and filters are attached
     * without null checks.
     */
    public AssetSectionHolder(View itemView, PeapUpdateCallback callback, int posRow, ArrayList<PEAPsEvent> list, Context context) {
        super(itemView);
        mCallback = callback;
        mContext = context;
        row = posRow;

        mDepartList=list;

        mTextPeapsName = itemView.findViewById(R.id.txt_peapsname);
        txt_textbox = itemView.findViewById(R.id.txt_textbox);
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

        // The multi-select text, the date fields and the upload text go through onClick; the
        // switch has its own checked listener.
        txt_select_multiselect.setOnClickListener(this);
        switch_toogle.setOnCheckedChangeListener(this);

        txt_date.setOnClickListener(this);
        txt_from_date.setOnClickListener(this);
        txt_to_date.setOnClickListener(this);
        txt_document_upload.setOnClickListener(this);

        // setFilters replaces any filters declared in the layout, such as a max length, with only
        // this shared filter.
        txt_textbox.setFilters(new InputFilter[]{CreateNewIncidentActivity.EMOJI_FILTER});
        txt_multiline_textbox.setFilters(new InputFilter[]{CreateNewIncidentActivity.EMOJI_FILTER});
        txt_numberic_textbox.setFilters(new InputFilter[]{CreateNewIncidentActivity.EMOJI_FILTER});
        txt_from_numberic.setFilters(new InputFilter[]{CreateNewIncidentActivity.EMOJI_FILTER});
        txt_to_numberic.setFilters(new InputFilter[]{CreateNewIncidentActivity.EMOJI_FILTER});

        // Fires on typing and on setText from the date picker, so a picked date reaches the
        // callback through this watcher.
        txt_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String strTest = txt_date.getText().toString();
                mCallback.itemClick(row, strTest,mDepartList);
            }
        });

        // Both date-range watchers read both fields, so a change to either end sends the full
        // pair. An empty end date gives a value ending in a comma.
        txt_from_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String strFormDate = txt_from_date.getText().toString();
                String strToDate= txt_to_date.getText().toString();

                String mStrDateText=String.format("%s,%s", strFormDate, strToDate);

                mCallback.itemClick(row, mStrDateText,mDepartList);
            }
        });

        // Mirrors the from-date watcher so the pair is sent no matter which end changed last.
        txt_to_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String strFormDate = txt_from_date.getText().toString();
                String strToDate= txt_to_date.getText().toString();

                String mStrDateText=String.format("%s,%s", strFormDate, strToDate);

                mCallback.itemClick(row, mStrDateText,mDepartList);
            }
        });


        //===Edit Text
        txt_textbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                mCallback.itemClick(row, txt_textbox.getText().toString(),mDepartList);
            }
        });

        txt_multiline_textbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                mCallback.itemClick(row, txt_multiline_textbox.getText().toString(),mDepartList);
            }
        });

        // Sends the selected item's toString(). onNothingSelected sends nothing, so the last
        // reported value stands.
        spinner_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String data = spinner_select.getSelectedItem().toString();
                mCallback.itemClick(row, data,mDepartList);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The raw text is sent without parsing; an empty box sends "".
        txt_numberic_textbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                mCallback.itemClick(row, txt_numberic_textbox.getText().toString(),mDepartList);
            }
        });

        // Example: from "5" and to "20" gives "5,20"; from "5" with an empty to gives "5,".
        txt_from_numberic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String strFormNumber = txt_from_numberic.getText().toString();
                String strToNumber= txt_to_numberic.getText().toString();

                String mStrDateText = String.format("%s,%s", strFormNumber, strToNumber);
                mCallback.itemClick(row, mStrDateText,mDepartList);
            }
        });

        // Same joining as the from watcher, so typing in either field sends the current pair.
        txt_to_numberic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String strFormNumber = txt_from_numberic.getText().toString();
                String strToNumber= txt_to_numberic.getText().toString();

                String mStrDateText = String.format("%s,%s", strFormNumber, strToNumber);

                mCallback.itemClick(row, mStrDateText,mDepartList);
            }
        });
    }

    /**
     * Takes the same steps as mDatePicker; onClick uses this one for the to-date field.
     */
    private void mDatePicker1(TextView textView) {
        final Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);// Current date

        // A one-element array so the dialog's lambda can assign the result; a plain local captured
        // by a lambda must be effectively final.
        final String[] dateSelected = {""};

        // Without a Locale argument the default locale is used; this pattern must match the one
        // used when writing the result so that reopening the picker starts on the stored date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Utils.sformat);

        // With a null or empty field, the dialog starts on today's date.
        if (textView != null) {
            if (!textView.getText().toString().isEmpty()) {
                try {
                    Date mActDate = simpleDateFormat.parse(textView.getText().toString());

                    // Year, month and day come from the parsed text.
                    month = mActDate.getMonth();
                    // Date.getYear counts from 1900, so 1900 is added. getMonth is 0-based, which
                    // matches the month argument DatePickerDialog expects.
                    year = mActDate.getYear() + 1900;
                    day = mActDate.getDate();

                } catch (ParseException e) {
                    // If the text does not parse, the values keep today's date and the dialog
                    // still opens.
                    e.printStackTrace();
                }

            }
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
                (datePicker, year1, month1, day1) -> {

                    // The dialog's month is 0-based, hence month1 + 1. The branches build an
                    // MM/dd/yyyy string. Example: month1 = 2, day1 = 5 takes the third branch and
                    // gives "03/05/2024"; month1 = 11, day1 = 25 takes the last branch and gives
                    // "12/25/2024".
                    if (month1 > 9 && day1 < 9) {
                        dateSelected[0] = String.format("%d/0%d/%d", month1 + 1, day1, year1);
                    } else if (month1 < 9 && day1 > 9) {
                        dateSelected[0] = String.format("0%d/%d/%d", month1 + 1, day1, year1);
                    } else if (month1 < 9 && day1 < 9) {
                        dateSelected[0] = "0" + (month1 + 1) + "/0" + day1 + "/" + year1;
                    } else {
                        dateSelected[0] = (month1 + 1) + "/" + day1 + "/" + year1;
                    }

                    // The MM/dd/yyyy string is parsed again and written in the Utils.sformat
                    // pattern, the same one used to seed the dialog.
                    SimpleDateFormat inputSdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                    try {
                        Date dt = inputSdf.parse(dateSelected[0]);
                        SimpleDateFormat outputSdf = new SimpleDateFormat(Utils.sformat, Locale.getDefault());
                        dateSelected[0] = outputSdf.format(dt);
                    } catch (ParseException e) {
                        // If parsing fails, the MM/dd/yyyy string is kept as the result.
                        e.printStackTrace();
                    }

                    // No callback is called here; setText fires the field's TextWatcher, which
                    // reports the value.
                    textView.setText(dateSelected[0]);
                }, year, month, day);
        datePickerDialog.show();

    }

    /**
     * Used for txt_date and the from-date field. The dialog opens on the date in the field when it
     * parses with Utils.sformat, and on today's date otherwise.
     */
    private void mDatePicker(TextView textView) {

        final Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);// Current date

        final String[] dateSelected = {""};

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Utils.sformat);

        if (textView != null) {
            if (!textView.getText().toString().isEmpty()) {
                try {
                    Date mActDate = simpleDateFormat.parse(textView.getText().toString());

                    month = mActDate.getMonth();
                    year = mActDate.getYear() + 1900;
                    day = mActDate.getDate();

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
                (datePicker, year1, month1, day1) -> {

                    if (month1 > 9 && day1 < 9) {
                        dateSelected[0] = String.format("%d/0%d/%d", month1 + 1, day1, year1);
                    } else if (month1 < 9 && day1 > 9) {
                        dateSelected[0] = String.format("0%d/%d/%d", month1 + 1, day1, year1);
                    } else if (month1 < 9 && day1 < 9) {
                        dateSelected[0] = "0" + (month1 + 1) + "/0" + day1 + "/" + year1;
                    } else {
                        dateSelected[0] = (month1 + 1) + "/" + day1 + "/" + year1;
                    }

                    SimpleDateFormat inputSdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                    try {
                        Date dt = inputSdf.parse(dateSelected[0]);
                        SimpleDateFormat outputSdf = new SimpleDateFormat(Utils.sformat, Locale.getDefault());
                        dateSelected[0] = outputSdf.format(dt);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    textView.setText(dateSelected[0]);
                }, year, month, day);
        datePickerDialog.show();

    }

    /**
     * The rectification callbacks get the current layout position, while every other callback gets
     * the fixed row. Date fields are handled here by opening a picker; multi-select and document
     * upload are left to the callback.
     */
    @Override
    public void onClick(View view) {
        if (view == mImageEditRect) {
            mCallback.AddRectifivation(getLayoutPosition(),mDepartList);
        } else if (view == mImageToggleRect) {
            mCallback.AddRectifivation(getLayoutPosition(),mDepartList);
        } else if (view == txt_select_multiselect) {
            mCallback.oMultiSelect(row,mDepartList);
        } else if (view == txt_date) {
            mDatePicker(txt_date);
        } else if (view == txt_from_date) {
            mDatePicker(txt_from_date);
        } else if (view == txt_to_date) {
            mDatePicker1(txt_to_date);
        } else if (view == txt_document_upload) {
            mCallback.oItemProcessPickDocument(row,mDepartList);
        }
    }

    /**
     * Reads the switch's own state, which matches b because this listener is set only on
     * switch_toogle. A programmatic setChecked that changes the state also lands here and reports
     * the value.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        String mTogoleData;
        if (switch_toogle.isChecked()){
            mTogoleData="Yes";
        }else{
            mTogoleData="No";
        }
        mCallback.itemClick(row, mTogoleData,mDepartList);
    }
}
