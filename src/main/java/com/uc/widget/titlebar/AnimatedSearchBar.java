/*
 * An address and search bar view with two extra behaviours on top of its parent. In the
 * non-international layout it draws a quick-entrance button at the right of the text area, through
 * stateHolder, with its own press feedback and a gradient that fades the hint text out in front of
 * it. On tablet landscape it replaces the parent's expand and collapse animation: onDraw
 * accumulates elapsed time and, by mode, calls layoutForward (modes 2 and 3, the search field) or
 * layoutBackward (modes 0 and 1, the input field). Those layouts resize the fields between a
 * collapsed width and the full width, and the left and right slices of a snapshot bitmap from
 * setBackgroundBitmap travel with them.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.titlebar.entrance.QuickEntrance;
import com.uc.widget.titlebar.entrance.TimedRect;
import com.uc.widget.titlebar.entrance.TitleBarMarker;

public final class AnimatedSearchBar extends AddressBarView {
    /**
     * Quick-entrance state. It is drawn and takes touches only when isIntl is false, and a
     * direction of 1 also turns on the hint fade shader and the sizing in loadResources.
     */
    protected QuickEntrance stateHolder;
    /**
     * While true, onDraw draws nothing at all.
     */
    boolean frozen = false;
    /**
     * Told of tablet-landscape mode changes (mode 0 starts, mode 2 ends). It may be null, and then
     * nothing is notified.
     */
    AnimationCallback animationCallback;
    /**
     * Snapshot of the surroundings. The tablet-landscape animated drawing runs only while it is
     * non-null.
     */
    private Bitmap backgroundBitmap;
    private TitleBarMarker highlightDrawer;
    /**
     * X position in the snapshot where its right slice starts. The right slice runs from here to
     * the display width.
     */
    private int bitmapRightEdge;
    /**
     * Width of the snapshot's left slice, drawn just left of the moving input field.
     */
    private int bitmapWidth;
    /**
     * On-screen destination of the snapshot's left slice, despite the name. It is moved by both
     * layouts and stays null until setBackgroundBitmap is called.
     */
    private Rect bitmapSrcRect;
    /**
     * On-screen destination of the snapshot's right slice, placed after the search field.
     */
    private Rect bitmapDstRect;

    public AnimatedSearchBar(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context) {
        super.init(context);
        this.stateHolder = new QuickEntrance();
        // The anchor is the same Rect object as textClipRect, so later layout changes reach
        // stateHolder without copying. The duration is copied by value here, so the values set
        // later by changeMode do not reach it.
        TimedRect timedRect = new TimedRect();
        timedRect.time = this.duration;
        timedRect.rect = this.textClipRect;
        QuickEntrance quickEntrance = this.stateHolder;
        quickEntrance.anchor = timedRect.rect;
        quickEntrance.duration = timedRect.time;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int handled = 0;
        boolean result = true;
        // While the parent reports an animation, every touch returns true without reaching the
        // parent handler.
        if (!isAnimating()) {
            // The entrance takes touches only in the non-international layout with direction 1.
            // Anything it does not consume goes to the parent.
            if (!this.isIntl && this.stateHolder.direction == 1) {
                QuickEntrance quickEntrance = this.stateHolder;
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A press inside the entrance dims its icon and text to half alpha (128).
                        // The hidden flag records that the press began on the entrance.
                        if (QuickEntrance.contains(quickEntrance.bounds, x, y)) {
                            if (quickEntrance.icon != null) {
                                quickEntrance.icon.setAlpha(128);
                            }
                            quickEntrance.paint.setAlpha(128);
                            quickEntrance.hidden = true;
                            handled = 1;
                            break;
                        }
                        // A press elsewhere clears the flag and is left for the parent handler.
                        quickEntrance.hidden = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release inside, after a press that began inside, restores full alpha
                        // and is consumed.
                        if (quickEntrance.hidden && QuickEntrance.contains(quickEntrance.bounds, x, y)) {
                            if (quickEntrance.icon != null) {
                                quickEntrance.icon.setAlpha(255);
                            }
                            quickEntrance.paint.setAlpha(255);
                            handled = 1;
                            break;
                        }
                        // falls through: released outside the entrance
                    case MotionEvent.ACTION_CANCEL:
                    // A cancel, an outside touch or a release away from the entrance always
                    // restores full alpha. The event is consumed only if the press began on the
                    // entrance, so a drag off the entrance is never handed to the parent halfway
                    // through.
                    case MotionEvent.ACTION_OUTSIDE:
                        if (quickEntrance.icon != null) {
                            quickEntrance.icon.setAlpha(255);
                        }
                        quickEntrance.paint.setAlpha(255);
                        if (quickEntrance.hidden) {
                            handled = 1;
                        }
                        break;
                    default:
                        break;
                }
                // A consumed event redraws the changed alpha and returns true without calling the
                // parent handler.
                if (handled != 0) {
                    if (this.highlightDrawer != null && motionEvent.getAction() != MotionEvent.ACTION_DOWN && motionEvent.getAction() != MotionEvent.ACTION_UP) {
                        motionEvent.getAction();
                    }
                    invalidate();
                    return result;
                }
            }
            result = super.onTouchEvent(motionEvent);
        }
        return result;
    }

    @Override
    public final void loadResources() {
        super.loadResources();
        // Only the direction-1 entrance gets the hint fade shader and the size below.
        if (this.stateHolder.direction == 1) {
            this.hintPaint.setShader(resetAnimationValues());
            QuickEntrance quickEntrance = this.stateHolder;
            if (quickEntrance.info != null) {
                // The icon, text color and tint are looked up by theme resource name on each call,
                // so calling this again picks up a new theme.
                quickEntrance.icon = ThemeResources.getDrawable(quickEntrance.info.iconName);
                int textColor = ThemeResources.getColor(quickEntrance.info.textColorName);
                // A color of 0 from the lookup leaves the paint's current color as it is. The tint
                // check below works the same way.
                if (textColor != 0) {
                    quickEntrance.paint.setColor(textColor);
                }
                quickEntrance.text = quickEntrance.info.label;
                // A null label becomes an empty string so that measureText below always gets a
                // string.
                if (quickEntrance.text == null) {
                    quickEntrance.text = "";
                }
                int tintColor = ThemeResources.getColor(quickEntrance.info.tintColorName);
                if (tintColor != 0) {
                    // replaces the background's color channels with the tint color, keeping its alpha
                    float[] matrix = {0.0f, 0.0f, 0.0f, 0.0f, Color.red(tintColor), 0.0f, 0.0f, 0.0f, 0.0f, Color.green(tintColor), 0.0f,
                            0.0f, 0.0f, 0.0f, Color.blue(tintColor), 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
                    ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(matrix);
                    if (quickEntrance.background != null) {
                        quickEntrance.background.setColorFilter(colorMatrixColorFilter);
                    }
                }
                // The text width is capped at textMaxWidth, and padding is added on both sides
                // plus the icon and its gap. For example, text of 120 with a cap of 100, padding
                // 10, icon 24 and gap 6 gives 100 + 20 + 24 + 6 = 150.
                int textWidth = (int) Math.min(quickEntrance.paint.measureText(quickEntrance.text), quickEntrance.textMaxWidth);
                if (quickEntrance.icon == null) {
                    quickEntrance.width = textWidth + quickEntrance.padding * 2;
                } else {
                    quickEntrance.width = textWidth + (quickEntrance.padding * 2 + quickEntrance.iconSize + quickEntrance.iconPadding);
                }
            }
        }
    }

    /**
     * Builds the hint fade. The gradient ends where the entrance begins (the view's left plus
     * textClipRect.right minus the entrance width) and starts one margin further left.
     */
    private Shader resetAnimationValues() {
        int right = getLeft() + this.textClipRect.right - this.stateHolder.width;
        ThemeManager instance = ThemeManager.getInstance();
        instance.prepare();
        int currentTextColor = currentTextColor();
        // The color runs from the full text color to the same RGB with zero alpha, so 0xFF333333
        // fades to 0x00333333. CLAMP keeps the text solid to the left of the start and fully
        // transparent past the end.
        return new LinearGradient(right - ThemeResources.getDimension(R.dimen.address_quickentrance_left_margin), 0.0f, right,
                0.0f, currentTextColor, currentTextColor & 0xffffff, Shader.TileMode.CLAMP);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (!this.frozen) {
            // On phones, and in portrait, drawing is the parent's with the entrance on top.
            if (!ViewHelper2.isTabletLandscape) {
                // While the entrance animation runs, each frame advances it and asks for another
                // frame.
                if (!this.isIntl && this.stateHolder.isRunning()) {
                    this.stateHolder.update();
                    invalidate();
                }
                super.onDraw(canvas);
                if (!this.isIntl) {
                    // The entrance is drawn after the parent so that it sits above the bar
                    // contents, inside textClipRect.
                    this.stateHolder.draw(canvas, this.textClipRect);
                }
            } else if (this.animating && this.backgroundBitmap != null) {
                if (this.backgroundBitmap != null) {
                    // The left slice of the snapshot, from 0 to bitmapWidth, is drawn where the
                    // layout placed it beside the input.
                    Rect leftSrcRect = new Rect(0, 0, this.bitmapWidth, (int) this.barHeight);
                    canvas.drawBitmap(this.backgroundBitmap, leftSrcRect, this.bitmapSrcRect, this.textPaint);
                }
                long currentTimeMillis = System.currentTimeMillis();
                // The absolute frame delta is added to elapsedTime, so a clock that steps
                // backwards still moves the animation forward.
                this.elapsedTime = Math.abs(currentTimeMillis - this.lastFrameTime) + this.elapsedTime;
                this.lastFrameTime = currentTimeMillis;
                long frameTime = this.elapsedTime;
                // Modes 1 and 3 collapse, so they play time in reverse. With a duration of 250 and
                // 100 elapsed, the layout receives 150.
                if (this.mode == 1 || this.mode == 3) {
                    frameTime = this.duration - this.elapsedTime;
                }
                // Modes 0 and 1 lay out the input field and modes 2 and 3 the search field. Idle
                // is read after the layout, so any state the layout changed is seen in this same
                // frame.
                if (this.mode != 1 && this.mode != 0) {
                    if (this.mode == 3 || this.mode == 2) {
                        layoutForward(frameTime);
                    }
                } else {
                    layoutBackward(frameTime);
                }
                int keepAnimating;
                if (this.idle) {
                    this.animating = false;
                    this.needsFinish = true;
                    if (this.mode == 1 || this.mode == 3) {
                        // At the end of a collapse, the text clip shrinks to the snapshot's gap
                        // between its slices. For example, left 0, right edge 600 and width 50
                        // give right 550. The whole snapshot is then drawn in place and no further
                        // frame is requested.
                        this.textClipRect.right = this.textClipRect.left + (this.bitmapRightEdge - this.bitmapWidth);
                        if (this.backgroundBitmap != null) {
                            canvas.drawBitmap(this.backgroundBitmap, 0.0f, 0.0f, this.textPaint);
                        }
                        notifyListener(false, true);
                        keepAnimating = 0;
                    } else {
                        keepAnimating = 1;
                    }
                } else {
                    keepAnimating = 1;
                }
                // An expand that has gone idle, and any frame still in progress, requests one more
                // frame.
                if (keepAnimating != 0) {
                    invalidate();
                }
                // The field backgrounds are drawn first, then drawing is clipped to the text area
                // inset by the icon-to-text padding on both sides.
                drawClipped(canvas, this.urlBackground, this.textClipRect, null);
                canvas.save();
                canvas.clipRect(this.textClipRect.left + this.searchIconTextPadding, this.textClipRect.top,
                        this.textClipRect.right - this.searchIconTextPadding, this.textClipRect.bottom);
                float textLeft = this.inputPadding + this.searchIconTextPadding;
                if (this.iconDrawable != null) {
                    Rect bounds = this.iconDrawable.getBounds();
                    this.iconRect.set(bounds);
                    // The custom icon is centred vertically and offset from the input's left.
                    // textLeft works out to the icon width plus twice iconOffset, so a width of 40
                    // and an offset of 8 give 56.
                    this.iconRect.left = this.inputRect.left + (int) this.iconOffset;
                    this.iconRect.top = (int) ((this.barHeight - bounds.height()) / 2.0f);
                    this.iconRect.right = this.iconRect.left + bounds.width();
                    this.iconRect.bottom = this.iconRect.top + bounds.height();
                    textLeft = bounds.width() + this.iconOffset - this.inputRect.left + this.iconRect.left;
                }
                int drawDefaultIcon;
                // The non-international layout draws the default search icon only when no custom
                // icon is set.
                if (!this.isIntl && this.iconDrawable == null) {
                    drawDefaultIcon = 1;
                } else {
                    drawDefaultIcon = 0;
                }
                int textColor = this.inputTextColor;
                // The international layout places the hint in the input field with no right
                // offset. The other layout uses the whole text clip and leaves rightPadding clear
                // for the entrance.
                Rect rect = this.isIntl ? this.inputRect : this.textClipRect;
                int rightOffset = this.isIntl ? 0 : (int) this.rightPadding;
                drawText(canvas, this.hintPaint, this.hintText, rect,
                        drawDefaultIcon != 0 ? (int) this.leftPadding + this.iconDrawRect.width() : (int) textLeft, rightOffset,
                        textColor, this.textSize, Paint.Align.LEFT, true);
                if (drawDefaultIcon != 0) {
                    drawClipped(canvas, this.searchIcon, this.iconDrawRect, null);
                }
                if (this.iconDrawable != null) {
                    drawClipped(canvas, this.iconDrawable, this.iconRect, this.inputRect);
                }
                // The typed text starts just after the search icon inside the search field.
                this.inputTextRect.set((int) (this.searchIconRect.right + this.searchIconTextPadding), this.searchRect.top,
                        this.searchRect.right, this.searchRect.bottom);
                drawText(canvas, this.textPaint, this.inputText, this.inputTextRect, (int) this.inputPadding,
                        (int) this.inputPadding, this.inputTextColor, this.textSize, Paint.Align.LEFT, false);
                drawClipped(canvas, this.searchIconWithBg, this.searchIconRect, null);
                canvas.restore();
                // The right slice of the snapshot is clipped to stop at the cancel button's left
                // edge, and it is skipped once it would start past that edge.
                if (this.backgroundBitmap != null && canvas != null && this.bitmapDstRect.left <= this.cancelRect.left) {
                    canvas.save();
                    canvas.clipRect(this.bitmapDstRect.left, this.bitmapDstRect.top, this.cancelRect.left, this.bitmapDstRect.bottom);
                    Rect rightSrcRect = new Rect(this.bitmapRightEdge, 0, DeviceInfo.displayWidth, (int) this.barHeight);
                    canvas.drawBitmap(this.backgroundBitmap, rightSrcRect, this.bitmapDstRect, this.textPaint);
                    canvas.restore();
                }
                // The cancel label is drawn last and outside the text clip, so it stays on top and
                // is never cut off.
                drawText(canvas, this.textPaint, this.cancelText, this.cancelRect, 0, 0, this.cancelTextColor,
                        this.cancelTextSize, Paint.Align.CENTER, false);
            } else {
                if (!this.isIntl && this.stateHolder.isRunning()) {
                    this.stateHolder.update();
                    invalidate();
                }
                super.onDraw(canvas);
                if (!this.isIntl) {
                    this.stateHolder.draw(canvas, this.textClipRect);
                }
            }
        }
    }

    @Override
    public final void changeMode(int mode) {
        // The duration is set in milliseconds, matching the clock onDraw uses, before the parent
        // call handles the mode.
        this.duration = ViewHelper2.isTabletLandscape ? 250L : 200L;
        super.changeMode(mode);
        if (ViewHelper2.isTabletLandscape && this.animationCallback != null) {
            // This reads this.mode as it stands after the parent call, not the argument.
            if (this.mode == 0) {
                this.animationCallback.onAnimationStart();
            } else if (this.mode == 2) {
                this.animationCallback.onAnimationEnd();
            }
        }
    }

    @Override
    protected final void layoutForward(long time) {
        if (!ViewHelper2.isTabletLandscape) {
            super.layoutForward(time);
        } else {
            // The collapsed bar takes 40% of the screen width, or 50% in the international layout.
            float collapsedWidth = DeviceInfo.screenWidth * 0.4f;
            if (this.isIntl) {
                collapsedWidth = DeviceInfo.screenWidth * 0.5f;
            }
            float textWidth = this.inputTextWidth;
            float minSearchWidth = this.searchTextWidth + textWidth;
            float searchWidth = 0.0f;
            // Only the international layout has a collapsed search part: at least its text width,
            // and about 40% of the collapsed width.
            if (this.isIntl) {
                searchWidth = Math.max(minSearchWidth, 0.39999998f * collapsedWidth);
            }
            float addressWidth = collapsedWidth - searchWidth;
            this.viewWidth = DeviceInfo.screenWidth;
            float searchMaxWidth = this.viewWidth - this.cancelButtonWidth - this.editTextPaddingLeft;
            float centerX = this.editTextPaddingLeft + searchMaxWidth / 2.0f;
            // Progress is time over duration. Because onDraw reverses time for mode 3, progress
            // falls from 1 to 0 when collapsing.
            float progress = (float) time / this.duration;
            // The search field grows from its collapsed centre towards the centre of the full
            // width. For example, with a screen of 1000, cancel 100 and left padding 20, the full
            // width is 880 and the target centre is 460. With an international search of 200 next
            // to an address of 300 and a bitmap of 50, the start centre is 450. At progress 0.5
            // the length is 540, the centre 455 and the left 185.
            float centerOrigin = this.bitmapWidth + addressWidth + searchWidth / 2.0f;
            float searchLength = searchWidth + (searchMaxWidth - searchWidth) * progress;
            float searchCenter = centerOrigin + (centerX - centerOrigin) * progress;
            float searchLeft = searchCenter - searchLength / 2.0f;
            new StringBuilder("addW=").append(addressWidth).append(",searchW=").append(searchWidth).append(",sMaxW=").append(searchMaxWidth)
                    .append(",centerX").append(centerX).append(",deltaTime=").append(time).append(",centerOri").append(centerOrigin)
                    .append(",sLen").append(searchLength).append(",sCenter").append(searchCenter);
            // At either end the search field snaps to its exact final position and progress is
            // pinned to 1 or 0. This keeps rounding from overshooting.
            if (this.mode == 2 && searchLength >= searchMaxWidth) {
                searchLeft = this.editTextPaddingLeft;
                resetState();
                progress = 1.0f;
                searchWidth = searchMaxWidth;
            } else if (this.mode == 3 && searchLength <= searchWidth) {
                searchLeft = this.bitmapWidth + addressWidth;
                progress = 0.0f;
                resetState();
            } else {
                searchWidth = searchLength;
            }
            new StringBuilder("-----------sLeft=").append(searchLeft).append(",addW=").append(addressWidth);
            float addressLeft = searchLeft - addressWidth;
            float inputLeft = searchLeft - addressWidth;
            // The cancel button slides in from the right edge. Progress 0 puts it at viewWidth,
            // off screen, and progress 1 puts it at viewWidth minus its width.
            float cancelLeft = this.viewWidth - progress * this.cancelButtonWidth;
            float bitmapLeft = addressLeft - this.bitmapWidth;
            float searchRight = searchLeft + searchWidth + this.rightRect.right;
            this.inputRect.set((int) inputLeft, 0, (int) inputLeft + (int) addressWidth, (int) this.barHeight);
            this.searchRect.set((int) searchLeft, 0, (int) searchWidth + (int) searchLeft, (int) this.barHeight);
            if (this.bitmapSrcRect != null && this.bitmapDstRect != null) {
                this.bitmapSrcRect.set((int) bitmapLeft, 0, (int) bitmapLeft + this.bitmapWidth, (int) this.barHeight);
                // The right slice's destination follows the search field's right edge and keeps
                // the slice's original width.
                this.bitmapDstRect.set((int) searchRight, 0, (int) searchRight + (DeviceInfo.displayWidth - this.bitmapRightEdge), (int) this.barHeight);
            }
            this.quickButtonRect.setEmpty();
            this.cancelRect.set((int) cancelLeft, 0, (int) cancelLeft + (int) this.cancelButtonWidth, (int) this.barHeight);
            // The text clip never starts left of the edit-text padding.
            int clipLeft = (int) (addressLeft > this.editTextPaddingLeft ? addressLeft : this.editTextPaddingLeft);
            // Collapsing without a snapshot clips from 0.
            int textClipLeft = this.mode == 3 && this.backgroundBitmap == null ? 0 : clipLeft;
            this.textClipRect.set(textClipLeft, (int) (this.barHeight - this.innerIconHeight) / 2, (int) searchRight,
                    (int) (this.barHeight - this.innerIconHeight) / 2 + this.innerIconHeight);
            // The separator is a 1-pixel line at the search field's left edge, centred vertically.
            this.separatorRect.set((int) searchLeft, (int) (this.barHeight - this.searchSeparatorHeight) / 2, (int) searchLeft + 1,
                    (int) (this.barHeight - this.searchSeparatorHeight) / 2 + this.searchSeparatorHeight);
            this.leftRect.set(0, 0, this.separatorRect.left, (int) this.barHeight);
            // A missing drawable counts as zero size, so its rect collapses instead of failing.
            int searchIconWidth = this.searchIconWithBg != null ? this.searchIconWithBg.getIntrinsicWidth() : 0;
            int searchIconHeight;
            if (this.searchIconWithBg != null) {
                searchIconHeight = this.searchIconWithBg.getIntrinsicHeight();
            } else {
                searchIconHeight = 0;
            }
            this.searchIconRect.left = (int) (this.searchRect.left + this.searchIconPadding);
            this.searchIconRect.right = searchIconWidth + this.searchIconRect.left;
            this.searchIconRect.top = ((int) this.barHeight - searchIconHeight) / 2;
            this.searchIconRect.bottom = searchIconHeight + this.searchIconRect.top;
            int defaultIconHeight;
            if (this.searchIcon != null) {
                defaultIconHeight = this.searchIcon.getIntrinsicHeight();
            } else {
                defaultIconHeight = 0;
            }
            this.iconDrawRect.left = (int) (this.inputRect.left + this.iconPadding);
            this.iconDrawRect.right = (int) (this.iconDrawRect.left + this.iconWidth);
            this.iconDrawRect.top = ((int) this.barHeight - defaultIconHeight) / 2;
            this.iconDrawRect.bottom = defaultIconHeight + this.iconDrawRect.top;
        }
    }

    @Override
    protected final void layoutBackward(long time) {
        float searchWidth = 0.0f;
        if (ViewHelper2.isTabletLandscape) {
            float collapsedWidth = DeviceInfo.screenWidth * 0.4f;
            if (this.isIntl) {
                collapsedWidth = DeviceInfo.screenWidth * 0.5f;
            }
            float minSearchWidth = this.inputTextWidth + this.searchTextWidth;
            float collapsedSearchWidth;
            if (this.isIntl) {
                collapsedSearchWidth = Math.max(minSearchWidth, 0.39999998f * collapsedWidth);
            } else {
                collapsedSearchWidth = 0.0f;
            }
            float addressWidth = collapsedWidth - collapsedSearchWidth;
            this.viewWidth = DeviceInfo.screenWidth;
            // The full input width is what is left after the cancel button and the barcode area
            // with its paddings.
            float inputWidth = this.viewWidth - this.cancelButtonWidth - this.barcodePadding - this.barcodeWidth - this.inputBarcodePadding;
            float centerX = inputWidth / 2.0f + (this.barcodePadding + this.barcodeWidth + this.inputBarcodePadding);
            float progress = (float) time / this.duration;
            float centerOrigin = addressWidth / 2.0f + this.bitmapWidth;
            float inputLength = (inputWidth - addressWidth) * progress + addressWidth;
            float inputCenter = centerOrigin + (centerX - centerOrigin) * progress;
            float inputLeft = inputCenter - inputLength / 2.0f;
            float inputRight = inputCenter + inputLength / 2.0f;
            // Mode 0 snaps to the full width past the barcode area. Mode 1 snaps back to the
            // collapsed address width just after the left slice.
            if (this.mode == 0 && inputLength >= inputWidth) {
                inputLeft = this.barcodePadding + this.barcodeWidth + this.inputBarcodePadding;
                inputRight = inputLeft + inputWidth;
                progress = 1.0f;
                resetState();
            } else if (this.mode == 1 && inputLength <= addressWidth) {
                inputLeft = this.bitmapWidth;
                resetState();
                inputRight = inputLeft + addressWidth;
                progress = 0.0f;
                inputWidth = addressWidth;
            } else {
                inputWidth = inputLength;
            }
            // The search part fills the gap between the input and the cancel button, clamped to
            // between 0 and its collapsed width. For example, a gap of 80 with a collapsed width
            // of 200 gives 80, and a gap of -10 gives 0.
            float cancelLeft = this.viewWidth - progress * this.cancelButtonWidth;
            float remainingWidth = cancelLeft - inputRight;
            if (!(remainingWidth < 0.0f)) {
                searchWidth = remainingWidth;
            }
            if (searchWidth > collapsedSearchWidth) {
                searchWidth = collapsedSearchWidth;
            }
            // The offset is zero when collapsed and grows more negative as the input widens.
            this.slideOffset = addressWidth - inputWidth;
            this.inputRect.set((int) inputLeft, 0, (int) inputWidth + (int) inputLeft, (int) this.barHeight);
            this.searchRect.set((int) inputRight, 0, (int) inputRight + (int) searchWidth, (int) this.barHeight);
            this.quickButtonRect.setEmpty();
            this.cancelRect.set((int) cancelLeft, 0, (int) cancelLeft + (int) this.cancelButtonWidth, (int) this.barHeight);
            // The text clip starts at the larger of inputLeft minus rightRect.left and
            // rightRect.left.
            int clipLeft = (int) (inputLeft - this.rightRect.left > this.rightRect.left ? inputLeft - this.rightRect.left : this.rightRect.left);
            int clipRight = (int) (searchWidth + inputRight);
            this.textClipRect.set(clipLeft, (int) (this.barHeight - this.innerIconHeight) / 2, clipRight,
                    (int) (this.barHeight - this.innerIconHeight) / 2 + this.innerIconHeight);
            this.separatorRect.set((int) inputRight, (int) (this.barHeight - this.searchSeparatorHeight) / 2, (int) inputRight + 1,
                    (int) (this.barHeight - this.searchSeparatorHeight) / 2 + this.searchSeparatorHeight);
            this.leftRect.set(0, 0, this.separatorRect.left, (int) this.barHeight);
            int searchIconWidth = this.searchIconWithBg != null ? this.searchIconWithBg.getIntrinsicWidth() : 0;
            int searchIconHeight;
            if (this.searchIconWithBg != null) {
                searchIconHeight = this.searchIconWithBg.getIntrinsicHeight();
            } else {
                searchIconHeight = 0;
            }
            this.searchIconRect.left = (int) (this.searchRect.left + this.searchIconPadding);
            this.searchIconRect.right = searchIconWidth + this.searchIconRect.left;
            this.searchIconRect.top = ((int) this.barHeight - searchIconHeight) / 2;
            this.searchIconRect.bottom = searchIconHeight + this.searchIconRect.top;
            int defaultIconHeight;
            if (this.searchIcon != null) {
                defaultIconHeight = this.searchIcon.getIntrinsicHeight();
            } else {
                defaultIconHeight = 0;
            }
            this.iconDrawRect.left = (int) (this.inputRect.left + this.iconPadding);
            this.iconDrawRect.right = (int) (this.iconDrawRect.left + this.iconWidth);
            this.iconDrawRect.top = ((int) this.barHeight - defaultIconHeight) / 2;
            this.iconDrawRect.bottom = defaultIconHeight + this.iconDrawRect.top;
            float bitmapLeft = inputLeft - this.bitmapWidth;
            // The right slice is placed after the collapsed search width, not the current one.
            float bitmapRight = collapsedSearchWidth + inputRight + this.rightRect.right;
            if (this.bitmapSrcRect != null && this.bitmapDstRect != null) {
                this.bitmapSrcRect.set((int) bitmapLeft, 0, (int) bitmapLeft + this.bitmapWidth, (int) this.barHeight);
                this.bitmapDstRect.set((int) bitmapRight, 0, (int) bitmapRight + (DeviceInfo.displayWidth - this.bitmapRightEdge), (int) this.barHeight);
            }
        } else {
            super.layoutBackward(time);
        }
    }

    /**
     * Stores the snapshot with its left slice width and right slice start. Both destination rects
     * start at the slices' own positions, across the bar height.
     */
    public final void setBackgroundBitmap(Bitmap bitmap, int width, int rightEdge) {
        this.backgroundBitmap = bitmap;
        this.bitmapWidth = width;
        this.bitmapRightEdge = rightEdge;
        this.bitmapSrcRect = new Rect(0, 0, this.bitmapWidth, (int) this.barHeight);
        this.bitmapDstRect = new Rect(this.bitmapRightEdge, 0, DeviceInfo.displayWidth, (int) this.barHeight);
    }

    /** Called when the bar moves to another parent: the snapshot shows the old surroundings. */
    public final void onReparent() {
        // With no snapshot, onDraw skips the tablet animated branch and draws normally.
        setBackgroundBitmap(null, 0, 0);
        invalidate();
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Sizes wider than the larger screen dimension are ignored entirely.
        if (w <= Math.max(DeviceInfo.screenWidth, DeviceInfo.screenHeight)) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (this.stateHolder.direction == 1) {
                // The fade shader depends on the view's left and textClipRect, so it is rebuilt
                // once the new size is laid out.
                this.hintPaint.setShader(resetAnimationValues());
            }
        }
    }
}
