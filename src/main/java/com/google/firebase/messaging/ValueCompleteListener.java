package com.google.firebase.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import sk.talberel.videocall.GooglePlayApp;

/**
 * The app's own completion listener holder, with a value kept for the answer. Kind 1: the Play
 * review request of GooglePlayApp.requestReview ended; a granted ReviewInfo is kept for
 * launchReviewFlow, and the waiting runnable runs after success or failure. Kind 3: the backend's
 * "send-euro-sms" call ended; the sent code and the backend's sign-in token move verification to
 * its code step, or it failed.
 */
public final class ValueCompleteListener<T> implements OnCompleteListener<T> {
    public final int kind;
    public final Object target;
    public final Object value;

    public ValueCompleteListener(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onComplete(Task<T> task) {
        switch (kind) {
            case 1:
                GooglePlayApp app = (GooglePlayApp) target;
                if (task.isSuccessful()) {
                    app.reviewInfo = (ReviewInfo) task.getResult();
                }
                Runnable runnable = (Runnable) value;
                if (runnable != null) {
                    runnable.run();
                }
                return;
            case 3:
                app.ui.VerifyPhoneNumberFragment fragment = (app.ui.VerifyPhoneNumberFragment) target;
                if (task.isSuccessful()) {
                    fragment.onEuroSmsSent((String) value, ((sk.talberel.videocall.api.ApiResponse) task.getResult()).getData().get("token").getAsString());
                } else {
                    fragment.showVerificationFailed();
                }
                return;
            default:
                return;
        }
    }
}
