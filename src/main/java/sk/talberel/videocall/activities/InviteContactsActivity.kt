package sk.talberel.videocall.activities

import adapters.ContactsItemsAdapter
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
import databinding.ActivityContactsListBinding
import app.calls.db.ContactEntity
import events.ActivityEventListener
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ContactClickListener

class InviteContactsActivity : BaseThemedActivity(), ContactClickListener<ContactEntity> {

    private val binding by lazy { ActivityContactsListBinding.inflate(layoutInflater) }
    private val viewModel: ContactsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val contactsItemsAdapter = ContactsItemsAdapter(this)
        binding.recyclerView.apply {
            adapter = contactsItemsAdapter
            layoutManager = LinearLayoutManager(context)
        }

        // switchMap drops the previous search's LiveData whenever searchQuery changes, so only
        // results for the latest query reach the adapter. Observing with the activity stops
        // updates once it is destroyed.
        viewModel.searchQuery.switchMap { query -> viewModel.searchContacts(query) }
            .observe(this@InviteContactsActivity) {
                contactsItemsAdapter.submitList(it)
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
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onContactAction(position: Int, item: ContactEntity) {
        // The copy clears id and both registration flags and takes a fresh contactId from the
        // clock. The picked item itself is left unchanged.
        val contact = item.copy(id = 0, isRegistered = false, hasTwilio = false,
            contactId = System.currentTimeMillis())
        // The insert runs on the IO dispatcher in the view model's scope. The invite below is sent
        // without waiting for it to finish.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.addContact(contact)
        }
        AppUtils.sendContactInvite(this)
    }
}
