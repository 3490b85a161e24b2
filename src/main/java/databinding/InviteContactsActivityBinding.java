package databinding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import sk.talberel.videocall.activities.InviteContactsActivity;

/**
 * Views of activity_invite_contacts: the progress bar, shown while the list is empty, and the
 * list.
 */
public final class InviteContactsActivityBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public InviteContactsActivityBinding(ConstraintLayout root, ProgressBar progressBar, RecyclerView recyclerView) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /** Inflates the activity's layout through the activity's own lookups (TargetFunction0 kind 5). */
    public static InviteContactsActivityBinding inflate(InviteContactsActivity activity) {
        return (InviteContactsActivityBinding) new androidx.lifecycle.TargetFunction0(activity, 5).invoke();
    }
}
