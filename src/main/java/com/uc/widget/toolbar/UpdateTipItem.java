/*
 * Toolbar item that can paint a small tip drawable over its top area. Whether the tip shows comes
 * from the settings flag flag_webwindow_toolbar_need_show_new_tip, which is read once when the
 * item is built; subclasses may override updateTipState. The drawable and its size and top offset
 * load lazily on the first draw with the tip visible, and onSizeChanged recomputes the bounds the
 * tip is placed in.
 */
package com.uc.widget.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingFlags;
import com.uc.browser.webwindow.MenuTipManager;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;

public class UpdateTipItem extends ToolbarItem {
    private int tipSize = 0;
    private Drawable tipDrawable = null;
    private Rect tipBounds = null;
    private boolean tipVisible = false;
    private Rect viewBounds = new Rect();
    private int tipTop = 0;
    private int tipLeft = 0;
    private int titleBarHeight = 0;
    private int tipRightOffset = 0;

    public UpdateTipItem(Context context, int i, String str, Boolean bool) {
        super(context, i, str, bool);
        initTip();
    }

    public UpdateTipItem(Context context, int i, String str) {
        super(context, i, str, (String) null);
        initTip();
    }

    /**
     * Reads the title bar height and tip offset that onSizeChanged uses, then sets the tip state.
     * setWillNotDraw(false) is required for onDraw to run.
     */
    private void initTip() {
        ThemeManager.getInstance().getTheme();
        this.titleBarHeight = (int) ThemeResources.getDimension(R.dimen.titlebar_height);
        this.tipRightOffset = (int) getResources().getDimension(R.dimen.update_tip_right_offset);
        updateTipState();
        setWillNotDraw(false);
    }

    protected void updateTipState() {
        MenuTipManager.isNewTipDisabled();
        setTipVisible(SettingFlags.getFlag("flag_webwindow_toolbar_need_show_new_tip"));
    }

    @Override
    public final void refreshSkin() {
        super.refreshSkin();
        // Before the first visible draw the drawable is null, so nothing is re-themed.
        if (this.tipDrawable != null) {
            ThemeManager.getInstance().getTheme().transformDrawable(this.tipDrawable);
            invalidate();
        }
    }

    public final void setTipVisible(boolean z) {
        // Repaints only on a real change.
        if (this.tipVisible != z) {
            this.tipVisible = z;
            invalidate();
        }
    }

    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // Offset example: a width of 120, a title bar height of 80 and an offset of 10 give (120 -
        // 80) / 2 + 10 = 30. viewBounds covers the whole item.
        if (i != i3 || i4 != i2) {
            this.viewBounds.set(0, 0, getWidth(), getHeight());
            this.tipLeft = ((getWidth() - this.titleBarHeight) / 2) + this.tipRightOffset;
        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.tipVisible) {
            if (this.tipDrawable == null) {
                ThemeManager.getInstance().getTheme();
                // Large screens use the raw 720p image, and others use the themed one.
                if (ViewHelper2.isLargeScreen()) {
                    this.tipDrawable = ThemeResources.getRawDrawable("update_tip.720p.png");
                } else {
                    this.tipDrawable = ThemeResources.getDrawable("update_tip.png");
                }
                this.tipSize = (int) ThemeResources.getDimension(R.dimen.update_tip_size);
                this.tipTop = (int) ThemeResources.getDimension(R.dimen.update_tip_top);
                this.tipBounds = new Rect();
            }
            if (this.tipDrawable != null) {
                // Places a tipSize square inside viewBounds, with tipLeft and tipTop as offsets
                // for gravity 53. If neither image loads, nothing is drawn.
                Gravity.apply(53, this.tipSize, this.tipSize, this.viewBounds, this.tipLeft, this.tipTop, this.tipBounds);
                this.tipDrawable.setBounds(this.tipBounds);
                this.tipDrawable.draw(canvas);
            }
        }
    }
}
