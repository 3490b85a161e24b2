package app.schedule;

import xc.a_2;

public final class ConsentCallback implements m9.e_2, m9.d_2 {
    public final a_2 callback;

    public ConsentCallback(a_2 action) {
        this.callback = action;
    }

    /**
     * Failure and success both run the callback, so the flow continues either way.
     */
    @Override
    public void onConsentInfoUpdateFailure(m9.h_2 error) {
        this.callback.a();
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        this.callback.a();
    }
}
