/*
 * Binds each CallHistoryEntity in items to a padded TextView built in code, without a layout file.
 * A new list is taken by assigning items and then calling refresh, which redraws every row because
 * nothing is diffed. The contact's name is looked up in the phone's contacts on each bind.
 */
package app.ui.list;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import app.calls.db.CallHistoryEntity;
import contacts.ContactLookup;
import sk.talberel.videocall.models.Contact;

/**
 * The recent calls of the video-call tab: one line a call, with the contact's name (or the
 * number), when it was and how long it took.
 */
public final class CallHistoryAdapter extends RecyclerView.Adapter<CallHistoryAdapter.Holder> {
    public final Context context;
    /**
     * The list is raw and each row is cast to CallHistoryEntity. It starts empty, so getItemCount
     * is 0 until the first assignment.
     */
    public List items = Collections.emptyList();

    public CallHistoryAdapter(Context context) {
        this.context = context;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // These padding values are pixels, not dp.
        text.setPadding(32, 24, 32, 24);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CallHistoryEntity call = (CallHistoryEntity) items.get(position);
        Contact contact = ContactLookup.findContact(context, call.phoneNumber);
        // The number is shown when the contact has no name. findContact must return a Contact,
        // because null would throw here.
        String name = TextUtils.isEmpty(contact.getContactName()) ? call.phoneNumber : contact.getContactName();
        // formatElapsedTime takes seconds, so a duration of 125 shows as "02:05". call.date must
        // be epoch milliseconds for the relative text, such as "5 minutes ago".
        holder.text.setText(name + "\n" + DateUtils.getRelativeTimeSpanString(call.date) + " · "
                + DateUtils.formatElapsedTime(call.duration));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
