package com.uc.framework;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.uc.browser.webwindow.MultiWindowController;
import com.uc.widget.contextmenu.ContextMenuController;
import com.uc.widget.contextmenu.ContextMenuItem;

import java.util.ArrayList;

/**
 * The base of the app's controllers. It holds the facilities every controller works with (the
 * activity, the window stack, the message dispatcher, the panel manager, the device controller and
 * the multi-window controller), set once by {@link #initFacility}, and answers every window,
 * message and notification callback with nothing, for subclasses to override what they handle.
 * A controller that {@link #registerMessage registers} message ids gets those messages from the
 * dispatcher until it {@link #unregisterFromMsgDispatcher unregisters}.
 */
public abstract class ModelListener implements WindowCallback, NotifyListener {
    public static Context mContext;
    public static WindowStackManager mWindowMgr;
    public static final MessageDispatcher mDispatcher = new MessageDispatcher();
    public static MenuPanelManager mPanelManager;
    public static FullScreenController mDeviceMgr;
    public static MultiWindowController mMultiWindowMgr;
    private static ContextMenuController mContextMenuMgr;

    private ArrayList messageIds;

    /** Sets up the shared facilities for the activity; later calls keep the first ones. */
    public static void initFacility(Activity activity) {
        if (mContext != null) {
            return;
        }
        mContext = activity;
        mDeviceMgr = new FullScreenController(activity);
        mWindowMgr = new WindowStackManager(activity);
        mPanelManager = new MenuPanelManager(activity);
        mMultiWindowMgr = new MultiWindowController(activity, mWindowMgr, mPanelManager, mDispatcher, mDeviceMgr);
    }

    /** Has the dispatcher hand this controller the messages of the id. */
    public final void registerMessage(int id) {
        if (messageIds == null) {
            messageIds = new ArrayList();
        }
        if (!messageIds.contains(id)) {
            messageIds.add(id);
        }
        if (!MessageDispatcher.handlers.contains(this)) {
            MessageDispatcher.handlers.add(this);
        }
    }

    public void unregisterFromMsgDispatcher() {
        MessageDispatcher.unregisterHandler(this);
    }

    @Override
    public ArrayList messages() {
        return messageIds;
    }

    @Override
    public void handleMessage(Message message) {
    }

    @Override
    public Object handleMessageSync(Message message) {
        return null;
    }

    @Override
    public void notify(NotifyEvent event) {
    }

    /** A notification of the model layer (ModelAgent). */
    public void onNotify(int code, int action, Object data) {
    }

    @Override
    public void onWindowStateChange(byte newState) {
    }

    @Override
    public boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event != null
                && event.getAction() == KeyEvent.ACTION_UP && onWindowBackKeyEvent();
    }

    /** The back key (on release) in the controller's window; true when it is handled. */
    protected boolean onWindowBackKeyEvent() {
        return false;
    }

    @Override
    public void onWindowExitEvent(boolean inAnim) {
        mWindowMgr.popWindow(inAnim);
    }

    @Override
    public View onGetViewBehind(View topView) {
        return null;
    }

    @Override
    public void onContextMenuShow() {
    }

    @Override
    public void onContextMenuHide() {
    }

    @Override
    public void onContextMenuItemClick(ContextMenuItem item, Object tag) {
    }

    // ---- sending, for the controllers

    public boolean sendMessage(int what) {
        return MessageDispatcher.sendMessage(what);
    }

    public boolean sendMessage(int what, int arg1, int arg2) {
        return MessageDispatcher.sendMessage(what, arg1, arg2, null);
    }

    public boolean sendMessage(int what, int arg1, int arg2, Object obj) {
        return MessageDispatcher.sendMessage(what, arg1, arg2, obj);
    }

    public boolean sendMessage(Message message) {
        return MessageDispatcher.send(message);
    }

    /** Hands the message to its handler at once and returns the handler's answer. */
    public Object sendMessageSync(Message message) {
        return mDispatcher.sendMessageSync(message);
    }

    public Object sendMessageSync(int what) {
        return mDispatcher.sendMessageSync(what);
    }

    public Object sendMessageSync(int what, Object obj) {
        return mDispatcher.sendSyncWithObject(what, obj);
    }

    public Object sendMessageSync(int what, int arg1, int arg2, Object obj) {
        return mDispatcher.sendSyncMessage(what, arg1, arg2, obj);
    }

    /** The one context menu of the activity, made on first use. */
    public ContextMenuController getContextMenuManager() {
        if (mContextMenuMgr == null) {
            mContextMenuMgr = new ContextMenuController(mContext);
        }
        return mContextMenuMgr;
    }

    /** The window on top of the window stack. */
    public WindowView getCurrentWindow() {
        return mWindowMgr == null ? null : mWindowMgr.getCurrentWindow();
    }
}
