/*
 * A checked exception that carries only a message string.
 */
package com.MelvaLor.media.proxy;

class MediaProxyException extends Exception
{
  MediaProxyException(String message)
  {
    super(message);
  }
}
