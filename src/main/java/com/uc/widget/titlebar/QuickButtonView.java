/*
 * Draws one themed icon centered in the view. The constructor loads the icon and its width and
 * height from theme dimensions, and onDraw places it from the view's current size on every draw,
 * dimming it when the view is disabled.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;

public final class QuickButtonView extends View {
    public boolean active;
    private Rect drawBounds = new Rect();
    private int iconHeight;
    private int iconWidth;
    public Drawable icon;
    private Rect paddingRect = new Rect();
    public boolean quickRefresh = false;

    public QuickButtonView(Context context) {
        super(context);
        this.active = false;
        this.quickRefresh = true;
        ThemeManager.getInstance().getResources();
        if (this.quickRefresh) {
            this.active = true;
            this.icon = ThemeResources.getDrawable("quick_refresh_normal.png");
            this.iconWidth = (int) ThemeResources.getDimension(R.dimen.address_quick_button_width);
            this.iconHeight = (int) ThemeResources.getDimension(R.dimen.address_quick_button_height);
            return;
        }
        // On large screens the HD barcode asset is used; this icon is square, its height equal to
        // its width.
        if (ViewHelper2.isLargeScreen()) {
            this.icon = ThemeResources.getDrawableHd("siri_url_list_icon_qrcode.720p.png");
        } else {
            this.icon = ThemeResources.getDrawable("siri_url_list_icon_qrcode.png");
        }
       this.iconWidth = (int) ThemeResources.getDimension(R.dimen.address_barcode_width);
        this.iconHeight = this.iconWidth;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
       super.onDraw(canvas);
       if (this.quickRefresh) {
          // Centering example: a view 100 by 60 with a 40 pixel icon width gives left 30, right 70
          // and top 10, with bottom set from the icon height.
          this.drawBounds.left = (getWidth() - this.iconWidth) / 2 + 0;
          this.drawBounds.right = this.drawBounds.left + this.iconWidth;
         this.drawBounds.top = (getHeight() - this.iconWidth) / 2 + 0;
         this.drawBounds.bottom = this.drawBounds.top + this.iconHeight;
         this.icon.setBounds(this.drawBounds);
         // Enabled draws at full alpha 255; disabled draws at 51, about one fifth opacity.
         this.icon.setAlpha(isEnabled() ? 255 : 51);
           this.icon.draw(canvas);
       } else if (this.icon != null) {
           this.drawBounds.left = (getWidth() - this.iconWidth) / 2 + 0;
            this.drawBounds.right = this.drawBounds.left + this.iconWidth;
           this.drawBounds.top = (getHeight() - this.iconWidth) / 2 + 0;
           this.drawBounds.bottom = this.drawBounds.top + this.iconHeight;
           this.icon.setBounds(this.drawBounds);
          this.icon.draw(canvas);
        }
    }
}
