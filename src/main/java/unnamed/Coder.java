package unnamed;

/**
 * Superclass for the encoder and decoder engines used
 * for Base64-encoding and -decoding.
 */
abstract class Coder {
	/** Output buffer. */
	public byte[] buffer;
	/** Number of output bytes available. */
	public int position;
}
