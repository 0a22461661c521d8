/*
 * Wraps ArrayList so that each mutating method first calls beforeListChange() on the owner reached
 * through ListOwner.OwnedList's outer field, then makes the change through the superclass. The
 * cast of this means every concrete subclass must also be a ListOwner.OwnedList; otherwise each
 * mutation throws ClassCastException before anything changes. The call comes before the change, so
 * the owner is notified even when the change then throws or alters nothing. Sublists are wrapped
 * so that their writes reach the same notification.
 */
package app.guard;

import app.guard.owner.ListOwner;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * List that notifies its owning object before every change to its contents.
 */
public abstract class GuardedArrayList<E> extends ArrayList<E> {

    /**
     * Index checks happen in super.add, so an out-of-range index still notifies the owner before
     * the exception is thrown.
     */
    @Override
    public void add(int index, E element) {
        ((ListOwner.OwnedList) this).outer.beforeListChange();
        super.add(index, element);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> collection) {
        ((ListOwner.OwnedList) this).outer.beforeListChange();
        return super.addAll(index, collection);
    }

    @Override
    public void clear() {
        ((ListOwner.OwnedList) this).outer.beforeListChange();
        super.clear();
    }

    @Override
    public E remove(int index) {
        ((ListOwner.OwnedList) this).outer.beforeListChange();
        return super.remove(index);
    }

    /**
     * The owner is told even when no element matches and the list stays the same; the return value
     * is the only sign of whether anything was removed.
     */
    @Override
    public boolean removeAll(Collection<?> collection) {
        ((ListOwner.OwnedList) this).outer.beforeListChange();
        return super.removeAll(collection);
    }

    /**
     * Widened to public from ArrayList's protected removeRange, so callers outside the class
     * hierarchy can drop a range, also behind the notification.
     */
    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ((ListOwner.OwnedList) this).outer.beforeListChange();
        super.removeRange(fromIndex, toIndex);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        ((ListOwner.OwnedList) this).outer.beforeListChange();
        return super.retainAll(collection);
    }

    @Override
    public E set(int index, E element) {
        ((ListOwner.OwnedList) this).outer.beforeListChange();
        return super.set(index, element);
    }

    @Override
    public boolean add(E e) {
        ((ListOwner.OwnedList) this).outer.beforeListChange();
        return super.add(e);
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        ((ListOwner.OwnedList) this).outer.beforeListChange();
        return super.addAll(collection);
    }

    @Override
    public boolean remove(Object o) {
        ((ListOwner.OwnedList) this).outer.beforeListChange();
        return super.remove(o);
    }

    @Override
    public boolean removeIf(Predicate<? super E> filter) {
        ((ListOwner.OwnedList) this).outer.beforeListChange();
        return super.removeIf(filter);
    }

    @Override
    public void replaceAll(UnaryOperator<E> operator) {
        ((ListOwner.OwnedList) this).outer.beforeListChange();
        super.replaceAll(operator);
    }

    @Override
    public void sort(Comparator<? super E> c) {
        ((ListOwner.OwnedList) this).outer.beforeListChange();
        super.sort(c);
    }

    /**
     * ArrayList's view adds and removes through this list, but writes its set and its bulk changes
     * straight into the array; this view makes every change through set, add or remove, and set
     * calls the owner first too.
     */
    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        final List<E> view = super.subList(fromIndex, toIndex);
        // Reads pass straight to the inner view. AbstractList builds clear, addAll, removeRange
        // and iterator removal from the set, add and remove below, so a bulk change on this view
        // notifies the owner once per element: clearing a three-element view notifies it three
        // times.
        return new AbstractList<E>() {
            @Override
            public E get(int index) {
                return view.get(index);
            }

            @Override
            public int size() {
                return view.size();
            }

            @Override
            public E set(int index, E element) {
                ((ListOwner.OwnedList) GuardedArrayList.this).outer.beforeListChange();
                return view.set(index, element);
            }

            @Override
            public void add(int index, E element) {
                view.add(index, element);
            }

            @Override
            public E remove(int index) {
                return view.remove(index);
            }
        };
    }

    public GuardedArrayList(int initialCapacity) {
        super(initialCapacity);
    }
}
