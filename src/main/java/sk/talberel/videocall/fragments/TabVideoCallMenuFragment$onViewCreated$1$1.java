package sk.talberel.videocall.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager built with the given orientation, with d() fixed to return false.
 */
public final class TabVideoCallMenuFragment$onViewCreated$1$1 extends LinearLayoutManager {
    public TabVideoCallMenuFragment$onViewCreated$1$1(int i) {
        super(i);
    }

    @Override
    public final boolean d() {
        return false;
    }
}
