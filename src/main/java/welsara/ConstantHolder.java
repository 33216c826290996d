package welsara;

final class ConstantHolder {
	public static final String getPrimaryName() {
		return PluginNames.PRIMARY_NAME;
	}

	public static final String getSecondaryName() {
		return PluginNames.SECONDARY_NAME;
	}

	public static final String getDefaultName() {
		return PluginNames.DEFAULT_NAME;
	}
}
