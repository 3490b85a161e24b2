package app.ui.list;

import androidx.recyclerview.widget.DiffUtil;

import app.calls.db.CallHistoryEntity;
import app.calls.db.ContactEntity;

/**
 * The list diff callbacks, chosen by kind: 2 call history rows, 3 contacts, both the same row when
 * the ids match. Kinds 0 (ContactAdapter) and 1 (DrawerAdapter) compare whole items by equals.
 */
public final class DiffCallback extends DiffUtil.ItemCallback<Object> {
    public final int kind;

    public DiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            case 2:
                return ((CallHistoryEntity) oldItem).id == ((CallHistoryEntity) newItem).id;
            case 3:
                return ((ContactEntity) oldItem).id == ((ContactEntity) newItem).id;
            default:
                return oldItem.equals(newItem);
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
