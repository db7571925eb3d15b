/*
 * Window contract that merges title-bar, tool, menu-panel, page-change and refresh listeners,
 * adding resume, menu-bar creation, content refresh, loading, clearing and next-item calls.
 */
package com.uc.browser.picview;

import com.uc.framework.MenuPanelCallback;
import com.uc.widget.PageChangeListener;
import com.uc.widget.Refreshable;

public interface PicViewWindow extends OnTitleBarClickListener, PicToolListener, MenuPanelCallback, PageChangeListener, Refreshable {
    void resume();

    PicViewToolbar createMenuBar();

    void refreshContent();

    void showLoading();

    void clearItems();

    void showNext();
}
