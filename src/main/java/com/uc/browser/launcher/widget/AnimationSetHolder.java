package com.uc.browser.launcher.widget;

import android.view.animation.AnimationSet;

/**
 * Holds shared static animation sets.
 * 
 */
final class AnimationSetHolder {

    /**
     * These are static and shared, so every user sees the same instances; both are null until
     * assigned.
     */
    static AnimationSet enterAnimations;
    
    static AnimationSet exitAnimations;
}
