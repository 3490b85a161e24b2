// Stand-in for Firebase's DefaultUserAgentPublisher (firebase-common platforminfo): the registered
// library versions.
package com.google.firebase.platforminfo;

import java.util.Set;

public final class DefaultUserAgentPublisher implements UserAgentPublisher {
    public final Set<?> versions;
    public final GlobalLibraryVersionRegistrar registry;

    public DefaultUserAgentPublisher(Set<?> versions, GlobalLibraryVersionRegistrar registry) {
        this.versions = versions;
        this.registry = registry;
    }
}
