// Stand-in for Realm (io.realm.OrderedCollectionChangeSet): deletions (old indexes), insertions and changes
// (new indexes) between two evaluations of a RealmResults.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class OrderedCollectionChangeSet {

    public enum State {
        INITIAL,
        UPDATE,
        ERROR
    }

    public static class Range {
        public final int startIndex;
        public final int length;

        public Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }

        @Override
        public String toString() {
            return "startIndex: " + startIndex + ", length: " + length;
        }
    }

    private final State state;
    private final int[] deletions;
    private final int[] insertions;
    private final int[] changes;

    OrderedCollectionChangeSet(State state, int[] deletions, int[] insertions, int[] changes) {
        this.state = state;
        this.deletions = deletions;
        this.insertions = insertions;
        this.changes = changes;
    }

    public State getState() {
        return state;
    }

    public int[] getDeletions() {
        return deletions.clone();
    }

    public int[] getInsertions() {
        return insertions.clone();
    }

    public int[] getChanges() {
        return changes.clone();
    }

    public Range[] getDeletionRanges() {
        return toRanges(deletions);
    }

    public Range[] getInsertionRanges() {
        return toRanges(insertions);
    }

    public Range[] getChangeRanges() {
        return toRanges(changes);
    }

    /**
     * Always null here, even when the change set's state is ERROR; in Realm, a change set in the
     * ERROR state returns the error that caused it.
     */
    public Throwable getError() {
        return null;
    }

    boolean isEmpty() {
        return deletions.length == 0 && insertions.length == 0 && changes.length == 0;
    }

    /** Sorted indexes to runs of consecutive indexes. */
    private static Range[] toRanges(int[] indexes) {
        List<Range> ranges = new ArrayList<>();
        int i = 0;
        while (i < indexes.length) {
            int start = indexes[i];
            int length = 1;
            while (i + length < indexes.length && indexes[i + length] == start + length) {
                length++;
            }
            ranges.add(new Range(start, length));
            i += length;
        }
        return ranges.toArray(new Range[0]);
    }
}
