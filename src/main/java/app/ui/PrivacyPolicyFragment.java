/*
 * First-run privacy screen inside SetupAppActivity. It shows the policy text and turns one in-text
 * link into a trigger for the cookie settings dialog. onAttach stores the host activity and the
 * preference store. CookieSettingsSpan and CookieChoiceListener use both, along with the dialog
 * and list view cached here. The primary button's handler receives this fragment.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.ListView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.recommended.videocall.R;

import preferences.AppPreferences;
import sk.talberel.videocall.activities.SetupAppActivity;

public class PrivacyPolicyFragment extends androidx.fragment.app.Fragment {
    public SetupAppActivity activity;
    public AppPreferences cookiePrefs;
    /**
     * Built on the first span click and reused afterwards.
     */
    public androidx.appcompat.app.AlertDialog cookieDialog;
    /**
     * The dialog's list view, set together with cookieDialog; CookieChoiceListener reads and
     * toggles its rows.
     */
    public ListView cookieList;
    public boolean consentPending;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if(!(context instanceof SetupAppActivity)) {
            throw new ClassCastException(context.toString() + " must be instance of SetupAppActivity");
        }

        this.activity = (SetupAppActivity)context;
        // The shared preferences store that the cookie dialog and its listener read and write.
        this.cookiePrefs = AppPreferences.getInstance();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_accept_privacy, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((AppCompatTextView) view.findViewById(R.id.desc)).setMovementMethod(LinkMovementMethod.getInstance());
        // getText keeps the string's markup, so the links in the resource arrive as URLSpans.
        CharSequence text = getResources().getText(R.string.privacy_policy_desc);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        int length = text.length();
        // Swap the "cookies_settings" link for a span that opens the cookie settings dialog
        for(URLSpan urlSpan : spannableStringBuilder.getSpans(0, length, URLSpan.class)) {
            // Exact match on the link target; every other link stays an ordinary URL link.
            if(urlSpan.getURL().equals("cookies_settings")) {
                int spanStart = spannableStringBuilder.getSpanStart(urlSpan);
                int spanEnd = spannableStringBuilder.getSpanEnd(urlSpan);
                // Reusing start, end and flags puts the new span on the same text with the same
                // span behaviour.
                int spanFlags = spannableStringBuilder.getSpanFlags(urlSpan);
                spannableStringBuilder.setSpan(new CookieSettingsSpan(this), spanStart, spanEnd, spanFlags);
                // Removing the URL span leaves only the new span to handle taps on that text.
                spannableStringBuilder.removeSpan(urlSpan);
            }
        }
        TextView textView = (TextView) view.findViewById(R.id.desc2);
        textView.setText(spannableStringBuilder);
        // Without a link movement method the spans would not get taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ((AppCompatButton) view.findViewById(R.id.button_primary)).setOnClickListener(new com.google.android.material.datepicker.ButtonClickListener(this, 10));
    }
}
