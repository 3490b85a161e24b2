/*
 * Separator row with the fixed identifier -1, which no ITEM_ constant matches, and an optional
 * colour resource.
 */
package sk.talberel.videocall.models.drawer;

import com.recommended.videocall.R;

public final class DividerDrawerItem extends BaseDrawerItem {

    private int dividerColor;

    public DividerDrawerItem() {
        super(-1);
    }

    @Override
    public int getItemViewType() {
        return ITEM_VIEW_TYPE_DIVIDER;
    }

    public final DividerDrawerItem withDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /**
     * A value of 0 means no colour was set, so the delimiter colour is returned instead;
     * withDividerColor(0) therefore also yields the default.
     */
    public final int getDividerColor() {
        if (dividerColor == 0) {
            return R.color.delimiter;
        }
        return dividerColor;
    }
}
