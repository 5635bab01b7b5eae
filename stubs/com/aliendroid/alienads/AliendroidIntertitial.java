// Stand-in for the ad library com.aliendroid.alienads, which no registry here serves: the
// interstitial calls that the app makes, in its callers' signatures. They show no ad and do nothing.
package com.aliendroid.alienads;

import android.app.Activity;

public class AliendroidIntertitial {

    public static void ShowIntertitialGoogleAds(Activity activity, String selectBackupAds, String idIntertitial, String idBackupIntertitial, int interval) {
    }

    public static void ShowIntertitialAdmob(Activity activity, String selectBackupAds, String idIntertitial, String idBackupIntertitial, int interval,
                                            String hpk1, String hpk2, String hpk3, String hpk4, String hpk5) {
    }

    public static void ShowIntertitialSartApp(Activity activity, String selectBackupAds, String idIntertitial, String idBackupIntertitial, int interval) {
    }

    public static void ShowIntertitialApplovinDis(Activity activity, String selectBackupAds, String idIntertitial, String idBackupIntertitial, int interval) {
    }

    public static void ShowIntertitialApplovinMax(Activity activity, String selectBackupAds, String idIntertitial, String idBackupIntertitial, int interval) {
    }

    public static void ShowIntertitialUnity(Activity activity, String selectBackupAds, String idIntertitial, String idBackupIntertitial, int interval) {
    }

    public static void ShowIntertitialMopub(Activity activity, String selectBackupAds, String idIntertitial, String idBackupIntertitial, int interval) {
    }

    public static void ShowIntertitialIron(Activity activity, String selectBackupAds, String idIntertitial, String idBackupIntertitial, int interval) {
    }

    public static void ShowIntertitialFAN(Activity activity, String selectBackupAds, String idIntertitial, String idBackupIntertitial, int interval) {
    }
}
