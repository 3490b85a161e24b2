/*
 * Provides a dialog offering a rewarded video ad: cancel and watch buttons plus a failed-to-load
 * notice, stretched to full width with no title bar. Subclasses decide through setAdCallback how
 * the ad result is reported. Callers drive the view with refresh, which sets the watch button's
 * loading state and shows or hides the failure text. refresh and setLoading both use binding, so
 * they need onCreateView to have run.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.recommended.videocall.R;

import app.listeners2.ActivityCallback;
import bindings.FragmentWatchVideoAdBinding;
import sk.talberel.videocall.models.VideoAdViewModel;

public abstract class WatchVideoAdDialog extends androidx.fragment.app.DialogFragment {

    public FragmentWatchVideoAdBinding binding;
    /**
     * The producers are created with types 0, 2 and 1 and fill the store, creation-extras and
     * factory slots of createViewModelLazy in that order; the model is not created until getValue
     * is first called.
     */
    public final kotlin.Lazy videoAdViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VideoAdViewModel.class),
            new WatchVideoAdViewModelProducer(this, 0), new WatchVideoAdViewModelProducer(this, 2), new WatchVideoAdViewModelProducer(this, 1));

    /**
     * Declared for subclasses; this class does not call it.
     */
    public abstract void setAdCallback(ActivityCallback callback);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // requestFeature only takes effect before the window's content is set, which
            // DialogFragment does with the returned view after onCreateView, so it is done first
            // here.
            if (window != null) window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_watch_video_ad, container, false);
        // id always holds the id being checked, so the exception below names the first required
        // view that was not found.
        int id = R.id.button_cancel;
        AppCompatButton cancelButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (cancelButton != null) {
            id = R.id.button_watch;
            AppCompatButton watchButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (watchButton != null) {
                id = R.id.failed_to_load;
                TextView failedToLoad = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (failedToLoad != null) {
                    LinearLayout root = (LinearLayout) view;
                    binding = new FragmentWatchVideoAdBinding(root, cancelButton, watchButton, failedToLoad);
                    return root;
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        // Fails view creation with the resource name of the first missing button or text view.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Stretches the dialog to full screen width, with height following the content. This
            // runs after super.onStart() on every call.
            if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((AppCompatButton) binding.cancelButton).setOnClickListener(new ViewClickListener(this, 0));
        ((AppCompatButton) binding.watchButton).setOnClickListener(new ViewClickListener(this, 1));
    }

    /** Shows or ends the loading state, and whether the ad failed to load. */
    public final void refresh(boolean isLoading, boolean failed) {
        // For example, refresh(true, false) disables the watch button with the please_wait label
        // and hides the notice, while refresh(false, true) enables it with the watch_now label and
        // shows the notice.
        setLoading(isLoading);
        binding.failedToLoad.setVisibility(failed ? View.VISIBLE : View.GONE);
    }

    public final void setLoading(boolean isLoading) {
        ((AppCompatButton) binding.watchButton).setEnabled(!isLoading);
        AppCompatButton watchButton = (AppCompatButton) binding.watchButton;
        // The enabled state and the label are set from the same flag, so a loading button is both
        // disabled and labelled please_wait.
        if (isLoading) watchButton.setText(getString(R.string.please_wait));
        else watchButton.setText(getString(R.string.watch_now));
    }
}
