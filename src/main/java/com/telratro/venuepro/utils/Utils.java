package com.telratro.venuepro.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.telratro.venuepro.model.appDataModel.MultiSelectValue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date and time helpers shared by the screens. time ("12" or "24"), locale and country come from
 * the login answer.
 *
 * The server sends and expects dates as "yyyy-MM-dd'T'HH:mm:ss" (sometimes with a fraction, a zone
 * suffix, a space instead of "T", or no time at all). Screens show them with sformat (date) and
 * tformat (time). The formatting helpers return "" for a null or blank value and the value itself
 * when it cannot be read, so callers can pass the result to getValueOrDefault.
 */
public class Utils {

    /**
     * These three are also assigned directly, not only through the setters; every reader calls
     * refreshFormats first so sformat and tformat follow them.
     */
    public static String time = "24";
    public static String locale = "en";
    public static String country = "US";

    /** Display date pattern: "MM/dd/yyyy" for the US, "dd/MM/yyyy" elsewhere. */
    public static String sformat = "MM/dd/yyyy";
    /** Display time pattern, following time: "hh:mm a" for "12", "HH:mm" otherwise. */
    public static String tformat = "HH:mm";
    /** Day key used in event names such as "Name (2024-05-01 to 2024-05-02)". */
    public static String yformat = "yyyy-MM-dd";
    /** Date pattern with the month's name, for the booking details' dates. */
    public static String mformat = "dd MMM yyyy";
    /** Day pattern of the booking requests' day parameters. */
    public static String nformat = "yyyy-MM-dd";

    /**
     * Always written with Locale.US so the digits stay ASCII whatever the device language, e.g.
     * "2024-05-01T14:30:00".
     */
    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /** yyyy-MM-dd, then an optional [T ]HH:mm[:ss][.fraction], then an optional zone suffix. */
    private static final Pattern SERVER_DATE = Pattern.compile(
            "^(\\d{4}-\\d{2}-\\d{2})(?:[T ](\\d{1,2}:\\d{2})(?::(\\d{2}))?(?:\\.\\d+)?)?\\s*(?:Z|[+-]\\d{2}:?\\d{2})?$");

    public static void setLocale(String locale) {
        Utils.locale = locale;
        refreshFormats();
    }

    public static void setCountry(String country) {
        Utils.country = country;
        refreshFormats();
    }

    /**
     * Uses a space instead of "T"; parse still reads it because SERVER_DATE accepts either.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Today in sformat, the form the booking screens keep their picked day in. */
    public static String getCurrentDate1() {
        refreshFormats();
        // Default locale rather than appLocale, so parse reads the text back with the same digits.
        return new SimpleDateFormat(sformat, Locale.getDefault()).format(new Date());
    }

    /** Today in the same form as getEventDate, so the two can be compared with equals. */
    public static String getCurrentDate4() {
        refreshFormats();
        return new SimpleDateFormat(sformat, Locale.getDefault()).format(new Date());
    }

    public static Date getCurrentDate5() {
        return new Date();
    }

    public static Date getCurrentDate6() {
        return new Date();
    }

    /** Now in the server form, e.g. "2024-05-01T14:30:00". */
    public static String getCurrentDateDefault() {
        return new SimpleDateFormat(SERVER_FORMAT, Locale.US).format(new Date());
    }

    /** Today as "yyyy-MM-dd", used as a URL path segment. */
    public static String getCurrentDateNormal() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Now in the server form, used for createdOn and modifiedOn. */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat(SERVER_FORMAT, Locale.US).format(new Date());
    }

    /** The same, for the resource requests' createdOn. */
    public static String getCurrentDateTime1() {
        return getCurrentDateTime();
    }

    /** A compact timestamp without separators, put in front of uploaded file names. */
    public static String getCurrentDateTime11() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** Event date as stored in the preferences and shown on the menus (sformat). */
    public static String getCommonEventDate(String value) {
        return format(value, DATE);
    }

    public static String getEventDate(String value) {
        return format(value, DATE);
    }

    public static String getEventDate1(String value) {
        return format(value, DATE);
    }

    /** Date and time, the form the todo due date field is edited in. */
    public static String getEventDate2(String value) {
        return format(value, DATE_TIME);
    }

    /** The parsed date, or the epoch when the value cannot be read. */
    public static Date getEventDate3(String value) {
        Date date = parse(value);
        // Blank or unreadable gives the epoch, never null; getFormattedDateTime falls back to now
        // instead.
        return date != null ? date : new Date(0);
    }

    /** Short weekday name, e.g. "Wed". */
    public static String getEventDay(String value) {
        return formatNamed(value, "EEE");
    }

    /** Day of the month, e.g. "01". */
    public static String getEventDayDate(String value) {
        return format(value, "dd");
    }

    /** Month name and year of a "yyyy-MM" section key or a full date, e.g. "May 2024". */
    public static String getEventMonth(String value) {
        // A bare "yyyy-MM" key gets "-01" so SERVER_DATE can read it: "2024-05" becomes 1 May 2024
        // and shows as "May 2024" with an English locale.
        if (value != null && value.trim().matches("\\d{4}-\\d{2}")) {
            Date date = parse(value.trim() + "-01");
            if (date != null) {
                return new SimpleDateFormat("MMMM yyyy", appLocale()).format(date);
            }
        }
        // A full date; a key that still cannot be read comes back unchanged.
        return formatNamed(value, "MMMM yyyy");
    }

    /** A section key that holds a date, as a date; any other key as it is. */
    public static String getEveryDate1(String value) {
        return format(value, DATE);
    }

    public static String getCheckinTimes(String value) {
        return format(value, DATE_TIME);
    }

    public static String getCommonTimeNew(String value) {
        return format(value, DATE_TIME);
    }

    public static String getCommonTimeNew1(String value) {
        return format(value, DATE);
    }

    public static String getCommonTimeNew2(String value) {
        return format(value, TIME);
    }

    public static String getTimeNew(String value) {
        return format(value, DATE_TIME);
    }

    public static String getTimeNew1(String value) {
        return format(value, DATE);
    }

    public static String getTimeNew2(String value) {
        return format(value, TIME);
    }

    public static String getTimeNew3(String value) {
        return format(value, DATE_TIME);
    }

    /** A briefing document's creation date and time. */
    public static String getDocumentsDate(String value) {
        return format(value, DATE_TIME);
    }

    public static String getLostAndFound(String value) {
        return format(value, DATE_TIME);
    }

    public static String getLostAndFound1(String value) {
        return format(value, TIME);
    }

    public static String gettodolist(String value) {
        return format(value, DATE);
    }

    public static String gettodolisttime(String value) {
        return format(value, DATE_TIME);
    }

    /** Date and time of an alert in the history. */
    public static String getDate(String value) {
        return format(value, DATE_TIME);
    }

    /** Date and time of a roster's start or expiry. */
    public static String getLostMatchListTime(String value) {
        return format(value, DATE_TIME);
    }

    public static String getEventDateSpecialFormat(String value) {
        return format(value, DATE);
    }

    public static String getEventDateSpecialTimeFormat(String value) {
        return format(value, TIME);
    }

    /** Date and time of a resource request's row. */
    public static String getTime(String value) {
        return format(value, DATE_TIME);
    }

    /**
     * Converts a date typed or picked on screen (sformat, optionally followed by tformat) to the
     * server form. A blank value gives null, so no date is sent; an unreadable one is returned as is.
     */
    public static String getRelativeDate2(String value) {
        if (isBlank(value)) {
            return null;
        }
        Date date = parse(value);
        // Unreadable text is passed on unchanged rather than dropped.
        return date != null ? new SimpleDateFormat(SERVER_FORMAT, Locale.US).format(date) : value;
    }

    /** Like getRelativeDate2, but a blank value gives "" because it goes into a form part. */
    public static String getRelativeTimeLost(String value) {
        if (isBlank(value)) {
            return "";
        }
        Date date = parse(value);
        return date != null ? new SimpleDateFormat(SERVER_FORMAT, Locale.US).format(date) : value;
    }

    /** Date and time in the shown form (sformat tformat), e.g. a ticket's due date. */
    public static String getNonSubmittedTime(String value) {
        return format(value, DATE_TIME);
    }

    /** A date picked on screen in the server form; "" when blank, since it goes into a form part. */
    public static String getFormattedDateTimeString(String value) {
        return getRelativeTimeLost(value);
    }

    /** Parses a shown or server date; the current date when it cannot be read. */
    public static Date getFormattedDateTime(String value) {
        Date date = parse(value);
        return date != null ? date : new Date();
    }

    /** Milliseconds from in to out, or 0 when either cannot be read. */
    public static long getDateDifference(String in, String out) {
        Date start = parse(in);
        Date end = parse(out);
        if (start == null || end == null) {
            return 0;
        }
        // Negative when out is earlier than in. "2024-05-01T10:00:00" to "2024-05-01T12:30:00"
        // gives 9000000 (2.5 hours).
        return end.getTime() - start.getTime();
    }

    /** True when the value is a readable date before now. */
    public static boolean checkPastDate(String value) {
        Date date = parse(value);
        return date != null && date.before(new Date());
    }

    /** The value as a String, or fallback when it is null or blank. */
    public static String getValueOrDefault(CharSequence value, String fallback) {
        // Only the blank test trims; a non-blank value is returned with its spaces.
        if (value == null || value.toString().trim().isEmpty()) {
            return fallback;
        }
        return value.toString();
    }

    /** Selects the first item whose toString() equals value; does nothing if none matches. */
    public static void setSpinnerSelectedValue(Spinner spinner, String value) {
        if (spinner == null || value == null) {
            return;
        }
        SpinnerAdapter adapter = spinner.getAdapter();
        if (adapter == null) {
            return;
        }
        // The first match wins; with no match the current selection stays.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item != null && value.equals(item.toString())) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    public static String getDate1(String value) {
        return format(value, DATE_TIME);
    }

    public static String getNonComplianceTime(String value) {
        return format(value, DATE_TIME);
    }

    /** The trimmed parts of a comma-separated value; an empty list for null or blank. */
    public static ArrayList<String> stringToList(String value) {
        ArrayList<String> list = new ArrayList<>();
        if (isBlank(value)) {
            return list;
        }
        // Empty and whitespace-only parts are dropped and duplicates kept: " a, ,b,a" gives [a, b,
        // a].
        for (String part : value.split(",")) {
            if (!part.trim().isEmpty()) {
                list.add(part.trim());
            }
        }
        return list;
    }

    /**
     * The chosen MultiSelectValue items as one answer: their names, comma-separated, each once (the
     * options are plain texts, so a name is an option's id).
     */
    public static String getSelectedItemIds(ArrayList<?> items) {
        ArrayList<String> names = new ArrayList<>();
        for (Object item : items) {
            // Every element must be a MultiSelectValue or the cast throws ClassCastException; a
            // null list throws NullPointerException.
            MultiSelectValue value = (MultiSelectValue) item;
            // A repeated name is kept once, in the order first seen.
            if (value.getIsSelected() && !names.contains(value.getName())) {
                names.add(value.getName());
            }
        }
        return TextUtils.join(",", names);
    }

    /**
     * True when the chosen options (those of actualValues that are options) are exactly the
     * preferred answers, in any order; any answer matches when none is preferred.
     */
    public static boolean checkIsmatchForSelectionCheckList(String optionValues, String preferredAnswers, String actualValues) {
        ArrayList<String> chosen = stringToList(actualValues);
        // Answers that are not among the options are dropped before comparing.
        chosen.retainAll(stringToList(optionValues));
        ArrayList<String> preferred = stringToList(preferredAnswers);
        // Sets ignore order and repeats. Options "A,B,C", preferred "B,A" and actual "A,X,B" give
        // true; actual "A" gives false.
        return preferred.isEmpty() || new HashSet<>(chosen).equals(new HashSet<>(preferred));
    }

    /** The file's bytes in Base64, or "" when it cannot be read. */
    public static String encodeFileToBase64Binary(File file) {
        try {
            // NO_WRAP keeps the result on one line. The whole file is read into memory, and
            // java.nio.file needs Android API level 26 or higher.
            return Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Kinds for format(String, int): sformat, tformat, or both.
     */
    private static final int DATE = 0;
    private static final int TIME = 1;
    private static final int DATE_TIME = 2;

    /** Keeps sformat and tformat in step with country and time, which callers also assign directly. */
    private static void refreshFormats() {
        // Country is compared ignoring case; null or any other country gives day first.
        sformat = "US".equalsIgnoreCase(country) ? "MM/dd/yyyy" : "dd/MM/yyyy";
        // Only exactly "12" gives the 12-hour clock; null or anything else gives 24 hours.
        tformat = "12".equals(time) ? "hh:mm a" : "HH:mm";
    }

    private static Locale appLocale() {
        // A null or empty locale falls back to the device's; a null country gives a language-only
        // locale.
        if (locale == null || locale.isEmpty()) {
            return Locale.getDefault();
        }
        return country == null ? new Locale(locale) : new Locale(locale, country);
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String format(String value, int kind) {
        refreshFormats();
        // DATE_TIME joins with one space, e.g. "dd/MM/yyyy HH:mm" gives "01/05/2024 14:30". That
        // is the first form parse tries, so shown values read back.
        String pattern = kind == DATE ? sformat : kind == TIME ? tformat : sformat + " " + tformat;
        return format(value, pattern);
    }

    /** Numeric patterns use the default locale, as the screens do when they parse them back. */
    private static String format(String value, String pattern) {
        if (isBlank(value)) {
            return "";
        }
        Date date = parse(value);
        // Unreadable text is shown as it came.
        return date != null ? new SimpleDateFormat(pattern, Locale.getDefault()).format(date) : value;
    }

    /** Patterns with month or day names use the locale from the login answer. */
    private static String formatNamed(String value, String pattern) {
        if (isBlank(value)) {
            return "";
        }
        Date date = parse(value);
        return date != null ? new SimpleDateFormat(pattern, appLocale()).format(date) : value;
    }

    /**
     * Reads a server date (see SERVER_DATE; fraction and zone are ignored) or a shown date in
     * sformat with an optional time. Returns null for a blank or unreadable value.
     */
    private static Date parse(String value) {
        // Refreshed first so the shown-date patterns below follow the current country and time.
        refreshFormats();
        if (isBlank(value)) {
            return null;
        }
        String s = value.trim();
        Matcher m = SERVER_DATE.matcher(s);
        if (m.matches()) {
            // A missing time means midnight and missing seconds mean 00.
            // "2024-05-01T09:05:30.123Z" is read as 09:05:30 on 1 May in the device's time zone;
            // the Z is not applied.
            String hm = m.group(2) != null ? m.group(2) : "00:00";
            String sec = m.group(3) != null ? m.group(3) : "00";
            return parseExact(m.group(1) + " " + hm + ":" + sec, "yyyy-MM-dd HH:mm:ss", Locale.US);
        }
        // Tried in order. Day and month order follow sformat: "01/05/2024" is 5 January for the US
        // and 1 May elsewhere.
        String[] patterns = {
                sformat + " " + tformat,
                sformat + " HH:mm:ss",
                sformat + " HH:mm",
                sformat + " hh:mm a",
                sformat + " hh:mm:ss a",
                sformat
        };
        for (String pattern : patterns) {
            Date date = parseExact(s, pattern, Locale.getDefault());
            // The default locale may use other AM/PM markers; the retry in Locale.US accepts "AM"
            // and "PM".
            if (date == null && pattern.endsWith("a")) {
                date = parseExact(s, pattern, Locale.US);
            }
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /** Parses the whole text with a strict format, or returns null. */
    private static Date parseExact(String text, String pattern, Locale locale) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
            // Strict: "31/02/2024" is rejected instead of rolling over into March.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            // Without the index check, a date-only pattern would read "01/05/2024 14:30" and
            // silently drop the time.
            return date != null && position.getIndex() == text.length() ? date : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
