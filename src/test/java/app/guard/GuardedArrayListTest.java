/*
 * Checks that an OwnedList notifies its ListOwner before every mutating call, including bulk
 * methods and calls made through a sub-list view. It does this by snapshotting the list inside
 * beforeListChange and comparing the snapshots with the expected contents before each step.
 */
package app.guard;

import static org.junit.Assert.assertEquals;

import app.guard.owner.ListOwner;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 18: every change to an owned list calls its owner's beforeListChange first.
 */
public class GuardedArrayListTest {

    private final List<List<String>> seen = new ArrayList<>();
    private List<String> list;

    @Test
    public void everyChangeCallsOwnerFirstWithOldContents() {
        ListOwner owner = new ListOwner() {
            @Override
            public void beforeListChange() {
                // Copies list at call time; because the hook runs before the change, each copy
                // holds the contents just before that step.
                seen.add(new ArrayList<>(list));
            }
        };
        list = owner.new OwnedList<>(4);

        list.add("a");
        list.add(0, "b");
        list.addAll(Arrays.asList("c", "d"));
        list.addAll(1, Arrays.asList("e"));
        list.set(0, "f");
        list.remove(0);
        list.remove("c");
        list.removeAll(Arrays.asList("d"));
        // retainAll of e and a removes nothing here, yet a snapshot is still expected, so the hook
        // fires even when the list ends up unchanged.
        list.retainAll(Arrays.asList("e", "a"));
        list.replaceAll(String::toUpperCase);
        list.sort(null);
        list.subList(0, 1).set(0, "g");
        list.removeIf("g"::equals);
        list.subList(0, 1).clear();
        list.clear();

        assertEquals(Arrays.asList(
                Arrays.asList(),
                Arrays.asList("a"),
                Arrays.asList("b", "a"),
                Arrays.asList("b", "a", "c", "d"),
                Arrays.asList("b", "e", "a", "c", "d"),
                Arrays.asList("f", "e", "a", "c", "d"),
                Arrays.asList("e", "a", "c", "d"),
                Arrays.asList("e", "a", "d"),
                Arrays.asList("e", "a"),
                Arrays.asList("e", "a"),
                Arrays.asList("E", "A"),
                Arrays.asList("A", "E"),
                Arrays.asList("g", "E"),
                Arrays.asList("E"),
                Arrays.asList()), seen);
        assertEquals(Arrays.asList(), list);
    }
}
