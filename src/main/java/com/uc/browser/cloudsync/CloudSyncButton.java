package com.uc.browser.cloudsync;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.MelvaLor.internet.org.R;
import com.uc.widget.toolbar.ToolbarItem;

/**
 * Toolbar item that starts a cloud sync. While a sync runs its icon turns; the label and icon
 * then tell how the sync ended.
 */
public class CloudSyncButton extends ToolbarItem {
    private Animation syncAnimation;

    public CloudSyncButton(Context context, int id, String iconName, String label) {
        super(context, id, iconName, label);
    }

    public static CloudSyncButton create(Context context, int id, String iconName, String label) {
        return new CloudSyncButton(context, id, iconName, label);
    }

    /** Loads the current icon. */
    public final void init() {
        refreshIcon();
    }

    public final void setLabel(String label) {
        this.caption = label;
        setText(label);
    }

    public final void updateIcon() {
        refreshIcon();
    }

    public final void clearIcon() {
        setIconDrawable(null);
    }

    /** Turns the icon while a sync runs. */
    public final void startSyncAnimation() {
        if (iconView == null) {
            return;
        }
        if (syncAnimation == null) {
            syncAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.icon_loading_rotate);
        }
        iconView.startAnimation(syncAnimation);
    }

    /** Stops any animation running on the icon. */
    public final void stopSyncAnimation() {
        if (iconView != null) {
            iconView.clearAnimation();
        }
    }

    public final void stopAnimation() {
        stopSyncAnimation();
    }

    /** Shows the state just set (label and icon) again. */
    public final void showState() {
        refreshIcon();
        invalidate();
    }

    public final void refresh() {
        refreshIcon();
        requestLayout();
    }
}
