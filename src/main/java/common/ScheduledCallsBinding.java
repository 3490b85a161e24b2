/*
 * Inflates fragment_scheduled_calls detached from its parent and finds the create button and the
 * call list under the FrameLayout root. Lookups are not checked, so a missing id leaves that field
 * null.
 */
package common;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.recommended.videocall.R;

/**
 * View binding of fragment_scheduled_calls, the scheduled-calls tab (ScheduledCallsFragment).
 */
public final class ScheduledCallsBinding {
    public final FrameLayout root;
    public final LinearLayout buttonCreate;
    public final RecyclerView recyclerView;

    private ScheduledCallsBinding(FrameLayout root) {
        this.root = root;
        buttonCreate = root.findViewById(R.id.button_create);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ScheduledCallsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Attach is false, so inflate returns the layout's own root, which the FrameLayout cast in
        // the constructor expects.
        return new ScheduledCallsBinding((FrameLayout) inflater.inflate(R.layout.fragment_scheduled_calls, parent, false));
    }
}
