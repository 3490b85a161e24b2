/*
 * Handles clicks for many unrelated views with one class: kind, fixed at construction, picks a
 * branch, target is the object acted on, and argument is the extra input. Because all three fields
 * are final, an instance always performs the same action. The branches dismiss a snackbar after
 * its action, confirm account deletion through the callable cloud function "deleteUser", leave a
 * subscription screen with an optional interstitial ad, forward list-item clicks to adapter
 * listeners, open a video call, and check a verification code or a phone number. A target or
 * argument of the wrong type only fails, with ClassCastException, when the view is clicked.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.callback.CallbackAdapter;
import app.calls.db.ContactEntity;
import app.listeners2.ActivityCallback;
import app.ui.EnterCodeFragment;
import app.ui.EnterPhoneFragment;
import app.ui.list.ContactAdapter;
import app.ui.list.ContactCallAdapter;
import app.ui.list.ContactEntityAdapter;
import app.ui.list.DrawerAdapter;
import app.ui.list.ScheduledCallAdapter;

import bindings.LayoutBinding;

import app.listeners.ContactClickListener;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.DispatchingCompleteListener;
import com.recommended.videocall.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.google.firebase.functions.CallContinuation;
import com.google.firebase.functions.HttpsCallOptions;
import com.google.firebase.functions.FirebaseFunctions;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.activities.DeactivateAccountActivity;
import sk.talberel.videocall.activities.SubscriptionFreeActivity;
import sk.talberel.videocall.activities.VerificationActivity;
import sk.talberel.videocall.activities.VideoCallTwilioActivity;
import sk.talberel.videocall.models.Contact;
import sk.talberel.videocall.models.PhoneNumber;
import sk.talberel.videocall.models.ScheduledCall;
import sk.talberel.videocall.models.drawer.BaseDrawerItem;
import sk.talberel.videocall.models.drawer.CustomDrawerItem;
import sk.talberel.videocall.models.drawer.DrawerBuilder;

import app.util.AppUtils;

/**
 * One listener class serves many views; kind picks the branch, and any kind outside 0 to 8 falls to
 * the default branch, which casts target to EnterPhoneFragment.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    // Selects the click action; the types of target and argument depend on it.
    public final int kind;
    /**
     * For example, a CustomSnackbar for kind 0 or a DeactivateAccountActivity for kind 1.
     */
    public final Object target;
    /**
     * For example, the wrapped listener for kind 0 or the expected phone number string for kind 1.
     */
    public final Object argument;

    /**
     * No check is made here that the types fit kind; a mismatch shows up only on the first click.
     */
    public DispatchingClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CustomSnackbar customSnackbar = (CustomSnackbar) this.target;
                View.OnClickListener onClickListener = (View.OnClickListener) this.argument;
                onClickListener.onClick(view);
                // The wrapped listener runs first, and then the bar closes with event code 1,
                // which BaseTransientBottomBar's callbacks define as DISMISS_EVENT_ACTION.
                customSnackbar.dispatchDismiss(1);
                return;
            case 1:
                DeactivateAccountActivity deactivateAccountActivity = (DeactivateAccountActivity) this.target;
                String expectedNumber = (String) this.argument;
                PhoneNumber phoneNumber = deactivateAccountActivity.phoneNumber;
                // Each null check copies Kotlin's lateinit rule: any field still unset throws
                // UninitializedPropertyAccessException, naming that field.
                if (phoneNumber != null) {
                    LayoutBinding binding = deactivateAccountActivity.binding;
                    if (binding != null) {
                        // The typed text is stored in the activity's phoneNumber before the
                        // comparison; String.valueOf turns a null Editable into the text "null"
                        // rather than throwing.
                        phoneNumber.setNumber(String.valueOf(((AppCompatEditText) binding.editText).getText()));
                        PhoneNumber phoneNumber2 = deactivateAccountActivity.phoneNumber;
                        if (phoneNumber2 != null) {
                            // Intrinsics.areEqual is null-safe equals, so a null number simply
                            // fails to match.
                            if (Intrinsics.areEqual(phoneNumber2.getNumber(), expectedNumber)) {
                                // When offline, the toast below is shown and no request is made.
                                if (AppUtils.isOnline()) {
                                    LayoutBinding binding2 = deactivateAccountActivity.binding;
                                    if (binding2 != null) {
                                        // The button is swapped for a progress bar before the
                                        // request starts.
                                        binding2.button.setVisibility(View.GONE);
                                        LayoutBinding binding3 = deactivateAccountActivity.binding;
                                        if (binding3 != null) {
                                            binding3.progressBar.setVisibility(View.VISIBLE);
                                            JSONObject payload = new JSONObject();
                                            try {
                                                // If no user is signed in, getUid returns null, and
                                                // JSONObject.put with a null value removes the key,
                                                // so the payload is then empty.
                                                payload.put("uid", FirebaseAuth.getInstance().getUid());
                                            } catch (JSONException e) {
                                                // put declares JSONException; rethrow never returns,
                                                // and its RuntimeException return type only lets
                                                // this line be written as a throw.
                                                throw rethrow(e);
                                            }
                                            FirebaseFunctions cloudFunctions = FirebaseFunctions.getInstance();
                                            HttpsCallOptions callOptions = new HttpsCallOptions();
                                            // The timeout is set explicitly to the library
                                            // default.
                                            callOptions.timeout = HttpsCallOptions.DEFAULT_TIMEOUT;
                                            // The chain waits for the provider-ready task, runs
                                            // CallbackAdapter, then calls "deleteUser" with the
                                            // payload; both steps run on the functions executor,
                                            // and the result reaches the activity through
                                            // DispatchingCompleteListener with code 4.
                                            FirebaseFunctions.providerReady.getTask().continueWithTask(cloudFunctions.executor, new CallbackAdapter(cloudFunctions, callOptions)).continueWithTask(cloudFunctions.executor, new CallContinuation(cloudFunctions, "deleteUser", payload, callOptions)).addOnCompleteListener(new DispatchingCompleteListener(deactivateAccountActivity, 4));
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        // Never reached, because the call above always throws; it
                                        // lets the compiler see that this branch ends.
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Toast.makeText(deactivateAccountActivity, deactivateAccountActivity.getString(R.string.need_internet_to_deactivate), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // A number that does not match opens a dialog whose OK button has no
                            // listener, so pressing it only closes the dialog.
                            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(deactivateAccountActivity);
                            dialogBuilder.setTitle(R.string.incorrect_number);
                            dialogBuilder.setMessage(R.string.incorrect_number_message);
                            dialogBuilder.setPositiveButton(android.R.string.ok, null);
                            dialogBuilder.show();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("phoneNumber");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("phoneNumber");
                throw null;
            case 2:
                GooglePlayApp googlePlayApp = (GooglePlayApp) this.target;
                SubscriptionFreeActivity subscriptionFreeActivity = (SubscriptionFreeActivity) this.argument;
                // If an interstitial is ready, it is shown with an ActivityCallback (code 5) on
                // the activity; otherwise the activity finishes at once.
                if (googlePlayApp.isInterstitialReady()) {
                    googlePlayApp.showInterstitialAd(subscriptionFreeActivity, new ActivityCallback(subscriptionFreeActivity, 5));
                    return;
                } else {
                    subscriptionFreeActivity.finish();
                    return;
                }
            case 3:
                // The adapter's listener must be a ContactClickListener; the contact is passed on
                // with action code 0.
                ContactAdapter contactAdapter = (ContactAdapter) this.target;
                ContactEntity contactEntity = (ContactEntity) this.argument;
                ((ContactClickListener) contactAdapter.listener).onItemAction(0, contactEntity);
                return;
            case 4:
                DrawerAdapter drawerAdapter = (DrawerAdapter) this.target;
                // Although it is held as BaseDrawerItem, argument must be a CustomDrawerItem or
                // the cast fails.
                BaseDrawerItem baseDrawerItem = (CustomDrawerItem) this.argument;
                DrawerBuilder.DrawerItemClickListener drawerItemClickListener = drawerAdapter.clickListener;
                // With no click listener set, the click is ignored.
                if (drawerItemClickListener != null) {
                    drawerItemClickListener.onClick(baseDrawerItem.getIdentifier());
                    return;
                }
                return;
            case 5:
                ContactEntityAdapter contactEntityAdapter = (ContactEntityAdapter) this.target;
                ContactEntity contactEntity2 = (ContactEntity) this.argument;
                contactEntityAdapter.listener.onItemAction(0, contactEntity2);
                return;
            case 6:
                ContactCallAdapter contactCallAdapter = (ContactCallAdapter) this.target;
                Contact contact = (Contact) this.argument;
                // The explicit intent is started from the adapter's context and carries the number
                // in E.164 form and the display name as extras.
                Intent intent = new Intent(contactCallAdapter.context, VideoCallTwilioActivity.class);
                intent.putExtra("phone_number", contact.getPhoneNumberE164());
                intent.putExtra("contact_name", contact.getContactName());
                contactCallAdapter.context.startActivity(intent);
                return;
            case 7:
                ScheduledCallAdapter scheduledCallAdapter = (ScheduledCallAdapter) this.target;
                ScheduledCall scheduledCall = (ScheduledCall) this.argument;
                scheduledCallAdapter.listener.onItemAction(0, scheduledCall);
                return;
            case 8:
                EnterCodeFragment enterCodeFragment = (EnterCodeFragment) this.target;
                VerificationActivity verificationActivity = (VerificationActivity) this.argument;
                // An earlier error is cleared first, so a message from a previous attempt does not
                // stay on a corrected field.
                enterCodeFragment.getCodeEditText().setError((CharSequence) null);
                enterCodeFragment.code = enterCodeFragment.getCodeEditText().getText().toString();
                // An empty code, for example "", gets an inline error and nothing further happens.
                if (enterCodeFragment.code.length() == 0) {
                    enterCodeFragment.getCodeEditText().setError(enterCodeFragment.getString(R.string.verification_code_empty));
                    return;
                }
                String verificationId = verificationActivity.verificationId;
                // A null or empty verificationId stops here with a short toast.
                if (verificationId == null || verificationId.length() == 0) {
                    Toast.makeText(verificationActivity, "Could not verify code. Please, try again or email us for help.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button is disabled and relabelled before showVerifyingState is called; the
                // code itself stays in the fragment's code field and is not passed on.
                enterCodeFragment.getVerifyButton().setEnabled(false);
                enterCodeFragment.getVerifyButton().setText(enterCodeFragment.getString(R.string.please_wait));
                enterCodeFragment.showVerifyingState();
                return;
            default:
                EnterPhoneFragment enterPhoneFragment = (EnterPhoneFragment) this.target;
                EditText editText = (EditText) this.argument;
                // The number is stored before it is checked; an empty entry gets the "empty"
                // message, and only a non-empty one is tested with isValid, which leads to the
                // "format" message on failure.
                enterPhoneFragment.phoneNumber.setNumber(editText.getText().toString());
                if (enterPhoneFragment.phoneNumber.getNumber().isEmpty()) {
                    editText.setError(enterPhoneFragment.getString(R.string.phone_number_empty));
                    return;
                } else if (!enterPhoneFragment.phoneNumber.isValid()) {
                    editText.setError(enterPhoneFragment.getString(R.string.phone_number_format));
                    return;
                } else {
                    // The keyboard is hidden before the host activity switches to the fragment
                    // tagged "fragment_verify_phone_number".
                    AppUtils.hideKeyboard(enterPhoneFragment.hostActivity);
                    enterPhoneFragment.hostActivity.showFragment("fragment_verify_phone_number");
                    return;
                }
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it cannot fail and the original exception object
        // is thrown; T is inferred as an unchecked type at the call site, which is why no throws
        // clause is needed there.
        throw (T) thrown;
    }
}
