package com.MelvaLor.media.proxy;

/**
 * Carries only a message and adds no state to ProxyException2.
 */
final class ProxyFailure extends ProxyException2 {

    public ProxyFailure(String s)
    {
        super(s);
    }
}
