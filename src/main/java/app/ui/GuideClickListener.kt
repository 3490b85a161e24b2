/*
 * Handles the two buttons of a NoAdDialogFragment, choosing the action by kind: kind 0 launches
 * the subscription screen and any other value opens the consent form.
 */
package app.ui

import android.content.Intent
import android.view.View

import com.google.android.gms.internal.consent_sdk.zza

import sk.talberel.videocall.activities.GuideActivity
import sk.talberel.videocall.activities.SubscriptionActivity

class GuideClickListener(val owner: NoAdDialogFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                owner.apply {
                    (activity as? GuideActivity)?.apply {
                        // The launch goes through the host's adLauncher only when the host is a
                        // GuideActivity; in either case the dialog is dismissed.
                        adLauncher.launch(Intent(this, SubscriptionActivity::class.java))
                    }
                    dismiss()
                }
            }
            else -> {
                owner.apply {
                    (activity as? GuideActivity)?.apply {
                        // Open the consent form
                        zza.zza(this).zzc().zze(this, qe.ConsentDismissedListener(0, androidx.lifecycle.TargetFunction0(this, 4)))
                    }
                    dismiss()
                }
            }
        }
    }
}
