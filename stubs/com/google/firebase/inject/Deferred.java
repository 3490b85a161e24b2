// Stand-in for Firebase's Deferred (firebase-components): a dependency that may arrive later.
package com.google.firebase.inject;

public interface Deferred {
}
