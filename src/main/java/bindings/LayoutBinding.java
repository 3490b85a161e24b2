/*
 * Inflates the deactivate-account layout and looks each child view up once, so the screen reads
 * its country spinner, country code, phone number, deactivate button and progress bar from fields
 * instead of searching the view tree again.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import com.recommended.videocall.R;

/** The view binding of activity_deactivate_account. */
public final class LayoutBinding {
    public final LinearLayout root;
    public final AppCompatSpinner spinner;
    public final AppCompatEditText countryCode;
    public final AppCompatEditText editText;
    public final Button button;
    public final ProgressBar progressBar;

    /**
     * An id missing from the layout leaves its field null.
     */
    private LayoutBinding(LinearLayout root) {
        this.root = root;
        this.spinner = root.findViewById(R.id.country_spinner);
        this.countryCode = root.findViewById(R.id.country_code);
        this.editText = root.findViewById(R.id.phone_number);
        this.button = root.findViewById(R.id.button_deactivate);
        this.progressBar = root.findViewById(R.id.progress_bar);
    }

    public static LayoutBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent and not attached; the cast needs the layout's root
        // to be a LinearLayout.
        return new LayoutBinding((LinearLayout) inflater.inflate(R.layout.activity_deactivate_account, null, false));
    }
}
