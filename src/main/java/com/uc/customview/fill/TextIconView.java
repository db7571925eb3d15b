/*
 * Row view that draws icon slots on the left and right, with a title and an optional subtitle in
 * the space between, and tracks taps on the icons; the arrays it creates hold two left slots and
 * three right slots. Layout is lazy: onSizeChange marks it dirty, and the next onDraw runs
 * layoutLeftIcons, layoutRightIcons, then layoutText, which must come last because it measures the
 * free space from the icon rects. Each slot holds an array of drawables chosen by a per-slot
 * state, 0 when idle and 1 while pressed. Touch-down marks the slot under the finger, and release
 * reports a click only if the finger is still over that same slot. Subclasses adjust placement and
 * hit testing through the overridable offset, hit-test and callback methods.
 */
package com.uc.customview.fill;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.uc.browser.IField;
import com.uc.customview.BaseView;
import com.uc.util.hosts.ViewHelper2;

public class TextIconView
        extends BaseView
{
  /**
   * Set by onSizeChange and cleared by the next onDraw, which then recomputes the icon rects and
   * text positions.
   */
  private boolean layoutDirty;
  public int leftIconGap;
  /**
   * Optional per-slot [width, height] that takes priority over the drawable's intrinsic size; set
   * through setLeftIconSize.
   */
  private int[][] leftIconSizes;
  protected Drawable[][] leftIcons;
  @IField("mLeftIconRects")
  protected Rect[] leftIconRects;
  /**
   * Index into each left slot's drawable array; 1 marks a press, resetPressedStates leaves a value
   * of 2 in place, and reset() zeroes every state.
   */
  private int[] leftIconStates;
  /**
   * Slot index pressed at touch-down, or -1 for none; release reports a click only for the same
   * slot.
   */
  private int pressedLeft;
  /**
   * When true, left slot 0 gets a wider hit area on touch.
   */
  public boolean pressable = false;
  private Rect pressedRect = null;
  private int pressedRight;
  /**
   * Reused to save and restore a drawable's bounds in drawScaledIcon.
   */
  private Rect scratchRect = new Rect();
  @IField("t")
  public String title;
  private int titleAscent;
  /**
   * Index 0 is the normal color and index 1 is used when getState() is 1; -16777216 is opaque
   * black.
   */
  public int[] titleColors = { -16777216, -16777216 };
  public int titleSize = 22;
  private int subtitleAscent;
  @IField("d")
  public String subtitle;
  private int[][] rightIconSizes;
  /**
   * Area left between the icons after padding; the title and subtitle are cut to its width.
   */
  private Rect textBounds;
  public int textPaddingEnd;
  /**
   * While negative, layoutText takes icon widths from their rects; layoutLeftIcons uses it as the
   * step only when it is positive.
   */
  private int iconWidthOverride = -1;
  private Paint paint;
  public int rightIconGap;
  protected Drawable[][] rightIcons;
  @IField("mRightIconRects")
  protected Rect[] rightIconRects;
  private int[] rightIconStates;
  public int subtitleSize = 16;
  /**
   * The subtitle after URL shortening in setSubtitle; subtitleDisplay is this text cut to fit the
   * text area.
   */
  private String subtitleText;
  public int[] subtitleColors = { -16777216, -16777216 };
  private int textX;
  private int textY;
  private String titleText;
  private String subtitleDisplay;
  private int subtitleX;
  private int subtitleY;
  private int touchDownX;
  private int touchDownY;
  /**
   * Per-left-slot draw scale, 1.0 by default; setIconScale creates it when first needed.
   */
  private float[] iconScales;

  public TextIconView()
  {
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Layout runs here rather than in onSizeChange, in this order because layoutText reads the
    // icon rects.
    if (this.layoutDirty) {
      this.layoutDirty = false;
      layoutLeftIcons();
      layoutRightIcons();
      layoutText();
    }
    if (this.leftIcons != null)
      if (this.leftIconRects != null) {
        for (int i = 0; i < this.leftIcons.length; i++) {
          int leftPadding = getLeftPadding();
          Drawable[] icons = this.leftIcons[i];
          if (icons != null) {
            canvas.save();
            if (this.leftIconRects != null) {
              Rect rect = this.leftIconRects[i];
              if (rect != null) {
                // Left icons are drawn at their layout rect shifted by getLeftPadding(); the
                // drawables' own bounds start at 0,0 from setIconBounds.
                canvas.translate(leftPadding + rect.left, 0 + rect.top);
              }
            }
            // Draws the drawable for the slot's current state, falling back to the normal drawable
            // when that state has none or no states exist.
            if ((this.leftIconStates != null) && (icons[this.leftIconStates[i]] != null))
              drawScaledIcon(canvas, icons[this.leftIconStates[i]], i);
            else if (icons[0] != null) {
              drawScaledIcon(canvas, icons[0], i);
            }
            canvas.restore();
          }
        }
      }
    if (this.rightIcons != null)
      if (this.rightIconRects != null) {
        for (int i = 0; i < this.rightIcons.length; i++) {
          // Right icons are shifted by getRightIconOffset(i) and drawn unscaled.
          int rightPadding = getRightIconOffset(i);
          Drawable[] icons = this.rightIcons[i];
          if (icons != null) {
            canvas.save();
            Rect rect = this.rightIconRects[i];
            if (rect != null) {
              canvas.translate(rightPadding + rect.left, 0 + rect.top);
            }
            if ((this.rightIconStates != null) && (icons[this.rightIconStates[i]] != null))
              icons[this.rightIconStates[i]].draw(canvas);
            else if (icons[0] != null) {
              icons[0].draw(canvas);
            }
            canvas.restore();
          }
        }
      }
    // The title and subtitle share one paint, so color and size are set before each draw; state 1
    // selects the pressed color.
    int textLeft = getTextOffset();
    int state = getState();
    int color;
    if ((this.titleText != null) && (this.titleText.length() > 0)) {
      color = this.titleColors[0];
      if (state == 1) {
        color = this.titleColors[1];
      }
      this.paint.setColor(color);
      this.paint.setTextSize(this.titleSize);
      canvas.drawText(this.titleText, this.textX + textLeft, 0 + this.textY, this.paint);
    }
    if ((this.subtitleDisplay != null) && (this.subtitleDisplay.length() > 0)) {
      color = this.subtitleColors[0];
      if (state == 1) {
        color = this.subtitleColors[1];
      }
      this.paint.setColor(color);
      this.paint.setTextSize(this.subtitleSize);
      canvas.drawText(this.subtitleDisplay, this.subtitleX + textLeft, 0 + this.subtitleY, this.paint);
    }
  }

  public int getTextOffset()
  {
    return 0;
  }

  public int getLeftPadding() {
    return 0;
  }

  // Draws the icon shrunk around its center by its scale, then restores its bounds.
  private void drawScaledIcon(Canvas canvas, Drawable icon, int index)
  {
    if (icon == null)
      return;
    // The scale comes from iconScales for this slot, or 1.0 if it is unset or the index is out of
    // range.
    float scale = 1.0F;
    if ((this.iconScales != null) && (index >= 0) && (index < this.iconScales.length)) {
      scale = this.iconScales[index];
    }
    Rect oldBounds = icon.getBounds();
    if (oldBounds != null) {
      this.scratchRect.set(oldBounds);
      int hinset;
      if ((scale != 1.0F) && (oldBounds != null)) {
        // Insets each side by half of the size lost, e.g. 48 px at 0.83 becomes round(39.84) = 40,
        // so 4 px per side.
        hinset = (oldBounds.width() - Math.round(scale * oldBounds.width())) / 2;
        int vinset = (oldBounds.height() - Math.round(scale * oldBounds.height())) / 2;
        oldBounds.inset(hinset, vinset);
      }
      icon.draw(canvas);
      // Puts back the saved full-size bounds so the next draw starts from them.
      icon.setBounds(this.scratchRect);
    }
  }

  public int getRightIconOffset(int index)
  {
    return 0;
  }

  @Override
  public void onSizeChange() {
    this.layoutDirty = true;
  }

  public final void layoutText() {
    // Nothing is placed when neither title nor subtitle is set, so textX and textY keep their
    // previous values.
    if ((this.title == null) && (this.subtitle == null)) {
      return;
    }
    int leftIconWidth = 0;
    if ((this.leftIcons != null) && (this.leftIconRects != null)) {
      for (int i = 0; i < this.leftIcons.length; i++) {
        if ((this.leftIcons[i] != null) && (this.leftIconRects[i] != null)) {
          // Sums the widths of occupied left slots with a gap between them, then adds
          // textPaddingEnd; each right slot adds its width plus rightIconGap.
          leftIconWidth += this.iconWidthOverride < 0 ? this.leftIconRects[i].width() : this.iconWidthOverride;
          if (i > 0) {
            leftIconWidth += this.leftIconGap;
          }
        }
      }
    }
    leftIconWidth += this.textPaddingEnd;
    int rightIconWidth = 0;
    if ((this.rightIcons != null) && (this.rightIconRects != null)) {
      for (int i = 0; i < this.rightIcons.length; i++) {
        if (this.rightIconRects[i] != null) {
          rightIconWidth += this.rightIconRects[i].width() + this.rightIconGap;
        }
      }
    }
    // e.g. width 300, padding 10 on each side, one 40 px left icon, textPaddingEnd 8 and one 24 px
    // right icon with gap 6 give bounds from 58 to 260, 202 px wide.
    int right = getWidth() - getPaddingRight() - rightIconWidth;
    int top = getPaddingTop();
    int left = leftIconWidth + getPaddingLeft();
    int bottom = getHeight() - getPaddingBottom();
    if (this.textBounds == null) {
      this.textBounds = new Rect();
    }
    this.textBounds.set(left, top, right, bottom);
    if (this.title != null) {
      // The title and subtitle are each cut with a trailing ellipsis to the bounds width at their
      // own text size.
      this.titleText = ViewHelper2.ellipsizeText(this.title, this.titleSize, this.textBounds.width(), TextUtils.TruncateAt.END);
    }
    if (this.subtitle != null) {
      this.subtitleDisplay = ViewHelper2.ellipsizeText(this.subtitleText, this.subtitleSize, this.textBounds.width(), TextUtils.TruncateAt.END);
    }
    // Half of |ascent + descent| centers text on a line; it is computed only while 0, so a later
    // titleSize change keeps the first value.
    if (this.titleAscent == 0) {
      this.paint.setTextSize(this.titleSize);
      Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
      this.titleAscent = ((int)(Math.abs(fontMetrics.descent + fontMetrics.ascent) / 2.0F));
    }
    if (this.subtitle != null) {
      this.textX = this.textBounds.left;
      // With a subtitle, the title baseline sits titleSize pixels below the top and the subtitle
      // baseline sits on the bottom of the bounds.
      this.textY = (this.textBounds.top + this.titleSize);
    }
    else {
      this.textX = this.textBounds.left;
      // Without a subtitle the title is centered vertically, e.g. bounds from 0 to 48 with an
      // offset of 5 give baseline 29.
      this.textY = (this.textBounds.top + (this.textBounds.bottom - this.textBounds.top) / 2 + this.titleAscent);
    }
    if (this.subtitleAscent == 0) {
      this.paint.setTextSize(this.subtitleSize);
      Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
      this.subtitleAscent = ((int)(Math.abs(fontMetrics.descent + fontMetrics.ascent) / 2.0F));
    }
    this.subtitleX = this.textBounds.left;
    this.subtitleY = this.textBounds.bottom;
  }

  /**
   * Gives every non-null drawable of a slot the same size at origin 0,0, since onDraw applies the
   * position by translating the canvas.
   */
  private static void setIconBounds(Drawable[] iconSet, int width, int height)
  {
    if (iconSet == null) {
      return;
    }
    for (Drawable icon : iconSet)
      if (icon != null)
        icon.setBounds(0, 0, width, height);
  }

  /**
   * Index must be 0 or 1, the length of the array created here; a larger index throws.
   */
  public final void setLeftIconSize(int index, int width, int height)
  {
    if (this.leftIconSizes == null) {
      this.leftIconSizes = new int[2][];
    }
    if (this.leftIconSizes[index] == null) {
      this.leftIconSizes[index] = new int[2];
    }
    this.leftIconSizes[index][0] = width;
    this.leftIconSizes[index][1] = height;
  }

  /**
   * Index must be 0 to 2, the length of the array created here.
   */
  public final void setRightIconSize(int index, int width, int height) {
    if (this.rightIconSizes == null) {
      this.rightIconSizes = new int[3][];
    }
    if (this.rightIconSizes[index] == null) {
      this.rightIconSizes[index] = new int[2];
    }
    this.rightIconSizes[index][0] = width;
    this.rightIconSizes[index][1] = height;
  }

  public final Rect getLeftIconRect() {
    if ((this.leftIconRects != null) && (this.leftIconRects.length > 0))
    {
      return this.leftIconRects[0];
    }
    return null;
  }

  /**
   * Returns right slot 1, not slot 0, or null if the array is shorter.
   */
  public final Rect getRightIconRect() {
    if ((this.rightIconRects != null) && (1 < this.rightIconRects.length))
    {
      return this.rightIconRects[1];
    }
    return null;
  }

  /**
   * Places left slots from the left padding rightwards, each centered vertically; empty slots are
   * skipped without advancing x.
   */
  public final void layoutLeftIcons() {
    if (this.leftIcons == null) {
      return;
    }
    int x = getPaddingLeft();
    int height = getHeight();
    for (int i = 0; i < this.leftIcons.length; i++) {
      Drawable[] iconSet = this.leftIcons[i];
      if (iconSet == null)
        continue;
      if (this.leftIconRects == null) {
        this.leftIconRects = new Rect[2];
      }
      if (this.leftIconRects[i] == null) {
        this.leftIconRects[i] = new Rect();
      }
      // Size priority: an explicit leftIconSizes entry, then the intrinsic size of drawable 0,
      // then that of drawable 1, else 0 by 0.
      boolean customSize = (this.leftIconSizes != null) && (i < this.leftIconSizes.length) && (this.leftIconSizes[i] != null);
      int w;
      int h;
      if (customSize) {
        w = this.leftIconSizes[i][0];
        h = this.leftIconSizes[i][1];
      } else if ((iconSet != null) && (iconSet[0] != null)) {
        w = iconSet[0].getIntrinsicWidth();
        h = iconSet[0].getIntrinsicHeight();
      } else
        if ((iconSet != null) && (iconSet[1] != null)) {
          w = iconSet[1].getIntrinsicWidth();
          h = iconSet[1].getIntrinsicHeight();
        } else {
          w = 0;
          h = 0;
        }
      // e.g. a 48 px tall view and a 24 px icon give y = 12.
      int y = (height - h) / 2;
      this.leftIconRects[i].set(x, y, x + w, y + h);
      setIconBounds(iconSet, w, h);
      int step = this.iconWidthOverride > 0 ? this.iconWidthOverride : w;
      // The next slot starts after this one plus leftIconGap.
      x += step + this.leftIconGap;
    }
  }

  public final void layoutRightIcons()  {
    if (this.rightIcons == null) {
      return;
    }
    // Right slots are placed from the right padding edge leftwards, so slot 0 is the outermost.
    int x = getWidth() - getPaddingRight();
    int height = getHeight();
    for (int i = 0; i < this.rightIcons.length; i++) {
      Drawable[] iconSet = this.rightIcons[i];
      if (iconSet == null)
        continue;
      if (this.rightIconRects == null) {
        this.rightIconRects = new Rect[3];
      }
      if (this.rightIconRects[i] == null) {
        this.rightIconRects[i] = new Rect();
      }
      boolean customSize = (this.rightIconSizes != null) && (i < this.rightIconSizes.length) && (this.rightIconSizes[i] != null);
      int w;
      int h;
      if (customSize) {
        w = this.rightIconSizes[i][0];
        h = this.rightIconSizes[i][1];
      } else if ((iconSet != null) && (iconSet[0] != null)) {
        w = iconSet[0].getIntrinsicWidth();
        h = iconSet[0].getIntrinsicHeight();
      } else
        if ((iconSet != null) && (iconSet[1] != null)) {
          w = iconSet[1].getIntrinsicWidth();
          h = iconSet[1].getIntrinsicHeight();
        } else {
          w = 0;
          h = 0;
        }
      // The rect ends at x and starts w to its left; x then moves left by w plus rightIconGap.
      int arrowRectLeft = x - w;
      int y = (height - h) / 2;
      this.rightIconRects[i].set(arrowRectLeft, y, x, y + h);
      setIconBounds(iconSet, w, h);
      x -= w + this.rightIconGap;
    }
  }

  public final void setTitle(String t) {
    this.title = t;
    this.titleText = this.title;
  }

  public void setSubtitle(String d) {
    this.subtitle = d;
    // For http URLs only the host part is shown.
    if ((this.subtitle != null) && (this.subtitle.startsWith("http://"))) {
      this.subtitleText = this.subtitle.substring("http://".length());
      int idx = -1;
      // A path after the host is replaced by "/...", e.g. "host/a/b" becomes "host/..."; with no
      // slash, or a slash right after the scheme, the text stays whole.
      if ((idx = this.subtitleText.indexOf('/')) > 0)
        this.subtitleText = (this.subtitleText.substring(0, idx) + "/...");
    }
    else {
      this.subtitleText = this.subtitle;
    }
    // Shown uncut until layoutText runs.
    this.subtitleDisplay = this.subtitleText;
  }

  public void setLeftIcon(Drawable leftIcon) {
    setLeftIconAt(leftIcon, 0);
  }

  /**
   * Shrinks the given left slot to 0.83 of its size when drawn; indices past 1 are ignored.
   */
  public final void setIconScale(int index)
  {
    if (this.iconScales == null) {
      this.iconScales = new float[2];
      for (int i = 0; i < this.iconScales.length; i++) {
        this.iconScales[i] = 1.0F;
      }
    }
    if (index < this.iconScales.length)
      this.iconScales[index] = 0.83F;
  }

  public final void setLeftIconAt(Drawable leftIcon, int index)
  {
    // An existing slot keeps its other state drawables and only swaps drawable 0; otherwise a new
    // three-entry set is made.
    if ((this.leftIcons != null) && (this.leftIcons[index] != null)) {
      this.leftIcons[index][0] = leftIcon;
    } else {
      Drawable[] iconSet = new Drawable[3];
      iconSet[0] = leftIcon;
      setLeftIconSet(iconSet, index);
    }
  }

  public final void setLeftIconSet(Drawable[] iconSet, int index) {
    if (this.leftIcons == null) {
      this.leftIcons = new Drawable[2][];
    }
    this.leftIcons[index] = iconSet;
  }

  public final void setRightIcon(Drawable rightIcon) {
    setRightIconAt(rightIcon, 0);
  }

  public final void setRightIconAt(Drawable rightIcon, int index) {
    if ((this.rightIcons != null) && (this.rightIcons[index] != null)) {
      this.rightIcons[index][0] = rightIcon;
    } else {
      Drawable[] iconSet = new Drawable[3];
      iconSet[0] = rightIcon;
      setRightIconSet(iconSet, index);
    }
  }

  public final void setRightIconSet(Drawable[] iconSet, int index) {
    if (this.rightIcons == null) {
      this.rightIcons = new Drawable[3][];
    }
    this.rightIcons[index] = iconSet;
  }

  @Override
  public void reset()
  {
    super.reset();
    if (isRunningAnimation()) {
      stopAnimation();
    }
    // Clears the text, icons and scales but keeps the icon rects, custom sizes and cached ascents;
    // every icon state, including 2, returns to 0.
    this.title = null;
    this.subtitle = null;
    this.subtitleText = null;
    this.titleText = null;
    this.subtitleDisplay = null;
    this.iconScales = null;
    this.leftIcons = null;
    this.rightIcons = null;
    this.textX = 0;
    this.textY = 0;
    this.pressedLeft = -1;
    this.pressedRight = -1;
    this.subtitleX = 0;
    this.subtitleY = 0;

    if (this.leftIconStates != null) {
      for (int i = 0; i < this.leftIconStates.length; i++) {
        this.leftIconStates[i] = 0;
      }
    }
    if (this.rightIconStates != null)
      for (int i = 0; i < this.rightIconStates.length; i++)
        this.rightIconStates[i] = 0;
  }

  @Override
  public boolean onTouch(MotionEvent event)
  {
    int action = event.getAction();
    int x = (int)event.getX();
    int y = (int)event.getY();
    boolean handled = false;
    int i;
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        this.touchDownX = x;
        this.touchDownY = y;
        // Each new touch starts with no pressed slot.
        resetPressedStates();
        if (this.leftIconRects != null)
          for (i = 0; i < this.leftIconRects.length; i++) {
            // With pressable, slot 0's hit area spans the view height and is widened by rect.left
            // on each side, e.g. a rect from 10 to 50 gives 0 to 60.
            if ((this.pressable) && (i == 0) && (this.leftIconRects[i] != null)) {
              // Enlarge the first icon's touch area to the full view height.
              this.pressedRect = new Rect(this.leftIconRects[i]);
              float hValue = (getHeight() - (this.leftIconRects[i].bottom - this.leftIconRects[i].top)) / 2;
              this.pressedRect.bottom = ((int)(this.pressedRect.bottom + hValue));
              this.pressedRect.top = ((int)(this.pressedRect.top - hValue));
              this.pressedRect.left -= this.leftIconRects[i].left;
              this.pressedRect.right += this.leftIconRects[i].left;
            } else {
              this.pressedRect = this.leftIconRects[i];
            }
            // Only x is tested; a left hit returns at once, so right slots are not checked.
            if (isInsideRect(this.pressedRect, x)) {
              if (this.leftIconStates == null) {
                this.leftIconStates = new int[2];
              }
              if (this.leftIconStates[i] != 2) {
                this.leftIconStates[i] = 1;
              }
              callInvalidate();
              this.pressedLeft = i;
              handled = true;
              return handled;
            }
          }

        if (this.rightIconRects != null) {
          for (i = 0; i < this.rightIconRects.length; i++) {
            // Right hits use the overridable isInsideRightIcon and pass the slot index to
            // onIconPressed.
            if (isInsideRightIcon(i, this.rightIconRects[i], x)) {
              if (this.rightIconStates == null) {
                this.rightIconStates = new int[3];
              }
              if (this.rightIconStates[i] != 2) {
                this.rightIconStates[i] = 1;
              }
              callInvalidate();
              this.pressedRight = i;
              onIconPressed(this.pressedRight);
              handled = true;
              break;
            }
          }
        }

        break;
      case MotionEvent.ACTION_MOVE:
        // A move of more than 15 px on either axis from the touch-down point cancels the press;
        // smaller moves keep it and report handled.
        boolean xChanged = Math.abs(x - this.touchDownX) > 15;
        boolean yChanged = Math.abs(y - this.touchDownY) > 15;
        if ((!xChanged) && (!yChanged)) {
          handled = true;
        } else
          resetPressedStates();
        break;
      case MotionEvent.ACTION_UP:
        // Release is checked before the pressed indices are cleared, because handleRelease
        // compares against them.
        handled = handleRelease(x);
        resetPressedStates();
    }

    return handled;
  }

  /**
   * Rebuilds the same hit areas as touch-down and reports a click only for a slot under x that was
   * also the one pressed at touch-down.
   */
  private boolean handleRelease(int x) {
    boolean handled = false;
    if (this.leftIconRects != null) {
      for (int i = 0; i < this.leftIconRects.length; i++) {
        if ((this.pressable) && (i == 0) && (this.leftIconRects[i] != null)) {
          this.pressedRect = new Rect(this.leftIconRects[i]);
          float hValue = (getHeight() - (this.leftIconRects[i].bottom - this.leftIconRects[i].top)) / 2;
          this.pressedRect.bottom = ((int)(this.pressedRect.bottom + hValue));
          this.pressedRect.top = ((int)(this.pressedRect.top - hValue));
          this.pressedRect.left -= this.leftIconRects[i].left;
          this.pressedRect.right += this.leftIconRects[i].left;
        } else {
          this.pressedRect = this.leftIconRects[i];
        }
        if ((isInsideRect(this.pressedRect, x)) && (this.pressedLeft == i))
        {
          onRightIconClick(i);
          handled = true;
        }
      }

    }

    if (this.rightIconRects != null) {
      for (int i = 0; i < this.rightIconRects.length; i++) {
        if ((isInsideRightIcon(i, this.rightIconRects[i], x)) && (this.pressedRight == i))
        {
          onLeftIconClick(i);
          handled = true;
        }
      }
    }

    return handled;
  }

  public void onLeftIconClick(int index)
  {
  }

  public void onRightIconClick(int index)
  {
  }

  /**
   * Clears the pressed indices and returns states of 1 to 0, leaving a state of 2 in place.
   */
  private void resetPressedStates() {
    this.pressedLeft = -1;
    this.pressedRight = -1;
    if (this.leftIconStates != null) {
      for (int i = 0; i < this.leftIconStates.length; i++) {
        if (this.leftIconStates[i] != 2) {
          this.leftIconStates[i] = 0;
        }
      }
    }
    if (this.rightIconStates != null)
      for (int i = 0; i < this.rightIconStates.length; i++)
        if (this.rightIconStates[i] != 2)
          this.rightIconStates[i] = 0;
  }

  /**
   * Tests only the horizontal span with both edges included; a null rect never matches.
   */
  private static boolean isInsideRect(Rect rect, int x)
  {
    return (rect != null) && (x >= rect.left) && (x <= rect.right);
  }

  /**
   * Overridable hit test for right slots; by default the same horizontal check as isInsideRect.
   */
  public boolean isInsideRightIcon(int index, Rect rect, int x) {
    return (rect != null) && (x >= rect.left) && (x <= rect.right);
  }

  public void onIconPressed(int index)
  {
  }

  /**
   * Sets the state of left slot 0, which picks the drawable onDraw uses for it.
   */
  public final void setLeftState(int s) {
    if (this.leftIconStates == null) {
      this.leftIconStates = new int[2];
    }
    this.leftIconStates[0] = s;
  }

  public final int getLeftState() {
    // 0 when no state array exists yet.
    return this.leftIconStates != null ? this.leftIconStates[0] : 0;
  }

  public final void resetRightState() {
    if (this.rightIconStates == null) {
      this.rightIconStates = new int[3];
    }
    // Clears the state of right slot 1 only, including a state of 2.
    this.rightIconStates[1] = 0;
  }
}
