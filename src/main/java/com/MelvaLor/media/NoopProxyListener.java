/*
 * Implements the proxy log hook with no members of its own, so only inherited behaviour applies.
 */
package com.MelvaLor.media;

import com.MelvaLor.media.proxy.LogHook;

public final class NoopProxyListener
  implements LogHook
{
}
