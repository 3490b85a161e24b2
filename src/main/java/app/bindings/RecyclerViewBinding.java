/*
 * Holds the root LinearLayout and RecyclerView of a list layout; both views are passed in already
 * found, so nothing is looked up here.
 */
package app.bindings;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Views of fragment_add_contact: a list in a LinearLayout. */
public final class RecyclerViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;

    public RecyclerViewBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
