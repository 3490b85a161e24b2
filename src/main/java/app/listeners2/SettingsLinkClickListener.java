/*
 * Opens a screen or external link from a SettingsActivity item, chosen by mode. The modes cover
 * the guide, a support email, the privacy policy, the terms, the cookie settings and the account
 * deactivation screen. Any mode outside 0 to 4 opens deactivation.
 */
package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.recommended.videocall.R;

import sk.talberel.videocall.activities.CookiesSettingsActivity;
import sk.talberel.videocall.activities.DeactivateAccountActivity;
import sk.talberel.videocall.activities.GuideActivity;
import sk.talberel.videocall.activities.SettingsActivity;

public final class SettingsLinkClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsActivity activity;

    public SettingsLinkClickListener(SettingsActivity settingsActivity, int mode) {
        this.mode = mode;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        SettingsActivity settingsActivity = this.activity;
        switch (mode) {
            case 0:
                settingsActivity.startActivity(new Intent(settingsActivity, GuideActivity.class));
                return;
            case 1:
                // SENDTO with a mailto Uri offers only email apps. The support address and the app
                // name as subject come from string resources, and the chooser lets the user pick
                // the app each time.
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", settingsActivity.getString(R.string.support_mail), null));
                intent.putExtra("android.intent.extra.SUBJECT", settingsActivity.getString(com.karumi.dexter.R.string.app_name));
                settingsActivity.startActivity(Intent.createChooser(intent, "Send email..."));
                return;
            case 2:
                String string = settingsActivity.getString(R.string.privacy_policy_link);
                Intent intent2 = new Intent("android.intent.action.VIEW");
                // The link string is parsed as a Uri and opened with ACTION_VIEW; no app is
                // checked for beforehand.
                intent2.setData(Uri.parse(string));
                settingsActivity.startActivity(intent2);
                return;
            case 3:
                String string2 = settingsActivity.getString(R.string.terms_link);
                Intent intent3 = new Intent("android.intent.action.VIEW");
                intent3.setData(Uri.parse(string2));
                settingsActivity.startActivity(intent3);
                return;
            case 4:
                settingsActivity.startActivity(new Intent(settingsActivity, CookiesSettingsActivity.class));
                return;
            default:
                settingsActivity.startActivity(new Intent(settingsActivity, DeactivateAccountActivity.class));
                return;
        }
    }
}
