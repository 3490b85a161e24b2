/*
 * Shows a contact's call records as two-line rows of date-time and duration in the platform's
 * simple_list_item_2 layout, with list diffing supplied by CallHistoryEntity's item callback.
 */
package adapters;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.calls.db.CallHistoryEntity;

/** The calls with one contact on its detail screen: when, and how long. */
public final class ContactCallHistoryAdapter extends ListAdapter<Object, ContactCallHistoryAdapter.CallHolder> {

    public ContactCallHistoryAdapter() {
        // Items are typed Object, so CallHistoryEntity.factory decides item and content equality
        // for each submitted list.
        super(CallHistoryEntity.factory);
    }

    public static final class CallHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView duration;

        CallHolder(View view) {
            super(view);
            date = view.findViewById(android.R.id.text1);
            duration = view.findViewById(android.R.id.text2);
        }
    }

    @Override
    public CallHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CallHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(CallHolder holder, int position) {
        // Every item must be a CallHistoryEntity, or this cast throws ClassCastException.
        CallHistoryEntity call = (CallHistoryEntity) getItem(position);
        // formatDateTime reads call.date as milliseconds since the epoch and shows both its date
        // and its time.
        holder.date.setText(DateUtils.formatDateTime(holder.itemView.getContext(), call.date,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        // formatElapsedTime reads seconds: a duration of 125 shows as 02:05, and 3725 as 1:02:05.
        holder.duration.setText(DateUtils.formatElapsedTime(call.duration));
    }
}
