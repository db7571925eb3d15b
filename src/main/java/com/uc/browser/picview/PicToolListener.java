package com.uc.browser.picview;

/**
 * Tool action of a picture window: showing or hiding its title bar and toolbar.
 */
public interface PicToolListener {
    void toggleChrome();
}
