package welsara;

/**
 * Declares integer lookups and three ways to obtain String arrays, with no behavior of its own.
 */
interface Query {

	int size();
	int offset();
	int get(int index);
	int skip(int count);

	String[] range(int start, int end);
	String[] page(int page);
	String[] names();
}
