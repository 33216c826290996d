package welsara;

final class ByteConstants {

    protected static final transient byte[] EMPTY_BYTES = new byte[] {};
    protected static final transient byte[] PAIR_BYTES = new byte[] { 89, 90 };

}
