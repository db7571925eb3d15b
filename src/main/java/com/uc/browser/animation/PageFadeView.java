/*
 * Shows a full-screen dimmed overlay with a centred animated layout and drives a small state
 * machine that ends the guide. showAnimationView fades the icon in with this view as listener and
 * posts a delayed fallback. Either the end of the fade or the fallback then calls advanceState,
 * which acts on the current state. While up, the overlay swallows every key and touch event.
 */
package com.uc.browser.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.uc.browser.skinmgmt.WebPageThemeAnimationLayout;
import com.uc.framework.WindowCallback;
import com.uc.framework.WindowView;

/**
 * 半透明遮罩上的渐显渐暗引导浮层
 */
public final class PageFadeView extends GuidePanelBase implements Animation.AnimationListener {
	FrameLayout rootLayout;
	FrameLayout backgroundView;
	WebPageThemeAnimationLayout contentView;

	private WindowView overlayController;
	
	private boolean overlayShown = false;
	
	final static Interpolator interpolator = new ExpoEaseOutInterpolator();
	
	final Runnable resetRunnable = new ResetStepRunnable(this);
	
	final Runnable hideRunnable = new HideStepRunnable(this);
	
	byte state = STATE_NONE;

	static final byte STATE_NONE = 0;
	static final byte STATE_ANIMATIONG_IN = 1;
	static final byte STATE_ANIMATIONG_OUT = 2;
	static final byte STATE_CLOSE = 3;
	
	Bundle savedState;
	
	private final Runnable stepRunnable = new ResetRunnable(this);

	/**
	 * 显示动画内容并渐显，之后延时进入下一个状态
	 * @param view 引导浮层
	 */
	static void showAnimationView(PageFadeView view) {
		// State is set before the animation starts so that advanceState, reached from
		// onAnimationEnd, takes the exit branch.
		view.state = STATE_ANIMATIONG_OUT;
		view.contentView.newIconView.setVisibility(View.VISIBLE);
		view.animateFade(view.contentView.newIconView, 0, 700, 1, true);
		// Fallback posted 20ms past the 700ms fade; the exit branch of advanceState removes it if
		// it has not run yet.
		view.postDelayed(view.hideRunnable, 720L);
	}

	public PageFadeView(Context context, WindowCallback window, 
			WindowView overlayController) {
		super(context, window);
		this.overlayController = overlayController;
		rootLayout = new SafeDrawFrameLayout(this, context);
		// Full screen is taken only if the controller was not already in it; overlayShown records
		// this so the close step restores just what this view changed.
		if (this.overlayController != null && !this.overlayController.isFullScreen()) {
			this.overlayController.setFullScreen(true);
			overlayShown = true;
		}

		FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		
		contentParams.gravity = Gravity.CENTER;
		
		contentView = new WebPageThemeAnimationLayout(context);
		// The background is added before the content so the frame draws the content over it.
		backgroundView = new SafeDrawCloudLayout(this, context);
		rootLayout.addView(backgroundView, containerParams);
		rootLayout.addView(contentView,contentParams);
		backgroundView.setBackgroundColor(0xCC000000);
		// super.contentView is the base class container; the contentView field of this class hides
		// it and holds the animated layout.
		super.contentView.addView(rootLayout, createContentParams());
		onContentReady();
	}
	
	/**
	 * 图片渐显渐暗动画效果
	 * @param view 要加载动画的View
	 * @param fadeDirection 渐显/渐暗
	 * @param duration 动画持续时间
	 * @param repeatMode 倒放/顺放
	 * @param needAnimationListener 是否监听
	 */
	final void animateFade(View view, int fadeDirection, int duration, int repeatMode, 
			boolean needAnimationListener) {
		Animation animation = null;
		// 0 means fade in (alpha 0 to 1); any other value fades out.
		if (fadeDirection == 0) {
			animation = new AlphaAnimation(0.0f, 1.0f);
		} else {
			animation = new AlphaAnimation(1.0f, 0.0f);
		}
		animation.setRepeatCount(0);
		animation.setRepeatMode(repeatMode);
		animation.setDuration(duration);
		// Only animations started with the listener flag reach onAnimationEnd and so drive
		// advanceState.
		if (needAnimationListener) {
			animation.setAnimationListener(this);
		}
		
		view.startAnimation(animation);
	}

	/**
	 * 前进到下一个状态
	 */
	final void advanceState() {
		switch (state) {
		case STATE_ANIMATIONG_IN:
			postDelayed(stepRunnable, 100L);
			break;
		case STATE_ANIMATIONG_OUT:
			// Drops the fallback posted by showAnimationView if it is still pending.
			removeCallbacks(hideRunnable);
			if (window != null) {
				window.onExit(109);
			}
			break;
		case STATE_CLOSE:
			removeCallbacks(resetRunnable);
			if (overlayShown) {
				// Hands full screen back only when the constructor took it.
				overlayController.setFullScreen(false);
				overlayShown = false;
			} 
			if (window != null) {
				window.onEnter(109);
			}
			state = 0;
			break;
		// Any other state, including none, just resets to STATE_NONE.
		default:
			state = 0;
			break;
		}
	}

	@Override
	/**
	 * 动画播放结束
	 * @param animation 播放的动画
	 */
	public void onAnimationEnd(Animation animation) {
		advanceState();
	}

	@Override
	/**
	 * 动画播放重复
	 * @param animation 播放的动画
	 */
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	/**
	 * 动画开始播放
	 * @param animation 播放的动画
	 */
	public void onAnimationStart(Animation animation) {
	}

	@Override
	/**
	 * 按键事件
	 * @param event 键盘按键事件
	 * @return 默认返回true
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Consumes every key event so none reach the views below while the overlay is up.
		return true;
	}

	@Override
	/**
	 * 浮层出现期间所有touch事件都不交给下层处理
	 * @param event 触点事件
	 */
	public boolean dispatchTouchEvent(MotionEvent event) {
		return true;
	}
	
	@Override
	public void draw(Canvas canvas) {
		// Sets viewState to 1 before each draw, dispatch, measure and layout pass, as the other
		// guide panels do.
		viewState = 1;
		super.draw(canvas);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		viewState = 1;
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		viewState = 1;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		viewState = 1;
		super.onLayout(changed, l, t, r, b);
	}
}
