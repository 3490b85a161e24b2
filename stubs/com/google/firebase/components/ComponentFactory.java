// Stand-in for Firebase's ComponentFactory (firebase-components).
package com.google.firebase.components;

public interface ComponentFactory {
    Object createComponent(ComponentContainer container);
}
