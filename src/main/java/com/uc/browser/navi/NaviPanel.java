/*
 * Shows the preset navigation entries for the current locale as a themed list, and passes taps to
 * the given listener. The constructor reads title and URL pairs from an asset file and builds one
 * TextIconView row per pair, taking sizes and padding from theme dimensions. It then calls
 * applyTheme, which sets colours, icons and backgrounds only on rows that already exist, so the
 * rows must be added first.
 */
package com.uc.browser.navi;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.uc.customview.fill.TextIconView;
import com.uc.customview.wrapper.ViewHost;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ThemeDrawables;
import com.uc.util.system.SystemUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NaviPanel extends ViewHost
{
  private NaviListView list;

  public NaviPanel(Context context, OnItemEditedListener listener)
  {
    super(context);
    list = new NaviListView(context, listener);
    setBaseView(list);

    List data = loadPresets();
    // Clears any existing rows before the preset rows are added.
    list.removeAllViews();
    // This local hides the field of the same name but points to the same list.
    NaviListView list = this.list;
    ThemeManager.getInstance().getThemeResources();
    int titleHeight = (int)ThemeResources.getDimension(R.dimen.bookmarkitem_title);
    int subHeight = (int)ThemeResources.getDimension(R.dimen.bookmarkitem_desc);
    int padLeft = (int)ThemeResources.getDimension(R.dimen.bookmarkitem_paddingleft);
    int padTop = (int)ThemeResources.getDimension(R.dimen.bookmarkitem_paddingtop);
    int padRight = (int)ThemeResources.getDimension(R.dimen.bookmarkitem_paddingright);
    int padBottom = (int)ThemeResources.getDimension(R.dimen.bookmarkitem_paddingbottom);
    int gap = (int)ThemeResources.getDimension(R.dimen.bookmarkitem_lefticon_margin);
    // An empty preset list, for example when the asset can't be read, leaves the list with no
    // rows.
    for (Iterator itr = data.iterator(); itr.hasNext(); )
    {
      NaviItem item = (NaviItem)itr.next();
      TextIconView icon = new TextIconView();
      icon.setTitle(item.title);
      String url = item.url;
      // "ext:" entries carry the address after the prefix
      if (url.startsWith("ext:"))
      {
        int index = url.indexOf("http");
        if (index >= 0)
        {
          url = url.substring(index);
        }
        else
        {
          // Without "http", the text after the last colon is kept: "ext:abc:xyz" becomes "xyz",
          // while "ext:abc:" ends in a colon and gives a null subtitle; the prefix always contains
          // a colon, so index is never negative here.
          index = url.lastIndexOf(':');
          if (index >= 0)
            if (index == url.length() - 1)
              url = null;
            else
              url = url.substring(index + 1);
        }
      }
      // URLs without the "ext:" prefix are shown unchanged.
      icon.setSubtitle(url);
      icon.titleSize = titleHeight;
      icon.subtitleSize = subHeight;
      icon.setPadding(padLeft, padTop, padRight, padBottom);
      icon.leftIconGap = gap;
      icon.textPaddingEnd = gap;
      icon.setLongClickable(false);
      icon.enableFadeBackground();
      list.addView(icon);
    }
    applyTheme();
  }

  /**
   * Restyles every child row from the current theme; each child is cast to TextIconView, so the
   * list must hold only those.
   */
  final void applyTheme()
  {
    ThemeManager.getInstance().getThemeResources();

    ThemeDrawables themeDrawables = new ThemeDrawables();
    // One focused-background array is shared by all rows.
    Drawable[] drawables = themeDrawables.getFocusedBackgrounds();
    list.setBackgroundDrawable(ThemeDrawables.createHistoryBackground());
    int divider = ThemeResources.getColor("baselist_divider_color");
    list.dividerColor = divider;
    Drawable sliderDrawable = ThemeResources.getDrawable("baselist_scrollbar_bg.xml");
    list.setSliderDrawable(sliderDrawable);
    Drawable icon = ThemeResources.getDrawable("bookmark_item_lefticon.png");
    int titleColor = ThemeResources.getColor("bookmark_item_title_color");
    int subColor = ThemeResources.getColor("bookmark_item_desc_color");
    int focusedColor = ThemeResources.getColor("bookmark_item_text_focused_color");
    int count = list.getChildCount();
    for (int i = 0; i < count; i++)
    {
      TextIconView item = (TextIconView)list.getChildAt(i);
      if (item == null)
        continue;
      item.setBackgroundDrawable(drawables);
      item.setLeftIcon(icon);
      item.setIconScale(0);
      ThemeManager.getInstance().getThemeResources();
      int iconSize = (int)ThemeResources.getDimension(R.dimen.bookmarkitem_fav_icon_size);
      item.setLeftIconSize(0, iconSize, iconSize);
      // Slot 0 of each colour array gets the item colour and slot 1 gets the focused-text colour,
      // for both the title and the subtitle.
      item.titleColors[0] = titleColor;
      item.titleColors[1] = focusedColor;
      item.subtitleColors[0] = subColor;
      item.subtitleColors[1] = focusedColor;
    }
  }

  // The preset file holds a title line followed by its URL line
  private List loadPresets()
  {
    // The asset path depends on the locale directory name; any read error is reported and the
    // entries read up to that point are returned.
    List list = new ArrayList();
    try
    {
      String fileName = "UCMobile/setting/" + SystemUtil.getLocaleDirName() + "/mynavi_preset";
      InputStreamReader reader = new InputStreamReader(getContext().getAssets().open(fileName));
      BufferedReader buffer = new BufferedReader(reader);
      String title;
      String url;
      while ((title = buffer.readLine()) != null)
      {
        url = buffer.readLine();
        // A final title that has no URL line after it is dropped.
        if (url == null)
          break;
        NaviItem item = new NaviItem();
        item.title = title;
        item.url = url;
        list.add(item);
      }
      buffer.close();
      reader.close();
    }
    catch (Exception e)
    {
      ErrorReporter.onCaughtException();
    }
    return list;
  }
}
