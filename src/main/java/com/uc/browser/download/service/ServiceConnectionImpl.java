/*
 * Binding callbacks for DownloadServiceClient: they set the client's state and messenger and
 * notify its listener.
 */
package com.uc.browser.download.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

final class ServiceConnectionImpl implements ServiceConnection
{
    final DownloadServiceClient client;

    ServiceConnectionImpl(DownloadServiceClient client)
    {
        this.client = client;
    }

    // After bindService
    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder)
    {
        // state = BINDED
        this.client.state = ConnectionState.CONNECTED;

        // sending message to service
        this.client.serviceMessenger = new Messenger(binder);

	// The state and messenger are set above, so sendMessage sees CONNECTED and actually sends this
	// first message, 1006. Its replyTo tells the service where to answer.
	Message message = Message.obtain(null, 1006);
        message.replyTo = this.client.replyMessenger;

        this.client.sendMessage(message);

        // The listener learns of the connection before the queued messages are flushed.
        this.client.listener.onConnected();

        this.client.flushPendingMessages();

        // The status request is queued after the flush, so it goes out behind the messages that
        // were already waiting.
        this.client.requestStatus();
    }

    // Also called directly when sending to the service fails
    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        // state = NOT_BIND
        this.client.serviceMessenger = null;
        // Marking the client DISCONNECTED lets the next enqueue or send start the service again.
        this.client.state = ConnectionState.DISCONNECTED;
        this.client.listener.onDisconnected();
    }
}
