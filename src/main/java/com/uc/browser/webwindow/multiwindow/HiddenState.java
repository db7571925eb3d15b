/*
 * Touch-ignoring state that puts the pager at rest. On entry it hides the pager, tells the scroll
 * listener it is invisible and its animation ended, resets layout, drawer and selection, and
 * returns every existing sprite to full scale. On hold it shows the pager again and signals an
 * animation start. One lazily created instance is shared.
 */
package com.uc.browser.webwindow.multiwindow;

import android.view.MotionEvent;
import android.view.View;

public final class HiddenState extends WindowState {
    private static WindowState instance;

    public static WindowState getInstance() {
        if (instance == null) {
            instance = new HiddenState();
        }

        return instance;
    }

    @Override
    final boolean handleTouch(MotionEvent event) {
        return false;
    }

    @Override
    final void onEnter() {
        super.onEnter();
        // Clearing swipeCount here restarts the count that SwipeState.onHold uses to decide when
        // to show the guide.
        pager.swipeCount = 0;
        pager.setVisibility(View.INVISIBLE);
        if (pager.scrollListener != null) {
            pager.scrollListener.setVisibleState(false);
            pager.scrollListener.onAnimationEnd();
        }
        pager.resetLayout();
        pager.cardDrawer.reset();
        pager.setSelectedAt(pager.host.getCurrentIndex(), false);
        PagerController controller = pager;

        // Null sprites are skipped; each existing one is reset and then set back to scale 1.0.
        for (int i = 0; i < controller.getPageCount(); ++i) {
            ThumbnailSprite sprite = controller.getSprite(i);
            if (sprite != null) {
                sprite.reset();
                sprite.setScale(1.0F);
            }
        }

    }

    private HiddenState() {
    }

    @Override
    final void onHold() {
        super.onHold();
        pager.setVisibility(View.VISIBLE);
        if (pager.scrollListener != null) {
            pager.scrollListener.setVisibleState(true);
            pager.scrollListener.onAnimationStart();
        }
    }
}
