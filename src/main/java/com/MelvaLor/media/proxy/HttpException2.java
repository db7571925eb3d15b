package com.MelvaLor.media.proxy;

/**
 * Thrown while handling a player request; carries only a message.
 */
final class HttpException2 extends BaseProxyException
{
    public HttpException2(String message)
    {
        super(message);
    }
}
