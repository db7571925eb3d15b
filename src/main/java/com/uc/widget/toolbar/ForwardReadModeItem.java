/*
 * Toolbar item with id 30036 that can paint one of two read-mode badge bitmaps over itself, on top
 * of its normal icon. refreshSkin loads the badges, and it runs again whenever the notification
 * center delivers NOTIFY_ID_3. onDraw paints a badge only while showReadMode is true and both
 * bitmaps have loaded, and readMode picks the on or off badge.
 */
package com.uc.widget.toolbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;

public final class ForwardReadModeItem extends ToolbarItem implements NotifyListener {
    public int readMode;
    public boolean showReadMode;
    private Bitmap readModeOffBitmap;
    private Bitmap readModeOnBitmap;

    public ForwardReadModeItem(Context context, String str) {
        super(context, 30036, str, Boolean.valueOf(true));
        initReadMode();
    }

    public ForwardReadModeItem(Context context, String str, byte b) {
        super(context, 30036, str, (String) null);
        initReadMode();
    }

    /**
     * Registers for NOTIFY_ID_3, loads the badges and starts hidden in MODE_OFF.
     * setWillNotDraw(false) is needed or the layout would skip onDraw.
     */
    private void initReadMode() {
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
        refreshSkin();
        this.readMode = ReadModeType.MODE_OFF;
        this.showReadMode = false;
        setWillNotDraw(false);
    }

    @Override
    public final void refreshSkin() {
        super.refreshSkin();
        ThemeManager.getInstance().getTheme();
        this.readModeOnBitmap = ThemeResources.getBitmap("toolbar_forward_read_mode_on.png");
        this.readModeOffBitmap = ThemeResources.getBitmap("toolbar_forward_read_mode_off.png");
    }

    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean z;
        if (!this.showReadMode || (this.readModeOnBitmap == null || this.readModeOffBitmap == null)) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            ViewHelper2.getOrientation();
            ThemeManager.getInstance().getTheme();
            int h = getHeight();
            // Centers vertically and rounds an odd gap up: a height of 50 with a 21 px bitmap
            // gives 14 + 1 = 15.
            int top = ((h - this.readModeOnBitmap.getHeight()) / 2) + ((h - this.readModeOnBitmap.getHeight()) % 2);
            // Centers horizontally, then shifts by the toolbar_forward_preread_offset dimension.
            // The on bitmap's size positions both badges.
            int left = (int) (((getWidth() - this.readModeOnBitmap.getWidth()) / 2) + ThemeResources.getDimension(R.dimen.toolbar_forward_preread_offset));
            // Any readMode other than MODE_ON, including the initial MODE_OFF, draws the off
            // badge.
            if (this.readMode == ReadModeType.MODE_ON) {
                canvas.drawBitmap(this.readModeOnBitmap, (float) left, (float) top, null);
            } else {
                canvas.drawBitmap(this.readModeOffBitmap, (float) left, (float) top, null);
            }
        }
    }

    public final void notify(NotifyEvent notifyEvent) {
        if (notifyEvent.type == NotificationCenter.NOTIFY_ID_3) {
            refreshSkin();
        }
    }
}
