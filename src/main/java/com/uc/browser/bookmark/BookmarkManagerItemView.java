/*
 * Manager list row that fills in its own favicon from the url held in its subtitle, once each time
 * the row is reused from the pool.
 */
package com.uc.browser.bookmark;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.MelvaLor.model.IconCache;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class BookmarkManagerItemView extends BookmarkItemView {
    final BookmarkManagerView managerView;
    /**
     * Stays true until the first draw after construction or after reset.
     */
    private boolean iconPending = true;

    BookmarkManagerItemView(BookmarkManagerView bookmarkManagerView) {
        this.managerView = bookmarkManagerView;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The favicon is looked up lazily on the first draw after a reset
        if (this.iconPending) {
            this.iconPending = false;
            IconCache instance = IconCache.getInstance();
            String url = this.subtitle;
            if (url != null && url.length() != 0) {
                String iconPath = instance.getIconPath(url);
                // A url with no cached icon keeps whatever icon applySkin put in slot 1, and the
                // lookup is not retried until the next reset.
                if (iconPath != null && iconPath.length() > 0) {
                    ThemeResources theme = ThemeManager.getInstance().getTheme();
                    Drawable icon = ThemeResources.getDrawable(iconPath);
                    if (icon != null) {
                        theme.transformDrawable(icon);
                        // Uses the size the manager cached when it was constructed.
                        icon.setBounds(0, 0, this.managerView.favIconSize, this.managerView.favIconSize);
                        setLeftIconAt(icon, 1);
                        setLeftIconSize(1, this.managerView.favIconSize, this.managerView.favIconSize);
                    }
                }
            }
        }
        super.draw(canvas);
    }

    @Override
    public final void reset() {
        // Re-arms the lookup, so a pooled row bound to a new url fetches that url's icon.
        this.iconPending = true;
        super.reset();
    }
}
