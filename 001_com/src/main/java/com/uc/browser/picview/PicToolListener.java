package com.uc.browser.picview;

/**
 * Tool actions of a picture window: showing or hiding its title bar and toolbar, and a refresh
 * of its tools.
 */
public interface PicToolListener {
    void toggleChrome();

    void refresh3();
}
