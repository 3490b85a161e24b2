/*
 * Supplies menus for three screens, choosing behaviour by type: 0 is a contacts list with search,
 * 1 is a single scheduled call with delete, and 2 is a list of scheduled calls with create. target
 * is cast to the fragment type that matches type, so the pair must agree or a ClassCastException
 * follows. Any type above 2 inflates nothing and handles no items.
 */
package app.ui

import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.recommended.videocall.R

import sk.talberel.videocall.activities.ScheduledCallActivity

class MenuDelegate(val target: Any, val type: Int) : MenuProvider {

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        when (type) {
            0 -> {
                inflater.inflate(R.menu.menu_main, menu)
                (target as ContactsMenuFragment).apply {
                    // The search view is stored on the fragment so other fragment code can reach
                    // it.
                    searchView = menu.findItem(R.id.action_search)?.actionView as SearchView
                    searchView?.setOnQueryTextListener(m8.ContactsSearchListener(this, 1))
                    // A contact_name extra on the launching intent opens the search expanded and
                    // submits that name as the query. The extra is then removed so that recreating
                    // the menu does not apply it again.
                    val contactName = requireActivity().intent.getStringExtra("contact_name")
                    contactName?.let {
                        searchView?.apply {
                            isIconified = false
                            setQuery(it, true)
                            requireActivity().intent.removeExtra("contact_name")
                        }
                    }
                }
            }
            1 -> inflater.inflate(R.menu.menu_scheduled_call, menu)
            2 -> inflater.inflate(R.menu.menu_scheduled_calls, menu)
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (type) {
            // Type 0 consumes no item selections here; searching is handled by the query listener.
            0 -> false
            1 -> {
                (target as ScheduledCallFragment).run {
                    if (item.itemId == R.id.item_delete) {
                        val scheduledCallViewModel = viewModel
                        // Delete in the background, then leave the screen
                        scheduledCallViewModel.viewModelScope.launch(
                            Dispatchers.IO,
                            block = c3.DeleteScheduledCallTask(scheduledCallViewModel, null, 1)
                        )
                        // The screen is left at once without waiting for the delete, which keeps
                        // running in viewModelScope on the IO dispatcher.
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        true
                    } else false
                }
            }
            2 -> {
                (target as ScheduledCallsFragment).run {
                    if (item.itemId == R.id.item_create) {
                        startActivity(Intent(requireContext(), ScheduledCallActivity::class.java).apply {
                            // The activity is started with an id extra of 0.
                            putExtra("id", 0L)
                        })
                        true
                    } else false
                }
            }
            else -> false
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        when (type) {
            // Re-evaluated each time the menu is prepared, so a change to hasCalls shows
            // only after the menu is invalidated.
            2 -> menu.findItem(R.id.item_create).isVisible = (target as ScheduledCallsFragment).hasCalls
            // Types 0 and 1 adjust nothing when the menu is prepared.
            0, 1 -> Unit
        }
    }
}
