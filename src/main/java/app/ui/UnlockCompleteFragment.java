/*
 * Displays a full-width dialog whose text is the unlock_complete string filled with the video call
 * label, plus a button whose click goes to a ButtonClickListener.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.FragmentCompleteBinding;

import com.recommended.videocall.R;

public final class UnlockCompleteFragment extends androidx.fragment.app.DialogFragment {

    public FragmentCompleteBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field so onViewCreated can reach the text and button once the view exists.
        binding = FragmentCompleteBinding.inflate(inflater, container);
        LinearLayout root = (LinearLayout) binding.root;
        return root;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // DialogFragment shows its dialog in super.onStart(), so the size is applied after
            // that call; the two null checks cover a fragment with no dialog or no window.
            if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        TextView unlockText = (TextView) binding.text;
        String videoCallLabel = getString(R.string.video_call_label);
        Object[] formatArgs = {videoCallLabel};
        // formatArgs fills the format placeholder of unlock_complete with the label.
        String unlockMessage = getResources().getString(R.string.unlock_complete, formatArgs);
        unlockText.setText(unlockMessage);

        ((Button)binding.button).setOnClickListener(new com.google.android.material.datepicker.ButtonClickListener(this, 15));
    }
}
