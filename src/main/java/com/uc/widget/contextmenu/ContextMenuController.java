/*
 * Owns one context menu: an adapter built at construction and a dialog created on the first show
 * and reused afterwards. Callers fill the adapter, set a position and call show; the dialog
 * reports back through the ContextMenuListener given to show. requestText sends an asynchronous
 * request, and handleMessage answers the stored callback when message 1107 arrives. When the
 * activity goes inactive, notify dismisses the menu.
 */
package com.uc.widget.contextmenu;

import android.content.Context;
import android.os.Message;

import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.framework.ModelListener;
import com.uc.util.device.DeviceInfo2;

/**
 * Controller for a Context Menu 
 *
 */
public class ContextMenuController extends ModelListener implements ContextMenuProvider {

    private ContextMenuDialog menu = null;
    public ContextMenuAdapter adapter;
    private ContextMenuCallback callback;
    /** The activity's one context menu (ModelListener.getContextMenuManager makes it). */
    private static ContextMenuController sInstance;

    public ContextMenuController(Context context) {
        // Each new controller replaces the static instance that getInstance returns.
        sInstance = this;
        registerMessage(1107);
        adapter = new ContextMenuAdapter(context);
        // Active-state notifications, and with them dismissal on deactivation, are registered only
        // when DeviceInfo2.isSdkAtLeast(17) holds.
        if(DeviceInfo2.isSdkAtLeast(17)) {
            NotificationCenter.getInstance().register(
                    this, NotificationCenter.NOTIFY_ACTIVE_STATE_CHANGED);
        }
    }
    
    /** The context menu made last; null before the first. */
    public static ContextMenuController getInstance() {
        return sInstance;
    }

    public final void setPosition(int x, int y) {
        adapter.menuPosition.x = x;
        adapter.menuPosition.y = y;
    }

    public final ContextMenuAdapter getAdapter() {
        return adapter;
    }

    /**
     * The listener is replaced on every call. notifyDataSetChanged makes the list pick up items
     * added since the previous show.
     */
    public final void show(ContextMenuListener listener) {
        if (menu == null) {
            menu = new ContextMenuDialog(mContext);
            menu.menuAdapter = adapter;
            if (menu.menuAdapter != null) {
                menu.listView.setAdapter(menu.menuAdapter);
            }
        }

        if (menu != null) {
            menu.listener = listener;
        }
        adapter.notifyDataSetChanged();
        assert (menu != null);
        menu.show();
    }

    public final void dismiss() {
        if (menu != null) {
            menu.dismiss();
        }
    }

    /**
     * Only one request is tracked; a second call before the reply replaces the callback.
     */
    public final void requestText(ContextMenuCallback callback) {
        this.callback = callback;
        
        Message message = new Message();
        message.what = 1103;
        message.arg1 = 1107;
        MessageDispatcher.sendDelayed(message, 0L);
    }

    /**
     * Any message 1107 clears the callback, so each request gets at most one answer. A reply with
     * a null object clears the callback without calling it.
     */
    public void handleMessage(Message msg) {
        if (msg.what == 1107) { 
            if (msg.obj != null) {
                String text = (String)msg.obj;
                if (text != null && callback != null) {
                    callback.onTextSelected(text);
                }
            }
            callback = null;
        }
    }
    
    @Override
    public void notify(NotifyEvent event) {
        if (event.type == NotificationCenter.NOTIFY_ACTIVE_STATE_CHANGED) {
            if(!(Boolean)event.data) {
                dismiss();
            }
        }
    }

    public final boolean isShowing() {
        return menu  !=  null && menu.isShowing();
    }
}
