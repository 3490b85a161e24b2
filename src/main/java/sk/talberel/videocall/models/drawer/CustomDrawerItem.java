/*
 * Drawer item wrapping a CustomMenuItem supplied by the caller, with an identifier also chosen by
 * the caller; it always reports the custom view type.
 */
package sk.talberel.videocall.models.drawer;

import sk.talberel.videocall.models.CustomMenuItem;

public final class CustomDrawerItem extends BaseDrawerItem {

    /**
     * Kept exactly as given and returned unchanged by getMenuItem.
     */
    private final CustomMenuItem menuItem;

    public CustomDrawerItem(CustomMenuItem customMenuItem, int identifier) {
        super(identifier);
        this.menuItem = customMenuItem;
    }

    public final CustomMenuItem getMenuItem() {
        return menuItem;
    }

    @Override
    public int getItemViewType() {
        return ITEM_VIEW_TYPE_CUSTOM;
    }
}
