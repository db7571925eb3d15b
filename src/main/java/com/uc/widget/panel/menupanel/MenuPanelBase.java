/*
 * Lays out the view for one menu item. A subclass supplies a content view that fills the frame,
 * using params the subclass chooses. A MenuSwitcher for the same host sits in the bottom-right
 * corner with themed margins. Both children are added in this constructor, so createContentView
 * and createLayoutParams run before any subclass field initializers.
 */
package com.uc.widget.panel.menupanel;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;

abstract class MenuPanelBase extends FrameLayout {
   private MenuSwitcher switcher;
   private View contentView;
   final MenuItem host;

   /**
    * Called from the base constructor, before the subclass's own fields are set.
    */
   protected abstract LayoutParams createLayoutParams();

   public MenuPanelBase(MenuItem host, Context context) {
      super(context);
      this.host = host;
      if (this.contentView == null) {
         this.contentView = this.createContentView();
      }
      LayoutParams contentParams = this.createLayoutParams();
      this.addView(this.contentView, contentParams);
      
      if (this.switcher == null) {
         this.switcher = new MenuSwitcher(host, this.getContext());
      }

      MenuSwitcher switcherView = this.switcher;
      LayoutParams switcherParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      // bottom | right
      switcherParams.gravity = 85;
      switcherParams.rightMargin = (int)ThemeResources.getDimension(R.dimen.mainmenu_item_switcher_right_margin);
      switcherParams.bottomMargin = (int)ThemeResources.getDimension(R.dimen.mainmenu_item_switcher_bottom_margin);
      this.addView(switcherView, switcherParams);
   }

   protected abstract View createContentView();
}
