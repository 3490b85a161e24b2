/*
 * Describes one row of the navigation drawer: an integer identifier fixed at construction plus
 * mutable resource IDs for text, icons, colours, background and an optional switch. Each subclass
 * supplies its view type through getItemViewType, using one of the three ITEM_VIEW_TYPE constants,
 * while the ITEM_ constants serve as identifiers. Items are configured with chained with* calls,
 * each mutating and returning the same instance, and the getters expose the values for rendering.
 */
package sk.talberel.videocall.models.drawer;

import com.recommended.videocall.R;

public abstract class BaseDrawerItem {

    /**
     * Identifiers passed to the constructor; their values 1 and 2 overlap the view type constants
     * below, so the two sets must not be used in place of each other.
     */
    public static final int ITEM_VIDEO_CALL = 1;
    public static final int ITEM_PREMIUM = 2;
    public static final int ITEM_LANGUAGE = 3;
    public static final int ITEM_DARK_MODE = 4;
    public static final int ITEM_APP_LOCK = 5;
    public static final int ITEM_SETTINGS = 6;
    public static final int ITEM_INVITE = 7;
    public static final int ITEM_RATE = 8;
    public static final int ITEM_MORE_APPS = 9;
    public static final int ITEM_CUSTOM_MENU_1 = 10;
    public static final int ITEM_CUSTOM_MENU_2 = 11;
    public static final int ITEM_GAMES = 12;
    public static final int ITEM_HOROSCOPES = 13;

    /**
     * Values returned by getItemViewType, one per subclass: primary, divider and custom.
     */
    public static final int ITEM_VIEW_TYPE_PRIMARY = 0;
    public static final int ITEM_VIEW_TYPE_DIVIDER = 1;
    public static final int ITEM_VIEW_TYPE_CUSTOM = 2;
    /**
     * Holds no members; its private constructor leaves this field as its only instance.
     */
    public static final Companion Companion = new Companion();
    private final int identifier;
    private int textResId;
    private int iconResId;
    private int additionalIconResId;
    private int animatedIconResId;
    /**
     * Icon and text colours start at text_default rather than 0, so an item shows that colour
     * unless a with* call overrides it; the other resource fields start at 0, which is not a valid
     * resource ID.
     */
    private int iconColorResId = R.color.text_default;
    private int textColorResId = R.color.text_default;
    private int backgroundColorResId;
    private boolean showSwitch;
    private boolean switchIsChecked;

    /**
     * The identifier is final and cannot be changed after construction.
     */
    public BaseDrawerItem(int identifier) {
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BaseDrawerItem)) {
            return false;
        }
        BaseDrawerItem other = (BaseDrawerItem) obj;
        return iconResId == other.iconResId
                && animatedIconResId == other.animatedIconResId
                && iconColorResId == other.iconColorResId
                && additionalIconResId == other.additionalIconResId
                && textResId == other.textResId
                && textColorResId == other.textColorResId
                && backgroundColorResId == other.backgroundColorResId
                && showSwitch == other.showSwitch
                && switchIsChecked == other.switchIsChecked;
    }

    public final int getIdentifier() {
        return identifier;
    }

    @Override
    public int hashCode() {
        return identifier;
    }

    public abstract int getItemViewType();

    /**
     * Returns BaseDrawerItem rather than the subclass, so chains such as those in
     * PrimaryDrawerItem yield the base type.
     */
    public final BaseDrawerItem withText(int textResId) {
        this.textResId = textResId;
        return this;
    }

    public final BaseDrawerItem withIcon(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public final BaseDrawerItem withAdditionalIcon(int iconResId) {
        this.additionalIconResId = iconResId;
        return this;
    }

    public final BaseDrawerItem withAnimatedIcon(int animatedIconResId) {
        this.animatedIconResId = animatedIconResId;
        return this;
    }

    public final BaseDrawerItem withIconColor(int iconColorResId) {
        this.iconColorResId = iconColorResId;
        return this;
    }

    public final BaseDrawerItem withTextColor(int textColorResId) {
        this.textColorResId = textColorResId;
        return this;
    }

    public final BaseDrawerItem withBackgroundColor(int backgroundColorResId) {
        this.backgroundColorResId = backgroundColorResId;
        return this;
    }

    // Enables the switch and sets its initial state
    public final BaseDrawerItem withSwitchIsChecked(boolean isChecked) {
        // Unlike setSwitchIsChecked, this also turns on showSwitch, so it is the one call that
        // both shows the switch and sets its state.
        this.showSwitch = true;
        this.switchIsChecked = isChecked;
        return this;
    }

    public final int getTextResId() {
        return textResId;
    }

    public final int getIconResId() {
        return iconResId;
    }

    public final int getAdditionalIconResId() {
        return additionalIconResId;
    }

    public final int getAnimatedIconResId() {
        return animatedIconResId;
    }

    public final int getIconColorResId() {
        return iconColorResId;
    }

    public final int getTextColorResId() {
        return textColorResId;
    }

    public final int getBackgroundColorResId() {
        return backgroundColorResId;
    }

    public final boolean getShowSwitch() {
        return showSwitch;
    }

    public final boolean getSwitchIsChecked() {
        return switchIsChecked;
    }

    /**
     * Plain setters for the same fields the with* methods write; they return nothing, so they
     * cannot be chained.
     */
    public final void setTextResId(int textResId) {
        this.textResId = textResId;
    }

    public final void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public final void setAdditionalIconResId(int additionalIconResId) {
        this.additionalIconResId = additionalIconResId;
    }

    public final void setAnimatedIconResId(int animatedIconResId) {
        this.animatedIconResId = animatedIconResId;
    }

    public final void setIconColorResId(int iconColorResId) {
        this.iconColorResId = iconColorResId;
    }

    public final void setTextColorResId(int textColorResId) {
        this.textColorResId = textColorResId;
    }

    public final void setBackgroundColorResId(int backgroundColorResId) {
        this.backgroundColorResId = backgroundColorResId;
    }

    /**
     * setShowSwitch and setSwitchIsChecked are independent: setting the checked state leaves
     * showSwitch unchanged.
     */
    public final void setShowSwitch(boolean showSwitch) {
        this.showSwitch = showSwitch;
    }

    public final void setSwitchIsChecked(boolean switchIsChecked) {
        this.switchIsChecked = switchIsChecked;
    }

    public static final class Companion {

        private Companion() {
        }
    }

}
