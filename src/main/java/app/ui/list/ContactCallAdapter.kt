package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.DispatchingClickListener
import com.recommended.videocall.R
import sk.talberel.videocall.models.Contact

/** The phone's contacts, name and number; a tap on a row calls that contact. */
class ContactCallAdapter(@JvmField val context: Context, @JvmField val contacts: List<Contact>) :
    RecyclerView.Adapter<ContactCallAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(R.id.contact_name)
        val number: TextView = view.requireViewById(R.id.contact_number)
    }

    override fun getItemCount(): Int = contacts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val contact = contacts[position]
        holder.name.text = contact.contactName
        holder.number.text = contact.phoneNumberE164
        holder.itemView.setOnClickListener(DispatchingClickListener(6, this, contact))
    }
}
