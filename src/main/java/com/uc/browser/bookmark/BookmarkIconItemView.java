/*
 * Bookmark row that loads a favicon as its left icon on demand. On the first draw after
 * construction or reset, it looks up the icon path for the row's subtitle in the icon cache and
 * loads that drawable through the theme resources. It applies the theme to the drawable and
 * installs it at a square size read from a dimension resource. Reset re-arms the lookup, so a
 * reused row fetches the icon for its new subtitle.
 */
package com.uc.browser.bookmark;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.IconCache;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils;

final class BookmarkIconItemView extends BookmarkItemView
{
    /**
     * True means the lookup is still due. draw clears it before trying, so an empty subtitle or a
     * missing icon is not retried until reset.
     */
    private boolean loaded;
    /**
     * Used for both width and height of the icon.
     */
    private int iconSize;
    
    public BookmarkIconItemView()
    {
        loaded = true;
        ThemeManager.getInstance().getThemeResources();
        iconSize = (int)ThemeResources.getDimension(R.dimen.bookmarkitem_fav_icon_size);
    }
    
    @Override
    public final void draw(Canvas canvas)
    {
        if (loaded)
        {
            loaded = false;
            IconCache cache = IconCache.getInstance();
            String content = subtitle;
            if (!StringUtils.isEmpty(content))
            {
                String imgName = cache.getIconPath(content);
                if (imgName != null && imgName.length() > 0)
                {
                    ThemeResources res = ThemeManager.getInstance().getThemeResources();
                    Drawable icon = ThemeResources.getDrawable(imgName);
                    if (icon != null)
                    {
                        res.applyTheme(icon);
                        int imgW, imgH;
                        imgW = imgH = iconSize;
                        setLeftIconSize(0, imgW, imgH);
                        icon.setBounds(0, 0, imgW, imgH);
                        setLeftIcon(icon);
                    }
                }
            }
        }
        super.draw(canvas);
    }
    
    @Override
    public final void reset()
    {
        loaded = true;
        super.reset();
    }
}
