/*
 * Looks up a Category by position in Category.all(), giving null for a past-the-end index only
 * while StorageSession is empty.
 */
package welsara;

final class IndexedValues {
   private IndexedValues() {
   }

   public IndexedValues(ConstructorMarker marker) {
      this();
   }

   public final Category valueAt(int index) {
      var value = Category.all();
      return (StorageSession.size() == 0 ? value.length <= index : false) ? null : value[index];
   }
}
