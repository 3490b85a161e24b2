/*
 * Holds one contact row in memory, with equality and text form built from the seven constructor
 * fields; the mutable label is left out of equals, hashCode and toString. copy makes a variant
 * whose contactId, name and phoneNumber always come from the source, while mask bits choose per
 * field between the source's and the given values for the rest. getContactUri turns contactId into
 * a URI in Android's contacts provider.
 */
package app.calls.db;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.ContactsContract;

import app.ui.list.DiffCallback;
import camera.LabelledValues;
import fragment.SpecialEffectsHelper;
import kotlin.jvm.internal.Intrinsics;
import strings.StringBuilderUtils;

public final class ContactEntity {

    public static final DiffCallback factory = new DiffCallback(3);
    public String label;
    public final int id;
    public final int contactId;
    public final String name;
    public final String phoneNumber;
    public final boolean isRegistered;
    public final long inviteTime;
    public final boolean hasTwilio;

    /**
     * phoneNumber must be non-null or the Kotlin parameter check throws; name may be null.
     */
    public ContactEntity(int id, int contactId, String name, String phoneNumber, boolean isRegistered, long inviteTime, boolean hasTwilio) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.id = id;
        this.contactId = contactId;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.isRegistered = isRegistered;
        this.inviteTime = inviteTime;
        this.hasTwilio = hasTwilio;
    }

    // Each set bit in mask keeps the source entity's value instead of the given one.
    public static ContactEntity copy(ContactEntity entity, int id, boolean isRegistered, long inviteTime, boolean hasTwilio, int mask) {
        // Worked example: mask 0x11 keeps the source's id and isRegistered and takes the given
        // inviteTime and hasTwilio; bits 0x2, 0x4 and 0x8 change nothing, because those three
        // fields are always copied.
        int newId = (mask & 1) != 0 ? entity.id : id;
        int contactId = entity.contactId;
        String name = entity.name;
        String phoneNumber = entity.phoneNumber;
        boolean newIsRegistered = (mask & 0x10) != 0 ? entity.isRegistered : isRegistered;
        long newInviteTime = (mask & 0x20) != 0 ? entity.inviteTime : inviteTime;
        boolean newHasTwilio = (mask & 0x40) != 0 ? entity.hasTwilio : hasTwilio;
        // Repeats the constructor's non-null rule for the phone number taken from the source
        // entity.
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        return new ContactEntity(newId, contactId, name, phoneNumber, newIsRegistered, newInviteTime, newHasTwilio);
    }

    public final Uri getContactUri() {
        // contactId is widened to long and appended as the last path segment of the contacts
        // content URI.
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        Intrinsics.checkNotNullExpressionValue(uri, "withAppendedId(...)");
        return uri;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactEntity)) {
            return false;
        }
        ContactEntity that = (ContactEntity) other;
        // Two entities that differ only in label compare equal, so label changes stay invisible to
        // list diffing that relies on equals.
        if (id != that.id) {
            return false;
        }
        if (contactId != that.contactId) {
            return false;
        }
        if (!Intrinsics.areEqual(name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(phoneNumber, that.phoneNumber)) {
            return false;
        }
        if (isRegistered != that.isRegistered) {
            return false;
        }
        if (inviteTime != that.inviteTime) {
            return false;
        }
        return hasTwilio == that.hasTwilio;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier scheme over the same fields equals checks, so equal entities hash
        // alike; for example id 1 and contactId 2 give (31 + 2) * 31 = 1023 before name is added.
        int result = (id * 31 + contactId) * 31;
        String name = this.name;
        int partial = (SpecialEffectsHelper.hashCombine((result + (name == null ? 0 : name.hashCode())) * 31, 31, phoneNumber) + (isRegistered ? 1231 : 1237)) * 31;
        long inviteTime = this.inviteTime;
        // inviteTime is folded as high 32 bits XOR low 32 bits, and each boolean adds 1231 or
        // 1237, as Long.hashCode and Boolean.hashCode do.
        return (partial + (int) (inviteTime ^ inviteTime >>> 32)) * 31 + (hasTwilio ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder builder = LabelledValues.builderOf("ContactEntity(id=", id, ", contactId=", contactId, ", name=");
        StringBuilderUtils.appendAll(builder, name, ", phoneNumber=", phoneNumber, ", isRegistered=");
        return builder.append(isRegistered).append(", inviteTime=").append(inviteTime).append(", hasTwilio=").append(hasTwilio).append(")")
                .toString();
    }
}
