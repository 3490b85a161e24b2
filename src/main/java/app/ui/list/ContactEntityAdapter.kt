package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.calls.db.ContactEntity
import app.listeners.ContactClickListener
import app.listeners.DispatchingClickListener
import com.recommended.videocall.R

/** Stored contacts, name and number; a tap on a row hands its contact to the listener. */
class ContactEntityAdapter(@JvmField val listener: ContactClickListener<ContactEntity>) :
    ListAdapter<Any, ContactEntityAdapter.RowHolder>(ContactEntity.factory) {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(R.id.contact_name)
        val number: TextView = view.requireViewById(R.id.contact_number)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = getItem(position) as ContactEntity
        holder.name.text = item.name
        holder.number.text = item.phoneNumber
        holder.itemView.setOnClickListener(DispatchingClickListener(5, this, item))
    }
}
