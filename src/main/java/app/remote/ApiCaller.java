package app.remote;

import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import sk.talberel.videocall.api.ApiResponse;

/**
 * Calls one of the backend's callable actions with a JSON payload; the task gives the answer as an
 * ApiResponse ({status, message, data}).
 */
public final class ApiCaller {
    private ApiCaller() {
    }

    public static Task<ApiResponse> callAction(String action, JsonObject data) {
        Object payload;
        try {
            payload = new JSONObject(data.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return FirebaseFunctions.getInstance().getHttpsCallable(action).call(payload)
                .continueWith(task -> {
                    Gson gson = new Gson();
                    return gson.fromJson(gson.toJsonTree(task.getResult().getData()), ApiResponse.class);
                });
    }
}
