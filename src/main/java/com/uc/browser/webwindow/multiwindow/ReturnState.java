/*
 * Active state for returning to the page strip. On entry it marks only the current page loading,
 * shrinks the others to 0.632, unpins all of them, and focuses and selects the current sprite. It
 * then scales that sprite to 0.632 over 300 ms and loads both neighbours. Reset loads the
 * remaining pages, moves to the press state, and once per flag may hide the guide. Hold closes the
 * trace.
 */
package com.uc.browser.webwindow.multiwindow;

import android.animation.ValueAnimator;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.util.device.DeviceInfo;
import com.uc.util.perf.ViewTracer;

public final class ReturnState extends WindowState {
    static WindowState instance;

    ReturnState() {
    }

    @Override
    final boolean isActive() {
        return true;
    }

    @Override
    final void onEnter() {
        super.onEnter();
        // Paired by its tag with the recordEvent call in onHold.
        ViewTracer.recordView(pager, "f24");
        PagerController controller = pager;
        int count = controller.getPageCount();
        int currentIndex = controller.host.getCurrentIndex();

        for (int i = 0; i < count; ++i) {
            ThumbnailSprite sprite = controller.getSprite(i);
            if (sprite != null) {
                if (i == currentIndex) {
                    sprite.setLoading(true);
                } else {
                    sprite.setLoading(false);
                    sprite.setScale(0.632F);
                }

                sprite.pinned = false;
            }
        }

        controller.focusSprite(controller.getSprite(currentIndex));
        controller.setSelectedAt(currentIndex, true);
        ThumbnailSprite focused = pager.getFocusedSprite();
        // The scale starts from the focused sprite's present value, so the 300 ms animation starts
        // from wherever it stands.
        ValueAnimator animator = ValueAnimator.ofFloat(focused.scale, 0.632F);
        animator.addUpdateListener(new ReturnScaleListener(pager, focused));
        animator.setDuration(300L);
        pager.playAnimation(animator);
        int index = pager.host.getCurrentIndex();
        pager.loadSprite(index - 1);
        pager.loadSprite(index + 1);
    }

    @Override
    final void onReset() {
        super.onReset();
        PagerController controller = pager;
        int currentIndex = controller.host.getCurrentIndex();
        int count = controller.getPageCount();
        controller.loadSprite(currentIndex);

        // The neighbours of the current page were already loaded on enter.
        for (int i = 0; i < currentIndex - 1; ++i) {
            controller.loadSprite(i);
        }

        for (int i = currentIndex + 2; i < count; ++i) {
            controller.loadSprite(i);
        }

        pager.setState(PressState.getInstance());
        controller = pager;
        // Runs at most once: the flag checked here is set inside the block, so later resets skip
        // it. It also requires total memory below the threshold and at least two pages.
        if (DeviceInfo.getTotalMemory() < 1024000L && controller.getPageCount() >= 2 && !SettingFlags.getFlag("3DE0BAE49E392C05EDA87E0412A7EE07")) {
            if (controller.guideLayout != null) {
                controller.guideLayout.onHide();
            }

            SettingFlags.setFlag("3DE0BAE49E392C05EDA87E0412A7EE07", true);
            StatsModel.addCustomStats("lr_044");
        }

    }

    @Override
    final void onHold() {
        super.onHold();
        ViewTracer.recordEvent("f24");
    }
}
