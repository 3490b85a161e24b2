/*
 * Runs a stored action when a consent form is dismissed, whatever FormError is passed; kind 0
 * invokes it as a plain Function0.
 */
package app.schedule;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.listeners2.ActivityStartTask;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final int kind;
    public final Function0 callback;

    public ActionCallback(int kind, Function0 action) {
        this.kind = kind;
        this.callback = action;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {

        switch (this.kind) {
            // Any kind other than 0 requires the callback to be an ActivityStartTask, or this cast
            // throws ClassCastException.
            default: ((ActivityStartTask) this.callback).invoke();
                    return;
            case 0: this.callback.invoke();
                    return;
        }
    }
}
