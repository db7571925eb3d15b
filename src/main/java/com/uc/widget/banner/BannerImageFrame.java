/*
 * Stacks an image under a full-size overlay view inside a frame, and sends id, click listener and
 * enabled state to that overlay instead of the frame itself. The first constructor makes both
 * images. The second wraps a supplied view instead and leaves iconView null. The overlay is added
 * last, so it draws on top and gets touches first.
 */
package com.uc.widget.banner;

import android.content.Context;
import android.view.RemotableViewMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.uc.framework.resources.StateDrawable;

public final class BannerImageFrame extends FrameLayout

{
	public ImageView iconView;
	ImageView backgroundView;
	final PromoteBanner owner;

	public BannerImageFrame(PromoteBanner owner, Context paramContext) {
		super(paramContext);
		this.owner = owner;

		FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		this.iconView = new ImageView(getContext());
		this.backgroundView = new ImageView(getContext());
		addView(this.iconView, localLayoutParams);
		addView(this.backgroundView, localLayoutParams);
	}

	public BannerImageFrame(PromoteBanner owner, Context paramContext,
			View paramView) {
		super(paramContext);
		this.owner = owner;
		FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// The view is taken only if it has no parent. Otherwise neither it nor the overlay is
		// added and backgroundView stays null, and the setters below need it set.
		if ((paramView != null) && (paramView.getParent() == null)) {
			addView(paramView, localLayoutParams);
			this.backgroundView = new ImageView(getContext());
			addView(this.backgroundView, localLayoutParams);
		}
	}

	public final void setIconBackground(StateDrawable value) {
		this.backgroundView.setBackgroundDrawable(value);
	}

	@Override
	public final void setId(int value) {
		this.backgroundView.setId(value);
	}

	@Override
	public final void setOnClickListener(View.OnClickListener value) {
		this.backgroundView.setOnClickListener(value);
	}

	@Override
	@RemotableViewMethod
	public final void setEnabled(boolean value) {
		this.backgroundView.setEnabled(value);
	}
}
