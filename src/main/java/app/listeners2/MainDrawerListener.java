/*
 * Reacts to the main screen's drawer: opening it refreshes the drawer items and hides the bottom
 * bar, and closing it brings the bar back for non-premium users and clears the selection. The
 * selection is MainActivity.selectedDrawerItem, which an item click sets before closing the
 * drawer, so the close handler can tell which item caused the close.
 */
package app.listeners2;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

import preferences.AppPreferences;
import androidx.drawerlayout.widget.DrawerLayout;
import kotlin.jvm.internal.Intrinsics;
import sk.talberel.videocall.activities.MainActivity;

/**
 * Drawer events of the main screen: type 0 expects a MainActivity.
 */
public final class MainDrawerListener implements DrawerLayout.DrawerListener {
    /**
     * Only 0 has behavior; any other value makes every callback a no-op.
     */
    public final int type;
    public final KeyEvent.Callback target;

    public MainDrawerListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    private final void noop(View view) {
    }

    @Override // DrawerLayout.DrawerListener
    public final void onDrawerClosed(View drawerView) {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(drawerView, "drawerView");
                // Premium users never get the bar back here. For other users, item 3 keeps the bar
                // hidden, while null or any other id shows it.
                if (!AppPreferences.isPremium()) {
                    Integer num = mainActivity.selectedDrawerItem;
                    if (num == null || num.intValue() != 3) {
                        mainActivity.setBottomBarVisible(true);
                    }
                }
                // Reset after every close, so a later close by swipe, with no item click, finds no
                // id 3 and restores the bar.
                mainActivity.selectedDrawerItem = -1;
                return;
            default:
                return;
        }
    }

    @Override // DrawerLayout.DrawerListener
    public final void onDrawerOpened(View drawerView) {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(drawerView, "drawerView");
                // Items are rebuilt on every open, so each opening reflects the activity's current
                // state.
                mainActivity.drawer.updateDrawerItems();
                mainActivity.setBottomBarVisible(false);
                return;
            default:
                return;
        }
    }

    @Override // DrawerLayout.DrawerListener
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(drawerView, "drawerView");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }
}
