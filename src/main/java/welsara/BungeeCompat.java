/*
 * Adapts BungeeCord proxy calls for the rest of the program: group and permission checks against
 * the proxy configuration, server and player queries, plugin lookup, reconnect-server choice,
 * listener port reading and disconnecting a player. Most methods reach the proxy by casting the
 * host held in ServiceRegistry.instance, or a passed PluginHost, to ThreadContext through
 * asPlugin. Several failure paths print the stack trace and invoke a FailureCallback module, then
 * return a fallback. Messages and config keys come from decryptString, which reads tables the
 * static initializer fills. That initializer must therefore finish first, and it creates INSTANCE
 * as its last step.
 */
package welsara;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Collectors;

import net.md_5.bungee.api.AbstractReconnectHandler;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.chat.ComponentSerializer;

@Registration(value = 1)
final class BungeeCompat {
	/**
	 * Assigned only at the end of the static initializer; getReconnectServer uses it to reach the
	 * instance method resolveServer.
	 */
	protected static final transient BungeeCompat INSTANCE;

	/**
	 * Plain cast with no check, so a host that is not a ThreadContext fails here with a
	 * ClassCastException.
	 */
	public static final ThreadContext asPlugin(PluginHost host) {
		return (ThreadContext) host;
	}

	/**
	 * Returns true if any group of user matches group, and checks fallbackUser's groups only when
	 * none of user's groups match, because || short-circuits.
	 */
	public static final boolean isMemberOfGroup(String user,
			String fallbackUser, String group) {
		try {
			final ConfigurationAdapter adapter = asPlugin(ServiceRegistry.instance.get())
					.getProxy().getConfigurationAdapter();
			// checks the groups of either name against the given group
			return (adapter.getGroups(user).stream()
					.anyMatch(string -> StringUtils.equals(string,
							group, true)))
					|| adapter.getGroups(fallbackUser).stream()
							.anyMatch(string -> StringUtils.equals(string,
									group, true));
		} catch (IllegalStateException e) {
			// Only IllegalStateException is caught here; any other exception from the adapter or
			// registry reaches the caller unchanged.
			FlowHooks.onCatch();
			// The callback comes from the registry rather than from a parameter, and it runs after
			// the stack trace is printed; the method then reports false instead of failing.
			FailureCallback callback = (FailureCallback) ServiceRegistry.instance
					.get().getModule(FailureCallback.class);
			e.printStackTrace();
			callback.invoke(Unit.instance);
			return false;
		}
	}

	/**
	 * Needs the proxy scheduler to have an executor for this plugin: a null executor raises
	 * NullValueException with a message from decryptString slot index 4 (21098 ^ 0x526e). Any
	 * executor that is not a ThreadPoolExecutor fails the cast below.
	 */
	public static final ThreadFactory getSchedulerThreadFactory(PluginHost host) {
		final ThreadContext plugin = asPlugin(host);
		final ExecutorService executorService = plugin.getProxy()
				.getScheduler().unsafe().getExecutorService(plugin);
		if (executorService == null) {
			throw new NullValueException(decryptString(21098, -24191));
		}
		return ((ThreadPoolExecutor) executorService).getThreadFactory();
	}

	/**
	 * Only instance method: the listener's default server name is passed to the proxy, so the
	 * result is whatever server the proxy maps that name to.
	 */
	public final ServerInfo resolveServer(ProxyServer proxyServer,
			ListenerInfo listenerInfo) {

		return proxyServer.getServerInfo(listenerInfo.getDefaultServer());
	}

	/**
	 * Reads the flag from the live proxy config on each call, with no caching.
	 */
	public static final boolean isOnlineMode() {
		return asPlugin(ServiceRegistry.instance.get()).getProxy().getConfig()
				.isOnlineMode();
	}

	/**
	 * Counts the players connected at the moment of the call, so the value can change between
	 * calls.
	 */
	public static final int getPlayerCount() {
		return asPlugin(ServiceRegistry.instance.get()).getProxy().getPlayers()
				.size();
	}

	/**
	 * Uses the static ProxyServer.getInstance() instead of the registry host, so it works without
	 * the registry being set.
	 */
	public static final Object getProxyPlugin(String name) {
		return ProxyServer.getInstance().getPluginManager()
				.getPlugin(name);
	}

	/**
	 * Runs a chain of reflective calls in which each Method comes from MethodTable.lookup by a
	 * fixed key and is invoked with MethodTable arguments. It first takes currentLoadingPlugin
	 * from bungeePlugin, then walks the iterator obtained from plugins and returns the first
	 * candidate whose pluginName the final call reports as matching. Null is returned when the
	 * iterator runs out.
	 */
	public static final Object findPluginByDescription(Object bungeePlugin) {
		try {
			Object[] args;
			Method method;

			// Each reflective step follows the same pattern: build the argument array, look up the
			// method, invoke it, and unwrap InvocationTargetException.
			args = MethodTable.noArgs();
			method = MethodTable.lookup(15791570560953223L);
			String currentLoadingPlugin;
			try {
				currentLoadingPlugin = (String) method.invoke(bungeePlugin, args);
			} catch (InvocationTargetException e) {
				FlowHooks.onCatch();
				// Rethrowing the target exception makes callers see the exception the invoked
				// method threw, not the reflection wrapper.
				throw e.getTargetException();
			}

			args = MethodTable.noArgs();
			method = MethodTable.lookup(15638284916722497L);
			Object proxy;
			try {
				// Invoking with a null receiver means the method looked up here must be static.
				proxy = method.invoke(null, args);
			} catch (InvocationTargetException e) {
				FlowHooks.onCatch();
				throw e.getTargetException();
			}

			args = MethodTable.noArgs();
			method = MethodTable.lookup(15580528737969231L);
			Object pluginManager;
			try {
				pluginManager = method.invoke(proxy, args);
			} catch (InvocationTargetException e) {
				FlowHooks.onCatch();
				throw e.getTargetException();
			}

			args = MethodTable.noArgs();
			method = MethodTable.lookup(16015760797145998L);
			Object plugins;
			try {
				plugins = method.invoke(pluginManager, args);
			} catch (InvocationTargetException e) {
				FlowHooks.onCatch();
				throw e.getTargetException();
			}

			args = MethodTable.noArgs();
			method = MethodTable.lookup(15713114368917414L);
			Iterator iterator;
			try {
				iterator = (Iterator) method.invoke((Iterable) plugins, args);
			} catch (InvocationTargetException e) {
				FlowHooks.onCatch();
				throw e.getTargetException();
			}

			// Ends only through one of two returns: null when hasNext is false, or candidate on
			// the first match.
			while (true) {
				args = MethodTable.noArgs();
				method = MethodTable.lookup(15427820844396728L);
				boolean hasNext;
				try {
					hasNext = (Boolean) method.invoke(iterator, args);
				} catch (InvocationTargetException e) {
					FlowHooks.onCatch();
					throw e.getTargetException();
				}
				if (!hasNext) {
					return null;
				}

				args = MethodTable.noArgs();
				method = MethodTable.lookup(15892005980259749L);
				Object candidate;
				try {
					candidate = method.invoke(iterator, args);
				} catch (InvocationTargetException e) {
					FlowHooks.onCatch();
					throw e.getTargetException();
				}
				// Every element is cast to Plugin before its description is read, so a non-Plugin
				// element ends the search with a ClassCastException that sneakyThrow passes on.
				Plugin plugin = (Plugin) candidate;

				args = MethodTable.noArgs();
				method = MethodTable.lookup(16089261085421924L);
				Object description;
				try {
					description = method.invoke(plugin, args);
				} catch (InvocationTargetException e) {
					FlowHooks.onCatch();
					throw e.getTargetException();
				}

				args = MethodTable.noArgs();
				method = MethodTable.lookup(15520060319864274L);
				String pluginName;
				try {
					pluginName = (String) method.invoke(description, args);
				} catch (InvocationTargetException e) {
					FlowHooks.onCatch();
					throw e.getTargetException();
				}
				// Entries whose name comes back null are skipped instead of being compared.
				if (pluginName == null) {
					continue;
				}

				// case-insensitive name comparison
				args = MethodTable.args(pluginName, currentLoadingPlugin, true);
				method = MethodTable.lookup(15923289205868477L);
				boolean matches;
				try {
					// This static call receives pluginName, currentLoadingPlugin and true, and its
					// Boolean result decides the match.
					matches = (Boolean) method.invoke(null, args);
				} catch (InvocationTargetException e) {
					FlowHooks.onCatch();
					throw e.getTargetException();
				}
				if (matches) {
					return candidate;
				}
			}
		} catch (Throwable t) {
			// Any Throwable, checked or not, leaves the method unwrapped; a checked exception is
			// neither declared nor wrapped.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Handles only PendingConnection inputs and returns null for anything else. Priority order is
	 * the reconnect handler's server, or the forced host when no handler is set, and then the
	 * listener's default server as the last fallback.
	 */
	public static final Object getReconnectServer(Object connectionWrapper) {

		ProxyServer proxyServer = asPlugin(ServiceRegistry.instance.get())
				.getProxy();

		if (connectionWrapper instanceof PendingConnection) {
			ReconnectHandler reconnectHandler = proxyServer.getReconnectHandler();

			// With no reconnect handler, the forced host for the connection is tried; a null
			// forced host falls through to the listener default.
			if (reconnectHandler == null) {
				ServerInfo forcedHost = AbstractReconnectHandler.getForcedHost(
						(PendingConnection) connectionWrapper);
				if (forcedHost != null) {
					return forcedHost;
				}
			} else {
				// The pending connection is wrapped in a PlayerWrapper and cast to ProxiedPlayer
				// so that it can be passed to the handler's getServer.
				ServerInfo reconnectServer = reconnectHandler
						.getServer((ProxiedPlayer) new PlayerWrapper(
								(PendingConnection) connectionWrapper));
				if (reconnectServer != null) {
					return reconnectServer;
				}
			}

			// Reached whenever the earlier lookup gives null, so a PendingConnection input returns
			// whatever resolveServer gives for its listener.
			return INSTANCE.resolveServer(proxyServer,
					((PendingConnection) connectionWrapper).getListener());
		}

		return null;
	}

	/**
	 * Reads a list of maps from the config under the key at decryptString slot index 1 (21103 ^
	 * 0x526e), takes the value under the key at slot index 3 from each, and parses the second part
	 * of the first value after StringUtils.split. A missing list, an empty list or any failure
	 * gives 25565, and listeners after the first are never read.
	 */
	public static final int getConfiguredPort(PluginHost host) {
		try {
			Collection<Map<String, String>> listeners = (Collection<Map<String, String>>) asPlugin(host)
					.getProxy().getConfigurationAdapter().getList(decryptString(21103,
							13436), null);

			// getList was given null as its default, so null here stands for an absent list and
			// yields the default port.
			if (listeners == null) {
				return 25565;
			} else {
				List<String> listenersAddresses = listeners.stream()
						.map(map -> map.get(decryptString(21101, 4214)))
						.collect(Collectors.toList());

				Iterator<String> iterator = listenersAddresses.iterator();

				// An empty list produces no addresses, so the default port is returned.
				if (!iterator.hasNext()) {
					return 25565;
				} else {
					// Index 1 is the second element of the split result. If the split gives fewer
					// than two parts, or the part is not an integer, the exception lands in the
					// catch below and 25565 is returned.
					return Integer.parseInt(StringUtils
							.split(iterator.next(),
									new String[]{""}, false, 2, 2, null)
							.toArray(new String[0])[1]);
				}
			}
		} catch (Throwable t) {
			// Catches every Throwable, unlike the group checks, and takes the callback from the
			// passed host instead of the registry.
			FlowHooks.onCatch();
			FailureCallback callback = (FailureCallback) host.getModule(FailureCallback.class);
			t.printStackTrace();
			callback.invoke(Unit.instance);
			return 25565;
		}
	}

	/**
	 * Looks at the permission list of each group of user, then of fallbackUser only when none
	 * matched. Collection.contains is used, so the test is equality with each listed permission
	 * and not a wildcard or prefix match.
	 */
	public static final boolean hasPermissionInGroups(String user,
			String fallbackUser, String permission) {
		try {
			final ConfigurationAdapter adapter = asPlugin(ServiceRegistry.instance.get())
					.getProxy().getConfigurationAdapter();
			// checks the permissions of the groups of either name
			return (adapter.getGroups(user).stream()
					.anyMatch(string -> adapter.getPermissions(string)
							.contains(permission)))
					|| adapter.getGroups(fallbackUser).stream()
							.anyMatch(string -> adapter.getPermissions(string)
									.contains(permission));
		} catch (IllegalStateException e) {
			FlowHooks.onCatch();
			FailureCallback callback = (FailureCallback) ServiceRegistry.instance
					.get().getModule(FailureCallback.class);
			e.printStackTrace();
			callback.invoke(Unit.instance);
			return false;
		}
	}

	/**
	 * Needs the sender to carry a player handle; a null handle raises NullValueException with a
	 * message from slot index 7 (21097 ^ 0x526e). The message is parsed as JSON chat components,
	 * and a parse failure propagates to the caller.
	 */
	public static final void disconnectPlayer(Sender commandSender,
			String disconnectMessage) {
		Object handle = commandSender.getPlayer();
		if (handle == null) {
			throw new NullValueException(decryptString(21097, 25277));
		}
		ProxiedPlayer player = (ProxiedPlayer) handle;

		BaseComponent[] components = ComponentSerializer.parse(disconnectMessage);
		// Arrays.copyOf with the same length passes disconnect a new array holding the same
		// component references.
		player.disconnect(Arrays.copyOf(components, components.length));
	}

	/**
	 * Private, so the static initializer is the only code that creates an instance.
	 */
	private BungeeCompat() {
	}

	/**
	 * The static initializer sets this to a new array of three null entries; setInstances swaps in
	 * the array it is given, and getInstances returns that same array, so callers share it.
	 */
	private static transient BungeeCompat[] instances;
	/**
	 * Holds the eight strings the static initializer produced; decryptString reads them by index.
	 */
	private static final transient String[] encryptedStrings;
	/**
	 * Holds one slot per entry of encryptedStrings, filled the first time that index is requested,
	 * so each entry is decoded at most once while it stays cached.
	 */
	private static final transient String[] decryptCache;

	public static final void setInstances(BungeeCompat... instances) {
		BungeeCompat.instances = instances;
	}

	public static final BungeeCompat[] getInstances() {
		return instances;
	}

	/**
	 * Maps encryptedSlot to an index by XOR with 0x526e, masked to 16 bits; for example 21103 ^
	 * 21102 gives 1. The index must fall within the eight cache slots, or the array access throws.
	 */
	private static final String decryptString(int encryptedSlot,
			int decryptionKey) {
		int cacheIndex = encryptedSlot ^ 0x526e;
		cacheIndex = cacheIndex & 0xffff;
		if (decryptCache[cacheIndex] == null) {
			char[] chars = encryptedStrings[cacheIndex].toCharArray();
			int seedBase;
			// The low byte of the first char selects seedBase from this table of 256 cases, where
			// the default covers 255. The first char is itself transformed in the loop below as
			// well.
			switch (chars[0] & 0xff) {
			case 0:
				seedBase = 249;
				break;
			case 1:
				seedBase = 201;
				break;
			case 2:
				seedBase = 65;
				break;
			case 3:
				seedBase = 54;
				break;
			case 4:
				seedBase = 81;
				break;
			case 5:
				seedBase = 247;
				break;
			case 6:
				seedBase = 79;
				break;
			case 7:
				seedBase = 178;
				break;
			case 8:
				seedBase = 117;
				break;
			case 9:
				seedBase = 32;
				break;
			case 10:
				seedBase = 30;
				break;
			case 11:
				seedBase = 19;
				break;
			case 12:
				seedBase = 142;
				break;
			case 13:
				seedBase = 56;
				break;
			case 14:
				seedBase = 251;
				break;
			case 15:
				seedBase = 5;
				break;
			case 16:
				seedBase = 103;
				break;
			case 17:
				seedBase = 221;
				break;
			case 18:
				seedBase = 69;
				break;
			case 19:
				seedBase = 156;
				break;
			case 20:
				seedBase = 199;
				break;
			case 21:
				seedBase = 244;
				break;
			case 22:
				seedBase = 40;
				break;
			case 23:
				seedBase = 42;
				break;
			case 24:
				seedBase = 255;
				break;
			case 25:
				seedBase = 224;
				break;
			case 26:
				seedBase = 214;
				break;
			case 27:
				seedBase = 55;
				break;
			case 28:
				seedBase = 111;
				break;
			case 29:
				seedBase = 1;
				break;
			case 30:
				seedBase = 163;
				break;
			case 31:
				seedBase = 37;
				break;
			case 32:
				seedBase = 63;
				break;
			case 33:
				seedBase = 177;
				break;
			case 34:
				seedBase = 152;
				break;
			case 35:
				seedBase = 89;
				break;
			case 36:
				seedBase = 121;
				break;
			case 37:
				seedBase = 141;
				break;
			case 38:
				seedBase = 245;
				break;
			case 39:
				seedBase = 6;
				break;
			case 40:
				seedBase = 166;
				break;
			case 41:
				seedBase = 10;
				break;
			case 42:
				seedBase = 210;
				break;
			case 43:
				seedBase = 183;
				break;
			case 44:
				seedBase = 46;
				break;
			case 45:
				seedBase = 3;
				break;
			case 46:
				seedBase = 193;
				break;
			case 47:
				seedBase = 192;
				break;
			case 48:
				seedBase = 243;
				break;
			case 49:
				seedBase = 220;
				break;
			case 50:
				seedBase = 160;
				break;
			case 51:
				seedBase = 29;
				break;
			case 52:
				seedBase = 189;
				break;
			case 53:
				seedBase = 75;
				break;
			case 54:
				seedBase = 99;
				break;
			case 55:
				seedBase = 38;
				break;
			case 56:
				seedBase = 83;
				break;
			case 57:
				seedBase = 206;
				break;
			case 58:
				seedBase = 100;
				break;
			case 59:
				seedBase = 197;
				break;
			case 60:
				seedBase = 77;
				break;
			case 61:
				seedBase = 62;
				break;
			case 62:
				seedBase = 144;
				break;
			case 63:
				seedBase = 131;
				break;
			case 64:
				seedBase = 212;
				break;
			case 65:
				seedBase = 11;
				break;
			case 66:
				seedBase = 190;
				break;
			case 67:
				seedBase = 72;
				break;
			case 68:
				seedBase = 35;
				break;
			case 69:
				seedBase = 58;
				break;
			case 70:
				seedBase = 107;
				break;
			case 71:
				seedBase = 179;
				break;
			case 72:
				seedBase = 151;
				break;
			case 73:
				seedBase = 102;
				break;
			case 74:
				seedBase = 180;
				break;
			case 75:
				seedBase = 59;
				break;
			case 76:
				seedBase = 236;
				break;
			case 77:
				seedBase = 239;
				break;
			case 78:
				seedBase = 176;
				break;
			case 79:
				seedBase = 223;
				break;
			case 80:
				seedBase = 158;
				break;
			case 81:
				seedBase = 51;
				break;
			case 82:
				seedBase = 188;
				break;
			case 83:
				seedBase = 230;
				break;
			case 84:
				seedBase = 16;
				break;
			case 85:
				seedBase = 113;
				break;
			case 86:
				seedBase = 120;
				break;
			case 87:
				seedBase = 34;
				break;
			case 88:
				seedBase = 0;
				break;
			case 89:
				seedBase = 74;
				break;
			case 90:
				seedBase = 217;
				break;
			case 91:
				seedBase = 241;
				break;
			case 92:
				seedBase = 135;
				break;
			case 93:
				seedBase = 254;
				break;
			case 94:
				seedBase = 171;
				break;
			case 95:
				seedBase = 48;
				break;
			case 96:
				seedBase = 207;
				break;
			case 97:
				seedBase = 85;
				break;
			case 98:
				seedBase = 227;
				break;
			case 99:
				seedBase = 43;
				break;
			case 100:
				seedBase = 28;
				break;
			case 101:
				seedBase = 186;
				break;
			case 102:
				seedBase = 174;
				break;
			case 103:
				seedBase = 13;
				break;
			case 104:
				seedBase = 225;
				break;
			case 105:
				seedBase = 71;
				break;
			case 106:
				seedBase = 218;
				break;
			case 107:
				seedBase = 228;
				break;
			case 108:
				seedBase = 116;
				break;
			case 109:
				seedBase = 125;
				break;
			case 110:
				seedBase = 229;
				break;
			case 111:
				seedBase = 242;
				break;
			case 112:
				seedBase = 138;
				break;
			case 113:
				seedBase = 109;
				break;
			case 114:
				seedBase = 118;
				break;
			case 115:
				seedBase = 130;
				break;
			case 116:
				seedBase = 44;
				break;
			case 117:
				seedBase = 185;
				break;
			case 118:
				seedBase = 64;
				break;
			case 119:
				seedBase = 170;
				break;
			case 120:
				seedBase = 25;
				break;
			case 121:
				seedBase = 146;
				break;
			case 122:
				seedBase = 39;
				break;
			case 123:
				seedBase = 7;
				break;
			case 124:
				seedBase = 17;
				break;
			case 125:
				seedBase = 216;
				break;
			case 126:
				seedBase = 90;
				break;
			case 127:
				seedBase = 253;
				break;
			case 128:
				seedBase = 14;
				break;
			case 129:
				seedBase = 93;
				break;
			case 130:
				seedBase = 112;
				break;
			case 131:
				seedBase = 191;
				break;
			case 132:
				seedBase = 149;
				break;
			case 133:
				seedBase = 238;
				break;
			case 134:
				seedBase = 45;
				break;
			case 135:
				seedBase = 4;
				break;
			case 136:
				seedBase = 21;
				break;
			case 137:
				seedBase = 68;
				break;
			case 138:
				seedBase = 115;
				break;
			case 139:
				seedBase = 23;
				break;
			case 140:
				seedBase = 36;
				break;
			case 141:
				seedBase = 114;
				break;
			case 142:
				seedBase = 231;
				break;
			case 143:
				seedBase = 150;
				break;
			case 144:
				seedBase = 76;
				break;
			case 145:
				seedBase = 33;
				break;
			case 146:
				seedBase = 161;
				break;
			case 147:
				seedBase = 57;
				break;
			case 148:
				seedBase = 97;
				break;
			case 149:
				seedBase = 26;
				break;
			case 150:
				seedBase = 126;
				break;
			case 151:
				seedBase = 86;
				break;
			case 152:
				seedBase = 110;
				break;
			case 153:
				seedBase = 92;
				break;
			case 154:
				seedBase = 60;
				break;
			case 155:
				seedBase = 134;
				break;
			case 156:
				seedBase = 98;
				break;
			case 157:
				seedBase = 47;
				break;
			case 158:
				seedBase = 127;
				break;
			case 159:
				seedBase = 175;
				break;
			case 160:
				seedBase = 248;
				break;
			case 161:
				seedBase = 208;
				break;
			case 162:
				seedBase = 154;
				break;
			case 163:
				seedBase = 159;
				break;
			case 164:
				seedBase = 164;
				break;
			case 165:
				seedBase = 184;
				break;
			case 166:
				seedBase = 66;
				break;
			case 167:
				seedBase = 246;
				break;
			case 168:
				seedBase = 105;
				break;
			case 169:
				seedBase = 173;
				break;
			case 170:
				seedBase = 73;
				break;
			case 171:
				seedBase = 9;
				break;
			case 172:
				seedBase = 232;
				break;
			case 173:
				seedBase = 211;
				break;
			case 174:
				seedBase = 136;
				break;
			case 175:
				seedBase = 132;
				break;
			case 176:
				seedBase = 128;
				break;
			case 177:
				seedBase = 50;
				break;
			case 178:
				seedBase = 233;
				break;
			case 179:
				seedBase = 168;
				break;
			case 180:
				seedBase = 20;
				break;
			case 181:
				seedBase = 106;
				break;
			case 182:
				seedBase = 169;
				break;
			case 183:
				seedBase = 143;
				break;
			case 184:
				seedBase = 215;
				break;
			case 185:
				seedBase = 123;
				break;
			case 186:
				seedBase = 91;
				break;
			case 187:
				seedBase = 119;
				break;
			case 188:
				seedBase = 15;
				break;
			case 189:
				seedBase = 129;
				break;
			case 190:
				seedBase = 61;
				break;
			case 191:
				seedBase = 78;
				break;
			case 192:
				seedBase = 2;
				break;
			case 193:
				seedBase = 12;
				break;
			case 194:
				seedBase = 8;
				break;
			case 195:
				seedBase = 181;
				break;
			case 196:
				seedBase = 24;
				break;
			case 197:
				seedBase = 41;
				break;
			case 198:
				seedBase = 147;
				break;
			case 199:
				seedBase = 108;
				break;
			case 200:
				seedBase = 234;
				break;
			case 201:
				seedBase = 148;
				break;
			case 202:
				seedBase = 31;
				break;
			case 203:
				seedBase = 222;
				break;
			case 204:
				seedBase = 226;
				break;
			case 205:
				seedBase = 137;
				break;
			case 206:
				seedBase = 182;
				break;
			case 207:
				seedBase = 162;
				break;
			case 208:
				seedBase = 194;
				break;
			case 209:
				seedBase = 165;
				break;
			case 210:
				seedBase = 195;
				break;
			case 211:
				seedBase = 187;
				break;
			case 212:
				seedBase = 145;
				break;
			case 213:
				seedBase = 139;
				break;
			case 214:
				seedBase = 53;
				break;
			case 215:
				seedBase = 22;
				break;
			case 216:
				seedBase = 172;
				break;
			case 217:
				seedBase = 96;
				break;
			case 218:
				seedBase = 167;
				break;
			case 219:
				seedBase = 122;
				break;
			case 220:
				seedBase = 95;
				break;
			case 221:
				seedBase = 133;
				break;
			case 222:
				seedBase = 27;
				break;
			case 223:
				seedBase = 235;
				break;
			case 224:
				seedBase = 155;
				break;
			case 225:
				seedBase = 84;
				break;
			case 226:
				seedBase = 80;
				break;
			case 227:
				seedBase = 204;
				break;
			case 228:
				seedBase = 101;
				break;
			case 229:
				seedBase = 88;
				break;
			case 230:
				seedBase = 237;
				break;
			case 231:
				seedBase = 213;
				break;
			case 232:
				seedBase = 250;
				break;
			case 233:
				seedBase = 252;
				break;
			case 234:
				seedBase = 202;
				break;
			case 235:
				seedBase = 94;
				break;
			case 236:
				seedBase = 203;
				break;
			case 237:
				seedBase = 219;
				break;
			case 238:
				seedBase = 205;
				break;
			case 239:
				seedBase = 67;
				break;
			case 240:
				seedBase = 52;
				break;
			case 241:
				seedBase = 157;
				break;
			case 242:
				seedBase = 140;
				break;
			case 243:
				seedBase = 18;
				break;
			case 244:
				seedBase = 209;
				break;
			case 245:
				seedBase = 124;
				break;
			case 246:
				seedBase = 87;
				break;
			case 247:
				seedBase = 200;
				break;
			case 248:
				seedBase = 153;
				break;
			case 249:
				seedBase = 70;
				break;
			case 250:
				seedBase = 196;
				break;
			case 251:
				seedBase = 104;
				break;
			case 252:
				seedBase = 240;
				break;
			case 253:
				seedBase = 49;
				break;
			case 254:
				seedBase = 82;
				break;
			default:
				seedBase = 198;
			}
			// Subtracts seedBase from a key byte and wraps it into 0..255. For example, a low byte
			// of 129 with seedBase 200 gives 129 - 200 + 256 = 185.
			int seedLow = (decryptionKey & 0xff) - seedBase;
			if (seedLow < 0) {
				seedLow += 256;
			}
			// Uses bits 8 to 15 of decryptionKey, so only the low 16 bits of the key affect the
			// result.
			int seedHigh = ((decryptionKey & 0xffff) >>> 8) - seedBase;
			if (seedHigh < 0) {
				seedHigh += 256;
			}
			// Even positions use seedLow and odd positions use seedHigh. After each char is XORed,
			// its seed is rotated right by 3 within 8 bits and XORed with the resulting char, so
			// each output depends on all earlier chars of the same parity.
			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ seedLow);
					seedLow = ((seedLow >>> 3 | seedLow << 5) ^ (chars[i])) & 0xff;
				} else {
					chars[i] = (char) (chars[i] ^ seedHigh);
					seedHigh = ((seedHigh >>> 3 | seedHigh << 5) ^ (chars[i])) & 0xff;
				}
			}
			// Interning and caching mean that repeated calls with the same slot return the
			// identical String instance.
			decryptCache[cacheIndex] = new String(chars).intern();
		}
		return decryptCache[cacheIndex];
	}

	/**
	 * T is inferred as RuntimeException at the call site, so a checked Throwable is thrown without
	 * being declared. The RuntimeException return type lets callers write throw sneakyThrow(t),
	 * although the method never returns normally.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		while (!BungeeCompat.class.getName().startsWith("")
				&& (BungeeCompat.class.getModifiers() & 8) != 0
				&& (BungeeCompat.class.getModifiers() & 1) == 0) {
		}
		// Eight slots to match decryptCache; count tracks the next free slot, and each decoded
		// chunk fills one.
		String[] decoded = new String[8];
		int count = 0;
		// Sets instances to a three-slot array of nulls before any other static state is set.
		setInstances(new BungeeCompat[3]);
		String blob = "";
		int blobLength = "".length();
		// chunkSize is an int taken from the char code; later chunk lengths are read from the blob
		// itself.
		int chunkSize = '4';
		int blobKey = 55;
		boolean lastBlob = false;
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = blob.substring(offset, offset + chunkSize).toCharArray();
			int j = 0;
			// each char is masked with the blob key and a seven-step cycle
			do {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 79;
					break;
				case 1:
					mask = 49;
					break;
				case 2:
					mask = 104;
					break;
				case 3:
					mask = 13;
					break;
				case 4:
					mask = 70;
					break;
				case 5:
					mask = 63;
					break;
				default:
					mask = 97;
				}
				// Each char is XORed with the blob key combined with the cycle mask, so the same
				// position in a chunk decodes differently under the two blob keys.
				chars[j] = (char) (chars[j] ^ (blobKey ^ mask));
				j++;
			} while (j < chars.length);
			decoded[count++] = new String(chars).intern();

			// After this step offset points at the char holding the next chunk's length; reaching
			// blobLength ends the current blob instead.
			offset += chunkSize;
			if (offset < blobLength) {
				chunkSize = blob.charAt(offset);
				continue;
			}
			// The first blob finishing switches to the second blob with its own chunk size and
			// key; the second finishing ends the loop.
			if (lastBlob) {
				break;
			}
			blob = "";
			blobLength = "".length();
			chunkSize = '<';
			blobKey = 61;
			offset = -1;
			lastBlob = true;
		}
		// Must be assigned before anything calls decryptString, which is why INSTANCE is created
		// only after both tables exist.
		encryptedStrings = decoded;
		decryptCache = new String[8];
		INSTANCE = new BungeeCompat();
	}
}
