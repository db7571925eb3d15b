/*
 * Builds the general settings page on top of SettingsWindow by supplying a page type, a themed
 * title and a dispatch on the changed item's key. Each change goes to the base handler first, then
 * to at most one branch below, chosen by exact string match on the key.
 */
package com.uc.browser.ac.settings;

import android.content.Context;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class GeneralSettingsPanel extends SettingsWindow {
	public GeneralSettingsPanel(Context context, SettingsHost host) {
		super(context, host);
	}

	@Override
	protected final int getPageType() {
		// A fixed constant per panel class; in this package the other panels return 2, 7 and 10,
		// so each page type stays distinct.
		return 4;
	}

	@Override
	protected final String getWindowTitle() {
		ThemeManager.getInstance().getTheme();
		return ThemeResources.getString(1950);
	}

	/**
	 * Toggles write their value through the host, choice items open a popup, and a few keys start
	 * a host action. Some branches also count a stats event after the change. Keys not listed get
	 * only the base handling.
	 */
	@Override
	public final void onItemChanged(SettingItem item) {
		// The base handling always runs first, even for keys that match no branch below.
		super.onItemChanged(item);

		String key = item.key;

		if ("EnableForceDefaultVLinkColor".equals(key)) {
			callback.setValue(key, item.value);
		} else if ("LinkOpenPolicy".equals(key)) {
			showItemPopup(item);
		} else if ("LinkUnderline".equals(key)) {
			callback.setValue(key, item.value);
		} else if ("IsShowZoomWidget".equals(key)) {
			callback.setValue(key, item.value);
		} else if ("EnableInputEnhance".equals(key)) {
			callback.setValue(key, item.value);
			StatsModel.addCustomStats("s_44");
		} else if ("ShowStatusBarOnFullScreen".equals(key)) {
			callback.setValue(key, item.value);
		} else if ("AnimationIsOpen".equals(key)) {
			callback.setValue(key, item.value);
			StatsModel.addCustomStats("s_46");
		} else if ("StartupOpenPage".equals(key)) {
			callback.setValue(key, item.value);
		} else if ("NovelExtractedModelOpenNew".equals(key)) {
			callback.setValue(key, item.value);
			StatsModel.addCustomStats("ksb_md_config");
		} else if ("WebAppMode".equals(key)) {
			callback.setValue(key, item.value);
		} else if ("OpenHWAC".equals(key)) {
			callback.setValue(key, item.value);
		} else if ("UserAgentType".equals(key)) {
			// Here the value is not stored through the host; action 19 is requested instead.
			callback.performAction(19, null);
		} else if ("ImageQuality".equals(key)) {
			showItemPopup(item);
		} else if ("FormSave".equals(key)) {
			showItemPopup(item);
		} else if ("EnableSwipeForwardOrBackward".equals(key)) {
			// item.key is the same string as key, so this stores the value just as the other
			// toggles do.
			callback.setValue(item.key, item.value);
		} else if ("KEY_SCROLL_OPT".equals(key)) {
			callback.performAction(29, null);
			StatsModel.addCustomStats("lr_032");
		} else if ("KEY_BRIGHTNESS".equals(key)) {
			callback.performAction(15, null);
			// The stats event is counted after the action has been requested.
			StatsModel.addCustomStats("s_49");
		} else if ("KEY_ROTATESCREEN".equals(key)) {
			showItemPopup(item);
			StatsModel.addCustomStats("s_35");
		}
	}
}
