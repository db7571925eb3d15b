/*
 * Header row for one device group in the sync tab. It looks up its fold-icon, name, device-icon
 * and time views, and picks its text colours from its state at each draw. It swaps the fold icon's
 * background on expand and collapse, and takes its height from its own field when measured.
 */
package com.uc.browser.cloudsync;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.uc.browser.IField;
import com.uc.customview.adapter.ViewAdapter;
import com.uc.customview.fill.ChildGroup;
import com.uc.customview.fill.EllipsisTextView;

public final class CloudSyncTabView extends ChildGroup {

	int normalTextColor;
	int activeTextColor;
	int normalTimeColor;
	int activeTimeColor;
	Drawable normalBackground;
	Drawable activeBackground;
	EllipsisTextView foldIcon;
	@IField("mDeviceNameText")
	EllipsisTextView deviceNameText;
	EllipsisTextView deviceIconView;
	EllipsisTextView deviceTimeText;
	DeviceInfo deviceInfo;
	Drawable iconDrawable;
	int height;

	public CloudSyncTabView(ViewAdapter adapter) {
		super(adapter);
		this.deviceInfo = null;

		enableFadeBackground();

		this.foldIcon = ((EllipsisTextView) findViewById(R.id.cloudsync_tab_fold_icon));
		this.deviceNameText = ((EllipsisTextView) findViewById(R.id.cloudsync_tab_device_name));
		this.deviceIconView = ((EllipsisTextView) findViewById(R.id.cloudsync_tab_device_icon));
		this.deviceTimeText = ((EllipsisTextView) findViewById(R.id.cloudsync_tab_device_time));
	}

	@Override
	public final void onDraw(Canvas canvas) {
		// State 1 selects the active colours, which are set before super.onDraw so that this same
		// frame uses them.
		if (getState() == 1) {
			this.deviceNameText.normalColor = this.activeTextColor;	
			this.deviceTimeText.normalColor = this.activeTimeColor;
		} else {
			this.deviceNameText.normalColor = this.normalTextColor;
			this.deviceTimeText.normalColor = this.normalTimeColor;
		}
		super.onDraw(canvas);
	}

	@Override
	public final void expand() {
		super.expand();
		this.foldIcon.setBackgroundDrawable(this.activeBackground);
	}

	@Override
	public final void collapse() {
		super.collapse();
		this.foldIcon.setBackgroundDrawable(this.normalBackground);
	}

	@Override
	public final boolean onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		return super.onMeasure(widthMeasureSpec, this.height
				+ 1073741824);
	}
}
