/*
 * Builds a themed speed-up tip, adds it to parent centred horizontally on the anchor point with
 * its bottom edge on it, and plays a chained animation through advanceStep. Each step sets step to
 * the next value before starting its animation, progress run or delay, and the end of that work
 * (onAnimationEnd, GuideProgressListener.onFinish or GuideStepTask) calls advanceStep again. step
 * starts at -1, where advanceStep does nothing, so the chain runs only once step is set to 0.
 * Setting cancelled makes the next advanceStep reset step to -1 and stop; currentAnimation and
 * progressAnimator expose the running work so it can be cancelled.
 */
package com.uc.browser.webwindow;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.internet.org.R;
import com.uc.browser.download.DownloadProgressBar;
import com.uc.browser.download.ProgressAnimator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.uc.framework.theme.SolidColorDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;

public final class DownloadSpeedupGuide implements Animation.AnimationListener {
    /**
     * Holds the running view animation so a cancel can stop it; onAnimationEnd clears it.
     */
    Animation currentAnimation;
    boolean cancelled;
    private View contentView;
    View guideView;
    private ImageView lightView;
    private AnimatorListenerAdapter listener;
    ViewGroup parent;
    ProgressAnimator progressAnimator;
    DownloadProgressBar progressBar;
    private TextView tipView;
    /**
     * Step to run next, 0 to 7; -1 means idle or stopped.
     */
    int step = -1;
    private int anchorX;
    private int anchorY;

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Cleared before advancing so the field no longer points at the animation that just
        // finished.
        this.currentAnimation = null;
        advanceStep();
    }

    public DownloadSpeedupGuide(AnimatorListenerAdapter animatorListenerAdapter, ViewGroup viewGroup, int i, int i2) {
        UCAssert.mustNotNull(viewGroup);
        this.listener = animatorListenerAdapter;
        this.parent = viewGroup;
        this.anchorX = i;
        this.anchorY = i2;
        ThemeManager.getInstance().clearCache();
        // Inflated without a parent, so the layout params set below decide its size and place.
        this.guideView = ((LayoutInflater) this.parent.getContext().getSystemService("layout_inflater")).inflate(R.layout.dl_speedup_guide, null);
        this.guideView.setBackgroundDrawable(ThemeResources.getDrawable("dl_guide_bg.9.png"));
        this.contentView = this.guideView.findViewById(R.id.dl_guide_content);
        this.lightView = (ImageView) this.guideView.findViewById(R.id.dl_guide_light);
        Drawable drawable = ThemeResources.getDrawable("dl_guide_light.png");
        this.lightView.setImageDrawable(drawable);
        this.tipView = (TextView) this.guideView.findViewById(R.id.dl_guide_tip);
        this.tipView.setTextColor(ThemeResources.getColor("dl_speedup_guide_tip_color"));
        String string = ThemeResources.getString(2386);
        this.tipView.setText(string);
        TextView textView = this.tipView;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.download_guide_tip_font_size));
        this.progressBar = (DownloadProgressBar) this.guideView.findViewById(R.id.dl_guide_progress);
        this.progressBar.setProgressDrawable(createInsetDrawable(new SolidColorDrawable(ThemeResources.getColor("download_task_progress_bg"))));
        this.progressBar.setFillDrawables(createInsetDrawable(new SolidColorDrawable(ThemeResources.getColor("download_task_progress_high"))), createInsetDrawable(new SolidColorDrawable(ThemeResources.getColor("download_task_progress_low"))));
        this.progressBar.setMax(100);
        // Width is the tip text plus three horizontal margins, rounded up, plus the light image.
        // Example: text 200 px, margin 10 px and a 40 px image give 230 + 40 = 270.
        int ceil = (int) Math.ceil(this.tipView.getPaint().measureText(string) + (ThemeResources.getDimension(R.dimen.download_guide_content_margin_horizontal) * 3.0f));
        ceil = ceil + drawable.getIntrinsicWidth();
        i2 = (int) ThemeResources.getDimension(R.dimen.download_guide_height);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ceil, i2);
        // Centres the guide on anchorX and puts its bottom on anchorY: with width 270 and height
        // 50 at anchor (400, 600), leftMargin is 265 and topMargin 550.
        layoutParams.leftMargin = this.anchorX - (ceil / 2);
        layoutParams.topMargin = this.anchorY - i2;
        this.guideView.setLayoutParams(layoutParams);
        this.parent.addView(this.guideView);
    }

    final void advanceStep() {
        // A cancel takes effect at the next step boundary: the step is reset instead of started.
        if (this.cancelled) {
            this.step = -1;
            return;
        }
        Animation alphaAnimation;
        switch (this.step) {
            // Timings: content fade-in 250 ms, progress run 500 ms, tip fade-out and fade-in 500
            // ms each, a 500 ms pause, content fade-out 250 ms, then the whole guide shrinks and
            // fades in 500 ms.
            case 0:
                alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(250);
                alphaAnimation.setAnimationListener(this);
                this.contentView.setVisibility(View.VISIBLE);
                this.step = 1;
                this.contentView.startAnimation(alphaAnimation);
                this.currentAnimation = alphaAnimation;
                return;
            case 1:
                // This step finishes through GuideProgressListener.onFinish rather than an
                // animation listener.
                ProgressAnimator progressAnimator = new ProgressAnimator(500, new GuideProgressListener(this));
                progressAnimator.setRange(100, 75, 0, 0);
                this.step = 2;
                progressAnimator.start();
                this.progressAnimator = progressAnimator;
                return;
            case 2:
                alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(500);
                alphaAnimation.setAnimationListener(this);
                this.step = 3;
                this.tipView.startAnimation(alphaAnimation);
                this.currentAnimation = alphaAnimation;
                return;
            case 3:
                alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(500);
                alphaAnimation.setAnimationListener(this);
                this.step = 4;
                this.tipView.startAnimation(alphaAnimation);
                this.currentAnimation = alphaAnimation;
                return;
            case 4:
                this.step = 5;
                // The pause is a delayed post on parent; GuideStepTask resumes the chain.
                this.parent.postDelayed(new GuideStepTask(this), 500);
                return;
            case 5:
                alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(250);
                alphaAnimation.setAnimationListener(this);
                this.step = 6;
                this.contentView.startAnimation(alphaAnimation);
                this.currentAnimation = alphaAnimation;
                return;
            case 6:
                // Without fillAfter the content would return to full alpha when its fade ends, so
                // it is hidden before the next animation starts.
                this.contentView.setVisibility(View.INVISIBLE);
                // Scales to zero about the guide's bottom centre (pivot type 1 is relative to the
                // view itself) while fading out; the set shares the accelerate curve and the 500
                // ms duration.
                alphaAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.5f, 1, 1.0f);
                Animation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.setInterpolator(new AccelerateInterpolator());
                animationSet.addAnimation(alphaAnimation);
                animationSet.addAnimation(alphaAnimation2);
                animationSet.setDuration(500);
                animationSet.setAnimationListener(this);
                this.step = 7;
                this.guideView.startAnimation(animationSet);
                this.currentAnimation = animationSet;
                return;
            case 7:
                // The guide stays attached to parent but invisible; the listener receives null as
                // its animator.
                this.guideView.setVisibility(View.INVISIBLE);
                if (this.listener != null) {
                    this.listener.onAnimationEnd(null);
                    return;
                }
                return;
            default:
                return;
        }
    }

    private static Drawable createInsetDrawable(Drawable drawable) {
        // The density factor is truncated: 2.75 gives a 2 px inset at top and bottom, and
        // densities below 1 give none.
        int density = (int) AppContext.getDisplayMetrics2().density;
        return new InsetDrawable(drawable, 0, density, 0, density);
    }
}
