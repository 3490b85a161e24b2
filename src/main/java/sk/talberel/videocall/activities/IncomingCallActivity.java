/*
 * Shows a full-screen incoming video call over the lock screen and lets the user accept or
 * decline. Accepting or declining works by tapping a button or by swiping horizontally past 175
 * pixels. onCreate reads the room name and caller number from the launching intent, starts a
 * looping ringtone, and starts pulse animations on three accept and three deny icons. Accepting
 * stops the ringtone and hands room, number and lock state to VideoCallTwilioActivity. Declining
 * writes a declined state to the room in Firebase Realtime Database. The decline broadcast
 * receiver is registered only between onResume and onPause.
 */
package sk.talberel.videocall.activities;

import holders.IncomingCallViews;

import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import receivers.ActivityReceiver;

import com.recommended.videocall.R;

import d.ScreenBackPressedCallback;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.listeners2.IncomingCallButtonListener;
import app.listeners2.CallButtonsFadeTask;
import app.listeners2.AvatarAnimationListener;
import app.listeners2.BaseThemedActivity;

import contacts.ContactLookup;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;

import app.schedule.RemoteCallState;

import fragment.SpecialEffectsHelper;

import app.util.AppUtils;

import sk.talberel.videocall.models.CallState;
import sk.talberel.videocall.models.Contact;

public class IncomingCallActivity extends BaseThemedActivity {

    public String roomName;
    public Contact contact;
    public MediaPlayer ringtone;
    public IncomingCallViews views;
    /**
     * Filled in onCreate with accept_0 to accept_2 in index order. denyIcons is filled the same
     * way with deny_0 to deny_2.
     */
    public final ArrayList acceptIcons = new ArrayList();
    public final ArrayList denyIcons = new ArrayList();
    public boolean keyguardLocked;
    /**
     * Set by the first declineCall, so later calls from the button, a swipe or the broadcast do
     * nothing.
     */
    public boolean declined;
    public float touchStartX;
    /**
     * Horizontal distance from the touch-down point. It is positive for a rightward drag and only
     * updated on move events.
     */
    public float swipeOffset;
    /**
     * Set only once a drag passes 175 pixels: true for rightward, false for leftward. An up event
     * reads it only when the final offset also passes 175.
     */
    public boolean swipedToAccept;
    public Handler swipeHandler;
    /**
     * Holds the delayed fade task posted in onCreate. openVideoCall and declineCall clear it.
     */
    public final Handler timeoutHandler = new Handler();
    public final ActivityReceiver declineReceiver = new ActivityReceiver(this, 3);
    /**
     * Built in onCreate and used at each onResume to register declineReceiver for the
     * video_call_decline action.
     */
    public IntentFilter declineFilter;
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Fullscreen hides the status bar while the call screen shows.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // On API 27 and later the two calls replace the extra window flags. The flags added after
        // this branch apply on every version.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_incoming_call, null, false);
        int id;
        // Every required view of the layout must be present
        missingId: {
            id = R.id.accept_0;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.accept_1;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.accept_2;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.accept_button;
            ImageButton acceptButton = ViewBindings.findChildViewById(view, id);
            if (acceptButton == null) break missingId;
            id = R.id.accept_call_arrows;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.accept_call_overlay;
            View acceptOverlay = ViewBindings.findChildViewById(view, id);
            if (acceptOverlay == null) break missingId;
            id = R.id.caller;
            TextView callerText = ViewBindings.findChildViewById(view, id);
            if (callerText == null) break missingId;
            id = R.id.caller_image;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.calling_circle;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.deny_0;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.deny_1;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.deny_2;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.deny_button;
            ImageButton denyButton = ViewBindings.findChildViewById(view, id);
            if (denyButton == null) break missingId;
            id = R.id.deny_call_arrows;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.deny_call_overlay;
            View denyOverlay = ViewBindings.findChildViewById(view, id);
            if (denyOverlay == null) break missingId;
            id = R.id.guideline;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.incoming_video_call_title;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.swipe_container;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.swipe_icon;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.swipe_text;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingId;

            ConstraintLayout layout = (ConstraintLayout) view;
            // The holder keeps only the five views used after onCreate. The others are checked
            // only for presence.
            IncomingCallViews holder = new IncomingCallViews();
            holder.acceptButton = acceptButton;
            holder.acceptOverlay = acceptOverlay;
            holder.callerText = callerText;
            holder.denyButton = denyButton;
            holder.denyOverlay = denyOverlay;
            views = holder;
            setContentView(layout);

            Intent intent = getIntent();
            // Passed unchanged to the video call screen in openVideoCall.
            keyguardLocked = intent.getBooleanExtra("keyguard_locked", false);

            roomName = intent.getStringExtra("roomName");
            // The contact is used below without a null check, so this lookup must return a contact
            // even for an unknown number.
            contact = ContactLookup.findContact(this, intent.getStringExtra("phoneNumber"));

            // Loops until accept or decline stops it; onPause pauses it.
            ringtone = MediaPlayer.create(this, R.raw.call);
            ringtone.setLooping(true);
            ringtone.start();

            // With an empty or null contact name, the caller line shows the number in E.164 form
            // instead.
            if (TextUtils.isEmpty(contact.getContactName())) {
                ((TextView) views.callerText).setText(contact.getPhoneNumberE164());
            } else {
                ((TextView) views.callerText).setText(contact.getContactName());
            }

            swipeHandler = new Handler();

            ((ImageButton) views.acceptButton).setOnClickListener(new IncomingCallButtonListener(this, DEFAULT_STATE));

            ((ImageButton) views.denyButton).setOnClickListener(new IncomingCallButtonListener(this, 1));

            // Icons are found by building the names accept_0 to accept_2 and deny_0 to deny_2 at
            // runtime, so these ids must keep those names. Each accept icon and deny icon with the
            // same index share one AnimationSet, so they pulse together.
            for (int i = 0; i < 3; i++)
            {
                AnimationSet pulse = createPulseAnimation(i);

                ImageView accept = (ImageView)findViewById(getResources().getIdentifier(SpecialEffectsHelper.concatInt(i, "accept_"), "id", getPackageName()));
                accept.setAnimation(pulse);
                acceptIcons.add(accept);

                ImageView deny = (ImageView)findViewById(getResources().getIdentifier(SpecialEffectsHelper.concatInt(i, "deny_"), "id", getPackageName()));
                deny.setAnimation(pulse);
                denyIcons.add(deny);
            }

            // After 37.5 seconds with no accept or decline, the state-0 fade task runs.
            timeoutHandler.postDelayed(new CallButtonsFadeTask(this, DEFAULT_STATE), 37500);

            declineFilter = new IntentFilter("video_call_decline");
            getOnBackPressedDispatcher().addCallback(this, new ScreenBackPressedCallback(this, 2));
            return;
        }
        // id holds the first required id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (ringtone != null && ringtone.isPlaying())
            ringtone.pause();
        // unregisterReceiver throws if the receiver is not registered. The exception is ignored,
        // so a pause without a matching registration does not crash.
        try {
            unregisterReceiver(declineReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (ringtone != null)
            ringtone.release();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (ringtone != null && !ringtone.isPlaying())
            ringtone.start();
        // RECEIVER_NOT_EXPORTED keeps the receiver from getting video_call_decline broadcasts sent
        // by other apps.
        ContextCompat.registerReceiver(this, declineReceiver, declineFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Actions 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE; all other actions go to
        // the default handler.
        switch (event.getAction()) {
            case 0 -> {
                touchStartX = event.getX();
                ((ImageButton) views.acceptButton).setAlpha(1.0F);
                ((ImageButton) views.denyButton).setAlpha(1.0F);
                // A new touch restores both buttons to full opacity, undoing any fade from an
                // earlier drag.
                return false;
            }
            case 1 -> {
                // Lifting the finger posts the state-1 fade task for two seconds later. A later
                // move removes it again.
                swipeHandler.postDelayed(new CallButtonsFadeTask(this, 1), 2000L);
                if (Math.abs(swipeOffset) > 175.0F) {
                    if (swipedToAccept) {
                        openVideoCall();
                    } else {
                        declineCall();
                    }
                }
            }
            case 2 -> {
                // Each move cancels the fade task posted on lift, so the buttons do not fade
                // during a drag.
                swipeHandler.removeCallbacksAndMessages(null);
                swipeOffset = event.getX() - touchStartX;
                // Example: touch down at x=100 and move to x=200 gives an offset of 100 and a
                // fraction of about 0.57. The deny overlay then gets alpha 0.57 and the deny
                // button 0.43. Moving on to x=300 gives an offset of 200, which passes 175, so
                // swipedToAccept becomes true and lifting there opens the call.
                float fraction = Math.abs(swipeOffset / 175.0F);
                if (swipeOffset > 0.0F) {
                    ((View) views.denyOverlay).setAlpha(fraction);
                    ((ImageButton) views.denyButton).setAlpha(1.0F - fraction);
                    if (Math.abs(swipeOffset) > 175.0F) {
                        swipedToAccept = true;
                    }
                } else {
                    ((View) views.acceptOverlay).setAlpha(fraction);
                    ((ImageButton) views.acceptButton).setAlpha(1.0F - fraction);
                    if (Math.abs(swipeOffset) > 175.0F) {
                        swipedToAccept = false;
                    }
                }
            }
            default -> {
                return super.onTouchEvent(event);
            }
        }
        return true;
    }

    public final void openVideoCall() {
        // Removing the timeout first keeps the 37.5-second fade task from running after the call
        // is accepted.
        timeoutHandler.removeCallbacksAndMessages(null);
        if (ringtone != null && ringtone.isPlaying())
            ringtone.stop();
        // Call notifications are dismissed on both accept and decline.
        AppUtils.dismissCallNotifications(this);
        Intent intent = new Intent(this, VideoCallTwilioActivity.class);
        intent.putExtra("room_name", roomName);
        intent.putExtra("phone_number", contact.getPhoneNumberE164());
        intent.putExtra("keyguard_locked", keyguardLocked);
        startActivity(intent);
        // finish removes the incoming screen, so back from the call does not return to it.
        finish();
    }

    public final AnimationSet createPulseAnimation(int index) {
        // The fade-in starts at index times 250 ms, so the icons light up in turn at 0, 250 and
        // 500 ms, each over 500 ms.
        Animation fadeIn = new AlphaAnimation(0.5F, 1.0F);
        fadeIn.setDuration(500L);
        fadeIn.setStartOffset((index * 250L));

        Animation fadeOut = new AlphaAnimation(1.0F, 0.5F);
        // The fade-out runs from 1250 to 1500 ms for every index.
        fadeOut.setStartOffset(1250L);
        fadeOut.setDuration(250L);

        // false lets each child animation keep its own interpolator instead of sharing the set's.
        AnimationSet pulse = new AnimationSet(false);
        pulse.addAnimation(fadeIn);
        pulse.addAnimation(fadeOut);

        if (index == 2)
            pulse.setAnimationListener(new AvatarAnimationListener(this));

        return pulse;
    }

    public final void declineCall() {
        if (declined)
            return;
        declined = true;
        timeoutHandler.removeCallbacksAndMessages(null);
        // This runs before the room update, so the call state is cleared here even though the
        // database write sends no completion callback.
        RemoteCallState.clearCallState();
        if (ringtone != null && ringtone.isPlaying())
            ringtone.stop();
        AppUtils.dismissCallNotifications(this);
        DatabaseReference call = FirebaseDatabase.getInstance().getReference("rooms/" + roomName);
        // Only the room's state child changes; other children of rooms/roomName are left as they
        // are.
        Map updates = Map.ofEntries(new AbstractMap.SimpleEntry[]{new AbstractMap.SimpleEntry<>("state", CallState.Declined.rawValue())});
        call.updateChildren(updates, null);
        finish();
    }

}
