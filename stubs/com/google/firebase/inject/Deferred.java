// Stand-in for Firebase's Deferred (firebase-components): a dependency that may arrive later, and
// its DeferredHandler, told when the dependency becomes available.
package com.google.firebase.inject;

public interface Deferred {

    interface DeferredHandler {
        void onResultAvailable(Provider provider);
    }
}
