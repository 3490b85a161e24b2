package sk.talberel.videocall.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.TargetFunction1;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.recommended.videocall.R;

import app.calls.db.ContactEntity;
import app.databinding.FileTransferBinding;
import app.listeners.ContactClickListener;
import app.listeners2.ContactsLoadedHandler;
import app.listeners2.FileTransferBackHandler;
import app.listeners2.FileTransferBinder;
import app.listeners2.FileTransferResultCallback;
import app.listeners2.FileTransferValueProvider;
import app.ui.RewardedVideoDialog;
import app.ui.list.ContactAdapter;
import app.util.AppUtils;
import app.videocall.ContactsViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import sk.talberel.videocall.models.VideoAdViewModel;

/**
 * Sends a file to a registered contact: the contact is picked, then the file; MainActivity
 * encrypts it with the contact's public key and uploads it. An unverified user watches a rewarded
 * ad (the watch-video dialog) and then verifies the phone number, or verifies it through the banner,
 * before the file is picked.
 */
public final class FileTransferActivity extends AppCompatActivity implements ContactClickListener<ContactEntity> {
    public static final int DEFAULT_FLAG = 0;

    public final Lazy binding = LazyKt.lazy(new FileTransferBinder(this, 0));
    public final Lazy contactsViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ContactsViewModel.class),
            new FileTransferValueProvider(this, 1), new FileTransferValueProvider(this, 0), new FileTransferValueProvider(this, 2));
    public final Lazy adViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(VideoAdViewModel.class),
            new FileTransferValueProvider(this, 4), new FileTransferValueProvider(this, 3), new FileTransferValueProvider(this, 5));

    /** The contact the file goes to; its label holds the contact's public key once read. */
    public ContactEntity selectedContact;

    public final ActivityResultLauncher<String> filePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), new FileTransferResultCallback(this, 0));
    public final ActivityResultLauncher<Intent> verificationLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FileTransferResultCallback(this, 1));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileTransferBinding views = (FileTransferBinding) binding.getValue();
        setContentView(views.root);
        Toolbar toolbar = views.root.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.file_transfer_title);

        if (AppUtils.isVerified()) {
            AppUtils.hide(views.verifyPhone.container);
        } else {
            views.verifyPhone.container.setOnClickListener(view -> startVerification());
            ((VideoAdViewModel) adViewModel.getValue()).getRewardedAd().observe(this, new FileTransferBackHandler(this, 0)::invoke);
        }

        ContactAdapter adapter = new ContactAdapter(this, 4);
        views.recyclerView.setAdapter(adapter);
        views.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ContactsLoadedHandler contactsLoaded = new ContactsLoadedHandler(adapter, 0);
        ((ContactsViewModel) contactsViewModel.getValue()).searchContacts("").observe(this, contactsLoaded::invoke);

        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, new FileTransferBackHandler(this, 1));
    }

    /** The action button sends a file to a registered contact and invites any other. */
    @Override
    public void onItemAction(int viewId, ContactEntity contact) {
        if (viewId != R.id.btn_action) {
            return;
        }
        if (!contact.isRegistered) {
            AppUtils.sendContactInvite(this);
            return;
        }
        selectedContact = contact;
        if (AppUtils.isVerified()) {
            onContactSelected(contact);
            filePickerLauncher.launch("*/*");
        } else {
            new RewardedVideoDialog().show(getSupportFragmentManager(), null);
        }
    }

    /** Reads the contact's public key (users/<uid>/publicKey of the user with its number). */
    public void onContactSelected(ContactEntity contact) {
        TargetFunction1 readPublicKey = new TargetFunction1(contact, 1);
        FirebaseDatabase.getInstance().getReference("users").orderByChild("phoneNumber").equalTo(contact.phoneNumber)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        readPublicKey.invoke(snapshot);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
    }

    /**
     * The rewarded ad was watched: the user verifies the number, and the verification's result
     * (FileTransferResultCallback mode 1) opens the picker for the selected contact.
     */
    public void onRewardedAdFinished() {
        startVerification();
    }

    private void startVerification() {
        verificationLauncher.launch(new Intent(this, VerificationActivity.class));
    }
}
