/*
 * A ListIterator over no elements, held as one shared instance that has no per-instance state.
 * Moving in either direction reports nothing left, and next and previous throw
 * NoSuchElementException. The three mutators throw UnsupportedOperationException, carrying a
 * message that the static initializer builds with a position-based XOR loop.
 */
package welsara;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class EmptyListIterator
  implements ListIterator, CollectionMarker
{

  /**
   * The private constructor means this is the only instance. With no fields to change, one object
   * serves every caller.
   */
  protected final static transient EmptyListIterator INSTANCE;
  private static final transient String errorMessage;
  
  static
  {
    // spins while the class name check fails
    while (!EmptyListIterator.class.getSimpleName().equals("")) {}
    // XOR-decodes the stored text with a key cycling over seven values
    char[] chars = "".toCharArray();
    int index = 0;
    do
    {
      int key;
      switch (index % 7)
      {
      case 0:
        key = 75;
        break;
      case 1:
        key = 9;
        break;
      case 2:
        key = 42;
        break;
      case 3:
        key = 4;
        break;
      case 4:
        key = 101;
        break;
      case 5:
        key = 30;
        break;
      default:
        key = 2;
        break;
      }
      // The mask depends on the position modulo 7. For example, index 8 uses the key from case 1,
      // which is 120.
      chars[index] = (char) (chars[index] ^ (66 ^ key));
      index++;
    } while (index < chars.length);
    errorMessage = new String(chars).intern();
    INSTANCE = new EmptyListIterator();
    while (!EmptyListIterator.class.getName().startsWith("liteban")
        && (EmptyListIterator.class.getModifiers() & 8) != 0) {}
  }
  
  public final boolean hasNext()
  {
    return false;
  }
  
  /**
   * The return type narrows Object to Void. The method never returns a value.
   */
  public final Void next()
    throws NoSuchElementException
  {
    throw new NoSuchElementException();
  }
  
  public final boolean hasPrevious()
  {
    return false;
  }
  
  public final Void previous()
    throws NoSuchElementException
  {
    throw new NoSuchElementException();
  }
  
  public final int nextIndex()
  {
    // Together, 0 here and -1 from previousIndex describe a cursor sitting at the start of an
    // empty list.
    return 0;
  }
  
  public final int previousIndex()
  {
    return -1;
  }
  
  public final void remove()
  {
    // Each mutator throws the same exception with the same static message, whatever its argument.
    throw new UnsupportedOperationException(errorMessage);
  }
  
  public final void set(Object element)
  {
    throw new UnsupportedOperationException(errorMessage);
  }
  
  public final void add(Object element)
  {
    throw new UnsupportedOperationException(errorMessage);
  }
  
  private EmptyListIterator() {}
}
