package app.ui.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding

/** A contact row of ContactAdapter. */
class ContactViewHolder(@JvmField val adapter: ContactAdapter, @JvmField val binding: ListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val context: Context get() = itemView.context
}

/** A native-ad row of ContactAdapter. */
class NativeAdViewHolder(@JvmField val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)
