/*
 * Inflates fragment_scheduled_call_contacts and checks that its three required children exist
 * before building the binding. inflate looks them up in a fixed order: recycler view, then empty
 * layout, then invite button. Each lookup needs the one before it to have succeeded. A missing
 * view fails here, at inflation, rather than later when a caller touches the field.
 */
package com.recommended.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.recommended.videocall.R;

/** Views of fragment_scheduled_call_contacts: the contact list, its empty view and the invite button. */
public final class FragmentScheduledCallContactsBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final LinearLayout layoutEmpty;
    public final Button buttonInvite;

    public FragmentScheduledCallContactsBinding(LinearLayout root, RecyclerView recyclerView, LinearLayout layoutEmpty, Button buttonInvite) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.layoutEmpty = layoutEmpty;
        this.buttonInvite = buttonInvite;
    }

    public static FragmentScheduledCallContactsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_scheduled_call_contacts, parent, attachToParent);
        // id is updated before each lookup so that, when one returns null, the message names that
        // view; a missing layout_empty reports layout_empty, not recycler_view.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.layout_empty;
            LinearLayout layoutEmpty = ViewBindings.findChildViewById(view, id);
            if (layoutEmpty != null) {
                id = R.id.button_invite;
                Button buttonInvite = ViewBindings.findChildViewById(view, id);
                if (buttonInvite != null) {
                    return new FragmentScheduledCallContactsBinding((LinearLayout) view, recyclerView, layoutEmpty, buttonInvite);
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
