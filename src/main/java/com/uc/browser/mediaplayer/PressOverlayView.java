/*
 * Full-cell overlay of a RelatedDramaItemView that paints itself with the theme's press colour
 * when a touch begins on an enabled cell; the owner's hideControls sets it back to transparent.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class PressOverlayView extends View {
	
	final RelatedDramaItemView owner;
	
	PressOverlayView(RelatedDramaItemView form, Context context) {
		super(context);
		owner = form;
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && owner.enabled) {
			// owner.getMaskView() returns this overlay itself, since that method is what creates
			// it.
			View view = owner.getMaskView();
			ThemeManager.getInstance().getThemeResources();
			view.setBackgroundColor(ThemeResources.getColor("drama_view_drama_item_press_color"));
		}
		// Whether the event is consumed is left to View's default handling.
		return super.onTouchEvent(event);
	}
}
