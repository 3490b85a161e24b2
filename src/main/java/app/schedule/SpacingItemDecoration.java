/*
 * Gives every grid item spacing below it, and half the spacing on its inner side in a two-column
 * layout.
 */
package app.schedule;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

public final class SpacingItemDecoration extends ItemDecoration {
    public int spacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int i = spacing;
        outRect.bottom = i;
        int position = parent.getChildAdapterPosition(view);
        // Spacing 16 gives position 0 a right offset of 8 and position 1 a left offset of 8, a gap
        // of 16; NO_POSITION (-1) matches neither branch, since -1 % 2 is -1.
        if (position % 2 == 0) { // item is left aligned
            outRect.right = i / 2;
        } else if (parent.getChildAdapterPosition(view) % 2 == 1) { // item is right aligned
            outRect.left = i / 2;
        }

    }
}
