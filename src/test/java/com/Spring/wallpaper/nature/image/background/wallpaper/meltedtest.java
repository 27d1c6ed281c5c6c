/*
 * Checks how melted parses its comma-separated settings line of eight fields into typed members.
 */
package com.Spring.wallpaper.nature.image.background.wallpaper;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

public class meltedtest {

    static Object[] fields(melted m) {
        return new Object[] {m.showLimit, m.delayMs, m.clickLimit, m.eventGap, m.interval, m.dailyLimit, m.adNetwork, m.adId};
    }

    @Test
    public void parsesEightFieldsAndFallsToZerosOtherwise() {
        // The parse trims spaces, lowercases " Open" to "open" and reads an interval of 0 as 1.
        assertArrayEquals(new Object[] {3L, 5000L, 2L, 1L, 1L, 4L, "open", "u"}, fields(new melted("3, 5000, 2, 1, 0, 4, Open, u")));
        Object[] zeros = {0L, 0L, 0L, 0L, 0L, 0L, "", ""};
        // A line with only seven fields, or a non-number in any checked numeric slot, is expected
        // to leave every number 0 and both strings empty.
        assertArrayEquals(zeros, fields(new melted("3, 5000, 2, 1, 0, 4, Open")));
        assertArrayEquals(zeros, fields(new melted("x, 5000, 2, 1, 0, 4, Open, u")));
        assertArrayEquals(zeros, fields(new melted("3, 5000, 2, one, 0, 4, Open, u")));
        assertArrayEquals(zeros, fields(new melted("3, 5000, 2, 1, 0, four, Open, u")));
    }
}
