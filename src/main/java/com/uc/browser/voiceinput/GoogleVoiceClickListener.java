/*
 * Handles button presses on the dialog that VoiceInputController shows for recognition error 19,
 * and turns only the yes press into a dispatched plugin request.
 */
package com.uc.browser.voiceinput;

import android.os.Message;

import com.uc.browser.navigation.model.PluginDownloadInfo;
import com.MelvaLor.webkit.PluginInfo;
import com.uc.framework.MessageDispatcher;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

/**
 * Only the yes button queues message 1231 with a googlevoice plugin request at status 0. Every
 * button returns false, including yes.
 */
final class GoogleVoiceClickListener implements OnDialogKeyCodeFilter {
    final VoiceInputController controller;
    
    GoogleVoiceClickListener(VoiceInputController c) {
        controller = c;
    }
    
    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int button) {
        // Any other button, including the second one that onError sets, falls through and sends
        // nothing.
        if(AbstractDialog.BUTTON_YES == button)
        {
            PluginInfo plugin = new PluginDownloadInfo();
            plugin.pluginName = "googlevoice";
            plugin.status = 0;
            
            Message message = new Message();
            message.what = 1231;
            // The name and status are filled in before the object is attached, so the message
            // carries both.
            message.obj = plugin;
            MessageDispatcher.sendMessageDelayed(message, 0L);
        }
        return false;
    }
}
