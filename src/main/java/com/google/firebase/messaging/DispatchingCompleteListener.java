package com.google.firebase.messaging;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.recommended.videocall.R;

import app.listeners2.DialogClickListener;
import preferences.AppPreferences;
import sk.talberel.videocall.activities.DeactivateAccountActivity;

/**
 * The app's completion listener holder. Kind 4: the "deleteUser" answer for
 * DeactivateAccountActivity. On success the stored verification is cleared and a dialog tells the
 * account is gone (its button returns to MainActivity); on failure the button comes back with a
 * toast.
 */
public final class DispatchingCompleteListener implements OnCompleteListener {
    public final Object target;
    public final int kind;

    public DispatchingCompleteListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 4:
                DeactivateAccountActivity activity = (DeactivateAccountActivity) target;
                ((View) activity.binding.progressBar).setVisibility(View.GONE);
                if (!task.isSuccessful()) {
                    ((View) activity.binding.button).setVisibility(View.VISIBLE);
                    Toast.makeText(activity, R.string.deactivation_failed, Toast.LENGTH_LONG).show();
                    return;
                }
                AppPreferences.getInstance().editor.putBoolean("verified", false).commit();
                new MaterialAlertDialogBuilder(activity)
                        .setTitle(R.string.deactivate_account)
                        .setMessage(R.string.account_deactivated)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogClickListener(activity, 0))
                        .show();
                return;
            default:
                return;
        }
    }
}
