package com.uc.browser.skinmgmt;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;

/**
 * An abstract class that provides a base for the SkinItemView and SkinPlusItem classes.
 */
public abstract class SkinItemBase extends FrameLayout implements NotifyListener {
	/**
	 * The panel which this skin item belongs to.
	 */
	final SkinSelectionPanel adapter;
	
	/**
	 * The container of the content of this skin item.
	 */
	protected ViewGroup container;

	/**
	 * @param skinSelectionPanel The SkinSelectionPanel to which this skin item will belong.
	 * @param context The android context this SkinItemBase will inherit.
	 */
	public SkinItemBase(SkinSelectionPanel skinSelectionPanel, Context context) {
		super(context);

		this.adapter = skinSelectionPanel;
		
		// Both calls are overridable and run before the subclass constructor body. Subclasses
		// therefore build their views lazily, and their fields are still unset here.
		addView(getContainer(), createLayoutParams());
		// In SkinItemView the owner field is still null at this point. That is why getMaskView
		// goes through adapter.
		onRefresh();
		
		// From here on, each item repaints its themed parts whenever NOTIFY_ID_3 is broadcast.
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
	}
	
	/**
	 * @param space The number of pixels to inset the container from its parent.
	 */
	public void setItemPadding(int space) {
		// The SkinItemView and SkinPlusItem overrides zero this and use container margins instead.
		setPadding(space, space, space, space);
	}
	
	/**
	 * @param gravity Where the skin item should be drawn within its parent.
	 */
	protected abstract void setGravity(int gravity);
	
	/**
	 * This method handles the refreshing of the skin item whenever NOTIFY_ID_3 is broadcast.
	 */
	protected void onRefresh() {
		
	}
	
	/**
	 * @return The wrapper of this skin item.
	 */
	protected ViewGroup getContainer() {
		if (null == this.container) {
			this.container = new FrameLayout(getContext());
		}
		
		return this.container;
	}
	
	/**
	 * @return FrameLayout.LayoutParams of the container.
	 */
	protected abstract FrameLayout.LayoutParams createLayoutParams();
	
	@Override
	public void notify(NotifyEvent event) {
		if (NotificationCenter.NOTIFY_ID_3 == event.type) {
			onRefresh();
		}
	}
	
	/**
	 * This animation is used in the rotating of the loading icon on the skin item.
	 * 
	 * @return Animation The animation which will rotate the loading icon.
	 */
	public final Animation createRotateAnimation() {
		Animation a = AnimationUtils.loadAnimation(mContext, 
				R.anim.multiwindowlist_icon_rotate);
		// The linear interpolator keeps the rotation speed constant, with no easing at the ends of
		// each turn.
		a.setInterpolator(new LinearInterpolator());
		
		return a;
	}
}
