/*
 * Copies the pressed flag from a DialogBlock's drawable state into the block's PressedStateView,
 * and redraws that view only when the flag actually changes.
 */
package com.uc.widget;

import android.graphics.drawable.StateListDrawable;

import java.util.HashSet;
import java.util.Set;

/**
 * DialogBlock状态原子
 */
final class PressedStateDrawable extends StateListDrawable {

	final DialogBlock owner;

	PressedStateDrawable(DialogBlock dialogBlock) {
		this.owner = dialogBlock;
	}

	@Override
	protected final boolean onStateChange(int[] states) {
		// The states go into a set so the pressed attribute can be looked up directly.
		Set<Integer> set = new HashSet<Integer>();
		for (int state : states) {
			set.add(state);
		}
		// StateListDrawable's constructor asks before owner is set; the pressed flag starts false.
		if (this.owner == null) return true;
		PressedStateView pressedView = DialogBlock.getPressedView(this.owner);
		boolean pressed = set.contains(android.R.attr.state_pressed);
		if (pressedView.pressed != pressed) {
			pressedView.pressed = pressed;
			pressedView.invalidate();
		}
		return true; // 通知owner刷新
	}
}
