// Stand-in for Firebase's Qualified (firebase-components).
package com.google.firebase.components;

public final class Qualified {
}
