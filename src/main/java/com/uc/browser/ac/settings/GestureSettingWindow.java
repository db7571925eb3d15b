/*
 * Gesture settings page of page type 9. Every item change first goes to the base class and stops
 * any running animation. The two-finger gesture switch is then stored with a stats event and may
 * start guide action 26, while the swipe forward or backward toggle is only stored.
 */
package com.uc.browser.ac.settings;

import android.content.Context;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class GestureSettingWindow extends SettingsWindow {

    public GestureSettingWindow(Context context, SettingsHost host) {
        super(context, host);
    }

    @Override
	protected final int getPageType() {
        return 9;
    }

    @Override
	protected final String getWindowTitle() {
        ThemeManager.getInstance().getTheme();
        return ThemeResources.getString(2607);
    }

    @Override
	public final void onItemChanged(SettingItem item) {
        super.onItemChanged(item);
        // The animation stops on every change, including keys that no branch below handles.
        stopAnimation();
        String key = item.key;
        if (key.equals("TwoFingerGestureSwitch")) {
            this.callback.setValue(item.key, item.value);
            StatsModel.addCustomStats("ges_04");
            // The guide opens only when the switch is turned on and the guide flag is set; an
            // unset flag counts as true.
            if (SettingModel.getBooleanValueByKey("FlagShowTwoFingerGestureUserGuide", true) && item.value.equals("1")) {
                this.callback.performAction(26, null);
            }
        } else if (key.equals("EnableSwipeForwardOrBackward")) {
            this.callback.setValue(item.key, item.value);
        }
    }
}
