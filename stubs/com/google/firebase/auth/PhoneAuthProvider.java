// Stand-in for Firebase Auth's PhoneAuthProvider. verifyPhoneNumber "sends" a random six-digit
// code: it is kept in sentCodes under the phone number (where a test reads the SMS) and the
// callbacks get onCodeSent; a malformed number gets onVerificationFailed. A credential signs in
// only with the code sent for its verification id.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneAuthProvider {
    /** The last code sent to each phone number. */
    public static final Map<String, String> sentCodes = new ConcurrentHashMap<>();

    /** Verification id to {phone number, code}. */
    private static final Map<String, String[]> pending = new ConcurrentHashMap<>();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        String phoneNumber = options.phoneNumber;
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        if (phoneNumber == null || !phoneNumber.matches("\\+[1-9][0-9]{5,14}")) {
            options.executor.execute(() -> callbacks.onVerificationFailed(
                    new FirebaseAuthException("ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect.")));
            return;
        }
        SecureRandom random = new SecureRandom();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(random.nextInt(10));
        }
        String verificationId = UUID.randomUUID().toString();
        pending.put(verificationId, new String[]{phoneNumber, code.toString()});
        sentCodes.put(phoneNumber, code.toString());
        options.executor.execute(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The verified phone number, or null when the credential's code is not the one sent. */
    static String verify(PhoneAuthCredential credential) {
        String[] sent = credential.verificationId == null ? null : pending.get(credential.verificationId);
        if (sent == null || !sent[1].equals(credential.getSmsCode())) {
            return null;
        }
        pending.remove(credential.verificationId);
        return sent[0];
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }
}
