/*
 * Click handler for two screens, with the constructor used fixing kind. Kind 0 closes the
 * subscription screen, first showing an interstitial when flag is set and one is ready. Kind 1
 * locks the yes button on the phone-verification fragment and calls the backend action
 * can-send-verification-sms with the device's ANDROID_ID, the entered number and the use_euro_sms
 * flag; the reply goes to a BackendCompleteListener holding a CallStateListener.
 */
package app.listeners2;

import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.recommended.videocall.R;

import app.remote.ApiCaller;
import app.ui.VerifyPhoneNumberFragment;
import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.activities.SubscriptionActivity;

public final class VerificationClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Meaning depends on kind: for 0 it asks for an ad before closing, for 1 it is sent as
     * use_euro_sms and passed to CallStateListener.
     */
    public final boolean flag;
    public final int kind;

    public VerificationClickListener(boolean showAd, SubscriptionActivity subscriptionActivity) {
        this.kind = 0;
        this.flag = showAd;
        this.target = subscriptionActivity;
    }

    public VerificationClickListener(VerifyPhoneNumberFragment verifyPhoneNumberFragment, boolean useEuroSms) {
        this.kind = 1;
        this.target = verifyPhoneNumberFragment;
        this.flag = useEuroSms;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) target;
                if (flag && GooglePlayApp.instance.isInterstitialReady()) {
                    // When the ad is shown, finish() is not called here; what follows the ad is
                    // left to ActivityCallback.
                    GooglePlayApp.instance.showInterstitialAd(subscriptionActivity, new ActivityCallback(subscriptionActivity, 0));
                    return;
                } else {
                    subscriptionActivity.finish();
                    return;
                }
            default:
                VerifyPhoneNumberFragment verifyPhoneNumberFragment = (VerifyPhoneNumberFragment) target;
                TextView button = verifyPhoneNumberFragment.yesBtn;
                if (button == null) {
                    // An unset yesBtn throws UninitializedPropertyAccessException; the throw null
                    // after it is never reached.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("yesBtn");
                    throw null;
                }
                // Disabling the button and showing please_wait before the network call keeps a
                // second tap from sending another request; this method does not re-enable the
                // button.
                button.setEnabled(false);
                TextView button2 = verifyPhoneNumberFragment.yesBtn;
                if (button2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("yesBtn");
                    throw null;
                }
                button2.setText(verifyPhoneNumberFragment.getString(R.string.please_wait));
                CallStateListener callStateListener = new CallStateListener(verifyPhoneNumberFragment, flag);
                com.google.gson.JsonObject contactData = new com.google.gson.JsonObject();
                contactData.addProperty("phone_id", Settings.Secure.getString(GooglePlayApp.instance.getContentResolver(), "android_id"));
                contactData.addProperty("phone_number", verifyPhoneNumberFragment.getVerificationActivity().getPhoneNumber().getNumber());
                Boolean useEuroSms = flag;
                com.google.gson.JsonPrimitive booleanParam = new com.google.gson.JsonPrimitive(useEuroSms);
                contactData.add("use_euro_sms", booleanParam);
                ApiCaller.callAction("can-send-verification-sms", contactData).addOnCompleteListener(new com.google.firebase.messaging.BackendCompleteListener(callStateListener, 5));
                return;
        }
    }
}
