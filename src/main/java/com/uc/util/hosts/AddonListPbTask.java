package com.uc.util.hosts;

import android.util.Base64;

import com.uc.util.codec.XorProtocol;

/**
 * Answers shell.addon.getAllPB: the same list as {@link AddonListTask}, XOR-encoded with the
 * common key and sent as one line of Base64, as the installed-apps answer is.
 */
final class AddonListPbTask implements Runnable {
    final ShellCommands owner;
    final String callback;
    final String url;
    final int windowId;

    AddonListPbTask(ShellCommands owner, String callback, String url, int windowId) {
        this.owner = owner;
        this.callback = callback;
        this.url = url;
        this.windowId = windowId;
    }

    @Override
    public void run() {
        byte[] xored = XorProtocol.xorEncode(AddonListTask.addonsJson().getBytes(), XorProtocol.KEY_COMMON);
        ShellCommands.sendJsCallback(callback, Base64.encodeToString(xored, Base64.NO_WRAP), url, windowId);
    }
}
