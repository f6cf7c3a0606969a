/*
 * Holds the widgets of one editable question row, which offers many answer kinds: single- and
 * multi-line text, a number, a number range, a date, a date range, a spinner choice, a yes/no
 * switch, a multi-select, a document and ticket details. The constructor looks everything up,
 * wires the listeners and applies CreateNewIncidentActivity.EMOJI_FILTER to the editable fields.
 * Each edit becomes one string, sent through PeapUpdateCallback.itemClick with the row position
 * and the shared mDepartList. Multi-select, document and rectification taps go to other callback
 * methods. Date fields open a DatePickerDialog, and writing the pick into the field is what
 * reports it.
 */
package com.telratro.venuepro.holder;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.ColorStateList;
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

public class PeapUpdateHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Public so binding code can fill them and show or hide them; txt_ticketid is bound to the
     * txt_ticketno view and txt_document_upload to txt_document_select.
     */
    public TextView txt_ticketstatus,txt_ticketid,mTextPeapsName, txt_multi_select, txt_select_multiselect, txt_date, from_date, txt_from_date, txt_to_date, txt_document_path, txt_document_upload;

    public LinearLayout layout_multi_select, layout_toggle, layout_date_range, layout_numberic_range, layout_document, layout_item_answer,layout_ticket;
    public EditText txt_textbox, txt_multiline_textbox, txt_numberic_textbox, txt_from_numberic, txt_to_numberic;
    /** The answer fields' own text colours, given back when a row's error marks are cleared. */
    public final ColorStateList answerTextColors;

    public Spinner spinner_select;
    public SwitchCompat switch_toogle;
    private PeapUpdateCallback mCallback;
    /**
     * The list given to the constructor; every callback below receives this same reference
     * alongside the row position.
     */
    private ArrayList<PEAPsEvent> mDepartList;
    public ImageView mImageEditRect;

    /**
     * Used only to build the DatePickerDialog in the two picker methods.
     */
    Context mContext;

    public PeapUpdateHolder(View itemView, PeapUpdateCallback callback, ArrayList<PEAPsEvent> mDepartList, Context mContext) {
        super(itemView);

        mCallback = callback;
        this.mContext = mContext;
        this.mDepartList = mDepartList;
        mTextPeapsName = (TextView) itemView.findViewById(R.id.peaps_name);
        txt_textbox = (EditText) itemView.findViewById(R.id.txt_textbox);
        // Read right after the view is found and before any binding recolours it, so it holds the
        // colours set by the layout.
        answerTextColors = txt_textbox.getTextColors();
        txt_multiline_textbox = (EditText) itemView.findViewById(R.id.txt_multiline_textbox);
        txt_numberic_textbox = (EditText) itemView.findViewById(R.id.txt_numberic_textbox);
        txt_from_numberic = (EditText) itemView.findViewById(R.id.txt_from_numberic);
        txt_to_numberic = (EditText) itemView.findViewById(R.id.txt_to_numberic);

        txt_multi_select = (TextView) itemView.findViewById(R.id.txt_multi_select);
        txt_select_multiselect = (TextView) itemView.findViewById(R.id.txt_select_multiselect);
        txt_date = (TextView) itemView.findViewById(R.id.txt_date);
        txt_ticketstatus = (TextView) itemView.findViewById(R.id.txt_ticketstatus);
        txt_ticketid = (TextView) itemView.findViewById(R.id.txt_ticketno);
        txt_from_date = (TextView) itemView.findViewById(R.id.from_date);
        txt_to_date = (TextView) itemView.findViewById(R.id.txt_to_date);
        txt_document_path = (TextView) itemView.findViewById(R.id.txt_document_path);
        txt_document_upload = (TextView) itemView.findViewById(R.id.txt_document_select);

        spinner_select = (Spinner) itemView.findViewById(R.id.spinner_select);
        layout_multi_select = (LinearLayout) itemView.findViewById(R.id.layout_multi_select);
        layout_toggle = (LinearLayout) itemView.findViewById(R.id.layout_toggle);
        layout_date_range = (LinearLayout) itemView.findViewById(R.id.layout_date_range);
        layout_numberic_range = (LinearLayout) itemView.findViewById(R.id.layout_numberic_range);
        layout_document = (LinearLayout) itemView.findViewById(R.id.layout_document);
        switch_toogle = (SwitchCompat) itemView.findViewById(R.id.switch_toogle);
        layout_item_answer = (LinearLayout) itemView.findViewById(R.id.layout_item_answer);
        layout_ticket = (LinearLayout) itemView.findViewById(R.id.layout_ticket);
        mImageEditRect = (ImageView) itemView.findViewById(R.id.image_addrect);
        // Taps on these views all go to onClick below, which tells them apart by reference; the
        // switch goes to onCheckedChanged instead.
        txt_select_multiselect.setOnClickListener(this);
        switch_toogle.setOnCheckedChangeListener(this);

        txt_date.setOnClickListener(this);
        txt_from_date.setOnClickListener(this);
        txt_to_date.setOnClickListener(this);
        txt_document_upload.setOnClickListener(this);
        mImageEditRect.setOnClickListener(this);

        // setFilters replaces the whole filter array, so filters declared on these fields in the
        // layout no longer apply and EMOJI_FILTER is the only one.
        txt_textbox.setFilters(new InputFilter[]{CreateNewIncidentActivity.EMOJI_FILTER});
        txt_multiline_textbox.setFilters(new InputFilter[]{CreateNewIncidentActivity.EMOJI_FILTER});
        txt_numberic_textbox.setFilters(new InputFilter[]{CreateNewIncidentActivity.EMOJI_FILTER});
        txt_from_numberic.setFilters(new InputFilter[]{CreateNewIncidentActivity.EMOJI_FILTER});
        txt_to_numberic.setFilters(new InputFilter[]{CreateNewIncidentActivity.EMOJI_FILTER});

        // Every change to the date text reports the full text for this row, including a change
        // made by mDatePicker or by setText during binding.
        txt_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String date = txt_date.getText().toString();
                // getAdapterPosition can be NO_POSITION (-1) while the holder is being removed or
                // adapter changes are pending; the callback receives it as is.
                mCallback.itemClick(getAdapterPosition(), date, mDepartList);
            }
        });

        // Either end of the range resends both ends as "from,to", so the callback always sees the
        // pair. With only a from date A the value is "A,"; with only a to date B it is ",B".
        txt_from_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String fromDate = txt_from_date.getText().toString();

                String toDate = txt_to_date.getText().toString();

                mCallback.itemClick(getAdapterPosition(), String.format("%s,%s", fromDate, toDate), mDepartList);
            }
        });

        // Builds the same pair as the from watcher, so the order in which the two ends are picked
        // does not matter.
        txt_to_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String fromDate = txt_from_date.getText().toString();
                String toDate = txt_to_date.getText().toString();
                mCallback.itemClick(getAdapterPosition(), String.format("%s,%s", fromDate, toDate), mDepartList);
            }
        });

        // The single-line text is sent whole after each change, so one callback is made per
        // change.
        txt_textbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = txt_textbox.getText().toString();
                mCallback.itemClick(getAdapterPosition(), text, mDepartList);
            }
        });


        // The multi-line answer is reported the same way, with the whole text on each change.
        txt_multiline_textbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mCallback.itemClick(getAdapterPosition(), txt_multiline_textbox.getText().toString(), mDepartList);
            }
        });

        // Sends the selected item's toString rather than pos or id.
        spinner_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // On passe le choix selectionné en parametre de la fonction definie instanciée.
                String value = spinner_select.getSelectedItem().toString();
                mCallback.itemClick(getAdapterPosition(), value, mDepartList);
            }

            // Si aucun item selectionné
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // The numeric answer is sent as raw text with no parsing here, so an empty field sends an
        // empty string.
        txt_numberic_textbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mCallback.itemClick(getAdapterPosition(), txt_numberic_textbox.getText().toString(), mDepartList);
            }
        });


        // Worked example: from 5 with an empty to sends "5"; from 5 and to 10 sends "5,10"; an
        // empty from with to 10 sends ",10".
        txt_from_numberic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both fields are sent together as "from,to"; with no to value only the from value.
                String txt_from_number = txt_from_numberic.getText().toString();
                String txt_to_number = txt_to_numberic.getText().toString();
                mCallback.itemClick(getAdapterPosition(), txt_to_number.isEmpty() ? txt_from_number : String.format("%s,%s", txt_from_number, txt_to_number), mDepartList);
            }
        });

        // Mirrors the from watcher, so editing either field yields the same combined value.
        txt_to_numberic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void afterTextChanged(Editable editable) {
                // Both fields are sent together as "from,to"; with no to value only the from value.
                String txt_from_number = txt_from_numberic.getText().toString();
                String txt_to_number = txt_to_numberic.getText().toString();
                mCallback.itemClick(getAdapterPosition(), txt_to_number.isEmpty() ? txt_from_number : String.format("%s,%s", txt_from_number, txt_to_number), mDepartList);
            }

        });

    }

    /**
     * Opens a DatePickerDialog for txText, starting on the date the field already holds if it
     * parses with Utils.sformat, else on today. The picked date is written back into txText, which
     * fires that field's TextWatcher. onClick uses this method for the to date.
     */
    private void mDatePicker1(final TextView txText) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        final String[] date1 = {""};
        final SimpleDateFormat format = new SimpleDateFormat(Utils.sformat);

        // This compares references, not contents; a parse failure leaves today's date as the
        // start.
        if (txText != null && txText.getText() != "")
            try {
                Date date = format.parse(txText.getText().toString());
                // Date.getMonth is zero-based like the dialog's month argument, and getYear counts
                // from 1900, so 1900 is added back.
                month = date.getMonth();
                year = date.getYear() + 1900;
                day = date.getDate();
            } catch (ParseException e) {
                e.printStackTrace();
            }

        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (view, year1, month1, day1) -> {
            // Same padding rules as in mDatePicker: month1 is zero-based, so month1 11 and day1 3
            // give "12/03/" plus the year.
            if (month1 > 9 && day1 < 9)
                date1[0] = String.format("%d/0%d/%d", month1 + 1, day1, year1);
            else if (month1 < 9 && day1 > 9)
                date1[0] = String.format("0%d/%d/%d", month1 + 1, day1, year1);
            else if (month1 < 9 && day1 < 9)
                date1[0] = String.format("0" + (month1 + 1) + "/0" + day1 + "/" + year1);
            else
                date1[0] = String.format(month1 + 1 + "/" + day1 + "/" + year1);
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            Date newDates;
            try {
                newDates = sdf.parse(date1[0]);
                date1[0] = new SimpleDateFormat(Utils.sformat, Locale.getDefault()).format(newDates);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // This setText fires the field's TextWatcher, which is how a picked date reaches the
            // callback.
            txText.setText(date1[0]);
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Used for the single date and the from date, with the same steps as mDatePicker1: seed the
     * dialog from the field, then write the pick back.
     */
    private void mDatePicker(final TextView txText) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        final String[] date = {""};
        final SimpleDateFormat format = new SimpleDateFormat(Utils.sformat);

        // The same guarded parse as in mDatePicker1; the year, month and day seeded here become
        // the dialog's starting date.
        if (txText != null && txText.getText() != "")
            try {
                Date date2 = format.parse(txText.getText().toString());
                month = date2.getMonth();
                year = date2.getYear() + 1900;
                day = date2.getDate();
            } catch (ParseException e) {
                e.printStackTrace();
            }

        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (view, year1, month1, day1) -> {
            // Builds an MM/dd/yyyy string from the pick, with month1 + 1 because the month is
            // zero-based: month1 2 and day1 5 give "03/05/" plus the year. A month1 or day1 equal
            // to 9 falls to the last branch without padding, which the parse below still reads.
            if (month1 > 9 && day1 < 9)
                date[0] = String.format("%d/0%d/%d", month1 + 1, day1, year1);
            else if (month1 < 9 && day1 > 9)
                date[0] = String.format("0%d/%d/%d", month1 + 1, day1, year1);
            else if (month1 < 9 && day1 < 9)
                date[0] = String.format("0" + (month1 + 1) + "/0" + day1 + "/" + year1);
            else
                date[0] = String.format(month1 + 1 + "/" + day1 + "/" + year1);
            // Reparsing as MM/dd/yyyy and formatting with Utils.sformat makes the field show that
            // format; if parsing fails, the MM/dd/yyyy string is shown instead.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            Date newDate1;
            try {
                newDate1 = sdf.parse(date[0]);
                date[0] = new SimpleDateFormat(Utils.sformat, Locale.getDefault()).format(newDate1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            txText.setText(date[0]);
        }, year, month, day);
        datePickerDialog.show();
    }

    @Override
    public void onClick(View view) {
        // The rectification image reports getLayoutPosition while the other taps report
        // getAdapterPosition; the two can differ while adapter changes are pending.
        if (view == mImageEditRect) {
            mCallback.AddRectifivation(getLayoutPosition(), mDepartList);
        } else if (view == txt_select_multiselect) {
            mCallback.oMultiSelect(getAdapterPosition(), mDepartList);
        } else if (view == txt_date) {
            // The single date and the from date use mDatePicker and the to date uses mDatePicker1;
            // each writes back to the tapped field.
            mDatePicker(txt_date);
        } else if (view == txt_from_date) {
            mDatePicker(txt_from_date);
        } else if (view == txt_to_date) {
            mDatePicker1(txt_to_date);
        } else if (view == txt_document_upload) {
            // Document picking is left to the callback; this holder shows no picker itself.
            mCallback.oItemProcessPickDocument(getAdapterPosition(), mDepartList);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        String value = "No";
        if (switch_toogle.isChecked())
            value = "Yes";

        mCallback.itemClick(getAdapterPosition(), value, mDepartList);
    }
}
