// Stand-in for Firebase's ComponentContainer (firebase-components). The stand-in has no component
// runtime, so nothing implements it.
package com.google.firebase.components;

import java.util.Set;

import com.google.firebase.inject.Deferred;

import com.google.firebase.inject.Provider;

public interface ComponentContainer {
    Object get(Class<?> type);

    Object getQualified(Qualified key);

    Provider getProvider(Class<?> type);

    Deferred getDeferred(Class<?> type);

    Set<?> setOf(Class<?> type);
}
