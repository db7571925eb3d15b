package com.uc.browser.externalurl;

import android.os.Message;

import com.uc.uidl.bridge.MessagePackerController;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/**
 * The follow-up asked after the network settings were opened for a WAP page: yes opens the url
 * (message 1153, as WifiSettingListener's confirm does), no leaves it.
 */
final class WapFollowUpListener implements OnDialogKeyCodeFilter {
    final ExtUrlHandler owner;
    final String url;

    WapFollowUpListener(ExtUrlHandler owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (buttonId == AbstractDialog.confirmButtonId && owner.pendingData != null) {
            owner.pendingData.url = url;
            Message message = new Message();
            message.obj = owner.pendingData;
            message.what = 1153;
            MessagePackerController.getInstance().sendMessageSync(message);
        }
        return false;
    }
}
