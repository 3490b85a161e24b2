package com.google.firebase.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.gson.JsonElement;

import java.util.Map;

import app.listeners2.CallStateListener;
import app.videocall.CallViewModel;
import sk.talberel.videocall.api.ApiResponse;

/**
 * The app's completion listener holder for backend answers. Kind 5: the answer of
 * "can-send-verification-sms" goes to the verification CallStateListener as a Boolean, true only
 * when the backend allows another SMS. Kind 3: the answer of "getTwilioAccessToken" sets how long
 * the call may last (the token's lifetime) on the call's CallViewModel and hands it the token,
 * whose screen then connects; a failed call leaves the call waiting.
 */
public final class BackendCompleteListener<T> implements OnCompleteListener<T> {
    public final Object target;
    public final int kind;

    public BackendCompleteListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<T> task) {
        switch (kind) {
            case 3:
                if (task.isSuccessful()) {
                    // The backend answers {status, message, data: {token, ttl}}, ttl in seconds.
                    Map answer = (Map) ((HttpsCallableResult) task.getResult()).getData();
                    Object token = ((Map) answer.get("data")).get("token");
                    ((CallViewModel) target).timestamp = ((Number) ((Map) answer.get("data")).get("ttl")).longValue() * 1000;
                    ((CallViewModel) target).accessToken.postValue(token);
                }
                return;
            case 5:
                JsonElement canSend = task.isSuccessful() ? ((ApiResponse) task.getResult()).getData().get("can_send") : null;
                ((CallStateListener) target).invoke(canSend != null && canSend.getAsBoolean());
                return;
            default:
                return;
        }
    }
}
