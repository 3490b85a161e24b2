package contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import sk.talberel.videocall.models.Contact;

/**
 * Finds the phone's contact for a number through the contacts provider's phone lookup. The result
 * is never null: a number that no contact holds, or that cannot be looked up (no number, no
 * READ_CONTACTS), gives a contact with id 0 and an empty name, which callers show as the number.
 */
public final class ContactLookup {

    public static Contact findContact(Context context, String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
            String[] projection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(1);
                    return new Contact(cursor.getInt(0), name == null ? "" : name, phoneNumber);
                }
            } catch (SecurityException ignored) {
                // READ_CONTACTS not granted: the number stays unknown.
            }
        }
        return new Contact(0, "", phoneNumber);
    }
}
