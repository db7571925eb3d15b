/*
 * Gives the host long-press haptic feedback on each change; passing no flags means the view and
 * system haptic settings still apply.
 */
package com.uc.customview.wrapper;

import android.view.HapticFeedbackConstants;

import com.uc.customview.OnChangeListener;

/**
 * 关于Haptic的listener
 *
 */
final class HapticCallback implements OnChangeListener {
    final ViewHost host;

    HapticCallback(ViewHost v) {
        host = v;
    }

    /**
     * implements OnChangeListener
     */
    public final void onChanged() {
        host.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, 0);
    }
}
