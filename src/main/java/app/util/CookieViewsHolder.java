/*
 * Inflates activity_cookies_settings and looks up its two cookie switches once, so callers reach
 * them through fields instead of findViewById.
 */
package app.util;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.recommended.videocall.R;

/** The view binding of activity_cookies_settings: the analytical and marketing cookie switches. */
public final class CookieViewsHolder {
    public final LinearLayout root;
    public final SwitchCompat analyticalSwitch;
    public final SwitchCompat marketingSwitch;

    private CookieViewsHolder(LinearLayout root) {
        this.root = root;
        this.analyticalSwitch = root.findViewById(R.id.switch_analytical);
        this.marketingSwitch = root.findViewById(R.id.switch_marketing);
    }

    public static CookieViewsHolder inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params, so the caller places it, for example
        // with setContentView. The cast requires the layout's root to be a LinearLayout.
        return new CookieViewsHolder((LinearLayout) inflater.inflate(R.layout.activity_cookies_settings, null, false));
    }
}
