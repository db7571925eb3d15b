/*
 * Left cell of the bottom bar. It holds the shared bookmark button, centered in a box as tall as
 * left_button_size and 2 * tip wider.
 */
package com.uc.framework;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;

final class LeftButton extends BarItem {
	final BottomBar owner;
	final MainMenuPanel menu2;

	LeftButton(BottomBar owner, Context context, MainMenuPanel menu) {
		super(owner.menu, context);
		this.owner = owner;
		this.addView(this.createContentView(), this.createLayoutParams());
		this.menu2 = menu;
	}

	@Override
	public final View createContentView() {
		return this.owner.getBookmarkItem();
	}

	@Override
	public final FrameLayout.LayoutParams createLayoutParams() {
		int width = MainMenuPanel.getDimenPixels(R.dimen.mainmenu_bottom_block_left_button_size);
		// For example, a size of 48 with a tip of 5 gives a 58 x 48 box.
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(width + 2 * owner.menu.getTipSize(), width);
		p.gravity = Gravity.CENTER;
		return p;
	}
}
