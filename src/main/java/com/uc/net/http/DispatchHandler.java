/*
 * Carries messages posted by MessageDispatcher onto the thread of the given Looper and turns each
 * into a call on the dispatcher's listener. handleMessage switches on msg.what, and every case
 * that reads msg.obj checks its type first, so a message whose payload has the wrong type is
 * dropped. All state lives in the shared dispatcher: its request and response, its listener, and
 * lastAuthStatus, which survives from one message to the next. Authentication and redirects go
 * through RedirectAuthHandler, and their failures go back through dispatcher.dispatchError as
 * negative codes.
 */
package com.uc.net.http;

import android.net.http.SslCertificate;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.uc.net.cache.CacheAccess;
import com.uc.util.assistant.ErrorReporter;

import java.util.HashMap;

/**
 * 本类继承自 {@link Handler}, 在指定的 Looper 上处理 {@link MessageDispatcher}
 * 发出的消息, 并回调给请求的 listener.
 */
final class DispatchHandler extends Handler {

    /**
     * Message codes. Each must stay distinct, since handleMessage switches on them.
     */
    static final int MSG_AUTH_CHECK = 120;
    static final int MSG_CANCEL = 160;
    static final int MSG_CERTIFICATE = 140;
    static final int MSG_DATA = 110;
    static final int MSG_ERROR = 150;
    static final int MSG_HEADERS = 100;
    static final int MSG_LOADED = 170;
    static final int MSG_STATUS = 130;

    /**
     * Every case reads the request, listener and lastAuthStatus from this dispatcher, and only the
     * auth case writes to it.
     */
    final MessageDispatcher dispatcher;

    /**
     * Listener callbacks run on this looper's thread, so the looper chosen here decides which
     * thread the listener runs on.
     */
    DispatchHandler(MessageDispatcher dispatcher, Looper looper) {
        super(looper);
        this.dispatcher = dispatcher;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A code not listed falls through to default and is dropped without any callback.
        switch (msg.what) {
        case MSG_AUTH_CHECK:
        {
            // The status is read when the message is handled, not when it was posted. -1 means
            // there is no response yet, and it matches no case.
            BaseHttpResponse response = null;
            
            // With no request, the response stays null and errorCode stays -1.
            if (dispatcher.request != null)
            {
                response = dispatcher.request.response;
            }
            
            int errorCode = -1;
            if (response != null)
            {
                errorCode = response.getStatusCode();
            }
            
            // lastAuthStatus stays set after a success, so a second 401 in a row is skipped, while
            // a 407 that follows a 401 is still handled.
            switch (errorCode)
            {
                case 401:
                case 407:
                    try
                    {
                        // 认证处理, 同一状态码只处理一次
                        if (dispatcher.lastAuthStatus != errorCode)
                        {
                            // Recorded before authenticating, so a failed attempt is not retried
                            // for the same code.
                            dispatcher.lastAuthStatus = errorCode;
                            RedirectAuthHandler.authenticate(dispatcher.request);
                        }
                    }
                    catch (AuthException exception)
                    {
                        ErrorReporter.report();

                        // -4 reports an authentication failure to the listener.
                        dispatcher.dispatchError(-4, exception.toString());

                        break;
                    }
                    break;

                default:
                    break;
            }
            
            break;
        }
        case MSG_STATUS:
            // The map must hold Integer values under "major", "minor" and "code", because each one
            // is unboxed straight to int.
            if (msg.obj instanceof HashMap)
            {
                MessageDispatcher temp = dispatcher;
                HashMap statusMap = (HashMap) msg.obj;
                int majorVersion = (Integer) statusMap.get("major");
                int minorVersion = (Integer) statusMap.get("minor");
                int statusCode = (Integer) statusMap.get("code");
                String reasonPhrase = (String) statusMap.get("reason");
                NetLog.log("majorVersion = " + majorVersion + " minorVersion = " + minorVersion + " code = " + statusCode + " reasonPhrase = " + reasonPhrase);
                // Without a listener, the status line is only logged.
                if (temp.listener != null)
                {
                    // The version is passed as text: major 1 and minor 1 become "1.1".
                    temp.listener.onRedirect(String.format("%d.%d", majorVersion, minorVersion), statusCode, reasonPhrase);
                }
            }
            break;

        case MSG_HEADERS:
            // The parsed headers object is handed to the listener as is.
            if (msg.obj instanceof ResponseHeaders)
            {
                MessageDispatcher temp = dispatcher;
                ResponseHeaders headers = (ResponseHeaders) msg.obj;
                if (temp.listener != null)
                {
                    temp.listener.onResponse(headers);
                }
            }
            
            break;

        case MSG_DATA:
            if (msg.obj instanceof byte[]) {
                MessageDispatcher temp = dispatcher;
                byte[] data = (byte[]) msg.obj;
                // The byte count comes from arg1 and not from data.length, and it reaches onData
                // unchanged.
                int length = msg.arg1;
                // 处理HttpListener是否需要重定向

                int statusCode = temp.request.response.getStatusCode();
                // Only these four codes count as a redirect, so a 304 or 308 falls through and its
                // data is forwarded.
                boolean redirect = statusCode == 301 || statusCode == 302 ||
                        statusCode == 307 || statusCode == 303;

                // The handler follows the redirect itself only when the listener declines it
                // through shouldRedirect. The data of this response is then not forwarded.
                if (redirect && temp.listener != null && !temp.listener.shouldRedirect(temp.request.response.getLocation())) {
                    try {
                        RedirectAuthHandler.followRedirect(temp.request);
                        // 已跟随重定向, 本次数据不再转发
                        break;
                    } catch (Exception e) {
                        ErrorReporter.report();
                        // Any other exception type reports no error, and the data is still
                        // forwarded below.
                        if (e instanceof com.uc.net.http.ProtocolException) {
                            // Each failure type has its own code: ProtocolException gives -9,
                            // RedirectLoopException -10 and TransportException -11.
                            temp.dispatchError(-9, e.toString());
                        } else if (e instanceof com.uc.net.http.TransportException) {
                            temp.dispatchError(-11, e.toString());
                        } else if (e instanceof com.uc.net.http.RedirectLoopException) {
                            temp.dispatchError(-10, e.toString());
                        }
                    }
                }
                
                // 将数据转发到接口中.
                if (temp.listener != null) {
                    temp.listener.onData(data, length);
                }
                
            }
            break;

        case MSG_ERROR:
            if (msg.obj instanceof String) {
                // arg1 carries the code and obj the text. Both go straight to dispatchError, the
                // same path that auth and redirect failures take.
                int errorCode = msg.arg1;
                String errorString = (String) msg.obj;
                dispatcher.dispatchError(errorCode, errorString);
            }
            break;

        case MSG_CERTIFICATE:
            if (msg.obj instanceof SslCertificate) {
                Object certificate = msg.obj;
                
            }
            break;
            
        case MSG_LOADED :
            // A cache result reaches the listener through onInfo and does not go through onData.
            if (msg.obj instanceof CacheAccess) {
                MessageDispatcher temp = dispatcher;
                CacheAccess info = (CacheAccess) msg.obj;
                if (temp.listener != null) {
                    temp.listener.onInfo(info);
                }
            }
            break;

        case MSG_CANCEL:
            // Cancel is reported to the listener as onFinish.
            handleCancel();
            break;

        default:
            break;
        }
    }

    private void handleCancel() {
        // The local copy reads the same dispatcher as the field, so the listener checked and the
        // listener called are the same.
        MessageDispatcher dispatcher = this.dispatcher;
        
        NetLog.log("handleCancel");
        // Without a listener, the cancel is only logged.
        if (dispatcher.listener != null) {
            dispatcher.listener.onFinish();
        }
    }

}
