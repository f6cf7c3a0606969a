/*
 * Gson model of the server's answer to a credential check, read through getters only. Its
 * top-level fields carry the session token, the event ids, the locale settings and the venue
 * branding. Two lists carry per-page menu access and named booking-calendar permissions, and a
 * nested Employee or Steward carries the signed-in person's profile. Each field is filled from the
 * JSON key in its SerializedName, so a Java field can be renamed freely, but changing a key breaks
 * the mapping.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of the login, change-password and investigation credential calls. On a successful
 * login either employee or steward is set.
 */
public class Login {

    /**
     * This is a primitive, so a response without this key reads as false rather than failing.
     */
    @SerializedName("isAuthenticated")
    private boolean isAuthenticated;

    /**
     * Kept as the server's string rather than a boolean, so any check on it compares text.
     */
    @SerializedName("lockout")
    private String lockout;

    @SerializedName("token")
    private String token;

    /**
     * Both event ids are strings here, so convert them before passing them where an int id is
     * expected.
     */
    @SerializedName("eventID")
    private String eventID;

    @SerializedName("eventDetailID")
    private String eventDetailID;

    /**
     * Boxed, unlike isAuthenticated, so a missing key gives null rather than false.
     */
    @SerializedName("isEmployee")
    private Boolean isEmployee;

    /**
     * The locale and time format come as raw strings, and no parsing happens in this class.
     */
    @SerializedName("localeIdentifier")
    private String localeIdentifier;

    @SerializedName("timeFormat")
    private String timeFormat;

    /**
     * A JSON object encoded as a string; the callers parse it themselves.
     */
    @SerializedName("venueSettings")
    private String venueSettings;

    /**
     * The venue name, the address and both logo values are passed through exactly as sent.
     */
    @SerializedName("venueName")
    private String venueName;

    @SerializedName("venueAddress")
    private String venueAddress;

    @SerializedName("appLogo")
    private String appLogo;

    @SerializedName("venueLogo")
    private String venueLogo;

    /**
     * Held as a string, like lockout and userAvailability, not as a boolean.
     */
    @SerializedName("changePassword")
    private String changePassword;

    @SerializedName("userAvailability")
    private String userAvailability;

    /**
     * Left null, not empty, when the response has no such key.
     */
    @SerializedName("mobilePageList")
    private ArrayList<MobilePage> mobilePageList;

    @SerializedName("pagePermission")
    private ArrayList<PagePermission> pagePermission;

    @SerializedName("employee")
    private Employee employee;

    @SerializedName("steward")
    private Steward steward;

    public boolean isAuthenticated() {
        return isAuthenticated;
    }

    public String getLockout() {
        return lockout;
    }

    public String getToken() {
        return token;
    }

    public String getEventID() {
        return eventID;
    }

    public String getEventDetailID() {
        return eventDetailID;
    }

    /**
     * May return null, and unboxing it straight into an if throws NullPointerException.
     */
    public Boolean getIsEmployee() {
        return isEmployee;
    }

    public String getLocaleIdentifier() {
        return localeIdentifier;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public String getVenueSettings() {
        return venueSettings;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getVenueAddress() {
        return venueAddress;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getVenueLogo() {
        return venueLogo;
    }

    public String getChangePassword() {
        return changePassword;
    }

    public String getUserAvailability() {
        return userAvailability;
    }

    /**
     * Null when the key was absent, so check for null before iterating.
     */
    public ArrayList<MobilePage> getMobilePageList() {
        return mobilePageList;
    }

    public ArrayList<PagePermission> getPagePermission() {
        return pagePermission;
    }

    /**
     * Check for null before reading it, because the response may hold a steward instead.
     */
    public Employee getEmployee() {
        return employee;
    }

    /**
     * The same null check applies here.
     */
    public Steward getSteward() {
        return steward;
    }

    /**
     * One menu page and whether the user may open it.
     */
    public static class MobilePage {

        @SerializedName("controllerName")
        private String controllerName;

        /**
         * A missing access key leaves this false, so the page reads as not accessible.
         */
        @SerializedName("access")
        private boolean access;

        public String getControllerName() {
            return controllerName;
        }

        public boolean getAccess() {
            return access;
        }
    }

    /**
     * One named booking-calendar permission and whether it is granted.
     */
    public static class PagePermission {

        @SerializedName("name")
        private String name;

        /**
         * As with access, an absent value reads as false.
         */
        @SerializedName("value")
        private boolean value;

        public String getName() {
            return name;
        }

        public boolean isValue() {
            return value;
        }
    }

    /**
     * Profile of an employee login. Its numeric fields are primitives, so any that the response
     * omits read as 0 or false.
     */
    public static class Employee {

        /**
         * The JSON key id is stored as mId and read through getmId, while empId is a separate
         * string identifier.
         */
        @SerializedName("id")
        private int mId;

        @SerializedName("empId")
        private String empId;

        @SerializedName("applicationUserId")
        private String applicationUserId;

        @SerializedName("firstName")
        private String firstName;

        @SerializedName("lastName")
        private String lastName;

        @SerializedName("age")
        private int age;

        /**
         * departmentID pairs with departmentName. Steward has no department fields.
         */
        @SerializedName("departmentID")
        private int departmentID;

        @SerializedName("departmentName")
        private String departmentName;

        @SerializedName("organizationId")
        private int organizationId;

        @SerializedName("isAdmin")
        private boolean isAdmin;

        /**
         * Each role comes as a name and id pair, from primary through tertiary, and an omitted id
         * reads as 0.
         */
        @SerializedName("primaryRole")
        private String primaryRole;

        @SerializedName("primaryRoleId")
        private int primaryRoleId;

        @SerializedName("secondaryRole")
        private String secondaryRole;

        @SerializedName("secondaryRoleId")
        private int secondaryRoleId;

        @SerializedName("tertiaryRole")
        private String tertiaryRole;

        @SerializedName("tertiaryRoleId")
        private int tertiaryRoleId;

        @SerializedName("vendorName")
        private String vendorName;

        public int getmId() {
            return mId;
        }

        public String getEmpId() {
            return empId;
        }

        public String getApplicationUserId() {
            return applicationUserId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public int getAge() {
            return age;
        }

        public int getDepartmentID() {
            return departmentID;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public int getOrganizationId() {
            return organizationId;
        }

        public boolean getIsAdmin() {
            return isAdmin;
        }

        public String getPrimaryRole() {
            return primaryRole;
        }

        public int getPrimaryRoleId() {
            return primaryRoleId;
        }

        public String getSecondaryRole() {
            return secondaryRole;
        }

        public int getSecondaryRoleId() {
            return secondaryRoleId;
        }

        public String getTertiaryRole() {
            return tertiaryRole;
        }

        public int getTertiaryRoleId() {
            return tertiaryRoleId;
        }

        public String getVendorName() {
            return vendorName;
        }
    }

    /**
     * Profile of a steward login. In place of Employee's primaryRole pair, it carries eventRoleId
     * with strEventRole, and it adds photo and qrCode. Its own id is stewardId, with staffId as a
     * string identifier.
     */
    public static class Steward {

        @SerializedName("stewardId")
        private int stewardId;

        @SerializedName("staffId")
        private String staffId;

        @SerializedName("applicationUserId")
        private String applicationUserId;

        @SerializedName("firstName")
        private String firstName;

        @SerializedName("lastName")
        private String lastName;

        @SerializedName("age")
        private int age;

        @SerializedName("organizationId")
        private int organizationId;

        /**
         * Role ids default to 0 when missing, so a 0 cannot be told apart from an absent role.
         */
        @SerializedName("eventRoleId")
        private int eventRoleId;

        @SerializedName("strEventRole")
        private String strEventRole;

        @SerializedName("secondaryRole")
        private String secondaryRole;

        @SerializedName("secondaryRoleId")
        private int secondaryRoleId;

        @SerializedName("tertiaryRole")
        private String tertiaryRole;

        @SerializedName("tertiaryRoleId")
        private int tertiaryRoleId;

        /**
         * photo and qrCode are kept as the strings the response sends, and no decoding happens
         * here.
         */
        @SerializedName("photo")
        private String photo;

        @SerializedName("qrCode")
        private String qrCode;

        @SerializedName("vendorName")
        private String vendorName;

        public int getStewardId() {
            return stewardId;
        }

        public String getStaffId() {
            return staffId;
        }

        public String getApplicationUserId() {
            return applicationUserId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public int getAge() {
            return age;
        }

        public int getOrganizationId() {
            return organizationId;
        }

        public int getEventRoleId() {
            return eventRoleId;
        }

        public String getStrEventRole() {
            return strEventRole;
        }

        public String getSecondaryRole() {
            return secondaryRole;
        }

        public int getSecondaryRoleId() {
            return secondaryRoleId;
        }

        public String getTertiaryRole() {
            return tertiaryRole;
        }

        public int getTertiaryRoleId() {
            return tertiaryRoleId;
        }

        public String getPhoto() {
            return photo;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getVendorName() {
            return vendorName;
        }
    }
}
