// Stand-in for Firebase's DefaultUserAgentPublisher (firebase-common platforminfo), under the
// name the app's merged code uses: the registered library versions.
package platform;

import java.util.Set;

public final class AgentPublisher implements PlatformInfo {
    public final Set<?> versions;
    public final VersionRegistry registry;

    public AgentPublisher(Set<?> versions, VersionRegistry registry) {
        this.versions = versions;
        this.registry = registry;
    }
}
