package app.ui.list

import android.content.Context

/**
 * The phone's contacts list whose row taps DispatchingClickListener kind 6 turns into a call; the
 * listener reads only its context.
 */
class ContactCallAdapter(@JvmField val context: Context)
