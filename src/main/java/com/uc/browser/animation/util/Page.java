/*
 * Holds a page's animated items in insertion order and draws them in that order, so later items
 * cover earlier ones.
 */
package com.uc.browser.animation.util;

import android.graphics.Canvas;

import com.uc.browser.drawable.AnimatedImageItem;

import java.util.ArrayList;
import java.util.List;

public final class Page {

	protected List<AnimatedImageItem> items = new ArrayList<>();
	protected int cursor = 0;

	public final void addItems(AnimatedImageItem... itemArr) {
		for (AnimatedImageItem animatedImageItem : itemArr) {
			items.add(animatedImageItem);
		}
	}

	public final void drawItems(Canvas canvas) {
		for (AnimatedImageItem item : items) {
			item.draw(canvas);
		}
	}

	/**
	 * Returns the live list, which GuideView iterates for seeking and hit-testing.
	 */
	public final List<AnimatedImageItem> getItems() {
		return items;
	}
}
