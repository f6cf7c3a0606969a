/*
 * Shows one report form of an incident and sends its answers. The incident's details come from the
 * intent, and the form's questions come from ReportsFormServices. For each question, Questionlist
 * adds a title and an input built by action type, plus an AnswerReader. mQuestionList, mInputs and
 * mReaders stay index-aligned, with null entries for labels. submit reads every answer and stops
 * at the first empty required one. Only when all checks pass does it write the answers into the
 * questions and send them with the incident's details.
 */
package com.telratro.venuepro.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telratro.venuepro.R;
import com.telratro.venuepro.api.ReportsFormServices;
import com.telratro.venuepro.enums.PEAPQuestionTypeEnum;
import com.telratro.venuepro.model.apiDataModel.QuestionFormList;
import com.telratro.venuepro.presenter.IQuestionFormsList;
import com.telratro.venuepro.utils.ToastBuilder;
import com.telratro.venuepro.utils.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Answers one report (action) form of an incident: loads the form's questions, shows one input
 * per question by its action type, and submits the answers; the service then returns to
 * FormsReportActivity.
 */
public class FormQuestionsActivity extends BaseActivity implements View.OnClickListener, IQuestionFormsList {

    /** Reads the current answer of one question's input. */
    private interface AnswerReader {
        /**
         * Returns the input's current value as text, trimmed where the input is free text and
         * empty when nothing is chosen.
         */
        String read();
    }

    public Context mContext;
    private ImageView mImageBack;
    private TextView mTextIncidentName, mTextAge, mTextZone, mTextFloor, mTextSeat, mTextCreatedDate;
    private LinearLayout mLayoutQuestions;
    private TextView mTextSubmit;
    private AVLoadingIndicatorView mProgressBar;
    private ReportsFormServices mReportsFormServices;

    private final ArrayList<QuestionFormList> mQuestionList = new ArrayList<>();
    // One reader per question, same order as mQuestionList; null for labels.
    private final ArrayList<AnswerReader> mReaders = new ArrayList<>();
    /**
     * The input view of each question, aligned with mQuestionList and mReaders; labels hold null.
     */
    private final ArrayList<View> mInputs = new ArrayList<>();

    private int formId, incidentId;
    private String age, incidentName, floorName, zoneName, createdDate, seatNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_questions);
        // The bundle must be read before initObjects, which fills the header from its values.
        processBundle();
        initObjects();
        initCallbacks();
        mReportsFormServices.geQuestionFormsList(this, mProgressBar, formId, incidentId);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void processBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            formId = bundle.getInt("formId");
            incidentId = bundle.getInt("id");
            age = bundle.getString("Age");
            incidentName = bundle.getString("IncidentName");
            floorName = bundle.getString("floorname");
            zoneName = bundle.getString("zonename");
            createdDate = bundle.getString("Createddate");
            seatNumber = bundle.getString("seatnumber");
        }
    }

    private void initObjects() {
        mContext = this;
        mImageBack = findViewById(R.id.img_back);
        mTextIncidentName = findViewById(R.id.txt_incident_title);
        mTextAge = findViewById(R.id.txt_age);
        mTextZone = findViewById(R.id.txt_zone);
        mTextFloor = findViewById(R.id.txt_floor);
        mTextSeat = findViewById(R.id.txt_seat);
        mTextCreatedDate = findViewById(R.id.txt_createddate);
        mLayoutQuestions = findViewById(R.id.ll_questions);
        mTextSubmit = findViewById(R.id.btn_submit);
        mProgressBar = findViewById(R.id.avi);
        mReportsFormServices = new ReportsFormServices();
        // The service gets its context through this call after construction, before any request is
        // made.
        mReportsFormServices.ReportsFormServicesnew(mContext);

        mTextIncidentName.setText(Utils.getValueOrDefault(incidentName, "-"));
        mTextAge.setText("Age : " + Utils.getValueOrDefault(age, "-"));
        mTextZone.setText("Zone : " + Utils.getValueOrDefault(zoneName, "-"));
        mTextFloor.setText("Floor : " + Utils.getValueOrDefault(floorName, "-"));
        mTextSeat.setText("Seat : " + Utils.getValueOrDefault(seatNumber, "-"));
        mTextCreatedDate.setText("Created : " + Utils.getValueOrDefault(Utils.getEventDate2(createdDate), "-"));
    }

    private void initCallbacks() {
        mImageBack.setOnClickListener(this);
        mTextSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == mImageBack) {
            finish();
        } else if (view == mTextSubmit) {
            submit();
        }
    }

    @Override
    public void Questionlist(ArrayList<QuestionFormList> questionlist) {
        // All three lists and the views are cleared together, so a repeated reply does not
        // duplicate questions or break their alignment.
        mQuestionList.clear();
        mReaders.clear();
        mInputs.clear();
        mLayoutQuestions.removeAllViews();
        if (questionlist != null) {
            mQuestionList.addAll(questionlist);
        }
        for (QuestionFormList question : mQuestionList) {
            addQuestion(question);
        }
        // With no questions the submit button is hidden, so submit is never reached with an empty
        // list from here.
        if (mQuestionList.isEmpty()) {
            TextView empty = newText("No questions found");
            mLayoutQuestions.addView(empty);
            mTextSubmit.setVisibility(View.GONE);
        } else {
            mTextSubmit.setVisibility(View.VISIBLE);
        }
    }

    private void addQuestion(QuestionFormList question) {
        String label = question.getAction() != null ? question.getAction() : "";
        // A required question's title ends with " *".
        TextView title = newText(Boolean.TRUE.equals(question.isRequired()) ? label + " *" : label);
        title.setPadding(0, dp(12), 0, dp(4));
        mLayoutQuestions.addView(title);

        String answer = question.getAnswer() != null ? question.getAnswer() : "";
        View input;
        AnswerReader reader;
        switch (question.getActionType()) {
            case PEAPQuestionTypeEnum.Label:
                input = null;
                reader = null;
                break;
            case PEAPQuestionTypeEnum.SingleSelection:
            case PEAPQuestionTypeEnum.RadioButton:
                // Options come from a comma-separated string, and the saved answer pre-selects the
                // button whose text matches it, ignoring case.
                input = newRadioGroup(options(question.getOptionValues()), answer);
                reader = radioReader((RadioGroup) input);
                break;
            case PEAPQuestionTypeEnum.YesOrNo:
                input = newRadioGroup(Arrays.asList("Yes", "No"), answer);
                reader = radioReader((RadioGroup) input);
                break;
            case PEAPQuestionTypeEnum.MultiSelection:
            case PEAPQuestionTypeEnum.CheckBox:
                final LinearLayout boxes = new LinearLayout(mContext);
                boxes.setOrientation(LinearLayout.VERTICAL);
                // The saved answer is split the same way as the options, and a box is ticked only
                // when its text matches exactly.
                List<String> checked = options(answer);
                for (String option : options(question.getOptionValues())) {
                    CheckBox box = new CheckBox(mContext);
                    box.setText(option);
                    box.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    box.setChecked(checked.contains(option));
                    boxes.addView(box);
                }
                input = boxes;
                // Joins the ticked texts with "," and no spaces, so "Red" and "Blue" give
                // "Red,Blue", the form that options parses back.
                reader = () -> {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < boxes.getChildCount(); i++) {
                        CheckBox box = (CheckBox) boxes.getChildAt(i);
                        if (box.isChecked()) {
                            sb.append(sb.length() > 0 ? "," : "").append(box.getText());
                        }
                    }
                    return sb.toString();
                };
                break;
            case PEAPQuestionTypeEnum.Date:
                // The saved answer is shown in the app's date format; tapping the field opens a
                // picker.
                final TextView date = newText(Utils.getEventDate(answer));
                date.setHint("Select date");
                date.setPadding(0, dp(8), 0, dp(8));
                date.setOnClickListener(v -> pickDate(date));
                input = date;
                reader = () -> date.getText().toString().trim();
                break;
            default:
                final EditText edit = new EditText(mContext);
                edit.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                edit.setHint(label);
                edit.setText(answer);
                // Every other type, including plain text, gets an EditText. Multiline text gets at
                // least three lines, and numeric input allows decimals and a sign.
                if (question.getActionType() == PEAPQuestionTypeEnum.MultilineTextbox) {
                    edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    edit.setMinLines(3);
                } else if (question.getActionType() == PEAPQuestionTypeEnum.Numeric) {
                    edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                } else {
                    edit.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                input = edit;
                reader = () -> edit.getText().toString().trim();
                break;
        }
        if (input != null) {
            mLayoutQuestions.addView(input);
        }
        // Labels still add null entries here, so the readers and inputs stay aligned with
        // mQuestionList.
        mInputs.add(input);
        mReaders.add(reader);
    }

    private void submit() {
        if (mQuestionList.isEmpty()) {
            return;
        }
        ArrayList<String> answers = new ArrayList<>();
        // First pass: each answer is read, and the first required question left empty stops the
        // submit before anything is changed.
        for (int i = 0; i < mQuestionList.size(); i++) {
            QuestionFormList question = mQuestionList.get(i);
            AnswerReader reader = mReaders.get(i);
            String value = reader != null ? reader.read() : null;
            answers.add(value);
            // reader.read never returns null, so value is safe to test once a reader exists.
            if (reader != null && Boolean.TRUE.equals(question.isRequired()) && value.isEmpty()) {
                // The question's own message is used when it has visible text, otherwise
                // "Required".
                String message = question.isRequiredMsg() != null && !question.isRequiredMsg().trim().isEmpty()
                        ? question.isRequiredMsg() : "Required";
                // Only an EditText shows an inline error; any input takes focus, and the message
                // is also toasted.
                View input = mInputs.get(i);
                if (input instanceof EditText) {
                    ((EditText) input).setError(message);
                }
                input.requestFocus();
                ToastBuilder.build(mContext, message);
                return;
            }
        }
        // Second pass: answers are written only after every check passed, and labels keep their
        // answer untouched.
        for (int i = 0; i < mQuestionList.size(); i++) {
            if (mReaders.get(i) != null) {
                String value = answers.get(i);
                // Empty answers are sent as null, as the PEAP screens do.
                mQuestionList.get(i).setAnswer(value.isEmpty() ? null : value);
            }
        }
        // The incident's details go with the questions, as the service uses them on the way back
        // to the report list.
        mReportsFormServices.CreateQuestionFormsList(mQuestionList, mProgressBar, incidentName, age,
                createdDate, zoneName, floorName, seatNumber, incidentId);
    }

    private void pickDate(final TextView target) {
        // The field is parsed with Utils.sformat; text that fails to parse, such as the hint's
        // empty text, leaves the calendar on today.
        final SimpleDateFormat format = new SimpleDateFormat(Utils.sformat, Locale.getDefault());
        final Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(target.getText().toString()));
        } catch (Exception ignored) {
            // not a date yet: start from today
        }
        new DatePickerDialog(mContext, (picker, year, month, day) -> {
            // The picker's month is zero-based, as Calendar.set expects.
            calendar.set(year, month, day);
            target.setText(format.format(calendar.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private RadioGroup newRadioGroup(List<String> options, String answer) {
        RadioGroup group = new RadioGroup(mContext);
        group.setOrientation(RadioGroup.VERTICAL);
        for (String option : options) {
            RadioButton button = new RadioButton(mContext);
            // Each button needs a unique id so that group.check can select it.
            button.setId(View.generateViewId());
            button.setText(option);
            button.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            group.addView(button);
            if (option.equalsIgnoreCase(answer.trim())) {
                group.check(button.getId());
            }
        }
        return group;
    }

    private AnswerReader radioReader(final RadioGroup group) {
        return () -> {
            // With nothing checked the id is -1, findViewById finds no view and the answer is "".
            RadioButton checked = group.findViewById(group.getCheckedRadioButtonId());
            return checked != null ? checked.getText().toString() : "";
        };
    }

    /** "a, b,c" -> [a, b, c]; empty entries dropped. */
    private List<String> options(String values) {
        List<String> options = new ArrayList<>();
        if (values != null) {
            // Splitting "a, b,,c" gives a, b and c: entries are trimmed and blank ones are
            // dropped.
            for (String option : values.split(",")) {
                if (!option.trim().isEmpty()) {
                    options.add(option.trim());
                }
            }
        }
        return options;
    }

    private TextView newText(String text) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        view.setTextSize(15);
        return view;
    }

    private int dp(int value) {
        // Converts dp to pixels by screen density: dp(12) is 24 px at density 2.0 and 36 px at
        // 3.0.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
