package app.videocall;

import kotlin.jvm.functions.Function1;

/**
 * Maps a search text to its list of contacts: kind 0 every matching contact, any other kind the
 * unregistered ones.
 */
public final class ContactQueryFunction implements Function1 {
    public final ContactsViewModel viewModel;
    public final int kind;

    public ContactQueryFunction(ContactsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object query) {
        return kind == 0 ? viewModel.searchContacts((String) query) : viewModel.searchUnregistered((String) query);
    }
}
