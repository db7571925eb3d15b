/*
 * Active state that handles removing the dragged thumbnail. With one page or none it scrolls the
 * indicator and goes to the expand state. Otherwise it moves the loading mark off the dragged
 * sprite. A non-current sprite at an end returns straight to the press state; any other case
 * shifts neighbouring pages one slot over 300 ms while the indicator shrinks by one card. Reset
 * goes to the press state; hold counts swipes toward a one-time guide.
 */
package com.uc.browser.webwindow.multiwindow;

import android.animation.ValueAnimator;

import com.MelvaLor.model.SettingFlags;

public final class SwipeState extends WindowState {
    static WindowState instance;

    SwipeState() {
    }

    @Override
    final boolean isActive() {
        return true;
    }

    @Override
    final void onEnter() {
        super.onEnter();
        PagerController controller = pager;
        ThumbnailSprite dragged = pager.draggedSprite;
        int draggedIndex = controller.indexOf(dragged);
        int count = controller.getPageCount();
        if (count <= 1) {
            if (controller.toolLayer != null) {
                controller.toolLayer.scrollToIndex(draggedIndex);
                ThumbnailSprite focused = controller.getFocusedSprite();
                if (focused != null) {
                    focused.setScale(0.632F);
                }
            }

            controller.setState(ExpandState.getInstance());
        } else {
            // The loading mark passes to the left neighbour, or to the right one when the dragged
            // sprite is first.
            if (dragged.loading) {
                dragged.setLoading(false);
                if (draggedIndex > 0) {
                    controller.getSprite(draggedIndex - 1).setLoading(true);
                } else {
                    controller.getSprite(draggedIndex + 1).setLoading(true);
                }
            }

            int currentIndex = controller.indexOf(controller.getCurrentSprite());
            boolean isCurrent;
            if (draggedIndex == currentIndex) {
                isCurrent = true;
            } else {
                isCurrent = false;
            }

            // A non-current sprite at either end skips the shift animation; the indicator is moved
            // and the swipe reset before returning to the press state.
            if (!isCurrent && (draggedIndex == 0 || draggedIndex == count - 1)) {
                if (controller.toolLayer != null) {
                    controller.toolLayer.scrollToIndex(draggedIndex);
                    controller.resetSwipe();
                }

                controller.setState(PressState.getInstance());
            } else {
                controller.animating = true;
                boolean isNext;
                if (draggedIndex == currentIndex + 1) {
                    isNext = true;
                } else {
                    isNext = false;
                }

                // Pages after the removed one move left; otherwise the leading pages move right.
                boolean shiftLeft;
                // shiftLeft holds when the dragged sprite is the next one or is the current one at
                // index 0. E.g. count 5, current 2: dragged 3 shifts page 4 left, dragged 1 shifts
                // page 0 right, and dragged 2 shifts pages 0 and 1 right.
                if (!isNext && (!isCurrent || draggedIndex != 0)) {
                    shiftLeft = false;
                } else {
                    shiftLeft = true;
                }

                float offset;
                if (shiftLeft) {
                    // One slot is 63.2% of the pager width plus the gap, the same step NextState
                    // scrolls by.
                    offset = -(controller.getWidth() * 0.632F + controller.pageGap);
                } else {
                    offset = controller.getWidth() * 0.632F + controller.pageGap;
                }

                int startIndex;
                if (shiftLeft) {
                    startIndex = draggedIndex + 1;
                } else {
                    startIndex = 0;
                }

                int endIndex = shiftLeft ? count - 1 : draggedIndex - 1;
                ThumbnailSprite first = controller.getSprite(startIndex);
                float startX = first.x;
                // Progress and step move from the old count to one fewer. E.g. count 5, current 2,
                // not next: progress 2/5 to 1/4, step 1/5 to 1/4.
                float fromProgress = (float) currentIndex / count;
                float toProgress = isNext ? count <= 0 ? 0.0F : (float) currentIndex / (count - 1)
                        : count > 0 && currentIndex > 0 ? (float) (currentIndex - 1) / (count - 1) : 0.0F;
                float fromStep = 1.0F / count;
                // count is decremented here, so toStep uses the count after removal while fromStep
                // used the count before it.
                count--;
                float toStep = 1.0F / count;
                // The animator runs on the first shifted sprite's x; the update listener gets the
                // index range, start x, offset and indicator values, and the end listener gets the
                // dragged index.
                ValueAnimator animator = ValueAnimator.ofFloat(first.x, first.x + offset);
                animator.addUpdateListener(new ReturnUpdateListener(controller, first, startIndex, endIndex, startX, offset, fromProgress, toProgress, fromStep, toStep));
                animator.addListener(new ReturnAnimListener(controller, draggedIndex));
                animator.setDuration(300L);
                controller.playAnimation(animator);
            }
        }

    }

    @Override
    final void onReset() {
        super.onReset();
        pager.setState(PressState.getInstance());
    }

    @Override
    final void onHold() {
        super.onHold();
        PagerController controller = pager;
        // While the flag is unset, a hold with a zero count only increments swipeCount. A later
        // hold with more than one page shows the guide, sets the flag and clears the count.
        if (!SettingFlags.getBoolean("75ff4e329fea28962541848d56a3d8da", false)) {
            if (controller.swipeCount > 0) {
                if (controller.getPageCount() > 1) {
                    controller.guideLayout.onShow();
                    SettingFlags.setBoolean("75ff4e329fea28962541848d56a3d8da", true);
                    controller.swipeCount = 0;
                }
            } else {
                ++controller.swipeCount;
            }
        }

    }
}
