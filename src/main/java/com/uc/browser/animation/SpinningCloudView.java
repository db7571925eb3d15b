/*
 * Draws a cloud background with a status icon centered in a square statusLength pixels wide. While
 * spinning is false, the icon turns 10 degrees on every frame. Once the prompt sets spinning to
 * true and swaps the icon, the icon is drawn still. Bounds are computed in onLayout, so an icon
 * drawn before layout uses an empty rectangle.
 */
package com.uc.browser.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class SpinningCloudView extends ImageView
{
    final ValidatePromptView owner;
    public boolean spinning;
    ThemeResources resources;
    Rect bounds;
    private float rotation;
    Drawable icon;
    private int statusLength;
    
    public SpinningCloudView(final ValidatePromptView owner, final Context context) {
        super(context);
        this.owner = owner;
        this.spinning = false;
        this.resources = ThemeManager.getInstance().getThemeResources();
        this.bounds = new Rect();
        this.rotation = 0.0f;
        this.icon = ThemeResources.getDrawable("safe_tip_status.png");
        ThemeManager.getInstance().getThemeResources();
        this.setBackgroundDrawable(ThemeResources.getDrawable("safe_tip_prompt_cloud.png"));
        this.statusLength = (int)ThemeResources.getDimension(R.dimen.plugin_validate_prompt_status_length);
    }
    
    @Override
    protected final void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        super.onLayout(b, n, n2, n3, n4);
        if (this.icon != null) {
            // Centers a statusLength square: a width of 120 and a length of 40 give left 40 and
            // right 80. An odd leftover, such as width 121, gives right 81, one pixel wider.
            this.bounds.left = n3 - n - this.statusLength >> 1;
            this.bounds.top = n4 - n2 - this.statusLength >> 1;
            this.bounds.right = n3 - n - this.bounds.left;
            this.bounds.bottom = n4 - n2 - this.bounds.top;
            this.icon.setBounds(this.bounds);
        }
    }
    
    @Override
    protected final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (this.icon != null) {
            if (!this.spinning) {
                canvas.save();
                // Taken modulo 360 so the angle stays within [0, 360).
                this.rotation = (this.rotation + 10.0f) % 360.0f;
                canvas.rotate(this.rotation, (float)(this.bounds.left + this.bounds.right >> 1), (float)(this.bounds.top + this.bounds.bottom >> 1));
                this.icon.draw(canvas);
                canvas.restore();
                // Requests another frame, which keeps the rotation going until spinning becomes
                // true.
                this.invalidate();
            }
            else {
                this.icon.draw(canvas);
            }
        }
    }
}
