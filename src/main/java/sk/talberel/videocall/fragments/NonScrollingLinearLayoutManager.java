package sk.talberel.videocall.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager built with the given orientation, whose list never scrolls vertically.
 */
public final class NonScrollingLinearLayoutManager extends LinearLayoutManager {
    public NonScrollingLinearLayoutManager(android.content.Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
