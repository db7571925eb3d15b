package com.uc.addon.sdk;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.addon.sdk.remote.protocol.SimpleArg;
import com.uc.browser.filebrowser.PathHolder;
import com.uc.browser.filebrowser.PathListener;
import com.uc.framework.MessageDispatcher;

/**
 * The browser's frame bridge for add-ons: opens the file browser (message 1428) or asks it for a
 * folder (message 1429).
 */
final class FrameBridgeImpl implements FrameBridge {

    @Override
    public final void openDirectory(Bundle args) {
        String path = folderOf(args);
        if (path == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("bundle_filechoose_file_path", path);
        Message message = Message.obtain();
        message.what = 1428;
        // arg1 2 browses in mode 0, the plain file browser.
        message.arg1 = 2;
        message.obj = bundle;
        MessageDispatcher.sendDelayed(message, 0);
    }

    @Override
    public final void selectDirectory(Bundle args, final IValueCallback callback) {
        PathHolder holder = new PathHolder();
        holder.path = folderOf(args);
        holder.listener = new PathListener() {
            @Override
            public void onPathSelected(String path) {
                if (callback == null) {
                    return;
                }
                SimpleArg reply = new SimpleArg();
                reply.value = path;
                Bundle bundle = new Bundle();
                reply.toBundle(bundle);
                try {
                    callback.onReceiveValue(bundle);
                } catch (RemoteException e) {
                }
            }
        };
        Message message = Message.obtain();
        message.what = 1429;
        message.obj = holder;
        MessageDispatcher.sendDelayed(message, 0);
    }

    private static String folderOf(Bundle args) {
        SimpleArg arg = new SimpleArg();
        arg.fromBundle(args);
        return arg.value instanceof String ? (String) arg.value : null;
    }
}
