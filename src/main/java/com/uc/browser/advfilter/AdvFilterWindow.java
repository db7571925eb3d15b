/*
 * Builds the ad-filter settings screen. A settings list shows two callback-backed settings
 * (EnableAdBlock and AdvFilterForce), a section with two totals, and, when any sites are stored,
 * up to ten of the most-filtered sites. The title bar gets a share item and the toolbar an extra
 * item. Values are read from AdvFilterCallback whenever the list is built. Changes to items of
 * type 1, toolbar clicks and the share id all go back to that same callback.
 */
package com.uc.browser.advfilter;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.uc.browser.defaultbrowser.item.SettingItem;
import com.uc.browser.ac.settings.SettingActionListener;
import com.uc.browser.preference.settings.SettingListView;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.widget.titlebar.TitleBarItem;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdvFilterWindow extends TitleToolbarWindow implements SettingActionListener {
    /**
     * Adapter holding the SettingItem list that fillContent builds. Its listener is this window,
     * so setting events arrive through the SettingActionListener methods below.
     */
    private com.uc.browser.defaultbrowser.item.SettingListView adapter;
    AdvFilterCallback callback;
    SettingListView contentView0;
    private AdvFilterSiteStore siteStore;
    /**
     * The title bar item with id 90002, kept so that setShareEnabled can switch it.
     */
    private View shareButton;

    public AdvFilterWindow(Context context, AdvFilterCallback advFilterCallback) {
        super(context, advFilterCallback);
        this.callback = advFilterCallback;
        this.siteStore = AdvFilterSiteStore.getInstance();
        this.contentView0 = new SettingListView(getContext(), "");
        // ThemeManager.ensureLoaded is called before every ThemeResources lookup in this class.
        ThemeManager.getInstance().ensureLoaded();
        this.contentView0.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        // fillContent does nothing for a null view, so it runs only after contentView0 exists and
        // before the view is attached.
        fillContent(this.contentView0);
        contentView.addView(this.contentView0, createSeparatorLayoutParams());
        Context context2 = getContext();
        ThemeManager.getInstance().ensureLoaded();
        getTitleBarPanel().setTitle(ThemeResources.getString(1268));
        TitleBarItem titleBarItem = new TitleBarItem(context2);
        // onProgressChanged checks for this id to trigger onShare.
        titleBarItem.id = 90002;
        titleBarItem.setIcon("adv_block_share_btn_default.png");
        this.shareButton = titleBarItem;
        List arrayList = new ArrayList();
        arrayList.add(this.shareButton);
        getTitleBarPanel().setItems(arrayList);
    }

    @Override
    public final void onConfigureToolbar(ToolbarItems toolbarItems) {
        ThemeManager.getInstance().ensureLoaded();
        // Adds an item with id 30058 before the superclass configures the toolbar; its clicks
        // reach the callback through onItemClick.
        toolbarItems.addItem(new ToolbarItem(this.mContext, 30058, null, ThemeResources.getString(1276)));
        super.onConfigureToolbar(toolbarItems);
    }

    @Override
    public final void onProgressChanged(int i) {
        super.onProgressChanged(i);
        // Only id 90002, the share title bar item, leads to callback.onShare; any other id is left
        // to the superclass alone.
        switch (i) {
            case 90002:
                this.callback.onShare();
                return;
            default:
                return;
        }
    }

    @Override
    public final View createSeparator() {
        return null;
    }

    @Override
    public final void onProgressChanged2(int i) {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onThemeChanged() {
        // Skipped while contentView0 is null; otherwise the list is refreshed and its background
        // is re-read from the new theme.
        if (this.contentView0 != null) {
            this.contentView0.refresh();
            ThemeManager.getInstance().ensureLoaded();
            this.contentView0.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        }
        super.onThemeChanged();
    }

    @Override
    public final void draw(Canvas canvas) {
        // interactionState is set to 1 before each draw, measure, layout and input dispatch is passed
        // to the superclass.
        this.interactionState = 1;
        super.draw(canvas);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        this.interactionState = 1;
        super.onMeasure(i, i2);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        this.interactionState = 1;
        super.onLayout(z, i, i2, i3, i4);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        this.interactionState = 1;
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        this.interactionState = 1;
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        this.interactionState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onItemClick(ToolbarItem toolbarItem) {
        // Superclass handling runs first; then the callback sees every toolbar item, including
        // 30058.
        super.onItemClick(toolbarItem);
        this.callback.onItemClick(toolbarItem);
    }

    /**
     * Rebuilds the adapter from scratch on each call, using current callback values and the
     * current site file, then hands it to the given list view.
     */
    final void fillContent(SettingListView settingListView) {
        if (settingListView != null) {
            this.adapter = new com.uc.browser.defaultbrowser.item.SettingListView(this.mContext);
            this.adapter.listener = this;
            List arrayList = new ArrayList();
            ThemeManager.getInstance().ensureLoaded();
            new SettingItem(0, ThemeResources.getString(762));
            // Each value is read under the same key string that is stored in its SettingItem, so
            // changes are reported back under that key.
            String value = this.callback.getValue("EnableAdBlock");
            ThemeManager.getInstance().ensureLoaded();
            arrayList.add(new SettingItem(0, (byte) 1, "EnableAdBlock", value, ThemeResources.getString(1269), "", null));
            value = this.callback.getValue("AdvFilterForce");
            ThemeManager.getInstance().ensureLoaded();
            String string = ThemeResources.getString(1270);
            ThemeManager.getInstance().ensureLoaded();
            arrayList.add(new SettingItem(0, (byte) 1, "AdvFilterForce", value, string, ThemeResources.getString(1271), null));
            ThemeManager.getInstance().ensureLoaded();
            // Section header (isSection, type 4) that separates the settings from the totals.
            SettingItem settingItem = new SettingItem(0, ThemeResources.getString(1272));
            settingItem.isSection = true;
            settingItem.type = 4;
            arrayList.add(settingItem);
            value = this.callback.getValue("AdvFilterPopupInterceptTotal");
            ThemeManager.getInstance().ensureLoaded();
            // Both totals are items of type 5 with no summary text.
            arrayList.add(new SettingItem(0, (byte) 5, "AdvFilterPopupInterceptTotal", value, ThemeResources.getString(1273), "", null));
            value = this.callback.getValue("AdvFilterTotal");
            ThemeManager.getInstance().ensureLoaded();
            arrayList.add(new SettingItem(0, (byte) 5, "AdvFilterTotal", value, ThemeResources.getString(1274), "", null));
            // Read from disk on each call; when the file has no sites, the site section and its
            // header are left out.
            List<AdvFilterSiteInfo> loadSiteList = this.siteStore.loadSiteList();
            if (!loadSiteList.isEmpty()) {
                ThemeManager.getInstance().ensureLoaded();
                SettingItem settingItem2 = new SettingItem(0, ThemeResources.getString(1275));
                settingItem2.isSection = true;
                settingItem2.type = 4;
                arrayList.add(settingItem2);
                // Highest count first, older first on ties. For example, counts 4, 9 and 9 created
                // at 50 and 20 come out as the 9 created at 20, then the 9 created at 50, then the
                // 4.
                Collections.sort(loadSiteList, new SiteSortHolder().comparator);
                // Show at most the ten most filtered sites
                int size = loadSiteList.size();
                if (size > 10) {
                    size = 10;
                }
                for (AdvFilterSiteInfo advFilterSiteInfo : loadSiteList.subList(0, size)) {
                    if (advFilterSiteInfo != null) {
                        // A site without a title shows its host instead; this changes only the
                        // loaded object, not the file.
                        if (StringUtils2.isEmpty(advFilterSiteInfo.title)) {
                            advFilterSiteInfo.title = advFilterSiteInfo.host;
                        }
                        // The title and host are the row's two texts and the count is its value.
                        // The empty key ties no setting to the row.
                        arrayList.add(new SettingItem(0, (byte) 5, "", String.valueOf(advFilterSiteInfo.filterCount), advFilterSiteInfo.title, advFilterSiteInfo.host, null, true));
                    }
                }
            }
            this.adapter.setItems(arrayList);
            settingListView.setData(this.adapter);
        }
    }

    @Override
    public final void onSettingChanged(String str, int i, int i2) {
    }

    @Override
    public final void onItemChanged(com.uc.browser.ac.settings.SettingItem settingChangedEvent) {
        // Only itemType 1 events reach the callback, with their key and new value; other types
        // stop here.
        if (1 == settingChangedEvent.itemType) {
            this.callback.onSettingValueChanged(settingChangedEvent.key, settingChangedEvent.value);
        }
    }

    /**
     * Enables or disables the share title bar button; does nothing while it is null.
     */
    public final void setShareEnabled(boolean z) {
        if (this.shareButton != null) {
            this.shareButton.setEnabled(z);
        }
    }
}
