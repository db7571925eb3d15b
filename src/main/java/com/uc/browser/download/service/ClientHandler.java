/*
 * Forwards every message this handler receives to the client's listener; the client wraps this
 * handler in its reply messenger, so service replies arrive here.
 */
package com.uc.browser.download.service;

import android.os.Message;

import com.uc.framework.NamedHandler;

class ClientHandler extends NamedHandler
{
    final DownloadServiceClient client;

    public ClientHandler(DownloadServiceClient client)
    {
        super(ClientHandler.class.getName());
        this.client = client;
    }

    @Override
    public void handleMessage(Message msg)
    {
        this.client.listener.onMessage(msg);
    }
}
