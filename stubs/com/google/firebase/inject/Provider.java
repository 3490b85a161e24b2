// Stand-in for Firebase's Provider (firebase-components): a value got on demand.
package com.google.firebase.inject;

public interface Provider {
    Object get();
}
