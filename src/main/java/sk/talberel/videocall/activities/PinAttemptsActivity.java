/*
 * Lists the stored wrong-PIN attempts with an ArrayAdapter over PinAttempt.getAll(). Each row
 * shows the photo decoded from the attempt's file, its date text and the typed value. An empty
 * list shows text_empty instead.
 */
package sk.talberel.videocall.activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.recommended.videocall.R;

import app.listeners2.BaseThemedActivity;
import sk.talberel.videocall.models.PinAttempt;

/** The wrong PINs typed on the lock screen, newest first, each with its photo, time and value. */
public class PinAttemptsActivity extends BaseThemedActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutInflater().inflate(R.layout.activity_pin_attempts, null, false));
        ListView list = findViewById(R.id.list);
        list.setEmptyView(findViewById(R.id.text_empty));
        list.setAdapter(new ArrayAdapter<PinAttempt>(this, R.layout.item_pin_attempt, PinAttempt.getAll()) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Only a null view is inflated; recycled rows are reused, and every field is
                // rebound on each call, so a reused row never keeps old content.
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.item_pin_attempt, parent, false);
                }
                // decodeFile returns null for a missing or unreadable file, and setting a null
                // bitmap leaves the photo blank.
                PinAttempt attempt = getItem(position);
                ((ImageView) view.findViewById(R.id.photo)).setImageBitmap(BitmapFactory.decodeFile(attempt.getFile().getPath()));
                ((TextView) view.findViewById(R.id.date)).setText(attempt.getFileDate());
                ((TextView) view.findViewById(R.id.value)).setText(attempt.getValue());
                return view;
            }
        });
    }
}
