/*
 * Handles the two clicks that ContactsMenuFragment wires up. Type 0 clears the fragment's
 * selectedItem and starts its verification flow, and any other type opens SubscriptionFreeActivity
 * from the fragment's context.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import sk.talberel.videocall.activities.SubscriptionFreeActivity;

public final class ContactsClickListener implements View.OnClickListener {

    public final int type;

    public final ContactsMenuFragment owner;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                owner.selectedItem = null;
                owner.startVerification();
            }
            break;
            default:
                // Any type but 0 lands here, so the type 1 listener from updateAdVisibility opens
                // the subscription screen.
                androidx.fragment.app.Fragment fragment = owner;
                Context context = fragment.requireContext();
                fragment.startActivity(new Intent(context, SubscriptionFreeActivity.class));
                break;
        }
    }

    public ContactsClickListener(ContactsMenuFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
