/*
 * Builds a settings window that lists special-site hosts, each with a choice of type, and writes
 * changes back through the UaSwitcherProvider. The constructor reads the host list and the stored
 * types from the provider, turns each host into a SettingItem with an option array, and hands the
 * list to a SettingListView wrapped in a UaSwitcherView. Tapping a row in onItemChanged stores it
 * as currentItem and opens the shared ContextMenuDialog beside it. A value passed to
 * onProgressChanged2 is then stored on currentItem and in the provider. currentItem links these
 * callbacks, so onProgressChanged2 does nothing until a row has been tapped.
 */
package com.uc.browser.netpanel;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import com.uc.browser.ac.settings.ContextMenuDialog;
import com.uc.browser.ac.settings.SettingActionListener;
import com.uc.browser.defaultbrowser.item.SettingItem;
import com.uc.browser.defaultbrowser.item.SettingListView;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class InterHostPanel extends TitleToolbarWindow implements SettingActionListener {
    private UaSwitcherProvider controller;

    /**
     * Three-entry option list used for every host except the InterOtherHost row.
     */
    private String[] menuTitles;
    /**
     * Two-entry option list used only for the InterOtherHost row, whose stored value is shifted
     * down by one before it becomes the item value.
     */
    private String[] menuTitlesAlt;
    /**
     * The InterOtherHost row is created under this resource string instead of its raw key, and
     * onProgressChanged2 compares against it to map the row back to "InterOtherHost".
     */
    private String interHostKey;
    /**
     * The most recently tapped row; it is kept after onFinish, so a later onProgressChanged2 still
     * applies to it.
     */
    private com.uc.browser.ac.settings.SettingItem currentItem;
    private UaSwitcherView listView;

    public InterHostPanel(Context context, UaSwitcherProvider listener) {
        super(context, listener);
        this.controller = listener;
        ThemeManager.getInstance().init();

        menuTitles = new String[]{
                ThemeResources.getString(1456),
                ThemeResources.getString(1457),
                ThemeResources.getString(1458),
        };
        menuTitlesAlt = new String[]{
                ThemeResources.getString(1457),
                ThemeResources.getString(1458),
        };


        interHostKey = ThemeResources.getString(1463);

        this.setTitle(ThemeResources.getString(1453));
        listView = new UaSwitcherView(this.getContext(), "");
        ThemeManager.getInstance().init();
        listView.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));

        if (listView != null) {
            SettingListView settingListView = new SettingListView(mContext);
            settingListView.listener = this;
            List<SettingItem> items = new ArrayList<SettingItem>();
            List<String> hostsList = controller.getSpecialSiteHosts();
            // With no host list, no items are set and the view is added without data.
            if (hostsList != null) {
                Map<String, String> hostsOption = controller.getUaTypes();
                // A null type map makes every host default to "1".
                boolean isEmpty = hostsOption == null;
                for (String key : hostsList) {
                    String option;
                    if (isEmpty) {
                        option = "1";
                    } else {
                        option = hostsOption.get(key);
                        // A missing or empty stored value falls back to "1", the same as having no map.
                        if (option == null || StringUtils2.isEmpty(option)) {
                            option = "1";
                        }
                    }
                    SettingItem item = null;
                    if ("InterOtherHost".equals(key)) {
                        String tempKey = interHostKey;
                        // Integer.valueOf throws NumberFormatException if the stored value is not
                        // a whole number.
                        int num = Integer.valueOf(option);
                        // Turns the stored value into an index into menuTitlesAlt, clamped at 0. A
                        // stored "2" gives 1, while "1", "0" or any negative value gives 0.
                        if (num - 1 < 0) {
                            num = 0;
                        } else {
                            num = num - 1;
                        }
                        option = String.valueOf(num);
                        item = new SettingItem(0, (byte) 2, tempKey, option, tempKey, "", menuTitlesAlt);
                    } else {
                        // Other hosts keep the stored value unchanged (for example "1") and use
                        // the three-entry list.
                        item = new SettingItem(0, (byte) 2, key, option, key, "", menuTitles);
                    }
                    items.add(item);
                }
                settingListView.setItems(items);
                listView.setData(settingListView);
            }
        }

        contentView.addView(listView, createSeparatorLayoutParams());
    }

    @Override
    public final View createSeparator() {
        return null;
    }

    @Override
    public final void onThemeChanged() {
        // The background colour is fetched again after refresh because it comes from the current
        // theme.
        if (listView != null) {
            listView.refresh();
            ThemeManager.getInstance().init();
            listView.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        }
        super.onThemeChanged();
    }

    @Override
    public final void onSettingChanged(String key, int prevValue, int currentValue) {
    }

    @Override
    public final void onItemChanged(com.uc.browser.ac.settings.SettingItem item) {
        // Only type-2 items that carry an options array open the menu; other items are ignored.
        if (item.itemType == 2) {
            if (item.options != null) {
                // Clears the previous row's selection before the new row is marked, so the old
                // highlight does not stay on.
                if (currentItem != null) {
                    currentItem.setSelected(false);
                }
                item.setSelected(true);
                currentItem = item;
                int[] position = new int[2];
                // Anchors the menu at the item's right edge. An item at window position (20, 300)
                // with width 400 places the dialog at (420, 300).
                currentItem.getLocationInWindow(position);
                position[0] += currentItem.getWidth();
                ContextMenuDialog dialog = ContextMenuDialog.getInstance(mContext);
                // The item's current int value is passed as the preselected entry, and this panel
                // as the listener.
                dialog.setItems(item.options, item.getIntValue(), this);
                dialog.setPosition(position[0], position[1]);
                dialog.show();
            }
        }
    }

    @Override
    public final void onProgressChanged2(int to) {
        // Does nothing when no row has been tapped yet.
        if (currentItem != null) {
            currentItem.setIntValue(to);
            // The InterOtherHost row was created under interHostKey, so the raw "InterOtherHost"
            // key is stored instead; other rows are stored under their own key. In both cases the
            // value passed in is stored unchanged.
            if (interHostKey != null && interHostKey.equals(currentItem.key)) {
                controller.setUaType("InterOtherHost", to);
            } else {
                controller.setUaType(currentItem.key, to);
            }
        }
    }

    @Override
    public final void onFinish() {
        // Only the highlight is cleared; currentItem keeps pointing at the row.
        if (currentItem != null) {
            currentItem.setSelected(false);
        }
    }

    /**
     * Each of these overrides sets the inherited interactionState field before delegating to the superclass.
     */
    @Override
    public final void draw(Canvas canvas) {
        interactionState = 1;
        super.draw(canvas);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        interactionState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        interactionState = 1;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        interactionState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        interactionState = 1;
        super.onLayout(changed, l, t, r, b);
    }

}
