package com.MelvaLor.media.proxy;

/**
 * Carries only a message and adds no state to BaseProxyException.
 */
final class ProxyFailure extends BaseProxyException {

    public ProxyFailure(String s)
    {
        super(s);
    }
}
