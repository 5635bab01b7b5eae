/*
 * Holds app-wide configuration as public static fields: a JSON address, ad unit identifiers,
 * keywords and on-off switches stored as strings. Every field except JSON_URL is non-final and
 * shared by all code that reads it, so any reassignment changes what later readers see.
 */
package com.solvenor.modbus.config;

public class SettingsAds {

    // JSON AREA
    public static final String JSON_URL = "https://config-host.example/BussidBusTua.json";
    // the skin parts that DetailActivity fetches when ON_OFF_DATA is "1"
    public static String DATA_URL = "https://data.example/skins/BussidBusTua.json";

    // ads area
    public static boolean CHILD_DIRECT_GDPR = true;

    public static String ADMOB_OPENADS = "";

    public static String MAIN_ADS_BANNER = "ca-app-pub-3940256099942544/6300978111";
    /**
     * Each banner and interstitial unit has a main field and a backup field, and both are plain
     * mutable strings.
     */
    public static String BACKUP_ADS_BANNER = "";

    public static String MAIN_ADS_INTER = "ca-app-pub-3940256099942544/1033173712";
    public static String BACKUP_ADS_INTER = "";
    public static String HIGH_PAYING_KEYWORD1 = "";
    public static String HIGH_PAYING_KEYWORD2 = "";
    public static String HIGH_PAYING_KEYWORD3 = "";
    public static String HIGH_PAYING_KEYWORD4 = "";
    public static String HIGH_PAYING_KEYWORD5 = "";

    /**
     * INTERVAL starts at 5 and COUNTER at 0, and since both are static and non-final, COUNTER
     * keeps its value across all readers for the life of the process.
     */
    public static int INTERVAL = 5;
    public static int COUNTER = 0;

    // select ads and on off
    public static String ON_OFF_DATA = "0";//on-off

    public static String ON_OFF_ADS = "1";//on-off
    public static String ON_OFF_OPEN_ADS = "1";//on-off
    public static String INITIALIZE_SDK = "";//admob - -
    public static String INITIALIZE_SDK_BACKUP_ADS = "";//admob - -
    public static String SELECT_ADS = "";//admob - -
    public static String SELECT_BACKUP_ADS = "";//admob - -

    public static String STATUS_APP = "0";//app-status

    public static String LINK_MORE_APP = "";//link-more

    public static String LINK_REDIRECT = "";//link-redirect

    public static String Show_More_App = "1";//on-off

    public static String Show_Guide = "1";//on-off

    public static String Show_wallpaper = "1";//on-off

    public static String Show_Free_skin = "1";//on-off


}
