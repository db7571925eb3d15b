/*
 * One page of the picture pager: a FrameLayout holding a PicImageView, with a custom view, a
 * spinning loading view and left/right guide arrows layered on top as needed. setImage hands each
 * bitmap to the image view and removes the loading view. The value stored by setState is both the
 * page index reported to the pager and the image view's rotation. handleTouch returns false while
 * the loading view is present.
 */
package com.uc.browser.picview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.uc.widget.PagerTouchHandler;

public final class PicViewContainer extends FrameLayout implements PagerTouchHandler {
    /**
     * Set only by setState.
     */
    int state;
	/**
	 * Set true once the first bitmap reaches the image view and never reset here; it picks
	 * setPicInfo or applyBitmap.
	 */
	private boolean guideShown = false;

	/**
	 * While non-null, setImage ignores incoming bitmaps.
	 */
	View customView = null;
	PicImageView contentView = null;
    private PicViewWindow listener = null;

    private PicViewGuideTip guideTip = null;
    private PicViewLoading loadingView = null;

	public PicViewContainer(Context context, PicViewWindow listener) {
		super(context);
		this.listener = listener;
		
		contentView = new PicImageView(context);
        this.addView(contentView, new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}
	
	public final void setState(int state) {
	    this.state = state;
	    contentView.rotation = state;
	}
	
    @Override
    public final int getPageIndex() {
    	return state;
    }
    
	public final void setCustomView(View view) {
		// The old custom view is removed first so that at most one is attached; passing null only
		// removes it.
		if (this.customView != null) {
			this.removeView(this.customView);
		}
		this.customView = view;
		if (this.customView != null) {
			this.addView(this.customView, new FrameLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		}
	}

	public final void setImage(BitmapScaler image) {
		boolean isCustom = this.customView != null;
		// Nothing happens while a custom view is set, or when the scaler or its bitmap is null;
		// the loading view then stays.
		if (isCustom == false) {
			if (image != null && image.bitmap != null) {
				this.hideLoading();
				// The first bitmap goes through setPicInfo and every later one through
				// applyBitmap.
				if (!this.guideShown) {
					this.guideShown = true;
					contentView.setPicInfo(image);
				} else {
				    contentView.applyBitmap(image);
				}
			}
		}
	}

	public final void showLoading() {
	    // A second call while loading is shown adds nothing. The overlay fills the page, and its
	    // image spins a full turn every 700 ms about its centre until hideLoading.
	    if (this.loadingView == null) {
	        this.loadingView = new PicViewLoading(mContext, listener);
	        this.addView(this.loadingView, new FrameLayout.LayoutParams(
	                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	        PicViewLoading loading = this.loadingView;
	        // 启动加载图标的旋转动画
	        if (loading.rotateAnimation == null) {
	            loading.rotateAnimation = new RotateAnimation(0.0f, 360.0f,
	                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	            loading.rotateAnimation.setDuration(700L);
	            loading.rotateAnimation.setRepeatCount(Animation.INFINITE);
	            loading.rotateAnimation.setInterpolator(new LinearInterpolator());
	            loading.loadingImage.setVisibility(View.VISIBLE);
	            loading.loadingImage.startAnimation(loading.rotateAnimation);
	        }
	    }
	}
	
	/**
	 * Stops the spin and drops the overlay, so the next showLoading builds a fresh one.
	 */
	public final void hideLoading() {
	    if (this.loadingView != null) {
	        PicViewLoading loading = this.loadingView;
	        if (loading.rotateAnimation != null) {
	            loading.loadingImage.clearAnimation();
	            loading.loadingImage.setVisibility(View.INVISIBLE);
	            loading.rotateAnimation = null;
	        }
	        this.removeView(loadingView);
	        this.loadingView = null;
	    }
	}
	
	// mode: 0 = left arrow, 1 = right arrow, 2 = both
	private void showGuideTip(int mode) {
	    // The tip is created once with both arrows hidden; later calls only turn the requested
	    // arrows on. Nothing here hides an arrow, so showing left and then right leaves both up
	    // until hideGuide.
	    if (this.guideTip == null) {
	        this.guideTip = new PicViewGuideTip(mContext);
	        this.guideTip.hideArrows();
	        this.addView(this.guideTip, new FrameLayout.LayoutParams(
	                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	    }
	    PicViewGuideTip tip = this.guideTip;
	    if ((mode == 0 || mode == 2) && tip.leftTip.getVisibility() != View.VISIBLE) {
	        tip.leftTip.setVisibility(View.VISIBLE);
	    }
	    if ((mode == 1 || mode == 2) && tip.rightTip.getVisibility() != View.VISIBLE) {
	        tip.rightTip.setVisibility(View.VISIBLE);
	    }
	}
	
	public final void showLeftGuide() {
	    this.showGuideTip(0);
	}
	
    public final void showRightGuide() {
        this.showGuideTip(1);
    }
	
	/**
	 * Hides both arrows and discards the tip; the next show call rebuilds it.
	 */
	public final void hideGuide() {
	    if (this.guideTip != null) {
	        this.guideTip.hideArrows();
	        this.removeView(this.guideTip);
	        this.guideTip = null;
	    }
	}

	@Override
	public final boolean handleTouch(MotionEvent ev) {
		// True unless the loading view is present; the contentView branch changes nothing.
		boolean result = true;
		if (this.loadingView != null) {
			result = false;
		} else if (contentView != null) {
		}
		return result;
	}
}
