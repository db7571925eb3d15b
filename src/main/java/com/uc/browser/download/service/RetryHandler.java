/*
 * Handles two delayed checks for DownloadServiceManager's connection. Code 8005 re-enables
 * keep-alive while the client is disconnected, capped by pendingCount. Code 8006 turns keep-alive
 * off when the client is disconnected but the service is still running.
 */
package com.uc.browser.download.service;

import android.os.Message;

import com.uc.framework.NamedHandler;

final class RetryHandler extends NamedHandler
{
    final DownloadServiceManager controller;

    RetryHandler(DownloadServiceManager controller, String name)
    {
        super(name);
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
	    case 8005:
		// Retry binding at most 10 times
		if ((controller.pendingCount < 10) && (controller.serviceClient.isDisconnected()))
		{
		    // The counter rises before each attempt, so attempts happen at counts 0 through 9, and
		    // at 10 the message is ignored.
		    controller.pendingCount += 1;
		    controller.setKeepAlive(true);
		}
		break;
	    case 8006:
		if ((controller.serviceClient.isDisconnected()) && (controller.serviceClient.isServiceRunning()))
		{
		    controller.setKeepAlive(false);
		}
		break;
	    default:
		break;
        }
    }
}
