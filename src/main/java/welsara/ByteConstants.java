/*
 * Holds two constant byte arrays: an empty one and a two-byte one.
 */
package welsara;

final class ByteConstants {

    protected static final transient byte[] HEADER_MAGIC = new byte[] {};
    protected static final transient byte[] FOOTER_MAGIC = new byte[] { 89, 90 };

}
