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
        i.h_2 dialog = fragment.cookieDialog;
        // The dialog is built once and reused, so preferences set the ticks only on first open;
        // later opens show the list's current state.
        if(dialog == null) {
            // Order matches the string array: analytical first, marketing second.
            boolean checkedItems[] = {fragment.cookiePrefs.getBoolean("analytical_cookies_enabled"), fragment.cookiePrefs.getBoolean("marketing_cookies_enabled")};
            b5.j builder = new b5.j(fragment.activity);
            i.d_2 params = (i.d_2)builder.b;
            params.d = fragment.s(R.string.cookies_settings);
            String[] strArr = fragment.r().getStringArray(R.array.cookies_settings);
            CookieChoiceListener listener = new CookieChoiceListener(fragment);
            params.n = strArr;
            params.v = listener;
            params.r = checkedItems;
            params.s = true;
            params.k = false;
            builder.i(R.string.save, new DialogClickListener(fragment, 2));
            i.h_2 create = builder.b();
            fragment.cookieDialog = create;
            // The list is kept so the choice listener can tick and click rows to keep both options
            // in step.
            fragment.cookieList = create.f.f;
        }
        fragment.cookieDialog.show();
    }
}
