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
import androidx.lifecycle.a1_2;
import androidx.lifecycle.c1_2;
import androidx.lifecycle.d1_2;
import androidx.lifecycle.z0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.recommended.videocall.R;

import java.util.concurrent.atomic.AtomicReference;

import app.calls.db.ContactEntity;
import app.ui.list.ContactAdapter;
import app.videocall.ContactQueryFunction;
import app.videocall.ContactsViewModel;
import app.callback.CallbackAdapter;
import eb.VerifyPhoneBinding;
import ne.ContactClickListener;
import s4.AppPreferences;
import s4.AppUtils;
import w7.CursorUtil;
import sk.talberel.videocall.activities.ContactDetailActivity;
import sk.talberel.videocall.activities.VerificationActivity;
import sk.talberel.videocall.activities.VideoMessageActivity;
import sk.talberel.videocall.models.VideoAdViewModel;

/**
 * Contacts tab with a searchable contact list, a phone verification banner and a free premium
 * button. It also handles clicks inside list items.
 */
public final class ContactsMenuFragment extends p2.v_2 implements ContactClickListener {

    public final aa.h0_2 contactsViewModel;
    public final aa.h0_2 adViewModel;
    public final p2.o_2 verificationLauncher;

    public SearchView searchView;
    public z0_2 binding;
    public ContactEntity selectedItem;

    {
        // Type 2 falls through to returning the fragment, so contactsViewModel is scoped to this
        // fragment. adViewModel uses types 0 and 1, which read from Q().
        ViewModelOwnerProvider ownerProvider = new ViewModelOwnerProvider(this, 2);
        contactsViewModel = d0.c_2.g(this, yc.n_2.a(ContactsViewModel.class), new ViewModelProviderLambda(ownerProvider, 1), null);
        adViewModel = d0.c_2.g(this, yc.n_2.a(VideoAdViewModel.class), new ViewModelOwnerProvider(this, 0), new ViewModelOwnerProvider(this, 1));

        g.a_2 contract = new g.a_2(2);
        CallbackAdapter callback = new CallbackAdapter(this, 22);
        g3.e_2 registryProvider = new g3.e_2(this);

        // Registration is allowed only while a is at most 1, as the message below explains.
        if (a > 1) {
            throw new IllegalStateException("Fragment " + this +
                    " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        // verificationLauncher reads the same reference that r receives.
        AtomicReference reference = new AtomicReference<>();
        p2.r_2 r = new p2.r_2(this, registryProvider, reference, contract, callback);
        // Register right away once the fragment has reached its initial state, otherwise defer
        if (a >= 0) r.a();
        else O0.add(r);

        verificationLauncher = new p2.o_2(reference);
    }

    @Override
    public final void D(Bundle bundle) {
        super.D(bundle);
        d.l_2 activity = Q();
        MenuDelegate menuProvider = new MenuDelegate(this, 0);

        androidx.lifecycle.o_2 state = androidx.lifecycle.o_2.DESTROYED;
        activity.e(menuProvider, this);
    }

    @Override
    public final View E(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_tab_contacts_menu, container, false);
        int i = R.id_2.button_free_premium;
        LinearLayout appCompatButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (appCompatButton != null) {
            i = R.id_2.recycler_view;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id_2.subscribe_image;
                AppCompatImageView imageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id_2.subscribe_text;
                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id_2.verify_phone_layout;
                        View verifyPhoneLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (verifyPhoneLayout != null) {
                            // The included verify_phone_layout gets its own nested binding.
                            VerifyPhoneBinding verifyPhoneBinding = VerifyPhoneBinding.b(verifyPhoneLayout);
                            // subscribe_image and subscribe_text are only checked for presence and
                            // are not kept in the binding.
                            binding = new z0_2((LinearLayout)view, appCompatButton, recyclerView, verifyPhoneBinding, 28);
                            LinearLayout root = (LinearLayout) view;
                            return root;
                        }
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void N(View view, Bundle savedInstanceState) {
        ContactAdapter contactsAdapter = new ContactAdapter(this, 0);

        RecyclerView recyclerView = (RecyclerView) binding.c;
        recyclerView.setAdapter(contactsAdapter);

        R();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));

        ContactsViewModel contactsViewModel = (ContactsViewModel)this.contactsViewModel.getValue();

        ContactQueryFunction contactsTransform = new ContactQueryFunction(contactsViewModel, 0);

        // contactsLiveData is derived from searchQuery through contactsTransform, so changing the
        // query changes what the adapter receives.
        LiveData contactsLiveData = androidx.lifecycle.s0_2.g(contactsViewModel.searchQuery, contactsTransform);

        p2.r0_2 lifecycleOwner = u();
        a1_2 contactsObserver = new a1_2(8, contactsAdapter, this);

        contactsLiveData.e(lifecycleOwner, new d1_2(contactsObserver, 4));

        // When CursorUtil.D() holds, the banner goes to AppUtils.w and the premium button is set
        // up. Otherwise the banner starts verification and the ad state is observed.
        if (CursorUtil.D()) {
            AppUtils.w((LinearLayout)((VerifyPhoneBinding)binding.d).b);
            updateAdVisibility();
        } else {
            ((LinearLayout)((VerifyPhoneBinding)binding.d).b).setOnClickListener(
                    new ContactsClickListener(this, 0));

            LiveData videoAdLiveData = ((VideoAdViewModel)adViewModel.getValue()).getRewardedAd();
            p2.r0_2 adLifecycleOwner = u();
            c1_2 videoAdCallback = new c1_2(this, 11);

            videoAdLiveData.e(adLifecycleOwner, new d1_2(videoAdCallback, 4));
        }
    }

    public final void updateAdVisibility() {
        // The premium button is visible only while AppPreferences.r() is false. Its click handler
        // is attached either way.
        if (!AppPreferences.r()) {
            ((LinearLayout)binding.b).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout)binding.b).setVisibility(View.GONE);
        }
        ((LinearLayout)binding.b).setOnClickListener(new ContactsClickListener(this, 1));
    }

    public final void startVerification() {
        // When AppPreferences.u() holds, a dialog is shown instead of launching
        // VerificationActivity for a result.
        if (AppPreferences.u()) {
            (new VerificationDialogFragment()).a0(q(), null);
        } else {
            Intent intent = new Intent(R(), VerificationActivity.class);
            verificationLauncher.a(intent);
        }
    }

    @Override
    public final void onItemClick(int viewId, Object item) {
        ContactEntity contact = (ContactEntity) item;

        String phoneNumber = contact.d;

        // btn_action clears the search query before calling CursorUtil.k.
        if (viewId == R.id_2.btn_action) {
            ((ContactsViewModel)contactsViewModel.getValue()).searchQuery.i("");
            CursorUtil.k(R());
        } else if (viewId == R.id_2.send_video_message) {
            // Sending a video message requires CursorUtil.D(). Otherwise the contact is kept in
            // selectedItem before verification starts, unlike the banner path, which clears it.
            if (CursorUtil.D()) {
                Intent intent = new Intent(R(), VideoMessageActivity.class);
                intent.putExtra("phoneNumber", phoneNumber);
                W(intent);
            } else {
                selectedItem = contact;
                startVerification();
            }
        } else {
            // Any other view id opens the detail screen with the number, is_verified and
            // has_twilio extras.
            Intent intent = new Intent(R(), ContactDetailActivity.class);
            intent.putExtra("phoneNumber", phoneNumber);
            intent.putExtra("is_verified", contact.e);
            intent.putExtra("has_twilio", contact.g);
            W(intent);
        }
    }
}
