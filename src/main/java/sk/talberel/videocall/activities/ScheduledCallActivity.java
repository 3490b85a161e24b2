package sk.talberel.videocall.activities;

import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.TargetFunction0;

import app.listeners2.BaseThemedActivity;
import app.listeners2.DelegatingObserver;
import app.listeners2.ScheduledCallActivityHandler;
import app.listeners2.ScheduledCallValueProvider;
import app.videocall.ScheduledCallViewModel;
import databinding.ScheduledCallActivityBinding;

/**
 * Hosts the scheduled-call editor. The call with the extra id (0 for a new one) is loaded into
 * the view model that the editor and the contact picker share (ScheduledCallActivityHandler mode 0);
 * back leaves the picker first, then the screen (mode 1).
 */
public final class ScheduledCallActivity extends BaseThemedActivity {
    public static final int DEFAULT_FLAG = 0;

    public final kotlin.Lazy binding = kotlin.LazyKt.lazy(new TargetFunction0(this, 6));
    public final kotlin.Lazy viewModel = new ViewModelLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ScheduledCallViewModel.class),
            new ScheduledCallValueProvider(this, 1), new ScheduledCallValueProvider(this, 0), new ScheduledCallValueProvider(this, 2));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(((ScheduledCallActivityBinding) binding.getValue()).root);
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, new ScheduledCallActivityHandler(this, 1));
        // A recreated screen keeps the call being edited and its restored fragment.
        if (savedInstanceState == null) {
            ((ScheduledCallViewModel) viewModel.getValue()).load(getIntent().getLongExtra("id", 0L))
                    .observe(this, new DelegatingObserver(new ScheduledCallActivityHandler(this, 0), 1));
        }
    }
}
