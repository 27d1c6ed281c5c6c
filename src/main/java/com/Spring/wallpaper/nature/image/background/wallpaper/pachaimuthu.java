/*
 * Holds a public wound value and a long, with no behaviour of its own.
 */
package com.Spring.wallpaper.nature.image.background.wallpaper;

public class pachaimuthu {

    public wound vocal;
    public long newcomers;
}
