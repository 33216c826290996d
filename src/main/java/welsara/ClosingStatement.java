/*
 * Wraps a prepared statement so that closing it also closes an attached resource.
 */
package welsara;

import java.io.Closeable;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public final class ClosingStatement extends DelegatingPreparedStatement {

	// Closed together with the statement

	private final Closeable resource;

	public ClosingStatement(PreparedStatement statement, Closeable resource) {
		super(statement);
		this.resource = resource;
	}

	/**
	 * Closes the statement first, then the resource in a finally block so it closes even if the
	 * statement's close fails. A null resource is skipped. If both fail, the resource's exception
	 * is the one thrown.
	 */
	@Override
	public final void close() {
		try {
			try {
				super.close();
			} finally {
				if (resource != null) {
					resource.close();
				}
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	@Override
	@Deprecated
	public final void setUnicodeStream(int parameterIndex, InputStream stream, int length) throws SQLException {
		super.setUnicodeStream(parameterIndex, stream, length);
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable propagates unchanged.
		throw (T) thrown;
	}

}
