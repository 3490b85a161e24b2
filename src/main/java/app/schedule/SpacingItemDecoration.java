package app.schedule;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import i3.y0_2;

public final class SpacingItemDecoration extends y0_2 {
    public int spacing;

    @Override
    public final void a(Rect outRect, View view, RecyclerView parent) {
        int i = spacing;
        outRect.bottom = i;
        int position = RecyclerView.N(view) != null ? RecyclerView.N(view).b(): -1;
        // Even positions get half the gap on the right and odd ones on the left, e.g. spacing 16
        // gives 8 + 8. A missing holder gives -1, and -1 % 2 is -1, so neither side is set.
        if (position % 2 == 0) { // item is left aligned
            outRect.right = i / 2;
        } else if ((RecyclerView.N(view) != null ? RecyclerView.N(view).b(): -1) % 2 == 1) { // item is right aligned
            outRect.left = i / 2;
        }

    }
}
