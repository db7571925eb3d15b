/*
 * Menu action that refreshes the host panel controller's menu items by calling its updateMenuItems
 * each time the action fires.
 */
package com.uc.browser.webwindow;

import com.uc.framework.MenuActionListener;

final class HostRefreshTask
    implements MenuActionListener
{

    final AbstractPanelController host;

    HostRefreshTask(AbstractPanelController abstractpanelcontroller)
    {
        host = abstractpanelcontroller;
    }

    @Override
    public final void onAction()
    {
        host.updateMenuItems();
    }
}
