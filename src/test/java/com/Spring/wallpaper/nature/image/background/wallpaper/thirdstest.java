/*
 * Robolectric tests of thirds, the ad helper shared by married and nightlife. Settings lines in
 * "daly" choose each ad's network, id, delay and gates. Counts go into keys built by
 * fixture.today: counter name, date as yyyyMMdd, then event. A delayed ad goes through the holding
 * screen thangarajan started for result 7, and fixture.shown reads the line the ad classes log
 * under "ads" to tell which network and id were shown. Preferences persist across the reset calls
 * inside one test, so later counts add to earlier ones.
 */
package com.Spring.wallpaper.nature.image.background.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.Spring.wallpaper.nature.image.background.wallpaper.fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class thirdstest {

    @Before
    public void clean() throws Exception {
        // This clears thirds' preloaded ad and its owner, and UnityAds' listener, initialized flag
        // and set of asked placements.
        reset();
    }

    /** married's launch on which shouldShow says yes for its immediate ad (gap 1: the second call). */
    static married launchWithImmediateAd() {
        put("userpicexit", 1);
        return launch(married.class);
    }

    @Test
    public void immediateAdCountsAndShowsAfterHoldingScreen() {
        // One launch is expected to count the "exit" event and the "all" total once each for
        // today.
        married screen = launchWithImmediateAd();
        assertEquals(1, prefs().getLong(today("micron", "exit"), 0));
        assertEquals(1, prefs().getLong(today("micron", "all"), 0));
        // The immediate ad is not shown at once. A holding screen is started for result with
        // request code 7.
        IntentForResult holding = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(7, holding.requestCode);

        thangarajan wait = Robolectric.buildActivity(thangarajan.class, holding.intent).setup().get();
        // The feeder text is the first child of the first view under the content frame.
        TextView feeder = (TextView) ((ViewGroup) ((ViewGroup) wait.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("Loading ad…", feeder.getText().toString());
        // After 3000 ms of main-looper time, the holding screen is expected to finish with
        // RESULT_OK and a "shown" extra.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
        assertTrue(shadowOf(wait).getResultIntent().hasExtra("shown"));

        // A cancelled result shows nothing. Only the OK result shows the AdMob unit "married-now"
        // and writes "advert" into "eaten".
        shadowOf(screen).receiveResult(holding.intent, Activity.RESULT_CANCELED, null);
        assertEquals("", shown());
        shadowOf(screen).receiveResult(holding.intent, Activity.RESULT_OK, shadowOf(wait).getResultIntent());
        assertEquals("AdMob interstitial shown: married-now", shown());
        assertEquals("advert", prefs().getString("eaten", ""));
    }

    @Test
    public void facebookShowsOnLoadUnityWhenReadyAndNoIntervalShowsAtOnce() throws Exception {
        // Field order follows melted: show limit, delay, click limit, gap, interval, daily limit,
        // network, id. A Facebook ad is expected to show as soon as it loads, with no holding
        // result needed.
        config("quiet31", "3, 3000, 3, 1, 2, 5, facebook, fb-exit");
        launchWithImmediateAd();
        assertEquals("Facebook interstitial shown: fb-exit", shown());

        reset();
        // For Unity, only the part of "game#exit" after # reaches the logged placement.
        config("quiet31", "3, 3000, 3, 1, 2, 5, unity, game#exit");
        launchWithImmediateAd();
        assertEquals("Unity ad shown: exit", shown());

        reset();
        // With delay 0 and gap 0, nightlife shows its ad at launch, counts "more", and starts no
        // holding screen.
        config("quiet41", "3, 0, 3, 0, 1, 5, admob, nightlife-now");
        nightlife more = launch(nightlife.class);
        assertEquals("AdMob interstitial shown: nightlife-now", shown());
        assertEquals(1, prefs().getLong(today("micron", "more"), 0));
        assertNull(shadowOf(more).getNextStartedActivity());
    }

    @Test
    public void reloadShowsThePreloadedAdNotTheImmediateOne() {
        married screen = launchWithImmediateAd();
        // This consumes the holding intent of the immediate ad, so the next one fetched belongs to
        // the reload click.
        shadowOf(screen).getNextStartedActivityForResult();
        screen.findViewById(R.id.reload).performClick();
        assertEquals(1, prefs().getLong(today("micron", "reload"), 0));
        IntentForResult holding = shadowOf(screen).getNextStartedActivityForResult();
        // An OK result with an empty intent should show the preloaded unit "married-preload" and
        // keep the screen open.
        shadowOf(screen).receiveResult(holding.intent, Activity.RESULT_OK, new Intent());
        assertEquals("AdMob interstitial shown: married-preload", shown());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void preloadedAdBelongsToTheScreenThatLoadedItUntilReleased() {
        // "research" turns on the diagnostic toasts that the ownership check reports through.
        prefs().edit().putBoolean("research", true).apply();
        married screen = launch(married.class);
        nightlife other = launch(nightlife.class);
        assertTrue(thirds.isPreloaded(screen));
        assertFalse(thirds.isPreloaded(other));
        // Showing another screen's preloaded ad should only toast: no "reload" count and no logged
        // ad.
        thirds.showPreloaded(other, 0, "reload");
        assertEquals("That ad belongs to another screen", ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs().getLong(today("micron", "reload"), 0));
        assertEquals("", shown());

        thirds.release(screen);
        assertFalse(thirds.isPreloaded(screen));
    }

    @Test
    public void shouldShowAnswersAfterGapEveryIntervalBelowDailyLimit() {
        married screen = launch(married.class);
        StringBuilder answers = new StringBuilder();
        // With gap 2 and interval 3, calls 1 and 2 are skipped, then every third call says yes:
        // calls 3 and 6 give "nnynnynn".
        for (int call = 1; call <= 8; call++) answers.append(thirds.shouldShow(screen, "t", 2L, 3L, 1L) ? 'y' : 'n');
        assertEquals("nnynnynn", answers.toString());
        // By that pattern call 9 would say yes. With "beginningst" set to 1 it is expected to say
        // no.
        put("beginningst", 1);
        assertFalse(thirds.shouldShow(screen, "t", 2L, 3L, 1L));
    }

    @Test
    public void adClicksAndUnityFinishesCountButSkipsDoNot() throws Exception {
        // Reflection reaches the listener of thirds' AdMob ad. Leaving the app through the ad
        // counts one click under "exit" and one under "all".
        married screen = launchWithImmediateAd();
        ((AdListener) field(field(thirds.class, "adMobAd"), "listener")).onAdLeftApplication();
        assertEquals(1, thirds.clicksToday(screen, "exit"));
        assertEquals(1, thirds.clicksToday(screen, "all"));

        reset();
        config("quiet32", "3, 0, 3, 0, 1, 5, unity, game#preload");
        screen = launch(married.class);
        screen.findViewById(R.id.reload).performClick();
        // The Unity show reports COMPLETED, which counts one "reload" click.
        assertEquals("Unity ad shown: preload", shown());
        assertEquals(1, thirds.clicksToday(screen, "reload"));
        IUnityAdsListener unity = field(UnityAds.class, "listener");
        // SKIPPED adds nothing, while ERROR adds one, taking "reload" from 1 to 2. "all" reaches 3
        // because the preferences kept the earlier exit click: 1 plus 2.
        unity.onUnityAdsFinish("preload", UnityAds.FinishState.SKIPPED);
        assertEquals(1, thirds.clicksToday(screen, "reload"));
        unity.onUnityAdsFinish("preload", UnityAds.FinishState.ERROR);
        assertEquals(2, thirds.clicksToday(screen, "reload"));
        assertEquals(3, thirds.clicksToday(screen, "all"));
    }

    @Test
    public void failedGateKeepsTheAdOff() {
        // With today's "faux" counter for "exit" at 3, no holding screen is expected to start and
        // no ad to show.
        put(today("faux", "exit"), 3);
        married screen = launchWithImmediateAd();
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals("", shown());
    }

    @Test
    public void unknownNetworkAndLoadErrorsToastOnlyWithResearch() {
        // An id of spaces leaves the AdMob unit empty, so its load fails with code 1. Without
        // "research" that failure makes no toast.
        config("quiet31", "3, 3000, 3, 1, 2, 5, admob,  ");
        launchWithImmediateAd();
        assertEquals(0, ShadowToast.shownToastCount());

        prefs().edit().putBoolean("research", true).apply();
        launchWithImmediateAd();
        assertEquals("1: the ad did not load", ShadowToast.getTextOfLatestToast());

        // With "nothing" as the network for both lines, the toast count is expected to go from 1
        // to 2 at launch. Reload, release and a forced result 7 then take it to 5, and the screen
        // finishes.
        config("quiet31", "3, 3000, 3, 1, 2, 5, nothing, x");
        config("quiet32", "3, 3000, 3, 0, 1, 5, nothing, y");
        married screen = launchWithImmediateAd();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.reload).performClick();
        thirds.release(screen);
        thirds.onActivityResult(7, Activity.RESULT_OK, null);
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
