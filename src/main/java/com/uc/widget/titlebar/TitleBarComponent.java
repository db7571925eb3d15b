/*
 * Base class for title bar list components. Subclasses create and bind a view, refresh it and
 * attach listeners. The base class keeps the inflater, the parent panel, the item record, a label
 * and the click listener, and builds pressed and normal color drawables from theme color names.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.uc.framework.resources.StateDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public abstract class TitleBarComponent {
   protected UrlRecord itemView;
   protected ItemActionListener panel;
   protected LayoutInflater inflater;
   protected String label = null;
   protected View.OnClickListener clickListener = null;

   /**
    * Adds the pressed color under the pressed state, then the normal color under an empty state
    * set as the fallback. The result goes through the theme's transformDrawable before it is
    * returned.
    */
   protected static Drawable createStateDrawable(String normalColor, String pressedColor) {
      ThemeResources theme = ThemeManager.getInstance().getThemeResources();
      StateDrawable drawable = new StateDrawable();
      ColorDrawable colorDrawable = new ColorDrawable(ThemeResources.getColor(pressedColor));
      // android.R.attr.state_pressed
      int[] pressedState = new int[] {16842919};
      drawable.addStateDrawable(pressedState, colorDrawable);
      colorDrawable = new ColorDrawable(ThemeResources.getColor(normalColor));
      drawable.addStateDrawable(new int[0], colorDrawable);
      theme.transformDrawable(drawable);
      return drawable;
   }

   protected abstract View createView();

   protected abstract void bindView(View view);

   protected abstract void refresh();

   protected abstract void bindListeners();

   /**
    * Only the first call sets the inflater; later calls, even with another context, are ignored.
    */
   protected final void initInflater(Context context) {
      if (this.inflater == null) {
         // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
         this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
      }
   }

   protected final void setParentPanel(ItemActionListener panel) {
      this.panel = panel;
   }

   /**
    * Does nothing until itemView is set.
    */
   protected final void setStyleIndex(int type) {
      if (this.itemView != null) {
         this.itemView.type = type;
      }
   }
}
