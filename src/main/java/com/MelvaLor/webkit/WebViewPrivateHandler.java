package com.MelvaLor.webkit;

import android.os.Handler;

/** The web view's own handler on the UI thread, which the core and the touch target post to. */
public abstract class WebViewPrivateHandler extends Handler {
}
