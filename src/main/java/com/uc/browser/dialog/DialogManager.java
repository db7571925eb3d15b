/*
 * Keeps a static list of open ManagedDialog instances so they can all be closed at once. That
 * happens through dismissAll, or when a NOTIFY_ID_5 event carries false. Dialogs add and remove
 * themselves with register and unregister. Constructing a DialogManager on SDK 17 or newer
 * subscribes it to that event.
 */
package com.uc.browser.dialog;

import com.uc.browser.IField;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.NotificationCenter;
import com.uc.util.device.DeviceInfo2;

import java.util.ArrayList;

public final class DialogManager implements NotifyListener {
    @IField(value = "mObservers")
    private static final ArrayList dialogs;
    private static ArrayList dialogsSnapshot;

    static {
        dialogs = new ArrayList();
    }

    public DialogManager() {
        super();
        if (DeviceInfo2.isSdkAtLeast(17)) {
            NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_5);
        }
    }

    public static void register(ManagedDialog dialog) {
        if (DialogManager.dialogs.add(dialog)) {
            new StringBuilder("register a Dialog:").append(dialog);
        }
    }

    public static void unregister(ManagedDialog dialog) {
        DialogManager.dialogs.remove(dialog);
    }

    public static void dismissAll() {
        // Iterates a copy, so dismiss2 can call unregister without changing the list being looped
        // over. The live list is emptied afterwards in any case.
        DialogManager.dialogsSnapshot = ((ArrayList)DialogManager.dialogs.clone());
        for(Object dialogObj : DialogManager.dialogsSnapshot) {
            ManagedDialog dialog = (ManagedDialog) dialogObj;
            dialog.dismiss2();
        }

        if(DialogManager.dialogs.size() > 0) {
            DialogManager.dialogs.removeAll(DialogManager.dialogs);
        }
    }

    @Override
    public final void notify(NotifyEvent event) {
        // The data is unboxed as a Boolean, so this event must carry a non-null Boolean.
        if(NotificationCenter.NOTIFY_ID_5 == event.type && !((Boolean)event.data).booleanValue()) {
            dismissAll();
        }
    }

    public static boolean hasDialogs() {
        return !DialogManager.dialogs.isEmpty();
    }
}
