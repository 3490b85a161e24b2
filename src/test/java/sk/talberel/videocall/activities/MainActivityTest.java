/*
 * Robolectric tests of MainActivity: how tab buttons and back presses move through the view pager
 * and the drawer, and the exit dialog with its native ad. Further tests cover the settings sync
 * counted in LocalBackend.calls, the dark-mode drawer row, a push type choosing the tab, and the
 * alarms set on first start. Animations and posted work are driven by idling the main looper for
 * set times. Work off the main thread is awaited with short real sleeps.
 */
package sk.talberel.videocall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.functions.LocalBackend;
import com.recommended.videocall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

import app.ui.ExitAppDialog;
import app.ui.list.DrawerAdapter;
import preferences.AppPreferences;
import sk.talberel.videocall.models.drawer.BaseDrawerItem;

/**
 * The home screen: its three tabs, the drawer and its rows, back handling and the exit dialog, the
 * first-start alarms and the settings sync.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startWorkManager() {
        sk.talberel.videocall.WorkManagerForTests.start();
    }

    @Test
    public void tabsDrawerAndBackStepHomeThenLeaveThroughTheExitDialog() throws InterruptedException {
        // The headline and call-to-action written here are the texts the exit dialog must show
        // later.
        RuntimeEnvironment.getApplication().getSharedPreferences("ads_stand_in", Context.MODE_PRIVATE).edit()
                .putString("native_headline", "Garden tools").putString("native_call_to_action", "Shop now").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The native ads load once the ads are initialized, off the main thread.
        for (int i = 0; i < 100 && activity.app.nativeAd == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        activity.getBinding().contactsButton.performClick();
        // The contacts button shows page 2 and the scheduled-calls button shows page 1.
        assertEquals(2, activity.getBinding().viewPager.getCurrentItem());
        activity.getBinding().scheduledCallsButton.performClick();
        assertEquals(1, activity.getBinding().viewPager.getCurrentItem());

        // The toolbar's home item opens the drawer; slide runs the frames its animation needs.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        slide(activity);
        assertTrue(activity.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START));

        // The first back press closes the drawer and leaves the page where it was.
        activity.getOnBackPressedDispatcher().onBackPressed();
        slide(activity);
        assertFalse(activity.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(1, activity.getBinding().viewPager.getCurrentItem());

        // The next back press returns to page 0 instead of leaving.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(0, activity.getBinding().viewPager.getCurrentItem());
        assertFalse(activity.isFinishing());
        // At page 0, back shows ExitAppDialog, which is found among the fragments after the looper
        // runs.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ExitAppDialog dialog = (ExitAppDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ExitAppDialog).findFirst().get();
        assertEquals("Garden tools", dialog.binding.adContent.headline.getText().toString());
        assertEquals("Shop now", dialog.binding.callToActionBig.getText().toString());
        assertFalse(activity.isFinishing());

        // The dialog comes back with the screen, as after the app was stopped, when no ad is loaded.
        activity.app.nativeAd = null;
        // recreate rebuilds the activity, and the fragment manager restores the dialog although no
        // ad is loaded; its exit button then finishes the new activity.
        activity = controller.recreate().get();
        dialog = (ExitAppDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ExitAppDialog).findFirst().get();
        dialog.binding.exitButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSettingsSyncRunsOnceWithinEightHours() {
        // An active network with the internet capability is set up so that the sync can run.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), online);
        // The count is taken first, so only calls made in this test are compared.
        long before = LocalBackend.calls.stream().filter(call -> call[0].equals("app-data")).count();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Two launches in a row add exactly one app-data call.
        assertEquals(before + 1, LocalBackend.calls.stream().filter(call -> call[0].equals("app-data")).count());
    }

    /** The drawer slides as it is drawn (DrawerLayout.computeScroll); Robolectric draws nothing by itself. */
    private static void slide(MainActivity activity) {
        View root = activity.getWindow().getDecorView();
        // The bitmap is at least 1×1 because Bitmap.createBitmap rejects a zero size, which the
        // decor view can have.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888));
        // Sixty frames of 20 ms give the slide 1.2 s of looper time, and each frame is drawn so
        // that computeScroll advances.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(canvas);
        }
    }

    @Test
    public void pushTypeOpensItsTab() {
        // The contacts push type selects page 2, the same page the contacts button shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fcmType", "contacts");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, activity.getBinding().viewPager.getCurrentItem());
    }

    @Test
    public void drawerRowSwitchesDarkMode() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.getBinding().navView.findViewById(R.id.recycler_view);
        DrawerAdapter adapter = (DrawerAdapter) rows.getAdapter();
        // The dark-mode row's position comes from the adapter's current list.
        int position = adapter.getCurrentList().indexOf(activity.drawer.getDrawerItem(BaseDrawerItem.ITEM_DARK_MODE));
        // Measuring and laying out the list at 600×4000 makes it create view holders; without a
        // layout, findViewHolderForAdapterPosition returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 600, 4000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppPreferences.getInstance().getBoolean("dark_mode_enabled"));
        // The switch also sets AppCompat's default night mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void firstStartSetsTheRemindersOnce() {
        Robolectric.buildActivity(MainActivity.class).setup();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The first start schedules at least four alarms and stores first_app_start as false.
        int first = shadowOf(alarms).getScheduledAlarms().size();
        assertTrue(first >= 4);
        assertFalse(AppPreferences.getInstance().sharedPreferences.getBoolean("first_app_start", true));

        Robolectric.buildActivity(MainActivity.class).setup();
        // A second start finds the flag cleared and schedules no more alarms.
        assertEquals(first, shadowOf(alarms).getScheduledAlarms().size());
    }
}
