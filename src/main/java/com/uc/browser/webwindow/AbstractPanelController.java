/*
 * Drives one menu panel held in slot 0 of the host's window panel. The panel is created lazily by
 * getPanel through createPanel and dropped by removePanel. Nearly every public method first checks
 * isPanelCreated, so updating, tipping or refreshing items never builds the panel as a side
 * effect. Of this class's methods, only getPanel, createPanel and ensureLayerShown reach
 * createPanel. Theme notifications registered in the constructor refresh the day/night item, and
 * both creation and those notifications call the subclass hook onPanelReady. dismiss hides slot 0
 * and then runs at most one callback queued by setCallback while the menu was showing.
 */
package com.uc.browser.webwindow;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.MelvaLor.internet.org.R;
import com.uc.util.assistant.UCAssert;

public abstract class AbstractPanelController implements com.uc.framework.NotifyListener {

    /**
     * Handed to obtainPanel on each creation, so a panel rebuilt after removePanel gets the same
     * listener.
     */
    private final com.uc.framework.PanelListener container;
    /**
     * Null until createPanel obtains a MenuPanel, and null again after removePanel; isPanelCreated
     * is just a null check on it.
     */
    private com.uc.framework.MenuPanel panel;
    protected WebWindowHostCallback menuController;
    /**
     * Source of the two flags that updateMenuItems uses to disable items.
     */
    protected ToggleState visibilityChecker;

    public AbstractPanelController(com.uc.framework.PanelListener container, 
            WebWindowHostCallback menuController, ToggleState visibilityChecker) {
        // Registration happens here, so each instance can receive NOTIFY_ID_3 events from
        // construction onward, even before the fields below are set.
        com.uc.framework.NotificationCenter.getInstance().register(this, com.uc.framework.NotificationCenter.NOTIFY_ID_3);
        this.container = container;
        this.menuController = menuController;
        this.visibilityChecker = visibilityChecker;
    }

    @Override
    public void notify(com.uc.framework.NotifyEvent evt) {
        int eventId = evt.type;
        if (com.uc.framework.NotificationCenter.NOTIFY_ID_3 == eventId) {
            // Checked first so that a theme event never creates the panel.
            if (isPanelCreated()) {
                // Theme type 1 marks the day/night item as on; every other type, for example 0 or
                // 2, marks it off.
                switch (com.uc.framework.theme.ThemeManager.getInstance().getCurrentTheme().getType()) {
                    case 1 :
                        getPanel().updateDayNightItem(true);
                        break;
                    default :
                        getPanel().updateDayNightItem(false);
                }

                // onPanelReady runs here again after already running at creation, so subclass
                // implementations must tolerate repeated calls.
                onPanelReady();
            }
        }
    }

    /**
     * Called from createPanel once the new panel is wired up, and from notify after each theme
     * event while the panel exists.
     */
    public abstract void onPanelReady();

    public final void postIfShown(Runnable r) {
        // When no panel exists, r is dropped and never runs; otherwise it runs one second later on
        // the panel's message queue.
        if (isPanelCreated()) {
            getPanel().postDelayed(r, 1000);
        }
    }

    public final void removePanel() {
        if (isPanelCreated()) {
            // Detaches the panel view from the ad manager's layer container before forgetting it.
            // The next getPanel then obtains a fresh panel and runs onPanelReady again.
            menuController.getAdManager().getLayerContainer().removeView(getPanel());
            panel = null;
        }
    }

    public final void showMenu() {
        menuController.getWindowPanel().togglePanel(0, true);
    }

    /**
     * Creates the panel on first use, but can still return null: if obtainPanel hands back
     * something other than a MenuPanel, createPanel leaves the field null.
     */
    public final com.uc.framework.MenuPanel getPanel() {
        if (panel == null) {
            createPanel();
        }
        return panel;
    }

    public final boolean isPanelEnabled() {
        boolean run = false;
        // Reads the panel's own shown flag, which is separate from the slot-0 check that isShowing
        // makes on the window panel. Returns false when there is no panel.
        if (isPanelCreated()) {
            run = getPanel().shown;
        }

        return run;
    }

    /** Shows page itemId of the menu at once (page 1 holds the notification item). */
    public final void setItemState(int itemId) {
        if (isPanelCreated()) {
            getPanel().selectTab(itemId, false);
        }
    }

    /** Scrolls the menu's content to its third page. */
    public final void refreshStyle() {
        if (isPanelCreated()) {
            getPanel().contentFrame.setCurrentTab(2, true);
        }
    }

    public void ensureLayerShown() {
        // Called only for its side effect of creating the panel before slot 0 is shown.
        getPanel();
        if (!menuController.getWindowPanel().isPanelShown(0)) {
            menuController.getWindowPanel().showPanel(0, true);
        }
    }

    public final void setLayerVisible(boolean needVisible) {
        // Visibility changes only for a panel that exists and whose slot is shown; in every other
        // case the call does nothing.
        if (isPanelCreated() && menuController.getWindowPanel().isPanelShown(0)) {
            menuController.getWindowPanel().setPanelVisible(0, needVisible);
        }

    }

    private boolean isToggleEnabled() {
        return visibilityChecker.isEnabled();
    }

    private boolean isToggleVisible() {
        return visibilityChecker.isVisible();
    }

    public final boolean isPanelCreated() {
        if (panel != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called once per creation; its result becomes the new panel's stateListener.
     */
    protected abstract com.uc.framework.MenuStateListener createPanelStyle();

    public final void refreshPanel() {
        if (isPanelCreated()) {
            getPanel().refreshItems();
        }
    }

    public final void createPanel() {
        if (!isPanelCreated()) {
            // Obtains slot 0 of the window panel, with container as its listener.
            com.uc.framework.PopupPanel popupPanel = menuController.getWindowPanel().obtainPanel(0, container);
            if (popupPanel instanceof com.uc.framework.MenuPanel) {
                // The field is set before the listeners and onPanelReady. A getPanel call made
                // from onPanelReady therefore returns this panel instead of re-entering
                // createPanel and obtaining another.
                panel = (com.uc.framework.MenuPanel) popupPanel;
                panel.stateListener = createPanelStyle();
                panel.setActionListener(new HostRefreshTask(this));
                onPanelReady();
            } else {
                // Any other panel type trips the assertion and leaves the field null, so
                // isPanelCreated stays false.
                UCAssert.fail();
            }
        }
    }

    public void updateMenuItems() {
        if (isPanelCreated() && getPanel() != null && getPanel().menuInfo != null) {
            // Ids 10001, 10003 and 10028 follow isToggleVisible, while ids 10023 and 10015 follow
            // isToggleEnabled. Each item is enabled only when its flag is false, and an id missing
            // from menuInfo is skipped. Example: visible true and enabled false disables the first
            // three and enables the other two.
            com.uc.widget.panel.menupanel.MenuItem addmenuItem =
                    getPanel().menuInfo.findItem(10001);
            if (addmenuItem != null) {
                addmenuItem.setEnabled(!isToggleVisible());
            }

            com.uc.widget.panel.menupanel.MenuItem addmenuItem2 =
                    getPanel().menuInfo.findItem(10003);
            if (addmenuItem2 != null) {
                addmenuItem2.setEnabled(!isToggleVisible());
            }

            com.uc.widget.panel.menupanel.MenuItem adToHomeItem =
                    getPanel().menuInfo.findItem(10023);
            if (adToHomeItem != null) {
                adToHomeItem.setEnabled(!isToggleEnabled());
            }

            com.uc.widget.panel.menupanel.MenuItem saveWebPageItem =
                    getPanel().menuInfo.findItem(10015);
            if (saveWebPageItem != null) {
                saveWebPageItem.setEnabled(!isToggleEnabled());
            }

            com.uc.widget.panel.menupanel.MenuItem formalFeedbackItem =
                    getPanel().menuInfo.findItem(10028);
            if (formalFeedbackItem != null) {
                formalFeedbackItem.setEnabled(!isToggleVisible());
            }

            MenuTipManager.isNewTipDisabled();
        }
    }

    public final void setItemTip(int id) {
        // The drawable is loaded before the panel check, so it is loaded even when no panel exists
        // and nothing is changed.
        Drawable updateMessage = com.uc.framework.DrawableUtils.loadDrawable("update_tip.png");
        if (isPanelCreated()) {
            com.uc.widget.panel.menupanel.BaseMenuPanel panel = getPanel();
            if (panel != null && panel.menuInfo != null) {
                // Unknown ids are ignored. For a found item, the tip drawable is replaced and
                // layoutTip repositions it.
                com.uc.widget.panel.menupanel.MenuItem item = panel.menuInfo.findItem(id);
                if (item != null) {
                    item.tipDrawable = updateMessage;
                    item.layoutTip();
                }
            }
        }
    }

    public final void setItemTipMessage(String msg) {
        if (isPanelCreated()) {
            com.uc.widget.panel.menupanel.BaseMenuPanel panel = getPanel();
            if (panel != null && panel.menuInfo != null) {
                // Always works on item 10049. The text tip here replaces any drawable tip that
                // setItemTip put on that item.
                com.uc.widget.panel.menupanel.MenuItem item = panel.menuInfo.findItem(10049);
                if (item != null) {
                    // laidOut is set true here and set false by clearItemTip.
                    item.laidOut = true;
                    item.tipDrawable = null;
                    // The badge is created and sized once, then reused on later calls, including
                    // calls after clearItemTip, which leaves it in place.
                    if (item.badge == null) {
                        com.uc.framework.theme.ThemeManager.getInstance().getCurrentTheme();
                        item.badge = new com.uc.widget.panel.menupanel.MenuTipStyle(item);
                        // Square badge: the theme dimension, cast to int, serves as both width and
                        // height.
                        int tipMsgSize = (int) com.uc.util.hosts.ThemeResources.getDimension(R.dimen.menu_tip_msg_size);
                        com.uc.widget.panel.menupanel.MenuTipStyle badge = item.badge;
                        badge.bounds.right = tipMsgSize;
                        badge.bounds.bottom = tipMsgSize;
                        item.badgeWidth = tipMsgSize;
                        item.badgeHeight = tipMsgSize;
                    }
                    Rect bounds = new Rect(0, 0, item.imageSize, item.imageSize);
                    // Gravity 49 is TOP (48) | CENTER_HORIZONTAL (1), so the badge is centred
                    // across the item's image square, placed at its top and shifted by the two
                    // margins. Example: imageSize 48, badge 16 and both margins 0 give badgeBounds
                    // left 16, top 0, right 32, bottom 16.
                    Gravity.apply(49, item.badgeWidth, item.badgeHeight, bounds, item.badgeRightMargin, item.badgeTopMargin,
                            item.badgeBounds);
                    // The text is set after positioning; invalidate then redraws the item with the
                    // new badge.
                    item.badge.text = msg;
                    item.invalidate();
                }
            }
        }
    }

    public final void clearItemTip(int id) {
        if (isPanelCreated()) {
            com.uc.widget.panel.menupanel.BaseMenuPanel panel = getPanel();
            if (panel != null && panel.menuInfo != null) {
                com.uc.widget.panel.menupanel.MenuItem item = panel.menuInfo.findItem(id);
                if (item != null) {
                    // Only the laidOut flag is cleared; the badge and its text stay on the item
                    // for the next setItemTipMessage.
                    item.laidOut = false;
                    item.invalidate();
                }
            }
        }
    }

    public final void setPanelOptionA(boolean enabled) {
        if (isPanelCreated()) {
            getPanel().updatePrivateModeItem(enabled);
        }
    }

    public final void resetPanel() {
        if (isPanelCreated()) {
            // Makes the same call as refreshPanel.
            getPanel().refreshItems();
        }
    }

    public final void setPanelOptionB(boolean enabled) {
        if (isPanelCreated()) {
            getPanel().updateZoomModeItem(enabled);
        }
    }
    
    public final void setPanelOptionC(boolean canCancel) {
        if (isPanelCreated()) {
            getPanel().updateState(canCancel);
        }
    }

    public final void finishPanel() {
        if (isPanelCreated()) {
            getPanel().refreshLayout();
        }
    }

    /**
     * One-shot task queued by setCallback while the menu is showing; dismiss takes it and clears
     * it.
     */
    private Runnable dismissCallback;

    public final boolean isShowing() {
        // True only when the panel exists and slot 0 of the window panel reports shown.
        return isPanelCreated() && menuController.getWindowPanel().isPanelShown(0);
    }

    public final boolean isOpen() {
        return isShowing();
    }

    /** The menu is pending while it is up and its choice not yet made. */
    public final boolean isPending() {
        return isShowing();
    }

    public final void dismiss(boolean animate) {
        if (isPanelCreated()) {
            // Hides only if a panel exists, but the queued callback below runs either way.
            menuController.getWindowPanel().hidePanel(0, animate);
        }
        Runnable callback = dismissCallback;
        // The field is cleared before run, so the callback can queue a new task or call dismiss
        // again without itself running twice.
        dismissCallback = null;
        if (callback != null) {
            callback.run();
        }
    }

    public final void dismiss() {
        dismiss(true);
    }

    /**
     * hide and cancel both dismiss without animation, whereas dismiss() animates.
     */
    public final void hide() {
        dismiss(false);
    }

    public final void cancel() {
        dismiss(false);
    }

    /** Runs the task once the menu is gone: at once when it is not showing. */
    public final void setCallback(Runnable callback) {
        // While the menu is showing, a new callback replaces any earlier queued one, which then
        // never runs. When the menu is not showing, the callback runs at once on the caller's
        // thread, so it must not be null.
        if (isShowing()) {
            dismissCallback = callback;
        } else {
            callback.run();
        }
    }

    public final void setMenuEnabled(boolean enabled) {
        if (isPanelCreated()) {
            // Forwards to the panel's setEnabled; has no effect before the panel is created.
            getPanel().setEnabled(enabled);
        }
    }

    /** The menu's full screen item offers to leave full screen while it is on (MenuPanel.updateState). */
    public final void setFullScreenMode(boolean fullScreen) {
        setPanelOptionC(fullScreen);
    }
}
