/*
 * Sends command 104 of group 37 to the model agent, with the flow number as its only parameter,
 * formatted as a string.
 */
package com.uc.browser.cloudsync;

import com.MelvaLor.jnibridge.ModelAgent;

public final class SyncNotifier
{

    public static void sendSyncCommand(int flow)
    {
        Object params[] = {
            String.valueOf(flow)
        };
        ModelAgent.getInstance().executeCommand(37, 104, params);
    }
}
