/*
 * Routes callbacks from many unrelated library interfaces to one target object, and picks the
 * behaviour from the integer type code given at construction. Each interface method either
 * switches on type or handles a single case, and casts target to the class that case expects, so a
 * mismatched target and type fail with a ClassCastException when the callback fires. The cases
 * cover camera image and future-completer hooks, Firebase component factories and deferred
 * providers, and activity results for contacts, calls and screen sharing. They also cover ad
 * callbacks, a SQLite helper factory, and task continuations for messaging tokens,
 * callable-function contexts and storage download URLs. Instances hold no state beyond their two
 * final fields.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.auth.internal.InternalAuthProvider;

import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallOptions;
import com.google.firebase.functions.FirebaseContextProvider;
import com.google.firebase.functions.CallContextContinuation;
import com.google.firebase.functions.AppCheckTokenContinuation;

import com.google.firebase.storage.StorageTaskScheduler;

import androidx.camera.core.MetadataImageReader;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzbsn;
import com.google.android.gms.internal.ads.zzbwz;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.StorageRegistrar;
import com.recommended.videocall.R;
import com.twilio.video.LocalParticipant;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.Room;
import com.twilio.video.ScreenCapturer;

import com.google.firebase.components.ComponentContainer;

import com.google.common.util.concurrent.ListenableFuture;

import app.calls.db.ContactEntity;

import com.google.firebase.FirebaseApp;


import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.google.firebase.components.EventBus;


import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.arch.core.util.Function;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import kotlin.jvm.functions.Function1;

import com.google.firebase.events.EventHandler;

import androidx.camera.core.impl.ImageReaderProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import androidx.camera.core.Logger;
import androidx.camera.camera2.internal.compat.workaround.RequestMonitor;

import app.ui.ContactsMenuFragment;

import com.google.firebase.messaging.GmsRpc;


import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener;

import com.google.firebase.storage.internal.ExponentialBackoffSender;

import databinding.NewVideoCallBinding;

import com.google.firebase.events.Event;

import com.google.firebase.platforminfo.UserAgentPublisher;

import androidx.camera.view.TextureViewImplementation;

import androidx.camera.core.processing.SurfaceOutputImpl;
import androidx.camera.core.processing.SurfaceEdge;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.jvm.internal.Intrinsics;

import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.activities.ContactDetailActivity;
import sk.talberel.videocall.activities.NewVideoCallActivity;
import sk.talberel.videocall.activities.VideoCallTwilioActivity;
import sk.talberel.videocall.activities.VideoMessageActivity;
import sk.talberel.videocall.models.VideoAdViewModel;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import androidx.camera.core.impl.utils.futures.AsyncFunction;



import app.util.AppUtils;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;

import app.databinding.VerifyPhoneBinding;
import databinding.FragmentTabContactsMenuBinding;

import app.videocall.CallViewModel;

/**
 * An instance can only be used through the interface methods whose switch case, or whose
 * unconditional cast, matches its target class; calling any other method throws a
 * ClassCastException.
 */
final public class CallbackAdapter implements
        CallbackToFutureAdapter.Resolver,
        Continuation,
        ComponentFactory,
        ImageReaderProxy.OnImageAvailableListener,
        Deferred.DeferredHandler,
        OnNativeAdLoadedListener,
        ActivityResultCallback,
        OnUserEarnedRewardListener,
        SupportSQLiteOpenHelper.Factory,
        AsyncFunction {

    /**
     * Object every callback acts on; each branch casts it to a concrete class chosen by type.
     */
    public final Object target;

    /**
     * Switch selector; the codes tested here are 0, 2, 3, 4, 5, 6, 10, 13, 14, 15, 23 and 24, and
     * any other value falls to each method's default branch.
     */
    public final int type;

    public CallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Fixes type to 2 so that then() builds the call context for this Functions client; the
     * options argument is not kept.
     */
    public CallbackAdapter(FirebaseFunctions client, HttpsCallOptions options) {
        this.type = 2;
        this.target = client;
    }

    @Override
    public void onImageAvailable(ImageReaderProxy imageSource) {
        // Code 6 forwards the image to a metadata reader, and every other code discards any image
        // that can be acquired.
        switch (type) {
            case 6: {
                MetadataImageReader dispatcher = (MetadataImageReader) target;

                // pendingCount is changed only while dispatcher.lock is held, and dispatch then
                // runs after the lock is released.
                synchronized (dispatcher.lock) {
                    dispatcher.pendingCount++;
                }

                dispatcher.dispatch(imageSource);
            }
            break;
            // Here the image is acquired only to be closed at once, which hands its buffer back to
            // the reader.
            default: {
                AndroidAppCheckTokenProvider holder = (AndroidAppCheckTokenProvider) target;
                try {
                    AutoCloseable image = imageSource.acquireImage();
                    if (image != null) {
                        // Throws unless the call is on the main thread, so the discard below
                        // happens only there.
                        androidx.camera.core.impl.utils.Threads.checkMainThread();
                        Logger.w("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + image);
                        image.close();
                    }
                } catch (IllegalStateException e) {
                    // No image could be acquired, so there is nothing to discard.
                } catch (Exception e) {
                    // close() is declared to throw Exception, and sneakyThrow rethrows such a
                    // checked exception unchanged without a throws clause; writing throw keeps the
                    // compiler satisfied because the call never returns.
                    throw sneakyThrow(e);
                }
            }
        }
    }

    /**
     * Adapts a Kotlin function to AsyncFunction by calling it directly; its result must be a
     * ListenableFuture or the cast fails.
     */
    @Override
    public ListenableFuture apply(Object input) {
        Function1 function = (Function1) target;

        return (ListenableFuture) function.invoke(input);
    }

    @Override
    public Object createComponent(ComponentContainer container) {
        // Code 3 hands back target itself as a ready-made instance, code 5 delegates to the
        // storage registrar, and any other code builds a heartbeat controller with target as the
        // qualified key of its executor.
        switch (type) {
            case 3: {
                return target;
            }
            case 5: {
                return StorageRegistrar.createComponent((StorageRegistrar) target, container);
            }
            default: {
                Qualified key = (Qualified) target;

                // The context, persistence key, consumer provider, user-agent publisher and
                // qualified executor are all looked up in the container each time a component is
                // created.
                return new DefaultHeartBeatController(
                        (Context) container.get(Context.class),
                        ((FirebaseApp) container.get(FirebaseApp.class)).getPersistenceKey(),
                        container.getProvider(HeartBeatConsumer.class),
                        container.getDeferred(UserAgentPublisher.class),
                        (Executor) container.getQualified(key)
                );
            }
        }
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // Each case stores the completer on its target so that the target can finish the future
        // later; the returned string becomes the future's debug tag.
        switch (type) {
            case 23: {
                SurfaceEdge.SettableSurface settableResult = (SurfaceEdge.SettableSurface) target;

                settableResult.completer = completer;
                return "SettableFuture hashCode: " + settableResult.hashCode();
            }
            case 24: {
                SurfaceOutputImpl sessionCloser = (SurfaceOutputImpl) target;

                sessionCloser.closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
            }
            case 0: {
                RequestMonitor.RequestCompleteListener requestListener = (RequestMonitor.RequestCompleteListener) target;

                requestListener.completer = completer;
                return "RequestCompleteListener[" + requestListener + "]";
            }
            default: {
                TextureViewImplementation controller = (TextureViewImplementation) target;

                // Stored through set() on the target's frameCompleter holder rather than by
                // assigning a field.
                controller.frameCompleter.set(completer);
                return "textureViewImpl_waitForNextFrame";
            }
        }
    }

    /**
     * Builds a framework SQLite helper for the context held in target; both trailing flags are
     * passed as true.
     */
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration config) {
        Context context = (Context) target;
        String name = (String) config.name;
        SupportSQLiteOpenHelper.Callback callback = (SupportSQLiteOpenHelper.Callback) config.callback;
        // Throws NullPointerException when the configuration carries no callback.
        Intrinsics.checkNotNullParameter(callback, "callback");

        // A null or empty name is rejected before any helper is built.
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a " +
                    "configuration that uses the no backup directory.");
        }
        return new FrameworkSQLiteOpenHelper(context, name, callback, true, true);
    }

    @Override
    public void onActivityResult(Object resultObject) {
        // Each case acts only on a result code of -1; any other code leaves the screen unchanged.
        switch (type) {
            case 13: {
                ContactDetailActivity contactDetailActivity = (ContactDetailActivity) target;
                ActivityResult activityResult = (ActivityResult) resultObject;


                if (activityResult.getResultCode() == -1) {
                    // pendingAction 0 opens the video message screen with the contact's E.164
                    // number; any other value starts a video call instead.
                    if (contactDetailActivity.pendingAction == 0) {
                        Intent intent = new Intent(contactDetailActivity, VideoMessageActivity.class);
                        intent.putExtra("phoneNumber", contactDetailActivity.contact.getPhoneNumberE164());

                        contactDetailActivity.startActivity(intent);
                    } else {
                        contactDetailActivity.startVideoCall();
                    }
                }
            }
            break;
            case 14: {
                NewVideoCallActivity activity = (NewVideoCallActivity) target;
                ActivityResult result = (ActivityResult) resultObject;


                // -1 is RESULT_OK
                if (result.getResultCode() == -1) {
                    // Hides the phone-verification panel once verification has succeeded.
                    AppUtils.hide((LinearLayout) ((NewVideoCallBinding) activity.bindingDelegate.getValue()).verifyPhone.container);

                    ContactEntity contact = activity.selectedContact;
                    if (contact != null) {
                        activity.startCall(contact);
                    }

                    // The selection is cleared after use, so a later result with no new selection
                    // starts no call.
                    activity.selectedContact = null;
                }
            }
            break;
            case 15: {
                VideoCallTwilioActivity activity = (VideoCallTwilioActivity) target;
                ActivityResult mediaProjectionResult = (ActivityResult) resultObject;


                // Throws NullPointerException if the launcher delivered no result object.
                Intrinsics.checkNotNull(mediaProjectionResult);

                CallViewModel viewModel = activity.getViewModel();
                LocalVideoTrack localScreenVideoTrack;

                // Returns before anything is changed if screen capture was refused or no intent
                // was returned.
                if (mediaProjectionResult.getResultCode() != -1 || mediaProjectionResult.getData() == null) return;

                Intent intent = mediaProjectionResult.getData();
                // The screen capturer is built from the granted result code and intent.
                ScreenCapturer screenCapturer = new ScreenCapturer(activity, mediaProjectionResult.getResultCode(), intent, null);

                // The track is named "screenShare-" followed by the caller's number, so a number N
                // gives screenShare-N.
                localScreenVideoTrack = LocalVideoTrack.create(
                        activity,
                        true,
                        screenCapturer,
                        "screenShare-" + viewModel.myPhoneNumber);
                // If the track cannot be created, the camera track, the room and the UI all stay
                // as they were.
                if (localScreenVideoTrack != null) {
                    LocalVideoTrack localVideoTrack = viewModel.localVideoTrack;

                    // The camera track is disabled while the screen is shared; if it was never
                    // set, a Kotlin uninitialized-property exception is thrown, and the throw null
                    // after it is never reached.
                    if (localVideoTrack != null) {
                        localVideoTrack.enable(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("localVideoTrack");

                        throw null;
                    }

                    Room room = viewModel.room;
                    // The screen track is published only when a room with a local participant
                    // exists, but it is still stored on the view model either way.
                    if (room != null) {
                        LocalParticipant localParticipant = room.getLocalParticipant();
                        if (localParticipant != null) {
                            localParticipant.publishTrack(localScreenVideoTrack);
                        }
                    }

                    viewModel.screenCapturer = screenCapturer;
                    viewModel.screenVideoTrack = localScreenVideoTrack;

                    // The share button shows its "off" icon, and the camera-only controls and
                    // local preview are hidden while sharing.
                    activity.getBinding().buttonShareScreen.setImageResource(R.drawable.ic_mobile_off);

                    AppUtils.hide(activity.getBinding().switchCameraBtn);
                    AppUtils.hide(activity.getBinding().switchVideoBtn);
                    AppUtils.hide(activity.getBinding().localView);
                }
            }
            break;
            default: {
                // The default case handles the contacts menu: after verification it opens a video
                // message to the selected contact.
                ContactsMenuFragment contactsMenuFragment = (ContactsMenuFragment) target;
                ActivityResult activityResult = (ActivityResult) resultObject;

                if (activityResult.getResultCode() == -1) {
                    FragmentTabContactsMenuBinding binding = contactsMenuFragment.binding;

                    // A null binding throws a Kotlin uninitialized-property exception instead of
                    // skipping the update.
                    if (binding != null) {
                        AppUtils.hide((LinearLayout) ((VerifyPhoneBinding) binding.verifyPhoneBinding).container);
                        contactsMenuFragment.updateAdVisibility();

                        ContactEntity contact = contactsMenuFragment.selectedItem;
                        if (contact != null) {
                            Intent intent = new Intent(contactsMenuFragment.requireContext(), VideoMessageActivity.class);
                            // This case uses the raw phoneNumber field, unlike case 13, which uses
                            // the E.164 form.
                            intent.putExtra("phoneNumber", contact.phoneNumber);
                            contactsMenuFragment.startActivity(intent);
                        }

                        // The selection is cleared whether or not a message screen was opened.
                        contactsMenuFragment.selectedItem = null;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
    }

    @Override
    public void onResultAvailable(Provider provider) {
        // Called once a deferred dependency becomes available; the provider's instance is stored
        // in the holder's AtomicReference so other threads can read it. Code 10 fills the App
        // Check slot, and any other code fills the auth slot.
        switch (type) {
            case 10: {
                AndroidAppCheckTokenProvider holder = (AndroidAppCheckTokenProvider) target;

                ((AtomicReference) holder.appCheckReference).set((InteropAppCheckTokenProvider) provider.get());
            }
            break;
            default: {
                AndroidAuthTokenProvider holder = (AndroidAuthTokenProvider) target;

                ((AtomicReference) holder.authReference).set((InternalAuthProvider) provider.get());
            }
        }
    }

    /**
     * Not part of any listed interface; passes the event and handler straight to the event bus
     * held in target.
     */
    public void dispatchEvent(Event payload, EventHandler handler) {
        EventBus dispatcher = (EventBus) target;

        dispatcher.dispatch(payload, handler);
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The first ad fills the empty slot and later ones are queued; for example, three ads
        // loaded one after another while the slot is empty put the first in the slot and the next
        // two in the queue.
        GooglePlayApp app = (GooglePlayApp) target;

        if (app.nativeAd == null) {
            app.nativeAd = (zzbsn) nativeAd;
        } else {
            app.nativeAdQueue.add(nativeAd);
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Hands the reward to the view model's static handler.
        VideoAdViewModel.onRewardEarned((VideoAdViewModel) target, (zzbwz) rewardItem);
    }

    @Override
    public Object then(Task task) throws Exception {
        switch (type) {
            case 4: {
                GmsRpc client = (GmsRpc) target;
                // getResult(IOException.class) rethrows an IOException from the failed task as is;
                // other failures are wrapped by the task library.
                Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);

                // The token comes from registration_id, then unregistered; failing both, an error
                // value of "RST" becomes INSTANCE_ID_RESET, any other error text becomes the
                // exception message, and a bundle with none of these keys is logged and reported
                // as SERVICE_NOT_AVAILABLE.
                if (bundle != null) {
                    String token = bundle.getString("registration_id");
                    if (token == null) {
                        token = bundle.getString("unregistered");
                        if (token == null) {
                            String error = bundle.getString("error");
                            if ("RST".equals(error)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            if (error != null) {
                                throw new IOException(error);
                            }
                            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    }
                    return token;
                } else {
                    // A null bundle is reported the same way as an unexpected one.
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
            case 2: {
                FirebaseFunctions client = (FirebaseFunctions) target;

                // Builds the call context from the auth and App Check tokens, both fetched on the
                // provider's executor.
                FirebaseContextProvider provider = client.contextProvider;
                Executor executor = provider.executor;
                InternalAuthProvider authSource = (InternalAuthProvider) provider.authProvider.get();

                // With no auth provider, the token step is an already-completed task with a null
                // result; otherwise a cached token is requested, since false does not force a
                // refresh.
                Task authTokenTask = authSource == null
                        ? Tasks.forResult(null)
                        : ((FirebaseAuth) authSource).getAccessToken(false).continueWith(executor, new GenericCallback(3));

                InteropAppCheckTokenProvider appCheckSource = (InteropAppCheckTokenProvider) provider.appCheckProvider.get();
                // App Check follows the same pattern: a completed null task when absent, or a
                // non-forced token fetch.
                Task appCheckTokenTask = appCheckSource == null ?
                        Tasks.forResult(null) :
                        ((DefaultFirebaseAppCheck) appCheckSource).fetchToken(false).onSuccessTask(executor, new AppCheckTokenContinuation(provider));

                // whenAll fails if either token task fails. The CallContextContinuation continuation runs only
                // when both succeed.
                return Tasks.whenAll(authTokenTask, appCheckTokenTask).onSuccessTask(executor, new CallContextContinuation(provider, authTokenTask, appCheckTokenTask, 0));
            }
            default: {
                com.google.firebase.storage.StorageReference reference = (com.google.firebase.storage.StorageReference) target;
                // Resolves the download URL only after the incoming task has succeeded.
                Uri uri = reference.getStorageUri();

                // A failed incoming task fails this one with its own exception.
                if (task.isSuccessful()) {
                    TaskCompletionSource<Uri> taskCompletionSource = new TaskCompletionSource<>();
                    com.google.firebase.storage.GetDownloadUrlTask downloadUrlTask = new com.google.firebase.storage.GetDownloadUrlTask();

                    downloadUrlTask.storageRef = reference;
                    downloadUrlTask.pendingResult = taskCompletionSource;

                    // Keeps the scheme and authority but drops the path, giving the bucket's root
                    // URI.
                    Uri rootUri = uri.buildUpon().path("").build();
                    com.google.firebase.storage.FirebaseStorage storage = reference.getStorage();
                    Preconditions.checkArgument(rootUri != null, "storageUri cannot be null");
                    Preconditions.checkArgument(storage != null, "FirebaseApp cannot be null");

                    // Compare the last path segments of the bucket root and of this reference
                    String rootPath = rootUri.getPath();
                    int rootSlash = rootPath.lastIndexOf('/');
                    // The last segment is whatever follows the final slash, or the whole path when
                    // there is no slash; for example, "/a/b.jpg" gives "b.jpg".
                    String rootName = rootSlash != -1 ? rootPath.substring(rootSlash + 1) : rootPath;
                    String path = uri.getPath();
                    int slash = path.lastIndexOf('/');
                    boolean isRoot = rootName.equals(slash != -1 ? path.substring(slash + 1) : path);

                    // Throws before any work is scheduled, so no pending task is created for a
                    // root reference.
                    if (isRoot) {
                        throw new IllegalArgumentException("getDownloadUrl() is not supported at the root of the bucket.");
                    }
                    Object shared = ExponentialBackoffSender.SHARED;
                    FirebaseApp app = storage.getApp();
                    // ensureActive throws if the app has been deleted, before its context and
                    // providers are read.
                    app.ensureActive();
                    Context context = app.context;
                    Provider authProvider = storage.authProvider;
                    // A missing provider leaves the sender without that token source instead of
                    // failing.
                    InternalAuthProvider authSource = authProvider != null ? (InternalAuthProvider) authProvider.get() : null;
                    Provider appCheckProvider = storage.appCheckProvider;
                    InteropAppCheckTokenProvider appCheckSource = appCheckProvider != null ? (InteropAppCheckTokenProvider) appCheckProvider.get() : null;

                    // The last argument is the sender's retry time limit in milliseconds; 120000
                    // ms is two minutes.
                    downloadUrlTask.sender = new ExponentialBackoffSender(context, authSource, appCheckSource, 120000L);

                    // Runs the request on the storage scheduler's executor; the returned task
                    // stays pending until the request fills taskCompletionSource.
                    StorageTaskScheduler.executor.execute(downloadUrlTask);

                    return taskCompletionSource.getTask();
                } else {
                    // A failed incoming task passes its own exception on unchanged.
                    throw task.getException();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
