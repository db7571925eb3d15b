/*
 * A LinearLayout whose layout can be frozen. While layoutFrozen is true, measuring keeps the last
 * measured size and the layout pass leaves the children where they are.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {
   /**
    * Package-private, so only classes in this package can set it; both constructors start it
    * false.
    */
   boolean layoutFrozen;

   public CustomLinearLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.layoutFrozen = false;
   }

   public CustomLinearLayout(Context context) {
      super(context);
      this.layoutFrozen = false;
   }

   @Override
   public void draw(Canvas canvas) {
      super.draw(canvas);
   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      if (!this.layoutFrozen) {
         super.onLayout(changed, left, top, right, bottom);
      }

   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      if (this.layoutFrozen) {
         // Reports the previous size again. onMeasure must still call setMeasuredDimension, or
         // measure throws an IllegalStateException.
         this.setMeasuredDimension(this.getMeasuredWidth(), this.getMeasuredHeight());
      } else {
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }

   }
}
