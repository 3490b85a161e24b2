package databinding;

import android.widget.LinearLayout;

/**
 * Views of fragment_tab_contacts_menu: b the free-premium button, c the contact list, d the
 * verify banner's binding.
 */
public final class FragmentTabContactsMenuBinding {
    public final LinearLayout root;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public FragmentTabContactsMenuBinding(LinearLayout root, Object b, Object c, Object d, int kind) {
        this.root = root;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }
}
