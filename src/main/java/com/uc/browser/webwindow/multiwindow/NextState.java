/*
 * Active state that animates a switch from the current thumbnail to the next one. If the tab set
 * is toggling it shows a toast and falls back to the press state. Otherwise, given a tool layer
 * and a current sprite, it selects the next index and shrinks that sprite to 0.3. It then plays a
 * set: a scroll animation, plus an offset animation when the current sprite is not at x 0,
 * followed by a 400 ms fade of the next sprite. Reset sends the pager to the hidden state.
 */
package com.uc.browser.webwindow.multiwindow;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

public final class NextState extends WindowState {
    static WindowState instance;

    NextState() {
    }

    @Override
    final boolean isActive() {
        return true;
    }

    @Override
    final void onEnter() {
        super.onEnter();
        boolean started;
        // While tabs are toggling no switch starts; the toast is shown and control moves to the
        // press state below.
        if (pager.tabs.isToggling()) {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getResources();
            toast.show((byte) 0, String.format(ThemeResources.getString(10)), 0);
            started = false;
        } else {
            ThumbnailSprite current = pager.getCurrentSprite();
            if (pager.toolLayer != null && current != null) {
                // animating is set before the animators are built and played, so the pager is
                // marked busy for the whole set.
                pager.animating = true;
                int index = pager.indexOf(current);
                int nextIndex = index + 1;
                pager.toolLayer.setCurrentIndex(nextIndex);
                ThumbnailSprite next = pager.getSprite(nextIndex);
                next.setScale(0.3F);
                pager.setSelectedAt(nextIndex, true);
                pager.prepareSwitch();
                float offset = -current.x;
                // The scroll covers one page slot (63.2% of the width plus the gap) leftward, plus
                // the current sprite's own offset back to 0. E.g. width 1000, gap 20, current x 50
                // gives -652 - 50 = -702.
                float scrollDistance = -(pager.getWidth() * 0.632F + pager.pageGap);
                scrollDistance += offset;
                // The duration is derived from the larger distance, 702 in the example above.
                int duration = pager.computeDuration((int) Math.max(Math.abs(scrollDistance), Math.abs(offset)));
                int count = pager.getPageCount();
                // Indicator progress goes from index/(count-1) to nextIndex/count, and the step
                // goes from 1/(count-1) to 1/count. E.g. index 1 of 4 pages: progress 1/3 to 2/4,
                // step 1/3 to 1/4; below two pages the start is 0 and the step divisor is 1.
                float fromProgress = count < 2 ? 0.0F : (float) index / (count - 1);
                float toProgress = (float) nextIndex / count;
                float fromStep = 1.0F / (count < 2 ? 1 : count - 1);
                float toStep = 1.0F / count;
                AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                ValueAnimator scrollAnimator = ValueAnimator.ofFloat(0.0F, scrollDistance);
                scrollAnimator.addUpdateListener(new ScrollUpdateListener(pager, current, index, scrollDistance, fromProgress, toProgress, fromStep, toStep));
                scrollAnimator.setDuration(duration);
                scrollAnimator.setInterpolator(interpolator);
                int pageCount = pager.getPageCount();
                ValueAnimator offsetAnimator = null;
                if (offset != 0.0F) {
                    offsetAnimator = ValueAnimator.ofFloat(0.0F, offset);
                    offsetAnimator.addUpdateListener(new ScrollCountListener(pager, current, nextIndex, pageCount));
                    offsetAnimator.setDuration(duration);
                    offsetAnimator.setInterpolator(interpolator);
                }

                ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.3F, 1.0F);
                fadeAnimator.addUpdateListener(new FadeListener(pager, next));
                fadeAnimator.setInterpolator(interpolator);
                fadeAnimator.setDuration(400L);
                // The recorded total is the scroll duration plus the 400 ms fade, matching the
                // set's sequence.
                pager.transitionDuration = duration + 400;
                AnimatorSet set = new AnimatorSet();
                set.addListener(new AnimEndListener(pager));
                // The fade starts after the scroll ends; the offset animator, when present, runs
                // alongside the scroll.
                set.play(fadeAnimator).after(scrollAnimator);
                if (offsetAnimator != null) {
                    set.play(offsetAnimator).with(scrollAnimator);
                }

                pager.playAnimation(set);
                started = true;
            } else {
                started = false;
            }
        }

        // When no animation started, control goes to the press state at once.
        if (!started) {
            pager.setState(PressState.getInstance());
        }

    }

    @Override
    final void onReset() {
        super.onReset();
        pager.setState(HiddenState.getInstance());
    }
}
