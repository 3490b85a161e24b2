/*
 * Reuses the item_contact row for invites. Its send_video_message view is dropped when the row is
 * created, its action button is relabeled on every bind, and contact photos load through Glide.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.calls.db.ContactEntity
import app.listeners.ContactClickListener
import com.bumptech.glide.Glide
import com.recommended.videocall.R

/**
 * The contacts to invite: each row shows the contact with an invite button; a tap on the row or
 * the button hands the contact and its position to the listener.
 */
class InviteContactAdapter(@JvmField val listener: ContactClickListener<ContactEntity>) :
    ListAdapter<Any, InviteContactAdapter.InviteViewHolder>(ContactEntity.factory) {

    class InviteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws IllegalArgumentException when the row layout lacks the id, so a
         * layout missing any of these views fails as soon as the holder is created.
         */
        val name: TextView = view.requireViewById(R.id.contact_name)
        val number: TextView = view.requireViewById(R.id.contact_number)
        val photo: AppCompatImageView = view.requireViewById(R.id.contact_photo)
        val invite: AppCompatButton = view.requireViewById(R.id.btn_action)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false)
        // Hidden once at creation and never shown again by a bind, so recycled rows keep it
        // hidden.
        view.requireViewById<View>(R.id.send_video_message).visibility = View.GONE
        return InviteViewHolder(view)
    }

    override fun onBindViewHolder(holder: InviteViewHolder, position: Int) {
        val item = getItem(position) as ContactEntity
        holder.name.text = item.name
        holder.number.text = item.phoneNumber
        holder.invite.setText(R.string.invite)
        // Glide shows the user drawable while the contact URI loads, and loading into the view
        // replaces any earlier request for this recycled row.
        Glide.with(holder.itemView.context).load(item.contactUri).placeholder(R.drawable.user).into(holder.photo)
        // The position is read when the click happens, not at bind time, so it follows later
        // moves; it can be RecyclerView.NO_POSITION if the row has been removed.
        val click = View.OnClickListener { listener.onItemAction(holder.bindingAdapterPosition, item) }
        holder.itemView.setOnClickListener(click)
        holder.invite.setOnClickListener(click)
    }
}
