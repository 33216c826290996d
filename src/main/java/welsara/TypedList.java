package welsara;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public final class TypedList implements List, RandomAccess, Serializable {
    private static final transient long serialVersionUID = -4598088075242913858L;
    private final Class elementType;
    private Object[] elements;
    private int size;

    public TypedList(Class elementType, int initCapacity) {
        this.elements = (Object[]) Array.newInstance(elementType, initCapacity);
        this.elementType = elementType;
    }

    @Override
    public final boolean add(Object o) {
        int size = this.size;
        if (size < this.elements.length) {
            this.elements[this.size++] = o;
            return true;
        } else {
            size = this.elements.length;
            Object[] newArr = (Object[]) Array.newInstance(this.elementType, Math.max(size << 1, 1));
            System.arraycopy(this.elements, 0, newArr, 0, size);
            newArr[this.size++] = o;
            elements = newArr;
            return true;
        }
    }

    @Override
    public final Object get(int index) {return this.elements[index];}


    @Override
    public final boolean remove(Object o) {
        final int s = this.size;
        final Object[] es = this.elements;
        for (int i = s - 1; i >= 0; i--)
            if (o == es[i]) {
                int m = s - i - 1;
                if (m > 0) System.arraycopy(es, i + 1, es, i, m);
                es[--this.size] = null;
                return true;
            }
        return false;
    }

    @Override
    public final void clear() {
        final Object[] es = this.elements;
        for (int i = 0, n = this.size; i < n; i++) {
            es[i] = null;
        }
        this.size = 0;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public final Object set(int index, Object element) {
        Object oldValue = this.elements[index];
        this.elements[index] = element;
        return oldValue;
    }

    @Override
    public final Object remove(int index) {
        if (this.size == 0) return null;
        Object oldValue = this.elements[index];
        int m = this.size - index - 1;
        if (m > 0) System.arraycopy(this.elements, index + 1, this.elements, index, m);
        this.elements[--this.size] = null;
        return oldValue;
    }

    @Override
    public final boolean contains(Object o) {throw new UnsupportedOperationException();}

    @Override
    public final Iterator iterator() {return new ElementIterator(this);}

    @Override
    public final Object[] toArray() {throw new UnsupportedOperationException();}

    @Override
    public final Object[] toArray(Object... array) {throw new UnsupportedOperationException();}

    @Override
    public final boolean containsAll(Collection collection) {throw new UnsupportedOperationException();}

    @Override
    public final boolean addAll(Collection collection) {throw new UnsupportedOperationException();}

    @Override
    public final boolean addAll(int index, Collection collection) {throw new UnsupportedOperationException();}

    @Override
    public final boolean removeAll(Collection collection) {throw new UnsupportedOperationException();}

    @Override
    public final boolean retainAll(Collection collection) {throw new UnsupportedOperationException();}

    @Override
    public final void add(int index, Object o) {throw new UnsupportedOperationException();}

    @Override
    public final int indexOf(Object o) {throw new UnsupportedOperationException();}

    @Override
    public final int lastIndexOf(Object o) {throw new UnsupportedOperationException();}

    @Override
    public final ListIterator listIterator() {throw new UnsupportedOperationException();}

    @Override
    public final ListIterator listIterator(int index) {throw new UnsupportedOperationException();}

    @Override
    public final List subList(int fromIndex, int toIndex) {throw new UnsupportedOperationException();}

    @Override
    public final Object clone() {throw new UnsupportedOperationException();}

    @Override
    public final void forEach(Consumer consumer) {throw new UnsupportedOperationException();}

    @Override
    public final Spliterator spliterator() {throw new UnsupportedOperationException();}

    @Override
    public final boolean removeIf(Predicate predicate) {throw new UnsupportedOperationException();}

    @Override
    public final void replaceAll(UnaryOperator unaryOperator) {throw new UnsupportedOperationException();}

    @Override
    public final void sort(Comparator comparator) {throw new UnsupportedOperationException();}

    static final int sizeOf(TypedList list) {
        return list.size;
    }

    static final Object[] elementsOf(TypedList list) {
        return list.elements;
    }
}
