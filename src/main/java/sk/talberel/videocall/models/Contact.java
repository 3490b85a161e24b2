/*
 * Models one calling contact and keeps three lists of contacts as JSON arrays in AppPreferences:
 * recent calls under "history_list", favorites under "favorite_list" and muted contacts under
 * "muted_list". Every insert or remove reads the whole list, changes it in memory and writes the
 * full array back. History entries use the full JSON form with date, type and accept flag, and the
 * other two lists use a small form holding only id, name and E.164 number. Photos are loaded from
 * the system contacts provider by the contact id. The thumbnail and its circular crop are cached
 * on the instance, while the large versions are rebuilt on every call.
 */
package sk.talberel.videocall.models;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.ContactsContract;

import com.recommended.videocall.R;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.AppPreferences;

public class Contact {

    private int id;
    /**
     * phoneNumber is filled only by the public three-argument constructor; phoneNumberE164 comes
     * from setPhoneNumber, from JSON or from its setter.
     */
    private String phoneNumber, phoneNumberE164;
    private String contactName;
    private String type;
    /**
     * Boxed, and left null by the public constructors. Sorting unboxes it in Long.compare, so
     * every contact in the history needs setDate called before insertRecentContact or
     * getRecentContacts.
     */
    private Long date;
    private boolean isAccepted;
    private boolean isVerified;
    private boolean isFavorite = false;

    public String publicKey;

    private Uri photoUri;
    private Bitmap photo, circularPhoto;

    /**
     * Derives phoneNumberE164 from the given number; date, type and the flags keep their defaults.
     */
    public Contact(int id, String contactName, String phoneNumber) {
        this.id = id;
        this.contactName = contactName;
        this.setPhoneNumber(phoneNumber);
    }

    /**
     * Used by parseJSON for history entries; phoneNumber is not set here and stays null.
     */
    private Contact(int id, String phoneNumberE164, String contactName, String type, long date, boolean isAccepted) {
        this.id = id;
        this.phoneNumberE164 = phoneNumberE164;
        this.contactName = contactName;
        this.type = type;
        this.date = date;
        this.isAccepted = isAccepted;
    }

    public Contact() {
    }

    /**
     * Both public comparators delegate to helpers with the same body, so both sort newest first.
     */
    public static int compareByDateDesc(Contact a, Contact b) {
        return compareForInsertRecent(a, b);
    }

    public static int compareByDateDescRecent(Contact a, Contact b) {
        return compareForRecent(a, b);
    }


    /**
     * Replaces only the history with an empty array; favorites and muted contacts are left as they
     * are.
     */
    public static void clearHistory() {
        AppPreferences.getInstance().putJSONArray(new JSONArray(), "history_list");
    }

    /**
     * Throws JSONException if any stored entry lacks id, contactName or phoneNumberE164.
     */
    public static ArrayList<Contact> getFavoriteContacts() throws JSONException {
        ArrayList<Contact> contacts = new ArrayList<>();
        JSONArray array = AppPreferences.getInstance().getJSONArray("favorite_list");

        for (int i = 0; i < array.length(); i++) {

            JSONObject jsonObject = array.getJSONObject(i);
            contacts.add(Contact.parseJSONSmall(jsonObject));
        }

        return contacts;
    }

    public static ArrayList<Contact> getMutedContacts() throws JSONException {
        ArrayList<Contact> contacts = new ArrayList<>();
        JSONArray array = AppPreferences.getInstance().getJSONArray("muted_list");

        for (int i = 0; i < array.length(); i++) {

            JSONObject jsonObject = array.getJSONObject(i);
            contacts.add(Contact.parseJSONSmall(jsonObject));
        }

        return contacts;
    }

    /**
     * Built from the id on first use and then cached, so a later setId does not change the address
     * used by getPhoto.
     */
    private Uri getPhotoUri() {
        if (photoUri == null) {
            photoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
        }
        return photoUri;
    }

    /**
     * Parses the full form and sorts newest first, so list positions refer to that order.
     */
    public static ArrayList<Contact> getRecentContacts() throws JSONException {
        ArrayList<Contact> contacts = new ArrayList<>();
        JSONArray array = AppPreferences.getInstance().getJSONArray("history_list");

        for (int i = 0; i < array.length(); i++) {

            JSONObject jsonObject = array.getJSONObject(i);
            contacts.add(Contact.parseJSON(jsonObject));
        }
        Collections.sort(contacts, (a, b) -> compareForRecent(a, b));
        return contacts;
    }

    /**
     * Does not check for an existing entry, so adding the same contact twice stores two entries.
     */
    public static void insertFavoriteContact(Contact contact) throws JSONException {
        ArrayList<Contact> contacts = getFavoriteContacts();

        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        contacts.add(contact);
        JSONArray jsonArray = new JSONArray();
        for (Contact contactItem : contacts) {
            jsonArray.put(Contact.toJSONSmall(contactItem));
        }
        AppPreferences.getInstance().putJSONArray(jsonArray, "favorite_list");
    }

    public static void insertMutedContact(Contact contact) throws JSONException {
        ArrayList<Contact> contacts = getMutedContacts();

        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        contacts.add(contact);
        JSONArray jsonArray = new JSONArray();
        for (Contact contactItem : contacts) {
            jsonArray.put(Contact.toJSONSmall(contactItem));
        }
        AppPreferences.getInstance().putJSONArray(jsonArray, "muted_list");
    }

    /**
     * Adds, sorts newest first and keeps the first five. With stored dates 50, 40, 30, 20 and 10,
     * inserting a contact dated 5 gives 50, 40, 30, 20, 10, 5, and the new entry is the one
     * dropped.
     */
    public static void insertRecentContact(Contact contact) throws JSONException {
        List<Contact> contacts = getRecentContacts();

        contacts.add(contact);
        Collections.sort(contacts, (a, b) -> compareForInsertRecent(a, b));
        List<Contact> sublist = contacts;
        if (sublist.size() > 5) {
            sublist = contacts.subList(0, 5);
        }
        JSONArray jsonArray = new JSONArray();
        for (Contact contactItem : sublist) {
            jsonArray.put(Contact.toJSON(contactItem));
        }
        AppPreferences.getInstance().putJSONArray(jsonArray, "history_list");
    }

    private static int compareForRecent(Contact a, Contact b) {
        // Arguments are swapped to sort in descending order: for a.date 100 and b.date 200 the
        // result is Long.compare(200, 100) = 1, so a sorts after b.
        return Long.compare(b.date, a.date);
    }

    private static int compareForInsertRecent(Contact a, Contact b) {
        return Long.compare(b.date, a.date);
    }

    /**
     * id, phoneNumberE164, date and isAccepted are required, and getInt, getString, getLong and
     * getBoolean throw JSONException when one is missing. A null name or type is dropped by put in
     * toJSON, and optString with a null fallback reads it back as null.
     */
    private static Contact parseJSON(JSONObject jsonObject) throws JSONException {
        return new Contact(
                jsonObject.getInt("id"),
                jsonObject.getString("phoneNumberE164"),
                jsonObject.optString("contactName", null),
                jsonObject.optString("type", null),
                jsonObject.getLong("date"),
                jsonObject.getBoolean("isAccepted")
        );
    }

    /**
     * The stored E.164 value is passed in as the phone number, so the public constructor parses it
     * again and phoneNumber ends up holding that E.164 string. A missing contactName throws here,
     * so a contact saved with a null name cannot be read back.
     */
    private static Contact parseJSONSmall(JSONObject jsonObject) throws JSONException {
        return new Contact(
                jsonObject.getInt("id"),
                jsonObject.getString("contactName"),
                jsonObject.getString("phoneNumberE164")
        );
    }

    /**
     * Matches by contactName rather than by number or equals, so every stored entry with that name
     * is removed, even one with a different number.
     */
    public static void removeFavoriteContact(Contact contact) throws JSONException {
        ArrayList<Contact> contacts = getFavoriteContacts();

        if (contacts == null) return;

        List<Contact> sublist = contacts;

        ArrayList<Contact> new_sublist = new ArrayList<>();
        for (Contact contact_item : sublist) {
            if (!contact_item.getContactName().equals(contact.getContactName())) {
                new_sublist.add(contact_item);
            }
        }
        JSONArray jsonArray = new JSONArray();
        for (Contact contactItem : new_sublist) {
            jsonArray.put(Contact.toJSONSmall(contactItem));
        }
        AppPreferences.getInstance().putJSONArray(jsonArray, "favorite_list");
    }

    public static void removeMutedContact(Contact contact) throws JSONException {
        ArrayList<Contact> contacts = getMutedContacts();

        if (contacts == null) return;

        List<Contact> sublist = contacts;

        ArrayList<Contact> new_sublist = new ArrayList<>();
        for (Contact contact_item : sublist) {
            if (!contact_item.getContactName().equals(contact.getContactName())) {
                new_sublist.add(contact_item);
            }
        }
        JSONArray jsonArray = new JSONArray();
        for (Contact contactItem : new_sublist) {
            jsonArray.put(Contact.toJSONSmall(contactItem));
        }
        AppPreferences.getInstance().putJSONArray(jsonArray, "muted_list");
    }

    /**
     * pos is an index into the newest-first order returned by getRecentContacts; ArrayList.remove
     * throws IndexOutOfBoundsException when it is out of range.
     */
    public static void removeRecentContact(int pos) throws JSONException {
        ArrayList<Contact> sublist = getRecentContacts();

        if (sublist == null) return;

        sublist.remove(pos);
        JSONArray jsonArray = new JSONArray();
        for (Contact contactItem : sublist) {
            jsonArray.put(Contact.toJSON(contactItem));
        }
        AppPreferences.getInstance().putJSONArray(jsonArray, "history_list");
    }

    /**
     * Parses the number for the default locale's country into E.164. If it does not parse,
     * the raw input is kept as phoneNumberE164.
     */
    private void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // A number that starts with "+" is read by its own country code, so the default
            // locale's country matters only for input in national format.
            this.phoneNumberE164 = phoneUtil.format(phoneUtil.parse(phoneNumber, Locale.getDefault().getCountry()), PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (com.google.i18n.phonenumbers.NumberParseException e) {
            this.phoneNumberE164 = phoneNumber;
        }
    }

    /**
     * phoneNumber and the verified flag are not written, so after a round trip through the history
     * they come back as null and false.
     */
    public static JSONObject toJSON(Contact contact) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", contact.id);
        jsonObject.put("phoneNumberE164", contact.phoneNumberE164);
        jsonObject.put("contactName", contact.contactName);
        jsonObject.put("type", contact.type);
        jsonObject.put("date", contact.date);
        jsonObject.put("isAccepted", contact.isAccepted);

        return jsonObject;
    }

    public static JSONObject toJSONSmall(Contact contact) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", contact.id);
        jsonObject.put("contactName", contact.contactName);
        jsonObject.put("phoneNumberE164", contact.phoneNumberE164);

        return jsonObject;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only the E.164 strings. A contact whose E.164 number is null is never equal to
        // anything, not even to itself.
        return obj instanceof Contact && this.phoneNumberE164 != null &&
                this.phoneNumberE164.equals(((Contact)obj).phoneNumberE164);
    }

    /**
     * Builds a new bitmap on every call without caching it. Returns null when the contact has no
     * display photo.
     */
    public Bitmap getBigCircularPhoto(Activity activity) {
        // Drawing steps match getCircularPhoto, but the result is sized from the large display
        // photo.
        if (getBigPhoto(activity) != null) {
            Bitmap bigPhoto = getBigPhoto(activity);
            Bitmap output = Bitmap.createBitmap(bigPhoto.getWidth(),
                    bigPhoto.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bigPhoto.getWidth(), bigPhoto.getHeight());

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(activity.getResources().getColor(R.color.md_grey_300));

            // The radius is half the width, so a 200 by 300 photo gets a circle centred at (100,
            // 150) with radius 100. SRC_IN then keeps photo pixels only inside the circle, leaving
            // the corners and the top and bottom 50 rows transparent.
            canvas.drawCircle(bigPhoto.getWidth() / 2f, bigPhoto.getHeight() / 2f,
                    bigPhoto.getWidth() / 2f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bigPhoto, rect, rect, paint);
            return output;
        }

        return null;
    }

    /**
     * Opens the full-size display photo rather than the thumbnail. Any failure, including a
     * contact with no display photo, gives null. Try-with-resources closes the descriptor after
     * decoding.
     */
    public Bitmap getBigPhoto(Activity activity) {
        Uri photoUri = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, getId()), ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
        try (AssetFileDescriptor afd = activity.getContentResolver().openAssetFileDescriptor(photoUri, "r")) {
            if (afd == null) return null;
            InputStream inputStream = afd.createInputStream();

            return BitmapFactory.decodeStream(inputStream);
        } catch (Exception ignored) {
            return null;
        }
    }

    public Bitmap getCircularPhoto(Context context) {
        // Builds the crop only once, on the first call for which a thumbnail exists, and later
        // calls return the cached bitmap. It relies on getPhoto having filled the photo field.
        if (getPhoto(context) != null && circularPhoto == null) {
            circularPhoto = Bitmap.createBitmap(photo.getWidth(),
                    photo.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(circularPhoto);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, photo.getWidth(), photo.getHeight());

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(context.getResources().getColor(R.color.md_grey_300));

            canvas.drawCircle(photo.getWidth() / 2f, photo.getHeight() / 2f,
                    photo.getWidth() / 2f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(photo, rect, rect, paint);
        }
        return circularPhoto;
    }

    public String getContactName() {
        return contactName;
    }

    public String getFormattedDate() {
        // Short date and time in the default locale; a Long is formatted as epoch milliseconds. A
        // null date makes format throw, and the empty string is returned instead.
        DateFormat df = DateFormat.getDateTimeInstance(
                DateFormat.SHORT,
                DateFormat.SHORT,
                Locale.getDefault());

        try {
            return df.format(this.date);
        } catch (Exception ignored) {
            return "";
        }
    }

    public int getId() {
        return id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneNumberE164() {
        return phoneNumberE164;
    }

    public Bitmap getPhoto(Context context) {
        // Asks for the thumbnail, since the last argument is false. When the contact has no photo
        // the field stays null, so the provider is queried again on the next call.
        if (getPhotoUri() != null && photo == null) {
            InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(
                    context.getContentResolver(),
                    photoUri,
                    false);
            if (inputStream != null) {
                photo = BitmapFactory.decodeStream(inputStream);
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return photo;
    }

    public String getType() {
        return type;
    }

    public boolean isAccepted() {
        return isAccepted;
    }

    /**
     * Reads the stored favorites on each call and matches by name only. A JSON error is printed
     * and the method reports false.
     */
    public boolean isFavorite() {
        ArrayList<Contact> contacts = null;
        try {
            contacts = getFavoriteContacts();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (contacts == null) return false;

        for (Contact contactItem : contacts) {
            if (contactItem.getContactName().equals(getContactName())) return true;
        }

        return false;
    }

    /**
     * Same lookup as isFavorite, against the muted list.
     */
    public boolean isMuted() {
        ArrayList<Contact> contacts = null;
        try {
            contacts = getMutedContacts();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (contacts == null) return false;

        for (Contact contactItem : contacts) {
            if (contactItem.getContactName().equals(getContactName())) return true;
        }

        return false;
    }

    public Boolean isVerified() {
        return isVerified;
    }

    public void setAccepted(boolean accepted) {
        isAccepted = accepted;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * Must be called on contacts built by the public constructors before they are sorted or saved
     * to the history.
     */
    public void setDate(Long date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhoneNumberE164(String phoneNumberE164) {
        this.phoneNumberE164 = phoneNumberE164;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }
}
