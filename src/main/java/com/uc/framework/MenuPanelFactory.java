/*
 * Builds pieces of a menu UI: getMenuTitle maps menu ids to strings looked up through
 * ThemeResources, and createBubbleView puts a tip in a themed TextView inside a BubbleGuideView,
 * which it returns as a PopupPanel. Both methods make sure ThemeManager is initialized before any
 * lookup. The instance keeps the context that createBubbleView builds its views with, plus public
 * slots for a panel, four menu items and an enabled flag, which nothing here changes after
 * construction.
 */
package com.uc.framework;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.animation.BubbleGuideView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.panel.menupanel.MenuItem;
import com.uc.widget.panel.menupanel.MenuItemListener;
import com.uc.widget.panel.menupanel.MenuPanel;

public final class MenuPanelFactory {
  Context mContext;

  public MenuPanel mMenuPanel;

  /**
   * The array starts as four null slots.
   */
  public MenuItem[] mMenuItems = new MenuItem[4];

  public boolean mEnabled = false;

  public MenuPanelFactory(Context context) {
    mContext = context;
  }

  static String getMenuTitle(int id) {
    String text = "";
    // The lookups in every case below need theme state, so initialization comes before the switch.
    ThemeManager.getInstance().ensureInitialized();
    // Id 26 and anything outside 16 to 28 return an empty string, never null.
    switch (id) {
      case 16:
        text = ThemeResources.getString(787);
        break;
      case 17:
        text = ThemeResources.getString(771);
        break;
      case 18:
        text = ThemeResources.getString(883);
        break;
      case 19:
        text = ThemeResources.getString(800);
        break;
      case 20:
        text = ThemeResources.getString(818);
        break;
      case 21:
        text = ThemeResources.getString(861);
        break;
      case 22:
        text = ThemeResources.getString(1933);
        break;
      case 23:
        text = ThemeResources.getString(792);
        break;
      case 24:
        text = ThemeResources.getString(859);
        break;
      case 25:
        text = ThemeResources.getString(2586);
        break;
      case 27:
        text = ThemeResources.getString(2649);
        break;
      case 28:
        text = ThemeResources.getString(2650);
        break;
      default:
        return text;
    }
    return text;
  }

  /**
   * 创建气泡panel
   * @param itemListener MenuItemListener
   * @param tip String 提示内容文字
   * @return PopupPanel
   */
  final PopupPanel createBubbleView(MenuItemListener itemListener, String tip) {
    // The bubble and its text view are both built with the context given to the constructor.
    BubbleGuideView bubble = new BubbleGuideView(mContext);
    bubble.setCancelable(false);
    TextView contentTextView = new TextView(mContext);
    contentTextView.setPadding(0, 0, 0, 0);
    contentTextView.setText(tip);
    // getDimension yields pixels, truncated to int here, so the size is set with COMPLEX_UNIT_PX
    // to avoid scaling it a second time.
    final int right = (int) mContext.getResources().getDimension(R.dimen.bubble_guide_text_content_size);
    contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, right);
    // The color lookup does its own initialization, so this method does not depend on getMenuTitle
    // having run first.
    ThemeManager.getInstance().ensureInitialized();
    contentTextView.setTextColor(ThemeResources.getColor("bubble_text"));
    bubble.showAt(contentTextView, true);
    // Touchability is turned off only after showAt has run.
    bubble.setTouchable(false);
    // The listener is attached after the bubble is shown.
    bubble.listener = itemListener;
    return bubble;
  }

}
