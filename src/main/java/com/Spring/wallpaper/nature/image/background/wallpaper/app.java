package com.Spring.wallpaper.nature.image.background.wallpaper;

import android.app.Application;
import android.content.Context;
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
        PreferenceManager.setDefaultValues(this, "descending", Context.MODE_PRIVATE, R.xml.descending, false);
        SharedPreferences prefs = getSharedPreferences("descending", Context.MODE_PRIVATE);
        prefs.edit().putLong("sizeof", prefs.getLong("sizeof", 0) + 1).apply();
    }
}
