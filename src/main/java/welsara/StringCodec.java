package welsara;

import java.util.UUID;

/**
 * UUID texts: the dashed 36-character form and the compact 32-character form.
 */
final class StringCodec {

    StringCodec(ConstructorMarker marker) {
    }

    // the compact form: the dashes removed
    public final String format(String raw) {
        // Every dash is removed, not only the four found in a dashed UUID.
        return raw.replace("-", "");
    }

    // the identity (with no name) of a UUID text, or null when the text is no UUID
    public final Identity lookup(String raw) {
        return this.isValid(raw) ? new Identity(null, UUID.fromString(this.normalize(raw))) : null;
    }

    public final boolean isValid(String input) {
        String uuid = this.normalize(input);
        // The length is checked first, because UUID.fromString also accepts short groups such as
        // 1-1-1-1-1.
        if (uuid == null || uuid.length() != 36) {
            return false;
        }

        try {
            UUID.fromString(uuid);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public final String uuidToString(UUID u) {
        return u.toString();
    }

    // a compact UUID gets its dashes; any other text is returned as it is
    public final String normalize(String raw) {
        if (raw == null || raw.length() != 32) {
            return raw;
        }

        // Splits the text 8-4-4-4-12, so 32 characters become 36 with four dashes.
        return raw.substring(0, 8) + '-' + raw.substring(8, 12) + '-' + raw.substring(12, 16) + '-' + raw.substring(16, 20) + '-' + raw.substring(20);
    }
}
