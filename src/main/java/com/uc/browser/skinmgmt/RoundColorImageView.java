package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;

/**
 * This class draws a colored rounded rect behind the image of the image view.
 */
final class RoundColorImageView extends ImageView {
	/**
	 * The list view to which this image view is applied.
	 */
	final SkinListView owner;
	/**
	 * This is the color of the background.
	 */
    private int color = Color.TRANSPARENT;

    /**
     * @param skinListView The list view to which this image view is applied.
     * @param context The android context from which this image view will inherit.
     */
    public RoundColorImageView(SkinListView skinListView, Context context) {
        super(context);
        this.owner = skinListView;
    }

    /**
     * @param cl The integer value of the background color.
     */
    public final void setColor(int cl) {
        this.color = cl;
        invalidate();
    }

    @Override
    public final void draw(Canvas canvas) {
        // cardRect and cardPaint are shared by every mask view of the owner. Each draw rewrites
        // them fully, so no state carries over between views.
        this.owner.cardRect.set(0, 0, getWidth(), getHeight());
        int radius = (int) ThemeResources.getDimension(R.dimen.skin_item_round_radius);
        this.owner.cardPaint.reset();
        this.owner.cardPaint.setAntiAlias(true);
        // The default color is transparent, so nothing visible is drawn until setColor is called.
        this.owner.cardPaint.setColor(this.color);
        canvas.drawRoundRect(this.owner.cardRect, radius, radius, this.owner.cardPaint);
        // The image is drawn after the rounded color, so it sits on top of it.
        super.draw(canvas);
    }
}
