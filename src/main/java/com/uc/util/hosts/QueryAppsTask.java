package com.uc.util.hosts;

import com.MelvaLor.app.AppContext;
import com.uc.util.system.SystemHelper;

import java.util.List;

/**
 * Gets information about the given applications and passes it to the callback.
 */
final class QueryAppsTask implements Runnable {

    final List packageList;
    final String target;
    final String callbackTag;
    final int requestId;
    final ShellCommands owner;
    
    QueryAppsTask(ShellCommands helper, List packageNames, String target, String callback, int requestId) {
        this.owner = helper;
        this.packageList = packageNames;
        this.target = target;
        this.callbackTag = callback;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        // The result is passed on as returned, without the encoding InstalledApksTask applies.
        // target, tag and requestId are passed back so the receiver can match the reply.
        String result = SystemHelper.getInstance().queryAppsInfo(AppContext.context, packageList);
        ShellCommands.sendJsCallback(target, result, callbackTag, requestId);
    }
}
