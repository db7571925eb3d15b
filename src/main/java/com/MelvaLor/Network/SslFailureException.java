/*
 * An SSLException subtype that only carries a reason message.
 */
package com.MelvaLor.Network;

import javax.net.ssl.SSLException;

final class SslFailureException extends SSLException
{
	private static final long serialVersionUID = 1L;

	public SslFailureException(String reason)
	{
		super(reason);
	}
}
