/*
 * Plain mutable data holder with public long and String fields and no behaviour.
 */
package com.Spring.wallpaper.nature.image.background.wallpaper;

public class wound {
    public long enemies,simply,specs,dynamics,creme;
    public String overlay,ortho,mukesh,string;
    public String quiet11,quiet12,quiet21,quiet22,quiet31,quiet32,quiet41,quiet42;

    /**
     * Sets nothing, so longs start at zero and Strings at null.
     */
    public wound() {
    }
}
