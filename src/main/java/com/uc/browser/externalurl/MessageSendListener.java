/*
 * Dialog button handler that, on closeButtonId, wraps the stored URL in a new UrlLoadParams and
 * sends it synchronously as message 1153. Other buttons do nothing, and it always returns false.
 */
package com.uc.browser.externalurl;

import android.os.Message;

import com.uc.framework.UrlLoadParams;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class MessageSendListener implements OnDialogKeyCodeFilter {
    final ExtUrlHandler owner;
    final String url;

    MessageSendListener(ExtUrlHandler owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int buttonId) {
        Message msg;
        if(buttonId == AbstractDialog.closeButtonId) {
            UrlLoadParams view = new UrlLoadParams();
            view.url = this.url;
            msg = new Message();
            msg.obj = view;
            // WifiSettingListener sends the same message id on its confirmButtonId path, but it
            // reuses the owner's pendingData instead of a fresh object.
            msg.what = 1153;
            MessagePackerController.getInstance().sendMessageSync(msg);
        }

        return false;
    }
}
