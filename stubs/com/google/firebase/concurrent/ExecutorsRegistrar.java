// Stand-in for Firebase's ExecutorsRegistrar (firebase-common concurrent): the shared background,
// lightweight and blocking executors, under the field names the app's merged code reads (a, b, c).
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;

import components.LazyValue;

public class ExecutorsRegistrar {
    /** Background executor. */
    public static final LazyValue a = new LazyValue(() -> Executors.newScheduledThreadPool(4));
    /** Lightweight executor. */
    public static final LazyValue b = new LazyValue(() -> Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())));
    /** Blocking executor. */
    public static final LazyValue c = new LazyValue(Executors::newCachedThreadPool);
}
