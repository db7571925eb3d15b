/*
 * A ProxyException whose message is null.
 */
package com.MelvaLor.media.proxy;

final class DefaultProxyException extends ProxyException
{
  protected DefaultProxyException()
  {
    super(null);
  }
}
