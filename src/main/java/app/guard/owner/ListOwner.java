package app.guard.owner;

import app.guard.GuardedArrayList;

/**
 * Owner of guarded lists: every list it makes calls its beforeListChange before each change.
 */
public abstract class ListOwner {

    public abstract void beforeListChange();

    /**
     * A GuardedArrayList whose outer is the ListOwner that made it.
     */
    public class OwnedList<E> extends GuardedArrayList<E> {
        public final ListOwner outer = ListOwner.this;

        public OwnedList(int initialCapacity) {
            super(initialCapacity);
        }
    }
}
