/*
 * Lists stored contacts so the user can pick one for the call being scheduled. Rows come from
 * ContactsViewModel's allContacts LiveData, observed for the view's lifetime. A tap writes the
 * chosen contact into the activity-scoped ScheduledCallViewModel and pops the back stack, and the
 * screen underneath reads it from that shared model when its view is rebuilt. The invite button
 * replaces this screen with NewContactFragment instead.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.list.ContactAdapter
import app.calls.db.ContactEntity
import app.listeners.ContactClickListener
import app.videocall.ContactsViewModel
import app.videocall.ScheduledCallViewModel

import com.recommended.videocall.R
import com.recommended.videocall.databinding.FragmentScheduledCallContactsBinding

import java.lang.ref.WeakReference

import sk.talberel.videocall.activities.ScheduledCallActivity

class ContactPickerFragment : Fragment(), ContactClickListener<ContactEntity> {

    /**
     * Set only when the host is ScheduledCallActivity; with any other host it stays uninitialized
     * and the read in onViewCreated throws.
     */
    private lateinit var activityReference: WeakReference<ScheduledCallActivity>
    lateinit var binding: FragmentScheduledCallContactsBinding
    /**
     * Scoped to the activity, so this is the same instance that ScheduledCallFragment reads and
     * edits.
     */
    private val scheduledCallViewModel: ScheduledCallViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so the contact query lives only as long as the picker does.
     */
    private val contactsViewModel: ContactsViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ScheduledCallActivity) {
            this.activityReference = WeakReference(context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScheduledCallContactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activityReference.get()?.setTitle(R.string.select_contact)

        // Taps on rows come back to this fragment through onItemAction.
        val adapter = ContactAdapter(this, 1)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        contactsViewModel.allContacts()
            .observe(viewLifecycleOwner, Observer {
                adapter.submitList(it)

                // An empty result shows the placeholder layout rather than a blank list.
                if (it.isEmpty()) {
                    binding.layoutEmpty.visibility = View.VISIBLE
                } else {
                    binding.layoutEmpty.visibility = View.GONE
                }
            })

        binding.buttonInvite.setOnClickListener {
            requireFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(
                            R.animator.slide_in_right,
                            R.animator.slide_out_left,
                            R.animator.slide_in_left,
                            R.animator.slide_out_right
                    )
                    .replace(R.id.fragment_container, NewContactFragment())
                    .commit()
        }
    }

    override fun onItemAction(viewId: Int, item: ContactEntity) {
        // Replaces the whole contact list with a one-element list, so the call holds only the last
        // picked contact; viewId is not used.
        scheduledCallViewModel.model = scheduledCallViewModel.model.copy(contacts = listOf(item))
        parentFragmentManager.popBackStack()
    }
}
