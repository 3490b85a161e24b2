/*
 * Inflates activity_contact_detail with no parent and resolves ten required views by id in one
 * pass, failing at the first missing one. The ids array and the constructor's indexes must stay in
 * the same order. Indexes 0 to 2 are the card's photo, name and number, 3 to 7 are the five
 * buttons, 8 is the empty view and 9 is the list.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.recommended.videocall.R;

/** Views of activity_contact_detail: the contact's card, its five buttons and its call list. */
public final class ActivityContactDetailBinding {
    public final ScrollView root;
    public final ImageView contactPhoto;
    public final TextView contactName;
    public final TextView contactNumber;
    /** Open in contacts, dial, video message, video call, send file: ContactActionListener's types 0 to 4. */
    public final View[] buttons;
    public final Object emptyView;
    public final RecyclerView recyclerView;

    private ActivityContactDetailBinding(View root, View[] views) {
        this.root = (ScrollView) root;
        this.contactPhoto = (ImageView) views[0];
        this.contactName = (TextView) views[1];
        this.contactNumber = (TextView) views[2];
        // Copies indexes 3 to 7 in order, so buttons[0] is open-contact and buttons[4] is
        // send-file, matching the types in the field's comment.
        this.buttons = new View[]{views[3], views[4], views[5], views[6], views[7]};
        this.emptyView = views[8];
        this.recyclerView = (RecyclerView) views[9];
    }

    public static ActivityContactDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false, inflate returns the layout's own root, which the
        // constructor casts to ScrollView.
        View view = inflater.inflate(R.layout.activity_contact_detail, null, false);
        int[] ids = {R.id.contact_photo, R.id.contact_name, R.id.contact_number, R.id.button_open_contact,
                R.id.button_dial, R.id.button_video_message, R.id.button_video_call, R.id.button_send_file,
                R.id.empty_view, R.id.recycler_view};
        // Same length as ids, so each found view keeps its id's index.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Throws on the first missing id, before later ids are looked up.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ActivityContactDetailBinding(view, views);
    }
}
