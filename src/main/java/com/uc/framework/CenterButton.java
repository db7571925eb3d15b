/*
 * Center cell of the bottom bar. It holds the bar's shared image view, centered in a box as tall
 * as the image size and 4 * tip wider.
 */
package com.uc.framework;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;

final class CenterButton extends BarItem {
	final BottomBar owner;
	final MainMenuPanel menu3;

	CenterButton(BottomBar owner, Context context, MainMenuPanel menu) {
		super(owner.menu, context);
		this.owner = owner;
		this.addView(this.createContentView(), this.createLayoutParams());
		this.menu3 = menu;
	}

	@Override
	public final View createContentView() {
		return this.owner.getImageItem();
	}

	@Override
	public final FrameLayout.LayoutParams createLayoutParams() {
		int width = MainMenuPanel.getDimenPixels(R.dimen.mainmenu_bottom_block_image_size);
		// For example, an image size of 40 with a tip of 5 gives a 60 x 40 box.
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(width + 4 * owner.menu.getTipSize(), width);
		p.gravity = Gravity.CENTER;
		return p;
	}
}
