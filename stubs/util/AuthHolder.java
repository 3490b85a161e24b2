// Stand-in for Realtime Database's AndroidAuthTokenProvider, under the name the app's merged code
// uses: holds the auth provider once it is available.
package util;

import java.util.concurrent.atomic.AtomicReference;

public final class AuthHolder {
    public final AtomicReference<Object> authReference = new AtomicReference<>();
}
