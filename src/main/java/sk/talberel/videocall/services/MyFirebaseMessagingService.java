/*
 * Receives Firebase Cloud Messaging pushes and turns them into notifications, database writes and
 * background work. Messages without an fcmType entry are routed by their action entry: video
 * messages, newly registered contacts, scheduled calls, video-message state updates, incoming
 * calls, and cancelled or hung-up calls each get their own branch. Messages with an fcmType are
 * treated as plain notification pushes that open StartAppActivity. Dismissing a video-message
 * notification, or dismissing or declining an incoming-call notification, sends a broadcast to
 * NotificationReceiver, which updates the matching realtime-database entry. A refreshed push token
 * is written both to the user's database record and to AppPreferences.
 */
package sk.talberel.videocall.services;

import app.util.AppUtils;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import c3.MarkContactRegisteredTask;

import ca.TargetArgumentRunnable;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.storage.FirebaseStorage;
import com.recommended.videocall.R;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;

import kotlin.text.StringsKt;

import f0.CallHistoryRepository;

import app.videocall.CallHistoryViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import contacts.ContactLookup;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Random;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationManagerCompat;

import app.calls.db.CallHistoryEntity;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.firebase.messaging.NotificationParams;

import app.schedule.RemoteCallState;
import app.schedule.NotificationChannels;
import app.schedule.RemoteMessageHandlerCompanion;
import app.schedule.ScheduledCallHandler;

import preferences.AppPreferences;

import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.activities.IncomingCallActivity;
import sk.talberel.videocall.activities.MainActivity;
import sk.talberel.videocall.activities.StartAppActivity;
import sk.talberel.videocall.activities.VideoCallTwilioActivity;
import sk.talberel.videocall.db.VideoCallDatabase;
import sk.talberel.videocall.models.CallState;
import sk.talberel.videocall.models.Contact;
import sk.talberel.videocall.utils.RemoteMessageHandler;

import kotlin.jvm.internal.Intrinsics;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * Keep stops code shrinking from removing or renaming this service, which the system creates by
 * its class name.
 */
@Keep
public final class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Branches on whether the data payload has an fcmType. Without one, the action entry selects a
     * handler; with one, only the message's notification payload is shown. Each branch reads its
     * own keys from the same data map, and where a branch needs phoneNumber, roomName or date, a
     * missing value ends the method before anything is posted or written.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");

        // The cast assumes the payload map is an ArrayMap; any other Map type would throw
        // ClassCastException here. Lookups return null for absent keys.
        ArrayMap<String, String> data = (ArrayMap<String, String>) remoteMessage.getData();
        String fcmType = data.get("fcmType");
        if (fcmType == null)
        {
            RemoteMessageHandlerCompanion companion = RemoteMessageHandler.Companion;
            Map map = remoteMessage.getData();
            companion.getClass();
            if (map != null)
            {
                // A null action, or one matching no case, leaves the message ignored.
                String action = (String) ((SimpleArrayMap) map).get("action");
                if (action != null)
                {
                    GooglePlayApp app = GooglePlayApp.instance;
                    // Each case label is the hash of the action named in its comment. The equals
                    // check inside confirms the action, so another string with the same hash does
                    // nothing.
                    switch (action.hashCode())
                    {
                        case -777969460: //newVideoMessage
                            if (action.equals("newVideoMessage"))
                            {
                                // Posts a high-priority notification that a contact sent a video
                                // file. It is titled with the app name and names the sender by
                                // contact name, or by the raw phone number when the lookup finds
                                // no name.
                                Context context = AppUtils.getAppContext();
                                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                                String fileId = data.get("videoId");
                                String phoneNumber = data.get("phoneNumber");
                                String title = context.getString(R.string.app_name);
                                String contactName = ContactLookup.findContact(context, phoneNumber).getContactName();
                                if (TextUtils.isEmpty(contactName)) {
                                    contactName = phoneNumber;
                                }
                                String text = context.getString(R.string.new_file_text, contactName);

                                // Tapping opens MainActivity in a fresh task, carrying fileId.
                                // addNextIntentWithParentStack also adds MainActivity's declared
                                // parent activities, so Back follows that chain.
                                Intent startActivityIntent = new Intent();
                                startActivityIntent.setClass(context, MainActivity.class);
                                startActivityIntent.setAction(MainActivity.class.getName());
                                startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivityIntent.putExtra("fileId", fileId);

                                // The file's id gives the request code, so each file keeps its own
                                // PendingIntents and a newer file does not overwrite its extras.
                                PendingIntent pendingIntent = TaskStackBuilder.create(context).addNextIntentWithParentStack(startActivityIntent).getPendingIntent(java.util.Objects.hashCode(fileId), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                // Swiping the notification away broadcasts file_declined to
                                // NotificationReceiver, which sets videoMessages/<fileId>/state to
                                // rejected. CANCEL_CURRENT drops any older PendingIntent with the
                                // same request code before creating this one. A null fileId hashes
                                // to 0, and the receiver then skips the database write.
                                Intent notificationBroadcastIntent = new Intent();
                                notificationBroadcastIntent.setClass(context, NotificationReceiver.class);
                                notificationBroadcastIntent.setAction("file_declined");
                                notificationBroadcastIntent.putExtra("fileId", fileId);
                                PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, java.util.Objects.hashCode(fileId), notificationBroadcastIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);

                                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default_channel");
                                builder.setSmallIcon(R.drawable.notification_icon);
                                builder.setContentTitle(title);
                                builder.setContentText(text);
                                builder.setContentIntent(pendingIntent);
                                builder.setDeleteIntent(deletePendingIntent);
                                builder.setAutoCancel(true);
                                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                                BigTextStyle bigTextStyle = new BigTextStyle();
                                bigTextStyle.bigText(text);
                                builder.setStyle(bigTextStyle);
                                // On API 26 and later a notification posted to a channel that does
                                // not exist is not shown, so the channels are created before
                                // posting. The default channel is then fetched and registered
                                // again.
                                if (Build.VERSION.SDK_INT >= 26)
                                {
                                    NotificationChannels.createNotificationChannels(notificationManager);
                                    builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
                                    notificationManager.createNotificationChannel(notificationManager.getNotificationChannel("default_channel"));
                                }
                                // Nothing is posted when the user has blocked the app's
                                // notifications. A random id keeps earlier file notifications from
                                // being replaced unless two draws collide.
                                if (notificationManager.areNotificationsEnabled())
                                {
                                    int notificationId = (new Random()).nextInt();
                                    notificationManager.notify(notificationId, builder.build());
                                }
                            }
                            break;
                        case -296549779: //newUserRegistered
                            if (action.equals("newUserRegistered"))
                            {
                                // Without a phoneNumber the whole message is dropped, and nothing
                                // is recorded.
                                String phoneNumber = data.get("phoneNumber");
                                if (phoneNumber == null) {
                                    return;
                                }
                                Context context = AppUtils.getAppContext();
                                NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);
                                String appTitle = context.getString(R.string.app_name);
                                Contact contact = ContactLookup.findContact(context, phoneNumber);
                                // Only a number that matches a named device contact produces a
                                // notification. An unknown number is still added to the verified
                                // list and passed to the background task below.
                                if (!TextUtils.isEmpty(contact.getContactName()))
                                {
                                    //show notification about the newly registered contact
                                    String text = context.getString(R.string.new_user_registered, contact.getContactName());
                                    Intent startActivityIntent = new Intent();
                                    startActivityIntent.setClass(context, MainActivity.class);
                                    startActivityIntent.setAction(MainActivity.class.getName());
                                    startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivityIntent.putExtra("show_contact_list", true);
                                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default_channel");
                                    // Every registration notification uses request code 0, so with
                                    // UPDATE_CURRENT the newest one's extras replace earlier ones.
                                    // Because all of them carry the same show_contact_list flag,
                                    // taps behave alike.
                                    PendingIntent pendingIntent = TaskStackBuilder.create(context).addNextIntentWithParentStack(startActivityIntent).getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                    mBuilder.setSmallIcon(R.drawable.notification_icon);
                                    mBuilder.setContentTitle(appTitle);
                                    mBuilder.setContentText(text);
                                    mBuilder.setContentIntent(pendingIntent);
                                    mBuilder.setAutoCancel(true);
                                    mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                                    BigTextStyle bigTextStyle = new BigTextStyle();
                                    bigTextStyle.bigText(text);
                                    mBuilder.setStyle(bigTextStyle);
                                    if (Build.VERSION.SDK_INT >= 26)
                                    {
                                        NotificationChannels.createNotificationChannels(mNotificationManager);
                                        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
                                        mNotificationManager.createNotificationChannel(mNotificationManager.getNotificationChannel("default_channel"));
                                    }
                                    if (mNotificationManager.areNotificationsEnabled()) {
                                        mNotificationManager.notify((new Random()).nextInt(), mBuilder.build());
                                    }
                                }
                                try
                                {
                                    // Adds the number to the verified_phone_numbers JSON array in
                                    // preferences. Presence is tested by a substring search over
                                    // the array's JSON text, so with "+421900111222" stored, an
                                    // incoming "900111" counts as present and is not added again.
                                    AppPreferences appPreferences = AppPreferences.getInstance();
                                    JSONArray verifiedJson = appPreferences.getJSONArray("verified_phone_numbers");
                                    String verifiedNumbersString = verifiedJson.toString();
                                    Intrinsics.checkNotNullExpressionValue(verifiedNumbersString, "toString(...)");
                                    boolean exists = StringsKt.contains(verifiedNumbersString, phoneNumber, false);

                                    if (!exists) {
                                        verifiedJson.put(phoneNumber);
                                        AppPreferences.getInstance().putJSONArray(verifiedJson, "verified_phone_numbers");
                                    }
                                }
                                catch (JSONException ignored) {}

                                // A JSONException from the preference step is swallowed, and this
                                // task still runs. MarkContactRegisteredTask is launched on an
                                // IO-dispatcher scope created just for this message, so the
                                // service returns without waiting for it.
                                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MarkContactRegisteredTask(app, phoneNumber, null, 8));
                            }
                            break;
                        case -232277269: //newScheduledCall
                            if (action.equals("newScheduledCall"))
                            {
                                // A scheduled call needs both phoneNumber and a date entry; if
                                // either is missing, the method ends.
                                String phoneNumber = data.get("phoneNumber");
                                if (phoneNumber == null) {
                                    return;
                                }
                                String timestamp = data.get("date");
                                final Long timeLong;
                                if (timestamp != null) {
                                    // The date text is parsed as a long. For example, "12345"
                                    // gives 12345, while "soon" gives null, and then no task is
                                    // launched.
                                    timeLong = StringsKt.toLongOrNull(timestamp);
                                } else {
                                    return;
                                }
                                if (timeLong != null) {
                                    long millis = timeLong.longValue();
                                    // ScheduledCallHandler receives the app, the number, the
                                    // parsed time and the whole data map. It runs on a fresh
                                    // IO-dispatcher scope, detached from the service's lifetime.
                                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                                            CoroutineStart.DEFAULT, new ScheduledCallHandler(app, phoneNumber, millis, data, null));
                                }
                            }
                            break;
                        case 278939877: //videoMessageState
                            if (action.equals("videoMessageState"))
                            {
                                // Reports a video message's new state in a notification, then
                                // deletes the stored file named by downloadUrl. The deletion is
                                // attempted even when state is absent and no notification is
                                // shown.
                                String state = data.get("state");
                                String from;
                                if (state != null)
                                {
                                    Contact contact = ContactLookup.findContact(app, data.get("phoneNumber"));

                                    Context context = GooglePlayApp.instance;
                                    NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);
                                    // The contact's name is preferred; without one, the E.164 form
                                    // of the number is shown instead.
                                    if (TextUtils.isEmpty(contact.getContactName())) {
                                        from = contact.getPhoneNumberE164();
                                    } else {
                                        from = contact.getContactName();
                                    }
                                    String text;
                                    // An unrecognised state gives empty text, and the notification
                                    // is still posted showing only the app-name title.
                                    switch (state)
                                    {
                                        case "accepted":
                                            text = context.getString(R.string.video_message_accepted, from);
                                            break;
                                        case "rejected":
                                            text = context.getString(R.string.video_message_rejected, from);
                                            break;
                                        case "busy":
                                            text = context.getString(R.string.video_call_busy, from);
                                            break;
                                        default:
                                            text = "";
                                            break;
                                    }
                                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default_channel");
                                    mBuilder.setSmallIcon(R.drawable.notification_icon);
                                    mBuilder.setContentTitle(context.getString(R.string.app_name));
                                    mBuilder.setContentText(text);
                                    mBuilder.setAutoCancel(true);
                                    // Default priority, and only lights as the default on API 26
                                    // and later, make this quieter than the file and call
                                    // notifications.
                                    mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                                    BigTextStyle bigTextStyle = new BigTextStyle();
                                    bigTextStyle.bigText(text);
                                    mBuilder.setStyle(bigTextStyle);
                                    if (Build.VERSION.SDK_INT >= 26)
                                    {
                                        NotificationChannels.createNotificationChannels(mNotificationManager);
                                        mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
                                        mNotificationManager.createNotificationChannel(mNotificationManager.getNotificationChannel("default_channel"));
                                    }
                                    if (mNotificationManager.areNotificationsEnabled()) {
                                        // The fixed id 0 means each new state notification
                                        // replaces the previous one, rather than stacking.
                                        mNotificationManager.notify(0, mBuilder.build());
                                    }
                                }
                                try
                                {
                                    String encodedUrl = data.get("downloadUrl");
                                    // A state that names no file, such as busy, has nothing to delete.
                                    if (encodedUrl == null) break;
                                    // The URL arrives percent-encoded and is decoded as UTF-8
                                    // before Firebase Storage resolves it. delete() is started
                                    // without a listener, so its outcome is never checked. Every
                                    // Java platform must support UTF-8, so the catch below is not
                                    // reached in practice.
                                    String decodedUrl = URLDecoder.decode(encodedUrl, "UTF-8");
                                    FirebaseStorage storage = FirebaseStorage.getInstance();
                                    storage.getReferenceFromUrl(decodedUrl).delete();
                                }
                                catch (UnsupportedEncodingException ignored) {}
                            }
                            break;
                        case 1844693022: //newCall
                            if (action.equals("newCall"))
                            {
                                // An incoming call needs both phoneNumber and roomName. If either
                                // is missing, the message is dropped before the room entry is
                                // touched.
                                String phoneNumber = data.get("phoneNumber");
                                if (phoneNumber == null) {
                                    return;
                                }
                                String roomName = data.get("roomName");
                                if (roomName == null) {
                                    return;
                                }
                                // Writes state Ringing and a server-assigned timestamp under
                                // rooms/<roomName> before the notification is built. No completion
                                // listener is attached.
                                FirebaseDatabase.getInstance()
                                        .getReference("rooms/" + roomName)
                                        .updateChildren(MapsKt.mapOf(
                                                new Pair("state", CallState.Ringing.rawValue()),
                                                new Pair("timestamp", ServerValue.TIMESTAMP)
                                            ), null);
                                Context context = AppUtils.getAppContext();
                                NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);
                                String title = context.getString(R.string.new_video_call_title);
                                Contact contact = ContactLookup.findContact(context, phoneNumber);
                                String from = contact.getContactName();
                                if (TextUtils.isEmpty(from)) {
                                    from = phoneNumber;
                                }
                                String message = context.getString(R.string.new_video_call_text, from);
                                // The lock state is read once here and passed to both the
                                // full-screen and accept intents as keyguard_locked. A missing
                                // KeyguardManager counts as unlocked.
                                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                                boolean isLocked;
                                if (keyguardManager != null && keyguardManager.isKeyguardLocked())
                                {
                                    isLocked = true;
                                }
                                else{
                                    isLocked = false;
                                }

                                Intent fullscreenIntent = new Intent();
                                fullscreenIntent.setClass(context, IncomingCallActivity.class);
                                fullscreenIntent.setAction(IncomingCallActivity.class.getName());
                                fullscreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                fullscreenIntent.putExtra("roomName", roomName);
                                fullscreenIntent.putExtra("phoneNumber", phoneNumber);
                                fullscreenIntent.putExtra("keyguard_locked", isLocked);
                                // The full-screen intent opens IncomingCallActivity. The contact
                                // id serves as the request code, so calls from different contacts
                                // keep separate PendingIntents.
                                PendingIntent fullscreenPendingIntent = PendingIntent.getActivity(context, contact.getId(),
                                        fullscreenIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                                // Accept opens VideoCallTwilioActivity directly. Its extras use
                                // the keys room_name and phone_number, while the full-screen
                                // intent uses roomName and phoneNumber.
                                Intent startVideoCallIntent = new Intent();
                                startVideoCallIntent.setClass(context, VideoCallTwilioActivity.class);
                                startVideoCallIntent.setAction(VideoCallTwilioActivity.class.getName());
                                startVideoCallIntent.putExtra("room_name", roomName);
                                startVideoCallIntent.putExtra("phone_number", phoneNumber);
                                startVideoCallIntent.putExtra("keyguard_locked", isLocked);
                                PendingIntent actionPendingIntent = TaskStackBuilder.create(context)
                                        .addNextIntentWithParentStack(startVideoCallIntent)
                                        .getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                                // Decline and swipe-away share one broadcast to
                                // NotificationReceiver, which clears call state, dismisses call
                                // notifications and sets the room to Declined. Because request
                                // code 1 is used with UPDATE_CURRENT, a newer call's room_name
                                // replaces the older one's in this PendingIntent.
                                Intent deleteIntent = new Intent(context, NotificationReceiver.class);
                                deleteIntent.putExtra("room_name", roomName);
                                deleteIntent.setAction("video_call_decline");
                                PendingIntent declinePendingIntent = PendingIntent.getBroadcast(context, 1, deleteIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "new_video_call_channel_3");
                                mBuilder.setSmallIcon(R.drawable.notification_icon);
                                mBuilder.setContentTitle(title);
                                mBuilder.setContentText(message);
                                mBuilder.setAutoCancel(true);
                                mBuilder.setVibrate(AppUtils.getVibratePattern());
                                mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                                mBuilder.setCategory("call");
                                mBuilder.setFullScreenIntent(fullscreenPendingIntent, true);
                                mBuilder.setDeleteIntent(declinePendingIntent);
                                // After 37500 ms, that is 37.5 seconds, the system removes the
                                // notification if it is still showing.
                                mBuilder.setTimeoutAfter(37500);
                                BigTextStyle bigTextStyle = new BigTextStyle();
                                bigTextStyle.bigText(message);
                                mBuilder.setStyle(bigTextStyle);

                                NotificationCompat.Action actionAccept = new NotificationCompat.Action(
                                        R.drawable.ic_check_circle,
                                        context.getString(R.string.accept),
                                        actionPendingIntent
                                );
                                mBuilder.addAction(actionAccept);
                                NotificationCompat.Action actionDecline = new NotificationCompat.Action(
                                        R.drawable.ic_delete,
                                        context.getString(R.string.decline),
                                        declinePendingIntent
                                );
                                mBuilder.addAction(actionDecline);
                                // The channels are created on API 26 and later, as in the other
                                // branches. The default channel is not registered again here,
                                // since this notification posts to new_video_call_channel_3.
                                if (Build.VERSION.SDK_INT >= 26)
                                {
                                    NotificationChannels.createNotificationChannels(mNotificationManager);
                                    mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
                                }
                                if (mNotificationManager.areNotificationsEnabled()) {
                                    // The fixed CALL_NOTIFICATION_ID means a second incoming call
                                    // replaces the first call's notification instead of stacking
                                    // beside it.
                                    mNotificationManager.notify(AppUtils.CALL_NOTIFICATION_ID, mBuilder.build());
                                }
                            }
                            break;
                        case 1888112632: //cancelCall
                            // cancelCall falls through into the hang-up case, so both actions
                            // share one handler. A string with this hash that is not cancelCall
                            // ends the method.
                            if (!action.equals("cancelCall")) {
                                return;
                            }

                        case 2102102982: //newVideoCallHangUp
                            // Both names are checked again because this point is reached either by
                            // fall-through or by this case's own hash match.
                            if (action.equals("cancelCall") || action.equals("newVideoCallHangUp"))
                            {
                                // Records an incoming call entry stamped with the current time,
                                // run on the database executor so it stays off the main thread.
                                // Any ringing call notification is then removed.
                                CallHistoryEntity call = new CallHistoryEntity();
                                call.date = System.currentTimeMillis();
                                call.phoneNumber = data.get("phoneNumber");
                                call.isIncoming = true;
                                CallHistoryRepository repository = new CallHistoryViewModel(GooglePlayApp.instance).repository;
                                VideoCallDatabase.executor.execute(new TargetArgumentRunnable(16, repository, call));
                                AppUtils.dismissCallNotifications(app);

                                String phoneNumber = call.phoneNumber;
                                Context context = AppUtils.getAppContext();
                                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                if(mNotificationManager != null)
                                {
                                    // One random value serves as both the notification id and the
                                    // PendingIntent request code, so each missed-call notification
                                    // keeps its own call-back intent.
                                    int notificationId = (new Random()).nextInt();
                                    Intent notificationIntent = new Intent(context, VideoCallTwilioActivity.class);
                                    notificationIntent.putExtra("phone_number", phoneNumber);
                                    PendingIntent pendingIntent = TaskStackBuilder.create(context)
                                            .addNextIntentWithParentStack(notificationIntent)
                                            .getPendingIntent(notificationId, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                    Contact contact = ContactLookup.findContact(context, phoneNumber);
                                    // The text names the contact or, without a name, the number in
                                    // E.164 form. This branch posts straight through
                                    // NotificationManager and does not make the
                                    // areNotificationsEnabled check that the other branches make.
                                    String title = context.getString(R.string.missed_call_from,
                                            TextUtils.isEmpty(contact.getContactName()) ? contact.getPhoneNumberE164() : contact.getContactName());
                                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default_channel");
                                    mBuilder.setSmallIcon(R.drawable.notification_icon);
                                    mBuilder.setContentTitle(context.getString(R.string.missed_call));
                                    mBuilder.setContentText(title);
                                    BigTextStyle bigTextStyle = new BigTextStyle();
                                    bigTextStyle.bigText(title);
                                    mBuilder.setStyle(bigTextStyle);
                                    mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                                    mBuilder.setAutoCancel(true);
                                    // Call back opens VideoCallTwilioActivity with only
                                    // phone_number set and no room name. The notification has no
                                    // content intent, so this action carries the tap behaviour.
                                    NotificationCompat.Action actionCallBack = new NotificationCompat.Action(
                                            R.drawable.ic_check_circle,
                                            context.getString(R.string.call_back),
                                            pendingIntent
                                    );
                                    mBuilder.addAction(actionCallBack);
                                    Notification notification = mBuilder.build();
                                    mNotificationManager.notify(notificationId, notification);
                                }

                                // Clears the stored remote call state, then broadcasts
                                // video_call_decline app-wide. The intent names no component and
                                // no room_name, so only receivers registered for that action
                                // receive it.
                                RemoteCallState.clearCallState();
                                Intent intentDecline = new Intent();
                                intentDecline.setAction("video_call_decline");
                                app.sendBroadcast(intentDecline);
                            }
                            break;
                    }
                }
            }
        }
        else
        {
            // With an fcmType present, only the notification part of the message matters. If the
            // library has not parsed one yet but the raw bundle carries notification parameters,
            // one is built from them and stored on the message.
            Bundle messageBundle = remoteMessage.bundle;
            if (remoteMessage.notification == null && NotificationParams.isNotification(messageBundle)) {
                NotificationParams parser = new NotificationParams(messageBundle);
                remoteMessage.notification = new RemoteMessage.Notification(parser);
            }
            RemoteMessage.Notification notification = remoteMessage.notification;
            if (notification != null)
            {
                // Shows the title and body as an expandable notification. Tapping it opens
                // StartAppActivity in a cleared task, with fcmType as an extra. A message with no
                // notification payload shows nothing.
                GooglePlayApp mainApp = GooglePlayApp.instance;
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mainApp, "default_channel");
                mBuilder.setSmallIcon(R.drawable.notification_icon);
                mBuilder.setContentTitle(notification.getTitle());
                mBuilder.setContentText(notification.getBody());
                BigTextStyle bigTextStyle = new BigTextStyle();
                bigTextStyle.bigText(notification.getBody());
                mBuilder.setStyle(bigTextStyle);
                mBuilder.setAutoCancel(true);
                Intent startActivityIntent = new Intent(mainApp, StartAppActivity.class);
                startActivityIntent.putExtra("fcmType", fcmType);
                startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                androidx.core.app.TaskStackBuilder launcher = androidx.core.app.TaskStackBuilder.create(mainApp);
                launcher.addNextIntent(startActivityIntent);
                // A random request code gives each push its own PendingIntent, so one push's
                // fcmType extra does not overwrite another's.
                PendingIntent pendingIntent = launcher.getPendingIntent(
                        new Random().nextInt(), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(pendingIntent);
                NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(mainApp);
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannels.createNotificationChannels(mNotificationManager);
                }
                if (mNotificationManager.areNotificationsEnabled()) {
                    int notificationId = new Random().nextInt();
                    mNotificationManager.notify(notificationId, mBuilder.build());
                }
            }
        }
    }

    /**
     * Stores a refreshed token under users/<uid>/pushToken in the realtime database and under
     * push_token in preferences. The uid is read when the method is called. The database write has
     * no listener, and the preference write happens whatever its result.
     */
    @Override
    public void onNewToken(String token)
    {
        Intrinsics.checkNotNullParameter(token, "token");

        String uid = FirebaseAuth.getInstance().getUid();
        FirebaseDatabase.getInstance()
                .getReference("users/" + uid)
                .child("pushToken")
                .setValue(token);

        AppPreferences.getInstance().putString("push_token", token);
    }
}
