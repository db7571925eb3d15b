/*
 * Converts between bytes and Base64 text, using Base64Decoder and Base64Encoder for the lookup
 * table, flags and output buffer. decode runs the input through a state machine that counts
 * pending 6-bit digits and writes three bytes per complete group. It also handles '=' padding and
 * unpadded tails, then trims the buffer to the bytes written. encodeToString computes the exact
 * output length from the padding and line-break flags, sizes the encoder's buffer to it and lets
 * the encoder fill it.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Encodes and decodes Base64 notation.
 */
public class Base64Codec
{
	    /**
	     * Decodes data from Base64 notation.
	     *
	     * @param s the string to decode
	     * @return the decoded data
	     * @throws IllegalArgumentException if the input is not valid Base64
	     */
	    public static byte[] decode(String s) {
	        byte[] bytes = s.getBytes();
	        int len = bytes.length;
	        // Three bytes per four characters is an upper bound, since skipped characters and
	        // padding only shrink the output; e.g. 8 characters allow 6 bytes.
	        Base64Decoder decoder = new Base64Decoder(new byte[len * 3 / 4]);
	        boolean success;
	        // state 6 marks a decoder that has already failed
	        if (decoder.state != 6) {
	            int end = len;
	            // State and accumulated value are worked on as locals and written back to the
	            // decoder only after the whole input is consumed without error.
	            int state = decoder.state;
	            int value = decoder.value;
	            byte[] output = decoder.buffer;
	            int[] alphabet = decoder.alphabet;
	            int p = 0;
	            int op = 0;
	            // alphabet values: -1 skips the character, -2 marks '=' padding
	            decodeLoop: while (true) {
	                readInput: {
	                    if (p < end) {
	                        // state counts the 6-bit digits held in value: 0 to 3 mean that many
	                        // digits, 4 means two digits then one '=' so a second '=' is required,
	                        // and 5 means padding is complete and only skippable characters may
	                        // follow.
	                        if (state == 0) {
	                            // fast path: four valid characters at a time
	                            for (; p + 4 <= end; p += 4) {
	                                // A -1 or -2 anywhere in the group keeps the sign bit set
	                                // after shifting, so a negative value means the group holds a
	                                // skippable or padding character; that group is then handled
	                                // one character at a time below.
	                                value = alphabet[bytes[p] & 0xff] << 18 | alphabet[bytes[p + 1] & 0xff] << 12
	                                        | alphabet[bytes[p + 2] & 0xff] << 6 | alphabet[bytes[p + 3] & 0xff];
	                                if (value < 0) {
	                                    break;
	                                }
	                                output[op + 2] = (byte) value;
	                                output[op + 1] = (byte) (value >> 8);
	                                output[op] = (byte) (value >> 16);
	                                op += 3;
	                            }
	                            if (p >= end) {
	                                break readInput;
	                            }
	                        }
	                        // Slow path, one character per pass: a -1 character falls out of the
	                        // switch and is skipped, while a character the current state cannot
	                        // accept marks the decoder failed.
	                        int next = p + 1;
	                        int charValue = alphabet[bytes[p] & 0xff];
	                        switch (state) {
	                            case 0:
	                                if (charValue >= 0) {
	                                    state++;
	                                    value = charValue;
	                                    p = next;
	                                    continue;
	                                }
	                                if (charValue != -1) {
	                                    decoder.state = 6;
	                                    success = false;
	                                    break decodeLoop;
	                                }
	                                break;
	                            case 1:
	                                if (charValue >= 0) {
	                                    value = value << 6 | charValue;
	                                    state++;
	                                    p = next;
	                                    continue;
	                                }
	                                if (charValue != -1) {
	                                    decoder.state = 6;
	                                    success = false;
	                                    break decodeLoop;
	                                }
	                                break;
	                            case 2:
	                                if (charValue >= 0) {
	                                    value = value << 6 | charValue;
	                                    state++;
	                                    p = next;
	                                    continue;
	                                }
	                                if (charValue == -2) {
	                                    // Two digits then '=' hold 12 bits, of which the top 8
	                                    // form one byte; e.g. digits 19 and 22 give 19*64+22 =
	                                    // 1238, and 1238>>4 = 77.
	                                    output[op] = (byte) (value >> 4);
	                                    state = 4;
	                                    op++;
	                                    p = next;
	                                    continue;
	                                }
	                                if (charValue != -1) {
	                                    decoder.state = 6;
	                                    success = false;
	                                    break decodeLoop;
	                                }
	                                break;
	                            case 3:
	                                if (charValue >= 0) {
	                                    value = value << 6 | charValue;
	                                    output[op + 2] = (byte) value;
	                                    output[op + 1] = (byte) (value >> 8);
	                                    output[op] = (byte) (value >> 16);
	                                    op += 3;
	                                    p = next;
	                                    state = 0;
	                                    continue;
	                                }
	                                if (charValue == -2) {
	                                    // Three digits then '=' hold 18 bits, giving two bytes
	                                    // from bits 17-10 and 9-2; the lowest 2 bits are dropped.
	                                    output[op + 1] = (byte) (value >> 2);
	                                    output[op] = (byte) (value >> 10);
	                                    op += 2;
	                                    state = 5;
	                                    p = next;
	                                    continue;
	                                }
	                                if (charValue != -1) {
	                                    decoder.state = 6;
	                                    success = false;
	                                    break decodeLoop;
	                                }
	                                break;
	                            case 4:
	                                if (charValue == -2) {
	                                    state++;
	                                    p = next;
	                                    continue;
	                                }
	                                if (charValue != -1) {
	                                    decoder.state = 6;
	                                    success = false;
	                                    break decodeLoop;
	                                }
	                                break;
	                            case 5:
	                                if (charValue != -1) {
	                                    decoder.state = 6;
	                                    success = false;
	                                    break decodeLoop;
	                                }
	                                break;
	                            default:
	                                break;
	                        }
	                        p = next;
	                        continue;
	                    }
	                }
	                // input exhausted: flush a partial quantum
	                switch (state) {
	                    // A lone digit carries only 6 bits, too few for a byte, so the input
	                    // fails; a single '=' without its partner (state 4) fails the same way.
	                    case 1:
	                        decoder.state = 6;
	                        success = false;
	                        break decodeLoop;
	                    case 2:
	                        // Unpadded tails are accepted: two digits yield one byte and three
	                        // yield two, the same as with padding.
	                        output[op] = (byte) (value >> 4);
	                        op++;
	                        break;
	                    case 3:
	                        {
	                            int next = op + 1;
	                            output[op] = (byte) (value >> 10);
	                            op = next + 1;
	                            output[next] = (byte) (value >> 2);
	                            break;
	                        }
	                    case 4:
	                        decoder.state = 6;
	                        success = false;
	                        break decodeLoop;
	                    default:
	                        break;
	                }
	                decoder.state = state;
	                decoder.position = op;
	                success = true;
	                break;
	            }
	        } else {
	            success = false;
	        }
	        
	        if (!success) throw new java.lang.IllegalArgumentException("bad base-64");
	        
	        byte[] temp;
	        // If every slot was filled the buffer itself is returned, otherwise a copy of the
	        // first position bytes; e.g. a 4-character group with one '=' fills 2 of 3 slots and
	        // returns a 2-byte copy.
	        if (decoder.position == decoder.buffer.length) {
	            temp = decoder.buffer;
	        } else {
	            temp = new byte[decoder.position];
	            System.arraycopy(decoder.buffer, 0, temp, 0, decoder.position);
	        }
	        return temp;
	    }

	    /**
	     * Encodes the given bytes into Base64 notation.
	     *
	     * @param input the data to encode
	     * @param flags options passed to the encoder
	     * @return the encoded data as a US-ASCII string
	     */
	    public static String encodeToString(byte[] input, int flags) {
	        try {
	            int len = input.length;
	            Base64Encoder encoder = new Base64Encoder(flags);
	            // Each complete 3-byte group becomes 4 characters. With padding, a leftover of 1
	            // or 2 bytes also takes a full 4. Without padding, 1 byte needs 2 characters and 2
	            // bytes need 3.
	            int outputLen = len / 3 * 4;
	            if (encoder.doPadding) {
	                if (len % 3 > 0) {
	                    outputLen += 4;
	                }
	            } else {
	                switch (len % 3) {
	                    case 1:
	                        outputLen += 2;
	                        break;
	                    case 2:
	                        outputLen += 3;
	                        break;
	                    default:
	                        break;
	                }
	            }
	            // one line terminator per 57 input bytes
	            if (encoder.doNewline && len > 0) {
	                // With CR each terminator takes two bytes; e.g. 100 bytes with padding and no
	                // CR give 33*4+4 = 136 characters plus 99/57+1 = 2 terminators, 138 bytes in
	                // all.
	                int lines = (len - 1) / 57 + 1;
	                outputLen = (encoder.doCr ? 2 : 1) * lines + outputLen;
	            }
	            encoder.buffer = new byte[outputLen];
	            encoder.process(input, len);
	            // The precomputed length must match what the encoder wrote; the assert checks this
	            // only when assertions are enabled.
	            assert encoder.position == outputLen;
	            byte[] output = encoder.buffer;
	            // Every Java platform must support US-ASCII, so the catch below is not expected to
	            // run.
	            return new String(output, "US-ASCII");
	        } catch (UnsupportedEncodingException e) {
	            throw new AssertionError(e);
	        }
	    }

	    private Base64Codec() {}
}
