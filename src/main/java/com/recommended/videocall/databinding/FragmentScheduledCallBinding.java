/*
 * Inflates fragment_scheduled_call and looks up the editor's views once, in the private
 * constructor, so callers reach them as final fields. inflate always inflates detached, then adds
 * the root to the parent only when asked. The root must be a LinearLayout or the cast fails.
 * Lookups use findViewById with no null check, so a missing id leaves that field null instead of
 * failing here.
 */
package com.recommended.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.recommended.videocall.R;

/**
 * View binding of fragment_scheduled_call, the scheduled-call editor (ScheduledCallFragment).
 */
public final class FragmentScheduledCallBinding {
    public final LinearLayout root;
    public final Button buttonSave;
    public final TextView contactName;
    public final ImageView contactPhoto;
    public final TextView date;
    public final ImageView dateIcon;
    public final LinearLayout dateLayout;
    public final EditText note;
    public final LinearLayout selectContact;

    /**
     * Runs each lookup right after inflation; the fields are final, so they cannot be looked up
     * again later.
     */
    private FragmentScheduledCallBinding(LinearLayout root) {
        this.root = root;
        buttonSave = root.findViewById(R.id.button_save);
        contactName = root.findViewById(R.id.contact_name);
        contactPhoto = root.findViewById(R.id.contact_photo);
        date = root.findViewById(R.id.date);
        dateIcon = root.findViewById(R.id.date_icon);
        dateLayout = root.findViewById(R.id.date_layout);
        note = root.findViewById(R.id.note);
        selectContact = root.findViewById(R.id.select_contact);
    }

    public static FragmentScheduledCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns the layout's own root; with true it would return
        // parent, and the LinearLayout cast would apply to that.
        View root = inflater.inflate(R.layout.fragment_scheduled_call, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return new FragmentScheduledCallBinding((LinearLayout) root);
    }
}
