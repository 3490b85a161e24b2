/*
 * Runs the PIN screen. It inflates a hand-built binding with four dot indicators and reads the
 * step, the contact name and the class to open next from the intent extras. Typing goes to a
 * PinTextWatcher that gets this activity and the dots. The public fields hold the flow's state,
 * and the two public methods update the title for the confirm and wrong-PIN cases. When unlocking
 * with the camera permission already granted, the front camera is opened through a
 * CameraPreviewController on its own HandlerThread. onDestroy closes the device and stops the
 * thread.
 */
package sk.talberel.videocall.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.recommended.videocall.R;

import java.util.ArrayList;

import app.listeners2.BaseThemedActivity;
import app.listeners2.PinTextWatcher;
import app.schedule.CameraImageListener;
import app.schedule.CameraPreviewController;
import app.schedule.CameraStateDispatcher;
import preferences.AppPreferences;

/**
 * The four-digit PIN screen. Extra current_state picks the step: 0 sets a new PIN (then 1 confirms
 * it), 2 unlocks and opens next_activity_name, 3 checks the PIN and clears it. While unlocking, a
 * wrong PIN takes a photo with the front camera (when the camera permission is granted).
 */
public class PinActivity extends BaseThemedActivity {
    /**
     * Read from current_state; when the extra is absent it defaults to 2, the unlock step.
     */
    public int step;
    public int filledCount;
    public String firstPin;
    public String pendingCall;
    /** The typed value of the last wrong PIN, stored with its photo. */
    public String wrongPin;
    /**
     * Opened after unlocking; a next_activity_name that fails to load keeps MainActivity.
     */
    public Class<?> targetActivity = MainActivity.class;
    public AppPreferences preferences;
    /**
     * Stays null when the step is not unlocking, the permission is missing, no front camera exists
     * or opening fails; onDestroy checks for null.
     */
    public CameraPreviewController intruderCapture;
    public Binding binding;

    /** The view binding of activity_pin. */
    public static final class Binding {
        public final LinearLayout root;
        public final TextView title;
        public final AppCompatEditText pinInput;
        public final TextureView preview;
        /**
         * Holds the four dot views in layout order, so index 0 is the first dot.
         */
        public final ArrayList<ImageView> dots = new ArrayList<>();

        Binding(LayoutInflater inflater) {
            root = (LinearLayout) inflater.inflate(R.layout.activity_pin, null, false);
            title = root.findViewById(R.id.pin_title);
            pinInput = root.findViewById(R.id.pin_input);
            preview = root.findViewById(R.id.camera_preview);
            dots.add(root.findViewById(R.id.pin_dot_1));
            dots.add(root.findViewById(R.id.pin_dot_2));
            dots.add(root.findViewById(R.id.pin_dot_3));
            dots.add(root.findViewById(R.id.pin_dot_4));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = new Binding(getLayoutInflater());
        setContentView(binding.root);
        preferences = AppPreferences.getInstance();
        step = getIntent().getIntExtra("current_state", 2);
        // Null when the extra is absent.
        pendingCall = getIntent().getStringExtra("contact_name");
        String next = getIntent().getStringExtra("next_activity_name");
        if (next != null) {
            try {
                // Expects a fully qualified class name, such as the value of
                // MainActivity.class.getName().
                targetActivity = Class.forName(next);
            } catch (ClassNotFoundException ignored) {
            }
        }
        // Only step 0 gets the new-PIN title; every other step starts with the plain enter title.
        binding.title.setText(step == 0 ? R.string.enter_new_pin : R.string.enter_pin);
        binding.pinInput.addTextChangedListener(new PinTextWatcher(this, binding.dots));
        // The camera opens only for the unlock step, and only if the permission is already
        // granted; no permission request is made here.
        if (step == 2 && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startIntruderCapture();
        }
    }

    public void showConfirmStep() {
        binding.title.setText(R.string.confirm_pin);
    }

    public void onWrongPin() {
        // The text is copied before the field is cleared below, so the wrong value outlives the
        // reset.
        wrongPin = String.valueOf(binding.pinInput.getText());
        binding.title.setText(R.string.wrong_pin);
        // setText also notifies the attached text watcher, which then sees an empty input.
        binding.pinInput.setText("");
    }

    /** Opens the front camera with a preview and a one-image JPEG reader for the intruder photo. */
    private void startIntruderCapture() {
        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // The loop stops at the first front-facing camera; a null LENS_FACING value fails the
            // check and is skipped.
            for (String id : cameraManager.getCameraIdList()) {
                Integer facing = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    CameraPreviewController controller = new CameraPreviewController();
                    controller.activity = this;
                    controller.cameraManager = cameraManager;
                    controller.textureView = binding.preview;
                    // The preview size is fixed at 640 by 480 instead of being chosen from the
                    // camera's supported sizes.
                    controller.previewSize = new Size(640, 480);
                    // Camera callbacks run on this background thread's handler, off the main
                    // thread; onDestroy quits the thread.
                    controller.handlerThread = new HandlerThread("intruder-capture");
                    controller.handlerThread.start();
                    controller.handler = new Handler(controller.handlerThread.getLooper());
                    controller.imageListener = new CameraImageListener(controller);
                    controller.stateCallback = new CameraStateDispatcher(controller, 0);
                    // The controller is also the preview's surface listener, and openCamera
                    // reports device state to the dispatcher in mode 0 on the background handler.
                    binding.preview.setSurfaceTextureListener(controller);
                    cameraManager.openCamera(id, controller.stateCallback, controller.handler);
                    intruderCapture = controller;
                    return;
                }
            }
        } catch (CameraAccessException | SecurityException e) {
            // An access error or a missing permission leaves intruderCapture null, so the screen
            // still works without a photo.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (intruderCapture != null) {
            // cameraDevice gets its own check because this class stores the controller without
            // ever setting a device on it.
            if (intruderCapture.cameraDevice != null) {
                intruderCapture.cameraDevice.close();
            }
            // quitSafely lets messages already queued run before the thread's looper stops.
            intruderCapture.handlerThread.quitSafely();
        }
    }
}
