/*
 * Robolectric tests of the nightlife screen. They cover its captions and background, its eight
 * tiles that each open one package's store page, its two ways to close, the share menu item, and
 * the "eaten" mark that makes married close when the user returns from here. Statics of thirds and
 * UnityAds are cleared before each test, as in the other screen tests.
 */
package com.Spring.wallpaper.nature.image.background.wallpaper;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.Spring.wallpaper.nature.image.background.wallpaper.fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class nightlifetest {

    /**
     * Tile ids in screen order. Tile i (from 0) is expected to open package
     * com.example.wallpaper.tile(i+1).
     */
    static final int[] TILES = {R.id.sukhdev, R.id.rounding, R.id.asset, R.id.squad, R.id.horny, R.id.wisely, R.id.milestones, R.id.bureau};

    @Before
    public void clean() throws Exception {
        reset();
    }

    @Test
    public void showsTextsAndTilesOnBlackAndMarksItself() {
        nightlife screen = launch(nightlife.class);
        assertEquals("More apps", text(screen, R.id.offshore));
        assertEquals("Back", text(screen, R.id.increases));
        int[] titles = {R.id.refills, R.id.gorilla, R.id.ellis, R.id.hindu, R.id.fanibhusan, R.id.deficient, R.id.cedar};
        String[] expected = {"Flowers", "Forests", "Beaches", "Mountains", "Waterfalls", "Sunsets", "Lakes"};
        for (int i = 0; i < titles.length; i++) assertEquals(expected[i], text(screen, titles[i]));
        // All eight tile captions are expected to read "Install".
        for (int caption : new int[] {R.id.combo, R.id.villages, R.id.steals, R.id.upscale, R.id.misplace, R.id.iteration, R.id.avoided, R.id.debbie})
            assertEquals("Install", text(screen, caption));
        assertEquals(Color.BLACK, ((ColorDrawable) screen.findViewById(R.id.mainLL).getBackground()).getColor());
        // Launching writes "moreapps" under "eaten". married checks this value on resume to decide
        // whether to finish.
        assertEquals("moreapps", prefs().getString("eaten", ""));
    }

    @Test
    public void eachTileOpensItsPackageInStoreAppElseWebLink() {
        // Only tile1's market link resolves, so only the first tile should reach the store app.
        // The other seven fall back to web links.
        storeApp("market://details?id=com.example.wallpaper.tile1");
        nightlife screen = launch(nightlife.class);
        screen.findViewById(TILES[0]).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(new ComponentName("com.android.vending", "store"), store.getComponent());
        // The flags are compared exactly: NEW_TASK, RESET_TASK_IF_NEEDED and CLEAR_TOP together
        // and nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP, store.getFlags());
        for (int i = 1; i < TILES.length; i++) {
            screen.findViewById(TILES[i]).performClick();
            assertEquals("https://play.google.com/store/apps/details?id=com.example.wallpaper.tile" + (i + 1),
                    shadowOf(screen).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void closeButtonAndExitsViewClose() {
        nightlife closed = launch(nightlife.class);
        // Both ratul and increases are expected to finish the screen. Each check uses a fresh
        // launch because a finishing screen cannot be clicked again.
        closed.findViewById(R.id.ratul).performClick();
        assertTrue(closed.isFinishing());
        nightlife exited = launch(nightlife.class);
        exited.findViewById(R.id.increases).performClick();
        assertTrue(exited.isFinishing());
    }

    @Test
    public void shareSendsThisAppsLink() {
        nightlife screen = launch(nightlife.class);
        // The options menu comes from the Robolectric shadow, and the item is passed straight to
        // onOptionsItemSelected.
        screen.onOptionsItemSelected(shadowOf(screen).getOptionsMenu().findItem(R.id.action_share));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + screen.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", share.getType());
    }

    @Test
    public void marriedClosesOnReturnFromNightlife() {
        // "simple" set to false keeps the rate prompt. With "sizeof" at 1 after app start, the
        // second click opens nightlife.
        prefs().edit().putBoolean("simple", false).apply();
        ActivityController<married> rate = Robolectric.buildActivity(married.class).setup();
        rate.get().findViewById(R.id.winchester).performClick();
        rate.get().findViewById(R.id.winchester).performClick();
        // Stopping married mimics leaving it for the next screen, so the later restart follows the
        // real lifecycle order.
        rate.pause().stop();
        // nightlife is built from the very intent married started, as Android would do.
        ActivityController<nightlife> more = Robolectric.buildActivity(nightlife.class, shadowOf(rate.get()).getNextStartedActivity()).setup();
        more.get().findViewById(R.id.ratul).performClick();
        more.pause();
        // nightlife has left "moreapps" in "eaten", so married's resume is expected to finish it.
        rate.restart().start().resume();
        assertTrue(rate.get().isFinishing());
    }
}
