package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.TwoTargetFunction1;
import androidx.lifecycle.TargetFunction1;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.calls.db.ScheduledCallDao;
import app.listeners.ContactClickListener;
import app.listeners2.DelegatingObserver;
import app.ui.list.ScheduledCallAdapter;
import app.videocall.ScheduledCallViewModel;
import common.ScheduledCallsBinding;
import sk.talberel.videocall.activities.ScheduledCallActivity;
import sk.talberel.videocall.models.ScheduledCall;

/**
 * The scheduled-calls tab: the stored calls by date (TargetFunction1 kind 10), read again whenever the
 * database changes. With no calls the create button shows in place of the menu's create item
 * (TwoTargetFunction1 kind 10).
 */
public final class ScheduledCallsFragment extends androidx.fragment.app.Fragment implements ContactClickListener<ScheduledCall> {

    public final kotlin.Lazy viewModel;
    public ScheduledCallsBinding binding;
    public boolean hasCalls;

    {
        ViewModelProviderLambda ownerProvider = new ViewModelProviderLambda(this, 3);
        viewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ScheduledCallViewModel.class), new ViewModelProviderLambda(ownerProvider, 4), this::getDefaultViewModelCreationExtras, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu shows only while this tab is the pager's current page.
        requireActivity().addMenuProvider(new MenuDelegate(this, 2), this, Lifecycle.State.RESUMED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScheduledCallsBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ScheduledCallAdapter adapter = new ScheduledCallAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.buttonCreate.setOnClickListener(button -> onItemAction(0, null));

        ScheduledCallDao dao = ((ScheduledCallViewModel) viewModel.getValue()).getRepository();
        LiveData calls = dao.database.getInvalidationTracker().createLiveData(
                new String[]{"scheduled_call_contact", "contact", "scheduled_call"}, true, new TargetFunction1(dao, 10));
        calls.observe(getViewLifecycleOwner(), new DelegatingObserver(new TwoTargetFunction1(10, this, adapter), 3));
    }

    /**
     * A row tap (ScheduledCallAdapter) opens that call in the editor; the create button, with no
     * call, opens a new one.
     */
    @Override
    public void onItemAction(int viewId, ScheduledCall item) {
        Intent intent = new Intent(requireContext(), ScheduledCallActivity.class);
        intent.putExtra("id", item == null ? 0L : item.getScheduledCall().id);
        startActivity(intent);
    }
}
