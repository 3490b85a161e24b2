/*
 * Setup screen that keeps the camera, microphone and contacts permission names together with a
 * Dexter listener for their results. onAttach accepts only a SetupAppActivity host and stores it
 * in activity. SetupPermissionsListener later reads that field to build its rationale dialog and
 * to start the home screen. The primary button gets its click handler in onViewCreated, and the
 * fragment passes itself to that handler.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.recommended.videocall.R;

import sk.talberel.videocall.activities.SetupAppActivity;

public class AcceptPermissionsFragment extends androidx.fragment.app.Fragment {
    /**
     * Raw Android permission strings; the whole array is meant to be requested together, and
     * SetupPermissionsListener moves on only when every one is granted.
     */
    public static final String[] REQUIRED_PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_CONTACTS"};
    public SetupAppActivity activity;
    /**
     * Created along with the fragment, before attach; its callbacks read activity, which stays
     * null until onAttach has run.
     */
    public final SetupPermissionsListener permissionsListener = new SetupPermissionsListener(this);

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so activity never holds any other kind of host.
        if (!(context instanceof SetupAppActivity)) {
            throw new ClassCastException(context.toString() + " must be instance of SetupAppActivity");
        }
        this.activity = (SetupAppActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_accept_permissions, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((AppCompatButton) view.findViewById(R.id.button_primary)).setOnClickListener(new com.google.android.material.datepicker.ButtonClickListener(this, 9));
    }
}
