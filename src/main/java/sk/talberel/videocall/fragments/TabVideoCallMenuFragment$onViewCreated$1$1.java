package sk.talberel.videocall.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager built with the given orientation, with d() fixed to return false.
 */
public final class TabVideoCallMenuFragment$onViewCreated$1$1 extends LinearLayoutManager {
    public TabVideoCallMenuFragment$onViewCreated$1$1(android.content.Context context, int i) {
        super(context, i, false);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
