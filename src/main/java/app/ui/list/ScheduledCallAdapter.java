/*
 * A ListAdapter that diffs ScheduledCall lists with the model's DIFF_CALLBACK, so submitList
 * redraws only the changed rows. Each row inflates item_scheduled_call and shows the contact names
 * joined by commas and the formatted date. On every bind the row also gets a new click listener
 * holding this adapter and the bound item.
 */
package app.ui.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.recommended.videocall.R;

import java.util.ArrayList;
import java.util.List;

import app.calls.db.ContactEntity;
import app.listeners.ContactClickListener;
import app.listeners.DispatchingClickListener;
import sk.talberel.videocall.models.ScheduledCall;

/**
 * The scheduled-calls tab's rows: the contacts' names and the date. A tap goes to the listener
 * (DispatchingClickListener kind 7), which opens the call in the editor.
 */
public final class ScheduledCallAdapter extends ListAdapter<ScheduledCall, ScheduledCallAdapter.ViewHolder> {
    /**
     * This receives the row taps; ScheduledCallsFragment passes itself here.
     */
    public final ContactClickListener<ScheduledCall> listener;

    public ScheduledCallAdapter(ContactClickListener<ScheduledCall> listener) {
        super(ScheduledCall.Companion.getDIFF_CALLBACK());
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scheduled_call, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ScheduledCall item = getItem(position);
        List<String> names = new ArrayList<>();
        for (ContactEntity contact : item.getContacts()) {
            // A contact without a name shows its number. For example, a contact named A and an
            // unnamed one with number 555 give "A, 555".
            names.add(contact.name != null ? contact.name : contact.phoneNumber);
        }
        // A call with no contacts gets an empty name line.
        holder.contactName.setText(TextUtils.join(", ", names));
        holder.date.setText(item.getScheduledCall().formatDate());
        // The listener is set again on each bind because holders are reused. A listener left from
        // an earlier bind would report the wrong call.
        holder.itemView.setOnClickListener(new DispatchingClickListener(7, this, item));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView contactName;
        final TextView date;

        ViewHolder(View view) {
            super(view);
            contactName = view.findViewById(R.id.contact_name);
            date = view.findViewById(R.id.date);
        }
    }
}
