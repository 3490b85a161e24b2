package app.remote;

import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import remote.CloudFunctions;
import sk.talberel.videocall.api.ApiResponse;

/**
 * Calls one of the backend's callable actions with a JSON payload; the task gives the answer as an
 * ApiResponse ({status, message, data}).
 */
public final class ApiCaller {
    private ApiCaller() {
    }

    @SuppressWarnings("unchecked")
    public static Task<ApiResponse> callAction(String action, JsonObject data) {
        Object payload;
        try {
            payload = new JSONObject(data.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return (Task<ApiResponse>) (Task<?>) CloudFunctions.call(action, payload);
    }
}
