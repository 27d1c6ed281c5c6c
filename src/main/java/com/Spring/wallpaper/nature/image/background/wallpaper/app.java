package com.Spring.wallpaper.nature.image.background.wallpaper;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Starts before any screen: loads the shipped "descending" settings (res/xml/descending.xml) where
 * they are not stored yet, and counts this launch under "sizeof", which married reads.
 */
public class app extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceManager.setDefaultValues(this, "descending", 0, R.xml.descending, false);
        SharedPreferences prefs = getSharedPreferences("descending", 0);
        prefs.edit().putLong("sizeof", prefs.getLong("sizeof", 0) + 1).apply();
    }
}
