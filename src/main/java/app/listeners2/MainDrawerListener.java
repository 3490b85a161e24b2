package app.listeners2;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

import bindings.Binding;
import preferences.AppPreferences;
import app.ui.DispatchRunnable;
import drawerlisteners.DrawerEventListener;
import overlays.Popover;
import runtime.NullChecks;
import sk.talberel.videocall.activities.MainActivity;

/**
 * Drawer events for two targets: type 0 expects a MainActivity, any other type a NavigationView.
 */
public final class MainDrawerListener implements DrawerEventListener {
    public final int type;
    public final KeyEvent.Callback target;

    public MainDrawerListener(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    private final void noop(View view) {
    }

    @Override // drawerlisteners.DrawerEventListener
    public final void onDrawerClosed(View view) {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                NullChecks.checkNotNullParameter(view, "drawerView");
                // For non-premium users, the bottom bar comes back on close, except when the
                // pending selection is 3, which keeps it hidden.
                if (!AppPreferences.isPremium()) {
                    Integer num = mainActivity.pendingValue;
                    if (num == null || num.intValue() != 3) {
                        mainActivity.setBottomBarVisible(true);
                    }
                }
                // Reset to -1 on every close, so a later close without a new item click shows the
                // bar again.
                mainActivity.pendingValue = -1;
                return;
            default:
                NavigationView navigationView = (NavigationView) this.target;
                // Acts only when the closed drawer is this navigation view itself.
                if (view == navigationView) {
                    Binding binding = navigationView.s0;
                    Popover popover = (Popover) binding.popover;
                    if (popover != null) {
                        popover.dismiss((View) binding.failedToLoad);
                    }
                    if (navigationView.o0 && navigationView.n0 != 0) {
                        navigationView.n0 = 0;
                        navigationView.g(navigationView.getWidth(), navigationView.getHeight());
                    }
                    return;
                }
                return;
        }
    }

    @Override // drawerlisteners.DrawerEventListener
    public final void onDrawerOpened(View view) {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                NullChecks.checkNotNullParameter(view, "drawerView");
                // The main UI refresh is requested before the bottom bar is hidden.
                mainActivity.drawer.updateDrawerItems();
                mainActivity.setBottomBarVisible(false);
                return;
            default:
                NavigationView navigationView = (NavigationView) this.target;
                if (view == navigationView) {
                    Binding binding = navigationView.s0;
                    Objects.requireNonNull(binding);
                    // Posted to the view's queue rather than run inside the open callback.
                    view.post(new DispatchRunnable(binding, 19));
                    return;
                }
                return;
        }
    }

    @Override // drawerlisteners.DrawerEventListener
    public final void onDrawerStateChange(View view) {
        switch (this.type) {
            case 0:
                NullChecks.checkNotNullParameter(view, "drawerView");
                return;
            default:
                return;
        }
    }
}
