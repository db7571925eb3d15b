package com.MelvaLor.media.proxy;

import java.io.IOException;

/**
 * A request the proxy can't serve. It is an IOException so that it leaves the channel handlers
 * the way a failed read or write does.
 */
class BaseProxyException extends IOException {
    BaseProxyException(String message) {
        super(message);
    }
}
