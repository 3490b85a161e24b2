package app.util;

import android.view.View;
import android.widget.LinearLayout;

/** The view binding of divider_drawer_item (kind 25): the row and its divider line. */
public final class DividerDrawerItemBinding {
    public final LinearLayout root;
    public final View divider;
    public final int kind;
    public final boolean flag;

    public DividerDrawerItemBinding(LinearLayout root, View divider, int kind, boolean flag) {
        this.root = root;
        this.divider = divider;
        this.kind = kind;
        this.flag = flag;
    }
}
