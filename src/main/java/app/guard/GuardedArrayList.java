package app.guard;

import app.guard.owner.ListOwner;

import java.util.ArrayList;
import java.util.Collection;

/**
 * List that notifies its owning object before every change to its contents.
 */
public abstract class GuardedArrayList<E> extends ArrayList<E> {

    /**
     * Each mutator calls beforeListChange on the owner before changing contents, so the owner sees
     * the list still in its old state. Every instance must also be a ListOwner.OwnedList, or the
     * cast throws ClassCastException.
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

    @Override
    public boolean removeAll(Collection<?> collection) {
        ((ListOwner.OwnedList) this).outer.beforeListChange();
        return super.removeAll(collection);
    }

    /**
     * The callback fires even when the range is empty and nothing changes, as with the other bulk
     * methods.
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

    /**
     * Reserves space only; the list starts empty and this fires no callback.
     */
    public GuardedArrayList(int initialCapacity) {
        super(initialCapacity);
    }
}
