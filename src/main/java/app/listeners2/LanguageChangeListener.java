/*
 * Saves the language held in a shared one-element array when a dialog button is pressed, then
 * recreates the main activity.
 */
package app.listeners2;

import android.content.DialogInterface;

import preferences.AppPreferences;
import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.activities.MainActivity;

public final class LanguageChangeListener implements DialogInterface.OnClickListener {
    public final String[] selected;
    public final MainActivity activity;

    public LanguageChangeListener(String[] selected, MainActivity activity) {
        this.selected = selected;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The array is read at click time, not at construction, so it holds whatever a list
        // selection last stored in it. The which argument is ignored.
        String language = this.selected[0];
        GooglePlayApp googlePlayApp = GooglePlayApp.instance;
        AppPreferences.getInstance().putString("app_language", language);
        // recreate rebuilds the activity after app_language has been saved.
        this.activity.recreate();
    }
}
