package com.uc.browser.myvideo.view;

/**
 * What a download row's action button offers: resume (download), pause, or nothing once done.
 */
public final class ItemActionState {
    public static final int RESUME = 1;
    public static final int PAUSE = 2;
    public static final int DONE = 3;

    private ItemActionState() {
    }
}
