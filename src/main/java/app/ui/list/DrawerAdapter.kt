/*
 * Shows navigation drawer entries of three kinds (primary, custom and divider), taking each row's
 * view type from the item's itemViewType. Primary and custom rows share one inflated
 * ListItemBinding and differ only in how onBindViewHolder fills it, while dividers get their own
 * binding. Each bind sets every visual property its branch manages, such as icon, tint, background
 * or visibility, so a recycled row keeps none of those from its previous item. Clicks go to
 * listener objects built with the adapter and the item.
 */
package app.ui.list

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.recommended.videocall.R
import app.binding.ListItemBinding
import app.listeners.DispatchingClickListener
import app.util.DividerDrawerItemBinding
import sk.talberel.videocall.models.drawer.CustomDrawerItem
import sk.talberel.videocall.models.drawer.DividerDrawerItem
import sk.talberel.videocall.models.drawer.DrawerBuilder
import sk.talberel.videocall.models.drawer.PrimaryDrawerItem
import sk.talberel.videocall.models.drawer.BaseDrawerItem

class DrawerAdapter(@JvmField val clickListener: DrawerBuilder.DrawerItemClickListener) :
    ListAdapter<BaseDrawerItem, DrawerViewHolder>(DIFF_CALLBACK as DiffUtil.ItemCallback<BaseDrawerItem>) {

    override fun getItemViewType(position: Int): Int {
        // Type 0 means primary and 2 means custom. Any other value falls into the divider branch
        // of onCreateViewHolder.
        return (getItem(position) as BaseDrawerItem).itemViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                PrimaryDrawerViewHolder(this, binding)
            }

            2 -> {
                // Primary and custom rows use the same binding; only the holder class tells them
                // apart in onBindViewHolder.
                val binding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                CustomDrawerViewHolder(this, binding)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.divider_drawer_item, parent, false)
                // A layout without R.id.divider fails at creation with an error naming that
                // resource, the same way a generated binding does.
                val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.divider))
                    )
                val binding = DividerDrawerItemBinding(view as LinearLayout, divider, 25, false)
                DividerDrawerViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: DrawerViewHolder, position: Int) {
        when (holder) {
            is PrimaryDrawerViewHolder -> {
                val item = getItem(position) as PrimaryDrawerItem
                with (holder) {
                    with (binding) {
                        val icon = third as AppCompatImageView
                        // A resource id of 0 means there is no animated icon, so the static
                        // iconResId is shown.
                        if (item.animatedIconResId == 0) {
                            // A recycled row's pending animated load would replace the icon later.
                            Glide.with((root as LinearLayout).context).clear(icon)
                            icon.setImageResource(item.iconResId)
                        } else {
                            // Glide loads the animated resource into the icon as a Drawable.
                            Glide.with((root as LinearLayout).context)
                                .`as`(Drawable::class.java)
                                .load(item.animatedIconResId)
                                .into(icon)
                        }
                        // A color id of 0 removes any tint left by a recycled row; otherwise the
                        // color resource tints the icon.
                        if (item.iconColorResId == 0) {
                            icon.colorFilter = null
                        } else {
                            icon.setColorFilter(ContextCompat.getColor(context, item.iconColorResId))
                        }
                        val title = fifth as TextView
                        val drawerLayout = second as LinearLayout
                        val switchCompat = fourth as SwitchCompat
                        val infoIcon = first as AppCompatImageView
                        title.setText(item.textResId)
                        title.setTextColor(ContextCompat.getColor(context, item.textColorResId))
                        // The extra icon is shown only for a non-zero additionalIconResId, and its
                        // image is set only then.
                        infoIcon.visibility = if (item.additionalIconResId != 0) View.VISIBLE else View.GONE
                        if (infoIcon.visibility == View.VISIBLE) {
                            infoIcon.setImageResource(item.additionalIconResId)
                        }
                        // A color id of 0 falls back to the window background color, so rows
                        // without their own color still overwrite a previous row's background.
                        if (item.backgroundColorResId == 0) {
                            drawerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.window_background))
                        } else {
                            drawerLayout.setBackgroundColor(ContextCompat.getColor(context, item.backgroundColorResId))
                        }
                        switchCompat.visibility = if (item.showSwitch) View.VISIBLE else View.GONE
                        // Setting isChecked here does not call the click listener, which reacts
                        // only to user clicks. The switch click and the row click reach
                        // DrawerItemListener with 0 and 1.
                        switchCompat.isChecked = item.switchIsChecked
                        switchCompat.setOnClickListener(DrawerItemListener(holder.adapter, item, 0))
                        (root as LinearLayout).setOnClickListener(DrawerItemListener(holder.adapter, item, 1))
                    }
                }
            }

            is CustomDrawerViewHolder -> {
                val item = getItem(position) as CustomDrawerItem
                val menuItem = item.menuItem
                with (holder) {
                    with (binding) {
                        // textColor is a color string parsed by Color.parseColor, for example
                        // "#FF0000", and an unparsable value throws IllegalArgumentException
                        // during binding. The same color tints the ad icon and the title.
                        val color = Color.parseColor(menuItem.textColor)
                        val iconAd = third as AppCompatImageView
                        val drawerLayout = root as LinearLayout
                        val title = fifth as TextView
                        iconAd.setImageResource(R.drawable.ic_menu_ad)
                        iconAd.setColorFilter(color)

                        // textResId is a string resource name, not an id, and is resolved in the
                        // app's own package. A null name or an unknown name leaves 0, so the title
                        // falls back to menuItem.text.
                        var textId = 0
                        if (menuItem.textResId != null) {
                            textId = drawerLayout.context.run {
                                resources.getIdentifier(menuItem.textResId, "string", packageName)
                            }
                        }
                        if (textId == 0) title.text = menuItem.text else title.setText(textId)
                        title.setTextColor(color)
                        (second as LinearLayout).setBackgroundColor(Color.parseColor(menuItem.bgColor))
                        (fourth as SwitchCompat).visibility = View.GONE

                        // Custom rows always hide the switch, and a row click goes through
                        // DispatchingClickListener with 4, where contact rows use 3.
                        drawerLayout.setOnClickListener(DispatchingClickListener(4, holder.adapter, item))
                    }
                }
            }

            is DividerDrawerViewHolder -> {
                // The divider color is a color resource id, resolved against the row's context on
                // every bind.
                val item = getItem(position) as DividerDrawerItem
                with (holder) {
                    with (binding) {
                        (divider as View).setBackgroundColor(
                            ContextCompat.getColor((root as LinearLayout).context, item.dividerColor)
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Built once with argument 1, where ContactAdapter's uses 0, and shared by every
         * DrawerAdapter.
         */
        @JvmField
        val DIFF_CALLBACK = DiffCallback(1)
    }
}
