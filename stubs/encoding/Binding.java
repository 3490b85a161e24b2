// Stand-in for Firebase's ProtobufEncoder (firebase-encoders-proto), under the name the app's
// merged code uses.
package encoding;

import java.io.IOException;
import java.io.OutputStream;

public interface Binding {
    void encode(Object value, OutputStream output) throws IOException;
}
