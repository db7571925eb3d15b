package com.uc.browser.launcher.widget;

import android.view.animation.AnimationSet;

/**
 * The show and hide animations of the folder title's clear button, built once on first use and
 * shared by every folder panel.
 */
final class ClearButtonAnimations {
    static AnimationSet showAnimation;
    static AnimationSet hideAnimation;

    private ClearButtonAnimations() {
    }
}
