/*
 * Bookmark icon for the bottom bar, built as a BadgedItem. Its content is one lazily created
 * ImageView, centered in a left_button_size square, and its badge shows while the menu is
 * animating.
 */
package com.uc.framework;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.MelvaLor.internet.org.R;

public final class BookmarkButton extends BadgedItem {
    private ImageView iconView;
    final MainMenuPanel menu5;

    @Override
    protected final View createContentView() {
        return getIconView();
    }

    public BookmarkButton(MainMenuPanel menu, Context context) {
        super(menu, context);
        // menu5 is still null while the BadgedItem constructor runs; shouldShowBadge reads it only
        // later, from BadgeDot.onDraw.
        this.menu5 = menu;
    }

    @Override
    protected final ViewGroup.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams p;
        int width = MainMenuPanel.getDimenPixels(R.dimen.mainmenu_bottom_block_left_button_size);
        p = new FrameLayout.LayoutParams(width, width);
        p.gravity = Gravity.CENTER;
        return p;
    }

    protected final ImageView getIconView() {
        if (this.iconView == null) {
            // Created on first call, which comes from the base constructor through
            // createContentView, so the same ImageView is later themed by BottomBar.
            this.iconView = new ImageView(getContext());
        }
        return this.iconView;
    }

    @Override
    protected final boolean shouldShowBadge() {
        return menu5.isAnimating;
    }
}
