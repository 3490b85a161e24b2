/*
 * Forwards Firebase phone-auth events to the VerificationActivity held by the owning
 * PhoneVerificationFragment. When a code is sent the verificationId is stored, and on automatic
 * completion autoVerified and the credential are stored; both cases then show the
 * fragment_enter_code screen. A failure calls the owner's showVerificationFailed.
 */
package app.ui;

import sk.talberel.videocall.activities.VerificationActivity;

public final class PhoneVerificationCallbacks extends com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks {

    public final PhoneVerificationFragment owner;

    @Override
    public final void onCodeSent(String verificationId, com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken token) {
        VerificationActivity activity = owner.verificationActivity;
        activity.verificationId = verificationId;
        activity.showFragment("fragment_enter_code");
    }

    @Override
    public final void onVerificationCompleted(com.google.firebase.auth.PhoneAuthCredential credential) {
        VerificationActivity activity = owner.verificationActivity;
        activity.autoVerified = true;
        activity.credential = credential;
        activity.showFragment("fragment_enter_code");
    }

    @Override
    public final void onVerificationFailed(com.google.firebase.FirebaseException e) {
        owner.showVerificationFailed();
    }

    public PhoneVerificationCallbacks(PhoneVerificationFragment owner) {
        this.owner = owner;
    }
}
