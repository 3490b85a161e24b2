// Stand-in for Firebase Auth's PhoneAuthOptions, built as the app builds it (auth, timeout,
// callbacks, callback executor, phone number, activity).
package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.Executor;

public class PhoneAuthOptions {
    final FirebaseAuth auth;
    final Long timeoutSeconds;
    final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    final Executor executor;
    final String phoneNumber;
    final Activity activity;

    public PhoneAuthOptions(FirebaseAuth auth, Long timeoutSeconds, PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks,
                            Executor executor, String phoneNumber, Activity activity) {
        this.auth = auth;
        this.timeoutSeconds = timeoutSeconds;
        this.callbacks = callbacks;
        this.executor = executor;
        this.phoneNumber = phoneNumber;
        this.activity = activity;
    }
}
