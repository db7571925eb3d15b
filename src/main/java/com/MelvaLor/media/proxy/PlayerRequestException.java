/*
 * Exception carrying only a message, thrown by HttpConsumer when it rejects a player's request.
 */
package com.MelvaLor.media.proxy;

final class PlayerRequestException extends BaseProxyException
{
    public PlayerRequestException(String message)
    {
        super(message);
    }
}
