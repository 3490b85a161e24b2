/*
 * Lists the contacts that are not registered yet and lets the user pick one for the scheduled call
 * being edited. The call's model lives in the activity-scoped ScheduledCallViewModel, which the
 * call's other screens share. The contacts view model belongs to this fragment alone. A pick
 * replaces the model and pops this fragment off the back stack.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.InviteContactAdapter
import app.calls.db.ContactEntity
import app.listeners.ContactClickListener
import app.videocall.ContactsViewModel
import app.videocall.ScheduledCallViewModel
import com.recommended.videocall.R

/**
 * The scheduled call's "invite" choice: the contacts not registered yet; picking one makes it the
 * call's contact (the call's invite goes to it) and returns to the call.
 */
class NewContactFragment : Fragment(), ContactClickListener<ContactEntity> {

    /**
     * It is scoped to the activity, so the call's screen sees the contact chosen here after the
     * pop.
     */
    private val scheduledCallViewModel: ScheduledCallViewModel by activityViewModels()
    private val contactsViewModel: ContactsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_add_contact, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = InviteContactAdapter(this)
        val recyclerView = view.requireViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The list is observed with the view's lifecycle, so updates stop when the view is
        // destroyed while the fragment stays on the back stack.
        contactsViewModel.searchUnregistered("").observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    override fun onItemAction(viewId: Int, item: ContactEntity) {
        // copy keeps the model's other fields and replaces its contacts with this one alone, which
        // drops any contact chosen before.
        scheduledCallViewModel.model = scheduledCallViewModel.model.copy(contacts = listOf(item))
        parentFragmentManager.popBackStack()
    }
}
