/*
 * A rating prompt screen that reads its texts, URL prefixes, counters and a Gson-encoded config
 * (key "daly") from the "descending" preferences. In onCreate it decides whether to show the
 * rating bar and whether to load and show an ad through thirds, and it preloads a second ad for
 * the reload button. Three click listeners hold this activity and use its fields: RateClick opens
 * the store, a browser link or nightlife; ReloadClick shows the preloaded ad or finishes;
 * CloseClick finishes. The "eaten" preference records the last screen, and from the second resume
 * on, onResume uses it to decide whether to stay open. Every limit comes from melted objects
 * parsed from config.quiet31 or config.quiet32.
 */
package com.Spring.wallpaper.nature.image.background.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class married extends Activity {
    private InterstitialAd interstitialAd;
    Button winchesterButton;
    Button reloadButton;
    wound store;
    /**
     * Mirrors the "stretching" count. RateClick raises it after a store launch that does not
     * throw, and while it is 0 both the rating bar and the store path stay eligible.
     */
    long storeVisits = 0;
    /**
     * Mirrors the "expressive" count of launches on which the rate button was centred. The rating
     * path requires it to be below 5.
     */
    long centredShows = 0;


    String wildlife = "";
    String wildlifeList = "";


    String storePackage = "";
    String cishort = "";
    SharedPreferences.Editor edit;
    String screenEventKey = "";


    String holdingScreen = "";
    String thisScreen = "";
    String adScreen = "";
    String browserScreen = "";


    String electricity = "";
    String bluetooth = "";
    String discovery = "";
    String bonding = "";
    String hardware = "";
    String frequency = "";
    String reloadEventKey = "";
    SharedPreferences prefs;


    String rewards = "";


    String handling = "";


    String webUrlPrefix = "";
    String totalEventKey = "";
    String playStore = "";
    String mohal = "";
    String intentUriPrefix = "";
    /**
     * Intent flags added to the browser intent in RateClick. They are parsed from the string under
     * "dhruv", or from handling when that key is absent.
     */
    int promoFlags;
    String companyURLFinal = "";

    /**
     * Read from "sizeof" and "creativity". Their sum drives both the centring test in onCreate and
     * the parity check in RateClick.
     */
    long launchCount;
    long launchCountSession;

    long smsCount1;
    long smsCount2;
    long smsCount3;

    /**
     * Counts onResume calls since the last onCreate. The first resume always follows onCreate, so
     * only later resumes check where the user came back from.
     */
    long resumeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        store = new wound();


        /* Declare Preferences
        ############################*/

        prefs = getSharedPreferences("descending", Context.MODE_PRIVATE);

        /* Get Storage Values
        ############################*/

        thisScreen = prefs.getString("toward", "");
        screenEventKey = prefs.getString("scanners", "");
        reloadEventKey = prefs.getString("transfers", "");
        holdingScreen = prefs.getString("dinapati", "");
        adScreen = prefs.getString("atreyu", "");
        browserScreen = prefs.getString("lens", "");
        totalEventKey = prefs.getString("epidemic", "");
        wildlife = prefs.getString("adequacy", "");
        wildlifeList = prefs.getString("renting", "");
        storePackage = prefs.getString("manmohan", "");
        playStore = "";
        bonding = prefs.getString("plugins", "");
        bluetooth = prefs.getString("ankush", "");
        discovery = prefs.getString("borland", "");
        cishort = prefs.getString("cigar", "");
        frequency = prefs.getString("accessible", "");
        rewards = prefs.getString("lalitkishore", "");
        electricity = prefs.getString("anticipate", "");
        intentUriPrefix = prefs.getString("sashreek", "");
        webUrlPrefix = prefs.getString("growing", "");
        companyURLFinal = prefs.getString("micah", "");
        mohal = prefs.getString("mohal", "");
        handling = prefs.getString("passive", "");
        hardware = prefs.getString("finest", "");
        // If neither "dhruv" nor the "passive" fallback holds an integer string, parseInt throws
        // NumberFormatException and onCreate stops before any layout is set.
        promoFlags = Integer.parseInt(prefs.getString("dhruv", handling));

        // Records this screen in "eaten" so that a later onResume, even one following an ad or the
        // browser, can compare against it.
        SharedPreferences.Editor last_screen = getSharedPreferences("descending", Context.MODE_PRIVATE).edit();
        last_screen.putString("eaten", thisScreen);
        last_screen.apply();


        String jsonConfig = prefs.getString("daly", "");
        // config is dereferenced below without a null check, so "daly" must hold a JSON object for
        // onCreate to get past this point.
        wound config = new Gson().fromJson(jsonConfig, wound.class);

        launchCount = prefs.getLong("sizeof", 0);
        launchCountSession = prefs.getLong("creativity", 0);

        smsCount1 = prefs.getLong("akmal", 0);
        smsCount2 = prefs.getLong("still", 0);
        smsCount3 = prefs.getLong("bosnia", 0);
        storeVisits = prefs.getLong("stretching", 0);
        centredShows = prefs.getLong("expressive", 0);


        setContentView(R.layout.ibrahim);

        winchesterButton = findViewById(R.id.winchester);
        winchesterButton.setText(prefs.getString("wellbutrin", ""));
        reloadButton = findViewById(R.id.reload);
        reloadButton.setText(prefs.getString("jyestha", ""));
        // Both listeners capture this activity, and they read prefs and the key fields loaded
        // above when clicked.
        winchesterButton.setOnClickListener(new RateClick(this));
        reloadButton.setOnClickListener(new ReloadClick(married.this));

        Button cancelBT = findViewById(R.id.nadu);

        RatingBar ratingBar = findViewById(R.id.pentax);
        // Hidden by default. Only the eligible branch below makes it visible.
        ratingBar.setVisibility(View.GONE);

        cancelBT.setOnClickListener(new CloseClick(married.this));
        // A null quiet31 becomes an empty string, which melted turns into all-zero limits.
        if (config.quiet31 == null) config.quiet31 = "";
        melted settings = new melted(config.quiet31);
        // Every later thirds call in this class depends on this init, which runs before any of
        // them.
        thirds.init(this);
        boolean adCounter = prefs.getBoolean("simple", false);
        int showAd = 0;

        // showAd becomes 1 only when all five nested gates pass: shows below showLimit, clicks
        // below clickLimit, "stretching" below 1, "simple" true, and shouldShow with the eventGap,
        // interval and dailyLimit settings.
        if (thirds.showsToday(this, screenEventKey) < settings.showLimit)
            if (thirds.clicksToday(this, screenEventKey) < settings.clickLimit)
                if (prefs.getLong("stretching", 0) < 1)
                    if (adCounter)
                        if (thirds.shouldShow(this, screenEventKey, settings.eventGap, settings.interval, settings.dailyLimit))
                            showAd = 1;

        // The rating bar shows only while storeVisits is 0 and centredShows is below 5. Otherwise
        // the caption comes from "ambiguous".
        if (thirds.showsToday(this, totalEventKey) == 0 && showAd == 0 && storeVisits < 1 && centredShows < 5) {

            TextView rateusTV = findViewById(R.id.craig);
            rateusTV.setText(prefs.getString("investor", ""));
            ratingBar.setVisibility(View.VISIBLE);
            // Reparses the same "daly" JSON into config, replacing the object from the first
            // parse.
            jsonConfig = prefs.getString("daly", "");
            config = new Gson().fromJson(jsonConfig, wound.class);
            if (config.quiet32 == null) config.quiet32 = "";
            // && binds tighter than ||, so this reads as (gate && launches above config.dynamics
            // && config.ortho equals hardware) || (smsCount1 + smsCount2 above 15 && launches
            // above 1). For example, counts 10 and 6 with 2 launches centre the button whatever
            // the first part gives.
            if ((!prefs.getBoolean("simple", false) || thirds.showsToday(this, totalEventKey) == 0) && launchCount + launchCountSession > config.dynamics && config.ortho.equals(hardware) || smsCount1 + smsCount2 > 15 && launchCount + launchCountSession > 1) {
                // Centring hides the reload button and moves the rate button from the right edge
                // to the middle of its parent.
                findViewById(R.id.reload).setVisibility(View.GONE);
                Button winchester = findViewById(R.id.winchester);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) winchester.getLayoutParams();
                // A rule value of 0 removes ALIGN_PARENT_RIGHT, which lets CENTER_IN_PARENT take
                // effect.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                winchester.setLayoutParams(params);
                edit = prefs.edit();
                // Counts centered showings. A stored 4 becomes 5, and the next launch fails
                // centredShows < 5.
                edit.putLong("expressive", prefs.getLong("expressive", 0) + 1);
                edit.apply();
                // Reloads prefs after the apply, so later reads here see the new "expressive"
                // value.
                prefs = getSharedPreferences("descending", Context.MODE_PRIVATE);
                centredShows = centredShows + 1;
            }
        } else {
            TextView rateusTV = findViewById(R.id.craig);
            rateusTV.setText(prefs.getString("ambiguous", ""));
        }

        // Caption texts also come from preferences, so an absent key leaves the label empty.
        TextView winchesterTV = findViewById(R.id.developing);
        winchesterTV.setText(prefs.getString("manager", ""));

        TextView reloadTV = findViewById(R.id.water);
        reloadTV.setText(prefs.getString("chair", ""));


        // The ad loads and shows at once only when every gate above set showAd. Its delay and
        // event key come from the quiet31 settings.
        if (showAd != 0) {
            thirds.setAdNetwork(settings.adNetwork);
            thirds.loadAndShow(settings.adId, this, settings.delayMs, screenEventKey);
        }


        // Reached with quiet32 possibly still null when the rating branch did not run, so it is
        // defaulted again here.
        if (config.quiet32 == null) config.quiet32 = "";
        melted reloadSettings = new melted(config.quiet32);
        // These are the first four gates of ReloadClick without shouldShow. The ad is preloaded
        // here so it is ready when the button is pressed.
        if (thirds.showsToday(this, reloadEventKey) < reloadSettings.showLimit) {
            if (thirds.clicksToday(this, reloadEventKey) < reloadSettings.clickLimit) {
                if (prefs.getLong("stretching", 0) < 1) {
                    if (prefs.getBoolean("simple", false)) {
                        thirds.setAdNetwork(reloadSettings.adNetwork);
                        thirds.preload(reloadSettings.adId, this, reloadEventKey);
                    }
                }

            }
        }


    }


    /**
     * Writes thisScreen to "eaten" again on teardown, so the stored value matches this screen
     * after it closes.
     */
    protected void onDestroy() {

        SharedPreferences.Editor last_screen = getSharedPreferences("descending", Context.MODE_PRIVATE).edit();
        last_screen.putString("eaten", thisScreen);
        last_screen.apply();

        super.onDestroy();

    }

    /**
     * Finishes the held activity. It is bound to the cancel button.
     */
    class CloseClick implements View.OnClickListener {
        final married activity;

        CloseClick(married activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View arg0) {
            activity.finish();

        }
    }


    /**
     * Each failed gate finishes the screen; only when all six pass does it stay open and call
     * thirds.showPreloaded. Every else binds to the nearest if.
     */
    class ReloadClick implements View.OnClickListener {
        final married activity;

        ReloadClick(married activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View arg0) {

            // Reparses config on every click, so any change to "daly" since onCreate applies to
            // the reload gates.
            String jsonConfig = prefs.getString("daly", "");
            wound config = new Gson().fromJson(jsonConfig, wound.class);
            if (config.quiet32 == null) config.quiet32 = "";
            melted reloadSettings = new melted(config.quiet32);
            if (thirds.showsToday(activity, reloadEventKey) < reloadSettings.showLimit)
                if (thirds.clicksToday(activity, reloadEventKey) < reloadSettings.clickLimit)
                    if (prefs.getLong("stretching", 0) < 1)
                        if (prefs.getBoolean("simple", false))
                            if (thirds.shouldShow(activity, reloadEventKey, reloadSettings.eventGap, reloadSettings.interval, reloadSettings.dailyLimit))
                                if (thirds.isPreloaded(activity))
                                    thirds.showPreloaded(activity, reloadSettings.delayMs, reloadEventKey);
                                else activity.finish();
                            else activity.finish();
                        else activity.finish();
                    else activity.finish();
                else activity.finish();
            else activity.finish();

        }
    }

    /**
     * Takes one of three paths on each click: the store while the rating path is eligible, a
     * browser link when the config string matches, and otherwise the nightlife screen.
     */
    class RateClick implements View.OnClickListener {
        final married activity;
        /**
         * Parsed once when the listener is built during onCreate, unlike ReloadClick, which
         * reparses on each click. config.string is used below without a null check.
         */
        wound config = new Gson().fromJson(prefs.getString("daly", ""), wound.class);

        RateClick(married activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View arg0) {

            // Uses the same condition as the rating bar in onCreate, minus showAd. After one store
            // visit, storeVisits is 1 and later clicks skip this branch.
            if (thirds.showsToday(this.activity, totalEventKey) == 0 && activity.storeVisits < 1 && activity.centredShows < 5) {
                try {
                    openInStore(activity, activity.getPackageName());
                    // The count rises only after openInStore returns without throwing, so a failed
                    // launch leaves "stretching" unchanged.
                    edit = activity.prefs.edit();
                    edit.putLong("stretching", 1 + activity.prefs.getLong("stretching", 0));
                    edit.apply();
                    // prefs here is the enclosing activity's field, the same one activity.prefs
                    // names, and it is reloaded after the apply.
                    prefs = getSharedPreferences("descending", Context.MODE_PRIVATE);
                    activity.storeVisits = activity.storeVisits + 1;
                } catch (ActivityNotFoundException nee) {
                    activity.finish();
                }
            } else if ((activity.launchCount + activity.launchCountSession) % 2 == 0 && config.string.toLowerCase().equals(wildlife) || config.string.toLowerCase().equals(wildlifeList)) {

                // Reached when (the launch sum is even and config.string in lower case equals
                // wildlife) or when it equals wildlifeList. For example, 3 launches with a
                // wildlifeList match still arrive here.
                try {
                    // The link is companyURLFinal followed by the "muwafaq" value. A failed launch
                    // finishes this screen.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(companyURLFinal + activity.prefs.getString("muwafaq", "")));
                    browserIntent.addFlags(promoFlags);
                    // "eaten" is set to browserScreen before leaving, so onResume judges the return
                    // against that value.
                    SharedPreferences.Editor last_screen = getSharedPreferences("descending", Context.MODE_PRIVATE).edit();
                    last_screen.putString("eaten", browserScreen);
                    last_screen.apply();
                    activity.startActivity(browserIntent);
                } catch (ActivityNotFoundException nee) {
                    activity.finish();
                }
            } else {
                // Runs with no try/catch, unlike the other two branches.
                Intent target = new Intent(activity, nightlife.class);
                activity.startActivity(target);
            }

        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Counted before the check, so the first resume after onCreate gives 1 and skips the block
        // below.
        resumeCount = resumeCount + 1;

        boolean stayOpen = false;

        if (resumeCount > 1) {
            // stay open only when coming back from one of the known screens
            // A return from holdingScreen or thisScreen keeps the screen, and from adScreen
            // only when thirds.shownEventKey equals screenEventKey. Anything else finishes it.
            if (getSharedPreferences("descending", Context.MODE_PRIVATE).getString("eaten", "").equals(holdingScreen)) {
                stayOpen = true;
            } else if (getSharedPreferences("descending", Context.MODE_PRIVATE).getString("eaten", "").equals(adScreen)) {

                if (thirds.shownEventKey.equals(screenEventKey)) {
                    stayOpen = true;
                }
            } else if (getSharedPreferences("descending", Context.MODE_PRIVATE).getString("eaten", "").equals(thisScreen)) {
                stayOpen = true;
            } else {
                stayOpen = false;
            }

            if (stayOpen) {
                // Reparses config so that the reload gates use the current "daly" value.
                String jsonConfig = prefs.getString("daly", "");
                wound config = new Gson().fromJson(jsonConfig, wound.class);
                if (config.quiet32 == null) config.quiet32 = "";
                melted reloadSettings = new melted(config.quiet32);
                // These are the same four gates onCreate uses for the reload preload.
                if (thirds.showsToday(this, reloadEventKey) < reloadSettings.showLimit) {
                    if (thirds.clicksToday(this, reloadEventKey) < reloadSettings.clickLimit) {
                        if (prefs.getLong("stretching", 0) < 1) {
                            if (prefs.getBoolean("simple", false)) {
                                // When isPreloaded is true, the calls run only if
                                // thirds.preloadedEventKey differs from reloadEventKey, with
                                // release first. When it is false, they run unconditionally.
                                if (thirds.isPreloaded(this)) {
                                    if (!thirds.preloadedEventKey.equals(reloadEventKey)) {
                                        thirds.release(this);
                                        thirds.setAdNetwork(reloadSettings.adNetwork);
                                        thirds.preload(reloadSettings.adId, this, reloadEventKey);
                                    }
                                } else {

                                    thirds.setAdNetwork(reloadSettings.adNetwork);
                                    thirds.preload(reloadSettings.adId, this, reloadEventKey);
                                }

                            }
                        }
                    }
                }
            }

            // Both branches reset "eaten" to thisScreen, so each return is judged only by the
            // screen that set it since the last resume.
            if (!stayOpen) {
                SharedPreferences.Editor last_screen = getSharedPreferences("descending", Context.MODE_PRIVATE).edit();
                last_screen.putString("eaten", thisScreen);
                last_screen.apply();
                // Finishes only after "eaten" is reset, so the next screen does not inherit the
                // old value.
                this.finish();
            } else {
                SharedPreferences.Editor last_screen = getSharedPreferences("descending", Context.MODE_PRIVATE).edit();
                last_screen.putString("eaten", thisScreen);
                last_screen.apply();
            }
        }
    }


    /**
     * Passes every result straight to thirds and does not call super.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        thirds.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Opens intentUriPrefix + package in the first installed activity whose package equals
     * storePackage. With no match it opens webUrlPrefix + package, and an ActivityNotFoundException
     * from that launch reaches the caller.
     */
    public void openInStore(Context context, String appPackageName) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentUriPrefix + appPackageName));
        PackageManager pm = context.getPackageManager();
        boolean marketFound = false;

        // find all applications able to handle our rateIntent
        final List<ResolveInfo> otherApps = pm.queryIntentActivities(intent, 0);
        // Stops at the first resolved activity from storePackage. Other handlers of the same URI
        // are ignored.
        for (ResolveInfo otherApp : otherApps) {
            // look for the configured store application
            if (otherApp.activityInfo.applicationInfo.packageName.equals(storePackage)) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );

                // These flags start the store activity in its own task and clear any activities
                // above it there.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Setting an explicit component sends the intent straight to that store activity
                // instead of letting the system pick a handler.
                intent.setComponent(componentName);
                context.startActivity(intent);
                marketFound = true;
                break;

            }
        }

        // otherwise open the fallback link
        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webUrlPrefix + appPackageName));
            // Not inside a try here. The RateClick caller catches ActivityNotFoundException and
            // finishes the screen.
            context.startActivity(webIntent);
        }
    }

}
