/*
 * Adapts the base select view for the add-bookmark window: the context and int go straight to the
 * superclass, and the stored window reference is never read in this class.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.uc.util.hosts.ThemeResources;

final class EditAddressFlagView extends BookmarkSelectView {
    final AddBookmarkWindow host;

    EditAddressFlagView(AddBookmarkWindow dialog, Context context, int i) {
        super(context, i);
        this.host = dialog;
    }

    /**
     * Uses no background drawable. Only the flag text color comes from the theme.
     */
    @Override
    protected final Drawable createBackground() {
        return null;
    }

    @Override
    protected final int getFlagTextColor() {
        // The color is looked up by its theme key on each call; nothing is cached here.
        return ThemeResources.getColor("bookmark_edit_address_window_flag_text_color");
    }
}
