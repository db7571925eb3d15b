package com.MelvaLor.media.proxy;

/**
 * Carries only a message; adds nothing to BaseProxyException.
 */
class ProxyException extends BaseProxyException
{
    public ProxyException(String message)
    {
        super(message);
    }
}
