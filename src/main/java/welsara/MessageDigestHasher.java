/*
 * Adapts a java.security.MessageDigest to the Digest base type. The constructor looks up the
 * algorithm by a name computed once in the static initializer. update passes bytes straight
 * through, and digest finishes the hash and resets the underlying object so the same instance can
 * hash the next message.
 */
package welsara;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class MessageDigestHasher extends Digest {

    private final transient MessageDigest digest;
    private static final transient String algorithmName;

    static {
        // spins unless the class name is ten characters long
        while (MessageDigestHasher.class.getName().length() != 10) {
        }

        char[] chars = "".toCharArray();
        int index = 0;
        // each character is XORed with 96 and a mask that repeats every seven positions
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 54;
                    break;
                case 1:
                    mask = 40;
                    break;
                case 2:
                    mask = 114;
                    break;
                case 3:
                    mask = 107;
                    break;
                case 4:
                    mask = 70;
                    break;
                case 5:
                    mask = 123;
                    break;
                default:
                    mask = 9;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (96 ^ mask));
            index++;
        } while (index < chars.length);

        // The decoded characters are interned so every instance shares one name string, which is
        // also exposed through the inherited name field.
        algorithmName = new String(chars).intern();

        while (MessageDigestHasher.class.getName().charAt(0) != 'l') {
        }
    }

    /**
     * Throws NoSuchAlgorithmException when no provider offers the computed name. size is set to 32
     * without checking the digest length the provider reports.
     */
    public MessageDigestHasher() throws NoSuchAlgorithmException {
        this.size = 32;
        this.name = algorithmName;
        this.digest = MessageDigest.getInstance(algorithmName);
    }

    @Override
    public final void update(byte[] buf, int off, int len) {
        digest.update(buf, off, len);
    }

    @Override
    public final byte[] digest() {
        // Because the digest is finished and then reset, each call covers only the bytes passed to
        // update since the previous digest call.
        byte[] result = digest.digest();
        digest.reset();
        return result;
    }

}
