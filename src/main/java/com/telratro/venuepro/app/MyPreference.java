/*
 * Persists the signed-in user's profile, role ids, page-access values, venue settings and calendar
 * filter choices in two private SharedPreferences files, and reads them back with fixed fallbacks.
 * The "user" file holds per-user data and is emptied by clearUser. The "extras" file keeps the
 * token-upload flag, dashboard and quick-link lists, server address, client code and the
 * configured flag through that wipe. Most entries sit under a Base64 form of their key name, some
 * also Base64-encode the value, and the rest use the plain key name, so a getter only finds a
 * value stored with the same key form its setter used. Every setter uses apply(), so later reads
 * see the new value at once while the disk write happens in the background.
 */
package com.telratro.venuepro.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.telratro.venuepro.activities.UserLoginActivity;

import java.util.Calendar;

/**
 * Each instance holds only the two preference handles, and Context.getSharedPreferences returns
 * the same object for the same file name within a process, so separate instances see one another's
 * writes.
 */
public class MyPreference {
    /**
     * File names of the two stores; renaming either leaves values saved under the old name
     * unreachable.
     */
    private static final String PREF_USER = "user";
    private static final String PREF_EXTRAS = "extras";

    /**
     * These are the plain key names; most accessors pass them through encode(), so the key on disk
     * is the Base64 form, for example "age" is stored as "YWdl".
     */
    private static final String TOKEN_UPLOADED = "token_uploaded";
    private static final String TOKEN = "token";
    private static final String USER_ID = "userid";
    private static final String NAME = "name";
    private static final String EVENTID = "eventId";
    private static final String EMPLOYEE_ID = "employee_id";
    private static final String APPLICATION_USER_ID = "applicationUserId";
    private static final String ADDRESSNOTE = "addressNote";
    private static final String BOOKINGPAGEACCESS = "booking_page_access";
    private static final String CONFIRMEDPAGEACCESS = "confirmed_page_access";
    private static final String MENUPAGEACCESS = "menu_page_access";
    private static final String SOURCE = "user_source";
    private static final String ISEMPLOYEE = "user_is_employee";

    private static final String AGE = "age";
    private static final String ORGANISATIONAL_ID = "organizationId";
    private static final String PASSWORD = "password";
    private static final String USERNAME = "username";
    private static final String QRCODE = "qrCode";
    private static final String ISUSER_TYPE = "user_type";
    private static final String DEVICE_ID = "deviceId";
    private static final String USERTYPE = "usertype";
    private static final String EMPLOYEEREPORTEDTO = "employeeReportedTo";
    private static final String DEPARTMENT_NAME = "departmentName";
    private static final String AVAILSTYPE = "availsType";
    private static final String EVENTNAME = "eventName";
    private static final String EVENTDATE = "eventDate";
    private static final String EVENTSTATUS = "eventstatus";
    private static final String LOCALEIDENTIFIER = "localeIdentifier";
    private static final String VENUENAME = "venueName";
    private static final String VENUEADDRESS = "venueAddress";
    private static final String TEAMNOTIFY = "teamnotify";
    private static final String VENUELOGO = "venueLogo";
    private static final String APPLOGO = "appLogo";
    private static final String LOSTID = "lostId";
    private static final String FOUNDID = "foundId";
    private static final String RETURNEDTO = "returnedTo";
    private static final String DEPARTMENT = "user_department";
    private static final String TIMEFORMAT = "timeFormat";
    private static final String RELEASED = "released";
    private static final String CANCELLED = "cancelled";
    private static final String TENTATIVE = "tentative";
    private static final String CONFIRMED = "confirmed";
    private static final String LOGINTIME = "logintime";
    private static final String PHOTO = "photo";
    private static final String EVENTLISTINGACCESS = "event_listing_aceess";
    private static final String EVENTPRIMARYROLEID = "eventroleprimaryid";
    private static final String EVENTTERTIARYROLEID = "eventroletertiaryid";
    private static final String STAFFEVENTROLEID = "staffeventroleid";
    private static final String EVENTSECONDARYROLEID = "eventrolesecondaryid";
    private static final String AVAILSONLYACCESS = "avails_only_access";
    private static final String EVENTPRIMARYROLENAME = "eventroleprimaryname";
    private static final String DASHBOARDACCESS = "dashboard_event_access";
    private static final String VIEWEVENTACCESS = "view_event_access";
    private static final String IS_CONFIGURED = "isConfigured";
    private static final String QUICKLINKACCESS = "dashboard_link_access";
    private static final String PAGEACCESS = "page_access";
    private static final String IP_ADDRESS = "ipAddress";
    private static final String CLIENT_CODE = "client_code";
    private static final String SECONDARYROLENAME = "secondaryRole";
    private static final String TERTIARYROLE = "tertiaryRole";
    private static final String VENDRORNAME = "vendorName";
    private static final String EVENTDETAILID = "eventdetailid";
    private static final String IS_ADMIN = "is_admin";
    private static final String PENDINGCONTRACT = "pendingContract";
    private static final String PAGENAME = "pageName";
    /**
     * Holds the same string as IS_CONFIGURED, so isLogin1, setIsLogin, isLoggedIn, isConfigured
     * and setIsConfigured all read or write one boolean in the extras file.
     */
    private static final String IS_LOGIN = "isConfigured";

    /**
     * Handles to the per-user file and the device-level file, assigned once in the constructor and
     * never replaced.
     */
    private SharedPreferences mPreferencesUser, mPreferencesExtras;

    /**
     * Any Context works here; MODE_PRIVATE limits both files to this app.
     */
    public MyPreference(Context context) {
        mPreferencesUser = context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        mPreferencesExtras = context.getSharedPreferences(PREF_EXTRAS, Context.MODE_PRIVATE);
    }

    /**
     * Returns the Base64 text of the message's bytes in the platform default charset; with
     * Base64.DEFAULT the output ends in a newline, which decrypt accepts. A null message throws
     * because getBytes is called on it.
     */
    public static String encrypt(String message) {
        return Base64.encodeToString(message.getBytes(), Base64.DEFAULT);
    }

    /**
     * Reverses encrypt by decoding the Base64 and building a String in the default charset, so a
     * round trip returns the input: "0" becomes "MA==\n" and then "0" again.
     */
    public static String decrypt(String message) {
        return new String(Base64.decode(message, Base64.DEFAULT));
    }

    /**
     * Kept in the extras file, so clearUser leaves it alone; it reads false until
     * setTokenUploaded(true) has run.
     */
    public boolean isTokenUploaded() {
        return mPreferencesExtras.getBoolean(encode(TOKEN_UPLOADED), false);
    }

    public void setTokenUploaded(boolean uploaded) {
        mPreferencesExtras.edit().putBoolean(encode(TOKEN_UPLOADED), uploaded).apply();
    }

    /**
     * The FCM token goes in the user file, unlike the upload flag, so clearUser removes the token
     * while isTokenUploaded keeps its value.
     */
    private static final String FCMTOKEN = "fcmtoken";

    public String getFcmtoken() {
        return mPreferencesUser.getString(encode(FCMTOKEN), null);
    }

    public void setFcmtoken(String fcm_token) {
        mPreferencesUser.edit().putString(encode(FCMTOKEN), fcm_token).apply();
    }

    /**
     * Returns "Notifycancel" when nothing has been stored.
     */
    public String getTeamnotify() {
        return mPreferencesUser.getString(encode(TEAMNOTIFY), "Notifycancel");
    }

    public void setTeamnotify(String teamnotify) {
        mPreferencesUser.edit().putString(encode(TEAMNOTIFY), teamnotify).apply();
    }

    /**
     * setPassword stores the value Base64-encoded and this getter decodes it; there is no encoded
     * fallback, so when nothing is stored the null default goes straight to decrypt.
     */
    public String getPassword() {
        return decrypt(mPreferencesUser.getString(encode(PASSWORD), null));
    }

    /**
     * Both parts are encoded: the key with NO_WRAP through encode, and the value with DEFAULT
     * through encrypt.
     */
    public void setPassword(String password) {
        mPreferencesUser.edit().putString(encode(PASSWORD), encrypt(password)).apply();
    }

    /**
     * Same scheme as getPassword, including the null default passed to decrypt.
     */
    public String getUsername() {
        return decrypt(mPreferencesUser.getString(encode(USERNAME), null));
    }

    public void setUsername(String username) {
        mPreferencesUser.edit().putString(encode(USERNAME), encrypt(username)).apply();
    }

    public String getEmployeeReportedTo() {
        // The value written by the setter is Base64. The fallback is the encoded form of "0", so
        // decrypt() returns "0" when nothing is stored.
        return decrypt(mPreferencesUser.getString(encode(EMPLOYEEREPORTEDTO), encrypt("0")));
    }

    public void setEmployeeReportedTo(String employeeReportedTo) {
        mPreferencesUser.edit().putString(encode(EMPLOYEEREPORTEDTO), encrypt(employeeReportedTo)).apply();
    }

    /**
     * Lost, found and returned-to ids use the encoded-value scheme with an encoded "0" fallback,
     * so their getters return "0" when unset.
     */
    public void setLostId(String lostId) {
        mPreferencesUser.edit().putString(encode(LOSTID), encrypt(lostId)).apply();
    }

    public String getLostId() {
        return decrypt(mPreferencesUser.getString(encode(LOSTID), encrypt("0")));
    }

    /**
     * The isLost and isFound flags use literal keys without encode(), so they are stored under
     * their readable names beside the encoded entries.
     */
    public Boolean getIsLost() {
        return mPreferencesUser.getBoolean("isLost", false);
    }

    public void setIsLost(Boolean isLost) {
        mPreferencesUser.edit().putBoolean("isLost", isLost).apply();
    }

    public Boolean getIsFound() {
        return mPreferencesUser.getBoolean("isFound", false);
    }

    public void setIsFound(Boolean isFound) {
        mPreferencesUser.edit().putBoolean("isFound", isFound).apply();
    }

    public void setFoundId(String foundId) {
        mPreferencesUser.edit().putString(encode(FOUNDID), encrypt(foundId)).apply();
    }

    public String getFoundId() {
        return decrypt(mPreferencesUser.getString(encode(FOUNDID), encrypt("0")));
    }

    public void setReturnedTo(String returnedTo) {
        mPreferencesUser.edit().putString(encode(RETURNEDTO), encrypt(returnedTo)).apply();
    }

    public String getReturnedTo() {
        return decrypt(mPreferencesUser.getString(encode(RETURNEDTO), encrypt("0")));
    }

    /**
     * Event name, date, status, page name, login time and detail id are stored as plain values
     * under encoded keys and read null when unset.
     */
    public String getEventname() {
        return mPreferencesUser.getString(encode(EVENTNAME), null);
    }

    public String getEventDate() {
        return mPreferencesUser.getString(encode(EVENTDATE), null);
    }

    public void setEventDate(String eventdate) {
        mPreferencesUser.edit().putString(encode(EVENTDATE), eventdate).apply();
    }

    public void setEventname(String eventname) {
        mPreferencesUser.edit().putString(encode(EVENTNAME), eventname).apply();
    }

    public String getEventstatus() {
        return mPreferencesUser.getString(encode(EVENTSTATUS), null);
    }

    public void setPage(String page) {
        mPreferencesUser.edit().putString(encode(PAGENAME), page).apply();
    }

    public String getPage() {
        return mPreferencesUser.getString(encode(PAGENAME), null);
    }

    public void setEventstatus(String eventstatus) {
        mPreferencesUser.edit().putString(encode(EVENTSTATUS), eventstatus).apply();
    }

    /**
     * The login time is kept as whatever string the caller passes; nothing here parses or checks
     * it.
     */
    public String getLogintime() {
        return mPreferencesUser.getString(encode(LOGINTIME), null);
    }

    public void setLogintime(String logintime) {
        mPreferencesUser.edit().putString(encode(LOGINTIME), logintime).apply();
    }

    public String getEventdetailid() {
        return mPreferencesUser.getString(encode(EVENTDETAILID), null);
    }

    public void setEventdetailid(String Eventdetailid) {
        mPreferencesUser.edit().putString(encode(EVENTDETAILID), Eventdetailid).apply();
    }

    /**
     * The confirmed, pending-contract, tentative, cancelled, released and avails-type strings
     * default to the empty string rather than null.
     */
    public String getConfirmed() {
        return mPreferencesUser.getString(encode(CONFIRMED), "");
    }

    public void setConfirmed(String confirmed) {
        mPreferencesUser.edit().putString(encode(CONFIRMED), confirmed).apply();
    }

    public String getPendingContract() {
        return mPreferencesUser.getString(encode(PENDINGCONTRACT), "");
    }

    public void setPendingContract(String pendingContract) {
        mPreferencesUser.edit().putString(encode(PENDINGCONTRACT), pendingContract).apply();
    }

    public String getTentative() {
        return mPreferencesUser.getString(encode(TENTATIVE), "");
    }

    public void setTentative(String tentative) {
        mPreferencesUser.edit().putString(encode(TENTATIVE), tentative).apply();
    }

    public String getCancelled() {
        return mPreferencesUser.getString(encode(CANCELLED), "");
    }

    public void setCancelled(String cancelled) {
        mPreferencesUser.edit().putString(encode(CANCELLED), cancelled).apply();
    }

    public String getReleased() {
        return mPreferencesUser.getString(encode(RELEASED), "");
    }

    public void setReleased(String released) {
        mPreferencesUser.edit().putString(encode(RELEASED), released).apply();
    }

    public String getAvailsType() {
        return mPreferencesUser.getString(encode(AVAILSTYPE), "");
    }

    public void setAvailsType(String availstype) {
        mPreferencesUser.edit().putString(encode(AVAILSTYPE), availstype).apply();
    }

    public String getName() {
        return mPreferencesUser.getString(encode(NAME), null);
    }

    public void setName(String name) {
        mPreferencesUser.edit().putString(encode(NAME), name).apply();
    }

    public String getEventid() {
        return mPreferencesUser.getString(encode(EVENTID), null);
    }

    public void setEventid(String eventid) {
        mPreferencesUser.edit().putString(encode(EVENTID), eventid).apply();
    }

    /**
     * User id, token, employee id, application user id, address note and organisation id read null
     * when unset and after clearUser.
     */
    public String getUserId() {
        return mPreferencesUser.getString(encode(USER_ID), null);
    }

    public void setUserId(String userId) {
        mPreferencesUser.edit().putString(encode(USER_ID), userId).apply();
    }

    public String getToken() {
        return mPreferencesUser.getString(encode(TOKEN), null);
    }

    public void setToken(String token) {
        mPreferencesUser.edit().putString(encode(TOKEN), token).apply();
    }


    public String getEmployeeId() {
        return mPreferencesUser.getString(encode(EMPLOYEE_ID), null);
    }

    public void setEmployeeId(String employeeId) {
        mPreferencesUser.edit().putString(encode(EMPLOYEE_ID), employeeId).apply();
    }

    public String getApplicationUserId() {
        return mPreferencesUser.getString(encode(APPLICATION_USER_ID), null);
    }

    public void setApplicationUserId(String applicationUserId) {
        mPreferencesUser.edit().putString(encode(APPLICATION_USER_ID), applicationUserId).apply();
    }

    public String getAddressNote() {
        return mPreferencesUser.getString(encode(ADDRESSNOTE), null);
    }

    public void setAddressNote(String addressnote) {
        mPreferencesUser.edit().putString(encode(ADDRESSNOTE), addressnote).apply();
    }


    public String getOrganisationalId() {
        return mPreferencesUser.getString(encode(ORGANISATIONAL_ID), null);
    }

    public void setOrganisationalId(String organisationalId) {
        mPreferencesUser.edit().putString(encode(ORGANISATIONAL_ID), organisationalId).apply();
    }

    public String getStewardQr() {
        return mPreferencesUser.getString(encode(QRCODE), null);
    }

    public void setStewardQr(String stewardQr) {
        mPreferencesUser.edit().putString(encode(QRCODE), stewardQr).apply();
    }

    /**
     * Boolean stored under the encoded "user_type" key; it is a separate entry from the string
     * that getUsertype reads under "usertype".
     */
    public boolean getIsUsertype() {
        return mPreferencesUser.getBoolean(encode(ISUSER_TYPE), false);
    }

    public void setIsuserType(boolean usertype) {
        mPreferencesUser.edit().putBoolean(encode(ISUSER_TYPE), usertype).apply();
    }


    /**
     * Empties only the user file; everything in extras, such as the configured flag, dashboard
     * list and client code, survives. The log call then reads the dashboard list from extras, so
     * it prints the stored or default list.
     */
    public void clearUser() {
        mPreferencesUser.edit().clear().apply();
        Log.i("dd", getDashboardAccess());

    }


    /**
     * Uses NO_WRAP so no newline enters the key, and the same name always gives the same key; for
     * example "name" becomes "bmFtZQ==". It is used for keys only, while encoded values go through
     * encrypt.
     */
    private String encode(String key) {
        return Base64.encodeToString(key.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Role id getters default to "0", and the setters turn an empty id into "0", so "0" stands for
     * no role whether nothing or a blank id was saved.
     */
    public String getEventPrimaryroleid() {
        return mPreferencesUser.getString(encode(EVENTPRIMARYROLEID), "0");
    }

    /**
     * The staff event role id is an int entry, separate from the string role ids, and reads 0 when
     * unset.
     */
    public int getStaffEventRoleId() {
        return mPreferencesUser.getInt(encode(STAFFEVENTROLEID), 0);
    }


    public String getEventSecondaryroleid() {
        return mPreferencesUser.getString(encode(EVENTSECONDARYROLEID), "0");
    }

    public String getEventTertiaryroleid() {
        return mPreferencesUser.getString(encode(EVENTTERTIARYROLEID), "0");
    }

    /**
     * The argument must be non-null because isEmpty is called on it; an empty id is saved as "0".
     */
    public void setEventPrimaryroleid(String eventroleid) {
        eventroleid = eventroleid.isEmpty() ? "0" : eventroleid;
        mPreferencesUser.edit().putString(encode(EVENTPRIMARYROLEID), eventroleid).apply();
    }

    public void setStaffEventRoleId(int staffroleid) {
        mPreferencesUser.edit().putInt(encode(STAFFEVENTROLEID), staffroleid).apply();
    }

    public void setEventSecondaryroleid(String eventroleid) {
        eventroleid = eventroleid.isEmpty() ? "0" : eventroleid;
        mPreferencesUser.edit().putString(encode(EVENTSECONDARYROLEID), eventroleid).apply();
    }

    public void setEventTertiaryroleid(String eventroleid) {
        eventroleid = eventroleid.isEmpty() ? "0" : eventroleid;
        mPreferencesUser.edit().putString(encode(EVENTTERTIARYROLEID), eventroleid).apply();
    }

    public String getEventPrimaryRoleName() {
        return mPreferencesUser.getString(encode(EVENTPRIMARYROLENAME), null);
    }

    public void setEventPrimaryRoleName(String eventprimary) {
        mPreferencesUser.edit().putString(encode(EVENTPRIMARYROLENAME), eventprimary).apply();
    }

    /**
     * String user type under the encoded "usertype" key, null when unset.
     */
    public String getUsertype() {
        return mPreferencesUser.getString(encode(USERTYPE), null);
    }

    public void setUserType(String usertype) {
        mPreferencesUser.edit().putString(encode(USERTYPE), usertype).apply();
    }

    public String getSecondaryRoleName() {
        return mPreferencesUser.getString(encode(SECONDARYROLENAME), null);
    }

    public void setSecondaryRoleName(String secondaryrole) {
        mPreferencesUser.edit().putString(encode(SECONDARYROLENAME), secondaryrole).apply();
    }

    public String getPhoto() {
        return mPreferencesUser.getString(encode(PHOTO), null);
    }

    public void setPhoto(String photo) {
        mPreferencesUser.edit().putString(encode(PHOTO), photo).apply();
    }

    public String getDepartmentName() {
        return mPreferencesUser.getString(encode(DEPARTMENT_NAME), null);
    }

    public void setDepartmentName(String department_name) {
        mPreferencesUser.edit().putString(encode(DEPARTMENT_NAME), department_name).apply();
    }

    public String getAge() {
        return mPreferencesUser.getString(encode(AGE), null);
    }

    public void setAge(String age) {
        mPreferencesUser.edit().putString(encode(AGE), age).apply();
    }

    public String getTertiaryRole() {
        return mPreferencesUser.getString(encode(TERTIARYROLE), null);
    }

    public void setTertiaryRole(String tertiary) {
        mPreferencesUser.edit().putString(encode(TERTIARYROLE), tertiary).apply();
    }

    public String getAgencyName() {
        return mPreferencesUser.getString(encode(VENDRORNAME), null);
    }

    public void setAgencyName(String agencymame) {
        mPreferencesUser.edit().putString(encode(VENDRORNAME), agencymame).apply();
    }

    public String getMenuPageAccess() {
        return mPreferencesUser.getString(encode(MENUPAGEACCESS), null);
    }

    public void setMenuPageAccess(String menuAccess) {
        mPreferencesUser.edit().putString(encode(MENUPAGEACCESS), menuAccess).apply();
    }


    /**
     * Kept in extras, so it outlives clearUser. Example: with "" stored, the empty check fails and
     * "1,4,5,6,9,10" is returned; with "2,7" stored, "2,7" is returned. All three getString calls
     * read the same in-memory map, so they agree.
     */
    public String getDashboardAccess() {
        // Falls back to the default list when nothing usable is stored
        if (mPreferencesExtras.getString(encode(DASHBOARDACCESS), "1,4,5,6,9,10") != null && !mPreferencesExtras.getString(encode(DASHBOARDACCESS), "1,4,5,6,9,10").isEmpty())
            return mPreferencesExtras.getString(encode(DASHBOARDACCESS), "1,4,5,6,9,10");
        else
            return "1,4,5,6,9,10";
    }

    public void setDashboardAccess(String dashBoardAccess) {
        mPreferencesExtras.edit().putString(encode(DASHBOARDACCESS), dashBoardAccess).apply();
    }


    /**
     * Same rule as getDashboardAccess with its own list: an unset or empty entry yields
     * "11,6,7,1,2,3,4,8,10".
     */
    public String getQuickLinkAccess() {
        // Falls back to the default list when nothing usable is stored
        if (mPreferencesExtras.getString(encode(QUICKLINKACCESS), "11,6,7,1,2,3,4,8,10") != null && !mPreferencesExtras.getString(encode(QUICKLINKACCESS), "11,6,7,1,2,3,4,8,10").isEmpty())
            return mPreferencesExtras.getString(encode(QUICKLINKACCESS), "11,6,7,1,2,3,4,8,10");
        else
            return "11,6,7,1,2,3,4,8,10";
    }

    public void setQuickLinkAccess(String quickLinkAccess) {
        mPreferencesExtras.edit().putString(encode(QUICKLINKACCESS), quickLinkAccess).apply();
    }

    /**
     * Unlike the dashboard and quick-link lists, this string has no default and reads null when
     * unset.
     */
    public String getPageAccess() {
        return mPreferencesUser.getString(encode(PAGEACCESS), null);
    }

    public void setPageAccess(String pageAccess) {
        mPreferencesUser.edit().putString(encode(PAGEACCESS), pageAccess).apply();
    }

    /**
     * Booking, confirm, view-event, avails-only and event-listing access are int entries that read
     * 0 when unset or after clearUser.
     */
    public int getBookingPageAccess() {
        return mPreferencesUser.getInt(encode(BOOKINGPAGEACCESS), 0);
    }

    public void setBookingPageAccess(int bookingPageAccess) {
        mPreferencesUser.edit().putInt(encode(BOOKINGPAGEACCESS), bookingPageAccess).apply();
    }

    public int getConfirmPageAccess() {
        return mPreferencesUser.getInt(encode(CONFIRMEDPAGEACCESS), 0);
    }

    public void setConfirmPageAccess(int confirmedPageAccess) {
        mPreferencesUser.edit().putInt(encode(CONFIRMEDPAGEACCESS), confirmedPageAccess).apply();
    }

    public int getViewEventAccess() {
        return mPreferencesUser.getInt(encode(VIEWEVENTACCESS), 0);
    }

    public void setViewEventAccess(int viewEventAccess) {
        mPreferencesUser.edit().putInt(encode(VIEWEVENTACCESS), viewEventAccess).apply();
    }


    public int getAvailsOnlyAccess() {
        return mPreferencesUser.getInt(encode(AVAILSONLYACCESS), 0);
    }

    public void setAvailsOnlyAccess(int availOnlyAccess) {
        mPreferencesUser.edit().putInt(encode(AVAILSONLYACCESS), availOnlyAccess).apply();
    }

    public int getEventListingAccess() {
        return mPreferencesUser.getInt(encode(EVENTLISTINGACCESS), 0);
    }

    public void setEventListingAccess(int eventListingAccess) {
        mPreferencesUser.edit().putInt(encode(EVENTLISTINGACCESS), eventListingAccess).apply();
    }

    public String getSource() {
        return mPreferencesUser.getString(encode(SOURCE), null);
    }

    public void setSource(String source) {
        mPreferencesUser.edit().putString(encode(SOURCE), source).apply();
    }

    /**
     * Stored under the plain key name, unlike most user entries, so it cannot collide with an
     * encoded key.
     */
    public Boolean getIsEmployee() {
        return mPreferencesUser.getBoolean(ISEMPLOYEE, false);
    }

    public void setIsEmployee(Boolean isEmployee) {
        mPreferencesUser.edit().putBoolean(ISEMPLOYEE, isEmployee).apply();
    }

    /**
     * Locale, venue name, address, logos and time format use plain key names and fall back to
     * fixed literals when unset, such as "en-US", "" for the logos and "24" for the time format.
     */
    public String getLocaleIdentifier() {
        return mPreferencesUser.getString(LOCALEIDENTIFIER, "en-US");
    }

    public void setLocaleIdentifier(String localeIdentifier) {
        mPreferencesUser.edit().putString(LOCALEIDENTIFIER, localeIdentifier).apply();
    }

    public String getVenueName() {
        return mPreferencesUser.getString(VENUENAME, "VenuePro");
    }

    public void setVenueName(String venuename) {
        mPreferencesUser.edit().putString(VENUENAME, venuename).apply();
    }

    public String getVenueAddress() {
        return mPreferencesUser.getString(VENUEADDRESS, "Event List");
    }

    public void setVenueAddress(String venueaddress) {
        mPreferencesUser.edit().putString(VENUEADDRESS, venueaddress).apply();
    }

    public String getVenueLogo() {
        return mPreferencesUser.getString(VENUELOGO, "");
    }

    public void setVenueLogo(String venuelogo) {
        mPreferencesUser.edit().putString(VENUELOGO, venuelogo).apply();
    }
    public String getAppLogo() {
        return mPreferencesUser.getString(APPLOGO, "");
    }

    public void setAppLogo(String applogo) {
        mPreferencesUser.edit().putString(APPLOGO, applogo).apply();
    }

    public void setTimeformat(String timeformat) {
        mPreferencesUser.edit().putString(TIMEFORMAT, timeformat).apply();
    }

    public String getTimeFormat() {
        return mPreferencesUser.getString(TIMEFORMAT, "24");
    }

    /**
     * The "user_department" key is separate from DEPARTMENT_NAME, so the department id and name
     * are stored on their own.
     */
    public String getDepartmentId() {
        return mPreferencesUser.getString(encode(DEPARTMENT), null);
    }

    public void setDepartmentId(String department) {
        mPreferencesUser.edit().putString(encode(DEPARTMENT), department).apply();
    }

    /**
     * Reads the same extras entry as isLoggedIn and isConfigured, because IS_LOGIN equals
     * IS_CONFIGURED.
     */
    public boolean isLogin1() {
        return mPreferencesExtras.getBoolean(IS_LOGIN, false);
    }

    /**
     * Writes that shared entry, so passing false also makes isConfigured and isLoggedIn return
     * false.
     */
    public void setIsLogin(boolean isLogin) {
        mPreferencesExtras.edit().putBoolean(IS_LOGIN, isLogin).apply();
    }

    public boolean isLoggedIn() {
        return mPreferencesExtras.getBoolean(IS_CONFIGURED, false);
    }

    /**
     * Opens the login screen without changing any stored value; clearing data is left to
     * clearUser. FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context. Both log
     * lines print the shared configured flag, which this method does not touch, so they show the
     * same value.
     */
    public void logoutUserInBackgroundOrForeground(Context context) {
        Log.i("hhhhh", isConfigured()+"");

        Intent intent = new Intent(context, UserLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        Log.i("hhhhh", isConfigured()+"");
    }

    public boolean isConfigured() {
        return mPreferencesExtras.getBoolean(IS_CONFIGURED, false);
    }

    /**
     * Can only set true; setIsLogin(false) writes the same entry and turns it back off.
     */
    public void setIsConfigured() {
        mPreferencesExtras.edit().putBoolean(IS_CONFIGURED, true).apply();
    }

    /**
     * Server address and client code sit in extras under plain keys, so they survive clearUser and
     * read null until set.
     */
    public String getIP_ADDRESS() {
        return mPreferencesExtras.getString(IP_ADDRESS, null);
    }

    public void setIP_ADDRESS(String ip_address) {
        mPreferencesExtras.edit().putString(IP_ADDRESS, ip_address).apply();
    }


    public String getClientCode() {
        return mPreferencesExtras.getString(CLIENT_CODE, null);
    }

    public void setClientCode(String clientCode) {
        mPreferencesExtras.edit().putString(CLIENT_CODE, clientCode).apply();
    }

    /**
     * Plain "is_admin" key in the user file; it reads false when unset and after clearUser.
     */
    public boolean getIsAdmin() {
        return mPreferencesUser.getBoolean(IS_ADMIN, false);
    }


    /**
     * The device id uses the plain key in the user file, so clearUser removes it.
     */
    public void setDeviceId(String deviceId) {
        mPreferencesUser.edit().putString(DEVICE_ID, deviceId).apply();
    }

    public String getDeviceId() {
        return mPreferencesUser.getString(DEVICE_ID, null);
    }

    public void setIsAdmin(boolean isAdmin) {
        mPreferencesUser.edit().putBoolean(IS_ADMIN, isAdmin).apply();
    }


    /**
     * The calendar filter settings below use literal keys, some containing spaces; a setter and
     * its getter must use the same literal, or the getter only ever returns its default.
     */
    public void setGroupStatus(boolean Status) {
        mPreferencesUser.edit().putBoolean("Status", Status).apply();
    }
    public void setGroupEvent(boolean Event) {
        mPreferencesUser.edit().putBoolean("Event", Event).apply();
    }
    public void setSectionId(String SectionId) {
        mPreferencesUser.edit().putString("SectionIds", SectionId).apply();
    }
    public void setZoneId(String ZoneId) {
        mPreferencesUser.edit().putString("ZoneIds", ZoneId).apply();
    }
    public void setCategoryId(String CatId) {
        mPreferencesUser.edit().putString("CatIds", CatId).apply();
    }

    public void setStatusId(String StatusId) {
        mPreferencesUser.edit().putString("StatusIds", StatusId).apply();
    }

    public void setGroupCategory(boolean Category) {
        mPreferencesUser.edit().putBoolean("Category",Category).apply();
    }
    public void setEndDate(String EndDate) {
        mPreferencesUser.edit().putString("End Date",EndDate).apply();
    }
    public void setStartDate(String StartDate) {
        mPreferencesUser.edit().putString("Start Date",StartDate).apply();
    }
    public void setCalendarMonthInMillis(long timeinMilliseconds){
        mPreferencesUser.edit().putLong("TimeinMillis",timeinMilliseconds).apply();
    }
    /**
     * The grouping defaults differ: category is off, while status and event are on.
     */
    public Boolean getGroupCategory() {
        return mPreferencesUser.getBoolean("Category", false);
    }
    public Boolean getGroupStatus() {
        return mPreferencesUser.getBoolean("Status", true);
    }
    public Boolean getGroupEvent() {
        return mPreferencesUser.getBoolean("Event", true);
    }
    /**
     * Section, zone, category and status id filters read "0" when unset.
     */
    public String getSectionId() {
        return mPreferencesUser.getString("SectionIds", "0");
    }
    public String getZoneId() {
        return mPreferencesUser.getString("ZoneIds", "0");
    }
    public String getCategoryId() {
        return mPreferencesUser.getString("CatIds", "0");
    }
    public String getStatusId() {
        return mPreferencesUser.getString("StatusIds", "0");
    }
    /**
     * Start and end dates fall back to fixed literal strings when unset.
     */
    public String getStartDate() {
        return mPreferencesUser.getString("Start Date", "2023-01-01");
    }
    /**
     * The default is evaluated on each call, so with nothing stored the result is the current time
     * and changes from call to call.
     */
    public long getCalendarMonthInMillis(){
        return  mPreferencesUser.getLong("TimeinMillis",Calendar.getInstance().getTimeInMillis());
    }

    public String getEndDate() {
        return mPreferencesUser.getString("End Date", "2023-01-13");
    }
    /**
     * Returns -1 when no position has been saved, a value that no list index can take.
     */
    public int getDetailingSelectedPosition() {
        return mPreferencesUser.getInt("selectedPosition",-1);
    }
    public void setDetailingSelectedPosition(int selectedPosition) {
         mPreferencesUser.edit().putInt("selectedPosition",selectedPosition).apply();
    }

}
