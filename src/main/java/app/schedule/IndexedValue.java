/*
 * Holds a value with its int index, both final; the constructor takes the value first.
 */
package app.schedule;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(Object value, int index) {
        this.index = index;
        this.value = value;
    }
}
