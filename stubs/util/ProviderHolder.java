// Stand-in for Realtime Database's AndroidAppCheckTokenProvider, under the name the app's merged
// code uses: holds the App Check provider once it is available.
package util;

import java.util.concurrent.atomic.AtomicReference;

public final class ProviderHolder {
    public final AtomicReference<Object> appCheckReference = new AtomicReference<>();
}
