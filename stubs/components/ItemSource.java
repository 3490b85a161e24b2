// Stand-in for Firebase's ComponentContainer (firebase-components), under the name the app's
// merged component code uses. The stand-in has no component runtime, so nothing implements it.
package components;

import java.util.Set;

import com.google.firebase.inject.Deferred;

import factories.QualifiedKey;
import providers.ValueProvider;

public interface ItemSource {
    Object get(Class<?> type);

    Object getQualified(QualifiedKey key);

    ValueProvider getProvider(Class<?> type);

    Deferred getDeferred(Class<?> type);

    Set<?> setOf(Class<?> type);
}
