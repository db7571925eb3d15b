/*
 * Handles a dialog offering network settings for a URL. On closeButtonId it opens the Wi-Fi
 * settings when AppInfo reports support, otherwise the access point settings. It then asks
 * ExtUrlHandler to show a follow-up dialog for the same URL. On confirmButtonId it skips the
 * settings and sends the URL synchronously as message 1153. Every path returns false.
 */
package com.uc.browser.externalurl;

import android.os.Message;

import com.MelvaLor.app.AppContext;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.util.system.AppInfo;
import com.uc.util.system.SystemHelper;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class WifiSettingListener implements OnDialogKeyCodeFilter {
    final ExtUrlHandler owner;
    final String url;

    WifiSettingListener(ExtUrlHandler owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int buttonId) {
        Message Controllermessage;
        if(buttonId == AbstractDialog.closeButtonId) {
            if(AppInfo.isWifiSettingSupported()) {
                SystemHelper.getInstance().openWifiSetting(AppContext.context);
            }
            else {
                SystemHelper.getInstance().openAccessPointSetting(AppContext.context);
            }

            ExtUrlHandler.showWapFollowUpDialog(this.owner, this.url);
        }
        else if(buttonId == AbstractDialog.confirmButtonId) {
            // Overwrites pendingData.url in place, so the owner's shared object holds this URL
            // from now on.
            this.owner.pendingData.url = this.url;
            Controllermessage = new Message();
            Controllermessage.obj = this.owner.pendingData;
            Controllermessage.what = 1153;
            MessagePackerController.getInstance().sendMessageSync(Controllermessage);
        }

        return false;
    }
}
