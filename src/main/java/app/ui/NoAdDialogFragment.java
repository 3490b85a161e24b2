/*
 * Bottom sheet shown when there is no ad to display. It offers two buttons: one for checking
 * preferences, one for subscribing. onCreateView binds both buttons, or fails if either is missing
 * from the layout. onViewCreated then gives each button its own GuideClickListener kind, with this
 * fragment as owner.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.recommended.videocall.R;

import app.common.TwoViewBinding;

public final class NoAdDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Null until onCreateView sets it.
     */
    public TwoViewBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_no_ad_to_show, container, false);
        int id = R.id.button_check_preferences;
        // id always holds the last view looked up, so the error below names whichever button is
        // missing first.
        AppCompatButton checkPreferencesButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (checkPreferencesButton != null) {
            id = R.id.button_subscribe;
            AppCompatButton subscribeButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (subscribeButton != null) {
                // Assumes the layout root is a LinearLayout.
                LinearLayout root = (LinearLayout) view;
                binding = new TwoViewBinding(root, checkPreferencesButton, subscribeButton);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        TwoViewBinding binding = this.binding;
        // Throws if onCreateView never set the binding.
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatButton) binding.second).setOnClickListener(new GuideClickListener(this, 0));
        TwoViewBinding binding2 = this.binding;
        if (binding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatButton) binding2.first).setOnClickListener(new GuideClickListener(this, 1));
    }
}
