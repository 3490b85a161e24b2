package bindings;

import android.view.View;

/**
 * ViewBinding of fragment_watch_video_ad: the cancel button, the watch button, and the
 * failed-to-load text.
 */
public final class FragmentWatchVideoAdBinding {
    public final View root;
    public final View cancelButton;
    public final View watchButton;
    public final View failedToLoad;

    public FragmentWatchVideoAdBinding(View root, View cancelButton, View watchButton, View failedToLoad) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.watchButton = watchButton;
        this.failedToLoad = failedToLoad;
    }
}
