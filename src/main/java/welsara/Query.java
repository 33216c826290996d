package welsara;

interface Query {

	Query reset();
	Query copy();
	/**
	 * Callers pass both a page number and a per-page limit.
	 */
	Query limit(int page, int limit);
	Query where(String column);

	int size2();
	int offset();
	int get(int index);
	int skip(int count);

	/**
	 * Returns column names between the two positions.
	 */
	String[] range(int start, int end);
	String[] page(int page);
	String[] names();
}
