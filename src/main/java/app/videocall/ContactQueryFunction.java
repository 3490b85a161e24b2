package app.videocall;

import kotlin.jvm.functions.Function1;

/** Maps a search text to the list of every matching contact (kind 0). */
public final class ContactQueryFunction implements Function1 {
    public final ContactsViewModel viewModel;
    public final int kind;

    public ContactQueryFunction(ContactsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object query) {
        return viewModel.searchContacts((String) query);
    }
}
