/*
 * Bottom sheet that lists stored contacts and starts a call with the one tapped. Two lazy view
 * models back it. The contacts model lives in this fragment's own store and supplies a Room
 * LiveData over the contact table, which feeds the list adapter. The call model comes from the
 * activity's store. A tap gives it a fresh call id, adds the contact's phone number to the
 * participants, notifies peers and closes the sheet. onCreateView must run before onViewCreated
 * because the binding it builds is read there.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.TwoTargetFunction1;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.recommended.videocall.R;

import java.util.UUID;

import app.bindings.RecyclerViewBinding;
import app.listeners.ContactClickListener;
import app.listeners2.DatabaseQueryFunction;
import app.listeners2.DelegatingObserver;
import app.ui.list.ContactAdapter;
import app.calls.db.ContactEntity;
import app.videocall.CallViewModel;
import app.videocall.ContactsViewModel;

public final class AddContactFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements ContactClickListener {
    /**
     * Scoped to this fragment, so the contacts model is cleared along with it.
     */
    public final kotlin.Lazy contactsViewModel;
    /**
     * Null until onCreateView sets it.
     */
    public RecyclerViewBinding _binding;
    public final kotlin.Lazy callViewModel;

    public AddContactFragment() {
        // With kind 2 the producer returns this fragment, and ViewModelProviderLambda kind 0 reads
        // that fragment's own store through it.
        kotlin.jvm.functions.Function0 ownerProducer = new AddContactViewModelProducer(this, 2);
        // The factory producer is null, so the fragment's default factory is used, with this
        // fragment's creation extras.
        kotlin.Lazy lazyContactsViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContactsViewModel.class), new ViewModelProviderLambda(ownerProducer, 0), this::getDefaultViewModelCreationExtras, null);
        this.contactsViewModel = lazyContactsViewModel;
        // Kinds 0 and 1 take the activity's store and factory, so this call model outlives the fragment
        // and is shared with anything else using that store.
        kotlin.Lazy sharedCallViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CallViewModel.class), new AddContactViewModelProducer(this, 0), () -> requireActivity().getDefaultViewModelCreationExtras(), new AddContactViewModelProducer(this, 1));
        this.callViewModel = sharedCallViewModel;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_add_contact, container, false);
        int id = R.id.recycler_view;
        // The layout must contain the list; this lookup searches only inside the inflated view.
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(id);
            // The message names the missing view by its resource name, so a mismatched layout is
            // easy to spot.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Assumes the layout root is a LinearLayout; any other root type fails with a cast error.
        LinearLayout root = (LinearLayout) view;
        this._binding = new RecyclerViewBinding(root, recyclerView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // This fragment is handed over as the ContactClickListener, and its onItemAction is the
        // callback the adapter reaches.
        ContactAdapter contactAdapter = new ContactAdapter(this, 3);
        RecyclerViewBinding binding = this._binding;
        // binding is set in onCreateView, so this throws if onViewCreated runs without a prior onCreateView.
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(contactAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        ContactsViewModel viewModel = (ContactsViewModel)this.contactsViewModel.getValue();
        // Room's invalidation tracker reruns the query each time the contact table changes and
        // emits the new result; false means the query does not run in a transaction.
        LiveData data = viewModel.repository.__db.getInvalidationTracker().createLiveData(new String[]{"contact"}, false, new DatabaseQueryFunction(5));
        // Tying the observer to the view lifecycle stops updates once the view is destroyed, even
        // if the sheet object lives on.
        androidx.lifecycle.LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Each emission passes through the delegating observer to this two-target function, which
        // holds both the adapter and this fragment.
        TwoTargetFunction1 observer = new TwoTargetFunction1(7, contactAdapter, this);
        DelegatingObserver delegatingObserver = new DelegatingObserver(observer, 2);
        data.observe(lifecycleOwner, delegatingObserver);
    }

    @Override
    public final void onItemAction(int viewId, Object item) {
        // The cast runs before the null check, so a null item passes the cast and is then rejected
        // by checkNotNullParameter.
        ContactEntity contactEntity = (ContactEntity)item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contactEntity, "item");
        CallViewModel viewModel = (CallViewModel)this.callViewModel.getValue();
        // Each tap makes a new random id, which replaces any id the model already holds.
        String uuid = UUID.randomUUID().toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        viewModel.uuid = uuid;
        // Appends to the current participant list; the list is not cleared here, so earlier
        // entries stay.
        viewModel.participantIds.add(contactEntity.phoneNumber);
        // Runs after the id and participant are set, so notifyPeers sees both values.
        viewModel.notifyPeers("newCall");
        // One tap sets up one call and then closes the sheet.
        dismiss();
    }
}
