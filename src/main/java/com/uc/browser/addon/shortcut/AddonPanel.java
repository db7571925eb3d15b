package com.uc.browser.addon.shortcut;

import com.uc.addon.engine.AddonListCallback;

/** The shortcut panel as the model sees it: redrawn when add-ons or their icons change. */
interface AddonPanel extends AddonListCallback {
    void refresh();
}
