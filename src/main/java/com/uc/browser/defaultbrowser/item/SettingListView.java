/*
 * Turns SettingItem data into rows of the settings widget's own SettingItem view class, keeps them
 * in the list inherited from SettingsModel, and themes them. setItems builds the rows in input
 * order and attaches this object as click handler to every row except type 4. onClick drops clicks
 * that come too close together and reports the rest to listener: either a tag-driven action with
 * an anchor point, or the changed row. refresh and updateItemViews apply colors, drawables, text
 * sizes and margins from ThemeResources to the rows that setItems built.
 */
package com.uc.browser.defaultbrowser.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.browser.ac.settings.SettingActionListener;
import com.uc.browser.preference.model.SettingsModel;
import com.uc.browser.ac.settings.SettingsHost;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds SettingItem view rows from SettingItem data and passes their clicks on to listener.
 */
public final class SettingListView extends SettingsModel implements View.OnClickListener {
    private Context context;
    /**
     * Gets onSettingChanged for rows tagged with a String and onItemChanged for all other clicked
     * rows; when null, clicks are dropped after the time check.
     */
    public SettingActionListener listener;
    /**
     * Time in milliseconds of the last click that onClick accepted.
     */
    private long lastClickTime;
    /**
     * When set, setItems treats each row's value as a key and shows provider.getValue of it; when
     * null, the raw value is shown.
     */
    private SettingsHost provider;

    public SettingListView(Context context) {
        this.context = context;
        // The inherited items list is created here so setItems and updateItemViews always have a
        // list to work on.
        this.items = new ArrayList();
    }

    public SettingListView(Context context, SettingsHost provider) {
        this(context);
        this.provider = provider;
    }

    /**
     * Replaces the current rows with one view row per input item, keeping their order. The input
     * list must not be null, since its iterator is read directly.
     */
    public final void setItems(List items) {
        if (this.items == null) {
            this.items = new ArrayList();
        } else {
            this.items.clear();
        }
        Iterator it = items.iterator();
        while (it.hasNext()) {
            com.uc.browser.ac.settings.SettingItem si;
            SettingItem item = (SettingItem) it.next();
            // Type 8 rows are built from extraView, and that container loads its value once the row
            // view exists.
            if (item.type != (byte) 8) {
                // Section rows become views from key and defaultChecked only, with no type, title
                // or value.
                if (item.isSection) {
                    si = new com.uc.browser.ac.settings.SettingItem(this.context, item.key, item.defaultChecked);
                } else {
                    // Resolves the shown value in three ways. With no provider, the stored value
                    // is used as is. An empty value stays empty with no lookup. Any other value is
                    // used as a key, so a stored value "UCProxyWifi" becomes
                    // provider.getValue("UCProxyWifi").
                    si = new com.uc.browser.ac.settings.SettingItem(this.context, item.type, item.title, this.provider == null ? item.value : "".equals(item.value) ? "" : this.provider.getValue(item.value), item.key, item.summary, item.options, item.showNewFlag, item.iconName, item.showSwitch, item.showArrow, item.highlighted, item.defaultChecked);
                }
            } else {
                si = new com.uc.browser.ac.settings.SettingItem(this.context, item.type, item.extraView);
                if (item.extraView != null) {
                    item.extraView.loadValue();
                }
            }
            this.items.add(si);
            // Type 4 rows, which updateItemViews styles as group titles, get no click handler.
            if (si.itemType != (byte) 4) {
                si.setOnClickListener(this);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // clicks closer than 500 ms to the previous one are ignored
        if (System.currentTimeMillis() - this.lastClickTime >= 500) {
            // The time is stamped before the listener runs, so a second tap made during a slow
            // handler is also ignored.
            this.lastClickTime = System.currentTimeMillis();
            // The cast relies on this listener being attached only to SettingItem view rows, as
            // setItems does.
            com.uc.browser.ac.settings.SettingItem item = (com.uc.browser.ac.settings.SettingItem) v;
            if (this.listener != null) {
                int dx;
                int top;
                // A String tag marks a row that fires an action instead of changing its value. The
                // listener gets the tag plus a point just right of and below the title: a title
                // right edge of 200 gives 200 plus the setting_buble_dx dimension, and the title
                // bottom gives top. Both are 0 when the row has no title view.
                if (item.getTag() instanceof String) {
                    String str = (String) item.getTag();
                    SettingActionListener settingActionListener = this.listener;
                    if (item.titleView != null) {
                        ThemeManager.getInstance().getTheme();
                        dx = (int) (((float) item.titleView.getRight()) + ThemeResources.getDimension(R.dimen.setting_buble_dx));
                    } else {
                        dx = 0;
                    }
                    if (item.titleView != null) {
                        top = item.titleView.getBottom();
                    } else {
                        top = 0;
                    }
                    settingActionListener.onSettingChanged(str, dx, top);
                    return;
                }
                // A checkbox row (type 1) flips its int value before the listener is told, so 0
                // becomes 1 and 1 becomes 0, and onItemChanged sees the new state.
                if (item.itemType == (byte) 1) {
                    item.setIntValue(item.getIntValue() ^ 1);
                }
                this.listener.onItemChanged(item);
            }
        }
    }

    /** The list view's refresh (after its rows are set, and on a theme change) themes the rows. */
    @Override
    public final void refresh() {
        updateItemViews();
    }

    /**
     * Type 8 rows only rebind their custom view. Every other row gets its icon, text colors,
     * layout, background and new-flag bubble from ThemeResources, so calling this again after a
     * theme change restyles all rows.
     */
    public final void updateItemViews() {
        for (com.uc.browser.ac.settings.SettingItem item : (List<com.uc.browser.ac.settings.SettingItem>) this.items) {
            if (item.itemType != (byte) 8) {
                ThemeManager.getInstance().getTheme();
                if (item.rightIconView != null) {
                    // A checkbox shows the checkboxName drawable, selected only when value is
                    // exactly "1".
                    if (item.itemType == (byte) 1) {
                        item.rightIconView.setImageDrawable(ThemeResources.getDrawable(item.checkboxName));
                        if ("1".equals(item.value)) {
                            item.rightIconView.setSelected(true);
                        } else {
                            item.rightIconView.setSelected(false);
                        }
                    } else if (item.itemType != (byte) 4) {
                        item.rightIconView.setImageDrawable(ThemeResources.getDrawable(item.iconName));
                    }
                }
                // Group titles use the title view's layout parameters to set spacing. An empty or
                // null title gets the small empty text size and no top margin. A titled group gets
                // the normal size and a top margin, doubled when active (m becomes 2m), plus left
                // padding unless centerText is set.
                if (item.itemType == (byte) 4) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.setting_grouptitle_margin_bottom);
                    if (item.centerText) {
                        item.titleView.setTextColor(ThemeResources.getColor("setting_item_title_default_color"));
                    } else {
                        item.titleView.setTextColor(ThemeResources.getColor("setting_item_group_title_color"));
                    }
                    if (item.title == null || item.title.length() <= 0) {
                        item.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.setting_grouptitle_empty_textsize));
                    } else {
                        item.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.setting_grouptitle_textsize));
                        layoutParams.topMargin = (int) ThemeResources.getDimension(R.dimen.setting_grouptitle_margin_top);
                        if (!item.centerText) {
                            layoutParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.setting_item_padding_left);
                        }
                        if (item.active) {
                            layoutParams.topMargin *= 2;
                        }
                    }
                    item.titleView.setLayoutParams(layoutParams);
                } else {
                    item.titleView.setTextColor(ThemeResources.getColorStateList("settingitem_title_color_selector.xml"));
                    if (item.summaryView != null) {
                        item.summaryView.setTextColor(ThemeResources.getColor("setting_item_summary_color"));
                    }
                    if (item.valueView != null) {
                        item.valueView.setTextColor(ThemeResources.getColor("setting_item_value_color"));
                    }
                }
                // description names a drawable used as the row background.
                if (item.description != null) {
                    item.setBackgroundDrawable(ThemeResources.getDrawable(item.description));
                }
                // Type 6 rows show the extraInfo drawable in the left icon and are made not
                // clickable, even though setItems gave them a click handler.
                if (item.itemType == (byte) 6) {
                    if (item.extraInfo != null) {
                        item.leftIconView.setImageDrawable(ThemeResources.getDrawable(item.extraInfo));
                    }
                    item.setClickable(false);
                } else if (item.itemType == (byte) 7) {
                    item.titleView.setTextColor(ThemeResources.getColorStateList("settingitem_title_color_selector.xml"));
                }
                // The bubble drawable goes to the right of the title only when the row has summary
                // text, has no summary view, and is compact.
                if (!(StringUtils2.isEmpty(item.summary) || item.summaryView != null || !item.isCompact)) {
                    Drawable newflagDrawable = ThemeResources.getDrawable("bubble_instruction.png");
                    item.titleView.setCompoundDrawablePadding((int) ThemeResources.getDimension(R.dimen.setting_item_newflag_padding));
                    item.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, newflagDrawable, null);
                }
            } else if (item.customView != null) {
                item.customView.bind();
            }
        }
    }
}
