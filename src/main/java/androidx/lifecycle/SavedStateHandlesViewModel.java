/*
 * Gives a ViewModel one public, insertion-ordered LinkedHashMap named handles.
 */
package androidx.lifecycle;

import java.util.LinkedHashMap;

public final class SavedStateHandlesViewModel extends ViewModel {
    public final LinkedHashMap handles = new LinkedHashMap<>();
}
