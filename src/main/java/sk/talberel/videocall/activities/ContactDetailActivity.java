package sk.talberel.videocall.activities;

import android.content.ContentUris;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.recommended.videocall.R;

import adapters.ContactCallHistoryAdapter;
import app.callback.CallbackAdapter;
import app.calls.db.ContactQuery;
import app.listeners2.ContactActionListener;
import app.listeners2.ContactDetailObserver;
import app.ui.RewardedVideoDialog;
import app.ui.VerificationDialogFragment;
import app.util.AppUtils;
import contacts.ContactLookup;
import database.DatabaseProvider;
import databinding.ActivityContactDetailBinding;
import preferences.AppPreferences;
import sk.talberel.videocall.models.Contact;
import sk.talberel.videocall.models.VideoAdViewModel;

/**
 * One contact (extra "phoneNumber"; "has_twilio" when it can be called): its card, the calls with
 * it, and buttons to open it in the phone's contacts, dial it, send it a video message, call it
 * (premium users at once; others after the watch-video dialog's rewarded ad) and send
 * it a file. Video messages and calls need a verified number.
 */
public class ContactDetailActivity extends androidx.appcompat.app.AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public static final int REQUEST_CODE = 0;

    public ActivityContactDetailBinding binding;
    public Contact contact;
    public boolean hasTwilio;
    /** Whether this user's phone number is verified. */
    public boolean numberVerified;
    /** What the verification screen returns to: 0 a video message, anything else a call. */
    public int pendingAction;
    public VideoAdViewModel adViewModel;

    public final ActivityResultLauncher<Intent> verificationLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this, 13));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContactDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        String phoneNumber = getIntent().getStringExtra("phoneNumber");
        hasTwilio = getIntent().getBooleanExtra("has_twilio", false);
        numberVerified = AppUtils.isVerified();
        adViewModel = new ViewModelProvider(this).get(VideoAdViewModel.class);
        for (int i = 0; i < binding.buttons.length; i++) {
            binding.buttons[i].setOnClickListener(new ContactActionListener(this, i));
        }
        update(ContactLookup.findContact(this, phoneNumber));

        ContactCallHistoryAdapter adapter = new ContactCallHistoryAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LiveData calls = DatabaseProvider.getDatabase(this).getInvalidationTracker()
                .createLiveData(new String[]{"call_history"}, false, new ContactQuery(phoneNumber, 0));
        calls.observe(this, new ContactDetailObserver(this, adapter, 0));
    }

    /** Shows the contact on the card: name (or the number), number and photo. */
    public void update(Contact contact) {
        this.contact = contact;
        String name = contact.getContactName();
        binding.contactName.setText(name == null || name.isEmpty() ? contact.getPhoneNumber() : name);
        binding.contactNumber.setText(contact.getPhoneNumber());
        Glide.with(this).load(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.getId()))
                .placeholder(R.drawable.user).into(binding.contactPhoto);
    }

    /** Verifies this user's number first, then comes back to the action (see pendingAction). */
    public void startVerification(int action) {
        pendingAction = action;
        if (AppPreferences.isVerified()) {
            new VerificationDialogFragment().show(getSupportFragmentManager(), null);
        } else {
            verificationLauncher.launch(new Intent(this, VerificationActivity.class));
        }
    }

    /** Premium users call at once; others are offered the rewarded video ad, whose reward starts the call. */
    public void showVideoAd() {
        if (AppPreferences.isPremium()) {
            startVideoCall();
        } else {
            adViewModel.getRewardedAd().observe(this, new ContactDetailObserver(this, adViewModel, 1));
            new RewardedVideoDialog().show(getSupportFragmentManager(), null);
        }
    }

    /** Calls the contact when it can take calls; otherwise invites it. */
    public void startVideoCall() {
        if (!hasTwilio) {
            AppUtils.sendContactInvite(this);
            return;
        }
        Intent intent = new Intent(this, VideoCallTwilioActivity.class);
        intent.putExtra("phone_number", contact.getPhoneNumberE164());
        intent.putExtra("contact_name", contact.getContactName());
        startActivity(intent);
    }
}
