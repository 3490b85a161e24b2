/*
 * Pairs a ContactLookup source with a raw contact list as a ContactsHolder, storing both
 * references exactly as given.
 */
package app.listeners2;

import contacts.ContactLookup;
import app.contacts.ContactsHolder;

import java.util.List;

public final class ContactListWrapper implements ContactsHolder {

    public final ContactLookup source;
    public final List contacts;

    public ContactListWrapper(
            ContactLookup contactLookup,
            List list) {
        this.source = contactLookup;
        this.contacts = list;
    }

}
