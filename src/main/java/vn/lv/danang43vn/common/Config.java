/*
 * Holds app-wide settings: a reassignable base server URL, preference file and key names, and one
 * fixed tag-page URL.
 */
package vn.lv.danang43vn.common;

public class Config {

    public static String SERVER_URL = "https://www.news-portal.example/";
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    public static final String PREFS_KEY_SERVER_URL = "SERVER_URL";
    public static final String BANGTINVIECLAM_URL = "https://www.news-portal.example/tag/ban-tin-viec-lam";
}
