/*
 * Turns icon lookups into messages on its own thread. startWorker creates the IconDatabaseHandler
 * once and replays any queued messages to it in their original order.
 */
package com.MelvaLor.webkit;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.util.Vector;

final class IconHandler extends Handler
{
    private Vector pendingMessages = new Vector();
    private Handler workerHandler;

    private IconHandler()
    {
    }

    IconHandler(byte b)
    {
        this();
    }

    @Override
    public final void handleMessage(Message paramMessage)
    {
        switch (paramMessage.what)
        {
        case 10:
            Object iconResult = paramMessage.obj;
            break;
        default:
            break;
        }
    }

    /**
     * Asks the native database for the page's icon; a null bitmap sends nothing, so listeners hear
     * only about icons that were found.
     */
    final void deliverIcon(String pageUrl, IconListener paramIconListener)
    {
        Bitmap localBitmap = WebIconDatabase.nativeIconForPageUrl(pageUrl);
        if (localBitmap != null)
            sendMessage(obtainMessage(10, new IconResult(this, pageUrl, localBitmap, paramIconListener)));
    }

    final synchronized void startWorker()
    {
        if (this.workerHandler == null)
        {
            this.workerHandler = new IconDatabaseHandler(this);
            Handler localHandler;
            // Each pass removes index 0, so messages reach the worker in queue order; once
            // workerHandler is set this block never runs again, and the queue is dropped.
            for (int i = this.pendingMessages.size(); i > 0; i--)
            {
                localHandler = this.workerHandler;
                localHandler.sendMessage((Message)this.pendingMessages.remove(0));
            }
            this.pendingMessages = null;
        }
    }
}
