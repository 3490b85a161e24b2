/*
 * Edits one scheduled call held in the activity-scoped ScheduledCallViewModel, which
 * ContactPickerFragment and TimeSetListener also write to. Each time the view is created, it
 * renders the model's first contact, date, invite flag and note. It enables saving only when there
 * is a contact and a valid date. Clicks go to ScheduleClickListener and PickDateTimeListener.
 * Saving copies the note into the model, runs scheduleCall on the IO dispatcher and leaves the
 * screen.
 */
package app.ui

import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.Glide
import com.recommended.videocall.R
import com.recommended.videocall.databinding.FragmentScheduledCallBinding

import java.lang.ref.WeakReference
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import sk.talberel.videocall.activities.ScheduledCallActivity
import sk.talberel.videocall.models.ScheduledCall

import app.videocall.ScheduledCallViewModel

class ScheduledCallFragment : Fragment() {

    /**
     * Public so ScheduleClickListener can reach the activity's fragment manager; set only when the
     * host is ScheduledCallActivity, otherwise the read in onViewCreated throws.
     */
    lateinit var activityReference: WeakReference<ScheduledCallActivity>
    lateinit var binding: FragmentScheduledCallBinding

    val viewModel: ScheduledCallViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ScheduledCallActivity) {
            this.activityReference = WeakReference(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu is added only for a call with a nonzero id; passing this as the lifecycle owner
        // removes it when the fragment is destroyed.
        if (viewModel.model.scheduledCall.id != 0L) {
            requireActivity()
                    .addMenuProvider(MenuDelegate(this, 1), this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScheduledCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activityReference.get()?.setTitle(R.string.scheduled_call)
        val call = viewModel.model
        val contacts = call.contacts
        // Only the first contact is shown; with none, the photo and name keep their layout
        // defaults.
        val contact = if (contacts.isEmpty()) null else contacts[0]

        if (contact != null) {
            Glide.with(requireContext())
                .load(contact.getContactUri())
                .placeholder(R.drawable.user)
                .into(binding.contactPhoto)
            binding.contactName.text = contact.name
        }
        binding.date.text = call.scheduledCall.formatDate()
        binding.dateIcon.visibility = if (call.scheduledCall.inviteSent) View.VISIBLE else View.GONE
        binding.note.setText(call.scheduledCall.note)

        // TimeSetListener applies the same rule again after a time is picked.
        binding.buttonSave.isEnabled = call.contacts.isNotEmpty() && call.hasValidDate()
        updateDateColor(call)

        // Contact and time editing are wired only when the call can be edited. The date dialog
        // comes first, then the time.
        if (call.scheduledCall.canEdit) {
            binding.selectContact.setOnClickListener(ScheduleClickListener(this, 0))
            // The calendar starts at the stored date in milliseconds, so the pickers open on the
            // current value.
            val calendar = Calendar.getInstance().apply { timeInMillis = call.scheduledCall.date }
            val is24HourFormat = DateFormat.is24HourFormat(requireContext())
            binding.dateLayout.setOnClickListener(PickDateTimeListener(this, calendar, is24HourFormat, call))
        }

        binding.buttonSave.setOnClickListener(ScheduleClickListener(this, 1))
    }

    fun saveScheduledCall() {
        with(viewModel) {
            // The note is read from the text field only here, so note edits are kept only when the
            // user saves.
            model = viewModel.model.copy(
                    scheduledCall = viewModel.model.scheduledCall.copy(note = binding.note.text.toString())
            )
            // The context is taken before launching because the fragment leaves right after;
            // viewModelScope belongs to the activity-scoped model, so the work is not cancelled
            // when this fragment goes away.
            val context = requireContext()
            viewModelScope.launch(Dispatchers.IO) { scheduleCall(context) }
        }

        requireActivity()
                .onBackPressedDispatcher
                .onBackPressed()
    }

    fun updateDateColor(call: ScheduledCall) {
        val color = if (call.hasValidDate()) R.color.text_default else R.color.md_red_700
        binding.date.setTextColor(ContextCompat.getColor(requireContext(), color))
    }
}
