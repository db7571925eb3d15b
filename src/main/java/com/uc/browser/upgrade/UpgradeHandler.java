/*
 * Base class for the handlers that UpgradeWindowHandler registers by message id. It keeps the
 * context, MessageDispatcher and MenuPanelManager passed in. Its handleMessage, onUpgradeAvailable
 * and onUpgradeFinished do nothing, so a subclass overrides only what it needs.
 */
package com.uc.browser.upgrade;

import android.content.Context;
import android.os.Message;

import com.uc.browser.navigation.model.NavigationItem;
import com.uc.framework.MenuPanelManager;
import com.uc.framework.MessageDispatcher;

public abstract class UpgradeHandler {
    protected Context context;
    protected MessageDispatcher listener;
    protected MenuPanelManager statsListener;
    
    public UpgradeHandler(Context context, MessageDispatcher listener, MenuPanelManager statsListener) {
        this.context = context;
        this.listener = listener;
        this.statsListener = statsListener;
    }

    public void handleMessage(Message msg) {
    }

    public void onUpgradeAvailable(NavigationItem item) {
    }

    public void onUpgradeFinished(NavigationItem item) {
    }
}
