/*
 * Shows a themed guide bubble: a FrameLayout wrapping one fixed-width TextView over a
 * three-segment bubble background. pivotX is read both by applyStyle, which uses it as the segment
 * ratio, and by initAnimation, which uses it as the horizontal pivot of a 300 ms scale-in. Both
 * methods copy pivotX when they run, so after pivotX changes they must be called again to pick up
 * the new value. hide clears the text's animation and removes the view from layout.
 */
package com.uc.browser.webwindow.multiwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.SegmentedDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class BubbleGuideView extends FrameLayout {
    /**
     * One interpolator instance is shared by every bubble.
     */
    private static final Interpolator sInterpolator = new BubbleInterpolator();
    /**
     * Fraction of the parent's width that anchors the scale pivot. It is also the background
     * segment ratio, and it is 0 until assigned.
     */
    float pivotX;
    Animation scaleAnimation;
    TextView text;
    SegmentedDrawable background = null;

    public BubbleGuideView(Context context) {
        super(context);
        ThemeManager.getInstance().getTheme();
        int textSize = (int) ThemeResources.getDimension(R.dimen.ac_multiwin_gallery_bubble_guide_text_size);
        int width = (int) ThemeResources.getDimension(R.dimen.ac_multiwin_gallery_bubble_guide_width);
        text = new TextView(mContext);
        // The dimension is already in pixels, so it is applied with the PX unit instead of being
        // scaled again as sp.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addView(text, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
        applyStyle();
        initAnimation();
    }

    final void applyStyle() {
        ThemeManager.getInstance().getTheme();
        text.setTextColor(ThemeResources.getColor("bubble_text"));
        text.setPadding(0, 0, 0, 0);
        // The top padding includes the arrow height, so the text sits below the bubble's arrow.
        int top = (int) (ThemeResources.getDimension(R.dimen.bubble_guide_arrow_height)
                + ThemeResources.getDimension(R.dimen.bubble_guide_normal_padding_top));
        int bottom = (int) ThemeResources.getDimension(R.dimen.bubble_guide_normal_padding_bottom);
        int left = (int) ThemeResources.getDimension(R.dimen.bubble_guide_normal_padding_left);
        this.background = new SegmentedDrawable(new Drawable[] { ThemeResources.getDrawable("guide_bubble_left.9.png"),
                ThemeResources.getDrawable("guide_bubble_middle.9.png"),
                ThemeResources.getDrawable("guide_bubble_right.9.png") });
        // The segments follow the same pivotX that anchors the scale animation.
        this.background.setRatio(this.pivotX);
        setBackgroundDrawable(this.background);
        // The left padding value is used for both horizontal sides.
        setPadding(left, top, left, bottom);
    }

    final void initAnimation() {
        // Type 2 is RELATIVE_TO_PARENT: the bubble grows from zero to full size around pivotX of
        // the parent's width, at the parent's top edge.
        this.scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 2, this.pivotX, 2, 0.0f);
        this.scaleAnimation.setDuration(300);
        this.scaleAnimation.setInterpolator(sInterpolator);
    }

    public final void hide() {
        text.clearAnimation();
        setVisibility(View.GONE);
    }
}
