/*
 * Reads at most one row per call, advancing the ResultSet cursor before deciding what to return.
 */
package welsara;

import java.sql.ResultSet;
import java.sql.SQLException;

final class ResultSetReader {

    public static final Integer readInt(ResultSet rs, String column) throws SQLException {
        boolean enabled = FeatureToggle.isEnabled();
        int next = rs.next() ? 1 : 0;
        // without the toggle the row-presence flag itself is returned
        if (enabled) {
            // With the toggle on, a missing row gives null. Otherwise the column value is
            // returned, and SQL NULL reads as 0 through getInt.
            if (next == 0) {
                return null;
            }
            next = rs.getInt(column);
        }
        return next;
    }
}
