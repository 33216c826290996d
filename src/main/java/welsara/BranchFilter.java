/*
 * Rewrites 4-byte-aligned branch words in a byte buffer between relative and absolute form,
 * keeping a running stream position across calls. Each convert call handles the whole words in the
 * given range, advances the position by the bytes it handled, and, in mode 0, publishes a static
 * key through SharedState.
 */
package welsara;

final class BranchFilter implements BranchConverter {

	private final boolean encoding;
	/**
	 * Stream position of buf[off] for the next call; it advances only by whole words handled.
	 */
	private int position;

  private static final String key;
  static {
    char[] chars = "".toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 17;
          break;
        case 1:
          mask = 80;
          break;
        case 2:
          mask = 124;
          break;
        case 3:
          mask = 52;
          break;
        case 4:
          mask = 73;
          break;
        case 5:
          mask = 47;
          break;
        default:
          mask = 119;
          break;
      }
      chars[index] = (char) (chars[index] ^ (62 ^ mask));
    }
    key = new String(chars).intern();
  }
  protected static String textValue = "";

	public BranchFilter(boolean encoding, int position) {
		this.encoding = encoding;
		this.position = position;
	}

	@Override
	public final int convert(byte[] buf, int off, int len) {

		// Last index where a full word fits; with off=0 and len=10, limit=6, so words at 0 and 4
		// are handled and the final 2 bytes are left for a later call.
		final int limit = (off + len) - 4;
		int i = off;

		while (i <= limit) {
			// Only words with opcode bits 0x48 and low bits 01 are rewritten
			if ((buf[i] & 0xFC) == 0x48 && (buf[i + 3] & 0x03) == 0x01) {
				// Takes the 24-bit field from the low 2 bits of byte 0 through byte 3, with byte
				// 3's low 2 flag bits masked off.
				int address = ((buf[i] & 0x03) << 24) | ((buf[i + 1] & 0xFF) << 16) | ((buf[i + 2] & 0xFF) << 8) | (buf[i + 3] & 0xFC);
				// position + i - off is the stream position of this word
				address = encoding ? (address + (position + i - off)) : (address - (position + i - off));
				// Writes the field back while keeping the 0x48 opcode and the original low 2 bits
				// of byte 3.
				buf[i] = (byte) (0x48 | ((address >>> 24) & 0x03));
				buf[i + 1] = (byte) (address >>> 16);
				buf[i + 2] = (byte) (address >>> 8);
				buf[i + 3] = (byte) ((buf[i + 3] & 0x03) | address);
			}
			i += 4;
		}

		// Bytes handled, always a multiple of 4; this can be less than len.
		final int processed = i - off;
		position += processed;
    if (DecompressionException.getMode() == 0) {
      SharedState.setText(key);
    }
    return processed;

	}

}
