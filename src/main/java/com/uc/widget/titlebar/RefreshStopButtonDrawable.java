/*
 * Builds the refresh and stop button images as state-list drawables, each pairing a hover image
 * with a normal image from the theme. The refreshing flag picks which pair getCurrentDrawable
 * returns, and each pair is built on first use if absent. setRefreshing only switches the current
 * pair between its hover and normal state; it does not change the refreshing flag.
 */
package com.uc.widget.titlebar;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.text.StringUtils2;

public final class RefreshStopButtonDrawable {
    /**
     * Single-entry state set that selects the hover image. setRefreshing(true) applies it to the
     * current drawable.
     */
    private static final int[] enabledStateSet = new int[]{1000};
    /**
     * The empty set matches every state, so it serves as the fallback normal image.
     */
    private static final int[] emptyStateSet = new int[0];
    private StateListDrawable refreshDrawable = null;
    private StateListDrawable stopDrawable = null;
    /**
     * Starts true, so the constructor builds only the refresh images.
     */
    boolean refreshing = true;
    Rect bounds = new Rect();
    Rect touchBounds;
    int refreshWidth;
    int refreshHeight;

    public RefreshStopButtonDrawable() {
        resetDrawables();
    }

    private static StateListDrawable createStateDrawable(String normalName, String hoverName) {
        // The hover entry is added first because a state list picks the first matching entry. The
        // empty set matches every state, so if it came first the hover image could never be
        // chosen. An empty name skips its entry.
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (!StringUtils2.isEmpty(hoverName)) {
            stateListDrawable.addState(enabledStateSet, loadIconDrawable(hoverName));
        }
        if (!StringUtils2.isEmpty(normalName)) {
            stateListDrawable.addState(emptyStateSet, loadIconDrawable(normalName));
        }
        return stateListDrawable;
    }

    private static Drawable loadIconDrawable(String name) {
        ThemeManager.getInstance().prepare();
        // Large screens load the .hq.png variant through loadDrawable. Other screens load the .png
        // variant through getDrawable.
        return ViewHelper2.isLargeScreen() ? ThemeResources.loadDrawable(name + ".hq.png") : ThemeResources.getDrawable(name + ".png");
    }

    /**
     * Returns the pair for the current flag, building it if it has been dropped. The other pair is
     * left as it is.
     */
    final StateListDrawable getCurrentDrawable() {
        StateListDrawable stateListDrawable;
        if (this.refreshing) {
            if (this.refreshDrawable == null) {
                this.refreshDrawable = createStateDrawable("quick_refresh_normal", "quick_refresh_hover");
            }
            stateListDrawable = this.refreshDrawable;
        } else {
            if (this.stopDrawable == null) {
                this.stopDrawable = createStateDrawable("quick_stop_loading_normal", "quick_stop_loading_hover");
            }
            stateListDrawable = this.stopDrawable;
        }
        return stateListDrawable;
    }

    /**
     * Rebuilds the pair for the current flag from the theme and drops the other, which
     * getCurrentDrawable rebuilds later if it is needed.
     */
    final void resetDrawables() {
        if (this.refreshing) {
            this.refreshDrawable = createStateDrawable("quick_refresh_normal", "quick_refresh_hover");
            this.stopDrawable = null;
            return;
        }
        this.refreshDrawable = null;
        this.stopDrawable = createStateDrawable("quick_stop_loading_normal", "quick_stop_loading_hover");
    }

    public final void setRefreshing(boolean highlighted) {
        StateListDrawable currentDrawable = getCurrentDrawable();
        if (currentDrawable != null) {
            // True shows the hover image and false the normal one. A null drawable is ignored.
            if (highlighted) {
                currentDrawable.setState(enabledStateSet);
            } else {
                currentDrawable.setState(emptyStateSet);
            }
        }
    }
}
