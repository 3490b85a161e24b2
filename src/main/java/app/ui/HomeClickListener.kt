/*
 * One click handler serves three controls of VideoCallMenuFragment, chosen by mode. Mode 0 toggles
 * the contact list, 1 opens the call screen, and any other value opens FileTransferActivity. The
 * expanded flag lives on the owning fragment, so every mode-0 listener shares it.
 */
package app.ui

import android.content.Intent
import android.view.View

import com.recommended.videocall.R

import sk.talberel.videocall.activities.FileTransferActivity
import sk.talberel.videocall.activities.MainActivity

import utils.hide
import utils.show

class HomeClickListener(
        private val owner: VideoCallMenuFragment,
        private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                owner.expanded = !owner.expanded
                // When expanded, the list is shown with a down arrow; when collapsed, it is hidden
                // with an up arrow.
                if (owner.expanded) {
                    owner.binding.contactsExpand.setImageResource(R.drawable.ic_grey_arrow_down)
                    owner.binding.recyclerView.show()
                } else {
                    owner.binding.contactsExpand.setImageResource(R.drawable.ic_grey_arrow_up)
                    owner.binding.recyclerView.hide()
                }
            }
            1 -> {
                // With any other host activity, mode 1 does nothing.
                if (owner.activity is MainActivity) {
                    (owner.activity as MainActivity).launchCallScreen()
                }
            }
            else -> {
                owner.startActivity(Intent(owner.requireContext(), FileTransferActivity::class.java))
            }
        }
    }
}
