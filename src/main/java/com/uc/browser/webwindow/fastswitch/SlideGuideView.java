/*
 * Shows a guide image in a toolbar-height strip at the bottom of a mask window and plays a
 * three-step animation: the strip fades in over 500 ms, the image slides right over 1000 ms, and
 * the strip fades out over 500 ms. Each step is started from onAnimationEnd of the previous one,
 * matched by identity. The last step reports maskState to the window callback.
 */
package com.uc.browser.webwindow.fastswitch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.browser.animation.MaskWindow;
import com.uc.framework.WindowCallback;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;

public final class SlideGuideView extends MaskWindow implements Animation.AnimationListener {

    private FrameLayout container5;
    private ImageView guideImage;
    private int guideWidth;

    private Animation slideAnim;
    private Animation fadeInAnim;
    private Animation fadeOutAnim;

    public SlideGuideView(Context context, WindowCallback windowCallback) {
        super(114, context, windowCallback);
        ThemeManager.getInstance().ensureLoaded();
        int contentHeight = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, contentHeight);
        container5 = new FrameLayout(context);
        addContentView(container5, containerParams);
        setContentGravity(80);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The image starts 10% of the screen width from the left.
        imageParams.leftMargin = (int) (0.1f * DeviceInfo.screenWidth);
        imageParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        guideImage = new ImageView(context);
        container5.addView(guideImage, imageParams);

        ThemeManager.getInstance().ensureLoaded();
        Drawable iconDrawable = ThemeResources
                .getDrawable("multi_window_gallery_slide_guide.png");
        guideImage.setImageDrawable(iconDrawable);
        container5.setBackgroundColor(ThemeResources
                .getColor("window_fast_switcher_guide_background_color"));
        setMaskColor(0);
        if (iconDrawable != null) {
            // Without a drawable, guideWidth stays 0 and the slide covers the full 80% of the
            // screen width.
            guideWidth = iconDrawable.getIntrinsicWidth();
        }
        fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnim.setDuration(500);
        fadeInAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeInAnim.setAnimationListener(this);

        // Slides the image so its right edge ends at 90% of the screen width: on a 1080-wide
        // screen with a 100-px image, the margin is 108, dx is 764, and the right edge lands at
        // 108 + 764 + 100 = 972.
        float dx = 0.79999995F * DeviceInfo.screenWidth - guideWidth;
        slideAnim = new TranslateAnimation(0, dx, 0, 0);
        slideAnim.setDuration(1000);
        slideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Fill-after holds the image at its end position while the strip fades out, instead of
        // letting it snap back to the start.
        slideAnim.setFillAfter(true);
        slideAnim.setAnimationListener(this);
        fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnim.setDuration(500);
        fadeOutAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeOutAnim.setAnimationListener(this);
        // Only the fade-in starts here; the chain continues in onAnimationEnd.
        container5.startAnimation(fadeInAnim);
    }

    @Override
    public final void onAnimationStart(Animation anim) {
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        // Identity checks against the three stored animations pick the next step; any other
        // animation is ignored.
        if (anim == fadeInAnim) {
            guideImage.startAnimation(slideAnim);
        } else if (anim == slideAnim) {
            container5.startAnimation(fadeOutAnim);
        } else if (anim == fadeOutAnim) {
            // The callback is skipped when no window is set.
            if (window != null) {
                window.onStatusChange(maskState);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation anim) {
    }
}
