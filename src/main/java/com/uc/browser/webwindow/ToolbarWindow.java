/*
 * Menu panel controller of the web window that acts as its own MenuStateListener. Open, closing
 * and dismiss events collapse the panel and forward to menuController, and both closing and closed
 * forward onClosed. updateMenuItems sets the bookmark button from visibilityChecker and a badge
 * from the notification items, then calls the base class. ensureLayerShown sets the item state
 * from stored flags before the base class shows the layer.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingFlags;
import com.uc.browser.notificationcenter.NotificationItem;
import com.uc.browser.notification.NotificationItemManager;
import com.uc.framework.MainMenuPanel;
import com.uc.framework.MenuPanel;
import com.uc.framework.MenuStateListener;
import com.uc.framework.PanelListener;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;

public final class ToolbarWindow extends AbstractPanelController
    implements MenuStateListener
{

    public ToolbarWindow(PanelListener panellistener, WebWindowHostCallback webwindowhost, ToggleState togglestate)
    {
        super(panellistener, webwindowhost, togglestate);
    }

    @Override
    protected final MenuStateListener createPanelStyle()
    {
        return this;
    }

    @Override
    public final void onMenuOpened()
    {
        getPanel().setExpanded(false);
        if(menuController != null)
            menuController.onOpened();
    }

    @Override
    public final void onMenuClosing()
    {
        getPanel().setExpanded(false);
        if(menuController != null)
            menuController.onClosed();
    }

    @Override
    public final void onMenuClosed()
    {
        if(menuController != null)
            menuController.onClosed();
    }

    @Override
    public final void onPanelReady()
    {
        updateMenuItems();
    }

    @Override
    public final void updateMenuItems()
    {
        int byte0 = 0;
        MenuPanel menupanel = getPanel();
        if(menupanel != null && (menupanel instanceof MainMenuPanel) && visibilityChecker != null)
        {
            MainMenuPanel mainmenupanel = (MainMenuPanel)menupanel;
            boolean flag;
            // The bookmark button is enabled only while visibilityChecker reports not visible.
            if(!visibilityChecker.isVisible())
                flag = true;
            else
                flag = false;
            mainmenupanel.getBottomBlock().setBookmarkEnabled(flag);
            NotificationItemManager notificationItemManager = NotificationItemManager.getInstance();
            String s = SettingFlags.getStringValue("B1457C076B473D64AF900886BC259416");
            // With no stored push id the badge path is taken at once; otherwise the items are
            // scanned in list order.
            if(!StringUtils2.isEmpty(s))
            {
                // Show the badge only if an unread item comes before the last seen one
                for(NotificationItem notificationitem : (ArrayList<NotificationItem>)notificationItemManager.items)
                {
                    // Items without a push id are skipped, and reaching the stored id ends the
                    // scan with no badge. For example, with items A (read), B (unread) and stored
                    // C, B sets the badge; if B were read, C would stop the scan.
                    String s1 = notificationitem.getPushId();
                    if(s1 != null)
                    {
                        if(s1.equals(s))
                            break;
                        if(!notificationitem.isRead())
                        {
                            byte0 = 1;
                            break;
                        }
                    }
                }
            } else
            {
                byte0 = 1;
            }
            if(byte0 != 0)
            {
                int i = NotificationItemManager.getInstance().getUnreadCount();
                String s2;
                // Unread count to tip text: 0 or less clears tip 10049, 1 to 9 shows the digit (4
                // gives "4"), and 10 or more shows a fixed three-character text.
                if(i <= 0)
                    s2 = null;
                else
                if(i <= 9)
                    s2 = String.valueOf(i);
                else
                    s2 = "\267\267\267";
                if(s2 != null)
                    setItemTipMessage(s2);
                else
                    clearItemTip(10049);
            } else
            {
                clearItemTip(10049);
            }
        }
        // Runs even when the panel is missing or not a MainMenuPanel, so the base refresh always
        // happens.
        super.updateMenuItems();
    }

    @Override
    public final void ensureLayerShown()
    {
        // When this flag is set, the item state follows shouldShowRedDot, and a shown dot also
        // sets a second flag to true. When the flag is not set, state 1 is used.
        if(SettingFlags.getFlag("972827EAC4DAB9F21DB18D60E9733CCD"))
        {
            NotificationItemManager.getInstance();
            if(NotificationItemManager.shouldShowRedDot())
            {
                super.setItemState(1);
                SettingFlags.setBoolean("AF0E12C573498B85BFADBB927C659CE0", true);
            } else
            {
                super.setItemState(0);
            }
        } else
        {
            super.setItemState(1);
        }
        super.ensureLayerShown();
    }

    @Override
    public final void onMenuDismissed()
    {
        getPanel().setExpanded(false);
        if(menuController != null)
            menuController.onDismissed();
    }
}
