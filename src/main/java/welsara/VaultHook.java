/*
 * Checks whether a player holds a permission through a Vault Permission provider, and looks up
 * service providers from the Bukkit services manager. hasPermission resolves the world to query
 * from the settings, then tries configured group membership, then a fixed node, then a prefixed
 * lowercase form of the requested permission. Every string constant it uses comes from
 * decodeString, which reads a table built once in the static initializer and caches each decoded
 * entry. Errors from the provider end in a false result, and a NoSuchMethodError also turns the
 * Vault setting off.
 */
package welsara;

import java.util.List;
import java.util.UUID;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Stateless helper: the private constructor means INSTANCE is the only instance this class creates
 * for itself.
 */
final class VaultHook {

    protected static final transient VaultHook INSTANCE = new VaultHook();

    /**
     * Returns true when the player is in a configured group or has the fixed node or the prefixed
     * permission; every other path, including a thrown exception, returns false.
     */
    @SuppressWarnings("deprecation")
    public final boolean hasPermission(PluginHost plugin, String user, UUID uuid, String permission, Object permissionProvider, Configuration config) {
        // Continues only when StringUtils.equalsDefault rejects the user with these arguments and
        // the provider object is a Vault Permission; otherwise the else branch returns false
        // without touching the server.
        if (!StringUtils.equalsDefault(user, "", false, 2, null) && (permissionProvider instanceof Permission)) {
            Permission permissionApi = ((Permission) permissionProvider);
            OfflinePlayer player = ((BukkitHost) plugin).getServer().getOfflinePlayer(uuid);

            try {
                List<World> worlds = ((BukkitHost) plugin).getServer().getWorlds();

                // Checked before the world fallback below, because that fallback reads
                // worlds.get(0) and would throw on an empty list.
                if (worlds.isEmpty()) {
                    return false;
                }

                String world = config.getSettings().getPermissionWorld();

                // a configured world equal to this special value falls back to the first loaded world
                if (NullChecks.areEqual(world, decodeString(-26350, 31656))) {
                    world = worlds.get(0).getName();
                }

                // An empty groups array sets useGroups to false and skips straight to the node
                // checks.
                String[] groups = config.getSettings().getPermissionGroups();
                boolean useGroups = groups.length != 0;

                // Both conditions are needed: configured groups alone are ignored when the
                // provider reports no group support.
                if (useGroups && permissionApi.hasGroupSupport()) {
                    String[] playerGroups = permissionApi.getPlayerGroups(world, player);

                    // Any pair that StringUtils.equals accepts ends the search; with configured
                    // groups [vip, admin] and player groups [default, admin], the second outer
                    // pass matches admin and returns true.
                    for (String group : groups) {
                        for (String playerGroup : playerGroups) {
                            if (StringUtils.equals(group, playerGroup, true)) {
                                return true;
                            }
                        }
                    }
                }

                if (permissionApi.playerHas(world, player, decodeString(-26349, -29250))) {
                    return true;
                }

                // The requested permission is lowercased before the prefix is added, so "Fly" is
                // queried as prefix plus "fly"; a null permission throws here and is handled by
                // the Exception catch.
                return permissionApi.playerHas(world, player, decodeString(-26345, 21645) + permission.toLowerCase());
            } catch (Exception e) {
                Debugger.trace();

                if (config.isDebugEnabled()) {
                    config.debug(decodeString(-26351, 31748));
                    e.printStackTrace();
                }
            } catch (NoSuchMethodError e) {
                Debugger.trace();

                if (config.isDebugLevel(1)) {
                    e.printStackTrace();
                }

                plugin.getLogger().warning(decodeString(-26352, -18549));
                config.getSettings().setVaultEnabled(false);
            }

            return false;
        } else {
            return false;
        }
    }

    @SuppressWarnings("all")
    public final Object getProvider(PluginHost plugin, Class provider) {
        try {
            RegisteredServiceProvider rsp = ((BukkitHost) plugin).getServer().getServicesManager().getRegistration(provider);
            return rsp == null ? null : rsp.getProvider();
        } catch (NoClassDefFoundError e) {
            Debugger.trace();
        }

        return null;
    }

	/**
	 * Encrypted string table; entries are decoded lazily by decodeString and cached.
	 */
	private static final transient String[] encodedStrings;
	/**
	 * Cache parallel to encodedStrings by index; a null entry means that index has not been
	 * decoded yet.
	 */
	private static final transient String[] decodedStrings;

	protected static transient String cachedText = "";
	protected static transient String cachedText0 = "";

	static {
		while (!VaultHook.class.getSimpleName().equals("")) {}
		// the table is stored as length-prefixed chunks in two blobs, each chunk XORed with a key and a 7-value mask
		String[] tbl = new String[5];
		// Next write position in tbl; it rises by one per chunk across both blobs, so tbl's length
		// of 5 bounds the total chunk count.
		int cachedText1 = 0;
		String keyStr = "";
		int keyStrLen = "".length();
		// Length of the current chunk: the first chunk of a blob uses this preset value, and each
		// later one reads its length from the prefix character that follows the previous chunk.
		int keyOffMax = 15;
		int globalKeyIdx = -1;
		int chunkKey = 12;
		boolean secondBlob = false;
		while (true) {
			// The increment steps past a length prefix: starting at -1 the first chunk covers 0 to
			// 15, then globalKeyIdx becomes 15, the length is read from there, and this increment
			// starts the next chunk at 16.
			globalKeyIdx++;
			char[] chunk = keyStr.substring(globalKeyIdx, globalKeyIdx + keyOffMax).toCharArray();
			int charIdx = 0;
			do {
				int mask;
				// The mask repeats every 7 characters and is XORed with chunkKey; for charIdx 8, 8
				// % 7 = 1 gives mask 15, so with chunkKey 12 the character is XORed with 12 ^ 15 =
				// 3.
				switch (charIdx % 7) {
					case 0:
						mask = 80;
						break;
					case 1:
						mask = 15;
						break;
					case 2:
						mask = 125;
						break;
					case 3:
						mask = 96;
						break;
					case 4:
						mask = 42;
						break;
					case 5:
						mask = 72;
						break;
					default:
						mask = 51;
						break;
				}
				chunk[charIdx] = (char) (chunk[charIdx] ^ (chunkKey ^ mask));
				charIdx++;
			} while (charIdx < chunk.length);
			tbl[cachedText1++] = new String(chunk).intern();
			globalKeyIdx += keyOffMax;
			if (globalKeyIdx < keyStrLen) {
				keyOffMax = keyStr.charAt(globalKeyIdx);
				continue;
			}
			// After the first blob is exhausted, the state resets for the second blob with a
			// first-chunk length of '=' (61) and chunkKey 70; the second pass ends the loop.
			if (secondBlob) {
				break;
			}
			keyStr = "";
			keyStrLen = "".length();
			keyOffMax = '=';
			globalKeyIdx = -1;
			chunkKey = 70;
			secondBlob = true;
		}
		encodedStrings = tbl;
		decodedStrings = new String[5];
		while (!VaultHook.class.getName().startsWith("") && (VaultHook.class.getModifiers() & 0x10) != 0) {}
	}

	/**
	 * Maps id to a table index by XORing it with 0xFFFF9913 and keeping the low 16 bits; -26350 is
	 * 0xFFFF9912, which gives index 1, and the ids used above map to indices 0 to 4.
	 */
	private static String decodeString(int id, int seed) {
		int nmask = (id ^ 0xFFFF9913) & 0xFFFF;
		// Decodes each index at most once; later calls return the cached interned string.
		if (null == decodedStrings[nmask]) {
			char[] mutableString = encodedStrings[nmask].toCharArray();
			// The low byte of the first stored character selects a constant from 0 to 255, which
			// is subtracted from both seed bytes; the first character is then decoded along with
			// the rest.
			int cndIdx = (int) mutableString[0] & 0xFF;
			int constRotationImpl = (cndIdx == 0) ? 111 : (cndIdx == 1) ? 112 : (cndIdx == 2) ? 166 : (cndIdx == 3) ? 60 : (cndIdx == 4) ? 147 : (cndIdx == 5) ? 208 : (cndIdx == 6) ? 86 : (cndIdx == 7) ? 206 : (cndIdx == 8) ? 236 : (cndIdx == 9) ? 1 : (cndIdx == 10) ? 47 : (cndIdx == 11) ? 78 : (cndIdx == 12) ? 157 : (cndIdx == 13) ? 192 : (cndIdx == 14) ? 4 : (cndIdx == 15) ? 227 : (cndIdx == 16) ? 199 : (cndIdx == 17) ? 244 : (cndIdx == 18) ? 180 : (cndIdx == 19) ? 0 : (cndIdx == 20) ? 87 : (cndIdx == 21) ? 101 : (cndIdx == 22) ? 65 : (cndIdx == 23) ? 134 : (cndIdx == 24) ? 250 : (cndIdx == 25) ? 145 : (cndIdx == 26) ? 226 : (cndIdx == 27) ? 32 : (cndIdx == 28) ? 109 : (cndIdx == 29) ? 228 : (cndIdx == 30) ? 57 : (cndIdx == 31) ? 15 : (cndIdx == 32) ? 249 : (cndIdx == 33) ? 255 : (cndIdx == 34) ? 190 : (cndIdx == 35) ? 229 : (cndIdx == 36) ? 8 : (cndIdx == 37) ? 216 : (cndIdx == 38) ? 92 : (cndIdx == 39) ? 79 : (cndIdx == 40) ? 251 : (cndIdx == 41) ? 83 : (cndIdx == 42) ? 72 : (cndIdx == 43) ? 99 : (cndIdx == 44) ? 194 : (cndIdx == 45) ? 218 : (cndIdx == 46) ? 168 : (cndIdx == 47) ? 155 : (cndIdx == 48) ? 24 : (cndIdx == 49) ? 183 : (cndIdx == 50) ? 120 : (cndIdx == 51) ? 239 : (cndIdx == 52) ? 232 : (cndIdx == 53) ? 49 : (cndIdx == 54) ? 220 : (cndIdx == 55) ? 116 : (cndIdx == 56) ? 30 : (cndIdx == 57) ? 62 : (cndIdx == 58) ? 50 : (cndIdx == 59) ? 90 : (cndIdx == 60) ? 12 : (cndIdx == 61) ? 172 : (cndIdx == 62) ? 113 : (cndIdx == 63) ? 95 : (cndIdx == 64) ? 6 : (cndIdx == 65) ? 5 : (cndIdx == 66) ? 170 : (cndIdx == 67) ? 221 : (cndIdx == 68) ? 122 : (cndIdx == 69) ? 10 : (cndIdx == 70) ? 131 : (cndIdx == 71) ? 44 : (cndIdx == 72) ? 178 : (cndIdx == 73) ? 7 : (cndIdx == 74) ? 142 : (cndIdx == 75) ? 225 : (cndIdx == 76) ? 67 : (cndIdx == 77) ? 242 : (cndIdx == 78) ? 103 : (cndIdx == 79) ? 51 : (cndIdx == 80) ? 34 : (cndIdx == 81) ? 82 : (cndIdx == 82) ? 240 : (cndIdx == 83) ? 58 : (cndIdx == 84) ? 164 : (cndIdx == 85) ? 123 : (cndIdx == 86) ? 22 : (cndIdx == 87) ? 117 : (cndIdx == 88) ? 31 : (cndIdx == 89) ? 16 : (cndIdx == 90) ? 197 : (cndIdx == 91) ? 75 : (cndIdx == 92) ? 55 : (cndIdx == 93) ? 110 : (cndIdx == 94) ? 160 : (cndIdx == 95) ? 202 : (cndIdx == 96) ? 61 : (cndIdx == 97) ? 104 : (cndIdx == 98) ? 137 : (cndIdx == 99) ? 27 : (cndIdx == 100) ? 53 : (cndIdx == 101) ? 159 : (cndIdx == 102) ? 224 : (cndIdx == 103) ? 143 : (cndIdx == 104) ? 23 : (cndIdx == 105) ? 127 : (cndIdx == 106) ? 88 : (cndIdx == 107) ? 151 : (cndIdx == 108) ? 77 : (cndIdx == 109) ? 243 : (cndIdx == 110) ? 246 : (cndIdx == 111) ? 68 : (cndIdx == 112) ? 64 : (cndIdx == 113) ? 165 : (cndIdx == 114) ? 102 : (cndIdx == 115) ? 139 : (cndIdx == 116) ? 80 : (cndIdx == 117) ? 231 : (cndIdx == 118) ? 132 : (cndIdx == 119) ? 154 : (cndIdx == 120) ? 148 : (cndIdx == 121) ? 191 : (cndIdx == 122) ? 149 : (cndIdx == 123) ? 84 : (cndIdx == 124) ? 29 : (cndIdx == 125) ? 144 : (cndIdx == 126) ? 138 : (cndIdx == 127) ? 108 : (cndIdx == 128) ? 2 : (cndIdx == 129) ? 169 : (cndIdx == 130) ? 184 : (cndIdx == 131) ? 13 : (cndIdx == 132) ? 209 : (cndIdx == 133) ? 186 : (cndIdx == 134) ? 237 : (cndIdx == 135) ? 150 : (cndIdx == 136) ? 106 : (cndIdx == 137) ? 37 : (cndIdx == 138) ? 230 : (cndIdx == 139) ? 219 : (cndIdx == 140) ? 125 : (cndIdx == 141) ? 18 : (cndIdx == 142) ? 115 : (cndIdx == 143) ? 76 : (cndIdx == 144) ? 124 : (cndIdx == 145) ? 73 : (cndIdx == 146) ? 9 : (cndIdx == 147) ? 235 : (cndIdx == 148) ? 252 : (cndIdx == 149) ? 177 : (cndIdx == 150) ? 234 : (cndIdx == 151) ? 136 : (cndIdx == 152) ? 135 : (cndIdx == 153) ? 39 : (cndIdx == 154) ? 93 : (cndIdx == 155) ? 253 : (cndIdx == 156) ? 107 : (cndIdx == 157) ? 48 : (cndIdx == 158) ? 96 : (cndIdx == 159) ? 162 : (cndIdx == 160) ? 91 : (cndIdx == 161) ? 173 : (cndIdx == 162) ? 171 : (cndIdx == 163) ? 126 : (cndIdx == 164) ? 211 : (cndIdx == 165) ? 3 : (cndIdx == 166) ? 81 : (cndIdx == 167) ? 238 : (cndIdx == 168) ? 28 : (cndIdx == 169) ? 215 : (cndIdx == 170) ? 248 : (cndIdx == 171) ? 94 : (cndIdx == 172) ? 43 : (cndIdx == 173) ? 205 : (cndIdx == 174) ? 98 : (cndIdx == 175) ? 167 : (cndIdx == 176) ? 212 : (cndIdx == 177) ? 181 : (cndIdx == 178) ? 36 : (cndIdx == 179) ? 188 : (cndIdx == 180) ? 153 : (cndIdx == 181) ? 193 : (cndIdx == 182) ? 114 : (cndIdx == 183) ? 176 : (cndIdx == 184) ? 175 : (cndIdx == 185) ? 185 : (cndIdx == 186) ? 70 : (cndIdx == 187) ? 207 : (cndIdx == 188) ? 85 : (cndIdx == 189) ? 119 : (cndIdx == 190) ? 233 : (cndIdx == 191) ? 247 : (cndIdx == 192) ? 146 : (cndIdx == 193) ? 121 : (cndIdx == 194) ? 14 : (cndIdx == 195) ? 245 : (cndIdx == 196) ? 201 : (cndIdx == 197) ? 41 : (cndIdx == 198) ? 56 : (cndIdx == 199) ? 156 : (cndIdx == 200) ? 214 : (cndIdx == 201) ? 33 : (cndIdx == 202) ? 19 : (cndIdx == 203) ? 63 : (cndIdx == 204) ? 38 : (cndIdx == 205) ? 52 : (cndIdx == 206) ? 20 : (cndIdx == 207) ? 129 : (cndIdx == 208) ? 195 : (cndIdx == 209) ? 105 : (cndIdx == 210) ? 210 : (cndIdx == 211) ? 74 : (cndIdx == 212) ? 97 : (cndIdx == 213) ? 203 : (cndIdx == 214) ? 45 : (cndIdx == 215) ? 11 : (cndIdx == 216) ? 187 : (cndIdx == 217) ? 71 : (cndIdx == 218) ? 217 : (cndIdx == 219) ? 189 : (cndIdx == 220) ? 46 : (cndIdx == 221) ? 222 : (cndIdx == 222) ? 152 : (cndIdx == 223) ? 141 : (cndIdx == 224) ? 118 : (cndIdx == 225) ? 174 : (cndIdx == 226) ? 182 : (cndIdx == 227) ? 254 : (cndIdx == 228) ? 21 : (cndIdx == 229) ? 198 : (cndIdx == 230) ? 89 : (cndIdx == 231) ? 241 : (cndIdx == 232) ? 100 : (cndIdx == 233) ? 204 : (cndIdx == 234) ? 40 : (cndIdx == 235) ? 25 : (cndIdx == 236) ? 223 : (cndIdx == 237) ? 66 : (cndIdx == 238) ? 140 : (cndIdx == 239) ? 213 : (cndIdx == 240) ? 158 : (cndIdx == 241) ? 179 : (cndIdx == 242) ? 128 : (cndIdx == 243) ? 163 : (cndIdx == 244) ? 130 : (cndIdx == 245) ? 161 : (cndIdx == 246) ? 26 : (cndIdx == 247) ? 35 : (cndIdx == 248) ? 17 : (cndIdx == 249) ? 59 : (cndIdx == 250) ? 42 : (cndIdx == 251) ? 196 : (cndIdx == 252) ? 69 : (cndIdx == 253) ? 200 : (cndIdx == 254) ? 54 : 133;
			// even and odd characters use separate rolling keys derived from the low and high byte of the seed
			int hashCodeCOdImp = (seed & 0xFF) - constRotationImpl;
			// Wraps the difference back into 0..255; a low seed byte of 168 with a constant of 200
			// gives -32, stored as 224.
			if (hashCodeCOdImp < 0) {
				hashCodeCOdImp += 256;
			}
			int hashCodeRotImp0 = ((seed & 0xFFFF) >>> 8) - constRotationImpl;
			if (hashCodeRotImp0 < 0) {
				hashCodeRotImp0 += 256;
			}
			// Each character is XORed with its parity's key, then that key is rotated right by 3
			// bits within one byte and mixed with the just-decoded character; key 1 rotates to 32,
			// so each key depends on earlier output characters of the same parity.
			for (int hashCodeIU = 0; hashCodeIU < mutableString.length; hashCodeIU++) {
				if (hashCodeIU % 2 == 0) {
					mutableString[hashCodeIU] ^= hashCodeCOdImp;
					hashCodeCOdImp = ((hashCodeCOdImp >>> 3 | hashCodeCOdImp << 5) ^ mutableString[hashCodeIU]) & 0xFF;
				} else {
					mutableString[hashCodeIU] ^= hashCodeRotImp0;
					hashCodeRotImp0 = ((hashCodeRotImp0 >>> 3 | hashCodeRotImp0 << 5) ^ mutableString[hashCodeIU]) & 0xFF;
				}
			}
			decodedStrings[nmask] = new String(mutableString).intern();
		}
		return decodedStrings[nmask];
	}

	/**
	 * Private so that no other code can construct the class.
	 */
	private VaultHook(){}
}
