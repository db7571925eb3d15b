/*
 * Callbacks from the Facebook settings screen: clicks on the avatar, buttons and hint, flag
 * writes, and requests to show a tip.
 */
package com.MelvaLor.facebook;

import com.uc.browser.ac.settings.SettingItemData;
import com.uc.browser.ac.settings.SettingsHost;

public interface FacebookActionListener extends SettingsHost {
	void onAvatarClicked();

	void onLoginClicked();

	void onSecondaryClicked();

	void onHintClicked();

	void setFlag(String name, String value);
	
	void showTip(SettingItemData data);
}
