/*
 * Transparent button style for a dialog's right button, with theme drawables looked up by
 * nine-patch file name for the normal and pressed states.
 */
package com.uc.widget.dialog;

import android.graphics.drawable.Drawable;

import com.uc.util.hosts.ThemeResources;
import com.uc.widget.TransparentButtonStyle;

final class RightButtonStyle extends TransparentButtonStyle {
	final DialogLayoutBuilder outer;

	RightButtonStyle(DialogLayoutBuilder builder) {
		super();
		this.outer = builder;
	}

	@Override
	public final Drawable getNormalDrawable() {
		// Resolved on each call through ThemeResources rather than cached here.
		return ThemeResources.getDrawable("dialog_block_button_right_bg.9.png");
	}

	@Override
	public final Drawable getPressedDrawable() {
		return ThemeResources.getDrawable("dialog_block_button_right_bg_pressing.9.png");
	}
}
