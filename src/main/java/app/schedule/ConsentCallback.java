package app.schedule;

import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;
import com.google.android.ump.FormError;

import xc.a_2;

public final class ConsentCallback implements OnConsentInfoUpdateSuccessListener, OnConsentInfoUpdateFailureListener {
    public final a_2 callback;

    public ConsentCallback(a_2 action) {
        this.callback = action;
    }

    /**
     * Failure and success both run the callback, so the flow continues either way.
     */
    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        this.callback.a();
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        this.callback.a();
    }
}
