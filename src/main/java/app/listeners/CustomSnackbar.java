/*
 * A bottom bar built on BaseTransientBottomBar that stores the system accessibility service and
 * overrides dispatchDismiss, so that DispatchingClickListener can close it with a chosen dismiss
 * event. It passes its constructor arguments straight to the superclass. The hasAction flag is
 * public but is not set anywhere in this class.
 */
package app.listeners;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

public final class CustomSnackbar extends BaseTransientBottomBar {
    public static final int[] SNACKBAR_STYLE_ATTRS = {R.attr.snackbarButtonStyle, com.recommended.videocall.R.attr.snackbarTextViewStyle};
    public final AccessibilityManager accessibilityManager;
    public boolean hasAction;

    public CustomSnackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        // The service is looked up through the parent's context, not the context argument;
        // "accessibility" is the value of Context.ACCESSIBILITY_SERVICE.
        this.accessibilityManager = (AccessibilityManager) parent.getContext().getSystemService("accessibility");
    }

    // Visible to this package, so that the action's click listener can dismiss with the action's
    // event code.
    @Override
    protected void dispatchDismiss(int event) {
        // Only delegates; the override exists to change where the method can be called from, not
        // what it does.
        super.dispatchDismiss(event);
    }
}
