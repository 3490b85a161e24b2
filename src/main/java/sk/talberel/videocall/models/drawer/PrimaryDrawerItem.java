/*
 * Builds the standard icon-and-text drawer rows. The companion offers factories for ten of the
 * ITEM_ identifiers, each returning a new PrimaryDrawerItem configured by chained with* calls.
 * DrawerBuilder calls them every time it rebuilds the list. The factories return BaseDrawerItem
 * because the with* methods are declared there.
 */
package sk.talberel.videocall.models.drawer;

import androidx.annotation.NonNull;

import com.recommended.videocall.R;

import preferences.AppPreferences;

public final class PrimaryDrawerItem extends BaseDrawerItem {

    /**
     * Single shared instance; the private constructor prevents any other.
     */
    public static final Companion Companion = new Companion();

    public PrimaryDrawerItem(int identifier) {
        super(identifier);
    }

    @Override
    public int getItemViewType() {
        return ITEM_VIEW_TYPE_PRIMARY;
    }

    public static final class Companion {

        private Companion() {
        }

        @NonNull
        public final BaseDrawerItem appLanguage() {
            return new PrimaryDrawerItem(BaseDrawerItem.ITEM_LANGUAGE)
                    .withIcon(R.drawable.ic_translate)
                    .withText(R.string.app_language);
        }

        @NonNull
        public final BaseDrawerItem appLock() {
            return new PrimaryDrawerItem(BaseDrawerItem.ITEM_APP_LOCK)
                    .withIcon(R.drawable.ic_lock)
                    .withText(R.string.app_lock);
        }

        @NonNull
        public final BaseDrawerItem darkMode() {
            // Read on every call, so the switch shows the stored dark mode state as of the latest
            // rebuild; a changed preference appears only after the list is built again.
            var appPreferences = AppPreferences.getInstance();
            return new PrimaryDrawerItem(BaseDrawerItem.ITEM_DARK_MODE)
                    .withIcon(R.drawable.ic_dark_mode)
                    .withText(R.string.dark_mode)
                    .withSwitchIsChecked(appPreferences.getBoolean("dark_mode_enabled"));
        }

        @NonNull
        public final BaseDrawerItem games() {
            // Uses an animated icon in place of a static one, so iconResId stays 0.
            return new PrimaryDrawerItem(BaseDrawerItem.ITEM_GAMES)
                    .withAnimatedIcon(R.drawable.icon_games)
                    .withIconColor(0)
                    .withText(R.string.games);
        }

        @NonNull
        public final BaseDrawerItem horoscopes() {
            return new PrimaryDrawerItem(BaseDrawerItem.ITEM_HOROSCOPES)
                    .withIcon(R.drawable.icon_horoscopes)
                    .withIconColor(0)
                    .withText(R.string.horoscopes);
        }

        @NonNull
        public final BaseDrawerItem inviteFriends() {
            return new PrimaryDrawerItem(BaseDrawerItem.ITEM_INVITE)
                    .withIcon(R.drawable.ic_baseline_person_add_24px)
                    .withText(R.string.invite_friends_label);
        }

        @NonNull
        public final BaseDrawerItem premiumMembership() {
            return new PrimaryDrawerItem(BaseDrawerItem.ITEM_PREMIUM)
                    .withIcon(R.drawable.ic_stars)
                    .withText(R.string.premium_membership);
        }

        @NonNull
        public final BaseDrawerItem rateUs() {
            return new PrimaryDrawerItem(BaseDrawerItem.ITEM_RATE)
                    .withIcon(R.drawable.ic_star)
                    .withText(R.string.rate_label);
        }

        @NonNull
        public final BaseDrawerItem settings() {
            return new PrimaryDrawerItem(BaseDrawerItem.ITEM_SETTINGS)
                    .withIcon(R.drawable.ic_settings)
                    .withText(R.string.settings);
        }

        @NonNull
        public final BaseDrawerItem videoCall() {
            // This row comes first in the list, or second when the first custom item is present.
            return new PrimaryDrawerItem(BaseDrawerItem.ITEM_VIDEO_CALL)
                    .withIcon(R.drawable.ic_videocam)
                    .withText(R.string.video_call_label);
        }
    }
}
