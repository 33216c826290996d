/*
 * Base for checksum and hash calculators. create maps a check type number to a concrete
 * calculator, and callers feed bytes through update before reading the result with digest. A
 * static array of three fallbacks is set up on class load if none has been assigned.
 */
package welsara;

import java.security.NoSuchAlgorithmException;

abstract class Digest {

	protected int size;
	protected String name;
  private static DecompressionException[] fallbacks;
  static {
    // The check keeps a fallbacks array that is already set; on a fresh load it creates three null
    // slots.
    if (getFallbacks() == null) {
      setFallbacks(new DecompressionException[3]);
    }
  }
  protected static String textValue = "";
  protected static String textValue2 = "";
  protected static String textValue3 = "";

  public Digest() {
	}

	/**
	 * Return digest result.
	 */

	abstract public byte[] digest();

	/**
	 * Returns the size field, which stays 0 unless a subclass assigns it.
	 */
	public final int getSize() {
		return size;
	}

	/**
	 * Update digest with specified input.
	 */

	public abstract void update(byte[] buf, int off, int len);

	/**
	 * Calls update(buf, 0, buf.length).
	 */

	public final void update(byte... buf) {
		update(buf, 0, buf.length);
	}

	public static final Digest create(int checkType) throws NoSuchAlgorithmException {

		// Types 0, 1, 4 and 10 map to calculators; any other value throws RuntimeException.
		switch (checkType) {

			case 0:

				return new NullHasher();

			case 1:

				return new Crc32Digest();

			case 4:

				return new Crc64Digest();

			case 10:

				// If MessageDigestHasher cannot be built, type 10 fails the same way as an unknown
				// type.
				try {
					return new MessageDigestHasher();
				} catch (NoSuchAlgorithmException e) {
					// An unavailable algorithm ends in the failure below
				}
				throw new RuntimeException();

			default:

				throw new RuntimeException();

		}

	}

  public static final void setFallbacks(DecompressionException... counters) { Digest.fallbacks=counters; }

  public static final DecompressionException[] getFallbacks() { return Digest.fallbacks; }
}
