/*
 * Presents a java.sql.ResultSet that has no rows and cannot be changed, for callers that need a
 * ResultSet value. Cursor movement and row-state queries return fixed answers: next, previous,
 * first and last report false, and isClosed reports true. Almost every other member, including all
 * column getters, all updaters, close and the warning methods, throws
 * UnsupportedOperationException built by the shared unsupportedOperation helper. Instances hold no
 * per-instance state, so one instance behaves exactly like another and calls can come in any
 * order. The static initializer runs once, when the class is first loaded, before any instance
 * exists.
 */
package welsara;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Immutable empty {@link java.sql.ResultSet}
 */
public final class UnsupportedResultSet implements ResultSet {
    /**
     * Nothing needs setting up, because every answer below is a constant or a thrown exception,
     * not a value held in a field.
     */
    public UnsupportedResultSet() {
        super();
    }
    
    /**
     * Declared static and non-final, so there is one value for the whole class, and code in the
     * package can reassign it; transient has no effect on a static field, since such fields are
     * never part of an instance's serialized form.
     */
    protected static transient String encodedToken = "2354604615648634052";
    
    static {
        // Spins until the fully qualified class name is 28 characters long. "welsara" is 7, the
        // dot is 1 and "UnsupportedResultSet" is 20, so 7 + 1 + 20 = 28 and the loop exits at
        // once; renaming the class or moving it to another package changes that length and leaves
        // class initialization looping forever.
        while (UnsupportedResultSet.class.getName().length() != 28) {
        }
        Object obj = null;
        // Same kind of guard on one character: in "welsara.UnsupportedResultSet", indexes 0 to 5
        // are w, e, l, s, a, r, so index 5 is 'r' and the loop ends at once; a package name whose
        // sixth letter differs would make it spin.
        while (UnsupportedResultSet.class.getName().charAt(5) != 'r') {continue;}
    }
    
    /**
     * Unlike next, first and last, which report false on the empty set, absolute positioning
     * throws, so callers that jump to a row number must catch UnsupportedOperationException
     * instead of checking a boolean.
     */
    @Override
    public final boolean absolute(final int row) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void afterLast() {
        throw unsupportedOperation();
    }
    
    @Override
    public final void beforeFirst() {
        throw unsupportedOperation();
    }
    
    /**
     * There are never any staged row changes to discard, yet the call still throws rather than
     * doing nothing.
     */
    @Override
    public final void cancelRowUpdates() {
        throw unsupportedOperation();
    }
    
    /**
     * Throws even though no warnings can exist; code that clears or reads warnings after every
     * query must treat this type separately.
     */
    @Override
    public final void clearWarnings() {
        throw unsupportedOperation();
    }
    
    /**
     * Throws instead of closing, so a try-with-resources block around an instance ends with
     * UnsupportedOperationException when the block exits, even though isClosed already reports
     * true.
     */
    @Override
    public final void close() {
        throw unsupportedOperation();
    }
    
    @Override
    public final void deleteRow() {
        throw unsupportedOperation();
    }
    
    /**
     * Without any columns there is no label to look up, so the lookup throws rather than raising
     * SQLException as a driver would.
     */
    @Override
    public final int findColumn(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    /**
     * Always false because no first row exists; no cursor state is kept, so repeated calls give
     * the same answer.
     */
    @Override
    public final boolean first() {
        return false;
    }
    
    /**
     * Starts the column getters. Each one, by index or by label, throws
     * UnsupportedOperationException; since next never returns true, only code that reads columns
     * without first checking next reaches them.
     */
    @Override
    public final Array getArray(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Array getArray(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final InputStream getAsciiStream(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final InputStream getAsciiStream(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    /**
     * The older overload with an explicit scale behaves like the rest: the scale is never looked
     * at.
     */
    @Override
    public final BigDecimal getBigDecimal(final int columnIndex, final int scale) {
        throw unsupportedOperation();
    }
    
    @Override
    public final BigDecimal getBigDecimal(final String columnLabel, final int scale) {
        throw unsupportedOperation();
    }
    
    @Override
    public final BigDecimal getBigDecimal(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final BigDecimal getBigDecimal(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final InputStream getBinaryStream(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final InputStream getBinaryStream(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Blob getBlob(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Blob getBlob(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final boolean getBoolean(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final boolean getBoolean(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final byte getByte(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final byte getByte(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final byte[] getBytes(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final byte[] getBytes(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Reader getCharacterStream(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Reader getCharacterStream(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Clob getClob(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Clob getClob(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    /**
     * Result-set properties such as concurrency, type and holdability are not reported; each call
     * throws, so code that picks a strategy from these values cannot use this type.
     */
    @Override
    public final int getConcurrency() {
        throw unsupportedOperation();
    }
    
    @Override
    public final String getCursorName() {
        throw unsupportedOperation();
    }
    
    @Override
    public final Date getDate(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Date getDate(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Date getDate(final int columnIndex, final Calendar cal) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Date getDate(final String columnLabel, final Calendar cal) {
        throw unsupportedOperation();
    }
    
    @Override
    public final double getDouble(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final double getDouble(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    /**
     * Fetch direction and fetch size cannot be read here, and their setters further down throw as
     * well, so no fetch tuning applies.
     */
    @Override
    public final int getFetchDirection() {
        throw unsupportedOperation();
    }
    
    @Override
    public final int getFetchSize() {
        throw unsupportedOperation();
    }
    
    @Override
    public final float getFloat(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final float getFloat(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final int getHoldability() {
        throw unsupportedOperation();
    }
    
    @Override
    public final int getInt(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final int getInt(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final long getLong(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final long getLong(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    /**
     * No metadata object is built, so callers cannot find the column count this way and must rely
     * on next returning false.
     */
    @Override
    public final ResultSetMetaData getMetaData() {
        throw unsupportedOperation();
    }
    
    @Override
    public final Reader getNCharacterStream(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Reader getNCharacterStream(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final NClob getNClob(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final NClob getNClob(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final String getNString(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final String getNString(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    /**
     * All six getObject overloads throw, including the generic form taking a Class token; neither
     * the type map nor the target class is consulted.
     */
    @Override
    public final Object getObject(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Object getObject(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Object getObject(final int columnIndex, final Map<String, Class<?>> map) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Object getObject(final String columnLabel, final Map<String, Class<?>> map) {
        throw unsupportedOperation();
    }
    
    @Override
    public final <T> T getObject(final int columnIndex, final Class<T> type) {
        throw unsupportedOperation();
    }
    
    @Override
    public final <T> T getObject(final String columnLabel, final Class<T> type) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Ref getRef(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Ref getRef(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    /**
     * Throws rather than returning 0, the usual answer when no row is current.
     */
    @Override
    public final int getRow() {
        throw unsupportedOperation();
    }
    
    @Override
    public final RowId getRowId(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final RowId getRowId(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final SQLXML getSQLXML(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final SQLXML getSQLXML(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final short getShort(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final short getShort(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    /**
     * No owning Statement is kept, so there is nothing to return and the call throws.
     */
    @Override
    public final Statement getStatement() {
        throw unsupportedOperation();
    }
    
    @Override
    public final String getString(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final String getString(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Time getTime(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Time getTime(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Time getTime(final int columnIndex, final Calendar cal) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Time getTime(final String columnLabel, final Calendar cal) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Timestamp getTimestamp(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Timestamp getTimestamp(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Timestamp getTimestamp(final int columnIndex, final Calendar cal) {
        throw unsupportedOperation();
    }
    
    @Override
    public final Timestamp getTimestamp(final String columnLabel, final Calendar cal) {
        throw unsupportedOperation();
    }
    
    @Override
    public final int getType() {
        throw unsupportedOperation();
    }
    
    @Override
    public final URL getURL(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final URL getURL(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final InputStream getUnicodeStream(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final InputStream getUnicodeStream(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    @Override
    public final SQLWarning getWarnings() {
        throw unsupportedOperation();
    }
    
    /**
     * Inserting needs the insert row, and moveToInsertRow throws too, so no insert path can start.
     */
    @Override
    public final void insertRow() {
        throw unsupportedOperation();
    }
    
    /**
     * Fixed at false, as with isBeforeFirst below; for a set with no rows neither position
     * applies, so even after next has returned false this still reports false.
     */
    @Override
    public final boolean isAfterLast() {
        return false;
    }
    
    @Override
    public final boolean isBeforeFirst() {
        return false;
    }
    
    /**
     * Fixed at true with no flag behind it: the answer stays the same whether or not close was
     * called, and close itself throws.
     */
    @Override
    public final boolean isClosed() {
        return true;
    }
    
    /**
     * This one throws, while isLast and isAfterLast return false, so code that probes every
     * position flag must catch an exception on this call.
     */
    @Override
    public final boolean isFirst() {
        throw unsupportedOperation();
    }
    
    @Override
    public final boolean isLast() {
        return false;
    }
    
    /**
     * Reports false for any interface, including ResultSet itself, which matches unwrap throwing
     * for every requested type.
     */
    @Override
    public final boolean isWrapperFor(final Class<?> iface) {
        return false;
    }
    
    @Override
    public final boolean last() {
        return false;
    }
    
    @Override
    public final void moveToCurrentRow() {
        throw unsupportedOperation();
    }
    
    @Override
    public final void moveToInsertRow() {
        throw unsupportedOperation();
    }
    
    /**
     * The main path for callers: the first call already returns false, so a loop of the form while
     * (rs.next()) never runs its body and reads no column.
     */
    @Override
    public final boolean next() {
        return false;
    }
    
    /**
     * Backward movement also finds no row; like next, it keeps no cursor state.
     */
    @Override
    public final boolean previous() {
        return false;
    }
    
    @Override
    public final void refreshRow() {
        throw unsupportedOperation();
    }
    
    /**
     * Relative moves throw even with a zero offset, unlike next and previous, which answer false.
     */
    @Override
    public final boolean relative(final int rows) {
        throw unsupportedOperation();
    }
    
    /**
     * Row-change queries are split: rowDeleted and rowUpdated throw, while rowInserted returns
     * false.
     */
    @Override
    public final boolean rowDeleted() {
        throw unsupportedOperation();
    }
    
    @Override
    public final boolean rowInserted() {
        return false;
    }
    
    @Override
    public final boolean rowUpdated() {
        throw unsupportedOperation();
    }
    
    @Override
    public final void setFetchDirection(final int direction) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void setFetchSize(final int rows) {
        throw unsupportedOperation();
    }
    
    /**
     * Throws for every interface, whatever the argument, so callers should check isWrapperFor
     * first, which reports false.
     */
    @Override
    public final <T> T unwrap(final Class<T> iface) {
        throw unsupportedOperation();
    }
    
    /**
     * Throws because no getter ever returns a value, so there is no last-read column to report on.
     */
    @Override
    public final boolean wasNull() {
        throw unsupportedOperation();
    }
    
    /**
     * Starts the updaters. Every update method throws, so no change can be staged on a row or the
     * insert row, which keeps the instance unchangeable.
     */
    @Override
    public final void updateArray(final int columnIndex, final Array x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateArray(final String columnLabel, final Array x) {
        throw unsupportedOperation();
    }
    
    /**
     * The int-length, long-length and no-length overloads all end the same way; the stream and the
     * length are never read, so a negative or overflowing length causes no different error.
     */
    @Override
    public final void updateAsciiStream(final int columnIndex, final InputStream x, final int length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateAsciiStream(final String columnLabel, final InputStream x, final int length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateAsciiStream(final int columnIndex, final InputStream x, final long length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateAsciiStream(final String columnLabel, final InputStream x, final long length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateAsciiStream(final int columnIndex, final InputStream x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateAsciiStream(final String columnLabel, final InputStream x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateBigDecimal(final int columnIndex, final BigDecimal x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateBigDecimal(final String columnLabel, final BigDecimal x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateBinaryStream(final int columnIndex, final InputStream x, final int length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateBinaryStream(final String columnLabel, final InputStream x, final int length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateBinaryStream(final int columnIndex, final InputStream x, final long length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateBinaryStream(final String columnLabel, final InputStream x, final long length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateBinaryStream(final int columnIndex, final InputStream x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateBinaryStream(final String columnLabel, final InputStream x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateBlob(final int columnIndex, final Blob x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateBlob(final String columnLabel, final Blob x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateBlob(final int columnIndex, final InputStream x, final long length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateBlob(final String columnLabel, final InputStream x, final long length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateBlob(final int columnIndex, final InputStream x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateBlob(final String columnLabel, final InputStream x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateBoolean(final int columnIndex, final boolean x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateBoolean(final String columnLabel, final boolean x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateByte(final int columnIndex, final byte x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateByte(final String columnLabel, final byte x) {
        throw unsupportedOperation();
    }
    
    /**
     * Declared with varargs, which stays compatible with the interface's byte[] parameter; callers
     * may pass an array or separate bytes, and either way the call throws before reading them.
     */
    @Override
    public final void updateBytes(final int columnIndex, final byte... x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateBytes(final String columnLabel, final byte... x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateCharacterStream(final int columnIndex, final Reader x, final int length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateCharacterStream(final String columnLabel, final Reader reader, final int length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateCharacterStream(final int columnIndex, final Reader x, final long length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateCharacterStream(final String columnLabel, final Reader reader, final long length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateCharacterStream(final int columnIndex, final Reader x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateCharacterStream(final String columnLabel, final Reader reader) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateClob(final int columnIndex, final Clob x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateClob(final String columnLabel, final Clob x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateClob(final int columnIndex, final Reader reader, final long length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateClob(final String columnLabel, final Reader reader, final long length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateClob(final int columnIndex, final Reader reader) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateClob(final String columnLabel, final Reader reader) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateDate(final int columnIndex, final Date x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateDate(final String columnLabel, final Date x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateDouble(final int columnIndex, final double x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateDouble(final String columnLabel, final double x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateFloat(final int columnIndex, final float x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateFloat(final String columnLabel, final float x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateInt(final int columnIndex, final int x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateInt(final String columnLabel, final int x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateLong(final int columnIndex, final long x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateLong(final String columnLabel, final long x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateNCharacterStream(final int columnIndex, final Reader x, final long length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateNCharacterStream(final String columnLabel, final Reader reader, final long length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateNCharacterStream(final int columnIndex, final Reader x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateNCharacterStream(final String columnLabel, final Reader reader) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateNClob(final int columnIndex, final NClob x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateNClob(final String columnLabel, final NClob x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateNClob(final int columnIndex, final Reader reader, final long length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateNClob(final String columnLabel, final Reader reader, final long length) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateNClob(final int columnIndex, final Reader reader) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateNClob(final String columnLabel, final Reader reader) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateNString(final int columnIndex, final String x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateNString(final String columnLabel, final String x) {
        throw unsupportedOperation();
    }
    
    /**
     * Even setting a column to SQL NULL throws, because no current row exists to hold the change.
     */
    @Override
    public final void updateNull(final int columnIndex) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateNull(final String columnLabel) {
        throw unsupportedOperation();
    }
    
    /**
     * The scale or length argument is ignored, like every other argument to these updaters.
     */
    @Override
    public final void updateObject(final int columnIndex, final Object x, final int scaleOrLength) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateObject(final int columnIndex, final Object x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateObject(final String columnLabel, final Object x, final int scaleOrLength) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateObject(final String columnLabel, final Object x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateRef(final int columnIndex, final Ref x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateRef(final String columnLabel, final Ref x) {
        throw unsupportedOperation();
    }
    
    /**
     * Committing staged changes throws; with every updater and cancelRowUpdates also throwing, no
     * update sequence can succeed.
     */
    @Override
    public final void updateRow() {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateRowId(final int columnIndex, final RowId x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateRowId(final String columnLabel, final RowId x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateSQLXML(final int columnIndex, final SQLXML x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateSQLXML(final String columnLabel, final SQLXML x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateShort(final int columnIndex, final short x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateShort(final String columnLabel, final short x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateString(final int columnIndex, final String x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateString(final String columnLabel, final String x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateTime(final int columnIndex, final Time x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateTime(final String columnLabel, final Time x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateTimestamp(final int columnIndex, final Timestamp x) {
        throw unsupportedOperation();
    }
    
    @Override
    public final void updateTimestamp(final String columnLabel, final Timestamp x) {
        throw unsupportedOperation();
    }
    
    /**
     * Returns the exception instead of throwing it, so each caller writes throw
     * unsupportedOperation(); the compiler then sees that the caller ends in a throw and accepts
     * non-void methods with no return statement.
     */
    public final UnsupportedOperationException unsupportedOperation() {
        // A new instance on each call, with no message, so each exception's stack trace is filled
        // in at the point where it is created inside the calling method.
        return new UnsupportedOperationException();
    }
}
