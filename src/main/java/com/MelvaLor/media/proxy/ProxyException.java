package com.MelvaLor.media.proxy;

/**
 * Carries only a message; adds nothing to ProxyException2.
 */
class ProxyException extends ProxyException2
{
    public ProxyException(String message)
    {
        super(message);
    }
}
