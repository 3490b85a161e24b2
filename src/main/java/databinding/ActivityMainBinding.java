package databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

/**
 * The view binding of activity_main, built by MainActivityAction kind 5: the drawer root, the
 * drawer's navigation view, the pager of the three tabs, the tab bar with its three buttons and
 * the toolbar.
 */
public final class ActivityMainBinding {
    public final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    public final ViewPager2 viewPager;
    public final ImageButton contactsButton;
    public final LinearLayout tabLayout;
    public final ImageButton scheduledCallsButton;
    public final ImageButton videoCallButton;
    public final MaterialToolbar toolbar;

    public ActivityMainBinding(DrawerLayout rootView, DrawerLayout drawerLayout, NavigationView navView,
            ViewPager2 viewPager, ImageButton contactsButton, LinearLayout tabLayout,
            ImageButton scheduledCallsButton, ImageButton videoCallButton, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
        this.viewPager = viewPager;
        this.contactsButton = contactsButton;
        this.tabLayout = tabLayout;
        this.scheduledCallsButton = scheduledCallsButton;
        this.videoCallButton = videoCallButton;
        this.toolbar = toolbar;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }
}
