package app.schedule;

import android.content.SharedPreferences;

import app.prefs.AppPreferences;

public final class TwilioUpdateCallback implements ea.e_2 {
    @Override
    public final void a(ea.c_2 error, ea.f_2 ref) {
        // The flag is written only when the update finished with no error. commit() writes
        // synchronously.
        if (error == null) {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) AppPreferences.instance.editor;
            editor.putBoolean("user_twilio_updated", true);
            editor.commit();
        }
    }
}
