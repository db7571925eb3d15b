/*
 * Receives a timeout message whose obj is this callback.
 */
package com.MelvaLor.Network.dns;

import android.os.Message;

public abstract interface DnsMessageCallback
{
	public abstract void onTimeout(Message me);
}
