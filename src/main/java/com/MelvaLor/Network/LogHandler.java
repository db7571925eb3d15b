package com.MelvaLor.Network;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.IOException;

/**
 * Writes HttpLog's lines on a thread of its own: 0x101 carries one line for the log file, 0x102
 * says the log is finished and closes the file (the next line opens it again).
 */
final class LogHandler extends Handler {
    private static LogHandler handler;

    private LogHandler(HandlerThread thread) {
        super(thread.getLooper());
    }

    static synchronized LogHandler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("HttpLog");
            thread.start();
            handler = new LogHandler(thread);
        }
        return handler;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0x101) {
            HttpLog.writeToFile((String) msg.obj);
        } else if (msg.what == 0x102 && HttpLog.requestWriter != null) {
            try {
                HttpLog.requestWriter.close();
            } catch (IOException ignored) {
            }
            HttpLog.requestWriter = null;
        }
    }
}
