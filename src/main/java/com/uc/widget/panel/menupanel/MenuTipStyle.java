/*
 * Holds the paint, the background and the bounds used to draw a tip message on a menu item, and
 * keeps the text size, color and background in step with the theme. The constructor centers text
 * on the paint, applies the theme once and registers for theme changes. notify ignores null events
 * and events of other types.
 */
package com.uc.widget.panel.menupanel;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class MenuTipStyle implements NotifyListener {
   /**
    * Starts as an empty Rect.
    */
   public Rect bounds;
   public String text;
   Drawable background;
   Paint paint;
   final MenuItem host;

   @Override
   public final void notify(NotifyEvent event) {
      if (event != null && event.type == NotificationCenter.THEME_CHANGED) {
         this.applyTheme();
      }

   }

   public MenuTipStyle(MenuItem host) {
      this.host = host;
      this.bounds = new Rect();
      this.paint = new Paint();
      this.paint.setTextAlign(Paint.Align.CENTER);
      this.applyTheme();
      NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
   }

   private void applyTheme() {
      ThemeManager.getInstance().getThemeResources();
      float textSize = ThemeResources.getDimension(R.dimen.menu_tip_msg_txt_size);
      this.paint.setTextSize(textSize);
      int textColor = ThemeResources.getColor("menu_tip_msg_txt");
      this.paint.setColor(textColor);
      Drawable backgroundDrawable = ThemeResources.getDrawable("menu_tip_msg_bg.xml");
      this.background = backgroundDrawable;
   }
}
