package com.MelvaLor.webkit;

/** A script dialog's result that the network side waits on (a redirect to confirm). */
public final class JsResultHandler extends JsResultBase {
    public JsResultHandler(CallbackHandler handler, boolean blocking) {
        super(handler, blocking);
    }
}
