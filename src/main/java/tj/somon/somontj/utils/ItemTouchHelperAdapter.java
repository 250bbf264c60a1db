package tj.somon.somontj.utils;

/**
 * An adapter whose items can be dragged to another place (and swiped away) through
 * SimpleItemTouchHelperCallback.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Moves the item at fromPosition to toPosition. Returns true when the move was made, so the
     * drag goes on from the new place.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /** The item at position was swiped out. */
    void onItemDismiss(int position);
}
