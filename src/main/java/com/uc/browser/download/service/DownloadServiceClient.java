/*
 * Connects a caller to RemoteDownloadService through a Messenger. startService starts and binds
 * the service, ServiceConnectionImpl sets serviceMessenger and state when the binding completes,
 * and replies come back through ClientHandler to the listener. Messages given to enqueueMessage
 * wait in pendingMessages until the state is CONNECTED, while sendMessage drops its message if the
 * client is not connected. A send failure calls the connection's onServiceDisconnected, which
 * resets the state to DISCONNECTED, so the next enqueue or send starts the service again.
 */
package com.uc.browser.download.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.UCAssert;

import java.util.LinkedList;
import java.util.List;

public final class DownloadServiceClient
{
    /**
     * FIFO queue of Messages waiting for the connection; flushPendingMessages drains it from the
     * head.
     */
    private final LinkedList pendingMessages = new LinkedList();
    int state = ConnectionState.DISCONNECTED;
    Context context = null;
    DownloadServiceListener listener = null;
    Messenger serviceMessenger = null;
    private final Handler handler = new ClientHandler(this);
    /**
     * Sent as replyTo in the first message after binding, so the service's answers reach
     * ClientHandler.
     */
    final Messenger replyMessenger = new Messenger(this.handler);
    final ServiceConnection connection = new ServiceConnectionImpl(this);

    public DownloadServiceClient(Context context, DownloadServiceListener listener)
    {
        this.context = context;
        this.listener = listener;
    }

    public final boolean isConnected()
    {
        return this.state == ConnectionState.CONNECTED;
    }

    public final boolean isDisconnected()
    {
        return this.state == ConnectionState.DISCONNECTED;
    }

    public final void startService(boolean restart)
    {
	// Acts only from DISCONNECTED, so repeated calls while CONNECTING or CONNECTED do not start or
	// bind the service twice.
	if (ConnectionState.DISCONNECTED == state)
	{
            try
	    {
		// Starting as well as binding keeps the service running after the client unbinds.
		Intent intent = new Intent(this.context, RemoteDownloadService.class);
		intent.putExtra("ucmobile_intent", true);

		if (restart)
		    intent.putExtra("ucmobile_restart", true);

                this.context.startService(intent);
            }
	    catch (SecurityException e)
	    {
                ErrorReporter.logHandledException();
		new StringBuilder("catch security exception while starting download service ").append(e.toString());
            }

            try
	    {
                Intent intent = new Intent(this.context, RemoteDownloadService.class);
                intent.setAction(RemoteDownloadService.class.getName());
                // Flag 1 is Context.BIND_AUTO_CREATE, so binding creates the service if it is not
                // running.
                this.context.bindService(intent, this.connection, 1);
            }
	    catch (Exception e)
	    {
                ErrorReporter.logHandledException();
            }
            // The state becomes CONNECTING whether or not either call above threw; the connection
            // callbacks move it on from here.
            this.state = ConnectionState.CONNECTING;
        }
    }

    final void flushPendingMessages()
    {
        // state = BINDED
        if (this.state == ConnectionState.CONNECTED)
	{
            while (!this.pendingMessages.isEmpty())
	    {
                Message message = (Message)this.pendingMessages.remove();
                try
		{
                    UCAssert.mustNotNull(this.serviceMessenger);
                    this.serviceMessenger.send(message);
                }
		catch (RemoteException e)
		{
                    ErrorReporter.logHandledException();
                    // The failed message goes back to the head, so the queue keeps its order and
                    // this message is sent first after a reconnect. The rest stay queued while the
                    // disconnect handler marks the client DISCONNECTED.
                    this.pendingMessages.addFirst(message);
                    this.connection.onServiceDisconnected(null);
                    return;
                }
            }
        }
        // state = NOT_BIND
	else if (this.state == ConnectionState.DISCONNECTED)
	{
            // While disconnected, this starts a connection; onServiceConnected flushes the queue
            // later. While CONNECTING, nothing happens and the messages wait.
            startService(false);
        }
    }

    public final void enqueueMessage(Message message)
    {
        this.pendingMessages.addLast(message);
        flushPendingMessages();
    }

    public final void sendMessage(Message message)
    {
        if (this.state == ConnectionState.CONNECTED)
	{
	    try
	    {
		    UCAssert.mustNotNull(this.serviceMessenger);
		    this.serviceMessenger.send(message);
	    }
	    catch (RemoteException e)
	    {
		ErrorReporter.logHandledException();
		// The message is not kept for a retry.
		this.connection.onServiceDisconnected(null);
	    }
	}
	else if (this.state == ConnectionState.DISCONNECTED)
	{
	    startService(false);
	}
    }

    public final void requestStatus()
    {
        // Queued rather than sent, so the status request survives until a connection exists.
        enqueueMessage(Message.obtain(null, 1025));
    }

    public final boolean isServiceRunning()
    {
        boolean running = false;
        // "activity" is Context.ACTIVITY_SERVICE, and Integer.MAX_VALUE asks for every running
        // service. The service is matched by its full class name.
        List services = ((ActivityManager)this.context.getSystemService("activity")).getRunningServices(2147483647);
	if (services != null)
	{
            for (int i = 0; i < services.size(); i++)
	    {
		ActivityManager.RunningServiceInfo serviceInfo = (ActivityManager.RunningServiceInfo)services.get(i);

                if (serviceInfo.service.getClassName().equals(RemoteDownloadService.class.getName()))
                {
                    running = true;
                    break;
                }
            }
        }
        return running;
    }
}
