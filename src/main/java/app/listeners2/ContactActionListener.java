/*
 * Handles the buttons of a contact detail screen, with the type picking the action. The actions
 * are: open the contact in the contacts app, open the dialer, record a video message, show a video
 * ad, or open file transfer. Types 2 and 3 first require a verified number; without one they start
 * verification, with mode 0 or 2 respectively, instead of acting.
 */
package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import sk.talberel.videocall.activities.ContactDetailActivity;
import sk.talberel.videocall.activities.FileTransferActivity;
import sk.talberel.videocall.activities.VideoMessageActivity;

public final class ContactActionListener implements View.OnClickListener {
    public final int type;
    public final ContactDetailActivity activity;

    public ContactActionListener(ContactDetailActivity contactDetailActivity, int type) {
        this.type = type;
        this.activity = contactDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContactDetailActivity contactDetailActivity = this.activity;
        switch (this.type) {
            case 0:
                contactDetailActivity.getClass();
                Uri withAppendedPath = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contactDetailActivity.contact.getId()));
                Intent intent = new Intent("android.intent.action.VIEW", withAppendedPath);
                // resolveActivity returns null when no installed app handles the intent; in that
                // case a toast is shown rather than calling startActivity, which would throw
                // ActivityNotFoundException.
                if (intent.resolveActivity(contactDetailActivity.getPackageManager()) == null) {
                    Toast.makeText(contactDetailActivity, "Failed to open contact.", 0).show();
                    return;
                } else {
                    contactDetailActivity.startActivity(intent);
                    return;
                }
            case 1:
                contactDetailActivity.getClass();
                // ACTION_DIAL with a tel: URI opens the dialer with the E.164 number filled in and
                // places no call.
                Intent intent2 = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", contactDetailActivity.contact.getPhoneNumberE164(), null));
                if (intent2.resolveActivity(contactDetailActivity.getPackageManager()) == null) {
                    Toast.makeText(contactDetailActivity, "No calling app found.", 0).show();
                    return;
                } else {
                    contactDetailActivity.startActivity(intent2);
                    return;
                }
            case 2:
                if (!contactDetailActivity.numberVerified) {
                    contactDetailActivity.startVerification(0);
                    return;
                }
                Intent intent3 = new Intent(contactDetailActivity, VideoMessageActivity.class);
                // The number goes under the phoneNumber key, the same key the video message screen
                // later passes on to MainActivity.
                intent3.putExtra("phoneNumber", contactDetailActivity.contact.getPhoneNumberE164());
                contactDetailActivity.startActivity(intent3);
                return;
            case 3:
                if (contactDetailActivity.numberVerified) {
                    contactDetailActivity.showVideoAd();
                    return;
                } else {
                    contactDetailActivity.startVerification(2);
                    return;
                }
            default:
                // Any type other than 0 to 3 opens file transfer, with no verification check.
                contactDetailActivity.getClass();
                contactDetailActivity.startActivity(new Intent(contactDetailActivity, FileTransferActivity.class));
                return;
        }
    }
}
