/*
 * Shows the contacts tab: a contact list filtered by a search query, a verify-phone banner and a
 * premium button. onCreateView builds the binding. onViewCreated then feeds a ContactAdapter from
 * a LiveData that switchMap derives from ContactsViewModel.searchQuery, and picks between two
 * setups depending on verification. Item clicks arrive in onItemAction, which sends an invite,
 * opens a video message or opens contact details. The binding and selectedItem fields are state
 * shared between these callbacks and the click listeners.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.TwoTargetFunction1;
import androidx.lifecycle.TargetFunction1;
import androidx.lifecycle.FunctionObserver;
import databinding.FragmentTabContactsMenuBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.recommended.videocall.R;

import java.util.concurrent.atomic.AtomicReference;

import app.calls.db.ContactEntity;
import app.ui.list.ContactAdapter;
import app.videocall.ContactQueryFunction;
import app.videocall.ContactsViewModel;
import app.callback.CallbackAdapter;
import app.databinding.VerifyPhoneBinding;
import app.listeners.ContactClickListener;
import preferences.AppPreferences;
import app.util.AppUtils;
import sk.talberel.videocall.activities.ContactDetailActivity;
import sk.talberel.videocall.activities.VerificationActivity;
import sk.talberel.videocall.activities.VideoMessageActivity;
import sk.talberel.videocall.models.VideoAdViewModel;

public final class ContactsMenuFragment extends androidx.fragment.app.Fragment implements ContactClickListener {

    public final kotlin.Lazy contactsViewModel;
    public final kotlin.Lazy adViewModel;
    /**
     * Registered in the instance initializer because registerForActivityResult must be called
     * before the fragment is created; calling it later throws IllegalStateException.
     */
    public final androidx.activity.result.ActivityResultLauncher verificationLauncher;

    public SearchView searchView;
    public FragmentTabContactsMenuBinding binding;
    /**
     * Holds the contact whose video message waits on verification; onItemAction sets it and the
     * banner click clears it to null.
     */
    public ContactEntity selectedItem;

    {
        // Type 2 falls through to returning the fragment, so contactsViewModel is scoped to this
        // fragment. adViewModel uses types 0 and 1, which read from requireActivity().
        ViewModelOwnerProvider ownerProvider = new ViewModelOwnerProvider(this, 2);
        // With a null factory producer, createViewModelLazy falls back to this fragment's default
        // ViewModel factory; the model is only created on the first getValue, in onViewCreated or
        // onItemAction.
        contactsViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContactsViewModel.class), new ViewModelProviderLambda(ownerProvider, 1), this::getDefaultViewModelCreationExtras, null);
        // Store, factory and creation extras all come from the hosting activity, so this
        // VideoAdViewModel is the activity's instance, shared with any other fragment of that
        // activity that requests it the same way.
        adViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VideoAdViewModel.class), new ViewModelOwnerProvider(this, 0), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelOwnerProvider(this, 1));

        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult contract = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
        CallbackAdapter callback = new CallbackAdapter(this, 22);
        verificationLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        androidx.activity.ComponentActivity activity = requireActivity();
        MenuDelegate menuProvider = new MenuDelegate(this, 0);

        androidx.lifecycle.Lifecycle.State state = androidx.lifecycle.Lifecycle.State.DESTROYED;
        // Passing the fragment as LifecycleOwner ties the menu provider to its lifecycle, so the
        // provider is removed when the fragment is destroyed instead of staying on the activity.
        activity.addMenuProvider(menuProvider, this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_tab_contacts_menu, container, false);
        // Each lookup first stores its id here, so if a view is absent the thrown message names
        // that view's resource.
        int id = R.id.button_free_premium;
        LinearLayout freePremiumButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (freePremiumButton != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.subscribe_image;
                AppCompatImageView subscribeImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (subscribeImage != null) {
                    id = R.id.subscribe_text;
                    TextView subscribeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (subscribeText != null) {
                        id = R.id.verify_phone_layout;
                        View verifyPhoneLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (verifyPhoneLayout != null) {
                            VerifyPhoneBinding verifyPhoneBinding = VerifyPhoneBinding.bind(verifyPhoneLayout);
                            binding = new FragmentTabContactsMenuBinding((LinearLayout)view, freePremiumButton, recyclerView, verifyPhoneBinding, 28);
                            LinearLayout root = (LinearLayout) view;
                            return root;
                        }
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        // Reached only when one of the five lookups returns null; the layout is then unusable, so
        // creation fails at once rather than later on a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The fragment itself implements ContactClickListener and is handed to the adapter.
        ContactAdapter contactsAdapter = new ContactAdapter(this, 0);

        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        recyclerView.setAdapter(contactsAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));

        ContactsViewModel contactsViewModel = (ContactsViewModel)this.contactsViewModel.getValue();

        ContactQueryFunction contactsTransform = new ContactQueryFunction(contactsViewModel, 0);

        // switchMap calls contactsTransform with each new searchQuery value and switches to the
        // LiveData it returns, dropping the previous source, so only the newest query's results
        // reach the observer.
        LiveData contactsLiveData = androidx.lifecycle.Transformations.switchMap(contactsViewModel.searchQuery, contactsTransform);

        androidx.lifecycle.LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        TwoTargetFunction1 contactsObserver = new TwoTargetFunction1(8, contactsAdapter, this);

        // Observing with the view's lifecycle owner stops updates when the view is destroyed, so
        // the adapter and binding are not touched after onDestroyView, and a recreated view gets
        // one observer instead of an extra one.
        contactsLiveData.observe(lifecycleOwner, new FunctionObserver(contactsObserver, 4));

        // When AppUtils.isVerified() holds, the banner goes to AppUtils.hide and the premium button is set
        // up. Otherwise the banner starts verification and the ad state is observed.
        if (AppUtils.isVerified()) {
            AppUtils.hide((LinearLayout)((VerifyPhoneBinding)binding.verifyPhoneBinding).container);
            updateAdVisibility();
        } else {
            ((LinearLayout)((VerifyPhoneBinding)binding.verifyPhoneBinding).container).setOnClickListener(
                    new ContactsClickListener(this, 0));

            // getValue here creates the activity-scoped VideoAdViewModel if it does not exist yet.
            LiveData videoAdLiveData = ((VideoAdViewModel)adViewModel.getValue()).getRewardedAd();
            androidx.lifecycle.LifecycleOwner adLifecycleOwner = getViewLifecycleOwner();
            TargetFunction1 videoAdCallback = new TargetFunction1(this, 11);

            videoAdLiveData.observe(adLifecycleOwner, new FunctionObserver(videoAdCallback, 4));
            // Shown with a null tag on the parent fragment manager each time the view is created
            // while AppUtils.isVerified() is false.
            new RewardedVideoDialog().show(getParentFragmentManager(), null);
        }
    }

    /**
     * Reads binding, so it must run after onCreateView; onViewCreated calls it only on the
     * verified path.
     */
    public final void updateAdVisibility() {
        // The premium button is visible only while AppPreferences.isPremium() is false. Its click handler
        // is attached either way.
        if (!AppPreferences.isPremium()) {
            ((LinearLayout)binding.freePremiumButton).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout)binding.freePremiumButton).setVisibility(View.GONE);
        }
        ((LinearLayout)binding.freePremiumButton).setOnClickListener(new ContactsClickListener(this, 1));
    }

    public final void startVerification() {
        // When AppPreferences.isVerified() holds, a dialog is shown instead of launching
        // VerificationActivity for a result.
        if (AppPreferences.isVerified()) {
            (new VerificationDialogFragment()).show(getParentFragmentManager(), null);
        } else {
            Intent intent = new Intent(requireContext(), VerificationActivity.class);
            // launch only starts the activity; its result is delivered later to the callback given
            // to registerForActivityResult in the initializer.
            verificationLauncher.launch(intent);
        }
    }

    @Override
    public final void onItemAction(int viewId, Object item) {
        // item must be a ContactEntity; any other type throws ClassCastException here.
        ContactEntity contact = (ContactEntity) item;

        String phoneNumber = contact.phoneNumber;

        // btn_action clears the search query before calling AppUtils.sendContactInvite.
        if (viewId == R.id.btn_action) {
            ((ContactsViewModel)contactsViewModel.getValue()).searchQuery.setValue("");
            // The query was reset to the empty string just above, before the invite; setValue must
            // run on the main thread, and through the switchMap the list reloads with the new
            // value.
            AppUtils.sendContactInvite(requireContext());
        } else if (viewId == R.id.send_video_message) {
            // Sending a video message requires AppUtils.isVerified(). Otherwise the contact is kept in
            // selectedItem before verification starts, unlike the banner path, which clears it.
            if (AppUtils.isVerified()) {
                Intent intent = new Intent(requireContext(), VideoMessageActivity.class);
                intent.putExtra("phoneNumber", phoneNumber);
                startActivity(intent);
            } else {
                selectedItem = contact;
                startVerification();
            }
        } else {
            // Any viewId other than btn_action and send_video_message opens the detail screen,
            // passing isRegistered under the key is_verified and hasTwilio under has_twilio.
            Intent intent = new Intent(requireContext(), ContactDetailActivity.class);
            intent.putExtra("phoneNumber", phoneNumber);
            intent.putExtra("is_verified", contact.isRegistered);
            intent.putExtra("has_twilio", contact.hasTwilio);
            startActivity(intent);
        }
    }
}
