/*
 * Shows one bookmark or folder row with a title, a normalised url subtitle and a left icon, and
 * reports left-icon taps to its listener.
 */
package com.uc.browser.bookmark;

import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.IconCache;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.customview.fill.TextIconView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class BookmarkItemData extends TextIconView {
    BookmarkItemClickListener listener;
    int id;
    int type;
    String url;
    int property;
    int parentId;
    /**
     * Holds only 0 or 1, because setScrollOffset ignores any other value.
     */
    int displayMode = 0;

    public final void setScrollOffset(int i) {
        if (i >= 0 && 1 >= i) {
            this.displayMode = i;
        }
    }

    @Override
    public final void setLeftIcon(Drawable drawable) {
        // A type 0 row shows its cached favicon, themed and sized to the fav icon dimension.
        // Folders, and bookmarks with no url or no cached icon, show the passed drawable instead.
        // url is set by setSubtitle, so setSubtitle must run first for a favicon to appear.
        Drawable favicon;
        String str = this.url;
        if (str == null || str.length() == 0) {
            favicon = null;
        } else {
            String iconPath = IconCache.getInstance().getIconPath(str);
            if (iconPath == null || iconPath.length() <= 0) {
                favicon = null;
            } else {
                ThemeResources theme = ThemeManager.getInstance().getTheme();
                Drawable loaded = ThemeResources.getDrawable(iconPath);
                if (loaded != null) {
                    theme.transformDrawable(loaded);
                    int size = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_fav_icon_size);
                    setLeftIconSize(0, size, size);
                    loaded.setBounds(0, 0, size, size);
                    favicon = loaded;
                } else {
                    favicon = null;
                }
            }
        }
        if (favicon == null || this.type != 0) {
            super.setLeftIcon(drawable);
        } else {
            super.setLeftIcon(favicon);
        }
    }

    @Override
    public final void setSubtitle(String str) {
        // Keeps the raw url for the favicon lookup while showing the URLUtil.getValidUrl form of
        // it.
        this.url = str;
        super.setSubtitle(URLUtil.getValidUrl(str));
    }

    @Override
    public final void onLeftIconClick(int i) {
        // Taps are dropped while no listener is set.
        if (this.listener != null) {
            this.listener.onItemClicked(this);
        }
    }

    @Override
    public final void onRightIconClick(int i) {
    }
}
