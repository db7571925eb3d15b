/*
 * A marker type for a log listener; it declares no methods, so any implementing object can be
 * installed through ProxyLog.setListener.
 */
package com.MelvaLor.media.proxy;

public abstract interface LogHook
{
}
