/*
 * Robolectric tests of the married screen. Each test presets counters in the "descending"
 * preferences through fixture, launches the screen, then checks captions, visibility, layout
 * rules, the intents it starts and the counters it writes back. The preferences carry state
 * between the launches inside one test, so the order of put calls and launches decides each
 * expectation. thirds and UnityAds keep their state in statics, so @Before clears them before
 * every test.
 */
package com.Spring.wallpaper.nature.image.background.wallpaper;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.Spring.wallpaper.nature.image.background.wallpaper.fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class marriedtest {

    /**
     * The test expects this link on the second rate click. fixture.storeApp makes it resolve to an
     * activity of the package named by the "manmohan" setting.
     */
    static final String STORE_LINK = "market://details?id=com.Spring.wallpaper.nature.image.background.wallpaper";

    @Before
    public void clean() throws Exception {
        // Without this, an ad preloaded in one test would still belong to a screen from an earlier
        // test.
        reset();
    }

    /** An ad shown today hides the rating prompt, so the rate tests that launch twice keep ads off. */
    static void adsOff() {
        prefs().edit().putBoolean("simple", false).apply();
    }

    @Test
    public void launchShowsCaptionsAndRatingBarUntilRated() {
        // No "stretching" value is stored yet, so the rate prompt is expected in full and pentax
        // visible.
        married screen = launch(married.class);
        assertEquals("Rate us", text(screen, R.id.winchester));
        assertEquals("Exit", text(screen, R.id.reload));
        assertEquals("Enjoying the wallpapers? Give them five stars.", text(screen, R.id.craig));
        assertEquals("Tell us what you think", text(screen, R.id.developing));
        assertEquals("Leave the app", text(screen, R.id.water));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pentax).getVisibility());

        // Once "stretching" is 1, the next launch is expected to hide pentax and swap craig's
        // text.
        put("stretching", 1);
        married rated = launch(married.class);
        assertEquals(View.GONE, rated.findViewById(R.id.pentax).getVisibility());
        assertEquals("Thank you for your support!", text(rated, R.id.craig));
    }

    @Test
    public void firstRateClickOpensStoreAppElseWebLink() {
        adsOff();
        married web = launch(married.class);
        web.findViewById(R.id.winchester).performClick();
        // No app resolves the market link here, so the click is expected to fall back to the web
        // details page for the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=" + web.getPackageName(),
                shadowOf(web).getNextStartedActivity().getDataString());
        // The first click counts as a rating: it stores 1 under "stretching", the same value that
        // hides pentax in the launch test.
        assertEquals(1, prefs().getLong("stretching", 0));

        // Resetting to 0 makes the next click a first click again. After storeApp, the intent
        // should target component ("com.android.vending", "store"). That holds only while the
        // "manmohan" setting names com.android.vending.
        put("stretching", 0);
        storeApp(STORE_LINK);
        married store = launch(married.class);
        store.findViewById(R.id.winchester).performClick();
        Intent opened = shadowOf(store).getNextStartedActivity();
        assertEquals(new ComponentName("com.android.vending", "store"), opened.getComponent());
        assertEquals(STORE_LINK, opened.getDataString());
        // Only NEW_TASK is required here, so the check masks it out of whatever other flags are
        // set.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(1, prefs().getLong("stretching", 0));
    }

    @Test
    public void laterRateClicksOpenPromoOnEvenLaunchesElseMoreApps() {
        adsOff();
        // app.onCreate runs once in the test and raises "sizeof" from 0 to 1, an odd count. The
        // second click is therefore expected to open nightlife.
        married odd = launch(married.class);
        odd.findViewById(R.id.winchester).performClick();
        odd.findViewById(R.id.winchester).performClick();
        assertEquals(nightlife.class.getName(), shadowOf(odd).getNextStartedActivity().getComponent().getClassName());

        put("sizeof", 2);
        // "stretching" is already 1 from the odd screen, so this single click counts as a later
        // click. With "sizeof" at 2 (even), it is expected to open the market search with exactly
        // NEW_TASK.
        married even = launch(married.class);
        even.findViewById(R.id.winchester).performClick();
        Intent promo = shadowOf(even).getNextStartedActivity();
        assertEquals("market://search?q=wallpaper", promo.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, promo.getFlags());
    }

    @Test
    public void rateButtonCentresPastDynamicsAndRatingBarHidesFromFifthTime() {
        // With "sizeof" at 6, reload should be gone and winchester centred. ALIGN_PARENT_RIGHT
        // should be cleared to 0 and CENTER_IN_PARENT set, and the launch should raise
        // "expressive" from 0 to 1.
        put("sizeof", 6);
        married centred = launch(married.class);
        assertEquals(View.GONE, centred.findViewById(R.id.reload).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) centred.findViewById(R.id.winchester).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs().getLong("expressive", 0));

        // Even without any "stretching" value, "expressive" at 5 is expected to hide pentax on the
        // next launch.
        put("expressive", 5);
        married later = launch(married.class);
        assertEquals(View.GONE, later.findViewById(R.id.pentax).getVisibility());
        assertEquals("Thank you for your support!", text(later, R.id.craig));
    }

    @Test
    public void closeFinishesAndReloadFinishesWhenAGateFails() {
        married closed = launch(married.class);
        closed.findViewById(R.id.nadu).performClick();
        assertTrue(closed.isFinishing());

        // With no ad settings preset for reload, the click is expected to finish the screen rather
        // than show an ad.
        put("stretching", 1);
        married reloaded = launch(married.class);
        reloaded.findViewById(R.id.reload).performClick();
        assertTrue(reloaded.isFinishing());
    }

    @Test
    public void returnFromKnownScreenStaysAndPreloadsAgainElseFinishes() {
        // The controller is kept so that pause and resume drive this same instance.
        ActivityController<married> controller = Robolectric.buildActivity(married.class).setup();
        married screen = controller.get();
        // Releasing the preloaded ad means the resume must load one again for isPreloaded to turn
        // true.
        thirds.release(screen);
        assertFalse(thirds.isPreloaded(screen));
        // On resume the screen reads "eaten". With "holding" it stays and preloads again; with any
        // other value, such as "elsewhere", it is expected to finish.
        prefs().edit().putString("eaten", "holding").apply();
        controller.pause().resume();
        assertFalse(screen.isFinishing());
        assertTrue(thirds.isPreloaded(screen));

        prefs().edit().putString("eaten", "elsewhere").apply();
        controller.pause().resume();
        assertTrue(screen.isFinishing());
    }
}
