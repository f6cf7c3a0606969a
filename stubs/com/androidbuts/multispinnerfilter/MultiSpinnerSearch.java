// Stand-in for the MultiSpinnerFilter library (not served by a registry): a spinner whose click
// opens a dialog of check boxes (with a search box and a "Select all" box when enabled); OK
// reports the whole list with the chosen items selected.
package com.androidbuts.multispinnerfilter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MultiSpinnerSearch extends AppCompatSpinner {

    /** Told about each tick; returns the (possibly changed, e.g. disabled) list. */
    public interface ChangeListener {
        List<KeyPairBoolData> onItemChanged(List<KeyPairBoolData> items, String id, boolean checked);
    }

    /** Told when the "Select all" box is ticked (true) or unticked (false). */
    public interface SelectAllListener {
        void onSelectAll(boolean isAll);
    }

    private static final String HEADING = "Heading";

    private List<KeyPairBoolData> items = new ArrayList<>();
    private MultiSpinnerListener listener;
    private ChangeListener changeListener;
    private SelectAllListener selectAllListener;
    private boolean searchEnabled = true;
    private boolean showSelectAll;
    private boolean allSelected;
    private AlertDialog dialog;

    public MultiSpinnerSearch(Context context) {
        super(context);
        showText();
    }

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        showText();
    }

    public void setItems(List<KeyPairBoolData> items, MultiSpinnerListener listener) {
        this.items = items != null ? items : new ArrayList<KeyPairBoolData>();
        this.listener = listener;
        showText();
    }

    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    public void setShowSelectAllButton(boolean showSelectAll) {
        this.showSelectAll = showSelectAll;
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /** allSelected is the initial state of the "Select all" box. */
    public void setSelectedListener(boolean allSelected, SelectAllListener listener) {
        this.allSelected = allSelected;
        this.selectAllListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        Context context = getContext();
        final boolean[] before = new boolean[items.size()];
        final boolean[] disabledBefore = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            before[i] = items.get(i).isSelected();
            disabledBefore[i] = items.get(i).isDisabled();
        }
        final boolean allBefore = allSelected;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final Rows rows = new Rows();
        final CheckBox all = new CheckBox(context);
        rows.all = all;
        if (searchEnabled) {
            EditText search = new EditText(context);
            search.setSingleLine(true);
            search.setHint("Search");
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    rows.filter(s.toString());
                }
            });
            content.addView(search, matchWidth());
        }
        if (showSelectAll) {
            all.setText("Select all");
            all.setChecked(allSelected);
            all.setOnClickListener(v -> {
                allSelected = all.isChecked();
                for (KeyPairBoolData item : items) {
                    if (!HEADING.equals(item.getType()) && !item.isDisabled()) {
                        item.setSelected(allSelected);
                    }
                }
                rows.notifyDataSetChanged();
                if (selectAllListener != null) {
                    selectAllListener.onSelectAll(allSelected);
                }
            });
            content.addView(all, matchWidth());
        }
        ListView list = new ListView(context);
        list.setAdapter(rows);
        list.setOnItemClickListener((parent, view, position, id) -> rows.toggle(position));
        content.addView(list, matchWidth());
        rows.filter("");
        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    showText();
                    if (listener != null) {
                        listener.onItemsSelected(items);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    for (int i = 0; i < before.length && i < items.size(); i++) {
                        items.get(i).setSelected(before[i]);
                        items.get(i).setDisabled(disabledBefore[i]);
                    }
                    allSelected = allBefore;
                })
                .create();
        dialog.show();
        return true;
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The selected names, or a hint while nothing is selected. */
    private void showText() {
        StringBuilder text = new StringBuilder();
        for (KeyPairBoolData item : items) {
            if (item.isSelected() && !HEADING.equals(item.getType())) {
                text.append(text.length() > 0 ? ", " : "").append(item.getName());
            }
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                new String[]{text.length() > 0 ? text.toString() : "Select"}));
    }

    private static String changeId(KeyPairBoolData item) {
        if ("Zones".equals(item.getType())) {
            return "Z_" + item.getId();
        }
        if ("Sections".equals(item.getType())) {
            return "S_" + item.getId();
        }
        return String.valueOf(item.getId());
    }

    /** The dialog's rows: the items whose name matches the search text. */
    private class Rows extends BaseAdapter {

        private final List<KeyPairBoolData> shown = new ArrayList<>();
        private String query = "";
        CheckBox all;

        void filter(String text) {
            query = text.trim().toLowerCase(Locale.ROOT);
            shown.clear();
            for (KeyPairBoolData item : items) {
                String name = item.getName() == null ? "" : item.getName();
                boolean heading = HEADING.equals(item.getType());
                if (query.isEmpty() || (!heading && name.toLowerCase(Locale.ROOT).contains(query))) {
                    shown.add(item);
                }
            }
            notifyDataSetChanged();
        }

        void toggle(int position) {
            KeyPairBoolData item = shown.get(position);
            if (HEADING.equals(item.getType()) || item.isDisabled()) {
                return;
            }
            item.setSelected(!item.isSelected());
            if (changeListener != null) {
                List<KeyPairBoolData> changed =
                        changeListener.onItemChanged(items, changeId(item), item.isSelected());
                if (changed != null) {
                    items = changed;
                }
            }
            if (!item.isSelected() && allSelected) {
                allSelected = false;
                all.setChecked(false);
            }
            filter(query);
        }

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            KeyPairBoolData item = shown.get(position);
            return !HEADING.equals(item.getType()) && !item.isDisabled();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return HEADING.equals(shown.get(position).getType()) ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KeyPairBoolData item = shown.get(position);
            if (getItemViewType(position) == 1) {
                TextView heading = convertView instanceof TextView ? (TextView) convertView
                        : (TextView) LayoutInflater.from(parent.getContext()).inflate(
                                android.R.layout.simple_list_item_1, parent, false);
                heading.setText(item.getName());
                heading.setTypeface(null, Typeface.BOLD);
                return heading;
            }
            CheckedTextView row = convertView instanceof CheckedTextView
                    ? (CheckedTextView) convertView
                    : (CheckedTextView) LayoutInflater.from(parent.getContext()).inflate(
                            android.R.layout.simple_list_item_multiple_choice, parent, false);
            row.setText(item.getName());
            row.setChecked(item.isSelected());
            row.setEnabled(!item.isDisabled());
            return row;
        }
    }
}
