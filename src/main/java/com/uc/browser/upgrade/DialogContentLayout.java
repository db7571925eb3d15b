/*
 * Container view for DialogContentHolder that paints a rounded background under its children,
 * using the holder's shared radius, rectangle and paint.
 */
package com.uc.browser.upgrade;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;

final class DialogContentLayout extends LinearLayout {
    final DialogContentHolder holder;

    DialogContentLayout(DialogContentHolder dialogContentHolder, Context context) {
        super(context);
        this.holder = dialogContentHolder;
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        if (0.0f == this.holder.cornerRadius) {
            // Loaded lazily on the first draw and cached in the holder; a resource value of 0
            // would be reloaded on every draw.
            this.holder.cornerRadius = (int) ThemeResources.getDimension(R.dimen.upgrade_uc_mobile_style_dialog_angle_radius);
        }
        float radius = this.holder.cornerRadius;
        // The rect reaches below the view so only the top corners appear rounded
        this.holder.bounds.set(0.0f, 0.0f, (float) getWidth(), ((float) getHeight()) * 1.2f);
        // The reset clears state left from a previous draw before the color is taken from the
        // dialog's current theme.
        DialogContentHolder.getPaint(this.holder).reset();
        DialogContentHolder.getPaint(this.holder).setAntiAlias(true);
        DialogContentHolder.getPaint(this.holder).setColor(this.holder.dialog.getBackgroundColor());
        canvas.drawRoundRect(this.holder.bounds, radius, radius, DialogContentHolder.getPaint(this.holder));
        // Children are drawn after the background, so they appear on top of it.
        super.dispatchDraw(canvas);
    }
}
