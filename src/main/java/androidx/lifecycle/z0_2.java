package androidx.lifecycle;

import android.view.View;

/**
 * A screen's view binding: the root and the three views the screen keeps (activity_guide, kind
 * 26: b = not-now button, c = unlock button, d = watch-ad text).
 */
public final class z0_2 {
    public final View a;
    public Object b;
    public Object c;
    public Object d;
    public final int kind;

    public z0_2(View root, Object b, Object c, Object d, int kind) {
        this.a = root;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }
}
