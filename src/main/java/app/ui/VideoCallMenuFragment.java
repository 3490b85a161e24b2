/*
 * Builds the video call tab: a call history list, buttons for video call and file transfer, a
 * gradient-coloured file transfer label and a camera preview. onCreateView checks each required
 * child and builds the binding. onViewCreated then attaches a CallHistoryAdapter, feeds it a Room
 * LiveData over the call_history table, sets the click listeners and starts fetching the CameraX
 * provider. The camera work continues on the main thread once the provider future completes,
 * through a runnable that is given both the future and this fragment.
 */
package app.ui;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.TwoTargetFunction1;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.util.concurrent.ListenableFuture;
import com.recommended.videocall.R;

import java.util.concurrent.Executor;

import app.calls.db.CallHistoryDao;
import app.listeners2.DatabaseQueryFunction;
import app.listeners2.DelegatingObserver;
import app.ui.list.CallHistoryAdapter;
import app.videocall.CallHistoryViewModel;
import ca.TargetArgumentRunnable;
import f0.CallHistoryRepository;
import databinding.TabVideoCallMenuBinding;
import app.callback.CallbackAdapter;
import sk.talberel.videocall.fragments.NonScrollingLinearLayoutManager;

public final class VideoCallMenuFragment extends androidx.fragment.app.Fragment {

    public final kotlin.Lazy callHistoryViewModel;
    public boolean expanded;

    {
        ViewModelProviderLambda ownerProvider = new ViewModelProviderLambda(this, 5);
        // No factory producer is given, so createViewModelLazy uses this fragment's default
        // factory, with the fragment's default creation extras.
        callHistoryViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CallHistoryViewModel.class), new ViewModelProviderLambda(ownerProvider, 6), this::getDefaultViewModelCreationExtras, null);
    }

    public TabVideoCallMenuBinding binding;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds the returned root to the
        // container.
        View view = inflater.inflate(R.layout.fragment_tab_video_call_menu, container, false);
        // id is updated before each lookup so that, if one returns null, the message names that
        // missing view.
        int id = R.id.ad_view_container;
        LinearLayout adViewContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (adViewContainer != null) {
            id = R.id.button_file_transfer;
            LinearLayout buttonFileTransfer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (buttonFileTransfer != null) {
                id = R.id.button_video_call;
                LinearLayout buttonVideoCall = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (buttonVideoCall != null) {
                    id = R.id.camera_preview;
                    PreviewView previewView = (PreviewView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (previewView != null) {
                        id = R.id.menu_history_icon;
                        AppCompatImageView menuHistoryIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (menuHistoryIcon != null) {
                            id = R.id.menu_history_text;
                            TextView menuHistoryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (menuHistoryText != null) {
                                id = R.id.recent_calls_text;
                                LinearLayout recentCallsText = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (recentCallsText != null) {
                                    id = R.id.recent_calls_wrap;
                                    LinearLayout recentCallsWrap = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (recentCallsWrap != null) {
                                        id = R.id.recycler_view;
                                        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (recyclerView != null) {
                                            id = R.id.recycler_view_wrap;
                                            LinearLayout recyclerViewWrap = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (recyclerViewWrap != null) {
                                                id = R.id.rounded_corners;
                                                View roundedCorners = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (roundedCorners != null) {
                                                    id = R.id.text_empty;
                                                    TextView textEmpty = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                    if (textEmpty != null) {
                                                        id = R.id.text_file_transfer;
                                                        TextView textFileTransfer = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                        if (textFileTransfer != null) {
                                                            // The binding is built only after all thirteen
                                                            // lookups have succeeded.
                                                            binding = new TabVideoCallMenuBinding((ConstraintLayout)view, adViewContainer, buttonFileTransfer, buttonVideoCall,
                                                                    previewView, menuHistoryIcon, recentCallsText, recyclerView, roundedCorners, textFileTransfer);
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            return root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        // A missing child makes the layout unusable, so view creation fails with the resource name
        // of that child.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = requireContext();
        // Built with a context only; history rows reach it through the observer below.
        CallHistoryAdapter callHistoryAdapter = new CallHistoryAdapter(context);

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(callHistoryAdapter);

        recyclerView.setLayoutManager(new NonScrollingLinearLayoutManager(requireContext(), 1));

        // getValue creates the CallHistoryViewModel on first access; the lazy returns the same
        // instance afterwards.
        CallHistoryViewModel viewModel = (CallHistoryViewModel)callHistoryViewModel.getValue();

        // Room's InvalidationTracker re-runs the DatabaseQueryFunction whenever the call_history
        // table is invalidated while the LiveData has active observers, without a transaction
        // since the flag is false, and emits each new result.
        LiveData historyLiveData = ((CallHistoryDao)viewModel.repository.dao).__db.getInvalidationTracker().createLiveData(new String[]{"call_history"}, false,
                new DatabaseQueryFunction(4));

        androidx.lifecycle.LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // TwoTargetFunction1 carries both the adapter and this fragment, so each emitted history
        // result can reach either.
        TwoTargetFunction1 historyObserver = new TwoTargetFunction1(11, callHistoryAdapter, this);
        // Bound to the view lifecycle, so history updates stop when the view is destroyed and a
        // recreated view gets one fresh observer rather than an extra one.
        historyLiveData.observe(lifecycleOwner, new DelegatingObserver(historyObserver, 5));

        // getLayoutTransition() is null unless the layout sets one, so binding.root needs
        // animateLayoutChanges. CHANGING is off by default in LayoutTransition; enabling it
        // animates size changes of the children.
        binding.root.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        ((LinearLayout) binding.layoutContent).setOnClickListener(new HomeClickListener(this, 0));
        ((LinearLayout) binding.buttonVideoCall).setOnClickListener(new HomeClickListener(this, 1));

        // The first colour is the gradient's start at y 0 and the second its end one line height
        // below.
        int[] colors = {
                androidx.core.content.ContextCompat.getColor(requireContext(), R.color.primary_green),
                androidx.core.content.ContextCompat.getColor(requireContext(), R.color.colorAccent)
        };
        // The vertical gradient spans one line height and repeats, so every line of binding.textFileTransfer gets
        // the same sweep. With a 48 px line height, the second line repeats the 0 to 48 band.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, binding.textFileTransfer.getLineHeight(),
                colors[0], colors[1], Shader.TileMode.REPEAT);
        // Setting the shader on the text paint makes the text draw with the gradient in place of
        // its text colour. The line height is read once here, so a later change of text size keeps
        // the old band.
        binding.textFileTransfer.getPaint().setShader(linearGradient);

        ((LinearLayout) binding.buttonFileTransfer).setOnClickListener(new HomeClickListener(this, 2));

        // Obtain the shared camera provider, creating its initialization future on first use
        Context cameraContext = requireContext();
        // getInstance returns a future rather than the provider because CameraX initialises
        // asynchronously.
        ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(cameraContext);

        // The runnable is built with both the future and this fragment, so it has the provider
        // result and the fragment at hand once the future completes.
        TargetArgumentRunnable onReady = new TargetArgumentRunnable(27, providerFuture, this);
        // The main executor runs the listener on the UI thread, where CameraX use cases must be
        // bound to a lifecycle.
        Executor executor = androidx.core.content.ContextCompat.getMainExecutor(requireContext());

        // If the future has already completed, the listener still runs, on the given executor.
        providerFuture.addListener(onReady, executor);
    }
}
