/*
 * Builds the fixed catalogue of tool box entries in its constructor, in display order. Each entry
 * is stamped with its position as it is added. Callers read entries back by that index, and an
 * out-of-range index gives null.
 */
package com.uc.browser.toolbox;

import java.util.ArrayList;

public final class ToolBoxItemList {
	/**
	 * Insertion order is the display order, and each entry's index field equals its slot here.
	 */
	ArrayList items = new ArrayList();

	public ToolBoxItemList() {
		ToolBoxItemInfo paintItem = new ToolBoxItemInfo();
		paintItem.toolId = 2396;
		// A true flag marks paths under the add-on directory; entries such as the next one pass a
		// plain asset name with false.
		paintItem.setImage("UCMobile/addon/BuiltinAddons/screenshot_graffiti.png", true);
		paintItem.alwaysEnabled = true;
		paintItem.titleId = 1064;
		paintItem.statTag = "tls_jt";
		addItem(paintItem);
		
		ToolBoxItemInfo savePage = new ToolBoxItemInfo();
		savePage.toolId = 2397;
		savePage.setImage("tool_box_save_webpage.9.png", false);
        // Not always enabled, so this entry counts as available only when the webpagesave package
        // is installed as an add-on; downloadUrl and apkName describe where to fetch it.
        savePage.alwaysEnabled = false;
        savePage.titleId = 1760;
		savePage.actionName = "com.uc.addon.webpagesave.com.uc.addon.webpagesave.WebPageSaveAddon.addon.action.ADDON_BAR_EVENT";
		savePage.packageName = "com.uc.addon.webpagesave";
		savePage.downloadUrl = "http://addons.example/r?id=websavepagedl";
		savePage.apkName = "websavepageplugin.apk";
        savePage.statTag = "tls_sv";
        addItem(savePage);
        
        ToolBoxItemInfo translation = new ToolBoxItemInfo();
        translation.toolId = 2398;
        translation.setImage("tool_box_translation.9.png", false);
        // Like page saving, this entry depends on its add-on package being present.
        translation.alwaysEnabled = false;
        translation.titleId = 1760;
        translation.actionName = "com.uc.addon.translatoryd.com.uc.addon.translatoryd.extensions.TranslateUrlExtension.addon.action.ADDON_BAR_EVENT";
        translation.packageName = "com.uc.addon.translatoryd";
        translation.downloadUrl = "http://addons.example/r?id=translatordl";
        translation.apkName = "translatorplugin.apk";
        translation.statTag = "tls_ts";
        addItem(translation);
        
        ToolBoxItemInfo searchInPage = new ToolBoxItemInfo();
		searchInPage.toolId = 2399;
		searchInPage.setImage("UCMobile/addon/BuiltinAddons/search_in_page_default.png", true);
		searchInPage.alwaysEnabled = true;
		searchInPage.titleId = 1063;
		searchInPage.statTag = "tls_sc";
        addItem(searchInPage);
		
		ToolBoxItemInfo refreshTimer = new ToolBoxItemInfo();
		refreshTimer.toolId = 2400;
		refreshTimer.setImage("UCMobile/addon/BuiltinAddons/refreshtimer_default.png", true);
		refreshTimer.alwaysEnabled = true;
		refreshTimer.titleId = 1425;
		refreshTimer.statTag = "tls_rl";
        addItem(refreshTimer);
		
		ToolBoxItemInfo attachmentManager = new ToolBoxItemInfo();
		attachmentManager.toolId = 2401;
		attachmentManager.setImage("tool_box_page_property.9.png", false);
        // Always enabled with no package, so isAvailable is true without an AddonManager lookup.
        attachmentManager.alwaysEnabled = true;
        attachmentManager.titleId = 1247;
        attachmentManager.statTag = "tls_at";
        addItem(attachmentManager);
		
		ToolBoxItemInfo colorTheme = new ToolBoxItemInfo();
		colorTheme.toolId = 2402;
		colorTheme.setImage("tool_box_page_color_theme.9.png", false);
        colorTheme.alwaysEnabled = true;
        colorTheme.titleId = 1078;
        // No statTag is set here, so it stays null for this entry.
        addItem(colorTheme);
	}

	private void addItem(ToolBoxItemInfo info) {
		// Set before adding, so the first entry gets 0 and the seventh gets 6.
		info.index = this.items.size();
		this.items.add(info);
	}

	public final ToolBoxItemInfo getItem(int index) {
		// An index of -1 or 7 returns null rather than throwing.
		if ((index >= 0) && (index < this.items.size())) {
			return (ToolBoxItemInfo)this.items.get(index);
		}
		return null;
	}
}
