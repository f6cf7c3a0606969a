// Stand-in for the YearView library (not served by a registry): one year's twelve months in a
// grid; tapping a month hands its first day to the listener.
package mitavio.yearview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class YearView extends GridLayout {

    public enum TitleGravity { LEFT, CENTER, RIGHT }

    public interface MonthGestureListener {
        void onMonthClick(long date);

        void onDayClick(long date);

        void onDayLongClick(long date);

        void onMonthLongClick(long date);
    }

    private MonthGestureListener listener;
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int monthNameTextColor = 0xFF000000;
    private int titleGravity = Gravity.CENTER;

    public YearView(Context context) {
        this(context, null);
    }

    public YearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        build();
    }

    public void setMonthGestureListener(MonthGestureListener listener) {
        this.listener = listener;
    }

    public void setYear(int year) {
        this.year = year;
        build();
    }

    public void setMonthNameTextColor(int color) {
        monthNameTextColor = color;
        build();
    }

    public void setMonthTitleGravity(TitleGravity gravity) {
        titleGravity = gravity == TitleGravity.LEFT ? Gravity.START
                : gravity == TitleGravity.RIGHT ? Gravity.END : Gravity.CENTER;
        build();
    }

    /**
     * Each month cell shows only its name, so onDayClick and onDayLongClick are never called in
     * this stub, unlike the library, which reports taps on a month's days through them.
     */
    private void build() {
        removeAllViews();
        String[] names = new DateFormatSymbols().getMonths();
        for (int month = 0; month < 12; month++) {
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(year, month, 1);
            final long date = first.getTimeInMillis();
            TextView cell = new TextView(getContext());
            cell.setText(names[month]);
            cell.setTextColor(monthNameTextColor);
            cell.setGravity(titleGravity);
            cell.setPadding(16, 32, 16, 32);
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMonthClick(date);
                }
            });
            cell.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onMonthLongClick(date);
                }
                return listener != null;
            });
            LayoutParams params = new LayoutParams(spec(month / 3), spec(month % 3, 1f));
            params.width = 0;
            addView(cell, params);
        }
    }
}
