package com.google.firebase.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonElement;

import app.listeners2.CallStateListener;
import sk.talberel.videocall.api.ApiResponse;

/**
 * The app's completion listener holder for backend answers (R8 placed it in this library package).
 * Kind 5: the answer of "can-send-verification-sms" goes to the verification CallStateListener as
 * a Boolean, true only when the backend allows another SMS. Kind 3 (the Twilio token for
 * CallViewModel) is the video call's.
 */
public final class e0_2 implements OnCompleteListener {
    public final Object target;
    public final int kind;

    public e0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 5:
                JsonElement canSend = task.isSuccessful() ? ((ApiResponse) task.getResult()).getData().get("can_send") : null;
                ((CallStateListener) target).invoke(canSend != null && canSend.getAsBoolean());
                return;
            default:
                return;
        }
    }
}
