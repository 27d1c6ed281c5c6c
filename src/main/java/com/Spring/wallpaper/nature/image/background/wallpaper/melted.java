/*
 * Turns one comma-separated config string into the ad limits, delay, network and id that married
 * and nightlife use as gates.
 */
package com.Spring.wallpaper.nature.image.background.wallpaper;

/**
 * Parses an eight-field comma list: six longs, an ad network and an ad id. Any shortfall
 * leaves every field at its zero or empty default.
 */
public class melted {
    long showLimit = 0;
    long delayMs = 0;
    long clickLimit  = 0;
    long eventGap = 0;
    long interval = 0;
    long dailyLimit = 0;
    String adNetwork = "";
    String adId = "";

    public melted(String commaList) {

        // An empty string splits into one element and fails the length check. For example, "5,
        // 1000, 3, 2, 0, 10, Admob, x" gives showLimit 5, delayMs 1000, clickLimit 3, eventGap 2,
        // interval 1 (raised from 0), dailyLimit 10, adNetwork "admob" and adId "x".
        String[] fields = commaList.split(",");

        // At least eight fields are needed. Fields after index 7 are ignored.
        if (fields.length>7) {

            // Only the six numeric fields are validated. Fields 6 and 7 are taken as text with
            // spaces removed.
            if (isNumeric(fields[0].replace(" ","")) && isNumeric(fields[1].replace(" ","")) && isNumeric(fields[2].replace(" ","")) && isNumeric(fields[3].replace(" ","")) && isNumeric(fields[4].replace(" ","")) && isNumeric(fields[5].replace(" ",""))) {

                showLimit 	= Long.parseLong(fields[0].replace (" ", ""));
                delayMs 	= Long.parseLong(fields[1].replace (" ", ""));
                clickLimit 	= Long.parseLong(fields[2].replace (" ", ""));
                eventGap = Long.parseLong(fields[3].replace (" ", ""));
                interval = Long.parseLong(fields[4].replace (" ", ""));
                // interval is kept at least 1.
                if (interval<1) interval = 1;
                dailyLimit = Long.parseLong(fields[5].replace (" ", ""));
                adNetwork 	= fields[6].replace (" ", "").toLowerCase();
                adId 	= fields[7].replace (" ", "");

            } else {

                showLimit 	= 0;
                delayMs 	= 0;
                clickLimit 	= 0;
                eventGap = 0;
                interval = 0;
                dailyLimit = 0;
                adNetwork 	= "";
                adId 	= "";
            }

        } else {

            showLimit 	= 0;
            delayMs 	= 0;
            clickLimit 	= 0;
            eventGap = 0;
            interval = 0;
            dailyLimit = 0;
            adNetwork 	= "";
            adId 	= "";
        }
    }

    /**
     * Returns true exactly when Long.parseLong accepts the string. An empty string or a value
     * beyond the long range returns false.
     */
    public boolean isNumeric(String str)
    {
        try
        {
            Long.parseLong(str);
            return true;
        }
        catch(NumberFormatException e)
        {
            return false;
        }
    }
}
