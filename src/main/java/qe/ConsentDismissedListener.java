package qe;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0: when the consent form from the guide's no-ad dialog is dismissed, runs the next step.
 */
public final class ConsentDismissedListener implements ConsentForm.OnConsentFormDismissedListener {
    public final int kind;
    public final Function0 next;

    public ConsentDismissedListener(int kind, Function0 next) {
        this.kind = kind;
        this.next = next;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        next.invoke();
    }
}
