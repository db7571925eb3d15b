/*
 * Callbacks through which DownloadServiceClient reports binding changes and forwards each message
 * from the service.
 */
package com.uc.browser.download.service;

import android.os.Message;

public abstract interface DownloadServiceListener
{
    public abstract void onConnected();

    public abstract void onDisconnected();

    public abstract void onMessage(Message msg);
}
