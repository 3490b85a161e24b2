package app.contacts;

/** Something that holds a list of the phone's contacts (ContactListWrapper). */
public interface ContactsHolder {
}
