/*
 * Builds a settings page that reports its page type and title, keeps the font-size slider row in
 * step with the AutoFontSize setting, and forwards three page-behavior keys to the callback with
 * usage stats. Window state changes either refresh type-8 custom rows or re-apply slider
 * visibility. Toggling AutoFontSize in onItemChanged hides or shows the same row at once. The
 * draw, measure, layout and key overrides only mark interactionState before delegating.
 */
package com.uc.browser.ac.settings;

import com.uc.browser.preference.settings.SettingListView;
import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.PrefsHelper;

import java.util.List;

public final class BrowseSettingWindow extends SettingsWindow {

    public BrowseSettingWindow(Context context, SettingsHost host) {
        super(context, host);
    }
    @Override
    protected final int getPageType() {
        return 6;
    }

    @Override
    protected final String getWindowTitle() {
        ThemeManager.getInstance().getTheme();
        return ThemeResources.getString(884);
    }

    @Override
    protected final void onWindowStateChanged(byte windowState) {
        super.onWindowStateChanged(windowState);
        // State 3 asks every type-8 row that has a custom view to refresh. State 0 re-reads
        // AutoFontSize so the slider row matches the stored value, hidden when it is true.
        if (windowState == 3) {
            for (SettingItem item : (List<SettingItem>) this.adapter.items) {
                if (item.itemType == 8) {
                    SettingItemContainer container = item.customView;
                    if (container != null) {
                        container.refresh();
                    }
                }
            }
        } else if (windowState == 0) {
            if (SettingModel.getBooleanValueByKey("AutoFontSize")) {
                setSeekBarVisible(false);
            } else {
                setSeekBarVisible(true);
            }
        }
    }

    /**
     * Finds the first type-8 row whose custom view is a FontSizePanel, locates it among
     * settingView.layouts, and sets it and the nearest divider before it to VISIBLE or GONE. It
     * returns after that first panel row whether or not the row was found, so later rows are never
     * examined.
     */
    private void setSeekBarVisible(boolean visible) {
        for (SettingItem item : (List<SettingItem>) this.adapter.items) {
            if (item.itemType == 8) {
                SettingItemContainer container = item.customView;
                if (container != null && (container instanceof FontSizePanel)) {
                    SettingListView settingView = this.settingView;
                    if (settingView.layouts != null && item != null) {
                        LinearLayout tempParentLayout;
                        LinearLayout dividerLayout = null;
                        LinearLayout parentLayout = null;
                        // Each layout's children are scanned up to the row itself. dividerLayout
                        // keeps the last divider seen and is not cleared between layouts, so a
                        // divider from an earlier layout can be the one toggled.
                        for (LinearLayout childLayout : (List<LinearLayout>) settingView.layouts) {
                            int i = 0;
                            tempParentLayout = childLayout;
                            while (i < tempParentLayout.getChildCount()) {
                                if (settingView.dividerLayouts != null && settingView.dividerLayouts.contains(tempParentLayout.getChildAt(i))) {
                                    dividerLayout = (LinearLayout) tempParentLayout.getChildAt(i);
                                }
                                if (item == tempParentLayout.getChildAt(i)) {
                                    break;
                                }
                                i++;
                            }
                            // The item is not in this layout
                            if (i >= tempParentLayout.getChildCount()) {
                                tempParentLayout = parentLayout;
                            }
                            if (tempParentLayout != null) {
                                parentLayout = tempParentLayout;
                                break;
                            }
                            parentLayout = tempParentLayout;
                        }
                        // Nothing is toggled if no layout contained the row.
                        if (parentLayout != null) {
                            item.setVisibility(visible ? View.VISIBLE : View.GONE);
                            if (dividerLayout != null) {
                                dividerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void onItemChanged(SettingItem item) {
        String key = item.key;
        String value = item.value;
        // This handler does not call super.onItemChanged. Each of the three keys records stats for
        // the change, two events when PageForceUserScalable is enabled, and then writes through
        // callback.setValue.
        if ("PageEnableIntelligentLayout".equals(key)) {
            if ("1".equals(value)) {
                StatsModel.addCustomStats("sf_01");
            } else {
                StatsModel.addCustomStats("sf_02");
            }
            this.callback.setValue(key, value);
        } else if ("PageForceUserScalable".equals(key)) {
        	// The stored value is normalized: "1" stays "1", and any other value, including null,
        	// becomes "2" and also sets a boolean preference to true.
        	String value1;
            if ("1".equals(value)) {
            	value1 = "1";
                StatsModel.addCustomStats("sjsf_01");
                StatsModel.addCustomStats("sjsf_04");
            } else {
            	value1 = "2";
                StatsModel.addCustomStats("sjsf_02");
                PrefsHelper.saveBoolean(this.mContext, "9664302A405DA1820E68DD54BE1E9868", "CC97FFF18B71495B241F7F4429920E5A", true);
            }
            this.callback.setValue(key, value1);
        } else if ("AutoFontSize".equals(key)) {
            if ("1".equals(value)) {
                setSeekBarVisible(false);
                StatsModel.addCustomStats("LR_1");
            } else {
                setSeekBarVisible(true);
                StatsModel.addCustomStats("LR_2");
            }
            this.callback.setValue(key, value);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Every draw, measure, layout and key pass sets interactionState to 1 before delegating.
        this.interactionState = 1;
        super.draw(canvas);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        this.interactionState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        this.interactionState = 1;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.interactionState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        this.interactionState = 1;
        super.onLayout(changed, l, t, r, b);
    }
}
