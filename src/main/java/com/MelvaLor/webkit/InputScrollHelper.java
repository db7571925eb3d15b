/*
 * Keeps a focused input field in view while the window's visible frame changes. update reads the
 * visible frame and, if it changed and the helper is not paused, calls scheduleScroll.
 * scheduleScroll calls scrollIntoView only when the anchor point is not visible. scrollIntoView
 * builds a ScrollTarget from webView.inputRect and targetRect, optionally zooms in, pins the
 * scroll and reports the result through updateInputScroll. Message 257 on the weak handler
 * triggers a smooth scheduleScroll. setPaused(true) runs finishScroll, which resets the anchor,
 * targets and offset and drops that message. All of these share the anchor, visibleRect and paused
 * state.
 */
package com.MelvaLor.webkit;

import android.graphics.Point;
import android.graphics.Rect;

public final class InputScrollHelper {
  WebViewEx webView = null;

  /**
   * Window visible frame as last read by refreshVisibleRect; its bottom bounds the usable height
   * in the scroll calculations.
   */
  Rect visibleRect = new Rect();

  /**
   * Copy of visibleRect taken before each refresh, used only to detect a change.
   */
  private Rect lastVisibleRect = new Rect();

  /**
   * Starts true, so finishScroll and update do nothing until setPaused(false) is called.
   */
  boolean paused = true;

  /**
   * Sentinel -1 for unset coordinates. Fields initialise in declaration order, so targetX and
   * targetY below already see -1.
   */
  int unsetValue = -1;

  int targetX = unsetValue;

  int targetY = unsetValue;

  int keyboardOffset = 0;

  private Rect targetRect = null;

  final WeakScrollHandler handler;

  int scrollMode;

  /**
   * View-space point (title height included) at the target's bottom-left that must stay visible;
   * (-1, -1) means none is recorded yet.
   */
  Point anchor;

  boolean locked;

  public InputScrollHelper(WebViewEx wv) {
    this.handler = new WeakScrollHandler(this);

    this.scrollMode = 0;

    this.anchor = new Point(unsetValue, unsetValue);

    this.locked = false;
    this.webView = wv;
  }

  /**
   * Acts only while unpaused. It scrolls back to (targetX, targetY) only when three things hold:
   * scroll handling is blocked, the content bottom lies above the bottom of the current view, and
   * both targets are set.
   */
  final void finishScroll() {
    boolean done = false;
    if (!this.paused) {
      if (isScrollBlocked()
          && (this.webView.contentToViewY(this.webView.getContentHeight()) < this.webView
              .getScrollY()
              + this.webView.getViewHeight()) && targetX != -1
          && targetY != -1)
        done = true;
      if (done) {
        this.webView.scrollTo(targetX, targetY);
      }
      this.anchor.set(unsetValue, unsetValue);
      this.targetX = -1;
      this.targetY = -1;
      this.paused = true;
      // Removing message 257 stops a queued smooth scroll from running after the helper has
      // paused.
      cancelDelayedScroll();
      this.keyboardOffset = 0;
      // The visible bottom is reset to the full root height, so no covered area is assumed
      // afterwards.
      this.visibleRect.bottom = getRootHeight();
      this.webView.updateInputScroll(this.webView.viewToContentX(this.targetX),
          this.webView.viewToContentY(this.targetY), 0, getRootHeight());
    }
  }

  final void cancelDelayedScroll() {
    if (this.handler.hasMessages(257))
      this.handler.removeMessages(257);
  }

  public final void setPaused(boolean paused) {
    // Finishing must happen while paused is still false, because finishScroll returns at once when
    // already paused.
    if (paused)
      finishScroll();
    this.paused = paused;
  }

  final int getRootHeight() {
    return this.webView.getRootView().getHeight();
  }

  public final int getVisibleHeight() {
    // Root height 1920 with a visible bottom of 1200 and no offset gives 720, the height below the
    // visible frame.
    return getRootHeight() - this.visibleRect.bottom - getKeyboardOffset();
  }

  public final boolean isPending() {
    return this.scrollMode > 0;
  }

  public final int getKeyboardOffset() {
    return this.paused ? 0 : this.keyboardOffset;
  }

  public final void setTargetRect(Rect target) {
    // Stores the content-space rectangle to reveal. An already recorded anchor moves to its
    // bottom-left in view space, while an unset anchor stays unset so that scrollIntoView computes
    // it.
    this.targetRect = target;
    if (!this.anchor.equals(unsetValue, unsetValue)) {
      this.anchor.x = this.webView.contentToViewX(target.left);
      this.anchor.y = this.webView.contentToViewY(target.bottom);
    }
  }

  /**
   * The argument is a mode forwarded to updateInputScroll; mode 2 keeps the current horizontal
   * scroll. Returns true only when a zoom was applied.
   */
  public final boolean scrollIntoView(int offset) {
    ScrollTarget target;
    if (this.webView == null || this.visibleRect == null) {
      target = null;
    } else {
      target = new ScrollTarget(this);

      Rect frame = this.webView.inputRect;

      float oldScale = this.webView.zoomManager.getScale();

      if (frame == null || oldScale == 0.0F) {
        target = null;
      } else {
        WebViewCore.WebKitHitTest touchRect = this.webView.getHitTest();

        Rect visibleRect = frame;

        if ((visibleRect != null) && (touchRect != null)) {
          // Widens the frame to an enclosing parent rect from the hit test when that rect contains
          // the current choice, its height is within 10 px and its width within a quarter of the
          // input width. For a 200x40 input, a 240x45 box qualifies, but a 260x40 box does not
          // because 60 is not below 50.
          for (Rect r : touchRect.mEnclosingParentRects)
            if ((r.contains(visibleRect))
                && (Math.abs(r.height() - frame.height()) < 10)
                && (Math.abs(r.width() - frame.width()) < 1 * frame.width()
                    / 4))
              visibleRect = r;
        }
        frame = visibleRect == null ? frame : visibleRect;

        if ((this.targetRect == null) || (this.targetRect.isEmpty())) {
          target = null;
        } else {
          Rect targetContentRect = this.targetRect;

          target.scrollPos.set(targetContentRect.left,
              targetContentRect.bottom);

          float newScale = oldScale;
          // Zooms only when scrolling is not blocked and no anchor is recorded, aiming for 18 dp
          // text. A rect 12 high at density 2 gives 18/12*2 = 3.0, which is accepted from scale
          // 1.0 but not from 2.9 (3.0/2.9 ≈ 1.03 < 1.05).
          if ((!isScrollBlocked())
              && (this.anchor.equals(unsetValue, unsetValue))) {
            // Zoom so that the target text is about 18dp high.
            float buttonSize = 18.0F;
            float deviceScale = this.webView.getContext().getResources()
                .getDisplayMetrics().density;
            float dynamicScale = (buttonSize / targetContentRect.height())
                * deviceScale;
            if ((dynamicScale / oldScale > 1.05F)
                && (Math.abs(dynamicScale - oldScale) > 0.2D)) {
              newScale = dynamicScale;
              target.zoomNeeded = true;
            }
          }
          target.scale = newScale;

          Rect scrollContentRect = this.targetRect;
          // The anchor is derived at the new scale and shifted down by the title height to match
          // view coordinates.
          if (this.anchor.equals(unsetValue, unsetValue)) {
            this.anchor.x = Math.round(scrollContentRect.left * newScale);
            this.anchor.y = Math.round(scrollContentRect.bottom * newScale)
                + this.webView.getTitleHeight();
          }
          // With no zoom and the anchor already visible, the target is dropped and nothing moves.
          if ((target.zoomNeeded) || (!isPointVisible(this.anchor.x,
              this.anchor.y, true))) {
            target.hasScroll = true;

            // The visible height and view width are converted to content units at the new scale.
            int visibleInputHeight = (int) (this.visibleRect.bottom / newScale);

            int contentWidth = (int) (this.webView.getViewWidth() / newScale);

            int offsetX = 0;
            // A frame that fits is placed 30% of the view width from the left, or flush right when
            // that would pass the content edge. With view width 400, frame width 100, left 1000,
            // no margin and wide content, the buffer is 120, x_scroll is 300 and the offset is
            // 880.
            if (frame.width() <= contentWidth) {
              int x_buffer = (int) (0.3F * contentWidth);

              int x_scroll = contentWidth - frame.width()
                  - this.webView.scrollMarginRight;

              if (frame.left + contentWidth - x_buffer > this.webView
                  .getContentWidth())
                x_buffer = x_scroll;

              offsetX = frame.left - Math.min(x_buffer, x_scroll);
            } else {
              // A frame wider than the view is shown from its left edge, unless the target's right
              // edge plus 10 would fall outside; then it scrolls right just enough to show it.
              offsetX = Math.max(frame.left, scrollContentRect.left
                  + scrollContentRect.width() + 10 - contentWidth)
                  - this.webView.scrollMarginLeft;
            }

            int offsetY = 0;
            // A frame that fits is centred vertically: top 500, height 40 and visible height 300
            // give 500 - 130 = 370.
            if (frame.height() <= visibleInputHeight) {
              offsetY = frame.top - (visibleInputHeight - frame.height())
                  / 2;
            } else {
              offsetY = Math.max(frame.top, scrollContentRect.top
                  + scrollContentRect.height() + 10 - visibleInputHeight);
            }

            // Clamps x to [0, content width] and y to [0, content height minus frame height].
            target.scrollPos.set(Math.min(
                Math.max(0, offsetX),
                this.webView.getContentWidth()),
                Math.min(Math.max(0, offsetY),
                    this.webView.getContentHeight() - frame.height()));
          } else {
            target = null;
          }
        }
      }
    }
    boolean shouldZoom;
    if (target == null) {
      shouldZoom = false;
    } else {
      int pendingX = target.scrollPos.x;
      int pendingY = target.scrollPos.y;
      float newScale = target.scale;
      if (target.zoomNeeded) {
        if (isScrollBlocked())
          return false;
        if (!UCMobileWebKit.isGpuEnabled())
          UCMobileWebKit.getInstance().webViewBuffer.refresh(this.webView);
        float oldScale = this.webView.zoomManager.getScale();
        int visibleLeft = this.webView.inputRect.left;
        int visibleTop = this.webView.inputRect.top;
        // The focus solves f*(new - old) = left*new - pendingX*old. With left 100, pendingX 80,
        // old 1 and new 2, f = 120. zoomNeeded was set only when the scales differed by more than
        // 0.2.
        float newAnchorX = (visibleLeft * newScale - pendingX * oldScale)
            / (newScale - oldScale);

        float newAnchorY = (visibleTop * newScale - pendingY * oldScale)
            / (newScale - oldScale);
        this.webView.zoomManager.setFocus(newAnchorX, newAnchorY);
        this.webView.zoomManager
            .setScaleInternal(target.scale, false, false);
      }
      ((WebView) this.webView).scrollAnimator.cancel();
      int scrollX = this.webView.contentToViewX(pendingX);

      int scrollY = this.webView.contentToViewY(pendingY);

      // Mode 2 keeps the current horizontal scroll and moves only vertically.
      if (offset == 2) {
        scrollX = this.webView.getScrollX();
      }
      // Scroll mode 1 suppresses the actual scroll; otherwise the anchor becomes the new scroll
      // position.
      if ((target.hasScroll) && (this.scrollMode != 1)) {
        this.anchor.set(scrollX, scrollY);
        this.webView.pinScrollTo(scrollX, scrollY, false, 0);
      }
      // The visible frame bottom is passed as the keyboard argument.
      int keyboardOffset = this.visibleRect.bottom;

      this.webView.updateInputScroll(pendingX, pendingY, offset,
          keyboardOffset);

      shouldZoom = target.zoomNeeded;
    }
    return shouldZoom;
  }

  /**
   * When any of these conditions holds, auto-zoom in scrollIntoView is skipped. It is also
   * required before finishScroll scrolls back.
   */
  private boolean isScrollBlocked() {
    return (this.webView.isMobileType())
        || (this.webView.isZoomDisabled())
        || (isPending())
        || (this.webView.getActiveLayoutStyle() != 1)
        || (!this.webView.supportsZoom());
  }

  final void scheduleScroll(boolean smooth) {
    // Nothing happens while the anchor is visible. Smooth requests (from message 257) use mode 3,
    // and others use mode 2, which keeps the horizontal scroll.
    if (!isPointVisible(this.anchor.x, this.anchor.y, true)) {
      int x;
      x = smooth ? 3 : 2;
      scrollIntoView(x);
    }
  }

  /**
   * Returns false whenever the anchor is unset, whatever point is passed.
   */
  final boolean isPointVisible(int pageX, int pageY, boolean softInput) {
    boolean found = false;
    if ((!this.anchor.equals(unsetValue, unsetValue))
        && (this.visibleRect != null)) {
      int x = pageX - this.webView.getScrollX();

      // Converts to window space: with scrollY 1000, pageY 1100 and visible top 50, y is 150, and
      // softInput with a 60 px bar makes it 210.
      int y = pageY - this.webView.getScrollY() + this.visibleRect.top;

      // A point above the input bar counts as hidden unless a scroll mode is pending.
      boolean scrolling = (y < this.webView.getInputBarHeight())
          && (!isPending());
      if (softInput)
        y += this.webView.getInputBarHeight();
      found = (this.visibleRect.contains(x, y)) && (!scrolling);
    }
    return found;
  }

  /** The window's visible frame may have changed (the keyboard): the caret is kept in view. */
  final void update() {
    if (refreshVisibleRect() && !this.paused) {
      scheduleScroll(false);
    }
  }

  /**
   * Returns true only when the frame differs from the previous read. With no webView the rect is
   * left as it was, so the result is false.
   */
  final boolean refreshVisibleRect() {
    if (this.visibleRect == null) {
      this.visibleRect = new Rect();
    }
    this.lastVisibleRect.set(this.visibleRect);
    if (this.webView != null) {
      this.webView.getWindowVisibleDisplayFrame(this.visibleRect);
    }
    return !this.visibleRect.equals(this.lastVisibleRect);
  }
}
