package com.uc.util.hosts;

import android.graphics.drawable.Drawable;

import com.uc.framework.theme.SolidColorDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class ThemeDrawables {

    public ThemeResources theme = ThemeManager.getInstance().getCurrentTheme();

    /**
     * Three slots: normal, pressed, and an empty third. Each call fetches fresh drawables from the
     * current theme.
     */
    public final Drawable[] getGroupBackgrounds() {
        return new Drawable[] {
                ThemeResources.getDrawable("baselist_group_bg_normal.xml"),
                ThemeResources.getDrawable("baselist_group_bg_pressed.xml"), null
        };
    }

    /**
     * Directory titles and item titles use separate theme colors.
     */
    public static int getTitleColor(boolean isGroup) {
        if (isGroup) {
            return ThemeResources.getColor("bookmark_dir_title_color");
        } else {
            return ThemeResources.getColor("bookmark_item_title_color");
        }
    }

    public static Drawable createHistoryBackground() {
        return new SolidColorDrawable(ThemeResources.getColor("history_window_background_color"));
    }

    public final Drawable[] getItemBackgrounds() {
        return new Drawable[] {
                ThemeResources.getDrawable("bookmark_item_normal_bg.xml"),
                ThemeResources.getDrawable("bookmark_item_focused_bg.xml"), null
        };

    }

    /**
     * Only the middle slot is set; the first and third stay null.
     */
    public final Drawable[] getFocusedBackgrounds() {
        return new Drawable[] {
                null, ThemeResources.getDrawable("bookmark_item_focused_bg.xml"), null
        };
    }

    /** A list item's background: the focused one while pressed or focused, else the normal one. */
    public final Drawable createItemBackground() {
        Drawable[] bgs = getItemBackgrounds();
        android.graphics.drawable.StateListDrawable d = new android.graphics.drawable.StateListDrawable();
        d.addState(new int[] { android.R.attr.state_pressed }, bgs[1]);
        d.addState(new int[] { android.R.attr.state_focused }, bgs[1]);
        d.addState(new int[0], bgs[0]);
        return d;
    }

    /** A list's background: the history window's colour, which all the lists share. */
    public static Drawable getListBackground() {
        return createHistoryBackground();
    }
}
