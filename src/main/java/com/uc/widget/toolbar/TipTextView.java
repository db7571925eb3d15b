/*
 * TextView that can paint a tip drawable just right of its centred text, near the top. It listens
 * for theme changes only while attached to a window. onDraw places the tip after the normal text
 * drawing, and notify re-themes the tip and redraws.
 */
package com.uc.widget.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;

public class TipTextView extends TextView implements NotifyListener {

  private Drawable tipDrawable = null;

  private int tipHeight;
  private int tipWidth;

  private int offsetX;

  private int offsetY;

  private boolean showTip = false;

  public TipTextView(Context context) {
    super(context);
  }

  public TipTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TipTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registration follows attachment and is undone on detach, so a detached view gets no theme
    // notifications.
    NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    NotificationCenter.getInstance().unregister(this, NotificationCenter.THEME_CHANGED);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Drawable dr = tipDrawable;
    // The tip is drawn only when a drawable is present and showTip is set.
    if (dr != null && showTip) {
      int right = getWidth();
      int bottom = getHeight();
        
      Rect bound = new Rect( 0, 0, right, bottom);
      Rect dst = new Rect();
      TextPaint paint = getPaint();
      int width = (int) paint.measureText(getText().toString());
      int gravity = Gravity.TOP | Gravity.RIGHT;
      // A 300 px view, 100 px of text and a 20 px tip give (300-100)/2-20 = 80 plus offsetX;
      // TOP|RIGHT gravity then puts the tip's right edge at 220, so the tip spans 200..220, just
      // past the text's end.
      int dx = (right - width) / 2 - tipWidth + offsetX;
      // If text and tip would pass the right edge, the tip sits flush right: 290 px of text in 300
      // px gives 290+5+20 = 315 > 300, so dx becomes 0.
      dx = (width + (right - width) / 2 + tipWidth <= right) ? dx : 0;
      // offsetY moves the tip down from the top edge.
      Gravity.apply(gravity, tipWidth, tipHeight, bound, dx, offsetY, dst);
      dr.setBounds(dst);
      dr.draw(canvas);
    }
  }

  public void notify(NotifyEvent event) {
    if (NotificationCenter.THEME_CHANGED == event.type) {
      if (tipDrawable != null) {
        // The tip is passed through the theme manager's transform again so it matches the new
        // theme.
        ThemeManager.getInstance().getResources().transformDrawable(tipDrawable);
        invalidate();
      }
    }
  }

}
