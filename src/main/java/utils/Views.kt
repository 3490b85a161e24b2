package utils

import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import app.util.AppUtils

fun View.show() = AppUtils.show(this)

fun View.hide() = AppUtils.hide(this)

/**
 * Opens the device contact whose name or number matches, in the contacts app; without a match
 * nothing opens.
 */
fun openContact(context: Context, nameOrNumber: String) {
    val filter = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(nameOrNumber))
    val id = context.contentResolver.query(filter, arrayOf(ContactsContract.Contacts._ID), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getLong(0) else null
    } ?: return
    val intent = Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id))
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No contacts app to show it in.
    }
}
