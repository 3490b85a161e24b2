package remote;

import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.gson.Gson;

import sk.talberel.videocall.api.ApiResponse;

/** The app's backend calls (Firebase Functions): each answer is read as an ApiResponse. */
public final class CloudFunctions {
    private CloudFunctions() {
    }

    public static Task<Object> call(String name, Object data) {
        Gson gson = new Gson();
        return FirebaseFunctions.getInstance().getHttpsCallable(name).call(data)
                .continueWith(task -> (Object) gson.fromJson(gson.toJsonTree(task.getResult().getData()), ApiResponse.class));
    }
}
