/*
 * Runs the same action whether the consent information update succeeds or fails, so the next step
 * goes ahead either way; the FormError of a failure is ignored.
 */
package app.schedule;

import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;
import com.google.android.ump.FormError;

import kotlin.jvm.functions.Function0;

public final class ConsentCallback implements OnConsentInfoUpdateSuccessListener, OnConsentInfoUpdateFailureListener {
    public final Function0 callback;

    public ConsentCallback(Function0 action) {
        this.callback = action;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        this.callback.invoke();
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        this.callback.invoke();
    }
}
