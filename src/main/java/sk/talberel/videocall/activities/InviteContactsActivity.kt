/*
 * Lists contacts that match a search and lets the user invite one. A query typed into the menu's
 * SearchView goes through the listener set in onCreateOptionsMenu. Each query held in the view
 * model's searchQuery is mapped to its unregistered-contact search, and the result is handed,
 * together with the adapter, to TwoTargetFunction1. Tapping an item calls onItemAction, which
 * stores a changed copy of the contact and sends an invite.
 */
package sk.talberel.videocall.activities

import adapters.InviteContactAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners2.BaseThemedActivity
import com.recommended.videocall.R
import app.videocall.ContactsViewModel
import databinding.InviteContactsActivityBinding
import app.calls.db.ContactEntity
import events.ActivityEventListener
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.ContactClickListener
import androidx.lifecycle.TwoTargetFunction1

class InviteContactsActivity : BaseThemedActivity(), ContactClickListener<ContactEntity> {

    /**
     * The binding is built on first read, which happens in onCreate when the content view is set.
     */
    @JvmField val binding = lazy { InviteContactsActivityBinding.inflate(this) }
    private val viewModel: ContactsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)

        val contactsItemsAdapter = InviteContactAdapter(this)
        binding.value.recyclerView.apply {
            adapter = contactsItemsAdapter
            layoutManager = LinearLayoutManager(context)
        }

        // switchMap observes only the newest query's search source, so results for an older query
        // stop arriving once the query changes.
        viewModel.searchQuery.switchMap { query -> viewModel.searchUnregistered(query) }
            .observe(this@InviteContactsActivity) {
                TwoTargetFunction1(1, contactsItemsAdapter, this@InviteContactsActivity).invoke(it)
            }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)

        val search = menu.findItem(R.id.action_search)
        val searchView = search?.actionView as SearchView
        searchView.setOnQueryTextListener(ActivityEventListener(this, 9))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home (up) button is routed through the back dispatcher, so it behaves like a
            // back press.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onItemAction(position: Int, item: ContactEntity) {
        // The copy keeps id and both registration flags and takes a fresh inviteTime from the
        // clock, so the contact's own row is updated. The picked item itself is left unchanged.
        val contact = ContactEntity.copy(item, 0, false,
            System.currentTimeMillis(), false, 0x51)
        // The write runs on the IO dispatcher in the view model's scope, so it goes on past a
        // configuration change; the invite below is sent without waiting for it.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.updateContact(contact)
        }
        AppUtils.sendContactInvite(this)
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
