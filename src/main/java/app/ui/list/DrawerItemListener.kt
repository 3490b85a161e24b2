package app.ui.list

import android.view.View
import sk.talberel.videocall.models.drawer.PrimaryDrawerItem

/**
 * Clicks on a primary drawer row (code 1) or on its switch (code 0): both report the row's
 * identifier to the drawer's click listener.
 */
class DrawerItemListener(
    @JvmField val adapter: DrawerAdapter,
    @JvmField val item: PrimaryDrawerItem,
    @JvmField val code: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.clickListener.onClick(item.identifier)
    }
}
