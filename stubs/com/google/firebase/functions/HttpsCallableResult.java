// Stand-in for Firebase Functions' HttpsCallableResult: the data a callable returned (Map, List,
// String, Number, Boolean or null).
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
