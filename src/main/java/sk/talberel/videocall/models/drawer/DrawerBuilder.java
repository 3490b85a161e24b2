/*
 * Builds and refreshes the drawer list shown in an activity's recycler_view. build looks up the
 * view, attaches a new DrawerAdapter with the stored click listener and a vertical
 * LinearLayoutManager, then submits the items. getDrawerItems assembles the rows from
 * AppPreferences on each call, so updateDrawerItems and hideAdItems reflect premium status and
 * flags at the moment they run. withDrawerItemClickListener must precede build, and the other
 * public methods need build to have run, because drawerAdapter is null until then.
 */
package sk.talberel.videocall.models.drawer;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.recommended.videocall.R;

import app.ui.list.DrawerAdapter;

import java.util.ArrayList;
import java.util.List;

import preferences.AppPreferences;

import sk.talberel.videocall.models.CustomMenuItem;

public final class DrawerBuilder {

    private final Activity activity;
    private RecyclerView recyclerView;
    private DrawerAdapter drawerAdapter;
    private DrawerItemClickListener itemClickListener;

    public DrawerBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Static helper used as the submitList callback in updateDrawerItems; it needs build to have
     * set recyclerView.
     */
    private static void scrollRecyclerToTop(@NonNull DrawerBuilder builder) {
        builder.recyclerView.scrollToPosition(0);
    }

    /**
     * Example for a non-premium user with both custom items parsed and games enabled: custom 1,
     * video call, divider, games, horoscopes, divider, premium, language, dark mode, app lock,
     * settings, divider, custom 2, divider, invite, rate. A premium user gets the same list
     * without the custom and premium rows.
     */
    private List<BaseDrawerItem> getDrawerItems() {

        var appPreferences = AppPreferences.getInstance();
        boolean premiumUser = AppPreferences.isPremium();

        List<BaseDrawerItem> drawerItems = new ArrayList<>();

        // Custom menu items are only offered to non-premium users
        if (!premiumUser) {
            var customMenuItemJson = appPreferences.getString("menu_item_1");
            var customMenuItem = CustomMenuItem.Companion.getFromJson(customMenuItemJson);

            if (customMenuItem != null) {
                drawerItems.add(new CustomDrawerItem(customMenuItem, BaseDrawerItem.ITEM_CUSTOM_MENU_1));
            }
        }

        drawerItems.add(PrimaryDrawerItem.Companion.videoCall());
        drawerItems.add(new DividerDrawerItem());

        // Games and horoscopes appear together with their own trailing divider, or not at all.
        if (appPreferences.getBoolean("gamezop_enabled")) {
            drawerItems.add(PrimaryDrawerItem.Companion.games());
            drawerItems.add(PrimaryDrawerItem.Companion.horoscopes());
            drawerItems.add(new DividerDrawerItem());
        }

        if (!premiumUser) {
            drawerItems.add(PrimaryDrawerItem.Companion.premiumMembership());
        }

        drawerItems.add(PrimaryDrawerItem.Companion.appLanguage());
        drawerItems.add(PrimaryDrawerItem.Companion.darkMode());
        drawerItems.add(PrimaryDrawerItem.Companion.appLock());
        drawerItems.add(PrimaryDrawerItem.Companion.settings());
        drawerItems.add(new DividerDrawerItem());

        if (!premiumUser) {
            var customMenuItemJson = appPreferences.getString("menu_item_2");
            var customMenuItem = CustomMenuItem.Companion.getFromJson(customMenuItemJson);

            // The trailing divider is added only with the item, so a missing second custom item
            // does not leave two dividers in a row.
            if (customMenuItem != null) {
                drawerItems.add(new CustomDrawerItem(customMenuItem, BaseDrawerItem.ITEM_CUSTOM_MENU_2));
                drawerItems.add(new DividerDrawerItem());
            }
        }

        drawerItems.add(PrimaryDrawerItem.Companion.inviteFriends());
        drawerItems.add(PrimaryDrawerItem.Companion.rateUs());

        return drawerItems;
    }

    @NonNull
    public final DrawerBuilder build() {
        // findViewById returns null when the layout has no such ID; a view of another type fails
        // the cast below with a ClassCastException.
        var recyclerView = activity.findViewById(R.id.recycler_view);

        if (recyclerView == null) {
            throw new IllegalStateException("No recycler view found in activity with ID recycler_view");
        }

        this.recyclerView = (RecyclerView) recyclerView;
        // The listener is read once, here, so a later withDrawerItemClickListener call does not
        // reach this adapter.
        this.drawerAdapter = new DrawerAdapter(itemClickListener);
        this.recyclerView.setAdapter(drawerAdapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        updateDrawerItems();

        return this;
    }

    @Nullable
    public final BaseDrawerItem getDrawerItem(int identifier) {
        // Linear search of the list the adapter currently holds: it returns the first match, null
        // for an unknown identifier, and the first divider for -1.
        List<BaseDrawerItem> list = drawerAdapter.getCurrentList();

        for (BaseDrawerItem entry : list) {
            if (entry.getIdentifier() == identifier) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Rebuilds the list from preferences without scrolling; rows vanish only if the preferences
     * now report premium status.
     */
    public final void hideAdItems() {
        drawerAdapter.submitList(getDrawerItems());
    }

    public final void updateDrawerItems() {
        // Submits a freshly built list together with a callback that scrolls back to position 0.
        this.drawerAdapter.submitList(getDrawerItems(), () -> scrollRecyclerToTop(this));

    }

    public final DrawerBuilder withDrawerItemClickListener(DrawerItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    /**
     * Receives the identifier of the clicked item.
     */
    public interface DrawerItemClickListener {
        void onClick(int identifier);
    }


}
