/*
 * Shows the contact list, filtered by the search box, and turns a tap on a row into a video call,
 * an invite or the contact details screen. Calls need a verified number. If the number is not
 * verified, the chosen contact waits in selectedContact while verification runs, and the
 * verification result then calls that contact. Contacts with hasTwilio open
 * VideoCallTwilioActivity; for the others the call goes through openContact. A "contact_name"
 * extra is read in onCreate and put into the search box once the options menu exists.
 */
package sk.talberel.videocall.activities

import app.ui.list.ContactAdapter
import events.ActivityEventListener
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.TargetFunction1
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.recommended.videocall.R
import databinding.NewVideoCallBinding
import app.listeners2.NewVideoCallBinder
import app.listeners2.ContactsLoadedHandler
import app.ui.RewardedVideoDialog
import app.ui.UnlockCompleteFragment
import app.ui.VerificationDialogFragment
import app.calls.db.ContactEntity
import app.listeners.ContactClickListener
import sk.talberel.videocall.models.VideoAdViewModel
import ui.BaseActivity
import preferences.AppPreferences
import utils.hide
import utils.openContact
import app.videocall.ContactsViewModel
import app.util.AppUtils

class NewVideoCallActivity : BaseActivity(), ContactClickListener<ContactEntity> {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Set only when a call tap has to wait for verification, and cleared after each verification
     * result, so a later result never calls an earlier contact.
     */
    @JvmField var selectedContact: ContactEntity? = null

    private val callViewModel: ContactsViewModel by viewModels()
    /**
     * Held as the Lazy itself, so every use goes through adViewModel.value.
     */
    @JvmField val adViewModel = viewModels<VideoAdViewModel>()

    private var contactName = ""

    /**
     * On the action button, a registered contact is called, or verification starts first, and an
     * unregistered contact gets an invite. A tap on any other view opens the details screen.
     */
    override fun onItemAction(viewId: Int, contact: ContactEntity) {
        val isRegistered = contact.isRegistered
        // The action button starts a call, any other click opens the contact details
        if (viewId == R.id.btn_action) {
            if (isRegistered) {
                // The call goes out directly only while this user's number is verified.
                // Otherwise the contact is parked in selectedContact so the verification result
                // can call it afterwards.
                if (AppUtils.isVerified()) {
                    startCall(contact)
                    return
                }
                selectedContact = contact
                startVerification()
                return
            }
            AppUtils.sendContactInvite(this)
            return
        }
        // The details screen gets the contact's isRegistered flag under the "is_verified" key,
        // next to its phone number and hasTwilio.
        val intent = Intent(this, ContactDetailActivity::class.java)
        intent.putExtra("phoneNumber", contact.phoneNumber)
        intent.putExtra("is_verified", isRegistered)
        intent.putExtra("has_twilio", contact.hasTwilio)
        startActivity(intent)
    }

    @JvmField val bindingDelegate = lazy(NewVideoCallBinder(this, 0))
    private val binding get() = bindingDelegate.value as NewVideoCallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_keyboard_arrow_left)

        // Kept in a field because it is applied in onCreateOptionsMenu, which runs after onCreate.
        // A missing extra becomes "", which means no preset search.
        contactName = intent.getStringExtra("contact_name") ?: ""
        if (intent.getBooleanExtra("show_unlocked_dialog", false)) {
            // The extra is removed before the dialog is shown, so a later read of this intent does
            // not show the unlock dialog a second time.
            intent.removeExtra("show_unlocked_dialog")
            UnlockCompleteFragment().show(supportFragmentManager, null)
        }

        if (AppUtils.isVerified()) {
            binding.verifyPhone.container.hide()
        } else {
            binding.verifyPhone.container.setOnClickListener { startVerification() }
            // Subscribe rewarded ad status LiveData
            adViewModel.value.rewardedAd.observe(this) {
                // The verification card stays disabled while a rewarded ad is held.
                binding.verifyPhone.container.isEnabled = it == null
            }
            adViewModel.value.rewardedAd.observe(this) { TargetFunction1(this, 3).invoke(it) }
            RewardedVideoDialog().show(supportFragmentManager, null)
        }

        val adapter = ContactAdapter(this, 2)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Subscribe to contact list LiveData
        val viewModel = callViewModel
        // switchMap replaces the search LiveData whenever searchQuery changes, so only results for
        // the latest query reach ContactsLoadedHandler and the adapter.
        viewModel.searchQuery.switchMap { viewModel.searchContacts(it) }.observe(this) {
            ContactsLoadedHandler(adapter, 1).invoke(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem?.actionView as SearchView
        searchView.setOnQueryTextListener(ActivityEventListener(this, 9))
        // The search view is expanded before setQuery, and the true argument submits the query, so
        // the list opens already filtered by the passed name.
        if (contactName.isNotEmpty()) {
            searchView.isIconified = false
            searchView.setQuery(contactName, true)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started.
     */
    private val verificationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val contact = selectedContact
            if (contact != null) {
                startCall(contact)
            }
            selectedContact = null
        }

    fun startVerification() {
        // When AppPreferences.isVerified is true, only the dialog is shown and the launcher
        // callback never runs, so a parked selectedContact stays set until a later result.
        if (AppPreferences.isVerified) {
            VerificationDialogFragment().show(supportFragmentManager, null)
        } else {
            val intent = Intent(this, VerificationActivity::class.java)
            verificationLauncher.launch(intent)
        }
    }

    /**
     * Hands the call screen the "phone_number" and "contact_name" extras it reads in its onCreate.
     * Without hasTwilio, openContact gets the name, or the phone number when the name is null.
     */
    fun startCall(contact: ContactEntity) {
        val hasTwilio = contact.hasTwilio
        val name = contact.name
        val phoneNumber = contact.phoneNumber
        if (hasTwilio) {
            val intent = Intent(this, VideoCallTwilioActivity::class.java)
            intent.putExtra("phone_number", phoneNumber)
            intent.putExtra("contact_name", name)
            startActivity(intent)
        } else {
            openContact(this, name ?: phoneNumber)
        }
    }
}
