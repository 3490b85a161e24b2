// Stand-in for Firebase's Lazy (firebase-components), under the name the app's merged code uses:
// a value made on first get().
package components;

import java.util.function.Supplier;

public final class LazyValue {
    private Supplier<?> supplier;
    private volatile Object value;

    public LazyValue(Supplier<?> supplier) {
        this.supplier = supplier;
    }

    public Object get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = supplier.get();
                    supplier = null;
                }
            }
        }
        return value;
    }
}
