/*
 * Drives SetupAppActivity through its privacy step and into the permissions step. A link in the
 * desc2 text opens a dialog of cookie choices, and its positive button stores the picked choice in
 * AppPreferences. The primary button then puts AcceptPermissionsFragment into fragment_container.
 * The main looper is idled after each action because the dialog and the fragment change appear
 * only once posted work has run.
 */
package sk.talberel.videocall.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.recommended.videocall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.AcceptPermissionsFragment;
import preferences.AppPreferences;

/** The setup stores the cookie choices made on the privacy page, then moves on to the permissions. */
@RunWith(RobolectricTestRunner.class)
public class SetupAppActivityTest {

    @Test
    public void cookieChoicesAreStoredAndAcceptLeadsToPermissions() {
        SetupAppActivity activity = Robolectric.buildActivity(SetupAppActivity.class).setup().get();
        TextView policy = activity.findViewById(R.id.desc2);
        Spanned text = (Spanned) policy.getText();
        // Collects every clickable span over the whole text, and the test then uses the first one
        // returned.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(policy);
        // Lets the link's posted work run, so the dialog already exists when getLatestDialog is
        // called.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 is the first list item; no row view is needed for the click, so null is
        // passed.
        dialog.getListView().performItemClick(null, 0, 0);
        // The choice is expected to be stored only once the positive button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPreferences.getInstance().getBoolean("analytical_cookies_enabled"));

        activity.findViewById(R.id.button_primary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof AcceptPermissionsFragment);
    }
}
