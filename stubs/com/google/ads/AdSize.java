/*
 * Stand-in for AdMob's old ads SDK (an ad service, not rebuilt): the banner's size.
 */
package com.google.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320);

    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
