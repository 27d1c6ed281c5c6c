package com.Spring.wallpaper.nature.image.background.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.unity3d.ads.UnityAds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: a clean slate for the statics, the app's settings, today's counters. */
final class fixture {

    /** thirds and the Unity stand-in keep their state in statics, which outlive one test. */
    static void reset() throws Exception {
        for (Class<?> type : new Class<?>[] {thirds.class, UnityAds.class}) {
            for (Field f : type.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                if (!Modifier.isFinal(f.getModifiers()))
                    f.set(null, f.getType() == boolean.class ? false : f.getType().isPrimitive() ? 0 : null);
                else if (f.get(null) instanceof Collection) ((Collection<?>) f.get(null)).clear();
            }
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner instanceof Class ? null : owner);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("descending", 0);
    }

    static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /** Sets one field of the "daly" JSON that married and nightlife parse into wound. */
    static void config(String field, String value) {
        JsonObject daly = JsonParser.parseString(prefs().getString("daly", "")).getAsJsonObject();
        daly.addProperty(field, value);
        prefs().edit().putString("daly", daly.toString()).apply();
    }

    static String today(String counter, String event) {
        return counter + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + event;
    }

    static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The last line that an ad stand-in logged on showing an ad, or "" for none. */
    static String shown() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ads");
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    /** Makes an activity of the store app (the "manmohan" package) handle the link. */
    static void storeApp(String link) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "store";
        info.activityInfo.packageName = prefs().getString("manmohan", "");
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = info.activityInfo.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), info);
    }
}
