package com.Spring.wallpaper.nature.image.background.wallpaper;

/**
 * Parses an eight-field comma list: six longs, an action name and a target string. Any shortfall
 * leaves every field at its zero or empty default.
 */
public class melted {
    long reviewLimit = 0;
    long intervalMs = 0;
    long agedLimit  = 0;
    long printLimitA = 0;
    long printLimitB = 0;
    long printLimitC = 0;
    String actionName = "";
    String targetUrl = "";

    public melted(String normalJson) {

        // split drops trailing empty entries, so "1,2,3,4,5,6,7," yields seven parts and falls to
        // the defaults.
        String[] normalJsons = normalJson.split(",");

        if (normalJsons.length>7) {

            if (isNumeric(normalJsons[0].replace(" ","")) && isNumeric(normalJsons[1].replace(" ","")) && isNumeric(normalJsons[2].replace(" ","")) && isNumeric(normalJsons[3].replace(" ","")) && isNumeric(normalJsons[4].replace(" ","")) && isNumeric(normalJsons[5].replace(" ",""))) {

                // Spaces are removed everywhere, even inside the strings. "3, 5000, 2, 1, 0, 4,
                // Open, u" gives 3, 5000, 2, 1, 1, 4, "open", "u".
                reviewLimit 	= Long.parseLong(normalJsons[0].replace (" ", ""));
                intervalMs 	= Long.parseLong(normalJsons[1].replace (" ", ""));
                agedLimit 	= Long.parseLong(normalJsons[2].replace (" ", ""));
                printLimitA = Long.parseLong(normalJsons[3].replace (" ", ""));
                printLimitB = Long.parseLong(normalJsons[4].replace (" ", ""));
                // printLimitB is kept at least 1.
                if (printLimitB<1) printLimitB = 1;
                printLimitC = Long.parseLong(normalJsons[5].replace (" ", ""));
                actionName 	= normalJsons[6].replace (" ", "").toLowerCase();
                targetUrl 	= normalJsons[7].replace (" ", "");

            } else {

                reviewLimit 	= 0;
                intervalMs 	= 0;
                agedLimit 	= 0;
                printLimitA = 0;
                printLimitB = 0;
                printLimitC = 0;
                actionName 	= "";
                targetUrl 	= "";
            }

        } else {

            reviewLimit 	= 0;
            intervalMs 	= 0;
            agedLimit 	= 0;
            printLimitA = 0;
            printLimitB = 0;
            printLimitC = 0;
            actionName 	= "";
            targetUrl 	= "";
        }
    }

    /**
     * True only for what Long.parseLong accepts: an optional sign and decimal digits within the
     * long range.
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
