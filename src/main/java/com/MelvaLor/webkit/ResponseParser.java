/*
 * Parses a byte stream of typed records from the Bundle's arg2 entry into pairs of Integers. It
 * sends the pairs as an Object[] in message 122 to the owner's listener handler. If there is no
 * arg2 entry, nothing is sent.
 */
package com.MelvaLor.webkit;

import android.os.Bundle;
import android.os.Message;

import java.util.Vector;

final class ResponseParser implements BundleCallback {

	static ResponseParser instance;

	@Override
	public final void handleBundle(StatisticsCallbackProxy owner, Bundle data) {
		final byte[] arg1 = data.getByteArray("arg2");
		if (arg1 != null) {
			final int buflen = arg1.length;
			final Vector lengthsVector = new Vector();
			int idx = 0;
			while (idx < buflen) {
				// Each record starts with a type byte; a type other than 1 is stepped over one
				// byte at a time.
				final int code = arg1[idx++] & 0xff;
				switch (code) {
					case 1: {
						// A type 1 record skips 4 bytes, reads an int, skips 5 bytes and reads a
						// second int, 17 bytes after the type byte in all.
						idx = idx + 4;
						final Integer size = new Integer(readInt(arg1, idx));
						idx = idx + 4 + 1 + 4;
						final Integer statusCode = new Integer(readInt(arg1, idx));
						idx = idx + 4;
						lengthsVector.add(new Object[] {
							size, statusCode
						});
						break;
					}
				}
			}
			final int arrayLength = lengthsVector.size();
			final Object[] responses = new Object[arrayLength];
			for (int i = 0; i < arrayLength; ++i) {
				responses[i] = lengthsVector.elementAt(i);
			}
			ListenerHandler listener = owner.listener;
			Message msg = listener.obtainMessage(122);
			msg.obj = responses;
			listener.sendMessage(msg);
		}
	}

	/**
	 * Little-endian: the bytes 01 00 00 00 read as 1, and 00 01 00 00 read as 256.
	 */
	private static int readInt(byte[] buffer, int offset) {
		return (buffer[offset] & 0xff) | ((buffer[offset + 1] & 0xff) << 8)
			| ((buffer[offset + 2] & 0xff) << 16) | ((buffer[offset + 3] & 0xff) << 24);
	}
}
