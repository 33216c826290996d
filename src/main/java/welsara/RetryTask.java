/*
 * Tries repeatedly to obtain an entry for a ConnectionPool and returns true once one is found. On
 * success the entry is added to the owner's pool and logged, and the owner runs its execute with
 * the tag if one was given. Between attempts the task sleeps for a growing delay. It returns false
 * when the owner's shutdown state becomes non-zero or canContinue reports that no more connections
 * are wanted.
 */
package welsara;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

final class RetryTask
	implements Callable<Boolean> {

	private final transient String tag;
	protected final transient ConnectionPool owner;
	private static final transient String logTag;

	RetryTask(final ConnectionPool pool, final String tag) {
		owner = pool;
		this.tag = tag;
	}

	@Override
	public final Boolean call() {
		long sleep = 250;
		// Any non-zero shutdown state ends the loop and the task returns false.
		while (ConnectionPool.getShutdownState(owner) == 0) {
			if (!canContinue()) {
				break;
			}
			Entry entry = ConnectionPool.poll(owner);
			if (null != entry) {
				ConnectionPool.pool(owner).add(entry);
				ConnectionPool.logger(owner).traceFormatted(logTag, owner.name, entry.id);
				// A null tag skips the follow-up execute call but still counts as success.
				if (tag != null) {
					owner.execute(new String[] {
						tag
					});
				}
				return true;
			}
			Sleeper.sleep(sleep);
			// Wait half again as long next time, at most the owner's limit and ten seconds
			sleep = Math.min(TimeUnit.SECONDS.toMillis(10), Math.min(owner.maxRetryDelay, (long) (sleep * 1.5)));
		}
		return false;
	}

	/**
	 * Refuses once total connections reach the configured maximum, for example 10 of 10. Below
	 * that it continues while the pool holds any entry, or else only while waiting threads number
	 * fewer than the configured minimum.
	 */
	private final boolean canContinue() {
		int count = owner.totalConnections();
		if (count >= owner.settings.getMaxConnections()) {
			return false;
		}
		count = ConnectionPool.pool(owner).size();
		if (count > 0) {
			return true;
		}
		count = owner.waitingThreads();
		if (count < owner.settings.getMinConnections()) return true; else return false;
	}

	static {
		while (RetryTask.class.getName().charAt(4) != 'a') ;
		char[] chars = "".toCharArray();
		int index = 0;
		// Each character is XORed with the key and a value that repeats every seven positions
		do {
			chars[index] = (char) (chars[index] ^ (123 ^ (index % 7 == 0 ? 74 : index % 7 == 1 ? 40 : index % 7 == 2 ? 114 : index % 7 == 3 ? 123 : index % 7 == 4 ? 103 : index % 7 == 5 ? 40 : 12)));
			index++;
		} while (index < chars.length);
		logTag = new String(chars).intern();
		while (!RetryTask.class.getName().startsWith("liteban")) ;
	}
}
