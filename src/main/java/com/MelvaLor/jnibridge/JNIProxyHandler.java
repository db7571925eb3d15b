/*
 * Delivers queued events to native code: each message's what code selects one JNIProxy native
 * callback, and obj carries its argument, cast to the type that callback takes. Codes 11 to 24 are
 * each handled, and any other code is ignored. Any exception, such as a failed cast or a null obj,
 * is caught and discarded, so a malformed message never escapes the handler and simply has no
 * effect.
 */
package com.MelvaLor.jnibridge;

import android.os.Message;

import com.uc.framework.NamedHandler;

final class JNIProxyHandler extends NamedHandler {
    final JNIProxy proxy;

    JNIProxyHandler(JNIProxy proxy, String name) {
        super(name);
        this.proxy = proxy;
    }

    @Override
    public final void handleMessage(Message msg) {
        Object[] params;
        try {
            switch (msg.what) {
                case 14: {
                    proxy.nativeFinishSelWnd((Integer) msg.obj);
                    break;
                }
                case 12: {
                    // Here obj is an Object array, with an Integer at index 0 and an int array at
                    // index 1; null or shorter arrays are skipped.
                    params = (Object[]) msg.obj;
                    if (params != null && params.length > 1)
                        proxy.nativeFinishAlbum((Integer) params[0], (int[]) params[1]);
                    break;
                }
                case 15: {
                    proxy.nativeFinishCamera((Integer) msg.obj);
                    break;
                }
                case 11: {
                    proxy.nativeImportUcwebBookmark(msg.obj.toString());
                    break;
                }
                case 16: {
                    proxy.nativeOpenDownloadWindow((Integer) msg.obj);
                    break;
                }
                case 17: {
                    // Needs at least three entries: a Boolean flag, then two values that are
                    // passed on through toString.
                    params = (Object[]) msg.obj;
                    if (params != null && params.length >= 3)
                        proxy.nativeUnzipNotify((Boolean) params[0], params[1].toString(), params[2].toString());
                    break;
                }
                case 24: {
                    String action = (String) msg.obj;
                    if (action != null) {
                        proxy.nativeHandleAppNotification(action);
                    }
                    break;
                }
                case 18: {
                    proxy.nativeOnReadyForSpeech();
                    break;
                }
                case 19: {
                    proxy.nativeOnBeginningOfSpeech();
                    break;
                }
                case 20: {
                    // obj may be any object whose string form parses as a float, such as the text
                    // "0.5" or a Float.
                    proxy.nativeOnRmsChange(Float.valueOf(msg.obj.toString()));
                    break;
                }
                case 21: {
                    proxy.nativeOnEndOfSpeech();
                    break;
                }
                case 22: {
                    proxy.nativeOnError((Integer) msg.obj);
                    break;
                }
                case 23: {
                    proxy.nativeOnSIRIResult((String[]) msg.obj);
                    break;
                }
                case 13: {
                    // This is the last case, so it needs no break.
                    proxy.nativeSendMessageToUcm();
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
