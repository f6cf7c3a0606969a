/*
 * Holds shared string keys and a few process-wide values as static members of one class, so code
 * that writes an entry and code that reads it use the exact same text. Most members are final
 * strings, so their values are fixed at compile time. The seven event flags and the certificate
 * text are plain static fields instead, so any code can read or reassign them, and changes last
 * for the life of the process.
 */
package com.telratro.venuepro.app;

/**
 * The class has no instance state; every member is static and is read as Constant.NAME.
 */
public class Constant {
    //Constant Class For Api KEY and Value
    public static final String SELECTED_TICKET = "selectedticket";
    /**
     * Key matching is case-sensitive, so "selectedStock" and a lowercase "selectedstock" are two
     * different keys.
     */
    public static final String SELECTED_STOCK = "selectedStock";
    public static final String SELECTED_INTERNAL_TRANSACTION = "selectedinternaltransaction";
    /**
     * The name reads ORCODE but the stored text is "qrcode"; callers should use the constant and
     * not retype its value.
     */
    public static final String KEY_ORCODE = "qrcode";
    public static final String ASSETVALUES = "assetvalues";
    public static final String ACTUALVALUES = "actualvalues";
    public static final String SUBMITTEDPEAPS_LIST = "peaplist";
    /**
     * These three keys share the "_Arraylist" suffix with an uppercase first letter, as written.
     */
    public static final String KEY_TEAM_ARRAYLIST = "team_Arraylist";
    public static final String KEY_SECTION_ARRAYLIST = "section_Arraylist";
    public static final String KEY_DEPART_ARRAYLIST = "depart_Arraylist";
    public static final String KEY_TEAM_CHECKED = "teamchecked";
    /**
     * The value "keychecked" does not follow the field name, so lookups by this constant and by
     * KEY_DEPARTMENT_CHECKED never collide, but a hand-typed "sectionchecked" would not match it.
     */
    public static final String KEY_SECTION_CHECKED = "keychecked";
    public static final String KEY_DEPARTMENT_CHECKED = "departmentchecked";
//    Key Value For Api
    public static final String MANUAL_REGISTER = "manual";
    public static final String QRCODE_IDEN = "qrcodescanning";
    public static final String KEY_EVENTDETAILSID = "eventdetailsid";
    public static final String KEY_ISSUBMITTED = "issubmitted";
    public static final String KEYTAB_POSITION = "tabposition";
    public static final String KEY_FLOORID = "floorid";
    public static final String KEY_FLOORNAME = "floorname";
    public static final String KEY_TEAMID = "teamid";
    public static final String KEY_TEAMNAME = "teamname";
    public static final String KEY_SECTIONID = "sectionid";
    public static final String KEY_SECTIONNAME = "sectionname";
    public static final String KEY_DEPARTID = "departid";
    public static final String KEY_DEPARTNAME = "departname";
    public static final String KEY_ROSTERID = "rosterid";
    public static final String KEY_ROSTERSTARTDATE = "rosterstartdate";
    /**
     * The spelling "accrediation" and the camel case are part of the key text, so both must be
     * kept exactly.
     */
    public static final String KEY_ACCREDIATIONTIMETYPE = "accrediationTimeType";
    public static final String KEY_ACCREDIATION_TYPE = "accrediationType";
    public static final String KEY_CHECKIN_MODE = "checkinmode";
    /**
     * The PEAPS keys add the prefix "peaps" or "peap" to the plain floor, zone and section keys.
     * For example, "peapsfloorid" stays separate from "floorid" even when both are used together.
     */
    public static final String KEY_PEAPSFLOORID = "peapsfloorid";
    public static final String KEY_PEAPSFLOORNAME = "peapsfloorname";
    public static final String KEY_PEAPSZONEID = "peapszoneid";
    public static final String KEY_PEAPSZONENAME = "peapszonename";
    public static final String KEY_PEAPSSECTIONID = "peapsectionid";
    public static final String KEY_PEAPSSECTIONNAME = "peapsectionname";
    public static final String KEY_PEAPSQUADID = "peapsquadid";
    public static final String STEWARD_ID = "stewardid";
    /**
     * The value "vendorId" is camel case, unlike STEWARD_ID's "stewardid".
     */
    public static final String VENDORID = "vendorId";
    public static final String KEY_PEAPSRULEID = "peapsruleid";
    public static final String KEY_PEAPSTYPE = "peapstype";
    public static final String KEY_PEAPSTEMPLATENAME = "peapstemplatename";
    public static final String KEY_PEAPEVENTTYPE = "peapEventType";
//    Tickets List
    public static final String INCIDENT_LIST = "incidentlist";
    public static final String TICKET_LIST = "ticketlist";
    public static final String SELECTEDVALUES = "selectedvalues";
    public static final String OPTIONVALUES = "optionvalues";
    /**
     * Each flag is a boxed Boolean that starts as true and is shared across the whole process, so
     * a change made in one place is seen everywhere until it is set again.
     */
    public static Boolean EVENTNAME=true,EVENTSPACE=true,EVENTSTATUS=true,EVENTCATEGORY=true,EVENTGROUP=true,EVENTTIME=true,EVENTCONTRACTINFO=true;

    /**
     * The certificate is stored as a single line of PEM text between BEGIN and END markers, with
     * no line breaks, followed by trailing spaces that are part of the value.
     */
    public static String certificateString = "-----BEGIN CERTIFICATE-----MIIGjDCCBXSgAwIBAgIITc903cEDEkgwDQYJKoZIhvcNAQELBQAwgbQxCzAJBgNVBAYTAlVTMRAwDgYDVQQIEwdBcml6b25hMRMwEQYDVQQHEwpTY290dHNkYWxlMRowGAYDVQQKExFHb0RhZGR5LmNvbSwgSW5jLjEtMCsGA1UECxMkaHR0cDovL2NlcnRzLmdvZGFkZHkuY29tL3JlcG9zaXRvcnkvMTMwMQYDVQQDEypHbyBEYWRkeSBTZWN1cmUgQ2VydGlmaWNhdGUgQXV0aG9yaXR5IC0gRzIwHhcNMjIxMjAxMDk0ODU0WhcNMjMxMjAxMDk0ODU0WjAYMRYwFAYDVQQDDA0qLnZlbnVlcHJvLmNvMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0PA/nWx/oKI+IyTLQeIPO5rhlKVluuuMU1I83YedSuzqnkBWf88t3U+JTGExxngZFhDic302zfnRQn0Ist8xXAlis2OFPRbc8Mppc6fb4k5T3FbEDVweBByDBQK6n8HNQE/HRUEk0tuzNfWOjScdYfa2UZPPIY4hreuBFQWjoVHyiZPU5Urz7qTzEhyNm+5qjEiFKL7Lol7F8UrDW5IdxoLV4h0vZnKBiV93L8jwuPfxgNH4+TJLPhc0uTtYLNuNne1Phr6PRRUlYod0Jv4lvIEq1xltMqkWx9Z4RsfLftg+msFuXOmJu0o69FeUukdr6MwnpCM/tx8aXrZtyl78sQIDAQABo4IDOzCCAzcwDAYDVR0TAQH/BAIwADAdBgNVHSUEFjAUBggrBgEFBQcDAQYIKwYBBQUHAwIwDgYDVR0PAQH/BAQDAgWgMDgGA1UdHwQxMC8wLaAroCmGJ2h0dHA6Ly9jcmwuZ29kYWRkeS5jb20vZ2RpZzJzMS00ODgzLmNybDBdBgNVHSAEVjBUMEgGC2CGSAGG/W0BBxcBMDkwNwYIKwYBBQUHAgEWK2h0dHA6Ly9jZXJ0aWZpY2F0ZXMuZ29kYWRkeS5jb20vcmVwb3NpdG9yeS8wCAYGZ4EMAQIBMHYGCCsGAQUFBwEBBGowaDAkBggrBgEFBQcwAYYYaHR0cDovL29jc3AuZ29kYWRkeS5jb20vMEAGCCsGAQUFBzAChjRodHRwOi8vY2VydGlmaWNhdGVzLmdvZGFkZHkuY29tL3JlcG9zaXRvcnkvZ2RpZzIuY3J0MB8GA1UdIwQYMBaAFEDCvSeOzDSDMKIz1/tss/C0LIDOMCUGA1UdEQQeMByCDSoudmVudWVwcm8uY2+CC3ZlbnVlcHJvLmNvMB0GA1UdDgQWBBRgioeLC18+JckQvipiTVQMHd3NJDCCAX4GCisGAQQB1nkCBAIEggFuBIIBagFoAHYA6D7Q2j71BjUy51covIlryQPTy9ERa+zraeF3fW0GvW4AAAGEzRbPlgAABAMARzBFAiEAqtFWBhhq/IDRalq+BNWzE6h+mGKQp4y8KPxoA0bCFRwCIExN1J5YKhGOpO9yipF2fSE7q5TDcqLgGVA7UtKwnjsEAHYAejKMVNi3LbYg6jjgUh7phBZwMhOFTTvSK8E6V6NS61IAAAGEzRbQjgAABAMARzBFAiAFkdDud2YRoyWFq+vadunIW24qmrS2ESk3uiS/Y7colwIhAOZzG3kqqv4ApxQ12T+BRgMGAGtf1F11OpTLv6O3Zj3HAHYAs3N3B+GEUPhjhtYFqdwRCUp5LbFnDAuH3PADDnk2pZoAAAGEzRbRoAAABAMARzBFAiEAqz7YN9UD2l4Bh5nZ/swCdyKORl1AwFR3CMpfvFcIQyICIGP14YdDDWk5bQEkIHUS4OITDKIUuvjZSEsa6k+uCGz1MA0GCSqGSIb3DQEBCwUAA4IBAQAwDeLMmE30HBNQRFN+WqyyZaJgmzcRPJCSbuGNCzfFmmx2sdbwOxGrw+D3XoD7zvGIxeiWF+y9kmrhRoRqZ4e6b0sX/iiDyszWNUTjzS2+QVM6F0o9A+/Gahrd7+ZDCy9gDRocIPXlrM+KRq6ZIv19UcT4PDilvWz8uC3chxMl8RKdqA5jLDedTryP2q0hgZuSaKnvIuKaK0dJCW29PotQMiMWgynLB0vRo2GuEGz+qZHu/tiXeN2S0W/0jUvv/AAFjsidarmjjHp5fJALSbXvcTqx4OTSAR0Nu8y+mYMMyp1SULpz3sXixx8KtkBhYf+tyxHPlxc1OFqlwSf/lz5Z-----END CERTIFICATE-----                                       ";


}
