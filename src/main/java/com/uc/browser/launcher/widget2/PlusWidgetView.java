/*
 * Draws a launcher tile made of a stretched block background, a centred plus icon and, while
 * pressed, a selector overlay. Drawables come from the theme and are positioned in one shared
 * scratch rectangle, which is sized from the base widget's static size fields for the current
 * orientation. Taps and long presses go to the controller as drop and fly actions, each logged as
 * a custom stat. Theme reloads and edit-state changes recompute all drawable bounds.
 */
package com.uc.browser.launcher.widget2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.browser.launcher.widget.LauncherController;
import com.uc.framework.theme.ThemeDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;

public final class PlusWidgetView extends BaseLauncherWidget implements View.OnClickListener, View.OnLongClickListener {
    private LauncherController controller;
    /**
     * Scratch rectangle rewritten by every centerRect call; nothing reads it except just after it
     * is refilled.
     */
    private Rect drawableBounds = new Rect();
    private Drawable pieceDrawable = null;
    private Drawable pressedDrawable = null;

    public PlusWidgetView(Context paramContext, LauncherController paramLauncherController) {
        super(paramContext, null);
        this.controller = paramLauncherController;
        // Without this the view may skip onDraw, and none of the drawables would appear.
        setWillNotDraw(false);
        setOnClickListener(this);
        setOnLongClickListener(this);
        LauncherItem localLauncherItem = new LauncherItem();
        // The tile carries a fresh model of type 2 rather than one supplied by a caller.
        localLauncherItem.setType(2);
        this.launcherModel = localLauncherItem;
        // Loads the drawables last, once the model and listeners exist.
        reloadCloseIcon();
    }

    @Override
    protected final void reloadCloseIcon() {
        ThemeManager.getInstance().ensureLoaded();
        Drawable localDrawable1 = ThemeResources.getDrawable("plus_widget_block.fixed.9.png");
        fitDrawableToBounds(localDrawable1);
        this.pieceDrawable = localDrawable1;
        ThemeManager.getInstance().ensureLoaded();
        Drawable localDrawable2 = ThemeResources.getDrawable("widget_plus.png");
        centerDrawable(localDrawable2);
        this.plusDrawable = localDrawable2;
        // Dropping the cached selector makes getSelectorDrawable fetch it again from the current
        // theme the next time the tile is drawn pressed.
        this.pressedDrawable = null;
        invalidate();
    }

    private Drawable getSelectorDrawable() {
        // Lazy load: if the theme has no selector the field stays null, so the lookup is retried
        // on every pressed draw.
        if (this.pressedDrawable == null) {
            ThemeManager.getInstance().ensureLoaded();
            Drawable localDrawable = ThemeResources.getDrawable("widget_block_selector.xml");
            if (localDrawable != null) {
                if ((localDrawable instanceof ThemeDrawable))
                    ((ThemeDrawable)localDrawable).refresh();
                // The state is fixed to pressed-enabled, so the overlay always looks pressed;
                // onDraw decides when to show it.
                localDrawable.setState(View.PRESSED_ENABLED_STATE_SET);
                fitDrawableToBounds(localDrawable);
            }
            this.pressedDrawable = localDrawable;
        }
        return this.pressedDrawable;
    }

    private static void centerRect(Rect paramRect) {
        if (paramRect != null) {
            int i;
            // orientation 2 is landscape
            if (ViewHelper2.getOrientation() == 2) {
                // With currentWidth 100 and currentIconWidth 60, i is 20 and the rectangle spans x
                // 20 to 80. Both branches use currentIconHeight for the height.
                i = (int)((currentWidth - currentIconWidth) / 2.0F);
                paramRect.set(i, portraitIconMarginTop, i + currentIconWidth, portraitIconMarginTop + currentIconHeight);
            } else {
                i = (int)((portraitWidth - portraitIconWidth) / 2.0F);
                paramRect.set(i, portraitIconMarginTop, i + portraitIconWidth, portraitIconMarginTop + currentIconHeight);
            }
        }
    }

    private void fitDrawableToBounds(Drawable paramDrawable) {
        if (paramDrawable != null) {
            centerRect(this.drawableBounds);
            paramDrawable.setBounds(this.drawableBounds.left, this.drawableBounds.top, this.drawableBounds.right, this.drawableBounds.bottom);
        }
    }

    private void centerDrawable(Drawable paramDrawable) {
        if (paramDrawable != null) {
            centerRect(this.drawableBounds);
            // Insets the bounds so the icon keeps its intrinsic size: bounds 60 wide and icon 24
            // wide give i = 18, so the icon spans left+18 to right-18. An icon larger than the
            // bounds gives a negative inset and overflows evenly.
            int i = (this.drawableBounds.width() - paramDrawable.getIntrinsicWidth()) / 2;
            int j = (this.drawableBounds.height() - paramDrawable.getIntrinsicHeight()) / 2;
            paramDrawable.setBounds(i + this.drawableBounds.left, j + this.drawableBounds.top, this.drawableBounds.right - i, this.drawableBounds.bottom - j);
        }
    }

    @Override
    protected final void onEditStateChanged(boolean paramBoolean) {
        // The boolean is ignored; the bounds are refilled from the current static sizes, which may
        // have changed.
        if (this.pieceDrawable != null)
            fitDrawableToBounds(this.pieceDrawable);
        if (this.plusDrawable != null)
            centerDrawable(this.plusDrawable);
        if (this.pressedDrawable != null)
            fitDrawableToBounds(this.pressedDrawable);
    }

    private Drawable plusDrawable;

    @Override
    public final void onClick(View paramView) {
        this.controller.onItemAction(this, LauncherController.STATE_DROP, null);
        StatsModel.addCustomStats("sy_8");
    }

    @Override
    public final boolean onLongClick(View paramView) {
        this.controller.onItemAction(this, LauncherController.STATE_FLY, null);
        StatsModel.addCustomStats("sy_9");
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent paramMotionEvent) {
        int i = paramMotionEvent.getAction();
        // The superclass sees the event first so click and long-click detection still fire; its
        // result is returned as is.
        boolean bool = super.onTouchEvent(paramMotionEvent);
        switch (i) {
            case MotionEvent.ACTION_DOWN:
                // The pressed flag drives the selector overlay in onDraw, so a redraw is requested
                // whenever it changes.
                setPressed(true);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                invalidate();
                break;
            default:
                break;
        }
        return bool;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (this.pieceDrawable != null)
            this.pieceDrawable.draw(canvas);
        if (this.plusDrawable != null)
            this.plusDrawable.draw(canvas);
        // Background first, then icon, then the selector on top; the cached selector makes the
        // second call cheap.
        if ((isPressed()) && (getSelectorDrawable() != null))
            getSelectorDrawable().draw(canvas);
    }
}
