package app.ui.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding
import app.util.DividerDrawerItemBinding

/** A row of the drawer list (DrawerAdapter). */
abstract class DrawerViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
    val context: Context get() = itemView.context
}

/** A primary drawer row: icon, title, optional extra icon and switch. */
class PrimaryDrawerViewHolder(@JvmField val adapter: DrawerAdapter, @JvmField val binding: ListItemBinding) :
    DrawerViewHolder(binding.root)

/** A drawer row configured from the backend (CustomMenuItem), drawn with the primary row's views. */
class CustomDrawerViewHolder(@JvmField val adapter: DrawerAdapter, @JvmField val binding: ListItemBinding) :
    DrawerViewHolder(binding.root)

/** A divider line between drawer groups. */
class DividerDrawerViewHolder(@JvmField val binding: DividerDrawerItemBinding) : DrawerViewHolder(binding.root)
