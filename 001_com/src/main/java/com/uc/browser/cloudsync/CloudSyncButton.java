package com.uc.browser.cloudsync;

import android.content.Context;
import com.uc.widget.toolbar.ToolbarItem;

/**
 * Toolbar item that starts a cloud sync. Its label and icon tell how the last sync ended.
 */
public class CloudSyncButton extends ToolbarItem {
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
