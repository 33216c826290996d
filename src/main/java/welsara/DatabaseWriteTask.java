/*
 * Bundles three parameter and text pairs, a JDBC statement and connection, a storage object, two
 * configuration objects and a timestamp into one Runnable. Its run method passes all the work to
 * storage.registerAll(), on whichever thread executes the task. The constructor copies each
 * reference as given.
 */
package welsara;

import java.sql.Connection;
import java.sql.Statement;

final class DatabaseWriteTask implements Runnable {

	protected final transient Parameter first, second, third;
	protected final transient String
			firstText, secondText, thirdText;

	protected final transient Statement statement;
	protected final transient Connection connection;

	protected final transient Storage storage;

	protected final transient PluginConfig pluginConfig;
	protected final transient Configuration configuration;

	protected final transient long timestamp;


	/**
	 * There are no null checks here, so a null storage shows up only as a NullPointerException
	 * once run is called.
	 */
	DatabaseWriteTask(Parameter first, Parameter second, String firstText, String secondText, 
			Parameter third, String thirdText, 
			Statement statement, Connection connection, 
			Storage storage, 
			PluginConfig pluginConfig, Configuration configuration, long timestamp) {
		this.first = first;
		this.second = second;
		this.firstText = firstText;
		this.secondText = secondText;
		this.third = third;
		this.thirdText = thirdText;
		this.statement = statement;
		this.connection = connection;
		this.storage = storage;
		this.pluginConfig = pluginConfig;
		this.configuration = configuration;
		this.timestamp = timestamp;
	}

	/**
	 * Only the storage reference is read here, and no result or exception is handled, so failures
	 * propagate to whoever runs the task.
	 */
	@Override
	public final void run() {
		storage.registerAll();
	}

}
