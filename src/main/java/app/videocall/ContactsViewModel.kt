package app.videocall

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.calls.db.ContactDao
import app.calls.db.ContactEntity
import database.DatabaseProvider

/**
 * The contact lists' state: the search text and the contact table it is matched against.
 */
class ContactsViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val repository: ContactDao = DatabaseProvider.getDatabase(application).contactDao

    /** The search text; "" lists every contact. */
    @JvmField
    val searchQuery = MutableLiveData("")

    /** Every stored contact, as the contact lists take them. */
    @Suppress("UNCHECKED_CAST")
    fun allContacts(): LiveData<List<Any>> = repository.getAll() as LiveData<List<Any>>

    /** Contacts whose name or number contains the query, registered ones first. */
    fun searchContacts(query: String?): LiveData<List<ContactEntity>> = repository.search("%${query.orEmpty()}%")

    /** Contacts not registered yet whose name or number contains the query, last invited first. */
    fun searchUnregistered(query: String?): LiveData<List<ContactEntity>> =
        repository.searchUnregistered("%${query.orEmpty()}%")

    /** Stores a contact's changes (an invite's time) in its row. */
    suspend fun updateContact(contact: ContactEntity) {
        repository.update(listOf(contact))
    }
}
