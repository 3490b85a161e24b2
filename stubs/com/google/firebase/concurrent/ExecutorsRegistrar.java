// Stand-in for Firebase's ExecutorsRegistrar (firebase-common concurrent): the shared background,
// lightweight and blocking executors.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;

import com.google.firebase.components.Lazy;

public class ExecutorsRegistrar {
    /** Background executor. */
    public static final Lazy BG_EXECUTOR = new Lazy(() -> Executors.newScheduledThreadPool(4));
    /** Lightweight executor. */
    public static final Lazy LITE_EXECUTOR = new Lazy(() -> Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())));
    /** Blocking executor. */
    public static final Lazy BLOCKING_EXECUTOR = new Lazy(Executors::newCachedThreadPool);
}
