/*
 * Stores the contacts tab menu's views exactly as the constructor receives them. Three of them are
 * typed Object, so callers must cast them to the type they expect. kind is kept as given and is
 * not read anywhere in this class.
 */
package databinding;

import android.widget.LinearLayout;

/**
 * Views of fragment_tab_contacts_menu: the free-premium button, the contact list and the verify
 * banner's binding.
 */
public final class FragmentTabContactsMenuBinding {
    public final LinearLayout root;
    public final Object freePremiumButton;
    public final Object recyclerView;
    public final Object verifyPhoneBinding;
    public final int kind;

    public FragmentTabContactsMenuBinding(LinearLayout root, Object freePremiumButton, Object recyclerView, Object verifyPhoneBinding, int kind) {
        this.root = root;
        this.freePremiumButton = freePremiumButton;
        this.recyclerView = recyclerView;
        this.verifyPhoneBinding = verifyPhoneBinding;
        this.kind = kind;
    }
}
