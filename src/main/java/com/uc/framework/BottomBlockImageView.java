/*
 * A menu item that shows a square image centred inside a BadgedItem. Its badge follows the menu's
 * expanded state.
 */
package com.uc.framework;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.MelvaLor.internet.org.R;

public final class BottomBlockImageView extends BadgedItem {

    final MainMenuPanel mainMenu;

    public BottomBlockImageView(MainMenuPanel mainMenu, Context context) {
        super(mainMenu, context);
        this.mainMenu = mainMenu;
    }

    @Override
    protected final View createContentView() {
        // The same image view is returned on repeated calls, so the content is never duplicated.
        if (imageView == null) {
            imageView = new ImageView(getContext());
        }
        return imageView;
    }

    @Override
    protected final ViewGroup.LayoutParams createLayoutParams() {
        // The dimension sets both width and height, so the image is always square.
        int length = MainMenuPanel.getDimenPixels(R.dimen.mainmenu_bottom_block_image_size);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(length, length);
        params.gravity = Gravity.CENTER;
        return params;
    }

    @Override
    protected final boolean shouldShowBadge() {
        // Visibility of the badge follows MainMenuPanel.setExpanded, which changes this field and
        // then relayouts.
        return mainMenu.isExpanded;
    }

    private ImageView imageView;
}
