package app.listeners2

import androidx.appcompat.widget.SearchView
import app.videocall.ContactsViewModel

/**
 * The new-call screen's search field: each change of the text becomes the contacts' search query.
 */
class ContactSearchListener(private val viewModel: ContactsViewModel) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean = onQueryTextChange(query)

    override fun onQueryTextChange(newText: String?): Boolean {
        viewModel.searchQuery.value = newText ?: ""
        return true
    }
}
