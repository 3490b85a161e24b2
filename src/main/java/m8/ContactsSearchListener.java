package m8;

import androidx.appcompat.widget.SearchView;

import app.ui.ContactsMenuFragment;
import app.videocall.ContactsViewModel;

/**
 * The contacts tab's search field (kind 1, ContactsMenuFragment): every change of the text, and
 * its submission, becomes the list's search query.
 */
public final class ContactsSearchListener implements SearchView.OnQueryTextListener {
    public final Object target;
    public final int kind;

    public ContactsSearchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        ContactsMenuFragment fragment = (ContactsMenuFragment) target;
        ((ContactsViewModel) fragment.contactsViewModel.getValue()).searchQuery.setValue(newText);
        return true;
    }
}
