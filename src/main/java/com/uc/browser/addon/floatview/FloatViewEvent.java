package com.uc.browser.addon.floatview;

/** What FloatViewTask does to an add-on's float view. */
final class FloatViewEvent {
    static final int SHOW = 1;
    static final int HIDE = 2;
    static final int REMOVE = 3;

    private FloatViewEvent() {
    }
}
