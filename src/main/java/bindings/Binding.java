package bindings;

import android.view.View;

/**
 * ViewBinding of fragment_watch_video_ad: b the cancel button, c the watch button, and the
 * failed-to-load text.
 */
public final class Binding {
    public final View root;
    public final View b;
    public final View c;
    public final View failedToLoad;

    public Binding(View root, View b, View c, View failedToLoad) {
        this.root = root;
        this.b = b;
        this.c = c;
        this.failedToLoad = failedToLoad;
    }
}
