package sk.talberel.videocall.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contact lists kept in the preferences: favourites, muted and recent calls. */
@RunWith(RobolectricTestRunner.class)
public class ContactListsTest {

    private static Contact recent(int id, String name, long date) {
        Contact contact = new Contact(id, name, "+42190000000" + id);
        contact.setType("outgoing");
        contact.setDate(date);
        return contact;
    }

    @Test
    public void favouriteAndMutedContactsAreAddedFoundAndRemovedByName() throws Exception {
        Contact ana = new Contact(1, "Ana", "+421900000001");
        Contact ben = new Contact(2, "Ben", "+421900000002");
        Contact.insertFavoriteContact(ana);
        Contact.insertMutedContact(ben);

        assertTrue(ana.isFavorite());
        assertFalse(ana.isMuted());
        assertTrue(ben.isMuted());
        // Found by name: the same name under another number counts as the stored contact.
        assertTrue(new Contact(9, "Ana", "+421900000009").isFavorite());
        assertEquals("+421900000001", Contact.getFavoriteContacts().get(0).getPhoneNumberE164());

        Contact.removeFavoriteContact(ana);
        Contact.removeMutedContact(ben);
        assertFalse(ana.isFavorite());
        assertFalse(ben.isMuted());
    }

    @Test
    public void recentCallsKeepTheFiveNewestNewestFirst() throws Exception {
        for (int i = 1; i <= 6; i++) {
            Contact.insertRecentContact(recent(i, "Caller " + i, 1_000L * i));
        }
        // Older than all five kept: dropped itself.
        Contact.insertRecentContact(recent(7, "Caller 7", 500L));

        List<Contact> calls = Contact.getRecentContacts();
        assertEquals(5, calls.size());
        assertEquals("Caller 6", calls.get(0).getContactName());
        assertEquals("Caller 2", calls.get(4).getContactName());

        Contact.removeRecentContact(0);
        assertEquals("Caller 5", Contact.getRecentContacts().get(0).getContactName());
        // A caller with no name and no type set is kept, and the history stays readable.
        Contact unnamed = new Contact(8, null, "+421900000008");
        unnamed.setDate(9_000L);
        Contact.insertRecentContact(unnamed);
        assertEquals("+421900000008", Contact.getRecentContacts().get(0).getPhoneNumberE164());
        Contact.clearHistory();
        assertTrue(Contact.getRecentContacts().isEmpty());
    }
}
