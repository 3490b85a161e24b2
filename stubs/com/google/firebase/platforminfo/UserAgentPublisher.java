// Stand-in for Firebase's UserAgentPublisher (firebase-common platforminfo).
package com.google.firebase.platforminfo;

public interface UserAgentPublisher {
}
