/*
 * Draws a two-state switch for a menu item: the frame's background shows the on or off image, and
 * a square indicator view sits at the left or right edge. The constructor sizes and places the
 * indicator, applies both drawables and registers for theme change notices, which reload them. The
 * selected flag starts false.
 */
package com.uc.widget.panel.menupanel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.framework.DrawableUtils;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.assistant.UCAssert;

final class MenuSwitcher extends FrameLayout implements NotifyListener {
   private View indicator;
   private boolean selected;
   final MenuItem host;

   /**
    * Creates the indicator view on first use so that every caller gets the same instance.
    */
   private View getIndicator() {
	  if (this.indicator == null) {
		 this.indicator = new View(this.getContext());
	  }

	  return this.indicator;
   }

   @Override
   public final void notify(NotifyEvent event) {
	  if (NotificationCenter.THEME_CHANGED == event.type) {
		 this.updateIndicator();
	  }

   }

   public MenuSwitcher(MenuItem host, Context context) {
	  super(context);
	  this.host = host;
	  View indicatorView = this.getIndicator();
	  int[] size = DrawableUtils.getIntrinsicSize("menu_switcher_bg_on.png");
	  // The indicator is a square whose side is the second entry of the intrinsic size of the
	  // on-background image.
	  FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(size[1], size[1]);
	  this.addView(indicatorView, indicatorParams);
	  this.selected = false;
	  
	  // Reads back the params that were just attached, sets their gravity, and applies them
	  // through the parent's updateViewLayout.
	  indicatorParams = (LayoutParams) this.getIndicator().getLayoutParams();
	  UCAssert.mustNotNull(indicatorParams);
	  // right when selected, left otherwise
	  if (this.selected) {
		 indicatorParams.gravity = Gravity.RIGHT;
	  } else {
		  indicatorParams.gravity = Gravity.LEFT;
	  }
	  ViewGroup parent = (ViewGroup) this.getIndicator().getParent();
	  UCAssert.mustNotNull(parent);
	  parent.updateViewLayout(this.getIndicator(), indicatorParams);
	  this.updateBackground();
	  this.updateIndicator();
	  NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
   }

   /**
    * Reloads the indicator image and then the background, so a single theme notice refreshes both.
    */
   private void updateIndicator() {
	  Drawable indicatorDrawable = DrawableUtils.loadDrawable("menu_switcher_indicator.png");
	  this.getIndicator().setBackgroundDrawable(indicatorDrawable);
	  this.updateBackground();
   }

   private void updateBackground() {
	  Object background;
	  if (this.selected) {
		 background = DrawableUtils.loadDrawable("menu_switcher_bg_on.png");
	  } else {
		 background = DrawableUtils.loadDrawable("menu_switcher_bg_off.png");
	  }

	  this.setBackgroundDrawable((Drawable)background);
   }
}
