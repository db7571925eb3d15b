/*
 * Forwards a click on the bottom bar's right cell to the menu listener's onRightClick, if a
 * listener is set.
 */
package com.uc.framework;

import android.view.View;

final class RightButtonClickListener implements View.OnClickListener {
    final BottomBar owner;
    final MainMenuPanel menu;
    
    RightButtonClickListener(BottomBar owner, MainMenuPanel menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        if (owner.menu.listener != null)
            owner.menu.listener.onRightClick();
    }
}
