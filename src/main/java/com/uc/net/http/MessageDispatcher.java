/*
 * Turns ResponseListener callbacks, which may arrive on any thread, into Android Messages sent to
 * a DispatchHandler bound to the Looper given at construction, so they are handled on that
 * Looper's thread. Each event has its own message code. Status fields are packed into a HashMap
 * under major, minor, code and reason, while data, error and loaded events carry their payload in
 * obj and arg1. dispatchError instead calls the HttpListener directly. Every send is skipped when
 * the handler is null.
 */
package com.uc.net.http;

import android.os.Looper;
import android.os.Message;

import com.uc.browser.IField;
import com.uc.net.HttpListener;
import com.uc.net.cache.CacheAccess;

import java.util.HashMap;

/**
 * <p>
 * 消息分发器, 将请求过程中的各类回调封装成消息, 通过 {@link DispatchHandler}
 * 派发到构造时指定的 Looper 所在线程.
 * </p>
 */
final class MessageDispatcher implements ResponseListener
{
    int lastAuthStatus;
    @IField("rs")
    DefaultRequestTask request;
    HttpListener listener;
    
    /**
     * 需要 Loop.
     * @param rs
     */
    public MessageDispatcher(final DefaultRequestTask rs, HttpListener listener, Looper looper)
    {
        request = rs;
        this.listener = listener;
        handler = new DispatchHandler(this, looper);
    }

    private DispatchHandler handler;

    @Override
    public final void onStatus(int majorVersion, int minorVersion, int statusCode, String reasonPhrase)
    {
        // A raw HashMap packs the four status values into the single obj slot of one Message.
        HashMap obj = new HashMap();
        obj.put("major", majorVersion);
        obj.put("minor", minorVersion);
        obj.put("code", statusCode);
        obj.put("reason", reasonPhrase);
        Message m = Message.obtain();
        m.what = DispatchHandler.MSG_STATUS;
        m.obj = obj;

        if (handler != null)
        {
            handler.sendMessage(m);
        }
    }

    @Override
    public final void onHeaders(ResponseHeaders headers)
    {
        if (handler != null)
        {
            Message m = Message.obtain();
            m.what = DispatchHandler.MSG_HEADERS;
            m.obj = headers;
            handler.sendMessage(m);
        }
    }

    @Override
    public final void onData(byte[] data, int length)
    {
        Message m = Message.obtain();
        m.what = DispatchHandler.MSG_DATA;
        // The array itself is sent, not a copy, and arg1 holds how many of its bytes are valid.
        m.obj = data;
        m.arg1 = length;
        if (handler != null)
        {
            handler.sendMessage(m);
        }
    }
    
    @Override
    public final void onAuthCheck()
    {
        if (handler != null)
        {
            handler.sendEmptyMessage(DispatchHandler.MSG_AUTH_CHECK);
        }
    }
    
    /**
     * 将错误回调给 listener, listener 为空时不做任何回调.
     */
    final void dispatchError(int errorCode, String errorString)
    {
        // This runs on the caller's thread, unlike onError, which queues a message for the Looper
        // thread.
        if (listener != null)
        {
            listener.onError(errorCode, errorString);
        }
    }

    @Override
    public final void onError(int errorCode, String errorString)
    {
        Message m = Message.obtain();
        m.what = DispatchHandler.MSG_ERROR;
        m.arg1 = errorCode;
        m.obj = errorString;
        if (handler != null)
        {
            handler.sendMessage(m);
        }
    }

    @Override
    public final void onLoaded(CacheAccess info)
    {
        Message message = Message.obtain();
        message.what = DispatchHandler.MSG_LOADED;
        message.obj = info;
        if (handler != null)
        {
            handler.sendMessage(message);
        }
    }

    @Override
    public final void onCancel()
    {
        if (handler != null)
        {
            handler.sendEmptyMessage(DispatchHandler.MSG_CANCEL);
        }
    }
}
