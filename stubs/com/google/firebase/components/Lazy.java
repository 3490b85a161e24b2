// Stand-in for Firebase's Lazy (firebase-components): a value made on first get().
package com.google.firebase.components;

import java.util.function.Supplier;

public final class Lazy {
    private Supplier<?> supplier;
    private volatile Object value;

    /**
     * Takes a Java Supplier, where Firebase's Lazy takes a Provider.
     */
    public Lazy(Supplier<?> supplier) {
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
