/*
 * Builds the full-screen page's title bar: a vertical layout, hidden at first, whose top row holds
 * the title text, a spacer and a close image, coloured from theme resources. A click anywhere on
 * that row goes through FullPageCloseClickListener to closeListener. The view listens to its own
 * push and pop animations. When push ends, the content view is shown and focus is taken. When pop
 * ends, focus is dropped and the view goes GONE. isShowing already counts a view that is in the
 * middle of its pop animation as closed.
 */
package com.uc.browser.homepage.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.IField;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;

/**
 * 全屏标题栏
 */
public final class FullPageTitleView extends LinearLayout implements Animation.AnimationListener {

    /**
     * 全屏展示的内容View
     */
    View contentView;
    /**
     * Both animations are loaded in the constructor with this view as listener, and onAnimationEnd
     * tells them apart by identity.
     */
    Animation pushAnimation;
    Animation popAnimation;
    TextView titleView;

    /**
     * 关闭全屏点击回调
     */
    FullPageListener closeListener;
    @IField("mCancelView")
    private ImageView closeButton;
    private LinearLayout titleBar;

    public FullPageTitleView(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
        setVisibility(View.GONE);

        ThemeManager.getInstance().ensureLoaded();
        titleBar = new LinearLayout(mContext);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        int height = (int) ThemeResources
            .getDimension(R.dimen.inter_full_page_title_height);

        titleView = new TextView(mContext);
        titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ThemeResources.getDimension(
                    R.dimen.inter_full_page_title_text_size));
        // The children use width 0 with weights (title 1, spacer 0.1) and the close image a fixed
        // k by k. For example, 330 px left over after the image and padding gives the title 300 px
        // and the spacer 30 px.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.weight = 1.0F;
        titleBar.addView(titleView, layoutParam);

        layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.weight = 0.1F;
        TextView textView = new TextView(mContext);
        titleBar.addView(textView, layoutParam);

        closeButton = new ImageView(mContext);
        ThemeManager.getInstance().ensureLoaded();
        Drawable drawable;
        if (ViewHelper2.isLargeScreen()) {
            drawable = ThemeResources.getHqDrawable("navigation_full_close" + ".hq.png");
        } else {
            drawable = ThemeResources.getDrawable("navigation_full_close" + ".png");
        }

        closeButton.setBackgroundDrawable(drawable);
        int k = (int) ThemeResources.getDimension(R.dimen.inter_full_page_title_cancel_img);
        titleBar.addView(closeButton, new LinearLayout.LayoutParams(k, k));

        layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        layoutParam.gravity = Gravity.TOP;
        addView(titleBar, layoutParam);

        // The listener sits on the whole titleBar, so tapping the title text or the spacer closes
        // the page too, not only the close image.
        titleBar.setOnClickListener(new FullPageCloseClickListener(this));

        // applyTheme styles titleBar and titleView, so it must run after both are built.
        applyTheme();
        if (pushAnimation == null) {
            pushAnimation = AnimationUtils.loadAnimation(mContext, R.anim.window_push);
            pushAnimation.setAnimationListener(this);
        }

        if (popAnimation == null) {
            popAnimation = AnimationUtils.loadAnimation(mContext, R.anim.window_pop);
            popAnimation.setAnimationListener(this);
        }
    }

    /**
     * Re-reads colours and horizontal padding on each call; HomepageSearchView calls it again when
     * the theme notification arrives.
     */
    final void applyTheme() {
        ThemeManager.getInstance().ensureLoaded();

        titleBar.setBackgroundColor(ThemeResources.getColor("inter_fullpage_title_bg"));
        titleView.setTextColor(ThemeResources.getColor("inter_fullpage_title_text_color" ));
        int dimensionPixelSize = (int) ThemeResources.getDimension(R.dimen.inter_full_page_title_lr_padding);
        titleBar.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
        setBackgroundColor(ThemeResources.getColor("inter_fullpage_background_color"));
    }

    public final boolean isShowing() {
        // True while VISIBLE unless popAnimation is the running animation, so a closing view
        // reports false before onAnimationEnd actually hides it.
        return getVisibility() == View.VISIBLE &&
            (popAnimation == null || popAnimation != getAnimation());
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (animation == pushAnimation) {
            // contentView must be assigned before a push animation ends, since it is dereferenced
            // here without a null check.
            contentView.setVisibility(View.VISIBLE);
             // This can take focus because HomepageSearchView makes the view focusable in touch
             // mode when it creates it.
             requestFocusFromTouch();
        } else if (animation == popAnimation) {
            clearFocus();
            setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
