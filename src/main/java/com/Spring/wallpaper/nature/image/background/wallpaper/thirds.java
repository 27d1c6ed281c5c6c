/*
 * Runs interstitial ads from AdMob, Facebook Audience Network or Unity Ads, picking the SDK by
 * matching the lowercased network name against type strings that init reads from SharedPreferences
 * "descending". Callers set the network and call init, ask shouldShow whether this event should
 * show an ad, then either call loadAndShow or call preload and later isPreloaded and
 * showPreloaded. A show with a delay goes through the thangarajan screen and returns through
 * onActivityResult to showAdNow, which uses the static fromLoaded flag to pick one ad. Daily show
 * and click counters live in the same preferences under a prefix, the date digits and an event
 * key.
 */
package com.Spring.wallpaper.nature.image.background.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Static ad helper for one network chosen at runtime. loadAndShow loads an ad and shows it as soon
 * as it loads. preload loads a second ad that showPreloaded shows later. All state is static, so a
 * new call overwrites the ad, host activity and event keys from the previous one.
 */
public class thirds {
    /**
     * Lowercased by setAdNetwork and compared with admobType, fbType and unityType in every
     * dispatching method.
     */
    private static String adNetwork;
    /**
     * loadAndShow's AdMob ad; release sets it to null, which stops a pending onAdLoaded from
     * showing it.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobAd = null;
    public static com.google.android.gms.ads.InterstitialAd preloadedAdMobAd = null;
    /**
     * Rebuilt for each load call and shared by both load paths.
     */
    private static AdRequest adRequest;
    /**
     * Doubles as init's guard: init runs its body only while this is null.
     */
    private static String fbType;
    private static String admobType;
    private static InterstitialAd fbAd;
    private static InterstitialAd preloadedFbAd;
    private static String unityType;
    /**
     * loadAndShow's Unity ids, taken from an id of the form "gameId#placementId"; both are empty
     * when the id is malformed.
     */
    public static String unityGameId = "";
    public static String unityPlacementId = "";
    /**
     * preload's Unity ids, parsed the same way as the loadAndShow ones.
     */
    public static String preloadedGameId = "";
    public static String preloadedPlacementId = "";
    /**
     * Activity from the latest loadAndShow or preload call; it launches Unity shows and the delay
     * screen, and its class name is the host check.
     */
    private static Activity hostActivity;
    /**
     * Set only by showPreloaded, which launches the delay screen from it.
     */
    private static Activity currentActivity;
    /**
     * Activity from the latest load call, used for error toasts and as the Intent context in
     * showLoaded.
     */
    private static Context toastContext;
    /**
     * Set by init and replaced on each showPreloaded; used for toasts in isPreloaded,
     * showPreloaded and showAdNow.
     */
    private static Context appContext;
    /**
     * Read when a click or Unity finish is counted, so the key in effect at that moment is used,
     * not the one from the load that made the ad.
     */
    public static String loadedEventKey;
    public static String preloadedEventKey;
    public static String lastEventKey;
    private static SharedPreferences prefs;
    /**
     * Chooses between loadAndShow's and preload's ad in showAdNow; showLoaded sets it true and
     * showPreloaded sets it false.
     */
    private static boolean fromLoaded;
    /**
     * Compared with the code in onActivityResult so that only the delay screen's result triggers a
     * show.
     */
    private static int requestCode;
    /**
     * Set to "-" in init; the date keys strip it from the yyyy-mm-dd string.
     */
    private static String dateSeparator;
    private static String emptyString;
    /**
     * Appended to the error codes and messages that are logged and toasted.
     */
    private static String errorSuffix;
    private static String requestCodeDefault;
    /**
     * Counts loadAndShow and preload calls since init; isPreloaded treats 0 as nothing loaded.
     */
    private static int loadCount;
    /**
     * The event key of the latest show from showPreloaded or showLoaded.
     */
    public static String shownEventKey;

    /**
     * This must run before loadAndShow, preload, isPreloaded or showAdNow. A null adNetwork makes
     * them throw, and their catch blocks absorb it. Because the name is lowercased, the stored
     * network types only match if they are stored in lowercase.
     */
    public static void setAdNetwork(String network) {
        // A null network throws NullPointerException here.
        adNetwork = network.toLowerCase();
    }

    /**
     * Reads the type strings, message texts and request code from preferences once; later calls,
     * even from other activities, do nothing because fbType is then non-null, since missing keys
     * give "" rather than null.
     */
    public static void init(Activity activity) {
        if (fbType == null) {
            prefs = activity.getSharedPreferences("descending", Context.MODE_PRIVATE);
            // isPreloaded and showAdNow toast on appContext, also before any showPreloaded.
            appContext = activity.getApplicationContext();
            loadCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("plugins", emptyString);
            requestCodeDefault = prefs.getString("cairns", emptyString);
            fbType = prefs.getString("dharmanand", emptyString);
            admobType = prefs.getString("clerical", emptyString);
            unityType = prefs.getString("hearings", emptyString);
            // Uses the "cairns" value as the default for "jelsoft"; Integer.parseInt throws
            // NumberFormatException for a non-numeric string, and init does not catch it.
            requestCode = Integer.parseInt(prefs.getString("jelsoft", requestCodeDefault));
            dateSeparator = "-";
        }
    }

    /**
     * Returns today's show count for eventType, as written by showPreloaded and showLoaded. Returns
     * 0 when nothing has been recorded today.
     */
    public static long showsToday(Activity activity, String eventType) {
        // java.sql.Date prints the local date as yyyy-mm-dd, so the key becomes "micron", eight
        // digits, then eventType, and the count starts again at 0 on each new day.
        String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
        // Needs init first: with dateSeparator still null, replace throws NullPointerException.
        String eventKey = "micron" + currentDate.replace(dateSeparator, emptyString) + eventType;
        prefs = activity.getSharedPreferences("descending", Context.MODE_PRIVATE);
        return prefs.getLong(eventKey, 0);
    }

    public static long clicksToday(Activity activity, String eventType) {
        // Same key scheme as showsToday with the "faux" prefix, which the click and Unity finish
        // handlers increment.
        String countKey = "faux" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + eventType;
        prefs = activity.getSharedPreferences("descending", Context.MODE_PRIVATE);
        return prefs.getLong(countKey, 0);
    }

    /**
     * Decides whether this occurrence of event should show an ad. Every call increments the event's
     * lifetime counter, even when it returns false. Example: eventGap 2 and interval 3 give true on
     * calls 3, 6, 9, and so on, while the "beginnings" count stays below dailyLimit. An interval of
     * 0 throws ArithmeticException, and a null argument throws NullPointerException on unboxing.
     */
    public static Boolean shouldShow(Activity activity, String event, Long eventGap, Long interval,
                                   Long dailyLimit) {

        prefs = activity.getSharedPreferences("descending", Context.MODE_PRIVATE);
        String counterKey = "userpic" + event;
        SharedPreferences.Editor editor = prefs.edit();

        // The increment is stored before the decision, so calls that return false still advance
        // the count.
        Long eventCount = prefs.getLong(counterKey, 0) + 1;
        editor.putLong(counterKey, eventCount);
        editor.apply();
        prefs = activity.getSharedPreferences("descending", Context.MODE_PRIVATE);
        // The daily cap count is only read here.
        Long dailyCount = prefs.getLong("beginnings" + event, 0);

        // Example with eventGap 0 and interval 2: call 1 gives 1-0-1 = 0, so true; call 2 gives 1,
        // so false; call 3 gives 2, so true.
        Long callsAfterGap = eventCount - eventGap - 1;
        // Because && short-circuits, the modulo runs only after the gap has passed, so an interval
        // of 0 throws only from call eventGap+1 onward.
        if (eventCount > eventGap && callsAfterGap % interval == 0 && dailyCount < dailyLimit) {
            return true;
        }
        return false;
    }

    /**
     * Loads an interstitial for the active network and shows it once it loads. The activity becomes
     * hostActivity, which isPreloaded and showPreloaded compare against. eventKey goes into
     * loadedEventKey for the click counters.
     */
    public static void loadAndShow(String adID, Activity activity, Long delay,
                              String eventKey) {
        // Set before the try so that the catch block can still read the "research" flag.
        prefs = activity.getSharedPreferences("descending", Context.MODE_PRIVATE);
        try {
            hostActivity = activity;
            toastContext = activity;
            thirds.loadedEventKey = eventKey;
            thirds.lastEventKey = eventKey;
            // Makes loadCount nonzero, which isPreloaded requires.
            loadCount++;
            // A null adNetwork throws NullPointerException here, and the catch at the end absorbs
            // it.
            if (adNetwork.equals(admobType)) {
                adMobAd = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobAd.setAdUnitId(adID);
                adRequest = new AdRequest.Builder().build();
                adMobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Skips the show if release cleared the ad before loading finished.
                        if (adMobAd != null) {
                            // For AdMob, showing goes through showLoaded, so the delay screen and
                            // the "micron" counts apply.
                            showLoaded(hostActivity, delay, eventKey);
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);
                        // Toasts are shown only when the "research" flag is set; otherwise the
                        // error only goes to standard output.
                        if (prefs.getBoolean("research", false)) {
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        // Each click is counted twice for today: once under the placement key and
                        // once under the key named by "epidemic". The placement key is read from
                        // loadedEventKey at click time, so a later loadAndShow call redirects the
                        // count.
                        String eventKey = "faux" + currentDate.replace(dateSeparator, emptyString) + thirds.loadedEventKey;
                        long eventCount = prefs.getLong(eventKey, 0);
                        eventCount += 1;
                        editor.putLong(eventKey, eventCount);

                        // The second key uses the "epidemic" string, so every click also adds to
                        // one shared daily total.
                        eventKey = "faux" + currentDate.replace(dateSeparator, emptyString) + prefs.getString("epidemic", emptyString);
                        eventCount = prefs.getLong(eventKey, 0);
                        eventCount += 1;
                        editor.putLong(eventKey, eventCount);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("descending", Context.MODE_PRIVATE);

                    }
                });
                adMobAd.loadAd(adRequest);
            } else if (adNetwork.equals(fbType)) {
                // A new Facebook ad replaces the old reference without destroying it.
                fbAd = new InterstitialAd(activity, adID);
                fbAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("research", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (fbAd != null) {
                            // Facebook shows directly on load. It bypasses showLoaded, so there is
                            // no delay, no "micron" count, and fromLoaded is left unchanged.
                            fbAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        String eventKey = "faux" + currentDate.replace(dateSeparator, emptyString) + thirds.loadedEventKey;
                        long eventCount = prefs.getLong(eventKey, 0);
                        eventCount += 1;
                        editor.putLong(eventKey, eventCount);

                        eventKey = "faux" + currentDate.replace(dateSeparator, emptyString) + prefs.getString("epidemic", emptyString);
                        eventCount = prefs.getLong(eventKey, 0);
                        eventCount += 1;
                        editor.putLong(eventKey, eventCount);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("descending", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });
                // Nothing is shown until onAdLoaded above fires.
                fbAd.loadAd();
            } else if (adNetwork.equals(unityType)) {
                // ad id is "gameId#placementId"
                String[] result = adID.split("#");
                unityGameId = "";
                unityPlacementId = "";
                if (result.length == 2) {
                    unityGameId = result[0];
                    unityPlacementId = result[1];
                    // A placement that is already ready is shown at once; else it is shown when
                    // Unity reports it ready.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        // The last argument turns on Unity test mode when the "research" flag is
                        // set.
                        UnityAds.initialize(hostActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Ready events arrive for every placement, so only this one is
                                // shown, even after isPreloaded has cleared unityPlacementId.
                                if (placementId.equals(result[1])) {
                                    // Shows from hostActivity, which is the activity of the latest
                                    // load call when the event arrives.
                                    UnityAds.show(hostActivity, result[1]);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both add one to the "faux" counters for
                                // loadedEventKey and the "epidemic" key; SKIPPED adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String eventKey = "faux" + currentDate.replace(dateSeparator, emptyString) + thirds.loadedEventKey;
                                    long eventCount = prefs.getLong(eventKey, 0);
                                    eventCount += 1;
                                    editor.putLong(eventKey, eventCount);

                                    eventKey = "faux" + currentDate.replace(dateSeparator, emptyString) + prefs.getString("epidemic", emptyString);
                                    eventCount = prefs.getLong(eventKey, 0);
                                    eventCount += 1;
                                    editor.putLong(eventKey, eventCount);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("descending", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String eventKey = "faux" + currentDate.replace(dateSeparator, emptyString) + thirds.loadedEventKey;
                                    long eventCount = prefs.getLong(eventKey, 0);
                                    eventCount += 1;
                                    editor.putLong(eventKey, eventCount);

                                    eventKey = "faux" + currentDate.replace(dateSeparator, emptyString) + prefs.getString("epidemic", emptyString);
                                    eventCount = prefs.getLong(eventKey, 0);
                                    eventCount += 1;
                                    editor.putLong(eventKey, eventCount);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("descending", Context.MODE_PRIVATE);

                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String error) {
                                System.out.println(error);
                                if (prefs.getBoolean("research", false)) {
                                    Toast.makeText(toastContext, error, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("research", false));
                    } else {
                        // A placement that is already ready is shown directly, with no delay
                        // screen and no "micron" count.
                        UnityAds.show(hostActivity, unityPlacementId);
                    }
                } else {
                    if (prefs.getBoolean("research", false)) {
                        Toast.makeText(toastContext, prefs.getString("vans", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Catches errors from every network branch, including a null adNetwork, so loadAndShow
            // never throws to its caller.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("research", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads a second ad (preloadedAdMobAd, preloadedFbAd or preloadedPlacementId) without
     * showing it. showPreloaded later shows it through showAdNow with fromLoaded false. Its click
     * counts use preloadedEventKey as the key.
     */
    public static void preload(String adID, Activity activity, String eventKey) {
        prefs = activity.getSharedPreferences("descending", Context.MODE_PRIVATE);
        try {
            hostActivity = activity;
            toastContext = activity;
            thirds.preloadedEventKey = eventKey;
            thirds.lastEventKey = eventKey;
            // Counted like loadAndShow, so a preload alone is enough for isPreloaded.
            loadCount++;
            if (adNetwork.equals(admobType)) {
                preloadedAdMobAd = new com.google.android.gms.ads.InterstitialAd(activity);
                preloadedAdMobAd.setAdUnitId(adID);
                adRequest = new AdRequest.Builder().build();
                preloadedAdMobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("intel", errorCode + errorSuffix);
                        if (prefs.getBoolean("research", false)) {
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        // Clicks on preloaded ads are counted under preloadedEventKey as it stands
                        // at click time.
                        String eventKey = "faux" + currentDate.replace(dateSeparator, emptyString) + thirds.preloadedEventKey;
                        long eventCount = prefs.getLong(eventKey, 0);
                        eventCount += 1;
                        editor.putLong(eventKey, eventCount);

                        eventKey = "faux" + currentDate.replace(dateSeparator, emptyString) + prefs.getString("epidemic", emptyString);
                        eventCount = prefs.getLong(eventKey, 0);
                        eventCount += 1;
                        editor.putLong(eventKey, eventCount);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("descending", Context.MODE_PRIVATE);
                    }
                });
                preloadedAdMobAd.loadAd(adRequest);
            } else if (adNetwork.equals(fbType)) {
                // Any earlier preloaded Facebook ad is replaced without being destroyed.
                preloadedFbAd = new InterstitialAd(activity, adID);
                preloadedFbAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("intel", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("research", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
                        String eventKey = "faux" + currentDate.replace(dateSeparator, emptyString) + thirds.preloadedEventKey;
                        long eventCount = prefs.getLong(eventKey, 0);
                        eventCount += 1;
                        editor.putLong(eventKey, eventCount);

                        eventKey = "faux" + currentDate.replace(dateSeparator, emptyString) + prefs.getString("epidemic", emptyString);
                        eventCount = prefs.getLong(eventKey, 0);
                        eventCount += 1;
                        editor.putLong(eventKey, eventCount);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("descending", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });
                preloadedFbAd.loadAd();
            } else if (adNetwork.equals(unityType)) {
                // ad id is "gameId#placementId"
                String[] result = adID.split("#");
                preloadedGameId = "";
                preloadedPlacementId = "";
                // A malformed id leaves both preloaded ids empty and does nothing else, with no
                // toast, unlike loadAndShow.
                if (result.length == 2) {
                    preloadedGameId = result[0];
                    preloadedPlacementId = result[1];
                    // An already ready placement needs no initialize call; isPreloaded then sees
                    // it as ready.
                    if (!UnityAds.isReady(preloadedPlacementId)) {
                        UnityAds.initialize(hostActivity, preloadedGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // Same counting rule as loadAndShow's Unity listener, but keyed by
                                // preloadedEventKey.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String eventKey = "faux" + currentDate.replace(dateSeparator, emptyString) + thirds.preloadedEventKey;
                                    long eventCount = prefs.getLong(eventKey, 0);
                                    eventCount += 1;
                                    editor.putLong(eventKey, eventCount);

                                    eventKey = "faux" + currentDate.replace(dateSeparator, emptyString) + prefs.getString("epidemic", emptyString);
                                    eventCount = prefs.getLong(eventKey, 0);
                                    eventCount += 1;
                                    editor.putLong(eventKey, eventCount);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("descending", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String eventKey = "faux" + currentDate.replace(dateSeparator, emptyString) + thirds.preloadedEventKey;
                                    long eventCount = prefs.getLong(eventKey, 0);
                                    eventCount += 1;
                                    editor.putLong(eventKey, eventCount);

                                    eventKey = "faux" + currentDate.replace(dateSeparator, emptyString) + prefs.getString("epidemic", emptyString);
                                    eventCount = prefs.getLong(eventKey, 0);
                                    eventCount += 1;
                                    editor.putLong(eventKey, eventCount);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("descending", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String error) {
                                System.out.println(error);
                                if (prefs.getBoolean("research", false)) {
                                    Toast.makeText(toastContext, error, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("research", false));
                    }
                }
            } else {
                if (prefs.getBoolean("research", false)) {
                    // Reads "vans" through toastContext, which was set to activity above, so it is
                    // the same preference file.
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("descending", Context.MODE_PRIVATE).getString("vans", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            // Logs under the "intel" tag as well as to standard output.
            Log.e("intel", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("research", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only when preload's preloaded ad is ready and activity has the same class as
     * the last host. Returns false when nothing has been set up.
     */
    public static boolean isPreloaded(Activity activity) {
        // Both null checks come before any use of prefs, so the method returns false rather than
        // throwing when nothing has been set up.
        if (hostActivity == null)
            return false;
        if (activity == null)
            return false;
        prefs = activity.getSharedPreferences("descending", Context.MODE_PRIVATE);
        // Compares class names, not instances, so a new instance of the host's activity class
        // still passes.
        if (!hostActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }
        try {
            // A value of 0 means neither loadAndShow nor preload has run since init.
            if (loadCount==0)
                return false;
            // A null adNetwork throws here and falls to the catch, which returns false.
            if (adNetwork.equals(admobType)) {
                if (preloadedAdMobAd == null)
                    return false;
                return preloadedAdMobAd.isLoaded();
            } else if (adNetwork.equals(fbType)) {
                if (preloadedFbAd == null)
                    return false;
                return preloadedFbAd.isAdLoaded();
            } else if (adNetwork.equals(unityType)) {
                // As a side effect, this clears loadAndShow's Unity ids, so a later fromLoaded show
                // has an empty placement.
                unityGameId = "";
                unityPlacementId = "";
                // With a malformed preload id, preloadedPlacementId is empty and this asks Unity
                // about an empty placement.
                return UnityAds.isReady(preloadedPlacementId);
            } else {
                if (prefs.getBoolean("research", false)) {
                    Toast.makeText(appContext, prefs.getString("vans", emptyString), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            Log.e("intel", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("research", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        // Reached only after an exception was caught.
        return false;
    }

    /**
     * Shows preload's ad for activity. It counts the show under "micron" for both eventKey and the
     * "epidemic" key. A nonzero delay goes through the holding screen, and the ad appears only when
     * thirds.onActivityResult gets the result. A null hostActivity throws, and the catch block
     * absorbs it.
     */
    public static void showPreloaded(Activity activity, long delayEvent,
                            String eventKey) {
        // Assigned before the try so the catch block can read the flag.
        prefs = activity.getSharedPreferences("descending", Context.MODE_PRIVATE);
        // Set before the try, so even an early return or an exception leaves showAdNow pointed at
        // preload's ad.
        fromLoaded = false;
        try {
            currentActivity = activity;
            appContext = currentActivity.getApplicationContext();

            // A different activity class gets the "rebuilt" toast and no show; the counters are
            // not touched.
            if (!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if (prefs.getBoolean("research", false)) {
                    Toast.makeText(appContext, prefs.getString("rebuilt", emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }

            thirds.shownEventKey = eventKey;
            SharedPreferences.Editor editor = prefs.edit();
            String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
            // The key is "micron", the date digits, then eventKey, which is the same key
            // showsToday reads.
            String countKey = "micron" + currentDate.replace(dateSeparator, emptyString) + eventKey;
            long eventCount = prefs.getLong(countKey, 0);
            eventCount += 1;
            editor.putLong(countKey, eventCount);

            // Also adds one to the shared daily total under the "epidemic" key.
            countKey = "micron" + currentDate.replace(dateSeparator, emptyString) + prefs.getString("epidemic", emptyString);
            eventCount = prefs.getLong(countKey, 0);
            eventCount += 1;
            editor.putLong(countKey, eventCount);
            editor.apply();
            prefs = activity.getSharedPreferences("descending", Context.MODE_PRIVATE);

            // The show is counted before the delay screen opens, so backing out of that screen
            // still leaves the count raised.
            if (delayEvent != 0) {
                final Intent holdingScreen = new Intent(appContext, thangarajan.class);
                holdingScreen.putExtra("specially", delayEvent);
                // The screen's text comes from the "feeder" preference.
                holdingScreen.putExtra("feeder", prefs.getString("feeder", emptyString));
                // The caller must forward onActivityResult to thirds.onActivityResult, or the ad
                // never appears.
                currentActivity.startActivityForResult(holdingScreen, requestCode);
            }
            else {
                // A delay of 0 shows at once, with fromLoaded already false.
                showAdNow();
            }
        } catch (Exception e) {
            Log.e("intel", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("research", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called when loadAndShow's AdMob ad loads. It sets fromLoaded to true so that showAdNow picks
     * loadAndShow's ad. It launches from hostActivity, not from activity.
     */
    public static void showLoaded(Activity activity, long delayEvent, String eventKey) {
        prefs = activity.getSharedPreferences("descending", Context.MODE_PRIVATE);
        // Set before the try, so onActivityResult and showAdNow later pick loadAndShow's ad.
        fromLoaded = true;
        try {
            thirds.shownEventKey = eventKey;
            SharedPreferences.Editor editor = prefs.edit();
            String currentDate = new java.sql.Date(System.currentTimeMillis()).toString();
            String countKey = "micron" + currentDate.replace(dateSeparator, emptyString) + eventKey;
            long eventCount = prefs.getLong(countKey, 0);
            eventCount += 1;
            editor.putLong(countKey, eventCount);

            countKey = "micron" + currentDate.replace(dateSeparator, emptyString) + prefs.getString("epidemic", emptyString);
            eventCount = prefs.getLong(countKey, 0);
            eventCount += 1;
            editor.putLong(countKey, eventCount);
            editor.apply();
            prefs = activity.getSharedPreferences("descending", Context.MODE_PRIVATE);
            if (delayEvent != 0) {
                // Writes "eaten" here, and thangarajan writes the same value again when it opens.
                prefs.edit().putString("eaten", prefs.getString("dinapati", emptyString)).apply();
                final Intent holdingScreen = new Intent(toastContext, thangarajan.class);
                holdingScreen.putExtra("specially", delayEvent);
                holdingScreen.putExtra("feeder", prefs.getString("feeder", emptyString));
                // The screen is launched from hostActivity, so that activity is the one that must
                // forward onActivityResult.
                hostActivity.startActivityForResult(holdingScreen, requestCode);
            }
            else {
                // With no delay the AdMob ad from loadAndShow shows immediately.
                showAdNow();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("research", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Drops the AdMob references, which makes a pending loadAndShow onAdLoaded skip its show;
     * Facebook ads are destroyed but their references stay; Unity needs nothing.
     */
    public static void release(Activity activity) {
        try {
            // Before setAdNetwork there is nothing to release, and the method returns quietly.
            if (adNetwork != null) {
                if (adNetwork.equals(admobType)) {
                    if (preloadedAdMobAd != null) {
                        preloadedAdMobAd = null;
                    }
                    if (adMobAd != null) {
                        adMobAd = null;
                    }
                } else if (adNetwork.equals(fbType)) {
                    if (preloadedFbAd != null) {
                        preloadedFbAd.destroy();
                    }
                    if (fbAd != null) {
                        fbAd.destroy();
                    }
                } else if (adNetwork.equals(unityType)) {

                } else {
                    if (prefs.getBoolean("research", false)) {
                        Toast.makeText(activity, prefs.getString("vans", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("intel", e.getMessage());
            if (prefs.getBoolean("research", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only a RESULT_OK for the request code read in init shows the ad. Backing out of the holding
     * screen returns RESULT_CANCELED and shows nothing.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parameter hides the field, so the class name is needed to reach the code read in
        // init.
        if (requestCode == thirds.requestCode) {

            if (resultCode == Activity.RESULT_OK) {
                showAdNow();
            }
        }
    }

    /**
     * fromLoaded chooses the ad: true means loadAndShow's (adMobAd, fbAd, unityPlacementId) and
     * false means preload's (preloadedAdMobAd, preloadedFbAd, preloadedPlacementId). The "atreyu"
     * value is written into "eaten" just before each show.
     */
    static void showAdNow() {
        try {
            // Read from whichever activity last assigned prefs; every method uses the same
            // "descending" file.
            String adScreen = prefs.getString("atreyu", emptyString);
            if (adNetwork.equals(admobType)) {
                // An ad that release cleared is skipped silently, with no "eaten" write.
                if (fromLoaded) {
                    if (adMobAd != null) {
                        prefs.edit().putString("eaten", adScreen).apply();
                        adMobAd.show();
                   }
                } else {
                    if (preloadedAdMobAd != null) {
                        prefs.edit().putString("eaten", adScreen).apply();
                        preloadedAdMobAd.show();
                    }
                }
            } else if (adNetwork.equals(fbType)) {
                if (fromLoaded) {
                    if (fbAd != null) {
                        prefs.edit().putString("eaten", adScreen).apply();
                        fbAd.show();
                    }
                } else {
                    if (preloadedFbAd != null) {
                        prefs.edit().putString("eaten", adScreen).apply();
                        preloadedFbAd.show();
                    }
                }
            } else if (adNetwork.equals(unityType)) {
                // Unity has no null check; an empty placement id from a malformed ad id or from
                // isPreloaded is passed to UnityAds.show as it is.
                if (fromLoaded) {
                    prefs.edit().putString("eaten", adScreen).apply();
                    UnityAds.show(hostActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("eaten", adScreen).apply();
                    UnityAds.show(hostActivity, preloadedPlacementId);
                }
            } else {
                // An unknown network name only toasts the "vans" message when "research" is set.
                if (prefs.getBoolean("research", false)) {
                    Toast.makeText(appContext, prefs.getString("vans", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Absorbs errors such as a null adNetwork, so onActivityResult and the show methods
            // never throw from here.
            Log.e("intel", e.getMessage());
            if (prefs.getBoolean("research", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}
