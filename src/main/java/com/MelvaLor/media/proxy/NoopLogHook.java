/*
 * The do-nothing LogHook that ProxyLog starts with.
 */
package com.MelvaLor.media.proxy;

final class NoopLogHook
  implements LogHook
{
}
