package com.uc.browser.animation;

import android.content.Context;
import android.view.View;

import com.uc.framework.WindowCallback;

/**
 * The guide to two-finger gestures (guide 113): a mask over the page; a tap on it goes to the
 * guide's controller, which closes it.
 */
public final class TwoFingerGuidePanel extends MaskWindow {

    public TwoFingerGuidePanel(Context context, WindowCallback callback) {
        super(113, context, callback);
        if (callback instanceof View.OnTouchListener) {
            setOnTouchListener((View.OnTouchListener) callback);
        }
    }
}
