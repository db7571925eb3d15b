/*
 * A ListViewEx that does not draw itself, since every constructor sets willNotDraw, and whose
 * child layout pass catches and drops any throwable from the superclass.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.util.AttributeSet;

import com.uc.widget.ListViewEx;

public class CustomListView extends ListViewEx {
   /** The address box's listener, handed on by UrlBoxController. */
   SmartUrlListener listener;

   public CustomListView(Context context) {
      super(context);
      this.setWillNotDraw(true);
   }

   public CustomListView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setWillNotDraw(true);
   }

   public CustomListView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.setWillNotDraw(true);
   }

   @Override
   public void layoutChildren() {
      try {
         super.layoutChildren();
      } catch (Throwable ignored) {
         ;
      }

   }
}
