/*
 * Inflates activity_settings with no parent view and keeps the LinearLayout root together with the
 * privacy-options row found inside it.
 */
package g3;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.recommended.videocall.R;

/** The view binding of activity_settings: the privacy-options row (shown while consent applies). */
public final class ActivitySettingsBinding {
    public final LinearLayout root;
    public final LinearLayout privacyOptions;

    private ActivitySettingsBinding(LinearLayout root) {
        this.root = root;
        this.privacyOptions = root.findViewById(R.id.privacy_options);
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        // Passing no parent and false leaves the root unattached, so the caller must set it as the
        // content view itself.
        return new ActivitySettingsBinding((LinearLayout) inflater.inflate(R.layout.activity_settings, null, false));
    }
}
