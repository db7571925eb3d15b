/*
 * Converts a dotted host name to ASCII: each dot-separated label that holds non-ASCII text is
 * Punycode-encoded and prefixed with "xn--", and every other label passes through unchanged.
 * toAscii splits and rejoins the labels, and punycodeEncode encodes one label. punycodeEncode uses
 * digitToChar to spell each base-36 digit and adaptBias to retune the digit thresholds after each
 * encoded char.
 */
package com.uc.util.codec;

import com.uc.util.text.StringUtils2;

public final class IdnEncoder {
	
	/**
	 * Recomputes the bias from the last delta. The first adaptation divides by 700 and later ones
	 * divide by 2, and the loop then counts how many times delta must be divided by 35 to reach
	 * 455 or below. Example: delta 1400, first time, one point gives 2, then 4, no loop pass, and
	 * 36*4/42 = 3.
	 */
	private static int adaptBias(int delta, int numpoints, boolean firsttime) {
		
		int k;

		delta = firsttime ? delta / 700
				: delta / 2;
		delta += delta / numpoints;

		for (k = 0; delta > ((36 - 1) * 26) / 2; k += 36) {
			delta /= 36 - 1;
		}
		return k + (36 * delta) / (delta + 38);
	}

	/**
	 * Maps a base-36 digit to a lowercase letter for 0 to 25 and to a decimal digit for 26 to 35,
	 * so 27 becomes '1'; anything larger throws.
	 */
	private static int digitToChar(int digit) throws Exception {
		
		if (digit < 26) {
			return digit + 97;
		}
		if (digit < 36) {
			return digit - 26 + 48;
		}
		throw new Exception("BAD_INPUT");
	}

	public static String toAscii(String origInput) throws Exception {
		String parts[] = StringUtils2.split(origInput,".");
        StringBuilder builder = new StringBuilder();
        for ( int i = 0 ; i < parts.length ; i++ ) {
        	String part = parts[i];
        	// A label counts as non-ASCII when its default-charset bytes outnumber its chars, as
        	// happens under a multi-byte charset such as UTF-8.
        	boolean containsNonAscii = (part != null && part.length() < part.getBytes().length);
        	if(containsNonAscii) {
        		part = "xn--" + punycodeEncode(parts[i]);
        	}        	
        	// Labels are rejoined with dots, and the last one gets a dot only when the input
        	// itself ended with one.
        	if(i != parts.length-1) {
        		builder.append(part + ".");
        	} else if(origInput.endsWith(".")) {
        		builder.append(part + ".");
        	} else {
        		builder.append(part);
        	}
        }
        return builder.toString();
	}
	
	private static String punycodeEncode(String input) throws Exception {
		if (input == null || input.trim().length() == 0)
			return input;
		
		int n, delta, handledCPCount, basicLength, bias, j, m, q, k, t, currentCodePoint;

		/* Initialize the state: */
		n = 128;
		// The next char value to encode starts just above ASCII (n = 128) and the bias starts at
		// 72; delta counts the positions skipped since the last emitted char.
		delta = 0;
		bias = 72;

		StringBuilder output = new StringBuilder();

		/* Handle the basic code points: */
		basicLength = 0;
		for (j = 0; j < input.length(); j++) {
			char locChar = input.charAt(j);
			// output basic code points 
			if (locChar < 0x80) {
				output.append(locChar);
				basicLength++;
			}
		}
		// The '-' separates the copied ASCII chars from the encoded tail and is left out when
		// there are none.
		if (basicLength > 0) {
			output.append('-');
		}
		handledCPCount = basicLength;
		while (handledCPCount < input.length()) {
			// Each pass picks m, the smallest char value not yet handled.
			for (m = Integer.MAX_VALUE, j = 0; j < input.length(); j++) {
				currentCodePoint = input.charAt(j);
				if (currentCodePoint >= n && currentCodePoint < m) {
					m = currentCodePoint;
				}
			}
			/*
			 * Increase delta enough to advance the decoder's <n,i> state to <m,0>,
			 * but guard against overflow:
			 */
			if (m - n > (Integer.MAX_VALUE - delta) / (handledCPCount + 1)) {
				throw new Exception("OVERFLOW");
			}
			// Moving from n to m costs one step per handled char for each value crossed.
			delta += (m - n) * (handledCPCount + 1);
			n = m;
			for (j = 0; j < input.length(); j++) {
				char locChar = input.charAt(j);

				if (locChar < n) {
					/*
					 * Increment delta, guard against overflow:
					 */
					delta++;
					if (delta == 0) {
						throw new Exception("OVERFLOW");
					}
				}
				if (locChar == n) {
					// Writes q as a variable-length number: each digit's threshold t is k minus
					// bias, clamped to 1..26, and a value below t ends the number.
					for (q = delta, k = 36;; k += 36) {
						t = k <= bias ? 1
								: k >= bias + 26 ? 26 : k - bias;
						
						if (q < t) {
							break;
						}
						output.append((char) digitToChar(t + (q - t) % (36 - t)));
						q = (q - t) / (36 - t);
					}
					output.append((char) digitToChar(q));
					
					// Only the first non-ASCII char is adapted with the first-time divisor.
					bias = adaptBias(delta, handledCPCount + 1, handledCPCount == basicLength);
					delta = 0;
					handledCPCount++;
				}
			}
			delta++;
			n++;
		}
		return output.toString();
	}
	
}
