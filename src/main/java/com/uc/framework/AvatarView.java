/*
 * Shows an avatar image with a press overlay. Two views fill the frame: an image view and a mask
 * view stacked over it. A touch-down loads the click-mask drawable into the mask. Up or cancel
 * clears it again. The event then goes on to FrameLayout's own handling, and that later handling
 * has no effect on the mask swap.
 */
package com.uc.framework;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

final class AvatarView extends FrameLayout {

    public AvatarView(MainMenuPanel mainMenu, Context context) {
        super(context);
        this.mainMenu = mainMenu;

        addView(getImageView(), createMatchParams());
        // Added after the image view so the mask is drawn on top of it.
        addView(getMaskView(), createMatchParams());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            getMaskView().setBackgroundDrawable(DrawableUtils.loadDrawable("mainmenu_avatar_click_mask.png"));
            break;

        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            getMaskView().setBackgroundDrawable(null);
            break;
        }
        // The mask is set or cleared before the framework handles the event, whatever that
        // handling returns.
        return super.onTouchEvent(ev);
    }

    /**
     * Created on first use and reused afterwards, so the constructor and onTouchEvent always work
     * on the same view.
     */
    private View getMaskView() {
        if (maskView == null) {
            maskView = new View(getContext());
        }
        return maskView;
    }

    private static FrameLayout.LayoutParams createMatchParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    final ImageView getImageView() {
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        }
        return imageView;
    }

    private ImageView imageView;
    private View maskView;
    final MainMenuPanel mainMenu;

}
