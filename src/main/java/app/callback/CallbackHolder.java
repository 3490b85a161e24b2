/*
 * Holds one untyped value and a boolean flag, and each method casts the value to the type it
 * needs: a synchronized list of request futures, a Float range of zoom ratios, an activity, a
 * Handler, a lock holder or a Transport. The flag changes meaning with that use. A holder works
 * only with the methods that match what it was built with, and the others fail on the cast.
 * wrapCallback, combineFutures and cancelAll share the future list.
 */
package app.callback;

import com.google.android.datatransport.Transport;

import android.app.Dialog;
import android.content.Context;
import android.hardware.camera2.CameraCaptureSession.CaptureCallback;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.Range;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;

import com.bumptech.glide.load.engine.Resource;


import androidx.camera.camera2.impl.Camera2ImplConfig;

import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzji;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import locks.LockHolder;

import androidx.camera.core.impl.utils.futures.ResultMapper;

import java.util.concurrent.Executor;


import androidx.camera.core.impl.utils.futures.ImmediateFuture;
import androidx.camera.core.impl.utils.futures.ListFuture;
import androidx.camera.core.impl.utils.futures.Futures;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;


import com.google.common.util.concurrent.ListenableFuture;

import sk.talberel.videocall.activities.MainActivity;


import androidx.camera.camera2.internal.Camera2CaptureCallbacks;
import androidx.camera.camera2.internal.ZoomControl;
import androidx.camera.camera2.internal.compat.workaround.RequestMonitor;


import com.google.android.datatransport.Event;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackHolder implements ZoomControl.ZoomImpl {
  public static CallbackHolder instance;

  /**
   * Its meaning follows the value: request tracking on or off, logging skipped after failed setup,
   * a re-entry guard in runOrPost, or the enabled state.
   */
  public boolean managed;
  public Object value;

  public CallbackHolder(final Object value) {
    this.value = value;
  }

  public CallbackHolder(final boolean enabled) {
    // The list is synchronized because futures are added here, while their listeners run on
    // whichever thread completes each request.
    value = Collections.synchronizedList(new ArrayList<>());
    managed = enabled;
  }

  public CallbackHolder(final Object value, final boolean managed) {
    this.managed = managed;
    this.value = value;
  }

  public static CallbackHolder wrap(final Object value) {
    return new CallbackHolder(value, false);
  }

  public static CallbackHolder wrapSerializable(final Serializable serializable) {
    return new CallbackHolder(serializable, true);
  }

  @Override
  public void onStarted() {
  }

  @Override
  public void onResult(final TotalCaptureResult totalCaptureResult) {
  }

  /**
   * When tracking, each call creates a fresh request listener and adds its future to the list. A
   * listener on the direct executor fires once that future settles. The returned combo callback
   * passes capture events to both the monitor and the caller's callback. When not tracking, the
   * caller's callback comes back unchanged.
   */
  public CaptureCallback wrapCallback(final CaptureCallback captureCallback) {
    if (managed) {
      final RequestMonitor.RequestCompleteListener requestListener = new RequestMonitor.RequestCompleteListener(0);
      final ListenableFuture future = (ListenableFuture) requestListener.future;
      ((List) value).add(future);
      Log.d("RequestMonitor", "RequestListener " + requestListener + " monitoring " + this);
      future.addListener(new FinishedRequestRemover(this, requestListener, future, 0), CameraXExecutors.directExecutor());
      return new Camera2CaptureCallbacks.ComboSessionCaptureCallback(Arrays.asList(requestListener, captureCallback));
    }
    return captureCallback;
  }

  public boolean isDisabled() {
    return managed;
  }

  public ListenableFuture combineFutures() {
    final List list = (List) value;
    // With no requests pending, the result is an already-completed future holding null.
    if (list.isEmpty()) {
      return ImmediateFuture.ImmediateSuccessfulFuture.NULL_FUTURE;
    }
    // It waits on a copy, so requests wrapped after this call are not awaited.
    final ListFuture futures = new ListFuture(new ArrayList<Object>(new ArrayList(list)), false, CameraXExecutors.directExecutor());
    final GenericCallback genericCallback = new GenericCallback(0);
    final Executor executor = CameraXExecutors.directExecutor();
    // Cancelling the returned future does not cancel the listed request futures.
    return Futures.nonCancellationPropagating(Futures.transformAsync(futures, new ResultMapper(genericCallback, 15), executor));
  }

  @Override
  public void configureRequest(final Camera2ImplConfig.Builder captureRequestBuilder) {
    captureRequestBuilder.setCaptureRequestOption(CaptureRequest.CONTROL_ZOOM_RATIO, 1.0f);
    // The settings-override key exists only from API 34, and value 1 selects zoom override; only
    // managed holders request it.
    if (managed && Build.VERSION.SDK_INT >= 34) {
      captureRequestBuilder.setCaptureRequestOption(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, 1);
    }
  }

  public CallbackHolder() {}

  @Override
  public float getMaxZoomRatio() {
    // The value must be a Range of Float; its upper bound is unboxed.
    return (Float) ((Range) value).getUpper();
  }

  public void showToast(final String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    final MainActivity mainActivity = (MainActivity) value;
    // Any progress dialog is dismissed before the long toast (duration 1) is shown.
    final Dialog progressDialog = mainActivity.progressDialog;
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    Toast.makeText(mainActivity, message, 1).show();
  }

  /**
   * An inline call sets the flag while recycling. A nested call from the same thread then
   * re-enters the lock, sees the flag and posts message 1 to the Handler instead of recursing.
   * Deferred calls always post.
   */
  public synchronized void runOrPost(final Resource pendingTask, final boolean deferred) {
    if (!managed && !deferred) {
      managed = true;
      pendingTask.recycle();
      managed = false;
    }
    else {
      ((Handler)value).obtainMessage(1, pendingTask).sendToTarget();
    }
  }

  public void setEnabled(final boolean enabled) {
    if (enabled != managed) {
      managed = enabled;
      // The wait happens only when switching off, and the empty block returns once no other thread
      // holds the lock.
      if (!managed) {
        // Waits for any thread currently holding the lock.
        synchronized (((LockHolder)value).lock) {
        }
      }
    }
  }

  public void cancelAll() {
    // It iterates over a copy so the list may change during cancellation. A null entry throws
    // NullPointerException, and true lets running work be interrupted.
    final LinkedList list = new LinkedList((List)this.value);
    while (!list.isEmpty()) {
      final ListenableFuture cancellableFuture = (ListenableFuture) list.poll();
      Objects.requireNonNull(cancellableFuture);
      cancellableFuture.cancel(true);
    }
  }

  @Override
  public float getMinZoomRatio() {
    return (Float) ((Range) value).getLower();
  }

  public void logEvent(final zzji event) {
    // Here a set flag means setup failed, so events are dropped with a log line.
    if (managed) {
      zzc.zzn("BillingLogger", "Skipping logging since initialization failed.");
    }
    else {
      // Any Throwable from sending is caught and logged, so logging never throws to the caller.
      try {
        ((Transport) value).send(Event.ofData(event));
      }
      catch (Throwable t) {
        zzc.zzn("BillingLogger", "logging failed.");
      }
    }
  }
}
