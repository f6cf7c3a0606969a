// Stand-in for the step-flow view library (not served by a registry): a vertical list of steps,
// each in the colour given for its name.
package com.xyz.step;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FlowViewVertical extends LinearLayout {

    private Map<String, String> colors = new HashMap<>();
    private int progress;
    private String[] names = new String[0];
    private String[] times;

    public FlowViewVertical(Context context) {
        this(context, null);
    }

    public FlowViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Steps up to progress (of max) are reached; times, when given, stand beside the names. */
    public void setProgress(int progress, int max, String[] names, String[] times) {
        this.progress = Math.min(progress, max);
        this.names = names;
        this.times = times;
        build();
    }

    /** The colour (#RRGGBB) of each step, by its name. */
    public void setKeyColor(Map<String, String> colors) {
        this.colors = colors;
        build();
    }

    private void build() {
        removeAllViews();
        for (int i = 0; i < names.length; i++) {
            TextView step = new TextView(getContext());
            step.setText(times != null && i < times.length ? names[i] + "  " + times[i] : names[i]);
            step.setTextColor(i >= progress ? Color.GRAY
                    : colors.containsKey(names[i]) ? Color.parseColor(colors.get(names[i])) : Color.BLACK);
            step.setPadding(8, 8, 8, 8);
            addView(step);
        }
    }
}
