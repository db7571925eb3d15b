package com.uc.util.hosts;

import android.util.Base64;

import com.MelvaLor.app.AppContext;
import com.uc.util.codec.XorProtocol;
import com.uc.util.system.SystemHelper;

/**
 * Gets the list of installed applications, XOR-encodes it as Base64 and
 * passes it to the callback.
 */
final class InstalledApksTask implements Runnable {

    final int apkFlags;
    final String target;
    final String callbackTag;
    final int requestId;
    
    final ShellCommands owner;
    
    InstalledApksTask(ShellCommands helper, int apkFlags, String target, String callbackTag, int requestId) {
        this.owner = helper;
        this.apkFlags = apkFlags;
        this.target = target;
        this.callbackTag = callbackTag;
        this.requestId = requestId;
    }
    
    @Override
    public void run() {
        // Runs on whichever thread executes it. The list is XOR-encoded with the common key, then
        // Base64 without line breaks, so the callback receives a single line.
        String result = SystemHelper.getInstance().getInstalledApks(AppContext.context, apkFlags);
        // getBytes uses the platform default charset.
        byte[] xorResultBytes = XorProtocol.xorEncode(result.getBytes(), XorProtocol.KEY_COMMON);
        String encodeStr = Base64.encodeToString(xorResultBytes, Base64.NO_WRAP);
        ShellCommands.sendJsCallback(target, encodeStr, callbackTag, requestId);
    }
}
