package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.calls.db.ContactEntity;
import database.DatabaseProvider;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Map;

/**
 * The README's start command (no test: `mvn test` does not pick it up; the profile "start" runs
 * it). It opens the app as a person does: Robolectric creates the application from the manifest,
 * the activity given by -Dactivity (the launcher, StartAppActivity, by default) starts with the
 * extras given as -Dextra.NAME=VALUE (a string; NAME:int, NAME:long or NAME:boolean for those
 * types), the main looper runs, and each activity that the screen starts is followed. When a
 * screen settles, the next view of -Dclick=ID,ID... (resource id names, on the screen or in its
 * open dialog; else a view's text or description; "back" presses back) is clicked (ID=TEXT types
 * TEXT into it); permission requests are allowed. -Dpref.FILE.KEY=VALUE (KEY:boolean for a flag)
 * puts a value into the SharedPreferences FILE first. The last screen is drawn to
 * target/screen-NAME.png and its texts are printed, and a dialog that shows on it to
 * target/screen-NAME-dialog.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = sk.talberel.videocall.StackRecordingInstrumentation.class)
public class StartApp {

    /** How long, in looper time, a screen may take before it is taken as the one that stays. */
    private static final long SETTLE_MILLIS = Long.getLong("settle", 5000);

    /** The length given to every sound that a screen plays. */
    private static final int SOUND_MILLIS = 3000;

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "sk.talberel.videocall.activities.StartAppActivity");
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        for (Map.Entry<Object, Object> property : System.getProperties().entrySet()) {
            String key = property.getKey().toString();
            if (key.startsWith("extra.")) {
                putExtra(intent, key.substring("extra.".length()), property.getValue().toString());
            } else if (key.startsWith("pref.")) {
                putPreference(key.substring("pref.".length()), property.getValue().toString());
            }
        }
        Deque<String> clicks = new ArrayDeque<>();
        for (String id : System.getProperty("click", "").split(",")) {
            if (!id.trim().isEmpty()) {
                clicks.add(id.trim());
            }
        }
        // -Dcontacts=NAME:NUMBER,NAME:NUMBER...: contacts as the contacts sync stores them from the
        // phone's (none registered), in the app's contact table.
        String contacts = System.getProperty("contacts", "");
        if (!contacts.isEmpty()) {
            List<ContactEntity> rows = new ArrayList<>();
            for (String contact : contacts.split(",")) {
                String[] nameAndNumber = contact.split(":", 2);
                rows.add(new ContactEntity(0, rows.size() + 1, nameAndNumber[0], nameAndNumber[1], false, 0, false));
            }
            Thread store = new Thread(() -> DatabaseProvider.getDatabase(RuntimeEnvironment.getApplication()).getContactDao().insert(rows));
            store.start();
            store.join();
        }
        // -Dnight=true: dark mode, as the app sets it at its start when its dark-mode setting is on
        // (the drawer's switch recreates the screen, which Robolectric's controller fails to do).
        if (Boolean.getBoolean("night")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        // The host's androidx.startup provider starts WorkManager; Robolectric installs none.
        sk.talberel.videocall.WorkManagerForTests.start();
        // A device knows each sound's length; Robolectric's player needs to be told one, or it
        // refuses the sound (the ringing screen's ringtone).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0));
        // Frames follow the looper's clock, as a display's do, so an endless animation (the
        // ringing screen's pulse) draws a frame per step instead of keeping the looper busy.
        ShadowChoreographer.setPaused(true);
        Activity activity = open(intent);
        while (true) {
            Intent next = settle(activity);
            // A screen that recreates itself (the drawer's dark-mode switch) is its controller's new instance.
            activity = controller.get();
            if (next != null && next.getComponent() != null) {
                activity = open(next);
            } else if (!clicks.isEmpty() && clicks.peek().equals("back")) {
                clicks.poll();
                System.out.println("Pressing back");
                ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
            } else if (!clicks.isEmpty()) {
                // ID=TEXT types TEXT into the view one key at a time.
                String[] click = clicks.poll().split("=", 2);
                String id = click[0];
                frame(activity.getWindow().getDecorView());
                int viewId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
                View view = activity.findViewById(viewId);
                Dialog shown = ShadowDialog.getLatestDialog();
                if (view == null && shown != null && shown.isShowing()) {
                    view = shown.findViewById(viewId);
                }
                if (view == null) {
                    // A view without an id (the toolbar's navigation button) by its text or description.
                    ArrayList<View> found = new ArrayList<>();
                    activity.getWindow().getDecorView().findViewsWithText(found, id,
                            View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                    view = found.isEmpty() ? null : found.get(0);
                    // A tap on a text reaches the clickable row that holds it (a drawer entry).
                    while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    }
                }
                System.out.println((click.length > 1 ? "Typing into " : "Clicking ") + id + (view == null ? ": not on this screen" : ""));
                if (view != null && click.length > 1) {
                    for (char key : click[1].toCharArray()) {
                        ((TextView) view).append(String.valueOf(key));
                    }
                } else if (view != null) {
                    view.performClick();
                }
            } else {
                break;
            }
        }
        View root = activity.getWindow().getDecorView();
        File png = new File("target", "screen-" + activity.getClass().getSimpleName() + ".png");
        write(root, png);
        System.out.println("Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("Picture: " + png.getAbsolutePath());
        System.out.println("Texts:");
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            System.out.println("Dialog texts:");
            printTexts(dialog.getWindow().getDecorView());
            File dialogPng = new File("target", "screen-" + activity.getClass().getSimpleName() + "-dialog.png");
            write(dialog.getWindow().getDecorView(), dialogPng);
            System.out.println("Dialog picture: " + dialogPng.getAbsolutePath());
        }
    }

    /** NAME is a string extra; NAME:int, NAME:long and NAME:boolean give the other types callers use. */
    private static void putExtra(Intent intent, String nameAndType, String value) {
        String[] parts = nameAndType.split(":", 2);
        String type = parts.length > 1 ? parts[1] : "string";
        if (type.equals("int")) {
            intent.putExtra(parts[0], Integer.parseInt(value));
        } else if (type.equals("long")) {
            intent.putExtra(parts[0], Long.parseLong(value));
        } else if (type.equals("boolean")) {
            intent.putExtra(parts[0], Boolean.parseBoolean(value));
        } else {
            intent.putExtra(parts[0], value);
        }
    }

    /** FILE.KEY (a string), or FILE.KEY:boolean, into the SharedPreferences FILE (its last dot ends it). */
    private static void putPreference(String fileAndKey, String value) {
        int dot = fileAndKey.lastIndexOf('.');
        String[] key = fileAndKey.substring(dot + 1).split(":", 2);
        // A purchase (premium) and the guide's unlock come only through the app's own screens.
        if (Arrays.asList("subscription_active", "global", "purchases").contains(key[0])) {
            throw new IllegalArgumentException(key[0] + " is set through the app's own screens, not by the start");
        }
        android.content.SharedPreferences.Editor editor =
                RuntimeEnvironment.getApplication().getSharedPreferences(fileAndKey.substring(0, dot), 0).edit();
        if (key.length > 1 && key[1].equals("boolean")) {
            editor.putBoolean(key[0], Boolean.parseBoolean(value));
        } else {
            editor.putString(key[0], value);
        }
        editor.commit();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("Opening " + intent.getComponent().getClassName() + " " + intent.getExtras());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    private static ActivityController<? extends Activity> controller;

    /**
     * Runs the main looper, in steps of 100 ms of looper time with a short real pause for work on
     * other threads, until the screen starts another activity or nothing starts for a while.
     */
    private static Intent settle(Activity activity) throws InterruptedException {
        for (long waited = 0; waited < SETTLE_MILLIS; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            grantRequestedPermissions(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Answers a permission request of the screen as a person who allows it does. */
    private static void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == lastRequest) {
            return;
        }
        lastRequest = request;
        System.out.println("Allowing " + String.join(", ", request.requestedPermissions));
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static ShadowActivity.PermissionsRequest lastRequest;

    /**
     * Lays the screen out and draws a frame, as the display does, so lists hold their rows and a
     * sliding view (the drawer) reaches where its animation has brought it.
     */
    private static Bitmap frame(View root) {
        DisplayMetrics metrics = root.getResources().getDisplayMetrics();
        int width = root.getWidth() > 0 ? root.getWidth() : metrics.widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : metrics.heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void write(View root, File png) throws Exception {
        Bitmap bitmap = frame(root);
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
