/*
 * Drives FileChooseView through messages. Message 1123 carries a Bundle, from which it fills the
 * name and path fields and pushes the window. Message 1169 carries the path returned by a chooser
 * and writes it into the path field. onFileSelected sends 1428 with the same bundle and names 1169
 * as the reply. On exit, the name and path are written back into the bundle and sent out as
 * message 1168.
 */
package com.uc.browser.download;

import android.os.Bundle;
import android.os.Message;

import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;

public final class FileChooseWindow extends EmptyWindowListener implements FileChooseCallback {
    private Bundle bundle;
    private String filePath;
    private String fileName;
    private FileChooseView chooseView;

    public FileChooseWindow() {
        registerMessage(1169);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1123) {
            if (msg.obj != null) {
                Bundle b = (Bundle) msg.obj;
                if (b != null) {
                    bundle = b;
                    if (chooseView == null) {
                        chooseView = new FileChooseView(mContext, this);
                    }

                    // These are returned on exit unless onConfirm replaces them, so leaving
                    // without confirming gives back the values that came in.
                    filePath = bundle.getString("bundle_filechoose_file_path");
                    fileName = bundle.getString("bundle_filechoose_file_name");
                    FileChooseView v = chooseView;
                    Bundle b1 = bundle;
                    if (b1 != null) {
                        String name = b1.getString("bundle_filechoose_file_name");
                        String path = b1.getString("bundle_filechoose_file_path");
                        v.nameEdit.setText(name);
                        v.pathEdit.setText(path);
                    }

                    mWindowMgr.pushWindow(chooseView, true);
                }
            }
        } else if (msg.what == 1169 && msg.obj != null) {
            Bundle b = (Bundle) msg.obj;
            if (b != null) {
                String filePath = b.getString("bundle_filechoose_return_path");
                if (chooseView == null) {
                    chooseView = new FileChooseView(mContext, this);
                }

                // Only the field is updated; filePath is set when the user confirms.
                chooseView.pathEdit.setText(filePath);
            }

        }
    }

    @Override
    public final void onWindowExitEvent(boolean isAutoExit) {
        if (chooseView != null) {
            mDeviceMgr.hideSoftInput(chooseView);
        }

        super.onWindowExitEvent(isAutoExit);
        bundle.putString("bundle_filechoose_file_name", fileName);
        bundle.putString("bundle_filechoose_return_path", filePath);
        Message msg = new Message();
        msg.what = 1168;
        msg.obj = bundle;
        MessageDispatcher.sendDelayed(msg, 0L);
        chooseView = null;
    }

    @Override
    public final void onFileSelected() {
        if (chooseView != null) {
            mDeviceMgr.hideSoftInput(chooseView);
            bundle.putInt("bundle_filechoose_callback_msg", 1169);
            bundle.putString("bundle_filechoose_file_path", chooseView.getPath());
            Message msg = new Message();
            msg.what = 1428;
            msg.arg1 = 1;
            msg.obj = bundle;
            MessageDispatcher.sendDelayed(msg, 0L);
        }
    }

    @Override
    public final void onConfirm() {
        if (chooseView != null) {
            fileName = chooseView.nameEdit.getText().toString();
            filePath = chooseView.getPath();
        }

        onWindowExitEvent(true);
    }
}
