package app.listeners;

/**
 * Receives taps in contact lists: the id of the tapped view (0 for the row itself, or the
 * position in lists without buttons) and the row's item.
 */
public interface ContactClickListener<T> {
    void onItemAction(int viewId, T item);
}
