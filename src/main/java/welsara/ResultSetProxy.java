package welsara;

import java.sql.ResultSet;

// The pool's wrapper of a driver result set; its text names the driver's class.
abstract class ResultSetProxy implements ResultSet {
}
