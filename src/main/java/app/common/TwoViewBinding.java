package app.common;

import android.view.View;

/**
 * ViewBinding of a layout with two buttons under its root (dialog_no_ad_to_show).
 */
public final class TwoViewBinding {
    public final View root;
    public final View first;
    public final View second;

    public TwoViewBinding(View root, View first, View second) {
        this.root = root;
        this.first = first;
        this.second = second;
    }
}
