/*
 * Animates a chosen thumbnail back to full size and opens its window. On entry it picks
 * targetItem, which a tap in PressState sets, or else the current sprite, and resets that item's
 * y. It then reports the selected page to the listener, records whether the index changed, and
 * plays a horizontal snap followed by a 300 ms scale to 1. onHold clears targetItem. onReset moves
 * to HiddenState and, after a page switch with a visible toolbar, counts switches toward a
 * one-time tip.
 */
package com.uc.browser.webwindow.multiwindow;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.WindowView;
import com.uc.util.perf.ViewTracer;
import com.uc.widget.toolbar.AnimatedToolbar;

public final class ExpandState extends WindowState {
    private static WindowState instance;

    private ExpandState() {
    }

    /**
     * Creates the single shared instance on the first call and returns it on later calls.
     */
    public static WindowState getInstance() {
        if (instance == null) {
            instance = new ExpandState();
        }
        return instance;
    }

    @Override // com.uc.browser.webwindow.multiwindow.WindowState
    final boolean isActive() {
        return true;
    }

    @Override // com.uc.browser.webwindow.multiwindow.WindowState
    final void onEnter() {
        super.onEnter();
        ViewTracer.recordView(pager, "f25");
        PagerController pagerController = pager;
        // Without a tapped target, the current sprite is the one expanded.
        ThumbnailSprite thumbnailSprite = pagerController.targetItem != null ? pagerController.targetItem : pagerController.getCurrentSprite();
        thumbnailSprite.setY(0.0f);
        int index = pagerController.host.getCurrentIndex();
        int newIndex = pagerController.indexOf(thumbnailSprite);
        // Cleared on each expansion so that onReset only reacts to a switch made by this
        // expansion.
        pagerController.indexChanged = false;
        if (pagerController.pagerListener != null) {
            pagerController.pagerListener.onPageSelected(newIndex);
            // The change flag, the stats event and setSelectedAt all depend on a pager listener
            // being set.
            if (newIndex != index) {
                pagerController.indexChanged = true;
                StatsModel.addCustomStats("lr_048");
            }
            pagerController.setSelectedAt(newIndex, true);
        }
        pagerController.relayout();
        // Scrolling by the negated x brings the item to x 0; e.g. an item at x 540 needs an offset
        // of -540.
        float f = -thumbnailSprite.x;
        int duration = pagerController.computeDuration((int) f);
        ValueAnimator valueAnimator = null;
        // An offset within the touch slop skips the slide, so a nearly centred item is only
        // scaled.
        if (Math.abs(f) > pagerController.getTouchSlop()) {
            ValueAnimator offsetAnimator = ValueAnimator.ofFloat(0.0f, f);
            offsetAnimator.addUpdateListener(new SnapOffsetListener(pagerController));
            offsetAnimator.setDuration(duration);
            valueAnimator = offsetAnimator;
        }
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(thumbnailSprite.scale, 1.0f);
        scaleAnimator.addUpdateListener(new ScaleUpdateListener(pagerController, thumbnailSprite));
        scaleAnimator.setDuration(300L);
        AnimatorSet animatorSet = new AnimatorSet();
        if (valueAnimator != null) {
            // Sequencing the two animators makes the item finish sliding before it starts growing.
            animatorSet.play(scaleAnimator).after(valueAnimator);
        } else {
            animatorSet.play(scaleAnimator);
        }
        pagerController.playAnimation(animatorSet);
    }

    @Override // com.uc.browser.webwindow.multiwindow.WindowState
    final void onHold() {
        super.onHold();
        pager.targetItem = null;
        ViewTracer.recordEvent("f25");
    }

    @Override // com.uc.browser.webwindow.multiwindow.WindowState
    final void onReset() {
        super.onReset();
        pager.setState(HiddenState.getInstance());
        PagerController pagerController = pager;
        if (pagerController.indexChanged && !SettingFlags.getFlag("8F75250B3E1B5767FF96FF71EB2F9CD4")) {
            WindowView currentView = pagerController.host.getCurrentWindow();
            AnimatedToolbar toolbar;
            // 1 only when the current window is a WebWindow whose toolbar exists and is VISIBLE.
            byte toolbarVisible = (currentView instanceof WebWindow) && (toolbar = ((WebWindow) currentView).getToolbar()) != null && toolbar.getVisibility() == View.VISIBLE ? (byte) 1 : (byte) 0;
            // switchCount only grows on switches with a visible toolbar. On the third such switch
            // the flag is set, the count resets and the tip is requested, and once the flag is set
            // this block is skipped.
            if ((toolbarVisible != 0) && (pagerController.switchCount = pagerController.switchCount + 1) >= 3) {
                SettingFlags.setFlag("8F75250B3E1B5767FF96FF71EB2F9CD4", true);
                pagerController.switchCount = 0;
                if (pagerController.pagerListener != null) {
                    pagerController.pagerListener.onTipRequested();
                }
            }
        }
    }
}
