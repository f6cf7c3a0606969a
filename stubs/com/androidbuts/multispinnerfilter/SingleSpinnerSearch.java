// Stand-in for the MultiSpinnerFilter library (not served by a registry): a spinner whose click
// opens a dialog listing the items (with a search box when enabled) to choose exactly one.
package com.androidbuts.multispinnerfilter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SingleSpinnerSearch extends AppCompatSpinner {

    private List<KeyPairBoolData> items = new ArrayList<>();
    private SingleSpinnerListener listener;
    private boolean searchEnabled = true;
    private boolean addToListEnabled;
    private String searchHint;
    private AlertDialog dialog;

    public SingleSpinnerSearch(Context context) {
        super(context);
        showText(null);
    }

    public SingleSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        showText(null);
    }

    /** Shows the list; an item already marked selected is shown as the current choice. */
    public void setItems(List<KeyPairBoolData> items, SingleSpinnerListener listener) {
        this.items = items != null ? items : new ArrayList<KeyPairBoolData>();
        this.listener = listener;
        KeyPairBoolData chosen = null;
        for (KeyPairBoolData item : this.items) {
            if (item.isSelected()) {
                chosen = item;
                break;
            }
        }
        showText(chosen == null ? null : chosen.getName());
    }

    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    /** When set, a typed name that matches no item can be added to the list and chosen. */
    public void setAddtoListEnabled(boolean addToListEnabled) {
        this.addToListEnabled = addToListEnabled;
    }

    /** Hint of the search box, also shown on the spinner while nothing is chosen. */
    public void setSearchHint(String searchHint) {
        this.searchHint = searchHint;
        boolean none = true;
        for (KeyPairBoolData item : items) {
            none &= !item.isSelected();
        }
        if (none) {
            showText(null);
        }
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
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final EditText search = new EditText(context);
        search.setSingleLine(true);
        search.setHint(TextUtils.isEmpty(searchHint) ? "Search" : searchHint);
        if (searchEnabled) {
            content.addView(search, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        final ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        content.addView(list, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final List<KeyPairBoolData> shown = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        list.setAdapter(adapter);
        fill(shown, adapter, list, "");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                fill(shown, adapter, list, s.toString());
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            KeyPairBoolData item = shown.get(position);
            if (item == null) {
                item = addItem(search.getText().toString().trim());
            }
            choose(item);
        });
        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setNeutralButton("Clear", (d, which) -> clear())
                .setNegativeButton("Cancel", null)
                .create();
        dialog.show();
        return true;
    }

    private void fill(List<KeyPairBoolData> shown, ArrayAdapter<String> adapter, ListView list,
                      String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        adapter.clear();
        boolean exact = false;
        for (KeyPairBoolData item : items) {
            String name = item.getName() == null ? "" : item.getName();
            if (q.isEmpty() || name.toLowerCase(Locale.ROOT).contains(q)) {
                shown.add(item);
                adapter.add(name);
                exact |= name.trim().equalsIgnoreCase(query.trim());
            }
        }
        if (addToListEnabled && !q.isEmpty() && !exact) {
            shown.add(null);
            adapter.add("Add \"" + query.trim() + "\"");
        }
        adapter.notifyDataSetChanged();
        list.clearChoices();
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i) != null && shown.get(i).isSelected()) {
                list.setItemChecked(i, true);
            }
        }
    }

    private KeyPairBoolData addItem(String name) {
        KeyPairBoolData item = new KeyPairBoolData();
        item.setId(0);
        item.setName(name);
        try {
            items.add(item);
        } catch (UnsupportedOperationException e) {
            items = new ArrayList<>(items);
            items.add(item);
        }
        return item;
    }

    private void choose(KeyPairBoolData chosen) {
        for (KeyPairBoolData item : items) {
            item.setSelected(item == chosen);
        }
        showText(chosen.getName());
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onItemsSelected(chosen);
        }
    }

    private void clear() {
        for (KeyPairBoolData item : items) {
            item.setSelected(false);
        }
        showText(null);
        if (listener != null) {
            listener.onClear();
        }
    }

    private void showText(String text) {
        String shownText = !TextUtils.isEmpty(text) ? text
                : !TextUtils.isEmpty(searchHint) ? searchHint : "Select";
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                new String[]{shownText}));
    }
}
