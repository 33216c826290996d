/*
 * Presents a JDBC Connection built on ConnectionHolder in which each call's SQLException is handed
 * to the inherited translate method and the result is thrown; the two setClientInfo methods are
 * the exception and let failures through untouched. Statement and call creation, commit, both
 * rollbacks, isClosed, getMetaData and the setters for auto-commit, read-only, catalog, isolation
 * level and network timeout run the ConnectionHolder versions. Every other call, including the
 * matching getters, goes straight to the inherited delegate connection. isClosed, which declares
 * no checked exception, relies on sneakyThrow to rethrow.
 */
package welsara;

/**
 * Connection already extends Wrapper and AutoCloseable, so naming them here adds no methods beyond
 * those of java.sql.Connection.
 */
public final class TranslatingConnection extends ConnectionHolder implements java.sql.Wrapper, AutoCloseable, java.sql.Connection {

    protected static transient String placeholder = "";

    /**
     * All seven values go unchanged to ConnectionHolder, which holds them; because the class is
     * final, only code in the welsara package can reach this protected constructor.
     */
    protected TranslatingConnection(ConnectionEntry entry, java.sql.Connection delegate, TypedList statements, ConnectionTracker tracker, long createdAt, boolean readOnly, boolean autoCommit) {
        super(entry, delegate, statements, tracker, createdAt, readOnly, autoCommit);
    }

    /**
     * Each wrapper has the same shape: it runs the call, and on SQLException it throws whatever
     * translate returns, so the raw driver exception never leaves this path.
     */
    public final java.sql.Statement createStatement() throws java.sql.SQLException {
        try {
            return super.createStatement();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final java.sql.PreparedStatement prepareStatement(String sql) throws java.sql.SQLException {
        try {
            return super.prepareStatement(sql);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final java.sql.CallableStatement prepareCall(String sql) throws java.sql.SQLException {
        try {
            return super.prepareCall(sql);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * nativeSQL bypasses ConnectionHolder and asks the delegate directly; only its failure is
     * routed through translate.
     */
    public final String nativeSQL(String sql) throws java.sql.SQLException {
        try {
            return delegate.nativeSQL(sql);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * Auto-commit changes go through ConnectionHolder, but getAutoCommit below reads the delegate,
     * so the reported value is whatever the underlying connection holds.
     */
    public final void setAutoCommit(boolean autoCommit) throws java.sql.SQLException {
        try {
            super.setAutoCommit(autoCommit);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final boolean getAutoCommit() throws java.sql.SQLException {
        try {
            return delegate.getAutoCommit();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * commit and rollback use the ConnectionHolder versions rather than the delegate, unlike
     * savepoint creation further down.
     */
    public final void commit() throws java.sql.SQLException {
        try {
            super.commit();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final void rollback() throws java.sql.SQLException {
        try {
            super.rollback();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * This override declares no throws clause, so a catch of SQLException alone would not compile;
     * catching Throwable is how the undeclared case is reached.
     */
    public final boolean isClosed() {
        try {
            return super.isClosed();
        } catch (Throwable e) {
            // a SQLException can arrive here without being declared
            if (e instanceof java.sql.SQLException) {
                // Example: a SQLException from super.isClosed is passed to translate, and that
                // result is thrown through sneakyThrow even though the method declares nothing.
                throw sneakyThrow(translate((java.sql.SQLException) e));
            }
            // Anything else, such as a RuntimeException or Error, is rethrown as the same object
            // without translation.
            throw sneakyThrow(e);
        }
    }

    /**
     * getMetaData also takes the ConnectionHolder path rather than asking the delegate.
     */
    public final java.sql.DatabaseMetaData getMetaData() throws java.sql.SQLException {
        try {
            return super.getMetaData();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * Read-only, catalog and isolation level are set through ConnectionHolder, while their getters
     * read the delegate directly.
     */
    public final void setReadOnly(boolean readOnly) throws java.sql.SQLException {
        try {
            super.setReadOnly(readOnly);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * The answer comes from the delegate, not from the readOnly value handed to the constructor.
     */
    public final boolean isReadOnly() throws java.sql.SQLException {
        try {
            return delegate.isReadOnly();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final void setCatalog(String catalog) throws java.sql.SQLException {
        try {
            super.setCatalog(catalog);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final String getCatalog() throws java.sql.SQLException {
        try {
            return delegate.getCatalog();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final void setTransactionIsolation(int level) throws java.sql.SQLException {
        try {
            super.setTransactionIsolation(level);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final int getTransactionIsolation() throws java.sql.SQLException {
        try {
            return delegate.getTransactionIsolation();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * Warnings are read from and cleared on the delegate, so they reflect the underlying
     * connection's own warning chain.
     */
    public final java.sql.SQLWarning getWarnings() throws java.sql.SQLException {
        try {
            return delegate.getWarnings();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final void clearWarnings() throws java.sql.SQLException {
        try {
            delegate.clearWarnings();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * The overloads taking type, concurrency or holdability pass their int arguments unchanged to
     * ConnectionHolder; nothing checks their ranges here.
     */
    public final java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency) throws java.sql.SQLException {
        try {
            return super.createStatement(resultSetType, resultSetConcurrency);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final java.sql.PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws java.sql.SQLException {
        try {
            return super.prepareStatement(sql, resultSetType, resultSetConcurrency);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final java.sql.CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws java.sql.SQLException {
        try {
            return super.prepareCall(sql, resultSetType, resultSetConcurrency);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * The type map is read and replaced on the delegate directly, skipping ConnectionHolder.
     */
    public final java.util.Map getTypeMap() throws java.sql.SQLException {
        try {
            return delegate.getTypeMap();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final void setTypeMap(java.util.Map map) throws java.sql.SQLException {
        try {
            delegate.setTypeMap(map);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * Connection-level holdability goes to the delegate, whereas holdability given to the
     * three-argument creation methods goes through ConnectionHolder.
     */
    public final void setHoldability(int holdability) throws java.sql.SQLException {
        try {
            delegate.setHoldability(holdability);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final int getHoldability() throws java.sql.SQLException {
        try {
            return delegate.getHoldability();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * Savepoints are created and released on the delegate, but rolling back to one goes through
     * ConnectionHolder, so a savepoint from here is later handed to super.rollback.
     */
    public final java.sql.Savepoint setSavepoint() throws java.sql.SQLException {
        try {
            return delegate.setSavepoint();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final java.sql.Savepoint setSavepoint(String name) throws java.sql.SQLException {
        try {
            return delegate.setSavepoint(name);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final void rollback(java.sql.Savepoint savepoint) throws java.sql.SQLException {
        try {
            super.rollback(savepoint);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final void releaseSavepoint(java.sql.Savepoint savepoint) throws java.sql.SQLException {
        try {
            delegate.releaseSavepoint(savepoint);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws java.sql.SQLException {
        try {
            return super.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final java.sql.PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws java.sql.SQLException {
        try {
            return super.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final java.sql.CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws java.sql.SQLException {
        try {
            return super.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * The generated-keys, column-index and column-name variants also go through ConnectionHolder,
     * giving every statement-creating method the same route.
     */
    public final java.sql.PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws java.sql.SQLException {
        try {
            return super.prepareStatement(sql, autoGeneratedKeys);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final java.sql.PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws java.sql.SQLException {
        try {
            return super.prepareStatement(sql, columnIndexes);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final java.sql.PreparedStatement prepareStatement(String sql, String[] columnNames) throws java.sql.SQLException {
        try {
            return super.prepareStatement(sql, columnNames);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * Clob, Blob, NClob and SQLXML objects come straight from the delegate.
     */
    public final java.sql.Clob createClob() throws java.sql.SQLException {
        try {
            return delegate.createClob();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final java.sql.Blob createBlob() throws java.sql.SQLException {
        try {
            return delegate.createBlob();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final java.sql.NClob createNClob() throws java.sql.SQLException {
        try {
            return delegate.createNClob();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final java.sql.SQLXML createSQLXML() throws java.sql.SQLException {
        try {
            return delegate.createSQLXML();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * JDBC gives this timeout in seconds and rejects a negative value with SQLException; such a
     * failure from the delegate is translated like any other.
     */
    public final boolean isValid(int timeout) throws java.sql.SQLException {
        try {
            return delegate.isValid(timeout);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * There is no try block here: a SQLClientInfoException from the delegate reaches the caller
     * untranslated, and the Properties overload below behaves the same way.
     */
    public final void setClientInfo(String name, String value) throws java.sql.SQLClientInfoException {
        delegate.setClientInfo(name, value);
    }

    public final void setClientInfo(java.util.Properties properties) throws java.sql.SQLClientInfoException {
        delegate.setClientInfo(properties);
    }

    /**
     * Reading client info, by contrast, does route its SQLException through translate.
     */
    public final String getClientInfo(String name) throws java.sql.SQLException {
        try {
            return delegate.getClientInfo(name);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final java.util.Properties getClientInfo() throws java.sql.SQLException {
        try {
            return delegate.getClientInfo();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * Array and Struct creation use the delegate, with the caller's arrays passed as given.
     */
    public final java.sql.Array createArrayOf(String typeName, Object[] elements) throws java.sql.SQLException {
        try {
            return delegate.createArrayOf(typeName, elements);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final java.sql.Struct createStruct(String typeName, Object[] attributes) throws java.sql.SQLException {
        try {
            return delegate.createStruct(typeName, attributes);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * Schema goes to the delegate in both directions, unlike catalog, whose setter uses
     * ConnectionHolder.
     */
    public final void setSchema(String schema) throws java.sql.SQLException {
        try {
            delegate.setSchema(schema);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final String getSchema() throws java.sql.SQLException {
        try {
            return delegate.getSchema();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * abort hands the executor straight to the delegate and bypasses ConnectionHolder.
     */
    public final void abort(java.util.concurrent.Executor executor) throws java.sql.SQLException {
        try {
            delegate.abort(executor);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * The network timeout, in milliseconds, is set through ConnectionHolder but read back from the
     * delegate by getNetworkTimeout.
     */
    public final void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws java.sql.SQLException {
        try {
            super.setNetworkTimeout(executor, milliseconds);
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    public final int getNetworkTimeout() throws java.sql.SQLException {
        try {
            return delegate.getNetworkTimeout();
        } catch (java.sql.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * Because T is erased, the cast checks nothing at run time: the original throwable is thrown
     * as is, while the compiler treats it as the T inferred at the call site, letting a checked
     * exception escape undeclared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The method never returns normally; its RuntimeException return type only lets callers
        // write throw sneakyThrow(x), so the compiler sees that branch end.
        throw (T) thrown;
    }

}
