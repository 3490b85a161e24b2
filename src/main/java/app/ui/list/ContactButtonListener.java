package app.ui.list;

import android.view.View;

import app.binding.ListItemBinding;
import app.calls.db.ContactEntity;
import app.listeners.ContactClickListener;

/**
 * A contact row's buttons (tag 0 the video-message button, tag 1 the action button): reports the
 * tapped button's id and the row's contact to the adapter's listener.
 */
public final class ContactButtonListener implements View.OnClickListener {
    public final ContactAdapter adapter;
    public final ContactEntity item;
    public final ListItemBinding binding;
    public final int tag;

    public ContactButtonListener(ContactAdapter adapter, ContactEntity item, ListItemBinding binding, int tag) {
        this.adapter = adapter;
        this.item = item;
        this.binding = binding;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        View button = tag == 0 ? binding.fifth : binding.first;
        ((ContactClickListener) adapter.listener).onItemAction(button.getId(), item);
    }
}
