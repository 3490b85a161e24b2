/*
 * After a database write, sets user_twilio_updated to true in the app preferences only when the
 * write reported no error; on an error the stored flag is left as it was.
 */
package app.schedule;

import android.content.SharedPreferences;

import preferences.AppPreferences;

public final class TwilioUpdateCallback implements com.google.firebase.database.DatabaseReference.CompletionListener {
    @Override
    public final void onComplete(com.google.firebase.database.DatabaseError error, com.google.firebase.database.DatabaseReference ref) {
        if (error == null) {
            SharedPreferences.Editor editor = AppPreferences.getInstance().editor;
            editor.putBoolean("user_twilio_updated", true);
            editor.commit();
        }
    }
}
