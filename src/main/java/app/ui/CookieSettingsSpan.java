/*
 * Clickable text span that opens the cookie settings dialog. The first click builds the dialog
 * from the stored cookie choices and caches it, with its list view, on the privacy fragment. Later
 * clicks show that same dialog again. Ticks in the dialog go to CookieChoiceListener, which reads
 * the cached list.
 */
package app.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import com.recommended.videocall.R;

import app.listeners2.DialogClickListener;

public final class CookieSettingsSpan extends ClickableSpan {
    public final PrivacyPolicyFragment fragment;

    public CookieSettingsSpan(PrivacyPolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PrivacyPolicyFragment fragment = this.fragment;
        androidx.appcompat.app.AlertDialog dialog = fragment.cookieDialog;
        // The dialog is built once; later clicks reuse it, so its rows keep their current ticks
        // instead of rereading preferences.
        if(dialog == null) {
            // The order must match the string array and CookieChoiceListener's indexes: analytical
            // at 0, marketing at 1.
            boolean checkedItems[] = {fragment.cookiePrefs.getBoolean("analytical_cookies_enabled"), fragment.cookiePrefs.getBoolean("marketing_cookies_enabled")};
            com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(fragment.activity);
            builder.setTitle(fragment.getString(R.string.cookies_settings));
            String[] cookieTypes = fragment.getResources().getStringArray(R.array.cookies_settings);
            CookieChoiceListener listener = new CookieChoiceListener(fragment);
            builder.setMultiChoiceItems(cookieTypes, checkedItems, listener);
            // Back and outside taps do not close it, so the save button is the way out.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.save, new DialogClickListener(fragment, 2));
            androidx.appcompat.app.AlertDialog created = builder.create();
            fragment.cookieDialog = created;
            // Kept so CookieChoiceListener can read and toggle rows.
            fragment.cookieList = created.getListView();
        }
        fragment.cookieDialog.show();
    }
}
