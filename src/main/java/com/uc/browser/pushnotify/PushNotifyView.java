/*
 * Draws the push frame animation. A 500 ms linear animator from 0 to 1 scales frameDrawable around
 * anchorRect and, in glow mode, draws a fading halo icon behind it. The controller fills
 * anchorRect, frameDrawable and expandPx from onStart and picks mode and peak scale through
 * configure. The view forwards start, each frame, end and cancel to its listener. After end or
 * cancel it resets and posts a ViewHideTask.
 */
package com.uc.browser.pushnotify;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class PushNotifyView extends View implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    private float fraction = 0f;
    /**
     * Halo alpha from 0 to 1, used only in glow mode.
     */
    private float frameAlpha = 0f;

    public static final int MODE_GLOW = 0;
    public static final int MODE_NORMAL = 1;
    private int mode = MODE_NORMAL;

    /**
     * Largest extra size, in pixels, that the halo grows by during the hold phase.
     */
    int expandPx= 0;
    /**
     * Gates onDraw; true from animation start until reset.
     */
    boolean visible = false;
    /**
     * Fractions where growing ends and shrinking starts, set by configure.
     */
    private float fadeInEnd = 0f;
    private float fadeOutStart = 1f;
    /**
     * Peak scale of the frame relative to anchorRect.
     */
    private float scale = 0f;
    private ValueAnimator animator = null;

    private Drawable iconDrawable = null;// 光晕
    Drawable frameDrawable = null;// 弹框

    private Rect frameBounds = new Rect();
    private Rect glowBounds = new Rect();
    Rect anchorRect;

    private PushNotifyListener listener;
    private Runnable hideTask;

    public PushNotifyView(Context context, PushNotifyListener l) {
        super(context);
        
        listener = l;
        hideTask = new ViewHideTask(this);
        loadIcon();
    }
    
    public void loadIcon() {
        ThemeManager.getInstance().getResources();
        iconDrawable = ThemeResources.getDrawable("push_notify_animation_frame_icon.9.png");
    }
    
    /**
     * Built once and reused, with this view as both listener and update listener.
     */
    final ValueAnimator getAnimator() {
        if (null == animator) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.addListener(this);
            animator.addUpdateListener(this);
            animator.setDuration(500);
            animator.setInterpolator(new LinearInterpolator());
        }
        return animator;
    }

    /**
     * Keeps mode, scale and iconDrawable, so configure is not needed again for the next run.
     */
    public void reset() {
        frameDrawable = null;
        anchorRect = null;
        visible = false;// 此处很重要，具备Reset功能
        frameAlpha = 0f;
        frameBounds.set(0, 0, 0, 0);
        glowBounds.set(0, 0, 0, 0);
        
        getAnimator().setStartDelay(0);
    }

    /**
     * Glow grows over 0–0.3 and holds until 0.7; normal grows over 0–0.4 and holds until 0.6.
     */
    public void configure(int m, float s) {
        mode = m;
        fadeInEnd = mode == MODE_GLOW ? 0.3f : 0.4f;
        fadeOutStart = mode == MODE_GLOW ? 0.7f : 0.6f;
        scale = s;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (null != frameDrawable) {
            frameDrawable.setBounds(anchorRect);
        }
        reset();
        post(hideTask);
        if (null != listener) {
            listener.onCancel();
        }
    }

    @Override
    public void onAnimationEnd(Animator paramAnimator) {
        if (null != frameDrawable) {
            frameDrawable.setBounds(anchorRect);
        }
        reset();
        post(hideTask);
        if (null != listener) {
            listener.onEnd();
        }
    }
    
    @Override
    public void onAnimationRepeat(Animator paramAnimator) {
    }

    @Override
    public void onAnimationStart(Animator paramAnimator) {
        if (null != listener) {
            listener.onStart();
        }
        frameAlpha = 0f;
        glowBounds.set(0, 0, 0, 0);
        visible = true;
        if (this.getVisibility() != View.VISIBLE) {
            this.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        if (null == paramValueAnimator) {
            return;
        }
        
        // The listener may cancel the animation here when the page is no longer home.
        if (null != listener) {
            listener.onUpdate();
        }

        fraction = paramValueAnimator.getAnimatedFraction();
        if (null != anchorRect) {
            int w = anchorRect.width();
            int h = anchorRect.height();
            float s = 0;
            // With glow scale 1.5, a fraction of 0.15 gives 1+0.5*0.15/0.3 = 1.25. The shrink
            // phase divides by fadeInEnd, which in both modes equals 1-fadeOutStart, so s reaches
            // exactly 1 at fraction 1.
            if (fraction >= 0f && fraction <= fadeInEnd) {
                s = 1 + (scale - 1) * fraction / fadeInEnd;
            } else if (fraction < fadeOutStart) {
                s = scale;
            } else {
                s = scale - (scale - 1) * (fraction - fadeOutStart) / fadeInEnd;
            }

            int w1 = (int) (w * s);
            int h1 = (int) (h * s);
            // Keeps the growth even so it splits equally on both sides: width 100 at 1.25 gives
            // 125, a growth of 25, which is bumped to 126, and left moves by 13.
            if ((w1 - w) % 2 != 0) {// 处理奇数
                w1++;
            }
            if ((h1 - h) % 2 != 0) {
                h1++;
            }
            int left = anchorRect.left - (w1 - w) / 2;
            int top = anchorRect.top - (h1 - h) / 2;

            frameBounds.set(left, top, left + w1, top + h1);

            if (mode == MODE_GLOW) {
                // 计算光晕
                Rect frame = frameBounds;
                // During the hold, the halo grows linearly from 0 to expandPx. Its alpha rises
                // over the first third, stays full in the middle third and falls over the last;
                // for glow these thirds split at about 0.433 and 0.567.
                if (fraction > fadeInEnd && fraction < fadeOutStart) {
                    int expand = (int) (expandPx * ((fraction - fadeInEnd) / (fadeOutStart - fadeInEnd)));

                    float fadeInAlphaSegment = fadeInEnd + (fadeOutStart - fadeInEnd) / 3;
                    float fadeOutAlphaSegment = fadeInEnd + (fadeOutStart - fadeInEnd) * 2 / 3;
                    if (fraction <= fadeInAlphaSegment) {
                        frameAlpha = (fraction - fadeInEnd) / (fadeInAlphaSegment - fadeInEnd);
                    } else if (fraction <= fadeOutAlphaSegment) {
                        frameAlpha = 1f;
                    } else {
                        frameAlpha = 1f - (fraction - fadeOutAlphaSegment) / (fadeOutStart - fadeOutAlphaSegment);
                    }

                    if (expand % 2 != 0) {
                        expand += 1;
                    }

                    // The halo sits 3 px outside the frame on each side, plus half of expand.
                    left = frame.left - 3 - expand / 2;
                    w = frame.width() + 6 + expand;
                    top = frame.top - 3 - expand / 2;
                    h = frame.height() + 6 + expand;
                    glowBounds.set(left, top, left + w, top + h);
                } else {
                    frameAlpha = 0f;
                    glowBounds.set(0, 0, 0, 0);
                }
            }
        }
        this.invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (visible) {
            if (null != iconDrawable && mode == MODE_GLOW) {// 光晕
                iconDrawable.setBounds(glowBounds);
                iconDrawable.setAlpha((int) (frameAlpha * 255));
                iconDrawable.draw(canvas);
            }
            if (null != frameDrawable) {
                frameDrawable.setBounds(frameBounds);
                frameDrawable.draw(canvas);
            }
        }
    }

}
